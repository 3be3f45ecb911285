/*
 * Shows a tip that a match has started, with the match info and two buttons, go see and close.
 * ButterKnife binds the fields and the click handler in onCreate. Each button dismisses the dialog
 * first and then notifies the optional OnClickListener. setMatchInfo writes text only once the
 * views are bound, which happens when onCreate runs on the first show, so calling it earlier has
 * no visible effect.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;

public class MatchStartLivingTipDialog extends AlertDialog {

    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.iv_reminder)
    ImageView ivReminder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_match_info)
    TextView tvMatchInfo;
    @BindView(R.id.tv_go_see)
    TextView tvGoSee;
    @BindView(R.id.tv_close)
    TextView tvClose;
    private OnClickListener onClickListener;

    public MatchStartLivingTipDialog(Context context) {
        super(context, R.style.baseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.sysanix.live.R.layout.dialog_match_start_living_tip);
        // Binding must follow setContentView because the views are looked up in the window's
        // content; before this line tvMatchInfo is null.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_close, R.id.tv_go_see})
    public void onViewClicked(View view) {
        // Both branches dismiss before calling back, so the listener runs with the dialog already
        // closing.
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                if(onClickListener!=null){
                    onClickListener.onClickClose();
                }
                break;
            case R.id.tv_go_see:
                dismiss();
                if(onClickListener!=null){
                    onClickListener.onGoSee();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setMatchInfo(String matchInfo) {
        if (tvMatchInfo != null) {
            // The match info is passed as the format argument of a string resource, not shown
            // verbatim.
            tvMatchInfo.setText(ResourceUtils.getString(R.string.args_match_start_living,matchInfo));
        }
    }

    public interface OnClickListener {
        void onGoSee();

        void onClickClose();
    }
}
