/*
 * Shows football results for a single date. The date comes in through the arguments and is written
 * into the shared SelectConst.REQ_DATE each time the page is shown. Loading, pull-to-refresh and
 * the refresh button all go through getData, which asks FootballService for results of type -1.
 * The reply replaces, on the UI thread, the list the adapter holds. Whether that list is empty
 * then decides between the content view with a date title and an empty state. Tapping a row opens
 * match details.
 */
package com.sysanix.live.score.football.results;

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
import com.sysanix.live.score.football.adapter.ResultViewBinder;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Desc : 足球赛果
 */
public class FBResultFragment extends BaseRecyclerViewFragment implements ResultViewBinder.OnViewBinderInterface {

    @BindView(R.id.btn_gif_refresh)
    GifImageView btnGifRefresh;
    @BindView(R.id.date)
    TextView date;

    private String mDate;
    /**
     * This is the same list handed to the adapter in initViews, so it is changed in place and the
     * adapter is notified; assigning a new list would leave the adapter showing the old one.
     */
    private List<ResultsRes.DataBean.ResultBean> matchs = new ArrayList<>();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FBResultFragment.
     */
    public static Fragment getInstance(String date) {
        FBResultFragment fragment = new FBResultFragment();
        Bundle args = new Bundle();
        // The date is stored under "EXTRA_TYPE" and read back under the same key in onCreate.
        args.putString("EXTRA_TYPE", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_football_result_child;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDate = getArguments().getString("EXTRA_TYPE");
        }
    }


    @Override
    protected void loadMore() {
        // Load-more is turned off in initViews, so this only closes the footer state.
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        getData();
        // The refresh indicator is closed at once while getData runs asynchronously;
        // refreshComplete closes it again when the reply arrives.
        mRefreshLayout.finishRefresh(true);
    }


    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        // The loading state stays up until setListviewVisibility swaps in content or the empty
        // view after the first reply.
        mStateLayout.showLoading();
        initSetting();
        getData();
    }

    @Override
    protected void onSecondResume() {
        initSetting();
        //初始化数据
        if (Utils.isEmpty(matchs) || SelectConst.TO_SELECT) {
            getData();
        } else {
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    /**
     * 初始化配置
     */
    private void initSetting() {
        // REQ_DATE is static and shared, so each result page writes its own date when shown, and
        // the last page shown wins.
        SelectConst.REQ_DATE = mDate;
    }


    /**
     * 设置标题
     */
    private void setTitleDate(boolean isVisible) {
        if (isVisible) {
            // The title shows DateUtils.format of the date string from the arguments.
            date.setText(DateUtils.format(mDate));
            date.setVisibility(View.VISIBLE);
        } else {
            date.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Results come in one request per date, so paging is disabled.
        mRefreshLayout.setEnableLoadMore(false);

        // The binder is registered for ResultBean before the shared list is attached, so each row
        // of that type is drawn by ResultViewBinder with this fragment receiving clicks.
        mAdapter.register(ResultsRes.DataBean.ResultBean.class, new ResultViewBinder(this));
        mAdapter.setItems(matchs);
    }


    /**
     * 刷新按钮
     */
    private void showGifRefresh() {
        if (getActivity() == null) {
            return;
        }
        // The button's image is set to the refresh GIF before a new fetch starts.
        btnGifRefresh.setImageResource(R.mipmap.gif_refresh_btn);
        getData();
    }

    @OnClick(R.id.btn_gif_refresh)
    public void onViewClicked() {
        // Raised above its siblings so the button stays visible and clickable.
        btnGifRefresh.bringToFront();
        showGifRefresh();
    }


    /**
     * 获取赛果数据
     */
    private void getData() {
        // Type -1 together with this page's date; getResults adds matchType from the selection
        // options when SelectConst.TO_SELECT is set.
        new FootballService().getResults(-1, mDate, res -> {
            try {
                // 防止回退时异常
                if (isViewDestroyed) {
                    // Returning here also skips the state and refresh updates below, since they
                    // touch views that no longer exist.
                    return;
                }


                // A null reply or missing data throws in here and is caught, leaving the list
                // unchanged, and the state views are still updated below. The adapter's list
                // itself is changed on the UI thread only.
                List<ResultsRes.DataBean.ResultBean> result = new ArrayList<>(res.getData().getResult());

                // 页面已脱离Activity
                if (getActivity() == null) {
                    // Without an activity there is no UI thread to post to, so the list and the
                    // state views are left as they are.
                    return;
                }

                // 通知刷新界面
                getActivity().runOnUiThread(() -> {
                    // Clearing and refilling happen inside one runnable, so the adapter never
                    // draws a half-filled list.
                    matchs.clear();
                    matchs.addAll(result);
                    mAdapter.notifyDataSetChanged();
                    // After a refill the list jumps back to its first row.
                    mRecyclerView.scrollToPosition(0);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 设置列表可见性
            setListviewVisibility();
            // 结束刷新
            refreshComplete();
        });
    }


    /**
     * 设置可见性
     */
    private void setListviewVisibility() {
        // Posted after the refill runnable, so on the UI thread it runs second and sees the new
        // list size; for example, 0 results lead to the empty view with the title hidden.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (matchs.size() != 0) {
                    mStateLayout.showContent();
                    setTitleDate(true);
                } else {
                    // The empty view gets 0 and a fixed message.
                    mStateLayout.showEmpty(0, "没有相关比赛哦~");
                    setTitleDate(false);
                }
            });
        }
    }


    private void refreshComplete() {
        // Called for every reply that reaches the end of the callback, including failed ones, so
        // the refresh indicator does not stay spinning.
        mRefreshLayout.finishRefresh(true);
    }


    @Override
    public void onItemClick(ResultsRes.DataBean.ResultBean item) {
        // Opens details with the row's id, the fixed value 1 and null as the last argument.
        MatchDetailActivity.enterMatchDetailActivity(getActivity(), item.getId(), 1, null);
    }


}
