/*
 * Holds a new-member card message in the chat list and hands layout and data to a
 * NewMemberCardPresenter built once per holder. bindMessage sets up the card only for
 * BandNewMemberCardMsg messages. updateCard lets callers refresh just the follow status without a
 * full rebind.
 */
package app.im.holder

import android.view.View
import app.chat.tracking.ImMessageActionListener
import com.zalmevik.feature.api.social.im.model.BandNewMemberCardMsg
import com.kwai.hisense.features.social.im.presenter.NewMemberCardPresenter
import com.kwai.imsdk.msg.KwaiMsg

/**
 * 新成员卡片
 *
 * @property memberCardPresenter 卡片视图展示的Presenter
 */
class BandMemberCardViewHolder<T : KwaiMsg>(
    itemView: View,
    private val messageCallback: ImMessageActionListener
) : MessageViewHolder<T>(itemView) {

    private val memberCardPresenter: NewMemberCardPresenter = NewMemberCardPresenter(itemView, messageCallback)

    override fun bindMessage(message: T, lastMessage: KwaiMsg?, position: Int) {
        super.bindMessage(message, lastMessage, position)
        (message as? BandNewMemberCardMsg)?.let {
            // The card margin follows multi-select mode, and a null LiveData value counts as off.
            memberCardPresenter.updateCardMargin(viewModel.getMultiSelectMode().value == true)
            memberCardPresenter.bindData(it)
            // The long-press listener is attached only for card messages and consumes the event by
            // returning true.
            itemView.setOnLongClickListener {
                messageCallback.onMessageLongPress(it, message)
                return@setOnLongClickListener true
            }
        }
    }


    /**
     * 更新成员卡片关注状态
     * @param model 要修改的卡片消息体
     */
    fun updateCard(model: BandNewMemberCardMsg) {
        memberCardPresenter.updateFollowStatus(model)
    }

}
