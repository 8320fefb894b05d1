package models;

import java.io.Serializable;

/**
 * A call-screen theme as applied or being edited: background (or video), avatar and the accept and
 * deny icons. Row id 1 of theme_apply holds the applied one.
 */
public class BackgroundThemeModel implements Serializable {
    public int id;
    public int idTheme;
    public boolean isVideo;
    public String pathAvatar;
    public String pathBackground;
    public String pathVideo;
    public String pathIconAccept;
    public String pathIconDeny;
    public int snowDensity;

    public BackgroundThemeModel(int id, int idTheme, String pathAvatar, String pathBackground, String pathIconAccept, String pathIconDeny) {
        this.id = id;
        this.idTheme = idTheme;
        this.pathAvatar = pathAvatar;
        this.pathBackground = pathBackground;
        this.pathIconAccept = pathIconAccept;
        this.pathIconDeny = pathIconDeny;
    }
}
