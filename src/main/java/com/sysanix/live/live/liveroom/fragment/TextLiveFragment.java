/*
 * Shows a basketball match's play-by-play text, split into period tabs, and adds new entries as
 * they come in over a socket broadcast. onLazyLoad fetches the text feed, and also the match
 * details when no match info was passed in. Its callback builds up to five period tabs, selects
 * the last one on the first load, and fills the event list from that period. Tapping a tab moves
 * selectedIndex and refills the list. A receiver registered in onResume and removed in onPause
 * passes socket messages to onReceive. For type 6 events about this match, it puts the new entries
 * at the front of the stored period lists, and also into the visible list when they belong to the
 * shown tab. selectedIndex, bbTextLive and the two Items lists are shared by the network
 * callbacks, the tab click handler and the socket path.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseFragment;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.FastJsonResultParse;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.viewbinder.MatchStageViewBinder;
import com.sysanix.live.score.basketball.detail.adapter.TextLiveViewBinder;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.basketball.detail.entity.BBTextLive;
import com.sysanix.live.score.basketball.detail.entity.BBTextLiveBtn;
import com.sysanix.live.score.basketball.imdl.entity.BBEvent;
import com.sysanix.live.score.basketball.imdl.entity.BBSocketEvent;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.socket.util.BBSocketReceiver;
import com.vise.log.ViseLog;
import com.youqiu.statelayout.StateLinearLayout;

import java.util.Iterator;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 篮球赛事详情——文字直播
 */

public class TextLiveFragment extends BaseFragment implements BBSocketReceiver.Message {

    /**
     * Argument keys; the one named for match type actually carries the parcelable BBDTMain match
     * details.
     */
    private final static String EXTRA_MATCH_ID = "extra_match_id";//比赛id
    private final static String EXTRA_MATCH_TYPE = "extra_match_type";//比赛信息

    @BindView(R.id.state_layout_text_live)
    StateLinearLayout mStateLayout;

    @BindView(R.id.recycler_match_stage)
    RecyclerView recyclerMatchStage;

    @BindView(R.id.recycler_match_event)
    RecyclerView recyclerMatchEvent;

    /**
     * Each adapter is bound to its Items list in the init methods, and the lists are changed in
     * place before each notify call, so these instances must stay the same ones.
     */
    private MultiTypeAdapter matchStageAdapter = new MultiTypeAdapter();
    private MultiTypeAdapter matchEventAdapter = new MultiTypeAdapter();

    private Items matchStageItems = new Items();
    private Items matchEventItems = new Items();

    private long matchId;
    /**
     * Zero-based index of the shown period tab, or -1 before the first successful load; tab i
     * matches section i + 1 in addTextLive.
     */
    private int selectedIndex = -1;

    private BBSocketReceiver broadcastReceiver;

    private BBTextLive bbTextLive;

    private BBDTMain matchInfo;

    private TextLiveViewBinder textLiveViewBinder;

    /**
     * True while the event list is being dragged or is settling, so that live inserts do not jump
     * the list back to the top under the user.
     */
    private boolean mIsScrolling = false;

