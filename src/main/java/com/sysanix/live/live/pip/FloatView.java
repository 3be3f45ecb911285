/*
 * Displays a draggable 16:9 frame in its own system overlay window. The constructor builds the
 * window parameters; addToWindow and removeFromWindow attach and detach it, and each returns false
 * when it is already in the requested state. Touch handling splits taps from drags: a press is
 * recorded, a move beyond the system touch slop is intercepted, and later moves shift the window
 * so the point under the finger stays under it.
 */
package com.sysanix.live.live.pip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sysanix.live.utils.ResourceUtils;

/**
 * 悬浮窗：加在系统窗口上（需要悬浮窗权限），可拖动
 */
public class FloatView extends FrameLayout {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    /**
     * Raw press coordinates measure drag distance on screen; view-local ones hold the grab offset
     * inside the frame.
     */
    private int mDownRawX, mDownRawY;
    private int mDownX, mDownY;
    /**
     * Minimum distance in pixels a finger must move before a press counts as a drag.
     */
    private final int mTouchSlop;

    public FloatView(Context context, int x, int y) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.BLACK);
        int padding = ResourceUtils.dp2px(1);
        // The 1dp padding leaves a black border visible around the video.
        setPadding(padding, padding, padding, padding);
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O onward; earlier versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mParams.format = PixelFormat.TRANSLUCENT;
        // NOT_TOUCH_MODAL passes touches outside the frame to the windows behind it, and
        // NOT_FOCUSABLE keeps key input and focus with the app beneath.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.gravity = Gravity.START | Gravity.TOP;
        int width = ResourceUtils.dp2px(250);
        mParams.width = width;
        // Keeps 16:9 with integer division: for example, 750 px wide gives 6750 / 16 = 421 px
        // high.
        mParams.height = width * 9 / 16;
        mParams.x = x;
        mParams.y = y;
    }

    public boolean addToWindow() {
        // Refuses a second add while already attached, since a view can be added to the window
        // manager only once.
        if (mWindowManager == null || getParent() != null) {
            return false;
        }
        mWindowManager.addView(this, mParams);
        return true;
    }

    public boolean removeFromWindow() {
        if (mWindowManager == null || getParent() == null) {
            return false;
        }
        mWindowManager.removeViewImmediate(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 移动超过 touchSlop 才拦截，点击交给小窗的控制器
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = (int) ev.getRawX();
                mDownRawY = (int) ev.getRawY();
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - mDownRawX);
                float dy = Math.abs(ev.getRawY() - mDownRawY);
                // Returns true once the finger moves past the slop on either axis; from then on
                // moves go to onTouchEvent instead of the children, so taps still reach the
                // controller.
                return dx > mTouchSlop || dy > mTouchSlop;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Subtracting the grab offset recorded on the press keeps the same point of the frame
            // under the finger; x and y count from the top-left because of the START|TOP gravity.
            mParams.x = (int) event.getRawX() - mDownX;
            mParams.y = (int) event.getRawY() - mDownY;
            if (getParent() != null) {
                mWindowManager.updateViewLayout(this, mParams);
            }
        }
        return super.onTouchEvent(event);
    }
}
