/*
 * Delegates to Context.checkSelfPermission, which needs API 23 or later.
 */
package unnamed;

import android.content.Context;

public class PermissionCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
