/*
 * Lists one company's history for one match with pull-to-refresh. Each row has formatted left and
 * right values, a middle value and a change time. The ids go from the arguments into fields in
 * onCreate. onCreateView inflates the view and sets up the refresh header. Each time the page
 * becomes visible, and on each pull, init asks BBIndexNumService for history kind 3. The reply is
 * parsed on the UI thread, and the adapter is rebuilt from the bs entries of the data. Both init
 * and refreshComplete depend on v and mRefreshLayout, which are only set once onCreateView has
 * run.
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
import com.sysanix.live.score.football.detail.indexnumber.adapter.BBIndexNum3DetailAdapter;
import com.sysanix.live.score.football.detail.indexnumber.entity.BBIndexNumHistoryRes;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.service.BBIndexNumService;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BBTotalScoreDetailFragment extends BaseMainFragment{


    private String compId;
    
    private int comnapyId;
    
    private RefreshLayout mRefreshLayout;
    
    /**
     * This holds the inflated root. The reply callback looks up the ListView in it, so
     * onCreateView must have run first.
     */
    private View v;
    
    /**
     * Values are kept in arguments, so they survive when the system recreates the fragment.
     */
    public static BBTotalScoreDetailFragment getInstance(int comnapyId, String compId) {
        BBTotalScoreDetailFragment fragment = new BBTotalScoreDetailFragment();
        Bundle args = new Bundle();
        // The keys here must match the ones onCreate reads back. Nothing is written to the fields
        // until onCreate runs.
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
            // If the key is absent, the id reads as 0 and compId reads as null.
            comnapyId = args.getInt("comnapyId");
            compId = args.getString("compId");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root attributes of the layout are not matched
        // against the container.
        v = inflater.inflate(R.layout.fr_index_num_detail, null);
        initRefreshLayout();
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // onSupportVisible fires on every return to this page, so the loader and the request
        // repeat each time.
        showLoading(getActivity());

        init();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> headerRefresh());
        // There is no paging, since init sends no page number and each reply replaces the whole
        // list.
        mRefreshLayout.setEnableLoadMore(false);
        
    }
    
    private void headerRefresh() {
        init();

    }


    private void refreshComplete() {
        // This ends the pull animation. It runs once per reply that reaches a live activity,
        // whether parsing succeeded or failed.
        this.mRefreshLayout.finishRefresh(true);
    }

    private void init() {
        // The value 3 selects the history kind, and the matching rows are read from
        // getData().getBs().
        new BBIndexNumService().getIndexNumHistory(3, comnapyId, compId, new BBIndexNumService.Callback() {
            @Override
            public void result(String result) {
                // This is closed first, so the loader goes away even if the activity is gone.
                dismissLoading();
                // A detached fragment has no activity, so the callback stops here and the refresh
                // header stays as it is.
                if (getActivity() == null) {
                    return;
                }
                // The ListView and refresh layout are updated only on the main thread, whatever
                // thread calls result.
                getActivity().runOnUiThread(() -> {
                    //对返回的result做处理
                    try {
                        BBIndexNumHistoryRes jsonRes = JSON.parseObject(result, BBIndexNumHistoryRes.class);
                        List<IndexNumDetailEntity> entities = new ArrayList<>();
                        // One entity is made per bs row, in order: left to home, middle to pankou,
                        // right to away, changeTime to datetime.
                        for (int i = 0; i < jsonRes.getData().getBs().size(); i ++) {
                            IndexNumDetailEntity entity = new IndexNumDetailEntity();
                            BBIndexNumHistoryRes.DataBean.HistoryBean item = jsonRes.getData().getBs().get(i);
                            entity.setHome(FormatUtils.formatDouble(item.getLeft()));
                            entity.setPankou(IndexNumService.getIntegerStr(item.getMiddle()));
                            entity.setAway(FormatUtils.formatDouble(item.getRight()));
                            entity.setDatetime(DateUtils.long2Date(item.getChangeTime()));
                            entities.add(entity);
                        }
                        ListView listView = (ListView) v.findViewById(R.id.listview);
                        // A fresh adapter replaces whatever the previous load showed.
                        listView.setAdapter(new BBIndexNum3DetailAdapter(getActivity(), entities));
                    } catch (Exception e) {
                        // Any exception, such as a null data or bs field, drops the whole reply
                        // and leaves the list showing the old rows.
                        e.printStackTrace();
                    }
                    // This runs whether or not the try block failed, so the header always stops
                    // for a reply handled here.
                    refreshComplete();
                });

            }
        });
        
    }
}
