/*
 * Holds a message with two fields, a bool update (field 1) and an optional nested KaraokeRoomInfo
 * (field 2), and converts it to and from the protocol buffer wire format. Bytes come in through
 * the static parseFrom overloads, which hand them to PARSER, whose parsePartialFrom runs the
 * private stream constructor. writeTo and getSerializedSize go the other way. The nested Builder
 * collects field values, holding the nested message either as a plain message or through a lazily
 * created field builder, and buildPartial copies them into a new instance. Most methods first ask
 * PatchProxy for a replacement result and run their own body only when it returns the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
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
import java.util.Objects;

public final class KaraokeRoomInfoOptional extends GeneratedMessageV3 implements KaraokeRoomInfoOptionalOrBuilder {
  public static final long serialVersionUID = 0L;

  // Use KaraokeRoomInfoOptional.newBuilder() to construct.
  private KaraokeRoomInfoOptional(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes the builder's unknown fields; buildPartial then copies the
    // declared fields in one by one.
    super(builder);
  }

  public KaraokeRoomInfoOptional() {
    // Proto3 default for field 1; karaokeRoomInfo_ stays null, meaning unset. DEFAULT_INSTANCE
    // starts from this state, and so does the parsing constructor through this().
    update_ = false;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Reads tags until end of input and fills the fields directly, so a message parsed here is
   * complete without going through a Builder.
   */
  private KaraokeRoomInfoOptional(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Fails with NullPointerException on a null registry before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input or at a pushed limit, which ends the loop through
        // case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0 = 8): a varint bool.
          case 8: {
            update_ = input.readBool();
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18): a length-delimited nested
          // message. If field 2 appears twice, the second copy is merged into the first rather
          // than replacing it, so fields set only in the first copy survive.
          case 18: {
            KaraokeRoomInfo.Builder subBuilder = null;
            if (karaokeRoomInfo_ != null) {
              subBuilder = karaokeRoomInfo_.toBuilder();
            }
            karaokeRoomInfo_ = input.readMessage(KaraokeRoomInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(karaokeRoomInfo_);
              karaokeRoomInfo_ = subBuilder.buildPartial();
            }
            break;
          }
          // Any other tag is kept in unknownFields, so writeTo emits it again on output. A false
          // return, such as on an end-group tag, stops parsing.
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
      // Attaches the partly filled message so callers such as Builder.mergeFrom can still merge
      // the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the unfinished message attached to an exception
      // also carries the unknown fields seen so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Returns a static field of HisenseKlinkMsgProto; Builder.getDescriptor and getDescriptorForType
   * return the same field.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.y0;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
        // PatchProxy.apply is consulted first; any result other than the PatchProxyResult.class
        // sentinel is returned in place of this body. The same check opens most methods below,
        // keyed by the class and a string that differs per method.
        Object o = PatchProxy.apply(null, this, KaraokeRoomInfoOptional.class, "1");
        if (o != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) o;
        }
    return HisenseKlinkMsgProto.z0
            .ensureFieldAccessorsInitialized(
                    KaraokeRoomInfoOptional.class, KaraokeRoomInfoOptional.Builder.class);
  }

  public static final int UPDATE_FIELD_NUMBER = 1;
  /**
   * Public and writable. getSerializedSize and hashCode cache their results, so writing this field
   * after either has run leaves the cached values stale.
   */
  public boolean update_;
  /**
   * <code>bool update = 1;</code>
   * @return The update.
   */
  @Override
  public boolean getUpdate() {
    return update_;
  }

  public static final int KARAOKE_ROOM_INFO_FIELD_NUMBER = 2;
  /**
   * null means unset: hasKaraokeRoomInfo reports false and getKaraokeRoomInfo substitutes the
   * default instance.
   */
  public KaraokeRoomInfo karaokeRoomInfo_;
  /**
   * @return Whether the karaokeRoomInfo field is set.
   */
  @Override
  public boolean hasKaraokeRoomInfo() {
    return karaokeRoomInfo_ != null;
  }
  /**
   * @return The karaokeRoomInfo.
   */
  @Override
  public KaraokeRoomInfo getKaraokeRoomInfo() {
        Object o = PatchProxy.apply(null, this, KaraokeRoomInfoOptional.class, "2");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfo) o;
        }
    return karaokeRoomInfo_ == null ? KaraokeRoomInfo.getDefaultInstance() : karaokeRoomInfo_;
  }

  @Override
  public KaraokeRoomInfoOrBuilder getKaraokeRoomInfoOrBuilder() {
        Object o = PatchProxy.apply(null, this, KaraokeRoomInfoOptional.class, "3");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOrBuilder) o;
        }
    return getKaraokeRoomInfo();
  }

  /**
   * -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field here carries a required check, so the first call caches 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, KaraokeRoomInfoOptional.class, "4")) {
                return;
            }
    // Proto3 bools are omitted when false, so a false update costs no bytes and reads back as
    // false.
    if (update_ != false) {
      output.writeBool(1, update_);
    }
    // Presence, not content, decides here: a set but empty nested message is still written, as tag
    // 18 followed by length 0.
    if (karaokeRoomInfo_ != null) {
      output.writeMessage(2, getKaraokeRoomInfo());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
        Object o = PatchProxy.apply(null, this, KaraokeRoomInfoOptional.class, "5");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
    // -1 marks the size as not yet computed. Example: update true and nothing else gives
    // computeBoolSize(1, true) = 1 tag byte + 1 value byte = 2; adding an empty nested message
    // adds tag 1 + length 1 = 2, for 4 bytes.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (update_ != false) {
      size += CodedOutputStream
        .computeBoolSize(1, update_);
    }
    if (karaokeRoomInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getKaraokeRoomInfo());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
        Object o = PatchProxy.applyOneRefs(obj, this, KaraokeRoomInfoOptional.class, "6");
        if (o != PatchProxyResult.class) {
            return ((Boolean) o).booleanValue();
        }
    // Compares update, the presence and content of the nested message, and the unknown fields. An
    // unset nested message equals only another unset one, even though both getters would return
    // the same default.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof KaraokeRoomInfoOptional)) {
      // Objects of other types fall back to the superclass comparison.
      return super.equals(obj);
    }
    KaraokeRoomInfoOptional other = (KaraokeRoomInfoOptional) obj;

    if (getUpdate()
        != other.getUpdate()) return false;
    if (hasKaraokeRoomInfo() != other.hasKaraokeRoomInfo()) return false;
    if (hasKaraokeRoomInfo()) {
      if (!getKaraokeRoomInfo()
          .equals(other.getKaraokeRoomInfo())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, KaraokeRoomInfoOptional.class, "7");
    if (o != PatchProxyResult.class) {
        return ((Number) o).intValue();
    }
    // 0 doubles as "not computed", so a hash that truly equals 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Fields enter in the same order equals checks them, and field 2 contributes only when
    // present, so messages that equals treats as equal also hash alike.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + UPDATE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUpdate());
    if (hasKaraokeRoomInfo()) {
      hash = (37 * hash) + KARAOKE_ROOM_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getKaraokeRoomInfo().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands its input to PARSER. Those taking a registry pass it on for
   * extension lookup, and the InputStream and CodedInputStream forms go through
   * parseWithIOException so that failures reach the caller as IOException.
   */
  public static KaraokeRoomInfoOptional parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, KaraokeRoomInfoOptional.class, "8");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return PARSER.parseFrom(data);
  }
  public static KaraokeRoomInfoOptional parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, KaraokeRoomInfoOptional.class, "9");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static KaraokeRoomInfoOptional parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, KaraokeRoomInfoOptional.class, "10");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return PARSER.parseFrom(data);
  }
  public static KaraokeRoomInfoOptional parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, KaraokeRoomInfoOptional.class, "11");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static KaraokeRoomInfoOptional parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, KaraokeRoomInfoOptional.class, "12");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return PARSER.parseFrom(data);
  }
  public static KaraokeRoomInfoOptional parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, KaraokeRoomInfoOptional.class, "13");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static KaraokeRoomInfoOptional parseFrom(InputStream input)
      throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, KaraokeRoomInfoOptional.class, "14");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static KaraokeRoomInfoOptional parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, KaraokeRoomInfoOptional.class, "15");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses only that many bytes, so several messages can
   * sit back to back on one stream. At the end of the stream the library returns null instead of a
   * message.
   */
  public static KaraokeRoomInfoOptional parseDelimitedFrom(InputStream input)
      throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, KaraokeRoomInfoOptional.class, "16");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static KaraokeRoomInfoOptional parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, KaraokeRoomInfoOptional.class, "17");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static KaraokeRoomInfoOptional parseFrom(
      CodedInputStream input)
      throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, KaraokeRoomInfoOptional.class, "18");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static KaraokeRoomInfoOptional parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, KaraokeRoomInfoOptional.class, "19");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
        Object o = PatchProxy.apply(null, this, KaraokeRoomInfoOptional.class, "20");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional.Builder) o;
        }
    return newBuilder();
  }
  public static Builder newBuilder() {
        Object o = PatchProxy.apply(null, null, KaraokeRoomInfoOptional.class, "21");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional.Builder) o;
        }
    // Starts from the default instance, which toBuilder turns into an empty Builder without
    // merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(KaraokeRoomInfoOptional prototype) {
        Object o = PatchProxy.applyOneRefs(prototype, null, KaraokeRoomInfoOptional.class, "22");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional.Builder) o;
        }
    // Copies the set fields of prototype. A false update or an unset nested message in prototype
    // adds nothing.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
        Object o = PatchProxy.apply(null, this, KaraokeRoomInfoOptional.class, "23");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional.Builder) o;
        }
    // The default instance has nothing set, so a fresh Builder is equivalent and skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
        Object o = PatchProxy.applyOneRefs(parent, this, KaraokeRoomInfoOptional.class, "24");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional.Builder) o;
        }
    // The parent is told of changes made through this builder, so an enclosing builder can see
    // that its nested field changed.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Holds the pending field values. The code here keeps the nested message in only one place: in
   * karaokeRoomInfo_, or in karaokeRoomInfoBuilder_ once getKaraokeRoomInfoFieldBuilder has run.
   * Creating the field builder nulls karaokeRoomInfo_, and the accessors check
   * karaokeRoomInfoBuilder_ first.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      KaraokeRoomInfoOptionalOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.y0;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object o = PatchProxy.apply(null, this, Builder.class, "1");
            if (o != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) o;
            }
      return HisenseKlinkMsgProto.z0
          .ensureFieldAccessorsInitialized(
              KaraokeRoomInfoOptional.class, KaraokeRoomInfoOptional.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.KaraokeRoomInfoOptional.newBuilder()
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
    @Override
    public Builder clear() {
            Object o = PatchProxy.apply(null, this, Builder.class, "3");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      // super.clear resets the unknown fields; the lines after it reset the two declared fields to
      // their defaults.
      super.clear();
      update_ = false;

      // Both branches null the message. When a field builder exists it is also dropped, so the
      // next nested access starts from a fresh default instead of reusing the old builder's
      // content.
      if (karaokeRoomInfoBuilder_ == null) {
        karaokeRoomInfo_ = null;
      } else {
        karaokeRoomInfo_ = null;
        karaokeRoomInfoBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.y0;
    }

    @Override
    public KaraokeRoomInfoOptional getDefaultInstanceForType() {
            Object o = PatchProxy.apply(null, this, Builder.class, "4");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional) o;
            }
      return KaraokeRoomInfoOptional.getDefaultInstance();
    }

    @Override
    public KaraokeRoomInfoOptional build() {
            Object o = PatchProxy.apply(null, this, Builder.class, "5");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional) o;
            }
      // result is new, so its memoizedIsInitialized is -1 and isInitialized caches 1 and returns
      // true; the exception path is not reached for this message type.
      KaraokeRoomInfoOptional result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public KaraokeRoomInfoOptional buildPartial() {
            Object o = PatchProxy.apply(null, this, Builder.class, "6");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional) o;
            }
      // The private constructor takes the unknown fields from this builder; the declared fields
      // are copied below.
      KaraokeRoomInfoOptional result = new KaraokeRoomInfoOptional(this);
      result.update_ = update_;
      if (karaokeRoomInfoBuilder_ == null) {
        result.karaokeRoomInfo_ = karaokeRoomInfo_;
      } else {
        // Building from the field builder captures the edits made through
        // getKaraokeRoomInfoBuilder up to this call.
        result.karaokeRoomInfo_ = karaokeRoomInfoBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
            Object o = PatchProxy.apply(null, this, Builder.class, "7");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
            Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      // Reflective setters go through the superclass, which finds the field in the table returned
      // by internalGetFieldAccessorTable.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
            Object o = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
            Object o = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
            // Unlike the other methods, this one checks PatchProxy.isSupport before asking for a
            // replacement result.
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
            Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
            Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      // Messages of the same type take the field-aware merge below; any other Message goes through
      // the superclass's reflective merge.
      if (other instanceof KaraokeRoomInfoOptional) {
        return mergeFrom((KaraokeRoomInfoOptional)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(KaraokeRoomInfoOptional other) {
            Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      // Identity check against the default instance skips the work, since that instance has
      // nothing set.
      if (other == KaraokeRoomInfoOptional.getDefaultInstance()) return this;
      // false is the proto3 default, so it counts as unset and never overwrites: merging
      // update=false into a builder holding true leaves true. Merging can therefore set update but
      // not clear it.
      if (other.getUpdate() != false) {
        setUpdate(other.getUpdate());
      }
      // A set nested message is merged field by field into the current one rather than replacing
      // it.
      if (other.hasKaraokeRoomInfo()) {
        mergeKaraokeRoomInfo(other.getKaraokeRoomInfo());
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // The Builder has no required fields to check.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      // If parsing fails partway, the finally block still merges the unfinished message taken from
      // the exception before the error is rethrown, so this builder keeps every field read before
      // the failure.
      KaraokeRoomInfoOptional parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (KaraokeRoomInfoOptional) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream, and otherwise the protocol exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public boolean update_ ;
    /**
     * <code>bool update = 1;</code>
     * @return The update.
     */
    @Override
    public boolean getUpdate() {
      return update_;
    }
    /**
     * <code>bool update = 1;</code>
     * @param value The update to set.
     * @return This builder for chaining.
     */
    public Builder setUpdate(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (o != PatchProxyResult.class) {
                    return (KaraokeRoomInfoOptional.Builder) o;
                }
            }

      // Every change calls onChanged so that a parent builder, if any, learns of it.
      update_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool update = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearUpdate() {
            Object o = PatchProxy.apply(null, this, Builder.class, "17");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }

      update_ = false;
      onChanged();
      return this;
    }

    /**
     * Plain-message form of field 2. null means unset, or that the value now lives in
     * karaokeRoomInfoBuilder_.
     */
    public KaraokeRoomInfo karaokeRoomInfo_;
    /**
     * Created lazily by getKaraokeRoomInfoFieldBuilder; once present it owns field 2 until clear
     * or clearKaraokeRoomInfo drops it.
     */
    public SingleFieldBuilderV3<
        KaraokeRoomInfo, KaraokeRoomInfo.Builder, KaraokeRoomInfoOrBuilder> karaokeRoomInfoBuilder_;
    /**
     * @return Whether the karaokeRoomInfo field is set.
     */
    @Override
    public boolean hasKaraokeRoomInfo() {
      // Either form counts as set. A field builder created while the field was unset still reports
      // true, because getKaraokeRoomInfoFieldBuilder seeds it with the default instance.
      return karaokeRoomInfoBuilder_ != null || karaokeRoomInfo_ != null;
    }
    /**
     * @return The karaokeRoomInfo.
     */
    @Override
    public KaraokeRoomInfo getKaraokeRoomInfo() {
            Object o = PatchProxy.apply(null, this, Builder.class, "18");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfo) o;
            }
      // Without a field builder this reads the plain field, with the default instance standing in
      // for null; otherwise it asks the field builder for its current message.
      if (karaokeRoomInfoBuilder_ == null) {
        return karaokeRoomInfo_ == null ? KaraokeRoomInfo.getDefaultInstance() : karaokeRoomInfo_;
      } else {
        return karaokeRoomInfoBuilder_.getMessage();
      }
    }

    public Builder setKaraokeRoomInfo(KaraokeRoomInfo value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      // Null is rejected here only on the plain path; in the field-builder path the value goes
      // straight to setMessage.
      if (karaokeRoomInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        karaokeRoomInfo_ = value;
        onChanged();
      } else {
        karaokeRoomInfoBuilder_.setMessage(value);
      }

      return this;
    }

    /**
     * builderForValue is built right away, so later changes to that builder do not reach this one.
     */
    public Builder setKaraokeRoomInfo(
        KaraokeRoomInfo.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      if (karaokeRoomInfoBuilder_ == null) {
        karaokeRoomInfo_ = builderForValue.build();
        onChanged();
      } else {
        karaokeRoomInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeKaraokeRoomInfo(KaraokeRoomInfo value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      // With no current value the argument is stored as it is. Otherwise a new message is built
      // from the current one with the set fields of value laid over it, so fields set in only one
      // of the two both appear in the result.
      if (karaokeRoomInfoBuilder_ == null) {
        if (karaokeRoomInfo_ != null) {
          karaokeRoomInfo_ =
            KaraokeRoomInfo.newBuilder(karaokeRoomInfo_).mergeFrom(value).buildPartial();
        } else {
          karaokeRoomInfo_ = value;
        }
        onChanged();
      } else {
        karaokeRoomInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder clearKaraokeRoomInfo() {
            Object o = PatchProxy.apply(null, this, Builder.class, "22");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      if (karaokeRoomInfoBuilder_ == null) {
        karaokeRoomInfo_ = null;
        onChanged();
      } else {
        // Dropping the field builder detaches any KaraokeRoomInfo.Builder handed out earlier;
        // edits made to it afterwards no longer reach this builder.
        karaokeRoomInfo_ = null;
        karaokeRoomInfoBuilder_ = null;
      }

      return this;
    }

    public KaraokeRoomInfo.Builder getKaraokeRoomInfoBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "23");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfo.Builder) o;
            }

      // Switches field 2 to the field-builder form and returns its mutable builder. Edits to it
      // show up in the next build without a call to setKaraokeRoomInfo.
      onChanged();
      return getKaraokeRoomInfoFieldBuilder().getBuilder();
    }

    @Override
    public KaraokeRoomInfoOrBuilder getKaraokeRoomInfoOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "24");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOrBuilder) o;
            }
      // Returns the live builder view when one exists, which avoids building a message; otherwise
      // it returns the message or the default instance.
      if (karaokeRoomInfoBuilder_ != null) {
        return karaokeRoomInfoBuilder_.getMessageOrBuilder();
      } else {
        return karaokeRoomInfo_ == null ?
            KaraokeRoomInfo.getDefaultInstance() : karaokeRoomInfo_;
      }
    }

    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        KaraokeRoomInfo, KaraokeRoomInfo.Builder, KaraokeRoomInfoOrBuilder>
        getKaraokeRoomInfoFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "25");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<KaraokeRoomInfo, KaraokeRoomInfo.Builder, KaraokeRoomInfoOrBuilder>) o;
            }
      // The constructor arguments are evaluated while karaokeRoomInfoBuilder_ is still null, so
      // getKaraokeRoomInfo returns the current value, or the default when unset, to seed the field
      // builder. Only then is karaokeRoomInfo_ nulled; reversing the two steps would lose the
      // value.
      if (karaokeRoomInfoBuilder_ == null) {
        karaokeRoomInfoBuilder_ = new SingleFieldBuilderV3<
            KaraokeRoomInfo, KaraokeRoomInfo.Builder, KaraokeRoomInfoOrBuilder>(
                getKaraokeRoomInfo(),
                getParentForChildren(),
                isClean());
        karaokeRoomInfo_ = null;
      }
      return karaokeRoomInfoBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) o;
            }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty instance, with update false and field 2 unset. toBuilder and mergeFrom compare
   * against it by identity, so getDefaultInstance has to keep returning this one object.
   */
  public static final KaraokeRoomInfoOptional DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new KaraokeRoomInfoOptional();
  }

  public static KaraokeRoomInfoOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every static parse method and Builder.mergeFrom(CodedInputStream) ends here, and each parse
   * creates a new message through the private stream constructor.
   */
  public static final Parser<KaraokeRoomInfoOptional>
      PARSER = new AbstractParser<KaraokeRoomInfoOptional>() {
    @Override
    public KaraokeRoomInfoOptional parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Passes getClass(), the anonymous parser class, as the lookup key rather than
            // KaraokeRoomInfoOptional.class.
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (o != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional) o;
            }
        return new KaraokeRoomInfoOptional(input, extensionRegistry);
    }
  };

  /**
   * Static access for code that reads this message as a nested field, in the same way that the
   * stream constructor reads field 2 through KaraokeRoomInfo.parser().
   */
  public static Parser<KaraokeRoomInfoOptional> parser() {
    return PARSER;
  }

  @Override
  public Parser<KaraokeRoomInfoOptional> getParserForType() {
    return PARSER;
  }

  @Override
  public KaraokeRoomInfoOptional getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
