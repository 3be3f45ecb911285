/*
 * Shows a feed of posts in a RecyclerView, fetched by channel id, with pull-to-refresh, a post
 * button that needs login, and per-post like and report actions. onCreateView styles the title bar
 * by the fromActivity flag, then init wires views and listeners before the first getList, since
 * the response handler uses the refresh layout and the list view. Each network callback is moved
 * onto the UI thread and reads or edits postList, which backs the adapter item for item. The
 * binder calls back through the OnFindInterface methods with a post or its adapter position, and
 * those drive the detail, like and report requests.
 */
package com.sysanix.live.find.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.BaseSupportFragment;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.FindPopup;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.find.activity.FindDetailActivity;
import com.sysanix.live.find.activity.PostActivity;
import com.sysanix.live.find.adapter.FindViewBinder;
import com.sysanix.live.find.constant.ReportConst;
import com.sysanix.live.find.entity.FindListRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.AppUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class FindFragment extends BaseSupportFragment implements FindViewBinder.OnFindInterface {
    private View view;
    private RecyclerView recycler_view_find;
    private RelativeLayout layout_title;
    private RefreshLayout mRefreshLayout;
    private MultiTypeAdapter adapter;
    /**
     * Current feed; the adapter shows this same list, so any removal or like count changed here
     * must be followed by a matching notify call.
     */
    private List<FindListRes.DataBean> postList;
    /**
     * True styles the page for its own activity with a back button; false styles it for embedding
     * under the main screen's status bar.
     */
    boolean fromActivity = true;

    /**
     * Creates the fragment with an empty argument bundle and the given title style flag.
     */
    public static FindFragment newInstance(boolean fromActivity) {
        Bundle bundle = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(bundle);
        fragment.fromActivity = fromActivity;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_find_main, container, false);
        layout_title = view.findViewById(R.id.layout_title);
        // Styling errors are printed and swallowed, so init below still runs.
        try {
            if (fromActivity) {
                MyStatusBarUtils.setDarkMode(getActivity());
                initStatusBarHeight_RelativeLayout(view, R.id.layout_title);
                ((TextView) view.findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.colorPrimaryTextDark));
                layout_title.setBackgroundColor(getResources().getColor(R.color.white));
                view.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            } else {
                // Pads the title bar by the status bar height so its content sits below a status
                // bar drawn over it.
                layout_title.setPadding(0, AppUtil.getStatusBarHeight(MyApp.getContext()), 0, 0);
                ((TextView) view.findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));
                layout_title.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view.findViewById(R.id.btn_back).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Views and the refresh listener must exist before getList, because its result handler uses
     * mRefreshLayout and recycler_view_find.
     */
    private void init() {
        initView();
        initRefreshLayout();
        initListener();
        getList();
    }

    private void initView() {
        recycler_view_find = view.findViewById(R.id.recycler_view_find);
        LayoutUtil.setLinearLayoutVertical(recycler_view_find);
    }

    private void initListener() {
        view.findViewById(R.id.find_addBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs a logged-in user; otherwise the login screen opens for a result
                // with request code 0.
                if (LoginService.isAutoLogin()) {
                    startActivity(new Intent(getActivity(), PostActivity.class));
                } else {
                    toLogin();
                }
            }
        });
    }

    private void toLogin() {
        startActivityForResult(new Intent(getActivity(), LoginPwdActivity.class), 0);
    }

    private void initRefreshLayout() {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            headerRefresh();
        });
    }

    private void headerRefresh() {
        getList();
    }

    /**
     * Fetches the whole feed for the app's channel; the first load and every pull-to-refresh both
     * go through here.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", AppUtil.getChannelId());
        new HttpUtils().get(HttpConst.ADDRESS_FIND_LIST, map, result -> {
            getListResult(result);
        });
    }

    private void getListResult(String result) {
        // A detached fragment has no activity, so a late response is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                // Stops the refresh spinner before parsing so it ends even if the response fails
                // to parse.
                mRefreshLayout.finishRefresh();
                FindListRes response = JSON.parseObject(result, FindListRes.class);
                List<FindListRes.DataBean> data = response.getData();
                // A response without data keeps the previous list and empty state unchanged.
                if (data == null) return;
                postList = data;
                // Each load builds a fresh adapter with the binder, replacing the old one rather
                // than updating it.
                adapter = new MultiTypeAdapter();
                adapter.register(FindListRes.DataBean.class, new FindViewBinder(this));
                recycler_view_find.setAdapter(adapter);
                adapter.setItems(postList);
                adapter.notifyDataSetChanged();
                // An empty list hides the RecyclerView and shows the no-data view.
                if (postList == null || postList.size() == 0) {
                    setNoData(true);
                } else {
                    setNoData(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setNoData(boolean b) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                if (b) {
                    recycler_view_find.setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.text)).setText("暂无数据");
                    view.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                } else {
                    recycler_view_find.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.noData).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    int[] location = new int[2];

    /**
     * Opens the post's menu anchored to the tapped view, shifted 15dp left and 153dp up and
     * aligned to the end; each choice dismisses the popup and reports the post with the matching
     * ReportConst type.
     */
    private void showItemMenu(View inflate, int position) {
        inflate.getLocationOnScreen(location);
        FindPopup popup = new FindPopup(getActivity());
        popup.setOnClickListener(new FindPopup.OnClickListener() {
            @Override
            public void onLoseInteresting() {
                popup.dismiss();
                toReport(position, ReportConst.NO_INTEREST);
            }

            @Override
            public void onBlackList() {
                popup.dismiss();
                toReport(position, ReportConst.BLACKLIST);
            }

            @Override
            public void onReport() {
                popup.dismiss();
                toReport(position, ReportConst.REPORT);
            }
        });
        popup.showAsDropDown(inflate, -AppUtil.dp2px(getActivity(), 15), -AppUtil.dp2px(getActivity(), 153), Gravity.END);
    }

    /**
     * position is the adapter position from the binder and indexes postList directly, because the
     * adapter shows that same list.
     */
    private void toLike(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postList.get(position).getId());
        new HttpUtils().get(HttpConst.ADDRESS_FIND_LIKE, map, result -> {
            likeResult(result, position);
        });
    }

    private void likeResult(String result, int position) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                ResTrue response = JSON.parseObject(result, ResTrue.class);
                if (response.getCode() == ResConst.RES_CODE_SUCCESS) {
                    ViseLog.i("点赞成功");
                    // Counts the like locally instead of reloading, so 4 becomes 5, then rebinds
                    // only that row with the REFRESH_LIKE payload.
                    postList.get(position).setLikeNum(postList.get(position).getLikeNum() + 1);
                    adapter.notifyItemChanged(position, FindViewBinder.REFRESH_LIKE);
                } else {
                    toast(response.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends the post id, the ReportConst type (1, 2 or 3) and the post author's user id as source.
     */
    private void toReport(int position, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postList.get(position).getId());
        map.put("reportType", type);
        map.put("source", postList.get(position).getUserId());
        new HttpUtils().get(HttpConst.ADDRESS_FIND_REPORT, map, result -> {
            toReportResult(result, position, type);
        });
    }

    private void toReportResult(String result, int position, int type) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                ResTrue response = JSON.parseObject(result, ResTrue.class);
                if (response.getCode() == ResConst.RES_CODE_SUCCESS) {
                    // All three types remove the post from the feed on success; only the toast
                    // text differs.
                    if (type == ReportConst.NO_INTEREST) {
                        toast("设置成功");
                    } else if (type == ReportConst.REPORT) {
                        toast("举报成功");
                    } else if (type == ReportConst.BLACKLIST) {
                        toast("已加入黑名单");
                    }
                    // Removing from postList before notifying keeps the adapter's count in step;
                    // with 5 posts and position 1 the size becomes 4 and the range call below
                    // rebinds rows 1 to 3, so their binder callbacks carry the new positions.
                    postList.remove(position);
                    adapter.notifyItemRemoved(position);
                    // 刷新后续条目的位置
                    adapter.notifyItemRangeChanged(position, postList.size() - position);
                } else {
                    toast(response.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Opens the detail screen with the post id as the postId extra.
     */
    private void toDetail(FindListRes.DataBean bean) {
        Intent intent = new Intent(getActivity(), FindDetailActivity.class);
        intent.putExtra("postId", bean.getId());
        startActivity(intent);
    }

    @Override
    public void onItemClick(FindListRes.DataBean bean) {
        toDetail(bean);
    }

    /**
     * Tapping the comment control opens the same detail screen as tapping the post.
     */
    @Override
    public void onComment(FindListRes.DataBean bean) {
        toDetail(bean);
    }

    @Override
    public void onLike(int position) {
        toLike(position);
    }

    @Override
    public void onMenu(View v, int position) {
        showItemMenu(v, position);
    }
}
