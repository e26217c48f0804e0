/*
 * Routes six PackageManager queries that reveal installed apps through interception checkers under
 * the "appList" category. Each method first offers the call to PatchProxy and returns any result
 * other than the PatchProxyResult marker as it is. Otherwise it builds a checker through
 * InterceptCheckerFactory, passing the real call wrapped in a lambda, a default value, the caller
 * tag and a mode, and returns whatever that checker yields. Only getActivityInfo uses run, so its
 * NameNotFoundException can escape; the other methods use runSafely and have no throws clause.
 */
package com.kwai.privacykit.proxy.generate;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.privacy2.InterceptCheckerFactory;

import java.util.Collections;
import java.util.List;

/**
* @description 拦截敏感方法，Method ID AppListProxy
*/
@android.annotation.SuppressLint({"MissingPermission", "NewApi", "QueryPermissionsNeeded", "CheckResult", "HardwareIds"})
@androidx.annotation.Keep
public final class AppListProxy {

  // Function keys in Class#method form, each passed to createChecker by exactly one proxy method
  // below.
  public static final String FUN_PACKAGEMANAGER_GETACTIVITYINFO = "PackageManager#getActivityInfo";

  public static final String FUN_PACKAGEMANAGER_GETINSTALLEDAPPLICATIONS = "PackageManager#getInstalledApplications";

  public static final String FUN_PACKAGEMANAGER_GETINSTALLEDPACKAGES = "PackageManager#getInstalledPackages";

  public static final String FUN_PACKAGEMANAGER_GETNAMEFORUID = "PackageManager#getNameForUid";

  public static final String FUN_PACKAGEMANAGER_GETPACKAGESFORUID = "PackageManager#getPackagesForUid";

  public static final String FUN_PACKAGEMANAGER_QUERYINTENTACTIVITIES = "PackageManager#queryIntentActivities";

