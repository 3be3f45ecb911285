/*
 * Shows a fixed-width, non-cancelable dialog with an optional title, image and two description
 * lines, plus close, copy-name and save-image controls. Callers fill the fields through the
 * setters before the dialog is first shown, because onCreate reads them once to fill or hide each
 * view. Each click is routed through onClick to the matching listener, which receives the dialog
 * itself. No click dismisses the dialog, so the listeners decide when it closes.
 */
package com.sysanix.live.commom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;

import java.util.Objects;

public class AttentionDialog extends Dialog implements View.OnClickListener {

    /**
     * Drawable resource for the image; 0, the default, hides the image view.
     */
    private int imgId;
    private String desc01;
    private String desc02;
    private String title;

    private Context context;

    private OnCloseListener onCloseListener;
    private OnCopyListener onCopyListener;
    private OnSaveListener onSaveListener;

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setDesc01(String desc01) {
        this.desc01 = desc01;
    }

    public void setDesc02(String desc02) {
        this.desc02 = desc02;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnCopyListener(OnCopyListener onCopyListener) {
        this.onCopyListener = onCopyListener;
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AttentionDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_attention);

        // A rounded white background replaces the default window frame; requireNonNull fails fast
        // if the dialog has no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(R.drawable.round_corner_6dp_white);

        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        defaultDisplay.getSize(size);
        // Width is fixed at 270dp, converted to pixels for the current density, whatever the
        // screen size.
        params.width = AppUtil.dp2px(context, 270);
        getWindow().setAttributes(params);

        // Neither outside touches nor the back key close it, and onClick never dismisses either,
        // so the dialog stays until a listener or another caller dismisses it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        TextView tvTitleDialog = findViewById(R.id.title_dl);
        ImageView ivImg = findViewById(R.id.img);
        TextView tvDesc01 = findViewById(R.id.desc01);
        TextView tvDesc02 = findViewById(R.id.desc02);
        TextView tvCopyName  = findViewById(R.id.copyName);
        TextView tvSaveImg  = findViewById(R.id.saveImg);
        ImageView ivClose = findViewById(R.id.closeBtn);

        // Each optional part follows the same rule: null or empty text, or imgId 0, sets the view
        // GONE rather than leaving an empty slot.
        if (!TextUtils.isEmpty(title)) {
            tvTitleDialog.setText(title);
        } else {
            tvTitleDialog.setVisibility(View.GONE);
        }

        if (imgId != 0) {
            ivImg.setImageResource(imgId);
        } else {
            ivImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(desc01)) {
            tvDesc01.setText(desc01);
        } else {
            tvDesc01.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(desc02)) {
            tvDesc02.setText(desc02);
        } else {
            tvDesc02.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(this);
        tvCopyName.setOnClickListener(this);
        tvSaveImg.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each branch does nothing when its listener was never set, so a click on that control
        // then has no effect.
        switch (v.getId()) {
            case R.id.closeBtn:
                if (onCloseListener != null) {
                    onCloseListener.onClose(this);
                }
                break;
            case R.id.copyName:
                if (onCopyListener != null) {
                    onCopyListener.onCopy(this);
                }
                break;
            case R.id.saveImg:
                if (onSaveListener != null) {
                    onSaveListener.onSave(this);
                }
                break;
        }
    }

    /**
     * The listener interfaces all receive the dialog, so a handler can dismiss it or act on that
     * instance.
     */
    public interface OnCloseListener {
        void onClose(AttentionDialog dialog);
    }

    public interface OnCopyListener {
        void onCopy(AttentionDialog dialog);
    }

    public interface OnSaveListener {
        void onSave(AttentionDialog dialog);
    }
}
