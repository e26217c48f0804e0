/*
 * Gives Gson enum handling that honors @SerializedName. Each adapter builds its lookup tables once
 * from the enum's constants. Reading accepts the primary name or any alternate, and writing emits
 * the primary name. A null or unknown value fails the parse instead of yielding null.
 */
package com.valtalix.im.message.account.login;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps enum constants to and from their serialized names, including alternate names.
 */
public class EnumTypeAdapterFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // Returning null tells Gson this factory does not handle the type; Enum itself is excluded
    // because it has no constants to map.
    if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
      return null;
    }
    // constants with a body are subclasses of the enum type
    if (!rawType.isEnum()) {
      rawType = rawType.getSuperclass();
    }
    return (TypeAdapter<T>) new EnumTypeAdapter(rawType);
  }

  private static final class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {
    private final Map<String, T> nameToConstant = new HashMap<>();
    private final Map<T, String> constantToName = new HashMap<>();

    @Override
    public void write(JsonWriter out, T value) throws IOException {
      writeEnum(out, value);
    }

    @Override
    public T read(JsonReader in) throws IOException {
      return readEnum(in);
    }

    public EnumTypeAdapter(Class<T> classOfT) {
      try {
        // For Gender, "m" maps to MALE both ways and FEMALE writes "f"; constants without the
        // annotation use their Java name. Alternates feed only the read table, and a later put
        // replaces an earlier one under the same key.
        for (T constant : classOfT.getEnumConstants()) {
          String name = constant.name();
          SerializedName annotation = classOfT.getField(name).getAnnotation(SerializedName.class);
          if (annotation != null) {
            name = annotation.value();
            for (String alternate : annotation.alternate()) {
              nameToConstant.put(alternate, constant);
            }
          }
          nameToConstant.put(name, constant);
          constantToName.put(constant, name);
        }
      } catch (NoSuchFieldException e) {
        // getField looks up each constant's public field by its Java name.
        throw new AssertionError(e);
      }
    }

    public T readEnum(JsonReader in) throws IOException {
      // A JSON null is consumed and then rejected, and so is an unmatched string: a gender of "x"
      // fails the whole parse with an IOException rather than becoming UNKNOWN.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        throw new IOException("enum is null");
      }

      String Source = in.nextString();
      T t = nameToConstant.get(Source);
      if (t == null) {
        throw new IOException("enum is null, name " + Source);
      }

      return t;
    }

    public void writeEnum(JsonWriter out, T value) throws IOException {
      out.value(value == null ? null : constantToName.get(value));
    }
  }
}
