/*
 * Builds a small popup menu with three text entries and forwards a tap on each to the matching
 * method of one OnClickListener. The popup inflates its view once, in the constructor. Each tap
 * reads the listener at that moment, so it can be set at any time, and a tap with no listener does
 * nothing. The popup stays open after a tap unless the listener closes it.
 */
package com.sysanix.live.commom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;

/**
 * 弹窗
 */
public class FindPopup extends PopupWindow {

    private Context mContext;
    private View mPopView;

    private OnClickListener onClickListener;

    public interface OnClickListener {

        void onLoseInteresting();

        void onBlackList();

        void onReport();

    }

    public FindPopup(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * The view is inflated with a null parent, so the root's layout params are not applied; the
     * size comes from the fixed 72 by 122 dp set below.
     */
    private void init() {
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_find, null);
        TextView loseInteresting = mPopView.findViewById(R.id.loseInteresting);
        TextView blacklist = mPopView.findViewById(R.id.blacklist);
        TextView report = mPopView.findViewById(R.id.report);
        loseInteresting.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onLoseInteresting();
            }
        });
        blacklist.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onBlackList();
            }
        });
        report.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onReport();
            }
        });
        setContentView(mPopView);
        // 设置PopupWindow的宽高
        setWidth(AppUtil.dp2px(mContext, 72));
        setHeight(AppUtil.dp2px(mContext, 122));
        // 设置PopupWindow获取焦点，这样点击PopupWindow以外的区域PopupWindow会自动消失
        setFocusable(true);
        // 设置PopupWindow的背景颜色为透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置PopupWindow可以触摸其他区域使其消失
        setOutsideTouchable(true);
    }

    public void setOnClickListener(FindPopup.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
