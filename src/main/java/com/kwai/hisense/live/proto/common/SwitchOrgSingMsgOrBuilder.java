/*
 * Read access, for message and builder alike, to an operator whose presence hasOperator reports,
 * and an integer switch value.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface SwitchOrgSingMsgOrBuilder extends
    MessageOrBuilder {

  boolean hasOperator();
  ProtoBriefUser getOperator();
  ProtoBriefUserOrBuilder getOperatorOrBuilder();

  int getSwitchOrgSing();
}
