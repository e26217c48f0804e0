/*
 * Builds DaenerysConfig messages by changing one held message in place. Every getter reads
 * this.instance, the message the builder currently holds, so it sees values set since the last
 * build. Every setter and clear method first calls copyOnWrite, then calls the message's
 * package-private method of the same name, and returns this so calls can chain. No value is
 * checked in this builder. Null, UTF-8 and enum-number handling, where any exists, happens in the
 * message's setters. The last ten setters write fields 412 to 421 and have no getter or clear
 * method here.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

/**
 * The type parameters tie the protobuf-lite runtime's build() and mergeFrom to DaenerysConfig.
 * Implementing DaenerysConfigOrBuilder lets callers read a builder and a built message through one
 * interface.
 */
public final class DaenerysConfig$Builder extends GeneratedMessageLite.Builder<DaenerysConfig, DaenerysConfig$Builder> implements DaenerysConfigOrBuilder {
    /**
     * Package-private, so code outside this package gets a builder from DaenerysConfig.newBuilder.
     * That call reaches this constructor through toBuilder and the NEW_BUILDER case of the
     * message's dynamicMethod.
     */
    DaenerysConfig$Builder() {
        // The runtime keeps DEFAULT_INSTANCE as the prototype and starts this.instance as a fresh
        // message from NEW_MUTABLE_INSTANCE. Every field therefore begins at zero, false or the
        // empty string.
        super(DaenerysConfig.DEFAULT_INSTANCE);
    }

    /**
     * Getters skip copyOnWrite because they change nothing. Reading a builder never forces a copy
     * of a message that build() has already returned.
     */
    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getGlsyncTestResultValue() {
        // Returns the raw int held by the builder, even when no GLSyncTestResult constant has that
        // number.
        return ((DaenerysConfig) this.instance).getGlsyncTestResultValue();
    }

