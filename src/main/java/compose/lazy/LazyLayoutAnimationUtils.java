/*
 * Holds one shared empty animation array and a checked cast that turns any object into an
 * AudioHelper, or null when it is not one.
 */
package compose.lazy;

import com.kwai.kcmp.compose.foundation.lazy.layout.LazyLayoutItemAnimation;

import org.jetbrains.annotations.NotNull;

public final class LazyLayoutAnimationUtils {

    @NotNull
    public static final LazyLayoutItemAnimation[] EMPTY_ANIMATIONS = new LazyLayoutItemAnimation[0];

    public static final LazyLayoutItemAnimation[] getEmptyAnimations() {
        return EMPTY_ANIMATIONS;
    }

    /**
     * instanceof is false for null, so a null argument also yields null instead of throwing.
     */
    public static final AudioHelper castItemAnimation(Object value) {
        return value instanceof AudioHelper ? (AudioHelper) value : null;
    }

    public static final AudioHelper toItemAnimation(Object value) {
        return castItemAnimation(value);
    }
}
