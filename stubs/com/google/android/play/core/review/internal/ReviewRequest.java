// Stand-in for Play in-app review's remote request (an internal class, no public name): the client and the sources it completes.
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewRequest {
    public final ReviewClient client;
    public final TaskCompletionSource<?> source;
    public final TaskCompletionSource<?> callbackSource;

    public ReviewRequest(ReviewClient client, TaskCompletionSource<?> source, TaskCompletionSource<?> callbackSource) {
        this.client = client;
        this.source = source;
        this.callbackSource = callbackSource;
    }
}
