/*
 * A text view the user can drag around inside its parent, where a press that barely moves counts
 * as a click instead. On press it records the finger's raw screen position and the offset from the
 * view's own position. Each move then places the view at the finger plus that offset, clamped
 * inside the parent less the view's margins. On release, the distance from the press point decides
 * between click and drag.
 */
package com.zenbebex.hindicaptions.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class MovableTextView extends AppCompatTextView implements View.OnTouchListener {

    /**
     * Offset from the touch point to the view's top-left corner. It is set on press and added to
     * each move so the view keeps the spot where it was grabbed.
     */
    private float dX, dY;
    // Used to detect a click v drag
    private float downRawX, downRawY;
    private final static float CLICK_DRAG_TOLERANCE = 10;

    public MovableTextView(Context context) {
        super(context);
        init();
    }
    public MovableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public MovableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view,MotionEvent event) {

        // The cast needs a parent whose layout params carry margins; other params throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                downRawX = event.getRawX();
                downRawY = event.getRawY();

                // Example: view at x=100, finger at raw x=250 gives dX=-150; moving the finger to
                // 300 puts the view at 150.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;

                return true;
            case MotionEvent.ACTION_MOVE:

                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                float newX = event.getRawX() + dX;
                newX = Math.max(lParams.leftMargin, newX);
                // Right edge: parent width minus view width minus right margin, so no part of the
                // view leaves the parent.
                newX = Math.min(
                        parentWidth - viewWidth - lParams.rightMargin, newX);
                float newY = event.getRawY() + dY;
                newY = Math.max(lParams.topMargin, newY);
                newY = Math.min(parentHeight - viewHeight - lParams.bottomMargin,
                        newY);

                // A zero duration makes the view jump straight to the finger.
                view.animate().x(newX).y(newY).setDuration(0).start();

                return true;

            case MotionEvent.ACTION_UP:
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                // Example: a release 6px and 4px from the press is a click; 12px on either axis is
                // a drag and is only consumed.
                if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                } else {
                    return true;
            }
        }

        // Actions other than down, move and up, such as cancel, go to the normal touch handling.
        return super.onTouchEvent(event);
    }
}
