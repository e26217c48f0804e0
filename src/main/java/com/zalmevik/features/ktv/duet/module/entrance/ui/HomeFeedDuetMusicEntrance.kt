/*
 * Renders a home-feed duet card from a JSON feed item and sends the user to duet matching on tap.
 * bindFeed parses the raw JSON into a DuetFeed, and that object drives the background tint, the
 * avatars, the matching count and the music card texts. The click handlers are set once at
 * construction. They read the feed info and DuetFeed from the most recent bindFeed call.
 * getOffsetPlayTime reads the same DuetFeed, so it returns 0 until a feed with a music card has
 * been bound.
 */
package com.zalmevik.features.ktv.duet.module.entrance.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zalmevik.features.ktv.duet.module.entrance.model.DuetFeed
import com.zalmevik.framework.common.model.UrlManifest
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.sun.hisense.R
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.util6.JsonUtils
import duet.viewbinding.DuetMusicEntranceBinding
import feed.player.FeedPlayerCallback
import com.google.gson.JsonObject
import service.ServiceLocator

class HomeFeedDuetMusicEntrance @JvmOverloads constructor(context: Context) :
        FrameLayout(context), FeedPlayerCallback {

  private var rawFeed: JsonObject? = null
  private var feedInfo: BaseFeedInfo? = null
  private var duetFeed: DuetFeed? = null
  private var callback: ((Boolean?, String?, Int?) -> Unit)? = null

  private val binding = DuetMusicEntranceBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    initView()
  }

  private fun initView() {
    binding.imageDuetBonusSuccess.setUseOptimizeDraw(true)
    binding.imageDuetUserSelf.I(AccountHolder.getToken())
    // A tap anywhere on the card reports a card-area click and opens the match screen. item_id,
    // llsid and cid go into the bundle only when they are non-null and non-empty, so missing ids
    // are left out rather than sent as blanks.
    binding.root.clickWithTrigger {
      val bundle = Bundle()
      bundle.putString("click_area", "card")
      bundle.putString("card_type", "single")
      feedInfo?.itemId?.takeIf { it.isNotEmpty() }?.let { bundle.putString("item_id", it) }
      feedInfo?.llsid?.takeIf { it.isNotEmpty() }?.let { bundle.putString("llsid", it) }
      feedInfo?.cid?.takeIf { it.isNotEmpty() }?.let { bundle.putString("cid", it) }
      KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_CARD", bundle)
      ServiceLocator.build("hisense://duet/match").start(getContext())
    }
    binding.textDuetStartMatch.clickWithTrigger {
      // 上报点击事件
      val bundle = Bundle()
      bundle.putString("click_area", "singlebutton")
      bundle.putString("card_type", "single")
      feedInfo?.itemId?.takeIf { it.isNotEmpty() }?.let { bundle.putString("item_id", it) }
      feedInfo?.llsid?.takeIf { it.isNotEmpty() }?.let { bundle.putString("llsid", it) }
      feedInfo?.cid?.takeIf { it.isNotEmpty() }?.let { bundle.putString("cid", it) }
      KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_CARD", bundle)

      // The start button opens the match-state screen for the bound song. If no music card is
      // bound, an empty music id is passed.
      ServiceLocator.build("hisense://duet/match_state")
          .putString("music_id", duetFeed?.musicCard?.id ?: "")
          .start(context)
    }
  }

  /**
   * Returns the music card's begin value, or 0 when no feed or no music card has been bound.
   */
  override fun getOffsetPlayTime(): Long {
    return duetFeed?.musicCard?.begin ?: 0L
  }

  // region implements FeedPlayerCallback
  @SuppressLint("SetTextI18n")
  override fun bindFeed(
          rawFeed: JsonObject?,
          limit: Int,
          durationToLyric: Int,
          baseFeedInfo: BaseFeedInfo?
  ) {
    feedInfo = baseFeedInfo
    // The see-more label shows only when durationToLyric is 2 or less. For example, 2 shows it and
    // 3 hides it.
    binding.textSeeMore.visibility = if (durationToLyric <= 2) VISIBLE else GONE
    this.rawFeed = rawFeed
    rawFeed?.let {
      val duetFeed = JsonUtils.fromJsonElement(it, DuetFeed::class.java)
      this.duetFeed = duetFeed
      // A backgroundType of 0 leaves the background image untinted. Any other value gets the
      // black_70 color overlay, and so does a null parse result, because its null backgroundType
      // is not 0.
      binding.imageCardBackground.setForeground(
              if (duetFeed?.backgroundType == 0) {
                null
              } else {
                ColorDrawable(ContextCompat.getColor(context, R.color.black_70))
              })
      binding.imageCardBackground.I(duetFeed?.backgroundImage)
      duetFeed?.playingUserHeads?.apply {
        // Each head URL becomes its own single-URL manifest for the gradient view. Only the first
        // three head URLs fill the fixed avatar slots.
        binding.gradientImageView.setManifests(
                this.map { UrlManifest().apply { urls = mutableListOf(it) } })
        try {
          binding.imageMockAvatar1.I(this[0])
          binding.imageMockAvatar2.I(this[1])
          binding.imageMockAvatar3.I(this[2])
        } catch (e: Exception) {
          // fewer than three heads: the remaining avatars stay unset
        }
      }

      binding.textDuetGuideTopTip.text =
              UiStringUtils.formatWanCount(duetFeed?.matchingDuetCnt ?: 0L) + "人对唱中".toString()
      binding.textDuetUserSelfName.text = AccountHolder.getUserName()

      duetFeed?.musicCard?.let { musicCard ->
        binding.textMusicTitle.text = musicCard.name
        binding.textMusicSinger.text = musicCard.singer
        binding.textMusicLyric.text = musicCard.lyric
        // limit caps the lyric lines. A limit of 0 or less hides the lyric entirely, while a limit
        // of 2 shows at most two lines.
        binding.textMusicLyric.maxLines = limit
        binding.textMusicLyric.visibility = if (limit <= 0) GONE else VISIBLE
      }
    }
  }

  override fun onAttach() {
    binding.gradientImageView.onHide()
  }

  override fun onDetach() {
    binding.gradientImageView.onShow()
  }

  override fun setResultCallback(callback: (Boolean?, String?, Int?) -> Unit) {
    this.callback = callback
  }
  // endregion
}
