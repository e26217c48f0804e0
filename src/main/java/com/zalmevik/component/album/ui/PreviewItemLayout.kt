package com.zalmevik.component.album.ui

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.drawee.drawable.ScalingUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryVideoMedia
import java.io.File

/**
 * One page of the gallery preview: the picture (for a video, its cover frame) fitted in the page.
 * A video page plays when attachPlayer hands it the fragment's one player and texture view.
 */
class PreviewItemLayout(context: Context) : FrameLayout(context) {

    private val coverView = KwaiImageView(context).apply {
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
    }
    private var media: BaseGalleryMedia? = null

    private companion object {
        var playerSurface: Surface? = null
    }

    init {
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setMediaData(media: BaseGalleryMedia) {
        this.media = media
        coverView.setImageURI(Uri.fromFile(File(media.path)))
        setCoverVisible(true)
    }

    fun setCoverVisible(visible: Boolean) {
        coverView.visibility = if (visible) VISIBLE else INVISIBLE
    }

    /**
     * Moves the texture view into this page and starts the video in it; the cover hides once the
     * first frame is ready. Only video pages play.
     */
    fun attachPlayer(textureView: TextureView, player: MediaPlayer, playButton: ImageView) {
        val video = media as? GalleryVideoMedia ?: return
        (textureView.parent as? ViewGroup)?.removeView(textureView)
        addView(textureView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val start = { texture: SurfaceTexture ->
            player.reset()
            playerSurface?.release()
            playerSurface = Surface(texture).also { player.setSurface(it) }
            player.setDataSource(video.path)
            player.setOnPreparedListener {
                it.start()
                setCoverVisible(false)
                playButton.visibility = VISIBLE
            }
            player.prepareAsync()
        }
        val ready = textureView.surfaceTexture
        if (ready != null) {
            start(ready)
        } else {
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    start(surface)
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }
}
