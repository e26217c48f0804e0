/*
 * Defines an immutable message that carries one UTF-8 text field, popularityRankInfo (field number
 * 1), plus any unrecognized fields. It comes with a mutable Builder for constructing values and a
 * static PARSER for reading them from the wire. Reading flows from the static parseFrom overloads
 * into PARSER, which calls the stream-reading constructor; writing goes through writeTo, with
 * getSerializedSize giving its length. Both the message and the Builder store the field as either
 * a String or a ByteString, convert between the two on demand and cache the converted form. Most
 * methods first ask PatchProxy for a replacement result and return it when one is supplied.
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Objects;

public final class BoardRankUpdateMsg extends
    GeneratedMessageV3 implements
    BoardRankUpdateMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use BoardRankUpdateMsg.newBuilder() to construct.
  private BoardRankUpdateMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * The public no-arg constructor starts the field at the empty string. DEFAULT_INSTANCE is built
   * this way, and the stream constructor calls it first, so an absent field reads back as "".
   */
  public BoardRankUpdateMsg() {
    popularityRankInfo_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private BoardRankUpdateMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor so that input without field 1 leaves popularityRankInfo_ as ""
    // rather than null.
    this();
    // A null registry fails here with NullPointerException before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which is what ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // The tag packs the field number and wire type: field 1 shifted left three bits, OR wire
          // type 2 (length-delimited), gives (1 << 3) | 2 = 10. If the field appears more than
          // once, each occurrence overwrites the last, so the final one wins.
          case 10: {
            // Bytes that are not valid UTF-8 raise InvalidProtocolBufferException instead of being
            // stored.
            java.lang.String s = input.readStringRequireUtf8();

            popularityRankInfo_ = s;
            break;
          }
          default: {
            // Every other tag is kept in unknownFields so it survives re-serialization. A false
            // return, as for an end-group tag, stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so a caller such as Builder.mergeFrom
      // can still recover what was read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so the unfinished message attached above still carries the
      // unknown fields collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.boardRankUpdateMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When PatchProxy returns anything other than the PatchProxyResult.class marker, that value
    // replaces the normal body. The same check opens most methods below.
    Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    return HisenseKlinkMsgProto.boardRankUpdateMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BoardRankUpdateMsg.class, BoardRankUpdateMsg.Builder.class);
  }

  public static final int POPULARITY_RANK_INFO_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. Each getter swaps in the form it produces, and volatile
   * makes that cached swap visible to other threads reading the same message.
   */
  public volatile Object popularityRankInfo_;
  /**
   * @return The popularityRankInfo.
   */
  @Override
  public String getPopularityRankInfo() {
    Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // A String is returned as is. A ByteString is decoded once and the decoded String is stored
    // back in its place.
    Object ref = popularityRankInfo_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      popularityRankInfo_ = s;
      return s;
    }
  }
  /**
   * @return The bytes for popularityRankInfo.
   */
  @Override
  public ByteString
      getPopularityRankInfoBytes() {
    Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.class, "3");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = popularityRankInfo_;
    if (ref instanceof String) {
      // Encodes the String once and caches the ByteString. writeTo and getSerializedSize call
      // this, so after the first size or write the field holds bytes.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      popularityRankInfo_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not. With no required fields the
   * check always settles on 1.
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
    if (PatchProxy.applyVoidOneRefs(output, this, BoardRankUpdateMsg.class, "4")) {
      return;
    }
    // The empty string is the field's default and is not written at all, so an empty message
    // serializes to zero bytes apart from unknown fields.
    if (!getPopularityRankInfoBytes().isEmpty()) {
      // By this point popularityRankInfo_ holds the ByteString cached by the call just above, so
      // writing does not re-encode the text.
      GeneratedMessageV3.writeString(output, 1, popularityRankInfo_);
    }
    // Unknown fields go out after the known field, so data this class does not recognize
    // round-trips unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.class, "5");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize of -1 means not yet computed. Because the message is immutable, a cached size
    // stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getPopularityRankInfoBytes().isEmpty()) {
      // For the text "ab" this adds one tag byte, one length byte and two data bytes, 4 in total.
      size += GeneratedMessageV3.computeStringSize(1, popularityRankInfo_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, BoardRankUpdateMsg.class, "6");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof BoardRankUpdateMsg)) {
      // Objects that are not this message type are handed to the superclass comparison.
      return super.equals(obj);
    }
    BoardRankUpdateMsg other = (BoardRankUpdateMsg) obj;

    // Compares decoded text, so two messages holding the same value, one as a String and one as a
    // ByteString, are still equal.
    if (!getPopularityRankInfo()
        .equals(other.getPopularityRankInfo())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // A stored value of 0 is treated as not yet computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, the field number, the field text and the unknown fields with separate
    // multipliers. It uses the same inputs as equals, so equal messages hash alike.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + POPULARITY_RANK_INFO_FIELD_NUMBER;
    hash = (53 * hash) + getPopularityRankInfo().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER. The byte-array, ByteString and ByteBuffer forms
   * report bad input as InvalidProtocolBufferException, while the stream forms declare
   * IOException.
   */
  public static BoardRankUpdateMsg parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, BoardRankUpdateMsg.class, "8");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static BoardRankUpdateMsg parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BoardRankUpdateMsg.class, "9");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BoardRankUpdateMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, BoardRankUpdateMsg.class, "10");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static BoardRankUpdateMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BoardRankUpdateMsg.class, "11");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BoardRankUpdateMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, BoardRankUpdateMsg.class, "12");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static BoardRankUpdateMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BoardRankUpdateMsg.class, "13");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BoardRankUpdateMsg parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, BoardRankUpdateMsg.class, "14");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    // parseWithIOException rethrows an underlying stream IOException as itself rather than
    // wrapping it as invalid protocol data.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static BoardRankUpdateMsg parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BoardRankUpdateMsg.class, "15");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages written
   * back to back on one stream can be read one at a time.
   */
  public static BoardRankUpdateMsg parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, BoardRankUpdateMsg.class, "16");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static BoardRankUpdateMsg parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BoardRankUpdateMsg.class, "17");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static BoardRankUpdateMsg parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, BoardRankUpdateMsg.class, "18");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static BoardRankUpdateMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BoardRankUpdateMsg.class, "19");
    if (result != PatchProxyResult.class) {
      return (BoardRankUpdateMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { 
    Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.class, "20");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, BoardRankUpdateMsg.class, "21");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Goes through toBuilder on the default instance, which yields a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(BoardRankUpdateMsg prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, BoardRankUpdateMsg.class, "22");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The prototype is merged under the merge rules, so an empty popularityRankInfo in the
    // prototype leaves the builder's "" in place.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.class, "23");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, BoardRankUpdateMsg.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // A builder tied to a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message. Setters change popularityRankInfo_ and unknown fields, and
   * buildPartial copies them into a new immutable message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      BoardRankUpdateMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.boardRankUpdateMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }
      return HisenseKlinkMsgProto.boardRankUpdateMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              BoardRankUpdateMsg.class, BoardRankUpdateMsg.Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, BoardRankUpdateMsg.Builder.class, "2")) {
        return;
      }
      // This message has no nested field builders to create.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // super.clear resets the unknown fields; the field itself is then reset to its default "".
      super.clear();
      popularityRankInfo_ = "";

      return this;
    }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return HisenseKlinkMsgProto.boardRankUpdateMsgDescriptor;
  }

    @Override
    public BoardRankUpdateMsg getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (BoardRankUpdateMsg) result;
      }
      return BoardRankUpdateMsg.getDefaultInstance();
    }

    @Override
    public BoardRankUpdateMsg build() {
      Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.Builder.class, "5");
      if (result != PatchProxyResult.class) {
        return (BoardRankUpdateMsg) result;
      }
      // build is buildPartial followed by the initialization check; a message that fails the check
      // throws instead of being returned.
      BoardRankUpdateMsg result2 = buildPartial();
      if (!result2.isInitialized()) {
        throw newUninitializedMessageException(result2);
      }
      return result2;
    }

    @Override
    public BoardRankUpdateMsg buildPartial() {
      Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.Builder.class, "6");
      if (result != PatchProxyResult.class) {
        return (BoardRankUpdateMsg) result;
      }
      // The builder constructor takes the builder's unknown fields. The next line shares the field
      // reference, which is fine because String and ByteString are immutable and later setters
      // only replace the reference.
      BoardRankUpdateMsg result2 = new BoardRankUpdateMsg(this);
      result2.popularityRankInfo_ = popularityRankInfo_;
      onBuilt();
      return result2;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, BoardRankUpdateMsg.Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, BoardRankUpdateMsg.Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, BoardRankUpdateMsg.Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(BoardRankUpdateMsg.Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, BoardRankUpdateMsg.Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, BoardRankUpdateMsg.Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, BoardRankUpdateMsg.Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // A message of this exact type takes the typed merge below. Any other Message is merged
      // field by field through the descriptor in the superclass.
      if (other instanceof BoardRankUpdateMsg) {
        return mergeFrom((BoardRankUpdateMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(BoardRankUpdateMsg other) {
      Object result = PatchProxy.applyOneRefs(other, this, BoardRankUpdateMsg.Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Merging the default instance changes nothing, so it returns at once.
      if (other == BoardRankUpdateMsg.getDefaultInstance()) return this;
      // Only non-empty text overwrites. For example, a builder holding "x" keeps "x" when merged
      // with "" but becomes "y" when merged with "y".
      if (!other.getPopularityRankInfo().isEmpty()) {
        popularityRankInfo_ = other.popularityRankInfo_;
        onChanged();
      }
      // Unknown fields from the other message are combined with this builder's own rather than
      // replacing them.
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
        throws java.io.IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, BoardRankUpdateMsg.Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      BoardRankUpdateMsg parsedMessage = null;
      try {
        // Parsing goes through PARSER into a separate message, which is then merged into this
        // builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a parse failure the partly read message is recovered from the exception. The finally
        // block still merges it before the exception propagates, unwrapped to its IOException
        // cause when there is one.
        parsedMessage = (BoardRankUpdateMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The builder's copy of the field, starting at "" and likewise holding either a String or a
     * ByteString.
     */
    public Object popularityRankInfo_ = "";
    /**
     * @return The popularityRankInfo.
     */
    @Override
    public String getPopularityRankInfo() {
      Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.Builder.class, "16");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = popularityRankInfo_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        popularityRankInfo_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * @return The bytes for popularityRankInfo.
     */
    @Override
    public ByteString
        getPopularityRankInfoBytes() {
      Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = popularityRankInfo_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        popularityRankInfo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * @param value The popularityRankInfo to set.
     * @return This builder for chaining.
     */
    public Builder setPopularityRankInfo(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, BoardRankUpdateMsg.Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Null is rejected; clearPopularityRankInfo is the way to return to the empty default.
      if (value == null) {
    throw new NullPointerException();
  }

      popularityRankInfo_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearPopularityRankInfo() {
      Object result = PatchProxy.apply(null, this, BoardRankUpdateMsg.Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      // The default instance's value is "", set by the no-arg constructor.
      popularityRankInfo_ = getDefaultInstance().getPopularityRankInfo();
      onChanged();
      return this;
    }
    /**
     * @param value The bytes for popularityRankInfo to set.
     * @return This builder for chaining.
     */
    public Builder setPopularityRankInfoBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, BoardRankUpdateMsg.Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before anything is
  // stored, so the builder keeps its previous value.
  checkByteStringIsUtf8(value);
      
      popularityRankInfo_ = value;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, BoardRankUpdateMsg.Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Replaces the builder's unknown fields outright, whereas mergeUnknownFields below combines
      // them.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, BoardRankUpdateMsg.Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * One shared empty instance, created when the class loads. getDefaultInstance, newBuilder and
   * the merge short-cut all rely on its identity.
   */
  public static final BoardRankUpdateMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BoardRankUpdateMsg();
  }

  public static BoardRankUpdateMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public BoardRankUpdateMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom builds the message through the stream constructor. The parseFrom methods
   * inherited from AbstractParser call it and then also check that the result is initialized.
   */
  public static final Parser<BoardRankUpdateMsg>
      PARSER = new AbstractParser<BoardRankUpdateMsg>() {
    @Override
    public BoardRankUpdateMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (BoardRankUpdateMsg) result;
      }
      return new BoardRankUpdateMsg(input, extensionRegistry);
    }
  };

  public static Parser<BoardRankUpdateMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<BoardRankUpdateMsg> getParserForType() {
    return PARSER;
  }
}
