package beauty.sticker

import app.util8.AppGlobals
import com.caltetix.android.download.event.MultiDownloadEvent
import com.caltetix.android.sticker.model.MVEntity
import com.caltetix.android.sticker.model.StickerEntity
import com.kwai.camera.service.feature.beauty.BeautyID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickerOperatorImplTest {

    @Test
    fun failedDownloadOfAnEarlierStickerLeavesTheLaterOneToBeApplied() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
        val loaded = mutableListOf<String?>()
        val operator = StickerOperatorImpl()
        operator.addBeautyListener(object : BeautyListener {
            override fun onSmoothChanged(smooth: Float) {}
            override fun onWhitenChanged(whiten: Float) {}
            override fun onRuddyChanged(ruddy: Float) {}
            override fun onBeautyCurveChanged(beautyId: BeautyID, controlPoints: IntArray, alpha: Float) {}
            override fun onSlimChanged(level: Float) {}
            override fun onBeautyLevelChanged(beautyId: BeautyID, value: Float) {}
            override fun loadSticker(stickerEntity: StickerEntity?, stickerCallback: StickerLoadCallback?): Boolean {
                loaded.add(stickerEntity?.materialId)
                return true
            }
            override fun onMvApplied(mvEntity: MVEntity?) {}
            override fun onStickerApplied(stickerEntity: StickerEntity?, stickerCallback: StickerLoadCallback?) {}
            override fun release() {}
        })
        operator.enableSticker(StickerEntity().apply { materialId = "later" })

        operator.onMVDownloadEvent(MultiDownloadEvent("earlier", 2, 2, 0f, "", false, null))
        operator.onMVDownloadEvent(MultiDownloadEvent("later", 2, 1, 100f, "", false, null))

        assertEquals(listOf("later"), loaded)
        operator.release()
    }

    @Test
    fun cancellingWithNoStickerSelectedDoesNotThrow() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
        val operator = StickerOperatorImpl()

        operator.removeStickerListener(null)
        operator.removeStickerListener(StickerSelection())

        operator.release()
    }
}
