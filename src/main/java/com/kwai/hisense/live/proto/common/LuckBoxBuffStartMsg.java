/*
 * Holds a proto3 message with seven UTF-8 string fields, numbered 1 to 7, and provides its wire
 * parsing, serialization, equality, hashing and a mutable Builder. Bytes come in through PARSER,
 * which every parseFrom overload and Builder.mergeFrom(CodedInputStream) reach, and PARSER runs
 * the private stream constructor. Values set in code go through Builder setters or merges, and
 * buildPartial hands the builder's field objects to a new message. Each string field is an Object
 * that is either a String or a ByteString, and a getter that needs the other form converts it and
 * caches the result in the field. Most methods first offer the call to PatchProxy and return its
 * answer whenever that answer is not PatchProxyResult.class.
 */
package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * An instance carries the seven string fields plus an UnknownFieldSet for tags the parser did not
 * recognise. Because writeTo emits that set after the known fields, a parsed message that is
 * written out again keeps those tags.
 */
public final class LuckBoxBuffStartMsg extends
        com.google.protobuf.GeneratedMessageV3 implements
        LuckBoxBuffStartMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use LuckBoxBuffStartMsg.newBuilder() to construct.
    private LuckBoxBuffStartMsg(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Every string field starts as the empty string, the proto3 default. The getters cast and
     * dereference the field without a null check, so any new field must also be set here.
     * DEFAULT_INSTANCE and the parsing constructor both start from this state.
     */
    public LuckBoxBuffStartMsg() {
        title_ = "";
        bodyTemplate_ = "";
        placeHolder_ = "";
        holderReplacedText_ = "";
        buttonText_ = "";
        buttonUrl_ = "";
        rightIcon_ = "";
    }

    /**
     * Parsing constructor, reached only through PARSER.parsePartialFrom. It reads tag after tag
     * until the input ends, assigns each known field and sends every other tag to the
     * unknown-field builder. If a field number appears twice, the second value overwrites the
     * first.
     */
    private LuckBoxBuffStartMsg(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // this() runs first, so any field the input leaves out keeps its empty default instead of
        // staying null.
        this();
        // A null registry is rejected before any byte is read. Within this constructor the
        // registry is passed only to parseUnknownFieldProto3, never to the known fields.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag = (field number << 3) | length-delimited wire type
                int tag = input.readTag();
                // readTag returns 0 at the end of the input, and that is the normal way the loop
                // stops.
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                    // UTF-8, so bad text fails the whole parse instead of being stored. The other
                    // six branches behave the same way.
                    title_ = input.readStringRequireUtf8();
                } else if (tag == 18) {
                    bodyTemplate_ = input.readStringRequireUtf8();
                } else if (tag == 26) {
                    placeHolder_ = input.readStringRequireUtf8();
                } else if (tag == 34) {
                    holderReplacedText_ = input.readStringRequireUtf8();
                } else if (tag == 42) {
                    buttonText_ = input.readStringRequireUtf8();
                } else if (tag == 50) {
                    buttonUrl_ = input.readStringRequireUtf8();
                } else if (tag == 58) {
                    rightIcon_ = input.readStringRequireUtf8();
                } else if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller such as
            // Builder.mergeFrom(CodedInputStream) can still use the fields read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped, so callers always get
            // InvalidProtocolBufferException with the partial message attached.
            throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This runs whether parsing succeeded or failed, so the message attached to a thrown
            // exception also has its unknown fields in place.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the set filled by the parsing constructor or taken from the builder. writeTo,
     * getSerializedSize, equals and hashCode all include it.
     */
    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Unlike most methods in this class, this static lookup is not routed through PatchProxy.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.i6;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // When PatchProxy supplies a result, that object is returned as is and the lines below are
        // skipped. Every method here that opens with a PatchProxy call follows this rule, with
        // PatchProxyResult.class meaning that no replacement was given.
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "1");
        if (apply != PatchProxyResult.class) {
            return (FieldAccessorTable) apply;
        }
        // ensureFieldAccessorsInitialized binds the message and Builder classes to the table,
        // which reflective paths such as Builder.setField and clearField go through.
        return HisenseKlinkMsgProto.j6
                .ensureFieldAccessorsInitialized(
                        LuckBoxBuffStartMsg.class, LuckBoxBuffStartMsg.Builder.class);
    }

    /**
     * The numbers 1 to 7 must agree with the tags in the parsing constructor, the first argument
     * of writeString and computeStringSize, and the numbers hashCode mixes in. Changing one number
     * means changing every one of those places.
     */
    public static final int TITLE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. Because the field is volatile, a conversion written
     * by one thread is visible to threads that read it later. The six fields below use the same
     * dual form.
     */
    public volatile Object title_;

    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 1;</code>
     *
     * @return The title.
     */
    @Override
    public String getTitle() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // The field is read once into ref, so the type test and the cast below work on the same
        // object even if another thread replaces the field in between.
        Object ref = title_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Anything that is not a String is treated as a ByteString. The decoded text replaces
            // it in the field, so later calls return the String without decoding again.
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            title_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 1;</code>
     *
     * @return The bytes for title.
     */
    @Override
    public com.google.protobuf.ByteString
    getTitleBytes() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "3");
        if (apply != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) apply;
        }
        // The reverse conversion: a String is encoded to UTF-8 and cached as a ByteString. After
        // writeTo or getSerializedSize has called this, title_ holds bytes, so writeString and
        // computeStringSize get bytes directly. For example, "hi" becomes two bytes.
        Object ref = title_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            title_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 2 arrives as tag (2 << 3) | 2 = 18 in the parsing constructor.
     */
    public static final int BODY_TEMPLATE_FIELD_NUMBER = 2;
    /**
     * Same String-or-ByteString storage as title_, starting as "" from the no-arg constructor.
     */
    public volatile Object bodyTemplate_;

    /**
     * <pre>
     *body模板
     * </pre>
     *
     * <code>string body_template = 2;</code>
     *
     * @return The bodyTemplate.
     */
    @Override
    public String getBodyTemplate() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Same caching as getTitle: decoded text replaces the bytes, so only the first call after
        // a parse pays for the decode.
        Object ref = bodyTemplate_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            bodyTemplate_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *body模板
     * </pre>
     *
     * <code>string body_template = 2;</code>
     *
     * @return The bytes for bodyTemplate.
     */
    @Override
    public com.google.protobuf.ByteString
    getBodyTemplateBytes() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "5");
        if (apply != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) apply;
        }
        // Encodes once and keeps the ByteString, which writeTo then passes straight to writeString
        // for field 2.
        Object ref = bodyTemplate_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            bodyTemplate_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 3 arrives as tag 26.
     */
    public static final int PLACE_HOLDER_FIELD_NUMBER = 3;
    /**
     * String or ByteString, converted in place by the two getters below.
     */
    public volatile Object placeHolder_;

    /**
     * <pre>
     *占位符
     * </pre>
     *
     * <code>string place_holder = 3;</code>
     *
     * @return The placeHolder.
     */
    @Override
    public String getPlaceHolder() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "6");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Returns the cached String, or decodes and caches it when the field still holds bytes
        // from the parser.
        Object ref = placeHolder_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            placeHolder_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *占位符
     * </pre>
     *
     * <code>string place_holder = 3;</code>
     *
     * @return The bytes for placeHolder.
     */
    @Override
    public com.google.protobuf.ByteString
    getPlaceHolderBytes() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "7");
        if (apply != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) apply;
        }
        // Used by writeTo and getSerializedSize both for the emptiness test and to leave
        // placeHolder_ as bytes for writing.
        Object ref = placeHolder_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            placeHolder_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 4 arrives as tag 34.
     */
    public static final int HOLDER_REPLACED_TEXT_FIELD_NUMBER = 4;
    /**
     * String or ByteString, starting empty. equals and hashCode compare its decoded String form.
     */
    public volatile Object holderReplacedText_;

    /**
     * <pre>
     *占位符替换后的文字
     * </pre>
     *
     * <code>string holder_replaced_text = 4;</code>
     *
     * @return The holderReplacedText.
     */
    @Override
    public String getHolderReplacedText() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "8");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Decodes lazily. A message that is only parsed and written back out never decodes this
        // field.
        Object ref = holderReplacedText_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            holderReplacedText_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *占位符替换后的文字
     * </pre>
     *
     * <code>string holder_replaced_text = 4;</code>
     *
     * @return The bytes for holderReplacedText.
     */
    @Override
    public com.google.protobuf.ByteString
    getHolderReplacedTextBytes() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "9");
        if (apply != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) apply;
        }
        // Encodes a String value once; later calls return the stored bytes.
        Object ref = holderReplacedText_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            holderReplacedText_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 5 arrives as tag 42.
     */
    public static final int BUTTON_TEXT_FIELD_NUMBER = 5;
    /**
     * Same dual storage as the fields above.
     */
    public volatile Object buttonText_;

    /**
     * <pre>
     *按钮文案
     * </pre>
     *
     * <code>string button_text = 5;</code>
     *
     * @return The buttonText.
     */
    @Override
    public String getButtonText() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "10");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Caches the decoded String over the stored bytes.
        Object ref = buttonText_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            buttonText_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *按钮文案
     * </pre>
     *
     * <code>string button_text = 5;</code>
     *
     * @return The bytes for buttonText.
     */
    @Override
    public com.google.protobuf.ByteString
    getButtonTextBytes() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "11");
        if (apply != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) apply;
        }
        // Caches the UTF-8 bytes over a stored String.
        Object ref = buttonText_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            buttonText_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 6 arrives as tag 50.
     */
    public static final int BUTTON_URL_FIELD_NUMBER = 6;
    /**
     * Dual String or ByteString storage, starting as "".
     */
    public volatile Object buttonUrl_;

    /**
     * <pre>
     *跳转schema
     * </pre>
     *
     * <code>string button_url = 6;</code>
     *
     * @return The buttonUrl.
     */
    @Override
    public String getButtonUrl() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "12");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Decodes and caches on first String access after a parse.
        Object ref = buttonUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            buttonUrl_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *跳转schema
     * </pre>
     *
     * <code>string button_url = 6;</code>
     *
     * @return The bytes for buttonUrl.
     */
    @Override
    public com.google.protobuf.ByteString
    getButtonUrlBytes() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "13");
        if (apply != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) apply;
        }
        // Encodes and caches on first byte access after a String was set.
        Object ref = buttonUrl_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            buttonUrl_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 7 arrives as tag 58, the highest tag the parsing constructor recognises.
     */
    public static final int RIGHT_ICON_FIELD_NUMBER = 7;
    /**
     * Last of the seven dual-form fields, starting as "".
     */
    public volatile Object rightIcon_;

    /**
     * <pre>
     *右边图标
     * </pre>
     *
     * <code>string right_icon = 7;</code>
     *
     * @return The rightIcon.
     */
    @Override
    public String getRightIcon() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "14");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Same lazy decode and cache as the other String getters.
        Object ref = rightIcon_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            rightIcon_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *右边图标
     * </pre>
     *
     * <code>string right_icon = 7;</code>
     *
     * @return The bytes for rightIcon.
     */
    @Override
    public com.google.protobuf.ByteString
    getRightIconBytes() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "15");
        if (apply != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) apply;
        }
        // Same lazy encode and cache as the other byte getters.
        Object ref = rightIcon_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            rightIcon_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized. The message has
     * no required fields, so the check below has nothing to test and records 1 the first time it
     * is called.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // A stored answer returns at once. This method itself only ever writes 1, so the 0 branch
        // answers only if that value was stored in the field from elsewhere.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // applyVoidOneRefs returns true when PatchProxy handled the call, and in that case this
        // method writes nothing itself.
        if (PatchProxy.applyVoidOneRefs(output, this, LuckBoxBuffStartMsg.class, "16")) {
            return;
        }
        // Proto3 leaves out fields equal to their default, so an empty title costs no bytes.
        // getTitleBytes also converts title_ to a ByteString, so writeString receives bytes and
        // does not encode the String again. The fields are written in number order, 1 to 7.
        if (!getTitleBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 1, title_);
        }
        if (!getBodyTemplateBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 2, bodyTemplate_);
        }
        if (!getPlaceHolderBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 3, placeHolder_);
        }
        if (!getHolderReplacedTextBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 4, holderReplacedText_);
        }
        if (!getButtonTextBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 5, buttonText_);
        }
        if (!getButtonUrlBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 6, buttonUrl_);
        }
        if (!getRightIconBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 7, rightIcon_);
        }
        // Unknown fields go last, after all known fields, so a message that was parsed and written
        // again keeps them.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Not only the size itself but the PatchProxy answer too must be a Number; its intValue is
        // returned.
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "17");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // memoizedSize holds -1 until the first full computation below stores a value.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Each non-empty field costs one tag byte (all field numbers are below 16), a length
        // varint and the UTF-8 bytes. For example, title "hi" adds 1 + 1 + 2 = 4, and a 200-byte
        // buttonUrl adds 1 + 2 + 200 = 203. The emptiness tests match writeTo, so the size agrees
        // with the bytes written.
        size = 0;
        if (!getTitleBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, title_);
        }
        if (!getBodyTemplateBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, bodyTemplate_);
        }
        if (!getPlaceHolderBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, placeHolder_);
        }
        if (!getHolderReplacedTextBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, holderReplacedText_);
        }
        if (!getButtonTextBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, buttonText_);
        }
        if (!getButtonUrlBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(6, buttonUrl_);
        }
        if (!getRightIconBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(7, rightIcon_);
        }
        size += unknownFields.getSerializedSize();
        // Stored so that later calls return straight from the check above.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, LuckBoxBuffStartMsg.class, "18");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Boolean) applyOneRefs;
        }
        // Same object: equal, without comparing any field.
        if (obj == this) {
            return true;
        }
        // Any other type, including null, goes to the superclass comparison.
        if (!(obj instanceof LuckBoxBuffStartMsg)) {
            return super.equals(obj);
        }
        LuckBoxBuffStartMsg other = (LuckBoxBuffStartMsg) obj;

        // Fields are compared as decoded Strings, so a message holding bytes and one holding a
        // String with the same text compare equal. As a side effect, both messages' fields are
        // converted to String and cached.
        if (!getTitle()
                .equals(other.getTitle())) {
            return false;
        }
        if (!getBodyTemplate()
                .equals(other.getBodyTemplate())) {
            return false;
        }
        if (!getPlaceHolder()
                .equals(other.getPlaceHolder())) {
            return false;
        }
        if (!getHolderReplacedText()
                .equals(other.getHolderReplacedText())) {
            return false;
        }
        if (!getButtonText()
                .equals(other.getButtonText())) {
            return false;
        }
        if (!getButtonUrl()
                .equals(other.getButtonUrl())) {
            return false;
        }
        if (!getRightIcon()
                .equals(other.getRightIcon())) {
            return false;
        }
        // Unknown fields count as well, so two messages with the same seven strings are unequal if
        // only one was parsed with extra tags.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "19");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 stands for "not yet computed", so a hash that really comes out as 0 is computed again
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds 37 * hash + its field number and then 53 * hash + the String hash,
        // starting from 41. The first step gives 19 * 41 = 779 plus the descriptor's hash. The int
        // arithmetic wraps on overflow without error.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TITLE_FIELD_NUMBER;
        hash = (53 * hash) + getTitle().hashCode();
        hash = (37 * hash) + BODY_TEMPLATE_FIELD_NUMBER;
        hash = (53 * hash) + getBodyTemplate().hashCode();
        hash = (37 * hash) + PLACE_HOLDER_FIELD_NUMBER;
        hash = (53 * hash) + getPlaceHolder().hashCode();
        hash = (37 * hash) + HOLDER_REPLACED_TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getHolderReplacedText().hashCode();
        hash = (37 * hash) + BUTTON_TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getButtonText().hashCode();
        hash = (37 * hash) + BUTTON_URL_FIELD_NUMBER;
        hash = (53 * hash) + getButtonUrl().hashCode();
        hash = (37 * hash) + RIGHT_ICON_FIELD_NUMBER;
        hash = (53 * hash) + getRightIcon().hashCode();
        // Unknown fields are mixed in last with multiplier 29, which matches equals comparing them
        // too.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static LuckBoxBuffStartMsg parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // All byte-source overloads below hand the data to PARSER, which builds the message
        // through the parsing constructor and reports bad input as InvalidProtocolBufferException.
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, LuckBoxBuffStartMsg.class, "20");
        if (applyOneRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyOneRefs;
        } else {
            return PARSER.parseFrom(data);
        }
    }

    public static LuckBoxBuffStartMsg parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LuckBoxBuffStartMsg.class, "21");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyTwoRefs;
        } else {
            // The registry is passed through to parseUnknownFieldProto3. The parsing constructor
            // throws NullPointerException if it is null.
            return PARSER.parseFrom(data, extensionRegistry);
        }
    }

    public static LuckBoxBuffStartMsg parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, LuckBoxBuffStartMsg.class, "22");
        if (applyOneRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyOneRefs;
        } else {
            return PARSER.parseFrom(data);
        }
    }

    public static LuckBoxBuffStartMsg parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LuckBoxBuffStartMsg.class, "23");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyTwoRefs;
        } else {
            return PARSER.parseFrom(data, extensionRegistry);
        }
    }

    public static LuckBoxBuffStartMsg parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, LuckBoxBuffStartMsg.class, "24");
        if (applyOneRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyOneRefs;
        } else {
            return PARSER.parseFrom(data);
        }
    }

    public static LuckBoxBuffStartMsg parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LuckBoxBuffStartMsg.class, "25");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyTwoRefs;
        } else {
            return PARSER.parseFrom(data, extensionRegistry);
        }
    }

    public static LuckBoxBuffStartMsg parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, LuckBoxBuffStartMsg.class, "26");
        if (applyOneRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyOneRefs;
        } else {
            // parseWithIOException rethrows the underlying IOException when a parse failure was
            // caused by the stream, instead of the protobuf exception that wraps it.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
    }

    public static LuckBoxBuffStartMsg parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LuckBoxBuffStartMsg.class, "27");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyTwoRefs;
        } else {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
    }

    public static LuckBoxBuffStartMsg parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, LuckBoxBuffStartMsg.class, "28");
        if (applyOneRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyOneRefs;
        } else {
            // Reads a varint length prefix and then exactly that many bytes, so several messages
            // can follow one another in one stream. The library returns null when the stream is
            // already at its end.
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
    }

    public static LuckBoxBuffStartMsg parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LuckBoxBuffStartMsg.class, "29");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyTwoRefs;
        } else {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
    }

    public static LuckBoxBuffStartMsg parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, LuckBoxBuffStartMsg.class, "30");
        if (applyOneRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyOneRefs;
        } else {
            // Parses from a CodedInputStream the caller already has; the same IOException
            // unwrapping applies.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
    }

    public static LuckBoxBuffStartMsg parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LuckBoxBuffStartMsg.class, "31");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) applyTwoRefs;
        } else {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "32");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // Same as the static newBuilder; an instance is needed only to satisfy the Message
        // interface.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, LuckBoxBuffStartMsg.class, "33");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // DEFAULT_INSTANCE.toBuilder returns a fresh empty Builder, because toBuilder skips the
        // merge for the default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(LuckBoxBuffStartMsg prototype) {
        Object applyOneRefs = PatchProxy.applyOneRefs(prototype, null, LuckBoxBuffStartMsg.class, "34");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // Starts empty and copies only the prototype's non-empty fields and its unknown fields,
        // following Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffStartMsg.class, "35");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // The default instance has nothing to copy, so the merge is skipped. Any other message is
        // copied into a new Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(parent, this, LuckBoxBuffStartMsg.class, "36");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // A builder created with a parent passes its onChanged notifications up to that parent
        // builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable holder of the same seven fields, stored as plain, non-volatile Objects. Setters
     * reject null, byte setters also check UTF-8, and every change calls onChanged. buildPartial
     * copies the fields into a new message, and build adds the isInitialized check.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            LuckBoxBuffStartMsgOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.i6;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Returns the same table as the message's internalGetFieldAccessorTable, unless
            // PatchProxy answers.
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (FieldAccessorTable) apply;
            }
            return HisenseKlinkMsgProto.j6
                    .ensureFieldAccessorsInitialized(
                            LuckBoxBuffStartMsg.class, Builder.class);
        }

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
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // super.clear resets state held by the base builder, such as the unknown fields. The
            // seven strings are then set back to "".
            super.clear();
            title_ = "";

            bodyTemplate_ = "";

            placeHolder_ = "";

            holderReplacedText_ = "";

            buttonText_ = "";

            buttonUrl_ = "";

            rightIcon_ = "";

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.i6;
        }

        @Override
        public LuckBoxBuffStartMsg getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (LuckBoxBuffStartMsg) apply;
            }
            // Used by the base builder as the empty reference message.
            return LuckBoxBuffStartMsg.getDefaultInstance();
        }

        @Override
        public LuckBoxBuffStartMsg build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (LuckBoxBuffStartMsg) apply;
            }
            // build differs from buildPartial only in the isInitialized check before returning.
            LuckBoxBuffStartMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LuckBoxBuffStartMsg buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (LuckBoxBuffStartMsg) apply;
            }
            // The new message gets the builder's field objects by reference, in whatever form each
            // has now, String or ByteString. No conversion happens here.
            LuckBoxBuffStartMsg result = new LuckBoxBuffStartMsg(this);
            result.title_ = title_;
            result.bodyTemplate_ = bodyTemplate_;
            result.placeHolder_ = placeHolder_;
            result.holderReplacedText_ = holderReplacedText_;
            result.buttonText_ = buttonText_;
            result.buttonUrl_ = buttonUrl_;
            result.rightIcon_ = rightIcon_;
            // onBuilt tells the base builder that a message has been produced from its current
            // state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // The superclass clone produces a builder holding the same field values, so changes to
            // one builder do not affect the other.
            return super.clone();
        }

        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            // Reflective setters reach the seven fields through the accessor table from
            // internalGetFieldAccessorTable.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            Object applyOneRefs = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Unlike the other methods, this one asks PatchProxy.isSupport first and only then
            // requests a three-argument replacement.
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // A message of this same type takes the field-by-field path below. Any other Message
            // is merged by the superclass through reflection.
            if (other instanceof LuckBoxBuffStartMsg) {
                return mergeFrom((LuckBoxBuffStartMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(LuckBoxBuffStartMsg other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Merging the default instance changes nothing, because all of its strings are empty
            // and it has no unknown fields, so the method returns at once.
            if (other == LuckBoxBuffStartMsg.getDefaultInstance()) {
                return this;
            }
            // Only non-empty strings overwrite, so a merge can never clear a field. Merging a
            // message whose title is "" keeps the builder's title. The raw field object is copied,
            // so bytes stay bytes.
            if (!other.getTitle().isEmpty()) {
                title_ = other.title_;
                onChanged();
            }
            if (!other.getBodyTemplate().isEmpty()) {
                bodyTemplate_ = other.bodyTemplate_;
                onChanged();
            }
            if (!other.getPlaceHolder().isEmpty()) {
                placeHolder_ = other.placeHolder_;
                onChanged();
            }
            if (!other.getHolderReplacedText().isEmpty()) {
                holderReplacedText_ = other.holderReplacedText_;
                onChanged();
            }
            if (!other.getButtonText().isEmpty()) {
                buttonText_ = other.buttonText_;
                onChanged();
            }
            if (!other.getButtonUrl().isEmpty()) {
                buttonUrl_ = other.buttonUrl_;
                onChanged();
            }
            if (!other.getRightIcon().isEmpty()) {
                rightIcon_ = other.rightIcon_;
                onChanged();
            }
            // Unknown fields are merged into those already present, not replaced. onChanged runs
            // here even when no string was copied.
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
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            LuckBoxBuffStartMsg parsedMessage = null;
            try {
                // Parsing into a separate message and then merging means a failure never leaves
                // this builder half-assigned from the stream.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Whatever was read before the error is still merged by the finally block before
                // the exception leaves. unwrapIOException rethrows the underlying IOException when
                // there is one.
                parsedMessage = (LuckBoxBuffStartMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of field 1, starting as "" and set by setTitle, setTitleBytes, clearTitle
         * or a merge.
         */
        public Object title_ = "";

        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 1;</code>
         *
         * @return The title.
         */
        public String getTitle() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "16");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object ref = title_;
            // Same lazy decode as the message getter, with the test written the other way round:
            // bytes are decoded and the String is stored back.
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                title_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 1;</code>
         *
         * @return The bytes for title.
         */
        public com.google.protobuf.ByteString
        getTitleBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) apply;
            }
            // Encodes a stored String to UTF-8 and keeps the ByteString for later calls.
            Object ref = title_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                title_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 1;</code>
         *
         * @param value The title to set.
         * @return This builder for chaining.
         */
        public Builder setTitle(
                String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Proto3 strings cannot be null. Use clearTitle or "" to reset the value instead.
            if (value == null) {
                throw new NullPointerException();
            }

            title_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTitle() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }

            // The default instance's title is "", so this has the same effect as setting "".
            title_ = getDefaultInstance().getTitle();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 1;</code>
         *
         * @param value The bytes for title to set.
         * @return This builder for chaining.
         */
        public Builder setTitleBytes(
                com.google.protobuf.ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, the same
            // rule the parser applies with readStringRequireUtf8.
            checkByteStringIsUtf8(value);

            // The bytes are stored as they are and decoded only if getTitle is called later.
            title_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 2, with the same setter, clear and byte-check rules as title_.
         */
        public Object bodyTemplate_ = "";

        /**
         * <pre>
         *body模板
         * </pre>
         *
         * <code>string body_template = 2;</code>
         *
         * @return The bodyTemplate.
         */
        public String getBodyTemplate() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            // Decodes stored bytes on first String access and caches the result.
            Object ref = bodyTemplate_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                bodyTemplate_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *body模板
         * </pre>
         *
         * <code>string body_template = 2;</code>
         *
         * @return The bytes for bodyTemplate.
         */
        public com.google.protobuf.ByteString
        getBodyTemplateBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) apply;
            }
            // Encodes a stored String on first byte access and caches the result.
            Object ref = bodyTemplate_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                bodyTemplate_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         *body模板
         * </pre>
         *
         * <code>string body_template = 2;</code>
         *
         * @param value The bodyTemplate to set.
         * @return This builder for chaining.
         */
        public Builder setBodyTemplate(
                String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Null is rejected before the field is touched, so the builder keeps its previous
            // value.
            if (value == null) {
                throw new NullPointerException();
            }

            bodyTemplate_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *body模板
         * </pre>
         *
         * <code>string body_template = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBodyTemplate() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }

            // Resets the field to "", the default instance's value.
            bodyTemplate_ = getDefaultInstance().getBodyTemplate();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *body模板
         * </pre>
         *
         * <code>string body_template = 2;</code>
         *
         * @param value The bytes for bodyTemplate to set.
         * @return This builder for chaining.
         */
        public Builder setBodyTemplateBytes(
                com.google.protobuf.ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected here rather than failing later when the message is
            // written.
            checkByteStringIsUtf8(value);

            bodyTemplate_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 3, starting as "".
         */
        public Object placeHolder_ = "";

        /**
         * <pre>
         *占位符
         * </pre>
         *
         * <code>string place_holder = 3;</code>
         *
         * @return The placeHolder.
         */
        public String getPlaceHolder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            // Converts bytes to a String once and keeps the String.
            Object ref = placeHolder_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                placeHolder_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *占位符
         * </pre>
         *
         * <code>string place_holder = 3;</code>
         *
         * @return The bytes for placeHolder.
         */
        public com.google.protobuf.ByteString
        getPlaceHolderBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) apply;
            }
            // Converts a String to bytes once and keeps the bytes.
            Object ref = placeHolder_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                placeHolder_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         *占位符
         * </pre>
         *
         * <code>string place_holder = 3;</code>
         *
         * @param value The placeHolder to set.
         * @return This builder for chaining.
         */
        public Builder setPlaceHolder(
                String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Throws NullPointerException on null, leaving the field as it was.
            if (value == null) {
                throw new NullPointerException();
            }

            placeHolder_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *占位符
         * </pre>
         *
         * <code>string place_holder = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPlaceHolder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }

            // Clears to the empty default taken from DEFAULT_INSTANCE.
            placeHolder_ = getDefaultInstance().getPlaceHolder();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *占位符
         * </pre>
         *
         * <code>string place_holder = 3;</code>
         *
         * @param value The bytes for placeHolder to set.
         * @return This builder for chaining.
         */
        public Builder setPlaceHolderBytes(
                com.google.protobuf.ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check runs before the assignment, so rejected bytes never reach the field.
            checkByteStringIsUtf8(value);

            placeHolder_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 4, starting as "".
         */
        public Object holderReplacedText_ = "";

        /**
         * <pre>
         *占位符替换后的文字
         * </pre>
         *
         * <code>string holder_replaced_text = 4;</code>
         *
         * @return The holderReplacedText.
         */
        public String getHolderReplacedText() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            // Returns the String, decoding and caching it if the field holds bytes.
            Object ref = holderReplacedText_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                holderReplacedText_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *占位符替换后的文字
         * </pre>
         *
         * <code>string holder_replaced_text = 4;</code>
         *
         * @return The bytes for holderReplacedText.
         */
        public com.google.protobuf.ByteString
        getHolderReplacedTextBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "32");
            if (apply != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) apply;
            }
            // Returns the bytes, encoding and caching them if the field holds a String.
            Object ref = holderReplacedText_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                holderReplacedText_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         *占位符替换后的文字
         * </pre>
         *
         * <code>string holder_replaced_text = 4;</code>
         *
         * @param value The holderReplacedText to set.
         * @return This builder for chaining.
         */
        public Builder setHolderReplacedText(
                String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "33");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Null is not a valid proto3 string value and is rejected.
            if (value == null) {
                throw new NullPointerException();
            }

            holderReplacedText_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *占位符替换后的文字
         * </pre>
         *
         * <code>string holder_replaced_text = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHolderReplacedText() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "34");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }

            // The default value is "", so after this the field is no longer written by writeTo.
            holderReplacedText_ = getDefaultInstance().getHolderReplacedText();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *占位符替换后的文字
         * </pre>
         *
         * <code>string holder_replaced_text = 4;</code>
         *
         * @param value The bytes for holderReplacedText to set.
         * @return This builder for chaining.
         */
        public Builder setHolderReplacedTextBytes(
                com.google.protobuf.ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 guard as the other byte setters.
            checkByteStringIsUtf8(value);

            holderReplacedText_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 5, starting as "".
         */
        public Object buttonText_ = "";

        /**
         * <pre>
         *按钮文案
         * </pre>
         *
         * <code>string button_text = 5;</code>
         *
         * @return The buttonText.
         */
        public String getButtonText() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "36");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            // Caches the decoded String in place of the bytes.
            Object ref = buttonText_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                buttonText_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *按钮文案
         * </pre>
         *
         * <code>string button_text = 5;</code>
         *
         * @return The bytes for buttonText.
         */
        public com.google.protobuf.ByteString
        getButtonTextBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "37");
            if (apply != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) apply;
            }
            // Caches the encoded bytes in place of the String.
            Object ref = buttonText_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                buttonText_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         *按钮文案
         * </pre>
         *
         * <code>string button_text = 5;</code>
         *
         * @param value The buttonText to set.
         * @return This builder for chaining.
         */
        public Builder setButtonText(
                String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Rejects null before calling onChanged, so a failed call sends no change
            // notification.
            if (value == null) {
                throw new NullPointerException();
            }

            buttonText_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *按钮文案
         * </pre>
         *
         * <code>string button_text = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearButtonText() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "39");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }

            // Restores "" from the default instance.
            buttonText_ = getDefaultInstance().getButtonText();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *按钮文案
         * </pre>
         *
         * <code>string button_text = 5;</code>
         *
         * @param value The bytes for buttonText to set.
         * @return This builder for chaining.
         */
        public Builder setButtonTextBytes(
                com.google.protobuf.ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "40");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects invalid UTF-8 with IllegalArgumentException.
            checkByteStringIsUtf8(value);

            buttonText_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 6, starting as "".
         */
        public Object buttonUrl_ = "";

        /**
         * <pre>
         *跳转schema
         * </pre>
         *
         * <code>string button_url = 6;</code>
         *
         * @return The buttonUrl.
         */
        public String getButtonUrl() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "41");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            // Lazy decode; the cached String replaces the bytes.
            Object ref = buttonUrl_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                buttonUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *跳转schema
         * </pre>
         *
         * <code>string button_url = 6;</code>
         *
         * @return The bytes for buttonUrl.
         */
        public com.google.protobuf.ByteString
        getButtonUrlBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "42");
            if (apply != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) apply;
            }
            // Lazy encode; the cached bytes replace the String.
            Object ref = buttonUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                buttonUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         *跳转schema
         * </pre>
         *
         * <code>string button_url = 6;</code>
         *
         * @param value The buttonUrl to set.
         * @return This builder for chaining.
         */
        public Builder setButtonUrl(
                String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Null throws NullPointerException, and the field keeps its value.
            if (value == null) {
                throw new NullPointerException();
            }

            buttonUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *跳转schema
         * </pre>
         *
         * <code>string button_url = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearButtonUrl() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "44");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }

            // Resets to the empty default, which writeTo leaves out.
            buttonUrl_ = getDefaultInstance().getButtonUrl();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *跳转schema
         * </pre>
         *
         * <code>string button_url = 6;</code>
         *
         * @param value The bytes for buttonUrl to set.
         * @return This builder for chaining.
         */
        public Builder setButtonUrlBytes(
                com.google.protobuf.ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "45");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes must be valid UTF-8 to be accepted.
            checkByteStringIsUtf8(value);

            buttonUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 7, the last string field, starting as "".
         */
        public Object rightIcon_ = "";

        /**
         * <pre>
         *右边图标
         * </pre>
         *
         * <code>string right_icon = 7;</code>
         *
         * @return The rightIcon.
         */
        public String getRightIcon() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "46");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            // Decodes once, then serves the cached String.
            Object ref = rightIcon_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                rightIcon_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *右边图标
         * </pre>
         *
         * <code>string right_icon = 7;</code>
         *
         * @return The bytes for rightIcon.
         */
        public com.google.protobuf.ByteString
        getRightIconBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "47");
            if (apply != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) apply;
            }
            // Encodes once, then serves the cached bytes.
            Object ref = rightIcon_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                rightIcon_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         *右边图标
         * </pre>
         *
         * <code>string right_icon = 7;</code>
         *
         * @param value The rightIcon to set.
         * @return This builder for chaining.
         */
        public Builder setRightIcon(
                String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "48");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Null is rejected; any non-null String, including "", is accepted.
            if (value == null) {
                throw new NullPointerException();
            }

            rightIcon_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *右边图标
         * </pre>
         *
         * <code>string right_icon = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRightIcon() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "49");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }

            // Restores "" from the default instance.
            rightIcon_ = getDefaultInstance().getRightIcon();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *右边图标
         * </pre>
         *
         * <code>string right_icon = 7;</code>
         *
         * @param value The bytes for rightIcon to set.
         * @return This builder for chaining.
         */
        public Builder setRightIconBytes(
                com.google.protobuf.ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "50");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check matches what readStringRequireUtf8 enforces when parsing.
            checkByteStringIsUtf8(value);

            rightIcon_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "51");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Replaces the builder's unknown fields outright through the proto3 variant of the
            // setter. mergeUnknownFields below adds to them instead.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "52");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Adds the given fields to those already held. Builder.mergeFrom(LuckBoxBuffStartMsg)
            // uses this to carry over another message's unknown tags.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared all-empty message. newBuilder, toBuilder, the clear methods and mergeFrom all compare
     * against it or read defaults from it.
     */
    public static final LuckBoxBuffStartMsg DEFAULT_INSTANCE;

    static {
        // Built with the no-arg constructor, so every field is "" and the unknown-field set is
        // whatever the superclass starts with.
        DEFAULT_INSTANCE = new LuckBoxBuffStartMsg();
    }

    public static LuckBoxBuffStartMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single parser instance behind every parseFrom and parseDelimitedFrom overload and behind
     * Builder.mergeFrom(CodedInputStream).
     */
    public static final com.google.protobuf.Parser<LuckBoxBuffStartMsg>
            PARSER = new com.google.protobuf.AbstractParser<LuckBoxBuffStartMsg>() {
        @Override
        public LuckBoxBuffStartMsg parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (LuckBoxBuffStartMsg) applyTwoRefs;
            } else {
                // A new message is built for each parse, so parsing never changes an existing
                // instance.
                return new LuckBoxBuffStartMsg(input, extensionRegistry);
            }
        }
    };

    public static com.google.protobuf.Parser<LuckBoxBuffStartMsg> parser() {
        // Returns the same PARSER object that getParserForType returns.
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<LuckBoxBuffStartMsg> getParserForType() {
        // Lets generic protobuf code parse this type without naming the class.
        return PARSER;
    }

    @Override
    public LuckBoxBuffStartMsg getDefaultInstanceForType() {
        // Instance access to the shared default, the same object getDefaultInstance returns.
        return DEFAULT_INSTANCE;
    }

}
