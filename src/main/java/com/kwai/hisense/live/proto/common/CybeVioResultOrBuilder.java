package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of a round's result. picker and sitter have has checks. The bools and finishType
 * have no presence, so false or 0 also means unset.
 */
public interface CybeVioResultOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The pickerFollowSitter.
   */
  boolean getPickerFollowSitter();

  /**
   * @return The sitterFollowPicker.
   */
  boolean getSitterFollowPicker();

  /**
   * <pre>
   *点歌人
   * </pre>
   *
   * @return whether the picker field is set.
   */
  boolean hasPicker();
  /**
   * <pre>
   *点歌人
   * </pre>
   *
   * @return The picker.
   */
  BasicUserProto getPicker();
  /**
   * <pre>
   *点歌人
   * </pre>
   */
  BasicUserProtoOrBuilder getPickerOrBuilder();

  /**
   * <pre>
   * 坐席
   * </pre>
   *
   * @return whether the sitter field is set.
   */
  boolean hasSitter();
  /**
   * <pre>
   * 坐席
   * </pre>
   *
   * @return The sitter.
   */
  BasicUserProto getSitter();
  /**
   * <pre>
   * 坐席
   * </pre>
   */
  BasicUserProtoOrBuilder getSitterOrBuilder();

  /**
   * <pre>
   *是否匹配成功
   * </pre>
   *
   * @return The matchSucc.
   */
  boolean getMatchSucc();

  /**
   * <pre>
   * 游戏的结束方式
   * </pre>
   *
   * @return The finishType.
   */
  int getFinishType();
}
