/*
 * Shows a football match's lineup and substitution data as a single-column list, and polls the
 * server every ten seconds while the fragment is visible. The match id and a JSON copy of the
 * match header travel in the arguments. onSupportVisible starts the timer and a floating button,
 * and onSupportInvisible removes both. Each poll response is parsed on the UI thread into three
 * rows in mainList: the lineup, a substitution title and a padded substitution body. The shared
 * MultiTypeAdapter renders those rows, and a no-data view replaces the list when the response has
 * no data. Player taps and share requests from the lineup row go through the host activity.
 */
package com.sysanix.live.score.football.detail.data.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.dialog.LineupPopup;
import com.sysanix.live.commom.dialog.PlayerPopup;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.football.FootballMatchDetailActivity;
import com.sysanix.live.score.football.detail.data.adapter.ChangePlayerMainViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.FillInMainViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.LineUpMainViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.LiveImdlIndexNumberTotalViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.LiveImdlIndexNumberViewBinder;
import com.sysanix.live.score.football.detail.data.entity.ChangePlayTitleBean;
import com.sysanix.live.score.football.detail.data.entity.FillInMainBean;
import com.sysanix.live.score.football.detail.data.entity.LineupRes;
import com.sysanix.live.score.football.detail.data.entity.LiveImdlRes;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.view.ShareLineup;
import com.sysanix.live.utils.AppUtil;
import com.lzf.easyfloat.EasyFloat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Implements both index-number binder callbacks. Both route through the same itemClickable flag
 * into toDetail.
 */
public class LineupFragment extends BaseMainFragment implements LiveImdlIndexNumberViewBinder.OnViewBinderInterface, LiveImdlIndexNumberTotalViewBinder.OnViewBinderInterface {

    /**
     * Sent as the matchId request parameter and handed to the player popup.
     */
    private String compId;//赛程id
    private View rootView;
    private RecyclerView recycler_view_lineup;
    /**
     * Parsed from the JSON argument in onCreate. Sharing reads the host activity's DTMain instead
     * of this field.
     */
    private DTMain dtMain;
    private MultiTypeAdapter adapter_substitution_home;
    /**
     * The adapter's backing list. It holds either no rows or exactly the three rows built in
     * initResult.
     */
    private List<Object> mainList = new ArrayList<>();

    /**
     * The latest parsed response, replaced on every poll. setNoData_Rangqiu uses it to choose
     * between the list and the no-data view.
     */
    private LineupRes lineupRes;

    /**
     * Rebuilt on every poll. Element 0 of each list has its team logo and name overwritten before
     * the list is handed to the title row.
     */
    private List<LineupRes.DataBean.HomeInOutBean> homeInOutBeanList = new ArrayList<>();
    private List<LineupRes.DataBean.AwayInOutBean> awayInOutBeanList = new ArrayList<>();

    //子弹view填充相关bean

    private List<LineupRes.DataBean.ChangePlayerBean.HomeFillInBean> fillInBeanList_home = new ArrayList<>();
    /**
     * Padded to the same length as the home list on every poll.
     */
    private List<LineupRes.DataBean.ChangePlayerBean.AwayFillInBean> fillInBeanList_away = new ArrayList<>();

    /**
     * Starts true. The first onItemClick or onTotalItemClick sets it false, after which both
     * handlers skip toDetail.
     */
    private boolean itemClickable = true;

    /**
     * Stores the match id and the DTMain serialized as JSON in the arguments, so both are read
     * back in onCreate even after the system recreates the fragment.
     */
    public static LineupFragment getInstance(DTMain dtMain, String compId) {
        LineupFragment fragment = new LineupFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_ID", compId);
        args.putString("EXTRA_DTMain", JSON.toJSONString(dtMain));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both are created by startTimer and nulled by cancelTimer, so a non-null timer means polling
     * is running.
     */
    private TimerTask timerTask;
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            // If there are no arguments, compId and dtMain stay null.
            dtMain = JSON.parseObject(getArguments().getString("EXTRA_DTMain"), DTMain.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_lineup, null);
        ((TextView) rootView.findViewById(R.id.text)).setText("当前赛事暂无阵容数据");
        // initView looks up views inside rootView, so it must run after the inflate.
        initView();
        return rootView;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // startTimer fires its first request immediately rather than after ten seconds.
        startTimer();
        showFloatBtn();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Undoes what onSupportVisible set up, so no float stays on screen and no requests run
        // while the fragment is hidden.
        EasyFloat.dismiss();
        cancelTimer();
    }

