/*
 * Read access to height, width and url, with url offered both as a String and as a ByteString.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ActivityMedalOrBuilder
        extends MessageOrBuilder {
    int getHeight();

    String getUrl();

    ByteString
    getUrlBytes();

    int getWidth();
}
