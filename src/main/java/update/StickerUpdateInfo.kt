package update

import java.io.Serializable

/**
 * One sticker that the sticker list response marks as updated (StickerData.updateSilent): the "My" stickers with
 * this material id are downloaded again (StickerMyManager.queryMyDisplayData).
 */
class StickerUpdateInfo : Serializable {
    var materialId: String? = null
}
