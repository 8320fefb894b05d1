// Stand-in for the Facebook SDK's CrashShieldHandler: no class is marked as crashing.
package com.facebook.internal.instrument.crashshield;

public final class CrashShieldHandler {
    public static boolean isObjectCrashing(Object object) {
        return false;
    }
}
