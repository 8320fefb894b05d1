/*
 * Attaches one exception as suppressed to another. Throwable.addSuppressed is used when the
 * Android SDK level is 19 or higher, or cannot be read. Otherwise the parent implementation is
 * used. The level is read once, by reflection, in a static initializer, so the class also loads
 * where android.os.Build is absent.
 */
package app.errors;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class SuppressingThrowableStrategy extends PlatformImplementations {

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        // Both arguments must be non-null; checkNotNullParameter throws and names the failing
        // parameter.
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // addSuppressed needs API 19; without a known SDK level it is always used
        Integer sdkInt = SdkVersion.sdkInt;
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    public static final class SdkVersion {

        public static final Integer sdkInt;

        static {
            Integer num;
            try {
                // Reflection here lets lookup failures be caught. A missing class or field, or a
                // value that is not an Integer, leaves num null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
            } catch (Throwable th) {
                num = null;
            }
            // A value of 0 or below counts as unknown, the same as a failed lookup.
            sdkInt = num != null && num > 0 ? num : null;
        }
    }
}
