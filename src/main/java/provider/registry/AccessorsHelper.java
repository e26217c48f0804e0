/*
 * Static shortcuts that call getAccessors on the host each time and forward key listing, lookups
 * and stores by class or name to that Accessors; getAccessors is marked @MainThread, so these are
 * too.
 */
package provider.registry;

import java.util.Set;

/**
 * 注册访问map工具类
 */
public final class AccessorsHelper {

    public static Set keySet(ProviderHost host) {
        return host.getAccessors().keys();
    }

    public static Object getByClass(ProviderHost host, Class cls) {
        return host.getAccessors().getByClass(cls);
    }

    public static Object getByName(ProviderHost host, String name) {
        return host.getAccessors().getByName(name);
    }

    public static void putByClass(ProviderHost host, Class cls, Object val ) {
        host.getAccessors().putByClass(cls, val);
    }

    public static void putObject(ProviderHost host, Object val) {
        // Keys by the value's runtime class, not a declared type; a null val throws
        // NullPointerException.
        host.getAccessors().putByClass(val.getClass(), val);
    }

    public static void putByName(ProviderHost host, String name, Object val) {
        host.getAccessors().putByName(name, val);
    }
}
