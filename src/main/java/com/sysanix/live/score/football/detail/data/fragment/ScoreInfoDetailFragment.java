/*
 * Shows scouting information for one side of a match in four vertical lists: injury entries, and
 * good, bad and neutral notes. getInstance sets the match id and the home-or-away flag.
 * onCreateView inflates the layout, and initView connects each RecyclerView to a MultiTypeAdapter
 * backed by one of the four list fields. Each time the fragment becomes visible it sends two GET
 * requests keyed by matchId. Their callbacks switch to the UI thread, refill the shared lists in
 * place from the parsed JSON and notify the adapters; the injury section is hidden whenever its
 * list ends up empty.
 */
package com.sysanix.live.score.football.detail.data.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.football.detail.constant.ScoreInfoConst;
import com.sysanix.live.score.football.detail.data.adapter.InfoAdvantageousViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.InfoHarmfulViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.InfoInjuredViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.InfoNeutralityViewBinder;
import com.sysanix.live.score.football.detail.data.entity.InjuryRes;
import com.sysanix.live.score.football.detail.data.entity.ScoreInfoBean;
import com.sysanix.live.score.football.detail.data.entity.ScoreInfoRes;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.select.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class ScoreInfoDetailFragment extends BaseMainFragment {
    private View rootView;

    private LinearLayout titleLayout_injured;

    private RecyclerView recycler_view_injured;
    private RecyclerView recycler_view_advantageous;
    private RecyclerView recycler_view_harmful;
    private RecyclerView recycler_view_neutrality;
    /**
     * Each adapter is created once in initView and reused for every later refresh; the result
     * handlers only call notifyDataSetChanged on it.
     */
    private MultiTypeAdapter adapter_injured;
    private MultiTypeAdapter adapter_advantageous;
    private MultiTypeAdapter adapter_harmful;
    private MultiTypeAdapter adapter_neutrality;

    private DTMain dtMain;
    private String compId;
    private int type;//0主队，1客队

    /**
     * The three values are written straight to fields on the new instance, so they must be set
     * before the fragment is shown; compId is what both requests send as matchId.
     */
    public static ScoreInfoDetailFragment getInstance(DTMain dtMain, String compId, int type) {
        ScoreInfoDetailFragment fragment = new ScoreInfoDetailFragment();
        fragment.dtMain = dtMain;
        fragment.compId = compId;
        fragment.type = type;
        return fragment;
    }

    /**
     * These four list objects are handed to the adapters in initView and are never reassigned. The
     * result handlers clear and refill them in place, so each adapter sees the new contents
     * without a second setItems call.
     */
    private List<InjuryRes.DataBean.InjuryBean> injuredBeanList = new ArrayList<>();
    private List<ScoreInfoBean> goodBeanList = new ArrayList<>();
    private List<ScoreInfoBean> badBeanList = new ArrayList<>();
    private List<ScoreInfoBean> neutralBeanList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout parameters declared on the XML root are not
        // applied by any container.
        rootView = inflater.inflate(R.layout.fr_score_info_detail, null);
        TextView text = rootView.findViewById(R.id.text);
        text.setText("当前赛事暂无情报数据");
        // The no-data view starts hidden and nothing in this class makes it visible again; only
        // the injury section is shown or hidden based on its data.
        rootView.findViewById(R.id.noData).setVisibility(View.GONE);

        initView();

        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // This runs on every visibility change, not just the first, so the data is fetched again
        // each time. The two requests are independent and may finish in either order. Each handler
        // touches only its own lists and adapters.
        getInjuryData();
        getInfoData();
    }


    private void initView() {
        titleLayout_injured = rootView.findViewById(R.id.titleLayout_injured);

        recycler_view_injured = rootView.findViewById(R.id.recycler_view_injured);
        recycler_view_advantageous = rootView.findViewById(R.id.recycler_view_advantageous);
        recycler_view_harmful = rootView.findViewById(R.id.recycler_view_harmful);
        recycler_view_neutrality = rootView.findViewById(R.id.recycler_view_neutrality);

        // Every list gets the same vertical linear layout before any adapter is attached.
        LayoutUtil.setLinearLayoutVertical(recycler_view_injured);
        LayoutUtil.setLinearLayoutVertical(recycler_view_advantageous);
        LayoutUtil.setLinearLayoutVertical(recycler_view_harmful);
        LayoutUtil.setLinearLayoutVertical(recycler_view_neutrality);

        adapter_injured = new MultiTypeAdapter();
        adapter_injured.register(InjuryRes.DataBean.InjuryBean.class, new InfoInjuredViewBinder());
        recycler_view_injured.setAdapter(adapter_injured);
        // The adapter starts on the empty injury list, so nothing is drawn until initInjuryResult
        // fills it.
        adapter_injured.setItems(injuredBeanList);
        adapter_injured.notifyDataSetChanged();

        adapter_advantageous = new MultiTypeAdapter();
        adapter_advantageous.register(ScoreInfoBean.class, new InfoAdvantageousViewBinder());
        recycler_view_advantageous.setAdapter(adapter_advantageous);
        adapter_advantageous.setItems(goodBeanList);
        adapter_advantageous.notifyDataSetChanged();

        adapter_harmful = new MultiTypeAdapter();
        adapter_harmful.register(ScoreInfoBean.class, new InfoHarmfulViewBinder());
        recycler_view_harmful.setAdapter(adapter_harmful);
        adapter_harmful.setItems(badBeanList);
        adapter_harmful.notifyDataSetChanged();

        adapter_neutrality = new MultiTypeAdapter();
        adapter_neutrality.register(ScoreInfoBean.class, new InfoNeutralityViewBinder());
        recycler_view_neutrality.setAdapter(adapter_neutrality);
        adapter_neutrality.setItems(neutralBeanList);
        adapter_neutrality.notifyDataSetChanged();
    }


    /**
     * 获取伤停阵容数据
     */
    private void getInjuryData() {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", compId);
        // The callback receives the raw response body as a string and hands it to initInjuryResult
        // unparsed.
        new HttpUtils().get(HttpConst.ADDRESS_SCORE_INFO_INJURY_FB, map, s -> initInjuryResult(s));
    }

    /**
     * 获取情报数据
     */
    private void getInfoData() {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", compId);
        new HttpUtils().get(HttpConst.ADDRESS_SCORE_INFO_FB, map, s -> initInfoResult(s));
    }

    /**
     * 伤停阵容数据
     */
    private void initInjuryResult(String s) {
        // A response that arrives after the fragment has left its activity is dropped, because
        // there is no UI thread to post to and no views worth updating.
        if (getActivity() == null) {
            return;
        }
        // Parsing and list updates both run inside this UI-thread block, so the list is never
        // changed while the RecyclerView is reading it.
        getActivity().runOnUiThread(() -> {
            try {
                // The list is cleared before parsing. If the JSON is malformed or a field is
                // missing, the list stays empty and setNoData_injury then hides the section.
                injuredBeanList.clear();

                InjuryRes res = JSON.parseObject(s, InjuryRes.class);
                // The fragment's type picks one side of the response; any value other than
                // PAGE_HOME takes the away list.
                if (type == ScoreInfoConst.PAGE_HOME) {
                    injuredBeanList.addAll(res.getData().getHome());
                } else {
                    injuredBeanList.addAll(res.getData().getAway());
                }

                adapter_injured.notifyDataSetChanged();
                setNoData_injury();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the list may be empty, or the adapter may not have been notified yet;
                // this call still updates the section's visibility from whatever the list holds.
                setNoData_injury();
            }
        });

    }

    /**
     * 情报数据
     */
    private void initInfoResult(String s) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {

                // All three lists are cleared before parsing. If parsing fails partway through,
                // the adapters are still notified of whatever the lists then hold.
                goodBeanList.clear();
                badBeanList.clear();
                neutralBeanList.clear();

                ScoreInfoRes res = JSON.parseObject(s, ScoreInfoRes.class);
                // The neutral list has no home or away split, so both pages of the same match show
                // the same neutral entries.
                List<Object[]> neutral = res.getData().getNeutral();
                List<Object[]> good;
                List<Object[]> bad;
                // Here good is the selected team's list under getGood() and bad is its list under
                // getBad().
                if (type == ScoreInfoConst.PAGE_HOME) {
                    good = res.getData().getGood().getHome();
                    bad = res.getData().getBad().getHome();
                } else {
                    good = res.getData().getGood().getAway();
                    bad = res.getData().getBad().getAway();
                }

                // Only element 1 of each row array is kept, as display text; element 0 is ignored.
                // A row with fewer than two elements, or a null at index 1, throws and lands in
                // the catch below.
                for (Object[] objects : good) {
                    ScoreInfoBean bean = new ScoreInfoBean();
                    bean.setContent(objects[1].toString());
                    goodBeanList.add(bean);
                }
                for (Object[] objects : bad) {
                    ScoreInfoBean bean = new ScoreInfoBean();
                    bean.setContent(objects[1].toString());
                    badBeanList.add(bean);
                }
                for (Object[] objects : neutral) {
                    ScoreInfoBean bean = new ScoreInfoBean();
                    bean.setContent(objects[1].toString());
                    neutralBeanList.add(bean);
                }

                // All three adapters are notified together after every list is rebuilt, so the
                // sections refresh at the same time.
                adapter_advantageous.notifyDataSetChanged();
                adapter_harmful.notifyDataSetChanged();
                adapter_neutrality.notifyDataSetChanged();

            } catch (Exception e) {
                // The same notifications as the success path, so that lists cleared or partly
                // filled before the failure are redrawn.
                e.printStackTrace();
                adapter_advantageous.notifyDataSetChanged();
                adapter_harmful.notifyDataSetChanged();
                adapter_neutrality.notifyDataSetChanged();
            }
        });
    }

    /**
     * The title and the list are always shown or hidden as a pair, decided only by whether the
     * injury list is empty.
     */
    private void setNoData_injury() {
        if (injuredBeanList.size() == 0) {
            titleLayout_injured.setVisibility(View.GONE);
            recycler_view_injured.setVisibility(View.GONE);
        } else {
            titleLayout_injured.setVisibility(View.VISIBLE);
            recycler_view_injured.setVisibility(View.VISIBLE);
        }
    }
}
