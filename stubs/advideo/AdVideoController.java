// Stand-in for the Mobile Ads SDK's VideoController: the video delegate and the lifecycle callbacks set on it.
package advideo;

public class AdVideoController {
    public final Object lock = new Object();
    public Object delegate;
    public Callbacks callbacks;

    public void setDelegate(Object delegate) {
        synchronized (lock) {
            this.delegate = delegate;
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        synchronized (lock) {
            this.callbacks = callbacks;
        }
    }

    public abstract static class Callbacks {
        public void onVideoEnd() {
        }
    }
}
