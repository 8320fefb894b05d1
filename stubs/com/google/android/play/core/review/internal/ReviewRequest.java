// Stand-in for Play in-app review's remote request (an internal class, no public name): the client and the sources it completes.
package com.google.android.play.core.review.internal;

import tasks.TaskSource;

public final class ReviewRequest {
    public final ReviewClient client;
    public final TaskSource<?> source;
    public final TaskSource<?> callbackSource;

    public ReviewRequest(ReviewClient client, TaskSource<?> source, TaskSource<?> callbackSource) {
        this.client = client;
        this.source = source;
        this.callbackSource = callbackSource;
    }
}
