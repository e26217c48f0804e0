/*
 * Wraps a native trace segment identified by the long handle nativeContext. Each instance method
 * first lets PatchProxy supply a result, and otherwise forwards the handle to a static native
 * method through JniCaller. Child segments and spans come back as new wrappers around handles the
 * native side creates. Each wrapper destroys its own handle in release, which finalize also calls.
 */
package com.kwai.infra;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Segment
 */

public class Segment {
  public static final String TAG = "Segment";
  /**
   * Native handle; 0 means there is no native object, which release treats as nothing to destroy.
   */
  public long nativeContext = 0;

  public static native void destruct(long traceId);

  public static native void commit(long traceId);

  public static native long getTopSpan(long traceId);

  public static native long nativeCreateSegment(long traceId, String url);

  public static native long nativeCreateSpan(long traceId, String url);

  public static native String getTraceContextLite(long traceId);

  public static native String getTraceId(long traceId);

  public static native String getTraceContext(long traceId);

  public static native String getServerTraceId(long traceId);

  public static native void setServerTraceContext(long traceId, String serverTraceContext);

  /**
   * context
   */
  public Segment(long context) {
    nativeContext = context;
  }

  /** 直接调用 release （释放资源业务要求），然后置为0（防止释放两次） */
  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, Segment.class, "1")) {
      return;
    }
    release();
  }

  public static String getTraceIdFromContext(String traceContext) {
    // PatchProxyResult.class is the sentinel for no patch result; any other value is returned in
    // place of the normal body.
    Object result = PatchProxy.applyOneRefs(traceContext, null, Segment.class, "11");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    String traceId = "";
    try {
      // Reads the trace_id member of a JSON trace context: {"trace_id":"ab12"} yields ab12, while
      // malformed JSON, a missing key or an empty id all end at the empty-string return.
      JSONObject object = new JSONObject(traceContext);
      traceId = object.getString("trace_id");
      if (!traceId.isEmpty()) {
        return traceId;
      }
    } catch (JSONException e) {
      // The exception is only printed, so callers cannot tell a parse failure from an absent id.
      e.printStackTrace();
    }
    return "";
  }

  public final void release() {
    if (PatchProxy.applyVoid(null, this, Segment.class, "2")) {
      return;
    }
    if (nativeContext != 0) {
      JniCaller.voidCall(() -> destruct(nativeContext));
      nativeContext = 0;
    }
  }

  public String getServerTraceId() {
    Object result = PatchProxy.apply(null, this, Segment.class, "10");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return JniCaller.objectCall(() -> getServerTraceId(nativeContext));
  }

  public void setServerTraceContext(String serverTraceContext) {
    if (PatchProxy.applyVoidOneRefs(serverTraceContext, this, Segment.class, "9")) {
      return;
    }
    JniCaller.voidCall(() -> setServerTraceContext(nativeContext, serverTraceContext));
  }

  public Segment createSegment() {
    Object result = PatchProxy.apply(null, this, Segment.class, "3");
    if (result != PatchProxyResult.class) {
      return (Segment) result;
    }
    // Delegates with an empty url, so both overloads go through the same native creation.
    return createSegment("");
  }

  public Segment createSegment(String url) {
    Object result = PatchProxy.applyOneRefs(url, this, Segment.class, "4");
    if (result != PatchProxyResult.class) {
      return (Segment) result;
    }
    // The returned Segment owns the new handle and destroys it in its own release or finalize,
    // separately from this parent's handle.
    return new Segment(
        JniCaller.objectCall(() -> nativeCreateSegment(nativeContext, url)));
  }

  public Span createSpan(String logTag) {
    Object result = PatchProxy.applyOneRefs(logTag, this, Segment.class, "5");
    if (result != PatchProxyResult.class) {
      return (Span) result;
    }
    return new Span(
        JniCaller.objectCall(() -> nativeCreateSpan(nativeContext, logTag)));
  }

  public Span getTopSpan() {
    Object result = PatchProxy.apply(null, this, Segment.class, "6");
    if (result != PatchProxyResult.class) {
      return (Span) result;
    }
    // The returned Span takes the handle from getTopSpan, so its release or finalize passes that
    // handle to Span.destruct.
    return new Span(JniCaller.objectCall(() -> getTopSpan(nativeContext)));
  }

  public String getTraceContext() {
    Object result = PatchProxy.apply(null, this, Segment.class, "7");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return JniCaller.objectCall(() -> getTraceContext(nativeContext));
  }

  public final String getTraceContextLite() {
    Object result = PatchProxy.apply(null, this, Segment.class, "13");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return JniCaller.objectCall(() -> getTraceContextLite(nativeContext));
  }

  public String getTraceId() {
    Object result = PatchProxy.apply(null, this, Segment.class, "8");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return JniCaller.objectCall(() -> getTraceId(nativeContext));
  }

  public void commit() {
    if (PatchProxy.applyVoid(null, this, Segment.class, "12")) {
      return;
    }
    JniCaller.voidCall(() -> commit(nativeContext));
  }
}
