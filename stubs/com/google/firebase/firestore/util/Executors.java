// Stand-in for Firestore's Executors: DIRECT_EXECUTOR runs on the calling thread.
package com.google.firebase.firestore.util;

import java.util.concurrent.Executor;

public final class Executors {
    public static final Executor DIRECT_EXECUTOR = Runnable::run;
}
