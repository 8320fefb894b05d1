// Stand-in for OneSignal's LanguageProvider, the type of app.core.LanguageConfig's delegate; nothing calls it.
package com.onesignal.language;

public interface LanguageProvider {
}
