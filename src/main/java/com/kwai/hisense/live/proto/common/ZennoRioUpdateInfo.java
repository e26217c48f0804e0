/*
 * Holds one immutable proto3 message of ten scalar fields (three booleans, a 64-bit and a 32-bit
 * integer, a double and four UTF-8 strings), together with a mutable Builder that produces it.
 * Bytes become a message through PARSER, which runs the private stream constructor, and every
 * static parseFrom overload and Builder.mergeFrom(CodedInputStream, ...) goes through that parser.
 * A Builder copies its fields into a new message in buildPartial. toBuilder and newBuilder go the
 * other way by merging a message into a fresh Builder. Most methods first ask PatchProxy for a
 * replacement result and return it when the answer is anything but the PatchProxyResult.class
 * sentinel; otherwise the standard logic runs. Serialized size and hash are computed from the
 * fields and cached on the instance.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ZennoRioUpdateInfo extends
    GeneratedMessageV3 implements
    ZennoRioUpdateInfoOrBuilder {
  
  public static final long serialVersionUID = 0L;

  /**
   * Shared message with every field at its proto3 default. getDefaultInstance returns it,
   * toBuilder recognises it by identity, and Builder.mergeFrom returns early when handed it. It is
   * built by the public no-arg constructor.
   */
  public static final ZennoRioUpdateInfo DEFAULT_INSTANCE = new ZennoRioUpdateInfo();

  /**
   * Single parser behind every parseFrom overload and behind Builder.mergeFrom(CodedInputStream,
   * ...). parsePartialFrom hands back whatever the stream constructor filled in and does no
   * initialization check of its own.
   */
  public static final Parser<ZennoRioUpdateInfo> PARSER = new AbstractParser<ZennoRioUpdateInfo>() {

    @Override
    public ZennoRioUpdateInfo parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The stream, registry and parser are offered to PatchProxy first. Any result other than
        // the PatchProxyResult.class sentinel is returned instead of a newly parsed message, and
        // the same test recurs in most methods below.
        Object hotfixValue = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (hotfixValue != PatchProxyResult.class) {
            return (ZennoRioUpdateInfo) hotfixValue;
        }
      return new ZennoRioUpdateInfo(input, extensionRegistry);
    }

  };
  /**
   * Wire field numbers 1 through 10, in declaration order. The parser's tag values, writeTo and
   * getSerializedSize all follow them, and hashCode mixes them in, so renumbering would make bytes
   * already encoded read into the wrong fields.
   */
  public static final int IN_GAME_FIELD_NUMBER = 1;
  public static final int ROUND_UUID_FIELD_NUMBER = 2;
  public static final int PANEL_VERSION_FIELD_NUMBER = 3;
  public static final int PANEL_PULL_SCATTER_MS_FIELD_NUMBER = 4;
  public static final int APP_ID_FIELD_NUMBER = 5;
  public static final int FORCE_EXIT_GAME_FIELD_NUMBER = 6;
  public static final int FALLBACK_TO_V1_FIELD_NUMBER = 7;
  public static final int MIC_POSITION_RATIO_FIELD_NUMBER = 8;
  public static final int FORCE_PUSH_RTMP_FIELD_NUMBER = 9;
  public static final int GAME_INTRO_FIELD_NUMBER = 10;
  /**
   * Static descriptor lookup. hashCode folds this descriptor's hash in first, so the hash depends
   * on the message type as well as on the field values.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.o2;
  }

  // Use ZennoRioUpdateInfo.newBuilder() to construct.
  private ZennoRioUpdateInfo(GeneratedMessageV3.Builder<?> builder) {
    // Only sets up base state from the builder. Builder.buildPartial copies the ten field values
    // in after this returns.
    super(builder);
  }

  /**
   * Proto3 defaults: false, empty string and zero. The stream constructor calls this first, so any
   * field absent from the input keeps these values, and DEFAULT_INSTANCE is made this way too.
   */
  public ZennoRioUpdateInfo() {
    inGame_ = false;
    roundUuid_ = "";
    panelVersion_ = "";
    panelPullScatterMs_ = 0L;
    appId_ = "";
    forceExitGame_ = false;
    fallbackToV1_ = false;
    micPositionRatio_ = 0D;
    forcePushRtmp_ = 0;
    gameIntro_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds fields read with tags this class does not handle. writeTo appends them unchanged, and
    // equals and hashCode include them, so they survive a parse and re-serialize round trip.
    return this.unknownFields;
  }
  /**
   * Reads tag and value pairs until readTag returns 0 or the unknown-field handler signals a stop.
   * Each case just assigns, so when the same field appears twice in the input the later value
   * wins.
   */
  private ZennoRioUpdateInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as number << 3 | type. For example, field 2
        // with wire type 2 (length-delimited) gives 2*8+2 = 18, and field 8 with wire type 1
        // (64-bit) gives 8*8+1 = 65.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the loop normally.
          case 0:
            done = true;
            break;
          // Field 1, wire type 0: any nonzero varint reads as true.
          case 8: {

            inGame_ = input.readBool();
            break;
          }
          case 18: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
            // valid UTF-8, so a malformed string aborts the parse instead of being stored.
            String s = input.readStringRequireUtf8();

            roundUuid_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            panelVersion_ = s;
            break;
          }
          // Field 4 is a plain int64 varint: small positive values take one or two bytes, and a
          // negative value takes ten.
          case 32: {

            panelPullScatterMs_ = input.readInt64();
            break;
          }
          case 42: {
            String s = input.readStringRequireUtf8();

            appId_ = s;
            break;
          }
          case 48: {

            forceExitGame_ = input.readBool();
            break;
          }
          case 56: {

            fallbackToV1_ = input.readBool();
            break;
          }
          // Wire type 1: eight little-endian bytes read as an IEEE 754 double, NaN and infinities
          // included.
          case 65: {

            micPositionRatio_ = input.readDouble();
            break;
          }
          // Field 9 is an int32 varint. Negative values are sign-extended to 64 bits on the wire,
          // so they also take ten bytes.
          case 72: {

            forcePushRtmp_ = input.readInt32();
            break;
          }
          case 82: {
            String s = input.readStringRequireUtf8();

            gameIntro_ = s;
            break;
          }
          // Any other tag, including a known field number sent with an unexpected wire type, is
          // kept in unknownFields. A false return, given for an end-group tag, stops the loop.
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
      // The partly filled message is attached to the exception, so callers such as
      // Builder.mergeFrom can recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped, so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so an unfinished message attached above still
      // carries the unknown fields seen so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Reflection-based calls such as Builder.setField, clearField and the descriptor-driven merge
   * depend on this table to reach the typed fields of this class and of Builder.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
      Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "1");
      if (hotfixValue != PatchProxyResult.class) {
          return (FieldAccessorTable) hotfixValue;
      }
    return HisenseKlinkMsgProto.p2
        .ensureFieldAccessorsInitialized(
            ZennoRioUpdateInfo.class,
            Builder.class);
  }

  /**
   * Mutable counterpart holding the same ten fields. Each field setter and field clear method
   * calls onChanged. build and buildPartial copy the current values into a new message, so later
   * changes to the builder do not reach messages already built.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ZennoRioUpdateInfoOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.o2;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
        Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "1");
        if (hotfixValue != PatchProxyResult.class) {
            return (FieldAccessorTable) hotfixValue;
        }
      return HisenseKlinkMsgProto.p2
          .ensureFieldAccessorsInitialized(
              ZennoRioUpdateInfo.class,
              Builder.class);
    }

    /**
     * Standalone builder with no parent; newBuilder and toBuilder create this form.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * Builder nested under a parent builder: onChanged reports changes to the parent.
     * newBuilderForType(BuilderParent) creates this form.
     */
    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      // In the void form, a true result from applyVoid means the call was handled by PatchProxy,
      // and the method returns without running its own body.
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
          return;
      }
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        // no nested message fields, so there are no field builders to create
      }
    }
    /**
     * super.clear runs first and resets state kept in the base builder, such as unknown fields.
     * Each field then returns to the same default the public constructor sets.
     */
    @Override
    public Builder clear() {
        Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "3");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
      super.clear();
      inGame_ = false;

      roundUuid_ = "";

      panelVersion_ = "";

      panelPullScatterMs_ = 0L;

      appId_ = "";

      forceExitGame_ = false;

      fallbackToV1_ = false;

      micPositionRatio_ = 0D;

      forcePushRtmp_ = 0;

      gameIntro_ = "";

      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.o2;
    }

    @Override
    public ZennoRioUpdateInfo getDefaultInstanceForType() {
        Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "4");
        if (hotfixValue != PatchProxyResult.class) {
            return (ZennoRioUpdateInfo) hotfixValue;
        }
      return ZennoRioUpdateInfo.getDefaultInstance();
    }

    /**
     * The result's isInitialized returns true while memoizedIsInitialized is -1 or 1, the only
     * values this class assigns, so build returns the same message buildPartial would.
     */
    @Override
    public ZennoRioUpdateInfo build() {
        Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "5");
        if (hotfixValue != PatchProxyResult.class) {
            return (ZennoRioUpdateInfo) hotfixValue;
        }
      ZennoRioUpdateInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ZennoRioUpdateInfo buildPartial() {
        Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "6");
        if (hotfixValue != PatchProxyResult.class) {
            return (ZennoRioUpdateInfo) hotfixValue;
        }
      // Field values are copied by reference. String fields may hold either a String or a
      // ByteString, and both are immutable, so a later setter call on the builder replaces its own
      // reference and leaves the built message unchanged.
      ZennoRioUpdateInfo result = new ZennoRioUpdateInfo(this);
      result.inGame_ = inGame_;
      result.roundUuid_ = roundUuid_;
      result.panelVersion_ = panelVersion_;
      result.panelPullScatterMs_ = panelPullScatterMs_;
      result.appId_ = appId_;
      result.forceExitGame_ = forceExitGame_;
      result.fallbackToV1_ = fallbackToV1_;
      result.micPositionRatio_ = micPositionRatio_;
      result.forcePushRtmp_ = forcePushRtmp_;
      result.gameIntro_ = gameIntro_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
        Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "7");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
        Object hotfixValue = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
        Object hotfixValue = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        Object hotfixValue = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
        // isSupport guards this call, so the int index is boxed for applyThreeRefs only when
        // isSupport returns true.
        if (PatchProxy.isSupport(Builder.class)) {
            Object hotfixValue = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }
        }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
        Object hotfixValue = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
        Object hotfixValue = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
      // A message of this same type takes the typed field-by-field merge below. Any other Message
      // goes to the base-class merge, which works through descriptors and requires the other
      // message to have this same descriptor.
      if (other instanceof ZennoRioUpdateInfo) {
        return mergeFrom((ZennoRioUpdateInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Copies only the fields of other that differ from their proto3 default, so a merge can set
     * values but never reset one to false, 0 or "" (the clear methods do that). For example, a
     * builder with inGame true merged with an other whose inGame is false keeps true, while an
     * other appId of "x" replaces any appId here.
     */
    public Builder mergeFrom(ZennoRioUpdateInfo other) {
        Object hotfixValue = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
      // Identity check: the shared default instance has nothing to contribute, including no
      // unknown fields.
      if (other == ZennoRioUpdateInfo.getDefaultInstance()) {
        return this;
      }
      if (other.getInGame() != false) {
        setInGame(other.getInGame());
      }
      if (!other.getRoundUuid().isEmpty()) {
        // The stored object, String or ByteString, is copied as is, so no conversion happens. The
        // getRoundUuid call above is only the emptiness test, though it may decode and cache a
        // String inside other.
        roundUuid_ = other.roundUuid_;
        onChanged();
      }
      if (!other.getPanelVersion().isEmpty()) {
        panelVersion_ = other.panelVersion_;
        onChanged();
      }
      if (other.getPanelPullScatterMs() != 0L) {
        setPanelPullScatterMs(other.getPanelPullScatterMs());
      }
      if (!other.getAppId().isEmpty()) {
        appId_ = other.appId_;
        onChanged();
      }
      if (other.getForceExitGame() != false) {
        setForceExitGame(other.getForceExitGame());
      }
      if (other.getFallbackToV1() != false) {
        setFallbackToV1(other.getFallbackToV1());
      }
      // -0.0 compares equal to 0D, so it is not copied, while NaN compares unequal to everything
      // and is copied.
      if (other.getMicPositionRatio() != 0D) {
        setMicPositionRatio(other.getMicPositionRatio());
      }
      if (other.getForcePushRtmp() != 0) {
        setForcePushRtmp(other.getForcePushRtmp());
      }
      if (!other.getGameIntro().isEmpty()) {
        gameIntro_ = other.gameIntro_;
        onChanged();
      }
      // Unknown fields from other are merged in as well, and onChanged runs once more even when no
      // field above changed.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No field is required, so a builder is always ready to build.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        Object hotfixValue = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
      // The whole message is parsed first and then merged, so the builder is not touched while
      // parsing is still under way.
      ZennoRioUpdateInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the partly read message is recovered and the finally block still
        // merges it before the exception propagates. A caller that catches the exception therefore
        // finds the fields read before the failure already in the builder. unwrapIOException
        // rethrows the original IOException when one was wrapped.
        parsedMessage = (ZennoRioUpdateInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Java's field initialization gives the primitive fields their defaults of false, 0 and 0.0,
     * which match the proto3 defaults; the string fields below start at "" explicitly.
     */
    public boolean inGame_ ;


        @Override
        public boolean getInGame() {
            return inGame_;
        }
        /**
         * isSupport is checked first, so the boolean is boxed for applyOneRefs only when isSupport
         * returns true. The other primitive setters follow the same pattern.
         */
        public Builder setInGame(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object hotfixValue = PatchProxy.applyOneRefs(Boolean.valueOf(value), this, Builder.class, "16");
                if (hotfixValue != PatchProxyResult.class) {
                    return (Builder) hotfixValue;
                }
            }

            inGame_ = value;
            onChanged();
            return this;
        }
        /**
         * Resets the field to false, the value writeTo leaves out.
         */
        public Builder clearInGame() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "17");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }

            inGame_ = false;
            onChanged();
            return this;
        }

    /**
     * Holds either a String or a UTF-8 ByteString. Each getter converts to the form it returns and
     * stores that form back, so repeated calls to one getter convert only once, while alternating
     * the String and Bytes getters converts on every call.
     */
    public Object roundUuid_ = "";
        @Override
        public String getRoundUuid() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "18");
            if (hotfixValue != PatchProxyResult.class) {
                return (String) hotfixValue;
            }
            Object ref = roundUuid_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                roundUuid_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        @Override
        public ByteString
        getRoundUuidBytes() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "19");
            if (hotfixValue != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) hotfixValue;
            }
            Object ref = roundUuid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                roundUuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected with a NullPointerException. clearRoundUuid is the way back to the
         * empty default.
         */
        public Builder setRoundUuid(
                String value) {
            Object hotfixValue = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            roundUuid_ = value;
            onChanged();
            return this;
        }
        public Builder clearRoundUuid() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "21");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }

            // The default instance's value is "", set by the public constructor.
            roundUuid_ = getDefaultInstance().getRoundUuid();
            onChanged();
            return this;
        }
        public Builder setRoundUuidBytes(
                com.google.protobuf.ByteString value) {
            Object hotfixValue = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here, before the field changes, so later
            // String reads decode well-formed text.
            checkByteStringIsUtf8(value);

            roundUuid_ = value;
            onChanged();
            return this;
        }

    /**
     * Same String/ByteString caching scheme as roundUuid_, with its own getters, setters and UTF-8
     * check.
     */
    public Object panelVersion_ = "";
        @Override
        public String getPanelVersion() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "23");
            if (hotfixValue != PatchProxyResult.class) {
                return (String) hotfixValue;
            }
            Object ref = panelVersion_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                panelVersion_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        @Override
        public ByteString
        getPanelVersionBytes() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "24");
            if (hotfixValue != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) hotfixValue;
            }
            Object ref = panelVersion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                panelVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setPanelVersion(
                String value) {
            Object hotfixValue = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            panelVersion_ = value;
            onChanged();
            return this;
        }
        public Builder clearPanelVersion() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "26");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }

            panelVersion_ = getDefaultInstance().getPanelVersion();
            onChanged();
            return this;
        }
        public Builder setPanelVersionBytes(
                com.google.protobuf.ByteString value) {
            Object hotfixValue = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            panelVersion_ = value;
            onChanged();
            return this;
        }

    /**
     * Any long is accepted; only 0 is treated as unset by mergeFrom and writeTo.
     */
    public long panelPullScatterMs_ ;


        @Override
        public long getPanelPullScatterMs() {
            return panelPullScatterMs_;
        }
        public Builder setPanelPullScatterMs(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object hotfixValue = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "28");
                if (hotfixValue != PatchProxyResult.class) {
                    return (Builder) hotfixValue;
                }
            }

            panelPullScatterMs_ = value;
            onChanged();
            return this;
        }
        public Builder clearPanelPullScatterMs() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "29");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }

            panelPullScatterMs_ = 0L;
            onChanged();
            return this;
        }

    /**
     * Same String/ByteString caching scheme as roundUuid_.
     */
    public Object appId_ = "";
        @Override
        public String getAppId() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "30");
            if (hotfixValue != PatchProxyResult.class) {
                return (String) hotfixValue;
            }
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
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "31");
            if (hotfixValue != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) hotfixValue;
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
        public Builder setAppId(
                String value) {
            Object hotfixValue = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            appId_ = value;
            onChanged();
            return this;
        }
        public Builder clearAppId() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "33");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }

            appId_ = getDefaultInstance().getAppId();
            onChanged();
            return this;
        }
        public Builder setAppIdBytes(
                com.google.protobuf.ByteString value) {
            Object hotfixValue = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            appId_ = value;
            onChanged();
            return this;
        }

    public boolean forceExitGame_ ;


        @Override
        public boolean getForceExitGame() {
            return forceExitGame_;
        }
        public Builder setForceExitGame(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object hotfixValue = PatchProxy.applyOneRefs(Boolean.valueOf(value), this, Builder.class, "35");
                if (hotfixValue != PatchProxyResult.class) {
                    return (Builder) hotfixValue;
                }
            }

            forceExitGame_ = value;
            onChanged();
            return this;
        }
        public Builder clearForceExitGame() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "36");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }

            forceExitGame_ = false;
            onChanged();
            return this;
        }

    public boolean fallbackToV1_ ;


        @Override
        public boolean getFallbackToV1() {
            return fallbackToV1_;
        }
        public Builder setFallbackToV1(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object hotfixValue = PatchProxy.applyOneRefs(Boolean.valueOf(value), this, Builder.class, "37");
                if (hotfixValue != PatchProxyResult.class) {
                    return (Builder) hotfixValue;
                }
            }

            fallbackToV1_ = value;
            onChanged();
            return this;
        }
        public Builder clearFallbackToV1() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "38");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }

            fallbackToV1_ = false;
            onChanged();
            return this;
        }

    /**
     * Any double is stored as given, NaN and infinities included. Only values equal to 0D, which
     * covers -0.0, are skipped by mergeFrom and writeTo.
     */
    public double micPositionRatio_ ;


        @Override
        public double getMicPositionRatio() {
            return micPositionRatio_;
        }
        public Builder setMicPositionRatio(double value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object hotfixValue = PatchProxy.applyOneRefs(Double.valueOf(value), this, Builder.class, "39");
                if (hotfixValue != PatchProxyResult.class) {
                    return (Builder) hotfixValue;
                }
            }

            micPositionRatio_ = value;
            onChanged();
            return this;
        }
        public Builder clearMicPositionRatio() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "40");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }

            micPositionRatio_ = 0D;
            onChanged();
            return this;
        }

    /**
     * Any int is accepted. A negative value is legal but costs ten bytes on the wire as an int32
     * varint.
     */
    public int forcePushRtmp_ ;


        @Override
        public int getForcePushRtmp() {
            return forcePushRtmp_;
        }
        public Builder setForcePushRtmp(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object hotfixValue = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "41");
                if (hotfixValue != PatchProxyResult.class) {
                    return (Builder) hotfixValue;
                }
            }

            forcePushRtmp_ = value;
            onChanged();
            return this;
        }
        public Builder clearForcePushRtmp() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "42");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }

            forcePushRtmp_ = 0;
            onChanged();
            return this;
        }

    /**
     * Same String/ByteString caching scheme as roundUuid_.
     */
    public Object gameIntro_ = "";
        @Override
        public String getGameIntro() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "43");
            if (hotfixValue != PatchProxyResult.class) {
                return (String) hotfixValue;
            }
            Object ref = gameIntro_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                gameIntro_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        @Override
        public ByteString
        getGameIntroBytes() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "44");
            if (hotfixValue != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) hotfixValue;
            }
            Object ref = gameIntro_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                gameIntro_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setGameIntro(
                String value) {
            Object hotfixValue = PatchProxy.applyOneRefs(value, this, Builder.class, "45");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            gameIntro_ = value;
            onChanged();
            return this;
        }
        public Builder clearGameIntro() {
            Object hotfixValue = PatchProxy.apply(null, this, Builder.class, "46");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }

            gameIntro_ = getDefaultInstance().getGameIntro();
            onChanged();
            return this;
        }
        public Builder setGameIntroBytes(
                com.google.protobuf.ByteString value) {
            Object hotfixValue = PatchProxy.applyOneRefs(value, this, Builder.class, "47");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            gameIntro_ = value;
            onChanged();
            return this;
        }

    /**
     * setUnknownFieldsProto3 replaces the whole unknown-field set rather than merging into it.
     */
    @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
            Object hotfixValue = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "48");
            if (hotfixValue != PatchProxyResult.class) {
                return (Builder) hotfixValue;
            }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Merges into the existing unknown-field set. The typed mergeFrom relies on this to carry over
     * other's unknown fields.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object hotfixValue = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "49");
      if (hotfixValue != PatchProxyResult.class) {
        return (Builder) hotfixValue;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

    public static ZennoRioUpdateInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ZennoRioUpdateInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * -1 means not computed yet, 1 means true and 0 means false. isInitialized only ever writes 1,
     * since no field is required.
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
   * Writes the set fields in ascending field number, skipping each one equal to its proto3
   * default, then appends unknown fields unchanged. The string emptiness tests go through the
   * Bytes getters, which turn a String field into a cached ByteString, so writeString then emits
   * those stored bytes without encoding again.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
      // A true result means PatchProxy handled the call, and nothing is written here.
      if (PatchProxy.applyVoidOneRefs(output, this, ZennoRioUpdateInfo.class, "10")) {
          return;
      }
    if (inGame_ != false) {
      output.writeBool(1, inGame_);
    }
    if (!getRoundUuidBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, roundUuid_);
    }
    if (!getPanelVersionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, panelVersion_);
    }
    if (panelPullScatterMs_ != 0L) {
      output.writeInt64(4, panelPullScatterMs_);
    }
    if (!getAppIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, appId_);
    }
    if (forceExitGame_ != false) {
      output.writeBool(6, forceExitGame_);
    }
    if (fallbackToV1_ != false) {
      output.writeBool(7, fallbackToV1_);
    }
    // -0.0 compares equal to 0D and is skipped, so it reads back as +0.0.
    if (micPositionRatio_ != 0D) {
      output.writeDouble(8, micPositionRatio_);
    }
    if (forcePushRtmp_ != 0) {
      output.writeInt32(9, forcePushRtmp_);
    }
    if (!getGameIntroBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 10, gameIntro_);
    }
    // Unknown fields go last, after all known fields, whatever their numbers.
    unknownFields.writeTo(output);
  }

  /**
   * Must agree byte for byte with writeTo: the same conditions in the same order. A cached
   * memoizedSize other than -1 is returned without rechecking the fields, so it stays correct only
   * while the fields keep the values they had when it was computed.
   */
  @Override
  public int getSerializedSize() {
      Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "11");
      if (hotfixValue != PatchProxyResult.class) {
          return ((Number) hotfixValue).intValue();
      }
    int size = memoizedSize;
    if (size != -1) return size;

    // Worked example: with only inGame true and appId "abc" set, computeBoolSize(1, true) is 1 tag
    // byte plus 1 value byte = 2, and computeStringSize(5, "abc") is 1 tag + 1 length + 3 = 5,
    // giving 7.
    size = 0;
    if (inGame_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(1, inGame_);
    }
    if (!getRoundUuidBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, roundUuid_);
    }
    if (!getPanelVersionBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, panelVersion_);
    }
    if (panelPullScatterMs_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(4, panelPullScatterMs_);
    }
    if (!getAppIdBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, appId_);
    }
    if (forceExitGame_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(6, forceExitGame_);
    }
    if (fallbackToV1_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(7, fallbackToV1_);
    }
    if (micPositionRatio_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(8, micPositionRatio_);
    }
    if (forcePushRtmp_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(9, forcePushRtmp_);
    }
    if (!getGameIntroBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(10, gameIntro_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares every field by value, whichever String or ByteString form it is held in, and then
   * compares unknown fields. An argument that is not a ZennoRioUpdateInfo goes to the superclass
   * equals.
   */
  @Override
  public boolean equals(final Object obj) {
      Object hotfixValue = PatchProxy.applyOneRefs(obj, this, ZennoRioUpdateInfo.class, "12");
      if (hotfixValue != PatchProxyResult.class) {
          return (Boolean) hotfixValue;
      }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ZennoRioUpdateInfo)) {
      return super.equals(obj);
    }
    ZennoRioUpdateInfo other = (ZennoRioUpdateInfo) obj;

    if (getInGame()
        != other.getInGame()) return false;
    if (!getRoundUuid()
        .equals(other.getRoundUuid())) return false;
    if (!getPanelVersion()
        .equals(other.getPanelVersion())) return false;
    if (getPanelPullScatterMs()
        != other.getPanelPullScatterMs()) return false;
    if (!getAppId()
        .equals(other.getAppId())) return false;
    if (getForceExitGame()
        != other.getForceExitGame()) return false;
    if (getFallbackToV1()
        != other.getFallbackToV1()) return false;
    // Compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ, unlike with ==.
    if (Double.doubleToLongBits(getMicPositionRatio())
        != Double.doubleToLongBits(
            other.getMicPositionRatio())) return false;
    if (getForcePushRtmp()
        != other.getForcePushRtmp()) return false;
    if (!getGameIntro()
        .equals(other.getGameIntro())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Cached in memoizedHashCode, where 0 means not computed, so a hash that happens to come out as
   * 0 is recomputed on every call. Strings hash by their decoded text and the double by its bits,
   * just as equals compares them, so equal messages get equal hashes.
   */
  @Override
  public int hashCode() {
      Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "13");
      if (hotfixValue != PatchProxyResult.class) {
          return ((Number) hotfixValue).intValue();
      }
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field adds its field number with multiplier 37 and then its value with multiplier 53,
    // and unknown fields close with 29. The int arithmetic wraps on overflow. It starts as 41*19 =
    // 779 plus the descriptor hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + IN_GAME_FIELD_NUMBER;
    // hashBoolean gives 1231 for true and 1237 for false, the same as Boolean.hashCode.
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getInGame());
    hash = (37 * hash) + ROUND_UUID_FIELD_NUMBER;
    hash = (53 * hash) + getRoundUuid().hashCode();
    hash = (37 * hash) + PANEL_VERSION_FIELD_NUMBER;
    hash = (53 * hash) + getPanelVersion().hashCode();
    hash = (37 * hash) + PANEL_PULL_SCATTER_MS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getPanelPullScatterMs());
    hash = (37 * hash) + APP_ID_FIELD_NUMBER;
    hash = (53 * hash) + getAppId().hashCode();
    hash = (37 * hash) + FORCE_EXIT_GAME_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getForceExitGame());
    hash = (37 * hash) + FALLBACK_TO_V1_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getFallbackToV1());
    hash = (37 * hash) + MIC_POSITION_RATIO_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        Double.doubleToLongBits(getMicPositionRatio()));
    hash = (37 * hash) + FORCE_PUSH_RTMP_FIELD_NUMBER;
    hash = (53 * hash) + getForcePushRtmp();
    hash = (37 * hash) + GAME_INTRO_FIELD_NUMBER;
    hash = (53 * hash) + getGameIntro().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload asks PatchProxy first and otherwise hands the input to PARSER.
   * Malformed bytes raise InvalidProtocolBufferException, and the message is built from scratch
   * rather than merged.
   */
  public static ZennoRioUpdateInfo parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
      Object hotfixValue = PatchProxy.applyOneRefs(data, null, ZennoRioUpdateInfo.class, "14");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return PARSER.parseFrom(data);
  }

  public static ZennoRioUpdateInfo parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
      Object hotfixValue = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ZennoRioUpdateInfo.class, "15");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ZennoRioUpdateInfo parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
      Object hotfixValue = PatchProxy.applyOneRefs(data, null, ZennoRioUpdateInfo.class, "16");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return PARSER.parseFrom(data);
  }
  public static ZennoRioUpdateInfo parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
      Object hotfixValue = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ZennoRioUpdateInfo.class, "17");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ZennoRioUpdateInfo parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
      Object hotfixValue = PatchProxy.applyOneRefs(data, null, ZennoRioUpdateInfo.class, "18");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return PARSER.parseFrom(data);
  }
  public static ZennoRioUpdateInfo parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
      Object hotfixValue = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ZennoRioUpdateInfo.class, "19");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The InputStream forms go through parseWithIOException, so a read error from the stream
   * surfaces as its own IOException instead of being wrapped.
   */
  public static ZennoRioUpdateInfo parseFrom(InputStream input)
          throws IOException {
      Object hotfixValue = PatchProxy.applyOneRefs(input, null, ZennoRioUpdateInfo.class, "20");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ZennoRioUpdateInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
          throws IOException {
      Object hotfixValue = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ZennoRioUpdateInfo.class, "21");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then parses exactly that many bytes, so several
   * messages can be read one after another from one stream.
   */
  public static ZennoRioUpdateInfo parseDelimitedFrom(InputStream input)
          throws IOException {
      Object hotfixValue = PatchProxy.applyOneRefs(input, null, ZennoRioUpdateInfo.class, "22");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static ZennoRioUpdateInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
          throws IOException {
      Object hotfixValue = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ZennoRioUpdateInfo.class, "23");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Same as the InputStream form, but reads from a stream the caller has already positioned,
   * leaving it after the last byte consumed.
   */
  public static ZennoRioUpdateInfo parseFrom(
          CodedInputStream input)
          throws IOException {
      Object hotfixValue = PatchProxy.applyOneRefs(input, null, ZennoRioUpdateInfo.class, "24");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ZennoRioUpdateInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
          throws IOException {
      Object hotfixValue = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ZennoRioUpdateInfo.class, "25");
      if (hotfixValue != PatchProxyResult.class) {
          return (ZennoRioUpdateInfo) hotfixValue;
      }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

    @Override
    public Builder newBuilderForType() {
        Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "26");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
        return newBuilder();
    }

    /**
     * DEFAULT_INSTANCE takes the identity branch in toBuilder, so this returns an empty Builder
     * without any merge work.
     */
    public static Builder newBuilder() {
        Object hotfixValue = PatchProxy.apply(null, null, ZennoRioUpdateInfo.class, "27");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The builder starts at the defaults and mergeFrom copies every non-default field plus the
     * unknown fields, so the result equals prototype field for field.
     */
    public static Builder newBuilder(ZennoRioUpdateInfo prototype) {
        Object hotfixValue = PatchProxy.applyOneRefs(prototype, null, ZennoRioUpdateInfo.class, "28");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "29");
        if (hotfixValue != PatchProxyResult.class) {
            return (Builder) hotfixValue;
        }
        // The default instance has nothing to merge, so it gets a plain new Builder. Any other
        // message is merged into one, which copies all of its non-default values.
        return this == DEFAULT_INSTANCE
               ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder that reports its changes to parent through onChanged.
     */
    @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
      Object hotfixValue = PatchProxy.applyOneRefs(parent, this, ZennoRioUpdateInfo.class, "30");
      if (hotfixValue != PatchProxyResult.class) {
          return (Builder) hotfixValue;
      }
    Builder builder = new Builder(parent);
    return builder;
  }
  public static Parser<ZennoRioUpdateInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<ZennoRioUpdateInfo> getParserForType() {
    return PARSER;
  }


    /**
     * Message-side field values, set by the constructors and by Builder.buildPartial. The cached
     * size and hash are not refreshed if these change after the caches are filled.
     */
    public boolean inGame_ ;


        @Override
        public boolean getInGame() {
            return inGame_;
        }

    /**
     * volatile because the getters below swap the stored object for its other representation. A
     * reading thread then sees a whole String or ByteString, and both forms stand for the same
     * text.
     */
    public volatile Object roundUuid_;

        @Override
        public String getRoundUuid() {
            Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "2");
            if (hotfixValue != PatchProxyResult.class) {
                return (String) hotfixValue;
            }
            // A ByteString from the wire is decoded once and kept as a String, so later calls skip
            // decoding; getRoundUuidBytes converts back and caches the bytes.
            Object ref = roundUuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                roundUuid_ = s;
                return s;
            }
        }
        
        @Override
        public ByteString
        getRoundUuidBytes() {
            Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "3");
            if (hotfixValue != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) hotfixValue;
            }
            Object ref = roundUuid_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                roundUuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    /**
     * Same lazy String/ByteString swap as roundUuid_.
     */
    public volatile Object panelVersion_;

        @Override
        public String getPanelVersion() {
            Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "4");
            if (hotfixValue != PatchProxyResult.class) {
                return (String) hotfixValue;
            }
            Object ref = panelVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                panelVersion_ = s;
                return s;
            }
        }
        
        @Override
        public ByteString
        getPanelVersionBytes() {
            Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "5");
            if (hotfixValue != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) hotfixValue;
            }
            Object ref = panelVersion_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                panelVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    /**
     * Read directly by writeTo, getSerializedSize, equals and hashCode, with 0 meaning unset.
     */
    public long panelPullScatterMs_ ;


        @Override
        public long getPanelPullScatterMs() {
            return panelPullScatterMs_;
        }

    /**
     * Same lazy String/ByteString swap as roundUuid_.
     */
    public volatile Object appId_;

        @Override
        public String getAppId() {
            Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "6");
            if (hotfixValue != PatchProxyResult.class) {
                return (String) hotfixValue;
            }
            Object ref = appId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                appId_ = s;
                return s;
            }
        }
        
        @Override
        public ByteString
        getAppIdBytes() {
            Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "7");
            if (hotfixValue != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) hotfixValue;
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

    public boolean forceExitGame_ ;


        @Override
        public boolean getForceExitGame() {
            return forceExitGame_;
        }

    public boolean fallbackToV1_ ;


        @Override
        public boolean getFallbackToV1() {
            return fallbackToV1_;
        }

    /**
     * writeTo compares it with 0D and equals compares its bits, so -0.0 is not written but still
     * differs from 0.0 under equals.
     */
    public double micPositionRatio_ ;


        @Override
        public double getMicPositionRatio() {
            return micPositionRatio_;
        }

    public int forcePushRtmp_ ;


        @Override
        public int getForcePushRtmp() {
            return forcePushRtmp_;
        }

    /**
     * Same lazy String/ByteString swap as roundUuid_.
     */
    public volatile Object gameIntro_;

        @Override
        public String getGameIntro() {
            Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "8");
            if (hotfixValue != PatchProxyResult.class) {
                return (String) hotfixValue;
            }
            Object ref = gameIntro_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                gameIntro_ = s;
                return s;
            }
        }
        
        @Override
        public ByteString
        getGameIntroBytes() {
            Object hotfixValue = PatchProxy.apply(null, this, ZennoRioUpdateInfo.class, "9");
            if (hotfixValue != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) hotfixValue;
            }
            // writeTo and getSerializedSize call this getter, so after serialization the field
            // holds a ByteString until getGameIntro next decodes it.
            Object ref = gameIntro_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                gameIntro_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

}