  /**
  * 获取已安装应用的信息(ActivityInfo)
  *
  * 处理逻辑：
  * 1. 强制限制在一个类别为 "appList" 的 category 内检测该方法是否可以调用。
  * 2. 按照配置的默认模式，如果没有明确权限设置，该方法默认处于 “REPLACE” 模式
  * 3. 可以按需自定义功能，是否处于白名单中
  *
  * @param packageManager 用于获取应用包信息的 PackageManager
  * @param componentName 需要获取信息的组件名
  * @param flag 获取信息的标志
  * @return 该组件名对应的 Activity 信息，不允许调用时返回替换结果或 null
  */
  public static ActivityInfo getActivityInfo(PackageManager packageManager, final ComponentName componentName,
      final int flag,  String caller) throws PackageManager.NameNotFoundException {
    // The PatchProxy call is made only when isSupport is true. A non-marker result is returned
    // without any checking.
    if (com.kwai.robust.PatchProxy.isSupport(AppListProxy.class)) {
      Object result = com.kwai.robust.PatchProxy.applyFourRefs(packageManager, componentName, flag, caller, null, AppListProxy.class, "1");
      if (result != com.kwai.robust.PatchProxyResult.class) {
        return (ActivityInfo) result;
      }
    }
    // REPLACE mode with the call arguments in an array lets a replacer decide per component and
    // flag. The default is null, so a blocked call returns null unless a replacer supplies a
    // value. run is used instead of runSafely so NameNotFoundException can reach the caller.
    ActivityInfo result = InterceptCheckerFactory.createChecker("appList",
      FUN_PACKAGEMANAGER_GETACTIVITYINFO,
      () -> packageManager.getActivityInfo(componentName, flag),
      null, caller, "REPLACE",
      new Object[]{packageManager, componentName, flag}
    ).run();
    
    return result;
  }
  /**
  * 获取已安装应用的信息(ApplicationInfo)
  *
  * 处理逻辑：
  * 1. 强制限制在一个类别为 "appList" 的 category 内检测该方法是否可以调用。
  * 2. 按照配置的默认模式，如果没有明确权限设置，该方法默认处于 “LICENSE” 模式
  * 3. 可以按需自定义功能，是否处于白名单中
  *
  * @param packageManager 用于获取已安装应用信息的包管理器。
  * @param flags 包含安装包信息的标志位的组合，详细可见 {@link PackageManager}
  * @return 返回已安装 ApplicationInfo 列表，不允许调用时返回替换结果或空列表
  */
  public static List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, final int flags,
       String caller) {
    if (com.kwai.robust.PatchProxy.isSupport(AppListProxy.class)) {
      Object result = com.kwai.robust.PatchProxy.applyThreeRefs(packageManager, flags, caller, null, AppListProxy.class, "4");
      if (result != com.kwai.robust.PatchProxyResult.class) {
        return (List<ApplicationInfo>) result;
      }
    }
    // The default is the immutable Collections.emptyList. A caller that adds to the returned list
    // gets UnsupportedOperationException when the call was blocked. runSafely turns checked
    // failures into the fallback, which fits the missing throws clause.
    List<ApplicationInfo> result = InterceptCheckerFactory.createChecker("appList",
      FUN_PACKAGEMANAGER_GETINSTALLEDAPPLICATIONS,
      () -> packageManager.getInstalledApplications(flags),
      Collections.<ApplicationInfo>emptyList(), caller, "LICENSE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取已安装应用的信息(PackageInfo)
  *
  * 处理逻辑：
  * 1. 强制限制在一个类别为 "appList" 的 category 内检测该方法是否可以调用。
  * 2. 按照配置的默认模式，如果没有明确权限设置，该方法默认处于 “LICENSE” 模式
  * 3. 可以按需自定义功能，是否处于白名单中
  *
  * @param packageManager 用于获取已安装应用信息的包管理器。
  * @param flags 包含安装包信息的标志位的组合，详细可见 {@link PackageManager}
  * @return 返回已安装 PackageInfo 列表，不允许调用时返回替换结果或空列表
  */
  public static List<PackageInfo> getInstalledPackages(PackageManager packageManager, final int flags,
       String caller) {
    if (com.kwai.robust.PatchProxy.isSupport(AppListProxy.class)) {
      Object result = com.kwai.robust.PatchProxy.applyThreeRefs(packageManager, flags, caller, null, AppListProxy.class, "5");
      if (result != com.kwai.robust.PatchProxyResult.class) {
        return (List<PackageInfo>) result;
      }
    }
    // Same shape as getInstalledApplications, with its own key and an immutable empty list as the
    // default.
    List<PackageInfo> result = InterceptCheckerFactory.createChecker("appList",
      FUN_PACKAGEMANAGER_GETINSTALLEDPACKAGES,
      () -> packageManager.getInstalledPackages(flags),
      Collections.<PackageInfo>emptyList(), caller, "LICENSE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取指定 UID 的应用名称(不一定是包名)
  *
  * 处理逻辑：
  * 1. 强制限制在一个类别为 "appList" 的 category 内检测该方法是否可以调用。
  * 2. 按照配置的默认模式，如果没有明确权限设置，该方法默认处于 “LICENSE” 模式
  * 3. 可以按需自定义功能，是否处于白名单中
  *
  * @param packageManager 用于获取已安装应用信息的包管理器。
  * @return 指定 UID 的应用名称，不允许调用时返回替换结果或空串
  */
  public static String getNameForUid(PackageManager packageManager, final int uid,
       String caller) {
    if (com.kwai.robust.PatchProxy.isSupport(AppListProxy.class)) {
      Object result = com.kwai.robust.PatchProxy.applyThreeRefs(packageManager, uid, caller, null, AppListProxy.class, "2");
      if (result != com.kwai.robust.PatchProxyResult.class) {
        return (String) result;
      }
    }
    // The real getNameForUid can return null for an unknown uid. A blocked call instead yields ""
    // unless a replacer answers, so the two cases look different to the caller.
    String result = InterceptCheckerFactory.createChecker("appList",
      FUN_PACKAGEMANAGER_GETNAMEFORUID,
      () -> packageManager.getNameForUid(uid),
      "", caller, "LICENSE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取与指定 UID 关联的包名列表（因为多包名共享UID）
  *
  * 处理逻辑：
  * 1. 强制限制在一个类别为 "appList" 的 category 内检测该方法是否可以调用。
  * 2. 按照配置的默认模式，如果没有明确权限设置，该方法默认处于 “LICENSE” 模式
  * 3. 可以按需自定义功能，是否处于白名单中
  *
  * @param packageManager 用于获取已安装应用信息的包管理器。
  * @return 与指定 UID 关联的包名列表，不允许调用时返回替换结果或空数组
  */
  public static String[] getPackagesForUid(PackageManager packageManager, final int uid,
       String caller) {
    if (com.kwai.robust.PatchProxy.isSupport(AppListProxy.class)) {
      Object result = com.kwai.robust.PatchProxy.applyThreeRefs(packageManager, uid, caller, null, AppListProxy.class, "3");
      if (result != com.kwai.robust.PatchProxyResult.class) {
        return (String[]) result;
      }
    }
    // Each call allocates a fresh empty array as the default. The real getPackagesForUid can
    // return null, whereas a blocked call returns this empty array or the replacer's value.
    String[] result = InterceptCheckerFactory.createChecker("appList",
      FUN_PACKAGEMANAGER_GETPACKAGESFORUID,
      () -> packageManager.getPackagesForUid(uid),
      new String[0], caller, "LICENSE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 查询指定Intent可解析的安装应用列表。
  *
  * 处理逻辑：
  * 1. 限定在 category 为 "appList" 的环境下检查该方法是否可调用。
  * 2. 如果未明确权限设置，该方法默认处于 "LICENSE" 模式。
  * 3. 可以根据需求自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空列表。
  */
  public static List<ResolveInfo> queryIntentActivities(PackageManager manager, final Intent intent, final int flag,
       String caller) {
    if (com.kwai.robust.PatchProxy.isSupport(AppListProxy.class)) {
      Object result = com.kwai.robust.PatchProxy.applyFourRefs(manager, intent, flag, caller, null, AppListProxy.class, "6");
      if (result != com.kwai.robust.PatchProxyResult.class) {
        return (List<ResolveInfo>) result;
      }
    }
    // The intent and flag are captured only by the lambda, and args is null. This is fine in
    // LICENSE mode because in PrivacyChecker only REPLACE mode reads args.
    List<ResolveInfo> result = InterceptCheckerFactory.createChecker("appList",
      FUN_PACKAGEMANAGER_QUERYINTENTACTIVITIES,
      () -> manager.queryIntentActivities(intent, flag),
      Collections.<ResolveInfo>emptyList(), caller, "LICENSE", null
    ).runSafely();
    
    return result;
  }
}
