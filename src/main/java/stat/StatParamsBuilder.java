package stat;

import com.google.gson.JsonObject;

/**
 * Builds the JSON text of a custom stat event's parameters (FrogStatis.reportLaunch).
 */
public class StatParamsBuilder {

    private final JsonObject params = new JsonObject();

    public static StatParamsBuilder create() {
        return new StatParamsBuilder();
    }

    public StatParamsBuilder putString(String key, String value) {
        params.addProperty(key, value);
        return this;
    }

    public StatParamsBuilder putInt(String key, int value) {
        params.addProperty(key, value);
        return this;
    }

    public String build() {
        return params.toString();
    }
}
