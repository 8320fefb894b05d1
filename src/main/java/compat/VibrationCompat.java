package compat;

import android.os.VibrationEffect;

/**
 * The short notification vibration (API 26 and later).
 */
public final class VibrationCompat {
    public static VibrationEffect createVibrationEffect() {
        return VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
