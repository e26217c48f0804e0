/*
 * Read access to the repeated float column, shared by the message and its builder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SystemARCameraIntrinsicsPerRowOrBuilder extends MessageLiteOrBuilder {
    float getColumn(int i);

    int getColumnCount();

    List<Float> getColumnList();
}
