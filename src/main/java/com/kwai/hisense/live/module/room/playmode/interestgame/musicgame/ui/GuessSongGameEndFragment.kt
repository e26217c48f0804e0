package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import app.liveroom.ext.LiveRoomOwnerHelper
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import app.filter2.StringListRegistry

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.GuessSongResultMessageModel
import com.kwai.sun.hisense.R

import evvanix.EvvaNixViewModel

import musicgame.viewmodel.GuessSongGameMainViewModel

import org.greenrobot.eventbus.EventBus

class GuessSongGameEndFragment : BaseFragment() {
    private val avatarView by lazy {
        requireView().findViewById<KwaiImageView>(R.id.avatar)
    }

    private val resultView by lazy {
        requireView().findViewById<TextView>(R.id.tv_result)
    }

    private val operatorView by lazy {
        requireView().findViewById<ImageView>(R.id.text_operator)
    }

    private val reviewTimeView by lazy {
        requireView().findViewById<TextView>(R.id.review_tv)
    }

    private val rootView by lazy {
        requireView().findViewById<ViewGroup>(R.id.root_view)
    }

    private val imageQaView by lazy {
        requireView().findViewById<View>(R.id.image_qa)
    }

    private var elapsedMillis: Long = 0L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each tick adds one second, then refreshReviewTime posts the next tick, so the count-up keeps
     * running until onDestroy removes the callback.
     */
    private val timerTask = Runnable {
        elapsedMillis += 1000L
        refreshReviewTime()
    }

    // 复用房间内游戏 ViewModel
    private val gameViewModel: GuessSongGameMainViewModel by lazy {
        // Prefer the view model held by the room player. Otherwise use the live room owner or the
        // activity, bound to this fragment so later lookups reach the same store.
        IxreNixManager.instance.getPlayer()
            ?.findViewModel(GuessSongGameMainViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(GuessSongGameMainViewModel::class.java)
            }
    }
    private val resultViewModel: EvvaNixViewModel by lazy {
        IxreNixManager.instance.getPlayer()
            ?.findViewModel(EvvaNixViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(EvvaNixViewModel::class.java)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_guess_song_game_end, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeGameInfo()
    }

    override fun onResume() {
        super.onResume()
        if(isAdded) {
            // Posted to run in a later main-thread message; reports 269dp as the content height.
            rootView.post {
                resultViewModel.heightLiveData.value = 269.dpToPxRoundedInt()
            }
        }
    }

    private fun initView() {
        if (IxreNixManager.instance.isAutoPlay()) {
            operatorView.visibility = View.VISIBLE
        } else {
            operatorView.visibility = View.GONE
        }
        operatorView.clickWithTrigger {
            gameViewModel.requestGameReset()
        }
        imageQaView.setOnClickListener {
            if(ClickThrottle.isMediumInterval()) {
                return@setOnClickListener
            }
            AlertDialog.Builder(context)
                .setTitle("玩法说明")
                .setMessage("""1、猜歌大挑战玩法最少需2名以上玩家，单局一共8题，每题30s作答时间；
2、设置有2类题型：
Emoji猜歌名：玩家根据Emoji表情提示，按答案的字词顺序依次选择填入；
秒听接歌：玩家根据播放的上一句歌曲旋律及歌词，选择下一句歌曲的歌词
如猜对可加分，越先答对得分越高；
3、答完全部6道题后将公布参与玩家的总得分和排名结果。""")
                .setGravity(Gravity.START)
                .setPositiveButton("知道了") { _, _ ->

                }.show()
        }
        refreshReviewTime()
    }

    private fun observeGameInfo() {
        gameViewModel.gameInfo.observe(viewLifecycleOwner, Observer {
            // Only status 4 updates the winner views; other statuses leave them as they are.
            if (it?.status == 4) {
                // The winner is the first player with rank 1. If there is none, the avatar and the
                // name are bound to null.
                val firstRankPlayerInfo = it.playerInfo?.find { player -> player.rank == 1 }
                avatarView.bindUrl(firstRankPlayerInfo?.player?.avatar)
                resultView.text = firstRankPlayerInfo?.player?.nickName
                val singleton = StringListRegistry
                // Recording the session id shows the dialog and posts the result message once per
                // session, even when LiveData redelivers the same value to a new observer.
                if(!singleton.containsSessionId(it.sessionId)) {
                    GuessSongResultDialog(requireContext()).showPlayerResults(it.playerInfo ?: emptyList()).show()
                    singleton.addSessionId(it.sessionId)
                    EventBus.getDefault().post(GuessSongResultMessageModel(it))
                    singleton.clearStale()
                }
                // Public rooms also show the operator button here; initView checks only auto-play.
                if (IxreNixManager.instance.isRoomPublic() ||
                    IxreNixManager.instance.isAutoPlay()) {
                    operatorView.visibility = View.VISIBLE
                } else {
                    operatorView.visibility = View.GONE
                }
            }
        })
    }

    private fun refreshReviewTime() {
        // For example, 125000 ms gives 125 s, shown as "02:05".
        val totalSeconds = elapsedMillis / 1000L
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        val text = String.format("%02d:%02d", minutes, seconds)
        reviewTimeView.text = "复盘时间 $text"
        // The first call from initView starts the one-second loop.
        handler.postDelayed(timerTask, 1000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(timerTask)
    }
}
