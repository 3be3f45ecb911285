/*
 * Shows a paged list of anchors in a grid where the first three items share one row and the rest
 * take full width. Tapping an item opens that anchor's live room. initData, refresh and loadMore
 * all go through requestData, which fetches page number page, appends the result to mItems,
 * advances page only on a non-empty result, and passes the outcome to refreshState to settle the
 * state layout and refresh footer. Dragging the header fades the toolbar and can scale the
 * parallax image, while scrolling the list fades the toolbar background in. Follow buttons call
 * the follow API only for a logged-in user; otherwise the login screen opens, and a successful
 * return triggers an automatic refresh.
 */
package com.sysanix.live.live.subactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewActivity;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.Anchor;
import com.sysanix.live.live.entity.AnchorListResponse;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.live.viewbinder.AfterThreeAnchorViewBinder;
import com.sysanix.live.live.viewbinder.TopThreeAnchorViewBinder;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * 主播列表页
 *
 * @see LiveRoomActivity
 */
public class AnchorListActivity extends BaseRecyclerViewActivity {
    /**
     * Request code that lets onActivityResult recognise the result coming back from the login
     * screen.
     */
    private static final int RQ_LOGIN = 0x231E;

    /**
     * Partial-update payload passed with notifyItemChanged after a follow toggle succeeds.
     */
    public static final String REFRESH_ATTENTION_STATE = "refresh_attention_state";

    /**
     * Vertical scroll distance in pixels, summed from every onScrolled dy; it drives the toolbar
     * background alpha.
     */
    private int mScrollY = 0;

    /**
     * Base toolbar color; only its RGB bits are kept, and the alpha byte is replaced according to
     * the scroll distance.
     */
    private int color = Color.parseColor("#7100FF");

    /**
     * When true, dragging the header scales the parallax image; tapping the title toggles it.
     */
    private boolean scaleStyle = true;

    /**
     * Next page number to request, starting at 1; refresh resets it and requestData increments it
     * only after a non-empty page arrives.
     */
    private int page;
    private final int pageSize;

    @BindView(R.id.parallax)
    ImageView parallax;

    public AnchorListActivity() {
        this.page = 1;
        pageSize = 15;
    }

