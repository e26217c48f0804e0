/*
 * Contract for turning an object into a string and a string back into a given class, where that
 * result may be null.
 */
package bridge.config

interface JsonHelper {
  fun serialize(obj: Any): String

  fun <T> deserialize(obj: String, clazz: Class<T>): T?
}
