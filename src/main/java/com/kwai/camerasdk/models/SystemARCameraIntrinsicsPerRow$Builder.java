/*
 * Builds a SystemARCameraIntrinsicsPerRow by keeping a working message in the builder's instance
 * and forwarding every read and write to it. Each mutator calls copyOnWrite first, so edits land
 * on a private copy rather than the shared default or a message already built. Each mutator then
 * returns the builder so calls can chain.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class SystemARCameraIntrinsicsPerRow$Builder extends GeneratedMessageLite.Builder<SystemARCameraIntrinsicsPerRow, SystemARCameraIntrinsicsPerRow$Builder> implements SystemARCameraIntrinsicsPerRowOrBuilder {
    SystemARCameraIntrinsicsPerRow$Builder() {
        // Starts from the shared empty default. The first mutator's copyOnWrite swaps in a copy
        // before anything changes.
        super(SystemARCameraIntrinsicsPerRow.DEFAULT_INSTANCE);
    }

    @Override // com.kwai.camerasdk.models.SystemARCameraIntrinsicsPerRowOrBuilder
    public List<Float> getColumnList() {
        // The message hands back its live list, so this wrapper stops callers from editing it
        // without copyOnWrite.
        return Collections.unmodifiableList(((SystemARCameraIntrinsicsPerRow) this.instance).getColumnList());
    }

    @Override // com.kwai.camerasdk.models.SystemARCameraIntrinsicsPerRowOrBuilder
    public int getColumnCount() {
        return ((SystemARCameraIntrinsicsPerRow) this.instance).getColumnCount();
    }

    @Override // com.kwai.camerasdk.models.SystemARCameraIntrinsicsPerRowOrBuilder
    public float getColumn(int i) {
        // The index must lie in 0 to getColumnCount()-1; the list rejects any other index.
        return ((SystemARCameraIntrinsicsPerRow) this.instance).getColumn(i);
    }

    public SystemARCameraIntrinsicsPerRow$Builder setColumn(int i, float f) {
        // Replaces an existing entry only and never grows the list; use addColumn to append.
        copyOnWrite();
        ((SystemARCameraIntrinsicsPerRow) this.instance).setColumn(i, f);
        return this;
    }

    public SystemARCameraIntrinsicsPerRow$Builder addColumn(float f) {
        copyOnWrite();
        ((SystemARCameraIntrinsicsPerRow) this.instance).addColumn(f);
        return this;
    }

    public SystemARCameraIntrinsicsPerRow$Builder addAllColumn(Iterable<? extends Float> iterable) {
        copyOnWrite();
        ((SystemARCameraIntrinsicsPerRow) this.instance).addAllColumn(iterable);
        return this;
    }

    public SystemARCameraIntrinsicsPerRow$Builder clearColumn() {
        // The message swaps in a fresh empty list rather than clearing the old one.
        copyOnWrite();
        ((SystemARCameraIntrinsicsPerRow) this.instance).clearColumn();
        return this;
    }
}
