package com.yx.callshow.cool.vm

import androidx.lifecycle.MutableLiveData
import app.data.remote.RemoteRepository
import com.blankj.utilcode.util.LogUtils
import com.yx.callshow.cool.bean.FeedbackBean
import com.yx.callshow.cool.vm.base.BaseViewModel

/** Sends feedback to the server. */
class FeedbackViewModel(private val repository: RemoteRepository) : BaseViewModel() {

    /** The server's answer to a submitted feedback. */
    val message = MutableLiveData<String>()

    /** A failed call is logged and emits nothing, so the page stays open to try again. */
    fun submit(bean: FeedbackBean) = launchUI {
        try {
            message.value = repository.dataSource.feedback(bean)
        } catch (e: Exception) {
            LogUtils.e("feedback", e)
        }
    }
}
