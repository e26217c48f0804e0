/*
 * Read-only view over one repeated list of OneValbeTec entries, offered as messages or as
 * OrBuilder views, indexed from 0 to count - 1.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ValbeTecListOrBuilder extends
    MessageOrBuilder {

  List<OneValbeTec> 
      getPickMusicsList();
  OneValbeTec getPickMusics(int index);
  int getPickMusicsCount();
  List<? extends OneValbeTecOrBuilder> 
      getPickMusicsOrBuilderList();
  OneValbeTecOrBuilder getPickMusicsOrBuilder(
      int index);
}
