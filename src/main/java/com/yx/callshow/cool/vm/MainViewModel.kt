package com.yx.callshow.cool.vm

import androidx.lifecycle.MutableLiveData
import app.data.remote.RemoteRepository
import com.blankj.utilcode.util.LogUtils
import com.yx.callshow.cool.bean.UpdateBean
import com.yx.callshow.cool.bean.UpdateRequest
import com.yx.callshow.cool.vm.base.BaseViewModel

/** The settings page's update check. */
class MainViewModel(private val repository: RemoteRepository) : BaseViewModel() {

    /** The server's update config, set once per check that succeeds. */
    @JvmField
    val currentUpdate = MutableLiveData<UpdateBean>()

    /** Asks the server for the request's config; a failed call is logged and sets nothing. */
    fun checkUpdate(request: UpdateRequest) = launchUI {
        try {
            currentUpdate.value = repository.dataSource.checkUpdate(request)
        } catch (e: Exception) {
            LogUtils.e("checkUpdate", e)
        }
    }
}
