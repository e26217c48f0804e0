/*
 * Serializable set of options for a comment view: a target commentId, whether to open the
 * keyboard, a detail tab index, an operation type from the OP_TYPE constants, gift info and an
 * author publish count.
 */
package com.zalmevik.framework.common.model.comment;

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse;

import java.io.Serializable;

public class MessageAdapter$CommentInfo implements Serializable {

  public static final int OP_TYPE_NONE = 0;
  public static final int OP_TYPE_COMMENT = 1;
  public static final int OP_TYPE_BARRAGE_PLAY = 2;
  public static final int OP_TYPE_BARRAGE_PREVIEW = 3;
  public static final int OP_TYPE_BARRAGE_PICK = 4;
  public static final int OP_TYPE_BARRAGE_JUST_HIGHLIGHT = 5;
  public static final int OP_TYPE_BARRAGE_COMMENT = 6;
  public static final int OP_TYPE_BARRAGE_PREVIEW_UNION = 7;

  public String commentId;
  public boolean invokeKeyboard;
  /**
   * Starts at -1 instead of the int default 0.
   */
  public int detailTabIndex = -1;
  /**
   * Nothing restricts the value to the constants above; the int default 0 matches OP_TYPE_NONE.
   */
  public int operateType;
  public GiftMarketInfoResponse.GiftMarketInfo giftInfo;
  public int authorPublishCnt;

}
