// Stand-in for the maker's common reflection helper (com.kwai.common, not served by a registry):
// the members HorizontalScrollViewTrack calls to read a superclass's private field, through plain reflection.
package com.kwai.common.reflect;

import java.lang.reflect.Field;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static ClassRef forClass(Class<?> clazz) {
        return new ClassRef(clazz);
    }

    public static ClassRef of(Class<?> clazz) {
        return forClass(clazz);
    }

    public static final class ClassRef {
        private final Class<?> clazz;

        ClassRef(Class<?> clazz) {
            this.clazz = clazz;
        }

        /** The field declared on this class under that name, made readable. */
        public FieldRef field(String name) throws Hack.HackDeclaration.HackAssertionException {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return new FieldRef(field);
            } catch (NoSuchFieldException e) {
                throw new Hack.HackDeclaration.HackAssertionException(e);
            }
        }
    }

    public static final class FieldRef {
        private final Field field;

        FieldRef(Field field) {
            this.field = field;
        }

        public Object get(Object target) throws IllegalAccessException {
            return field.get(target);
        }
    }
}
