/*
 * Closes the call screen once the end-of-call delay has passed. When overlays may be drawn, it
 * first starts EndCallService, passing the caller number and the formatted duration.
 */
package ui.call.controls;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.EndCallService;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

import calls.DurationFormatter;

public final class FinishCallRunnable implements Runnable {
    public final CL_CallActivity activity;

    @Override
    public final void run() {
        CL_CallActivity activity = this.activity;
        String duration = DurationFormatter.format(activity.callDurationSeconds);
        // Below API 23, or without overlay permission, no service is started and the screen simply
        // closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(activity)) {
            try {
                Intent intent = new Intent(activity, EndCallService.class);
                intent.putExtra("Number", activity.callerNumber);
                intent.putExtra("Duration", duration);
                activity.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This also removes the task from the recents list.
        activity.finishAndRemoveTask();
    }

    public FinishCallRunnable(CL_CallActivity activity) {
        this.activity = activity;
    }
}
