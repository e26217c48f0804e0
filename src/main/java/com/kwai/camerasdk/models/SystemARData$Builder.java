/*
 * Builds SystemARData messages through a fluent API. Every setter, adder, remover, merge and clear
 * method first calls copyOnWrite and then hands the work to the package-private mutator of the
 * same name on the wrapped instance, returning this so calls can be chained. Readers go straight
 * to the current instance and do not copy. Calling copyOnWrite first is what keeps an edit made
 * after build from changing a message that build has already returned.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class SystemARData$Builder extends GeneratedMessageLite.Builder<SystemARData, SystemARData$Builder> implements SystemARDataOrBuilder {
    /**
     * Package-private, so callers get a builder through SystemARData.newBuilder or toBuilder
     * rather than constructing one directly.
     */
    SystemARData$Builder() {
        super(SystemARData.DEFAULT_INSTANCE);
    }

    /**
     * The list is wrapped read-only, so rows can only change through the methods below, which copy
     * the instance before editing.
     */
    public List<ARCameraTransformPerRow> getArCameraTransformRowList() {
        return Collections.unmodifiableList(((SystemARData) this.instance).getArCameraTransformRowList());
    }

    public int getArCameraTransformRowCount() {
        return ((SystemARData) this.instance).getArCameraTransformRowCount();
    }

    /**
     * An index outside 0 to count minus 1 throws the list's IndexOutOfBoundsException.
     */
    public ARCameraTransformPerRow getArCameraTransformRow(int index) {
        return ((SystemARData) this.instance).getArCameraTransformRow(index);
    }

    /**
     * A null value makes SystemARData throw NullPointerException before the list changes, though
     * copyOnWrite has already run. The index must name an existing row.
     */
    public SystemARData$Builder setArCameraTransformRow(int index, ARCameraTransformPerRow value) {
        copyOnWrite();
        ((SystemARData) this.instance).setArCameraTransformRow(index, value);
        return this;
    }

    /**
     * The sub-builder is built during this call, so edits made to it afterwards do not reach the
     * stored row.
     */
    public SystemARData$Builder setArCameraTransformRow(int index, ARCameraTransformPerRow$Builder builderForValue) {
        copyOnWrite();
        ((SystemARData) this.instance).setArCameraTransformRow(index, builderForValue);
        return this;
    }

    public SystemARData$Builder addArCameraTransformRow(ARCameraTransformPerRow value) {
        copyOnWrite();
        ((SystemARData) this.instance).addArCameraTransformRow(value);
        return this;
    }

    /**
     * The index may equal the current count, which appends. For example, with 2 rows, index 2 adds
     * a third row and index 3 throws.
     */
    public SystemARData$Builder addArCameraTransformRow(int index, ARCameraTransformPerRow value) {
        copyOnWrite();
        ((SystemARData) this.instance).addArCameraTransformRow(index, value);
        return this;
    }

    public SystemARData$Builder addArCameraTransformRow(ARCameraTransformPerRow$Builder builderForValue) {
        copyOnWrite();
        ((SystemARData) this.instance).addArCameraTransformRow(builderForValue);
        return this;
    }

    public SystemARData$Builder addArCameraTransformRow(int index, ARCameraTransformPerRow$Builder builderForValue) {
        copyOnWrite();
        ((SystemARData) this.instance).addArCameraTransformRow(index, builderForValue);
        return this;
    }

    /**
     * Existing rows stay ahead of the new ones in iteration order. For example, 2 rows plus an
     * iterable of 3 gives a count of 5.
     */
    public SystemARData$Builder addAllArCameraTransformRow(Iterable<? extends ARCameraTransformPerRow> values) {
        copyOnWrite();
        ((SystemARData) this.instance).addAllArCameraTransformRow(values);
        return this;
    }

    /**
     * Afterwards the count is 0 and writeTo emits no field-10 entries.
     */
    public SystemARData$Builder clearArCameraTransformRow() {
        copyOnWrite();
        ((SystemARData) this.instance).clearArCameraTransformRow();
        return this;
    }

    /**
     * Later rows shift down by one. For example, removing index 0 of three rows moves the old rows
     * 1 and 2 to positions 0 and 1.
     */
    public SystemARData$Builder removeArCameraTransformRow(int index) {
        copyOnWrite();
        ((SystemARData) this.instance).removeArCameraTransformRow(index);
        return this;
    }

    public boolean hasSystemArAnchor() {
        return ((SystemARData) this.instance).hasSystemArAnchor();
    }

    public SystemARAnchor getSystemArAnchor() {
        return ((SystemARData) this.instance).getSystemArAnchor();
    }

    public SystemARData$Builder setSystemArAnchor(SystemARAnchor value) {
        copyOnWrite();
        ((SystemARData) this.instance).setSystemArAnchor(value);
        return this;
    }

    public SystemARData$Builder setSystemArAnchor(SystemARAnchor$Builder builderForValue) {
        copyOnWrite();
        ((SystemARData) this.instance).setSystemArAnchor(builderForValue);
        return this;
    }

    /**
     * If no anchor is set, or the current one is the default anchor, the argument is stored as it
     * is. Otherwise, fields set in the argument overwrite the current anchor's fields, and the
     * rest are kept.
     */
    public SystemARData$Builder mergeSystemArAnchor(SystemARAnchor value) {
        copyOnWrite();
        ((SystemARData) this.instance).mergeSystemArAnchor(value);
        return this;
    }

    /**
     * Afterwards hasSystemArAnchor returns false, getSystemArAnchor returns the default anchor,
     * and field 11 is left out of the serialized bytes.
     */
    public SystemARData$Builder clearSystemArAnchor() {
        copyOnWrite();
        ((SystemARData) this.instance).clearSystemArAnchor();
        return this;
    }

    public List<SystemARCameraIntrinsicsPerRow> getSystemArCameraIntrinsicsRowList() {
        return Collections.unmodifiableList(((SystemARData) this.instance).getSystemArCameraIntrinsicsRowList());
    }

    public int getSystemArCameraIntrinsicsRowCount() {
        return ((SystemARData) this.instance).getSystemArCameraIntrinsicsRowCount();
    }

    public SystemARCameraIntrinsicsPerRow getSystemArCameraIntrinsicsRow(int index) {
        return ((SystemARData) this.instance).getSystemArCameraIntrinsicsRow(index);
    }

    public SystemARData$Builder setSystemArCameraIntrinsicsRow(int index, SystemARCameraIntrinsicsPerRow value) {
        copyOnWrite();
        ((SystemARData) this.instance).setSystemArCameraIntrinsicsRow(index, value);
        return this;
    }

    public SystemARData$Builder setSystemArCameraIntrinsicsRow(int index, SystemARCameraIntrinsicsPerRow$Builder builderForValue) {
        copyOnWrite();
        ((SystemARData) this.instance).setSystemArCameraIntrinsicsRow(index, builderForValue);
        return this;
    }

    public SystemARData$Builder addSystemArCameraIntrinsicsRow(SystemARCameraIntrinsicsPerRow value) {
        copyOnWrite();
        ((SystemARData) this.instance).addSystemArCameraIntrinsicsRow(value);
        return this;
    }

    public SystemARData$Builder addSystemArCameraIntrinsicsRow(int index, SystemARCameraIntrinsicsPerRow value) {
        copyOnWrite();
        ((SystemARData) this.instance).addSystemArCameraIntrinsicsRow(index, value);
        return this;
    }

    public SystemARData$Builder addSystemArCameraIntrinsicsRow(SystemARCameraIntrinsicsPerRow$Builder builderForValue) {
        copyOnWrite();
        ((SystemARData) this.instance).addSystemArCameraIntrinsicsRow(builderForValue);
        return this;
    }

    public SystemARData$Builder addSystemArCameraIntrinsicsRow(int index, SystemARCameraIntrinsicsPerRow$Builder builderForValue) {
        copyOnWrite();
        ((SystemARData) this.instance).addSystemArCameraIntrinsicsRow(index, builderForValue);
        return this;
    }

    public SystemARData$Builder addAllSystemArCameraIntrinsicsRow(Iterable<? extends SystemARCameraIntrinsicsPerRow> values) {
        copyOnWrite();
        ((SystemARData) this.instance).addAllSystemArCameraIntrinsicsRow(values);
        return this;
    }

    public SystemARData$Builder clearSystemArCameraIntrinsicsRow() {
        copyOnWrite();
        ((SystemARData) this.instance).clearSystemArCameraIntrinsicsRow();
        return this;
    }

    public SystemARData$Builder removeSystemArCameraIntrinsicsRow(int index) {
        copyOnWrite();
        ((SystemARData) this.instance).removeSystemArCameraIntrinsicsRow(index);
        return this;
    }

    /**
     * Returns the stored number even when ARFrameType has no constant for it; getArFrameType
     * reports such a number as UNRECOGNIZED.
     */
    public int getArFrameTypeValue() {
        return ((SystemARData) this.instance).getArFrameTypeValue();
    }

    /**
     * No range check is made, so a number read from newer data can be carried through unchanged.
     */
    public SystemARData$Builder setArFrameTypeValue(int value) {
        copyOnWrite();
        ((SystemARData) this.instance).setArFrameTypeValue(value);
        return this;
    }

    public ARFrameType getArFrameType() {
        return ((SystemARData) this.instance).getArFrameType();
    }

    /**
     * A null value throws NullPointerException; otherwise the constant's getNumber result is
     * stored.
     */
    public SystemARData$Builder setArFrameType(ARFrameType value) {
        copyOnWrite();
        ((SystemARData) this.instance).setArFrameType(value);
        return this;
    }

    /**
     * Resets the stored number to 0.
     */
    public SystemARData$Builder clearArFrameType() {
        copyOnWrite();
        ((SystemARData) this.instance).clearArFrameType();
        return this;
    }

    public boolean getArTrackingState() {
        return ((SystemARData) this.instance).getArTrackingState();
    }

    /**
     * Only true reaches the wire, so after serializing and parsing, a false value and a cleared
     * one cannot be told apart.
     */
    public SystemARData$Builder setArTrackingState(boolean value) {
        copyOnWrite();
        ((SystemARData) this.instance).setArTrackingState(value);
        return this;
    }

    public SystemARData$Builder clearArTrackingState() {
        copyOnWrite();
        ((SystemARData) this.instance).clearArTrackingState();
        return this;
    }
}
