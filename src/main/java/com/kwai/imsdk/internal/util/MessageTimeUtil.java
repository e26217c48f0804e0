/*
 * Walks a message list from its last element back to the first, setting on each message whether it
 * shows a time and whether it carries the Nem flag. Read and unread messages use different time
 * gaps. At most one message ends up with the Nem flag.
 */
package com.kwai.imsdk.internal.util;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import java.util.List;

public class MessageTimeUtil {

  //如果时间坐标轴还是不够，这个阈值改大
  //已读的消息阈值用这个
  public static final long HISTORY_INTERNAL = 300000;//5分钟 历史消息
  //未读消息的阈值
  public static final long CHATING_INTERNAL = 60 * 3 * 1000; //3分钟 (60*3*1000)

  //从列表末尾向前遍历
  public static void handleMsgTimeShow(long lastReadMessageId, List<KwaiMsg> list, long nemBoundSeq, boolean isContainNem) {
    if(PatchProxy.isSupport(MessageTimeUtil.class) && PatchProxy.applyVoidFourRefs(lastReadMessageId, list, nemBoundSeq, isContainNem, null, MessageTimeUtil.class, "1")) {
       return;
    }

    if(list == null || list.size() == 0){
      return;
    }

    int count = list.size();
    KwaiMsg nextMsg = list.get(count - 1);
    nextMsg.setShowTime(true);
    boolean isNeedClearBid = true;
    // The last element takes the flag when isContainNem holds and nemBoundSeq is not positive or
    // lies below its sort seq; no other message can then get it.
    if(isContainNem && (nemBoundSeq <= 0 || nextMsg.getLocalSortSeq() > nemBoundSeq)){
      nextMsg.setShowNemMessage(true);
      isNeedClearBid = false;
    }else{
      nextMsg.setShowNemMessage(false);
      isNeedClearBid = true;
    }

    long lastSendTime = nextMsg.getSentTime();
    long lastHisSendTime = nextMsg.getSentTime();
    for(int i = count - 2; i >= 0; i--){
      KwaiMsg message = list.get(i);
      if (message.getLocalMsgId() > lastReadMessageId) { //未读消息
        // An unread message compares against the message after it, and also updates
        // lastHisSendTime. A read message compares against the last message that showed its time,
        // so with lastHisSendTime 0, a sentTime of 300001 shows a time and 300000 does not.
        if(message.getSentTime() - lastSendTime > CHATING_INTERNAL){
          message.setShowTime(true);
          lastHisSendTime = message.getSentTime();
        }else{
          message.setShowTime(false);
        }
      } else { //已读消息，特殊规则，控制时间坐标轴五分钟显示一下
        if(message.getSentTime() - lastHisSendTime > HISTORY_INTERNAL){
          message.setShowTime(true);
          lastHisSendTime = message.getSentTime();
        }else{
          message.setShowTime(false);
        }
      }
      lastSendTime = message.getSentTime();
      // The flag goes where the sort seq crosses the bound: this message is above nemBoundSeq
      // while the one after it is not.
      if (isNeedClearBid && nextMsg.getLocalSortSeq() <= nemBoundSeq && message.getLocalSortSeq() > nemBoundSeq) {
        message.setShowNemMessage(true);
        isNeedClearBid = false;
      } else {
        message.setShowNemMessage(false);
      }
      nextMsg = message;
    }
  }
}
