/*
 * Serializes Java enums through Gson using each constant's SerializedName value when it has one,
 * and its declared name otherwise. Gson asks the factory for an adapter per type; the factory
 * answers only for concrete enum types. For those it builds an EnumTypeAdapter that fills two
 * lookup maps once, up front, from the constants and their annotations. Reading maps a JSON string
 * to a constant through nameToConstant, and writing maps back through constantToName, so both
 * directions agree while the maps are left unchanged after construction.
 */
package com.zalmevik.framework.dataclick.util.retrofit.type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

public class EnumTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Any result other than PatchProxyResult.class is returned in place of the normal lookup.
        Object result = PatchProxy.applyTwoRefs(gson,type,this,EnumTypeAdapterFactory.class,"1");
        if (result != PatchProxyResult.class) {
            return (TypeAdapter) result;
        }
        Class<? super T> rawType = type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
        // next factory; Enum itself is excluded because it has no constants.
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass(); // handle anonymous subclasses
        }
        return new EnumTypeAdapter((Class) rawType);
    }


    public static final class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {

        public final Map<String, T> nameToConstant = new HashMap<String, T>();

        public final Map<T, String> constantToName = new HashMap<T, String>();

        public EnumTypeAdapter(Class<T> classOfT) {
            try {
                for (T constant : classOfT.getEnumConstants()) {
                    String name = constant.name();
                    SerializedName annotation = classOfT.getField(name).getAnnotation(SerializedName.class);
                    if (annotation != null) {
                        name = annotation.value();
                        // Alternates are added only for reading, so a constant declared with value
                        // "a" and alternate "x" reads from either string but always writes "a".
                        for (String alternate : annotation.alternate()) {
                            nameToConstant.put(alternate, constant);
                        }
                    }
                    nameToConstant.put(name, constant);
                    constantToName.put(constant, name);
                }
            } catch (NoSuchFieldException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public T read(JsonReader in) throws IOException {
            Object result = PatchProxy.applyOneRefs(in,this,EnumTypeAdapter.class,"1");
            if (result != PatchProxyResult.class) {
                return (T) result;
            }
            // A JSON null is consumed before failing so the reader sits past it; neither null nor
            // an unknown name ever yields a null constant.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                throw new IOException("enum is null");
            }
            String name = in.nextString();
            T constant = nameToConstant.get(name);
            if (constant == null) {
                throw new IOException("enum is null, name " + name);
            }
            return constant;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (PatchProxy.applyVoidTwoRefs(out,value,this,EnumTypeAdapter.class,"2")) {
                return;
            }
            out.value(value == null ? null : constantToName.get(value));
        }
    }
}
