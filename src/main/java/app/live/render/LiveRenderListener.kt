/*
 * One object that acts as renderer for both the EGL14 surface and texture views and as a render
 * queue, also receiving UI-thread visibility changes, part list updates, per-key play state and
 * release.
 */
package app.live.render

import androidx.annotation.UiThread
import com.kuaishou.live.render.LiveGLRenderQueue
import com.kuaishou.live.render.view.LiveEgl14GLSurfaceView
import com.kuaishou.live.render.view.LiveEgl14GLTextureView

interface LiveRenderListener : LiveEgl14GLSurfaceView.Renderer, LiveEgl14GLTextureView.Renderer, LiveGLRenderQueue {
    /**
     * 视图可见性发生变更时通知事件
     */
    @UiThread
    fun onVisibilityChanged(isVisible: Boolean)

    /**
     * 执行资源释放
     */
    fun release()

    /**
     * 当绘制队列数据更新
     */
    fun onPartsUpdated(parts: List<LiveGLRenderPart>)

    fun onPlayStateChanged(key: String, isPlaying: Boolean)
}
