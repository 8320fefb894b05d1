// Stand-in for Play Core's bind-and-run task (an internal class, no public name): there is no Play Store service to bind, so the request fails.
package com.google.android.play.core.review.internal;

import com.google.android.play.core.review.ReviewException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BindRunnable implements Runnable {
    public final ServiceConnector connector;
    public final TaskCompletionSource<?> source;
    public final ReviewRequest request;

    public BindRunnable(ServiceConnector connector, TaskCompletionSource<?> source, ReviewRequest request) {
        this.connector = connector;
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        source.setException(new ReviewException());
    }
}
