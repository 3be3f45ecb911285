/*
 * Abstract base for dialogs that share one frame with a title, a cancel button, a confirm button
 * and a content area filled by the subclass. onCreate inflates the frame, binds its views through
 * ButterKnife and stretches the window to screen width. It then adds the view returned by the
 * subclass's setContentView() into the content frame. Cancel and confirm clicks dismiss the dialog
 * first and then notify the optional OnClickListener.
 */
package com.sysanix.live.commom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;

public abstract class BaseDialog extends AlertDialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title_dialog)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.layout_dialog_parent)
    LinearLayout layoutDialogParent;


    private Unbinder unBinder;

    /**
     * Subclasses build and return their content view here; it is called once per onCreate and
     * added to flContent.
     */
    protected abstract View setContentView();

    private OnClickListener onClickListener;

    BaseDialog(Context context) {
        super(context, R.style.baseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_dialog);
        // Binding must happen before flContent is used below; until then that field is still null.
        unBinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ResourceUtils.getScreenWidth();
            window.setAttributes(params);
        }
        flContent.addView(setContentView());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds again after a detach has cleared the bindings, so reattaching the same dialog gets
        // live view fields back.
        if (unBinder == null) {
            unBinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the view fields and click listeners; the next attach binds them again.
        unBinder.unbind();
        unBinder = null;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        dismiss();
        if (onClickListener != null) {
            onClickListener.onCancel();
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm() {
        dismiss();
        if (onClickListener != null) {
            onClickListener.onConfirm();
        }
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The title, cancel and confirm setters only take effect once the views are bound. Called
     * before the dialog is first shown, they do nothing and the text is not kept.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (tvTitle != null) {
            tvTitle.setText(titleId);
        }
    }
    public void setCancel(String cancel) {
        if (tvCancel != null) {
            tvCancel.setText(cancel);
        }
    }

    public void setCancel(int cancelId) {
        if (tvCancel != null) {
            tvCancel.setText(cancelId);
        }
    }

    public void setConfirm(String confirm) {
        if (tvConfirm != null) {
            tvConfirm.setText(confirm);
        }
    }

    public void setConfirm(int confirmId) {
        if (tvConfirm != null) {
            tvConfirm.setText(confirmId);
        }
    }

    public interface OnClickListener {
        void onCancel();

        void onConfirm();
    }
}
