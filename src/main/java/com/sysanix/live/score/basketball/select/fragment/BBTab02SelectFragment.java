/*
 * Shows the basketball competition filter for category 1 as a vertical grid in a RecyclerView,
 * with the same select-all and reverse buttons, hidden-count text and confirm action as the
 * category-0 tab. onCreateView only binds the fixed controls. Each time the tab becomes visible,
 * onSupportVisible shows loading and requests data, and the callback builds the list, adapter,
 * count and listeners on the UI thread. adapterList is shared by the bulk buttons, item taps,
 * count and confirm, which all read or change it in place.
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

public class BBTab02SelectFragment extends BaseMainFragment{

    private CompRes compRes;
    private List<BBCompSelect> adapterList;
    /**
     * True when the loaded list is null, empty or holds any SELECT_FALSE entry; it sets the
     * starting select-all icon.
     */
    private boolean hasUnSelect;

    LinearLayout layout_all, layout_reverse;
    private TextView hide_nums;
    private ImageView select_all, select_reverse;

    /**
     * Toggle flags for the bulk buttons; any item tap resets both.
     */
    private boolean state_select_all;
    private boolean state_select_reverse;

    private RecyclerView recycler_imformation;
    private BBSelectOtherAdapter adapter_information;
    private View rootView;

    /**
     * The argument is ignored.
     */
    public static BBTab02SelectFragment getInstance(String arg) {
        return new BBTab02SelectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No data is requested here; loading starts in onSupportVisible.
        rootView = inflater.inflate(R.layout.select_tab02, null);
        select_all = (ImageView) rootView.findViewById(R.id.select_all);
        select_reverse = (ImageView) rootView.findViewById(R.id.select_reverse);
        hide_nums = (TextView) rootView.findViewById(R.id.hide_nums);
        layout_all = (LinearLayout) rootView.findViewById(R.id.layout_all);
        layout_reverse = (LinearLayout) rootView.findViewById(R.id.layout_reverse);
        return rootView;
    }

    private void setListviewVisibility() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // The list shows only when a response arrived and produced a non-empty
                // adapterList; otherwise noData is shown.
                if (compRes != null && adapterList != null && adapterList.size() != 0) {
                    recycler_imformation.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.noData).setVisibility(View.GONE);
                } else {
                    rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    // the list view is only looked up once data has arrived
                    if (recycler_imformation != null) {
                        recycler_imformation.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility, so returning to this tab issues a new request and rebuilds
        // adapterList and the adapter from the new response.
        showLoading(getActivity());
        getCompList();
    }

    private void getCompList() {
        try {
            // Category 1 is requested. The loading indicator is hidden first in both outcomes; a
            // null response shows a failure toast and the no-data view.
            new BBSelectService().getAllCometition(1, (compRes -> {
                dismissLoading();
                if (compRes != null) {
                    this.compRes = compRes;
                    initImformationView();
                } else {
                    toast("请求失败");
                    setListviewVisibility();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initImformationView() {
        // Skips setup if the fragment lost its activity before the response arrived.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Order matters: the RecyclerView is found and given its layout before the adapter
                // is set, initImformationAdapter fills adapterList and hasUnSelect for count and
                // initSelectView, and visibility is decided last.
                recycler_imformation = (RecyclerView) rootView.findViewById(R.id.recycler);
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
        // For example, states [TRUE, FALSE] give hasUnSelect true, so select-all starts unselected
        // and its first tap applies SELECT_TRUE to all.
        if (hasUnSelect) {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            state_select_all = false;
        } else {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
            state_select_all = true;
        }
        state_select_reverse = false;

        // Alternates between passing SELECT_All with SELECT_TRUE, which also turns reverse off,
        // and passing SELECT_All with SELECT_FALSE.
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

        // The first tap passes SELECT_REVERSE with SELECT_FALSE and clears select-all; the next
        // tap passes SELECT_REVERSE with SELECT_TRUE.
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

    private void setSelectState(String type, String state) {
        // The service changes adapterList in place, then the count and the redraw follow so both
        // match.
        BBSelectService.setSelectAdapterState(type, state, adapterList);
        count();
        adapter_information.notifyDataSetChanged();
    }

    private List<BBCompSelect> initDatas() {
        hasUnSelect = false;
        try {

            adapterList = BBSelectService.change2AdapterList(compRes, 1);
            // A null or empty list counts as having an unselected entry; a null list is returned
            // as null.
            if (adapterList == null || adapterList.size() == 0) {
                hasUnSelect = true;
            }
            // Stops at the first SELECT_FALSE entry.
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
        List<BBCompSelect> listsub = initDatas();
        // The adapter receives the same list object that adapterList refers to, which taps and
        // bulk actions change in place.
        adapter_information = new BBSelectOtherAdapter(getActivity(), listsub);
        recycler_imformation.setAdapter(adapter_information);
    }

    private void initImformationItemClickListener() {
        rootView.findViewById(R.id.confirm).setOnClickListener(view -> {
            // Records category 1, passes adapterList to saveHideCompList, then leaves via the
            // host, which must be a BBSelectMainActivity for the cast.
            BBSelectService.updateCurrentOptions(1);
            BBSelectService.saveHideCompList(adapterList);
            ((BBSelectMainActivity) getActivity()).back();
        });

        OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                state_select_all = false;
                state_select_reverse = false;

                // The position indexes adapterList directly; SELECT_TRUE becomes SELECT_FALSE and
                // any other value becomes SELECT_TRUE. Both bulk flags and icons are cleared
                // first.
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
                // A long press only shows a toast with the position.
                Toast.makeText(getActivity(), position + "被长按", Toast.LENGTH_SHORT).show();
            }
        };
        adapter_information.setOnRecyclerViewItemClickListener(onRecyclerViewItemClickListener);
    }

    private void count() {
        // Any exception is printed and the previous count text stays.
        try {
            int count = BBSelectService.count(adapterList);
            hide_nums.setText("隐藏了" + count + "场比赛");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
