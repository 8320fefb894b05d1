/*
 * Wraps one scrollable child inside a ViewPager2 page and decides, per touch event, whether the
 * parent pager may intercept. It locks the parent out on touch-down. Once the drag passes the
 * touch slop, it keeps that lock only while the drag runs along the pager's axis and the child can
 * still scroll that way. While parentViewPager is null, the host acts as a plain FrameLayout.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import observers.PreDrawListener;

public class CL_NestedScrollableHost extends FrameLayout {

    public int touchSlop = 0;
    public float initialX = 0f;
    public float initialY =  0f;
    public ViewPager2 parentViewPager;

    public CL_NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Scaled slop in pixels for this display; moves shorter than it leave the parent's
        // permission unchanged.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));

    }

    // Keeps the parent ViewPager2 from taking the gesture while the child can still scroll in the drag direction.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        ViewPager2 parentViewPager = this.parentViewPager;
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();

            // If the child can scroll neither way, nothing is requested and the parent intercepts
            // as usual.
            if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) {
            } else {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    initialX = e.getX();
                    initialY = e.getY();
                    // The parent is locked out at touch-down so it cannot claim the gesture before
                    // the drag direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = e.getX() - initialX;
                    float dy = e.getY() - initialY;
                    boolean isHorizontal = (orientation == ViewPager2.ORIENTATION_HORIZONTAL);
                    // Motion along the pager's axis is halved, so a drag counts as along-axis only
                    // when that motion is at least twice the cross motion. For a horizontal pager
                    // with slop 8, dx 30 and dy 10 give 15 and 10, so the child keeps the gesture
                    // if it can scroll; dx 10 and dy 40 give 5 and 40, which releases the parent.
                    float scaledDx = Math.abs(dx) * (isHorizontal ? .5f : 1f);
                    float scaledDy = Math.abs(dy) * (isHorizontal ? 1f : 0.5f);
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        if (isHorizontal == (scaledDy > scaledDx)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            if (canScrollInDirection(orientation, isHorizontal ? dx : dy)) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }


    public final boolean canScrollInDirection(int orientation, float direction) {
        // The sign is flipped because a finger moving right (positive dx) brings in content from
        // the left, which the View scroll checks express as a negative direction. Only the first
        // child is consulted, so the host needs one.
        int d = (int) -direction;
        View child = getChildAt(0);
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            return child.canScrollHorizontally(d);
        } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            return child.canScrollVertically(d);
        } else {
            throw new IllegalArgumentException();
        }
    }

}
