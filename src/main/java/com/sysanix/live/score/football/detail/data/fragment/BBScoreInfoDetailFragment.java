/*
 * Shows the pre-match intelligence for one basketball side as three vertical lists of favourable,
 * unfavourable and neutral notes, plus an injury list whose title hides itself when empty. A
 * factory packs the match id, the side selector and a JSON-serialised match summary into the
 * arguments, which onCreate reads back. onCreateView inflates the layout and binds each
 * RecyclerView to an adapter over a list field, and each time the fragment becomes visible it
 * requests the data again. Network callbacks move onto the UI thread, refill those same list
 * objects in place and notify the adapters.
 */
package com.sysanix.live.score.football.detail.data.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.basketball.detail.entity.BBScoreInfoRes;
import com.sysanix.live.score.football.detail.constant.ScoreInfoConst;
import com.sysanix.live.score.football.detail.data.adapter.InfoAdvantageousViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.InfoHarmfulViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.InfoInjuredViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.InfoNeutralityViewBinder;
import com.sysanix.live.score.football.detail.data.entity.InjuryRes;
import com.sysanix.live.score.football.detail.data.entity.ScoreInfoBean;
import com.sysanix.live.score.select.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

//篮球，情报
public class BBScoreInfoDetailFragment extends BaseMainFragment {
    /**
     * Header of the injury section, which setNoData_injury shows or hides depending on whether
     * injuredBeanList has items.
     */
    private LinearLayout titleLayout_injured;
    private RecyclerView recycler_view_injured;
    private RecyclerView recycler_view_advantageous;
    private RecyclerView recycler_view_harmful;
    private RecyclerView recycler_view_neutrality;

    private MultiTypeAdapter adapter_injured;
    private MultiTypeAdapter adapter_advantageous;
    private MultiTypeAdapter adapter_harmful;
    private MultiTypeAdapter adapter_neutrality;

    /**
     * These four lists are handed to the adapters once in initView and are afterwards only cleared
     * and refilled, so the adapters keep reading them; assigning a new list to one of these fields
     * would detach it from its adapter.
     */
    private List<InjuryRes.DataBean.InjuryBean> injuredBeanList = new ArrayList<>();
    private List<ScoreInfoBean> goodBeanList = new ArrayList<>();
    private List<ScoreInfoBean> badBeanList = new ArrayList<>();
    private List<ScoreInfoBean> neutralBeanList = new ArrayList<>();

    /**
     * Chooses the side: ScoreInfoConst.PAGE_HOME picks the home data in both result handlers, and
     * any other value picks the away data.
     */
    private int type;
    private String compId;
    private BBDTMain dtMain;

    /**
     * type is set on the instance and also stored in the bundle, because onCreate overwrites it
     * from the arguments; dtMain travels as a fastjson string so the bundle holds only plain
     * values.
     */
    public static BBScoreInfoDetailFragment getInstance(BBDTMain dtMain, String id, int type) {
        BBScoreInfoDetailFragment fragment = new BBScoreInfoDetailFragment();
        fragment.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", id);
        bundle.putInt("EXTRA_TYPE", type);
        bundle.putString("EXTRA_DTMain", JSON.toJSONString(dtMain));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive the fragment being recreated by the system, so reading them here
        // restores the values the factory set.
        if (getArguments() != null) {
            type = getArguments().getInt("EXTRA_TYPE");
            compId = getArguments().getString("EXTRA_ID");
            dtMain = JSON.parseObject(getArguments().getString("EXTRA_DTMain"), BBDTMain.class);
        }
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied; the no-data
        // view is hidden straight away and its text set for later use.
        rootView = inflater.inflate(R.layout.fr_score_info_detail, null);
        TextView textView = rootView.findViewById(R.id.text);
        textView.setText("当前赛事暂无情报数据");
        rootView.findViewById(R.id.noData).setVisibility(View.GONE);
        initView();
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on each visibility change, so the request repeats; the handler clears its lists
        // before filling them, which keeps repeated responses from stacking duplicates.
        getInfoData();
    }

