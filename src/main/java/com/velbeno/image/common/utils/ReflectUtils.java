/*
 * Sets a static field by reflection, searching the given class and then each superclass for the
 * name, and maps boxed or primitive classes to their primitive form. setStaticFieldValue is the
 * unchecked entry point: it calls the throwing variant and converts any Throwable through
 * toRuntimeException. Each method returns early when the PatchProxy check returns true or a
 * non-marker result.
 */
package com.velbeno.image.common.utils;

import androidx.annotation.VisibleForTesting;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {

    /**
     * Holds 16 entries mapping each wrapper and each primitive class to its primitive, so
     * Integer.class and int.class both give int.class; any other class gives null from get.
     */
    public static final Map<Class<?>, Class<?>> TYPE_MAP = new HashMap<>();

    static {
        TYPE_MAP.put(Boolean.class, boolean.class);
        TYPE_MAP.put(Byte.class, byte.class);
        TYPE_MAP.put(Character.class, char.class);
        TYPE_MAP.put(Short.class, short.class);
        TYPE_MAP.put(Integer.class, int.class);
        TYPE_MAP.put(Float.class, float.class);
        TYPE_MAP.put(Long.class, long.class);
        TYPE_MAP.put(Double.class, double.class);

        TYPE_MAP.put(boolean.class, boolean.class);
        TYPE_MAP.put(byte.class, byte.class);
        TYPE_MAP.put(char.class, char.class);
        TYPE_MAP.put(short.class, short.class);
        TYPE_MAP.put(int.class, int.class);
        TYPE_MAP.put(float.class, float.class);
        TYPE_MAP.put(long.class, long.class);
        TYPE_MAP.put(double.class, double.class);
    }

    public static void setStaticFieldValue(Class<?> clazz, String fieldName, Object value) {
        if (PatchProxy.applyVoidThreeRefs(clazz, fieldName, value, null, ReflectUtils.class, "5")) {
            return;
        }
        try {
            setStaticFieldValueOrThrow(clazz, fieldName, value);
        } catch (Throwable e) {
            throw toRuntimeException(e);
        }
    }

    @VisibleForTesting
    public static void setStaticFieldValueOrThrow(Class<?> clazz, String fieldName, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        if (PatchProxy.applyVoidThreeRefs(clazz, fieldName, value, null, ReflectUtils.class, "6")) {
            return;
        }
        Field field = null;
        // Walks up the hierarchy one class per pass: a field declared in the parent is found on
        // the second pass, and once Object has been searched the superclass is null and a
        // NoSuchFieldException without a message ends the search.
        while (field == null) {
            try {
                field = clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
            if (clazz == null) {
                throw new NoSuchFieldException();
            }
        }
        // setAccessible lets private fields be written; the null receiver works only for a static
        // field, and Field.set unboxes a wrapper value for a primitive field.
        field.setAccessible(true);
        field.set(null, value);
    }

    public static RuntimeException toRuntimeException(Throwable e) {
        Object result = PatchProxy.applyOneRefs(e, null, ReflectUtils.class, "27");
        if (result != PatchProxyResult.class) {
            return (RuntimeException) result;
        }
        // An Error is not a RuntimeException, so it is wrapped like a checked exception.
        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        } else {
            return new RuntimeException(e);
        }
    }

}
