package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Both the message and its Builder implement this, so the same getters read fields from either
 * one.
 */
public interface VideoSourceYuvRequestOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * 配置
     * </pre>
     */
    VideoSourceYuvConfig getConfig();
    /**
     * <pre>
     * 配置
     * </pre>
     */
    boolean hasConfig();

    /**
     * <pre>
     * 视频格式
     * </pre>
     */
    int getTypeValue();
    /**
     * <pre>
     * 视频格式
     * </pre>
     */
    YUVType getType();

    int getShortEdgeSize();
}
