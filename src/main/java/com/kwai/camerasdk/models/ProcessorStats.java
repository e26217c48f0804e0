package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf-lite message with per-processor timing, frame-rate, resolution and bitrate values plus
 * two repeated 64-bit lists. A scalar equal to zero, or a name equal to kNone, counts as absent
 * and is not written. writeTo, getSerializedSize and the tag switch in dynamicMethod must all
 * change together when a field is added.
 */
public final class ProcessorStats extends GeneratedMessageLite<ProcessorStats, ProcessorStats$Builder> implements ProcessorStatsOrBuilder {
	public static final int AVG_BITRATE_FIELD_NUMBER = 501;
	public static final int AVG_MS_FIELD_NUMBER = 101;
	public static final int CARTON_FRAME_INDEXES_FIELD_NUMBER = 602;
	static final ProcessorStats DEFAULT_INSTANCE;
	public static final int DROPPED_FPS_FIELD_NUMBER = 401;
	public static final int MAX_MS_FIELD_NUMBER = 102;
	public static final int MID_MS_FIELD_NUMBER = 104;
	public static final int MIN_MS_FIELD_NUMBER = 103;
	public static final int NAME_FIELD_NUMBER = 1;
	public static final int OUTPUT_AVG_FPS_FIELD_NUMBER = 201;
	public static final int OUTPUT_MAX_FPS_FIELD_NUMBER = 202;
	public static final int OUTPUT_MID_FPS_FIELD_NUMBER = 204;
	public static final int OUTPUT_MIN_FPS_FIELD_NUMBER = 203;
	public static final int OUTPUT_RESOLUTION_HEIGHT_FIELD_NUMBER = 302;
	public static final int OUTPUT_RESOLUTION_WIDTH_FIELD_NUMBER = 301;
	/**
	 * Created lazily in GET_PARSER. It is volatile so the double-checked lock there publishes a
	 * fully built parser.
	 */
	private static volatile Parser<ProcessorStats> PARSER;
	private int memoizedSerializedSize = -1;
	public static final int PTS_FIELD_NUMBER = 601;
	private int avgBitrate_;
	private int avgMs_;
	private int bitField0_;
	private Internal.LongList cartonFrameIndexes_;
	private int droppedFps_;
	private int maxMs_;
	private int midMs_;
	private int minMs_;
	private int name_;
	private float outputAvgFps_;
	private float outputMaxFps_;
	private float outputMidFps_;
	private float outputMinFps_;
	private int outputResolutionHeight_;
	private int outputResolutionWidth_;
	private Internal.LongList pts_;

	static {
		// DEFAULT_INSTANCE is the prototype for every parse and every builder, so it is frozen
		// before any caller can reach it.
		DEFAULT_INSTANCE = new ProcessorStats();
		registerDefaultInstance(ProcessorStats.class, DEFAULT_INSTANCE);
	}

	/**
	 * Both repeated fields start as the shared list from emptyLongList. Every mutator goes through
	 * mutableCopy before writing, so that shared list is never written.
	 */
	private ProcessorStats() {
		this.pts_ = emptyLongList();
		this.cartonFrameIndexes_ = emptyLongList();
	}

	public int getNameValue() {
		return this.name_;
	}

	/**
	 * A number with no matching ProcessorName comes back as UNRECOGNIZED, not null. getNameValue
	 * still returns the raw number.
	 */
	public ProcessorName getName() {
		ProcessorName result = ProcessorName.forNumber(this.name_);
		return result == null ? ProcessorName.UNRECOGNIZED : result;
	}

	/**
	 * Any int is stored, including numbers ProcessorName does not define.
	 */
	final void setNameValue(int value) {
		this.name_ = value;
	}

	/**
	 * Null is rejected; use clearName to reset the field.
	 */
	final void setName(ProcessorName value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.name_ = value.getNumber();
	}

	final void clearName() {
		this.name_ = 0;
	}

	public int getAvgMs() {
		return this.avgMs_;
	}

	final void setAvgMs(int value) {
		this.avgMs_ = value;
	}

	final void clearAvgMs() {
		this.avgMs_ = 0;
	}

	public int getMaxMs() {
		return this.maxMs_;
	}

	final void setMaxMs(int value) {
		this.maxMs_ = value;
	}

	final void clearMaxMs() {
		this.maxMs_ = 0;
	}

	public int getMinMs() {
		return this.minMs_;
	}

