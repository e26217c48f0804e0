/*
 * Read-only accessors for a video frame's attributes; getTransform returns the Transform message
 * from this package.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface VideoFrameAttributesOrBuilder extends MessageLiteOrBuilder {
    ColorSpace getColorSpace();

    int getColorSpaceValue();

    DisplayLayout getDisplayLayoutOverride();

    int getDisplayLayoutOverrideValue();

    /**
     * i must lie between 0 and getFacesCount() - 1; getFacesList holds the same faces as a list.
     */
    FaceData getFaces(int i);

    int getFacesCount();

    List<FaceData> getFacesList();

    float getFov();

    boolean getFromFrontCamera();

    boolean getIsArFrame();

    boolean getIsCaptured();

    MetaData getMatadata();

    SystemARData getSystemArData();

    Transform getTransform();

    long getUserInfo();

    boolean hasMatadata();

    boolean hasSystemArData();

    /**
     * Presence check for the transform field, kept separate from getTransform.
     */
    boolean hasTransform();

    boolean hasBracketImageContext();

    BracketImageContext getBracketImageContext();

    VideoFrameSource getFrameSource();

    int getFrameNumberKey();

    boolean getIsFirstFrame();

    boolean getDump();

    long getCameraSessionId();
}
