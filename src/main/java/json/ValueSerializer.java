/*
 * Converts a value of type T into a JsonElement, using the context for nested values.
 */
package json;

import java.lang.reflect.Type;

public interface ValueSerializer<T> {
    public JsonElement serialize(T source, Type typeOfSource,
                                 SerializationContext context);
}
