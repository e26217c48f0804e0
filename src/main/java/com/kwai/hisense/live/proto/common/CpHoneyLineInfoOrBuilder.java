/*
 * Read-only view pairing an optional honey line sub-message with a repeated list of user pairs,
 * usable on message and builder alike.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CpHoneyLineInfoOrBuilder extends MessageOrBuilder {
    ProtoHoneyLine getHoneyLine();

    ProtoHoneyLineOrBuilder getHoneyLineOrBuilder();

    /**
     * The index must lie in 0 to getUserPairCount() minus one.
     */
    ProtoUserPair getUserPair(int index);

    int getUserPairCount();

    List<ProtoUserPair> getUserPairList();

    ProtoUserPairOrBuilder getUserPairOrBuilder(int index);

    List<? extends ProtoUserPairOrBuilder> getUserPairOrBuilderList();

    boolean hasHoneyLine();
}
