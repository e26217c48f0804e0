/*
 * Gson-mapped holder for two string lists, read from the JSON keys "whitelist" and "blackList",
 * and Serializable.
 */
package com.zalmevik.framework.common.tools.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImvOTGConfig implements Serializable {

    @SerializedName("whitelist")
    public List<String> whitelist;

    @SerializedName("blackList")
    public List<String> blackList;

}