	final void setMinMs(int value) {
		this.minMs_ = value;
	}

	final void clearMinMs() {
		this.minMs_ = 0;
	}

	public int getMidMs() {
		return this.midMs_;
	}

	final void setMidMs(int value) {
		this.midMs_ = value;
	}

	final void clearMidMs() {
		this.midMs_ = 0;
	}

	public float getOutputAvgFps() {
		return this.outputAvgFps_;
	}

	final void setOutputAvgFps(float value) {
		this.outputAvgFps_ = value;
	}

	final void clearOutputAvgFps() {
		this.outputAvgFps_ = 0.0f;
	}

	public float getOutputMaxFps() {
		return this.outputMaxFps_;
	}

	final void setOutputMaxFps(float value) {
		this.outputMaxFps_ = value;
	}

	final void clearOutputMaxFps() {
		this.outputMaxFps_ = 0.0f;
	}

	public float getOutputMinFps() {
		return this.outputMinFps_;
	}

	final void setOutputMinFps(float value) {
		this.outputMinFps_ = value;
	}

	final void clearOutputMinFps() {
		this.outputMinFps_ = 0.0f;
	}

	public float getOutputMidFps() {
		return this.outputMidFps_;
	}

	final void setOutputMidFps(float value) {
		this.outputMidFps_ = value;
	}

	final void clearOutputMidFps() {
		this.outputMidFps_ = 0.0f;
	}

	public int getOutputResolutionWidth() {
		return this.outputResolutionWidth_;
	}

	final void setOutputResolutionWidth(int value) {
		this.outputResolutionWidth_ = value;
	}

	final void clearOutputResolutionWidth() {
		this.outputResolutionWidth_ = 0;
	}

	public int getOutputResolutionHeight() {
		return this.outputResolutionHeight_;
	}

	final void setOutputResolutionHeight(int value) {
		this.outputResolutionHeight_ = value;
	}

	final void clearOutputResolutionHeight() {
		this.outputResolutionHeight_ = 0;
	}

	public int getDroppedFps() {
		return this.droppedFps_;
	}

	final void setDroppedFps(int value) {
		this.droppedFps_ = value;
	}

	final void clearDroppedFps() {
		this.droppedFps_ = 0;
	}

	public int getAvgBitrate() {
		return this.avgBitrate_;
	}

	final void setAvgBitrate(int value) {
		this.avgBitrate_ = value;
	}

	final void clearAvgBitrate() {
		this.avgBitrate_ = 0;
	}

	public List<Long> getPtsList() {
		return this.pts_;
	}

	public int getPtsCount() {
		return this.pts_.size();
	}

	public long getPts(int index) {
		return this.pts_.getLong(index);
	}

	/**
	 * Every pts_ mutator calls this before writing. When pts_.isModifiable() is false, the list is swapped
	 * for a GeneratedMessageLite.mutableCopy, so the list held before is left unchanged.
	 */
	private void ensurePtsIsMutable() {
		if (!this.pts_.isModifiable()) {
			this.pts_ = GeneratedMessageLite.mutableCopy(this.pts_);
		}
	}

	final void setPts(int index, long value) {
		ensurePtsIsMutable();
		this.pts_.setLong(index, value);
	}

	final void addPts(long value) {
		ensurePtsIsMutable();
		this.pts_.addLong(value);
	}

	final void addAllPts(Iterable<? extends Long> values) {
		ensurePtsIsMutable();
		AbstractMessageLite.addAll(values, this.pts_);
	}

	/**
	 * Assigns a fresh empty list instead of emptying the current one. No copy is made, and a list
	 * returned earlier by getPtsList keeps its elements.
	 */
	final void clearPts() {
		this.pts_ = emptyLongList();
	}

	public List<Long> getCartonFrameIndexesList() {
		return this.cartonFrameIndexes_;
	}

	public int getCartonFrameIndexesCount() {
		return this.cartonFrameIndexes_.size();
	}

	public long getCartonFrameIndexes(int index) {
		return this.cartonFrameIndexes_.getLong(index);
	}

	/**
	 * Same guard as ensurePtsIsMutable, applied to cartonFrameIndexes_.
	 */
	private void ensureCartonFrameIndexesIsMutable() {
		if (!this.cartonFrameIndexes_.isModifiable()) {
			this.cartonFrameIndexes_ = GeneratedMessageLite.mutableCopy(this.cartonFrameIndexes_);
		}
	}