    /**
     * Without match details, onLazyLoad also requests them, and the team logos are filled in once
     * they arrive.
     */
    public static Fragment newInstance(long matchId) {
        Fragment fragment = new TextLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_MATCH_ID, matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstance(BBDTMain matchInfo, long matchId) {
        Fragment fragment = new TextLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MATCH_TYPE, matchInfo);
        bundle.putLong(EXTRA_MATCH_ID, matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, matchId stays 0 and matchInfo stays null.
        if (getArguments() != null) {
            matchInfo = getArguments().getParcelable(EXTRA_MATCH_TYPE);
            matchId = getArguments().getLong(EXTRA_MATCH_ID);
        }
    }

    /**
     * The match details request and the text feed request run in parallel, so their callbacks can
     * come back in either order.
     */
    @Override
    protected void onLazyLoad() {
        if (matchInfo == null) {
            requestMatchDetail();
        }
        requestTextLive();
    }

    //请求文字直播数据
    private void requestTextLive() {
        Api.requestBasketTextLive(matchId, new RequestCallback<BBTextLive>() {
            @Override
            public void onSucceed(BBTextLive data) {
                // The bound views are cleared when the view is destroyed, so a late response must
                // not touch mStateLayout or the adapters.
                if (isViewDestroyed)
                    return;

                if (data != null && data.getData() != null) {
                    bbTextLive = data;
                    // Caps the tabs at five. For example, sectionNum 6 (four quarters plus two
                    // overtimes) gives five tabs, and the fifth one covers both overtime lists;
                    // sectionNum 3 gives three tabs.
                    int maxTimes = Math.min(5, data.getData().getSectionNum()); //节数（加时也算一节）

                    //默认选择最后一个阶段
                    if (maxTimes == 0) {
                        showEmpty();
                    } else {
                        // The tabs are cleared before they are rebuilt because this callback runs
                        // again on reloads started by addTextLive, and the tabs would otherwise be
                        // doubled.
                        matchStageItems.clear();
                        for (int i = 0; i < maxTimes; i++) {
                            BBTextLiveBtn textLiveBtn = new BBTextLiveBtn();
                            if (i == 0) {
                                textLiveBtn.setCompNum("第一节");
                            } else if (i == 1) {
                                textLiveBtn.setCompNum("第二节");
                            } else if (i == 2) {
                                textLiveBtn.setCompNum("第三节");
                            } else if (i == 3) {
                                textLiveBtn.setCompNum("第四节");
                            } else {
                                textLiveBtn.setCompNum("加时赛");
                            }

                            // Picks the last button only on the first load, and marks the
                            // selected stage again on every rebuild.
                            if (selectedIndex == -1 && i == maxTimes - 1) {
                                selectedIndex = i;
                            }
                            // On a reload, the tab the user already chose stays marked instead of
                            // jumping to the last period.
                            textLiveBtn.setSelected(i == selectedIndex);
                            matchStageItems.add(textLiveBtn);
                        }

                        matchStageAdapter.notifyDataSetChanged();
                        // The event list must be filled before showContent so the content state
                        // does not appear empty.
                        showSelectedStageInfo();
                        mStateLayout.showContent();
                    }
                } else {
                    showEmpty();
                }

            }

            @Override
            public void onFailed(int erroCode, String msg) {
                if (isViewDestroyed)
                    return;

                showEmpty();
            }

            @Override
            public void onError() {
                if (isViewDestroyed)
                    return;

                showEmpty();
            }
        });
    }

    /**
     * If no feed has loaded yet, shows loading and asks again; otherwise replaces the event list
     * with the chosen period's entries.
     */
    private void showSelectedStageInfo() {
        if (bbTextLive == null) {
            mStateLayout.showLoading(R.id.recycler_match_stage);
            requestTextLive();
        } else {
            matchEventItems.clear();
            // Indexes 0 to 3 map to the four quarter lists; any other index, in practice 4, shows
            // ot1 followed by ot2.
            switch (selectedIndex) {
                case 0:
                    matchEventItems.addAll(bbTextLive.getData().getSt1());//第一节
                    break;
                case 1:
                    matchEventItems.addAll(bbTextLive.getData().getSt2());//第二节
                    break;
                case 2:
                    matchEventItems.addAll(bbTextLive.getData().getSt3());//第三节
                    break;
                case 3:
                    matchEventItems.addAll(bbTextLive.getData().getSt4());//第四节
                    break;
                default:
                    matchEventItems.addAll(bbTextLive.getData().getOt1());//加时赛
                    matchEventItems.addAll(bbTextLive.getData().getOt2());
                    break;
            }
            matchEventAdapter.notifyDataSetChanged();
        }
    }

    private void showEmpty() {
        mStateLayout.showEmpty(null, "当前赛事暂无文字直播数据");
    }

    //请求篮球比赛基本信息（主要是球队信息）
    private void requestMatchDetail() {
        // The match details are stored before the destroyed-view check, so a view created later
        // still gets the logos through initEventRecyclerView.
        Api.requestMatchDetail(2, matchId, new FastJsonResultParse<>(BBDTMain.class), new RequestCallback<BBDTMain>() {
            @Override
            public void onSucceed(BBDTMain data) {
                if (data != null && data.getData() != null)
                    matchInfo = data;
                if (isViewDestroyed)
                    return;

                if (data != null && data.getData() != null) {
                    // Updates the binder made in initViews, passing away then home, the same order
                    // as its constructor.
                    textLiveViewBinder.setLogo(data.getData().getAway().getLogo(), data.getData().getHome().getLogo());
                }
            }

            // Failures are ignored; the logos just stay as they were set at binder creation.
            @Override
            public void onError() {

            }

            @Override
            public void onFailed(int erroCode, String msg) {

            }
        });
    }

    @Override
    protected void initViews() {
        initStageRecyclerView();

        initEventRecyclerView();

        recyclerMatchEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ViseLog.i("滑动的状态：newState = " + newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling both count as
                // scrolling.
                if (newState == 0) {//newState为0是停止滚动状态
                    mIsScrolling = false;
                } else {
                    mIsScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initEventRecyclerView() {
        LayoutUtil.setLinearLayoutVertical(recyclerMatchEvent);
        matchEventAdapter.setItems(matchEventItems);

        // Uses matchInfo if it was passed in or has already arrived; otherwise requestMatchDetail
        // fills the logos in later through setLogo.
        textLiveViewBinder = new TextLiveViewBinder(matchInfo == null ? "" : matchInfo.getData().getAway().getLogo(), matchInfo == null ? "" : matchInfo.getData().getHome().getLogo());
        matchEventAdapter.register(BBTextLive.DataBean.TextLiveBean.class, textLiveViewBinder);
        recyclerMatchEvent.setAdapter(matchEventAdapter);
    }

    private void initStageRecyclerView() {
        LayoutUtil.setLinearLayoutHorizontal(recyclerMatchStage);
        matchStageAdapter.setItems(matchStageItems);
        MatchStageViewBinder matchStageViewBinder = new MatchStageViewBinder();
        // Clears the old tab's highlight with a partial update payload, then points selectedIndex
        // at the tapped position and refills the events.
        matchStageViewBinder.setOnItemClickListener((position, item) -> {
            BBTextLiveBtn btn = (BBTextLiveBtn) matchStageItems.get(selectedIndex);
            btn.setSelected(false);
            matchStageAdapter.notifyItemChanged(selectedIndex, "refresh_select");

            selectedIndex = position;
            showSelectedStageInfo();
        });
        matchStageAdapter.register(BBTextLiveBtn.class, matchStageViewBinder);
        recyclerMatchStage.setAdapter(matchStageAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so socket updates are only handled while the
        // fragment is in the foreground.
        registerBroadcast();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (broadcastReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    protected void onSecondResume() {
    }

    private void registerBroadcast() {
        if (getActivity() != null) {
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction("android.receiver.action.SOCKET_MSG_BB");
            // The receiver is created once and registered again on each resume.
            if (broadcastReceiver == null) {
                broadcastReceiver = new BBSocketReceiver();
                broadcastReceiver.setMessage(this);
            }
            getActivity().registerReceiver(broadcastReceiver, mFilter);
        }
    }

    @Override
    public void onReceive(String msg) {
        try {
            // Heartbeat messages, raw or already wrapped in log text, are dropped before any
            // parsing.
            if ("1".equals(msg) || "0".equals(msg) || "BB WebSocket 收到心跳包响应：1".equals(msg) || "WebSocket 向后端发送心跳包 0".equals(msg)) {//is a heartbeat
                return;
            }
            if (isViewDestroyed) return;
            socketRefresh(JSON.parseObject(msg, BBSocketEvent.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void socketRefresh(BBSocketEvent basketEvent) {
        // The data field is itself a JSON string and is parsed a second time; events for other
        // matches are ignored.
        BBEvent bbEvent = JSON.parseObject(basketEvent.getData(), BBEvent.class);
        if (bbEvent.getId() != matchId)
            return;
        switch (bbEvent.getType()) {
            case 6: //文字直播赛况推送
                ViseLog.d("篮球比分详情——文字直播: 推送事件 = " + bbEvent.getText());
                addTextLive(bbEvent.getText());
                break;
        }
    }

    /**
     * dataStr is a JSON object keyed by section numbers as strings, with arrays of caret-separated
     * strings as values. Index 1 is the clock time, index 2 the side of the event, index 4 the
     * score as away-home, and index 5 the description. For example, a score field of 45-50 gives
     * away 45 and home 50.
     */
    private void addTextLive(String dataStr) {
        Map<String, Object> map = JSON.parseObject(dataStr, Map.class);
        Iterator<String> iterator = map.keySet().iterator();  //返回此映射中包含的键的 set 视图。
        while (iterator.hasNext()) {
            String key = iterator.next();
            int section = Integer.parseInt(key);
            // A section higher than the known count, other than 6, means a new period has started,
            // so the whole feed is reloaded to rebuild the tabs instead of inserting the entry.
            if (section > bbTextLive.getData().getSectionNum() && section != 6) {
                requestTextLive();
                continue;
            }
            JSONArray jsonArray = (JSONArray) map.get(key);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    String[] str = jsonArray.get(i).toString().split("\\^");
                    BBTextLive.DataBean.TextLiveBean textLiveBean = new BBTextLive.DataBean.TextLiveBean();
                    textLiveBean.setSection(section);
                    textLiveBean.setTime(str[1]);
                    textLiveBean.setEventParty(Integer.parseInt(str[2]));
                    textLiveBean.setAwayScore(Integer.parseInt(str[4].split("-")[0]));
                    textLiveBean.setHomeScore(Integer.parseInt(str[4].split("-")[1]));
                    textLiveBean.setDescription(str[5]);

                    // Newest entries go first in each period list; sections 5 and 6 both go into
                    // ot1.
                    if (section == 1) {
                        bbTextLive.getData().getSt1().add(0, textLiveBean);
                    } else if (section == 2) {
                        bbTextLive.getData().getSt2().add(0, textLiveBean);
                    } else if (section == 3) {
                        bbTextLive.getData().getSt3().add(0, textLiveBean);
                    } else if (section == 4) {
                        bbTextLive.getData().getSt4().add(0, textLiveBean);
                    } else if (section == 5 || section == 6) {
                        bbTextLive.getData().getOt1().add(0, textLiveBean);
                    }

                    // Entries for a tab that is not shown are kept only in bbTextLive. Section 6
                    // is also shown when the overtime tab, index 4, is selected, because 4 + 2 =
                    // 6. Section 5 matches tab 4 directly, since 4 + 1 = 5.
                    if (selectedIndex + 1 != section) {//若需要写死逻辑，首先判断两个section是有关系的，创建一个if 使section == 6 if(selectedIndex +1(或者其他) == 需要的section）同时==6
                        if (section == 6) {
                            if (selectedIndex + 2 == section) {
                                scrollToTop();

                                final BBTextLive.DataBean.TextLiveBean finalTextLiveBean = textLiveBean;
                                recyclerMatchStage.postDelayed(() -> {
                                    matchEventItems.add(0, finalTextLiveBean);
                                    matchEventAdapter.notifyItemInserted(0);
                                    scrollToTop();//需要添加到最后
                                }, 200);
                            }
                        }
                        continue;
                    }

                    // Jumps to the top first, and then again after the insert, so the new row is
                    // seen unless the user is scrolling.
                    scrollToTop();

                    final BBTextLive.DataBean.TextLiveBean finalTextLiveBean = textLiveBean;
                    // The item is added to the visible list after 200 ms, posted through the stage
                    // list's view; the insert is reported as one item at position 0.
                    recyclerMatchStage.postDelayed(() -> {
                        matchEventItems.add(0, finalTextLiveBean);
                        matchEventAdapter.notifyItemInserted(0);
                        scrollToTop();//需要添加到最后
                    }, 200);
                }
            }
        }
    }

    /**
     * Does nothing while the user is dragging or the list is settling.
     */
    private void scrollToTop() {
        if (!mIsScrolling) {
            recyclerMatchEvent.scrollToPosition(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_live;
    }

}
