/*
 * Shows, for one competition id, a per-company table of start and end values fetched with request
 * type 3. Each time the page becomes visible, it shows a loading indicator and asks
 * IndexNumService for JSON. The callback hides the indicator and passes the text to initResult.
 * initResult parses it on the UI thread, matches each company name to its figures by company id,
 * and binds the rows to an IndexNumberAdapter. setListviewVisibility switches between the list and
 * the no-data view, and tapping a row opens TotalScoreMainActivity with the whole parsed response,
 * the row position and compId.
 */
package com.sysanix.live.score.football.detail.indexnumber.fragment;

import android.content.Intent;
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
import com.sysanix.live.score.football.detail.constant.IndexNumConst;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumberAdapter;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumRes;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumberEntity;
import com.sysanix.live.score.football.detail.indexnumber.totalscore.TotalScoreMainActivity;
import com.sysanix.live.score.football.detail.service.IndexNumService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexNumberTab03Fragment extends BaseMainFragment {

    /**
     * Inflated once in onCreateView; initResult and setListviewVisibility find every child view
     * through it.
     */
    private View rootView;

    private String compId;

    /**
     * compId is also kept in arguments, so it is restored if the system recreates this fragment.
     */
    public static IndexNumberTab03Fragment getInstance(String compId) {
        IndexNumberTab03Fragment sf = new IndexNumberTab03Fragment();
        // Set directly so the new instance can use it at once; onCreate then reads the same value
        // back from the arguments.
        sf.compId = compId;
        Bundle args = new Bundle();
        args.putString("compId", compId);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the system recreates the fragment, the field set in getInstance is gone, so the
        // arguments are the only source of compId.
        if (getArguments() != null) compId = getArguments().getString("compId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fm_indexnumber_01, null);
        ((TextView) rootView.findViewById(R.id.text)).setText("暂无数据");
        // Kept hidden until a response arrives, so the empty message does not show during loading;
        // initResult decides the final state.
        rootView.findViewById(R.id.noData).setVisibility(View.GONE);
        return rootView;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility, so coming back to this tab sends a new request and rebuilds
        // the adapter.
        showLoading(getActivity());
        init();
    }


    private void init() {
        new IndexNumService().getIndexNum(IndexNumConst.TYPE_3, compId, new IndexNumService.Callback() {
            @Override
            public void result(String json) {
                // The loading indicator is dismissed before parsing, so it also goes away when the
                // response fails to parse.
                dismissLoading();
                initResult(json);
            }
        });
    }


    private void initResult(final String json) {
        // If the fragment is detached by the time the response arrives, the result is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                IndexNumRes indexNumRes = JSON.parseObject(json, IndexNumRes.class);

                // Keyed by company id so each company's figures are found by id, not by position;
                // if an id repeats, the entry that comes later wins.
                Map<Integer, IndexNumRes.DataBean.ZhiBean> zhiBeanMap = new HashMap<>();
                for (int i = 0; i < indexNumRes.getData().getZhi().size(); i++) {
                    zhiBeanMap.put(indexNumRes.getData().getZhi().get(i).getCompanyId(), indexNumRes.getData().getZhi().get(i));
                }

                List<IndexNumberEntity> list = new ArrayList<>();
                // The loop bound comes from the zhi list but indexes companyList. If companyList
                // is shorter, or a company id has no figures in the map, an exception is thrown,
                // the catch below shows the no-data view, and no adapter is set.
                for (int i = 0; i < indexNumRes.getData().getZhi().size(); i++) {
                    IndexNumberEntity bean = new IndexNumberEntity();
                    bean.setCompany(indexNumRes.getData().getCompanyList().get(i).getNameZh());
                    IndexNumRes.DataBean.ZhiBean zhiBean = zhiBeanMap.get(indexNumRes.getData().getCompanyList().get(i).getCompanyId());
                    // start1 to start3 come from left, middle and right, and imdl1 to imdl3 from
                    // the end values; the side values go through formatDouble, while the middle
                    // one goes through getIntegerStr.
                    bean.setStart1(FormatUtils.formatDouble(zhiBean.getLeft()) + "");
                    bean.setStart2(IndexNumService.getIntegerStr(zhiBean.getMiddle()));
                    bean.setStart3(FormatUtils.formatDouble(zhiBean.getRight()) + "");

                    bean.setImdl1(FormatUtils.formatDouble(zhiBean.getEndLeft()) + "");
                    bean.setImdl2(IndexNumService.getIntegerStr(zhiBean.getEndMiddle()));
                    bean.setImdl3(FormatUtils.formatDouble(zhiBean.getEndRight()) + "");

                    list.add(bean);
                }

                // An empty zhi list produces an empty list here, which shows the no-data view
                // instead of the list.
                setListviewVisibility(list);

                ListView listview = rootView.findViewById(R.id.listview);
                IndexNumberAdapter adapter = new IndexNumberAdapter(getActivity(), list);
                listview.setAdapter(adapter);
                listview.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent = new Intent(getActivity(), TotalScoreMainActivity.class);
                    // The whole response is serialized rather than a single row, so the opened
                    // screen gets every company along with the tapped position.
                    intent.putExtra("data", JSON.toJSONString(indexNumRes));
                    intent.putExtra("position", position);
                    intent.putExtra("compId",compId);
                    startActivity(intent);
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A null argument takes the same branch as an empty list, so any parse or lookup
                // failure ends with the no-data view.
                setListviewVisibility(null);
            }
        });

    }


    private void setListviewVisibility(List<IndexNumberEntity> list) {
        if (list == null || list.size() == 0) {
            rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.listview).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.noData).setVisibility(View.GONE);
            rootView.findViewById(R.id.listview).setVisibility(View.VISIBLE);
        }
    }

}
