/*
 * Checks that loading an interstitial with a progress dialog still runs the finish callback
 * exactly once and dismisses AdHelper's shared progress dialog when no ad is served.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    @Test
    public void interstitialWithoutFillClosesDialogAndRunsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger finished = new AtomicInteger();

        AdHelper.loadInterstitialWithProgress(activity, finished::incrementAndGet, "interstitial_unit");
        // The load result is handled on the main looper, so idling it lets the callback and the
        // dismissal run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, finished.get());
        assertFalse(AdHelper.progressDialog.isShowing());
    }
}
