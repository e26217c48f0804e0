/*
 * Shows one guest mic seat: initView inflates the seat layout and builds the avatar rotation
 * animator, then bindUser fills the views from an IxreNixUser. bindUser covers avatar, name, seat
 * number, offline tag, mic and speaking state, singing animation, role badge, count and avatar
 * frame, then the game overlays. The three container-based game updates share
 * frameGameStateContainer. Each adds its own view only when the container is empty, and removes
 * only its own view type when its game is inactive. The user and position fields keep the last
 * bound values, which posted callbacks, setMicrophoneState and the attach hook read later.
 */
package com.kwai.hisense.live.module.room.guest.linklist.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import user.cache.UserValueCache
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongPlayerInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.UndercoverVoteView
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import app.bridge6.AppFeatureApi
import app.font2.FontManager
import ktv.room.game.KtvGameModeChecker
import app.guess.state.GuessStateCache
import app.image.ImageLoader
import dranenex.state.DranenexStateHolder
import service.ServiceLocator

/**
 * 连麦管理信息布局
 */
class GuestSeatInfoLayout : ConstraintLayout {
  //头像
  val imageAnchorAvatar: KwaiImageView by lazy { findViewById(R.id.image_anchor_avatar) }

  //用户名
  val textViewName: TextView by lazy { findViewById(R.id.textView_name) }
  //离线text
  val textOutLine: TextView by lazy { findViewById(R.id.textView_out_line) }

  //麦位背景
  val viewMicBackground: View by lazy { findViewById(R.id.view_mic_background) }

  //麦位序号
  val textPosition: TextView by lazy { findViewById(R.id.text_position) }

  //静音标识
  val imageMicrophone: ImageView by lazy { findViewById(R.id.image_silence) }

  //房主标识
  val imageRoomOwner: ImageView by lazy { findViewById(R.id.image_room_owner) }

  //唱歌时播放背景lottie动画
  val lottieSinging: KwaiLottieAnimationView by lazy { findViewById(R.id.animation_singing) }

  //说话时播放背景lottie动画
  val lottieSpeaking: KwaiLottieAnimationView by lazy { findViewById(R.id.lottie_speaking) }

  //说话时播放声波动画
  val viewSpeakingRipple: GuestSpeakingRippleView by lazy { findViewById(R.id.view_speaking_ripple) }

  /**
   * Shown only when user.solteZaCount is above 0, with that count as its text; otherwise GONE.
   */
  val textSolteZaCount: TextView by lazy {
    findViewById(R.id.textView_grab_mic_count)
  }

  /**
   * Plays the guardMedalUrl animation when that URL is non-empty and is reset otherwise;
   * bindUser's last frame step decides its final state.
   */
  val imageAvatarFrame: FrameAnimImageView by lazy {
    findViewById(R.id.image_avatar_frame)
  }

  /**
   * Status badge driven only by updateBombGameState; it does not live in frameGameStateContainer.
   */
  val textGameState: TextView by lazy {
    findViewById(R.id.text_game_state)
  }

  /**
   * Holds at most the one overlay added by whichever update method first finds it empty;
   * resetGameStateView looks only at index 0.
   */
  val frameGameStateContainer: FrameLayout by lazy {
    findViewById(R.id.frame_game_state_container)
  }

  /**
   * Built in initView. bindUser and onAttachedToWindow start it when an owner or singer is
   * singing; bindUser otherwise cancels it, and onDetachedFromWindow always cancels it.
   */
  private var rotationAnimator: ObjectAnimator? = null

  /**
   * Posted animation callbacks and setMicrophoneState read this field, not a method argument, so a
   * newer bindUser changes what they see.
   */
  var user: IxreNixUser? = null
    private set
  /**
   * Stays -1 until bindUser runs; it is only displayed, never used for lookup.
   */
  var position: Int = -1
    private set


