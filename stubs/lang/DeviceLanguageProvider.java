// Stand-in for OneSignal's device language provider (R8-merged, hence the int selector); nothing calls it.
package lang;

import app.core.LanguageProvider;

public final class DeviceLanguageProvider implements LanguageProvider {
    public DeviceLanguageProvider(int kind) {
    }
}
