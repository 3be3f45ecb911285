/*
 * Keeps a soft keyboard and an emoji panel sharing the same space beneath an input bar, so
 * switching between them does not make the layout jump. Callers wire views through the chained
 * setters, then call build; build dereferences the switch button, edit text and emotion layout
 * immediately. onResume and onPause attach and detach the global layout listener that does the
 * sizing. That listener measures how much of the window the keyboard covers, then sizes the panel
 * to that area or collapses it. The choice depends on showEmotion and isKeyBroadShown, which the
 * click handlers and the keyboard helpers update.
 */
package com.branezo.keyborad;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class EmotionKeyBroad {

    private Context mContext;
    private ImageView ivEmotionSwitchButton;
    private EmotionLayout mEmotionLayout;
    private View rootView;
    private EditText mEditText;
    private View inputLayout;
    /**
     * Panel height in pixels. It starts at a third of the screen height and only ever grows, to
     * the largest keyboard overlap measured.
     */
    private int MaxHeight;
    private int emojiResId;
    private int keyBoradResId;
    /**
     * True while the emoji panel, rather than the keyboard, should fill the space below the input
     * bar.
     */
    private boolean showEmotion;
    private boolean mShowSend;

    private EmojiClickListener emojiListener;

    /**
     * This may run before or after setEmotionLayout; whichever runs second hands the listener to
     * the panel.
     */
    public void setEmojiClickListener(EmojiClickListener emojiListener) {
        this.emojiListener = emojiListener;
        if (mEmotionLayout != null) {
            mEmotionLayout.setEmojiClickListener(emojiListener);
        }
    }

    public EmotionKeyBroad setEmotionLayout(EmotionLayout emotionLayout) {
        this.mEmotionLayout = emotionLayout;
        mEmotionLayout.setEmojiClickListener(emojiListener);
        return this;
    }

    public EmotionKeyBroad setEditText(EditText editText) {
        this.mEditText = editText;
        return this;
    }

    public EmotionKeyBroad setRootView(View rootView) {
        this.rootView = rootView;
        return this;
    }

    /**
     * Call once, after every setter. The root view and input layout are used later, each time the
     * layout listener fires.
     */
    public void build(Context context) {
        this.mContext = context;

        //键盘弹出的默认大小
        MaxHeight = Utils.getScreenHeight(context) / 3;
        // Runs on every layout pass while registered. heightDifference is the root height minus
        // the bottom of the visible frame, roughly the area the keyboard covers.
        globalListener = () -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getRootView().getHeight();
            int heightDifference = screenHeight - (r.bottom);

            // An overlap above 100 px counts as the keyboard being up; anything at or below counts
            // as hidden.
            if (heightDifference > 100) {//键盘是显示状态
                int[] location = new int[2];
                inputLayout.getLocationInWindow(location);
                int y = location[1] > 10000 ? 0 : location[1];//输入条的Y

                // This is how far the input bar's bottom reaches past the visible frame. For
                // example, y 1500 + bar 120 − bottom 1100 = 520 px; MaxHeight keeps the largest
                // such value.
                int height = y + inputLayout.getHeight() - r.bottom;
                MaxHeight = Math.max(MaxHeight, height);
                if (showEmotion) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEmotionLayout.getLayoutParams();
                    // Layout, icon and visibility change only when the height actually differs.
                    // This avoids requesting layout on every pass.
                    if (lp.height != MaxHeight) {
                        lp.height = MaxHeight;
                        mEmotionLayout.requestLayout();
                        ivEmotionSwitchButton.setImageResource(keyBoradResId);
                        if (mEmotionLayout.getVisibility() != View.VISIBLE) {
                            mEmotionLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // With the keyboard up and emoji mode off, the panel stays invisible but holds
                    // the overlap height as a placeholder.
                    if (mEmotionLayout.getVisibility() != View.INVISIBLE) {
                        mEmotionLayout.setVisibility(View.INVISIBLE);
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEmotionLayout.getLayoutParams();
                    // A negative overlap is clamped to 0 so the layout height stays valid.
                    height = height < 0 ? 0 : height;

                    if (lp.height != height) {
                        lp.height = height;
                    }
                    ivEmotionSwitchButton.setImageResource(emojiResId);
                    mEmotionLayout.requestLayout();
                }
            } else {//键盘是隐藏状态
                // While the keyboard is hidden in emoji mode, nothing changes and the panel stays
                // open. Otherwise it collapses to zero height.
                if (!showEmotion) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEmotionLayout.getLayoutParams();
                    if (lp.height != 0) {
                        lp.height = 0;
                        mEmotionLayout.requestLayout();
                    }
                    if (mEmotionLayout.getVisibility() != View.INVISIBLE) {
                        mEmotionLayout.setVisibility(View.INVISIBLE);
                    }
                    ivEmotionSwitchButton.setImageResource(emojiResId);
                }
            }
        };

        ivEmotionSwitchButton.setOnClickListener(v -> {
            // When controlShowKeyBroad returns true, a subclass takes over and the default
            // switching is skipped.
            if (controlShowKeyBroad()) return;

            // isKeyBroadShown is a flag set by showKeyboard and hideKeyboard, not a measurement.
            // Because it starts true, the first tap opens emoji mode.
            if (isKeyBroadShown) {//显示表情
                showEmotion = true;
                // The panel is shown at MaxHeight before the keyboard is hidden, so the area is
                // already filled when the keyboard goes away.
                mEmotionLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEmotionLayout.getLayoutParams();
                lp.height = MaxHeight;
                mEmotionLayout.requestLayout();
                //获取焦点
                mEditText.requestFocus();
                //隐藏键盘
                hideKeyboard();
                //切换图片
                ivEmotionSwitchButton.setImageResource(keyBoradResId);

            } else {//显示键盘
                showEmotion = false;
                mEmotionLayout.setVisibility(View.INVISIBLE);
                //显示键盘
                showKeyboard();
                //切换图片
                ivEmotionSwitchButton.setImageResource(emojiResId);
            }
        });

        mEditText.setOnClickListener(v -> {
            if (controlShowKeyBroad()) return;

            // Tapping the field brings up the keyboard, so only the flags are switched to keyboard
            // mode here.
            isKeyBroadShown = true;
            showEmotion = false;
        });

        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Gaining focus only consults the subclass hook; its result changes nothing else
                // in this listener.
                if (controlShowKeyBroad()) return;
            }
        });


        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only when the text contains something other than whitespace.
                boolean sendAble = !TextUtils.isEmpty(editable.toString().trim());
                mEmotionLayout.setSendAble(sendAble);
            }
        });
    }

    public EmotionKeyBroad setInputLayout(View inputLayout) {
        this.inputLayout = inputLayout;
        return this;
    }

    //监听位置
    private ViewTreeObserver.OnGlobalLayoutListener globalListener;

    private boolean isKeyBroadShown = true;

    public void onResume() {
        // Must follow build, which creates globalListener; pair each call with onPause.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
    }

    public void onPause() {
        //隐藏键盘
        hideKeyboard();
        // Once the listener is removed, the panel is no longer resized while paused; it is left
        // visible.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalListener);
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    public void hideKeyBroad() {
        // Resets to the starting state: keyboard hidden, panel visible but zero height, emoji icon
        // shown. The flags are set so the next switch tap opens the panel.
        hideKeyboard();
        mEmotionLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEmotionLayout.getLayoutParams();
        lp.height = 0;
        mEmotionLayout.requestLayout();

        ivEmotionSwitchButton.setImageResource(emojiResId);
        showEmotion = false;
        isKeyBroadShown = true;
    }

    /**
     * 显示软键盘
     */
    private void showKeyboard() {
        // Focus comes first because showSoftInput targets the focused view.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(mEditText, 0);
        // The flag is set whether or not the input method responds.
        isKeyBroadShown = true;
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit text's window token, so the edit text must be attached to a window for the
        // hide request to reach it.
        if (imm != null) imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        isKeyBroadShown = false;

    }


    public EmotionKeyBroad setSwitchButton(ImageView imageView, int emojiResId, int keyBoradResId) {
        this.ivEmotionSwitchButton = imageView;
        // emojiResId is the icon shown while the keyboard is active; keyBoradResId is shown while
        // the panel is.
        this.emojiResId = emojiResId;
        this.keyBoradResId = keyBoradResId;
        return this;
    }

    /**
     * 子类可重写，返回 true 时拦截默认的键盘/表情切换处理
     */
    protected boolean controlShowKeyBroad() {
        return false;
    }
}
