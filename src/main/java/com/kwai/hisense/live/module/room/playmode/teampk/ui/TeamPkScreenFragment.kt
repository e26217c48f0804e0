package com.kwai.hisense.live.module.room.playmode.teampk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.krn.IxreNixViewModel
import app.pk.viewmodel.TeamPkViewModel
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel
import com.kwai.hisense.live.module.room.priletec.v1.ui.PkScoreBoard
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment

/**
 * The team PK mode's screen, shown by LiveCommonScreenFragment: the red and blue teams' scores and,
 * while the PK runs, the time left. The team PK view model is fed the room info as it changes.
 */
class TeamPkScreenFragment : BaseFragment() {
    private val teamPkViewModel: TeamPkViewModel by lazy(TeamPkViewModelInitializer(this, null))
    private val roomViewModelLazy = lazy(RoomInfoCollector(this, null))
    private var scoreBoard: PkScoreBoard? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ktv_fragment_pk_score_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scoreBoard = PkScoreBoard(view)
        (roomViewModelLazy.value as IxreNixViewModel).roomInfo.observe(viewLifecycleOwner) {
            teamPkViewModel.onRoomInfoUpdated(it)
        }
        teamPkViewModel.pkInfo.observe(viewLifecycleOwner) { bindPkInfo(it) }
    }

    override fun onDestroyView() {
        scoreBoard?.release()
        scoreBoard = null
        super.onDestroyView()
    }

    private fun bindPkInfo(model: RoomTeamPkInfoModel?) {
        val running = model?.status == RoomTeamPkInfoModel.STATUS_PKING
        scoreBoard?.bind(
            getString(R.string.ktv_team_pk_red), (model?.redResult?.score ?: 0).toLong(),
            getString(R.string.ktv_team_pk_blue), (model?.blueResult?.score ?: 0).toLong(),
            if (running) model?.remainMillis ?: 0L else 0L
        )
    }

    companion object {
        /** Guest item sizes in px (a guest seat's item, origin, avatar, frame and singing mark). */
        val ITEM_GUEST_L: Float = DisplayUtils.dpToPx(58f).toFloat()
        val ORIGIN_GUEST_L: Float = DisplayUtils.dpToPx(60f).toFloat()
        val HEAD_GUEST_L: Float = DisplayUtils.dpToPx(44f).toFloat()
        val FRAME_GUEST_L: Float = DisplayUtils.dpToPx(58f).toFloat()
        val SING_GIF_GUEST_L: Float = DisplayUtils.dpToPx(56f).toFloat()
    }
}
