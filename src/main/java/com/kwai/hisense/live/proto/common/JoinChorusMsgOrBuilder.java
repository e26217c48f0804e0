/*
 * Read view of a repeated long list, exposed as a boxed List<Long> and also by count and index.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface JoinChorusMsgOrBuilder extends
    MessageOrBuilder {

  List<Long> getUserIdList();
  int getUserIdCount();
  long getUserId(int index);
}
