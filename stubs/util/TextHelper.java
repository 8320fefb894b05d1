// Stand-in for the app's hidden-string decoder: decodes nothing; a setting (the system property
// "texthelper.<hidden string>") may give the value for a hidden string, else the string comes back unchanged.
package util;

public final class TextHelper {
    public static final String SETTING_PREFIX = "texthelper.";

    public static String decode(String hidden) {
        return System.getProperty(SETTING_PREFIX + hidden, hidden);
    }
}
