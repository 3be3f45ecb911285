/*
 * Shows incoming gift messages as sliding banners stacked vertically, reusing at most three banner
 * views in turn. addGift queues each message, putting the logged-in user's own gifts first, and
 * tries to show the head of the queue at once. showGift picks the next slot, then either builds a
 * new GiftLayout or refills an idle one, and startAnimation slides it in, holds it, then fades it
 * out. The queue and the slot index are shared state. Each fade's end pulls the next queued gift,
 * so a backlog drains one banner per finished animation.
 */
package com.sysanix.live.widget.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.live.entity.GiftMessageBean;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.utils.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GiftAnimLayout extends LinearLayout {

    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Index of the slot the next gift will use, cycling 0, 1, 2. It is not the number of children:
     * after the third gift it holds 3, and showGift wraps it back to 0 on the next call.
     */
    private int childCount = 0;
    private boolean showGif = true;

    /**
     * Indexed by slot, so a slot always gets the same colour; three entries match the three slots
     * childCount cycles through.
     */
    private int[] bgResLeft = {R.drawable.shape_bg_gif_yellow_left, R.drawable.shape_bg_gif_blue_left, R.drawable.shape_bg_gif_purple_left};
    private int[] bgResRight = {R.drawable.shape_bg_gif_yellow_right, R.drawable.shape_bg_gif_blue_right,R.drawable.shape_bg_gif_purple_right};
    /**
     * Pending gifts; index 0 is the next one shown, by both addGift and the end of each animation.
     */
    private List<GiftMessageBean> giftQueue = new ArrayList<>();

    public GiftAnimLayout(Context context) {
        super(context);
        initView(context);
    }

    public GiftAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        setOrientation(VERTICAL);
    }


    public void addGift(GiftMessageBean bean) {
        // Gifts sent by the logged-in user jump to the head so they show before others already
        // waiting; everyone else's go to the tail.
        if (LoginService.isAutoLogin()  && (bean.getUserId() ==  LoginService.getUser().getData().getId())){
            giftQueue.add(0, bean);
        }else {
            giftQueue.add(bean);
        }

        // Shows at most one gift per call; if its slot is still animating, showGift puts it back
        // at the head and it waits for the next animation end.
        if (showGif && !giftQueue.isEmpty()) {
            showGift(giftQueue.remove(0));
        }
    }


    /**
     * 显示gif动画
     */
    public void showGift(GiftMessageBean bean) {
        Log.w(TAG,"礼物加载 showGift:" + bean.toString()+"\n childCount:"+childCount);
        // Wraps the slot index so only children 0 to 2 are ever used.
        if (childCount == 3) childCount = 0;
        GiftLayout gifView = (GiftLayout) getChildAt(childCount);
        // The first use of each slot finds no child there and builds one with createGifView; later
        // uses of that slot refill the existing view.
        if (gifView == null) {
            gifView = createGifView(bean, childCount);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ResourceUtils.dp2px(20), 0, 0);
            // popDirection 1 anchors the banner to the start edge; any other value anchors it to
            // the end edge.
            params.gravity = bean.getPopDirection() == 1 ? Gravity.START : Gravity.END;
            addView(gifView, childCount, params);
        } else {
            // A banner whose alpha is not yet 0 is still animating, so the gift goes back to the
            // head of the queue, and childCount does not advance.
            if (gifView.getAlpha() != 0) {
                giftQueue.add(0, bean);
                return;
            }
            // setStyle runs first because, when the style changes, it rebuilds the banner's
            // children and drops any background or image set before it; user and action text
            // survive through its fields.
            gifView.setStyle(bean.getPopDirection());
            gifView.setUser(bean.getUser());
            gifView.setAction(formatAction(bean.getAction()));
            gifView.setBgRes(bean.getPopDirection() == 1 ? bgResLeft[childCount] : bgResRight[childCount]);
            // The previous fade left this view at alpha 0, so it has to be made visible again
            // before sliding in.
            gifView.setAlpha(1);
            (( LayoutParams) gifView.getLayoutParams()).gravity = bean.getPopDirection() == 1 ? Gravity.START : Gravity.END;
            // Uses a cached image named "<id>_<giftName>.png" in the app's external "gift" files
            // directory when it exists, otherwise loads the gift URL.
            if (new File(MyApp.getContext().getExternalFilesDir("gift"),bean.getId()+"_" + bean.getGiftName()+".png").exists()){
                Log.w("礼物加载","加载本地");
                gifView.setGiftImageLocalPath(new File(MyApp.getContext().getExternalFilesDir("gift"),bean.getId()+"_" + bean.getGiftName()+".png").getAbsolutePath());
            }else {
                Log.w("礼物加载","加载网络");
                gifView.setGiftImageUrl(bean.getGiftUrl());
            }
        }
        startAnimation(gifView, bean.getPopDirection(), bean.getShowAnimTime(), bean.getStayTime());
        // Advances to the next slot only after a gift is actually shown; the busy case above
        // returns before this line.
        childCount++;
    }

    private void startAnimation(GiftLayout childAt, int popDirection, int showAnimTime, int stayTime) {

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator alpha = ObjectAnimator.ofFloat(childAt, "alpha", 1, 0);

        alpha.setInterpolator(new DecelerateInterpolator());

        alpha.setDuration(showAnimTime);

        alpha.setStartDelay(stayTime);

        // The slide starts one full measured width off to the left for direction 1 (negative
        // offset) or to the right otherwise, and ends at 0.
        int translation = popDirection == 1 ? -childAt.getMeasuredWidth() : childAt.getMeasuredWidth();

        ObjectAnimator translationX = ObjectAnimator.ofFloat(childAt, "translationX", translation, 0);
        translationX.setDuration(showAnimTime);
        translationX.setInterpolator(new AccelerateInterpolator());

        // Runs the slide, then waits stayTime, then fades. With showAnimTime 300 and stayTime 2000
        // the banner is in place at 300 ms, starts fading at 2300 ms and reaches alpha 0 at 2600
        // ms, which marks the slot free.
        animatorSet.play(alpha).after(translationX);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished animation shows the next queued gift, so a backlog is drained one
                // gift per completed banner.
                if (showGif && !giftQueue.isEmpty()) {
                    showGift(giftQueue.remove(0));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 创建gifView
     */
    private GiftLayout createGifView(GiftMessageBean bean, int position) {
        GiftLayout gifView = new GiftLayout(mContext, bean.getPopDirection());

        gifView.setUser(bean.getUser());
        gifView.setAction(formatAction(bean.getAction()));
        gifView.setBgRes(bean.getPopDirection() == 1 ? bgResLeft[position] : bgResRight[position]);
        if (new File(MyApp.getContext().getExternalFilesDir("gift"),bean.getId()+"_" + bean.getGiftName()+".png").exists()){
            Log.w("礼物加载","加载本地");
            gifView.setGiftImageLocalPath(new File(MyApp.getContext().getExternalFilesDir("gift"),bean.getId()+"_" + bean.getGiftName()+".png").getAbsolutePath());
        }else {
            Log.w("礼物加载","加载网络");
            gifView.setGiftImageUrl(bean.getGiftUrl());
        }

        return gifView;
    }

    private String formatAction(String action) {
        // Maps action code "1" to "召唤" and "2" to "赠送"; any other value, including null, gives
        // "发送".
        if ("1".equalsIgnoreCase(action)) return "召唤";
        if ("2".equalsIgnoreCase(action)) return "赠送";
        else return "发送";
    }
}
