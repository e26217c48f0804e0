/*
 * Gson model of a resource manifest; path has no SerializedName, so it binds to the JSON key
 * "path".
 */
package app.resource2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceConfig {
    @SerializedName("version")
    public String version;
    @SerializedName("resource")
    public List<ResourceItem> resources;

    /**
     * Stays true when isUseCache is absent, since Gson runs the implicit no-arg constructor.
     */
    @SerializedName("isUseCache")
    public boolean useCache = true;

    public String path;
}
