/*
 * Drives a small vote widget in a live room: it shows a countdown to the vote's end, up to three
 * voter avatars, a voter count and a vote or voted label, and opens IxreNixVoteOperateFragment
 * when tapped. Three view models are obtained lazily, preferring ones already held by the room
 * player and otherwise scoped to the live-room fragment or the activity. Ticket info flows from
 * RoomVoteViewModel's ticketInfoLiveData into RoomActivityManageViewModel's vote info, whose
 * observer fills the views and starts or keeps a CountDownTimer; when that timer finishes it
 * requests fresh ticket info for the same vote. Views are bound in initViews before observers
 * attach, and onDestroyView tears down the timer and the shared animator.
 */
package com.kwai.hisense.live.module.room.activity.vote.widget.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse
import com.kwai.hisense.live.module.room.activity.vote.operation.ui.IxreNixVoteOperateFragment
import com.kwai.hisense.live.proto.common.RoomVoteStatus
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import image.bindRound
import app.logging2.Logger2
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel
import app.live.krn.RoomActivityManageViewModel
import app.vote.RoomVoteViewModel
import kotlin.math.abs

/**
 * Vote widget showing the countdown, voted avatars and voter count. Tapping it opens
 * IxreNixVoteOperateFragment for the current vote.
 */
class KtvVoteWidgetFragment : BaseFragment() {
  @get:JvmName("lazyVoteViewModel")
  private val voteViewModel by lazy(VoteViewModelProvider(this, null))
  @get:JvmName("lazyVoteStateViewModel")
  private val voteStateViewModel by lazy(VoteStateViewModelProvider(this, null))
  @get:JvmName("lazyVoteInfoViewModel")
  private val voteInfoViewModel by lazy(VoteInfoViewModelProvider(this, null))
  private lateinit var textVoteTime: TextView
  private lateinit var voteTimeView: View
  private lateinit var backgroundVoteTime: View
  private lateinit var textVoteLabel: TextView
  private lateinit var textVotedLabel: TextView
  private lateinit var textVotedUserCount: TextView
  private lateinit var imageHead1: KwaiImageView
  private lateinit var imageHead2: KwaiImageView
  private lateinit var imageHead3: KwaiImageView
  /**
   * Null when no timer is running; updateVoteInfo checks this before deciding a restart can be
   * skipped.
   */
  private var countDownTimer: CountDownTimer? = null
  /**
   * Last known remaining time in milliseconds, set when a timer starts and on every tick, and
   * reset to 0 by cancelCountDown.
   */
  private var countDownTime: Long = 0L
  /**
   * A single 840 ms integer animator reused for the pulse in the last ten seconds; its animated
   * value drives the alpha and scale of voteTimeView in the update listener added by initViews.
   */
  private var voteAnimator = ObjectAnimator.ofInt(480 + 360).setDuration(480 + 360L)

  /**
   * Splits milliseconds into zero-padded parts and shows hours only when nonzero: 3,725,000 ms
   * gives 3725 s, 62 min and 1 h, so "01:02:05", while 65,000 ms gives "01:05". Hours of 100 or
   * more print in full without padding.
   */
  private fun formatCountDown(mills: Long): String {
    // When PatchProxy returns anything other than the PatchProxyResult class marker, that value
    // replaces the method's own result; every method and listener below begins with the same kind
    // of check.
    if (PatchProxy.isSupport(KtvVoteWidgetFragment::class.java)) {
      val result = PatchProxy.applyOneRefs(mills, this, KtvVoteWidgetFragment::class.java, "9")
      if (result != PatchProxyResult::class.java) {
        return result as String
      }
    }
    val seconds = mills / 1000
    val minutes = seconds / 60
    val hours = minutes / 60
    val restMinute = minutes % 60
    val restSeconds = seconds % 60
    val hourText: Any = if (hours < 10) "0$hours" else hours
    val minuteText: Any = if (restMinute < 10) "0$restMinute" else restMinute
    val secondText: Any = if (restSeconds < 10) "0$restSeconds" else restSeconds
    return if (hours > 0) {
      "$hourText:$minuteText:$secondText"
    } else {
      "$minuteText:$secondText"
    }
  }

