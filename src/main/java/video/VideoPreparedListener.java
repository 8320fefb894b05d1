package video;

import android.app.Activity;
import android.media.MediaPlayer;

import dialogs.LoadingDialogHolder;

/**
 * A theme video is ready: ends the loading dialog and plays the video in a loop.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Activity activity;

    public VideoPreparedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (LoadingDialogHolder.dialog != null && !activity.isFinishing()) {
            LoadingDialogHolder.dialog.dismiss();
            LoadingDialogHolder.dialog = null;
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }
}
