/*
 * Shows a fixed-width, non-cancelable message dialog with a title, up to three message lines and a
 * confirm button. Title and messages set before the first show are applied in onCreate, where
 * empty ones hide their views. setMsg02 can also be called afterwards: once the views exist, it
 * posts the new text through a Handler that writes it into the second message view. Confirm calls
 * the listener with the dialog and does not dismiss it.
 */
package com.sysanix.live.commom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;

public class BreakDialog extends Dialog implements View.OnClickListener{

    private String title;
    private String msg01;
    private String msg02;
    private String msg03;
    private TextView title_tv;
    private TextView msg01_tv;
    private TextView msg02_tv;
    private TextView msg03_tv;
    private Button confirm_btn;

    private Context context;

    private OnConfirmListener confirmListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg01(String msg01) {
        this.msg01 = msg01;
    }

    public void setMsg02(String msg02) {
        this.msg02 = msg02;
        // Before onCreate the view is null, so the text is only stored for onCreate to use; after
        // that, the change goes through the handler.
        if(msg02_tv != null){
            Message message = new Message();
            message.obj = msg02;
            handler.sendMessage(message);
        }
    }

    public void setMsg03(String msg03) {
        this.msg03 = msg03;
    }

    public void setConfirm(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public BreakDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BreakDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    private void initDialogParams() {
        getWindow().setBackgroundDrawableResource(R.drawable.round_corner_6dp_white);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        defaultDisplay.getSize(size);
        // Width is fixed at 270dp in pixels; outside touches and the back key are disabled below.
        params.width = AppUtil.dp2px(context, 270);
        getWindow().setAttributes(params);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_break);

        initDialogParams();

        title_tv = findViewById(R.id.title);
        msg01_tv = findViewById(R.id.msg01);
        msg02_tv = findViewById(R.id.msg02);
        msg03_tv = findViewById(R.id.msg03);
        confirm_btn = findViewById(R.id.confirm);

        // Null or empty text hides the matching view. A second message hidden here stays GONE even
        // if setMsg02 later supplies text, since only the text is updated.
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        } else {
            title_tv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(msg01)) {
            msg01_tv.setText(msg01);
        } else {
            msg01_tv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(msg02)) {
            msg02_tv.setText(msg02);
        } else {
            msg02_tv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(msg03)) {
            msg03_tv.setText(msg03);
        } else {
            msg03_tv.setVisibility(View.GONE);
        }

        confirm_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is wired, and the dialog stays open after the callback unless
        // the listener dismisses it.
        switch (v.getId()) {
            case R.id.confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(this);
                }
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(BreakDialog dialog);
    }

    //更新msg
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String mString=(String)msg.obj;
            msg02_tv.setText(mString);
        }
    };
}
