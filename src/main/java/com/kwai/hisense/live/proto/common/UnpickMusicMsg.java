/*
 * Holds one protobuf message made of a UTF-8 pick id (field 1) and three optional submessages: a
 * ProtoBriefMusic (field 2) and two ProtoBriefUser values, user and operator (fields 3 and 4). It
 * also moves that message to and from the wire format. Bytes come in through the static parseFrom
 * overloads, which hand off to PARSER, whose parsePartialFrom runs the private stream constructor.
 * Output goes through writeTo, sized by getSerializedSize. The nested Builder is the mutable side:
 * it keeps each submessage either as a plain value or, once a nested builder is asked for, inside
 * a SingleFieldBuilderV3, and buildPartial copies whichever is live into a new message. Most
 * methods first call a PatchProxy hook and return its result instead of their own whenever that
 * result is not the PatchProxyResult.class sentinel.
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
import java.util.Objects;

public final class UnpickMusicMsg extends GeneratedMessageV3 implements UnpickMusicMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use UnpickMusicMsg.newBuilder() to construct.
  private UnpickMusicMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Gives the empty state: pick id is the empty string and all three submessages are null, so
   * every has* method reports false. DEFAULT_INSTANCE and the parse constructor both start from
   * this.
   */
  public UnpickMusicMsg() {
    pickId_ = "";
  }

  /**
   * Returns the fields read from the wire whose tags this class does not handle; writeTo writes
   * them back, and equals and hashCode take them into account.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 or an unknown-field read asks to stop, filling fields as it
   * goes. Calling this() first means any field absent from the input keeps its empty default.
   */
  private UnpickMusicMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2.
          // readStringRequireUtf8 throws on invalid UTF-8, so pickId_ only ever gets a String
          // here. If field 1 appears twice, the later value wins.
          case 10: {
            String s = input.readStringRequireUtf8();

            pickId_ = s;
            break;
          }
          // Tag 18 is field 2. If music appeared earlier in the same input, the new copy is merged
          // into the old one instead of replacing it. For example, a first occurrence that sets
          // one music field and a second that sets another leaves both set.
          case 18: {
            ProtoBriefMusic.Builder subBuilder = null;
            if (music_ != null) {
              subBuilder = music_.toBuilder();
            }
            music_ = input.readMessage(ProtoBriefMusic.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(music_);
              music_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 26 is field 3 and gets the same merge-on-repeat handling as music.
          case 26: {
            ProtoBriefUser.Builder subBuilder = null;
            if (user_ != null) {
              subBuilder = user_.toBuilder();
            }
            user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(user_);
              user_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 34 is field 4; it uses the same merge-on-repeat handling and the same
          // ProtoBriefUser parser as user.
          case 34: {
            ProtoBriefUser.Builder subBuilder = null;
            if (operator_ != null) {
              subBuilder = operator_.toBuilder();
            }
            operator_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(operator_);
              operator_ = subBuilder.buildPartial();
            }

            break;
          }
          // Any other tag is stored in unknownFields. The loop stops when parseUnknownFieldProto3
          // returns false, such as on an end-group tag.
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
      // Attaches the partly filled message so a caller can recover what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // A plain I/O failure is rethrown as InvalidProtocolBufferException that also carries the
      // partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the unfinished message carried by the exception also
      // has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the same static value as Builder.getDescriptor and Builder.getDescriptorForType.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.A3;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy hook: any result other than the PatchProxyResult.class sentinel is returned in
    // place of the method body. The same three-step pattern opens most methods below and is not
    // repeated in their comments.
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return HisenseKlinkMsgProto.B3
        .ensureFieldAccessorsInitialized(
            UnpickMusicMsg.class, Builder.class);
  }

  /**
   * Each field number relates to its wire tag as (number << 3) | 2, giving 10, 18, 26 and 34 as
   * read by the parse constructor. The numbers are also mixed into hashCode.
   */
  public static final int PICK_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString of the same UTF-8 text. getPickId and getPickIdBytes
   * convert on demand and write the converted form back here, so the stored type can change
   * between calls. It is volatile so that swap is seen by other threads.
   */
  public volatile Object pickId_;
  /**
   * <code>string pick_id = 1;</code>
   * @return The pickId.
   */
  @Override
  public String getPickId() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // If the field holds bytes, for example copied from a Builder whose setPickIdBytes was used,
    // they are decoded once and the String is stored so later calls skip decoding.
    Object ref = pickId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      pickId_ = s;
      return s;
    }
  }
  /**
   * <code>string pick_id = 1;</code>
   * @return The bytes for pickId.
   */
  @Override
  public ByteString
      getPickIdBytes() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // The reverse of getPickId: a String is encoded once and the ByteString is cached. writeTo and
    // getSerializedSize call this to test for emptiness, so after either one the field holds
    // bytes.
    Object ref = pickId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      pickId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int MUSIC_FIELD_NUMBER = 2;
  /**
   * Null means unset. getMusic substitutes the default instance, so only hasMusic tells an unset
   * music from one set to an empty value.
   */
  public ProtoBriefMusic music_;
  /**
   * @return Whether the music field is set.
   */
  @Override
  public boolean hasMusic() {
    return music_ != null;
  }
  /**
   * @return The music.
   */
  @Override
  public ProtoBriefMusic getMusic() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefMusic) proxyResult;
    }
    return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
  }
  @Override
  public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefMusicOrBuilder) proxyResult;
    }
    // The message itself serves as the OrBuilder view, so this is the same object getMusic
    // returns.
    return getMusic();
  }

  public static final int USER_FIELD_NUMBER = 3;
  /**
   * Null means unset, as with music_; operator_ below has the same type and rules.
   */
  public ProtoBriefUser user_;
  /**
   * @return Whether the user field is set.
   */
  @Override
  public boolean hasUser() {
    return user_ != null;
  }
  /**
   * @return The user.
   */
  @Override
  public ProtoBriefUser getUser() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUser) proxyResult;
    }
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) proxyResult;
    }
    return getUser();
  }

  public static final int OPERATOR_FIELD_NUMBER = 4;
  /**
   * Kept separately from user_ although both are ProtoBriefUser; equals and hashCode treat the two
   * as distinct fields.
   */
  public ProtoBriefUser operator_;
  /**
   * @return Whether the operator field is set.
   */
  @Override
  public boolean hasOperator() {
    return operator_ != null;
  }
  /**
   * @return The operator.
   */
  @Override
  public ProtoBriefUser getOperator() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUser) proxyResult;
    }
    return operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
  }
  @Override
  public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) proxyResult;
    }
    return getOperator();
  }

  /**
   * -1 means not yet computed, 1 means true and 0 means false. This class only ever stores 1,
   * because the message has no required fields to check.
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
    // applyVoidOneRefs returning true means the hook handled the call, so nothing is written by
    // this body.
    if (PatchProxy.applyVoidOneRefs(output, this, UnpickMusicMsg.class, "10")) {
      return;
    }
    // An empty pick id is not written at all, so an empty string and an absent field look the same
    // on the wire and both parse back as empty.
    if (!getPickIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, pickId_);
    }
    // Submessages are written whenever set, even when empty. An empty music still costs two bytes:
    // tag 18 and a zero length.
    if (music_ != null) {
      output.writeMessage(2, getMusic());
    }
    if (user_ != null) {
      output.writeMessage(3, getUser());
    }
    if (operator_ != null) {
      output.writeMessage(4, getOperator());
    }
    // Unknown fields are written last, so tags skipped while parsing survive a parse-then-write
    // round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize of -1 means not yet computed. The first computed total is stored and returned
    // as is by later calls.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getPickIdBytes().isEmpty()) {
      // For a pick id of "abc" this adds 5: 1 tag byte, 1 length byte and 3 data bytes.
      size += GeneratedMessageV3.computeStringSize(1, pickId_);
    }
    if (music_ != null) {
      // computeMessageSize adds the tag byte, a varint length and the submessage's own size. An
      // empty submessage therefore counts 2, matching what writeTo emits.
      size += CodedOutputStream
        .computeMessageSize(2, getMusic());
    }
    if (user_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getUser());
    }
    if (operator_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getOperator());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, UnpickMusicMsg.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // An object of another type is compared by the superclass rather than rejected here.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof UnpickMusicMsg)) {
      return super.equals(obj);
    }
    UnpickMusicMsg other = (UnpickMusicMsg) obj;

    // The pick id is compared as text, so a String and a ByteString holding the same UTF-8 compare
    // equal; either side may be converted and cached by this call.
    if (!getPickId()
        .equals(other.getPickId())) return false;
    // Presence is compared before value: an unset music and one set to an empty value are unequal,
    // even though getMusic returns equal default values for both.
    if (hasMusic() != other.hasMusic()) return false;
    if (hasMusic()) {
      if (!getMusic()
          .equals(other.getMusic())) return false;
    }
    if (hasUser() != other.hasUser()) return false;
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) return false;
    }
    if (hasOperator() != other.hasOperator()) return false;
    if (hasOperator()) {
      if (!getOperator()
          .equals(other.getOperator())) return false;
    }
    // Two messages with the same known fields but different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // 0 is taken to mean not yet computed, so a hash that happens to work out to 0 is computed
    // again on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The value starts at 41 and folds in the descriptor. Each present field then adds 37 * hash +
    // its number, followed by 53 * hash + its value hash. Unset submessages add nothing, which
    // keeps hashCode in line with equals treating presence as significant.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + PICK_ID_FIELD_NUMBER;
    hash = (53 * hash) + getPickId().hashCode();
    if (hasMusic()) {
      hash = (37 * hash) + MUSIC_FIELD_NUMBER;
      hash = (53 * hash) + getMusic().hashCode();
    }
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    if (hasOperator()) {
      hash = (37 * hash) + OPERATOR_FIELD_NUMBER;
      hash = (53 * hash) + getOperator().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands off to PARSER. With no required fields, the parser's
   * completeness check cannot fail, so errors come only from malformed input.
   */
  public static UnpickMusicMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, UnpickMusicMsg.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  /**
   * The extensionRegistry must not be null; the parse constructor rejects it before reading.
   */
  public static UnpickMusicMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UnpickMusicMsg.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UnpickMusicMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, UnpickMusicMsg.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static UnpickMusicMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UnpickMusicMsg.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UnpickMusicMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, UnpickMusicMsg.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static UnpickMusicMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UnpickMusicMsg.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException lets an IOException from the stream surface as IOException instead of
   * being wrapped as a protocol error.
   */
  public static UnpickMusicMsg parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, UnpickMusicMsg.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UnpickMusicMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UnpickMusicMsg.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * The delimited form first reads a varint length, then exactly that many bytes, so several
   * messages can follow each other in one stream.
   */
  public static UnpickMusicMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, UnpickMusicMsg.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static UnpickMusicMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UnpickMusicMsg.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from an already open CodedInputStream, leaving its position after the message.
   */
  public static UnpickMusicMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, UnpickMusicMsg.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UnpickMusicMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UnpickMusicMsg.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (UnpickMusicMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Same result as the static newBuilder: a fresh, empty Builder.
   */
  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  /**
   * Starts from DEFAULT_INSTANCE, whose toBuilder returns a new Builder without any merge.
   */
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, UnpickMusicMsg.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies prototype through mergeFrom, which carries over a non-empty pick id, each set
   * submessage and the unknown fields.
   */
  public static Builder newBuilder(UnpickMusicMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, UnpickMusicMsg.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, UnpickMusicMsg.class, "29");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Skips the merge for DEFAULT_INSTANCE, which has nothing to copy. Any other message is merged
    // into a new Builder, so later edits do not touch this message.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a Builder tied to a parent, for when this message is edited as a nested field of
   * another builder.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, UnpickMusicMsg.class, "30");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    Builder builder = new Builder(parent);
    return builder;
  }
  @Override
  public Parser<UnpickMusicMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public UnpickMusicMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each submessage lives in at most one of two places at a time: a plain field such as music_, or
   * a field builder such as musicBuilder_. The has, get, set, merge and clear methods check the
   * field builder first. pickId_ follows the same String or ByteString caching as in the message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      UnpickMusicMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.A3;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.B3
          .ensureFieldAccessorsInitialized(
              UnpickMusicMsg.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.UnpickMusicMsg.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * Used by newBuilderForType(BuilderParent) so that changes can be reported to the parent.
     */
    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets to the state of the no-arg message constructor and drops any nested field builders.
     * Builders handed out earlier by getMusicBuilder and the like no longer affect this Builder.
     */
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      super.clear();
      pickId_ = "";

      if (musicBuilder_ == null) {
        music_ = null;
      } else {
        music_ = null;
        musicBuilder_ = null;
      }
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      if (operatorBuilder_ == null) {
        operator_ = null;
      } else {
        operator_ = null;
        operatorBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.A3;
    }

    @Override
    public UnpickMusicMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (UnpickMusicMsg) proxyResult;
      }
      return UnpickMusicMsg.getDefaultInstance();
    }

    /**
     * The message's isInitialized returns true for this class, so build gives the same result as
     * buildPartial.
     */
    @Override
    public UnpickMusicMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (UnpickMusicMsg) proxyResult;
      }
      UnpickMusicMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies pickId_ as it stands, String or ByteString. For each submessage, a live field builder
     * is built; otherwise the plain value is copied, and that value may be null, meaning unset.
     */
    @Override
    public UnpickMusicMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (UnpickMusicMsg) proxyResult;
      }
      UnpickMusicMsg result = new UnpickMusicMsg(this);
      result.pickId_ = pickId_;
      if (musicBuilder_ == null) {
        result.music_ = music_;
      } else {
        result.music_ = musicBuilder_.build();
      }
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        result.user_ = userBuilder_.build();
      }
      if (operatorBuilder_ == null) {
        result.operator_ = operator_;
      } else {
        result.operator_ = operatorBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    /**
     * Unlike its neighbours, this consults the hook only when PatchProxy.isSupport reports support
     * for Builder. The int index is passed boxed as a reference.
     */
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    /**
     * A message of this type takes the typed merge below; any other message goes through the
     * superclass's reflective merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (other instanceof UnpickMusicMsg) {
        return mergeFrom((UnpickMusicMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(UnpickMusicMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance would change nothing, so it returns before calling onChanged.
      if (other == UnpickMusicMsg.getDefaultInstance()) return this;
      // An empty pick id in other never overwrites this one, so a merge cannot clear the field.
      // The raw pickId_ is copied, keeping whatever String or ByteString form other holds.
      if (!other.getPickId().isEmpty()) {
        pickId_ = other.pickId_;
        onChanged();
      }
      // Set submessages are merged field by field through mergeMusic, mergeUser and mergeOperator
      // rather than replacing what is already here.
      if (other.hasMusic()) {
        mergeMusic(other.getMusic());
      }
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      if (other.hasOperator()) {
        mergeOperator(other.getOperator());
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
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Parses into a separate message first, then merges it, so the typed merge rules above also
      // apply to stream input.
      UnpickMusicMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Whatever was read before the error is still merged by the finally block, and then the
        // exception propagates, so the builder can end up partly updated.
        parsedMessage = (UnpickMusicMsg) e.getUnfinishedMessage();
        // If the parse failure wraps an underlying IOException, that IOException is rethrown
        // instead.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same dual String or ByteString storage as the message's pickId_, and copied as is by
     * buildPartial.
     */
    public Object pickId_ = "";
    /**
     * <code>string pick_id = 1;</code>
     * @return The pickId.
     */
    public String getPickId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = pickId_;
      // Bytes are decoded once and the String is cached, as in the message's getPickId.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        pickId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string pick_id = 1;</code>
     * @return The bytes for pickId.
     */
    public ByteString
        getPickIdBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = pickId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pickId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string pick_id = 1;</code>
     * @param value The pickId to set.
     * @return This builder for chaining.
     */
    public Builder setPickId(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is rejected. The empty string is accepted and means the field is left out when
      // written.
      if (value == null) {
    throw new NullPointerException();
  }
  
      pickId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string pick_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPickId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // The default instance's pick id is the empty string set by the message's no-arg
      // constructor.
      pickId_ = getDefaultInstance().getPickId();
      onChanged();
      return this;
    }
    /**
     * <code>string pick_id = 1;</code>
     * @param value The bytes for pickId to set.
     * @return This builder for chaining.
     */
    public Builder setPickIdBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8, so a later getPickId decode gives back the same text.
  checkByteStringIsUtf8(value);
      
      pickId_ = value;
      onChanged();
      return this;
    }

    public ProtoBriefMusic music_;
    public SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> musicBuilder_;
    /**
     * @return Whether the music field is set.
     */
    public boolean hasMusic() {
      // True once a field builder exists, even if nothing was set on it, for example after
      // getMusicBuilder on an empty Builder.
      return musicBuilder_ != null || music_ != null;
    }
    /**
     * @return The music.
     */
    public ProtoBriefMusic getMusic() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefMusic) proxyResult;
      }
      // Reads from the field builder when one exists, otherwise returns the plain value, or the
      // default instance when unset.
      if (musicBuilder_ == null) {
        return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
      } else {
        return musicBuilder_.getMessage();
      }
    }
    public Builder setMusic(ProtoBriefMusic value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The null check covers only the plain-field path; with a field builder, the value goes
      // straight to setMessage.
      if (musicBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        music_ = value;
        onChanged();
      } else {
        musicBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setMusic(
        ProtoBriefMusic.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // builderForValue is built at call time, so later changes to it do not reach this Builder.
      if (musicBuilder_ == null) {
        music_ = builderForValue.build();
        onChanged();
      } else {
        musicBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeMusic(ProtoBriefMusic value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // With an existing music, the two are merged into a new message through buildPartial; with
      // none, value is stored as given. For example, an existing music with one field set, merged
      // with a value setting another field, ends with both set.
      if (musicBuilder_ == null) {
        if (music_ != null) {
          music_ =
            ProtoBriefMusic.newBuilder(music_).mergeFrom(value).buildPartial();
        } else {
          music_ = value;
        }
        onChanged();
      } else {
        musicBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearMusic() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // With a field builder in use, both it and music_ are dropped without calling onChanged. The
      // plain path calls onChanged.
      if (musicBuilder_ == null) {
        music_ = null;
        onChanged();
      } else {
        music_ = null;
        musicBuilder_ = null;
      }

      return this;
    }
    /**
     * onChanged comes first, then the field builder is created on first call. From then on,
     * hasMusic is true and buildPartial emits a music, until clearMusic or clear.
     */
    public ProtoBriefMusic.Builder getMusicBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefMusic.Builder) proxyResult;
      }
      
      onChanged();
      return getMusicFieldBuilder().getBuilder();
    }
    public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefMusicOrBuilder) proxyResult;
      }
      // Prefers the live field builder's view so that edits made through getMusicBuilder are
      // visible here.
      if (musicBuilder_ != null) {
        return musicBuilder_.getMessageOrBuilder();
      } else {
        return music_ == null ?
            ProtoBriefMusic.getDefaultInstance() : music_;
      }
    }
    public final SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> 
        getMusicFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      // The new field builder is seeded with getMusic(), which is the default instance when unset.
      // music_ is nulled afterwards so the value is held in only one place.
      if (musicBuilder_ == null) {
        musicBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>(
                getMusic(),
                getParentForChildren(),
                isClean());
        music_ = null;
      }
      return musicBuilder_;
    }

    public ProtoBriefUser user_;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    /**
     * @return Whether the user field is set.
     */
    public boolean hasUser() {
      // True once userBuilder_ exists, as with hasMusic, even if nothing was set through it.
      return userBuilder_ != null || user_ != null;
    }
    /**
     * @return The user.
     */
    public ProtoBriefUser getUser() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) proxyResult;
      }
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }
    public Builder setUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is checked only on the plain-field path; with a field builder, the value goes to
      // setMessage.
      if (userBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        user_ = value;
        onChanged();
      } else {
        userBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // builderForValue is built now, so later changes to it are not seen here.
      if (userBuilder_ == null) {
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merges into an existing user through a new message, or stores value directly when unset,
      // as in mergeMusic.
      if (userBuilder_ == null) {
        if (user_ != null) {
          user_ =
            ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          user_ = value;
        }
        onChanged();
      } else {
        userBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearUser() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Drops the field builder along with the value when one exists; only the plain path calls
      // onChanged.
      if (userBuilder_ == null) {
        user_ = null;
        onChanged();
      } else {
        user_ = null;
        userBuilder_ = null;
      }

      return this;
    }
    public ProtoBriefUser.Builder getUserBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) proxyResult;
      }
      
      // Creates the user field builder on first use, after which hasUser reports true even if
      // nothing is set.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) proxyResult;
      }
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> 
        getUserFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      // Seeded with getUser(), then user_ is nulled so userBuilder_ alone holds the value.
      if (userBuilder_ == null) {
        userBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUser(),
                getParentForChildren(),
                isClean());
        user_ = null;
      }
      return userBuilder_;
    }

    public ProtoBriefUser operator_;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> operatorBuilder_;
    /**
     * @return Whether the operator field is set.
     */
    public boolean hasOperator() {
      // True once operatorBuilder_ exists, even if nothing was set through it.
      return operatorBuilder_ != null || operator_ != null;
    }
    /**
     * @return The operator.
     */
    public ProtoBriefUser getOperator() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "37");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) proxyResult;
      }
      if (operatorBuilder_ == null) {
        return operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
      } else {
        return operatorBuilder_.getMessage();
      }
    }
    public Builder setOperator(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is checked only when no field builder exists.
      if (operatorBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        operator_ = value;
        onChanged();
      } else {
        operatorBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setOperator(
        ProtoBriefUser.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // builderForValue is built at call time; later edits to it have no effect here.
      if (operatorBuilder_ == null) {
        operator_ = builderForValue.build();
        onChanged();
      } else {
        operatorBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeOperator(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "40");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Same merge rule as mergeUser: an existing value is merged into a new message, otherwise
      // value is stored as given.
      if (operatorBuilder_ == null) {
        if (operator_ != null) {
          operator_ =
            ProtoBriefUser.newBuilder(operator_).mergeFrom(value).buildPartial();
        } else {
          operator_ = value;
        }
        onChanged();
      } else {
        operatorBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearOperator() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "41");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Drops operatorBuilder_ too when present; only the plain path calls onChanged.
      if (operatorBuilder_ == null) {
        operator_ = null;
        onChanged();
      } else {
        operator_ = null;
        operatorBuilder_ = null;
      }

      return this;
    }
    public ProtoBriefUser.Builder getOperatorBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "42");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) proxyResult;
      }
      
      // After this, hasOperator is true and buildPartial emits an operator, even if it is empty.
      onChanged();
      return getOperatorFieldBuilder().getBuilder();
    }
    public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "43");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) proxyResult;
      }
      if (operatorBuilder_ != null) {
        return operatorBuilder_.getMessageOrBuilder();
      } else {
        return operator_ == null ?
            ProtoBriefUser.getDefaultInstance() : operator_;
      }
    }
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> 
        getOperatorFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "44");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      // Seeded with getOperator(), then operator_ is nulled so only operatorBuilder_ holds the
      // value.
      if (operatorBuilder_ == null) {
        operatorBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getOperator(),
                getParentForChildren(),
                isClean());
        operator_ = null;
      }
      return operatorBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "45");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Uses the superclass's proto3 variant of the unknown-field setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "46");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merges into the unknown fields already held instead of replacing them;
      // mergeFrom(UnpickMusicMsg) relies on this.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Created once in the static block through the no-arg constructor. toBuilder and
   * mergeFrom(UnpickMusicMsg) compare against this one object by identity.
   */
  public static final UnpickMusicMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UnpickMusicMsg();
  }

  public static UnpickMusicMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * All parse entry points end here. parsePartialFrom builds the message through the private
   * stream constructor, whose exceptions carry the partly read message.
   */
  public static final Parser<UnpickMusicMsg>
      PARSER = new AbstractParser<UnpickMusicMsg>() {
    @Override
    public UnpickMusicMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // The hook is keyed on the anonymous parser's own class through getClass(), not on
        // UnpickMusicMsg.
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (proxyResult != PatchProxyResult.class) {
          return (UnpickMusicMsg) proxyResult;
        }
        return new UnpickMusicMsg(input, extensionRegistry);
    }
  };

  /**
   * Returns the same PARSER object as getParserForType.
   */
  public static Parser<UnpickMusicMsg> parser() {
    return PARSER;
  }

}
