/*
 * Shows a small popup with two text options, shield and report, inflated from a layout. Each tap
 * first dismisses the popup and then notifies the registered OnCheckListener. Focus, a transparent
 * background and outside touch together let a tap outside close the popup without making a choice.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysanix.live.R;

public class ShieldAndReportPopup extends PopupWindow {
    private Context mContext;
    private View mPopView;

    private TextView tvShield;
    private TextView tvReport;

    private OnCheckListener onCheckListener;

    public ShieldAndReportPopup(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent, so the popup's own WRAP_CONTENT width and
        // height decide its size.
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_shield_report, null);

        tvShield = mPopView.findViewById(R.id.tv_shield);
        tvReport = mPopView.findViewById(R.id.tv_report);

        // 设置 PopupWindow 的内容
        setContentView(mPopView);

        // 设置 PopupWindow 的宽度和高度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置 PopupWindow 的焦点
        setFocusable(true);

        // 设置 PopupWindow 的背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置点击外部区域时关闭 PopupWindow
        setOutsideTouchable(true);

        // The listener is looked up at tap time, so it can be set after construction. With no
        // listener set, a tap only closes the popup.
        tvShield.setOnClickListener((view) -> {
            dismiss();
            if (onCheckListener != null) {
                onCheckListener.onClickShield();
            }
        });

        tvReport.setOnClickListener((view) -> {
            dismiss();
            if (onCheckListener != null) {
                onCheckListener.onClickReport();
            }
        });
    }

    public void setOnCheckListener(OnCheckListener listener) {
        onCheckListener = listener;
    }

    public interface OnCheckListener {
        void onClickShield();
        void onClickReport();
    }
}
