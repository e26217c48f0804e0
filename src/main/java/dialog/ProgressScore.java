/*
 * Gson model that pairs an optional percent with an optional score; either one may be null.
 */
package dialog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class ProgressScore {
    @SerializedName("percent")
    @Nullable
    public Integer percent;
    @SerializedName("score")
    @Nullable
    public Float score;

    public ProgressScore(@Nullable Integer num, @Nullable Float f) {
        this.percent = num;
        this.score = f;
    }

    @Nullable
    public final Integer getPercent() {
        return this.percent;
    }

    @Nullable
    public final Float getScore() {
        return this.score;
    }

    /**
     * Each set bit in i discards its argument: bit 1 nulls percent and bit 2 nulls score. Example:
     * (5, 1.5f, 2, null) gives percent 5 and score null, and the mask 3 used below nulls both.
     */
    public ProgressScore(Integer num, Float f, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? null : f);
    }

    public ProgressScore() {
        this(null, null, 3, null);
    }
}
