/*
 * Shows the history list for one company inside a pager page. onCreate reads comnapyId and compId
 * from the arguments, and each onSupportVisible shows a loading indicator and calls init. init
 * asks IndexNumService for history of type IndexNumConst.TYPE_1; the callback then uses
 * runOnUiThread to turn each returned item into an IndexNumDetailEntity of strings and hands the
 * list to OuPDetailAdapter. Pull-to-refresh reruns the same request, and every callback that
 * reaches the UI thread ends the refresh animation. onCreateView must have run before a callback
 * arrives, since both the list and the refresh layout are found through v.
 */
package com.sysanix.live.score.football.detail.indexnumber.oucompensation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.constant.IndexNumConst;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumHistoryRes;
import com.sysanix.live.score.football.detail.indexnumber.oucompensation.adapter.OuPDetailAdapter;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OuPDetailFragment extends BaseMainFragment {
    private RefreshLayout mRefreshLayout;
    private int comnapyId;
    private String compId;

    /**
     * Values are kept in arguments, so they survive when the system recreates the fragment.
     */
    public static OuPDetailFragment getInstance(int comnapyId, String compId) {
        OuPDetailFragment mMineFragment = new OuPDetailFragment();
        Bundle args = new Bundle();
        args.putInt("comnapyId", comnapyId);
        args.putString("compId", compId);
        mMineFragment.setArguments(args);
        return mMineFragment;
    }

    View v;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, comnapyId stays 0 and compId stays null, and init still sends those
        // values to the service.
        if (getArguments() != null) {
            comnapyId = getArguments().getInt("comnapyId");
            compId = getArguments().getString("compId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in v because the callback in init finds the list view through it after
        // onCreateView has returned.
        v = inflater.inflate(R.layout.fr_index_num_detail, null);
        initRefreshLayout();

        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The request is repeated every time the page becomes visible, not only the first time, so
        // switching back to this tab reloads the list.
        showLoading(getActivity());

        init();
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        // A pull starts a new request, and the spinner keeps turning until that request's callback
        // reaches refreshComplete.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            headerRefresh();
        });

        //不能加载更多
        mRefreshLayout.setEnableLoadMore(false);
    }

    // 下拉刷新数据
    private void headerRefresh() {

        init();
    }

    private void refreshComplete() {
        mRefreshLayout.finishRefresh(true);
    }

    private void init() {
        // Each call creates its own service, so a pull during a pending visibility reload yields
        // two callbacks, and whichever runs last sets the adapter.
        IndexNumService indexNumService = new IndexNumService();
        indexNumService.getIndexNumHistory(IndexNumConst.TYPE_1, comnapyId, compId, new IndexNumService.Callback() {
            @Override
            public void result(String responseData) {
                // dismissLoading runs before the activity check, so it is still called when the
                // fragment has no activity and the rest of the callback is skipped.
                dismissLoading();
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    try {
                        // Any exception while parsing or building the list, such as a null data
                        // list, is caught and printed, which leaves any earlier adapter in place.
                        IndexNumHistoryRes indexNumHistoryRes = JSON.parseObject(responseData, IndexNumHistoryRes.class);
                        List<IndexNumDetailEntity> indexNumDetailEntities = new ArrayList<>();
                        for (int i = 0; i < indexNumHistoryRes.getData().size(); i++) {
                            IndexNumDetailEntity indexNumDetailEntity = new IndexNumDetailEntity();
                            // Each value is turned into text with + "", so the adapter only deals
                            // with strings.
                            indexNumDetailEntity.setHome(indexNumHistoryRes.getData().get(i).getLeft() + "");
                            indexNumDetailEntity.setPankou(indexNumHistoryRes.getData().get(i).getMiddle() + "");
                            indexNumDetailEntity.setAway(indexNumHistoryRes.getData().get(i).getRight() + "");
                            indexNumDetailEntity.setReturnRate(indexNumHistoryRes.getData().get(i).getReturnRate() + "");
                            // Status 1 shows the change time formatted by DateUtils.long2Date, and
                            // status above 1 shows the time field. Any other status, 0 or
                            // negative, leaves datetime unset.
                            if (indexNumHistoryRes.getData().get(i).getStatus() == 1) {
                                indexNumDetailEntity.setDatetime(DateUtils.long2Date(indexNumHistoryRes.getData().get(i).getChangeTime()));
                            } else if (indexNumHistoryRes.getData().get(i).getStatus() > 1) {
                                // A time containing a plus sign, or one StringUtils.isNumber
                                // accepts, gets a trailing apostrophe, e.g. "45+2" becomes 45+2'.
                                // Any other text is shown as it is.
                                if (!StringUtils.isNumber(indexNumHistoryRes.getData().get(i).getTime()) && !indexNumHistoryRes.getData().get(i).getTime().contains("+")) {
                                    indexNumDetailEntity.setDatetime(indexNumHistoryRes.getData().get(i).getTime());
                                } else {
                                    indexNumDetailEntity.setDatetime(indexNumHistoryRes.getData().get(i).getTime() + "'");
                                }
                            }
                            indexNumDetailEntities.add(indexNumDetailEntity);
                        }
                        ListView listView = (ListView) v.findViewById(R.id.listview);
                        listView.setAdapter(new OuPDetailAdapter(getActivity(), indexNumDetailEntities));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs after the try block whether building the list succeeded or failed,
                    // so the pull spinner stops in both cases.
                    refreshComplete();
                });
            }
        });
    }
}
