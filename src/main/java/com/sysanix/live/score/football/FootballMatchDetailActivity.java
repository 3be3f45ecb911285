/*
 * Football version of the match detail screen: it fills in the hooks of MatchDetailActivity with a
 * DTMain parsed from the football detail address. onCreate sets type 1, and initResult stores the
 * parsed DTMain in dtMain. setData and initFragments read it to fill the header and build the
 * bottom tabs, and both close the screen when it is missing. A SocketReceiver registered in
 * initBroadcast calls onReceive for each socket broadcast, which reloads through initData, and
 * deleteBroadcast unregisters it. addAttention toggles the follow state on the server when the
 * user auto-logs in, and otherwise only in the local AttentionService store.
 */
package com.sysanix.live.score.football;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.CompDetailEnum;
import com.sysanix.live.commom.constant.FbStatsTypeEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.fragmentation.view.BottomBar4;
import com.sysanix.live.fragmentation.view.BottomBarTab3;
import com.sysanix.live.group.activity.GroupChatFragment;
import com.sysanix.live.live.subactivity.ShareVideoActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.recommend.fragment.RecommendDetailFragment;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.basketball.chat.fragment.ChatRoomFragment;
import com.sysanix.live.score.football.detail.data.fragment.DataMainFragment;
import com.sysanix.live.score.football.detail.data.fragment.LineupFragment;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.indexnumber.fragment.IndexNumberMainFragment;
import com.sysanix.live.score.football.detail.indexnumber.fragment.LiveMainFragment;
import com.sysanix.live.score.football.detail.indexnumber.fragment.ScoreInfoMainFragment;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.socket.entity.MsgBean;
import com.sysanix.live.socket.entity.SocketMsg;
import com.sysanix.live.socket.util.SocketReceiver;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.MenuUtil;
import com.sysanix.live.utils.Utils;
import com.vise.log.ViseLog;

import me.yokeyword.fragmentation.SupportFragment;

public class FootballMatchDetailActivity extends MatchDetailActivity<DTMain> implements SocketReceiver.Message {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place for anything the base onCreate does
        // with it.
        this.type = 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setChatInputLayoutParams(int bottomMargin) {
        if(findFragment(ChatRoomFragment.class) != null){
            findFragment(ChatRoomFragment.class).setMarginBottom(0);
        }else if(findFragment(GroupChatFragment.class) != null){
            findFragment(GroupChatFragment.class).setMarginBottom(0);
        }
    }

    public DTMain getDTMain(){
        return dtMain;
    }
    public int getHeaderHeight(){
        // Measured height, which is 0 until the app bar has been measured.
        return appBarLayout.getMeasuredHeight();
    }

    @Override
    protected void initResult(String result){
        // dtMain is assigned before the base call so later steps can read it.
        dtMain = JSON.parseObject(result, DTMain.class);
        super.initResult(result);
    }

    @Override
    protected void initBroadcast(){
        IntentFilter intentFilter = new IntentFilter();
        // The action must match the one used when the socket messages are broadcast, or onReceive
        // is never called.
        intentFilter.addAction("android.receiver.action.SOCKET_MSG");
        this.broadcastReceiver = new SocketReceiver();
        registerReceiver(broadcastReceiver, intentFilter);
        broadcastReceiver.setMessage(this);
    }

    @Override
    protected String getRequestUrl(){
        return HttpConst.ADDRESS_FOOTBALL_RADIO_NAVI;
    }

