// Stand-in for Play Core's service connection (an internal class, no public name): its pending requests and bind
// count. The Play Store service it would bind to is not here, so the review client never makes one.
package com.google.android.play.core.review.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceConnector {
    public final Object lock = new Object();
    public final Set<TaskCompletionSource<?>> pendingSources = new HashSet<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayLogger logger = new PlayLogger("ServiceConnector");

    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
