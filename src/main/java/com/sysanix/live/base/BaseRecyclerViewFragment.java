/*
 * Base fragment that shows a MultiTypeAdapter list inside a pull-to-refresh layout wrapped in a
 * StateLayout. Subclasses supply the layout manager and the refresh and load-more behaviour.
 * initViews connects the list to the shared mItems collection and sends the pull-down and pull-up
 * gestures to refresh() and loadMore(). The adapter lives only as long as the view, while mItems
 * lives as long as the fragment and is cleared in onDestroy. A separate pair of methods registers
 * and unregisters a socket broadcast receiver on the host activity.
 */
package com.sysanix.live.base;

import android.content.IntentFilter;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysanix.live.R;
import com.sysanix.live.socket.util.BBSocketReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youqiu.statelayout.StateLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public abstract class BaseRecyclerViewFragment extends BaseFragment{
    @BindView(R.id.state_layout_recycler_view)
    public StateLayout mStateLayout;
    @BindView(R.id.refresh_layout_recyclerview)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    /**
     * Created with the fragment rather than the view, so items kept here survive onDestroyView and
     * are handed to the new adapter when initViews runs again.
     */
    public Items mItems=new Items();
    public MultiTypeAdapter mAdapter;

    @Override
    protected void initViews() {
        // The layout manager is set before the adapter. Subclasses fill mItems and then notify
        // mAdapter, because the adapter reads this same list.
        mRecyclerView.setLayoutManager(initLayoutManager());
        mAdapter = new MultiTypeAdapter();
        mAdapter.setItems(mItems);

        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    protected abstract RecyclerView.LayoutManager initLayoutManager();
    protected abstract void refresh();
    protected abstract void loadMore();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter!=null){
            Log.w(TAG,"mAdapter clear");
            mAdapter.onDetachedFromRecyclerView(mRecyclerView);
            mAdapter=null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w(TAG,"mItems clear");
        mItems.clear();
    }


    private BBSocketReceiver BBbroadcastReceiver;
    /**
     * Does nothing without an attached activity. The receiver is kept in a field so
     * deleteBroadcast_BB can unregister the same instance, and failures are only printed.
     */
    public void initBroadcast_BB(BBSocketReceiver.Message receiverMsg){
        try {
            if(null!=getActivity()){
                IntentFilter intentFilter=new IntentFilter();
                intentFilter.addAction("android.receiver.action.SOCKET_MSG_BB");
                BBbroadcastReceiver=new BBSocketReceiver();//注册BB广播接收器
                getActivity().registerReceiver(BBbroadcastReceiver,intentFilter);
                BBbroadcastReceiver.setMessage(receiverMsg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void deleteBroadcast_BB(){
        try {
            if(null!=getActivity()&&null!=BBbroadcastReceiver){
                getActivity().unregisterReceiver(BBbroadcastReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
