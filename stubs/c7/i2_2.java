// Stand-in for the Mobile Ads SDK's AdRequest data (obfuscated name c7.i2_2): the request's network extras.
package c7;

import android.os.Bundle;

public class i2_2 {
    public final Bundle extras;

    public i2_2(Bundle extras) {
        this.extras = extras;
    }
}
