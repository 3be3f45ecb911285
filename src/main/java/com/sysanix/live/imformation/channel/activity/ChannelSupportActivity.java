/*
 * Channel customisation screen. It takes the first stored channel record as the subscribed list,
 * fetches the other channels from ChannelService, and shows both in a draggable four-column grid.
 * The grid and adapter are built only when the service callback arrives, and they are built on the
 * UI thread. The title bar's left button and the back key both save the adapter's subscribed list
 * to the server and locally before finishing. If no adapter exists yet, nothing is saved.
 */
package com.sysanix.live.imformation.channel.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.imformation.channel.dao.ChannelDao;
import com.sysanix.live.imformation.channel.helper.ItemDragHelperCallback;
import com.sysanix.live.imformation.channel.service.ChannelService;
import com.sysanix.live.imformation.channel.view.ChannelAdapter;
import com.sysanix.live.imformation.entity.ChannelRes;

import java.util.List;

public class ChannelSupportActivity extends BaseSupportActivity {

    private RecyclerView mRecy;

    /**
     * Grid column count, which matches the full-row span of 4 used in getSpanSize.
     */
    private int spanCount = 4;
    /**
     * Null until showView runs inside the service callback, and saveList skips saving while it is
     * null.
     */
    ChannelAdapter adapter;
    List<ChannelRes.DataBean> items_final;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecy = findViewById(R.id.recy);
        initTitle();

        // The indicator is dismissed either in init's early return or in the service callback.
        showLoading(this);
        init();
    }

    private void initTitle() {
        final TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("频道定制");
        titleBar.setTitleSize(2, 18f);
        titleBar.setTitleColor(getResources().getColor(R.color.colorPrimaryTextDark));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // 标题栏左View被单击时回调
                saveList();
                ChannelSupportActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {
                // 标题栏的标题被点击时回调

            }

            @Override
            public void onRightClick(View v) {
                // 标题栏右View被单击时回调

            }
        });
    }

    /**
     * myItems holds the stored subscribed record, and mOtherItems holds the channels returned by
     * the service.
     */
    ChannelRes myItems, mOtherItems;

    /**
     * Without a stored record the screen stays empty and no network call is made.
     */
    private void init() {
        List<ChannelRes> channelResList = ChannelDao.findAll();
        // A null result and an empty result are treated alike, and returning here keeps get(0)
        // from being reached.
        if (channelResList == null || channelResList.isEmpty()) {
            dismissLoading();
            return;
        }
        myItems = channelResList.get(0);
        // The subscribed channels' ids are joined by ChannelService and sent with the request for
        // the remaining channels.
        String columnIds = ChannelService.getColumnIds(myItems.getData());
        ChannelService channelService = new ChannelService();
        // The callback stores the result and builds the grid through showView, which posts to the
        // UI thread, so the callback may arrive on any thread.
        channelService.getUnSubscrib(columnIds, mOtherItems -> {
            dismissLoading();
            this.mOtherItems = mOtherItems;
            showView();
        });

    }

    private void showView() {
        ChannelSupportActivity.this.runOnUiThread(() -> {
            GridLayoutManager mLayoutManager = new GridLayoutManager(ChannelSupportActivity.this, spanCount);
            mRecy.setLayoutManager(mLayoutManager);


            // The drag helper is attached to the RecyclerView and also passed to the adapter, so
            // that item moves in the grid are possible.
            ItemTouchHelper.Callback mCallback = new ItemDragHelperCallback();
            ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mCallback);
            mItemTouchHelper.attachToRecyclerView(mRecy);

            //初始化适配器数据
            adapter = new ChannelAdapter(ChannelSupportActivity.this, mItemTouchHelper, myItems.getData(), mOtherItems.getData());
            //设置网格布局管理者
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Subscribed and other channel cells take one of four columns. Any other view
                    // type takes the full row of 4.
                    int viewType = adapter.getItemViewType(position);
                    // 类型1和3的条目占一格，其余占满一行
                    return (viewType == ChannelAdapter.TYPE_MY || viewType == ChannelAdapter.TYPE_OTHER) ? 1 : 4;
                }
            });
            mRecy.setAdapter(adapter);

            // A tap on a subscribed channel shows the name stored at that position in myItems'
            // data list.
            adapter.setOnMyChannelItemClickListener((v, position) -> {
                Toast.makeText(ChannelSupportActivity.this, myItems.getData().get(position).getColumnName(), Toast.LENGTH_SHORT).show();
            });
        });
    }

    private void saveList() {
        if (adapter == null) {
            return;
        }
        // The adapter's list carries the order and membership as edited on screen.
        items_final = adapter.getmMyChannelItems(); //修改后的本地数据源
        // The list is saved to the server first and then stored locally.
        ChannelService.saveToServer(this, items_final);
        ChannelService.saveChannel(items_final);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here. It never reaches super: the list is saved, the
        // activity finishes, and true marks the event as consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        saveList();
        this.finish();
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cnannel;
    }
}
