package com.yx.callshow.cool.bean

/** Feedback sent to the server. */
class FeedbackBean {
    var appSource: String? = null
    var appVersion: String? = null
    var deviceId: String? = null
    var content: String? = null
    var contactInformation: String? = null
}
