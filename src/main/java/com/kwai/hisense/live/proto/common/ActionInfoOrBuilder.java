/*
 * Read access to an action info message: button text and tip as String or bytes, the button type
 * as an enum or its raw number, and a music id.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ActionInfoOrBuilder extends MessageOrBuilder {
    String getButtonText();

    ByteString getButtonTextBytes();

    MsgButtonType getButtonType();

    int getButtonTypeValue();

    long getMusicId();

    String getTip();

    ByteString getTipBytes();
}
