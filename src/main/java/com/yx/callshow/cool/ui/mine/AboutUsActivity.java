/*
 * Shows an About screen with a title and the installed app version, and closes when the back icon
 * is tapped. The base class uses setLayoutId to pick the layout, and initView and initData then
 * fill it in. Every view lookup goes through _$_findCachedViewById, which keeps the views it finds
 * in _$_findViewCache.
 */
package com.yx.callshow.cool.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yx.callshow.cool.R;
import com.yx.callshow.cool.ui.base.BaseActivity;
import com.yx.callshow.cool.util.StatusBarUtil;

import com.blankj.utilcode.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/** 关于我们 */
public final class AboutUsActivity extends BaseActivity {
    /**
     * Maps view ids to views already looked up. It is created on the first lookup, so it stays
     * null until then.
     */
    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the cached view for id, or else calls findViewById and stores the result. A null
     * result is stored too, but get returns null for it, so the next call looks it up again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public int setLayoutId() {
        return R.layout.activity_about_us;
    }


    public void initData() {
        StatusBarUtil.INSTANCE.setPaddingSmart(this, (RelativeLayout) this._$_findCachedViewById(R.id.rl_top));
        StatusBarUtil.INSTANCE.darkMode(this, true);
        TextView tvTitle = (TextView) this._$_findCachedViewById(R.id.tv_title);
        // Throws at once if the layout has no tv_title, instead of failing later inside setText.
        Intrinsics.checkNotNullExpressionValue(tvTitle, "tv_title");
        tvTitle.setText("关于我们");
        TextView tvVersion = (TextView) this._$_findCachedViewById(R.id.tv_version);
        Intrinsics.checkNotNullExpressionValue(tvVersion, "tv_version");
        String versionName = AppUtils.getAppVersionName();
        // For a version name of "1.2.0" the label reads "V1.2.0".
        tvVersion.setText("V" + versionName + "");
    }

    
    public void initView(@Nullable Bundle savedInstanceState) {
        ((ImageView) this._$_findCachedViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                finish();
            }
        });
    }
}