    /**
     * 球员数据
     *
     * @param bean
     */
    private void showPlayerData(LineupRes.DataBean.FirstPlayerBean.FirstBean bean) {
        if (getActivity() == null) {
            return;
        }
        // The host must be a FootballMatchDetailActivity, because this cast throws otherwise. The
        // header height it returns is passed to the popup.
        int height = ((FootballMatchDetailActivity) getActivity()).getHeaderHeight();
        // The player id comes from the tapped bean. The popup's callback does nothing here.
        new PlayerPopup(MyApp.getContext(), compId, bean.getId(), height, () -> {

        }).showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void cancelTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTimer() {
        // Cancelling first keeps at most one polling timer, even if onSupportVisible runs twice
        // without onSupportInvisible in between.
        cancelTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                getData();
            }
        };
        // The first run has no delay, then one runs every 10,000 ms. getData runs on the Timer's
        // background thread, which is why initResult switches to the UI thread.
        timer.schedule(timerTask, 0, 1000 * 10);
    }

    private void showFloatBtn() {
        if (getActivity() == null) {
            return;
        }
        // A non-draggable float anchored to the bottom-end corner and pulled inward by 26 dp and
        // 35 dp. Tapping it hides it and opens the lineup popup.
        EasyFloat.with(getActivity())
                .setDragEnable(false)
                .setGravity(Gravity.END | Gravity.BOTTOM, -AppUtil.dp2px(getActivity(), 26), -AppUtil.dp2px(getActivity(), 35))
                .setMatchParent(false, false)
                .setLayout(R.layout.popup_window_lineup, view -> {
                    view.setOnClickListener(v -> {
                        EasyFloat.dismiss();
                        showIconList(v);
                    });
                })
                .show();
    }

    private void showIconList(View v) {
        if (getActivity() == null) {
            return;
        }
        LineupFragment fragment = this;
        // The popup's callback calls showFloatBtn to bring back the floating button dismissed just
        // before.
        LineupPopup popupWindow = new LineupPopup(getActivity(), () -> fragment.showFloatBtn());
        // Anchored to the bottom of the tapped view and raised by 71 dp.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, AppUtil.dp2px(getActivity(), 71));
    }


    private void initView() {
        recycler_view_lineup = rootView.findViewById(R.id.recycler_view_lineup);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 10);
        recycler_view_lineup.setLayoutManager(layoutManager);
        // Every position spans all ten columns, so each row is one full-width item.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 10;
            }
        });
        adapter_substitution_home = new MultiTypeAdapter();
        // Registers one binder per row class placed in mainList. The lineup binder forwards share
        // requests and player taps back to this fragment.
        adapter_substitution_home.register(LineupRes.class, new LineUpMainViewBinder(new LineUpMainViewBinder.OnViewBinderInterface() {
            @Override
            public void onShare(Bitmap bitmap) {
                LineupFragment.this.shareLineup(bitmap);
            }

            @Override
            public void onPlayerItemClick(LineupRes.DataBean.FirstPlayerBean.FirstBean bean) {
                LineupFragment.this.showPlayerData(bean);
            }
        }));//阵容
        //换人title
        adapter_substitution_home.register(ChangePlayTitleBean.class, new ChangePlayerMainViewBinder());
        //换人填充内容
        adapter_substitution_home.register(FillInMainBean.class, new FillInMainViewBinder());
        recycler_view_lineup.setAdapter(adapter_substitution_home);
        // The adapter is given mainList itself. Later updates change this list and then notify the
        // adapter, without calling setItems again.
        adapter_substitution_home.setItems(mainList);
        adapter_substitution_home.notifyDataSetChanged();
    }


    /**
     * 阵容数据分享
     */
    private void shareLineup(Bitmap bitmap) {
        if (getActivity() == null) {
            return;
        }
        // The share content uses the host activity's DTMain, not the dtMain field parsed from the
        // arguments.
        ShareLineup.doShare(((FootballMatchDetailActivity) getActivity()).getDTMain(), bitmap);
    }

    /**
     * 阵容数据
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("matchId", compId);

        LineupFragment fragment = this;
        // initResult posts its work to the UI thread itself, so it works on whatever thread
        // HttpUtils uses for the callback.
        new HttpUtils().get(HttpConst.ADDRESS_LINEUP, params, result -> fragment.initResult(result));
    }

    /**
     * 阵容数据初始化
     *
     * @param result
     */
    private void initResult(String result) {
        // A response that arrives after the fragment has detached is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                //阵容数据
                homeInOutBeanList.clear();
                awayInOutBeanList.clear();
                fillInBeanList_home.clear();
                fillInBeanList_away.clear();

                // The lists are cleared before parsing, so a response without data leaves them
                // empty rather than holding the previous poll's rows. A null lineupRes or null
                // data skips the whole block.
                lineupRes = JSON.parseObject(result, LineupRes.class);
                if (lineupRes != null && lineupRes.getData() != null) {
                    homeInOutBeanList.addAll(lineupRes.getData().getHomeInOut());
                    awayInOutBeanList.addAll(lineupRes.getData().getAwayInOut());
                    // If getChangePlayer() returns null this throws, and the catch below switches
                    // to the no-data view.
                    fillInBeanList_home.addAll(lineupRes.getData().getChangePlayer().getHome());
                    fillInBeanList_away.addAll(lineupRes.getData().getChangePlayer().getAway());

                    // sub is the home count minus the away count. For home 3 and away 5, sub is
                    // -2, so two empty HomeFillInBean objects are appended and both lists end at
                    // 5. For home 4 and away 4, nothing is added.
                    int sub = fillInBeanList_home.size() - fillInBeanList_away.size();
                    if (sub < 0) {
                        for (int i = 0; i < -sub; i++) {
                            LineupRes.DataBean.ChangePlayerBean.HomeFillInBean homeFillInBean = new LineupRes.DataBean.ChangePlayerBean.HomeFillInBean();
                            fillInBeanList_home.add(homeFillInBean);
                        }
                    } else if (sub > 0) {
                        for (int i = 0; i < sub; i++) {
                            LineupRes.DataBean.ChangePlayerBean.AwayFillInBean awayFillInBean = new LineupRes.DataBean.ChangePlayerBean.AwayFillInBean();
                            fillInBeanList_away.add(awayFillInBean);
                        }
                    }


                    //因为子弹头view，第一个head和其他的叠起来了，所以第一个item不显示，传递数据的时候就修改它为头部数据设置
                    if (homeInOutBeanList.size() != 0) {

                        // The size checks guard get(0). An empty list gets no team header.
                        homeInOutBeanList.get(0).setTeamLogo(lineupRes.getData().getLineUp().getHomeLogo());
                        homeInOutBeanList.get(0).setTeamName(lineupRes.getData().getLineUp().getHomeTeamName());
                    }
                    if (awayInOutBeanList.size() != 0) {
                        awayInOutBeanList.get(0).setTeamLogo(lineupRes.getData().getLineUp().getAwayLogo());
                        awayInOutBeanList.get(0).setTeamName(lineupRes.getData().getLineUp().getAwayTeamName());
                    }


                    //换人title
                    ChangePlayTitleBean changePlayTitleBean = new ChangePlayTitleBean();
                    // The title row holds the same list objects as the fields, so the next poll's
                    // clear() also empties what this row refers to.
                    changePlayTitleBean.setDisplay(true);
                    changePlayTitleBean.setHomeInOutBean(homeInOutBeanList);
                    changePlayTitleBean.setAwayInOutBean(awayInOutBeanList);

                    //换人填充
                    FillInMainBean fillInMainBean = new FillInMainBean();
                    fillInMainBean.setHomeInOutBean(fillInBeanList_home);
                    fillInMainBean.setAwayInOutBean(fillInBeanList_away);
                    fillInMainBean.setLogo_teamHome(lineupRes.getData().getLineUp().getHomeLogo());
                    fillInMainBean.setLogo_teamAway(lineupRes.getData().getLineUp().getAwayLogo());
                    fillInMainBean.setName_teamHome(lineupRes.getData().getLineUp().getHomeTeamName());
                    fillInMainBean.setName_teamAway(lineupRes.getData().getLineUp().getAwayTeamName());


                    // On the first response the rows are appended and the whole list is rebound.
                    // Later responses clear and re-add the three rows, set lineupRes's first flag,
                    // and notify row 0 with the REFRESH_LIKE payload and rows 1 and 2 as a range.
                    if (mainList.size() == 0) {
                        //注意放数据的顺序
                        mainList.add(lineupRes);
                        mainList.add(changePlayTitleBean);
                        mainList.add(fillInMainBean);
                        adapter_substitution_home.notifyDataSetChanged();
                    } else {
                        mainList.clear();
                        //阵容
                        lineupRes.setFirst(true);
                        mainList.add(lineupRes);
                        mainList.add(changePlayTitleBean);
                        mainList.add(fillInMainBean);
                        adapter_substitution_home.notifyItemChanged(0, LineUpMainViewBinder.REFRESH_LIKE);

                        adapter_substitution_home.notifyItemRangeChanged(1, 2);
                    }
                }

                // Runs on every response, including when lineupRes or its data is null. The
                // visibility is then decided from lineupRes.
                adapter_substitution_home.notifyDataSetChanged();
                setNoData_Rangqiu(lineupRes);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in parsing or building the rows forces the no-data view.
                setNoData_Rangqiu(null);
            }
        });
    }

    /**
     * 阵容数据是否为空
     */
    private void setNoData_Rangqiu(LineupRes lineupRes) {

        // Both the response and its data must be non-null. If either is null, the list is hidden
        // and the noData view is shown.
        if (lineupRes != null && lineupRes.getData() != null) {
            recycler_view_lineup.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.noData).setVisibility(View.GONE);
        } else {
            recycler_view_lineup.setVisibility(View.GONE);
            rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(LiveImdlRes.ZhiBean zhiBean) {
        if (itemClickable) {
            // The flag is cleared before toDetail, so only the first click gets through.
            itemClickable = false;

            toDetail();
        }

    }

    private void toDetail() {
    }

    @Override
    public void onTotalItemClick(LiveImdlRes.ZhiBean zhiBean) {
        // Shares itemClickable with onItemClick, so a click on either kind of item blocks both.
        if (itemClickable) {
            itemClickable = false;

            toDetail();
        }
    }
}
