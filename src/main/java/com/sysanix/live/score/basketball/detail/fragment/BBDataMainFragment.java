/*
 * Shows a basketball match's data page in three sections: head-to-head history, each team's recent
 * games, and each team's upcoming fixtures. Each section calls BBDataService.getHistory with a
 * section code (1, 2 or 3), the match id, the filter flags, a game count and the match detail. The
 * response string comes back through a callback. Every handler checks that the fragment is still
 * attached, moves onto the UI thread, parses the string into BBHistoryRes, fills a
 * ScrollViewListView adapter, resizes the list and switches that section's no-data views. Checkbox
 * and count-button listeners change the per-section flag and count fields, then fetch again with
 * the new values.
 */
package com.sysanix.live.score.basketball.detail.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.basketball.detail.adapter.BBHistoryAdapter;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.football.detail.imdl.adapter.BBCompAwayAdapter;
import com.sysanix.live.score.football.detail.imdl.adapter.BBCompHomeAdapter;
import com.sysanix.live.score.football.detail.imdl.entity.BBHistoryRes;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryEntity;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryRes;
import com.sysanix.live.score.football.detail.imdl.view.ListviewUtil;
import com.sysanix.live.score.football.detail.imdl.view.ScrollViewListView;
import com.sysanix.live.score.football.detail.service.BBDataService;

import java.util.List;

public class BBDataMainFragment extends BaseMainFragment {

    /**
     * Inflated layout from onCreateView; every view lookup in the handlers goes through it, so no
     * handler may run before onCreateView.
     */
    private View rootView;
    /**
     * Read from the EXTRA_ID argument and passed as the identifier to every getHistory call.
     */
    private String compId;
    /**
     * Match detail rebuilt from JSON in onCreate; it supplies the team short names and is
     * forwarded to every service call.
     */
    private BBDTMain dtMain;

    private Button btn_recent6_history;
    private Button btn_recent10_history;
    /**
     * The history checkboxes drive isHome_history and isComp_history, which getHistory receives as
     * its two boolean filters.
     */
    private CheckBox cb_home_history ;
    private CheckBox cb_comp_history ;
    /**
     * The two selection flags are kept mutually exclusive by the click listeners; the 6-game flag
     * starts true to match the initial count_history of 6.
     */
    private boolean isSelected_6_history =  true;
    private boolean isRecent10_history =  false;
    private boolean isComp_history;
    private boolean isHome_history;
    /**
     * Game count for section 1; set to 6 or 10 by the count buttons and also reused by
     * initDetailComp.
     */
    private int count_history = 6;


    private Button btn_recent_home6_recent_home;
    private Button btn_recent_home15_recent_home;
    private CheckBox cb_home_recent_home ;
    private CheckBox cb_comp_recent_home;
    /**
     * Same scheme as the history fields, but for section 2; isRecent10_recent_home tracks the
     * second button, whose selection sets count_recent_home to 15.
     */
    private boolean isSelected_6_recent_home =  true;
    private boolean isRecent10_recent_home =  false;
    private boolean isComp_recent_home;
    private boolean isHome_recent_home;
    private int count_recent_home = 6;


    /**
     * Bundle arguments take strings, so the match detail is serialised with fastjson here and
     * parsed back into a new BBDTMain object in onCreate.
     */
    public static BBDataMainFragment getInstance(BBDTMain dtMain, String mid) {
        BBDataMainFragment fragment = new BBDataMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", mid);
        bundle.putString("EXTRA_DTMain", com.alibaba.fastjson.JSON.toJSONString(dtMain));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, compId and dtMain stay null; the fetches then receive null, and
        // dtMain.getData() throws inside the handlers' try blocks, so they show the no-data state.
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            dtMain = com.alibaba.fastjson.JSON.parseObject(getArguments().getString("EXTRA_DTMain"), BBDTMain.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_data_main_bb, null);
        TextView textView = rootView.findViewById(R.id.text);
        // Sets the shared placeholder text and hides the shared noData view; each section shows or
        // hides its own no-data views once its response arrives.
        textView.setText("暂无数据");
        rootView.findViewById(R.id.noData).setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility change, not once, so each return to this page fetches all three
        // sections again and re-registers the listeners; setOnCheckedChangeListener and
        // setOnClickListener replace the earlier ones.
        init();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }


