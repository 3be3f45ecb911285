/*
 * Loads a competition list each time the fragment becomes visible and shows it in a grid where the
 * user can toggle entries one at a time or with the select-all and reverse controls. A label shows
 * SelectService.count for the current list. The fetch callback stores the response in compRes,
 * then a UI-thread runnable builds adapterList, attaches a new adapter, wires the listeners and
 * switches between the list and the noData view. adapterList is shared by the adapter, every click
 * handler, the counter and the confirm button, which saves it. The two boolean flags only track
 * which bulk icon is lit.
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

public class Tab02SelectFragment extends BaseMainFragment {

    private ImageView select_all, select_reverse;
    private TextView hide_nums;
    //全选
    private boolean state_select_all;
    //反选
    private boolean state_select_reverse;

    /**
     * Built by initDatas and passed to the adapter, then changed in place by item clicks and
     * setSelectState, so a redraw only needs notifyDataSetChanged; confirm saves this same list.
     */
    private List<CompSelect> adapterList;
    private SelectOtherAdapter adapter_information;
    private CompRes compRes;
    LinearLayout layout_all, layout_reverse;
    /**
     * Set by initDatas: true when the built list is null, empty or holds any SELECT_FALSE item; it
     * picks the starting select-all icon.
     */
    private boolean hasUnSelect;

    private View v;
    private RecyclerView recycler_imformation;

    public static Tab02SelectFragment getInstance(String title) {
        return new Tab02SelectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in v because the fetch callback and the click handlers look up noData,
        // recycler and confirm inside it.
        v = inflater.inflate(R.layout.select_tab02, null);
        select_all = (ImageView) v.findViewById(R.id.select_all);
        select_reverse = (ImageView) v.findViewById(R.id.select_reverse);
        hide_nums = (TextView) v.findViewById(R.id.hide_nums);
        layout_all = (LinearLayout) v.findViewById(R.id.layout_all);
        layout_reverse = (LinearLayout) v.findViewById(R.id.layout_reverse);
        return v;
    }

    /**
     * Posts to the UI thread and shows noData when there is no response or the list is null or
     * empty; a failed first fetch, for example, leaves compRes null and shows noData while
     * recycler_imformation is still null.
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
                    // A non-empty adapterList can only come from initDatas, which runs after
                    // initImformationView has assigned recycler_imformation, so it is set here.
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
        try {
            // The 1 is the same value later given to change2AdapterList and updateCurrentOptions;
            // Tab03SelectFragment passes 2 in all three places.
            new SelectService().getAllCometition(1, new SelectService.CompCallback() {
                @Override
                public void result(CompRes compRes) {
                    //关闭加载
                    dismissLoading();
                    // Loading is dismissed whether or not data came back; on null the toast shows
                    // and the empty-state check uses whatever compRes and adapterList already
                    // hold.
                    if (compRes != null) {
                        Tab02SelectFragment.this.compRes = compRes;
                        initImformationView();
                    } else {
                        toast("请求失败");
                        setListviewVisibility();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initImformationView() {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list view is looked up again on every successful load. Order matters below:
                // the adapter and adapterList must exist before count and the listeners use them,
                // and initSelectView reads hasUnSelect, which initDatas sets.
                recycler_imformation = (RecyclerView) v.findViewById(R.id.recycler);
                LayoutUtil.setGridLayoutVertical(recycler_imformation);
                //初始化adapter
                initImformationAdapter();
                //计数
                count();
                //适配器点击监听
                initImformationItemClickListener();
                //初始化选择全选、反选
                initSelectView();
                //listview展示状态、数据为空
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
            // With the flag off, a click applies SELECT_All with SELECT_TRUE, lights select-all
            // and dims reverse; with it on, it applies SELECT_FALSE and only dims select-all.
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
            // Turning reverse on sends SELECT_REVERSE with SELECT_FALSE and forces select-all off;
            // turning it off sends SELECT_TRUE. After any click the two flags are never both true.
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

    private void setSelectState(String type, String state) {
        SelectService.setSelectAdapterState(type, state, this.adapterList);
        count();
        adapter_information.notifyDataSetChanged();
    }

    private List<CompSelect> initDatas() {
        // Reset first so an earlier load cannot carry over. For states TRUE, TRUE, FALSE the loop
        // stops at the third item and sets it true, so select-all starts dimmed; for TRUE, TRUE it
        // stays false and select-all starts lit.
        hasUnSelect = false;
        try {
            adapterList = SelectService.change2AdapterList(compRes, 1);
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
        // Confirm passes 1 to updateCurrentOptions, saves adapterList as it stands, then casts the
        // host to SelectMainActivity, so the fragment must live in that activity.
        v.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectService.updateCurrentOptions(1);
                SelectService.saveHideCompList(adapterList);
                ((SelectMainActivity) getActivity()).back();
            }
        });

        // A single-item click clears both bulk flags and icons, then flips that entry: SELECT_TRUE
        // becomes SELECT_FALSE and any other state becomes SELECT_TRUE.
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
     * Exceptions from SelectService.count are printed and leave the label as it was.
     */
    private void count() {
        try {
            //统计隐藏的比赛数目
            hide_nums.setText("隐藏了" + SelectService.count(adapterList) + "场比赛");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