  /**
   * Every constructor calls initView after super, so the lazy view fields are first read after the
   * layout has been inflated.
   */
  constructor(context: Context) : super(context) {
    initView(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initView(context, attrs)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    initView(context, attrs)
  }

  /**
   * The user field must be assigned first, because setMicrophoneState and the posted singing
   * callback check this.user rather than the parameter.
   */
  @SuppressLint("SetTextI18n")
  fun bindUser(user: IxreNixUser, position: Int) {
    this.user = user
    this.position = position
    ImageLoader.load(
      imageAnchorAvatar,
      ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
        user.avatar,
        42.dpToPxRoundedInt(),
        42.dpToPxRoundedInt()
      )
    )
    // Shown exactly as passed, e.g. position 3 shows "3", with no offset applied.
    textPosition.text = "$position"
    textOutLine.visibility = if (user.offline) View.VISIBLE else View.GONE
    // An offline owner gets no mic UI and a stopped ripple. The frame reset here can still be
    // undone by the guardMedalUrl step further down.
    if (user.isRoomOwner && user.offline) {
      textViewName.text = user.getNickName()
      lottieSpeaking.visibility = View.GONE
      imageMicrophone.visibility = View.GONE
      viewMicBackground.visibility = View.GONE
      viewSpeakingRipple.stopSpeaking()
      imageAvatarFrame.reset()
    } else {
      textViewName.text = user.getNickName()
      // Owners and singers go through setMicrophoneState, which itself returns early for every
      // other role.
      if (user.isRoomOwner) {
        setMicrophoneState(user.micOpen, user.isSpeaking)
      } else if (user.singer) {
        setMicrophoneState(user.micOpen, user.isSpeaking)
      } else if (user.pseudoSinger) {
        viewSpeakingRipple.visibility = View.GONE
        lottieSpeaking.visibility = View.GONE
        imageMicrophone.visibility = View.VISIBLE
        imageMicrophone.setImageResource(R.drawable.ktv_icon_pseudo_singer_muted)
        viewMicBackground.visibility = View.VISIBLE
      } else {
        viewSpeakingRipple.visibility = View.GONE
        lottieSpeaking.visibility = View.GONE
        imageMicrophone.visibility = View.GONE
        viewMicBackground.visibility = View.GONE
      }
    }
    // The singing effects and rotation apply only to an owner or singer whose singing flag is set;
    // everyone else falls to the reset branch.
    if ((user.isRoomOwner || user.singer) && user.singing) {
      // The singing lottie is used only when there is no guard medal. With a medal, the frame
      // animation replaces it and the avatar keeps the white circle background.
      if (user.guardMedalUrl.isNullOrEmpty()) {
        if (lottieSinging.visibility == View.GONE) {
          lottieSinging.visibility = View.VISIBLE
          imageAnchorAvatar.setBackgroundColor(Color.TRANSPARENT)
        }
        // The start is deferred with post. The callback re-checks this.user?.singing, so a rebind
        // to a non-singing user before it runs does not start the animation.
        if (!lottieSinging.isAnimating) {
          post {
            if (this.user?.singing == true) {
              lottieSinging.playAnimation()
            }
          }
        }
      } else {
        lottieSinging.visibility = View.GONE
        imageAnchorAvatar.setBackgroundResource(R.drawable.bg_circle_white_50)
      }
      // Rotation starts whether or not a medal is shown; the isRunning check keeps repeated binds
      // from restarting it at 0°.
      rotationAnimator?.apply {
        if (!isRunning) {
          start()
        }
      }
    } else {
      lottieSinging.visibility = View.GONE
      imageAnchorAvatar.setBackgroundResource(R.drawable.bg_circle_white_50)
      rotationAnimator?.cancel()
      // Cancel leaves the avatar at its current angle, so it is set back upright.
      imageAnchorAvatar.rotation = 0F
    }
    // Owner takes precedence over manager when both flags are set.
    if (user.isRoomOwner) {
      imageRoomOwner.visibility = View.VISIBLE
      imageRoomOwner.setBackgroundResource(R.drawable.ktv_icon_room_owner)
    } else if (user.isRoomManager) {
      imageRoomOwner.visibility = View.VISIBLE
      imageRoomOwner.setBackgroundResource(R.drawable.ktv_icon_room_manager)
    } else {
      imageRoomOwner.visibility = View.GONE
    }
    if (user.solteZaCount > 0) {
      textSolteZaCount.visibility = View.VISIBLE
      textSolteZaCount.text = "${user.solteZaCount}"
    } else {
      textSolteZaCount.visibility = View.GONE
    }
    if (user.guardMedalUrl.isNullOrEmpty()) {
      imageAvatarFrame.reset()
    } else {
      imageAvatarFrame.startAnim(user.guardMedalUrl)
    }
    // These four calls share one container, and each adds its own view only when the container is
    // empty. In this order, an active Dranenex game takes the slot before the guess-song or
    // undercover views.
    updateBombGameState()
    updateDranenexGameState()
    //更新猜听歌状态
    updateGuessGameState()
    // 更新谁是卧底投票状态
    updateUndercoverVoteState()
  }

