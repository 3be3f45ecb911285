/*
 * Shows live match data for one competition: weather values, three statistic rings, five statistic
 * bars and a text commentary list. getInstance stores the match summary and id in fields and also
 * as JSON arguments, and onCreate restores them from the arguments when the fields are empty.
 * While the fragment is visible, a Timer calls init at once and then every minute. init fetches
 * through RadioService and moves to the UI thread to rewrite every section of the view inflated in
 * onCreateView. Becoming invisible or being destroyed cancels the timer.
 */
package com.sysanix.live.score.football.detail.imdl.radio.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.football.detail.imdl.adapter.TextLiveAdapter;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.entity.RadioDatailRes;
import com.sysanix.live.score.football.detail.imdl.view.CircleProgressBar;
import com.sysanix.live.score.football.detail.imdl.view.HorizontalProgressBar;
import com.sysanix.live.score.football.detail.imdl.view.ListviewUtil;
import com.sysanix.live.score.football.detail.imdl.view.ScrollViewListView;
import com.sysanix.live.score.football.detail.service.RadioService;
import com.openxu.cview.chart.bean.PieChartBean;
import com.openxu.cview.chart.piechart.PieChartLayout;
import com.openxu.utils.DensityUtil;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RadioFragment extends BaseMainFragment {
    /**
     * Root view inflated in onCreateView; every lookup in the fetch callback and the helpers below
     * goes through it.
     */
    View v;
    private String compId;
    private DTMain dtMain;

    /**
     * Fields are assigned directly for immediate use, and JSON copies go into the arguments bundle
     * so onCreate can rebuild both values when the fields start out empty.
     */
    public static RadioFragment getInstance(DTMain dtMain, String compId) {
        RadioFragment fragment = new RadioFragment();
        fragment.compId = compId;
        fragment.dtMain = dtMain;
        Bundle args = new Bundle();
        args.putString("compId", compId);
        args.putString("dtMain", JSON.toJSONString(dtMain));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parses the arguments only if dtMain was not already set by getInstance, so a directly
        // built instance skips the JSON round trip.
        if (dtMain == null && getArguments() != null) {
            compId = getArguments().getString("compId");
            dtMain = JSON.parseObject(getArguments().getString("dtMain"), DTMain.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from container are not applied to the
        // root.
        v = inflater.inflate(R.layout.fr_radio_main, null);
        // With state 1 the data section keeps its layout default visibility; any other state
        // forces it visible.
        if (dtMain.getData().getState() != 1) {
            v.findViewById(R.id.layout_data_parent).setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The loading indicator appears each time the fragment becomes visible and is dismissed
        // inside the first fetch callback.
        showLoading(getActivity());
        startTimer();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Replaced by a new Timer on every startTimer; stopTimer cancels whichever one is current.
     */
    private Timer timer;

    private void startTimer() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // A java.util.Timer thread ends if a task throws, so catching here keeps later
                // runs scheduled after a failed one.
                try {
                    ViseLog.i("定时器——文字直播——正在执行");
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Delay 0 runs the first fetch immediately; the period of 60000 ms repeats it once a
        // minute on the Timer's background thread.
        timer.schedule(timerTask, 0, 60000);
    }

    private void stopTimer() {
        if (timer != null) {
            ViseLog.i("定时器——文字直播——取消执行");
            // A cancelled Timer cannot be reused, which is why startTimer always builds a new one.
            timer.cancel();
        }
    }

    private void init() {
        new RadioService().getData(compId, (json) -> {
            // The response can arrive after the fragment has left its activity; then getActivity
            // is null and the result is dropped.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                try {
                    // Dismissed before parsing, so the indicator goes away even when the JSON or
                    // its fields turn out to be unusable.
                    dismissLoading();
                    RadioDatailRes res = JSON.parseObject(json, RadioDatailRes.class);
                    // The weather block has its own try, so missing environment data only switches
                    // on the no-data view and the statistics and text list are still filled.
                    try {
                        ((TextView) v.findViewById(R.id.dampness_value)).setText(res.getData().getEnvironment().getHumidity());
                        ((TextView) v.findViewById(R.id.temperature_value)).setText(res.getData().getEnvironment().getTemperature());
                        ((TextView) v.findViewById(R.id.wind_value)).setText(res.getData().getEnvironment().getWind());
                        ((TextView) v.findViewById(R.id.pressure_value)).setText(res.getData().getEnvironment().getPressure());
                        setNoData(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setNoData(true);
                    }
                    // The statistics list is used by both the rings and the bars. A null list is
                    // shown as no data by initRoundChart and skipped by the bar method.
                    initRoundChart(res.getData().getStatistic());
                    // Bars are filled after the rings; each method finds its own type codes in the
                    // same list.
                    initHorizontalProgressBar(res.getData().getStatistic());
                    initTextLive(res.getData().getTextLive());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }


    /**
     * Keeps the two weather views exclusive: exactly one of them is visible after each call.
     */
    private void setNoData(boolean noData) {
        if (noData) {
            v.findViewById(R.id.noData_weather).setVisibility(View.VISIBLE);
            v.findViewById(R.id.weatherLayout).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.noData_weather).setVisibility(View.GONE);
            v.findViewById(R.id.weatherLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each known type code fills one of five bars and its two number labels, and unknown codes are
     * ignored. If a code appears twice, the later entry overwrites the earlier one. Example: type
     * 2 with home 5 and away 3 drives bar 3, with labels "5" and "3".
     */
    private void initHorizontalProgressBar(List<RadioDatailRes.DataBean.StatisticBean> list) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            int type = list.get(i).getType();
            if (type == 70) {//射正
                setHorizontalProgressBar(1, (HorizontalProgressBar) v.findViewById(R.id.horizontalProgressBar1), list.get(i).getHome(), list.get(i).getAway());
                ((TextView) v.findViewById(R.id.num_left_horipb1)).setText("" + list.get(i).getHome());
                ((TextView) v.findViewById(R.id.num_right_horipb1)).setText("" + list.get(i).getAway());
            } else if (type == 21) {//任意球
                setHorizontalProgressBar(2, (HorizontalProgressBar) v.findViewById(R.id.horizontalProgressBar2), list.get(i).getHome(), list.get(i).getAway());
                ((TextView) v.findViewById(R.id.num_left_horipb2)).setText("" + list.get(i).getHome());
                ((TextView) v.findViewById(R.id.num_right_horipb2)).setText("" + list.get(i).getAway());
            } else if (type == 2) {//角球
                setHorizontalProgressBar(3, (HorizontalProgressBar) v.findViewById(R.id.horizontalProgressBar3), list.get(i).getHome(), list.get(i).getAway());
                ((TextView) v.findViewById(R.id.num_left_horipb3)).setText("" + list.get(i).getHome());
                ((TextView) v.findViewById(R.id.num_right_horipb3)).setText("" + list.get(i).getAway());
            } else if (type == 4) {//球门球
                setHorizontalProgressBar(4, (HorizontalProgressBar) v.findViewById(R.id.horizontalProgressBar4), list.get(i).getHome(), list.get(i).getAway());
                ((TextView) v.findViewById(R.id.num_left_horipb4)).setText("" + list.get(i).getHome());
                ((TextView) v.findViewById(R.id.num_right_horipb4)).setText("" + list.get(i).getAway());
            } else if (type == 3) {//越位
                setHorizontalProgressBar(5, (HorizontalProgressBar) v.findViewById(R.id.horizontalProgressBar5), list.get(i).getHome(), list.get(i).getAway());
                ((TextView) v.findViewById(R.id.num_left_horipb5)).setText("" + list.get(i).getHome());
                ((TextView) v.findViewById(R.id.num_right_horipb5)).setText("" + list.get(i).getAway());
            }
        }
    }

    private void setHorizontalProgressBar(int currentType, HorizontalProgressBar bar, int home, int away) {
        // When both counts are zero nothing changes, so the bar and its "_full" view keep whatever
        // state an earlier refresh left.
        if (home != 0 || away != 0) {
            // With no home count, the bar is hidden and the matching "_full" view is shown
            // instead. If home later becomes non-zero, the bar is shown and that view hidden again.
            if (home == 0) {
                bar.setVisibility(View.GONE);
                if (currentType == 1) {
                    v.findViewById(R.id.horizontalProgressBar1_full).setVisibility(View.VISIBLE);
                } else if (currentType == 2) {
                    v.findViewById(R.id.horizontalProgressBar2_full).setVisibility(View.VISIBLE);
                }
                if (currentType == 3) {
                    v.findViewById(R.id.horizontalProgressBar3_full).setVisibility(View.VISIBLE);
                }
                if (currentType == 4) {
                    v.findViewById(R.id.horizontalProgressBar4_full).setVisibility(View.VISIBLE);
                }
                if (currentType == 5) {
                    v.findViewById(R.id.horizontalProgressBar5_full).setVisibility(View.VISIBLE);
                }
            } else {
                bar.setVisibility(View.VISIBLE);
                // currentType runs from 1 to 5, so currentType - 1 indexes this array; a value
                // outside that range would fall outside it.
                int[] fullIds = {R.id.horizontalProgressBar1_full, R.id.horizontalProgressBar2_full, R.id.horizontalProgressBar3_full, R.id.horizontalProgressBar4_full, R.id.horizontalProgressBar5_full};
                v.findViewById(fullIds[currentType - 1]).setVisibility(View.GONE);
                bar.setProgress(home);
                // The maximum is the sum, so the filled part is the home share. Example: home 4,
                // away 6 gives progress 4 of 10.
                bar.setMax(home + away);
            }
        }
    }

    //初始化文字直播
    private void initTextLive(List<RadioDatailRes.DataBean.TextLiveBean> list) {
        // Any failure here, including a null list, is caught and leaves the list view as it was.
        try {
            ScrollViewListView listview = (ScrollViewListView) v.findViewById(R.id.listview);
            // A placeholder row with the match start time is added only when state is 1 and the
            // feed is empty; the two description layouts are hidden in that case.
            if (dtMain.getData().getState() == 1 && list.size() == 0) {
                // 未开赛
                RadioDatailRes.DataBean.TextLiveBean textLiveBean = new RadioDatailRes.DataBean.TextLiveBean();
                textLiveBean.setType(101);
                textLiveBean.setData("客官请坐，比赛马上开始。开始时间：" + dtMain.getData().getMatchTime());
                list.add(textLiveBean);
                v.findViewById(R.id.layout_desc1).setVisibility(View.GONE);
                v.findViewById(R.id.layout_desc2).setVisibility(View.GONE);
            }
            // Reverses the received list in place, so the adapter shows the entries in the
            // opposite order to the server.
            Collections.reverse(list);
            listview.setAdapter(new TextLiveAdapter(getActivity(), list));
            // Called after setAdapter so the height helper works from the new rows.
            ListviewUtil.setListViewHeightBasedOnChildren(listview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-data look for a ring: neutral colour and a fixed split.
     */
    private void setRoundChartNoData(CircleProgressBar circleProgressBar) {
        circleProgressBar.setProgressColor(getActivity().getResources().getColor(R.color.underline_ml));
        // Passes home 0 and away 10, so getPercentage(10, 10) returns 100 and the ring is drawn
        // full in the neutral colour.
        setBarHorizontalChart(circleProgressBar, 0, 10);
    }

    //初始化圆圈
    private void initRoundChart(List<RadioDatailRes.DataBean.StatisticBean> statistics) {
        try {
            // A null or empty list resets all three rings. A non-empty list that lacks a code
            // leaves that ring unchanged.
            if (statistics == null || statistics.size() == 0) {
                setRoundChartNoData((CircleProgressBar) v.findViewById(R.id.circleProgressBar1));
                setRoundChartNoData((CircleProgressBar) v.findViewById(R.id.circleProgressBar2));
                setRoundChartNoData((CircleProgressBar) v.findViewById(R.id.circleProgressBar3));
            } else {
                for (int i = 0; i < statistics.size(); i++) {
                    RadioDatailRes.DataBean.StatisticBean statistic = statistics.get(i);
                    // Codes 24, 23 and 25 map to rings 1, 2 and 3; other codes are skipped here,
                    // because the bars use them.
                    if (statistic.getType() == 24) {//控球率
                        if (statistic.getHome() == 0 && statistic.getAway() == 0) {
                            setRoundChartNoData((CircleProgressBar) v.findViewById(R.id.circleProgressBar1));
                        } else {
                            // These bean lists are built but never passed on; only the ring
                            // colour and percentage and the two number labels are updated.
                            List<PieChartBean> beans = new ArrayList<>();
                            beans.add(new PieChartBean(statistic.getHome(), ""));
                            beans.add(new PieChartBean(statistic.getAway(), ""));
                            ((TextView) v.findViewById(R.id.num_left_clpb1)).setText(statistic.getHome() + "");
                            ((TextView) v.findViewById(R.id.num_right_clpb1)).setText(statistic.getAway() + "");
                            ((CircleProgressBar) v.findViewById(R.id.circleProgressBar1)).setProgressColor(getActivity().getResources().getColor(R.color.circleBar_away));
                            // The ring shows the away share. Example: home 60, away 40 gives
                            // getPercentage(40, 100) = 40.
                            setBarHorizontalChart((CircleProgressBar) v.findViewById(R.id.circleProgressBar1), statistic.getHome(), statistic.getAway());
                        }
                    } else if (statistic.getType() == 23) {//危险进攻
                        if (statistic.getHome() == 0 && statistic.getAway() == 0) {
                            setRoundChartNoData((CircleProgressBar) v.findViewById(R.id.circleProgressBar2));
                        } else {
                            List<PieChartBean> beans = new ArrayList<>();
                            beans.add(new PieChartBean(statistic.getHome(), ""));
                            beans.add(new PieChartBean(statistic.getAway(), ""));
                            ((TextView) v.findViewById(R.id.num_left_clpb2)).setText(statistic.getHome() + "");
                            ((TextView) v.findViewById(R.id.num_right_clpb2)).setText(statistic.getAway() + "");
                            ((CircleProgressBar) v.findViewById(R.id.circleProgressBar2)).setProgressColor(getActivity().getResources().getColor(R.color.circleBar_away));
                            setBarHorizontalChart((CircleProgressBar) v.findViewById(R.id.circleProgressBar2), statistic.getHome(), statistic.getAway());
                        }
                    } else if (statistic.getType() == 25) {
                        if (statistic.getHome() == 0 && statistic.getAway() == 0) {
                            setRoundChartNoData((CircleProgressBar) v.findViewById(R.id.circleProgressBar3));
                        } else {
                            List<PieChartBean> beans = new ArrayList<>();
                            beans.add(new PieChartBean(statistic.getHome(), ""));
                            beans.add(new PieChartBean(statistic.getAway(), ""));
                            ((TextView) v.findViewById(R.id.num_left_clpb3)).setText(statistic.getHome() + "");
                            ((TextView) v.findViewById(R.id.num_right_clpb3)).setText(statistic.getAway() + "");
                            ((CircleProgressBar) v.findViewById(R.id.circleProgressBar3)).setProgressColor(getActivity().getResources().getColor(R.color.circleBar_away));
                            setBarHorizontalChart((CircleProgressBar) v.findViewById(R.id.circleProgressBar3), statistic.getHome(), statistic.getAway());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化pieChartLayout
    private void setRoundChart(PieChartLayout pieChartLayout, List<PieChartBean> beans) {
        // Only Resources.NotFoundException is caught; any other exception from the chart calls
        // reaches the caller.
        try {
            //设置弧线宽度
            pieChartLayout.setRingWidth(DensityUtil.dip2px(getActivity(), 5));
            //设置连接线长度
            pieChartLayout.setLineLenth(DensityUtil.dip2px(getActivity(), 8));
            //设置布局模式（只有图形）
            pieChartLayout.setTagModul(PieChartLayout.TAG_MODUL.MODUL_CHART);
            //设置是否是debug模式，true绘制布局框，false不绘制
            pieChartLayout.setDebug(false);
            pieChartLayout.setLoading(true);
            pieChartLayout.setLoading(false);
            pieChartLayout.setChartData(PieChartBean.class, "num", "name", beans, null);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a whole percentage truncated by integer division. Example: 1 of 3 gives 33. A zero
     * or negative value in either argument gives 0, and a current above the total is capped at
     * 100. 100 * currentScore stays within int range only while currentScore is under about 21.4
     * million.
     */
    public static int getPercentage(int currentScore, int totalScore) {
        if (totalScore <= 0 || currentScore <= 0)
            return 0;
        if (currentScore > totalScore)
            return 100;
        return 100 * currentScore / totalScore;
    }

    private void setBarHorizontalChart(CircleProgressBar horizontalChart, int home, int away) {
        // The percentage is away's share of home plus away, matching the away colour set on each
        // ring before this call.
        horizontalChart.setPercentage(getPercentage(away, home + away));
    }

}
