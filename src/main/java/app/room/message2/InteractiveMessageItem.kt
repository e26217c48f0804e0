/*
 * Turns room joins, singer applications and comment reminders into one interactive line of type 3
 * with optional text, button and music id. Each constructor starts with actionEnabled true. When
 * the message carries a qualifying action, its button fields are copied and actionEnabled becomes
 * false. The no-arg constructor keeps the defaults: empty strings, button type -1 and music id -1.
 */
package app.room.message2

import android.text.TextUtils
import app.userinfo2.UserInfoProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.KtvActionInfo
import com.kwai.hisense.live.data.model.message.ApplyToSingerMessageModel
import com.kwai.hisense.live.data.model.message.CommentMessageRemindModel
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.hisense.live.proto.common.LabelImageInfo

class InteractiveMessageItem : RoomMessageState {

    override fun getMessageType(): Int = 3

    var content: String? = ""

    var buttonType: Int = -1

    var buttonText: String? = ""

    var musicId: Long? = -1

    var actionEnabled: Boolean = true

    var hasAction: Boolean = false

    var message: JoinRoomMessageModel? = null

    var label: LabelImageInfo? = null

    var showLabel = false

    override fun dispatch(type: Int) {
    }

    constructor() {}

    /**
     * The join text starts as the fixed join string with the label shown. An action of button type
     * 5 or 1 replaces the text with its tip and hides the label, and any other type leaves both
     * untouched.
     */
    constructor(roomChangeMessage: JoinRoomMessageModel) {
        actionEnabled = true
        message = roomChangeMessage
        roomUser = roomChangeMessage.user
        content = "进入房间"
        label = roomChangeMessage.lordeRioLabel
        showLabel = true
        roomChangeMessage.actionInfo?.apply {
            when (this.buttonType) {
                5 -> {
                    this@InteractiveMessageItem.buttonType = this.buttonType
                    this@InteractiveMessageItem.hasAction = true
                    this@InteractiveMessageItem.buttonText = this.buttonText
                    this@InteractiveMessageItem.content = this.tip
                    this@InteractiveMessageItem.musicId = this.musicId
                    this@InteractiveMessageItem.actionEnabled = false
                    this@InteractiveMessageItem.showLabel = false

                }
                1 -> {
                    this@InteractiveMessageItem.buttonType = this.buttonType
                    this@InteractiveMessageItem.hasAction = true
                    this@InteractiveMessageItem.buttonText = this.buttonText
                    this@InteractiveMessageItem.content = this.tip
                    this@InteractiveMessageItem.musicId = this.musicId
                    this@InteractiveMessageItem.actionEnabled = false
                    this@InteractiveMessageItem.showLabel = false

                }
            }
        }
        // Owner check applies in auto-play rooms; in public rooms the own user is excluded instead
        if (IxreNixManager.instance.isAutoPlay && this.roomUser?.isRoomOwner == false ||
            IxreNixManager.instance.isRoomPublic && !TextUtils.equals(this.roomUser?.userId, UserInfoProvider.getUserId())
        ) {
            // The condition holds for an auto-play room whose joiner has isRoomOwner false; a null
            // user fails that part. It also holds for a public room whose joiner id differs from
            // the current user's. Types 5 and 1 already cleared actionEnabled, so only other joins
            // get 1006.
            if (this.actionEnabled) {
                buttonType = 1006
            }
        }

    }

    constructor(message: ApplyToSingerMessageModel) {
        actionEnabled = true
        roomUser = message.user
        // Seat number 10 selects the alternative text only in order-song or companion mode; every
        // other seat or mode gets the default text.
        content = if (RoomModeChecker.isOrderSongOrCompanionMode() && message.seatNo == 10) "申请老板位" else "申请上麦"
        // The local is declared non-null, and only button type 2 copies the button fields and
        // disables the action.
        val actionInfo: KtvActionInfo = message.actionInfo
        if (actionInfo.buttonType == 2) {
            buttonType = actionInfo.buttonType
            hasAction = true
            buttonText = actionInfo.buttonText
            musicId = actionInfo.musicId
            actionEnabled = false
        }
    }

    constructor(message: CommentMessageRemindModel) {
        actionEnabled = true
        roomUser = message.user
        content = message.content
        message.actionInfo?.apply {
            this@InteractiveMessageItem.buttonType = this.buttonType
            // ButtonType is copied for any action, but an action with empty buttonText still ends
            // with hasAction false and actionEnabled false.
            this@InteractiveMessageItem.hasAction = !TextUtils.isEmpty(this.buttonText)
            this@InteractiveMessageItem.buttonText = this.buttonText
            this@InteractiveMessageItem.actionEnabled = false
        }
    }

}
