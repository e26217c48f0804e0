/*
 * Carries a record of twelve fields (ints, strings, a repeated string list, an unsigned 64-bit id
 * and a boolean) and converts it to and from the protobuf wire format. Bytes come in through
 * PARSER, whose parsePartialFrom runs the private parsing constructor tag by tag. Values set in
 * code go through Builder, whose buildPartial copies them into a new message. writeTo and
 * getSerializedSize emit fields in number order and skip default values. String fields hold a
 * String or a ByteString and convert on access, and the repeated list is shared between builder
 * and message under a copy-on-write bit.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ProtoGiftUnit extends
    GeneratedMessageV3 implements
    ProtoGiftUnitOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  // Use ProtoGiftUnit.newBuilder() to construct.
  private ProtoGiftUnit(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Puts every field at its proto3 default: 0, empty string, false and the shared immutable
   * LazyStringArrayList.EMPTY. The parsing constructor calls this first, so any field missing from
   * the input keeps these values, and DEFAULT_INSTANCE is built from it.
   */
  public ProtoGiftUnit() {
    giftType_ = 0;
    icon_ = "";
    svga_ = "";
    name_ = "";
    price_ = 0;
    resType_ = 0;
    kwaiZipUrls_ = LazyStringArrayList.EMPTY;
    giftId_ = 0L;
    diamond_ = false;
    pathEffectImage_ = "";
    pagUrl_ = "";
    bgUrl_ = "";
  }

  /**
   * Returns the fields the parsing constructor met but did not recognise, for example anything
   * numbered 11 or above 13; writeTo writes them back after the known fields, and equals and
   * hashCode include them.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the input ends. Each tag is the field number shifted left three bits plus the
   * wire type, so 8 is field 1 as a varint (1<<3|0) and 106 is field 13 length-delimited
   * (13<<3|2). When a scalar or string field appears twice, the later value overwrites the earlier
   * one, while each tag 58 appends one more entry to the list.
   */
  private ProtoGiftUnit(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected with NullPointerException before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x40 of this local records whether kwaiZipUrls_ has been swapped from the shared EMPTY
    // list, which must not be added to, for a new list this constructor owns.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the loop normally rather than
          // through an exception.
          case 0:
            done = true;
            break;
          // Although written first, the default label is taken only when no case matches, e.g. a
          // tag for field 11, or a known field sent with a wire type other than the one its case
          // expects; parseUnknownFieldProto3 stores such a field in unknownFields, and a false
          // return from it also stops the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            giftType_ = input.readInt32();
            break;
          }
          case 18: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
            // valid UTF-8, so right after parsing every string field holds a String, not a
            // ByteString.
            String s = input.readStringRequireUtf8();

            icon_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            svga_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            name_ = s;
            break;
          }
          case 40: {

            price_ = input.readInt32();
            break;
          }
          case 48: {

            resType_ = input.readInt32();
            break;
          }
          case 58: {
            String s = input.readStringRequireUtf8();
            // Only the first tag 58 creates the list and sets the bit; later ones just add, so two
            // entries on the wire give a two-element list in wire order.
            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
              kwaiZipUrls_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000040;
            }
            kwaiZipUrls_.add(s);
            break;
          }
          case 64: {

            // readUInt64 returns the raw 64 bits, so an unsigned value of 2^63 or more appears as
            // a negative long; writeTo re-encodes the same bits unchanged.
            giftId_ = input.readUInt64();
            break;
          }
          case 72: {

            diamond_ = input.readBool();
            break;
          }
          case 82: {
            String s = input.readStringRequireUtf8();

            pathEffectImage_ = s;
            break;
          }
          case 98: {
            String s = input.readStringRequireUtf8();

            pagUrl_ = s;
            break;
          }
          case 106: {
            String s = input.readStringRequireUtf8();

            bgUrl_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message rides on the exception, which lets Builder.mergeFrom merge the
      // fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // A plain IOException from the stream is wrapped the same way, so the caller sees one
      // exception type carrying the partial message.
      throw
          new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing finished or threw: the list is frozen only if this constructor
      // created it, since EMPTY needs no wrapping, and unknownFields is built so even a partial
      // message can be read and merged.
      if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
        kwaiZipUrls_ = kwaiZipUrls_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.C;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Throughout this class PatchProxy is asked first: when it returns anything other than the
    // PatchProxyResult.class sentinel, that value becomes the method's result and the normal body
    // is skipped; the string key differs per method within each class.
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return HisenseCommonProto.D
        .ensureFieldAccessorsInitialized(
            ProtoGiftUnit.class, ProtoGiftUnit.Builder.class);
  }

  /**
   * Field numbers used in the wire tags and mixed into hashCode; they run 1 to 10, then 12 and 13,
   * so no field 11 is read or written by name and any such field lands in the unknown fields.
   */
  public static final int GIFT_TYPE_FIELD_NUMBER = 1;
  /**
   * int32 on the wire; writeTo omits it when 0, so a giftType of 0 and an absent one parse to the
   * same message.
   */
  public int giftType_;
  /**
   * <code>int32 giftType = 1;</code>
   * @return The giftType.
   */
  @Override
  public int getGiftType() {
    return giftType_;
  }

  public static final int ICON_FIELD_NUMBER = 2;
  /**
   * Holds the text either as a String or as a ByteString of its UTF-8 bytes; each getter converts
   * to the form it returns and stores that back, and volatile makes the swapped reference visible
   * to other threads.
   */
  @SuppressWarnings("serial")
  public volatile Object icon_;
  /**
   * <code>string icon = 2;</code>
   * @return The icon.
   */
  @Override
  public String getIcon() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // A ByteString is decoded once and the String cached over it, so later calls return without
    // decoding; since writeTo calls getIconBytes, the field may hold bytes again after serializing
    // and the next call decodes once more.
    Object ref = icon_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      icon_ = s;
      return s;
    }
  }
  /**
   * <code>string icon = 2;</code>
   * @return The bytes for icon.
   */
  @Override
  public ByteString
      getIconBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // A String is encoded to UTF-8 once and the ByteString cached; writeTo and getSerializedSize
    // use this to test emptiness by byte length, e.g. "ab" becomes two bytes and is written, while
    // "" becomes zero bytes and is skipped.
    Object ref = icon_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      icon_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SVGA_FIELD_NUMBER = 3;
  /**
   * Same dual String/ByteString storage as icon_, for field 3.
   */
  @SuppressWarnings("serial")
  public volatile Object svga_;
  /**
   * <code>string svga = 3;</code>
   * @return The svga.
   */
  @Override
  public String getSvga() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Follows getIcon: decode once, then keep the String.
    Object ref = svga_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      svga_ = s;
      return s;
    }
  }
  /**
   * <code>string svga = 3;</code>
   * @return The bytes for svga.
   */
  @Override
  public ByteString
      getSvgaBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // Follows getIconBytes: encode once, then keep the bytes that writeTo passes on.
    Object ref = svga_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      svga_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int NAME_FIELD_NUMBER = 4;
  /**
   * Same dual storage as icon_, for field 4.
   */
  @SuppressWarnings("serial")
  public volatile Object name_;
  /**
   * <code>string name = 4;</code>
   * @return The name.
   */
  @Override
  public String getName() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Decodes and caches like getIcon; equals compares this String form, so byte and String
    // storage of the same text count as equal.
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      name_ = s;
      return s;
    }
  }
  /**
   * <code>string name = 4;</code>
   * @return The bytes for name.
   */
  @Override
  public ByteString
      getNameBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PRICE_FIELD_NUMBER = 5;
  /**
   * int32 price; a negative value is non-zero, so writeTo emits it, and as an int32 varint it is
   * sign-extended and takes ten bytes.
   */
  public int price_;
  /**
   * <code>int32 price = 5;</code>
   * @return The price.
   */
  @Override
  public int getPrice() {
    return price_;
  }

  public static final int RES_TYPE_FIELD_NUMBER = 6;
  /**
   * Written only when non-zero, like the other int fields.
   */
  public int resType_;
  /**
   * <code>int32 resType = 6;</code>
   * @return The resType.
   */
  @Override
  public int getResType() {
    return resType_;
  }

  public static final int KWAI_ZIP_URLS_FIELD_NUMBER = 7;
  /**
   * Holds either LazyStringArrayList.EMPTY or an unmodifiable view set by the parsing constructor
   * or Builder.buildPartial.
   */
  @SuppressWarnings("serial")
  public LazyStringList kwaiZipUrls_;
  /**
   * <code>repeated string kwaiZipUrls = 7;</code>
   * @return A list containing the kwaiZipUrls.
   */
  @Override
  public ProtocolStringList
      getKwaiZipUrlsList() {
    // Returns the held list itself without copying; since it is EMPTY or an unmodifiable view,
    // callers cannot add to it.
    return kwaiZipUrls_;
  }
  /**
   * <code>repeated string kwaiZipUrls = 7;</code>
   * @return The count of kwaiZipUrls.
   */
  @Override
  public int getKwaiZipUrlsCount() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    return kwaiZipUrls_.size();
  }
  /**
   * <code>repeated string kwaiZipUrls = 7;</code>
   * @param index The index of the element to return.
   * @return The kwaiZipUrls at the given index.
   */
  @Override
  public String getKwaiZipUrls(int index) {
    // Methods taking a primitive argument check PatchProxy.isSupport first and only then try
    // applyOneRefs with the boxed value.
    if (PatchProxy.isSupport(ProtoGiftUnit.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, ProtoGiftUnit.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
    }
    // An index outside 0 to count minus 1 makes the list's get throw IndexOutOfBoundsException;
    // with two entries only 0 and 1 are valid.
    return kwaiZipUrls_.get(index);
  }
  /**
   * <code>repeated string kwaiZipUrls = 7;</code>
   * @param index The index of the value to return.
   * @return The bytes of the kwaiZipUrls at the given index.
   */
  @Override
  public ByteString
      getKwaiZipUrlsBytes(int index) {
    if (PatchProxy.isSupport(ProtoGiftUnit.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, ProtoGiftUnit.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
    }
    // getByteString returns the entry's UTF-8 bytes, converting it if it is stored as a String.
    return kwaiZipUrls_.getByteString(index);
  }

  public static final int GIFT_ID_FIELD_NUMBER = 8;
  /**
   * uint64 kept in a signed long: the bits are the same, so 2^64 − 1 reads as −1, which is
   * non-zero and therefore written by writeTo.
   */
  public long giftId_;
  /**
   * <code>uint64 giftId = 8;</code>
   * @return The giftId.
   */
  @Override
  public long getGiftId() {
    return giftId_;
  }

  public static final int DIAMOND_FIELD_NUMBER = 9;
  /**
   * Only true is written; false is the default and left off the wire.
   */
  public boolean diamond_;
  /**
   * <code>bool diamond = 9;</code>
   * @return The diamond.
   */
  @Override
  public boolean getDiamond() {
    return diamond_;
  }

  public static final int PATH_EFFECT_IMAGE_FIELD_NUMBER = 10;
  /**
   * Field 10, with the same dual storage as icon_.
   */
  @SuppressWarnings("serial")
  public volatile Object pathEffectImage_;
  /**
   * <code>string pathEffectImage = 10;</code>
   * @return The pathEffectImage.
   */
  @Override
  public String getPathEffectImage() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Same decode-and-cache as getIcon.
    Object ref = pathEffectImage_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      pathEffectImage_ = s;
      return s;
    }
  }
  /**
   * <code>string pathEffectImage = 10;</code>
   * @return The bytes for pathEffectImage.
   */
  @Override
  public ByteString
      getPathEffectImageBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = pathEffectImage_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      pathEffectImage_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PAG_URL_FIELD_NUMBER = 12;
  /**
   * Field 12, with the same dual storage as icon_.
   */
  @SuppressWarnings("serial")
  public volatile Object pagUrl_;
  /**
   * <code>string pagUrl = 12;</code>
   * @return The pagUrl.
   */
  @Override
  public String getPagUrl() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    Object ref = pagUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      pagUrl_ = s;
      return s;
    }
  }
  /**
   * <code>string pagUrl = 12;</code>
   * @return The bytes for pagUrl.
   */
  @Override
  public ByteString
      getPagUrlBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = pagUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      pagUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int BG_URL_FIELD_NUMBER = 13;
  /**
   * Field 13, the highest number here, with the same dual storage as icon_.
   */
  @SuppressWarnings("serial")
  public volatile Object bgUrl_;
  /**
   * <code>string bgUrl = 13;</code>
   * @return The bgUrl.
   */
  @Override
  public String getBgUrl() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    Object ref = bgUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      bgUrl_ = s;
      return s;
    }
  }
  /**
   * <code>string bgUrl = 13;</code>
   * @return The bytes for bgUrl.
   */
  @Override
  public ByteString
      getBgUrlBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = bgUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      bgUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * −1 means not yet checked, 1 means initialized and 0 means not; with no required fields,
   * isInitialized sets 1 on its first call and returns true.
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

  /**
   * Writes known fields in ascending number order, each only when it differs from its default,
   * then the unknown fields; a default instance with no unknown fields writes zero bytes, and the
   * byte count matches getSerializedSize.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // applyVoidOneRefs returning true means the patch handled the write and nothing below runs.
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoGiftUnit.class, "17")) {
      return;
    }
    // A field at its default writes nothing; parsing the output then yields that default again
    // through the no-arg constructor.
    if (giftType_ != 0) {
      output.writeInt32(1, giftType_);
    }
    // getIconBytes serves as the emptiness test and leaves a ByteString cached in icon_, so
    // writeString writes those bytes instead of encoding the String again.
    if (!getIconBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, icon_);
    }
    if (!getSvgaBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, svga_);
    }
    if (!getNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, name_);
    }
    if (price_ != 0) {
      output.writeInt32(5, price_);
    }
    if (resType_ != 0) {
      output.writeInt32(6, resType_);
    }
    // Each entry gets its own tag 58 and is written even when empty, since repeated entries have
    // no default to skip; getRaw hands over the stored String or ByteString unchanged.
    for (int i = 0; i < kwaiZipUrls_.size(); i++) {
      GeneratedMessageV3.writeString(output, 7, kwaiZipUrls_.getRaw(i));
    }
    // Negative longs, which stand for uint64 values of 2^63 and above, are non-zero and so are
    // written, taking ten bytes.
    if (giftId_ != 0L) {
      output.writeUInt64(8, giftId_);
    }
    if (diamond_ != false) {
      output.writeBool(9, diamond_);
    }
    if (!getPathEffectImageBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 10, pathEffectImage_);
    }
    if (!getPagUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 12, pagUrl_);
    }
    if (!getBgUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 13, bgUrl_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize is −1 until the first computation, after which the cached size is returned; the
    // cache assumes no field changes after that first call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each branch mirrors the matching write in writeTo; a field added to one and not the other
    // makes the declared size disagree with the bytes written.
    if (giftType_ != 0) {
      size += CodedOutputStream.computeInt32Size(1, giftType_);
    }
    if (!getIconBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, icon_);
    }
    if (!getSvgaBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, svga_);
    }
    if (!getNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, name_);
    }
    if (price_ != 0) {
      size += CodedOutputStream.computeInt32Size(5, price_);
    }
    if (resType_ != 0) {
      size += CodedOutputStream.computeInt32Size(6, resType_);
    }
    {
      // Entries are summed without tags, then one tag byte per entry is added because tag 58 fits
      // in a single byte: entries "ab" and "cde" cost (1+2)+(1+3)=7 data bytes plus 2 tag bytes, 9
      // in all.
      int dataSize = 0;
      for (int i = 0; i < kwaiZipUrls_.size(); i++) {
        dataSize += computeStringSizeNoTag(kwaiZipUrls_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getKwaiZipUrlsList().size();
    }
    if (giftId_ != 0L) {
      size += CodedOutputStream.computeUInt64Size(8, giftId_);
    }
    if (diamond_ != false) {
      size += CodedOutputStream.computeBoolSize(9, diamond_);
    }
    if (!getPathEffectImageBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(10, pathEffectImage_);
    }
    if (!getPagUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(12, pagUrl_);
    }
    if (!getBgUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(13, bgUrl_);
    }
    // Unknown fields are counted too, matching their write at the end of writeTo.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Equality compares decoded values: strings through their String getters, so a ByteString-held
    // field equals a String-held one with the same text, the list by elements in order, and
    // finally the unknown fields.
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoGiftUnit.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // Any other type, including other Message types, falls to the superclass comparison.
    if (!(obj instanceof ProtoGiftUnit)) {
      return super.equals(obj);
    }
    ProtoGiftUnit other = (ProtoGiftUnit) obj;

    if (getGiftType()
        != other.getGiftType()) return false;
    if (!getIcon()
        .equals(other.getIcon())) return false;
    if (!getSvga()
        .equals(other.getSvga())) return false;
    if (!getName()
        .equals(other.getName())) return false;
    if (getPrice()
        != other.getPrice()) return false;
    if (getResType()
        != other.getResType()) return false;
    if (!getKwaiZipUrlsList()
        .equals(other.getKwaiZipUrlsList())) return false;
    if (getGiftId()
        != other.getGiftId()) return false;
    if (getDiamond()
        != other.getDiamond()) return false;
    if (!getPathEffectImage()
        .equals(other.getPathEffectImage())) return false;
    if (!getPagUrl()
        .equals(other.getPagUrl())) return false;
    if (!getBgUrl()
        .equals(other.getBgUrl())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Field numbers and values are folded in with multipliers 37 and 53, starting from 41 and the
    // descriptor's hash, so equal messages hash equally. memoizedHashCode of 0 means not computed,
    // so a result that happens to be 0 is recomputed on each call.
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + GIFT_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getGiftType();
    hash = (37 * hash) + ICON_FIELD_NUMBER;
    hash = (53 * hash) + getIcon().hashCode();
    hash = (37 * hash) + SVGA_FIELD_NUMBER;
    hash = (53 * hash) + getSvga().hashCode();
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    hash = (53 * hash) + getName().hashCode();
    hash = (37 * hash) + PRICE_FIELD_NUMBER;
    hash = (53 * hash) + getPrice();
    hash = (37 * hash) + RES_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getResType();
    // The list contributes only when non-empty, so an empty list adds nothing to the hash, in line
    // with equals treating all empty lists as equal.
    if (getKwaiZipUrlsCount() > 0) {
      hash = (37 * hash) + KWAI_ZIP_URLS_FIELD_NUMBER;
      hash = (53 * hash) + getKwaiZipUrlsList().hashCode();
    }
    hash = (37 * hash) + GIFT_ID_FIELD_NUMBER;
    // Internal.hashLong and hashBoolean fold the long and the boolean to ints, so giftId's upper
    // 32 bits still affect the hash.
    hash = (53 * hash) + Internal.hashLong(
        getGiftId());
    hash = (37 * hash) + DIAMOND_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getDiamond());
    hash = (37 * hash) + PATH_EFFECT_IMAGE_FIELD_NUMBER;
    hash = (53 * hash) + getPathEffectImage().hashCode();
    hash = (37 * hash) + PAG_URL_FIELD_NUMBER;
    hash = (53 * hash) + getPagUrl().hashCode();
    hash = (37 * hash) + BG_URL_FIELD_NUMBER;
    hash = (53 * hash) + getBgUrl().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload passes its input to PARSER, which runs the parsing constructor;
   * malformed input throws InvalidProtocolBufferException, and the one-argument forms use an empty
   * extension registry.
   */
  public static ProtoGiftUnit parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGiftUnit.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoGiftUnit parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGiftUnit.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoGiftUnit parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGiftUnit.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoGiftUnit parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGiftUnit.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoGiftUnit parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGiftUnit.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoGiftUnit parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGiftUnit.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream forms go through parseWithIOException, so a failure reading the stream reaches the
   * caller as the IOException itself rather than wrapped.
   */
  public static ProtoGiftUnit parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGiftUnit.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoGiftUnit parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGiftUnit.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length first and parses only that many bytes, so several messages written one
   * after another can be read in turn; it returns null if the stream is already at its end.
   */
  public static ProtoGiftUnit parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGiftUnit.class, "29");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static ProtoGiftUnit parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGiftUnit.class, "30");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProtoGiftUnit parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGiftUnit.class, "31");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoGiftUnit parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGiftUnit.class, "32");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoGiftUnit) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "33");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  /**
   * Starts from DEFAULT_INSTANCE.toBuilder(), which yields an empty Builder without a merge step.
   */
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, ProtoGiftUnit.class, "34");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's non-default fields into an empty builder; the prototype's list is
   * adopted as is and copied only when the builder first changes it.
   */
  public static Builder newBuilder(ProtoGiftUnit prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ProtoGiftUnit.class, "35");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.class, "36");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to copy, so it gets a plain new Builder; any other message
    // is merged into one, which skips its default-valued fields.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, ProtoGiftUnit.class, "37");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The parent passed here is notified through onChanged when this builder's fields change.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable twin of the message: setters record values and call onChanged, and buildPartial copies
   * the values into a new message. Bit 0x40 of bitField0_ tells whether kwaiZipUrls_ is a list
   * this builder owns; while it is clear the list may be EMPTY, a view also held by a built
   * message, or another message's list, and ensureKwaiZipUrlsIsMutable copies it before any edit.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoGiftUnitOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.C;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseCommonProto.D
          .ensureFieldAccessorsInitialized(
              ProtoGiftUnit.class, ProtoGiftUnit.Builder.class);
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
      if (PatchProxy.applyVoid(null, this, ProtoGiftUnit.Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // super.clear() drops the unknown fields; the lines below restore the defaults of the no-arg
      // message constructor, and clearing bit 0x40 with the list back at EMPTY means the next add
      // copies first.
      super.clear();
      giftType_ = 0;
      icon_ = "";
      svga_ = "";
      name_ = "";
      price_ = 0;
      resType_ = 0;
      kwaiZipUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000040);
      giftId_ = 0L;
      diamond_ = false;
      pathEffectImage_ = "";
      pagUrl_ = "";
      bgUrl_ = "";
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.C;
    }

    @Override
    public ProtoGiftUnit getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoGiftUnit) proxyResult;
      }
      return ProtoGiftUnit.getDefaultInstance();
    }

    @Override
    public ProtoGiftUnit build() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoGiftUnit) proxyResult;
      }
      // A message from buildPartial's normal path starts with memoizedIsInitialized at −1 and
      // passes this check, since no field is required.
      ProtoGiftUnit result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ProtoGiftUnit buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoGiftUnit) proxyResult;
      }
      // Each field reference is copied as is, so String or ByteString objects are shared with the
      // message; later setter calls replace the builder's references and leave the message
      // untouched.
      ProtoGiftUnit result = new ProtoGiftUnit(this);
      result.giftType_ = giftType_;
      result.icon_ = icon_;
      result.svga_ = svga_;
      result.name_ = name_;
      result.price_ = price_;
      result.resType_ = resType_;
      // An owned list is frozen into an unmodifiable view and the bit cleared, so the built
      // message and this builder hold the same view; a later add here copies it first instead of
      // altering the message.
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        kwaiZipUrls_ = kwaiZipUrls_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000040);
      }
      result.kwaiZipUrls_ = kwaiZipUrls_;
      result.giftId_ = giftId_;
      result.diamond_ = diamond_;
      result.pathEffectImage_ = pathEffectImage_;
      result.pagUrl_ = pagUrl_;
      result.bgUrl_ = bgUrl_;
      result.bitField0_ = 0;
      // onBuilt marks the builder clean, so a later change notifies the parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ProtoGiftUnit.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Reflective field access goes to the superclass, which dispatches through the field
      // accessors; only the PatchProxy check is added here and in the other reflective overrides
      // below.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, ProtoGiftUnit.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, ProtoGiftUnit.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, ProtoGiftUnit.Builder.class, "11");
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
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ProtoGiftUnit.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, ProtoGiftUnit.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A ProtoGiftUnit takes the typed merge below; any other Message is merged by the superclass
      // using descriptors.
      if (other instanceof ProtoGiftUnit) {
        return mergeFrom((ProtoGiftUnit)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ProtoGiftUnit other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, ProtoGiftUnit.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so it returns before the checks and does not
      // call onChanged.
      if (other == ProtoGiftUnit.getDefaultInstance()) return this;
      // Each scalar and string of other overwrites this builder's value only when non-default:
      // with price 5 here, other's price 0 leaves 5 while other's 7 makes it 7, so a merge can
      // never reset a field to its default.
      if (other.getGiftType() != 0) {
        setGiftType(other.getGiftType());
      }
      if (!other.getIcon().isEmpty()) {
        // The raw field is copied, String or ByteString, to avoid a conversion; other.getIcon()
        // above is only the emptiness test, though it may cache a String in other.
        icon_ = other.icon_;
        onChanged();
      }
      if (!other.getSvga().isEmpty()) {
        svga_ = other.svga_;
        onChanged();
      }
      if (!other.getName().isEmpty()) {
        name_ = other.name_;
        onChanged();
      }
      if (other.getPrice() != 0) {
        setPrice(other.getPrice());
      }
      if (other.getResType() != 0) {
        setResType(other.getResType());
      }
      // Lists are appended, not replaced: "a" here followed by other's "b" and "c" gives "a", "b",
      // "c".
      if (!other.kwaiZipUrls_.isEmpty()) {
        if (kwaiZipUrls_.isEmpty()) {
          // An empty list here adopts other's list outright and clears bit 0x40, so
          // ensureKwaiZipUrlsIsMutable copies it before any later edit and other's list is left as
          // it was.
          kwaiZipUrls_ = other.kwaiZipUrls_;
          bitField0_ = (bitField0_ & ~0x00000040);
        } else {
          // Otherwise this builder's list is made owned first, then other's entries are appended
          // after its own.
          ensureKwaiZipUrlsIsMutable();
          kwaiZipUrls_.addAll(other.kwaiZipUrls_);
        }
        onChanged();
      }
      if (other.getGiftId() != 0L) {
        setGiftId(other.getGiftId());
      }
      if (other.getDiamond() != false) {
        setDiamond(other.getDiamond());
      }
      if (!other.getPathEffectImage().isEmpty()) {
        pathEffectImage_ = other.pathEffectImage_;
        onChanged();
      }
      if (!other.getPagUrl().isEmpty()) {
        pagUrl_ = other.pagUrl_;
        onChanged();
      }
      if (!other.getBgUrl().isEmpty()) {
        bgUrl_ = other.bgUrl_;
        onChanged();
      }
      // Unknown fields are merged even when no known field changed, and onChanged runs once more
      // in any case.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so the builder reports itself initialized without checking anything.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoGiftUnit.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Parses a complete message first, then merges it; on a parse error the partial message
      // taken from the exception is still merged in the finally block before the error is
      // rethrown, so fields read before the failure stay applied.
      ProtoGiftUnit parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ProtoGiftUnit) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException if the parse error merely wrapped
        // one, otherwise the parse error itself.
        throw e.unwrapIOException();
      } finally {
        // parsedMessage is null when no message, not even a partial one, came back, and then
        // nothing is merged.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    public int bitField0_;

    public int giftType_ ;
    /**
     * <code>int32 giftType = 1;</code>
     * @return The giftType.
     */
    @Override
    public int getGiftType() {
      return giftType_;
    }
    /**
     * <code>int32 giftType = 1;</code>
     * @param value The giftType to set.
     * @return This builder for chaining.
     */
    public Builder setGiftType(int value) {
      if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // Any int is stored; 0 equals the default and is then left out by writeTo.
      giftType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 giftType = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearGiftType() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      giftType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Starts as an empty String; setIconBytes stores a ByteString instead, and buildPartial hands
     * whichever form is held to the message.
     */
    public Object icon_ = "";
    /**
     * <code>string icon = 2;</code>
     * @return The icon.
     */
    public String getIcon() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      // Same decode-and-cache as the message's getIcon, with the type test inverted.
      Object ref = icon_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        icon_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string icon = 2;</code>
     * @return The bytes for icon.
     */
    public ByteString
        getIconBytes() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      // Encodes and caches like the message getter, so after this call the builder's field holds
      // bytes.
      Object ref = icon_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        icon_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string icon = 2;</code>
     * @param value The icon to set.
     * @return This builder for chaining.
     */
    public Builder setIcon(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is refused with NullPointerException before the field changes; an empty string is
      // accepted and amounts to clearing the field.
      if (value == null) { throw new NullPointerException(); }
      icon_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string icon = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearIcon() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Resets to the default instance's value, the empty string.
      icon_ = getDefaultInstance().getIcon();
      onChanged();
      return this;
    }
    /**
     * <code>string icon = 2;</code>
     * @param value The bytes for icon to set.
     * @return This builder for chaining.
     */
    public Builder setIconBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }
      // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8 before the field
      // is touched, so later decoding in getIcon gets valid input.
      checkByteStringIsUtf8(value);

      icon_ = value;
      onChanged();
      return this;
    }

    /**
     * Same dual storage and rules as icon_ in this builder, for field 3.
     */
    public Object svga_ = "";
    /**
     * <code>string svga = 3;</code>
     * @return The svga.
     */
    public String getSvga() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = svga_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        svga_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string svga = 3;</code>
     * @return The bytes for svga.
     */
    public ByteString
        getSvgaBytes() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = svga_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        svga_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string svga = 3;</code>
     * @param value The svga to set.
     * @return This builder for chaining.
     */
    public Builder setSvga(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }
      svga_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string svga = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearSvga() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      svga_ = getDefaultInstance().getSvga();
      onChanged();
      return this;
    }
    /**
     * <code>string svga = 3;</code>
     * @param value The bytes for svga to set.
     * @return This builder for chaining.
     */
    public Builder setSvgaBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }
      // Same UTF-8 check as setIconBytes before the bytes are stored.
      checkByteStringIsUtf8(value);

      svga_ = value;
      onChanged();
      return this;
    }

    /**
     * Same pattern as icon_ in this builder, for field 4.
     */
    public Object name_ = "";
    /**
     * <code>string name = 4;</code>
     * @return The name.
     */
    public String getName() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = name_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        name_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string name = 4;</code>
     * @return The bytes for name.
     */
    public ByteString
        getNameBytes() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string name = 4;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }
      name_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string name = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Clearing restores the empty string from the default instance.
      name_ = getDefaultInstance().getName();
      onChanged();
      return this;
    }
    /**
     * <code>string name = 4;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);

      name_ = value;
      onChanged();
      return this;
    }

    public int price_ ;
    /**
     * <code>int32 price = 5;</code>
     * @return The price.
     */
    @Override
    public int getPrice() {
      return price_;
    }
    /**
     * <code>int32 price = 5;</code>
     * @param value The price to set.
     * @return This builder for chaining.
     */
    public Builder setPrice(int value) {
      if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "33");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // Stores the value as given; a negative price is accepted and written as a ten-byte varint.
      price_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 price = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearPrice() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      price_ = 0;
      onChanged();
      return this;
    }

    public int resType_ ;
    /**
     * <code>int32 resType = 6;</code>
     * @return The resType.
     */
    @Override
    public int getResType() {
      return resType_;
    }
    /**
     * <code>int32 resType = 6;</code>
     * @param value The resType to set.
     * @return This builder for chaining.
     */
    public Builder setResType(int value) {
      if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "35");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // Any int is stored; 0 is the default and is skipped on write.
      resType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 resType = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearResType() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      resType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared EMPTY list with bit 0x40 clear; nothing may add to it until
     * ensureKwaiZipUrlsIsMutable has replaced it with an owned copy.
     */
    public LazyStringList kwaiZipUrls_ = LazyStringArrayList.EMPTY;
    /**
     * Copy-on-write: while bit 0x40 is clear, the current list (EMPTY, a view left by
     * buildPartial, or a list adopted from another message) is copied into a new
     * LazyStringArrayList, and the bit is set so later edits skip the copy.
     */
    public final void ensureKwaiZipUrlsIsMutable() {
      if (PatchProxy.applyVoid(null, this, ProtoGiftUnit.Builder.class, "37")) {
        return;
      }
      if (!((bitField0_ & 0x00000040) == 0x00000040)) {
        kwaiZipUrls_ = new LazyStringArrayList(kwaiZipUrls_);
        bitField0_ |= 0x00000040;
       }
    }
    /**
     * <code>repeated string kwaiZipUrls = 7;</code>
     * @return A list containing the kwaiZipUrls.
     */
    public ProtocolStringList
        getKwaiZipUrlsList() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtocolStringList) proxyResult;
      }
      // Returns an unmodifiable view, so callers cannot change the builder's list behind the
      // setters and their onChanged calls.
      return kwaiZipUrls_.getUnmodifiableView();
    }
    /**
     * <code>repeated string kwaiZipUrls = 7;</code>
     * @return The count of kwaiZipUrls.
     */
    public int getKwaiZipUrlsCount() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      return kwaiZipUrls_.size();
    }
    /**
     * <code>repeated string kwaiZipUrls = 7;</code>
     * @param index The index of the element to return.
     * @return The kwaiZipUrls at the given index.
     */
    public String getKwaiZipUrls(int index) {
      if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, ProtoGiftUnit.Builder.class, "40");
        if (proxyResult != PatchProxyResult.class) {
          return (String) proxyResult;
        }
      }
      // Valid indexes run 0 to count minus 1; anything else throws from the list.
      return kwaiZipUrls_.get(index);
    }
    /**
     * <code>repeated string kwaiZipUrls = 7;</code>
     * @param index The index of the value to return.
     * @return The bytes of the kwaiZipUrls at the given index.
     */
    public ByteString
        getKwaiZipUrlsBytes(int index) {
      if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, ProtoGiftUnit.Builder.class, "41");
        if (proxyResult != PatchProxyResult.class) {
          return (ByteString) proxyResult;
        }
      }
      return kwaiZipUrls_.getByteString(index);
    }
    /**
     * <code>repeated string kwaiZipUrls = 7;</code>
     * @param index The index to set the value at.
     * @param value The kwaiZipUrls to set.
     * @return This builder for chaining.
     */
    public Builder setKwaiZipUrls(
        int index, String value) {
      if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, ProtoGiftUnit.Builder.class, "42");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      // Null is refused before the list is copied, so a rejected call leaves the builder
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureKwaiZipUrlsIsMutable();
      // set replaces an existing entry and cannot extend the list: with two entries only indexes 0
      // and 1 work.
      kwaiZipUrls_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string kwaiZipUrls = 7;</code>
     * @param value The kwaiZipUrls to add.
     * @return This builder for chaining.
     */
    public Builder addKwaiZipUrls(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "43");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      // The copy happens before the add, so EMPTY or a list shared with a built message is never
      // changed.
      ensureKwaiZipUrlsIsMutable();
      kwaiZipUrls_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string kwaiZipUrls = 7;</code>
     * @param values The kwaiZipUrls to add.
     * @return This builder for chaining.
     */
    public Builder addAllKwaiZipUrls(
        Iterable<String> values) {
      Object proxyResult = PatchProxy.applyOneRefs(values, this, ProtoGiftUnit.Builder.class, "44");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The list is made owned before appending, then every element of values goes onto it in
      // iteration order.
      ensureKwaiZipUrlsIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, kwaiZipUrls_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string kwaiZipUrls = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearKwaiZipUrls() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "45");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Drops back to the shared EMPTY list and clears the bit, so the next add starts a new owned
      // list.
      kwaiZipUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000040);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string kwaiZipUrls = 7;</code>
     * @param value The bytes of the kwaiZipUrls to add.
     * @return This builder for chaining.
     */
    public Builder addKwaiZipUrlsBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "46");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      // The UTF-8 check runs before the copy and the add, so invalid bytes leave the list
      // unchanged.
      checkByteStringIsUtf8(value);
      ensureKwaiZipUrlsIsMutable();
      kwaiZipUrls_.add(value);
      onChanged();
      return this;
    }

    public long giftId_ ;
    /**
     * <code>uint64 giftId = 8;</code>
     * @return The giftId.
     */
    @Override
    public long getGiftId() {
      return giftId_;
    }
    /**
     * <code>uint64 giftId = 8;</code>
     * @param value The giftId to set.
     * @return This builder for chaining.
     */
    public Builder setGiftId(long value) {
      if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "47");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // A uint64 above Long.MAX_VALUE is set as the negative long with the same bits, e.g. 2^63 as
      // Long.MIN_VALUE.
      giftId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 giftId = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearGiftId() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "48");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Resets to 0, which writeTo leaves off the wire.
      giftId_ = 0L;
      onChanged();
      return this;
    }

    public boolean diamond_ ;
    /**
     * <code>bool diamond = 9;</code>
     * @return The diamond.
     */
    @Override
    public boolean getDiamond() {
      return diamond_;
    }
    /**
     * <code>bool diamond = 9;</code>
     * @param value The diamond to set.
     * @return This builder for chaining.
     */
    public Builder setDiamond(boolean value) {
      if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "49");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // Only true changes the encoded output; false equals the default.
      diamond_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool diamond = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearDiamond() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "50");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      diamond_ = false;
      onChanged();
      return this;
    }

    /**
     * Field 10 in this builder, with the same dual storage as icon_.
     */
    public Object pathEffectImage_ = "";
    /**
     * <code>string pathEffectImage = 10;</code>
     * @return The pathEffectImage.
     */
    public String getPathEffectImage() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "51");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = pathEffectImage_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        pathEffectImage_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string pathEffectImage = 10;</code>
     * @return The bytes for pathEffectImage.
     */
    public ByteString
        getPathEffectImageBytes() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "52");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = pathEffectImage_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        pathEffectImage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string pathEffectImage = 10;</code>
     * @param value The pathEffectImage to set.
     * @return This builder for chaining.
     */
    public Builder setPathEffectImage(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "53");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is refused as in setIcon.
      if (value == null) { throw new NullPointerException(); }
      pathEffectImage_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string pathEffectImage = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearPathEffectImage() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "54");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      pathEffectImage_ = getDefaultInstance().getPathEffectImage();
      onChanged();
      return this;
    }
    /**
     * <code>string pathEffectImage = 10;</code>
     * @param value The bytes for pathEffectImage to set.
     * @return This builder for chaining.
     */
    public Builder setPathEffectImageBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "55");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }
      // Bytes are checked for UTF-8 before storing, as in setIconBytes.
      checkByteStringIsUtf8(value);

      pathEffectImage_ = value;
      onChanged();
      return this;
    }

    /**
     * Field 12 in this builder, with the same dual storage as icon_.
     */
    public Object pagUrl_ = "";
    /**
     * <code>string pagUrl = 12;</code>
     * @return The pagUrl.
     */
    public String getPagUrl() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "56");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = pagUrl_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        pagUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string pagUrl = 12;</code>
     * @return The bytes for pagUrl.
     */
    public ByteString
        getPagUrlBytes() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "57");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = pagUrl_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        pagUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string pagUrl = 12;</code>
     * @param value The pagUrl to set.
     * @return This builder for chaining.
     */
    public Builder setPagUrl(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "58");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }
      pagUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string pagUrl = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearPagUrl() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "59");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Clearing restores the default instance's empty string.
      pagUrl_ = getDefaultInstance().getPagUrl();
      onChanged();
      return this;
    }
    /**
     * <code>string pagUrl = 12;</code>
     * @param value The bytes for pagUrl to set.
     * @return This builder for chaining.
     */
    public Builder setPagUrlBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "60");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);

      pagUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Field 13 in this builder, with the same dual storage as icon_.
     */
    public Object bgUrl_ = "";
    /**
     * <code>string bgUrl = 13;</code>
     * @return The bgUrl.
     */
    public String getBgUrl() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "61");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = bgUrl_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        bgUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string bgUrl = 13;</code>
     * @return The bytes for bgUrl.
     */
    public ByteString
        getBgUrlBytes() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "62");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = bgUrl_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        bgUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string bgUrl = 13;</code>
     * @param value The bgUrl to set.
     * @return This builder for chaining.
     */
    public Builder setBgUrl(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "63");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }
      bgUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string bgUrl = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearBgUrl() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "64");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      bgUrl_ = getDefaultInstance().getBgUrl();
      onChanged();
      return this;
    }
    /**
     * <code>string bgUrl = 13;</code>
     * @param value The bytes for bgUrl to set.
     * @return This builder for chaining.
     */
    public Builder setBgUrlBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "65");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }
      // UTF-8 check first, as in setIconBytes.
      checkByteStringIsUtf8(value);

      bgUrl_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ProtoGiftUnit.Builder.class, "66");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // setUnknownFieldsProto3 replaces this builder's unknown fields with the given set rather
      // than merging them.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ProtoGiftUnit.Builder.class, "67");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merges the given unknown fields into this builder's; mergeFrom(ProtoGiftUnit) uses this
      // for the other message's unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared all-default message: getDefaultInstance returns it, mergeFrom compares against it by
   * reference to skip work, and toBuilder hands out an empty Builder for it.
   */
  public static final ProtoGiftUnit DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so every field holds its default and the list is EMPTY.
    DEFAULT_INSTANCE = new ProtoGiftUnit();
  }

  public static ProtoGiftUnit getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * All parseFrom and parseDelimitedFrom overloads end here; parsePartialFrom builds the message
   * through the parsing constructor, which fills fields straight from the stream.
   */
  public static final Parser<ProtoGiftUnit>
      PARSER = new AbstractParser<ProtoGiftUnit>() {
    @Override
    public ProtoGiftUnit parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is this anonymous parser class
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoGiftUnit) proxyResult;
      }
      // Each call makes a fresh message; nothing is reused between parses.
      return new ProtoGiftUnit(input, extensionRegistry);
    }
  };

  /**
   * Returns the same PARSER instance as getParserForType.
   */
  public static Parser<ProtoGiftUnit> parser() {
    return PARSER;
  }

  @Override
  public Parser<ProtoGiftUnit> getParserForType() {
    return PARSER;
  }

  @Override
  public ProtoGiftUnit getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
