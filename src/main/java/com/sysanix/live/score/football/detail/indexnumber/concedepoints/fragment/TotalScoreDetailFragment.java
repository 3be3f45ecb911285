/*
 * Shows one company's history for one match in a pull-to-refresh list, fetched from
 * IndexNumService with kind IndexNumConst.TYPE_3. The ids travel through getInstance, where they
 * are stored in fields and arguments, and onCreate restores them. onCreateView inflates the layout
 * and sets up the refresh header. Each visibility change and each pull calls init, which parses
 * the reply on the UI thread. Each history row is turned into an entity for IndexNumDetailAdapter,
 * and the row status chooses between a formatted change time and the time text.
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
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.constant.IndexNumConst;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumDetailAdapter;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumHistoryRes;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TotalScoreDetailFragment extends BaseMainFragment{
    
    
    private String compId;
    
    private int comnapyId;
    
    private RefreshLayout mRefreshLayout;


    /**
     * This is the inflated root. The reply handler looks up the ListView through it after
     * onCreateView.
     */
    View v;
    
    /**
     * Values are kept in fields and in the arguments, so they are restored in onCreate
     * after the system recreates the fragment.
     */
    public static TotalScoreDetailFragment getInstance(int comnapyId, String compId) {
        TotalScoreDetailFragment fragment = new TotalScoreDetailFragment();
        fragment.comnapyId = comnapyId;
        fragment.compId = compId;
        Bundle args = new Bundle();
        args.putInt("comnapyId", comnapyId);
        args.putString("compId", compId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Each value falls back to the current field value when its key is absent. After
            // recreation those fields start at 0 and null.
            comnapyId = args.getInt("comnapyId", comnapyId);
            compId = args.getString("compId", compId);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root attributes of the layout are not resolved against the
        // container.
        v = inflater.inflate(R.layout.fr_index_num_detail, null);
        initRefreshLayout();
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // This fires on every return to the page, so each visit shows the loader and reloads.
        showLoading(getActivity());

        init();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> headerRefresh());
        // Only pull-down is enabled because init sends no page number and each reply replaces the
        // list.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void headerRefresh() {
        init();

    }


    private void refreshComplete() {
        // This stops the pull animation. It runs once for each reply that reaches a live activity,
        // whether or not parsing worked.
        this.mRefreshLayout.finishRefresh(true);
    }

    private void init() {
        // TYPE_3 selects the history kind, and the reply's getData() is read as one flat list of
        // rows.
        new IndexNumService().getIndexNumHistory(IndexNumConst.TYPE_3, comnapyId, compId, new IndexNumService.Callback() {
            @Override
            public void result(String result) {
                // The loader is closed before the activity check, so it goes away even if the
                // callback returns early.
                dismissLoading();
                // A detached fragment has no activity, so nothing is shown and the refresh header
                // is not finished.
                if (getActivity() == null) {
                    return;
                }
                // The list and header may only change on the main thread, so all handling is
                // posted there.
                getActivity().runOnUiThread(() -> {
                    //对返回的result做处理
                    try {
                        IndexNumHistoryRes jsonRes = JSON.parseObject(result, IndexNumHistoryRes.class);
                        List<IndexNumDetailEntity> entities = new ArrayList<>();
                        for (int i = 0; i < jsonRes.getData().size(); i ++) {
                            IndexNumDetailEntity entity = new IndexNumDetailEntity();
                            entity.setHome(FormatUtils.formatDouble(jsonRes.getData().get(i).getLeft()));
                            entity.setPankou(IndexNumService.getIntegerStr(jsonRes.getData().get(i).getMiddle()));
                            entity.setAway(FormatUtils.formatDouble(jsonRes.getData().get(i).getRight()));
                            // Status 1 gives a formatted change time. Statuses above 1 use the
                            // time text, and 0 or below leaves datetime unset.
                            if (jsonRes.getData().get(i).getStatus() == 1) {
                                entity.setDatetime(DateUtils.long2Date(jsonRes.getData().get(i).getChangeTime()));
                            } else if (jsonRes.getData().get(i).getStatus() > 1) {
                                // An apostrophe is appended when StringUtils.isNumber accepts the
                                // text or it contains a plus, so "45+2" becomes "45+2'". Any other
                                // text is shown unchanged.
                                if (StringUtils.isNumber(jsonRes.getData().get(i).getTime()) || jsonRes.getData().get(i).getTime().contains("+")) {
                                    entity.setDatetime(jsonRes.getData().get(i).getTime() + "'");
                                } else {
                                    entity.setDatetime(jsonRes.getData().get(i).getTime());
                                }
                            }
                            entities.add(entity);
                        }
                        ListView listView = (ListView) v.findViewById(R.id.listview);
                        // Each load builds a new adapter, replacing the one from the previous
                        // load.
                        listView.setAdapter(new IndexNumDetailAdapter(getActivity(), entities));
                    } catch (Exception e) {
                        // If any row fails, or data is null, the whole reply is discarded and the
                        // previous list stays visible.
                        e.printStackTrace();
                    }
                    // This runs after the catch block, so the header stops whether or not parsing
                    // succeeded.
                    refreshComplete();
                });

            }
        });
    }
}
