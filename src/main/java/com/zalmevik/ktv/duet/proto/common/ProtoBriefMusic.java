/*
 * Holds one song's brief record as an immutable protocol buffer message: a numeric id, sing start
 * and end values, title and singer text, a duration in milliseconds, several single URL strings,
 * five repeated URL lists, two nested ProtoMusicDrm entries and a karable_sec count. Bytes come in
 * through the static parseFrom overloads, which pass the stream to PARSER and then to the private
 * stream constructor. Values go out through writeTo and getSerializedSize, and both skip any field
 * that still holds its proto3 default. New values are assembled in the nested Builder, whose
 * buildPartial copies its fields into a fresh message and freezes any list it had copied, so later
 * builder edits land in a new copy. Many methods first ask PatchProxy for a replacement result and
 * return it whenever that result differs from the PatchProxyResult.class sentinel.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Read-only message: every public field is assigned only by a constructor or by
 * Builder.buildPartial, and the getters return those values or lazily cached forms of them.
 * Equality, hashing and size are all derived from the field values plus the preserved unknown
 * fields.
 */
public final class ProtoBriefMusic extends GeneratedMessageV3 implements ProtoBriefMusicOrBuilder {
  /**
   * Fixed serialization version id for Java serialization of this message class.
   */
  public static final long serialVersionUID = 0L;
  /**
   * Builder.buildPartial sets this to 0 on every message it produces; the list bits it mirrors
   * matter only inside the builder and the parsing constructor.
   */
  public int bitField0_;
  /**
   * Used only by Builder.buildPartial; the superclass constructor takes what it needs from the
   * builder, and buildPartial then assigns every field of the new instance.
   */
  private ProtoBriefMusic(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its proto3 default: zero for numbers, empty text for strings, no DRM
   * entries (null), and the shared immutable LazyStringArrayList.EMPTY for every list.
   * DEFAULT_INSTANCE is built with this constructor, and the parsing constructor calls it first.
   */
  public ProtoBriefMusic() {
    musicId_ = 0L;
    singBegin_ = 0L;
    singEnd_ = 0L;
    name_ = "";
    singer_ = "";
    durationMs_ = 0L;
    coverUrl_ = "";
    lyricUrl_ = "";
    vdMidiUrl_ = "";
    muMidiUrl_ = "";
    lyricUrls_ = LazyStringArrayList.EMPTY;
    vdMidiUrls_ = LazyStringArrayList.EMPTY;
    muMidiUrls_ = LazyStringArrayList.EMPTY;
    originalSingUrls_ = LazyStringArrayList.EMPTY;
    backingUrls_ = LazyStringArrayList.EMPTY;
    karableSec_ = 0L;
  }

  /**
   * Returns the fields that were read from the wire with numbers this message does not declare, so
   * writeTo can emit them again unchanged.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decodes one message from the stream tag by tag until end of input or an end-group tag; a field
   * that appears again overwrites a scalar or string, merges into a nested message, or appends to
   * a list.
   */
  private ProtoBriefMusic(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the defaults so that any field missing from the input keeps its proto3 default
    // value.
    this();
    // A null registry fails here with NullPointerException before any byte is consumed.
    Objects.requireNonNull(extensionRegistry);
    // marks the repeated fields that already got their own mutable list
    int mutable_bitField0_ = 0;
    // Collects fields with unrecognised numbers; it is built and stored in the finally block even
    // when parsing fails.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three, ORed with the wire type; readTag
        // returns 0 when the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means no more data, so the loop stops with whatever fields have been read.
          case 0:
            done = true;
            break;
          // 8 = field 1 shifted left by 3 with wire type 0 (varint).
          case 8: {
            musicId_ = input.readUInt64();
            break;
          }
          case 16: {
            singBegin_ = input.readUInt64();
            break;
          }
          case 24: {
            singEnd_ = input.readUInt64();
            break;
          }
          // 34 = (4 << 3) | 2: field 4 with the length-delimited wire type. readStringRequireUtf8
          // throws InvalidProtocolBufferException on bytes that are not valid UTF-8.
          case 34: {
            name_ = input.readStringRequireUtf8();
            break;
          }
          case 42: {
            singer_ = input.readStringRequireUtf8();
            break;
          }
          // 48 = (6 << 3) | 0, the varint form of duration_ms.
          case 48: {
            durationMs_ = input.readUInt64();
            break;
          }
          case 58: {
            coverUrl_ = input.readStringRequireUtf8();
            break;
          }
          case 66: {
            lyricUrl_ = input.readStringRequireUtf8();
            break;
          }
          // 74 = (9 << 3) | 2. If sing_drm_info appears twice, the earlier value is turned into a
          // builder and the newly read value is merged into it, so fields set only in the first
          // occurrence survive.
          case 74: {
            ProtoMusicDrm.Builder subBuilder = null;
            if (singDrmInfo_ != null) {
              subBuilder = singDrmInfo_.toBuilder();
            }
            singDrmInfo_ = input.readMessage(ProtoMusicDrm.parser(), extensionRegistry);
            if (subBuilder != null) {
              // Without this merge, a second occurrence would silently replace the first one
              // instead of combining with it.
              subBuilder.mergeFrom(singDrmInfo_);
              singDrmInfo_ = subBuilder.buildPartial();
            }
            break;
          }
          // 82 = (10 << 3) | 2; bg_drm_info uses the same merge-on-repeat handling as
          // sing_drm_info.
          case 82: {
            ProtoMusicDrm.Builder subBuilder = null;
            if (bgDrmInfo_ != null) {
              subBuilder = bgDrmInfo_.toBuilder();
            }
            bgDrmInfo_ = input.readMessage(ProtoMusicDrm.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(bgDrmInfo_);
              bgDrmInfo_ = subBuilder.buildPartial();
            }
            break;
          }
          case 90: {
            vdMidiUrl_ = input.readStringRequireUtf8();
            break;
          }
          case 98: {
            muMidiUrl_ = input.readStringRequireUtf8();
            break;
          }
          // 106 = (13 << 3) | 2. On the first lyric_urls entry, the shared EMPTY list is replaced
          // by a private growable list before anything is added; each later entry just appends.
          case 106: {
            String s = input.readStringRequireUtf8();
            // Without this check, the add below would be attempted on the shared immutable EMPTY
            // list.
            if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
              lyricUrls_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00001000;
            }
            lyricUrls_.add(s);
            break;
          }
          case 114: {
            String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
              vdMidiUrls_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00002000;
            }
            vdMidiUrls_.add(s);
            break;
          }
          case 122: {
            String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
              muMidiUrls_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00004000;
            }
            muMidiUrls_.add(s);
            break;
          }
          // 162 = (20 << 3) | 2; this message declares no fields numbered 16 to 19, so those tags
          // fall through to the default branch.
          case 162: {
            String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00008000) == 0x00008000)) {
              originalSingUrls_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00008000;
            }
            originalSingUrls_.add(s);
            break;
          }
          case 170: {
            String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00010000) == 0x00010000)) {
              backingUrls_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00010000;
            }
            backingUrls_.add(s);
            break;
          }
          // 176 = (22 << 3) | 0. This field is read as signed int64, unlike the uint64 fields
          // above.
          case 176: {
            karableSec_ = input.readInt64();
            break;
          }
          // Unrecognised tags are kept in unknownFields. A false result, which comes from an
          // end-group tag, ends the loop.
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
      // Attaches the partly filled message so that callers such as Builder.mergeFrom can still
      // recover the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Low-level read failures are wrapped so that callers see a single exception type that
      // carries the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure: each list that was replaced during parsing is wrapped as
      // unmodifiable, so the finished message cannot be changed through its list getters.
      if (((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
        lyricUrls_ = lyricUrls_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
        vdMidiUrls_ = vdMidiUrls_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
        muMidiUrls_ = muMidiUrls_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00008000) == 0x00008000)) {
        originalSingUrls_ = originalSingUrls_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00010000) == 0x00010000)) {
        backingUrls_ = backingUrls_.getUnmodifiableView();
      }
      // Freezes the collected unknown fields into the message; makeExtensionsImmutable comes from
      // the base class.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the static descriptor for this message type, which is kept in the proto's descriptor
   * holder class.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.protoBriefMusicDescriptor;
  }

  /**
   * Supplies the reflection accessor table that GeneratedMessageV3 uses for descriptor-based
   * getters and setters.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Hook pattern repeated throughout: PatchProxy.apply returns an Object, and anything other
    // than the PatchProxyResult.class sentinel is cast and returned in place of the method body
    // that follows.
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "1");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }
    // ensureFieldAccessorsInitialized links the table to both this class and Builder before
    // returning it, so the first reflective call pays the setup cost.
    return HisenseCommonProto.protoBriefMusicFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ProtoBriefMusic.class, Builder.class);
  }

  /**
   * Wire field numbers are exposed as constants; hashCode mixes them in so that equal values in
   * different fields give different hashes.
   */
  public static final int MUSIC_ID_FIELD_NUMBER = 1;
  /**
   * Holds a proto uint64 in a signed Java long, so values above Long.MAX_VALUE show up as negative
   * numbers.
   */
  public long musicId_;
  /**
   * <code>uint64 music_id = 1;</code>
   * @return The musicId.
   */
  @Override
  public long getMusicId() {
    return musicId_;
  }

  public static final int SING_BEGIN_FIELD_NUMBER = 2;
  public long singBegin_;
  /**
   * <code>uint64 sing_begin = 2;</code>
   * @return The singBegin.
   */
  @Override
  public long getSingBegin() {
    return singBegin_;
  }

  /**
   * Like sing_begin, an unsigned 64-bit value read and written as a varint; 0 means unset and is
   * not written.
   */
  public static final int SING_END_FIELD_NUMBER = 3;
  public long singEnd_;
  /**
   * <code>uint64 sing_end = 3;</code>
   * @return The singEnd.
   */
  @Override
  public long getSingEnd() {
    return singEnd_;
  }

  public static final int NAME_FIELD_NUMBER = 4;
  /**
   * Holds either a String or a UTF-8 ByteString. Parsing stores a String; getNameBytes can later
   * swap in the encoded bytes. Volatile makes a swapped value visible across threads.
   */
  public volatile Object name_;
  /**
   * <code>string name = 4;</code>
   * @return The name.
   */
  @Override
  public String getName() {
    // Each string getter checks PatchProxy for a replacement result before it reads the stored
    // value.
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "2");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    // Reads the field once into a local so that a concurrent swap between the type check and the
    // cast cannot cause a ClassCastException.
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the decoded text so that later calls return the String without decoding the bytes
      // again.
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
    // Used by writeTo and getSerializedSize to test for emptiness, so serialising a message
    // converts its string fields to ByteString form here.
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "3");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    Object ref = name_;
    if (ref instanceof String) {
      // Encodes the text as UTF-8 once; the result replaces the String in name_ so that repeated
      // serialisation reuses the same bytes.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SINGER_FIELD_NUMBER = 5;
  /**
   * Same String-or-ByteString storage as name_, swapped lazily by getSinger and getSingerBytes.
   */
  public volatile Object singer_;
  /**
   * <code>string singer = 5;</code>
   * @return The singer.
   */
  @Override
  public String getSinger() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "4");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    // A ByteString left here by getSingerBytes is decoded back to text and cached, so the field
    // switches form depending on which getter ran last.
    Object ref = singer_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      singer_ = s;
      return s;
    }
  }
  /**
   * <code>string singer = 5;</code>
   * @return The bytes for singer.
   */
  @Override
  public ByteString
      getSingerBytes() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "5");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    // Returns the cached bytes directly when the field is already a ByteString, so no work is
    // repeated.
    Object ref = singer_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      singer_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DURATION_MS_FIELD_NUMBER = 6;
  /**
   * Unsigned 64-bit duration in milliseconds, per the proto field name; stored in a signed long.
   */
  public long durationMs_;
  /**
   * <code>uint64 duration_ms = 6;</code>
   * @return The durationMs.
   */
  @Override
  public long getDurationMs() {
    return durationMs_;
  }

  public static final int COVER_URL_FIELD_NUMBER = 7;
  /**
   * Another lazily converted string holder; an empty string counts as unset and is left out of the
   * encoded output.
   */
  public volatile Object coverUrl_;
  /**
   * <code>string cover_url = 7;</code>
   * @return The coverUrl.
   */
  @Override
  public String getCoverUrl() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "6");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    // Decodes and caches the text when the last access left bytes here.
    Object ref = coverUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      coverUrl_ = s;
      return s;
    }
  }
  /**
   * <code>string cover_url = 7;</code>
   * @return The bytes for coverUrl.
   */
  @Override
  public ByteString
      getCoverUrlBytes() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "7");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    // Converts to UTF-8 bytes and caches them for serialisation.
    Object ref = coverUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      coverUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int LYRIC_URL_FIELD_NUMBER = 8;
  /**
   * String-or-bytes holder for lyric_url, converted lazily by the two getters below.
   */
  public volatile Object lyricUrl_;
  /**
   * <code>string lyric_url = 8;</code>
   * @return The lyricUrl.
   */
  @Override
  public String getLyricUrl() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "8");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    // Decodes cached bytes back into text the first time a String is asked for.
    Object ref = lyricUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      lyricUrl_ = s;
      return s;
    }
  }
  /**
   * <code>string lyric_url = 8;</code>
   * @return The bytes for lyricUrl.
   */
  @Override
  public ByteString
      getLyricUrlBytes() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "9");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    // Encodes and caches the text when bytes are requested.
    Object ref = lyricUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      lyricUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SING_DRM_INFO_FIELD_NUMBER = 9;
  /**
   * A null value means the field is absent, which differs from an empty ProtoMusicDrm:
   * hasSingDrmInfo, equals, hashCode and writeTo all test for null.
   */
  public ProtoMusicDrm singDrmInfo_;
  /**
   * <code>ProtoMusicDrm sing_drm_info = 9;</code>
   * @return Whether the singDrmInfo field is set.
   */
  @Override
  public boolean hasSingDrmInfo() {
    // Presence comes only from the null check, so a message explicitly set to an empty
    // ProtoMusicDrm still reports true.
    return singDrmInfo_ != null;
  }
  /**
   * <code>ProtoMusicDrm sing_drm_info = 9;</code>
   * @return The singDrmInfo.
   */
  @Override
  public ProtoMusicDrm getSingDrmInfo() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "10");
    if (o != PatchProxyResult.class) {
      return (ProtoMusicDrm) o;
    }
    // Returns the shared empty ProtoMusicDrm when the field is absent, so callers never receive
    // null from this getter.
    return singDrmInfo_ == null ? ProtoMusicDrm.getDefaultInstance() : singDrmInfo_;
  }
  /**
   * <code>ProtoMusicDrm sing_drm_info = 9;</code>
   */
  @Override
  public ProtoMusicDrmOrBuilder getSingDrmInfoOrBuilder() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "11");
    if (o != PatchProxyResult.class) {
      return (ProtoMusicDrmOrBuilder) o;
    }
    // The message is immutable, so the OrBuilder view is simply the message itself, or the empty
    // default when the field is absent.
    return getSingDrmInfo();
  }

  public static final int BG_DRM_INFO_FIELD_NUMBER = 10;
  /**
   * Second nested DRM entry, with the same null-means-absent rule as singDrmInfo_.
   */
  public ProtoMusicDrm bgDrmInfo_;
  /**
   * <code>ProtoMusicDrm bg_drm_info = 10;</code>
   * @return Whether the bgDrmInfo field is set.
   */
  @Override
  public boolean hasBgDrmInfo() {
    // True only when a value was parsed or copied in by buildPartial.
    return bgDrmInfo_ != null;
  }
  /**
   * <code>ProtoMusicDrm bg_drm_info = 10;</code>
   * @return The bgDrmInfo.
   */
  @Override
  public ProtoMusicDrm getBgDrmInfo() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "12");
    if (o != PatchProxyResult.class) {
      return (ProtoMusicDrm) o;
    }
    // Falls back to the empty default instance when no value is present.
    return bgDrmInfo_ == null ? ProtoMusicDrm.getDefaultInstance() : bgDrmInfo_;
  }
  /**
   * <code>ProtoMusicDrm bg_drm_info = 10;</code>
   */
  @Override
  public ProtoMusicDrmOrBuilder getBgDrmInfoOrBuilder() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "13");
    if (o != PatchProxyResult.class) {
      return (ProtoMusicDrmOrBuilder) o;
    }
    // Delegates to getBgDrmInfo, so it too never returns null.
    return getBgDrmInfo();
  }

  public static final int VD_MIDI_URL_FIELD_NUMBER = 11;
  /**
   * String-or-bytes holder for vd_midi_url; an empty value is skipped on write.
   */
  public volatile Object vdMidiUrl_;
  /**
   * <code>string vd_midi_url = 11;</code>
   * @return The vdMidiUrl.
   */
  @Override
  public String getVdMidiUrl() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "14");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    // Returns the cached String, or decodes the bytes once and caches the text.
    Object ref = vdMidiUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      vdMidiUrl_ = s;
      return s;
    }
  }
  /**
   * <code>string vd_midi_url = 11;</code>
   * @return The bytes for vdMidiUrl.
   */
  @Override
  public ByteString
      getVdMidiUrlBytes() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "15");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    // Converts to bytes once and keeps them for later serialisation.
    Object ref = vdMidiUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      vdMidiUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int MU_MIDI_URL_FIELD_NUMBER = 12;
  /**
   * String-or-bytes holder for mu_midi_url.
   */
  public volatile Object muMidiUrl_;
  /**
   * <code>string mu_midi_url = 12;</code>
   * @return The muMidiUrl.
   */
  @Override
  public String getMuMidiUrl() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "16");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    // Lazily turns cached bytes back into text and stores the String.
    Object ref = muMidiUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      muMidiUrl_ = s;
      return s;
    }
  }
  /**
   * <code>string mu_midi_url = 12;</code>
   * @return The bytes for muMidiUrl.
   */
  @Override
  public ByteString
      getMuMidiUrlBytes() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "17");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    // Lazily encodes the text and stores the bytes for reuse.
    Object ref = muMidiUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      muMidiUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int LYRIC_URLS_FIELD_NUMBER = 13;
  /**
   * Either the shared EMPTY list or, after parsing or building, an unmodifiable view, so a list
   * obtained from a message cannot be used to change it.
   */
  public LazyStringList lyricUrls_;
  /**
   * <code>repeated string lyric_urls = 13;</code>
   * @return A list containing the lyricUrls.
   */
  @Override
  public ProtocolStringList
      getLyricUrlsList() {
    // Returns the stored list itself with no copy; it is already read-only.
    return lyricUrls_;
  }
  /**
   * <code>repeated string lyric_urls = 13;</code>
   * @return The count of lyricUrls.
   */
  @Override
  public int getLyricUrlsCount() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "18");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Number of lyric URLs; 0 when the field never appeared in the input.
    return lyricUrls_.size();
  }
  /**
   * <code>repeated string lyric_urls = 13;</code>
   * @param index The index of the element to return.
   * @return The lyricUrls at the given index.
   */
  @Override
  public String getLyricUrls(int index) {
    // Hooks whose arguments include a primitive call isSupport first, so the index is only boxed
    // when a replacement may exist.
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "19");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
    }
    // Follows the List contract, so an index outside 0..count-1 throws IndexOutOfBoundsException.
    return lyricUrls_.get(index);
  }
  /**
   * <code>repeated string lyric_urls = 13;</code>
   * @param index The index of the value to return.
   * @return The bytes of the lyricUrls at the given index.
   */
  @Override
  public ByteString
      getLyricUrlsBytes(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "20");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
    }
    // Returns the element as UTF-8 bytes; LazyStringList converts between the two forms as needed.
    return lyricUrls_.getByteString(index);
  }

  public static final int VD_MIDI_URLS_FIELD_NUMBER = 14;
  /**
   * Repeated vd_midi_urls entries, kept as EMPTY or a read-only view like lyricUrls_.
   */
  public LazyStringList vdMidiUrls_;
  /**
   * <code>repeated string vd_midi_urls = 14;</code>
   * @return A list containing the vdMidiUrls.
   */
  @Override
  public ProtocolStringList
      getVdMidiUrlsList() {
    // Hands out the stored read-only list directly.
    return vdMidiUrls_;
  }
  /**
   * <code>repeated string vd_midi_urls = 14;</code>
   * @return The count of vdMidiUrls.
   */
  @Override
  public int getVdMidiUrlsCount() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "21");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Element count; 0 for a message where the field never appeared.
    return vdMidiUrls_.size();
  }
  /**
   * <code>repeated string vd_midi_urls = 14;</code>
   * @param index The index of the element to return.
   * @return The vdMidiUrls at the given index.
   */
  @Override
  public String getVdMidiUrls(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "22");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
    }
    // Throws IndexOutOfBoundsException for an index outside the list.
    return vdMidiUrls_.get(index);
  }
  /**
   * <code>repeated string vd_midi_urls = 14;</code>
   * @param index The index of the value to return.
   * @return The bytes of the vdMidiUrls at the given index.
   */
  @Override
  public ByteString
      getVdMidiUrlsBytes(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "23");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
    }
    // Byte form of one element, for callers that want the encoded value.
    return vdMidiUrls_.getByteString(index);
  }

  public static final int MU_MIDI_URLS_FIELD_NUMBER = 15;
  /**
   * Repeated mu_midi_urls entries; EMPTY until the first one is parsed or built in.
   */
  public LazyStringList muMidiUrls_;
  /**
   * <code>repeated string mu_midi_urls = 15;</code>
   * @return A list containing the muMidiUrls.
   */
  @Override
  public ProtocolStringList
      getMuMidiUrlsList() {
    // No copy is made, because the list is already unmodifiable.
    return muMidiUrls_;
  }
  /**
   * <code>repeated string mu_midi_urls = 15;</code>
   * @return The count of muMidiUrls.
   */
  @Override
  public int getMuMidiUrlsCount() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "24");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Element count of the mu_midi_urls list.
    return muMidiUrls_.size();
  }
  /**
   * <code>repeated string mu_midi_urls = 15;</code>
   * @param index The index of the element to return.
   * @return The muMidiUrls at the given index.
   */
  @Override
  public String getMuMidiUrls(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "25");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
    }
    // Standard list access; an out-of-range index throws.
    return muMidiUrls_.get(index);
  }
  /**
   * <code>repeated string mu_midi_urls = 15;</code>
   * @param index The index of the value to return.
   * @return The bytes of the muMidiUrls at the given index.
   */
  @Override
  public ByteString
      getMuMidiUrlsBytes(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "26");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
    }
    // Returns one element as UTF-8 bytes.
    return muMidiUrls_.getByteString(index);
  }

  public static final int ORIGINAL_SING_URLS_FIELD_NUMBER = 20;
  /**
   * Field 20; since its number is above 15, each element on the wire carries a two-byte tag (see
   * getSerializedSize).
   */
  public LazyStringList originalSingUrls_;
  /**
   * <code>repeated string original_sing_urls = 20;</code>
   * @return A list containing the originalSingUrls.
   */
  @Override
  public ProtocolStringList
      getOriginalSingUrlsList() {
    // Returns the read-only list as stored.
    return originalSingUrls_;
  }
  /**
   * <code>repeated string original_sing_urls = 20;</code>
   * @return The count of originalSingUrls.
   */
  @Override
  public int getOriginalSingUrlsCount() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "27");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Count of original_sing_urls entries.
    return originalSingUrls_.size();
  }
  /**
   * <code>repeated string original_sing_urls = 20;</code>
   * @param index The index of the element to return.
   * @return The originalSingUrls at the given index.
   */
  @Override
  public String getOriginalSingUrls(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "28");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
    }
    // Out-of-range indexes throw IndexOutOfBoundsException.
    return originalSingUrls_.get(index);
  }
  /**
   * <code>repeated string original_sing_urls = 20;</code>
   * @param index The index of the value to return.
   * @return The bytes of the originalSingUrls at the given index.
   */
  @Override
  public ByteString
      getOriginalSingUrlsBytes(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "29");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
    }
    // Byte form of the element at the given index.
    return originalSingUrls_.getByteString(index);
  }

  public static final int BACKING_URLS_FIELD_NUMBER = 21;
  /**
   * Field 21, encoded with two-byte tags like original_sing_urls.
   */
  public LazyStringList backingUrls_;
  /**
   * <code>repeated string backing_urls = 21;</code>
   * @return A list containing the backingUrls.
   */
  @Override
  public ProtocolStringList
      getBackingUrlsList() {
    // Returns the stored unmodifiable list.
    return backingUrls_;
  }
  /**
   * <code>repeated string backing_urls = 21;</code>
   * @return The count of backingUrls.
   */
  @Override
  public int getBackingUrlsCount() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "30");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Count of backing_urls entries.
    return backingUrls_.size();
  }
  /**
   * <code>repeated string backing_urls = 21;</code>
   * @param index The index of the element to return.
   * @return The backingUrls at the given index.
   */
  @Override
  public String getBackingUrls(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "31");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
    }
    // Index must lie between 0 and count - 1.
    return backingUrls_.get(index);
  }
  /**
   * <code>repeated string backing_urls = 21;</code>
   * @param index The index of the value to return.
   * @return The bytes of the backingUrls at the given index.
   */
  @Override
  public ByteString
      getBackingUrlsBytes(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "32");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
    }
    // UTF-8 bytes of one backing URL.
    return backingUrls_.getByteString(index);
  }

  public static final int KARABLE_SEC_FIELD_NUMBER = 22;
  /**
   * The only signed int64 field; a negative value is still written as a 10-byte varint, because
   * int64 does not use zigzag encoding.
   */
  public long karableSec_;
  /**
   * <code>int64 karable_sec = 22;</code>
   * @return The karableSec.
   */
  @Override
  public long getKarableSec() {
    return karableSec_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not initialized; this message has no
   * required fields, so the check below always stores 1.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // Reads the cached verdict first so repeated calls return at once.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Emits fields in ascending field-number order, skipping each scalar equal to 0, each empty
   * string and each absent nested message, then appends the unknown fields as they were read.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // applyVoidOneRefs returns true when a replacement ran, and in that case nothing is written
    // here.
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoBriefMusic.class, "33")) {
      return;
    }
    if (musicId_ != 0L) {
      output.writeUInt64(1, musicId_);
    }
    if (singBegin_ != 0L) {
      output.writeUInt64(2, singBegin_);
    }
    if (singEnd_ != 0L) {
      output.writeUInt64(3, singEnd_);
    }
    // getNameBytes runs first and caches the UTF-8 bytes in name_, so writeString then sends those
    // cached bytes instead of encoding the text again.
    if (!getNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, name_);
    }
    if (!getSingerBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, singer_);
    }
    if (durationMs_ != 0L) {
      output.writeUInt64(6, durationMs_);
    }
    if (!getCoverUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, coverUrl_);
    }
    if (!getLyricUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 8, lyricUrl_);
    }
    // Nested messages are written with their own length prefix; a present but empty ProtoMusicDrm
    // is still written as a zero-length entry.
    if (singDrmInfo_ != null) {
      output.writeMessage(9, getSingDrmInfo());
    }
    if (bgDrmInfo_ != null) {
      output.writeMessage(10, getBgDrmInfo());
    }
    if (!getVdMidiUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, vdMidiUrl_);
    }
    if (!getMuMidiUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 12, muMidiUrl_);
    }
    // Repeated strings are written one tagged entry per element; getRaw passes either the String
    // or the ByteString form so no extra conversion happens here.
    for (int i = 0; i < lyricUrls_.size(); i++) {
      GeneratedMessageV3.writeString(output, 13, lyricUrls_.getRaw(i));
    }
    for (int i = 0; i < vdMidiUrls_.size(); i++) {
      GeneratedMessageV3.writeString(output, 14, vdMidiUrls_.getRaw(i));
    }
    for (int i = 0; i < muMidiUrls_.size(); i++) {
      GeneratedMessageV3.writeString(output, 15, muMidiUrls_.getRaw(i));
    }
    for (int i = 0; i < originalSingUrls_.size(); i++) {
      GeneratedMessageV3.writeString(output, 20, originalSingUrls_.getRaw(i));
    }
    for (int i = 0; i < backingUrls_.size(); i++) {
      GeneratedMessageV3.writeString(output, 21, backingUrls_.getRaw(i));
    }
    // Skipped when zero, like every other scalar, so a zero karable_sec and a missing one look the
    // same to a reader.
    if (karableSec_ != 0L) {
      output.writeInt64(22, karableSec_);
    }
    // Unknown fields go last so that data from fields this class does not declare round-trips
    // unchanged.
    unknownFields.writeTo(output);
  }

  /**
   * Computes the exact byte length writeTo will produce, using the same skip rules, and memoises
   * it.
   */
  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "34");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // memoizedSize is -1 until the first computation; any other value is returned at once, which
    // relies on the message never changing after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (musicId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(1, musicId_);
    }
    if (singBegin_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(2, singBegin_);
    }
    if (singEnd_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(3, singEnd_);
    }
    // Uses the same emptiness test as writeTo, so both count exactly the same set of fields.
    if (!getNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, name_);
    }
    if (!getSingerBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, singer_);
    }
    if (durationMs_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(6, durationMs_);
    }
    if (!getCoverUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, coverUrl_);
    }
    if (!getLyricUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(8, lyricUrl_);
    }
    if (singDrmInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(9, getSingDrmInfo());
    }
    if (bgDrmInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(10, getBgDrmInfo());
    }
    if (!getVdMidiUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, vdMidiUrl_);
    }
    if (!getMuMidiUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(12, muMidiUrl_);
    }
    {
      // Each list costs its element payload (length prefix plus bytes) plus one tag per element.
      // For example, two lyric URLs of 10 and 20 ASCII bytes cost (1+10) + (1+20) + 2 tags = 34
      // bytes.
      int dataSize = 0;
      for (int i = 0; i < lyricUrls_.size(); i++) {
        dataSize += computeStringSizeNoTag(lyricUrls_.getRaw(i));
      }
      size += dataSize;
      // One tag byte per element, because fields 13 to 15 encode their tags (106, 114, 122) as
      // single-byte varints below 128.
      size += 1 * getLyricUrlsList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < vdMidiUrls_.size(); i++) {
        dataSize += computeStringSizeNoTag(vdMidiUrls_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getVdMidiUrlsList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < muMidiUrls_.size(); i++) {
        dataSize += computeStringSizeNoTag(muMidiUrls_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getMuMidiUrlsList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < originalSingUrls_.size(); i++) {
        dataSize += computeStringSizeNoTag(originalSingUrls_.getRaw(i));
      }
      size += dataSize;
      // Two tag bytes per element: tag 162 for field 20 is at least 128, so its varint needs a
      // second byte. Five URLs therefore add 10 bytes of tags.
      size += 2 * getOriginalSingUrlsList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < backingUrls_.size(); i++) {
        dataSize += computeStringSizeNoTag(backingUrls_.getRaw(i));
      }
      size += dataSize;
      // Field 21's tag 170 also needs two varint bytes.
      size += 2 * getBackingUrlsList().size();
    }
    if (karableSec_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(22, karableSec_);
    }
    // Counts the unknown fields that writeTo appends after the declared ones.
    size += unknownFields.getSerializedSize();
    // Caches the result for later calls; this is valid because the message is immutable.
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field through the getters, so a name stored as a String and the same name
   * stored as bytes are treated as equal.
   */
  @Override
  public boolean equals(final Object obj) {
    Object o = PatchProxy.applyOneRefs(obj, this, ProtoBriefMusic.class, "35");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    if (obj == this) {
     return true;
    }
    // Any other type is passed to the superclass comparison instead of being rejected outright.
    if (!(obj instanceof ProtoBriefMusic)) {
      return super.equals(obj);
    }
    ProtoBriefMusic other = (ProtoBriefMusic) obj;

    if (getMusicId()
        != other.getMusicId()) return false;
    if (getSingBegin()
        != other.getSingBegin()) return false;
    if (getSingEnd()
        != other.getSingEnd()) return false;
    if (!getName()
        .equals(other.getName())) return false;
    if (!getSinger()
        .equals(other.getSinger())) return false;
    if (getDurationMs()
        != other.getDurationMs()) return false;
    if (!getCoverUrl()
        .equals(other.getCoverUrl())) return false;
    if (!getLyricUrl()
        .equals(other.getLyricUrl())) return false;
    // Presence is compared first, so an absent DRM entry never equals a present but empty one.
    if (hasSingDrmInfo() != other.hasSingDrmInfo()) return false;
    if (hasSingDrmInfo()) {
      if (!getSingDrmInfo()
          .equals(other.getSingDrmInfo())) return false;
    }
    if (hasBgDrmInfo() != other.hasBgDrmInfo()) return false;
    if (hasBgDrmInfo()) {
      if (!getBgDrmInfo()
          .equals(other.getBgDrmInfo())) return false;
    }
    if (!getVdMidiUrl()
        .equals(other.getVdMidiUrl())) return false;
    if (!getMuMidiUrl()
        .equals(other.getMuMidiUrl())) return false;
    // List equality follows List.equals: same length and equal elements in the same order.
    if (!getLyricUrlsList()
        .equals(other.getLyricUrlsList())) return false;
    if (!getVdMidiUrlsList()
        .equals(other.getVdMidiUrlsList())) return false;
    if (!getMuMidiUrlsList()
        .equals(other.getMuMidiUrlsList())) return false;
    if (!getOriginalSingUrlsList()
        .equals(other.getOriginalSingUrlsList())) return false;
    if (!getBackingUrlsList()
        .equals(other.getBackingUrlsList())) return false;
    if (getKarableSec()
        != other.getKarableSec()) return false;
    // Two messages with identical declared fields but different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes the descriptor, then each field number with its value, using the multipliers 19, 37, 53
   * and 29; the result is memoised.
   */
  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "36");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // A stored value of 0 means not yet computed, so a hash that works out to exactly 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Fixed starting seed; changing any multiplier or the order of the steps changes every hash
    // value.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MUSIC_ID_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit value into an int, as Long.hashCode does.
    hash = (53 * hash) + Internal.hashLong(
        getMusicId());
    hash = (37 * hash) + SING_BEGIN_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getSingBegin());
    hash = (37 * hash) + SING_END_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getSingEnd());
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    hash = (53 * hash) + getName().hashCode();
    hash = (37 * hash) + SINGER_FIELD_NUMBER;
    hash = (53 * hash) + getSinger().hashCode();
    hash = (37 * hash) + DURATION_MS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getDurationMs());
    hash = (37 * hash) + COVER_URL_FIELD_NUMBER;
    hash = (53 * hash) + getCoverUrl().hashCode();
    hash = (37 * hash) + LYRIC_URL_FIELD_NUMBER;
    hash = (53 * hash) + getLyricUrl().hashCode();
    // Nested messages add to the hash only when present, which matches the presence check in
    // equals.
    if (hasSingDrmInfo()) {
      hash = (37 * hash) + SING_DRM_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getSingDrmInfo().hashCode();
    }
    if (hasBgDrmInfo()) {
      hash = (37 * hash) + BG_DRM_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getBgDrmInfo().hashCode();
    }
    hash = (37 * hash) + VD_MIDI_URL_FIELD_NUMBER;
    hash = (53 * hash) + getVdMidiUrl().hashCode();
    hash = (37 * hash) + MU_MIDI_URL_FIELD_NUMBER;
    hash = (53 * hash) + getMuMidiUrl().hashCode();
    // Empty lists are skipped, so a message with no lyric URLs hashes the same as one where the
    // list was never touched.
    if (getLyricUrlsCount() > 0) {
      hash = (37 * hash) + LYRIC_URLS_FIELD_NUMBER;
      hash = (53 * hash) + getLyricUrlsList().hashCode();
    }
    if (getVdMidiUrlsCount() > 0) {
      hash = (37 * hash) + VD_MIDI_URLS_FIELD_NUMBER;
      hash = (53 * hash) + getVdMidiUrlsList().hashCode();
    }
    if (getMuMidiUrlsCount() > 0) {
      hash = (37 * hash) + MU_MIDI_URLS_FIELD_NUMBER;
      hash = (53 * hash) + getMuMidiUrlsList().hashCode();
    }
    if (getOriginalSingUrlsCount() > 0) {
      hash = (37 * hash) + ORIGINAL_SING_URLS_FIELD_NUMBER;
      hash = (53 * hash) + getOriginalSingUrlsList().hashCode();
    }
    if (getBackingUrlsCount() > 0) {
      hash = (37 * hash) + BACKING_URLS_FIELD_NUMBER;
      hash = (53 * hash) + getBackingUrlsList().hashCode();
    }
    hash = (37 * hash) + KARABLE_SEC_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getKarableSec());
    // Unknown fields are mixed in last, which keeps the hash consistent with equals.
    hash = (29 * hash) + unknownFields.hashCode();
    // Caches the value so later calls skip the recomputation.
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The parseFrom overloads only differ in input type and in whether an extension registry is
   * passed; each delegates to PARSER, which throws InvalidProtocolBufferException on malformed
   * input.
   */
  public static ProtoBriefMusic parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, ProtoBriefMusic.class, "37");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoBriefMusic parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefMusic.class, "38");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoBriefMusic parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, ProtoBriefMusic.class, "39");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoBriefMusic parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefMusic.class, "40");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * A byte array is parsed as one complete message; trailing bytes are not allowed to belong to
   * another message.
   */
  public static ProtoBriefMusic parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, ProtoBriefMusic.class, "41");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoBriefMusic parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefMusic.class, "42");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants go through parseWithIOException, so a failing read surfaces as IOException
   * rather than InvalidProtocolBufferException.
   */
  public static ProtoBriefMusic parseFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, ProtoBriefMusic.class, "43");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    // Reads the stream until it ends, so the stream must contain exactly one message.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoBriefMusic parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefMusic.class, "44");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, which allows several
   * messages to be read one after another from one stream.
   */
  public static ProtoBriefMusic parseDelimitedFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, ProtoBriefMusic.class, "45");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ProtoBriefMusic parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefMusic.class, "46");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Parses from an existing CodedInputStream, continuing at its current position.
   */
  public static ProtoBriefMusic parseFrom(
      CodedInputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, ProtoBriefMusic.class, "47");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoBriefMusic parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefMusic.class, "48");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefMusic) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Returns a fresh empty Builder of the same type, used by reflective code that holds only a
   * Message.
   */
  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "49");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    return newBuilder();
  }
  /**
   * Because DEFAULT_INSTANCE.toBuilder() takes its shortcut branch, this returns a new, empty
   * Builder.
   */
  public static Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, ProtoBriefMusic.class, "50");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts from an empty Builder and merges in every non-default field of the given message.
   */
  public static Builder newBuilder(ProtoBriefMusic prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, ProtoBriefMusic.class, "51");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * Copies this message into a new Builder for editing; the message itself stays unchanged.
   */
  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, ProtoBriefMusic.class, "52");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The default instance has nothing to copy, so it gets a plain new Builder and skips
    // mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * The parent receives change notifications when this builder sits inside an enclosing message's
   * builder.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, ProtoBriefMusic.class, "53");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable companion of ProtoBriefMusic. Single strings use the same String-or-bytes storage as
   * the message; nested DRM entries are kept either as a plain value or through a lazily created
   * SingleFieldBuilderV3; lists use copy-on-write with one bit per list in bitField0_.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoBriefMusicOrBuilder {
    /**
     * Returns the same descriptor as the message class.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.protoBriefMusicDescriptor;
    }

    /**
     * Gives the base class its reflective accessors, and ensures they are set up on first use.
     */
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "1");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }
      // Links the same accessor table used by the message class.
      return HisenseCommonProto.protoBriefMusicFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProtoBriefMusic.class, Builder.class);
    }

    /**
     * All lists start as the shared EMPTY list; the first edit to a list copies it (see
     * ensureLyricUrlsIsMutable).
     */
    private Builder() {
      lyricUrls_ = LazyStringArrayList.EMPTY;
      vdMidiUrls_ = LazyStringArrayList.EMPTY;
      muMidiUrls_ = LazyStringArrayList.EMPTY;
      originalSingUrls_ = LazyStringArrayList.EMPTY;
      backingUrls_ = LazyStringArrayList.EMPTY;

      maybeForceBuilderInitialization();
    }

    /**
     * Builder attached to a parent, so edits can be reported up to an enclosing builder.
     */
    private Builder(
        BuilderParent parent) {
      super(parent);
      lyricUrls_ = LazyStringArrayList.EMPTY;
      vdMidiUrls_ = LazyStringArrayList.EMPTY;
      muMidiUrls_ = LazyStringArrayList.EMPTY;
      originalSingUrls_ = LazyStringArrayList.EMPTY;
      backingUrls_ = LazyStringArrayList.EMPTY;

      maybeForceBuilderInitialization();
    }
    /**
     * Hook point for starting nested field builders early; the branch body is empty, so nested
     * builders are still created only on demand.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, ProtoBriefMusic.Builder.class, "2")) {
        return;
      }
      boolean isMessageFieldsAlwaysBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
      if (isMessageFieldsAlwaysBuilders) {
      }
    }
    /**
     * Resets every field to its default and drops any nested field builders, so the next access
     * starts fresh.
     */
    @Override
    public Builder clear() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      super.clear();
      musicId_ = 0L;

      singBegin_ = 0L;

      singEnd_ = 0L;

      name_ = "";

      singer_ = "";

      durationMs_ = 0L;

      coverUrl_ = "";

      lyricUrl_ = "";

      // Both branches null the stored value; the builder branch also discards the field builder,
      // so hasSingDrmInfo reports false afterwards.
      if (singDrmInfoBuilder_ == null) {
        singDrmInfo_ = null;
      } else {
        singDrmInfo_ = null;
        singDrmInfoBuilder_ = null;
      }
      if (bgDrmInfoBuilder_ == null) {
        bgDrmInfo_ = null;
      } else {
        bgDrmInfo_ = null;
        bgDrmInfoBuilder_ = null;
      }
      vdMidiUrl_ = "";

      muMidiUrl_ = "";

      // Each list goes back to EMPTY, and its mutable bit is cleared so the next edit copies the
      // list again instead of writing into the shared empty list.
      lyricUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00001000);
      vdMidiUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00002000);
      muMidiUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00004000);
      originalSingUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00008000);
      backingUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00010000);
      karableSec_ = 0L;

      return this;
    }

    /**
     * Fixed descriptor for this message type, with no hook check.
     */
    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.protoBriefMusicDescriptor;
    }

    /**
     * The builder's reference instance is the message's shared default instance.
     */
    @Override
    public ProtoBriefMusic getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefMusic) o;
      }
      return ProtoBriefMusic.getDefaultInstance();
    }

    /**
     * Same as buildPartial plus an initialization check; because isInitialized is always true
     * here, build never throws for a missing field.
     */
    @Override
    public ProtoBriefMusic build() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefMusic) o;
      }
      ProtoBriefMusic result = buildPartial();
      // The check fails only if the hook path returns something that reports not initialized.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies each field into a new message. Lists the builder had copied are wrapped unmodifiable
     * and handed over, and their bits are cleared so any further edit in this builder works on a
     * fresh copy.
     */
    @Override
    public ProtoBriefMusic buildPartial() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefMusic) o;
      }
      // Uses the private builder constructor, then fills the fields directly.
      ProtoBriefMusic result = new ProtoBriefMusic(this);
      result.musicId_ = musicId_;
      result.singBegin_ = singBegin_;
      result.singEnd_ = singEnd_;
      result.name_ = name_;
      result.singer_ = singer_;
      result.durationMs_ = durationMs_;
      result.coverUrl_ = coverUrl_;
      result.lyricUrl_ = lyricUrl_;
      // When a field builder owns the nested value, it is built here; otherwise the plain value,
      // possibly null, is passed through.
      if (singDrmInfoBuilder_ == null) {
        result.singDrmInfo_ = singDrmInfo_;
      } else {
        result.singDrmInfo_ = singDrmInfoBuilder_.build();
      }
      if (bgDrmInfoBuilder_ == null) {
        result.bgDrmInfo_ = bgDrmInfo_;
      } else {
        result.bgDrmInfo_ = bgDrmInfoBuilder_.build();
      }
      result.vdMidiUrl_ = vdMidiUrl_;
      result.muMidiUrl_ = muMidiUrl_;
      // Sharing the frozen view is safe only because the bit is cleared on the next line;
      // ensureLyricUrlsIsMutable will then copy before any further change.
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        lyricUrls_ = lyricUrls_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00001000);
      }
      result.lyricUrls_ = lyricUrls_;
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        vdMidiUrls_ = vdMidiUrls_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00002000);
      }
      result.vdMidiUrls_ = vdMidiUrls_;
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        muMidiUrls_ = muMidiUrls_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00004000);
      }
      result.muMidiUrls_ = muMidiUrls_;
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        originalSingUrls_ = originalSingUrls_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00008000);
      }
      result.originalSingUrls_ = originalSingUrls_;
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        backingUrls_ = backingUrls_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00010000);
      }
      result.backingUrls_ = backingUrls_;
      result.karableSec_ = karableSec_;
      // List ownership is tracked only in builders, so the message copy always gets 0.
      result.bitField0_ = 0;
      // Tells the base builder the current state has been handed out, so later edits report a
      // change again.
      onBuilt();
      return result;
    }

    /**
     * Delegates to the base clone and returns the result typed as this Builder.
     */
    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "7");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clone();
    }
    /**
     * The reflective setters below only add the hook check, then defer to the base class, which
     * routes through the accessor table.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, ProtoBriefMusic.Builder.class, "8");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object o = PatchProxy.applyOneRefs(field, this, ProtoBriefMusic.Builder.class, "9");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this, ProtoBriefMusic.Builder.class, "10");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearOneof(oneof);
    }
    /**
     * Boxes index and value for the hook only when isSupport reports a possible replacement.
     */
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyThreeRefs(field, index, value, this, ProtoBriefMusic.Builder.class, "11");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, ProtoBriefMusic.Builder.class, "12");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.addRepeatedField(field, value);
    }
    /**
     * A ProtoBriefMusic is merged field by field through the typed overload; any other Message
     * goes through the reflective merge in the base class.
     */
    @Override
    public Builder mergeFrom(Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, ProtoBriefMusic.Builder.class, "13");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (other instanceof ProtoBriefMusic) {
        return mergeFrom((ProtoBriefMusic)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges following proto3 rules: non-zero scalars and non-empty strings overwrite, nested DRM
     * entries merge recursively, lists append, and unknown fields merge.
     */
    public Builder mergeFrom(ProtoBriefMusic other) {
      Object o = PatchProxy.applyOneRefs(other, this, ProtoBriefMusic.Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Merging the default instance changes nothing, so the method returns before any field
      // checks.
      if (other == ProtoBriefMusic.getDefaultInstance()) return this;
      // A zero in the other message is treated as unset and never overwrites a value already in
      // this builder.
      if (other.getMusicId() != 0L) {
        setMusicId(other.getMusicId());
      }
      if (other.getSingBegin() != 0L) {
        setSingBegin(other.getSingBegin());
      }
      if (other.getSingEnd() != 0L) {
        setSingEnd(other.getSingEnd());
      }
      // Copies the raw stored form (String or bytes), avoiding a decode or encode.
      if (!other.getName().isEmpty()) {
        name_ = other.name_;
        onChanged();
      }
      if (!other.getSinger().isEmpty()) {
        singer_ = other.singer_;
        onChanged();
      }
      if (other.getDurationMs() != 0L) {
        setDurationMs(other.getDurationMs());
      }
      if (!other.getCoverUrl().isEmpty()) {
        coverUrl_ = other.coverUrl_;
        onChanged();
      }
      if (!other.getLyricUrl().isEmpty()) {
        lyricUrl_ = other.lyricUrl_;
        onChanged();
      }
      // Merges instead of replacing, so DRM fields set only in this builder are kept.
      if (other.hasSingDrmInfo()) {
        mergeSingDrmInfo(other.getSingDrmInfo());
      }
      if (other.hasBgDrmInfo()) {
        mergeBgDrmInfo(other.getBgDrmInfo());
      }
      if (!other.getVdMidiUrl().isEmpty()) {
        vdMidiUrl_ = other.vdMidiUrl_;
        onChanged();
      }
      if (!other.getMuMidiUrl().isEmpty()) {
        muMidiUrl_ = other.muMidiUrl_;
        onChanged();
      }
      // For example, this builder holding [a] merged with [b, c] gives [a, b, c]; an empty builder
      // list gets [b, c].
      if (!other.lyricUrls_.isEmpty()) {
        // When this list is empty, the other message's read-only list is shared rather than
        // copied.
        if (lyricUrls_.isEmpty()) {
          lyricUrls_ = other.lyricUrls_;
          // Clearing the bit marks the shared list as not owned, so the next edit copies it
          // instead of trying to change the other message's list.
          bitField0_ = (bitField0_ & ~0x00001000);
        } else {
          // Copies the current list first if it is shared, then appends every element of the other
          // list.
          ensureLyricUrlsIsMutable();
          lyricUrls_.addAll(other.lyricUrls_);
        }
        onChanged();
      }
      if (!other.vdMidiUrls_.isEmpty()) {
        if (vdMidiUrls_.isEmpty()) {
          vdMidiUrls_ = other.vdMidiUrls_;
          bitField0_ = (bitField0_ & ~0x00002000);
        } else {
          ensureVdMidiUrlsIsMutable();
          vdMidiUrls_.addAll(other.vdMidiUrls_);
        }
        onChanged();
      }
      if (!other.muMidiUrls_.isEmpty()) {
        if (muMidiUrls_.isEmpty()) {
          muMidiUrls_ = other.muMidiUrls_;
          bitField0_ = (bitField0_ & ~0x00004000);
        } else {
          ensureMuMidiUrlsIsMutable();
          muMidiUrls_.addAll(other.muMidiUrls_);
        }
        onChanged();
      }
      if (!other.originalSingUrls_.isEmpty()) {
        if (originalSingUrls_.isEmpty()) {
          originalSingUrls_ = other.originalSingUrls_;
          bitField0_ = (bitField0_ & ~0x00008000);
        } else {
          ensureOriginalSingUrlsIsMutable();
          originalSingUrls_.addAll(other.originalSingUrls_);
        }
        onChanged();
      }
      if (!other.backingUrls_.isEmpty()) {
        if (backingUrls_.isEmpty()) {
          backingUrls_ = other.backingUrls_;
          bitField0_ = (bitField0_ & ~0x00010000);
        } else {
          ensureBackingUrlsIsMutable();
          backingUrls_.addAll(other.backingUrls_);
        }
        onChanged();
      }
      if (other.getKarableSec() != 0L) {
        setKarableSec(other.getKarableSec());
      }
      // Unknown fields are combined with any already in this builder rather than replacing them.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * Returns true without any check, because the message declares no required fields.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message from the stream and merges it in; on a parse error, the fields read
     * before the error are still merged before the exception is rethrown.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoBriefMusic.Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      ProtoBriefMusic parsedMessage = null;
      try {
        // Parses into a separate message first so that this builder is changed only through
        // mergeFrom.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Recovers the partial message attached by the parsing constructor, so the finally block
        // can merge what was read.
        parsedMessage = (ProtoBriefMusic) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the error came from a read failure rather than
        // from malformed data.
        throw e.unwrapIOException();
      } finally {
        // Null only when the hook path or the parser produced nothing; otherwise this runs on both
        // success and failure.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bits 0x1000 to 0x10000 mark lyric_urls, vd_midi_urls, mu_midi_urls, original_sing_urls and
     * backing_urls as privately owned by this builder and safe to change in place.
     */
    public int bitField0_;

    /**
     * Builder copy of music_id; 0 means unset and is not written.
     */
    public long musicId_ ;
    /**
     * <code>uint64 music_id = 1;</code>
     * @return The musicId.
     */
    @Override
    public long getMusicId() {
      return musicId_;
    }
    /**
     * <code>uint64 music_id = 1;</code>
     * @param value The musicId to set.
     * @return This builder for chaining.
     */
    public Builder setMusicId(long value) {
      // A primitive argument makes the hook box the value, so it is attempted only when isSupport
      // allows it.
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "16");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      musicId_ = value;
      // onChanged notifies a parent builder, if there is one, that this builder's content changed.
      onChanged();
      return this;
    }
    /**
     * <code>uint64 music_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMusicId() {
      // Resets the value to 0, which also means it will be left out when serialised.
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      musicId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Builder copy of sing_begin.
     */
    public long singBegin_ ;
    /**
     * <code>uint64 sing_begin = 2;</code>
     * @return The singBegin.
     */
    @Override
    public long getSingBegin() {
      return singBegin_;
    }
    /**
     * <code>uint64 sing_begin = 2;</code>
     * @param value The singBegin to set.
     * @return This builder for chaining.
     */
    public Builder setSingBegin(long value) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "18");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Any long is accepted, including negative values, which stand for uint64 values above
      // Long.MAX_VALUE.
      singBegin_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 sing_begin = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSingBegin() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "19");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Back to 0, the proto3 default.
      singBegin_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Builder copy of sing_end.
     */
    public long singEnd_ ;
    /**
     * <code>uint64 sing_end = 3;</code>
     * @return The singEnd.
     */
    @Override
    public long getSingEnd() {
      return singEnd_;
    }
    /**
     * <code>uint64 sing_end = 3;</code>
     * @param value The singEnd to set.
     * @return This builder for chaining.
     */
    public Builder setSingEnd(long value) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "20");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Stores the value unchecked; no ordering against sing_begin is enforced here.
      singEnd_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 sing_end = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearSingEnd() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Restores the proto3 default of 0.
      singEnd_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Holds a String or a UTF-8 ByteString, like the message field, but not volatile because a
     * builder is edited by one caller at a time.
     */
    public Object name_ = "";
    /**
     * <code>string name = 4;</code>
     * @return The name.
     */
    @Override
    public String getName() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      // Decodes cached bytes and keeps the text, so a later String read costs nothing.
      Object ref = name_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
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
    @Override
    public ByteString
        getNameBytes() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }

      // Encodes to UTF-8 once and keeps the bytes for buildPartial and for later calls.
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
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Null is rejected with NullPointerException; use clearName to reset the field.
      if (value == null) {
    throw new NullPointerException();
  }
  
      name_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string name = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "25");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // The default instance's name is the empty string set by its constructor, so this resets the
      // name to empty.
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
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 before they are stored, so
  // getName can always decode them.
  checkByteStringIsUtf8(value);
      
      name_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of singer in String-or-bytes form.
     */
    public Object singer_ = "";
    /**
     * <code>string singer = 5;</code>
     * @return The singer.
     */
    @Override
    public String getSinger() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "27");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      // Decodes and caches the text when bytes are stored.
      Object ref = singer_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        singer_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string singer = 5;</code>
     * @return The bytes for singer.
     */
    @Override
    public ByteString
        getSingerBytes() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "28");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }

      // Encodes and caches the bytes when text is stored.
      Object ref = singer_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        singer_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string singer = 5;</code>
     * @param value The singer to set.
     * @return This builder for chaining.
     */
    public Builder setSinger(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // A null singer throws; the empty string stands for unset.
      if (value == null) {
    throw new NullPointerException();
  }
  
      singer_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string singer = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearSinger() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "30");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets to the default instance's empty singer.
      singer_ = getDefaultInstance().getSinger();
      onChanged();
      return this;
    }
    /**
     * <code>string singer = 5;</code>
     * @param value The bytes for singer to set.
     * @return This builder for chaining.
     */
    public Builder setSingerBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "31");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before it is stored.
  checkByteStringIsUtf8(value);
      
      singer_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of duration_ms.
     */
    public long durationMs_ ;
    /**
     * <code>uint64 duration_ms = 6;</code>
     * @return The durationMs.
     */
    @Override
    public long getDurationMs() {
      return durationMs_;
    }
    /**
     * <code>uint64 duration_ms = 6;</code>
     * @param value The durationMs to set.
     * @return This builder for chaining.
     */
    public Builder setDurationMs(long value) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "32");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // No range check; any long is accepted.
      durationMs_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 duration_ms = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearDurationMs() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "33");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets to 0 so that the field is omitted on write.
      durationMs_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Builder copy of cover_url.
     */
    public Object coverUrl_ = "";
    /**
     * <code>string cover_url = 7;</code>
     * @return The coverUrl.
     */
    @Override
    public String getCoverUrl() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "34");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      // Text form, decoded once from bytes if needed.
      Object ref = coverUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        coverUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string cover_url = 7;</code>
     * @return The bytes for coverUrl.
     */
    @Override
    public ByteString
        getCoverUrlBytes() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "35");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }

      // Byte form, encoded once from text if needed.
      Object ref = coverUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        coverUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string cover_url = 7;</code>
     * @param value The coverUrl to set.
     * @return This builder for chaining.
     */
    public Builder setCoverUrl(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "36");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Null is refused; use clearCoverUrl to reset the field.
      if (value == null) {
    throw new NullPointerException();
  }
  
      coverUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string cover_url = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearCoverUrl() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "37");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets to the empty default.
      coverUrl_ = getDefaultInstance().getCoverUrl();
      onChanged();
      return this;
    }
    /**
     * <code>string cover_url = 7;</code>
     * @param value The bytes for coverUrl to set.
     * @return This builder for chaining.
     */
    public Builder setCoverUrlBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "38");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // The bytes must be valid UTF-8, otherwise the call fails.
  checkByteStringIsUtf8(value);
      
      coverUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of lyric_url.
     */
    public Object lyricUrl_ = "";
    /**
     * <code>string lyric_url = 8;</code>
     * @return The lyricUrl.
     */
    @Override
    public String getLyricUrl() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "39");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      // Decodes stored bytes into text and caches it.
      Object ref = lyricUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        lyricUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string lyric_url = 8;</code>
     * @return The bytes for lyricUrl.
     */
    @Override
    public ByteString
        getLyricUrlBytes() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "40");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }

      // Encodes stored text into bytes and caches them.
      Object ref = lyricUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        lyricUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string lyric_url = 8;</code>
     * @param value The lyricUrl to set.
     * @return This builder for chaining.
     */
    public Builder setLyricUrl(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "41");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Null lyric URLs throw NullPointerException.
      if (value == null) {
    throw new NullPointerException();
  }
  
      lyricUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string lyric_url = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearLyricUrl() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "42");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets to the empty default.
      lyricUrl_ = getDefaultInstance().getLyricUrl();
      onChanged();
      return this;
    }
    /**
     * <code>string lyric_url = 8;</code>
     * @param value The bytes for lyricUrl to set.
     * @return This builder for chaining.
     */
    public Builder setLyricUrlBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "43");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Validates UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      lyricUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Plain value of the nested DRM entry; used only while singDrmInfoBuilder_ is null, and set to
     * null once a field builder takes over.
     */
    public ProtoMusicDrm singDrmInfo_ = null;
    /**
     * Created lazily by getSingDrmInfoFieldBuilder; once it exists it owns the nested value, and
     * every accessor reads and writes through it.
     */
    public SingleFieldBuilderV3<
        ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder> singDrmInfoBuilder_;
    /**
     * <code>ProtoMusicDrm sing_drm_info = 9;</code>
     * @return Whether the singDrmInfo field is set.
     */
    @Override
    public boolean hasSingDrmInfo() {
      // Present if either form holds it: a field builder counts as present even when it holds an
      // empty value.
      return singDrmInfoBuilder_ != null || singDrmInfo_ != null;
    }
    /**
     * <code>ProtoMusicDrm sing_drm_info = 9;</code>
     * @return The singDrmInfo.
     */
    @Override
    public ProtoMusicDrm getSingDrmInfo() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "44");
      if (o != PatchProxyResult.class) {
        return (ProtoMusicDrm) o;
      }

      // Reads whichever of the two forms currently owns the value, falling back to the empty
      // default instance.
      if (singDrmInfoBuilder_ == null) {
        return singDrmInfo_ == null ? ProtoMusicDrm.getDefaultInstance() : singDrmInfo_;
      } else {
        return singDrmInfoBuilder_.getMessage();
      }
    }
    /**
     * <code>ProtoMusicDrm sing_drm_info = 9;</code>
     */
    public Builder setSingDrmInfo(ProtoMusicDrm value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "45");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // In plain-value mode a null argument throws here; in builder mode the value is passed to
      // the field builder.
      if (singDrmInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        singDrmInfo_ = value;
        onChanged();
      } else {
        singDrmInfoBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>ProtoMusicDrm sing_drm_info = 9;</code>
     */
    public Builder setSingDrmInfo(
        ProtoMusicDrm.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, ProtoBriefMusic.Builder.class, "46");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (singDrmInfoBuilder_ == null) {
        // The given builder is built right away, so later edits to it do not affect this field.
        singDrmInfo_ = builderForValue.build();
        onChanged();
      } else {
        singDrmInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>ProtoMusicDrm sing_drm_info = 9;</code>
     */
    public Builder mergeSingDrmInfo(ProtoMusicDrm value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "47");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Combines the given value with any existing one instead of replacing it.
      if (singDrmInfoBuilder_ == null) {
        if (singDrmInfo_ != null) {
          // For example, an existing entry with fields A set merged with a value setting field B
          // yields an entry with both A and B; a field set in both takes the value's setting.
          singDrmInfo_ =
            ProtoMusicDrm.newBuilder(singDrmInfo_).mergeFrom(value).buildPartial();
        } else {
          // With nothing stored yet, the value is taken as is, without a merge copy.
          singDrmInfo_ = value;
        }
        onChanged();
      } else {
        singDrmInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>ProtoMusicDrm sing_drm_info = 9;</code>
     */
    public Builder clearSingDrmInfo() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "48");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Builder mode also drops the field builder, so the field returns to absent in both forms.
      if (singDrmInfoBuilder_ == null) {
        singDrmInfo_ = null;
        onChanged();
      } else {
        singDrmInfo_ = null;
        singDrmInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>ProtoMusicDrm sing_drm_info = 9;</code>
     */
    public ProtoMusicDrm.Builder getSingDrmInfoBuilder() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "49");
      if (o != PatchProxyResult.class) {
        return (ProtoMusicDrm.Builder) o;
      }

      
      // Marks this builder as changed up front, because the caller may edit the returned nested
      // builder directly.
      onChanged();
      // Switches the field to builder mode (creating it if needed) and returns its editable nested
      // builder; asking for it makes the field present.
      return getSingDrmInfoFieldBuilder().getBuilder();
    }
    /**
     * <code>ProtoMusicDrm sing_drm_info = 9;</code>
     */
    @Override
    public ProtoMusicDrmOrBuilder getSingDrmInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "50");
      if (o != PatchProxyResult.class) {
        return (ProtoMusicDrmOrBuilder) o;
      }

      // In builder mode this returns a live view that reflects edits still in progress.
      if (singDrmInfoBuilder_ != null) {
        return singDrmInfoBuilder_.getMessageOrBuilder();
      } else {
        return singDrmInfo_ == null ?
            ProtoMusicDrm.getDefaultInstance() : singDrmInfo_;
      }
    }
    /**
     * <code>ProtoMusicDrm sing_drm_info = 9;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder>
        getSingDrmInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "51");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder>) o;
      }

      // Seeds the new field builder with the current value (or the empty default), this builder as
      // the parent, and the current clean flag.
      if (singDrmInfoBuilder_ == null) {
        singDrmInfoBuilder_ = new SingleFieldBuilderV3<
            ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder>(
                getSingDrmInfo(),
                getParentForChildren(),
                isClean());
        // Nulled so that only the field builder holds the value from now on; reading singDrmInfo_
        // directly after this would miss it.
        singDrmInfo_ = null;
      }
      return singDrmInfoBuilder_;
    }

    /**
     * Plain value of bg_drm_info, with the same two-form ownership as singDrmInfo_.
     */
    public ProtoMusicDrm bgDrmInfo_ = null;
    /**
     * Lazily created owner of bg_drm_info; when non-null it replaces the plain value.
     */
    public SingleFieldBuilderV3<
        ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder> bgDrmInfoBuilder_;
    /**
     * <code>ProtoMusicDrm bg_drm_info = 10;</code>
     * @return Whether the bgDrmInfo field is set.
     */
    @Override
    public boolean hasBgDrmInfo() {
      // Present if either form holds a value.
      return bgDrmInfoBuilder_ != null || bgDrmInfo_ != null;
    }
    /**
     * <code>ProtoMusicDrm bg_drm_info = 10;</code>
     * @return The bgDrmInfo.
     */
    @Override
    public ProtoMusicDrm getBgDrmInfo() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "52");
      if (o != PatchProxyResult.class) {
        return (ProtoMusicDrm) o;
      }

      // Reads from the field builder when there is one, otherwise from the plain value or the
      // default.
      if (bgDrmInfoBuilder_ == null) {
        return bgDrmInfo_ == null ? ProtoMusicDrm.getDefaultInstance() : bgDrmInfo_;
      } else {
        return bgDrmInfoBuilder_.getMessage();
      }
    }
    /**
     * <code>ProtoMusicDrm bg_drm_info = 10;</code>
     */
    public Builder setBgDrmInfo(ProtoMusicDrm value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "53");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Null is rejected only in plain-value mode; builder mode defers to setMessage.
      if (bgDrmInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        bgDrmInfo_ = value;
        onChanged();
      } else {
        bgDrmInfoBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>ProtoMusicDrm bg_drm_info = 10;</code>
     */
    public Builder setBgDrmInfo(
        ProtoMusicDrm.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, ProtoBriefMusic.Builder.class, "54");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (bgDrmInfoBuilder_ == null) {
        // Builds the given builder immediately and stores the snapshot.
        bgDrmInfo_ = builderForValue.build();
        onChanged();
      } else {
        bgDrmInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>ProtoMusicDrm bg_drm_info = 10;</code>
     */
    public Builder mergeBgDrmInfo(ProtoMusicDrm value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "55");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Merges recursively into any existing entry instead of replacing it.
      if (bgDrmInfoBuilder_ == null) {
        if (bgDrmInfo_ != null) {
          bgDrmInfo_ =
            ProtoMusicDrm.newBuilder(bgDrmInfo_).mergeFrom(value).buildPartial();
        } else {
          bgDrmInfo_ = value;
        }
        onChanged();
      } else {
        bgDrmInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>ProtoMusicDrm bg_drm_info = 10;</code>
     */
    public Builder clearBgDrmInfo() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "56");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Returns the field to absent and drops any field builder.
      if (bgDrmInfoBuilder_ == null) {
        bgDrmInfo_ = null;
        onChanged();
      } else {
        bgDrmInfo_ = null;
        bgDrmInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>ProtoMusicDrm bg_drm_info = 10;</code>
     */
    public ProtoMusicDrm.Builder getBgDrmInfoBuilder() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "57");
      if (o != PatchProxyResult.class) {
        return (ProtoMusicDrm.Builder) o;
      }

      
      // Reported as changed before the nested builder is handed out for direct editing.
      onChanged();
      return getBgDrmInfoFieldBuilder().getBuilder();
    }
    /**
     * <code>ProtoMusicDrm bg_drm_info = 10;</code>
     */
    @Override
    public ProtoMusicDrmOrBuilder getBgDrmInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "58");
      if (o != PatchProxyResult.class) {
        return (ProtoMusicDrmOrBuilder) o;
      }

      // Live view while in builder mode, plain value or default otherwise.
      if (bgDrmInfoBuilder_ != null) {
        return bgDrmInfoBuilder_.getMessageOrBuilder();
      } else {
        return bgDrmInfo_ == null ?
            ProtoMusicDrm.getDefaultInstance() : bgDrmInfo_;
      }
    }
    /**
     * <code>ProtoMusicDrm bg_drm_info = 10;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder>
        getBgDrmInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "59");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder>) o;
      }

      // First call moves the current value into a new field builder.
      if (bgDrmInfoBuilder_ == null) {
        bgDrmInfoBuilder_ = new SingleFieldBuilderV3<
            ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder>(
                getBgDrmInfo(),
                getParentForChildren(),
                isClean());
        // Keeps a single owner for the value; the plain field stays null while the field builder
        // exists.
        bgDrmInfo_ = null;
      }
      return bgDrmInfoBuilder_;
    }

    /**
     * Builder copy of vd_midi_url.
     */
    public Object vdMidiUrl_ = "";
    /**
     * <code>string vd_midi_url = 11;</code>
     * @return The vdMidiUrl.
     */
    @Override
    public String getVdMidiUrl() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "60");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      // Decodes and caches text from stored bytes.
      Object ref = vdMidiUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        vdMidiUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string vd_midi_url = 11;</code>
     * @return The bytes for vdMidiUrl.
     */
    @Override
    public ByteString
        getVdMidiUrlBytes() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "61");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }

      // Encodes and caches bytes from stored text.
      Object ref = vdMidiUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        vdMidiUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string vd_midi_url = 11;</code>
     * @param value The vdMidiUrl to set.
     * @return This builder for chaining.
     */
    public Builder setVdMidiUrl(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "62");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Null values throw; use clearVdMidiUrl to reset.
      if (value == null) {
    throw new NullPointerException();
  }
  
      vdMidiUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string vd_midi_url = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearVdMidiUrl() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "63");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets to the empty default.
      vdMidiUrl_ = getDefaultInstance().getVdMidiUrl();
      onChanged();
      return this;
    }
    /**
     * <code>string vd_midi_url = 11;</code>
     * @param value The bytes for vdMidiUrl to set.
     * @return This builder for chaining.
     */
    public Builder setVdMidiUrlBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "64");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Only valid UTF-8 bytes are accepted.
  checkByteStringIsUtf8(value);
      
      vdMidiUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of mu_midi_url.
     */
    public Object muMidiUrl_ = "";
    /**
     * <code>string mu_midi_url = 12;</code>
     * @return The muMidiUrl.
     */
    @Override
    public String getMuMidiUrl() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "65");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      // Text form, decoded lazily.
      Object ref = muMidiUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        muMidiUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string mu_midi_url = 12;</code>
     * @return The bytes for muMidiUrl.
     */
    @Override
    public ByteString
        getMuMidiUrlBytes() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "66");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }

      // Byte form, encoded lazily.
      Object ref = muMidiUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        muMidiUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string mu_midi_url = 12;</code>
     * @param value The muMidiUrl to set.
     * @return This builder for chaining.
     */
    public Builder setMuMidiUrl(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "67");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Null values throw NullPointerException.
      if (value == null) {
    throw new NullPointerException();
  }
  
      muMidiUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string mu_midi_url = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearMuMidiUrl() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "68");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets to the empty default.
      muMidiUrl_ = getDefaultInstance().getMuMidiUrl();
      onChanged();
      return this;
    }
    /**
     * <code>string mu_midi_url = 12;</code>
     * @param value The bytes for muMidiUrl to set.
     * @return This builder for chaining.
     */
    public Builder setMuMidiUrlBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "69");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not UTF-8.
  checkByteStringIsUtf8(value);
      
      muMidiUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared EMPTY list, which must never be modified; ensureLyricUrlsIsMutable
     * swaps in a private copy before the first edit.
     */
    public LazyStringList lyricUrls_ = LazyStringArrayList.EMPTY;
    /**
     * Copy-on-write: if bit 0x1000 is clear, the current list (EMPTY, a shared list from
     * mergeFrom, or one frozen by buildPartial) is copied into a new growable list and the bit is
     * set.
     */
    public final void ensureLyricUrlsIsMutable() {
      if (PatchProxy.applyVoid(null, this, ProtoBriefMusic.Builder.class, "70")) {
        return;
      }

      if (!((bitField0_ & 0x00001000) == 0x00001000)) {
        // Copying keeps messages that share the old list unchanged when this builder is edited.
        lyricUrls_ = new LazyStringArrayList(lyricUrls_);
        bitField0_ |= 0x00001000;
      }
    }
    /**
     * <code>repeated string lyric_urls = 13;</code>
     * @return A list containing the lyricUrls.
     */
    @Override
    public ProtocolStringList
        getLyricUrlsList() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "71");
      if (o != PatchProxyResult.class) {
        return (ProtocolStringList) o;
      }

      // Callers get a read-only view, so edits must go through the builder methods that maintain
      // the ownership bit.
      return lyricUrls_.getUnmodifiableView();
    }
    /**
     * <code>repeated string lyric_urls = 13;</code>
     * @return The count of lyricUrls.
     */
    @Override
    public int getLyricUrlsCount() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "72");
      if (o != PatchProxyResult.class) {
        return ((Number) o).intValue();
      }

      // Current number of lyric URLs in the builder.
      return lyricUrls_.size();
    }
    /**
     * <code>repeated string lyric_urls = 13;</code>
     * @param index The index of the element to return.
     * @return The lyricUrls at the given index.
     */
    @Override
    public String getLyricUrls(int index) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.Builder.class, "73");
        if (o != PatchProxyResult.class) {
          return (String) o;
        }
      }

      // Standard list access; an out-of-range index throws.
      return lyricUrls_.get(index);
    }
    /**
     * <code>repeated string lyric_urls = 13;</code>
     * @param index The index of the value to return.
     * @return The bytes of the lyricUrls at the given index.
     */
    @Override
    public ByteString
        getLyricUrlsBytes(int index) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.Builder.class, "74");
        if (o != PatchProxyResult.class) {
          return (ByteString) o;
        }
      }

      // UTF-8 bytes of the element at the index.
      return lyricUrls_.getByteString(index);
    }
    /**
     * <code>repeated string lyric_urls = 13;</code>
     * @param index The index to set the value at.
     * @param value The lyricUrls to set.
     * @return This builder for chaining.
     */
    public Builder setLyricUrls(
        int index, String value) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, ProtoBriefMusic.Builder.class, "75");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Null is checked before the list is copied, so a rejected call leaves ownership unchanged.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureLyricUrlsIsMutable();
      // Replaces an existing element; the index must already exist, otherwise the list throws.
      lyricUrls_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string lyric_urls = 13;</code>
     * @param value The lyricUrls to add.
     * @return This builder for chaining.
     */
    public Builder addLyricUrls(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "76");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  ensureLyricUrlsIsMutable();
      // Appends one URL after making sure the list is privately owned.
      lyricUrls_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string lyric_urls = 13;</code>
     * @param values The lyricUrls to add.
     * @return This builder for chaining.
     */
    public Builder addAllLyricUrls(
        Iterable<String> values) {
      Object o = PatchProxy.applyOneRefs(values, this, ProtoBriefMusic.Builder.class, "77");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      ensureLyricUrlsIsMutable();
      // Appends every element of values; the library's addAll helper fails with
      // NullPointerException on null elements.
      AbstractMessageLite.Builder.addAll(
          values, lyricUrls_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string lyric_urls = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearLyricUrls() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "78");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Drops the list back to the shared EMPTY list and clears the ownership bit so the next add
      // copies again.
      lyricUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00001000);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string lyric_urls = 13;</code>
     * @param value The bytes of the lyricUrls to add.
     * @return This builder for chaining.
     */
    public Builder addLyricUrlsBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "79");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Checks UTF-8 before the list is touched.
  checkByteStringIsUtf8(value);
      ensureLyricUrlsIsMutable();
      lyricUrls_.add(value);
      onChanged();
      return this;
    }

    /**
     * Copy-on-write list for vd_midi_urls, tracked by bit 0x2000.
     */
    public LazyStringList vdMidiUrls_ = LazyStringArrayList.EMPTY;
    public final void ensureVdMidiUrlsIsMutable() {
      if (PatchProxy.applyVoid(null, this, ProtoBriefMusic.Builder.class, "80")) {
        return;
      }

      // Copies the list and sets the bit when this builder does not yet own it.
      if (!((bitField0_ & 0x00002000) == 0x00002000)) {
        vdMidiUrls_ = new LazyStringArrayList(vdMidiUrls_);
        bitField0_ |= 0x00002000;
      }
    }
    /**
     * <code>repeated string vd_midi_urls = 14;</code>
     * @return A list containing the vdMidiUrls.
     */
    @Override
    public ProtocolStringList
        getVdMidiUrlsList() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "81");
      if (o != PatchProxyResult.class) {
        return (ProtocolStringList) o;
      }

      // Read-only view; changes must go through the builder.
      return vdMidiUrls_.getUnmodifiableView();
    }
    /**
     * <code>repeated string vd_midi_urls = 14;</code>
     * @return The count of vdMidiUrls.
     */
    @Override
    public int getVdMidiUrlsCount() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "82");
      if (o != PatchProxyResult.class) {
        return ((Number) o).intValue();
      }

      // Size of the builder's vd_midi_urls list.
      return vdMidiUrls_.size();
    }
    /**
     * <code>repeated string vd_midi_urls = 14;</code>
     * @param index The index of the element to return.
     * @return The vdMidiUrls at the given index.
     */
    @Override
    public String getVdMidiUrls(int index) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.Builder.class, "83");
        if (o != PatchProxyResult.class) {
          return (String) o;
        }
      }

      // Index must be within the current list.
      return vdMidiUrls_.get(index);
    }
    /**
     * <code>repeated string vd_midi_urls = 14;</code>
     * @param index The index of the value to return.
     * @return The bytes of the vdMidiUrls at the given index.
     */
    @Override
    public ByteString
        getVdMidiUrlsBytes(int index) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.Builder.class, "84");
        if (o != PatchProxyResult.class) {
          return (ByteString) o;
        }
      }

      // Element at the index as UTF-8 bytes.
      return vdMidiUrls_.getByteString(index);
    }
    /**
     * <code>repeated string vd_midi_urls = 14;</code>
     * @param index The index to set the value at.
     * @param value The vdMidiUrls to set.
     * @return This builder for chaining.
     */
    public Builder setVdMidiUrls(
        int index, String value) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, ProtoBriefMusic.Builder.class, "85");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Null is rejected before any copy is made.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureVdMidiUrlsIsMutable();
      // Replaces the element at an existing index.
      vdMidiUrls_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string vd_midi_urls = 14;</code>
     * @param value The vdMidiUrls to add.
     * @return This builder for chaining.
     */
    public Builder addVdMidiUrls(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "86");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  ensureVdMidiUrlsIsMutable();
      // Appends after the copy-on-write check.
      vdMidiUrls_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string vd_midi_urls = 14;</code>
     * @param values The vdMidiUrls to add.
     * @return This builder for chaining.
     */
    public Builder addAllVdMidiUrls(
        Iterable<String> values) {
      Object o = PatchProxy.applyOneRefs(values, this, ProtoBriefMusic.Builder.class, "87");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      ensureVdMidiUrlsIsMutable();
      // Bulk append into the privately owned list.
      AbstractMessageLite.Builder.addAll(
          values, vdMidiUrls_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string vd_midi_urls = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearVdMidiUrls() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "88");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Back to the shared EMPTY list, with ownership cleared.
      vdMidiUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00002000);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string vd_midi_urls = 14;</code>
     * @param value The bytes of the vdMidiUrls to add.
     * @return This builder for chaining.
     */
    public Builder addVdMidiUrlsBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "89");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not UTF-8 before appending.
  checkByteStringIsUtf8(value);
      ensureVdMidiUrlsIsMutable();
      vdMidiUrls_.add(value);
      onChanged();
      return this;
    }

    /**
     * Copy-on-write list for mu_midi_urls, tracked by bit 0x4000.
     */
    public LazyStringList muMidiUrls_ = LazyStringArrayList.EMPTY;
    public final void ensureMuMidiUrlsIsMutable() {
      if (PatchProxy.applyVoid(null, this, ProtoBriefMusic.Builder.class, "90")) {
        return;
      }

      // Takes a private copy the first time the list is edited.
      if (!((bitField0_ & 0x00004000) == 0x00004000)) {
        muMidiUrls_ = new LazyStringArrayList(muMidiUrls_);
        bitField0_ |= 0x00004000;
      }
    }
    /**
     * <code>repeated string mu_midi_urls = 15;</code>
     * @return A list containing the muMidiUrls.
     */
    @Override
    public ProtocolStringList
        getMuMidiUrlsList() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "91");
      if (o != PatchProxyResult.class) {
        return (ProtocolStringList) o;
      }

      // Read-only view of the current list.
      return muMidiUrls_.getUnmodifiableView();
    }
    /**
     * <code>repeated string mu_midi_urls = 15;</code>
     * @return The count of muMidiUrls.
     */
    @Override
    public int getMuMidiUrlsCount() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "92");
      if (o != PatchProxyResult.class) {
        return ((Number) o).intValue();
      }

      // Size of the mu_midi_urls list.
      return muMidiUrls_.size();
    }
    /**
     * <code>repeated string mu_midi_urls = 15;</code>
     * @param index The index of the element to return.
     * @return The muMidiUrls at the given index.
     */
    @Override
    public String getMuMidiUrls(int index) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.Builder.class, "93");
        if (o != PatchProxyResult.class) {
          return (String) o;
        }
      }

      // Throws for an index outside the list.
      return muMidiUrls_.get(index);
    }
    /**
     * <code>repeated string mu_midi_urls = 15;</code>
     * @param index The index of the value to return.
     * @return The bytes of the muMidiUrls at the given index.
     */
    @Override
    public ByteString
        getMuMidiUrlsBytes(int index) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.Builder.class, "94");
        if (o != PatchProxyResult.class) {
          return (ByteString) o;
        }
      }

      // UTF-8 form of one element.
      return muMidiUrls_.getByteString(index);
    }
    /**
     * <code>repeated string mu_midi_urls = 15;</code>
     * @param index The index to set the value at.
     * @param value The muMidiUrls to set.
     * @return This builder for chaining.
     */
    public Builder setMuMidiUrls(
        int index, String value) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, ProtoBriefMusic.Builder.class, "95");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Rejects null before the list is copied.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureMuMidiUrlsIsMutable();
      // The index must already exist.
      muMidiUrls_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string mu_midi_urls = 15;</code>
     * @param value The muMidiUrls to add.
     * @return This builder for chaining.
     */
    public Builder addMuMidiUrls(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "96");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  ensureMuMidiUrlsIsMutable();
      // Appends one entry to the owned copy.
      muMidiUrls_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string mu_midi_urls = 15;</code>
     * @param values The muMidiUrls to add.
     * @return This builder for chaining.
     */
    public Builder addAllMuMidiUrls(
        Iterable<String> values) {
      Object o = PatchProxy.applyOneRefs(values, this, ProtoBriefMusic.Builder.class, "97");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      ensureMuMidiUrlsIsMutable();
      // Appends all given entries after ensuring ownership.
      AbstractMessageLite.Builder.addAll(
          values, muMidiUrls_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string mu_midi_urls = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearMuMidiUrls() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "98");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets to EMPTY and clears the ownership bit.
      muMidiUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00004000);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string mu_midi_urls = 15;</code>
     * @param value The bytes of the muMidiUrls to add.
     * @return This builder for chaining.
     */
    public Builder addMuMidiUrlsBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "99");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 validation comes before the append.
  checkByteStringIsUtf8(value);
      ensureMuMidiUrlsIsMutable();
      muMidiUrls_.add(value);
      onChanged();
      return this;
    }

    /**
     * Copy-on-write list for original_sing_urls, tracked by bit 0x8000.
     */
    public LazyStringList originalSingUrls_ = LazyStringArrayList.EMPTY;
    public final void ensureOriginalSingUrlsIsMutable() {
      if (PatchProxy.applyVoid(null, this, ProtoBriefMusic.Builder.class, "100")) {
        return;
      }

      // Copies on first edit so shared or frozen lists stay unchanged.
      if (!((bitField0_ & 0x00008000) == 0x00008000)) {
        originalSingUrls_ = new LazyStringArrayList(originalSingUrls_);
        bitField0_ |= 0x00008000;
      }
    }
    /**
     * <code>repeated string original_sing_urls = 20;</code>
     * @return A list containing the originalSingUrls.
     */
    @Override
    public ProtocolStringList
        getOriginalSingUrlsList() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "101");
      if (o != PatchProxyResult.class) {
        return (ProtocolStringList) o;
      }

      // Read-only view for callers.
      return originalSingUrls_.getUnmodifiableView();
    }
    /**
     * <code>repeated string original_sing_urls = 20;</code>
     * @return The count of originalSingUrls.
     */
    @Override
    public int getOriginalSingUrlsCount() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "102");
      if (o != PatchProxyResult.class) {
        return ((Number) o).intValue();
      }

      // Count of original_sing_urls in the builder.
      return originalSingUrls_.size();
    }
    /**
     * <code>repeated string original_sing_urls = 20;</code>
     * @param index The index of the element to return.
     * @return The originalSingUrls at the given index.
     */
    @Override
    public String getOriginalSingUrls(int index) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.Builder.class, "103");
        if (o != PatchProxyResult.class) {
          return (String) o;
        }
      }

      // Standard indexed access with bounds checking.
      return originalSingUrls_.get(index);
    }
    /**
     * <code>repeated string original_sing_urls = 20;</code>
     * @param index The index of the value to return.
     * @return The bytes of the originalSingUrls at the given index.
     */
    @Override
    public ByteString
        getOriginalSingUrlsBytes(int index) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.Builder.class, "104");
        if (o != PatchProxyResult.class) {
          return (ByteString) o;
        }
      }

      // Byte form of one element.
      return originalSingUrls_.getByteString(index);
    }
    /**
     * <code>repeated string original_sing_urls = 20;</code>
     * @param index The index to set the value at.
     * @param value The originalSingUrls to set.
     * @return This builder for chaining.
     */
    public Builder setOriginalSingUrls(
        int index, String value) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, ProtoBriefMusic.Builder.class, "105");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Null elements are refused.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureOriginalSingUrlsIsMutable();
      // Overwrites an existing position only.
      originalSingUrls_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string original_sing_urls = 20;</code>
     * @param value The originalSingUrls to add.
     * @return This builder for chaining.
     */
    public Builder addOriginalSingUrls(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "106");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  ensureOriginalSingUrlsIsMutable();
      // Appends to the privately owned list.
      originalSingUrls_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string original_sing_urls = 20;</code>
     * @param values The originalSingUrls to add.
     * @return This builder for chaining.
     */
    public Builder addAllOriginalSingUrls(
        Iterable<String> values) {
      Object o = PatchProxy.applyOneRefs(values, this, ProtoBriefMusic.Builder.class, "107");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      ensureOriginalSingUrlsIsMutable();
      // Appends every element of values.
      AbstractMessageLite.Builder.addAll(
          values, originalSingUrls_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string original_sing_urls = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearOriginalSingUrls() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "108");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets to EMPTY and clears bit 0x8000.
      originalSingUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00008000);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string original_sing_urls = 20;</code>
     * @param value The bytes of the originalSingUrls to add.
     * @return This builder for chaining.
     */
    public Builder addOriginalSingUrlsBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "109");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Validates UTF-8 before appending.
  checkByteStringIsUtf8(value);
      ensureOriginalSingUrlsIsMutable();
      originalSingUrls_.add(value);
      onChanged();
      return this;
    }

    /**
     * Copy-on-write list for backing_urls, tracked by bit 0x10000.
     */
    public LazyStringList backingUrls_ = LazyStringArrayList.EMPTY;
    public final void ensureBackingUrlsIsMutable() {
      if (PatchProxy.applyVoid(null, this, ProtoBriefMusic.Builder.class, "110")) {
        return;
      }

      // Copies the list before the first in-place edit.
      if (!((bitField0_ & 0x00010000) == 0x00010000)) {
        backingUrls_ = new LazyStringArrayList(backingUrls_);
        bitField0_ |= 0x00010000;
      }
    }
    /**
     * <code>repeated string backing_urls = 21;</code>
     * @return A list containing the backingUrls.
     */
    @Override
    public ProtocolStringList
        getBackingUrlsList() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "111");
      if (o != PatchProxyResult.class) {
        return (ProtocolStringList) o;
      }

      // Returns a read-only view.
      return backingUrls_.getUnmodifiableView();
    }
    /**
     * <code>repeated string backing_urls = 21;</code>
     * @return The count of backingUrls.
     */
    @Override
    public int getBackingUrlsCount() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "112");
      if (o != PatchProxyResult.class) {
        return ((Number) o).intValue();
      }

      // Count of backing_urls in the builder.
      return backingUrls_.size();
    }
    /**
     * <code>repeated string backing_urls = 21;</code>
     * @param index The index of the element to return.
     * @return The backingUrls at the given index.
     */
    @Override
    public String getBackingUrls(int index) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.Builder.class, "113");
        if (o != PatchProxyResult.class) {
          return (String) o;
        }
      }

      // Bounds are checked by the list itself.
      return backingUrls_.get(index);
    }
    /**
     * <code>repeated string backing_urls = 21;</code>
     * @param index The index of the value to return.
     * @return The bytes of the backingUrls at the given index.
     */
    @Override
    public ByteString
        getBackingUrlsBytes(int index) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.Builder.class, "114");
        if (o != PatchProxyResult.class) {
          return (ByteString) o;
        }
      }

      // UTF-8 bytes of one backing URL.
      return backingUrls_.getByteString(index);
    }
    /**
     * <code>repeated string backing_urls = 21;</code>
     * @param index The index to set the value at.
     * @param value The backingUrls to set.
     * @return This builder for chaining.
     */
    public Builder setBackingUrls(
        int index, String value) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, ProtoBriefMusic.Builder.class, "115");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Null is rejected up front.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureBackingUrlsIsMutable();
      // Replaces an element that already exists.
      backingUrls_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string backing_urls = 21;</code>
     * @param value The backingUrls to add.
     * @return This builder for chaining.
     */
    public Builder addBackingUrls(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "116");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  ensureBackingUrlsIsMutable();
      // Appends after taking ownership.
      backingUrls_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string backing_urls = 21;</code>
     * @param values The backingUrls to add.
     * @return This builder for chaining.
     */
    public Builder addAllBackingUrls(
        Iterable<String> values) {
      Object o = PatchProxy.applyOneRefs(values, this, ProtoBriefMusic.Builder.class, "117");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      ensureBackingUrlsIsMutable();
      // Bulk append into the owned copy.
      AbstractMessageLite.Builder.addAll(
          values, backingUrls_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string backing_urls = 21;</code>
     * @return This builder for chaining.
     */
    public Builder clearBackingUrls() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "118");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets to EMPTY and clears bit 0x10000.
      backingUrls_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00010000);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string backing_urls = 21;</code>
     * @param value The bytes of the backingUrls to add.
     * @return This builder for chaining.
     */
    public Builder addBackingUrlsBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "119");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Validates UTF-8 before appending.
  checkByteStringIsUtf8(value);
      ensureBackingUrlsIsMutable();
      backingUrls_.add(value);
      onChanged();
      return this;
    }

    /**
     * Builder copy of the signed karable_sec value.
     */
    public long karableSec_ ;
    /**
     * <code>int64 karable_sec = 22;</code>
     * @return The karableSec.
     */
    @Override
    public long getKarableSec() {
      return karableSec_;
    }
    /**
     * <code>int64 karable_sec = 22;</code>
     * @param value The karableSec to set.
     * @return This builder for chaining.
     */
    public Builder setKarableSec(long value) {
      if (PatchProxy.isSupport(ProtoBriefMusic.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, ProtoBriefMusic.Builder.class, "120");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Negative values are stored as given; they are written as 10-byte varints.
      karableSec_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 karable_sec = 22;</code>
     * @return This builder for chaining.
     */
    public Builder clearKarableSec() {
      Object o = PatchProxy.apply(null, this, ProtoBriefMusic.Builder.class, "121");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets to 0, which is omitted on write.
      karableSec_ = 0L;
      onChanged();
      return this;
    }
    /**
     * Uses the proto3 variant of the base setter for replacing the unknown field set.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, ProtoBriefMusic.Builder.class, "122");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Merges the given unknown fields into the ones already held, rather than replacing them.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, ProtoBriefMusic.Builder.class, "123");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared all-defaults instance returned by getDefaultInstance; mergeFrom and toBuilder compare
   * against it by reference.
   */
  public static final ProtoBriefMusic DEFAULT_INSTANCE;
  static {
    // Built once during class initialization with the public constructor, so every field holds its
    // proto3 default.
    DEFAULT_INSTANCE = new ProtoBriefMusic();
  }

  /**
   * Returned for absent nested entries and used as the reference instance by builders.
   */
  public static ProtoBriefMusic getDefaultInstance() { return DEFAULT_INSTANCE;
  }

  /**
   * Single parser instance; parsePartialFrom skips the initialization check, and the parseFrom
   * helpers in the base class add it.
   */
  public static final Parser<ProtoBriefMusic>
      PARSER = new AbstractParser<ProtoBriefMusic>() {
    @Override
    public ProtoBriefMusic parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefMusic) o;
      }

      // The private stream constructor does all the decoding; errors carry the unfinished message
      // for recovery.
      return new ProtoBriefMusic(input, extensionRegistry);
    }
  };

  /**
   * Static access to the shared parser, used by other messages that nest this one.
   */
  public static Parser<ProtoBriefMusic> parser() {
    return PARSER;
  }

  /**
   * Returns the same shared parser, for reflective callers that hold only an instance.
   */
  @Override
  public Parser<ProtoBriefMusic> getParserForType() {
    return PARSER;
  }

  /**
   * Instance-level access to the shared default instance.
   */
  @Override
  public ProtoBriefMusic getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
