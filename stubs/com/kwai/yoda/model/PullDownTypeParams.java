/*
 * Stand-in for the maker's hybrid web container's pull-down parameters (not in src/main/java,
 * served by no registry): behaviour ("enable" turns pull-to-refresh on) and trigger threshold in dp.
 */
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PullDownTypeParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("behavior")
    public String mBehavior;
    @SerializedName("threshold")
    public int mThreshold;
}
