/*
 * Builds a single shared Gson instance when the class loads, configured with a custom serializer
 * and deserializer for ResponseHolder, two extra type adapter factories, and an exclusion
 * strategy.
 */
package serialization;

import com.google.gson.Gson;
import com.zalmevik.framework.dataclick.model.ResponseDeserializer;
import com.zalmevik.framework.dataclick.model.ResponseSerializer;
import com.zalmevik.framework.dataclick.util.retrofit.type.EnumTypeAdapterFactory;
import com.zalmevik.framework.dataclick.util.retrofit.type.GsonLifecycleTypeAdapterFactory;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import app.net.response.ResponseHolder;

public final class GsonProvider {

    public static final Gson gson = new GsonBuilder()
        .registerTypeAdapter(ResponseHolder.class, new ResponseDeserializer())
        .registerTypeAdapter(ResponseHolder.class, new ResponseSerializer())
        .registerTypeAdapterFactory(new GsonLifecycleTypeAdapterFactory())
        .registerTypeAdapterFactory(new EnumTypeAdapterFactory())
        .setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                // Both methods return false for every input, so this strategy skips no field or
                // class; Gson's default exclusion of transient and static fields still applies.
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        })
        .create();
}
