// Stand-in for PopWindow (com.hmy.popwindow): a dialog of item actions. PopUp slides up from the
// bottom with the Cancel items in a separate block under the others; PopAlert sits in the middle.
package com.hmy.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the whole dialog once, in the constructor, from the Builder's title, style and actions,
 * and puts Cancel items in a separate lower block only for PopUp; show() displays it, and each
 * item closes it before running its action.
 */
public class PopWindow {

    public enum PopWindowStyle {
        PopUp,
        PopAlert
    }

    private final Dialog mDialog;

    private PopWindow(Builder builder) {
        Activity activity = builder.activity;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(activity, 10);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout main = block(activity);
        if (builder.title != null) {
            TextView title = item(activity, builder.title, 0xff999999, 13);
            main.addView(title);
        }
        LinearLayout cancel = block(activity);
        for (PopItemAction action : builder.actions) {
            boolean isCancel = action.style == PopItemAction.PopItemStyle.Cancel;
            LinearLayout target = isCancel && builder.style == PopWindowStyle.PopUp ? cancel : main;
            if (target.getChildCount() > 0) {
                View line = new View(activity);
                line.setBackgroundColor(0xffe5e5e5);
                target.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView view = item(activity, action.text, isCancel ? 0xff333333 : 0xff007aff, 17);
            if (isCancel) {
                view.getPaint().setFakeBoldText(true);
            }
            view.setOnClickListener(v -> {
                dismiss();
                if (action.listener != null) {
                    action.listener.onClick();
                }
            });
            target.addView(view);
        }
        root.addView(main);
        if (cancel.getChildCount() > 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = pad;
            root.addView(cancel, lp);
        }
        mDialog.setContentView(root);

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(builder.style == PopWindowStyle.PopUp ? Gravity.BOTTOM : Gravity.CENTER);
            window.setLayout(builder.style == PopWindowStyle.PopUp
                    ? ViewGroup.LayoutParams.MATCH_PARENT
                    : activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (builder.style == PopWindowStyle.PopUp) {
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
        }
    }

    private static LinearLayout block(Activity activity) {
        LinearLayout block = new LinearLayout(activity);
        block.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(activity, 12));
        block.setBackground(bg);
        return block;
    }

    private static TextView item(Activity activity, CharSequence text, int color, int sp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setMinHeight(dp(activity, 56));
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static int dp(Activity activity, float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show() {
        mDialog.show();
    }

    private void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private final Activity activity;
        private PopWindowStyle style = PopWindowStyle.PopUp;
        private CharSequence title;
        private final List<PopItemAction> actions = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(PopWindowStyle style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder addItemAction(PopItemAction action) {
            actions.add(action);
            return this;
        }

        public PopWindow create() {
            return new PopWindow(this);
        }
    }
}
