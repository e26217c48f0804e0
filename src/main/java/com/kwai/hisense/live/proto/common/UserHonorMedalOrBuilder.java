/*
 * Read-only view of a medal message with a long id, a URL as a String or raw bytes, a
 * click-disable flag, and int height and width.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface UserHonorMedalOrBuilder extends
    MessageOrBuilder {



    long getId();

    String getUrl();

    ByteString
    getUrlBytes();

    boolean getDisableClick();

    int getHeight();

    int getWidth();
}
