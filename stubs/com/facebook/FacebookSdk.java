// Stand-in for the Facebook SDK's FacebookSdk: sdkInitialize records the context and does nothing else.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static volatile String applicationId;
    public static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context;
    }
}
