/*
 * Lists basketball match entries and keeps them current from two sources: a full fetch through
 * BasketballService.getImmediately on resume, pull-to-refresh or the GIF button, and socket
 * messages delivered to onReceive. A fetch replaces the contents of matchs on the UI thread. A
 * push is parsed into a BBEventBean and patched into the first entry with the same id. Both paths
 * change the same matchs list that initViews hands to the adapter, then call notifyDataSetChanged.
 * Row clicks and attention-count changes come back from BBImdlViewBinder through the
 * OnViewBinderInterface callbacks.
 */
package com.sysanix.live.score.basketball.main;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.imdl.entity.BBEventBean;
import com.sysanix.live.score.basketball.imdl.entity.BBImdlRes;
import com.sysanix.live.score.basketball.imdl.entity.BBSocketEvent;
import com.sysanix.live.score.basketball.result.adapter.BBImdlViewBinder;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.sysanix.live.score.main.BasketballMainFragment;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.sysanix.live.socket.util.BBSocketReceiver;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class BBImdlFragment extends BaseRecyclerViewFragment implements BBSocketReceiver.Message ,BBImdlViewBinder.OnViewBinderInterface {
    @BindView(R.id.btn_gif_refresh)
    GifImageView btnGifRefresh;
    /**
     * Backing list for the adapter rows. It is filled, cleared and reordered in place and never
     * reassigned, so the instance given to setItems in initViews is the one every update changes.
     */
    private List<BBImdlEntity> matchs = new ArrayList<>();

    public static Fragment getInstance() {
        return new BBImdlFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_fb_imdl;
    }

    @Override
    protected void onSecondResume() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadMore() {
        // Load more is switched off in initViews. If it fires anyway, it is closed at once as
        // successful and no request is made.
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        // The refresh indicator is finished right after the request is started, not when init
        // receives the response, so it can close before new rows appear.
        getData();
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        // The loading state stays until init reaches setListviewVisibility, which switches to
        // content or to the empty message.
        mStateLayout.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The receiver registered here is paired with deleteBroadcast_BB in
        // onPause.
        initSetting();
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        deleteBroadcast_BB();
    }

    private void initSetting(){
        // Resets shared statics that other basketball screens also write; BBProcessMainFragment
        // sets CURRENT_COMP_BB to -1 when it becomes active.
        BBSelectConst.REQ_DATE = null;
        BBSelectConst.CURRENT_COMP_BB = 0;
        initBroadcast_BB(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.register(BBImdlEntity.class, new BBImdlViewBinder(this));
        mAdapter.setItems(matchs);
    }

    private void showGifRefresh(){
        // Skips the reload when the fragment has no activity.
        if (getActivity() == null){
            return ;
        }
        btnGifRefresh.setImageResource(R.mipmap.gif_refresh_btn);
        getData();
    }

    @OnClick(R.id.btn_gif_refresh)
    public void onViewClicked() {
        // Raises the button above the list, then resets its image and reloads the data.
        btnGifRefresh.bringToFront();
        showGifRefresh();
    }

    /**
     * Ids with no matching entry are ignored and nothing is redrawn. Null fields in the bean leave
     * the stored value unchanged, and for time a value of 0 is also ignored.
     */
    private void socketRefresh(BBEventBean bean){
        Integer state = bean.getState();
        Integer event = bean.getEvent();
        ViseLog.d("推送事件id = " + bean.getId());
        for (int i = 0; i < matchs.size() ; i++) {
            int resultId = matchs.get(i).getId();
            if (bean.getId() == resultId){
                ViseLog.d("根据推送事件id找到相应的主队名称：" + matchs.get(i).getHomeName());
                // Runs before the pushed scores are copied. A quarter set to 0 here is overwritten
                // if the same push carries that quarter's score.
                setState(i, state);
                if (bean.getTime() != null && bean.getTime() != 0){
                    matchs.get(i).setProgressTime(bean.getTime());
                }
                if (bean.getTotalScore() != null){
                    matchs.get(i).setAllScore(bean.getTotalScore());
                }
                if (bean.getDiffScore() != null){
                    matchs.get(i).setDiffScore(bean.getDiffScore());
                }
                if (bean.getState() != null){
                    matchs.get(i).setState(bean.getState());
                }
                if (state != null && state == 10){
                    // 状态为10的比赛移到列表末尾
                    BBImdlEntity entity = matchs.get(i);
                    entity.setState(10);
                    matchs.remove(i);
                    matchs.add(entity);
                    // Points i at the entry's new last index, so the event and score updates below
                    // still reach the moved match. Example: with 5 matches and a hit at index 1,
                    // the entry moves to index 4 and i becomes 4.
                    i = matchs.size() - 1;
                }

                // event picks the side. A value of 0 writes the home columns and any other value
                // writes the away columns; the bean's one to four, overtime and total fields serve
                // both sides.
                if (event != null){
                    matchs.get(i).setEvent(event);
                    if (event == 0){
                        if (bean.getOneScore() != null){
                            // A flag is set to 1 only when the pushed value differs from the
                            // stored one, including when the stored one is null; the pushed value
                            // is then stored either way. Example: stored home first quarter 20 and
                            // pushed 22 gives setEvent_home_1(1), then 22 is stored.
                            if (!bean.getOneScore().equals(matchs.get(i).getHomeOneScore())){
                                matchs.get(i).setEvent_home_1(1);
                            }
                            matchs.get(i).setHomeOneScore(bean.getOneScore()) ;
                        }
                        if (bean.getTwoScore() != null){
                            if (!bean.getTwoScore().equals(matchs.get(i).getHomeTwoScore())){
                                matchs.get(i).setEvent_home_2(1);
                            }
                            matchs.get(i).setHomeTwoScore(bean.getTwoScore()) ;
                        }
                        if (bean.getThreeScore() != null){
                            if (!bean.getThreeScore().equals(matchs.get(i).getHomeThreeScore())){
                                matchs.get(i).setEvent_home_3(1);
                            }
                            matchs.get(i).setHomeThreeScore(bean.getThreeScore()) ;
                        }
                        if (bean.getFourScore() != null){
                            if (!bean.getFourScore().equals(matchs.get(i).getHomeFourScore())){
                                matchs.get(i).setEvent_home_4(1);
                            }
                            matchs.get(i).setHomeFourScore(bean.getFourScore()) ;
                        }
                        if (bean.getOtScore() != null){
                            if (!bean.getOtScore().equals(matchs.get(i).getHomeAddScore())){
                                matchs.get(i).setEvent_home_5(1);
                            }
                            matchs.get(i).setHomeAddScore(bean.getOtScore()) ;
                        }
                        if (bean.getScore() != null){
                            if (!bean.getScore().equals(matchs.get(i).getHomeScore())){
                                matchs.get(i).setEvent_home_6(1);
                            }
                            matchs.get(i).setHomeScore(bean.getScore()) ;
                        }
                    }else{
                        if (bean.getOneScore() != null){
                            if (!bean.getOneScore().equals(matchs.get(i).getAwayOneScore())){
                                matchs.get(i).setEvent_away_1(1);
                            }
                            matchs.get(i).setAwayOneScore(bean.getOneScore()) ;
                        }
                        if (bean.getTwoScore() != null){
                            if (!bean.getTwoScore().equals(matchs.get(i).getAwayTwoScore())){
                                matchs.get(i).setEvent_away_2(1);
                            }
                            matchs.get(i).setAwayTwoScore(bean.getTwoScore()) ;
                        }
                        if (bean.getThreeScore() != null){
                            if (!bean.getThreeScore().equals(matchs.get(i).getAwayThreeScore())){
                                matchs.get(i).setEvent_away_3(1);
                            }
                            matchs.get(i).setAwayThreeScore(bean.getThreeScore()) ;
                        }
                        if (bean.getFourScore() != null){
                            if (!bean.getFourScore().equals(matchs.get(i).getAwayFourScore())){
                                matchs.get(i).setEvent_away_4(1);
                            }
                            matchs.get(i).setAwayFourScore(bean.getFourScore()) ;
                        }
                        if (bean.getOtScore() != null){
                            if (!bean.getOtScore().equals(matchs.get(i).getAwayAddScore())){
                                matchs.get(i).setEvent_away_5(1);
                            }
                            matchs.get(i).setAwayAddScore(bean.getOtScore()) ;
                        }
                        if (bean.getScore() != null){
                            if (!bean.getScore().equals(matchs.get(i).getAwayScore())){
                                matchs.get(i).setEvent_away_6(1);
                            }
                            matchs.get(i).setAwayScore(bean.getScore()) ;
                        }

                    }
                }
                ViseLog.d("switch分发完成 刷新界面") ;
                mAdapter.notifyDataSetChanged();
                // Stops at the first entry with that id, so only the first of any duplicate ids is
                // updated.
                break;
            }
        }
    }

    // 按比赛状态把对应节次的空比分补为0
    private void setState(int i, Integer state) {
        // Only states 2, 4, 6 and 8 act, each on one quarter pair: 2 the first, 4 the second, 6
        // the third, 8 the fourth. Other states, including 10, change nothing. Example: state 6
        // with home third null and away third 18 sets home third to 0 and keeps 18.
        if (state == null){
            return ;
        }
        if (state == 2){
            if (matchs.get(i).getHomeOneScore() == null){
                matchs.get(i).setHomeOneScore(0);
            }
            if (matchs.get(i).getAwayOneScore() == null){
                matchs.get(i).setAwayOneScore(0);
            }
        }
        if (state == 4){
            if (matchs.get(i).getHomeTwoScore() == null){
                matchs.get(i).setHomeTwoScore(0);
            }
            if (matchs.get(i).getAwayTwoScore() == null){
                matchs.get(i).setAwayTwoScore(0);
            }
        }
        if (state == 6){
            if (matchs.get(i).getHomeThreeScore() == null){
                matchs.get(i).setHomeThreeScore(0);
            }
            if (matchs.get(i).getAwayThreeScore() == null){
                matchs.get(i).setAwayThreeScore(0);
            }
        }
        if (state == 8){
            if (matchs.get(i).getHomeFourScore() == null){
                matchs.get(i).setHomeFourScore(0);
            }
            if (matchs.get(i).getAwayFourScore() == null){
                matchs.get(i).setAwayFourScore(0);
            }
        }
    }

    private void getData(){
        new BasketballService().getImmediately(this::init);
    }


    /**
     * Callback for getData. The activity guard and runOnUiThread mean matchs and the adapter are
     * touched only on the UI thread, whatever thread delivers the response.
     */
    public void init(BBImdlRes res){
        if (getActivity() == null){
            return ;
        }
        getActivity().runOnUiThread(() ->{
            try {
                // The list is emptied in place rather than replaced, so the adapter keeps the same
                // instance. An exception from a missing response body is only printed.
                // setListviewVisibility still runs and chooses content or empty from whatever
                // matchs then holds.
                if (matchs.size() != 0 ){
                    matchs.clear();
                }
                matchs.addAll(res.getData().getResult());
                mAdapter.notifyDataSetChanged();
                // Scrolls back to the top because the whole list has been rebuilt.
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            setListviewVisibility();
        });
    }

    private void setListviewVisibility(){
        if (getActivity() != null){
            // runOnUiThread runs the action at once when already on the UI thread, as it is when
            // called from init.
            getActivity().runOnUiThread(() ->{
                if (matchs != null && matchs.size() != 0){
                    mStateLayout.showContent();
                }else{
                    mStateLayout.showEmpty(0, "没有相关比赛哦~");
                }
            });
        }
    }

    @Override
    public void onReceive(String msg) {
        try {
            // Heartbeat strings in either direction are dropped before parsing. Any other message
            // must be BBSocketEvent JSON whose data field is itself BBEventBean JSON. Parse errors
            // and null results end in an exception that is caught and printed.
            if("1".equals(msg) || "0".equals(msg) ||
                    "BB WebSocket 收到心跳包响应：1".equals(msg) || "WebSocket 向后端发送心跳包 0".equals(msg)){
                return;
            }else {
                BBSocketEvent event = JSON.parseObject(msg, BBSocketEvent.class);
                BBEventBean eventBean = JSON.parseObject(event.getData(), BBEventBean.class);
                socketRefresh(eventBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshAttentionCount() {
        // Requires the parent to be a BasketballMainFragment; the cast throws for any other parent
        // type. With no parent, nothing happens.
        if (getParentFragment() != null){
            ((BasketballMainFragment)getParentFragment()).refreshAttentionCount();
        }
    }

    @Override
    public void onItemClick(BBImdlEntity matchBean) {
        // Opens the detail screen for the clicked match by its id.
        MatchDetailActivity.enterMatchDetailActivity(getActivity(),
                matchBean.getId(), 2, null);
    }
}