  /**
   * Inflates ktv_layout_guest_seat_layout into this view and prepares the animator. bindUser
   * assumes this has already run.
   */
  fun initView(context: Context, attrs: AttributeSet?) {
    ViewGroup.inflate(context, R.layout.ktv_layout_guest_seat_layout, this)
    textPosition.typeface = FontManager.getOswaldBold()
    // 0→360° over 8000 ms with a linear interpolator and infinite restart, which turns the avatar
    // a steady 45° per second.
    rotationAnimator = ObjectAnimator.ofFloat(imageAnchorAvatar, "rotation", 0f, 360f).apply {
      interpolator = LinearInterpolator()
      propertyName = "rotation"
      repeatCount = ObjectAnimator.INFINITE
      repeatMode = ObjectAnimator.RESTART
      duration = 8000
    }
  }

  /**
   * Shown only while the bomb game runs and the bound user is a singer; otherwise GONE. Cached
   * values 0–5 each select a fixed label and background. Any other value shows the dark "已参加"
   * badge, except for an owner while UserValueCache.isEnabled is false, where the badge turns
   * INVISIBLE and keeps its space.
   */
  @SuppressLint("SetTextI18n")
  fun updateBombGameState() {
    if (KtvGameModeChecker.INSTANCE.isBombGameRunning() && user?.singer == true) {
      // user cannot be null here, since the condition required user?.singer == true; the !! is
      // needed because user is a mutable property.
      val userValue = UserValueCache.getUserValue(user!!.userId)
      when (userValue) {
        0 -> {
          textGameState.visibility = View.VISIBLE
          textGameState.text = "设置炸弹"
          textGameState.setTextColor(Color.WHITE)
          textGameState.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_0)
        }
        1 -> {
          textGameState.visibility = View.VISIBLE
          textGameState.text = "进行中"
          textGameState.setTextColor(Color.WHITE)
          textGameState.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_1)
        }
        2 -> {
          textGameState.visibility = View.VISIBLE
          textGameState.text = "填写中"
          textGameState.setTextColor(Color.WHITE)
          textGameState.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_2)
        }
        3 -> {
          textGameState.visibility = View.VISIBLE
          textGameState.text = "安全通过"
          textGameState.setTextColor(Color.WHITE)
          textGameState.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_3)
        }
        4 -> {
          textGameState.visibility = View.VISIBLE
          textGameState.text = "已淘汰"
          textGameState.setTextColor(Color.WHITE)
          textGameState.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_4)
        }
        5 -> {
          textGameState.visibility = View.VISIBLE
          textGameState.text = "炸啦！"
          textGameState.setTextColor(Color.WHITE)
          textGameState.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_5)
        }
        else -> {
          if (user!!.isRoomOwner) {
            if (UserValueCache.isEnabled) {
              textGameState.visibility = View.VISIBLE
              textGameState.text = "已参加"
              textGameState.setTextColor(Color.parseColor("#1f2a36"))
              textGameState.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_6)
            } else {
              textGameState.visibility = View.INVISIBLE
            }
          } else {
            textGameState.visibility = View.VISIBLE
            textGameState.text = "已参加"
            textGameState.setTextColor(Color.parseColor("#1f2a36"))
            textGameState.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_6)
          }
        }
      }
    } else {
      textGameState.visibility = View.GONE
    }
  }

  /**
   * 更新谁是卧底投票状态
   */
  fun updateUndercoverVoteState() {
    // When the container already holds children, only the UndercoverVoteView ones are updated. If
    // another overlay holds the slot, no vote view is added.
    if (KtvGameModeChecker.INSTANCE.isUndercoverGameRunning() && user?.singer == true) {
      if (frameGameStateContainer.getChildCount() > 0) {
        for (i in 0 until frameGameStateContainer.getChildCount()) {
          val gameStateView = frameGameStateContainer.getChildAt(i) as? UndercoverVoteView
          if (gameStateView != null) {
            gameStateView.updateUserState(user!!)
          }
        }
      } else {
        frameGameStateContainer.addView(UndercoverVoteView(context).apply {
          updateUserState(user!!)
        }, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
      }
    } else {
      // Views are collected first and removed afterwards, so removals do not shift the child
      // indexes the loop is reading.
      val removeGameStateView = mutableListOf<View>()
      if (frameGameStateContainer.getChildCount() > 0) {
        for (i in 0 until frameGameStateContainer.getChildCount()) {
          if (frameGameStateContainer.getChildAt(i) is UndercoverVoteView) {
            removeGameStateView.add(frameGameStateContainer.getChildAt(i))
          }
        }
        for (view in removeGameStateView) {
          frameGameStateContainer.removeView(view)
        }
      }
    }
  }

  /**
   * Unlike the bomb and undercover updates, this one does not require the user to be a singer; it
   * runs for any bound user while the state holder has an active state.
   */
  fun updateDranenexGameState() {
    val stateHolder = DranenexStateHolder
    if (stateHolder.hasActiveState()) {
      if (frameGameStateContainer.getChildCount() == 0) {
        frameGameStateContainer.addView(
          GuestGameStateView(
            context
          ),
          LayoutParams.MATCH_PARENT,
          LayoutParams.MATCH_PARENT
        )
      }
      // The lookup key is "" when no user is bound, so the view receives whatever the holder
      // returns for that key.
      val playerInfo: RoomDranenexGameInfo.DranenexPlayerInfo? =
        stateHolder.getPlayerInfo(
          user?.userId ?: ""
        )
      // Updates every GuestGameStateView child. If a different overlay took the empty slot first,
      // none match and nothing is updated.
      for (i in 0 until frameGameStateContainer.getChildCount()) {
        val gameStateView = frameGameStateContainer.getChildAt(i) as? GuestGameStateView
        if (gameStateView != null) {
          gameStateView.updateGameState(user, playerInfo)
        }
      }
    } else {
      val filterList = mutableListOf<View>()
      if (frameGameStateContainer.getChildCount() > 0) {
        for (i in 0 until frameGameStateContainer.getChildCount()) {
          if (frameGameStateContainer.getChildAt(i) is GuestGameStateView) {
            filterList.add(frameGameStateContainer.getChildAt(i))
          }
        }
        for (view in filterList) {
          frameGameStateContainer.removeView(view)
        }
      }
    }
  }

  /**
   * Same add, update and remove pattern as the Dranenex method, but keyed on GuessStateCache, and
   * it also passes the cache's current round index.
   */
  fun updateGuessGameState() {
    val stateCache = GuessStateCache
    if (stateCache.hasState()) {
      if (frameGameStateContainer.getChildCount() == 0) {
        frameGameStateContainer.addView(
          GuessGameStateView(
            context
          ),
          LayoutParams.MATCH_PARENT,
          LayoutParams.MATCH_PARENT
        )
      }
      // The key falls back to "" when no user is bound, as in the Dranenex lookup.
      val playerInfo: GuessSongPlayerInfo? =
        stateCache.getPlayerInfo(user?.userId ?: "")
      val roundIndex: Int = stateCache.roundIndex
      for (i in 0 until frameGameStateContainer.getChildCount()) {
        val gameStateView = frameGameStateContainer.getChildAt(i) as? GuessGameStateView
        if (gameStateView != null) {
          gameStateView.updateGameState(user, playerInfo, roundIndex)
        }
      }
    } else {
      val filterList = mutableListOf<View>()
      if (frameGameStateContainer.getChildCount() > 0) {
        for (i in 0 until frameGameStateContainer.getChildCount()) {
          if (frameGameStateContainer.getChildAt(i) is GuessGameStateView) {
            filterList.add(frameGameStateContainer.getChildAt(i))
          }
        }
        for (view in filterList) {
          frameGameStateContainer.removeView(view)
        }
      }
    }
  }




  /**
   * Only the first child is checked; each safe cast picks which type's resetLottieAnswer applies,
   * and any other child type is left alone.
   */
  fun resetGameStateView() {
    if (frameGameStateContainer.getChildCount() > 0) {
      (frameGameStateContainer.getChildAt(0) as? GuestGameStateView)?.resetLottieAnswer()
    }
    if (frameGameStateContainer.getChildCount() > 0) {
      (frameGameStateContainer.getChildAt(0) as? GuessGameStateView)?.resetLottieAnswer()
    }
  }

  /**
   * Re-reads the nickname from the bound user; it does nothing when no user is bound or the name
   * is null.
   */
  fun updateNickName() {
    user?.getNickName()?.apply {
      textViewName.text = this
    }
  }

  /**
   * Does nothing unless the bound user is a singer or owner. Speaking with the mic open hides the
   * mic icon and shows the speaking lottie; otherwise the icon shows the open or closed mic. While
   * playback is paused, the ripple is left untouched and only the mic background changes.
   */
  fun setMicrophoneState(hasOpendMic: Boolean, isSpeaking: Boolean) {
    if (user?.singer != true && user?.isRoomOwner != true) {
      return
    }
    viewMicBackground.visibility = View.VISIBLE
    // The ripple is keyed to the bound user's id, or "" when none is bound.
    viewSpeakingRipple.sessionId = user?.userId ?: ""
    viewSpeakingRipple.visibility = View.VISIBLE
    if (isSpeaking && hasOpendMic) {
      imageMicrophone.visibility = View.INVISIBLE
      if (lottieSpeaking.visibility == View.GONE) {
        lottieSpeaking.visibility = View.VISIBLE
      }
      if (ServiceLocator.get(AppFeatureApi::class.java).isPlaybackPaused) {
        viewMicBackground.setBackgroundResource(R.drawable.bg_corner_100_main_theme)
      } else {
        viewSpeakingRipple.startSpeaking()
      }
      if (!lottieSpeaking.isAnimating) {
        // Re-checked when the post runs, so a rebind that stopped speaking or closed the mic in
        // the meantime skips the animation.
        post {
          if (user?.isSpeaking != true || user?.micOpen != true) {
            return@post
          }
          lottieSpeaking.playAnimation()
        }
      }
    } else {
      // Paused playback swaps the background instead of stopping the ripple.
      if (ServiceLocator.get(AppFeatureApi::class.java).isPlaybackPaused) {
        viewMicBackground.setBackgroundResource(R.drawable.bg_black40_semi)
      } else {
        viewSpeakingRipple.stopSpeaking()
      }
      lottieSpeaking.visibility = View.GONE
      imageMicrophone.visibility = View.VISIBLE
      imageMicrophone.setImageResource(if (hasOpendMic) R.drawable.ktv_icon_mic_open else R.drawable.ktv_icon_mic_close)
    }
  }

  /**
   * Restarts rotation on reattach using the same owner-or-singer-and-singing rule as bindUser,
   * since detach always cancels it.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    user?.takeIf { it.isRoomOwner || it.singer }?.takeIf { it.singing }?.apply {
      rotationAnimator?.apply {
        if (!isRunning) {
          start()
        }
      }
    }
  }

  /**
   * Cancels the infinite animator so it does not keep running while the view is off screen.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    rotationAnimator?.cancel()
  }
}
