/*
 * A fragment that shows a paged list of information items for one column. It can also show a
 * banner carousel with a row of page-indicator dots. onCreateView inflates the layout and calls
 * init, which wires pull-to-refresh and load-more, requests the banner when MenuUtil.displayBanner
 * allows it, and loads page 1 of the list. Every service callback posts its view work through
 * getActivity().runOnUiThread and first checks that the fragment is still attached. imfoList is
 * shared with the list adapter and changed in place, while the indicator list is shared with the
 * indicator adapter and rewritten by onPageSelected.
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
import com.sysanix.live.imformation.adapter.ImageBannerAdapter;
import com.sysanix.live.imformation.adapter.ImformationAdapter;
import com.sysanix.live.imformation.entity.Banner;
import com.sysanix.live.imformation.entity.CompetitionRes;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.imformation.service.ImfoService;
import com.sysanix.live.imformation.view.HorizontalListView;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.score.football.detail.imdl.view.ListviewUtil;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.MenuUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ImformationTab01Fragment extends BaseMainFragment implements OnPageChangeListener {

    /**
     * This is the same list object that showView hands to ImformationAdapter, so it is cleared and
     * appended in place and never reassigned; the adapter sees changes only after
     * notifyDataSetChanged.
     */
    private List<ImfoRes.DataBean.ListBean> imfoList = new ArrayList<>();
    private View v;
    private CompetitionRes CompetitionRes;
    private RecyclerView recycler_view_fight,recycler_imformation;
    private FightAdapter adapter_fight;
    private ImformationAdapter adapter_information;
    /**
     * pageNum counts from 1: initImformationAdapter resets it to 1 and addData increments it
     * before each fetch, with a fixed 10 items requested per page.
     */
    private int pageNum,pageSize=10;
    /**
     * Set only by getInstance, and sent as the column argument of every getList request.
     */
    private String mColumnNo;
    private RefreshLayout mRefreshLayout;
    /**
     * Holds one indicator state per banner entry; it is the list the indicator adapter draws.
     */
    private List<Integer> list;
    private HorizontalListViewAdapter myBannerAdapter;

    private List<Banner.DataBean> bannerList;

    public static ImformationTab01Fragment getInstance(String columnNo) {
        ImformationTab01Fragment f = new ImformationTab01Fragment();
        f.mColumnNo= columnNo;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fr_imformation_tab, null);

        init();

        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    private void setBannerIndicator() {
        // Indicator states: 1 marks the selected banner page, 0 the others
        list = new ArrayList<>();
        // For example, 3 banners give [1, 0, 0], so the first dot starts selected.
        int bannerSize = bannerList.size();
        for (int i =0; i< bannerSize; i++) {
            if(i==0) {
                list.add(1);
            }else {
                list.add(0);
            }
        }

        HorizontalListView horizontal_lv = (HorizontalListView)v.findViewById(R.id.horizontal_lv);
        horizontal_lv.setAdapter(myBannerAdapter = new HorizontalListViewAdapter(getActivity(),list));
        // Resizes the horizontal list so its width fits the dots just added.
        ListviewUtil. setHorizontalListViewWidthBasedOnChildren(horizontal_lv);



    }

    private void init(){
        initRefreshLayout();
        // When banners are disabled, the whole banner container is hidden and no banner request is
        // made.
        if (MenuUtil.displayBanner()){
            getBanner();
        }else {
            v.findViewById(R.id.layout_banner).setVisibility(View.GONE);
        }
        getColumnMatch();
        initImformationView();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        // Pull-to-refresh reruns init, which requests the banner again and reloads page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            headerRefresh();
        });
        // Load-more fetches the next page and appends it to imfoList.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            addData();
        });
    }

    private void headerRefresh(){
    // init also calls initRefreshLayout again, which sets the same two listeners a second time,
    // and initImformationAdapter, which resets pageNum to 1.
    init();
    }
    private void notifyDataSetChanged() {
        // getActivity is null once the fragment is detached, so the UI update is skipped rather
        // than posted.
        if(getActivity()==null) {
            return;
        }
        getActivity().runOnUiThread(() -> {

            adapter_information.notifyDataSetChanged();

        });
    }
    private void addData(){
        // The increment comes before the request, so after the first load (page 1) the first
        // load-more asks for page 2.
        pageNum++;
        getImfoList();
    }
    private void refreshComplete() {
        mRefreshLayout.finishRefresh(true);
    }
    private void getBanner() {

        new ImfoService().getBanner(res -> {
            try {

            // If the response has no usable data, the exception is caught and printed here, and
            // the banner is simply not set up.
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
        // Banner view lookups and adapter changes must run on the UI thread because this is
        // reached from a service callback.
        getActivity().runOnUiThread(() -> {
            try {
               List<String> imgUrls = new ArrayList<>();
               List<String> titles = new ArrayList<>();
               for(Banner.DataBean e: bannerList) {
                   imgUrls.add(e.getImgPath());
                   titles.add(e.getTitle());
               }
               com.youth.banner.Banner banner = (com.youth.banner.Banner)v.findViewById(R.id.banner);

               banner.setAdapter(new ImageBannerAdapter(bannerList));
               // The listener is registered before setBannerIndicator creates the indicator list, which
               // onPageSelected then updates.
               banner.addOnPageChangeListener(this);
               banner.start();
               // This must follow the adapter setup, since it reads bannerList and creates the
               // list and adapter that onPageSelected changes.
               setBannerIndicator();
    }catch (Exception e){
        e.printStackTrace();
    }
        });
    }

    private void getColumnMatch() {
    }

    private void initFightView() {
        if(getActivity()==null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                recycler_view_fight = ((RecyclerView) v.findViewById(R.id.recycler_fight));
                LayoutUtil. setLinearLayoutHorizontal(recycler_view_fight);
                initFightAdapter();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    private void initImformationView() {
        recycler_imformation = ((RecyclerView) v.findViewById(R.id.recycler_imformation));
        LayoutUtil. setLinearLayoutVertical(recycler_imformation);
        initImformationAdapter();
    }

    private void initFightAdapter(){
            // The fight adapter and its click listener are created only when the competition
            // response carries data.
            if (CompetitionRes.getData() != null) {
                adapter_fight = new FightAdapter(getActivity(), CompetitionRes.getData());
                recycler_view_fight.setAdapter(adapter_fight);
                initFightItemClickListener();
            }

        }
    private void initImformationAdapter(){
            // Setting page 1 makes getImfoList's callback clear imfoList instead of appending, so
            // a refresh replaces the list.
            pageNum = 1;
            getImfoList();

    }

    private void getImfoList() {
        new ImfoService().getList(res->{
            try {
        // pageNum picks the mode: page 1 empties the list and ends the refresh animation, while
        // any later page keeps the items and ends the load-more animation.
        if (pageNum == 1) {
            imfoList.clear();
            refreshComplete();
        }else {
            mRefreshLayout.finishLoadMore(true);
        }

        // An exception here (for example a missing data or list field) is caught below; the
        // animation has already been stopped, so the list just stays as it was after the clear.
        imfoList.addAll(res.getData().getList());
        showView();
            }catch (Exception e){
                e.printStackTrace();
            }
        },mColumnNo,pageNum,pageSize);
    }

    private void showView() {
        if(getActivity()==null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                if(imfoList!=null){
                    // The first successful load creates the adapter and its click listener. Later
                    // loads only notify, because the adapter already holds imfoList.
                    if (adapter_information == null){
                        adapter_information = new ImformationAdapter(getActivity(), imfoList);
                        recycler_imformation.setAdapter(adapter_information);
                        initImformationItemClickListener();
                    }else {
                        adapter_information.notifyDataSetChanged();
                    }
                }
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
                // position indexes imfoList directly, so it relies on the adapter showing the
                // items in list order.
                intent.putExtra("itemId",imfoList.get(position).getId());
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
        // For example, with 3 banners and page 2 selected, the list becomes [0, 0, 1] and the
        // indicator row is redrawn.
        for(int j =0; j < list.size(); j++) {
            if(j == i){
                list.set(j,1);
            }else {
                list.set(j,0);
            }
        }
        myBannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
