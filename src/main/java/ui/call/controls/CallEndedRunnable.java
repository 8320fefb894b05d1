/*
 * Runs once a call has ended. It shows the final duration beside the ended label, then hands off
 * to FinishCallRunnable to close the screen half a second later.
 */
package ui.call.controls;

import android.os.Handler;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import calls.DurationFormatter;

public final class CallEndedRunnable implements Runnable {
    public final CL_CallActivity activity;

    @Override
    public final void run() {
        CL_CallActivity activity = this.activity;
        activity.callStatusLabel.setText(DurationFormatter.format(activity.callDurationSeconds) + " (" + activity.getString(R.string.call_ended) + ")");
        // The no-argument Handler uses the current thread's looper, so this must run on a looper
        // thread such as the main thread.
        new Handler().postDelayed(new FinishCallRunnable(activity), 500L);
    }

    public CallEndedRunnable(CL_CallActivity activity) {
        this.activity = activity;
    }
}
