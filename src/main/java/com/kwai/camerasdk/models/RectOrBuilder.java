/*
 * Read access to the four sides, shared by Rect and its builder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RectOrBuilder extends MessageLiteOrBuilder {
    float getBottom();

    float getLeft();

    float getRight();

    float getTop();
}
