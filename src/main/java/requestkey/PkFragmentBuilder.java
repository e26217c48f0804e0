package requestkey;

import android.hardware.camera2.CaptureRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import camera3.TypeToken2;

/**
 * Makes camera2 capture-request keys for vendor (extended) settings that CaptureRequest does not
 * declare.
 */
public final class PkFragmentBuilder {
    private PkFragmentBuilder() {
    }

    /** A key of the given name whose values have the token's raw type. */
    @SuppressWarnings("unchecked")
    public static <T> CaptureRequest.Key<T> createKey(String name, TypeToken2<T> typeToken) {
        return new CaptureRequest.Key<>(name, (Class<T>) typeToken.getRawType());
    }

    /** The key that CaptureRequest declares under this name, or null when it declares none. */
    @SuppressWarnings("unchecked")
    public static <T> CaptureRequest.Key<T> createKeyByName(String keyName) {
        for (Field field : CaptureRequest.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != CaptureRequest.Key.class) {
                continue;
            }
            try {
                CaptureRequest.Key<?> key = (CaptureRequest.Key<?>) field.get(null);
                if (key != null && key.getName().equals(keyName)) {
                    return (CaptureRequest.Key<T>) key;
                }
            } catch (IllegalAccessException ignored) {
                // Public fields are readable; nothing to do for one that is not.
            }
        }
        return null;
    }
}
