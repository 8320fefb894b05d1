package app.model;

/**
 * A category chip of the all-themes tab: its label and the category id the themes carry.
 */
public final class ThemeCategory {
    public final String name;
    public final int id;

    public ThemeCategory(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
