/*
 * Loads one post by its id and shows its body, images and comments, then lets the user comment on
 * the post or answer a comment. getDetail fetches the post and showDetail renders it, refilling
 * the comment list the adapter holds. parentId is state shared between tapping a comment and
 * sendComment, and a successful send resets it and reloads the whole post. Pull to refresh is the
 * only way the list changes besides sending.
 */
package com.sysanix.live.find.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.find.adapter.FindDetailRVAdapter;
import com.sysanix.live.find.adapter.FindImgRVAdapter;
import com.sysanix.live.find.adapter.MoreCommentRVAdapter;
import com.sysanix.live.find.entity.FindDetailRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现 帖子详情: the post, its comments with up to two replies each (all replies in a bottom
 * sheet), and a comment bar; tapping a comment answers it. Opened with the int extra "postId".
 */
public class FindDetailActivity extends BaseSupportActivity {

    /**
     * 0 when the extra is missing; it is sent to the server as is.
     */
    private int postId;
    /**
     * 0 comments the post; otherwise the id of the comment answered.
     */
    private int parentId;
    /**
     * Replaced on every successful load; read only by showDetail.
     */
    private FindDetailRes.DataBean detail;
    /**
     * The same list instance is given to the adapter, so it is always cleared and refilled in
     * place, never reassigned.
     */
    private final List<FindDetailRes.DataBean.CommentListBean> commentList = new ArrayList<>();
    private FindDetailRVAdapter commentAdapter;

    private RefreshLayout mRefreshLayout;
    private EditText etComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        postId = getIntent().getIntExtra("postId", 0);
        initTitle();

        etComment = findViewById(R.id.content);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // The server sends all comments at once, so only refresh is used, and it reloads the whole
        // post.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getDetail());

        RecyclerView recyclerComment = findViewById(R.id.recycler_view_comment);
        recyclerComment.setLayoutManager(new LinearLayoutManager(this));
        // Lets the comment list scroll along with its parent instead of on its own.
        recyclerComment.setNestedScrollingEnabled(false);
        commentAdapter = new FindDetailRVAdapter(this, commentList);
        commentAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FindDetailRes.DataBean.CommentListBean bean = commentList.get(position);
                // Stays set until a comment is sent successfully; tapping another comment just
                // switches the target.
                parentId = bean.getId();
                etComment.setHint("回复 " + bean.getNickName());
                etComment.requestFocus();
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
        commentAdapter.setOnMoreCommentListener(this::showMoreComment);
        recyclerComment.setAdapter(commentAdapter);

        findViewById(R.id.submit).setOnClickListener(v -> sendComment());
        getDetail();
    }

    private void initTitle() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftIcon(R.drawable.login_back);
        titleBar.setTitle("详情");
        titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 18F);
        titleBar.setTitleColor(getResources().getColor(R.color.text_color_title_community_info));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        // HttpUtils calls back off the UI thread, so all parsing and view work is moved onto it.
        new HttpUtils().get(HttpConst.ADDRESS_FIND_DETAIL, map, result -> runOnUiThread(() -> {
            // Stopped first so the spinner ends on every outcome, including a parse error.
            mRefreshLayout.finishRefresh();
            try {
                FindDetailRes res = JSON.parseObject(result, FindDetailRes.class);
                if (res == null || res.getCode() != ResConst.RES_CODE_SUCCESS || res.getData() == null) {
                    // A null parse gets a generic busy message; a server failure shows the
                    // server's message.
                    toast(res == null ? "系统繁忙,请稍后重试" : res.getMessage());
                    return;
                }
                detail = res.getData();
                showDetail();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    private void showDetail() {
        ImageUtils.loadCircle(this, detail.getUserImg(), R.drawable.team_unloaded_picture, (ImageView) findViewById(R.id.headImg));
        ((TextView) findViewById(R.id.name)).setText(detail.getUserName());
        ((TextView) findViewById(R.id.time)).setText(detail.getCreateTime());
        ((TextView) findViewById(R.id.title)).setText(detail.getTitle());
        ((TextView) findViewById(R.id.desc)).setText(detail.getContent());
        ((TextView) findViewById(R.id.like)).setText(String.valueOf(detail.getLikeNum()));
        ((TextView) findViewById(R.id.comment)).setText(String.valueOf(detail.getCommentNum()));
        RecyclerView recyclerImg = findViewById(R.id.recycler_view_img);
        // Three columns, so 5 images fill two rows; a null or empty list hides the grid.
        if (detail.getImageList() != null && detail.getImageList().size() != 0) {
            recyclerImg.setVisibility(View.VISIBLE);
            recyclerImg.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerImg.setAdapter(new FindImgRVAdapter(this, detail.getImageList()));
        } else {
            recyclerImg.setVisibility(View.GONE);
        }
        commentList.clear();
        if (detail.getCommentList() != null) {
            commentList.addAll(detail.getCommentList());
        }
        commentAdapter.notifyDataSetChanged();
        // The empty-state view follows the list size after each reload.
        findViewById(R.id.noData).setVisibility(commentList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * All replies of one comment in a bottom sheet.
     */
    private void showMoreComment(int position) {
        FindDetailRes.DataBean.CommentListBean bean = commentList.get(position);
        // A comment without a child list opens nothing.
        if (bean.getChildList() == null) return;
        // A new list and sheet are built on every tap; nothing is reused.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MoreCommentRVAdapter(this, bean.getChildList()));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(recyclerView);
        dialog.show();
    }

    private void sendComment() {
        String content = etComment.getText().toString().trim();
        // Trimmed first, so whitespace-only input is rejected like empty input.
        if (TextUtils.isEmpty(content)) {
            toastCenter("请输入您要发送的内容");
            return;
        }
        JSONObject req = new JSONObject();
        req.put("postId", postId);
        req.put("content", content);
        // parentId is left out when it is 0, so the comment goes to the post itself.
        if (parentId != 0) {
            req.put("parentId", parentId);
        }
        new HttpUtils().post(HttpConst.ADDRESS_FIND_COMMENT, req.toJSONString(), res -> runOnUiThread(() -> {
            try {
                ResTrue rt = JSON.parseObject(res, ResTrue.class);
                if (rt.getCode() == ResConst.RES_CODE_SUCCESS) {
                    toast("评论成功");
                    etComment.setText("");
                    etComment.setHint("写评论...");
                    // Back to commenting on the post, then the whole detail is reloaded to show
                    // the new comment.
                    parentId = 0;
                    getDetail();
                } else {
                    toast(rt.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }
}
