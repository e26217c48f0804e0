// Stand-in for the maker's common reflection helper (com.kwai.common, not served by a registry):
// the members ImageLoader calls to build a strategy class found by name, through plain reflection,
// and the failure ReflectUtils' field lookup throws.
package com.kwai.common.reflect;

import java.lang.reflect.Constructor;

public final class Hack {
    private Hack() {
    }

    public static <T> HackedClass<T> of(Class<T> clazz) {
        return new HackedClass<>(clazz);
    }

    public static final class HackedClass<T> {
        private final Class<T> clazz;

        HackedClass(Class<T> clazz) {
            this.clazz = clazz;
        }

        public HackedConstructor constructor(Class<?>... parameterTypes) throws NoSuchMethodException {
            Constructor<T> constructor = clazz.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return new HackedConstructor(constructor);
        }
    }

    public static final class HackedConstructor {
        private final Constructor<?> constructor;

        HackedConstructor(Constructor<?> constructor) {
            this.constructor = constructor;
        }

        public Object newInstance(Object... args) throws ReflectiveOperationException {
            return constructor.newInstance(args);
        }
    }

    /** Declarations of hacked members. */
    public static final class HackDeclaration {
        private HackDeclaration() {
        }

        /** A member named in a hack that the class doesn't have. */
        public static class HackAssertionException extends Exception {
            public HackAssertionException(Throwable cause) {
                super(cause);
            }
        }
    }
}
