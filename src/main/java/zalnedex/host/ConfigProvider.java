/*
 * Supplies configuration both as a Gson JsonObject and as an org.json JSONObject.
 */
package zalnedex.host;

import org.json.JSONObject;

import com.google.gson.JsonObject;

public interface ConfigProvider {
    JsonObject getConfigInfo();

    JSONObject getJsonObject();
}
