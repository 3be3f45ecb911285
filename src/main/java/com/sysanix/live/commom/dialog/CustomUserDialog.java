/*
 * Shows a modal dialog at 90% of the display width whose message can carry two tappable ranges at
 * fixed character positions, plus cancel and confirm buttons. Texts, the confirm color resource
 * and listeners are set before show(). onCreate reads the texts once, while the span callbacks and
 * button listeners read their listener fields only when tapped. A tap on the first fixed range
 * calls the user listener and a tap on the second calls the content listener. The buttons call the
 * cancel or confirm listener and then dismiss, and the back key and outside taps do not close the
 * dialog.
 */
package com.sysanix.live.commom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sysanix.live.R;

public class CustomUserDialog extends Dialog implements View.OnClickListener {

    /**
     * 标题内容
     */
    private String title;

    /**
     * 提示内容
     */
    private String message;

    /**
     * 取消按钮内容
     */
    private String cancel;

    /**
     * 确定按钮内容
     */
    private String confirm;

    /**
     * 确定按钮文字颜色
     */
    private int btn_color_confirm;

    /**
     * 取消的回调接口
     */
    private IOnCancelListener cancelListener;

    /**
     * 确定的回调接口
     */
    private IOnConfirmListener confirmListener;

    /**
     * 内容的回调接口
     */
    private IOnContentListener contentListener;

    /**
     * Called when the first clickable range of the message (characters 37 to 42) is tapped; the
     * dialog stays open for this tap.
     */
    private IOnUserListener userListener;

    private TextView tv_title, tv_message;
    private Button bt_confirm, bt_cancel;
    private Context context;


    /**
     * Expects a color resource id; 0, the default, leaves the layout's color in place.
     */
    public void setBtn_color_confirm(int btn_color_confirm) {
        this.btn_color_confirm = btn_color_confirm;
    }

    public void setUserListener(IOnUserListener userListener) {
        this.userListener = userListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancel(String cancel, IOnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
    }

    public void setConfirm(String confirm, IOnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    public void setOnContentListener(IOnContentListener onContentListener) {
        this.contentListener = onContentListener;
    }

    public CustomUserDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomUserDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_private);
        getWindow().setBackgroundDrawableResource(R.drawable.round_corner_10dp_white);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        // The width follows the screen: a display 1080 pixels wide gives a dialog 972 pixels wide,
        // with the cast dropping any fraction.
        lp.width = (int) (point.x * 0.9);
        getWindow().setAttributes(lp);


        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tv_title = (TextView) findViewById(R.id.title_dl);
        tv_message = (TextView) findViewById(R.id.content_dl);
        bt_confirm = (Button) findViewById(R.id.confirm);
        bt_cancel = (Button) findViewById(R.id.cancel);
        // Unlike the plain confirm dialog, a missing title leaves the title view as the layout
        // defines it instead of hiding it.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(message);
            // Tapping this span calls the user listener with this dialog. updateDrawState turns
            // off the underline, so the range differs from plain text only by its color.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //点击事件处理
                    userListener.onClick(CustomUserDialog.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //取消下划线
                    ds.setUnderlineText(false);
                }
            };
            // message 中固定位置的可点击文字
            boolean hasLinks = spannable.length() >= 50;
            // The ranges are fixed offsets, so they exist only when the message has at least 50
            // characters. For a 60-character message the spans cover indices 37–42 and 44–49 (end
            // exclusive), while a 40-character message gets no spans and no taps.
            if (hasLinks) {
                spannable.setSpan(clickableSpan, 37, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Works like the first span but reports to the content listener and covers the second
            // range.
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //点击事件处理
                    contentListener.onClick(CustomUserDialog.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //取消下划线
                    ds.setUnderlineText(false);
                }
            };
            if (hasLinks) {
                spannable.setSpan(clickableSpan1, 44, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_message.setText(spannable);

            // The color spans are added after the first setText, and the second setText below
            // passes the builder again so that the view shows them. Both ranges use the
            // colorPrimary resource.
            if (hasLinks) {
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 37, 43,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 44, 50,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //设置TextView可点击
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            // LinkMovementMethod, set just above, is what routes taps on the text to the
            // ClickableSpans; without it the ranges would be colored but would not respond to
            // taps.
            tv_message.setText(spannable);
        }
        if (!TextUtils.isEmpty(cancel)) {
            bt_cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            bt_confirm.setText(confirm);
        }
        if (this.btn_color_confirm != 0) {
            bt_confirm.setTextColor(context.getResources().getColor(this.btn_color_confirm));
        }
        bt_confirm.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        tv_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are handled here. Taps on the message view fall to the default
        // branch, and range taps are handled by the spans themselves.
        switch (v.getId()) {
            case R.id.cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(this);
                }
                dismiss();
                break;
            case R.id.confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(this);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface IOnCancelListener {
        void onCancel(CustomUserDialog dialog);
    }

    public interface IOnConfirmListener {
        void onConfirm(CustomUserDialog dialog);
    }

    public interface IOnContentListener {
        void onClick(CustomUserDialog dialog);
    }

    public interface IOnUserListener {
        void onClick(CustomUserDialog dialog);
    }

}
