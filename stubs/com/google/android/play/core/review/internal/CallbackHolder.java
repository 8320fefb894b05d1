// Stand-in for Play in-app review's ReviewManager and pending-request cleanup (one R8-merged class): made with a
// ReviewClient it is the manager (target); made with a ServiceConnector (kind 16) it drops a finished request's source.
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CallbackHolder implements OnCompleteListener<Object> {
    public final Object target;
    public final int kind;
    public final TaskCompletionSource<?> source;

    public CallbackHolder(ReviewClient client) {
        this.target = client;
        this.kind = 0;
        this.source = null;
    }

    public CallbackHolder(ServiceConnector connector, int kind, TaskCompletionSource<?> source) {
        this.target = connector;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (kind == 16) {
            ServiceConnector connector = (ServiceConnector) target;
            synchronized (connector.lock) {
                connector.pendingSources.remove(source);
            }
        }
    }
}
