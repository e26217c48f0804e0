/*
 * No-op sticker load listener for loads whose outcome the caller ignores.
 */
package com.caltetix.android.sticker

import com.kwai.camera.model.nano.ResourceResult
import beauty.sticker.StickerLoadCallback

class EmptyStickerCallback : StickerLoadCallback {
    override fun onLoadFail() {}
    override fun onLoadEffect(resourceResult: ResourceResult) {}
}
