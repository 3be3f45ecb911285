/*
 * Channel customisation screen. It reads the first stored channel record as the subscribed list,
 * asks ChannelService for the other channels, and shows both in a four-column grid with drag
 * support. A loading indicator covers the gap between onCreate and the service callback. The grid
 * and adapter are built only inside that callback, on the UI thread. Leaving through the title
 * bar's left button or the back key saves the adapter's current subscribed list to the server and
 * locally, then finishes.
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
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.imformation.channel.dao.ChannelDao;
import com.sysanix.live.imformation.channel.helper.ItemDragHelperCallback;
import com.sysanix.live.imformation.channel.service.ChannelService;
import com.sysanix.live.imformation.channel.view.ChannelAdapter;
import com.sysanix.live.imformation.entity.ChannelRes;

import java.util.List;

/**
 * @描述 ${频道管理}
 */
public class ChannelActivity extends BaseSupportActivity {

    private RecyclerView mRecy;

    /**
     * Grid column count. The full-row span of 4 returned by getSpanSize matches it, so changing
     * one means changing the other.
     */
    private int spanCount = 4;
    /**
     * Created in showView. It stays null until the service callback runs, and saveList checks for
     * that.
     */
    ChannelAdapter adapter;
    List<ChannelRes.DataBean> items_final;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecy = findViewById(R.id.recy);
        initTitle();
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.titleBar);

        // This indicator is dismissed in the getUnSubscrib callback.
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
                ChannelActivity.this.finish();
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
     * myItems is the first stored record. mOtherItems is filled by the service callback before
     * showView reads it.
     */
    ChannelRes myItems, mOtherItems;

    private void init() {
        List<ChannelRes> channelResList = ChannelDao.findAll();
        // Takes the first stored record as the subscribed channels, and get(0) throws when findAll
        // returns an empty list.
        myItems = channelResList.get(0);
        // The ids of the subscribed channels are sent along with the request for the remaining
        // channels.
        String columnIds = ChannelService.getColumnIds(myItems.getData());
        ChannelService channelService = new ChannelService();
        // The callback dismisses loading, stores the result and builds the grid. Because showView
        // posts its work with runOnUiThread, the callback may come from any thread.
        channelService.getUnSubscrib(columnIds, mOtherItems -> {
            dismissLoading();
            this.mOtherItems = mOtherItems;
            showView();
        });

    }

    private void showView() {
        // Runs directly when already on the main thread, and otherwise is queued to it.
        ChannelActivity.this.runOnUiThread(() -> {
            GridLayoutManager mLayoutManager = new GridLayoutManager(ChannelActivity.this, spanCount);
            mRecy.setLayoutManager(mLayoutManager);


            // The drag callback is attached to the RecyclerView and also handed to the adapter, so
            // both can start and handle item moves.
            ItemTouchHelper.Callback mCallback = new ItemDragHelperCallback();
            ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mCallback);
            mItemTouchHelper.attachToRecyclerView(mRecy);

            //初始化适配器数据
            adapter = new ChannelAdapter(ChannelActivity.this, mItemTouchHelper, myItems.getData(), mOtherItems.getData());
            //设置网格布局管理者
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A subscribed or other channel cell takes 1 of the 4 columns, so four
                    // channels fill a row. Any other view type spans all 4 columns and takes a row
                    // of its own.
                    int viewType = adapter.getItemViewType(position);
                    // 类型1和3的条目占一格，其余占满一行
                    return (viewType == ChannelAdapter.TYPE_MY || viewType == ChannelAdapter.TYPE_OTHER) ? 1 : 4;
                }
            });
            mRecy.setAdapter(adapter);

            // Tapping a subscribed channel shows a toast with the name stored at that position in
            // myItems' data list.
            adapter.setOnMyChannelItemClickListener((v, position) -> {
                Toast.makeText(ChannelActivity.this, myItems.getData().get(position).getColumnName(), Toast.LENGTH_SHORT).show();
            });
        });
    }

    private void saveList() {
        if (adapter == null) {
            return;
        }
        // The adapter's list includes the drags and moves made on screen. Both saves use this
        // list.
        items_final = adapter.getmMyChannelItems(); //修改后的本地数据源
        // The list is sent to the server first and then stored locally through saveChannel.
        ChannelService.saveToServer(this, items_final);
        ChannelService.saveChannel(items_final);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The back key is passed to super first. The list is then saved, the activity finishes,
        // and returning true marks the event as handled.
        super.onKeyDown(keyCode, event);
        saveList();
        this.finish();
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cnannel;
    }
}
