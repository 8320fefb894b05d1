// Stand-in for Firebase Analytics' log-event task (an internal class, no public name): writes the event to Logcat.
package com.google.firebase.analytics.internal;

import android.os.Bundle;
import android.util.Log;

public class LogEventTask implements Runnable {
    public final String origin;
    public final String name;
    public final Bundle params;

    public LogEventTask(EventDispatcher dispatcher, String origin, String name, Bundle params, boolean flag) {
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
