/*
 * Holds one notification message with twelve fields and converts it to and from the protobuf wire
 * format. The fields are a text content, a sender sub-message, two version strings, a style enum,
 * a repeated TextFormat list, a button, icon and background strings, two int32 values and a skin
 * sub-message. Data enters through PARSER, which runs the private stream constructor, or through
 * the nested Builder, whose buildPartial copies its own fields into a new instance. writeTo and
 * getSerializedSize walk the same fields in field-number order and skip default values, and both
 * string and hash results are cached on the instance. Many methods first call PatchProxy and
 * return its result instead of running their body whenever that result is anything other than
 * PatchProxyResult.class.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Implemented by both this class and its Builder through CommonNotifyMsgOrBuilder, so read-only
 * code can accept either. Unknown fields met while parsing are kept in unknownFields and written
 * back out, so data from a newer schema survives a parse and re-serialize cycle.
 */
public final class CommonNotifyMsg extends GeneratedMessageV3 implements CommonNotifyMsgOrBuilder {
    /**
     * Built with the no-arg constructor, so it holds empty strings, zero ints, an empty list and
     * null sub-messages. toBuilder and Builder.mergeFrom compare against it by identity: another
     * all-default instance takes the slower path there but gives the same result.
     */
    public static final CommonNotifyMsg DEFAULT_INSTANCE = new CommonNotifyMsg();

