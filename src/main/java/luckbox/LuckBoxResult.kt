package luckbox

import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxResultModel

/**
 * One magic-box draw result handed from the KRN page to RoomNextBoxResultFragment:
 * which box of which room, the draw result and how many draws it took.
 */
class LuckBoxResult {
    var boxId: String = ""
    var roomId: String = ""
    var resultModel: NextBoxResultModel? = null
    var rollTimes: Int? = null
}
