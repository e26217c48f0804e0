/*
 * Read access to AR frame data: transform rows and camera intrinsics rows, each readable by index,
 * count or whole list. It also exposes the frame type, a tracking flag and an anchor whose
 * presence hasSystemArAnchor reports.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SystemARDataOrBuilder extends MessageLiteOrBuilder {
    ARCameraTransformPerRow getArCameraTransformRow(int i);

    int getArCameraTransformRowCount();

    List<ARCameraTransformPerRow> getArCameraTransformRowList();

    ARFrameType getArFrameType();

    int getArFrameTypeValue();

    boolean getArTrackingState();

    SystemARAnchor getSystemArAnchor();

    SystemARCameraIntrinsicsPerRow getSystemArCameraIntrinsicsRow(int i);

    int getSystemArCameraIntrinsicsRowCount();

    List<SystemARCameraIntrinsicsPerRow> getSystemArCameraIntrinsicsRowList();

    boolean hasSystemArAnchor();
}
