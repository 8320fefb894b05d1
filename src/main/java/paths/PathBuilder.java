package paths;

import files.FileUtils;

/**
 * Builds the local path of a downloaded theme file.
 */
public final class PathBuilder {

    /** The prefix (a directory and '/') followed by the URL's file name. */
    public static String build(String url, StringBuilder prefix) {
        return prefix.append(FileUtils.getFileName(url)).toString();
    }
}
