/*
 * Decodes whatever element it receives as a TokenInfo using that class's own field mapping. It
 * ignores the requested type, so the result is a TokenInfo even where another type was asked for.
 */
package com.valtalix.im.message.account.login;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valtalix.im.message.account.TokenInfo;

import java.lang.reflect.Type;

public class TokenInfoDeserializer implements JsonDeserializer {


    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return parseTokenInfo(jsonElement, type, jsonDeserializationContext);
    }

    public TokenInfo parseTokenInfo(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return jsonDeserializationContext.deserialize(jsonElement, TokenInfo.class);
    }

}
