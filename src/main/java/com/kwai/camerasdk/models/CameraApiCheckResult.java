package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CameraApiCheckResult extends
        GeneratedMessageLite<CameraApiCheckResult, CameraApiCheckResult.Builder> implements
        CameraApiCheckResultOrBuilder {
    public CameraApiCheckResult() {
        cameraId_ = "";
        supportedPreviewFpsRange_ = emptyProtobufList();
        supportedPreviewResolution_ = emptyProtobufList();
        supportedVideoResolution_ = emptyProtobufList();
        supportedPictureResolution_ = emptyProtobufList();
    }


    public static final int APIVERSION_FIELD_NUMBER = 1;
    public int apiVersion_;

    /**
     * <code>CameraApiVersion apiVersion = 1;</code>
     *
     * @return The enum numeric value on the wire for apiVersion.
     */
    @Override
    public int getApiVersionValue() {
        return apiVersion_;
    }

    /**
     * <code>CameraApiVersion apiVersion = 1;</code>
     *
     * @return The apiVersion.
     */
    @Override
    @SuppressWarnings("deprecation")
    public CameraApiVersion getApiVersion() {
        CameraApiVersion result = CameraApiVersion.forNumber(apiVersion_);
        return result == null ? CameraApiVersion.UNRECOGNIZED : result;
    }

    /**
     * <code>CameraApiVersion apiVersion = 1;</code>
     *
     * @param value The enum numeric value on the wire for apiVersion to set.
     */
    public final void setApiVersionValue(int value) {
        apiVersion_ = value;
    }

    /**
     * <code>CameraApiVersion apiVersion = 1;</code>
     *
     * @param value The apiVersion to set.
     */
    @SuppressWarnings("deprecation")
    public final void setApiVersion(CameraApiVersion value) {
        Objects.requireNonNull(value);
        apiVersion_ = value.getNumber();
    }

    /**
     * <code>CameraApiVersion apiVersion = 1;</code>
     */
    public final void clearApiVersion() {
        apiVersion_ = 0;
    }

    public static final int CAMERAID_FIELD_NUMBER = 2;
    public String cameraId_;

    /**
     * <code>string cameraId = 2;</code>
     *
     * @return The cameraId.
     */
    @Override
    public String getCameraId() {
        return cameraId_;
    }

    /**
     * <code>string cameraId = 2;</code>
     *
     * @return The bytes for cameraId.
     */
    @Override
    public ByteString
    getCameraIdBytes() {
        return ByteString.copyFromUtf8(cameraId_);
    }

    /**
     * <code>string cameraId = 2;</code>
     *
     * @param value The cameraId to set.
     */
    public final void setCameraId(
            String value) {
        Objects.requireNonNull(value);
        cameraId_ = value;
    }

    /**
     * <code>string cameraId = 2;</code>
     */
    public final void clearCameraId() {
        cameraId_ = getDefaultInstance().getCameraId();
    }

    /**
     * <code>string cameraId = 2;</code>
     *
     * @param value The bytes for cameraId to set.
     */
    public final void setCameraIdBytes(
            ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);
        cameraId_ = value.toStringUtf8();
    }

    public static final int CAMERAFACING_FIELD_NUMBER = 3;
    public int cameraFacing_;

    /**
     * <code>CameraFacing cameraFacing = 3;</code>
     *
     * @return The enum numeric value on the wire for cameraFacing.
     */
    @Override
    public int getCameraFacingValue() {
        return cameraFacing_;
    }

    /**
     * <code>CameraFacing cameraFacing = 3;</code>
     *
     * @return The cameraFacing.
     */
    @Override
    @SuppressWarnings("deprecation")
    public CameraFacing getCameraFacing() {
        CameraFacing result = CameraFacing.forNumber(cameraFacing_);
        return result == null ? CameraFacing.UNRECOGNIZED : result;
    }

    /**
     * <code>CameraFacing cameraFacing = 3;</code>
     *
     * @param value The enum numeric value on the wire for cameraFacing to set.
     */
    public final void setCameraFacingValue(int value) {
        cameraFacing_ = value;
    }

    /**
     * <code>CameraFacing cameraFacing = 3;</code>
     *
     * @param value The cameraFacing to set.
     */
    @SuppressWarnings("deprecation")
    public final void setCameraFacing(CameraFacing value) {
        Objects.requireNonNull(value);
        cameraFacing_ = value.getNumber();
    }

    /**
     * <code>CameraFacing cameraFacing = 3;</code>
     */
    public final void clearCameraFacing() {
        cameraFacing_ = 0;
    }

    public static final int ISVIDEOSTABILIZATIONSUPPORTED_FIELD_NUMBER = 101;
    public boolean isVideoStabilizationSupported_;

    /**
     * <code>bool isVideoStabilizationSupported = 101;</code>
     *
     * @return The isVideoStabilizationSupported.
     */
    @Override
    public boolean getIsVideoStabilizationSupported() {
        return isVideoStabilizationSupported_;
    }

    /**
     * <code>bool isVideoStabilizationSupported = 101;</code>
     *
     * @param value The isVideoStabilizationSupported to set.
     */
    public final void setIsVideoStabilizationSupported(boolean value) {

        isVideoStabilizationSupported_ = value;
    }

    /**
     * <code>bool isVideoStabilizationSupported = 101;</code>
     */
    public final void clearIsVideoStabilizationSupported() {

        isVideoStabilizationSupported_ = false;
    }

    public static final int ISAUTOEXPOSURELOCKSUPPORTED_FIELD_NUMBER = 102;
    public boolean isAutoExposureLockSupported_;

    /**
     * <code>bool isAutoExposureLockSupported = 102;</code>
     *
     * @return The isAutoExposureLockSupported.
     */
    @Override
    public boolean getIsAutoExposureLockSupported() {
        return isAutoExposureLockSupported_;
    }

    /**
     * <code>bool isAutoExposureLockSupported = 102;</code>
     *
     * @param value The isAutoExposureLockSupported to set.
     */
    public final void setIsAutoExposureLockSupported(boolean value) {

        isAutoExposureLockSupported_ = value;
    }

    /**
     * <code>bool isAutoExposureLockSupported = 102;</code>
     */
    public final void clearIsAutoExposureLockSupported() {

        isAutoExposureLockSupported_ = false;
    }

    public static final int ISAUTOWHITEBALANCELOCKSUPPORTED_FIELD_NUMBER = 103;
    public boolean isAutoWhiteBalanceLockSupported_;

    /**
     * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
     *
     * @return The isAutoWhiteBalanceLockSupported.
     */
    @Override
    public boolean getIsAutoWhiteBalanceLockSupported() {
        return isAutoWhiteBalanceLockSupported_;
    }

    /**
     * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
     *
     * @param value The isAutoWhiteBalanceLockSupported to set.
     */
    public final void setIsAutoWhiteBalanceLockSupported(boolean value) {

        isAutoWhiteBalanceLockSupported_ = value;
    }

    /**
     * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
     */
    public final void clearIsAutoWhiteBalanceLockSupported() {

        isAutoWhiteBalanceLockSupported_ = false;
    }

    public static final int MAXNUMFOCUSAREAS_FIELD_NUMBER = 104;
    public int maxNumFocusAreas_;

    /**
     * <code>int32 maxNumFocusAreas = 104;</code>
     *
     * @return The maxNumFocusAreas.
     */
    @Override
    public int getMaxNumFocusAreas() {
        return maxNumFocusAreas_;
    }

    /**
     * <code>int32 maxNumFocusAreas = 104;</code>
     *
     * @param value The maxNumFocusAreas to set.
     */
    public final void setMaxNumFocusAreas(int value) {

        maxNumFocusAreas_ = value;
    }

    /**
     * <code>int32 maxNumFocusAreas = 104;</code>
     */
    public final void clearMaxNumFocusAreas() {

        maxNumFocusAreas_ = 0;
    }

    public static final int MAXNUMMETERINGAREAS_FIELD_NUMBER = 105;
    public int maxNumMeteringAreas_;

    /**
     * <code>int32 maxNumMeteringAreas = 105;</code>
     *
     * @return The maxNumMeteringAreas.
     */
    @Override
    public int getMaxNumMeteringAreas() {
        return maxNumMeteringAreas_;
    }

    /**
     * <code>int32 maxNumMeteringAreas = 105;</code>
     *
     * @param value The maxNumMeteringAreas to set.
     */
    public final void setMaxNumMeteringAreas(int value) {

        maxNumMeteringAreas_ = value;
    }

    /**
     * <code>int32 maxNumMeteringAreas = 105;</code>
     */
    public final void clearMaxNumMeteringAreas() {

        maxNumMeteringAreas_ = 0;
    }

    public static final int EXPOSURECOMPENSATIONSTEP_FIELD_NUMBER = 106;
    public float exposureCompensationStep_;

    /**
     * <code>float exposureCompensationStep = 106;</code>
     *
     * @return The exposureCompensationStep.
     */
    @Override
    public float getExposureCompensationStep() {
        return exposureCompensationStep_;
    }

    /**
     * <code>float exposureCompensationStep = 106;</code>
     *
     * @param value The exposureCompensationStep to set.
     */
    public final void setExposureCompensationStep(float value) {

        exposureCompensationStep_ = value;
    }

    /**
     * <code>float exposureCompensationStep = 106;</code>
     */
    public final void clearExposureCompensationStep() {

        exposureCompensationStep_ = 0F;
    }

    public static final int HARDWARESUPPORTLEVEL_FIELD_NUMBER = 108;
    public int hardwareSupportLevel_;

    /**
     * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
     *
     * @return The enum numeric value on the wire for hardwareSupportLevel.
     */
    @Override
    public int getHardwareSupportLevelValue() {
        return hardwareSupportLevel_;
    }

    /**
     * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
     *
     * @return The hardwareSupportLevel.
     */
    @Override
    @SuppressWarnings("deprecation")
    public HardwareSupportLevel getHardwareSupportLevel() {
        HardwareSupportLevel result = HardwareSupportLevel.forNumber(hardwareSupportLevel_);
        return result == null ? HardwareSupportLevel.UNRECOGNIZED : result;
    }

    /**
     * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
     *
     * @param value The enum numeric value on the wire for hardwareSupportLevel to set.
     */
    public final void setHardwareSupportLevelValue(int value) {
        hardwareSupportLevel_ = value;
    }

    /**
     * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
     *
     * @param value The hardwareSupportLevel to set.
     */
    @SuppressWarnings("deprecation")
    public final void setHardwareSupportLevel(HardwareSupportLevel value) {
        Objects.requireNonNull(value);
        hardwareSupportLevel_ = value.getNumber();
    }

    /**
     * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
     */
    public final void clearHardwareSupportLevel() {
        hardwareSupportLevel_ = 0;
    }

    public static final int SUPPORTEDPREVIEWFPSRANGE_FIELD_NUMBER = 109;
    public Internal.ProtobufList<FpsRange> supportedPreviewFpsRange_;

    @Override
    public List<FpsRange> getSupportedPreviewFpsRangeList() {
        return supportedPreviewFpsRange_;
    }

    public List<? extends FpsRangeOrBuilder>
    getSupportedPreviewFpsRangeOrBuilderList() {
        return supportedPreviewFpsRange_;
    }

    @Override
    public int getSupportedPreviewFpsRangeCount() {
        return supportedPreviewFpsRange_.size();
    }

    @Override
    public FpsRange getSupportedPreviewFpsRange(int index) {
        return supportedPreviewFpsRange_.get(index);
    }

    public FpsRangeOrBuilder getSupportedPreviewFpsRangeOrBuilder(
            int index) {
        return supportedPreviewFpsRange_.get(index);
    }

    public final void ensureSupportedPreviewFpsRangeIsMutable() {
        Internal.ProtobufList<FpsRange> tmp = supportedPreviewFpsRange_;
        if (!tmp.isModifiable()) {
            supportedPreviewFpsRange_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public final void setSupportedPreviewFpsRange(
            int index, FpsRange value) {
        Objects.requireNonNull(value);
        ensureSupportedPreviewFpsRangeIsMutable();
        supportedPreviewFpsRange_.set(index, value);
    }

    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public final void setSupportedPreviewFpsRange(
            int index, FpsRange$Builder builderForValue) {
        ensureSupportedPreviewFpsRangeIsMutable();
        supportedPreviewFpsRange_.set(index, builderForValue.build());
    }

    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public final void addSupportedPreviewFpsRange(FpsRange value) {
        Objects.requireNonNull(value);
        ensureSupportedPreviewFpsRangeIsMutable();
        supportedPreviewFpsRange_.add(value);
    }

    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public final void addSupportedPreviewFpsRange(
            int index, FpsRange value) {
        Objects.requireNonNull(value);
        ensureSupportedPreviewFpsRangeIsMutable();
        supportedPreviewFpsRange_.add(index, value);
    }

    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public final void addSupportedPreviewFpsRange(
            FpsRange$Builder builderForValue) {
        ensureSupportedPreviewFpsRangeIsMutable();
        supportedPreviewFpsRange_.add(builderForValue.build());
    }

    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public final void addSupportedPreviewFpsRange(
            int index, FpsRange$Builder builderForValue) {
        ensureSupportedPreviewFpsRangeIsMutable();
        supportedPreviewFpsRange_.add(index, builderForValue.build());
    }

    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public final void addAllSupportedPreviewFpsRange(
            Iterable<? extends FpsRange> values) {
        ensureSupportedPreviewFpsRangeIsMutable();
        AbstractMessageLite.addAll(
                values, supportedPreviewFpsRange_);
    }

    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public final void clearSupportedPreviewFpsRange() {
        supportedPreviewFpsRange_ = emptyProtobufList();
    }

    /**
     * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public final void removeSupportedPreviewFpsRange(int index) {
        ensureSupportedPreviewFpsRangeIsMutable();
        supportedPreviewFpsRange_.remove(index);
    }

    public static final int SUPPORTEDPREVIEWRESOLUTION_FIELD_NUMBER = 110;
    public Internal.ProtobufList<Resolution> supportedPreviewResolution_;

    @Override
    public List<Resolution> getSupportedPreviewResolutionList() {
        return supportedPreviewResolution_;
    }

    public List<? extends ResolutionOrBuilder>
    getSupportedPreviewResolutionOrBuilderList() {
        return supportedPreviewResolution_;
    }

    @Override
    public int getSupportedPreviewResolutionCount() {
        return supportedPreviewResolution_.size();
    }

    @Override
    public Resolution getSupportedPreviewResolution(int index) {
        return supportedPreviewResolution_.get(index);
    }

    public ResolutionOrBuilder getSupportedPreviewResolutionOrBuilder(
            int index) {
        return supportedPreviewResolution_.get(index);
    }

    public final void ensureSupportedPreviewResolutionIsMutable() {
        Internal.ProtobufList<Resolution> tmp = supportedPreviewResolution_;
        if (!tmp.isModifiable()) {
            supportedPreviewResolution_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public final void setSupportedPreviewResolution(
            int index, Resolution value) {
        Objects.requireNonNull(value);
        ensureSupportedPreviewResolutionIsMutable();
        supportedPreviewResolution_.set(index, value);
    }

    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public final void setSupportedPreviewResolution(
            int index, Resolution$Builder builderForValue) {
        ensureSupportedPreviewResolutionIsMutable();
        supportedPreviewResolution_.set(index, builderForValue.build());
    }

    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public final void addSupportedPreviewResolution(Resolution value) {
        Objects.requireNonNull(value);
        ensureSupportedPreviewResolutionIsMutable();
        supportedPreviewResolution_.add(value);
    }

    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public final void addSupportedPreviewResolution(
            int index, Resolution value) {
        Objects.requireNonNull(value);
        ensureSupportedPreviewResolutionIsMutable();
        supportedPreviewResolution_.add(index, value);
    }

    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public final void addSupportedPreviewResolution(
            Resolution$Builder builderForValue) {
        ensureSupportedPreviewResolutionIsMutable();
        supportedPreviewResolution_.add(builderForValue.build());
    }

    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public final void addSupportedPreviewResolution(
            int index, Resolution$Builder builderForValue) {
        ensureSupportedPreviewResolutionIsMutable();
        supportedPreviewResolution_.add(index, builderForValue.build());
    }

    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public final void addAllSupportedPreviewResolution(
            Iterable<? extends Resolution> values) {
        ensureSupportedPreviewResolutionIsMutable();
        AbstractMessageLite.addAll(
                values, supportedPreviewResolution_);
    }

    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public final void clearSupportedPreviewResolution() {
        supportedPreviewResolution_ = emptyProtobufList();
    }

    /**
     * <code>repeated Resolution supportedPreviewResolution = 110;</code>
     */
    public final void removeSupportedPreviewResolution(int index) {
        ensureSupportedPreviewResolutionIsMutable();
        supportedPreviewResolution_.remove(index);
    }

    public static final int SUPPORTEDVIDEORESOLUTION_FIELD_NUMBER = 111;
    public Internal.ProtobufList<Resolution> supportedVideoResolution_;

    @Override
    public List<Resolution> getSupportedVideoResolutionList() {
        return supportedVideoResolution_;
    }

    public List<? extends ResolutionOrBuilder>
    getSupportedVideoResolutionOrBuilderList() {
        return supportedVideoResolution_;
    }

    @Override
    public int getSupportedVideoResolutionCount() {
        return supportedVideoResolution_.size();
    }

    @Override
    public Resolution getSupportedVideoResolution(int index) {
        return supportedVideoResolution_.get(index);
    }

    public ResolutionOrBuilder getSupportedVideoResolutionOrBuilder(
            int index) {
        return supportedVideoResolution_.get(index);
    }

    public final void ensureSupportedVideoResolutionIsMutable() {
        Internal.ProtobufList<Resolution> tmp = supportedVideoResolution_;
        if (!tmp.isModifiable()) {
            supportedVideoResolution_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public final void setSupportedVideoResolution(
            int index, Resolution value) {
        Objects.requireNonNull(value);
        ensureSupportedVideoResolutionIsMutable();
        supportedVideoResolution_.set(index, value);
    }

    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public final void setSupportedVideoResolution(
            int index, Resolution$Builder builderForValue) {
        ensureSupportedVideoResolutionIsMutable();
        supportedVideoResolution_.set(index, builderForValue.build());
    }

    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public final void addSupportedVideoResolution(Resolution value) {
        Objects.requireNonNull(value);
        ensureSupportedVideoResolutionIsMutable();
        supportedVideoResolution_.add(value);
    }

    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public final void addSupportedVideoResolution(
            int index, Resolution value) {
        Objects.requireNonNull(value);
        ensureSupportedVideoResolutionIsMutable();
        supportedVideoResolution_.add(index, value);
    }

    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public final void addSupportedVideoResolution(
            Resolution$Builder builderForValue) {
        ensureSupportedVideoResolutionIsMutable();
        supportedVideoResolution_.add(builderForValue.build());
    }

    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public final void addSupportedVideoResolution(
            int index, Resolution$Builder builderForValue) {
        ensureSupportedVideoResolutionIsMutable();
        supportedVideoResolution_.add(index, builderForValue.build());
    }

    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public final void addAllSupportedVideoResolution(
            Iterable<? extends Resolution> values) {
        ensureSupportedVideoResolutionIsMutable();
        AbstractMessageLite.addAll(
                values, supportedVideoResolution_);
    }

    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public final void clearSupportedVideoResolution() {
        supportedVideoResolution_ = emptyProtobufList();
    }

    /**
     * <code>repeated Resolution supportedVideoResolution = 111;</code>
     */
    public final void removeSupportedVideoResolution(int index) {
        ensureSupportedVideoResolutionIsMutable();
        supportedVideoResolution_.remove(index);
    }

    public static final int SUPPORTEDPICTURERESOLUTION_FIELD_NUMBER = 112;
    public Internal.ProtobufList<Resolution> supportedPictureResolution_;

    @Override
    public List<Resolution> getSupportedPictureResolutionList() {
        return supportedPictureResolution_;
    }

    public List<? extends ResolutionOrBuilder>
    getSupportedPictureResolutionOrBuilderList() {
        return supportedPictureResolution_;
    }

    @Override
    public int getSupportedPictureResolutionCount() {
        return supportedPictureResolution_.size();
    }

    @Override
    public Resolution getSupportedPictureResolution(int index) {
        return supportedPictureResolution_.get(index);
    }

    public ResolutionOrBuilder getSupportedPictureResolutionOrBuilder(
            int index) {
        return supportedPictureResolution_.get(index);
    }

    public final void ensureSupportedPictureResolutionIsMutable() {
        Internal.ProtobufList<Resolution> tmp = supportedPictureResolution_;
        if (!tmp.isModifiable()) {
            supportedPictureResolution_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public final void setSupportedPictureResolution(
            int index, Resolution value) {
        Objects.requireNonNull(value);
        ensureSupportedPictureResolutionIsMutable();
        supportedPictureResolution_.set(index, value);
    }

    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public final void setSupportedPictureResolution(
            int index, Resolution$Builder builderForValue) {
        ensureSupportedPictureResolutionIsMutable();
        supportedPictureResolution_.set(index, builderForValue.build());
    }

    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public final void addSupportedPictureResolution(Resolution value) {
        Objects.requireNonNull(value);
        ensureSupportedPictureResolutionIsMutable();
        supportedPictureResolution_.add(value);
    }

    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public final void addSupportedPictureResolution(
            int index, Resolution value) {
        Objects.requireNonNull(value);
        ensureSupportedPictureResolutionIsMutable();
        supportedPictureResolution_.add(index, value);
    }

    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public final void addSupportedPictureResolution(
            Resolution$Builder builderForValue) {
        ensureSupportedPictureResolutionIsMutable();
        supportedPictureResolution_.add(builderForValue.build());
    }

    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public final void addSupportedPictureResolution(
            int index, Resolution$Builder builderForValue) {
        ensureSupportedPictureResolutionIsMutable();
        supportedPictureResolution_.add(index, builderForValue.build());
    }

    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public final void addAllSupportedPictureResolution(
            Iterable<? extends Resolution> values) {
        ensureSupportedPictureResolutionIsMutable();
        AbstractMessageLite.addAll(
                values, supportedPictureResolution_);
    }

    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public final void clearSupportedPictureResolution() {
        supportedPictureResolution_ = emptyProtobufList();
    }

    /**
     * <code>repeated Resolution supportedPictureResolution = 112;</code>
     */
    public final void removeSupportedPictureResolution(int index) {
        ensureSupportedPictureResolutionIsMutable();
        supportedPictureResolution_.remove(index);
    }

    public static CameraApiCheckResult parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CameraApiCheckResult parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CameraApiCheckResult parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CameraApiCheckResult parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CameraApiCheckResult parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CameraApiCheckResult parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CameraApiCheckResult parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static CameraApiCheckResult parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CameraApiCheckResult parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CameraApiCheckResult parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CameraApiCheckResult parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static CameraApiCheckResult parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CameraApiCheckResult prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Builder for the {@code CameraApiCheckResult} message.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CameraApiCheckResult, Builder> implements
            CameraApiCheckResultOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>CameraApiVersion apiVersion = 1;</code>
         *
         * @return The enum numeric value on the wire for apiVersion.
         */
        @Override
        public int getApiVersionValue() {
            return instance.getApiVersionValue();
        }

        /**
         * <code>CameraApiVersion apiVersion = 1;</code>
         *
         * @param value The enum numeric value on the wire for apiVersion to set.
         * @return This builder for chaining.
         */
        public Builder setApiVersionValue(int value) {
            copyOnWrite();
            instance.setApiVersionValue(value);
            return this;
        }

        /**
         * <code>CameraApiVersion apiVersion = 1;</code>
         *
         * @return The apiVersion.
         */
        @Override
        public CameraApiVersion getApiVersion() {
            return instance.getApiVersion();
        }

        /**
         * <code>CameraApiVersion apiVersion = 1;</code>
         *
         * @param value The apiVersion to set.
         * @return This builder for chaining.
         */
        public Builder setApiVersion(CameraApiVersion value) {
            copyOnWrite();
            instance.setApiVersion(value);
            return this;
        }

        /**
         * <code>CameraApiVersion apiVersion = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearApiVersion() {
            copyOnWrite();
            instance.clearApiVersion();
            return this;
        }

        /**
         * <code>string cameraId = 2;</code>
         *
         * @return The cameraId.
         */
        @Override
        public String getCameraId() {
            return instance.getCameraId();
        }

        /**
         * <code>string cameraId = 2;</code>
         *
         * @return The bytes for cameraId.
         */
        @Override
        public ByteString
        getCameraIdBytes() {
            return instance.getCameraIdBytes();
        }

        /**
         * <code>string cameraId = 2;</code>
         *
         * @param value The cameraId to set.
         * @return This builder for chaining.
         */
        public Builder setCameraId(
                String value) {
            copyOnWrite();
            instance.setCameraId(value);
            return this;
        }

        /**
         * <code>string cameraId = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCameraId() {
            copyOnWrite();
            instance.clearCameraId();
            return this;
        }

        /**
         * <code>string cameraId = 2;</code>
         *
         * @param value The bytes for cameraId to set.
         * @return This builder for chaining.
         */
        public Builder setCameraIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCameraIdBytes(value);
            return this;
        }

        /**
         * <code>CameraFacing cameraFacing = 3;</code>
         *
         * @return The enum numeric value on the wire for cameraFacing.
         */
        @Override
        public int getCameraFacingValue() {
            return instance.getCameraFacingValue();
        }

        /**
         * <code>CameraFacing cameraFacing = 3;</code>
         *
         * @param value The enum numeric value on the wire for cameraFacing to set.
         * @return This builder for chaining.
         */
        public Builder setCameraFacingValue(int value) {
            copyOnWrite();
            instance.setCameraFacingValue(value);
            return this;
        }

        /**
         * <code>CameraFacing cameraFacing = 3;</code>
         *
         * @return The cameraFacing.
         */
        @Override
        public CameraFacing getCameraFacing() {
            return instance.getCameraFacing();
        }

        /**
         * <code>CameraFacing cameraFacing = 3;</code>
         *
         * @param value The cameraFacing to set.
         * @return This builder for chaining.
         */
        public Builder setCameraFacing(CameraFacing value) {
            copyOnWrite();
            instance.setCameraFacing(value);
            return this;
        }

        /**
         * <code>CameraFacing cameraFacing = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCameraFacing() {
            copyOnWrite();
            instance.clearCameraFacing();
            return this;
        }

        /**
         * <code>bool isVideoStabilizationSupported = 101;</code>
         *
         * @return The isVideoStabilizationSupported.
         */
        @Override
        public boolean getIsVideoStabilizationSupported() {
            return instance.getIsVideoStabilizationSupported();
        }

        /**
         * <code>bool isVideoStabilizationSupported = 101;</code>
         *
         * @param value The isVideoStabilizationSupported to set.
         * @return This builder for chaining.
         */
        public Builder setIsVideoStabilizationSupported(boolean value) {
            copyOnWrite();
            instance.setIsVideoStabilizationSupported(value);
            return this;
        }

        /**
         * <code>bool isVideoStabilizationSupported = 101;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsVideoStabilizationSupported() {
            copyOnWrite();
            instance.clearIsVideoStabilizationSupported();
            return this;
        }

        /**
         * <code>bool isAutoExposureLockSupported = 102;</code>
         *
         * @return The isAutoExposureLockSupported.
         */
        @Override
        public boolean getIsAutoExposureLockSupported() {
            return instance.getIsAutoExposureLockSupported();
        }

        /**
         * <code>bool isAutoExposureLockSupported = 102;</code>
         *
         * @param value The isAutoExposureLockSupported to set.
         * @return This builder for chaining.
         */
        public Builder setIsAutoExposureLockSupported(boolean value) {
            copyOnWrite();
            instance.setIsAutoExposureLockSupported(value);
            return this;
        }

        /**
         * <code>bool isAutoExposureLockSupported = 102;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsAutoExposureLockSupported() {
            copyOnWrite();
            instance.clearIsAutoExposureLockSupported();
            return this;
        }

        /**
         * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
         *
         * @return The isAutoWhiteBalanceLockSupported.
         */
        @Override
        public boolean getIsAutoWhiteBalanceLockSupported() {
            return instance.getIsAutoWhiteBalanceLockSupported();
        }

        /**
         * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
         *
         * @param value The isAutoWhiteBalanceLockSupported to set.
         * @return This builder for chaining.
         */
        public Builder setIsAutoWhiteBalanceLockSupported(boolean value) {
            copyOnWrite();
            instance.setIsAutoWhiteBalanceLockSupported(value);
            return this;
        }

        /**
         * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsAutoWhiteBalanceLockSupported() {
            copyOnWrite();
            instance.clearIsAutoWhiteBalanceLockSupported();
            return this;
        }

        /**
         * <code>int32 maxNumFocusAreas = 104;</code>
         *
         * @return The maxNumFocusAreas.
         */
        @Override
        public int getMaxNumFocusAreas() {
            return instance.getMaxNumFocusAreas();
        }

        /**
         * <code>int32 maxNumFocusAreas = 104;</code>
         *
         * @param value The maxNumFocusAreas to set.
         * @return This builder for chaining.
         */
        public Builder setMaxNumFocusAreas(int value) {
            copyOnWrite();
            instance.setMaxNumFocusAreas(value);
            return this;
        }

        /**
         * <code>int32 maxNumFocusAreas = 104;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMaxNumFocusAreas() {
            copyOnWrite();
            instance.clearMaxNumFocusAreas();
            return this;
        }

        /**
         * <code>int32 maxNumMeteringAreas = 105;</code>
         *
         * @return The maxNumMeteringAreas.
         */
        @Override
        public int getMaxNumMeteringAreas() {
            return instance.getMaxNumMeteringAreas();
        }

        /**
         * <code>int32 maxNumMeteringAreas = 105;</code>
         *
         * @param value The maxNumMeteringAreas to set.
         * @return This builder for chaining.
         */
        public Builder setMaxNumMeteringAreas(int value) {
            copyOnWrite();
            instance.setMaxNumMeteringAreas(value);
            return this;
        }

        /**
         * <code>int32 maxNumMeteringAreas = 105;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMaxNumMeteringAreas() {
            copyOnWrite();
            instance.clearMaxNumMeteringAreas();
            return this;
        }

        /**
         * <code>float exposureCompensationStep = 106;</code>
         *
         * @return The exposureCompensationStep.
         */
        @Override
        public float getExposureCompensationStep() {
            return instance.getExposureCompensationStep();
        }

        /**
         * <code>float exposureCompensationStep = 106;</code>
         *
         * @param value The exposureCompensationStep to set.
         * @return This builder for chaining.
         */
        public Builder setExposureCompensationStep(float value) {
            copyOnWrite();
            instance.setExposureCompensationStep(value);
            return this;
        }

        /**
         * <code>float exposureCompensationStep = 106;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearExposureCompensationStep() {
            copyOnWrite();
            instance.clearExposureCompensationStep();
            return this;
        }

        /**
         * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
         *
         * @return The enum numeric value on the wire for hardwareSupportLevel.
         */
        @Override
        public int getHardwareSupportLevelValue() {
            return instance.getHardwareSupportLevelValue();
        }

        /**
         * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
         *
         * @param value The enum numeric value on the wire for hardwareSupportLevel to set.
         * @return This builder for chaining.
         */
        public Builder setHardwareSupportLevelValue(int value) {
            copyOnWrite();
            instance.setHardwareSupportLevelValue(value);
            return this;
        }

        /**
         * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
         *
         * @return The hardwareSupportLevel.
         */
        @Override
        public HardwareSupportLevel getHardwareSupportLevel() {
            return instance.getHardwareSupportLevel();
        }

        /**
         * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
         *
         * @param value The hardwareSupportLevel to set.
         * @return This builder for chaining.
         */
        public Builder setHardwareSupportLevel(HardwareSupportLevel value) {
            copyOnWrite();
            instance.setHardwareSupportLevel(value);
            return this;
        }

        /**
         * <code>HardwareSupportLevel hardwareSupportLevel = 108;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHardwareSupportLevel() {
            copyOnWrite();
            instance.clearHardwareSupportLevel();
            return this;
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        @Override
        public List<FpsRange> getSupportedPreviewFpsRangeList() {
            return Collections.unmodifiableList(
                    instance.getSupportedPreviewFpsRangeList());
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        @Override
        public int getSupportedPreviewFpsRangeCount() {
            return instance.getSupportedPreviewFpsRangeCount();
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        @Override
        public FpsRange getSupportedPreviewFpsRange(int index) {
            return instance.getSupportedPreviewFpsRange(index);
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        public Builder setSupportedPreviewFpsRange(
                int index, FpsRange value) {
            copyOnWrite();
            instance.setSupportedPreviewFpsRange(index, value);
            return this;
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        public Builder setSupportedPreviewFpsRange(
                int index, FpsRange$Builder builderForValue) {
            copyOnWrite();
            instance.setSupportedPreviewFpsRange(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        public Builder addSupportedPreviewFpsRange(FpsRange value) {
            copyOnWrite();
            instance.addSupportedPreviewFpsRange(value);
            return this;
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        public Builder addSupportedPreviewFpsRange(
                int index, FpsRange value) {
            copyOnWrite();
            instance.addSupportedPreviewFpsRange(index, value);
            return this;
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        public Builder addSupportedPreviewFpsRange(
                FpsRange$Builder builderForValue) {
            copyOnWrite();
            instance.addSupportedPreviewFpsRange(builderForValue);
            return this;
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        public Builder addSupportedPreviewFpsRange(
                int index, FpsRange$Builder builderForValue) {
            copyOnWrite();
            instance.addSupportedPreviewFpsRange(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        public Builder addAllSupportedPreviewFpsRange(
                Iterable<? extends FpsRange> values) {
            copyOnWrite();
            instance.addAllSupportedPreviewFpsRange(values);
            return this;
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        public Builder clearSupportedPreviewFpsRange() {
            copyOnWrite();
            instance.clearSupportedPreviewFpsRange();
            return this;
        }

        /**
         * <code>repeated FpsRange supportedPreviewFpsRange = 109;</code>
         */
        public Builder removeSupportedPreviewFpsRange(int index) {
            copyOnWrite();
            instance.removeSupportedPreviewFpsRange(index);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        @Override
        public List<Resolution> getSupportedPreviewResolutionList() {
            return Collections.unmodifiableList(
                    instance.getSupportedPreviewResolutionList());
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        @Override
        public int getSupportedPreviewResolutionCount() {
            return instance.getSupportedPreviewResolutionCount();
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        @Override
        public Resolution getSupportedPreviewResolution(int index) {
            return instance.getSupportedPreviewResolution(index);
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        public Builder setSupportedPreviewResolution(
                int index, Resolution value) {
            copyOnWrite();
            instance.setSupportedPreviewResolution(index, value);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        public Builder setSupportedPreviewResolution(
                int index, Resolution$Builder builderForValue) {
            copyOnWrite();
            instance.setSupportedPreviewResolution(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        public Builder addSupportedPreviewResolution(Resolution value) {
            copyOnWrite();
            instance.addSupportedPreviewResolution(value);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        public Builder addSupportedPreviewResolution(
                int index, Resolution value) {
            copyOnWrite();
            instance.addSupportedPreviewResolution(index, value);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        public Builder addSupportedPreviewResolution(
                Resolution$Builder builderForValue) {
            copyOnWrite();
            instance.addSupportedPreviewResolution(builderForValue);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        public Builder addSupportedPreviewResolution(
                int index, Resolution$Builder builderForValue) {
            copyOnWrite();
            instance.addSupportedPreviewResolution(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        public Builder addAllSupportedPreviewResolution(
                Iterable<? extends Resolution> values) {
            copyOnWrite();
            instance.addAllSupportedPreviewResolution(values);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        public Builder clearSupportedPreviewResolution() {
            copyOnWrite();
            instance.clearSupportedPreviewResolution();
            return this;
        }

        /**
         * <code>repeated Resolution supportedPreviewResolution = 110;</code>
         */
        public Builder removeSupportedPreviewResolution(int index) {
            copyOnWrite();
            instance.removeSupportedPreviewResolution(index);
            return this;
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        @Override
        public List<Resolution> getSupportedVideoResolutionList() {
            return Collections.unmodifiableList(
                    instance.getSupportedVideoResolutionList());
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        @Override
        public int getSupportedVideoResolutionCount() {
            return instance.getSupportedVideoResolutionCount();
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        @Override
        public Resolution getSupportedVideoResolution(int index) {
            return instance.getSupportedVideoResolution(index);
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        public Builder setSupportedVideoResolution(
                int index, Resolution value) {
            copyOnWrite();
            instance.setSupportedVideoResolution(index, value);
            return this;
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        public Builder setSupportedVideoResolution(
                int index, Resolution$Builder builderForValue) {
            copyOnWrite();
            instance.setSupportedVideoResolution(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        public Builder addSupportedVideoResolution(Resolution value) {
            copyOnWrite();
            instance.addSupportedVideoResolution(value);
            return this;
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        public Builder addSupportedVideoResolution(
                int index, Resolution value) {
            copyOnWrite();
            instance.addSupportedVideoResolution(index, value);
            return this;
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        public Builder addSupportedVideoResolution(
                Resolution$Builder builderForValue) {
            copyOnWrite();
            instance.addSupportedVideoResolution(builderForValue);
            return this;
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        public Builder addSupportedVideoResolution(
                int index, Resolution$Builder builderForValue) {
            copyOnWrite();
            instance.addSupportedVideoResolution(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        public Builder addAllSupportedVideoResolution(
                Iterable<? extends Resolution> values) {
            copyOnWrite();
            instance.addAllSupportedVideoResolution(values);
            return this;
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        public Builder clearSupportedVideoResolution() {
            copyOnWrite();
            instance.clearSupportedVideoResolution();
            return this;
        }

        /**
         * <code>repeated Resolution supportedVideoResolution = 111;</code>
         */
        public Builder removeSupportedVideoResolution(int index) {
            copyOnWrite();
            instance.removeSupportedVideoResolution(index);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        @Override
        public List<Resolution> getSupportedPictureResolutionList() {
            return Collections.unmodifiableList(
                    instance.getSupportedPictureResolutionList());
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        @Override
        public int getSupportedPictureResolutionCount() {
            return instance.getSupportedPictureResolutionCount();
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        @Override
        public Resolution getSupportedPictureResolution(int index) {
            return instance.getSupportedPictureResolution(index);
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        public Builder setSupportedPictureResolution(
                int index, Resolution value) {
            copyOnWrite();
            instance.setSupportedPictureResolution(index, value);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        public Builder setSupportedPictureResolution(
                int index, Resolution$Builder builderForValue) {
            copyOnWrite();
            instance.setSupportedPictureResolution(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        public Builder addSupportedPictureResolution(Resolution value) {
            copyOnWrite();
            instance.addSupportedPictureResolution(value);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        public Builder addSupportedPictureResolution(
                int index, Resolution value) {
            copyOnWrite();
            instance.addSupportedPictureResolution(index, value);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        public Builder addSupportedPictureResolution(
                Resolution$Builder builderForValue) {
            copyOnWrite();
            instance.addSupportedPictureResolution(builderForValue);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        public Builder addSupportedPictureResolution(
                int index, Resolution$Builder builderForValue) {
            copyOnWrite();
            instance.addSupportedPictureResolution(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        public Builder addAllSupportedPictureResolution(
                Iterable<? extends Resolution> values) {
            copyOnWrite();
            instance.addAllSupportedPictureResolution(values);
            return this;
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        public Builder clearSupportedPictureResolution() {
            copyOnWrite();
            instance.clearSupportedPictureResolution();
            return this;
        }

        /**
         * <code>repeated Resolution supportedPictureResolution = 112;</code>
         */
        public Builder removeSupportedPictureResolution(int index) {
            copyOnWrite();
            instance.removeSupportedPictureResolution(index);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CameraApiCheckResult();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "apiVersion_",
                        "cameraId_",
                        "cameraFacing_",
                        "isVideoStabilizationSupported_",
                        "isAutoExposureLockSupported_",
                        "isAutoWhiteBalanceLockSupported_",
                        "maxNumFocusAreas_",
                        "maxNumMeteringAreas_",
                        "exposureCompensationStep_",
                        "hardwareSupportLevel_",
                        "supportedPreviewFpsRange_",
                        FpsRange.class,
                        "supportedPreviewResolution_",
                        Resolution.class,
                        "supportedVideoResolution_",
                        Resolution.class,
                        "supportedPictureResolution_",
                        Resolution.class,
                };
                String info =
                        "\u0000\u000e\u0000\u0000\u0001p\u000e\u0000\u0004\u0000\u0001\f\u0002\u0208" +
                                "\u0003\f" +
                                "e\u0007" +
                                "f\u0007" +
                                "g\u0007" +
                                "h\u0004" +
                                "i\u0004" +
                                "j\u0001" +
                                "l\f" +
                                "m\u001b" +
                                "n\u001b" +
                                "o\u001b" +
                                "p\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CameraApiCheckResult> parser = PARSER;
                if (parser == null) {
                    synchronized (
                            CameraApiCheckResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CameraApiCheckResult>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    public static final CameraApiCheckResult DEFAULT_INSTANCE;

    static {
        CameraApiCheckResult defaultInstance =
                new CameraApiCheckResult();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                CameraApiCheckResult.class, defaultInstance);
    }

    public static CameraApiCheckResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile Parser<CameraApiCheckResult> PARSER;

    public static Parser<CameraApiCheckResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
