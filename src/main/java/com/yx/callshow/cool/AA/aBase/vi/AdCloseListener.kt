package com.yx.callshow.cool.AA.aBase.vi

/** Called when a full-screen ad is closed; the caller's flow goes on from here. */
interface AdCloseListener {
    fun onAClose()
}
