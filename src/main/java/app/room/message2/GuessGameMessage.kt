/*
 * Extends the comment message for guess-game entries of type 18. It copies sender, content and
 * fan-club icon like a comment and keeps the whole model in guessGame.
 */
package app.room.message2

import com.kwai.hisense.live.data.model.message.GuessGameMessageModel

/**
 * @Description   : 猜歌游戏（拓展评论）
 */
class GuessGameMessage (model: GuessGameMessageModel) : CommentMessage() {

    var guessGame:GuessGameMessageModel? =null
    init {
        this.roomUser = model.user
        this.content = model.content
        this.guessGame = model
        // Unlike the comment constructor, delayed display is always switched off here.
        this.enabled = false
        this.lordeRioInfo = model.lordeRioInfo
    }

    override fun getMessageType(): Int {
        return 18
    }

    override fun onStatusChanged(status: Int) {}
}
