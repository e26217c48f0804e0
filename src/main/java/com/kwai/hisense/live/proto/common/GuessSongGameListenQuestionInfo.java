/*
 * Defines a protocol-buffer message with two UTF-8 string fields, numbered 1 and 2, and a repeated
 * field 3 of GuessSongGameListenOptionInfo messages, together with its Builder. Bytes come in
 * through PARSER, which runs the private stream constructor, or a Builder collects values and
 * buildPartial copies them into a new message; toBuilder and newBuilder go the other way through
 * mergeFrom. Both classes keep each string as either a String or a ByteString and store back
 * whichever form was last asked for. Both also share option lists between a builder and the
 * messages it touches until a write forces a copy. Nearly every method first calls PatchProxy and,
 * when that returns anything other than the PatchProxyResult.class marker, returns that value
 * instead of running its own body.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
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
 * Instances get their fields from one of three places: the no-argument constructor (defaults), the
 * stream constructor (parsing) or Builder.buildPartial. All size, hash and equality work reads the
 * same three fields plus unknownFields.
 */
public final class GuessSongGameListenQuestionInfo extends GeneratedMessageV3 implements GuessSongGameListenQuestionInfoOrBuilder {
    /**
     * Field numbers used on the wire. They fix the tags in the parsing constructor: a
     * length-delimited field uses wire type 2, so field 2 has tag (2 << 3) | 2 = 18.
     */
    public static final int ANSWER_AUDIO_URL_FIELD_NUMBER = 2;
    public static final int ANSWER_OPTION_FIELD_NUMBER = 3;
    public static final int QUESTION_AUDIO_URL_FIELD_NUMBER = 1;
    public static final long serialVersionUID = 0;
    /**
     * Shared empty message with both strings empty and no options. toBuilder, newBuilder and
     * Builder.mergeFrom test against it by identity.
     */
    public static final GuessSongGameListenQuestionInfo DEFAULT_INSTANCE;
    /**
     * Parser used by every static parseFrom variant and by Builder.mergeFrom for streams.
     */
    public static final Parser<GuessSongGameListenQuestionInfo> PARSER;
    /**
     * Holds either a String or a ByteString of the same UTF-8 text. The getters convert and store
     * back the requested form; volatile makes that swap visible to other threads, and since both
     * forms carry the same text a race only repeats the conversion.
     */
    public volatile Object answerAudioUrl_;
    /**
     * Starts as the immutable empty list; parsing or building leaves the options in the order they
     * were read or added.
     */
    public List<GuessSongGameListenOptionInfo> answerOption_;
    public int bitField0_;
    /**
     * Tri-state cache for isInitialized: -1 not yet checked, 1 true, 0 false.
     */
    public byte memoizedIsInitialized;
    public volatile Object questionAudioUrl_;

