// Stand-in for the common library's reflection helper (outside code, not served): j sets a class's
// static field, private ones included.
package com.kwai.common.reflect;

import java.lang.reflect.Field;

public final class b_2 {

    private b_2() {
    }

    public static void j(Class<?> owner, String fieldName, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }
}
