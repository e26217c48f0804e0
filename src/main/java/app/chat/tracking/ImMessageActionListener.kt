package app.chat.tracking

import android.view.View
import com.kwai.hisense.features.social.im.presenter.TextWithAudioMsgPresenter
import com.kwai.imsdk.msg.KwaiMsg

/**
 * The chat page's handler for every action on a message item; ChatMsgHelper installs one on the
 * chat adapter, and the message presenters report taps, long presses and menu actions through it.
 */
interface ImMessageActionListener {
    fun onPresenterBind(kwaiMsg: KwaiMsg?, presenter: TextWithAudioMsgPresenter)
    fun onMessageResend(kwaiMsg: KwaiMsg?)
    fun onMessageDelete(kwaiMsg: KwaiMsg?)
    fun onEditModeChanged(isEditing: Boolean)
    fun onMessageAudioPlay(kwaiMsg: KwaiMsg?)
    fun onAvatarClick(view: View?, message: KwaiMsg?)
    fun onMessageForward(kwaiMsg: KwaiMsg?)
    fun onMessageClick(view: View?, message: KwaiMsg?)
    fun onMessageSelect(message: KwaiMsg?)
    fun onMessageCopy(message: KwaiMsg?)
    fun onMessageForwardToOfficer(message: KwaiMsg?)
    fun onMessageLinkClick(message: KwaiMsg?, linkToken: String)
    fun onMessageRecall(message: KwaiMsg?)
    fun onMessageDetail(message: KwaiMsg?)
    fun onMessageShare(message: KwaiMsg?)
    fun resolveDisplayText(uid: String?): String?
    fun translateText(uid: String?): String?
    fun onMessageLongPress(view: View?, message: KwaiMsg?)
}