    static {
        // The default instance is made before PARSER through the public constructor, so it holds
        // empty strings and an empty list.
        GuessSongGameListenQuestionInfo guessSongGameListenQuestionInfo = new GuessSongGameListenQuestionInfo();
        DEFAULT_INSTANCE = guessSongGameListenQuestionInfo;
        PARSER = new AbstractParser<GuessSongGameListenQuestionInfo>() {
            @Override
            public GuessSongGameListenQuestionInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Any value other than the PatchProxyResult.class marker replaces the normal parse
                // result; the same check-and-return opens most methods below.
                final Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (GuessSongGameListenQuestionInfo) result;
                }
                // All decoding happens in the private stream constructor, which throws with the
                // partly filled message attached when the input is bad.
                return new GuessSongGameListenQuestionInfo(input, extensionRegistry);
            }
        };
    }

    /**
     * Used by Builder.buildPartial, which assigns the three fields right after; the superclass
     * takes the builder's unknown fields.
     */
    private GuessSongGameListenQuestionInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Sets the proto3 defaults. The parsing constructor calls this first, so fields missing from
     * the input keep these values.
     */
    public GuessSongGameListenQuestionInfo() {
        this.memoizedIsInitialized = (byte) -1;
        this.questionAudioUrl_ = "";
        this.answerAudioUrl_ = "";
        this.answerOption_ = Collections.emptyList();
    }

    public static GuessSongGameListenQuestionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.M1;
    }

    /**
     * Reads a varint length prefix, then that many bytes as one message. When the stream is
     * already at its end the library parser returns null rather than a message.
     */
    public static GuessSongGameListenQuestionInfo parseDelimitedFrom(InputStream input) throws IOException {
        final Object result = PatchProxy.applyOneRefs(input, null, GuessSongGameListenQuestionInfo.class, "21");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        // parseDelimitedWithIOException turns a wrapped IOException back into a plain IOException
        // before it reaches the caller.
        return (GuessSongGameListenQuestionInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static GuessSongGameListenQuestionInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        final Object result = PatchProxy.applyOneRefs(byteBuffer, null, GuessSongGameListenQuestionInfo.class, "13");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        // The whole buffer must hold one complete message, or InvalidProtocolBufferException is
        // thrown.
        return (GuessSongGameListenQuestionInfo) PARSER.parseFrom(byteBuffer);
    }

    public static Parser<GuessSongGameListenQuestionInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        final Object result = PatchProxy.applyOneRefs(obj, this, GuessSongGameListenQuestionInfo.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (obj == this) {
            return true;
        }
        // Objects of any other type go to the superclass comparison rather than returning false
        // here.
        if (!(obj instanceof GuessSongGameListenQuestionInfo)) {
            return super.equals(obj);
        }
        final GuessSongGameListenQuestionInfo other = (GuessSongGameListenQuestionInfo) obj;
        // Strings are compared as text whatever form each side holds, because the getters convert
        // to String. The option lists compare element by element in order, and unknown fields must
        // match too. An unset string and an empty one compare equal, since both read as empty.
        return ((getQuestionAudioUrl().equals(other.getQuestionAudioUrl())) && getAnswerAudioUrl().equals(other.getAnswerAudioUrl())) && getAnswerOptionList().equals(other.getAnswerOptionList()) && unknownFields.equals(other.unknownFields);
    }

    @Override
    public String getAnswerAudioUrl() {
        final Object result = PatchProxy.apply(null, this, GuessSongGameListenQuestionInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Fast path: the field already holds a String.
        final Object ref = this.answerAudioUrl_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Otherwise it holds a ByteString: decode once and store the String so later calls take
        // the fast path. getAnswerAudioUrlBytes converts the other way, so calls that alternate
        // between the two convert every time.
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        this.answerAudioUrl_ = s;
        return s;
    }

    @Override
    public ByteString getAnswerAudioUrlBytes() {
        final Object result = PatchProxy.apply(null, this, GuessSongGameListenQuestionInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        final Object ref = this.answerAudioUrl_;
        if (ref instanceof String) {
            // Encode and store the ByteString. writeTo and getSerializedSize call this form, so
            // after serializing the field holds a ByteString.
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.answerAudioUrl_ = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    @Override
    public GuessSongGameListenOptionInfo getAnswerOption(final int index) {
        // Methods with an int parameter ask PatchProxy.isSupport first and only then pass the
        // boxed index to applyOneRefs.
        if (PatchProxy.isSupport(GuessSongGameListenQuestionInfo.class)) {
            final Object result = PatchProxy.applyOneRefs(index, this, GuessSongGameListenQuestionInfo.class, "7");
            if (result != PatchProxyResult.class) {
                return (GuessSongGameListenOptionInfo) result;
            }
        }
        // An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the list.
        return this.answerOption_.get(index);
    }

    @Override
    public int getAnswerOptionCount() {
        final Object result = PatchProxy.apply(null, this, GuessSongGameListenQuestionInfo.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return this.answerOption_.size();
    }

    @Override
    public List<GuessSongGameListenOptionInfo> getAnswerOptionList() {
        // Returns the stored list itself, without wrapping or copying.
        return this.answerOption_;
    }

    @Override
    public GuessSongGameListenOptionInfoOrBuilder getAnswerOptionOrBuilder(final int index) {
        if (PatchProxy.isSupport(GuessSongGameListenQuestionInfo.class)) {
            final Object result = PatchProxy.applyOneRefs(index, this, GuessSongGameListenQuestionInfo.class, "8");
            if (result != PatchProxyResult.class) {
                return (GuessSongGameListenOptionInfoOrBuilder) result;
            }
        }
        return this.answerOption_.get(index);
    }

    @Override
    public List<? extends GuessSongGameListenOptionInfoOrBuilder> getAnswerOptionOrBuilderList() {
        // The same list as getAnswerOptionList, typed as the wider OrBuilder interface.
        return this.answerOption_;
    }

    @Override
    public Parser<GuessSongGameListenQuestionInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public String getQuestionAudioUrl() {
        final Object result = PatchProxy.apply(null, this, GuessSongGameListenQuestionInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        final Object ref = this.questionAudioUrl_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        this.questionAudioUrl_ = s;
        return s;
    }

    @Override
    public ByteString getQuestionAudioUrlBytes() {
        final Object result = PatchProxy.apply(null, this, GuessSongGameListenQuestionInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        final Object ref = this.questionAudioUrl_;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.questionAudioUrl_ = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    @Override
    public int getSerializedSize() {
        int size;
        final Object result = PatchProxy.apply(null, this, GuessSongGameListenQuestionInfo.class, "10");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize holds -1 until the first call computes it; later calls return the stored
        // value.
        final int size2 = this.memoizedSize;
        if (size2 != -1) return size2;
        size = 0;
        // Empty strings are skipped, matching writeTo, because proto3 omits default values. For a
        // text of "abc" the field costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
        if (!getQuestionAudioUrlBytes().isEmpty()) {
            size = 0 + GeneratedMessageV3.computeStringSize(1, this.questionAudioUrl_);
        }
        if (!getAnswerAudioUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, this.answerAudioUrl_);
        }
        // Each option costs one tag byte, a varint giving its length and its own serialized size.
        for (int i = 0; i < this.answerOption_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, this.answerOption_.get(i));
        }
        // Unknown fields kept from parsing are counted, so they are written back out unchanged.
        final int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        final Object result = PatchProxy.apply(null, this, GuessSongGameListenQuestionInfo.class, "12");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // 0 means not computed yet; a hash that really comes out as 0 is just recomputed on each
        // call.
        int hash = this.memoizedHashCode;
        if (hash != 0) return hash;
        // Starts from 779 (41 × 19) plus the descriptor hash; each field then mixes in its field
        // number times 37 and its value times 53.
        hash = 779 + getDescriptor().hashCode();
        hash = hash * 37 + 1;
        hash = hash * 53 + getQuestionAudioUrl().hashCode();
        hash = hash * 37 + 2;
        hash = hash * 53 + getAnswerAudioUrl().hashCode();
        // The option list is mixed in only when it has elements, while both strings go in even
        // when empty. Equal messages still hash alike because equals compares the same values.
        if (getAnswerOptionCount() > 0) {
            hash = hash * 37 + 3;
            hash = hash * 53 + getAnswerOptionList().hashCode();
        }
        // Unknown fields go in last, with multiplier 29.
        hash = hash * 29 + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        final Object result = PatchProxy.apply(null, this, GuessSongGameListenQuestionInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        // Gives the reflective GeneratedMessageV3 operations, such as getField and setField, the
        // accessors for this class and its Builder.
        return HisenseKlinkMsgProto.N1.ensureFieldAccessorsInitialized(GuessSongGameListenQuestionInfo.class, GuessSongGameListenQuestionInfo.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // No field here is required, so the first check stores 1 and every later call returns
        // true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, GuessSongGameListenQuestionInfo.class, "9")) {
            return;
        }
        // Fields go out in number order 1, 2, 3, then unknown fields. Empty strings are not
        // written and read back as empty on the other side.
        if (!getQuestionAudioUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.questionAudioUrl_);
        }
        if (!getAnswerAudioUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.answerAudioUrl_);
        }
        // Options are written in list order, and the parsing constructor appends them in the order
        // read, so the order survives a round trip.
        for (int i = 0; i < this.answerOption_.size(); i++) {
            output.writeMessage(3, this.answerOption_.get(i));
        }
        this.unknownFields.writeTo(output);
    }

    public static Builder newBuilder(final GuessSongGameListenQuestionInfo prototype) {
        final Object result = PatchProxy.applyOneRefs(prototype, null, GuessSongGameListenQuestionInfo.class, "27");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Starts from an empty builder and merges prototype in. Empty strings in prototype leave
        // the builder's defaults, and its option list is shared until the builder edits it.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static GuessSongGameListenQuestionInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        final Object result = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, GuessSongGameListenQuestionInfo.class, "14");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        return (GuessSongGameListenQuestionInfo) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    @Override
    public GuessSongGameListenQuestionInfo.Builder newBuilderForType() {
        final Object result = PatchProxy.apply(null, this, GuessSongGameListenQuestionInfo.class, "25");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo.Builder) result;
        }
        // Same as the static newBuilder: a new empty Builder, not a copy of this message.
        return newBuilder();
    }

    public static GuessSongGameListenQuestionInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        final Object result = PatchProxy.applyOneRefs(byteString, null, GuessSongGameListenQuestionInfo.class, "15");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        return (GuessSongGameListenQuestionInfo) PARSER.parseFrom(byteString);
    }

    @Override
    public GuessSongGameListenQuestionInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static GuessSongGameListenQuestionInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        final Object result = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, GuessSongGameListenQuestionInfo.class, "16");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        // Uses the registry when reading each nested option.
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static GuessSongGameListenQuestionInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        final Object result = PatchProxy.applyOneRefs(bytes, null, GuessSongGameListenQuestionInfo.class, "17");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        return PARSER.parseFrom(bytes);
    }

    public static GuessSongGameListenQuestionInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        final Object result = PatchProxy.applyTwoRefs(bytes, extensionRegistry, null, GuessSongGameListenQuestionInfo.class, "18");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        return PARSER.parseFrom(bytes, extensionRegistry);
    }

    public static GuessSongGameListenQuestionInfo parseFrom(InputStream input) throws IOException {
        final Object result = PatchProxy.applyOneRefs(input, null, GuessSongGameListenQuestionInfo.class, "19");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        // parseWithIOException unwraps IOException causes, so a stream failure reaches the caller
        // as a plain IOException while bad data stays InvalidProtocolBufferException.
        return (GuessSongGameListenQuestionInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    @Override
    public GuessSongGameListenQuestionInfo.Builder toBuilder() {
        final Object result = PatchProxy.apply(null, this, GuessSongGameListenQuestionInfo.class, "28");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo.Builder) result;
        }
        // The default instance needs no merge. Any other message is merged into a fresh builder,
        // which shares its option list until a write copies it.
        return this == DEFAULT_INSTANCE ? new GuessSongGameListenQuestionInfo.Builder() : new GuessSongGameListenQuestionInfo.Builder().mergeFrom(this);
    }

    public static GuessSongGameListenQuestionInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        final Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongGameListenQuestionInfo.class, "20");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        return (GuessSongGameListenQuestionInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public GuessSongGameListenQuestionInfo.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        final Object result = PatchProxy.applyOneRefs(parent, this, GuessSongGameListenQuestionInfo.class, "29");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo.Builder) result;
        }
        // The nested builder reports its changes to parent through onChanged.
        return new GuessSongGameListenQuestionInfo.Builder(parent);
    }

    public static GuessSongGameListenQuestionInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        final Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongGameListenQuestionInfo.class, "22");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        return (GuessSongGameListenQuestionInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static GuessSongGameListenQuestionInfo parseFrom(CodedInputStream input) throws IOException {
        final Object result = PatchProxy.applyOneRefs(input, null, GuessSongGameListenQuestionInfo.class, "23");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        return (GuessSongGameListenQuestionInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GuessSongGameListenQuestionInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        final Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongGameListenQuestionInfo.class, "24");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameListenQuestionInfo) result;
        }
        return (GuessSongGameListenQuestionInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        final Object result = PatchProxy.apply(null, null, GuessSongGameListenQuestionInfo.class, "26");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Equivalent to toBuilder on the default instance, which skips the merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    private GuessSongGameListenQuestionInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // The registry is not consulted for this message's own fields; it is passed on to each
        // nested option parse.
        Objects.requireNonNull(extensionRegistryLite);
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Bit 4 of this local records whether this parse has already replaced answerOption_ with a
        // new ArrayList; the empty list set by this() is immutable and cannot be appended to.
        int mutable_bitField0 = 0;
        try {
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tags are field number << 3 | 2 for length-delimited data: 10 for field
                        // 1, 18 for field 2, 26 for field 3.
                        case 10:
                            // Invalid UTF-8 raises InvalidProtocolBufferException. If the field
                            // appears twice, the later value replaces the earlier one.
                            this.questionAudioUrl_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            this.answerAudioUrl_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            // Allocate the list on the first option only; later options reuse it.
                            if ((mutable_bitField0 & 4) != 4) {
                                this.answerOption_ = new ArrayList<GuessSongGameListenOptionInfo>();
                                mutable_bitField0 |= 4;
                            }
                            // Each option is read as a nested length-delimited message and
                            // appended in input order.
                            this.answerOption_.add(input.readMessage(GuessSongGameListenOptionInfo.parser(), extensionRegistryLite));
                            break;
                        default:
                            // Unrecognized fields are kept in unknownFields.
                            // parseUnknownFieldProto3 returns false on an end-group tag, which
                            // stops the parse at that point.
                            if (parseUnknownFieldProto3(input, unknownFields, extensionRegistryLite, tag)) {
                                break;
                            }
                            done = true;
                    }
                }
            } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception, so callers can recover the
                // fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (final IOException e2) {
                // Other IO failures are wrapped into the same exception type and also carry the
                // partial message.
                throw new com.google.protobuf.InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            }
        } catch (final Throwable throwable) {
            // On any failure the list is frozen and unknown fields are built before rethrowing, so
            // the partial message attached to the exception has the same shape as a complete one.
            if ((mutable_bitField0 & 4) == 4) {
                this.answerOption_ = Collections.unmodifiableList(this.answerOption_);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
            throw throwable;
        }
        // Wrap the list read-only only if this parse created it; otherwise it is still the empty
        // list from this().
        if ((mutable_bitField0 & 4) == 4) {
            this.answerOption_ = Collections.unmodifiableList(this.answerOption_);
        }
        this.unknownFields = unknownFields.build();
        this.makeExtensionsImmutable();
    }

    /**
     * Options live in one of two modes. In list mode they sit in answerOption_; once
     * getAnswerOptionFieldBuilder has run, they sit in answerOptionBuilder_ and answerOption_ is
     * null. Each option method checks answerOptionBuilder_ to pick the mode.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<GuessSongGameListenQuestionInfo.Builder> implements GuessSongGameListenQuestionInfoOrBuilder {
        /**
         * Only bit 4 is used. It is set when answerOption_ is an ArrayList this builder created
         * and may edit, and clear when the list may be shared with a message or is the immutable
         * empty list. &= -5 clears it because -5 is ~4.
         */
        public int bitField0_;
        public Object questionAudioUrl_;
        public Object answerAudioUrl_;
        public List<GuessSongGameListenOptionInfo> answerOption_;
        /**
         * Null until getAnswerOptionFieldBuilder switches the builder into field-builder mode.
         */
        public RepeatedFieldBuilderV3<GuessSongGameListenOptionInfo, GuessSongGameListenOptionInfo.Builder, GuessSongGameListenOptionInfoOrBuilder> answerOptionBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.M1;
        }

        public Builder addAllAnswerOption(final Iterable<? extends GuessSongGameListenOptionInfo> values) {
            final Object result = PatchProxy.applyOneRefs(values, this, Builder.class, "36");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (this.answerOptionBuilder_ == null) {
                this.ensureAnswerOptionIsMutable();
                // The list is made private and mutable first, so adding never changes a list
                // shared with a message. AbstractMessageLite.Builder.addAll rejects null elements.
                AbstractMessageLite.Builder.addAll(values, this.answerOption_);
                // onChanged marks this builder changed and tells its parent builder, if there is
                // one.
                this.onChanged();
            } else {
                this.answerOptionBuilder_.addAllMessages(values);
            }
            return this;
        }

        public Builder addAnswerOption(final GuessSongGameListenOptionInfo value) {
            final Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (this.answerOptionBuilder_ == null) {
                // The null check happens before the copy, so a null value leaves the list
                // untouched.
                Objects.requireNonNull(value);
                this.ensureAnswerOptionIsMutable();
                this.answerOption_.add(value);
                this.onChanged();
            } else {
                this.answerOptionBuilder_.addMessage(value);
            }
            return this;
        }

        public GuessSongGameListenOptionInfo.Builder addAnswerOptionBuilder() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "42");
            if (result != PatchProxyResult.class) {
                return (GuessSongGameListenOptionInfo.Builder) result;
            }
            // Switches to field-builder mode if needed and appends a nested builder seeded with
            // the default option. Edits to the returned builder show up in this builder's options.
            return this.getAnswerOptionFieldBuilder().addBuilder(GuessSongGameListenOptionInfo.getDefaultInstance());
        }

        public Builder clearAnswerAudioUrl() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Resets to the default instance's value, the empty string, which writeTo then leaves
            // out.
            this.answerAudioUrl_ = GuessSongGameListenQuestionInfo.getDefaultInstance().getAnswerAudioUrl();
            this.onChanged();
            return this;
        }

        public Builder clearAnswerOption() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "37");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (this.answerOptionBuilder_ == null) {
                // Back to the shared empty list; clearing bit 4 makes the next add copy it into a
                // new ArrayList instead of writing to the immutable list.
                this.answerOption_ = Collections.emptyList();
                this.bitField0_ &= -5;
                this.onChanged();
            } else {
                // In field-builder mode the nested builders are cleared but the mode is kept.
                this.answerOptionBuilder_.clear();
            }
            return this;
        }

        public Builder clearQuestionAudioUrl() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.questionAudioUrl_ = GuessSongGameListenQuestionInfo.getDefaultInstance().getQuestionAudioUrl();
            this.onChanged();
            return this;
        }

        public final void ensureAnswerOptionIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "26")) return;
            // Copy-on-write. When bit 4 is clear the list may be the immutable empty list or one
            // shared with a message, so it is copied into a new ArrayList first. Example: after
            // mergeFrom adopts a message's 3 options, the first add copies those 3 and appends a
            // fourth, and the message still has 3.
            if ((this.bitField0_ & 4) != 4) {
                this.answerOption_ = new ArrayList<GuessSongGameListenOptionInfo>(this.answerOption_);
                this.bitField0_ |= 4;
            }
        }

        @Override
        public String getAnswerAudioUrl() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            // Same String/ByteString caching as the message getter, applied to the builder's own
            // field.
            final Object ref = this.answerAudioUrl_;
            if (!(ref instanceof String)) {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                this.answerAudioUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getAnswerAudioUrlBytes() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            final Object ref = this.answerAudioUrl_;
            if (ref instanceof String) {
                final ByteString bs = ByteString.copyFromUtf8((String) ref);
                this.answerAudioUrl_ = bs;
                return bs;
            }
            return (ByteString) ref;
        }

        @Override
        public GuessSongGameListenOptionInfo getAnswerOption(final int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "29");
                if (result != PatchProxyResult.class) {
                    return (GuessSongGameListenOptionInfo) result;
                }
            }
            // Reads from whichever mode is active; in field-builder mode getMessage builds the
            // option from its nested builder if one was handed out.
            return (this.answerOptionBuilder_ == null) ? this.answerOption_.get(index) : (GuessSongGameListenOptionInfo) this.answerOptionBuilder_.getMessage(index);
        }

        public GuessSongGameListenOptionInfo.Builder getAnswerOptionBuilder(final int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "39");
                if (result != PatchProxyResult.class) {
                    return (GuessSongGameListenOptionInfo.Builder) result;
                }
            }
            // Forces field-builder mode. The returned nested builder stays linked, so later edits
            // to it change the option at index in this builder.
            return (GuessSongGameListenOptionInfo.Builder) this.getAnswerOptionFieldBuilder().getBuilder(index);
        }

        public List<GuessSongGameListenOptionInfo.Builder> getAnswerOptionBuilderList() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "44");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
            // Also forces field-builder mode; the list holds one nested builder per option, in
            // order.
            return this.getAnswerOptionFieldBuilder().getBuilderList();
        }

        @Override
        public int getAnswerOptionCount() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "28");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Counts from whichever mode is active, so the answer is right before and after the
            // switch.
            return (this.answerOptionBuilder_ == null) ? this.answerOption_.size() : this.answerOptionBuilder_.getCount();
        }

        public final RepeatedFieldBuilderV3<GuessSongGameListenOptionInfo, GuessSongGameListenOptionInfo.Builder, GuessSongGameListenOptionInfoOrBuilder> getAnswerOptionFieldBuilder() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "45");
            if (result != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) result;
            }
            if (this.answerOptionBuilder_ == null) {
                // Hands the current list to the field builder. Bit 4 tells it whether it may edit
                // that list in place or must copy first; the parent is passed so it gets change
                // notices, and isClean gives the current clean state.
                this.answerOptionBuilder_ = new RepeatedFieldBuilderV3<GuessSongGameListenOptionInfo, GuessSongGameListenOptionInfo.Builder, GuessSongGameListenOptionInfoOrBuilder>(this.answerOption_, (this.bitField0_ & 4) == 4, this.getParentForChildren(), this.isClean());
                // answerOption_ is nulled so nothing reads the stale list. From here on every
                // option method goes through answerOptionBuilder_. Only mergeFrom returns to list
                // mode, when it adopts another message's list into an empty field builder.
                this.answerOption_ = null;
            }
            return this.answerOptionBuilder_;
        }

        @Override
        public List<GuessSongGameListenOptionInfo> getAnswerOptionList() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
            // In list mode the caller gets a read-only view, which reflects later edits made
            // through this builder.
            return (this.answerOptionBuilder_ == null) ? Collections.unmodifiableList(this.answerOption_) : this.answerOptionBuilder_.getMessageList();
        }

        @Override
        public GuessSongGameListenOptionInfoOrBuilder getAnswerOptionOrBuilder(final int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "40");
                if (result != PatchProxyResult.class) {
                    return (GuessSongGameListenOptionInfoOrBuilder) result;
                }
            }
            return (this.answerOptionBuilder_ == null) ? this.answerOption_.get(index) : (GuessSongGameListenOptionInfoOrBuilder) this.answerOptionBuilder_.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends GuessSongGameListenOptionInfoOrBuilder> getAnswerOptionOrBuilderList() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "41");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
            // Same mode choice as getAnswerOptionList, typed as the wider OrBuilder interface.
            return (this.answerOptionBuilder_ != null) ? this.answerOptionBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.answerOption_);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.M1;
        }

        @Override
        public String getQuestionAudioUrl() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "16");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            final Object ref = this.questionAudioUrl_;
            if (!(ref instanceof String)) {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                this.questionAudioUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getQuestionAudioUrlBytes() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            final Object ref = this.questionAudioUrl_;
            if (ref instanceof String) {
                final ByteString bs = ByteString.copyFromUtf8((String) ref);
                this.questionAudioUrl_ = bs;
                return bs;
            }
            return (ByteString) ref;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.N1.ensureFieldAccessorsInitialized(GuessSongGameListenQuestionInfo.class, GuessSongGameListenQuestionInfo.Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) return;
            // When the GeneratedMessageV3.alwaysUseFieldBuilders flag is set, both constructors
            // enter field-builder mode at once.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) this.getAnswerOptionFieldBuilder();
        }

        public Builder removeAnswerOption(final int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "38");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            if (this.answerOptionBuilder_ == null) {
                // Copy first, so removing from a shared list never changes the message the list
                // came from.
                this.ensureAnswerOptionIsMutable();
                this.answerOption_.remove(index);
                this.onChanged();
            } else {
                this.answerOptionBuilder_.remove(index);
            }
            return this;
        }

        public Builder setAnswerAudioUrl(final String value) {
            final Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Null is refused here, so the getters never see a null field.
            Objects.requireNonNull(value);
            this.answerAudioUrl_ = value;
            this.onChanged();
            return this;
        }

        public Builder setAnswerAudioUrlBytes(final ByteString value) {
            final Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            // Invalid UTF-8 is refused with IllegalArgumentException, which keeps the field
            // decodable by getAnswerAudioUrl and by readStringRequireUtf8 when the bytes are
            // parsed again.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.answerAudioUrl_ = value;
            this.onChanged();
            return this;
        }

        public Builder setAnswerOption(final int index, final GuessSongGameListenOptionInfo value) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "30");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            if (this.answerOptionBuilder_ == null) {
                Objects.requireNonNull(value);
                this.ensureAnswerOptionIsMutable();
                // List.set throws IndexOutOfBoundsException when index is not an existing
                // position; the copy made just before is kept either way.
                this.answerOption_.set(index, value);
                this.onChanged();
            } else {
                this.answerOptionBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setQuestionAudioUrl(final String value) {
            final Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            this.questionAudioUrl_ = value;
            this.onChanged();
            return this;
        }

        public Builder setQuestionAudioUrlBytes(final ByteString value) {
            final Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(value);
            // Same UTF-8 check as setAnswerAudioUrlBytes, so bytes that fail it never reach the
            // field.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.questionAudioUrl_ = value;
            this.onChanged();
            return this;
        }

        private Builder() {
            // Same defaults as the message's no-argument constructor, so a new builder builds a
            // message equal to the default instance.
            this.questionAudioUrl_ = "";
            this.answerAudioUrl_ = "";
            this.answerOption_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            final Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Reflective changes go through the superclass using the accessor table, and land in
            // the same fields the typed setters use.
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public GuessSongGameListenQuestionInfo build() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (GuessSongGameListenQuestionInfo) result;
            }
            final GuessSongGameListenQuestionInfo result2 = this.buildPartial();
            // This message type has no required fields, so the check passes for every message
            // built here and the exception below is not reached.
            if (result2.isInitialized()) {
                return result2;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result2);
        }

        @Override
        public GuessSongGameListenQuestionInfo buildPartial() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (GuessSongGameListenQuestionInfo) result;
            }
            final GuessSongGameListenQuestionInfo result2 = new GuessSongGameListenQuestionInfo(this);
            // Strings are handed over in whatever form they are in. String and ByteString cannot
            // change, so the message and the builder may share them.
            result2.questionAudioUrl_ = this.questionAudioUrl_;
            result2.answerAudioUrl_ = this.answerAudioUrl_;
            if (this.answerOptionBuilder_ == null) {
                // When the builder owns a mutable list, it is wrapped read-only and bit 4 is
                // cleared. The message and the builder then share one list, and the builder's next
                // edit copies it. Example: add two options, call buildPartial, add a third; the
                // message still has two.
                if ((this.bitField0_ & 4) == 4) {
                    this.answerOption_ = Collections.unmodifiableList(this.answerOption_);
                    this.bitField0_ &= -5;
                }
                result2.answerOption_ = this.answerOption_;
            } else {
                // In field-builder mode each nested builder is built, and the resulting list is
                // handed to the message.
                result2.answerOption_ = this.answerOptionBuilder_.build();
            }
            // The message's own bitField0_ is reset to 0 whatever the builder holds.
            result2.bitField0_ = 0;
            // onBuilt marks this builder clean, so its next change will notify the parent again.
            this.onBuilt();
            return result2;
        }

        @Override
        public Builder clearField(final Descriptors.FieldDescriptor field) {
            final Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return (Builder) super.clearField(field);
        }

        @Override
        public GuessSongGameListenQuestionInfo getDefaultInstanceForType() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (GuessSongGameListenQuestionInfo) result;
            }
            // The default instance is the shared empty message, the same object toBuilder compares
            // against.
            return GuessSongGameListenQuestionInfo.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so a builder is always complete.
            return true;
        }

        @Override
        public Builder mergeFrom(final Message other) {
            final Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Messages of this type take the typed merge below; any other message goes through the
            // superclass's reflective merge, which rejects a different descriptor.
            if (other instanceof GuessSongGameListenQuestionInfo) {
                return this.mergeFrom((GuessSongGameListenQuestionInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            final Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            final Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "46");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The proto3 variant of the superclass setter replaces the whole unknown field set.
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        public GuessSongGameListenOptionInfo.Builder addAnswerOptionBuilder(final int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "43");
                if (result != PatchProxyResult.class) {
                    return (GuessSongGameListenOptionInfo.Builder) result;
                }
            }
            // Inserts a nested builder seeded with the default option at index, switching to
            // field-builder mode first if needed.
            return (GuessSongGameListenOptionInfo.Builder) this.getAnswerOptionFieldBuilder().addBuilder(index, GuessSongGameListenOptionInfo.getDefaultInstance());
        }

        @Override
        public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            final Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            final Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "47");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merges into the unknown fields already held rather than replacing them.
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder clear() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // super.clear resets the unknown fields; the three fields here are reset by hand.
            super.clear();
            this.questionAudioUrl_ = "";
            this.answerAudioUrl_ = "";
            if (this.answerOptionBuilder_ == null) {
                this.answerOption_ = Collections.emptyList();
                this.bitField0_ &= -5;
            } else {
                this.answerOptionBuilder_.clear();
            }
            return this;
        }

        public Builder addAnswerOption(int index, final GuessSongGameListenOptionInfo value) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "33");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            if (this.answerOptionBuilder_ == null) {
                Objects.requireNonNull(value);
                this.ensureAnswerOptionIsMutable();
                // index may equal the current count, which appends; a larger index throws
                // IndexOutOfBoundsException.
                this.answerOption_.add(index, value);
                this.onChanged();
            } else {
                this.answerOptionBuilder_.addMessage(index, value);
            }
            return this;
        }

        @Override
        public Builder clone() {
            final Object result = PatchProxy.apply(null, this, Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The superclass clone yields an independent builder holding the same field values.
            return (Builder) super.clone();
        }

        public Builder setAnswerOption(final int index, final GuessSongGameListenOptionInfo.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "31");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            if (this.answerOptionBuilder_ == null) {
                this.ensureAnswerOptionIsMutable();
                // builderForValue is built now, so later edits to it do not reach this builder.
                this.answerOption_.set(index, builderForValue.build());
                this.onChanged();
            } else {
                this.answerOptionBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder mergeFrom(final GuessSongGameListenQuestionInfo other) {
            final Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the default instance would change nothing, so it returns early and skips
            // onChanged.
            if (other == GuessSongGameListenQuestionInfo.getDefaultInstance()) return this;
            // Proto3 merge: a non-empty string in other overwrites this one, and an empty one
            // leaves it. The raw field is copied in whatever form other holds.
            if (!other.getQuestionAudioUrl().isEmpty()) {
                this.questionAudioUrl_ = other.questionAudioUrl_;
                this.onChanged();
            }
            if (!other.getAnswerAudioUrl().isEmpty()) {
                this.answerAudioUrl_ = other.answerAudioUrl_;
                this.onChanged();
            }
            if (this.answerOptionBuilder_ == null) {
                // Options accumulate: other's options go after the existing ones.
                if (!other.answerOption_.isEmpty()) {
                    // If this builder has no options yet, it adopts other's list without copying;
                    // clearing bit 4 marks it shared, so a later edit copies it first.
                    if (this.answerOption_.isEmpty()) {
                        this.answerOption_ = other.answerOption_;
                        this.bitField0_ &= -5;
                    } else {
                        this.ensureAnswerOptionIsMutable();
                        this.answerOption_.addAll(other.answerOption_);
                    }
                    this.onChanged();
                }
            } else if (!other.answerOption_.isEmpty()) {
                // An empty field builder is disposed of and list mode used instead, so other's
                // list can be adopted without copying. The flag check then re-enters field-builder
                // mode when that mode is forced.
                if (this.answerOptionBuilder_.isEmpty()) {
                    this.answerOptionBuilder_.dispose();
                    this.answerOptionBuilder_ = null;
                    this.answerOption_ = other.answerOption_;
                    this.bitField0_ &= -5;
                    this.answerOptionBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getAnswerOptionFieldBuilder() : null;
                } else {
                    // Non-empty field builder: other's options are appended to the nested
                    // builders.
                    this.answerOptionBuilder_.addAllMessages(other.answerOption_);
                }
            }
            // Unknown fields are merged, and onChanged runs even when only unknown fields changed.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
        }

        public Builder addAnswerOption(final GuessSongGameListenOptionInfo.Builder builderForValue) {
            final Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "34");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (this.answerOptionBuilder_ == null) {
                this.ensureAnswerOptionIsMutable();
                // The nested builder is built now, a snapshot taken at the time of the call.
                this.answerOption_.add(builderForValue.build());
                this.onChanged();
            } else {
                this.answerOptionBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addAnswerOption(int index, final GuessSongGameListenOptionInfo.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "35");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            if (this.answerOptionBuilder_ == null) {
                this.ensureAnswerOptionIsMutable();
                // Same index rule as the other indexed add: up to and including the current count.
                this.answerOption_.add(index, builderForValue.build());
                this.onChanged();
            } else {
                this.answerOptionBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        private Builder(final GeneratedMessageV3.BuilderParent parent) {
            // The parent is told of changes through onChanged while this builder is not clean.
            super(parent);
            this.questionAudioUrl_ = "";
            this.answerAudioUrl_ = "";
            this.answerOption_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        @Override
        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            final Object result = PatchProxy.applyTwoRefs(input, extensionRegistryLite, this, Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            GuessSongGameListenQuestionInfo parsedMessage = null;
            try {
                // Parses into a separate message first; on success the finally block merges it
                // into this builder.
                parsedMessage = (GuessSongGameListenQuestionInfo) GuessSongGameListenQuestionInfo.PARSER.parsePartialFrom(input, extensionRegistryLite);
                return this;
            } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
                // On failure the partial message from the exception is still merged, so fields
                // read before the error stay in this builder. The cause is rethrown as a plain
                // IOException when it was one.
                parsedMessage = (GuessSongGameListenQuestionInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // The merge uses the typed mergeFrom, so strings from the stream overwrite
                    // only when non-empty and options are appended.
                    this.mergeFrom(parsedMessage);
                }
            }
        }
    }
}
