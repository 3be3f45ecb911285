/*
 * Screen that lets the user choose which competitions to keep, then returns the matches of the
 * chosen competitions to the caller. onCreate shows a loading indicator, binds the views and
 * listeners, then requests the competition list. The HTTP callback stores the parsed response in
 * compRes and, on success, init builds the indexed grid adapter, updates the hidden-match count
 * and sets up the select-all and reverse toggles. adapterList is shared by the adapter, the
 * toggles, the count and the confirm handler, and each entry's state string (Const.SELECT_TRUE or
 * SELECT_FALSE) holds its selection. On confirm, each match whose league id matches a selected
 * entry is serialized to JSON and returned as the activity result.
 */
package com.sysanix.live.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.group.adapter.GroupComSelectAdapter;
import com.sysanix.live.group.entity.GCompSelectRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.select.adapter.CYBChangeCityGridViewAdapter;
import com.sysanix.live.score.select.entity.CompSelect;
import com.sysanix.live.score.select.service.SelectService;
import com.sysanix.live.score.select.utils.QGridView;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class GroupCompSelectActivity extends BaseSupportActivity {
    private IndexableLayout indexableLayout;
    private GroupComSelectAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    /**
     * Set by the HTTP callback; confirm reads its match list to build the result, so it must be
     * non-null before confirm can return anything.
     */
    private GCompSelectRes compRes;        //赛事列表响应
    /**
     * Built by initDatas from compRes; the same list objects are changed in place by the toggles
     * and item clicks, and read by count and confirm.
     */
    private List<CompSelect> adapterList; //用于recyclerView的数据

    private ArrayList<String> list;
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    private Context context;
    private String[] city = new String[]{"东莞", "深圳", "广州", "温州", "郑州","金华","佛山","上海","苏州","杭州","长沙","中山"};
    private ImageView select_all;
    private ImageView select_reverse;
    private TextView hide_nums;
    private Button confirm;
    private boolean state_select_reverse;    //选中状态
    private boolean state_select_all;        //选中状态,判断按钮背景图的显示
    /**
     * Set by initDatas; it is also true when the list is empty, so the select-all icon starts off
     * in that case.
     */
    private boolean hasUnSelect;             //是否有未选择的
    private LinearLayout layout_all;
    private LinearLayout layout_reverse;
    /**
     * Adapter setup must come first because count and initSelectView read adapterList and
     * mAdapter; the visibility update runs even if setup throws, so the empty view still shows.
     */
    private void init() {
        // 初始化
        runOnUiThread(() -> {
            try {
                initAdapter();
                count();
                initSelectView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setListviewVisibility();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_select_comp;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        MyStatusBarUtils.setDarkMode(GroupCompSelectActivity.this);
        initStatusBarHeight_RelativeLayout(R.id.layout_title);
        select_all =  findViewById(R.id.select_all);
        select_reverse =  findViewById(R.id.select_reverse);
        hide_nums = findViewById(R.id.hide_nums);
        confirm = findViewById(R.id.confirm);
        layout_all = findViewById(R.id.layout_all);
        layout_reverse = findViewById(R.id.layout_reverse);
        showLoading(this);
        initview();
        onlisten();
        getCompList();
    }
    /**
     * Sends matchType 1; the callback always dismisses the loading indicator first, calls init
     * only when the response code equals ResConst.RES_CODE_SUCCESS, and otherwise shows a message
     * and updates the empty view.
     */
    private void getCompList() {
        Map<String, Object> params = new HashMap<>();
        params.put("matchType", 1);
        new HttpUtils().get(HttpConst.ADDRESS_RECOMMEND_COMP, params, s -> {
            try {
                dismissLoading();
                compRes = JSON.parseObject(s, GCompSelectRes.class);
                if (compRes == null || compRes.getCode() != ResConst.RES_CODE_SUCCESS) {
                    toast(compRes.getMessage());
                    setListviewVisibility();
                } else {
                    init();
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastError();
                setListviewVisibility();
            }
        });
    }

    /**
     * Posted through runOnUiThread so it can be called from the HTTP callback; the noData view
     * shows when there is no response or adapterList is null or empty.
     */
    private void setListviewVisibility() {
        runOnUiThread(() -> {
            try {
                if (compRes==null || adapterList==null || adapterList.size()==0) { // 无数据
                    findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    indexableLayout.setVisibility(View.GONE);
                } else {
                    indexableLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.noData).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * The select-all icon starts on only when initDatas found no unselected entry; reverse always
     * starts off.
     */
    private void initSelectView() {
        if (hasUnSelect) {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            state_select_all = false;
        }else {
            select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
            state_select_all = true;
        }
        state_select_reverse = false;
        // First tap selects every entry and turns reverse off; a second tap passes SELECT_FALSE to
        // clear every entry.
        layout_all.setOnClickListener(view -> {
            if (!state_select_all){
                setSelectState(Const.SELECT_All, Const.SELECT_TRUE);
                state_select_all = true;
                state_select_reverse = false; // 把另外此键盘置为未选择
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            }else {
                setSelectState(Const.SELECT_All, Const.SELECT_FALSE);
                state_select_all = false;
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            }
        });
        // Turning reverse on passes SELECT_REVERSE with SELECT_FALSE and turning it off passes
        // SELECT_TRUE; SelectService applies the actual change to each entry.
        layout_reverse.setOnClickListener(view -> {
            if (!state_select_reverse){
                setSelectState(Const.SELECT_REVERSE, Const.SELECT_FALSE);
                state_select_reverse = true;
                state_select_all = false; // 把另外此键盘置为未选择
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_all_sel));
                select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            }else {
                setSelectState(Const.SELECT_REVERSE, Const.SELECT_TRUE);
                state_select_reverse = false;
                select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
            }
        });
    }

    /**
     * select赋值
     * @param reverse 全选或反选
     * @param select 选择或不选择
     */
    private void setSelectState(String reverse, String select){
        // After the entries change, the count and the grid must both be refreshed, or the label
        // and the icons drift apart.
        SelectService.setSelectAdapterState(reverse, select, adapterList);
        count();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A failure in counting is only logged, so the label keeps its previous text.
     */
    private void count() {
        try {
            hide_nums.setText("隐藏了"+SelectService.count(adapterList)+"场比赛");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * initDatas runs inside setDatas and fills adapterList and hasUnSelect, so it must finish
     * before initSelectView reads them.
     */
    public void initAdapter(){
        mAdapter = new GroupComSelectAdapter(context);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();

        mAdapter.setDatas(initDatas());

        //支持索引的HeaderView，索引值为 ↑
        indexableLayout.setCompareMode(0);
        List<String> mDatas = new ArrayList<>();
        mDatas.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, mDatas);
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CompSelect>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CompSelect entity) {
                // A non-negative originalPosition marks a data item. A manual change breaks the
                // all or reverse pattern, so both toggles are cleared before the entry's state
                // flips.
                if (originalPosition >= 0) {
                    select_all.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                    select_reverse.setImageDrawable(getResources().getDrawable(R.drawable.eventfilter_the_nor));
                    state_select_all = false;
                    state_select_reverse = false;

                    // Any state other than SELECT_TRUE, including an unexpected value, becomes
                    // SELECT_TRUE.
                    if (entity.getState().equals(Const.SELECT_TRUE)) {
                        entity.setState(Const.SELECT_FALSE);
                    } else {
                        entity.setState(Const.SELECT_TRUE);
                    }
                    count();
                    mAdapter.notifyDataSetChanged();
                }else {
                    toast("选中Header/Footer:" + entity.getCompName()+ "  当前位置:" + currentPosition);
                    toast("选中Header/Footer:" + entity.getCompName()+ "  当前位置:" + currentPosition);
                }
            }
        });
    }
    /**
     * Converts compRes through SelectService with argument 0. If the conversion throws, the
     * earlier adapterList is returned, which is null on the first load.
     */
    private List<CompSelect> initDatas() {
        hasUnSelect = false;
        try {
            adapterList = SelectService.change2AdapterList_group(compRes, 0);
            if (adapterList == null || adapterList.size()==0) {
                hasUnSelect = true;
            }
            for (CompSelect c: adapterList) {
                if (c.getState().equals(Const.SELECT_FALSE)) {
                    hasUnSelect = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapterList;
    }

    public void initview() {
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        // Three columns per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        indexableLayout.setLayoutManager(manager);
    }

    // 监听
    public void onlisten() {
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A fresh list is built on each click by checking every match against every adapter entry.
        // Example: matches with league ids 5, 7, 5 and entries league 5 SELECT_TRUE, league 7
        // SELECT_FALSE give the first and third matches. setResults runs even after an exception,
        // with whatever was collected so far.
        confirm.setOnClickListener(view -> {
            try {
                matches_selected = new ArrayList<>();
                for (int i = 0; i < compRes.getData().getMatches().size(); i++) {
                    GCompSelectRes.DataBean.MatchesBean matchesBean = compRes.getData().getMatches().get(i);
                    for (int j = 0; j < adapterList.size(); j++) {
                        CompSelect select = adapterList.get(j);
                        if (select.getLeagueId() == matchesBean.getLeagueId() && select.getState().equals(Const.SELECT_TRUE)) {
                            matches_selected.add(matchesBean);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResults();
        });
    }
    private List<GCompSelectRes.DataBean.MatchesBean> matches_selected;

    // 放置选中赛事
    private void setResults() {
        Intent intent = new Intent();
        if (matches_selected != null) {
            intent.putExtra("matches_selected", JSON.toJSONString(matches_selected));
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Header with view type 1 that shows a grid of the fixed names in city plus a single text
     * item; each handles clicks by showing a toast.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String title, List<String> obj) {
            super(index, title, obj);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            final VH vh = (VH) holder;
            // The list field is rebuilt from city on every bind, and the grid click handler reads
            // the name by position from this same list.
            list = new ArrayList<>();
            for (int i = 0; i < city.length; i++) {
                list.add(city[i]);
            }
            ViseLog.d("------------city" + list);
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
                    // Shows the text item's current text.
                    toast(vh.item_header_city_dw.getText().toString());
                }
            });
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        private class VH extends RecyclerView.ViewHolder {
            TextView item_header_city_dw;
            GridView head_home_change_city_gridview;

            public VH(View itemView) {
                super(itemView);
                // The inflated view is cast to QGridView and stored as a plain GridView.
                head_home_change_city_gridview = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
                item_header_city_dw = (TextView) itemView.findViewById(R.id.item_header_city_dw);
            }
        }
    }
}
