/*
 * Defines the protobuf types for one payload: an outer AacPrivateDataMessage with an enum
 * message_type (field 1) and an optional LiveActiveSpeakerMessage (field 2), which holds a
 * repeated list of int64 speaker ids. Bytes come in through the static parseFrom methods, which go
 * to each class's PARSER; that parser runs the private parsing constructor, which reads tags and
 * fills fields directly. writeTo and getSerializedSize turn a message back into wire bytes, and
 * Builders assemble or merge values before buildPartial hands them to a new
 * immutable-by-convention message. The outer class's static block builds the file descriptor that
 * every getDescriptor and field accessor table reads. Nearly every method first asks PatchProxy
 * for a substitute result and returns that instead of running its own body when one is supplied.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Groups the enum, both message classes, their builders and the static descriptor state they all
 * share; nested getDescriptor calls reach back into this class's static fields, so using any
 * nested type starts this class's static initialization.
 */
public final class HisenseLiveStreamAacPrivateDataProto {
  /**
   * Maps wire numbers to constants: 0 and 1 are the declared values, and UNRECOGNIZED (-1) stands
   * in for any other number found in input, so parsing does not fail when a message carries a
   * number not listed here.
   */
  public enum LiveStreamMessageType
      implements ProtocolMessageEnum {
    /**
     * <code>MESSAGE_UNKNOWN = 0;</code>
     */
    MESSAGE_UNKNOWN(0),
    /**
     * <code>ACTIVE_SPEAKER_INFO = 1;</code>
     */
    ACTIVE_SPEAKER_INFO(1),
    /**
     * Returned by getMessageType and valueOf(descriptor) for numbers with no constant; getNumber
     * refuses it, so it cannot be serialized or passed to setMessageType.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>MESSAGE_UNKNOWN = 0;</code>
     */
    public static final int MESSAGE_UNKNOWN_VALUE = 0;

    /**
     * <code>ACTIVE_SPEAKER_INFO = 1;</code>
     */
    public static final int ACTIVE_SPEAKER_INFO_VALUE = 1;

    /**
     * Returns the wire number of this constant, e.g. 1 for ACTIVE_SPEAKER_INFO, and is what
     * writeTo and setMessageType use to turn a constant into the stored int.
     */
    public final int getNumber() {
      // PatchProxy.apply returns the PatchProxyResult.class sentinel when it has nothing to
      // substitute; any other value becomes the result (unboxed through Number here) and the
      // normal body is skipped. The string key, "3" here, is unique among this enum's proxied
      // methods.
      Object proxyResult = PatchProxy.apply(null, this, LiveStreamMessageType.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      // Keeps -1 from ever appearing as a wire number; code that may hold unknown values should
      // read getMessageTypeValue on the message instead.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static LiveStreamMessageType valueOf(int value) {
      // Deprecated alias of forNumber; getMessageType in the message and builder still calls it,
      // which is why those call sites suppress the deprecation warning.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static LiveStreamMessageType forNumber(int value) {
      // Returns null rather than UNRECOGNIZED for numbers without a constant, e.g. forNumber(7) is
      // null; getMessageType is where that null becomes UNRECOGNIZED.
      switch (value) {
        case 0: return MESSAGE_UNKNOWN;
        case 1: return ACTIVE_SPEAKER_INFO;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<LiveStreamMessageType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup object handed to the protobuf runtime for resolving enum numbers; it ends in
     * forNumber, so it also yields null for unknown numbers.
     */
    public static final Internal.EnumLiteMap<
        LiveStreamMessageType> internalValueMap =
          new Internal.EnumLiteMap<LiveStreamMessageType>() {
            @Override
            public LiveStreamMessageType findValueByNumber(int number) {
              // The proxy is only consulted after PatchProxy.isSupport confirms this anonymous
              // class is handled; the key "1" is scoped by getClass(), not by the enum class.
              if (PatchProxy.isSupport(getClass())) {
                Object proxyResult = PatchProxy.applyOneRefs(number, this, getClass(), "1");
                if (proxyResult != PatchProxyResult.class) {
                  return (LiveStreamMessageType) proxyResult;
                }
              }
              return LiveStreamMessageType.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Same substitute-or-continue pattern as getNumber, with key "4"; a substituted value is
      // cast to the descriptor type without further checks.
      Object proxyResult = PatchProxy.apply(null, this, LiveStreamMessageType.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (Descriptors.EnumValueDescriptor) proxyResult;
      }
      // Indexes the enum descriptor's values by this constant's ordinal, so the declaration order
      // of the constants has to match the order of values in the descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      Object proxyResult = PatchProxy.apply(null, this, LiveStreamMessageType.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (Descriptors.EnumDescriptor) proxyResult;
      }
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Static methods pass null as the instance argument to PatchProxy, because there is no
      // receiver to hand over.
      Object proxyResult = PatchProxy.apply(null, null, LiveStreamMessageType.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (Descriptors.EnumDescriptor) proxyResult;
      }
      // Takes the first enum type of the file descriptor built in the outer class's static block;
      // calling this triggers that static initialization if it has not run yet.
      return com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.getDescriptor()
          .getEnumTypes().get(0);
    }

    /**
     * Cached copy of values() so valueOf(descriptor) can index by position without the array copy
     * that every values() call makes.
     */
    public static final LiveStreamMessageType[] VALUES = values();

    public static LiveStreamMessageType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      Object proxyResult = PatchProxy.applyOneRefs(desc, null, LiveStreamMessageType.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveStreamMessageType) proxyResult;
      }
      // Descriptors of any other enum are rejected, since their indexes would not line up with
      // VALUES.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a descriptor standing for a number with no declared constant; it maps
      // to UNRECOGNIZED instead of indexing VALUES.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number of the constant, public for direct reads; for UNRECOGNIZED it is -1, which
     * getNumber hides behind an exception.
     */
    public final int value;

    private LiveStreamMessageType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:imv.room.LiveStreamMessageType)
  }

  /**
   * Read-only view implemented by both AacPrivateDataMessage and its Builder, so code that only
   * reads fields can accept either one.
   */
  public interface AacPrivateDataMessageOrBuilder extends
          // @@protoc_insertion_point(interface_extends:imv.room.AacPrivateDataMessage)
          MessageOrBuilder {

    /**
     * <code>.imv.room.LiveStreamMessageType message_type = 1;</code>
     * @return The enum numeric value on the wire for messageType.
     */
    int getMessageTypeValue();
    /**
     * <code>.imv.room.LiveStreamMessageType message_type = 1;</code>
     * @return The messageType.
     */
    LiveStreamMessageType getMessageType();

    /**
     * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
     * @return Whether the liveActiveSpeaker field is set.
     */
    boolean hasLiveActiveSpeaker();
    /**
     * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
     * @return The liveActiveSpeaker.
     */
    com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessage getLiveActiveSpeaker();
    /**
     * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
     */
    com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessageOrBuilder getLiveActiveSpeakerOrBuilder();
  }
  /**
   * Protobuf type {@code imv.room.AacPrivateDataMessage}
   */
  public  static final class AacPrivateDataMessage extends
          GeneratedMessageV3 implements
          // @@protoc_insertion_point(message_implements:imv.room.AacPrivateDataMessage)
          AacPrivateDataMessageOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use AacPrivateDataMessage.newBuilder() to construct.
    private AacPrivateDataMessage(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Public no-arg constructor: messageType_ becomes 0 (MESSAGE_UNKNOWN) and liveActiveSpeaker_
     * stays null, meaning unset; DEFAULT_INSTANCE and the parsing constructor both start from this
     * state.
     */
    public AacPrivateDataMessage() {
      messageType_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor used only by PARSER: reads tags until end of input or an end-group tag
     * and writes fields straight into this instance, keeping any fields it does not know for
     * re-serialization.
     */
    private AacPrivateDataMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      this();
      // A null registry fails here, before any bytes are consumed from input.
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag yields 0 at end of input, which is the normal way this loop ends.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 with varint wire type, computed as 1 << 3 | 0.
            case 8: {
              int rawValue = input.readEnum();

              // The number is stored without checking it against the enum, so a value like 5
              // survives a parse and write round trip while getMessageType reports it as
              // UNRECOGNIZED.
              messageType_ = rawValue;
              break;
            }
            // Tag 18 is field 2 with length-delimited wire type, computed as 2 << 3 | 2.
            case 18: {
              com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessage.Builder subBuilder = null;
              // If field 2 occurs more than once, the earlier value is turned into a builder and
              // the new occurrence is merged into it rather than replacing it; for the speaker
              // list that means ids from both occurrences are concatenated in order.
              if (liveActiveSpeaker_ != null) {
                subBuilder = liveActiveSpeaker_.toBuilder();
              }
              liveActiveSpeaker_ = input.readMessage(com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessage.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(liveActiveSpeaker_);
                liveActiveSpeaker_ = subBuilder.buildPartial();
              }

              break;
            }
            default: {
              // Every other tag goes into unknownFields; parseUnknownFieldProto3 returns false on
              // an end-group tag, which ends this message's fields.
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers such as Builder.mergeFrom can still keep
        // what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are wrapped so the parser throws a single exception type, again
        // carrying the partial message.
        throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even a partial message leaves with its unknown
        // fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static descriptor lookup: after the proxy check it returns the descriptor stored by the
      // outer class's static block.
      Object proxyResult = PatchProxy.apply(null, null, AacPrivateDataMessage.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (Descriptors.Descriptor) proxyResult;
      }
      return HisenseLiveStreamAacPrivateDataProto.getAacPrivateDataDescriptor();
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, AacPrivateDataMessage.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
      // Builder on first use and returns the same table afterwards.
      return HisenseLiveStreamAacPrivateDataProto.getAacPrivateDataFieldAccessorTable()
              .ensureFieldAccessorsInitialized(
                      AacPrivateDataMessage.class, Builder.class);
    }

    /**
     * Field number 1 on the wire; hashCode mixes it in before the value.
     */
    public static final int MESSAGE_TYPE_FIELD_NUMBER = 1;
    /**
     * Raw enum number as parsed or built, kept as an int so numbers without a constant are
     * preserved; 0 is the default and is not written.
     */
    public int messageType_;
    /**
     * <code>.imv.room.LiveStreamMessageType message_type = 1;</code>
     * @return The enum numeric value on the wire for messageType.
     */
    @Override public int getMessageTypeValue() {
      return messageType_;
    }
    /**
     * <code>.imv.room.LiveStreamMessageType message_type = 1;</code>
     * @return The messageType.
     */
    @Override public LiveStreamMessageType getMessageType() {
      Object proxyResult = PatchProxy.apply(null, this, AacPrivateDataMessage.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveStreamMessageType) proxyResult;
      }

      @SuppressWarnings("deprecation")
      LiveStreamMessageType result = LiveStreamMessageType.valueOf(messageType_);
      // Maps numbers without a constant to UNRECOGNIZED instead of null, e.g. a stored 5 reads as
      // UNRECOGNIZED here while getMessageTypeValue still returns 5.
      return result == null ? LiveStreamMessageType.UNRECOGNIZED : result;
    }

    public static final int LIVE_ACTIVE_SPEAKER_FIELD_NUMBER = 2;
    /**
     * Null means unset; the getters substitute the default instance, so hasLiveActiveSpeaker is
     * the only way to tell unset from set but empty.
     */
    public com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessage liveActiveSpeaker_;
    /**
     * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
     * @return Whether the liveActiveSpeaker field is set.
     */
    @Override
    public boolean hasLiveActiveSpeaker() {
      return liveActiveSpeaker_ != null;
    }
    /**
     * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
     * @return The liveActiveSpeaker.
     */
    @Override
    public com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessage getLiveActiveSpeaker() {
      Object proxyResult = PatchProxy.apply(null, this, AacPrivateDataMessage.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessage) proxyResult;
      }
      return liveActiveSpeaker_ == null ? com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessage.getDefaultInstance() : liveActiveSpeaker_;
    }
    /**
     * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
     */
    @Override
    public com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessageOrBuilder getLiveActiveSpeakerOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, AacPrivateDataMessage.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessageOrBuilder) proxyResult;
      }
      // A built message holds no nested builder, so the message itself serves as the OrBuilder
      // view.
      return getLiveActiveSpeaker();
    }

    /**
     * Cache for isInitialized: -1 unchecked, 1 passed, 0 failed. This type has no required fields
     * to check, so the first call simply stores 1.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
      // applyVoidOneRefs returns true when the proxy handled the call, in which case nothing is
      // written by this method.
      if (PatchProxy.applyVoidOneRefs(output, this, AacPrivateDataMessage.class, "6")) {
        return;
      }
      // Proto3 leaves fields at their default off the wire, so type 0 writes no bytes;
      // getSerializedSize applies the same test so size and output agree.
      if (messageType_ != LiveStreamMessageType.MESSAGE_UNKNOWN.getNumber()) {
        output.writeEnum(1, messageType_);
      }
      // Written whenever it is set, even when empty (2 bytes: tag and a zero length), so a reader
      // parsing the result still sees hasLiveActiveSpeaker() as true.
      if (liveActiveSpeaker_ != null) {
        output.writeMessage(2, getLiveActiveSpeaker());
      }
      // Unknown fields captured while parsing are re-emitted after the known fields.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, AacPrivateDataMessage.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      // The first computed size is cached in memoizedSize (-1 means not yet computed) and returned
      // on later calls, including the one writeTo makes through computeMessageSize.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Example: type 1 costs computeEnumSize(1, 1) = 1 tag byte + 1 value byte = 2; a speaker
      // message holding [5] is 3 bytes, so field 2 adds 1 tag + 1 length + 3 = 5, for a total of 7
      // before unknown fields.
      if (messageType_ != LiveStreamMessageType.MESSAGE_UNKNOWN.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(1, messageType_);
      }
      if (liveActiveSpeaker_ != null) {
        size += CodedOutputStream
          .computeMessageSize(2, getLiveActiveSpeaker());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // equals is proxied like the other methods; a substituted result is cast straight to
      // Boolean.
      Object proxyResult = PatchProxy.applyOneRefs(obj, this, AacPrivateDataMessage.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
      }
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof AacPrivateDataMessage)) {
        // Objects of any other class fall through to the superclass comparison rather than
        // returning false here.
        return super.equals(obj);
      }
      AacPrivateDataMessage other = (AacPrivateDataMessage) obj;

      // Raw numbers are compared, so two messages with different unrecognized numbers are unequal
      // even though both report UNRECOGNIZED.
      if (messageType_ != other.messageType_) return false;
      // Presence is compared first, so an unset sub-message never equals a set but empty one.
      if (hasLiveActiveSpeaker() != other.hasLiveActiveSpeaker()) return false;
      if (hasLiveActiveSpeaker()) {
        if (!getLiveActiveSpeaker()
            .equals(other.getLiveActiveSpeaker())) return false;
      }
      // Unknown fields take part in equality, so two messages that agree on known fields can still
      // differ.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      Object proxyResult = PatchProxy.apply(null, this, AacPrivateDataMessage.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      // 0 doubles as the not-yet-computed marker, so a hash that happens to come out as 0 is
      // recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Each field number is mixed in before its value, so equal values in different fields hash
      // differently; the sub-message is mixed in only when present, matching equals.
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + MESSAGE_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + messageType_;
      if (hasLiveActiveSpeaker()) {
        hash = (37 * hash) + LIVE_ACTIVE_SPEAKER_FIELD_NUMBER;
        hash = (53 * hash) + getLiveActiveSpeaker().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The parseFrom overloads differ only in input type and in whether a registry is passed; all
     * go through PARSER, which runs the parsing constructor and then checks isInitialized, a check
     * this type always passes.
     */
    public static AacPrivateDataMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, AacPrivateDataMessage.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      return PARSER.parseFrom(data);
    }
    public static AacPrivateDataMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // applyTwoRefs hands both arguments to the proxy; null takes the place of the instance since
      // the method is static.
      Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AacPrivateDataMessage.class, "11");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AacPrivateDataMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, AacPrivateDataMessage.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      return PARSER.parseFrom(data);
    }
    public static AacPrivateDataMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AacPrivateDataMessage.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AacPrivateDataMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, AacPrivateDataMessage.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      return PARSER.parseFrom(data);
    }
    public static AacPrivateDataMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AacPrivateDataMessage.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AacPrivateDataMessage parseFrom(InputStream input)
            throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, AacPrivateDataMessage.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      // Stream inputs go through parseWithIOException so an IOException from the stream reaches
      // the caller as such rather than wrapped.
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static AacPrivateDataMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AacPrivateDataMessage.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static AacPrivateDataMessage parseDelimitedFrom(InputStream input)
            throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, AacPrivateDataMessage.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      // The delimited form reads a varint length prefix first and parses exactly that many bytes,
      // so several messages can follow one another on one stream.
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    public static AacPrivateDataMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AacPrivateDataMessage.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AacPrivateDataMessage parseFrom(
            CodedInputStream input)
            throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, AacPrivateDataMessage.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static AacPrivateDataMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AacPrivateDataMessage.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (AacPrivateDataMessage) proxyResult;
      }
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      Object proxyResult = PatchProxy.apply(null, this, AacPrivateDataMessage.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Instance route to newBuilder(), used by code that only holds a message.
      return newBuilder();
    }
    public static Builder newBuilder() {
      Object proxyResult = PatchProxy.apply(null, null, AacPrivateDataMessage.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // DEFAULT_INSTANCE.toBuilder() yields a fresh empty Builder without any merge work.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AacPrivateDataMessage prototype) {
      Object proxyResult = PatchProxy.applyOneRefs(prototype, null, AacPrivateDataMessage.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Starts empty and merges the prototype; since mergeFrom skips type 0, the result matches
      // the prototype field for field.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, AacPrivateDataMessage.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The default instance has nothing to copy, so mergeFrom is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
      Object proxyResult = PatchProxy.applyOneRefs(parent, this, AacPrivateDataMessage.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A builder created with a parent reports its changes upward through onChanged, which lets
      // an enclosing builder learn that this nested one was edited.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code imv.room.AacPrivateDataMessage}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:imv.room.AacPrivateDataMessage)
            AacPrivateDataMessageOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        Object proxyResult = PatchProxy.apply(null, null, Builder.class, "1");
        if (proxyResult != PatchProxyResult.class) {
          return (Descriptors.Descriptor) proxyResult;
        }
        // Same descriptor as the message class, read from the outer class's static field.
        return HisenseLiveStreamAacPrivateDataProto.getAacPrivateDataDescriptor();
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "2");
        if (proxyResult != PatchProxyResult.class) {
          return (FieldAccessorTable) proxyResult;
        }
        return com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.getAacPrivateDataFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                AacPrivateDataMessage.class, com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.AacPrivateDataMessage.Builder.class);
      }

      // Construct using com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.AacPrivateDataMessage.newBuilder()
      private Builder() {
        // Private so builders come only from newBuilder, toBuilder or newBuilderForType.
        maybeForceBuilderInitialization();
      }

      private Builder(
              GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      public final void maybeForceBuilderInitialization() {
        if (PatchProxy.applyVoid(null, this, Builder.class, "3")) {
          return;
        }
        // only reads the flag; this message has no nested field builders to create eagerly
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // Builder methods follow the same proxy pattern, with their own key numbering starting
        // again from "1" in this class.
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // super.clear() resets state kept by the superclass such as unknown fields; the two
        // declared fields are reset by hand afterward.
        super.clear();
        messageType_ = 0;

        // Both branches null the value; dropping liveActiveSpeakerBuilder_ also detaches any
        // sub-builder handed out earlier by getLiveActiveSpeakerBuilder, so its later edits no
        // longer reach this builder.
        if (liveActiveSpeakerBuilder_ == null) {
          liveActiveSpeaker_ = null;
        } else {
          liveActiveSpeaker_ = null;
          liveActiveSpeakerBuilder_ = null;
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
        if (proxyResult != PatchProxyResult.class) {
          return (Descriptors.Descriptor) proxyResult;
        }
        return HisenseLiveStreamAacPrivateDataProto.getAacPrivateDataDescriptor();
      }

      @Override
      public AacPrivateDataMessage getDefaultInstanceForType() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
        if (proxyResult != PatchProxyResult.class) {
          return (AacPrivateDataMessage) proxyResult;
        }
        return com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.AacPrivateDataMessage.getDefaultInstance();
      }

      @Override
      public AacPrivateDataMessage build() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
        if (proxyResult != PatchProxyResult.class) {
          return (AacPrivateDataMessage) proxyResult;
        }
        // Differs from buildPartial only by the isInitialized check, which this type always passes
        // since it has no required fields.
        AacPrivateDataMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AacPrivateDataMessage buildPartial() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "8");
        if (proxyResult != PatchProxyResult.class) {
          return (AacPrivateDataMessage) proxyResult;
        }
        // The builder is passed to the private constructor so the superclass can take over its
        // unknown fields; the declared fields are copied below.
        AacPrivateDataMessage result = new AacPrivateDataMessage(this);
        result.messageType_ = messageType_;
        // When a field builder exists it owns the sub-message and liveActiveSpeaker_ is null, so
        // the value must be built from it.
        if (liveActiveSpeakerBuilder_ == null) {
          result.liveActiveSpeaker_ = liveActiveSpeaker_;
        } else {
          result.liveActiveSpeaker_ = liveActiveSpeakerBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "9");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Cloning is left to the superclass; the proxy check is the only added step.
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "10");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // The reflective setters only add the proxy check and defer to the superclass, which
        // routes through the accessor table to the typed setters of this class.
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "12");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        // PatchProxy is consulted only after isSupport confirms this class is handled; otherwise
        // the call goes straight to the superclass.
        if (PatchProxy.isSupport(Builder.class)) {
          Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "13");
          if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
          }
        }
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "14");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "15");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Same-type messages take the typed merge below; any other Message is merged reflectively
        // by the superclass.
        if (other instanceof AacPrivateDataMessage) {
          return mergeFrom((AacPrivateDataMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(AacPrivateDataMessage other) {
        Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Merging the default instance would change nothing, so it returns early without calling
        // onChanged.
        if (other == AacPrivateDataMessage.getDefaultInstance()) return this;
        // Zero counts as not set, so merging a message of type 0 never overwrites a type already
        // held: merging type 1, then type 0, leaves 1.
        if (other.messageType_ != 0) {
          setMessageTypeValue(other.getMessageTypeValue());
        }
        // The sub-message is merged, not replaced: speaker ids from other are appended after ids
        // already held here.
        if (other.hasLiveActiveSpeaker()) {
          mergeLiveActiveSpeaker(other.getLiveActiveSpeaker());
        }
        // Unknown fields from other are added to this builder's set rather than replacing it.
        this.mergeUnknownFields(other.unknownFields);
        // Notifies a parent builder, if any, that this builder's contents changed.
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "17");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Whatever the parser read before an error is still merged in the finally block before the
        // exception leaves; getUnfinishedMessage supplies that partial message.
        AacPrivateDataMessage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AacPrivateDataMessage) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying stream IOException when there is one,
          // otherwise the protobuf exception itself.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Raw enum number held by the builder, 0 until set; buildPartial copies it to the message
       * unchanged.
       */
      public int messageType_ = 0;
      /**
       * <code>.imv.room.LiveStreamMessageType message_type = 1;</code>
       * @return The enum numeric value on the wire for messageType.
       */
      @Override public int getMessageTypeValue() {
        return messageType_;
      }
      /**
       * <code>.imv.room.LiveStreamMessageType message_type = 1;</code>
       * @param value The enum numeric value on the wire for messageType to set.
       * @return This builder for chaining.
       */
      public Builder setMessageTypeValue(int value) {
        // With a primitive argument the proxy is only consulted behind isSupport, so unhandled
        // calls go straight to the assignment.
        if (PatchProxy.isSupport(Builder.class)) {
          Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
          if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
          }
        }
        // Accepts any int without checking it against the enum, e.g. 5 is stored, written on the
        // wire and later reported by getMessageType as UNRECOGNIZED.
        messageType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>.imv.room.LiveStreamMessageType message_type = 1;</code>
       * @return The messageType.
       */
      @Override
      public LiveStreamMessageType getMessageType() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
        if (proxyResult != PatchProxyResult.class) {
          return (LiveStreamMessageType) proxyResult;
        }

        @SuppressWarnings("deprecation")
        LiveStreamMessageType result = LiveStreamMessageType.valueOf(messageType_);
        // Same mapping as on the message: numbers without a constant read as UNRECOGNIZED rather
        // than null.
        return result == null ? LiveStreamMessageType.UNRECOGNIZED : result;
      }
      /**
       * <code>.imv.room.LiveStreamMessageType message_type = 1;</code>
       * @param value The messageType to set.
       * @return This builder for chaining.
       */
      public Builder setMessageType(LiveStreamMessageType value) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Null is rejected here; UNRECOGNIZED is rejected too, because value.getNumber() throws
        // IllegalArgumentException for it.
        if (value == null) {
          throw new NullPointerException();
        }

        messageType_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>.imv.room.LiveStreamMessageType message_type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearMessageType() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }

        // Back to 0, which writeTo then leaves off the wire.
        messageType_ = 0;
        onChanged();
        return this;
      }

      /**
       * At any moment only one of these two holds the sub-message: liveActiveSpeaker_ until
       * getLiveActiveSpeakerFieldBuilder is first called, liveActiveSpeakerBuilder_ from then on
       * until clear.
       */
      public LiveActiveSpeakerMessage liveActiveSpeaker_;
      public com.google.protobuf.SingleFieldBuilderV3<
          LiveActiveSpeakerMessage, LiveActiveSpeakerMessage.Builder, LiveActiveSpeakerMessageOrBuilder> liveActiveSpeakerBuilder_;
      /**
       * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
       * @return Whether the liveActiveSpeaker field is set.
       */
      public boolean hasLiveActiveSpeaker() {
        // Once a field builder exists the field counts as present, so merely calling
        // getLiveActiveSpeakerBuilder makes buildPartial produce a non-null sub-message that
        // writeTo serializes, possibly empty.
        return liveActiveSpeakerBuilder_ != null || liveActiveSpeaker_ != null;
      }
      /**
       * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
       * @return The liveActiveSpeaker.
       */
      public LiveActiveSpeakerMessage getLiveActiveSpeaker() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
        if (proxyResult != PatchProxyResult.class) {
          return (LiveActiveSpeakerMessage) proxyResult;
        }
        if (liveActiveSpeakerBuilder_ == null) {
          return liveActiveSpeaker_ == null ? LiveActiveSpeakerMessage.getDefaultInstance() : liveActiveSpeaker_;
        } else {
          // Builds or reuses the message from the field builder, so edits made through a
          // handed-out sub-builder show up here.
          return liveActiveSpeakerBuilder_.getMessage();
        }
      }
      /**
       * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
       */
      public Builder setLiveActiveSpeaker(LiveActiveSpeakerMessage value) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        if (liveActiveSpeakerBuilder_ == null) {
          // In the plain path a null value throws NullPointerException before any state changes.
          if (value == null) {
            throw new NullPointerException();
          }
          liveActiveSpeaker_ = value;
          onChanged();
        } else {
          // With a field builder present, the new value replaces what that builder held.
          liveActiveSpeakerBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
       */
      public Builder setLiveActiveSpeaker(
          LiveActiveSpeakerMessage.Builder builderForValue) {
        Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        if (liveActiveSpeakerBuilder_ == null) {
          // The given builder is built immediately, so later edits to builderForValue do not reach
          // this builder.
          liveActiveSpeaker_ = builderForValue.build();
          onChanged();
        } else {
          liveActiveSpeakerBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
       */
      public Builder mergeLiveActiveSpeaker(LiveActiveSpeakerMessage value) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        if (liveActiveSpeakerBuilder_ == null) {
          if (liveActiveSpeaker_ != null) {
            // With an existing value, it is copied into a new builder and value is merged on top,
            // leaving both inputs unchanged; with nothing set, value is taken as it is.
            liveActiveSpeaker_ =
              LiveActiveSpeakerMessage.newBuilder(liveActiveSpeaker_).mergeFrom(value).buildPartial();
          } else {
            liveActiveSpeaker_ = value;
          }
          onChanged();
        } else {
          // With a field builder present the merge happens inside it, so a sub-builder handed out
          // earlier sees the merged fields.
          liveActiveSpeakerBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
       */
      public Builder clearLiveActiveSpeaker() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        if (liveActiveSpeakerBuilder_ == null) {
          liveActiveSpeaker_ = null;
          onChanged();
        } else {
          // Both the value and the field builder are dropped, making the field unset again.
          liveActiveSpeaker_ = null;
          liveActiveSpeakerBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
       */
      public LiveActiveSpeakerMessage.Builder getLiveActiveSpeakerBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
        if (proxyResult != PatchProxyResult.class) {
          return (LiveActiveSpeakerMessage.Builder) proxyResult;
        }

        // onChanged is raised before returning the sub-builder, since edits made through it go to
        // the field builder rather than through this class's setters.
        onChanged();
        return getLiveActiveSpeakerFieldBuilder().getBuilder();
      }
      /**
       * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
       */
      public LiveActiveSpeakerMessageOrBuilder getLiveActiveSpeakerOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
        if (proxyResult != PatchProxyResult.class) {
          return (LiveActiveSpeakerMessageOrBuilder) proxyResult;
        }
        if (liveActiveSpeakerBuilder_ != null) {
          return liveActiveSpeakerBuilder_.getMessageOrBuilder();
        } else {
          return liveActiveSpeaker_ == null ?
              LiveActiveSpeakerMessage.getDefaultInstance() : liveActiveSpeaker_;
        }
      }
      /**
       * <code>.imv.room.LiveActiveSpeakerMessage live_active_speaker = 2;</code>
       */
      @SuppressWarnings("unchecked")
      public final com.google.protobuf.SingleFieldBuilderV3<
          LiveActiveSpeakerMessage, LiveActiveSpeakerMessage.Builder, LiveActiveSpeakerMessageOrBuilder>
          getLiveActiveSpeakerFieldBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
        if (proxyResult != PatchProxyResult.class) {
          return (com.google.protobuf.SingleFieldBuilderV3<LiveActiveSpeakerMessage, LiveActiveSpeakerMessage.Builder, LiveActiveSpeakerMessageOrBuilder>) proxyResult;
        }
        // Created on first request from the current value (the default instance when unset), with
        // this builder as parent so nested edits call back into it, and starting from this
        // builder's clean state.
        if (liveActiveSpeakerBuilder_ == null) {
          liveActiveSpeakerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              LiveActiveSpeakerMessage, LiveActiveSpeakerMessage.Builder, LiveActiveSpeakerMessageOrBuilder>(
                  getLiveActiveSpeaker(),
                  getParentForChildren(),
                  isClean());
          // The plain field is cleared so the field builder becomes the single owner; reads, has
          // checks and buildPartial go through it from now on.
          liveActiveSpeaker_ = null;
        }
        return liveActiveSpeakerBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "30");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }

        // Replaces the unknown-field set wholesale, while mergeUnknownFields below adds to the
        // existing set.
        return super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }

        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:imv.room.AacPrivateDataMessage)
    }

    // @@protoc_insertion_point(class_scope:imv.room.AacPrivateDataMessage)
    public static final AacPrivateDataMessage DEFAULT_INSTANCE;
    static {
      // Built with the no-arg constructor, so every field is at its default; newBuilder, toBuilder
      // and getDefaultInstance all share this one instance.
      DEFAULT_INSTANCE = new AacPrivateDataMessage();
    }

    public static AacPrivateDataMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path ends in parsePartialFrom here, which builds a new message from the stream;
     * AbstractParser supplies the byte array, buffer, stream and delimited variants on top of it.
     */
    public static final Parser<AacPrivateDataMessage>
        PARSER = new AbstractParser<AacPrivateDataMessage>() {
      @Override
      public AacPrivateDataMessage parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
          Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
          if (proxyResult != PatchProxyResult.class) {
            return (AacPrivateDataMessage) proxyResult;
          }
          // Each call builds a new message; no instance is reused between parses.
          return new AacPrivateDataMessage(input, extensionRegistry);
      }
    };

    public static Parser<AacPrivateDataMessage> parser() {
      return PARSER;
    }

    @Override
    public Parser<AacPrivateDataMessage> getParserForType() {
      return PARSER;
    }

    @Override
    public AacPrivateDataMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of the speaker list, implemented by LiveActiveSpeakerMessage and its Builder.
   */
  public interface LiveActiveSpeakerMessageOrBuilder extends
          // @@protoc_insertion_point(interface_extends:imv.room.LiveActiveSpeakerMessage)
          MessageOrBuilder {

    /**
     * <code>repeated int64 active_speakers = 1;</code>
     * @return A list containing the activeSpeakers.
     */
    List<Long> getActiveSpeakersList();
    /**
     * <code>repeated int64 active_speakers = 1;</code>
     * @return The count of activeSpeakers.
     */
    int getActiveSpeakersCount();
    /**
     * <code>repeated int64 active_speakers = 1;</code>
     * @param index The index of the element to return.
     * @return The activeSpeakers at the given index.
     */
    long getActiveSpeakers(int index);
  }
  /**
   * Protobuf type {@code imv.room.LiveActiveSpeakerMessage}
   */
  public  static final class LiveActiveSpeakerMessage extends
          GeneratedMessageV3 implements
          // @@protoc_insertion_point(message_implements:imv.room.LiveActiveSpeakerMessage)
          LiveActiveSpeakerMessageOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use LiveActiveSpeakerMessage.newBuilder() to construct.
    private LiveActiveSpeakerMessage(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starts with the shared immutable empty list, so an unset field allocates nothing.
     */
    public LiveActiveSpeakerMessage() {
      activeSpeakers_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor: mutable_bitField0_ bit 0x1 records whether activeSpeakers_ has been
     * replaced by this parse's own ArrayList; it is set on the first id read and checked in
     * finally to freeze the list.
     */
    private LiveActiveSpeakerMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 is one id in unpacked form (field 1, varint wire type); each occurrence
            // appends one value.
            case 8: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                activeSpeakers_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000001;
              }
              activeSpeakers_.add(input.readInt64());
              break;
            }
            // Tag 10 is the packed form (field 1, length-delimited): a byte length, then varints
            // back to back. pushLimit confines reads to those bytes and popLimit restores the
            // outer bound. Example: length 02 followed by 05 07 appends 5 and 7.
            case 10: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              // A packed run of length 0 leaves the list unallocated. Packed and unpacked runs may
              // be mixed, and values are appended in the order read.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
                activeSpeakers_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000001;
              }
              while (input.getBytesUntilLimit() > 0) {
                activeSpeakers_.add(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
            default: {
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
      } finally {
        // Only a list this parse created is wrapped read-only; the shared empty list is left as it
        // is, and the wrap happens even when parsing failed.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          activeSpeakers_ = Collections.unmodifiableList(activeSpeakers_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      Object proxyResult = PatchProxy.apply(null, null, LiveActiveSpeakerMessage.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (Descriptors.Descriptor) proxyResult;
      }
      // Reads the second message descriptor stored by the outer static block.
      return HisenseLiveStreamAacPrivateDataProto.getLiveActiveSpeakerDescriptor();
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, LiveActiveSpeakerMessage.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseLiveStreamAacPrivateDataProto.getLiveActiveSpeakerFieldAccessorTable()
              .ensureFieldAccessorsInitialized(
                      LiveActiveSpeakerMessage.class, Builder.class);
    }

    public static final int ACTIVE_SPEAKERS_FIELD_NUMBER = 1;
    /**
     * Ids in wire order; the parsing constructor and Builder.buildPartial both hand over an
     * unmodifiable list, which getActiveSpeakersList returns without copying.
     */
    public List<Long> activeSpeakers_;
    /**
     * <code>repeated int64 active_speakers = 1;</code>
     * @return A list containing the activeSpeakers.
     */
    @Override
    public List<Long>
        getActiveSpeakersList() {
      return activeSpeakers_;
    }
    /**
     * <code>repeated int64 active_speakers = 1;</code>
     * @return The count of activeSpeakers.
     */
    public int getActiveSpeakersCount() {
      Object proxyResult = PatchProxy.apply(null, this, LiveActiveSpeakerMessage.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      // Size of the list, 0 for an unset field since it then holds the empty list.
      return activeSpeakers_.size();
    }
    /**
     * <code>repeated int64 active_speakers = 1;</code>
     * @param index The index of the element to return.
     * @return The activeSpeakers at the given index.
     */
    public long getActiveSpeakers(int index) {
      if (PatchProxy.isSupport(LiveActiveSpeakerMessage.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, LiveActiveSpeakerMessage.class, "4");
        if (proxyResult != PatchProxyResult.class) {
          return ((Number) proxyResult).longValue();
        }
      }
      // Unboxes the stored Long; an index outside 0 to count-1 throws IndexOutOfBoundsException
      // from the list.
      return activeSpeakers_.get(index);
    }
    /**
     * Byte length of the packed ids alone, without tag or length prefix; set by getSerializedSize
     * and written by writeTo as the packed length.
     */
    public int activeSpeakersMemoizedSerializedSize = -1;

    /**
     * No required fields, so the first check stores 1 and every call returns true.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, LiveActiveSpeakerMessage.class, "5")) {
        return;
      }
      // Called for its side effect of filling activeSpeakersMemoizedSerializedSize, which is
      // written as the length prefix next.
      getSerializedSize();
      if (getActiveSpeakersList().size() > 0) {
        // Tag 10 is written by hand (field 1, length-delimited) because the ids follow as bare
        // varints; an empty list writes neither tag nor length.
        output.writeUInt32NoTag(10);
        output.writeUInt32NoTag(activeSpeakersMemoizedSerializedSize);
      }
      for (int i = 0; i < activeSpeakers_.size(); i++) {
        // int64 values are varints, so each negative id takes 10 bytes while small positive ids
        // take 1.
        output.writeInt64NoTag(activeSpeakers_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, LiveActiveSpeakerMessage.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      {
        // Example: ids [5, 300] need 1 + 2 = 3 data bytes; adding 1 tag byte and 1 length byte
        // gives 5 before unknown fields.
        int dataSize = 0;
        for (int i = 0; i < activeSpeakers_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt64SizeNoTag(activeSpeakers_.get(i));
        }
        size += dataSize;
        if (!getActiveSpeakersList().isEmpty()) {
          // The one byte is tag 10, which fits in a single varint byte.
          size += 1;
          size += CodedOutputStream
              .computeInt32SizeNoTag(dataSize);
        }
        // Saved for writeTo; it is only recomputed while memoizedSize is -1, which is why writeTo
        // calls getSerializedSize before writing.
        activeSpeakersMemoizedSerializedSize = dataSize;
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      Object proxyResult = PatchProxy.applyOneRefs(obj, this, LiveActiveSpeakerMessage.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
      }
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof LiveActiveSpeakerMessage)) {
        return super.equals(obj);
      }
      LiveActiveSpeakerMessage other = (LiveActiveSpeakerMessage) obj;

      // List equality compares ids in order, so [5, 7] and [7, 5] are different messages.
      if (!getActiveSpeakersList()
          .equals(other.getActiveSpeakersList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      Object proxyResult = PatchProxy.apply(null, this, LiveActiveSpeakerMessage.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // As in writeTo, an empty list contributes nothing, so an empty message's hash depends only
      // on the descriptor and unknown fields.
      if (getActiveSpeakersCount() > 0) {
        hash = (37 * hash) + ACTIVE_SPEAKERS_FIELD_NUMBER;
        hash = (53 * hash) + getActiveSpeakersList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static LiveActiveSpeakerMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveActiveSpeakerMessage.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      // All parseFrom overloads of this class go through PARSER, as in the outer message.
      return PARSER.parseFrom(data);
    }
    public static LiveActiveSpeakerMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveActiveSpeakerMessage.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LiveActiveSpeakerMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveActiveSpeakerMessage.class, "11");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      return PARSER.parseFrom(data);
    }
    public static LiveActiveSpeakerMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveActiveSpeakerMessage.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LiveActiveSpeakerMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveActiveSpeakerMessage.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      return PARSER.parseFrom(data);
    }
    public static LiveActiveSpeakerMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveActiveSpeakerMessage.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LiveActiveSpeakerMessage parseFrom(InputStream input)
            throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveActiveSpeakerMessage.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static LiveActiveSpeakerMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveActiveSpeakerMessage.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static LiveActiveSpeakerMessage parseDelimitedFrom(InputStream input)
            throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveActiveSpeakerMessage.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    public static LiveActiveSpeakerMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveActiveSpeakerMessage.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static LiveActiveSpeakerMessage parseFrom(
            CodedInputStream input)
            throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveActiveSpeakerMessage.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static LiveActiveSpeakerMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveActiveSpeakerMessage.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveActiveSpeakerMessage) proxyResult;
      }
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      Object proxyResult = PatchProxy.apply(null, this, LiveActiveSpeakerMessage.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return newBuilder();
    }
    public static Builder newBuilder() {
      Object proxyResult = PatchProxy.apply(null, null, LiveActiveSpeakerMessage.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Fresh empty Builder from the default instance, with no merge work.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LiveActiveSpeakerMessage prototype) {
      Object proxyResult = PatchProxy.applyOneRefs(prototype, null, LiveActiveSpeakerMessage.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, LiveActiveSpeakerMessage.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The default instance has nothing to copy; any other message is merged into a new builder,
      // which adopts its list without copying.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
      Object proxyResult = PatchProxy.applyOneRefs(parent, this, LiveActiveSpeakerMessage.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code imv.room.LiveActiveSpeakerMessage}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:imv.room.LiveActiveSpeakerMessage)
            LiveActiveSpeakerMessageOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        Object proxyResult = PatchProxy.apply(null, null, Builder.class, "1");
        if (proxyResult != PatchProxyResult.class) {
          return (Descriptors.Descriptor) proxyResult;
        }
        return HisenseLiveStreamAacPrivateDataProto.getLiveActiveSpeakerDescriptor();
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "2");
        if (proxyResult != PatchProxyResult.class) {
          return (FieldAccessorTable) proxyResult;
        }
        return com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.getLiveActiveSpeakerFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                LiveActiveSpeakerMessage.class, com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessage.Builder.class);
      }

      // Construct using com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessage.newBuilder()
      private Builder() {
        // No nested field builders exist for a list of longs, so construction does nothing beyond
        // the flag read below.
        maybeForceBuilderInitialization();
      }

      private Builder(
              GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      public final void maybeForceBuilderInitialization() {
        if (PatchProxy.applyVoid(null, this, Builder.class, "3")) {
          return;
        }
        // only reads the flag; this message has no nested field builders to create eagerly
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        super.clear();
        // Back to the shared empty list with bit 0x1 cleared, since that list must never be
        // changed in place.
        activeSpeakers_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
        if (proxyResult != PatchProxyResult.class) {
          return (Descriptors.Descriptor) proxyResult;
        }
        return HisenseLiveStreamAacPrivateDataProto.getLiveActiveSpeakerDescriptor();
      }

      @Override
      public LiveActiveSpeakerMessage getDefaultInstanceForType() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
        if (proxyResult != PatchProxyResult.class) {
          return (LiveActiveSpeakerMessage) proxyResult;
        }
        return com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto.LiveActiveSpeakerMessage.getDefaultInstance();
      }

      @Override
      public LiveActiveSpeakerMessage build() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
        if (proxyResult != PatchProxyResult.class) {
          return (LiveActiveSpeakerMessage) proxyResult;
        }
        // Wraps buildPartial with the isInitialized check, which always passes for this type.
        LiveActiveSpeakerMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public LiveActiveSpeakerMessage buildPartial() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "8");
        if (proxyResult != PatchProxyResult.class) {
          return (LiveActiveSpeakerMessage) proxyResult;
        }
        LiveActiveSpeakerMessage result = new LiveActiveSpeakerMessage(this);
        // A list owned by the builder is frozen and the bit cleared before the result shares it,
        // so the next builder edit copies it through ensureActiveSpeakersIsMutable instead of
        // altering the built message.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          activeSpeakers_ = Collections.unmodifiableList(activeSpeakers_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.activeSpeakers_ = activeSpeakers_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "9");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "10");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "12");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        if (PatchProxy.isSupport(Builder.class)) {
          Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "13");
          if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
          }
        }
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "14");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "15");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Same-type messages use the typed merge; others go through the superclass's reflective
        // merge.
        if (other instanceof LiveActiveSpeakerMessage) {
          return mergeFrom((LiveActiveSpeakerMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(LiveActiveSpeakerMessage other) {
        Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        if (other == LiveActiveSpeakerMessage.getDefaultInstance()) return this;
        // Empty incoming lists are skipped; otherwise ids are appended after existing ones, e.g.
        // builder [1] merged with [2, 3] holds [1, 2, 3].
        if (!other.activeSpeakers_.isEmpty()) {
          if (activeSpeakers_.isEmpty()) {
            // With nothing held yet, other's list is adopted without copying and the mutable bit
            // cleared, so a later edit copies first and other's list is never changed.
            activeSpeakers_ = other.activeSpeakers_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Copy-on-write before appending, because the current list may be shared with a built
            // message.
            ensureActiveSpeakersIsMutable();
            activeSpeakers_.addAll(other.activeSpeakers_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "17");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        LiveActiveSpeakerMessage parsedMessage = null;
        try {
          // Partially parsed content is merged in the finally block below even when parsing
          // throws.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LiveActiveSpeakerMessage) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 set means activeSpeakers_ is an ArrayList private to this builder and may be
       * changed in place; clear means it may be shared: the empty list, another message's list, or
       * one already given to a built message.
       */
      public int bitField0_;

      public List<Long> activeSpeakers_ = Collections.emptyList();
      /**
       * Copy-on-write step run before every in-place change: the first call copies the current
       * list into a new ArrayList and sets the bit, and later calls do nothing until the bit is
       * cleared again.
       */
      public final void ensureActiveSpeakersIsMutable() {
        if (PatchProxy.applyVoid(null, this, Builder.class, "18")) {
          return;
        }
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          activeSpeakers_ = new ArrayList<Long>(activeSpeakers_);
          bitField0_ |= 0x00000001;
        }
      }
      /**
       * <code>repeated int64 active_speakers = 1;</code>
       * @return A list containing the activeSpeakers.
       */
      @SuppressWarnings("unchecked")
      public List<Long>
          getActiveSpeakersList() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
        if (proxyResult != PatchProxyResult.class) {
          return (List<Long>) proxyResult;
        }
        // Returns a read-only wrapper around whichever list is held at call time, without copying
        // it.
        return Collections.unmodifiableList(activeSpeakers_);
      }
      /**
       * <code>repeated int64 active_speakers = 1;</code>
       * @return The count of activeSpeakers.
       */
      public int getActiveSpeakersCount() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
        if (proxyResult != PatchProxyResult.class) {
          return ((Number) proxyResult).intValue();
        }
        return activeSpeakers_.size();
      }
      /**
       * <code>repeated int64 active_speakers = 1;</code>
       * @param index The index of the element to return.
       * @return The activeSpeakers at the given index.
       */
      public long getActiveSpeakers(int index) {
        // The int index is only passed to the proxy behind isSupport; otherwise the list is read
        // directly.
        if (PatchProxy.isSupport(Builder.class)) {
          Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "21");
          if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).longValue();
          }
        }
        return activeSpeakers_.get(index);
      }
      /**
       * <code>repeated int64 active_speakers = 1;</code>
       * @param index The index to set the value at.
       * @param value The activeSpeakers to set.
       * @return This builder for chaining.
       */
      public Builder setActiveSpeakers(
          int index, long value) {
        if (PatchProxy.isSupport(Builder.class)) {
          Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "22");
          if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
          }
        }

        ensureActiveSpeakersIsMutable();
        // The copy happens first, then set requires 0 to count-1 as index, otherwise the list
        // throws IndexOutOfBoundsException.
        activeSpeakers_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 active_speakers = 1;</code>
       * @param value The activeSpeakers to add.
       * @return This builder for chaining.
       */
      public Builder addActiveSpeakers(long value) {
        if (PatchProxy.isSupport(Builder.class)) {
          Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
          if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
          }
        }
        ensureActiveSpeakersIsMutable();
        // Appends at the end, so ids keep the order in which they were added.
        activeSpeakers_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 active_speakers = 1;</code>
       * @param values The activeSpeakers to add.
       * @return This builder for chaining.
       */
      public Builder addAllActiveSpeakers(
          Iterable<? extends Long> values) {
        Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }

        ensureActiveSpeakersIsMutable();
        // Copies every value from the iterable into the builder's own list after the copy-on-write
        // step.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, activeSpeakers_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 active_speakers = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearActiveSpeakers() {
        Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Drops the list rather than emptying it in place, since it may be shared with a built
        // message.
        activeSpeakers_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }

        // Replaces the unknown-field set, as in the outer builder.
        return super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }

        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:imv.room.LiveActiveSpeakerMessage)
    }

    // @@protoc_insertion_point(class_scope:imv.room.LiveActiveSpeakerMessage)
    public static final LiveActiveSpeakerMessage DEFAULT_INSTANCE;
    static {
      // Default instance with the shared empty list; newBuilder and toBuilder compare against it
      // to skip merging.
      DEFAULT_INSTANCE = new LiveActiveSpeakerMessage();
    }

    public static LiveActiveSpeakerMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser for the inner message; the outer parsing constructor also uses it through parser()
     * when reading field 2.
     */
    public static final Parser<LiveActiveSpeakerMessage>
        PARSER = new AbstractParser<LiveActiveSpeakerMessage>() {
      @Override
      public LiveActiveSpeakerMessage parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
          Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
          if (proxyResult != PatchProxyResult.class) {
            return (LiveActiveSpeakerMessage) proxyResult;
          }
          return new LiveActiveSpeakerMessage(input, extensionRegistry);
      }
    };

    public static Parser<LiveActiveSpeakerMessage> parser() {
      return PARSER;
    }

    @Override
    public Parser<LiveActiveSpeakerMessage> getParserForType() {
      return PARSER;
    }

    @Override
    public LiveActiveSpeakerMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  /**
   * Descriptor and accessor-table fields set once in the static block below and read by every
   * getDescriptor and internalGetFieldAccessorTable of the nested types.
   */
  public static final Descriptors.Descriptor
    aacPrivateDataDescriptor;
  public static final
    GeneratedMessageV3.FieldAccessorTable aacPrivateDataFieldAccessorTable;
  public static final Descriptors.Descriptor
    liveActiveSpeakerDescriptor;
  public static final
    GeneratedMessageV3.FieldAccessorTable liveActiveSpeakerFieldAccessorTable;

  public static Descriptors.Descriptor getAacPrivateDataDescriptor() {
    return aacPrivateDataDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getAacPrivateDataFieldAccessorTable() {
    return aacPrivateDataFieldAccessorTable;
  }

  public static Descriptors.Descriptor getLiveActiveSpeakerDescriptor() {
    return liveActiveSpeakerDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getLiveActiveSpeakerFieldAccessorTable() {
    return liveActiveSpeakerFieldAccessorTable;
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return fileDescriptor;
  }
  /**
   * Set by setFileDescriptor from the assigner callback while the static block runs; being
   * assigned inside a method is why it cannot be final.
   */
  public static  Descriptors.FileDescriptor
      fileDescriptor;
  static {
    // Serialized descriptor of the schema, split into string pieces; it is passed as it is to
    // internalBuildGeneratedFileFrom and read nowhere else.
    String[] descriptorData = {
      "\n*hisense_live_stream_aac_private_data.p" +
        "roto\022\010imv.room\"\217\001\n\025AacPrivateDataMessage" +
        "\0225\n\014message_type\030\001 \001(\0162\037.imv.room.LiveS" +
        "treamMessageType\022?\n\023live_active_speaker\030" +
        "\002 \001(\0132\".imv.room.LiveActiveSpeakerMessa" +
        "ge\"3\n\030LiveActiveSpeakerMessage\022\027\n\017active" +
        "_speakers\030\001 \003(\003*E\n\025LiveStreamMessageType" +
        "\022\023\n\017MESSAGE_UNKNOWN\020\000\022\027\n\023ACTIVE_SPEAKER" +
        "_INFO\020\001BL\n\"com.kwai.hisense.live.proto.c" +
        "ommonB$HisenseLiveStreamAacPrivateDataPr" +
        "otoP\000b\006proto3"
    };
    // The runtime calls this back with the built root descriptor; storing it through
    // setFileDescriptor is what makes getDescriptor() return a value for the lookups below.
    // Returning null means no extension registry is supplied.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            Object proxyResult = PatchProxy.applyOneRefs(root, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
              return (ExtensionRegistry) proxyResult;
            }
            HisenseLiveStreamAacPrivateDataProto.setFileDescriptor(root);
            return null;
          }
        };
    // The empty array means the descriptor is built without dependency descriptors; the call must
    // finish before getDescriptor() is used below.
    com.google.protobuf.Descriptors.  FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Message descriptors are taken by position: index 0 feeds aacPrivateDataDescriptor, used by
    // AacPrivateDataMessage, and index 1 feeds liveActiveSpeakerDescriptor, so the order in the
    // descriptor data must match these assignments.
    aacPrivateDataDescriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are camel-case field names that the accessor table combines with prefixes such as
    // get, set, has and clear to find methods reflectively, e.g. "MessageType" resolves
    // getMessageType and setMessageType, so renaming those methods breaks reflection.
    aacPrivateDataFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      aacPrivateDataDescriptor,
      new String[] { "MessageType", "LiveActiveSpeaker", });
    liveActiveSpeakerDescriptor =
      getDescriptor().getMessageTypes().get(1);
    // "ActiveSpeakers" resolves the repeated accessors such as getActiveSpeakersList,
    // getActiveSpeakersCount and addActiveSpeakers.
    liveActiveSpeakerFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      liveActiveSpeakerDescriptor,
      new String[] { "ActiveSpeakers", });
  }

    /**
     * Stores and returns its argument; the assigner above is its caller during static
     * initialization.
     */
    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        HisenseLiveStreamAacPrivateDataProto.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }
}
