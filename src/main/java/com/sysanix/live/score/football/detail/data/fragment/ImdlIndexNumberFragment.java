/*
 * Shows two live lists of index rows for one competition, one fed by the Asia part of the response
 * and one by the Ou part, for a data source the user picks and that is kept in shared preferences.
 * Each time the fragment becomes visible, getData loads the full lists and initResult fills both
 * adapters on the UI thread. startTimer then polls a refresh endpoint every three seconds, unless
 * the last row's status is one that gets no timer. Each poll may append a row or update the last
 * row in place and colour its changed values, and the timer stops when the fragment is hidden.
 * Tapping a row opens a detail screen for the chosen list and source.
 */
package com.sysanix.live.score.football.detail.data.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.dialog.IndexNumCompanyPopup;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.football.detail.data.adapter.LiveImdlIndexNumberTotalViewBinder;
import com.sysanix.live.score.football.detail.data.adapter.LiveImdlIndexNumberViewBinder;
import com.sysanix.live.score.football.detail.data.entity.LiveImdlRes;
import com.sysanix.live.score.football.detail.data.entity.RefreshImdlIndex;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.indexnumber.fragment.LiveDetailMainActivity;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.AppUtil;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Implements both binders' click callbacks, so rows in either list route to toDetail.
 */
public class ImdlIndexNumberFragment extends BaseMainFragment implements LiveImdlIndexNumberViewBinder.OnViewBinderInterface, LiveImdlIndexNumberTotalViewBinder.OnViewBinderInterface {

    /**
     * Root view from onCreateView; every findViewById here searches inside it, so none of those
     * calls may run before it is inflated.
     */
    private View v;
    private RecyclerView recycler_view_rangQiu;
    private RecyclerView recycler_view_bigSmall;
    private MultiTypeAdapter multiTypeAdapter;
    private MultiTypeAdapter multiTypeAdapter_bigSmall;
    private TextView company;
    private RelativeLayout indexNumCompany;
    /**
     * Reused buffer that getLocationOnScreen fills with the company button's x and y.
     */
    int[] location = new int[2];
    /**
     * Preference key that stores the chosen index into the two arrays below.
     */
    private String KEY_ITEM = "IndexNumCompany_SelectedItem";
    /**
     * Labels and company ids are parallel arrays indexed by position_item, so both must keep the
     * same length and order; for example, index 1 shows the second label and sends companyId 3.
     */
    private String[] item_array_display = {
            "2号数据",
            "默认数据",
    };

    private int[] item_companyId = {
            2,
            3
    };
    /**
     * Only 0 or 1 are valid indexes; initView replaces this value with the stored one.
     */
    private int position_item = 0;
    /**
     * Collapse flags toggled by the two title rows.
     */
    private boolean isHide_rangQiu = false;
    private boolean isHide_bigSmall = false;
    /**
     * Both lists are the same objects the adapters display, so refreshes mutate them in place and
     * then only notify the adapters.
     */
    private List<LiveImdlRes.ZhiBean> rangQiuList = new ArrayList<>();//让球指数列表
    private List<LiveImdlRes.ZhiBean> bigSmallList = new ArrayList<>();//大小指数列表


    /**
     * Set only from the arguments in onCreate; toDetail reads the team names from it.
     */
    private DTMain dtMain;
    private String compId;

