/*
 * Holds one song record as a proto3 message: numeric ids and times, six text fields stored lazily
 * as String or ByteString, two nested ProtoMusicDrm values and five repeated string lists,
 * together with the Builder that assembles it and the PARSER that reads it. Incoming bytes reach
 * the private stream constructor through PARSER, which turns wire tags into fields and freezes any
 * lists it filled; every parseFrom overload and Builder.mergeFrom(CodedInputStream) go through
 * that path. Builder keeps its own copy of every field and records in bitField0_ which lists it
 * privately owns, and buildPartial hands that state to a new message. writeTo and
 * getSerializedSize apply the same skip rules field by field, so their results agree. Many methods
 * first ask PatchProxy for a replacement result and run their own body only when PatchProxy
 * returns the PatchProxyResult.class marker.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Message instances come from three places: the no-arg constructor (used once for
 * DEFAULT_INSTANCE), the stream constructor used by PARSER, and Builder.buildPartial. All three
 * leave each repeated list either as the shared EMPTY list or as a list that is not changed in
 * place afterwards, so a built message's lists stay fixed once handed out.
 */
public final class ProtoBriefMusic extends GeneratedMessageV3 implements ProtoBriefMusicOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;

  // Use ProtoBriefMusic.newBuilder() to construct.
  private ProtoBriefMusic(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Puts every field at its proto3 default: zero numbers, empty strings and the shared immutable
   * EMPTY list. The two ProtoMusicDrm fields are not assigned and stay null, which reads as
   * absent. The stream constructor calls this first, so any field missing from the input keeps
   * these values.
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
    // The shared EMPTY list must never be added to; both the stream constructor and Builder
    // replace it with a fresh LazyStringArrayList before the first element is stored.
    lyricUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    vdMidiUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    muMidiUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    originalSingUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    backingUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    karableSec_ = 0L;
  }

  /**
   * Returns the set filled by the finally block of the stream constructor, or the one carried over
   * from a Builder; writeTo emits it after all known fields, and equals and hashCode include it.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 at end of input or parseUnknownFieldProto3 returns false.
   * Each tag is (field number << 3) | wire type, so case 8 is field 1 as a varint (1<<3|0) and
   * case 34 is field 4 as a length-delimited value (4<<3|2). When a field occurs more than once, a
   * scalar or string keeps the last value, a list appends, and a nested message merges with the
   * earlier one.
   */
  private ProtoBriefMusic(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is refused before any byte is read, instead of failing later inside a nested
    // readMessage or parseUnknownFieldProto3 call that receives it.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Local ownership bits, one per repeated field, with the same masks as Builder.bitField0_. A
    // set bit means this parse allocated a fresh list for that field, which the finally block must
    // then wrap as an unmodifiable view.
    int mutable_bitField0_ = 0;
    // Fields whose tags have no case below are collected here and kept on the message, so writeTo
    // can emit them again after a parse and write round trip.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 when the input is used up, which is the normal way out of the loop.
          case 0:
            done = true;
            break;
          case 8: {

            // A uint64 on the wire lands in a signed long: values above Long.MAX_VALUE read back
            // negative, for example 2^64-1 becomes -1. The same holds for singBegin_, singEnd_ and
            // durationMs_.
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
          case 34: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException for bytes that are not
            // valid UTF-8, so only a decoded String is stored here; the lazy getters convert to
            // bytes later, and only when asked.
            java.lang.String s = input.readStringRequireUtf8();

            name_ = s;
            break;
          }
          case 42: {
            java.lang.String s = input.readStringRequireUtf8();

            singer_ = s;
            break;
          }
          case 48: {

            durationMs_ = input.readUInt64();
            break;
          }
          case 58: {
            java.lang.String s = input.readStringRequireUtf8();

            coverUrl_ = s;
            break;
          }
          case 66: {
            java.lang.String s = input.readStringRequireUtf8();

            lyricUrl_ = s;
            break;
          }
          case 74: {
            // If field 9 (tag 74 = 9<<3|2) occurs more than once, the earlier value is turned into
            // a builder and the newly read message is merged into it, so subfields set in either
            // occurrence survive. On the first occurrence singDrmInfo_ is null and the read
            // message is used as it is.
            ProtoMusicDrm.Builder subBuilder = null;
            if (singDrmInfo_ != null) {
              subBuilder = singDrmInfo_.toBuilder();
            }
            singDrmInfo_ = input.readMessage(ProtoMusicDrm.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(singDrmInfo_);
              singDrmInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          case 82: {
            // Same merge-on-repeat handling as field 9, applied to field 10 (tag 82 = 10<<3|2);
            // the two nested fields are read and merged independently.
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
            java.lang.String s = input.readStringRequireUtf8();

            vdMidiUrl_ = s;
            break;
          }
          case 98: {
            java.lang.String s = input.readStringRequireUtf8();

            muMidiUrl_ = s;
            break;
          }
          case 106: {
            java.lang.String s = input.readStringRequireUtf8();
            // The first string for field 13 (tag 106) replaces the shared EMPTY list with a new
            // list and sets bit 0x1000; later strings for the same field append to that list in
            // wire order, so order is kept.
            if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
              lyricUrls_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00001000;
            }
            lyricUrls_.add(s);
            break;
          }
          case 114: {
            java.lang.String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
              vdMidiUrls_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00002000;
            }
            vdMidiUrls_.add(s);
            break;
          }
          case 122: {
            java.lang.String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
              muMidiUrls_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00004000;
            }
            muMidiUrls_.add(s);
            break;
          }
          // Tag 162 is field 20 with wire type 2 (20<<3|2). Field numbers 16 to 19 have no case
          // here, so any such field in the input falls to the default branch and is kept as
          // unknown.
          case 162: {
            java.lang.String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00008000) == 0x00008000)) {
              originalSingUrls_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00008000;
            }
            originalSingUrls_.add(s);
            break;
          }
          case 170: {
            java.lang.String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00010000) == 0x00010000)) {
              backingUrls_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00010000;
            }
            backingUrls_.add(s);
            break;
          }
          // Tag 176 is field 22 as a varint (22<<3|0). Unlike the uint64 fields above, this one is
          // read as a signed int64, so negative values arrive with their sign intact.
          case 176: {

            karableSec_ = input.readInt64();
            break;
          }
          // Any tag without a case lands here, including a known field number sent with an
          // unexpected wire type: tag 10 (field 1 as wire type 2) does not match case 8 and is
          // stored as unknown rather than read into musicId_.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller such as
      // Builder.mergeFrom(CodedInputStream) can still merge whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other IOException from the stream is wrapped, so this constructor only throws
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike: each list this parse allocated is wrapped as an
      // unmodifiable view and the unknown fields are built, so even the partial message attached
      // to an exception has its lists and unknown-field set in final form.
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
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the same descriptor object as Builder.getDescriptor and Builder.getDescriptorForType;
   * hashCode mixes its hash in first, so messages of different types with equal field values still
   * tend to hash differently.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.q;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy.apply returns PatchProxyResult.class as a marker when it supplies nothing; any
    // other value is cast and returned in place of the normal body. The string key passed with it
    // ("1" here) is different for each method within one class.
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    // Descriptor-based operations such as Builder.setField, clearField and addRepeatedField depend
    // on this table; initialization is keyed on both this class and Builder.class, so the two must
    // stay paired.
    return HisenseCommonProto.r
        .ensureFieldAccessorsInitialized(
            ProtoBriefMusic.class, Builder.class);
  }

  /**
   * Each field-number constant equals its tag in the stream constructor shifted right by three
   * bits: tag 8 >> 3 = 1. hashCode uses these constants to separate fields.
   */
  public static final int MUSIC_ID_FIELD_NUMBER = 1;
  /**
   * Zero is both the default and the value that writeTo leaves out, so after a round trip a
   * musicId_ of 0 cannot be told apart from one that was never set.
   */
  public long musicId_;
  
  @Override
  public long getMusicId() {
    return musicId_;
  }

  public static final int SING_BEGIN_FIELD_NUMBER = 2;
  /**
   * Read with tag 16 (2<<3|0) as uint64. Nothing in this class relates it to singEnd_, so any pair
   * of values, including begin greater than end, is stored and written exactly as given.
   */
  public long singBegin_;
  
  @Override
  public long getSingBegin() {
    return singBegin_;
  }

  public static final int SING_END_FIELD_NUMBER = 3;
  /**
   * Tag 24 (3<<3|0); like singBegin_ it defaults to 0 and is then omitted by writeTo and
   * getSerializedSize.
   */
  public long singEnd_;
  
  @Override
  public long getSingEnd() {
    return singEnd_;
  }

  public static final int NAME_FIELD_NUMBER = 4;
  /**
   * Holds either a String or a ByteString with the same UTF-8 content. getName and getNameBytes
   * each replace it with the form they return, caching that form for the next call. Because the
   * field is volatile, a swapped reference becomes visible to other threads; both forms carry the
   * same text, so two threads racing here at worst convert twice.
   */
  public volatile Object name_;
  
  @Override
  public String getName() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // The field is read once into a local so the instanceof test and the cast see the same object
    // even if another thread swaps the field in between.
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      // The decoded String replaces the ByteString, so the next getName call returns without
      // decoding again.
      String s = bs.toStringUtf8();
      name_ = s;
      return s;
    }
  }
  
  @Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "3");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) result;
    }
    // Encodes the String as UTF-8 once and caches the bytes. writeTo, getSerializedSize and
    // equals-free paths like serialization call this, so after a message is written name_ holds
    // the ByteString form.
    Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int SINGER_FIELD_NUMBER = 5;
  /**
   * Same String/ByteString caching as name_, for field 5 (tag 42 = 5<<3|2).
   */
  public volatile Object singer_;
  
  @Override
  public String getSinger() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = singer_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      singer_ = s;
      return s;
    }
  }
  
  @Override
  public com.google.protobuf.ByteString
      getSingerBytes() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "5");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) result;
    }
    Object ref = singer_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      singer_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int DURATION_MS_FIELD_NUMBER = 6;
  /**
   * Read as uint64 with tag 48 (6<<3|0); like the other uint64 fields it is left out of the output
   * when it is 0.
   */
  public long durationMs_;
  
  @Override
  public long getDurationMs() {
    return durationMs_;
  }

  public static final int COVER_URL_FIELD_NUMBER = 7;
  /**
   * Lazily converted text for field 7 (tag 58 = 7<<3|2); an empty string is treated as unset and
   * not written.
   */
  public volatile Object coverUrl_;
  
  @Override
  public String getCoverUrl() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "6");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = coverUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      coverUrl_ = s;
      return s;
    }
  }
  
  @Override
  public com.google.protobuf.ByteString
      getCoverUrlBytes() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "7");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) result;
    }
    Object ref = coverUrl_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      coverUrl_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int LYRIC_URL_FIELD_NUMBER = 8;
  /**
   * Lazily converted text for field 8 (tag 66 = 8<<3|2). It is separate from the repeated
   * lyricUrls_ list under field 13; reading or writing one never affects the other.
   */
  public volatile Object lyricUrl_;
  
  @Override
  public String getLyricUrl() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "8");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = lyricUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      lyricUrl_ = s;
      return s;
    }
  }
  
  @Override
  public com.google.protobuf.ByteString
      getLyricUrlBytes() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "9");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) result;
    }
    Object ref = lyricUrl_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      lyricUrl_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int SING_DRM_INFO_FIELD_NUMBER = 9;
  /**
   * Null means the field is absent. The getters substitute ProtoMusicDrm.getDefaultInstance(), so
   * callers never receive null but must call hasSingDrmInfo to tell absence apart from a present
   * empty message.
   */
  public ProtoMusicDrm singDrmInfo_;
  
  @Override
  public boolean hasSingDrmInfo() {
    return singDrmInfo_ != null;
  }
  
  @Override
  public ProtoMusicDrm getSingDrmInfo() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "10");
    if (result != PatchProxyResult.class) {
      return (ProtoMusicDrm) result;
    }
    return singDrmInfo_ == null ? ProtoMusicDrm.getDefaultInstance() : singDrmInfo_;
  }
  
  /**
   * A built message never holds a nested builder, so this returns the same object as
   * getSingDrmInfo, default instance included.
   */
  @Override
  public ProtoMusicDrmOrBuilder getSingDrmInfoOrBuilder() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "11");
    if (result != PatchProxyResult.class) {
      return (ProtoMusicDrmOrBuilder) result;
    }
    return getSingDrmInfo();
  }

  public static final int BG_DRM_INFO_FIELD_NUMBER = 10;
  /**
   * Independent of singDrmInfo_: each nested message has its own null-for-absent slot, its own
   * merge-on-repeat handling in parsing and its own field builder in Builder.
   */
  public ProtoMusicDrm bgDrmInfo_;
  
  @Override
  public boolean hasBgDrmInfo() {
    return bgDrmInfo_ != null;
  }
  
  @Override
  public ProtoMusicDrm getBgDrmInfo() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "12");
    if (result != PatchProxyResult.class) {
      return (ProtoMusicDrm) result;
    }
    return bgDrmInfo_ == null ? ProtoMusicDrm.getDefaultInstance() : bgDrmInfo_;
  }
  
  @Override
  public ProtoMusicDrmOrBuilder getBgDrmInfoOrBuilder() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "13");
    if (result != PatchProxyResult.class) {
      return (ProtoMusicDrmOrBuilder) result;
    }
    return getBgDrmInfo();
  }

  public static final int VD_MIDI_URL_FIELD_NUMBER = 11;
  /**
   * Lazily converted text for field 11 (tag 90 = 11<<3|2); the plural vdMidiUrls_ list is a
   * separate field 14.
   */
  public volatile Object vdMidiUrl_;
  
  @Override
  public String getVdMidiUrl() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "14");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = vdMidiUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      vdMidiUrl_ = s;
      return s;
    }
  }
  
  @Override
  public com.google.protobuf.ByteString
      getVdMidiUrlBytes() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "15");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) result;
    }
    Object ref = vdMidiUrl_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      vdMidiUrl_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int MU_MIDI_URL_FIELD_NUMBER = 12;
  /**
   * Lazily converted text for field 12 (tag 98 = 12<<3|2), kept apart from the repeated
   * muMidiUrls_ under field 15.
   */
  public volatile Object muMidiUrl_;
  
  @Override
  public String getMuMidiUrl() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "16");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = muMidiUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      muMidiUrl_ = s;
      return s;
    }
  }
  
  @Override
  public com.google.protobuf.ByteString
      getMuMidiUrlBytes() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "17");
    if (result != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) result;
    }
    Object ref = muMidiUrl_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      muMidiUrl_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int LYRIC_URLS_FIELD_NUMBER = 13;
  /**
   * Either the shared EMPTY list or an unmodifiable view set by parsing or by buildPartial.
   * getLyricUrlsList returns this object itself, so the caller sees the message's own list, not a
   * copy.
   */
  public com.google.protobuf.LazyStringList lyricUrls_;
  
  @Override
  public com.google.protobuf.ProtocolStringList
      getLyricUrlsList() {
    return lyricUrls_;
  }
  
  @Override
  public int getLyricUrlsCount() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "18");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // hashCode uses this count to leave empty lists out of the hash.
    return lyricUrls_.size();
  }
  
  @Override
  public String getLyricUrls(int index) {
    // isSupport is checked first so that the int index is boxed and passed to applyOneRefs only
    // when PatchProxy reports support; otherwise the element is read straight from the list.
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "19");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
    }
    // Returns the element as a String, decoding a stored ByteString element as needed;
    // getLyricUrlsBytes below returns the byte form of the same element. An index outside
    // 0..count-1 fails with IndexOutOfBoundsException.
    return lyricUrls_.get(index);
  }
  
  @Override
  public com.google.protobuf.ByteString
      getLyricUrlsBytes(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "20");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
    }
    return lyricUrls_.getByteString(index);
  }

  public static final int VD_MIDI_URLS_FIELD_NUMBER = 14;
  /**
   * Repeated field 14 (tag 114 = 14<<3|2), frozen after parsing the same way as lyricUrls_.
   */
  public com.google.protobuf.LazyStringList vdMidiUrls_;
  
  @Override
  public com.google.protobuf.ProtocolStringList
      getVdMidiUrlsList() {
    return vdMidiUrls_;
  }
  
  @Override
  public int getVdMidiUrlsCount() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "21");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return vdMidiUrls_.size();
  }
  
  @Override
  public String getVdMidiUrls(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "22");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
    }
    return vdMidiUrls_.get(index);
  }
  
  @Override
  public com.google.protobuf.ByteString
      getVdMidiUrlsBytes(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "23");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
    }
    return vdMidiUrls_.getByteString(index);
  }

  public static final int MU_MIDI_URLS_FIELD_NUMBER = 15;
  /**
   * Repeated field 15 (tag 122 = 15<<3|2). 122 is below 128, so its tag still fits in one varint
   * byte, which getSerializedSize relies on when it adds 1 byte per element.
   */
  public com.google.protobuf.LazyStringList muMidiUrls_;
  
  @Override
  public com.google.protobuf.ProtocolStringList
      getMuMidiUrlsList() {
    return muMidiUrls_;
  }
  
  @Override
  public int getMuMidiUrlsCount() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "24");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return muMidiUrls_.size();
  }
  
  @Override
  public String getMuMidiUrls(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "25");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
    }
    return muMidiUrls_.get(index);
  }
  
  @Override
  public com.google.protobuf.ByteString
      getMuMidiUrlsBytes(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "26");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
    }
    return muMidiUrls_.getByteString(index);
  }

  public static final int ORIGINAL_SING_URLS_FIELD_NUMBER = 20;
  /**
   * Repeated field 20 (tag 162 = 20<<3|2). 162 is 128 or more, so each element's tag takes two
   * varint bytes; getSerializedSize adds 2 per element for this list.
   */
  public com.google.protobuf.LazyStringList originalSingUrls_;
  
  @Override
  public com.google.protobuf.ProtocolStringList
      getOriginalSingUrlsList() {
    return originalSingUrls_;
  }
  
  @Override
  public int getOriginalSingUrlsCount() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "27");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return originalSingUrls_.size();
  }
  
  @Override
  public String getOriginalSingUrls(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "28");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
    }
    return originalSingUrls_.get(index);
  }
  
  @Override
  public com.google.protobuf.ByteString
      getOriginalSingUrlsBytes(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "29");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
    }
    return originalSingUrls_.getByteString(index);
  }

  public static final int BACKING_URLS_FIELD_NUMBER = 21;
  /**
   * Repeated field 21 (tag 170 = 21<<3|2), also with a two-byte tag per element on the wire.
   */
  public com.google.protobuf.LazyStringList backingUrls_;
  
  @Override
  public com.google.protobuf.ProtocolStringList
      getBackingUrlsList() {
    return backingUrls_;
  }
  
  @Override
  public int getBackingUrlsCount() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "30");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return backingUrls_.size();
  }
  
  @Override
  public String getBackingUrls(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "31");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
    }
    return backingUrls_.get(index);
  }
  
  @Override
  public com.google.protobuf.ByteString
      getBackingUrlsBytes(int index) {
    if (PatchProxy.isSupport(ProtoBriefMusic.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoBriefMusic.class, "32");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
    }
    return backingUrls_.getByteString(index);
  }

  public static final int KARABLE_SEC_FIELD_NUMBER = 22;
  /**
   * Signed int64 under field 22; 0 is omitted from the output like the other numeric fields, while
   * any negative value is written in full.
   */
  public long karableSec_;
  
  @Override
  public long getKarableSec() {
    return karableSec_;
  }

  /**
   * Cache for isInitialized: -1 unknown, 0 false, 1 true. No code in this class stores 0, and no
   * field here is required, so the first call on a fresh message stores 1 and returns true.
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
   * Emits fields in ascending field-number order and skips proto3 defaults: 0 numbers, empty
   * strings and absent nested messages. Each repeated element is written with its own tag, and
   * unknown fields come last. The bytes written must match getSerializedSize, which applies the
   * same skip rules.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // applyVoidOneRefs returns true when PatchProxy handled the call; the method then writes
    // nothing itself.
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
    // getNameBytes both tests for emptiness and leaves name_ holding a ByteString, so the
    // writeString call that follows receives the byte form and needs no second encoding.
    if (!getNameBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 4, name_);
    }
    if (!getSingerBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 5, singer_);
    }
    if (durationMs_ != 0L) {
      output.writeUInt64(6, durationMs_);
    }
    if (!getCoverUrlBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 7, coverUrl_);
    }
    if (!getLyricUrlBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 8, lyricUrl_);
    }
    // Presence, not content, decides: a set but empty ProtoMusicDrm is still written as field 9
    // with a zero length, so the reader sees it as present.
    if (singDrmInfo_ != null) {
      output.writeMessage(9, getSingDrmInfo());
    }
    if (bgDrmInfo_ != null) {
      output.writeMessage(10, getBgDrmInfo());
    }
    if (!getVdMidiUrlBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 11, vdMidiUrl_);
    }
    if (!getMuMidiUrlBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 12, muMidiUrl_);
    }
    // Each element is written through getRaw, which yields whatever form is stored (String or
    // ByteString) without converting it. Unlike the singular string fields, an empty string
    // element is still written, so list length and order survive a round trip.
    for (int i = 0; i < lyricUrls_.size(); i++) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 13, lyricUrls_.getRaw(i));
    }
    for (int i = 0; i < vdMidiUrls_.size(); i++) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 14, vdMidiUrls_.getRaw(i));
    }
    for (int i = 0; i < muMidiUrls_.size(); i++) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 15, muMidiUrls_.getRaw(i));
    }
    for (int i = 0; i < originalSingUrls_.size(); i++) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 20, originalSingUrls_.getRaw(i));
    }
    for (int i = 0; i < backingUrls_.size(); i++) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 21, backingUrls_.getRaw(i));
    }
    // Signed int64 encoding: a negative value such as -1 takes a 10-byte varint after the 2-byte
    // tag for field 22.
    if (karableSec_ != 0L) {
      output.writeInt64(22, karableSec_);
    }
    // Unknown fields kept from parsing are written after all known fields, so their values reach
    // the output but not their original positions.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "34");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // -1 in memoizedSize means not yet computed; the first full computation is stored and every
    // later call returns it straight away.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // computeUInt64Size counts the one-byte tag plus 1 to 10 varint bytes; for example musicId_ =
    // 300 needs 2 varint bytes, giving 1 + 2 = 3.
    if (musicId_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, musicId_);
    }
    if (singBegin_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(2, singBegin_);
    }
    if (singEnd_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(3, singEnd_);
    }
    // Uses the same getNameBytes emptiness test as writeTo, so a field counted here is exactly a
    // field written there.
    if (!getNameBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, name_);
    }
    if (!getSingerBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, singer_);
    }
    if (durationMs_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(6, durationMs_);
    }
    if (!getCoverUrlBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(7, coverUrl_);
    }
    if (!getLyricUrlBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(8, lyricUrl_);
    }
    if (singDrmInfo_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(9, getSingDrmInfo());
    }
    if (bgDrmInfo_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, getBgDrmInfo());
    }
    if (!getVdMidiUrlBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(11, vdMidiUrl_);
    }
    if (!getMuMidiUrlBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(12, muMidiUrl_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < lyricUrls_.size(); i++) {
        dataSize += computeStringSizeNoTag(lyricUrls_.getRaw(i));
      }
      size += dataSize;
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
      // Fields 20 and 21 have tags 162 and 170, which need two varint bytes each, hence the factor
      // 2 per element; these multipliers have to follow the field numbers if those change.
      int dataSize = 0;
      for (int i = 0; i < originalSingUrls_.size(); i++) {
        dataSize += computeStringSizeNoTag(originalSingUrls_.getRaw(i));
      }
      size += dataSize;
      size += 2 * getOriginalSingUrlsList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < backingUrls_.size(); i++) {
        dataSize += computeStringSizeNoTag(backingUrls_.getRaw(i));
      }
      size += dataSize;
      size += 2 * getBackingUrlsList().size();
    }
    if (karableSec_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(22, karableSec_);
    }
    // The unknown fields' own serialized size is added last, matching their position at the end of
    // writeTo.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares fields in declaration order and returns false at the first difference. Strings are
   * compared as decoded Strings, so a String and a ByteString form of the same text are equal, and
   * the getters may switch the stored form as a side effect.
   */
  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, ProtoBriefMusic.class, "35");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (obj == this) {
     return true;
    }
    // An object of another type falls back to the superclass comparison instead of returning false
    // outright.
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
    // Presence is compared before content because the getter returns the default instance both for
    // an absent field and for a present empty one; without this check the two cases would compare
    // equal.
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
    // List equality is order-sensitive: ["a","b"] and ["b","a"] make the messages unequal.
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
    // Unknown fields take part, so two messages parsed from inputs that differ only in
    // unrecognized fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "36");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedHashCode uses 0 to mean not computed, so a message whose hash happens to come out as
    // 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeds with 41, mixes in the descriptor hash with 19, then for each field mixes in its number
    // with 37 and its value with 53, and the unknown fields with 29. Singular numbers and strings
    // are always mixed in, even at default, while nested messages and lists are mixed in only when
    // present or non-empty.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MUSIC_ID_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit value into an int as (int)(v ^ (v >>> 32)); for example
    // 1L hashes to 1 and -1L hashes to 0.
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
    // Lists are skipped when empty, so an empty list and a never-set list hash the same, which
    // equals requires since it treats them as equal.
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
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands its input to PARSER, which builds the message through the stream
   * constructor; malformed bytes such as a truncated varint or invalid UTF-8 in a string field end
   * in InvalidProtocolBufferException.
   */
  public static ProtoBriefMusic parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ProtoBriefMusic.class, "37");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return PARSER.parseFrom(data);
  }
  /**
   * The registry is handed on to the stream constructor and from there to nested readMessage calls
   * for fields 9 and 10.
   */
  public static ProtoBriefMusic parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefMusic.class, "38");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoBriefMusic parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ProtoBriefMusic.class, "39");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoBriefMusic parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefMusic.class, "40");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoBriefMusic parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ProtoBriefMusic.class, "41");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoBriefMusic parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefMusic.class, "42");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The whole remaining stream is read as one message; parseWithIOException lets read errors of
   * the stream itself reach the caller as IOException.
   */
  public static ProtoBriefMusic parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ProtoBriefMusic.class, "43");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoBriefMusic parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefMusic.class, "44");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses exactly that many bytes, so several messages
   * written back to back can be read one by one from the same stream; at end of stream it returns
   * null rather than throwing.
   */
  public static ProtoBriefMusic parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ProtoBriefMusic.class, "45");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ProtoBriefMusic parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefMusic.class, "46");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from the coded stream's current position up to its end or current limit; unlike
   * parseDelimitedFrom, no length prefix is expected.
   */
  public static ProtoBriefMusic parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ProtoBriefMusic.class, "47");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoBriefMusic parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefMusic.class, "48");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefMusic) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "49");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }
  /**
   * Goes through DEFAULT_INSTANCE.toBuilder(), which takes the default-instance shortcut and
   * returns a blank Builder.
   */
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, ProtoBriefMusic.class, "50");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's non-default fields into a blank builder through mergeFrom; non-empty
   * lists are adopted rather than copied until the builder first edits them.
   */
  public static Builder newBuilder(ProtoBriefMusic prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, ProtoBriefMusic.class, "51");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * Merging the default instance would change nothing, so it gets a bare Builder; any other
   * message is merged field by field into a new one.
   */
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, ProtoBriefMusic.class, "52");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a builder tied to a parent builder, for editing this message as a nested field;
   * onChanged calls in this builder then reach that parent.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, ProtoBriefMusic.class, "53");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    Builder builder = new Builder(parent);
    return builder;
  }
  
  /**
   * Mutable counterpart of the message with its own copy of every field. Setters reject null, call
   * onChanged and return this for chaining. buildPartial hands the current state to a new message
   * and gives up private ownership of the lists, so a later edit copies before writing.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoBriefMusicOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.q;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }
      return HisenseCommonProto.r
          .ensureFieldAccessorsInitialized(
              ProtoBriefMusic.class, Builder.class);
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
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    
    /**
     * Resets every field to the same defaults as the message's no-arg constructor, drops any
     * nested field builders, and clears the five list ownership bits so the next add allocates a
     * fresh list instead of writing into EMPTY.
     */
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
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

      // Both branches null singDrmInfo_; dropping singDrmInfoBuilder_ as well makes hasSingDrmInfo
      // false again, since it reports presence when either slot is non-null.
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

      lyricUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00001000);
      vdMidiUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00002000);
      muMidiUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00004000);
      originalSingUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00008000);
      backingUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00010000);
      karableSec_ = 0L;

      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.q;
    }

    @Override
    public ProtoBriefMusic getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefMusic) result;
      }
      return ProtoBriefMusic.getDefaultInstance();
    }

    /**
     * buildPartial plus an isInitialized check; that check succeeds for every new message of this
     * type, so build and buildPartial return equal results here.
     */
    @Override
    public ProtoBriefMusic build() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (patchResult != PatchProxyResult.class) {
        return (ProtoBriefMusic) patchResult;
      }
      ProtoBriefMusic result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies every field onto a new message. String fields are copied in whatever form, String or
     * ByteString, the builder holds at that moment, and nested messages come from the field
     * builder when one exists, otherwise from the plain slot.
     */
    @Override
    public ProtoBriefMusic buildPartial() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (patchResult != PatchProxyResult.class) {
        return (ProtoBriefMusic) patchResult;
      }
      ProtoBriefMusic result = new ProtoBriefMusic(this);
      result.musicId_ = musicId_;
      result.singBegin_ = singBegin_;
      result.singEnd_ = singEnd_;
      result.name_ = name_;
      result.singer_ = singer_;
      result.durationMs_ = durationMs_;
      result.coverUrl_ = coverUrl_;
      result.lyricUrl_ = lyricUrl_;
      // When a field builder exists its build() result is used, so edits made through
      // getSingDrmInfoBuilder are included; otherwise the plain slot is copied, and null there
      // leaves the field absent in the result.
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
      // An owned list is wrapped as an unmodifiable view and its bit cleared, so the new message
      // and this builder share it read-only; the next add on this builder then copies it through
      // ensureLyricUrlsIsMutable instead of writing into the message's list.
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
      // The built message gets a zero bitField0_; its lists are read-only, so no ownership bits
      // apply to it.
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }
    /**
     * Descriptor-driven operations from here to addRepeatedField work through the field accessor
     * table from internalGetFieldAccessorTable rather than through the typed setters below.
     */
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }
    /**
     * A ProtoBriefMusic goes to the typed overload; any other Message goes through the
     * superclass's descriptor-based merge.
     */
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (other instanceof ProtoBriefMusic) {
        return mergeFrom((ProtoBriefMusic)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Applies proto3 merge rules: a non-zero number or non-empty string in other overwrites this
     * builder's value, nested messages merge, lists append, and unknown fields merge. Values that
     * are 0 or empty in other never clear values here. Example: this builder has musicId 5 and
     * name "a", other has musicId 0 and name "b"; the result keeps musicId 5 and takes name "b".
     */
    public Builder mergeFrom(ProtoBriefMusic other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // The default instance holds only defaults, so merging it cannot change anything; onChanged
      // is then not called either.
      if (other == ProtoBriefMusic.getDefaultInstance()) return this;
      if (other.getMusicId() != 0L) {
        setMusicId(other.getMusicId());
      }
      if (other.getSingBegin() != 0L) {
        setSingBegin(other.getSingBegin());
      }
      if (other.getSingEnd() != 0L) {
        setSingEnd(other.getSingEnd());
      }
      if (!other.getName().isEmpty()) {
        // The emptiness test through getName() has already cached other's String form, so copying
        // the raw field shares that String without another conversion.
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
      // Merges rather than replaces: subfields already set here stay unless other's nested message
      // sets them too.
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
      // When this builder's list is empty it adopts other's list and clears its ownership bit,
      // avoiding a copy; the first later edit copies it through ensureLyricUrlsIsMutable, so
      // other's list is not written to. Otherwise the list is made private first and other's
      // elements are appended after the existing ones.
      if (!other.lyricUrls_.isEmpty()) {
        if (lyricUrls_.isEmpty()) {
          lyricUrls_ = other.lyricUrls_;
          bitField0_ = (bitField0_ & ~0x00001000);
        } else {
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
      // Unknown fields are merged after all known fields, then a single onChanged covers the whole
      // merge.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No field of this message is required, so a builder is always ready to build.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message and then merges it in. On a parse error the finally block still
     * merges whatever the unfinished message held before the exception propagates, so a failing
     * input can leave this builder partly updated.
     */
    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      ProtoBriefMusic parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (ProtoBriefMusic) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream itself, and otherwise rethrows the InvalidProtocolBufferException.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Ownership bits for the repeated fields: 0x1000 lyricUrls_, 0x2000 vdMidiUrls_, 0x4000
     * muMidiUrls_, 0x8000 originalSingUrls_, 0x10000 backingUrls_. A set bit means that list
     * object is private to this builder and may be changed in place.
     */
    public int bitField0_;

    public long musicId_ ;
    
    @Override
    public long getMusicId() {
      return musicId_;
    }
    
    /**
     * The long parameter would be boxed for applyOneRefs, so isSupport guards the call. Any long
     * is accepted; a negative value is written as a uint64 above 2^63-1, and 0 makes the field
     * disappear from the serialized output.
     */
    public Builder setMusicId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      
      musicId_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearMusicId() {
      Object result = PatchProxy.apply(null, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      // Zero is the proto3 default, so after this call the field is treated as unset by writeTo
      // and mergeFrom.
      musicId_ = 0L;
      onChanged();
      return this;
    }

    public long singBegin_ ;
    
    @Override
    public long getSingBegin() {
      return singBegin_;
    }
    
    public Builder setSingBegin(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      
      singBegin_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearSingBegin() {
      Object result = PatchProxy.apply(null, this, Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      singBegin_ = 0L;
      onChanged();
      return this;
    }

    public long singEnd_ ;
    
    @Override
    public long getSingEnd() {
      return singEnd_;
    }
    
    public Builder setSingEnd(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      
      singEnd_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearSingEnd() {
      Object result = PatchProxy.apply(null, this, Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      singEnd_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the empty String. setName stores a String, setNameBytes a ByteString, and the two
     * getters convert and cache between the forms as in the message class.
     */
    public Object name_ = "";
    
    @Override
    public String getName() {
      Object result = PatchProxy.apply(null, this, Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = name_;
      // The test is written the other way round from the message's getName, but the result is the
      // same: a ByteString is decoded and cached, a String is returned directly.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        name_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    
    @Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "23");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
      Object ref = name_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public Builder setName(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Null is refused with NullPointerException; to reset the field use clearName, which stores
      // the default empty string.
      if (value == null) {
    throw new NullPointerException();
  }
  
      name_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearName() {
      Object result = PatchProxy.apply(null, this, Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      // Reads the default instance's value instead of a literal; that value is the empty string
      // set by the no-arg constructor.
      name_ = getDefaultInstance().getName();
      onChanged();
      return this;
    }
    
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8, the
  // same rule that parsing enforces through readStringRequireUtf8.
  checkByteStringIsUtf8(value);
      
      name_ = value;
      onChanged();
      return this;
    }

    public Object singer_ = "";
    
    @Override
    public String getSinger() {
      Object result = PatchProxy.apply(null, this, Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = singer_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        singer_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    
    @Override
    public com.google.protobuf.ByteString
        getSingerBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "28");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
      Object ref = singer_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        singer_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Builder side of field 5; null is refused just as in setName, and an empty string is allowed
     * but then omitted on output.
     */
    public Builder setSinger(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      singer_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearSinger() {
      Object result = PatchProxy.apply(null, this, Builder.class, "30");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      singer_ = getDefaultInstance().getSinger();
      onChanged();
      return this;
    }
    
    public Builder setSingerBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      singer_ = value;
      onChanged();
      return this;
    }

    public long durationMs_ ;
    
    @Override
    public long getDurationMs() {
      return durationMs_;
    }
    
    /**
     * Any long is stored as given; 0 leaves field 6 out of the output, and a negative value is
     * written as a large uint64.
     */
    public Builder setDurationMs(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      
      durationMs_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearDurationMs() {
      Object result = PatchProxy.apply(null, this, Builder.class, "33");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      durationMs_ = 0L;
      onChanged();
      return this;
    }

    public Object coverUrl_ = "";
    
    @Override
    public String getCoverUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "34");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = coverUrl_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        coverUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    
    @Override
    public com.google.protobuf.ByteString
        getCoverUrlBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "35");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
      Object ref = coverUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        coverUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Builder side of field 7; the value is not checked as a URL, only for null.
     */
    public Builder setCoverUrl(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      coverUrl_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearCoverUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "37");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      coverUrl_ = getDefaultInstance().getCoverUrl();
      onChanged();
      return this;
    }
    
    public Builder setCoverUrlBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      coverUrl_ = value;
      onChanged();
      return this;
    }

    public Object lyricUrl_ = "";
    
    @Override
    public String getLyricUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "39");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = lyricUrl_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        lyricUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    
    @Override
    public com.google.protobuf.ByteString
        getLyricUrlBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "40");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
      Object ref = lyricUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        lyricUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Builder side of singular field 8; it does not touch the repeated lyricUrls_ list.
     */
    public Builder setLyricUrl(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "41");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      lyricUrl_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearLyricUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "42");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      lyricUrl_ = getDefaultInstance().getLyricUrl();
      onChanged();
      return this;
    }
    
    public Builder setLyricUrlBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      lyricUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Two slots hold this nested field: singDrmInfo_ while it is handled as a whole message, and
     * singDrmInfoBuilder_ once getSingDrmInfoBuilder or getSingDrmInfoFieldBuilder has been
     * called. Creating the field builder moves the value across and nulls singDrmInfo_, so
     * afterwards only the field builder holds it.
     */
    public ProtoMusicDrm singDrmInfo_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder> singDrmInfoBuilder_;
    
    @Override
    public boolean hasSingDrmInfo() {
      // Presence counts the field builder too, so merely calling getSingDrmInfoBuilder marks the
      // field as set and buildPartial will include it, even if nothing was changed through it.
      return singDrmInfoBuilder_ != null || singDrmInfo_ != null;
    }
    
    @Override
    public ProtoMusicDrm getSingDrmInfo() {
      Object result = PatchProxy.apply(null, this, Builder.class, "44");
      if (result != PatchProxyResult.class) {
        return (ProtoMusicDrm) result;
      }
      if (singDrmInfoBuilder_ == null) {
        return singDrmInfo_ == null ? ProtoMusicDrm.getDefaultInstance() : singDrmInfo_;
      } else {
        return singDrmInfoBuilder_.getMessage();
      }
    }
    
    /**
     * The null check runs only when no field builder exists; otherwise the value is handed to
     * singDrmInfoBuilder_.setMessage.
     */
    public Builder setSingDrmInfo(ProtoMusicDrm value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "45");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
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
     * builderForValue.build() takes a snapshot, so changes made later to builderForValue do not
     * reach this builder.
     */
    public Builder setSingDrmInfo(
        ProtoMusicDrm.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "46");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (singDrmInfoBuilder_ == null) {
        singDrmInfo_ = builderForValue.build();
        onChanged();
      } else {
        singDrmInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    
    /**
     * With a value already present, value's non-default subfields are merged over it through a
     * temporary ProtoMusicDrm builder and a new message replaces the old one; with none present,
     * value is taken as it is.
     */
    public Builder mergeSingDrmInfo(ProtoMusicDrm value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "47");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (singDrmInfoBuilder_ == null) {
        if (singDrmInfo_ != null) {
          singDrmInfo_ =
            ProtoMusicDrm.newBuilder(singDrmInfo_).mergeFrom(value).buildPartial();
        } else {
          singDrmInfo_ = value;
        }
        onChanged();
      } else {
        singDrmInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    
    /**
     * Empties both slots so hasSingDrmInfo turns false and buildPartial leaves field 9 absent.
     */
    public Builder clearSingDrmInfo() {
      Object result = PatchProxy.apply(null, this, Builder.class, "48");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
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
     * Calls onChanged before returning the nested builder, since the caller is expected to edit
     * through it; those edits show up in this builder's later buildPartial.
     */
    public ProtoMusicDrm.Builder getSingDrmInfoBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "49");
      if (result != PatchProxyResult.class) {
        return (ProtoMusicDrm.Builder) result;
      }
      
      onChanged();
      return getSingDrmInfoFieldBuilder().getBuilder();
    }
    
    @Override
    public ProtoMusicDrmOrBuilder getSingDrmInfoOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "50");
      if (result != PatchProxyResult.class) {
        return (ProtoMusicDrmOrBuilder) result;
      }
      // With a field builder, returns its live message-or-builder view; without one, the plain
      // message or the default instance.
      if (singDrmInfoBuilder_ != null) {
        return singDrmInfoBuilder_.getMessageOrBuilder();
      } else {
        return singDrmInfo_ == null ?
            ProtoMusicDrm.getDefaultInstance() : singDrmInfo_;
      }
    }
    
    /**
     * Created on first use, seeded with the current value or the default instance, this builder's
     * parent hook and its clean state; singDrmInfo_ is then nulled so the field builder is the
     * only holder of the value.
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder> 
        getSingDrmInfoFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "51");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
                ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder>) result;
      }
      if (singDrmInfoBuilder_ == null) {
        singDrmInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder>(
                getSingDrmInfo(),
                getParentForChildren(),
                isClean());
        singDrmInfo_ = null;
      }
      return singDrmInfoBuilder_;
    }

    /**
     * Same two-slot scheme as singDrmInfo_, applied to field 10; each nested field has its own
     * slots and its own field builder.
     */
    public ProtoMusicDrm bgDrmInfo_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder> bgDrmInfoBuilder_;
    
    @Override
    public boolean hasBgDrmInfo() {
      // As with field 9, an existing field builder alone makes this report true.
      return bgDrmInfoBuilder_ != null || bgDrmInfo_ != null;
    }
    
    @Override
    public ProtoMusicDrm getBgDrmInfo() {
      Object result = PatchProxy.apply(null, this, Builder.class, "52");
      if (result != PatchProxyResult.class) {
        return (ProtoMusicDrm) result;
      }
      if (bgDrmInfoBuilder_ == null) {
        return bgDrmInfo_ == null ? ProtoMusicDrm.getDefaultInstance() : bgDrmInfo_;
      } else {
        return bgDrmInfoBuilder_.getMessage();
      }
    }
    
    public Builder setBgDrmInfo(ProtoMusicDrm value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "53");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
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
    
    public Builder setBgDrmInfo(
        ProtoMusicDrm.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "54");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (bgDrmInfoBuilder_ == null) {
        bgDrmInfo_ = builderForValue.build();
        onChanged();
      } else {
        bgDrmInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    
    public Builder mergeBgDrmInfo(ProtoMusicDrm value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "55");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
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
    
    public Builder clearBgDrmInfo() {
      Object result = PatchProxy.apply(null, this, Builder.class, "56");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (bgDrmInfoBuilder_ == null) {
        bgDrmInfo_ = null;
        onChanged();
      } else {
        bgDrmInfo_ = null;
        bgDrmInfoBuilder_ = null;
      }

      return this;
    }
    
    public ProtoMusicDrm.Builder getBgDrmInfoBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "57");
      if (result != PatchProxyResult.class) {
        return (ProtoMusicDrm.Builder) result;
      }
      
      onChanged();
      return getBgDrmInfoFieldBuilder().getBuilder();
    }
    
    @Override
    public ProtoMusicDrmOrBuilder getBgDrmInfoOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "58");
      if (result != PatchProxyResult.class) {
        return (ProtoMusicDrmOrBuilder) result;
      }
      if (bgDrmInfoBuilder_ != null) {
        return bgDrmInfoBuilder_.getMessageOrBuilder();
      } else {
        return bgDrmInfo_ == null ?
            ProtoMusicDrm.getDefaultInstance() : bgDrmInfo_;
      }
    }
    
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder> 
        getBgDrmInfoFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "59");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
                ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder>) result;
      }
      if (bgDrmInfoBuilder_ == null) {
        bgDrmInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ProtoMusicDrm, ProtoMusicDrm.Builder, ProtoMusicDrmOrBuilder>(
                getBgDrmInfo(),
                getParentForChildren(),
                isClean());
        bgDrmInfo_ = null;
      }
      return bgDrmInfoBuilder_;
    }

    /**
     * Builder copy of field 11 with the same String/ByteString caching as name_.
     */
    public Object vdMidiUrl_ = "";
    
    @Override
    public String getVdMidiUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "60");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = vdMidiUrl_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        vdMidiUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    
    @Override
    public com.google.protobuf.ByteString
        getVdMidiUrlBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "61");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
      Object ref = vdMidiUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        vdMidiUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public Builder setVdMidiUrl(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "62");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      vdMidiUrl_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearVdMidiUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "63");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      vdMidiUrl_ = getDefaultInstance().getVdMidiUrl();
      onChanged();
      return this;
    }
    
    public Builder setVdMidiUrlBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "64");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      vdMidiUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 12 with the same caching and the same null and UTF-8 rules on its
     * setters.
     */
    public Object muMidiUrl_ = "";
    
    @Override
    public String getMuMidiUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "65");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = muMidiUrl_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        muMidiUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    
    @Override
    public com.google.protobuf.ByteString
        getMuMidiUrlBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "66");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) result;
      }
      Object ref = muMidiUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        muMidiUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public Builder setMuMidiUrl(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "67");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      muMidiUrl_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearMuMidiUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "68");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      muMidiUrl_ = getDefaultInstance().getMuMidiUrl();
      onChanged();
      return this;
    }
    
    public Builder setMuMidiUrlBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "69");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      muMidiUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared EMPTY list with bit 0x1000 clear; it is copied into a private
     * LazyStringArrayList on the first edit.
     */
    public com.google.protobuf.LazyStringList lyricUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    /**
     * Copies the current elements into a new private list the first time an edit needs it, for
     * example after buildPartial froze the list or mergeFrom adopted another message's list; while
     * bit 0x1000 stays set, further edits go straight to the same list.
     */
    public final void ensureLyricUrlsIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "70")) {
        return;
      }
      if (!((bitField0_ & 0x00001000) == 0x00001000)) {
        lyricUrls_ = new com.google.protobuf.LazyStringArrayList(lyricUrls_);
        bitField0_ |= 0x00001000;
       }
    }
    
    @Override
    public com.google.protobuf.ProtocolStringList
        getLyricUrlsList() {
      Object result = PatchProxy.apply(null, this, Builder.class, "71");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ProtocolStringList) result;
      }
      // Returns a read-only view, so changes must go through setLyricUrls, addLyricUrls and the
      // other setters, which keep the ownership bit correct.
      return lyricUrls_.getUnmodifiableView();
    }
    
    @Override
    public int getLyricUrlsCount() {
      Object result = PatchProxy.apply(null, this, Builder.class, "72");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return lyricUrls_.size();
    }
    
    @Override
    public String getLyricUrls(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "73");
        if (result != PatchProxyResult.class) {
          return (String) result;
        }
      }
      return lyricUrls_.get(index);
    }
    
    @Override
    public com.google.protobuf.ByteString
        getLyricUrlsBytes(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "74");
        if (result != PatchProxyResult.class) {
          return (com.google.protobuf.ByteString) result;
        }
      }
      return lyricUrls_.getByteString(index);
    }
    
    /**
     * Replaces an existing element only; the index must lie in 0..count-1, so this cannot grow the
     * list.
     */
    public Builder setLyricUrls(
        int index, String value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "75");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (value == null) {
    throw new NullPointerException();
  }
  ensureLyricUrlsIsMutable();
      lyricUrls_.set(index, value);
      onChanged();
      return this;
    }
    
    public Builder addLyricUrls(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "76");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  ensureLyricUrlsIsMutable();
      lyricUrls_.add(value);
      onChanged();
      return this;
    }
    
    /**
     * The list is made private before adding, so a list shared with a built message is never
     * written to; AbstractMessageLite.Builder.addAll refuses null elements with
     * NullPointerException.
     */
    public Builder addAllLyricUrls(
        Iterable<String> values) {
      Object result = PatchProxy.applyOneRefs(values, this, Builder.class, "77");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      ensureLyricUrlsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, lyricUrls_);
      onChanged();
      return this;
    }
    
    /**
     * Points back at the shared EMPTY list instead of clearing in place, since the current list
     * may be shared with a built message; clearing the bit makes the next add allocate afresh.
     */
    public Builder clearLyricUrls() {
      Object result = PatchProxy.apply(null, this, Builder.class, "78");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      lyricUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00001000);
      onChanged();
      return this;
    }
    
    /**
     * Stores the ByteString element itself after the UTF-8 check; getLyricUrls decodes it when
     * read.
     */
    public Builder addLyricUrlsBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "79");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      ensureLyricUrlsIsMutable();
      lyricUrls_.add(value);
      onChanged();
      return this;
    }

    /**
     * Ownership bit 0x2000; otherwise handled exactly like lyricUrls_ in every setter and in
     * buildPartial.
     */
    public com.google.protobuf.LazyStringList vdMidiUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    public final void ensureVdMidiUrlsIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "80")) {
        return;
      }
      if (!((bitField0_ & 0x00002000) == 0x00002000)) {
        vdMidiUrls_ = new com.google.protobuf.LazyStringArrayList(vdMidiUrls_);
        bitField0_ |= 0x00002000;
       }
    }
    
    @Override
    public com.google.protobuf.ProtocolStringList
        getVdMidiUrlsList() {
      Object result = PatchProxy.apply(null, this, Builder.class, "81");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ProtocolStringList) result;
      }
      return vdMidiUrls_.getUnmodifiableView();
    }
    
    @Override
    public int getVdMidiUrlsCount() {
      Object result = PatchProxy.apply(null, this, Builder.class, "82");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return vdMidiUrls_.size();
    }
    
    @Override
    public String getVdMidiUrls(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "83");
        if (result != PatchProxyResult.class) {
          return (String) result;
        }
      }
      return vdMidiUrls_.get(index);
    }
    
    @Override
    public com.google.protobuf.ByteString
        getVdMidiUrlsBytes(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "84");
        if (result != PatchProxyResult.class) {
          return (com.google.protobuf.ByteString) result;
        }
      }
      return vdMidiUrls_.getByteString(index);
    }
    
    public Builder setVdMidiUrls(
        int index, String value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "85");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (value == null) {
    throw new NullPointerException();
  }
  ensureVdMidiUrlsIsMutable();
      vdMidiUrls_.set(index, value);
      onChanged();
      return this;
    }
    
    public Builder addVdMidiUrls(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "86");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  ensureVdMidiUrlsIsMutable();
      vdMidiUrls_.add(value);
      onChanged();
      return this;
    }
    
    public Builder addAllVdMidiUrls(
        Iterable<String> values) {
      Object result = PatchProxy.applyOneRefs(values, this, Builder.class, "87");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      ensureVdMidiUrlsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, vdMidiUrls_);
      onChanged();
      return this;
    }
    
    public Builder clearVdMidiUrls() {
      Object result = PatchProxy.apply(null, this, Builder.class, "88");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      vdMidiUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00002000);
      onChanged();
      return this;
    }
    
    public Builder addVdMidiUrlsBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "89");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      ensureVdMidiUrlsIsMutable();
      vdMidiUrls_.add(value);
      onChanged();
      return this;
    }

    /**
     * Ownership bit 0x4000, for field 15.
     */
    public com.google.protobuf.LazyStringList muMidiUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    public final void ensureMuMidiUrlsIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "90")) {
        return;
      }
      if (!((bitField0_ & 0x00004000) == 0x00004000)) {
        muMidiUrls_ = new com.google.protobuf.LazyStringArrayList(muMidiUrls_);
        bitField0_ |= 0x00004000;
       }
    }
    
    @Override
    public com.google.protobuf.ProtocolStringList
        getMuMidiUrlsList() {
      Object result = PatchProxy.apply(null, this, Builder.class, "91");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ProtocolStringList) result;
      }
      return muMidiUrls_.getUnmodifiableView();
    }
    
    @Override
    public int getMuMidiUrlsCount() {
      Object result = PatchProxy.apply(null, this, Builder.class, "92");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return muMidiUrls_.size();
    }
    
    @Override
    public String getMuMidiUrls(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "93");
        if (result != PatchProxyResult.class) {
          return (String) result;
        }
      }
      return muMidiUrls_.get(index);
    }
    
    @Override
    public com.google.protobuf.ByteString
        getMuMidiUrlsBytes(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "94");
        if (result != PatchProxyResult.class) {
          return (com.google.protobuf.ByteString) result;
        }
      }
      return muMidiUrls_.getByteString(index);
    }
    
    public Builder setMuMidiUrls(
        int index, String value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "95");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (value == null) {
    throw new NullPointerException();
  }
  ensureMuMidiUrlsIsMutable();
      muMidiUrls_.set(index, value);
      onChanged();
      return this;
    }
    
    public Builder addMuMidiUrls(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "96");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  ensureMuMidiUrlsIsMutable();
      muMidiUrls_.add(value);
      onChanged();
      return this;
    }
    
    public Builder addAllMuMidiUrls(
        Iterable<String> values) {
      Object result = PatchProxy.applyOneRefs(values, this, Builder.class, "97");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      ensureMuMidiUrlsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, muMidiUrls_);
      onChanged();
      return this;
    }
    
    public Builder clearMuMidiUrls() {
      Object result = PatchProxy.apply(null, this, Builder.class, "98");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      muMidiUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00004000);
      onChanged();
      return this;
    }
    
    public Builder addMuMidiUrlsBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "99");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      ensureMuMidiUrlsIsMutable();
      muMidiUrls_.add(value);
      onChanged();
      return this;
    }

    /**
     * Ownership bit 0x8000, for field 20.
     */
    public com.google.protobuf.LazyStringList originalSingUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    public final void ensureOriginalSingUrlsIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "100")) {
        return;
      }
      if (!((bitField0_ & 0x00008000) == 0x00008000)) {
        originalSingUrls_ = new com.google.protobuf.LazyStringArrayList(originalSingUrls_);
        bitField0_ |= 0x00008000;
       }
    }
    
    @Override
    public com.google.protobuf.ProtocolStringList
        getOriginalSingUrlsList() {
      Object result = PatchProxy.apply(null, this, Builder.class, "101");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ProtocolStringList) result;
      }
      return originalSingUrls_.getUnmodifiableView();
    }
    
    @Override
    public int getOriginalSingUrlsCount() {
      Object result = PatchProxy.apply(null, this, Builder.class, "102");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return originalSingUrls_.size();
    }
    
    @Override
    public String getOriginalSingUrls(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "103");
        if (result != PatchProxyResult.class) {
          return (String) result;
        }
      }
      return originalSingUrls_.get(index);
    }
    
    @Override
    public com.google.protobuf.ByteString
        getOriginalSingUrlsBytes(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "104");
        if (result != PatchProxyResult.class) {
          return (com.google.protobuf.ByteString) result;
        }
      }
      return originalSingUrls_.getByteString(index);
    }
    
    public Builder setOriginalSingUrls(
        int index, String value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "105");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (value == null) {
    throw new NullPointerException();
  }
  ensureOriginalSingUrlsIsMutable();
      originalSingUrls_.set(index, value);
      onChanged();
      return this;
    }
    
    public Builder addOriginalSingUrls(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "106");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  ensureOriginalSingUrlsIsMutable();
      originalSingUrls_.add(value);
      onChanged();
      return this;
    }
    
    public Builder addAllOriginalSingUrls(
        Iterable<String> values) {
      Object result = PatchProxy.applyOneRefs(values, this, Builder.class, "107");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      ensureOriginalSingUrlsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, originalSingUrls_);
      onChanged();
      return this;
    }
    
    public Builder clearOriginalSingUrls() {
      Object result = PatchProxy.apply(null, this, Builder.class, "108");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      originalSingUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00008000);
      onChanged();
      return this;
    }
    
    public Builder addOriginalSingUrlsBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "109");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      ensureOriginalSingUrlsIsMutable();
      originalSingUrls_.add(value);
      onChanged();
      return this;
    }

    /**
     * Ownership bit 0x10000, for field 21, the highest bit used in bitField0_.
     */
    public com.google.protobuf.LazyStringList backingUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    public final void ensureBackingUrlsIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "110")) {
        return;
      }
      if (!((bitField0_ & 0x00010000) == 0x00010000)) {
        backingUrls_ = new com.google.protobuf.LazyStringArrayList(backingUrls_);
        bitField0_ |= 0x00010000;
       }
    }
    
    @Override
    public com.google.protobuf.ProtocolStringList
        getBackingUrlsList() {
      Object result = PatchProxy.apply(null, this, Builder.class, "111");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.ProtocolStringList) result;
      }
      return backingUrls_.getUnmodifiableView();
    }
    
    @Override
    public int getBackingUrlsCount() {
      Object result = PatchProxy.apply(null, this, Builder.class, "112");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return backingUrls_.size();
    }
    
    @Override
    public String getBackingUrls(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "113");
        if (result != PatchProxyResult.class) {
          return (String) result;
        }
      }
      return backingUrls_.get(index);
    }
    
    @Override
    public com.google.protobuf.ByteString
        getBackingUrlsBytes(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "114");
        if (result != PatchProxyResult.class) {
          return (com.google.protobuf.ByteString) result;
        }
      }
      return backingUrls_.getByteString(index);
    }
    
    public Builder setBackingUrls(
        int index, String value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "115");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (value == null) {
    throw new NullPointerException();
  }
  ensureBackingUrlsIsMutable();
      backingUrls_.set(index, value);
      onChanged();
      return this;
    }
    
    public Builder addBackingUrls(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "116");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  ensureBackingUrlsIsMutable();
      backingUrls_.add(value);
      onChanged();
      return this;
    }
    
    public Builder addAllBackingUrls(
        Iterable<String> values) {
      Object result = PatchProxy.applyOneRefs(values, this, Builder.class, "117");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      ensureBackingUrlsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, backingUrls_);
      onChanged();
      return this;
    }
    
    public Builder clearBackingUrls() {
      Object result = PatchProxy.apply(null, this, Builder.class, "118");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      backingUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00010000);
      onChanged();
      return this;
    }
    
    public Builder addBackingUrlsBytes(
        com.google.protobuf.ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "119");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      ensureBackingUrlsIsMutable();
      backingUrls_.add(value);
      onChanged();
      return this;
    }

    /**
     * Signed value for field 22; 0 is omitted on output, and mergeFrom copies it only when other's
     * value is non-zero.
     */
    public long karableSec_ ;
    
    @Override
    public long getKarableSec() {
      return karableSec_;
    }
    
    public Builder setKarableSec(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "120");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      
      karableSec_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearKarableSec() {
      Object result = PatchProxy.apply(null, this, Builder.class, "121");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      karableSec_ = 0L;
      onChanged();
      return this;
    }
    /**
     * Replaces the whole unknown-field set that writeTo will emit, rather than adding to it.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "122");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Adds to the kept set; mergeFrom(ProtoBriefMusic) uses this to carry other's unknown fields
     * over.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "123");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Created once in the static initializer with the no-arg constructor. getDefaultInstance returns
   * it, and toBuilder and mergeFrom compare against this exact object by reference for their
   * shortcuts.
   */
  public static final ProtoBriefMusic DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProtoBriefMusic();
  }

  public static ProtoBriefMusic getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parse creates a new message through the stream constructor; parsePartialFrom itself does
   * not call isInitialized.
   */
  public static final com.google.protobuf.Parser<ProtoBriefMusic>
      PARSER = new com.google.protobuf.AbstractParser<ProtoBriefMusic>() {
    @Override
      public ProtoBriefMusic parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
          // The class key here comes from getClass(), the anonymous parser's own class, so this
          // "1" key is paired with a different class than the "1" keys in ProtoBriefMusic and
          // Builder.
          Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
          if (result != PatchProxyResult.class) {
              return (ProtoBriefMusic) result;
          }
          return new ProtoBriefMusic(input, extensionRegistry);
    }
  };

  /**
   * Returns the same object as PARSER and getParserForType.
   */
  public static com.google.protobuf.Parser<ProtoBriefMusic> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<ProtoBriefMusic> getParserForType() {
    return PARSER;
  }

  @Override
  public ProtoBriefMusic getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
