/*
 * Shows a match's venue info, statistics and text-live event feed as one list, for a match given
 * either by id or by a parcelled DTMain. onLazyLoad uses the match state to choose between
 * fetching the feed once and starting a Timer that fetches it at once and then every 60 seconds.
 * Without match info, it first requests the match detail and then makes the same choice. Each feed
 * reply rebuilds mItems from scratch, and the binders registered in initViews turn each item class
 * into a row type. The timer is stopped in onPause and started again in onSecondResume, and
 * startTimer does nothing while a timer already exists.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.constant.FbTextLiveEnum;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.FastJsonResultParse;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.Category;
import com.sysanix.live.live.entity.MatchStatisticBean;
import com.sysanix.live.live.viewbinder.EventIconDescViewBinder;
import com.sysanix.live.live.viewbinder.EventLiveItemViewBinder;
import com.sysanix.live.live.viewbinder.MatchDataViewBinder;
import com.sysanix.live.live.viewbinder.MatchInfoCategoryViewBinder;
import com.sysanix.live.live.viewbinder.MatchWeatherViewBinder;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.entity.RadioDatailRes;
import com.sysanix.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EventLiveFragment extends BaseRecyclerViewFragment {

    /**
     * Id sent with every feed request. It is taken from mMatchInfo when that was passed, else from
     * the id argument, and stays 0 if there are no arguments.
     */
    private long mMatchId;
    private static final String EXTRA_MATCH_ID = "extra_match_id";
    private static final String EXTRA_MATCH_INFO = "extra_match_info";
    /**
     * Null until it is passed as an argument or fetched. Its state picks a one-off fetch or
     * polling, and decides whether the coming-soon row is shown.
     */
    private DTMain mMatchInfo;
    public static Fragment newInstance(long matchId) {
        EventLiveFragment fragment = new EventLiveFragment();

        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_MATCH_ID, matchId);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static Fragment newInstance(DTMain matchInfo) {
        EventLiveFragment fragment = new EventLiveFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MATCH_INFO, matchInfo);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A parcelled match info takes priority over a plain id; in that case the id is read from
        // the info's data.
        if (getArguments() != null) {
            mMatchInfo = getArguments().getParcelable(EXTRA_MATCH_INFO);
            if (mMatchInfo != null){
                mMatchId = mMatchInfo.getData().getId();
            }else{
                mMatchId = getArguments().getLong(EXTRA_MATCH_ID);
            }
        }
    }

    /**
     * Left empty, like loadMore, because initViews turns off both refresh and load-more on the
     * refresh layout.
     */
    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        // The loading view stays until a feed reply or a callback replaces it.
        mStateLayout.showLoading();
        if (mMatchInfo == null){
            requestMatchInfo();
        }else{
            // State 0 or 8 and above gets a single fetch, while states 1 to 7 poll. For example,
            // state 3 calls startTimer and state 9 makes one request.
            if (mMatchInfo.getData().getState() == 0 || mMatchInfo.getData().getState() >= 8){
                requestFootballEventLive(mMatchId);
            }else{
                startTimer();
            }
        }
    }

    private void requestMatchInfo(){
        Api.requestMatchDetail(1, mMatchId, new FastJsonResultParse<DTMain>(DTMain.class), new RequestCallback<DTMain>() {
            @Override
            public void onSucceed(DTMain result) {
                mMatchInfo = result;
                // A reply that lands while paused or after the view is gone starts nothing;
                // onSecondResume starts the polling when the page shows again.
                if (isViewDestroyed || !isResumed()){
                    return;
                }
                if (mMatchInfo.getData().getState() == 0 || mMatchInfo.getData().getState() >= 8){
                    requestFootballEventLive(mMatchId);
                }else{
                    startTimer();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure, polling starts even though mMatchInfo is still null. Later feed
                // replies then never take the coming-soon branch.
                if (isViewDestroyed || !isResumed()){
                    return;
                }
                startTimer();
            }

            @Override
            public void onError() {
                if (isViewDestroyed){
                    return;
                }
                // Here the content view is shown over whatever is in the list, not the empty view.
                mStateLayout.showContent();
            }
        });
    }

    private void requestFootballEventLive(long matchId){
        Api.requestFootballEventLive(matchId, new RequestCallback<RadioDatailRes.DataBean>() {
            @Override
            public void onSucceed(RadioDatailRes.DataBean result) {
                // Timer ticks keep calling this while the view exists, so the reply is dropped
                // once the view is gone.
                if (isViewDestroyed){
                    return;
                }
                if (result != null){
                    // The list is cleared on each reply, so every poll replaces the rows instead
                    // of appending to them.
                    mItems.clear();
                    if (result.getEnvironment() != null) {
                        mItems.add(new Category("赛场信息", false));
                        mItems.add(result.getEnvironment());
                    }
                    if (result.getStatistic() != null) {
                        mItems.add(new Category("数据统计", false));
                        mItems.add(createStatistics(result.getStatistic()));
                    }

                    // In state 1 with no text-live entries, a single made-up COMING_SOON row
                    // carrying the match time takes the place of the events section. No events
                    // header or legend row is added in that case.
                    if (mMatchInfo != null && mMatchInfo.getData().getState() == 1 && Utils.isEmpty(result.getTextLive())){
                        RadioDatailRes.DataBean.TextLiveBean mTextLiveBean = new RadioDatailRes.DataBean.TextLiveBean();
                        mTextLiveBean.setType(FbTextLiveEnum.COMING_SOON.getCode());
                        mTextLiveBean.setData("客官请坐，比赛马上开始。" + "开始时间：" + mMatchInfo.getData().getMatchTime());
                        mItems.add(mTextLiveBean);
                    }else{
                        if (!Utils.isEmpty(result.getTextLive())) {

                            mItems.add(new Category("事件直播", false));
                            List<RadioDatailRes.DataBean.TextLiveBean> list = new ArrayList<>();
                            for (RadioDatailRes.DataBean.TextLiveBean mTextLiveBean : result.getTextLive()) {
                                // Entries of type 0 are left out, and the rest are reversed, so a
                                // feed of [a, b, c] is shown as c, b, a.
                                if (mTextLiveBean.getType() != 0) {
                                    list.add(mTextLiveBean);
                                }
                            }
                            Collections.reverse(list);
                            mItems.addAll(list);
                            // A plain String item. Since String.class is registered, it is drawn
                            // by EventIconDescViewBinder as the row after the events.
                            mItems.add("事件说明");
                        }
                    }
                    // A full notify is used because the whole list was rebuilt.
                    mAdapter.notifyDataSetChanged();
                    mStateLayout.showContent();
                }else{
                    // A null result shows the empty view without clearing rows from an earlier
                    // reply.
                    mStateLayout.showEmpty();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isViewDestroyed){
                    return;
                }
                mStateLayout.showEmpty();
            }

            @Override
            public void onError() {
                if (isViewDestroyed){
                    return;
                }
                mStateLayout.showEmpty();
            }
        });
    }

    /**
     * Folds the statistic list into one bean by matching each entry's type code to a home and away
     * setter pair. Unlisted codes are ignored, and a repeated code overwrites the earlier one, so
     * the last entry wins. A null or empty list returns a bean with its default values.
     */
    private MatchStatisticBean createStatistics(List<RadioDatailRes.DataBean.StatisticBean> list){
        MatchStatisticBean mMatchStatisticBean = new MatchStatisticBean();
        if(!Utils.isEmpty(list)){
            for(RadioDatailRes.DataBean.StatisticBean mStatisticBean : list){
                switch (mStatisticBean.getType()){
                    case 4:  // 红牌
                        mMatchStatisticBean.setHomeRed(mStatisticBean.getHome());
                        mMatchStatisticBean.setAwayRed(mStatisticBean.getAway());
                        break;
                    case 3:  // 黄牌
                        mMatchStatisticBean.setHomeYellow(mStatisticBean.getHome());
                        mMatchStatisticBean.setAwayYellow(mStatisticBean.getAway());
                        break;
                    case 21:  // 射门
                        mMatchStatisticBean.setHomeShot(mStatisticBean.getHome());
                        mMatchStatisticBean.setAwayShot(mStatisticBean.getAway());
                        break;
                    case 22:  // 射偏
                        mMatchStatisticBean.setHomeMissShot(mStatisticBean.getHome());
                        mMatchStatisticBean.setAwayMissShot(mStatisticBean.getAway());
                        break;
                    case 2:   // 角球
                        mMatchStatisticBean.setHomeCorner(mStatisticBean.getHome());
                        mMatchStatisticBean.setAwayCorner(mStatisticBean.getAway());
                        break;
                    case 23:  // 进攻
                        mMatchStatisticBean.setHomeAttack(mStatisticBean.getHome());
                        mMatchStatisticBean.setAwayAttack(mStatisticBean.getAway());
                        break;
                    case 24:  // 危险进攻
                        mMatchStatisticBean.setHomeDangerousAttack(mStatisticBean.getHome());
                        mMatchStatisticBean.setAwayDangerousAttack(mStatisticBean.getAway());
                        break;
                    case 25:  // 控球率
                        mMatchStatisticBean.setHomeControl(mStatisticBean.getHome());
                        mMatchStatisticBean.setAwayControl(mStatisticBean.getAway());
                        break;

                }
            }
        }
        return mMatchStatisticBean;
    }

    @Override
    protected void onSecondResume() {
        // Polling restarts on every later resume, whatever the match state is, including states
        // that got only one fetch in onLazyLoad.
        startTimer();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Stopping here, paired with the restart in onSecondResume, keeps requests from running
        // while the page is paused.
        stopTimer();
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        // Every class put into mItems needs a binder here, because the adapter picks the row type
        // by the item's class.
        mAdapter.register(Category.class, new MatchInfoCategoryViewBinder());
        mAdapter.register(RadioDatailRes.DataBean.EnvironmentBean.class, new MatchWeatherViewBinder());
        mAdapter.register(MatchStatisticBean.class, new MatchDataViewBinder());
        mAdapter.register(RadioDatailRes.DataBean.TextLiveBean.class, new EventLiveItemViewBinder());
        mAdapter.register(String.class, new EventIconDescViewBinder(getContext()));
    }

    /**
     * Non-null exactly while polling is active; startTimer checks it to avoid starting two timers.
     */
    private Timer timer;
    private void startTimer(){
        if (timer != null){
            return;
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                requestFootballEventLive(mMatchId);
            }
        };
        // A delay of 0 makes the first fetch happen at once, then it repeats every 60,000 ms on
        // the Timer's own background thread.
        timer.schedule(timerTask,0,60 * 1000);
    }

    private void stopTimer(){
        if (timer != null){
            // A cancelled java.util.Timer cannot be scheduled again. Setting the field to null
            // makes the next startTimer build a fresh Timer.
            timer.cancel();
            timer = null;
        }
    }
}
