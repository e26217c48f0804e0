/*
 * Renders one song row in a RecyclerView list and routes its taps to singing, song detail or a
 * chorus room. The constructor finds every child view once and wires the click handlers. The
 * handlers read the musicInfo, tabName and tabIndex that bind stores, so a tap before the first
 * bind sees a null song. Because holders are recycled, bind sets every view's visibility and style
 * in each branch, so values left from a previous row are overwritten. RoundRectOutlineProvider
 * clips the cover to rounded corners.
 */
package com.zalmevik.features.search.search.ui

import app.bridge6.AppFeatureApi
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.music2.StannisUtil
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.zalmevik.framework.common.tools.barrage.extension.isNotNull
import com.zalmevik.framework.common.tools.hisense.util.PlayCountFormatter
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import mk.DuetSettings
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import pk.LaunchParams
import ps.SongCenterItem
import ts.HisenseNetmusicAnalytics
import uk.ErrorReporter
import uk.UserService2
import app.util8.DimenUtils

/**
 * 新版歌曲列表的ViewHolder
 */
@SuppressLint("CheckResult")
class NewMusicListHolder(itemContentView: View) :
  RecyclerView.ViewHolder(itemContentView) {

  private val contentView: View = itemContentView
  /**
   * Set only by bind and read by all click handlers; if bind gets a null item or song, the
   * previous song stays here.
   */
  private var musicInfo: SongCenterMusicInfo? = null
  /**
   * Nothing in this class sets it to true, so updateKaraokeIcon hides the add-to-pending animation
   * on every bind.
   */
  private var pendingIconVisible = false

  private val containerLayout: ConstraintLayout =
    itemView.findViewById(R.id.cl_container)
  private val coverImage: KwaiImageView = itemView.findViewById(R.id.iv_cover)
  private val titleText: TextView = itemView.findViewById(R.id.tv_title)
  private val authorText: TextView = itemView.findViewById(R.id.tv_author)
  private val operateText: TextView =
    itemView.findViewById(R.id.tv_operate)
  private val operatorView: View = itemView.findViewById(R.id.view_real_operator)
  private val addPendingAnimation: KwaiLottieAnimationView =
    itemView.findViewById(R.id.image_add_to_pending)
  private val operateAlternativeView: View =
    itemView.findViewById(R.id.tv_operate_alternative)
  private val aiSongSupportText: TextView =
    itemView.findViewById(R.id.text_support_ai_song)
  private val tuneSupportText: TextView =
    itemView.findViewById(R.id.text_support_tune)
  private val hardLevelText: TextView =
    itemView.findViewById(R.id.text_hard_level)
  private val countText: TextView = itemView.findViewById(R.id.tv_count)
  private val joinChorusLayout =
    itemView.findViewById<View>(R.id.layout_join_chorus)
  private val chorusAvatar1: KwaiImageView =
    itemView.findViewById(R.id.image_chorus_avatar1)
  private val chorusAvatar2: KwaiImageView =
    itemView.findViewById(R.id.image_chorus_avatar2)
  private val chorusAvatar3: KwaiImageView =
    itemView.findViewById(R.id.image_chorus_avatar3)
  private val joinChorusText: TextView =
    itemView.findViewById(R.id.text_join_chorus)
  /**
   * Starts at -1 until bind runs; the handlers report it as is, or one lower when tabName is
   * "all".
   */
  private var tabIndex = -1
  private var tabName: String? = ""

  init {
    operateText.paint.isFakeBoldText = true
    // A restricted user gets no analytics and no navigation, because the handler returns before
    // anything runs.
    operatorView.click {
      if (ServiceLocator.get(UserService2::class.java).isRestricted()) return@click
      HisenseNetmusicAnalytics.onEventReportPreSong(
        musicInfo, tabName, if (tabName == "all") tabIndex - 1 else tabIndex
      )
      val p = StannisUtil.elementPkgContent()
      ServiceLocator.get(AppFeatureApi::class.java).startSing(
        contentView.context, musicInfo, 0L, 0L, p
      )
      HisenseNetmusicAnalytics.onSearchEntranceClick(
        musicInfo?.id,
        "search_result",
        musicInfo?.llsid,
        null, musicInfo?.cid, p
      )
    }
    containerLayout.click {
      // Singing starts only for an unrestricted user and a song marked karable; otherwise,
      // including when no song is bound, the detail page opens.
      if (!ServiceLocator.get(UserService2::class.java).isRestricted() && musicInfo?.karable == true) {
        HisenseNetmusicAnalytics.onEventReportPreSong(
          musicInfo, tabName, if (tabName == "all") tabIndex - 1 else tabIndex
        )
        val p = StannisUtil.elementPkgContent()
        ServiceLocator.get(AppFeatureApi::class.java).startSing(
          contentView.context, musicInfo, 0L, 0L, p
        )
      } else {
        ServiceLocator.get(ErrorReporter::class.java).openMusicDetail(
          context = contentView.context,
          musicId = musicInfo?.id ?: "",
          musicHash = "",
          llsid = musicInfo?.llsid ?: "",
          requestCode = 0
        )
      }
      // Runs after either branch, so the search click is logged whether singing or the detail page
      // was opened.
      val p = StannisUtil.elementPkgContent()
      HisenseNetmusicAnalytics.onSearchEntranceClick(
        musicInfo?.id,
        "search_result",
        musicInfo?.llsid,
        null, musicInfo?.cid, p
      )
    }
    joinChorusLayout.click {
      musicInfo?.singingChorusRoom?.isNotNull {
        val bundle = Bundle().also {
          // userCount is sent as a string under the key "number".
          it.putString("number", "${roomInfo.userCount}")
        }
        Analytics.logEvent("JOIN_ROOM_IN_SELECT_SONG", bundle)
        // The number zero, the two empty strings and false are fixed values; everything else comes
        // from the chorus room's roomInfo.
        val launchParams = LaunchParams(
          contentView.context,
          roomInfo.roomId,
          roomInfo.title,
          roomInfo.roomType,
          roomInfo.rtcToken,
          roomInfo.creator,
          roomInfo.sceneType,
          0,
          "", "",
          false,
          roomInfo.llsid,
          roomInfo.cid
        )
        // The bound song is attached after construction, so the chorus room is entered with this
        // row's music.
        launchParams.bindMusicInfo(musicInfo)
        ServiceLocator.get(DuetSettings::class.java).enterRoom(launchParams)
      }
    }
    addPendingAnimation.click {
      musicInfo?.let {
        isCurrentMusic(it.id)
      }
    }

    // The outline, together with clipToOutline, trims the cover to the 4dp rounded rectangle built
    // in RoundRectOutlineProvider.
    coverImage.outlineProvider = RoundRectOutlineProvider()
    coverImage.clipToOutline = true
  }


  @SuppressLint("SetTextI18n")
  fun bind(item: SongCenterItem?, tabIndex: Int, tabName: String) {
    // The tab values are stored before the null check, so they update even when the item or its
    // songInfo is null.
    this.tabName = tabName
    this.tabIndex = tabIndex
    item?.songInfo?.let { musciInfo ->
      this.musicInfo = musciInfo

      // Cover
      coverImage.H(musciInfo.coverUrl, R.drawable.music_default)

      // Title and Author
      titleText.setText(musciInfo.name)
      authorText.setText(musciInfo.singer)

      // Beautify support
      if (musciInfo.supportSoundBeautify) {
        aiSongSupportText.setVisibility(View.VISIBLE)
      } else {
        aiSongSupportText.setVisibility(View.GONE)
      }
      if (musciInfo.canTune(true)) {
        tuneSupportText.setVisibility(View.VISIBLE)
      } else {
        tuneSupportText.setVisibility(View.GONE)
      }

      val chorusRoom = musciInfo.singingChorusRoom
      // A chorus room without roomInfo counts as no room, and the row falls through to the reason
      // text or the play count.
      if (chorusRoom?.roomInfo != null) {
        joinChorusLayout.setVisibility(View.VISIBLE)
        countText.setVisibility(View.GONE)
        // Reads the avatars again through the musicInfo field, which was set to this same song a
        // few lines above.
        setChorusAvatars(musicInfo?.singingChorusRoom?.avatars)
        joinChorusText.setText(musicInfo?.singingChorusRoom?.linkText)
      } else {
        if (musciInfo.musicRecoReason != null) {
          joinChorusLayout.setVisibility(View.GONE)
          countText.setVisibility(View.VISIBLE)

          // Zero is the value for "no colour": an empty string or a string that Color.parseColor
          // rejects leaves it at 0, and setRecoReasonStyle then uses the plain style.
          var backgroundColor: Int = 0
          var textColor: Int = 0
          if (!musciInfo.musicRecoReason.bgColor.isNullOrEmpty()) {
            try {
              backgroundColor =
                Color.parseColor(musciInfo.musicRecoReason.bgColor)
            } catch (e: Exception) {
              backgroundColor = 0
            }
          }
          if (!musciInfo.musicRecoReason.reasonColor.isNullOrEmpty()) {
            try {
              textColor =
                Color.parseColor(musciInfo.musicRecoReason.reasonColor)
            } catch (e: Exception) {
              textColor = 0
            }
          }
          setRecoReasonStyle(countText, backgroundColor, textColor)
          countText.setText(musciInfo.musicRecoReason.reason)
        } else {
          joinChorusLayout.setVisibility(View.GONE)
          countText.setVisibility(View.VISIBLE)
          // Clears the background, padding, colour and size that a recommendation reason may have
          // left on this recycled view.
          countText.setBackgroundResource(0)
          countText.setPadding(0, 0, 0, 0)
          countText.setTextColor(Color.parseColor("#878B99"))
          countText.setTextSize(10f)
          countText.setText(
            itemView.context.getString(
              R.string.net_music_num,
              PlayCountFormatter.format(musciInfo.playCount)
            )
          )
        }
      }

      // Karable/Can Sing
      if (musciInfo.karable) {
        operateText.visibility = View.VISIBLE
        operateAlternativeView.visibility = View.GONE

        // Operator View
        operatorView.visibility = View.VISIBLE
      } else {
        operateText.visibility = View.GONE
        operateAlternativeView.visibility = View.VISIBLE

        // Operator View
        operatorView.visibility = View.GONE

        // REASON
        val reason =
          if (TextUtils.isEmpty(musciInfo.karaReason)) "\u68ee\u9171\u6b63\u52aa\u529b\u4e30\u5bcc\u66f2\u5e93\u4e2d\u2026"
          else musciInfo.karaReason
        // Replaces the play count or reason text set above. When a chorus room is shown, countText
        // is GONE, so this text is not visible.
        countText.setText(reason)
      }

      // Hard level
      hardLevelText.visibility = View.GONE

      updateKaraokeIcon(musciInfo)
    }
  }

  private fun updateKaraokeIcon(info: SongCenterMusicInfo) {
    addPendingAnimation.setVisibility(if (pendingIconVisible) View.VISIBLE else View.GONE)
    // The animation is reset before its progress is set, so it shows a still frame: the last frame
    // when wantKara is 1, the first frame for any other value.
    addPendingAnimation.resetAnimation()
    if (info.wantKara == 1) {
      addPendingAnimation.progress = 1f
    } else {
      addPendingAnimation.progress = 0f
    }
  }

  private fun isCurrentMusic(targetId: String?) {
    val isCurrent = targetId == musicInfo?.id
  }

  /**
   * Fills up to three avatar slots in order and hides the unused ones; with two URLs, the first
   * two load and the third is hidden, and any URL after the third is ignored.
   */
  private fun setChorusAvatars(avatars: List<String>?) {
    if (avatars.isNullOrEmpty()) {
      chorusAvatar1.setVisibility(View.GONE)
      chorusAvatar2.setVisibility(View.GONE)
      chorusAvatar3.setVisibility(View.GONE)
      return
    }
    avatars[0].let { url ->
      loadAvatar(chorusAvatar1, url)
    }
    if (avatars.size > 1) {
      avatars[1].let { url ->
        loadAvatar(chorusAvatar2, url)
      }
    } else {
      chorusAvatar2.setVisibility(View.GONE)
    }

    if (avatars.size > 2) {
      avatars[2].let { url ->
        loadAvatar(chorusAvatar3, url)
      }
    } else {
      chorusAvatar3.setVisibility(View.GONE)
    }
  }

  /**
   * The view's tag holds the last URL loaded into it, so a recycled view already showing this URL
   * is only made visible and is not loaded again.
   */
  private fun loadAvatar(kwaiImageView: KwaiImageView?, url: String) {
    if (null == kwaiImageView) {
      return
    }
    kwaiImageView.setVisibility(View.VISIBLE)
    if (kwaiImageView.tag != url) {
      // The image is prefetched at 12dp by 12dp before it is set on the view.
      ServiceLocator.get(ErrorReporter::class.java).prefetchImage(url, DimenUtils.dpToPx(12), DimenUtils.dpToPx(12))
      kwaiImageView.P(url)
      kwaiImageView.tag = url
    }
  }

  /**
   * A backColor of 0 selects the plain style: no background, grey 9sp text and no padding. Any
   * other value gives a solid 3dp-rounded background, textColor text at 8sp and 4dp padding on the
   * left and right.
   */
  private fun setRecoReasonStyle(textView: TextView, backColor: Int, textColor: Int) {
    if (backColor == 0) {
      textView.setBackgroundResource(0)
      textView.setTextColor(Color.parseColor("#93A4BB"))
      textView.setTextSize(9f)
      textView.setPadding(0, 0, 0, 0)
    } else {
      textView.setBackground(
        GradientDrawable(
          GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(backColor, backColor)
        ).also {
          it.cornerRadius = DimenUtils.dpToPx(3).toFloat()
        })
      textView.setTextColor(textColor)
      textView.setTextSize(8f)
      textView.setPadding(DimenUtils.dpToPx(4), 0, DimenUtils.dpToPx(4), 0)
    }
  }

  private class RoundRectOutlineProvider :
    ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
      // The outline is computed from the view's current size, so the 4dp corners follow any size
      // change.
      val cornerRadius = DensityUtils.dpToPx(4f)
      outline.setRoundRect(
        0, 0, view.width, view.height, cornerRadius
      )
    }
  }
}
