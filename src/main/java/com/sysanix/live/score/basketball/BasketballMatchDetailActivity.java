/*
 * Shows the detail screen for one basketball match: it parses the header JSON into a BBDTMain,
 * fills the shared header views from it, builds the bottom tab fragments, and then keeps score and
 * status current from socket pushes. dtMain, compId and the header views belong to the
 * MatchDetailActivity base and are shared by every method here. initResult must fill dtMain before
 * setData, initFragments or any socket refresh reads it. Broadcasts arrive through
 * BBSocketReceiver, which forwards each message to onReceive and then to socketRefresh, and only
 * pushes whose id equals compId change the screen.
 */
package com.sysanix.live.score.basketball;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.BBCompEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.BBUtils;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.fragmentation.view.BottomBar4;
import com.sysanix.live.fragmentation.view.BottomBarTab3;
import com.sysanix.live.live.subactivity.ShareVideoActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.basketball.chat.fragment.BBChatRoomFragment;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.basketball.detail.fragment.BBDataMainFragment;
import com.sysanix.live.score.basketball.imdl.entity.BBEventBean;
import com.sysanix.live.score.basketball.imdl.entity.BBSocketEvent;
import com.sysanix.live.score.basketball.service.BBAttentionService;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.sysanix.live.score.football.detail.indexnumber.fragment.BBLiveMainFragment;
import com.sysanix.live.score.football.detail.indexnumber.fragment.BBScoreInfoMainFragment;
import com.sysanix.live.score.football.detail.indexnumber.fragment.IndexNumberMainFragment2;
import com.sysanix.live.socket.util.BBSocketReceiver;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.MenuUtil;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.vise.log.ViseLog;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class BasketballMatchDetailActivity extends MatchDetailActivity<BBDTMain> implements BBSocketReceiver.Message{
    /**
     * Created and registered in initBroadcast and unregistered in deleteBroadcast; it stays null
     * if initBroadcast never ran, which is why deleteBroadcast checks it first.
     */
    private BBSocketReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        type = 2;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setChatInputLayoutParams(int margin){
        // Whatever margin is passed in, the chat room fragment gets a bottom margin of 0 if one is
        // attached; if none is attached, nothing happens.
        if (null != findFragment(BBChatRoomFragment.class)) {
            findFragment(BBChatRoomFragment.class).setMarginBottom(0);
        }
    }

    @Override
    protected void initBroadcast() {
        //广播接收器
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this basketball socket action reach the receiver.
        filter.addAction("android.receiver.action.SOCKET_MSG_BB");
        broadcastReceiver = new BBSocketReceiver();
        registerReceiver(broadcastReceiver, filter);
        // Without this link the receiver has no callback, and pushes would never reach onReceive.
        broadcastReceiver.setMessage(this);
    }

    @Override
    protected String getRequestUrl() {
        return HttpConst.ADDRESS_BB_DETAIL_HEADER;
    }

    @Override
    protected void initResult(String response) {
        // dtMain is parsed before the base handling runs, so code triggered by super.initResult
        // already sees the new data.
        dtMain = JSON.parseObject(response, BBDTMain.class);
        super.initResult(response);
    }

    @Override
    protected void setData() {
        // If the response had no data block, an error toast is shown and the screen closes instead
        // of failing on the getters below.
        if(null==dtMain||null==dtMain.getData()){
            toastError();
            finish();
            return;
        }
        title.setText(dtMain.getData().getEvent().getShortNameZh());
        datetime.setText(dtMain.getData().getEvent().getMatchTime());
        // A nonzero timeLeft adds the formatted clock after the status text, and a zero value
        // shows the status text alone.
        if(0!=dtMain.getData().getEvent().getTimeLeft()) {
            tvMatchState.setText(BBCompEnum.getValueByKey(dtMain.getData().getEvent().getStatus()) + " " + DateUtils.long2Time(dtMain.getData().getEvent().getTimeLeft()));
            status_toolbar.setText(BBCompEnum.getValueByKey(dtMain.getData().getEvent().getStatus()) + " " + DateUtils.long2Time(dtMain.getData().getEvent().getTimeLeft()));
        }else{
            tvMatchState.setText(BBCompEnum.getValueByKey(dtMain.getData().getEvent().getStatus()));
            status_toolbar.setText(BBCompEnum.getValueByKey(dtMain.getData().getEvent().getStatus()));
        }
        // The first name view shows the away team labelled 客 and the second shows the home team
        // labelled 主, matching the "away-home" order of the score text below.
        SpannableStringBuilder ssbHomeName = new SpannableStringBuilder(dtMain.getData().getAway().getShortNameZh()+"\n(客)");
        // length()-3 covers just the three characters "(客)", so only the label after the newline
        // is shrunk to 0.86 and recoloured; the team name keeps its normal style.
        ssbHomeName.setSpan(new RelativeSizeSpan(0.86f), ssbHomeName.length()-3, ssbHomeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbHomeName.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.colorPrimaryBg)), ssbHomeName.length()-3, ssbHomeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder ssbAwayName = new SpannableStringBuilder(dtMain.getData().getHome().getShortNameZh()+"\n(主)");
        ssbAwayName.setSpan(new RelativeSizeSpan(0.86f), ssbAwayName.length()-3, ssbAwayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbAwayName.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.colorPrimaryBg)), ssbAwayName.length()-3, ssbAwayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvHomeName.setText(ssbHomeName);
        tvAwayName.setText(ssbAwayName);

        ImageUtils.loadImage(homeHeaderIcon,dtMain.getData().getAway().getLogo(), R.drawable.picture_icon_placeholder);
        ImageUtils.loadImage(homeIcon,dtMain.getData().getAway().getLogo(), R.drawable.picture_icon_placeholder);

        ImageUtils.loadImage(awayIcon,dtMain.getData().getHome().getLogo(), R.drawable.picture_icon_placeholder);
        ImageUtils.loadImage(awayHeaderIcon,dtMain.getData().getHome().getLogo(), R.drawable.picture_icon_placeholder);

        // Before tip-off the score reads "VS" and the half score is hidden; after that an away
        // score of 88 and a home score of 92 with halves 40 and 45 read "88-92" and "(40-45)".
        if(BBUtils.isAllNoStart(dtMain.getData().getEvent().getStatus())){
            tvScore.setText("VS");
            tvHalf.setVisibility(View.INVISIBLE);
        }else{
            tvScore.setText(dtMain.getData().getAway().getScore() + "-" + dtMain.getData().getHome().getScore());
            tvHalf.setText("(" + dtMain.getData().getAway().getHalf() + "-" + dtMain.getData().getHome().getHalf() + ")");
            tvHalf.setVisibility(View.VISIBLE);
        }

        // The animation button needs hasAmn == 1, the video button needs hasTv == 1 and the menu
        // flag, and the divider shows only when both buttons are visible.
        btnAnim.setVisibility(dtMain.getData().getEvent().getHasAmn()==1?View.VISIBLE:View.GONE);
        btnVideo.setVisibility(dtMain.getData().getEvent().getHasTv()==1&&MenuUtil.displayTvLive()?View.VISIBLE:View.GONE);
        cutLine.setVisibility(dtMain.getData().getEvent().getHasAmn() == 1&&dtMain.getData().getEvent().getHasTv() == 1&&MenuUtil.displayTvLive()? View.VISIBLE:View.GONE);

        // Java binds && tighter than ||, so the button row is visible when animation exists or
        // when TV exists with the menu flag on, the same cases in which at least one button shows.
        llBtn.setVisibility((dtMain.getData().getEvent().getHasAmn() == 1 || dtMain.getData().getEvent().getHasTv() == 1&&MenuUtil.displayTvLive())?View.VISIBLE:View.GONE);


        // The follow icon is lit if the server marks the match as collected or if a local record
        // exists for this event id.
        ivAttention.setSelected(dtMain.getData().getHasCollect()==1|| BBAttentionService.find(dtMain.getData().getEvent().getId())!=null);
    }

    @Override
    protected void initFragments() {
        if(null==dtMain||null==dtMain.getData()){
            toastError();
            finish();
            return;
        }
        // The live tab is always first; each later tab is added only when its menu flag or info
        // flag allows it, and its title is added in the same step so that list positions and tab
        // indices stay aligned.
        mFragments.add(BBLiveMainFragment.getInstance(dtMain,compId));
        mTitles2.add("战况");
        if(MenuUtil.displayAnalysis()){
            mFragments.add(BBDataMainFragment.getInstance(dtMain,compId));
            mTitles2.add("数据");
        }
        if(MenuUtil.displayChatRoom()) {
            mFragments.add(BBChatRoomFragment.getInstance(dtMain, compId));
            mTitles2.add("聊天");
        }
        if(MenuUtil.displayZhishu()) {
            mFragments.add(IndexNumberMainFragment2.getInstance(compId));
            mTitles2.add("指数");
        }
        if(dtMain.getData().getEvent().getHasInfo()==1){
            mFragments.add(BBScoreInfoMainFragment.getInstance(dtMain,compId));
            mTitles2.add("情报");
        }
        // One bottom bar tab is created per title, so tab index i selects mFragments.get(i).
        for(int i=0;i<mTitles2.size();i++) {
            mBottomBar.addItem(new BottomBarTab3(this,0, 0, mTitles2.get(i),0,R.color.colorPrimaryTextDark,true));
        }
        mBottomBar.setOnTabSelectedListener(new BottomBar4.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index, int prePosition) {
                // Both indices point into mFragments, which holds all the tabs loaded below, so
                // switching only shows and hides fragments and never recreates them.
                showHideFragment((ISupportFragment) mFragments.get(index),(ISupportFragment) mFragments.get(prePosition));
                if (mFragments.get(index) instanceof  BBChatRoomFragment){
                    Log.w("onTabSelected","BBChatRoomFragment");
                    // Scrolling is switched off while the chat tab is showing, and it is turned
                    // back on only when leaving chat with neither video nor animation present.
                    disAbleScroll();
                    setChatInputLayoutParams(0);
                }else if (mFragments.get(prePosition) instanceof  BBChatRoomFragment&&isNoVideoAndNoAnim()){
                    Log.w("onTabSelected","prePosition BBChatRoomFragment");
                    enAbleScroll();
                }else {
                    Log.w("onTabSelected","nothing");
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }
        });
        // All tab fragments are loaded into the container at once, with index 0, the live tab,
        // shown first.
        loadMultipleRootFragment(R.id.fl_tab_container,0,mFragments.toArray(new SupportFragment[mFragments.size()]));
    }


    @Override
    protected String getAnimUrl() {
        // Reads dtMain without a null check, so it relies on the header data having been loaded.
        return dtMain.getData().getEvent().getAnimationUrl();
    }

    @Override
    protected void addAttention() {
        // Returns silently until the header data has loaded.
        if(null == dtMain){
            return;
        }
        final String url;
        // The current hasCollect value decides whether this call cancels or adds the follow.
        if(1==dtMain.getData().getHasCollect()){
            url = HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL;
        }else{
            url = HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
        }
        final int id = Utils.parseInt(compId);
        // A logged-in user changes the follow on the server and the UI flips only after a success
        // code; a guest's follow is kept just in the local BBAttentionService store.
        if(LoginService.isAutoLogin()){
            new BasketballService().addAttention(url, id, code -> {
                if (code == ResConst.RES_CODE_SUCCESS) {
                    // The callback may arrive off the main thread, so the view and model update is
                    // posted to the main looper.
                    new Handler(MyApp.getContext().getMainLooper()).post(() -> {
                        if (1 == dtMain.getData().getHasCollect()) {
                            ivAttention.setSelected(false);
                            dtMain.getData().setHasCollect(0);
                            // On a server cancel the local record is removed too, but a server add
                            // writes no local record.
                            BBAttentionService.delete(id);
                        } else {
                            ivAttention.setSelected(true);
                            dtMain.getData().setHasCollect(1);
                        }
                    });
                } else {
                    new ToastUtil(BasketballMatchDetailActivity.this, "操作失败，请稍后重试！", 1).show();
                }
            });
        }else{
            if(1==dtMain.getData().getHasCollect()){
                ivAttention.setSelected(false);
                dtMain.getData().setHasCollect(0);
                BBAttentionService.delete(id);
            }else{
                ivAttention.setSelected(true);
                dtMain.getData().setHasCollect(1);
                BBAttentionService.insert(dtMain.getData().getEvent().getId());
            }
        }

    }

    @Override
    protected void startActivityShareVideo() {
        // The arguments go home before away here, the opposite of the header's away-first order.
        ShareVideoActivity.startActivity(this,1,compId,dtMain.getData().getEvent().getShortNameZh(),dtMain.getData().getEvent().getMatchTime(),
                dtMain.getData().getHome().getShortNameZh(),dtMain.getData().getAway().getShortNameZh(),dtMain.getData().getHome().getLogo(),dtMain.getData().getAway().getLogo());
    }

    @Override
    protected String getVideoUrl() {
        // Returns the base class's mVideoUrl field as it stands.
        return mVideoUrl;
    }

    @Override
    protected void deleteBroadcast() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onReceive(String content) {
        // 忽略心跳包消息
        if (!("1".equals(content) || "0".equals(content) ||"BB WebSocket 收到心跳包响应：1".equals(content)||
                "WebSocket 向后端发送心跳包 0".equals(content))) {

            //解析整个json
            BBSocketEvent socketEvent = JSON.parseObject(content, BBSocketEvent.class);

            //解析data中bean的json
            BBEventBean eventBean = JSON.parseObject(socketEvent.getData(), BBEventBean.class);

            //处理数据刷新界面
            socketRefresh(eventBean);
        }
    }

    /**
     * Each push updates one team: event 0 writes the home side and any other value writes the away
     * side, after which the shared score text is rebuilt from both teams in dtMain. Any exception,
     * such as a non-numeric compId making parseInt throw, is caught and printed, so that push
     * changes nothing further.
     */
    private void socketRefresh(BBEventBean data) {
        try {

            Integer state = data.getState();
            Integer event = data.getEvent();
            int id = Integer.parseInt(compId);
            //只处理当前比赛的推送
            if (data.getId()==(id)) {
                ViseLog.d("篮球比分详情——头部: 推送事件id = " + data.getId());
                if (state != null) {
                    // With states 3, 5 and 7, or with no time in the push, only the status text is
                    // shown; otherwise the formatted time is appended.
                    if(data.getTime()!=null&& (state != 3 && state != 5 && state != 7)){
                        tvMatchState.setText(BBCompEnum.getValueByKey(state)+" "+(DateUtils.long2Time(data.getTime())));
                    }else {
                        tvMatchState.setText(BBCompEnum.getValueByKey(state));
                    }
                }
                if (event != null) {
                    //主队的各类比分数据刷新到对应控件
                    if (event == 0) {
                        // The half score is the sum of the two period scores that are present, for
                        // example 25 and 30 give 55; a sum of 0 leaves the stored half unchanged.
                        Integer half = 0;
                        if (null != data.getOneScore())
                            half = half + data.getOneScore();
                        if (null != data.getTwoScore())
                            half = half + data.getTwoScore();
                        // With the away half at 40 and a home push giving 55, the half text
                        // becomes "(40-55)".
                        if (half != 0) {
                            dtMain.getData().getHome().setHalf(half);
                            tvHalf.setText("(" + (dtMain.getData().getAway().getHalf()) + "-" + (dtMain.getData().getHome().getHalf()) + ")");
                        }
                        if (null != data.getScore()) {
                            dtMain.getData().getHome().setScore(data.getScore());
                            tvScore.setText((dtMain.getData().getAway().getScore()) + "-" + (dtMain.getData().getHome().getScore()));
                            // Both branches refresh the toolbar scores together with tvScore.
                            score_home_toolbar.setText("" + (dtMain.getData().getAway().getScore()));
                            score_away_toolbar.setText("" + (dtMain.getData().getHome().getScore()));
                        }
                    } else {
                        // Same summing as the home branch, but the result is stored as the away
                        // team's half.
                        Integer half = 0;
                        if (null != data.getOneScore())
                            half = half + data.getOneScore();
                        if (null != data.getTwoScore())
                            half = half + data.getTwoScore();
                        if (half != 0) {
                            dtMain.getData().getAway().setHalf(half);
                            tvHalf.setText("(" + (dtMain.getData().getAway().getHalf()) + "-" + (dtMain.getData().getHome().getHalf()) + ")");
                        }
                        if (null != data.getScore()) {
                            dtMain.getData().getAway().setScore(data.getScore());
                            tvScore.setText((dtMain.getData().getAway().getScore()) + "-" + (dtMain.getData().getHome().getScore()));
                            // score_home_toolbar gets the away score, following the away-first
                            // order used in the header.
                            score_home_toolbar.setText("" + (dtMain.getData().getAway().getScore()));
                            score_away_toolbar.setText("" + (dtMain.getData().getHome().getScore()));
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
