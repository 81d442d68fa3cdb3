/*
 * Stand-in for the Ezviz (萤石) camera SDK class com.videogo.widget.CustomTouchListener: the touch
 * handler of a live-video view. It turns touches into taps, double taps, drags and pinch zooms and
 * hands them to the subclass; while zoomed, the shown part of the picture (curRect, within the
 * whole picture oRect set by setSacaleRect) follows the pinch and drag.
 */
package com.videogo.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public abstract class CustomTouchListener implements View.OnTouchListener {

    public static final int DRAG_LEFT = 0;
    public static final int DRAG_RIGHT = 1;
    public static final int DRAG_UP = 2;
    public static final int DRAG_DOWN = 3;

    private float mMaxScale = 1.0f;
    private float mScale = 1.0f;
    private final CustomRect mOriginalRect = new CustomRect(0, 0, 0, 0);
    private final CustomRect mCurRect = new CustomRect(0, 0, 0, 0);

    private View mView;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private boolean mMoved;
    private int mDirection = DRAG_LEFT;

    public abstract boolean canZoom(float scale);

    public abstract void onZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onDrag(int direction, float xOffsetRatio, float yOffsetRatio);

    public abstract void onEnd(int direction);

    public abstract void onZoomChange(float rate, CustomRect oRect, CustomRect curRect);

    public abstract void onSingleClick();

    public abstract void onDoubleClick(View view, MotionEvent e);

    /** Largest zoom and the rectangle of the whole picture; resets the zoom. */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
        mMaxScale = maxScale;
        mScale = 1.0f;
        mOriginalRect.set(left, top, right, bottom);
        mCurRect.set(left, top, right, bottom);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mView = v;
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    onSingleClick();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    onDoubleClick(mView, e);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (mScaleDetector.isInProgress() || e2.getPointerCount() > 1) {
                        return false;
                    }
                    drag(-distanceX, -distanceY);
                    return true;
                }
            });
            mScaleDetector = new ScaleGestureDetector(v.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    zoom(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mMoved = false;
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mMoved) {
            mMoved = false;
            onEnd(mDirection);
        }
        return true;
    }

    private void zoom(float scale, float focusX, float focusY) {
        scale = Math.max(1.0f, Math.min(scale, mMaxScale));
        if (scale == mScale || !canZoom(scale)) {
            return;
        }
        mMoved = true;
        // The shown part shrinks around the pinch point.
        float ratio = mScale / scale;
        float left = focusX - (focusX - mCurRect.getLeft()) * ratio;
        float top = focusY - (focusY - mCurRect.getTop()) * ratio;
        mScale = scale;
        placeCurRect(left, top);
        onZoom(scale);
        onZoomChange(scale, mOriginalRect, mCurRect);
    }

    private void drag(float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) {
            mDirection = dx > 0 ? DRAG_RIGHT : DRAG_LEFT;
        } else {
            mDirection = dy > 0 ? DRAG_DOWN : DRAG_UP;
        }
        if (!canDrag(mDirection)) {
            return;
        }
        mMoved = true;
        float width = mOriginalRect.getWidth();
        float height = mOriginalRect.getHeight();
        onDrag(mDirection, width > 0 ? dx / width : 0, height > 0 ? dy / height : 0);
        if (mScale > 1.0f) {
            // Moving the finger right shows more of the left of the picture.
            placeCurRect(mCurRect.getLeft() - dx / mScale, mCurRect.getTop() - dy / mScale);
            onZoomChange(mScale, mOriginalRect, mCurRect);
        }
    }

    private void placeCurRect(float left, float top) {
        float width = mOriginalRect.getWidth() / mScale;
        float height = mOriginalRect.getHeight() / mScale;
        left = Math.max(mOriginalRect.getLeft(), Math.min(left, mOriginalRect.getRight() - width));
        top = Math.max(mOriginalRect.getTop(), Math.min(top, mOriginalRect.getBottom() - height));
        mCurRect.set(left, top, left + width, top + height);
    }
}
