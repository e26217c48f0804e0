/*
 * Holds one float notification record and converts it to and from the protocol buffer wire format.
 * The record has three text fields, a millisecond duration, a list of room scene numbers and a
 * message type number. The private stream constructor reads tags until the end of input, and
 * PARSER and the parseFrom overloads reach it. getSerializedSize computes and caches the encoded
 * length, including the packed list length that writeTo needs, so writeTo calls it before writing.
 * Messages do not change after construction: the nested Builder collects values, and buildPartial
 * hands them, list included, to a new message. Most methods first ask PatchProxy for a replacement
 * result and return it whenever it is not the PatchProxyResult.class marker.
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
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
 * Each instance is fixed once the constructor returns. Only the lazy String/ByteString swaps and
 * the memo fields below change afterwards, and none of these changes the value the message
 * reports.
 */
public final class PelteTixFloatNotifyMsg extends GeneratedMessageV3 implements PelteTixFloatNotifyMsgOrBuilder {
    public static final long serialVersionUID = 0L;
    public static final int CONTENT_FIELD_NUMBER = 1;
    public static final int LINK_URL_FIELD_NUMBER = 2;
    public static final int DISPLAY_TIME_MS_FIELD_NUMBER = 3;
    /**
     * Every field of this instance holds its default. toBuilder and the builder's mergeFrom
     * compare against it by identity to skip needless copying.
     */
    public static final PelteTixFloatNotifyMsg DEFAULT_INSTANCE;
    public static final int COLLAPSE_LINK_URL_FIELD_NUMBER = 4;
    public static final int SUPPORT_ROOM_SCENE_TYPE_FIELD_NUMBER = 5;
    public static final Parser<PelteTixFloatNotifyMsg> PARSER;
    public static final int MSG_TYPE_FIELD_NUMBER = 6;
    /**
     * Never read by the message's own methods; buildPartial sets it to 0.
     */
    public int bitField0_;
    /**
     * Holds either a String or a UTF-8 ByteString. The getters convert between the two forms and
     * store whichever was last produced. The field is volatile, so a conversion stored by one
     * thread is seen by others.
     */
    public volatile Object content_;
    public volatile Object linkUrl_;
    public long displayTimeMs_;
    public volatile Object collapseLinkUrl_;
    /**
     * After parsing or building this is an unmodifiable list or Collections.emptyList(), so
     * getSupportRoomSceneTypeList can hand it out directly.
     */
    public List<Integer> supportRoomSceneType_;
    /**
     * Byte length of the packed list payload, without the tag and length bytes. It stays -1 until
     * getSerializedSize runs, and writeTo writes it as the length prefix.
     */
    public int supportRoomSceneTypeMemoizedSerializedSize;
    /**
     * Raw enum number, kept as read or set even when PelteTixFloatMsgType has no constant for it.
     */
    public int msgType_;
    /**
     * -1 means not yet checked and 1 means checked and valid. Nothing in this class stores 0.
     */
    public byte memoizedIsInitialized;

