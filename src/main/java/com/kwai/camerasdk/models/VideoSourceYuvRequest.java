package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

/**
 * 请求视频源的 YUV 数据。
 */
public final class VideoSourceYuvRequest extends
        GeneratedMessageLite<VideoSourceYuvRequest, VideoSourceYuvRequest.Builder> implements
        VideoSourceYuvRequestOrBuilder {
    public static final int CONFIG_FIELD_NUMBER = 1;
    public VideoSourceYuvConfig config_;
    /**
     * <pre>
     * 配置
     * </pre>
     */
    @java.lang.Override
    public VideoSourceYuvConfig getConfig() {
        return config_ == null ? VideoSourceYuvConfig.getDefaultInstance() : config_;
    }
    /**
     * <pre>
     * 配置
     * </pre>
     */
    @java.lang.Override
    public boolean hasConfig() {
        return config_ != null;
    }
    /**
     * <pre>
     * 配置
     * </pre>
     */
    public final void clearConfig() { config_ = null;}
    /**
     * <pre>
     * 配置
     * </pre>
     */
    public final void setConfig(VideoSourceYuvConfig value) {
        value.getClass();
        config_ = value;
    }
    /**
     * <pre>
     * 配置
     * </pre>
     */
    public final void mergeConfig(VideoSourceYuvConfig value) {
        value.getClass();
        if (config_ != null &&
                config_ != VideoSourceYuvConfig.getDefaultInstance()) {
            config_ =
            VideoSourceYuvConfig.newBuilder(config_).mergeFrom(value).buildPartial();
        } else {
            config_ = value;
        }
    }
    /**
     * <pre>
     * 配置
     * </pre>
     */
    public final void setConfig(
            VideoSourceYuvConfig.Builder builderForValue) {
        config_ = builderForValue.build();
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    public int type_;
    /**
     * <pre>
     * 视频格式
     * </pre>
     */
    @java.lang.Override
    public int getTypeValue() {
        return type_;
    }
    /**
     * <pre>
     * 视频格式
     * </pre>
     */
    @java.lang.Override
    public YUVType getType() {
        YUVType result = YUVType.forNumber(type_);
        return result == null ? YUVType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 视频格式
     * </pre>
     */
    public final void setTypeValue(int value) {
        type_ = value;
    }
    /**
     * <pre>
     * 视频格式
     * </pre>
     */
    public final void setType(YUVType value) {
        type_ = value.getNumber();

    }
    /**
     * <pre>
     * 视频格式
     * </pre>
     */
    public final void clearType() {
        type_ = 0;
    }

    public static final int SHORT_EDGE_SIZE_FIELD_NUMBER = 3;
    public int shortEdgeSize_;
    @java.lang.Override
    public int getShortEdgeSize() {
        return shortEdgeSize_;
    }
    public final void setShortEdgeSize(int value) {
        shortEdgeSize_ = value;
    }
    public final void clearShortEdgeSize() {
        shortEdgeSize_ = 0;
    }

    public static VideoSourceYuvRequest parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VideoSourceYuvRequest parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VideoSourceYuvRequest parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VideoSourceYuvRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VideoSourceYuvRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VideoSourceYuvRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VideoSourceYuvRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static VideoSourceYuvRequest parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VideoSourceYuvRequest parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static VideoSourceYuvRequest parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VideoSourceYuvRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static VideoSourceYuvRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(VideoSourceYuvRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 请求视频源的 YUV 数据。
     * </pre>
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    VideoSourceYuvRequest, Builder> implements
            VideoSourceYuvRequestOrBuilder {
        // Construct using com.kwai.camerasdk.models.VideoSourceYuvRequest.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 配置
         * </pre>
         */
        @java.lang.Override
        public VideoSourceYuvConfig getConfig() {
            return instance.getConfig();
        }
        /**
         * <pre>
         * 配置
         * </pre>
         */
        @java.lang.Override
        public boolean hasConfig() {
            return instance.hasConfig();
        }
        /**
         * <pre>
         * 配置
         * </pre>
         */
        public Builder setConfig(VideoSourceYuvConfig value) {
            copyOnWrite();
            instance.setConfig(value);
            return this;
            }
        /**
         * <pre>
         * 配置
         * </pre>
         */
        public Builder setConfig(
            VideoSourceYuvConfig.Builder builderForValue) {
            copyOnWrite();
            instance.setConfig(builderForValue);
            return this;
        }
        /**
         * <pre>
         * 配置
         * </pre>
         */
        public Builder mergeConfig(VideoSourceYuvConfig value) {
            copyOnWrite();
            instance.mergeConfig(value);
            return this;
        }
        /**
         * <pre>
         * 配置
         * </pre>
         */
        public Builder clearConfig() {  copyOnWrite();
            instance.clearConfig();
            return this;
            }

        /**
         * <pre>
         * 视频格式
         * </pre>
         */
        @java.lang.Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }
        /**
         * <pre>
         * 视频格式
         * </pre>
         */
        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }
        /**
         * <pre>
         * 视频格式
         * </pre>
         */
        @java.lang.Override
        public YUVType getType() {
            return instance.getType();
        }
        /**
         * <pre>
         * 视频格式
         * </pre>
         */
        public Builder setType(YUVType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * <pre>
         * 视频格式
         * </pre>
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @java.lang.Override
        public int getShortEdgeSize() {
            return instance.getShortEdgeSize();
        }
        public Builder setShortEdgeSize(int value) {
            copyOnWrite();
            instance.setShortEdgeSize(value);
            return this;
        }
        public Builder clearShortEdgeSize() {
            copyOnWrite();
            instance.clearShortEdgeSize();
            return this;
        }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VideoSourceYuvRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new java.lang.Object[] {
                    "config_",
                    "type_",
                    "shortEdgeSize_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002" +
                                "\f\u0003\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<VideoSourceYuvRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoSourceYuvRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<VideoSourceYuvRequest>(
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


    public static final VideoSourceYuvRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new VideoSourceYuvRequest();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                VideoSourceYuvRequest.class, DEFAULT_INSTANCE);
    }

    public static VideoSourceYuvRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile com.google.protobuf.Parser<VideoSourceYuvRequest> PARSER;

    public static com.google.protobuf.Parser<VideoSourceYuvRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
