/*
 * Read-only view of the column floats, shared by the message and its builder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ARCameraTransformPerRowOrBuilder extends MessageLiteOrBuilder {
    float getColumn(int i);

    int getColumnCount();

    List<Float> getColumnList();
}
