/*
 * Holds and serializes a four-field protocol buffer message: a tip string, a button type enum
 * number, a button text string and an unsigned 64-bit music id. Bytes enter through PARSER, which
 * runs the private stream constructor to read tags into the fields. writeTo and getSerializedSize
 * emit only the fields that differ from their defaults, and the nested Builder collects values
 * that buildPartial copies into a new message. Both string fields hold either a String or a
 * ByteString, and each getter caches the form it returns. Most methods first ask PatchProxy and
 * return its result whenever that result is not the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Message object: instances come from PARSER, from Builder.buildPartial, or from the no-argument
 * constructor that holds the proto3 defaults.
 */
public final class ActionInfo extends GeneratedMessageV3 implements ActionInfoOrBuilder {
   public static final long serialVersionUID = 0L;
   public static final int TIP_FIELD_NUMBER = 1;
   /**
    * Holds either a String or a UTF-8 ByteString; getTip and getTipBytes each replace it with the
    * form they return, so later calls skip the conversion. Being volatile, a value converted by
    * one thread is seen by others.
    */
   public volatile Object tip_;
   public static final int BUTTON_TYPE_FIELD_NUMBER = 2;
   /**
    * Raw enum number as read from the wire or copied from the builder; it may be a number
    * MsgButtonType has no constant for, which getButtonType reports as UNRECOGNIZED.
    */
   public int buttonType_;
   public static final int BUTTON_TEXT_FIELD_NUMBER = 3;
   /**
    * Same String-or-ByteString scheme as tip_, for field 3.
    */
   public volatile Object buttonText_;
   public static final int MUSIC_ID_FIELD_NUMBER = 4;
   /**
    * Read with readUInt64 into a signed long, so ids above Long.MAX_VALUE show up here as negative
    * values.
    */
   public long musicId_;
   /**
    * Cache for isInitialized: -1 not yet computed, 1 true, 0 false.
    */
   public byte memoizedIsInitialized = -1;
   /**
    * Shared all-default instance; toBuilder and Builder.mergeFrom compare against it by identity
    * to skip copying.
    */
   public static final ActionInfo DEFAULT_INSTANCE = new ActionInfo();
   /**
    * Parser used by every static parseFrom overload and by Builder.mergeFrom(CodedInputStream);
    * parsePartialFrom builds the message straight from the stream without checking isInitialized.
    */
   public static final Parser<ActionInfo> PARSER = new AbstractParser<ActionInfo>() {
      public ActionInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         // A non-sentinel PatchProxy result replaces the normal parse.
         Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
         if (result != PatchProxyResult.class) {
            return (ActionInfo) result;
         } else {
            return new ActionInfo(input, extensionRegistry);
         }
      }
   };

   /**
    * Called only from Builder.buildPartial, which assigns the four fields right after; the
    * superclass constructor takes over the builder's unknown fields.
    */
   private ActionInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   /**
    * Sets the proto3 defaults; the stream constructor calls this first, so any field absent from
    * the input keeps these values.
    */
   public ActionInfo() {
      this.tip_ = "";
      this.buttonType_ = 0;
      this.buttonText_ = "";
      this.musicId_ = 0L;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tag after tag until the input ends, storing the four known fields and keeping every
    * other field in an unknown-field set so it survives re-serialization.
    */
   private ActionInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      boolean done = false;
      try {
         while (!done) {
            // readTag returns 0 at the end of input, which ends the loop through the done flag
            // below.
            int tag = input.readTag();
            if (tag != 0) {
               // A tag is (field number << 3) | wire type: 10 = (1 << 3) | 2 is field 1 as a
               // length-delimited string.
               if (tag == 10) {
                  this.tip_ = input.readStringRequireUtf8();
                  continue;
               }

               // 16 = (2 << 3) | 0 is field 2 as a varint; the number is stored without checking
               // it against MsgButtonType.
               if (tag == 16) {
                  this.buttonType_ = input.readEnum();
                  continue;
               }

               // 26 = (3 << 3) | 2 is field 3 as a length-delimited string; readStringRequireUtf8
               // throws on invalid UTF-8.
               if (tag == 26) {
                  this.buttonText_ = input.readStringRequireUtf8();
                  continue;
               }

               // 32 = (4 << 3) | 0 is field 4 as a varint.
               if (tag == 32) {
                  this.musicId_ = input.readUInt64();
                  continue;
               }

               // Any other tag goes to the unknown-field set, including a known field number with
               // an unexpected wire type (for example tag 8, field 1 as a varint). A false return
               // stops parsing.
               if (this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                  continue;
               }
            }
            // Reached on tag 0 or when the unknown-field handler returns false.
            done = true;
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly read message so callers such as Builder.mergeFrom can still recover
         // the fields read before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Any other I/O failure is wrapped in the same exception type, with the partial message
         // attached.
         throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure, so the partial message handed out above also holds the
         // unknown fields read so far.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   /**
    * Descriptor used by hashCode and by reflective access.
    */
   public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.actionInfoDescriptor;
   }

   /**
    * Reflection table binding descriptor fields to this class and its Builder;
    * ensureFieldAccessorsInitialized fills it in lazily on first use.
    */
   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, ActionInfo.class, "1");
      if (result != PatchProxyResult.class) {
         return (GeneratedMessageV3.FieldAccessorTable) result;
      }

      return HisenseKlinkMsgProto.actionInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ActionInfo.class, ActionInfo.Builder.class);
   }

   /**
    * Returns the tip as a String, decoding on first use a ByteString held from parsing.
    */
   public String getTip() {
      Object result = PatchProxy.apply(null, this, ActionInfo.class, "2");
      if (result != PatchProxyResult.class) {
         return (String) result;
      }

      Object ref = this.tip_;
      if (ref instanceof String) {
         return (String) ref;
      } else {
         // After this branch tip_ holds the String, so later calls take the first branch.
         ByteString bs = (ByteString) ref;
         String s = bs.toStringUtf8();
         this.tip_ = s;
         return s;
      }
   }

   /**
    * Encodes a held String to UTF-8 once and caches the ByteString. writeTo and getSerializedSize
    * call this, so after serialization tip_ holds bytes.
    */
   public ByteString getTipBytes() {
      Object result = PatchProxy.apply(null, this, ActionInfo.class, "3");
      if (result != PatchProxyResult.class) {
         return (ByteString) result;
      }

      Object ref = this.tip_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String) ref);
         this.tip_ = b;
         return b;
      } else {
         return (ByteString) ref;
      }
   }

   /**
    * Raw number with no mapping, so values with no enum constant come back unchanged.
    */
   public int getButtonTypeValue() {
      return this.buttonType_;
   }

   public MsgButtonType getButtonType() {
      Object result = PatchProxy.apply(null, this, ActionInfo.class, "4");
      if (result != PatchProxyResult.class) {
         return (MsgButtonType) result;
      }

      // valueOf yields null for a number with no constant; that case maps to UNRECOGNIZED instead
      // of null.
      MsgButtonType type = MsgButtonType.valueOf(this.buttonType_);
      return type == null ? MsgButtonType.UNRECOGNIZED : type;
   }

   /**
    * Same decode-and-cache scheme as getTip, for field 3.
    */
   public String getButtonText() {
      Object result = PatchProxy.apply(null, this, ActionInfo.class, "5");
      if (result != PatchProxyResult.class) {
         return (String) result;
      }

      Object ref = this.buttonText_;
      if (ref instanceof String) {
         return (String) ref;
      } else {
         ByteString bs = (ByteString) ref;
         String s = bs.toStringUtf8();
         this.buttonText_ = s;
         return s;
      }
   }

   /**
    * Same encode-and-cache scheme as getTipBytes, for field 3.
    */
   public ByteString getButtonTextBytes() {
      Object result = PatchProxy.apply(null, this, ActionInfo.class, "6");
      if (result != PatchProxyResult.class) {
         return (ByteString) result;
      }

      Object ref = this.buttonText_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String) ref);
         this.buttonText_ = b;
         return b;
      } else {
         return (ByteString) ref;
      }
   }

   /**
    * Signed view of the unsigned id; see musicId_.
    */
   public long getMusicId() {
      return this.musicId_;
   }

   /**
    * With no required fields, the first call stores 1 and later calls return true; no code here
    * sets the cache to 0.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * Writes the fields in field-number order, skipping any field equal to its default as proto3
    * does, so a default instance writes only its unknown fields.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ActionInfo.class, "7")) {
         return;
      }

      // getTipBytes both tests for emptiness and caches tip_ as a ByteString, so writeString
      // receives bytes that are already encoded.
      if (!this.getTipBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 1, this.tip_);
      }

      // Compared as numbers, so an unrecognized value held in buttonType_ is still written back
      // out.
      if (this.buttonType_ != MsgButtonType.NO_BUTTON.getNumber()) {
         output.writeEnum(2, this.buttonType_);
      }

      if (!this.getButtonTextBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 3, this.buttonText_);
      }

      // Zero is the default. Any other value, including negative longs from large unsigned ids, is
      // written as a varint.
      if (this.musicId_ != 0L) {
         output.writeUInt64(4, this.musicId_);
      }

      // Unknown fields kept from parsing are written after the known ones, so fields this class
      // does not know pass through.
      this.unknownFields.writeTo(output);
   }

   /**
    * Uses the same skip rules as writeTo; a length-prefixed write emits this size before calling
    * writeTo, so the two must agree.
    */
   public int getSerializedSize() {
      Object result = PatchProxy.apply(null, this, ActionInfo.class, "8");
      if (result != PatchProxyResult.class) {
         return ((Number) result).intValue();
      }

      // A memoizedSize of -1 means not yet computed; the cached value assumes the fields do not
      // change after the first call.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (!this.getTipBytes().isEmpty()) {
            // Example: tip "hi" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
            size += GeneratedMessageV3.computeStringSize(1, this.tip_);
         }

         if (this.buttonType_ != MsgButtonType.NO_BUTTON.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.buttonType_);
         }

         if (!this.getButtonTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.buttonText_);
         }

         if (this.musicId_ != 0L) {
            // Example: musicId 300 costs 1 tag byte + 2 varint bytes = 3, since 300 exceeds the
            // 127 that fits in one varint byte.
            size += CodedOutputStream.computeUInt64Size(4, this.musicId_);
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Two messages are equal when all four fields and the unknown fields match; the strings compare
    * by decoded text, whatever form each side holds.
    */
   public boolean equals(Object obj) {
      Object result = PatchProxy.applyOneRefs(obj, this, ActionInfo.class, "9");
      if (result != PatchProxyResult.class) {
         return (Boolean) result;
      }

      if (obj == this) {
         return true;
      } else if (!(obj instanceof ActionInfo)) {
         // Objects of any other type fall back to the superclass comparison.
         return super.equals(obj);
      } else {
         ActionInfo other = (ActionInfo) obj;
         boolean equal = true;
         equal = equal && this.getTip().equals(other.getTip());
         // The raw numbers are compared, so two different unrecognized values are not treated as
         // equal.
         equal = equal && this.buttonType_ == other.buttonType_;
         equal = equal && this.getButtonText().equals(other.getButtonText());
         equal = equal && this.getMusicId() == other.getMusicId();
         equal = equal && this.unknownFields.equals(other.unknownFields);
         return equal;
      }
   }

   /**
    * Cached in memoizedHashCode, with 0 meaning not yet computed, so a hash that happens to be 0
    * is recomputed on every call.
    */
   public int hashCode() {
      Object result = PatchProxy.apply(null, this, ActionInfo.class, "10");
      if (result != PatchProxyResult.class) {
         return ((Number) result).intValue();
      }

      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         // Starts at 41 and mixes in the descriptor (19 * 41 = 779, plus its hash). Each field
         // then adds its number times 37 and its value times 53, so messages that are equal here
         // hash alike.
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         hash = 37 * hash + 1;
         hash = 53 * hash + this.getTip().hashCode();
         hash = 37 * hash + 2;
         hash = 53 * hash + this.buttonType_;
         hash = 37 * hash + 3;
         hash = 53 * hash + this.getButtonText().hashCode();
         hash = 37 * hash + 4;
         // hashLong folds the 64-bit id into an int, so ids that differ only in their high 32 bits
         // still change the hash.
         hash = 53 * hash + Internal.hashLong(this.getMusicId());
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Byte-based overloads delegate to PARSER and throw InvalidProtocolBufferException on malformed
    * input.
    */
   public static ActionInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyOneRefs(data, null, ActionInfo.class, "11");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return PARSER.parseFrom(data);
   }

   public static ActionInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActionInfo.class, "12");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static ActionInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyOneRefs(data, null, ActionInfo.class, "13");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return PARSER.parseFrom(data);
   }

   public static ActionInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActionInfo.class, "14");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static ActionInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyOneRefs(data, null, ActionInfo.class, "15");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return PARSER.parseFrom(data);
   }

   public static ActionInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActionInfo.class, "16");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * InputStream overloads go through parseWithIOException, which rethrows a plain IOException
    * from the stream instead of wrapping it.
    */
   public static ActionInfo parseFrom(InputStream input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, ActionInfo.class, "17");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static ActionInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActionInfo.class, "18");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * The delimited form reads a varint length first and then exactly that many bytes, so several
    * messages can be read one after another from one stream.
    */
   public static ActionInfo parseDelimitedFrom(InputStream input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, ActionInfo.class, "19");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static ActionInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActionInfo.class, "20");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static ActionInfo parseFrom(CodedInputStream input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, ActionInfo.class, "21");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static ActionInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActionInfo.class, "22");
      if (result != PatchProxyResult.class) {
         return (ActionInfo) result;
      }

      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public ActionInfo.Builder newBuilderForType() {
      Object result = PatchProxy.apply(null, this, ActionInfo.class, "23");
      if (result != PatchProxyResult.class) {
         return (ActionInfo.Builder) result;
      }

      return newBuilder();
   }

   /**
    * Starts from the default instance, which toBuilder turns into an empty Builder without
    * merging.
    */
   public static ActionInfo.Builder newBuilder() {
      Object result = PatchProxy.apply(null, null, ActionInfo.class, "24");
      if (result != PatchProxyResult.class) {
         return (ActionInfo.Builder) result;
      }

      return DEFAULT_INSTANCE.toBuilder();
   }

   public static ActionInfo.Builder newBuilder(ActionInfo prototype) {
      Object result = PatchProxy.applyOneRefs(prototype, null, ActionInfo.class, "25");
      if (result != PatchProxyResult.class) {
         return (ActionInfo.Builder) result;
      }

      // Fresh builder holding the prototype's non-default fields, by way of Builder.mergeFrom.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   public ActionInfo.Builder toBuilder() {
      Object result = PatchProxy.apply(null, this, ActionInfo.class, "26");
      if (result != PatchProxyResult.class) {
         return (ActionInfo.Builder) result;
      }

      // The default instance has nothing to merge, so an empty Builder is returned directly.
      return this == DEFAULT_INSTANCE ? new ActionInfo.Builder() : (new ActionInfo.Builder()).mergeFrom(this);
   }

   /**
    * Builder attached to a parent builder; the superclass tells the parent when this builder
    * changes.
    */
   public ActionInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      Object result = PatchProxy.applyOneRefs(parent, this, ActionInfo.class, "27");
      if (result != PatchProxyResult.class) {
         return (ActionInfo.Builder) result;
      }

      ActionInfo.Builder builder = new ActionInfo.Builder(parent);
      return builder;
   }

   public static ActionInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<ActionInfo> parser() {
      return PARSER;
   }

   public Parser<ActionInfo> getParserForType() {
      return PARSER;
   }

   public ActionInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Mutable counterpart of the message: setters store values and call onChanged, buildPartial
    * copies them into a new ActionInfo, and the mergeFrom overloads fold in other messages or
    * parsed bytes.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<ActionInfo.Builder> implements ActionInfoOrBuilder {
      /**
       * Same String-or-ByteString scheme as the message's field, but not volatile.
       */
      public Object tip_ = "";
      public int buttonType_ = 0;
      public Object buttonText_ = "";
      /**
       * Zero by Java default, matching clear.
       */
      public long musicId_;

      public static final Descriptors.Descriptor getDescriptor() {
         return HisenseKlinkMsgProto.actionInfoDescriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "1");
         if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
         }

         return HisenseKlinkMsgProto.actionInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ActionInfo.class, ActionInfo.Builder.class);
      }

      private Builder() {
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.maybeForceBuilderInitialization();
      }

      /**
       * Does nothing for either value of alwaysUseFieldBuilders; all four fields are scalars or
       * strings with no nested builders.
       */
      public final void maybeForceBuilderInitialization() {
         if (PatchProxy.applyVoid(null, this, ActionInfo.Builder.class, "2")) {
            return;
         }

         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
         }

      }

      /**
       * Resets to the same defaults as the message's no-argument constructor; super.clear also
       * drops the unknown fields.
       */
      public ActionInfo.Builder clear() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "3");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         super.clear();
         this.tip_ = "";
         this.buttonType_ = 0;
         this.buttonText_ = "";
         this.musicId_ = 0L;
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return HisenseKlinkMsgProto.actionInfoDescriptor;
      }

      public ActionInfo getDefaultInstanceForType() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "4");
         if (result != PatchProxyResult.class) {
            return (ActionInfo) result;
         }

         return ActionInfo.getDefaultInstance();
      }

      /**
       * A message from buildPartial starts with its cache at -1, so isInitialized stores 1 and
       * returns true, and the message is returned.
       */
      public ActionInfo build() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "5");
         if (result != PatchProxyResult.class) {
            return (ActionInfo) result;
         }

         ActionInfo info = this.buildPartial();
         if (!info.isInitialized()) {
            throw newUninitializedMessageException(info);
         } else {
            return info;
         }
      }

      /**
       * Builds without the initialization check. The String or ByteString objects are shared
       * rather than converted; both are immutable, so later builder changes only replace the
       * builder's references.
       */
      public ActionInfo buildPartial() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "6");
         if (result != PatchProxyResult.class) {
            return (ActionInfo) result;
         }

         ActionInfo info = new ActionInfo(this);
         info.tip_ = this.tip_;
         info.buttonType_ = this.buttonType_;
         info.buttonText_ = this.buttonText_;
         info.musicId_ = this.musicId_;
         // onBuilt marks the builder clean, so the next change notifies a parent builder again.
         this.onBuilt();
         return info;
      }

      public ActionInfo.Builder clone() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "7");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         return super.clone();
      }

      /**
       * Reflective setter; the superclass routes it through the accessor table from
       * internalGetFieldAccessorTable.
       */
      public ActionInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         Object result = PatchProxy.applyTwoRefs(field, value, this, ActionInfo.Builder.class, "8");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         return super.setField(field, value);
      }

      public ActionInfo.Builder clearField(Descriptors.FieldDescriptor field) {
         Object result = PatchProxy.applyOneRefs(field, this, ActionInfo.Builder.class, "9");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         return super.clearField(field);
      }

      public ActionInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         Object result = PatchProxy.applyOneRefs(oneof, this, ActionInfo.Builder.class, "10");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         return super.clearOneof(oneof);
      }

      /**
       * Checks isSupport before calling PatchProxy, so the int index is boxed for applyThreeRefs
       * only when PatchProxy reports support for this class.
       */
      public ActionInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         if (PatchProxy.isSupport(ActionInfo.Builder.class)) {
            Object result = PatchProxy.applyThreeRefs(field, index, value, this, ActionInfo.Builder.class, "11");
            if (result != PatchProxyResult.class) {
               return (ActionInfo.Builder) result;
            }
         }

         return super.setRepeatedField(field, index, value);
      }

      public ActionInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         Object result = PatchProxy.applyTwoRefs(field, value, this, ActionInfo.Builder.class, "12");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         return super.addRepeatedField(field, value);
      }

      /**
       * Another ActionInfo takes the field-by-field path below; any other Message goes through the
       * superclass's reflective merge.
       */
      public ActionInfo.Builder mergeFrom(Message other) {
         Object result = PatchProxy.applyOneRefs(other, this, ActionInfo.Builder.class, "13");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         if (other instanceof ActionInfo) {
            return this.mergeFrom((ActionInfo) other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Copies only those fields of other that differ from their defaults. Example: if this has
       * tip "a" and other has tip "", the tip stays "a", so a merge never resets a field to its
       * default.
       */
      public ActionInfo.Builder mergeFrom(ActionInfo other) {
         Object result = PatchProxy.applyOneRefs(other, this, ActionInfo.Builder.class, "14");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         // Identity check: the default instance carries nothing to merge.
         if (other == ActionInfo.getDefaultInstance()) {
            return this;
         } else {
            if (!other.getTip().isEmpty()) {
               // The getTip call above has cached a String in other.tip_, so that String is what
               // is copied here.
               this.tip_ = other.tip_;
               this.onChanged();
            }

            // Uses the raw number, so an unrecognized value is carried over unchanged.
            if (other.buttonType_ != 0) {
               this.setButtonTypeValue(other.getButtonTypeValue());
            }

            if (!other.getButtonText().isEmpty()) {
               this.buttonText_ = other.buttonText_;
               this.onChanged();
            }

            if (other.getMusicId() != 0L) {
               this.setMusicId(other.getMusicId());
            }

            // Unknown fields are merged, not replaced; onChanged fires even when no known field
            // changed.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      /**
       * No required fields, so a builder can always be built.
       */
      public final boolean isInitialized() {
         return true;
      }

      /**
       * Parses a whole message from the stream with PARSER and merges it into this builder.
       */
      public ActionInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ActionInfo.Builder.class, "15");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         ActionInfo parsedMessage = null;

         try {
            parsedMessage = ActionInfo.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // On a parse error, the partial message attached by the stream constructor is kept so
            // the finally block can still merge the fields read before the failure. The exception
            // is then rethrown, with an underlying IOException unwrapped.
            parsedMessage = (ActionInfo) e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            // Because the merge runs in finally, this builder keeps the partial data even when the
            // call throws.
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      /**
       * Same decode-and-cache scheme as the message's getTip, caching in the builder's field.
       */
      public String getTip() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "16");
         if (result != PatchProxyResult.class) {
            return (String) result;
         }

         Object ref = this.tip_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.tip_ = s;
            return s;
         } else {
            return (String) ref;
         }
      }

      /**
       * Same encode-and-cache scheme as the message's getTipBytes.
       */
      public ByteString getTipBytes() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "17");
         if (result != PatchProxyResult.class) {
            return (ByteString) result;
         }

         Object ref = this.tip_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.tip_ = b;
            return b;
         } else {
            return (ByteString) ref;
         }
      }

      /**
       * Null is rejected. The String is stored as given and encoded only when bytes are first
       * asked for.
       */
      public ActionInfo.Builder setTip(String value) {
         Object result = PatchProxy.applyOneRefs(value, this, ActionInfo.Builder.class, "18");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         Objects.requireNonNull(value);
         this.tip_ = value;
         this.onChanged();
         return this;
      }

      public ActionInfo.Builder clearTip() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "19");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         // The default instance's tip is the empty string set by its constructor.
         this.tip_ = ActionInfo.getDefaultInstance().getTip();
         this.onChanged();
         return this;
      }

      /**
       * Stores the bytes without decoding them; getTip decodes them later.
       */
      public ActionInfo.Builder setTipBytes(ByteString value) {
         Object result = PatchProxy.applyOneRefs(value, this, ActionInfo.Builder.class, "20");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         Objects.requireNonNull(value);
         // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException, so a later
         // getTip can decode them.
         AbstractMessageLite.checkByteStringIsUtf8(value);
         this.tip_ = value;
         this.onChanged();
         return this;
      }

      public int getButtonTypeValue() {
         return this.buttonType_;
      }

      /**
       * Accepts any int, including numbers with no MsgButtonType constant. isSupport is checked
       * first, so the int is boxed for applyOneRefs only when PatchProxy reports support for this
       * class.
       */
      public ActionInfo.Builder setButtonTypeValue(int value) {
         if (PatchProxy.isSupport(ActionInfo.Builder.class)) {
            Object result = PatchProxy.applyOneRefs(value, this, ActionInfo.Builder.class, "21");
            if (result != PatchProxyResult.class) {
               return (ActionInfo.Builder) result;
            }
         }

         this.buttonType_ = value;
         this.onChanged();
         return this;
      }

      /**
       * Maps an unknown number to UNRECOGNIZED, as the message's getter does.
       */
      public MsgButtonType getButtonType() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "22");
         if (result != PatchProxyResult.class) {
            return (MsgButtonType) result;
         }

         MsgButtonType type = MsgButtonType.valueOf(this.buttonType_);
         return type == null ? MsgButtonType.UNRECOGNIZED : type;
      }

      /**
       * Null is rejected; the constant's number is what gets stored.
       */
      public ActionInfo.Builder setButtonType(MsgButtonType value) {
         Object result = PatchProxy.applyOneRefs(value, this, ActionInfo.Builder.class, "23");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         Objects.requireNonNull(value);
         this.buttonType_ = value.getNumber();
         this.onChanged();
         return this;
      }

      /**
       * Resets to 0, the same value the constructors use.
       */
      public ActionInfo.Builder clearButtonType() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "24");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         this.buttonType_ = 0;
         this.onChanged();
         return this;
      }

      /**
       * Same decode-and-cache scheme as getTip, for field 3.
       */
      public String getButtonText() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "25");
         if (result != PatchProxyResult.class) {
            return (String) result;
         }

         Object ref = this.buttonText_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.buttonText_ = s;
            return s;
         } else {
            return (String) ref;
         }
      }

      /**
       * Same encode-and-cache scheme as getTipBytes, for field 3.
       */
      public ByteString getButtonTextBytes() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "26");
         if (result != PatchProxyResult.class) {
            return (ByteString) result;
         }

         Object ref = this.buttonText_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.buttonText_ = b;
            return b;
         } else {
            return (ByteString) ref;
         }
      }

      /**
       * Null is rejected; the String is stored as given and encoded lazily.
       */
      public ActionInfo.Builder setButtonText(String value) {
         Object result = PatchProxy.applyOneRefs(value, this, ActionInfo.Builder.class, "27");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         Objects.requireNonNull(value);
         this.buttonText_ = value;
         this.onChanged();
         return this;
      }

      public ActionInfo.Builder clearButtonText() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "28");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         this.buttonText_ = ActionInfo.getDefaultInstance().getButtonText();
         this.onChanged();
         return this;
      }

      /**
       * Same UTF-8 check as setTipBytes, for field 3.
       */
      public ActionInfo.Builder setButtonTextBytes(ByteString value) {
         Object result = PatchProxy.applyOneRefs(value, this, ActionInfo.Builder.class, "29");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         Objects.requireNonNull(value);
         AbstractMessageLite.checkByteStringIsUtf8(value);
         this.buttonText_ = value;
         this.onChanged();
         return this;
      }

      public long getMusicId() {
         return this.musicId_;
      }

      /**
       * Any long is accepted; a negative value is written as an unsigned id above Long.MAX_VALUE.
       * isSupport guards the boxing as in setButtonTypeValue.
       */
      public ActionInfo.Builder setMusicId(long value) {
         if (PatchProxy.isSupport(ActionInfo.Builder.class)) {
            Object result = PatchProxy.applyOneRefs(value, this, ActionInfo.Builder.class, "30");
            if (result != PatchProxyResult.class) {
               return (ActionInfo.Builder) result;
            }
         }

         this.musicId_ = value;
         this.onChanged();
         return this;
      }

      /**
       * Zero is the default, so a cleared id is skipped by writeTo and ignored by mergeFrom.
       */
      public ActionInfo.Builder clearMusicId() {
         Object result = PatchProxy.apply(null, this, ActionInfo.Builder.class, "31");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         this.musicId_ = 0L;
         this.onChanged();
         return this;
      }

      /**
       * Replaces all unknown fields through the superclass's proto3 setter.
       */
      public final ActionInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         Object result = PatchProxy.applyOneRefs(unknownFields, this, ActionInfo.Builder.class, "32");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         return super.setUnknownFieldsProto3(unknownFields);
      }

      /**
       * Merges into the unknown fields already held instead of replacing them;
       * mergeFrom(ActionInfo) relies on this.
       */
      public final ActionInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         Object result = PatchProxy.applyOneRefs(unknownFields, this, ActionInfo.Builder.class, "33");
         if (result != PatchProxyResult.class) {
            return (ActionInfo.Builder) result;
         }

         return super.mergeUnknownFields(unknownFields);
      }
   }
}
