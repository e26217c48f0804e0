/*
 * Holds a message with two text fields (appId, roundId), two repeated nested-message lists
 * (keymaps, teamButtons) and a repeated string list (filterComments), and converts it to and from
 * the protobuf binary format. Reading goes through PARSER, which runs the private stream
 * constructor; writing goes through writeTo and getSerializedSize, which emit fields in
 * field-number order and skip empty strings. New values are assembled in the nested Builder, whose
 * buildPartial hands its lists to the message and marks them shared, so the builder copies a list
 * before its next edit. Most methods first ask PatchProxy for a replacement result and run their
 * own body only when they get the PatchProxyResult.class sentinel back.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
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
 * After construction, the shown methods only swap appId_ and roundId_ between equivalent String
 * and ByteString forms and fill the memo fields. Content changes are made on a Builder and frozen
 * into a new instance by buildPartial.
 */
public final class ProtoGameConfig extends
    GeneratedMessageV3 implements
    ProtoGameConfigOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  // Use ProtoGameConfig.newBuilder() to construct.
  private ProtoGameConfig(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its empty default. This is used for DEFAULT_INSTANCE and as the first step
   * of the stream constructor, so a message parsed from zero bytes has the same field values as
   * the default instance.
   */
  public ProtoGameConfig() {
    appId_ = "";
    roundId_ = "";
    keymaps_ = Collections.emptyList();
    teamButtons_ = Collections.emptyList();
    // LazyStringArrayList.EMPTY is a shared list that cannot be changed, so parsing and the
    // builder replace it with a fresh list before they add anything.
    filterComments_ = LazyStringArrayList.EMPTY;
  }

  /**
   * Reads tag/value pairs until readTag returns 0 at the end of input, or until
   * parseUnknownFieldProto3 reports an end-group tag. Each tag is the field number shifted left
   * three bits plus wire type 2 (length-delimited); for example, field 6 gives 6*8+2 = 50 and
   * field 3 gives 26. Repeated fields are appended in wire order. If appId or roundId appears
   * twice, the last value wins.
   */
  private ProtoGameConfig(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    // Local bits 0x4, 0x8 and 0x10 record which of keymaps_, teamButtons_ and filterComments_ has
    // already been swapped for a fresh mutable list during this parse. The same masks mean the
    // same fields in Builder.bitField0_.
    int mutableBitField0 = 0;
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so a
            // parsed appId_ starts out as a decoded String.
            appId_ = input.readStringRequireUtf8();
            break;
          }
          case 18: {
            // Same UTF-8 rule as appId. A second tag-18 record simply overwrites the first.
            roundId_ = input.readStringRequireUtf8();
            break;
          }
          case 26: {
            // The first keymap record replaces the shared empty list with an ArrayList, and later
            // records reuse it. Example: three tag-26 records yield one ArrayList holding three
            // messages in wire order.
            if (!((mutableBitField0 & 0x00000004) == 0x00000004)) {
              keymaps_ = new ArrayList<ProtoGameKeymap>();
              mutableBitField0 |= 0x00000004;
            }
            keymaps_.add(
                input.readMessage(ProtoGameKeymap.parser(), extensionRegistry));
            break;
          }
          case 34: {
            // Same first-use swap as keymaps, with bit 0x8 for team buttons.
            if (!((mutableBitField0 & 0x00000008) == 0x00000008)) {
              teamButtons_ = new ArrayList<ProtoGameTeamButton>();
              mutableBitField0 |= 0x00000008;
            }
            teamButtons_.add(
                input.readMessage(ProtoGameTeamButton.parser(), extensionRegistry));
            break;
          }
          case 50: {
            String s = input.readStringRequireUtf8();
            // The string is read before the list swap, so a read failure leaves filterComments_ as
            // it was.
            if (!((mutableBitField0 & 0x00000010) == 0x00000010)) {
              filterComments_ = new LazyStringArrayList();
              mutableBitField0 |= 0x00000010;
            }
            filterComments_.add(s);
            break;
          }
          default: {
            // Any other tag, including field 5 or a known field number with an unexpected wire
            // type, is stored in unknownFields so that writeTo can emit it again.
            // parseUnknownFieldProto3 returns false on an end-group tag, which ends the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFieldsBuilder, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers such as Builder.mergeFrom recover the
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped, so this constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message carries lists that
      // cannot be changed. Lists that were never touched stay as the shared empty defaults.
      if (((mutableBitField0 & 0x00000004) == 0x00000004)) {
        keymaps_ = Collections.unmodifiableList(keymaps_);
      }
      if (((mutableBitField0 & 0x00000008) == 0x00000008)) {
        teamButtons_ = Collections.unmodifiableList(teamButtons_);
      }
      if (((mutableBitField0 & 0x00000010) == 0x00000010)) {
        filterComments_ = filterComments_.getUnmodifiableView();
      }
      // The unknown fields gathered so far are kept on both paths.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.O;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy pattern used throughout: any result other than the PatchProxyResult.class
    // sentinel replaces the method's own answer. Each method passes its own distinct key string.
    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    return HisenseCommonProto.P
        .ensureFieldAccessorsInitialized(
            ProtoGameConfig.class, ProtoGameConfig.Builder.class);
  }

  public static final int APP_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. The two getters swap in whichever form was last
   * requested, so repeated calls for the same form skip the conversion. Because the field is
   * volatile, a swapped reference is visible to other threads.
   */
  public volatile Object appId_;
  @Override
  public String getAppId() {
    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Reads the field once into ref, so the instanceof check and the cast see the same object even
    // if another thread swaps the form in between.
    Object ref = appId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Decodes the bytes and caches the String, so later getAppId calls return without decoding.
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      appId_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getAppIdBytes() {
    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "3");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = appId_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes. writeTo and getSerializedSize call this before
      // writeString or computeStringSize, so those calls then receive the cached ByteString.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      appId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ROUND_ID_FIELD_NUMBER = 2;
  public volatile Object roundId_;
  @Override
  public String getRoundId() {
    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Same lazy String/ByteString swap as getAppId, applied to roundId_.
    Object ref = roundId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      roundId_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getRoundIdBytes() {
    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "5");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    // Same caching as getAppIdBytes; writeTo relies on it to pass bytes to writeString.
    Object ref = roundId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      roundId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int KEYMAPS_FIELD_NUMBER = 3;
  /**
   * Holds the list as set by parsing, buildPartial or the default constructor. It is returned
   * without copying.
   */
  public List<ProtoGameKeymap> keymaps_;
  @Override
  public List<ProtoGameKeymap> getKeymapsList() {
    // Returns the field itself, with no copy or wrapper. After parsing it is an unmodifiable list
    // or the shared empty list, so callers must not try to change it.
    return keymaps_;
  }
  @Override
  public List<? extends ProtoGameKeymapOrBuilder>
      getKeymapsOrBuilderList() {
    // The same list, typed as OrBuilder views; the elements of a built message are already
    // messages.
    return keymaps_;
  }
  @Override
  public int getKeymapsCount() {
    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "6");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return keymaps_.size();
  }
  @Override
  public ProtoGameKeymap getKeymaps(int index) {

    // Methods that take an int check PatchProxy.isSupport first and skip the applyOneRefs call
    // when it returns false.
    if (PatchProxy.isSupport(ProtoGameConfig.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.class, "7");
      if (result != PatchProxyResult.class) {
        return (ProtoGameKeymap) result;
      }
    }
    // The list throws IndexOutOfBoundsException for an index outside 0..count-1.
    return keymaps_.get(index);
  }
  @Override
  public ProtoGameKeymapOrBuilder getKeymapsOrBuilder(
      int index) {

    if (PatchProxy.isSupport(ProtoGameConfig.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.class, "8");
      if (result != PatchProxyResult.class) {
        return (ProtoGameKeymapOrBuilder) result;
      }
    }
    return keymaps_.get(index);
  }

  public static final int TEAM_BUTTONS_FIELD_NUMBER = 4;
  /**
   * Same handling as keymaps_: unmodifiable after parsing or the shared empty list, and returned
   * without copying.
   */
  public List<ProtoGameTeamButton> teamButtons_;
  @Override
  public List<ProtoGameTeamButton> getTeamButtonsList() {
    return teamButtons_;
  }
  @Override
  public List<? extends ProtoGameTeamButtonOrBuilder>
      getTeamButtonsOrBuilderList() {
    return teamButtons_;
  }
  @Override
  public int getTeamButtonsCount() {
    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Counts directly from the list, including after parsing zero records, when the size is 0.
    return teamButtons_.size();
  }
  @Override
  public ProtoGameTeamButton getTeamButtons(int index) {

    if (PatchProxy.isSupport(ProtoGameConfig.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.class, "10");
      if (result != PatchProxyResult.class) {
        return (ProtoGameTeamButton) result;
      }
    }
    // Index rules as for getKeymaps: valid indexes are 0..count-1.
    return teamButtons_.get(index);
  }
  @Override
  public ProtoGameTeamButtonOrBuilder getTeamButtonsOrBuilder(
      int index) {

    if (PatchProxy.isSupport(ProtoGameConfig.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.class, "11");
      if (result != PatchProxyResult.class) {
        return (ProtoGameTeamButtonOrBuilder) result;
      }
    }
    return teamButtons_.get(index);
  }

  public static final int FILTER_COMMENTS_FIELD_NUMBER = 6;
  /**
   * Elements may be String or ByteString. writeTo passes each element's raw form through getRaw,
   * and get converts an element to String when read.
   */
  public LazyStringList filterComments_;
  @Override
  public ProtocolStringList
      getFilterCommentsList() {
    // Returned directly; LazyStringList is a ProtocolStringList, so no conversion or copy is
    // needed.
    return filterComments_;
  }
  @Override
  public int getFilterCommentsCount() {
    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "12");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return filterComments_.size();
  }
  @Override
  public String getFilterComments(int index) {

    if (PatchProxy.isSupport(ProtoGameConfig.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.class, "13");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
    }
    return filterComments_.get(index);
  }
  @Override
  public ByteString
      getFilterCommentsBytes(int index) {

    if (PatchProxy.isSupport(ProtoGameConfig.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.class, "14");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
    }
    // getByteString gives the element's UTF-8 bytes without changing the list.
    return filterComments_.getByteString(index);
  }

  /**
   * -1 means not yet computed, 1 means initialized, 0 means not initialized.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is checked here, so the first call caches 1 and every later call returns at the
    // first test.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {

    // When applyVoidOneRefs returns true, a patch has handled the write, and nothing more is
    // emitted.
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoGameConfig.class, "15")) {
      return;
    }
    // Empty strings are not written, so a default appId costs no bytes and parses back as empty.
    // The getAppIdBytes call also caches the ByteString that writeString then uses.
    if (!getAppIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, appId_);
    }
    if (!getRoundIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, roundId_);
    }
    // Writes one length-prefixed record per element, in list order, each with tag 3. These are the
    // records the parse loop appends in the same order.
    for (int i = 0; i < keymaps_.size(); i++) {
      output.writeMessage(3, keymaps_.get(i));
    }
    for (int i = 0; i < teamButtons_.size(); i++) {
      output.writeMessage(4, teamButtons_.get(i));
    }
    for (int i = 0; i < filterComments_.size(); i++) {
      // getRaw hands over each element in its stored form, so no String/ByteString conversion is
      // forced.
      GeneratedMessageV3.writeString(output, 6, filterComments_.getRaw(i));
    }
    // Unknown fields read during parsing are written after the known ones, so they survive a
    // parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {

    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "16");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize is -1 until the first computation. Swapping appId_ or roundId_ between String
    // and ByteString does not change the encoded bytes, so the cached value stays correct.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getAppIdBytes().isEmpty()) {
      // computeStringSize counts the one-byte tag, the varint length and the UTF-8 bytes; for
      // example, appId "ab" costs 1+1+2 = 4.
      size += GeneratedMessageV3.computeStringSize(1, appId_);
    }
    if (!getRoundIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, roundId_);
    }
    for (int i = 0; i < keymaps_.size(); i++) {
      // computeMessageSize includes the tag, the length prefix and the nested message's own
      // serialized size.
      size += CodedOutputStream
        .computeMessageSize(3, keymaps_.get(i));
    }
    for (int i = 0; i < teamButtons_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, teamButtons_.get(i));
    }
    {
      // Every field 6 string uses tag 50, which fits in one byte, so the unprefixed sizes are
      // summed first and then one byte per element is added for the tags. Example: ["ab", "c"]
      // gives a dataSize of (1+2)+(1+1) = 5, plus 2 tag bytes, for 7.
      int dataSize = 0;
      for (int i = 0; i < filterComments_.size(); i++) {
        dataSize += computeStringSizeNoTag(filterComments_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getFilterCommentsList().size();
    }
    size += unknownFields.getSerializedSize();
    // Cached before returning, so repeated calls skip the walk. One such case is a parent message
    // that computes and then writes this message's length prefix.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {

    Object result = PatchProxy.applyOneRefs(obj, this, ProtoGameConfig.class, "17");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // The same reference is equal without any field comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ProtoGameConfig)) {
      // For any other object type, the GeneratedMessageV3 comparison decides.
      return super.equals(obj);
    }
    ProtoGameConfig other = (ProtoGameConfig) obj;

    // Strings are compared as decoded text, so a String form and a ByteString form of the same
    // value are equal.
    if (!getAppId()
        .equals(other.getAppId())) return false;
    if (!getRoundId()
        .equals(other.getRoundId())) return false;
    // List equality goes element by element in order, so the same keymaps in a different order
    // make two messages unequal.
    if (!getKeymapsList()
        .equals(other.getKeymapsList())) return false;
    if (!getTeamButtonsList()
        .equals(other.getTeamButtonsList())) return false;
    if (!getFilterCommentsList()
        .equals(other.getFilterCommentsList())) return false;
    // Unknown fields are compared as well, so two messages with equal known fields but different
    // unrecognized data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {

    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "18");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // 0 means not yet computed. A real hash of 0 would simply be recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its field number before its value, so equal values in different fields
    // change the hash differently. Repeated fields take part only when non-empty; an empty list
    // adds nothing, and equals treats two empty lists as equal, so the two stay consistent.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + APP_ID_FIELD_NUMBER;
    hash = (53 * hash) + getAppId().hashCode();
    hash = (37 * hash) + ROUND_ID_FIELD_NUMBER;
    hash = (53 * hash) + getRoundId().hashCode();
    if (getKeymapsCount() > 0) {
      hash = (37 * hash) + KEYMAPS_FIELD_NUMBER;
      hash = (53 * hash) + getKeymapsList().hashCode();
    }
    if (getTeamButtonsCount() > 0) {
      hash = (37 * hash) + TEAM_BUTTONS_FIELD_NUMBER;
      hash = (53 * hash) + getTeamButtonsList().hashCode();
    }
    if (getFilterCommentsCount() > 0) {
      hash = (37 * hash) + FILTER_COMMENTS_FIELD_NUMBER;
      hash = (53 * hash) + getFilterCommentsList().hashCode();
    }
    // Unknown fields are mixed in last, matching their part in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload delegates to PARSER and so reaches the stream constructor. A malformed
   * input surfaces as InvalidProtocolBufferException carrying the partial message.
   */
  public static ProtoGameConfig parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ProtoGameConfig.class, "19");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return PARSER.parseFrom(data);
  }
  /**
   * The registry is passed down to the nested keymap and team-button parsers.
   */
  public static ProtoGameConfig parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameConfig.class, "20");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Same path as the other overloads, starting from a ByteString.
   */
  public static ProtoGameConfig parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ProtoGameConfig.class, "21");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoGameConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameConfig.class, "22");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Same path, starting from a byte array; the whole array is read as one message.
   */
  public static ProtoGameConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ProtoGameConfig.class, "23");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoGameConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameConfig.class, "24");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The InputStream overloads go through parseWithIOException, which lets plain stream errors
   * reach the caller as IOException rather than wrapped.
   */
  public static ProtoGameConfig parseFrom(InputStream input)
      throws IOException {

    Object result = PatchProxy.applyOneRefs(input, null, ProtoGameConfig.class, "25");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoGameConfig parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {

    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameConfig.class, "26");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * The delimited form reads a varint length first and then exactly that many bytes, so several
   * messages can be read one after another from one stream.
   */
  public static ProtoGameConfig parseDelimitedFrom(InputStream input)
      throws IOException {

    Object result = PatchProxy.applyOneRefs(input, null, ProtoGameConfig.class, "27");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ProtoGameConfig parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {

    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameConfig.class, "28");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from the current position of an existing CodedInputStream until a 0 tag or an end-group
   * tag.
   */
  public static ProtoGameConfig parseFrom(
      CodedInputStream input)
      throws IOException {

    Object result = PatchProxy.applyOneRefs(input, null, ProtoGameConfig.class, "29");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoGameConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {

    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameConfig.class, "30");
    if (result != PatchProxyResult.class) {
      return (ProtoGameConfig) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Ignores this instance's content; the new builder starts empty.
   */
  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "31");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }
  /**
   * Goes through the default instance's toBuilder, which takes the plain new Builder path.
   */
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, ProtoGameConfig.class, "32");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts empty and merges prototype, so empty strings in prototype leave the fields empty, and
   * prototype's lists are shared until the first edit.
   */
  public static Builder newBuilder(ProtoGameConfig prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, ProtoGameConfig.class, "33");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, ProtoGameConfig.class, "34");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The default instance has nothing to merge, so it skips mergeFrom. Any other instance is
    // copied in through the typed mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, ProtoGameConfig.class, "35");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The parent is kept so that onChanged calls in this builder can notify an enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Collects field values before building. keymaps and teamButtons each run in one of two modes: a
   * plain list in keymaps_/teamButtons_, or a RepeatedFieldBuilderV3 once get...FieldBuilder has
   * been called, after which the plain list is null. bitField0_ bits 0x4, 0x8 and 0x10 mark lists
   * this builder owns and may change in place. A cleared bit means the list may be shared and must
   * be copied before any edit.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoGameConfigOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.O;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Same PatchProxy sentinel check as the message's accessor-table method, keyed to the
      // Builder class.
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }
      return HisenseCommonProto.P
          .ensureFieldAccessorsInitialized(
              ProtoGameConfig.class, ProtoGameConfig.Builder.class);
    }

    // Construct using com.zalmevik.ktv.duet.proto.common.ProtoGameConfig.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When alwaysUseFieldBuilders is on, both repeated message fields start in field-builder mode.
     * Otherwise they stay plain lists until a method needs a field builder.
     */
    public final void maybeForceBuilderInitialization() {

      if (PatchProxy.applyVoid(null, this, ProtoGameConfig.Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getKeymapsFieldBuilder();
        getTeamButtonsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // super.clear resets the unknown fields before each field below goes back to its default.
      super.clear();
      appId_ = "";

      roundId_ = "";

      // In list mode, the shared empty list is installed and the owned bit cleared, so the next
      // edit makes a fresh copy. In field-builder mode, the field builder is emptied and stays in
      // use.
      if (keymapsBuilder_ == null) {
        keymaps_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        keymapsBuilder_.clear();
      }
      if (teamButtonsBuilder_ == null) {
        teamButtons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        teamButtonsBuilder_.clear();
      }
      // filterComments has no field-builder mode, so clear always puts back the shared empty list
      // and drops ownership.
      filterComments_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000010);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.O;
    }

    @Override
    public ProtoGameConfig getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (ProtoGameConfig) result;
      }
      return ProtoGameConfig.getDefaultInstance();
    }

    @Override
    public ProtoGameConfig build() {
      {
        Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "5");
        if (result != PatchProxyResult.class) {
          return (ProtoGameConfig) result;
        }
      }
      ProtoGameConfig result = buildPartial();
      // isInitialized checks no fields, so a fresh message from buildPartial passes this test.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ProtoGameConfig buildPartial() {
      {
        Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "6");
        if (result != PatchProxyResult.class) {
          return (ProtoGameConfig) result;
        }
      }
      // Strings are passed by reference in whatever form they currently hold.
      ProtoGameConfig result = new ProtoGameConfig(this);
      result.appId_ = appId_;
      result.roundId_ = roundId_;
      if (keymapsBuilder_ == null) {
        // Wrapping the list and clearing the owned bit hands it to the message. The message sees
        // an unmodifiable list, and the next builder edit copies it through ensureKeymapsIsMutable
        // instead of changing the list the message holds. Example: build with two keymaps, then
        // addKeymaps; the built message still reports a count of 2.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          keymaps_ = Collections.unmodifiableList(keymaps_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.keymaps_ = keymaps_;
      } else {
        // In field-builder mode, the field builder produces the list for the message.
        result.keymaps_ = keymapsBuilder_.build();
      }
      if (teamButtonsBuilder_ == null) {
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          teamButtons_ = Collections.unmodifiableList(teamButtons_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.teamButtons_ = teamButtons_;
      } else {
        result.teamButtons_ = teamButtonsBuilder_.build();
      }
      // Same hand-over for filter comments: the message gets an unmodifiable view, and the builder
      // copies before its next change.
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        filterComments_ = filterComments_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000010);
      }
      result.filterComments_ = filterComments_;
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }
    /**
     * The reflection-based setters forward to the base builder, which works through the field
     * accessor table.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, ProtoGameConfig.Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, ProtoGameConfig.Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, ProtoGameConfig.Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, ProtoGameConfig.Builder.class, "11");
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
      Object result = PatchProxy.applyTwoRefs(field, value, this, ProtoGameConfig.Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, ProtoGameConfig.Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // A ProtoGameConfig goes to the typed merge; any other message uses reflective merging in
      // the base class.
      if (other instanceof ProtoGameConfig) {
        return mergeFrom((ProtoGameConfig)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ProtoGameConfig other) {

      Object result = PatchProxy.applyOneRefs(other, this, ProtoGameConfig.Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Merging the default instance changes nothing and does not call onChanged.
      if (other == ProtoGameConfig.getDefaultInstance()) return this;
      // Proto3 merge rule: only non-empty strings overwrite. The raw field is copied, so other's
      // String or ByteString form carries over.
      if (!other.getAppId().isEmpty()) {
        appId_ = other.appId_;
        onChanged();
      }
      if (!other.getRoundId().isEmpty()) {
        roundId_ = other.roundId_;
        onChanged();
      }
      if (keymapsBuilder_ == null) {
        // When this list is empty, other's list is adopted without copying. Clearing the owned bit
        // makes a later edit copy it first, leaving other's list untouched. When both lists are
        // non-empty, other's entries are appended after this builder's own.
        if (!other.keymaps_.isEmpty()) {
          if (keymaps_.isEmpty()) {
            keymaps_ = other.keymaps_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureKeymapsIsMutable();
            keymaps_.addAll(other.keymaps_);
          }
          onChanged();
        }
      } else {
        if (!other.keymaps_.isEmpty()) {
          // An empty field builder is disposed so other's list can be adopted as in list mode. It
          // is recreated immediately only when alwaysUseFieldBuilders is on; otherwise the field
          // stays in list mode.
          if (keymapsBuilder_.isEmpty()) {
            keymapsBuilder_.dispose();
            keymapsBuilder_ = null;
            keymaps_ = other.keymaps_;
            bitField0_ = (bitField0_ & ~0x00000004);
            keymapsBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getKeymapsFieldBuilder() : null;
          } else {
            // A non-empty field builder takes other's entries appended after its own.
            keymapsBuilder_.addAllMessages(other.keymaps_);
          }
        }
      }
      // Same adopt-or-append rule for team buttons, using bit 0x8.
      if (teamButtonsBuilder_ == null) {
        if (!other.teamButtons_.isEmpty()) {
          if (teamButtons_.isEmpty()) {
            teamButtons_ = other.teamButtons_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureTeamButtonsIsMutable();
            teamButtons_.addAll(other.teamButtons_);
          }
          onChanged();
        }
      } else {
        if (!other.teamButtons_.isEmpty()) {
          if (teamButtonsBuilder_.isEmpty()) {
            teamButtonsBuilder_.dispose();
            teamButtonsBuilder_ = null;
            teamButtons_ = other.teamButtons_;
            bitField0_ = (bitField0_ & ~0x00000008);
            teamButtonsBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getTeamButtonsFieldBuilder() : null;
          } else {
            teamButtonsBuilder_.addAllMessages(other.teamButtons_);
          }
        }
      }
      // Same adopt-or-append rule for filter comments. Filter comments have only list mode.
      if (!other.filterComments_.isEmpty()) {
        if (filterComments_.isEmpty()) {
          filterComments_ = other.filterComments_;
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          ensureFilterCommentsIsMutable();
          filterComments_.addAll(other.filterComments_);
        }
        onChanged();
      }
      // Other's unknown fields are merged in, and onChanged runs even when only unknown fields
      // differ.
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

      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoGameConfig.Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      ProtoGameConfig parsedMessage = null;
      try {
        // parsePartialFrom runs the stream constructor through PARSER.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the partial message attached to the exception is still merged in the
        // finally block before the error is rethrown, so fields read before the failure end up in
        // this builder.
        parsedMessage = (ProtoGameConfig) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream; otherwise it rethrows this exception.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Owned-list bits: 0x4 for keymaps_, 0x8 for teamButtons_, 0x10 for filterComments_. They are
     * set only by the ensure...IsMutable methods, and cleared when a list is reset, adopted from
     * another message or handed to a built message.
     */
    public int bitField0_;

    /**
     * Starts as the empty String. Like the message field, it may hold a String or a ByteString.
     */
    public Object appId_ = "";
    @Override
    public String getAppId() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "16");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      // Same lazy swap as the message getter, with the branches in the opposite order.
      Object ref = appId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        appId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getAppIdBytes() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = appId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        appId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * Stores the String as given; getAppIdBytes encodes it later on demand.
     */
    public Builder setAppId(
        String value) {

      Object result = PatchProxy.applyOneRefs(value, this, ProtoGameConfig.Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // null is rejected before the field changes, leaving the builder as it was.
      if (value == null) {
    throw new NullPointerException();
  }

      appId_ = value;
      onChanged();
      return this;
    }
    public Builder clearAppId() {

      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Takes the default instance's value, which the no-arg constructor sets to the empty String.
      appId_ = getDefaultInstance().getAppId();
      onChanged();
      return this;
    }
    public Builder setAppIdBytes(
        ByteString value) {

      Object result = PatchProxy.applyOneRefs(value, this, ProtoGameConfig.Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8, so a ByteString stored here
  // decodes without loss in getAppId.
  checkByteStringIsUtf8(value);

      appId_ = value;
      onChanged();
      return this;
    }

    public Object roundId_ = "";
    @Override
    public String getRoundId() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      // Same lazy swap as getAppId, applied to roundId_.
      Object ref = roundId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        roundId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getRoundIdBytes() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = roundId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        roundId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * Same null rule as setAppId: the builder is unchanged when value is null.
     */
    public Builder setRoundId(
        String value) {

      Object result = PatchProxy.applyOneRefs(value, this, ProtoGameConfig.Builder.class, "23");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }

      roundId_ = value;
      onChanged();
      return this;
    }
    public Builder clearRoundId() {

      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Resets to the default instance's empty String.
      roundId_ = getDefaultInstance().getRoundId();
      onChanged();
      return this;
    }
    public Builder setRoundIdBytes(
        ByteString value) {

      Object result = PatchProxy.applyOneRefs(value, this, ProtoGameConfig.Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as setAppIdBytes before the bytes are stored.
  checkByteStringIsUtf8(value);

      roundId_ = value;
      onChanged();
      return this;
    }

    /**
     * The shared empty list until ensureKeymapsIsMutable copies it; set to null once
     * getKeymapsFieldBuilder takes over.
     */
    public List<ProtoGameKeymap> keymaps_ =
      Collections.emptyList();
    public final void ensureKeymapsIsMutable(

        ) {
      if (PatchProxy.applyVoid(null, this, ProtoGameConfig.Builder.class, "26")) {
        return;
      }
      // Copies only while the owned bit is clear. After the copy, the bit marks the ArrayList as
      // this builder's own, so later edits change it in place without copying again.
      if (!((bitField0_ & 0x00000004) == 0x00000004)) {
        keymaps_ = new ArrayList<ProtoGameKeymap>(keymaps_);
        bitField0_ |= 0x00000004;
       }
      }

    /**
     * null in list mode. Once created, it holds the entries and keymaps_ is null, which is why
     * every keymap method branches on this field.
     */
    public RepeatedFieldBuilderV3<
        ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> keymapsBuilder_;

    @Override
    public List<ProtoGameKeymap> getKeymapsList() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (List<ProtoGameKeymap>) result;
      }
      if (keymapsBuilder_ == null) {
        // The wrapper keeps callers from changing the builder's list behind the owned-bit
        // bookkeeping.
        return Collections.unmodifiableList(keymaps_);
      } else {
        return keymapsBuilder_.getMessageList();
      }
    }
    @Override
    public int getKeymapsCount() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "28");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      if (keymapsBuilder_ == null) {
        return keymaps_.size();
      } else {
        return keymapsBuilder_.getCount();
      }
    }
    @Override
    public ProtoGameKeymap getKeymaps(int index) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "29");
        if (result != PatchProxyResult.class) {
          return (ProtoGameKeymap) result;
        }
      }
      // Reads from whichever mode is active; indexes outside 0..count-1 throw.
      if (keymapsBuilder_ == null) {
        return keymaps_.get(index);
      } else {
        return keymapsBuilder_.getMessage(index);
      }
    }
    public Builder setKeymaps(
        int index, ProtoGameKeymap value) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, ProtoGameConfig.Builder.class, "30");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      // In list mode, null is rejected here; in field-builder mode, the value goes to the field
      // builder instead.
      if (keymapsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureKeymapsIsMutable();
        // The copy-on-write step runs before set, so a list shared with a built message is never
        // changed in place.
        keymaps_.set(index, value);
        onChanged();
      } else {
        keymapsBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setKeymaps(
        int index, ProtoGameKeymap.Builder builderForValue) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, ProtoGameConfig.Builder.class, "31");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (keymapsBuilder_ == null) {
        ensureKeymapsIsMutable();
        // builderForValue is built immediately, so its later edits do not reach this list.
        keymaps_.set(index, builderForValue.build());
        onChanged();
      } else {
        keymapsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addKeymaps(ProtoGameKeymap value) {

      Object result = PatchProxy.applyOneRefs(value, this, ProtoGameConfig.Builder.class, "32");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (keymapsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureKeymapsIsMutable();
        // Appends at the end after making sure the list is owned.
        keymaps_.add(value);
        onChanged();
      } else {
        keymapsBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addKeymaps(
        int index, ProtoGameKeymap value) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, ProtoGameConfig.Builder.class, "33");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (keymapsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureKeymapsIsMutable();
        // Inserts at index and shifts later entries right; index may equal the count, which
        // appends.
        keymaps_.add(index, value);
        onChanged();
      } else {
        keymapsBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addKeymaps(
        ProtoGameKeymap.Builder builderForValue) {

      Object result = PatchProxy.applyOneRefs(builderForValue, this, ProtoGameConfig.Builder.class, "34");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (keymapsBuilder_ == null) {
        ensureKeymapsIsMutable();
        keymaps_.add(builderForValue.build());
        onChanged();
      } else {
        keymapsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addKeymaps(
        int index, ProtoGameKeymap.Builder builderForValue) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, ProtoGameConfig.Builder.class, "35");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (keymapsBuilder_ == null) {
        ensureKeymapsIsMutable();
        keymaps_.add(index, builderForValue.build());
        onChanged();
      } else {
        keymapsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addAllKeymaps(
        Iterable<? extends ProtoGameKeymap> values) {

      Object result = PatchProxy.applyOneRefs(values, this, ProtoGameConfig.Builder.class, "36");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (keymapsBuilder_ == null) {
        ensureKeymapsIsMutable();
        // Appends every element of values after the existing entries, in iteration order.
        AbstractMessageLite.Builder.addAll(
            values, keymaps_);
        onChanged();
      } else {
        keymapsBuilder_.addAllMessages(values);
      }
      return this;
    }
    public Builder clearKeymaps() {

      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "37");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (keymapsBuilder_ == null) {
        // Installing the shared empty list instead of clearing in place leaves any list already
        // handed to a built message unchanged.
        keymaps_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        keymapsBuilder_.clear();
      }
      return this;
    }
    public Builder removeKeymaps(int index) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "38");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (keymapsBuilder_ == null) {
        ensureKeymapsIsMutable();
        // Removes the entry at index and shifts later entries left.
        keymaps_.remove(index);
        onChanged();
      } else {
        keymapsBuilder_.remove(index);
      }
      return this;
    }
    public ProtoGameKeymap.Builder getKeymapsBuilder(
        int index) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "39");
        if (result != PatchProxyResult.class) {
          return (ProtoGameKeymap.Builder) result;
        }
      }
      // Switches the field to field-builder mode for good, then returns a builder for that entry
      // whose edits appear in later builds.
      return getKeymapsFieldBuilder().getBuilder(index);
    }
    @Override
    public ProtoGameKeymapOrBuilder getKeymapsOrBuilder(
        int index) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "40");
        if (result != PatchProxyResult.class) {
          return (ProtoGameKeymapOrBuilder) result;
        }
      }
      if (keymapsBuilder_ == null) {
        // In list mode, the stored message itself serves as the read-only view.
        return keymaps_.get(index);  } else {
        return keymapsBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    public List<? extends ProtoGameKeymapOrBuilder>
         getKeymapsOrBuilderList() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "41");
      if (result != PatchProxyResult.class) {
        return (List<? extends ProtoGameKeymapOrBuilder>) result;
      }
      // In field-builder mode, the views reflect any nested builders handed out earlier.
      if (keymapsBuilder_ != null) {
        return keymapsBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(keymaps_);
      }
    }
    public ProtoGameKeymap.Builder addKeymapsBuilder() {

      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "42");
      if (result != PatchProxyResult.class) {
        return (ProtoGameKeymap.Builder) result;
      }
      // Appends a builder seeded from ProtoGameKeymap's default instance and switches the field to
      // field-builder mode.
      return getKeymapsFieldBuilder().addBuilder(
          ProtoGameKeymap.getDefaultInstance());
    }
    public ProtoGameKeymap.Builder addKeymapsBuilder(
        int index) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "43");
        if (result != PatchProxyResult.class) {
          return (ProtoGameKeymap.Builder) result;
        }
      }
      // Inserts the new entry's builder at index, shifting later entries right.
      return getKeymapsFieldBuilder().addBuilder(
          index, ProtoGameKeymap.getDefaultInstance());
    }
    public List<ProtoGameKeymap.Builder>
         getKeymapsBuilderList() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "44");
      if (result != PatchProxyResult.class) {
        return (List<ProtoGameKeymap.Builder>) result;
      }
      // Live builders for every entry; edits through them show up in this builder's next build.
      return getKeymapsFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder>
        getKeymapsFieldBuilder() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "45");
      if (result != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder>) result;
      }
      if (keymapsBuilder_ == null) {
        // The field builder takes the current list and whether this builder owns it, so it can
        // copy before changing a shared list. getParentForChildren lets edits to nested entries
        // mark this builder as changed.
        keymapsBuilder_ = new RepeatedFieldBuilderV3<
            ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder>(
                keymaps_,
                ((bitField0_ & 0x00000004) == 0x00000004),
                getParentForChildren(),
                isClean());
        // Nulling the plain list forces all later access through keymapsBuilder_, so the two never
        // hold diverging copies.
        keymaps_ = null;
      }
      return keymapsBuilder_;
    }

    /**
     * Mirrors keymaps_: the shared empty list until copied, and null after
     * getTeamButtonsFieldBuilder takes over.
     */
    public List<ProtoGameTeamButton> teamButtons_ =
      Collections.emptyList();
    public final void ensureTeamButtonsIsMutable(

        ) {
      if (PatchProxy.applyVoid(null, this, ProtoGameConfig.Builder.class, "46")) {
        return;
      }
      // Copy-on-write for team buttons, guarded by bit 0x8.
      if (!((bitField0_ & 0x00000008) == 0x00000008)) {
        teamButtons_ = new ArrayList<ProtoGameTeamButton>(teamButtons_);
        bitField0_ |= 0x00000008;
       }
      }

    /**
     * null in list mode; once set, every team-button method uses it instead of teamButtons_.
     */
    public RepeatedFieldBuilderV3<
        ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> teamButtonsBuilder_;

    @Override
    public List<ProtoGameTeamButton> getTeamButtonsList() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "47");
      if (result != PatchProxyResult.class) {
        return (List<ProtoGameTeamButton>) result;
      }
      // Returns an unmodifiable wrapper in list mode, so callers cannot skip the copy step.
      if (teamButtonsBuilder_ == null) {
        return Collections.unmodifiableList(teamButtons_);
      } else {
        return teamButtonsBuilder_.getMessageList();
      }
    }
    @Override
    public int getTeamButtonsCount() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "48");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      if (teamButtonsBuilder_ == null) {
        return teamButtons_.size();
      } else {
        return teamButtonsBuilder_.getCount();
      }
    }
    @Override
    public ProtoGameTeamButton getTeamButtons(int index) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "49");
        if (result != PatchProxyResult.class) {
          return (ProtoGameTeamButton) result;
        }
      }
      if (teamButtonsBuilder_ == null) {
        return teamButtons_.get(index);
      } else {
        return teamButtonsBuilder_.getMessage(index);
      }
    }
    public Builder setTeamButtons(
        int index, ProtoGameTeamButton value) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, ProtoGameConfig.Builder.class, "50");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      // In list mode, null is rejected and the list is copied before the change.
      if (teamButtonsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTeamButtonsIsMutable();
        teamButtons_.set(index, value);
        onChanged();
      } else {
        teamButtonsBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setTeamButtons(
        int index, ProtoGameTeamButton.Builder builderForValue) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, ProtoGameConfig.Builder.class, "51");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (teamButtonsBuilder_ == null) {
        ensureTeamButtonsIsMutable();
        // The builder is built immediately; later edits to it do not affect the stored entry.
        teamButtons_.set(index, builderForValue.build());
        onChanged();
      } else {
        teamButtonsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addTeamButtons(ProtoGameTeamButton value) {

      Object result = PatchProxy.applyOneRefs(value, this, ProtoGameConfig.Builder.class, "52");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (teamButtonsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTeamButtonsIsMutable();
        // Appends at the end after making sure the list is owned.
        teamButtons_.add(value);
        onChanged();
      } else {
        teamButtonsBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addTeamButtons(
        int index, ProtoGameTeamButton value) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, ProtoGameConfig.Builder.class, "53");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (teamButtonsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTeamButtonsIsMutable();
        // Inserts at index and shifts later entries right.
        teamButtons_.add(index, value);
        onChanged();
      } else {
        teamButtonsBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addTeamButtons(
        ProtoGameTeamButton.Builder builderForValue) {

      Object result = PatchProxy.applyOneRefs(builderForValue, this, ProtoGameConfig.Builder.class, "54");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (teamButtonsBuilder_ == null) {
        ensureTeamButtonsIsMutable();
        teamButtons_.add(builderForValue.build());
        onChanged();
      } else {
        teamButtonsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addTeamButtons(
        int index, ProtoGameTeamButton.Builder builderForValue) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, ProtoGameConfig.Builder.class, "55");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (teamButtonsBuilder_ == null) {
        ensureTeamButtonsIsMutable();
        teamButtons_.add(index, builderForValue.build());
        onChanged();
      } else {
        teamButtonsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addAllTeamButtons(
        Iterable<? extends ProtoGameTeamButton> values) {

      Object result = PatchProxy.applyOneRefs(values, this, ProtoGameConfig.Builder.class, "56");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (teamButtonsBuilder_ == null) {
        ensureTeamButtonsIsMutable();
        // Appends every element of values after the existing entries.
        AbstractMessageLite.Builder.addAll(
            values, teamButtons_);
        onChanged();
      } else {
        teamButtonsBuilder_.addAllMessages(values);
      }
      return this;
    }
    public Builder clearTeamButtons() {

      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "57");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (teamButtonsBuilder_ == null) {
        // Installs the shared empty list, leaving any list held by a built message untouched.
        teamButtons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        teamButtonsBuilder_.clear();
      }
      return this;
    }
    public Builder removeTeamButtons(int index) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "58");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (teamButtonsBuilder_ == null) {
        ensureTeamButtonsIsMutable();
        // Removes the entry at index and shifts later entries left.
        teamButtons_.remove(index);
        onChanged();
      } else {
        teamButtonsBuilder_.remove(index);
      }
      return this;
    }
    public ProtoGameTeamButton.Builder getTeamButtonsBuilder(
        int index) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "59");
        if (result != PatchProxyResult.class) {
          return (ProtoGameTeamButton.Builder) result;
        }
      }
      // Forces field-builder mode and returns a live builder for that entry.
      return getTeamButtonsFieldBuilder().getBuilder(index);
    }
    @Override
    public ProtoGameTeamButtonOrBuilder getTeamButtonsOrBuilder(
        int index) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "60");
        if (result != PatchProxyResult.class) {
          return (ProtoGameTeamButtonOrBuilder) result;
        }
      }
      if (teamButtonsBuilder_ == null) {
        return teamButtons_.get(index);  } else {
        return teamButtonsBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    public List<? extends ProtoGameTeamButtonOrBuilder>
         getTeamButtonsOrBuilderList() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "61");
      if (result != PatchProxyResult.class) {
        return (List<? extends ProtoGameTeamButtonOrBuilder>) result;
      }
      if (teamButtonsBuilder_ != null) {
        return teamButtonsBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(teamButtons_);
      }
    }
    public ProtoGameTeamButton.Builder addTeamButtonsBuilder() {

      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "62");
      if (result != PatchProxyResult.class) {
        return (ProtoGameTeamButton.Builder) result;
      }
      // Appends a builder seeded from ProtoGameTeamButton's default instance.
      return getTeamButtonsFieldBuilder().addBuilder(
          ProtoGameTeamButton.getDefaultInstance());
    }
    public ProtoGameTeamButton.Builder addTeamButtonsBuilder(
        int index) {

      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "63");
        if (result != PatchProxyResult.class) {
          return (ProtoGameTeamButton.Builder) result;
        }
      }
      return getTeamButtonsFieldBuilder().addBuilder(
          index, ProtoGameTeamButton.getDefaultInstance());
    }
    public List<ProtoGameTeamButton.Builder>
         getTeamButtonsBuilderList() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "64");
      if (result != PatchProxyResult.class) {
        return (List<ProtoGameTeamButton.Builder>) result;
      }
      return getTeamButtonsFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder>
        getTeamButtonsFieldBuilder() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "65");
      if (result != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder>) result;
      }
      if (teamButtonsBuilder_ == null) {
        // Same hand-over as getKeymapsFieldBuilder: the current list and its owned flag move into
        // the field builder.
        teamButtonsBuilder_ = new RepeatedFieldBuilderV3<
            ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder>(
                teamButtons_,
                ((bitField0_ & 0x00000008) == 0x00000008),
                getParentForChildren(),
                isClean());
        // From here on, teamButtons_ is null and only teamButtonsBuilder_ holds the entries.
        teamButtons_ = null;
      }
      return teamButtonsBuilder_;
    }

    /**
     * Strings have no field-builder mode. EMPTY is shared and cannot be changed, so
     * ensureFilterCommentsIsMutable copies before any change.
     */
    public LazyStringList filterComments_ = LazyStringArrayList.EMPTY;
    public final void ensureFilterCommentsIsMutable() {
      if (PatchProxy.applyVoid(null, this, ProtoGameConfig.Builder.class, "66")) {
        return;
      }
      // Copies into a new LazyStringArrayList only while bit 0x10 is clear, then marks it owned.
      if (!((bitField0_ & 0x00000010) == 0x00000010)) {
        filterComments_ = new LazyStringArrayList(filterComments_);
        bitField0_ |= 0x00000010;
       }
    }

    @Override
    public ProtocolStringList
        getFilterCommentsList() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "67");
      if (result != PatchProxyResult.class) {
        return (ProtocolStringList) result;
      }
      // An unmodifiable view, so callers cannot change the list without going through the
      // owned-bit copy.
      return filterComments_.getUnmodifiableView();
    }
    @Override
    public int getFilterCommentsCount() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "68");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return filterComments_.size();
    }
    @Override
    public String getFilterComments(int index) {
      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "69");
        if (result != PatchProxyResult.class) {
          return (String) result;
        }
      }
      return filterComments_.get(index);
    }
    @Override
    public ByteString
        getFilterCommentsBytes(int index) {
      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoGameConfig.Builder.class, "70");
        if (result != PatchProxyResult.class) {
          return (ByteString) result;
        }
      }
      return filterComments_.getByteString(index);
    }
    public Builder setFilterComments(
        int index, String value) {
      if (PatchProxy.isSupport(ProtoGameConfig.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, ProtoGameConfig.Builder.class, "71");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      // null is rejected before the copy, leaving the list as it was.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureFilterCommentsIsMutable();
      filterComments_.set(index, value);
      onChanged();
      return this;
    }
    public Builder addFilterComments(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, ProtoGameConfig.Builder.class, "72");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  ensureFilterCommentsIsMutable();
      filterComments_.add(value);
      onChanged();
      return this;
    }
    public Builder addAllFilterComments(
        Iterable<String> values) {
      Object result = PatchProxy.applyOneRefs(values, this, ProtoGameConfig.Builder.class, "73");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Makes sure the list is owned, then appends each element of values after the existing ones.
      ensureFilterCommentsIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, filterComments_);
      onChanged();
      return this;
    }
    public Builder clearFilterComments() {
      Object result = PatchProxy.apply(null, this, ProtoGameConfig.Builder.class, "74");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Resets to the shared empty list with the bit cleared; a list handed to a built message is
      // left as it was.
      filterComments_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000010);
      onChanged();
      return this;
    }
    public Builder addFilterCommentsBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, ProtoGameConfig.Builder.class, "75");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // The bytes are UTF-8 checked before storing, as in setAppIdBytes. They are stored as a
  // ByteString, which getFilterComments decodes on demand.
  checkByteStringIsUtf8(value);
      ensureFilterCommentsIsMutable();
      filterComments_.add(value);
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, ProtoGameConfig.Builder.class, "76");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Replaces the whole unknown-field set through the base class's proto3 path;
      // mergeUnknownFields below combines the sets instead.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, ProtoGameConfig.Builder.class, "77");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Created once, in the static block, through the no-arg constructor. newBuilder, toBuilder and
   * mergeFrom compare against this instance by reference.
   */
  public static final ProtoGameConfig DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProtoGameConfig();
  }

  public static ProtoGameConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Unless a patch returns first, every parse method and Builder.mergeFrom reach the stream
   * constructor through this parser.
   */
  public static final Parser<ProtoGameConfig>
      PARSER = new AbstractParser<ProtoGameConfig>() {
    // Returns the message without an isInitialized check; AbstractParser's parseFrom variants add
    // that check on top of this method.
    @Override
    public ProtoGameConfig parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // patch lookup is keyed by this anonymous parser's own class
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (ProtoGameConfig) result;
      }
      return new ProtoGameConfig(input, extensionRegistry);
    }
  };

  public static Parser<ProtoGameConfig> parser() {
    return PARSER;
  }

  @Override
  public Parser<ProtoGameConfig> getParserForType() {
    // Lets generic protobuf code parse this type from an instance, without naming the class.
    return PARSER;
  }

  @Override
  public ProtoGameConfig getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
