// Stand-in for EasyFloat's com.lzf.easyfloat.EasyFloat (not served by any registry): an in-app
// float, a view laid over the activity's content (its android.R.id.content frame) at a gravity
// plus an offset. One float at a time; dismiss() takes it away. A float on the system window
// (over other apps) is not rebuilt.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.lang.ref.WeakReference;

public final class EasyFloat {

    /** The float showing now, if any. */
    private static WeakReference<View> sFloatView = new WeakReference<>(null);

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Takes the float away, if one shows. */
    public static void dismiss() {
        View view = sFloatView.get();
        sFloatView = new WeakReference<>(null);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private boolean dragEnable = true;
        private int gravity;
        private int offsetX;
        private int offsetY;
        private boolean widthMatch;
        private boolean heightMatch;
        private int layoutId;
        private OnInvokeView invokeView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** Whether the user may drag the float about; the stand-in float stays where it is put. */
        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** Where the float sits, moved by offsetX/offsetY pixels from there. */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /** Whether the float fills the width / the height. */
        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        /** The float's layout; invokeView is called with the inflated view. */
        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /** Shows the float in place of the one showing before. */
        public void show() {
            if (activity == null || activity.isFinishing() || layoutId == 0) {
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            dismiss();
            View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    gravity);
            view.setTranslationX(offsetX);
            view.setTranslationY(offsetY);
            content.addView(view, lp);
            sFloatView = new WeakReference<>(view);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
        }
    }
}
