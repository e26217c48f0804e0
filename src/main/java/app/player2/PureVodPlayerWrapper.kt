/*
 * Keeps the player's current Surface and its size so the player can be bound to it again after the
 * video changes. setSurface calls the base surface callbacks itself to unbind, rebind or bind for
 * the first time. setVideoSource reloads the player and then binds the cached Surface again. The
 * onSurfaceDestroyed override only clears the cache for the Surface it is holding.
 */
package app.player2

import android.util.Size
import android.view.Surface
import com.zalmevik.components.component.vodplayer.player.PureVodPlayer
import com.kwai.robust.PatchProxy

/**
 * 缓存 Surface 及其尺寸的 PureVodPlayer。
 *
 * [setSurface] 在 Surface 变化时解绑旧 Surface 并绑定新 Surface；
 * [setVideoSource] 切换视频后，用缓存的 Surface 重新绑定。
 */
class PureVodPlayerWrapper : PureVodPlayer() {

    companion object {
        const val TAG = "PureVodPlayerWrapper"
    }

    private var mSurface: Surface? = null
    /**
     * The size is cached together with the Surface and is null whenever the Surface is null.
     */
    private var mSurfaceSize: Size? = null

    fun stopPlayer() {
        if (PatchProxy.applyVoid(null, this, PureVodPlayerWrapper::class.java, "4")) {
            return
        }
        // Only resets the player. The cached Surface stays, so a later setVideoSource binds it
        // again.
        resetPlayer()
    }

    fun getSurface(): Surface? = mSurface

    fun setSurface(surface: Surface?, width: Int, height: Int) {
        if (PatchProxy.isSupport(PureVodPlayerWrapper::class.java) && PatchProxy.applyVoidThreeRefs(
                surface,
                width,
                height,
                this,
                PureVodPlayerWrapper::class.java,
                "2"
            )
        ) {
            return
        }
        val oldSurface = mSurface
        // Passing the same instance, including null twice, does nothing.
        if (oldSurface === surface) return
        mSurface = surface
        mSurfaceSize = if (surface != null) Size(width, height) else null

        // setSurface calls super directly, so the check in the onSurfaceDestroyed override is
        // skipped here. By this point mSurface already holds the new value.
        if (surface == null) {
            // Surface 销毁：解除 Surface 绑定
            super.onSurfaceDestroyed(null)
        } else if (oldSurface != null) {
            // 更换 Surface：先解绑旧 Surface，再绑定新 Surface
            super.onSurfaceDestroyed(oldSurface)
            super.onSurfaceCreated(surface, width, height)
        } else {
            // 首次绑定（oldSurface == null 且 surface != null）
            super.onSurfaceCreated(surface, width, height)
        }
    }

    /**
     * 切换视频源，并用缓存的 Surface 重新绑定。
     */
    fun setVideoSource(videoId: String?, videoUrl: String) {
        if (PatchProxy.applyVoidTwoRefs(videoId, videoUrl, this, PureVodPlayerWrapper::class.java, "1")) {
            return
        }
        resetPlayer()
        setVideoInfo(videoId, videoUrl)
        // Rebinding happens after preparePlayer. With no cached Surface, the player is prepared
        // without one.
        preparePlayer(false, true)
        // 用缓存的 Surface 及尺寸重新绑定
        mSurface?.let { surface ->
            val size = mSurfaceSize
            if (size != null) {
                onSurfaceCreated(surface, size.width, size.height)
            }
        }
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        if (PatchProxy.applyVoidOneRefs(surface, this, PureVodPlayerWrapper::class.java, "3")) {
            return
        }
        // 只处理当前缓存的 Surface
        if (mSurface != null && mSurface === surface) {
            super.onSurfaceDestroyed(surface)
            // Clearing the cache means setVideoSource will not rebind until setSurface supplies a
            // new Surface.
            mSurface = null
            mSurfaceSize = null
        }
    }
}