    /**
     * Used only by Builder.buildPartial, which fills every field after this returns. The two memo
     * markers must be set to -1 here because Java would leave them at 0, and 0 is a meaningful
     * value for both.
     */
    private PelteTixFloatNotifyMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.supportRoomSceneTypeMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = -1;
    }

    /**
     * Sets every field to its default. DEFAULT_INSTANCE is built with it, and the parsing
     * constructor calls it first so that fields absent from the input keep their defaults.
     */
    public PelteTixFloatNotifyMsg() {
        this.supportRoomSceneTypeMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = -1;
        this.content_ = "";
        this.linkUrl_ = "";
        this.displayTimeMs_ = 0L;
        this.collapseLinkUrl_ = "";
        this.supportRoomSceneType_ = Collections.emptyList();
        this.msgType_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields in whatever order they arrive. A field that appears twice keeps its last value,
     * except the list, which gathers every occurrence.
     */
    private PelteTixFloatNotifyMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            // Bit 16 records that the list has already been replaced by a fresh ArrayList. A
            // second occurrence of field 5 therefore appends instead of starting over.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(!done) {
                    // readTag returns 0 at the end of input, which is the normal way the loop
                    // stops.
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        // A wire tag is the field number shifted left by three, plus the wire
                        // type: 10 = 1 << 3 | 2, so this is field 1, length-delimited.
                        // readStringRequireUtf8 throws on bytes that are not valid UTF-8.
                        case 10:
                            this.content_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            this.linkUrl_ = input.readStringRequireUtf8();
                            break;
                        // 24 = 3 << 3 | 0: field 3 as a varint. Negative values arrive as ten-byte
                        // varints and are still read correctly.
                        case 24:
                            this.displayTimeMs_ = input.readInt64();
                            break;
                        case 34:
                            this.collapseLinkUrl_ = input.readStringRequireUtf8();
                            break;
                        // 40 = 5 << 3 | 0: one list element sent on its own. The packed form below
                        // is accepted too, and both forms append to the same list.
                        case 40:
                            // unpacked repeated element
                            if ((mutable_bitField0_ & 16) != 16) {
                                this.supportRoomSceneType_ = new ArrayList<>();
                                mutable_bitField0_ |= 16;
                            }

                            this.supportRoomSceneType_.add(input.readInt32());
                            break;
                        // 42 = 5 << 3 | 2: a packed run of list elements. For example, the bytes
                        // 42, 3, 1, 172, 2 give a length of 3, then the elements 1 and 300.
                        case 42:
                            // packed repeated elements
                            int length = input.pushLimit(input.readRawVarint32());
                            // An empty packed block (length 0) leaves the list untouched and
                            // allocates nothing.
                            if ((mutable_bitField0_ & 16) != 16 && input.getBytesUntilLimit() > 0) {
                                this.supportRoomSceneType_ = new ArrayList<>();
                                mutable_bitField0_ |= 16;
                            }

                            while(input.getBytesUntilLimit() > 0) {
                                this.supportRoomSceneType_.add(input.readInt32());
                            }

                            input.popLimit(length);
                            break;
                        // 48 = 6 << 3 | 0: field 6 as a varint.
                        case 48:
                            // Enum numbers are stored raw, including numbers that have no constant
                            // in PelteTixFloatMsgType.
                            this.msgType_ = input.readEnum();
                            break;
                        // Any other tag is kept in unknownFields so it survives a later writeTo. A
                        // false return from parseUnknownFieldProto3 ends the loop.
                        default:
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // This runs on success and on failure alike. It freezes the list and builds the
                // unknown fields, so even the partial message attached to an exception has them in
                // their final form.
                if ((mutable_bitField0_ & 16) == 16) {
                    this.supportRoomSceneType_ = Collections.unmodifiableList(this.supportRoomSceneType_);
                }

                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    /**
     * Returns the schema descriptor that HisenseKlinkMsgProto holds for this message. The
     * reflection-based base methods use it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.internal_static_com_kwai_hisense_live_proto_common_PelteTixFloatNotifyMsg_descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class marker,
        // that object is cast and returned in place of the normal result. Most methods in both
        // classes open with this same check.
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) patchResult;
        }

        // Binds the descriptor's fields to this class's and the Builder's accessors, so that
        // reflective get and set calls reach the methods defined here.
        return HisenseKlinkMsgProto.internal_static_com_kwai_hisense_live_proto_common_PelteTixFloatNotifyMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(PelteTixFloatNotifyMsg.class, PelteTixFloatNotifyMsg.Builder.class);
    }

    @Override
    public String getContent() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        // Returns the cached String directly. Otherwise the field holds bytes left by
        // getContentBytes or a bytes setter; these are decoded once, and the String is stored
        // back.
        Object ref = this.content_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.content_ = s;
            return s;
        }
    }

    @Override
    public ByteString getContentBytes() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (ByteString) patchResult;
        }

        // The reverse of getContent: it encodes the String once and keeps the bytes. writeTo and
        // getSerializedSize call this, so after serialization the field holds a ByteString.
        Object ref = this.content_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.content_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public String getLinkUrl() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        Object ref = this.linkUrl_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.linkUrl_ = s;
            return s;
        }
    }

    @Override
    public ByteString getLinkUrlBytes() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (ByteString) patchResult;
        }

        Object ref = this.linkUrl_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.linkUrl_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * A value of 0 is the default; writeTo and getSerializedSize skip it.
     */
    @Override
    public long getDisplayTimeMs() {
        return this.displayTimeMs_;
    }

    @Override
    public String getCollapseLinkUrl() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        Object ref = this.collapseLinkUrl_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.collapseLinkUrl_ = s;
            return s;
        }
    }

    @Override
    public ByteString getCollapseLinkUrlBytes() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return (ByteString) patchResult;
        }

        Object ref = this.collapseLinkUrl_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.collapseLinkUrl_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * Returns the stored list itself, not a copy; it cannot be modified, as noted at its field.
     */
    @Override
    public List<Integer> getSupportRoomSceneTypeList() {
        return this.supportRoomSceneType_;
    }

    /**
     * Returns the number of elements, including duplicates.
     */
    @Override
    public int getSupportRoomSceneTypeCount() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "8");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }

        return this.supportRoomSceneType_.size();
    }

    /**
     * isSupport is checked before the primitive index is boxed for PatchProxy. An index outside
     * 0..count-1 makes the list throw IndexOutOfBoundsException.
     */
    @Override
    public int getSupportRoomSceneType(int index) {
        if (PatchProxy.isSupport(PelteTixFloatNotifyMsg.class)) {
            Object patchResult = PatchProxy.applyOneRefs(index, this, PelteTixFloatNotifyMsg.class, "9");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
        }

        return this.supportRoomSceneType_.get(index).intValue();
    }

    /**
     * Returns the raw number, which may have no PelteTixFloatMsgType constant.
     */
    @Override
    public int getMsgTypeValue() {
        return this.msgType_;
    }

    @Override
    public PelteTixFloatMsgType getMsgType() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "10");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatMsgType) patchResult;
        }

        // valueOf returns null for a number with no constant, and that case is reported as
        // UNRECOGNIZED instead of null. For example, a stored 99 with no matching constant yields
        // UNRECOGNIZED, while getMsgTypeValue still returns 99.
        PelteTixFloatMsgType result = PelteTixFloatMsgType.valueOf(this.msgType_);
        return result == null ? PelteTixFloatMsgType.UNRECOGNIZED : result;
    }

    /**
     * The message has no required fields, so the first call records 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, PelteTixFloatNotifyMsg.class, "11")) {
            return;
        }

        // The return value is ignored. The call is needed because it fills
        // supportRoomSceneTypeMemoizedSerializedSize, which is written below as the packed length;
        // without it the prefix could still be -1.
        this.getSerializedSize();
        // Empty strings are omitted, the same rule the size calculation uses, so written bytes and
        // the computed size agree.
        if (!this.getContentBytes().isEmpty()) {
            // content_ is a ByteString at this point because getContentBytes just converted it, so
            // writeString needs no second encoding.
            GeneratedMessageV3.writeString(output, 1, this.content_);
        }

        if (!this.getLinkUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.linkUrl_);
        }

        if (this.displayTimeMs_ != 0L) {
            output.writeInt64(3, this.displayTimeMs_);
        }

        if (!this.getCollapseLinkUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.collapseLinkUrl_);
        }

        // The list is written as one packed block: tag 42, then the payload length computed
        // earlier, then each element with no tag of its own.
        if (this.getSupportRoomSceneTypeList().size() > 0) {
            output.writeUInt32NoTag(42);
            output.writeUInt32NoTag(this.supportRoomSceneTypeMemoizedSerializedSize);
        }

        // When the list is empty this loop writes nothing, which matches the missing header above.
        for(int i = 0; i < this.supportRoomSceneType_.size(); ++i) {
            output.writeInt32NoTag(this.supportRoomSceneType_.get(i).intValue());
        }

        // The type number is omitted when it equals CARD_HISTORY_LIST's number, and the size
        // calculation applies the same rule.
        if (this.msgType_ != PelteTixFloatMsgType.CARD_HISTORY_LIST.getNumber()) {
            output.writeEnum(6, this.msgType_);
        }

        // Unknown fields kept from parsing are written last, after every known field.
        this.unknownFields.writeTo(output);
    }

    /**
     * The result is cached in memoizedSize, where -1 means not yet computed. This is sound because
     * the message's values never change after construction.
     */
    @Override
    public int getSerializedSize() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "12");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }

        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!this.getContentBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.content_);
            }

            if (!this.getLinkUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.linkUrl_);
            }

            if (this.displayTimeMs_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, this.displayTimeMs_);
            }

            if (!this.getCollapseLinkUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, this.collapseLinkUrl_);
            }

            // dataSize adds up the varint length of each element. 1 needs one byte, 300 needs two,
            // and a negative value needs ten, because int32 varints are sign-extended.
            int dataSize = 0;

            for(int i = 0; i < this.supportRoomSceneType_.size(); ++i) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.supportRoomSceneType_.get(i).intValue());
            }

            // For [1, 300]: dataSize is 3, plus 1 byte for tag 42, plus 1 byte for the length 3,
            // so the list costs 5 bytes.
            size += dataSize;
            if (!this.getSupportRoomSceneTypeList().isEmpty()) {
                size = size + 1 + CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }

            // Stored even when the list is empty (0). writeTo reads it only when the list has
            // elements.
            this.supportRoomSceneTypeMemoizedSerializedSize = dataSize;
            // Uses the same default rule as writeTo.
            if (this.msgType_ != PelteTixFloatMsgType.CARD_HISTORY_LIST.getNumber()) {
                size += CodedOutputStream.computeEnumSize(6, this.msgType_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Compares decoded strings, so a message holding a String and one holding the same text as a
     * ByteString are equal. An object of another class is left to the base equality.
     */
    @Override
    public boolean equals(final Object obj) {
        Object patchResult = PatchProxy.applyOneRefs(obj, this, PelteTixFloatNotifyMsg.class, "13");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        if (obj == this) {
            return true;
        } else if (!(obj instanceof PelteTixFloatNotifyMsg)) {
            return super.equals(obj);
        } else {
            PelteTixFloatNotifyMsg other = (PelteTixFloatNotifyMsg)obj;
            boolean result = true;
            result = result && this.getContent().equals(other.getContent());
            result = result && this.getLinkUrl().equals(other.getLinkUrl());
            result = result && this.getDisplayTimeMs() == other.getDisplayTimeMs();
            result = result && this.getCollapseLinkUrl().equals(other.getCollapseLinkUrl());
            result = result && this.getSupportRoomSceneTypeList().equals(other.getSupportRoomSceneTypeList());
            // Compares raw numbers, so two different unrecognized type numbers are not equal even
            // though both report UNRECOGNIZED.
            result = result && this.msgType_ == other.msgType_;
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    /**
     * A memoizedHashCode of 0 means not yet computed. A hash that truly comes out as 0 is
     * therefore recomputed on every call, but stays the same each time.
     */
    @Override
    public int hashCode() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "14");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }

        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            // Each field mixes in its field number before its value, so the same values in
            // different fields hash differently. The result follows equals, because both use
            // decoded strings and the raw type number.
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getContent().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getLinkUrl().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashLong(this.getDisplayTimeMs());
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getCollapseLinkUrl().hashCode();
            // An empty list adds nothing, which matches equals, where two empty lists compare
            // equal.
            if (this.getSupportRoomSceneTypeCount() > 0) {
                hash = 37 * hash + 5;
                hash = 53 * hash + this.getSupportRoomSceneTypeList().hashCode();
            }

            hash = 37 * hash + 6;
            hash = 53 * hash + this.msgType_;
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * All the parseFrom overloads hand their input to PARSER, which builds the message through the
     * stream constructor. Bytes that do not form a valid message raise
     * InvalidProtocolBufferException.
     */
    public static PelteTixFloatNotifyMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, PelteTixFloatNotifyMsg.class, "15");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return PARSER.parseFrom(data);
    }

    /**
     * The registry is passed on to the stream constructor, which rejects null.
     */
    public static PelteTixFloatNotifyMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PelteTixFloatNotifyMsg.class, "16");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PelteTixFloatNotifyMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, PelteTixFloatNotifyMsg.class, "17");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return PARSER.parseFrom(data);
    }

    public static PelteTixFloatNotifyMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PelteTixFloatNotifyMsg.class, "18");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PelteTixFloatNotifyMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, PelteTixFloatNotifyMsg.class, "19");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return PARSER.parseFrom(data);
    }

    public static PelteTixFloatNotifyMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PelteTixFloatNotifyMsg.class, "20");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException lets a failure of the stream itself reach the caller as a plain
     * IOException instead of a wrapped one.
     */
    public static PelteTixFloatNotifyMsg parseFrom(InputStream input) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, PelteTixFloatNotifyMsg.class, "21");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PelteTixFloatNotifyMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PelteTixFloatNotifyMsg.class, "22");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes, so several messages
     * can follow one another on one stream.
     */
    public static PelteTixFloatNotifyMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, PelteTixFloatNotifyMsg.class, "23");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static PelteTixFloatNotifyMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PelteTixFloatNotifyMsg.class, "24");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the stream's current position and stops at its current limit or at the end of
     * input.
     */
    public static PelteTixFloatNotifyMsg parseFrom(CodedInputStream input) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, PelteTixFloatNotifyMsg.class, "25");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PelteTixFloatNotifyMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PelteTixFloatNotifyMsg.class, "26");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg) patchResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public PelteTixFloatNotifyMsg.Builder newBuilderForType() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "27");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg.Builder) patchResult;
        }

        return newBuilder();
    }

    /**
     * DEFAULT_INSTANCE.toBuilder() takes the identity branch in toBuilder, so this returns a new,
     * empty Builder without merging.
     */
    public static PelteTixFloatNotifyMsg.Builder newBuilder() {
        Object patchResult = PatchProxy.apply(null, null, PelteTixFloatNotifyMsg.class, "28");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg.Builder) patchResult;
        }

        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty Builder and copies the prototype's non-default fields into it through
     * the typed mergeFrom.
     */
    public static PelteTixFloatNotifyMsg.Builder newBuilder(PelteTixFloatNotifyMsg prototype) {
        Object patchResult = PatchProxy.applyOneRefs(prototype, null, PelteTixFloatNotifyMsg.class, "29");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg.Builder) patchResult;
        }

        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public PelteTixFloatNotifyMsg.Builder toBuilder() {
        Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.class, "30");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg.Builder) patchResult;
        }

        // Merging from the default instance would change nothing, so that case skips mergeFrom and
        // returns a plain new Builder.
        return this == DEFAULT_INSTANCE ? new PelteTixFloatNotifyMsg.Builder() : (new PelteTixFloatNotifyMsg.Builder()).mergeFrom(this);
    }

    @Override
    public PelteTixFloatNotifyMsg.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object patchResult = PatchProxy.applyOneRefs(parent, this, PelteTixFloatNotifyMsg.class, "31");
        if (patchResult != PatchProxyResult.class) {
            return (PelteTixFloatNotifyMsg.Builder) patchResult;
        }

        return new PelteTixFloatNotifyMsg.Builder(parent);
    }

    @Override
    public PelteTixFloatNotifyMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static PelteTixFloatNotifyMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PelteTixFloatNotifyMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<PelteTixFloatNotifyMsg> getParserForType() {
        return PARSER;
    }

    static {
        // DEFAULT_INSTANCE is created before PARSER, and newBuilder and toBuilder depend on it.
        DEFAULT_INSTANCE = new PelteTixFloatNotifyMsg();
        PARSER = new AbstractParser<PelteTixFloatNotifyMsg>() {
            @Override
            public PelteTixFloatNotifyMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                if (patchResult != PatchProxyResult.class) {
                    return (PelteTixFloatNotifyMsg) patchResult;
                }

                // A parse failure leaves the constructor through its exception, carrying the
                // unfinished message.
                return new PelteTixFloatNotifyMsg(input, extensionRegistry);
            }
        };
    }

    /**
     * Holds changing values until build or buildPartial copies them into a new message. The same
     * Builder can build again afterwards.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<PelteTixFloatNotifyMsg.Builder> implements PelteTixFloatNotifyMsgOrBuilder {
        /**
         * Only bit 16 is used. It is set while supportRoomSceneType_ is an ArrayList owned by this
         * Builder alone, and cleared while the list may be shared or cannot be modified.
         */
        public int bitField0_;
        /**
         * Like the message's string fields, this holds a String or a ByteString, and the getters
         * swap and cache the form.
         */
        public Object content_;
        public Object linkUrl_;
        public long displayTimeMs_;
        public Object collapseLinkUrl_;
        /**
         * Starts as Collections.emptyList(). The first edit through
         * ensureSupportRoomSceneTypeIsMutable replaces it with a private copy.
         */
        public List<Integer> supportRoomSceneType_;
        public int msgType_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.internal_static_com_kwai_hisense_live_proto_common_PelteTixFloatNotifyMsg_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) patchResult;
            }

            return HisenseKlinkMsgProto.internal_static_com_kwai_hisense_live_proto_common_PelteTixFloatNotifyMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(PelteTixFloatNotifyMsg.class, PelteTixFloatNotifyMsg.Builder.class);
        }

        /**
         * Starts with every field at its default. The list is shared and cannot be modified, so
         * the ownership bit stays clear.
         */
        private Builder() {
            this.content_ = "";
            this.linkUrl_ = "";
            this.collapseLinkUrl_ = "";
            this.supportRoomSceneType_ = Collections.emptyList();
            this.msgType_ = 0;
            this.maybeForceBuilderInitialization();
        }

        /**
         * Same defaults as the plain constructor. The parent is told about later changes through
         * onChanged.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.content_ = "";
            this.linkUrl_ = "";
            this.collapseLinkUrl_ = "";
            this.supportRoomSceneType_ = Collections.emptyList();
            this.msgType_ = 0;
            this.maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, PelteTixFloatNotifyMsg.Builder.class, "2")) {
                return;
            }

            // no nested field builders to create
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets every field, including the unknown fields held by the base, back to its default.
         */
        @Override
        public PelteTixFloatNotifyMsg.Builder clear() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            super.clear();
            this.content_ = "";
            this.linkUrl_ = "";
            this.displayTimeMs_ = 0L;
            this.collapseLinkUrl_ = "";
            this.supportRoomSceneType_ = Collections.emptyList();
            // -17 is ~16 and clears only bit 16: emptyList cannot be modified, so the next add
            // must copy it first.
            this.bitField0_ &= -17;
            this.msgType_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.internal_static_com_kwai_hisense_live_proto_common_PelteTixFloatNotifyMsg_descriptor;
        }

        @Override
        public PelteTixFloatNotifyMsg getDefaultInstanceForType() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg) patchResult;
            }

            return PelteTixFloatNotifyMsg.getDefaultInstance();
        }

        /**
         * buildPartial output always passes isInitialized, because the message has no required
         * fields. The exception branch is therefore not taken.
         */
        @Override
        public PelteTixFloatNotifyMsg build() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg) patchResult;
            }

            PelteTixFloatNotifyMsg result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public PelteTixFloatNotifyMsg buildPartial() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "6");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg) patchResult;
            }

            // The base constructor takes the Builder's unknown fields. The lines below copy the
            // declared fields.
            PelteTixFloatNotifyMsg result = new PelteTixFloatNotifyMsg(this);
            // Strings pass over in whichever form they hold, String or ByteString. The message's
            // getters convert them later on demand.
            result.content_ = this.content_;
            result.linkUrl_ = this.linkUrl_;
            result.displayTimeMs_ = this.displayTimeMs_;
            result.collapseLinkUrl_ = this.collapseLinkUrl_;
            // The list is frozen and handed to the message. Bit 16 is then cleared, so a later add
            // on this Builder copies the list instead of changing the built message.
            if ((this.bitField0_ & 16) == 16) {
                this.supportRoomSceneType_ = Collections.unmodifiableList(this.supportRoomSceneType_);
                this.bitField0_ &= -17;
            }

            result.supportRoomSceneType_ = this.supportRoomSceneType_;
            result.msgType_ = this.msgType_;
            result.bitField0_ = 0;
            // onBuilt lets the base know a message was produced from this Builder.
            this.onBuilt();
            return result;
        }

        @Override
        public PelteTixFloatNotifyMsg.Builder clone() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "7");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            // The base clone gives a separate Builder with the same values.
            return super.clone();
        }

        @Override
        public PelteTixFloatNotifyMsg.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object patchResult = PatchProxy.applyTwoRefs(field, value, this, PelteTixFloatNotifyMsg.Builder.class, "8");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            return super.setField(field, value);
        }

        @Override
        public PelteTixFloatNotifyMsg.Builder clearField(Descriptors.FieldDescriptor field) {
            Object patchResult = PatchProxy.applyOneRefs(field, this, PelteTixFloatNotifyMsg.Builder.class, "9");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            return super.clearField(field);
        }

        @Override
        public PelteTixFloatNotifyMsg.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object patchResult = PatchProxy.applyOneRefs(oneof, this, PelteTixFloatNotifyMsg.Builder.class, "10");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            return super.clearOneof(oneof);
        }

        @Override
        public PelteTixFloatNotifyMsg.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            // isSupport is checked before the primitive index is boxed for PatchProxy.
            if (PatchProxy.isSupport(PelteTixFloatNotifyMsg.Builder.class)) {
                Object patchResult = PatchProxy.applyThreeRefs(field, index, value, this, PelteTixFloatNotifyMsg.Builder.class, "11");
                if (patchResult != PatchProxyResult.class) {
                    return (PelteTixFloatNotifyMsg.Builder) patchResult;
                }
            }

            return super.setRepeatedField(field, index, value);
        }

        @Override
        public PelteTixFloatNotifyMsg.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object patchResult = PatchProxy.applyTwoRefs(field, value, this, PelteTixFloatNotifyMsg.Builder.class, "12");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            return super.addRepeatedField(field, value);
        }

        @Override
        public PelteTixFloatNotifyMsg.Builder mergeFrom(Message other) {
            Object patchResult = PatchProxy.applyOneRefs(other, this, PelteTixFloatNotifyMsg.Builder.class, "13");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            if (other instanceof PelteTixFloatNotifyMsg) {
                return this.mergeFrom((PelteTixFloatNotifyMsg)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge rules apply: non-default scalars and strings overwrite, list elements
         * append, and unknown fields merge.
         */
        public PelteTixFloatNotifyMsg.Builder mergeFrom(PelteTixFloatNotifyMsg other) {
            Object patchResult = PatchProxy.applyOneRefs(other, this, PelteTixFloatNotifyMsg.Builder.class, "14");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            // Merging the default instance would change nothing, so it returns at once.
            if (other == PelteTixFloatNotifyMsg.getDefaultInstance()) {
                return this;
            } else {
                // The raw field object is copied, so the other message's cached ByteString or
                // String is reused without conversion.
                if (!other.getContent().isEmpty()) {
                    this.content_ = other.content_;
                    this.onChanged();
                }

                if (!other.getLinkUrl().isEmpty()) {
                    this.linkUrl_ = other.linkUrl_;
                    this.onChanged();
                }

                // Goes through setDisplayTimeMs, so any PatchProxy hook on that setter also
                // applies here.
                if (other.getDisplayTimeMs() != 0L) {
                    this.setDisplayTimeMs(other.getDisplayTimeMs());
                }

                if (!other.getCollapseLinkUrl().isEmpty()) {
                    this.collapseLinkUrl_ = other.collapseLinkUrl_;
                    this.onChanged();
                }

                // Example: this list is [1] and the other's is [2, 3], so the result is [1, 2, 3].
                // An empty list on the other side changes nothing.
                if (!other.supportRoomSceneType_.isEmpty()) {
                    if (this.supportRoomSceneType_.isEmpty()) {
                        // When this list is empty, the other message's list is taken by reference
                        // instead of copied. Clearing bit 16 marks it as not ours, so a later edit
                        // copies it first.
                        this.supportRoomSceneType_ = other.supportRoomSceneType_;
                        this.bitField0_ &= -17;
                    } else {
                        this.ensureSupportRoomSceneTypeIsMutable();
                        this.supportRoomSceneType_.addAll(other.supportRoomSceneType_);
                    }

                    this.onChanged();
                }

                // Type number 0 is treated as unset and not copied.
                if (other.msgType_ != 0) {
                    this.setMsgTypeValue(other.getMsgTypeValue());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Merges one serialized message from the stream into this Builder.
         */
        @Override
        public PelteTixFloatNotifyMsg.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, PelteTixFloatNotifyMsg.Builder.class, "15");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            PelteTixFloatNotifyMsg parsedMessage = null;

            try {
                parsedMessage = (PelteTixFloatNotifyMsg)PelteTixFloatNotifyMsg.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure, the fields read before the error are merged by the finally block
                // before the exception leaves. unwrapIOException gives back the underlying
                // IOException when there is one.
                parsedMessage = (PelteTixFloatNotifyMsg)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // parsedMessage is null only when neither a parse result nor a partial message
                // exists, so a clean merge or a partial one still happens.
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        @Override
        public String getContent() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "16");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }

            Object ref = this.content_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.content_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        @Override
        public ByteString getContentBytes() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "17");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString) patchResult;
            }

            Object ref = this.content_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.content_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Stores the String as given. A later getContentBytes encodes it, and null is rejected.
         */
        public PelteTixFloatNotifyMsg.Builder setContent(String value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, PelteTixFloatNotifyMsg.Builder.class, "18");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            if (value == null) {
                throw new NullPointerException();
            } else {
                this.content_ = value;
                this.onChanged();
                return this;
            }
        }

        public PelteTixFloatNotifyMsg.Builder clearContent() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "19");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            // The default instance's content is the empty string, so this resets the field to "".
            this.content_ = PelteTixFloatNotifyMsg.getDefaultInstance().getContent();
            this.onChanged();
            return this;
        }

        public PelteTixFloatNotifyMsg.Builder setContentBytes(ByteString value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, PelteTixFloatNotifyMsg.Builder.class, "20");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            if (value == null) {
                throw new NullPointerException();
            } else {
                // Bytes that are not valid UTF-8 are rejected here, so getContent can always
                // decode them later.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.content_ = value;
                this.onChanged();
                return this;
            }
        }

        @Override
        public String getLinkUrl() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "21");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }

            Object ref = this.linkUrl_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.linkUrl_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        @Override
        public ByteString getLinkUrlBytes() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "22");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString) patchResult;
            }

            Object ref = this.linkUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.linkUrl_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Stores the String as given, and null is rejected.
         */
        public PelteTixFloatNotifyMsg.Builder setLinkUrl(String value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, PelteTixFloatNotifyMsg.Builder.class, "23");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            if (value == null) {
                throw new NullPointerException();
            } else {
                this.linkUrl_ = value;
                this.onChanged();
                return this;
            }
        }

        public PelteTixFloatNotifyMsg.Builder clearLinkUrl() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "24");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            this.linkUrl_ = PelteTixFloatNotifyMsg.getDefaultInstance().getLinkUrl();
            this.onChanged();
            return this;
        }

        public PelteTixFloatNotifyMsg.Builder setLinkUrlBytes(ByteString value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, PelteTixFloatNotifyMsg.Builder.class, "25");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            if (value == null) {
                throw new NullPointerException();
            } else {
                // Same UTF-8 check as setContentBytes.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.linkUrl_ = value;
                this.onChanged();
                return this;
            }
        }

        @Override
        public long getDisplayTimeMs() {
            return this.displayTimeMs_;
        }

        public PelteTixFloatNotifyMsg.Builder setDisplayTimeMs(long value) {
            // isSupport is checked before the long is boxed for PatchProxy.
            if (PatchProxy.isSupport(PelteTixFloatNotifyMsg.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(value, this, PelteTixFloatNotifyMsg.Builder.class, "26");
                if (patchResult != PatchProxyResult.class) {
                    return (PelteTixFloatNotifyMsg.Builder) patchResult;
                }
            }

            // Any long is accepted. 0 means unset and is left out of the encoded output.
            this.displayTimeMs_ = value;
            this.onChanged();
            return this;
        }

        public PelteTixFloatNotifyMsg.Builder clearDisplayTimeMs() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "27");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            this.displayTimeMs_ = 0L;
            this.onChanged();
            return this;
        }

        @Override
        public String getCollapseLinkUrl() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "28");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }

            Object ref = this.collapseLinkUrl_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.collapseLinkUrl_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        @Override
        public ByteString getCollapseLinkUrlBytes() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "29");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString) patchResult;
            }

            Object ref = this.collapseLinkUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.collapseLinkUrl_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Stores the String as given, and null is rejected.
         */
        public PelteTixFloatNotifyMsg.Builder setCollapseLinkUrl(String value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, PelteTixFloatNotifyMsg.Builder.class, "30");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            if (value == null) {
                throw new NullPointerException();
            } else {
                this.collapseLinkUrl_ = value;
                this.onChanged();
                return this;
            }
        }

        public PelteTixFloatNotifyMsg.Builder clearCollapseLinkUrl() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "31");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            this.collapseLinkUrl_ = PelteTixFloatNotifyMsg.getDefaultInstance().getCollapseLinkUrl();
            this.onChanged();
            return this;
        }

        public PelteTixFloatNotifyMsg.Builder setCollapseLinkUrlBytes(ByteString value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, PelteTixFloatNotifyMsg.Builder.class, "32");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            if (value == null) {
                throw new NullPointerException();
            } else {
                // Same UTF-8 check as setContentBytes.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.collapseLinkUrl_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Every list edit calls this first. When bit 16 is clear, it replaces the list with a
         * private ArrayList copy. For example, after buildPartial shares [4, 5], an add(6) copies
         * to a new [4, 5] before appending, so the built message keeps [4, 5].
         */
        public final void ensureSupportRoomSceneTypeIsMutable() {
            if (PatchProxy.applyVoid(null, this, PelteTixFloatNotifyMsg.Builder.class, "33")) {
                return;
            }

            if ((this.bitField0_ & 16) != 16) {
                this.supportRoomSceneType_ = new ArrayList<>(this.supportRoomSceneType_);
                this.bitField0_ |= 16;
            }

        }

        @Override
        @SuppressWarnings("unchecked")
        public List<Integer> getSupportRoomSceneTypeList() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "34");
            if (patchResult != PatchProxyResult.class) {
                return (List<Integer>) patchResult;
            }

            // Returns a read-only view over the Builder's current list, not a copy. Later edits
            // show through it unless they swap in a new list object.
            return Collections.unmodifiableList(this.supportRoomSceneType_);
        }

        @Override
        public int getSupportRoomSceneTypeCount() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "35");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }

            return this.supportRoomSceneType_.size();
        }

        @Override
        public int getSupportRoomSceneType(int index) {
            if (PatchProxy.isSupport(PelteTixFloatNotifyMsg.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(index, this, PelteTixFloatNotifyMsg.Builder.class, "36");
                if (patchResult != PatchProxyResult.class) {
                    return ((Number) patchResult).intValue();
                }
            }

            return this.supportRoomSceneType_.get(index).intValue();
        }

        /**
         * The index must already exist. An index at or past the count throws instead of growing
         * the list.
         */
        public PelteTixFloatNotifyMsg.Builder setSupportRoomSceneType(int index, int value) {
            if (PatchProxy.isSupport(PelteTixFloatNotifyMsg.Builder.class)) {
                Object patchResult = PatchProxy.applyTwoRefs(index, value, this, PelteTixFloatNotifyMsg.Builder.class, "37");
                if (patchResult != PatchProxyResult.class) {
                    return (PelteTixFloatNotifyMsg.Builder) patchResult;
                }
            }

            this.ensureSupportRoomSceneTypeIsMutable();
            this.supportRoomSceneType_.set(index, value);
            this.onChanged();
            return this;
        }

        /**
         * Any int is accepted. Duplicates are kept, and order is preserved.
         */
        public PelteTixFloatNotifyMsg.Builder addSupportRoomSceneType(int value) {
            if (PatchProxy.isSupport(PelteTixFloatNotifyMsg.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(value, this, PelteTixFloatNotifyMsg.Builder.class, "38");
                if (patchResult != PatchProxyResult.class) {
                    return (PelteTixFloatNotifyMsg.Builder) patchResult;
                }
            }

            this.ensureSupportRoomSceneTypeIsMutable();
            this.supportRoomSceneType_.add(value);
            this.onChanged();
            return this;
        }

        public PelteTixFloatNotifyMsg.Builder addAllSupportRoomSceneType(Iterable<? extends Integer> values) {
            Object patchResult = PatchProxy.applyOneRefs(values, this, PelteTixFloatNotifyMsg.Builder.class, "39");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            // Copies the incoming values into the Builder's own list, so the list is made private
            // first.
            this.ensureSupportRoomSceneTypeIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.supportRoomSceneType_);
            this.onChanged();
            return this;
        }

        public PelteTixFloatNotifyMsg.Builder clearSupportRoomSceneType() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "40");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            // Replaces the list with the shared empty list and clears ownership, so the next add
            // copies again.
            this.supportRoomSceneType_ = Collections.emptyList();
            this.bitField0_ &= -17;
            this.onChanged();
            return this;
        }

        @Override
        public int getMsgTypeValue() {
            return this.msgType_;
        }

        /**
         * Any int is accepted, even one with no PelteTixFloatMsgType constant. getMsgType then
         * reports UNRECOGNIZED while the raw number is kept.
         */
        public PelteTixFloatNotifyMsg.Builder setMsgTypeValue(int value) {
            if (PatchProxy.isSupport(PelteTixFloatNotifyMsg.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(value, this, PelteTixFloatNotifyMsg.Builder.class, "41");
                if (patchResult != PatchProxyResult.class) {
                    return (PelteTixFloatNotifyMsg.Builder) patchResult;
                }
            }

            this.msgType_ = value;
            this.onChanged();
            return this;
        }

        @Override
        public PelteTixFloatMsgType getMsgType() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "42");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatMsgType) patchResult;
            }

            PelteTixFloatMsgType result = PelteTixFloatMsgType.valueOf(this.msgType_);
            return result == null ? PelteTixFloatMsgType.UNRECOGNIZED : result;
        }

        public PelteTixFloatNotifyMsg.Builder setMsgType(PelteTixFloatMsgType value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, PelteTixFloatNotifyMsg.Builder.class, "43");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            if (value == null) {
                throw new NullPointerException();
            } else {
                // Stores the constant's wire number. The field itself always stays a plain int.
                this.msgType_ = value.getNumber();
                this.onChanged();
                return this;
            }
        }

        public PelteTixFloatNotifyMsg.Builder clearMsgType() {
            Object patchResult = PatchProxy.apply(null, this, PelteTixFloatNotifyMsg.Builder.class, "44");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            // 0 is the value this Builder and the typed merge treat as unset.
            this.msgType_ = 0;
            this.onChanged();
            return this;
        }

        @Override
        public final PelteTixFloatNotifyMsg.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, PelteTixFloatNotifyMsg.Builder.class, "45");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final PelteTixFloatNotifyMsg.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, PelteTixFloatNotifyMsg.Builder.class, "46");
            if (patchResult != PatchProxyResult.class) {
                return (PelteTixFloatNotifyMsg.Builder) patchResult;
            }

            return super.mergeUnknownFields(unknownFields);
        }
    }
}
