package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.gr;

import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code CameraApiCheckResult}
 */
public final class CameraApiCheckResult$Builder extends
        gr<
                CameraApiCheckResult, CameraApiCheckResult$Builder>
        implements
        // @@protoc_insertion_point(builder_implements:CameraApiCheckResult)
        CameraApiCheckResultOrBuilder {
    // Construct using CameraApiCheckResult.newBuilder()
    CameraApiCheckResult$Builder() {
        // Starts from the shared DEFAULT_INSTANCE. Every mutator below calls copyOnWrite() before
        // touching instance, and new mutators must keep that order. Reads go straight to instance
        // without it.
        super(CameraApiCheckResult.DEFAULT_INSTANCE);
    }


    /**
     * <code>.CameraApiVersion apiVersion = 1;</code>
     */
    public int getApiVersionValue() {
        // Returns the raw stored number, even one with no CameraApiVersion constant.
        return instance.getApiVersionValue();
    }
    /**
     * <code>.CameraApiVersion apiVersion = 1;</code>
     */
    public CameraApiCheckResult$Builder setApiVersionValue(int value) {
        // Any int is accepted. getApiVersion() then reports UNRECOGNIZED for a number with no
        // constant, and writeTo still writes it.
        copyOnWrite();
        instance.setApiVersionValue(value);
        return this;
    }
    /**
     * <code>.CameraApiVersion apiVersion = 1;</code>
     */
    public CameraApiVersion getApiVersion() {
        return instance.getApiVersion();
    }
    /**
     * <code>.CameraApiVersion apiVersion = 1;</code>
     */
    public CameraApiCheckResult$Builder setApiVersion(CameraApiVersion value) {
        // copyOnWrite() runs before the null check inside instance.setApiVersion, so a null
        // argument throws only after that step has already happened.
        copyOnWrite();
        instance.setApiVersion(value);
        return this;
    }
    /**
     * <code>.CameraApiVersion apiVersion = 1;</code>
     */
    public CameraApiCheckResult$Builder clearApiVersion() {
        // Resets the field to 0.
        copyOnWrite();
        instance.clearApiVersion();
        return this;
    }

    /**
     * <code>optional string cameraId = 2;</code>
     */
    public String getCameraId() {
        return instance.getCameraId();
    }
    /**
     * <code>optional string cameraId = 2;</code>
     */
    public ByteString
    getCameraIdBytes() {
        // Builds a new UTF-8 ByteString on each call.
        return instance.getCameraIdBytes();
    }
    /**
     * <code>optional string cameraId = 2;</code>
     */
    public CameraApiCheckResult$Builder setCameraId(
            String value) {
        // Null throws NullPointerException from instance.setCameraId, after copyOnWrite() has run.
        copyOnWrite();
        instance.setCameraId(value);
        return this;
    }
    /**
     * <code>optional string cameraId = 2;</code>
     */
    public CameraApiCheckResult$Builder clearCameraId() {
        // Resets to the default instance's value, the empty string, so writeTo then leaves
        // cameraId out.
        copyOnWrite();
        instance.clearCameraId();
        return this;
    }
    /**
     * <code>optional string cameraId = 2;</code>
     */
    public CameraApiCheckResult$Builder setCameraIdBytes(
            ByteString value) {
        // Throws for null or for bytes that are not valid UTF-8. In that case cameraId keeps its
        // old text.
        copyOnWrite();
        instance.setCameraIdBytes(value);
        return this;
    }

    /**
     * <pre>
     * 前置摄像头或者后置摄像头，参见定义
     * </pre>
     *
     * <code>.CameraFacing cameraFacing = 3;</code>
     */
    public int getCameraFacingValue() {
        return instance.getCameraFacingValue();
    }
    /**
     * <pre>
     * 前置摄像头或者后置摄像头，参见定义
     * </pre>
     *
     * <code>.CameraFacing cameraFacing = 3;</code>
     */
    public CameraApiCheckResult$Builder setCameraFacingValue(int value) {
        // Any int is stored. getCameraFacing() returns UNRECOGNIZED for a number with no constant.
        copyOnWrite();
        instance.setCameraFacingValue(value);
        return this;
    }
    /**
     * <pre>
     * 前置摄像头或者后置摄像头，参见定义
     * </pre>
     *
     * <code>.CameraFacing cameraFacing = 3;</code>
     */
    public CameraFacing getCameraFacing() {
        return instance.getCameraFacing();
    }
    /**
     * <pre>
     * 前置摄像头或者后置摄像头，参见定义
     * </pre>
     *
     * <code>.CameraFacing cameraFacing = 3;</code>
     */
    public CameraApiCheckResult$Builder setCameraFacing(CameraFacing value) {
        copyOnWrite();
        // Null throws NullPointerException inside instance.setCameraFacing, after copyOnWrite().
        instance.setCameraFacing(value);
        return this;
    }
    /**
     * <pre>
     * 前置摄像头或者后置摄像头，参见定义
     * </pre>
     *
     * <code>.CameraFacing cameraFacing = 3;</code>
     */
    public CameraApiCheckResult$Builder clearCameraFacing() {
        copyOnWrite();
        instance.clearCameraFacing();
        return this;
    }

    /**
     * <pre>
     * 是否支持视频防抖
     * </pre>
     *
     * <code>bool isVideoStabilizationSupported = 101;</code>
     */
    public boolean getIsVideoStabilizationSupported() {
        return instance.getIsVideoStabilizationSupported();
    }
    /**
     * <pre>
     * 是否支持视频防抖
     * </pre>
     *
     * <code>bool isVideoStabilizationSupported = 101;</code>
     */
    public CameraApiCheckResult$Builder setIsVideoStabilizationSupported(boolean value) {
        // false is the default and is not serialized, so setting false and clearing give identical
        // bytes.
        copyOnWrite();
        instance.setIsVideoStabilizationSupported(value);
        return this;
    }
    /**
     * <pre>
     * 是否支持视频防抖
     * </pre>
     *
     * <code>bool isVideoStabilizationSupported = 101;</code>
     */
    public CameraApiCheckResult$Builder clearIsVideoStabilizationSupported() {
        copyOnWrite();
        instance.clearIsVideoStabilizationSupported();
        return this;
    }

    /**
     * <pre>
     * 是否支持自动曝光锁定
     * </pre>
     *
     * <code>bool isAutoExposureLockSupported = 102;</code>
     */
    public boolean getIsAutoExposureLockSupported() {
        return instance.getIsAutoExposureLockSupported();
    }
    /**
     * <pre>
     * 是否支持自动曝光锁定
     * </pre>
     *
     * <code>bool isAutoExposureLockSupported = 102;</code>
     */
    public CameraApiCheckResult$Builder setIsAutoExposureLockSupported(boolean value) {
        // Same as the other booleans: false is not serialized.
        copyOnWrite();
        instance.setIsAutoExposureLockSupported(value);
        return this;
    }
    /**
     * <pre>
     * 是否支持自动曝光锁定
     * </pre>
     *
     * <code>bool isAutoExposureLockSupported = 102;</code>
     */
    public CameraApiCheckResult$Builder clearIsAutoExposureLockSupported() {
        copyOnWrite();
        instance.clearIsAutoExposureLockSupported();
        return this;
    }

    /**
     * <pre>
     * 是否支持自动白平衡锁定
     * </pre>
     *
     * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
     */
    public boolean getIsAutoWhiteBalanceLockSupported() {
        return instance.getIsAutoWhiteBalanceLockSupported();
    }
    /**
     * <pre>
     * 是否支持自动白平衡锁定
     * </pre>
     *
     * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
     */
    public CameraApiCheckResult$Builder setIsAutoWhiteBalanceLockSupported(boolean value) {
        // Same as the other booleans: false is not serialized.
        copyOnWrite();
        instance.setIsAutoWhiteBalanceLockSupported(value);
        return this;
    }
    /**
     * <pre>
     * 是否支持自动白平衡锁定
     * </pre>
     *
     * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
     */
    public CameraApiCheckResult$Builder clearIsAutoWhiteBalanceLockSupported() {
        copyOnWrite();
        instance.clearIsAutoWhiteBalanceLockSupported();
        return this;
    }

    /**
     * <pre>
     * 最大聚焦区域个数
     * </pre>
     *
     * <code>int32 maxNumFocusAreas = 104;</code>
     */
    public int getMaxNumFocusAreas() {
        return instance.getMaxNumFocusAreas();
    }
    /**
     * <pre>
     * 最大聚焦区域个数
     * </pre>
     *
     * <code>int32 maxNumFocusAreas = 104;</code>
     */
    public CameraApiCheckResult$Builder setMaxNumFocusAreas(int value) {
        // 0 is not serialized, so setting 0 and clearing give identical bytes. There is no range
        // check, and negative numbers are accepted.
        copyOnWrite();
        instance.setMaxNumFocusAreas(value);
        return this;
    }
    /**
     * <pre>
     * 最大聚焦区域个数
     * </pre>
     *
     * <code>int32 maxNumFocusAreas = 104;</code>
     */
    public CameraApiCheckResult$Builder clearMaxNumFocusAreas() {
        copyOnWrite();
        instance.clearMaxNumFocusAreas();
        return this;
    }

    /**
     * <pre>
     * 最大测光区域个数
     * </pre>
     *
     * <code>int32 maxNumMeteringAreas = 105;</code>
     */
    public int getMaxNumMeteringAreas() {
        return instance.getMaxNumMeteringAreas();
    }
    /**
     * <pre>
     * 最大测光区域个数
     * </pre>
     *
     * <code>int32 maxNumMeteringAreas = 105;</code>
     */
    public CameraApiCheckResult$Builder setMaxNumMeteringAreas(int value) {
        // Same rule as setMaxNumFocusAreas: 0 is left out of writeTo, and any int is stored.
        copyOnWrite();
        instance.setMaxNumMeteringAreas(value);
        return this;
    }
    /**
     * <pre>
     * 最大测光区域个数
     * </pre>
     *
     * <code>int32 maxNumMeteringAreas = 105;</code>
     */
    public CameraApiCheckResult$Builder clearMaxNumMeteringAreas() {
        copyOnWrite();
        instance.clearMaxNumMeteringAreas();
        return this;
    }

    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public List<FpsRange> getSupportedPreviewFpsRangeList() {
        // A read-only view over instance's current list. Changes must go through the add, set and
        // remove methods, which call copyOnWrite() first.
        return Collections.unmodifiableList(
                instance.getSupportedPreviewFpsRangeList());
    }
    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public int getSupportedPreviewFpsRangeCount() {
        return instance.getSupportedPreviewFpsRangeCount();
    }
    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public FpsRange getSupportedPreviewFpsRange(int index) {
        // index must lie in 0 to count minus 1.
        return instance.getSupportedPreviewFpsRange(index);
    }
    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public CameraApiCheckResult$Builder setSupportedPreviewFpsRange(
            int index, FpsRange value) {
        // Replaces the element at index, which must be below the current count. Null throws
        // NullPointerException.
        copyOnWrite();
        instance.setSupportedPreviewFpsRange(index, value);
        return this;
    }
    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public CameraApiCheckResult$Builder setSupportedPreviewFpsRange(
            int index, FpsRange$Builder builderForValue) {
        // build() is called now, and its result is stored at index. A null builder throws
        // NullPointerException.
        copyOnWrite();
        instance.setSupportedPreviewFpsRange(index, builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPreviewFpsRange(FpsRange value) {
        // Null throws NullPointerException. The element is appended at the end.
        copyOnWrite();
        instance.addSupportedPreviewFpsRange(value);
        return this;
    }
    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPreviewFpsRange(
            int index, FpsRange value) {
        // index may equal the current count, which appends.
        copyOnWrite();
        instance.addSupportedPreviewFpsRange(index, value);
        return this;
    }
    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPreviewFpsRange(
            FpsRange$Builder builderForValue) {
        copyOnWrite();
        instance.addSupportedPreviewFpsRange(builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPreviewFpsRange(
            int index, FpsRange$Builder builderForValue) {
        copyOnWrite();
        instance.addSupportedPreviewFpsRange(index, builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public CameraApiCheckResult$Builder addAllSupportedPreviewFpsRange(
            Iterable<? extends FpsRange> values) {
        // The values are appended after the existing elements. Existing elements are kept.
        copyOnWrite();
        instance.addAllSupportedPreviewFpsRange(values);
        return this;
    }
    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public CameraApiCheckResult$Builder clearSupportedPreviewFpsRange() {
        // Swaps in a new empty list instead of removing elements. A view taken earlier from
        // getSupportedPreviewFpsRangeList keeps the old elements.
        copyOnWrite();
        instance.clearSupportedPreviewFpsRange();
        return this;
    }
    /**
     * <pre>
     * 支持的预览帧率
     * </pre>
     *
     * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
     */
    public CameraApiCheckResult$Builder removeSupportedPreviewFpsRange(int index) {
        // index must be below the count. Later elements shift down by one.
        copyOnWrite();
        instance.removeSupportedPreviewFpsRange(index);
        return this;
    }

    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public List<Resolution> getSupportedPreviewResolutionList() {
        // Same rules as the frame-rate list: a read-only view, with changes only through the
        // methods below.
        return Collections.unmodifiableList(
                instance.getSupportedPreviewResolutionList());
    }
    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public int getSupportedPreviewResolutionCount() {
        return instance.getSupportedPreviewResolutionCount();
    }
    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public Resolution getSupportedPreviewResolution(int index) {
        return instance.getSupportedPreviewResolution(index);
    }
    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public CameraApiCheckResult$Builder setSupportedPreviewResolution(
            int index, Resolution value) {
        // Same index and null rules as setSupportedPreviewFpsRange.
        copyOnWrite();
        instance.setSupportedPreviewResolution(index, value);
        return this;
    }
    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public CameraApiCheckResult$Builder setSupportedPreviewResolution(
            int index, Resolution$Builder builderForValue) {
        copyOnWrite();
        instance.setSupportedPreviewResolution(index, builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPreviewResolution(Resolution value) {
        copyOnWrite();
        instance.addSupportedPreviewResolution(value);
        return this;
    }
    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPreviewResolution(
            int index, Resolution value) {
        copyOnWrite();
        instance.addSupportedPreviewResolution(index, value);
        return this;
    }
    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPreviewResolution(
            Resolution$Builder builderForValue) {
        copyOnWrite();
        instance.addSupportedPreviewResolution(builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPreviewResolution(
            int index, Resolution$Builder builderForValue) {
        copyOnWrite();
        instance.addSupportedPreviewResolution(index, builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public CameraApiCheckResult$Builder addAllSupportedPreviewResolution(
            Iterable<? extends Resolution> values) {
        // Appends after existing elements, as for the frame-rate list.
        copyOnWrite();
        instance.addAllSupportedPreviewResolution(values);
        return this;
    }
    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public CameraApiCheckResult$Builder clearSupportedPreviewResolution() {
        // Replaces the list with a new empty one. Views taken earlier keep the old elements.
        copyOnWrite();
        instance.clearSupportedPreviewResolution();
        return this;
    }
    /**
     * <pre>
     * 支持的预览分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
     */
    public CameraApiCheckResult$Builder removeSupportedPreviewResolution(int index) {
        copyOnWrite();
        instance.removeSupportedPreviewResolution(index);
        return this;
    }

    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public List<Resolution> getSupportedVideoResolutionList() {
        // Same rules as the frame-rate list: a read-only view, with changes only through the
        // methods below.
        return Collections.unmodifiableList(
                instance.getSupportedVideoResolutionList());
    }
    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public int getSupportedVideoResolutionCount() {
        return instance.getSupportedVideoResolutionCount();
    }
    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public Resolution getSupportedVideoResolution(int index) {
        return instance.getSupportedVideoResolution(index);
    }
    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public CameraApiCheckResult$Builder setSupportedVideoResolution(
            int index, Resolution value) {
        // Same index and null rules as setSupportedPreviewFpsRange.
        copyOnWrite();
        instance.setSupportedVideoResolution(index, value);
        return this;
    }
    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public CameraApiCheckResult$Builder setSupportedVideoResolution(
            int index, Resolution$Builder builderForValue) {
        copyOnWrite();
        instance.setSupportedVideoResolution(index, builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public CameraApiCheckResult$Builder addSupportedVideoResolution(Resolution value) {
        copyOnWrite();
        instance.addSupportedVideoResolution(value);
        return this;
    }
    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public CameraApiCheckResult$Builder addSupportedVideoResolution(
            int index, Resolution value) {
        copyOnWrite();
        instance.addSupportedVideoResolution(index, value);
        return this;
    }
    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public CameraApiCheckResult$Builder addSupportedVideoResolution(
            Resolution$Builder builderForValue) {
        copyOnWrite();
        instance.addSupportedVideoResolution(builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public CameraApiCheckResult$Builder addSupportedVideoResolution(
            int index, Resolution$Builder builderForValue) {
        copyOnWrite();
        instance.addSupportedVideoResolution(index, builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public CameraApiCheckResult$Builder addAllSupportedVideoResolution(
            Iterable<? extends Resolution> values) {
        copyOnWrite();
        instance.addAllSupportedVideoResolution(values);
        return this;
    }
    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public CameraApiCheckResult$Builder clearSupportedVideoResolution() {
        // Replaces the list with a new empty one. Views taken earlier keep the old elements.
        copyOnWrite();
        instance.clearSupportedVideoResolution();
        return this;
    }
    /**
     * <pre>
     * 支持的视频分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedVideoResolution = 111;</code>
     */
    public CameraApiCheckResult$Builder removeSupportedVideoResolution(int index) {
        copyOnWrite();
        instance.removeSupportedVideoResolution(index);
        return this;
    }

    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public List<Resolution> getSupportedPictureResolutionList() {
        // Same rules as the frame-rate list: a read-only view, with changes only through the
        // methods below.
        return Collections.unmodifiableList(
                instance.getSupportedPictureResolutionList());
    }
    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public int getSupportedPictureResolutionCount() {
        return instance.getSupportedPictureResolutionCount();
    }
    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public Resolution getSupportedPictureResolution(int index) {
        return instance.getSupportedPictureResolution(index);
    }
    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public CameraApiCheckResult$Builder setSupportedPictureResolution(
            int index, Resolution value) {
        // Same index and null rules as setSupportedPreviewFpsRange.
        copyOnWrite();
        instance.setSupportedPictureResolution(index, value);
        return this;
    }
    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public CameraApiCheckResult$Builder setSupportedPictureResolution(
            int index, Resolution$Builder builderForValue) {
        copyOnWrite();
        instance.setSupportedPictureResolution(index, builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPictureResolution(Resolution value) {
        copyOnWrite();
        instance.addSupportedPictureResolution(value);
        return this;
    }
    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPictureResolution(
            int index, Resolution value) {
        copyOnWrite();
        instance.addSupportedPictureResolution(index, value);
        return this;
    }
    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPictureResolution(
            Resolution$Builder builderForValue) {
        copyOnWrite();
        instance.addSupportedPictureResolution(builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public CameraApiCheckResult$Builder addSupportedPictureResolution(
            int index, Resolution$Builder builderForValue) {
        copyOnWrite();
        instance.addSupportedPictureResolution(index, builderForValue);
        return this;
    }
    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public CameraApiCheckResult$Builder addAllSupportedPictureResolution(
            Iterable<? extends Resolution> values) {
        copyOnWrite();
        instance.addAllSupportedPictureResolution(values);
        return this;
    }
    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public CameraApiCheckResult$Builder clearSupportedPictureResolution() {
        // Replaces the list with a new empty one. Views taken earlier keep the old elements.
        copyOnWrite();
        instance.clearSupportedPictureResolution();
        return this;
    }
    /**
     * <pre>
     * 支持的拍照分辨率
     * </pre>
     *
     * <code>repeated .Resolution supportedPictureResolution = 112;</code>
     */
    public CameraApiCheckResult$Builder removeSupportedPictureResolution(int index) {
        copyOnWrite();
        instance.removeSupportedPictureResolution(index);
        return this;
    }

    /**
     * <pre>
     * 曝光补偿步长
     * </pre>
     *
     * <code>float exposureCompensationStep = 106;</code>
     */
    public float getExposureCompensationStep() {
        return instance.getExposureCompensationStep();
    }
    /**
     * <pre>
     * 曝光补偿步长
     * </pre>
     *
     * <code>float exposureCompensationStep = 106;</code>
     */
    public CameraApiCheckResult$Builder setExposureCompensationStep(float value) {
        // Any float is stored. writeTo leaves out 0F and -0F but writes NaN.
        copyOnWrite();
        instance.setExposureCompensationStep(value);
        return this;
    }
    /**
     * <pre>
     * 曝光补偿步长
     * </pre>
     *
     * <code>float exposureCompensationStep = 106;</code>
     */
    public CameraApiCheckResult$Builder clearExposureCompensationStep() {
        copyOnWrite();
        instance.clearExposureCompensationStep();
        return this;
    }

    /**
     * <pre>
     * 硬件支持等级
     * </pre>
     *
     * <code>.HardwareSupportLevel hardwareSupportLevel = 108;</code>
     */
    public int getHardwareSupportLevelValue() {
        return instance.getHardwareSupportLevelValue();
    }
    /**
     * <pre>
     * 硬件支持等级
     * </pre>
     *
     * <code>.HardwareSupportLevel hardwareSupportLevel = 108;</code>
     */
    public CameraApiCheckResult$Builder setHardwareSupportLevelValue(int value) {
        // Any int is stored. getHardwareSupportLevel() returns UNRECOGNIZED for a number with no
        // constant.
        copyOnWrite();
        instance.setHardwareSupportLevelValue(value);
        return this;
    }
    /**
     * <pre>
     * 硬件支持等级
     * </pre>
     *
     * <code>.HardwareSupportLevel hardwareSupportLevel = 108;</code>
     */
    public HardwareSupportLevel getHardwareSupportLevel() {
        return instance.getHardwareSupportLevel();
    }
    /**
     * <pre>
     * 硬件支持等级
     * </pre>
     *
     * <code>.HardwareSupportLevel hardwareSupportLevel = 108;</code>
     */
    public CameraApiCheckResult$Builder setHardwareSupportLevel(HardwareSupportLevel value) {
        copyOnWrite();
        // Null throws NullPointerException inside instance.setHardwareSupportLevel, after
        // copyOnWrite() has run.
        instance.setHardwareSupportLevel(value);
        return this;
    }
    /**
     * <pre>
     * 硬件支持等级
     * </pre>
     *
     * <code>.HardwareSupportLevel hardwareSupportLevel = 108;</code>
     */
    public CameraApiCheckResult$Builder clearHardwareSupportLevel() {
        copyOnWrite();
        instance.clearHardwareSupportLevel();
        return this;
    }

    // @@protoc_insertion_point(builder_scope:CameraApiCheckResult)

}
