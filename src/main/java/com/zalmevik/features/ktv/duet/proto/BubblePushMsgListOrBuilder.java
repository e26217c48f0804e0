package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The read side of BubblePushMsgList, shared by the message and its Builder. */
public interface BubblePushMsgListOrBuilder extends
    MessageOrBuilder {

  List<BubblePushMsg> getMsgList();

  List<? extends BubblePushMsgOrBuilder> getMsgOrBuilderList();

  int getMsgCount();

  BubblePushMsg getMsg(int i);

  BubblePushMsgOrBuilder getMsgOrBuilder(int i);
}
