/*
 * Shows the basketball attention matches in a refreshable list backed by the shared matchs list,
 * which the adapter reads directly. onResume sets the BBSelectConst values, subscribes this
 * fragment to basketball socket pushes, reloads results for the ids held by BBAttentionService and
 * hides the parent's select button; onPause unsubscribes. Each pushed message is parsed into a
 * BBEventBean and merged into the one entry whose id matches, flagging changed period scores
 * before overwriting them. Every list change ends in setNoData, which switches the state layout
 * and reports the count to the parent BasketballMainFragment.
 */
package com.sysanix.live.score.basketball.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.basketball.attention.adapter.BBAttentionViewBinder;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.imdl.entity.BBEventBean;
import com.sysanix.live.score.basketball.imdl.entity.BBSocketEvent;
import com.sysanix.live.score.basketball.result.entity.BBResultRes;
import com.sysanix.live.score.basketball.service.BBAttentionService;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.sysanix.live.score.main.BasketballMainFragment;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.sysanix.live.socket.util.BBSocketReceiver;
import com.sysanix.live.utils.DateUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class BBAttentionFragment extends BaseRecyclerViewFragment implements BBSocketReceiver.Message, BBAttentionViewBinder.OnViewBinderInterface {
    @BindView(R.id.btn_gif_refresh)
    GifImageView btnGifRefresh;

    /**
     * Handed to the adapter once in initViews, so every change must be made in this list and
     * followed by an adapter notify; removals and moves shift positions.
     */
    private List<BBImdlEntity> matchs = new ArrayList<>();

    /**
     * Last reply from getResults; assigned only inside the UI-thread callback in getData.
     */
    private BBResultRes resultsRes;

    public static Fragment getInstance() {
        return new BBAttentionFragment();
    }

    @Override
    protected void loadMore() {
        // Load more is disabled in initViews, so this only closes the footer if it is ever
        // triggered.
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        // getData is asynchronous, so finishRefresh stops the spinner right away rather than
        // waiting for the reply.
        getData();
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_fb_imdl;
    }

    @Override
    protected void onLazyLoad() {
        // The loading view stays until setNoData shows content or the empty view.
        mStateLayout.showLoading();
    }

    @Override
    protected void onSecondResume() {

    }

    @Override
    public void onResume() {
        super.onResume();
        BBSelectConst.REQ_DATE = DateUtils.getDate();
        BBSelectConst.CURRENT_COMP_BB = 2;
        initBroadcast_BB(this);
        getData();
        setSelectBtnVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        deleteBroadcast_BB();
    }

    private void setSelectBtnVisibility() {
        // The cast assumes the parent is a BasketballMainFragment; with no parent nothing is
        // hidden.
        if(getParentFragment() != null) {
            ((BasketballMainFragment) getParentFragment()).setSelectBtnVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setEnableLoadMore(false);
        // Pushes redraw with notifyDataSetChanged, and with no item animator rows update in place
        // without change animations.
        mRecyclerView.setItemAnimator(null);

        // Passing this makes row deletes and clicks arrive in onDeletePosition and onItemClick.
        mAdapter.register(BBImdlEntity.class,new BBAttentionViewBinder(this));
        mAdapter.setItems(matchs);
    }

    private void showGifRefresh() {
        // Skips the reload when the fragment is detached from its activity.
        if(getActivity() == null) {
            return;
        }
        btnGifRefresh.setImageResource(R.mipmap.gif_refresh_btn);
        getData();
    }

    @OnClick(R.id.btn_gif_refresh)
    public void onViewClicked() {
        // Keeps the button drawn above the list before it starts the reload.
        btnGifRefresh.bringToFront();
        showGifRefresh();
    }


    /**
     * Merges one push into the first entry whose id matches; pushes for ids not in the list change
     * nothing. Null fields keep the stored values, and a time of 0 is ignored as well.
     */
    private void socketRefresh(BBEventBean eventBean) {
        Integer state = eventBean.getState();
        Integer event = eventBean.getEvent();
        ViseLog.d("推送事件id = " + eventBean.getId());

        for(int i=0;i<matchs.size();i++) {
            int id = matchs.get(i).getId();
            // A push with a null id throws here, and the exception is caught and logged by
            // onReceive.
            if (eventBean.getId().intValue() != id) {
                continue;
            }
            ViseLog.d("根据推送事件id找到相应的主队名称：" + matchs.get(i).getHomeName());
            // Runs before the state is stored, filling empty period scores with 0 so the
            // comparisons below have a value.
            setState(i, state);

            if (eventBean.getTime() != null && eventBean.getTime() != 0) {
                matchs.get(i).setProgressTime(eventBean.getTime());
            }
            if (eventBean.getTotalScore() != null) {
                matchs.get(i).setAllScore(eventBean.getTotalScore());
            }
            if (eventBean.getDiffScore() != null) {
                matchs.get(i).setDiffScore(eventBean.getDiffScore());
            }
            if (eventBean.getState() != null) {
                matchs.get(i).setState(eventBean.getState());
            }

            // Example: with 3 entries and a state 10 push for index 0, that entry moves to index 2
            // and i becomes 2, so the score updates below reach the moved entry; the break ends
            // the loop before it is visited again.
            if (state != null && state == 10) {
                BBImdlEntity entity = matchs.get(i);   // 移到列表底部
                entity.setState(10);
                matchs.remove(i);
                matchs.add(entity);
                i = matchs.size() - 1;
            }

            if(event != null) {         //比分有更新
                matchs.get(i).setEvent(event);
                // Event 0 updates the home fields and any other non-null event updates the away
                // fields.
                if (event == 0) {
                    // Flags 1 to 6 follow the order: periods one to four, overtime, then total
                    // score.
                    if (eventBean.getOneScore() != null) {
                        // This compare runs before the setter, so the flag is set only when the
                        // pushed value differs from the stored one.
                        if(!eventBean.getOneScore().equals(matchs.get(i).getHomeOneScore())){
                            matchs.get(i).setEvent_home_1(1);
                        }
                        matchs.get(i).setHomeOneScore(eventBean.getOneScore());
                    }
                    if (eventBean.getTwoScore() != null) {
                        if(!eventBean.getTwoScore().equals(matchs.get(i).getHomeTwoScore())){
                            matchs.get(i).setEvent_home_2(1);
                        }
                        matchs.get(i).setHomeTwoScore(eventBean.getTwoScore());
                    }
                    if (eventBean.getThreeScore() != null) {
                        if(!eventBean.getThreeScore().equals(matchs.get(i).getHomeThreeScore())){
                            matchs.get(i).setEvent_home_3(1);
                        }
                        matchs.get(i).setHomeThreeScore(eventBean.getThreeScore());
                    }
                    if (eventBean.getFourScore() != null) {
                        if(!eventBean.getFourScore().equals(matchs.get(i).getHomeFourScore())){
                            matchs.get(i).setEvent_home_4(1);
                        }
                        matchs.get(i).setHomeFourScore(eventBean.getFourScore());
                    }
                    if (eventBean.getOtScore() != null) {
                        if(!eventBean.getOtScore().equals(matchs.get(i).getHomeAddScore())){
                            matchs.get(i).setEvent_home_5(1);
                        }
                        matchs.get(i).setHomeAddScore(eventBean.getOtScore());
                    }
                    if (eventBean.getScore() != null) {
                        if(!eventBean.getScore().equals(matchs.get(i).getHomeScore())){
                            matchs.get(i).setEvent_home_6(1);
                        }
                        matchs.get(i).setHomeScore(eventBean.getScore());
                    }
                } else {
                    // Mirrors the home branch, using the away fields and flags.
                    if (eventBean.getOneScore() != null) {
                        if(!eventBean.getOneScore().equals(matchs.get(i).getAwayOneScore())){
                            matchs.get(i).setEvent_away_1(1);
                        }
                        matchs.get(i).setAwayOneScore(eventBean.getOneScore());
                    }
                    if (eventBean.getTwoScore() != null) {
                        if(!eventBean.getTwoScore().equals(matchs.get(i).getAwayTwoScore())){
                            matchs.get(i).setEvent_away_2(1);
                        }
                        matchs.get(i).setAwayTwoScore(eventBean.getTwoScore());
                    }
                    if (eventBean.getThreeScore() != null) {
                        if(!eventBean.getThreeScore().equals(matchs.get(i).getAwayThreeScore())){
                            matchs.get(i).setEvent_away_3(1);
                        }
                        matchs.get(i).setAwayThreeScore(eventBean.getThreeScore());
                    }
                    if (eventBean.getFourScore() != null) {
                        if(!eventBean.getFourScore().equals(matchs.get(i).getAwayFourScore())){
                            matchs.get(i).setEvent_away_4(1);
                        }
                        matchs.get(i).setAwayFourScore(eventBean.getFourScore());
                    }
                    if (eventBean.getOtScore() != null) {
                        if(!eventBean.getOtScore().equals(matchs.get(i).getAwayAddScore())){
                            matchs.get(i).setEvent_away_5(1);
                        }
                        matchs.get(i).setAwayAddScore(eventBean.getOtScore());
                    }

                    if (eventBean.getScore() != null) {
                        if(!eventBean.getScore().equals(matchs.get(i).getAwayScore())){
                            matchs.get(i).setEvent_away_6(1);
                        }
                        matchs.get(i).setAwayScore(eventBean.getScore());
                    }
                }
            }
            ViseLog.d("switch分发完成 刷新界面");
            // The whole list is redrawn because the entry may have moved to the end.
            mAdapter.notifyDataSetChanged();
            break;
        }
        //刷新完成
    }

    // 按推送状态把对应节次为空的比分补为0
    private void setState(int i, Integer state) {
        // Example: a state 4 push for an entry whose home and away second-period scores are null
        // sets both to 0; existing values are kept, and states other than 2, 4, 6 and 8 change
        // nothing.
        if (state != null) {
            if (state == 2) {
                if (matchs.get(i).getHomeOneScore() == null) {
                    matchs.get(i).setHomeOneScore(0);
                }
                if (matchs.get(i).getAwayOneScore() == null) {
                    matchs.get(i).setAwayOneScore(0);
                }
            }
            if (state == 4) {
                if (matchs.get(i).getHomeTwoScore() == null) {
                    matchs.get(i).setHomeTwoScore(0);
                }
                if (matchs.get(i).getAwayTwoScore() == null) {
                    matchs.get(i).setAwayTwoScore(0);
                }
            }
            if (state == 6) {
                if (matchs.get(i).getHomeThreeScore() == null) {
                    matchs.get(i).setHomeThreeScore(0);
                }
                if (matchs.get(i).getAwayThreeScore() == null) {
                    matchs.get(i).setAwayThreeScore(0);
                }
            }
            if (state == 8) {
                if (matchs.get(i).getHomeFourScore() == null) {
                    matchs.get(i).setHomeFourScore(0);
                }
                if (matchs.get(i).getAwayFourScore() == null) {
                    matchs.get(i).setAwayFourScore(0);
                }
            }
        }
    }
    // 刷新数据，重新获取关注的比赛
    private void getData() {
        // Stays null when there are no stored entries, and the request is still sent with it.
        String match_ids = null;
        List<BBImdlEntity> attention_list = BBAttentionService.findAll();
        StringBuilder match_attention_ids = new StringBuilder();
        if (attention_list == null || attention_list.size() == 0) {
        } else {
            for (BBImdlEntity data : attention_list) {
                match_attention_ids.append(data.getMatchId()).append(",");
            }
            if (!match_attention_ids.toString().equals("")) {
                // Drops the trailing comma, e.g. match ids 11 and 12 give "11,12".
                match_ids = match_attention_ids.substring(0, match_attention_ids.length() - 1);
            }
        }
        BasketballService service = new BasketballService();
        service.getResults(match_ids,ScoreConst.REQ_TYPE_ATTENTION,null,(resultsRes) -> {
            if (getActivity() == null) {
                return;
            }
            // The adapter shares matchs, so the reply is applied on the UI thread only.
            getActivity().runOnUiThread(() -> {
            try {
                // The view may be gone by the time the reply arrives; touching it would fail.
                if(isViewDestroyed) {
                    return;
                }
                this.resultsRes = resultsRes;
                if (this.resultsRes != null) {
                    if (matchs.size() != 0) {
                        matchs.clear();
                    }
                    // A null getData() throws here, and the catch shows the empty view.
                    if (this.resultsRes.getData().getResult() != null) {
                        matchs.addAll(this.resultsRes.getData().getResult());
                    }else {
                        // matchs has already been cleared above, so the list stays empty.
                        setNoData(true);
                    }
                }
                // Runs even when the reply is null, leaving the previous entries in place.
                setResData();
            }catch (Exception e) {
                e.printStackTrace();
                setNoData(true);
            }
            });
        });
    }

    private void setResData() {
        // The freshly loaded list goes to BBAttentionService before the redraw.
        BBAttentionService.addNativeAttemtion(matchs);
        init();
    }

    public void init() {
        if (getActivity() == null) {
            return;
        }
        // Scrolls back to the top after each reload, then picks the empty or content view by list
        // size.
        getActivity().runOnUiThread(() -> {
            try {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                if (matchs == null || matchs.size() == 0) {
                    setNoData(true);
                }else {
                    setNoData(false);
                }
            }catch (Exception e) {
                e.printStackTrace();
                setNoData(true);
            }
        });
    }

    private void setListviewVisibility() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (matchs != null && matchs.size() != 0) {
                    mStateLayout.showContent();
                } else {
                    mStateLayout.showEmpty(0,"没有相关比赛哦~");
                }
            });
        }
    }

    // 实现接口 推送接口
    @Override
    public void onReceive(String str) {
        // 处理推送数据
        try {
            // Messages equal to these literals are skipped before any JSON parsing.
            if ("1".equals(str) || "0".equals(str) || "BB WebSocket 收到心跳包响应：1".equals(str) || "WebSocket 向后端发送心跳包 0".equals(str)) {
                return;
            }
            // Two-stage parse: the envelope's data field is a JSON string that is parsed again
            // into the event.
            BBSocketEvent event = JSON.parseObject(str, BBSocketEvent.class);
            String str_data = event.getData();
            BBEventBean eventBean = JSON.parseObject(str_data, BBEventBean.class);
            socketRefresh(eventBean);
        }catch (Exception e) {
            // Any parse or merge failure is logged and dropped, leaving the list as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onDeletePosition(int position) {
        // position comes from the binder and must lie within the list; the range notify rebinds
        // the rows after it so their positions stay current.
        matchs.remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyItemRangeChanged(position,matchs.size() - position);
        if (matchs.size() == 0) {
            setNoData(true);
        }else {
            setNoData(false);
        }
    }

    private void setNoData(boolean nodata) {
        if(getActivity() == null) {
            return;
        }
        // Posted to the UI thread because callers may run elsewhere; the casts assume the parent
        // is a BasketballMainFragment.
        getActivity().runOnUiThread(() -> {
            if (nodata) {
                mStateLayout.showEmpty(0, "没有相关比赛哦~");
                ((BasketballMainFragment) getParentFragment()).setAttentionCount(0);
            } else {
                mStateLayout.showContent();
                ((BasketballMainFragment) getParentFragment()).setAttentionCount(matchs.size());
            }
        });
    }

    @Override
    public void onItemClick(BBImdlEntity entity) {
        // The entry id is passed as an int together with the constant 2.
        MatchDetailActivity.enterMatchDetailActivity(getActivity(),entity.getId().intValue(),2,null);
    }
}
