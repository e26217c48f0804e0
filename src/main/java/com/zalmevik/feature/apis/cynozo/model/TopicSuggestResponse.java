/*
 * Holds one page of topic suggestions: the topic list, a boxed type code and the cursor for the
 * next page. It also holds an isLoadMore flag that is read and written through isLoadMore() and
 * setLoadMore.
 */
package com.zalmevik.feature.apis.cynozo.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TopicSuggestResponse extends BaseItem {
    @SerializedName("nextCursor")
    @Nullable
    public String nextCursor;
    /**
     * This is a boxed Integer, so a response without topicType leaves it null rather than 0, and
     * it must be null-checked before unboxing.
     */
    @SerializedName("topicType")
    @Nullable
    public Integer topicType;
    @SerializedName("topics")
    @Nullable
    public List<Topic> topics;
    /**
     * The field has no SerializedName and is not transient, so Gson fills it from a key named
     * isLoadMore if one appears. Otherwise it stays false until setLoadMore is called.
     */
    public boolean isLoadMore;
    @Nullable
    public final String getNextCursor() {
        return this.nextCursor;
    }

    @Nullable
    public final Integer getTopicType() {
        return this.topicType;
    }

    /**
     * There is no setter for topics, and the result is null when the payload lacks the topics key.
     */
    @Nullable
    public final List<Topic> getTopics() {
        return this.topics;
    }

    public final void setNextCursor(@Nullable String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public final void setTopicType(@Nullable Integer topicType) {
        this.topicType = topicType;
    }

    public final void setLoadMore(boolean isLoadMore) {
        this.isLoadMore  = isLoadMore;
    }

    public final boolean isLoadMore() {
        return isLoadMore;
    }
}
