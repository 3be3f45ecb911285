/*
 * Shows a full-screen comment input dialog whose emoji panel takes the place of the soft keyboard.
 * A global-layout listener measures how much of the window the keyboard covers and sizes the
 * EmotionLayout to match, so switching between keyboard and emoji panel keeps the input row at the
 * same height. The expression button toggles between the two, and sets lockHeight so the panel
 * keeps its height while the keyboard hides. Text reaches the caller through InputListener from
 * the send button, the IME send action, Enter or the panel's send key. Views must be bound in
 * onCreate before initViews, and onDetachedFromWindow removes the listener and the bindings.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.branezo.keyborad.EmojiClickListener;
import com.branezo.keyborad.EmotionLayout;

public class CommunityInfoInputDialog extends AlertDialog {

    private static final String TAG = "\u6a2a\u5c4f\u8f93\u5165\u6846";

    @BindView(R.id.rl_root_comment_dialog)
    RelativeLayout mRoot;
    @BindView(R.id.layout_input_comment_dialog)
    LinearLayout inputLayout;
    @BindView(R.id.elEmotion)
    EmotionLayout emotionLayout;
    @BindView(R.id.btn_expression)
    ImageView ivEmotion;
    @BindView(R.id.edit_input_comment_dialog)
    EditText editChat;
    @BindView(R.id.tv_send)
    TextView tvSend;

    private String nickName;
    private Unbinder unbinder;
    private InputListener inputListener;
    
    /**
     * Whether the dialog treats the keyboard as up; it is set by show, onEditClick, showKeyboard
     * and hideKeyboard rather than by the layout measurement, and it picks which way
     * onEmotionClick toggles.
     */
    private boolean isKeyBroadShown = false;
    //商议表情高度变化
    private boolean lockHeight;
    /**
     * Held in a field so onDetachedFromWindow can remove the same listener instance it registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalListener;
    /**
     * It only grows through Math.max, so the panel keeps the largest keyboard cover measured while
     * the dialog lives.
     */
    int MaxHeight = 0; // 用于存储输入法弹出后，Dialog的内容主体View占屏幕的高度


    public CommunityInfoInputDialog(@NonNull Context context) {
        super(context, R.style.input_dialog);
    }

    protected CommunityInfoInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CommunityInfoInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommunityInfoInputDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.other_input_dialog);
    }

    /**
     * The nick name is only used to format the reply hint in initViews.
     */
    public CommunityInfoInputDialog(@NonNull Context context, String nickName) {
        super(context, R.style.input_dialog);
        this.nickName = nickName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_community_info);
        // Binding must come before initViews, which reads every bound view.
        unbinder = ButterKnife.bind(this);
        //设置布局大小
        Window window = getWindow();
        if (window != null) {
            //获取设置
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window spans the whole screen height, so mRoot fills it and a tap outside the
            // input row lands on mRoot, which dismisses.
            attributes.height = ResourceUtils.getScreenHeight();
            window.setAttributes(attributes);
            // AlertDialog can set FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard away from
            // the EditText; clearing it lets the keyboard attach.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Asks for the keyboard to open whenever the window gains focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        initViews();
    }

    private void initViews() {
        editChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button looks active (selected, white) only while StringUtils.isNotNull
                // accepts the text; otherwise it is unselected and gray.
                if (StringUtils.isNotNull(s.toString())) {
                    tvSend.setSelected(true);
                    tvSend.setTextColor(ResourceUtils.getColorById(R.color.white));
                } else {
                    tvSend.setSelected(false);
                    tvSend.setTextColor(ResourceUtils.getColorById(R.color.text_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editChat.setHint(ResourceUtils.getString(R.string.args_reply_XX, nickName));

        // Runs on every layout pass. Example: root height 2400 and visible bottom 1600 give
        // keyboardHeight 800, so the keyboard branch runs.
        globalListener = () -> {
            Rect rect = new Rect();
            mRoot.getWindowVisibleDisplayFrame(rect);
            // 计算出可见屏幕的高度
            int displayHight = rect.bottom;
            // 获得屏幕整体的高度
            int hight = mRoot.getRootView().getHeight();
            // 获得键盘高度
            int keyboardHeight = hight - displayHight;
            Log.w(TAG, "软键盘变化" + keyboardHeight);
            // A cover of 100 px or less counts as no keyboard.
            if (keyboardHeight > 100) {
                //获取Dialog内容主体View占屏幕的高度
                int location[] = new int[2];
                inputLayout.getLocationInWindow(location);
                // The input row's bottom minus the visible bottom, plus the status bar height (75
                // when there is no owner activity). Example: row top 1500, height 100, visible
                // bottom 1600, status bar 75 gives 75.
                int dialogBodyMaxHeight = location[1] + inputLayout.getHeight() - rect.bottom
                        + (getOwnerActivity() != null ? ImmersionBar.getStatusBarHeight(getOwnerActivity()) : 75);
                Log.w(TAG, "软键盘变化  " + dialogBodyMaxHeight + ";lockHeight:" + lockHeight);
                MaxHeight = Math.max(MaxHeight, dialogBodyMaxHeight);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emotionLayout.getLayoutParams();
                Log.w(TAG, "软键盘变化 params.height " + params.height + ";MaxHeight:" + MaxHeight);
                //设置emojiLayout的高度
                if (params.height == MaxHeight)
                    return;
                params.height = MaxHeight;
                emotionLayout.requestLayout();
            } else {
                // With lockHeight set, the panel keeps its height after the keyboard goes, so the
                // emoji grid fills the space. Otherwise it collapses to 0.
                if (lockHeight) {
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emotionLayout.getLayoutParams();
                    if (params.height == 0)
                        return;
                    params.height = 0;
                    emotionLayout.requestLayout();
                }
            }
        };

        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);

        emotionLayout.setEmojiClickListener(new EmojiClickListener() {
            @Override
            public void onRemoveEmoji() {
                // Sends only a key-down DEL, which deletes like backspace at the cursor.
                editChat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }

            @Override
            public void onEmojiClick(SpannableString emojiString) {
                int star = editChat.getSelectionStart();
                int end = editChat.getSelectionEnd();
                // A negative selection start means there is no cursor, so the emoji goes at the
                // end. Otherwise it replaces the selection, with min/max ordering a reversed
                // range.
                if (!(star >= 0)) {
                    editChat.append(emojiString);
                } else {
                    editChat.getText().replace(Math.min(star, end), Math.max(star, end),
                            emojiString, 0, emojiString.length());
                }

            }

            @Override
            public void onSend() {
                onClickSend();
            }
        });


        editChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the IME send action, or a hardware Enter on key-up; returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    onClickSend();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.btn_expression)
    public void onEmotionClick() {

        if (isKeyBroadShown) {
            Log.w(TAG, "点击显示emoji");
            // lockHeight is set before the keyboard hides, so the next layout pass keeps the panel
            // at MaxHeight.
            lockHeight = true;
            hideKeyboard();
            // The icon switches to a keyboard to show that the next tap brings the keyboard back.
            ivEmotion.setImageResource(R.drawable.icon_keybroad_live_room);
            Log.w(TAG, "显示结束");

        } else {
            // Clearing the lock lets the panel collapse once the keyboard is gone; while the
            // keyboard is up, the panel is held at MaxHeight anyway.
            lockHeight = false;
            showKeyboard();
            ivEmotion.setImageResource(R.drawable.icon_expression_live_room);
        }

    }

    @OnClick(R.id.edit_input_comment_dialog)
    public void onEditClick() {
        // Tapping the field opens the keyboard, so the state returns to keyboard mode.
        isKeyBroadShown = true;
        lockHeight = false;
        ivEmotion.setImageResource(R.drawable.icon_expression_live_room);
    }

    @OnClick(R.id.rl_root_comment_dialog)
    public void OnClickOutSize() {
        dismiss();
    }


    @OnClick(R.id.tv_send)
    public void onClickSend() {
        // Empty input shows a toast and leaves the dialog open with its text.
        if (Utils.isEditTextEmpty(editChat)) {
            Toast.makeText(getContext(), R.string.toast_chat_intput_empty, Toast.LENGTH_LONG).show();
            return;
        }

        if (null != inputListener) {
            // The listener is optional; the text is cleared and the dialog dismissed whether or
            // not one is set.
            inputListener.onSendMessage(editChat.getText().toString());
        }
        editChat.setText("");
        dismiss();
    }


    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editChat, 0);
        }
        // The flag is set even when no InputMethodManager was found.
        isKeyBroadShown = true;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editChat.getWindowToken(), 0);
        }
        isKeyBroadShown = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the keyboard and removes the listener, so neither outlives the dialog's window.
        hideKeyboard();
        mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(globalListener);
        ((LinearLayout.LayoutParams) emotionLayout.getLayoutParams()).height = 0;
        emotionLayout.requestLayout();

        if (unbinder != null)
            unbinder.unbind();

    }

    @Override
    public void show() {
        super.show();
        // Focusing the field lets the always-visible soft input mode open the keyboard for it.
        editChat.requestFocus();
        isKeyBroadShown = true;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListener {
        void onSendMessage(String content);
    }
}
