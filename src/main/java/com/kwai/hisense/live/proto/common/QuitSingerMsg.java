/*
 * Defines an immutable protobuf message with one optional sub-message, user (field 1, a
 * ProtoBriefUser), together with its mutable Builder. Bytes enter through PARSER, which runs the
 * private stream constructor to fill user_ and unknownFields, and writeTo and getSerializedSize
 * turn the same two pieces back into bytes. The Builder keeps the user either as a plain value in
 * user_ or inside a lazily created SingleFieldBuilderV3, and buildPartial copies whichever one is
 * active into a new message. Nearly every method first calls PatchProxy, and if that returns
 * anything other than PatchProxyResult.class, the returned object is used instead of running the
 * method body.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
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
 * Once constructed, an instance only changes its memoized size, hash and initialization caches, so
 * it can be shared and compared by content.
 */
public final class QuitSingerMsg extends GeneratedMessageV3 implements QuitSingerMsgOrBuilder {
   public static final long serialVersionUID = 0L;
   public static final int USER_FIELD_NUMBER = 1;
   /**
    * A null value means the field is absent. Readers go through hasUser or getUser, which
    * substitutes the ProtoBriefUser default instance for null.
    */
   public ProtoBriefUser user_;
   /**
    * Cache for isInitialized: -1 means not yet computed and 1 means initialized. The shown code
    * never stores 0.
    */
   public byte memoizedIsInitialized = -1;
   /**
    * Shared empty message with user_ null. toBuilder checks for it by identity, and
    * Builder.mergeFrom skips it as a no-op.
    */
   public static final QuitSingerMsg DEFAULT_INSTANCE = new QuitSingerMsg();
   /**
    * Every static parseFrom and parseDelimitedFrom overload, and
    * Builder.mergeFrom(CodedInputStream), ends up in this parser's parsePartialFrom.
    */
   public static final Parser<QuitSingerMsg> PARSER = new AbstractParser<QuitSingerMsg>() {
      public QuitSingerMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         Object res = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
         // Without a PatchProxy result, parsing is done by the private stream constructor, which
         // may leave a partial message attached to a thrown exception.
         return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : new QuitSingerMsg(input, extensionRegistry));
      }
   };

   /**
    * Used only by Builder.buildPartial, which assigns user_ right after this constructor returns.
    */
   private QuitSingerMsg(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   public QuitSingerMsg() {
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tags until end of input, keeping field 1 and storing every other field in unknownFields
    * so that writeTo can reproduce it.
    */
   private QuitSingerMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before anything is read, so no bytes are consumed in that
      // case.
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            // The loop ends when readTag returns 0 at end of input, or when the unknown-field
            // handler reports a group end. A malformed stream leaves it by an exception instead.
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               // Tag 10 is field number 1 shifted left by three, ORed with wire type 2
               // (length-delimited): (1 << 3) | 2 = 10.
               case 10:
                  // field 1 (user), merged into any value read before
                  ProtoBriefUser.Builder subBuilder = null;
                  // A second occurrence of field 1 in the same stream is merged into the first
                  // instead of replacing it. The old value is captured as a builder before the
                  // read overwrites user_.
                  if (this.user_ != null) {
                     subBuilder = this.user_.toBuilder();
                  }

                  this.user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.user_);
                     this.user_ = subBuilder.buildPartial();
                  }
                  break;
               default:
                  // Unrecognized tags are kept in unknownFields. A false result, such as an
                  // end-group tag, ends parsing.
                  if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so callers such as
            // Builder.mergeFrom can still recover the fields read so far.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Plain I/O failures are wrapped so that callers only see
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            // This runs on success and on failure alike, so even an unfinished message attached to
            // an exception has its unknown fields set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.m3;
   }

   public FieldAccessorTable internalGetFieldAccessorTable() {
      Object res = PatchProxy.apply(null, this, QuitSingerMsg.class, "1");
      return res != PatchProxyResult.class ? (FieldAccessorTable)res : HisenseKlinkMsgProto.n3.ensureFieldAccessorsInitialized(QuitSingerMsg.class, QuitSingerMsg.Builder.class);
   }

   /**
    * Presence is tracked only by whether user_ is null. An empty but set ProtoBriefUser still
    * counts as present.
    */
   public boolean hasUser() {
      return this.user_ != null;
   }

   public ProtoBriefUser getUser() {
      Object res = PatchProxy.apply(null, this, QuitSingerMsg.class, "2");
      if (res != PatchProxyResult.class) {
         return (ProtoBriefUser)res;
      } else {
         // Never returns null: an absent field reads as the ProtoBriefUser default instance, so
         // callers that need presence must check hasUser.
         return this.user_ == null ? ProtoBriefUser.getDefaultInstance() : this.user_;
      }
   }

   public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object res = PatchProxy.apply(null, this, QuitSingerMsg.class, "3");
      // The message itself is immutable, so the read-only view is simply the same value getUser
      // returns.
      return (ProtoBriefUserOrBuilder)(res != PatchProxyResult.class ? (ProtoBriefUserOrBuilder)res : this.getUser());
   }

   /**
    * This message declares no required fields, so the first call stores 1 and every later call
    * returns true from the cache.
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
    * Field 1 is written only when set, so an absent user costs no bytes. Unknown fields follow so
    * that unrecognized data survives a round trip.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if (!PatchProxy.applyVoidOneRefs(output, this, QuitSingerMsg.class, "4")) {
         if (this.user_ != null) {
            output.writeMessage(1, this.getUser());
         }

         this.unknownFields.writeTo(output);
      }
   }

   public int getSerializedSize() {
      Object res = PatchProxy.apply(null, this, QuitSingerMsg.class, "5");
      if (res != PatchProxyResult.class) {
         return ((Number)res).intValue();
      } else {
         // -1 marks the size as not yet computed. Since the message cannot change, the first
         // result stays valid.
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.user_ != null) {
               // Includes the tag and the length prefix. For example, a user that serializes to 5
               // bytes adds 1 tag byte + 1 length byte + 5 = 7.
               size += CodedOutputStream.computeMessageSize(1, this.getUser());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }
   }

   public boolean equals(Object obj) {
      Object res = PatchProxy.applyOneRefs(obj, this, QuitSingerMsg.class, "6");
      if (res != PatchProxyResult.class) {
         return (Boolean)res;
      } else if (obj == this) {
         return true;
      } else if (!(obj instanceof QuitSingerMsg)) {
         // Objects of other types fall back to the superclass comparison instead of simply
         // returning false.
         return super.equals(obj);
      } else {
         QuitSingerMsg other = (QuitSingerMsg)obj;
         // Presence must match first. Values are compared only when both sides have a user, so two
         // messages without one are equal if their unknown fields match.
         boolean result = this.hasUser() == other.hasUser();
         if (this.hasUser()) {
            result = result && this.getUser().equals(other.getUser());
         }

         result = result && this.unknownFields.equals(other.unknownFields);
         return result;
      }
   }

   public int hashCode() {
      Object res = PatchProxy.apply(null, this, QuitSingerMsg.class, "7");
      if (res != PatchProxyResult.class) {
         return ((Number)res).intValue();
      } else if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         // Mixes in the descriptor, then field number 1 and the user value only when present, then
         // the unknown fields. This mirrors what equals compares, so equal messages hash alike.
         hash = 19 * hash + getDescriptor().hashCode();
         if (this.hasUser()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getUser().hashCode();
         }

         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Whole-buffer parse that throws InvalidProtocolBufferException on malformed data. Overloads
    * that take a registry pass it on so that extensions can be recognized.
    */
   public static QuitSingerMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      Object res = PatchProxy.applyOneRefs(data, (Object)null, QuitSingerMsg.class, "8");
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)PARSER.parseFrom(data));
   }

   public static QuitSingerMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object res = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, QuitSingerMsg.class, "9");
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)PARSER.parseFrom(data, extensionRegistry));
   }

   public static QuitSingerMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
      Object res = PatchProxy.applyOneRefs(data, (Object)null, QuitSingerMsg.class, "10");
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)PARSER.parseFrom(data));
   }

   public static QuitSingerMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object res = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, QuitSingerMsg.class, "11");
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)PARSER.parseFrom(data, extensionRegistry));
   }

   public static QuitSingerMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
      Object res = PatchProxy.applyOneRefs(data, (Object)null, QuitSingerMsg.class, "12");
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)PARSER.parseFrom(data));
   }

   public static QuitSingerMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object res = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, QuitSingerMsg.class, "13");
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)PARSER.parseFrom(data, extensionRegistry));
   }

   public static QuitSingerMsg parseFrom(InputStream input) throws IOException {
      Object res = PatchProxy.applyOneRefs(input, (Object)null, QuitSingerMsg.class, "14");
      // parseWithIOException lets a plain IOException from the stream reach the caller instead of
      // wrapping it.
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)GeneratedMessageV3.parseWithIOException(PARSER, input));
   }

   public static QuitSingerMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object res = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, QuitSingerMsg.class, "15");
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry));
   }

   public static QuitSingerMsg parseDelimitedFrom(InputStream input) throws IOException {
      Object res = PatchProxy.applyOneRefs(input, (Object)null, QuitSingerMsg.class, "16");
      // Reads a varint length prefix first and then exactly that many bytes, so several messages
      // can be read one after another from the same stream.
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input));
   }

   public static QuitSingerMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object res = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, QuitSingerMsg.class, "17");
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry));
   }

   public static QuitSingerMsg parseFrom(CodedInputStream input) throws IOException {
      Object res = PatchProxy.applyOneRefs(input, (Object)null, QuitSingerMsg.class, "18");
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)GeneratedMessageV3.parseWithIOException(PARSER, input));
   }

   public static QuitSingerMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object res = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, QuitSingerMsg.class, "19");
      return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : (QuitSingerMsg)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry));
   }

   /**
    * Gives a fresh, empty Builder that is not linked to this instance's value.
    */
   public Builder newBuilderForType() {
      Object res = PatchProxy.apply(null, this, QuitSingerMsg.class, "20");
      return (Builder)(res != PatchProxyResult.class ? (Builder)res : newBuilder());
   }

   public static Builder newBuilder() {
      Object res = PatchProxy.apply(null, null, QuitSingerMsg.class, "21");
      // An empty builder obtained through the default instance's toBuilder, which skips merging.
      return (Builder)(res != PatchProxyResult.class ? (Builder)res : DEFAULT_INSTANCE.toBuilder());
   }

   public static Builder newBuilder(QuitSingerMsg prototype) {
      Object res = PatchProxy.applyOneRefs(prototype, (Object)null, QuitSingerMsg.class, "22");
      // Copies the prototype's user and unknown fields into a new builder. Later edits to the
      // builder leave the prototype unchanged.
      return (Builder)(res != PatchProxyResult.class ? (Builder)res : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype));
   }

   public Builder toBuilder() {
      Object res = PatchProxy.apply(null, this, QuitSingerMsg.class, "23");
      if (res != PatchProxyResult.class) {
         return (Builder)res;
      } else {
         // The default instance has nothing to copy, so merging is skipped. Any other message is
         // merged field by field.
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }
   }

   public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      Object res = PatchProxy.applyOneRefs(parent, this, QuitSingerMsg.class, "24");
      if (res != PatchProxyResult.class) {
         return (Builder)res;
      } else {
         // The parent is notified of changes, which is used when this message is edited as a
         // nested field of another builder.
         Builder builder = new Builder(parent);
         return builder;
      }
   }

   public static QuitSingerMsg getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<QuitSingerMsg> parser() {
      return PARSER;
   }

   public Parser<QuitSingerMsg> getParserForType() {
      return PARSER;
   }

   public QuitSingerMsg getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Mutable counterpart of the message. The user value lives either in user_ or, after
    * getUserFieldBuilder has been called, inside userBuilder_, with user_ set to null.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements QuitSingerMsgOrBuilder {
      public ProtoBriefUser user_;
      /**
       * Null until getUserFieldBuilder is called. Once it exists, every setter, getter and merge
       * for user goes through it instead of user_.
       */
      public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
         return HisenseKlinkMsgProto.m3;
      }

      public FieldAccessorTable internalGetFieldAccessorTable() {
         Object res = PatchProxy.apply(null, this, Builder.class, "1");
         return res != PatchProxyResult.class ? (FieldAccessorTable)res : HisenseKlinkMsgProto.n3.ensureFieldAccessorsInitialized(QuitSingerMsg.class, Builder.class);
      }

      /**
       * A builder starts with no user, and hasUser is false until a setter or merge runs.
       */
      private Builder() {
         this.user_ = null;
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.user_ = null;
         this.maybeForceBuilderInitialization();
      }

      /**
       * Overridable hook that returns early when PatchProxy handles it. The rest of the body
       * creates nothing.
       */
      public final void maybeForceBuilderInitialization() {
         if (PatchProxy.applyVoid((Object[])null, this, Builder.class, "2")) {
            return;
         }

         if (QuitSingerMsg.alwaysUseFieldBuilders) {
            // no field builder is created eagerly
         }

      }

      public Builder clear() {
         Object res = PatchProxy.apply(null, this, Builder.class, "3");
         if (res != PatchProxyResult.class) {
            return (Builder)res;
         } else {
            // The superclass resets unknown fields. Both branches below null user_, and the second
            // also drops the field builder so that later calls go back to storing plain values.
            super.clear();
            if (this.userBuilder_ == null) {
               this.user_ = null;
            } else {
               this.user_ = null;
               this.userBuilder_ = null;
            }

            return this;
         }
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return HisenseKlinkMsgProto.m3;
      }

      public QuitSingerMsg getDefaultInstanceForType() {
         Object res = PatchProxy.apply(null, this, Builder.class, "4");
         return (QuitSingerMsg)(res != PatchProxyResult.class ? (QuitSingerMsg)res : QuitSingerMsg.getDefaultInstance());
      }

      /**
       * Same as buildPartial plus the initialization check. With no required fields, the check in
       * this class always passes.
       */
      public QuitSingerMsg build() {
         Object res = PatchProxy.apply(null, this, Builder.class, "5");
         if (res != PatchProxyResult.class) {
            return (QuitSingerMsg)res;
         } else {
            QuitSingerMsg result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }
      }

      /**
       * Makes a new message from the current state without checking initialization. The builder
       * stays usable afterwards.
       */
      public QuitSingerMsg buildPartial() {
         Object res = PatchProxy.apply(null, this, Builder.class, "6");
         if (res != PatchProxyResult.class) {
            return (QuitSingerMsg)res;
         } else {
            QuitSingerMsg result = new QuitSingerMsg(this);
            // Reads the value from whichever storage is active. With a field builder, its build()
            // result is copied into the new message.
            if (this.userBuilder_ == null) {
               result.user_ = this.user_;
            } else {
               result.user_ = (ProtoBriefUser)this.userBuilder_.build();
            }

            // Tells the base builder that a message was produced from the current state.
            this.onBuilt();
            return result;
         }
      }

      public Builder clone() {
         Object res = PatchProxy.apply(null, this, Builder.class, "7");
         return (Builder)(res != PatchProxyResult.class ? (Builder)res : (Builder)super.clone());
      }

      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
         Object res = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
         return (Builder)(res != PatchProxyResult.class ? (Builder)res : (Builder)super.setField(field, value));
      }

      public Builder clearField(Descriptors.FieldDescriptor field) {
         Object res = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
         return (Builder)(res != PatchProxyResult.class ? (Builder)res : (Builder)super.clearField(field));
      }

      public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         Object res = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
         return (Builder)(res != PatchProxyResult.class ? (Builder)res : (Builder)super.clearOneof(oneof));
      }

      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         // This method asks PatchProxy.isSupport before making the call that takes the index
         // argument, then falls back to the reflective superclass setter.
         if (PatchProxy.isSupport(Builder.class)) {
            Object res = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
            if (res != PatchProxyResult.class) {
               return (Builder)res;
            }
         }
         return (Builder)super.setRepeatedField(field, index, value);
      }

      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         Object res = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
         return (Builder)(res != PatchProxyResult.class ? (Builder)res : (Builder)super.addRepeatedField(field, value));
      }

      public Builder mergeFrom(Message other) {
         Object res = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
         if (res != PatchProxyResult.class) {
            return (Builder)res;
         } else {
            // A typed merge is used when possible. Other message types go through the generic
            // descriptor-based merge in the superclass.
            if (other instanceof QuitSingerMsg) {
               return this.mergeFrom((QuitSingerMsg)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }
      }

      public Builder mergeFrom(QuitSingerMsg other) {
         Object res = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
         if (res != PatchProxyResult.class) {
            return (Builder)res;
         } else if (other == QuitSingerMsg.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasUser()) {
               // Only a present user is merged. An absent user in the other message never clears
               // this builder's user.
               this.mergeUser(other.getUser());
            }

            // Unknown fields from the other message are added to this builder's own unknown
            // fields, not replacing them.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         Object res = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
         if (res != PatchProxyResult.class) {
            return (Builder)res;
         } else {
            QuitSingerMsg parsedMessage = null;

            try {
               // Parses a whole QuitSingerMsg first and then merges it, so repeated field-1
               // entries combine with any user already held by this builder.
               parsedMessage = (QuitSingerMsg)QuitSingerMsg.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               // Whatever was read before the error is kept. The finally block below merges it
               // before the unwrapped exception reaches the caller.
               parsedMessage = (QuitSingerMsg)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               // parsedMessage stays null only if the failure left no unfinished message, in which
               // case the builder is left unchanged.
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }
      }

      public boolean hasUser() {
         // Either storage may hold the value, so both must be checked. After getUserFieldBuilder
         // runs, user_ is null even when a user is set.
         return this.userBuilder_ != null || this.user_ != null;
      }

      public ProtoBriefUser getUser() {
         Object res = PatchProxy.apply(null, this, Builder.class, "16");
         if (res != PatchProxyResult.class) {
            return (ProtoBriefUser)res;
         } else if (this.userBuilder_ == null) {
            // Like the message getter, this never returns null when no field builder exists: an
            // unset user reads as the default instance.
            return this.user_ == null ? ProtoBriefUser.getDefaultInstance() : this.user_;
         } else {
            return (ProtoBriefUser)this.userBuilder_.getMessage();
         }
      }

      public Builder setUser(ProtoBriefUser value) {
         Object res = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
         if (res != PatchProxyResult.class) {
            return (Builder)res;
         } else {
            if (this.userBuilder_ == null) {
               // In the plain-value path a null argument is rejected explicitly, leaving the
               // builder unchanged.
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

      public Builder setUser(ProtoBriefUser.Builder builderForValue) {
         Object res = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
         if (res != PatchProxyResult.class) {
            return (Builder)res;
         } else {
            if (this.userBuilder_ == null) {
               // The given builder is built at once, so later edits to builderForValue do not
               // reach this builder.
               this.user_ = builderForValue.build();
               this.onChanged();
            } else {
               this.userBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }
      }

      public Builder mergeUser(ProtoBriefUser value) {
         Object res = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
         if (res != PatchProxyResult.class) {
            return (Builder)res;
         } else {
            if (this.userBuilder_ == null) {
               if (this.user_ != null) {
                  // When a user already exists, the fields of value are merged on top of it, with
                  // set fields in value overriding. Otherwise value is stored as is, without a
                  // copy.
                  this.user_ = ProtoBriefUser.newBuilder(this.user_).mergeFrom(value).buildPartial();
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

      public Builder clearUser() {
         Object res = PatchProxy.apply(null, this, Builder.class, "20");
         if (res != PatchProxyResult.class) {
            return (Builder)res;
         } else {
            if (this.userBuilder_ == null) {
               // Resets the field to absent. Dropping the field builder in the other branch means
               // later access starts again from user_.
               this.user_ = null;
               this.onChanged();
            } else {
               this.user_ = null;
               this.userBuilder_ = null;
            }

            return this;
         }
      }

      public ProtoBriefUser.Builder getUserBuilder() {
         Object res = PatchProxy.apply(null, this, Builder.class, "21");
         if (res != PatchProxyResult.class) {
            return (ProtoBriefUser.Builder)res;
         } else {
            // Switches this builder to field-builder storage for good and returns a nested builder
            // whose edits show up in the next buildPartial.
            this.onChanged();
            return (ProtoBriefUser.Builder)this.getUserFieldBuilder().getBuilder();
         }
      }

      public ProtoBriefUserOrBuilder getUserOrBuilder() {
         Object res = PatchProxy.apply(null, this, Builder.class, "22");
         if (res != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder)res;
         } else if (this.userBuilder_ != null) {
            // Once a field builder exists, the returned view reflects pending nested edits without
            // building them.
            return (ProtoBriefUserOrBuilder)this.userBuilder_.getMessageOrBuilder();
         } else {
            return this.user_ == null ? ProtoBriefUser.getDefaultInstance() : this.user_;
         }
      }

      public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getUserFieldBuilder() {
         Object res = PatchProxy.apply(null, this, Builder.class, "23");
         if (res != PatchProxyResult.class) {
            return (SingleFieldBuilderV3)res;
         } else {
            if (this.userBuilder_ == null) {
               // Seeds the field builder with the current value (or the default instance), then
               // nulls user_ so that only one storage holds the value.
               this.userBuilder_ = new SingleFieldBuilderV3<>(this.getUser(), this.getParentForChildren(), this.isClean());
               this.user_ = null;
            }

            return this.userBuilder_;
         }
      }

      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
         Object res = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
         // Replaces all unknown fields with the given set, while mergeUnknownFields below adds to
         // them instead.
         return (Builder)(res != PatchProxyResult.class ? (Builder)res : (Builder)super.setUnknownFieldsProto3(unknownFields));
      }

      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         Object res = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
         return (Builder)(res != PatchProxyResult.class ? (Builder)res : (Builder)super.mergeUnknownFields(unknownFields));
      }
   }
}
