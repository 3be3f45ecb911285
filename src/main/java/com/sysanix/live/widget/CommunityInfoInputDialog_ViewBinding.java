/*
 * Binds the dialog's six views by id into its fields and wires four of them to the dialog's click
 * handlers, then undoes all of it in unbind. Each clickable view is kept in its own field so
 * unbind can clear that view's listener. DebouncingOnClickListener, from ButterKnife, drops rapid
 * repeat clicks before calling the handler. unbind may succeed only once; a second call throws.
 */
package com.sysanix.live.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.branezo.keyborad.EmotionLayout;

public class CommunityInfoInputDialog_ViewBinding implements Unbinder {
    private CommunityInfoInputDialog target;

    private View view7f09054f;
    private View view7f0900b0;
    private View view7f09017a;
    private View view7f09073e;

    @UiThread
    public CommunityInfoInputDialog_ViewBinding(CommunityInfoInputDialog target) {
        // Searches from the window's decor view, so setContentView must already have run, as it
        // does in the dialog's onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityInfoInputDialog_ViewBinding(final CommunityInfoInputDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and its message uses the description string
        // naming the field and method.
        view = Utils.findRequiredView(source, R.id.rl_root_comment_dialog, "field 'mRoot' and method 'OnClickOutSize'");
        target.mRoot = Utils.castView(view, R.id.rl_root_comment_dialog, "field 'mRoot'", RelativeLayout.class);
        view7f09054f = view;
        // A tap anywhere on the root that no child consumes goes to OnClickOutSize, which
        // dismisses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickOutSize();
            }
        });
        // Views with no click handler are only looked up and cast.
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.layout_input_comment_dialog, "field 'inputLayout'", LinearLayout.class);
        target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'emotionLayout'", EmotionLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_expression, "field 'ivEmotion' and method 'onEmotionClick'");
        target.ivEmotion = Utils.castView(view, R.id.btn_expression, "field 'ivEmotion'", ImageView.class);
        view7f0900b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmotionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_input_comment_dialog, "field 'editChat' and method 'onEditClick'");
        target.editChat = Utils.castView(view, R.id.edit_input_comment_dialog, "field 'editChat'", EditText.class);
        view7f09017a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClickSend'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        view7f09073e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSend();
            }
        });
    }

    @Override
    public void unbind() {
        CommunityInfoInputDialog target = this.target;
        // A null target means unbind already ran, so a repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views.
        target.mRoot = null;
        target.inputLayout = null;
        target.emotionLayout = null;
        target.ivEmotion = null;
        target.editChat = null;
        target.tvSend = null;

        // The listeners capture target, so clearing them stops the views from calling the dialog.
        view7f09054f.setOnClickListener(null);
        view7f09054f = null;
        view7f0900b0.setOnClickListener(null);
        view7f0900b0 = null;
        view7f09017a.setOnClickListener(null);
        view7f09017a = null;
        view7f09073e.setOnClickListener(null);
        view7f09073e = null;
    }
}
