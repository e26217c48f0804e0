/*
 * Accessors for a message holding a repeated list of OneValbeTec entries, reachable as a list, by
 * index, by count or as OrBuilder views.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface BatchValbeTecMsgOrBuilder extends MessageOrBuilder {

  List<OneValbeTec>
      getMusicsList();
  OneValbeTec getMusics(int index);
  int getMusicsCount();
  List<? extends OneValbeTecOrBuilder>
      getMusicsOrBuilderList();
  OneValbeTecOrBuilder getMusicsOrBuilder(
      int index);
}
