/*
 * Shows one basketball match's live panel: a quarter-by-quarter score table, handicap and total
 * odds from one selectable data source, team technical statistics with bars, best players, and a
 * per-player table for one side at a time. Match data arrives as JSON in the arguments. Odds and
 * player statistics come from two HTTP GETs, which a 10-second Timer repeats when the match status
 * is 1 as the fragment becomes visible. Socket pushes arrive through onReceive, are filtered by
 * match id and dispatched by type to handlers that patch the views and the in-memory dtMain and
 * bbLiveImdlRes. Views and adapters must exist before listeners and setData run, and the timer and
 * socket subscription follow visibility.
 */
package com.sysanix.live.score.basketball.detail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.dialog.IndexNumCompanyPopup;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.detail.adapter.BBImdlLiveCompViewBinder;
import com.sysanix.live.score.basketball.detail.adapter.BestPlayerViewBinder;
import com.sysanix.live.score.basketball.detail.adapter.PlayerNameViewBinder;
import com.sysanix.live.score.basketball.detail.adapter.PlayerStatisticsViewBinder;
import com.sysanix.live.score.basketball.detail.constant.BBIndexNumConst;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.basketball.detail.entity.BBImdlIndexNum;
import com.sysanix.live.score.basketball.detail.entity.BBLiveImdlRes;
import com.sysanix.live.score.basketball.detail.entity.RadioEntity;
import com.sysanix.live.score.basketball.imdl.entity.BBEvent;
import com.sysanix.live.score.basketball.imdl.entity.BBEventBean;
import com.sysanix.live.score.basketball.imdl.entity.BBOddsBean;
import com.sysanix.live.score.basketball.imdl.entity.BBPlayerBean;
import com.sysanix.live.score.basketball.imdl.entity.BBSocketEvent;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.socket.util.BBSocketReceiver;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.MenuUtil;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 篮球详情 -比分
 */
public class BBRadioFragment extends BaseMainFragment implements BBSocketReceiver.Message {

    /**
     * Called with each raw socket message. Heartbeat texts are dropped, and anything else is
     * parsed as a BBSocketEvent and handed to socketRefresh. Any exception thrown further down is
     * caught and printed here rather than propagating to the receiver that called this. That
     * includes parse failures, number format errors and index errors in the push handlers.
     */
    @Override
    public void onReceive(String text) {
        try{
            // These four exact strings are heartbeat traffic, and returning early keeps them away
            // from the JSON parser and the refresh handlers.
            if ("1".equals(text) || "0".equals(text)
                    || "BB WebSocket 收到心跳包响应：1".equals(text)
                    || "WebSocket 向后端发送心跳包 0".equals(text)) {
                return;
            }
            // fastjson maps the message into BBSocketEvent. Its data field is a JSON string that
            // socketRefresh and the type handlers parse again into their own beans.
            BBSocketEvent socketE = JSON.parseObject(text, BBSocketEvent.class);
            socketRefresh(socketE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private View rootView;

    private TextView name_invisible, noData_zhi,fencha_rd,total_rd,company,name_left_player,name_right_player;
    private RelativeLayout indexNumCompany;
    /**
     * Fragment-owned copy of the match, parsed from the argument JSON in onCreate. Socket score
     * events write into it, and setData redraws the score table from it, so it is the source for
     * the quarter cells.
     */
    private BBDTMain dtMain;//传入的实体
    /**
     * Match id. It is sent as matchId in the odds query, appended to the statistics URL, passed to
     * the detail page, and parsed as an int in socketRefresh to filter pushes, so it must hold a
     * decimal integer.
     */
    private String compId;//传入的实体id
    private MultiTypeAdapter radioAdapter,adapter_player_name,adapter_player,adapter_best;
    private RecyclerView recycler_view_comp,recycler_view_player_name,recycler_view_player,recycler_view_best;
    /**
     * Two rows, away at index 0 and home at index 1, as setData builds them. setValue and setState
     * index it with those positions.
     */
    private List<RadioEntity> radioList = new ArrayList<>();
    /**
     * Backs both adapter_player_name and adapter_player. After initPlayerList it holds the leading
     * row, the remaining players of the shown side, and a final summary row with isTotal 1 that
     * setPlayer updates from team statistics.
     */
    private List<BBLiveImdlRes.DataBean.PlayerStatistics> playerStatistics = new ArrayList<>();
    private List<BBLiveImdlRes.DataBean.BestPlayersBean> bestPlayersBeanList = new ArrayList<>();
    private BBLiveImdlRes bbLiveImdlRes;
    /**
     * Parallel to item_companyId and indexed by position_item: index 0 pairs this label with
     * company id 2, and index 1 with id 3. onItem stores the popup's position directly as the
     * index into both, so a position outside 0..1 would go out of bounds.
     */
    private String[] item_array_display = { "2号数据", "默认数据"};
    private int[] item_companyId = {2, 3};
    /**
     * Selected data source index, restored from SharedPreferences in initView with a default of 1,
     * so a first run uses company id 3. Every odds query and odds-push filter reads it.
     */
    private int position_item = 0;
    /**
     * Preferences key under which the chosen index persists across openings of this screen.
     */
    private String KEY_ITEM = "IndexNumCompany_SelectedItem_BB";
    /**
     * Reused buffer for getLocationOnScreen. Index 1 is the popup anchor's y coordinate on screen.
     */
    int[] location = new int[2];
    /**
     * Each isDisplay flag records whether its section is expanded and flips on every title tap.
     * isHome picks which team's players the player table shows, starting with the away team
     * (false).
     */
    private boolean isDisplay_tec = true,isDisplay_best = true,isDisplay_player = true,
                    isHome = false;//是否显示主队数据
    /**
     * Cleared by the first tap on either odds block so a second tap cannot open the detail page
     * twice. onSupportVisible sets it back to true when the fragment shows again.
     */
    private boolean itemClickable = true;//防止重复点击

    /**
     * The match is stored as a JSON string, so onCreate parses a new object, and later edits to it
     * never reach the caller's instance.
     */
    public static BBRadioFragment getInstance(BBDTMain data, String compid) {
        BBRadioFragment fragmentRadio = new BBRadioFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", compid);
        bundle.putString("EXTRA_DTMain", JSON.toJSONString(data));
        fragmentRadio.setArguments(bundle);
        return fragmentRadio;
    }

    /**
     * Restores compId and dtMain from the arguments. Without arguments both stay null and every
     * later read of dtMain would throw, so getInstance is the expected way to build this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            dtMain = JSON.parseObject(getArguments().getString("EXTRA_DTMain"), BBDTMain.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root. Views, listeners and the score table are then set up in that order, since
        // listeners and setData use the views initView finds.
        rootView = inflater.inflate(R.layout.fr_radio_main_bb, null);
        initView();
        initListener();
        setData();
        return rootView;
    }

    /**
     * Each time the fragment becomes visible, clicks are re-enabled and odds are loaded, once or
     * via the timer. Player data is fetched, and this fragment is passed to initBroadcast_BB as
     * the socket message receiver.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        itemClickable = true;
        initZhi();
        getPlayerList();
        initBroadcast_BB(this);
    }

    /**
     * Undoes onSupportVisible: it stops periodic polling and calls deleteBroadcast_BB so pushes
     * stop being handled while hidden.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopTimer();
        deleteBroadcast_BB();
    }

    /**
     * Looks up views, gives the four RecyclerViews vertical linear layouts, and binds each adapter
     * to one of the list fields. The adapters keep these list objects, so later code clears and
     * refills them in place and only notifies. Assigning a new list to one of these fields would
     * disconnect it from its adapter.
     */
    private void initView() {
        name_invisible = (TextView) rootView.findViewById(R.id.name_invisible);
        noData_zhi = (TextView) rootView.findViewById(R.id.noData_zhi);
        indexNumCompany = rootView.findViewById(R.id.indexNumCompany);
        company = (TextView) rootView.findViewById(R.id.company);
        name_right_player = (TextView) rootView.findViewById(R.id.name_right_player);
        name_left_player = (TextView) rootView.findViewById(R.id.name_left_player);
        fencha_rd = (TextView) rootView.findViewById(R.id.fenCha_rd);
        total_rd = (TextView) rootView.findViewById(R.id.total_rd);
        recycler_view_comp = (RecyclerView) rootView.findViewById(R.id.recycler_view_comp);
        recycler_view_best = (RecyclerView) rootView.findViewById(R.id.recycler_view_best);
        recycler_view_player_name = (RecyclerView) rootView.findViewById(R.id.recycler_view_player_name);
        recycler_view_player = (RecyclerView) rootView.findViewById(R.id.recycler_view_player);
        LayoutUtil.setLinearLayoutVertical(recycler_view_comp);
        LayoutUtil.setLinearLayoutVertical(recycler_view_player_name);
        LayoutUtil.setLinearLayoutVertical(recycler_view_player);
        LayoutUtil.setLinearLayoutVertical(recycler_view_best);
        //新建Adapter
        radioAdapter = new MultiTypeAdapter();
        //注册类型和对应的ItemViewBinder
        radioAdapter.register(RadioEntity.class, new BBImdlLiveCompViewBinder());
        //设置Adapter给RecyclerView组件
        recycler_view_comp.setAdapter(radioAdapter);
        radioAdapter.setItems(radioList);
        radioAdapter.notifyDataSetChanged();

        //新建Adapter
        adapter_player_name = new MultiTypeAdapter();
        adapter_player_name.register(
                BBLiveImdlRes.DataBean.PlayerStatistics.class,
                new PlayerNameViewBinder());
        recycler_view_player_name.setAdapter(adapter_player_name);
        // Same list as adapter_player below, so the name column and the statistics columns render
        // the same rows in the same order.
        adapter_player_name.setItems(playerStatistics);
        adapter_player_name.notifyDataSetChanged();

        adapter_player = new MultiTypeAdapter();
        adapter_player.register(
                BBLiveImdlRes.DataBean.PlayerStatistics.class,
                new PlayerStatisticsViewBinder());
        recycler_view_player.setAdapter(adapter_player);
        adapter_player.setItems(playerStatistics);
        adapter_player.notifyDataSetChanged();

        adapter_best = new MultiTypeAdapter();
        adapter_best.register(
                BBLiveImdlRes.DataBean.BestPlayersBean.class,
                new BestPlayerViewBinder());
        recycler_view_best.setAdapter(adapter_best);
        adapter_best.setItems(bestPlayersBeanList);
        adapter_best.notifyDataSetChanged();

        // Default 1 applies when nothing was saved. The stored value indexes item_array_display
        // and item_companyId directly.
        position_item = SharedPreferencesUtil.getInstance(getActivity()).getInt(KEY_ITEM, 1);//去sp中获取数据
        company.setText(item_array_display[position_item]);
        // When MenuUtil.displayBbLiveZS() is false, both the company picker and the odds block are
        // hidden here. setNoData_zhi(false) sets layout_preComp visible again whenever a matching
        // odds entry arrives.
        if(MenuUtil.displayBbLiveZS()){
            indexNumCompany.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_preComp).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.layout_preComp).setVisibility(View.GONE);
            indexNumCompany.setVisibility(View.GONE);
        }
    }

    /**
     * 让分、总分指数点击后进入的详细页
     */
    private void toDetail(int position){
        // Opens the odds detail activity: position 0 is the handicap block and 1 the total block,
        // and companyId is the currently selected source. dtMain must be non-null with home and
        // away set, since the names are read from it.
        Log.w("指数参数","position:"+position+";compId:"+compId+";homeName:"+dtMain.getData().getHome().getNameZh()+";awayName:"+dtMain.getData().getAway().getNameZh()+";companyId:"+item_companyId[position_item]);
        Intent intent = new Intent(getActivity(), BBLiveDetailMainActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("compId", compId);
        intent.putExtra("homeName", dtMain.getData().getHome().getShortNameZh());
        intent.putExtra("awayName", dtMain.getData().getAway().getShortNameZh());
        intent.putExtra("companyId", item_companyId[position_item]);
        startActivity(intent);
    }

    /**
     * Wires the two odds blocks, the company picker, the two team tabs and the three collapsible
     * section titles.
     */
    private void initListener() {
        // Guarded by itemClickable: the first tap clears it before starting the activity, and
        // later taps do nothing until onSupportVisible resets it.
        rootView.findViewById(R.id.layout_rangFen).setOnClickListener((view) -> {
            if(itemClickable){
                itemClickable = false;
                toDetail(0);
            }
        });
        rootView.findViewById(R.id.layout_zongFen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickable){
                    itemClickable = false;
                    toDetail(1);
                }
            }
        });
        // The lambda passes the tapped view to showItemMenu as the popup's anchor.
        indexNumCompany.setOnClickListener((view) -> showItemMenu(view));

