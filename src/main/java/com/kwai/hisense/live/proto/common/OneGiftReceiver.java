/*
 * Defines a protocol buffer message with up to four optional embedded messages: a ProtoBriefUser
 * receiver, a GiftCardInfo, a GiftScreenFloating and a QuickReturnGiftConfig. It also provides a
 * Builder, parsing entry points, serialization, equality and hashing. Bytes come in through the
 * static parseFrom and parseDelimitedFrom overloads, which go through PARSER into the streaming
 * constructor, and go out through writeTo, whose field order and presence checks match
 * getSerializedSize. A field is present when its reference is non-null in the message; in the
 * Builder it is present when either a plain value or a lazily created SingleFieldBuilderV3 holds
 * it. Nearly every method first calls PatchProxy and returns that result instead whenever it
 * differs from the PatchProxyResult.class sentinel, skipping the normal body.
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

/**
 * A field missing from the wire stays null in this class, and each getter then substitutes the
 * sub-message's default instance. The message and its Builder both implement
 * OneGiftReceiverOrBuilder, so code that only reads fields can accept either one.
 */
public final class OneGiftReceiver extends GeneratedMessageV3 implements OneGiftReceiverOrBuilder {
    /**
     * All four field references are null here, so every has method returns false. toBuilder and
     * Builder.mergeFrom(OneGiftReceiver) compare against this exact object by reference to take
     * their short paths.
     */
    public static final OneGiftReceiver DEFAULT_INSTANCE = new OneGiftReceiver();
    /**
     * Wire field numbers. The parsing constructor tests each one as a tag: field number shifted
     * left three bits, OR'd with wire type 2 (length-delimited). For example, CARD_INFO 2 gives (2
     * << 3) | 2 = 18, and QUICK_RETURN_CFG 4 gives 34.
     */
    public static final int CARD_INFO_FIELD_NUMBER = 2;
    public static final int QUICK_RETURN_CFG_FIELD_NUMBER = 4;
    public static final int RECEIVER_FIELD_NUMBER = 1;
    public static final int SCREEN_FLOATING_FIELD_NUMBER = 3;
    /**
     * Every static parseFrom overload and Builder.mergeFrom(CodedInputStream) use this shared
     * parser. parsePartialFrom builds through the streaming constructor and performs no
     * initialization check of its own.
     */
    public static final Parser<OneGiftReceiver> PARSER = new AbstractParser<OneGiftReceiver>() {

        @Override
        public OneGiftReceiver parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The normal path runs only when applyTwoRefs returns the PatchProxyResult.class
            // object itself. Any other return value is cast and returned in place of the parsed
            // message.
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (OneGiftReceiver) applyTwoRefs;
            }
            return new OneGiftReceiver(input, extensionRegistry);
        }
    };
    public static final long serialVersionUID = 0;
    /**
     * Each sub-message reference is null when the field is absent. hasX, equals, hashCode,
     * getSerializedSize and writeTo all test these references directly, so an explicitly stored
     * default instance still counts as present.
     */
    public GiftCardInfo cardInfo_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means
     * false.
     */
    public byte memoizedIsInitialized = -1;
    public QuickReturnGiftConfig quickReturnCfg_;
    public ProtoBriefUser receiver_;
    public GiftScreenFloating screenFloating_;

    /**
     * Leaves all four fields null. It builds DEFAULT_INSTANCE and is the first step of the
     * streaming constructor.
     */
    public OneGiftReceiver() {
    }

    /**
     * The only caller in this file is Builder.buildPartial, which assigns the four fields on the
     * new object after this constructor returns.
     */
    private OneGiftReceiver(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Reads tag after tag, storing each recognised field as it appears. It stops at end of input
     * or when the unknown-field handler returns false. Unrecognised tags are collected into
     * unknownFieldSet so that re-serializing the message emits them again.
     */
    private OneGiftReceiver(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFieldSet = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // A tag packs the field number and wire type. 10, 18, 26 and 34 are fields 1
                    // to 4 with wire type 2; for example, 3 << 3 | 2 = 26 selects screenFloating_.
                    int tag = input.readTag();
                    // readTag returns 0 at the end of input. That case skips every branch and
                    // reaches done = true.
                    if (tag != 0) {
                        if (tag == 10) {
                            // If the receiver already appeared earlier in the same stream, the new
                            // occurrence is merged onto the earlier one rather than replacing it.
                            // The old value becomes a builder, the newly read value is merged in,
                            // and buildPartial keeps the combination. Fields set only by the first
                            // occurrence therefore survive, while fields set in both take the
                            // second occurrence's values.
                            ProtoBriefUser.Builder subBuilder = this.receiver_ != null ? this.receiver_.toBuilder() : null;
                            this.receiver_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.receiver_);
                                this.receiver_ = subBuilder.buildPartial();
                            }
                            continue;
                        } else if (tag == 18) {
                            // Same merge-on-repeat handling as the receiver, applied to card info
                            // (field 2, tag 18).
                            GiftCardInfo.Builder subBuilder2 = this.cardInfo_ != null ? this.cardInfo_.toBuilder() : null;
                            this.cardInfo_ = input.readMessage(GiftCardInfo.parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.cardInfo_);
                                this.cardInfo_ = subBuilder2.buildPartial();
                            }
                            continue;
                        } else if (tag == 26) {
                            // Same merge-on-repeat handling, applied to screen floating (field 3,
                            // tag 26).
                            GiftScreenFloating.Builder subBuilder3 = this.screenFloating_ != null ? this.screenFloating_.toBuilder() : null;
                            this.screenFloating_ = input.readMessage(GiftScreenFloating.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.screenFloating_);
                                this.screenFloating_ = subBuilder3.buildPartial();
                            }
                            continue;
                        } else if (tag == 34) {
                            // Same merge-on-repeat handling, applied to the quick return config
                            // (field 4, tag 34).
                            QuickReturnGiftConfig.Builder subBuilder4 = this.quickReturnCfg_ != null ? this.quickReturnCfg_.toBuilder() : null;
                            this.quickReturnCfg_ = input.readMessage(QuickReturnGiftConfig.parser(), extensionRegistry);
                            if (subBuilder4 != null) {
                                subBuilder4.mergeFrom(this.quickReturnCfg_);
                                this.quickReturnCfg_ = subBuilder4.buildPartial();
                            }
                            continue;
                        } else if (parseUnknownFieldProto3(input, unknownFieldSet, extensionRegistry, tag)) {
                            continue;
                        }
                    }
                    // Reached only on tag 0 or when parseUnknownFieldProto3 returns false; every
                    // recognised or stored field continues the loop instead.
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message to the exception.
                    // Builder.mergeFrom(CodedInputStream) can then merge whatever was read before
                    // the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // A plain IOException is wrapped, so every failure leaves as
                    // InvalidProtocolBufferException carrying the partial message.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // The unknown fields and extensions are finalized even on failure, so the
                // unfinished message attached above is complete enough to merge or inspect.
                this.unknownFields = unknownFieldSet.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Normal completion performs the same finalization as the failure path, once the loop has
        // consumed the whole message.
        this.unknownFields = unknownFieldSet.build();
        makeExtensionsImmutable();
    }

    public static OneGiftReceiver getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.Y3;
    }

    /**
     * toBuilder on DEFAULT_INSTANCE returns a new Builder without a merge, so this yields an empty
     * builder with no field set.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, OneGiftReceiver.class, "27");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and copies every field present in prototype, plus its unknown
     * fields, through Builder.mergeFrom(OneGiftReceiver).
     */
    public static Builder newBuilder(OneGiftReceiver prototype) {
        Object applyOneRefs = PatchProxy.applyOneRefs(prototype, null, OneGiftReceiver.class, "28");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes. This lets several
     * messages be read one after another from the same stream.
     */
    public static OneGiftReceiver parseDelimitedFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, OneGiftReceiver.class, "22");
        if (applyOneRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyOneRefs;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Same as the overload above, but passes the registry on to nested message parsing.
     */
    public static OneGiftReceiver parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneGiftReceiver.class, "23");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyTwoRefs;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The byte-based overloads delegate to PARSER.parseFrom, which also checks that the result is
     * initialized. That check always passes for this message, because isInitialized returns true
     * on a freshly parsed instance.
     */
    public static OneGiftReceiver parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, OneGiftReceiver.class, "14");
        if (applyOneRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    public static OneGiftReceiver parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneGiftReceiver.class, "15");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * ByteString input follows the same PARSER path as the ByteBuffer overloads above.
     */
    public static OneGiftReceiver parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, OneGiftReceiver.class, "16");
        if (applyOneRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    public static OneGiftReceiver parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneGiftReceiver.class, "17");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * A byte array is parsed in full. Trailing bytes are read as further tags, so the array must
     * hold exactly one message.
     */
    public static OneGiftReceiver parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, OneGiftReceiver.class, "18");
        if (applyOneRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    public static OneGiftReceiver parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneGiftReceiver.class, "19");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * InputStream overloads go through parseWithIOException. When an
     * InvalidProtocolBufferException only wraps an I/O failure, that helper rethrows the
     * underlying IOException, so callers see the original stream error.
     */
    public static OneGiftReceiver parseFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, OneGiftReceiver.class, "20");
        if (applyOneRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyOneRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static OneGiftReceiver parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneGiftReceiver.class, "21");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyTwoRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parsing starts at the CodedInputStream's current position and continues until a terminating
     * tag or the end of its input.
     */
    public static OneGiftReceiver parseFrom(CodedInputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, OneGiftReceiver.class, "24");
        if (applyOneRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyOneRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static OneGiftReceiver parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneGiftReceiver.class, "25");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (OneGiftReceiver) applyTwoRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<OneGiftReceiver> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        // equals also goes through PatchProxy first. A non-sentinel result is unboxed as the
        // answer.
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, OneGiftReceiver.class, "12");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Other Message types, and non-messages, fall back to the superclass comparison rather
        // than returning false directly.
        if (!(obj instanceof OneGiftReceiver)) {
            return super.equals(obj);
        }
        OneGiftReceiver other = (OneGiftReceiver) obj;
        // z starts true and is cleared if the field comparisons or the unknown-field comparison
        // fail.
        boolean z = true;
        // Presence must match first. An absent field and a present but empty sub-message are
        // therefore unequal, even though both getters return a default instance.
        boolean result = hasReceiver() == other.hasReceiver();
        if (hasReceiver()) {
            result = result && getReceiver().equals(other.getReceiver());
        }
        // Each stage ANDs in the previous result, so after a mismatch the later equals calls are
        // skipped by short-circuit.
        boolean result2 = result && hasCardInfo() == other.hasCardInfo();
        if (hasCardInfo()) {
            result2 = result2 && getCardInfo().equals(other.getCardInfo());
        }
        boolean result3 = result2 && hasScreenFloating() == other.hasScreenFloating();
        if (hasScreenFloating()) {
            result3 = result3 && getScreenFloating().equals(other.getScreenFloating());
        }
        boolean result4 = result3 && hasQuickReturnCfg() == other.hasQuickReturnCfg();
        if (hasQuickReturnCfg()) {
            result4 = result4 && getQuickReturnCfg().equals(other.getQuickReturnCfg());
        }
        // Unknown fields kept from parsing also take part. Two messages whose known fields match
        // but that carried different unrecognised tags are unequal.
        if (!result4 || !this.unknownFields.equals(other.unknownFields)) {
            z = false;
        }
        return z;
    }

    @Override
    public OneGiftReceiver getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public GiftCardInfo getCardInfo() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "4");
        if (apply != PatchProxyResult.class) {
            return (GiftCardInfo) apply;
        }
        GiftCardInfo giftCardInfo = this.cardInfo_;
        return giftCardInfo == null ? GiftCardInfo.getDefaultInstance() : giftCardInfo;
    }

    @Override
    public GiftCardInfoOrBuilder getCardInfoOrBuilder() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "5");
        if (apply != PatchProxyResult.class) {
            return (GiftCardInfoOrBuilder) apply;
        }
        return getCardInfo();
    }

    @Override
    public Parser<OneGiftReceiver> getParserForType() {
        return PARSER;
    }

    @Override
    public QuickReturnGiftConfig getQuickReturnCfg() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "8");
        if (apply != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) apply;
        }
        QuickReturnGiftConfig quickReturnGiftConfig = this.quickReturnCfg_;
        return quickReturnGiftConfig == null ? QuickReturnGiftConfig.getDefaultInstance() : quickReturnGiftConfig;
    }

    @Override
    public QuickReturnGiftConfigOrBuilder getQuickReturnCfgOrBuilder() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "9");
        if (apply != PatchProxyResult.class) {
            return (QuickReturnGiftConfigOrBuilder) apply;
        }
        return getQuickReturnCfg();
    }

    @Override
    public ProtoBriefUser getReceiver() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "2");
        if (apply != PatchProxyResult.class) {
            return (ProtoBriefUser) apply;
        }
        ProtoBriefUser protoBriefUser = this.receiver_;
        return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
    }

    @Override
    public ProtoBriefUserOrBuilder getReceiverOrBuilder() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) apply;
        }
        return getReceiver();
    }

    @Override
    public GiftScreenFloating getScreenFloating() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "6");
        if (apply != PatchProxyResult.class) {
            return (GiftScreenFloating) apply;
        }
        GiftScreenFloating giftScreenFloating = this.screenFloating_;
        return giftScreenFloating == null ? GiftScreenFloating.getDefaultInstance() : giftScreenFloating;
    }

    @Override
    public GiftScreenFloatingOrBuilder getScreenFloatingOrBuilder() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "7");
        if (apply != PatchProxyResult.class) {
            return (GiftScreenFloatingOrBuilder) apply;
        }
        return getScreenFloating();
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "11");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int result = this.memoizedSize;
        if (result != -1) {
            return result;
        }
        int size = 0;
        // Only present fields count. computeMessageSize adds the tag, the varint length and the
        // sub-message's own size. For example, a 5-byte receiver costs 1 tag byte + 1 length byte
        // + 5 = 7.
        if (this.receiver_ != null) {
            size = 0 + CodedOutputStream.computeMessageSize(1, getReceiver());
        }
        if (this.cardInfo_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getCardInfo());
        }
        if (this.screenFloating_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getScreenFloating());
        }
        if (this.quickReturnCfg_ != null) {
            size += CodedOutputStream.computeMessageSize(4, getQuickReturnCfg());
        }
        // writeTo re-emits the unknown fields kept from parsing, so their size is added here to
        // keep the two methods in agreement.
        int size2 = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = size2;
        return size2;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public boolean hasCardInfo() {
        return this.cardInfo_ != null;
    }

    @Override
    public boolean hasQuickReturnCfg() {
        return this.quickReturnCfg_ != null;
    }

    @Override
    public boolean hasReceiver() {
        return this.receiver_ != null;
    }

    @Override
    public boolean hasScreenFloating() {
        return this.screenFloating_ != null;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "13");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int result = this.memoizedHashCode;
        if (result != 0) {
            return result;
        }
        // Starts from the descriptor's hash. Each present field then mixes in its number and value
        // as ((hash * 37) + n) * 53 + value hash. For example, with only the receiver present the
        // result before unknown fields is ((h0 * 37) + 1) * 53 + receiver hash. Absent fields add
        // nothing, so messages that equals treats as equal, which must agree on presence, hash
        // alike.
        int hash = 779 + getDescriptor().hashCode();
        if (hasReceiver()) {
            hash = (((hash * 37) + 1) * 53) + getReceiver().hashCode();
        }
        if (hasCardInfo()) {
            hash = (((hash * 37) + 2) * 53) + getCardInfo().hashCode();
        }
        if (hasScreenFloating()) {
            hash = (((hash * 37) + 3) * 53) + getScreenFloating().hashCode();
        }
        if (hasQuickReturnCfg()) {
            hash = (((hash * 37) + 4) * 53) + getQuickReturnCfg().hashCode();
        }
        // Unknown fields are mixed in last, in line with equals comparing them.
        int hash2 = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "1");
        if (apply != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) apply;
        }
        return HisenseKlinkMsgProto.Z3.ensureFieldAccessorsInitialized(OneGiftReceiver.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // No field is checked, so the first call stores 1 and returns true. Nested messages are
        // not examined.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "26");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(parent, this, OneGiftReceiver.class, "30");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, OneGiftReceiver.class, "29");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, OneGiftReceiver.class, "10")) {
            return;
        }
        if (this.receiver_ != null) {
            output.writeMessage(1, getReceiver());
        }
        if (this.cardInfo_ != null) {
            output.writeMessage(2, getCardInfo());
        }
        if (this.screenFloating_ != null) {
            output.writeMessage(3, getScreenFloating());
        }
        if (this.quickReturnCfg_ != null) {
            output.writeMessage(4, getQuickReturnCfg());
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * Mutable counterpart used to assemble a message. Each field has two holders: a plain value
     * such as receiver_, and a SingleFieldBuilderV3 created only when a nested builder is
     * requested. When the field builder takes over, the plain value is nulled, so within this
     * class at most one of each pair is non-null. Every getter, has method and buildPartial checks
     * the field builder first.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements OneGiftReceiverOrBuilder {
        public SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> cardInfoBuilder_;
        public SingleFieldBuilderV3<QuickReturnGiftConfig, QuickReturnGiftConfig.Builder, QuickReturnGiftConfigOrBuilder> quickReturnCfgBuilder_;
        public ProtoBriefUser receiver_ = null;
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> receiverBuilder_;
        public GiftScreenFloating screenFloating_ = null;
        public SingleFieldBuilderV3<GiftScreenFloating, GiftScreenFloating.Builder, GiftScreenFloatingOrBuilder> screenFloatingBuilder_;
        public GiftCardInfo cardInfo_ = null;
        public QuickReturnGiftConfig quickReturnCfg_ = null;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.Y3;
        }

        /**
         * Created on first demand from the current value, or from the default instance if unset,
         * and linked to this builder through getParentForChildren. The plain cardInfo_ is then
         * nulled, so from here on the field builder is the only holder of the value.
         */
        public final SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> getCardInfoFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.cardInfoBuilder_ == null) {
                this.cardInfoBuilder_ = new SingleFieldBuilderV3<>(getCardInfo(), getParentForChildren(), isClean());
                this.cardInfo_ = null;
            }
            return this.cardInfoBuilder_;
        }

        /**
         * Same lazy hand-over as getCardInfoFieldBuilder, applied to the quick return config.
         */
        public final SingleFieldBuilderV3<QuickReturnGiftConfig, QuickReturnGiftConfig.Builder, QuickReturnGiftConfigOrBuilder> getQuickReturnCfgFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "47");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.quickReturnCfgBuilder_ == null) {
                this.quickReturnCfgBuilder_ = new SingleFieldBuilderV3<>(getQuickReturnCfg(), getParentForChildren(), isClean());
                this.quickReturnCfg_ = null;
            }
            return this.quickReturnCfgBuilder_;
        }

        /**
         * Same lazy hand-over as getCardInfoFieldBuilder, applied to the receiver.
         */
        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getReceiverFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.receiverBuilder_ == null) {
                this.receiverBuilder_ = new SingleFieldBuilderV3<>(getReceiver(), getParentForChildren(), isClean());
                this.receiver_ = null;
            }
            return this.receiverBuilder_;
        }

        /**
         * Same lazy hand-over as getCardInfoFieldBuilder, applied to screen floating.
         */
        public final SingleFieldBuilderV3<GiftScreenFloating, GiftScreenFloating.Builder, GiftScreenFloatingOrBuilder> getScreenFloatingFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "39");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.screenFloatingBuilder_ == null) {
                this.screenFloatingBuilder_ = new SingleFieldBuilderV3<>(getScreenFloating(), getParentForChildren(), isClean());
                this.screenFloating_ = null;
            }
            return this.screenFloatingBuilder_;
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // Sub-field builders are created lazily, so nothing is forced here.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Without a field builder, nulling the value is enough. With one, the field builder is
         * dropped too, so hasCardInfo turns false and getCardInfo falls back to the default
         * instance.
         */
        public Builder clearCardInfo() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Only the no-field-builder path calls onChanged here.
            if (this.cardInfoBuilder_ == null) {
                this.cardInfo_ = null;
                onChanged();
            } else {
                this.cardInfo_ = null;
                this.cardInfoBuilder_ = null;
            }
            return this;
        }

        /**
         * Same two-path clearing as clearCardInfo, applied to the quick return config.
         */
        public Builder clearQuickReturnCfg() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "44");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (this.quickReturnCfgBuilder_ == null) {
                this.quickReturnCfg_ = null;
                onChanged();
            } else {
                this.quickReturnCfg_ = null;
                this.quickReturnCfgBuilder_ = null;
            }
            return this;
        }

        /**
         * Same two-path clearing as clearCardInfo, applied to the receiver.
         */
        public Builder clearReceiver() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "20");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (this.receiverBuilder_ == null) {
                this.receiver_ = null;
                onChanged();
            } else {
                this.receiver_ = null;
                this.receiverBuilder_ = null;
            }
            return this;
        }

        /**
         * Same two-path clearing as clearCardInfo, applied to screen floating.
         */
        public Builder clearScreenFloating() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "36");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (this.screenFloatingBuilder_ == null) {
                this.screenFloating_ = null;
                onChanged();
            } else {
                this.screenFloating_ = null;
                this.screenFloatingBuilder_ = null;
            }
            return this;
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public OneGiftReceiver build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (OneGiftReceiver) apply;
            }
            OneGiftReceiver result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public OneGiftReceiver buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (OneGiftReceiver) apply;
            }
            OneGiftReceiver result = new OneGiftReceiver(this);
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.receiverBuilder_;
            if (singleFieldBuilderV3 == null) {
                result.receiver_ = this.receiver_;
            } else {
                // A field builder exists only after getReceiverFieldBuilder has run. In that case
                // the receiver is written as present even if the nested builder was never edited.
                result.receiver_ = singleFieldBuilderV3.build();
            }
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV32 = this.cardInfoBuilder_;
            if (singleFieldBuilderV32 == null) {
                result.cardInfo_ = this.cardInfo_;
            } else {
                result.cardInfo_ = singleFieldBuilderV32.build();
            }
            SingleFieldBuilderV3<GiftScreenFloating, GiftScreenFloating.Builder, GiftScreenFloatingOrBuilder> singleFieldBuilderV33 = this.screenFloatingBuilder_;
            if (singleFieldBuilderV33 == null) {
                result.screenFloating_ = this.screenFloating_;
            } else {
                result.screenFloating_ = singleFieldBuilderV33.build();
            }
            SingleFieldBuilderV3<QuickReturnGiftConfig, QuickReturnGiftConfig.Builder, QuickReturnGiftConfigOrBuilder> singleFieldBuilderV34 = this.quickReturnCfgBuilder_;
            if (singleFieldBuilderV34 == null) {
                result.quickReturnCfg_ = this.quickReturnCfg_;
            } else {
                result.quickReturnCfg_ = singleFieldBuilderV34.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            super.clear();
            if (this.receiverBuilder_ == null) {
                this.receiver_ = null;
            } else {
                this.receiver_ = null;
                this.receiverBuilder_ = null;
            }
            if (this.cardInfoBuilder_ == null) {
                this.cardInfo_ = null;
            } else {
                this.cardInfo_ = null;
                this.cardInfoBuilder_ = null;
            }
            if (this.screenFloatingBuilder_ == null) {
                this.screenFloating_ = null;
            } else {
                this.screenFloating_ = null;
                this.screenFloatingBuilder_ = null;
            }
            if (this.quickReturnCfgBuilder_ == null) {
                this.quickReturnCfg_ = null;
            } else {
                this.quickReturnCfg_ = null;
                this.quickReturnCfgBuilder_ = null;
            }
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object applyOneRefs = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public OneGiftReceiver getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (OneGiftReceiver) apply;
            }
            return OneGiftReceiver.getDefaultInstance();
        }

        @Override
        public GiftCardInfo getCardInfo() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (GiftCardInfo) apply;
            }
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV3 = this.cardInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                GiftCardInfo giftCardInfo = this.cardInfo_;
                return giftCardInfo == null ? GiftCardInfo.getDefaultInstance() : giftCardInfo;
            }
            return singleFieldBuilderV3.getMessage();
        }

        public GiftCardInfo.Builder getCardInfoBuilder() {
            // Switches the field into builder mode and returns the nested builder for in-place
            // edits. From then on hasCardInfo is true even if nothing is changed, and a later
            // build writes field 2.
            Object apply = PatchProxy.apply(null, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (GiftCardInfo.Builder) apply;
            }
            onChanged();
            return getCardInfoFieldBuilder().getBuilder();
        }

        @Override
        public GiftCardInfoOrBuilder getCardInfoOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "30");
            if (apply != PatchProxyResult.class) {
                return (GiftCardInfoOrBuilder) apply;
            }
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV3 = this.cardInfoBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            GiftCardInfo giftCardInfo = this.cardInfo_;
            return giftCardInfo == null ? GiftCardInfo.getDefaultInstance() : giftCardInfo;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.Y3;
        }

        @Override
        public QuickReturnGiftConfig getQuickReturnCfg() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "40");
            if (apply != PatchProxyResult.class) {
                return (QuickReturnGiftConfig) apply;
            }
            SingleFieldBuilderV3<QuickReturnGiftConfig, QuickReturnGiftConfig.Builder, QuickReturnGiftConfigOrBuilder> singleFieldBuilderV3 = this.quickReturnCfgBuilder_;
            if (singleFieldBuilderV3 == null) {
                QuickReturnGiftConfig quickReturnGiftConfig = this.quickReturnCfg_;
                return quickReturnGiftConfig == null ? QuickReturnGiftConfig.getDefaultInstance() : quickReturnGiftConfig;
            }
            return singleFieldBuilderV3.getMessage();
        }

        public QuickReturnGiftConfig.Builder getQuickReturnCfgBuilder() {
            // Same as getCardInfoBuilder: after this call the quick return config counts as
            // present.
            Object apply = PatchProxy.apply(null, this, Builder.class, "45");
            if (apply != PatchProxyResult.class) {
                return (QuickReturnGiftConfig.Builder) apply;
            }
            onChanged();
            return getQuickReturnCfgFieldBuilder().getBuilder();
        }

        @Override
        public QuickReturnGiftConfigOrBuilder getQuickReturnCfgOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "46");
            if (apply != PatchProxyResult.class) {
                return (QuickReturnGiftConfigOrBuilder) apply;
            }
            SingleFieldBuilderV3<QuickReturnGiftConfig, QuickReturnGiftConfig.Builder, QuickReturnGiftConfigOrBuilder> singleFieldBuilderV3 = this.quickReturnCfgBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            QuickReturnGiftConfig quickReturnGiftConfig = this.quickReturnCfg_;
            return quickReturnGiftConfig == null ? QuickReturnGiftConfig.getDefaultInstance() : quickReturnGiftConfig;
        }

        @Override
        public ProtoBriefUser getReceiver() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "16");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser) apply;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.receiverBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser = this.receiver_;
                return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
            }
            return singleFieldBuilderV3.getMessage();
        }

        public ProtoBriefUser.Builder getReceiverBuilder() {
            // Same as getCardInfoBuilder: after this call the receiver counts as present.
            Object apply = PatchProxy.apply(null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) apply;
            }
            onChanged();
            return getReceiverFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getReceiverOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) apply;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.receiverBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            ProtoBriefUser protoBriefUser = this.receiver_;
            return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
        }

        @Override
        public GiftScreenFloating getScreenFloating() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "32");
            if (apply != PatchProxyResult.class) {
                return (GiftScreenFloating) apply;
            }
            SingleFieldBuilderV3<GiftScreenFloating, GiftScreenFloating.Builder, GiftScreenFloatingOrBuilder> singleFieldBuilderV3 = this.screenFloatingBuilder_;
            if (singleFieldBuilderV3 == null) {
                GiftScreenFloating giftScreenFloating = this.screenFloating_;
                return giftScreenFloating == null ? GiftScreenFloating.getDefaultInstance() : giftScreenFloating;
            }
            return singleFieldBuilderV3.getMessage();
        }

        public GiftScreenFloating.Builder getScreenFloatingBuilder() {
            // Same as getCardInfoBuilder: after this call screen floating counts as present.
            Object apply = PatchProxy.apply(null, this, Builder.class, "37");
            if (apply != PatchProxyResult.class) {
                return (GiftScreenFloating.Builder) apply;
            }
            onChanged();
            return getScreenFloatingFieldBuilder().getBuilder();
        }

        @Override
        public GiftScreenFloatingOrBuilder getScreenFloatingOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "38");
            if (apply != PatchProxyResult.class) {
                return (GiftScreenFloatingOrBuilder) apply;
            }
            SingleFieldBuilderV3<GiftScreenFloating, GiftScreenFloating.Builder, GiftScreenFloatingOrBuilder> singleFieldBuilderV3 = this.screenFloatingBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            GiftScreenFloating giftScreenFloating = this.screenFloating_;
            return giftScreenFloating == null ? GiftScreenFloating.getDefaultInstance() : giftScreenFloating;
        }

        @Override
        public boolean hasCardInfo() {
            return (this.cardInfoBuilder_ == null && this.cardInfo_ == null) ? false : true;
        }

        @Override
        public boolean hasQuickReturnCfg() {
            return (this.quickReturnCfgBuilder_ == null && this.quickReturnCfg_ == null) ? false : true;
        }

        @Override
        public boolean hasReceiver() {
            return (this.receiverBuilder_ == null && this.receiver_ == null) ? false : true;
        }

        @Override
        public boolean hasScreenFloating() {
            return (this.screenFloatingBuilder_ == null && this.screenFloating_ == null) ? false : true;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) apply;
            }
            return HisenseKlinkMsgProto.Z3.ensureFieldAccessorsInitialized(OneGiftReceiver.class, Builder.class);
        }

        /**
         * With an existing value, value is merged into a copy of it, so fields set in value take
         * over and the rest are kept. With no existing value, value is stored as given. For
         * example, a stored card info with one field set, merged with a value setting a different
         * field, yields a card info with both.
         */
        public Builder mergeCardInfo(GiftCardInfo value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV3 = this.cardInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                GiftCardInfo giftCardInfo = this.cardInfo_;
                if (giftCardInfo != null) {
                    this.cardInfo_ = GiftCardInfo.newBuilder(giftCardInfo).mergeFrom(value).buildPartial();
                } else {
                    this.cardInfo_ = value;
                }
                onChanged();
            } else {
                // In builder mode the merge goes into the nested builder instead, and the plain
                // field stays null.
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (other instanceof OneGiftReceiver) {
                return mergeFrom((OneGiftReceiver) other);
            }
            super.mergeFrom(other);
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            OneGiftReceiver parsedMessage = null;
            try {
                try {
                    OneGiftReceiver parsedMessage2 = (OneGiftReceiver) OneGiftReceiver.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the partly read message is recovered from the exception.
                    // The outer handler merges it, so fields read before the error still reach
                    // this builder. unwrapIOException rethrows the underlying IOException when the
                    // error wrapped one.
                    parsedMessage = (OneGiftReceiver) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // parsedMessage stays null when the failure was not an
                // InvalidProtocolBufferException; nothing is merged then, and the exception still
                // propagates.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                throw th;
            }
        }

        /**
         * Same merge rule as mergeCardInfo, applied to the quick return config.
         */
        public Builder mergeQuickReturnCfg(QuickReturnGiftConfig value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<QuickReturnGiftConfig, QuickReturnGiftConfig.Builder, QuickReturnGiftConfigOrBuilder> singleFieldBuilderV3 = this.quickReturnCfgBuilder_;
            if (singleFieldBuilderV3 == null) {
                QuickReturnGiftConfig quickReturnGiftConfig = this.quickReturnCfg_;
                if (quickReturnGiftConfig != null) {
                    this.quickReturnCfg_ = QuickReturnGiftConfig.newBuilder(quickReturnGiftConfig).mergeFrom(value).buildPartial();
                } else {
                    this.quickReturnCfg_ = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rule as mergeCardInfo, applied to the receiver. A stored receiver is combined
         * with value rather than replaced.
         */
        public Builder mergeReceiver(ProtoBriefUser value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.receiverBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser = this.receiver_;
                if (protoBriefUser != null) {
                    this.receiver_ = ProtoBriefUser.newBuilder(protoBriefUser).mergeFrom(value).buildPartial();
                } else {
                    this.receiver_ = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rule as mergeCardInfo, applied to screen floating.
         */
        public Builder mergeScreenFloating(GiftScreenFloating value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<GiftScreenFloating, GiftScreenFloating.Builder, GiftScreenFloatingOrBuilder> singleFieldBuilderV3 = this.screenFloatingBuilder_;
            if (singleFieldBuilderV3 == null) {
                GiftScreenFloating giftScreenFloating = this.screenFloating_;
                if (giftScreenFloating != null) {
                    this.screenFloating_ = GiftScreenFloating.newBuilder(giftScreenFloating).mergeFrom(value).buildPartial();
                } else {
                    this.screenFloating_ = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "49");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.mergeUnknownFields(unknownFields);
        }

        public Builder setCardInfo(GiftCardInfo value) {
            // Replaces rather than merges. Without a field builder, a null value throws
            // NullPointerException; with one, the value goes to setMessage and the plain field
            // stays null.
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV3 = this.cardInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                this.cardInfo_ = value;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        public Builder setCardInfo(GiftCardInfo.Builder builderForValue) {
            // Builds builderForValue immediately and stores the resulting message. The passed
            // builder itself is not kept.
            Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<GiftCardInfo, GiftCardInfo.Builder, GiftCardInfoOrBuilder> singleFieldBuilderV3 = this.cardInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.cardInfo_ = builderForValue.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Same replace semantics as setCardInfo, applied to the quick return config.
         */
        public Builder setQuickReturnCfg(QuickReturnGiftConfig value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "41");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<QuickReturnGiftConfig, QuickReturnGiftConfig.Builder, QuickReturnGiftConfigOrBuilder> singleFieldBuilderV3 = this.quickReturnCfgBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                this.quickReturnCfg_ = value;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        /**
         * Same snapshot-on-set as the card info builder overload.
         */
        public Builder setQuickReturnCfg(QuickReturnGiftConfig.Builder builderForValue) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "42");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<QuickReturnGiftConfig, QuickReturnGiftConfig.Builder, QuickReturnGiftConfigOrBuilder> singleFieldBuilderV3 = this.quickReturnCfgBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.quickReturnCfg_ = builderForValue.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return super.setField(field, value);
        }

        /**
         * Same replace semantics as setCardInfo, applied to the receiver.
         */
        public Builder setReceiver(ProtoBriefUser value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.receiverBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                this.receiver_ = value;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        /**
         * Same snapshot-on-set as the card info builder overload.
         */
        public Builder setReceiver(ProtoBriefUser.Builder builderForValue) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.receiverBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.receiver_ = builderForValue.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            return this;
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        /**
         * Same replace semantics as setCardInfo, applied to screen floating.
         */
        public Builder setScreenFloating(GiftScreenFloating value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "33");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<GiftScreenFloating, GiftScreenFloating.Builder, GiftScreenFloatingOrBuilder> singleFieldBuilderV3 = this.screenFloatingBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                this.screenFloating_ = value;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        /**
         * Same snapshot-on-set as the card info builder overload.
         */
        public Builder setScreenFloating(GiftScreenFloating.Builder builderForValue) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "34");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<GiftScreenFloating, GiftScreenFloating.Builder, GiftScreenFloatingOrBuilder> singleFieldBuilderV3 = this.screenFloatingBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.screenFloating_ = builderForValue.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "48");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * parent is registered with the superclass so that onChanged calls on this builder reach
         * it.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public Builder mergeFrom(OneGiftReceiver other) {
            // Merging the default instance returns at once, without onChanged. Otherwise each
            // field present in other is combined through its mergeX method, and fields absent in
            // other leave this builder's values untouched. other's unknown fields are merged as
            // well.
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (other == OneGiftReceiver.getDefaultInstance()) {
                return this;
            }
            if (other.hasReceiver()) {
                mergeReceiver(other.getReceiver());
            }
            if (other.hasCardInfo()) {
                mergeCardInfo(other.getCardInfo());
            }
            if (other.hasScreenFloating()) {
                mergeScreenFloating(other.getScreenFloating());
            }
            if (other.hasQuickReturnCfg()) {
                mergeQuickReturnCfg(other.getQuickReturnCfg());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            return super.clone();
        }
    }
}
