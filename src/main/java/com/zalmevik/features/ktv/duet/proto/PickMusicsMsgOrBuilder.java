/*
 * Read access to a repeated list of OneValbeTec entries, as the whole list, by index, by count or
 * as OrBuilder views; index arguments run from 0 to getMusicsCount() - 1.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;
import com.kwai.hisense.live.proto.common.OneValbeTec;
import com.kwai.hisense.live.proto.common.OneValbeTecOrBuilder;

import java.util.List;

public interface PickMusicsMsgOrBuilder extends
    MessageOrBuilder {

  List<OneValbeTec>
      getMusicsList();

  OneValbeTec getMusics(int index);

  int getMusicsCount();

  List<? extends OneValbeTecOrBuilder>
      getMusicsOrBuilderList();

  OneValbeTecOrBuilder getMusicsOrBuilder(
      int index);
}
