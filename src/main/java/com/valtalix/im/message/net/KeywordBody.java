/*
 * Builds JSON request bodies: keywordBody wraps one keyword into an object and createBody turns
 * any JSON string into a body tagged application/json.
 */
package com.valtalix.im.message.net;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class KeywordBody {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");

    public static RequestBody keywordBody(String keyword) {
        JSONObject object = new JSONObject();
        // "refund" gives {"keyword":"refund"}; a null keyword leaves the key out, giving {}.
        try {
            object.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return createBody(object.toString());
    }


    /**
     * The string is sent unchanged, with no check that it is valid JSON.
     */
    public static RequestBody createBody(String jsonData) {
        return RequestBody.create(JSON_MEDIA_TYPE, jsonData);
    }
}
