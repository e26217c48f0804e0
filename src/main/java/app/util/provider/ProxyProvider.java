/*
 * Builds a dynamic proxy for an interface type whose methods return harmless defaults instead of
 * doing work, cached through CachedProvider. Every call goes to defaultHandler, which chooses the
 * result from the method's declared return type alone, using the static type tests.
 */
package app.util.provider;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import com.kwai.sun.hisense.util.proxy.ProxyFactory;

/**
 * 动态生成代理对象
 */
public final class ProxyProvider<T> extends CachedProvider<T> {
    /**
     * Zero for numbers and char, false for booleans, an empty string for String, a nested proxy
     * with this same handler for interface returns marked NonNull, otherwise null, which also
     * covers void. Object methods follow the same rules, so hashCode gives 0 and toString an empty
     * string.
     */
    public static final InvocationHandler defaultHandler = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Class type = method.getReturnType();
            if (isIntegerType(type) || isFloatingType(type)) {
                // Every numeric return type, char included, gets a zero of its own boxed type.
                return zeroOf(type);
            }
            if (isBooleanType(type)) {
                return false;
            }
            if (isStringType(type)) {
                return "";
            }
            if (type.isInterface() && method.getAnnotation(NonNull.class) != null) {
                return ProxyFactory.newProxy(type, this);
            }
            return null;
        }
    };

    public final Class<T> type;

    /**
     * 判断是否为整型
     */
    public static boolean isIntegerType(Class<?> type) {
        return type == byte.class
                || type == char.class
                || type == short.class
                || type == int.class
                || type == long.class
                || type == Byte.class
                || type == Character.class
                || type == Short.class
                || type == Integer.class
                || type == Long.class;
    }

    /**
     * 判断是否为浮点型
     */
    public static boolean isFloatingType(Class<?> type) {
        return type == float.class || type == double.class || type == Float.class || type == Double.class;
    }

    /**
     * 判断是否为布尔型
     */
    public static boolean isBooleanType(Class<?> type) {
        return type == boolean.class || type == Boolean.class;
    }

    /**
     * 判断是否为字符串
     */
    public static boolean isStringType(Class<?> type) {
        return type == String.class;
    }

    /**
     * Boxes zero in the exact return type, because a method declared long would fail when unboxing
     * an Integer. For example, a long method gets 0L, while int and Integer fall through to 0.
     */
    private static Object zeroOf(Class<?> type) {
        if (type == long.class || type == Long.class) return 0L;
        if (type == char.class || type == Character.class) return (char) 0;
        if (type == float.class || type == Float.class) return 0f;
        if (type == double.class || type == Double.class) return 0d;
        if (type == byte.class || type == Byte.class) return (byte) 0;
        if (type == short.class || type == Short.class) return (short) 0;
        return 0;
    }

    public ProxyProvider(Class<T> type) {
        this.type = type;
    }

    @Override
    public T createInstance() {
        // Fails for a non-interface type. The error is printed and null returned, which is not
        // cached, so each getValue tries again.
        try {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, defaultHandler);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }
}
