// Stand-in for Play Core's app-update module (an internal class, no public name): holds the context it is made with.
package com.google.android.play.core.appupdate.internal;

import android.content.Context;

public final class AppUpdateModule {
    public final Context context;

    public AppUpdateModule(Context context, int kind) {
        this.context = context;
    }
}
