/*
 * Routes reads of device identifiers through interception checkers in the "device" category. These
 * are network interface addresses, the SIM ICCID, IMEI, MEID, device id, phone number, subscriber
 * id and Settings.Secure values. Each method tries PatchProxy first, then builds a checker with
 * the real call in a lambda, a default and a mode, and returns its result. Most methods use
 * DISABLE. The two NetworkInterface address lists use LICENSE, and Secure#getString alone uses
 * REPLACE with its arguments. Only getHardwareAddress uses run; the rest use runSafely.
 */
package com.kwai.privacykit.proxy.generate;

import android.content.ContentResolver;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.TelephonyManager;

import app.privacy2.InterceptCheckerFactory;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
* @description 拦截敏感方法，Method ID DeviceProxy
*/
@android.annotation.SuppressLint({"MissingPermission", "NewApi", "QueryPermissionsNeeded", "CheckResult", "HardwareIds"})
@androidx.annotation.Keep
public final class DeviceProxy {

  // Function keys in Class#method form passed to createChecker. Some keys are shared by two
  // overloads.
  public static final String FUN_NETWORKINTERFACE_GETHARDWAREADDRESS = "NetworkInterface#getHardwareAddress";

  public static final String FUN_NETWORKINTERFACE_GETINETADDRESSES = "NetworkInterface#getInetAddresses";

  public static final String FUN_NETWORKINTERFACE_GETINTERFACEADDRESSES = "NetworkInterface#getInterfaceAddresses";

  public static final String FUN_SECURE_GETSTRING = "Secure#getString";

  public static final String FUN_SUBSCRIPTIONINFO_GETICCID = "SubscriptionInfo#getIccId";

  // Each overload pair shares one key: both getDeviceId variants, both getImei variants and both
  // getMeid variants. Configuration keyed by function therefore cannot tell the slot variant from
  // the plain one.
  public static final String FUN_TELEPHONYMANAGER_GETDEVICEID = "TelephonyManager#getDeviceId";

  public static final String FUN_TELEPHONYMANAGER_GETIMEI = "TelephonyManager#getImei";

  public static final String FUN_TELEPHONYMANAGER_GETLINE1NUMBER = "TelephonyManager#getLine1Number";

  public static final String FUN_TELEPHONYMANAGER_GETMEID = "TelephonyManager#getMeid";

  public static final String FUN_TELEPHONYMANAGER_GETSUBSCRIBERID = "TelephonyManager#getSubscriberId";

