package com.valvitro.app.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.valvitro.app.widget.photoview.gestures.GestureDetector;
import com.valvitro.app.widget.photoview.gestures.OnGestureListener;
import com.valvitro.app.widget.photoview.gestures.ScaleDragDetector;
import com.valvitro.app.widget.photoview.log.LogManager;

/**
 * Pinch-zoom, drag, fling and taps for a PhotoView. The view draws its image through
 * getDrawMatrix(); the image sits fit-center in the view, and the matrix scales it between 1x and
 * 3x and keeps it covering the view (or centred where it is smaller). A double tap steps 1x → 2x →
 * 3x → 1x. While the image rests against a side edge, a drag towards that edge lets the parent
 * (e.g. a ViewPager) take the touch.
 */
public class PhotoViewAttacher implements OnGestureListener, View.OnTouchListener {

    /**
     * x and y are the tap point as fractions (0..1) of the shown image's width and height.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final String LOG_TAG = "PhotoViewAttacher";
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private final View mView;
    private final GestureDetector mScaleDragDetector;
    private final android.view.GestureDetector mTapDetector;
    private final Matrix mSuppMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private int mImageWidth;
    private int mImageHeight;
    private int mScrollEdge = EDGE_BOTH;
    private OnPhotoTapListener mPhotoTapListener;
    private FlingRunnable mFling;

    public PhotoViewAttacher(View view) {
        mView = view;
        view.setOnTouchListener(this);
        Context context = view.getContext();
        mScaleDragDetector = new ScaleDragDetector(context);
        mScaleDragDetector.setOnGestureListener(this);
        mTapDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect.contains(e.getX(), e.getY())) {
                    mPhotoTapListener.onPhotoTap(mView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                if (scale < MID_SCALE) {
                    zoomTo(MID_SCALE, e.getX(), e.getY());
                } else if (scale < MAX_SCALE) {
                    zoomTo(MAX_SCALE, e.getX(), e.getY());
                } else {
                    mSuppMatrix.reset();
                    checkAndDisplay();
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * The loaded image's size in pixels (0 while unknown: the whole view then counts as the
     * image); the zoom goes back to 1x.
     */
    void setImageSize(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
        update();
    }

    /**
     * Back to 1x, centred.
     */
    void update() {
        cancelFling();
        mSuppMatrix.reset();
        checkAndDisplay();
    }

    Matrix getDrawMatrix() {
        return mSuppMatrix;
    }

    float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Where the image is shown, in view coordinates, after the current zoom and pan.
     */
    RectF getDisplayRect() {
        float vw = mView.getWidth();
        float vh = mView.getHeight();
        if (mImageWidth > 0 && mImageHeight > 0 && vw > 0 && vh > 0) {
            float s = Math.min(vw / mImageWidth, vh / mImageHeight);
            float w = mImageWidth * s;
            float h = mImageHeight * s;
            mDisplayRect.set((vw - w) / 2, (vh - h) / 2, (vw + w) / 2, (vh + h) / 2);
        } else {
            mDisplayRect.set(0, 0, vw, vh);
        }
        mSuppMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    void cancelFling() {
        if (mFling != null) {
            mFling.cancel();
            mFling = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelFling();
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        mTapDetector.onTouchEvent(ev);
        mScaleDragDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplay();
        ViewParent parent = mView.getParent();
        if (parent != null && !mScaleDragDetector.isScaling()) {
            // When the image is at an edge and is dragged further that way, the parent takes over
            // (such as a ViewPager turning pages).
            if (mScrollEdge == EDGE_BOTH || (mScrollEdge == EDGE_LEFT && dx >= 1f)
                    || (mScrollEdge == EDGE_RIGHT && dx <= -1f)) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        LogManager.getLogger().d(LOG_TAG, "onFling: start " + startX + "," + startY
                + " velocity " + velocityX + "," + velocityY);
        cancelFling();
        mFling = new FlingRunnable(mView.getContext());
        mFling.start(velocityX, velocityY);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        LogManager.getLogger().d(LOG_TAG, "onScale: " + scale + " -> " + target);
        zoomTo(target, focusX, focusY);
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        float factor = scale / getScale();
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndDisplay();
    }

    private void checkAndDisplay() {
        checkBounds();
        mView.invalidate();
    }

    /**
     * Centres the image on an axis where it is smaller than the view, otherwise pulls it back so
     * no gap shows at either edge; records which side edges the image touches.
     */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        float vw = mView.getWidth();
        float vh = mView.getHeight();
        float dx;
        float dy;
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        } else {
            dy = 0;
        }
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2 - rect.left;
            mScrollEdge = EDGE_BOTH;
        } else if (rect.left >= 0) {
            dx = -rect.left;
            mScrollEdge = EDGE_LEFT;
        } else if (rect.right <= vw) {
            dx = vw - rect.right;
            mScrollEdge = EDGE_RIGHT;
        } else {
            dx = 0;
            mScrollEdge = EDGE_NONE;
        }
        mSuppMatrix.postTranslate(dx, dy);
    }

    /**
     * Carries a zoomed image on after a fling, frame by frame, until it stops or meets an edge.
     */
    private class FlingRunnable implements Runnable {
        private final OverScroller mScroller;
        private int mCurrentX;
        private int mCurrentY;

        FlingRunnable(Context context) {
            mScroller = new OverScroller(context);
        }

        void start(float velocityX, float velocityY) {
            RectF rect = getDisplayRect();
            int vw = mView.getWidth();
            int vh = mView.getHeight();
            // Coordinates are the distance scrolled: dragging the image left scrolls right.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int minX = startX;
            int maxX = startX;
            int minY = startY;
            int maxY = startY;
            if (rect.width() > vw) {
                minX = 0;
                maxX = Math.round(rect.width() - vw);
            }
            if (rect.height() > vh) {
                minY = 0;
                maxY = Math.round(rect.height() - vh);
            }
            mCurrentX = startX;
            mCurrentY = startY;
            if (minX != maxX || minY != maxY) {
                mScroller.fling(startX, startY, Math.round(-velocityX), Math.round(-velocityY),
                        minX, maxX, minY, maxY);
                mView.postOnAnimation(this);
            }
        }

        void cancel() {
            mScroller.forceFinished(true);
            mView.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (mScroller.isFinished() || !mScroller.computeScrollOffset()) {
                return;
            }
            int newX = mScroller.getCurrX();
            int newY = mScroller.getCurrY();
            mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
            checkAndDisplay();
            mCurrentX = newX;
            mCurrentY = newY;
            mView.postOnAnimation(this);
        }
    }
}
