/*
 * Gson serializer that only refuses: unless a patch supplies a JsonElement, every call throws a
 * RuntimeException, so response objects registered with it can be parsed but never written back to
 * JSON.
 */
package com.zalmevik.framework.dataclick.model;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ResponseSerializer implements JsonSerializer {

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        Object patchResult = PatchProxy.applyThreeRefs(src, typeOfSrc, context, this, ResponseSerializer.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (JsonElement) patchResult;
        }
        throw new RuntimeException("Response can't to json");
    }
}
