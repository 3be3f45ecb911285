/*
 * Shows welcome names in a vertical stack of up to four reused TextViews: each slides in from the
 * right and then fades out. addWelcome puts names in a queue of four and shows the head at once.
 * showWelcome fills the next slot if that slot has faded out, and each finished animation pulls
 * the next queued name. childCount is the slot index, cycling 0 to 3. Each slot keeps the
 * background from bgRes picked by its index when it was created.
 */
package com.sysanix.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;

public class WelComeLayout extends LinearLayout {
    private Context mContext;
    /**
     * Index of the next slot to fill; it goes up only after a name is shown and wraps from 4 to 0.
     */
    private int childCount = 0;
    private final String TAG = getClass().getSimpleName();

    /**
     * One background per slot, indexed by childCount when the slot's view is created; its four
     * entries match the wrap at 4.
     */
    private int[] bgRes = {R.drawable.shape_bg_welcome_first
            , R.drawable.shape_bg_welcome_second
            , R.drawable.shape_bg_welcome_third
            , R.drawable.shape_bg_welcome_forth};

    private LimitQueue<String> welcomeQueue = new LimitQueue<>(4);
    /**
     * Gates both the immediate show in addWelcome and the pull of the next name in onAnimationEnd.
     */
    private boolean showWelcome = true;


    public void addWelcome(String name) {
        Log.w(TAG, "addWelcome::" + name);
        welcomeQueue.add(name);
        // A name waits in the queue and is shown at once only when showWelcome is set; later names
        // come out when an animation ends. A name leaves the queue only once it is shown.
        if (showWelcome && !welcomeQueue.isEmpty()) {
            showWelcome(welcomeQueue.peek());
        }
    }

    public void showWelcome(String name) {
        Log.w(TAG, "showWelcome:" + name + "\n childCount:" + childCount);

        //循环布局
        if (childCount == 4) {
            childCount = 0;
        }

        // Null until the slot has been created, so the first four names create views 0 to 3 in
        // order; later passes reuse them.
        TextView welCome = (TextView) getChildAt(childCount);
        if (welCome == null) {
            welCome = createWelComeTextView(name, childCount);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ResourceUtils.dp2px(10), 0, 0);
            // Each view gets a 10 dp top margin and is aligned to the end side of the vertical
            // layout.
            params.gravity = Gravity.END;
            addView(welCome, childCount, params);
        } else {
            // A slot whose text is still visible is busy, so the name stays at the head of the
            // queue and childCount does not move on.
            if (welCome.getAlpha() != 0) {
                Log.w(TAG, "showWelcome: " + name + "\n return");
                return;
            } else {
                Log.w(TAG, "showWelcome: \n welCome.getAlpha()==0");
                welCome.setText(name);
                // Made opaque straight away; the fade only begins after the slide and a further
                // 500 ms.
                welCome.setAlpha(1);
            }
        }

        // Callers pass the queue's head, so this removes the name just shown.
        welcomeQueue.remove(name);
        startAnimation(welCome);

        childCount++;
        Log.w(TAG, "showWelcome: childCount+1：：" + childCount);


    }


    public WelComeLayout(Context context) {
        super(context);
        initView(context);
    }

    public WelComeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WelComeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
    }

    /**
     * Slides the text in from the right over 1000 ms, waits 500 ms, then fades it from 1 to 0 over
     * 1000 ms, about 2.5 s in all. Ending at alpha 0 is what marks the slot free for showWelcome.
     */
    private void startAnimation(TextView welCome) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator showTextAlpha = ObjectAnimator.ofFloat(welCome, "alpha", 1, 0);
        showTextAlpha.setInterpolator(new DecelerateInterpolator());
        showTextAlpha.setDuration(1000);
        showTextAlpha.setStartDelay(500);

        // The start offset is the text width plus 13 dp, e.g. 120 px of text plus 39 px at 3x
        // density begins 159 px to the right.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(welCome, "translationX", welCome.getPaint().measureText(welCome.getText().toString()) + ResourceUtils.dp2px(13), 0);
        translationX.setDuration(1000);
        translationX.setInterpolator(new AccelerateInterpolator());
        set.play(showTextAlpha).after(translationX);
        set.start();
        Log.w(TAG, "startPlay");
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.w(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.w(TAG, "onAnimationEnd");
                // Each finished animation pulls at most one name; if the next slot is still
                // visible, showWelcome returns and the name waits for a later end.
                if (showWelcome && !welcomeQueue.isEmpty()) {
                    showWelcome(welcomeQueue.peek());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.w(TAG, "onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.w(TAG, "onAnimationRepeat");
            }
        });
    }

    private TextView createWelComeTextView(String name, int childCount) {
        TextView welCome = new TextView(mContext);
        welCome.setTextColor(Color.WHITE);
        welCome.setTextSize(13);
        welCome.setText(name);
        welCome.setPadding(ResourceUtils.dp2px(8), ResourceUtils.dp2px(5), ResourceUtils.dp2px(5), ResourceUtils.dp2px(5));
        // Called only with childCount 0 to 3, so the index stays within bgRes.
        welCome.setBackgroundResource(bgRes[childCount]);
        return welCome;

    }


}
