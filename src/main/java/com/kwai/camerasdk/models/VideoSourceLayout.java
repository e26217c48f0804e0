package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Message with a display layout override, a width, a height and a repeated list of sub layouts.
 * Fields 1 to 4 match the *_FIELD_NUMBER constants, which must match the tags in writeTo and
 * MERGE_FROM_STREAM.
 */
public final class VideoSourceLayout extends GeneratedMessageLite<VideoSourceLayout, VideoSourceLayout$Builder> implements VideoSourceLayoutOrBuilder {
   public static final int DISPLAY_LAYOUT_OVERRIDE_FIELD_NUMBER = 1;
   public static final int WIDTH_FIELD_NUMBER = 2;
   public static final int HEIGHT_FIELD_NUMBER = 3;
   public static final int SUB_LAYOUTS_FIELD_NUMBER = 4;
   static final VideoSourceLayout DEFAULT_INSTANCE = new VideoSourceLayout();
   private static volatile Parser<VideoSourceLayout> PARSER;
   private int memoizedSerializedSize = -1;
   private int bitField0_;
   private int displayLayoutOverride_;
   private float width_;
   private float height_;
   private Internal.ProtobufList<VideoSourceSubLayout> subLayouts_;

   private VideoSourceLayout() {
      // Starts from the shared empty list. Every mutator goes through ensureSubLayoutsIsMutable
      // before writing, so the shared list is never written to.
      this.subLayouts_ = emptyProtobufList();
   }

   // Package-level bridges so the builder can reach the private list mutators.
   static void setSubLayoutsOn(VideoSourceLayout layout, int index, VideoSourceSubLayout value) {
      layout.setSubLayouts(index, value);
   }

   static void setSubLayoutsOn(VideoSourceLayout layout, int index, VideoSourceSubLayout$Builder builderForValue) {
      layout.setSubLayouts(index, builderForValue);
   }

   static void addSubLayoutsTo(VideoSourceLayout layout, VideoSourceSubLayout value) {
      layout.addSubLayouts(value);
   }

   static void addSubLayoutsTo(VideoSourceLayout layout, int index, VideoSourceSubLayout value) {
      layout.addSubLayouts(index, value);
   }

   static void addSubLayoutsTo(VideoSourceLayout layout, VideoSourceSubLayout$Builder builderForValue) {
      layout.addSubLayouts(builderForValue);
   }

   static void addSubLayoutsTo(VideoSourceLayout layout, int index, VideoSourceSubLayout$Builder builderForValue) {
      layout.addSubLayouts(index, builderForValue);
   }

   public int getDisplayLayoutOverrideValue() {
      return this.displayLayoutOverride_;
   }

   public DisplayLayout getDisplayLayoutOverride() {
      DisplayLayout layout = DisplayLayout.forNumber(this.displayLayoutOverride_);
      // A stored number with no DisplayLayout constant reads as UNRECOGNIZED. The raw int stays in
      // the field and is still written out by writeTo.
      return layout == null ? DisplayLayout.UNRECOGNIZED : layout;
   }

   final void setDisplayLayoutOverrideValue(int value) {
      // Any int is accepted, including numbers with no enum constant.
      this.displayLayoutOverride_ = value;
   }

