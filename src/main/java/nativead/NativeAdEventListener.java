package nativead;

/**
 * The home hub's native-ad events: none needs handling (a failed load leaves the empty slot).
 */
public final class NativeAdEventListener extends v6.d_2 {
}
