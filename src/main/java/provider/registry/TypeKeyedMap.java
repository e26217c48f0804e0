/*
 * HashMap keyed by exact Class, so a subclass key won't find a superclass entry; put replaces,
 * absent keys give null.
 */
package provider.registry;

import java.util.HashMap;
import java.util.Map;

/** 可以通过class执行类型存取map
 */
public class TypeKeyedMap<T> {

    public Map<Class, T> map = new HashMap<>();

    public T get(Class key) {
        return map.get(key);
    }

    public void put(Class key, T val) {
        map.put(key, val);
    }
}
