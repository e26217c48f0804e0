/*
 * Builds a ResponseWrapper from a flat JSON response in which result, error_msg and the payload
 * fields share one object.
 */
package com.valtalix.im.message.account.login;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.kwai.common.json.JsonUtils;
import com.kwai.modules.network.retrofit.model.ResponseWrapper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResponseDeserializer2 implements JsonDeserializer {

  @Override
  public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
    return parseResponse(jsonElement, type, jsonDeserializationContext);
  }

  /**
   * The type must be parameterized, like ResponseWrapper<AccountResponse>, and the element must be
   * a JSON object, or the casts fail. For {"result":1,"isNewUser":true} the whole object is
   * decoded as AccountResponse, with result 1 and a null error. A missing result falls back to 0,
   * which AccountErrorConsumer rejects.
   */
  public ResponseWrapper parseResponse(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
      throws JsonParseException {
    JsonObject json = (JsonObject) jsonElement;
    Log.e("LoginResponse", "deserialize account");
    Type dataType = ((ParameterizedType) type).getActualTypeArguments()[0];
    int result = JsonUtils.optInt(json, "result", 0);
    String error = JsonUtils.optString(json, "error_msg", null);
    Object dataObject = null;
    // A String payload gets the raw JSON text of the whole response, result and error_msg
    // included.
    if (dataType == String.class) {
      dataObject = jsonElement.toString();
    } else {
      dataObject = jsonDeserializationContext.deserialize(jsonElement, dataType);
    }

    return new ResponseWrapper<>(dataObject, result, error);
  }
}
