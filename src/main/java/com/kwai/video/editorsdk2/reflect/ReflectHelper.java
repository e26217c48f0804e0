/*
 * Reflection helpers for wiring listeners and calling methods on objects whose types are known
 * only by name at runtime. registerProxyListener loads an interface by name and creates a
 * java.lang.reflect.Proxy whose handler is proxyInvoke. It then passes that proxy to a
 * one-argument setter found by name, and proxyInvoke forwards calls of one chosen method name to a
 * PkFragmentBuilder. invokeOrDefault finds a public method from the runtime classes of its
 * arguments and calls it. Both entry points catch any exception, print its stack trace, and return
 * false or the supplied default instead of throwing.
 */
package com.kwai.video.editorsdk2.reflect;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ReflectHelper {
    // Registers a dynamic proxy of the listener interface named by str2 via the setter str on obj;
    // calls to the proxy's method str3 are forwarded to pkFragmentBuilder.
    public static boolean registerProxyListener(Object obj, String str, String str2, String str3, PkFragmentBuilder pkFragmentBuilder) {
        Object apply;
        if (PatchProxy.isSupport(ReflectHelper.class) && (apply = PatchProxy.apply(new Object[]{obj, str, str2, str3, pkFragmentBuilder}, null, ReflectHelper.class, "1")) != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (obj == null) {
            return false;
        }
        try {
            // Class.forName resolves through this class's loader; an unknown name throws
            // ClassNotFoundException, which is caught below and gives false.
            Class<?> cls = Class.forName(str2);
            Object proxy = Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls},
                    (obj2, method, objArr) -> proxyInvoke(str3, pkFragmentBuilder, obj2, method, objArr));
            // getMethod finds only public methods, inherited ones included, whose single parameter
            // type is exactly the loaded interface.
            obj.getClass().getMethod(str, cls).invoke(obj, proxy);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Listener calls return the proxy itself where the return type allows it, else null, zero or
     * false; hashCode, equals and toString follow identity. Only calls to the method named str
     * reach the builder, and a no-argument method passes null args.
     */
    public static Object proxyInvoke(String str, PkFragmentBuilder pkFragmentBuilder, Object obj, Method method, Object[] objArr) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            if (method.getName().equals("equals")) {
                // Equality is by reference, so a proxy equals only itself, matching the identity
                // hash below.
                return obj == objArr[0];
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(obj);
            }
            return obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
        }
        if (method.getName().equals(str)) {
            pkFragmentBuilder.onProxyInvoked(objArr);
        }
        // isInstance also holds for broad return types, so a method declared to return Object gets
        // the proxy back rather than null.
        if (method.getReturnType().isInstance(obj)) {
            return obj;
        }
        return defaultReturn(method.getReturnType());
    }

    /**
     * A null returned for a primitive return type would make the proxy throw, so each primitive
     * gets its zero value; void and reference types fall through to null.
     */
    private static Object defaultReturn(Class<?> cls) {
        if (cls == Boolean.TYPE) return false;
        if (cls == Character.TYPE) return '\0';
        if (cls == Byte.TYPE) return (byte) 0;
        if (cls == Short.TYPE) return (short) 0;
        if (cls == Integer.TYPE) return 0;
        if (cls == Long.TYPE) return 0L;
        if (cls == Float.TYPE) return 0f;
        if (cls == Double.TYPE) return 0d;
        return null;
    }

    public static Class<?> toPrimitiveClass(Class<?> cls) {
        // Maps wrapper classes to their primitive types and leaves any other class unchanged:
        // Integer.class becomes int.class, while String.class stays String.class.
        return cls == Integer.class ? Integer.TYPE : cls == Byte.class ? Byte.TYPE : cls == Short.class ? Short.TYPE : cls == Long.class ? Long.TYPE : cls == Float.class ? Float.TYPE : cls == Double.class ? Double.TYPE : cls == Boolean.class ? Boolean.TYPE : cls == Character.class ? Character.TYPE : cls;
    }

    public static <T> T invokeOrDefault(Object obj, String str, T defaultValue, Object... objArr) {
        Object applyFourRefs = PatchProxy.applyFourRefs(obj, str, defaultValue, objArr, null, ReflectHelper.class, "2");
        if (applyFourRefs != PatchProxyResult.class) {
            return (T) applyFourRefs;
        }
        if (obj == null) {
            return defaultValue;
        }
        try {
            // Parameter types come from each argument's runtime class with wrappers turned into
            // primitives, so passing 5 looks up a method taking int; a null argument throws inside
            // the try and yields defaultValue.
            Class<?>[] clsArr = new Class[objArr.length];
            for (int i = 0; i < clsArr.length; i++) {
                clsArr[i] = toPrimitiveClass(objArr[i].getClass());
            }
            // The unchecked cast is erased, so a wrong return type shows up as a
            // ClassCastException where the caller uses the result, outside this try.
            return (T) obj.getClass().getMethod(str, clsArr).invoke(obj, objArr);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
