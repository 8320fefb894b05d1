/*
 * Video lifecycle callback whose end-of-video handler does nothing.
 */
package app.ui;

import com.google.android.gms.ads.VideoController;

public final class EmptyVideoCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
    }
}
