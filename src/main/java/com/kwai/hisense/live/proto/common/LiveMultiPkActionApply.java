/*
 * Holds one protocol buffer message with five proto3 fields (action_type, apply_uid, apply_id, a
 * repeated agree_uid list and wait_remain_ms) and converts it to and from the wire format. Bytes
 * enter through the parseFrom overloads, which go to PARSER. PARSER's parsePartialFrom runs the
 * stream constructor, which reads tags until the input ends. writeTo and getSerializedSize emit
 * only fields that differ from their defaults, and write agree_uid in packed form. The nested
 * Builder holds mutable copies of the same fields, and buildPartial hands them to a new message.
 * In writeTo, getSerializedSize must run before the packed list is written, because it stores the
 * payload length that writeTo then emits.
 */
package com.kwai.hisense.live.proto.common;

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
 * Message instances get their field values from the stream constructor or from
 * Builder.buildPartial; the getters below only read them, except that the apply_id getters swap
 * the stored representation between String and ByteString.
 */
public final class LiveMultiPkActionApply extends GeneratedMessageV3 implements LiveMultiPkActionApplyOrBuilder {
	public static final long serialVersionUID = 0L;

	/**
	 * Not read by any method in this class; buildPartial sets it to 0 on each new message.
	 */
	public int bitField0_;

