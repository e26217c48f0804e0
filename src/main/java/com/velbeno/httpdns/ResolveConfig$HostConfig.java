/*
 * Names a group of hosts. Gson maps the JSON keys "name" and "hosts" onto the two fields, and
 * ResolveConfig builds its default groups with the package-private constructor.
 */
package com.velbeno.httpdns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResolveConfig$HostConfig implements Serializable {
    @SerializedName("name")
    public String mName;
    @SerializedName("hosts")
    public List<String> mHosts;
    private static final long serialVersionUID = 7057239600245174458L;

    /**
     * The public no-argument constructor lets Gson create instances from JSON.
     */
    public ResolveConfig$HostConfig() {
    }

    ResolveConfig$HostConfig(String name, List<String> hosts) {
        this.mName = name;
        this.mHosts = hosts;
    }

    @Override
    public String toString() {
        return "HostConfig{mName='" + this.mName + '\'' + ", mHosts=" + this.mHosts + '}';
    }
}