    /**
     * Both are recreated by startTimer and nulled by stopTimer, because a cancelled Timer cannot
     * schedule again.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * The values are kept in arguments, with the match as JSON, so they survive when the system
     * recreates the fragment.
     */
    public static ImdlIndexNumberFragment getInstance(DTMain dtMain, String compId) {
        Bundle args = new Bundle();
        ImdlIndexNumberFragment fragment = new ImdlIndexNumberFragment();
        args.putString("dtMain", JSON.toJSONString(dtMain));
        args.putString("compId", compId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores what getInstance stored; with no arguments both fields stay null.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dtMain = JSON.parseObject(getArguments().getString("dtMain"), DTMain.class);
            compId = getArguments().getString("compId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, sets the placeholder text and hides the top-level empty view.
        // initView must run before initListener because the listeners use the views it looks up.
        v = inflater.inflate(R.layout.fr_imdl_index_number, null);
        ((TextView)v.findViewById(R.id.text)).setText("暂无数据");
        v.findViewById(R.id.noData).setVisibility(View.GONE);
        initView();
        initListener();
        return v;
    }

    @Override
    public void onSupportVisible() {
        // Runs on every return to view: it re-enables the row clicks blocked by the last tap and
        // reloads both lists, which also restarts polling.
        super.onSupportVisible();
        itemClickable = true;
        getData();
    }

    @Override
    public void onSupportInvisible() {
        // Stops polling while the fragment is hidden, so no refresh requests run in the
        // background.
        super.onSupportInvisible();
        stopTimer();
    }

    private void initView(){
        // Looks up the views, gives both lists a vertical layout and shows the label of the stored
        // source.
        company = v.findViewById(R.id.company);
        recycler_view_bigSmall = v.findViewById(R.id.recycler_view_bigSmall);
        indexNumCompany = v.findViewById(R.id.indexNumCompany);
        recycler_view_rangQiu = v.findViewById(R.id.recycler_view_rangQiu);
        LayoutUtil.setLinearLayoutVertical(recycler_view_rangQiu);
        LayoutUtil.setLinearLayoutVertical(recycler_view_bigSmall);
        //恢复上次选择的数据源
        position_item = SharedPreferencesUtil.getInstance(getActivity()).getInt(KEY_ITEM,1);
        company.setText(item_array_display[position_item]);
    }

    private void initListener(){
        // Each title row toggles its list between shown and gone; only the first one also updates
        // the separator line.
        indexNumCompany.setOnClickListener(v -> showItemMenu(v));

        v.findViewById(R.id.titleLayout_rangQiu).setOnClickListener(v -> {
            if(isHide_rangQiu){
                recycler_view_rangQiu.setVisibility(View.VISIBLE);
                isHide_rangQiu = false;
                setLineSpace(R.id.lineSpace_rangQiu,R.id.rangQiu,false);
            }else{
                recycler_view_rangQiu.setVisibility(View.GONE);
                isHide_rangQiu = true;
                setLineSpace(R.id.lineSpace_rangQiu,R.id.rangQiu,true);
            }
        });

        v.findViewById(R.id.titleLayout_bigSmall).setOnClickListener(v -> {
            if(isHide_bigSmall){
                recycler_view_bigSmall.setVisibility(View.VISIBLE);
                isHide_bigSmall = false;
                setJianTou(R.id.bigSmall,false);

            }else{
                recycler_view_bigSmall.setVisibility(View.GONE);
                isHide_bigSmall = true;
                setJianTou(R.id.bigSmall,true);
            }
        });
    }

    //显示行间距，各合盘之间分隔的
    private void setLineSpace(int lineSpace,int jianTouId,boolean gone){
        // Shows the separator only when the first list is being collapsed while its empty
        // placeholder is gone: collapsing a list that has rows shows it, and expanding hides it.
        // The arrow is flipped afterwards in either case.
        if(gone && v.findViewById(R.id.noData_rangQiu).getVisibility()==View.GONE){
            v.findViewById(lineSpace).setVisibility(View.VISIBLE);
        }else{
            v.findViewById(lineSpace).setVisibility(View.GONE);
        }
        setJianTou(jianTouId,gone);
    }

    //修改箭头方向
    private void setJianTou(int id, boolean gone){
        // Picks the arrow for the collapsed or expanded state and places it at the right of the
        // title text.
        Drawable mDrawable;
        if(gone){
            mDrawable = getResources().getDrawable(R.drawable.my_arrow_an);
        }else{
            mDrawable = getResources().getDrawable(R.drawable.my_arrow_collection);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the arrow would have zero size.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        ((TextView)v.findViewById(id)).setCompoundDrawables(null,null, mDrawable,null);
    }


    //选择数据
    private void showItemMenu(View v){
        // Opens the source picker from the tapped button, dims the window and disables the button
        // until the popup reports a choice or a cancel, both of which undo those two steps. The
        // button's screen y sets the popup's vertical offset.
        v.getLocationOnScreen(location);
        IndexNumCompanyPopup popup = new IndexNumCompanyPopup(getActivity(),position_item);
        popup.setOnClickListener(new IndexNumCompanyPopup.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                position_item = position;
                // The choice is saved before reloading, so the next initView restores it.
                SharedPreferencesUtil.getInstance(getActivity()).putInt(KEY_ITEM,position);
                company.setText(item_array_display[position]);
                // Reloads with the new companyId; startTimer then replaces any timer that is still
                // running.
                getData();
                backgroundAlpha(1f);
                indexNumCompany.setEnabled(true);
                popup.dismiss();
            }
            @Override
            public void onCancel() {
                backgroundAlpha(1f);
                indexNumCompany.setEnabled(true);
                popup.dismiss();
            }
        });
        popup.showAsDropDown(v, AppUtil.getScreenWidth(getActivity()), AppUtil.getScreenHeight(getActivity()) - location[1]);
        indexNumCompany.setEnabled(false);
        backgroundAlpha(0.7f);
    }

    public void backgroundAlpha(float f) {
        // Sets the alpha of the whole window: 0.7 dims the screen behind the popup and 1 restores
        // it. This needs an attached activity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void refreshData(){
        // One poll: fetches the latest Asia and Ou values for the current source and merges them
        // into the last rows on the UI thread. The status of the last row of the first list drives
        // the rules for both lists. If that list is empty, the get throws and the catch drops this
        // poll.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", item_companyId[position_item]);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.get(HttpConst.ADDRESS_LIVE_IMDL_REFRESH + "/" + compId, params, result -> {
            // The fragment may have been detached while the request ran.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
            try {
                RefreshImdlIndex refreshImdlIndex = JSON.parseObject(result, RefreshImdlIndex.class);
                int status_now = rangQiuList.get(rangQiuList.size() - 1).getStatus();
                if (refreshImdlIndex.getData() != null) {
                    refreshRangQiu(status_now, refreshImdlIndex);
                    refreshBigSmall(status_now, refreshImdlIndex);
                }else{
                    ViseLog.i("即时指数刷新数据为空");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            });
        });
    }

    private void refreshRangQiu(int status_now,RefreshImdlIndex refreshImdlIndex){
        // Merges one Asia update into the first list. A status change always appends a row. With
        // status 1, a matching time equal to the literal in the condition recolours the last row,
        // and a new time appends. With statuses 2, 3, 4, 5 or 7, a changed score appends and an
        // equal score recolours. All other cases leave the rows as they are. For example, a last
        // score of "0-0" and a new one of "1-0" appends a row.
        LiveImdlRes.ZhiBean rangQiu_old = rangQiuList.get(rangQiuList.size() - 1);
        RefreshImdlIndex.DataBean.AsiaBean rangQiu_new = refreshImdlIndex.getData().getAsia();
        if (rangQiu_old.getStatus() != rangQiu_new.getStatus()) {//状态改变
            add2List_rangQiu(rangQiu_new);
        } else {
            if (status_now == 1) {
                if (rangQiu_new.getTime().equals("早") && rangQiu_new.getTime().equals(rangQiu_old.getTime())) {
                    checkColor_rangQiu(rangQiu_old, rangQiu_new);
                } else if (!rangQiu_new.getTime().equals(rangQiu_old.getTime())) {
                    add2List_rangQiu(rangQiu_new);
                }
            } else if (status_now == 2 || status_now == 3 || status_now == 4 || status_now == 5 || status_now == 7) {
                if (!rangQiu_old.getScore().equals(rangQiu_new.getScore())) {
                    add2List_rangQiu(rangQiu_new);
                } else {
                    checkColor_rangQiu(rangQiu_old, rangQiu_new);
                }
            }
        }

        if (getActivity() == null) {
            return;
        }
        // The adapter is only told on the UI thread.
        getActivity().runOnUiThread(() -> multiTypeAdapter.notifyDataSetChanged());
    }

    private void add2List_rangQiu(RefreshImdlIndex.DataBean.AsiaBean rangQiu_new){
        // Builds a new last row from the update, filling both value sets with the update's end
        // values so the row starts out unchanged; its colours are not set here.
        ViseLog.i("新增指数到最后一条： rangQiu_new = " + rangQiu_new.toString());
        LiveImdlRes.ZhiBean zhiBean = new LiveImdlRes.ZhiBean();
        zhiBean.setTime(rangQiu_new.getTime());
        zhiBean.setScore(rangQiu_new.getScore());
        zhiBean.setStatus(rangQiu_new.getStatus());
        zhiBean.setLeft(rangQiu_new.getEndLeft());
        zhiBean.setMiddle(rangQiu_new.getEndMiddle());
        zhiBean.setRight(rangQiu_new.getEndRight());
        zhiBean.setEndLeft(rangQiu_new.getEndLeft());
        zhiBean.setEndMiddle(rangQiu_new.getEndMiddle());
        zhiBean.setEndRight(rangQiu_new.getEndRight());
        rangQiuList.add(zhiBean);
    }

    private void refreshBigSmall(int status_now,RefreshImdlIndex refreshImdlIndex){
        // Applies the same rules as refreshRangQiu to the Ou update and the second list, still
        // keyed by the first list's status.
        LiveImdlRes.ZhiBean bigSmall_old = bigSmallList.get(bigSmallList.size() - 1);
        RefreshImdlIndex.DataBean.OuBean bigSmall_new = refreshImdlIndex.getData().getOu();
        if (bigSmall_old.getStatus() != bigSmall_new.getStatus()) {//状态改变
            add2List_bigSmall(bigSmall_new);
        } else {
            if (status_now == 1) {
                if (bigSmall_new.getTime().equals("早") && bigSmall_new.getTime().equals(bigSmall_old.getTime())) {
                    checkColor_bigSmall(bigSmall_old, bigSmall_new);
                } else if (!bigSmall_new.getTime().equals(bigSmall_old.getTime())) {
                    add2List_bigSmall(bigSmall_new);
                }
            } else if (status_now == 2 || status_now == 3 || status_now == 4 || status_now == 5 || status_now == 7) {
                if (!bigSmall_old.getScore().equals(bigSmall_new.getScore())) {
                    add2List_bigSmall(bigSmall_new);
                } else {
                    checkColor_bigSmall(bigSmall_old, bigSmall_new);
                }
            }
        }

        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> multiTypeAdapter_bigSmall.notifyDataSetChanged());
    }

    private void add2List_bigSmall(RefreshImdlIndex.DataBean.OuBean bigSmall_new){
        // Mirror of add2List_rangQiu for the second list.
        ViseLog.i("新增指数到最后一条： bigSmall_new = " + bigSmall_new.toString());
        LiveImdlRes.ZhiBean zhiBean = new LiveImdlRes.ZhiBean();
        zhiBean.setTime(bigSmall_new.getTime());
        zhiBean.setScore(bigSmall_new.getScore());
        zhiBean.setStatus(bigSmall_new.getStatus());
        zhiBean.setLeft(bigSmall_new.getEndLeft());
        zhiBean.setMiddle(bigSmall_new.getEndMiddle());
        zhiBean.setRight(bigSmall_new.getEndRight());
        zhiBean.setEndLeft(bigSmall_new.getEndLeft());
        zhiBean.setEndMiddle(bigSmall_new.getEndMiddle());
        zhiBean.setEndRight(bigSmall_new.getEndRight());
        bigSmallList.add(zhiBean);
    }


    private void checkColor_rangQiu(LiveImdlRes.ZhiBean rangQiu_old, RefreshImdlIndex.DataBean.AsiaBean rangQiu_new){
        // rangQiu_old is the list's last row itself. Its left and right end values are compared
        // with the update's: red_mile2 marks a rise, green_ml2 a fall and 0 no change, while the
        // middle value gets no colour. Because the end values are then overwritten, each colour
        // shows only the change since the previous poll: 0.90 to 0.95 turns red, and a following
        // 0.95 resets the colour to 0.
        if (rangQiu_new.getEndLeft() > rangQiu_old.getEndLeft()) {
            rangQiuList.get(rangQiuList.size() - 1).setLeftColor(R.color.red_mile2);
        } else if (rangQiu_new.getEndLeft() < rangQiu_old.getEndLeft()) {
            rangQiuList.get(rangQiuList.size() - 1).setLeftColor(R.color.green_ml2);
        } else {
            rangQiuList.get(rangQiuList.size() - 1).setLeftColor(0);
        }
        if (rangQiu_new.getEndRight() > rangQiu_old.getEndRight()) {
            rangQiuList.get(rangQiuList.size() - 1).setRightColor(R.color.red_mile2);
        } else if (rangQiu_new.getEndRight() < rangQiu_old.getEndRight()) {
            rangQiuList.get(rangQiuList.size() - 1).setRightColor(R.color.green_ml2);
        } else {
            rangQiuList.get(rangQiuList.size() - 1).setRightColor(0);
        }
        // The start values set when the row was appended are kept; only time, score and end values
        // are replaced.
        rangQiuList.get(rangQiuList.size() - 1).setTime(rangQiu_new.getTime());
        rangQiuList.get(rangQiuList.size() - 1).setScore(rangQiu_new.getScore());
        rangQiuList.get(rangQiuList.size() - 1).setEndLeft(rangQiu_new.getEndLeft());
        rangQiuList.get(rangQiuList.size() - 1).setEndMiddle(rangQiu_new.getEndMiddle());
        rangQiuList.get(rangQiuList.size() - 1).setEndRight(rangQiu_new.getEndRight());
    }

    private void checkColor_bigSmall(LiveImdlRes.ZhiBean bigSmall_old, RefreshImdlIndex.DataBean.OuBean bigSmall_new){
        // Mirror of checkColor_rangQiu for the second list, with the same colours and overwrite
        // rules.
        if (bigSmall_new.getEndLeft() > bigSmall_old.getEndLeft()) {
            bigSmallList.get(bigSmallList.size() - 1).setLeftColor(R.color.red_mile2);
        } else if (bigSmall_new.getEndLeft() < bigSmall_old.getEndLeft()) {
            bigSmallList.get(bigSmallList.size() - 1).setLeftColor(R.color.green_ml2);
        } else {
            bigSmallList.get(bigSmallList.size() - 1).setLeftColor(0);
        }

        if (bigSmall_new.getEndRight() > bigSmall_old.getEndRight()) {
            bigSmallList.get(bigSmallList.size() - 1).setRightColor(R.color.red_mile2);
        } else if (bigSmall_new.getEndRight() < bigSmall_old.getEndRight()) {
            bigSmallList.get(bigSmallList.size() - 1).setRightColor(R.color.green_ml2);
        } else {
            bigSmallList.get(bigSmallList.size() - 1).setRightColor(0);
        }

        bigSmallList.get(bigSmallList.size() - 1).setTime(bigSmall_new.getTime());
        bigSmallList.get(bigSmallList.size() - 1).setScore(bigSmall_new.getScore());
        bigSmallList.get(bigSmallList.size() - 1).setEndLeft(bigSmall_new.getEndLeft());
        bigSmallList.get(bigSmallList.size() - 1).setEndMiddle(bigSmall_new.getEndMiddle());
        bigSmallList.get(bigSmallList.size() - 1).setEndRight(bigSmall_new.getEndRight());
    }

    //开启定时器
    private void startTimer() {
        // The last row of the first list must exist, because its status decides whether polling
        // starts.
        if (rangQiuList.size() == 0) {
            return;
        }
        int statusCur = rangQiuList.get(rangQiuList.size() - 1).getStatus();
        // Statuses 0 and 8 to 13 return here without a timer.
        if (statusCur == 0
                || statusCur == 8
                || statusCur == 9
                || statusCur == 10
                || statusCur == 11
                || statusCur == 12
                || statusCur == 13
        ) {
            ViseLog.i("即时指数——完场状态——不启用定时器");
            return;
        }
        // Any earlier timer is cancelled first, so reloads such as a source change never leave two
        // polls running.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try{
                    ViseLog.i("定时器——即时指数——正在执行");
                    refreshData();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        // No delay and a 3000 ms period: the first poll runs at once, then one runs every three
        // seconds on the Timer's own thread.
        timer.schedule(timerTask, 0, 3000);
    }

    //停用定时器
    private void stopTimer() {
        // Can be called when nothing is running; both fields end up null, so startTimer builds
        // fresh ones.
        if (timer != null) {
            ViseLog.i("定时器——即时指数——取消执行");
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void getData() {
        // Requests the full lists for this competition and the chosen company id; the response
        // goes to initResult.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", item_companyId[position_item]);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.get(HttpConst.ADDRESS_LIVE_IMDL + "/" + compId, params, result -> initResult(result));
    }

    private void initResult(String result) {
        // Parses on the UI thread. A null Asia part shows both placeholders, and a missing data or
        // Ou part throws so the catch does the same. startTimer is called after the adapters are
        // set because runOnUiThread, when called on the UI thread, runs its work at once, so the
        // first list is already filled when startTimer reads it.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                LiveImdlRes imdlRes = JSON.parseObject(result, LiveImdlRes.class);
                if(imdlRes.getData().getAsia()!=null){
                    setRangqiuAdapter(imdlRes.getData().getAsia().getZhi());
                    setBigSmallAdapter(imdlRes.getData().getOu().getZhi());
                    startTimer();
                }else{
                    setNoData_Rangqiu(true);
                    setNoData_bigSmall(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_Rangqiu(true);
                setNoData_bigSmall(true);
            }
        });
    }

    private void setRangqiuAdapter(List<LiveImdlRes.ZhiBean> list) {
        // Copies the rows into the field list instead of showing the given list, so later
        // refreshes change what the adapter shows. The adapter and its click binder are created
        // once and reused on reloads; an empty list shows the placeholder.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                rangQiuList.clear();
                rangQiuList.addAll(list);
                // 首次使用时创建适配器
                if (multiTypeAdapter == null) {
                    multiTypeAdapter = new MultiTypeAdapter();
                    multiTypeAdapter.register(LiveImdlRes.ZhiBean.class, new LiveImdlIndexNumberViewBinder(this));
                    recycler_view_rangQiu.setAdapter(multiTypeAdapter);
                }
                multiTypeAdapter.setItems(rangQiuList);
                multiTypeAdapter.notifyDataSetChanged();
                if(rangQiuList.size() != 0){
                    setNoData_Rangqiu(false);
                }else{
                    setNoData_Rangqiu(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_Rangqiu(true);
            }
        });
    }

    private void setBigSmallAdapter(List<LiveImdlRes.ZhiBean> list){
        // Same as setRangqiuAdapter for the second list, with the binder that calls
        // onTotalItemClick.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                bigSmallList.clear();
                bigSmallList.addAll(list);
                // 首次使用时创建适配器
                if (multiTypeAdapter_bigSmall == null) {
                    multiTypeAdapter_bigSmall = new MultiTypeAdapter();
                    multiTypeAdapter_bigSmall.register(LiveImdlRes.ZhiBean.class, new LiveImdlIndexNumberTotalViewBinder(this));
                    recycler_view_bigSmall.setAdapter(multiTypeAdapter_bigSmall);
                }
                multiTypeAdapter_bigSmall.setItems(bigSmallList);
                multiTypeAdapter_bigSmall.notifyDataSetChanged();
                if(bigSmallList.size() != 0){
                    setNoData_bigSmall(false);
                }else{
                    setNoData_bigSmall(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_bigSmall(true);
            }
        });
    }

    private void setNoData_Rangqiu(boolean visible) {
        // true shows the placeholder and hides the first list; false does the reverse.
        if (visible) {
            v.findViewById(R.id.noData_rangQiu).setVisibility(View.VISIBLE);
            v.findViewById(R.id.recycler_view_rangQiu).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.noData_rangQiu).setVisibility(View.GONE);
            v.findViewById(R.id.recycler_view_rangQiu).setVisibility(View.VISIBLE);
        }
    }

    private void setNoData_bigSmall(boolean visible){
        // Same swap for the second list and its placeholder.
        if (visible) {
            v.findViewById(R.id.noData_bigSmall).setVisibility(View.VISIBLE);
            recycler_view_bigSmall.setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.noData_bigSmall).setVisibility(View.GONE);
            recycler_view_bigSmall.setVisibility(View.VISIBLE);
        }
    }


    private void toDetail(int position) {
        // Opens the detail screen at position 0 or 1 with the same company id as the lists and the
        // team names from dtMain, which must be set.
        Intent intent = new Intent(getActivity(), LiveDetailMainActivity.class);
        intent.putExtra("ballType", 1);
        intent.putExtra("position", position);
        intent.putExtra("compId", compId);
        intent.putExtra("homeName", dtMain.getData().getHomeName());
        intent.putExtra("awayName", dtMain.getData().getAwayName());
        intent.putExtra("companyId", item_companyId[position_item]);
        startActivity(intent);
    }

    /**
     * Cleared on a row tap, so quick repeated taps open only one screen; onSupportVisible sets it
     * again.
     */
    private boolean itemClickable = true;

    @Override
    public void onItemClick(LiveImdlRes.ZhiBean zhiBean) {
        if (itemClickable) {
            itemClickable = false;
            toDetail(0);
        }
    }

    @Override
    public void onTotalItemClick(LiveImdlRes.ZhiBean zhiBean) {//进入大小指数详情
        if (itemClickable) {
            itemClickable = false;
            toDetail(1);
        }
    }
}
