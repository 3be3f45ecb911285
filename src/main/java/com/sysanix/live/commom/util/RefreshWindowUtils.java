/*
 * Shows a floating refresh button as a system overlay window near the bottom of the screen and
 * forwards taps to a caller-supplied callback. showPopupWindow inflates the layout, wires the
 * button, and adds the view to the WindowManager. hidePopupWindow removes that same view, so it
 * must follow a show. isShown tracks which of the two ran last, and setRefreshCallback must be
 * called before the button is tapped.
 */
package com.sysanix.live.commom.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;

public class RefreshWindowUtils {
    private WindowManager mWindowManager = null;
    public Boolean isShown = false;
    private View view;
    /**
     * Offset above the bottom edge, in dp.
     */
    private int height = 85;

    private RefreshCallback refreshCallback;

    @SuppressLint("ClickableViewAccessibility")
    public void showPopupWindow(final Context mContext) {
        isShown = true;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        view = setUpView(mContext);
        try {
            ImageView refreshBtn = (ImageView) view.findViewById(R.id.refresh_btn);
            refreshBtn.setImageResource(R.mipmap.gif_refresh_btn);

            refreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshCallback.onRefresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Overlay windows need the draw-over-other-apps permission; from Android O apps can no
        // longer use the older system alert type, so the newer type is chosen there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        /**
         * 这里的FLAG_NOT_TOUCH_MODAL就是禁止之外的区域点击的标志
         * 如果不加这句话其他区域是无法点击的
         */
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;

        // Width is the screen width less 60 dp, e.g. 1080 px minus 180 px at density 3.0 gives 900
        // px; a height of -2 means WRAP_CONTENT.
        params.width = AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 60);
        params.height = -2;
        params.y = AppUtil.dp2px(mContext, height);
        params.gravity = Gravity.BOTTOM;
        mWindowManager.addView(view, params);
    }

    public void hidePopupWindow() {
        mWindowManager.removeView(view);
        isShown = false;
    }

    private View setUpView(final Context mContext) {
        View mainView = LayoutInflater.from(mContext).inflate(R.layout.dialog_refresh, null);
        /**防止穿透**/
        mainView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the back key so it is not handled further; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) return true;

                return false;
            }
        });
        return mainView;
    }

    public interface RefreshCallback {
        void onRefresh();
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }
}