    private void init(){
        initData();
    }

    private void initData() {
        initBtn();
        initHistory();
        initRecent();
        initDetailComp();
    }

    /**
     * Clears the compound drawables on the three section title views so they show as plain text.
     */
    private void initBtn(){
        TextView history = rootView.findViewById(R.id.history);
        history.setCompoundDrawables(null,null,null,null);
        TextView recent = rootView.findViewById(R.id.recent);
        recent.setCompoundDrawables(null,null,null,null);
        TextView comp = rootView.findViewById(R.id.comp);
        comp.setCompoundDrawables(null,null,null,null);
    }

    //对战
    private void initHistory() {
        btn_recent6_history = rootView.findViewById(R.id.btn_recent6_history);
        btn_recent10_history = rootView.findViewById(R.id.btn_recent10_history);
         cb_home_history = rootView.findViewById(R.id.cb_home_history);
         cb_comp_history = rootView.findViewById(R.id.cb_comp_history);
        // With both count buttons gone, their click listeners cannot fire, so count_history keeps
        // its initial value of 6.
        btn_recent6_history.setVisibility(View.GONE);
        btn_recent10_history.setVisibility(View.GONE);
        // The first section-1 fetch uses the current flag values: both filters false and a count
        // of 6 on a fresh fragment.
        new BBDataService().getHistory(1,compId,isHome_history,isComp_history,count_history,dtMain, s -> initData_history(s));


        // Checking or unchecking a box stores the new state and fetches again, keeping the current
        // count.
        cb_home_history.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                isHome_history = true;
            }else{
                isHome_history = false;
            }
            getData_history();
        });
        cb_comp_history.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                isComp_history = true;
            }else{
                isComp_history = false;
            }
            getData_history();
        });

        // The handler acts only when this button is not already selected.
        // setBtn_recent6_selected(true) sets the count and fetches, while
        // setBtn_recent10_selected(false) only restyles, so one click triggers exactly one fetch.
        btn_recent6_history.setOnClickListener(view -> {
            if(!isSelected_6_history){//没选中
                isSelected_6_history = true;
                setBtn_recent6_selected(true);

                isRecent10_history = false;
                setBtn_recent10_selected(false);
            }
        });
        btn_recent10_history.setOnClickListener(view -> {
            if(!isRecent10_history){//没选中
                isRecent10_history = true;
                setBtn_recent10_selected(true);

                isSelected_6_history = false;
                setBtn_recent6_selected(false);
            }
        });
    }

    /**
     * Re-runs the section-1 fetch using whatever flag and count values the listeners have just
     * stored.
     */
    private void getData_history(){
        new BBDataService().getHistory(1,compId,isHome_history,isComp_history,count_history,dtMain, s -> initData_history(s));
    }

    private void initData_history(String data) {
        // A null activity means the fragment is detached; the response is dropped, because the
        // views and resources it would touch are no longer usable.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            dismissLoading();
            // Any exception in this block, such as a parse failure or a null getData(), goes to
            // the catch, which shows the no-data state. A null list from jsonToHistory also lands
            // there when list.size() is called.
            try {
                BBHistoryRes res = com.alibaba.fastjson.JSON.parseObject(data, BBHistoryRes.class);
                List<HistoryEntity> list = BBDataService.jsonToHistory(res);
                ScrollViewListView show_type_list_history = rootView.findViewById(R.id.listview_history);
                show_type_list_history.setAdapter(new BBHistoryAdapter(getActivity(), list));
                // The list height is recomputed after each new adapter so that it matches the new
                // row count.
                ListviewUtil.setListViewHeightBasedOnChildren(show_type_list_history);
                // The summary is built only for a non-empty list. With 6 entries it starts with
                // "近6场:主队" and the home team name, then the home win and loss counts, the win rate
                // and the big-score rate. Html.fromHtml applies the colour spans: red for wins and
                // rates, green for losses.
                if (list.size() != 0) {
                    TextView history_bottomCount = rootView.findViewById(R.id.bottomCount_history);
                    history_bottomCount.setText(Html.fromHtml( "近"+list.size()+"场:主队"+res.getData().getHomeTeamName()+"<font color=#C01D1D>"+res.getData().getHomeTotal().getWin()+"胜<font/>" + "<font color=#16B23B>"+res.getData().getHomeTotal().getLose()+"负<font/>" +",胜率<font color=#C01D1D>"+res.getData().getHomeTotal().getWinRate()+"%<font/>" +",大分比率<font color=#C01D1D>"+res.getData().getHomeTotal().getBigRate()+"%<font/>"));
                }
                setNoData_history(list);
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_history(null);
            }
        });
    }

    /**
     * Used after both success and failure. A null or empty list shows the no-data view and its
     * title, and hides the list and the summary line; otherwise the reverse is done.
     */
    private void setNoData_history(List<HistoryEntity> list){
        if (list == null || list.size() == 0) {
            rootView.findViewById(R.id.noData_history).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.titleLayout_history_nodata).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.listview_history).setVisibility(View.GONE);
            rootView.findViewById(R.id.bottomCount_history).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.noData_history).setVisibility(View.GONE);
            rootView.findViewById(R.id.titleLayout_history_nodata).setVisibility(View.GONE);
            rootView.findViewById(R.id.listview_history).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bottomCount_history).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deselecting only restyles the button. Selecting also sets count_history to 6 and fetches, so
     * the count field changes only through a selection.
     */
    private void setBtn_recent6_selected(boolean selected){
        if(!selected){
            btn_recent6_history.setBackgroundResource(R.drawable.round_corner_button_half_left_white);
            btn_recent6_history.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            btn_recent6_history.setBackgroundResource(R.drawable.round_corner_button_half_left_maincolor);
            btn_recent6_history.setTextColor(getResources().getColor(R.color.white));
            count_history = 6;
            getData_history();
        }
    }
    /**
     * Mirror of the 6-game button for the right-hand half: selecting it sets count_history to 10
     * and fetches.
     */
    private void setBtn_recent10_selected(boolean selected){
        if(!selected){
            btn_recent10_history.setBackgroundResource(R.drawable.round_corner_button_half_right_white);
            btn_recent10_history.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            btn_recent10_history.setBackgroundResource(R.drawable.round_corner_button_half_right_maincolor);
            btn_recent10_history.setTextColor(getResources().getColor(R.color.white));
            count_history = 10;
            getData_history();
        }
    }


    //近期
    private void initRecent() {
        btn_recent_home6_recent_home = rootView.findViewById(R.id.btn_recent_home6_recent_home);
        btn_recent_home15_recent_home = rootView.findViewById(R.id.btn_recent_home15_recent_home);
        cb_home_recent_home = rootView.findViewById(R.id.cb_home_recent_home);
        cb_comp_recent_home = rootView.findViewById(R.id.cb_comp_recent_home);
        // As in the history section, hiding both buttons leaves count_recent_home at its initial
        // value of 6.
        btn_recent_home6_recent_home.setVisibility(View.GONE);
        btn_recent_home15_recent_home.setVisibility(View.GONE);
        // The section-2 first fetch goes through getData_recent_home, unlike section 1, which
        // calls the service directly.
        getData_recent_home();

        cb_home_recent_home.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                isHome_recent_home = true;
            }else{
                isHome_recent_home = false;
            }
            getData_recent_home();
        });
        cb_comp_recent_home.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                isComp_recent_home = true;
            }else{
                isComp_recent_home = false;
            }
            getData_recent_home();
        });

        // Same single-fetch order as the history buttons: the selecting call fetches and the
        // deselecting call only restyles.
        btn_recent_home6_recent_home.setOnClickListener(view -> {
            if(!isSelected_6_recent_home){//没选中
                isSelected_6_recent_home = true;
                setBtn_recent_home6_selected(true);

                isRecent10_recent_home = false;
                setBtn_recent_home10_selected(false);
            }
        });
        btn_recent_home15_recent_home.setOnClickListener(view -> {
            if(!isRecent10_recent_home){//没选中
                isRecent10_recent_home = true;
                setBtn_recent_home10_selected(true);

                isSelected_6_recent_home = false;
                setBtn_recent_home6_selected(false);
            }
        });
    }


    private void getData_recent_home(){
        // A single section-2 response feeds both the home and the away lists. Each handler parses
        // it on its own, so a failure in one leaves the other list unaffected.
        new BBDataService().getHistory(2,compId,isHome_recent_home,isComp_recent_home,count_recent_home,dtMain, s -> {
            initData_recent_home(s);
            initData_recent_away(s);
        });
    }

    /**
     * Parses the response as HistoryRes, not BBHistoryRes, and hides both checkbox rows when the
     * data is absent. Any exception is caught, and the rows then keep their current visibility.
     */
    private void setCbVisibity(String data){
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                HistoryRes res = com.alibaba.fastjson.JSON.parseObject(data, HistoryRes.class);
                // Because && binds tighter than ||, this reads as: res is null, or data is null,
                // or both home and away are null, or both home and away are empty.
                if (res == null ||
                        res.getData()== null ||
                        res.getData().getHome()== null && res.getData().getAway() == null ||
                        res.getData().getHome().size() == 0 && res.getData().getAway().size() == 0) {
                    rootView.findViewById(R.id.layout_cb_home_recent_home).setVisibility(View.GONE);
                    rootView.findViewById(R.id.layout_cb_comp_recent_home).setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * The home name is set before the response is parsed, so a null dtMain throws at once and the
     * whole home list falls into the no-data state.
     */
    private void initData_recent_home(String data) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                ((TextView)rootView.findViewById(R.id.homeTeamName_recent)).setText(dtMain.getData().getHome().getShortNameZh());
                BBHistoryRes res = com.alibaba.fastjson.JSON.parseObject(data, BBHistoryRes.class);
                // jsonToRecentHome picks the home team's recent games out of the shared response;
                // the summary below uses getHomeTotal and the home team name.
                List<HistoryEntity> list = BBDataService.jsonToRecentHome(res);
                ScrollViewListView show_type_list_recent_home = rootView.findViewById(R.id.listview_recent_home);
                show_type_list_recent_home.setAdapter(new BBHistoryAdapter(getActivity(), list));
                ListviewUtil.setListViewHeightBasedOnChildren(show_type_list_recent_home);
                if (list.size() != 0) {
                    TextView history_bottomCount = rootView.findViewById(R.id.bottomCount_recent_home);
                    history_bottomCount.setText(Html.fromHtml( "近"+list.size()+"场:主队"+res.getData().getHomeTeamName()+"<font color=#C01D1D>"+res.getData().getHomeTotal().getWin()+"胜<font/>" + "<font color=#16B23B>"+res.getData().getHomeTotal().getLose()+"负<font/>" +",胜率<font color=#C01D1D>"+res.getData().getHomeTotal().getWinRate()+"%<font/>" +",大分比率<font color=#C01D1D>"+res.getData().getHomeTotal().getBigRate()+"%<font/>"));
                }
                setNoData_recent_home(list);
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_recent_home(null);
            }
        });
    }

    /**
     * Away counterpart of initData_recent_home. It uses jsonToRecentAway, the away team name,
     * getAwayTotal and the "客队" prefix, and has its own no-data views.
     */
    private void initData_recent_away(String data) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                ((TextView)rootView.findViewById(R.id.awayTeamName_recent)).setText(dtMain.getData().getAway().getShortNameZh());
                BBHistoryRes res = com.alibaba.fastjson.JSON.parseObject(data, BBHistoryRes.class);
                List<HistoryEntity> list = BBDataService.jsonToRecentAway(res);
                ScrollViewListView show_type_list_recent_away = rootView.findViewById(R.id.listview_recent_away);
                show_type_list_recent_away.setAdapter(new BBHistoryAdapter(getActivity(), list));
                ListviewUtil.setListViewHeightBasedOnChildren(show_type_list_recent_away);
                if (list.size() != 0) {
                    TextView history_bottomCount = rootView.findViewById(R.id.bottomCount_recent_away);
                    history_bottomCount.setText(Html.fromHtml( "近"+list.size()+"场:客队"+res.getData().getAwayTeamName()+"<font color=#C01D1D>"+res.getData().getAwayTotal().getWin()+"胜<font/>" + "<font color=#16B23B>"+res.getData().getAwayTotal().getLose()+"负<font/>" +",胜率<font color=#C01D1D>"+res.getData().getAwayTotal().getWinRate()+"%<font/>" +",大分比率<font color=#C01D1D>"+res.getData().getAwayTotal().getBigRate()+"%<font/>"));
                }
                setNoData_recent_away(list);
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_recent_away(null);
            }
        });
    }

    /**
     * Toggles the home recent list the same way setNoData_history toggles the history list, using
     * the recent-home view ids.
     */
    private void setNoData_recent_home(List<HistoryEntity> list){
        if (list == null || list.size() == 0) {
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
     * Toggles the away recent list in the same way, using the recent-away view ids.
     */
    private void setNoData_recent_away(List<HistoryEntity> list){
        if (list == null || list.size() == 0) {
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
     * Selecting sets count_recent_home to 6 and fetches section 2, which refreshes both the home
     * and the away lists.
     */
    private void setBtn_recent_home6_selected(boolean selected){
        if(!selected){
            btn_recent_home6_recent_home.setBackgroundResource(R.drawable.round_corner_button_half_left_white);
            btn_recent_home6_recent_home.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            btn_recent_home6_recent_home.setBackgroundResource(R.drawable.round_corner_button_half_left_maincolor);
            btn_recent_home6_recent_home.setTextColor(getResources().getColor(R.color.white));
            count_recent_home = 6;
            getData_recent_home();
        }
    }

    /**
     * Despite the 10 in the method name, selecting this button sets count_recent_home to 15.
     */
    private void setBtn_recent_home10_selected(boolean selected){
        if(!selected){
            btn_recent_home15_recent_home.setBackgroundResource(R.drawable.round_corner_button_half_right_white);
            btn_recent_home15_recent_home.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            btn_recent_home15_recent_home.setBackgroundResource(R.drawable.round_corner_button_half_right_maincolor);
            btn_recent_home15_recent_home.setTextColor(getResources().getColor(R.color.white));
            count_recent_home = 15;
            getData_recent_home();
        }
    }


    private void initDetailComp() {
        // Section 3 always sends both filters as false, and it borrows count_history rather than a
        // count of its own.
        new BBDataService().getHistory(3,compId,false,false,count_history,dtMain, s -> setCompData(s));
    }

    /**
     * The outer try covers the team names and parsing; each inner try isolates one adapter, so a
     * failing home adapter does not stop the away list from being filled.
     */
    private void setCompData(String data) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try{
                ((TextView)rootView.findViewById(R.id.homeTeamName)).setText(dtMain.getData().getHome().getShortNameZh());
                ((TextView)rootView.findViewById(R.id.awayTeamName)).setText(dtMain.getData().getAway().getShortNameZh());
                BBHistoryRes res = com.alibaba.fastjson.JSON.parseObject(data, BBHistoryRes.class);
                try {
                    ScrollViewListView show_type_list_comp_home = rootView.findViewById(R.id.listview_comp_home);
                    show_type_list_comp_home.setAdapter(new BBCompHomeAdapter(getActivity(), res.getData()));
                    ListviewUtil.setListViewHeightBasedOnChildren(show_type_list_comp_home);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The visibility of each half depends only on its future list's size. A null
                // getData() throws here and reaches the outer catch, which switches both halves to
                // no data.
                setNoData_data_detailComp_home(res);

                try {
                    ScrollViewListView show_type_list_comp_away = rootView.findViewById(R.id.listview_comp_away);
                    show_type_list_comp_away.setAdapter(new BBCompAwayAdapter(getActivity(), res.getData()));
                    ListviewUtil.setListViewHeightBasedOnChildren(show_type_list_comp_away);
                }catch (Exception e){
                    e.printStackTrace();
                }
                setNoData_data_detailComp_away(res);
            }catch (Exception e){
                e.printStackTrace();
                setNoData_data_detailComp_home(null);
                setNoData_data_detailComp_away(null);
            }
        });
    }

    /**
     * A null response, or an empty home future list, shows the no-data view together with the
     * header layout and hides the list. When there are entries, both the no-data view and the
     * header are hidden.
     */
    private void setNoData_data_detailComp_home(BBHistoryRes res){
        if (res == null || res.getData().getHomeFuture().size() == 0) {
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
     * Same rule as the home half, based on the size of getAwayFuture().
     */
    private void setNoData_data_detailComp_away(BBHistoryRes res){
        if (res == null || res.getData().getAwayFuture().size() == 0) {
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
