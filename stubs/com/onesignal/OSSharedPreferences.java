// Stand-in for OneSignal's OSSharedPreferences, which app.core.LanguageConfig receives; only the type.
package com.onesignal;

public interface OSSharedPreferences {
}
