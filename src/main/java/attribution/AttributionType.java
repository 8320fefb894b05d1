/*
 * Four attribution states: DIRECT and INDIRECT count as attributed, UNATTRIBUTED and DISABLED do
 * not.
 */
package attribution;

public enum AttributionType {

    DIRECT,

    INDIRECT,

    UNATTRIBUTED,

    DISABLED;

    public final boolean isAttributed() {
        return isDirect() || this == AttributionType.INDIRECT;
    }

    public final boolean isDirect() {
        return this == AttributionType.DIRECT;
    }
}
