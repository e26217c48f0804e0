/*
 * Defines the red-spot kinds, each backed by an int code that valueOf(int) maps back to its
 * constant.
 */
package com.caltetix.android.sticker.db.entity;

import androidx.annotation.Nullable;

/**
 * 1.贴纸
 */
public enum RedSpotType implements ValueProvider {
    STICKER(1),
    ;

    public int value;

    RedSpotType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Overloads the enum's built-in valueOf(String) by code and scans values() in order:
     * valueOf(1) gives STICKER, while any unmatched code such as 2 gives null.
     */
    @Nullable
    public static RedSpotType valueOf(int requestValue) {
        RedSpotType[] sortTypes = values();
        for (RedSpotType courseSortType : sortTypes) {
            if (requestValue == courseSortType.value) {
                return courseSortType;
            }
        }
        return null;
    }

}
