/*
 * Shows a feed of posts from the circles the signed-in user follows, headed by one row that holds
 * the followed-circles list. Loading has two stages: initAttentionData checks login and fetches
 * the followed circles, and initData fetches a page of posts only when that list is non-empty.
 * page, maxTs and lastVisitTime are shared between loads. Page 1 rebuilds the list with the
 * circles row first, later pages append, and the timestamps from each response go into the next
 * request. Row callbacks open circles, details and images, or share, like, shield and report a
 * post; a successful shield or a returned post reloads page 1.
 */
package com.sysanix.live.community.subFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.ImageViewerActivity;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.commom.dialog.ReportCommunityInfoDialog;
import com.sysanix.live.community.CommunityActivity;
import com.sysanix.live.community.entity.MyAttentionCircleRes;
import com.sysanix.live.community.entity.PostListRes;
import com.sysanix.live.community.subActivity.CircleMainActivity;
import com.sysanix.live.community.subActivity.InfoDetailActivity;
import com.sysanix.live.community.subActivity.PostingActivity;
import com.sysanix.live.community.viewbinder.AttentionCommunityListViewBinder;
import com.sysanix.live.community.viewbinder.CommunityInfoViewBinder;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.ShieldAndReportPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class CommunityAttentionFragment extends BaseRecyclerViewFragment {

    /**
     * Request code that lets onActivityResult recognise the result from the posting screen.
     */
    private static final int RQ_POSITING = 1234;
    /**
     * page is 1-based, and pageSize posts are requested for each page.
     */
    private int page=1,pageSize=10;
    /**
     * Both start at 0, are overwritten from each successful post response and are sent back with
     * the next request; refresh does not reset them.
     */
    private long lastVisitTime,maxTs;

    @Override
    protected void loadMore() {
        // The page is incremented before the request; a failed load-more steps it back.
        page++;
        // Load-more skips the followed-circles check and requests the next post page directly.
        initData();
    }

    @Override
    protected void refresh() {
        // Resetting page before loading makes initData's success replace the list instead of
        // appending to it.
        page=1;
        initAttentionData();
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_information;
    }

    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
        // The loading view stays until a callback replaces it with the content, empty or error
        // state.
        initAttentionData();
    }

    @Override
    protected void onSecondResume() {
        // Returning to the fragment reruns the login and followed-circles checks from page 1.
        page=1;
        initAttentionData();
    }

    private void initAttentionData(){
        // Without login, the list is emptied and an error state with a login button is shown; no
        // request is sent.
        if (!LoginService.isAutoLogin()) {
            mItems.clear();
            mStateLayout.showError(0,"登录后才可以查看您关注的内容哦",
                    "立即登录", view -> {
                        LoginPwdActivity.enterLogin(getContext());
                    });
        } else {
            Api.requestMyCommunityList(new RequestCallback<MyAttentionCircleRes>() {
                @Override
                public void onSucceed(MyAttentionCircleRes myAttentionCircleRes) {
                    // Callbacks can arrive after the view is gone, so each callback here returns
                    // early in that case and touches no view.
                    if (isViewDestroyed) return;
                    // Stored even when null or empty, because initData places this object as the
                    // first row of page 1.
                    mMyAttentionCircleRes=myAttentionCircleRes;
                    // Posts are requested only when at least one circle is followed; otherwise the
                    // list is cleared and a prompt leads to the circle tab.
                    if (myAttentionCircleRes != null && myAttentionCircleRes.getData()!=null
                            && myAttentionCircleRes.getData().size()!=0) {
                        //显示我已关注的圈子
                        initData();
                    } else {
                        //显示推荐关注的圈子
                        mItems.clear();
                        mStateLayout.showError(0,"关注您喜欢的圈子\n第一时间获取圈子的最新动态哦！",
                                "去关注圈子", view -> {
                                    // toPage switches the host to tab index 3, but only when the
                                    // host is a CommunityActivity.
                                    toPage();
                                });
                    }
                }
                @Override
                public void onFailed(int code, String msg) {
                    if (isViewDestroyed) return;
                    // Retry reruns the whole two-stage load, not only the circle request.
                    mStateLayout.showError(0, ResourceUtils.getString(R.string.no_net),
                            "重新加载", view -> {
                                initAttentionData();
                            });
                }

                @Override
                public void onError() {
                    if (isViewDestroyed) return;
                    mStateLayout.showError(0, ResourceUtils.getString(R.string.no_net),
                            "重新加载", view -> {
                                initAttentionData();
                            });
                }
            });
        }
    }

    private void toPage(){
        // Does nothing when the fragment is detached or hosted by another activity.
        if (getActivity() != null && getActivity() instanceof CommunityActivity) {
            ((CommunityActivity) getActivity()).toPosition(3);
        }
    }

    private void initData() {
        // page and pageSize select the slice, and maxTs and lastVisitTime come from the previous
        // response; the flags and the 0 are fixed for this feed.
        Api.requestPostList(page, pageSize, lastVisitTime, maxTs, false, true, 0, new RequestCallback<PostListRes>() {
            @Override
            public void onSucceed(PostListRes res) {
                if (isViewDestroyed) return;
                List<PostListRes.DataBean.PostListBean> tmpList = new ArrayList<>();
                if (res != null && res.getData() != null) {
                    // lastVisitTime gets the same value, so the next request sends both equal to
                    // this response's maxTs.
                    maxTs = res.getData().getMaxTs();
                    lastVisitTime = maxTs;
                    if (res.getData().getPostList() != null && res.getData().getPostList().size() != 0) {
                        tmpList.addAll(res.getData().getPostList());
                    }
                }
                // Page 1 rebuilds the list as the circles row followed by the posts. For example,
                // 10 posts give 11 items, with the posts at positions 1 to 10.
                if (page == 1) {
                    mItems.clear();
                    mItems.add(mMyAttentionCircleRes);
                    mItems.addAll(tmpList);
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefresh(true);
                } else {
                    mItems.addAll(tmpList);
                    // The range starts at the old size. With 11 items and 10 new posts the size
                    // becomes 21, and positions 11 to 20 are inserted.
                    mAdapter.notifyItemRangeInserted(mItems.size() - tmpList.size(), tmpList.size());
                    mRefreshLayout.finishLoadMore(true);
                }
                // After page 1 the circles row is already in the list, so an empty later page
                // still shows content.
                if (mItems.isEmpty()) {
                    mStateLayout.showEmpty();
                } else {
                    mStateLayout.showContent();
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                // loadMoreFailed handles a failed load-more, so only a failed page-1 load reaches
                // the error states below.
                if (loadMoreFailed()) return;
                // Code 20004 gets a login button that opens login from the current activity. Any
                // other code shows the server message, and tapping retries from initAttentionData.
                if (code == 20004) {
                    mStateLayout.showError(0, msg, "立即登录", view ->
                            LoginPwdActivity.enterLogin(MyApp.getContext().getCurrentActivity()));
                } else {
                    mStateLayout.showError(0, msg, null, view ->
                            CommunityAttentionFragment.this.initAttentionData());
                }
            }
            @Override
            public void onError() {
                if (isViewDestroyed) return;
                if (loadMoreFailed()) return;
                mStateLayout.showError();
            }
        });
    }

    /**
     * Finishes a failed refresh; a failed load-more steps the page back and keeps the list shown.
     */
    private boolean loadMoreFailed() {
        if (page == 1) {
            mRefreshLayout.finishRefresh(false);
            return false;
        }
        // Undoes the increment from loadMore so the next pull asks for the same page again.
        page--;
        mRefreshLayout.finishLoadMore(false);
        return true;
    }

    @Override
    protected void initViews() {
        // The base setup runs before the binders are registered on mAdapter.
        super.initViews();
        AttentionCommunityListViewBinder attentionListViewBinder = new AttentionCommunityListViewBinder();
        attentionListViewBinder.setOnCircleClickListener(new AttentionCommunityListViewBinder.OnCircleClickListener() {
            @Override
            public void onCircleClick(int position, MyAttentionCircleRes.DataBean dataBean) {
                Log.w(TAG, dataBean.toString());
                CircleMainActivity.startActivity(getContext(),dataBean.getId());
            }

            @Override
            public void onAddCircle() {
                toPage();
            }
        });
        // Binders are matched by item class. The MyAttentionCircleRes row at index 0 uses this
        // binder, and each post row uses infoBinder.
        mAdapter.register(MyAttentionCircleRes.class, attentionListViewBinder);
        CommunityInfoViewBinder infoBinder = new CommunityInfoViewBinder(getContext());
        infoBinder.setOnClickListener(new CommunityInfoViewBinder.OnClickListener() {
            @Override
            public void onClickMore(View view, int position, PostListRes.DataBean.PostListBean item) {
                ShieldAndReportPopup popup = new ShieldAndReportPopup(getContext());
                // Moves the popup left of the anchor by the anchor's width plus 200dp, and 30dp
                // above a plain drop-down position.
                int xOff = -view.getWidth() - ResourceUtils.dp2px(200.0F), yOff = -ResourceUtils.dp2px(30.0F);
                popup.showAsDropDown(view, xOff, yOff);
                popup.setOnCheckListener(new ShieldAndReportPopup.OnCheckListener() {
                    @Override
                    public void onClickShield() {
                        if (getContext() != null) {
                            CustomDialog cd = new CustomDialog(getContext());
                            cd.setTitle("提示");
                            cd.setMessage(ResourceUtils.getString(R.string.tip_shield_him_community));
                            cd.setBtn_color_confirm(R.color.cyan_ml);
                            cd.setCancel(ResourceUtils.getString(R.string.no_shielding), Dialog::dismiss);
                            cd.setConfirm(ResourceUtils.getString(R.string.confirm), d -> {
                                d.dismiss();
                                // A shield sends action_type 1 with reason id 0, and a report
                                // sends 2 with the chosen reason id.
                                report(0, 1, item.getId());
                            });
                            cd.show();
                        }
                    }
                    @Override
                    public void onClickReport() {
                        if (getContext() == null) return;
                        ReportCommunityInfoDialog dialog = new ReportCommunityInfoDialog(getContext());
                        dialog.setOnReportClickListener(new ReportCommunityInfoDialog.OnReportClickListener() {
                            @Override
                            public void onConfirm(int msg_id) {
                                dialog.dismiss();
                                report(msg_id, 2, item.getId());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        dialog.show();
                    }
                });
            }

            @Override
            public void onClickLike(int position, PostListRes.DataBean.PostListBean item) {
                // Likes only when hasLike is 0; an already-liked post shows a toast and sends no
                // request.
                if (item.getHasLike() == 0) {
                    like(position, item);
                } else {
                    toast("您已点赞!");
                }
            }

            @Override
            public void onClickShare(int position, PostListRes.DataBean.PostListBean item) {
                doShare(item.getId(), item.getTitle(), item.getImageList());
            }

            @Override
            public void onClickItem(int position, PostListRes.DataBean.PostListBean item) {
                InfoDetailActivity.enter(getContext(),item);
            }

            @Override
            public void onClickCircle(String circleName, int position, PostListRes.DataBean.PostListBean item) {
                CircleMainActivity.startActivity(getActivity(),item.getCircleId());
            }

            @Override
            public void onClickImage(View view, List<?> imgList, int position, String groupId) {
                if (imgList != null) {
                    // Raw cast: the viewer gets the binder's list as it is, so that list must be
                    // an ArrayList.
                    ImageViewerActivity.enter(getContext(), (ArrayList) imgList, position);
                }
            }
        });
        mAdapter.register(PostListRes.DataBean.PostListBean.class, infoBinder);
    }

    /**
     * Sends a shield (action_type 1) or a report (2) for post_id, with id as the reason id or 0.
     * With a success code, a shield shows a toast and reloads from page 1, and a report only shows
     * a toast. Any other code shows the server message, and a null response shows the generic
     * error.
     */
    private void report(int id, int action_type, int post_id) {
        Api.requestCommunityReport(id, action_type, post_id, new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue resTrue) {
                if (isViewDestroyed) return;
                if (resTrue != null) {
                    if (resTrue.getCode() == ResConst.RES_CODE_SUCCESS) {
                        if (action_type == 1) {
                            CommunityAttentionFragment.this.toast("屏蔽成功");
                            //刷新页面
                            refresh();
                        } else {
                            toast("已举报成功，我们会尽快处理");
                        }
                    } else {
                        toast(resTrue.getMessage());
                    }
                } else {
                    toastError();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                toast(msg);
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                toastError();
            }
        });
    }

    /**
     * On success the item is changed in place (hasLike becomes 1 and likeNum goes up by 1). The
     * row is then notified with the "refresh_like_state" payload, which gives a partial bind
     * instead of a full rebind.
     */
    private void like(int position, PostListRes.DataBean.PostListBean item) {
        Api.requestCommunityLikePost(item.getId(), new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue resTrue) {
                if (isViewDestroyed) return;
                if (resTrue != null) {
                    if (resTrue.getCode() == ResConst.RES_CODE_SUCCESS) {
                        //修改点赞图片颜色
                        //修改点赞数+1
                        item.setHasLike(1);
                        item.setLikeNum(item.getLikeNum() + 1);
                        mAdapter.notifyItemChanged(position,"refresh_like_state");
                    } else {
                        toast(resTrue.getMessage());
                    }
                } else {
                    toastError();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                // Unlike report, a failure shows the generic error rather than the server message.
                toastError();
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                toastError();
            }
        });
    }

    @OnClick(R.id.floating_button_posting)
    public void onViewClicked() {
        // Posting requires login; otherwise the login screen opens and nothing is started for a
        // result.
        if (LoginService.isAutoLogin()) {
            Intent intent=new Intent(getContext(), PostingActivity.class);
            startActivityForResult(intent,RQ_POSITING);
        } else {
            LoginPwdActivity.enterLogin(getContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG,"onActivityResult"+requestCode+"::"+resultCode);
        // Only an OK result from the posting screen reloads. It calls initData directly, so the
        // stored circles row is reused rather than fetched again.
        if (requestCode==RQ_POSITING&&resultCode==Activity.RESULT_OK){
            mStateLayout.showLoading();
            page=1;
            initData();
        }
    }

    private void doShare(int id, String title, List<String> imageList) {
        UMImage umImage;
        // Uses the bundled launcher icon when the post has no images; otherwise the first image
        // URL becomes the share thumbnail.
        if (Utils.isEmpty(imageList)) {
            umImage = new UMImage(getActivity(), ResourceUtils.getBitmapById(R.mipmap.launcher_logo));
        } else {
            umImage = new UMImage(getActivity(), imageList.get(0));//分享的图标
        }
        // The post id is appended to the share link as its code parameter.
        UMWeb web = new UMWeb("https://m.share-site.example/community/detail?code=" + id, title, "头条新闻,体育社群,一手资讯,尽在看球通体育", umImage);
        // The share sheet offers two targets only, and every listener callback is empty, so the
        // outcome of a share is ignored.
        new ShareAction(getActivity()).withMedia(web)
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
                }).open();
    }

    /**
     * Latest followed-circles response. It is set before any page-1 post load and is added as the
     * first list row.
     */
    private MyAttentionCircleRes mMyAttentionCircleRes;
}
