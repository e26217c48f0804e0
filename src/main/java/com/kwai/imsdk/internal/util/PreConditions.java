package com.kwai.imsdk.internal.util;

import androidx.annotation.Nullable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import log.LogUtils2;

/**
 * Nothing in this class throws. A failed check builds the exception and hands it to error().
 */
public class PreConditions {

  /**
   * 检测传入对象是否为空，如为空交给 error 处理 NPE，并返回对象
   *
   * @param reference base check
   * @param <T>       type
   * @return {T}
   */
  @CanIgnoreReturnValue
  public static <T> T checkNotNull(T reference) {
    Object patchResult = PatchProxy.applyOneRefs(reference, null, PreConditions.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (T) patchResult;
    }
    // If error() returns, the null reference is returned anyway, so callers cannot rely on a
    // non-null result.
    if (reference == null) {
      error(new NullPointerException());
    }
    return reference;
  }

  /**
   * 检测传入对象是否为空，如为空交给 error 处理带自定义message的NPE，并返回对象
   *
   * @param reference    object
   * @param errorMessage msg
   * @param <T>          type
   * @return {T}
   */
  @CanIgnoreReturnValue
  public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
    Object patchResult = PatchProxy.applyTwoRefs(reference, errorMessage, null, PreConditions.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return (T) patchResult;
    }
    if (reference == null) {
      // String.valueOf turns a null message into "null" instead of failing.
      error(new NullPointerException(String.valueOf(errorMessage)));
    }
    return reference;
  }

  /**
   * 检测值是否为true，如不是交给 error 处理 IAE
   *
   * @param expression base check
   */
  public static void checkArgument(boolean expression) {
    if (PatchProxy.isSupport(PreConditions.class) && PatchProxy.applyVoidOneRefs(expression, null, PreConditions.class, "3")) {
      return;
    }
    if (!expression) {
      error(new IllegalArgumentException());
    }
  }

  /**
   * 检测值是否为true，如不是交给 error 处理 IAE
   *
   * @param expression   flg
   * @param errorMessage msg
   */
  public static void checkArgument(boolean expression, @Nullable Object errorMessage) {
    if (PatchProxy.isSupport(PreConditions.class) && PatchProxy.applyVoidTwoRefs(expression, errorMessage, null, PreConditions.class, "4")) {
      return;
    }
    if (!expression) {
      error(new IllegalArgumentException(String.valueOf(errorMessage)));
    }
  }

  /**
   * Every failed check ends up here. Changing this method changes the behaviour of all the checks
   * at once.
   */
  public static void error(RuntimeException e) {
    if (PatchProxy.applyVoidOneRefs(e, null, PreConditions.class, "5")) {
      return;
    }
    LogUtils2.errorThrowable(e);
  }
}
