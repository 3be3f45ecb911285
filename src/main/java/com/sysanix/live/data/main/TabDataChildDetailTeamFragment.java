/*
 * Shows team statistics for one league and season in a list, with a column of twelve stat titles
 * that choose which statistic is requested. The league and starting season come from a JSON bean
 * in the arguments. On each load the season is synced from the parent TabDataChildFragment, or
 * from a TabDataMainActivity host, before initData rebuilds the titles and calls getDetail. A
 * YearReceiver registered on the activity passes season changes to reFreshByYear, and a title
 * click sets stateType and fetches again. onPause removes the receiver, and onLazyLoad and
 * onSecondResume register it again.
 */
package com.sysanix.live.data.main;

import com.sysanix.live.data.select.main.TabDataMainActivity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.util.RecycleViewUtil;
import com.sysanix.live.data.adapter.DataPlayerTitleViewBinder;
import com.sysanix.live.data.adapter.DataTeamDetailViewBinder;
import com.sysanix.live.data.entity.DataPlayerTitleBean;
import com.sysanix.live.data.entity.TeamRes;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.score.hot.entity.HotTitleRes;
import com.sysanix.live.socket.util.YearReceiver;
import com.sysanix.live.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 球队分页
 *
 */
public class TabDataChildDetailTeamFragment extends BaseRecyclerViewFragment implements DataPlayerTitleViewBinder.OnViewBinderInterface, YearReceiver.OnYearSelectedListener {

    @BindView(R.id.recycler_view_title)
    RecyclerView recyclerViewTitle;

    /**
     * Adapter for the title column; its item list is titleBeanList itself, so that list is
     * refilled in place and never replaced.
     */
    private MultiTypeAdapter adapter_title = new MultiTypeAdapter();
    private List<DataPlayerTitleBean> titleBeanList = new ArrayList<>();

    /**
     * Season sent with each request; starts from the bean and is overwritten by the parent's
     * season, by reFreshByYear, or by a year callback.
     */
    private int curSeasonId;

    private int stateType;//当前选中统计项的ID

    /**
     * Parsed in onCreate; gives the league id for every request, so getDetail needs the arguments
     * to have held a bean.
     */
    private HotTitleRes.DataBean hotBean;

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;

    int parentCurSeasonId;//父FRAGMENT赛季ID

    /**
     * Non-null only while registered; initBroadcast and deleteBroadcast keep at most one
     * registration at a time.
     */
    private YearReceiver yearReceiver;

