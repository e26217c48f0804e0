package com.kwai.hisense.live.module.room.priletec.v2.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.live.pk.PrileTecViewModel
import com.kwai.hisense.live.module.room.priletec.v1.event.PkFirstGiftTaskEvent
import com.kwai.hisense.live.module.room.priletec.v1.ui.PkGiftGainPromptView
import com.kwai.hisense.live.module.room.priletec.v1.ui.PkScoreBoard
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkInfoModel
import com.kwai.sun.hisense.R
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The voice live room's 2V2 PK screen, shown by LiveCommonScreenFragment: the two teams' scores
 * from the activity's multi-PK view model, the time left and the stage task prompt.
 */
class PrileTec2V2Fragment : BaseFragment() {
    private val multiPkViewModel: PrileTecViewModel by lazy {
        ViewModelProvider(requireActivity())[PrileTecViewModel::class.java]
    }
    private var scoreBoard: PkScoreBoard? = null
    private var stagePrompt: PkGiftGainPromptView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ktv_fragment_pk_score_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scoreBoard = PkScoreBoard(view)
        stagePrompt = view.findViewById(R.id.view_pk_stage_prompt)
        multiPkViewModel.pkInfo.observe(viewLifecycleOwner) { bindPkInfo(it) }
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        scoreBoard?.release()
        stagePrompt?.cancelDelayedCallbacks()
        stagePrompt?.cancelCountDown()
        scoreBoard = null
        stagePrompt = null
        super.onDestroyView()
    }

    private fun bindPkInfo(model: LiveMultiPkInfoModel?) {
        scoreBoard?.bind(
            getString(R.string.ktv_pk_self_side), model?.selfTeamScore ?: 0L,
            getString(R.string.ktv_pk_target_side), model?.targetTeamScore ?: 0L,
            model?.remainMillis ?: 0L
        )
        stagePrompt?.setPkSessionId(model?.pkId)
        stagePrompt?.bindStage(model?.stageInfo, false)
    }

    /** The first-gift task was done: the stage prompt is bound again to show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkStageChange(event: PkFirstGiftTaskEvent) {
        stagePrompt?.bindStage(multiPkViewModel.pkInfo.value?.stageInfo, false)
    }
}
