/*
 * Creates and owns a native trace manager and hands out Segment objects for new traces. The
 * library load and the native construction run on a background thread started by the constructor,
 * so build returns before the handle exists. Until nativeContext is set, and after release, every
 * createTrace variant returns the shared dummySegment. A lock on the instance orders construction
 * against release and setTraceConfig. A construction that finishes after release is destroyed, and
 * one that finishes first picks up any config set meanwhile.
 */
package com.kwai.infra;

import android.content.Context;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Trace
 */
public class TraceManager {
  public final static String TAG = "TraceManager";
  /**
   * Volatile so the unlocked fast path in relinkerLoadLibrary sees a load finished by another
   * thread.
   */
  public static volatile boolean loaded;

  public final static Segment dummySegment = new DummySegment(0);

  public static void relinkerLoadLibrary(Context context) {
    if (PatchProxy.applyVoidOneRefs(context, null, TraceManager.class, "1")) {
      return;
    }
    if (loaded) {
      return;
    }
    //noinspection SynchronizeOnLiteralNonConst
    synchronized (TraceManager.class) {
      if (!loaded) {
        try {
          // Any failure is swallowed and leaves loaded false, so the next call tries again; the
          // constructor's thread then skips native setup.
          ReLinker.loadLibrary(context, "ktrace");
          loaded =  true;
        } catch (Exception | Error ignored) {}
      }
    }
  }

  /**
   * traceManager
   */

  public static native long construct(ITraceHost traceHost,
      String traceConfig,
      String serviceName,
      String deviceId);

  public static native void destruct(long traceId);

  public static native void setTraceConfig(long traceId, String traceConfig);

  /**
   * segment
   */

  public static native long nativeCreateTrace(long traceId,
      String url,
      String upstreamContext);

  public static native long nativeCreateTraceWithUpstreamContext(
      long traceId,
      String name,
      String upstreamContext,
      String traceContext);

  /**
   * Volatile because the background thread publishes it while createTrace reads it without the
   * lock; 0 means not yet built, disabled or released.
   */
  public volatile long nativeContext;

  /**
   * Set by release under the lock, so a construction thread that finishes later destroys its
   * handle instead of publishing it.
   */
  private boolean released;

  public String traceConfig;

  private TraceManager(Builder traceBuilder) {
    this.traceConfig = traceBuilder.traceConfig;
    // With tracing disabled no thread starts and nativeContext stays 0, so every trace is
    // dummySegment.
    if (!traceBuilder.enableTrace) {
      return;
    }
    new Thread(() -> {
      relinkerLoadLibrary(traceBuilder.context);
      if (loaded) {
        long context =
            JniCaller.objectCall(() -> construct(traceBuilder.traceHost,
                traceBuilder.traceConfig,
                traceBuilder.serviceName,
                traceBuilder.deviceId));

        // The lock closes the race with release: if release ran while construct was in progress,
        // the new handle is destroyed here and never stored.
        synchronized (this) {
          if (released) {
            if (context != 0) {
              JniCaller.voidCall(() -> destruct(context));
            }
            return;
          }
          this.nativeContext = context;
          if (!TextUtils.isEmpty(this.traceConfig)) {
            // Re-reads traceConfig under the lock, so a value stored by setTraceConfig before
            // construction finished is applied now; null or empty configs are skipped.
            JniCaller.voidCall(() -> setTraceConfig(nativeContext, traceConfig));
          }
        }
      }
    }).start();
  }

  /**
   * release
   */
  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, TraceManager.class, "2")) {
      return;
    }
    this.release();
  }

  public final void release() {
    if (PatchProxy.applyVoid(null, this, TraceManager.class, "3")) {
      return;
    }
    synchronized (this) {
      // released stays true afterwards, and the construction thread checks it.
      released = true;
      if (nativeContext != 0) {
        JniCaller.voidCall(() -> destruct(nativeContext));
        nativeContext = 0;
      }
    }
  }

  /**
   * setConfig
   */
  public void setTraceConfig(String config) {
    if (PatchProxy.applyVoidOneRefs(config, this, TraceManager.class, "8")) {
      return;
    }
    synchronized (this) {
      traceConfig = config;
      // Without a handle the config is only kept, for the construction thread to apply later.
      if (nativeContext == 0) {
        return;
      }
      JniCaller.voidCall(() -> setTraceConfig(nativeContext, config));
    }
  }

  /**
   * segment
   */
  public Segment createTrace(String name) {
    Object result = PatchProxy.applyOneRefs(name, this, TraceManager.class, "4");
    if (result != PatchProxyResult.class) {
      return (Segment) result;
    }
    // dummySegment is shared by all callers and was constructed with handle 0.
    if (nativeContext == 0) {
      return dummySegment;
    }
    // Delegates with an empty upstream context; the overload repeats the handle check because
    // release may clear nativeContext between the two calls.
    return this.createTrace(name, "");
  }

  public Segment createTrace(String name, String upstreamContext) {
    Object result = PatchProxy.applyTwoRefs(name, upstreamContext, this, TraceManager.class, "5");
    if (result != PatchProxyResult.class) {
      return (Segment) result;
    }
    if (nativeContext == 0) {
      return dummySegment;
    }
    long segment = JniCaller.objectCall(
        () -> nativeCreateTrace(nativeContext, name, upstreamContext));
    return new Segment(segment);
  }

  public Segment createTraceWithContext(String name, String upstreamContext) {
    Object result = PatchProxy.applyTwoRefs(name, upstreamContext, this, TraceManager.class, "6");
    if (result != PatchProxyResult.class) {
      return (Segment) result;
    }
    if (nativeContext == 0) {
      return dummySegment;
    }
    return createTraceWithContext(name, upstreamContext, "");
  }

  public Segment createTraceWithContext(String name, String upstreamContext,
      String parentContext) {
    Object result = PatchProxy.applyThreeRefs(name, upstreamContext, parentContext, this, TraceManager.class, "7");
    if (result != PatchProxyResult.class) {
      return (Segment) result;
    }
    if (nativeContext == 0) {
      return dummySegment;
    }
    long segment = JniCaller.objectCall(() -> nativeCreateTraceWithUpstreamContext(nativeContext,
        name,
        upstreamContext,
        parentContext));
    return new Segment(segment);
  }

  /**
   * Builder
   */
  public static final class Builder {
    public final Context context;
    public final ITraceHost traceHost;
    public final String traceConfig;
    /**
     * Defaults used when the setters are not called; each setter returns this for chaining.
     */
    public String serviceName = "KLINK_CLIENT";
    public String deviceId = "";
    public boolean enableTrace = true;

    public Builder(Context context, ITraceHost traceHost,
        String traceConfig) {
      this.context = context;
      this.traceHost = traceHost;
      this.traceConfig = traceConfig;
    }

    public Builder setServiceName(String serviceName) {
      this.serviceName = serviceName;
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder setEnableTrace(boolean enableTrace) {
      this.enableTrace = enableTrace;
      return this;
    }

    public TraceManager build() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (TraceManager) result;
      }
      return new TraceManager(this);
    }
  }
}
