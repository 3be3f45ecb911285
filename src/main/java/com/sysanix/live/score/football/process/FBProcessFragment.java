/*
 * Shows the football matches for one date. The date comes from the EXTRA_TYPE argument given to
 * getInstance. The lists, adapter, refresh layout and state layout come from
 * BaseRecyclerViewFragment. The first lazy load shows the loading state, writes the date to
 * SelectConst.REQ_DATE and fetches. Later resumes fetch again only when the list is empty or
 * SelectConst.TO_SELECT is set; otherwise they redraw the current list. getData fetches through
 * FootballService, applies attention state, replaces matchs on the UI thread and scrolls to the
 * top. The state layout then shows either the content with its date title or an empty message.
 */
package com.sysanix.live.score.football.process;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.football.adapter.ProcessViewBinder;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.main.FootballMainFragment;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class FBProcessFragment extends BaseRecyclerViewFragment implements ProcessViewBinder.OnViewBinderInterface {

    @BindView(R.id.btn_gif_refresh)
    GifImageView btnGifRefresh;
    @BindView(R.id.date)
    TextView date;

    private String mDate;
    /**
     * The same list instance is bound to mAdapter in initViews and is only cleared and refilled
     * afterwards.
     */
    private List<ResultsRes.DataBean.ResultBean> matchs = new ArrayList<>();

    public static Fragment getInstance(String signature){
        FBProcessFragment fragment = new FBProcessFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_TYPE", signature);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The EXTRA_TYPE argument holds the date signature passed to getInstance.
            mDate = getArguments().getString("EXTRA_TYPE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_football_result_child;
    }

    @Override
    protected void loadMore() {
        // Load-more is disabled in initViews; this only ends the load-more animation if it is
        // triggered.
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        getData();
        // Ends the refresh animation at once, before the request returns; refreshComplete ends it
        // again when the callback finishes.
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        // The loading state stays on screen until setListviewVisibility replaces it with content
        // or the empty message.
        mStateLayout.showLoading();
        initSetting();
        getData();
    }

    @Override
    protected void onSecondResume() {
        initSetting();
        // A refetch happens when nothing is loaded yet or TO_SELECT is set; otherwise the existing
        // rows are redrawn and shown.
        if(Utils.isEmpty(matchs) || SelectConst.TO_SELECT){
            getData();
        } else {
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    private void initSetting() {
        // Every load or resume points the shared request date at this page's date.
        SelectConst.REQ_DATE = mDate;
    }

    /**
     * 设置标题，日期
     */
    private void setTitleDate(boolean isShow){
        if(isShow){
            // The date text comes from DateUtils.format applied to mDate.
            date.setText(DateUtils.format(mDate));
            date.setVisibility(View.VISIBLE);
        } else {
            date.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Load-more is turned off, so only pull-to-refresh triggers a reload.
        mRefreshLayout.setEnableLoadMore(false);

        // The binder is registered before the items are set, so rows of ResultBean type can be
        // bound.
        mAdapter.register(ResultsRes.DataBean.ResultBean.class, new ProcessViewBinder(this));
        mAdapter.setItems(matchs);
    }

    private void showGifRefresh() {
        if(getActivity() == null){
            return;
        }
        btnGifRefresh.setImageResource(R.mipmap.gif_refresh_btn);
        getData();
    }

    @OnClick(R.id.btn_gif_refresh)
    public void onViewClicked() {
        // Keeps the refresh button drawn above the list before the reload starts.
        btnGifRefresh.bringToFront();
        showGifRefresh();
    }

    /**
     * 获取赛果数据
     */
    private void getData(){

        FootballService service = new FootballService();
        service.getResults(1, mDate, res -> {
            try {
                // If the view is gone, this returns before the visibility update and
                // refreshComplete, so neither runs.
                if (isViewDestroyed){
                    return;
                }
                // A null response throws and is caught; the list then keeps whatever it held
                // before. The adapter's list itself is changed on the UI thread only.
                List<ResultsRes.DataBean.ResultBean> result = new ArrayList<>(res.getData().getResult());
                AttentionService.nativeAttemtionRefreshToList(result);

                if(getActivity() == null){
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    matchs.clear();
                    matchs.addAll(result);
                    mAdapter.notifyDataSetChanged();
                    // Each successful load scrolls back to the first row.
                    mRecyclerView.scrollToPosition(0);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runnable is posted after the one that refills the list, from the same thread,
            // so it runs second and sees the new contents.
            setListviewVisibility();
            refreshComplete();
        });
    }

    /**
     * 设置Listview可见(有数据),不可见(无数据)
     */
    private void setListviewVisibility(){
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Any row shows the content and the date title; an empty list shows the empty message
            // and hides the title.
            if(matchs.size() != 0){
                mStateLayout.showContent();
                setTitleDate(true);
            } else {
                mStateLayout.showEmpty(0, "没有相关比赛哦~");
                setTitleDate(false);
            }
        });
    }

    /**
     * 刷新完成
     */
    private void refreshComplete(){
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void onItemClick(ResultsRes.DataBean.ResultBean bean) {
        // Opens the detail screen with the match id and the constant 1 as the second argument.
        MatchDetailActivity.enterMatchDetailActivity(getActivity(), bean.getId(), 1, null);
    }

    @Override
    public void onRefreshAttentionCount() {
        // The grandparent must be a FootballMainFragment; it is cast without a null check.
        FootballMainFragment fragment = (FootballMainFragment)getParentFragment().getParentFragment();
        fragment.refreshAttentionCount();
    }

}
