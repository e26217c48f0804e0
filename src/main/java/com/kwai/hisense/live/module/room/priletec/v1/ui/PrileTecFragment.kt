package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.module.room.priletec.v1.event.PkFirstGiftTaskEvent
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import com.kwai.hisense.live.module.room.priletec.v1.viewmodel.PrileTecViewModel
import com.kwai.sun.hisense.R
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The voice live room's PK screen (this room against another), shown by LiveCommonScreenFragment:
 * both anchors and scores from the activity's PrileTecViewModel, the time left, a follow button for
 * the other anchor while not followed, and the stage task prompt.
 */
class PrileTecFragment : BaseFragment() {
    private val pkViewModel: PrileTecViewModel by lazy {
        ViewModelProvider(requireActivity())[PrileTecViewModel::class.java]
    }
    private var scoreBoard: PkScoreBoard? = null
    private var followText: TextView? = null
    private var stagePrompt: PkGiftGainPromptView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ktv_fragment_pk_score_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scoreBoard = PkScoreBoard(view)
        stagePrompt = view.findViewById(R.id.view_pk_stage_prompt)
        followText = view.findViewById<TextView>(R.id.text_pk_follow).also {
            it.setOnClickListener { pkViewModel.followTargetUser() }
        }
        pkViewModel.pkInfo.observe(viewLifecycleOwner) { bindPkInfo(it) }
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        scoreBoard?.release()
        stagePrompt?.cancelDelayedCallbacks()
        stagePrompt?.cancelCountDown()
        scoreBoard = null
        followText = null
        stagePrompt = null
        super.onDestroyView()
    }

    private fun bindPkInfo(model: RoomPkInfoModel?) {
        scoreBoard?.bind(
            model?.selfUser?.nickName, model?.selfPkScore ?: 0L,
            model?.targetUser?.nickName, model?.targetPkScore ?: 0L,
            model?.remainMillis ?: 0L
        )
        updateFollowButton(model?.targetUser)
        stagePrompt?.setPkSessionId(model?.pkId?.toString())
        stagePrompt?.bindStage(model?.stageInfo, false)
    }

    /** Follow statuses 1 and 3 count as followed. */
    private fun updateFollowButton(target: IxreNixUser?) {
        val followed = target?.followStatus == 1 || target?.followStatus == 3
        followText?.visibility = if (target != null && !followed) View.VISIBLE else View.GONE
    }

    /** A follow of the other anchor (from anywhere in the app) hides the follow button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgUserFollowed(event: FollowEvent) {
        val target = pkViewModel.pkInfo.value?.targetUser ?: return
        if (target.userId != event.mTargetUserId) {
            return
        }
        target.followStatus = when {
            event.followStatus != -1 -> event.followStatus
            event.isFollowed -> 1
            else -> 0
        }
        updateFollowButton(target)
    }

    /** The first-gift task was done: the stage prompt is bound again to show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkStageChange(event: PkFirstGiftTaskEvent) {
        stagePrompt?.bindStage(pkViewModel.pkInfo.value?.stageInfo, false)
    }
}