    /**
     * Stores any int, negative ones included. writeTo emits the field whenever it differs from
     * kGLSyncNotTested's number. A negative enum number takes a ten-byte varint, so
     * setGlsyncTestResultValue(-1) costs 1 + 10 = 11 bytes with field 1's one-byte tag.
     */
    public final DaenerysConfig$Builder setGlsyncTestResultValue(int value) {
        // copyOnWrite must come before the write. If build() has already handed out the held
        // message, the runtime copies it first, so the built message keeps its values and only the
        // builder's copy changes.
        copyOnWrite();
        ((DaenerysConfig) this.instance).setGlsyncTestResultValue(value);
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final GLSyncTestResult getGlsyncTestResult() {
        return ((DaenerysConfig) this.instance).getGlsyncTestResult();
    }

    /**
     * Writes the same int field as setGlsyncTestResultValue, so whichever call runs last wins. A
     * null value throws NullPointerException inside the message after copyOnWrite has run, and the
     * field keeps its old number.
     */
    public final DaenerysConfig$Builder setGlsyncTestResult(GLSyncTestResult value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setGlsyncTestResult(value);
        return this;
    }

    /**
     * Stores 0, the value a new builder starts with. A cleared field and a never-set field read
     * back the same.
     */
    public final DaenerysConfig$Builder clearGlsyncTestResult() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearGlsyncTestResult();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final boolean getEnableRecordRawVideo() {
        return ((DaenerysConfig) this.instance).getEnableRecordRawVideo();
    }

    /**
     * Only true is written: field 2 with its one-byte tag and one value byte, 2 bytes in all.
     * Setting false has the same effect as clearEnableRecordRawVideo.
     */
    public final DaenerysConfig$Builder setEnableRecordRawVideo(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableRecordRawVideo(value);
        return this;
    }

    /**
     * Each clear method for a flag stores false, so after a round trip it cannot be told apart
     * from calling the setter with false.
     */
    public final DaenerysConfig$Builder clearEnableRecordRawVideo() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableRecordRawVideo();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getBusinessValue() {
        return ((DaenerysConfig) this.instance).getBusinessValue();
    }

    /**
     * Writes the same int as setBusiness, so the enum setter and this one overwrite each other.
     * Field 3 still has a one-byte tag, so a small business number costs 2 bytes.
     */
    public final DaenerysConfig$Builder setBusinessValue(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setBusinessValue(value);
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final Business getBusiness() {
        return ((DaenerysConfig) this.instance).getBusiness();
    }

    /**
     * Only value.getNumber() is stored, not the constant itself. getBusiness rebuilds the constant
     * from that number on every call.
     */
    public final DaenerysConfig$Builder setBusiness(Business value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setBusiness(value);
        return this;
    }

    /**
     * Stores 0. That equals kBusinessUnknown's number only if that constant is numbered 0.
     */
    public final DaenerysConfig$Builder clearBusiness() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearBusiness();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getTargetFps() {
        return ((DaenerysConfig) this.instance).getTargetFps();
    }

    /**
     * Worked size: setTargetFps(30) makes writeTo emit field 103 as int32, a two-byte tag plus one
     * value byte, 3 bytes. setTargetFps(0) emits nothing, the same as clearTargetFps. A negative
     * fps is accepted and takes a ten-byte varint.
     */
    public final DaenerysConfig$Builder setTargetFps(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setTargetFps(value);
        return this;
    }

    /**
     * Clear methods for ints store 0, which writeTo leaves out, so the field disappears from the
     * serialized form.
     */
    public final DaenerysConfig$Builder clearTargetFps() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearTargetFps();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final float getDropResolutionLimitRatio() {
        return ((DaenerysConfig) this.instance).getDropResolutionLimitRatio();
    }

    /**
     * There is no range check, so ratios above 1 or below 0 pass through. Any value written costs
     * 6 bytes for field 104: a two-byte tag plus four fixed bytes, whatever the float is.
     */
    public final DaenerysConfig$Builder setDropResolutionLimitRatio(float value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setDropResolutionLimitRatio(value);
        return this;
    }

    /**
     * Stores 0.0f, the starting value, which writeTo skips.
     */
    public final DaenerysConfig$Builder clearDropResolutionLimitRatio() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearDropResolutionLimitRatio();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final boolean getEnableAdaptiveResolution() {
        return ((DaenerysConfig) this.instance).getEnableAdaptiveResolution();
    }

    /**
     * Every boolean flag in this builder works alike: true is written after its tag as a single
     * varint byte, and false is left out. Nothing here links this flag to the minimum resolution
     * set below; each is its own field.
     */
    public final DaenerysConfig$Builder setEnableAdaptiveResolution(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableAdaptiveResolution(value);
        return this;
    }

    /**
     * Resets to false, the value a new builder starts with.
     */
    public final DaenerysConfig$Builder clearEnableAdaptiveResolution() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableAdaptiveResolution();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getMinAdaptiveResolutionValue() {
        return ((DaenerysConfig) this.instance).getMinAdaptiveResolutionValue();
    }

    /**
     * Writes field 106, the same int as setMinAdaptiveResolution. A new builder and
     * clearMinAdaptiveResolution both leave 0, which getMinAdaptiveResolution maps through
     * AdaptiveResolution.forNumber.
     */
    public final DaenerysConfig$Builder setMinAdaptiveResolutionValue(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setMinAdaptiveResolutionValue(value);
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final AdaptiveResolution getMinAdaptiveResolution() {
        return ((DaenerysConfig) this.instance).getMinAdaptiveResolution();
    }

    /**
     * Null throws NullPointerException in the message after copyOnWrite, and the previous number
     * stays.
     */
    public final DaenerysConfig$Builder setMinAdaptiveResolution(AdaptiveResolution value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setMinAdaptiveResolution(value);
        return this;
    }

    /**
     * Stores 0 rather than a named constant.
     */
    public final DaenerysConfig$Builder clearMinAdaptiveResolution() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearMinAdaptiveResolution();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final boolean getEnableBlackImageChecker() {
        return ((DaenerysConfig) this.instance).getEnableBlackImageChecker();
    }

    /**
     * Stored as given; field 108 is written only when true.
     */
    public final DaenerysConfig$Builder setEnableBlackImageChecker(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableBlackImageChecker(value);
        return this;
    }

    public final DaenerysConfig$Builder clearEnableBlackImageChecker() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableBlackImageChecker();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final boolean getEnableFrameAdapter() {
        return ((DaenerysConfig) this.instance).getEnableFrameAdapter();
    }

    /**
     * Stored as given; field 109 is written only when true.
     */
    public final DaenerysConfig$Builder setEnableFrameAdapter(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableFrameAdapter(value);
        return this;
    }

    public final DaenerysConfig$Builder clearEnableFrameAdapter() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableFrameAdapter();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final boolean getMultiThreadProcess() {
        return ((DaenerysConfig) this.instance).getMultiThreadProcess();
    }

    /**
     * Each thread-related flag (110, 111, 404, 408) is a separate field. Setting one neither sets
     * nor clears another.
     */
    public final DaenerysConfig$Builder setMultiThreadProcess(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setMultiThreadProcess(value);
        return this;
    }

    public final DaenerysConfig$Builder clearMultiThreadProcess() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearMultiThreadProcess();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final boolean getSyncRenderThread() {
        return ((DaenerysConfig) this.instance).getSyncRenderThread();
    }

    /**
     * Field 111 is written only when true. The builder keeps no ordering or dependency between
     * this flag and setMultiThreadProcess.
     */
    public final DaenerysConfig$Builder setSyncRenderThread(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setSyncRenderThread(value);
        return this;
    }

    public final DaenerysConfig$Builder clearSyncRenderThread() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearSyncRenderThread();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final boolean getUseHardwareEncoder() {
        return ((DaenerysConfig) this.instance).getUseHardwareEncoder();
    }

    /**
     * Only the flag in field 201 changes. The software and hardware fps and pixel limits further
     * down keep whatever values they hold.
     */
    public final DaenerysConfig$Builder setUseHardwareEncoder(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setUseHardwareEncoder(value);
        return this;
    }

    public final DaenerysConfig$Builder clearUseHardwareEncoder() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearUseHardwareEncoder();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getVideoBitrateKbps() {
        return ((DaenerysConfig) this.instance).getVideoBitrateKbps();
    }

    /**
     * videoBitrateKbps goes out through writeUInt32. A value of 2000 takes a two-byte tag plus a
     * two-byte varint, 4 bytes. A negative int is written as its unsigned 32-bit pattern in 5
     * value bytes and reads back as the same int.
     */
    public final DaenerysConfig$Builder setVideoBitrateKbps(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setVideoBitrateKbps(value);
        return this;
    }

    public final DaenerysConfig$Builder clearVideoBitrateKbps() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearVideoBitrateKbps();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getAudioSampleRate() {
        return ((DaenerysConfig) this.instance).getAudioSampleRate();
    }

    /**
     * 48000 as field 203 costs 2 + 3 = 5 bytes, because 48000 needs three seven-bit varint groups.
     * Setting 0 writes nothing and reads back as 0.
     */
    public final DaenerysConfig$Builder setAudioSampleRate(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setAudioSampleRate(value);
        return this;
    }

    public final DaenerysConfig$Builder clearAudioSampleRate() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearAudioSampleRate();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getAudioChannelCount() {
        return ((DaenerysConfig) this.instance).getAudioChannelCount();
    }

    /**
     * Channel count, sample rate and bytes per sample are independent uint32 fields. No check
     * keeps them consistent, and setAudioChannelCount(2) alone writes field 204 in 3 bytes.
     */
    public final DaenerysConfig$Builder setAudioChannelCount(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setAudioChannelCount(value);
        return this;
    }

    public final DaenerysConfig$Builder clearAudioChannelCount() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearAudioChannelCount();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getAudioBytesPerSample() {
        return ((DaenerysConfig) this.instance).getAudioBytesPerSample();
    }

    /**
     * Stored as given. Zero leaves field 205 out of the output.
     */
    public final DaenerysConfig$Builder setAudioBytesPerSample(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setAudioBytesPerSample(value);
        return this;
    }

    public final DaenerysConfig$Builder clearAudioBytesPerSample() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearAudioBytesPerSample();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getAudioBitrateKbps() {
        return ((DaenerysConfig) this.instance).getAudioBitrateKbps();
    }

    /**
     * Same uint32 encoding as the video bitrate, on field 206.
     */
    public final DaenerysConfig$Builder setAudioBitrateKbps(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setAudioBitrateKbps(value);
        return this;
    }

    public final DaenerysConfig$Builder clearAudioBitrateKbps() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearAudioBitrateKbps();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final boolean getLockResolutionWhileRecording() {
        return ((DaenerysConfig) this.instance).getLockResolutionWhileRecording();
    }

    /**
     * Field 207 is written only when true.
     */
    public final DaenerysConfig$Builder setLockResolutionWhileRecording(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setLockResolutionWhileRecording(value);
        return this;
    }

    public final DaenerysConfig$Builder clearLockResolutionWhileRecording() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearLockResolutionWhileRecording();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final String getVideoCodecConfig() {
        // Returns the builder's current String. The empty string stands for not set, because
        // writeTo skips field 208 when it is empty.
        return ((DaenerysConfig) this.instance).getVideoCodecConfig();
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final ByteString getVideoCodecConfigBytes() {
        // The ByteString is built from the String on each call. Changes made later through this
        // builder do not show up in one already returned.
        return ((DaenerysConfig) this.instance).getVideoCodecConfigBytes();
    }

    /**
     * setVideoCodecConfig("abc") makes field 208 cost 6 bytes: a two-byte tag, one length byte and
     * three UTF-8 bytes. Setting "" looks the same on the wire as clearVideoCodecConfig. Null
     * throws NullPointerException after copyOnWrite.
     */
    public final DaenerysConfig$Builder setVideoCodecConfig(String value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setVideoCodecConfig(value);
        return this;
    }

    public final DaenerysConfig$Builder clearVideoCodecConfig() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearVideoCodecConfig();
        return this;
    }

    /**
     * Fills the same String field as setVideoCodecConfig. Bytes that fail the message's UTF-8
     * check throw and leave the field unchanged, though copyOnWrite has already run.
     */
    public final DaenerysConfig$Builder setVideoCodecConfigBytes(ByteString value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setVideoCodecConfigBytes(value);
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getAudioProfileValue() {
        return ((DaenerysConfig) this.instance).getAudioProfileValue();
    }

    /**
     * Writes field 213, the same int as setAudioProfile. writeTo skips it only when it equals
     * kAacLow's number.
     */
    public final DaenerysConfig$Builder setAudioProfileValue(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setAudioProfileValue(value);
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final AudioProfile getAudioProfile() {
        return ((DaenerysConfig) this.instance).getAudioProfile();
    }

    /**
     * Stores the constant's number; null throws NullPointerException in the message.
     */
    public final DaenerysConfig$Builder setAudioProfile(AudioProfile value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setAudioProfile(value);
        return this;
    }

    public final DaenerysConfig$Builder clearAudioProfile() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearAudioProfile();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getAudioCodecValue() {
        return ((DaenerysConfig) this.instance).getAudioCodecValue();
    }

    /**
     * Writes field 214, the same int as setAudioCodec. writeTo skips it only when it equals
     * kFdkAac's number.
     */
    public final DaenerysConfig$Builder setAudioCodecValue(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setAudioCodecValue(value);
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final AudioCodecType getAudioCodec() {
        return ((DaenerysConfig) this.instance).getAudioCodec();
    }

    /**
     * Last call wins between this and setAudioCodecValue, since both write audioCodec_.
     */
    public final DaenerysConfig$Builder setAudioCodec(AudioCodecType value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setAudioCodec(value);
        return this;
    }

    public final DaenerysConfig$Builder clearAudioCodec() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearAudioCodec();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getSoftwareEncoderRecordingTargetFps() {
        return ((DaenerysConfig) this.instance).getSoftwareEncoderRecordingTargetFps();
    }

    /**
     * Signed int32 on the wire. A value of 30 costs 3 bytes with field 215's two-byte tag, while
     * -1 costs 12, because a negative int32 is sign-extended to a ten-byte varint.
     */
    public final DaenerysConfig$Builder setSoftwareEncoderRecordingTargetFps(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setSoftwareEncoderRecordingTargetFps(value);
        return this;
    }

    /**
     * Stores 0, so field 215 is dropped from the output.
     */
    public final DaenerysConfig$Builder clearSoftwareEncoderRecordingTargetFps() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearSoftwareEncoderRecordingTargetFps();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getHardwareEncoderRecordingTargetFps() {
        return ((DaenerysConfig) this.instance).getHardwareEncoderRecordingTargetFps();
    }

    public final DaenerysConfig$Builder setHardwareEncoderRecordingTargetFps(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setHardwareEncoderRecordingTargetFps(value);
        return this;
    }

    public final DaenerysConfig$Builder clearHardwareEncoderRecordingTargetFps() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearHardwareEncoderRecordingTargetFps();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getSoftwareRecordMaxPixels() {
        return ((DaenerysConfig) this.instance).getSoftwareRecordMaxPixels();
    }

    /**
     * Example: 1920 * 1080 = 2073600 fits in three varint bytes, so field 217 costs 5 bytes. No
     * check ties this limit to the hardware limit set next.
     */
    public final DaenerysConfig$Builder setSoftwareRecordMaxPixels(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setSoftwareRecordMaxPixels(value);
        return this;
    }

    public final DaenerysConfig$Builder clearSoftwareRecordMaxPixels() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearSoftwareRecordMaxPixels();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getHardwareRecordMaxPixels() {
        return ((DaenerysConfig) this.instance).getHardwareRecordMaxPixels();
    }

    public final DaenerysConfig$Builder setHardwareRecordMaxPixels(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setHardwareRecordMaxPixels(value);
        return this;
    }

    public final DaenerysConfig$Builder clearHardwareRecordMaxPixels() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearHardwareRecordMaxPixels();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final boolean getPrepareMediaRecorder() {
        return ((DaenerysConfig) this.instance).getPrepareMediaRecorder();
    }

    /**
     * Field 219 is written only when true.
     */
    public final DaenerysConfig$Builder setPrepareMediaRecorder(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setPrepareMediaRecorder(value);
        return this;
    }

    public final DaenerysConfig$Builder clearPrepareMediaRecorder() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearPrepareMediaRecorder();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getAudioCutoff() {
        return ((DaenerysConfig) this.instance).getAudioCutoff();
    }

    /**
     * audioCutoff is a uint32 field like the bitrates, not int32 like the fps fields. A negative
     * value costs 5 value bytes here instead of 10.
     */
    public final DaenerysConfig$Builder setAudioCutoff(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setAudioCutoff(value);
        return this;
    }

    public final DaenerysConfig$Builder clearAudioCutoff() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearAudioCutoff();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getHardwareEncoderAlignSize() {
        return ((DaenerysConfig) this.instance).getHardwareEncoderAlignSize();
    }

    /**
     * Stored as given. Zero, negative values and values that are not powers of two are all
     * accepted.
     */
    public final DaenerysConfig$Builder setHardwareEncoderAlignSize(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setHardwareEncoderAlignSize(value);
        return this;
    }

    public final DaenerysConfig$Builder clearHardwareEncoderAlignSize() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearHardwareEncoderAlignSize();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final int getFaceDetectorMinFaceSize() {
        return ((DaenerysConfig) this.instance).getFaceDetectorMinFaceSize();
    }

    /**
     * Int32 field 300. Zero, the starting value, is not written.
     */
    public final DaenerysConfig$Builder setFaceDetectorMinFaceSize(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setFaceDetectorMinFaceSize(value);
        return this;
    }

    public final DaenerysConfig$Builder clearFaceDetectorMinFaceSize() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearFaceDetectorMinFaceSize();
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final String getStatsSessionId() {
        return ((DaenerysConfig) this.instance).getStatsSessionId();
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final ByteString getStatsSessionIdBytes() {
        return ((DaenerysConfig) this.instance).getStatsSessionIdBytes();
    }

    /**
     * A 10-character ASCII id makes field 400 cost 2 + 1 + 10 = 13 bytes: the tag, one length
     * byte, then one byte per character.
     */
    public final DaenerysConfig$Builder setStatsSessionId(String value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setStatsSessionId(value);
        return this;
    }

    public final DaenerysConfig$Builder clearStatsSessionId() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearStatsSessionId();
        return this;
    }

    /**
     * Same UTF-8 check as setVideoCodecConfigBytes, applied to field 400.
     */
    public final DaenerysConfig$Builder setStatsSessionIdBytes(ByteString value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setStatsSessionIdBytes(value);
        return this;
    }

    @Override // com.kwai.camerasdk.models.DaenerysConfigOrBuilder
    public final boolean getUseArkit() {
        return ((DaenerysConfig) this.instance).getUseArkit();
    }

    /**
     * Field 401 is written only when true.
     */
    public final DaenerysConfig$Builder setUseArkit(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setUseArkit(value);
        return this;
    }

    public final DaenerysConfig$Builder clearUseArkit() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearUseArkit();
        return this;
    }

    /**
     * Fields 402 to 411 follow the same getter, setter and clear pattern. Their getters read the
     * held message like the ones above.
     */
    @Override
    public final boolean getConfigIsDefault() {
        return ((DaenerysConfig) this.instance).getConfigIsDefault();
    }

    /**
     * Only the stored flag changes. Nothing in this builder or the message compares other fields
     * with their defaults to set it.
     */
    public final DaenerysConfig$Builder setConfigIsDefault(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setConfigIsDefault(value);
        return this;
    }

    public final DaenerysConfig$Builder clearConfigIsDefault() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearConfigIsDefault();
        return this;
    }

    @Override
    public final boolean getEnableKgpu() {
        return ((DaenerysConfig) this.instance).getEnableKgpu();
    }

    public final DaenerysConfig$Builder setEnableKgpu(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableKgpu(value);
        return this;
    }

    public final DaenerysConfig$Builder clearEnableKgpu() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableKgpu();
        return this;
    }

    @Override
    public final boolean getEnableSingleThreadRenderThread() {
        return ((DaenerysConfig) this.instance).getEnableSingleThreadRenderThread();
    }

    public final DaenerysConfig$Builder setEnableSingleThreadRenderThread(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableSingleThreadRenderThread(value);
        return this;
    }

    public final DaenerysConfig$Builder clearEnableSingleThreadRenderThread() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableSingleThreadRenderThread();
        return this;
    }

    @Override
    public final boolean getEnableHardwareEncoderColorSpaceSetting() {
        return ((DaenerysConfig) this.instance).getEnableHardwareEncoderColorSpaceSetting();
    }

    /**
     * Field 405 is written only when true, independent of setUseHardwareEncoder.
     */
    public final DaenerysConfig$Builder setEnableHardwareEncoderColorSpaceSetting(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableHardwareEncoderColorSpaceSetting(value);
        return this;
    }

    public final DaenerysConfig$Builder clearEnableHardwareEncoderColorSpaceSetting() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableHardwareEncoderColorSpaceSetting();
        return this;
    }

    @Override
    public final boolean getEnableMediaCodecBitrateModeCbr() {
        return ((DaenerysConfig) this.instance).getEnableMediaCodecBitrateModeCbr();
    }

    public final DaenerysConfig$Builder setEnableMediaCodecBitrateModeCbr(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableMediaCodecBitrateModeCbr(value);
        return this;
    }

    public final DaenerysConfig$Builder clearEnableMediaCodecBitrateModeCbr() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableMediaCodecBitrateModeCbr();
        return this;
    }

