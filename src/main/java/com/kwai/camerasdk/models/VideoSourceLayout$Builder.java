/*
 * Builds VideoSourceLayout messages by editing a wrapped instance in place. Getters read that
 * instance directly. Every mutator first calls copyOnWrite, then applies its change through the
 * message's package-level setters or, for the sub layout list, through its static bridges to the
 * private list methods, and returns the builder for chaining.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class VideoSourceLayout$Builder extends GeneratedMessageLite.Builder<VideoSourceLayout, VideoSourceLayout$Builder> implements VideoSourceLayoutOrBuilder {
   VideoSourceLayout$Builder() {
      super(VideoSourceLayout.DEFAULT_INSTANCE);
   }

   public int getDisplayLayoutOverrideValue() {
      return ((VideoSourceLayout)this.instance).getDisplayLayoutOverrideValue();
   }

   /**
    * Any int is kept, even one with no DisplayLayout constant; getDisplayLayoutOverride then
    * returns UNRECOGNIZED while the value getter returns the raw number.
    */
   public VideoSourceLayout$Builder setDisplayLayoutOverrideValue(int value) {
      // copyOnWrite must run before the write so a message already returned by build() is not
      // changed; each mutator below repeats this step.
      this.copyOnWrite();
      ((VideoSourceLayout)this.instance).setDisplayLayoutOverrideValue(value);
      return this;
   }

   public DisplayLayout getDisplayLayoutOverride() {
      return ((VideoSourceLayout)this.instance).getDisplayLayoutOverride();
   }

   /**
    * A null value throws NullPointerException inside the message.
    */
   public VideoSourceLayout$Builder setDisplayLayoutOverride(DisplayLayout value) {
      this.copyOnWrite();
      ((VideoSourceLayout)this.instance).setDisplayLayoutOverride(value);
      return this;
   }

   public VideoSourceLayout$Builder clearDisplayLayoutOverride() {
      this.copyOnWrite();
      ((VideoSourceLayout)this.instance).clearDisplayLayoutOverride();
      return this;
   }

   public float getWidth() {
      return ((VideoSourceLayout)this.instance).getWidth();
   }

   /**
    * Any float is stored as given; a zero width, including negative zero, is left out when the
    * message is written.
    */
   public VideoSourceLayout$Builder setWidth(float value) {
      this.copyOnWrite();
      ((VideoSourceLayout)this.instance).setWidth(value);
      return this;
   }

   public VideoSourceLayout$Builder clearWidth() {
      this.copyOnWrite();
      ((VideoSourceLayout)this.instance).clearWidth();
      return this;
   }

   public float getHeight() {
      return ((VideoSourceLayout)this.instance).getHeight();
   }

   public VideoSourceLayout$Builder setHeight(float value) {
      this.copyOnWrite();
      ((VideoSourceLayout)this.instance).setHeight(value);
      return this;
   }

   public VideoSourceLayout$Builder clearHeight() {
      this.copyOnWrite();
      ((VideoSourceLayout)this.instance).clearHeight();
      return this;
   }

   /**
    * Wraps the backing list read-only so it cannot be changed around copyOnWrite; clearSubLayouts
    * swaps the message's list, so a held view can go stale.
    */
   public List<VideoSourceSubLayout> getSubLayoutsList() {
      return Collections.unmodifiableList(((VideoSourceLayout)this.instance).getSubLayoutsList());
   }

   public int getSubLayoutsCount() {
      return ((VideoSourceLayout)this.instance).getSubLayoutsCount();
   }

   public VideoSourceSubLayout getSubLayouts(int index) {
      return ((VideoSourceLayout)this.instance).getSubLayouts(index);
   }

   /**
    * index must be below getSubLayoutsCount(); a null value throws NullPointerException.
    */
   public VideoSourceLayout$Builder setSubLayouts(int index, VideoSourceSubLayout value) {
      this.copyOnWrite();
      VideoSourceLayout.setSubLayoutsOn((VideoSourceLayout)this.instance, index, value);
      return this;
   }

   /**
    * build() runs now, so later edits to builderForValue do not reach the stored element.
    */
   public VideoSourceLayout$Builder setSubLayouts(int index, VideoSourceSubLayout$Builder builderForValue) {
      this.copyOnWrite();
      VideoSourceLayout.setSubLayoutsOn((VideoSourceLayout)this.instance, index, builderForValue);
      return this;
   }

   public VideoSourceLayout$Builder addSubLayouts(VideoSourceSubLayout value) {
      this.copyOnWrite();
      VideoSourceLayout.addSubLayoutsTo((VideoSourceLayout)this.instance, value);
      return this;
   }

   /**
    * With 2 elements, index 2 appends and index 3 throws IndexOutOfBoundsException.
    */
   public VideoSourceLayout$Builder addSubLayouts(int index, VideoSourceSubLayout value) {
      this.copyOnWrite();
      VideoSourceLayout.addSubLayoutsTo((VideoSourceLayout)this.instance, index, value);
      return this;
   }

   public VideoSourceLayout$Builder addSubLayouts(VideoSourceSubLayout$Builder builderForValue) {
      this.copyOnWrite();
      VideoSourceLayout.addSubLayoutsTo((VideoSourceLayout)this.instance, builderForValue);
      return this;
   }

   public VideoSourceLayout$Builder addSubLayouts(int index, VideoSourceSubLayout$Builder builderForValue) {
      this.copyOnWrite();
      VideoSourceLayout.addSubLayoutsTo((VideoSourceLayout)this.instance, index, builderForValue);
      return this;
   }

   public VideoSourceLayout$Builder addAllSubLayouts(Iterable<? extends VideoSourceSubLayout> values) {
      this.copyOnWrite();
      ((VideoSourceLayout)this.instance).addAllSubLayouts(values);
      return this;
   }

   /**
    * Swaps in the empty list rather than removing each element.
    */
   public VideoSourceLayout$Builder clearSubLayouts() {
      this.copyOnWrite();
      ((VideoSourceLayout)this.instance).clearSubLayouts();
      return this;
   }

   /**
    * Later elements shift down; with 3 elements, removing index 0 moves the old index 1 to 0.
    */
   public VideoSourceLayout$Builder removeSubLayouts(int index) {
      this.copyOnWrite();
      ((VideoSourceLayout)this.instance).removeSubLayouts(index);
      return this;
   }
}
