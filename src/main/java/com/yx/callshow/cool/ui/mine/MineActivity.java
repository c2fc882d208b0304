/*
 * Settings screen showing the cache size and the app version, with rows to clear the cache and
 * check for updates. initView fills the labels and wires each row through RxUtils.doubleClick. The
 * update row builds an UpdateRequest and passes it to MainViewModel.checkUpdate. The answer
 * arrives through currentUpdate, which startObserve watches to show either FxVersionDialog or a
 * toast. initVM obtains the view model from Koin, and both the click handler and the observer
 * reach it through getMViewModel.
 */
package com.yx.callshow.cool.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.bean.UpdateBean;
import com.yx.callshow.cool.bean.UpdateInfoBean;
import com.yx.callshow.cool.bean.UpdateRequest;
import com.yx.callshow.cool.dialog.DeleteCacheDialog;
import com.yx.callshow.cool.dialog.FxVersionDialog;
import com.yx.callshow.cool.ui.base.BaseVMActivity;
import com.yx.callshow.cool.util.AppSizeUtils;
import com.yx.callshow.cool.util.ChannelUtil;
import com.yx.callshow.cool.util.RxUtils;
import com.yx.callshow.cool.util.StatusBarUtil;
import com.yx.callshow.cool.vm.MainViewModel;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/** 设置 */
public final class MineActivity extends BaseVMActivity <MainViewModel> {
    /**
     * Maps view ids to views already looked up; created lazily on first lookup.
     */
    public HashMap _$_findViewCache;
    public boolean isShowWeekend;
    public boolean isWeekend;
    /**
     * Holds the most recent update dialog; a new one is built each time a newer version is
     * reported.
     */
    public FxVersionDialog versionDialog;

    /**
     * Returns the cached view, or else calls findViewById and stores the result. A stored null is
     * looked up again on the next call.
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

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Left empty; all setup happens in initView and startObserve.
     */
    public void initData() {
    }