	final void setCartonFrameIndexes(int index, long value) {
		ensureCartonFrameIndexesIsMutable();
		this.cartonFrameIndexes_.setLong(index, value);
	}

	final void addCartonFrameIndexes(long value) {
		ensureCartonFrameIndexesIsMutable();
		this.cartonFrameIndexes_.addLong(value);
	}

	final void addAllCartonFrameIndexes(Iterable<? extends Long> values) {
		ensureCartonFrameIndexesIsMutable();
		AbstractMessageLite.addAll(values, this.cartonFrameIndexes_);
	}

	/**
	 * Like clearPts, this replaces the list rather than emptying it.
	 */
	final void clearCartonFrameIndexes() {
		this.cartonFrameIndexes_ = emptyLongList();
	}

	/**
	 * Repeated fields are written unpacked, one tag per element. The parser accepts this form
	 * (tags 4808, 4816) and the packed form (4810, 4818).
	 */
	public void writeTo(CodedOutputStream output) throws IOException {
		int i;
		// Fills memoizedSerializedSize; the return value is not used here.
		getSerializedSize();
		if (this.name_ != ProcessorName.kNone.getNumber()) {
			output.writeEnum(1, this.name_);
		}
		if (this.avgMs_ != 0) {
			output.writeInt32(101, this.avgMs_);
		}
		if (this.maxMs_ != 0) {
			output.writeInt32(102, this.maxMs_);
		}
		if (this.minMs_ != 0) {
			output.writeInt32(103, this.minMs_);
		}
		if (this.midMs_ != 0) {
			output.writeInt32(104, this.midMs_);
		}
		// In Java -0.0f == 0.0f, so a negative zero is skipped like zero, while NaN compares
		// unequal and is written.
		if (this.outputAvgFps_ != 0.0f) {
			output.writeFloat(201, this.outputAvgFps_);
		}
		if (this.outputMaxFps_ != 0.0f) {
			output.writeFloat(202, this.outputMaxFps_);
		}
		if (this.outputMinFps_ != 0.0f) {
			output.writeFloat(203, this.outputMinFps_);
		}
		if (this.outputMidFps_ != 0.0f) {
			output.writeFloat(204, this.outputMidFps_);
		}
		if (this.outputResolutionWidth_ != 0) {
			output.writeInt32(301, this.outputResolutionWidth_);
		}
		if (this.outputResolutionHeight_ != 0) {
			output.writeInt32(302, this.outputResolutionHeight_);
		}
		if (this.droppedFps_ != 0) {
			output.writeInt32(401, this.droppedFps_);
		}
		if (this.avgBitrate_ != 0) {
			output.writeInt32(501, this.avgBitrate_);
		}
		for (i = 0; i < this.pts_.size(); i++) {
			output.writeInt64(601, this.pts_.getLong(i));
		}
		for (i = 0; i < this.cartonFrameIndexes_.size(); i++) {
			output.writeInt64(602, this.cartonFrameIndexes_.getLong(i));
		}
	}

