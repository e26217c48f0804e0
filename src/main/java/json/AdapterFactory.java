package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.reflect.TypeToken;

/**
 * Creates a TypeAdapter for the given type.
 */
public interface AdapterFactory {

  /**
   * T ties the returned adapter to the type described by the token.
   */
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);

}