  /**
  * 获取设备 MAC
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “DISABLE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空数组。
  */
  public static byte[] getHardwareAddress(NetworkInterface networkInterface,  String caller)
      throws SocketException {
    // The single-argument methods call PatchProxy without the isSupport guard used by the slot
    // overloads. A non-marker result is returned as it is.
    Object proxyResult = com.kwai.robust.PatchProxy.applyTwoRefs(networkInterface, caller, null, DeviceProxy.class, "1");
    if (proxyResult != com.kwai.robust.PatchProxyResult.class) {
      return (byte[]) proxyResult;
    }
    // This is the only method here that uses run, so a SocketException from the real call can
    // reach the caller. The real getHardwareAddress may return null, while the fallback is a fresh
    // empty array unless a replacer answers.
    byte[] result = InterceptCheckerFactory.createChecker("device",
      FUN_NETWORKINTERFACE_GETHARDWAREADDRESS,
      () -> networkInterface.getHardwareAddress(),
      new byte[0], caller, "DISABLE", null
    ).run();
    
    return result;
  }
  /**
  * 获取网卡的 IP 地址
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “LICENSE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空枚举。
  *
  */
  public static Enumeration getInetAddresses(NetworkInterface networkInterface,  String caller) {
    Object proxyResult = com.kwai.robust.PatchProxy.applyTwoRefs(networkInterface, caller, null, DeviceProxy.class, "12");
    if (proxyResult != com.kwai.robust.PatchProxyResult.class) {
      return (Enumeration) proxyResult;
    }
    // The default enumeration has no elements. Because the return type is raw, callers must cast
    // each element to InetAddress themselves.
    Enumeration result = InterceptCheckerFactory.createChecker("device",
      FUN_NETWORKINTERFACE_GETINETADDRESSES,
      () -> networkInterface.getInetAddresses(),
      Collections.emptyEnumeration(), caller, "LICENSE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取网卡的接口地址
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “LICENSE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空列表。
  *
  */
  public static List getInterfaceAddresses(NetworkInterface networkInterface,  String caller) {
    Object proxyResult = com.kwai.robust.PatchProxy.applyTwoRefs(networkInterface, caller, null, DeviceProxy.class, "13");
    if (proxyResult != com.kwai.robust.PatchProxyResult.class) {
      return (List) proxyResult;
    }
    // The default is the immutable Collections.emptyList. A caller that modifies the result fails
    // when the call was blocked.
    List result = InterceptCheckerFactory.createChecker("device",
      FUN_NETWORKINTERFACE_GETINTERFACEADDRESSES,
      () -> networkInterface.getInterfaceAddresses(),
      Collections.emptyList(), caller, "LICENSE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取 ICCID 的 SIM卡号
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “DISABLE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空串。
  *
  */
  public static String getIccId(SubscriptionInfo subscriptionInfo,  String caller) {
    Object proxyResult = com.kwai.robust.PatchProxy.applyTwoRefs(subscriptionInfo, caller, null, DeviceProxy.class, "4");
    if (proxyResult != com.kwai.robust.PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // On the handleInvoke path, DISABLE denies whatever the agreement says. The result there is
    // the replacer's fallback or "".
    String result = InterceptCheckerFactory.createChecker("device",
      FUN_SUBSCRIPTIONINFO_GETICCID,
      () -> subscriptionInfo.getIccId(),
      "", caller, "DISABLE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取 IMEI
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “DISABLE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空串。
  *
  */
  public static String getImei(TelephonyManager telephonyManager,  String caller) {
    Object proxyResult = com.kwai.robust.PatchProxy.applyTwoRefs(telephonyManager, caller, null, DeviceProxy.class, "5");
    if (proxyResult != com.kwai.robust.PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Needs no arguments beyond the manager, so args is null; DISABLE never consults args.
    String result = InterceptCheckerFactory.createChecker("device",
      FUN_TELEPHONYMANAGER_GETIMEI,
      () -> telephonyManager.getImei(),
      "", caller, "DISABLE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取 手机号码
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “DISABLE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空串。
  *
  */
  public static String getLine1Number(TelephonyManager telephonyManager,  String caller) {
    Object proxyResult = com.kwai.robust.PatchProxy.applyTwoRefs(telephonyManager, caller, null, DeviceProxy.class, "7");
    if (proxyResult != com.kwai.robust.PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // The real getLine1Number may return null, whereas a denied read returns "" when no replacer
    // is configured.
    String result = InterceptCheckerFactory.createChecker("device",
      FUN_TELEPHONYMANAGER_GETLINE1NUMBER,
      () -> telephonyManager.getLine1Number(),
      "", caller, "DISABLE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取 手机序列号
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “DISABLE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空串。
  *
  */
  public static String getMeid(TelephonyManager telephonyManager,  String caller) {
    Object proxyResult = com.kwai.robust.PatchProxy.applyTwoRefs(telephonyManager, caller, null, DeviceProxy.class, "8");
    if (proxyResult != com.kwai.robust.PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Same flow as getImei, with its own key, DISABLE mode and an empty string default.
    String result = InterceptCheckerFactory.createChecker("device",
      FUN_TELEPHONYMANAGER_GETMEID,
      () -> telephonyManager.getMeid(),
      "", caller, "DISABLE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取 Settings.Secure 中的值
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “REPLACE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空串。
  *
  */
  public static String getString(ContentResolver contentResolver, final String name,  String caller) {
    Object proxyResult = com.kwai.robust.PatchProxy.applyThreeRefs(contentResolver, name, caller, null, DeviceProxy.class, "10");
    if (proxyResult != com.kwai.robust.PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // The array reaches replacer.matchesCondition, so a replacer can allow some setting names and
    // block others. Without a replacer, REPLACE falls back to the privacy agreement.
    String result = InterceptCheckerFactory.createChecker("device",
      FUN_SECURE_GETSTRING,
      () -> Settings.Secure.getString(contentResolver, name),
      "", caller, "REPLACE",
      new Object[]{contentResolver, name}
    ).runSafely();
    
    return result;
  }
  /**
  * 获取 IMSI
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “DISABLE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空串。
  *
  */
  public static String getSubscriberId(TelephonyManager telephonyManager,  String caller) {
    Object proxyResult = com.kwai.robust.PatchProxy.applyTwoRefs(telephonyManager, caller, null, DeviceProxy.class, "11");
    if (proxyResult != com.kwai.robust.PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Follows the same DISABLE flow, with "" as the default when denied and no replacer applies.
    String result = InterceptCheckerFactory.createChecker("device",
      FUN_TELEPHONYMANAGER_GETSUBSCRIBERID,
      () -> telephonyManager.getSubscriberId(),
      "", caller, "DISABLE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取设备 ID
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “DISABLE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空串。
  *
  */
  public static String getDeviceId(TelephonyManager telephonyManager,  String caller) {
    Object proxyResult = com.kwai.robust.PatchProxy.applyTwoRefs(telephonyManager, caller, null, DeviceProxy.class, "2");
    if (proxyResult != com.kwai.robust.PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Shares FUN_TELEPHONYMANAGER_GETDEVICEID with the slot overload, so limits and whitelist
    // entries keyed by function cover both.
    String result = InterceptCheckerFactory.createChecker("device",
      FUN_TELEPHONYMANAGER_GETDEVICEID,
      () -> telephonyManager.getDeviceId(),
      "", caller, "DISABLE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取指定卡槽的设备 ID
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “DISABLE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空串。
  *
  */
  public static String getDeviceId(TelephonyManager telephonyManager, final int slotIndex,
       String caller) {
    // The slot overloads check isSupport before the three-argument PatchProxy call.
    if (com.kwai.robust.PatchProxy.isSupport(DeviceProxy.class)) {
      Object result = com.kwai.robust.PatchProxy.applyThreeRefs(telephonyManager, slotIndex, caller, null, DeviceProxy.class, "3");
      if (result != com.kwai.robust.PatchProxyResult.class) {
        return (String) result;
      }
    }
    // slotIndex is captured only by the lambda and not passed as args, so the slot has no effect
    // on the allow decision.
    String result = InterceptCheckerFactory.createChecker("device",
      FUN_TELEPHONYMANAGER_GETDEVICEID,
      () -> telephonyManager.getDeviceId(slotIndex),
      "", caller, "DISABLE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取指定卡槽的 IMEI
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “DISABLE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空串。
  *
  */
  public static String getImei(TelephonyManager telephonyManager, final int slotIndex,
       String caller) {
    if (com.kwai.robust.PatchProxy.isSupport(DeviceProxy.class)) {
      Object result = com.kwai.robust.PatchProxy.applyThreeRefs(telephonyManager, slotIndex, caller, null, DeviceProxy.class, "6");
      if (result != com.kwai.robust.PatchProxyResult.class) {
        return (String) result;
      }
    }
    // Uses the same key as the plain getImei, so both variants are allowed or blocked together by
    // function-keyed config.
    String result = InterceptCheckerFactory.createChecker("device",
      FUN_TELEPHONYMANAGER_GETIMEI,
      () -> telephonyManager.getImei(slotIndex),
      "", caller, "DISABLE", null
    ).runSafely();
    
    return result;
  }
  /**
  * 获取指定卡槽的 MEID
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "device" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “DISABLE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或空串。
  *
  */
  public static String getMeid(TelephonyManager telephonyManager, final int slotIndex,
       String caller) {
    if (com.kwai.robust.PatchProxy.isSupport(DeviceProxy.class)) {
      Object result = com.kwai.robust.PatchProxy.applyThreeRefs(telephonyManager, slotIndex, caller, null, DeviceProxy.class, "9");
      if (result != com.kwai.robust.PatchProxyResult.class) {
        return (String) result;
      }
    }
    // Shares the getMeid key. As with the other slot overloads, the slot index does not take part
    // in the decision.
    String result = InterceptCheckerFactory.createChecker("device",
      FUN_TELEPHONYMANAGER_GETMEID,
      () -> telephonyManager.getMeid(slotIndex),
      "", caller, "DISABLE", null
    ).runSafely();
    
    return result;
  }
}
