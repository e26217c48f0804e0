/*
 * Defines a protocol-buffers message that carries six UTF-8 strings: text, link, button color,
 * text color, button type and button url. It comes with a parser that reads them from the wire,
 * writers that emit them, and a mutable Builder. Bytes enter through PARSER, which runs the
 * private stream constructor; that loop dispatches on each tag and keeps unrecognised tags in
 * unknownFields. Each string slot holds either a String or a ByteString, and its getters swap it
 * to the form last asked for, caching that form in the slot. Size and hash are memoized on the
 * instance, and the Builder hands its slot objects by reference to a new message in buildPartial.
 * Nearly every method first calls a PatchProxy hook and returns whatever the hook yields unless it
 * is the PatchProxyResult.class sentinel.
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
 * Instances come from the parser, the public no-argument constructor or Builder.buildPartial. Read
 * access goes through NoticeButtonOrBuilder, which Builder also implements, so callers can read
 * either one the same way.
 */
public final class NoticeButton extends GeneratedMessageV3 implements NoticeButtonOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Field numbers match the case labels in the stream constructor. A length-delimited field's
     * tag is the number shifted left three bits, OR 2: field 1 gives 8 | 2 = 10, and field 6 gives
     * 48 | 2 = 50.
     */
    public static final int TEXT_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString. getText and getTextBytes overwrite it with whichever form
     * was requested, and the volatile write makes that cached form visible to other threads.
     */
    public volatile Object text_;
    public static final int LINK_FIELD_NUMBER = 2;
    public volatile Object link_;
    public static final int BUTTON_COLOR_FIELD_NUMBER = 3;
    public volatile Object buttonColor_;
    public static final int TEXT_COLOR_FIELD_NUMBER = 4;
    public volatile Object textColor_;
    public static final int BUTTON_TYPE_FIELD_NUMBER = 5;
    public volatile Object buttonType_;
    public static final int BUTTON_URL_FIELD_NUMBER = 6;
    public volatile Object buttonUrl_;
    /**
     * Three-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means
     * false. Both constructors start it at -1.
     */
    public byte memoizedIsInitialized;
    /**
     * All-empty instance shared by getDefaultInstance, newBuilder and the Builder's clear methods.
     * toBuilder and Builder.mergeFrom compare against it by reference to skip work.
     */
    public static final NoticeButton DEFAULT_INSTANCE = new NoticeButton();
    public static final Parser<NoticeButton> PARSER = new AbstractParser<NoticeButton>() {
        // Builds the message directly with the stream constructor, which also attaches the partly
        // read message to any parse exception it throws.
        @Override
        public NoticeButton parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Patch hook: any return other than the PatchProxyResult.class sentinel is cast and
            // used in place of the method's own result. The same check opens most methods below.
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (NoticeButton) result;
            }
            return new NoticeButton(input, extensionRegistry);
        }
    };

    /**
     * Used by Builder.buildPartial, which assigns the six slots right after this returns. The
     * superclass constructor takes the builder's unknown fields.
     */
    private NoticeButton(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Every slot starts as the empty string, so a field absent from the input reads back as ""
     * rather than null.
     */
    public NoticeButton() {
        this.memoizedIsInitialized = -1;
        this.text_ = "";
        this.link_ = "";
        this.buttonColor_ = "";
        this.textColor_ = "";
        this.buttonType_ = "";
        this.buttonUrl_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag after tag until readTag returns 0 at the end of input, or until an unknown-field
     * read reports an end-group tag. Each recognised tag overwrites its slot, so a field that
     * appears twice in the stream keeps its last value.
     */
    private NoticeButton(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first so every slot already holds "" before any tag is
        // read.
        this();
        // A null registry fails here with NullPointerException before any byte is consumed.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // Throws InvalidProtocolBufferException if the bytes are not valid UTF-8;
                        // the catch below re-throws it with this partial message attached.
                        this.text_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        this.link_ = input.readStringRequireUtf8();
                        break;
                    case 26:
                        this.buttonColor_ = input.readStringRequireUtf8();
                        break;
                    case 34:
                        this.textColor_ = input.readStringRequireUtf8();
                        break;
                    case 42:
                        this.buttonType_ = input.readStringRequireUtf8();
                        break;
                    case 50:
                        this.buttonUrl_ = input.readStringRequireUtf8();
                        break;
                    // Tags with an unknown field number, or a known number with a different wire
                    // type (field 1 as a varint has tag 8, not 10), go into the unknownFields
                    // builder so writeTo can emit them again. A false return means an end-group
                    // tag closed this message.
                    default:
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-filled message lets Builder.mergeFrom(CodedInputStream,
            // ExtensionRegistryLite) still merge the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Any other stream error is wrapped, so callers see one exception type that also
            // carries the partial message.
            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
        } finally {
            // Placed in the finally block so the unknown fields gathered so far are attached on
            // both the success path and the failure path.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * This method and Builder.getDescriptor return the same descriptor, and hashCode seeds its
     * result with that descriptor's hash.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.noticeButtonDescriptor;
    }

    /**
     * Supplies the table the superclass uses for descriptor-driven access such as reflection
     * getters. ensureFieldAccessorsInitialized binds accessors to this class and Builder on first
     * use.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        return HisenseCommonProto.noticeButtonFieldAccessorTable.ensureFieldAccessorsInitialized(NoticeButton.class, Builder.class);
    }

    /**
     * Returns the String form. If the slot holds a ByteString from parsing, it decodes the UTF-8
     * once and stores the String back, so later calls skip decoding.
     */
    @Override
    public String getText() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = this.text_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.text_ = s;
        return s;
    }

    /**
     * Counterpart of getText: it encodes a String slot to UTF-8 once and stores the ByteString,
     * which writeTo and getSerializedSize then reuse. For example, "OK" becomes a 2-byte
     * ByteString.
     */
    @Override
    public ByteString getTextBytes() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "3");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = this.text_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.text_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Applies the same decode-and-cache step as getText to the link slot, field 2.
     */
    @Override
    public String getLink() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = this.link_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.link_ = s;
        return s;
    }

    /**
     * Encodes the link slot on demand and keeps the bytes in place of the String.
     */
    @Override
    public ByteString getLinkBytes() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "5");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = this.link_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.link_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Decode-and-cache for field 3. The color text is not parsed or checked; whatever UTF-8 text
     * arrived is returned.
     */
    @Override
    public String getButtonColor() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = this.buttonColor_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.buttonColor_ = s;
        return s;
    }

    /**
     * Byte form of field 3, cached in the slot after the first encoding.
     */
    @Override
    public ByteString getButtonColorBytes() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "7");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = this.buttonColor_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.buttonColor_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Decode-and-cache for field 4; like the other color field, its contents are returned as
     * stored.
     */
    @Override
    public String getTextColor() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "8");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = this.textColor_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.textColor_ = s;
        return s;
    }

    /**
     * Byte form of field 4, used by the emptiness checks in writeTo and getSerializedSize.
     */
    @Override
    public ByteString getTextColorBytes() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "9");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = this.textColor_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.textColor_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Decode-and-cache for field 5. The value is plain text and is not matched against any set of
     * types here.
     */
    @Override
    public String getButtonType() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "10");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = this.buttonType_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.buttonType_ = s;
        return s;
    }

    /**
     * Byte form of field 5; after this call the slot holds a ByteString until getButtonType
     * converts it back.
     */
    @Override
    public ByteString getButtonTypeBytes() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "11");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = this.buttonType_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.buttonType_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Decode-and-cache for field 6. No URL parsing or validation happens on read.
     */
    @Override
    public String getButtonUrl() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = this.buttonUrl_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.buttonUrl_ = s;
        return s;
    }

    /**
     * Byte form of field 6, cached the same way as the other five fields.
     */
    @Override
    public ByteString getButtonUrlBytes() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "13");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = this.buttonUrl_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.buttonUrl_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * No field is checked, so the first call records 1 and returns true; later calls read the
     * cache.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending number order, each only when it is non-empty, and then the
     * preserved unknown fields. Calling the bytes getters first leaves each slot in ByteString
     * form for writeString.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, NoticeButton.class, "14")) {
            return;
        }
        // An empty string encodes to zero bytes, so default values never reach the wire; on
        // reading they come back as "" from the constructor defaults.
        if (!getTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.text_);
        }
        if (!getLinkBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.link_);
        }
        if (!getButtonColorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.buttonColor_);
        }
        if (!getTextColorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.textColor_);
        }
        if (!getButtonTypeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, this.buttonType_);
        }
        if (!getButtonUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, this.buttonUrl_);
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * Must agree byte for byte with writeTo, so it uses the same fields and the same skip rule.
     * With text "OK" alone, one tag byte, one length byte and two data bytes give 4.
     */
    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "15");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int size = this.memoizedSize;
        // The value -1 marks the size as not yet computed; any other value is a previously stored
        // result.
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!getTextBytes().isEmpty()) {
            // Starts from 0 because text is the first field counted.
            size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.text_);
        }
        if (!getLinkBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(2, this.link_);
        }
        if (!getButtonColorBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(3, this.buttonColor_);
        }
        if (!getTextColorBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(4, this.textColor_);
        }
        if (!getButtonTypeBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(5, this.buttonType_);
        }
        if (!getButtonUrlBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(6, this.buttonUrl_);
        }
        // Unknown fields count toward the size because writeTo emits them too.
        int size3 = size2 + this.unknownFields.getSerializedSize();
        // Later calls return this cached value; a slot changed directly afterwards would not
        // update it.
        this.memoizedSize = size3;
        return size3;
    }

    /**
     * Compares decoded String values, so a slot holding a ByteString equals one holding the same
     * text as a String. Objects of other types go to the superclass comparison.
     */
    @Override
    public boolean equals(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, NoticeButton.class, "16");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoticeButton)) {
            return super.equals(obj);
        }
        NoticeButton other = (NoticeButton) obj;
        // Returns true only if all six strings and the unknown fields match; the getters may
        // convert slots to String form while comparing.
        if (!getText().equals(other.getText()) || !getLink().equals(other.getLink()) || !getButtonColor().equals(other.getButtonColor()) || !getTextColor().equals(other.getTextColor()) || !getButtonType().equals(other.getButtonType()) || !getButtonUrl().equals(other.getButtonUrl()) || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * Memoized in memoizedHashCode, where 0 means not computed, so a hash that works out to 0 is
     * recomputed on every call.
     */
    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Seeds the hash with the descriptor's hash. Each field then mixes in its number times 37
        // and its String hash times 53, and the result ends with a factor of 29 plus the unknown
        // fields' hash. This matches equals, which also uses decoded strings and unknown fields.
        int hash = 779 + getDescriptor().hashCode();
        int hash2 = (((((((((((((((hash * 37) + 1) * 53) + getText().hashCode()) * 37) + 2) * 53) + getLink().hashCode()) * 37) + 3) * 53) + getButtonColor().hashCode()) * 37) + 4) * 53) + getTextColor().hashCode();
        // Continues the same chain for fields 5 and 6; the expression is split over several
        // statements without changing the arithmetic.
        int hash3 = (((((hash2 * 37) + 5) * 53) + getButtonType().hashCode()) * 37) + 6;
        int hash4 = (((hash3 * 53) + getButtonUrl().hashCode()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash4;
        return hash4;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads all hand off to PARSER. The overloads that
     * take a registry pass it on to the stream constructor, which rejects null.
     */
    public static NoticeButton parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, NoticeButton.class, "18");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return PARSER.parseFrom(data);
    }

    public static NoticeButton parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, NoticeButton.class, "19");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NoticeButton parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, NoticeButton.class, "20");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return PARSER.parseFrom(data);
    }

    public static NoticeButton parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, NoticeButton.class, "21");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NoticeButton parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, NoticeButton.class, "22");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return PARSER.parseFrom(data);
    }

    public static NoticeButton parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, NoticeButton.class, "23");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException turns a wrapped I/O failure back into its underlying IOException
     * instead of reporting it as InvalidProtocolBufferException.
     */
    public static NoticeButton parseFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, NoticeButton.class, "24");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return (NoticeButton) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static NoticeButton parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, NoticeButton.class, "25");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return (NoticeButton) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * sit one after another on a single stream.
     */
    public static NoticeButton parseDelimitedFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, NoticeButton.class, "26");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return (NoticeButton) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static NoticeButton parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, NoticeButton.class, "27");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return (NoticeButton) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses from an existing CodedInputStream until readTag reports its end or current limit.
     */
    public static NoticeButton parseFrom(CodedInputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, NoticeButton.class, "28");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return (NoticeButton) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static NoticeButton parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, NoticeButton.class, "29");
        if (result != PatchProxyResult.class) {
            return (NoticeButton) result;
        }
        return (NoticeButton) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Lets superclass code get a fresh Builder without naming this type.
     */
    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "30");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return newBuilder();
    }

    /**
     * Returns an empty Builder, because toBuilder on DEFAULT_INSTANCE skips the merge.
     */
    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, NoticeButton.class, "31");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges the prototype. Merging skips empty fields, so the result holds the
     * prototype's non-empty fields and its unknown fields.
     */
    public static Builder newBuilder(NoticeButton prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, NoticeButton.class, "32");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Copies this message's values into a new Builder. The default instance has nothing to copy,
     * so mergeFrom is skipped for it.
     */
    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, NoticeButton.class, "33");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The parent is notified through onChanged when this builder changes; this is used when the
     * message is nested inside another builder.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, NoticeButton.class, "34");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return new Builder(parent);
    }

    public static NoticeButton getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The same parser instance backs every parseFrom overload and the Builder's stream merge.
     */
    public static Parser<NoticeButton> parser() {
        return PARSER;
    }

    @Override
    public Parser<NoticeButton> getParserForType() {
        return PARSER;
    }

    @Override
    public NoticeButton getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message. Its slots use the same String-or-ByteString scheme but
     * are plain fields, so a builder shared between threads gets no visibility guarantee from
     * them.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NoticeButtonOrBuilder {
        public Object text_;
        public Object link_;
        public Object buttonColor_;
        public Object textColor_;
        public Object buttonType_;
        public Object buttonUrl_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.noticeButtonDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) result;
            }
            return HisenseCommonProto.noticeButtonFieldAccessorTable.ensureFieldAccessorsInitialized(NoticeButton.class, Builder.class);
        }

        /**
         * Slots start as "", so a builder with no setters called builds a message whose content
         * equals the default instance.
         */
        private Builder() {
            this.text_ = "";
            this.link_ = "";
            this.buttonColor_ = "";
            this.textColor_ = "";
            this.buttonType_ = "";
            this.buttonUrl_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Same defaults as the no-argument constructor; the parent passed here receives change
         * notices.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.text_ = "";
            this.link_ = "";
            this.buttonColor_ = "";
            this.textColor_ = "";
            this.buttonType_ = "";
            this.buttonUrl_ = "";
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * super.clear drops unknown fields, and resetting the slots here returns every field to
         * "".
         */
        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            super.clear();
            this.text_ = "";
            this.link_ = "";
            this.buttonColor_ = "";
            this.textColor_ = "";
            this.buttonType_ = "";
            this.buttonUrl_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseCommonProto.noticeButtonDescriptor;
        }

        /**
         * The empty shared instance, which mergeFrom(NoticeButton) checks by reference to skip
         * work.
         */
        @Override
        public NoticeButton getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (NoticeButton) result;
            }
            return NoticeButton.getDefaultInstance();
        }

        /**
         * Builds with buildPartial and then checks isInitialized. A newly built message starts its
         * cache at -1, so the check computes true and the message is returned.
         */
        @Override
        public NoticeButton build() {
            Object result = PatchProxy.apply(null, this, Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (NoticeButton) result;
            }
            NoticeButton result2 = buildPartial();
            if (result2.isInitialized()) {
                return result2;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result2);
        }

        /**
         * Copies slot references, not string contents, into the new message. The builder keeps its
         * values and can build again.
         */
        @Override
        public NoticeButton buildPartial() {
            Object result = PatchProxy.apply(null, this, Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (NoticeButton) result;
            }
            NoticeButton result2 = new NoticeButton(this);
            result2.text_ = this.text_;
            result2.link_ = this.link_;
            result2.buttonColor_ = this.buttonColor_;
            result2.textColor_ = this.textColor_;
            result2.buttonType_ = this.buttonType_;
            result2.buttonUrl_ = this.buttonUrl_;
            // onBuilt lets the superclass note that a message was produced from this builder.
            onBuilt();
            return result2;
        }

        /**
         * Returns a separate builder with the same field values, so later changes to one do not
         * affect the other.
         */
        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return (Builder) super.clone();
        }

        /**
         * Descriptor-driven setter: the superclass finds the field through
         * internalGetFieldAccessorTable and calls the matching typed setter.
         */
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return (Builder) super.setField(field, value);
        }

        /**
         * Descriptor-driven reset of one field, routed through the same accessor table as
         * setField.
         */
        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            // The index is boxed for the hook only after isSupport reports that a hook is
            // available; otherwise the superclass runs directly.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Takes a fast path for NoticeButton; any other Message is merged field by field through
         * descriptors.
         */
        @Override
        public Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (other instanceof NoticeButton) {
                return mergeFrom((NoticeButton) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Applies proto3 merge rules: each non-empty field in other overwrites this builder's
         * value, and an empty one leaves it alone. For example, a builder with text "A" merged
         * with text "" and link "x" ends with text "A" and link "x".
         */
        public Builder mergeFrom(NoticeButton other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // A reference match with the empty default instance skips all work, including the
            // unknown-field merge.
            if (other == NoticeButton.getDefaultInstance()) {
                return this;
            }
            if (!other.getText().isEmpty()) {
                // The getText call just above left other.text_ in String form, so the String
                // object itself is shared rather than re-encoded.
                this.text_ = other.text_;
                onChanged();
            }
            if (!other.getLink().isEmpty()) {
                this.link_ = other.link_;
                onChanged();
            }
            if (!other.getButtonColor().isEmpty()) {
                this.buttonColor_ = other.buttonColor_;
                onChanged();
            }
            if (!other.getTextColor().isEmpty()) {
                this.textColor_ = other.textColor_;
                onChanged();
            }
            if (!other.getButtonType().isEmpty()) {
                this.buttonType_ = other.buttonType_;
                onChanged();
            }
            if (!other.getButtonUrl().isEmpty()) {
                this.buttonUrl_ = other.buttonUrl_;
                onChanged();
            }
            // Unknown fields are merged rather than replaced, so the unrecognised data from both
            // sides survives.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a full message with PARSER and merges it. If parsing fails, the part read before
         * the error is merged anyway and the exception is rethrown.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            NoticeButton parsedMessage = null;
            try {
                try {
                    // parsePartialFrom skips the isInitialized check that the plain parseFrom path
                    // adds.
                    NoticeButton parsedMessage2 = (NoticeButton) NoticeButton.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    // Picks up the partial message attached by the stream constructor.
                    // unwrapIOException rethrows the original IOException when one caused the
                    // failure.
                    parsedMessage = (NoticeButton) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // Runs for any throwable, so the partial data is merged before the exception
                // leaves this method.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                throw th;
            }
        }

        /**
         * Decodes a ByteString slot, such as one set by setTextBytes or copied in a merge, and
         * keeps the String.
         */
        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public String getText() {
            Object result = PatchProxy.apply(null, this, Builder.class, "16");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            Object ref = this.text_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.text_ = s;
                return s;
            }
            return (String) ref;
        }

        /**
         * Encodes once and caches; the next getText decodes again and flips the slot back to
         * String form.
         */
        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public ByteString getTextBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = this.text_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.text_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Rejects null with NullPointerException. Any Java String can be encoded as UTF-8, so no
         * validity check is needed before storing it.
         */
        public Builder setText(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            this.text_ = value;
            onChanged();
            return this;
        }

        public Builder clearText() {
            Object result = PatchProxy.apply(null, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Resets to the default instance's value, the empty string, which writeTo then omits.
            this.text_ = NoticeButton.getDefaultInstance().getText();
            onChanged();
            return this;
        }

        /**
         * Rejects null, and rejects bytes that are not valid UTF-8 with IllegalArgumentException,
         * so getText can always decode the slot.
         */
        public Builder setTextBytes(ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.text_ = value;
            onChanged();
            return this;
        }

        /**
         * Decode-and-cache for field 2 in the builder, mirroring the message getter.
         */
        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public String getLink() {
            Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            Object ref = this.link_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.link_ = s;
                return s;
            }
            return (String) ref;
        }

        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public ByteString getLinkBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = this.link_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.link_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Null check and String store for field 2; onChanged informs any parent builder.
         */
        public Builder setLink(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            this.link_ = value;
            onChanged();
            return this;
        }

        /**
         * Puts field 2 back to "", so it is left out of the serialized output.
         */
        public Builder clearLink() {
            Object result = PatchProxy.apply(null, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.link_ = NoticeButton.getDefaultInstance().getLink();
            onChanged();
            return this;
        }

        /**
         * Byte setter for field 2, validated as UTF-8 before storing.
         */
        public Builder setLinkBytes(ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.link_ = value;
            onChanged();
            return this;
        }

        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public String getButtonColor() {
            Object result = PatchProxy.apply(null, this, Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            Object ref = this.buttonColor_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.buttonColor_ = s;
                return s;
            }
            return (String) ref;
        }

        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public ByteString getButtonColorBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = this.buttonColor_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.buttonColor_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Stores the color text unchanged; nothing here checks its format.
         */
        public Builder setButtonColor(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            this.buttonColor_ = value;
            onChanged();
            return this;
        }

        /**
         * Returns field 3 to its empty default.
         */
        public Builder clearButtonColor() {
            Object result = PatchProxy.apply(null, this, Builder.class, "29");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.buttonColor_ = NoticeButton.getDefaultInstance().getButtonColor();
            onChanged();
            return this;
        }

        /**
         * Byte setter for field 3, with the same null and UTF-8 checks as setTextBytes.
         */
        public Builder setButtonColorBytes(ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.buttonColor_ = value;
            onChanged();
            return this;
        }

        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public String getTextColor() {
            Object result = PatchProxy.apply(null, this, Builder.class, "31");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            Object ref = this.textColor_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.textColor_ = s;
                return s;
            }
            return (String) ref;
        }

        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public ByteString getTextColorBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "32");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = this.textColor_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.textColor_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Stores field 4 as a String; it is encoded to bytes only when first needed.
         */
        public Builder setTextColor(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "33");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            this.textColor_ = value;
            onChanged();
            return this;
        }

        public Builder clearTextColor() {
            Object result = PatchProxy.apply(null, this, Builder.class, "34");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.textColor_ = NoticeButton.getDefaultInstance().getTextColor();
            onChanged();
            return this;
        }

        /**
         * Byte setter for field 4; invalid UTF-8 throws before the slot changes.
         */
        public Builder setTextColorBytes(ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.textColor_ = value;
            onChanged();
            return this;
        }

        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public String getButtonType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "36");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            Object ref = this.buttonType_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.buttonType_ = s;
                return s;
            }
            return (String) ref;
        }

        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public ByteString getButtonTypeBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "37");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = this.buttonType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.buttonType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Any non-null text is accepted for field 5; no list of allowed types is enforced here.
         */
        public Builder setButtonType(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            this.buttonType_ = value;
            onChanged();
            return this;
        }

        public Builder clearButtonType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "39");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.buttonType_ = NoticeButton.getDefaultInstance().getButtonType();
            onChanged();
            return this;
        }

        /**
         * Byte setter for field 5, validated like the other byte setters.
         */
        public Builder setButtonTypeBytes(ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "40");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.buttonType_ = value;
            onChanged();
            return this;
        }

        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public String getButtonUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "41");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            Object ref = this.buttonUrl_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.buttonUrl_ = s;
                return s;
            }
            return (String) ref;
        }

        @Override // com.kwai.hisense.live.proto.common.NoticeButtonOrBuilder
        public ByteString getButtonUrlBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "42");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = this.buttonUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.buttonUrl_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Stores field 6 as given; the URL text is not parsed or checked.
         */
        public Builder setButtonUrl(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            this.buttonUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * Clears field 6 to "", so a later merge from this builder's message leaves the target's
         * url unchanged.
         */
        public Builder clearButtonUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "44");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.buttonUrl_ = NoticeButton.getDefaultInstance().getButtonUrl();
            onChanged();
            return this;
        }

        /**
         * Byte setter for field 6; null or invalid UTF-8 is rejected before the slot changes.
         */
        public Builder setButtonUrlBytes(ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "45");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.buttonUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * Uses the proto3 form of the superclass unknown-field setter, replacing any unknown
         * fields held so far.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "46");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Adds to the existing unknown fields instead of replacing them; mergeFrom(NoticeButton)
         * relies on this.
         */
        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "47");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}
