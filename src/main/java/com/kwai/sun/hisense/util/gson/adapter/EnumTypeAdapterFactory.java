/*
 * Maps Java enums to and from JSON strings, using a constant's SerializedName value when present
 * and its Java name otherwise. create hands out an adapter only for real enum types. Each adapter
 * builds a name-to-constant and a constant-to-name map once from the constants. Reading a JSON
 * null or an unknown string throws instead of yielding null.
 */
package com.kwai.sun.hisense.util.gson.adapter;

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

public class EnumTypeAdapterFactory implements TypeAdapterFactory {

    private static final class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter {
        private final Map<String, T> nameToConstant = new HashMap();
        private final Map<T, String> constantToName = new HashMap();

        @Override // com.google.gson.TypeAdapter
        public void write(JsonWriter writer, Object t) throws IOException {
            writeConstant(writer, (T) (Enum) t);
        }

        /**
         * Alternate names only feed reading: with value "a" and alternate "b", both strings read
         * as that constant, but it is always written as "a".
         */
        public EnumTypeAdapter(Class<T> cls) {
            try {
                for (T t : cls.getEnumConstants()) {
                    String name = t.name();
                    // Every enum constant is compiled to a public field of the same name, so
                    // getField finds it and the AssertionError marks a case the language rules
                    // out.
                    SerializedName annotation = cls.getField(name).getAnnotation(SerializedName.class);
                    if (annotation != null) {
                        name = annotation.value();
                        for (String str : annotation.alternate()) {
                            this.nameToConstant.put(str, t);
                        }
                    }
                    this.nameToConstant.put(name, t);
                    this.constantToName.put(t, name);
                }
            } catch (NoSuchFieldException e) {
                throw new AssertionError(e);
            }
        }

        public T readConstant(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                // The null token is consumed before throwing so the reader is left past it.
                reader.nextNull();
                throw new IOException("enum is null");
            }
            String name = reader.nextString();
            T t = this.nameToConstant.get(name);
            if (t != null) {
                return t;
            }
            throw new IOException("enum is null, name " + name);
        }

        public void writeConstant(JsonWriter writer, T t) throws IOException {
            // A null constant is written as JSON null rather than failing.
            writer.value(t == null ? null : (String) this.constantToName.get(t));
        }

        @Override // com.google.gson.TypeAdapter
        public T read(JsonReader reader) throws IOException {
            return readConstant(reader);
        }
    }

    @Override // com.google.gson.TypeAdapterFactory
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null lets Gson move on to other factories; the bare Enum type is refused
        // because it has no constants to map.
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        // A constant with its own body has an anonymous subclass whose isEnum is false, so its
        // declaring enum is taken from the superclass.
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass();
        }
        return new EnumTypeAdapter(rawType);
    }
}
