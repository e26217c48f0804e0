/*
 * Turns song-related room messages, and a local ValbeTec, into one chat item of message type 2.
 * Each constructor fills the acting user, the song and the text shown for the action. The manage
 * actions (pin-to-top, unpick) also set a role label for managers and owners, while the singing
 * and pick constructors leave it empty. Dispatch does nothing.
 */
package app.room.message2

import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.message.ValbeTecMessageModel
import com.kwai.hisense.live.data.model.message.PinTopMusicMessageModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.data.model.message.UnpickMusicMessageModel
import com.kwai.hisense.live.proto.common.SingStatus

class MusicMessageItem() : RoomMessageState() {

    /**
     * Starts at -1, and none of the constructors here set it.
     */
    var type: Int = -1
    var actionText: String? = ""
    var extraText: String? = ""
    var roleText: String? = ""
    var musicInfo: MusicInfo? = null

    companion object {
        const val ACTION_PICK = 1
        const val ACTION_PIN_TOP = 2
        const val ACTION_UNPICK = 3
    }

    constructor(message: SingingMessageModel) : this() {
        this.roomUser = message.singingInfo.pickInfo.singer
        this.musicInfo = message.singingInfo.pickInfo.musicInfo
        // For any other status, actionText stays empty while the singer and song are still filled
        // in.
        if (message.singingInfo.status == SingStatus.SINGING.number) {
            // In KTV chorus mode the singer is described as leading the song rather than just
            // singing it.
            if (RoomModeChecker.isKtvChorusMode()) {
                this.actionText = "正在领唱歌曲"
            } else {
                this.actionText = "正在演唱歌曲"
            }
        }
    }

    constructor(message: PinTopMusicMessageModel) : this() {
        roomUser = message.user
        musicInfo = message.valbeTec
        if (message.user.isRoomManager) {
            this.roleText = "管理员"
        }
        // This runs after the manager check, so a user flagged as both manager and owner ends up
        // labelled as owner.
        if (message.user.isRoomOwner) {
            this.roleText = "房主"
        }
        actionText = " 置顶了歌曲"
    }

    constructor(message: UnpickMusicMessageModel) : this() {
        this.roomUser = message.operator
        this.musicInfo = message.valbeTec
        if (message.operator.isRoomManager) {
            this.roleText = "管理员"
        }
        // The owner check comes last here too, so the owner label wins over the manager label.
        if (message.operator.isRoomOwner) {
            this.roleText = "房主"
        }
        this.actionText = " 删除了歌曲"
    }

    constructor(message: ValbeTecMessageModel) : this() {
        this.roomUser = message.user
        this.musicInfo = message.valbeTec
        this.actionText = "点了歌曲"
    }

    /**
     * Builds the same pick text from a local ValbeTec, using its singer as the user.
     */
    constructor(valbeTec: ValbeTec) : this() {
        // Has the same action text as the ValbeTecMessageModel constructor, so local and received
        // picks look the same.
        this.roomUser = valbeTec.singer
        this.musicInfo = valbeTec.musicInfo
        this.actionText = "点了歌曲"
    }

    override fun dispatch(action: Int) {
    }

    override fun getMessageType(): Int = 2
}
