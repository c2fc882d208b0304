package com.yx.callshow.cool.api

/** A server answer whose code is not 200. */
class ApiException(val code: Int, override val message: String) : Exception(message)
