/*
 * Shows the BBIndexNumConst.TOTAL data for one competition id in the same way as the other tabs.
 * Each time the fragment becomes visible, it requests JSON from BBIndexNumService and parses it
 * into BBIndexNum. It then maps the bs list into IndexNumberEntity rows for IndexNumberAdapter,
 * and a row click opens the detail screen. Here the id is set on the new instance directly as well
 * as stored under the "compId" argument key, and onCreate reads it back from the arguments.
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

public class BBIndexNumberTab03Fragment extends BaseMainFragment {

    private String compId;
    private View v;

    public static BBIndexNumberTab03Fragment getInstance(String compId) {
        BBIndexNumberTab03Fragment sf = new BBIndexNumberTab03Fragment();
        // The id is also kept in the arguments, so it survives if the system recreates the
        // fragment.
        sf.compId = compId;
        Bundle args = new Bundle();
        args.putString("compId", compId);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When arguments exist, this replaces the field with the stored value. That is the
            // same id getInstance set, or the restored one after the fragment is recreated.
            compId = getArguments().getString("compId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fm_indexnumber_01, null);
        ((TextView) v.findViewById(R.id.text)).setText("暂无数据");
        v.findViewById(R.id.noData).setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Called on each visibility, so the data is fetched again every time the tab is shown.
        init();
    }

    private void init() {
        new BBIndexNumService().getIndexNum(BBIndexNumConst.TOTAL, compId, jsonStr -> initResult(jsonStr));
    }

    private void initResult(String result) {
        dismissLoading();
        // Without an attached activity there is no UI thread to post to, so the result is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                // Any exception while building the rows, whether from parsing or from a missing
                // data or bs object, swaps the list for the no-data view.
                BBIndexNum data1 = JSON.parseObject(result, BBIndexNum.class);

                List<IndexNumberEntity> dataList = new ArrayList<>();
                for (int i = 0; i < data1.getData().getBs().size(); i++) {
                    BBIndexNum.DataBean.ZhiBean model =
                            data1.getData().getBs().get(i);
                    IndexNumberEntity item = new IndexNumberEntity();
                    item.setCompany(model.getCname());
                    // Left and right pass through formatDouble and middle through getIntegerStr.
                    // Left lands in start3 and right in start1, for both the opening and the end
                    // values.
                    item.setStart3(FormatUtils.formatDouble(model.getLeft())+"");
                    item.setStart2(IndexNumService.getIntegerStr(model.getMiddle()));
                    item.setStart1(FormatUtils.formatDouble(model.getRight())+"");
                    item.setImdl3(FormatUtils.formatDouble(model.getEndLeft())+"");
                    item.setImdl2(IndexNumService.getIntegerStr(model.getEndMiddle()));
                    item.setImdl1(FormatUtils.formatDouble(model.getEndRight())+"");
                    dataList.add(item);
                }
                setListviewVisibility(dataList);
                ListView listView = v.findViewById(R.id.listview);
                listView.setAdapter(new IndexNumberAdapter(getActivity(), dataList));
                listView.setOnItemClickListener((parent, view, position1, id) -> {
                    // position1 matches the index in the bs list because rows are added in list
                    // order.
                    BBZhiDetailBaseActivity.enterActivity(getActivity(), position1, compId, data1, BBIndexNumConst.TOTAL);
                });
            } catch (Exception e) {
                e.printStackTrace();
                setListviewVisibility(null);
            }

        });
    }

    private void setListviewVisibility(List<IndexNumberEntity> list) {
        // Null, which is passed from the catch block, and an empty list both show the no-data view
        // instead of the list.
        if (list == null || list.size() == 0) {
            v.findViewById(R.id.noData).setVisibility(View.VISIBLE);
            v.findViewById(R.id.listview).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.noData).setVisibility(View.GONE);
            v.findViewById(R.id.listview).setVisibility(View.VISIBLE);
        }
    }


}
