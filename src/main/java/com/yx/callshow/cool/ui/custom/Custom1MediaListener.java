/*
 * Writes each video callback from the MediaView bound by Custom1Activity to the debug log under
 * Custom1Activity.TAG and does nothing else. Custom1Activity.initView creates a new instance only
 * when the ad's pattern type is 2.
 */
package com.yx.callshow.cool.ui.custom;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Holds no state and no reference to the activity, so it never finishes the page or sends a
 * report; a debug log line is its only effect.
 */
public final class Custom1MediaListener implements NativeADMediaListener {
    @Override
    public void onVideoClicked() {
        Log.d(Custom1Activity.TAG, "onVideoClicked");
    }

    @Override
    public void onVideoCompleted() {
        Log.d(Custom1Activity.TAG, "onVideoCompleted: ");
    }

    @Override
    public void onVideoError(AdError error) {
        Log.d(Custom1Activity.TAG, "onVideoError: ");
    }

    @Override
    public void onVideoInit() {
        Log.d(Custom1Activity.TAG, "onVideoInit: ");
    }

    @Override
    public void onVideoLoaded(int i) {
        Log.d(Custom1Activity.TAG, "onVideoLoaded: ");
    }

    @Override
    public void onVideoLoading() {
        Log.d(Custom1Activity.TAG, "onVideoLoading: ");
    }

    @Override
    public void onVideoPause() {
        Log.d(Custom1Activity.TAG, "onVideoPause: ");
    }

    @Override
    public void onVideoReady() {
        Log.d(Custom1Activity.TAG, "onVideoReady");
    }

    @Override
    public void onVideoResume() {
        Log.d(Custom1Activity.TAG, "onVideoResume: ");
    }

    @Override
    public void onVideoStart() {
        Log.d(Custom1Activity.TAG, "onVideoStart");
    }

    @Override
    public void onVideoStop() {
        Log.d(Custom1Activity.TAG, "onVideoStop");
    }
}
