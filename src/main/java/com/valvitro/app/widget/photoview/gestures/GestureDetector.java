/*
 * Contract for touch detectors that report scaling and dragging state and deliver gestures to an
 * OnGestureListener.
 */
package com.valvitro.app.widget.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
	boolean onTouchEvent(MotionEvent ev);
	boolean isScaling();
	boolean isDragging();
	void setOnGestureListener(OnGestureListener listener);

}
