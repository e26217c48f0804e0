/*
 * Holds a protobuf message with three proto3 fields: a stream token string (field 1) and two int64
 * millisecond values named max and min scatter (fields 2 and 3). An inner Builder collects values
 * and copies them into a message. Values come in through the Builder setters or through PARSER,
 * which runs the private streaming constructor. They go out through writeTo, whose byte count
 * getSerializedSize computes and caches. The message and the Builder each keep the token in one
 * Object slot holding either a String or a UTF-8 ByteString, swapped to whichever form was last
 * asked for. Most methods first call PatchProxy and, when its result differs from the
 * PatchProxyResult.class sentinel, return that result instead of running their own body.
 */
package com.kwai.hisense.live.proto.common;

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

/**
 * Fields are assigned here only by the Builder's buildPartial or by the parsing constructor.
 * Default values (empty token, zero longs) are treated as absent when writing, sizing, hashing
 * inputs aside, and merging.
 */
public final class LiveStreamInfo extends
        GeneratedMessageV3 implements
        LiveStreamInfoOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Mutable accumulator whose setters return this for chaining and call onChanged, so a parent
     * builder given through the BuilderParent constructor learns of each edit. build snapshots the
     * current values into a new message, so later edits to the builder do not reach messages
     * already built.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            LiveStreamInfoOrBuilder {

        /**
         * Starts as the empty String. It may hold a ByteString after getStreamTokenBytes or
         * setStreamTokenBytes, and getStreamToken turns it back into a String.
         */
        public Object streamToken_ = "";
        public long maxScatterMs_;
        public long minScatterMs_;

        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }

        /**
         * The message has no message-typed fields, so there are no nested field builders to create
         * even when alwaysUseFieldBuilders is set. Beyond the patch check this has nothing to do.
         */
        public final void maybeForceBuilderInitialization() {
          if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
            return;
          }
          if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.liveStreamInfoDescriptor;
        }

        /**
         * Links reflection accessors between the message class and this Builder.
         * ensureFieldAccessorsInitialized does the linking on first use and returns the same table
         * afterwards.
         */
        public FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseKlinkMsgProto.liveStreamInfoFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LiveStreamInfo.class, LiveStreamInfo.Builder.class);
        }

        /**
         * super.clear() drops any unknown fields first. Then the three fields go back to their
         * proto3 defaults, which are the same values the no-arg message constructor sets.
         */
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            super.clear();
            streamToken_ = "";

            maxScatterMs_ = 0L;

            minScatterMs_ = 0L;

            return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.liveStreamInfoDescriptor;
        }

        public LiveStreamInfo getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamInfo) proxyResult;
            }
            return LiveStreamInfo.getDefaultInstance();
        }

        /**
         * Delegates to buildPartial and then checks isInitialized. A freshly built message has its
         * memo byte at -1 and no required fields, so the check passes and build returns the same
         * result buildPartial would.
         */
        public LiveStreamInfo build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamInfo) proxyResult;
            }
            LiveStreamInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        public LiveStreamInfo buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamInfo) proxyResult;
            }
            // The superclass constructor takes the builder's unknown fields. The three values are
            // then copied, so a String or ByteString token is shared between builder and message;
            // both types are immutable.
            LiveStreamInfo result = new LiveStreamInfo(this);
            result.streamToken_ = streamToken_;
            result.maxScatterMs_ = maxScatterMs_;
            result.minScatterMs_ = minScatterMs_;
            // Tells the base builder that a message was produced, so a parent builder is notified
            // again on the next change.
            onBuilt();
            return result;
        }

        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clone();
        }
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.setField(field, value);
        }
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearField(field);
        }
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }
        /**
         * Same-type input takes the direct field-copy path below. Any other Message goes through
         * the superclass's reflection-based merge.
         */
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (other instanceof LiveStreamInfo) {
                return mergeFrom((LiveStreamInfo)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(LiveStreamInfo other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the shared default instance changes nothing, so it returns early without
            // firing onChanged.
            if (other == LiveStreamInfo.getDefaultInstance()) return this;
            // Only non-default values overwrite. If this builder holds maxScatterMs_ = 300 and
            // other holds 0, the result keeps 300, while an other value of 500 would replace it. A
            // merge therefore cannot reset a field to zero or empty; the clear methods do that.
            if (!other.getStreamToken().isEmpty()) {
                // Copies the raw slot, so the token keeps whichever form, String or ByteString,
                // other currently holds, with no conversion.
                streamToken_ = other.streamToken_;
                onChanged();
            }
            if (other.getMaxScatterMs() != 0L) {
                setMaxScatterMs(other.getMaxScatterMs());
            }
            if (other.getMinScatterMs() != 0L) {
                setMinScatterMs(other.getMinScatterMs());
            }
            // Unknown fields from other are merged, not replaced, so fields this class does not
            // recognise survive a round trip through the builder.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            LiveStreamInfo parsedMessage = null;
            try {
                // Parses into a separate message first; this builder is only updated in the
                // finally block.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On malformed input the exception carries the partly parsed message. The finally
                // block still merges it before the exception propagates, so the builder keeps any
                // fields read before the error. unwrapIOException rethrows the underlying
                // IOException when the failure was plain I/O.
                parsedMessage = (LiveStreamInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * <code>string stream_token = 1;</code>
         */
        public String getStreamToken() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            // Decodes a ByteString once and stores the String back, so repeated calls skip
            // decoding.
            Object ref = streamToken_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                streamToken_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string stream_token = 1;</code>
         */
        public ByteString getStreamTokenBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            // Mirror of getStreamToken: it encodes once and keeps the ByteString, so later byte
            // reads reuse it.
            Object ref = streamToken_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                streamToken_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string stream_token = 1;</code>
         */
        public Builder setStreamToken(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is refused because the slot must always hold a String or ByteString. An empty
            // string is accepted and behaves like unset, since it is skipped on write.
            if (value == null) {
                throw new NullPointerException();
            }

            streamToken_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string stream_token = 1;</code>
         */
        public Builder clearStreamToken() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The default instance's token is the empty String set by the no-arg message
            // constructor.
            streamToken_ = getDefaultInstance().getStreamToken();
            onChanged();
            return this;
        }

        /**
         * <code>string stream_token = 1;</code>
         */
        public Builder setStreamTokenBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Refuses bytes that are not valid UTF-8. Field 1 is a proto3 string, and the parser
            // reads it with readStringRequireUtf8, so invalid bytes could not round-trip.
            checkByteStringIsUtf8(value);

            streamToken_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 max_scatter_ms = 2;</code>
         */
        public long getMaxScatterMs() {
            return maxScatterMs_;
        }

        /**
         * <code>int64 max_scatter_ms = 2;</code>
         */
        public Builder setMaxScatterMs(long value) {
            // For this primitive-argument setter, the patch lookup runs only when
            // PatchProxy.isSupport returns true for Builder.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // Any long is stored as given; nothing here checks sign or that the value is at least
            // minScatterMs_. A value of 0 cannot be told apart from unset and is not serialized.
            maxScatterMs_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 max_scatter_ms = 2;</code>
         */
        public Builder clearMaxScatterMs() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            maxScatterMs_ = 0L;
            onChanged();
            return this;
        }

        /**
         * <code>int64 min_scatter_ms = 3;</code>
         */
        public long getMinScatterMs() {
            return minScatterMs_;
        }

        /**
         * <code>int64 min_scatter_ms = 3;</code>
         */
        public Builder setMinScatterMs(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // As in setMaxScatterMs, no ordering against maxScatterMs_ is enforced, and 0 means
            // absent on the wire.
            minScatterMs_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 min_scatter_ms = 3;</code>
         */
        public Builder clearMinScatterMs() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            minScatterMs_ = 0L;
            onChanged();
            return this;
        }
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Uses the proto3 form of the base setter, which replaces the builder's whole
            // unknown-field set.
            return super.setUnknownFieldsProto3(unknownFields);
        }
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    // Use LiveStreamInfo.newBuilder() to construct.
    private LiveStreamInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
    /**
     * Returns the single shared instance created in the static initializer below, whose fields all
     * hold defaults.
     */
    public static LiveStreamInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamInfo.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number)proxyResult).intValue();
        }
        // memoizedSize is -1 until the first call; after that the cached value is returned. This
        // relies on the message's fields staying unchanged once it exists.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each field counts only when non-default, matching writeTo. For example, token "ab" costs
        // 1 tag byte, 1 length byte and 2 data bytes, 4 in all. maxScatterMs_ = 500 costs 1 tag
        // byte plus a 2-byte varint, 3 in all. A zero minScatterMs_ costs nothing, giving 7 plus
        // unknown fields. A negative int64 always takes a 10-byte varint.
        if (!getStreamTokenBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, streamToken_);
        }
        if (maxScatterMs_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, maxScatterMs_);
        }
        if (minScatterMs_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, minScatterMs_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public LiveStreamInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes fields in ascending field-number order, then unknown fields. Its skip conditions must
     * stay identical to those in getSerializedSize, because protobuf serialization sizes its
     * output buffer from that value before calling this.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, LiveStreamInfo.class, "4")) {
            return;
        }
        // getStreamTokenBytes converts and caches the ByteString. The emptiness test here
        // therefore also prepares the bytes that writeString then uses.
        if (!getStreamTokenBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, streamToken_);
        }
        if (maxScatterMs_ != 0L) {
            output.writeInt64(2, maxScatterMs_);
        }
        if (minScatterMs_ != 0L) {
            output.writeInt64(3, minScatterMs_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * volatile because the getters may swap this slot between String and ByteString after the
     * message is shared between threads. Every swap writes an equivalent value, so a reader seeing
     * either form gets the same token.
     */
    public volatile Object streamToken_;
    public long maxScatterMs_;
    public long minScatterMs_;

    /** <code>string stream_token = 1;</code> */
    public String getStreamToken() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamInfo.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // The parsing constructor stores a String. A ByteString shows up here only after
        // getStreamTokenBytes or when a builder passed one in, and it is decoded once and cached.
        Object ref = streamToken_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.streamToken_ = s;
            return s;
        }
    }

    /** <code>string stream_token = 1;</code> */
    public ByteString getStreamTokenBytes() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamInfo.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        Object ref = streamToken_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            this.streamToken_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /** <code>int64 max_scatter_ms = 2;</code> */
    public long getMaxScatterMs() {
        return maxScatterMs_;
    }

    /** <code>int64 min_scatter_ms = 3;</code> */
    public long getMinScatterMs() {
        return minScatterMs_;
    }

    /**
     * Three-state cache: -1 not yet computed, 1 initialized, 0 not initialized. With no required
     * fields, the first call stores 1.
     */
    public byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Creates the all-default message. The parsing constructor calls it first, so fields missing
     * from the input keep these defaults.
     */
    public LiveStreamInfo() {
        streamToken_ = "";
        maxScatterMs_ = 0L;
        minScatterMs_ = 0L;
      }

    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private LiveStreamInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails at once, before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input or at a pushed length limit, which ends
                // the loop. Other tags are the field number shifted left by 3 plus the wire type.
                // So 10 is field 1 length-delimited (1<<3|2), 16 is field 2 varint (2<<3|0), and
                // 24 is field 3 varint (3<<3|0).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // The default label coming before the cases has no effect, because Java
                    // matches case values regardless of order. Unrecognised tags, including known
                    // field numbers with an unexpected wire type, are kept in unknownFields.
                    // parseUnknownFieldProto3 returns false on an end-group tag, which also stops
                    // the loop.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Invalid UTF-8 makes readStringRequireUtf8 throw, which fails the whole
                        // parse.
                        String s = input.readStringRequireUtf8();

                        streamToken_ = s;
                        break;
                    }
                    case 16: {

                        // If a field appears more than once in the input, each occurrence
                        // overwrites the last, so the final value wins.
                        maxScatterMs_ = input.readInt64();
                        break;
                    }
                    case 24: {

                        minScatterMs_ = input.readInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers such as Builder.mergeFrom can recover
            // the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped into the protobuf exception type this constructor
            // declares, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.liveStreamInfoDescriptor;
    }

    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamInfo.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }
        return HisenseKlinkMsgProto.liveStreamInfoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        LiveStreamInfo.class, LiveStreamInfo.Builder.class);
    }

    /**
     * Compares the token as a decoded String, so a String slot and an equivalent ByteString slot
     * compare equal. It also compares both longs and the unknown fields. Any object that is not a
     * LiveStreamInfo falls back to the superclass comparison.
     */
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, LiveStreamInfo.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveStreamInfo)) {
            return super.equals(obj);
        }
        LiveStreamInfo other = (LiveStreamInfo) obj;

        if (!getStreamToken()
                .equals(other.getStreamToken())) return false;
        if (getMaxScatterMs()
                != other.getMaxScatterMs()) return false;
        if (getMinScatterMs()
                != other.getMinScatterMs()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamInfo.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number)proxyResult).intValue();
        }
        // 0 means not yet computed. The result is cached on the assumption that the message's
        // fields do not change.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number followed by its value, then unknown
        // fields. Because it uses the same values equals compares, messages that are equal get
        // equal hashes. Internal.hashLong folds each 64-bit value into an int.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + STREAM_TOKEN_FIELD_NUMBER;
        hash = (53 * hash) + getStreamToken().hashCode();
        hash = (37 * hash) + MAX_SCATTER_MS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getMaxScatterMs());
        hash = (37 * hash) + MIN_SCATTER_MS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getMinScatterMs());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each byte-source overload hands the data straight to PARSER. Input that does not parse
     * raises InvalidProtocolBufferException.
     */
    public static LiveStreamInfo parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveStreamInfo.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static LiveStreamInfo parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveStreamInfo.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LiveStreamInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveStreamInfo.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static LiveStreamInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveStreamInfo.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LiveStreamInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveStreamInfo.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static LiveStreamInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveStreamInfo.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The InputStream and CodedInputStream forms go through parseWithIOException, so plain I/O
     * errors surface as IOException instead of being wrapped.
     */
    public static LiveStreamInfo parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveStreamInfo.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static LiveStreamInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveStreamInfo.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can share
     * one stream. Returns null if the stream is already at its end.
     */
    public static LiveStreamInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveStreamInfo.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static LiveStreamInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveStreamInfo.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static LiveStreamInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveStreamInfo.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static LiveStreamInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveStreamInfo.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamInfo.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }

    /**
     * Starts from the default instance, which toBuilder turns into a fresh, empty Builder.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, LiveStreamInfo.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LiveStreamInfo prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, LiveStreamInfo.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Merge rules apply, so only the prototype's non-default fields and its unknown fields are
        // copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamInfo.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The default instance needs no merge, because a new Builder already holds defaults. Any
        // other instance is copied through mergeFrom(LiveStreamInfo).
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, LiveStreamInfo.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The parent passed here is notified through onChanged whenever this builder's fields are
        // edited.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Shared singleton returned by getDefaultInstance. It must stay unchanged, since mergeFrom's
     * identity check and clearStreamToken read from it.
     */
    public static final LiveStreamInfo DEFAULT_INSTANCE = new LiveStreamInfo();

    /**
     * Parser shared by every parseFrom overload and by Builder.mergeFrom. parsePartialFrom builds
     * through the streaming constructor and does not itself check initialization.
     */
    public static final Parser<LiveStreamInfo>
            PARSER = new AbstractParser<LiveStreamInfo>() {
        @Override
        public LiveStreamInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamInfo) proxyResult;
            }
            return new LiveStreamInfo(input, extensionRegistry);
        }
    };

    public static Parser<LiveStreamInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<LiveStreamInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Field numbers used in hashCode. They must match the tags read by the parsing constructor:
     * field 1 gives tag 10, field 2 gives 16 and field 3 gives 24.
     */
    public static final int STREAM_TOKEN_FIELD_NUMBER = 1;
    public static final int MAX_SCATTER_MS_FIELD_NUMBER = 2;
    public static final int MIN_SCATTER_MS_FIELD_NUMBER = 3;

}
