/*
 * Shows the start panel of a guess-song game in a live room: a join/end button, a start-round
 * button, a count of joined players and free seats, a tip line and a rules dialog. View models are
 * resolved lazily on first use. The gameInfo observer drives nearly all view state, and it writes
 * loadingState, whose own observer picks the join button image. When status becomes 1, the
 * observer hides the ordinary children and plays a Lottie animation. While that animation runs,
 * later updates only set the panel height. Views are fetched through requireView() on each access,
 * so all of this work must happen while the view exists.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.liveroom.ext.LiveRoomOwnerHelper
import evvanix.EvvaNixViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameInfo
import com.kwai.sun.hisense.R
import app.ktv.room.IxreNixViewModel
import app.live.krn.IxreNixViewModel as RoomUserViewModel
import musicgame.viewmodel.GuessSongGameMainViewModel
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle

/** The room's own view model when the room holds one, else the live room fragment's (or the activity's). */
private inline fun <reified T : ViewModel> Fragment.roomViewModels(): Lazy<T> = lazy {
    // The room player's view model is tried first; otherwise ViewModelProvider on the live room
    // fragment, or the activity, returns the instance held by that owner. Because
    // requireActivity() throws when the fragment is detached, the first access must come after
    // attachment.
    IxreNixManager.getInstance().player?.findViewModel(T::class.java) ?: run {
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        ViewModelProvider(owner).get(T::class.java)
    }
}

class GuessSongGameStartFragment : BaseFragment() {
    /**
     * These views are looked up through requireView() on each use, so they must not be touched
     * while there is no view.
     */
    private val textOperator: ImageView get() = requireView().findViewById(R.id.text_operator)
    private val textStart: ImageView get() = requireView().findViewById(R.id.text_start)
    /**
     * Holds gameInfo and loadingState, which this fragment both reads and writes.
     */
    private val gameViewModel: GuessSongGameMainViewModel by roomViewModels()
    private val roomViewModel: RoomUserViewModel by roomViewModels()
    private val ixreNixViewModel: IxreNixViewModel by roomViewModels()

    private val tvCount: TextView get() = requireView().findViewById(R.id.tv_count)
    private val tvDesc: TextView get() = requireView().findViewById(R.id.desc)
    private val fullTv: View get() = requireView().findViewById(R.id.full_tv)
    private val lottieStartGame: KwaiLottieAnimationView get() = requireView().findViewById(R.id.lottie_start_game)
    private val rootView: ViewGroup get() = requireView().findViewById(R.id.root_view)
    private val imageQa: View get() = requireView().findViewById(R.id.image_qa)

