/*
 * Carries one catalogue theme as plain mutable fields and compares instances by value. Two items
 * with the same three ids and three URLs count as equal and hash alike, so they behave as one
 * entry in hashed collections.
 */
package models;

import java.io.Serializable;
import java.util.Objects;

/**
 * A theme of the online catalogue: its background (theme and preview image), avatar and icon set.
 */
public class AvatarItem implements Serializable {
    public int id;
    public int iconCallId;
    public int categoryId;
    public String themeUrl;
    public String previewUrl;
    public String avatarUrl;

    public AvatarItem(int id, int iconCallId, int categoryId, String themeUrl, String previewUrl, String avatarUrl) {
        this.id = id;
        this.iconCallId = iconCallId;
        this.categoryId = categoryId;
        this.themeUrl = themeUrl;
        this.previewUrl = previewUrl;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof AvatarItem)) {
            return false;
        }
        AvatarItem other = (AvatarItem) o;
        // Objects.equals treats two null URLs as equal, and a null URL against a non-null one as
        // unequal.
        return id == other.id && iconCallId == other.iconCallId && categoryId == other.categoryId
                && Objects.equals(themeUrl, other.themeUrl) && Objects.equals(previewUrl, other.previewUrl)
                && Objects.equals(avatarUrl, other.avatarUrl);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the six fields that equals compares, so equal items always share a hash
        // code.
        return Objects.hash(id, iconCallId, categoryId, themeUrl, previewUrl, avatarUrl);
    }
}
