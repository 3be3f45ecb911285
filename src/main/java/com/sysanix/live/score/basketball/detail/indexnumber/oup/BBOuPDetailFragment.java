/*
 * Shows the European odds change history of one company in one match. getInstance stores the
 * company id and match id as arguments and onCreate reads them back. onCreateView inflates the
 * layout and wires pull-to-refresh. Each time the fragment becomes visible, and on each pull, init
 * fetches the history and puts a new adapter on the ListView.
 */
package com.sysanix.live.score.basketball.detail.indexnumber.oup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.basketball.detail.constant.BBIndexNumConst;
import com.sysanix.live.score.basketball.detail.indexnumber.adapter.BBOuPDetailAdapter;
import com.sysanix.live.score.football.detail.indexnumber.entity.BBIndexNumHistoryRes;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.service.BBIndexNumService;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 欧指数详情
 */
public class BBOuPDetailFragment extends BaseMainFragment {
    /*赛事id*/
    private String compId;
    /*公司id*/
    private int comnapyId;
    private View rootView;
    private RefreshLayout mRefreshLayout;

    /**
     * The argument keys here must match those read in onCreate.
     */
    public static BBOuPDetailFragment getInstance(int comnapyId, String compId) {
        BBOuPDetailFragment fr = new BBOuPDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", compId);
        bundle.putInt("EXTRA_COMPANY_ID", comnapyId);
        fr.setArguments(bundle);
        return fr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            comnapyId = getArguments().getInt("EXTRA_COMPANY_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_index_num_detail, null);
        initRefreshLayout();
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        showLoading(getActivity());
        init();
    }

    private void initRefreshLayout() {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 下拉刷新
     */
    private void headerRefresh() {
        init();
    }

    private void refreshComplete() {
        mRefreshLayout.finishRefresh(true);
    }

    /**
     * Requests the OUPEI history for this company and match. The loading indicator is dismissed
     * before the detach check, so it goes away even when the response is dropped.
     */
    private void init() {
        new BBIndexNumService().getIndexNumHistory(BBIndexNumConst.OUPEI, comnapyId, compId, json -> {
            dismissLoading();
            // When the fragment is no longer attached the response is dropped, and refreshComplete
            // is not reached.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                try {
                    BBIndexNumHistoryRes indexNumHistoryRes = JSON.parseObject(json, BBIndexNumHistoryRes.class);
                    List<IndexNumDetailEntity> list = new ArrayList<>();
                    for (int i = 0; i < indexNumHistoryRes.getData().getEuro().size(); i++) {
                        BBIndexNumHistoryRes.DataBean.HistoryBean temp_list = indexNumHistoryRes.getData().getEuro().get(i);
                        IndexNumDetailEntity temp_entity = new IndexNumDetailEntity();

                        // Here left goes to the home field, right to the away field and the return
                        // rate to its own field, each joined raw onto "" with no formatting.
                        temp_entity.setHome("" + temp_list.getLeft());
                        temp_entity.setAway("" + temp_list.getRight());
                        temp_entity.setReturnRate("" + temp_list.getReturnRate());

                        temp_entity.setDatetime(DateUtils.long2Date(temp_list.getChangeTime()));
                        list.add(temp_entity);
                    }
                    ListView listView = rootView.findViewById(R.id.listview);
                    // A new adapter is built on every load and replaces whatever the list showed
                    // before.
                    BBOuPDetailAdapter adapter = new BBOuPDetailAdapter(getActivity(), list);
                    listView.setAdapter(adapter);
                } catch (Exception e) {
                    // Errors are only printed; refreshComplete below still runs.
                    e.printStackTrace();
                }
                refreshComplete();
            });

        });
    }
}
