/*
 * Builds RecordingStats messages field by field. Each getter reads the message the builder
 * currently wraps, and each setter or clearer first calls copyOnWrite, then passes the value to
 * that message's package-private mutator and returns the builder for chaining. The builder keeps
 * no values of its own; all state lives in the wrapped instance. Checks such as null and UTF-8
 * validation happen in the message's mutators, so their exceptions come out of the builder calls.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

public final class RecordingStats$Builder extends GeneratedMessageLite.Builder<RecordingStats, RecordingStats$Builder> implements RecordingStatsOrBuilder {
    /**
     * Package-private; instances come from RecordingStats.newBuilder or from the runtime's
     * NEW_BUILDER case, and start from the shared default message.
     */
    RecordingStats$Builder() {
        super(RecordingStats.DEFAULT_INSTANCE);
    }

    /**
     * Reads the wrapped instance directly without copying, so it reflects every earlier set or
     * clear on this builder.
     */
    public String getPath() {
        return ((RecordingStats) this.instance).getPath();
    }

    public ByteString getPathBytes() {
        return ((RecordingStats) this.instance).getPathBytes();
    }

    /**
     * A null value throws NullPointerException from the message's setter after copyOnWrite has
     * already run, and the path keeps its old value.
     */
    public RecordingStats$Builder setPath(String value) {
        // copyOnWrite, from the protobuf runtime, copies the wrapped message when it may be shared
        // with one already built, so changes here never alter a message that build() returned
        // earlier.
        copyOnWrite();
        ((RecordingStats) this.instance).setPath(value);
        return this;
    }

    public RecordingStats$Builder clearPath() {
        copyOnWrite();
        ((RecordingStats) this.instance).clearPath();
        return this;
    }

    /**
     * Bytes that are not valid UTF-8 make this throw before the path changes; valid bytes are
     * stored decoded as a String.
     */
    public RecordingStats$Builder setPathBytes(ByteString value) {
        copyOnWrite();
        ((RecordingStats) this.instance).setPathBytes(value);
        return this;
    }

    public float getAvgFps() {
        return ((RecordingStats) this.instance).getAvgFps();
    }

    public RecordingStats$Builder setAvgFps(float value) {
        copyOnWrite();
        ((RecordingStats) this.instance).setAvgFps(value);
        return this;
    }

    public RecordingStats$Builder clearAvgFps() {
        copyOnWrite();
        ((RecordingStats) this.instance).clearAvgFps();
        return this;
    }

    public float getAvgBitrate() {
        return ((RecordingStats) this.instance).getAvgBitrate();
    }

    public RecordingStats$Builder setAvgBitrate(float value) {
        copyOnWrite();
        ((RecordingStats) this.instance).setAvgBitrate(value);
        return this;
    }

    public RecordingStats$Builder clearAvgBitrate() {
        copyOnWrite();
        ((RecordingStats) this.instance).clearAvgBitrate();
        return this;
    }

    public int getWidth() {
        return ((RecordingStats) this.instance).getWidth();
    }

    /**
     * Any int is accepted. A negative width such as -1 is written by writeInt32 as a ten-byte
     * varint, while 640 takes two bytes.
     */
    public RecordingStats$Builder setWidth(int value) {
        copyOnWrite();
        ((RecordingStats) this.instance).setWidth(value);
        return this;
    }

    public RecordingStats$Builder clearWidth() {
        copyOnWrite();
        ((RecordingStats) this.instance).clearWidth();
        return this;
    }

    public int getHeight() {
        return ((RecordingStats) this.instance).getHeight();
    }

    public RecordingStats$Builder setHeight(int value) {
        copyOnWrite();
        ((RecordingStats) this.instance).setHeight(value);
        return this;
    }

    public RecordingStats$Builder clearHeight() {
        copyOnWrite();
        ((RecordingStats) this.instance).clearHeight();
        return this;
    }

    public float getMinFps() {
        return ((RecordingStats) this.instance).getMinFps();
    }

    public RecordingStats$Builder setMinFps(float value) {
        copyOnWrite();
        ((RecordingStats) this.instance).setMinFps(value);
        return this;
    }

    public RecordingStats$Builder clearMinFps() {
        copyOnWrite();
        ((RecordingStats) this.instance).clearMinFps();
        return this;
    }

    public float getMaxFps() {
        return ((RecordingStats) this.instance).getMaxFps();
    }

    public RecordingStats$Builder setMaxFps(float value) {
        copyOnWrite();
        ((RecordingStats) this.instance).setMaxFps(value);
        return this;
    }

    public RecordingStats$Builder clearMaxFps() {
        copyOnWrite();
        ((RecordingStats) this.instance).clearMaxFps();
        return this;
    }

    public long getDurationMs() {
        return ((RecordingStats) this.instance).getDurationMs();
    }

    /**
     * There is no range check, so a negative duration is stored and written as is, again as a
     * ten-byte int64 varint.
     */
    public RecordingStats$Builder setDurationMs(long value) {
        copyOnWrite();
        ((RecordingStats) this.instance).setDurationMs(value);
        return this;
    }

    public RecordingStats$Builder clearDurationMs() {
        copyOnWrite();
        ((RecordingStats) this.instance).clearDurationMs();
        return this;
    }

    public long getVideoEncodeFinishDelay() {
        return ((RecordingStats) this.instance).getVideoEncodeFinishDelay();
    }

    public RecordingStats$Builder setVideoEncodeFinishDelay(long value) {
        copyOnWrite();
        ((RecordingStats) this.instance).setVideoEncodeFinishDelay(value);
        return this;
    }

    public RecordingStats$Builder clearVideoEncodeFinishDelay() {
        copyOnWrite();
        ((RecordingStats) this.instance).clearVideoEncodeFinishDelay();
        return this;
    }
}