    /**
     * Each section follows the same steps: vertical layout, an adapter with one binder for its
     * item class, then the adapter attached to its backing list. This must run before any result
     * handler, since those call notifyDataSetChanged on these adapters.
     */
    private void initView() {
        titleLayout_injured = rootView.findViewById(R.id.titleLayout_injured);
        recycler_view_injured = rootView.findViewById(R.id.recycler_view_injured);
        recycler_view_advantageous = rootView.findViewById(R.id.recycler_view_advantageous);
        recycler_view_harmful = rootView.findViewById(R.id.recycler_view_harmful);
        recycler_view_neutrality = rootView.findViewById(R.id.recycler_view_neutrality);
        LayoutUtil.setLinearLayoutVertical(recycler_view_injured);
        LayoutUtil.setLinearLayoutVertical(recycler_view_advantageous);
        LayoutUtil.setLinearLayoutVertical(recycler_view_harmful);
        LayoutUtil.setLinearLayoutVertical(recycler_view_neutrality);

        adapter_injured = new MultiTypeAdapter();
        adapter_injured.register(InjuryRes.DataBean.InjuryBean.class, new InfoInjuredViewBinder());
        recycler_view_injured.setAdapter(adapter_injured);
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


    private void getInjuryData() {
        Map<String, String> params = new HashMap<>();
        // Sends compId as the matchId query value and hands the raw response string to
        // initInjuryResult.
        params.put("matchId", compId);
        new HttpUtils().get(HttpConst.ADDRESS_SCORE_INFO_INJURY_FB, params, s -> initInjuryResult(s));
    }

    private void getInfoData() {
        HashMap<String, String> params = new HashMap<>();
        // The match id goes in the path rather than the query, so params stays empty.
        new HttpUtils().get(HttpConst.ADDRESS_DETAIL_INFO_BB + "/" + compId, params,
                s -> initInfoResult(s));
    }

    private void initInjuryResult(String s) {
        // The callback can arrive after the fragment has left its activity; without this check
        // runOnUiThread would be called on null.
        if (getActivity() == null) {
            return;
        }
        // List changes and adapter notifications are done on the main thread, since the adapters
        // read these lists while drawing.
        getActivity().runOnUiThread(() -> {
            try {
                // Clearing before parsing means a failed parse leaves the list empty, and the
                // catch branch then hides the injury title.
                injuredBeanList.clear();
                InjuryRes result_injury = JSON.parseObject(s, InjuryRes.class);
                if (type == ScoreInfoConst.PAGE_HOME) {
                    injuredBeanList.addAll(result_injury.getData().getHome());
                } else {
                    injuredBeanList.addAll(result_injury.getData().getAway());
                }

                adapter_injured.notifyDataSetChanged();
                setNoData_injury();
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_injury();
            }
        });
    }

    private void initInfoResult(String s) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                // All three lists are emptied first; if parsing or a getter throws, the catch
                // still notifies, so each section shows whatever was added before the failure, for
                // example good items filled but bad left empty.
                goodBeanList.clear();
                badBeanList.clear();
                neutralBeanList.clear();
                BBScoreInfoRes result_info = JSON.parseObject(s, BBScoreInfoRes.class);

                List<BBScoreInfoRes.DataBean.ScoreInfoBean> good;
                List<BBScoreInfoRes.DataBean.ScoreInfoBean> bad;
                // A type of 0 takes the home side's good and bad items; any other value takes the
                // away side's.
                if (type == ScoreInfoConst.PAGE_HOME) {
                    good = result_info.getData().getHomeGood();
                    bad = result_info.getData().getHomeBad();
                } else {
                    good = result_info.getData().getAwayGood();
                    bad = result_info.getData().getAwayBad();
                }

                // Only the description is kept: each item becomes a ScoreInfoBean with that text
                // as its content, so three away-good entries with type not PAGE_HOME give three
                // beans in goodBeanList.
                for (int i = 0; i < good.size(); i++) {
                    ScoreInfoBean bean = new ScoreInfoBean();
                    bean.setContent(good.get(i).getDescription());
                    goodBeanList.add(bean);
                }
                for (int i = 0; i < bad.size(); i++) {
                    ScoreInfoBean bean = new ScoreInfoBean();
                    bean.setContent(bad.get(i).getDescription());
                    badBeanList.add(bean);
                }

                // Neutral items do not depend on type, so both sides show the same neutral list.
                for (int i = 0; i < result_info.getData().getNeutral().size(); i++) {
                    ScoreInfoBean bean = new ScoreInfoBean();
                    bean.setContent(result_info.getData().getNeutral().get(i).getDescription());
                    neutralBeanList.add(bean);
                }

                adapter_advantageous.notifyDataSetChanged();
                adapter_harmful.notifyDataSetChanged();
                adapter_neutrality.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                adapter_advantageous.notifyDataSetChanged();
                adapter_harmful.notifyDataSetChanged();
                adapter_neutrality.notifyDataSetChanged();
            }
        });
    }

    private void setNoData_injury() {
        // An empty list, including after a failed parse, hides the whole injury header; one or
        // more items show it.
        if (injuredBeanList.size() == 0) {
            titleLayout_injured.setVisibility(View.GONE);
        } else {
            titleLayout_injured.setVisibility(View.VISIBLE);
        }
    }

}
