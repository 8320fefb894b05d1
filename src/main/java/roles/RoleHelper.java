package roles;

import android.app.role.RoleManager;
import android.content.Intent;

/**
 * The dialer role on API 29+: whether the device offers it, and the system dialog that asks for it.
 */
public final class RoleHelper {
    public static boolean isRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_DIALER);
    }

    public static Intent createRequestRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
    }
}
