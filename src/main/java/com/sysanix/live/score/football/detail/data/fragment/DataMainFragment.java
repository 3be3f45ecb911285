/*
 * Shows a match's data tab as five collapsible sections: pre-match index values, points, history,
 * recent (home and away) and comp (home and away), each filled by a DataService request. Arguments
 * carry the match id and a JSON copy of DTMain. On the first onSupportVisible, saved collapse
 * flags are restored, listeners are wired and all requests fire; later visits reuse what is
 * already loaded. Each callback hops to the UI thread, parses with fastjson, binds an adapter and
 * switches that section's no-data views, falling back to no-data on any exception. Collapse flags
 * are saved on every onSupportInvisible.
 */
package com.sysanix.live.score.football.detail.data.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.util.FormatUtils;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.score.football.detail.constant.DataConst;
import com.sysanix.live.score.football.detail.data.adapter.Points01Adapter;
import com.sysanix.live.score.football.detail.data.adapter.Points02Adapter;
import com.sysanix.live.score.football.detail.data.entity.PointsRes;
import com.sysanix.live.score.football.detail.imdl.adapter.CompAwayAdapter;
import com.sysanix.live.score.football.detail.imdl.adapter.CompHomeAdapter;
import com.sysanix.live.score.football.detail.imdl.adapter.HistoryAdapter;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.entity.DataCompRes;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryEntity;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryRes;
import com.sysanix.live.score.football.detail.imdl.entity.PreCompRes;
import com.sysanix.live.score.football.detail.imdl.view.ListviewUtil;
import com.sysanix.live.score.football.detail.imdl.view.ScrollViewListView;
import com.sysanix.live.score.football.detail.service.DataService;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.MenuUtil;

import java.util.List;
import java.util.Objects;

public class DataMainFragment extends BaseMainFragment {

    /**
     * Inflated once in onCreateView. Every view lookup below goes through it, so no method here
     * may run before onCreateView has returned.
     */
    private View rootView;
    /**
     * Stays true until the first onSupportVisible. This makes restoring the collapse state,
     * registering listeners and issuing all requests happen once per fragment instance, not on
     * every return to the tab.
     */
    private boolean isOnCreate = true;
    /**
     * Holds the matchId passed to getInstance. The pre-match, points and comp requests use it; the
     * history and recent requests are driven by dtMain instead.
     */
    private String compId;
    private DTMain dtMain;

