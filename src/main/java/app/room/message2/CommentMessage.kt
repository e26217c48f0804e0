/*
 * Holds a room chat comment of type 1 and is open so GuessGameMessage can extend it. The model
 * constructor puts the sender in the inherited roomUser, not in the local user field.
 */
package app.room.message2

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.data.model.message.CommentMessageModel

/**
 * @Description   : 评论信息
 */
open class CommentMessage () : RoomMessageState(){

    var user: IxreNixUser? = null
    var content: String? = ""

    var lordeRioInfo:IconInfo? =null

    /** The user the comment @-mentions, shown before the content; null for a plain comment. */
    var bulletScreenAt: IxreNixUser? = null

    constructor( model: CommentMessageModel) : this() {
        this.roomUser = model.user
        this.content = model.content
        // The model's delay-show flag is stored in the inherited enabled flag; GuessGameMessage
        // sets this flag to false instead.
        this.enabled = model.isDelayShow
        this.lordeRioInfo =model.lordeRioInfo
        this.bulletScreenAt = model.bulletScreenAt
    }

    override fun getMessageType(): Int {
        return 1
    }

    override fun onStatusChanged(status: Int) {}

}
