/*
 * Shows the BBIndexNumConst.OUPEI data for one competition id. The screen has a summary header of
 * maximum, minimum and average values, then one row per company through BBOuPAdapter. As in the
 * other tabs, the id travels in the arguments, and each time the fragment becomes visible
 * BBIndexNumService is asked again for JSON. initResult parses the JSON into BBIndexNum, fills the
 * header from its count object, maps the euro list into IndexNumberEntity rows and sizes the
 * ScrollViewListView to them. A row click opens the detail screen with that row's index and the
 * whole parsed object.
 */
package com.sysanix.live.score.basketball.detail.indexnumber.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.util.FormatUtils;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.basketball.detail.constant.BBIndexNumConst;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;
import com.sysanix.live.score.basketball.detail.indexnumber.adapter.BBOuPAdapter;
import com.sysanix.live.score.football.detail.imdl.view.ListviewUtil;
import com.sysanix.live.score.football.detail.imdl.view.ScrollViewListView;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumberEntity;
import com.sysanix.live.score.football.detail.service.BBIndexNumService;
import com.sysanix.live.score.football.detail.service.IndexNumService;

import java.util.ArrayList;
import java.util.List;

/**
 * 欧赔Fragment
 */
public class BBIndexNumberTab02Fragment extends BaseMainFragment {

    private String compId;
    /**
     * Root view from onCreateView. Every later view lookup goes through it.
     */
    View v;

    public static BBIndexNumberTab02Fragment getInstance(String compId) {
        BBIndexNumberTab02Fragment sf = new BBIndexNumberTab02Fragment();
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
        v = inflater.inflate(R.layout.activity_oup_bb, null);
        ((TextView) v.findViewById(R.id.text)).setText("暂无数据");
        // Hidden until a result has been handled. setListviewVisibility decides afterwards.
        v.findViewById(R.id.noData).setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        init();
    }

    private void init() {
        new BBIndexNumService().getIndexNum(BBIndexNumConst.OUPEI, compId, jsonStr -> initResult(jsonStr));
    }

