/*
 * Maps the nine primitive Class objects, void included, to their wrapper classes and back. A
 * static initializer fills two maps once and exposes them read-only. wrap and unwrap look a class
 * up and return it unchanged when it has no counterpart.
 */
package primitives;

import com.google.common.annotations.GwtIncompatible;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import camera3.Preconditions;

@GwtIncompatible
public final class Primitives {

    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

    /**
     * Writing both directions in one call keeps the two maps exact inverses of each other.
     */
    public static void putPair(Map<Class<?>, Class<?>> primitiveToWrapper, Map<Class<?>, Class<?>> wrapperToPrimitive, Class<?> primitive, Class<?> wrapper) {
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
    }

    static {
        // Insertion order is kept, so wrapperTypes iterates in the order of the putPair calls
        // below.
        Map<Class<?>, Class<?>> primToWrap = new LinkedHashMap<>(16);
        Map<Class<?>, Class<?>> wrapToPrim = new LinkedHashMap<>(16);

        putPair(primToWrap, wrapToPrim, Boolean.TYPE, Boolean.class);
        putPair(primToWrap, wrapToPrim, Byte.TYPE, Byte.class);
        putPair(primToWrap, wrapToPrim, Character.TYPE, Character.class);
        putPair(primToWrap, wrapToPrim, Double.TYPE, Double.class);
        putPair(primToWrap, wrapToPrim, Float.TYPE, Float.class);
        putPair(primToWrap, wrapToPrim, Integer.TYPE, Integer.class);
        putPair(primToWrap, wrapToPrim, Long.TYPE, Long.class);
        putPair(primToWrap, wrapToPrim, Short.TYPE, Short.class);
        putPair(primToWrap, wrapToPrim, Void.TYPE, Void.class);

        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(primToWrap);
        WRAPPER_TO_PRIMITIVE = Collections.unmodifiableMap(wrapToPrim);
    }

    public static Set<Class<?>> wrapperTypes() {
        return WRAPPER_TO_PRIMITIVE.keySet();
    }

    /**
     * For example, Integer.class gives int.class and String.class comes back as it is.
     */
    public static <T> Class<T> unwrap(Class<T> type) {
        Preconditions.checkNotNull(type);
        @SuppressWarnings("unchecked") 
        Class<T> unwrapped = (Class) WRAPPER_TO_PRIMITIVE.get(type);
        return unwrapped != null ? unwrapped : type;
    }

    /**
     * For example, int.class gives Integer.class, and void.class gives Void.class.
     */
    public static <T> Class<T> wrap(Class<T> type) {
        Preconditions.checkNotNull(type);
        @SuppressWarnings("unchecked") 
        Class<T> wrapped = (Class) PRIMITIVE_TO_WRAPPER.get(type);
        return wrapped != null ? wrapped : type;
    }
}
