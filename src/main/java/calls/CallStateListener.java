package calls;

import android.telecom.Call;

import pf.CallEntry;

/**
 * Told by CallServiceHolder when the primary call, a call's state or the audio route changes.
 */
public interface CallStateListener {
    void onChanged(Call call);

    void onStateChanged();

    void onAudioRouteChanged(CallEntry route);
}
