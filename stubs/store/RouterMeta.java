// Stand-in for the router library's (DRouter, com.didi.drouter, not served by a registry here)
// route entry, under the package the project's generated route table
// (com.didi.drouter.loader.host.RouterLoader) imports. An entry holds its kind and the target that
// its scheme, host and path lead to, given by class name or by class, the proxy that makes it and
// the names of the interceptors it runs through.
package store;

import com.didi.drouter.store.IRouterProxy;

public class RouterMeta {
    public static final int ACTIVITY = 1;
    public static final int FRAGMENT = 2;

    private final int routerType;
    private String scheme;
    private String host;
    private String path;
    private String targetName;
    private Class<?> targetClass;
    private IRouterProxy proxy;
    private String[] interceptorNames;

    private RouterMeta(int routerType) {
        this.routerType = routerType;
    }

    public static RouterMeta build(int routerType) {
        return new RouterMeta(routerType);
    }

    public RouterMeta assembleRouter(String scheme, String host, String path, String targetName,
            IRouterProxy proxy, Class<?>[] interceptors, String[] interceptorNames, int thread,
            int priority, boolean hold) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.targetName = targetName;
        this.proxy = proxy;
        this.interceptorNames = interceptorNames;
        return this;
    }

    public RouterMeta assembleRouter(String scheme, String host, String path, Class<?> targetClass,
            IRouterProxy proxy, Class<?>[] interceptors, String[] interceptorNames, int thread,
            int priority, boolean hold) {
        assembleRouter(scheme, host, path, targetClass.getName(), proxy, interceptors,
                interceptorNames, thread, priority, hold);
        this.targetClass = targetClass;
        return this;
    }

    public int getRouterType() {
        return routerType;
    }

    public String getTargetName() {
        return targetName;
    }

    /** The route's target maker, or null when the target is made from its class name. */
    public IRouterProxy getProxy() {
        return proxy;
    }

    /** The registered names of the interceptors the route runs through, or null. */
    public String[] getInterceptorNames() {
        return interceptorNames;
    }
}
