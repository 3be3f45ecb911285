/*
 * Shows a match's live text commentary for one section at a time, with a row of section buttons
 * above it. Each time the fragment becomes visible it fetches the full feed over HTTP and
 * registers for socket messages, and it unregisters when hidden. The HTTP result fills bbTextLive,
 * builds list_btn with the latest section selected, and copies that section's entries into list.
 * Socket events for this match are parsed and prepended to the stored section lists, and also to
 * list when the shown section matches. CUR_POSITION is shared by the button clicks, the initial
 * build and the live updates.
 */
package com.sysanix.live.score.basketball.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.basketball.detail.adapter.TextLiveBtnViewBinder;
import com.sysanix.live.score.basketball.detail.adapter.TextLiveViewBinder;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.basketball.detail.entity.BBTextLive;
import com.sysanix.live.score.basketball.detail.entity.BBTextLiveBtn;
import com.sysanix.live.score.basketball.imdl.entity.BBEvent;
import com.sysanix.live.score.basketball.imdl.entity.BBSocketEvent;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.socket.util.BBSocketReceiver;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class BBTextLiveFragment extends BaseMainFragment implements TextLiveBtnViewBinder.TextListBtnInterface, BBSocketReceiver.Message{

    private BBTextLive bbTextLive;
    private RecyclerView recycler_view,recycler_view_btn;
    private MultiTypeAdapter adapter,adapter_btn;
    private List<BBTextLive.DataBean.TextLiveBean> list = new ArrayList<>();
    private List<BBTextLiveBtn> list_btn = new ArrayList<>();

    private String compId;
    private View rootView;
    private BBDTMain dtMain;

    /**
     * The header data is stored as a JSON string in the arguments, and onCreate parses it back;
     * initView dereferences it for the team logos, so the arguments must be set.
     */
    public static BBTextLiveFragment getInstance(BBDTMain dtMain,String compId){
        BBTextLiveFragment newInstance = new BBTextLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", compId);
        bundle.putString("EXTRA_DTMain", JSON.toJSONString(dtMain));
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            dtMain = JSON.parseObject(getArguments().getString("EXTRA_DTMain"), BBDTMain.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater .inflate(R.layout.fr_text_live_bb, null);
        ((TextView) rootView.findViewById(R.id.text)).setText("当前赛事暂无文字直播数据");
        initView();
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refetches the whole feed on every visible event, not only the first, so returning to the
        // tab reloads it.
        init();
        initBroadcast_BB(this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        deleteBroadcast_BB();
    }

    private void initView(){
        recycler_view = rootView.findViewById(R.id.recycler_view);
        recycler_view_btn = rootView.findViewById(R.id.recycler_view_btn);
        LayoutUtil.setLinearLayoutVertical(recycler_view);
        LayoutUtil.setLinearLayoutHorizontal(recycler_view_btn);
        adapter_btn = new MultiTypeAdapter();
        adapter_btn.register(BBTextLiveBtn.class, new TextLiveBtnViewBinder(this));
        recycler_view_btn.setAdapter(adapter_btn);
        adapter_btn.setItems(list_btn);
        adapter_btn.notifyDataSetChanged();

        adapter = new MultiTypeAdapter();
        // Both adapters are bound to the same list instances kept in fields, so later changes to
        // list and list_btn only need a notify call to show.
        adapter.register(BBTextLive.DataBean.TextLiveBean.class, new TextLiveViewBinder(dtMain.getData().getAway().getLogo(),dtMain.getData().getHome().getLogo()));
        recycler_view.setAdapter(adapter);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ViseLog.i("滑动的状态：newState = "+newState);
                // Any non-idle state, dragging or settling, counts as scrolling; scrollToTop reads
                // this flag so a user scroll is not interrupted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mIsScrolling = false;
                }else {
                    mIsScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    private void init(){
        // The match id is appended as a path segment; the response string goes to initResult.
        new HttpUtils().get(HttpConst.ADDRESS_LIVE_TEXT_BB + "/" + compId, new HashMap(), this::initResult);
    }

    private void initResult(String result){
        // Drops the response if the fragment is no longer attached. A parse failure is printed and
        // leaves the earlier data in place.
        if (getActivity()==null)return;
        try {
            bbTextLive = JSON.parseObject(result,BBTextLive.class);
            setBtnList();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setBtnList(){
        list_btn.clear();
        // Builds one button per section. Indices 0 to 4 each get a fixed label, and the last index
        // is selected and becomes CUR_POSITION. At index 5 no button is added; instead button 4 is
        // selected and the loop stops. Example: with sectionNum 4 there are four buttons, index 3
        // is selected and setAdapter(3) shows st4. With sectionNum 6 there are five buttons, index
        // 4 is selected and setAdapter(5) shows the overtime lists.
        for (int i=0;i<bbTextLive.getData().getSectionNum();i++){
            BBTextLiveBtn btn = new BBTextLiveBtn();

            if (i==0){
                btn.setCompNum( "第一节");
            }else if (i==1){
                btn.setCompNum( "第二节");
            }else if (i==2){
                btn.setCompNum( "第三节");
            }else if (i==3){
                btn.setCompNum( "第四节");
            }else if (i==4){
                btn.setCompNum( "加时赛");
            }else if (i==5){
                list_btn.get(4).setSelected(true);
                CUR_POSITION = 4;
                break;
            }

            if (i == bbTextLive.getData().getSectionNum() -1){
                btn.setSelected(true);
                CUR_POSITION = i;
            }else {
                btn.setSelected(false);
            }
            list_btn.add(btn);
        }
        if (getActivity()!=null)
            getActivity().runOnUiThread(() -> adapter_btn.notifyDataSetChanged());

        // When sectionNum is 0 there are no buttons, and setAdapter(-1) matches no branch, so the
        // no-data view is shown.
        setAdapter(bbTextLive.getData().getSectionNum() -1);
    }

    /**
     * type is a zero-based section index. Indices 0 to 3 map to st1 to st4, while 4 and 5 both
     * show ot1 followed by ot2; any other value leaves the list empty.
     */
    private void setAdapter(int type){
        dismissLoading();
        if (getActivity()==null)return;
        getActivity().runOnUiThread(() -> {
            try {
                list.clear();
                if (type==0){
                    list.addAll(bbTextLive.getData().getSt1());
                }else if (type==1){
                    list.addAll(bbTextLive.getData().getSt2());
                }else if (type==2){
                    list.addAll(bbTextLive.getData().getSt3());
                }else if (type==3){
                    list.addAll(bbTextLive.getData().getSt4());
                }else if (type==4 || type==5){
                    list.addAll(bbTextLive.getData().getOt1());
                    list.addAll(bbTextLive.getData().getOt2());
                }
                adapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
            setNoData();
        });
    }

    private void setNoData(){
        // The button row is hidden along with the list, so a section with no entries hides the
        // section buttons too.
        if (list.size() == 0){
            rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            recycler_view_btn.setVisibility(View.GONE);
        }else {
            rootView.findViewById(R.id.noData).setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            recycler_view_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * CUR_POSITION is the index of the selected button in list_btn, and it is also the type passed
     * to setAdapter.
     */
    private int CUR_POSITION = 0;private int POSITION_UNSELECTED = 100;
    /**
     * Clears the old selection and sets the new one, refreshing only those two rows, then reloads
     * the list for the chosen section.
     */
    @Override
    public void onBtnClick(int position) {
        list_btn.get(CUR_POSITION).setSelected(false);
        adapter_btn.notifyItemChanged(CUR_POSITION);
        CUR_POSITION = position;
        list_btn.get(position).setSelected(true);
        adapter_btn.notifyItemChanged(CUR_POSITION);
        setAdapter(position);
    }



    private void addTextLive(String str){
        // Keys are section numbers as strings, starting at 1, and each value is an array of
        // '^'-separated records.
        Map<String,JSONArray> map = JSON.parseObject(str, Map.class);
        for (String key:map.keySet()){
            int type = Integer.parseInt(key);
            // Sections up to sectionNum, and 6, are merged in place. Any other key means a section
            // the current data lacks, so the whole feed is fetched again.
            if (type <= bbTextLive.getData().getSectionNum() || type == 6) {
                JSONArray jsonArray = map.get(key);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Fields 1, 2, 4 and 5 are used. Example: "a^05:12^1^b^20-18^c" gives time
                        // "05:12", eventParty 1, away score 20, home score 18 and description "c".
                        String[] strings = jsonArray.get(i).toString().split("\\^");
                        BBTextLive.DataBean.TextLiveBean bean = new BBTextLive.DataBean.TextLiveBean();
                        bean.setSection(type);
                        bean.setTime(strings[1]);
                        bean.setEventParty(Integer.parseInt(strings[2]));
                        bean.setAwayScore(Integer.parseInt(strings[4].split("-")[0]));
                        bean.setHomeScore(Integer.parseInt(strings[4].split("-")[1]));
                        bean.setDescription(strings[5]);

                        // Prepended so the newest record comes first. Sections 5 and 6 both go
                        // into ot1.
                        if (type == 1){
                            bbTextLive.getData().getSt1().add(0,bean);
                        }else if (type == 2){
                            bbTextLive.getData().getSt2().add(0,bean);
                        }else if (type == 3){
                            bbTextLive.getData().getSt3().add(0,bean);
                        }else if (type == 4){
                            bbTextLive.getData().getSt4().add(0,bean);
                        }else if (type == 5 || type == 6){
                            bbTextLive.getData().getOt1().add(0,bean);
                        }

                        // Button indices start at 0 and section numbers at 1, so CUR_POSITION 2
                        // matches type 3. Type 6 matches only when CUR_POSITION is 4, the overtime
                        // button.
                        if (CUR_POSITION +1 == type || (type==6 && CUR_POSITION+2==type)){
                            scrollToTop();
                            // list was filled with addAll, so it is a separate list from the
                            // section lists above and needs its own insert, made on the UI thread.
                            recycler_view.postDelayed(() -> {
                                list.add(0,bean);
                                adapter.notifyItemInserted(0);
                                scrollToTop();
                            },200);
                        }
                    }
                    // Posted with the same delay so it runs after the inserts above, on the UI thread.
                    recycler_view.postDelayed(this::setNoData, 200);
                }
            }else {
                init();
                ViseLog.d("新增节数： "+str);
            }
        }
    }

    private boolean mIsScrolling = false;
    /**
     * Runs both before and after the delayed insert, and does nothing while the user is scrolling.
     */
    private void scrollToTop(){
        if (!mIsScrolling){
            recycler_view.scrollToPosition(0);
        }
    }

    private void socketRefresh(BBSocketEvent event) {
        BBEvent bbEvent = JSON.parseObject(event.getData(), BBEvent.class);
        // Only events for this match with type 6 carry commentary. A non-numeric compId throws
        // here, and onReceive catches it.
        if (bbEvent.getId() == Integer.parseInt(compId) && bbEvent.getType() == 6){
            ViseLog.d("篮球比分详情——文字直播: 推送事件 = "+bbEvent.getText());
            addTextLive(bbEvent.getText());
        }
    }


    @Override
    public void onReceive(String message) {
        try {
            // Heartbeat and acknowledgement strings are ignored; any other message is parsed as a
            // socket event, and failures are printed.
            if ("1".equals(message) || "0".equals(message) ||
                    "BB WebSocket 收到心跳包响应：1".equals(message) ||
                    "WebSocket 向后端发送心跳包 0".equals(message)) {
                return;
            }
            BBSocketEvent socketEvent = JSON.parseObject(message, BBSocketEvent.class);
            socketRefresh(socketEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