    public void initView(@Nullable Bundle savedInstanceState) {

        // Records an analytics event each time the settings screen is opened.
        MobclickAgent.onEvent(this, "xkldx_setting");
        StatusBarUtil.INSTANCE.setPaddingSmart(this, (LinearLayout) this._$_findCachedViewById(R.id.rl_top));
        StatusBarUtil.INSTANCE.darkMode(this, true);
        TextView ivSzQchc = (TextView) this._$_findCachedViewById(R.id.iv_sz_qchc);
        Intrinsics.checkNotNullExpressionValue(ivSzQchc, "iv_sz_qchc");
        // Shows the cache size as AppSizeUtils formats it; the clear-cache handler later compares
        // this same string to "0.00B".
        ivSzQchc.setText(AppSizeUtils.Companion.getCacheSize(this));
        TextView ivUpdateRight = (TextView) this._$_findCachedViewById(R.id.iv_update_right);
        Intrinsics.checkNotNullExpressionValue(ivUpdateRight, "iv_update_right");
        // For version name "1.2.0" the label reads "V 1.2.0", with a space unlike the About
        // screen.
        ivUpdateRight.setText("V " + AppUtils.getAppVersionName());
        ImageView ivBack = (ImageView) this._$_findCachedViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(ivBack, "iv_back");
        RxUtils.INSTANCE.doubleClick(
                ivBack, new RxUtils.OnEvent() {
                    public void onEventClick() {
                        finish();
                    }
                }
        );
        RelativeLayout rlUpdate = (RelativeLayout) this._$_findCachedViewById(R.id.rl_update);
        Intrinsics.checkNotNullExpressionValue(rlUpdate, "rl_update");
        RxUtils.INSTANCE.doubleClick(
                rlUpdate, new RxUtils.OnEvent() {
                    public void onEventClick() {
                        MobclickAgent.onEvent(MineActivity.this, "jcgx");
                        // The request names the app source, the channel from ChannelUtil and the
                        // config key. The reply comes back later through currentUpdate, not as a
                        // return value.
                        MainViewModel viewModel = getMViewModel();
                        UpdateRequest request = new UpdateRequest();
                        request.setAppSource("xkldx");
                        request.setChannelName(ChannelUtil.getChannel(MineActivity.this));
                        request.setConfigKey("version_message_info");
                        viewModel.checkUpdate(request);
                    }
                }
        );
        RelativeLayout rlSzQchc = (RelativeLayout) this._$_findCachedViewById(R.id.rl_sz_qchc);
        Intrinsics.checkNotNullExpressionValue(rlSzQchc, "rl_sz_qchc");
        RxUtils.INSTANCE.doubleClick(
                rlSzQchc, new RxUtils.OnEvent() {
                    // This handler clears nothing itself. It attaches another doubleClick handler
                    // to rl_sz_qchc, which takes over the row, and runs it for this first tap.
                    public void onEventClick() {
                        RelativeLayout layout = (RelativeLayout) MineActivity.this._$_findCachedViewById(R.id.rl_sz_qchc);
                        Intrinsics.checkNotNullExpressionValue(layout, "rl_sz_qchc");
                        RxUtils.INSTANCE.doubleClick(
                                layout,
                                new RxUtils.OnEvent() {
                                    public void onEventClick() {
                                        MobclickAgent.onEvent(MineActivity.this, "qchc");
                                        // A size string of exactly "0.00B" counts as an empty
                                        // cache and only shows a toast. Any other string opens the
                                        // confirmation dialog.
                                        if (Intrinsics.areEqual(AppSizeUtils.Companion.getCacheSize(MineActivity.this), "0.00B")) {
                                            Toast.makeText(MineActivity.this, "您的应用已经很干净了！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            DeleteCacheDialog dialog = new DeleteCacheDialog(MineActivity.this);
                                            dialog.setSuListen(new DeleteCacheDialog.Linsten() {
                                                public void onClick() {
                                                    // After clearing, the size is measured again and the
                                                    // label updated, so it shows whatever remains.
                                                    AppSizeUtils.Companion.clearCache(MineActivity.this);
                                                    String data = AppSizeUtils.Companion.getCacheSize(MineActivity.this);
                                                    TextView tvCache = (TextView) MineActivity.this._$_findCachedViewById(R.id.iv_sz_qchc);
                                                    Intrinsics.checkNotNullExpressionValue(tvCache, "iv_sz_qchc");
                                                    tvCache.setText(data);
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                }
                        );
                        layout.performClick();
                    }
                }
        );
    }

    public int setLayoutId() {

        return R.layout.activity_mine;
    }

    /**
     * Observes currentUpdate for as long as this activity's lifecycle allows. Each UpdateBean's
     * configValue is parsed from JSON into UpdateInfoBean before its status is checked.
     */
    public void startObserve() {
        MainViewModel viewModel = this.getMViewModel();
        if (viewModel != null) {
            viewModel.currentUpdate.observe(this, new Observer <UpdateBean>() {
                public final void onChanged(@NonNull UpdateBean update) {
                    UpdateInfoBean info = new Gson().fromJson(update.getConfigValue(), UpdateInfoBean.class);
                    // Status 1 carries version info to compare. Any other status shows the
                    // up-to-date toast.
                    if (update.getStatus() == 1) {
                        // If the info or its version id is missing, the handler returns without
                        // any toast or dialog.
                        if (info == null || info.getVersionId() == null) {
                            return;
                        }

                        String currentVersion = AppUtils.getAppVersionName();
                        String versionId = info.getVersionId();
                        Intrinsics.checkNotNull(versionId);
                        // When isUpdata reports true for the installed version name against
                        // versionId, the dialog is shown; otherwise the user sees the up-to-date
                        // toast.
                        if (AppSizeUtils.Companion.isUpdata(currentVersion, versionId)) {
                            String versionBody = info.getVersionBody();
                            // The body, the download URL and the must-update flag must all be
                            // present; if any is missing, this throws before the dialog is built.
                            Intrinsics.checkNotNull(versionBody);
                            String downloadUrl = info.getDownloadUrl();
                            Intrinsics.checkNotNull(downloadUrl);
                            String mustUpdate = info.getMustUpdate();
                            Intrinsics.checkNotNull(mustUpdate);
                            versionDialog = new FxVersionDialog(MineActivity.this, versionId, versionBody, downloadUrl, mustUpdate);
                            versionDialog.show();
                        } else {
                            ToastUtils.showShort("您已是最新版本");
                        }
                    } else {
                        ToastUtils.showShort("您已是最新版本");
                    }
                }
            });
        }
    }



    /**
     * Obtains MainViewModel through Koin, scoped to this activity.
     */
    public MainViewModel initVM(
    ) {
        // Koin ties the instance to this activity, so getMViewModel returns the same view model to
        // the click handler and the observer.
        MainViewModel viewModel = ViewModelCompat.getViewModel(this,
                MainViewModel.class);

        return viewModel;
    }

    public final boolean isShowWeekend() {
        return this.isShowWeekend;
    }

    public final boolean isWeekend() {
        return this.isWeekend;
    }

    public final void setShowWeekend(boolean isShowWeekend) {
        this.isShowWeekend = isShowWeekend;
    }

    public final void setWeekend(boolean isWeekend) {
        this.isWeekend = isWeekend;
    }
}