    /**
     * A non-Activity context has no task to launch into, so it needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AnchorListActivity.class);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void loadMore() {
        // page already points past the last loaded page, so this fetches the next one.
        requestData();
    }

    @Override
    protected void refresh() {
        Log.w(TAG, "refresh: super");
        // Go back to the first page and re-enable load-more, which refreshState switches off after
        // any failed or empty page.
        page = 1;
        mRefreshLayout.setNoMoreData(false);
        requestData();
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        // Three columns: positions 0 to 2 take one span each and share a row, and every later
        // position spans all three columns. The class linker at the end of initView uses the same
        // position <= 2 split, so the two must change together.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position <= 2 ? 1 : 3;
            }
        });
        return layoutManager;
    }

    @Override
    protected void initView() {
        super.initView();
        //标题栏初始透明
        Toolbar toolBar = findViewById(R.id.toolbar);
        toolBar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setText(R.string.title_anchor_list);

        // The assignment inside the if flips scaleStyle first and then tests its new value, so the
        // toast names the effect that is now active.
        tvTitle.setOnClickListener(v -> {
            mRefreshLayout.finishRefresh(true);
            if (scaleStyle = !scaleStyle) {
                Toast.makeText(this, "缩放效果", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "向下移动效果", Toast.LENGTH_SHORT).show();
            }
        });

        tvTitle.setTextColor(Color.WHITE);
        //更换返回键图标
        ImageView ivBack = findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setImageResource(R.drawable.login_back_white);
        }

        //列表顶部留出状态栏和标题栏高度
        ((ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams()).topMargin = ImmersionBar
                .getActionBarHeight(this) + ImmersionBar.getStatusBarHeight(this);
        //刷新事件监听
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.w(TAG, "refresh: self");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            // Toolbar alpha falls linearly with drag offset over the status bar plus action bar
            // height: with heights of 24 and 56 px, an offset of 40 gives 1 - 40/80 = 0.5.
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                Log.w(TAG, "onHeaderMoving:percent:" + percent + ";offset:" + offset + ";headerHeight:" + headerHeight + ";maxDragHeight:" + maxDragHeight);
                //渐变处理
                toolBar.setAlpha(1 - (offset * 1.0f) / (ImmersionBar.getStatusBarHeight(AnchorListActivity.this) + ImmersionBar.getActionBarHeight(AnchorListActivity.this)));
                // The parallax scale grows with offset relative to maxDragHeight: an offset of 100
                // with maxDragHeight 400 gives 1.25, and an offset of 0 gives 1. When scaleStyle
                // is false, the scale is left as it is.
                if (scaleStyle) {
                    parallax.setScaleX(1 + (offset * 1.0f) / maxDragHeight);
                    parallax.setScaleY(1 + (offset * 1.0f) / maxDragHeight);
                }
            }
        });

        //滚动事件监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //渐变距离
            private int scrollThreshold = SmartUtil.dp2px(170);

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;//累加y值
                Log.w(TAG, "onScrolled:scrollY:" + dy + ";mScrollY:" + mScrollY);
                //按滚动距离渐变标题栏背景
                if (mScrollY <= scrollThreshold) {
                    // Alpha grows from 0 to 255 over scrollThreshold pixels: with a threshold of
                    // 510 px and mScrollY at 255, alpha is 255*255/510 = 127. Shifted into the top
                    // byte and OR'd onto the RGB bits, it replaces the color's own alpha.
                    int alpha = mScrollY * 255 / scrollThreshold;
                    toolBar.setBackgroundColor((color & 0x00ffffff) | (alpha << 24));
                } else {
                    // Past the threshold the background stays fully opaque.
                    toolBar.setBackgroundColor((color & 0x00ffffff) | 0xff000000);
                }
            }
        });

        //viewBinder绑定
        TopThreeAnchorViewBinder topThreeAnchorViewBinder = new TopThreeAnchorViewBinder();
        // Both binders send follow taps to attentionOpe with the anchor's current follow type, and
        // send item taps to the anchor's live room.
        topThreeAnchorViewBinder.setOnClickListener(new TopThreeAnchorViewBinder.OnClickListener() {
            @Override
            public void onClickAttention(int position, Anchor item) {
                attentionOpe(item.getUserId(), position, item.getAttentionType());
            }

            @Override
            public void onClickItem(int position, Anchor item) {
                LiveRoomActivity.startActivity(AnchorListActivity.this, item.getRoomId());
            }
        });

        AfterThreeAnchorViewBinder afterThreeAnchorViewBinder = new AfterThreeAnchorViewBinder();
        afterThreeAnchorViewBinder.setOnClickListener(new AfterThreeAnchorViewBinder.OnClickListener() {
            @Override
            public void onClickAttention(int position, Anchor item) {
                attentionOpe(item.getUserId(), position, item.getAttentionType());
            }

            @Override
            public void onClickItem(int position, Anchor item) {
                LiveRoomActivity.startActivity(AnchorListActivity.this, item.getRoomId());
            }
        });

        // Each Anchor is drawn by one of two binders chosen by position, using the same split as
        // the span lookup.
        mAdapter.register(Anchor.class)
                .to(topThreeAnchorViewBinder, afterThreeAnchorViewBinder)
                .withClassLinker((position, item) -> {
                    if (position <= 2) {
                        return TopThreeAnchorViewBinder.class;
                    }
                    return AfterThreeAnchorViewBinder.class;
                });
    }

    /**
     * 关注处理
     *
     * @param position      item下标
     * @param attentionType 已关注状态
     */
    private void attentionOpe(long userId, int position, int attentionType) {
        // When the user is not logged in, open the login screen for a result and stop. A
        // successful return triggers autoRefresh in onActivityResult instead of retrying this
        // follow.
        if (!LoginService.isAutoLogin()) {
            startActivityForResult(new Intent(AnchorListActivity.this, LoginPwdActivity.class), RQ_LOGIN);
            ToastUtils.showCenter(R.string.toast_login_first);
            return;
        }
        mStateLayout.showLoading(R.id.parallax, R.id.refresh_layout, R.id.toolbar);
        // attentionType 1 means already followed, so it sends the remove action; any other value
        // sends the add action.
        Api.anchorAttentionOpe(userId, attentionType == 1 ? Api.REMOVEATTENTION : Api.ADDATTENTION, new RequestCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean entity) {
                ToastUtils.showCenter(attentionType == 1 ? "已取消关注" : "已关注");
                showContent();
                ((Anchor) mItems.get(position)).setAttentionType(attentionType == 1 ? 0 : 1);
                // The stored item flips between 1 and 0 to match the new state and is redrawn with
                // the payload; position is the index captured at click time and is looked up in
                // mItems.
                mAdapter.notifyItemChanged(position, REFRESH_ATTENTION_STATE);
            }

            // Failure and error both show a toast and restore the content view, leaving the item's
            // follow state unchanged.
            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showCenter(attentionType == 1 ? "取消关注失败，稍后再试" : "关注失败，稍后再试");
                showContent();
            }

