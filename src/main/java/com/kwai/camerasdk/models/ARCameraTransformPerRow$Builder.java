/*
 * Builds the one-field float message: readers ask the instance being built, and each writer calls
 * copyOnWrite, then the message's package-private mutator, and returns this so calls can be
 * chained.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class ARCameraTransformPerRow$Builder extends GeneratedMessageLite.Builder<ARCameraTransformPerRow, ARCameraTransformPerRow$Builder> implements ARCameraTransformPerRowOrBuilder {
    /**
     * Starts from the shared default; the first write copies it rather than changing it.
     */
    ARCameraTransformPerRow$Builder() {
        super(ARCameraTransformPerRow.DEFAULT_INSTANCE);
    }

    public List<Float> getColumnList() {
        // Wrapped so callers cannot change the list behind the builder's back.
        return Collections.unmodifiableList(((ARCameraTransformPerRow) this.instance).getColumnList());
    }

    public int getColumnCount() {
        return ((ARCameraTransformPerRow) this.instance).getColumnCount();
    }

    public float getColumn(int index) {
        return ((ARCameraTransformPerRow) this.instance).getColumn(index);
    }

    public ARCameraTransformPerRow$Builder setColumn(int index, float value) {
        // Gives the builder its own instance first, so a message already built, or the default, is
        // not changed by this write.
        copyOnWrite();
        ((ARCameraTransformPerRow) this.instance).setColumn(index, value);
        return this;
    }

    public ARCameraTransformPerRow$Builder addColumn(float value) {
        copyOnWrite();
        ((ARCameraTransformPerRow) this.instance).addColumn(value);
        return this;
    }

    public ARCameraTransformPerRow$Builder addAllColumn(Iterable<? extends Float> values) {
        copyOnWrite();
        ((ARCameraTransformPerRow) this.instance).addAllColumn(values);
        return this;
    }

    public ARCameraTransformPerRow$Builder clearColumn() {
        copyOnWrite();
        ((ARCameraTransformPerRow) this.instance).clearColumn();
        return this;
    }
}
