/*
 * Shows a grid of basketball competitions for the third filter tab, lets the user toggle each one,
 * and saves the choice on confirm. Each time the tab becomes visible, getCompList fetches the
 * competitions for option 2. On success, initImformationView runs on the UI thread: it builds
 * adapterList from the response, binds the adapter, then wires the bulk buttons and item clicks.
 * adapterList is shared by the adapter, every click handler, count and the confirm save, so every
 * edit lands in the list that gets saved. A failed fetch shows the no-data view instead.
 */
package com.sysanix.live.score.basketball.select.fragment;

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
import com.sysanix.live.score.basketball.select.main.BBSelectMainActivity;
import com.sysanix.live.score.basketball.service.BBSelectService;
import com.sysanix.live.score.select.adapter.BBSelectOtherAdapter;
import com.sysanix.live.score.select.entity.BBCompSelect;
import com.sysanix.live.score.select.entity.CompRes;
import com.sysanix.live.score.select.utils.LayoutUtil;

import java.util.List;

public class BBTab03SelectFragment extends BaseMainFragment {
    private RecyclerView recycler_imformation;
    private View rootView;
    /**
     * Rows shown in the grid. They are replaced on each successful fetch and changed in place by
     * the click handlers, so the adapter must be notified after every change.
     */
    private List<BBCompSelect> adapterList;
    /**
     * Last successful response. It stays null until a fetch succeeds, and setListviewVisibility
     * treats null as no data.
     */
    private CompRes compRes;
    private ImageView select_all, select_reverse;
    private boolean
            state_select_all, //全选状态 false 未选中，true 选中
            state_select_reverse,//反选状态 false 未选中，true 选中
            hasUnSelect; //是否有未选中的赛事
    private TextView hide_nums;
    private LinearLayout layout_all,layout_reverse;
    private BBSelectOtherAdapter adapter_information;
    public static BBTab03SelectFragment getInstance(String title) {
        return new BBTab03SelectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.select_tab02, null);
        select_all = rootView.findViewById(R.id.select_all);
        select_reverse = rootView.findViewById(R.id.select_reverse);
        hide_nums = rootView.findViewById(R.id.hide_nums);
        layout_all = rootView.findViewById(R.id.layout_all);
        layout_reverse = rootView.findViewById(R.id.layout_reverse);
        return rootView;
    }

    /**
     * Shows the list only when a response exists and adapterList has at least one row, and
     * otherwise shows the noData view. It runs on the UI thread and does nothing once the fragment
     * has no activity.
     */
    private void setListviewVisibility() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (compRes == null || adapterList == null || adapterList.size() == 0) {
                rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                // 请求失败时列表可能尚未初始化
                if (recycler_imformation != null) {
                    recycler_imformation.setVisibility(View.GONE);
                }
            } else {
                recycler_imformation.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.noData).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        // The fetch runs on every return to visibility, so adapterList, the adapter and all
        // listeners are rebuilt from the new response each time.
        super.onSupportVisible();

        showLoading(getActivity());
        getCompList();
    }

    private void getCompList() {
        // The loading dialog opened in onSupportVisible is dismissed first, whatever the outcome.
        // A null response counts as failure and leaves the previous compRes in place.
        new BBSelectService().getAllCometition(2, compRes -> {
            dismissLoading();
            if (compRes != null) {
                this.compRes = compRes;
                initImformationView();
            } else {
                toast("请求失败");
                setListviewVisibility();
            }
        });
    }

    private void initImformationView() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The recycler is looked up here rather than in onCreateView, so it stays null
                // until the first successful fetch.
                recycler_imformation = rootView.findViewById(R.id.recycler);
                LayoutUtil.setGridLayoutVertical(recycler_imformation);
                // Order matters here: the adapter step creates adapterList and sets hasUnSelect,
                // and count, the click wiring and initSelectView all read them afterwards.
                initImformationAdapter();
                count();
                initImformationItemClickListener();
                initSelectView();
                setListviewVisibility();
            }
        });
    }

    /**
     * Sets the select-all icon from hasUnSelect, then installs the two bulk toggles. Select-all
     * passes (SELECT_All, SELECT_TRUE) when off and clears reverse mode, and passes SELECT_FALSE
     * when on. Reverse alternates, e.g. off → click → (SELECT_REVERSE, SELECT_FALSE) with its icon
     * on and select-all off → click → (SELECT_REVERSE, SELECT_TRUE) with its icon off.
     */
    private void initSelectView() {

        if (hasUnSelect) {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            state_select_all = false;

        } else {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
            state_select_all = true;
        }

        // Reverse mode always starts off after a rebuild.
        state_select_reverse = false;
        layout_all.setOnClickListener(view -> {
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

    /**
     * Applies a bulk change to adapterList through BBSelectService, then refreshes the hidden
     * count and redraws every row.
     */
    private void setSelectState(String type, String state) {
        BBSelectService.setSelectAdapterState(type, state, adapterList);
        count();
        adapter_information.notifyDataSetChanged();
    }

    /**
     * Rebuilds adapterList from compRes and sets hasUnSelect if any row is SELECT_FALSE. An empty
     * or null result also sets it, so select-all starts unchecked. Exceptions are printed, and
     * whatever adapterList then holds is returned.
     */
    private List<BBCompSelect> initDatas() {
        hasUnSelect = false;
        try {
            adapterList = BBSelectService.change2AdapterList(compRes, 2);
            if (adapterList == null || adapterList.size() == 0) {
                hasUnSelect = true;
            }
            // Stops at the first unselected row, since one is enough to set the flag.
            for (BBCompSelect adapter : adapterList) {
                if (adapter.getState().equals(Const.SELECT_FALSE)) {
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
        adapter_information = new BBSelectOtherAdapter(getActivity(), initDatas());
        recycler_imformation.setAdapter(adapter_information);
    }

    private void initImformationItemClickListener() {
        // Confirm records option 2, the same number this tab passes when loading. It then saves
        // adapterList as the hide list and asks the host BBSelectMainActivity to finish.
        rootView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BBSelectService.updateCurrentOptions(2);
                BBSelectService.saveHideCompList(adapterList);
                ((BBSelectMainActivity) getActivity()).back();
            }
        });
        OnRecyclerViewItemClickListener listener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A single toggle leaves the list mixed, so both bulk modes and icons are cleared.
                // The next select-all click therefore applies SELECT_TRUE.
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                state_select_all = false;
                state_select_reverse = false;
                // Flips the row between SELECT_TRUE and SELECT_FALSE; any other value becomes
                // SELECT_TRUE.
                if (adapterList.get(position).getState().equals(Const.SELECT_TRUE)) {
                    adapterList.get(position).setState(Const.SELECT_FALSE);
                } else {
                    adapterList.get(position).setState(Const.SELECT_TRUE);
                }
                count();
                adapter_information.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(int position) {
                Toast.makeText(getActivity(), position + "被长按", Toast.LENGTH_SHORT).show();
            }
        };
        adapter_information.setOnRecyclerViewItemClickListener(listener);
    }


    /**
     * Writes the hidden-match count from BBSelectService.count into the label. It is called after
     * every change to adapterList.
     */
    private void count() {
        hide_nums.setText("隐藏了" + BBSelectService.count(adapterList) + "场比赛");
    }

}
