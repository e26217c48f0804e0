/*
 * Read view of one boolean and two int fields; unset fields read as false and zero.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface GiftScreenFloatingOrBuilder extends
    MessageOrBuilder {

  boolean getHasFloating();

  int getGiftFloatingDensity();

  int getGiftValueType();
}
