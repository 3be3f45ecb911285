/*
 * Builds a bottom sheet that shows a vertical list of rows driven by a MultiTypeAdapter, with a
 * title, an optional replaceable header view and a cancel button. The base class inflates the
 * layout from createView and then calls helpYourself during construction. helpYourself wires the
 * RecyclerView to an empty Items list. Callers register binders and add rows through getAdapter
 * and getItems.
 */
package com.sysanix.live.widget.bottompopumenu;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;

import java.util.UUID;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class BottomListPopupWindow extends BottomPopupMenu {

    /**
     * None of these fields may get an initializer: helpYourself runs from the base constructor
     * before this class's initializers, so an initializer would reset the views it assigns.
     */
    private TextView tvTitle;
    private TextView tvCancel;
    private RecyclerView mRecyclerView;
    private MultiTypeAdapter mAdapter;
    private Items items;
    private LinearLayout llMenu;
    /**
     * Id given to the custom title view; 0 means no custom title has been inserted yet.
     */
    private int titleId;

    public BottomListPopupWindow(@NonNull Context context) {
        super(context);
    }

    public BottomListPopupWindow(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BottomListPopupWindow(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void helpYourself () {
        tvTitle = findViewById(R.id.tv_title);
        llMenu = findViewById(R.id.ll_menu);
        mRecyclerView = findViewById(R.id.recyclerView_bottom_menu);
        tvCancel = findViewById(R.id.tv_cancel);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new MultiTypeAdapter();
        items = new Items();
        mAdapter.setItems(items);
        mRecyclerView.setAdapter(mAdapter);
        // Cancel only dismisses the sheet; no callback is fired.
        tvCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected View createView() {

        return LayoutInflater.from(context).inflate(R.layout.list_bottom_popup_menu, null);
    }

    public MultiTypeAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(MultiTypeAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public Items getItems () {
        return items;
    }

    public void setItems (Items items) {
        this.items = items;
    }

    /**
     * Puts a caller-supplied header at index 0 of llMenu. The first call generates an id and
     * inserts the view; later calls reuse that id and replace whatever child sits at index 0.
     */
    public void setTitleView (View titleView) {
        if (titleId == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                titleId = View.generateViewId();
            }
            else {
                //随机一个标示符
                titleId = UUID.randomUUID().hashCode();
            }
            titleView.setId(titleId);
            llMenu.addView(titleView, 0);
        }
        else {
            titleView.setId(titleId);
            llMenu.removeViewAt(0);
            llMenu.addView(titleView, 0);
        }
    }

    /**
     * Toggles only the built-in tvTitle; a view added through setTitleView is not affected.
     */
    public void showTitle (boolean show) {
        tvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
