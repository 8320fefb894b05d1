// Stand-in for Play in-app review's remote request: the client and the sources it completes.
package review;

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
