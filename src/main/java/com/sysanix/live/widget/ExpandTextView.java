/*
 * A text block that folds long content to expandLines lines and shows an expand/close button.
 * Tapping the button animates the maximum line count one line at a time: a worker thread sleeps
 * between steps and posts each count to a main-thread Handler that applies it. Each setText
 * installs a pre-draw listener that reads the laid-out line count once to decide whether to fold,
 * then keeps textLines current. isShrink holds the folded state and is reported to
 * OnStateChangeListener after each toggle.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;

public class ExpandTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Message codes: WHAT_DO carries a line count in arg1; the two END codes are sent once after
     * the last step, with endIndex in arg1.
     */
    private static final int WHAT_EXPAND_END = 0;//展开
    private static final int WHAT_CLOSE_END = 1;//收缩
    private static final int WHAT_DO = 2;

    private TextView textContent;
    private TextView tvBtn;

    private int expandLines;//展开的行数
    private int textLines;//文字的行数

    private int textContentColor;//展开的文字的颜色
    private int textColor;//展开关闭的文字颜色
    private float textContentSize;//展开的文字的大小

    private boolean isShrink = false;//设置flag，实现点击变换
    private boolean isInitTextView = true;

    /**
     * Milliseconds between animation steps; expanding from 5 to 15 lines takes about 220 ms.
     */
    private long sleepTime = 22;

    /**
     * Holds only the most recently started animation thread.
     */
    private Thread thread;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValue(context, attrs);
        initView(context);
    }

    private void initValue(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewExpandableAnimation);
        // Styled attributes are read by position: 0 is the folded line count (default 5), 1 the
        // content color, 2 the size, 3 the button color.
        expandLines = ta.getInteger(0, 5);
        textColor = ta.getColor(3, ResourceUtils.getColorById(R.color.colorPrimary));
        textContentColor = ta.getColor(1, Color.parseColor("#888888"));
        // getDimension returns pixels, so the fallback is 14 px rather than 14 sp.
        textContentSize = ta.getDimension(2, 14.0F);
        ta.recycle();
    }


    private void initView(Context context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_textview_expand, this);

        textContent = findViewById(R.id.tv_expand_text_content);
        textContent.setTextColor(textContentColor);
        textContent.getPaint().setTextSize(textContentSize);

        tvBtn = findViewById(R.id.tv_expand_text_btn);
        tvBtn.setTextColor(textColor);
        // Button text uses the same raw pixel size as the content text.
        tvBtn.getPaint().setTextSize(textContentSize);
    }

    /**
     * Called only when setText finds the text longer than expandLines.
     */
    private void initClick() {
        tvBtn.setText(R.string.expand_expand);
        tvBtn.setVisibility(View.VISIBLE);
        tvBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener receives isShrink after the flip, so true means the text is now folded.
        if (v.getId() == R.id.tv_expand_text_btn) {
            clickImageToggle();
            if (null != onStateChangeListener) {
                onStateChangeListener.onStateChange(isShrink);
            }
        }
    }

    private void clickImageToggle() {
        // When folded, it expands from expandLines to the full textLines and the button offers
        // close. When open, it shrinks back and the button offers expand.
        if (isShrink) {
            tvBtn.setText(R.string.expand_close);
            doAnimation(expandLines, textLines, WHAT_EXPAND_END);
        } else {
            tvBtn.setText(R.string.expand_expand);
            doAnimation(textLines, expandLines, WHAT_CLOSE_END);
        }
        //点击后按钮换位
        isShrink = !isShrink;
    }


    /**
     * Example: start 5 and end 8 post arg1 values 6, 7 and 8, each after a 22 ms sleep, then one
     * message with code what and endIndex. Equal start and end send only that final message.
     */
    private void doAnimation(int startIndex, int endIndex, int what) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //增长到展开的效果
                if (startIndex < endIndex) {  //isShrink 控制
                    //行数一行一行加
                    for (int i = startIndex; i < endIndex; ) {
                        Message message = handler.obtainMessage();
                        message.what = WHAT_DO;
                        message.arg1 = ++i;
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                    //收缩
                } else if (startIndex > endIndex) {
                    for (int i = startIndex; i > endIndex; ) {
                        Message message = handler.obtainMessage();
                        message.what = WHAT_DO;
                        message.arg1 = --i;
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                }
                // Sent after the loop, so the end code arrives after every step message.
                Message message = handler.obtainMessage(what, endIndex, 0);
                handler.sendMessage(message);
            }

        });
        thread.start();
    }

    /**
     * The Handler is bound to the looper of the thread that builds the view, normally the UI
     * thread, so setMaxLines runs there and not on the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (WHAT_DO == msg.what) {
                // Each step re-lays out the text; the pre-draw listener then refreshes textLines.
                textContent.setMaxLines(msg.arg1);
                textContent.invalidate();
            } else if (WHAT_CLOSE_END == msg.what) {
            } else if (WHAT_EXPAND_END == msg.what) {
            }
        }
    };

    public interface OnStateChangeListener {
        void onStateChange(boolean isShrink);
    }

    public OnStateChangeListener onStateChangeListener;

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * This overload converts to a String, so any spans are lost; the SpannableString overload
     * keeps them.
     */
    public void setText(CharSequence cs) {
        textContent.setText(cs.toString());
        isInitTextView = true;
        textContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Only the first measure after each setText decides folding; later passes just
                // refresh textLines for the animation.
                if (isInitTextView) {
                    textLines = textContent.getLineCount();
                    isInitTextView = false;
                    // Example: 8 laid-out lines with expandLines 5 fold to 5 lines and show the
                    // button; 5 or fewer lines hide it.
                    if (textLines > expandLines) {
                        isShrink = true;
                        textContent.setMaxLines(expandLines);
                        textContent.invalidate();
                        initClick();
                    } else {
                        isShrink = false;
                        tvBtn.setVisibility(View.GONE);
                    }
                } else {
                    textLines = textContent.getLineCount();
                }
                // Returning true lets the draw go ahead.
                return true;
            }
        });

    }

    /**
     * Same folding logic as the CharSequence overload, but it keeps spans and logs the line
     * counts.
     */
    public void setText(SpannableString cs) {
        textContent.setText(cs);
        isInitTextView = true;
        textContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (isInitTextView) {
                    textLines = textContent.getLineCount();
                    Log.w("Expand", "textLines:" + textLines + "\nexpandLines" + expandLines);
                    isInitTextView = false;
                    if (textLines > expandLines) {
                        isShrink = true;
                        textContent.setMaxLines(expandLines);
                        textContent.invalidate();
                        initClick();
                    } else {
                        isShrink = false;
                        tvBtn.setVisibility(View.GONE);
                    }
                } else {
                    textLines = textContent.getLineCount();
                }
                return true;
            }
        });

    }

}
