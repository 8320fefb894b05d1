/*
 * A countdown that ticks every second and publishes the seconds left to `AdHelper.dismissDelay`.
 * When it ends, it resets that delay to 0, starts loading an app-open ad for the activity and
 * moves the activity to its next screen.
 */
package app.misc;

import android.os.CountDownTimer;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.X_LaunchActivity;

public final class LaunchCountdown extends CountDownTimer{

    public final X_LaunchActivity activity;

    public LaunchCountdown(X_LaunchActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        AdHelper.dismissDelay = 0;
        WVAE_MainApplication.appOpenAdManager.loadAd(activity);
        X_LaunchActivity.openNextScreen(activity);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction before adding 1: 2500 ms left gives 3, and 2000 ms
        // left also gives 3.
        AdHelper.dismissDelay = millisUntilFinished / 1000 + 1;
    }
}
