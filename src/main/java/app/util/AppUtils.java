package app.util;

/**
 * The application's utilities holder (ThemeApplication.utils).
 */
public final class AppUtils {
}
