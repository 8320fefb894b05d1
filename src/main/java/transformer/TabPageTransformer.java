package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades a system usage page out as it slides away and in as it slides into view.
 */
public class TabPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
