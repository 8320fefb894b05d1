// Stand-in for OneSignal's LanguageProviderAppDefined (R8-merged, hence the int selector); nothing calls it.
package com.onesignal.language;

import com.onesignal.OSSharedPreferences;

public final class LanguageProviderAppDefined implements LanguageProvider {
    public LanguageProviderAppDefined(int kind, OSSharedPreferences preferences) {
    }
}
