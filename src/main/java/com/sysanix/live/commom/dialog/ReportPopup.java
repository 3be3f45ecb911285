/*
 * Wraps a small popup with two text actions, "no see" and "report", and forwards each tap to an
 * optional OnClickListener. The listener is read at click time, so it can be set after
 * construction. init inflates the layout and fixes the popup at 121 by 30 dp.
 */
package com.sysanix.live.commom.dialog;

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
    private OnClickListener onClickListener;

    public ReportPopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init(){
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_report,null);
        TextView noSee = mPopView.findViewById(R.id.noSee);
        TextView report = mPopView.findViewById(R.id.report);
        noSee.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.onClickNoSee();
        });
        report.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.onClickReport();
        });

        setContentView(mPopView);
        setWidth(AppUtil.dp2px(mContext,121));
        setHeight(AppUtil.dp2px(mContext,30));
        // Focusable, outside-touchable and given a transparent background, so a tap outside the
        // popup dismisses it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public interface OnClickListener {
        void onClickNoSee();
        void onClickReport();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
