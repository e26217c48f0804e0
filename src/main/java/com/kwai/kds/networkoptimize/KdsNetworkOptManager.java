/*
 * Keeps one KdsNetworkOptimizer per business type in a concurrent map held by a process-wide
 * singleton. Pre-connect/pre-request, page render timing, listener, URL lookup and lifecycle calls
 * are forwarded to the optimizer registered for the given type. registerNetworkOptimizer must run
 * for a type before any other call for that type. Otherwise the forwarding methods return quietly,
 * or null for getPreRequestUrls, while getOptimizer throws. Each method declared directly on the
 * manager first consults PatchProxy. When PatchProxy reports the call as handled, or returns
 * something other than the PatchProxyResult.class sentinel, that outcome is used and the normal
 * body is skipped.
 */
package com.kwai.kds.networkoptimize;

import androidx.annotation.Nullable;

import com.kwai.kds.networkoptimize.prerequest.KdsPreRequestModule;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kds.network.util.NetworkBridge;
import kds.network.util.RequestContext;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class KdsNetworkOptManager {

  public static final String TAG = "KdsNetworkOptManager";
  // 各个业务初始化网络优化器的container

  public final ConcurrentHashMap<KdsNetworkBusinessType, KdsNetworkOptimizer> optimizers =
      new ConcurrentHashMap<>();

  /**
   * The JVM initializes INSTANCE exactly once, when the holder class is first touched, so the
   * manager is created lazily on the first getInstance call.
   */
  public static class InstanceHolder {
    public static final KdsNetworkOptManager INSTANCE = new KdsNetworkOptManager();

    public static KdsNetworkOptManager getInstance() {
      return INSTANCE;
    }
  }

  public static KdsNetworkOptManager getInstance() {
    // Any value other than the PatchProxyResult.class sentinel is returned in place of the
    // holder's instance.
    Object result = PatchProxy.apply(null, null, KdsNetworkOptManager.class, "12");
    if (result != PatchProxyResult.class) {
      return (KdsNetworkOptManager) result;
    }
    return InstanceHolder.getInstance();
  }

  /**
   * 注册业务类型对应的网络优化器，已注册过则直接返回
   *
   * @param kdsNetworkBusinessType 业务类型
   * @param networkBridge 业务注册的网络桥接
   */
  public void registerNetworkOptimizer(
      KdsNetworkBusinessType kdsNetworkBusinessType, NetworkBridge networkBridge) {
    if (PatchProxy.applyVoidTwoRefs(
        kdsNetworkBusinessType, networkBridge, this, KdsNetworkOptManager.class, "1")) {
      return;
    }
    // This quick check avoids building a new optimizer for a type that is already known.
    if (optimizers.containsKey(kdsNetworkBusinessType)) {
      // 如果已经注册过，就不用继续初始化。
      return;
    }
    KdsNetworkOptimizer optimizer =
        new KdsNetworkOptimizer(kdsNetworkBusinessType, networkBridge);
    // putIfAbsent settles races between callers. If two threads both pass the containsKey check,
    // only the thread whose optimizer was stored continues. The other instance is dropped without
    // init, so init runs once per type.
    if (optimizers.putIfAbsent(kdsNetworkBusinessType, optimizer) != null) {
      return;
    }
    // init runs only after the optimizer is already in the map, so another thread can fetch it
    // through optimizers.get before init has finished.
    optimizer.init();
  }

  /**
   * 预连接与预请求
   *
   * @param kdsNetworkBusinessType 业务类型
   * @param requestContext 请求需要的相关配置
   */
  public void doPreConnectAndPreRequest(
      KdsNetworkBusinessType kdsNetworkBusinessType, RequestContext requestContext) {
    if (PatchProxy.applyVoidTwoRefs(
        kdsNetworkBusinessType, requestContext, this, KdsNetworkOptManager.class, "2")) {
      return;
    }
    KdsNetworkOptimizer kdsNetworkOptimizer = optimizers.get(kdsNetworkBusinessType);
    // With no optimizer registered for this type, the request is dropped without an error.
    if (kdsNetworkOptimizer == null) {
      new StringBuilder()
          .append("optimizer == null,please registerNetworkOptimizer for ")
          .append(kdsNetworkBusinessType)
          .append(" before doPreConnectAndPreRequest!");
      return;
    }
    kdsNetworkOptimizer.doPreConnectAndPreRequest(requestContext);
  }

  /**
   * 页面渲染耗时回调
   *
   * @param kdsNetworkBusinessType 业务类型
   * @param pageName 页面名称
   * @param pageStartTime 页面开始时间
   * @param pageCreateTime 页面创建时间
   * @param pageUseTime 页面耗时
   */
  public void onPageRenderTime(
      KdsNetworkBusinessType kdsNetworkBusinessType,
      String pageName,
      long pageStartTime,
      long pageCreateTime,
      long pageUseTime) {
    // isSupport is checked first. Because of short-circuit &&, the five-element argument array is
    // only allocated when it returns true.
    if (PatchProxy.isSupport(KdsNetworkOptManager.class)
        && PatchProxy.applyVoid(
            new Object[] {
              kdsNetworkBusinessType, pageName, pageStartTime, pageCreateTime, pageUseTime
            },
            this,
            KdsNetworkOptManager.class,
            "8")) {
      return;
    }
    KdsNetworkOptimizer kdsNetworkOptimizer = optimizers.get(kdsNetworkBusinessType);
    if (kdsNetworkOptimizer == null) {
      new StringBuilder()
          .append("optimizer == null,please registerNetworkOptimizer for ")
          .append(kdsNetworkBusinessType)
          .append(" before onPageRenderTime!");
      return;
    }
    kdsNetworkOptimizer.onPageRenderTime(pageName, pageStartTime, pageCreateTime, pageUseTime);
  }

  /** 读取预请求想要的url列表 */
  @Nullable
  public ArrayList<String> getPreRequestUrls(
      KdsNetworkBusinessType kdsNetworkBusinessType, String pageName) {
    Object result =
        PatchProxy.applyTwoRefs(
            kdsNetworkBusinessType, pageName, this, KdsNetworkOptManager.class, "11");
    if (result != PatchProxyResult.class) {
      // This is an unchecked cast of whatever PatchProxy returned.
      return (ArrayList<String>) result;
    }
    KdsNetworkOptimizer optimizer = optimizers.get(kdsNetworkBusinessType);
    if (optimizer == null) {
      new StringBuilder()
          .append("optimizer == null,please registerNetworkOptimizer for ")
          .append(kdsNetworkBusinessType)
          .append(" before addPreRequestListener!");
      // A null here means the type was never registered. It is separate from whatever the
      // optimizer itself returns for the page.
      return null;
    }
    return optimizer.getPreRequestUrls(pageName);
  }

  public void addPreRequestListener(
      KdsNetworkBusinessType kdsNetworkBusinessType,
      KdsPreRequestModule.NsrRequestListener listener) {
    if (PatchProxy.applyVoidTwoRefs(
        kdsNetworkBusinessType, listener, this, KdsNetworkOptManager.class, "9")) {
      return;
    }
    KdsNetworkOptimizer kdsNetworkOptimizer = optimizers.get(kdsNetworkBusinessType);
    // As with the other forwarding methods, the listener is not stored anywhere when the type is
    // unregistered.
    if (kdsNetworkOptimizer == null) {
      new StringBuilder()
          .append("optimizer == null,please registerNetworkOptimizer for ")
          .append(kdsNetworkBusinessType)
          .append(" before addPreRequestListener!");
      return;
    }
    kdsNetworkOptimizer.addPreRequestListener(listener);
  }

  /** 取得网络请求的优化器，未注册时抛出异常 */
  public KdsNetworkOptimizer getOptimizer(KdsNetworkBusinessType kdsNetworkBusinessType) {
    Object result =
        PatchProxy.applyOneRefs(kdsNetworkBusinessType, this, KdsNetworkOptManager.class, "10");
    if (result != PatchProxyResult.class) {
      return (KdsNetworkOptimizer) result;
    }
    // Unlike the forwarding methods, an unregistered type is treated as a caller error here and
    // raises a RuntimeException.
    if (!optimizers.containsKey(kdsNetworkBusinessType)) {
      throw new RuntimeException(
          "optimizer == null,please registerNetworkOptimizer for "
              + kdsNetworkBusinessType
              + " before use!");
    }
    return optimizers.get(kdsNetworkBusinessType);
  }

  public void onLifecycleEvent(
      KdsNetworkBusinessType kdsNetworkBusinessType, LifecycleEvent event) {
    if (PatchProxy.applyVoidTwoRefs(
        kdsNetworkBusinessType, event, this, KdsNetworkOptManager.class, "7")) {
      return;
    }
    KdsNetworkOptimizer optimizer = optimizers.get(kdsNetworkBusinessType);
    if (optimizer == null) {
      new StringBuilder()
          .append("optimizer == null,please registerNetworkOptimizer for ")
          .append(kdsNetworkBusinessType)
          .append(" before onLifecycleEvent!");
      return;
    }
    // A null event would throw NullPointerException at this switch. With only two enum constants,
    // the default branch is never reached.
    switch (event) {
      case FOREGROUND:
        optimizer.onForeground();
        break;
      case BACKGROUND:
        optimizer.onBackground();
        break;
      default:
        break;
    }
  }

  /**
   * These are the only lifecycle states that onLifecycleEvent acts on.
   */
  public enum LifecycleEvent {
    FOREGROUND,
    BACKGROUND
  }
}
