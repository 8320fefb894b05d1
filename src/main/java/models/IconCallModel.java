package models;

import java.io.Serializable;

/**
 * An icon set of the online catalogue: its accept and deny icons.
 */
public class IconCallModel implements Serializable {
    public int id;
    public String name;
    public String pathIconAccept;
    public String pathIconDeny;

    public IconCallModel(int id, String name, String pathIconAccept, String pathIconDeny) {
        this.id = id;
        this.name = name;
        this.pathIconAccept = pathIconAccept;
        this.pathIconDeny = pathIconDeny;
    }
}
