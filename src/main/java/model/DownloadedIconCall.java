package model;

import java.io.Serializable;

/**
 * An icon set (accept and deny icons): one row of icon_call_downloaded.
 */
public class DownloadedIconCall implements Serializable {
    public int id;
    public String name;
    public String pathIconAccept;
    public String pathIconDeny;

    public DownloadedIconCall(int id, String name, String pathIconAccept, String pathIconDeny) {
        this.id = id;
        this.name = name;
        this.pathIconAccept = pathIconAccept;
        this.pathIconDeny = pathIconDeny;
    }
}
