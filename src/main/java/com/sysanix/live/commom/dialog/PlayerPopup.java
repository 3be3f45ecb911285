/*
 * A popup that lists one player's match statistics, fetched from the network when the popup is
 * built. init runs in a fixed order: the recycler view and adapter are wired to mainList first,
 * then the request is sent, then the window is sized. When the response arrives, parseData appends
 * rows to that same list and refreshes the adapter. The list holds a header, section titles and
 * label/value items. An eight-column grid gives each value item two columns, four to a row, while
 * the header and titles take the full width. The header's own action dismisses the popup, and any
 * dismissal calls the listener.
 */
package com.sysanix.live.commom.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.NumberUtil;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.score.football.detail.data.adapter.PlayerDataViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.PlayerHeaderViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.PlayerTitleViewBinder;
import com.sysanix.live.score.football.detail.data.entity.PlayerData;
import com.sysanix.live.score.football.detail.data.entity.PlayerDataRes;
import com.sysanix.live.score.football.detail.data.entity.PlayerHeader;
import com.sysanix.live.score.football.detail.data.entity.PlayerTitle;
import com.sysanix.live.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 球员信息弹窗
 */
public class PlayerPopup extends PopupWindow {
    /**
     * Shared by the adapter and the span lookup. Rows are only added, all at once, in parseData.
     */
    private MultiTypeAdapter adapter;
    private List<Object> mainList = new ArrayList<>();
    private Context mContext;
    private OnLineupClickListener onLineupClickListener;
    /**
     * Subtracted from the screen height to get the popup's height.
     */
    private int headerHeight;
    private String compId;
    private int playerId;

    public PlayerPopup(Context context, String compId, int playerId, int height, OnLineupClickListener onLineupClickListener) {
        super(context);
        headerHeight = height;
        this.compId = compId;
        this.playerId = playerId;
        mContext = context;
        this.onLineupClickListener = onLineupClickListener;
        init();
    }

    private void init() {
        // Inflates through the app's current activity rather than through the context passed in.
        View view = LayoutInflater.from(MyApp.getContext().getCurrentActivity())
                .inflate(R.layout.popup_window_player, null);
        // The adapter is created before the request is sent, because parseData refreshes it when
        // the response arrives.
        initRecycleView(view);
        initData();
        initBaseSettings(view);
        initListener();
    }

    private void initData() {
        Api.requestPlayerData(compId, playerId, new RequestCallback<PlayerDataRes>() {
            @Override
            public void onSucceed(PlayerDataRes dataRes) {
                parseData(dataRes);
            }

            // Errors and failures are ignored, so the popup stays empty.
            @Override
            public void onError() {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Builds the rows in display order: the header, then four titled sections. Each stat goes
     * through addItem, which turns it into a label/value row two grid columns wide.
     */
    private void parseData(PlayerDataRes dataRes) {
        PlayerHeader playerHeader = new PlayerHeader();
        playerHeader.setHeaderImg(dataRes.getData().getImage());
        playerHeader.setCountryImg(dataRes.getData().getCountryLogo());
        // Numbers are turned into text by adding an empty string.
        playerHeader.setJinGong(dataRes.getData().getGoals() + "");
        // The shirt number followed by the character 号, for example 10 becomes 10号.
        playerHeader.setPlayerCompany(dataRes.getData().getNumber() + "号");
        playerHeader.setPlayerName(dataRes.getData().getNameZh());
        playerHeader.setPlayerPosition(dataRes.getData().getPositionStr() + "  " + dataRes.getData().getPreferredFootStr());
        playerHeader.setPlayerScore("评分：" + dataRes.getData().getRating());
        // Red cards first, then yellow; for example 1 red and 2 yellow give 1/2.
        playerHeader.setRedYellowCard(dataRes.getData().getRedCards() + "/" + dataRes.getData().getYellowCards());
        // Minutes played with a trailing apostrophe; for example 90 becomes 90'.
        playerHeader.setTime(dataRes.getData().getMinutesPlayed() + "'");
        playerHeader.setZhuGong(dataRes.getData().getAssists() + "");
        mainList.add(playerHeader);

        addTitle("防守");
        addItem("争顶", dataRes.getData().getGoodHighClaim());
        addItem("抢断", dataRes.getData().getTackles());
        addItem("解围", dataRes.getData().getClearances());
        addItem("拦截", dataRes.getData().getInterceptions());

        addTitle("传球");
        addItem("传球总数", dataRes.getData().getPasses());
        // Shown as the string NumberUtil.percent returns for accurate passes and total passes.
        addItem("传球成功率", NumberUtil.percent(dataRes.getData().getPassesAccuracy(), dataRes.getData().getPasses()));
        addItem("关键传球", dataRes.getData().getKeyPasses());
        addItem("成功传中", dataRes.getData().getCrossesAccuracy());
        addItem("成功长传", dataRes.getData().getLongBallsAccuracy());
        addItem("射正", dataRes.getData().getShotsOnTarget());

        addTitle("进攻");
        addItem("射门", dataRes.getData().getShots());
        // Shots off target are derived; for example 5 shots with 2 on target give 3.
        addItem("射偏", dataRes.getData().getShots() - dataRes.getData().getShotsOnTarget());
        // Dribbles attempted, then dribbles succeeded; for example 4 and 3 give 4/3.
        addItem("过人/成功", dataRes.getData().getDribble() + "/" + dataRes.getData().getDribbleSucc());
        addItem("被犯规", dataRes.getData().getWasFouled());

        addTitle("失误");
        addItem("犯规", dataRes.getData().getFouls());

        // One full refresh, after every row has been added.
        adapter.notifyDataSetChanged();
    }

    private void addTitle(String title) {
        PlayerTitle playerTitle = new PlayerTitle();
        playerTitle.setTitle(title);
        mainList.add(playerTitle);
    }

    /**
     * Two overloads: this one turns the number into text, and the String one stores the value as
     * given.
     */
    private void addItem(String desc, int value) {
        PlayerData playerData = new PlayerData();
        playerData.setDesc(desc);
        playerData.setValue(value + "");
        mainList.add(playerData);
    }

    private void addItem(String desc, String value) {
        PlayerData playerData = new PlayerData();
        playerData.setDesc(desc);
        playerData.setValue(value);
        mainList.add(playerData);
    }

    private void initBaseSettings(View view) {
        setContentView(view);

        setWidth(AppUtil.getScreenWidth(mContext));
        // The height fills the screen minus headerHeight; for example a screen height of 2000 with
        // headerHeight 300 gives 1700.
        setHeight(AppUtil.getScreenHeight() - headerHeight);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_6dp_white_gray));
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void initListener() {
        setOnDismissListener(() -> {
            onLineupClickListener.OnDismiss();
        });
    }

    private void initRecycleView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Eight spans per row, so value items at two spans each fit four to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApp.getContext().getCurrentActivity(), 8);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The row type is looked up in mainList, the list given to the adapter. Value rows
                // take 2 spans; every other row takes all 8.
                if (mainList.get(position) instanceof PlayerData) {
                    return 2;
                }
                return 8;
            }
        });

        adapter = new MultiTypeAdapter();
        // The header binder receives dismiss as its callback, so the header's own action closes
        // the popup.
        adapter.register(PlayerHeader.class, new PlayerHeaderViewBinder(PlayerPopup.this::dismiss));
        adapter.register(PlayerTitle.class, new PlayerTitleViewBinder());
        adapter.register(PlayerData.class, new PlayerDataViewBinder());

        adapter.setItems(mainList);
        recyclerView.setAdapter(adapter);
    }

    public interface OnLineupClickListener {
        void OnDismiss();
    }
}
