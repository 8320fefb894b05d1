package handlers;

import android.media.MediaPlayer;

/**
 * The customize screen's video listener until a theme video is set: nothing to do.
 */
public final class PreparedNoOpListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }
}
