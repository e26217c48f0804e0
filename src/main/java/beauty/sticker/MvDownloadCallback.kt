/*
 * Receives the result of an MV resource load for one MV entity. On start it calls clearSticker and
 * then resumeSticker on the manager from BeautyManagerHolder. On each result it passes that
 * manager a StickerResult that pairs the entity with the result.
 */
package beauty.sticker

import com.caltetix.android.sticker.model.MVEntity
import com.kwai.camera.model.nano.ResourceResult

class MvDownloadCallback(private val mMVEntity: MVEntity) :
    ResourceCallback {
    override fun onStart() {
        BeautyManagerHolder.INSTANCE.getManager().clearSticker()
        BeautyManagerHolder.INSTANCE.getManager().resumeSticker()
    }

    override fun onResource(resourceResult: ResourceResult?) {
        BeautyManagerHolder.INSTANCE.getManager().setMvResultListener(
            StickerResult(
                mMVEntity,
                resourceResult
            )
        )
    }
}
