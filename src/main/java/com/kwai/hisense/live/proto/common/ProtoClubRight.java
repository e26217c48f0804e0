/*
 * A protobuf message with three proto3 string fields (icon = 1, title = 2, subtitle = 3), together
 * with its Builder, parser and wire encoding. Data comes in through PARSER, which runs the private
 * stream constructor, or through the Builder setters followed by buildPartial. It goes out through
 * writeTo, using the byte length from getSerializedSize. Each field is stored as an Object holding
 * either a String or a ByteString, and the getters convert and cache between the two forms lazily.
 * Most methods first call a PatchProxy hook, and any result other than the PatchProxyResult.class
 * sentinel replaces the normal body.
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Fields are public volatile Objects so a getter can swap a String for its ByteString form, or
 * back, and other threads see the swapped value; both forms always encode the same text. Size and
 * hash code are memoized in inherited fields.
 */
public final class ProtoClubRight extends GeneratedMessageV3 implements ProtoClubRightOrBuilder {
    public static final long serialVersionUID = 0L;
    public static final int ICON_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString for field 1 and starts as "". After parsing it is always a
     * String, because the stream constructor reads it with readStringRequireUtf8.
     */
    public volatile Object icon_;
    public static final int TITLE_FIELD_NUMBER = 2;
    public volatile Object title_;
    public static final int SUBTITLE_FIELD_NUMBER = 3;
    public volatile Object subtitle_;
    /**
     * Memo for isInitialized: -1 means not computed, 1 means true, 0 means false. Nothing in this
     * class stores 0.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Shared empty instance returned by getDefaultInstance. toBuilder and Builder.mergeFrom
     * compare against it by identity to skip work.
     */
    public static final ProtoClubRight DEFAULT_INSTANCE = new ProtoClubRight();
    /**
     * Used by every static parseFrom and parseDelimitedFrom and by
     * Builder.mergeFrom(CodedInputStream). parsePartialFrom goes straight to the stream
     * constructor, so no initialization check runs here.
     */
    public static final Parser<ProtoClubRight> PARSER = new AbstractParser<ProtoClubRight>() {
        @Override
        public ProtoClubRight parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Hook pattern repeated throughout: if the PatchProxy call returns anything other than
            // the PatchProxyResult.class sentinel, that object is cast and returned and the normal
            // body is skipped.
            Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            return apply != PatchProxyResult.class ? (ProtoClubRight) apply : new ProtoClubRight(input, extensionRegistry);
        }
    };

    /**
     * Called only from Builder.buildPartial, which assigns the three fields after this super call.
     */
    private ProtoClubRight(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Builds the empty message: all three fields are "", and writeTo omits each of them.
     */
    public ProtoClubRight() {
        this.icon_ = "";
        this.title_ = "";
        this.subtitle_ = "";
    }

    /**
     * Unknown fields are tags this class does not recognise. They are kept while parsing and
     * written back by writeTo, so a parse and reserialize round trip preserves them.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until the tag is 0 or the unknown-field handler reports an end-group
     * tag. Each recognised tag overwrites its field, so a repeated field number keeps its last
     * value: two tag-18 entries "a" then "b" leave title_ as "b".
     */
    private ProtoClubRight(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails with NullPointerException before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                try {
                    // readTag returns 0 at the end of input, which ends the loop through the else
                    // branch below.
                    int tag = input.readTag();
                    if (tag != 0) {
                        // A tag is the field number shifted left three bits, OR'd with wire type 2
                        // (length-delimited): 1<<3|2 = 10 for icon, 2<<3|2 = 18 for title, 3<<3|2
                        // = 26 for subtitle. Field 1 arriving with another wire type, such as tag
                        // 8, falls through to the unknown-field branch. readStringRequireUtf8
                        // throws on invalid UTF-8.
                        if (tag == 10) {
                            this.icon_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.title_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.subtitle_ = input.readStringRequireUtf8();
                        } else if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this half-filled message lets Builder.mergeFrom keep the fields
                    // that were read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Plain I/O failures are wrapped, so callers see a single exception type that
                    // also carries the partial message.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs on both success and failure, so the partial message attached to a thrown
            // exception still has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Descriptor shared with the Builder; hashCode mixes its hash in, and the reflective field
     * accessors are keyed to it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.U;
    }

    /**
     * The inherited reflection APIs (getField, setField and so on) use this table, which is
     * initialised once for this class and its Builder on first call.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, ProtoClubRight.class, "1");
        return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseCommonProto.V.ensureFieldAccessorsInitialized(ProtoClubRight.class, Builder.class);
    }

    /**
     * Returns the text. If the field currently holds a ByteString, it is decoded as UTF-8 once and
     * the String is cached, so later calls skip the decode.
     */
    @Override
    public String getIcon() {
        Object apply = PatchProxy.apply(null, this, ProtoClubRight.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.icon_;
        if (obj instanceof String) {
            return (String) obj;
        }
        // The cast relies on the field only ever holding a String or a ByteString, which every
        // assignment in this class keeps.
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.icon_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Counterpart of getIcon: a String is encoded to UTF-8 once and the ByteString is cached.
     * writeTo and getSerializedSize call this, so after serializing, the field holds bytes.
     */
    @Override
    public ByteString getIconBytes() {
        Object apply = PatchProxy.apply(null, this, ProtoClubRight.class, "3");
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

    /**
     * Same lazy String caching as getIcon, applied to field 2.
     */
    @Override
    public String getTitle() {
        Object apply = PatchProxy.apply(null, this, ProtoClubRight.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.title_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.title_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Same lazy ByteString caching as getIconBytes, applied to field 2.
     */
    @Override
    public ByteString getTitleBytes() {
        Object apply = PatchProxy.apply(null, this, ProtoClubRight.class, "5");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.title_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.title_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Same lazy String caching as getIcon, applied to field 3.
     */
    @Override
    public String getSubtitle() {
        Object apply = PatchProxy.apply(null, this, ProtoClubRight.class, "6");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.subtitle_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.subtitle_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Same lazy ByteString caching as getIconBytes, applied to field 3.
     */
    @Override
    public ByteString getSubtitleBytes() {
        Object apply = PatchProxy.apply(null, this, ProtoClubRight.class, "7");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.subtitle_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.subtitle_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * The message has no required fields, so the first call stores 1 and returns true. The false
     * branch needs memoizedIsInitialized set to 0 from outside, since the field is public.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Writes the fields in field-number order, skipping empty strings as proto3 defaults, then
     * appends the unknown fields. A message with all three fields empty and no unknown fields
     * writes zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(output, this, ProtoClubRight.class, "8")) {
            // Emptiness is checked on the byte form, which also caches the ByteString in icon_
            // that writeString then receives.
            if (!getIconBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.icon_);
            }
            if (!getTitleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.title_);
            }
            if (!getSubtitleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.subtitle_);
            }
            // Unknown fields always follow the known ones.
            this.unknownFields.writeTo(output);
        }
    }

    /**
     * Must report exactly the bytes writeTo emits, so it applies the same empty-field skips in the
     * same order.
     */
    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, ProtoClubRight.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // -1 means the size has not been computed yet. Once stored, the cached value is returned
        // without rereading the fields.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Each present field costs one tag byte (field numbers below 16 fit in one byte), a varint
        // length and the UTF-8 bytes. For example, title "abc" adds 1 + 1 + 3 = 5.
        if (!getIconBytes().isEmpty()) {
            i2 = 0 + GeneratedMessageV3.computeStringSize(1, this.icon_);
        }
        if (!getTitleBytes().isEmpty()) {
            i2 += GeneratedMessageV3.computeStringSize(2, this.title_);
        }
        if (!getSubtitleBytes().isEmpty()) {
            i2 += GeneratedMessageV3.computeStringSize(3, this.subtitle_);
        }
        // Worked total: icon "", title "abc", subtitle "" and no unknown fields give 0 + 5 + 0 + 0
        // = 5 bytes.
        int serializedSize = i2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Two messages are equal when the decoded text of all three fields and the unknown-field sets
     * match. Objects of any other class are handed to the superclass comparison.
     */
    @Override
    public boolean equals(Object obj) {
        Object apply = PatchProxy.applyOneRefs(obj, this, ProtoClubRight.class, "10");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProtoClubRight)) {
            return super.equals(obj);
        }
        ProtoClubRight protoClubRight = (ProtoClubRight) obj;
        // Comparing through the getters makes a String on one side and an equal ByteString on the
        // other compare equal. As a side effect, it converts both sides' fields to Strings.
        return (((getIcon().equals(protoClubRight.getIcon())) && getTitle().equals(protoClubRight.getTitle())) && getSubtitle().equals(protoClubRight.getSubtitle())) && this.unknownFields.equals(protoClubRight.unknownFields);
    }

    /**
     * Mixes in the descriptor hash, then for each field its number (times 37) and its text hash
     * (times 53), and finally the unknown fields (times 29). These are the same parts equals
     * compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ProtoClubRight.class, "11");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 marks "not yet computed", so a message whose hash really is 0 is recomputed on each
        // call, always to the same value.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = ((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getIcon().hashCode()) * 37) + 2) * 53) + getTitle().hashCode()) * 37) + 3) * 53) + getSubtitle().hashCode()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    /**
     * Every parseFrom overload delegates to PARSER. The ByteBuffer, ByteString and byte[] forms
     * throw InvalidProtocolBufferException, while the stream forms declare IOException.
     */
    public static ProtoClubRight parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(byteBuffer, null, ProtoClubRight.class, "12");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return PARSER.parseFrom(byteBuffer);
    }

    public static ProtoClubRight parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, ProtoClubRight.class, "13");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static ProtoClubRight parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(byteString, null, ProtoClubRight.class, "14");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return PARSER.parseFrom(byteString);
    }

    public static ProtoClubRight parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(byteString, extensionRegistry, null, ProtoClubRight.class, "15");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return PARSER.parseFrom(byteString, extensionRegistry);
    }

    public static ProtoClubRight parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(bArr, null, ProtoClubRight.class, "16");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return PARSER.parseFrom(bArr);
    }

    public static ProtoClubRight parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(bArr, extensionRegistry, null, ProtoClubRight.class, "17");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return PARSER.parseFrom(bArr, extensionRegistry);
    }

    /**
     * Treats the whole stream as one message. parseWithIOException unwraps the parser's exception,
     * so a real I/O failure surfaces as an IOException.
     */
    public static ProtoClubRight parseFrom(InputStream input) throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, ProtoClubRight.class, "18");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProtoClubRight parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoClubRight.class, "19");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Delimited forms first read a varint length and then exactly that many bytes. This lets
     * several messages sit back to back in one stream.
     */
    public static ProtoClubRight parseDelimitedFrom(InputStream input) throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, ProtoClubRight.class, "20");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoClubRight parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoClubRight.class, "21");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * With a CodedInputStream the caller controls its position and limits, and parsing stops at
     * tag 0, which readTag reports at the end of input.
     */
    public static ProtoClubRight parseFrom(CodedInputStream input) throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, ProtoClubRight.class, "22");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProtoClubRight parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoClubRight.class, "23");
        if (apply != PatchProxyResult.class) {
            return (ProtoClubRight) apply;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The default instance gets a plain new Builder, since there is nothing to copy. Any other
     * instance is copied in through Builder.mergeFrom(ProtoClubRight).
     */
    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, ProtoClubRight.class, "27");
        return apply != PatchProxyResult.class ? (Builder) apply : this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Goes through toBuilder on the default instance, so it yields an empty new Builder.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, ProtoClubRight.class, "25");
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges the given message, so only its non-empty fields and its unknown
     * fields are copied.
     */
    public static Builder newBuilder(ProtoClubRight protoClubRight) {
        Object apply = PatchProxy.applyOneRefs(protoClubRight, null, ProtoClubRight.class, "26");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(protoClubRight);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, ProtoClubRight.class, "24");
        return apply != PatchProxyResult.class ? (Builder) apply : newBuilder();
    }

    /**
     * Creates a Builder attached to a parent builder; its onChanged calls then reach that parent
     * through the inherited builder machinery.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object apply = PatchProxy.applyOneRefs(builderParent, this, ProtoClubRight.class, "28");
        return apply != PatchProxyResult.class ? (Builder) apply : new Builder(builderParent);
    }

    /**
     * Mutable counterpart of the message, with the same three String/ByteString fields and the
     * same lazy caching. Every setter, clearer and merge calls onChanged after changing state.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProtoClubRightOrBuilder {
        public Object icon_;
        public Object subtitle_;
        public Object title_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.U;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseCommonProto.V.ensureFieldAccessorsInitialized(ProtoClubRight.class, Builder.class);
        }

        /**
         * Both constructors set all fields to "", so a fresh Builder builds a message equal to the
         * default instance.
         */
        private Builder() {
            this.icon_ = "";
            this.title_ = "";
            this.subtitle_ = "";
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.icon_ = "";
            this.title_ = "";
            this.subtitle_ = "";
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            // This message has no nested field builders to create.
            if (!PatchProxy.applyVoid(null, this, Builder.class, "2") && GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * The superclass clear resets inherited state such as unknown fields, then the three
         * fields return to "".
         */
        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            super.clear();
            this.icon_ = "";
            this.title_ = "";
            this.subtitle_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseCommonProto.U;
        }

        @Override
        public ProtoClubRight getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            return apply != PatchProxyResult.class ? (ProtoClubRight) apply : ProtoClubRight.getDefaultInstance();
        }

        /**
         * buildPartial returns a new message whose memoizedIsInitialized is still -1, so
         * isInitialized stores 1 and returns true. The exception line is reached only if the
         * buildPartial hook supplies a different object.
         */
        @Override
        public ProtoClubRight build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (ProtoClubRight) apply;
            }
            ProtoClubRight buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * Copies the field references into a new message as they stand, either String or
         * ByteString. Later setters replace references in the builder rather than change those
         * immutable objects, so a built message is not affected by further builder edits.
         */
        @Override
        public ProtoClubRight buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (ProtoClubRight) apply;
            }
            ProtoClubRight protoClubRight = new ProtoClubRight(this);
            protoClubRight.icon_ = this.icon_;
            protoClubRight.title_ = this.title_;
            protoClubRight.subtitle_ = this.subtitle_;
            // Signals the inherited builder machinery that a message was produced from this
            // builder.
            onBuilt();
            return protoClubRight;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            return apply != PatchProxyResult.class ? (Builder) apply : (Builder) super.clone();
        }

        /**
         * Reflective setField, clearField, clearOneof and addRepeatedField delegate to the
         * superclass, which works through the accessor table. Only the return type is narrowed to
         * Builder.
         */
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object apply = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object apply = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            return (Builder) super.clearOneof(oneof);
        }

        /**
         * Unlike the neighbouring methods, this one consults PatchProxy.isSupport before calling
         * the hook; otherwise it delegates to the superclass like the others.
         */
        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (apply != PatchProxyResult.class) {
                    return (Builder) apply;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * A message of this exact class takes the field-wise path below. Any other Message goes
         * through the inherited reflective merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            Object apply = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (other instanceof ProtoClubRight) {
                return mergeFrom((ProtoClubRight) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Follows proto3 merge rules: a field is overwritten only when the source value is
         * non-empty, so a merge can set but never clear a field. For example, merging title ""
         * into a builder holding "x" keeps "x".
         */
        public Builder mergeFrom(ProtoClubRight protoClubRight) {
            Object apply = PatchProxy.applyOneRefs(protoClubRight, this, Builder.class, "14");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Merging the shared empty instance changes nothing, so it returns at once without
            // calling onChanged.
            if (protoClubRight == ProtoClubRight.getDefaultInstance()) {
                return this;
            }
            // getIcon leaves the source field holding a String, and that String is what gets
            // copied.
            if (!protoClubRight.getIcon().isEmpty()) {
                this.icon_ = protoClubRight.icon_;
                onChanged();
            }
            if (!protoClubRight.getTitle().isEmpty()) {
                this.title_ = protoClubRight.title_;
                onChanged();
            }
            if (!protoClubRight.getSubtitle().isEmpty()) {
                this.subtitle_ = protoClubRight.subtitle_;
                onChanged();
            }
            // Unknown fields from the source are added to this builder's set rather than replacing
            // it.
            mergeUnknownFields(protoClubRight.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses one complete message from the stream, then merges it field-wise through
         * mergeFrom(ProtoClubRight), so empty parsed fields leave existing values untouched.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            ProtoClubRight protoClubRight = null;
            ProtoClubRight parsePartialFrom;
            try {
                try {
                    parsePartialFrom = ProtoClubRight.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message comes from the setUnfinishedMessage calls in the stream
                    // constructor. unwrapIOException rethrows the underlying IOException when the
                    // failure came from I/O.
                    protoClubRight = (ProtoClubRight) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // Keep whatever was parsed before the failure.
                if (protoClubRight != null) {
                    mergeFrom(protoClubRight);
                }
                throw th;
            }
            // Only a null value from the PARSER hook would skip this merge; the normal parse path
            // returns a message.
            if (parsePartialFrom != null) {
                mergeFrom(parsePartialFrom);
            }
            return this;
        }

        /**
         * The builder's getters repeat the message's lazy String/ByteString caching on the
         * builder's own fields.
         */
        @Override
        public String getIcon() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "16");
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
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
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

        /**
         * Null is rejected with NullPointerException. Any String is accepted, because it is
         * encoded to UTF-8 only when bytes are needed.
         */
        public Builder setIcon(String value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            Objects.requireNonNull(value);
            this.icon_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to the default instance's value, which is "".
         */
        public Builder clearIcon() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.icon_ = ProtoClubRight.getDefaultInstance().getIcon();
            onChanged();
            return this;
        }

        /**
         * The byte form must be valid UTF-8: checkByteStringIsUtf8 throws IllegalArgumentException
         * otherwise, so later toStringUtf8 calls decode without loss.
         */
        public Builder setIconBytes(ByteString value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            Objects.requireNonNull(value);
            ProtoClubRight.checkByteStringIsUtf8(value);
            this.icon_ = value;
            onChanged();
            return this;
        }

        /**
         * Same lazy String caching as the builder's getIcon, applied to field 2.
         */
        @Override
        public String getTitle() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.title_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.title_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getTitleBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.title_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.title_ = copyFromUtf8;
            return copyFromUtf8;
        }

        /**
         * Same null rule as setIcon, applied to field 2.
         */
        public Builder setTitle(String value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            Objects.requireNonNull(value);
            this.title_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets field 2 to the default instance's "".
         */
        public Builder clearTitle() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.title_ = ProtoClubRight.getDefaultInstance().getTitle();
            onChanged();
            return this;
        }

        /**
         * Same null and UTF-8 checks as setIconBytes, applied to field 2.
         */
        public Builder setTitleBytes(ByteString value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            Objects.requireNonNull(value);
            ProtoClubRight.checkByteStringIsUtf8(value);
            this.title_ = value;
            onChanged();
            return this;
        }

        /**
         * Same lazy String caching as the builder's getIcon, applied to field 3.
         */
        @Override
        public String getSubtitle() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.subtitle_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.subtitle_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getSubtitleBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.subtitle_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.subtitle_ = copyFromUtf8;
            return copyFromUtf8;
        }

        /**
         * Same null rule as setIcon, applied to field 3.
         */
        public Builder setSubtitle(String value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            Objects.requireNonNull(value);
            this.subtitle_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets field 3 to the default instance's "".
         */
        public Builder clearSubtitle() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.subtitle_ = ProtoClubRight.getDefaultInstance().getSubtitle();
            onChanged();
            return this;
        }

        /**
         * Same null and UTF-8 checks as setIconBytes, applied to field 3.
         */
        public Builder setSubtitleBytes(ByteString value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            Objects.requireNonNull(value);
            ProtoClubRight.checkByteStringIsUtf8(value);
            this.subtitle_ = value;
            onChanged();
            return this;
        }

        /**
         * Replaces the whole unknown-field set, using the superclass's proto3 variant.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Adds to the existing unknown fields rather than replacing them;
         * mergeFrom(ProtoClubRight) relies on this.
         */
        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * toBuilder and Builder.mergeFrom treat this exact object as empty by identity, so its public
     * fields are expected to keep their "" values.
     */
    public static ProtoClubRight getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same PARSER object as getParserForType.
     */
    public static Parser<ProtoClubRight> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoClubRight> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoClubRight getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
