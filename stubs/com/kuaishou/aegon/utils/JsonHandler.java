/*
 * Stand-in for the Aegon networking SDK's JSON helper (com.kuaishou.aegon.utils.JsonHandler): reads a
 * JSON array of strings.
 */
package com.kuaishou.aegon.utils;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonHandler {
    private JsonHandler() {
    }

    /** The strings of a JSON array such as ["a","b"]; null when the text is no such array. */
    public static String[] ParseJsonStringList(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            String[] result = new String[array.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = array.getString(i);
            }
            return result;
        } catch (JSONException e) {
            return null;
        }
    }
}
