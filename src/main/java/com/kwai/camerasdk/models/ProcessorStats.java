package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.d;
import com.google.protobuf.fj;
import com.google.protobuf.gs;
import com.google.protobuf.gy;
import com.google.protobuf.gz;
import com.google.protobuf.ig;
import com.google.protobuf.ke;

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
	private static volatile ke<ProcessorStats> PARSER;
	public static final int PTS_FIELD_NUMBER = 601;
	private int avgBitrate_;
	private int avgMs_;
	private int bitField0_;
	private ig cartonFrameIndexes_;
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
	private ig pts_;

	static {
		// DEFAULT_INSTANCE is the prototype for every parse and every builder, so it is frozen
		// before any caller can reach it.
		DEFAULT_INSTANCE = new ProcessorStats();
		DEFAULT_INSTANCE.makeImmutable();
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
		return this.pts_.a(index);
	}

	/**
	 * Every pts_ mutator calls this before writing. When pts_.a() is false, the list is swapped
	 * for a GeneratedMessageLite.mutableCopy, so the list held before is left unchanged.
	 */
	private void ensurePtsIsMutable() {
		if (!this.pts_.a()) {
			this.pts_ = GeneratedMessageLite.mutableCopy(this.pts_);
		}
	}

	final void setPts(int index, long value) {
		ensurePtsIsMutable();
		this.pts_.a(index, value);
	}

	final void addPts(long value) {
		ensurePtsIsMutable();
		this.pts_.a(value);
	}

	final void addAllPts(Iterable<? extends Long> values) {
		ensurePtsIsMutable();
		d.addAll(values, this.pts_);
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
		return this.cartonFrameIndexes_.a(index);
	}

	/**
	 * Same guard as ensurePtsIsMutable, applied to cartonFrameIndexes_.
	 */
	private void ensureCartonFrameIndexesIsMutable() {
		if (!this.cartonFrameIndexes_.a()) {
			this.cartonFrameIndexes_ = GeneratedMessageLite.mutableCopy(this.cartonFrameIndexes_);
		}
	}

	final void setCartonFrameIndexes(int index, long value) {
		ensureCartonFrameIndexesIsMutable();
		this.cartonFrameIndexes_.a(index, value);
	}

	final void addCartonFrameIndexes(long value) {
		ensureCartonFrameIndexesIsMutable();
		this.cartonFrameIndexes_.a(value);
	}

	final void addAllCartonFrameIndexes(Iterable<? extends Long> values) {
		ensureCartonFrameIndexesIsMutable();
		d.addAll(values, this.cartonFrameIndexes_);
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
			output.e(1, this.name_);
		}
		if (this.avgMs_ != 0) {
			output.b(101, this.avgMs_);
		}
		if (this.maxMs_ != 0) {
			output.b(102, this.maxMs_);
		}
		if (this.minMs_ != 0) {
			output.b(103, this.minMs_);
		}
		if (this.midMs_ != 0) {
			output.b(104, this.midMs_);
		}
		// In Java -0.0f == 0.0f, so a negative zero is skipped like zero, while NaN compares
		// unequal and is written.
		if (this.outputAvgFps_ != 0.0f) {
			output.a(201, this.outputAvgFps_);
		}
		if (this.outputMaxFps_ != 0.0f) {
			output.a(202, this.outputMaxFps_);
		}
		if (this.outputMinFps_ != 0.0f) {
			output.a(203, this.outputMinFps_);
		}
		if (this.outputMidFps_ != 0.0f) {
			output.a(204, this.outputMidFps_);
		}
		if (this.outputResolutionWidth_ != 0) {
			output.b(301, this.outputResolutionWidth_);
		}
		if (this.outputResolutionHeight_ != 0) {
			output.b(302, this.outputResolutionHeight_);
		}
		if (this.droppedFps_ != 0) {
			output.b(401, this.droppedFps_);
		}
		if (this.avgBitrate_ != 0) {
			output.b(501, this.avgBitrate_);
		}
		for (i = 0; i < this.pts_.size(); i++) {
			output.a(601, this.pts_.a(i));
		}
		for (i = 0; i < this.cartonFrameIndexes_.size(); i++) {
			output.a(602, this.cartonFrameIndexes_.a(i));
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
			size2 = 0 + CodedOutputStream.i(1, this.name_);
		}
		if (this.avgMs_ != 0) {
			size2 += CodedOutputStream.f(101, this.avgMs_);
		}
		if (this.maxMs_ != 0) {
			size2 += CodedOutputStream.f(102, this.maxMs_);
		}
		if (this.minMs_ != 0) {
			size2 += CodedOutputStream.f(103, this.minMs_);
		}
		if (this.midMs_ != 0) {
			size2 += CodedOutputStream.f(104, this.midMs_);
		}
		if (this.outputAvgFps_ != 0.0f) {
			size2 += CodedOutputStream.b(201, this.outputAvgFps_);
		}
		if (this.outputMaxFps_ != 0.0f) {
			size2 += CodedOutputStream.b(202, this.outputMaxFps_);
		}
		if (this.outputMinFps_ != 0.0f) {
			size2 += CodedOutputStream.b(203, this.outputMinFps_);
		}
		if (this.outputMidFps_ != 0.0f) {
			size2 += CodedOutputStream.b(204, this.outputMidFps_);
		}
		if (this.outputResolutionWidth_ != 0) {
			size2 += CodedOutputStream.f(301, this.outputResolutionWidth_);
		}
		if (this.outputResolutionHeight_ != 0) {
			size2 += CodedOutputStream.f(302, this.outputResolutionHeight_);
		}
		if (this.droppedFps_ != 0) {
			size2 += CodedOutputStream.f(401, this.droppedFps_);
		}
		if (this.avgBitrate_ != 0) {
			size2 += CodedOutputStream.f(501, this.avgBitrate_);
		}
		int dataSize = 0;
		for (i = 0; i < this.pts_.size(); i++) {
			dataSize += CodedOutputStream.f(this.pts_.a(i));
		}
		// The tag for field 601 is 601 << 3 | 0 = 4808. It needs two varint bytes (128 <= 4808 <
		// 16384), so each element adds 2 bytes besides its value. Example: three pts entries add 6
		// tag bytes to dataSize.
		size = (size2 + dataSize) + (getPtsList().size() * 2);
		int dataSize2 = 0;
		for (i = 0; i < this.cartonFrameIndexes_.size(); i++) {
			dataSize2 += CodedOutputStream.f(this.cartonFrameIndexes_.a(i));
		}
		// Field 602 has tag 4816, which also takes two bytes per element.
		size = (size + dataSize2) + (getCartonFrameIndexesList().size() * 2);
		this.memoizedSerializedSize = size;
		return size;
	}

	public static ProcessorStats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static ProcessorStats parseFrom(ByteBuffer data, fj extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static ProcessorStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static ProcessorStats parseFrom(ByteString data, fj extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static ProcessorStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static ProcessorStats parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static ProcessorStats parseFrom(InputStream input) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static ProcessorStats parseFrom(InputStream input, fj extensionRegistry) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	/**
	 * Reads a length prefix before the message, so several messages can follow one another in the
	 * same stream.
	 */
	public static ProcessorStats parseDelimitedFrom(InputStream input) throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static ProcessorStats parseDelimitedFrom(InputStream input, fj extensionRegistry) throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static ProcessorStats parseFrom(ai input) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static ProcessorStats parseFrom(ai input, fj extensionRegistry) throws IOException {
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
	protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke method, Object arg0, Object arg1) {
		int i;
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new ProcessorStats();
			case IS_INITIALIZED:
				return DEFAULT_INSTANCE;
			case MAKE_IMMUTABLE:
				this.pts_.b();
				this.cartonFrameIndexes_.b();
				return null;
			case NEW_BUILDER:
				return new ProcessorStats$Builder();
			case VISIT:
				gz visitor = (gz) arg0;
				ProcessorStats other = (ProcessorStats) arg1;
				// Each scalar is passed with a non-zero flag for both sides, so a zero value is
				// treated as unset during the merge.
				this.name_ = visitor.a(this.name_ != 0, this.name_, other.name_ != 0, other.name_);
				this.avgMs_ = visitor.a(this.avgMs_ != 0, this.avgMs_, other.avgMs_ != 0, other.avgMs_);
				this.maxMs_ = visitor.a(this.maxMs_ != 0, this.maxMs_, other.maxMs_ != 0, other.maxMs_);
				this.minMs_ = visitor.a(this.minMs_ != 0, this.minMs_, other.minMs_ != 0, other.minMs_);
				this.midMs_ = visitor.a(this.midMs_ != 0, this.midMs_, other.midMs_ != 0, other.midMs_);
				this.outputAvgFps_ = visitor.a(this.outputAvgFps_ != 0.0f, this.outputAvgFps_, other.outputAvgFps_ != 0.0f, other.outputAvgFps_);
				this.outputMaxFps_ = visitor.a(this.outputMaxFps_ != 0.0f, this.outputMaxFps_, other.outputMaxFps_ != 0.0f, other.outputMaxFps_);
				this.outputMinFps_ = visitor.a(this.outputMinFps_ != 0.0f, this.outputMinFps_, other.outputMinFps_ != 0.0f, other.outputMinFps_);
				this.outputMidFps_ = visitor.a(this.outputMidFps_ != 0.0f, this.outputMidFps_, other.outputMidFps_ != 0.0f, other.outputMidFps_);
				this.outputResolutionWidth_ = visitor.a(this.outputResolutionWidth_ != 0, this.outputResolutionWidth_, other.outputResolutionWidth_ != 0, other.outputResolutionWidth_);
				this.outputResolutionHeight_ = visitor.a(this.outputResolutionHeight_ != 0, this.outputResolutionHeight_, other.outputResolutionHeight_ != 0, other.outputResolutionHeight_);
				this.droppedFps_ = visitor.a(this.droppedFps_ != 0, this.droppedFps_, other.droppedFps_ != 0, other.droppedFps_);
				this.avgBitrate_ = visitor.a(this.avgBitrate_ != 0, this.avgBitrate_, other.avgBitrate_ != 0, other.avgBitrate_);
				this.pts_ = visitor.a(this.pts_, other.pts_);
				this.cartonFrameIndexes_ = visitor.a(this.cartonFrameIndexes_, other.cartonFrameIndexes_);
				if (visitor == gy.a) {
					this.bitField0_ |= other.bitField0_;
				}
				return this;
			case MERGE_FROM_STREAM:
				ai input = (ai) arg0;
				fj extensionRegistry = (fj) arg1;
				boolean done = false;
				while (!done) {
					try {
						// A tag is field number << 3 | wire type. For example, 808 = 101 << 3 | 0
						// (varint), 1613 = 201 << 3 | 5 (32-bit float) and 4810 = 601 << 3 | 2
						// (length-delimited packed run). Tag 0 ends the loop.
						int tag = input.a();
						switch (tag) {
							case 0:
								done = true;
								break;
							case 8:
								// The raw enum number is kept as read, so values unknown to
								// ProcessorName survive.
								this.name_ = input.n();
								break;
							case 808:
								this.avgMs_ = input.f();
								break;
							case 816:
								this.maxMs_ = input.f();
								break;
							case 824:
								this.minMs_ = input.f();
								break;
							case 832:
								this.midMs_ = input.f();
								break;
							case 1613:
								this.outputAvgFps_ = input.c();
								break;
							case 1621:
								this.outputMaxFps_ = input.c();
								break;
							case 1629:
								this.outputMinFps_ = input.c();
								break;
							case 1637:
								this.outputMidFps_ = input.c();
								break;
							case 2408:
								this.outputResolutionWidth_ = input.f();
								break;
							case 2416:
								this.outputResolutionHeight_ = input.f();
								break;
							case 3208:
								this.droppedFps_ = input.f();
								break;
							case 4008:
								this.avgBitrate_ = input.f();
								break;
							// Unpacked form: one value per tag.
							case 4808:
								if (!this.pts_.a()) {
									this.pts_ = GeneratedMessageLite.mutableCopy(this.pts_);
								}
								this.pts_.a(input.e());
								break;
							// Packed form. The copy is made only when input.u() > 0, so an empty
							// run keeps the current list. The value i from input.c must be passed
							// to input.d after the loop.
							case 4810:
								i = input.c(input.s());
								if (!this.pts_.a() && input.u() > 0) {
									this.pts_ = GeneratedMessageLite.mutableCopy(this.pts_);
								}
								while (input.u() > 0) {
									this.pts_.a(input.e());
								}
								input.d(i);
								break;
							case 4816:
								if (!this.cartonFrameIndexes_.a()) {
									this.cartonFrameIndexes_ = GeneratedMessageLite.mutableCopy(this.cartonFrameIndexes_);
								}
								this.cartonFrameIndexes_.a(input.e());
								break;
							case 4818:
								i = input.c(input.s());
								if (!this.cartonFrameIndexes_.a() && input.u() > 0) {
									this.cartonFrameIndexes_ = GeneratedMessageLite.mutableCopy(this.cartonFrameIndexes_);
								}
								while (input.u() > 0) {
									this.cartonFrameIndexes_.a(input.e());
								}
								input.d(i);
								break;
							default:
								// Tags not handled above go to input.b, and parsing stops when it
								// returns false.
								if (input.b(tag)) {
									break;
								}
								done = true;
								break;
						}
					} catch (InvalidProtocolBufferException e) {
						// Rethrown unchecked, with the partly filled message attached through
						// setUnfinishedMessage.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (IOException e2) {
						// A plain IOException is first wrapped in InvalidProtocolBufferException,
						// so callers see a single exception type inside.
						throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
					}
				}
				// falls through: parsing finishes by returning the default instance
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER:
				// The unlocked check avoids locking after the first call. The check inside the
				// lock keeps two threads from both creating a parser.
				if (PARSER == null) {
					synchronized (ProcessorStats.class) {
						if (PARSER == null) {
							PARSER = new gs<>(DEFAULT_INSTANCE);
						}
					}
				}
				return PARSER;
			default:
				throw new UnsupportedOperationException();
		}
	}

	public static ProcessorStats getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static ke<ProcessorStats> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
