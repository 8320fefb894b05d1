package ui.call.controls;

import android.os.Build;
import android.telecom.Call;
import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service.CallServiceHolder;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

import android.telecom.VideoProfile;

public final class AnswerClickListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        // Stops the flash and vibration first: the call is being answered.
        activity.flashHandler.removeCallbacks(activity.flashRunnable);
        Call call = CallServiceHolder.activeCall;
        // With no tracked call, or below API 23, the click only stops the alert.
        if (call != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            call.answer(VideoProfile.STATE_AUDIO_ONLY);
        }
    }

    public AnswerClickListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
