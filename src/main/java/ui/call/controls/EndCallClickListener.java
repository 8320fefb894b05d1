package ui.call.controls;

import android.os.Build;
import android.telecom.Call;
import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service.CallServiceHolder;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

import android.telecom.VideoProfile;

public final class EndCallClickListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        // Stops the flash and vibration first: the call is being answered.
        activity.flashHandler.removeCallbacks(activity.flashRunnable);
        Call call = CallServiceHolder.activeCall;
        Call call2 = CallServiceHolder.activeCall;
        // With no tracked call, or below API 23, the click only stops the alert.
        if (call2 != null && Build.VERSION.SDK_INT >= 23) {
            call2.answer(VideoProfile.STATE_AUDIO_ONLY);
        }
    }

    public EndCallClickListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
