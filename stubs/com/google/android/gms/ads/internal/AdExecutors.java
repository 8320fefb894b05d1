// Stand-in for the Mobile Ads SDK's background executors (an internal class, no public name).
package com.google.android.gms.ads.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdExecutors {
    public static final Executor initExecutor = Executors.newSingleThreadExecutor();
    public static final Executor loadExecutor = Executors.newSingleThreadExecutor();
}
