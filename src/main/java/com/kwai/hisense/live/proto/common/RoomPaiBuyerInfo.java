/*
 * Holds one protobuf message with three singular fields: a BasicRoomUserProto at number 1, a
 * KeepsakeInfo at number 2 and an int64 gift diamond count at number 3. It comes with a wire
 * reader, a writer, equality and hashing, and an inner Builder. Bytes enter through the static
 * parseFrom methods, which hand off to PARSER and then the private stream constructor.
 * Builder.buildPartial copies builder state into a new instance, while toBuilder and newBuilder
 * carry an instance back into a Builder. Many methods first ask PatchProxy for a substitute result
 * and run their own body only when the PatchProxyResult.class sentinel comes back.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Empty singular fields are left off the wire: a null user_ or keepsake_, and a giftDiamonds_ of
 * 0. A message whose giftDiamonds_ was set to 0 therefore serializes, compares and hashes exactly
 * like one where it was never set.
 */
public final class RoomPaiBuyerInfo extends GeneratedMessageV3 implements RoomPaiBuyerInfoOrBuilder {
   public static final long serialVersionUID = 0L;
   public static final int USER_FIELD_NUMBER = 1;
   /**
    * A null here means the user field is absent. hasUser tests this reference, and getUser
    * substitutes BasicRoomUserProto's default instance so callers never receive null from the
    * getter.
    */
   public BasicRoomUserProto user_;
   public static final int KEEPSAKE_FIELD_NUMBER = 2;
   public KeepsakeInfo keepsake_;
   public static final int GIFT_DIAMONDS_FIELD_NUMBER = 3;
   /**
    * Written as a varint under tag 24. Zero doubles as "unset" and is skipped by writeTo,
    * getSerializedSize and Builder.mergeFrom.
    */
   public long giftDiamonds_;
   /**
    * Tri-state cache read by isInitialized: -1 means not yet evaluated, 1 means true and 0 means
    * false.
    */
   public byte memoizedIsInitialized = -1;
   /**
    * Instance with every field empty, returned by getDefaultInstance and
    * getDefaultInstanceForType. toBuilder and Builder.mergeFrom recognise it by reference
    * identity, so it must remain this single shared object.
    */
   public static final RoomPaiBuyerInfo DEFAULT_INSTANCE = new RoomPaiBuyerInfo();
   /**
    * Shared parser behind every static parseFrom and parseDelimitedFrom. It reads through the
    * private CodedInputStream constructor, unless the patch hook supplies a message instead.
    */
   public static final Parser<RoomPaiBuyerInfo> PARSER = new AbstractParser<RoomPaiBuyerInfo>() {
      @Override
      public RoomPaiBuyerInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         // the patch key is this anonymous parser's own class
         Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
         // Any value other than the sentinel is returned as the parsed message, and this code then
         // reads nothing from the stream.
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo)result;
         } else {
            return new RoomPaiBuyerInfo(input, extensionRegistry);
         }
      }
   };

   /**
    * Used only by Builder.buildPartial. The three fields are assigned by that method after this
    * constructor returns.
    */
   private RoomPaiBuyerInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   /**
    * Serves DEFAULT_INSTANCE and also runs first in the stream constructor, so parsing always
    * starts from empty fields.
    */
   public RoomPaiBuyerInfo() {
      this.giftDiamonds_ = 0L;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   private RoomPaiBuyerInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any byte is read, because each nested readMessage call
      // passes it along.
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while (!done) {
               // A tag packs the field number and wire type as number shifted left 3 OR type.
               // readTag yields 0 at the end of input, which ends the loop through case 0.
               int tag = input.readTag();
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  // Tag 10 is field 1 (1 << 3 = 8) with wire type 2 (length-delimited), giving 8 +
                  // 2 = 10. Likewise 18 is field 2 with the same type: 16 + 2 = 18.
                  case 10: {
                     BasicRoomUserProto.Builder subBuilder = null;
                     // If field 1 shows up more than once, the earlier value is kept in a builder
                     // and the new one is merged over it. Fields set in the later copy win, and
                     // the earlier copy's other fields survive.
                     if (this.user_ != null) {
                        subBuilder = this.user_.toBuilder();
                     }

                     this.user_ = input.readMessage(BasicRoomUserProto.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.user_);
                        this.user_ = subBuilder.buildPartial();
                     }
                     break;
                  }
                  case 18: {
                     KeepsakeInfo.Builder subBuilder = null;
                     if (this.keepsake_ != null) {
                        subBuilder = this.keepsake_.toBuilder();
                     }

                     this.keepsake_ = input.readMessage(KeepsakeInfo.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.keepsake_);
                        this.keepsake_ = subBuilder.buildPartial();
                     }
                     break;
                  }
                  // Tag 24 is field 3 (3 << 3 = 24) with wire type 0 (varint). A repeated
                  // occurrence simply overwrites the earlier value.
                  case 24: {
                     this.giftDiamonds_ = input.readInt64();
                     break;
                  }
                  default: {
                     // Unrecognised tags are preserved in unknownFields so they are written out
                     // again by writeTo. A false return, as for an end-group tag, stops the loop.
                     if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaching this instance lets a caller recover the fields read before the failure, as
            // Builder.mergeFrom does.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Plain stream errors are wrapped so callers see a single exception type, again
            // carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            // This runs on both success and failure, so even the unfinished message handed out
            // with an exception has its unknown fields set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.Q4;
   }

   @Override
   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflective accessor table to this class and its Builder. The reflection-based
      // setField, clearField and similar operations on the Builder depend on this binding.
      Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.class, "1");
      if (result != PatchProxyResult.class) {
         return (GeneratedMessageV3.FieldAccessorTable)result;
      }
      return HisenseKlinkMsgProto.R4.ensureFieldAccessorsInitialized(RoomPaiBuyerInfo.class, RoomPaiBuyerInfo.Builder.class);
   }

   @Override
   public boolean hasUser() {
      return this.user_ != null;
   }

   @Override
   public BasicRoomUserProto getUser() {
      Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.class, "2");
      if (result != PatchProxyResult.class) {
         return (BasicRoomUserProto)result;
      } else {
         // Returns the default instance instead of null when absent. Use hasUser to tell an absent
         // user from one that is present but empty.
         return this.user_ == null ? BasicRoomUserProto.getDefaultInstance() : this.user_;
      }
   }

   @Override
   public BasicRoomUserProtoOrBuilder getUserOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.class, "3");
      if (result != PatchProxyResult.class) {
         return (BasicRoomUserProtoOrBuilder)result;
      } else {
         return this.getUser();
      }
   }

   @Override
   public boolean hasKeepsake() {
      return this.keepsake_ != null;
   }

   @Override
   public KeepsakeInfo getKeepsake() {
      Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.class, "4");
      if (result != PatchProxyResult.class) {
         return (KeepsakeInfo)result;
      } else {
         // Same absent-to-default rule as getUser, applied to the keepsake field.
         return this.keepsake_ == null ? KeepsakeInfo.getDefaultInstance() : this.keepsake_;
      }
   }

   @Override
   public KeepsakeInfoOrBuilder getKeepsakeOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.class, "5");
      if (result != PatchProxyResult.class) {
         return (KeepsakeInfoOrBuilder)result;
      } else {
         return this.getKeepsake();
      }
   }

   @Override
   public long getGiftDiamonds() {
      return this.giftDiamonds_;
   }

   @Override
   public final boolean isInitialized() {
      // No field here carries required-field checks. The first call therefore stores 1 and returns
      // true, and later calls read that cache.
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

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, RoomPaiBuyerInfo.class, "6")) {
         return;
      }

      // Fields go out in ascending field-number order, followed by the preserved unknown fields.
      // getSerializedSize must count exactly the same items under the same conditions, or a
      // length-prefixed write would be wrong.
      if (this.user_ != null) {
         output.writeMessage(1, this.getUser());
      }

      if (this.keepsake_ != null) {
         output.writeMessage(2, this.getKeepsake());
      }

      // Example: a value of 100 costs 2 bytes, one for tag 24 and one for the varint since 100 <
      // 128. A negative value such as -1 takes a 10-byte varint, so 11 bytes in total.
      if (this.giftDiamonds_ != 0L) {
         output.writeInt64(3, this.giftDiamonds_);
      }

      this.unknownFields.writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.class, "7");
      if (result != PatchProxyResult.class) {
         return ((Number)result).intValue();
      } else {
         // memoizedSize starts at -1, meaning not yet computed. After the first computation the
         // cached total is reused, which relies on the fields not changing afterwards.
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.user_ != null) {
               // Each nested message costs its tag byte, plus a varint length, plus its own size.
               // An empty but present user costs 2 bytes: tag 10 and length 0.
               size += CodedOutputStream.computeMessageSize(1, this.getUser());
            }

            if (this.keepsake_ != null) {
               size += CodedOutputStream.computeMessageSize(2, this.getKeepsake());
            }

            if (this.giftDiamonds_ != 0L) {
               size += CodedOutputStream.computeInt64Size(3, this.giftDiamonds_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }
   }

   @Override
   public boolean equals(Object obj) {
      // The hook gets first say. After that, identity is checked, and objects of another type fall
      // through to the library's general comparison.
      Object patched = PatchProxy.applyOneRefs(obj, this, RoomPaiBuyerInfo.class, "8");
      if (patched != PatchProxyResult.class) {
         return (Boolean)patched;
      } else if (obj == this) {
         return true;
      } else if (!(obj instanceof RoomPaiBuyerInfo)) {
         return super.equals(obj);
      } else {
         RoomPaiBuyerInfo other = (RoomPaiBuyerInfo)obj;
         boolean result = true;
         // Presence must match before contents are compared. A present-but-empty user therefore
         // differs from an absent one, even though both getters return an equal default instance.
         result = result && this.hasUser() == other.hasUser();
         if (this.hasUser()) {
            result = result && this.getUser().equals(other.getUser());
         }

         result = result && this.hasKeepsake() == other.hasKeepsake();
         if (this.hasKeepsake()) {
            result = result && this.getKeepsake().equals(other.getKeepsake());
         }

         // giftDiamonds is compared by value, and unknown fields must match as well. Two messages
         // with the same known fields but different preserved extra bytes are not equal.
         result = result && this.getGiftDiamonds() == other.getGiftDiamonds();
         return result && this.unknownFields.equals(other.unknownFields);
      }
   }

   @Override
   public int hashCode() {
      Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.class, "9");
      if (result != PatchProxyResult.class) {
         return ((Number)result).intValue();
      } else if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         // Starting from 41, the descriptor's hash is mixed in, then each present field as 37
         // times the running hash plus the field number, then 53 times the result plus the value's
         // hash. giftDiamonds is always mixed in, even when 0, and unknown fields come last.
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         if (this.hasUser()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getUser().hashCode();
         }

         if (this.hasKeepsake()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getKeepsake().hashCode();
         }

         hash = 37 * hash + 3;
         hash = 53 * hash + Internal.hashLong(this.getGiftDiamonds());
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * All parseFrom overloads follow one pattern: consult the hook with its own key, otherwise
    * delegate to PARSER. An incomplete or malformed input surfaces as
    * InvalidProtocolBufferException.
    */
   public static RoomPaiBuyerInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyOneRefs(data, null, RoomPaiBuyerInfo.class, "10");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : PARSER.parseFrom(data);
   }

   public static RoomPaiBuyerInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPaiBuyerInfo.class, "11");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : PARSER.parseFrom(data, extensionRegistry);
   }

   public static RoomPaiBuyerInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyOneRefs(data, null, RoomPaiBuyerInfo.class, "12");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : PARSER.parseFrom(data);
   }

   public static RoomPaiBuyerInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPaiBuyerInfo.class, "13");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : PARSER.parseFrom(data, extensionRegistry);
   }

   public static RoomPaiBuyerInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyOneRefs(data, null, RoomPaiBuyerInfo.class, "14");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : PARSER.parseFrom(data);
   }

   public static RoomPaiBuyerInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPaiBuyerInfo.class, "15");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * Stream-based overloads go through parseWithIOException, so a failure of the underlying stream
    * reaches the caller as an IOException.
    */
   public static RoomPaiBuyerInfo parseFrom(InputStream input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, RoomPaiBuyerInfo.class, "16");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static RoomPaiBuyerInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPaiBuyerInfo.class, "17");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * The delimited form first reads a varint length, then parses exactly that many bytes. This
    * allows several messages to be read back to back from one stream.
    */
   public static RoomPaiBuyerInfo parseDelimitedFrom(InputStream input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, RoomPaiBuyerInfo.class, "18");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static RoomPaiBuyerInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPaiBuyerInfo.class, "19");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static RoomPaiBuyerInfo parseFrom(CodedInputStream input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, RoomPaiBuyerInfo.class, "20");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static RoomPaiBuyerInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPaiBuyerInfo.class, "21");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo)result
            : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Starts from the empty default instance, which toBuilder maps to a fresh Builder without any
    * merge step.
    */
   public static RoomPaiBuyerInfo.Builder newBuilder() {
      Object result = PatchProxy.apply(null, null, RoomPaiBuyerInfo.class, "23");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo.Builder)result
            : DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Equivalent to a fresh Builder with the prototype merged in. Only non-empty prototype fields
    * are copied, according to Builder.mergeFrom's rules.
    */
   public static RoomPaiBuyerInfo.Builder newBuilder(RoomPaiBuyerInfo prototype) {
      Object result = PatchProxy.applyOneRefs(prototype, null, RoomPaiBuyerInfo.class, "24");
      return result != PatchProxyResult.class
            ? (RoomPaiBuyerInfo.Builder)result
            : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   @Override
   public RoomPaiBuyerInfo.Builder toBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.class, "25");
      if (result != PatchProxyResult.class) {
         return (RoomPaiBuyerInfo.Builder)result;
      } else {
         // The identity test skips a pointless merge of an all-empty message. Any other instance
         // is copied field by field through mergeFrom.
         return this == DEFAULT_INSTANCE
            ? new RoomPaiBuyerInfo.Builder()
            : new RoomPaiBuyerInfo.Builder().mergeFrom(this);
      }
   }

   @Override
   public RoomPaiBuyerInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      Object result = PatchProxy.applyOneRefs(parent, this, RoomPaiBuyerInfo.class, "26");
      if (result != PatchProxyResult.class) {
         return (RoomPaiBuyerInfo.Builder)result;
      } else {
         // The parent is notified through onChanged when this nested builder is edited, which lets
         // an enclosing builder rebuild its own cached value.
         RoomPaiBuyerInfo.Builder builder = new RoomPaiBuyerInfo.Builder(parent);
         return builder;
      }
   }

   @Override
   public RoomPaiBuyerInfo.Builder newBuilderForType() {
      Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.class, "22");
      if (result != PatchProxyResult.class) {
         return (RoomPaiBuyerInfo.Builder)result;
      } else {
         return newBuilder();
      }
   }

   public static RoomPaiBuyerInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<RoomPaiBuyerInfo> parser() {
      return PARSER;
   }

   @Override
   public RoomPaiBuyerInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public Parser<RoomPaiBuyerInfo> getParserForType() {
      return PARSER;
   }

   /**
    * Mutable counterpart of the message. For each nested field, the value lives either in the
    * plain reference (user_, keepsake_) or, once a field builder has been requested, in
    * userBuilder_ or keepsakeBuilder_. Each getter and setter checks which mode is active.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<RoomPaiBuyerInfo.Builder> implements RoomPaiBuyerInfoOrBuilder {
      public BasicRoomUserProto user_;
      /**
       * Once this is non-null it owns the user value and user_ stays null. getUserFieldBuilder
       * sets up that hand-over, and clear or clearUser drops the field builder again.
       */
      public SingleFieldBuilderV3<BasicRoomUserProto, BasicRoomUserProto.Builder, BasicRoomUserProtoOrBuilder> userBuilder_;
      public KeepsakeInfo keepsake_;
      public SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> keepsakeBuilder_;
      /**
       * Same zero-means-unset rule as the message field: buildPartial copies it as is, and writeTo
       * skips it when it is 0.
       */
      public long giftDiamonds_;

      public static final Descriptors.Descriptor getDescriptor() {
         return HisenseKlinkMsgProto.Q4;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "1");
         if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable)result;
         }
         return HisenseKlinkMsgProto.R4.ensureFieldAccessorsInitialized(RoomPaiBuyerInfo.class, RoomPaiBuyerInfo.Builder.class);
      }

      private Builder() {
         this.user_ = null;
         this.keepsake_ = null;
         // Starts with both nested fields absent, so hasUser and hasKeepsake report false until
         // something is set.
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.user_ = null;
         this.keepsake_ = null;
         this.maybeForceBuilderInitialization();
      }

      public final void maybeForceBuilderInitialization() {
         // Nothing beyond the hook runs here, so nested field builders are only created on demand
         // by the get...FieldBuilder methods.
         if (PatchProxy.applyVoid(null, this, RoomPaiBuyerInfo.Builder.class, "2")) {
            return;
         }
      }

      @Override
      public RoomPaiBuyerInfo.Builder clear() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "3");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            // super.clear resets the unknown fields. The lines after it empty each nested field in
            // whichever mode it is in, and reset giftDiamonds to 0.
            super.clear();
            if (this.userBuilder_ == null) {
               this.user_ = null;
            } else {
               this.user_ = null;
               this.userBuilder_ = null;
            }

            if (this.keepsakeBuilder_ == null) {
               this.keepsake_ = null;
            } else {
               this.keepsake_ = null;
               this.keepsakeBuilder_ = null;
            }

            this.giftDiamonds_ = 0L;
            return this;
         }
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
         return HisenseKlinkMsgProto.Q4;
      }

      @Override
      public RoomPaiBuyerInfo getDefaultInstanceForType() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "4");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo)result;
         } else {
            return RoomPaiBuyerInfo.getDefaultInstance();
         }
      }

      @Override
      public RoomPaiBuyerInfo build() {
         Object patched = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "5");
         if (patched != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo)patched;
         } else {
            RoomPaiBuyerInfo result = this.buildPartial();
            // Because the message's isInitialized returns true here, this throw is not reached
            // when the hook does not intervene. build then behaves like buildPartial.
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }
      }

      @Override
      public RoomPaiBuyerInfo buildPartial() {
         Object patched = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "6");
         if (patched != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo)patched;
         } else {
            RoomPaiBuyerInfo result = new RoomPaiBuyerInfo(this);
            // A nested value held in a field builder is snapshotted with build(), so later edits
            // through getUserBuilder do not reach the returned message.
            if (this.userBuilder_ == null) {
               result.user_ = this.user_;
            } else {
               result.user_ = this.userBuilder_.build();
            }

            if (this.keepsakeBuilder_ == null) {
               result.keepsake_ = this.keepsake_;
            } else {
               result.keepsake_ = this.keepsakeBuilder_.build();
            }

            result.giftDiamonds_ = this.giftDiamonds_;
            // Lets the base builder know a message has been produced from its current state.
            this.onBuilt();
            return result;
         }
      }

      @Override
      public RoomPaiBuyerInfo.Builder clone() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "7");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            return (RoomPaiBuyerInfo.Builder)super.clone();
         }
      }

      @Override
      public RoomPaiBuyerInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         Object result = PatchProxy.applyTwoRefs(field, value, this, RoomPaiBuyerInfo.Builder.class, "8");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            return (RoomPaiBuyerInfo.Builder)super.setField(field, value);
         }
      }

      @Override
      public RoomPaiBuyerInfo.Builder clearField(Descriptors.FieldDescriptor field) {
         Object result = PatchProxy.applyOneRefs(field, this, RoomPaiBuyerInfo.Builder.class, "9");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            return (RoomPaiBuyerInfo.Builder)super.clearField(field);
         }
      }

      @Override
      public RoomPaiBuyerInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         Object result = PatchProxy.applyOneRefs(oneof, this, RoomPaiBuyerInfo.Builder.class, "10");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            return (RoomPaiBuyerInfo.Builder)super.clearOneof(oneof);
         }
      }

      @Override
      public RoomPaiBuyerInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         if (PatchProxy.isSupport(RoomPaiBuyerInfo.Builder.class)) {
            Object result = PatchProxy.applyThreeRefs(field, index, value, this, RoomPaiBuyerInfo.Builder.class, "11");
            if (result != PatchProxyResult.class) {
               return (RoomPaiBuyerInfo.Builder)result;
            }
         }
         return (RoomPaiBuyerInfo.Builder)super.setRepeatedField(field, index, value);
      }

      @Override
      public RoomPaiBuyerInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         Object result = PatchProxy.applyTwoRefs(field, value, this, RoomPaiBuyerInfo.Builder.class, "12");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            return (RoomPaiBuyerInfo.Builder)super.addRepeatedField(field, value);
         }
      }

      @Override
      public RoomPaiBuyerInfo.Builder mergeFrom(Message other) {
         Object result = PatchProxy.applyOneRefs(other, this, RoomPaiBuyerInfo.Builder.class, "13");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else if (other instanceof RoomPaiBuyerInfo) {
            // A message of this exact type takes the typed merge below. Any other Message is
            // merged field by field through descriptors in the base class.
            return this.mergeFrom((RoomPaiBuyerInfo)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public RoomPaiBuyerInfo.Builder mergeFrom(RoomPaiBuyerInfo other) {
         Object result = PatchProxy.applyOneRefs(other, this, RoomPaiBuyerInfo.Builder.class, "14");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else if (other == RoomPaiBuyerInfo.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasUser()) {
               // Nested messages are merged rather than replaced, so fields already set on this
               // builder's user remain unless the other user sets them.
               this.mergeUser(other.getUser());
            }

            if (other.hasKeepsake()) {
               this.mergeKeepsake(other.getKeepsake());
            }

            // A 0 in other counts as unset and never overwrites a non-zero value here. For
            // example, merging {giftDiamonds: 0} into {giftDiamonds: 5} leaves 5.
            if (other.getGiftDiamonds() != 0L) {
               this.setGiftDiamonds(other.getGiftDiamonds());
            }

            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      @Override
      public final boolean isInitialized() {
         return true;
      }

      @Override
      public RoomPaiBuyerInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomPaiBuyerInfo.Builder.class, "15");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            RoomPaiBuyerInfo parsedMessage = null;

            try {
               // Parsing fills a new message first, and the finally block merges it into this
               // builder.
               parsedMessage = (RoomPaiBuyerInfo)RoomPaiBuyerInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               // On failure, whatever was read before the error is taken from the exception,
               // merged in the finally block, and the error is still rethrown. The builder may
               // therefore end up holding partial data.
               parsedMessage = (RoomPaiBuyerInfo)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }
      }

      @Override
      public boolean hasUser() {
         // True in field-builder mode even if nothing was ever set. For example, calling
         // getUserBuilder on an empty builder makes this return true.
         return this.userBuilder_ != null || this.user_ != null;
      }

      @Override
      public BasicRoomUserProto getUser() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "16");
         if (result != PatchProxyResult.class) {
            return (BasicRoomUserProto)result;
         } else if (this.userBuilder_ == null) {
            return this.user_ == null ? BasicRoomUserProto.getDefaultInstance() : this.user_;
         } else {
            return this.userBuilder_.getMessage();
         }
      }

      public RoomPaiBuyerInfo.Builder setUser(BasicRoomUserProto value) {
         Object result = PatchProxy.applyOneRefs(value, this, RoomPaiBuyerInfo.Builder.class, "17");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            // The explicit null check applies only in plain-reference mode. In field-builder mode
            // the value is handed to setMessage instead.
            if (this.userBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.user_ = value;
               this.onChanged();
            } else {
               this.userBuilder_.setMessage(value);
            }

            return this;
         }
      }

      public RoomPaiBuyerInfo.Builder setUser(BasicRoomUserProto.Builder builderForValue) {
         Object result = PatchProxy.applyOneRefs(builderForValue, this, RoomPaiBuyerInfo.Builder.class, "18");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            if (this.userBuilder_ == null) {
               // The passed builder is built immediately, so later changes to builderForValue do
               // not reach this field.
               this.user_ = builderForValue.build();
               this.onChanged();
            } else {
               this.userBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }
      }

      public RoomPaiBuyerInfo.Builder mergeUser(BasicRoomUserProto value) {
         Object result = PatchProxy.applyOneRefs(value, this, RoomPaiBuyerInfo.Builder.class, "19");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            if (this.userBuilder_ == null) {
               // With an existing user, the two messages are combined, with value's set fields
               // winning. With no existing user, value is adopted as it is.
               if (this.user_ != null) {
                  this.user_ = BasicRoomUserProto.newBuilder(this.user_).mergeFrom(value).buildPartial();
               } else {
                  this.user_ = value;
               }

               this.onChanged();
            } else {
               this.userBuilder_.mergeFrom(value);
            }

            return this;
         }
      }

      public RoomPaiBuyerInfo.Builder clearUser() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "20");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            // After either branch hasUser is false. In field-builder mode the field builder itself
            // is discarded, so the next getUserBuilder starts a new one.
            if (this.userBuilder_ == null) {
               this.user_ = null;
               this.onChanged();
            } else {
               this.user_ = null;
               this.userBuilder_ = null;
            }

            return this;
         }
      }

      public BasicRoomUserProto.Builder getUserBuilder() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "21");
         if (result != PatchProxyResult.class) {
            return (BasicRoomUserProto.Builder)result;
         } else {
            // Switches the field into field-builder mode. Edits made through the returned builder
            // later show up in buildPartial.
            this.onChanged();
            return (BasicRoomUserProto.Builder)this.getUserFieldBuilder().getBuilder();
         }
      }

      @Override
      public BasicRoomUserProtoOrBuilder getUserOrBuilder() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "22");
         if (result != PatchProxyResult.class) {
            return (BasicRoomUserProtoOrBuilder)result;
         } else if (this.userBuilder_ != null) {
            return (BasicRoomUserProtoOrBuilder)this.userBuilder_.getMessageOrBuilder();
         } else {
            return this.user_ == null ? BasicRoomUserProto.getDefaultInstance() : this.user_;
         }
      }

      public final SingleFieldBuilderV3<BasicRoomUserProto, BasicRoomUserProto.Builder, BasicRoomUserProtoOrBuilder> getUserFieldBuilder() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "23");
         if (result != PatchProxyResult.class) {
            return (SingleFieldBuilderV3)result;
         } else {
            if (this.userBuilder_ == null) {
               // Seeded with getUser(), which is the current value or the default instance. After
               // this call user_ is null and the field counts as present. For example, if only
               // getUserBuilder was called before build, field 1 is written as an empty message: 2
               // bytes, tag 10 and length 0.
               this.userBuilder_ = new SingleFieldBuilderV3<>(this.getUser(), this.getParentForChildren(), this.isClean());
               this.user_ = null;
            }

            return this.userBuilder_;
         }
      }

      @Override
      public boolean hasKeepsake() {
         // Same two-mode presence test as hasUser: present once a field builder exists, even if it
         // was never edited.
         return this.keepsakeBuilder_ != null || this.keepsake_ != null;
      }

      @Override
      public KeepsakeInfo getKeepsake() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "24");
         if (result != PatchProxyResult.class) {
            return (KeepsakeInfo)result;
         } else if (this.keepsakeBuilder_ == null) {
            return this.keepsake_ == null
               ? KeepsakeInfo.getDefaultInstance()
               : this.keepsake_;
         } else {
            return (KeepsakeInfo)this.keepsakeBuilder_.getMessage();
         }
      }

      public RoomPaiBuyerInfo.Builder setKeepsake(KeepsakeInfo value) {
         Object result = PatchProxy.applyOneRefs(value, this, RoomPaiBuyerInfo.Builder.class, "25");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            // Mirrors setUser: the null check applies only in plain-reference mode.
            if (this.keepsakeBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.keepsake_ = value;
               this.onChanged();
            } else {
               this.keepsakeBuilder_.setMessage(value);
            }

            return this;
         }
      }

      public RoomPaiBuyerInfo.Builder setKeepsake(KeepsakeInfo.Builder builderForValue) {
         Object result = PatchProxy.applyOneRefs(builderForValue, this, RoomPaiBuyerInfo.Builder.class, "26");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            if (this.keepsakeBuilder_ == null) {
               this.keepsake_ = builderForValue.build();
               this.onChanged();
            } else {
               this.keepsakeBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }
      }

      public RoomPaiBuyerInfo.Builder mergeKeepsake(KeepsakeInfo value) {
         Object result = PatchProxy.applyOneRefs(value, this, RoomPaiBuyerInfo.Builder.class, "27");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            if (this.keepsakeBuilder_ == null) {
               // Mirrors mergeUser: combine with an existing keepsake, otherwise adopt value as it
               // is.
               if (this.keepsake_ != null) {
                  this.keepsake_ = KeepsakeInfo.newBuilder(this.keepsake_).mergeFrom(value).buildPartial();
               } else {
                  this.keepsake_ = value;
               }

               this.onChanged();
            } else {
               this.keepsakeBuilder_.mergeFrom(value);
            }

            return this;
         }
      }

      public RoomPaiBuyerInfo.Builder clearKeepsake() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "28");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            // Mirrors clearUser: afterwards hasKeepsake is false, and any field builder is
            // discarded.
            if (this.keepsakeBuilder_ == null) {
               this.keepsake_ = null;
               this.onChanged();
            } else {
               this.keepsake_ = null;
               this.keepsakeBuilder_ = null;
            }

            return this;
         }
      }

      public KeepsakeInfo.Builder getKeepsakeBuilder() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "29");
         if (result != PatchProxyResult.class) {
            return (KeepsakeInfo.Builder)result;
         } else {
            this.onChanged();
            return (KeepsakeInfo.Builder)this.getKeepsakeFieldBuilder().getBuilder();
         }
      }

      @Override
      public KeepsakeInfoOrBuilder getKeepsakeOrBuilder() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "30");
         if (result != PatchProxyResult.class) {
            return (KeepsakeInfoOrBuilder)result;
         } else if (this.keepsakeBuilder_ != null) {
            return (KeepsakeInfoOrBuilder)this.keepsakeBuilder_.getMessageOrBuilder();
         } else {
            return this.keepsake_ == null ? KeepsakeInfo.getDefaultInstance() : this.keepsake_;
         }
      }

      public final SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> getKeepsakeFieldBuilder() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "31");
         if (result != PatchProxyResult.class) {
            return (SingleFieldBuilderV3)result;
         } else {
            if (this.keepsakeBuilder_ == null) {
               // Seeded with the current keepsake or the default instance, after which keepsake_
               // is cleared and the field builder owns the value.
               this.keepsakeBuilder_ = new SingleFieldBuilderV3<>(
                  this.getKeepsake(), this.getParentForChildren(), this.isClean()
               );
               this.keepsake_ = null;
            }

            return this.keepsakeBuilder_;
         }
      }

      @Override
      public long getGiftDiamonds() {
         return this.giftDiamonds_;
      }

      public RoomPaiBuyerInfo.Builder setGiftDiamonds(long value) {
         // The hook is consulted only when PatchProxy.isSupport reports this class. Otherwise the
         // assignment runs directly.
         if (PatchProxy.isSupport(RoomPaiBuyerInfo.Builder.class)) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomPaiBuyerInfo.Builder.class, "32");
            if (result != PatchProxyResult.class) {
               return (RoomPaiBuyerInfo.Builder)result;
            }
         }
         // Any long is accepted, including negatives. Setting 0 has the same wire effect as
         // clearGiftDiamonds.
         this.giftDiamonds_ = value;
         this.onChanged();
         return this;
      }

      public RoomPaiBuyerInfo.Builder clearGiftDiamonds() {
         Object result = PatchProxy.apply(null, this, RoomPaiBuyerInfo.Builder.class, "33");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            this.giftDiamonds_ = 0L;
            this.onChanged();
            return this;
         }
      }

      @Override
      public final RoomPaiBuyerInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         Object result = PatchProxy.applyOneRefs(unknownFields, this, RoomPaiBuyerInfo.Builder.class, "34");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            // Replaces the whole unknown-field set using the proto3 handling of the base builder.
            return (RoomPaiBuyerInfo.Builder)super.setUnknownFieldsProto3(unknownFields);
         }
      }

      @Override
      public final RoomPaiBuyerInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         Object result = PatchProxy.applyOneRefs(unknownFields, this, RoomPaiBuyerInfo.Builder.class, "35");
         if (result != PatchProxyResult.class) {
            return (RoomPaiBuyerInfo.Builder)result;
         } else {
            // Adds to the fields already kept rather than replacing them. Builder.mergeFrom relies
            // on this to carry another message's unknown fields over.
            return (RoomPaiBuyerInfo.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }
}
