/*
 * Shows a game-result panel: it inflates its own layout, looks up five child views on first use,
 * and fills a two-column result list from the game info's player list. A caller binds game info,
 * which also decides whether the renew button shows, passes a time to setTime, and registers a
 * listener that gets the renew button's view id when a tap gets past the click throttle. Each
 * getter, lazy lookup, click handler and public method first asks PatchProxy for a substitute
 * result, and runs its normal body only when PatchProxy does not supply one.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui

import android.annotation.SuppressLint

import androidx.core.view.updateLayoutParams

import com.kwai.hisense.live.component.room.IxreNixManager

import app.ui.util.dpToPxRoundedInt

import ui.dranenex.DranenexResultAdapter

import app.util6.ClickThrottle

import app.date.DateUtil

/**
 * Extends DranenexBasePartView and overrides its setTime and bindGameInfo, so a holder of the base
 * type drives this panel through those two calls.
 */
class DranenexGameEndPartView : com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexBasePartView {

  constructor(context: android.content.Context) : super(context)

  constructor(
    context: android.content.Context,
    attributeSet: android.util.AttributeSet
  ) : super(context, attributeSet)

  constructor(
    context: android.content.Context,
    attributeSet: android.util.AttributeSet,
    defStyleAttr: Int
  ) : super(context, attributeSet, defStyleAttr)

  /**
   * Each lazy block runs once, on first read, and keeps the view it found then, so later reads
   * skip the lookup.
   */
  private val constraintGameEndLazy = kotlin.lazy {
    // A result other than the PatchProxyResult class object is cast and used as the view in place
    // of the lookup; onMethodExit is then not reached, and the same key string links the enter and
    // exit calls.
    val patched = com.kwai.robust.PatchProxy.applyOneRefsWithListener(this, null, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "10")
    if (patched != com.kwai.robust.PatchProxyResult::class.java) {
      return@lazy patched as androidx.constraintlayout.widget.ConstraintLayout
    }
    // Lookup goes through asView, so it only finds the child once the layout has been inflated
    // into this view.
    val layout = asView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(com.kwai.sun.hisense.R.id.constraint_game_end)
    com.kwai.robust.PatchProxy.onMethodExit(com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "10")
    layout
  }

  private val recyclerResultListLazy = kotlin.lazy {
    val patched = com.kwai.robust.PatchProxy.applyOneRefsWithListener(this, null, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "11")
    if (patched != com.kwai.robust.PatchProxyResult::class.java) {
      return@lazy patched as androidx.recyclerview.widget.RecyclerView
    }
    val list = asView.findViewById<androidx.recyclerview.widget.RecyclerView>(com.kwai.sun.hisense.R.id.recycler_result_list)
    com.kwai.robust.PatchProxy.onMethodExit(com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "11")
    list
  }

  private val layoutRenewGameLazy = kotlin.lazy {
    val patched = com.kwai.robust.PatchProxy.applyOneRefsWithListener(this, null, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "12")
    if (patched != com.kwai.robust.PatchProxyResult::class.java) {
      return@lazy patched as android.widget.LinearLayout
    }
    val layout = asView.findViewById<android.widget.LinearLayout>(com.kwai.sun.hisense.R.id.layout_renew_game)
    com.kwai.robust.PatchProxy.onMethodExit(com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "12")
    layout
  }

  private val textTimerLazy = kotlin.lazy {
    val patched = com.kwai.robust.PatchProxy.applyOneRefsWithListener(this, null, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "13")
    if (patched != com.kwai.robust.PatchProxyResult::class.java) {
      return@lazy patched as android.widget.TextView
    }
    val text = asView.findViewById<android.widget.TextView>(com.kwai.sun.hisense.R.id.text_timer)
    com.kwai.robust.PatchProxy.onMethodExit(com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "13")
    text
  }

  private val textTopTipsLazy = kotlin.lazy {
    val patched = com.kwai.robust.PatchProxy.applyOneRefsWithListener(this, null, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "14")
    if (patched != com.kwai.robust.PatchProxyResult::class.java) {
      return@lazy patched as android.widget.TextView
    }
    val text = asView.findViewById<android.widget.TextView>(com.kwai.sun.hisense.R.id.text_top_tips)
    com.kwai.robust.PatchProxy.onMethodExit(com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "14")
    text
  }

  /**
   * Stays null until setListener is called; until then a renew tap that passes the throttle
   * invokes nothing.
   */
  private var renewListener: ((viewId: kotlin.Int) -> kotlin.Unit)? = null

  /**
   * Each public view getter lets PatchProxy supply the view, or else reads the matching lazy
   * field.
   */
  val constraintGameEnd: androidx.constraintlayout.widget.ConstraintLayout
    get() {
      val patched = com.kwai.robust.PatchProxy.apply(null, this, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "1")
      if (patched != com.kwai.robust.PatchProxyResult::class.java) {
        return patched as androidx.constraintlayout.widget.ConstraintLayout
      }
      return constraintGameEndLazy.value
    }

