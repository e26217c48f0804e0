package json;

import java.lang.reflect.Type;

/**
 * Lets a ValueSerializer hand nested values back to its caller for serialization.
 */
public interface SerializationContext {
  /**
   * Serializes the given object.
   */
  public JsonElement serialize(Object object);

  /**
   * Serializes the given object as the given type.
   */
  public JsonElement serializeAs(Object object, Type type);
}
