package ui.call.controls;

import android.os.Build;
import android.telecom.Call;
import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service.CallServiceHolder;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

import g8.CallDisconnector;

public final class EndCallClickListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        // Cancels the pending callback first, so it cannot run after the hang-up request.
        activity.handler.removeCallbacks(activity.pendingRunnable);
        Call call = CallServiceHolder.call;
        Call call2 = CallServiceHolder.call;
        // With no tracked call, or below API 23, the click only cancels that callback.
        if (call2 != null && Build.VERSION.SDK_INT >= 23) {
            CallDisconnector.disconnect(call2);
        }
    }

    public EndCallClickListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
