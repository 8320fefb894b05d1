// Stand-in for the image-crop library's (uCrop) HorizontalProgressWheelView: a wheel turned by dragging sideways.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {

    /** Told when a drag starts, by how many pixels it moves, and when it ends. */
    public interface ScrollingListener {
        void onScrollEnd();

        void onScroll(float delta);

        void onScrollStart();
    }

    private ScrollingListener listener;
    private float lastX;
    private float offset;
    private final Paint tick = new Paint();

    public HorizontalProgressWheelView(Context context) {
        super(context);
        tick.setColor(Color.WHITE);
        tick.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each case calls the listener with no null check, so a touch before setScrollingListener
        // throws in this stub, unlike uCrop, which skips the call when no listener is set.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onScrollStart();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getX() - lastX;
                listener.onScroll(event.getX() - lastX);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onScrollEnd();
                break;
        }
        lastX = event.getX();
        return true;
    }

    /** Ticks that move with the drag. */
    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 12 * getResources().getDisplayMetrics().density;
        for (float tickX = (offset % gap + gap) % gap; tickX < getWidth(); tickX += gap) {
            canvas.drawLine(tickX, getHeight() / 4f, tickX, getHeight() * 3 / 4f, tick);
        }
    }
}
