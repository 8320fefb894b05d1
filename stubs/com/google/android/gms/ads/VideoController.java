// Stand-in for the Mobile Ads SDK's VideoController: the video delegate and the lifecycle callbacks set on it.
package com.google.android.gms.ads;

public class VideoController {
    public final Object lock = new Object();
    public Object delegate;
    public VideoLifecycleCallbacks callbacks;

    public void setDelegate(Object delegate) {
        synchronized (lock) {
            this.delegate = delegate;
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        synchronized (lock) {
            this.callbacks = callbacks;
        }
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
