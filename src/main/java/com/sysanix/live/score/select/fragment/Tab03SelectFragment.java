/*
 * Shows a selectable competition list like Tab02SelectFragment but passes 2 wherever that one
 * passes 1, for fetching, building the list and confirming. Each time the fragment becomes visible
 * it shows a loading indicator and fetches. A successful response is kept in compRes, and a
 * UI-thread runnable then builds adapterList, attaches a fresh adapter, updates the hidden-count
 * label, wires item, bulk and confirm handlers, and picks between the list and the noData view.
 * Item states live in adapterList; the two flags only mirror which bulk icon is lit.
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

public class Tab03SelectFragment extends BaseMainFragment {

    private ImageView select_all, select_reverse;
    private TextView hide_nums;
    //全选
    private boolean state_select_all;
    //反选
    private boolean state_select_reverse;

    private SelectOtherAdapter adapter_information;
    /**
     * The list the adapter was built over; toggles and bulk changes modify it in place before
     * notifyDataSetChanged, and confirm saves it.
     */
    private List<CompSelect> adapterList;
    private CompRes compRes;

    private LinearLayout layout_all, layout_reverse;
    /**
     * True when initDatas finds the list null, empty or holding a SELECT_FALSE entry; decides
     * whether select-all starts lit.
     */
    private boolean hasUnSelect;

    private RecyclerView recycler_imformation;

    private View v;

    public static Tab03SelectFragment getInstance(String title) {
        return new Tab03SelectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same select_tab02 layout as the other tab, so every view id used here comes
        // from that layout, and the root is kept in v for later lookups.
        v = inflater.inflate(R.layout.select_tab02, null);
        select_all = (ImageView) v.findViewById(R.id.select_all);
        select_reverse = (ImageView) v.findViewById(R.id.select_reverse);
        hide_nums = (TextView) v.findViewById(R.id.hide_nums);
        layout_all = (LinearLayout) v.findViewById(R.id.layout_all);
        layout_reverse = (LinearLayout) v.findViewById(R.id.layout_reverse);
        return v;
    }

    /**
     * Runs on the UI thread: with no response or an empty list, noData is shown and the list
     * hidden if it was ever looked up; otherwise the reverse.
     */
    private void setListviewVisibility() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (compRes == null || adapterList == null || adapterList.size() == 0) {
                    v.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    // the list view is only looked up once data has arrived
                    if (recycler_imformation != null) {
                        recycler_imformation.setVisibility(View.GONE);
                    }
                } else {
                    // Reached only with a non-empty adapterList, which initDatas builds after
                    // recycler_imformation is assigned.
                    recycler_imformation.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.noData).setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //显示数据加载默认
        showLoading(getActivity());
        //获取全部列表
        getCompList();
    }

    private void getCompList() {
        // The 2 matches the value passed to change2AdapterList and updateCurrentOptions in this
        // class.
        new SelectService().getAllCometition(2, new SelectService.CompCallback() {
            @Override
            public void result(CompRes compRes) {
                //关闭加载
                dismissLoading();
                // A null response keeps any earlier compRes and adapterList, so a list loaded
                // before stays visible after the failure toast.
                if (compRes != null) {
                    Tab03SelectFragment.this.compRes = compRes;
                    initImformationView();
                } else {
                    toast("请求失败");
                    setListviewVisibility();
                }
            }
        });
    }

    private void initImformationView() {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Looked up here rather than in onCreateView; the adapter must be built before
                // count and the listeners, which use adapterList and adapter_information.
                recycler_imformation = (RecyclerView) v.findViewById(R.id.recycler);
                LayoutUtil.setGridLayoutVertical(recycler_imformation);
                //初始化adapter
                initImformationAdapter();
                //计数
                count();
                //适配器点击监听
                initImformationItemClickListener();
                // Must follow initImformationAdapter because it reads hasUnSelect, set while
                // initDatas builds the list.
                initSelectView();
                setListviewVisibility();
            }
        });
    }

    private void initSelectView() {
        //初始化全选
        if (hasUnSelect) {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            state_select_all = false;
        } else {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
            state_select_all = true;
        }
        //初始化反选
        state_select_reverse = false;

        //全选队列
        layout_all.setOnClickListener(v -> {
            // First click with the flag off applies SELECT_All with SELECT_TRUE and clears the
            // reverse flag; a second applies SELECT_FALSE and leaves reverse as it was.
            if (!state_select_all) {
                //改选全选
                setSelectState(Const.SELECT_All, Const.SELECT_TRUE);
                state_select_all = true;
                state_select_reverse = false;
                //图标变化
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            } else {
                //改选为全部取消
                setSelectState(Const.SELECT_All, Const.SELECT_FALSE);
                state_select_all = false;
                //图标变化
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            }

        });
        //反选队列
        layout_reverse.setOnClickListener(v -> {
            // Reverse on sends SELECT_REVERSE with SELECT_FALSE and turns select-all off; reverse
            // off sends SELECT_TRUE and changes only its own icon.
            if (!state_select_reverse) {
                //改选反选
                setSelectState(Const.SELECT_REVERSE, Const.SELECT_FALSE);
                state_select_reverse = true;
                state_select_all = false;
                //图标变化
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            } else {
                //改选为取消
                setSelectState(Const.SELECT_REVERSE, Const.SELECT_TRUE);
                state_select_reverse = false;
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            }
        });
    }

    /**
     * The label is recounted after SelectService has changed adapterList and before the redraw, so
     * both show the new states.
     */
    private void setSelectState(String type, String state) {
        SelectService.setSelectAdapterState(type, state, this.adapterList);
        count();
        adapter_information.notifyDataSetChanged();
    }

    private List<CompSelect> initDatas() {
        // Example: states FALSE, TRUE make the loop set hasUnSelect at the first item and stop;
        // all-TRUE leaves it false.
        hasUnSelect = false;
        try {
            adapterList = SelectService.change2AdapterList(compRes, 2);
            //判断是否全部选择
            if (adapterList == null || adapterList.size() == 0) {
                hasUnSelect = true;
            }
            for (CompSelect item : adapterList) {
                if (item.getState().equals(Const.SELECT_FALSE)) {
                    hasUnSelect = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapterList;
    }

    //初始化资讯adapter
    private void initImformationAdapter() {
        adapter_information = new SelectOtherAdapter(getActivity(), this.initDatas());
        recycler_imformation.setAdapter(adapter_information);
    }

    //点击资讯adapter响应事件
    private void initImformationItemClickListener() {
        v.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current adapterList after updateCurrentOptions(2), then returns
                // through the host, which must be a SelectMainActivity.
                SelectService.updateCurrentOptions(2);
                SelectService.saveHideCompList(adapterList);
                ((SelectMainActivity) getActivity()).back();
            }
        });

        // A manual toggle dims both bulk icons and clears both flags; the entry flips from
        // SELECT_TRUE to SELECT_FALSE, or from any other state to SELECT_TRUE.
        OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //图标变化
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                state_select_all = false;
                state_select_reverse = false;
                if (adapterList.get(position).getState().equals(Const.SELECT_TRUE)) {

                    adapterList.get(position).setState(Const.SELECT_FALSE);
                } else {

                    adapterList.get(position).setState(Const.SELECT_TRUE);
                }
                //计数
                count();
                adapter_information.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(int position) {
                Toast.makeText(getActivity(), position + "被长按", Toast.LENGTH_SHORT).show();
            }
        };
        adapter_information.setOnRecyclerViewItemClickListener(mOnRecyclerViewItemClickListener);
    }
    /**
     * Sets the label from SelectService.count(adapterList); unlike the other tab, exceptions here
     * are not caught.
     */
    private void count() {
        //统计隐藏的比赛数目
        hide_nums.setText("隐藏了" + SelectService.count(adapterList) + "场比赛");
    }
}
