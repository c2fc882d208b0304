/*
 * Lists recently played videos in a two-column grid and lets the user select and delete entries.
 * init reads the stored history from ShowResultUtils and shows or hides the edit button. dealData
 * then copies that history, newest first, into mHistoryList, which HistoryAdapter shares and
 * draws. The first tap on tv_edit turns on edit mode through getEdit. Later taps open a
 * confirmation dialog; confirming runs deleteHistory and toDelete, then init again to reload. An
 * EventBus subscription, registered in initView and removed in onDestroy, redraws the list when
 * the incoming-call video changes.
 */
package com.yx.callshow.cool.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.callshow.cool.R;
import com.yx.callshow.cool.adapter.HistoryAdapter;
import com.yx.callshow.cool.bean.MessageWrap;
import com.yx.callshow.cool.bean.VideoListBean;
import com.yx.callshow.cool.dialog.DeleteHistoryDialog;
import com.yx.callshow.cool.phonecall.VideoListActivity;
import com.yx.callshow.cool.ui.base.BaseActivity;
import com.yx.callshow.cool.util.MmkvUtil;
import com.yx.callshow.cool.util.ShowResultUtils;
import com.yx.callshow.cool.util.StatusBarUtil;

import com.blankj.utilcode.util.LogUtils;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/*
 * 最近播放
 */
public final class CallHistoryActivity extends BaseActivity {
    /**
     * Maps view ids to views already looked up; created lazily by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Created on the first non-empty load and kept afterwards, so later loads only notify it of
     * changes.
     */
    public HistoryAdapter adapter;
    /**
     * Stays true until the first tap on tv_edit. From then on, tv_edit taps ask to delete instead
     * of entering edit mode.
     */
    public boolean canEdit = true;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place,
     * never replaced.
     */
    public List <VideoListBean.DataDTO> mHistoryList = new ArrayList();