    /**
     * Used only to receive the panel height through heightLiveData.
     */
    private val evvaNixViewModel: EvvaNixViewModel by roomViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_guess_song_game_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModels()
    }

    private fun initView() {
        // The start button is visible only in auto-play or public rooms; the gameInfo observer
        // applies the same rule again on every update.
        if (!IxreNixManager.getInstance().isAutoPlay && !IxreNixManager.getInstance().isRoomPublic) {
            textStart.visibility = View.GONE
        } else {
            textStart.visibility = View.VISIBLE
        }

        // When isCreatorJoint() is true, a click requests a game start; otherwise it requests the
        // end of the game.
        textOperator.clickWithTrigger {
            if (isCreatorJoint()) {
                gameViewModel.requestGameStart()
            } else {
                gameViewModel.requestEndGame()
            }
        }

        textStart.clickWithTrigger {
            // A round is requested only when hasEnoughPlayers() is true; otherwise the toast
            // quotes minPlayerCnt from the current gameInfo.
            if (gameViewModel.hasEnoughPlayers()) {
                gameViewModel.requestRoundStart()
            } else {
                ToastUtil.showToast("不足 ${gameViewModel.gameInfo.value?.minPlayerCnt} 人无法开启游戏")
            }
        }

        imageQa.setOnClickListener {
            // An early return when the throttle reports a too-quick click keeps repeated taps from
            // stacking dialogs.
            if (ClickThrottle.isMediumInterval()) {
                return@setOnClickListener
            }
            AlertDialog.Builder(context).apply {
                setTitle("玩法说明")
                setMessage(
                    "1、猜歌大挑战玩法最少需2名以上玩家，单局一共8题，每题30s作答时间；\n"
                            + "2、设置有2类题型：\n"
                            + "Emoji猜歌名：玩家根据Emoji表情提示，按答案的字词顺序依次选择填入；\n"
                            + "秒听接歌：玩家根据播放的上一句歌曲旋律及歌词，选择下一句歌曲的歌词\n"
                            + "如猜对可加分，越先答对得分越高；\n"
                            + "3、答完全部8道题后将公布参与玩家的总得分和排名结果。"
                )
                setGravity(Gravity.START)
                setNeutralButton("知道了") { _, _ -> }
                show()
            }
        }
    }

    private fun observeViewModels() {
        // Only before the game starts (a missing status counts as 0) and outside auto-play,
        // loadingState becomes true exactly when the new role is GUEST.
        roomViewModel.userRole.observe(viewLifecycleOwner) {
            with(gameViewModel) {
                if ((gameInfo.value?.status ?: 0) == 0 && !IxreNixManager.getInstance().isAutoPlay) {
                    loadingState.value = it == IxreNixUserRole.GUEST
                }
            }
        }

        // A true value shows the has-joined image; a false or null value shows the join image.
        gameViewModel.loadingState.observe(viewLifecycleOwner) {
            textOperator.setImageResource(
                if (it == true) {
                    R.drawable.ic_guess_song_has_join
                } else {
                    R.drawable.ic_guess_song_join_game
                }
            )
        }
        gameViewModel.gameInfo.observe(viewLifecycleOwner) {
            // Status 0 and status 1 both ask for a 269dp panel. Any other status leaves the height
            // untouched.
            if (it?.status == 0) {
                evvaNixViewModel.heightLiveData.value = 269.dpToPxRoundedInt()
            } else if (it?.status == 1) {
                evvaNixViewModel.heightLiveData.value = 269.dpToPxRoundedInt()
            }
            // While the start animation plays, the rest is skipped so views hidden for the
            // animation are not shown again.
            if (lottieStartGame.isAnimating) {
                return@observe
            }
            // Missing counts format as 0. The span covers only index 4, the fifth character, so
            // the formatted string must have at least five characters or setSpan throws.
            tvCount.text = SpannableStringBuilder(context?.resources?.getString(R.string.ktv_guess_song_game_count, it?.jointPlayerCnt ?: 0, it?.remainSeatCnt ?: 0)).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#FFE42C")), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            updateTipText(it)

            if (IxreNixManager.getInstance().isRoomPublic || IxreNixManager.getInstance().isAutoPlay) {
                textStart.visibility = View.VISIBLE
            } else {
                textStart.visibility = View.GONE
            }
            // In auto-play, loadingState mirrors creatorJoint, and a null value shows the join
            // image.
            if (IxreNixManager.getInstance().isAutoPlay) {
                gameViewModel.loadingState.value = it?.creatorJoint
            }
            // In manual mode, loadingState follows the singer check instead, and seat availability
            // decides which of textOperator and fullTv is shown.
            if (IxreNixManager.getInstance().isAutoPlay.not()) {
                gameViewModel.loadingState.value = isCreatorJoint()
                // A missing gameInfo or remainSeatCnt counts as 0 seats, so it is treated as full.
                if ((it?.remainSeatCnt ?: 0) <= 0) {
                    if (isCreatorJoint()) {
                        fullTv.visibility = View.GONE
                        textOperator.visibility = View.VISIBLE
                    } else {
                        // 非公开房间且座位已满时显示"房间人满"
                        if (IxreNixManager.getInstance().isRoomPublic.not()) {
                            textOperator.visibility = View.GONE
                            // The room-full label is shown only while status is 0. In other
                            // statuses fullTv keeps its previous visibility.
                            if ((it?.status ?: 0) == 0) {
                                fullTv.visibility = View.VISIBLE
                            }
                        } else {
                            textOperator.visibility = View.VISIBLE
                            fullTv.visibility = View.GONE
                        }
                    }
                } else {
                    textOperator.visibility = View.VISIBLE
                    fullTv.visibility = View.GONE
                }
            }

            // The join button is dimmed only when the user has not joined in manual mode and no
            // seats remain. For example, with remainSeatCnt 0 and the user not the singer, alpha
            // becomes 0.5.
            if (IxreNixManager.getInstance().isAutoPlay || isCreatorJoint()) {
                textOperator.alpha = 1f
            } else {
                if ((it?.remainSeatCnt ?: 0) <= 0) {
                    textOperator.alpha = 0.5f
                } else {
                    textOperator.alpha = 1f
                }
            }

            // The dimmed start button stays clickable, and its click handler shows the
            // minimum-player toast instead.
            if (gameViewModel.hasEnoughPlayers()) {
                textStart.alpha = 1f
            } else {
                textStart.alpha = 0.5f
            }

            // Children of root_view tagged show_when_animating become visible and all others are
            // hidden before the animation starts.
            if (it?.status == 1) {
                if (!lottieStartGame.isAnimating) {
                    lottieStartGame.visibility = View.VISIBLE
                    rootView.children.forEach { view ->
                        if (view.tag == "show_when_animating") {
                            view.visibility = View.VISIBLE
                        } else {
                            view.visibility = View.GONE
                        }
                    }
                    lottieStartGame.playAnimation() // 开始动画
                }
            }
        }
    }

    /**
     * Private rooms outside auto-play show a fixed about-to-start text. Otherwise the tip says a
     * round can start, or formats minPlayerCnt into the need-more-players string.
     */
    private fun updateTipText(it: GuessSongGameInfo?) {
        if (!IxreNixManager.getInstance().isRoomPublic && !IxreNixManager.getInstance().isAutoPlay) {
            tvDesc.text = "本轮即将开始"
        } else {
            if (gameViewModel.hasEnoughPlayers()) {
                tvDesc.text = "可随时开启本轮玩法"
            } else {
                tvDesc.text = context?.resources?.getString(R.string.ktv_guess_song_game_desc, it?.minPlayerCnt)
            }
        }
    }

    /**
     * In auto-play, the answer comes from gameInfo.creatorJoint, with a missing value read as
     * false. Otherwise it is whether the current user is the singer according to ixreNixViewModel.
     */
    private fun isCreatorJoint(): Boolean {
        return if (IxreNixManager.getInstance().isAutoPlay) {
            gameViewModel.gameInfo.value?.creatorJoint ?: false
        } else {
            ixreNixViewModel.isCurrentUserSinger()
        }
    }
}