    @Override
    protected void setData() {
        // With no data, the screen shows an error and closes; the return stops the code below from
        // dereferencing null.
        if(dtMain == null || dtMain.getData() == null){
            this.toastError();
            this.finish();
            return;
        }
        // With a stage the title is the league name, a space and the stage name; otherwise it is
        // the league name alone.
        if(StringUtils.isNotNull(dtMain.getData().getStageName())){
            title.setText(dtMain.getData().getLeagueName()+" "+dtMain.getData().getStageName());
        }else{
            title.setText(dtMain.getData().getLeagueName());
        }
        datetime.setText(dtMain.getData().getMatchTime());

        // States 2 and 4 show a running minute from openTime divided by 1000, for example 5400000
        // passed as 5400, through the first- and second-half helpers; other states show the
        // CompDetailEnum text.
        if(dtMain.getData().getState() == 2){
            status_toolbar.setMinute(FbUtils.getFirstHalfTime(dtMain.getData().getOpenTime()/1000));
            tvMatchState.setMinute(FbUtils.getFirstHalfTime(dtMain.getData().getOpenTime()/1000));
        }else if(dtMain.getData().getState() == 4){
            tvMatchState.setMinute(FbUtils.getSecondHalfTime(dtMain.getData().getOpenTime()/1000));
            status_toolbar.setMinute(FbUtils.getSecondHalfTime(dtMain.getData().getOpenTime()/1000));
        }else{
            tvMatchState.setText(CompDetailEnum.getValueByKey(dtMain.getData().getState()));
            status_toolbar.setText(CompDetailEnum.getValueByKey(dtMain.getData().getState()));
        }

        tvHomeName.setText(dtMain.getData().getHomeName());
        tvAwayName.setText(dtMain.getData().getAwayName());
        ImageUtils.loadImage(homeHeaderIcon, dtMain.getData().getHomeLogo(), R.drawable.icon_team_default);
        ImageUtils.loadImage(homeIcon, dtMain.getData().getHomeLogo(), R.drawable.icon_team_default);
        ImageUtils.loadImage(awayIcon, dtMain.getData().getAwayLogo(), R.drawable.icon_team_default);
        ImageUtils.loadImage(awayHeaderIcon, dtMain.getData().getAwayLogo(), R.drawable.icon_team_default);

        // Before kickoff the score area shows "VS" and the half-time score is hidden with
        // INVISIBLE, which keeps its layout space.
        if(FbUtils.isAllNoStart(dtMain.getData().getState())){
            tvScore.setText("VS");
            status_toolbar.setText("VS");
            score_home_toolbar.setText("");
            score_away_toolbar.setText("");
            tvHalf.setVisibility(View.INVISIBLE);
        }else{
            tvHalf.setVisibility(View.VISIBLE);

            score_home_toolbar.setText(""+dtMain.getData().getHomeScore());
            score_away_toolbar.setText(""+dtMain.getData().getAwayScore());
            tvScore.setText(dtMain.getData().getHomeScore()+"-"+dtMain.getData().getAwayScore());
            // Half-time score shown in brackets, for example "(1-0)".
            tvHalf.setText("("+dtMain.getData().getHomeHalfScore()+"-"+dtMain.getData().getAwayHalfScore()+")");
        }

        btnAnim.setVisibility(dtMain.getData().getHasAmn() == 1 ? View.VISIBLE : View.GONE);
        // The video button needs both hasTv equal to 1 and the menu allowing live TV.
        btnVideo.setVisibility(dtMain.getData().getHasTv() == 1 && MenuUtil.displayTvLive() ? View.VISIBLE : View.GONE);
        // The divider appears only when both the animation and the video button are visible.
        cutLine.setVisibility(dtMain.getData().getHasAmn() == 1 && dtMain.getData().getHasTv() == 1 && MenuUtil.displayTvLive() ? View.VISIBLE : View.GONE);
        // && binds tighter than ||, so the button row shows when hasAmn is 1, or when hasTv is 1
        // and live TV is allowed, that is, whenever at least one button is visible.
        llBtn.setVisibility((dtMain.getData().getHasAmn() == 1 || dtMain.getData().getHasTv() == 1 && MenuUtil.displayTvLive()) ? View.VISIBLE : View.GONE);
        // The icon is selected when the server reports a follow or the local AttentionService
        // holds this match id.
        ivAttention.setSelected(dtMain.getData().getHasCollect()==1 || AttentionService.find(dtMain.getData().getId()) != null);
    }

