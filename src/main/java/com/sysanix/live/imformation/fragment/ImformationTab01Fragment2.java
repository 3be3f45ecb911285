/*
 * A fragment that shows one column as a single parent RecyclerView, driven by
 * ImfoMainRecyclerViewAdapter over mainList. mainList holds one InfoMainEntity, which collects the
 * banner list, the competition response and the paged information list. Three asynchronous
 * requests fill it: the banner (only for tab index 0), the column matches, and the list pages.
 * Each callback writes into mainList.get(0) and posts notifyDataSetChanged on the UI thread, so
 * the requests can finish in any order. A loading indicator is shown when the view is created and
 * dismissed in the list callback. Pull-to-refresh reloads everything from page 1, and load-more
 * appends the next page.
 */
package com.sysanix.live.imformation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.imformation.activity.ImfoDetialActivity;
import com.sysanix.live.imformation.adapter.FightAdapter;
import com.sysanix.live.imformation.adapter.HorizontalListViewAdapter;
import com.sysanix.live.imformation.adapter.ImfoMainRecyclerViewAdapter;
import com.sysanix.live.imformation.adapter.ImformationAdapter;
import com.sysanix.live.imformation.entity.Banner;
import com.sysanix.live.imformation.entity.CompetitionRes;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.imformation.entity.InfoMainEntity;
import com.sysanix.live.imformation.service.ImfoService;
import com.sysanix.live.imformation.view.HorizontalListView;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.score.football.detail.imdl.view.ListviewUtil;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ImformationTab01Fragment2 extends BaseMainFragment implements OnPageChangeListener {

    /**
     * The tab position given to getInstance. Index 0 turns on the banner request, and the value is
     * also passed to ImfoMainRecyclerViewAdapter.
     */
    private int index;
    /**
     * Filled with exactly one entity in initParentView; every other method reads and writes
     * element 0 only.
     */
    private List<InfoMainEntity> mainList;
    private View v;
    private CompetitionRes CompetitionRes;
    private RecyclerView recycler_view_fight,recycler_imformation,recycler_parent;
    private FightAdapter adapter_fight;
    private ImformationAdapter adapter_information;
    private ImfoMainRecyclerViewAdapter mainRecyclerViewAdapter;
    /**
     * pageNum counts from 1 and is reset by initImformationAdapter; each request asks for 10
     * items.
     */
    private int pageNum,pageSize=10;
    private String mColumnNo;
    private RefreshLayout mRefreshLayout;
    private List<Integer> bannerIndicatorlist;
    private HorizontalListViewAdapter myBannerAdapter;

    private List<Banner.DataBean> bannerList;
    /**
     * Sent together with the column number in the getColumnMatch2 request.
     */
    private int sportType;

    public static ImformationTab01Fragment2 getInstance(String columnNo,int sportType,int index) {
        ImformationTab01Fragment2 f = new ImformationTab01Fragment2();
        f.mColumnNo= columnNo;
        f.index = index;
        f.sportType = sportType;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fr_imformation_tab2, null);
        // The loading indicator is dismissed in getImfoList's callback, after the first page
        // arrives or fails.
        showLoading(getActivity());
        // Must run before init: every request callback writes into mainList.get(0) and notifies
        // mainRecyclerViewAdapter, and both are created here.
        initParentView();
        init();

        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void initParentView(){
        recycler_parent = ((RecyclerView) v.findViewById(R.id.recycler_parent_imformation));
        LayoutUtil. setLinearLayoutVertical(recycler_parent);
        mainList = new ArrayList<>();
        InfoMainEntity entity = new InfoMainEntity();
        // The entity starts empty; its banner, competition and list fields are filled later by
        // separate callbacks.
        mainList.add(entity);
        mainRecyclerViewAdapter = new ImfoMainRecyclerViewAdapter(getActivity(),mainList,index);
        recycler_parent.setAdapter(mainRecyclerViewAdapter);
    }

    private void showParentApater() {
        if(getActivity()==null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try{
                // The banner data is stored on the shared entity, and the parent adapter draws it
                // on the next bind.
                mainList.get(0).setBannerList(bannerList);
                mainRecyclerViewAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        });

    }

    private void init(){
        initRefreshLayout();
        // Only the first tab (index 0) requests banners; the other tabs leave the entity's banner
        // list unset.
        if (index ==0){
            getBanner();
        }
        getColumnMatch();
        initImformationView();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            headerRefresh();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            addData();
        });
    }

    private void headerRefresh(){
        // Clears the shown items at once, before the reload; init then resets pageNum to 1.
        if (mainList.get(0).getImfoList() != null){
            mainList.get(0).getImfoList().clear();
        }
        init();
    }
    private void notifyDataSetChanged() {
        if(getActivity()==null) {
            return;
        }
        getActivity().runOnUiThread(() -> {

            adapter_information.notifyDataSetChanged();

        });
    }
    private void addData(){
        pageNum++;
        getImfoList();
    }
    private void refreshComplete() {
        mRefreshLayout.finishRefresh(true);
    }
    private void getBanner() {

        new ImfoService().getBanner(res -> {
            try {

            bannerList = res.getData();
            initBanner();

            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    private void initBanner() {
        if(getActivity()==null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
               List<String> imgUrls = new ArrayList<>();
               List<String> titles = new ArrayList<>();
               for(Banner.DataBean e: bannerList) {
                   imgUrls.add(e.getImgPath());
                   titles.add(e.getTitle());
               }
                // The banner entries are handed to the parent adapter through the shared entity;
                // showParentApater posts its own UI-thread task.
                showParentApater();
    }catch (Exception e){
        e.printStackTrace();
    }
        });
    }
    private void setBannerIndicator(){
        // Indicator states: 1 marks the selected banner page, 0 the others
        bannerIndicatorlist = new ArrayList<>();
        // For example, 4 banners give [1, 0, 0, 0], so the first dot starts selected.
        int bannerSize = bannerList.size();
        for (int i =0; i< bannerSize; i++) {
            if(i==0) {
                bannerIndicatorlist.add(1);
            }else {
                bannerIndicatorlist.add(0);
            }
        }

       HorizontalListView horizontal_lv = (HorizontalListView)v.findViewById(R.id.horizontal_lv);
        horizontal_lv.setAdapter(myBannerAdapter = new HorizontalListViewAdapter(getActivity(), bannerIndicatorlist));
        ListviewUtil. setHorizontalListViewWidthBasedOnChildren(horizontal_lv);
    }
    private void getColumnMatch() {
        new ImfoService().getColumnMatch2(mColumnNo,sportType,res->{
            // Each response, including those on every refresh, replaces the stored competition
            // data before it is pushed into the entity.
            CompetitionRes =res;
            initFightView();
        });
    }

    private void initFightView() {
        if(getActivity()==null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                // The competition data reaches the screen only through the parent adapter, via the
                // shared entity.
                mainList.get(0).setCompetitionRes(CompetitionRes);
                mainRecyclerViewAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    private void initImformationView() {
        initImformationAdapter();
    }

    private void initFightAdapter(){
            if (CompetitionRes.getData() != null) {
                adapter_fight = new FightAdapter(getActivity(), CompetitionRes.getData());
                recycler_view_fight.setAdapter(adapter_fight);
                initFightItemClickListener();
            }

        }
    private void initImformationAdapter(){
            // Page 1 makes the callback reset the entity's list instead of appending to it.
            pageNum = 1;
            getImfoList();

    }

    private void getImfoList() {
        new ImfoService().getList(res->{
            try {
        // On page 1 the entity's list is reused if present (cleared) or created, since the entity
        // starts without one. Later pages keep it and end the load-more animation instead.
        if (pageNum == 1) {
            if (mainList.get(0).getImfoList() != null){
                mainList.get(0).getImfoList().clear();
            }else {
                ArrayList<ImfoRes.DataBean.ListBean> mlist = new ArrayList<>();
                mainList.get(0).setImfoList(mlist);
            }

            refreshComplete();
        }else {
            mRefreshLayout.finishLoadMore(true);
        }

        // Appends the page to the list that lives inside the entity, which the parent adapter
        // reads when it redraws.
        mainList.get(0).getImfoList().addAll(res.getData().getList());
        showView();
            }catch (Exception e){
                e.printStackTrace();
            }
            // Placed after the try/catch, so the indicator is dismissed whether or not the page
            // parsed. It runs on load-more pages too.
            dismissLoading();
        },mColumnNo,pageNum,pageSize);
    }

    private void showView() {
        if(getActivity()==null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                // A single notify redraws the whole parent list, including the banner and
                // competition parts.
                mainRecyclerViewAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    private void initFightItemClickListener(){
        OnRecyclerViewItemClickListener clickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(int position) { }
        };

        adapter_fight.setOnRecyclerViewItemClickListener(clickListener);
    }

    private void initImformationItemClickListener(){
        OnRecyclerViewItemClickListener clickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ImfoDetialActivity.class);
                // position indexes the entity's list, so it relies on the items being shown in
                // list order.
                intent.putExtra("itemId",mainList.get(0).getImfoList().get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) { }
        };
        adapter_information.setOnRecyclerViewItemClickListener(clickListener);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // For example, with 3 banners and page 1 selected, the list becomes [0, 1, 0] and the
        // indicator row is redrawn.
        for(int j = 0; j < bannerIndicatorlist.size(); j++) {
            if(j == i){
                bannerIndicatorlist.set(j,1);
            }else {
                bannerIndicatorlist.set(j,0);
            }
        }
        myBannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
