// Stand-in for Play Core's bind-and-run task: there is no Play Store service to bind, so the request fails.
package service;

import review.ReviewException;
import review.ReviewRequest;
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
