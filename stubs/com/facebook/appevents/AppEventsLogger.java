// Stand-in for the Facebook SDK's AppEventsLogger: only its Companion, which the app reads.
package com.facebook.appevents;

public final class AppEventsLogger {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
