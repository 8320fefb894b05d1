// Stand-in for the image-crop library's (uCrop) HorizontalProgressWheelView: a wheel turned by dragging sideways.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {

    /** Told when a drag starts (c), by how many pixels it moves (b), and when it ends (a). */
    public interface a_2 {
        void a();

        void b(float delta);

        void c();
    }

    private a_2 listener;
    private float lastX;
    private float offset;
    private final Paint tick = new Paint();

    public HorizontalProgressWheelView(Context context) {
        super(context);
        tick.setColor(Color.WHITE);
        tick.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setScrollingListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.c();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getX() - lastX;
                listener.b(event.getX() - lastX);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.a();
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
