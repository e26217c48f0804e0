/*
 * Parses a push notification payload, given as a JSON string, into an action name and an extra
 * data string, and tells whether the action asks for a log upload.
 */
package com.kwai.chat.kwailink.data;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotifierData {

    public static final String ACTION_UPLOAD_LOG = "uploadlog";

    public String action;
    public String extraData;

    public PushNotifierData(String dataJsonString) {
        parseJSONString(dataJsonString);
    }

    public String getAction() {
        return action;
    }

    public String getExtraData() {
        return extraData;
    }

    public void parseJSONString(String jsonString) {
        if (PatchProxy.applyVoidOneRefs(jsonString, this, PushNotifierData.class, "1")) {
            return;
        }

        // Null or empty input, like malformed JSON below, leaves action and extraData null; a
        // valid object that lacks a key gives an empty string for that key.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        try {
            JSONObject dataJson = new JSONObject(jsonString);
            action = dataJson.optString("action", "");
            extraData = dataJson.optString("extraData", "");
        } catch (JSONException e) {
        }
    }

    public boolean isUploadLogAction() {
        Object result = PatchProxy.apply(null, this, PushNotifierData.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // The comparison ignores case, so "UploadLog" matches, and a null action returns false.
        return ACTION_UPLOAD_LOG.equalsIgnoreCase(action);
    }
}
