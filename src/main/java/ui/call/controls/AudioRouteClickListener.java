package ui.call.controls;

import android.os.Build;
import android.telecom.Call;
import android.telecom.InCallService;
import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service.CallServiceHolder;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

import pf.CallEntry;
import wg.ArrayUtils;

public final class AudioRouteClickListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        Call call = CallServiceHolder.call;
        CallEntry[] callEntries = CallServiceHolder.CallStateTracker.getCallEntries();
        // When the entries include SPECIAL_ENTRY, the list of routes is shown instead of a plain
        // toggle.
        if (ArrayUtils.contains(CallEntry.SPECIAL_ENTRY, callEntries)) {
            CL_CallActivity.showAudioRoutes(callEntries);
            return;
        }
        // 8 = speaker route, 5 = wired headset or earpiece route
        int route = !activity.isSpeakerOn ? 8 : 5;
        InCallService inCallService = CallServiceHolder.inCallService;
        // setAudioRoute needs API 23. Without a tracked service, the click does nothing.
        if (inCallService != null && Build.VERSION.SDK_INT >= 23) {
            inCallService.setAudioRoute(route);
        }
    }

    public AudioRouteClickListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
