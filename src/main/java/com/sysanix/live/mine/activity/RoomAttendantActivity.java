/*
 * Shows a list of room attendants with local search and per-row revocation. Data from
 * Api.requestRoomAttendants goes into allList, a cache of the full server list, and into mItems,
 * the rows actually shown. requestData either filters allList in place or fetches again;
 * refreshState then picks the content or empty view and finishes a running pull-to-refresh. The
 * search word is updated on every keystroke but is applied only when the keyboard search action or
 * Enter fires, or on refresh. Revoking goes through a shared confirm dialog and removes the row
 * from both lists once the server replies true.
 */
package com.sysanix.live.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewActivity;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.adapter.RoomAttendantViewBinder;
import com.sysanix.live.mine.entity.RoomAttendant;
import com.sysanix.live.mine.entity.RoomAttendantResponse;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 房管列表
 */
public class RoomAttendantActivity extends BaseRecyclerViewActivity {
    private CustomDialog customDialog;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Current search text. It is null until the first edit and becomes the empty string once the
     * field is cleared, so every check uses TextUtils.isEmpty to cover both cases.
     */
    private String word = null;
    /**
     * Full list from the last non-empty server reply. Local searches filter this list instead of
     * fetching again, and removals delete from it so a revoked attendant cannot reappear in a
     * later local search.
     */
    private List<RoomAttendant> allList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_attendant;
    }

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an Activity
     * context starts it in the current task.
     */
    public static void enter(Context context) {
        Intent intent = new Intent(context, RoomAttendantActivity.class);
        if (context instanceof Activity) context.startActivity(intent);
        else
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Left empty because load-more is switched off in initView, and requestData fetches the whole
     * list without paging.
     */
    @Override
    protected void loadMore() {

    }

    @Override
    protected void refresh() {
        requestData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows loading before the first fetch. The same toolbar and search bar ids are passed to
        // every state change in this class.
        mStateLayout.showLoading(R.id.toolbar, R.id.layout_search);

        requestData();
    }

    @Override
    protected void initView() {
        super.initView();

        tvTitle.setText(R.string.title_setting_item_room_attendant);
        mRefreshLayout.setEnableLoadMore(false);
        editSearch.setHint(R.string.hint_search_room_attendant);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the field holds text.
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }

                // Only records the word; the list is not filtered again until a search action or
                // refresh calls requestData. Clearing the field with ivClear therefore leaves the
                // last filtered rows in place.
                if (editable != null)
                    word = editable.toString();
            }
        });

        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard's search action or a hardware Enter key release. Matching only
            // ACTION_UP keeps one Enter press from searching twice, and returning true consumes
            // the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                mStateLayout.showLoading(R.id.toolbar, R.id.layout_search);
                requestData();
                return true;
            }
            return false;
        });

        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        RoomAttendantViewBinder binder = new RoomAttendantViewBinder();
        binder.setOnRevocationListener((item, position) -> {
            // The dialog is built on first use only. Its title, message and cancel action do not
            // depend on the row, so only the confirm action is reset on each tap.
            if (customDialog == null) {
                customDialog = new CustomDialog(this);
                customDialog.setTitle(R.string.title_room_attendant_revocation);
                customDialog.setMessage(ResourceUtils.getString(R.string.confirm_tips_room_attendant_revocation));
                customDialog.setCancel("取消", Dialog::dismiss);
            }
            // the dialog is reused, so the confirm action must target the currently chosen item
            customDialog.setConfirm("确定", v -> removeRoomAttendant(position));

            customDialog.show();
        });

        mAdapter.register(RoomAttendant.class, binder);
    }

    /**
     * position is the adapter index passed when the revoke button was tapped. The item's id is
     * read from mItems at that index before the request is sent.
     */
    private void removeRoomAttendant(int position) {
        Api.removeRoomAttendant(((RoomAttendant) mItems.get(position)).getId(), new RequestCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean response) {
                if (response) {
                    // allList is updated first because it needs the item object at position;
                    // removing from mItems first would shift that index onto the next row.
                    allList.remove(mItems.get(position));
                    mItems.remove(position);
                    mAdapter.notifyItemRemoved(position);

                    // This list has no count row (unlike the banned users), so rows left stay as
                    // they are; none left shows the empty state.
                    if (mItems.isEmpty()) {
                        mItems.clear();
                        mAdapter.notifyDataSetChanged();

                        // Shows one message when word is empty and another when a search word is
                        // set.
                        mStateLayout.showEmpty(null, TextUtils.isEmpty(word) ? "您还没有添加房管哦，快去添加吧~" : "没有搜到哦~", R.id.toolbar, R.id.layout_search);
                    }

                    ToastUtils.showCenter(R.string.room_attendant_remove_success);
                } else {
                    ToastUtils.showCenter(R.string.room_attendant_remove_fail);
                }

                // The dialog is closed in every outcome, after the toast.
                if (customDialog != null && customDialog.isShowing())
                    customDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String error) {
                ToastUtils.showCenter(R.string.room_attendant_remove_fail);

                if (customDialog != null && customDialog.isShowing())
                    customDialog.dismiss();
            }

            @Override
            public void onError() {
                ToastUtils.showCenter(R.string.room_attendant_remove_fail);

                if (customDialog != null && customDialog.isShowing())
                    customDialog.dismiss();
            }
        });
    }

    /**
     * With a search word and a cached list, and no pull-to-refresh running, filters locally with a
     * case-sensitive substring match on nickname; otherwise asks the server.
     */
    private void requestData() {
        // Example: with cached nicknames Anna, anna and Bob, word "nn" shows Anna and anna, while
        // word "An" shows only Anna. During a pull-to-refresh the request always goes to the
        // server, so that refreshState can finish the refresh.
        if (!TextUtils.isEmpty(word) && allList.size() > 0 && mRefreshLayout.getState() != RefreshState.Refreshing) {
            mItems.clear();
            for (RoomAttendant item : allList) {
                if (item.getNickName().contains(word)) {
                    mItems.add(item);
                }
            }

            mAdapter.notifyDataSetChanged();

            // With no match, the empty view is shown unless the layout's current state is already
            // 2; otherwise content is shown.
            if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2)
                mStateLayout.showEmpty(null, TextUtils.isEmpty(word) ? "您还没有添加房管哦，快去添加吧~" : "没有搜到哦~", R.id.toolbar, R.id.layout_search);
            else
                mStateLayout.showContent();
        } else {
            Api.requestRoomAttendants(new RequestCallback<RoomAttendantResponse>() {
                @Override
                public void onSucceed(RoomAttendantResponse response) {
                    // Rows are cleared before the reply is checked, so an empty reply leaves no
                    // rows shown while allList keeps its previous entries.
                    mItems.clear();

                    // cout counts the rows shown from this reply and tells refreshState whether
                    // the refresh produced data.
                    int cout = 0;
                    if (!Utils.isEmpty(response.getList())) {
                        allList.clear();
                        allList.addAll(response.getList());

                        if (TextUtils.isEmpty(word)) {
                            cout = response.getList().size();
                            mItems.addAll(response.getList());
                        } else {
                            // Uses the same case-sensitive nickname match as the local branch,
                            // applied to the fresh reply.
                            for (RoomAttendant item : response.getList()) {
                                if (item.getNickName().contains(word)) {
                                    mItems.add(item);
                                    cout++;
                                }
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    }

                    refreshState(cout);
                }

                @Override
                public void onFailed(int code, String error) {
                    // mItems is left unchanged on failure, so earlier rows stay visible; 0 marks a
                    // running refresh as unsuccessful.
                    refreshState(0);
                }

                @Override
                public void onError() {
                    refreshState(0);
                }
            });
        }
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        editSearch.setText("");
    }

    /**
     * Calls showContent only when there are rows and the current state is not 1, and calls
     * showEmpty only when there are none and the state is not 2.
     */
    protected void refreshState(int cout) {
        if (mItems.size() > 0 && mStateLayout.getCurrentState() != 1)
            mStateLayout.showContent();
        else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2)
            mStateLayout.showEmpty(null, TextUtils.isEmpty(word) ? "您还没有添加房管哦，快去添加吧~" : "没有搜到哦~", R.id.toolbar, R.id.layout_search);

        // finishRefresh gets false when the reply yielded no rows or the request failed.
        if (mRefreshLayout.getState() == RefreshState.Refreshing)
            mRefreshLayout.finishRefresh(cout > 0);
    }
}
