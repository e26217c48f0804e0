/*
 * A result row view that shows one player's avatar, nickname and a win badge. Each constructor
 * inflates ktv_item_undercover_result_user into this FrameLayout before anything else, so the
 * child views are already in place when bindUser first reads them. bindUser can be called again on
 * the same view to show a different player.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.sun.hisense.R

class UndercoverGameResultUserLayout : FrameLayout {
  /**
   * Found on first use, which always comes after the constructor has inflated the layout, and then
   * kept for the life of the view.
   */
  private val textUserName by lazy {
    findTextUserName()
  }

  private val imageUserHead by lazy {
    findImageUserHead()
  }

  private val imageWin by lazy {
    findImageWin()
  }

  constructor(context: Context) : super(context) {
    inflateLayout(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflateLayout(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    inflateLayout(context)
  }

  fun bindUser(
    ixreNixUser: IxreNixUser,
    @DrawableRes civilainOrUdnerCoverIconRes: Int,
    isWinner: Boolean
  ) {
    imageUserHead.loadImage(ixreNixUser.avatar)
    textUserName.text = ixreNixUser.getNickName()
    // isVisible = false sets GONE, so a player who did not win takes no space for the badge.
    imageWin.isVisible = isWinner
  }

  private fun inflateLayout(context: Context) {
    // Passing true attaches the inflated root directly under this FrameLayout, so findViewById on
    // this view reaches its children.
    LayoutInflater.from(context).inflate(
      R.layout.ktv_item_undercover_result_user,
      this,
      true
    )
  }

  private fun findTextUserName(): TextView =
    findViewById(R.id.text_user_name)

  private fun findImageUserHead(): KwaiImageView =
    findViewById(R.id.image_user_head)

  private fun findImageWin(): ImageView =
    findViewById(R.id.image_win)
}
