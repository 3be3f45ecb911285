/*
 * Shows the basketball results for one date in a vertical list. getInstance stores the date both
 * in a field and in the arguments, and onCreate reads it back from the arguments. onCreateView
 * builds the adapter over the shared matchs list, then wires pull-to-refresh and the gif refresh
 * button. Each time the page becomes visible, it writes its date to BBSelectConst.REQ_DATE. It
 * loads data on the first visit or when BBSelectConst.TO_SELECT is set. getData fetches through
 * BasketballService, refreshes attention state in the result, and replaces the list contents on
 * the UI thread. notifyDataSetChanged then redraws the list and switches between the list and the
 * no-data view.
 */
package com.sysanix.live.score.football.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.service.BBAttentionService;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.sysanix.live.score.football.adapter.BBProcessViewBinder;
import com.sysanix.live.score.main.BasketballMainFragment;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import pl.droidsonroids.gif.GifImageView;

/**
 * 篮球赛果
 */
public class BBProcessFragment extends BaseMainFragment implements BBProcessViewBinder.OnViewBinderInterface {

    /**
     * Root view inflated in onCreateView; every later findViewById in this class searches under
     * it.
     */
    View rootView;
    private GifImageView btn_gif_refresh;
    private RecyclerView recyclerView;
    private RefreshLayout mRefreshLayout;
    private MultiTypeAdapter adapter;
    private String mDate;
    /**
     * The same list instance is handed to the adapter in initView, so it is only cleared and
     * refilled, never reassigned.
     */
    private List<BBImdlEntity> matchs = new ArrayList<>();

    /**
     * Allows one detail screen to open per visible period; onItemClick clears it and
     * onSupportVisible sets it again.
     */
    private boolean itemClickable = true;
    /**
     * True until the first onSupportVisible, which then always loads data.
     */
    private boolean isOnCreate = true;

    public static BBProcessFragment getInstance(String date) {
        BBProcessFragment fragment = new BBProcessFragment();
        // The date is also kept in arguments so it survives when the system recreates the
        // fragment.
        fragment.mDate = date;
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDate = getArguments().getString("date");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_ attributes are not applied.
        rootView = inflater.inflate(R.layout.fr_result_tab01, null);
        // initView creates the adapter and finds the views that the later setup steps and
        // callbacks use.
        initView();
        initRefreshLayout();
        initGifRefresh();
        return rootView;
    }

    private void initView(){
        btn_gif_refresh = rootView.findViewById(R.id.btn_gif_refresh);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LayoutUtil.setLinearLayoutVertical(recyclerView);
        adapter = new MultiTypeAdapter();
        adapter.register(BBImdlEntity.class, new BBProcessViewBinder(this));
        recyclerView.setAdapter(adapter);
        // Binds the shared list, which getData and headerRefresh later change in place.
        adapter.setItems(matchs);
    }

    /**
     * 设置标题，日期
     */
    private void setTitleDate(boolean isShow){
        if(isShow){
            ((TextView)rootView.findViewById(R.id.date)).setText(DateUtils.format_bb(mDate));
            rootView.findViewById(R.id.date).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.date).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The shared request date is set to this page's date every time the page is shown.
        BBSelectConst.REQ_DATE = mDate;
        itemClickable = true;
        // A reload happens on the first visit or when TO_SELECT is set; otherwise the loaded list
        // is kept.
        if(isOnCreate || BBSelectConst.TO_SELECT){
            isOnCreate = false;
            getData();
        }
        // The list and no-data views are refreshed even when no reload happens.
        setListviewVisibility();
    }

    private void initGifRefresh(){
        // Keeps the refresh button drawn above the list.
        btn_gif_refresh.bringToFront();
        btn_gif_refresh.setOnClickListener(view -> showGifRefresh());
    }

    private void showGifRefresh() {
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Sets the gif resource again before each reload.
            btn_gif_refresh.setImageResource(R.mipmap.gif_refresh_btn);
            getData();
        });
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(layout -> headerRefresh());
    }

    /**
     * 下拉刷新
     */
    private void headerRefresh() {
        // The list is emptied and the screen redrawn before reloading, so the no-data view shows
        // while the request is pending.
        if (matchs != null) {
            matchs.clear();
            notifyDataSetChanged();
        }
        getData();
    }

    /**
     * 获取赛果数据
     */
    private void getData(){

        BasketballService service = new BasketballService();
        service.getResults(1, mDate, res -> {
            // A null response, data or result throws here and is swallowed, leaving the list
            // unchanged. The adapter's list itself is changed on the UI thread only.
            try {
                // A null response, data or result throws here and is swallowed, leaving the list
                // unchanged. The adapter's list itself is changed on the UI thread only.
                List<BBImdlEntity> result = new ArrayList<>(res.getData().getResult());
                // Attention state is applied to the copied result before it goes into the shared
                // list.
                BBAttentionService.nativeAttemtionRefreshToList(result);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // clear and addAll run in one UI-thread step, so the adapter never sees a
                        // half-filled list.
                        matchs.clear();
                        matchs.addAll(result);
                        notifyDataSetChanged();
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the views are still redrawn, so the visibility of the list and the
                // no-data view matches the current list.
                notifyDataSetChanged();
            }
            // Ends the pull-to-refresh animation on both success and failure, directly from the
            // callback.
            refreshComplete();
        });
    }

    /**
     * 设置Listview可见(有数据),不可见(无数据)
     */
    private void setListviewVisibility(){
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Logs the current item count at each visibility check.
            ViseLog.i("长度：" + matchs.size());
            // Any item shows the list and the date title; an empty list shows the noData view and
            // hides the title.
            if(matchs.size() != 0){
                recyclerView.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.noData).setVisibility(View.GONE);
                setTitleDate(true);
            } else {
                rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                setTitleDate(false);
            }
        });
    }

    /**
     * 刷新完成
     */
    private void refreshComplete(){
        mRefreshLayout.finishRefresh(true);
    }

    /**
     * 刷新ListView
     */
    public void notifyDataSetChanged(){
        if(getActivity() == null){
            return;
        }
        // Redrawing and the visibility check run together on the UI thread; exceptions from either
        // are caught and only printed.
        getActivity().runOnUiThread(() -> {
            try {
                adapter.notifyDataSetChanged();
                setListviewVisibility();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onItemClick(BBImdlEntity bean) {
        // Only the first click after the page becomes visible opens a detail screen; later clicks
        // are ignored until onSupportVisible runs again.
        if(itemClickable){
            itemClickable = false;
            // The id is converted to int before it is passed, with the constant 2 as the second
            // argument.
            MatchDetailActivity.enterMatchDetailActivity(getActivity(), bean.getId().intValue(), 2, null);
        }
    }

    @Override
    public void onRefreshAttentionCount() {
        // The grandparent must be a BasketballMainFragment; any other type throws
        // ClassCastException here.
        if(getParentFragment() != null && getParentFragment().getParentFragment() != null){
            BasketballMainFragment fragment = (BasketballMainFragment)getParentFragment().getParentFragment();
            fragment.refreshAttentionCount();
        }
    }
}
