/*
 * Shows one day's basketball results in a pull-to-refresh list with a date header and a GIF
 * refresh button. The first lazy load shows loading and fetches. Later resumes fetch again only
 * when the list is empty or BBSelectConst.TO_SELECT is set; otherwise they just redraw the current
 * items. Each response ends in initData, which on the UI thread refills the matchs list the
 * adapter was given in initViews and then switches between the list and the empty state.
 */
package com.sysanix.live.score.basketball.result.fragment;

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
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.result.adapter.BBResultViewBinder;
import com.sysanix.live.score.basketball.result.entity.BBResultRes;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 赛事结果
 */
public class BBResultFragment extends BaseRecyclerViewFragment implements BBResultViewBinder.OnViewBinderInterface {

    @BindView(R.id.btn_gif_refresh)
    GifImageView btnGifRefresh;
    @BindView(R.id.date)
    TextView date;

    private String mDate;//日期
    /**
     * Backing list for the adapter; initData only clears and refills it, so the adapter's
     * reference stays valid.
     */
    private List<BBImdlEntity> matchs= new ArrayList<>();

    public static Fragment getInstance(String date) {
        BBResultFragment fragment = new BBResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TYPE", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDate = getArguments().getString("EXTRA_TYPE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_football_result_child;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.register(BBImdlEntity.class, new BBResultViewBinder(this));
        mAdapter.setItems(matchs);
    }


    @Override
    protected void loadMore() {
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        // The indicator is closed right after the request starts, before initData runs.
        getData();
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
    }

    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
        // First visible load: set the shared request date before fetching, so it matches this
        // fragment's day.
        initSetting();//初始化设置参数
        getData();
    }

    @Override
    protected void onSecondResume() {
        initSetting();//初始化设置参数
        // Example: with TO_SELECT true the list is fetched again even if it holds items; with
        // items and the flag false, only the existing entities are redrawn.
        if (Utils.isEmpty(matchs) || BBSelectConst.TO_SELECT) {//刷新当前列表,主要为赛事状态的显示
            getData();
        } else {//刷新关注
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    /**
     * 初始化设置参数
     */
    private void initSetting() {
        // Static shared field: the last fragment to load or resume sets the date that is read from
        // it.
        BBSelectConst.REQ_DATE=mDate;
    }

    private void setTitleDate(boolean flag) {
        if (flag) {
            String formatDate = DateUtils.format(mDate);
            date.setText(formatDate);
            date.setVisibility(View.VISIBLE);
        } else {
            date.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_gif_refresh})
    public void onViewClicked() {
        btnGifRefresh.bringToFront();
        showGifRefresh();
    }

    private void showGifRefresh() {
        if (getActivity() == null) {
            return;
        }
        btnGifRefresh.setImageResource(R.mipmap.gif_refresh_btn);
        getData();
    }


    private void getData() {
        // Every response, including null, is handed to initData.
        new BasketballService().getResults(ScoreConst.REQ_TYPE_RESULT,mDate,res -> initData(res));
    }

    public void initData(BBResultRes res) {
        // isViewDestroyed comes from the base class; a response arriving after the view is gone is
        // ignored, so the bound views are not touched.
        if (isViewDestroyed) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                if (matchs.size() != 0){
                    matchs.clear();
                }
                // A null response or missing data leaves the list empty, which then shows the
                // empty message.
                if (res != null && res.getData() != null && res.getData().getResult() != null) {
                    matchs.addAll(res.getData().getResult());
                }
                mAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Placed outside the try so the state layout and header still update when the redraw
            // throws.
            setListviewVisibility();
        });
    }

    private void setListviewVisibility(){
        if (getActivity()!=null){
            getActivity().runOnUiThread(() -> {
                if (matchs.size() != 0) {
                    mStateLayout.showContent();
                    setTitleDate(true);
                } else {
                    mStateLayout.showEmpty(0, "没有相关比赛哦~");
                    setTitleDate(false);
                }
            });
        }
    }

    @Override
    public void onItemClick(BBImdlEntity entity) {
        // The id is unboxed with intValue, so the entity's id must be non-null.
        MatchDetailActivity.enterMatchDetailActivity(getActivity(),entity.getId().intValue(),2,null);
    }
}