    /**
     * Shared, stateless parser used by every static parseFrom overload and by
     * Builder.mergeFrom(CodedInputStream). parsePartialFrom skips the initialization check, and
     * the stream constructor it calls fills the message directly without a Builder.
     */
    public static final Parser<CommonNotifyMsg> PARSER = new com.google.protobuf.AbstractParser<CommonNotifyMsg>() {
        @Override
        public CommonNotifyMsg parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The stream and registry are passed to PatchProxy first; any returned object other
            // than the PatchProxyResult.class sentinel becomes the parsed message and the stream
            // constructor is not run.
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (o != PatchProxyResult.class) {
                return (CommonNotifyMsg) o;
            }
            return new CommonNotifyMsg(input, extensionRegistry);
        }
    };

    /**
     * Fixed at 0, so serialized Java forms keep matching as long as this value is left alone.
     */
    public static final long serialVersionUID = 0L;

    /**
     * Holds presence bits for the instance; buildPartial always sets it to 0 on a new message.
     */
    public int bitField0_;
    /**
     * The FIELD_NUMBER constants must match the literal numbers used by writeTo, getSerializedSize
     * and the tag cases of the parse loop; hashCode mixes these constants in, so renumbering one
     * means changing all four places together.
     */
    public static final int CONTENT_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same UTF-8 text; getContent and
     * getContentBytes convert on demand and store the converted form back. volatile makes a stored
     * conversion visible to other threads.
     */
    public volatile java.lang.Object content_;

    public static final int SENDER_FIELD_NUMBER = 2;

    /**
     * Null means the sender is absent; getSender substitutes the default instance, so hasSender is
     * the only way to tell absence from an empty sender.
     */
    public ProtoBriefUser sender_;

    public static final int MIN_VERSION_FIELD_NUMBER = 3;
    public volatile java.lang.Object minVersion_;

    public static final int MAX_VERSION_FIELD_NUMBER = 4;
    public volatile java.lang.Object maxVersion_;

    public static final int STYLE_TYPE_FIELD_NUMBER = 5;
    /**
     * Kept as the raw enum number rather than a NotifyMsgStyle, so a number this build does not
     * know still round-trips unchanged; getStyleType maps such numbers to UNRECOGNIZED.
     */
    public int styleType_;

    public static final int TEXT_FORMAT_FIELD_NUMBER = 6;
    /**
     * Starts as the shared emptyList and, after parsing or building, is an unmodifiable list that
     * may also be referenced by a Builder, so it is never mutated in place.
     */
    public List<TextFormat> textFormat_;

    public static final int BUTTON_FIELD_NUMBER = 7;

    public NoticeButton button_;

    public static final int NOTICE_ICON_FIELD_NUMBER = 8;
    public volatile java.lang.Object noticeIcon_;

    public static final int NOTICE_BACKGROUND_FIELD_NUMBER = 9;
    public volatile java.lang.Object noticeBackground_;

    public static final int MSG_SUB_TYPE_FIELD_NUMBER = 10;
    public int msgSubType_;

    public static final int KEEP_SECONDS_FIELD_NUMBER = 11;
    /**
     * Written as int32, so a negative value is legal but takes ten bytes on the wire, while 0 is
     * not written at all.
     */
    public int keepSeconds_;

    public static final int CMT_SKIN_FIELD_NUMBER = 12;

    public ProtoCmtSkin cmtSkin_;

    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 1 true, 0 false.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Used only by Builder.buildPartial; super(builder) takes the builder's unknown fields, while
     * every other field stays at its Java default until buildPartial assigns it right after this
     * call.
     */
    private CommonNotifyMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults; sender_, button_ and cmtSkin_ are left null, which the has-methods
     * report as absent.
     */
    public CommonNotifyMsg() {
        content_ = "";
        minVersion_ = "";
        maxVersion_ = "";
        styleType_ = 0;
        textFormat_ = java.util.Collections.emptyList();
        noticeIcon_ = "";
        noticeBackground_ = "";
        msgSubType_ = 0;
        keepSeconds_ = 0;
    }

    /**
     * Calls this() first so every field not present on the wire keeps its default, then reads tags
     * until readTag returns 0 at end of input or an unknown-field read asks to stop. A null
     * registry is rejected before any bytes are read.
     */
    private CommonNotifyMsg(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x20 records that textFormat_ has been swapped from the shared emptyList to a
        // private ArrayList during this parse; the same bit value marks the list in
        // Builder.bitField0_.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // tag = (field number << 3) | wire type
                int tag = input.readTag();
                // The default branch is written first, but Java matches case labels regardless of
                // their order, so every known tag still reaches its own case.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Stores the unrecognized field into unknownFields and returns true; a
                        // false return, which the library gives for an end-group tag, ends the
                        // loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2: (1 << 3) | 2. readStringRequireUtf8
                    // fails with InvalidProtocolBufferException on bad UTF-8, and a repeated
                    // occurrence simply overwrites the earlier value.
                    case 10: {
                        java.lang.String s = input.readStringRequireUtf8();

                        content_ = s;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. When the sender appears twice on the
                    // wire, the second copy is merged into the first instead of replacing it, so
                    // fields set only by the first copy remain.
                    case 18: {
                        com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder subBuilder = null;
                        if (sender_ != null) {
                            subBuilder = sender_.toBuilder();
                        }
                        sender_ = input.readMessage(com.kwai.hisense.live.proto.common.ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(sender_);
                            sender_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 26 is field 3: (3 << 3) | 2.
                    case 26: {
                        java.lang.String s = input.readStringRequireUtf8();

                        minVersion_ = s;
                        break;
                    }
                    // Tag 34 is field 4: (4 << 3) | 2.
                    case 34: {
                        java.lang.String s = input.readStringRequireUtf8();

                        maxVersion_ = s;
                        break;
                    }
                    // Tag 40 is field 5 with wire type 0 (varint): (5 << 3) | 0. The number is
                    // stored without checking it against NotifyMsgStyle, which keeps unknown
                    // values intact.
                    case 40: {
                        int rawValue = input.readEnum();

                        styleType_ = rawValue;
                        break;
                    }
                    // Tag 50 is field 6, length-delimited; each occurrence appends one TextFormat.
                    // The first occurrence replaces emptyList with an ArrayList because the shared
                    // empty list rejects add.
                    case 50: {
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                            textFormat_ = new java.util.ArrayList<TextFormat>();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        textFormat_.add(
                                input.readMessage(TextFormat.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 58 is field 7; repeated occurrences are merged into the existing button
                    // the same way as the sender.
                    case 58: {
                        NoticeButton.Builder subBuilder = null;
                        if (button_ != null) {
                            subBuilder = button_.toBuilder();
                        }
                        button_ = input.readMessage(NoticeButton.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(button_);
                            button_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 66 is field 8: (8 << 3) | 2.
                    case 66: {
                        java.lang.String s = input.readStringRequireUtf8();

                        noticeIcon_ = s;
                        break;
                    }
                    // Tag 74 is field 9: (9 << 3) | 2.
                    case 74: {
                        java.lang.String s = input.readStringRequireUtf8();

                        noticeBackground_ = s;
                        break;
                    }
                    // Tag 80 is field 10 as a varint: (10 << 3) | 0.
                    case 80: {

                        msgSubType_ = input.readInt32();
                        break;
                    }
                    // Tag 88 is field 11 as a varint: (11 << 3) | 0.
                    case 88: {

                        keepSeconds_ = input.readInt32();
                        break;
                    }
                    // Tag 98 is field 12: (12 << 3) | 2; like the other sub-messages, a second
                    // occurrence merges into the first.
                    case 98: {
                        ProtoCmtSkin.Builder subBuilder = null;
                        if (cmtSkin_ != null) {
                            subBuilder = cmtSkin_.toBuilder();
                        }
                        cmtSkin_ = input.readMessage(ProtoCmtSkin.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(cmtSkin_);
                            cmtSkin_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception, so Builder.mergeFrom can still
            // merge every field read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other stream failure is wrapped as InvalidProtocolBufferException so callers see
            // one exception type, again carrying the unfinished message.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message ends with a
            // read-only list and its unknown fields installed.
            if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                textFormat_ = java.util.Collections.unmodifiableList(textFormat_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.C2;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflection-based access such as Builder.setField and clearField depends on the table
        // returned here, which is bound to this class and Builder on first use.
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "1");
        if (o != PatchProxyResult.class) {
            return (FieldAccessorTable) o;
        }
        return HisenseKlinkMsgProto.D2
                .ensureFieldAccessorsInitialized(
                        CommonNotifyMsg.class, Builder.class);
    }

    /**
     * If content_ currently holds a ByteString, it is decoded once and the String is stored back,
     * so later calls return without decoding. After writeTo has run, content_ holds bytes, and the
     * next getContent call turns it back into a String.
     */
    public java.lang.String getContent() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "2");
        if (o != PatchProxyResult.class) {
            return (java.lang.String) o;
        }
        java.lang.Object ref = content_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            content_ = s;
            return s;
        }
    }

    /**
     * The inverse of getContent: a String is encoded to UTF-8 once and cached as a ByteString.
     * writeTo and getSerializedSize call this to test for emptiness, which also leaves the field
     * ready for writeString.
     */
    public com.google.protobuf.ByteString
    getContentBytes() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "3");
        if (o != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) o;
        }
        java.lang.Object ref = content_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            content_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Presence is tracked only by a non-null reference; a sender explicitly set to an empty
     * ProtoBriefUser still counts as present.
     */
    public boolean hasSender() {
        return sender_ != null;
    }

    public ProtoBriefUser getSender() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "4");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUser) o;
        }
        // Never returns null: an absent sender yields the ProtoBriefUser default instance.
        return sender_ == null ? ProtoBriefUser.getDefaultInstance() : sender_;
    }

    /**
     * On an immutable message the OrBuilder view is just the message itself, so this returns the
     * same object as getSender.
     */
    public ProtoBriefUserOrBuilder getSenderOrBuilder() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "5");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) o;
        }
        return getSender();
    }

    /**
     * Same lazy String/ByteString caching as getContent, applied to minVersion_.
     */
    public java.lang.String getMinVersion() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "6");
        if (o != PatchProxyResult.class) {
            return (java.lang.String) o;
        }
        java.lang.Object ref = minVersion_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            minVersion_ = s;
            return s;
        }
    }

    /**
     * Encodes and caches minVersion_ as bytes; an empty string gives an empty ByteString, which is
     * what keeps field 3 off the wire.
     */
    public com.google.protobuf.ByteString
    getMinVersionBytes() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "7");
        if (o != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) o;
        }
        java.lang.Object ref = minVersion_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            minVersion_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Same lazy caching for maxVersion_.
     */
    public java.lang.String getMaxVersion() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "8");
        if (o != PatchProxyResult.class) {
            return (java.lang.String) o;
        }
        java.lang.Object ref = maxVersion_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            maxVersion_ = s;
            return s;
        }
    }
    /**
     * Encodes and caches maxVersion_; used by writeTo and getSerializedSize for their emptiness
     * test on field 4.
     */
    public com.google.protobuf.ByteString
    getMaxVersionBytes() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "9");
        if (o != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) o;
        }
        java.lang.Object ref = maxVersion_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            maxVersion_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Returns the raw number, including numbers NotifyMsgStyle does not define.
     */
    public int getStyleTypeValue() {
        return styleType_;
    }

    public NotifyMsgStyle getStyleType() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "10");
        if (o != PatchProxyResult.class) {
            return (NotifyMsgStyle) o;
        }
        // valueOf returns null for a number with no matching constant, and that case is reported
        // as UNRECOGNIZED rather than null.
        NotifyMsgStyle result = NotifyMsgStyle.valueOf(styleType_);
        return result == null ? NotifyMsgStyle.UNRECOGNIZED : result;
    }

    /**
     * Returns the internal list itself, not a copy; it is the emptyList or a read-only list, so it
     * can be handed out without a copy.
     */
    public java.util.List<TextFormat> getTextFormatList() {
        return textFormat_;
    }

    /**
     * Same list as getTextFormatList, typed as OrBuilder views; on a message each element is
     * already a built TextFormat.
     */
    public java.util.List<? extends TextFormatOrBuilder>
    getTextFormatOrBuilderList() {
        return textFormat_;
    }

    /**
     * Number of TextFormat entries; hashCode uses it to decide whether field 6 is mixed in.
     */
    public int getTextFormatCount() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "11");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        return textFormat_.size();
    }

    /**
     * Plain List.get, so an index outside 0..count-1 throws IndexOutOfBoundsException.
     */
    public TextFormat getTextFormat(int index) {
        // For methods taking an int, the PatchProxy lookup runs only when isSupport reports true
        // for the class, so the index is not boxed otherwise.
        if (PatchProxy.isSupport(CommonNotifyMsg.class)) {
            Object o = PatchProxy.applyOneRefs(index, this, CommonNotifyMsg.class, "12");
            if (o != PatchProxyResult.class) {
                return (TextFormat) o;
            }
        }
        return textFormat_.get(index);
    }

    public TextFormatOrBuilder getTextFormatOrBuilder(
            int index) {
        if (PatchProxy.isSupport(CommonNotifyMsg.class)) {
            Object o = PatchProxy.applyOneRefs(index, this, CommonNotifyMsg.class, "13");
            if (o != PatchProxyResult.class) {
                return (TextFormatOrBuilder) o;
            }
        }
        return textFormat_.get(index);
    }

    /**
     * As with the sender, presence is a non-null button_.
     */
    public boolean hasButton() {
        return button_ != null;
    }

    /**
     * Falls back to NoticeButton's default instance when absent, so callers never receive null.
     */
    public NoticeButton getButton() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "14");
        if (o != PatchProxyResult.class) {
            return (NoticeButton) o;
        }
        return button_ == null ? NoticeButton.getDefaultInstance() : button_;
    }

    public NoticeButtonOrBuilder getButtonOrBuilder() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "15");
        if (o != PatchProxyResult.class) {
            return (NoticeButtonOrBuilder) o;
        }
        return getButton();
    }

    /**
     * Same lazy String/ByteString caching, for the icon string in field 8.
     */
    public java.lang.String getNoticeIcon() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "16");
        if (o != PatchProxyResult.class) {
            return (java.lang.String) o;
        }
        java.lang.Object ref = noticeIcon_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            noticeIcon_ = s;
            return s;
        }
    }

    /**
     * Encodes and caches noticeIcon_; its emptiness decides whether field 8 is written.
     */
    public com.google.protobuf.ByteString
    getNoticeIconBytes() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "17");
        if (o != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) o;
        }
        java.lang.Object ref = noticeIcon_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            noticeIcon_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Same lazy caching, for the background string in field 9.
     */
    public java.lang.String getNoticeBackground() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "18");
        if (o != PatchProxyResult.class) {
            return (java.lang.String) o;
        }
        java.lang.Object ref = noticeBackground_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            noticeBackground_ = s;
            return s;
        }
    }

    /**
     * Encodes and caches noticeBackground_; its emptiness decides whether field 9 is written.
     */
    public com.google.protobuf.ByteString
    getNoticeBackgroundBytes() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "19");
        if (o != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) o;
        }
        java.lang.Object ref = noticeBackground_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            noticeBackground_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public int getMsgSubType() {
        return msgSubType_;
    }

    public int getKeepSeconds() {
        return keepSeconds_;
    }

    /**
     * Presence is a non-null cmtSkin_; getCmtSkin falls back to the ProtoCmtSkin default instance.
     */
    public boolean hasCmtSkin() {
        return cmtSkin_ != null;
    }

    public ProtoCmtSkin getCmtSkin() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "20");
        if (o != PatchProxyResult.class) {
            return (ProtoCmtSkin) o;
        }
        return cmtSkin_ == null ? ProtoCmtSkin.getDefaultInstance() : cmtSkin_;
    }

    public ProtoCmtSkinOrBuilder getCmtSkinOrBuilder() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "21");
        if (o != PatchProxyResult.class) {
            return (ProtoCmtSkinOrBuilder) o;
        }
        return getCmtSkin();
    }

    /**
     * Holds the fields kept by the parse loop or copied in from a Builder; writeTo appends them
     * after the known fields.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * The message has no required fields, so the first call caches 1 and returns true; later calls
     * read the cache.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, CommonNotifyMsg.class, "22")) {
            return;
        }
        // For example, content "" writes nothing, while "hi" writes tag byte 10, length byte 2 and
        // the two UTF-8 bytes.
        if (!getContentBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, content_);
        }
        if (sender_ != null) {
            output.writeMessage(2, getSender());
        }
        if (!getMinVersionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, minVersion_);
        }
        if (!getMaxVersionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, maxVersion_);
        }
        // Style is written only when its raw number differs from SYSTEM_MSG's number;
        // getSerializedSize applies the identical test, and the two must stay in step.
        if (styleType_ != NotifyMsgStyle.SYSTEM_MSG.getNumber()) {
            output.writeEnum(5, styleType_);
        }
        // Every entry becomes its own field-6 record in list order; message fields cannot be
        // packed, so there is no shared length prefix.
        for (int i = 0; i < textFormat_.size(); i++) {
            output.writeMessage(6, textFormat_.get(i));
        }
        if (button_ != null) {
            output.writeMessage(7, getButton());
        }
        if (!getNoticeIconBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, noticeIcon_);
        }
        if (!getNoticeBackgroundBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 9, noticeBackground_);
        }
        if (msgSubType_ != 0) {
            output.writeInt32(10, msgSubType_);
        }
        if (keepSeconds_ != 0) {
            output.writeInt32(11, keepSeconds_);
        }
        if (cmtSkin_ != null) {
            output.writeMessage(12, getCmtSkin());
        }
        // Unknown fields go last, so data this schema does not know is re-emitted after the known
        // fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Must apply exactly the same skip tests as writeTo; if the two disagree, the size
        // reported to callers no longer matches the bytes written.
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "23");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // memoizedSize starts at -1 in the base class, meaning not yet computed; any other value
        // is returned as is.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!getContentBytes().isEmpty()) {
            // For example, content "hi" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
            size += GeneratedMessageV3.computeStringSize(1, content_);
        }
        if (sender_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getSender());
        }
        if (!getMinVersionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, minVersion_);
        }
        if (!getMaxVersionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, maxVersion_);
        }
        if (styleType_ != NotifyMsgStyle.SYSTEM_MSG.getNumber()) {
            size += CodedOutputStream.computeEnumSize(5, styleType_);
        }
        for (int i = 0; i < textFormat_.size(); i++) {
            // Each entry adds its own tag, length prefix and body size, so three equal entries
            // cost three times one entry.
            size += CodedOutputStream.computeMessageSize(6, textFormat_.get(i));
        }
        if (button_ != null) {
            size += CodedOutputStream.computeMessageSize(7, getButton());
        }
        if (!getNoticeIconBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, noticeIcon_);
        }
        if (!getNoticeBackgroundBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(9, noticeBackground_);
        }
        if (msgSubType_ != 0) {
            size += CodedOutputStream.computeInt32Size(10, msgSubType_);
        }
        if (keepSeconds_ != 0) {
            size += CodedOutputStream.computeInt32Size(11, keepSeconds_);
        }
        if (cmtSkin_ != null) {
            size += CodedOutputStream.computeMessageSize(12, getCmtSkin());
        }
        size += unknownFields.getSerializedSize();
        // Cached for later calls; because the fields are public, changing one after this point
        // leaves the stored size stale.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final java.lang.Object obj) {
        // Any result from PatchProxy other than the sentinel is used as the Boolean answer.
        Object o = PatchProxy.applyOneRefs(obj, this, CommonNotifyMsg.class, "24");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (obj == this) {
            return true;
        }
        // Objects of another type go to the base class equals, which compares through descriptors.
        if (!(obj instanceof CommonNotifyMsg)) {
            return super.equals(obj);
        }
        CommonNotifyMsg other = (CommonNotifyMsg) obj;

        // Strings are compared through their getters, so a field cached as a String on one side
        // and as a ByteString on the other still compares equal.
        boolean result = true;
        result = result && getContent()
                .equals(other.getContent());
        // Presence is compared before content: a message without a sender differs from one whose
        // sender equals the default instance.
        result = result && (hasSender() == other.hasSender());
        if (hasSender()) {
            result = result && getSender()
                    .equals(other.getSender());
        }
        result = result && getMinVersion()
                .equals(other.getMinVersion());
        result = result && getMaxVersion()
                .equals(other.getMaxVersion());
        // Compares raw numbers, so two different unknown style numbers are unequal even though
        // both read as UNRECOGNIZED.
        result = result && styleType_ == other.styleType_;
        // List equality is element by element in order, so the same entries in a different order
        // make the messages differ.
        result = result && getTextFormatList()
                .equals(other.getTextFormatList());
        result = result && (hasButton() == other.hasButton());
        if (hasButton()) {
            result = result && getButton()
                    .equals(other.getButton());
        }
        result = result && getNoticeIcon()
                .equals(other.getNoticeIcon());
        result = result && getNoticeBackground()
                .equals(other.getNoticeBackground());
        result = result && (getMsgSubType()
                == other.getMsgSubType());
        result = result && (getKeepSeconds()
                == other.getKeepSeconds());
        result = result && (hasCmtSkin() == other.hasCmtSkin());
        if (hasCmtSkin()) {
            result = result && getCmtSkin()
                    .equals(other.getCmtSkin());
        }
        // Unknown fields count too: two messages with equal known fields but different
        // unrecognized data are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "25");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // 0 means not yet computed; a message whose hash really comes out as 0 is recomputed on
        // every call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixing starts from 41 and folds in the descriptor: 19 * 41 = 779 plus the descriptor's
        // hash, with int overflow wrapping silently.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field adds 37 * hash + its field number, then 53 * hash + its value hash; with a
        // running value h, content contributes 53 * (37 * h + 1) + the content string's hash.
        hash = (37 * hash) + CONTENT_FIELD_NUMBER;
        hash = (53 * hash) + getContent().hashCode();
        // Sub-messages and the list contribute only when present or non-empty, matching equals, so
        // equal messages always get equal hashes.
        if (hasSender()) {
            hash = (37 * hash) + SENDER_FIELD_NUMBER;
            hash = (53 * hash) + getSender().hashCode();
        }
        hash = (37 * hash) + MIN_VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getMinVersion().hashCode();
        hash = (37 * hash) + MAX_VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getMaxVersion().hashCode();
        hash = (37 * hash) + STYLE_TYPE_FIELD_NUMBER;
        // The raw enum number is mixed in directly, consistent with equals comparing raw numbers.
        hash = (53 * hash) + styleType_;
        if (getTextFormatCount() > 0) {
            hash = (37 * hash) + TEXT_FORMAT_FIELD_NUMBER;
            hash = (53 * hash) + getTextFormatList().hashCode();
        }
        if (hasButton()) {
            hash = (37 * hash) + BUTTON_FIELD_NUMBER;
            hash = (53 * hash) + getButton().hashCode();
        }
        hash = (37 * hash) + NOTICE_ICON_FIELD_NUMBER;
        hash = (53 * hash) + getNoticeIcon().hashCode();
        hash = (37 * hash) + NOTICE_BACKGROUND_FIELD_NUMBER;
        hash = (53 * hash) + getNoticeBackground().hashCode();
        hash = (37 * hash) + MSG_SUB_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getMsgSubType();
        hash = (37 * hash) + KEEP_SECONDS_FIELD_NUMBER;
        hash = (53 * hash) + getKeepSeconds();
        if (hasCmtSkin()) {
            hash = (37 * hash) + CMT_SKIN_FIELD_NUMBER;
            hash = (53 * hash) + getCmtSkin().hashCode();
        }
        // Unknown fields are folded in last with factor 29, since equals compares them as well.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands its input to PARSER, which reports malformed input as
     * InvalidProtocolBufferException.
     */
    public static CommonNotifyMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, CommonNotifyMsg.class, "26");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * Same as the ByteBuffer overload, with an extension registry passed through to nested reads.
     */
    public static CommonNotifyMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CommonNotifyMsg.class, "27");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses a whole ByteString as exactly one message.
     */
    public static CommonNotifyMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, CommonNotifyMsg.class, "28");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    public static CommonNotifyMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CommonNotifyMsg.class, "29");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses a whole byte array as exactly one message; for a length-prefixed stream use
     * parseDelimitedFrom instead.
     */
    public static CommonNotifyMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, CommonNotifyMsg.class, "30");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    public static CommonNotifyMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CommonNotifyMsg.class, "31");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException unwraps stream failures, so a broken InputStream surfaces as its own
     * IOException rather than a protobuf exception.
     */
    public static CommonNotifyMsg parseFrom(java.io.InputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, CommonNotifyMsg.class, "32");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CommonNotifyMsg parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CommonNotifyMsg.class, "33");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can follow
     * each other on one stream; returns null when the stream ends before a prefix.
     */
    public static CommonNotifyMsg parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, CommonNotifyMsg.class, "34");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static CommonNotifyMsg parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CommonNotifyMsg.class, "35");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from an existing CodedInputStream, leaving its position just past this message's data.
     */
    public static CommonNotifyMsg parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, CommonNotifyMsg.class, "36");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CommonNotifyMsg parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CommonNotifyMsg.class, "37");
        if (o != PatchProxyResult.class) {
            return (CommonNotifyMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "38");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        return newBuilder();
    }

    /**
     * DEFAULT_INSTANCE.toBuilder hits the identity shortcut, so this returns a fresh empty Builder
     * without any merge.
     */
    public static Builder newBuilder() {
        Object o = PatchProxy.apply(null, null, CommonNotifyMsg.class, "39");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges prototype into it; since every field starts at its
     * default, the result holds prototype's values.
     */
    public static Builder newBuilder(CommonNotifyMsg prototype) {
        Object o = PatchProxy.applyOneRefs(prototype, null, CommonNotifyMsg.class, "40");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object o = PatchProxy.apply(null, this, CommonNotifyMsg.class, "41");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // A non-default message is copied in through mergeFrom; the default instance skips the
        // merge because it would change nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object o = PatchProxy.applyOneRefs(parent, this, CommonNotifyMsg.class, "42");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Builds a child builder whose onChanged calls notify parent, used when this message is
        // edited as a nested field of another builder.
        return new Builder(parent);
    }

    public static CommonNotifyMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CommonNotifyMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<CommonNotifyMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public CommonNotifyMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart used to assemble messages. Each sub-message field is held either as a
     * plain value or inside a lazily created SingleFieldBuilderV3, and once that builder exists
     * the plain field is set to null. The TextFormat list works the same way with textFormat_ and
     * textFormatBuilder_.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            CommonNotifyMsgOrBuilder {
        /**
         * Only bit 0x20 is used: set means textFormat_ is a private ArrayList this builder may
         * mutate, clear means it is a shared or read-only list that must be copied before any
         * write.
         */
        public int bitField0_;

        public java.lang.Object content_ = "";

        public ProtoBriefUser sender_;
        /**
         * Null until getSenderBuilder or getSenderFieldBuilder creates it; from then on it, not
         * sender_, holds the sender.
         */
        public com.google.protobuf.SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> senderBuilder_;

        public java.lang.Object minVersion_ = "";

        public java.lang.Object maxVersion_ = "";

        public int styleType_ = 0;

        /**
         * Starts as the shared emptyList; becomes null once textFormatBuilder_ takes over, and
         * every list method checks textFormatBuilder_ first so that null is not read.
         */
        public java.util.List<TextFormat> textFormat_ = java.util.Collections.emptyList();
        public com.google.protobuf.RepeatedFieldBuilderV3<
                TextFormat, TextFormat.Builder, TextFormatOrBuilder> textFormatBuilder_;

        public NoticeButton button_;

        public com.google.protobuf.SingleFieldBuilderV3<
                NoticeButton, NoticeButton.Builder, NoticeButtonOrBuilder> buttonBuilder_;

        public java.lang.Object noticeIcon_ = "";

        public java.lang.Object noticeBackground_ = "";

        public int msgSubType_;

        public int keepSeconds_;

        public ProtoCmtSkin cmtSkin_;

        public com.google.protobuf.SingleFieldBuilderV3<
                ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder> cmtSkinBuilder_;

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.C2;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object o = PatchProxy.apply(null, this, Builder.class, "1");
            if (o != PatchProxyResult.class) {
                return (FieldAccessorTable) o;
            }
            return HisenseKlinkMsgProto.D2
                    .ensureFieldAccessorsInitialized(
                            CommonNotifyMsg.class, Builder.class);
        }

        /**
         * Builders are obtained through newBuilder, toBuilder or newBuilderForType rather than
         * constructed directly.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Only the TextFormat list builder is created eagerly when alwaysUseFieldBuilders is set;
         * the sub-message builders stay lazy.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // The static alwaysUseFieldBuilders flag forces builder-based storage for the list
            // from the start.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getTextFormatFieldBuilder();
            }
        }

        /**
         * Resets every field to its proto3 default. For sub-messages held in a field builder, the
         * builder is dropped rather than cleared, so a nested builder handed out earlier no longer
         * affects this one.
         */
        @Override
        public Builder clear() {
            Object o = PatchProxy.apply(null, this, Builder.class, "3");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            super.clear();
            content_ = "";

            if (senderBuilder_ == null) {
                sender_ = null;
            } else {
                sender_ = null;
                senderBuilder_ = null;
            }
            minVersion_ = "";

            maxVersion_ = "";

            styleType_ = 0;

            if (textFormatBuilder_ == null) {
                textFormat_ = java.util.Collections.emptyList();
                // Clearing the ownership bit ensures the next add copies into a new ArrayList
                // instead of calling add on emptyList.
                bitField0_ = (bitField0_ & ~0x00000020);
            } else {
                // An existing list builder is cleared but kept, unlike the sub-message builders
                // above.
                textFormatBuilder_.clear();
            }
            if (buttonBuilder_ == null) {
                button_ = null;
            } else {
                button_ = null;
                buttonBuilder_ = null;
            }
            noticeIcon_ = "";

            noticeBackground_ = "";

            msgSubType_ = 0;

            keepSeconds_ = 0;

            if (cmtSkinBuilder_ == null) {
                cmtSkin_ = null;
            } else {
                cmtSkin_ = null;
                cmtSkinBuilder_ = null;
            }
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.C2;
        }

        @Override
        public CommonNotifyMsg getDefaultInstanceForType() {
            Object o = PatchProxy.apply(null, this, Builder.class, "4");
            if (o != PatchProxyResult.class) {
                return (CommonNotifyMsg) o;
            }
            return CommonNotifyMsg.getDefaultInstance();
        }

        /**
         * Wraps buildPartial with the initialization check; with no required fields here, a fresh
         * result reports itself initialized.
         */
        @Override
        public CommonNotifyMsg build() {
            Object o = PatchProxy.apply(null, this, Builder.class, "5");
            if (o != PatchProxyResult.class) {
                return (CommonNotifyMsg) o;
            }
            CommonNotifyMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw (AbstractMessage.Builder.newUninitializedMessageException(result));
            }
            return result;
        }

        /**
         * Copies field references into a new message; strings and plain sub-messages are shared
         * rather than deep-copied, and sub-message builders are built first.
         */
        @Override
        public CommonNotifyMsg buildPartial() {
            Object o = PatchProxy.apply(null, this, Builder.class, "6");
            if (o != PatchProxyResult.class) {
                return (CommonNotifyMsg) o;
            }
            CommonNotifyMsg result = new CommonNotifyMsg(this);
            result.content_ = content_;
            if (senderBuilder_ == null) {
                result.sender_ = sender_;
            } else {
                result.sender_ = senderBuilder_.build();
            }
            result.minVersion_ = minVersion_;
            result.maxVersion_ = maxVersion_;
            result.styleType_ = styleType_;
            if (textFormatBuilder_ == null) {
                // Freezes the owned list and clears the bit, so the message and this builder share
                // one read-only list; a later builder edit goes through ensureTextFormatIsMutable,
                // which copies it and leaves the built message unchanged.
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    textFormat_ = java.util.Collections.unmodifiableList(textFormat_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.textFormat_ = textFormat_;
            } else {
                // With a list builder present, its built list becomes the message's list.
                result.textFormat_ = textFormatBuilder_.build();
            }
            if (buttonBuilder_ == null) {
                result.button_ = button_;
            } else {
                result.button_ = buttonBuilder_.build();
            }
            result.noticeIcon_ = noticeIcon_;
            result.noticeBackground_ = noticeBackground_;
            result.msgSubType_ = msgSubType_;
            result.keepSeconds_ = keepSeconds_;
            if (cmtSkinBuilder_ == null) {
                result.cmtSkin_ = cmtSkin_;
            } else {
                result.cmtSkin_ = cmtSkinBuilder_.build();
            }
            // The new message never carries presence bits.
            result.bitField0_ = 0;
            // Marks the builder clean in the base class, so a later edit notifies the parent
            // builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object o = PatchProxy.apply(null, this, Builder.class, "7");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Delegates to the base class and narrows the return type to this Builder.
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            // The reflective setters below only add the PatchProxy hook and narrow the return
            // type; the work is done by the base class through the field accessor table.
            Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            Object o = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            Object o = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            // setRepeatedField has an int parameter, so its PatchProxy lookup is gated by
            // isSupport like the other index methods.
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // A CommonNotifyMsg takes the typed merge below; any other message is merged
            // reflectively field by field in the base class.
            if (other instanceof CommonNotifyMsg) {
                return mergeFrom((CommonNotifyMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Applies proto3 merge rules: non-empty strings and non-zero ints overwrite, sub-messages
         * merge recursively, list entries are appended and unknown fields are merged. For example,
         * own content "a" with other content "" stays "a", while other content "b" gives "b".
         */
        public Builder mergeFrom(CommonNotifyMsg other) {
            Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Merging the default instance would change nothing, so it returns at once without
            // calling onChanged.
            if (other == CommonNotifyMsg.getDefaultInstance()) {
                return this;
            }
            if (!other.getContent().isEmpty()) {
                // The raw reference is copied, String or ByteString, so no conversion happens
                // during a merge.
                content_ = other.content_;
                onChanged();
            }
            if (other.hasSender()) {
                mergeSender(other.getSender());
            }
            if (!other.getMinVersion().isEmpty()) {
                minVersion_ = other.minVersion_;
                onChanged();
            }
            if (!other.getMaxVersion().isEmpty()) {
                maxVersion_ = other.maxVersion_;
                onChanged();
            }
            // Compares the raw number with 0, so unknown style numbers from other are copied too.
            if (other.styleType_ != 0) {
                setStyleTypeValue(other.getStyleTypeValue());
            }
            if (textFormatBuilder_ == null) {
                if (!other.textFormat_.isEmpty()) {
                    // When this list is empty, the other message's read-only list is borrowed and
                    // the ownership bit cleared. If this builder was empty and other had 3
                    // entries, it now shares those 3; a later addTextFormat copies them into an
                    // ArrayList and appends a 4th.
                    if (textFormat_.isEmpty()) {
                        textFormat_ = other.textFormat_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else {
                        // A non-empty own list is made private first, then other's entries are
                        // appended after the existing ones.
                        ensureTextFormatIsMutable();
                        textFormat_.addAll(other.textFormat_);
                    }
                    onChanged();
                }
            } else {
                if (!other.textFormat_.isEmpty()) {
                    // An empty list builder is disposed and replaced by other's list; a new list
                    // builder is made only when alwaysUseFieldBuilders requires it.
                    if (textFormatBuilder_.isEmpty()) {
                        textFormatBuilder_.dispose();
                        textFormatBuilder_ = null;
                        textFormat_ = other.textFormat_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                        textFormatBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getTextFormatFieldBuilder() : null;
                    } else {
                        // Appends other's entries as new messages inside the existing list
                        // builder.
                        textFormatBuilder_.addAllMessages(other.textFormat_);
                    }
                }
            }
            if (other.hasButton()) {
                mergeButton(other.getButton());
            }
            if (!other.getNoticeIcon().isEmpty()) {
                noticeIcon_ = other.noticeIcon_;
                onChanged();
            }
            if (!other.getNoticeBackground().isEmpty()) {
                noticeBackground_ = other.noticeBackground_;
                onChanged();
            }
            if (other.getMsgSubType() != 0) {
                setMsgSubType(other.getMsgSubType());
            }
            if (other.getKeepSeconds() != 0) {
                setKeepSeconds(other.getKeepSeconds());
            }
            if (other.hasCmtSkin()) {
                mergeCmtSkin(other.getCmtSkin());
            }
            this.mergeUnknownFields(other.unknownFields);
            // onChanged runs once more at the end, so the parent builder is notified even when
            // only unknown fields were merged.
            onChanged();
            return this;
        }

        /**
         * There are no required fields, so a builder is always reported as initialized.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and merges it in. On failure, the partly parsed message is still
         * merged in the finally block, so the builder keeps every field read before the error, and
         * the exception is rethrown with its IOException unwrapped.
         */
        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            CommonNotifyMsg parsedMessage = null;
            try {
                parsedMessage = (CommonNotifyMsg) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                parsedMessage = (CommonNotifyMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same lazy decode-and-cache as the message getter, with the branches in the other order.
         */
        public java.lang.String getContent() {
            Object o = PatchProxy.apply(null, this, Builder.class, "16");
            if (o != PatchProxyResult.class) {
                return (java.lang.String) o;
            }
            java.lang.Object ref = content_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                content_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * Encodes and caches content_ as UTF-8 bytes on first request.
         */
        public com.google.protobuf.ByteString
        getContentBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "17");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) o;
            }
            java.lang.Object ref = content_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                content_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Null is rejected with NullPointerException; the value is stored as a String, and
         * onChanged notifies any parent builder.
         */
        public Builder setContent(
                java.lang.String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            content_ = value;
            onChanged();
            return this;
        }

        public Builder clearContent() {
            Object o = PatchProxy.apply(null, this, Builder.class, "19");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Takes the default instance's content, which is the empty string.
            content_ = CommonNotifyMsg.getDefaultInstance().getContent();
            onChanged();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 before storing them, so a later getContent never
         * has to decode a broken string.
         */
        public Builder setContentBytes(
                com.google.protobuf.ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            content_ = value;
            onChanged();
            return this;
        }

        /**
         * True once the field builder exists, even if nothing has been set, so calling
         * getSenderBuilder alone makes the sender present in the built message.
         */
        public boolean hasSender() {
            return senderBuilder_ != null || sender_ != null;
        }

        public ProtoBriefUser getSender() {
            Object o = PatchProxy.apply(null, this, Builder.class, "21");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser) o;
            }
            // Without a field builder it reads sender_ or falls back to the default instance; with
            // one, it builds the builder's current message.
            if (senderBuilder_ == null) {
                return sender_ == null ? ProtoBriefUser.getDefaultInstance() : sender_;
            } else {
                return senderBuilder_.getMessage();
            }
        }

        public Builder setSender(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Only the plain path checks for null here; with a field builder the value goes to
            // setMessage.
            if (senderBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                sender_ = value;
                onChanged();
            } else {
                senderBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * The given builder is built at once, so later edits to builderForValue do not reach this
         * builder.
         */
        public Builder setSender(
                ProtoBriefUser.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "23");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (senderBuilder_ == null) {
                sender_ = builderForValue.build();
                onChanged();
            } else {
                senderBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * An existing sender is merged with value through a temporary builder; an absent one
         * simply takes value as it is.
         */
        public Builder mergeSender(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (senderBuilder_ == null) {
                if (sender_ != null) {
                    sender_ =
                            ProtoBriefUser.newBuilder(sender_).mergeFrom(value).buildPartial();
                } else {
                    sender_ = value;
                }
                onChanged();
            } else {
                senderBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Clearing drops the field builder entirely, so a nested builder obtained earlier is
         * detached from this one.
         */
        public Builder clearSender() {
            Object o = PatchProxy.apply(null, this, Builder.class, "25");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (senderBuilder_ == null) {
                sender_ = null;
                onChanged();
            } else {
                sender_ = null;
                senderBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches the sender to builder-based storage for good; edits made through the returned
         * builder show up in later build calls.
         */
        public ProtoBriefUser.Builder getSenderBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "26");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) o;
            }

            onChanged();
            return getSenderFieldBuilder().getBuilder();
        }

        public ProtoBriefUserOrBuilder getSenderOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "27");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) o;
            }
            if (senderBuilder_ != null) {
                return senderBuilder_.getMessageOrBuilder();
            } else {
                return sender_ == null ?
                        ProtoBriefUser.getDefaultInstance() : sender_;
            }
        }

        /**
         * Creates the field builder on first use, seeded with the current sender or the default
         * instance, then nulls sender_ so the builder is the only holder. isClean tells it whether
         * the parent still needs change notices.
         */
        public final com.google.protobuf.SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getSenderFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "28");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) o;
            }
            if (senderBuilder_ == null) {
                senderBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                        getSender(),
                        getParentForChildren(),
                        isClean());
                sender_ = null;
            }
            return senderBuilder_;
        }

        /**
         * Same lazy decode-and-cache for minVersion_.
         */
        public java.lang.String getMinVersion() {
            Object o = PatchProxy.apply(null, this, Builder.class, "29");
            if (o != PatchProxyResult.class) {
                return (java.lang.String) o;
            }
            java.lang.Object ref = minVersion_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                minVersion_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * Encodes and caches minVersion_ as bytes on first request.
         */
        public com.google.protobuf.ByteString
        getMinVersionBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "30");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) o;
            }
            java.lang.Object ref = minVersion_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                minVersion_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Null rejected; stores the String and notifies the parent.
         */
        public Builder setMinVersion(
                java.lang.String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "31");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            minVersion_ = value;
            onChanged();
            return this;
        }

        public Builder clearMinVersion() {
            Object o = PatchProxy.apply(null, this, Builder.class, "32");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets to the default instance's empty string.
            minVersion_ = CommonNotifyMsg.getDefaultInstance().getMinVersion();
            onChanged();
            return this;
        }

        /**
         * Validates UTF-8 before storing the bytes.
         */
        public Builder setMinVersionBytes(
                com.google.protobuf.ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "33");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            minVersion_ = value;
            onChanged();
            return this;
        }

        /**
         * Same lazy decode-and-cache for maxVersion_.
         */
        public java.lang.String getMaxVersion() {
            Object o = PatchProxy.apply(null, this, Builder.class, "34");
            if (o != PatchProxyResult.class) {
                return (java.lang.String) o;
            }
            java.lang.Object ref = maxVersion_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                maxVersion_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }
        /**
         * Encodes and caches maxVersion_ as bytes on first request.
         */
        public com.google.protobuf.ByteString
        getMaxVersionBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "35");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) o;
            }
            java.lang.Object ref = maxVersion_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                maxVersion_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Null rejected; stores the String and notifies the parent.
         */
        public Builder setMaxVersion(
                java.lang.String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            maxVersion_ = value;
            onChanged();
            return this;
        }

        public Builder clearMaxVersion() {
            Object o = PatchProxy.apply(null, this, Builder.class, "37");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets to the default instance's empty string.
            maxVersion_ = CommonNotifyMsg.getDefaultInstance().getMaxVersion();
            onChanged();
            return this;
        }

        /**
         * Validates UTF-8 before storing the bytes.
         */
        public Builder setMaxVersionBytes(
                com.google.protobuf.ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            maxVersion_ = value;
            onChanged();
            return this;
        }

        public int getStyleTypeValue() {
            return styleType_;
        }

        /**
         * Accepts any int, including numbers NotifyMsgStyle does not define; getStyleType will
         * report those as UNRECOGNIZED.
         */
        public Builder setStyleTypeValue(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "39");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            styleType_ = value;
            onChanged();
            return this;
        }

        public NotifyMsgStyle getStyleType() {
            Object o = PatchProxy.apply(null, this, Builder.class, "40");
            if (o != PatchProxyResult.class) {
                return (NotifyMsgStyle) o;
            }
            // Unknown numbers read back as UNRECOGNIZED instead of null.
            NotifyMsgStyle result = NotifyMsgStyle.valueOf(styleType_);
            return result == null ? NotifyMsgStyle.UNRECOGNIZED : result;
        }

        /**
         * Null is rejected, and for protobuf enums UNRECOGNIZED.getNumber throws
         * IllegalArgumentException, so only defined constants can be stored this way.
         */
        public Builder setStyleType(NotifyMsgStyle value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "41");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            styleType_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearStyleType() {
            Object o = PatchProxy.apply(null, this, Builder.class, "42");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets the raw number to 0.
            styleType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Copies the current list into a new ArrayList the first time a write is needed and sets
         * the ownership bit; later writes skip the copy. This is what keeps a list shared with a
         * built message or another message from being changed.
         */
        public final void ensureTextFormatIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "43")) {
                return;
            }
            if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                textFormat_ = new java.util.ArrayList<TextFormat>(textFormat_);
                bitField0_ |= 0x00000020;
            }
        }

        /**
         * Returns a read-only view of the current list, not a copy; after a later copy-on-write
         * the view still shows the old list.
         */
        public java.util.List<TextFormat> getTextFormatList() {
            Object o = PatchProxy.apply(null, this, Builder.class, "44");
            if (o != PatchProxyResult.class) {
                return (java.util.List<TextFormat>) o;
            }
            if (textFormatBuilder_ == null) {
                return java.util.Collections.unmodifiableList(textFormat_);
            } else {
                return textFormatBuilder_.getMessageList();
            }
        }

        /**
         * Counts from whichever storage is active, the plain list or the list builder.
         */
        public int getTextFormatCount() {
            Object o = PatchProxy.apply(null, this, Builder.class, "45");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            if (textFormatBuilder_ == null) {
                return textFormat_.size();
            } else {
                return textFormatBuilder_.getCount();
            }
        }

        /**
         * Out-of-range indexes throw from the underlying list or list builder.
         */
        public TextFormat getTextFormat(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "46");
                if (o != PatchProxyResult.class) {
                    return (TextFormat) o;
                }
            }
            if (textFormatBuilder_ == null) {
                return textFormat_.get(index);
            } else {
                return textFormatBuilder_.getMessage(index);
            }
        }

        /**
         * Replaces the entry at index after making the list private; an index outside the list
         * throws from List.set.
         */
        public Builder setTextFormat(
                int index, TextFormat value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "47");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (textFormatBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTextFormatIsMutable();
                textFormat_.set(index, value);
                onChanged();
            } else {
                textFormatBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * The given builder is built immediately, so its later edits are not seen here.
         */
        public Builder setTextFormat(
                int index, TextFormat.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "48");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (textFormatBuilder_ == null) {
                ensureTextFormatIsMutable();
                textFormat_.set(index, builderForValue.build());
                onChanged();
            } else {
                textFormatBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends one entry; null is rejected on the plain path before any copy is made.
         */
        public Builder addTextFormat(TextFormat value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "49");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (textFormatBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTextFormatIsMutable();
                textFormat_.add(value);
                onChanged();
            } else {
                textFormatBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * Inserts at index and shifts later entries up by one; for example, inserting at 0 into
         * [A, B] gives [value, A, B].
         */
        public Builder addTextFormat(
                int index, TextFormat value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "50");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (textFormatBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTextFormatIsMutable();
                textFormat_.add(index, value);
                onChanged();
            } else {
                textFormatBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * Builds the given builder and appends the result.
         */
        public Builder addTextFormat(
                TextFormat.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "51");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (textFormatBuilder_ == null) {
                ensureTextFormatIsMutable();
                textFormat_.add(builderForValue.build());
                onChanged();
            } else {
                textFormatBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Builds the given builder and inserts the result at index.
         */
        public Builder addTextFormat(
                int index, TextFormat.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "52");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (textFormatBuilder_ == null) {
                ensureTextFormatIsMutable();
                textFormat_.add(index, builderForValue.build());
                onChanged();
            } else {
                textFormatBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Makes the list private, then appends every element; AbstractMessageLite.Builder.addAll
         * rejects null elements.
         */
        public Builder addAllTextFormat(
                Iterable<? extends TextFormat> values) {
            Object o = PatchProxy.applyOneRefs(values, this, Builder.class, "53");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (textFormatBuilder_ == null) {
                ensureTextFormatIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, textFormat_);
                onChanged();
            } else {
                textFormatBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Drops back to the shared empty list and clears the ownership bit, or clears the list
         * builder if one exists.
         */
        public Builder clearTextFormat() {
            Object o = PatchProxy.apply(null, this, Builder.class, "54");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (textFormatBuilder_ == null) {
                textFormat_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                onChanged();
            } else {
                textFormatBuilder_.clear();
            }
            return this;
        }

        /**
         * Removes the entry at index and shifts later ones down; an out-of-range index throws from
         * the list.
         */
        public Builder removeTextFormat(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "55");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (textFormatBuilder_ == null) {
                ensureTextFormatIsMutable();
                textFormat_.remove(index);
                onChanged();
            } else {
                textFormatBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Switches the list to builder-based storage for good and returns a live builder for the
         * entry at index.
         */
        public TextFormat.Builder getTextFormatBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "56");
                if (o != PatchProxyResult.class) {
                    return (TextFormat.Builder) o;
                }
            }
            return getTextFormatFieldBuilder().getBuilder(index);
        }

        /**
         * Reads one entry as an OrBuilder view from whichever storage is active.
         */
        public TextFormatOrBuilder getTextFormatOrBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "57");
                if (o != PatchProxyResult.class) {
                    return (TextFormatOrBuilder) o;
                }
            }
            if (textFormatBuilder_ == null) {
                return textFormat_.get(index);
            } else {
                return textFormatBuilder_.getMessageOrBuilder(index);
            }
        }

        public java.util.List<? extends TextFormatOrBuilder>
        getTextFormatOrBuilderList() {
            Object o = PatchProxy.apply(null, this, Builder.class, "58");
            if (o != PatchProxyResult.class) {
                return (java.util.List<? extends TextFormatOrBuilder>) o;
            }
            // With a list builder, the view reflects edits made through nested builders; otherwise
            // it is a read-only view of the plain list.
            if (textFormatBuilder_ != null) {
                return textFormatBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(textFormat_);
            }
        }

        /**
         * Appends a default TextFormat and returns its builder, switching the list to
         * builder-based storage.
         */
        public TextFormat.Builder addTextFormatBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "59");
            if (o != PatchProxyResult.class) {
                return (TextFormat.Builder) o;
            }
            return getTextFormatFieldBuilder().addBuilder(
                    TextFormat.getDefaultInstance());
        }

        /**
         * Inserts a default TextFormat at index and returns its builder.
         */
        public TextFormat.Builder addTextFormatBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "60");
                if (o != PatchProxyResult.class) {
                    return (TextFormat.Builder) o;
                }
            }
            return getTextFormatFieldBuilder().addBuilder(
                    index, TextFormat.getDefaultInstance());
        }

        /**
         * Returns builders for every entry, creating the list builder if needed.
         */
        public java.util.List<TextFormat.Builder>
        getTextFormatBuilderList() {
            Object o = PatchProxy.apply(null, this, Builder.class, "61");
            if (o != PatchProxyResult.class) {
                return (java.util.List<TextFormat.Builder>) o;
            }
            return getTextFormatFieldBuilder().getBuilderList();
        }
        /**
         * Creates the list builder on first use, handing it the current list plus whether this
         * builder owns it, so a borrowed list is copied before it is changed; textFormat_ is then
         * nulled because the list builder holds the entries from here on.
         */
        public final com.google.protobuf.RepeatedFieldBuilderV3<
                TextFormat, TextFormat.Builder, TextFormatOrBuilder>
        getTextFormatFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "62");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.RepeatedFieldBuilderV3<TextFormat, TextFormat.Builder, TextFormatOrBuilder>) o;
            }
            if (textFormatBuilder_ == null) {
                textFormatBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<TextFormat, TextFormat.Builder, TextFormatOrBuilder>(
                        textFormat_,
                        ((bitField0_ & 0x00000020) == 0x00000020),
                        getParentForChildren(),
                        isClean());
                textFormat_ = null;
            }
            return textFormatBuilder_;
        }

        /**
         * As with the sender, an existing field builder counts as present even if it holds only
         * defaults.
         */
        public boolean hasButton() {
            return buttonBuilder_ != null || button_ != null;
        }
        /**
         * Reads the plain button or its default instance, or the field builder's current message.
         */
        public NoticeButton getButton() {
            Object o = PatchProxy.apply(null, this, Builder.class, "63");
            if (o != PatchProxyResult.class) {
                return (NoticeButton) o;
            }
            if (buttonBuilder_ == null) {
                return button_ == null ? NoticeButton.getDefaultInstance() : button_;
            } else {
                return buttonBuilder_.getMessage();
            }
        }
        /**
         * Null is rejected only on the plain path; with a field builder the value goes to
         * setMessage.
         */
        public Builder setButton(NoticeButton value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "64");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (buttonBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                button_ = value;
                onChanged();
            } else {
                buttonBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * The given builder is built immediately, so later edits to it are not seen here.
         */
        public Builder setButton(
                NoticeButton.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "65");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (buttonBuilder_ == null) {
                button_ = builderForValue.build();
                onChanged();
            } else {
                buttonBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merges into an existing button through a temporary builder, or adopts value when none is
         * set.
         */
        public Builder mergeButton(NoticeButton value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "66");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (buttonBuilder_ == null) {
                if (button_ != null) {
                    button_ =
                            NoticeButton.newBuilder(button_).mergeFrom(value).buildPartial();
                } else {
                    button_ = value;
                }
                onChanged();
            } else {
                buttonBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Drops the field builder, detaching any nested builder handed out earlier.
         */
        public Builder clearButton() {
            Object o = PatchProxy.apply(null, this, Builder.class, "67");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (buttonBuilder_ == null) {
                button_ = null;
                onChanged();
            } else {
                button_ = null;
                buttonBuilder_ = null;
            }

            return this;
        }
        /**
         * Switches the button to builder-based storage for good after notifying the parent.
         */
        public NoticeButton.Builder getButtonBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "68");
            if (o != PatchProxyResult.class) {
                return (NoticeButton.Builder) o;
            }

            onChanged();
            return getButtonFieldBuilder().getBuilder();
        }
        /**
         * Returns the field builder's view when one exists, otherwise the plain button or its
         * default.
         */
        public NoticeButtonOrBuilder getButtonOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "69");
            if (o != PatchProxyResult.class) {
                return (NoticeButtonOrBuilder) o;
            }
            if (buttonBuilder_ != null) {
                return buttonBuilder_.getMessageOrBuilder();
            } else {
                return button_ == null ?
                        NoticeButton.getDefaultInstance() : button_;
            }
        }
        /**
         * Seeds the field builder with the current button or its default, then nulls button_.
         */
        public final com.google.protobuf.SingleFieldBuilderV3<
                NoticeButton, NoticeButton.Builder, NoticeButtonOrBuilder>
        getButtonFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "70");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3<NoticeButton, NoticeButton.Builder, NoticeButtonOrBuilder>) o;
            }
            if (buttonBuilder_ == null) {
                buttonBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<NoticeButton, NoticeButton.Builder, NoticeButtonOrBuilder>(
                        getButton(),
                        getParentForChildren(),
                        isClean());
                button_ = null;
            }
            return buttonBuilder_;
        }

        /**
         * Same lazy decode-and-cache for the icon string.
         */
        public java.lang.String getNoticeIcon() {
            Object o = PatchProxy.apply(null, this, Builder.class, "71");
            if (o != PatchProxyResult.class) {
                return (java.lang.String) o;
            }
            java.lang.Object ref = noticeIcon_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                noticeIcon_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }
        /**
         * Encodes and caches noticeIcon_ as bytes on first request.
         */
        public com.google.protobuf.ByteString
        getNoticeIconBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "72");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) o;
            }
            java.lang.Object ref = noticeIcon_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                noticeIcon_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * Null rejected; stored as a String.
         */
        public Builder setNoticeIcon(
                java.lang.String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "73");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            noticeIcon_ = value;
            onChanged();
            return this;
        }
        public Builder clearNoticeIcon() {
            Object o = PatchProxy.apply(null, this, Builder.class, "74");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets to the default instance's empty string.
            noticeIcon_ = CommonNotifyMsg.getDefaultInstance().getNoticeIcon();
            onChanged();
            return this;
        }
        /**
         * Validates UTF-8 before storing the bytes.
         */
        public Builder setNoticeIconBytes(
                com.google.protobuf.ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "75");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            noticeIcon_ = value;
            onChanged();
            return this;
        }

        /**
         * Same lazy decode-and-cache for the background string.
         */
        public java.lang.String getNoticeBackground() {
            Object o = PatchProxy.apply(null, this, Builder.class, "76");
            if (o != PatchProxyResult.class) {
                return (java.lang.String) o;
            }
            java.lang.Object ref = noticeBackground_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                noticeBackground_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }
        /**
         * Encodes and caches noticeBackground_ as bytes on first request.
         */
        public com.google.protobuf.ByteString
        getNoticeBackgroundBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "77");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) o;
            }
            java.lang.Object ref = noticeBackground_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                noticeBackground_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * Null rejected; stored as a String.
         */
        public Builder setNoticeBackground(
                java.lang.String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "78");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            noticeBackground_ = value;
            onChanged();
            return this;
        }
        public Builder clearNoticeBackground() {
            Object o = PatchProxy.apply(null, this, Builder.class, "79");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets to the default instance's empty string.
            noticeBackground_ = CommonNotifyMsg.getDefaultInstance().getNoticeBackground();
            onChanged();
            return this;
        }
        /**
         * Validates UTF-8 before storing the bytes.
         */
        public Builder setNoticeBackgroundBytes(
                com.google.protobuf.ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "80");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            noticeBackground_ = value;
            onChanged();
            return this;
        }
        public int getMsgSubType() {
            return msgSubType_;
        }
        /**
         * Any int is accepted; 0 equals the default and is left off the wire.
         */
        public Builder setMsgSubType(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "81");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            msgSubType_ = value;
            onChanged();
            return this;
        }
        public Builder clearMsgSubType() {
            Object o = PatchProxy.apply(null, this, Builder.class, "82");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            msgSubType_ = 0;
            onChanged();
            return this;
        }
        public int getKeepSeconds() {
            return keepSeconds_;
        }
        /**
         * Any int is accepted, including negatives, which take ten bytes when written as int32.
         */
        public Builder setKeepSeconds(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "83");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            keepSeconds_ = value;
            onChanged();
            return this;
        }
        public Builder clearKeepSeconds() {
            Object o = PatchProxy.apply(null, this, Builder.class, "84");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            keepSeconds_ = 0;
            onChanged();
            return this;
        }

        /**
         * True once cmtSkinBuilder_ exists, even if it holds only defaults.
         */
        public boolean hasCmtSkin() {
            return cmtSkinBuilder_ != null || cmtSkin_ != null;
        }
        /**
         * Reads the plain skin or its default instance, or the field builder's current message.
         */
        public ProtoCmtSkin getCmtSkin() {
            Object o = PatchProxy.apply(null, this, Builder.class, "85");
            if (o != PatchProxyResult.class) {
                return (ProtoCmtSkin) o;
            }
            if (cmtSkinBuilder_ == null) {
                return cmtSkin_ == null ? ProtoCmtSkin.getDefaultInstance() : cmtSkin_;
            } else {
                return cmtSkinBuilder_.getMessage();
            }
        }
        /**
         * Null is rejected only on the plain path; with a field builder the value goes to
         * setMessage.
         */
        public Builder setCmtSkin(ProtoCmtSkin value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "86");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (cmtSkinBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmtSkin_ = value;
                onChanged();
            } else {
                cmtSkinBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * The given builder is built immediately, so later edits to it are not seen here.
         */
        public Builder setCmtSkin(
                ProtoCmtSkin.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "87");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (cmtSkinBuilder_ == null) {
                cmtSkin_ = builderForValue.build();
                onChanged();
            } else {
                cmtSkinBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merges into an existing skin through a temporary builder, or adopts value when none is
         * set.
         */
        public Builder mergeCmtSkin(ProtoCmtSkin value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "88");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (cmtSkinBuilder_ == null) {
                if (cmtSkin_ != null) {
                    cmtSkin_ =
                            ProtoCmtSkin.newBuilder(cmtSkin_).mergeFrom(value).buildPartial();
                } else {
                    cmtSkin_ = value;
                }
                onChanged();
            } else {
                cmtSkinBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Drops the field builder, detaching any nested builder handed out earlier.
         */
        public Builder clearCmtSkin() {
            Object o = PatchProxy.apply(null, this, Builder.class, "89");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (cmtSkinBuilder_ == null) {
                cmtSkin_ = null;
                onChanged();
            } else {
                cmtSkin_ = null;
                cmtSkinBuilder_ = null;
            }

            return this;
        }
        /**
         * Switches the skin to builder-based storage for good after notifying the parent.
         */
        public ProtoCmtSkin.Builder getCmtSkinBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "90");
            if (o != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder) o;
            }

            onChanged();
            return getCmtSkinFieldBuilder().getBuilder();
        }
        /**
         * Returns the field builder's view when one exists, otherwise the plain skin or its
         * default.
         */
        public ProtoCmtSkinOrBuilder getCmtSkinOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "91");
            if (o != PatchProxyResult.class) {
                return (ProtoCmtSkinOrBuilder) o;
            }
            if (cmtSkinBuilder_ != null) {
                return cmtSkinBuilder_.getMessageOrBuilder();
            } else {
                return cmtSkin_ == null ?
                        ProtoCmtSkin.getDefaultInstance() : cmtSkin_;
            }
        }
        /**
         * Seeds the field builder with the current skin or its default, then nulls cmtSkin_ so
         * only the builder holds it.
         */
        public final com.google.protobuf.SingleFieldBuilderV3<
                ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder>
        getCmtSkinFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "92");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3<ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder>) o;
            }
            if (cmtSkinBuilder_ == null) {
                cmtSkinBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder>(
                        getCmtSkin(),
                        getParentForChildren(),
                        isClean());
                cmtSkin_ = null;
            }
            return cmtSkinBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "93");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Uses the proto3 variant of the base setter, matching the proto3 unknown-field
            // handling of the parse loop.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "94");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Combines the given unknown fields with those already held; Builder.mergeFrom relies
            // on this to carry over the other message's unknown fields.
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
