/*
 * Wraps a native span handle: each method lets PatchProxy handle the call first, then forwards
 * nativeContext with its arguments to a static native method through JniCaller. Segment creates
 * these wrappers, and release destroys the handle and zeroes it.
 */
package com.kwai.infra;

import com.kwai.robust.PatchProxy;

/**
 * Span
 */

public class Span {
  public static final String TAG = "Span";
  public long nativeContext = 0;

  public static native void destruct(long traceId);

  /**
   * setStartTime and stopSpanAt take explicit times, while stopSpan passes no time argument to the
   * native side.
   */
  public static native void setStartTime(long traceId, long startTime);
  public static native void stopSpanAt(long traceId, long endTime);

  public static native void stopSpan(long traceId);

  public static native void setErrorOccurred(long traceId);

  public static native void addTag(long traceId, String key, String value);

  /** context */
  public Span(long context) {
    this.nativeContext = context;
  }

  /** 直接调用 release （释放资源业务要求），然后置为0（防止释放两次） */
  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, Span.class, "1")) {
      return;
    }
    release();
  }

  public void release() {
    if (PatchProxy.applyVoid(null, this, Span.class, "2")) {
      return;
    }
    // A zero handle, from construction with 0 or from an earlier release, is skipped.
    if (nativeContext != 0) {
      JniCaller.voidCall(() -> destruct(nativeContext));
      nativeContext = 0;
    }
  }

  public void stopSpan() {
    if (PatchProxy.applyVoid(null, this, Span.class, "3")) {
      return;
    }
    JniCaller.voidCall(() -> stopSpan(nativeContext));
  }

  public void setErrorOccurred() {
    if (PatchProxy.applyVoid(null, this, Span.class, "4")) {
      return;
    }
    JniCaller.voidCall(() -> setErrorOccurred(nativeContext));
  }

  public void addTag(String key, String value) {
    if (PatchProxy.applyVoidTwoRefs(key, value, this, Span.class, "5")) {
      return;
    }
    JniCaller.voidCall(() -> addTag(nativeContext, key, value));
  }

  public final void setStartTime(long startTime) {
    // Unlike the other methods, these two long-argument setters ask PatchProxy.isSupport first and
    // only then try the patch.
    if (PatchProxy.isSupport(Span.class) && PatchProxy.applyVoidOneRefs(startTime, this, Span.class, "6")) {
      return;
    }
    JniCaller.voidCall(() -> setStartTime(nativeContext, startTime));
  }

  public final void stopSpanAt(long endTime) {
    if (PatchProxy.isSupport(Span.class) && PatchProxy.applyVoidOneRefs(endTime, this, Span.class, "7")) {
      return;
    }
    JniCaller.voidCall(() -> stopSpanAt(nativeContext, endTime));
  }
}
