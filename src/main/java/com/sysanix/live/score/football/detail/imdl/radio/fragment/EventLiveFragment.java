/*
 * Shows the event and text live rows for one match in a RecyclerView and refreshes them every
 * minute while the fragment is visible. getInstance passes compId and DTMain (as JSON) through the
 * arguments, onCreate restores them, and initView binds a MultiTypeAdapter to the shared mainList.
 * onSupportVisible starts a Timer whose task calls init at once and then every 60 seconds. init
 * fetches through RadioService and, on the UI thread, replaces mainList with one EventLiveMainBean
 * and one TextLiveMainBean. The timer stops when the fragment becomes invisible or is destroyed.
 */
package com.sysanix.live.score.football.detail.imdl.radio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.football.detail.imdl.adapter.FBEventLiveViewBinder;
import com.sysanix.live.score.football.detail.imdl.adapter.FBTextLiveViewBinder;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.entity.EventLiveMainBean;
import com.sysanix.live.score.football.detail.imdl.entity.RadioDatailRes;
import com.sysanix.live.score.football.detail.imdl.entity.TextLiveMainBean;
import com.sysanix.live.score.football.detail.service.RadioService;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 文字直播
 */

public class EventLiveFragment extends BaseMainFragment {
    private String compId;
    private DTMain dtMain;

    private MultiTypeAdapter adapter;
    View v;
    /**
     * This is the same list object the adapter holds after initView; init changes it in place, and
     * notifyDataSetChanged makes the adapter show the change.
     */
    private List<Object> mainList;

    /**
     * Non-null only while a refresh schedule is running; stopTimer cancels it and clears this
     * field.
     */
    private Timer timer;

    public static EventLiveFragment getInstance(DTMain dtMain, String compId){
        EventLiveFragment fragment = new EventLiveFragment();
        Bundle b = new Bundle();
        b.putString("EXTRA_ID", compId);
        // DTMain travels as a JSON string so it fits in the Bundle; onCreate parses it back into a
        // DTMain.
        b.putString("EXTRA_DTMain", JSON.toJSONString(dtMain));
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            dtMain = JSON.parseObject(getArguments().getString("EXTRA_DTMain"), DTMain.class);
            // mainList is created only when arguments exist, so the fragment must be built through
            // getInstance before initView dereferences it.
            mainList = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fr_radio_main, null);
        initView();
        return v;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible, the refresh schedule restarts and fetches
        // immediately.
        showLayout();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops the schedule, so init is not called while the fragment is hidden.
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    private void initView(){
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        // Ten spans, and every branch of the lookup returns 10, so each item fills the full width
        // whatever its class.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 10);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mainList.get(position) instanceof EventLiveMainBean){
                    return 10;
                }else if (mainList.get(position) instanceof RadioDatailRes){
                    return 10;
                }else {
                    return 10;
                }
            }
        });
        adapter = new MultiTypeAdapter();
        // Only EventLiveMainBean and TextLiveMainBean are registered, which are the two types init
        // puts into mainList.
        adapter.register(EventLiveMainBean.class, new FBEventLiveViewBinder());
        adapter.register(TextLiveMainBean.class, new FBTextLiveViewBinder());
        recyclerView.setAdapter(adapter);
        adapter.setItems(mainList);
        adapter.notifyDataSetChanged();
    }

    private void showLayout() {
        try {
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定时器
     */
    private void startTimer() {
        // Cancels any earlier timer first, so repeated visibility callbacks leave at most one
        // schedule running.
        stopTimer();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    ViseLog.i("定时器——文字直播——正在执行");
                    init();
                } catch (Exception e) {
                    // Catching here keeps an exception from escaping run, which would end the
                    // Timer's thread and stop all later refreshes.
                    e.printStackTrace();
                }
            }
        };
        // schedule(task,delay,period)
        timer.schedule(timerTask, 0, 60 * 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            ViseLog.i("定时器——文字直播——取消执行");
            timer.cancel();
            timer = null;
        }
    }

    private void init() {
        RadioService service = new RadioService();
        service.getData(compId, response -> {
            // The response may arrive after the fragment has detached; with no activity there is
            // no UI thread to post to, so the result is dropped.
            if (getActivity() == null) {
                return;
            }
            // Parsing and the list update run on the UI thread, because the adapter and
            // RecyclerView may only be changed there.
            getActivity().runOnUiThread(() -> {
                try {
                    dismissLoading();
                    RadioDatailRes radioDatailRes = JSON.parseObject(response, RadioDatailRes.class);
                    EventLiveMainBean mainBean = new EventLiveMainBean();
                    mainBean.setCompId(compId);
                    mainBean.setDtMain(dtMain);
                    mainBean.setRadioDatailRes(radioDatailRes);

                    TextLiveMainBean liveMainBean = new TextLiveMainBean();
                    liveMainBean.setDtMain(dtMain);
                    // If getData() yields null, the exception is caught below before mainList is
                    // cleared, so the previous rows stay on screen.
                    liveMainBean.setLiveBeanList(radioDatailRes.getData().getTextLive());

                    // Clearing and then adding keeps mainList at exactly two rows on every
                    // refresh, the event row first and the text row second.
                    mainList.clear();
                    mainList.add(mainBean);
                    mainList.add(liveMainBean);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }
}
