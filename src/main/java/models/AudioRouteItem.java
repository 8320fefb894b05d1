/*
 * An immutable value for one chooser row: every field is final and is set once by the constructor.
 */
package models;

/**
 * One row of the audio-route chooser.
 */
public final class AudioRouteItem {
    public final int route;
    public final int title;
    /**
     * This is a boxed Integer, so unlike the other fields it can hold null.
     */
    public final Integer icon;
    public final boolean isActive;

    public AudioRouteItem(int route, int title, Integer icon, boolean isActive) {
        this.route = route;
        this.title = title;
        this.icon = icon;
        this.isActive = isActive;
    }
}
