/*
 * Builds ProcessorStats messages by forwarding every call to the message held in this.instance.
 * Each mutator first calls copyOnWrite, then applies the matching package-private setter or clear
 * on ProcessorStats, and returns this so calls can be chained. Getters read the instance directly
 * and make no copy. Scalar fields get get, set and clear methods. The two repeated long lists, pts
 * and cartonFrameIndexes, also get indexed set, add, addAll and a read-only list view.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class ProcessorStats$Builder extends GeneratedMessageLite.Builder<ProcessorStats, ProcessorStats$Builder> implements ProcessorStatsOrBuilder {
	/**
	 * Package-private and seeded with the frozen DEFAULT_INSTANCE. Instances come from
	 * ProcessorStats.newBuilder or from the NEW_BUILDER case in its dynamicMethod.
	 */
	ProcessorStats$Builder() {
		super(ProcessorStats.DEFAULT_INSTANCE);
	}

	public int getNameValue() {
		return this.instance.getNameValue();
	}

	public ProcessorStats$Builder setNameValue(int value) {
		// copyOnWrite must come before the cast-and-set, so the write lands on this builder's own
		// copy and not on a message another holder can still see. The same order holds in every
		// mutator below.
		copyOnWrite();
		((ProcessorStats) this.instance).setNameValue(value);
		return this;
	}

	public ProcessorName getName() {
		return this.instance.getName();
	}

	public ProcessorStats$Builder setName(ProcessorName value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setName(value);
		return this;
	}

	public ProcessorStats$Builder clearName() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearName();
		return this;
	}

	public int getAvgMs() {
		return this.instance.getAvgMs();
	}

	public ProcessorStats$Builder setAvgMs(int value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setAvgMs(value);
		return this;
	}

	public ProcessorStats$Builder clearAvgMs() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearAvgMs();
		return this;
	}

	public int getMaxMs() {
		return this.instance.getMaxMs();
	}

	public ProcessorStats$Builder setMaxMs(int value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setMaxMs(value);
		return this;
	}

	public ProcessorStats$Builder clearMaxMs() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearMaxMs();
		return this;
	}

	public int getMinMs() {
		return this.instance.getMinMs();
	}

	public ProcessorStats$Builder setMinMs(int value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setMinMs(value);
		return this;
	}

	public ProcessorStats$Builder clearMinMs() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearMinMs();
		return this;
	}

	public int getMidMs() {
		return this.instance.getMidMs();
	}

	public ProcessorStats$Builder setMidMs(int value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setMidMs(value);
		return this;
	}

	public ProcessorStats$Builder clearMidMs() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearMidMs();
		return this;
	}

	public float getOutputAvgFps() {
		return this.instance.getOutputAvgFps();
	}

	public ProcessorStats$Builder setOutputAvgFps(float value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setOutputAvgFps(value);
		return this;
	}

	public ProcessorStats$Builder clearOutputAvgFps() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearOutputAvgFps();
		return this;
	}

	public float getOutputMaxFps() {
		return this.instance.getOutputMaxFps();
	}

	public ProcessorStats$Builder setOutputMaxFps(float value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setOutputMaxFps(value);
		return this;
	}

	public ProcessorStats$Builder clearOutputMaxFps() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearOutputMaxFps();
		return this;
	}

	public float getOutputMinFps() {
		return this.instance.getOutputMinFps();
	}

	public ProcessorStats$Builder setOutputMinFps(float value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setOutputMinFps(value);
		return this;
	}

	public ProcessorStats$Builder clearOutputMinFps() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearOutputMinFps();
		return this;
	}

	public float getOutputMidFps() {
		return this.instance.getOutputMidFps();
	}

	public ProcessorStats$Builder setOutputMidFps(float value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setOutputMidFps(value);
		return this;
	}

	public ProcessorStats$Builder clearOutputMidFps() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearOutputMidFps();
		return this;
	}

	public int getOutputResolutionWidth() {
		return this.instance.getOutputResolutionWidth();
	}

	public ProcessorStats$Builder setOutputResolutionWidth(int value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setOutputResolutionWidth(value);
		return this;
	}

	public ProcessorStats$Builder clearOutputResolutionWidth() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearOutputResolutionWidth();
		return this;
	}

	public int getOutputResolutionHeight() {
		return this.instance.getOutputResolutionHeight();
	}

	public ProcessorStats$Builder setOutputResolutionHeight(int value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setOutputResolutionHeight(value);
		return this;
	}

	public ProcessorStats$Builder clearOutputResolutionHeight() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearOutputResolutionHeight();
		return this;
	}

	public int getDroppedFps() {
		return this.instance.getDroppedFps();
	}

	public ProcessorStats$Builder setDroppedFps(int value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setDroppedFps(value);
		return this;
	}

	public ProcessorStats$Builder clearDroppedFps() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearDroppedFps();
		return this;
	}

	public int getAvgBitrate() {
		return this.instance.getAvgBitrate();
	}

	public ProcessorStats$Builder setAvgBitrate(int value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setAvgBitrate(value);
		return this;
	}

	public ProcessorStats$Builder clearAvgBitrate() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearAvgBitrate();
		return this;
	}

	public List<Long> getPtsList() {
		// Wrapped in an unmodifiable view so callers cannot change the list behind copyOnWrite.
		// Later mutators may swap the underlying list, so a view taken earlier can fall out of
		// step with the builder.
		return Collections.unmodifiableList(((ProcessorStats) this.instance).getPtsList());
	}

	public int getPtsCount() {
		return this.instance.getPtsCount();
	}

	public long getPts(int index) {
		return this.instance.getPts(index);
	}

	public ProcessorStats$Builder setPts(int index, long value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setPts(index, value);
		return this;
	}

	public ProcessorStats$Builder addPts(long value) {
		copyOnWrite();
		((ProcessorStats) this.instance).addPts(value);
		return this;
	}

	public ProcessorStats$Builder addAllPts(Iterable<? extends Long> values) {
		copyOnWrite();
		((ProcessorStats) this.instance).addAllPts(values);
		return this;
	}

	public ProcessorStats$Builder clearPts() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearPts();
		return this;
	}

	public List<Long> getCartonFrameIndexesList() {
		return Collections.unmodifiableList(((ProcessorStats) this.instance).getCartonFrameIndexesList());
	}

	public int getCartonFrameIndexesCount() {
		return this.instance.getCartonFrameIndexesCount();
	}

	public long getCartonFrameIndexes(int index) {
		return this.instance.getCartonFrameIndexes(index);
	}

	public ProcessorStats$Builder setCartonFrameIndexes(int index, long value) {
		copyOnWrite();
		((ProcessorStats) this.instance).setCartonFrameIndexes(index, value);
		return this;
	}

	public ProcessorStats$Builder addCartonFrameIndexes(long value) {
		copyOnWrite();
		((ProcessorStats) this.instance).addCartonFrameIndexes(value);
		return this;
	}

	public ProcessorStats$Builder addAllCartonFrameIndexes(Iterable<? extends Long> values) {
		copyOnWrite();
		((ProcessorStats) this.instance).addAllCartonFrameIndexes(values);
		return this;
	}

	public ProcessorStats$Builder clearCartonFrameIndexes() {
		copyOnWrite();
		((ProcessorStats) this.instance).clearCartonFrameIndexes();
		return this;
	}
}
