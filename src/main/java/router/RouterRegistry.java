/*
 * Global registry that creates and caches router objects. Class loading fills singletonClasses
 * from each registered RouterInfo marked global. getInstance resolves a class through the strong
 * cache, then the weak cache, then fresh creation by proxy or reflection. getAllRouters and
 * getRouters gather classes, instantiate them through getInstance and return a priority queue
 * whose comparator reads each instance's priority from RouterStore.
 */
package router;

import androidx.annotation.NonNull;

import java.util.HashMap;
import collection.StringSet;

import com.didi.drouter.router.b_2;

import store.RouterInfo;
import store.RouterStore;

import util.ReflectUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

/**
 * 一个全局的路由对象管理器
 * 1.管理路由对象实例化
 * 2.维护单例和弱引用路由对象的注册
 * 3.通过类找到路由信息注解记录的对象
 */
public class RouterRegistry {
  /**
   * Holds instances whose RouterInfo cache type is 2.
   */
  public static final Map<Class<? extends b_2>, b_2> instances =
      Collections.synchronizedMap(new HashMap<Class<? extends b_2>, b_2>());
  /**
   * Holds cache type 1; once a referent is collected, get() yields null and getInstance builds a
   * new instance.
   */
  public static final Map<Class<? extends b_2>, WeakReference<b_2>> weakInstances =
      Collections.synchronizedMap(new HashMap<Class<? extends b_2>, WeakReference<b_2>>());
  public static final Set<Class<? extends b_2>> singletonClasses;

  static {
    singletonClasses = new StringSet<>();
    Map<Object, RouterInfo> routers = RouterStore.getInterceptors();
    for (Map.Entry<Object, RouterInfo> info : routers.entrySet()) {
      if (info.getValue().isGlobal()) {
        // String keys go through findClassByName, which yields null when no RouterInfo exists for
        // that name.
        if (info.getKey() instanceof String) {
          singletonClasses.add(findClassByName((String) info.getKey()));
        } else {
          singletonClasses.add((Class<? extends b_2>) info.getKey());
        }
      }
    }
  }

  /**
   * Checks both caches without the lock first, then repeats the check inside the class lock, so
   * only one thread at a time can create an instance.
   */
  public static b_2 getInstance(final Class<? extends b_2> clazz) {
    b_2 router = instances.get(clazz);
    if (router == null && weakInstances.containsKey(clazz)) {
      router = weakInstances.get(clazz).get();
    }
    if (router == null) {
      synchronized (RouterRegistry.class) {
        router = instances.get(clazz);
        if (router == null && weakInstances.containsKey(clazz)) {
          router = weakInstances.get(clazz).get();
        }
        if (router == null) {
          RouterInfo anno = RouterStore.getInterceptors().get(clazz);
          // A class with no registered RouterInfo gets a default interceptor record, stored so
          // that later lookups and the comparator find it.
          if (anno == null) {
            anno = RouterInfo.create(RouterInfo.INTERCEPTOR).assemble(clazz, null, 0, false, 0);
            RouterStore.getInterceptors().put(clazz, anno);
          }
          // 优先通过代理创建，否则反射创建
          router = anno.getRouterProxy() != null ? (b_2) anno.getRouterProxy().a(null) : null;
          // Reflection is the fallback when there is no proxy or it yields null; a cache type
          // other than 1 or 2 skips both caches, so each call creates a fresh object.
          if (router == null) {
            router = (b_2) ReflectUtil.newInstance(clazz);
          }
          // 2：强引用缓存，1：弱引用缓存
          if (anno.getCacheType() == 2) {
            instances.put(clazz, router);
          } else if (anno.getCacheType() == 1) {
            weakInstances.put(clazz, new WeakReference<>(router));
          }
        }
      }
    }
    return router;
  }

  public static Class<? extends b_2> findClassByName(String className) {
    RouterInfo info = RouterStore.getInterceptors().get(className);
    if (info != null) {
      return (Class<? extends b_2>) info.getRouterClass();
    }
    return null;
  }

  @NonNull
  public static Queue<b_2> getAllRouters() {
    // Iterates a new set built from singletonClasses rather than the shared static set.
    Set<Class<? extends b_2>> routerClazz = new StringSet<>(singletonClasses);
    // PriorityQueue orders only removal; iterating the queue directly does not follow priority.
    Queue<b_2> routers = new PriorityQueue<>(5, new RouterPriorityComparator());
    for (Class<? extends b_2> clazz : routerClazz) {
      routers.add(getInstance(clazz));
    }
    return routers;
  }

  @NonNull
  public static Queue<b_2> getRouters(@NonNull RouterInfo info) {
    Set<Class<? extends b_2>> routerClazz = new StringSet<>();
    Class<? extends b_2>[] interceptorClasses = info.getInterceptorClasses();
    if (interceptorClasses != null) {
      routerClazz.addAll(Arrays.asList(interceptorClasses));
    }
    String[] interceptorNames = info.getInterceptorNames();
    if (interceptorNames != null) {
      // Names that resolve to no class are skipped rather than added as null.
      for (String className : interceptorNames) {
        Class<? extends b_2> named = findClassByName(className);
        if (named != null) {
          routerClazz.add(named);
        }
      }
    }
    Queue<b_2> routers = new PriorityQueue<>(5, new RouterPriorityComparator());
    for (Class<? extends b_2> clazz : routerClazz) {
      routers.add(getInstance(clazz));
    }
    return routers;
  }

  /**
   * Puts higher priority first: with priorities 10 and 3, compare returns 3 - 10 = -7, so the
   * priority-10 router is polled first.
   */
  public static class RouterPriorityComparator implements Comparator<b_2> {
    @Override
    public int compare(b_2 router1, b_2 router2) {
      Map<Object, RouterInfo> routers = RouterStore.getInterceptors();
      int p1 = routers.get(router1.getClass()).getPriority();
      int p2 = routers.get(router2.getClass()).getPriority();
      return p2 - p1;
    }
  }
}
