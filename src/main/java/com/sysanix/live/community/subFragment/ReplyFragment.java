/*
 * Shows one comment and its replies in a bottom sheet and lets a logged-in user like or answer
 * them. The comment arrives as JSON in the arguments, is parsed in onCreate, and becomes row 0 of
 * the shared item list. Reply pages are appended below it by load-more. A sent reply resets paging
 * to page 1 and reloads everything under row 0. Every network callback checks isViewDestroyed
 * first, because replies can arrive after the sheet has been dismissed.
 */
package com.sysanix.live.community.subFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.community.entity.CommunityReplyRes;
import com.sysanix.live.community.viewbinder.ReplyViewBinder;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.CommunityInfoInputDialog;
import com.sysanix.live.widget.ReplyInputBottomSheetDialog;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 评论的全部回复: a bottom sheet with the comment at row 0 and its replies below, paged by
 * load-more; a reply goes to the tapped reply, or to the comment from the bottom bar.
 */
public class ReplyFragment extends BottomSheetDialogFragment {

    private static final String EXTRA_COMMENT = "extra_comment";

    /**
     * Stores the comment as a JSON string so it survives fragment recreation; onCreate parses it
     * back.
     */
    public static ReplyFragment getInstance(CommunityReplyRes.DataBean.CommentsBean commentsBean) {
        ReplyFragment fragment = new ReplyFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_COMMENT, JSON.toJSONString(commentsBean));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Row 0 of the list and the parent of bottom-bar replies; stays null without arguments, and
     * then no request is made.
     */
    private CommunityReplyRes.DataBean.CommentsBean mComment;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvTitle;
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    private final Items mItems = new Items();
    /**
     * 1-based page number; load-more bumps it before requesting, and failures roll it back.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Callbacks may arrive after dismissal; every one of them checks this before touching views or
     * the list.
     */
    private boolean isViewDestroyed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mComment = JSON.parseObject(getArguments().getString(EXTRA_COMMENT), CommunityReplyRes.DataBean.CommentsBean.class);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new ReplyInputBottomSheetDialog(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reply, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here because the view can be created again after onDestroyView set it to true.
        isViewDestroyed = false;
        tvTitle = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.view_top_space).setOnClickListener(v -> dismiss());
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter.register(CommunityReplyRes.DataBean.CommentsBean.class, new ReplyViewBinder(new ReplyViewBinder.OnViewBinderListener() {
            @Override
            public void onReplayClick(CommunityReplyRes.DataBean.CommentsBean item) {
                showInput(item.getId(), item.getUserName());
            }

            @Override
            public void onLikeClick(int position, CommunityReplyRes.DataBean.CommentsBean item) {
                // Liking needs a login; a guest is sent to the login screen and nothing is
                // requested.
                if (!LoginService.isAutoLogin()) {
                    LoginPwdActivity.enterLogin(getContext());
                    return;
                }
                likeComment(position, item);
            }

            @Override
            public void onReplyChildClick(int position, CommunityReplyRes.DataBean.CommentsBean.ChildrenBean item) {
            }

            @Override
            public void onMoreCommentClick(CommunityReplyRes.DataBean.CommentsBean item) {
            }
        }));
        mAdapter.setItems(mItems);
        recyclerView.setAdapter(mAdapter);

        TextView tvReply = view.findViewById(R.id.tv_reply_input);
        // Without a comment the sheet stays empty: no title, no input hint, and no loader or
        // request is set up.
        if (mComment == null) {
            return;
        }
        tvReply.setText(ResourceUtils.getString(R.string.args_reply_XX, mComment.getUserName()));
        tvReply.setOnClickListener(v -> showInput(mComment.getId(), mComment.getUserName()));
        setTitle(mComment.getReplyNum());
        mItems.add(mComment);
        mAdapter.notifyDataSetChanged();

        // Only load-more is offered; page 1 is reloaded only after a reply is sent.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request so onSucceed knows whether to append; a failure steps
            // it back.
            page++;
            requestReplyList();
        });
        requestReplyList();
    }

    private void setTitle(int replyNum) {
        tvTitle.setText(ResourceUtils.getString(R.string.args_total_reply_count, replyNum));
    }

    /**
     * Page 1 replaces the replies below the comment; later pages are appended. An empty page ends
     * load-more.
     */
    private void requestReplyList() {
        Api.requestCommunityCommentDetailList(mComment.getId(), page, pageSize, new RequestCallback<CommunityReplyRes>() {
            @Override
            public void onSucceed(CommunityReplyRes res) {
                if (isViewDestroyed) return;
                if (page == 1) {
                    // row 0 stays the comment itself
                    while (mItems.size() > 1) {
                        mItems.remove(mItems.size() - 1);
                    }
                }
                // Only an empty page ends paging. With 23 replies, pages 1–3 bring 10, 10 and 3
                // rows, all calling finishLoadMore(true); page 4 comes back empty and calls
                // finishLoadMoreWithNoMoreData.
                if (res != null && res.getData() != null && !Utils.isEmpty(res.getData().getComments())) {
                    mItems.addAll(res.getData().getComments());
                    mRefreshLayout.finishLoadMore(true);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                // If page 3 fails, page drops back to 2, so the next pull asks for 3 again; page 1
                // is never lowered.
                if (page > 1) page--;
                mRefreshLayout.finishLoadMore(false);
                if (!TextUtils.isEmpty(msg)) ToastUtils.showCenter(msg);
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                if (page > 1) page--;
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    private void likeComment(int position, CommunityReplyRes.DataBean.CommentsBean item) {
        // A reply already liked is stopped here with a toast, without a request.
        if (item.getHasLike() == 1) {
            ToastUtils.showCenter("您已点赞!");
            return;
        }
        Api.requestCommunityLikeComment(item.getId(), new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue rt) {
                if (isViewDestroyed) return;
                if (rt != null && rt.getCode() == ResConst.RES_CODE_SUCCESS) {
                    // Updated in place and redrawn by position instead of reloaded; position is
                    // the row the binder reported at click time.
                    item.setHasLike(1);
                    item.setLikeNum(item.getLikeNum() + 1);
                    mAdapter.notifyItemChanged(position);
                } else if (rt != null) {
                    ToastUtils.showCenter(rt.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                ToastUtils.showCenter(msg);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * @param parentId the comment or reply answered
     */
    private void showInput(int parentId, String hint) {
        // Answering needs a login, the same gate used for likes.
        if (!LoginService.isAutoLogin()) {
            LoginPwdActivity.enterLogin(getContext());
            return;
        }
        CommunityInfoInputDialog inputDialog = new CommunityInfoInputDialog(requireContext(), hint);
        inputDialog.setInputListener(s -> sendReply(parentId, s));
        inputDialog.show();
    }

    private void sendReply(int parentId, String content) {
        // The post id always comes from the top comment; parentId picks the comment or reply being
        // answered.
        Api.requestCommunityReply(parentId, mComment.getPostId(), content, new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue rt) {
                if (isViewDestroyed) return;
                // The count is bumped locally rather than read back, so the title can drift from
                // the server's count.
                mComment.setReplyNum(mComment.getReplyNum() + 1);
                setTitle(mComment.getReplyNum());
                // Back to page 1 with no-more cleared, so the new reply appears and load-more
                // works again after an earlier empty page.
                page = 1;
                mRefreshLayout.setNoMoreData(false);
                requestReplyList();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                ToastUtils.showCenter(msg);
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Set before super so callbacks that arrive while the view is torn down already skip UI
        // work.
        isViewDestroyed = true;
        super.onDestroyView();
    }
}
