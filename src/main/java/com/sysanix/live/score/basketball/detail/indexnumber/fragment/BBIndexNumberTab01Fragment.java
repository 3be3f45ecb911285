/*
 * Shows the list for BBIndexNumConst.YAPAN for one competition id. getInstance stores the id under
 * "EXTRA_ID" and onCreate reads it back. Each time the fragment becomes visible, init asks
 * BBIndexNumService for JSON. initResult parses that JSON with fastjson into BBIndexNum, maps each
 * entry of its asia list into an IndexNumberEntity and hands the rows to IndexNumberAdapter. A row
 * click opens the detail screen with the row index and the whole parsed object. Any exception
 * while building the rows falls back to the no-data view.
 */
package com.sysanix.live.score.basketball.detail.indexnumber.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.util.FormatUtils;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.basketball.detail.constant.BBIndexNumConst;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumberAdapter;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumberEntity;
import com.sysanix.live.score.football.detail.service.BBIndexNumService;
import com.sysanix.live.score.football.detail.service.IndexNumService;

import java.util.ArrayList;
import java.util.List;

/**
 * 亚盘指数Fragment
 */
public class BBIndexNumberTab01Fragment extends BaseMainFragment {

    private String compId;
    /**
     * Root view from onCreateView. initResult and setListviewVisibility look up their views in it,
     * so they rely on onCreateView having run first.
     */
    private View v;

    public static BBIndexNumberTab01Fragment getInstance(String compId) {
        BBIndexNumberTab01Fragment sf = new BBIndexNumberTab01Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", compId);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fm_indexnumber_01, null);
        ((TextView) v.findViewById(R.id.text)).setText("暂无数据");
        // The no-data view starts hidden and is only shown once a result has been handled.
        v.findViewById(R.id.noData).setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility, so coming back to this tab requests and rebuilds the list
        // again.
        init();
    }

    private void init() {
        new BBIndexNumService().getIndexNum(BBIndexNumConst.YAPAN, compId, jsonStr -> initResult(jsonStr));
    }

    private void initResult(String result) {
        // The loading indicator is dismissed before the detached check, so it is cleared even when
        // the result is dropped.
        dismissLoading();
        if (getActivity() == null) {
            return;
        }
        // All view changes are posted to the UI thread, so they do not depend on which thread the
        // service calls back on.
        getActivity().runOnUiThread(() -> {
            try {
                BBIndexNum data1 = JSON.parseObject(result, BBIndexNum.class);

                List<IndexNumberEntity> dataList = new ArrayList<>();
                // A missing data or asia object throws here, and the catch below turns that into
                // the no-data view.
                for (int i = 0; i < data1.getData().getAsia().size(); i++) {
                    BBIndexNum.DataBean.ZhiBean model =
                            data1.getData().getAsia().get(i);
                    IndexNumberEntity item = new IndexNumberEntity();
                    item.setCompany(model.getCname());
                    // Left goes to start3 and right goes to start1, for both the opening and the
                    // end values. Middle values go through getIntegerStr instead of formatDouble.
                    item.setStart3(FormatUtils.formatDouble(model.getLeft()));
                    item.setStart2(IndexNumService.getIntegerStr(model.getMiddle()));
                    item.setStart1(FormatUtils.formatDouble(model.getRight()));
                    item.setImdl3(FormatUtils.formatDouble(model.getEndLeft()));
                    item.setImdl2(IndexNumService.getIntegerStr(model.getEndMiddle()));
                    item.setImdl1(FormatUtils.formatDouble(model.getEndRight()));
                    dataList.add(item);
                }
                setListviewVisibility(dataList);
                ListView listView = v.findViewById(R.id.listview);
                listView.setAdapter(new IndexNumberAdapter(getActivity(), dataList));
                listView.setOnItemClickListener((parent, view, position1, id) -> {
                    // Rows are added in asia-list order, so position1 is also the index of the
                    // clicked entry inside data1.
                    BBZhiDetailBaseActivity.enterActivity(getActivity(), position1, compId, data1, BBIndexNumConst.YAPAN);
                });
            } catch (Exception e) {
                e.printStackTrace();
                setListviewVisibility(null);
            }

        });
    }

    private void setListviewVisibility(List<IndexNumberEntity> list) {
        // Null, which is passed from the catch block, and an empty list both swap the list for the
        // no-data view.
        if (list == null || list.size() == 0) {
            v.findViewById(R.id.noData).setVisibility(View.VISIBLE);
            v.findViewById(R.id.listview).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.noData).setVisibility(View.GONE);
            v.findViewById(R.id.listview).setVisibility(View.VISIBLE);
        }
    }
}
