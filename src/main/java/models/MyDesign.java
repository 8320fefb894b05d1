/*
 * Holds one saved design as public mutable fields; the constructor sets the id, the theme id and
 * the four image paths.
 */
package models;

import java.io.Serializable;

/**
 * A saved design: one row of my_design_models.
 */
public class MyDesign implements Serializable {
    public int id;
    public int idTheme;
    /**
     * isVideo, pathVideo and state are not set by the constructor, so they start as false, null
     * and 0 until assigned.
     */
    public boolean isVideo;
    public String pathAvatar;
    public String pathBackground;
    public String pathVideo;
    public String pathIconAccept;
    public String pathIconDeny;
    public int state;

    public MyDesign(int id, int idTheme, String pathAvatar, String pathBackground, String pathIconAccept, String pathIconDeny) {
        this.id = id;
        this.idTheme = idTheme;
        this.pathAvatar = pathAvatar;
        this.pathBackground = pathBackground;
        this.pathIconAccept = pathIconAccept;
        this.pathIconDeny = pathIconDeny;
    }
}
