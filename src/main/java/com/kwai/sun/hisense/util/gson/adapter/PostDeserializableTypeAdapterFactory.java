/*
 * Wraps Gson's usual adapter for PostDeserializable types so each read object then gets its
 * onDeserialized call, while writing passes straight through unchanged.
 */
package com.kwai.sun.hisense.util.gson.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 继承自PostDeserializable接口的所有类均会由该Factory生成的TypeAdapter进行自动反序列化。
 * 对象反序列化后，会自动调用接口的onDeserialized函数。
 */
public class PostDeserializableTypeAdapterFactory implements TypeAdapterFactory {

    private static class PostDeserializableTypeAdapter<T> extends TypeAdapter<T> {
        private TypeAdapter<T> delegate;

        public PostDeserializableTypeAdapter(TypeAdapter<T> delegate) {
            this.delegate = delegate;
        }

        @Override // com.google.gson.TypeAdapter
        public void write(JsonWriter writer, T t) throws IOException {
            delegate.write(writer, t);
        }

        @Override // com.google.gson.TypeAdapter
        public T read(JsonReader reader) throws IOException {
            T t = delegate.read(reader);
            // A JSON null reads as null, which fails instanceof, so no callback runs for it.
            if (t instanceof PostDeserializable) {
                ((PostDeserializable) t).onDeserialized();
            }
            return t;
        }
    }

    @Override // com.google.gson.TypeAdapterFactory
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!PostDeserializable.class.isAssignableFrom(type.getRawType())) {
            return null;
        }

        // getDelegateAdapter skips this factory, so the wrapper receives the adapter Gson would
        // otherwise choose instead of looping back into create.
        TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new PostDeserializableTypeAdapter(delegate);
    }
}
