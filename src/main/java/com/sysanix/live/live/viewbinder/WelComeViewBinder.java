/*
 * Shows each WelComeMessage in a RecyclerView as a text bubble that slides in from the right and
 * then fades out. onBindViewHolder sets the text, picks one of four backgrounds in turn by
 * position and starts the animation on every bind. onViewRecycled and onViewDetachedFromWindow
 * reset alpha to 1, so a reused view does not start out already faded.
 */
package com.sysanix.live.live.viewbinder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.WelComeMessage;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class WelComeViewBinder extends ItemViewBinder<WelComeMessage, WelComeViewBinder.Holder> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Backgrounds are chosen by position modulo 4, so position 6 uses index 2 and the colours
     * repeat every four messages.
     */
    private int[] bgRes = new int[]{R.drawable.shape_bg_welcome_first, R.drawable.shape_bg_welcome_second, R.drawable.shape_bg_welcome_third, R.drawable.shape_bg_welcome_forth};

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.layout_item_welcome_live_room, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull WelComeMessage item) {
        holder.tvWelcome.setText(item.getContent());
        holder.tvWelcome.setBackgroundResource(bgRes[getPosition(holder) % 4]);
        startAnimation(holder.tvWelcome);
    }

    private void startAnimation(TextView tvWelcome) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(tvWelcome, "alpha", 1f, 0);
        alphaAni.setInterpolator(new DecelerateInterpolator());
        alphaAni.setDuration(1000);
        alphaAni.setStartDelay(500);

        // The start offset is the measured width of the current text plus 13 dp. This works
        // because onBindViewHolder sets the text before calling this method, so the slide distance
        // matches the new message.
        ObjectAnimator translationXAni = ObjectAnimator.ofFloat(tvWelcome, "translationX", tvWelcome.getPaint().measureText(tvWelcome.getText().toString()) + ResourceUtils.dp2px(13), 0);
        translationXAni.setDuration(1000);
        translationXAni.setInterpolator(new AccelerateInterpolator());

        // The slide runs first for 1000 ms, and the fade starts once it finishes. With its 500 ms
        // start delay and 1000 ms duration, the fade ends about 2500 ms after start and leaves
        // alpha at 0.
        animatorSet.play(alphaAni).after(translationXAni);
        animatorSet.start();

        Log.w(TAG, "startPlay");

        // This listener only writes log entries and does not change the view.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.w(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.w(TAG, "onAnimationEnd");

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

    @Override
    protected void onViewRecycled(@NonNull Holder holder) {
        super.onViewRecycled(holder);
        // clearAnimation affects only View animations, not property animators. The setAlpha(1)
        // call is what undoes the fade left by the ObjectAnimator.
        holder.tvWelcome.clearAnimation();
        holder.tvWelcome.setAlpha(1);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull Holder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.tvWelcome.clearAnimation();
        holder.tvWelcome.setAlpha(1);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_welcome)
        TextView tvWelcome;

        Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
