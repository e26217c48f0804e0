/*
 * Gson deserializer that picks the payload type from the "type" field. Type 10001 reads "data" as
 * a String, 1002 reads "title" plus "data" as a list of strings, and any other or missing type
 * gives null. A patch hook may return its own result first. No exception escapes; failures give
 * null or a partly filled model.
 */
package com.zalmevik.feature.api.social.im.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.system.ConfigReader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CustomMsgJsonDeserializer implements JsonDeserializer<CustomMsgModel<?>> {
    @Override
    public CustomMsgModel<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Object result = PatchProxy.applyThreeRefs(json, typeOfT, context, this, CustomMsgJsonDeserializer.class, "1");
        if (result != PatchProxyResult.class) {
            return (CustomMsgModel) result;
        }
        CustomMsgModel<?> customMsgModel = null;
        try {
            // A JSON element that is not an object throws ClassCastException here, which the outer
            // catch handles by returning null.
            JsonObject jsonObject = (JsonObject) json;
            int type = ConfigReader.getInt(jsonObject, "type", -1);
            JsonElement dataJson = ConfigReader.getElement(jsonObject, "data");
            if (type == 10001) {
                CustomMsgModel<String> model = new CustomMsgModel<>();
                try {
                    model.type = type;
                    if (dataJson != null) {
                        model.data = context.deserialize(dataJson, String.class);
                    }
                } catch (Exception e) {
                }
                customMsgModel = model;

            } else if (type == 1002) {
                String title = ConfigReader.getString(jsonObject, "title", "");
                CustomMsgModel<List<String>> model = new CustomMsgModel<>();
                try {
                    model.type = type;
                    model.title = title;
                    if (dataJson != null) {
                        // The anonymous TypeToken keeps the List<String> element type, which a
                        // plain class literal would lose.
                        model.data = context.deserialize(dataJson, new TypeToken<List<String>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                }
                customMsgModel = model;
            }
            return customMsgModel;
        } catch (Exception e2) {
            return customMsgModel;
        }
    }
}
