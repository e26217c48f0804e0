package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by KeepsakeInfo and its Builder, so code can read values from either one.
 */
public interface KeepsakeInfoOrBuilder extends MessageOrBuilder {

    long getId();

    String getName();

    ByteString getNameBytes();

    String getIcon();

    ByteString getIconBytes();

    String getSvga();

    ByteString getSvgaBytes();

    long getPrice();
}
