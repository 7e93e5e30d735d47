/*
 * Each event goes first to the ScaleGestureDetector and then through a switch that keeps
 * per-gesture state: the active pointer id, the last touch point, the drag flag, and a
 * VelocityTracker that is obtained on DOWN and recycled by release() on UP or CANCEL. isScaling
 * exposes the pinch state, so a listener can tell a pinch from a drag.
 */
package com.valvitro.app.widget.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * GestureDetector built on the framework's ScaleGestureDetector: pinches become onScale, moves of
 * the active pointer past the touch slop become onDrag (none while a pinch is in progress), and a
 * drag released fast enough becomes onFling with the release point and the pointer's velocity in
 * px/s.
 */
public class ScaleDragDetector implements GestureDetector {
    private static final int INVALID_POINTER_ID = -1;

    private final ScaleGestureDetector mScaleDetector;
    private final float mTouchSlop;
    private final float mMinimumVelocity;
    private OnGestureListener mListener;
    private VelocityTracker mVelocityTracker;
    private boolean mIsDragging;
    /**
     * Pointer whose movement drives drags and velocity; it switches to the remaining finger when
     * this one lifts.
     */
    private int mActivePointerId = INVALID_POINTER_ID;
    private float mLastTouchX;
    private float mLastTouchY;

    public ScaleDragDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Ratio of the current finger span to the previous one, e.g. 1.1 after the fingers
                // spread by 10%. Returning false for NaN or infinite values tells the detector the
                // event was not handled, so it keeps measuring from the earlier span.
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                if (mListener != null) {
                    mListener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isScaling() {
        return mScaleDetector.isInProgress();
    }

    @Override
    public boolean isDragging() {
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees every event first, so isInProgress is current when the MOVE case
        // decides whether to report a drag.
        mScaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When the lifted finger is the one being tracked, follow the other finger.
                int index = ev.getActionIndex();
                if (ev.getPointerId(index) == mActivePointerId) {
                    int newIndex = index == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newIndex);
                    // Restarting from the new finger's position keeps the next move from jumping
                    // by the distance between the two fingers.
                    mLastTouchX = ev.getX(newIndex);
                    mLastTouchY = ev.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // findPointerIndex returns -1 for an unknown id such as INVALID_POINTER_ID;
                // Math.max turns that into index 0.
                int index = Math.max(0, ev.findPointerIndex(mActivePointerId));
                float x = ev.getX(index);
                float y = ev.getY(index);
                float dx = x - mLastTouchX;
                float dy = y - mLastTouchY;
                if (!mIsDragging) {
                    // Until the slop is passed, mLastTouch stays at the down point, so movement
                    // adds up. For example, with a slop of 8, a move of (6, 6) gives 8.49 and
                    // dragging starts; it stays on until release().
                    mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                }
                if (mIsDragging) {
                    if (!mScaleDetector.isInProgress() && mListener != null) {
                        mListener.onDrag(dx, dy);
                    }
                    // The last point also advances during a pinch, so the drag resumes after the
                    // pinch without a jump.
                    mLastTouchX = x;
                    mLastTouchY = y;
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mIsDragging && mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                    // 1000 gives the velocity in pixels per second.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vx = mVelocityTracker.getXVelocity(mActivePointerId);
                    float vy = mVelocityTracker.getYVelocity(mActivePointerId);
                    // A fling needs either axis to reach the system's minimum fling velocity.
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinimumVelocity && mListener != null) {
                        mListener.onFling(mLastTouchX, mLastTouchY, vx, vy);
                    }
                }
                release();
                break;
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    /**
     * Clears per-gesture state and returns the tracker to the framework's pool; UP and CANCEL both
     * end here.
     */
    private void release() {
        mActivePointerId = INVALID_POINTER_ID;
        mIsDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