   final void setDisplayLayoutOverride(DisplayLayout value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.displayLayoutOverride_ = value.getNumber();
      }
   }

   final void clearDisplayLayoutOverride() {
      this.displayLayoutOverride_ = 0;
   }

   public float getWidth() {
      return this.width_;
   }

   final void setWidth(float value) {
      // Any float is stored as given, including NaN and negatives.
      this.width_ = value;
   }

   final void clearWidth() {
      this.width_ = 0.0F;
   }

   public float getHeight() {
      return this.height_;
   }

   final void setHeight(float value) {
      this.height_ = value;
   }

   final void clearHeight() {
      this.height_ = 0.0F;
   }

   public List<VideoSourceSubLayout> getSubLayoutsList() {
      // Returns the backing list itself, not a copy.
      return this.subLayouts_;
   }

   public List<? extends VideoSourceSubLayoutOrBuilder> getSubLayoutsOrBuilderList() {
      return this.subLayouts_;
   }

   public int getSubLayoutsCount() {
      return this.subLayouts_.size();
   }

   public VideoSourceSubLayout getSubLayouts(int index) {
      return (VideoSourceSubLayout)this.subLayouts_.get(index);
   }

   public VideoSourceSubLayoutOrBuilder getSubLayoutsOrBuilder(int index) {
      return (VideoSourceSubLayoutOrBuilder)this.subLayouts_.get(index);
   }

   private void ensureSubLayoutsIsMutable() {
      // Replaces the list with a mutable copy unless a() reports true. Every write below depends
      // on this running first.
      if(!this.subLayouts_.isModifiable()) {
         this.subLayouts_ = GeneratedMessageLite.mutableCopy(this.subLayouts_);
      }

   }

   private void setSubLayouts(int index, VideoSourceSubLayout value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.ensureSubLayoutsIsMutable();
         this.subLayouts_.set(index, value);
      }
   }

   private void setSubLayouts(int index, VideoSourceSubLayout$Builder builderForValue) {
      // A null builderForValue fails with a NullPointerException at build(), so it matches the
      // explicit null check on the value overloads.
      this.ensureSubLayoutsIsMutable();
      this.subLayouts_.set(index, builderForValue.build());
   }

   private void addSubLayouts(VideoSourceSubLayout value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.ensureSubLayoutsIsMutable();
         this.subLayouts_.add(value);
      }
   }

   private void addSubLayouts(int index, VideoSourceSubLayout value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.ensureSubLayoutsIsMutable();
         this.subLayouts_.add(index, value);
      }
   }

   private void addSubLayouts(VideoSourceSubLayout$Builder builderForValue) {
      this.ensureSubLayoutsIsMutable();
      this.subLayouts_.add(builderForValue.build());
   }

   private void addSubLayouts(int index, VideoSourceSubLayout$Builder builderForValue) {
      this.ensureSubLayoutsIsMutable();
      this.subLayouts_.add(index, builderForValue.build());
   }

   final void addAllSubLayouts(Iterable<? extends VideoSourceSubLayout> values) {
      this.ensureSubLayoutsIsMutable();
      AbstractMessageLite.addAll(values, this.subLayouts_);
   }

   final void clearSubLayouts() {
      // Drops the reference instead of clearing in place, so no copy is needed first.
      this.subLayouts_ = emptyProtobufList();
   }

   final void removeSubLayouts(int index) {
      // An out-of-range index fails as List.remove does.
      this.ensureSubLayoutsIsMutable();
      this.subLayouts_.remove(index);
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Fields equal to their default are not written. Because -0.0F == 0.0F in Java, a negative
      // zero width or height is skipped, while NaN is written.
      if(this.displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber()) {
         output.writeEnum(1, this.displayLayoutOverride_);
      }

      if(this.width_ != 0.0F) {
         output.writeFloat(2, this.width_);
      }

      if(this.height_ != 0.0F) {
         output.writeFloat(3, this.height_);
      }

      // Each sub layout is written as its own field-4 entry, in list order, including when the
      // list has duplicates.
      for(int i = 0; i < this.subLayouts_.size(); ++i) {
         output.writeMessage(4, this.subLayouts_.get(i));
      }

   }

   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      // -1 means the size has not been computed yet. Any other value is returned without
      // recounting.
      if(size != -1) {
         return size;
      } else {
         size = 0;
         // These conditions must stay identical to the ones in writeTo, or the computed size will
         // not match the bytes written.
         if(this.displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber()) {
            size += CodedOutputStream.computeEnumSize(1, this.displayLayoutOverride_);
         }

         if(this.width_ != 0.0F) {
            size += CodedOutputStream.computeFloatSize(2, this.width_);
         }

         if(this.height_ != 0.0F) {
            size += CodedOutputStream.computeFloatSize(3, this.height_);
         }

         for(int i = 0; i < this.subLayouts_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(4, this.subLayouts_.get(i));
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public static VideoSourceLayout parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (VideoSourceLayout)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static VideoSourceLayout parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (VideoSourceLayout)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static VideoSourceLayout parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (VideoSourceLayout)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static VideoSourceLayout parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (VideoSourceLayout)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static VideoSourceLayout parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (VideoSourceLayout)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static VideoSourceLayout parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (VideoSourceLayout)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static VideoSourceLayout parseFrom(InputStream input) throws IOException {
      return (VideoSourceLayout)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static VideoSourceLayout parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (VideoSourceLayout)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static VideoSourceLayout parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static VideoSourceLayout parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static VideoSourceLayout parseFrom(CodedInputStream input) throws IOException {
      return (VideoSourceLayout)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static VideoSourceLayout parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (VideoSourceLayout)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static VideoSourceLayout$Builder newBuilder() {
      return (VideoSourceLayout$Builder)DEFAULT_INSTANCE.toBuilder();
   }

   public static VideoSourceLayout$Builder newBuilder(VideoSourceLayout prototype) {
      // Starts from a builder over the default instance, then merges prototype into it.
      return (VideoSourceLayout$Builder)((VideoSourceLayout$Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
   }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new VideoSourceLayout();
      case NEW_BUILDER:
        return new VideoSourceLayout$Builder();
      // The runtime merges, parses and makes immutable from this field table, which protoc
      // gives for the fields and numbers that writeTo uses.
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {"displayLayoutOverride_", "width_", "height_", "subLayouts_", VideoSourceSubLayout.class};
        String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\f\u0002\u0001\u0003\u0001\u0004\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked creation; PARSER is volatile so other threads never see a half-built
        // parser.
        if (PARSER == null) {
          synchronized (VideoSourceLayout.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      // No field is required, so the message is always initialized.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

   public static VideoSourceLayout getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<VideoSourceLayout> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      // Every parseFrom and newBuilder call starts from DEFAULT_INSTANCE, so it is made immutable
      // once at class load.
      registerDefaultInstance(VideoSourceLayout.class, DEFAULT_INSTANCE);
   }
}
