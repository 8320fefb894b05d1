/*
 * Once a MediaPlayer is prepared, sets it to loop so playback keeps repeating.
 */
package ui.call.controls;

import android.media.MediaPlayer;

public final class LoopingPlayerListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
