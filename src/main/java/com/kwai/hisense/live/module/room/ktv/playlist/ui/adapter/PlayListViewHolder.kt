/*
 * Binds one song of the KTV room playlist to a row: its cover, title, singer, action label and
 * pitch badge. The row finds its child views once and rounds the cover corners. Each bind() call
 * then reads the room manager's recording state and RTC type again, so a reused row can show
 * different text as that state changes. The song whose id equals currentPlayId gets the highlight
 * colour and, depending on isPlaying, either the playing animation or the play icon.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui.adapter

import android.annotation.SuppressLint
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
import com.kwai.sun.hisense.R
import display.ScreenUtils

class PlayListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  val container = itemView.findViewById<ConstraintLayout>(R.id.cl_container)

  val coverImage = itemView.findViewById<KwaiImageView>(R.id.iv_cover)

  val titleView = itemView.findViewById<TextView>(R.id.tv_title)

  val authorView = itemView.findViewById<TextView>(R.id.tv_author)

  val pitchView = itemView.findViewById<TextView>(R.id.tv_enable_pitch)

  val addPlayListView = itemView.findViewById<ImageView>(R.id.tv_add_play_list)

  val operatorView = itemView.findViewById<View>(R.id.view_real_operator)

  val operateView = itemView.findViewById<TextView>(R.id.tv_operate)

  /**
   * Found on first access, which is the first bind() with a non-null song.
   */
  val playMusicIcon: ImageView by lazy {
    findPlayMusicIcon(itemView)
  }

  val playingAnimation = itemView.findViewById<KwaiLottieAnimationView>(R.id.image_anim_playing)

  var musicInfo: MusicInfo? = null

  val audioStatuses = arrayOf(AudioStatus.PREPARING, AudioStatus.PREPARED, AudioStatus.PLAY)

  init {
    coverImage.outlineProvider = RoundOutlineProvider()
    coverImage.clipToOutline = true

    // In a room whose join config has specialRoom set, the add button is hidden for the row's
    // whole life, since bind() never makes it visible again.
    val joinConfig = IxreNixManager.getInstance().joinConfig
    if (joinConfig != null && joinConfig.specialRoom) {
      addPlayListView.setVisibility(View.GONE)
    }
  }

  @SuppressLint("SetTextI18n")
  fun bind(musicInfo: MusicInfo?, currentPlayId: String, isPlaying: Boolean) {
    this.musicInfo = musicInfo

    // A null song only clears the stored reference; the views keep whatever the previous bind left
    // in them.
    if (musicInfo != null) {
      coverImage.bindUrl(musicInfo.coverUrl, R.drawable.music_default)
      titleView.setText(musicInfo.name)
      authorView.setText(musicInfo.singer)
      operateView.setText(if (IxreNixManager.getInstance().isRecording) "播放" else "点歌")
      // The badge shows only when both hold: the RTC type equals ARYA's value and cryptMidMidiUrl
      // is not empty.
      pitchView.setVisibility(if (IxreNixManager.getInstance().rtcType == RtcType.ARYA.value && !TextUtils.isEmpty(musicInfo.cryptMidMidiUrl)) View.VISIBLE else View.GONE)

      // The flag that decides dimming depends on the mode. While recording, playable is checked;
      // otherwise karable is. For example, when not recording and karable is false, the singer
      // text is replaced by the warning and the button drops to alpha 0.4.
      var alpha = 1f
      if (IxreNixManager.getInstance().isRecording) {
        if (!musicInfo.playable) {
          authorView.setText("歌曲版权问题，无法播放")
          alpha = 0.4f
        }
      } else {
        if (!musicInfo.karable) {
          authorView.setText("歌曲版权问题，无法演唱")
          alpha = 0.4f
        }
      }
      operateView.setAlpha(alpha)

      //标题颜色 当前歌曲用主题色
      titleView.setTextColor(
        Color.parseColor(
          if (musicInfo.id == currentPlayId) "#8965ff" else "#1F2A36"
        )
      )
      // For the current song exactly one of the animation and the play icon is visible; every
      // other row hides both.
      playingAnimation.setVisibility(if (musicInfo.id == currentPlayId && isPlaying) View.VISIBLE else View.GONE)
      playMusicIcon.setVisibility(if (musicInfo.id == currentPlayId && !isPlaying) View.VISIBLE else View.GONE)

      // The Lottie playback starts in a runnable posted to the view, so it runs after this bind
      // returns.
      if (playingAnimation.getVisibility() == View.VISIBLE) {
        playingAnimation.post { stopPlayingAnimation() }
      }
    }
  }

  private fun stopPlayingAnimation() {
    playingAnimation.playAnimation()
  }

  private class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
      // The rectangle covers the view's size at the time of the call, with a 4dp radius converted
      // to pixels.
      outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(4f).toFloat())
    }
  }

  companion object {
    private fun findPlayMusicIcon(view: View): ImageView {
      return view.findViewById(R.id.image_play_music_play)
    }
  }
}
