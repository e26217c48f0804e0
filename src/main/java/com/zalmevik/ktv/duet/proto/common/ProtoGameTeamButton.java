/*
 * Holds a protobuf message with three string fields (button color, button text and comment text)
 * in two forms: an immutable message and a mutable Builder. It converts the message to and from
 * the proto3 wire format. Parsing runs from the static parseFrom overloads through PARSER into the
 * private stream constructor, which fills the fields by tag. Building runs from newBuilder or
 * toBuilder, through the setters, into buildPartial, which copies the Builder's fields into a new
 * message. Each field is an Object that holds either a String or a UTF-8 ByteString. Most methods
 * first ask PatchProxy and return its answer, skipping their own body, when that answer is not the
 * PatchProxyResult.class marker.
 */
package com.zalmevik.ktv.duet.proto.common;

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

/**
 * Within this class, a message's field values do not change once construction ends. The only later
 * writes are the getters switching a field between its String and ByteString forms, and the cached
 * size, hash and initialized flags.
 */
public final class ProtoGameTeamButton extends GeneratedMessageV3 implements ProtoGameTeamButtonOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * <pre>
     * 按钮文案color
     * </pre>
     *
     * <code>string button_color = 1;</code>
     */
    public static final int BUTTON_COLOR_FIELD_NUMBER = 1;
    /**
     * <pre>
     * 按钮文案
     * </pre>
     *
     * <code>string button_text = 2;</code>
     */
    public static final int BUTTON_TEXT_FIELD_NUMBER = 2;
    /**
     * <pre>
     * 文案
     * </pre>
     *
     * <code>string comment_text = 3;</code>
     */
    public static final int COMMENT_TEXT_FIELD_NUMBER = 3;
    /**
     * This shared empty message has all three strings set to "". Builder.mergeFrom treats it by
     * identity as a source with nothing to merge, and toBuilder skips the merge for it, so its
     * values must stay empty.
     */
    public static final ProtoGameTeamButton DEFAULT_INSTANCE = new ProtoGameTeamButton();
    /**
     * Every parse path ends in parsePartialFrom, including the static helpers and
     * Builder.mergeFrom on a stream. "Partial" means this step does no initialization check of its
     * own.
     */
    public static final Parser<ProtoGameTeamButton> PARSER =
            new AbstractParser<ProtoGameTeamButton>() {
                @Override
                public ProtoGameTeamButton parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // The check compares the answer by reference against the Class object. If the
                    // hook returns null, that still differs from the marker, so this parser would
                    // return a null message.
                    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                    if (proxyResult != PatchProxyResult.class) {
                        return (ProtoGameTeamButton) proxyResult;
                    }

                    // If the constructor throws, the exception carries the partly filled message,
                    // and Builder.mergeFrom recovers that message from it.
                    return new ProtoGameTeamButton(input, extensionRegistry);
                }
            };
    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized. isInitialized has
     * no field checks, so it only ever stores 1.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * This class only stores a non-null String or ByteString in these three fields. They are
     * volatile so that when a getter swaps a field's form on one thread, other threads see the
     * whole new reference.
     */
    public volatile Object buttonColor_;
    public volatile Object buttonText_;
    public volatile Object commentText_;

    // Use ProtoGameTeamButton.newBuilder() to construct.
    private ProtoGameTeamButton(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets all three fields to "", the proto3 default, so no getter ever meets null.
     * DEFAULT_INSTANCE is made this way.
     */
    public ProtoGameTeamButton() {
        buttonColor_ = "";
        buttonText_ = "";
        commentText_ = "";
    }

    /**
     * Reads tags until the input ends (tag 0), or until parseUnknownFieldProto3 returns false on
     * an end-group tag. Example: the bytes 0A 03 72 65 64 give tag 10 (field 1, length-delimited),
     * then a 3-byte string, which leaves buttonColor_ as "red" and the other two fields as "".
     */
    private ProtoGameTeamButton(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // this() runs first so that any field absent from the input keeps its "" default.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Unrecognised fields are collected, not dropped. They are written back out by writeTo and
        // take part in equals and hashCode.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields_builder =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // This branch sits before the numbered cases, but Java matches case labels by
                    // value, so tags 10, 18 and 26 still reach their own branches. Every other
                    // tag, including wire types this message does not expect, is stored as
                    // unknown.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields_builder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                    // UTF-8, so a parsed field is always a decoded String. If a field appears
                    // twice in the input, the later value overwrites the earlier one.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        buttonColor_ = s;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, handled the same way as field 1.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        buttonText_ = s;
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2. As with the other two fields, the last
                    // occurrence wins.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        commentText_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets a caller recover the fields that were read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O errors are wrapped, so callers see a single exception type that also
            // carries the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs on both success and failure, so the unfinished message handed out with an
            // exception also has its unknown fields set.
            this.unknownFields = unknownFields_builder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * hashCode mixes in the hash of the descriptor returned here, so the hash depends on this
     * returning the same object on every call.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.S;
    }

    public static ProtoGameTeamButton getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * toBuilder special-cases DEFAULT_INSTANCE, so this yields a fresh empty Builder without doing
     * any merge.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, ProtoGameTeamButton.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The Builder starts from the prototype's non-empty strings and its unknown fields. An empty
     * string in the prototype cannot be told apart from an unset one, so it is not copied.
     */
    public static Builder newBuilder(ProtoGameTeamButton prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ProtoGameTeamButton.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can be read
     * one after another from one stream. Following the protobuf library, this returns null when
     * the stream is already at its end.
     */
    public static ProtoGameTeamButton parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGameTeamButton.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static Parser<ProtoGameTeamButton> parser() {
        return PARSER;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads go straight to PARSER and throw only
     * InvalidProtocolBufferException. The InputStream and CodedInputStream overloads go through
     * parseWithIOException, which passes plain IOExceptions on unwrapped.
     */
    public static ProtoGameTeamButton parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGameTeamButton.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    /**
     * Reads the stream to its end. Use parseDelimitedFrom when more data follows this message.
     */
    public static ProtoGameTeamButton parseFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGameTeamButton.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    /**
     * The registry is passed down but is used only by parseUnknownFieldProto3, since all three
     * known fields are plain strings.
     */
    public static ProtoGameTeamButton parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameTeamButton.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the caller's CodedInputStream, whose position moves past this message.
     */
    public static ProtoGameTeamButton parseFrom(CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGameTeamButton.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoGameTeamButton parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameTeamButton.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoGameTeamButton parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameTeamButton.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGameTeamButton parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGameTeamButton.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    public static ProtoGameTeamButton parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameTeamButton.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Example: an empty array stops at the first tag 0. It gives a message equal to
     * DEFAULT_INSTANCE but not the same object.
     */
    public static ProtoGameTeamButton parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGameTeamButton.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    public static ProtoGameTeamButton parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameTeamButton.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * This is the delimited read with a registry. As in the overload above, a stream already at
     * its end gives null rather than an exception.
     */
    public static ProtoGameTeamButton parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameTeamButton.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameTeamButton) proxyResult;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public ProtoGameTeamButton getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Compares the decoded String values, so a message holding a ByteString equals one holding the
     * matching String. Each getter call may swap the field's form as a side effect.
     */
    @Override
    public boolean equals(Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoGameTeamButton.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProtoGameTeamButton)) {
            // An object of another type falls back to the base-class comparison instead of
            // returning false directly.
            return super.equals(obj);
        }
        ProtoGameTeamButton other = (ProtoGameTeamButton) obj;

        if (!getButtonColor().equals(other.getButtonColor())) {
            return false;
        }
        if (!getButtonText().equals(other.getButtonText())) {
            return false;
        }
        if (!getCommentText().equals(other.getCommentText())) {
            return false;
        }
        // Unknown fields count. Two messages with the same three strings but different
        // unrecognised data are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * <pre>
     * 按钮文案color
     * </pre>
     *
     * <code>string button_color = 1;</code>
     *
     * @return The buttonColor.
     */
    @Override
    public String getButtonColor() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        // The field is read once into a local because another thread may swap its form in the
        // meantime. The decoded String then replaces the bytes, so later calls skip decoding.
        Object ref = buttonColor_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            buttonColor_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 按钮文案color
     * </pre>
     *
     * <code>string button_color = 1;</code>
     *
     * @return The bytes for buttonColor.
     */
    @Override
    public ByteString
    getButtonColorBytes() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }

        // This is the reverse swap: the encoded ByteString replaces the String. Calls that
        // alternate between getButtonColor and getButtonColorBytes therefore re-decode and
        // re-encode each time.
        Object ref = buttonColor_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            buttonColor_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     * 按钮文案
     * </pre>
     *
     * <code>string button_text = 2;</code>
     *
     * @return The buttonText.
     */
    @Override
    public String getButtonText() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        // buttonText_ uses the same read-once-and-swap approach as buttonColor_.
        Object ref = buttonText_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            buttonText_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 按钮文案
     * </pre>
     *
     * <code>string button_text = 2;</code>
     *
     * @return The bytes for buttonText.
     */
    @Override
    public ByteString
    getButtonTextBytes() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }

        // The String is encoded and stored back, so the next getButtonText call decodes it again.
        Object ref = buttonText_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            buttonText_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     * 文案
     * </pre>
     *
     * <code>string comment_text = 3;</code>
     *
     * @return The commentText.
     */
    @Override
    public String getCommentText() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        // commentText_ follows the same String and ByteString swapping as the other two fields.
        Object ref = commentText_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            commentText_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 文案
     * </pre>
     *
     * <code>string comment_text = 3;</code>
     *
     * @return The bytes for commentText.
     */
    @Override
    public ByteString
    getCommentTextBytes() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }

        // The same encode-and-store step as getButtonColorBytes, applied to commentText_.
        Object ref = commentText_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            commentText_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public Parser<ProtoGameTeamButton> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // memoizedSize starts at -1 in the base class, and the first call caches the total.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Empty strings are skipped, as in writeTo, so a field holding its default costs no bytes.
        // Example: if only buttonColor is "red", the total is 1 tag byte + 1 length byte + 3 data
        // bytes = 5, plus the unknown fields' size.
        if (!getButtonColorBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, buttonColor_);
        }
        if (!getButtonTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, buttonText_);
        }
        if (!getCommentTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, commentText_);
        }
        size += unknownFields.getSerializedSize();
        // This cache is never reset, which relies on the field values not changing after
        // construction.
        memoizedSize = size;
        return size;
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // 0 means not yet computed. A hash that really came out as 0 would be recomputed on every
        // call, but would still give the same value.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its number times 37 and its String hash times 53, so the same text in
        // different fields changes the result.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + BUTTON_COLOR_FIELD_NUMBER;
        hash = (53 * hash) + getButtonColor().hashCode();
        hash = (37 * hash) + BUTTON_TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getButtonText().hashCode();
        hash = (37 * hash) + COMMENT_TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getCommentText().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }

        // This binds reflective field access to this class and its Builder. The base-class
        // reflection behind setField, clearField and the fallback in equals goes through it.
        return HisenseCommonProto.T
                .ensureFieldAccessorsInitialized(
                        ProtoGameTeamButton.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // With no fields to check, the first call stores 1 and returns true. The 0 branch is taken
        // only if something else has stored 0.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        // This ignores the current values and returns an empty Builder. Use toBuilder to start
        // from this message instead.
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, ProtoGameTeamButton.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        // A Builder made with a parent reports its edits to that parent through onChanged. This
        // form is used when the message sits inside another builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        // mergeFrom already returns early for DEFAULT_INSTANCE, so skipping the merge here just
        // avoids the call.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A true answer means the hook handled the call, and nothing is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoGameTeamButton.class, "8")) {
            return;
        }

        // Fields are written in field-number order, then the unknown fields. getSerializedSize
        // predicts exactly these bytes, so both methods must change together. The Bytes getter
        // also leaves each field as a ByteString, so writeString does not encode it again.
        if (!getButtonColorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, buttonColor_);
        }
        if (!getButtonTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, buttonText_);
        }
        if (!getCommentTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, commentText_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Building does not reset the Builder, so it can be changed and built again. Each build copies
     * the field references as they stand at that moment.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProtoGameTeamButtonOrBuilder {
        public Object buttonColor_ = "";
        public Object buttonText_ = "";
        public Object commentText_ = "";

        // Construct using ProtoGameTeamButton.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.S;
        }

        /**
         * The branch is empty because this message has no nested message fields that would need
         * their own builders.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }

            // No nested field builders to create for this message.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // This message declares no repeated fields. The call is handed to the reflective base
            // implementation unchanged.
            return super.addRepeatedField(field, value);
        }

        @Override
        public ProtoGameTeamButton build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGameTeamButton) proxyResult;
            }

            ProtoGameTeamButton result = buildPartial();
            // result is a new message whose flag is -1, so this check passes. build therefore
            // behaves like buildPartial for this message.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoGameTeamButton buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGameTeamButton) proxyResult;
            }

            // Unknown fields pass through the private constructor. The three strings are copied
            // right after, in whichever String or ByteString form the Builder holds.
            ProtoGameTeamButton result = new ProtoGameTeamButton(this);
            result.buttonColor_ = buttonColor_;
            result.buttonText_ = buttonText_;
            result.commentText_ = commentText_;
            // onBuilt marks the Builder clean, so a later change notifies a parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // super.clear resets the unknown fields. The three strings are reset to "" just below.
            super.clear();
            buttonColor_ = "";

            buttonText_ = "";

            commentText_ = "";

            return this;
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // This goes through the reflective accessor table. For one of the three string fields
            // it leaves that field empty.
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // This message declares no oneofs, so the base call has no oneof of its own to clear.
            return super.clearOneof(oneof);
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The base class copies this Builder into a new Builder. Later changes to either one
            // do not affect the other.
            return super.clone();
        }

        @Override
        public ProtoGameTeamButton getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGameTeamButton) proxyResult;
            }

            return ProtoGameTeamButton.getDefaultInstance();
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.S;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }

            return HisenseCommonProto.T
                    .ensureFieldAccessorsInitialized(
                            ProtoGameTeamButton.class, Builder.class);
        }

        /**
         * The Builder also reports itself initialized without checking anything, matching the
         * message.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            // Unlike the other hooks, this one first asks PatchProxy.isSupport before calling
            // applyThreeRefs. The int index is boxed so it can be passed as a reference.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder mergeFrom(
                Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // A message of this same type takes the field-by-field path below. Any other Message
            // goes through the base reflective merge, which matches fields by descriptor.
            if (other instanceof ProtoGameTeamButton) {
                return mergeFrom((ProtoGameTeamButton) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoGameTeamButton other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // This is an identity check only. An equal but separate empty message still runs the
            // steps below, which change no field values but do call onChanged.
            if (other == ProtoGameTeamButton.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge rule: a non-empty string in other replaces this Builder's value, and an
            // empty one leaves it as it is. Example: if the Builder has text "A" and other has
            // text "" and color "blue", the result is text "A" and color "blue".
            if (!other.getButtonColor().isEmpty()) {
                // getButtonColor on the line above has just swapped other's field to a String, so
                // the String form is what gets copied.
                buttonColor_ = other.buttonColor_;
                onChanged();
            }
            // Same rule as above, applied to buttonText_.
            if (!other.getButtonText().isEmpty()) {
                buttonText_ = other.buttonText_;
                onChanged();
            }
            // Same rule again, for commentText_.
            if (!other.getCommentText().isEmpty()) {
                commentText_ = other.commentText_;
                onChanged();
            }
            // Unknown fields are merged unconditionally. onChanged then runs even when no string
            // was copied.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Whatever was read before a failure is still merged in the finally block, and only
            // then is the exception rethrown. After an error, the Builder holds a mix of its old
            // values and the partial input.
            ProtoGameTeamButton parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ProtoGameTeamButton) e.getUnfinishedMessage();
                // If the exception wraps an IOException, that underlying exception is rethrown, so
                // callers see the original I/O error type.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // This uses the proto3 form of the base-class setter. The given set replaces any
            // unknown fields collected so far.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Unlike setUnknownFields, this combines the given set with the unknown fields already
            // held.
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * <pre>
         * 按钮文案color
         * </pre>
         *
         * <code>string button_color = 1;</code>
         *
         * @return The buttonColor.
         */
        @Override
        public String getButtonColor() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }

            // The ByteString case is tested first, the reverse of the message's getter, but the
            // caching works the same way.
            Object ref = buttonColor_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                buttonColor_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 按钮文案color
         * </pre>
         *
         * <code>string button_color = 1;</code>
         *
         * @return The bytes for buttonColor.
         */
        @Override
        public ByteString
        getButtonColorBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }

            // Encodes and stores back the ByteString, as the message's getter does.
            Object ref = buttonColor_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                buttonColor_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 按钮文案color
         * </pre>
         *
         * <code>string button_color = 1;</code>
         *
         * @param value The buttonColor to set.
         * @return This builder for chaining.
         */
        public Builder setButtonColor(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Null is rejected. Use clearButtonColor to go back to the empty default.
            if (value == null) {
                throw new NullPointerException();
            }

            buttonColor_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 按钮文案color
         * </pre>
         *
         * <code>string button_color = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearButtonColor() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // This reads the default instance's value, which is "".
            buttonColor_ = getDefaultInstance().getButtonColor();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 按钮文案color
         * </pre>
         *
         * <code>string button_color = 1;</code>
         *
         * @param value The bytes for buttonColor to set.
         * @return This builder for chaining.
         */
        public Builder setButtonColorBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            // Malformed UTF-8 is rejected here with an IllegalArgumentException. Only valid UTF-8
            // bytes are stored, so getButtonColor can decode them without loss.
            checkByteStringIsUtf8(value);

            buttonColor_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>string button_text = 2;</code>
         *
         * @return The buttonText.
         */
        @Override
        public String getButtonText() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }

            // This works like the Builder's getButtonColor, caching the decoded String in
            // buttonText_.
            Object ref = buttonText_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                buttonText_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>string button_text = 2;</code>
         *
         * @return The bytes for buttonText.
         */
        @Override
        public ByteString
        getButtonTextBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }

            // This caches the encoded form in buttonText_.
            Object ref = buttonText_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                buttonText_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>string button_text = 2;</code>
         *
         * @param value The buttonText to set.
         * @return This builder for chaining.
         */
        public Builder setButtonText(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Null is rejected. Use clearButtonText to reset to "".
            if (value == null) {
                throw new NullPointerException();
            }

            buttonText_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>string button_text = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearButtonText() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The default instance's value is "", so this empties the field.
            buttonText_ = getDefaultInstance().getButtonText();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>string button_text = 2;</code>
         *
         * @param value The bytes for buttonText to set.
         * @return This builder for chaining.
         */
        public Builder setButtonTextBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            // As in setButtonColorBytes, bytes that are not valid UTF-8 throw before the field is
            // touched.
            checkByteStringIsUtf8(value);

            buttonText_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 文案
         * </pre>
         *
         * <code>string comment_text = 3;</code>
         *
         * @return The commentText.
         */
        @Override
        public String getCommentText() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }

            // This caches the decoded String back into commentText_.
            Object ref = commentText_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                commentText_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 文案
         * </pre>
         *
         * <code>string comment_text = 3;</code>
         *
         * @return The bytes for commentText.
         */
        @Override
        public ByteString
        getCommentTextBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }

            // This caches the encoded ByteString back into commentText_.
            Object ref = commentText_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                commentText_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 文案
         * </pre>
         *
         * <code>string comment_text = 3;</code>
         *
         * @param value The commentText to set.
         * @return This builder for chaining.
         */
        public Builder setCommentText(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Null is rejected. Use clearCommentText to reset to "".
            if (value == null) {
                throw new NullPointerException();
            }

            commentText_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 文案
         * </pre>
         *
         * <code>string comment_text = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCommentText() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets to the default instance's empty value.
            commentText_ = getDefaultInstance().getCommentText();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 文案
         * </pre>
         *
         * <code>string comment_text = 3;</code>
         *
         * @param value The bytes for commentText to set.
         * @return This builder for chaining.
         */
        public Builder setCommentTextBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check runs before assignment, so a rejected value leaves the previous
            // commentText_ in place.
            checkByteStringIsUtf8(value);

            commentText_ = value;
            onChanged();
            return this;
        }
    }

}
