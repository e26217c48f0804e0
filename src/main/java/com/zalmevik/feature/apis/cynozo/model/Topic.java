/*
 * Describes one topic as four nullable strings read from JSON keys of the same names. The strings
 * can be read through getters but have no setters. The class also keeps four int constants valued
 * 0 to 3.
 */
package com.zalmevik.feature.apis.cynozo.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Topic extends BaseItem {
    /**
     * Each SerializedName repeats its field's name, so renaming the Java field leaves the JSON key
     * unchanged.
     */
    @SerializedName("topic")
    @Nullable
    public String topic;
    @SerializedName("topicDesc")
    @Nullable
    public String topicDesc;
    @SerializedName("topicIcon")
    @Nullable
    public String topicIcon;
    @SerializedName("topicId")
    @Nullable
    public String topicId;

    @NotNull
    public static final TopicCompanion Companion = new TopicCompanion();

    @Nullable
    public final String getTopic() {
        return this.topic;
    }

    @Nullable
    public final String getTopicDesc() {
        return this.topicDesc;
    }

    @Nullable
    public final String getTopicIcon() {
        return this.topicIcon;
    }

    @Nullable
    public final String getTopicId() {
        return this.topicId;
    }

    public static final class TopicCompanion {
        public TopicCompanion() {
        }

    }

    /**
     * These are four consecutive distinct ints, 0 to 3, so a further state needs a fresh value.
     */
    public static final int INITIAL = 0;
    public static final int PLAYGROUND = 1;
    public static final int PART_INPUT = 2;
    public static final int COMMAND = 3;

}
