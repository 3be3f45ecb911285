/*
 * Shows the community post feed as a RecyclerView list, in either the featured or the normal
 * variant, selected by a boolean argument read in onCreate. Lazy load, pull-to-refresh, load-more,
 * a returned post and a successful shield all go through initData, which requests one page and
 * either replaces or appends the list. The shared page, maxTs and lastVisitTime fields carry
 * paging state between requests, and page is stepped back when a load-more fails. Row callbacks
 * lead to like, shield or report requests, sharing, image viewing and navigation. In the featured
 * variant, an animated banner with the update count appears after a first-page refresh.
 */
package com.sysanix.live.community.subFragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.ImageViewerActivity;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.commom.dialog.ReportCommunityInfoDialog;
import com.sysanix.live.community.entity.PostListRes;
import com.sysanix.live.community.subActivity.CircleMainActivity;
import com.sysanix.live.community.subActivity.InfoDetailActivity;
import com.sysanix.live.community.subActivity.PostingActivity;
import com.sysanix.live.community.viewbinder.CommunityInfoViewBinder;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.ShieldAndReportPopup;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youqiu.statelayout.StateRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区--资迅界面
 */
public class CommunityInformationFragment extends BaseRecyclerViewFragment {

    private static String BUNDLE_CHOSEN = "BUNDLE_CHOSEN";
    /**
     * Request code for the posting screen; onActivityResult reloads the feed only when this code
     * returns RESULT_OK.
     */
    private static final int RQ_POSITING = 1234;
    private boolean isChosen;//是否为精选帖页面

    /**
     * Created lazily by showTopTips and set to null in onDestroyView, so a recreated view gets a
     * new banner attached to its own state layout.
     */
    private TextView tvRefreshCountTips;//显示刷新量提示
    /**
     * Kept in a field so onDestroyView can cancel a banner animation that is still running.
     */
    private AnimatorSet animatorTip;

    @BindView(R.id.floating_button_posting)
    FloatingActionButton floatingButtonPosting;

