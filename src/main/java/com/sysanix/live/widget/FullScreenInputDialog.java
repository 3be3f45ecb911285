/*
 * In onCreate the window is made a full-width bar at the bottom, and both the send button and the
 * keyboard's send or Enter key are wired to one send method. send trims the text. Empty text shows
 * a toast and leaves the dialog open. Other text goes to the listener if one is set, then the
 * field is cleared and the dialog dismissed. The listener is read only at send time, so it may be
 * set before or after the dialog is shown.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.sysanix.live.R;
import com.sysanix.live.utils.ToastUtils;

/**
 * Chat input for the full-screen (landscape) live player: an input bar at the bottom of the
 * screen with the soft keyboard; sending hands the text to the InputListener and closes the
 * dialog.
 */
public class FullScreenInputDialog extends AppCompatDialog {
    private EditText editChat;
    private InputListener inputListener;

    public FullScreenInputDialog(@NonNull Context context) {
        super(context, R.style.input_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_full_screen_input);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
            // The keyboard opens with the dialog and the window resizes above it, so the input bar
            // stays in view.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setCanceledOnTouchOutside(true);
        editChat = findViewById(R.id.edit_chat_live_room);
        TextView tvSend = findViewById(R.id.tv_send_chat);
        tvSend.setOnClickListener(v -> send());
        editChat.setOnEditorActionListener((v, actionId, event) -> {
            // Enter is taken only on key up, so one press of a hardware key sends once, not on
            // both down and up.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                send();
                return true;
            }
            return false;
        });
        editChat.requestFocus();
    }

    private void send() {
        String text = editChat.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showCenter(R.string.toast_chat_input_empty);
            return;
        }
        if (inputListener != null) {
            inputListener.onSendMessage(text);
        }
        // Cleared before dismissing, so the same dialog shown again starts empty.
        editChat.setText("");
        dismiss();
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListener {
        void onSendMessage(String text);
    }
}
