/*
 * Keeps a list of voice barrage skins and passes surface callbacks (layout mode, size) and control
 * calls (move, reset, click, release) on to each skin. updateSkin is how skins enter and leave the
 * list: a skin is added once its barrage is shown and dropped once it is hidden. replaceBarrage
 * and removeBarrage find skins by comment id. The list is a CopyOnWriteArrayList, so each forEach
 * walks a snapshot. That lets removeBarrage remove a skin while it is still looping. Subclasses
 * draw with the shared paints and the skins list.
 */
package barrage.render

import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import app.barrage4.BarrageSurface
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseBarrageManager : BarrageSurface {

    companion object {
        const val LAYOUT_MODE_1 = 1
        const val LAYOUT_MODE_2 = 2
        const val LAYOUT_MODE_3 = 3
        const val LAYOUT_MODE_4 = 4
        const val LAYOUT_MODE_5 = 5
    }

    /**
     * Stored so that skins added later through updateSkin get the current mode; it starts at 0,
     * which matches none of the LAYOUT_MODE constants.
     */
    private var layoutMode = 0

    protected val skins: CopyOnWriteArrayList<VoiceBarrageSkin> = CopyOnWriteArrayList()
    /**
     * When false, isActive and drawing still go ahead if any skin holds a local barrage.
     */
    var enabled = true
    private val parentRect = Rect()

    @JvmField
    protected val bitmapPaint = Paint()
    @JvmField
    protected val textPaint = Paint()
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun setLineIndex(mode: Int) {
        layoutMode = mode
        skins.forEach {
            it.onBarrageLayoutChange(mode)
        }
    }

    /**
     * Each skin gets its own new Rect from (0, 0) to (width, height); parentRect is left
     * unchanged.
     */
    override fun setSize(width: Int, height: Int) {
        skins.forEach {
            it.updateParentRect(Rect(0, 0, width, height))
        }
    }
    /**
     * A listed skin whose barrage reports isShown false is removed; otherwise its path index is
     * copied onto the equal stored entry. An unlisted skin is added only when isShown is true, so
     * a skin with a null barrage is never added or removed here.
     */
    open fun updateSkin(skin: VoiceBarrageSkin) {
        skin.let {
            it.layout = layoutMode
            it.mClickHandler = mainHandler

            val skinIndex = skins.indexOf(it)
            if (skinIndex != -1) {
                if (it.mVoiceBarrage?.isShown == false) {
                    skins.remove(it)
                } else {
                    it.mVoiceBarrage?.barrageInfo?.pathIndex?.let { newPathIndex ->
                        skins[skinIndex].mVoiceBarrage?.barrageInfo?.pathIndex = newPathIndex
                    }
                }
            } else if (it.mVoiceBarrage?.isShown == true) {
                skins.add(it)
            }
        }
    }
    /**
     * The return exits the whole function from inside the inline forEach, so only the first skin
     * with a matching comment id gets the new barrage, with its Y reset to 0. If nothing matches,
     * nothing changes.
     */
    fun replaceBarrage(barrage: VoiceBarrage) {

        skins.forEachIndexed { index, voiceBarrageVerticalSkin ->
            if (barrage.commentId == voiceBarrageVerticalSkin.mVoiceBarrage?.commentId) {
                skins[index].mVoiceBarrage = barrage
                skins[index].resetY(0L)
                return
            }
        }
    }

    /**
     * Each skin is released before the list is emptied.
     */
    fun releaseAll() {
        skins.forEach { it.release() }
        skins.clear()
    }

    // Removes and releases the skins whose barrage is on the preview path.
    fun removePreviewSkins() {
        val removeList = mutableListOf<VoiceBarrageSkin>()
        skins.forEach {
            if (it.mVoiceBarrage?.barrageInfo?.pathIndex == DanmuInfo.PREVIEW_PATH_INDEX) {
                removeList.add(it)
            }
        }

        // Matches are gathered first and removed in one removeAll call, then released once they
        // are out of the list.
        skins.removeAll(removeList)
        removeList.forEach { it.release() }
    }

    fun resetSkinX(position: Long) {
        skins.forEach {
            it.resetX(position)
        }
    }

    fun resetSkinY(position: Long) {
        skins.forEach {
            it.resetY(position)
        }
    }

    fun setParentRect(left: Int, top: Int, right: Int, bottom: Int) {
        parentRect.set(left, top, right, bottom)
    }

    /**
     * Every shown skin is offered the click, not just the first one that accepts it. A skin with a
     * null barrage counts as not shown. The result is true if any skin accepted.
     */
    fun dispatchClick(downEvent: MotionEvent, upEvent: MotionEvent): Boolean {
        var targetSkin: VoiceBarrageSkin? = null
        skins.forEach {
            if ((it.mVoiceBarrage?.isShown ?: false) && it.dispatchClickEvent(downEvent, upEvent)) {
                targetSkin = it
            }
        }
        return targetSkin != null
    }

    fun getSkinsList() = skins

    fun getBitmapPaint() = bitmapPaint
    fun getTextPaint() = textPaint

    fun startMove() {
        skins.forEach {
            it.isMove = true
        }
    }

    fun stopMove() {
        skins.forEach {
            it.isMove = false
        }
    }

    fun getSkinCount(): Int = skins.size

    fun hasTouchedSkin(event: MotionEvent): Boolean {
        skins.forEach {
            if (it.isDownInItem(event)) return true
        }
        return false
    }

    /**
     * For example, with enabled false and one skin holding a local barrage this is true; with no
     * skins it is always false.
     */
    fun isActive() = skins.size > 0 && (enabled || hasLocalBarrage())

    fun hasLocalBarrage(): Boolean {
        skins.forEach {
            if (it.mVoiceBarrage?.isLocal() == true) {
                return true
            }
        }
        return false
    }

    /**
     * The skin is removed but not released, and only the first match is removed.
     */
    fun removeBarrage(barrage: VoiceBarrage): Boolean {
        skins.forEach { skin ->
            skin.mVoiceBarrage?.let {
                if (barrage.commentId == it.commentId) {
                    skins.remove(skin)
                    return true
                }
            }
        }
        return false
    }
}
