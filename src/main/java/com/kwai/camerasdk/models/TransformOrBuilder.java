/*
 * Read-only accessors for the nine Transform fields, so code can read either a built Transform or
 * its builder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TransformOrBuilder extends MessageLiteOrBuilder {
    float getCropHeightFrac();

    float getCropWidthFrac();

    float getCropXFrac();

    float getCropYFrac();

    boolean getMirror();

    int getRotation();

    int getScaledHeight();

    int getScaledWidth();

    boolean getVerticalFlip();
}