        // The left tab is the away team, matching the away-first order of the score rows. It
        // highlights the left label and rebuilds the table from the last bbLiveImdlRes without a
        // new request.
        name_left_player.setOnClickListener((view) -> {
            setPlayerTitleColor(true);
            // isHome is set before the list is rebuilt, so the rebuild loads the chosen side.
            isHome = false;
            initPlayerList();
        });
        name_right_player.setOnClickListener((view) -> {
            setPlayerTitleColor(false);
            isHome = true;
            initPlayerList();
        });
        // setDisplay(false) collapses the body and shows the divider, and the next tap reverses
        // both. The flag is flipped after the views change, so it matches the state just applied.
        rootView.findViewById(R.id.layout_tec_title).setOnClickListener((view) -> {
            if(isDisplay_tec){
                setDisplay(R.id.layout_tec_detail, R.id.icon_tec, false);
                rootView.findViewById(R.id.line_tec).setVisibility(View.VISIBLE);
            }else{
                setDisplay(R.id.layout_tec_detail, R.id.icon_tec, true);
                rootView.findViewById(R.id.line_tec).setVisibility(View.GONE);
            }
            isDisplay_tec = !isDisplay_tec;
        });
        rootView.findViewById(R.id.layout_best_title).setOnClickListener((view) -> {
            if(isDisplay_best){
                setDisplay(R.id.recycler_view_best, R.id.icon_best, false);
                rootView.findViewById(R.id.line_best).setVisibility(View.VISIBLE);
            }else{
                setDisplay(R.id.recycler_view_best, R.id.icon_best, true);
                rootView.findViewById(R.id.line_best).setVisibility(View.GONE);
            }
            isDisplay_best = !isDisplay_best;
        });
        rootView.findViewById(R.id.layout_player_title).setOnClickListener((view) -> {
            if(isDisplay_player){
                setDisplay(R.id.layout_player_detail, R.id.icon_player, false);
                rootView.findViewById(R.id.line_player).setVisibility(View.VISIBLE);
            }else{
                setDisplay(R.id.layout_player_detail, R.id.icon_player, true);
                rootView.findViewById(R.id.line_player).setVisibility(View.GONE);
            }
            isDisplay_player = !isDisplay_player;
        });
    }


    /**
     * Opens the company picker relative to the tapped view. While it is open the picker is
     * disabled and the window is dimmed to 0.7. Both onItem and onCancel undo this before
     * dismissing.
     */
    private void showItemMenu(View view) {
        //获取点击view 控件的坐标
        view.getLocationOnScreen(location);
        IndexNumCompanyPopup menuWindow = new IndexNumCompanyPopup(getActivity(), position_item);//上下文 实例化
        //设置按钮的监听
        menuWindow.setOnClickListener(new IndexNumCompanyPopup.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                // Saves the choice, updates the label and calls init() to re-query odds for the
                // new company id.
                position_item = position;
                SharedPreferencesUtil.getInstance(getActivity()).putInt(KEY_ITEM, position);//往sp中添加数据
                company.setText(item_array_display[position]);
                init();
                backgroundAlpha(1f);
                indexNumCompany.setEnabled(true);
                menuWindow.dismiss();
            }

            @Override
            public void onCancel() {
                backgroundAlpha(1f);
                indexNumCompany.setEnabled(true);
                menuWindow.dismiss();
            }
        });
        // The x offset is the full screen width and the y offset is screen height minus the
        // anchor's y, passed to the popup's showAsDropDown. For example, an anchor at y 600 on a
        // 2000-pixel-high screen gives a y offset of 1400.
        menuWindow.showAsDropDown(view, AppUtil.getScreenWidth(getActivity()), AppUtil.getScreenHeight(getActivity())
                - location[1]);
        // Disabled after showing so further taps on the picker cannot open a second popup while
        // this one is open.
        indexNumCompany.setEnabled(false);
        backgroundAlpha(0.7f);
    }

    /**
     * Sets the alpha of the whole host window, where 1f restores it. It needs an attached
     * activity, because getActivity() is used without a null check.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 主客队切换
     * @param isLeft
     */
    private void setPlayerTitleColor(boolean isLeft){
        // Swaps the highlight between the two team tabs: the selected one gets colorPrimary text
        // on the light-green background, and the other gets colorPrimaryText_2 on gray. Returns
        // early when detached, so resources are not read without an activity.
        if(getActivity() == null){
            return;
        }
        if(isLeft){
            name_left_player.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            name_right_player.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryText_2));
            name_left_player.setBackground(getActivity().getResources().getDrawable(R.drawable.round_corner_4dp_green_light));
            name_right_player.setBackground(getActivity().getResources().getDrawable(R.drawable.round_corner_4dp_gray3));
        }else{
            name_left_player.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryText_2));
            name_right_player.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            name_left_player.setBackground(getActivity().getResources().getDrawable(R.drawable.round_corner_4dp_gray3));
            name_right_player.setBackground(getActivity().getResources().getDrawable(R.drawable.round_corner_4dp_green_light));
        }
    }

    /**
     * Shows or hides the view id_layout and sets the arrow icon to match: my_arrow_collection when
     * shown, my_arrow_an when hidden.
     */
    private void setDisplay(int id_layout, int id_icon, boolean isShow){
        int T = 0;
        if(isShow){
            T = R.drawable.my_arrow_collection;
            rootView.findViewById(id_layout).setVisibility(View.VISIBLE);
        }else{
            T = R.drawable.my_arrow_an;
            rootView.findViewById(id_layout).setVisibility(View.GONE);
        }
        ((ImageView)rootView.findViewById(id_icon)).setImageResource(T);
    }

    /**
     * Status 1 starts 10-second polling of odds and players, and any other status loads odds once.
     * Player data is still requested directly from onSupportVisible in both cases.
     */
    private void initZhi() {
        if(dtMain.getData().getEvent().getStatus() == 1){
            startTimer();
        }else{
            init();
        }
    }


    /**实时刷新*/
    private void startTimer(){
        // Runs on the Timer's background thread, not the UI thread. init and getPlayerList only
        // start HTTP requests, and their follow-up view work is posted through runOnUiThread. The
        // try keeps an exception from escaping run, since an uncaught exception in a TimerTask
        // ends its Timer thread and with it the polling.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try{
                    ViseLog.i("定时器——篮球-直播-指数——正在执行");
                    init();
                    getPlayerList();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        // First run immediately (delay 0), then every 10,000 ms.
        timer.schedule(timerTask, 0,10000);//10秒
    }

    /**
     * Held so stopTimer can cancel them; both are null when no polling is active.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Cancels the Timer, which discards its scheduled tasks, and the task, then clears both
     * fields. It does nothing when both are already null.
     */
    private void stopTimer(){
        if(timer != null){
            ViseLog.i("定时器——篮球-直播-指数——取消执行");
            timer.cancel();
            timer = null;
        }
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }


    /**
     * 查询指数
     */
    private void init() {
        // Queries odds for the selected company with type ALL, and the JSON reply goes to
        // setAdapter.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", item_companyId[position_item]);
        params.put("matchId", compId);
        params.put("type", BBIndexNumConst.ALL);
        // hasRun=1 is added for status 2 through 9, while status 1 and any other status send no
        // hasRun parameter. For example, status 5 adds it and status 1 does not.
        if(dtMain.getData().getEvent().getStatus() == 2
                || dtMain.getData().getEvent().getStatus() == 3
                || dtMain.getData().getEvent().getStatus() == 4
                || dtMain.getData().getEvent().getStatus() == 5
                || dtMain.getData().getEvent().getStatus() == 6
                || dtMain.getData().getEvent().getStatus() == 7
                || dtMain.getData().getEvent().getStatus() == 8
                || dtMain.getData().getEvent().getStatus() == 9 ){
            params.put("hasRun", 1);//表示开始比赛
        }
        new HttpUtils().get(HttpConst.ADDRESS_BB_DETAIL_ZHI, params, (json) -> {
            setAdapter(json);
        });

    }

    /**
     * 获取人员、技术统计列表
     */
    private void getPlayerList(){
         // Fetches the live statistics payload for this match with an empty query map. The parsed
         // result replaces bbLiveImdlRes, which refreshTecStatistics later edits in place, and the
         // three sections are redrawn from it. A parse failure leaves the previous bbLiveImdlRes
         // and views unchanged, because the exception comes before the assignment.
         new HttpUtils().get(HttpConst.ADDRESS_LIVE_IMDL_BB+"/"+compId, new HashMap<String, Object>(), (json) -> {
            try{
                bbLiveImdlRes = JSON.parseObject(json, BBLiveImdlRes.class);
                initTecStatistics();
                initBest();
                initPlayerList();
            }catch (Exception e){
                e.printStackTrace();
            }

        });
    }

    /**
     * Refills the best-player list in place and notifies. If getBestPlayers() returns null, addAll
     * throws, the exception is printed and the list stays empty after clear, so the code below
     * hides the section. An empty result hides it too.
     */
    private void initBest(){
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread((() -> {
            try{
                bestPlayersBeanList.clear();
                // 设置队员数据
                bestPlayersBeanList.addAll(bbLiveImdlRes.getData().getBestPlayers());
                adapter_best.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }

            if(bestPlayersBeanList.size() == 0){
                rootView.findViewById(R.id.layout_best_title).setVisibility(View.GONE);
                recycler_view_best.setVisibility(View.GONE);
            }else{
                rootView.findViewById(R.id.layout_best_title).setVisibility(View.VISIBLE);
                recycler_view_best.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * 初始化 技术统计
     */
    private void initTecStatistics() {
        // Fills the team comparison section from awayTotal and homeTotal. Percentages come from
        // the rate getters, and made and attempted pairs are shown as "(made/total)", so 30 made
        // of 64 gives "(30/64)". Counts are concatenated onto "" so setText receives a String
        // rather than an int, which TextView would treat as a resource id.
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread((() -> {
            try{
                BBLiveImdlRes.DataBean.TotalBean awayTotal = bbLiveImdlRes.getData().getAwayTotal();
                BBLiveImdlRes.DataBean.TotalBean homeTotal = bbLiveImdlRes.getData().getHomeTotal();
                // The section is hidden when the away totals are missing. It is shown, with its
                // divider hidden, when they are present.
                if(awayTotal == null){
                    rootView.findViewById(R.id.layout_tec_title).setVisibility(View.GONE);
                    rootView.findViewById(R.id.line_tec).setVisibility(View.GONE);
                    rootView.findViewById(R.id.layout_tec_detail).setVisibility(View.GONE);
                }else{
                    rootView.findViewById(R.id.layout_tec_title).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.line_tec).setVisibility(View.GONE);
                    rootView.findViewById(R.id.layout_tec_detail).setVisibility(View.VISIBLE);
                }
                // 客队 投篮
                ((TextView)rootView.findViewById(R.id.percent_left_touLan)).setText(awayTotal.getTotalRate()+"%");
                ((TextView)rootView.findViewById(R.id.val_left_touLan)).setText("("+awayTotal.getFieldGoalsScored()+"/"+awayTotal.getFieldGoalsTotal()+")");
                // 客队 三分
                ((TextView)rootView.findViewById(R.id.percent_left_3fen)).setText(awayTotal.getThreeRate()+"%");
                ((TextView)rootView.findViewById(R.id.val_left_3fen)).setText("("+awayTotal.getThreePointsScored()+"/"+awayTotal.getThreePointsTotal()+")");
                // 客队 篮板球
                ((TextView)rootView.findViewById(R.id.val_left_lanBan)).setText(""+awayTotal.getRebounds());
                // 客队 助攻
                ((TextView)rootView.findViewById(R.id.val_left_zhuGong)).setText(""+awayTotal.getAssists());
                // 客队 抢断
                ((TextView)rootView.findViewById(R.id.val_left_qiangDuan)).setText(""+awayTotal.getSteals());
                // 客队 盖帽
                ((TextView)rootView.findViewById(R.id.val_left_gaiMao)).setText(""+awayTotal.getBlocks());;
                // 客队 犯规
                ((TextView)rootView.findViewById(R.id.val_left_fanGui)).setText(""+awayTotal.getPersonFoul());
                // 客队 总失误
                ((TextView)rootView.findViewById(R.id.val_left_totalLoss)).setText(""+awayTotal.getTurnovers());
                // 主队 投篮
                ((TextView)rootView.findViewById(R.id.percent_right_touLan)).setText(homeTotal.getTotalRate()+"%");
                ((TextView)rootView.findViewById(R.id.val_right_touLan)).setText("("+homeTotal.getFieldGoalsScored()+"/"+homeTotal.getFieldGoalsTotal()+")");
                // 主队 三分
                ((TextView)rootView.findViewById(R.id.percent_right_3fen)).setText(homeTotal.getThreeRate()+"%");
                ((TextView)rootView.findViewById(R.id.val_right_3fen)).setText("("+homeTotal.getThreePointsScored()+"/"+homeTotal.getThreePointsTotal()+")");
                // 主队 篮板
                ((TextView)rootView.findViewById(R.id.val_right_lanBan)).setText(""+homeTotal.getRebounds());
                // 主队 助攻
                ((TextView)rootView.findViewById(R.id.val_right_zhuGong)).setText(""+homeTotal.getAssists());
                // 主队 抢断
                ((TextView)rootView.findViewById(R.id.val_right_qiangDuan)).setText(""+homeTotal.getSteals());
                // 主队 盖帽
                ((TextView)rootView.findViewById(R.id.val_right_gaiMao)).setText(""+homeTotal.getBlocks());;
                // 主队 犯规
                ((TextView)rootView.findViewById(R.id.val_right_fanGui)).setText(""+homeTotal.getPersonFoul());
                // 主队 总失误
                ((TextView)rootView.findViewById(R.id.val_right_totalLoss)).setText(""+homeTotal.getTurnovers());
                // 其他信息
                BBLiveImdlRes.DataBean.AwayBean away = bbLiveImdlRes.getData().getAway();
                BBLiveImdlRes.DataBean.HomeBean home = bbLiveImdlRes.getData().getHome();
                // 本节犯规
                ((TextView)rootView.findViewById(R.id.val_left_benJieFanGui)).setText(""+away.getTotalFoul());
                ((TextView)rootView.findViewById(R.id.val_left_pause)).setText(""+away.getRemainPause());
                ((TextView)rootView.findViewById(R.id.val_right_benJieFanGui)).setText(""+home.getTotalFoul());
                ((TextView)rootView.findViewById(R.id.val_right_pause)).setText(""+home.getRemainPause());
                // 主客队名字
                ((TextView)rootView.findViewById(R.id.name_home_tec)).setText(away.getShortNameZh());
                ((TextView)rootView.findViewById(R.id.name_away_tec)).setText(home.getShortNameZh());
                // 进度条
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_left_touLan), awayTotal.getTotalRate(),100);
                // Rate bars use a fixed max of 100, so a rate of 47 fills 47 percent of the bar.
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_right_touLan), homeTotal.getTotalRate(),100);
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_left_3fen), awayTotal.getThreeRate(),100);
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_right_3fen), homeTotal.getThreeRate(),100);
                // Count bars share one max, the sum of both teams, so the two bars split it. With
                // 30 away rebounds and 20 home, the max is 50 and the progress values are 30 and
                // 20.
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_left_lanBan), awayTotal.getRebounds(),(awayTotal.getRebounds()+homeTotal.getRebounds()));
                //主队
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_right_lanBan), homeTotal.getRebounds(),(awayTotal.getRebounds()+homeTotal.getRebounds()));
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_left_zhuGong), awayTotal.getAssists(),(awayTotal.getAssists()+homeTotal.getAssists()));
                 //主队
                 setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_right_zhuGong), homeTotal.getAssists(),(awayTotal.getAssists()+homeTotal.getAssists()));
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_left_qiangDuan), awayTotal.getSteals(),(awayTotal.getSteals()+homeTotal.getSteals()));
                // 主队
                 setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_right_qiangDuan), homeTotal.getSteals(),(awayTotal.getSteals()+homeTotal.getSteals()));
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_left_gaiMao), awayTotal.getBlocks(),(awayTotal.getBlocks()+homeTotal.getBlocks()));
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_right_gaiMao), homeTotal.getBlocks(),(awayTotal.getBlocks()+homeTotal.getBlocks()));
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_left_fanGui), awayTotal.getPersonFoul(),(awayTotal.getPersonFoul()+homeTotal.getPersonFoul()));
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_right_fanGui), homeTotal.getPersonFoul(),(awayTotal.getPersonFoul()+homeTotal.getPersonFoul()));
                setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_left_totalLoss), awayTotal.getTurnovers(),(awayTotal.getTurnovers()+homeTotal.getTurnovers()));
                 setHorizontalProgressBar((ProgressBar)rootView.findViewById(R.id.horizontalProgressBar_right_totalLoss), homeTotal.getTurnovers(),(awayTotal.getTurnovers()+homeTotal.getTurnovers()));
            }catch (Exception e){
                e.printStackTrace();
            }

        }));
    }
    /**
     * Sets max before progress because ProgressBar clamps progress to the current max, so setting
     * progress first against a smaller old max would cut it short.
     */
    private void setHorizontalProgressBar(ProgressBar progressBar, int progress, int max){
        progressBar.setMax(max);
        progressBar.setProgress(progress);
    }

    /**
     * Per-category maxima over the rows of the shown side, recomputed in initPlayerList and used
     * to flag the leading rows in each column.
     */
    private int max_score, max_qianLanBan, max_houLanBan, max_zongLanBan, max_zhuGong, max_qiangDuan,
            max_gaiMao, max_shiWu, max_fanGui;

    /**
     * 初始化 队员统计
     */
    private void initPlayerList() {
        // Rebuilds playerStatistics for the side picked by isHome. Row 0 of the side's list is
        // taken as is, later rows get isTotal 0, and a summary row built from the team total is
        // appended last. Each player row carries isMax flags for nine columns. An empty or missing
        // list throws at get(0); the exception is printed, and the section is hidden because
        // nothing was added.
        if(getActivity() == null){
            return;
        }
        final Activity activity = getActivity();
        // The list is rebuilt on the UI thread, because the adapters share this same list object.
        activity.runOnUiThread(()->{
            try{
                playerStatistics.clear();
                BBLiveImdlRes.DataBean.PlayerStatistics totalBean;
                BBLiveImdlRes.DataBean.TotalBean total;
                List<BBLiveImdlRes.DataBean.PlayerStatistics> playerStatisticsList;
                // Both the row list and the totals come from the same side, so the summary row and
                // the player rows describe one team.
                if(isHome){
                    totalBean =  bbLiveImdlRes.getData().getHomeList().get(0);
                    total =  bbLiveImdlRes.getData().getHomeTotal();
                    playerStatisticsList = bbLiveImdlRes.getData().getHomeList();
                }else{
                    totalBean =  bbLiveImdlRes.getData().getAwayList().get(0);
                    total =  bbLiveImdlRes.getData().getAwayTotal();
                    playerStatisticsList = bbLiveImdlRes.getData().getAwayList();
                }
                playerStatistics.add(totalBean);
                // Every maximum is seeded from the leading row, so each rebuild starts fresh.
                max_score = totalBean.getPoints();
                max_qianLanBan = totalBean.getOffensiveRebounds();
                max_houLanBan = totalBean.getDefensiveRebounds();
                max_zongLanBan = totalBean.getRebounds();
                max_zhuGong = totalBean.getAssists();
                max_qiangDuan = totalBean.getSteals();
                max_gaiMao = totalBean.getBlocks();
                max_shiWu = totalBean.getTurnovers();
                max_fanGui = totalBean.getPersonFoul();
                // Starts at 1 because row 0 was already added and used as the seed. Every later
                // row is compared against the running maxima and added after row 0 in payload
                // order.
                for (int i = 1; i < playerStatisticsList.size(); i++) {
                    BBLiveImdlRes.DataBean.PlayerStatistics statistics = playerStatisticsList.get(i);
                    // Only rows after the first are reset to isTotal 0, and row 0 keeps whatever
                    // value the payload gave it.
                    statistics.setIsTotal(0);
                    if (statistics.getPoints() > max_score) {
                        max_score = statistics.getPoints();
                    }
                    if (statistics.getOffensiveRebounds() > max_qianLanBan) {
                        max_qianLanBan = statistics.getOffensiveRebounds();
                    }
                    if (statistics.getDefensiveRebounds() > max_houLanBan) {
                        max_houLanBan = statistics.getDefensiveRebounds();
                    }
                    if (statistics.getRebounds() > max_zongLanBan) {
                        max_zongLanBan = statistics.getRebounds();
                    }
                    if (statistics.getAssists() > max_zhuGong) {
                        max_zhuGong = statistics.getAssists();
                    }
                    if (statistics.getSteals() > max_qiangDuan) {
                        max_qiangDuan = statistics.getSteals();
                    }
                    if (statistics.getBlocks() > max_gaiMao) {
                        max_gaiMao = statistics.getBlocks();
                    }
                    if (statistics.getTurnovers() > max_shiWu) {
                        max_shiWu = statistics.getTurnovers();
                    }
                    if (statistics.getPersonFoul() > max_fanGui) {
                        max_fanGui = statistics.getPersonFoul();
                    }
                    playerStatistics.add(statistics);
                }
                // Flags every row, row 0 included, whose value equals the column maximum, so ties
                // all get 1. With points 12, 20 and 20, both 20-point rows are flagged for score.
                // The summary row is added after this loop, so its team totals never take part in
                // the maxima.
                for (int i = 0; i < playerStatistics.size(); i++) {
                    if (playerStatistics.get(i).getPoints() == max_score) {
                        playerStatistics.get(i).setIsMax_score(1);
                    }else{
                        playerStatistics.get(i).setIsMax_score(0);
                    }
                    if (playerStatistics.get(i).getOffensiveRebounds() == max_qianLanBan) {
                        playerStatistics.get(i).setIsMax_qianLanBan(1);
                    }else{
                        playerStatistics.get(i).setIsMax_qianLanBan(0);
                    }
                    if (playerStatistics.get(i).getDefensiveRebounds() == max_houLanBan) {
                        playerStatistics.get(i).setIsMax_houLanBan(1);
                    }else{
                        playerStatistics.get(i).setIsMax_houLanBan(0);
                    }
                    if (playerStatistics.get(i).getRebounds() == max_zongLanBan) {
                        playerStatistics.get(i).setIsMax_zongLanBan(1);
                    }else{
                        playerStatistics.get(i).setIsMax_zongLanBan(0);
                    }
                    if (playerStatistics.get(i).getAssists() == max_zhuGong) {
                        playerStatistics.get(i).setIsMax_zhuGong(1);
                    }else{
                        playerStatistics.get(i).setIsMax_zhuGong(0);
                    }
                    if (playerStatistics.get(i).getSteals() == max_qiangDuan) {
                        playerStatistics.get(i).setIsMax_qiangDuan(1);
                    }else{
                        playerStatistics.get(i).setIsMax_qiangDuan(0);
                    }
                    if (playerStatistics.get(i).getBlocks() == max_gaiMao) {
                        playerStatistics.get(i).setIsMax_gaiMao(1);
                    }else{
                        playerStatistics.get(i).setIsMax_gaiMao(0);
                    }
                    if (playerStatistics.get(i).getTurnovers() == max_shiWu) {
                        playerStatistics.get(i).setIsMax_shiWu(1);
                    }else{
                        playerStatistics.get(i).setIsMax_shiWu(0);
                    }
                    if (playerStatistics.get(i).getPersonFoul() == max_fanGui) {
                        playerStatistics.get(i).setIsMax_fanGui(1);
                    }else{
                        playerStatistics.get(i).setIsMax_fanGui(0);
                    }
                }

                //总汇总
                int team_fieldGoalsScored=total.getFieldGoalsScored();//投篮命中数
                int team_fieldGoalsTotal=total.getFieldGoalsTotal();//投篮总数
                int team_threePointsScored=total.getThreePointsScored();//三分命中数
                int team_threePointsTotal=total.getThreePointsTotal();//三分总数
                int team_freeThrowsScored=total.getFreeThrowsScored();//罚球命中数
                int team_freeThrowsTotal=total.getFreeThrowsTotal();//罚球总数
                int team_points=total.getPoints();//得分
                int team_offensiveRebounds=total.getOffensiveRebounds();//进攻篮板
                int team_defensiveRebounds=total.getDefensiveRebounds();//防守篮板
                int team_rebounds=total.getRebounds();//总篮板
                int team_assists=total.getAssists();//助攻
                int team_steals=total.getSteals();//抢断
                int team_blocks=total.getBlocks();//盖帽
                int team_turnovers=total.getTurnovers();//失误
                int team_personFoul=total.getPersonFoul();//犯规
                // Summary row copied field by field from the team total and marked isTotal 1.
                // setPlayer later updates it as the list's last element.
                BBLiveImdlRes.DataBean.PlayerStatistics totalPlayerList=new BBLiveImdlRes.DataBean.PlayerStatistics();
                totalPlayerList.setIsTotal(1);
                totalPlayerList.setFieldGoalsScored(team_fieldGoalsScored);
                totalPlayerList.setFieldGoalsTotal(team_fieldGoalsTotal);
                totalPlayerList.setThreePointsScored(team_threePointsScored);
                totalPlayerList.setThreePointsTotal(team_threePointsTotal);
                totalPlayerList.setFreeThrowsScored(team_freeThrowsScored);
                totalPlayerList.setFreeThrowsTotal(team_freeThrowsTotal);
                totalPlayerList.setPoints(team_points);
                totalPlayerList.setOffensiveRebounds(team_offensiveRebounds);
                totalPlayerList.setDefensiveRebounds(team_defensiveRebounds);
                totalPlayerList.setRebounds(team_rebounds);
                totalPlayerList.setAssists(team_assists);
                totalPlayerList.setSteals(team_steals);
                totalPlayerList.setBlocks(team_blocks);
                totalPlayerList.setTurnovers(team_turnovers);
                totalPlayerList.setPersonFoul(team_personFoul);
                playerStatistics.add(totalPlayerList);
                //汇总
                activity.runOnUiThread(()->{
                    // This code is already on the UI thread, so runOnUiThread runs it at once.
                    // Both adapters are notified because they render the same list.
                    adapter_player_name.notifyDataSetChanged();
                    adapter_player.notifyDataSetChanged();
                });
            }catch (Exception e){
                e.printStackTrace();
            }

            activity.runOnUiThread(()->{
                // Runs after a successful rebuild and after a failure alike, hiding the player
                // section when the list ended up empty.
                if(playerStatistics.size() == 0){
                    rootView.findViewById(R.id.layout_player_title).setVisibility(View.GONE);
                    rootView.findViewById(R.id.layout_player_detail).setVisibility(View.GONE);
                }else{
                    rootView.findViewById(R.id.layout_player_title).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.layout_player_detail).setVisibility(View.VISIBLE);
                }
            });
        });
    }

    /**
     * 数据适配
     *
     * @param json
     */
    private void setAdapter(String json) {
        // Parses the odds reply and fills the handicap and total rows from the entry whose company
        // id matches the selected one. asia and bs are read at the same index, so the reply is
        // expected to list both in the same company order. No asia entries, no match, or any
        // exception shows the no-data text in place of the odds block.
        dismissLoading();
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            try{
                BBImdlIndexNum indexNum = JSON.parseObject(json, BBImdlIndexNum.class);
                // An empty asia list goes straight to no data. A null one throws and ends in the
                // catch with the same result.
                if(indexNum.getData().getAsia().size() != 0){
                    for (int i = 0; i < indexNum.getData().getAsia().size(); i++) {
                        BBImdlIndexNum.DataBean.IndexNumberBean asia = indexNum.getData().getAsia().get(i);
                        // If bs is shorter than asia, get(i) throws and the catch below shows no
                        // data.
                        BBImdlIndexNum.DataBean.IndexNumberBean bs = indexNum.getData().getBs().get(i);
                        // Cells value1 to value3 take the right, middle and left values, and
                        // value4 to value6 take the getEnd* counterparts in the same order. Middle
                        // values pass through IndexNumService.getIntegerStr.
                        if (item_companyId[position_item] == asia.getCid()) {
                            ((TextView) rootView.findViewById(R.id.value1_rangfen)).setText(asia.getRight());
                            ((TextView) rootView.findViewById(R.id.value2_rangfen)).setText(IndexNumService.getIntegerStr(asia.getMiddle()));
                            ((TextView) rootView.findViewById(R.id.value3_rangfen)).setText(asia.getLeft());
                            ((TextView) rootView.findViewById(R.id.value4_rangfen)).setText(asia.getEndRight());
                            ((TextView) rootView.findViewById(R.id.value5_rangfen)).setText(IndexNumService.getIntegerStr(asia.getEndMiddle()));
                            ((TextView) rootView.findViewById(R.id.value6_rangfen)).setText(asia.getEndLeft());

                            ((TextView) rootView.findViewById(R.id.value1_total)).setText(bs.getRight());
                            ((TextView) rootView.findViewById(R.id.value2_total)).setText(IndexNumService.getIntegerStr(bs.getMiddle()));
                            ((TextView) rootView.findViewById(R.id.value3_total)).setText(bs.getLeft());
                            ((TextView) rootView.findViewById(R.id.value4_total)).setText(bs.getEndRight());
                            ((TextView) rootView.findViewById(R.id.value5_total)).setText(IndexNumService.getIntegerStr(bs.getEndMiddle()));
                            ((TextView) rootView.findViewById(R.id.value6_total)).setText(bs.getEndLeft());

                            setTextViewColor();
                            setNoData_zhi(false);
                            // A match returns at once, after setNoData_zhi(false) has replaced any
                            // no-data state set by earlier non-matching entries.
                            return;
                        }else{
                            // Each non-matching entry sets the no-data state, and it stays if no
                            // later entry matches.
                            setNoData_zhi(true);
                        }
                    }
                }else{
                    setNoData_zhi(true);
                }
            }catch (Exception e){
                // Any failure here ends in the no-data state, including JSON errors, missing lists
                // or unparsable numbers in setTextViewColor.
                e.printStackTrace();
                setNoData_zhi(true);
            }

        });
    }

    /**
     * Colors each of value4 to value6 against the cell three before it in the same block: red when
     * larger, green when smaller, and unchanged when equal, so an equal value keeps its earlier
     * color. For example, value6 "0.95" against value3 "0.90" turns red. Every compared cell must
     * hold a parseable number.
     */
    private void setTextViewColor() {

        // 让分
        if (getDouble(R.id.value6_rangfen) > getDouble(R.id.value3_rangfen)) {
            ((TextView) rootView.findViewById(R.id.value6_rangfen)).setTextColor(getActivity().getResources().getColor(R.color.red_mile));
        } else if (getDouble(R.id.value6_rangfen) < getDouble(R.id.value3_rangfen)) {
            ((TextView) rootView.findViewById(R.id.value6_rangfen)).setTextColor(getActivity().getResources().getColor(R.color.green_ml));
        }
        if (getDouble(R.id.value5_rangfen) > getDouble(R.id.value2_rangfen)) {
            ((TextView) rootView.findViewById(R.id.value5_rangfen)).setTextColor(getActivity().getResources().getColor(R.color.red_mile));
        } else if (getDouble(R.id.value5_rangfen) < getDouble(R.id.value2_rangfen)) {
            ((TextView) rootView.findViewById(R.id.value5_rangfen)).setTextColor(getActivity().getResources().getColor(R.color.green_ml));
        }
        if (getDouble(R.id.value4_rangfen) > getDouble(R.id.value1_rangfen)) {
            ((TextView) rootView.findViewById(R.id.value4_rangfen)).setTextColor(getActivity().getResources().getColor(R.color.red_mile));
        } else if (getDouble(R.id.value4_rangfen) < getDouble(R.id.value1_rangfen)) {
            ((TextView) rootView.findViewById(R.id.value4_rangfen)).setTextColor(getActivity().getResources().getColor(R.color.green_ml));
        }
         // 总分的
        if (getDouble(R.id.value6_total) > getDouble(R.id.value3_total)) {
            ((TextView) rootView.findViewById(R.id.value6_total)).setTextColor(getActivity().getResources().getColor(R.color.red_mile));
        } else if (getDouble(R.id.value6_total) < getDouble(R.id.value3_total)) {
            ((TextView) rootView.findViewById(R.id.value6_total)).setTextColor(getActivity().getResources().getColor(R.color.green_ml));
        }
        if (getDouble(R.id.value5_total) > getDouble(R.id.value2_total)) {
            ((TextView) rootView.findViewById(R.id.value5_total)).setTextColor(getActivity().getResources().getColor(R.color.red_mile));
        } else if (getDouble(R.id.value5_total) < getDouble(R.id.value2_total)) {
            ((TextView) rootView.findViewById(R.id.value5_total)).setTextColor(getActivity().getResources().getColor(R.color.green_ml));
        }
        if (getDouble(R.id.value4_total) > getDouble(R.id.value1_total)) {
            ((TextView) rootView.findViewById(R.id.value4_total)).setTextColor(getActivity().getResources().getColor(R.color.red_mile));
        } else if (getDouble(R.id.value4_total) < getDouble(R.id.value1_total)) {
            ((TextView) rootView.findViewById(R.id.value4_total)).setTextColor(getActivity().getResources().getColor(R.color.green_ml));
        }
    }

    /**
     * Parses a cell's text as a double. Empty or non-numeric text throws NumberFormatException to
     * the caller, where setAdapter's catch shows no data and onReceive's catch absorbs push
     * failures.
     */
    private double getDouble(int id){
        return Double.parseDouble(((TextView) rootView.findViewById(id)).getText().toString());
    }

    /**
     * true shows the no-data text and hides the odds block, and false does the reverse.
     */
    private void setNoData_zhi(boolean is){
        if(is){
            noData_zhi.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_preComp).setVisibility(View.GONE);
        }else{
            noData_zhi.setVisibility(View.GONE);
            rootView.findViewById(R.id.layout_preComp).setVisibility(View.VISIBLE);
        }
    }

    private void initData() {

    }

    /**
     * 刷新比分
     */
    private void setData() {
        // Rebuilds the score table from dtMain: it clears radioList and adds fresh away and home
        // entities. name_invisible gets whichever short name is longer, with ties going to home,
        // so "Lakers" (6) against "Heat" (4) gives "Lakers". Zero scores are left unset instead of
        // written as "0".
        if(dtMain.getData().getEvent().getStatus() == 1){
            setNoData(true);
        }else{
            setNoData(false);
        }
        // 取长度最长的name
        name_invisible.setText(dtMain.getData().getAway().getShortNameZh().length() > dtMain.getData().getHome().getShortNameZh().length()? dtMain.getData().getAway().getShortNameZh():dtMain.getData().getHome().getShortNameZh());
        // The tabs follow the same away-left, home-right order as the table rows.
        name_left_player.setText(dtMain.getData().getAway().getShortNameZh());
        name_right_player.setText(dtMain.getData().getHome().getShortNameZh());
        // Difference and total labels are only written when non-zero, so zero keeps whatever text
        // the label already had.
        if(dtMain.getData().getEvent().getDiffScore() != 0){
            fencha_rd.setText(""+dtMain.getData().getEvent().getDiffScore());
        }
        if(dtMain.getData().getEvent().getTotalScore() != 0){
            total_rd.setText(""+dtMain.getData().getEvent().getTotalScore());
        }
        RadioEntity entityHome = new RadioEntity();
        entityHome.setName(dtMain.getData().getHome().getShortNameZh());
        // The same zero check applies to every quarter, overtime and total cell of both rows, so a
        // quarter with no points stays blank.
        if(dtMain.getData().getHome().getFirst() != 0){
            entityHome.setV1(""+dtMain.getData().getHome().getFirst());
        }
        if(dtMain.getData().getHome().getSecond() != 0){
            entityHome.setV2(""+dtMain.getData().getHome().getSecond());
        }
        if(dtMain.getData().getHome().getThird() != 0){
            entityHome.setV3(""+dtMain.getData().getHome().getThird());
        }
        if(dtMain.getData().getHome().getFourth() != 0){
            entityHome.setV4(""+dtMain.getData().getHome().getFourth());
        }
        if(dtMain.getData().getHome().getOts() != 0){
            entityHome.setOverTime(""+dtMain.getData().getHome().getOts());
        }
        if(dtMain.getData().getHome().getScore() != 0){
            entityHome.setTotal(""+dtMain.getData().getHome().getScore());
        }

        RadioEntity entityAway = new RadioEntity();
        entityAway.setName(dtMain.getData().getAway().getShortNameZh());
        if(dtMain.getData().getAway().getFirst() != 0){
            entityAway.setV1(""+dtMain.getData().getAway().getFirst());
        }
        if(dtMain.getData().getAway().getSecond() != 0){
            entityAway.setV2(""+dtMain.getData().getAway().getSecond());
        }
        if(dtMain.getData().getAway().getThird() != 0){
            entityAway.setV3(""+dtMain.getData().getAway().getThird());
        }
        if(dtMain.getData().getAway().getFourth() != 0){
            entityAway.setV4(""+dtMain.getData().getAway().getFourth());
        }
        if(dtMain.getData().getAway().getOts() != 0){
            entityAway.setOverTime(""+dtMain.getData().getAway().getOts());
        }
        if(dtMain.getData().getAway().getScore() != 0){
            entityAway.setTotal(""+dtMain.getData().getAway().getScore());
        }

        // 客前主后
        radioList.clear();
        // Away first, home second. Indexes 0 and 1 are relied on by setValue, setState and
        // updateBean.
        radioList.add(entityAway);
        radioList.add(entityHome);
        // 得到加时位，是否显示加时
        if(dtMain.getData().getAway().getOts() != 0 && dtMain.getData().getHome().getOts() != 0){
            // The overtime column title shows only when both teams have a non-zero overtime score.
            // Otherwise INVISIBLE keeps its space in the layout.
            rootView.findViewById(R.id.title_item_addTime).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.title_item_addTime).setVisibility(View.INVISIBLE);
        }
        radioAdapter.notifyDataSetChanged();
    }

    private void setNoData(boolean is){
    }

    /**
     * 推送数据处理，只处理本场比赛
     * 类型：2赔率，1、3、4、5比分，7技术统计
     *
     * @param socketE
     */

    private void socketRefresh(BBSocketEvent socketE) {
        // The push is parsed here as BBEvent for its id and type, and the chosen handler parses
        // the same data again into its own bean. Events for other matches are ignored.
        BBEvent re = JSON.parseObject(socketE.getData(), BBEvent.class);
        // Throws NumberFormatException when compId is not an integer, and onReceive catches it.
        int q = Integer.parseInt(compId);
        if (re.getId() == q) {
            ViseLog.d("篮球比分详情——直播: 推送事件 = " + socketE.getData());
            // Type 2 updates odds, types 1, 3, 4 and 5 update scores, and type 7 updates players.
            // Other types are ignored.
            if (re.getType() == 2) {
                setPL(socketE);
            } else if (re.getType() == 1) {
                setScore(socketE);
            } else if (re.getType() == 3) {
                setScore(socketE);
            } else if (re.getType() == 4) {
                setScore(socketE);
            } else if (re.getType() == 5) {
                setScore(socketE);
            } else if (re.getType() == 7) {
                setPlayer(socketE);
            }
        }
    }

    /**
     * 刷新赔率
     * @param socketE
     */
    private void setPL(BBSocketEvent socketE){
        // Handles an odds push for the selected company only. Odds type 2 writes the handicap
        // row's value4 to value6, and type 3 writes the total row's, but only for data types 2 and
        // 3. Afterwards all odds colors are recomputed, even when nothing was written.
        BBOddsBean bb = JSON.parseObject(socketE.getData(), BBOddsBean.class);
        BBOddsBean.OddsBean od = bb.getOdds();

        if (od.getCompanyId() == item_companyId[position_item]) {
            if(od.getOddsType() == 2){  // 2：让分
                // Left goes to value6, middle to value5 and right to value4, the same mapping
                // setAdapter uses for the getEnd* values.
                if(od.getDataType() == 2 || od.getDataType() == 3){
                    setTextViewValue(R.id.value6_rangfen, R.id.value5_rangfen, R.id.value4_rangfen, od);
                }
            }else if(od.getOddsType() == 3){ // 3：总分

                if(od.getDataType() == 2 || od.getDataType() == 3){
                    setTextViewValue(R.id.value6_total, R.id.value5_total, R.id.value4_total, od);
                }

            }
            setTextViewColor();
        }

    }

    /**
     * 把推送的即时赔率写入左、中、右三个文本
     */
    private void setTextViewValue(int id_left, int id_middle, int id_right, BBOddsBean.OddsBean od){
        ((TextView) rootView.findViewById(id_left)).setText("" + od.getLeft());
        ((TextView) rootView.findViewById(id_middle)).setText(IndexNumService.getIntegerStr(od.getMiddle()));
        ((TextView) rootView.findViewById(id_right)).setText("" + od.getRight());
    }


    /**
     * Applies a type-7 push. Each player entry is [id, caret-separated stats] and is matched by
     * playerId against the shown rows. The team stat string for the shown side updates the last
     * row and the comparison section. Ids without a row, such as the other team's players, are
     * skipped.
     */
    private void setPlayer(BBSocketEvent socketE){
        BBPlayerBean bb = JSON.parseObject(socketE.getData(), BBPlayerBean.class);

        // 球员数据
        String[][] player = bb.getPlayer();
        String teamStat = null;
        // teamStat follows isHome, so the numbers land in the summary row of the side currently
        // listed.
        if(isHome){//主队
            teamStat = bb.getTeamStat().getHomeStats();
        }else{
            teamStat = bb.getTeamStat().getAwayStats();
        }
        for(int j = 0; j < player.length; j++){
            // Ids are compared as ints, so "007" matches 7, and a non-numeric id throws.
            String playerId = player[j][0];//球员ID
            //[出场时间，投篮命中-投篮总数，三分命中-三分总数，罚球命中-罚球总数，进攻篮板，防守篮板，总篮板，助攻，抢断，盖帽，失误，犯规，正负值，得分，...]
            String[] statsArr = player[j][1].split("\\^");//球员统计数据
            // 遍历队员列表，刷新数据
            for(int i = 0; i < playerStatistics.size(); i++){
                if(playerStatistics.get(i).getPlayerId() != Integer.parseInt(playerId)){
                    continue;
                }
                String dura = statsArr[0];//  出场时间
                String field = statsArr[1];//  投篮命中-投篮总数
                String three = statsArr[2];//  三分命中-三分总数
                String float2 = statsArr[3];//  罚球命中-罚球总数
                String offRbnd = statsArr[4];//  进攻篮板
                String defRbnd = statsArr[5];//  防守篮板
                String totRbnd = statsArr[6];//  总篮板
                String assist = statsArr[7];//  助攻
                String blockSh = statsArr[8];//  抢断
                String blockSot = statsArr[9];//  盖帽
                String turnOve = statsArr[10];//  失误
                String personF = statsArr[11];//  犯规
                // Index 12 is not read, and 13 is the score, so at least 14 parts are required.
                // Fields with "-" carry made and attempted counts, so "7-15" gives 7 scored and 15
                // total.
                String score = statsArr[13];//  得分
                // The optional isPlay and isSubstitute flags sit at 14 and 16 and are only read
                // when the array is long enough.
                if(statsArr.length >= 15){
                    String isPlay = statsArr[14];
                    playerStatistics.get(i).setIsPlay(Integer.parseInt(isPlay));
                }
                if(statsArr.length >= 17){
                    String isSubstitute = statsArr[16];
                    playerStatistics.get(i).setIsSubstitute(Integer.parseInt(isSubstitute));
                }
                playerStatistics.get(i).setDuration(Integer.parseInt(dura));
                playerStatistics.get(i).setPoints(Integer.parseInt(score));
                playerStatistics.get(i).setFieldGoalsScored(Integer.parseInt(field.split("-")[0]));
                playerStatistics.get(i).setFieldGoalsTotal(Integer.parseInt(field.split("-")[1]));
                playerStatistics.get(i).setThreePointsScored(Integer.parseInt(three.split("-")[0]));
                playerStatistics.get(i).setThreePointsTotal(Integer.parseInt(three.split("-")[1]));
                playerStatistics.get(i).setFreeThrowsScored(Integer.parseInt(float2.split("-")[0]));
                playerStatistics.get(i).setFreeThrowsTotal(Integer.parseInt(float2.split("-")[1]));
                playerStatistics.get(i).setOffensiveRebounds(Integer.parseInt(offRbnd));
                playerStatistics.get(i).setDefensiveRebounds(Integer.parseInt(defRbnd));
                playerStatistics.get(i).setRebounds(Integer.parseInt(totRbnd));
                playerStatistics.get(i).setAssists(Integer.parseInt(assist));
                playerStatistics.get(i).setSteals(Integer.parseInt(blockSh));
                playerStatistics.get(i).setBlocks(Integer.parseInt(blockSot));
                playerStatistics.get(i).setTurnovers(Integer.parseInt(turnOve));
                playerStatistics.get(i).setPersonFoul(Integer.parseInt(personF));
                // Only the changed row of adapter_player is notified, and the inner loop stops at
                // the first matching row. adapter_player_name is not notified here.
                adapter_player.notifyItemChanged(i);
                break;
            }
        }
        // 队员列表处理完后，此时处理统计数据
        if(StringUtils.isNotNull(teamStat)){
            // Same caret layout as the player entries, written into the last row of
            // playerStatistics, which initPlayerList makes the summary row. An empty
            // playerStatistics makes size() - 1 equal -1, and get throws.
            String[] teamStat_arr = teamStat.split("\\^");
            String duration = teamStat_arr[0];//出场时间
            String fieldGoalScored = teamStat_arr[1];//投篮命中-投篮总数
            String threeScored = teamStat_arr[2];//三分命中-三分总数
            // This holds free throws as "made-attempted", and it is used that way below.
            String freeThrows = teamStat_arr[3];//罚球命中-罚球总数
            String offensiveRebounds = teamStat_arr[4];//进攻篮板
            String defensiveRebounds = teamStat_arr[5];//防守篮板
            String rebounds = teamStat_arr[6];//总篮板数
            String assists = teamStat_arr[7];//助攻
            String steals = teamStat_arr[8];//抢断
            String blocks = teamStat_arr[9];//盖帽
            String turnovers = teamStat_arr[10];//失误
            String personFoul = teamStat_arr[11];//犯规
            String score = teamStat_arr[13];//得分
            if(teamStat_arr.length >= 15){
                String isPlay = teamStat_arr[14];
                // The summary row is the last element, so team values overwrite it directly
                // without an id lookup.
                playerStatistics.get(playerStatistics.size() - 1).setIsPlay(Integer.parseInt(isPlay));
            }
            if(teamStat_arr.length >= 17){
                String isSubstitute = teamStat_arr[16];
                playerStatistics.get(playerStatistics.size() - 1).setIsSubstitute(Integer.parseInt(isSubstitute));
            }
            playerStatistics.get(playerStatistics.size() - 1).setDuration(Integer.parseInt(duration));
            playerStatistics.get(playerStatistics.size() - 1).setPoints(Integer.parseInt(score));
            playerStatistics.get(playerStatistics.size() - 1).setFieldGoalsScored(Integer.parseInt(fieldGoalScored.split("-")[0]));
            playerStatistics.get(playerStatistics.size() - 1).setFieldGoalsTotal(Integer.parseInt(fieldGoalScored.split("-")[1]));
            playerStatistics.get(playerStatistics.size() - 1).setThreePointsScored(Integer.parseInt(threeScored.split("-")[0]));
            playerStatistics.get(playerStatistics.size() - 1).setThreePointsTotal(Integer.parseInt(threeScored.split("-")[1]));
            playerStatistics.get(playerStatistics.size() - 1).setFreeThrowsScored(Integer.parseInt(freeThrows.split("-")[0]));
            playerStatistics.get(playerStatistics.size() - 1).setFreeThrowsTotal(Integer.parseInt(freeThrows.split("-")[1]));
            playerStatistics.get(playerStatistics.size() - 1).setOffensiveRebounds(Integer.parseInt(offensiveRebounds));
            playerStatistics.get(playerStatistics.size() - 1).setDefensiveRebounds(Integer.parseInt(defensiveRebounds));
            playerStatistics.get(playerStatistics.size() - 1).setRebounds(Integer.parseInt(rebounds));
            playerStatistics.get(playerStatistics.size() - 1).setAssists(Integer.parseInt(assists));
            playerStatistics.get(playerStatistics.size() - 1).setSteals(Integer.parseInt(steals));
            playerStatistics.get(playerStatistics.size() - 1).setBlocks(Integer.parseInt(blocks));
            playerStatistics.get(playerStatistics.size() - 1).setTurnovers(Integer.parseInt(turnovers));
            playerStatistics.get(playerStatistics.size() - 1).setPersonFoul(Integer.parseInt(personFoul));
            // After the summary row is redrawn, the comparison section is refreshed from the same
            // parsed strings.
            adapter_player.notifyItemChanged(playerStatistics.size() - 1);

            // 刷新技术统计
            refreshTecStatistics(fieldGoalScored, threeScored, rebounds, assists, steals, blocks, personFoul, turnovers);

        }

    }

    /**
     * socket推送过来数据对技术统计进行更新
     */
    private void refreshTecStatistics(String  fieldGoalScored, String threeScored, String rebounds, String assists, String steals, String blocks, String personFoul, String turnovers){
        // Writes the pushed team totals into bbLiveImdlRes for the side picked by isHome. It then
        // calls initTecStatistics, which redraws the whole comparison section from those totals.
        if(isHome){
            // 投篮
            ((TextView)rootView.findViewById(R.id.percent_right_touLan)).setText((Integer.parseInt(fieldGoalScored.split("-")[0])/(Integer.parseInt(fieldGoalScored.split("-")[1])*100))+"%");
            // Each "made-total" pair is split on "-" into the made and attempted setters, while
            // rebounds and the other counts are parsed directly.
            bbLiveImdlRes.getData().getHomeTotal().setFieldGoalsScored(Integer.parseInt(fieldGoalScored.split("-")[0]));
            bbLiveImdlRes.getData().getHomeTotal().setFieldGoalsTotal(Integer.parseInt(fieldGoalScored.split("-")[1]));
            // 三分
            ((TextView)rootView.findViewById(R.id.percent_right_3fen)).setText((Integer.parseInt(threeScored.split("-")[0])/(Integer.parseInt(threeScored.split("-")[1])*100))+"%");
            bbLiveImdlRes.getData().getHomeTotal().setThreePointsScored(Integer.parseInt(threeScored.split("-")[0]));
            bbLiveImdlRes.getData().getHomeTotal().setThreePointsTotal(Integer.parseInt(threeScored.split("-")[1]));
            // 篮板球
            bbLiveImdlRes.getData().getHomeTotal().setRebounds(Integer.parseInt(rebounds));
            // 助功
            bbLiveImdlRes.getData().getHomeTotal().setAssists(Integer.parseInt(assists));
            // 抢断
            bbLiveImdlRes.getData().getHomeTotal().setSteals(Integer.parseInt(steals));
            // 盖帽
            bbLiveImdlRes.getData().getHomeTotal().setBlocks(Integer.parseInt(blocks));
            // 犯规
            bbLiveImdlRes.getData().getHomeTotal().setPersonFoul(Integer.parseInt(personFoul));
            // 总失误
            bbLiveImdlRes.getData().getHomeTotal().setTurnovers(Integer.parseInt(turnovers));
        }else{
            // 投篮
            ((TextView)rootView.findViewById(R.id.percent_right_touLan)).setText((Integer.parseInt(fieldGoalScored.split("-")[0])/(Integer.parseInt(fieldGoalScored.split("-")[1])*100))+"%");
            bbLiveImdlRes.getData().getAwayTotal().setFieldGoalsScored(Integer.parseInt(fieldGoalScored.split("-")[0]));
            bbLiveImdlRes.getData().getAwayTotal().setFieldGoalsTotal(Integer.parseInt(fieldGoalScored.split("-")[1]));
            // 三分
            ((TextView)rootView.findViewById(R.id.percent_right_3fen)).setText((Integer.parseInt(threeScored.split("-")[0])/(Integer.parseInt(threeScored.split("-")[1])*100))+"%");
            bbLiveImdlRes.getData().getAwayTotal().setThreePointsScored(Integer.parseInt(threeScored.split("-")[0]));
            bbLiveImdlRes.getData().getAwayTotal().setThreePointsTotal(Integer.parseInt(threeScored.split("-")[1]));
            // 篮板球
            bbLiveImdlRes.getData().getAwayTotal().setRebounds(Integer.parseInt(rebounds));
            // 助功
            bbLiveImdlRes.getData().getAwayTotal().setAssists(Integer.parseInt(assists));
            // 抢断
            bbLiveImdlRes.getData().getAwayTotal().setSteals(Integer.parseInt(steals));
            // 盖帽
            bbLiveImdlRes.getData().getAwayTotal().setBlocks(Integer.parseInt(blocks));
            // 犯规
            bbLiveImdlRes.getData().getAwayTotal().setPersonFoul(Integer.parseInt(personFoul));
            // 总失误
            bbLiveImdlRes.getData().getAwayTotal().setTurnovers(Integer.parseInt(turnovers));
        }
        // The redraw reads both sides' totals from bbLiveImdlRes, so the side not updated by this
        // push keeps its last fetched values.
        initTecStatistics();
    }

    /**
     * Handles score pushes. The game phase fills missing quarter cells, and total and difference
     * update both the labels and dtMain. Quarter values go to the team given by event, and
     * radioAdapter is notified at the end.
     */
    private void setScore(BBSocketEvent socketE){
        BBEventBean be = JSON.parseObject(socketE.getData(), BBEventBean.class);
        Integer setState = be.getState();//比赛阶段
        Integer event = be.getEvent();
        setState(setState);
        if (be.getTotalScore() != null) {//总分
            total_rd.setText(""+ be.getTotalScore());
            dtMain.getData().getEvent().setTotalScore(be.getTotalScore());
        }
        if (be.getDiffScore() != null) {//分差
            fencha_rd.setText(""+ be.getDiffScore());
            dtMain.getData().getEvent().setDiffScore(be.getDiffScore());
        }

        if(event != null){
            // event 0 targets row 1, the home row, and any other value targets row 0, the away
            // row. Without an event, only the phase and the two labels change.
            if(event == 0){//主队
                setValue(1, be);
            }else{//客队
                setValue(0, be);
            }
        }
        //数据刷新
        radioAdapter.notifyDataSetChanged();
    }

    /**
     *
     * @param isLeft 0：客队，1：主队
     * @param be
     */
    private void setValue(int isLeft, BBEventBean be){

        // For each non-null quarter, overtime or total value, writes the table row and dtMain.
        // updateBean calls setData, which replaces radioList's entities with ones rebuilt from
        // dtMain, so each later radioList.get(isLeft) reads the new entity. The dtMain write is
        // what persists.
        if(be.getOneScore() != null){
            radioList.get(isLeft).setV1(""+be.getOneScore());
            updateBean(isLeft, 0, be.getOneScore());
        }
        if(be.getTwoScore() != null){
            radioList.get(isLeft).setV2(""+be.getTwoScore());
            updateBean(isLeft, 1, be.getTwoScore());
        }
        if(be.getThreeScore() != null){
            radioList.get(isLeft).setV3(""+be.getThreeScore());
            updateBean(isLeft, 2, be.getThreeScore());
        }
        if(be.getFourScore() != null){
            radioList.get(isLeft).setV4(""+be.getFourScore());
            updateBean(isLeft, 3, be.getFourScore());
        }
        if(be.getOtScore() != null){
            radioList.get(isLeft).setOverTime(""+be.getOtScore());
            updateBean(isLeft, 4, be.getOtScore());
        }
        if(be.getScore() != null){
            radioList.get(isLeft).setTotal(""+be.getScore());
            updateBean(isLeft, 5, be.getScore());
        }
        // 得到加时位，是否显示加时
        if(dtMain.getData().getAway().getOts() != 0 && dtMain.getData().getHome().getOts() != 0){
            // Overtime column visibility is rechecked from dtMain after the updates, the same
            // check setData performs.
            rootView.findViewById(R.id.title_item_addTime).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.title_item_addTime).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 修改内存对象值,更新数据
     * @param isLeft 0：客队，1：主队
     * @param position
     * @param value
     */
    private void updateBean(int isLeft, int position, int value){
        // Positions 0 to 3 are quarters one to four, 4 is overtime and 5 is the total. Other
        // positions change nothing in dtMain but still rerun setData. isLeft 0 is away, and any
        // other value is home.
        if(isLeft == 0){
            if(position == 0){
                dtMain.getData().getAway().setFirst(value);
            }else if(position == 1){
                dtMain.getData().getAway().setSecond(value);
            }else if(position == 2){
                dtMain.getData().getAway().setThird(value);
            }else if(position == 3){
                dtMain.getData().getAway().setFourth(value);
            }else if(position == 4){
                dtMain.getData().getAway().setOts(value);
            }else if(position == 5){
                dtMain.getData().getAway().setScore(value);
            }
        }else{
            if(position == 0){
                dtMain.getData().getHome().setFirst(value);
            }else if(position == 1){
                dtMain.getData().getHome().setSecond(value);
            }else if(position == 2){
                dtMain.getData().getHome().setThird(value);
            }else if(position == 3){
                dtMain.getData().getHome().setFourth(value);
            }else if(position == 4){
                dtMain.getData().getHome().setOts(value);
            }else if(position == 5){
                dtMain.getData().getHome().setScore(value);
            }
        }
        // Redraws the score table from dtMain after every single-field change.
        setData();
    }

    /**
     * 根据比赛阶段，给未赋值的节比分补0
     * @param setState
     */
    private void setState(Integer setState){
        // Phases 2, 4, 6 and 8 fill quarter one, two, three and four respectively with "0" in any
        // row where that cell is still null, and other phases change nothing. For example, phase 4
        // with home V2 null and away V2 "25" sets only home V2 to "0".
        if(setState != null){
            if(setState == 2){
                if(radioList.get(1).getV1() == null){
                    radioList.get(1).setV1("0");
                }
                if(radioList.get(0).getV1() == null){
                    radioList.get(0).setV1("0");
                }
            }
            if(setState == 4){
                if(radioList.get(1).getV2() == null){
                    radioList.get(1).setV2("0");
                }
                if(radioList.get(0).getV2() == null){
                    radioList.get(0).setV2("0");
                }
            }
            if(setState == 6){
                if(radioList.get(1).getV3() == null){
                    radioList.get(1).setV3("0");
                }
                if(radioList.get(0).getV3() == null){
                    radioList.get(0).setV3("0");
                }
            }
            if(setState == 8){
                if(radioList.get(1).getV4() == null){
                    radioList.get(1).setV4("0");
                }
                if(radioList.get(0).getV4() == null){
                    radioList.get(0).setV4("0");
                }
            }
        }
    }

}
