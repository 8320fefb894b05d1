// Stand-in for OneSignal's LanguageProviderDevice (R8-merged, hence the int selector); nothing calls it.
package com.onesignal.language;

public final class LanguageProviderDevice implements LanguageProvider {
    public LanguageProviderDevice(int kind) {
    }
}
