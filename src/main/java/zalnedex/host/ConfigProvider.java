package zalnedex.host;

import org.json.JSONObject;

import json.JsonObject;

/**
 * Exposes the same configuration both as a JsonObject and as an org.json JSONObject.
 */
public interface ConfigProvider {
    JsonObject getConfigInfo();

    JSONObject getJsonObject();
}
