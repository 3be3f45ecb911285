/*
 * Loads the competition list through SelectService, then shows it as a three-column indexed grid
 * where each tapped entry flips its state between Const.SELECT_TRUE and Const.SELECT_FALSE.
 * onCreateView shows a spinner and starts the request. On success the callback stores compRes, and
 * init() builds views, adapter, counter, listeners and the bulk "all"/"reverse" controls on the UI
 * thread. Every path ends in setListviewVisibility, which picks between the list and the noData
 * view. adapterList is the shared state: taps and bulk actions change it, count() reads it for the
 * hidden-count label, and confirm persists it before calling SelectMainActivity.back().
 */
package com.sysanix.live.score.select.fragment;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.select.adapter.CYBChangeCityGridViewAdapter;
import com.sysanix.live.score.select.adapter.SelectA2BAdapter;
import com.sysanix.live.score.select.entity.CompRes;
import com.sysanix.live.score.select.entity.CompSelect;
import com.sysanix.live.score.select.main.SelectMainActivity;
import com.sysanix.live.score.select.service.SelectService;
import com.sysanix.live.score.select.utils.QGridView;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class Tab01SelectA2ZFragment extends BaseMainFragment {
    private IndexableLayout indexableLayout;
    private Context context;
    private ImageView pic_contact_back;
    private BannerHeaderAdapter mBannerHeaderAdapter;

    private ArrayList<String> list;
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    /**
     * Source for the header grid's labels; onBindContentViewHolder copies it into list each time
     * it binds.
     */
    private String[] city = {"东莞", "深圳", "广州", "温州", "郑州", "金华", "佛山", "上海", "苏州", "杭州",
            "长沙", "中山"};

    private SelectA2BAdapter mAdapter;
    private List<CompSelect> adapterList;
    private ImageView         select_all,select_reverse;
    private LinearLayout              layout_all,layout_reverse;
    /**
     * These flags mirror the two icons and pick the branch the next tap on layout_all or
     * layout_reverse takes.
     */
    private boolean  state_select_all,state_select_reverse;
    private TextView        hide_nums;
    private Button confirm;

    private CompRes compRes;
    /**
     * Set by initDatas. It is true when the list is null or empty or any entry is SELECT_FALSE,
     * and initSelectView uses it for the starting icon of "all".
     */
    private boolean hasUnSelect;

    /**
     * The title is ignored; each call returns a new fragment.
     */
    public static Tab01SelectA2ZFragment getInstance(String title) {
        return new Tab01SelectA2ZFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_pick_contact, null);
        context = getActivity();
        select_all = (ImageView) rootView.findViewById(R.id.select_all);
        select_reverse = (ImageView) rootView.findViewById(R.id.select_reverse);
        hide_nums = (TextView) rootView.findViewById(R.id.hide_nums);
        confirm = (Button) rootView.findViewById(R.id.confirm);
        layout_all = (LinearLayout) rootView.findViewById(R.id.layout_all);
        layout_reverse = (LinearLayout) rootView.findViewById(R.id.layout_reverse);
        // The spinner is dismissed in the callback on both the success and the failure branch.
        showLoading(getActivity());
        getCompList();
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    private void init() {
        // Skips setup if the fragment has left its activity before the response arrives.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Order matters: initview binds indexableLayout for initAdapter, and initAdapter
                // sets mAdapter and adapterList, which count, onlisten and initSelectView need. A
                // throw here skips the remaining steps, but the visibility update below still
                // runs.
                try {
                    initview();
                    initAdapter();
                    count();
                    onlisten();
                    initSelectView();
                } catch (Exception e ){
                    e.printStackTrace();
                }
                //初始化之后，再区分哪个需要展示
                setListviewVisibility();
            }
        });
    }

    private void getCompList() {
        SelectService selectService = new SelectService();
        // The same 0 is passed to change2AdapterList and updateCurrentOptions later in this class.
        selectService.getAllCometition(0,compRes -> {
            dismissLoading();
            if(compRes != null){
                this.compRes = compRes;
                init();
            } else {
                toast("请求失败");
                // adapterList is still null here, so the noData view is shown.
                setListviewVisibility();
            }
        });
    }

    private void setListviewVisibility() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Example: the request succeeds but change2AdapterList yields zero entries; compRes is
            // set, yet the size check still shows noData.
            if (compRes == null || adapterList == null || adapterList.size() == 0) {
                rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                // indexableLayout is only bound in initview(), which a failed request never reaches
                if (indexableLayout != null) {
                    indexableLayout.setVisibility(View.GONE);
                }
            } else {
                // This branch needs a non-empty adapterList, which initDatas only builds after
                // initview bound indexableLayout.
                indexableLayout.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.noData).setVisibility(View.GONE);
            }
        });
    }

    /**
     * "Reverse" always starts off, while "all" starts on only if no entry was SELECT_FALSE.
     * Turning "all" off leaves the reverse icon as it was, whereas turning either one on clears
     * the other.
     */
    private void initSelectView() {
        if (hasUnSelect) {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            state_select_all = false;
        } else {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
            state_select_all = true;
        }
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

    private void setSelectState(String from, String to) {
        // SelectService works on adapterList first, so count() reads the new states and the redraw
        // shows them.
        SelectService.setSelectAdapterState(from, to, adapterList);
        count();
        mAdapter.notifyDataSetChanged();
    }

    private void count() {
        // Any exception, for example from a null adapterList, is swallowed and the label keeps its
        // previous text.
        try {
            int count = SelectService.count(adapterList);
            hide_nums.setText("隐藏了" + count + "场比赛");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAdapter() {
        mAdapter = new SelectA2BAdapter(context);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        mAdapter.setDatas(initDatas());
        // Called after setDatas; the 0 is passed straight to the library's compare mode.
        indexableLayout.setCompareMode(0);

        List<String> list = new ArrayList<>();
        list.add("");
        // The single empty entry gives the header exactly one item, filed under the "↑" index tag.
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, list);
    }

    public void initview() {
        pic_contact_back = (ImageView) rootView.findViewById(R.id.pic_contact_back);
        indexableLayout = (IndexableLayout) rootView.findViewById(R.id.indexableLayout);

        GridLayoutManager manager = new GridLayoutManager(context, 3); // 设置列数为3
        manager.setOrientation(GridLayoutManager.VERTICAL); // 设置排列方向为：纵向排列
        indexableLayout.setLayoutManager(manager);
    }

    public void onlisten() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores options and the hidden list before leaving. The host must be a
                // SelectMainActivity, or the cast throws.
                SelectService.updateCurrentOptions(0);
                SelectService.saveHideCompList(adapterList);
                SelectMainActivity selectMainActivity = (SelectMainActivity) getActivity();
                selectMainActivity.back();
            }
        });
        pic_contact_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toast("pic_contact_back");

            }
        });


        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CompSelect>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CompSelect entity) {

                // A non-negative originalPosition marks a data row; the else branch handles header
                // and footer taps.
                if (originalPosition >= 0) {
                    // A single tap means the list no longer matches either bulk action, so both
                    // icons and flags reset.
                    select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                    select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                    state_select_all = false;
                    state_select_reverse = false;

                    // Any state other than SELECT_TRUE, SELECT_FALSE included, becomes
                    // SELECT_TRUE.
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
            }
        });

    }


    class BannerHeaderAdapter extends IndexableHeaderAdapter<String> {
        /**
         * View type 1 is the value the indexable adapter receives for this header.
         */
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String tag, String name, List<String> list) {
            super(tag, name, list);
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {

            View view = LayoutInflater.from(Tab01SelectA2ZFragment.this.context).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {

            VH vh = (VH) holder;

            // Rebuilds list and the grid adapter on every bind. The item click reads the list
            // field when it fires, so it sees the newest copy.
            list = new ArrayList<>();
            for (int i = 0; i < city.length; i++) {
                list.add(city[i]);

            }
            ViseLog.d("------------city" + list);
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(context, list);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    toast("aaaaaayyyyyyyyy" + list.get(i));

                }
            });
            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toast(vh.item_header_city_dw.getText().toString());
                }
            });
        }

        private class VH extends RecyclerView.ViewHolder {
            GridView head_home_change_city_gridview;
            TextView item_header_city_dw;

            public VH(View view) {
                super(view);
                // The cast requires the layout's view to be a QGridView, even though the field is
                // typed as GridView.
                head_home_change_city_gridview = (QGridView) view.findViewById(R.id.item_header_city_gridview);
                item_header_city_dw = (TextView) view.findViewById(R.id.item_header_city_dw);
            }
        }
    }

    /**
     * Example: states [TRUE, FALSE, TRUE] stop the loop at the second entry with hasUnSelect true.
     * A null list sets the flag, then the for-each throws; the exception is caught and null is
     * returned, so setListviewVisibility shows noData.
     */
    private List<CompSelect> initDatas() {
        // Reset on each call so a previous load cannot leave the flag set.
        hasUnSelect = false;
        try {
            adapterList = SelectService.change2AdapterList(compRes,0);
            if(adapterList == null || adapterList.size() == 0) {
                hasUnSelect = true;
            }
            for (CompSelect select : adapterList) {
                if (select.getState().equals(Const.SELECT_FALSE)) {
                    hasUnSelect = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapterList;
    }
}
