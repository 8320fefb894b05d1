// Stand-in for Play in-app review's ReviewManager and pending-request cleanup (one R8-merged class): made with a
// ReviewClient it is the manager (target); made with a ServiceConnector (kind 16) it drops a finished request's source.
package com.google.android.play.core.review.internal;

import tasks.CompleteListener;
import tasks.TaskHandle;
import tasks.TaskSource;

public final class CallbackHolder implements CompleteListener {
    public final Object target;
    public final int kind;
    public final TaskSource<?> source;

    public CallbackHolder(ReviewClient client) {
        this.target = client;
        this.kind = 0;
        this.source = null;
    }

    public CallbackHolder(ServiceConnector connector, int kind, TaskSource<?> source) {
        this.target = connector;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onComplete(TaskHandle task) {
        if (kind == 16) {
            ServiceConnector connector = (ServiceConnector) target;
            synchronized (connector.lock) {
                connector.pendingSources.remove(source);
            }
        }
    }
}
