/*
 * Lets types that implement PostDeserializable run a hook after Gson has built them. The factory
 * claims only such types and wraps the adapter Gson would otherwise have used. The wrapper
 * forwards writes unchanged and, on reads, calls onDeserialized on the finished object before
 * returning it.
 */
package com.zalmevik.framework.dataclick.util.retrofit.type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.kwai.sun.hisense.util.gson.adapter.PostDeserializable;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

import com.google.gson.reflect.TypeToken;

/**
 * Wraps the adapter of PostDeserializable types so that onDeserialized runs on each object that is
 * read.
 */
public class GsonLifecycleTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Object result = PatchProxy.applyTwoRefs(gson,type,this,GsonLifecycleTypeAdapterFactory.class,"1");
        if (result != PatchProxyResult.class) {
            return (TypeAdapter) result;
        }
        Class<? super T> rawType = type.getRawType();
        // Null lets Gson fall through to other factories for every type that is not
        // PostDeserializable.
        if (!PostDeserializable.class.isAssignableFrom(rawType)) {
            return null;
        }
        TypeAdapterWrapper<T> typeAdapter = null;
        // getDelegateAdapter skips this factory while searching, so the wrapper gets the next
        // matching adapter rather than another copy of itself, which would recurse without end.
        TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        typeAdapter = new TypeAdapterWrapper<>(delegate);
        return typeAdapter;
    }

    public static class TypeAdapterWrapper<T> extends TypeAdapter<T> {
        public TypeAdapter<T> delegate;

        public TypeAdapterWrapper(TypeAdapter<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (PatchProxy.applyVoidTwoRefs(out,value,this,TypeAdapterWrapper.class,"1")) {
                return;
            }
            delegate.write(out, value);
        }

        @Override
        public T read(JsonReader in) throws IOException {
            Object result = PatchProxy.applyOneRefs(in,this,TypeAdapterWrapper.class,"2");
            if (result != PatchProxyResult.class) {
                return (T) result;
            }
            T value = delegate.read(in);
            // A JSON null makes the delegate return null, which is passed through without calling
            // the hook.
            if (value != null) {
                ((PostDeserializable) value).onDeserialized();
            }
            return value;
        }
    }
}
