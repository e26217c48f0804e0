/*
 * Binds one row of a user relation list to its views, choosing what to bind from the model's
 * itemType. Each child view is found by id through the companion's finder helpers the first time
 * it is used, then reused on every later bind. Type 1 rows show the avatar from
 * UserProfileProvider and open the invite screen when tapped. Types 2 and 3 bind nothing. Every
 * other type sizes and fills a relation card with a background, avatar, nickname, level label and
 * colors from the model's bgImage, and opens the user center for model.userInfo when the avatar is
 * tapped.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.logging2.Logger2
import app.ui.util.dpToPxRoundedInt

import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.setBottomMargin
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import com.kwai.sun.hisense.R

import display.ScreenUtils



import service.ServiceLocator

import uiutil.DensityUtils

/**
 * for 用户关系列表item ViewHolder
 */
class UserRelationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  private val emptyAvatarView: KwaiImageView by lazy { findEmptyAvatarView(itemView) }
  private val emptyAddView: ImageView by lazy { findEmptyAddView(itemView) }
  private val backgroundView: KwaiImageView by lazy { findBackgroundView(itemView) }
  private val frameBackgroundView: FrameAnimImageView by lazy { findFrameBackgroundView(itemView) }
  private val avatarView: KwaiImageView by lazy { findAvatarView(itemView) }
  private val nicknameView: TextView by lazy { findNicknameView(itemView) }
  private val levelView: TextView by lazy { findLevelView(itemView) }
  private val hiddenTipsView: ImageView by lazy { findHiddenTipsView(itemView) }
  /**
   * This is read at construction, which forces the nickname lookup early. It keeps the layout's
   * original colors so a recycled holder can return to them when a later model has no name color.
   */
  private val defaultNicknameColors = nicknameView.textColors

  companion object {

    private fun findEmptyAvatarView(itemView: View) =
      itemView.findViewById<KwaiImageView>(R.id.image_empty_avatar)

    private fun findEmptyAddView(itemView: View) =
      itemView.findViewById<ImageView>(R.id.image_empty_add)

    private fun findBackgroundView(itemView: View) =
      itemView.findViewById<KwaiImageView>(R.id.image_background)

    private fun findFrameBackgroundView(itemView: View) =
      itemView.findViewById<FrameAnimImageView>(R.id.frame_background)

    private fun findAvatarView(itemView: View) =
      itemView.findViewById<KwaiImageView>(R.id.image_avatar)

    private fun findNicknameView(itemView: View) =
      itemView.findViewById<TextView>(R.id.text_nickname)

    private fun findLevelView(itemView: View) =
      itemView.findViewById<TextView>(R.id.text_level_relation)

    private fun findHiddenTipsView(itemView: View) =
      itemView.findViewById<ImageView>(R.id.linear_hidden_tips)

    /**
     * Opens the invite screen from the row's context, then reports the BIND_RELATIONSHIP_ITEM
     * operation with style "module". The tapped view is not used.
     */
    private fun openInvite(
      holder: UserRelationViewHolder,
      view: ImageView
    ) {
      UserRelationInviteActivity.start(holder.itemView.context)
      val bundle = Bundle()
      bundle.putString("style", "module")
      KanasReporter.reportOperationTaskWithParams(
        "BIND_RELATIONSHIP_ITEM",
        bundle
      )
    }

    /**
     * Navigates to the user center route, passing the model's user id as userId.
     */
    private fun openUserCenter(
      model: UserRelationModel,
      holder: UserRelationViewHolder,
      view: KwaiImageView
    ) {
      ServiceLocator.route("hisense://user/user_center")
        .withString("userId", model.userInfo.id).navigate(holder.itemView.context)
    }
  }

  private fun loadFrameAnimation(path: String) {
    frameBackgroundView.startAnim(path)
  }

  @SuppressLint("SetTextI18n")
  fun bind(model: UserRelationModel?, position: Int) {
    // A null model leaves the holder's views as they were.
    model ?: return

    when (model.itemType) {
      1 -> {
        // Asks for the avatar URL sized to 66dp square.
        val url = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
          ServiceLocator.get(UserProfileProvider::class.java).avatar,
          66.dpToPxRoundedInt(),
          66.dpToPxRoundedInt()
        )
        emptyAvatarView.bindUrl(url)
        emptyAddView.clickWithTrigger {
          openInvite(
            this@UserRelationViewHolder,
            it
          )
        }
      }
      2, 3 -> return
      else -> {
        // Any exception in the card binding, such as Color.parseColor rejecting a malformed color
        // string, is logged and the remaining steps are skipped, so the row can be left partly
        // bound.
        try {
          val wValue: Int = ScreenUtils.getScreenShortSide() - 48.dpToPxRoundedInt()
          val hValue = 400.dpToPxRoundedInt()
          // The card width is the short screen side less 48dp, capped at 400dp.
          val bgWidth = wValue.coerceAtMost(hValue)
          val info = model.bgImage
          // The bottom margin comes from the card width. With a 1080px short side at density 3,
          // bgWidth is 936, and 936 × 0.313 = 292.97. Subtracting 144 gives 148.97, which is
          // halved and truncated to 74px.
          avatarView.setBottomMargin(((bgWidth * 0.313 - 48.dpToPxRoundedInt()) / 2).toInt())
          hiddenTipsView.visibility = if (model.hidden) View.VISIBLE else View.GONE
          val resourceUrl: String? = info?.url
          // zip resources are shown as a frame animation, anything else as a plain image
          if (info != null && resourceUrl != null && resourceUrl.endsWith("zip")) {
            // Both visibilities are set on every bind because a recycled holder may still show the
            // other kind of background.
            frameBackgroundView.visibility = View.VISIBLE
            backgroundView.visibility = View.GONE
            loadFrameAnimation(info.url ?: "")
          } else {
            backgroundView.visibility = View.VISIBLE
            frameBackgroundView.visibility = View.GONE
            backgroundView.bindUrl(info?.url)
          }

          val url = ServiceLocator.get(AppFeatureApi::class.java)
            .formatImageUrl(
              model.userInfo?.headUrl,
              48.dpToPxRoundedInt(),
              48.dpToPxRoundedInt()
            )
          avatarView.bindUrl(url)
          nicknameView.text = model.userInfo?.nickname
          levelView.text = "Lv${model.level} ${model.typeName}"
          // setTextColor returns Unit, so the fallback runs only when bgImage or nameColor is
          // null.
          model.bgImage?.nameColor?.let {
            nicknameView.setTextColor(Color.parseColor(it))
          } ?: nicknameView.setTextColor(defaultNicknameColors)

          model.bgImage?.titleBackColor?.let {
            // mutate() gives this level background its own drawable state, so the tint does not
            // spread to other views sharing the same drawable resource.
            levelView.background.mutate().setTint(Color.parseColor(it))
          }

          val miniBorderWidth: Int =
            DensityUtils.dpToPx(itemView.context, 1f)
          val params: RoundingParams = RoundingParams.asCircle()

          // The circular border is applied only when a frame color is supplied.
          model.bgImage?.headFrameColor?.let {
            params.setBorder(Color.parseColor(it), miniBorderWidth.toFloat())
            avatarView.hierarchy.setRoundingParams(params)
          }

          // The click handler is installed again on each bind so that it captures the current
          // model.
          avatarView.clickWithTrigger { openUserCenter(model, this@UserRelationViewHolder, it) }
        } catch (e: Exception) {
          Logger2.ImLogger.e("UserRelationViewHolder", e.toString())
        }
      }
    }
  }
}
