/*
 * Declares a renderer contract over named effect values in 0..1, with checks on MVEntity, an
 * enabled flag and release, plus a factory that builds the implementation.
 */
package dallania;

import androidx.annotation.FloatRange;

import com.caltetix.android.sticker.model.MVEntity;

import org.jetbrains.annotations.NotNull;

public interface MvRenderer {

    void setEffectValue(@NotNull String key, @FloatRange(from = 0.0, to = 1.0) float value);

    boolean canApply(@NotNull MVEntity entity);

    boolean isRemovable(@NotNull MVEntity entity);

    boolean isEnabled();

    @FloatRange(from = 0.0, to = 1.0)
    float getEffectValue(@NotNull String key, @FloatRange(from = 0.0, to = 1.0) float defaultValue);

    @FloatRange(from = 0.0, to = 1.0)
    float getTargetValue(@NotNull String key, @FloatRange(from = 0.0, to = 1.0) float defaultValue);

    void updateValue(@NotNull String key, @FloatRange(from = 0.0, to = 1.0) float value);

    void release();

    @NotNull
    Factory FACTORY = Factory.INSTANCE;

    final class Factory {

        public static final Factory INSTANCE = new Factory();

        /**
         * Builds a new MvStickerConfigImpl on each call; FACTORY refers to this same singleton, so
         * either path gives the same result.
         */
        @NotNull
        public final MvRenderer create() {
            return new MvStickerConfigImpl();
        }
    }
}
