/*
 * A popup 20 dp narrower than the screen and 70 dp tall that shows a fixed lineup-icon layout and
 * reports only its dismissal to a listener. Everything is set up in the constructor, so the caller
 * only has to show it.
 */
package com.sysanix.live.commom.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;

public class LineupPopup extends PopupWindow {
    private Context mContext;
    private OnLineupClickListener onLineupClickListener;

    public LineupPopup(Context context, OnLineupClickListener onLineupClickListener) {
        super(context);
        mContext = context;
        this.onLineupClickListener = onLineupClickListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.popup_window_lineup_icon, null);
        setContentView(view);

        setWidth(AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 20));
        setHeight(AppUtil.dp2px(mContext, 70));
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
        // This call replaces the plain white background set on the line above, so the rounded
        // drawable is what shows.
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_6dp_white_gray));
        setFocusable(true);
        setOutsideTouchable(false);

        // Called on every dismissal without a null check, so the constructor must receive a
        // non-null listener.
        setOnDismissListener(() -> {
            onLineupClickListener.OnDismiss();
        });
    }

    public interface OnLineupClickListener {
        void OnDismiss();
    }
}