    /**
     * Stores the bean as a JSON string under EXTRA_BEAN, which onCreate parses into a separate
     * object.
     */
    public static androidx.fragment.app.Fragment getInstance(HotTitleRes.DataBean bean) {
        androidx.fragment.app.Fragment fragment = new TabDataChildDetailTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_BEAN", JSON.toJSONString(bean));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_tab_data_child_detail_team;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no bean in the arguments, hotBean stays null and curSeasonId stays 0.
            hotBean = JSON.parseObject(getArguments().getString("EXTRA_BEAN"), HotTitleRes.DataBean.class);
            if (hotBean != null) {
                curSeasonId = hotBean.getCurSeasonId();
            }
        }
    }


    @Override
    protected void loadMore() {
        // There is no paging: load-more ends at once as successful.
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        // The refresh indicator ends as soon as the request starts, not when the response arrives.
        getDetail();
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        initBroadcast();
        mStateLayout.showLoading();
        // The return value is ignored here; the call copies the parent's season into curSeasonId
        // before initData uses it.
        checkSameParentCurSeasonId();
        initData();
    }

    /**
     * Returns true when the own season already equals the parent's, otherwise adopts the parent's
     * and returns false. Example: own 10, parent 12 gives curSeasonId 12 and false. With no parent
     * fragment and no TabDataMainActivity host, the parent value is the own value, so the result
     * is true.
     */
    private boolean checkSameParentCurSeasonId() {
        if (getParentFragment() != null) {
            // The cast takes any parent fragment to be a TabDataChildFragment; another parent type
            // throws ClassCastException.
            parentCurSeasonId = ((TabDataChildFragment) getParentFragment()).getCurSeasonId();
        } else {
            // 赛事详情页（TabDataMainActivity）里由 Activity 保存当前赛季
            parentCurSeasonId = getActivity() instanceof TabDataMainActivity ? ((TabDataMainActivity) getActivity()).getCurSeasonId() : curSeasonId;
        }

        if (curSeasonId != parentCurSeasonId) {
            curSeasonId = parentCurSeasonId;
            return false;
        }
        return true;
    }


    @Override
    protected void onSecondResume() {
        initBroadcast();
        // Reloads when either list is empty or the season differs. Because || stops at the first
        // true operand, the season check and its sync run only when both lists already hold items.
        // Otherwise cached rows are redrawn with no request.
        if (Utils.isEmpty(mItems) || Utils.isEmpty(titleBeanList) || !checkSameParentCurSeasonId()) {
            initData();
        } else {
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    /**
     * 更新选择赛季
     *
     * @param seasonId
     */
    public void reFreshByYear(int seasonId) {
        curSeasonId = seasonId;
        initData();
    }

    private void initData() {
        // Back to the first statistic, id 1, which getTitleList marks selected, and to position 0.
        stateType = 1;
        titlePosition = 0;
        getTitleList();
        getDetail();
    }

    private void getTitleList() {
        List<DataPlayerTitleBean> DataTitleList_temp = new ArrayList<>();
        // Ids run 1 to 12, one per case, and each id is the stateType sent when that title is
        // chosen.
        for (int i = 1; i < 13; i++) {
            DataPlayerTitleBean bean = new DataPlayerTitleBean();
            bean.setId(i);
            switch (i) {
                case 1:
                    bean.setTitle("进球");
                    break;
                case 2:
                    bean.setTitle("点球");
                    break;
                case 3:
                    bean.setTitle("失球");
                    break;
                case 4:
                    bean.setTitle("射门");
                    break;
                case 5:
                    bean.setTitle("射正");
                    break;
                case 6:
                    bean.setTitle("助攻");
                    break;
                case 7:
                    bean.setTitle("成功传球");
                    break;
                case 8:
                    bean.setTitle("拦截");
                    break;
                case 9:
                    bean.setTitle("抢断");
                    break;
                case 10:
                    bean.setTitle("犯规");
                    break;
                case 11:
                    bean.setTitle("红牌");
                    break;
                case 12:
                    bean.setTitle("黄牌");
                    break;

            }
            // Only the first title starts selected, matching stateType 1 from initData.
            if (i == 1) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
            DataTitleList_temp.add(bean);
        }
        // clear plus addAll keeps the list object the title adapter holds.
        titleBeanList.clear();
        titleBeanList.addAll(DataTitleList_temp);
        adapter_title.notifyDataSetChanged();
    }


    private void getDetail() {
        ViseLog.i("赛季ID TEAM " + curSeasonId);
        // Sends league, season and the selected stat id. Each callback returns early once the view
        // is destroyed, so no view is touched after teardown.
        Api.requestTeam(hotBean.getLeagueId(), curSeasonId, stateType, new RequestCallback<TeamRes>() {
            @Override
            public void onSucceed(TeamRes result) {
                if (isViewDestroyed) return;
                if (result != null && result.getData() != null) {
                    mItems.clear();
                    if (result.getData().size() == 0) {
                        mStateLayout.showEmpty();
                    } else {
                        // Only the first row is tagged with titlePosition through setType.
                        result.getData().get(0).setType(titlePosition);
                        mItems.addAll(result.getData());
                        mStateLayout.showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A null result or null data shows the error view; its retry runs onLazyLoad,
                    // which registers the receiver, shows loading, syncs the season and reloads
                    // everything.
                    mStateLayout.showError(0, null, null, view -> onLazyLoad());
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                mStateLayout.showError(0, null, null, view -> onLazyLoad());
            }


            @Override
            public void onError() {
                if (isViewDestroyed) return;
                mStateLayout.showError(0, null, null, view -> onLazyLoad());
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        RecycleViewUtil.setLinearLayoutVertical(recyclerViewTitle);
        recyclerViewTitle.setItemAnimator(null); //item刷新不会闪烁

        // The binder gets this fragment as its listener, so title taps arrive in onTitleItemClick.
        adapter_title.register(DataPlayerTitleBean.class, new DataPlayerTitleViewBinder(this));
        adapter_title.setItems(titleBeanList);
        recyclerViewTitle.setAdapter(adapter_title);

        // Team rows in the main list are drawn by DataTeamDetailViewBinder.
        mAdapter.register(TeamRes.DataBean.class, new DataTeamDetailViewBinder());
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initBroadcast() {
        // Removes any earlier receiver first, so repeated calls from onLazyLoad and onSecondResume
        // don't stack registrations.
        deleteBroadcast();
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            // Only broadcasts with this action reach the receiver.
            filter.addAction("android.receiver.action.SEASON_ID");
            yearReceiver = new YearReceiver();
            getActivity().registerReceiver(yearReceiver, filter);
            yearReceiver.setOnYearSelectedListener(this);
        }
    }

    private void deleteBroadcast() {
        // Skips unregistering when no receiver is registered; the field is cleared, so a
        // second call does nothing.
        if (getActivity() != null && yearReceiver != null) {
            getActivity().unregisterReceiver(yearReceiver);
            yearReceiver = null;
        }
    }

    @Override
    public void onYearSelected(int seasonId) {
        reFreshByYear(seasonId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until initBroadcast runs again in onLazyLoad or onSecondResume, no season
        // callbacks arrive.
        deleteBroadcast();
    }

    /**
     * Value given to the first row: 0 after initData, otherwise the clicked index plus one.
     */
    private int titlePosition;

    @Override
    public void onTitleItemClick(int position, int oldPosition) {
        titleBeanList.get(oldPosition).setSelected(false);
        adapter_title.notifyItemChanged(oldPosition);

        titleBeanList.get(position).setSelected(true);
        adapter_title.notifyItemChanged(position);

        stateType = titleBeanList.get(position).getId();
        titlePosition = position + 1;
        getDetail();
    }
}