    @Override
    public final boolean getEnableFrameMonitor() {
        return ((DaenerysConfig) this.instance).getEnableFrameMonitor();
    }

    public final DaenerysConfig$Builder setEnableFrameMonitor(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableFrameMonitor(value);
        return this;
    }

    public final DaenerysConfig$Builder clearEnableFrameMonitor() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableFrameMonitor();
        return this;
    }

    @Override
    public final boolean getEnableRenderThread2() {
        return ((DaenerysConfig) this.instance).getEnableRenderThread2();
    }

    /**
     * Stored in field 408, separate from setEnableSingleThreadRenderThread and
     * setSyncRenderThread.
     */
    public final DaenerysConfig$Builder setEnableRenderThread2(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableRenderThread2(value);
        return this;
    }

    public final DaenerysConfig$Builder clearEnableRenderThread2() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableRenderThread2();
        return this;
    }

    @Override
    public final boolean getEnableDelayEncodeFrame() {
        return ((DaenerysConfig) this.instance).getEnableDelayEncodeFrame();
    }

    public final DaenerysConfig$Builder setEnableDelayEncodeFrame(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableDelayEncodeFrame(value);
        return this;
    }

    public final DaenerysConfig$Builder clearEnableDelayEncodeFrame() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableDelayEncodeFrame();
        return this;
    }

    @Override
    public final boolean getEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail() {
        return ((DaenerysConfig) this.instance).getEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail();
    }

    /**
     * Separate from setEnableEncoderFallback further down, which writes field 413. The two flags
     * are stored and written independently.
     */
    public final DaenerysConfig$Builder setEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail(value);
        return this;
    }

    public final DaenerysConfig$Builder clearEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail();
        return this;
    }

    @Override
    public final int getSubPipelineCount() {
        return ((DaenerysConfig) this.instance).getSubPipelineCount();
    }

    /**
     * setSubPipelineCount(2) writes field 411 in 3 bytes. Zero, the starting value, is not
     * written, and clearSubPipelineCount restores it.
     */
    public final DaenerysConfig$Builder setSubPipelineCount(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setSubPipelineCount(value);
        return this;
    }

    public final DaenerysConfig$Builder clearSubPipelineCount() {
        copyOnWrite();
        ((DaenerysConfig) this.instance).clearSubPipelineCount();
        return this;
    }

    /**
     * From here to the end, no setter has a getter or clear method on the builder or the message.
     * A value can be undone only by setting false, 0 or a constant numbered 0 again.
     */
    public final DaenerysConfig$Builder setDisableMediaRecorder(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setDisableMediaRecorder(value);
        return this;
    }

    /**
     * Writes field 413, only when true.
     */
    public final DaenerysConfig$Builder setEnableEncoderFallback(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableEncoderFallback(value);
        return this;
    }

    /**
     * Writes field 414, only when true.
     */
    public final DaenerysConfig$Builder setEnableEncodeH265(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableEncodeH265(value);
        return this;
    }

    /**
     * Field 415 is stored apart from the GPU flag in field 416. Setting one leaves the other as it
     * was.
     */
    public final DaenerysConfig$Builder setSharePipelineCpuThread(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setSharePipelineCpuThread(value);
        return this;
    }

    public final DaenerysConfig$Builder setSharePipelineGpuThread(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setSharePipelineGpuThread(value);
        return this;
    }

    /**
     * subBusiness is a plain int written as int32 field 417, unlike business, which goes through
     * the Business enum and field 3.
     */
    public final DaenerysConfig$Builder setSubBusiness(int value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setSubBusiness(value);
        return this;
    }

    /**
     * Writes field 418, only when true.
     */
    public final DaenerysConfig$Builder setEnableFragmentedMp4(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableFragmentedMp4(value);
        return this;
    }

    /**
     * The message reads value.getNumber() with no null check first. A null value therefore throws
     * NullPointerException from that call after copyOnWrite. No variant takes a raw int for this
     * field.
     */
    public final DaenerysConfig$Builder setDownSamplerTypeForGlprocessor(DownSamplerType value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setDownSamplerTypeForGlprocessor(value);
        return this;
    }

    /**
     * Stores the constant's number for field 420, which writeTo leaves out when it is 0.
     */
    public final DaenerysConfig$Builder setDownSamplerGlprocessorApplyStage(DownSamplerGLProcessorApplyStage value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setDownSamplerGlprocessorApplyStage(value);
        return this;
    }

    /**
     * Field 421 is the highest number, and writeTo emits it last, keeping the output in ascending
     * field order.
     */
    public final DaenerysConfig$Builder setEnableAudioVideoMuxerInterval(boolean value) {
        copyOnWrite();
        ((DaenerysConfig) this.instance).setEnableAudioVideoMuxerInterval(value);
        return this;
    }
}
