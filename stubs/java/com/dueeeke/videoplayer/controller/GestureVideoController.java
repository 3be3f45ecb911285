// Stand-in for DKPlayer's com.dueeeke.videoplayer.controller.GestureVideoController (not served by
// any registry): a BaseVideoController that reads taps. A single tap shows/hides the panels, a
// double tap plays/pauses. The slide gestures (seek, volume, brightness) are not rebuilt.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

public abstract class GestureVideoController extends BaseVideoController
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, View.OnTouchListener {

    protected GestureDetector mGestureDetector;

    /** Slide gestures on or off; taps work either way. */
    protected boolean mIsGestureEnabled = true;

    /** Whether a slide may change the play position (off for live streams). */
    protected boolean mCanChangePosition = true;

    public GestureVideoController(Context context) {
        super(context);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        mGestureDetector = new GestureDetector(getContext(), this);
        mGestureDetector.setOnDoubleTapListener(this);
        setOnTouchListener(this);
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        mIsGestureEnabled = gestureEnabled;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private boolean isInPlaybackState() {
        if (mControlWrapper == null) {
            return false;
        }
        int state = mControlWrapper.getCurrentPlayState();
        return state != VideoView.STATE_ERROR
                && state != VideoView.STATE_IDLE
                && state != VideoView.STATE_PREPARING
                && state != VideoView.STATE_START_ABORT
                && state != VideoView.STATE_PLAYBACK_COMPLETED;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    /** A confirmed single tap shows or hides the panels while something is loaded. */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (isInPlaybackState()) {
            mControlWrapper.toggleShowState();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    /** The second tap's release toggles play/pause unless the screen is locked. */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP && !isLocked() && isInPlaybackState()) {
            mControlWrapper.togglePlay();
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
