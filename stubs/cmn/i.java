// Stand-in for the AppBrain SDK's internal package helper (cmn.i): is a package installed.
package cmn;

import android.content.Context;
import android.content.pm.PackageManager;

public final class i {
	public static boolean a(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
