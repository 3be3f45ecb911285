/*
 * Shows one company's history rows for one match in a pull-to-refresh list, using IndexNumService
 * with kind IndexNumConst.TYPE_2. getInstance puts the ids both in fields and in the arguments,
 * and onCreate reads them back from the arguments. Each time the page becomes visible, and on each
 * pull, init sends the request. The reply is parsed on the UI thread into entities that
 * IndexNumDetailAdapter shows. The row status decides the time column: a formatted change time, or
 * the time text from the reply.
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

public class IndexNumDetailFragment extends BaseMainFragment {
    
    private String compId;
    
    private int comnapyId;
    
    private RefreshLayout mRefreshLayout;
    
    /**
     * This is set in onCreateView, and the reply callback finds the ListView through it.
     */
    View v;
    
    
    /**
     * Values are also kept in arguments, so they survive if the system recreates the fragment.
     */
    public static IndexNumDetailFragment getInstance(int comnapyId, String compId) {
        IndexNumDetailFragment fragment = new IndexNumDetailFragment();
        // Setting the fields directly makes the ids usable before onCreate, which then reads the
        // same values again from the arguments.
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
        if (getArguments() != null) {
            // A missing key gives 0 for the company id and null for compId.
            comnapyId = getArguments().getInt("comnapyId");
            compId = getArguments().getString("compId");
        }
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is given, so the XML root attributes are not resolved against the container.
        v = inflater.inflate(R.layout.fr_index_num_detail, null);
        initRefreshLayout();
        return v;
    }
    
    
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        
        // Visibility fires on each return to the page, so the loader shows and a new request goes
        // out every time.
        showLoading(getActivity());
        
        init();
    }
    
    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> headerRefresh());
        // Load-more is off because init has no page parameter and each reply replaces all rows.
        mRefreshLayout.setEnableLoadMore(false);
    }
    
    private void headerRefresh() {
        init();
        
    }


    /**
     * This ends the pull animation with success. It runs after every reply handled on the UI
     * thread, even when parsing fails.
     */
    private void refreshComplete() {
        this.mRefreshLayout.finishRefresh(true);
    }

    private void init() {
        // TYPE_2 picks which history the service returns. Here getData() is a flat list, not split
        // by kind.
        new IndexNumService().getIndexNumHistory(IndexNumConst.TYPE_2, comnapyId, compId, new IndexNumService.Callback() {
            @Override
            public void result(String result) {
                // The loader is dismissed before the activity check, so it closes even when the
                // callback quits early.
                dismissLoading();
                // Once the fragment is detached there is no activity to post to, and the header is
                // left running.
                if (getActivity() == null) {
                    return;
                }
                // View updates must happen on the main thread, so the parsing and binding are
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
                            // Status 1 rows show the change time as a date. Status 0 or below
                            // leaves datetime unset on the entity.
                            if (jsonRes.getData().get(i).getStatus() == 1) {
                                entity.setDatetime(DateUtils.long2Date(jsonRes.getData().get(i).getChangeTime()));
                            } else if (jsonRes.getData().get(i).getStatus() > 1) {
                                // The minute text gets a trailing apostrophe when
                                // StringUtils.isNumber accepts it or when it has a plus. For
                                // example "90+3" becomes "90+3'". Other text is kept as it is.
                                if (StringUtils.isNumber(jsonRes.getData().get(i).getTime()) || jsonRes.getData().get(i).getTime().contains("+")) {
                                    entity.setDatetime(jsonRes.getData().get(i).getTime() + "'");
                                } else {
                                    entity.setDatetime(jsonRes.getData().get(i).getTime());
                                }
                            }
                            entities.add(entity);
                        }
                        ListView listView = (ListView) v.findViewById(R.id.listview);
                        // A new adapter each time replaces the rows from an earlier load.
                        listView.setAdapter(new IndexNumDetailAdapter(getActivity(), entities));
                    } catch (Exception e) {
                        // An exception on any row, or a null data list, drops the whole reply, and
                        // the old list stays on screen.
                        e.printStackTrace();
                    }
                    // This is placed after the catch block, so the header stops even when the
                    // reply could not be used.
                    refreshComplete();
                });

            }
        });
    }
}
