/*
 * Builds one shared Gson at class load that writes null fields out, routes ResponseHolder through
 * its own serializer pair, adds the enum and post-deserialization factories, and leaves out two
 * helper classes.
 */
package com.kwai.sun.hisense.util.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kwai.sun.hisense.util.gson.adapter.EnumTypeAdapterFactory;
import com.kwai.sun.hisense.util.gson.adapter.PostDeserializableTypeAdapterFactory;
import com.smile.gifmaker.mvps.utils.observable.ObservableHelper;
import com.smile.gifmaker.mvps.utils.sync.AutoSyncHelper;
import com.zalmevik.framework.dataclick.model.ResponseDeserializer;
import com.zalmevik.framework.dataclick.model.ResponseSerializer;

import app.net.response.ResponseHolder;

public final class GsonHolder {
    /**
     * One shared Gson. ResponseHolder is paired with its own deserializer and serializer, and the two
     * factories add enum handling and the post-deserialization callback.
     */
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(ResponseHolder.class, new ResponseDeserializer()).registerTypeAdapter(ResponseHolder.class, new ResponseSerializer()).registerTypeAdapterFactory(new PostDeserializableTypeAdapterFactory()).registerTypeAdapterFactory(new EnumTypeAdapterFactory()).serializeNulls().setExclusionStrategies(new ExclusionStrategy[]{new ExclusionStrategy() {
        // No field is excluded by its own attributes; exclusion works only through the field's
        // class below.
        public boolean shouldSkipField(FieldAttributes f) {
            return false;
        }

        public boolean shouldSkipClass(Class<?> clazz) {
            // Fields whose declared type is AutoSyncHelper or ObservableHelper are skipped both
            // when writing and when reading, so those helper objects never appear in JSON.
            return clazz == AutoSyncHelper.class || clazz == ObservableHelper.class;
        }
    }}).create();
}
