/*
 * Holds one keepsake record as a protobuf message with five proto3 fields: id and price as int64,
 * and name, icon and svga as UTF-8 strings. A nested Builder produces it. Bytes come in through
 * the static parseFrom and parseDelimitedFrom overloads, which go to PARSER and then to the
 * private stream constructor. Bytes go out through writeTo, whose length getSerializedSize
 * predicts and caches. Each string field stores either a String or a ByteString and switches to
 * whichever form a caller last asked for. Most methods first ask PatchProxy for a replacement
 * result and return it whenever it is not the PatchProxyResult.class sentinel.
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
import java.util.Objects;

/**
 * Proto3 rules apply throughout. A zero long or an empty string is the default, is never written
 * to the wire, and is never copied by mergeFrom. Tags the parser does not recognise are kept in
 * unknownFields, so they survive a parse and a later write.
 */
public final class KeepsakeInfo extends GeneratedMessageV3 implements KeepsakeInfoOrBuilder {
    /**
     * Each tag the parser matches is a field number shifted left by three plus the wire type. ICON
     * is 3 with wire type 2, giving (3 << 3) | 2 = 26. PRICE is 5 with wire type 0, giving 40.
     */
    public static final int ICON_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int PRICE_FIELD_NUMBER = 5;
    public static final int SVGA_FIELD_NUMBER = 4;
    public static final long serialVersionUID = 0;
    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means checked and true. Both
     * constructors that callers reach start it at -1.
     */
    public byte memoizedIsInitialized;
    /**
     * Holds a String or a ByteString for the same text. The getters replace it with whichever form
     * they return, and volatile makes that swap visible to other threads that read the field.
     */
    public volatile Object icon_;
    public long id_;
    public volatile Object name_;
    public long price_;
    public volatile Object svga_;
    /**
     * Shared message with every field at its default, built by the public constructor. toBuilder
     * and Builder.mergeFrom compare against it by identity so they can skip copying.
     */
    public static final KeepsakeInfo DEFAULT_INSTANCE = new KeepsakeInfo();
    /**
     * Entry point for every static parse overload. parsePartialFrom builds through the private
     * stream constructor, so a failure there throws with the partly read message attached.
     */
    public static final Parser<KeepsakeInfo> PARSER = new AbstractParser<KeepsakeInfo>() {
        @Override
        public KeepsakeInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
            // that value is used in place of the normal result. Every later method with this check
            // follows the same rule.
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            return applyTwoRefs != PatchProxyResult.class ? (KeepsakeInfo) applyTwoRefs : new KeepsakeInfo(codedInputStream, extensionRegistryLite);
        }
    };

    /**
     * Called only from Builder.buildPartial, which fills in the five field values after this
     * returns. The base constructor receives the builder itself, and the initialization cache
     * starts at unknown.
     */
    private KeepsakeInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    public static KeepsakeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public KeepsakeInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.keepsakeInfoDescriptor;
    }

    /**
     * Starts from the default instance, so toBuilder takes its short path and returns an empty
     * Builder with no merge.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, KeepsakeInfo.class, "25");
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(KeepsakeInfo keepsakeInfo) {
        Object applyOneRefs = PatchProxy.applyOneRefs(keepsakeInfo, null, KeepsakeInfo.class, "26");
        // Gives an empty builder, then copies in only the prototype's non-default fields and its
        // unknown fields through Builder.mergeFrom(KeepsakeInfo).
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : DEFAULT_INSTANCE.toBuilder().mergeFrom(keepsakeInfo);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message. Several
     * messages written one after another can therefore be read back one at a time. It returns null
     * when the stream is already at its end.
     */
    public static KeepsakeInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, KeepsakeInfo.class, "20");
        return applyOneRefs != PatchProxyResult.class ? (KeepsakeInfo) applyOneRefs : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static KeepsakeInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, null, KeepsakeInfo.class, "12");
        return applyOneRefs != PatchProxyResult.class ? (KeepsakeInfo) applyOneRefs : PARSER.parseFrom(byteBuffer);
    }

    public static Parser<KeepsakeInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        // Two messages are equal when all five field values and their unknown fields are equal.
        // String fields are compared as decoded text, so one side holding a ByteString and the
        // other a String does not matter.
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, KeepsakeInfo.class, "10");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Boolean) applyOneRefs;
        }
        if (obj == this) {
            return true;
        }
        // Any other Message type goes to the base class comparison instead of failing at once.
        if (!(obj instanceof KeepsakeInfo)) {
            return super.equals(obj);
        }
        KeepsakeInfo keepsakeInfo = (KeepsakeInfo) obj;
        // The three-way price comparison is 0 only when both longs are equal, so it acts like ==.
        // For example, prices 10 and 10 give 0 (equal), and 10 and 9 give 1 (not equal). Unknown
        // fields are compared last.
        return (((((getId() == keepsakeInfo.getId()) && getName().equals(keepsakeInfo.getName())) && getIcon().equals(keepsakeInfo.getIcon())) && getSvga().equals(keepsakeInfo.getSvga())) && (getPrice() > keepsakeInfo.getPrice() ? 1 : (getPrice() == keepsakeInfo.getPrice() ? 0 : -1)) == 0) && this.unknownFields.equals(keepsakeInfo.unknownFields);
    }

    @Override
    public String getIcon() {
        Object apply = PatchProxy.apply(null, this, KeepsakeInfo.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // After the first call this fast path returns the cached String without decoding again.
        Object obj = this.icon_;
        if (obj instanceof String) {
            return (String) obj;
        }
        // Decodes the parsed bytes once and stores the String back. Later getIcon calls return the
        // cached String; a later getIconBytes call encodes it again and stores the bytes.
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.icon_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getIconBytes() {
        Object apply = PatchProxy.apply(null, this, KeepsakeInfo.class, "5");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        // Mirror of getIcon: the size and write paths call this to test for emptiness, which
        // leaves the field holding its ByteString form.
        Object obj = this.icon_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        // Encodes once and caches, so getSerializedSize and writeTo can both call this without
        // encoding twice.
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.icon_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public long getId() {
        return this.id_;
    }

    @Override
    public String getName() {
        Object apply = PatchProxy.apply(null, this, KeepsakeInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.name_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.name_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getNameBytes() {
        Object apply = PatchProxy.apply(null, this, KeepsakeInfo.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.name_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.name_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public Parser<KeepsakeInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public long getPrice() {
        return this.price_;
    }

    /**
     * Must add up exactly the bytes writeTo emits, under the same skip-if-default conditions.
     * Otherwise a length prefix written from this value would not match the body.
     */
    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, KeepsakeInfo.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // memoizedSize is -1 until the first computation. The message's fields are not reassigned
        // after build, so the cached count stays valid.
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        long id = this.id_;
        // An id of 7 costs 2 bytes: a one-byte tag and a one-byte varint. A negative id costs 11,
        // because int64 negatives always take a 10-byte varint.
        int computeInt64Size = id != 0 ? 0 + CodedOutputStream.computeInt64Size(1, id) : 0;
        // A name of "ab" costs 4 bytes: the tag, a one-byte length and two UTF-8 bytes. An empty
        // name adds nothing.
        if (!getNameBytes().isEmpty()) {
            computeInt64Size += GeneratedMessageV3.computeStringSize(2, this.name_);
        }
        if (!getIconBytes().isEmpty()) {
            computeInt64Size += GeneratedMessageV3.computeStringSize(3, this.icon_);
        }
        if (!getSvgaBytes().isEmpty()) {
            computeInt64Size += GeneratedMessageV3.computeStringSize(4, this.svga_);
        }
        long price = this.price_;
        if (price != 0) {
            computeInt64Size += CodedOutputStream.computeInt64Size(5, price);
        }
        // Unknown fields kept from parsing are written back out, so their size counts as well.
        int serializedSize = computeInt64Size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public String getSvga() {
        Object apply = PatchProxy.apply(null, this, KeepsakeInfo.class, "6");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.svga_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.svga_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getSvgaBytes() {
        Object apply = PatchProxy.apply(null, this, KeepsakeInfo.class, "7");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.svga_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.svga_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, KeepsakeInfo.class, "11");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 means not yet computed, so a message whose real hash happens to be 0 gets recomputed
        // on every call.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // The seed 779 equals 19 × 41 and is added to the descriptor's hash. Messages of different
        // types with the same values therefore tend to hash apart.
        int hashCode = getDescriptor().hashCode() + 779;
        // Each field folds in as (h × 37 + fieldNumber) × 53 + fieldHash, in field-number order 1
        // to 5. The unknown fields then add h × 29 + their hash. The result matches equals,
        // because it uses only the values equals compares.
        int hashLong = (((((((((((((((((((((hashCode * 37) + 1) * 53) + Internal.hashLong(getId())) * 37) + 2) * 53) + getName().hashCode()) * 37) + 3) * 53) + getIcon().hashCode()) * 37) + 4) * 53) + getSvga().hashCode()) * 37) + 5) * 53) + Internal.hashLong(getPrice())) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashLong;
        return hashLong;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, KeepsakeInfo.class, "1");
        if (apply != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) apply;
        }
        // Binds the reflective accessors to this class and Builder on first use. getField and
        // setField by descriptor work only after this.
        return HisenseKlinkMsgProto.keepsakeInfoFieldAccessorTable.ensureFieldAccessorsInitialized(KeepsakeInfo.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No field here is required, so after the cache is set the answer is fixed.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // With nothing to check, the first call records success and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, KeepsakeInfo.class, "24");
        return apply != PatchProxyResult.class ? (Builder) apply : newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderParent, this, KeepsakeInfo.class, "28");
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : new Builder(builderParent);
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, KeepsakeInfo.class, "27");
        // The default instance has nothing to copy, so it gets a plain new Builder. Any other
        // message is merged in, which copies only its non-default fields.
        return apply != PatchProxyResult.class ? (Builder) apply : this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // When PatchProxy reports it handled the call, nothing is written here.
        if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, KeepsakeInfo.class, "8")) {
            return;
        }
        // Fields are written in ascending field number, each only when it differs from its
        // default. An all-default message writes just its unknown fields, which may be zero bytes.
        long id = this.id_;
        if (id != 0) {
            codedOutputStream.writeInt64(1, id);
        }
        // Testing the bytes form leaves the field as a ByteString, so writeString can output those
        // bytes without encoding the text again.
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 2, this.name_);
        }
        if (!getIconBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.icon_);
        }
        if (!getSvgaBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 4, this.svga_);
        }
        long price = this.price_;
        if (price != 0) {
            codedOutputStream.writeInt64(5, price);
        }
        // Unknown fields go last, so tags kept from parsing reach the output unchanged.
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Sets every field to its proto3 default. DEFAULT_INSTANCE and the parsing constructor both
     * start from this state.
     */
    public KeepsakeInfo() {
        this.memoizedIsInitialized = (byte) -1;
        this.id_ = 0L;
        this.name_ = "";
        this.icon_ = "";
        this.svga_ = "";
        this.price_ = 0L;
    }

    /**
     * Same as the one-argument form, but the extension registry is passed on to the parser.
     */
    public static KeepsakeInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, KeepsakeInfo.class, "21");
        return applyTwoRefs != PatchProxyResult.class ? (KeepsakeInfo) applyTwoRefs : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static KeepsakeInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, KeepsakeInfo.class, "13");
        return applyTwoRefs != PatchProxyResult.class ? (KeepsakeInfo) applyTwoRefs : PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static KeepsakeInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteString, null, KeepsakeInfo.class, "14");
        return applyOneRefs != PatchProxyResult.class ? (KeepsakeInfo) applyOneRefs : PARSER.parseFrom(byteString);
    }

    public static KeepsakeInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, KeepsakeInfo.class, "15");
        return applyTwoRefs != PatchProxyResult.class ? (KeepsakeInfo) applyTwoRefs : PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static KeepsakeInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(bArr, null, KeepsakeInfo.class, "16");
        return applyOneRefs != PatchProxyResult.class ? (KeepsakeInfo) applyOneRefs : PARSER.parseFrom(bArr);
    }

    public static KeepsakeInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(bArr, extensionRegistryLite, null, KeepsakeInfo.class, "17");
        return applyTwoRefs != PatchProxyResult.class ? (KeepsakeInfo) applyTwoRefs : PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    /**
     * parseWithIOException passes real stream I/O errors through as IOException rather than
     * wrapping them as parse errors.
     */
    public static KeepsakeInfo parseFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, KeepsakeInfo.class, "18");
        return applyOneRefs != PatchProxyResult.class ? (KeepsakeInfo) applyOneRefs : GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static KeepsakeInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, KeepsakeInfo.class, "19");
        return applyTwoRefs != PatchProxyResult.class ? (KeepsakeInfo) applyTwoRefs : GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static KeepsakeInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputStream, null, KeepsakeInfo.class, "22");
        return applyOneRefs != PatchProxyResult.class ? (KeepsakeInfo) applyOneRefs : GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static KeepsakeInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, KeepsakeInfo.class, "23");
        return applyTwoRefs != PatchProxyResult.class ? (KeepsakeInfo) applyTwoRefs : GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    /**
     * Reads tags until end of input and keeps the last value seen for each known field. For
     * example, two id entries of 3 and then 9 leave id_ at 9.
     */
    private KeepsakeInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with a NullPointerException before any bytes are read.
        Objects.requireNonNull(extensionRegistryLite);
        // Collects tags that match no field, so writeTo can emit them again.
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Tags are (field number << 3) | wire type; 0 marks the end of input.
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 8) {
                        this.id_ = codedInputStream.readInt64();
                    } else if (readTag == 18) {
                        // Tags 18, 26 and 34 are fields 2, 3 and 4 with wire type 2
                        // (length-delimited). readStringRequireUtf8 throws
                        // InvalidProtocolBufferException if the bytes are not valid UTF-8.
                        this.name_ = codedInputStream.readStringRequireUtf8();
                    } else if (readTag == 26) {
                        this.icon_ = codedInputStream.readStringRequireUtf8();
                    } else if (readTag == 34) {
                        this.svga_ = codedInputStream.readStringRequireUtf8();
                    } else if (readTag == 40) {
                        this.price_ = codedInputStream.readInt64();
                    } else if (!parseUnknownFieldProto3(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the fields read so far, so a caller such as Builder.mergeFrom can
                    // still recover them.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Any other I/O failure becomes a parse error that also carries the partial
                    // message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    /**
     * Mutable counterpart of the message, with the same String-or-ByteString storage. Each setter
     * and clear method reports the change through onChanged, which lets a parent builder, if there
     * is one, know this one changed.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements KeepsakeInfoOrBuilder {
        public Object icon_;
        public long id_;
        public Object name_;
        public long price_;
        public Object svga_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.keepsakeInfoDescriptor;
        }

        /**
         * No field is a nested message, so there are no sub-builders to create. Both paths leave
         * the builder unchanged.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2") || GeneratedMessageV3.alwaysUseFieldBuilders) {
                return;
            }
        }

        public Builder clearIcon() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Resets to the default instance's icon, which the public constructor set to the empty
            // string.
            this.icon_ = KeepsakeInfo.getDefaultInstance().getIcon();
            onChanged();
            return this;
        }

        public Builder clearId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Zero is the proto3 default, so a built message with this id writes no id field.
            this.id_ = 0L;
            onChanged();
            return this;
        }

        public Builder clearName() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.name_ = KeepsakeInfo.getDefaultInstance().getName();
            onChanged();
            return this;
        }

        public Builder clearPrice() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "34");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.price_ = 0L;
            onChanged();
            return this;
        }

        public Builder clearSvga() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.svga_ = KeepsakeInfo.getDefaultInstance().getSvga();
            onChanged();
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.keepsakeInfoDescriptor;
        }

        @Override
        public String getIcon() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.icon_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.icon_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getIconBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.icon_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.icon_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public long getId() {
            return this.id_;
        }

        @Override
        public String getName() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "18");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.name_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.name_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getNameBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.name_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.name_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public long getPrice() {
            return this.price_;
        }

        @Override
        public String getSvga() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.svga_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.svga_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getSvgaBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.svga_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.svga_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) apply;
            }
            return HisenseKlinkMsgProto.keepsakeInfoFieldAccessorTable.ensureFieldAccessorsInitialized(KeepsakeInfo.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * A null argument fails with a NullPointerException. A String needs no UTF-8 check.
         */
        public Builder setIcon(String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(value);
            this.icon_ = value;
            onChanged();
            return this;
        }

        public Builder setIconBytes(ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(value);
            // Raw bytes must be valid UTF-8. Invalid bytes raise IllegalArgumentException and
            // leave the field unchanged.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.icon_ = value;
            onChanged();
            return this;
        }

        public Builder setId(long value) {
            // The interception check is skipped unless PatchProxy.isSupport reports the class, and
            // then the value is set directly.
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.id_ = value;
            onChanged();
            return this;
        }

        public Builder setName(String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(value);
            this.name_ = value;
            onChanged();
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.name_ = value;
            onChanged();
            return this;
        }

        public Builder setPrice(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "33");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.price_ = value;
            onChanged();
            return this;
        }

        public Builder setSvga(String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(value);
            this.svga_ = value;
            onChanged();
            return this;
        }

        public Builder setSvgaBytes(ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.svga_ = value;
            onChanged();
            return this;
        }

        /**
         * The string fields start as empty Strings, and the longs are already 0 by Java default,
         * matching DEFAULT_INSTANCE.
         */
        private Builder() {
            this.name_ = "";
            this.icon_ = "";
            this.svga_ = "";
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, value, this, Builder.class, "12");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : super.addRepeatedField(fieldDescriptor, value);
        }

        @Override
        public KeepsakeInfo build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (KeepsakeInfo) apply;
            }
            KeepsakeInfo buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public KeepsakeInfo buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (KeepsakeInfo) apply;
            }
            // Copies references to the field values. The String and ByteString objects are
            // immutable, so the builder and the message can share them.
            KeepsakeInfo keepsakeInfo = new KeepsakeInfo(this);
            keepsakeInfo.id_ = this.id_;
            keepsakeInfo.name_ = this.name_;
            keepsakeInfo.icon_ = this.icon_;
            keepsakeInfo.svga_ = this.svga_;
            keepsakeInfo.price_ = this.price_;
            // onBuilt tells the base builder that a message was produced from its current state.
            onBuilt();
            return keepsakeInfo;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.clearOneof(oneofDescriptor);
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            super.clear();
            this.id_ = 0L;
            this.name_ = "";
            this.icon_ = "";
            this.svga_ = "";
            this.price_ = 0L;
            return this;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            return apply != PatchProxyResult.class ? (Builder) apply : super.clone();
        }

        @Override
        public KeepsakeInfo getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            return apply != PatchProxyResult.class ? (KeepsakeInfo) apply : KeepsakeInfo.getDefaultInstance();
        }

        @Override
        public Builder mergeFrom(Message message) {
            Object applyOneRefs = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (message instanceof KeepsakeInfo) {
                return mergeFrom((KeepsakeInfo) message);
            }
            super.mergeFrom(message);
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "36");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, value, this, Builder.class, "8");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : super.setField(fieldDescriptor, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "35");
            // Uses the proto3 form of the base setter for unknown fields.
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.setUnknownFieldsProto3(unknownFieldSet);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(fieldDescriptor, index, value, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return super.setRepeatedField(fieldDescriptor, index, value);
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.name_ = "";
            this.icon_ = "";
            this.svga_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Overwrites only the fields that are non-default in the source. A zero or empty value in
         * the source cannot clear a field that is already set: for example, builder id 5 merged
         * with source id 0 stays 5.
         */
        public Builder mergeFrom(KeepsakeInfo keepsakeInfo) {
            Object applyOneRefs = PatchProxy.applyOneRefs(keepsakeInfo, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Merging the default instance changes nothing, so the method returns at once and
            // skips even the onChanged call.
            if (keepsakeInfo == KeepsakeInfo.getDefaultInstance()) {
                return this;
            }
            // setId and setPrice report their own change, so these branches need no extra
            // onChanged call.
            if (keepsakeInfo.getId() != 0) {
                setId(keepsakeInfo.getId());
            }
            if (!keepsakeInfo.getName().isEmpty()) {
                // Copies the raw stored object, whether String or ByteString, so the text is not
                // decoded or encoded again.
                this.name_ = keepsakeInfo.name_;
                onChanged();
            }
            if (!keepsakeInfo.getIcon().isEmpty()) {
                this.icon_ = keepsakeInfo.icon_;
                onChanged();
            }
            if (!keepsakeInfo.getSvga().isEmpty()) {
                this.svga_ = keepsakeInfo.svga_;
                onChanged();
            }
            if (keepsakeInfo.getPrice() != 0) {
                setPrice(keepsakeInfo.getPrice());
            }
            // Unknown fields from the source are combined with this builder's own unknown fields,
            // not substituted for them.
            mergeUnknownFields(keepsakeInfo.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            KeepsakeInfo keepsakeInfo = null;
            try {
                try {
                    // A PatchProxy override of parsePartialFrom could return null, and the check
                    // below skips the merge in that case.
                    KeepsakeInfo parsePartialFrom = KeepsakeInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    if (parsePartialFrom != null) {
                        mergeFrom(parsePartialFrom);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    // Keeps the part of the message read before the error, and rethrows the
                    // underlying IOException when there is one.
                    keepsakeInfo = (KeepsakeInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // Merges whatever was read before the failure before rethrowing. The builder then
                // holds every field parsed up to the error.
                if (keepsakeInfo != null) {
                    mergeFrom(keepsakeInfo);
                }
                throw t;
            }
        }
    }
}
