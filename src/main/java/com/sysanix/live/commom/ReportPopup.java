/*
 * Shows a small fixed-size popup with two tappable labels, noSee and report, and forwards each tap
 * to an optional OnClickListener. The constructor inflates the layout and sets up the window once.
 * The listener can be set at any time afterwards, because each tap handler reads the field only
 * when the tap happens.
 */
package com.sysanix.live.commom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;

public class ReportPopup extends PopupWindow {

    private Context mContext;
    private View mPopView;

    /**
     * May stay null; taps on either label are then ignored.
     */
    private OnClickListener onClickListener;

    public ReportPopup(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_report, null);

        TextView noSee = mPopView.findViewById(R.id.noSee);
        TextView report = mPopView.findViewById(R.id.report);

        // Each handler checks the listener at tap time, so a listener set after construction still
        // receives the tap.
        noSee.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClickNoSee();
            }
        });

        report.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClickReport();
            }
        });

        //设置弹出窗体的View
        this.setContentView(mPopView);
        //设置弹出窗体的宽
        this.setWidth(AppUtil.dp2px(mContext, 121));
        //设置弹出窗体的高
        this.setHeight(AppUtil.dp2px(mContext, 30));
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Color 0 is fully transparent, so only the inflated layout is visible; with focus and
        // outside touch both enabled, a tap outside the window closes it.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {

        void onClickNoSee();

        void onClickReport();

    }

}
