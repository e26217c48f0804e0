/*
 * Gson deserializer that turns a JSON object with status, message and data fields into a
 * ResponseHolder. The status and message are read through ConfigReader, and data is converted to
 * the holder's first type argument. A String type argument takes the raw JSON text of data, and
 * any other type goes through the deserialization context. A non-null patch result from PatchProxy
 * replaces the whole body.
 */
package com.zalmevik.framework.dataclick.model;

import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.system.ConfigReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.net.response.ResponseHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResponseDeserializer implements JsonDeserializer<ResponseHolder> {
    public static final String STATUS_KEY = "status";
    public static final String MESSAGE_KEY = "message";
    public static final String DATA_KEY = "data";

    @Override
    public ResponseHolder deserialize(JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws JsonParseException {
        // PatchProxy returns the PatchProxyResult.class sentinel when no patch applies, so any
        // other value is returned instead of running the method body.
        Object patchResult = PatchProxy.applyThreeRefs(json, typeOfT, context, this, ResponseDeserializer.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (ResponseHolder) patchResult;
        }
        // The cast needs json to be a JsonObject, and the generic lookup below needs typeOfT to be
        // a ParameterizedType; anything else throws ClassCastException.
        JsonObject jsonObject = (JsonObject) json;

        // Get the generic type T
        Type genericType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];

        // 0 and null are passed as the fallback values when status and message are absent.
        int status = ConfigReader.getInt(jsonObject, STATUS_KEY, 0);
        String message = ConfigReader.getString(jsonObject, MESSAGE_KEY, null);
        JsonElement data = ConfigReader.getElement(jsonObject, DATA_KEY);

        // Deserialize data based on generic type
        Object dataObject;
        // JsonElement.toString yields JSON text, so a string field "abc" becomes the quoted text
        // "\"abc\"", and an object becomes its serialized form rather than being parsed.
        if (genericType == String.class) {
            // If T is String, just get the string representation
            dataObject = data != null ? data.toString() : null;
        } else {
            // Otherwise deserialize into the generic type
            dataObject = context.deserialize(data, genericType);
        }

        return new ResponseHolder<>(dataObject, status, message);
    }
}