    /**
     * DTMain is written into the Bundle as a JSON string and parsed back in onCreate. The fragment
     * therefore works on its own copy, and later changes to the caller's object do not reach it.
     */
    public static DataMainFragment getInstance(DTMain dtMain, String matchId) {
        DataMainFragment fragment = new DataMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", matchId);
        bundle.putString("EXTRA_DTMain", JSON.toJSONString(dtMain));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built without getInstance, compId and dtMain stay null. The requests
        // are then issued with null, and dtMain.getData() throws inside the try blocks, which ends
        // those sections in their no-data state.
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            dtMain = JSON.parseObject(getArguments().getString("EXTRA_DTMain"), DTMain.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container. The framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fr_data_main, null);
        ((TextView)rootView.findViewById(R.id.text)).setText("暂无数据");
        // The shared noData view is hidden up front. Each section instead shows its own no-data
        // view once its request completes.
        rootView.findViewById(R.id.noData).setVisibility(View.GONE);
        // Evaluated on every view creation, so a change in what MenuUtil.displayPreZS returns
        // shows up the next time the view is rebuilt.
        displayMenu();
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Saved flags must be restored before init. initHideOrShow sets the visibility and arrows
        // from them, and the listeners registered by init then flip those same fields.
        if (isOnCreate) {
            isOnCreate = false;
            initHideOrShow();
            init();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Runs on every hide, so the next fragment instance's initHideOrShow starts with each
        // section collapsed or expanded as the user left it.
        saveHideOrShow();
    }

    private void displayMenu(){
        // Only controls the outer pre-match container. Whether its body is collapsed is governed
        // separately by isHide_preComp.
        if (MenuUtil.displayPreZS()){
            rootView.findViewById(R.id.layout_preComp_parent).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.layout_preComp_parent).setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are registered before the requests go out, so the section titles can be collapsed
     * or expanded while data is still loading.
     */
    private void init(){
        initListener();
        initData();
    }

    /*
     * 如上次为关闭状态，切换时依然关闭
     *
     * */
    boolean isHide_preComp;
    /**
     * One collapse flag per section: true means the section body is GONE and its title shows the
     * collapsed arrow with a 10dp bottom margin. The flags are shared by initHideOrShow, the title
     * click listeners and saveHideOrShow, and each is stored under a preference key equal to its
     * field name.
     */
    boolean isHide_points;
    boolean isHide_history;
    boolean isHide_recent;
    boolean isHide_comp;
    /**
     * Each section follows the same pattern: read its flag, set the body's visibility, then call
     * setMargin, which also sets the arrow. Example: with isHide_points true, layout_points
     * becomes GONE, points_titleLayout gets a 41dp height with a 10dp bottom margin, and points
     * shows my_arrow_an.
     */
    private void initHideOrShow(){
        isHide_preComp = SharedPreferencesUtil.getInstance(getActivity()).getBoolean("isHide_preComp");
        isHide_points = SharedPreferencesUtil.getInstance(getActivity()).getBoolean("isHide_points");
        isHide_history = SharedPreferencesUtil.getInstance(getActivity()).getBoolean("isHide_history");
        isHide_recent = SharedPreferencesUtil.getInstance(getActivity()).getBoolean("isHide_recent");
        isHide_comp = SharedPreferencesUtil.getInstance(getActivity()).getBoolean("isHide_comp");
        if (isHide_preComp){
            rootView.findViewById(R.id.layout_preCompetition).setVisibility(View.GONE);
            setMargin(R.id.preCompetition_titleLayout,R.id.preCompetition,true);
        } else {
            rootView.findViewById(R.id.layout_preCompetition).setVisibility(View.VISIBLE);
            setMargin(R.id.preCompetition_titleLayout,R.id.preCompetition,false);
        }
        if (isHide_points){
            rootView.findViewById(R.id.layout_points).setVisibility(View.GONE);
            setMargin(R.id.points_titleLayout,R.id.points,true);
        } else {
            rootView.findViewById(R.id.layout_points).setVisibility(View.VISIBLE);
            setMargin(R.id.points_titleLayout,R.id.points,false);
        }
        if (isHide_history){
            setMargin(R.id.history_titleLayout,R.id.history,true);
            rootView.findViewById(R.id.layout_history).setVisibility(View.GONE);
        }  else {
            setMargin(R.id.history_titleLayout,R.id.history,false);
            rootView.findViewById(R.id.layout_history).setVisibility(View.VISIBLE);
        }

        if (isHide_recent){
            rootView.findViewById(R.id.layout_recent).setVisibility(View.GONE);
            setMargin(R.id.recent_titleLayout,R.id.recent,true);
        } else {
            rootView.findViewById(R.id.layout_recent).setVisibility(View.VISIBLE);
            setMargin(R.id.recent_titleLayout,R.id.recent,false);
        }
        if (isHide_comp){
            rootView.findViewById(R.id.layout_detail_comp).setVisibility(View.GONE);
            setMargin(R.id.comp_titleLayout,R.id.comp,true);
        } else {
            rootView.findViewById(R.id.layout_detail_comp).setVisibility(View.VISIBLE);
            setMargin(R.id.comp_titleLayout,R.id.comp,false);
        }
    }

    /**
     * The keys here must match those read in initHideOrShow. If one side is renamed, the saved
     * state stops being restored.
     */
    private void saveHideOrShow(){
        SharedPreferencesUtil.getInstance(getActivity()).putBoolean("isHide_preComp",isHide_preComp);
        SharedPreferencesUtil.getInstance(getActivity()).putBoolean("isHide_points",isHide_points);
        SharedPreferencesUtil.getInstance(getActivity()).putBoolean("isHide_history",isHide_history);
        SharedPreferencesUtil.getInstance(getActivity()).putBoolean("isHide_recent",isHide_recent);
        SharedPreferencesUtil.getInstance(getActivity()).putBoolean("isHide_comp",isHide_comp);
    }

    /**
     * Builds new LayoutParams that replace whatever the title layout had: full width, 41dp tall,
     * with a 10dp bottom margin only when collapsed. It then calls setJianTou with the same flag,
     * so the margin and the arrow always agree.
     */
    private void setMargin(int layoutId, int textId,boolean isHide){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dp2px(Objects.requireNonNull(getActivity()),41));
        if (isHide){
            layoutParams.setMargins(0,0,0,AppUtil.dp2px(Objects.requireNonNull(getActivity()),10));
        } else {
            layoutParams.setMargins(0,0,0,0);
        }
        rootView.findViewById(layoutId).setLayoutParams(layoutParams);
        setJianTou(textId,isHide);
    }

    /**
     * Uses my_arrow_an when collapsed and my_arrow_collection when expanded. setBounds is required
     * because setCompoundDrawables draws using the drawable's own bounds; without a size set, the
     * arrow would not appear.
     */
    private void setJianTou(int textId, boolean isHide){
        Drawable drawable;
        if (isHide){
            drawable = getResources().getDrawable(R.drawable.my_arrow_an);
        } else {
            drawable = getResources().getDrawable(R.drawable.my_arrow_collection);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView)rootView.findViewById(textId)).setCompoundDrawables(null,null,drawable,null);
    }

