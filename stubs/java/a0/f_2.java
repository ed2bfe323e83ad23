/*
 * Stand-in for androidx core's androidx.core.app.AppOpsManagerCompat (and its nested API 29
 * helper, a_2) under the shrunk name a0.f_2, for the library copy
 * app.ui.styles.CompatUtils.checkAppOpPermission; it serves that copy only and hands on to the
 * real class and to the framework's AppOpsManager.
 */
package a0;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.core.app.AppOpsManagerCompat;

public final class f_2 {

    /** AppOpsManagerCompat.noteProxyOpNoThrow. */
    public static int a(Context context, String op, String proxiedPackageName) {
        return AppOpsManagerCompat.noteProxyOpNoThrow(context, op, proxiedPackageName);
    }

    public static final class a_2 {

        public static AppOpsManager c(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        public static int a(AppOpsManager manager, String op, int uid, String packageName) {
            return manager.checkOpNoThrow(op, uid, packageName);
        }

        public static String b(Context context) {
            return context.getOpPackageName();
        }
    }
}
