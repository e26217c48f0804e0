package com.kwai.video.westeros.models;

import java.util.Objects;

public  final class FMLightHairConfig extends
        com.google.protobuf.GeneratedMessageLite<
                FMLightHairConfig, FMLightHairConfig.Builder> implements
        FMLightHairConfigOrBuilder {
    public FMLightHairConfig() {
        templateResPath_ = "";
        hairSegResPath_ = "";
        darkResPath_ = "";
        lightResPath_ = "";
        colorLutPath_ = "";
    }
    public static final int TEMPLATERESPATH_FIELD_NUMBER = 1;
    public String templateResPath_;
    /**
     * <code>string templateResPath = 1;</code>
     * @return The templateResPath.
     */
    @Override
    public String getTemplateResPath() {
        return templateResPath_;
    }
    /**
     * <code>string templateResPath = 1;</code>
     * @return The bytes for templateResPath.
     */
    @Override
    public com.google.protobuf.ByteString
    getTemplateResPathBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(templateResPath_);
    }
    /**
     * <code>string templateResPath = 1;</code>
     * @param value The templateResPath to set.
     */
    public final void setTemplateResPath(
            String value) {
        Objects.requireNonNull(value);

        templateResPath_ = value;
    }
    /**
     * <code>string templateResPath = 1;</code>
     */
    public final void clearTemplateResPath() {

        templateResPath_ = getDefaultInstance().getTemplateResPath();
    }
    /**
     * <code>string templateResPath = 1;</code>
     * @param value The bytes for templateResPath to set.
     */
    public final void setTemplateResPathBytes(
            com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        templateResPath_ = value.toStringUtf8();
    }

    public static final int HAIRSEGRESPATH_FIELD_NUMBER = 2;
    public String hairSegResPath_;
    /**
     * <code>string hairSegResPath = 2;</code>
     * @return The hairSegResPath.
     */
    @Override
    public String getHairSegResPath() {
        return hairSegResPath_;
    }
    /**
     * <code>string hairSegResPath = 2;</code>
     * @return The bytes for hairSegResPath.
     */
    @Override
    public com.google.protobuf.ByteString
    getHairSegResPathBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(hairSegResPath_);
    }
    /**
     * <code>string hairSegResPath = 2;</code>
     * @param value The hairSegResPath to set.
     */
    public final void setHairSegResPath(
            String value) {
        Objects.requireNonNull(value);

        hairSegResPath_ = value;
    }
    /**
     * <code>string hairSegResPath = 2;</code>
     */
    public final void clearHairSegResPath() {

        hairSegResPath_ = getDefaultInstance().getHairSegResPath();
    }
    /**
     * <code>string hairSegResPath = 2;</code>
     * @param value The bytes for hairSegResPath to set.
     */
    public final void setHairSegResPathBytes(
            com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        hairSegResPath_ = value.toStringUtf8();
    }

    public static final int DARKRESPATH_FIELD_NUMBER = 3;
    public String darkResPath_;
    /**
     * <code>string darkResPath = 3;</code>
     * @return The darkResPath.
     */
    @Override
    public String getDarkResPath() {
        return darkResPath_;
    }
    /**
     * <code>string darkResPath = 3;</code>
     * @return The bytes for darkResPath.
     */
    @Override
    public com.google.protobuf.ByteString
    getDarkResPathBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(darkResPath_);
    }
    /**
     * <code>string darkResPath = 3;</code>
     * @param value The darkResPath to set.
     */
    public final void setDarkResPath(
            String value) {
        Objects.requireNonNull(value);

        darkResPath_ = value;
    }
    /**
     * <code>string darkResPath = 3;</code>
     */
    public final void clearDarkResPath() {

        darkResPath_ = getDefaultInstance().getDarkResPath();
    }
    /**
     * <code>string darkResPath = 3;</code>
     * @param value The bytes for darkResPath to set.
     */
    public final void setDarkResPathBytes(
            com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        darkResPath_ = value.toStringUtf8();
    }

    public static final int LIGHTRESPATH_FIELD_NUMBER = 4;
    public String lightResPath_;
    /**
     * <code>string lightResPath = 4;</code>
     * @return The lightResPath.
     */
    @Override
    public String getLightResPath() {
        return lightResPath_;
    }
    /**
     * <code>string lightResPath = 4;</code>
     * @return The bytes for lightResPath.
     */
    @Override
    public com.google.protobuf.ByteString
    getLightResPathBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(lightResPath_);
    }
    /**
     * <code>string lightResPath = 4;</code>
     * @param value The lightResPath to set.
     */
    public final void setLightResPath(
            String value) {
        Objects.requireNonNull(value);

        lightResPath_ = value;
    }
    /**
     * <code>string lightResPath = 4;</code>
     */
    public final void clearLightResPath() {

        lightResPath_ = getDefaultInstance().getLightResPath();
    }
    /**
     * <code>string lightResPath = 4;</code>
     * @param value The bytes for lightResPath to set.
     */
    public final void setLightResPathBytes(
            com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        lightResPath_ = value.toStringUtf8();
    }

    public static final int COLORLUTPATH_FIELD_NUMBER = 5;
    public String colorLutPath_;
    /**
     * <code>string colorLutPath = 5;</code>
     * @return The colorLutPath.
     */
    @Override
    public String getColorLutPath() {
        return colorLutPath_;
    }
    /**
     * <code>string colorLutPath = 5;</code>
     * @return The bytes for colorLutPath.
     */
    @Override
    public com.google.protobuf.ByteString
    getColorLutPathBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(colorLutPath_);
    }
    /**
     * <code>string colorLutPath = 5;</code>
     * @param value The colorLutPath to set.
     */
    public final void setColorLutPath(
            String value) {
        Objects.requireNonNull(value);

        colorLutPath_ = value;
    }
    /**
     * <code>string colorLutPath = 5;</code>
     */
    public final void clearColorLutPath() {

        colorLutPath_ = getDefaultInstance().getColorLutPath();
    }
    /**
     * <code>string colorLutPath = 5;</code>
     * @param value The bytes for colorLutPath to set.
     */
    public final void setColorLutPathBytes(
            com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        colorLutPath_ = value.toStringUtf8();
    }

    public static final int INTENSITY_FIELD_NUMBER = 6;
    public float intensity_;
    /**
     * <code>float intensity = 6;</code>
     * @return The intensity.
     */
    @Override
    public float getIntensity() {
        return intensity_;
    }
    /**
     * <code>float intensity = 6;</code>
     * @param value The intensity to set.
     */
    public final void setIntensity(float value) {

        intensity_ = value;
    }
    /**
     * <code>float intensity = 6;</code>
     */
    public final void clearIntensity() {

        intensity_ = 0F;
    }

    public static final int BOUNDINGLEFT_FIELD_NUMBER = 7;
    public float boundingLeft_;
    /**
     * <code>float boundingLeft = 7;</code>
     * @return The boundingLeft.
     */
    @Override
    public float getBoundingLeft() {
        return boundingLeft_;
    }
    /**
     * <code>float boundingLeft = 7;</code>
     * @param value The boundingLeft to set.
     */
    public final void setBoundingLeft(float value) {

        boundingLeft_ = value;
    }
    /**
     * <code>float boundingLeft = 7;</code>
     */
    public final void clearBoundingLeft() {

        boundingLeft_ = 0F;
    }

    public static final int BOUNDINGTOP_FIELD_NUMBER = 8;
    public float boundingTop_;
    /**
     * <code>float boundingTop = 8;</code>
     * @return The boundingTop.
     */
    @Override
    public float getBoundingTop() {
        return boundingTop_;
    }
    /**
     * <code>float boundingTop = 8;</code>
     * @param value The boundingTop to set.
     */
    public final void setBoundingTop(float value) {

        boundingTop_ = value;
    }
    /**
     * <code>float boundingTop = 8;</code>
     */
    public final void clearBoundingTop() {

        boundingTop_ = 0F;
    }

    public static final int BOUNDINGWIDTH_FIELD_NUMBER = 9;
    public float boundingWidth_;
    /**
     * <code>float boundingWidth = 9;</code>
     * @return The boundingWidth.
     */
    @Override
    public float getBoundingWidth() {
        return boundingWidth_;
    }
    /**
     * <code>float boundingWidth = 9;</code>
     * @param value The boundingWidth to set.
     */
    public final void setBoundingWidth(float value) {

        boundingWidth_ = value;
    }
    /**
     * <code>float boundingWidth = 9;</code>
     */
    public final void clearBoundingWidth() {

        boundingWidth_ = 0F;
    }

    public static final int BOUNDINGHEIGHT_FIELD_NUMBER = 10;
    public float boundingHeight_;
    /**
     * <code>float boundingHeight = 10;</code>
     * @return The boundingHeight.
     */
    @Override
    public float getBoundingHeight() {
        return boundingHeight_;
    }
    /**
     * <code>float boundingHeight = 10;</code>
     * @param value The boundingHeight to set.
     */
    public final void setBoundingHeight(float value) {

        boundingHeight_ = value;
    }
    /**
     * <code>float boundingHeight = 10;</code>
     */
    public final void clearBoundingHeight() {

        boundingHeight_ = 0F;
    }

    public static FMLightHairConfig parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static FMLightHairConfig parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FMLightHairConfig parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static FMLightHairConfig parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FMLightHairConfig parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static FMLightHairConfig parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FMLightHairConfig parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static FMLightHairConfig parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FMLightHairConfig parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FMLightHairConfig parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FMLightHairConfig parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static FMLightHairConfig parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(FMLightHairConfig prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    FMLightHairConfig, Builder> implements
            FMLightHairConfigOrBuilder {
        // Construct using com.kwai.video.westeros.models.FMLightHairConfig.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string templateResPath = 1;</code>
         * @return The templateResPath.
         */
        @Override
        public String getTemplateResPath() {
            return instance.getTemplateResPath();
        }
        /**
         * <code>string templateResPath = 1;</code>
         * @return The bytes for templateResPath.
         */
        @Override
        public com.google.protobuf.ByteString
        getTemplateResPathBytes() {
            return instance.getTemplateResPathBytes();
        }
        /**
         * <code>string templateResPath = 1;</code>
         * @param value The templateResPath to set.
         * @return This builder for chaining.
         */
        public Builder setTemplateResPath(
                String value) {
            copyOnWrite();
            instance.setTemplateResPath(value);
            return this;
        }
        /**
         * <code>string templateResPath = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearTemplateResPath() {
            copyOnWrite();
            instance.clearTemplateResPath();
            return this;
        }
        /**
         * <code>string templateResPath = 1;</code>
         * @param value The bytes for templateResPath to set.
         * @return This builder for chaining.
         */
        public Builder setTemplateResPathBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTemplateResPathBytes(value);
            return this;
        }

        /**
         * <code>string hairSegResPath = 2;</code>
         * @return The hairSegResPath.
         */
        @Override
        public String getHairSegResPath() {
            return instance.getHairSegResPath();
        }
        /**
         * <code>string hairSegResPath = 2;</code>
         * @return The bytes for hairSegResPath.
         */
        @Override
        public com.google.protobuf.ByteString
        getHairSegResPathBytes() {
            return instance.getHairSegResPathBytes();
        }
        /**
         * <code>string hairSegResPath = 2;</code>
         * @param value The hairSegResPath to set.
         * @return This builder for chaining.
         */
        public Builder setHairSegResPath(
                String value) {
            copyOnWrite();
            instance.setHairSegResPath(value);
            return this;
        }
        /**
         * <code>string hairSegResPath = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearHairSegResPath() {
            copyOnWrite();
            instance.clearHairSegResPath();
            return this;
        }
        /**
         * <code>string hairSegResPath = 2;</code>
         * @param value The bytes for hairSegResPath to set.
         * @return This builder for chaining.
         */
        public Builder setHairSegResPathBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setHairSegResPathBytes(value);
            return this;
        }

        /**
         * <code>string darkResPath = 3;</code>
         * @return The darkResPath.
         */
        @Override
        public String getDarkResPath() {
            return instance.getDarkResPath();
        }
        /**
         * <code>string darkResPath = 3;</code>
         * @return The bytes for darkResPath.
         */
        @Override
        public com.google.protobuf.ByteString
        getDarkResPathBytes() {
            return instance.getDarkResPathBytes();
        }
        /**
         * <code>string darkResPath = 3;</code>
         * @param value The darkResPath to set.
         * @return This builder for chaining.
         */
        public Builder setDarkResPath(
                String value) {
            copyOnWrite();
            instance.setDarkResPath(value);
            return this;
        }
        /**
         * <code>string darkResPath = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearDarkResPath() {
            copyOnWrite();
            instance.clearDarkResPath();
            return this;
        }
        /**
         * <code>string darkResPath = 3;</code>
         * @param value The bytes for darkResPath to set.
         * @return This builder for chaining.
         */
        public Builder setDarkResPathBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDarkResPathBytes(value);
            return this;
        }

        /**
         * <code>string lightResPath = 4;</code>
         * @return The lightResPath.
         */
        @Override
        public String getLightResPath() {
            return instance.getLightResPath();
        }
        /**
         * <code>string lightResPath = 4;</code>
         * @return The bytes for lightResPath.
         */
        @Override
        public com.google.protobuf.ByteString
        getLightResPathBytes() {
            return instance.getLightResPathBytes();
        }
        /**
         * <code>string lightResPath = 4;</code>
         * @param value The lightResPath to set.
         * @return This builder for chaining.
         */
        public Builder setLightResPath(
                String value) {
            copyOnWrite();
            instance.setLightResPath(value);
            return this;
        }
        /**
         * <code>string lightResPath = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearLightResPath() {
            copyOnWrite();
            instance.clearLightResPath();
            return this;
        }
        /**
         * <code>string lightResPath = 4;</code>
         * @param value The bytes for lightResPath to set.
         * @return This builder for chaining.
         */
        public Builder setLightResPathBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLightResPathBytes(value);
            return this;
        }

        /**
         * <code>string colorLutPath = 5;</code>
         * @return The colorLutPath.
         */
        @Override
        public String getColorLutPath() {
            return instance.getColorLutPath();
        }
        /**
         * <code>string colorLutPath = 5;</code>
         * @return The bytes for colorLutPath.
         */
        @Override
        public com.google.protobuf.ByteString
        getColorLutPathBytes() {
            return instance.getColorLutPathBytes();
        }
        /**
         * <code>string colorLutPath = 5;</code>
         * @param value The colorLutPath to set.
         * @return This builder for chaining.
         */
        public Builder setColorLutPath(
                String value) {
            copyOnWrite();
            instance.setColorLutPath(value);
            return this;
        }
        /**
         * <code>string colorLutPath = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearColorLutPath() {
            copyOnWrite();
            instance.clearColorLutPath();
            return this;
        }
        /**
         * <code>string colorLutPath = 5;</code>
         * @param value The bytes for colorLutPath to set.
         * @return This builder for chaining.
         */
        public Builder setColorLutPathBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setColorLutPathBytes(value);
            return this;
        }

        /**
         * <code>float intensity = 6;</code>
         * @return The intensity.
         */
        @Override
        public float getIntensity() {
            return instance.getIntensity();
        }
        /**
         * <code>float intensity = 6;</code>
         * @param value The intensity to set.
         * @return This builder for chaining.
         */
        public Builder setIntensity(float value) {
            copyOnWrite();
            instance.setIntensity(value);
            return this;
        }
        /**
         * <code>float intensity = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearIntensity() {
            copyOnWrite();
            instance.clearIntensity();
            return this;
        }

        /**
         * <code>float boundingLeft = 7;</code>
         * @return The boundingLeft.
         */
        @Override
        public float getBoundingLeft() {
            return instance.getBoundingLeft();
        }
        /**
         * <code>float boundingLeft = 7;</code>
         * @param value The boundingLeft to set.
         * @return This builder for chaining.
         */
        public Builder setBoundingLeft(float value) {
            copyOnWrite();
            instance.setBoundingLeft(value);
            return this;
        }
        /**
         * <code>float boundingLeft = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearBoundingLeft() {
            copyOnWrite();
            instance.clearBoundingLeft();
            return this;
        }

        /**
         * <code>float boundingTop = 8;</code>
         * @return The boundingTop.
         */
        @Override
        public float getBoundingTop() {
            return instance.getBoundingTop();
        }
        /**
         * <code>float boundingTop = 8;</code>
         * @param value The boundingTop to set.
         * @return This builder for chaining.
         */
        public Builder setBoundingTop(float value) {
            copyOnWrite();
            instance.setBoundingTop(value);
            return this;
        }
        /**
         * <code>float boundingTop = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearBoundingTop() {
            copyOnWrite();
            instance.clearBoundingTop();
            return this;
        }

        /**
         * <code>float boundingWidth = 9;</code>
         * @return The boundingWidth.
         */
        @Override
        public float getBoundingWidth() {
            return instance.getBoundingWidth();
        }
        /**
         * <code>float boundingWidth = 9;</code>
         * @param value The boundingWidth to set.
         * @return This builder for chaining.
         */
        public Builder setBoundingWidth(float value) {
            copyOnWrite();
            instance.setBoundingWidth(value);
            return this;
        }
        /**
         * <code>float boundingWidth = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearBoundingWidth() {
            copyOnWrite();
            instance.clearBoundingWidth();
            return this;
        }

        /**
         * <code>float boundingHeight = 10;</code>
         * @return The boundingHeight.
         */
        @Override
        public float getBoundingHeight() {
            return instance.getBoundingHeight();
        }
        /**
         * <code>float boundingHeight = 10;</code>
         * @param value The boundingHeight to set.
         * @return This builder for chaining.
         */
        public Builder setBoundingHeight(float value) {
            copyOnWrite();
            instance.setBoundingHeight(value);
            return this;
        }
        /**
         * <code>float boundingHeight = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearBoundingHeight() {
            copyOnWrite();
            instance.clearBoundingHeight();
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
                return new FMLightHairConfig();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "templateResPath_",
                        "hairSegResPath_",
                        "darkResPath_",
                        "lightResPath_",
                        "colorLutPath_",
                        "intensity_",
                        "boundingLeft_",
                        "boundingTop_",
                        "boundingWidth_",
                        "boundingHeight_",
                };
                String info =
                        "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
                                "\u0004\u0208\u0005\u0208\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<FMLightHairConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (FMLightHairConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<FMLightHairConfig>(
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


    public static final FMLightHairConfig DEFAULT_INSTANCE;
    static {
        FMLightHairConfig defaultInstance = new FMLightHairConfig();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                FMLightHairConfig.class, defaultInstance);
    }

    public static FMLightHairConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile com.google.protobuf.Parser<FMLightHairConfig> PARSER;

    public static com.google.protobuf.Parser<FMLightHairConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
