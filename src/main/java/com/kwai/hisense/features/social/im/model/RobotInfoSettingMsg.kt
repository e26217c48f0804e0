/*
 * Carries a raw string payload as message type 1025, without the JSON parsing the relation
 * messages use.
 */
package com.kwai.hisense.features.social.im.model

import androidx.annotation.Keep
import com.kwai.imsdk.internal.dataobj.IMessageData
import com.kwai.imsdk.msg.KwaiMsg

@Keep
class RobotInfoSettingMsg : KwaiMsg {

  constructor(
      data: IMessageData?) : super(data)

  constructor(type: Int, contentId: String?, original: String) : super(
      type, contentId) {
    this.msgType = 1025
    // Stored as UTF-8 bytes of the string itself.
    this.contentBytes = original.toByteArray()
  }
}
