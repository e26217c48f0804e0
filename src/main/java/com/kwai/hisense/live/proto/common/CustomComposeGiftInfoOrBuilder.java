/*
 * Gives read access to a protobuf message's text and text-template PNG strings, each also
 * available as raw UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface CustomComposeGiftInfoOrBuilder extends MessageOrBuilder {
    String getText();

    ByteString getTextBytes();

    String getTextTemplatePng();

    ByteString getTextTemplatePngBytes();
}
