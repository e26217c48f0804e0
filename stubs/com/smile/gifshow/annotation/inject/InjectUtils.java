package com.smile.gifshow.annotation.inject;

/**
 * Stand-in for the MVP injection library's lookup of injected values (outside code that no registry
 * serves): the provider is what a presenter was bound with (the bind arguments, or one object), and
 * a value is the first of them that has the asked type.
 */
public final class InjectUtils {

    private InjectUtils() {
    }

    public static boolean contains(Object provider, Class<?> type) {
        return get(provider, type) != null;
    }

    public static <T> T get(Object provider, Class<T> type) {
        if (provider instanceof Object[]) {
            for (Object object : (Object[]) provider) {
                if (type.isInstance(object)) {
                    return type.cast(object);
                }
            }
            return null;
        }
        return type.isInstance(provider) ? type.cast(provider) : null;
    }
}
