// Stand-in for OneSignal's language provider interface, the type of app.core.LanguageConfig's delegate; nothing calls it.
package app.core;

public interface LanguageProvider {
}
