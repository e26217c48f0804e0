/*
 * Read-only access to the three angles, implemented by both FacePose and its builder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FacePoseOrBuilder extends MessageLiteOrBuilder {
    float getPitch();

    float getRoll();

    float getYaw();
}
