package com.kwai.hisense.live.module.room.ktv.playlist.ui.adapter

import android.graphics.Color
import android.graphics.Outline
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.util8.DimenUtils

/**
 * 播放歌单歌曲Item
 */
class PlayListSongItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  /**
   * Clips to a rectangle the view's full size with a fixed 4 dp corner radius, so the radius does
   * not scale with the cover's size.
   */
  class RoundRectOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
      if (PatchProxy.applyVoidTwoRefs(view, outline, this, RoundRectOutlineProvider::class.java, "1")) {
        return
      }
      outline.setRoundRect(0, 0, view.width, view.height, DimenUtils.dpToPx(4f).toFloat())
    }
  }

  /**
   * 容器布局
   */
  private var containerLayout: ConstraintLayout = itemView.findViewById(R.id.cl_container)

  /**
   * 封面
   */
  var coverImage: KwaiImageView = itemView.findViewById(R.id.iv_cover)

  /**
   * 标题：歌名
   */
  var titleText: TextView = itemView.findViewById(R.id.tv_title)

  /**
   * 作者：演唱者
   */
  var authorText: TextView = itemView.findViewById(R.id.tv_author)

  /**
   * 音准标签
   */
  var pitchText: TextView = itemView.findViewById(R.id.tv_enable_pitch)

  /**
   * 添加到点歌列表按钮
   */
  var addToPlayListImage: ImageView = itemView.findViewById(R.id.tv_add_play_list)

  /**
   * 操作点击区域
   */
  private var operatorView: View = itemView.findViewById(R.id.view_real_operator)

  private var operateText: TextView = itemView.findViewById(R.id.tv_operate)

  private val playingAnimView: KwaiLottieAnimationView = itemView.findViewById(R.id.image_anim_playing)

  /**
   * Returns the PatchProxy result when it differs from the PatchProxyResult class sentinel,
   * otherwise the lazily found view.
   */
  fun getImagePlayMusicPlay(): ImageView {
    val proxyResult = PatchProxy.apply(null, this, PlayListSongItemViewHolder::class.java, "9");
    if (proxyResult != PatchProxyResult::class.java) {
      return proxyResult as ImageView
    }
    return imagePlayMusicPlayLazy.value
  }

  /**
   * The findViewById lookup runs only on first access and is cached afterwards.
   */
  private val imagePlayMusicPlayLazy: Lazy<ImageView> = lazy {
    itemView.findViewById<ImageView>(R.id.image_play_music_play)
  }

  private val activeStatuses = arrayOf(AudioStatus.PREPARING, AudioStatus.PREPARED, AudioStatus.PLAY);

  private var musicInfo: MusicInfo? = null

  /**
   * clipToOutline makes the rounded outline actually clip the cover image. The special-room check
   * runs only here, and bind never restores the button's visibility.
   */
  init {
    coverImage.outlineProvider = RoundRectOutlineProvider()
    coverImage.clipToOutline = true
    val info = IxreNixManager.getInstance().joinRoomConfigInfo
    if (info?.specialRoom == true) {
      addToPlayListImage.visibility = View.GONE
    }
  }

  companion object {
    /**
     * Runs through the companion so the posted block in bind can start the holder's animation.
     */
    fun startAnimation(holder: PlayListSongItemViewHolder) {
      if (PatchProxy.applyVoidOneRefsWithListener(
          holder,
          null,
          PlayListSongItemViewHolder::class.java,
          "11"
        )
      ) {
        return;
      }
      holder.playingAnimView.playAnimation()
      PatchProxy.onMethodExit(PlayListSongItemViewHolder::class.java, "11");
    }
  }


  fun bind(musicInfo: MusicInfo?, currentPlayId: String, isPlaying: Boolean) {
    if (PatchProxy.isSupport(PlayListSongItemViewHolder::class.java) && PatchProxy.applyVoidThreeRefs(
        musicInfo,
        currentPlayId,
        isPlaying,
        this,
        PlayListSongItemViewHolder::class.java,
        "10"
      )
    ) {
      return;
    }
    // The field is set before the null check, so a null song clears it while the views keep the
    // previous row's content.
    this.musicInfo = musicInfo;
    musicInfo ?: return
    coverImage.bindUrl(musicInfo.coverUrl, R.drawable.music_default)
    titleText.text = musicInfo.name
    authorText.text = musicInfo.singer
    this.operateText.text = if (IxreNixManager.getInstance().isPlaySongMode()) "播放" else "点歌"

    // The pitch tag needs the ARYA RTC type and a non-empty MIDI url; TextUtils.isEmpty also
    // treats null as empty.
    pitchText.visibility =
      if (IxreNixManager.getInstance().getRtcType() == RtcType.ARYA.value && !TextUtils.isEmpty(musicInfo.cryptMidMidiUrl)) View.VISIBLE else View.GONE
    var operateBtnAlpha = 1.0f
    if (IxreNixManager.getInstance().isPlaySongMode()) {
      if (!musicInfo.playable) {
        authorText.text = "歌曲版权问题，无法播放"
        operateBtnAlpha = 0.4f
      }
    } else {
      if (!musicInfo.karable) {
        authorText.text = "歌曲版权问题，无法演唱"
        operateBtnAlpha = 0.4f
      }
    }
    this.operateText.alpha = operateBtnAlpha
    titleText.setTextColor(if (musicInfo.id == currentPlayId) Color.parseColor("#8965ff") else Color.parseColor("#1F2A36"))
    // Id matches and playing shows the animation; id matches and not playing shows the play icon;
    // no match hides both.
    playingAnimView.visibility = if (musicInfo.id == currentPlayId && isPlaying) View.VISIBLE else View.GONE
    getImagePlayMusicPlay().visibility = if (musicInfo.id == currentPlayId && !isPlaying) View.VISIBLE else View.GONE
    // Posting defers playAnimation to the view's message queue instead of starting it during bind.
    if (playingAnimView.visibility == View.VISIBLE) {
      playingAnimView.post {
        PlayListSongItemViewHolder.startAnimation(this)
      }
    }

  }

}
