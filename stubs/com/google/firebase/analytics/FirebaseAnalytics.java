// Stand-in for Firebase Analytics: events and screens are written to Logcat.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.internal.EventDispatcher;
import com.google.firebase.analytics.internal.LogEventTask;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final EventDispatcher dispatcher = new EventDispatcher();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i("FirebaseAnalytics", "screen " + screenName);
    }

    /**
     * Logged to Logcat at once on the calling thread; Firebase instead hands the event off
     * asynchronously for upload to Analytics.
     */
    public void logEvent(String name, Bundle params) {
        dispatcher.dispatch(new LogEventTask(dispatcher, null, name, params, false));
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }
}