  /**
   * Lazy initializer for RoomVoteViewModel; the two provider classes after it follow the same
   * steps for their own view model types.
   */
  private class VoteStateViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory? = null
  ) : () -> RoomVoteViewModel {
    override fun invoke(): RoomVoteViewModel {
      val result = PatchProxy.apply(null, this, VoteStateViewModelProvider::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as RoomVoteViewModel
      }
      //优先复用房间内已有的 ViewModel
      val player = IxreNixManager.getInstance().player

      // A model already registered on the room player is reused, so the widget shares its state
      // with the rest of the room.
      val playerModel = player?.findViewModel(RoomVoteViewModel::class.java)
      if (playerModel != null) {
        return playerModel as RoomVoteViewModel
      }

      // Otherwise the store owner is the enclosing live-room fragment when one can be resolved,
      // else the host activity; requireActivity throws if the fragment is not attached.
      val owner: ViewModelStoreOwner =
        LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
      // reportOwnerFallback receives the chosen owner whichever branch picked it.
      LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
      // Every provider in this class is built with a null factory, so the default
      // ViewModelProvider path is the one taken here.
      return if (factory == null) {
        ViewModelProvider(owner).get(RoomVoteViewModel::class.java)
      } else {
        ViewModelProvider(owner, factory).get(RoomVoteViewModel::class.java)
      }
    }
  }

  private class VoteViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory? = null
  ) : () -> RoomActivityManageViewModel {
    override fun invoke(): RoomActivityManageViewModel {
      val result =
        PatchProxy.apply(null, this, VoteViewModelProvider::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as RoomActivityManageViewModel
      }
      //优先复用房间内已有的 ViewModel
      val player = IxreNixManager.getInstance().player

      val playerModel = player?.findViewModel(RoomActivityManageViewModel::class.java)
      if (playerModel != null) {
        return playerModel as RoomActivityManageViewModel
      }

      val owner: ViewModelStoreOwner =
        LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
      LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
      return if (factory == null) {
        ViewModelProvider(owner).get(RoomActivityManageViewModel::class.java)
      } else {
        ViewModelProvider(owner, factory).get(RoomActivityManageViewModel::class.java)
      }
    }
  }

  private class VoteInfoViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory? = null
  ) : () -> IxreNixViewModel {
    override fun invoke(): IxreNixViewModel {
      val result =
        PatchProxy.apply(null, this, VoteInfoViewModelProvider::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as IxreNixViewModel
      }
      //优先复用房间内已有的 ViewModel
      val player = IxreNixManager.getInstance().player

      val playerModel = player?.findViewModel(IxreNixViewModel::class.java)
      if (playerModel != null) {
        return playerModel as IxreNixViewModel
      }

      val owner: ViewModelStoreOwner =
        LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
      LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
      return if (factory == null) {
        ViewModelProvider(owner).get(IxreNixViewModel::class.java)
      } else {
        ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
      }
    }
  }

  /**
   * Each accessor triggers its lazy provider on the first call and returns the cached model
   * afterwards.
   */
  private fun getVoteViewModel(): RoomActivityManageViewModel {
    val result =
      PatchProxy.apply(null, this, KtvVoteWidgetFragment::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      return result as RoomActivityManageViewModel
    }
    return voteViewModel
  }

  private fun getVoteStateViewModel(): RoomVoteViewModel {
    val result =
      PatchProxy.apply(null, this, KtvVoteWidgetFragment::class.java, "2")
    if (result != PatchProxyResult::class.java) {
      return result as RoomVoteViewModel
    }
    return voteStateViewModel
  }

  private fun getVoteInfoViewModel(): IxreNixViewModel {
    val result =
      PatchProxy.apply(null, this, KtvVoteWidgetFragment::class.java, "3")
    if (result != PatchProxyResult::class.java) {
      return result as IxreNixViewModel
    }
    return voteInfoViewModel
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, KtvVoteWidgetFragment::class.java, "4")
    if (result != PatchProxyResult::class.java) {
      return result as View?
    }
    // Inflated without attaching; the fragment manager adds the returned view to the container.
    return inflater.inflate(R.layout.ktv_fragment_vote_widget, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.applyVoidTwoRefs(
        view,
        savedInstanceState,
        this,
        KtvVoteWidgetFragment::class.java,
        "5"
      )
    ) {
      return
    }
    super.onViewCreated(view, savedInstanceState)
    // initViews must run before the observers are registered, because the observers write to the
    // lateinit views it assigns, and those would throw if read unassigned.
    initViews(view)
    observeViewModels()
  }

  private fun initViews(view: View) {
    if (PatchProxy.applyVoidOneRefs(view, this, KtvVoteWidgetFragment::class.java, "6")) {
      return
    }
    // The whole root view is the tap target.
    view.setOnClickListener {
      if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, KtvVoteWidgetFragment::class.java, "12")) {
        return@setOnClickListener
      }
      if (ClickThrottle.isShortInterval()) {
        PatchProxy.onMethodExit(KtvVoteWidgetFragment::class.java, "12")
        return@setOnClickListener
      }
      // Nothing opens until vote info has arrived; the dialog gets the vote's id and voted count
      // and is hosted by childFragmentManager, so it belongs to this fragment.
      val voteInfo = getVoteViewModel().getVoteInfoLiveData().value
      if (voteInfo != null && context != null) {
        IxreNixVoteOperateFragment.show(
          childFragmentManager,
          voteInfo.voteId,
          voteInfo.votedCnt
        )
      }
      PatchProxy.onMethodExit(KtvVoteWidgetFragment::class.java, "12")
    }
    textVoteTime = view.findViewById(R.id.text_vote_time)
    voteTimeView = view.findViewById(R.id.v_vote_time)
    backgroundVoteTime = view.findViewById(R.id.background_vote_time)
    textVoteLabel = view.findViewById(R.id.text_label_vote)
    textVotedLabel = view.findViewById(R.id.text_label_voted)
    textVotedUserCount = view.findViewById(R.id.text_count)
    imageHead1 = view.findViewById(R.id.image_user_head_1)
    imageHead2 = view.findViewById(R.id.image_user_head_2)
    imageHead3 = view.findViewById(R.id.image_user_head_3)

    // Progress windows, in animator units out of 840: below 480 or from 839 up the time view is
    // hidden; 480 to 639 fades in, e.g. 560 gives alpha 0.7*80/160 = 0.35; from 640 it fades out
    // from 0.7, e.g. 740 gives 0.7*100/200 = 0.35; from 560 it also grows, to about 1.5 wide and
    // 1.7 tall near the end.
    voteAnimator.addUpdateListener {
      if (PatchProxy.applyVoidTwoRefsWithListener(
          this,
          it,
          null,
          KtvVoteWidgetFragment::class.java,
          "13"
        )
      ) {
        return@addUpdateListener
      }
      val animationProgress = it.animatedValue as? Int
      if (animationProgress == null) {
        PatchProxy.onMethodExit(KtvVoteWidgetFragment::class.java, "13")
        return@addUpdateListener
      }
      if (animationProgress !in 480 until 839) {
        voteTimeView.visibility = View.GONE
        PatchProxy.onMethodExit(KtvVoteWidgetFragment::class.java, "13")
        return@addUpdateListener
      }
      voteTimeView.visibility = View.VISIBLE
      //淡入淡出
      if (animationProgress in 480 until 640) {
        voteTimeView.alpha = (0.7f * (animationProgress - 480)) / 160
      }
      if (animationProgress in 640 until 480 + 360 + 1) {
        voteTimeView.alpha = (0.7f * (480 + 360 - animationProgress)) / 200
      }
      //放大
      if (animationProgress in 560 until 480 + 360 + 1) {
        voteTimeView.scaleX = 1f + 0.5f * (animationProgress - 560) / 280
        voteTimeView.scaleY = 1f + 0.7f * (animationProgress - 560) / 280
      }
      PatchProxy.onMethodExit(KtvVoteWidgetFragment::class.java, "13")
    }
    // End and cancel both hide the time view, so no partly faded copy stays on screen between
    // pulses.
    voteAnimator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animator: Animator) {
        if (PatchProxy.applyVoidOneRefs(animator, this, javaClass, "1")) {
          return
        }
      }

      override fun onAnimationEnd(animator: Animator) {
        if (PatchProxy.applyVoidOneRefs(animator, this, javaClass, "2")) {
          return
        }
        voteTimeView.visibility = View.GONE
      }

      override fun onAnimationCancel(animator: Animator) {
        if (PatchProxy.applyVoidOneRefs(animator, this, javaClass, "3")) {
          return
        }
        voteTimeView.visibility = View.GONE
      }

      override fun onAnimationStart(animator: Animator) {
        if (PatchProxy.applyVoidOneRefs(animator, this, javaClass, "4")) {
          return
        }
      }

    })
  }

  private fun observeViewModels() {
    if (PatchProxy.applyVoid(null, this, KtvVoteWidgetFragment::class.java, "7")) {
      return
    }
    // Main render path: any non-null vote info pushes its status into RoomVoteViewModel, redraws
    // avatars and count, then hands timing to updateVoteInfo.
    getVoteViewModel().getVoteInfoLiveData().observe(
      viewLifecycleOwner,
      object : Observer<UserTicketInfoResponse?> {
        override fun onChanged(value: UserTicketInfoResponse?) {
          if (PatchProxy.applyVoidOneRefs(value, this, javaClass, "1")) {
            return
          }
          val ticketInfo = value ?: return
          getVoteStateViewModel().updateVoteStatus(ticketInfo.voteStatus)
          // Avatar lists of one to three entries fill the slots in order; an empty list or one
          // longer than three hides all three slots.
          when (ticketInfo.votedAvatars.size) {
            1 -> {
              imageHead1.visibility = View.VISIBLE
              imageHead2.visibility = View.GONE
              imageHead3.visibility = View.GONE
              imageHead1.bindRound(ticketInfo.votedAvatars[0])
            }
            2 -> {
              imageHead1.visibility = View.VISIBLE
              imageHead2.visibility = View.VISIBLE
              imageHead3.visibility = View.GONE
              imageHead1.bindRound(ticketInfo.votedAvatars[0])
              imageHead2.bindRound(ticketInfo.votedAvatars[1])
            }
            3 -> {
              imageHead1.visibility = View.VISIBLE
              imageHead2.visibility = View.VISIBLE
              imageHead3.visibility = View.VISIBLE
              imageHead1.bindRound(ticketInfo.votedAvatars[0])
              imageHead2.bindRound(ticketInfo.votedAvatars[1])
              imageHead3.bindRound(ticketInfo.votedAvatars[2])
            }
            else -> {
              imageHead1.visibility = View.GONE
              imageHead2.visibility = View.GONE
              imageHead3.visibility = View.GONE
            }
          }
          // The count is shown with the 人 suffix.
          textVotedUserCount.text = "${ticketInfo.votedCnt}人"
          updateVoteInfo(ticketInfo)
        }
      })
    getVoteStateViewModel().voteStatusLiveData.observe(viewLifecycleOwner, object : Observer<Int?> {
      override fun onChanged(value: Int?) {
        if (PatchProxy.applyVoidOneRefs(value, this, javaClass, "1")) {
          return
        }
        val voteState = value
        // The voted label replaces the vote label only when the status equals VOTED's ordinal;
        // null or any other value shows the vote label.
        if (voteState == RoomVoteStatus.VOTED.ordinal) {
          textVotedLabel.visibility = View.VISIBLE
          textVoteLabel.visibility = View.GONE
        } else {
          textVotedLabel.visibility = View.GONE
          textVoteLabel.visibility = View.VISIBLE
        }
      }
    })
    getVoteStateViewModel().ticketInfoLiveData.observe(viewLifecycleOwner, object : Observer<UserTicketInfoResponse?> {
      override fun onChanged(value: UserTicketInfoResponse?) {
        if (PatchProxy.applyVoidOneRefs(value, this, javaClass, "1")) {
          return
        }
        val ticketInfo = value ?: return
        val roomInfo = IxreNixManager.getInstance().roomInfo
        val roomVoteInfo = roomInfo?.voteInfo
        // Ticket info is forwarded to the widget only when its voteId matches the vote in the
        // current room info; responses for other votes, or any that arrive while the room has no
        // vote info, are dropped.
        val isMineVote = roomVoteInfo != null && ticketInfo.voteId == roomVoteInfo.voteId
        if (isMineVote) {
          getVoteViewModel().getVoteInfoLiveData().value = ticketInfo
        }
      }
    })
    getVoteInfoViewModel().clearScreen.observe(viewLifecycleOwner, object : Observer<Boolean?> {
      override fun onChanged(value: Boolean?) {
        if (PatchProxy.applyVoidOneRefs(value, this, javaClass, "1")) {
          return
        }
        val isClear = value ?: return
        // INVISIBLE rather than GONE keeps the widget's space in the layout while the screen is
        // cleared; a null value leaves visibility unchanged.
        view?.visibility = if (isClear) View.INVISIBLE else View.VISIBLE
      }
    })
  }

  override fun onDestroyView() {
    if (PatchProxy.applyVoid(null, this, KtvVoteWidgetFragment::class.java, "10")) {
      return
    }
    super.onDestroyView()
    // The timer is stopped first so that onTick no longer writes to views that are going away.
    cancelCountDown()
    // The animator field outlives the view, and initViews adds a new pair of listeners on every
    // view creation, so they are removed here; removing them before cancel also keeps
    // onAnimationCancel from touching the old voteTimeView.
    voteAnimator.removeAllUpdateListeners()
    voteAnimator.removeAllListeners()
    voteAnimator.cancel()
  }

  private fun cancelCountDown() {
    if (PatchProxy.applyVoid(null, this, KtvVoteWidgetFragment::class.java, "11")) {
      return
    }
    // Clearing the timer reference and zeroing countDownTime means the next updateVoteInfo call
    // always starts a new timer.
    countDownTimer?.cancel()
    countDownTimer = null
    countDownTime = 0
  }

  private fun updateVoteInfo(voteInfo: UserTicketInfoResponse) {
    if (PatchProxy.applyVoidOneRefs(voteInfo, this, KtvVoteWidgetFragment::class.java, "8")) {
      return
    }
    //剩余时间相差不大时不重启计时
    if (abs(voteInfo.countDownTime - countDownTime) < 2000 && countDownTimer != null && countDownTime > 0) {
      Logger2.ImLogger.log(
        "KtvVoteWidgetFragment",
        "timer not restart: ${voteInfo.countDownTime} $countDownTime"
      )
      return
    }
    // Otherwise the old timer is dropped and the label is set at once, before the first tick
    // arrives.
    cancelCountDown()
    textVoteTime.text = formatCountDown(voteInfo.countDownTime)
    countDownTime = voteInfo.countDownTime
    // More than an hour needs the HH:MM:SS form, so the text and its background are widened to 56
    // dp if narrower; onTick narrows both back to 40 dp once under an hour.
    if (countDownTime > 60 * 60 * 1000) {
      if (textVoteTime.width < 56.dpToPxRoundedInt()) {
        val params = (textVoteTime.layoutParams)
        params.width = 56.dpToPxRoundedInt()
        textVoteTime.layoutParams = params

        val backParams = backgroundVoteTime.layoutParams
        backParams.width = 56.dpToPxRoundedInt()
        backgroundVoteTime.layoutParams = backParams
      }
    }
    // Ten seconds or less takes the alternate background at once, matching what onTick applies on
    // each tick.
    if (voteInfo.countDownTime <= 10 * 1000L) {
      backgroundVoteTime.setBackgroundResource(R.drawable.ktv_bg_4cff3d89_corner_100dp)
    } else {
      backgroundVoteTime.setBackgroundResource(R.drawable.ktv_bg_b2000000_fill_corner)
    }
    // Ticks every 1000 ms over the reported duration.
    countDownTimer = object : CountDownTimer(voteInfo.countDownTime, 1000) {
      override fun onFinish() {
        if (PatchProxy.applyVoid(null, this, javaClass, "2")) {
          return
        }
        // On finish, fresh ticket info is requested for the vote currently held; with no vote info
        // nothing is requested.
        val localVoteInfo =
          getVoteViewModel().getVoteInfoLiveData().value ?: return
        getVoteStateViewModel().requestTicketInfo(localVoteInfo.voteId)
      }

      override fun onTick(millisUntilFinished: Long) {
        if (PatchProxy.isSupport(javaClass) &&
          PatchProxy.applyVoidOneRefs(millisUntilFinished, this, javaClass, "1")
        ) {
          return
        }
        val room = IxreNixManager.getInstance().roomInfo
        // The remaining time is also written back into the shared room info's vote, when there is
        // one.
        room?.voteInfo?.countDownTime = millisUntilFinished
        textVoteTime.text = formatCountDown(millisUntilFinished)
        countDownTime = millisUntilFinished
        if (countDownTime < 60 * 60 * 1000) {
          if (textVoteTime.width > 40.dpToPxRoundedInt()) {
            val params = (textVoteTime.layoutParams)
            params.width = 40.dpToPxRoundedInt()
            textVoteTime.layoutParams = params

            val backParams = backgroundVoteTime.layoutParams
            backParams.width = 40.dpToPxRoundedInt()
            backgroundVoteTime.layoutParams = backParams
          }
        }
        // In the last ten seconds the pulse restarts on every tick; at 840 ms it ends before the
        // next 1000 ms tick, and cancelling first makes each run start from the beginning.
        if (millisUntilFinished <= 10 * 1000L) {
          voteAnimator.cancel()
          voteAnimator.start()
          backgroundVoteTime.setBackgroundResource(R.drawable.ktv_bg_4cff3d89_corner_100dp)
        } else {
          backgroundVoteTime.setBackgroundResource(R.drawable.ktv_bg_b2000000_fill_corner)
        }
      }
    }
    countDownTimer?.start()
  }
}
