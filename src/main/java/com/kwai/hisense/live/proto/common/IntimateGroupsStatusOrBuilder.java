/*
 * Read view of a repeated list of IntimateGroupStatus entries plus an int index field.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface IntimateGroupsStatusOrBuilder extends
    MessageOrBuilder {

  List<IntimateGroupStatus> 
      getGroupList();
  IntimateGroupStatus getGroup(int index);
  int getGroupCount();
  List<? extends IntimateGroupStatusOrBuilder> 
      getGroupOrBuilderList();
  IntimateGroupStatusOrBuilder getGroupOrBuilder(
      int index);

  /**
   * An int field read as sent; nothing here checks it against getGroupCount().
   */
  int getSelectingGroupIdx();
}
