/*
 * Lets the host learn which pager contains it. On every pre-draw pass it walks up the parent chain
 * and stores the first ViewPager2 it finds, or null when there is none.
 */
package observers;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.component.CL_NestedScrollableHost;

/**
 * Before each draw, finds the nearest ViewPager2 above the host and hands it to the host.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CL_NestedScrollableHost host;

    public PreDrawListener(CL_NestedScrollableHost host) {
        this.host = host;
    }

    @Override
    public boolean onPreDraw() {
        ViewParent parent = host.getParent();
        // The loop stops at the first parent that is not a View, such as the view root, so it
        // always ends.
        while (parent instanceof View && !(parent instanceof ViewPager2)) {
            parent = parent.getParent();
        }
        host.parentViewPager = (ViewPager2) (parent instanceof ViewPager2 ? parent : null);
        // Returning true lets the draw go ahead.
        return true;
    }
}
