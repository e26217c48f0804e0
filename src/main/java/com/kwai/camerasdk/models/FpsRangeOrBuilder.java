/*
 * Read-only access to the two bounds, implemented by both FpsRange and its builder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FpsRangeOrBuilder extends MessageLiteOrBuilder {
    int getMax();

    int getMin();
}
