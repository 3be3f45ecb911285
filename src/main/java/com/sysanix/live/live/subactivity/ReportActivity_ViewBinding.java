/*
 * Connects ReportActivity's bound fields to views in a layout, wires the commit button, and undoes
 * both in unbind. The constructor looks up each view by id and fails with the quoted field name if
 * a view is missing or of the wrong type. The commit click reaches onCommitClicked through a
 * debouncing listener. unbind nulls every field and clears the click listener, and it may run only
 * once.
 */
package com.sysanix.live.live.subactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.youqiu.statelayout.StateLinearLayout;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    /**
     * Kept so unbind can remove the click listener after tvCommit itself has been nulled.
     */
    private View tvCommitView;

    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the window's decor view as the search root, so every id must be present in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;

        target.tvTitleRoomId = Utils.findRequiredViewAsType(source, R.id.tv_title_room_id, "field 'tvTitleRoomId'", TextView.class);
        target.editRoomId = Utils.findRequiredViewAsType(source, R.id.edit_room_id, "field 'editRoomId'", EditText.class);
        target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_web_address, "field 'editContent'", EditText.class);
        target.tvTitleAddPicture = Utils.findRequiredViewAsType(source, R.id.tv_title_add_picture, "field 'tvTitleAddPicture'", TextView.class);
        target.recyclerViewPreview = Utils.findRequiredViewAsType(source, R.id.recyclerView_preview, "field 'recyclerViewPreview'", RecyclerView.class);
        target.tvContactMethod = Utils.findRequiredViewAsType(source, R.id.tv_contact_method, "field 'tvContactMethod'", TextView.class);
        target.editContactMethod = Utils.findRequiredViewAsType(source, R.id.edit_contact_method, "field 'editContactMethod'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onCommitClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        // Debouncing ignores a click that lands before the previous one has been released, so a
        // fast double tap calls onCommitClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitClicked();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout_report, "field 'stateLayout'", StateLinearLayout.class);
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that are
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleRoomId = null;
        target.editRoomId = null;
        target.tvTitleContent = null;
        target.tvLength = null;
        target.editContent = null;
        target.tvTitleAddPicture = null;
        target.recyclerViewPreview = null;
        target.tvContactMethod = null;
        target.editContactMethod = null;
        target.tvCommit = null;
        target.scrollView = null;
        target.llContent = null;
        target.stateLayout = null;

        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
