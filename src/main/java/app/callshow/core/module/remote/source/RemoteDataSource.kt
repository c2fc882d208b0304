package app.callshow.core.module.remote.source

import com.yx.callshow.cool.api.RetrofitClient
import com.yx.callshow.cool.bean.FeedbackBean
import com.yx.callshow.cool.bean.UpdateBean
import com.yx.callshow.cool.bean.UpdateRequest

/** The app host's calls (RetrofitClient(1)): the update config and feedback. */
class RemoteDataSource {

    /** The config asked for by the request's key; throws ApiException when the server refuses. */
    suspend fun checkUpdate(request: UpdateRequest): UpdateBean? =
        RetrofitClient(1).service.checkUpdate(request).apiData()

    /** Sends the feedback and returns the server's message. */
    suspend fun feedback(bean: FeedbackBean): String? =
        RetrofitClient(1).service.feedback(bean).apiData()
}