    /**
     * The flag travels in the fragment arguments rather than a field, so onCreate can read it back
     * whenever the fragment is created from those arguments.
     */
    public static CommunityInformationFragment getInstance(boolean isChosen) {
        CommunityInformationFragment fragment = new CommunityInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_CHOSEN, isChosen);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both start at 0, are overwritten with the response's maxTs after each successful load, and
     * are sent with every following request.
     */
    private long maxTs;
    private long lastVisitTime;
    /**
     * One-based page index: load-more increments it, while refresh, a successful shield and a
     * returned post reset it to 1. onLoadFailed steps it back after a failed load-more.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isChosen = getArguments().getBoolean(BUNDLE_CHOSEN);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_information;
    }

    @Override
    protected void loadMore() {
        initMoreData();
    }

    @Override
    protected void refresh() {
        initRefreshData();
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
        initData(false);
    }

    /**
     * On return, an empty list is fetched again without the loading state; otherwise the existing
     * rows are redrawn and the content state is restored.
     */
    @Override
    protected void onSecondResume() {
        if (mItems.isEmpty()) {
            initData(false);
        } else {
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        CommunityInfoViewBinder viewBinder = new CommunityInfoViewBinder(getContext());
        viewBinder.setOnClickListener(new CommunityInfoViewBinder.OnClickListener() {

            @Override
            public void onClickMore(View view, int position, PostListRes.DataBean.PostListBean item) {
                //屏蔽举报
                ShieldAndReportPopup popup = new ShieldAndReportPopup(getContext());
                // Offsets the popup left by the anchor width plus 185dp and up by 30dp, placing it
                // beside the row's more button instead of below it.
                popup.showAsDropDown(view,
                        -view.getWidth() - ResourceUtils.dp2px(185),
                        -ResourceUtils.dp2px(30));
                popup.setOnCheckListener(new ShieldAndReportPopup.OnCheckListener() {
                    @Override
                    public void onClickShield() {
                        // Shield and report need a logged-in user; otherwise the login screen
                        // opens and no dialog is shown.
                        if (LoginService.isAutoLogin()) {
                            if (getContext() == null)
                                return;
                            CustomDialog dialog = new CustomDialog(getContext());
                            dialog.setTitle("提示");
                            dialog.setMessage(ResourceUtils.getString(R.string.tip_shield_him_community));
                            dialog.setBtn_color_confirm(R.color.cyan_ml);
                            dialog.setCancel(ResourceUtils.getString(R.string.no_shielding), Dialog::dismiss);
                            // Shielding is sent as operation type 1 with reason 0. On success
                            // report reloads the first page.
                            dialog.setConfirm(ResourceUtils.getString(R.string.confirm), dialog1 -> {
                                dialog1.dismiss();
                                report(0, 1, item.getId());
                            });
                            dialog.show();
                        } else {
                            LoginPwdActivity.enterLogin(getContext());
                        }
                    }

                    @Override
                    public void onClickReport() {
                        if (LoginService.isAutoLogin()) {
                            if (getContext() == null)
                                return;
                            ReportCommunityInfoDialog dialog = new ReportCommunityInfoDialog(getContext());
                            dialog.setOnReportClickListener(new ReportCommunityInfoDialog.OnReportClickListener() {
                                @Override
                                public void onConfirm(int type) {
                                    dialog.dismiss();
                                    // Reporting is operation type 2 with the reason type chosen in
                                    // the dialog, and it leaves the list unchanged on success.
                                    report(type, 2, item.getId());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            dialog.show();
                        } else {
                            LoginPwdActivity.enterLogin(getContext());
                        }
                    }
                });
            }

            @Override
            public void onClickLike(int position, PostListRes.DataBean.PostListBean bean) {
                if (LoginService.isAutoLogin()) {
                    // A like request is sent only when hasLike is 0, so a post cannot be liked
                    // twice from this screen.
                    if (bean.getHasLike() == 0) {
                        like(position, bean);
                    } else {
                        toast("您已点赞!");
                    }
                } else {
                    LoginPwdActivity.enterLogin(getContext());
                }
            }

            @Override
            public void onClickShare(int position, PostListRes.DataBean.PostListBean bean) {
                doShare(bean.getId(), bean.getTitle(), bean.getImageList());
            }

            @Override
            public void onClickItem(int position, PostListRes.DataBean.PostListBean bean) {
                InfoDetailActivity.enter(getContext(), bean);
            }

            @Override
            public void onClickCircle(String name, int position, PostListRes.DataBean.PostListBean bean) {
                CircleMainActivity.startActivity(getActivity(), bean.getCircleId());
            }

            @Override
            public void onClickImage(View view, List<?> items, int position, String url) {
                // The cast assumes the binder passes an ArrayList of image URL strings.
                ImageViewerActivity.enter(getContext(), (ArrayList<String>) items, position);
            }
        });
        mAdapter.register(PostListRes.DataBean.PostListBean.class, viewBinder);

        //数据布局背景透明
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 分享
     *
     * @param postId  帖子id
     * @param title   标题
     * @param imgList 图片列表，取第一张作为分享图
     */
    private void doShare(int postId, String title, List<String> imgList) {
        // Falls back to the launcher logo when the post has no images; otherwise the first image
        // is the share thumbnail.
        UMImage image = Utils.isEmpty(imgList) ? new UMImage(getActivity(),
                ResourceUtils.getBitmapById(R.mipmap.launcher_logo)) :
                new UMImage(getActivity(), imgList.get(0));
        // The shared link is built from the post id, and the picker is limited to the two channels
        // in the display list. The callbacks ignore all share outcomes.
        ShareAction shareAction = new ShareAction(getActivity())
                .withMedia(new UMWeb("https://m.sportsapp.example/community/detail?code=" + postId, title,
                        "头条新闻,体育社群,一手资讯,尽在星辰体育", image))
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
        shareAction.open();
    }


    /**
     * opType selects the result: 1 (shield) reloads page 1 with isBlock set, and any other value
     * only shows the report confirmation. Server rejections show the server message.
     */
    private void report(int reasonType, int opType, int id) {
        Api.requestCommunityReport(reasonType, opType, id, new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue rt) {
                if (isViewDestroyed)
                    return;
                if (rt != null) {
                    if (rt.getCode() == ResConst.RES_CODE_SUCCESS) {
                        if (opType == 1) {
                            toast("屏蔽成功");
                            page = 1;
                            initData(true);
                        } else {
                            toast("已举报成功，我们会尽快处理");
                        }
                    } else {
                        toast(rt.getMessage());
                    }
                } else {
                    toastError();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed)
                    return;
                toast(msg);
            }

            @Override
            public void onError() {
                if (isViewDestroyed)
                    return;
                toastError();
            }
        });
    }

    /**
     * Updates the bean in place only after the server confirms, then refreshes just that row with
     * a payload rather than rebinding the whole list.
     */
    private void like(int position, PostListRes.DataBean.PostListBean bean) {
        Api.requestCommunityLikePost(bean.getId(), new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue rt) {
                if (isViewDestroyed)
                    return;
                if (rt != null) {
                    if (rt.getCode() == ResConst.RES_CODE_SUCCESS) {
                        bean.setHasLike(1);
                        // Raises the local count by one so the row reflects the like without
                        // reloading the page.
                        bean.setLikeNum(bean.getLikeNum() + 1);
                        mAdapter.notifyItemChanged(position, "refresh_like_state");
                    } else {
                        toast(rt.getMessage());
                    }
                } else {
                    toastError();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed)
                    return;
                toastError();
            }

            @Override
            public void onError() {
                if (isViewDestroyed)
                    return;
                toastError();
            }
        });
    }

    /**
     * isBlock forces a full replacement without arming the featured tip. Otherwise page 1 replaces
     * the list and page 2 or later appends to it. A null response or null list counts as an empty
     * page.
     */
    private void initData(boolean isBlock) {
        Api.requestPostList(page, pageSize, lastVisitTime, maxTs, isChosen, false, 0, new RequestCallback<PostListRes>() {
            @Override
            public void onSucceed(PostListRes response) {
                if (isViewDestroyed)
                    return;
                List<PostListRes.DataBean.PostListBean> list = new ArrayList<>();
                if (response != null && response.getData() != null) {
                    // The next request is sent with this response's maxTs as both its maxTs and
                    // its lastVisitTime.
                    maxTs = response.getData().getMaxTs();
                    lastVisitTime = maxTs;
                    if (response.getData().getPostList() != null && response.getData().getPostList().size() != 0) {
                        list.addAll(response.getData().getPostList());
                    }
                }
                // A shield reload only replaces the rows, so it never arms the update-count
                // banner.
                if (isBlock) {
                    setItems(list);
                } else {
                    if (page == 1) {
                        setItems(list);
                        setTopMsg(response);
                    } else {
                        mItems.addAll(list);
                        // Insertion starts at the old size. For example, with 10 rows and 10 new
                        // ones, mItems grows to 20 and rows 10 to 19 are inserted.
                        mAdapter.notifyItemRangeInserted(mItems.size() - list.size(), list.size());
                        mRefreshLayout.finishLoadMore(true);
                    }
                }
                // Runs after every branch, so an empty first page or an empty shield reload shows
                // the empty state, while an appended empty page leaves the content shown.
                if (mItems.isEmpty()) {
                    mStateLayout.showEmpty();
                } else {
                    mStateLayout.showContent();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed)
                    return;
                // Failure finishes the refresh or load-more, steps a load-more page back, and
                // shows the error state only when nothing is loaded.
                onLoadFailed();
            }

            @Override
            public void onError() {
                if (isViewDestroyed)
                    return;
                onLoadFailed();
            }
        });
    }

    /**
     * Undoes the increment made by initMoreData. For example, a failed request for page 3 sets
     * page back to 2, so the next load-more asks for page 3 again. The error state appears only
     * when no rows are loaded.
     */
    private void onLoadFailed() {
        if (page > 1) {
            page--;
            mRefreshLayout.finishLoadMore(false);
        } else {
            mRefreshLayout.finishRefresh(false);
        }
        if (mItems.isEmpty()) {
            mStateLayout.showError();
        }
    }

    /**
     * Replaces every row and ends a pending pull-to-refresh as successful. Both page-1 loads and
     * shield reloads use it.
     */
    private void setItems(List<PostListRes.DataBean.PostListBean> items) {
        mItems.clear();
        mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh(true);

    }

    /**
     * Only the featured variant arms the banner. Each first-page load replaces the listener, so
     * the banner uses the update count from the latest response.
     */
    private void setTopMsg(PostListRes response) {
        if (!isChosen || response == null || response.getData() == null)
            return;
        //精选刷新有消息数量提示
        mRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Waits until the refresh header has finished and returned to idle, so the banner
                // slides in after the header has closed.
                if (oldState == RefreshState.RefreshFinish && newState == RefreshState.None)
                    showTopTips(response.getData().getUpdateNum());
            }

        });
    }

    /**
     * Advances the page before requesting it; onLoadFailed reverts the increment if the request
     * fails.
     */
    private void initMoreData() {
        page++;
        initData(false);
    }

    /**
     * Resets paging so the response replaces the list instead of appending.
     */
    private void initRefreshData() {
        page = 1;
        initData(false);
    }

    @OnClick(R.id.floating_button_posting)
    public void onViewClicked() {
        if (LoginService.isAutoLogin()) {
            // The result comes back to onActivityResult under RQ_POSITING.
            startActivityForResult(new Intent(getContext(), PostingActivity.class), RQ_POSITING);
        } else {
            LoginPwdActivity.enterLogin(getContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult" + requestCode + "::" + resultCode);
        // A cancelled post or another request code leaves the list unchanged.
        if (requestCode == RQ_POSITING && resultCode == Activity.RESULT_OK) {
            //发帖后刷新
            mStateLayout.showLoading();
            page = 1;
            initData(false);
        }
    }

    /**
     * 呈现顶部tips，刷新完成后下滑呈现，停留后上滑消失
     */
    private void showTopTips(int updateNum) {
        // Does nothing when no posts were updated or the view is gone.
        if (isViewDestroyed || updateNum == 0)
            return;
        // Built once per view, 35dp high and aligned to the top of the state layout, which must be
        // a RelativeLayout subclass for this rule to apply.
        if (tvRefreshCountTips == null) {
            tvRefreshCountTips = new TextView(getContext());
            tvRefreshCountTips.setId(View.generateViewId());
            tvRefreshCountTips.setTextSize(13);
            tvRefreshCountTips.setTextColor(Color.parseColor("#566294"));
            tvRefreshCountTips.setBackgroundColor(Color.parseColor("#E1E7FC"));
            tvRefreshCountTips.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    ResourceUtils.dp2px(35));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tvRefreshCountTips.setLayoutParams(params);
            ((StateRelativeLayout) mStateLayout).addView(tvRefreshCountTips);
        }
        tvRefreshCountTips.setText(ResourceUtils.getString(R.string.args_refresh_featured_post_count, updateNum));

        // The list and the banner move by the same 35dp, so the banner fills the gap that the
        // list's shift opens.
        animatorTip = new AnimatorSet();
        ObjectAnimator refAni = ObjectAnimator.ofFloat(mRefreshLayout, "translationY", 0, ResourceUtils.dp2px(35));
        refAni.setDuration(300);
        refAni.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator tipAni = ObjectAnimator.ofFloat(tvRefreshCountTips, "translationY", -ResourceUtils.dp2px(35), 0);
        tipAni.setDuration(300);
        tipAni.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator refAni2 = ObjectAnimator.ofFloat(mRefreshLayout, "translationY",ResourceUtils.dp2px(35), 0);
        refAni2.setDuration(300);
        refAni2.setStartDelay(500);
        refAni2.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator tipAni2 = ObjectAnimator.ofFloat(tvRefreshCountTips, "translationY",0, -ResourceUtils.dp2px(35));
        tipAni2.setDuration(300);
        tipAni2.setStartDelay(500);
        tipAni2.setInterpolator(new DecelerateInterpolator());

        // Slide-in (list down, banner in) runs first, then both reverse after a 500ms start delay.
        // The timeline is 300ms in, 500ms pause and 300ms out, about 1100ms in all.
        animatorTip.play(tipAni2).with(refAni2).after(tipAni).after(refAni);
        animatorTip.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvRefreshCountTips = null;
        // Cancelling stops the animators from moving views that belong to the destroyed layout.
        if (animatorTip != null && animatorTip.isRunning()) {
            animatorTip.cancel();
        }
    }

}
