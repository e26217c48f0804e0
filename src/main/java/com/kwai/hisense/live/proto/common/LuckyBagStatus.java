/*
 * Holds an immutable proto3 protobuf message with nine scalar fields (eight numeric fields and one
 * string icon URL), along with its mutable Builder. Bytes come in through PARSER, whose private
 * stream constructor reads tag by tag into the fields and keeps unrecognised tags as unknown
 * fields. Bytes go out through writeTo, which writes only non-zero, non-empty fields in ascending
 * field-number order. Builders come from newBuilder or toBuilder, are filled by setters or
 * mergeFrom, and become messages through build or buildPartial, which copy each field across. Most
 * methods first consult PatchProxy and return its answer instead of running their own body
 * whenever that answer is not the PatchProxyResult.class sentinel.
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

public final class LuckyBagStatus extends GeneratedMessageV3 implements LuckyBagStatusOrBuilder {
    /**
     * These are the field numbers used on the wire. Numbers 8 and 9 are not among them, so tags
     * carrying those numbers have no case in the parsing constructor and are kept as unknown
     * fields.
     */
    public static final int ICON_URL_FIELD_NUMBER = 11;
    public static final int LUCKY_BAG_ID_FIELD_NUMBER = 1;
    public static final int LUCKY_BAG_TASK_ID_FIELD_NUMBER = 7;
    public static final int OPEN_MAX_DELAY_MS_FIELD_NUMBER = 10;
    public static final int PROGRESS_BAR_CURRENT_VALUE_FIELD_NUMBER = 6;
    public static final int PROGRESS_BAR_MAX_VALUE_FIELD_NUMBER = 5;
    public static final int PROGRESS_TYPE_FIELD_NUMBER = 4;
    public static final int REMAIN_MILLIS_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 3;
    public static final long serialVersionUID = 0L;
    /**
     * Shared all-default message. mergeFrom and toBuilder recognise it by reference identity to
     * skip copying, and newBuilder starts from it.
     */
    public static final LuckyBagStatus DEFAULT_INSTANCE = new LuckyBagStatus();
    /**
     * Each parsePartialFrom call builds a new message through the private stream constructor. The
     * static parseFrom overloads and Builder.mergeFrom(CodedInputStream, ...) all reach the bytes
     * through this parser.
     */
    public static final Parser<LuckyBagStatus> PARSER = new AbstractParser<LuckyBagStatus>() {
        @Override
        public LuckyBagStatus parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
            // that object becomes the result and the normal path below is skipped. The same
            // pattern opens most methods in this file.
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (LuckyBagStatus) result;
            }
            return new LuckyBagStatus(input, extensionRegistry);
        }
    };
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means
     * false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Proto3 scalars, where 0 means absent. writeTo, getSerializedSize and Builder.mergeFrom
     * therefore all treat a zero value as unset.
     */
    public long luckyBagId_;
    public long remainMillis_;
    /**
     * status_ and progressType_ are carried as int32 rather than int64. A negative value still
     * takes ten varint bytes on the wire, because int32 varints are sign-extended.
     */
    public int status_;
    public int progressType_;
    public long progressBarMaxValue_;
    public long progressBarCurrentValue_;
    public long luckyBagTaskId_;
    public long openMaxDelayMs_;
    /**
     * Holds either a String or a UTF-8 ByteString. The getters convert between the two on demand
     * and store the converted form back; volatile makes that swap visible to other threads.
     */
    public volatile Object iconUrl_;

    /**
     * Mutable counterpart of the message. Its fields mirror the message's, setters change them and
     * call onChanged, and buildPartial copies them into a new LuckyBagStatus.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LuckyBagStatusOrBuilder {
        public long luckyBagId_;
        public long luckyBagTaskId_;
        public long openMaxDelayMs_;
        public long progressBarCurrentValue_;
        public long progressBarMaxValue_;
        public int progressType_;
        public long remainMillis_;
        public int status_;
        /**
         * Starts as the empty string, like the message default. It can later hold a ByteString
         * after setIconUrlBytes, or after mergeFrom copies another message's raw value.
         */
        public Object iconUrl_ = "";

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.luckyBagStatusDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the reflective accessors for both classes on
            // first use. setField, clearField and the other descriptor-based methods depend on
            // this table.
            return HisenseKlinkMsgProto.luckyBagStatusFieldAccessorTable.ensureFieldAccessorsInitialized(LuckyBagStatus.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Builder attached to a parent. The onChanged calls made by the setters are reported to
         * that parent.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Called from both constructors. After the proxy check it only reads
         * GeneratedMessageV3.alwaysUseFieldBuilders and changes no state.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            boolean forceFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // super.clear drops any unknown fields gathered by earlier merges. The assignments
            // below return every field to the value the no-argument message constructor gives it.
            super.clear();
            this.luckyBagId_ = 0L;
            this.remainMillis_ = 0L;
            this.status_ = 0;
            this.progressType_ = 0;
            this.progressBarMaxValue_ = 0L;
            this.progressBarCurrentValue_ = 0L;
            this.luckyBagTaskId_ = 0L;
            this.openMaxDelayMs_ = 0L;
            this.iconUrl_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.luckyBagStatusDescriptor;
        }

        @Override
        public LuckyBagStatus getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (LuckyBagStatus) result;
            }
            // The returned builder's default is the shared DEFAULT_INSTANCE, not a fresh message.
            return LuckyBagStatus.getDefaultInstance();
        }

        @Override
        public LuckyBagStatus build() {
            Object result = PatchProxy.apply(null, this, Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (LuckyBagStatus) result;
            }
            // buildPartial does not validate. The check below only throws if the built message
            // reports itself uninitialised, which requires memoizedIsInitialized to hold 0;
            // isInitialized otherwise stores 1 and returns true.
            LuckyBagStatus built = buildPartial();
            if (built.isInitialized()) {
                return built;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(built);
        }

        @Override
        public LuckyBagStatus buildPartial() {
            Object result = PatchProxy.apply(null, this, Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (LuckyBagStatus) result;
            }
            // The message constructor takes only builder-level state, such as unknown fields, from
            // the base class. Each field is then copied by hand. iconUrl_ is shared by reference
            // in whichever String or ByteString form the builder held.
            LuckyBagStatus built = new LuckyBagStatus(this);
            built.luckyBagId_ = this.luckyBagId_;
            built.remainMillis_ = this.remainMillis_;
            built.status_ = this.status_;
            built.progressType_ = this.progressType_;
            built.progressBarMaxValue_ = this.progressBarMaxValue_;
            built.progressBarCurrentValue_ = this.progressBarCurrentValue_;
            built.luckyBagTaskId_ = this.luckyBagTaskId_;
            built.openMaxDelayMs_ = this.openMaxDelayMs_;
            built.iconUrl_ = this.iconUrl_;
            // onBuilt lets the base class reset its change tracking for a builder attached to a
            // parent.
            onBuilt();
            return built;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The base clone builds a partial message from this builder and merges it into a new
            // one, so the copy passes through buildPartial and mergeFrom below.
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Reflective setters resolve the field through the accessor table from
            // internalGetFieldAccessorTable and end in the typed setters' storage.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // A LuckyBagStatus is merged field by field below. Any other Message goes to the base
            // class's reflective merge.
            if (other instanceof LuckyBagStatus) {
                return mergeFrom((LuckyBagStatus) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LuckyBagStatus other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the shared default instance would add nothing, so the method returns at
            // once.
            if (other == LuckyBagStatus.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge rule: only non-zero values overwrite. For example, if this builder has
            // status 5 and other has status 0, status stays 5; if other has 2, it becomes 2. A
            // merge therefore can never reset a field to 0; use the clear methods for that.
            if (other.getLuckyBagId() != 0) {
                setLuckyBagId(other.getLuckyBagId());
            }
            if (other.getRemainMillis() != 0) {
                setRemainMillis(other.getRemainMillis());
            }
            if (other.getStatus() != 0) {
                setStatus(other.getStatus());
            }
            if (other.getProgressType() != 0) {
                setProgressType(other.getProgressType());
            }
            if (other.getProgressBarMaxValue() != 0) {
                setProgressBarMaxValue(other.getProgressBarMaxValue());
            }
            if (other.getProgressBarCurrentValue() != 0) {
                setProgressBarCurrentValue(other.getProgressBarCurrentValue());
            }
            if (other.getLuckyBagTaskId() != 0) {
                setLuckyBagTaskId(other.getLuckyBagTaskId());
            }
            if (other.getOpenMaxDelayMs() != 0) {
                setOpenMaxDelayMs(other.getOpenMaxDelayMs());
            }
            // The raw iconUrl_ object is copied rather than the decoded String, so a ByteString
            // stays a ByteString and no UTF-8 work happens here.
            if (!other.getIconUrl().isEmpty()) {
                this.iconUrl_ = other.iconUrl_;
                onChanged();
            }
            // other's unknown fields are combined with this builder's rather than replacing them.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so a builder is ready to build in any state.
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // If parsing fails partway, the exception carries the fields read so far. The finally
            // block merges them before the error propagates, so the builder keeps every field
            // decoded before the bad input.
            LuckyBagStatus parsedMessage = null;
            try {
                parsedMessage = LuckyBagStatus.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LuckyBagStatus) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream rather than from malformed data. Otherwise the
                // InvalidProtocolBufferException itself is thrown.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public long getLuckyBagId() {
            return this.luckyBagId_;
        }

        public Builder setLuckyBagId(long value) {
            // isSupport guards the proxy call. When it reports false, neither the proxy nor the
            // boxing of value for it takes place. The other primitive setters follow the same
            // shape.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.luckyBagId_ = value;
            // onChanged tells an attached parent builder that this one has changed. Every setter
            // and clear method below calls it.
            onChanged();
            return this;
        }

        public Builder clearLuckyBagId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Clearing writes 0, the same value the field has when it is omitted from the wire, so
            // a cleared field is not serialised.
            this.luckyBagId_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public long getRemainMillis() {
            return this.remainMillis_;
        }

        public Builder setRemainMillis(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.remainMillis_ = value;
            onChanged();
            return this;
        }

        public Builder clearRemainMillis() {
            Object result = PatchProxy.apply(null, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.remainMillis_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public int getStatus() {
            return this.status_;
        }

        public Builder setStatus(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.status_ = value;
            onChanged();
            return this;
        }

        public Builder clearStatus() {
            Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.status_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getProgressType() {
            return this.progressType_;
        }

        public Builder setProgressType(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.progressType_ = value;
            onChanged();
            return this;
        }

        public Builder clearProgressType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.progressType_ = 0;
            onChanged();
            return this;
        }

        @Override
        public long getProgressBarMaxValue() {
            return this.progressBarMaxValue_;
        }

        public Builder setProgressBarMaxValue(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.progressBarMaxValue_ = value;
            onChanged();
            return this;
        }

        public Builder clearProgressBarMaxValue() {
            Object result = PatchProxy.apply(null, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.progressBarMaxValue_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public long getProgressBarCurrentValue() {
            return this.progressBarCurrentValue_;
        }

        public Builder setProgressBarCurrentValue(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.progressBarCurrentValue_ = value;
            onChanged();
            return this;
        }

        public Builder clearProgressBarCurrentValue() {
            Object result = PatchProxy.apply(null, this, Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.progressBarCurrentValue_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public long getLuckyBagTaskId() {
            return this.luckyBagTaskId_;
        }

        public Builder setLuckyBagTaskId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.luckyBagTaskId_ = value;
            onChanged();
            return this;
        }

        public Builder clearLuckyBagTaskId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "29");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.luckyBagTaskId_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public long getOpenMaxDelayMs() {
            return this.openMaxDelayMs_;
        }

        public Builder setOpenMaxDelayMs(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.openMaxDelayMs_ = value;
            onChanged();
            return this;
        }

        public Builder clearOpenMaxDelayMs() {
            Object result = PatchProxy.apply(null, this, Builder.class, "31");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.openMaxDelayMs_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public String getIconUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "32");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            Object ref = this.iconUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // A ByteString here came from setIconUrlBytes or mergeFrom. It is decoded once and the
            // String cached, so later calls skip the UTF-8 decode.
            String s = ((ByteString) ref).toStringUtf8();
            this.iconUrl_ = s;
            return s;
        }

        @Override
        public ByteString getIconUrlBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "33");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = this.iconUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            // Encodes the String and caches the ByteString. A later getIconUrl call decodes it
            // again and swaps back.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.iconUrl_ = b;
            return b;
        }

        public Builder setIconUrl(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // null is rejected with NullPointerException, and the field stays unchanged.
            if (value != null) {
                this.iconUrl_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearIconUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "35");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Resets to the default instance's icon URL, which is the empty string set by the
            // no-argument constructor.
            this.iconUrl_ = LuckyBagStatus.getDefaultInstance().getIconUrl();
            onChanged();
            return this;
        }

        public Builder setIconUrlBytes(ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value != null) {
                // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not
                // valid UTF-8 before anything is stored, so the builder only keeps valid UTF-8
                // bytes.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.iconUrl_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "38");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The given set is combined with the unknown fields already held rather than replacing
            // them; setUnknownFields above replaces them.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Used by buildPartial. This constructor does not call this(), so the fields hold Java
     * defaults (0 and a null iconUrl_) until buildPartial copies values in.
     */
    private LuckyBagStatus(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Builds the all-default message that DEFAULT_INSTANCE is made from and that the parsing
     * constructor starts from.
     */
    public LuckyBagStatus() {
        this.luckyBagId_ = 0L;
        this.remainMillis_ = 0L;
        this.status_ = 0;
        this.progressType_ = 0;
        this.progressBarMaxValue_ = 0L;
        this.progressBarCurrentValue_ = 0L;
        this.luckyBagTaskId_ = 0L;
        this.openMaxDelayMs_ = 0L;
        this.iconUrl_ = "";
    }

    private LuckyBagStatus(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // this() first sets every field to its default, so fields absent from the input end up as
        // zero or the empty string.
        this();
        // A null extensionRegistry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop. Every other tag is
                // (fieldNumber << 3) | wireType. For example, field 1 as a varint gives 8, field
                // 10 as a varint gives 80, and field 11 length-delimited gives 11*8+2 = 90.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // If a field appears more than once in the input, the last value wins,
                        // because each case simply overwrites.
                        this.luckyBagId_ = input.readInt64();
                        break;
                    case 16:
                        this.remainMillis_ = input.readInt64();
                        break;
                    case 24:
                        this.status_ = input.readInt32();
                        break;
                    case 32:
                        this.progressType_ = input.readInt32();
                        break;
                    case 40:
                        this.progressBarMaxValue_ = input.readInt64();
                        break;
                    case 48:
                        this.progressBarCurrentValue_ = input.readInt64();
                        break;
                    case 56:
                        this.luckyBagTaskId_ = input.readInt64();
                        break;
                    case 80:
                        this.openMaxDelayMs_ = input.readInt64();
                        break;
                    case 90:
                        // readStringRequireUtf8 rejects invalid UTF-8 with
                        // InvalidProtocolBufferException, so after parsing iconUrl_ holds a
                        // String.
                        this.iconUrl_ = input.readStringRequireUtf8();
                        break;
                    default:
                        // Unrecognised tags are stored in unknownFieldsBuilder. These include
                        // field numbers 8 and 9 and a known number arriving with another wire
                        // type, such as field 1 length-delimited (tag 10). A false return ends the
                        // loop as if the input had ended.
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so callers such as
            // Builder.mergeFrom can recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain stream errors are wrapped the same way, so callers of this constructor see
            // only InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message attached to an
            // exception has its unknown fields set.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.luckyBagStatusDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply(null, this, LuckyBagStatus.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        // Same lazily initialised accessor table the Builder uses; reflection-based field access
        // on the message relies on it.
        return HisenseKlinkMsgProto.luckyBagStatusFieldAccessorTable.ensureFieldAccessorsInitialized(LuckyBagStatus.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public long getLuckyBagId() {
        return this.luckyBagId_;
    }

    @Override
    public long getRemainMillis() {
        return this.remainMillis_;
    }

    @Override
    public int getStatus() {
        return this.status_;
    }

    @Override
    public int getProgressType() {
        return this.progressType_;
    }

    @Override
    public long getProgressBarMaxValue() {
        return this.progressBarMaxValue_;
    }

    @Override
    public long getProgressBarCurrentValue() {
        return this.progressBarCurrentValue_;
    }

    @Override
    public long getLuckyBagTaskId() {
        return this.luckyBagTaskId_;
    }

    @Override
    public long getOpenMaxDelayMs() {
        return this.openMaxDelayMs_;
    }

    @Override
    public String getIconUrl() {
        Object result = PatchProxy.apply(null, this, LuckyBagStatus.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = this.iconUrl_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        // Decodes once and stores the String back into the volatile field. Another thread sees
        // either the old ByteString or the new String, and both give the same text.
        this.iconUrl_ = s;
        return s;
    }

    @Override
    public ByteString getIconUrlBytes() {
        Object result = PatchProxy.apply(null, this, LuckyBagStatus.class, "3");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = this.iconUrl_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        // writeTo and getSerializedSize call this, so after the first serialisation iconUrl_ holds
        // the encoded form until getIconUrl swaps it back.
        this.iconUrl_ = b;
        return b;
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the first call stores 1 and returns true. A
        // stored 0 is the only way to get false.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, LuckyBagStatus.class, "4")) {
            return;
        }
        // Fields are written in ascending field-number order and only when non-zero, following
        // proto3's rule of omitting defaults. An all-default message writes nothing but its
        // unknown fields.
        long longValue = this.luckyBagId_;
        if (longValue != 0) {
            output.writeInt64(1, longValue);
        }
        longValue = this.remainMillis_;
        if (longValue != 0) {
            output.writeInt64(2, longValue);
        }
        int intValue = this.status_;
        if (intValue != 0) {
            output.writeInt32(3, intValue);
        }
        intValue = this.progressType_;
        if (intValue != 0) {
            output.writeInt32(4, intValue);
        }
        longValue = this.progressBarMaxValue_;
        if (longValue != 0) {
            output.writeInt64(5, longValue);
        }
        longValue = this.progressBarCurrentValue_;
        if (longValue != 0) {
            output.writeInt64(6, longValue);
        }
        longValue = this.luckyBagTaskId_;
        if (longValue != 0) {
            output.writeInt64(7, longValue);
        }
        longValue = this.openMaxDelayMs_;
        if (longValue != 0) {
            output.writeInt64(10, longValue);
        }
        // getIconUrlBytes also converts iconUrl_ to a ByteString as a side effect. writeString
        // then writes that object under tag 90.
        if (!getIconUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, this.iconUrl_);
        }
        // Unknown fields kept from parsing are written last, so unrecognised data survives a parse
        // and re-serialise cycle.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, LuckyBagStatus.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // A memoizedSize of -1 means not yet computed. Once computed, the cached size is returned
        // as is on later calls.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        long longValue = this.luckyBagId_;
        if (longValue != 0) {
            // size is still 0 here, so this is a plain assignment. For example, luckyBagId_ = 300
            // costs 1 tag byte plus 2 varint bytes, 3 in all; a negative value costs 1 + 10 = 11.
            size = 0 + CodedOutputStream.computeInt64Size(1, longValue);
        }
        longValue = this.remainMillis_;
        if (longValue != 0) {
            size += CodedOutputStream.computeInt64Size(2, longValue);
        }
        int intValue = this.status_;
        if (intValue != 0) {
            size += CodedOutputStream.computeInt32Size(3, intValue);
        }
        intValue = this.progressType_;
        if (intValue != 0) {
            size += CodedOutputStream.computeInt32Size(4, intValue);
        }
        longValue = this.progressBarMaxValue_;
        if (longValue != 0) {
            size += CodedOutputStream.computeInt64Size(5, longValue);
        }
        longValue = this.progressBarCurrentValue_;
        if (longValue != 0) {
            size += CodedOutputStream.computeInt64Size(6, longValue);
        }
        longValue = this.luckyBagTaskId_;
        if (longValue != 0) {
            size += CodedOutputStream.computeInt64Size(7, longValue);
        }
        longValue = this.openMaxDelayMs_;
        if (longValue != 0) {
            size += CodedOutputStream.computeInt64Size(10, longValue);
        }
        if (!getIconUrlBytes().isEmpty()) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes. A
            // 20-character ASCII icon URL adds 1 + 1 + 20 = 22.
            size += GeneratedMessageV3.computeStringSize(11, this.iconUrl_);
        }
        // Unknown fields count toward the size because writeTo emits them too.
        size = this.unknownFields.getSerializedSize() + size;
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, LuckyBagStatus.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Objects of other types are handed to the base class's equals.
        if (!(obj instanceof LuckyBagStatus)) {
            return super.equals(obj);
        }
        LuckyBagStatus other = (LuckyBagStatus) obj;
        // Icon URLs are compared as Strings, so a message holding a ByteString still equals one
        // holding the same text as a String. Unknown fields must match as well.
        return getLuckyBagId() == other.getLuckyBagId() && getRemainMillis() == other.getRemainMillis() && getStatus() == other.getStatus() && getProgressType() == other.getProgressType() && getProgressBarMaxValue() == other.getProgressBarMaxValue() && getProgressBarCurrentValue() == other.getProgressBarCurrentValue() && getLuckyBagTaskId() == other.getLuckyBagTaskId() && getOpenMaxDelayMs() == other.getOpenMaxDelayMs() && getIconUrl().equals(other.getIconUrl()) && this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, LuckyBagStatus.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // 0 doubles as "not computed", so a hash that happens to be 0 is recomputed on every call.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Starts from 779 plus the descriptor hash. For each field it multiplies by 37 and adds
        // the field number, then multiplies by 53 and adds the value's hash, with longs going
        // through Internal.hashLong. It finishes by multiplying by 29 and adding the unknown
        // fields' hash. Zero-valued fields still take part, unlike in serialisation.
        int hash = ((((((((((((((((((((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + Internal.hashLong(getLuckyBagId())) * 37) + 2) * 53) + Internal.hashLong(getRemainMillis())) * 37) + 3) * 53) + getStatus()) * 37) + 4) * 53) + getProgressType()) * 37) + 5) * 53) + Internal.hashLong(getProgressBarMaxValue())) * 37) + 6) * 53) + Internal.hashLong(getProgressBarCurrentValue())) * 37) + 7) * 53) + Internal.hashLong(getLuckyBagTaskId())) * 37) + 10) * 53) + Internal.hashLong(getOpenMaxDelayMs())) * 37) + 11) * 53) + getIconUrl().hashCode()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads report malformed data as
     * InvalidProtocolBufferException.
     */
    public static LuckyBagStatus parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, LuckyBagStatus.class, "8");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return PARSER.parseFrom(data);
    }

    public static LuckyBagStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LuckyBagStatus.class, "9");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LuckyBagStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, LuckyBagStatus.class, "10");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return PARSER.parseFrom(data);
    }

    public static LuckyBagStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LuckyBagStatus.class, "11");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LuckyBagStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, LuckyBagStatus.class, "12");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return PARSER.parseFrom(data);
    }

    public static LuckyBagStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LuckyBagStatus.class, "13");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException, which lets a plain IOException from
     * the stream reach the caller unwrapped.
     */
    public static LuckyBagStatus parseFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, LuckyBagStatus.class, "14");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LuckyBagStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LuckyBagStatus.class, "15");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream. It returns null when the stream is already at its end.
     */
    public static LuckyBagStatus parseDelimitedFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, LuckyBagStatus.class, "16");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static LuckyBagStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LuckyBagStatus.class, "17");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LuckyBagStatus parseFrom(CodedInputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, LuckyBagStatus.class, "18");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LuckyBagStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LuckyBagStatus.class, "19");
        if (result != PatchProxyResult.class) {
            return (LuckyBagStatus) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, LuckyBagStatus.class, "20");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Returns an empty builder; none of this message's values are copied.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, LuckyBagStatus.class, "21");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Starts from DEFAULT_INSTANCE, so toBuilder takes its shortcut and returns an empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(LuckyBagStatus prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, LuckyBagStatus.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The prototype's non-zero fields are merged into an empty builder. Its zero fields
        // already match the builder's defaults, so nothing is lost.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, LuckyBagStatus.class, "23");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The default instance has nothing to copy, so a fresh Builder is enough. Any other
        // message is merged field by field under the non-zero rule.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, LuckyBagStatus.class, "24");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The parent receives this builder's change notifications through onChanged.
        return new Builder(parent);
    }

    public static LuckyBagStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public LuckyBagStatus getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LuckyBagStatus> parser() {
        return PARSER;
    }

    @Override
    public Parser<LuckyBagStatus> getParserForType() {
        // Same PARSER instance as parser(), reached through a message for code that works on
        // Message values generically.
        return PARSER;
    }
}