    private void initListener() {
        // Each title tap flips its flag and its body visibility together. The flag is the only
        // state that gets saved, so both must change in step or the restored layout will not match
        // what the user last saw.
        rootView.findViewById(R.id.preCompetition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHide_preComp){
                    rootView.findViewById(R.id.layout_preCompetition).setVisibility(View.VISIBLE);
                    isHide_preComp = false;
                    setMargin(R.id.preCompetition_titleLayout,R.id.preCompetition,false);
                    Drawable drawable = getResources().getDrawable(R.drawable.my_arrow_collection);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView)rootView.findViewById(R.id.preCompetition)).setCompoundDrawables(null,null, drawable,null);
                } else {
                    rootView.findViewById(R.id.layout_preCompetition).setVisibility(View.GONE);
                    isHide_preComp = true;
                    setMargin(R.id.preCompetition_titleLayout,R.id.preCompetition,true);
                    final Drawable arrow = getResources().getDrawable(R.drawable.my_arrow_an);
                    arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                    ((TextView)rootView.findViewById(R.id.preCompetition)).setCompoundDrawables(null,null, arrow, null);
                }
            }
        });
        // Same toggle as the pre-match title. setMargin redraws the arrow through setJianTou, so
        // no separate drawable code is needed here.
        rootView.findViewById(R.id.points).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHide_points){
                    rootView.findViewById(R.id.layout_points).setVisibility(View.VISIBLE);
                    isHide_points = false;
                    setMargin(R.id.points_titleLayout,R.id.points,false);
                } else {
                    rootView.findViewById(R.id.layout_points).setVisibility(View.GONE);
                    isHide_points = true;
                    setMargin(R.id.points_titleLayout,R.id.points,true);
                }
            }
        });
        rootView.findViewById(R.id.history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHide_history){
                    rootView.findViewById(R.id.layout_history).setVisibility(View.VISIBLE);
                    isHide_history = false;
                    setMargin(R.id.history_titleLayout,R.id.history,false);
                } else {
                    rootView.findViewById(R.id.layout_history).setVisibility(View.GONE);
                    isHide_history = true;
                    setMargin(R.id.history_titleLayout,R.id.history,true);
                }
            }
        });
        rootView.findViewById(R.id.recent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHide_recent){
                    rootView.findViewById(R.id.layout_recent).setVisibility(View.VISIBLE);
                    isHide_recent = false;
                    setMargin(R.id.recent_titleLayout,R.id.recent,false);
                } else {
                    rootView.findViewById(R.id.layout_recent).setVisibility(View.GONE);
                    isHide_recent = true;
                    setMargin(R.id.recent_titleLayout,R.id.recent,true);
                }
            }
        });
        rootView.findViewById(R.id.comp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHide_comp){
                    rootView.findViewById(R.id.layout_detail_comp).setVisibility(View.VISIBLE);
                    isHide_comp = false;
                    setMargin(R.id.comp_titleLayout,R.id.comp,false);
                } else {
                    rootView.findViewById(R.id.layout_detail_comp).setVisibility(View.GONE);
                    isHide_comp = true;
                    setMargin(R.id.comp_titleLayout,R.id.comp,true);
                }
            }
        });
    }

    /**
     * Five independent requests. Their completion order is not fixed, and each callback only
     * touches its own section's views, so the sections fill in whatever order the answers arrive.
     */
    private void initData() {
        initPreComp();
        initPoints();
        initHistory();
        initRecent();
        initDetailComp();
    }

    private void initPreComp(){
        new DataService().getPreComp(compId, new DataService.Callback() {
            @Override
            public void result(String jsonStr) {
                // The fragment may have detached while the request was running; with no activity
                // the result is dropped rather than touching views.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    try {
                        // Called before parsing, so the loading indicator is cleared even when the
                        // parse below throws.
                        dismissLoading();
                        PreCompRes preCompRes = JSON.parseObject(jsonStr, PreCompRes.class);
                        // Each entry is routed by zhiType: 1 fills the _ouzhi row, 2 the _rangqiu
                        // row, 3 the _allScore row. Other types are skipped, and if two entries
                        // share a type the later one overwrites the row. Columns 1 to 3 take left,
                        // middle and right; columns 4 to 6 take the end values.
                        for (int i = 0; i < preCompRes.getData().getZhi().size(); i++) {
                            PreCompRes.DataBean.ZhiBean item = preCompRes.getData().getZhi().get(i);
                            int indexType = item.getZhiType();
                            // In type 1 rows the middle values go through
                            // IndexNumService.getIntegerStr; in types 2 and 3 they go through
                            // Double.valueOf into ExpertService.Goal2GoalCn3. The outer values
                            // always go through FormatUtils.formatDouble.
                            if (indexType == 1) {
                                ((TextView) rootView.findViewById(R.id.value1_ouzhi)).setText(FormatUtils.formatDouble(item.getLeft()));
                                ((TextView) rootView.findViewById(R.id.value2_ouzhi)).setText(IndexNumService.getIntegerStr(item.getMiddle()));
                                ((TextView) rootView.findViewById(R.id.value3_ouzhi)).setText(FormatUtils.formatDouble(item.getRight()));
                                ((TextView) rootView.findViewById(R.id.value4_ouzhi)).setText(FormatUtils.formatDouble(item.getEndLeft()));
                                ((TextView) rootView.findViewById(R.id.value5_ouzhi)).setText(IndexNumService.getIntegerStr(item.getEndMiddle()));
                                ((TextView) rootView.findViewById(R.id.value6_ouzhi)).setText(FormatUtils.formatDouble(item.getEndRight()));
                            } else if (indexType == 2) {
                                ((TextView) rootView.findViewById(R.id.value1_rangqiu)).setText(FormatUtils.formatDouble(item.getLeft()));
                                ((TextView) rootView.findViewById(R.id.value2_rangqiu)).setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getMiddle())));
                                ((TextView) rootView.findViewById(R.id.value3_rangqiu)).setText(FormatUtils.formatDouble(item.getRight()));
                                ((TextView) rootView.findViewById(R.id.value4_rangqiu)).setText(FormatUtils.formatDouble(item.getEndLeft()));
                                ((TextView) rootView.findViewById(R.id.value5_rangqiu)).setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getEndMiddle())));
                                ((TextView) rootView.findViewById(R.id.value6_rangqiu)).setText(FormatUtils.formatDouble(item.getEndRight()));
                            } else if (indexType == 3) {
                                ((TextView) rootView.findViewById(R.id.value1_allScore)).setText(FormatUtils.formatDouble(item.getLeft()));
                                ((TextView) rootView.findViewById(R.id.value2_allScore)).setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getMiddle())));
                                ((TextView) rootView.findViewById(R.id.value3_allScore)).setText(FormatUtils.formatDouble(item.getRight()));
                                ((TextView) rootView.findViewById(R.id.value4_allScore)).setText(FormatUtils.formatDouble(item.getEndLeft()));
                                ((TextView) rootView.findViewById(R.id.value5_allScore)).setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getEndMiddle())));
                                ((TextView) rootView.findViewById(R.id.value6_allScore)).setText(FormatUtils.formatDouble(item.getEndRight()));
                            }
                        }
                        // Visibility is decided only after filling. An empty zhi list leaves the
                        // rows untouched and shows noData_preComp instead.
                        setNoData_preComp(preCompRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception from the parse or the filling loop (for example, null data
                        // or a missing zhi list) shows the no-data view and hides layout_preComp.
                        setNoData_preComp(null);
                    }
                });
            }
        });
    }

    /**
     * Has its own try because getData() may be null. The resulting exception lands in the catch,
     * which shows the same no-data state as a null argument.
     */
    private void setNoData_preComp(PreCompRes preCompRes){
        try {
            if (preCompRes == null || preCompRes.getData().getZhi().size() == 0){
                rootView.findViewById(R.id.noData_preComp).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.layout_preComp).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.noData_preComp).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_preComp).setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
            rootView.findViewById(R.id.noData_preComp).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_preComp).setVisibility(View.GONE);
        }
    }

    private void initPoints(){
        // Checked here before the request and again in the callback, because the fragment can
        // detach while the request is running.
        if (getActivity() == null) return;
        DataService service = new DataService();
        service.getPoints(compId, dtMain, jsonStr -> {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
            try {
                PointsRes pointsRes = JSON.parseObject(jsonStr, PointsRes.class);
                // An empty statistic list hides the whole points section, title included, and
                // returns before setNoData_data_comp_home. In contrast, an exception keeps the
                // title and shows noData_data_points.
                if (pointsRes.getData().getStatistic().size() == 0){
                    rootView.findViewById(R.id.points_titleLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.layout_points).setVisibility(View.GONE);
                    return;
                }
                // isCup 0 sets the league title and uses Points01Adapter; 1 sets the cup title and
                // uses Points02Adapter. Any other value leaves the title and the list untouched,
                // yet the list is still made visible below because statistic is non-empty.
                int leagueOrCompScore = pointsRes.getData().getIsCup();
                if (leagueOrCompScore == 0) {
                    ((TextView) rootView.findViewById(R.id.points)).setText("联赛积分");
                    ScrollViewListView lv_scoreCup = (ScrollViewListView) rootView.findViewById(R.id.listview_points);
                    lv_scoreCup.setAdapter(new Points01Adapter(getActivity(), pointsRes.getData().getStatistic()));
                    ListviewUtil.setListViewHeightBasedOnChildren(lv_scoreCup);
                } else if (leagueOrCompScore == 1) {
                    ((TextView) rootView.findViewById(R.id.points)).setText("杯赛积分排名");
                    ScrollViewListView lv_scoreCup = (ScrollViewListView) rootView.findViewById(R.id.listview_points);
                    lv_scoreCup.setAdapter(new Points02Adapter(getActivity(), pointsRes.getData().getStatistic()));
                    ListviewUtil.setListViewHeightBasedOnChildren(lv_scoreCup);
                }
                // This point is reached only with a non-empty statistic list, so the call always
                // shows listview_points and hides the no-data view.
                setNoData_data_comp_home(pointsRes);
            } catch (Exception e){
                e.printStackTrace();
                setNoData_data_comp_home(null);
            }
        });
        });
    }

    /**
     * Toggles the points section's no-data view and list. A null argument short-circuits before
     * getData(), so the catch path in initPoints can pass null safely.
     */
    private void setNoData_data_comp_home(PointsRes pointsRes){
        if (pointsRes == null || pointsRes.getData().getStatistic().size() == 0){
            rootView.findViewById(R.id.noData_data_points).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.listview_points).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.noData_data_points).setVisibility(View.GONE);
            rootView.findViewById(R.id.listview_points).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filter state for the history request. count_history is 6 or 10. isHome_history and
     * isComp_history mirror the two checkboxes and both start false. The two selection flags track
     * which count button is active, and exactly one of them is true at a time. All of these are
     * read when each getHistory request is built.
     */
    private Button btn_recent6_history;
    private Button btn_recent10_history;
    private CheckBox cb_home_history;
    private CheckBox cb_comp_history;
    private boolean isSelected_6_history = true;
    private boolean isRecent10_history = false;
    private int count_history = 6;
    private boolean isHome_history;
    private boolean isComp_history;
    /**
     * True until a history response has been handled. It lets setNoData_history hide the section
     * title only when the very first answer is empty.
     */
    private boolean isFirstReq_history;
    private void initHistory(){
        btn_recent6_history = rootView.findViewById(R.id.btn_recent6_history);
        btn_recent10_history = rootView.findViewById(R.id.btn_recent10_history);
        cb_home_history = rootView.findViewById(R.id.cb_home_history);
        cb_comp_history = rootView.findViewById(R.id.cb_comp_history);
        // Set before the request so that the first callback, whenever it arrives, sees it as the
        // first answer.
        isFirstReq_history = true;
        // Initial request with the defaults: 6 matches and both checkbox filters false.
        new DataService().getHistory(DataConst.REQ_TYPE_HISTORY, isHome_history, isComp_history, count_history,dtMain, new DataService.Callback() {
            @Override
            public void result(String jsonStr) {
                initData_history(jsonStr);
            }
        });
        // A checkbox change re-requests with the current count and leaves the other filter as it
        // is. Responses carry no request tag, so if requests overlap, whichever answer arrives
        // last is displayed.
        cb_home_history.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                isHome_history = true;
            } else {
                isHome_history = false;
            }
            getData_history();
        });
        cb_comp_history.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                isComp_history = true;
            } else {
                isComp_history = false;
            }
            getData_history();
        });
        // Tapping the button that is already active does nothing. Otherwise
        // setBtn_recent6_selected(true) sets the count and re-requests, while
        // setBtn_recent10_selected(false) only restyles, so each switch causes exactly one
        // request. Example: with 10 active, tapping 6 sets count_history to 6 and sends one
        // getHistory.
        btn_recent6_history.setOnClickListener( v -> {
            if (isSelected_6_history == false){
                isSelected_6_history = true;
                setBtn_recent6_selected(true);
                isRecent10_history = false;
                setBtn_recent10_selected(false);
            }
        });
        btn_recent10_history.setOnClickListener( v -> {
            if (isRecent10_history == false){
                isRecent10_history = true;
                setBtn_recent10_selected(true);
                isSelected_6_history = false;
                setBtn_recent6_selected(false);
            }
        });
    }
    private void getData_history(){
        new DataService().getHistory(DataConst.REQ_TYPE_HISTORY, isHome_history, isComp_history, count_history,dtMain, jsonStr -> initData_history(jsonStr));
    }
    /**
     * Builds the list with DataService.jsonToHistory and the summary line as HTML from
     * statHomeInfo, with the match count taken from list.size(). Example: 6 entries with win 3,
     * flat 2, lose 1 render "近6场:主队" plus the team name, then 3胜, 2平 and 1负 in their colored
     * spans. An exception anywhere here, even after the adapter is set, hides the list through
     * setNoData_history(null).
     */
    private void initData_history(String jsonStr){
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                HistoryRes historyRes = JSON.parseObject(jsonStr, HistoryRes.class);
                List<HistoryEntity> list = DataService.jsonToHistory(historyRes);
                ScrollViewListView lv_recent10 = (ScrollViewListView) rootView.findViewById(R.id.listview_history);
                lv_recent10.setAdapter(new HistoryAdapter(getActivity(), list));
                ListviewUtil.setListViewHeightBasedOnChildren(lv_recent10);
                ((TextView) rootView.findViewById(R.id.bottomCount_history)).setText(Html.fromHtml("近" + list.size() + "场:主队" + historyRes.getData().getStatHomeInfo().getTeamName() + "<font color=#C01D1D>" + historyRes.getData().getStatHomeInfo().getWin() + "胜<font/>" + "<font color=#00D11F>" + historyRes.getData().getStatHomeInfo().getFlat() + "平<font/>" + "<font color=#16B23B>" + historyRes.getData().getStatHomeInfo().getLose() + "负<font/>" + ",进" + historyRes.getData().getStatHomeInfo().getGoalsScored() + "球,失" + historyRes.getData().getStatHomeInfo().getGoalsAllowed() + "球,胜率" + "<font color=#C01D1D>" + historyRes.getData().getStatHomeInfo().getWinPlate() + "%<font/>"));
                setNoData_history(list);
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_history(null);
            }
        });
    }
    /**
     * Null is treated the same as an empty list. An empty first answer hides layout_title_history
     * and clears the first-request flag. Any later empty answer shows the title again alongside
     * the no-data views.
     */
    private void setNoData_history(List<HistoryEntity> historyList_home){
        if (historyList_home == null || historyList_home.size() == 0){
            // the section title stays hidden only when the first request returns nothing
            if (isFirstReq_history){
                isFirstReq_history = false;
                rootView.findViewById(R.id.layout_title_history).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.layout_title_history).setVisibility(View.VISIBLE);
            }
            rootView.findViewById(R.id.noData_history).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.titleLayout_history_nodata).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.listview_history).setVisibility(View.GONE);
            rootView.findViewById(R.id.bottomCount_history).setVisibility(View.GONE);
        } else {
            // A non-empty answer also clears the flag. A later empty answer will then keep the
            // title visible instead of hiding it.
            isFirstReq_history = false;
            rootView.findViewById(R.id.noData_history).setVisibility(View.GONE);
            rootView.findViewById(R.id.titleLayout_history_nodata).setVisibility(View.GONE);
            rootView.findViewById(R.id.listview_history).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bottomCount_history).setVisibility(View.VISIBLE);
        }
    }
    /**
     * The selected branch also sets the count and fires a request; the deselected branch only
     * restyles. Callers therefore pair a true call on one button with a false call on the other to
     * get a single request.
     */
    private void setBtn_recent6_selected(boolean isSelected){
        if (isSelected == false){
            btn_recent6_history.setBackgroundResource(R.drawable.round_corner_button_half_left_white);
            btn_recent6_history.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            btn_recent6_history.setBackgroundResource(R.drawable.round_corner_button_half_left_maincolor);
            btn_recent6_history.setTextColor(getResources().getColor(R.color.white));
            count_history = 6;
            getData_history();
        }
    }
    private void setBtn_recent10_selected(boolean isSelected){
        if (isSelected == false){
            btn_recent10_history.setBackgroundResource(R.drawable.round_corner_button_half_right_white);
            btn_recent10_history.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            btn_recent10_history.setBackgroundResource(R.drawable.round_corner_button_half_right_maincolor);
            btn_recent10_history.setTextColor(getResources().getColor(R.color.white));
            count_history = 10;
            getData_history();
        }
    }

    /**
     * Same layout as the history filter state, but the second button requests 15 matches.
     * isRecent10_recent_home tracks whether that button is active. One response feeds both the
     * home and the away lists.
     */
    private Button btn_recent_home6_recent_home;
    private Button btn_recent_home15_recent_home;
    private CheckBox cb_home_recent_home;
    private CheckBox cb_comp_recent_home;
    private boolean isSelected_6_recent_home = true;
    private boolean isRecent10_recent_home = false;
    private int count_recent_home = 6;
    private boolean isHome_recent_home;
    private boolean isComp_recent_home;
    private boolean isFirstReq_recent;
    private boolean hasNoData_recent_home;
    private boolean hasNoData_recent_away;
    private void initRecent(){
        btn_recent_home6_recent_home = rootView.findViewById(R.id.btn_recent_home6_recent_home);
        btn_recent_home15_recent_home = rootView.findViewById(R.id.btn_recent_home15_recent_home);
        cb_home_recent_home = rootView.findViewById(R.id.cb_home_recent_home);
        cb_comp_recent_home = rootView.findViewById(R.id.cb_comp_recent_home);
        // The first-request flag and the no-data flags are reset before the first request, so
        // setRecentTitleVisibility treats the first answer as the first.
        isFirstReq_recent = true;
        hasNoData_recent_home = true;
        hasNoData_recent_away = true;
        // A single REQ_TYPE_RECENT request fills both the home and the away lists.
        getData_recent_home();
        cb_home_recent_home.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                isHome_recent_home = true;
            } else {
                isHome_recent_home = false;
            }
            getData_recent_home();
        });
        cb_comp_recent_home.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                isComp_recent_home = true;
            } else {
                isComp_recent_home = false;
            }
            getData_recent_home();
        });
        btn_recent_home6_recent_home.setOnClickListener( v -> {
            if (isSelected_6_recent_home == false){
                isSelected_6_recent_home = true;
                setBtn_recent_home6_selected(true);
                isRecent10_recent_home = false;
                setBtn_recent_home10_selected(false);
            }
        });
        btn_recent_home15_recent_home.setOnClickListener( v -> {
            if (isRecent10_recent_home == false){
                isRecent10_recent_home = true;
                setBtn_recent_home10_selected(true);
                isSelected_6_recent_home = false;
                setBtn_recent_home6_selected(false);
            }
        });
    }
    private void getData_recent_home(){
        // The callback queues three UI tasks in a fixed order: title, then home, then away. The
        // title flag is therefore settled before either list is rendered from the same JSON.
        new DataService().getHistory(DataConst.REQ_TYPE_RECENT, isHome_recent_home, isComp_recent_home, count_recent_home,dtMain, new DataService.Callback() {
            @Override
            public void result(String jsonStr) {
                setRecentTitleVisibility(jsonStr);
                initData_recent_home(jsonStr);
                initData_recent_away(jsonStr);
            }
        });
    }
    /**
     * If either the home or the away list is non-empty, the first-request flag is cleared and the
     * title is left as it is. If both are empty, the first answer hides layout_title_recent and
     * any later one shows it. Example: the first reply is empty, so the title becomes GONE; a
     * later empty reply makes it VISIBLE again. A parse exception changes nothing.
     */
    private void setRecentTitleVisibility(String jsonStr){
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                HistoryRes historyRes = JSON.parseObject(jsonStr, HistoryRes.class);
                if (historyRes != null && historyRes.getData() != null
                        && ((historyRes.getData().getHome() != null && historyRes.getData().getHome().size() != 0)
                        || (historyRes.getData().getAway() != null && historyRes.getData().getAway().size() != 0))) {
                    isFirstReq_recent = false;
                } else if (isFirstReq_recent) {
                    isFirstReq_recent = false;
                    rootView.findViewById(R.id.layout_title_recent).setVisibility(View.GONE);
                } else {
                    rootView.findViewById(R.id.layout_title_recent).setVisibility(View.VISIBLE);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        });
    }
    /**
     * Sets the home name from dtMain, the list from jsonToRecentHome and the summary from
     * statHomeInfo. A failure at any step shows only the home no-data views; the away list is
     * handled by its own task and is unaffected.
     */
    private void initData_recent_home(String jsonStr){
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                ((TextView)rootView.findViewById(R.id.homeTeamName_recent)).setText(dtMain.getData().getHomeName());
                HistoryRes historyRes = JSON.parseObject(jsonStr, HistoryRes.class);
                //近期战绩：主队 HomeTeam为home
                List<HistoryEntity> list_home = DataService.jsonToRecentHome(historyRes);
                ScrollViewListView lv_home = (ScrollViewListView) rootView.findViewById(R.id.listview_recent_home);
                lv_home.setAdapter(new HistoryAdapter(getActivity(), list_home));
                ListviewUtil.setListViewHeightBasedOnChildren(lv_home);
                ((TextView)rootView.findViewById(R.id.bottomCount_recent_home)).setText(Html.fromHtml("近"+list_home.size()+"场:主队" + historyRes.getData().getStatHomeInfo().getTeamName() + "<font color=#C01D1D>" +  historyRes.getData().getStatHomeInfo().getWin() + "胜<font/>" + "<font color=#00D11F>" + historyRes.getData().getStatHomeInfo().getFlat() + "平<font/>" + "<font color=#16B23B>" + historyRes.getData().getStatHomeInfo().getLose() + "负<font/>"+ ",进" + historyRes.getData().getStatHomeInfo().getGoalsScored() + "球,失" +  historyRes.getData().getStatHomeInfo().getGoalsAllowed() + "球,胜率" + "<font color=#C01D1D>" + historyRes.getData().getStatHomeInfo().getWinPlate() + "%<font/>"));
                setNoData_recent_home(list_home);
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_recent_home(null);
            }
        });
    }
    /**
     * Mirror of the home task, using the away name, jsonToRecentAway and statAwayInfo. Its
     * failures only affect the away views.
     */
    private void initData_recent_away(String jsonStr){
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                ((TextView)rootView.findViewById(R.id.awayTeamName_recent)).setText(dtMain.getData().getAwayName());
                HistoryRes historyRes = JSON.parseObject(jsonStr, HistoryRes.class);
                //近期战绩:客队 AwayTeam为away
                List<HistoryEntity> list_away = DataService.jsonToRecentAway(historyRes);
                ScrollViewListView lv_away = (ScrollViewListView) rootView.findViewById(R.id.listview_recent_away);
                lv_away.setAdapter(new HistoryAdapter(getActivity(), list_away));
                ListviewUtil.setListViewHeightBasedOnChildren(lv_away);
                ((TextView)rootView.findViewById(R.id.bottomCount_recent_away)).setText(Html.fromHtml("近"+list_away.size()+"场:客队" + historyRes.getData().getStatAwayInfo().getTeamName() + "<font color=#C01D1D>" +  historyRes.getData().getStatAwayInfo().getWin() + "胜<font/>" + "<font color=#00D11F>" +  historyRes.getData().getStatAwayInfo().getFlat() + "平<font/>" + "<font color=#16B23B>" +  historyRes.getData().getStatAwayInfo().getLose() + "负<font/>"+ ",进" +  historyRes.getData().getStatAwayInfo().getGoalsScored() + "球,失" +  historyRes.getData().getStatAwayInfo().getGoalsAllowed() + "球,胜率" + "<font color=#C01D1D>" + historyRes.getData().getStatAwayInfo().getWinPlate() + "%<font/>"));
                setNoData_recent_away(list_away);
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_recent_away(null);
            }
        });
    }

    /**
     * Null or empty shows the home no-data view and its title row, and hides the list and summary.
     * A non-empty list reverses all four.
     */
    private void setNoData_recent_home(List<HistoryEntity> historyList_home){
        if (historyList_home == null || historyList_home.size() == 0){
            rootView.findViewById(R.id.noData_recent_home).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.titleLayout_recent_home_nodata).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.listview_recent_home).setVisibility(View.GONE);
            rootView.findViewById(R.id.bottomCount_recent_home).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.noData_recent_home).setVisibility(View.GONE);
            rootView.findViewById(R.id.titleLayout_recent_home_nodata).setVisibility(View.GONE);
            rootView.findViewById(R.id.listview_recent_home).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bottomCount_recent_home).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same four-view switch as the home side, applied to the away views.
     */
    private void setNoData_recent_away(List<HistoryEntity> historyList_away){
        if (historyList_away == null || historyList_away.size() == 0){
            rootView.findViewById(R.id.noData_recent_away).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.titleLayout_recent_away_nodata).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.listview_recent_away).setVisibility(View.GONE);
            rootView.findViewById(R.id.bottomCount_recent_away).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.noData_recent_away).setVisibility(View.GONE);
            rootView.findViewById(R.id.titleLayout_recent_away_nodata).setVisibility(View.GONE);
            rootView.findViewById(R.id.listview_recent_away).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bottomCount_recent_away).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same contract as setBtn_recent6_selected: only the selected branch sets the count, to 6, and
     * re-requests.
     */
    private void setBtn_recent_home6_selected(boolean isSelected){
        if (isSelected == false){
            btn_recent_home6_recent_home.setBackgroundResource(R.drawable.round_corner_button_half_left_white);
            btn_recent_home6_recent_home.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            btn_recent_home6_recent_home.setBackgroundResource(R.drawable.round_corner_button_half_left_maincolor);
            btn_recent_home6_recent_home.setTextColor(getResources().getColor(R.color.white));
            count_recent_home = 6;
            getData_recent_home();
        }
    }

    /**
     * The selected branch sets the count to 15 and re-requests; the deselected branch only
     * restyles the button.
     */
    private void setBtn_recent_home10_selected(boolean isSelected){
        if (isSelected == false){
            btn_recent_home15_recent_home.setBackgroundResource(R.drawable.round_corner_button_half_right_white);
            btn_recent_home15_recent_home.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            btn_recent_home15_recent_home.setBackgroundResource(R.drawable.round_corner_button_half_right_maincolor);
            btn_recent_home15_recent_home.setTextColor(getResources().getColor(R.color.white));
            count_recent_home = 15;
            getData_recent_home();
        }
    }

    /**
     * The team names are set from dtMain before parsing, so they show even if the response is
     * unusable. If dtMain has no data, the exception sends both sides to no-data.
     */
    private void initDetailComp(){
        new DataService().getCompList(compId, new DataService.Callback() {
            @Override
            public void result(String jsonStr) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    try {
                        ((TextView) rootView.findViewById(R.id.homeTeamName)).setText(dtMain.getData().getHomeName());
                        ((TextView) rootView.findViewById(R.id.awayTeamName)).setText(dtMain.getData().getAwayName());
                        DataCompRes dataCompRes = JSON.parseObject(jsonStr, DataCompRes.class);
                        // A null response or null data skips binding the adapters. The no-data
                        // setters below still run and show the empty state on both sides.
                        if (dataCompRes != null && dataCompRes.getData() != null) {
                            //主队
                            ScrollViewListView lv_home = (ScrollViewListView) rootView.findViewById(R.id.listview_comp_home);
                            lv_home.setAdapter(new CompHomeAdapter(getActivity(), dataCompRes.getData()));
                            ListviewUtil.setListViewHeightBasedOnChildren(lv_home);
                            //客队
                            ScrollViewListView lv_away = (ScrollViewListView) rootView.findViewById(R.id.listview_comp_away);
                            lv_away.setAdapter(new CompAwayAdapter(getActivity(), dataCompRes.getData()));
                            ListviewUtil.setListViewHeightBasedOnChildren(lv_away);
                        }
                        setNoData_data_detailComp_home(dataCompRes);
                        setNoData_data_detailComp_away(dataCompRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setNoData_data_detailComp_home(null);
                        setNoData_data_detailComp_away(null);
                    }
                });
            }
        });
    }

    /**
     * When the home match list is missing or empty, both noData_data_comp_home and
     * layout_header_comp_home are shown and the list is hidden. With rows present, the header and
     * the no-data view are hidden together.
     */
    private void setNoData_data_detailComp_home(DataCompRes dataCompRes){
        if (dataCompRes == null || dataCompRes.getData() == null || dataCompRes.getData().getHomeTeamMatch() == null || dataCompRes.getData().getHomeTeamMatch().size() == 0){
            rootView.findViewById(R.id.noData_data_comp_home).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_header_comp_home).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.listview_comp_home).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.noData_data_comp_home).setVisibility(View.GONE);
            rootView.findViewById(R.id.layout_header_comp_home).setVisibility(View.GONE);
            rootView.findViewById(R.id.listview_comp_home).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same switch as the home side, driven by getAwayTeamMatch. Each side decides its state on its
     * own, so one side can show rows while the other shows no-data.
     */
    private void setNoData_data_detailComp_away(DataCompRes dataCompRes){
        if (dataCompRes == null || dataCompRes.getData() == null || dataCompRes.getData().getAwayTeamMatch() == null || dataCompRes.getData().getAwayTeamMatch().size() == 0){
            rootView.findViewById(R.id.noData_data_comp_away).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_header_comp_away).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.listview_comp_away).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.noData_data_comp_away).setVisibility(View.GONE);
            rootView.findViewById(R.id.layout_header_comp_away).setVisibility(View.GONE);
            rootView.findViewById(R.id.listview_comp_away).setVisibility(View.VISIBLE);
        }
    }
}
