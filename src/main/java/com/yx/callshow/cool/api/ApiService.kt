/*
 * Declares the server's endpoints as Retrofit suspend functions, so each must be called from a
 * coroutine and returns the body already parsed by the Gson converter. GET calls take a query map,
 * with each entry becoming one query pair, while POST calls send a Gson-encoded body. Paths are
 * relative, so they resolve against the base address the RetrofitClient instance was built with.
 */
package com.yx.callshow.cool.api

import com.yx.callshow.cool.bean.ColumnListBean
import com.yx.callshow.cool.bean.ColumnSutBean
import com.yx.callshow.cool.bean.FeedbackBean
import com.yx.callshow.cool.bean.PhoneAddressBean
import com.yx.callshow.cool.bean.UpdateBean
import com.yx.callshow.cool.bean.UpdateRequest
import com.yx.callshow.cool.bean.VideoListBean
import com.yx.callshow.cool.bean.VideoSubBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The server's calls; RetrofitClient(n) picks the host each group lives on. */
interface ApiService {
    @GET("videoSub")
    suspend fun getVideoSub(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): VideoSubBean

    @GET("videoList")
    suspend fun getVideoList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): VideoListBean

    @GET("columnSub")
    suspend fun getColumnSub(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ColumnSutBean

    @GET("columnList")
    suspend fun getColumnList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ColumnListBean

    /**
     * Hot words come wrapped in ApiResult, while the column, video and search lists return their
     * bean directly.
     */
    @GET("hotWords")
    suspend fun getRmSearchList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ApiResult<List<String>>

    @GET("search")
    suspend fun getSearchLbList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ColumnListBean

    @GET("location")
    suspend fun getPhoneAddreess(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ApiResult<PhoneAddressBean>

    /**
     * Each header-map entry is sent as a request header along with the body map.
     */
    @POST("status")
    suspend fun postAStatus(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResult<Any>

    @POST("update")
    suspend fun checkUpdate(@Body request: UpdateRequest): ApiResult<UpdateBean>

    @POST("feedback")
    suspend fun feedback(@Body bean: FeedbackBean): ApiResult<String>
}
