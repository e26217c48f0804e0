/*
 * Holds one protobuf message with four scalar fields, two int32 positions (field numbers 1 and 2)
 * and two UTF-8 strings (3 and 4), and converts it to and from the protobuf wire format. Bytes
 * come in through the static parseFrom overloads, which hand off to PARSER, whose parsePartialFrom
 * runs the stream constructor's tag loop; the nested Builder collects values, and buildPartial
 * copies them into a new instance. Most methods first ask PatchProxy for a result under a
 * per-class string key, and they return that result instead of running the body whenever it is not
 * the PatchProxyResult.class sentinel. The string fields are stored as either a String or a
 * ByteString and converted lazily when read, while the serialized size and the hash code are
 * cached after their first computation.
 */
package com.kwai.hisense.live.proto.common;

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
 * Instances come from the stream constructor, from Builder.buildPartial, or as DEFAULT_INSTANCE
 * with every field at its zero or empty default; equality, hashing and serialization all read the
 * four field values together with the preserved unknown fields.
 */
public final class TextFormat extends GeneratedMessageV3 implements TextFormatOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use TextFormat.newBuilder() to construct.
    private TextFormat(GeneratedMessageV3.Builder<?> builder) {
        // Does not set the four fields itself; Builder.buildPartial assigns each of them right
        // after this call, so the object should not be read before those assignments run.
        super(builder);
    }
    /**
     * Sets the proto3 defaults, zero for both positions and empty strings for link and color;
     * DEFAULT_INSTANCE and the stream constructor both start from these values.
     */
    public TextFormat() {
        startIdx_ = 0;
        endIdx_ = 0;
        link_ = "";
        color_ = "";
    }

    private TextFormat(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the defaults means any field absent from the input keeps its zero or empty
        // value.
        this();
        // A null registry fails here, before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        // Tags the switch does not recognise are copied into this builder rather than dropped, so
        // they are written out again by writeTo.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, and case 0 ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Each tag is the field number shifted left three bits plus the wire type: 8
                    // is field 1 as a varint (1<<3|0), 16 is field 2 as a varint, 26 is field 3
                    // length-delimited (3<<3|2) and 34 is field 4 length-delimited. A tag that
                    // repeats overwrites the earlier value, so the last occurrence wins.
                    case 8:
                        startIdx_ = input.readInt32();
                        break;
                    case 16:
                        endIdx_ = input.readInt32();
                        break;
                    case 26:
                        // readStringRequireUtf8 throws InvalidProtocolBufferException when the
                        // bytes are not valid UTF-8, and the catch below attaches the partial
                        // message to that error.
                        link_ = input.readStringRequireUtf8();
                        break;
                    case 34:
                        color_ = input.readStringRequireUtf8();
                        break;
                    default:
                        // The field is stored in the unknown-field builder; a false return, which
                        // marks an end-group tag, stops the loop the same way tag 0 does.
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-filled message lets callers such as
            // Builder.mergeFrom(CodedInputStream, ...) still merge whatever was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so the constructor only throws
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the partial message attached above also
            // holds the unknown fields read so far.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;

    }
    /**
     * Returns the same object as Builder.getDescriptor and getDescriptorForType; hashCode mixes
     * this object's hash into every message hash.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.A2;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The pattern used throughout: PatchProxy.apply is asked first with this class and key
        // "1", and any result other than the PatchProxyResult.class sentinel is returned in place
        // of the normal body. Keys are distinct within TextFormat and, separately, within Builder,
        // so each method needs its own key.
        Object apply = PatchProxy.apply(null, (Object)this, TextFormat.class, "1");
        if (apply != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable)apply;
        }
        // ensureFieldAccessorsInitialized binds the reflection accessors to TextFormat and its
        // Builder; reflective calls such as Builder.setField reach the fields through this table.
        return  HisenseKlinkMsgProto.B2
                .ensureFieldAccessorsInitialized(
                        TextFormat.class, TextFormat.Builder.class);
    }

    /**
     * The four field-number constants match the tag arithmetic in the parser and in writeTo, and
     * hashCode mixes them in.
     */
    public static final int STARTIDX_FIELD_NUMBER = 1;
    /**
     * Zero is both the default and the value writeTo skips, so after a round trip a start of 0
     * cannot be told apart from an unset start.
     */
    public int startIdx_;//开始位置
    /**
     * <pre>
     *开始位置
     * </pre>
     *
     * <code>int32 startIdx = 1;</code>
     * @return The startIdx.
     */
    @Override
    public int getStartIdx() {
        return startIdx_;
    }

    public static final int ENDIDX_FIELD_NUMBER = 2;
    /**
     * Follows the same rule as startIdx_: a value of zero is never written to the wire.
     */
    public int endIdx_;
    /**
     * <pre>
     *结束位置
     * </pre>
     *
     * <code>int32 endIdx = 2;</code>
     * @return The endIdx.
     */
    @Override
    public int getEndIdx() {
        return endIdx_;
    }

    public static final int LINK_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a UTF-8 ByteString for the same text; the getters below swap the
     * stored form, and volatile makes the swapped reference visible to other threads.
     */
    public volatile Object link_;
    /**
     * <pre>
     *链接URL
     * </pre>
     *
     * <code>string link = 3;</code>
     * @return The link.
     */
    @Override
    public String getLink() {
        Object apply = PatchProxy.apply(null, (Object)this, TextFormat.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }

        // The field is read once into a local, so the type check and the cast see the same object
        // even if another thread swaps the form in between.
        Object ref = link_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Decodes once and caches the String, so later getLink calls skip the decode until
            // getLinkBytes swaps the field back.
            String s = ((ByteString) ref).toStringUtf8();
            link_ = s;
            return s;
        }
    }
    /**
     * <pre>
     *链接URL
     * </pre>
     *
     * <code>string link = 3;</code>
     * @return The bytes for link.
     */
    @Override
    public ByteString
    getLinkBytes() {
        Object apply = PatchProxy.apply(null, (Object)this, TextFormat.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;

        }
        Object ref = link_;
        if (ref instanceof String) {
            // Encodes and caches the bytes; writeTo and getSerializedSize call this before passing
            // link_ on, so by then the field normally holds this ByteString.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            link_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int COLOR_FIELD_NUMBER = 4;
    /**
     * Uses the same dual String or ByteString storage as link_, with getColor and getColorBytes
     * doing the conversions.
     */
    public volatile Object color_;
    /**
     * <pre>
     *颜色值
     * </pre>
     *
     * <code>string color = 4;</code>
     * @return The color.
     */
    @Override
    public String getColor() {
        Object apply = PatchProxy.apply(null, (Object) this, TextFormat.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }

        Object ref = color_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // A ByteString reaches this branch when the Builder's setColorBytes was used and
            // buildPartial copied the raw field; the first getColor call decodes it and stores the
            // String.
            String s = ((ByteString) ref).toStringUtf8();
            color_ = s;
            return s;

        }
    }
    /**
     * <pre>
     *颜色值
     * </pre>
     *
     * <code>string color = 4;</code>
     * @return The bytes for color.
     */
    @Override
    public ByteString
    getColorBytes() {
        Object apply = PatchProxy.apply(null, (Object)this, TextFormat.class, "5");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;

        }
        Object ref = color_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            color_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means initialized and 0 means not
     * initialized.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field is required, so the first call records 1 and later calls return from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void
    writeTo(CodedOutputStream output)
            throws IOException {
        // A true result means the hook handled the write, so nothing is written here.
        if (PatchProxy.applyVoidOneRefs(output, (Object)this, TextFormat.class, "6")) {
            return;
        }
        // Proto3 rule: zero integers and empty strings are skipped. For example, startIdx_ = 5
        // with everything else at default writes just two bytes, tag 8 and then varint 5; a
        // negative int32 takes ten bytes because it is sign-extended to a 64-bit varint.
        if (startIdx_ != 0) {
            output.writeInt32(1, startIdx_);
        }
        if (endIdx_ != 0) {
            output.writeInt32(2, endIdx_);
        }
        // getLinkBytes serves as the emptiness test because it also caches the encoded form, which
        // writeString then reuses.
        if (!getLinkBytes().isEmpty()) {
            GeneratedMessageV3.writeString(
                    output, 3, link_);

        }
        if (!getColorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(
                    output, 4, color_);
        }
        // Unknown fields kept by the parser are written last, after the known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, (Object)this, TextFormat.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number)apply).intValue();
        }
        // memoizedSize starts at -1; once computed, the size is reused, which depends on the
        // fields not changing after the first call.
        int size = memoizedSize;
        if (size != -1) return size;

        // Must add up to exactly what writeTo emits, using the same skip rules. Example: startIdx_
        // = 5, endIdx_ = 300, an empty link and color "red" give 2 + 3 + 0 + 5 = 10 bytes: a tag
        // byte plus varint 5, a tag byte plus a two-byte varint for 300, and a tag byte, a length
        // byte and three text bytes.
        size = 0;
        if (startIdx_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, startIdx_);
        }
        if (endIdx_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, endIdx_);
        }
        if (!getLinkBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, link_);
        }
        if (!getColorBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, color_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        Object apply = PatchProxy.applyOneRefs(obj, (Object)this, TextFormat.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Boolean)apply).booleanValue();
        }
        // Identity short-circuits the comparison; other types are left to the superclass equals
        // instead of returning false here.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextFormat)) {
            return super.equals(obj);
        }
        TextFormat other = (TextFormat) obj;

        if (getStartIdx()
                != other.getStartIdx()) return false;
        if (getEndIdx()
                != other.getEndIdx()) return false;
        // Decoded Strings are compared, so a link stored as a String in one message and as a
        // ByteString in the other still matches when the text is the same.
        if (!getLink()
                .equals(other.getLink())) return false;
        if (!getColor()
                .equals(other.getColor())) return false;
        // Unknown fields count as well: two messages with equal known fields but different
        // preserved unknown data are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }
    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, (Object)this, TextFormat.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number)apply).intValue();
        }
        // Zero means the hash has not been computed yet; a hash that happens to come out as 0 is
        // therefore recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Seeded with 779 and the descriptor's hash, then each field adds its number (times 37)
        // and its value (times 53), so messages that equals treats as equal also get equal hashes.
        int hash = 779;
        hash = (37 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + STARTIDX_FIELD_NUMBER;
        hash = (53 * hash) + getStartIdx();
        hash = (37 * hash) + ENDIDX_FIELD_NUMBER;
        hash = (53 * hash) + getEndIdx();
        hash = (37 * hash) + LINK_FIELD_NUMBER;
        hash = (53 * hash) + getLink().hashCode();
        hash = (37 * hash) + COLOR_FIELD_NUMBER;
        hash = (53 * hash) + getColor().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The parseFrom and parseDelimitedFrom overloads share one shape: a static hook with null in
     * place of this and keys "10" to "21", followed by PARSER, which reads through the stream
     * constructor.
     */
    public static TextFormat parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, TextFormat.class, "10");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;

        }
        return PARSER.parseFrom(data);
    }
    public static TextFormat parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, TextFormat.class, "11");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;

        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TextFormat parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, TextFormat.class, "12");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;

        }
        return PARSER.parseFrom(data);
    }
    public static TextFormat parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, TextFormat.class, "13");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;

        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TextFormat parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, TextFormat.class, "14");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;

        }
        return PARSER.parseFrom(data);
    }
    public static TextFormat parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, TextFormat.class, "15");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;

        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TextFormat parseFrom(InputStream input)
            throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, TextFormat.class, "16");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;

        }
        // parseWithIOException rethrows a plain IOException from the stream as it is, instead of
        // leaving it wrapped in InvalidProtocolBufferException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static TextFormat parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, TextFormat.class, "17");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;

        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static TextFormat parseDelimitedFrom(InputStream input)
            throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, TextFormat.class, "18");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;
        }
        // The delimited form reads a varint length first and then exactly that many bytes, so
        // several messages can sit back to back in one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static TextFormat parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, TextFormat.class, "19");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static TextFormat parseFrom(
            CodedInputStream input)
            throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, TextFormat.class, "20");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static TextFormat parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, TextFormat.class, "21");
        if (apply != PatchProxyResult.class) {
            return (TextFormat) apply;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, (Object)this, TextFormat.class, "22");
        if (apply != PatchProxyResult.class) {
            return (Builder)apply;
        }
        // Ignores this instance's values and returns an empty builder.
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, TextFormat.class, "23");
        if (apply != PatchProxyResult.class) {
            return (Builder)apply;
        }
        // DEFAULT_INSTANCE.toBuilder hands back a bare Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(TextFormat prototype) {

        Object apply = PatchProxy.applyOneRefs(prototype, null, TextFormat.class, "24");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // Starts empty and then copies only the non-default fields of prototype, following the
        // rules in mergeFrom(TextFormat).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, (Object)this, TextFormat.class, "25");
        if (apply != PatchProxyResult.class) {
            return (Builder)apply;
        }
        // The default instance has nothing to merge, so it gets a bare Builder; any other instance
        // is copied in through mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }
    @Override
    public Builder newBuilderForType(BuilderParent parent) {

        Object apply = PatchProxy.applyOneRefs(parent, (Object)this, TextFormat.class, "26");
        if (apply != PatchProxyResult.class) {
            return (Builder)apply;
        }
        // The parent goes to the superclass constructor, which links this builder to an enclosing
        // builder that its onChanged calls then notify.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of TextFormat with the same four fields stored the same way; setters
     * record each change through onChanged, and buildPartial copies the current values into a new
     * message without resetting the builder.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            TextFormatOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.A2;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable)apply;
            }
            return  HisenseKlinkMsgProto.B2
                    .ensureFieldAccessorsInitialized(
                            TextFormat.class, TextFormat.Builder.class);
        }

        // Construct using TextFormat.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, (Object)this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            // super.clear resets the superclass state, such as the unknown fields; the four fields
            // then return to the defaults used by the no-arg TextFormat constructor.
            super.clear();
            startIdx_ = 0;

            endIdx_ = 0;

            link_ = "";

            color_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.A2;
        }

        @Override
        public TextFormat getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (TextFormat) apply;
            }
            return TextFormat.getDefaultInstance();

        }

        @Override
        public TextFormat build() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (TextFormat) apply;
            }
            // A result from the shown buildPartial has memoizedIsInitialized at -1, so
            // isInitialized records 1 and returns true, and the exception below is not reached.
            TextFormat result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public TextFormat buildPartial() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (TextFormat) apply;

            }
            // The fields are copied after construction; link_ and color_ keep whatever form they
            // hold, String or ByteString, with no conversion. The builder keeps its values, so
            // building twice yields two equal messages.
            TextFormat result = new TextFormat(this);
            result.startIdx_ = startIdx_;
            result.endIdx_ = endIdx_;
            result.link_ = link_;
            result.color_ = color_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // The reflective setters from here on only add a hook check before delegating to
            // GeneratedMessageV3.Builder, which finds the fields through the accessor table from
            // internalGetFieldAccessorTable.
            Object apply = PatchProxy.applyTwoRefs(field, value, (Object)this, Builder.class, "8");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object apply = PatchProxy.applyOneRefs(field, (Object)this, Builder.class, "9");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object apply = PatchProxy.applyOneRefs(oneof, (Object)this, Builder.class, "10");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // The index is boxed and the hook consulted only when PatchProxy.isSupport reports
            // true for Builder; otherwise the call goes straight to the superclass.
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, (Object)this, Builder.class, "11");
                if (apply != PatchProxyResult.class) {
                    return (Builder)apply;
                }
            }
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object apply = PatchProxy.applyTwoRefs(field, value, (Object)this, Builder.class, "12");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            Object apply = PatchProxy.applyOneRefs(other, (Object)this, Builder.class, "13");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            // A TextFormat takes the typed path below; the superclass merges any other Message by
            // reflection on its descriptor.
            if (other instanceof TextFormat) {
                return mergeFrom((TextFormat)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(TextFormat other) {
            Object apply = PatchProxy.applyOneRefs(other, (Object)this, Builder.class, "14");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            // Merging the shared default changes nothing, so the method returns before calling
            // onChanged.
            if (other == TextFormat
                    .getDefaultInstance()) return this;
            // Only non-default values overwrite. With this builder at startIdx 3 and other at
            // startIdx 0, the builder stays at 3, so a merge never clears a field back to zero or
            // empty.
            if (other.getStartIdx()
                    != 0) {
                setStartIdx(other.getStartIdx());
            }
            if (other.getEndIdx()
                    != 0) {
                setEndIdx(other.getEndIdx());
            }
            if (!other.getLink().isEmpty()) {
                // Reads other.link_ directly after getLink has run on it, so the builder receives
                // whatever form other stores at that point.
                link_ = other.link_;
                onChanged();
            }
            if (!other.getColor().isEmpty()) {
                color_ = other.color_;
                onChanged();
            }
            // Unknown fields are merged rather than replaced, so unknown data from both sides is
            // kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)this, Builder.class, "15");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            // A complete new message is parsed first and merged afterwards, so fields already in
            // the builder survive unless the input sets them to non-default values.
            TextFormat parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the partly read message is taken from the exception and merged
                // in the finally block before the error leaves; unwrapIOException rethrows the
                // underlying IOException when the error was wrapping one.
                parsedMessage = (TextFormat) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            }
            finally {
                // parsedMessage stays null when the exception carried no partial message or a
                // different exception type escaped; in that case nothing is merged.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Starts at 0 like the message field; 0 is also what mergeFrom treats as unset.
         */
        public int startIdx_ ;
        /**
         * <pre>
         *开始位置
         * </pre>
         *
         * <code>int32 startIdx = 1;</code>
         * @return The startIdx.
         */
        @Override
        public int getStartIdx() {
            return startIdx_;
        }
        /**
         * <pre>
         *开始位置
         * </pre>
         *
         * <code>int32 startIdx = 1;</code>
         * @param value The startIdx to set.
         * @return This builder for chaining.
         */
        public Builder setStartIdx(int value) {
            // The int is boxed for the hook only when PatchProxy.isSupport reports true for
            // Builder.
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(value, (Object)this, Builder.class, "16");
                if (apply != PatchProxyResult.class) {

                    return (Builder)apply;
                }
            }

            startIdx_ = value;

            // Every field write in this builder is followed by onChanged, which tells an enclosing
            // builder, if one is linked, that this child has changed.
            onChanged();

            return this;
        }
        /**
         * <pre>
         *开始位置
         * </pre>
         *
         * <code>int32 startIdx = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearStartIdx() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }

            // Resets to 0, the value writeTo omits.
            startIdx_ = 0;
            onChanged();
            return this;
        }

        public int endIdx_ ;
        /**
         * <pre>
         *结束位置
         * </pre>
         *
         * <code>int32 endIdx = 2;</code>
         * @return The endIdx.
         */
        @Override
        public int getEndIdx() {
            return endIdx_;
        }
        /**
         * <pre>
         *结束位置
         * </pre>
         *
         * <code>int32 endIdx = 2;</code>
         * @param value The endIdx to set.
         * @return This builder for chaining.
         */
        public Builder setEndIdx(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(value, (Object)this, Builder.class, "18");
                if (apply != PatchProxyResult.class) {

                    return (Builder)apply;
                }
            }

            // Any int is accepted, with no check against startIdx_.
            endIdx_ = value;

            onChanged();

            return this;
        }
        /**
         * <pre>
         *结束位置
         * </pre>
         *
         * <code>int32 endIdx = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearEndIdx() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            endIdx_ = 0;
            onChanged();
            return this;
        }

        /**
         * Starts as the empty String, the same default as the message; setLink stores a String,
         * setLinkBytes stores a ByteString, and the getters convert between them.
         */
        public Object link_ = "";
        /**
         * <pre>
         *链接URL
         * </pre>
         *
         * <code>string link = 3;</code>
         * @return The link.
         */
        @Override
        public String getLink() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "20");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }

            Object ref = link_;
            // The non-String case is tested first; a ByteString set through setLinkBytes is
            // decoded once and replaced by its String.
            if (!(ref instanceof String)) {

                String s = ((ByteString) ref).toStringUtf8();
                link_ = s;
                return s;

            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         *链接URL
         * </pre>
         *
         * <code>string link = 3;</code>
         * @return The bytes for link.
         */
        @Override
        public ByteString
        getLinkBytes() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object ref = link_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                link_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setLink(
                String value) {
            Object apply = PatchProxy.applyOneRefs(value, (Object)this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }

            // null is rejected with a NullPointerException; an empty string is accepted and is
            // then not written by writeTo.
            Objects.requireNonNull(value);

            link_ = value;
            onChanged();
            return this;
        }

        public Builder setLinkBytes(
                ByteString value) {
            Object apply = PatchProxy.applyOneRefs(value, (Object)this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }

            Objects.requireNonNull(value);
            // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
            // UTF-8, so the getters' toStringUtf8 gives back the same text the bytes encode.
            checkByteStringIsUtf8(value);

            link_ = value;
            onChanged();

            return this;
        }

        public Builder clearLink() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }

            // The default comes from the default instance, whose link is the empty string set by
            // the no-arg constructor.
            link_ = getDefaultInstance().getLink();
            onChanged();
            return this;
        }

        /**
         * Uses the same String or ByteString storage as link_, with the same empty default.
         */
        public Object color_ = "";
        /**
         * <pre>
         *颜色值
         * </pre>
         *
         * <code>string color = 4;</code>
         * @return The color.
         */
        @Override
        public String getColor() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }

            Object ref = color_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                color_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *颜色值
         * </pre>
         *
         * <code>string color = 4;</code>
         * @return The bytes for color.
         */
        @Override
        public ByteString
        getColorBytes() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object ref = color_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                color_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setColor(
                String value) {
            Object apply = PatchProxy.applyOneRefs(value, (Object)this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }

            // Same null rule as setLink; an empty color is stored and then skipped on write.
            Objects.requireNonNull(value);

            color_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *颜色值
         * </pre>
         *
         * <code>string color = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearColor() {
            Object apply = PatchProxy.apply(null, (Object)this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }

            // Resets to the default instance's color, the empty string.
            color_ = getDefaultInstance().getColor();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *颜色值
         * </pre>
         *
         * <code>string color = 4;</code>
         * @param value The bytes for color to set.
         * @return This builder for chaining.
         */
        public Builder setColorBytes(
                ByteString value) {
            Object apply = PatchProxy.applyOneRefs(value, (Object)this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }

            Objects.requireNonNull(value);
            // Applies the same UTF-8 check as setLinkBytes before the bytes are stored.
            checkByteStringIsUtf8(value);

            color_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, (Object)this, Builder.class, "30");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            // The proto3 variant of the superclass setter is used here instead of plain
            // setUnknownFields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, (Object)this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (Builder)apply;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * A single shared empty message; newBuilder, toBuilder, getDefaultInstance and the identity
     * check in mergeFrom all refer to this one object.
     */
    public static final TextFormat DEFAULT_INSTANCE;
    static {
        // Built with the no-arg constructor, so every field is at its zero or empty default.
        DEFAULT_INSTANCE = new TextFormat();
    }
    public static TextFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * The one parser for this type; every parse path ends in parsePartialFrom, which builds the
     * message through the stream constructor, while the parseFrom methods of AbstractParser add
     * their own initialization check on top.
     */
    public static final Parser<TextFormat>
            PARSER = new AbstractParser<TextFormat>() {
        @Override
        public TextFormat parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // the patch key is this anonymous parser class
            Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)this, getClass(), "1");
            if (apply != PatchProxyResult.class) {
                return (TextFormat) apply;
            }
            return new TextFormat(input, extensionRegistry);
        }
    };
    public static Parser<TextFormat> parser() {
        return PARSER;
    }
    @Override
    public Parser<TextFormat> getParserForType() {
        return PARSER;
    }
    @Override
    public TextFormat getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
