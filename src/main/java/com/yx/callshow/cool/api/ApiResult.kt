/*
 * Wraps a server response; apiData returns data only when code is 200, otherwise it throws
 * ApiException.
 */
package com.yx.callshow.cool.api

data class ApiResult<T>(
    val code: Int,
    val message: String,
    var data: T?
) {


    fun apiData(): T? {
        if (code == 200) {
            return data
        }
        throw ApiException(code, message)
    }
}
