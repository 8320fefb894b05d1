package calls;

import java.util.Locale;

/**
 * A call's length as "mm:ss", or "h:mm:ss" from one hour on.
 */
public final class DurationFormatter {
    public static String format(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }
}
