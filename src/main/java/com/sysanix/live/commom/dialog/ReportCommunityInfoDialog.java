/*
 * Runs a report dialog on top of BaseDialog. The layout's radio group maps the checked button to a
 * numeric report type. Confirming or cancelling forwards to an optional listener. onCreate
 * restyles the inherited title, confirm button, content frame and dialog container before it wires
 * the radio group. The chosen type stays in reportType and reaches the listener only on confirm.
 */
package com.sysanix.live.commom.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;

public class ReportCommunityInfoDialog extends BaseDialog {

    /**
     * Report category from 1 to 6, set when a radio button is checked; if the user confirms
     * without checking one, onConfirm passes the default 0.
     */
    private int reportType;
    private OnReportClickListener onReportClickListener;

    public ReportCommunityInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected View setContentView() {
        return View.inflate(getContext(), R.layout.dialog_report_community_info, null);
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        // The base class handling runs first, and the listener is optional, so a dialog without
        // one just closes.
        if (onReportClickListener != null)
            onReportClickListener.onConfirm(reportType);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (onReportClickListener != null)
            onReportClickListener.onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle.setText("举报内容");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvConfirm.setText("举报");

        // The cast assumes flContent sits inside a LinearLayout; any other parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams flParams = (LinearLayout.LayoutParams) flContent.getLayoutParams();
        flParams.gravity = Gravity.START;
        flParams.leftMargin = ResourceUtils.dp2px(20);
        flParams.bottomMargin = ResourceUtils.dp2px(20);
        flContent.setLayoutParams(flParams);

        // The cast assumes the dialog container sits in a FrameLayout; it is fixed at 270 dp wide
        // and centred horizontally.
        FrameLayout.LayoutParams dialogParams = (FrameLayout.LayoutParams) layoutDialogParent.getLayoutParams();
        dialogParams.width = ResourceUtils.dp2px(270);
        dialogParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutDialogParent.setLayoutParams(dialogParams);

        RadioGroup radioGroup = findViewById(R.id.radio_group);
        // If the layout has no radio_group view, no listener is set and reportType stays 0.
        if (radioGroup != null) {
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // Button ids map to types: abuse 1, personal attacks 2, regional discrimination 3,
                // ad 4, deviation 5, other 6; an unknown id keeps the previous type.
                switch (checkedId) {
                    case R.id.rb_abuse_others:
                        reportClick(1);
                        break;
                    case R.id.rb_personal_attacks:
                        reportClick(2);
                        break;
                    case R.id.rb_regional_discrimination:
                        reportClick(3);
                        break;
                    case R.id.rb_ad:
                        reportClick(4);
                        break;
                    case R.id.rb_deviation:
                        reportClick(5);
                        break;
                    case R.id.rb_other:
                        reportClick(6);
                        break;
                }
            });
        }
    }

    /**
     * Only records the choice; the listener is not told until confirm.
     */
    private void reportClick(int type) {
        reportType = type;
    }

    public void setOnReportClickListener(OnReportClickListener onReportClickListener) {
        this.onReportClickListener = onReportClickListener;
    }

    public interface OnReportClickListener {
        void onConfirm(int reportType);
        void onCancel();
    }
}