    @Override
    protected void initFragments(){
        if(dtMain == null || dtMain.getData() == null){
            this.toastError();
            this.finish();
            return;
        }
        // The live tab is always first; each later fragment is added together with its title, so
        // mFragments and mTitles2 share indexes.
        mFragments.add(LiveMainFragment.getInstance(dtMain, compId));
        mTitles2.add("战况");
        if(dtMain.getData().getHasInfo() == 1){
            mFragments.add(ScoreInfoMainFragment.getInstance(dtMain, compId));
            mTitles2.add("情报");
        }
        if(dtMain.getData().getHasLineup() == 1){
            mFragments.add(LineupFragment.getInstance(dtMain, compId));
            mTitles2.add("阵容");
        }
        if(MenuUtil.displayAnalysis()){
            mFragments.add(DataMainFragment.getInstance(dtMain, compId));
            mTitles2.add("数据");
        }
        if(MenuUtil.displayChatRoom()){
            // With no group data the chat tab uses ChatRoomFragment; otherwise it uses
            // GroupChatFragment built from groupBean_str.
            if(!StringUtils.isNotNull(groupBean_str)){
                mFragments.add(ChatRoomFragment.getInstance(dtMain, compId));
            }else{
                mFragments.add(GroupChatFragment.getInstance(groupBean_str));
            }
            mTitles2.add("聊天");
        }
        if(MenuUtil.displayZhishu()) {
            mFragments.add(IndexNumberMainFragment.getInstance(compId));
            mTitles2.add("指数");
        }
        if(MenuUtil.displayScoreRecommend()) {
            mFragments.add(RecommendDetailFragment.getInstance(dtMain, compId));
            mTitles2.add("求经");
        }

        // One tab per title in the same order, so a tab position indexes straight into mFragments.
        for(int i=0; i<mTitles2.size(); i++) {
            mBottomBar.addItem(new BottomBarTab3(this, 0, 0, mTitles2.get(i), 0, R.color.colorPrimaryTextDark, true));
        }

        mBottomBar.setOnTabSelectedListener(new BottomBar4.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                showHideFragment(mFragments.get(position), mFragments.get(prePosition));
                // Entering a chat tab disables scrolling and resets the input margin; leaving one
                // re-enables scrolling only when isNoVideoAndNoAnim holds, and other switches
                // change nothing.
                if (mFragments.get(position) instanceof ChatRoomFragment || mFragments.get(position) instanceof GroupChatFragment) {
                    Log.w("onTabSelected", "ChatRoomFragment");
                    disAbleScroll();
                    setChatInputLayoutParams(0);
                }else if((mFragments.get(prePosition) instanceof ChatRoomFragment || mFragments.get(prePosition) instanceof GroupChatFragment) && isNoVideoAndNoAnim()){
                    Log.w("onTabSelected", "prePosition ChatRoomFragment");
                    enAbleScroll();
                }else {
                    Log.w("onTabSelected", "nothing");
                }
            }
            @Override
            public void onTabUnselected(int position) {}
            @Override
            public void onTabReselected(int position) {}
        });

        // Fragment 0, the live tab, is shown first.
        loadMultipleRootFragment(R.id.fl_tab_container, 0,
                mFragments.toArray(new SupportFragment[mFragments.size()]));
    }

    @Override
    protected String getAnimUrl() {
        // Reads dtMain without a null check, so it relies on the detail data having been loaded.
        return dtMain.getData().getAnimationUrl();
    }

    @Override
    protected void addAttention() {
        if(dtMain == null){
            return;
        }
        // The same call serves both directions: a current follow picks the cancel address,
        // anything else the add address.
        String url = 1 == dtMain.getData().getHasCollect() ? HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL : HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
        // The server and local delete calls use compId parsed by Utils.parseInt.
        final int parseInt = Utils.parseInt(compId);
        // Logged-in users change the follow on the server; otherwise the change is kept only
        // locally.
        if(LoginService.isAutoLogin()){
            FootballService service = new FootballService();
            service.addAttention(url, parseInt, (code) -> {
                if(code == ResConst.RES_CODE_SUCCESS){
                    // The view changes are posted to the main looper because the response callback
                    // may arrive on another thread.
                    new Handler(MyApp.getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // hasCollect is read again when the post runs and then flipped,
                            // keeping the icon and the cached data in step.
                            if(1 == dtMain.getData().getHasCollect()){
                                ivAttention.setSelected(false);
                                dtMain.getData().setHasCollect(0);
                                AttentionService.delete(parseInt);
                            }else{
                                ivAttention.setSelected(true);
                                dtMain.getData().setHasCollect(1);
                            }
                        }
                    });
                }else{
                    ViseLog.e("关注操作失败");
                }
            });
        }else{
            // Offline, the local AttentionService store is updated, which the check in setData
            // reads; insert uses the data's own id while delete uses the parsed compId.
            if(1 == dtMain.getData().getHasCollect()){
                ivAttention.setSelected(false);
                dtMain.getData().setHasCollect(0);
                AttentionService.delete(parseInt);
            }else{
                ivAttention.setSelected(true);
                dtMain.getData().setHasCollect(1);
                AttentionService.insert(dtMain.getData().getId());
            }
        }
    }

    @Override
    protected void startActivityShareVideo(){
        ShareVideoActivity.startActivity(this, 1, compId, dtMain.getData().getLeagueName(),dtMain.getData().getMatchTime(), dtMain.getData().getHomeName(), dtMain.getData().getAwayName(), dtMain.getData().getHomeLogo(), dtMain.getData().getAwayLogo());

    }

    @Override
    protected String getVideoUrl(){
        return mVideoUrl;
    }

    @Override
    protected void deleteBroadcast() {
        // Guarded so that unregistering is skipped when no receiver was created.
        if(broadcastReceiver != null){
            unregisterReceiver(broadcastReceiver);
        }
    }

    private SocketReceiver broadcastReceiver;
    @Override
    public void onReceive(String intentData) {
        // The socket data is parsed in two steps: the outer SocketMsg, then its data string into
        // MsgBean. The type is only logged, and every push reloads the whole screen through
        // initData.
        SocketMsg socketMsg = JSON.parseObject(intentData, SocketMsg.class);
        socketMsg.setBeanData(JSON.parseObject(socketMsg.getData(), MsgBean.class));
        ViseLog.d("推送事件类别："+FbStatsTypeEnum.valueOf(Integer.valueOf(socketMsg.getBeanData().getType())));
        initData();
    }
}
