/*
 * Reports whether a package is installed by asking the PackageManager for its info. A blank name,
 * or a lookup that throws NameNotFoundException, both give false. The constants are package names
 * callers can pass in.
 */
package tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 用于检查设备上是否已安装某个app package
 */
public class AppInstallChecker {

  public static final String TIKTOK_PACKAGE = "com.ss.android.ugc.aweme";
  public static final String GIFMAKER_PACKAGE = "com.smile.gifmaker";
  public static final String NEBULA_PACKAGE = "com.kuaishou.nebula";
  public static final String WECHAT_PACKAGE = "com.tencent.mm";
  public static final String QQ_PACKAGE = "com.tencent.mobileqq";

  public static boolean isPackageInstalled(Context context, String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }
    final PackageManager packageManager = context.getPackageManager();
    PackageInfo packageInfo = null;
    try {
      // Flag 0 asks for basic info only. A package that is not installed throws here rather than
      // returning null, so the catch is the normal not-installed path.
      packageInfo = packageManager.getPackageInfo(packageName, 0);
      if (packageInfo != null) {
        return true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return false;
  }
}
