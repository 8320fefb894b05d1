/*
 * Holds one downloaded theme as public mutable fields, all set by the constructor in parameter
 * order. There is no equals, so two instances compare by identity.
 */
package models;

import java.io.Serializable;

/**
 * A downloaded (premium) theme: one row of theme_downloaded.
 */
public class PremiumThemeModel implements Serializable {
    public int id;
    public int iconCallId;
    public int themeCategoryId;
    public String pathThemePhoto;
    public String pathThemeImagePreview;
    public String pathThemeAvatar;

    /**
     * When two instances with the same id are saved through ThemeDownloadedDbHelper, only the
     * first is kept, as ThemeDbHelpersTest checks.
     */
    public PremiumThemeModel(int id, int iconCallId, int themeCategoryId, String pathThemePhoto, String pathThemeImagePreview, String pathThemeAvatar) {
        this.id = id;
        this.iconCallId = iconCallId;
        this.themeCategoryId = themeCategoryId;
        this.pathThemePhoto = pathThemePhoto;
        this.pathThemeImagePreview = pathThemeImagePreview;
        this.pathThemeAvatar = pathThemeAvatar;
    }
}
