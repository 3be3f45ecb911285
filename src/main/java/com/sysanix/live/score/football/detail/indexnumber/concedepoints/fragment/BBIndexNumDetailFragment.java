/*
 * Shows one company's history for one match in a pull-to-refresh list. Each row has a left value,
 * a middle value, a right value and a change time. onCreate copies the ids from the arguments into
 * fields, and onCreateView inflates the layout and wires the refresh header. Each time the page
 * becomes visible, and on every pull, init asks BBIndexNumService for history kind 1. On the UI
 * thread it rebuilds the list from the asia entries of the reply. Because v and mRefreshLayout are
 * set in onCreateView, the reply must arrive after the view exists.
 */
package com.sysanix.live.score.football.detail.indexnumber.concedepoints.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.util.FormatUtils;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.football.detail.indexnumber.adapter.BBIndexNum1DetailAdapter;
import com.sysanix.live.score.football.detail.indexnumber.entity.BBIndexNumHistoryRes;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.service.BBIndexNumService;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BBIndexNumDetailFragment extends BaseMainFragment{
    
    private String compId;
    
    private int comnapyId;
    
    private RefreshLayout mRefreshLayout;
    
    /**
     * This is the root view from onCreateView. The reply callback finds the ListView inside it.
     */
    View v;


    /**
     * The keys EXTRA_ID and EXTRA_COMPANY_ID must match the ones onCreate reads. The ids live only
     * in the arguments, so the fields stay unset until onCreate runs.
     */
    public static BBIndexNumDetailFragment getInstance(int comnapyId, String compId) {
        BBIndexNumDetailFragment fragment = new BBIndexNumDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", compId);
        bundle.putInt("EXTRA_COMPANY_ID", comnapyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            // If the company id key is missing, it reads as 0.
            comnapyId = getArguments().getInt("EXTRA_COMPANY_ID");
        }
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the container does not resolve the layout attributes of the XML
        // root.
        v = inflater.inflate(R.layout.fr_index_num_detail, null);
        initRefreshLayout();
        return v;
    }
    
    
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        
        // This runs on every visibility change, not just once, so each return to the page shows
        // the loader and fetches again.
        showLoading(getActivity());
        
        init();
    }
    
    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> headerRefresh());
        // Only pull-down is used, because init takes no page number and each load replaces the
        // whole list.
        mRefreshLayout.setEnableLoadMore(false);
    }
    
    private void headerRefresh() {
        init();

    }


    /**
     * Stops the header animation with a success flag. It is called after each reply that reaches a
     * live activity, whether or not parsing worked.
     */
    private void refreshComplete() {
        this.mRefreshLayout.finishRefresh(true);
    }
    
    private void init() {
        // The value 1 picks the history kind. Its rows are read from getData().getAsia() below.
        new BBIndexNumService().getIndexNumHistory(1, comnapyId, compId, new BBIndexNumService.Callback() {
            @Override
            public void result(String result) {
                // The loader is dismissed before the activity check, so it is closed even when the
                // callback ends early.
                dismissLoading();

                // getActivity() is null once the fragment is detached. No view work can be done
                // then, and the refresh header is left as it is.
                if (getActivity() == null) {
                    return;
                }
                // The list and the refresh layout must be touched on the main thread, so the work
                // is posted there whatever thread delivers result.
                getActivity().runOnUiThread(() -> {
                    //对返回的result做处理
                    try {
                        BBIndexNumHistoryRes jsonRes = JSON.parseObject(result, BBIndexNumHistoryRes.class);
                        List<IndexNumDetailEntity> entities = new ArrayList<>();
                        // Each row becomes one entity, in reply order: left, middle, right and
                        // changeTime go to home, pankou, away and datetime.
                        for (int i = 0; i < jsonRes.getData().getAsia().size(); i ++) {
                            IndexNumDetailEntity entity = new IndexNumDetailEntity();
                            BBIndexNumHistoryRes.DataBean.HistoryBean item = jsonRes.getData().getAsia().get(i);
                            entity.setHome(FormatUtils.formatDouble(item.getLeft()));
                            entity.setPankou(IndexNumService.getIntegerStr(item.getMiddle()));
                            entity.setAway(FormatUtils.formatDouble(item.getRight()));
                            entity.setDatetime(DateUtils.long2Date(item.getChangeTime()));
                            entities.add(entity);
                        }
                        ListView listView = (ListView) v.findViewById(R.id.listview);
                        // A new adapter replaces the one from any previous load.
                        listView.setAdapter(new BBIndexNum1DetailAdapter(getActivity(), entities));
                    } catch (Exception e) {
                        // Any failure aborts the whole reply and keeps the old list, for example a
                        // null data object or asia list, or a bad row.
                        e.printStackTrace();
                    }
                    // This sits outside the try block, so the header also stops after a failed
                    // parse.
                    refreshComplete();
                });
                
            }
        });
    }
}
