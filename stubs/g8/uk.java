// Stand-in for the Mobile Ads SDK's flag registry (obfuscated name g8.uk).
package g8;

import android.content.Context;

public class uk {
    public static final Object J9 = "init_on_bg_thread";
    public static final Object K9 = "load_on_bg_thread";

    public static void a(Context context) {
    }
}
