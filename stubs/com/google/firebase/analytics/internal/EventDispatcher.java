// Stand-in for Firebase Analytics' event dispatcher (an internal class, no public name): runs each event task at once.
package com.google.firebase.analytics.internal;

public class EventDispatcher {
    public void dispatch(Runnable task) {
        task.run();
    }
}
