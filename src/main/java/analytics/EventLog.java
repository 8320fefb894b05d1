package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's event log: each (prefix, suffix) pair is one analytics event named prefix + suffix.
 */
public final class EventLog {
    public static void log(Context context, String prefix, String suffix) {
        FirebaseAnalytics.getInstance(context).logEvent(prefix + suffix, null);
    }
}
