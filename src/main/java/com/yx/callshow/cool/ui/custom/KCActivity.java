/*
 * Shows a native ad taken from the shared AdConfig in a custom layout, and finishes at once if
 * there is no ad. initView reads the ad position from the intent, wires the close button and the
 * clickable views to AdEventReporter, and fills the title, description and icon. It then fills the
 * media area: the first image for material types 2 and 3, or a video view for type 1. A download
 * listener keeps the action button text in step with download progress. Every view lookup goes
 * through _$_findCachedViewById, which keeps views in a lazily created map.
 */
package com.yx.callshow.cool.ui.custom;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.yx.callshow.cool.AA.AResponse;
import com.yx.callshow.cool.AA.AdConfig;
import com.yx.callshow.cool.AA.AdNavigator;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.ui.base.BaseActivity;
import com.yx.callshow.cool.util.StatusBarUtil;
import com.yx.callshow.cool.util.VideoActivityUtil;

import analytics.ad.event.track.util.AdEventReporter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class KCActivity extends BaseActivity {

    /**
     * Maps a view id, boxed as Integer, to the View found for it, and is created on the first
     * lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * Set in initView from AdConfig and read by every later step, so it must be non-null before
     * any view is bound.
     */
    public KsNativeAd ksNativeA;

    /**
     * Bound only when the ad's interaction type is 1. Each callback rewrites tv_a_btn: idle and
     * failure restore the ad's own action text, and the other callbacks show progress or a fixed
     * state label.
     */
    private final void bindDownloadListener(final KsNativeAd ksNativeA) {
        ksNativeA.setDownloadListener(new KsAppDownloadListener() {
            /**
             * 未开始下载
             */
            @Override
            public void onIdle() {
                TextView tv_a_btn = (TextView) _$_findCachedViewById(R.id.tv_a_btn);
                tv_a_btn.setText(ksNativeA.getActionDescription());
            }

            /**
             * 开始下载
             */
            @Override
            public void onDownloadStarted() {
                TextView tv_a_btn = (TextView) _$_findCachedViewById(R.id.tv_a_btn);
                tv_a_btn.setText("开始下载");
            }

            /**
             * 下载中
             */
            @Override
            public void onProgressUpdate(int progress) {
                TextView tv_a_btn = (TextView) _$_findCachedViewById(R.id.tv_a_btn);
                // Wraps the progress in a one-element varargs array, so a progress of 42 becomes
                // the text "42/100".
                String format = String.format("%s/100", Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1));
                tv_a_btn.setText(format);
            }

            /**
             * 下载完成
             */
            @Override
            public void onDownloadFinished() {
                TextView tv_a_btn = (TextView) _$_findCachedViewById(R.id.tv_a_btn);
                tv_a_btn.setText("立即安装");
            }

            /**
             * 下载失败
             */
            @Override
            public void onDownloadFailed() {
                TextView tv_a_btn = (TextView) _$_findCachedViewById(R.id.tv_a_btn);
                tv_a_btn.setText(ksNativeA.getActionDescription());
            }

            @Override
            public void onInstalled() {
                TextView tv_a_btn = (TextView) _$_findCachedViewById(R.id.tv_a_btn);
                tv_a_btn.setText("立即打开");
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_k_custom1;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        VideoActivityUtil.getInstance().addActivity(KCActivity.this);

        StatusBarUtil.INSTANCE.setPaddingSmart(KCActivity.this, (ImageView) _$_findCachedViewById(R.id.iv_close));

        // Falls back to position 1 when the extra is missing, while posName and code stay null
        // when they are missing.
        final int posId = getIntent().getIntExtra("pos_id", 1);
        final String posName = getIntent().getStringExtra("pos_name");

        final String code = getIntent().getStringExtra("code");


        ksNativeA = AdConfig.getInstance().getKsA();
        // The rest of initView dereferences ksNativeA, so returning after finish() keeps the
        // method from going on with a null ad.
        if (ksNativeA == null) {
            finish();
            return;
        }
        ((ImageView) _$_findCachedViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the close with event code 4 even when posName or code is null, unlike
                // the click report below.
                AdEventReporter.reportAdEvent(AResponse.KS, posId, posName, code, 4, "广告关闭");
                AdNavigator.finishA(KCActivity.this);
                KCActivity.this.finish();
            }
        });


        // These three views become the ad's clickable areas, and the ll_k_custom container is
        // passed to the SDK as the ad's root view.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add((FrameLayout) _$_findCachedViewById(R.id.media_view));
        clickViewList.add((ImageView) _$_findCachedViewById(R.id.iv_img));
        clickViewList.add((TextView) _$_findCachedViewById(R.id.tv_a_btn));
        ksNativeA.registerViewForInteraction((LinearLayout) _$_findCachedViewById(R.id.ll_k_custom), clickViewList,
                new KsNativeAd.AdInteractionListener() {

            @Override
            public void onAdShow(KsNativeAd ad) {
                //展示回调
            }

            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                // A click is reported with event code 3 only when both intent strings were
                // supplied.
                if (posName != null && code != null) {
                    AdEventReporter.reportAdEvent(AResponse.KS, posId, posName, code, 3, "Click");
                }
            }

            // Returns false without showing any dialog of its own.
            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                //弹出下载确认框
                return false;
            }
        });


        ((TextView) _$_findCachedViewById(R.id.tv_title)).setText(ksNativeA.getAppName());

        ((TextView) _$_findCachedViewById(R.id.tv_message)).setText(ksNativeA.getAdDescription());
        Glide.with(this).load(ksNativeA.getAppIconUrl()).into((ImageView) _$_findCachedViewById(R.id.iv_logo));

        Log.d("AppInfo", "应用名字 = " + ksNativeA.getAppName());
        Log.d("AppInfo", "应用包名 = " + ksNativeA.getAppPackageName());
        Log.d("AppInfo", "应用版本 = " + ksNativeA.getAppVersion());
        Log.d("AppInfo", "开发者 = " + ksNativeA.getCorporationName());
        Log.d("AppInfo", "包大小 = " + ksNativeA.getAppPackageSize());
        Log.d("AppInfo", "隐私条款链接 = " + ksNativeA.getAppPrivacyUrl());
        Log.d("AppInfo", "权限信息 = " + ksNativeA.getPermissionInfo());
        Log.d("AppInfo", "应用评分 = " + ksNativeA.getAppScore());
        Log.d("AppInfo", "app下载次数文案 = " + ksNativeA.getAppDownloadCountDes());

        // Download state is tracked only for interaction type 1, and other ad types leave the
        // button text as set by the layout.
        if (ksNativeA.getInteractionType() == 1) {
            bindDownloadListener(ksNativeA);
        }

        switch (ksNativeA.getMaterialType()) {
            // Type 0 and any unknown type end the activity, but only after the listeners and text
            // views above have been set.
            case 0:
                finish();
                break;
            case 2: {
                // Only the first image of the list is shown, and it is skipped when it is null or
                // reports itself not valid.
                if (ksNativeA.getImageList() != null
                        && !ksNativeA.getImageList().isEmpty()
                ) {
                    KsImage img = ksNativeA.getImageList().get(0);
                    if (img != null && img.isValid()) {
                        Glide.with(this).load(img.getImageUrl()).into((ImageView) _$_findCachedViewById(R.id.iv_img));
                    }
                }
                break;
            }
            case 3: {
                if (ksNativeA.getImageList() != null
                        && !ksNativeA.getImageList().isEmpty()
                ) {
                    KsImage img = ksNativeA.getImageList().get(0);
                    if (img != null && img.isValid()) {
                        Glide.with(this).load(img.getImageUrl()).into((ImageView) _$_findCachedViewById(R.id.iv_img));
                    }
                }
                break;
            }
            case 1: {
                ksNativeA.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {
                    }

                    @Override
                    public void onVideoPlayComplete() {
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                    }
                });

                //指定进入页面时是否自动开始播放、视频是否静音
                KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(true)
                        .dataFlowAutoStart(false)
                        .build();

                //获取视频view
                View videoView = ksNativeA.getVideoView(KCActivity.this, playConfig);

                // A View that already has a parent cannot be added to another ViewGroup without an
                // IllegalStateException, so the video view is added only when it is free. Removing
                // the old children first keeps the frame to a single media view.
                if (videoView != null && videoView.getParent() == null) {
                    ((FrameLayout) _$_findCachedViewById(R.id.media_view)).removeAllViews();
                    ((FrameLayout) _$_findCachedViewById(R.id.media_view)).addView(videoView);
                }
                break;
            }
            default:
                finish();
                break;
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Copies the field into a local so that the null check and clear() act on the same map.
        HashMap findViewCache = _$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A missing id stores null, and since get() also returns null for it, that id is looked up
        // again on every call.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
