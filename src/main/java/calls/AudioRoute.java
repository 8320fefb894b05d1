package calls;

import android.telecom.CallAudioState;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

/**
 * The audio routes of a call (CallAudioState.ROUTE_*) with the title, icon and order a route
 * chooser shows. MUTE is the "speaker off" route (wired headset or earpiece) and has no icon of
 * its own.
 */
public enum AudioRoute {
    EARPIECE(CallAudioState.ROUTE_EARPIECE, R.string.audio_route_earpiece, R.drawable.ic_volume_down_vector, 1),
    BLUETOOTH(CallAudioState.ROUTE_BLUETOOTH, R.string.audio_route_bluetooth, R.drawable.ic_route_bluetooth, 3),
    WIRED_HEADSET(CallAudioState.ROUTE_WIRED_HEADSET, R.string.audio_route_headset, R.drawable.ic_route_headset, 2),
    SPEAKER(CallAudioState.ROUTE_SPEAKER, R.string.audio_route_speaker, R.drawable.ic_route_speaker, 4),
    MUTE(CallAudioState.ROUTE_WIRED_OR_EARPIECE, R.string.audio_route_earpiece, null, null);

    public final int route;
    public final int title;
    public final Integer icon;
    public final Integer priority;

    AudioRoute(int route, int title, Integer icon, Integer priority) {
        this.route = route;
        this.title = title;
        this.icon = icon;
        this.priority = priority;
    }
}
