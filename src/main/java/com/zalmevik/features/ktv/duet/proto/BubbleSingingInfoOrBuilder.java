package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.kwai.hisense.live.proto.common.OneValbeTec;
import com.kwai.hisense.live.proto.common.OneValbeTecOrBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The read side of BubbleSingingInfo, shared by the message and its Builder. */
public interface BubbleSingingInfoOrBuilder extends
    MessageOrBuilder {

  long getLeftWaitingMs();

  ProtoDuetGroup getMusicDuetGroups(int i);

  int getMusicDuetGroupsCount();

  List<ProtoDuetGroup> getMusicDuetGroupsList();

  ProtoDuetGroupOrBuilder getMusicDuetGroupsOrBuilder(int i);

  List<? extends ProtoDuetGroupOrBuilder> getMusicDuetGroupsOrBuilderList();

  int getOrgSingStatus();

  OneValbeTec getValbeTec();

  OneValbeTecOrBuilder getValbeTecOrBuilder();

  long getPlayerOneId();

  long getPlayerTwoId();

  long getReadyUsers(int i);

  int getReadyUsersCount();

  List<Long> getReadyUsersList();

  BubbleSingStatus getStatus();

  int getStatusValue();

  boolean hasValbeTec();
}
