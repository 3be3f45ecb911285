/*
 * Shows a selectable grid of competitions for the value 3, lets the user toggle items one at a
 * time or with the select-all and reverse buttons, and saves the result on confirm.
 * onSupportVisible starts a fetch through SelectService, and its callback stores the CompRes.
 * initImformationView then builds the adapter list, wires the listeners and sets visibility, all
 * on the UI thread. adapterList is shared by the adapter, the click handlers, count and the
 * confirm action, so every state change is made on that list and followed by count and
 * notifyDataSetChanged. The two flags track which button icon is lit and are cleared whenever a
 * single item is toggled.
 */
package com.sysanix.live.score.select.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.score.select.adapter.SelectOtherAdapter;
import com.sysanix.live.score.select.entity.CompRes;
import com.sysanix.live.score.select.entity.CompSelect;
import com.sysanix.live.score.select.main.SelectMainActivity;
import com.sysanix.live.score.select.service.SelectService;
import com.sysanix.live.score.select.utils.LayoutUtil;

import java.util.List;

public class Tab04SelectFragment extends BaseMainFragment {

    private View v;// 布局
    private RecyclerView recycler_imformation;// 赛事列表
    private SelectOtherAdapter adapter_information;
    private TextView hide_nums;// 隐藏xx场比赛
    private LinearLayout layout_all;// 全选按钮
    private LinearLayout layout_reverse;// 反选按钮
    private ImageView select_all;
    private ImageView select_reverse;
    /**
     * Decides what the next tap on layout_all does: when true the tap sends SELECT_FALSE, and when
     * false it sends SELECT_TRUE.
     */
    private boolean state_select_all;// 是否全选
    private boolean state_select_reverse;// 是否反选
    /**
     * Set by initDatas. It is true when the list is null or empty or holds at least one item in
     * state SELECT_FALSE, and initSelectView reads it once to pick the starting select-all icon.
     */
    private boolean hasUnSelect;
    private List<CompSelect> adapterList;
    private CompRes compRes;
    /**
     * The title argument is not read; each call returns a new fragment with no arguments.
     */
    public static Tab04SelectFragment getInstance(String title) {
        return new Tab04SelectFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the header controls are looked up here; the RecyclerView is looked up later in
        // initImformationView, after data arrives.
        v = inflater.inflate(R.layout.select_tab02, null);
        select_all =  v.findViewById(R.id.select_all);
        select_reverse =  v.findViewById(R.id.select_reverse);
        hide_nums =  v.findViewById(R.id.hide_nums);
        layout_all =  v.findViewById(R.id.layout_all);
        layout_reverse =  v.findViewById(R.id.layout_reverse);
        return v;
    }
    //控制列表的显示隐藏
    private void setListviewVisibility(){
        // Posted to the UI thread because it is also called from the fetch callback. With no
        // CompRes or an empty list, noData is shown and the list is hidden; the null check covers
        // a failed first fetch, before the RecyclerView has been looked up.
        if(getActivity()!=null)
            getActivity().runOnUiThread(() -> {
                //判断compRes和adapterList是否为空来控制recyclerview显示与隐藏
                if (compRes==null||adapterList == null || adapterList.size() == 0) {
                    v.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    if (recycler_imformation != null)
                        recycler_imformation.setVisibility(View.GONE);
                } else {
                    recycler_imformation.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.noData).setVisibility(View.GONE);
                }
        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible, so the list is refetched and rebuilt on
        // every return to this tab; loading is dismissed in the callback on both outcomes.
        showLoading(getActivity());
        getCompList();
    }
    //获取数据
    private void getCompList() {
        // The value 3 is also passed to change2AdapterList and updateCurrentOptions, and all three
        // must stay in step for this tab.
        SelectService selectService = new SelectService();
        selectService.getAllCometition(3, new SelectService.CompCallback() {
            @Override
            public void result(CompRes rss) {
                dismissLoading();
                if(rss!=null){
                    compRes = rss;
                    initImformationView();
                }else {
                    // On a null result any earlier compRes is kept, so the visibility check still
                    // reflects the last successful load.
                    toast("请求失败");
                    setListviewVisibility();
                }
            }
        });
    }
    private void initImformationView() {
        if(getActivity()==null)return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Order matters: initImformationAdapter creates the adapter that count, the
                // listeners and initSelectView rely on, and its initDatas call sets the
                // hasUnSelect flag that initSelectView reads.
                recycler_imformation = v.findViewById(R.id.recycler);
                LayoutUtil.setGridLayoutVertical(recycler_imformation);
                initImformationAdapter();
                count();
                initImformationItemClickListener();
                initSelectView();
                setListviewVisibility();
            }
        });

    }
    private void initSelectView() {
        // Example: item states [TRUE, FALSE] give hasUnSelect true, so select-all starts unlit and
        // its first tap selects everything.
        if (!hasUnSelect) {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
            state_select_all = true;
        } else {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            state_select_all = false;
        }
        // The reverse button always starts unlit after a load, whatever it showed before.
        state_select_reverse = false;
        //全选按鈕
        layout_all.setOnClickListener(view -> {
            // An unlit tap sends SELECT_All with SELECT_TRUE and unlights reverse; a lit tap sends
            // SELECT_FALSE and leaves reverse as it is.
            if (!state_select_all) {
                setSelectState(Const.SELECT_All, Const.SELECT_TRUE);
                state_select_all = true;
                state_select_reverse = false;
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            } else {
                setSelectState(Const.SELECT_All, Const.SELECT_FALSE);
                state_select_all = false;
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            }
        });
        //反选按鈕
        layout_reverse.setOnClickListener(view -> {
            // The first tap sends SELECT_REVERSE with SELECT_FALSE and unlights select-all; the
            // next tap sends SELECT_REVERSE with SELECT_TRUE. SelectService.setSelectAdapterState
            // decides how the list changes.
            if (!state_select_reverse) {
                setSelectState(Const.SELECT_REVERSE, Const.SELECT_FALSE);
                state_select_reverse = true;
                state_select_all = false;
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            } else {
                setSelectState(Const.SELECT_REVERSE, Const.SELECT_TRUE);
                state_select_reverse = false;
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            }
        });
    }

    //设置选择类型--全选或者反选
    private void setSelectState(String selectType, String state) {
        // Changes item states in adapterList through SelectService, then refreshes the hidden
        // count and asks the adapter to redraw.
        SelectService.setSelectAdapterState(selectType, state, adapterList);
        count();
        adapter_information.notifyDataSetChanged();
    }


    //========================賽事界面的View========================
    private List<CompSelect> initDatas() {
        hasUnSelect = false;
        try {
            adapterList = SelectService.change2AdapterList(compRes, 3);
            if(adapterList==null||adapterList.size()==0)
                hasUnSelect = true;
            for(CompSelect comp:adapterList){
                if(comp.getState().equals(Const.SELECT_FALSE)){
                    hasUnSelect = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapterList;
    }

    private void initImformationAdapter() {
        // A new adapter is made on every load, so the listeners on the previous one are not
        // carried over; initImformationItemClickListener attaches them again.
        adapter_information = new SelectOtherAdapter(getActivity(), initDatas());
        recycler_imformation.setAdapter(adapter_information);
    }

    //監聽方法
    private void initImformationItemClickListener() {
        // The cast needs the host activity to be SelectMainActivity. The hide list is saved from
        // adapterList as it stands when confirm is tapped.
        v.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新当前的赛事选项
                SelectService.updateCurrentOptions(3);
                //储存隐藏的赛事为表
                SelectService.saveHideCompList(adapterList);
                //退出本页面
                ((SelectMainActivity)getActivity()).back();
            }
        });
        //Item點擊監聽
        OnRecyclerViewItemClickListener recyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any single toggle clears both bulk flags and unlights both icons, since the list
                // may no longer match either bulk state.
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                state_select_all = false;
                state_select_reverse = false;
                // Flips one item: SELECT_TRUE becomes SELECT_FALSE, and any other state becomes
                // SELECT_TRUE.
                if (adapterList.get(position).getState().equals(Const.SELECT_TRUE))
                    adapterList.get(position).setState(Const.SELECT_FALSE);
                else adapterList.get(position).setState(Const.SELECT_TRUE);
                count();
                adapter_information.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(int position) {
                // A long press only shows the position in a toast; the item state is left
                // unchanged.
                Toast.makeText(getActivity(), position + "被长按", Toast.LENGTH_SHORT).show();
            }
        };
        adapter_information.setOnRecyclerViewItemClickListener(recyclerViewItemClickListener);
    }

    private void count() {
        // The number comes from SelectService.count over the current list; if it returns 3, the
        // label reads 隐藏了3场比赛.
        hide_nums.setText("隐藏了" + SelectService.count(adapterList) + "场比赛");
    }

    //========================賽事界面的View========================
}