            @Override
            public void onError() {
                ToastUtils.showCenter(attentionType == 1 ? "取消关注失败，稍后再试" : "关注失败，稍后再试");
                showContent();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First load; page is still 1 from the constructor.
        mStateLayout.showLoading(R.id.parallax);
        requestData();
    }

    private void requestData() {
        Api.requestAnchorList(-1, -1, -1, null, page, pageSize, null, new RequestCallback<AnchorListResponse>() {
            @Override
            public void onSucceed(AnchorListResponse anchorListResponse) {
                // requestSuccess stays false for a null response or an empty list, and in that
                // case mItems and page are left unchanged.
                boolean requestSuccess = false;
                if (anchorListResponse != null && !Utils.isEmpty(anchorListResponse.getList())) {
                    // The first page replaces whatever is currently shown.
                    if (page == 1) {
                        mItems.clear();
                    }
                    //交换头两个
                    if (page == 1 && anchorListResponse.getList().size() > 1) {
                        // On the first page the second item moves to the front: [A, B, C] becomes
                        // [B, A, C].
                        Anchor removed = anchorListResponse.getList().remove(1);
                        anchorListResponse.getList().add(0, removed);
                    }
                    mItems.addAll(anchorListResponse.getList());
                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Later pages are appended: with 30 items after adding 15, the inserted
                        // range starts at 15 with a count of 15.
                        mAdapter.notifyItemRangeInserted(mItems.size() - anchorListResponse.getList().size(), anchorListResponse.getList().size());
                    }
                    requestSuccess = true;
                    // Advance only after a non-empty page, so a failed load-more retries the same
                    // page.
                    page++;
                }
                refreshState(requestSuccess);
            }

            @Override
            public void onFailed(int code, String msg) {
                refreshState(false);
            }

            @Override
            public void onError() {
                refreshState(false);
            }
        });
    }

    /**
     * 刷新状态
     */
    private void refreshState(boolean success) {
        // Shows content when mItems has entries, or empty when it has none, skipping the call when
        // getCurrentState is already 1 or 2 respectively.
        if (mItems.size() > 0 && mStateLayout.getCurrentState() != 1) {
            mStateLayout.showContent();
        } else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2) {
            mStateLayout.showEmpty();
        }
        //标记一下刷新状态
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(success);
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            // A load-more also sets noMoreData when it fails, so one empty or failed page stops
            // further loading until refresh() clears the flag.
            mRefreshLayout.finishLoadMore(success);
            mRefreshLayout.setNoMoreData(!success);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen that attentionOpe started refreshes the
        // list.
        if (requestCode == RQ_LOGIN && resultCode == RESULT_OK) {
            //登录成功刷新
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected boolean darkFont() {
        //状态栏使用浅色字体
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_list;
    }

    @Override
    protected int setStatusBarColorInt() {
        return Color.WHITE;
    }
}
