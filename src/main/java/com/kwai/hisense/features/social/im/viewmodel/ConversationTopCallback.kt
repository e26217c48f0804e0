/*
 * Receives the IM SDK's outcome of setting a conversation's top state. Each outcome is logged with
 * isTop and tracked as an HSConversationOnTopResult event marked success or fail. On success it
 * first removes the conversation from category 99, but only when ImSwitch is enabled, or from
 * category 98.
 */
package com.kwai.hisense.features.social.im.viewmodel

import by.LogHolder
import by.Logger2
import com.kwai.imsdk.KwaiCallback
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiIMManager
import com.kwai.robust.PatchProxy
import pj.EventLogger
import sk.ImSwitch

class ConversationTopCallback(private val conversation: KwaiConversation, private val isTop: Boolean): KwaiCallback {

  override fun onError(errorCode: Int, s: String?) {
    // Unlike onSuccess, the patch hook is consulted only when PatchProxy.isSupport is true for
    // this class.
    if (PatchProxy.isSupport(ConversationTopCallback::class.java) && PatchProxy.applyVoidTwoRefs(errorCode, s, this, ConversationTopCallback::class.java, "2")) {
      return
    }
    Logger2.log(LogHolder.TAG, "IMStickyOnTop", errorCode.toString() + "-" + s + " " + isTop)
    EventLogger.instance.track("HSConversationOnTopResult", HashMap<String, String>().apply { put("result", "fail") })
  }

  override fun onSuccess() {
    if (PatchProxy.applyVoid(null, this, ConversationTopCallback::class.java, "1")) {
      return
    }
    if (conversation.getCategory() == 99 && ImSwitch.instance.isEnabled()) {
      // The null callback means the outcome of the removal is not observed.
      KwaiIMManager.getInstance().removeConversations(mutableListOf(conversation), 99, null)
    }
    if (conversation.getCategory() == 98) {
      KwaiIMManager.getInstance().removeConversations(mutableListOf(conversation), 98, null)
    }
    Logger2.log(LogHolder.TAG, "IMStickyOnTop", conversation.id + " success " + isTop)
    EventLogger.instance.track("HSConversationOnTopResult", HashMap<String, String>().apply { put("result", "success") })
  }
}
