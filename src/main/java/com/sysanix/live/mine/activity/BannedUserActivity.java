/*
 * Lists muted users page by page, with a search box that filters by keyword and a per-row action
 * that lifts a ban after confirmation. The adapter list holds BannedUser rows followed by one
 * trailing Integer count item, and requestData() and removeBannedUser() both keep that item at the
 * end. Pull-to-refresh and the search action reset page to 1 and reload. Load-more asks for the
 * current page, which advances only after a non-empty reply. refreshState() then switches between
 * the content and empty views and tells the refresh layout whether more pages exist.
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
import com.sysanix.live.mine.adapter.BannedUserCountViewBinder;
import com.sysanix.live.mine.adapter.BannedUserViewBinder;
import com.sysanix.live.mine.entity.BannedUser;
import com.sysanix.live.mine.entity.BannedUserResponse;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 禁言用户界面
 */
public class BannedUserActivity extends BaseRecyclerViewActivity {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Next page to request, starting at 1. Only a successful reply with rows advances it.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Search keyword, null until the first edit. It is updated on every edit but sent only when a
     * request runs, so typing alone does not reload the list.
     */
    private String word = null;

    /**
     * Built on the first unban tap and reused for later ones.
     */
    private CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banned_user;
    }

    public static void enter(Context context) {
        Intent intent = new Intent(context, BannedUserActivity.class);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void refresh() {
        page = 1;
        // Clears the no-more-data flag so load-more works again after an earlier short page ended
        // it.
        mRefreshLayout.setNoMoreData(false);
        requestData();
    }

    @Override
    protected void loadMore() {
        // Uses page as left by the last reply, so a failed load asks for the same page again.
        requestData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.title_setting_item_banned_user);

        editSearch.setHint(R.string.hint_search_banned_user);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                // Clearing the box through ivClear sets word to an empty string, which the
                // empty-state text treats the same as no keyword.
                if (s != null) {
                    word = s.toString();
                }
            }
        });


        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts to the keyboard search action or to a hardware Enter key. Enter is matched
            // only on its key-up event, so one press starts one search.
            if(actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)){
                mStateLayout.showLoading(R.id.toolbar, R.id.layout_search);
                page = 1;
                mRefreshLayout.setNoMoreData(false);
                requestData();
                return true;
            }

            return false;
        });

        // No load-more while the rows do not fill the screen, and the footer follows the last row
        // once no more data remains.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        BannedUserViewBinder binder = new BannedUserViewBinder();

        binder.setOnLiftTheBanListener((user, position) -> {
            // The dialog is built once and reused, so the confirm action is set on each tap to
            // target the row chosen now.
            if(customDialog == null){
                customDialog = new CustomDialog(this);
                customDialog.setTitle(R.string.title_lift_banned_user);
                customDialog.setMessage(ResourceUtils.getString(R.string.confirm_tips_lift_banned_user));
                customDialog.setCancel("取消", Dialog::dismiss);
            }
            customDialog.setConfirm("确定", dialog -> {
                removeBannedUser(position);
            });
            customDialog.show();
        });

        // Rows are dispatched by item class: BannedUser objects use the row binder, and the
        // trailing Integer uses the count binder.
        mAdapter.register(BannedUser.class, binder);
        mAdapter.register(Integer.class, new BannedUserCountViewBinder());

    }

    private void removeBannedUser(int position) {
        Api.removeBannedUser(((BannedUser)mItems.get(position)).getId(), new RequestCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean result) {
                if(result){
                    mItems.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    // After the removal the trailing count item is still there. More than one item
                    // therefore means at least one user remains, and the count item is replaced
                    // with size - 1, the number of user rows now loaded. With 3 users plus the
                    // count, removing one leaves 3 items and the count becomes 2.
                    if(mItems.size() > 1){
                        mItems.set(mItems.size() - 1, mItems.size() - 1);
                        mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
                    }else {
                        // Only the count item was left, so it is dropped too. The empty view then
                        // shows the text for a search or for no muted users, depending on word.
                        mItems.clear();
                        mAdapter.notifyDataSetChanged();
                        mStateLayout.showEmpty(null, TextUtils.isEmpty(word) ? "您还没有禁言用户哦~" : "没有搜到哦~", R.id.toolbar, R.id.layout_search);
                    }
                    ToastUtils.showCenter(R.string.banned_remove_success);
                }else {
                    ToastUtils.showCenter(R.string.banned_remove_fail);
                }
                // The dialog stays open during the request and is closed here after success; the
                // failure and error callbacks below close it the same way.
                if (customDialog != null && customDialog.isShowing()){
                    customDialog.dismiss();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.showCenter(R.string.banned_remove_fail);
                if (customDialog != null && customDialog.isShowing()){
                    customDialog.dismiss();
                }
            }

            @Override
            public void onError() {
                ToastUtils.showCenter(R.string.banned_remove_fail);
                if (customDialog != null && customDialog.isShowing()){
                    customDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mStateLayout.showLoading(R.id.toolbar, R.id.layout_search);
        requestData();
    }

    private void requestData() {
        Api.requestBannedUsers(page, pageSize, word, new RequestCallback<BannedUserResponse>() {
            @Override
            public void onSucceed(BannedUserResponse result) {
                // Page 1 replaces the whole list; later pages go in before the trailing count item.
                if (page == 1) {
                    mItems.clear();
                }
                int count = 0;

                if (!Utils.isEmpty(result.getList())) {
                    count = result.getList().size();
                    // Insert index: at the end for page 1, since the list was just cleared, or
                    // when nothing is loaded; otherwise just before the count item. Example: 10
                    // users plus the count make 11 items. A second page of 10 goes in at index 10,
                    // size becomes 21, and the notified range starts at 21 - 1 - 10 = 10.
                    mItems.addAll(page == 1 || mItems.isEmpty() ? mItems.size() : mItems.size() - 1, result.getList());
                    if (page == 1) {
                        // result.getTotal() is appended as the trailing count item only on page 1;
                        // later pages keep the one already there.
                        mItems.add(result.getTotal());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyItemRangeInserted(mItems.size() - 1 - result.getList().size(), result.getList().size());
                    }
                    page++;
                } else {
                    if (page == 1) {
                        // An empty first page still needs a full notify, because the clear above
                        // dropped the old rows.
                        mAdapter.notifyDataSetChanged();
                    }
                }
                refreshState(count);
            }

            @Override
            public void onFailed(int code, String message) {
                refreshState(0);
            }

            @Override
            public void onError() {
                refreshState(0);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        // Emptying the text goes through the watcher, which hides this icon and empties word. The
        // list is not reloaded.
        editSearch.setText("");
    }

    protected void refreshState(int count) {
        // 状态 1 为内容，2 为空
        if (mItems.size() > 0 && mStateLayout.getCurrentState() != 1) {
            mStateLayout.showContent();
        } else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2) {
            mStateLayout.showEmpty(null, TextUtils.isEmpty(word) ? "您还没有禁言用户哦~" : "没有搜到哦~", R.id.toolbar, R.id.layout_search);
        }

        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            // count > 0 is passed as the success flag, so an empty or failed reply ends the
            // gesture as unsuccessful.
            mRefreshLayout.finishRefresh(count > 0);
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(count > 0);
        }

        // A page shorter than pageSize is taken as the last one: 7 rows with pageSize 10 stops
        // load-more. Failures pass 0, so they also stop it until a refresh or search clears the
        // flag.
        mRefreshLayout.setNoMoreData(count < pageSize);
    }
}
