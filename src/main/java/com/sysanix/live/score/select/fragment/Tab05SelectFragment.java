/*
 * Offers the same competition filter screen for the value 4: it fetches the list, shows it as a
 * toggleable grid with select-all and reverse buttons, and on confirm saves the choices and
 * leaves. The fetch callback stores the CompRes and calls initImformationView, which posts adapter
 * creation, count, listener wiring, button setup and visibility to the UI thread in that order.
 * adapterList is the single state holder that every handler edits before calling count and
 * notifyDataSetChanged. The flags state_select_all and state_select_reverse only record which bulk
 * button is lit.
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

public class Tab05SelectFragment extends BaseMainFragment {

    private View v;// 布局
    private RecyclerView recycler_imformation;// 赛事列表
    private SelectOtherAdapter adapter_information;
    private TextView hide_nums;// 隐藏xx场比赛
    private LinearLayout layout_all;// 全选按钮
    private LinearLayout layout_reverse;// 反选按钮
    private ImageView select_all;
    private ImageView select_reverse;
    /**
     * When true, the next select-all tap clears through SELECT_FALSE; when false, it sets through
     * SELECT_TRUE.
     */
    private boolean state_select_all;// 是否全选
    private boolean state_select_reverse;// 是否反选
    /**
     * Filled in by initDatas before initSelectView runs. It is true for a null or empty list, or
     * when any item is SELECT_FALSE.
     */
    private boolean hasUnSelect;
    private List<CompSelect> adapterList;
    private CompRes compRes;
    /**
     * Ignores title and returns a fresh instance with no arguments.
     */
    public static Tab05SelectFragment getInstance(String title) {
        return new Tab05SelectFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is not looked up here; initImformationView does that once data is
        // available.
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
        // Runs its checks on the UI thread. recycler_imformation can still be null if no fetch has
        // succeeded yet, hence the guard in the empty branch.
        if(getActivity()!=null)
            getActivity().runOnUiThread(() -> {
                if (compRes==null||adapterList == null || adapterList.size() == 0) {
                    v.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    if (recycler_imformation != null)
                        recycler_imformation.setVisibility(View.GONE);
                }else {
                    recycler_imformation.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.noData).setVisibility(View.GONE);
                }

        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each visible event triggers a fresh fetch, so the grid and listeners are rebuilt every
        // time.
        showLoading(getActivity());
        getCompList();
    }
    //获取数据
    private void getCompList() {
        SelectService selectService = new SelectService();
        // The value 4 must match the one given to change2AdapterList and updateCurrentOptions
        // below.
        selectService.getAllCometition(4, rss -> {
            // The try wraps the whole callback, so an exception raised while starting the UI setup
            // shows the failure toast instead of propagating. The work posted by runOnUiThread
            // runs later and is outside this try.
            try {
                dismissLoading();
                if(rss!=null){
                    compRes = rss;
                    initImformationView();
                }else {
                    toast("请求失败");
                    setListviewVisibility();
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast("请求失败");
            }
        });
    }
    private void initImformationView() {
        if(getActivity()==null)return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter must be built before count, the listeners and initSelectView,
                // because each of them uses adapter_information or adapterList.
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
        // Example: if change2AdapterList returns an empty list, hasUnSelect is true and select-all
        // starts unlit; if every item is SELECT_TRUE, it starts lit.
        if (hasUnSelect) {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            state_select_all = false;
        } else {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
            state_select_all = true;
        }
        // Reverse always begins unlit after each load.
        state_select_reverse = false;
        layout_all.setOnClickListener(view -> {
            // Lighting select-all sends SELECT_TRUE to every item and unlights reverse; turning it
            // off sends SELECT_FALSE.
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
        layout_reverse.setOnClickListener(view -> {
            // Alternates between sending SELECT_FALSE and SELECT_TRUE with SELECT_REVERSE; the
            // effect on each item comes from SelectService.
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

    private void setSelectState(String selectType, String state) {
        // Applies the bulk change to adapterList, then updates the hidden label and redraws.
        SelectService.setSelectAdapterState(selectType, state, adapterList);
        count();
        adapter_information.notifyDataSetChanged();
    }


    //========================賽事界面的View========================
    private List<CompSelect> initDatas() {
        // Reset first so that a stale true from an earlier load does not survive. The scan breaks
        // at the first SELECT_FALSE; exceptions are printed and the current adapterList is
        // returned.
        hasUnSelect = false;
        try {
            adapterList = SelectService.change2AdapterList(compRes, 4);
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
        // Each load creates a new adapter, and the item listener is attached to it in
        // initImformationItemClickListener.
        adapter_information = new SelectOtherAdapter(getActivity(), initDatas());
        recycler_imformation.setAdapter(adapter_information);
    }

    //監聽方法
    private void initImformationItemClickListener() {
        // Requires a SelectMainActivity host for the back call; the options are updated before the
        // hide list is saved.
        v.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新当前的赛事选项
                SelectService.updateCurrentOptions(4);
                //儲存隱藏的賽事為表
                SelectService.saveHideCompList(adapterList);
                //退出本頁面
                ((SelectMainActivity)getActivity()).back();
            }
        });
        OnRecyclerViewItemClickListener recyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A single tap cancels both bulk modes, because the list may now match neither.
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                state_select_all = false;
                state_select_reverse = false;
                // Toggles the tapped item between SELECT_TRUE and SELECT_FALSE; any state other
                // than SELECT_TRUE turns into SELECT_TRUE.
                if (adapterList.get(position).getState().equals(Const.SELECT_TRUE))
                    adapterList.get(position).setState(Const.SELECT_FALSE);
                else adapterList.get(position).setState(Const.SELECT_TRUE);
                count();
                adapter_information.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(int position) {
                // A long press just toasts the position and changes nothing.
                Toast.makeText(getActivity(), position + "被长按", Toast.LENGTH_SHORT).show();
            }
        };
        adapter_information.setOnRecyclerViewItemClickListener(recyclerViewItemClickListener);
    }

    private void count() {
        // Shows the count from SelectService.count; for example, 0 gives 隐藏了0场比赛.
        hide_nums.setText("隐藏了" + SelectService.count(adapterList) + "场比赛");
    }

    //========================賽事界面的View========================
}
