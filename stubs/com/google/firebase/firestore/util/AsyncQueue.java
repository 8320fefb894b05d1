// Stand-in for Firestore's AsyncQueue: tasks run in order on the main looper.
package com.google.firebase.firestore.util;

import android.os.Handler;
import android.os.Looper;

public final class AsyncQueue {
    public void enqueueAndForget(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
