/*
 * Gates ClipboardManager.hasPrimaryClip behind a "clipboard" category checker. It returns the real
 * answer when the call is allowed, and false or a replacer's value otherwise.
 */
package com.kwai.privacykit.proxy.generate;

import android.content.ClipboardManager;

import app.privacy2.InterceptCheckerFactory;

/**
* @description 拦截敏感方法，Method ID ClipboardProxy
*/
@android.annotation.SuppressLint({"MissingPermission", "NewApi", "QueryPermissionsNeeded", "CheckResult", "HardwareIds"})
@androidx.annotation.Keep
public final class ClipboardProxy {

  public static final String FUN_CLIPBOARDMANAGER_HASPRIMARYCLIP = "ClipboardManager#hasPrimaryClip";

  /**
  * 获取剪贴板 是否包含 内容
  *
  * 处理逻辑：
  * 1. 强制限制在类别为 "clipboard" 的 category 内检测该方法是否可以调用。
  * 2. 如果没有明确权限设置，该方法默认处于 “LICENSE” 模式。
  * 3. 可以按需自定义功能，判断是否处于白名单中。
  * 4. 不允许调用时返回替换结果或 `false`。
  *
  */
  public static boolean hasPrimaryClip(ClipboardManager manager,  String caller) {
    // There is no isSupport guard here. A non-marker PatchProxy result is unboxed straight to
    // boolean.
    Object proxyResult = com.kwai.robust.PatchProxy.applyTwoRefs(manager, caller, null, ClipboardProxy.class, "1");
    if (proxyResult != com.kwai.robust.PatchProxyResult.class) {
      return (boolean) proxyResult;
    }
    // The boxed false default is unboxed on return, so the fallback must supply a non-null
    // Boolean.
    boolean result = InterceptCheckerFactory.createChecker("clipboard",
      FUN_CLIPBOARDMANAGER_HASPRIMARYCLIP,
      () -> manager.hasPrimaryClip(),
      false, caller, "LICENSE", null
    ).runSafely();
    
    return result;
  }
}
