/*
 * Read-only view of multi red bag state: an optional current bag with its own has check, a
 * running-bag count that reads 0 when unset, and a repeated list of opened bags.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface MultiRedBagInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * @return whether the currentBagInfo field is set.
   */
  boolean hasCurrentBagInfo();
  /**
   * @return The currentBagInfo.
   */
  RedBagInfo getCurrentBagInfo();
  RedBagInfoOrBuilder getCurrentBagInfoOrBuilder();

  /**
   * @return The runningBagCnt.
   */
  int getRunningBagCnt();

  /**
   * Every opened-bag accessor reads the same repeated field, indexed from 0 to
   * getOpenedBagInfosCount() - 1.
   */
  List<RedBagInfo> 
      getOpenedBagInfosList();
  RedBagInfo getOpenedBagInfos(int index);
  int getOpenedBagInfosCount();
  List<? extends RedBagInfoOrBuilder> 
      getOpenedBagInfosOrBuilderList();
  RedBagInfoOrBuilder getOpenedBagInfosOrBuilder(
      int index);
}
