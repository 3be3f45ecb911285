/*
 * Offers two check boxes in a popup for hiding welcome messages and gift messages. Their starting
 * state is the inverse of the stored show-message preferences, each of which counts as true when
 * absent. With no stored values, both boxes therefore start unchecked. Changes are only passed on
 * to OnCheckListener; nothing here writes the preferences back.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.SharedPreferencesUtil;

/**
 * 屏蔽聊天内容
 */
public class ShieldPopupWindow extends PopupWindow {

    private Context mContext;
    private View mPopView;

    private CheckBox shieldWelcome;
    private CheckBox shieldGift;

    /**
     * Zero, the default, selects the built-in layout. Any other id must name a layout that
     * contains both checkbox ids, because they are used without null checks.
     */
    private int layoutId;

    private OnCheckListener onCheckListener;

    public ShieldPopupWindow(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ShieldPopupWindow(Context context, int layoutId) {
        super(context);
        mContext = context;
        this.layoutId = layoutId;
        initView();
    }

    private void initView() {
        mPopView = LayoutInflater.from(mContext).inflate(layoutId == 0 ? R.layout.popup_window_shield : layoutId, null);

        shieldWelcome = mPopView.findViewById(R.id.checkbox_shield_welcome);
        shieldGift = mPopView.findViewById(R.id.checkbox_shield_gift);
        // Checked means hidden, so the stored show flag is negated; for example, a stored false
        // shows a tick.
        shieldWelcome.setChecked(!SharedPreferencesUtil.getInstance(MyApp.getContext())
                .getBoolean("key_show_welcome_message", true));
        shieldGift.setChecked(!SharedPreferencesUtil.getInstance(MyApp.getContext())
                .getBoolean("key_show_gift_message", true));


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

        // The listeners are attached after the initial setChecked calls, so loading the saved
        // state fires no callbacks. From here on, each user change reports the new checked value.
        shieldWelcome.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onCheckListener != null) {
                onCheckListener.onCheckWelcome(isChecked);
            }
        });

        shieldGift.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onCheckListener != null) {
                onCheckListener.onCheckGift(isChecked);
            }
        });
    }

    public void setOnCheckListener(OnCheckListener listener) {
        onCheckListener = listener;
    }

    public interface OnCheckListener {
        void onCheckWelcome(boolean check);

        void onCheckGift(boolean check);
    }
}
