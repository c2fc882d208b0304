/*
 * Shows one native ad held by AdConfig on a full-screen page. initView reads pos_id, pos_name and
 * code from the launching intent, fills in the title, description, icon and, for some pattern
 * types, a picture, then binds the ad to native_container and sets close, click and error
 * handling. Views are fetched through _$_findCachedViewById, so each id is looked up once per
 * page. Closing reports event 4 and finishes the page, an ad click reports event 3, and an ad
 * error finishes the page. Companion.getVideoOption supplies video settings, which are used only
 * for pattern type 2.
 */
package com.yx.callshow.cool.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.yx.callshow.cool.AA.AResponse;
import com.yx.callshow.cool.AA.AdConfig;
import com.yx.callshow.cool.AA.AdNavigator;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.ui.base.BaseActivity;
import com.yx.callshow.cool.util.StatusBarUtil;
import com.yx.callshow.cool.util.VideoActivityUtil;

import com.bumptech.glide.Glide;
import analytics.ad.event.track.util.AdEventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Native ad page. The ad shown comes from AdConfig.getInstance().getA(), not from the intent. The intent
 * only carries the reporting values and the video options.
 */
public final class Custom1Activity extends BaseActivity {
    /**
     * Cache from view id to view, filled lazily by _$_findCachedViewById; it stays null until the
     * first lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * Single holder through which initView calls getVideoOption.
     */
    public static final Companion Companion = new Companion();
    /**
     * Log tag, the simple class name; Custom1MediaListener logs under it too.
     */
    public static final String TAG = Custom1Activity.class.getSimpleName();

    public static final class Companion {
        public Companion() {
        }

        // Builds the video options from the intent extras; null when "none_option" is set.
        public final VideoOption getVideoOption(Intent intent) {
            // A null intent also yields null, the same result as setting none_option.
            if (intent == null) {
                return null;
            }
            if (intent.getBooleanExtra("none_option", false)) {
                return null;
            }
            // Each missing extra falls back to its default. For example, an intent holding only
            // mute=false gives autoplay policy 1, autoplay unmuted, detail page not muted, cover
            // image and progress bar on, detail page enabled and user control off.
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(intent.getIntExtra("network", 1));
            builder.setAutoPlayMuted(intent.getBooleanExtra("mute", true));
            builder.setDetailPageMuted(intent.getBooleanExtra("detail_page_muted", false));
            builder.setNeedCoverImage(intent.getBooleanExtra("need_cover", true));
            builder.setNeedProgressBar(intent.getBooleanExtra("need_progress", true));
            builder.setEnableDetailPage(intent.getBooleanExtra("enable_detail_page", true));
            builder.setEnableUserControl(intent.getBooleanExtra("enable_user_control", false));
            return builder.build();
        }
    }

    /**
     * Returns the view for id i and calls findViewById only when the cache has no entry. A null
     * result is stored as null, which reads back as a miss, so an id absent from the layout is
     * searched again on every call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Empties the cache so later lookups go back to findViewById; does nothing if no lookup has
     * run yet.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Layout for this page; it must contain every id looked up in initView with the cast type used
     * there, such as iv_close as ImageView and native_container as NativeAdContainer.
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_custom1;
    }

    /**
     * Expects AdConfig.getInstance().getA() to return an ad, because its title, description and
     * icon are read directly.
     */
    @Override
    public void initView(Bundle bundle) {
        VideoActivityUtil.getInstance().addActivity(this);
        // Of the three pages here, only this one sets dark status-bar mode.
        StatusBarUtil.INSTANCE.darkMode(this);
        ImageView closeView = (ImageView) _$_findCachedViewById(R.id.iv_close);
        StatusBarUtil.INSTANCE.setPaddingSmart(this, closeView);
        // pos_id defaults to 1, while pos_name and code stay null when absent; all three are final
        // so the listeners below can capture them.
        final int posId = getIntent().getIntExtra("pos_id", 1);
        final String posName = getIntent().getStringExtra("pos_name");
        final String code = getIntent().getStringExtra("code");
        NativeUnifiedADData adData = AdConfig.getInstance().getA();
        ((ImageView) _$_findCachedViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The close report is sent even when posName or code is null, while the click
                // report below skips that case. AdNavigator.finishA runs before this page's own finish().
                AdEventReporter.reportAdEvent(AResponse.GDT, posId, posName, code, 4, "广告关闭");
                AdNavigator.finishA(Custom1Activity.this);
                Custom1Activity.this.finish();
            }
        });
        TextView titleView = (TextView) _$_findCachedViewById(R.id.tv_title);
        titleView.setText(adData.getTitle());
        TextView messageView = (TextView) _$_findCachedViewById(R.id.tv_message);
        messageView.setText(adData.getDesc());
        Glide.with(this).load(adData.getIconUrl()).into((ImageView) _$_findCachedViewById(R.id.iv_logo));
        // Both lists go to bindAdToView, and the same cached tv_a_btn instance is placed in each.
        List<View> clickViews = new ArrayList<>();
        List<View> customClickViews = new ArrayList<>();
        TextView customClickButton = (TextView) _$_findCachedViewById(R.id.tv_a_btn);
        customClickViews.add(customClickButton);
        TextView clickButton = (TextView) _$_findCachedViewById(R.id.tv_a_btn);
        clickViews.add(clickButton);
        // Only pattern types 1 and 4 load iv_img and make it clickable; for other types iv_img is
        // left as the layout defines it.
        if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4) {
            Glide.with(this).load(adData.getImgUrl()).into((ImageView) _$_findCachedViewById(R.id.iv_img));
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_img);
            clickViews.add(imageView);
        }
        adData.bindAdToView(this, (NativeAdContainer) _$_findCachedViewById(R.id.native_container), null, clickViews, customClickViews);
        // Pattern type 2 also binds media_view with the intent's video options and a new logging
        // listener; when none_option is set, the options passed are null.
        if (adData.getAdPatternType() == 2) {
            adData.bindMediaView((MediaView) _$_findCachedViewById(R.id.media_view), Companion.getVideoOption(getIntent()), new Custom1MediaListener());
        }
        // The event listener is set after both binds. Exposure and status changes do nothing.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                // A click is reported only when both pos_name and code came in the intent.
                if (posName != null && code != null) {
                    AdEventReporter.reportAdEvent(AResponse.GDT, posId, posName, code, 3, "Click");
                }
            }

            @Override
            public void onADError(AdError error) {
                // Any ad error ends the page with finish() alone. AdNavigator.finishA is not called here,
                // unlike on close.
                Custom1Activity.this.finish();
            }

            @Override
            public void onADExposed() {
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }

    @Override
    public void initData() {
    }
}