  val recyclerResultList: androidx.recyclerview.widget.RecyclerView
    get() {
      val patched = com.kwai.robust.PatchProxy.apply(null, this, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "2")
      if (patched != com.kwai.robust.PatchProxyResult::class.java) {
        return patched as androidx.recyclerview.widget.RecyclerView
      }
      return recyclerResultListLazy.value
    }

  val layoutRenewGame: android.widget.LinearLayout
    get() {
      val patched = com.kwai.robust.PatchProxy.apply(null, this, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "3")
      if (patched != com.kwai.robust.PatchProxyResult::class.java) {
        return patched as android.widget.LinearLayout
      }
      return layoutRenewGameLazy.value
    }

  val textTimer: android.widget.TextView
    get() {
      val patched = com.kwai.robust.PatchProxy.apply(null, this, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "4")
      if (patched != com.kwai.robust.PatchProxyResult::class.java) {
        return patched as android.widget.TextView
      }
      return textTimerLazy.value
    }

  val textTopTips: android.widget.TextView
    get() {
      val patched = com.kwai.robust.PatchProxy.apply(null, this, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "5")
      if (patched != com.kwai.robust.PatchProxyResult::class.java) {
        return patched as android.widget.TextView
      }
      return textTopTipsLazy.value
    }

  init {
    // Must run before the first read of any view getter below: the lazy lookups run once and keep
    // whatever they find at that moment. The lazy delegates are declared above this block, so they
    // already exist when it runs.
    android.view.ViewGroup.inflate(context, com.kwai.sun.hisense.R.layout.ktv_layout_dranenex_game_end_part, this)
    // The handler is set on the renew layout itself, so clickedView is that layout and the id
    // passed on is its id.
    layoutRenewGame.setOnClickListener { clickedView ->
      if (com.kwai.robust.PatchProxy.applyVoidTwoRefsWithListener(this, clickedView, null, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "15")) {
        return@setOnClickListener
      }
      // ignore repeated taps in quick succession
      if (ClickThrottle.isShortInterval()) {
        com.kwai.robust.PatchProxy.onMethodExit(com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "15")
        return@setOnClickListener
      }
      // A listener set later through setListener still takes effect, because the field is read at
      // tap time rather than captured here.
      renewListener?.invoke(clickedView.getId())
      com.kwai.robust.PatchProxy.onMethodExit(com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "15")
    }
  }

  @SuppressLint("SetTextI18n")
  public override fun setTime(time: kotlin.Long) {
    if (com.kwai.robust.PatchProxy.isSupport(com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java) && com.kwai.robust.PatchProxy.applyVoidOneRefs(time, this, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "9")) {
      return
    }
    // The timer is made visible on every call, even if an earlier state hid it.
    textTimer.setVisibility(android.view.View.VISIBLE)
    // The time is multiplied by 1000 before formatting; for example 3700 becomes 3700000.
    textTimer.setText(DateUtil.formatDuration(time.times(1000)))
    // The width is only ever set here, so once a call with 3600 or more widens the timer to 72 dp,
    // later calls with smaller times leave it at 72 dp.
    if (time >= 3600) {
      // widen the timer once the text includes hours
      textTimer.updateLayoutParams<android.view.ViewGroup.LayoutParams> {
        width = 72.dpToPxRoundedInt()
      }
    }
  }

  public fun setRenewVisible(isVisible: kotlin.Boolean): kotlin.Unit {
    if (com.kwai.robust.PatchProxy.isSupport(com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java) && com.kwai.robust.PatchProxy.applyVoidOneRefs(isVisible, this, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "7")) {
      return
    }
    // GONE rather than INVISIBLE, so a hidden renew layout takes no space in its parent.
    layoutRenewGame.setVisibility(if (isVisible) android.view.View.VISIBLE else android.view.View.GONE)
  }

  public fun setListener(listener: (viewId: kotlin.Int) -> kotlin.Unit): kotlin.Unit {
    if (com.kwai.robust.PatchProxy.applyVoidOneRefs(listener, this, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "8")) {
      return
    }
    // Replaces any earlier listener; only one is kept.
    renewListener = listener
  }

  public override fun bindGameInfo(gameInfo: com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo): kotlin.Unit {
    if (com.kwai.robust.PatchProxy.applyVoidOneRefs(gameInfo, this, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameEndPartView::class.java, "6")) {
      return
    }
    // The renew layout shows when either IxreNixManager check is true and is hidden only when both
    // are false.
    setRenewVisible(IxreNixManager.getInstance().isAutoPlay() || IxreNixManager.getInstance().isRoomPublic())
    // A new adapter is made on each bind, so rows from an earlier bind are dropped with the old
    // adapter.
    val adapter: com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter<com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo.DranenexPlayerInfo, com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexPlayerHolder> = DranenexResultAdapter()
    recyclerResultList.setAdapter(adapter)
    // Two spans, so players fill rows of two: for example five players give three rows, the last
    // holding one.
    recyclerResultList.setLayoutManager(androidx.recyclerview.widget.GridLayoutManager(null, 2))
    // Data is set after the adapter and layout manager are attached, so the list can lay out the
    // new rows with both in place.
    adapter.setData(gameInfo.playerInfos)
  }
}
