/*
 * Shows a basketball competition filter for category 0 in an indexable three-column grid, where
 * the user marks entries and saves the result. onCreateView binds the fixed controls, shows a
 * loading indicator and requests competitions from BBSelectService. The callback stores the
 * CompRes and runs init, which on the UI thread looks up the list, builds the adapter from
 * initDatas, fills the hidden count, wires the listeners and sets the bulk-selection icons.
 * adapterList is the one shared list that the bulk buttons, item taps, count and confirm button
 * all read or change in place. setListviewVisibility picks between the list and the no-data view
 * after either outcome of the request.
 */
package com.sysanix.live.score.basketball.select.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.basketball.select.main.BBSelectMainActivity;
import com.sysanix.live.score.basketball.service.BBSelectService;
import com.sysanix.live.score.select.adapter.BBContactAdapter2;
import com.sysanix.live.score.select.adapter.CYBChangeCityGridViewAdapter;
import com.sysanix.live.score.select.entity.BBCompSelect;
import com.sysanix.live.score.select.entity.CompRes;
import com.sysanix.live.score.select.utils.QGridView;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class BBTab01SelectA2ZFragment extends BaseMainFragment {
    private Context context;

    View rootView;

    private IndexableLayout mIndexableLayout;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private BBContactAdapter2 mAdapter;
    private ImageView pic_contact_back;
    private Button confirm;

    private ImageView select_all;

    private ImageView select_reverse;

    /**
     * Twelve fixed city names; each header bind copies them into list and shows them in the
     * header's grid.
     */
    private String[] city = {"东莞", "深圳", "广州", "温州", "郑州", "金华", "佛山", "上海", "苏州", "杭州", "长沙", "中山"};
    /**
     * Rebuilt on every header bind; the grid's item-click toast reads from it by position, so it
     * reflects the latest bind.
     */
    private ArrayList<String> list;

    /**
     * True when the loaded list is null, empty or has at least one entry in SELECT_FALSE state;
     * initSelectView uses it to pick the starting select-all icon.
     */
    private boolean hasUnSelect;
    private CompRes compRes;
    private List<BBCompSelect> adapterList;
    private TextView hide_nums;
    private LinearLayout layout_all;
    private LinearLayout layout_reverse;
    /**
     * Toggle flags for the two bulk buttons; they decide which action the next tap applies, and
     * any single-item tap resets both to false.
     */
    private boolean state_select_all;
    private boolean state_select_reverse;


    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;

    /**
     * The title argument is not used; every call returns a new fragment with no arguments.
     */
    public static BBTab01SelectA2ZFragment getInstance(String title) {
        return new BBTab01SelectA2ZFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from a container are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.activity_pick_contact, null);
        context = getActivity();

        select_all = (ImageView) rootView.findViewById(R.id.select_all);
        select_reverse = (ImageView) rootView.findViewById(R.id.select_reverse);
        hide_nums = (TextView) rootView.findViewById(R.id.hide_nums);
        confirm = (Button) rootView.findViewById(R.id.confirm);
        layout_all = (LinearLayout) rootView.findViewById(R.id.layout_all);
        layout_reverse = (LinearLayout) rootView.findViewById(R.id.layout_reverse);
        // The request starts here, so it runs once per view creation; the list view itself is
        // looked up only after the response, in initview.
        showLoading(getActivity());
        getCompList();
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    private void init() {
        // A fragment detached before the response arrives has no activity, so setup is skipped
        // entirely.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Order matters: initview must find mIndexableLayout before initAdapter uses it,
            // initAdapter runs initDatas which fills adapterList and hasUnSelect, and count,
            // onlisten and initSelectView then depend on mAdapter, adapterList and hasUnSelect.
            try {
                initview();

                initAdapter();

                count();

                onlisten();

                initSelectView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Kept outside the try so the list/no-data choice is still made when a setup step
            // throws.
            setListviewVisibility();
        });
    }

    private void getCompList() {
        // Category 0 is requested; the sibling tab uses 1. The callback hides the loading
        // indicator first, then either stores the response and builds the screen or shows a
        // failure toast and the no-data view.
        new BBSelectService().getAllCometition(0, (compRes -> {
            dismissLoading();
            if (compRes != null) {
                this.compRes = compRes;
                init();
            } else {
                toast("请求失败");
                setListviewVisibility();
            }
        }));
    }

    /**
     * Posted with runOnUiThread so it can be called from the request callback. Example: a response
     * whose adapterList comes back empty shows noData and hides the list.
     */
    private void setListviewVisibility() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (compRes != null && adapterList != null && adapterList.size() != 0) {
                    mIndexableLayout.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.noData).setVisibility(View.GONE);

                } else {
                    rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    // the list view is only looked up once data has arrived
                    if (mIndexableLayout != null) {
                        mIndexableLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void initSelectView() {
        // Start state: with entry states [TRUE, FALSE], hasUnSelect is true, so the select-all
        // icon shows unselected and the first tap on layout_all applies select-all.
        if (hasUnSelect) {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            state_select_all = false;
        } else {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
            state_select_all = true;
        }
        state_select_reverse = false;

        // Each tap alternates: apply SELECT_All with SELECT_TRUE and turn the reverse flag off, or
        // apply SELECT_All with SELECT_FALSE. The icons follow the flags.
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

        // The first tap passes SELECT_REVERSE with SELECT_FALSE and clears the select-all flag;
        // the next tap passes SELECT_REVERSE with SELECT_TRUE.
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
     * The service changes adapterList in place; the count is redone before the adapter is told to
     * redraw, so both reflect the same states.
     */
    private void setSelectState(String type, String state) {
        BBSelectService.setSelectAdapterState(type, state, adapterList);
        count();
        mAdapter.notifyDataSetChanged();
    }

    private void count() {
        // Any exception is printed and the previous count text is left unchanged.
        try {
            int count = BBSelectService.count(adapterList);
            hide_nums.setText("隐藏了" + count + "场比赛");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAdapter() {
        mAdapter = new BBContactAdapter2(context);
        mIndexableLayout.setAdapter(mAdapter);

        // 设置快速选择Drawable
        mIndexableLayout.setOverlayStyle_Center();
        // initDatas also sets adapterList and hasUnSelect as side effects, which count and
        // initSelectView read afterwards.
        mAdapter.setDatas(initDatas());

        mIndexableLayout.setCompareMode(0);
        // One empty entry gives the header adapter exactly one item, tagged with ↑ in the index
        // and with no title.
        List<String> datas = new ArrayList<>();
        datas.add("");

        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, datas);
    }

    public void initview() {
        pic_contact_back = (ImageView) rootView.findViewById(R.id.pic_contact_back);
        mIndexableLayout = (IndexableLayout) rootView.findViewById(R.id.indexableLayout);

        // Three columns, scrolling vertically.
        GridLayoutManager mManager = new GridLayoutManager(context, 3);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIndexableLayout.setLayoutManager(mManager);
    }

    public void onlisten() {
        confirm.setOnClickListener((view -> {
            // Records category 0 as current, passes adapterList to saveHideCompList, then leaves
            // via the host; the cast requires the fragment to be hosted by BBSelectMainActivity.
            BBSelectService.updateCurrentOptions(0);
            BBSelectService.saveHideCompList(adapterList);
            ((BBSelectMainActivity) getActivity()).back();
        }));
        pic_contact_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("pic_contact_back");
            }
        });

        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            // Non-negative positions are list entries; others are treated as header or footer taps
            // and only show a toast. A single toggle clears both bulk flags and icons, since the
            // list may no longer be all-selected or reversed.
            if (originalPosition >= 0) {
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                state_select_all = false;
                state_select_reverse = false;

                // SELECT_TRUE becomes SELECT_FALSE; any other value, including SELECT_FALSE,
                // becomes SELECT_TRUE.
                if (entity.getState().equals(Const.SELECT_TRUE)) {
                    entity.setState(Const.SELECT_FALSE);
                } else {
                    entity.setState(Const.SELECT_TRUE);
                }
                count();
                mAdapter.notifyDataSetChanged();
            } else {
                toast("选中Header/Footer:" + entity.getCompName() + "  当前位置:" + currentPosition);
                toast("选中Header/Footer:" + entity.getCompName() + "  当前位置:" + currentPosition);
            }
        });
    }

    private List<BBCompSelect> initDatas() {
        // Reset before each load so the flag reflects only the new list.
        hasUnSelect = false;
        try {
            adapterList = BBSelectService.change2AdapterList(compRes, 0);
            // A null or empty list counts as having an unselected entry; a null list is returned
            // as null.
            if (adapterList == null || adapterList.size() == 0) {
                hasUnSelect = true;
            }
            // Stops at the first SELECT_FALSE entry; for example, [TRUE, TRUE, FALSE] sets the
            // flag on the third item.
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

    /**
     * Header for the top of the index, holding a grid of the fixed city names and a text view;
     * taps on either only show toasts.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String tag, String title, List datas) {
            super(tag, title, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_city_header, parent, false);
            return new VH(inflate);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            VH vh = (VH) holder;
            // Each bind recreates list and the grid adapter, replacing the shared fields that the
            // click listener reads.
            list = new ArrayList<String>();
            for (int i = 0; i < city.length; i++) {
                list.add(city[i]);
            }
            ViseLog.d("------------city" + String.valueOf(list));
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(context, list);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toast("aaaaaayyyyyyyyy" + list.get(position));
                }
            });
            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toast(vh.item_header_city_dw.getText().toString());
                }
            });


        }

        @Override
        public int getItemViewType() {
            // A constant view type of 1 for this header.
            return TYPE;
        }

        private class VH extends RecyclerView.ViewHolder {
            GridView head_home_change_city_gridview;
            TextView item_header_city_dw;

            public VH(View view) {
                super(view);
                // The grid is found as a QGridView and stored as a GridView.
                head_home_change_city_gridview = (QGridView) view.findViewById(R.id.item_header_city_gridview);
                item_header_city_dw = (TextView) view.findViewById(R.id.item_header_city_dw);
            }
        }
    }
}
