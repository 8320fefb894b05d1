// Stand-in for OneSignal's app-defined language provider (R8-merged, hence the int selector); nothing calls it.
package lang;

import app.core.LanguageProvider;
import com.onesignal.z_2;

public final class StoredLanguageProvider implements LanguageProvider {
    public StoredLanguageProvider(int kind, z_2 preferences) {
    }
}
