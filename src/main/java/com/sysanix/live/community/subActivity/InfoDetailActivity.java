/*
 * Shows one community post as a single RecyclerView list, built by a chain of requests: post
 * detail, then its circle, then paged comments. The post id comes either from a JSON-serialized
 * list bean or from a bare int extra. Rows are appended in a fixed order: the post row at index 0,
 * the circle row, a comment heading, then comments or a String placeholder. Later code relies on
 * that order: like and follow updates rebind row 0, and the comment button scrolls to position 2.
 * Actions that change server state first require login, and they update the local model only after
 * the server reports success.
 */
package com.sysanix.live.community.subActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewActivity;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.ReportCommunityInfoDialog;
import com.sysanix.live.community.entity.Circle;
import com.sysanix.live.community.entity.CircleRes;
import com.sysanix.live.community.entity.CommunityReplyRes;
import com.sysanix.live.community.entity.PostDetailRes;
import com.sysanix.live.community.entity.PostListRes;
import com.sysanix.live.community.subFragment.ReplyFragment;
import com.sysanix.live.community.viewbinder.CommentViewBinder;
import com.sysanix.live.community.viewbinder.InfoDetailCircleViewBinder;
import com.sysanix.live.community.viewbinder.InfoViewBinder;
import com.sysanix.live.community.viewbinder.PostCommentEmptyViewBinder;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.Category;
import com.sysanix.live.live.viewbinder.CategoryViewBinder;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.CommunityInfoInputDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class InfoDetailActivity extends BaseRecyclerViewActivity {

    /**
     * A bean JSON string under EXTRA_BEAN takes priority over the int under EXTRA_POST_ID when
     * onCreate resolves the post id.
     */
    private static final String EXTRA_BEAN = "PostListBean";
    private static final String EXTRA_POST_ID = "extra_post_id";

    /**
     * The list item is serialized to JSON with fastjson so the whole bean travels as one string
     * extra. A Context that is not an Activity has no task to join, so Android requires
     * FLAG_ACTIVITY_NEW_TASK in that case.
     */
    public static void enter(Context context, PostListRes.DataBean.PostListBean postListBean) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        intent.putExtra(EXTRA_BEAN, JSON.toJSONString(postListBean));
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Follows the same launch rule as the bean overload, but passes only the id. onCreate falls
     * back to it when no bean string is present.
     */
    public static void enter(Context context, int postId) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @BindView(R.id.btn_like)
    ImageView btnLike;//点赞
    @BindView(R.id.btn_comment)
    ImageView btnComment;//评论
    @BindView(R.id.btn_share)
    ImageView btnShare;//分享
    /**
     * Starts with the post's commentNum, then is overwritten by the number of comments loaded so
     * far after each page arrives.
     */
    @BindView(R.id.tv_dot_comment_count)
    TextView tvDotCommentCount;
    @BindView(R.id.img_title)
    ImageView imgTitle;

    /**
     * Set only when the activity is launched with a bean; the code here reads only its id.
     */
    private PostListRes.DataBean.PostListBean mItemBean;
    /**
     * Stays null until the detail request succeeds. checkLike and doShare guard against null,
     * while the list callbacks rely on the post row, which is added only after this is set.
     */
    private PostDetailRes mPostDetailRes;
    /**
     * Page numbers are 1-based. loadMore increments the page before requesting, and the failure
     * handlers roll it back, so it tracks the last page loaded.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * A value of -1 marks a missing id; it is the default for both the bean-less path and an
     * absent int extra.
     */
    private int postId = -1;//帖子id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Resolves postId before super.onCreate runs. For example, a bean with id 12 gives postId
        // 12 even if an int extra is present. With neither a bean nor an int extra, postId is -1,
        // which triggers the error toast and finish().
        String beanJsonStr = getIntent().getStringExtra(EXTRA_BEAN);
        if (!TextUtils.isEmpty(beanJsonStr)) {
            mItemBean = JSON.parseObject(beanJsonStr, PostListRes.DataBean.PostListBean.class);
            postId = mItemBean.getId();
        } else {
            postId = getIntent().getIntExtra(EXTRA_POST_ID, -1);
        }
        if (postId == -1) {
            ToastUtils.showCenter(R.string.post_params_error);
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading state lasts until parseCircleDetail calls showContent, or until a failed
        // request replaces it with an error view.
        mStateLayout.showLoading();
        getUserDetail();
    }

    @Override
    protected void loadMore() {
        // The page is advanced before the request, so a failed page 3 falls back to 2 in
        // getCommentList and the next load-more asks for 3 again.
        page++;
        getCommentList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initView() {
        super.initView();

        tvTitle.setCompoundDrawablePadding(ResourceUtils.dp2px(6));
        // Pull-to-refresh is off because the list is built once by the request chain; only
        // load-more paging extends it.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        // Binds the post row at index 0. Its callbacks read mPostDetailRes, which parseDetail
        // assigns before this row exists.
        mAdapter.register(PostDetailRes.DataBean.class, new InfoViewBinder(new InfoViewBinder.OnClickListener() {
            @Override
            public void onClickAttention() {
                if (!LoginService.isAutoLogin()) {
                    LoginPwdActivity.enterLogin(InfoDetailActivity.this);
                    return;
                }
                // Sends the opposite of the current follow state: a follow value of 1 sends 0, and
                // any other value sends 1. The local value is flipped only when the response data
                // is true, and then row 0 is rebound with a payload so RecyclerView does a partial
                // rebind.
                Api.requestCommunityFollow(mPostDetailRes.getData().getCircleId(), mPostDetailRes.getData().getFollow() == 1 ? 0 : 1, new RequestCallback<ResTrue>() {
                    @Override
                    public void onSucceed(ResTrue rt) {
                        if (rt != null && rt.isData()) {
                            mPostDetailRes.getData().setFollow(mPostDetailRes.getData().getFollow() == 1 ? 0 : 1);
                            mAdapter.notifyItemChanged(0, 4743);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenter(msg);
                        } else {
                            // The follow value still holds its pre-request state, so the message
                            // matches what the user tried to do.
                            ToastUtils.showCenter(mPostDetailRes.getData().getFollow() == 1 ? "取消关注失败，请稍后重试！" : "关注失败，请稍后重试！");
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showCenter(mPostDetailRes.getData().getFollow() == 1 ? "取消关注失败，请稍后重试！" : "关注失败，请稍后重试！");
                    }
                });
            }

            @Override
            public void onClickReport() {
                if (!LoginService.isAutoLogin()) {
                    LoginPwdActivity.enterLogin(InfoDetailActivity.this);
                    return;
                }
                showReportDialog();
            }

            @Override
            public void onClickWeChat() {
                doShare(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onClickFriendCircle() {
                doShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void onClickLike() {
                if (!LoginService.isAutoLogin()) {
                    LoginPwdActivity.enterLogin(InfoDetailActivity.this);
                    return;
                }
                checkLike();
            }
        }));
        // Tapping the circle row opens the circle screen with that Circle object.
        mAdapter.register(Circle.class, new InfoDetailCircleViewBinder(circle -> {
            CircleMainActivity.startActivity(this, circle);
        }));
        mAdapter.register(Category.class, new CategoryViewBinder());
        // A reply targets either the comment's id or the child's id, uses that user's name as the
        // input hint, and always uses the loaded post's id.
        mAdapter.register(CommunityReplyRes.DataBean.CommentsBean.class, new CommentViewBinder(this, new CommentViewBinder.OnViewBinderListener() {
            @Override
            public void onMoreCommentClick(CommunityReplyRes.DataBean.CommentsBean commentsBean) {
                ReplyFragment.getInstance(commentsBean).showNow(getSupportFragmentManager(), "reply");
            }

            @Override
            public void onReplayClick(CommunityReplyRes.DataBean.CommentsBean commentsBean) {
                showInput(commentsBean.getId(), mPostDetailRes.getData().getId(), commentsBean.getUserName());
            }

            @Override
            public void onReplyChildClick(int position, CommunityReplyRes.DataBean.CommentsBean.ChildrenBean childrenBean) {
                showInput(childrenBean.getId(), mPostDetailRes.getData().getId(), childrenBean.getUserName());
            }

            @Override
            public void onLikeClick(int position, CommunityReplyRes.DataBean.CommentsBean commentsBean) {
                if (!LoginService.isAutoLogin()) {
                    LoginPwdActivity.enterLogin(InfoDetailActivity.this);
                    return;
                }
                likeComment(position, commentsBean);
            }
        }));
        // String rows render the placeholder. It is used both when no comments exist and after a
        // failed page load.
        mAdapter.register(String.class, new PostCommentEmptyViewBinder());
    }

    /**
     * Marks a comment as liked only after the server returns the success code: hasLike is set to
     * 1, likeNum goes up by one (for example 4 to 5), and the row at position is rebound with a
     * payload. A non-success code shows the server's message, and a null response shows a generic
     * error. There is no unlike path.
     */
    private void likeComment(int position, CommunityReplyRes.DataBean.CommentsBean item) {
        Api.requestCommunityLikeComment(item.getId(), new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue rt) {
                // A response can arrive after the activity is destroyed; returning early avoids
                // touching the views and adapter of a dead screen.
                if (isDestroyed) {
                    return;
                }
                if (rt != null) {
                    if (rt.getCode() == ResConst.RES_CODE_SUCCESS) {
                        item.setHasLike(1);
                        item.setLikeNum(item.getLikeNum() + 1);
                        mAdapter.notifyItemChanged(position, 4657);
                    } else {
                        toast(rt.getMessage());
                    }
                } else {
                    toastError();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isDestroyed) {
                    return;
                }
                toast(msg);
            }

            @Override
            public void onError() {
                if (isDestroyed) {
                    return;
                }
                toastError();
            }
        });
    }

    private void showReportDialog() {
        final ReportCommunityInfoDialog dialog = new ReportCommunityInfoDialog(this);
        dialog.setOnReportClickListener(new ReportCommunityInfoDialog.OnReportClickListener() {
            @Override
            public void onConfirm(int reason) {
                // The dialog is dismissed before the report request starts, and the chosen reason
                // is sent together with this post's id.
                dialog.dismiss();
                report(reason, postId);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * A success code shows a confirmation toast, any other code shows the server's message, and a
     * null response shows a generic error.
     */
    private void report(int reason, int postId) {
        Api.requestCommunityReport(reason, 2, postId, new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue rt) {
                if (isDestroyed) {
                    return;
                }
                if (rt != null) {
                    if (rt.getCode() == ResConst.RES_CODE_SUCCESS) {
                        toast("举报成功");
                    } else {
                        toast(rt.getMessage());
                    }
                } else {
                    toastError();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isDestroyed) {
                    return;
                }
                toast(msg);
            }

            @Override
            public void onError() {
                if (isDestroyed) {
                    return;
                }
                toastError();
            }
        });
    }


    /**
     * A value of 0 unselects the button and any other value selects it, so every non-zero hasLike
     * counts as liked.
     */
    private void setBtnLike(int like) {
        if (like == 0) {
            btnLike.setSelected(false);
        } else {
            btnLike.setSelected(true);
        }
    }

    /**
     * On success, updates the model (hasLike 1, likeNum plus one), the bottom like button, and row
     * 0 through a payload rebind, so both like displays agree. onFailed shows the generic error
     * rather than the server message.
     */
    private void likePost() {
        Api.requestCommunityLikePost(postId, new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue rt) {
                if (isDestroyed) {
                    return;
                }
                if (rt != null) {
                    if (rt.getCode() == ResConst.RES_CODE_SUCCESS) {
                        mPostDetailRes.getData().setHasLike(1);
                        mPostDetailRes.getData().setLikeNum(mPostDetailRes.getData().getLikeNum() + 1);
                        setBtnLike(1);
                        mPostDetailRes.getData().setHasLike(1);
                        mAdapter.notifyItemChanged(0, 4656);
                    } else {
                        toast(rt.getMessage());
                    }
                } else {
                    toastError();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isDestroyed) {
                    return;
                }
                toastError();
            }

            @Override
            public void onError() {
                if (isDestroyed) {
                    return;
                }
                toastError();
            }
        });
    }


    /**
     * First step of the chain: detail, then parseDetail, then getCircleDetail. A failure shows an
     * error view whose retry reruns initData from the start.
     */
    private void getUserDetail() {
        Api.requestCommunityPostDetail(postId, new RequestCallback<PostDetailRes>() {
            @Override
            public void onSucceed(PostDetailRes postDetailRes) {
                if (isDestroyed) {
                    return;
                }
                parseDetail(postDetailRes);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isDestroyed) {
                    return;
                }
                mStateLayout.showError(0, msg, null, view -> {
                    initData();
                });
            }

            @Override
            public void onError() {
                if (isDestroyed) {
                    return;
                }
                mStateLayout.showError(0, null, null, view -> {
                    initData();
                });
            }
        });
    }

    /**
     * Second step of the chain. It needs mPostDetailRes already loaded because it reads the circle
     * id from it. Errors show the error view without the server message.
     */
    private void getCircleDetail() {
        Api.requestCommunityCircleDetail(mPostDetailRes.getData().getCircleId(), new RequestCallback<CircleRes>() {
            @Override
            public void onSucceed(CircleRes circleRes) {
                if (isDestroyed) {
                    return;
                }
                parseCircleDetail(circleRes);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isDestroyed) {
                    return;
                }
                mStateLayout.showError(0, null, null, view -> {
                    initData();
                });
            }

            @Override
            public void onError() {
                if (isDestroyed) {
                    return;
                }
                mStateLayout.showError(0, null, null, view -> {
                    initData();
                });
            }
        });
    }

    /**
     * Requests the current page; parseCommentList then rebuilds the comment rows from the
     * accumulated list.
     */
    private void getCommentList() {
        Api.requestCommunityCommentList(postId, page, pageSize, new RequestCallback<CommunityReplyRes>() {
            @Override
            public void onSucceed(CommunityReplyRes communityReplyRes) {
                if (isDestroyed) {
                    return;
                }
                parseCommentList(communityReplyRes);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isDestroyed) {
                    return;
                }
                // On a failed or errored page load an "empty" row is appended. A later page is rolled
                // back, so the next load-more asks for the same page again.
                if (page > 1) {
                    page--;
                }
                mItems.add("empty");
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                if (isDestroyed) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                mItems.add("empty");
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds every comment loaded across pages. Its rows always sit at the end of mItems, after the
     * heading.
     */
    private List<CommunityReplyRes.DataBean.CommentsBean> commentsList = new ArrayList<>();

    /**
     * Each response removes the old comment rows, resets the list when the page is 1, appends the
     * new page, and re-adds the whole list so the order across pages is kept.
     */
    private void parseCommentList(CommunityReplyRes communityReplyRes) {
        //先清空前一页数据
        mItems.removeAll(commentsList);
        if (page == 1) {
            commentsList.clear();
        }
        if (communityReplyRes.getData() != null) {
            commentsList.addAll(communityReplyRes.getData().getComments());
        }
        mItems.addAll(commentsList);
        // With no comments, a placeholder is added. Otherwise, a String placeholder sitting just
        // before the comment rows is removed. For example, with [post, circle, heading, "empty"]
        // and 3 new comments, size is 7 and index 7-3-1=3 is "empty", so it goes. The heading is a
        // Category, so it stays.
        if (commentsList.size() == 0) {
            mItems.add("empty");
        } else {
            if (mItems.get(mItems.size() - commentsList.size() - 1) instanceof String) {
                mItems.remove(mItems.size() - commentsList.size() - 1);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The counter now shows how many comments are loaded, replacing the post's commentNum.
        setCommentCount(commentsList.size());
    }

    private void addCommentTitle() {
        // The heading lands at index 2 because it follows the post and circle rows; the comment
        // button scrolls to that position.
        mItems.add(new Category("最新评论", false, ResourceUtils.dp2px(15), 14));
        mAdapter.notifyDataSetChanged();
    }

    private void parseCircleDetail(CircleRes circleRes) {
        // If the data is null, nothing is added and the loading view stays, since showContent is
        // called only inside this branch.
        if (circleRes.getData() != null) {
            mItems.add(circleRes.getData());
            mAdapter.notifyDataSetChanged();
            // Loads the circle logo as a 30dp compound drawable on the title. The title and the
            // title image both open the circle by its id.
            ImageUtils.loadDrawableForTextView(circleRes.getData().getLogo(), tvTitle, R.drawable.picture_icon_placeholder, ResourceUtils.dp2px(30), 0);
            tvTitle.setOnClickListener(view -> startActivity2CircleDetail(circleRes));
            imgTitle.setOnClickListener(view -> startActivity2CircleDetail(circleRes));
            addCommentTitle();
            // Comments are requested only after the heading is added, so their rows follow it.
            getCommentList();
            mStateLayout.showContent();
        }
    }

    private void startActivity2CircleDetail(CircleRes circleRes) {
        CircleMainActivity.startActivity(this, circleRes.getData().getId());
    }

    private void parseDetail(PostDetailRes postDetailRes) {
        // The response is stored even when its data is null; every later use checks getData() or
        // runs only after the post row is shown.
        mPostDetailRes = postDetailRes;
        if (postDetailRes.getData() != null) {
            tvTitle.setText(postDetailRes.getData().getCircleName());
            setBtnLike(mPostDetailRes.getData().getHasLike());
            mItems.add(mPostDetailRes.getData());
            mAdapter.notifyDataSetChanged();
            setCommentCount(postDetailRes.getData().getCommentNum());
            getCircleDetail();
        }
    }

    private void setCommentCount(int commentNum) {
        tvDotCommentCount.setText(String.valueOf(commentNum));
    }

    @OnClick({R.id.btn_like, R.id.btn_comment, R.id.btn_share, R.id.edit_chat_community_info})
    public void onViewClicked(View view) {
        if (!LoginService.isAutoLogin()) {
            LoginPwdActivity.enterLogin(this);
            return;
        }
        switch (view.getId()) {
            case R.id.edit_chat_community_info: {
                // A parentId of 0 makes the text a top-level comment on the post.
                showInput(0, postId, "楼主");
                break;
            }
            case R.id.btn_like: {
                checkLike();
                break;
            }
            case R.id.btn_comment: {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Position 2 is the comment heading, placed at the top with offset 0.
                    layoutManager.scrollToPositionWithOffset(2, 0);
                }
                break;
            }
            case R.id.btn_share: {
                // Passing two platforms makes doShare open a picker instead of sharing directly.
                doShare(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
        }
    }

    /**
     * On success, resets to page 1 and reloads. Page 1 clears the accumulated comments, so the
     * list is rebuilt and includes the new reply.
     */
    private void sendReply(int parentId, int postId, String content) {
        Api.requestCommunityReply(parentId, postId, content, new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue rt) {
                if (isDestroyed) {
                    return;
                }
                page = 1;
                getCommentList();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isDestroyed) {
                    return;
                }
                toast(msg);
            }

            @Override
            public void onError() {
                if (isDestroyed) {
                    return;
                }
                toastError();
            }
        });
    }

    /**
     * The login check is repeated here because the comment binder callbacks call this directly,
     * not only onViewClicked. The typed text is sent with the given parent and post ids.
     */
    private void showInput(int parentId, int postId, String hint) {
        if (!LoginService.isAutoLogin()) {
            LoginPwdActivity.enterLogin(this);
            return;
        }
        CommunityInfoInputDialog inputDialog = new CommunityInfoInputDialog(this, hint);
        inputDialog.setInputListener(s -> {
            sendReply(parentId, postId, s);
        });
        inputDialog.show();
    }

    /**
     * Only a hasLike of 0 triggers a request; any other value just shows a toast, and there is no
     * unlike.
     */
    private void checkLike() {
        if (mPostDetailRes != null && mPostDetailRes.getData() != null) {
            if (mPostDetailRes.getData().getHasLike() == 0) {
                likePost();
            } else {
                mPostDetailRes.getData().setHasLike(1);
                toast("您已点赞!");
            }
        }
    }

    /**
     * The share card uses the post's first image, or the launcher logo bitmap when the image list
     * is empty. The link carries postId and the post title.
     */
    private void doShare(SHARE_MEDIA... shareMedia) {
        if (mPostDetailRes != null && mPostDetailRes.getData() != null) {
            UMImage umImage;
            if (Utils.isEmpty(mPostDetailRes.getData().getImageList())) {
                umImage = new UMImage(this, ResourceUtils.getBitmapById(R.mipmap.launcher_logo));
            } else {
                umImage = new UMImage(this, mPostDetailRes.getData().getImageList().get(0));
            }
            ShareAction shareAction = new ShareAction(this)
                    .withMedia(new UMWeb("https://m.sportsapp.example/community/detail?code=" + postId, mPostDetailRes.getData().getTitle(), "头条新闻,体育社群,一手资讯,尽在星辰体育", umImage)).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    });

            // More than one platform opens a picker limited to those targets, while one platform
            // is shared directly. Every caller passes at least one target, so shareMedia[0]
            // exists.
            if(shareMedia.length > 1){
                shareAction.setDisplayList(shareMedia).open();
            } else {
                shareAction.setPlatform(shareMedia[0]).share();
            }
        }
    }

}
