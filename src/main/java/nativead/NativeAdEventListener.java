package nativead;

import com.google.android.gms.ads.AdListener;

/**
 * The home hub's native-ad events: none needs handling (a failed load leaves the empty slot).
 */
public final class NativeAdEventListener extends AdListener {
}
