package com.kwai.imsdk.internal.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the IM SDK's conversation address (part of the in-process IM SDK stand-in): the
 * sub-business, target id and target type; it can be rebuilt from the JSON that the key-value store
 * keeps for it.
 */
public class TargetInfo {

    private static final Gson GSON = new Gson();

    @SerializedName("subBiz")
    private String mSubBiz;
    @SerializedName("target")
    private String mTarget;
    @SerializedName("targetType")
    private int mTargetType;

    public TargetInfo(String subBiz, String target, int targetType) {
        mSubBiz = subBiz;
        mTarget = target;
        mTargetType = targetType;
    }

    /** Reads the JSON form; fields the JSON lacks stay empty. */
    public TargetInfo(String json) {
        TargetInfo parsed = GSON.fromJson(json, TargetInfo.class);
        if (parsed != null) {
            mSubBiz = parsed.mSubBiz;
            mTarget = parsed.mTarget;
            mTargetType = parsed.mTargetType;
        }
    }

    public String getSubBiz() {
        return mSubBiz;
    }

    public String getTarget() {
        return mTarget;
    }

    public int getTargetType() {
        return mTargetType;
    }
}
