/*
 * Stores arbitrary objects under generated string keys so they can be passed around by key and
 * fetched back by type. The map is static, so every ObjectRegistry instance, including the Holder
 * singleton, shares the same entries.
 */
package app.util7;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;

public class ObjectRegistry {

    public static class Holder {
        public final static ObjectRegistry INSTANCE = new ObjectRegistry();

        public static ObjectRegistry getInstance() {
            return INSTANCE;
        }
    }

    public static ObjectRegistry getInstance() {
        Object result = PatchProxy
                .apply(null, null, ObjectRegistry.class, "1");
        if (result != PatchProxyResult.class) {
            return (ObjectRegistry) result;
        }
        return Holder.getInstance();
    }

    public static HashMap<String, Object> objects = new HashMap<>();

    public static String generateKey() {
        Object result = PatchProxy
                .apply(null, null, ObjectRegistry.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String key = null;
        // Keys join the current millisecond and a random double below 100. The loop retries until
        // the key is not already in the map.
        while (key == null || objects.containsKey(key)) {
            key = System.currentTimeMillis() + "_" + Math.random() * 100;
        }
        return key;
    }

    public ObjectRegistry() {}

    public <T> T get(String key, Class<T> clazz) {
        Object result = PatchProxy
                .applyTwoRefs(key, clazz, this, ObjectRegistry.class, "2");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        // A missing key and a stored object of another type both return null, because isInstance
        // is false for null.
        if (clazz.isInstance(objects.get(key))) {
            return (T) objects.get(key);
        }
        return null;
    }

    public <T> T remove(String key) {
        Object result = PatchProxy
                .applyOneRefs(key, this, ObjectRegistry.class, "3");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return (T) objects.remove(key);
    }

    public <T> String put(Object value) {
        Object result = PatchProxy
                .applyOneRefs(value, this, ObjectRegistry.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String key = generateKey();
        // Storing the same object twice gives two separate keys.
        objects.put(key, value);
        return key;
    }
}
