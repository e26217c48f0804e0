package com.kwai.camerasdk.models;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.Objects;

public final class CaptureImageStats extends
        GeneratedMessageLite<CaptureImageStats, CaptureImageStats.Builder> implements
        com.kwai.camerasdk.models.CaptureImageStatsOrBuilder {
    public static final int WIDTH_FIELD_NUMBER = 1;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    public static final int TAKE_PICTURE_ENABLED_FIELD_NUMBER = 3;
    public static final int TOTAL_TIME_MS_FIELD_NUMBER = 4;
    public static final int IS_BRACKET_CAPTURED_FIELD_NUMBER = 5;
    public static final int ERROR_CODE_FIELD_NUMBER = 100;
    public static final int TAKE_PICTURE_STATS_FIELD_NUMBER = 200;
    public static final int CAPTURE_IMAGE_PROCESS_STATS_FIELD_NUMBER = 300;
    public static final com.kwai.camerasdk.models.CaptureImageStats
            DEFAULT_INSTANCE;
    public static volatile com.google.protobuf.Parser<com.kwai.camerasdk.models.CaptureImageStats> PARSER;
    public int errorCode_;
    public com.kwai.camerasdk.models.CaptureImageProcessStats captureImageProcessStats_;
    public com.kwai.camerasdk.models.TakePictureStats takePictureStats_;
    public int width_;
    public int height_;
    public boolean takePictureEnabled_;
    public long totalTimeMs_;
    public boolean isBracketCaptured_;

    public static CaptureImageStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.kwai.camerasdk.models.CaptureImageStats.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static com.kwai.camerasdk.models.CaptureImageStats.Builder newBuilder(
            com.kwai.camerasdk.models.CaptureImageStats prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseFrom(
            com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseFrom(java.nio.ByteBuffer input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.kwai.camerasdk.models.CaptureImageStats parseFrom(
            java.nio.ByteBuffer input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.google.protobuf.Parser<com.kwai.camerasdk.models.CaptureImageStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public int getWidth() {
        return width_;
    }

    public final void setWidth(int value) {

        width_ = value;
    }

    public final void clearWidth() {

        width_ = 0;
    }

    @Override
    public int getHeight() {
        return height_;
    }

    public final void setHeight(int value) {

        height_ = value;
    }

    public final void clearHeight() {

        height_ = 0;
    }

    @Override
    public boolean getTakePictureEnabled() {
        return takePictureEnabled_;
    }

    public final void setTakePictureEnabled(boolean value) {

        takePictureEnabled_ = value;
    }

    public final void clearTakePictureEnabled() {

        takePictureEnabled_ = false;
    }

    @Override
    public long getTotalTimeMs() {
        return totalTimeMs_;
    }

    public final void setTotalTimeMs(long value) {

        totalTimeMs_ = value;
    }

    public final void clearTotalTimeMs() {

        totalTimeMs_ = 0L;
    }

    @Override
    public boolean getIsBracketCaptured() {
        return isBracketCaptured_;
    }

    public final void setIsBracketCaptured(boolean value) {

        isBracketCaptured_ = value;
    }

    public final void clearIsBracketCaptured() {

        isBracketCaptured_ = false;
    }

    @Override
    public int getErrorCodeValue() {
        return errorCode_;
    }

    @Override
    public com.kwai.camerasdk.models.ErrorCode getErrorCode() {
        com.kwai.camerasdk.models.ErrorCode result = com.kwai.camerasdk.models.ErrorCode.forNumber(errorCode_);
        return result == null ? com.kwai.camerasdk.models.ErrorCode.UNRECOGNIZED : result;
    }

    public final void setErrorCodeValue(int value) {
        errorCode_ = value;
    }

    public final void setErrorCode(com.kwai.camerasdk.models.ErrorCode value) {
        Objects.requireNonNull(value);
        errorCode_ = value.getNumber();

    }

    public final void clearErrorCode() {

        errorCode_ = 0;
    }

    @Override
    public boolean hasTakePictureStats() {
        return takePictureStats_ != null;
    }

    @Override
    public com.kwai.camerasdk.models.TakePictureStats getTakePictureStats() {
        return takePictureStats_ == null ? com.kwai.camerasdk.models.TakePictureStats.getDefaultInstance() : takePictureStats_;
    }

    public final void setTakePictureStats(com.kwai.camerasdk.models.TakePictureStats value) {
        Objects.requireNonNull(value);
        takePictureStats_ = value;

    }

    public final void setTakePictureStats(
            com.kwai.camerasdk.models.TakePictureStats.Builder builderForValue) {
        takePictureStats_ = builderForValue.build();

    }

    public final void mergeTakePictureStats(com.kwai.camerasdk.models.TakePictureStats value) {
        Objects.requireNonNull(value);
        if (takePictureStats_ != null &&
                takePictureStats_ != com.kwai.camerasdk.models.TakePictureStats.getDefaultInstance()) {
            takePictureStats_ =
                    com.kwai.camerasdk.models.TakePictureStats.newBuilder(takePictureStats_).mergeFrom(value).buildPartial();
        } else {
            takePictureStats_ = value;
        }

    }

    public final void clearTakePictureStats() {
        takePictureStats_ = null;

    }

    @Override
    public boolean hasCaptureImageProcessStats() {
        return captureImageProcessStats_ != null;
    }

    @Override
    public com.kwai.camerasdk.models.CaptureImageProcessStats getCaptureImageProcessStats() {
        return captureImageProcessStats_ == null ? com.kwai.camerasdk.models.CaptureImageProcessStats.getDefaultInstance() : captureImageProcessStats_;
    }

    public final void setCaptureImageProcessStats(com.kwai.camerasdk.models.CaptureImageProcessStats value) {
        Objects.requireNonNull(value);
        captureImageProcessStats_ = value;

    }

    public final void setCaptureImageProcessStats(
            com.kwai.camerasdk.models.CaptureImageProcessStats.Builder builderForValue) {
        captureImageProcessStats_ = builderForValue.build();

    }

    public final void mergeCaptureImageProcessStats(com.kwai.camerasdk.models.CaptureImageProcessStats value) {
        Objects.requireNonNull(value);
        if (captureImageProcessStats_ != null &&
                captureImageProcessStats_ != com.kwai.camerasdk.models.CaptureImageProcessStats.getDefaultInstance()) {
            captureImageProcessStats_ =
                    com.kwai.camerasdk.models.CaptureImageProcessStats.newBuilder(captureImageProcessStats_).mergeFrom(value).buildPartial();
        } else {
            captureImageProcessStats_ = value;
        }

    }

    public final void clearCaptureImageProcessStats() {
        captureImageProcessStats_ = null;

    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.kwai.camerasdk.models.CaptureImageStats();
            }
            case NEW_BUILDER: {
                return new com.kwai.camerasdk.models.CaptureImageStats.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "width_",
                        "height_",
                        "takePictureEnabled_",
                        "totalTimeMs_",
                        "isBracketCaptured_",
                        "errorCode_",
                        "takePictureStats_",
                        "captureImageProcessStats_",
                };
                String info =
                        "\u0000\b\0\u0000\u0001\u012c\b\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0007" +
                                "\u0004\u0002\u0005\u0007d\f\u00c8\t\u012c\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.kwai.camerasdk.models.CaptureImageStats> parser = PARSER;
                if (parser == null) {
                    synchronized (com.kwai.camerasdk.models.CaptureImageStats.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.kwai.camerasdk.models.CaptureImageStats>(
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

    static {
        DEFAULT_INSTANCE = new com.kwai.camerasdk.models.CaptureImageStats();
        GeneratedMessageLite.registerDefaultInstance(CaptureImageStats.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    com.kwai.camerasdk.models.CaptureImageStats, Builder> implements
            com.kwai.camerasdk.models.CaptureImageStatsOrBuilder {
        // Construct using com.kwai.camerasdk.models.CaptureImageStats.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public int getWidth() {
            return instance.getWidth();
        }

        public Builder setWidth(int value) {
            copyOnWrite();
            instance.setWidth(value);
            return this;
        }

        public Builder clearWidth() {
            copyOnWrite();
            instance.clearWidth();
            return this;
        }

        @Override
        public int getHeight() {
            return instance.getHeight();
        }

        public Builder setHeight(int value) {
            copyOnWrite();
            instance.setHeight(value);
            return this;
        }

        public Builder clearHeight() {
            copyOnWrite();
            instance.clearHeight();
            return this;
        }

        @Override
        public boolean getTakePictureEnabled() {
            return instance.getTakePictureEnabled();
        }

        public Builder setTakePictureEnabled(boolean value) {
            copyOnWrite();
            instance.setTakePictureEnabled(value);
            return this;
        }

        public Builder clearTakePictureEnabled() {
            copyOnWrite();
            instance.clearTakePictureEnabled();
            return this;
        }

        @Override
        public long getTotalTimeMs() {
            return instance.getTotalTimeMs();
        }

        public Builder setTotalTimeMs(long value) {
            copyOnWrite();
            instance.setTotalTimeMs(value);
            return this;
        }

        public Builder clearTotalTimeMs() {
            copyOnWrite();
            instance.clearTotalTimeMs();
            return this;
        }

        @Override
        public boolean getIsBracketCaptured() {
            return instance.getIsBracketCaptured();
        }

        public Builder setIsBracketCaptured(boolean value) {
            copyOnWrite();
            instance.setIsBracketCaptured(value);
            return this;
        }

        public Builder clearIsBracketCaptured() {
            copyOnWrite();
            instance.clearIsBracketCaptured();
            return this;
        }

        @Override
        public int getErrorCodeValue() {
            return instance.getErrorCodeValue();
        }

        public Builder setErrorCodeValue(int value) {
            copyOnWrite();
            instance.setErrorCodeValue(value);
            return this;
        }

        @Override
        public com.kwai.camerasdk.models.ErrorCode getErrorCode() {
            return instance.getErrorCode();
        }

        public Builder setErrorCode(com.kwai.camerasdk.models.ErrorCode value) {
            copyOnWrite();
            instance.setErrorCode(value);
            return this;
        }

        public Builder clearErrorCode() {
            copyOnWrite();
            instance.clearErrorCode();
            return this;
        }

        @Override
        public boolean hasTakePictureStats() {
            return instance.hasTakePictureStats();
        }

        @Override
        public com.kwai.camerasdk.models.TakePictureStats getTakePictureStats() {
            return instance.getTakePictureStats();
        }

        public Builder setTakePictureStats(com.kwai.camerasdk.models.TakePictureStats value) {
            copyOnWrite();
            instance.setTakePictureStats(value);
            return this;
        }

        public Builder setTakePictureStats(
                com.kwai.camerasdk.models.TakePictureStats.Builder builderForValue) {
            copyOnWrite();
            instance.setTakePictureStats(builderForValue);
            return this;
        }

        public Builder mergeTakePictureStats(com.kwai.camerasdk.models.TakePictureStats value) {
            copyOnWrite();
            instance.mergeTakePictureStats(value);
            return this;
        }

        public Builder clearTakePictureStats() {
            copyOnWrite();
            instance.clearTakePictureStats();
            return this;
        }

        @Override
        public boolean hasCaptureImageProcessStats() {
            return instance.hasCaptureImageProcessStats();
        }

        @Override
        public com.kwai.camerasdk.models.CaptureImageProcessStats getCaptureImageProcessStats() {
            return instance.getCaptureImageProcessStats();
        }

        public Builder setCaptureImageProcessStats(com.kwai.camerasdk.models.CaptureImageProcessStats value) {
            copyOnWrite();
            instance.setCaptureImageProcessStats(value);
            return this;
        }

        public Builder setCaptureImageProcessStats(
                com.kwai.camerasdk.models.CaptureImageProcessStats.Builder builderForValue) {
            copyOnWrite();
            instance.setCaptureImageProcessStats(builderForValue);
            return this;
        }

        public Builder mergeCaptureImageProcessStats(com.kwai.camerasdk.models.CaptureImageProcessStats value) {
            copyOnWrite();
            instance.mergeCaptureImageProcessStats(value);
            return this;
        }

        public Builder clearCaptureImageProcessStats() {
            copyOnWrite();
            instance.clearCaptureImageProcessStats();
            return this;
        }
    }
}
