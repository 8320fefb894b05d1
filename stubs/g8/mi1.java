// Stand-in for Play Core's app-update module (obfuscated name g8.mi1): holds the context it is made with.
package g8;

import android.content.Context;

public final class mi1 {
    public final Context context;

    public mi1(Context context, int kind) {
        this.context = context;
    }
}
