package roles;

import android.app.role.RoleManager;

/**
 * Whether this app holds the dialer role (API 29+).
 */
public final class RoleChecker {
    public static boolean isRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
    }
}
