package com.yx.callshow.cool.AA.aBase.ba

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import analytics.ad.event.track.util.AdEventReporter
import com.bumptech.glide.Glide
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import com.yx.callshow.cool.AA.AResponse
import com.yx.callshow.cool.R

/**
 * A banner ad shown in the container once GDT has loaded it: the native ad's image and title; a tap
 * is reported as a click. With no ad loaded the container stays as it is.
 */
class AdBannerLoader(val activity: Activity, val container: FrameLayout) {

    /** Shows nothing when there is no response (the ad switch off). */
    fun load(response: AResponse?) {
        if (response == null) return
        NativeUnifiedAD(activity, response.posId.toString(), object : NativeADUnifiedListener {
            override fun onADLoaded(ads: List<NativeUnifiedADData>?) {
                ads?.firstOrNull()?.let { show(response, it) }
            }

            override fun onNoAD(error: AdError?) {}
        }).loadData(1)
    }

    private fun show(response: AResponse, ad: NativeUnifiedADData) {
        val banner = LayoutInflater.from(activity).inflate(R.layout.layout_banner, container, false) as NativeAdContainer
        banner.findViewById<TextView>(R.id.tv_banner_title).text = ad.title
        Glide.with(activity).load(ad.imgUrl).into(banner.findViewById<ImageView>(R.id.iv_banner))
        ad.bindAdToView(activity, banner, null, listOf(banner), listOf())
        ad.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADClicked() {
                AdEventReporter.reportAdEvent(response.adType, response.posId, response.position, response.code, 3, "Click")
            }

            override fun onADError(error: AdError) {}
            override fun onADExposed() {}
            override fun onADStatusChanged() {}
        })
        container.removeAllViews()
        container.addView(banner)
    }
}
