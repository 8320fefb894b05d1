/*
 * Static one-line wrappers that pass a played-frame count to a PlaybackMetrics builder and an
 * extras Bundle to a ContentInfo builder, without returning the builders.
 */
package app.android;

import android.media.metrics.PlaybackMetrics;
import android.os.Bundle;
import android.view.ContentInfo;

public final class PlaybackBuilderHelpers {

    public static void setVideoFramesPlayed(
            PlaybackMetrics.Builder builder,
            int count
    ) {
        builder.setVideoFramesPlayed(count);
    }

    public static void setExtras(
            ContentInfo.Builder builder,
            Bundle bundle
    ) {
        builder.setExtras(bundle);
    }
}
