/*
 * Stand-in for the Westeros effect SDK's point message (com.kwai.video.westeros.models.FMPoint), which no registry
 * serves: a value with the two coordinates that the liquify parameters read; equal when both coordinates are.
 */
package com.kwai.video.westeros.models;

public final class FMPoint {
    public float x;
    public float y;

    @Override
    public boolean equals(Object o) {
        return o instanceof FMPoint && Float.compare(x, ((FMPoint) o).x) == 0 && Float.compare(y, ((FMPoint) o).y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(x) + Float.hashCode(y);
    }
}
