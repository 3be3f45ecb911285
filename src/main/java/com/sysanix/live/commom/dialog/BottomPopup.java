/*
 * Shows a bottom popup listing BottomItem rows in a vertical RecyclerView while dimming the host
 * activity. The constructor builds everything in order: inflate the layout, set up the list, size
 * and style the window, then register the dismiss handler. show dims the window to half alpha and
 * opens the popup at the bottom. Dismissing restores full alpha and notifies the listener, which
 * also receives the position of any tapped row.
 */
package com.sysanix.live.commom.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.RecycleViewUtil;
import com.sysanix.live.score.football.detail.data.adapter.VideoSelectViewBinder;
import com.sysanix.live.score.football.detail.data.entity.BottomItem;
import com.sysanix.live.utils.AppUtil;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class BottomPopup extends PopupWindow {

    /**
     * Must be an Activity, since setBackgroundAlpha casts it to one to reach its window.
     */
    private Context mContext;
    private List<BottomItem> itemList;
    private MultiTypeAdapter adapter;

    private OnVideoSelectClickListener onVideoSelectClickListener;

    public BottomPopup(
            Context context,
            List<BottomItem> itemList, OnVideoSelectClickListener onVideoSelectClickListener) {
        super(context);
        this.mContext = context;
        this.itemList = itemList;
        this.onVideoSelectClickListener = onVideoSelectClickListener;

        init();
    }

    private void init() {

        // The layout is inflated with the app's current activity, not mContext, so that activity
        // must exist when the popup is built.
        View popupView = LayoutInflater.from(MyApp.getContext().getCurrentActivity()).inflate(R.layout.popup_window_player, null);

        initRecycleView(popupView);

        initBaseSettings(popupView);

        initListener();
    }

    public void show(View anchor) {
        this.setBackgroundAlpha(0.5f);
        int[] locations = new int[2];
        anchor.getLocationOnScreen(locations);

        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 0.5 dims it behind the popup and 1.0
        // restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private void initBaseSettings(View menuView) {
        setContentView(menuView);
        setWidth(AppUtil.getScreenWidth(mContext));
        // Height grows by 54dp per item; for example, 3 items give 162dp in pixels. itemList must
        // not be null here.
        setHeight(AppUtil.dp2px(54) * itemList.size());

        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.gray)));
        // Focusable lets the popup take key and touch focus, so the back key closes it.
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void initListener() {

        setOnDismissListener(() -> {
            setBackgroundAlpha(1.0f);
            onVideoSelectClickListener.onDismiss();
        });

    }

    private void initRecycleView(View menuView) {
        RecyclerView recyclerView = menuView.findViewById(R.id.recycler_view);
        RecycleViewUtil.setLinearLayoutVertical(recyclerView);

        adapter = new MultiTypeAdapter();
        adapter.register(BottomItem.class, new VideoSelectViewBinder(position -> onVideoSelectClickListener.onItemSelect(position)));
        adapter.setItems(itemList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public interface OnVideoSelectClickListener {
        void onDismiss();

        void onItemSelect(int position);
    }

}