    private void initResult(String result) {
        // The loading indicator is dismissed before the detached check, so it is cleared even when
        // there is nothing left to draw into.
        dismissLoading();
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                BBIndexNum data = JSON.parseObject(result, BBIndexNum.class);
                // initHeader catches its own exceptions, so a missing or partial count object only
                // leaves the header unfilled. The rows below are still built.
                initHeader(data.getData().getCount());

                List<IndexNumberEntity> dataList = new ArrayList<>();
                for (int i = 0; i < data.getData().getEuro().size(); i++) {
                    BBIndexNum.DataBean.ZhiBean model =
                            data.getData().getEuro().get(i);
                    IndexNumberEntity item = new IndexNumberEntity();
                    item.setCompany(model.getCname());
                    // Unlike the other tabs, these values become text through plain string
                    // concatenation rather than FormatUtils. Right feeds start1 and left feeds
                    // start3, matching the pairs BBOuPAdapter compares: imdl1 with start1 and
                    // imdl3 with start3.
                    item.setStart1(model.getRight() + "");
                    item.setStart3(model.getLeft() + "");
                    item.setImdl1(model.getEndRight() + "");
                    item.setImdl3(model.getEndLeft() + "");
                    dataList.add(item);
                }
                setListviewVisibility(dataList);
                ScrollViewListView listView = v.findViewById(R.id.listview);
                listView.setAdapter(new BBOuPAdapter(getActivity(), dataList));
                // ListviewUtil receives the list only after the adapter is set, so the new rows
                // are already in place when it runs.
                ListviewUtil.setListViewHeightBasedOnChildren(listView);
                listView.setOnItemClickListener((parent, view, position1, id) -> {
                    // Rows follow the euro-list order, so position1 is the index of the clicked
                    // entry inside data.
                    BBZhiDetailBaseActivity.enterActivity(getActivity(), position1, compId, data, BBIndexNumConst.OUPEI);
                });
            } catch (Exception e) {
                e.printStackTrace();
                setListviewVisibility(null);
            }

        });
    }

    /**
     * Fills three header rows (maximum, minimum and average), each with an opening value and an
     * end value for left in column 1 and right in column 2. Each end value is compared with its
     * opening value through the double overload of IndexNumService.getColor. That call is made
     * twice per cell: once to test for zero and once to apply the colour.
     */
    private void initHeader(BBIndexNum.DataBean.CountBean model) {
        try {
            ((TextView) v.findViewById(R.id.title_avg_bb)).setText(model.getCompanyNum() + "家平均值");
            ((TextView) v.findViewById(R.id.chupan_max_1)).setText(FormatUtils.formatDouble(model.getMaxLeft() + ""));
            ((TextView) v.findViewById(R.id.chupan_max_2)).setText(FormatUtils.formatDouble(model.getMaxRight() + ""));
            ((TextView) v.findViewById(R.id.imdl_max_1)).setText(FormatUtils.formatDouble(model.getMaxEndLeft() + ""));
            ((TextView) v.findViewById(R.id.imdl_max_2)).setText(FormatUtils.formatDouble(model.getMaxEndRight() + ""));
            // doubleValue() throws on a missing value, and the catch below then skips every
            // remaining header field.
            if (IndexNumService.getColor(model.getMaxEndLeft().doubleValue(), model.getMaxLeft().doubleValue()) != 0) {
                ((TextView) v.findViewById(R.id.imdl_max_1)).setTextColor(IndexNumService.getColor(model.getMaxEndLeft().doubleValue(), model.getMaxLeft().doubleValue()));
            }
            if (IndexNumService.getColor(model.getMaxEndRight().doubleValue(), model.getMaxRight().doubleValue()) != 0) {
                ((TextView) v.findViewById(R.id.imdl_max_2)).setTextColor(IndexNumService.getColor(model.getMaxEndRight().doubleValue(), model.getMaxRight().doubleValue()));
            }
            ((TextView) v.findViewById(R.id.chupan_min_1)).setText(FormatUtils.formatDouble(model.getMinLeft() + ""));
            ((TextView) v.findViewById(R.id.chupan_min_2)).setText(FormatUtils.formatDouble(model.getMinRight() + ""));
            ((TextView) v.findViewById(R.id.imdl_min_1)).setText(FormatUtils.formatDouble(model.getMinEndLeft() + ""));
            ((TextView) v.findViewById(R.id.imdl_min_2)).setText(FormatUtils.formatDouble(model.getMinEndRight() + ""));
            if (IndexNumService.getColor(model.getMinEndLeft().doubleValue(), model.getMinLeft().doubleValue()) != 0) {
                ((TextView) v.findViewById(R.id.imdl_min_1)).setTextColor(IndexNumService.getColor(model.getMinEndLeft().doubleValue(), model.getMinLeft().doubleValue()));
            }
            if (IndexNumService.getColor(model.getMinEndRight().doubleValue(), model.getMinRight().doubleValue()) != 0) {
                ((TextView) v.findViewById(R.id.imdl_min_2)).setTextColor(IndexNumService.getColor(model.getMinEndRight().doubleValue(), model.getMinRight().doubleValue()));
            }
            ((TextView) v.findViewById(R.id.chupan_avg_1)).setText(FormatUtils.formatDouble(model.getAvgLeft() + ""));
            ((TextView) v.findViewById(R.id.chupan_avg_2)).setText(FormatUtils.formatDouble(model.getAvgRight() + ""));
            ((TextView) v.findViewById(R.id.imdl_avg_1)).setText(FormatUtils.formatDouble(model.getAvgEndLeft() + ""));
            ((TextView) v.findViewById(R.id.imdl_avg_2)).setText(FormatUtils.formatDouble(model.getAvgEndRight() + ""));
            if (IndexNumService.getColor(model.getAvgEndLeft().doubleValue(), model.getAvgLeft().doubleValue()) != 0) {
                ((TextView) v.findViewById(R.id.imdl_avg_1)).setTextColor(IndexNumService.getColor(model.getAvgEndLeft().doubleValue(), model.getAvgLeft().doubleValue()));
            }
            if (IndexNumService.getColor(model.getAvgEndRight().doubleValue(), model.getAvgRight().doubleValue()) != 0) {
                ((TextView) v.findViewById(R.id.imdl_avg_2)).setTextColor(IndexNumService.getColor(model.getAvgEndRight().doubleValue(), model.getAvgRight().doubleValue()));
            }
        } catch (Exception e) {
            // Errors are only logged, and any header fields set before the failure stay as they
            // were set.
            e.printStackTrace();
        }
    }

    private void setListviewVisibility(List<IndexNumberEntity> list) {
        // The header is shown and hidden together with the list, so an empty or failed result
        // shows only the no-data view.
        if (list == null || list.size() == 0) {
            v.findViewById(R.id.noData).setVisibility(View.VISIBLE);
            v.findViewById(R.id.listview).setVisibility(View.GONE);
            v.findViewById(R.id.headerLayout).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.noData).setVisibility(View.GONE);
            v.findViewById(R.id.listview).setVisibility(View.VISIBLE);
            v.findViewById(R.id.headerLayout).setVisibility(View.VISIBLE);
        }
    }
}
