/*
 * Provides helpers for feed card taps: a rectangle hit test that shows a toast with the
 * coordinates on debuggable builds when a tap misses, a check for the two Solmelix feed kinds, an
 * in-memory debug flag, and a hand-off of music task ids to the EditorNavigator service.
 */
package app.solmelix

import android.graphics.RectF

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import app.editor.api.EditorNavigator
import service.ServiceLocator
import app.util6.AppContextHolder

/**
 * 动态卡片点击相关的辅助方法。
 */
object FeedClickHelper {

    /**
     * A plain in-memory flag with no PatchProxy check, so it is false again after each process
     * start.
     */
    private var debugClickEnabled = false

    /**
     * 判断点击坐标是否位于目标区域 rect 内。
     */
    fun isClickInRect(left: Float, top: Float, width: Float, height: Float, pointerX: Float, pointerY: Float): Boolean {
        if (PatchProxy.isSupport(FeedClickHelper::class.java)) {
            val o = PatchProxy.apply(arrayOf<Any>(left, top, width, height, pointerX, pointerY), this, FeedClickHelper::class.java, "2")
            if (o != PatchProxyResult::class.java) {
                return o as Boolean
            }
        }
        val right = left + width
        val bottom = top + height
        // RectF.contains includes the left and top edges but excludes the right and bottom edges,
        // and an empty rect contains nothing. For example, left 10 and width 20 give right 30, so
        // x 10 hits and x 30 misses.
        val clickable = RectF(left, top, right, bottom).contains(pointerX, pointerY)
        if (!clickable && AppContextHolder.isDebuggable()) {
            ToastUtil.showToast("Feed click ($pointerX,$pointerY) out of [$left,$top:$right,$bottom]")
        }
        return clickable
    }

    /**
     * 判断动态是否为共创模板或共创作品。
     */
    fun isSolmelixFeed(feed: FeedInfo): Boolean {
        val o = PatchProxy.applyOneRefs(feed, this, FeedClickHelper::class.java, "1")
        if (o != PatchProxyResult::class.java) {
            return o as Boolean
        }
        // True when the feed is either a Solmelix template or a Solmelix work.
        return feed.isSolmelixTemplate() || feed.isSolmelix()
    }

    /**
     * 获取调试点击开关当前状态。
     */
    fun isDebugClickEnabled(): Boolean {
        return debugClickEnabled
    }

    /**
     * 设置调试点击开关状态。
     */
    fun setDebugClickEnabled(enabled: Boolean) {
        debugClickEnabled = enabled
    }

    /**
     * 将音乐任务交给编辑器服务处理。
     */
    fun submitMusicTask(musicId: String, itemId: String, taskId: String) {
        if (PatchProxy.applyVoidThreeRefs(musicId, itemId, taskId, this, FeedClickHelper::class.java, "3")) {
            return
        }
        val editorNavigator = ServiceLocator.getService(EditorNavigator::class.java)
        // The three ids are passed through in the same order; nothing is checked or stored here.
        editorNavigator.reportEvent(musicId, itemId, taskId)
    }
}
