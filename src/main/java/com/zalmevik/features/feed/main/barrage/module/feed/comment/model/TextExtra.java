/*
 * Describes a span of text by start index and length, tied to a long user id.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TextExtra implements Serializable{
    public int length;
    /**
     * Starts at -1, so an entry whose start was never set or read from JSON can be told apart from
     * one starting at index 0.
     */
    public int start = -1;
    /**
     * Read from either userId or user_id in JSON, and written back out as userId.
     */
    @SerializedName(alternate = {"user_id"}, value = "userId")
    public long user_id;

    public TextExtra() {
    }

    public final int getLength() {
        return this.length;
    }

    public final int getStart() {
        return this.start;
    }

    public final long getUser_id() {
        return this.user_id;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    public final void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
