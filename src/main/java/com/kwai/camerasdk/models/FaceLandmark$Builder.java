/*
 * Builds FaceLandmark messages by holding a working FaceLandmark in instance and passing each
 * setter, adder and clearer on to that message's package-private mutators. Every mutator calls
 * copyOnWrite first, so neither a message already returned by build() nor the shared default
 * changes after later edits. Getters read instance directly, and every mutator returns this for
 * chaining.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final  class FaceLandmark$Builder extends
      GeneratedMessageLite.Builder<FaceLandmark, FaceLandmark$Builder> implements
      FaceLandmarkOrBuilder {
    FaceLandmark$Builder() {
      // The first mutation copies this default, so the shared empty instance itself stays empty.
      super(FaceLandmark.DEFAULT_INSTANCE);
    }


    public List<Point> getPointsList() {
      // The read-only wrapper forces changes through the methods below, where copyOnWrite runs
      // first.
      return Collections.unmodifiableList(
          instance.getPointsList());
    }
    public int getPointsCount() {
      return instance.getPointsCount();
    }
    public Point getPoints(int index) {
      return instance.getPoints(index);
    }
    public FaceLandmark$Builder setPoints(
        int index, Point value) {
      // copyOnWrite must run before the write, or the edit would reach a message handed out by an
      // earlier build().
      copyOnWrite();
      instance.setPoints(index, value);
      return this;
    }
    public FaceLandmark$Builder setPoints(
        int index, Point$Builder builderForValue) {
      copyOnWrite();
      // The point is built here, so later changes to builderForValue do not alter the stored
      // point.
      instance.setPoints(index, builderForValue);
      return this;
    }
    public FaceLandmark$Builder addPoints(Point value) {
      copyOnWrite();
      instance.addPoints(value);
      return this;
    }
    public FaceLandmark$Builder addPoints(
        int index, Point value) {
      copyOnWrite();
      // index may range from 0 to the count; for example, index 3 on three points appends.
      instance.addPoints(index, value);
      return this;
    }
    public FaceLandmark$Builder addPoints(
        Point$Builder builderForValue) {
      copyOnWrite();
      instance.addPoints(builderForValue);
      return this;
    }
    public FaceLandmark$Builder addPoints(
        int index, Point$Builder builderForValue) {
      copyOnWrite();
      instance.addPoints(index, builderForValue);
      return this;
    }
    public FaceLandmark$Builder addAllPoints(
        Iterable<? extends Point> values) {
      copyOnWrite();
      instance.addAllPoints(values);
      return this;
    }
    public FaceLandmark$Builder clearPoints() {
      copyOnWrite();
      // The empty list is swapped in rather than emptied in place.
      instance.clearPoints();
      return this;
    }
    public FaceLandmark$Builder removePoints(int index) {
      copyOnWrite();
      // Later points shift down: removing index 1 of three moves the old third point to index 1.
      instance.removePoints(index);
      return this;
    }

    /**
     * <code>bytes pointBytes = 2;</code>
     * @return The pointBytes.
     */
    public ByteString getPointBytes() {
      return instance.getPointBytes();
    }
    /**
     * <code>bytes pointBytes = 2;</code>
     * @param value The pointBytes to set.
     * @return This builder for chaining.
     */
    public FaceLandmark$Builder setPointBytes(ByteString value) {
      copyOnWrite();
      // A null value throws NullPointerException after the copy has been made.
      instance.setPointBytes(value);
      return this;
    }
    /**
     * <code>bytes pointBytes = 2;</code>
     * @return This builder for chaining.
     */
    public FaceLandmark$Builder clearPointBytes() {
      copyOnWrite();
      // This resets to EMPTY, which writeTo skips, so the output matches a field that was never
      // set.
      instance.clearPointBytes();
      return this;
    }

    /**
     * <code>bytes flippedPointBytes = 3;</code>
     * @return The flippedPointBytes.
     */
    public ByteString getFlippedPointBytes() {
      return instance.getFlippedPointBytes();
    }
    /**
     * <code>bytes flippedPointBytes = 3;</code>
     * @param value The flippedPointBytes to set.
     * @return This builder for chaining.
     */
    public FaceLandmark$Builder setFlippedPointBytes(ByteString value) {
      copyOnWrite();
      instance.setFlippedPointBytes(value);
      return this;
    }
    /**
     * <code>bytes flippedPointBytes = 3;</code>
     * @return This builder for chaining.
     */
    public FaceLandmark$Builder clearFlippedPointBytes() {
      copyOnWrite();
      // This resets to EMPTY like clearPointBytes, so field 3 is then left out of the output.
      instance.clearFlippedPointBytes();
      return this;
    }
  }
