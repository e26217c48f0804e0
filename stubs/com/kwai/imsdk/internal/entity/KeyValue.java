package com.kwai.imsdk.internal.entity;

/**
 * Stand-in for the IM SDK's key-value row (part of the in-process IM SDK stand-in): a string value
 * under a key, in a numbered group (1 preferences, 2002 seq bookmarks, 2003 uploaded resources,
 * 3003 unsent read acks, 3007 message versions, as the SDK's files use them).
 */
public class KeyValue {

    private final String mKey;
    private final String mValue;
    private final int mType;

    public KeyValue(String key, String value, int type) {
        mKey = key;
        mValue = value;
        mType = type;
    }

    public String getKey() {
        return mKey;
    }

    public int getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }
}
