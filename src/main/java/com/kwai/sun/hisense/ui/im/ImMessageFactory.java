/*
 * Chooses the message class for an IM message from its integer type code, wrapping the raw data in
 * the matching message object.
 */
package com.kwai.sun.hisense.ui.im;

import com.kwai.imsdk.IMessageFactory;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.UnsupportedMsg;
import com.kwai.sun.hisense.ui.im.model.FeedVideoMsg;
import com.kwai.sun.hisense.ui.im.model.LikeFriendHiMsg;
import com.kwai.sun.hisense.ui.im.model.OfficialMsg;

public class ImMessageFactory implements IMessageFactory {

  @Override
  public KwaiMsg getMessage(IMessageData data, int type) {
    switch (type) {
      case 1005:
        return new OfficialMsg(data);
      case 1006:
        return new LikeFriendHiMsg(data);
      case 1004:
        return new FeedVideoMsg(data);
      // Any unlisted type code still returns an UnsupportedMsg, so the method never returns null.
      default:
        return new UnsupportedMsg(data);
    }
  }
}
