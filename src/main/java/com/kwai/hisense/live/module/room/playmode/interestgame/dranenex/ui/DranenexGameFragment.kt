package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.liveroom.ext.LiveRoomOwnerHelper
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.model.DrawData
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.viewmodel.DranenexGameViewModel
import com.kwai.sun.hisense.R

/**
 * 你画我猜 游戏区：按游戏状态展示 准备 / 选词 / 作画 / 本轮结算 / 总结算 各部分。
 */
class DranenexGameFragment : BaseFragment() {

    private val viewModel: DranenexGameViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(DranenexGameViewModel::class.java) ?: run {
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(DranenexGameViewModel::class.java)
        }
    }

    private var partView: DranenexBasePartView? = null
    private var partType = PART_NONE
    private var partSessionId: String? = null

    /** 作画区自己交出的内容，回到 LiveData 时不再画一遍 */
    private var ownDrawData: DrawData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_dranenex_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        partView = null
        partType = PART_NONE
        partSessionId = null
        viewModel.getGameInfoLiveData().observe(viewLifecycleOwner, Observer { showPart(it) })
        viewModel.getTimeLiveData().observe(viewLifecycleOwner, Observer { partView?.setTime(it ?: return@Observer) })
        viewModel.drawDataLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null && it !== ownDrawData) {
                (partView as? DranenexGamePartView)?.addDrawData(it)
            }
        })
        viewModel.cmtLiveData.observe(viewLifecycleOwner, Observer {
            (partView as? DranenexRoundEndPartView)?.addPraiseBubble(it ?: return@Observer)
        })
    }

    private fun showPart(gameInfo: RoomDranenexGameInfo?) {
        val type = partTypeOf(gameInfo?.status)
        if (gameInfo == null || type == PART_NONE) {
            removePart()
            return
        }
        if (type != partType || gameInfo.sessionId != partSessionId) {
            removePart()
            val view = createPart(type)
            partView = view
            partType = type
            partSessionId = gameInfo.sessionId
            container().addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        partView?.bindGameInfo(gameInfo)
    }

    private fun createPart(type: Int): DranenexBasePartView = when (type) {
        PART_PREPARE -> DranenexPreparePartView(requireContext()).apply {
            setListener { id ->
                when (id) {
                    R.id.layout_start_game -> viewModel.startGame()
                    R.id.layout_operator -> viewModel.toggleJoin()
                }
            }
        }

        PART_CHOOSE_WORD -> DranenexChooseWordPartView(requireContext()).apply {
            setListener { viewModel.changeWords() }
            setWordListener { viewModel.selectWord(it) }
        }

        PART_DRAWING -> DranenexGamePartView(requireContext()).apply {
            setListener { id ->
                if (id == R.id.linear_enter_result) {
                    DranenexEnterResultFragment.show(childFragmentManager, viewModel.getGameInfoLiveData().value?.sessionId)
                }
            }
            onDrawDataUpdateListener = object : DranenexGamePartView.OnDrawDataUpdateListener {
                override fun onDataUpdate(drawData: DrawData?) {
                    ownDrawData = drawData
                    viewModel.updateDrawData(drawData)
                }
            }
            addDrawData(viewModel.getSavedDrawData())
        }

        PART_ROUND_END -> DranenexRoundEndPartView(requireContext()).apply {
            setListener { id -> viewModel.commentPic(if (id == R.id.image_praise) 1 else 2) }
            showDrawData(viewModel.getSavedDrawData())
        }

        else -> DranenexGameEndPartView(requireContext()).apply {
            setListener { viewModel.finishSession() }
        }
    }

    private fun removePart() {
        partView?.let { container().removeView(it) }
        partView = null
        partType = PART_NONE
        partSessionId = null
        ownDrawData = null
    }

    private fun container(): FrameLayout = requireView().findViewById(R.id.constraint_state_container)

    companion object {
        private const val PART_NONE = -1
        private const val PART_PREPARE = 0
        private const val PART_CHOOSE_WORD = 1
        private const val PART_DRAWING = 2
        private const val PART_ROUND_END = 3
        private const val PART_GAME_END = 4

        private fun partTypeOf(status: Int?): Int = when (status) {
            RoomDranenexGameInfo.DRANENEX_NOT_START, RoomDranenexGameInfo.DRANENEX_STARTED -> PART_PREPARE
            RoomDranenexGameInfo.DRANENEX_SELECTING -> PART_CHOOSE_WORD
            RoomDranenexGameInfo.DRANENEX_DRAWING -> PART_DRAWING
            RoomDranenexGameInfo.DRANENEX_FINISH -> PART_ROUND_END
            RoomDranenexGameInfo.DRANENEX_REVIEW -> PART_GAME_END
            else -> PART_NONE
        }
    }
}
