/*
 * Gson model for a creator growth card. It holds level, current level, score and score difference
 * as boxed Integers, plus strings for colors, a tag, icons and a jump link. Every field is
 * nullable and has a final getter that returns it unchanged. There are no setters, so values
 * arrive through deserialization or direct writes to the public fields. Boxing keeps a missing
 * JSON key as null rather than 0, so callers can tell "absent" from zero.
 */
package com.zalmevik.feature.apis.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class CreatorGrowth extends BaseItem {

    @SerializedName(
            value = "name"
    )
    @Nullable
    public String name;

    /**
     * Like level, score and currentLevel, this can be null when the key is missing, so unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName(
            value = "diff"
    )
    @Nullable
    public Integer diff;

    @SerializedName(
            value = "level"
    )
    @Nullable
    public Integer level;

    @SerializedName(
            value = "score"
    )
    @Nullable
    public Integer score;

    @SerializedName(
            value = "scoreColor"
    )
    @Nullable
    public String scoreColor;

    @SerializedName(
            value = "tag"
    )
    @Nullable
    public String tag;

    @SerializedName(
            value = "tagColor"
    )
    @Nullable
    public String tagColor;

    @SerializedName(
            value = "tagBgColor"
    )
    @Nullable
    public String tagBgColor;

    @SerializedName(
            value = "diffScoreColor"
    )
    @Nullable
    public String diffScoreColor;

    /**
     * Parsed from its own key, separate from "level". Nothing in this class relates the two
     * values.
     */
    @SerializedName(
            value = "currentLevel"
    )
    @Nullable
    public Integer currentLevel;

    /**
     * The two card background colors are separate keys, and either may be null while the other is
     * set.
     */
    @SerializedName(
            value = "cardBgStartColor"
    )
    @Nullable
    public String cardBgStartColor;

    @SerializedName(
            value = "cardBgEndColor"
    )
    @Nullable
    public String cardBgEndColor;

    /**
     * Stored exactly as received; this class does not check the value's form.
     */
    @SerializedName(
            value = "jumpLink"
    )
    @Nullable
    public String jumpLink;

    @SerializedName(
            value = "icon"
    )
    @Nullable
    public String icon;

    @SerializedName(
            value = "levelColor"
    )
    @Nullable
    public String levelColor;

    @SerializedName(
            value = "taskScoreIcon"
    )
    @Nullable
    public String taskScoreIcon;

    /**
     * Getters apply no defaults, so a field the server omitted comes back as null.
     */
    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Integer getDiff() {
        return this.diff;
    }

    @Nullable
    public final Integer getLevel() {
        return this.level;
    }

    @Nullable
    public final Integer getScore() {
        return this.score;
    }

    @Nullable
    public final String getScoreColor() {
        return this.scoreColor;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    @Nullable
    public final String getTagColor() {
        return this.tagColor;
    }

    @Nullable
    public final String getTagBgColor() {
        return this.tagBgColor;
    }

    @Nullable
    public final String getDiffScoreColor() {
        return this.diffScoreColor;
    }

    @Nullable
    public final Integer getCurrentLevel() {
        return this.currentLevel;
    }

    @Nullable
    public final String getCardBgStartColor() {
        return this.cardBgStartColor;
    }

    @Nullable
    public final String getCardBgEndColor() {
        return this.cardBgEndColor;
    }

    @Nullable
    public final String getJumpLink() {
        return this.jumpLink;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getLevelColor() {
        return this.levelColor;
    }

    @Nullable
    public final String getTaskScoreIcon() {
        return this.taskScoreIcon;
    }
}
