package app.ui;

import advideo.AdVideoController;

/**
 * Only the end event is overridden, and it does nothing.
 */
public final class EmptyVideoCallback extends AdVideoController.Callbacks {
    @Override
    public void onVideoEnd() {
    }
}