	// Use LiveMultiPkActionApply.newBuilder() to construct.
	private LiveMultiPkActionApply(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	/**
	 * Sets every field to its proto3 default. DEFAULT_INSTANCE and the stream constructor both
	 * start here, so a field absent on the wire reads back as 0, the empty string or the empty
	 * list.
	 */
	public LiveMultiPkActionApply() {
		actionType_ = 0;
		applyUid_ = 0L;
		applyId_ = "";
		agreeUid_ = Collections.emptyList();
		waitRemainMs_ = 0L;
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Parses one message from the stream and is invoked by PARSER.parsePartialFrom. Each tag packs
	 * field number and wire type as (number << 3) | type, so 8, 16 and 40 are varints for fields
	 * 1, 2 and 5, 26 is the length-delimited string of field 3, and 32 and 34 are the unpacked and
	 * packed forms of field 4. A repeated scalar field overwrites the earlier value, while
	 * agree_uid values accumulate across both forms.
	 */
	private LiveMultiPkActionApply(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		this();
		// Fails with NullPointerException when no registry is passed, before any bytes are read.
		Objects.requireNonNull(extensionRegistry);
		// Bit 0x8 records that agreeUid_ has been replaced by a private ArrayList; until then it
		// is the empty list set by the no-arg constructor, which cannot be added to.
		int mutableBitField0 = 0;
		UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// readTag returns 0 at the end of input, which the first case turns into loop
				// exit.
				int tag = input.readTag();
				switch (tag) {
					case 0:
						done = true;
						break;
					case 8: {
						actionType_ = input.readInt32();
						break;
					}
					case 16: {
						applyUid_ = input.readInt64();
						break;
					}
					case 26: {
						// Throws InvalidProtocolBufferException if the bytes are not valid UTF-8,
						// so after parsing applyId_ holds a String.
						applyId_ = input.readStringRequireUtf8();
						break;
					}
					case 32: {
						// The list is allocated only when the first element arrives, so messages
						// without agree_uid keep the shared empty list.
						if (!((mutableBitField0 & 0x00000008) == 0x00000008)) {
							agreeUid_ = new ArrayList<Long>();
							mutableBitField0 |= 0x00000008;
						}
						agreeUid_.add(input.readInt64());
						break;
					}
					case 34: {
						// packed encoding of agree_uid
						int length = input.readRawVarint32();
						// pushLimit confines reads to the packed payload; popLimit below restores
						// the outer limit so fields after the payload parse normally.
						int limit = input.pushLimit(length);
						// A zero-length packed field allocates nothing and leaves the list as it
						// was.
						if (!((mutableBitField0 & 0x00000008) == 0x00000008) && input.getBytesUntilLimit() > 0) {
							agreeUid_ = new ArrayList<Long>();
							mutableBitField0 |= 0x00000008;
						}
						while (input.getBytesUntilLimit() > 0) {
							agreeUid_.add(input.readInt64());
						}
						input.popLimit(limit);
						break;
					}
					case 40: {
						waitRemainMs_ = input.readInt64();
						break;
					}
					default: {
						// Unknown tags are kept in unknownFieldsBuilder so they are written back
						// on serialization; a false return ends the loop.
						if (!parseUnknownFieldProto3(
								input, unknownFieldsBuilder, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the partly filled message so a caller such as Builder.mergeFrom can still
			// merge the fields read before the error.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Other I/O failures are wrapped the same way, so this constructor only throws
			// InvalidProtocolBufferException.
			throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
		} finally {
			// Runs on failure too, so even an unfinished message exposes agreeUid_ as unmodifiable
			// and has its unknown fields set.
			if (((mutableBitField0 & 0x00000008) == 0x00000008)) {
				agreeUid_ = Collections.unmodifiableList(agreeUid_);
			}
			this.unknownFields = unknownFieldsBuilder.build();
			makeExtensionsImmutable();
		}
	}

	/**
	 * Builder.getDescriptor returns the same static descriptor from HisenseKlinkMsgProto.
	 */
	public static final Descriptors.Descriptor getDescriptor() {
		return HisenseKlinkMsgProto.liveMultiPkActionApplyDescriptor;
	}

	@Override
	public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		// PatchProxy.apply may supply a replacement result; any value other than the
		// PatchProxyResult.class sentinel is returned instead of running the code below. The same
		// check opens many methods in this file.
		Object result = PatchProxy.apply(null, this, LiveMultiPkActionApply.class, "1");
		if (result != PatchProxyResult.class) {
			return (GeneratedMessageV3.FieldAccessorTable) result;
		}
		// Binds reflective field access to this class and Builder; ensureFieldAccessorsInitialized
		// does that setup on first use and returns the same table afterwards.
		return HisenseKlinkMsgProto.liveMultiPkActionApplyFieldAccessorTable
				.ensureFieldAccessorsInitialized(
						LiveMultiPkActionApply.class, Builder.class);
	}

	public static final int ACTION_TYPE_FIELD_NUMBER = 1;
	public int actionType_;
	/**
	 * <code>int32 action_type = 1;</code>
	 * @return The actionType.
	 */
	@Override
	public int getActionType() {
		return actionType_;
	}

	public static final int APPLY_UID_FIELD_NUMBER = 2;
	public long applyUid_;
	/**
	 * <code>int64 apply_uid = 2;</code>
	 * @return The applyUid.
	 */
	@Override
	public long getApplyUid() {
		return applyUid_;
	}

	public static final int APPLY_ID_FIELD_NUMBER = 3;
	/**
	 * Holds either a String or a ByteString; each getter converts to the form it returns and
	 * caches it, and volatile makes the swapped value visible to other threads.
	 */
	public volatile Object applyId_;
	/**
	 * <code>string apply_id = 3;</code>
	 * @return The applyId.
	 */
	@Override
	public String getApplyId() {
		Object result = PatchProxy.apply(null, this, LiveMultiPkActionApply.class, "2");
		if (result != PatchProxyResult.class) {
			return (String) result;
		}
		// Read once into a local so the type check and the cast act on the same value even if
		// another thread swaps the field in between.
		Object ref = applyId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			// Caches the decoded String so later calls skip decoding; getApplyIdBytes may later
			// swap the field back to bytes.
			String s = bs.toStringUtf8();
			applyId_ = s;
			return s;
		}
	}
	/**
	 * <code>string apply_id = 3;</code>
	 * @return The bytes for applyId.
	 */
	@Override
	public ByteString
	getApplyIdBytes() {
		Object result = PatchProxy.apply(null, this, LiveMultiPkActionApply.class, "3");
		if (result != PatchProxyResult.class) {
			return (ByteString) result;
		}
		Object ref = applyId_;
		if (ref instanceof String) {
			// Encodes and caches the UTF-8 bytes; getSerializedSize and writeTo call this, so
			// after a size computation the field holds a ByteString until getApplyId decodes it
			// again.
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			applyId_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int AGREE_UID_FIELD_NUMBER = 4;
	/**
	 * The stream constructor and buildPartial leave this either empty or unmodifiable, and
	 * getAgreeUidList returns it directly rather than as a copy.
	 */
	public List<Long> agreeUid_;
	/**
	 * Byte length of the packed agree_uid payload, without tag or length prefix; -1 until
	 * getSerializedSize fills it, and writeTo depends on that call having run.
	 */
	public int agreeUidMemoizedSerializedSize = -1;
	/**
	 * <code>repeated int64 agree_uid = 4;</code>
	 * @return A list containing the agreeUid.
	 */
	@Override
	public List<Long>
	getAgreeUidList() {
		return agreeUid_;
	}
	/**
	 * <code>repeated int64 agree_uid = 4;</code>
	 * @return The count of agreeUid.
	 */
	@Override
	public int getAgreeUidCount() {
		Object result = PatchProxy.apply(null, this, LiveMultiPkActionApply.class, "4");
		if (result != PatchProxyResult.class) {
			return ((Number) result).intValue();
		}
		return agreeUid_.size();
	}
	/**
	 * <code>repeated int64 agree_uid = 4;</code>
	 * @param index The index of the element to return.
	 * @return The agreeUid at the given index.
	 */
	@Override
	public long getAgreeUid(int index) {
		// When isSupport returns false the proxy call, and the boxing of index it needs, is
		// skipped.
		if (PatchProxy.isSupport(LiveMultiPkActionApply.class)) {
			Object result = PatchProxy.applyOneRefs(index, this, LiveMultiPkActionApply.class, "5");
			if (result != PatchProxyResult.class) {
				return ((Number) result).longValue();
			}
		}
		// Unboxes the stored Long; an index outside 0 to count minus 1 throws
		// IndexOutOfBoundsException from List.get.
		return agreeUid_.get(index);
	}

	public static final int WAIT_REMAIN_MS_FIELD_NUMBER = 5;
	public long waitRemainMs_;
	/**
	 * <code>int64 wait_remain_ms = 5;</code>
	 * @return The waitRemainMs.
	 */
	@Override
	public long getWaitRemainMs() {
		return waitRemainMs_;
	}

	/**
	 * -1 until isInitialized first runs, then holds the cached answer.
	 */
	public byte memoizedIsInitialized = -1;
	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1) return true;
		if (isInitialized == 0) return false;

		// This message has no required fields, so the check succeeds and records 1 for later
		// calls.
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output)
			throws IOException {
		if (PatchProxy.applyVoidOneRefs(output, this, LiveMultiPkActionApply.class, "6")) {
			return;
		}
		// Called only for its side effect: it sets agreeUidMemoizedSerializedSize, which is
		// written below as the packed length prefix.
		getSerializedSize();
		// Proto3 rule: a field equal to its default is omitted, so a message of all defaults
		// writes only its unknown fields.
		if (actionType_ != 0) {
			output.writeInt32(1, actionType_);
		}
		if (applyUid_ != 0L) {
			output.writeInt64(2, applyUid_);
		}
		if (!getApplyIdBytes().isEmpty()) {
			// writeString accepts either form held in applyId_; the getApplyIdBytes call in the
			// condition has already cached the ByteString.
			GeneratedMessageV3.writeString(output, 3, applyId_);
		}
		if (getAgreeUidList().size() > 0) {
			// 34 is the tag of field 4 with the length-delimited wire type, written once ahead of
			// all packed elements.
			output.writeUInt32NoTag(34);
			output.writeUInt32NoTag(agreeUidMemoizedSerializedSize);
		}
		// Also runs for an empty list but then writes nothing, which matches the skipped tag and
		// length.
		for (int i = 0; i < agreeUid_.size(); i++) {
			output.writeInt64NoTag(agreeUid_.get(i));
		}
		if (waitRemainMs_ != 0L) {
			output.writeInt64(5, waitRemainMs_);
		}
		// Unknown fields kept from parsing are written after all known fields.
		unknownFields.writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		Object result = PatchProxy.apply(null, this, LiveMultiPkActionApply.class, "7");
		if (result != PatchProxyResult.class) {
			return ((Number) result).intValue();
		}
		// memoizedSize is -1 until the first computation; after that the stored total is returned
		// without recounting.
		int size = memoizedSize;
		if (size != -1) return size;

		size = 0;
		if (actionType_ != 0) {
			size += CodedOutputStream
					.computeInt32Size(1, actionType_);
		}
		if (applyUid_ != 0L) {
			size += CodedOutputStream
					.computeInt64Size(2, applyUid_);
		}
		if (!getApplyIdBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(3, applyId_);
		}
		{
			// Sums varint sizes without tags: each value takes 1 to 10 bytes, and a negative value
			// takes 10 because int64 is not zigzag-encoded.
			int dataSize = 0;
			for (int i = 0; i < agreeUid_.size(); i++) {
				dataSize += CodedOutputStream
						.computeInt64SizeNoTag(agreeUid_.get(i));
			}
			size += dataSize;
			if (!getAgreeUidList().isEmpty()) {
				// One byte for tag 34 plus the varint length prefix. Example: for [1, 300]
				// dataSize is 1 + 2 = 3, and the field adds 1 + 1 + 3 = 5 bytes in total.
				size += 1;
				size += CodedOutputStream
						.computeInt32SizeNoTag(dataSize);
			}
			// Stored even for an empty list (0), so writeTo reads a length that matches the list
			// as counted in this call.
			agreeUidMemoizedSerializedSize = dataSize;
		}
		if (waitRemainMs_ != 0L) {
			size += CodedOutputStream
					.computeInt64Size(5, waitRemainMs_);
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}

	@Override
	public boolean equals(final Object obj) {
		Object result = PatchProxy.applyOneRefs(obj, this, LiveMultiPkActionApply.class, "8");
		if (result != PatchProxyResult.class) {
			return (Boolean) result;
		}
		// Same-instance shortcut; an object of another type is compared by the superclass instead.
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LiveMultiPkActionApply)) {
			return super.equals(obj);
		}
		LiveMultiPkActionApply other = (LiveMultiPkActionApply) obj;

		if (getActionType()
				!= other.getActionType()) return false;
		if (getApplyUid()
				!= other.getApplyUid()) return false;
		// Compares decoded strings, so a message holding a ByteString equals one holding the same
		// text as a String.
		if (!getApplyId()
				.equals(other.getApplyId())) return false;
		if (!getAgreeUidList()
				.equals(other.getAgreeUidList())) return false;
		if (getWaitRemainMs()
				!= other.getWaitRemainMs()) return false;
		// Unknown fields count too: two messages that differ only in unrecognized data are
		// unequal.
		if (!unknownFields.equals(other.unknownFields)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		Object result = PatchProxy.apply(null, this, LiveMultiPkActionApply.class, "9");
		if (result != PatchProxyResult.class) {
			return ((Number) result).intValue();
		}
		// 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on every
		// call.
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		// Mixes in the descriptor, then each field number with its value using fixed primes;
		// agree_uid contributes only when non-empty, while the scalar fields contribute even at
		// their defaults.
		hash = (19 * hash) + getDescriptor().hashCode();
		hash = (37 * hash) + ACTION_TYPE_FIELD_NUMBER;
		hash = (53 * hash) + getActionType();
		hash = (37 * hash) + APPLY_UID_FIELD_NUMBER;
		hash = (53 * hash) + Internal.hashLong(
				getApplyUid());
		hash = (37 * hash) + APPLY_ID_FIELD_NUMBER;
		hash = (53 * hash) + getApplyId().hashCode();
		if (getAgreeUidCount() > 0) {
			hash = (37 * hash) + AGREE_UID_FIELD_NUMBER;
			hash = (53 * hash) + getAgreeUidList().hashCode();
		}
		hash = (37 * hash) + WAIT_REMAIN_MS_FIELD_NUMBER;
		hash = (53 * hash) + Internal.hashLong(
				getWaitRemainMs());
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	/**
	 * Each parseFrom overload hands its input to PARSER, which builds the message through the
	 * stream constructor and throws InvalidProtocolBufferException on malformed bytes.
	 */
	public static LiveMultiPkActionApply parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		Object result = PatchProxy.applyOneRefs(data, null, LiveMultiPkActionApply.class, "10");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return PARSER.parseFrom(data);
	}
	public static LiveMultiPkActionApply parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkActionApply.class, "11");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static LiveMultiPkActionApply parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		Object result = PatchProxy.applyOneRefs(data, null, LiveMultiPkActionApply.class, "12");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return PARSER.parseFrom(data);
	}
	public static LiveMultiPkActionApply parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkActionApply.class, "13");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static LiveMultiPkActionApply parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		Object result = PatchProxy.applyOneRefs(data, null, LiveMultiPkActionApply.class, "14");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return PARSER.parseFrom(data);
	}
	public static LiveMultiPkActionApply parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkActionApply.class, "15");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return PARSER.parseFrom(data, extensionRegistry);
	}
	/**
	 * Stream variants go through parseWithIOException, so a plain I/O failure surfaces as
	 * IOException rather than wrapped.
	 */
	public static LiveMultiPkActionApply parseFrom(InputStream input)
			throws IOException {
		Object result = PatchProxy.applyOneRefs(input, null, LiveMultiPkActionApply.class, "16");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}
	public static LiveMultiPkActionApply parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkActionApply.class, "17");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix and then exactly that many bytes, so several messages can be
	 * read in turn from one stream; it returns null when the stream is already at its end.
	 */
	public static LiveMultiPkActionApply parseDelimitedFrom(InputStream input)
			throws IOException {
		Object result = PatchProxy.applyOneRefs(input, null, LiveMultiPkActionApply.class, "18");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	}
	public static LiveMultiPkActionApply parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkActionApply.class, "19");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}
	public static LiveMultiPkActionApply parseFrom(
			CodedInputStream input)
			throws IOException {
		Object result = PatchProxy.applyOneRefs(input, null, LiveMultiPkActionApply.class, "20");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}
	public static LiveMultiPkActionApply parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkActionApply.class, "21");
		if (result != PatchProxyResult.class) {
			return (LiveMultiPkActionApply) result;
		}
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	@Override
	public Builder newBuilderForType() {
		Object result = PatchProxy.apply(null, this, LiveMultiPkActionApply.class, "22");
		if (result != PatchProxyResult.class) {
			return (Builder) result;
		}
		return newBuilder();
	}
	/**
	 * Starts from DEFAULT_INSTANCE, which toBuilder turns into an empty Builder without a merge.
	 */
	public static Builder newBuilder() {
		Object result = PatchProxy.apply(null, null, LiveMultiPkActionApply.class, "23");
		if (result != PatchProxyResult.class) {
			return (Builder) result;
		}
		return DEFAULT_INSTANCE.toBuilder();
	}
	public static Builder newBuilder(LiveMultiPkActionApply prototype) {
		Object result = PatchProxy.applyOneRefs(prototype, null, LiveMultiPkActionApply.class, "24");
		if (result != PatchProxyResult.class) {
			return (Builder) result;
		}
		// Copies the prototype's non-default fields into the new builder through
		// Builder.mergeFrom.
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}
	@Override
	public Builder toBuilder() {
		Object result = PatchProxy.apply(null, this, LiveMultiPkActionApply.class, "25");
		if (result != PatchProxyResult.class) {
			return (Builder) result;
		}
		// The default instance holds only defaults, so it gets a fresh builder; any other message
		// is merged in field by field.
		return this == DEFAULT_INSTANCE
				? new Builder() : new Builder().mergeFrom(this);
	}

	@Override
	public Builder newBuilderForType(
			BuilderParent parent) {
		Object result = PatchProxy.applyOneRefs(parent, this, LiveMultiPkActionApply.class, "26");
		if (result != PatchProxyResult.class) {
			return (Builder) result;
		}
		// A builder created with a parent reports its changes to that parent through onChanged,
		// which lets it sit inside an enclosing builder.
		Builder builder = new Builder(parent);
		return builder;
	}

	/**
	 * Mutable counterpart with the same five fields. Bit 0x8 of bitField0_ tells whether agreeUid_
	 * is a private ArrayList this builder may change, or a list shared with a message or the empty
	 * list.
	 */
	public static final class Builder extends
			GeneratedMessageV3.Builder<Builder> implements
			LiveMultiPkActionApplyOrBuilder {

		public int bitField0_;

		public int actionType_;
		public long applyUid_;
		/**
		 * Like the message field, holds either a String or a ByteString.
		 */
		public Object applyId_ = "";
		public List<Long> agreeUid_ = Collections.emptyList();
		public long waitRemainMs_;

		public static final Descriptors.Descriptor getDescriptor() {
			return HisenseKlinkMsgProto.liveMultiPkActionApplyDescriptor;
		}

		@Override
		public FieldAccessorTable internalGetFieldAccessorTable() {
			Object result = PatchProxy.apply(null, this, Builder.class, "1");
			if (result != PatchProxyResult.class) {
				return (FieldAccessorTable) result;
			}
			return HisenseKlinkMsgProto.liveMultiPkActionApplyFieldAccessorTable
					.ensureFieldAccessorsInitialized(
							LiveMultiPkActionApply.class, Builder.class);
		}

		// Construct using LiveMultiPkActionApply.newBuilder()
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
			// Empty branch: this message has no nested message fields that would need field
			// builders.
			if (GeneratedMessageV3.alwaysUseFieldBuilders) {
				// no nested message fields to initialize
			}
		}
		@Override
		public Builder clear() {
			Object result = PatchProxy.apply(null, this, Builder.class, "3");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			// super.clear also resets unknown fields; clearing bit 0x8 makes the next agree_uid
			// change allocate a fresh list instead of writing into the empty one.
			super.clear();
			actionType_ = 0;

			applyUid_ = 0L;

			applyId_ = "";

			agreeUid_ = Collections.emptyList();
			bitField0_ = (bitField0_ & ~0x00000008);
			waitRemainMs_ = 0L;

			return this;
		}

		@Override
		public Descriptors.Descriptor
		getDescriptorForType() {
			return HisenseKlinkMsgProto.liveMultiPkActionApplyDescriptor;
		}

		@Override
		public LiveMultiPkActionApply getDefaultInstanceForType() {
			Object result = PatchProxy.apply(null, this, Builder.class, "4");
			if (result != PatchProxyResult.class) {
				return (LiveMultiPkActionApply) result;
			}
			return LiveMultiPkActionApply.getDefaultInstance();
		}

		@Override
		public LiveMultiPkActionApply build() {
			Object result = PatchProxy.apply(null, this, Builder.class, "5");
			if (result != PatchProxyResult.class) {
				return (LiveMultiPkActionApply) result;
			}
			LiveMultiPkActionApply result2 = buildPartial();
			// The message's isInitialized returns true, so build yields what buildPartial yields.
			if (!result2.isInitialized()) {
				throw newUninitializedMessageException(result2);
			}
			return result2;
		}

		@Override
		public LiveMultiPkActionApply buildPartial() {
			Object result = PatchProxy.apply(null, this, Builder.class, "6");
			if (result != PatchProxyResult.class) {
				return (LiveMultiPkActionApply) result;
			}
			// The private constructor takes the builder's unknown fields; the field values are
			// then copied one by one.
			LiveMultiPkActionApply message = new LiveMultiPkActionApply(this);
			message.actionType_ = actionType_;
			message.applyUid_ = applyUid_;
			message.applyId_ = applyId_;
			// The builder's private list is wrapped unmodifiable and handed to the message without
			// copying; clearing the bit makes the builder copy it before any later change, so
			// edits to the builder never reach the built message.
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				agreeUid_ = Collections.unmodifiableList(agreeUid_);
				bitField0_ = (bitField0_ & ~0x00000008);
			}
			message.agreeUid_ = agreeUid_;
			message.waitRemainMs_ = waitRemainMs_;
			message.bitField0_ = 0;
			onBuilt();
			return message;
		}

		@Override
		public Builder clone() {
			Object result = PatchProxy.apply(null, this, Builder.class, "7");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			return (Builder) super.clone();
		}
		@Override
		public Builder setField(
				Descriptors.FieldDescriptor field,
				Object value) {
			Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			return (Builder) super.setField(field, value);
		}
		@Override
		public Builder clearField(
				Descriptors.FieldDescriptor field) {
			Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			return (Builder) super.clearField(field);
		}
		@Override
		public Builder clearOneof(
				Descriptors.OneofDescriptor oneof) {
			Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			return (Builder) super.clearOneof(oneof);
		}
		@Override
		public Builder setRepeatedField(
				Descriptors.FieldDescriptor field,
				int index, Object value) {
			if (PatchProxy.isSupport(Builder.class)) {
				Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
				if (result != PatchProxyResult.class) {
					return (Builder) result;
				}
			}
			return (Builder) super.setRepeatedField(field, index, value);
		}
		@Override
		public Builder addRepeatedField(
				Descriptors.FieldDescriptor field,
				Object value) {
			Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			return (Builder) super.addRepeatedField(field, value);
		}
		@Override
		public Builder mergeFrom(Message other) {
			Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			// Dispatches to the typed merge when the argument is this message type; any other
			// message goes through the reflective merge of the superclass.
			if (other instanceof LiveMultiPkActionApply) {
				return mergeFrom((LiveMultiPkActionApply)other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		public Builder mergeFrom(LiveMultiPkActionApply other) {
			Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			// Merging the default instance changes nothing, so it returns at once.
			if (other == LiveMultiPkActionApply.getDefaultInstance()) return this;
			// Proto3 merge: only non-default scalar values overwrite, so merging a message whose
			// actionType is 0 keeps this builder's value.
			if (other.getActionType() != 0) {
				setActionType(other.getActionType());
			}
			if (other.getApplyUid() != 0L) {
				setApplyUid(other.getApplyUid());
			}
			if (!other.getApplyId().isEmpty()) {
				// Copies the stored form (String or ByteString) as is, without converting it.
				applyId_ = other.applyId_;
				onChanged();
			}
			if (!other.agreeUid_.isEmpty()) {
				// With no elements of its own, the builder shares other's list and clears the bit,
				// so a copy is made only if it later changes. Otherwise other's values are
				// appended after its own: [5] merged with [7, 8] gives [5, 7, 8].
				if (agreeUid_.isEmpty()) {
					agreeUid_ = other.agreeUid_;
					bitField0_ = (bitField0_ & ~0x00000008);
				} else {
					ensureAgreeUidIsMutable();
					agreeUid_.addAll(other.agreeUid_);
				}
				onChanged();
			}
			if (other.getWaitRemainMs() != 0L) {
				setWaitRemainMs(other.getWaitRemainMs());
			}
			// Unknown fields are merged with the builder's own rather than replacing them.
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
			Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			LiveMultiPkActionApply parsedMessage = null;
			try {
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				// On a parse error the partly read message is still merged in the finally block
				// before the exception is rethrown, so the builder keeps the fields read before
				// the failure.
				parsedMessage = (LiveMultiPkActionApply) e.getUnfinishedMessage();
				// unwrapIOException rethrows the underlying IOException when the parse error
				// wrapped one.
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}

		/**
		 * <code>int32 action_type = 1;</code>
		 * @return The actionType.
		 */
		@Override
		public int getActionType() {
			return actionType_;
		}
		/**
		 * <code>int32 action_type = 1;</code>
		 * @param value The actionType to set.
		 * @return This builder for chaining.
		 */
		public Builder setActionType(int value) {
			if (PatchProxy.isSupport(Builder.class)) {
				Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
				if (result != PatchProxyResult.class) {
					return (Builder) result;
				}
			}

			// Any int is accepted; 0 is the default and is left out when the message is written.
			actionType_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>int32 action_type = 1;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearActionType() {
			Object result = PatchProxy.apply(null, this, Builder.class, "17");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}

			actionType_ = 0;
			onChanged();
			return this;
		}

		/**
		 * <code>int64 apply_uid = 2;</code>
		 * @return The applyUid.
		 */
		@Override
		public long getApplyUid() {
			return applyUid_;
		}
		/**
		 * <code>int64 apply_uid = 2;</code>
		 * @param value The applyUid to set.
		 * @return This builder for chaining.
		 */
		public Builder setApplyUid(long value) {
			if (PatchProxy.isSupport(Builder.class)) {
				Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
				if (result != PatchProxyResult.class) {
					return (Builder) result;
				}
			}

			applyUid_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>int64 apply_uid = 2;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearApplyUid() {
			Object result = PatchProxy.apply(null, this, Builder.class, "19");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}

			applyUid_ = 0L;
			onChanged();
			return this;
		}

		/**
		 * <code>string apply_id = 3;</code>
		 * @return The applyId.
		 */
		@Override
		public String getApplyId() {
			Object result = PatchProxy.apply(null, this, Builder.class, "20");
			if (result != PatchProxyResult.class) {
				return (String) result;
			}
			Object ref = applyId_;
			if (!(ref instanceof String)) {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				applyId_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}
		/**
		 * <code>string apply_id = 3;</code>
		 * @return The bytes for applyId.
		 */
		@Override
		public ByteString
		getApplyIdBytes() {
			Object result = PatchProxy.apply(null, this, Builder.class, "21");
			if (result != PatchProxyResult.class) {
				return (ByteString) result;
			}
			Object ref = applyId_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				applyId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		/**
		 * <code>string apply_id = 3;</code>
		 * @param value The applyId to set.
		 * @return This builder for chaining.
		 */
		public Builder setApplyId(
				String value) {
			Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			// Rejects null; the empty string is accepted and means the field is left out when
			// written.
			if (value == null) {
				throw new NullPointerException();
			}

			applyId_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>string apply_id = 3;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearApplyId() {
			Object result = PatchProxy.apply(null, this, Builder.class, "23");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}

			// Resets to the default instance's value, the empty string.
			applyId_ = getDefaultInstance().getApplyId();
			onChanged();
			return this;
		}
		/**
		 * <code>string apply_id = 3;</code>
		 * @param value The bytes for applyId to set.
		 * @return This builder for chaining.
		 */
		public Builder setApplyIdBytes(
				ByteString value) {
			Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			if (value == null) {
				throw new NullPointerException();
			}
			// Throws IllegalArgumentException for bytes that are not valid UTF-8, the same rule
			// the parser applies to field 3.
			checkByteStringIsUtf8(value);

			applyId_ = value;
			onChanged();
			return this;
		}

		/**
		 * Copy-on-write: copies the current list, which may be shared or the empty list, into a
		 * new ArrayList once and sets the bit so later calls reuse it. Each agree_uid mutator
		 * below calls this before changing the list.
		 */
		public final void ensureAgreeUidIsMutable() {
			if (PatchProxy.applyVoid(null, this, Builder.class, "25")) {
				return;
			}
			if (!((bitField0_ & 0x00000008) == 0x00000008)) {
				agreeUid_ = new ArrayList<Long>(agreeUid_);
				bitField0_ |= 0x00000008;
			}
		}
		/**
		 * <code>repeated int64 agree_uid = 4;</code>
		 * @return A list containing the agreeUid.
		 */
		@Override
		public List<Long>
		getAgreeUidList() {
			Object result = PatchProxy.apply(null, this, Builder.class, "26");
			if (result != PatchProxyResult.class) {
				return (List<Long>) result;
			}
			// Returns a read-only view of the current list rather than a copy.
			return Collections.unmodifiableList(agreeUid_);
		}
		/**
		 * <code>repeated int64 agree_uid = 4;</code>
		 * @return The count of agreeUid.
		 */
		@Override
		public int getAgreeUidCount() {
			Object result = PatchProxy.apply(null, this, Builder.class, "27");
			if (result != PatchProxyResult.class) {
				return ((Number) result).intValue();
			}
			return agreeUid_.size();
		}
		/**
		 * <code>repeated int64 agree_uid = 4;</code>
		 * @param index The index of the element to return.
		 * @return The agreeUid at the given index.
		 */
		@Override
		public long getAgreeUid(int index) {
			if (PatchProxy.isSupport(Builder.class)) {
				Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "28");
				if (result != PatchProxyResult.class) {
					return ((Number) result).longValue();
				}
			}
			return agreeUid_.get(index);
		}
		/**
		 * <code>repeated int64 agree_uid = 4;</code>
		 * @param index The index to set the value at.
		 * @param value The agreeUid to set.
		 * @return This builder for chaining.
		 */
		public Builder setAgreeUid(
				int index, long value) {
			if (PatchProxy.isSupport(Builder.class)) {
				Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "29");
				if (result != PatchProxyResult.class) {
					return (Builder) result;
				}
			}

			ensureAgreeUidIsMutable();
			// List.set throws IndexOutOfBoundsException when index is outside the current size; it
			// never grows the list.
			agreeUid_.set(index, value);
			onChanged();
			return this;
		}
		/**
		 * <code>repeated int64 agree_uid = 4;</code>
		 * @param value The agreeUid to add.
		 * @return This builder for chaining.
		 */
		public Builder addAgreeUid(long value) {
			if (PatchProxy.isSupport(Builder.class)) {
				Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
				if (result != PatchProxyResult.class) {
					return (Builder) result;
				}
			}

			ensureAgreeUidIsMutable();
			agreeUid_.add(value);
			onChanged();
			return this;
		}
		/**
		 * <code>repeated int64 agree_uid = 4;</code>
		 * @param values The agreeUid to add.
		 * @return This builder for chaining.
		 */
		public Builder addAllAgreeUid(
				Iterable<? extends Long> values) {
			Object result = PatchProxy.applyOneRefs(values, this, Builder.class, "31");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			ensureAgreeUidIsMutable();
			// The library addAll throws NullPointerException when values or any element of it is
			// null.
			AbstractMessageLite.Builder.addAll(
					values, agreeUid_);
			onChanged();
			return this;
		}
		/**
		 * <code>repeated int64 agree_uid = 4;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearAgreeUid() {
			Object result = PatchProxy.apply(null, this, Builder.class, "32");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			// Replaces the list instead of clearing it, because it may be shared with a message
			// built earlier.
			agreeUid_ = Collections.emptyList();
			bitField0_ = (bitField0_ & ~0x00000008);
			onChanged();
			return this;
		}

		/**
		 * <code>int64 wait_remain_ms = 5;</code>
		 * @return The waitRemainMs.
		 */
		@Override
		public long getWaitRemainMs() {
			return waitRemainMs_;
		}
		/**
		 * <code>int64 wait_remain_ms = 5;</code>
		 * @param value The waitRemainMs to set.
		 * @return This builder for chaining.
		 */
		public Builder setWaitRemainMs(long value) {
			if (PatchProxy.isSupport(Builder.class)) {
				Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "33");
				if (result != PatchProxyResult.class) {
					return (Builder) result;
				}
			}

			waitRemainMs_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>int64 wait_remain_ms = 5;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearWaitRemainMs() {
			Object result = PatchProxy.apply(null, this, Builder.class, "34");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}

			waitRemainMs_ = 0L;
			onChanged();
			return this;
		}
		@Override
		public final Builder setUnknownFields(
				final UnknownFieldSet unknownFields) {
			Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "35");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			// The proto3 variant of the superclass setter replaces the builder's unknown fields
			// with the given set.
			return super.setUnknownFieldsProto3(unknownFields);
		}

		@Override
		public final Builder mergeUnknownFields(
				final UnknownFieldSet unknownFields) {
			Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "36");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			}
			return super.mergeUnknownFields(unknownFields);
		}
	}

	/**
	 * The shared all-default message returned by getDefaultInstance; toBuilder and
	 * Builder.mergeFrom compare against it by identity.
	 */
	public static final LiveMultiPkActionApply DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new LiveMultiPkActionApply();
	}

	public static LiveMultiPkActionApply getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Entry point for every parseFrom overload. Its parseFrom methods call parsePartialFrom below
	 * and then check initialization, which passes for this message.
	 */
	public static final Parser<LiveMultiPkActionApply>
			PARSER = new AbstractParser<LiveMultiPkActionApply>() {
		@Override
		public LiveMultiPkActionApply parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
			if (result != PatchProxyResult.class) {
				return (LiveMultiPkActionApply) result;
			}
			// Parsing happens in the stream constructor; its errors carry the unfinished message
			// for the caller.
			return new LiveMultiPkActionApply(input, extensionRegistry);
		}
	};

	public static Parser<LiveMultiPkActionApply> parser() {
		return PARSER;
	}

	@Override
	public Parser<LiveMultiPkActionApply> getParserForType() {
		return PARSER;
	}

	@Override
	public LiveMultiPkActionApply getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
