package calls;

import android.telecom.Call;

/**
 * Told by CallServiceHolder when the primary call, a call's state or the audio route changes.
 */
public interface CallStateListener {
    void onChanged(Call call);

    void onStateChanged();

    void onAudioRouteChanged(AudioRoute route);
}
