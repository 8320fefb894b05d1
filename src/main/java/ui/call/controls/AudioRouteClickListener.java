/*
 * Handles a tap on the call screen's audio-route button. It reads the supported routes from
 * CallServiceHolder and either offers them in a chooser dialog or toggles between speaker and
 * earpiece. The chosen route goes to the shared in-call service, and this listener keeps no state
 * of its own.
 */
package ui.call.controls;

import android.os.Build;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service.CallServiceHolder;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

import models.AudioRouteItem;
import calls.AudioRoute;
import kotlin.collections.ArraysKt;

public final class AudioRouteClickListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        AudioRoute[] callEntries = CallServiceHolder.Companion.getSupportedRoutes();
        // When the entries include BLUETOOTH, the list of routes is shown instead of a plain
        // toggle, and the picked route is set.
        if (ArraysKt.contains(callEntries, AudioRoute.BLUETOOTH)) {
            // The titles array is filled in the same order as items, so the dialog's tapped index
            // `which` picks the matching route.
            AudioRouteItem[] items = CL_CallActivity.buildRouteItems(callEntries);
            String[] titles = new String[items.length];
            for (int i = 0; i < items.length; i++) {
                titles[i] = activity.getString(items[i].title);
            }
            new AlertDialog.Builder(activity).setTitle(R.string.choose_audio_route)
                    .setItems(titles, (dialog, which) -> CallServiceHolder.inCallService.setAudioRoute(items[which].route))
                    .show();
            return;
        }
        // With speakerOn false the request is ROUTE_SPEAKER; with it true the request is
        // ROUTE_WIRED_OR_EARPIECE. This listener does not change speakerOn itself.
        int route = !activity.speakerOn ? CallAudioState.ROUTE_SPEAKER : CallAudioState.ROUTE_WIRED_OR_EARPIECE;
        InCallService inCallService = CallServiceHolder.inCallService;
        // InCallService.setAudioRoute needs API 23, and there is no request without a bound
        // service.
        if (inCallService != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            inCallService.setAudioRoute(route);
        }
    }

    public AudioRouteClickListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
