/*
 * Mutable holder that pairs the selected sticker with its loaded resource. Either may be null, and
 * clear resets both.
 */
package beauty.sticker

import com.caltetix.android.sticker.model.StickerEntity
import com.kwai.camera.model.nano.ResourceResult

class StickerSelection {
    var sticker:StickerEntity? = null

    var resource:ResourceResult? = null

    constructor(){}

    constructor(sticker: StickerEntity, resource: ResourceResult?) {
        this.resource = resource
        this.sticker = sticker
    }

    fun clear(){
        resource = null
        sticker = null
    }
}