	/**
	 * The size is cached in memoizedSerializedSize, where -1 means not yet computed.
	 */
	public int getSerializedSize() {
		int i;
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		int size2 = 0;
		if (this.name_ != ProcessorName.kNone.getNumber()) {
			size2 = 0 + CodedOutputStream.computeEnumSize(1, this.name_);
		}
		if (this.avgMs_ != 0) {
			size2 += CodedOutputStream.computeInt32Size(101, this.avgMs_);
		}
		if (this.maxMs_ != 0) {
			size2 += CodedOutputStream.computeInt32Size(102, this.maxMs_);
		}
		if (this.minMs_ != 0) {
			size2 += CodedOutputStream.computeInt32Size(103, this.minMs_);
		}
		if (this.midMs_ != 0) {
			size2 += CodedOutputStream.computeInt32Size(104, this.midMs_);
		}
		if (this.outputAvgFps_ != 0.0f) {
			size2 += CodedOutputStream.computeFloatSize(201, this.outputAvgFps_);
		}
		if (this.outputMaxFps_ != 0.0f) {
			size2 += CodedOutputStream.computeFloatSize(202, this.outputMaxFps_);
		}
		if (this.outputMinFps_ != 0.0f) {
			size2 += CodedOutputStream.computeFloatSize(203, this.outputMinFps_);
		}
		if (this.outputMidFps_ != 0.0f) {
			size2 += CodedOutputStream.computeFloatSize(204, this.outputMidFps_);
		}
		if (this.outputResolutionWidth_ != 0) {
			size2 += CodedOutputStream.computeInt32Size(301, this.outputResolutionWidth_);
		}
		if (this.outputResolutionHeight_ != 0) {
			size2 += CodedOutputStream.computeInt32Size(302, this.outputResolutionHeight_);
		}
		if (this.droppedFps_ != 0) {
			size2 += CodedOutputStream.computeInt32Size(401, this.droppedFps_);
		}
		if (this.avgBitrate_ != 0) {
			size2 += CodedOutputStream.computeInt32Size(501, this.avgBitrate_);
		}
		int dataSize = 0;
		for (i = 0; i < this.pts_.size(); i++) {
			dataSize += CodedOutputStream.computeInt64SizeNoTag(this.pts_.getLong(i));
		}
		// The tag for field 601 is 601 << 3 | 0 = 4808. It needs two varint bytes (128 <= 4808 <
		// 16384), so each element adds 2 bytes besides its value. Example: three pts entries add 6
		// tag bytes to dataSize.
		size = (size2 + dataSize) + (getPtsList().size() * 2);
		int dataSize2 = 0;
		for (i = 0; i < this.cartonFrameIndexes_.size(); i++) {
			dataSize2 += CodedOutputStream.computeInt64SizeNoTag(this.cartonFrameIndexes_.getLong(i));
		}
		// Field 602 has tag 4816, which also takes two bytes per element.
		size = (size + dataSize2) + (getCartonFrameIndexesList().size() * 2);
		this.memoizedSerializedSize = size;
		return size;
	}

	public static ProcessorStats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static ProcessorStats parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static ProcessorStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static ProcessorStats parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static ProcessorStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static ProcessorStats parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static ProcessorStats parseFrom(InputStream input) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static ProcessorStats parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	/**
	 * Reads a length prefix before the message, so several messages can follow one another in the
	 * same stream.
	 */
	public static ProcessorStats parseDelimitedFrom(InputStream input) throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static ProcessorStats parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static ProcessorStats parseFrom(CodedInputStream input) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static ProcessorStats parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static ProcessorStats$Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	/**
	 * Starts from the default instance and merges prototype in: fields set on prototype carry
	 * over, and unset ones stay at their defaults.
	 */
	public static ProcessorStats$Builder newBuilder(ProcessorStats prototype) {
		return ((ProcessorStats$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
	}

	/**
	 * Single dispatcher for creation, freezing, merging, parsing and parser lookup. Any operation
	 * not listed throws UnsupportedOperationException.
	 */
@Override
protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
switch (method) {
case NEW_MUTABLE_INSTANCE:
return new ProcessorStats();
case NEW_BUILDER:
return new ProcessorStats$Builder();
// The runtime merges, parses and makes immutable from this field table, which protoc
// gives for the fields and numbers that writeTo uses.
case BUILD_MESSAGE_INFO:
Object[] objects = new Object[] {"name_", "avgMs_", "maxMs_", "minMs_", "midMs_", "outputAvgFps_", "outputMaxFps_", "outputMinFps_", "outputMidFps_", "outputResolutionWidth_", "outputResolutionHeight_", "droppedFps_", "avgBitrate_", "pts_", "cartonFrameIndexes_"};
String info = "\u0000\u000f\u0000\u0000\u0001\u025a\u000f\u0000\u0002\u0000\u0001\fe\u0004f\u0004g\u0004h\u0004\u00c9\u0001\u00ca\u0001\u00cb\u0001\u00cc\u0001\u012d\u0004\u012e\u0004\u0191\u0004\u01f5\u0004\u0259\u0014\u025a\u0014";
return newMessageInfo(DEFAULT_INSTANCE, info, objects);
case GET_DEFAULT_INSTANCE:
return DEFAULT_INSTANCE;
case GET_PARSER:
// Double-checked creation; PARSER is volatile so other threads never see a half-built
// parser.
if (PARSER == null) {
synchronized (ProcessorStats.class) {
if (PARSER == null) {
PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
}
}
}
return PARSER;
// No field is required, so the message is always initialized.
case GET_MEMOIZED_IS_INITIALIZED:
return (byte) 1;
case SET_MEMOIZED_IS_INITIALIZED:
return null;
default:
throw new UnsupportedOperationException();
}
}

	public static ProcessorStats getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Parser<ProcessorStats> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
