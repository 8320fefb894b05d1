package app.misc;

import java.io.Serializable;

/**
 * Holds two strings in public final fields set once by the constructor, and can be serialized.
 */
public final class StringPair implements Serializable {

    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
