/*
 * Base for strategies that compute a float scale from a ratio and source and destination
 * ChorusRoomVocalGain values.
 */
package app.layout3;

import androidx.compose.runtime.internal.StabilityInferred;

import yoda.open.ConstructorMarker;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class ScaleStrategy {
    public static final int STABILITY_VERSION = 0;

    public ScaleStrategy() {
    }

    /**
     * Marker-taking constructor that only delegates to the no-argument one.
     */
    public /* synthetic */ ScaleStrategy(ConstructorMarker marker) {
        this();
    }

    public abstract float computeScale(float ratio, @NotNull ChorusRoomVocalGain srcSize, @NotNull ChorusRoomVocalGain dstSize);
}