    /**
     * Rebuilds mHistoryList from stored history. When history is empty it hides the grid and shows
     * the empty placeholder, and leaves the adapter as it is.
     */
    private final void dealData() {
        mHistoryList.clear();
        List <VideoListBean.DataDTO> data = ShowResultUtils.INSTANCE.getHistoryList();
        if (data.size() <= 0) {
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rcv_call_history);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rcv_call_history");
            recyclerView.setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_no_video);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_no_video");
            linearLayout.setVisibility(View.VISIBLE);

        } else {

            // Put newest first before copying, so adapter positions match the positions passed to
            // VideoListActivity.
            Collections.reverse(data);
            mHistoryList.addAll(data);
            // The first load attaches a new adapter. A reload after deletion only notifies it,
            // because it already holds mHistoryList.
            if (adapter == null) {
                adapter = new HistoryAdapter(this, mHistoryList);
                ((RecyclerView) _$_findCachedViewById(R.id.rcv_call_history)).setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            if (adapter != null) {
                if (adapter != null) {
                    // Both listeners are set again on every load, not only when the adapter is
                    // first created.
                    adapter.setOnCheckBoxClickListener(new HistoryAdapter.OnCheckBoxClickListener() {
                        @Override
                        public void onItemClick(@NonNull String id, @NonNull CheckBox checkBox) {

                            String selectedIds = "";
                            boolean anySelected = false;
                            Log.e("historyIds", "" + id);
                            for (VideoListBean.DataDTO item : mHistoryList) {
                                if (item.isSelected()) {
                                    anySelected = true;
                                    if (TextUtils.isEmpty(selectedIds)) {
                                        selectedIds = selectedIds + id;
                                        Log.e("historyIds111", "" + selectedIds);
                                    } else {
                                        selectedIds = selectedIds + "," + id;
                                        Log.e("goodsIds222", "" + selectedIds);
                                    }
                                }
                            }

                            TextView tvEdit = (TextView) _$_findCachedViewById(R.id.tv_edit);
                            Intrinsics.checkNotNullExpressionValue(tvEdit, "tv_edit");
                            // tv_edit, now the delete button, stays enabled only while at least
                            // one entry in mHistoryList reports isSelected.
                            tvEdit.setEnabled(anySelected);

                        }

                    });
                }
                if (adapter != null) {
                    adapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
                        public final void onItemClick(View view, int position) {
                            // Opens the player on the whole history list, starting at the tapped
                            // position.
                            VideoListActivity.Launcher
                                    .start(
                                            CallHistoryActivity.this, mHistoryList, position,
                                            "", 0
                                    );
                        }
                    });
                }
            }
        }
    }

    /**
     * Joins the ids of selected entries, each followed by a comma; ids 5 and 9 give "5,9,". With
     * nothing selected it passes "" and toDelete does nothing.
     */
    private final void deleteHistory() {
        if (mHistoryList.size() > 0) {
            String selectedIds = "";
            for (VideoListBean.DataDTO item : mHistoryList) {
                if (item.isSelected()) {
                    selectedIds = selectedIds + item.getId() + ",";
                }


            }
            toDelete(selectedIds);
        }


    }

    /**
     * History changes only through the dialog's sure callback; closing the dialog any other way
     * leaves it untouched.
     */
    private final void getDelete() {
        DeleteHistoryDialog dialog = new DeleteHistoryDialog(this);
        dialog.setOnSelectButtonListener(new DeleteHistoryDialog.OnSelectButtonListener() {
            @Override
            public void sure() {
                deleteHistory();
            }
        });
        dialog.show();
    }

    /**
     * Relabels tv_edit to the delete text and disables it until a checkbox selection enables it
     * again. It then passes canEdit to the adapter, which the click handler has already set to
     * false, and redraws every row so they pick up the mode.
     */
    private final void getEdit() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_edit);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_edit");
        textView.setEnabled(false);
        TextView tv_edit = (TextView) _$_findCachedViewById(R.id.tv_edit);
        Intrinsics.checkNotNullExpressionValue(tv_edit, "tv_edit");
        tv_edit.setText("删除");
        setCanEdit(canEdit);
        getNotifi();
    }

    /**
     * The edit button is visible only when stored history is non-empty, and the list is then
     * rebuilt. This also runs after deletions to refresh the screen.
     */
    private final void init() {
        if (ShowResultUtils.INSTANCE.getHistoryList().size() <= 0) {
            TextView tvEdit = (TextView) _$_findCachedViewById(R.id.tv_edit);
            Intrinsics.checkNotNullExpressionValue(tvEdit, "tv_edit");
            tvEdit.setVisibility(View.GONE);

        } else {
            TextView tvEdit = (TextView) _$_findCachedViewById(R.id.tv_edit);
            Intrinsics.checkNotNullExpressionValue(tvEdit, "tv_edit");
            tvEdit.setVisibility(View.VISIBLE);

        }
        dealData();
    }

    private final void toDelete(String ids) {
        if (!TextUtils.isEmpty(ids)) {
            // A limit of -1 keeps the trailing empty piece, e.g. "5,9," splits into "5", "9", "".
            // The empty check below skips it.
            List<String> idList = Arrays.asList(ids.split(",", -1));

            for (String it : idList) {
                if (!TextUtils.isEmpty(it)) {
                    TextView tvEdit = (TextView) _$_findCachedViewById(R.id.tv_edit);
                    Intrinsics.checkNotNullExpressionValue(
                            tvEdit, "tv_edit"
                    );
                    // Disabled again because the selected entries are being removed.
                    tvEdit.setEnabled(false);
                    //删除的是当前来电视频时清空设置
                    if (Intrinsics.areEqual(
                            it,
                            ShowResultUtils.INSTANCE.findIdByUrl(
                                    MmkvUtil.getString("CallPhoneVideo")
                            )
                    )) {
                        // Clearing the key and posting setCallPhone lets subscribers, including
                        // onEvent in this class, refresh their state.
                        MmkvUtil.set("CallPhoneVideo", "");
                        EventBus.getDefault().post(
                                MessageWrap.getInstance("setCallPhone")
                        );
                    }
                    VideoListBean.DataDTO delVideo = ShowResultUtils.INSTANCE.findHistoryById(it);
                    // Throws if the id is no longer in stored history.
                    Intrinsics.checkNotNull(delVideo);

                    ShowResultUtils.INSTANCE.deleteHistory(delVideo);
                }

            }
            // Reloads from stored history so the grid, the placeholder and the edit button all
            // reflect the deletions.
            init();
        }

    }

    /**
     * Redraws rows 0 through size-1 without any change in structure, for example after edit mode
     * is switched.
     */
    public final void getNotifi() {
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, mHistoryList.size());
        }
    }

    public void initData() {
        init();
    }

    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so events posted after the activity is
        // gone don't reach it.
        EventBus.getDefault().register(this);
        StatusBarUtil.INSTANCE.setPaddingSmart(this, (RelativeLayout) _$_findCachedViewById(R.id.rl_call_history_top));
        StatusBarUtil.INSTANCE.darkMode(this, true);

        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rcv_call_history);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rcv_call_history");
        // Two columns that scroll vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View it) {
                        finish();
                    }
                }
        );
        ((TextView) _$_findCachedViewById(R.id.tv_edit)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (canEdit) {
                    canEdit = false;
                    getEdit();

                } else {
                    getDelete();
                }
            }
        });
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the adapter can be notified directly whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull MessageWrap event) {

        Intrinsics.checkNotNullParameter(event, "event");
        // Only the setCallPhone message triggers a redraw; any other message is ignored.
        if (Intrinsics.areEqual(event.message, "setCallPhone")) {
            LogUtils.d("update list " + event.message);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Forwards the edit-mode flag to the adapter. Before the first non-empty load creates the
     * adapter, this does nothing.
     */
    public final void setCanEdit(boolean canEdit) {
        if (adapter != null) {
            adapter.setCanEdit(canEdit);
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the cached view, or else looks it up and stores it. A stored null is looked up again
     * on the next call.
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

    /**
     * The base class reads this to inflate the screen.
     */
    public int setLayoutId() {
        return R.layout.activity_call_history;
    }
}
