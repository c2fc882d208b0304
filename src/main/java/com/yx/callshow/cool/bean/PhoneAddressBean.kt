package com.yx.callshow.cool.bean

/** A phone number's location (getPhoneAddreess). */
class PhoneAddressBean {
    var province: String? = null
    var city: String? = null
    var sp: String? = null
}
