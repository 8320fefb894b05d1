// Stand-in for the Facebook SDK's AppEventsLoggerImpl: only its Companion, which the app reads.
package com.facebook.appevents;

public final class AppEventsLoggerImpl {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
