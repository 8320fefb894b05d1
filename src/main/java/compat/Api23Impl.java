/*
 * Two static pass-throughs: one fetches the UserManager system service by class and returns it as
 * a plain Object, the other sets an Icon's tint mode.
 */
package compat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.UserManager;

public final class Api23Impl {
    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static void setTintMode(Icon icon, PorterDuff.Mode mode) {
        icon.setTintMode(mode);
    }
}
