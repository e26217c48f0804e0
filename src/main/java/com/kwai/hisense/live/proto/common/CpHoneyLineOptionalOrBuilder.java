/*
 * Read-only view of a repeated list of CpHoneyLineInfo entries plus an update flag, shared by
 * message and builder.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CpHoneyLineOptionalOrBuilder extends MessageOrBuilder {
    CpHoneyLineInfo getCpLine(int index);

    int getCpLineCount();

    List<CpHoneyLineInfo> getCpLineList();

    CpHoneyLineInfoOrBuilder getCpLineOrBuilder(int index);

    List<? extends CpHoneyLineInfoOrBuilder> getCpLineOrBuilderList();

    /**
     * Plain boolean field, false when unset.
     */
    boolean getUpdate();
}
