/*
 * Shows a two-seat chorus stage: the leader seat (sing position 2) and the partner seat (sing
 * position 3), each drawn by its own ChorusTwinModeUserHolder. onViewCreated first builds the
 * holders, then registers observers. The room owner and singer-list LiveData feed
 * setSinger/setChorusUser on seatViewModel. Its singer, chorusUser and queueData LiveData then
 * rebind the holders, so seat data always flows through seatViewModel before reaching the UI.
 * Speaking-state updates refresh the mic indicators, and sentence scores from the score panel are
 * forwarded to stageViewModel.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import app.account.AccountHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomSingingInfo
import com.kwai.hisense.live.module.room.playmode.chorus.ui.viewholder.ChorusTwinModeUserHolder
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusPlayViewModel
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusSingViewModel
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import kotlin.jvm.internal.FunctionAdapter
import app.ktv.room.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.logging2.Logger2
import app.score.ScoreHelper
import download.callback.SingScorePanelViewModel

/**
 * 合唱双人模式Fragment
 */
class KtvChorusTwinModeFragment : BaseFragment() {
    
    /**
     * Keeps the inflated layout returned by onCreateView; the view getters below go through
     * requireView instead.
     */
    private lateinit var rootView: View
    
    /**
     * Views are looked up on each use, which must happen after onCreateView has returned the
     * root.
     */
    private val leaderView: View get() = requireView().findViewById<View>(R.id.layout_leader)
    private val partnerView: View get() = requireView().findViewById<View>(R.id.layout_partner)
    private val leaderLottie: KwaiLottieAnimationView get() = requireView().findViewById<KwaiLottieAnimationView>(R.id.lottie_speaking_leader)
    private val partnerLottie: KwaiLottieAnimationView get() = requireView().findViewById<KwaiLottieAnimationView>(R.id.lottie_speaking_partner)
    
    /**
     * Assigned only in initView; any access before onViewCreated, including onDestroyView after a
     * failed setup, throws UninitializedPropertyAccessException.
     */
    private lateinit var leaderHolder: ChorusTwinModeUserHolder
    private lateinit var partnerHolder: ChorusTwinModeUserHolder

    /**
     * Prefers the instance held by the current player. If there is no player or it holds none, it
     * falls back to a ViewModelProvider scoped to the resolved live-room fragment, else the
     * activity, and reports that fallback. Being lazy, the first access fixes the instance for
     * this fragment's lifetime.
     */
    private val chorusViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ChorusMainViewModel::class.java)
            ?: ViewModelProvider((LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()).also {
                LiveRoomOwnerHelper.reportOwnerFallback(this, it)
            }).get(ChorusMainViewModel::class.java)
    }
    private val roomViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: ViewModelProvider((LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()).also {
                LiveRoomOwnerHelper.reportOwnerFallback(this, it)
            }).get(IxreNixViewModel::class.java)
    }
    /**
     * Resolved the same way as chorusViewModel; this is the hub that owns singer, chorusUser,
     * queueData and pickId for both seats.
     */
    private val seatViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ChorusPlayViewModel::class.java)
            ?: ViewModelProvider((LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()).also {
                LiveRoomOwnerHelper.reportOwnerFallback(this, it)
            }).get(ChorusPlayViewModel::class.java)
    }
    private val scoreViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(SingScorePanelViewModel::class.java)
            ?: ViewModelProvider((LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()).also {
                LiveRoomOwnerHelper.reportOwnerFallback(this, it)
            }).get(SingScorePanelViewModel::class.java)
    }
    private val stageViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ChorusSingViewModel::class.java)
            ?: ViewModelProvider((LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()).also {
                LiveRoomOwnerHelper.reportOwnerFallback(this, it)
            }).get(ChorusSingViewModel::class.java)
    }
    
    /**
     * Filled from the join config in initView; an empty value means no stage animation is loaded.
     */
    private var chorusStageEffect = ""
    
    /**
     * Compares the leader seat's user id with the signed-in account. With no singer set, the left
     * side is null, so the result then depends only on whether the account id is null.
     */
    fun isSelfUser() = seatViewModel.singer.value?.userId == AccountHolder.getUserId()
    
    companion object {
        /**
         * 创建Fragment实例
         */
        fun create(): KtvChorusTwinModeFragment {
            // An empty Bundle is attached so arguments is non-null for later reads.
            return KtvChorusTwinModeFragment().apply {
                arguments = Bundle()
            }
        }
        
        /** 主唱位置 */
        private const val LEADER_POSITION = 2

        /** 合唱位置 */
        private const val PARTNER_POSITION = 3
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view; the cast
        // throws if the layout root is not a ViewGroup.
        rootView = inflater.inflate(R.layout.ktv_fragment_chorus_twin_mode, container, false) as ViewGroup
        return rootView
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops both holders' animations once the view is gone; relies on initView having assigned
        // both holders.
        leaderHolder.stopAnimations()
        partnerHolder.stopAnimations()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModels, because every observer callback touches leaderHolder
        // or partnerHolder.
        initView()
        observeViewModels()
    }
    
    private fun initView() {
        leaderHolder = ChorusTwinModeUserHolder(leaderView)
        partnerHolder = ChorusTwinModeUserHolder(partnerView)
        // Turns off scoring on the shared score panel view model while this mode is shown.
        scoreViewModel.scoreEnabled = false
        chorusStageEffect = IxreNixManager.getInstance().joinConfig?.chorusStageEffect ?: ""
        // Animations load only on devices not flagged low-end and only with a non-empty URL. Load
        // failures go to the log, not the UI.
        if (!DeviceLevelManager.INSTANCE.isLowEndDevice() && chorusStageEffect.isNotEmpty()) {
            leaderLottie.setAnimationFromUrl(chorusStageEffect)
            leaderLottie.setFailureListener {
                logLeaderAnimationError(it)
            }
            partnerLottie.setAnimationFromUrl(chorusStageEffect)
            partnerLottie.setFailureListener {
                logPartnerAnimationError(it)
            }
        }
        // The lottie view is handed to the holder even when no animation was set on it.
        leaderHolder.lottieSpeaking = leaderLottie
        leaderHolder.setClickListener(object : ChorusTwinModeUserHolder.UserClickListener {
            override fun clickUser(user: IxreNixUser?) {
                showLeaderUserCard(user)
            }
        })
        partnerHolder.lottieSpeaking = partnerLottie
        partnerHolder.setClickListener(object : ChorusTwinModeUserHolder.UserClickListener {
            override fun clickUser(user: IxreNixUser?) {
                showPartnerUserCard(user)
            }
        })
        // Only the partner seat opens the apply list; the leader holder gets no such listener.
        partnerHolder.setApplyListListener(object : ChorusTwinModeUserHolder.ApplyListListener {
            override fun openApplyList() {
                showApplyDialog()
            }
        })
    }
    
    private fun observeViewModels() {
        // 观察当前演唱信息
        chorusViewModel.singingInfo.observe(
            viewLifecycleOwner,
            FunctionObserver { info: RoomSingingInfo? ->
                if (info != null) {
                    // A null singing info is ignored, so seatViewModel keeps its previous state.
                    seatViewModel.updateSingingInfo(info)
                }
            }
        )
        roomViewModel.ownerLiveData.observe(viewLifecycleOwner, FunctionObserver { user: IxreNixUser? ->
            if (user != null) {
                // Routes the local owner into the matching seat; any sing position other than 2 or
                // 3 is ignored.
                when (user.singPosition) {
                    LEADER_POSITION -> {
                        seatViewModel.setSinger(user)
                        val scoreInfo = user.singScoreInfo
                        // 有得分信息，并且有完美
                        if (scoreInfo != null && ScoreHelper.INSTANCE.getScoreLevel(scoreInfo.sentenceScore) == 1) {
                            // Fires only when the owner carries score info whose sentenceScore
                            // ScoreHelper ranks as level 1; the sentence index goes along to the
                            // holder.
                            leaderHolder.showPerfectAnim(scoreInfo.sentenceIndex)
                        }
                    }
                    PARTNER_POSITION -> {
                        seatViewModel.setChorusUser(user)
                        val scoreInfo = user.singScoreInfo
                        // 有得分信息，并且有完美
                        if (scoreInfo != null && ScoreHelper.INSTANCE.getScoreLevel(scoreInfo.sentenceScore) == 1) {
                            partnerHolder.showPerfectAnim(scoreInfo.sentenceIndex)
                        }
                    }
                }
            }
        })
        // Only the first user per position counts; later duplicates are ignored. The same level-1
        // score check as the owner branch runs for each seat.
        roomViewModel.singerListLiveData.observe(viewLifecycleOwner, FunctionObserver { users: ArrayList<IxreNixUser>? ->
            if (users != null) {
                users.firstOrNull { it.singPosition == LEADER_POSITION }?.let {
                    seatViewModel.setSinger(it)
                    val scoreInfo = it.singScoreInfo
                    // 有得分信息，并且有完美
                    if (scoreInfo != null && ScoreHelper.INSTANCE.getScoreLevel(scoreInfo.sentenceScore) == 1) {
                        leaderHolder.showPerfectAnim(scoreInfo.sentenceIndex)
                    }
                }
                val partnerUser = users.firstOrNull { it.singPosition == PARTNER_POSITION }
                if (partnerUser != null) {
                    seatViewModel.setChorusUser(partnerUser)
                    val scoreInfo = partnerUser.singScoreInfo
                    // 有得分信息，并且有完美
                    if (scoreInfo != null && ScoreHelper.INSTANCE.getScoreLevel(scoreInfo.sentenceScore) == 1) {
                        partnerHolder.showPerfectAnim(scoreInfo.sentenceIndex)
                    }
                } else {
                    val isPartnerUser = this.roomViewModel.ownerLiveData.value?.singPosition == PARTNER_POSITION // 是否为合唱人
                    if (!isPartnerUser && this.seatViewModel.singer.value != null) {
                        this.seatViewModel.setChorusUser(null)
                    }
                }
            }
        })

        // 观察麦上用户说话状态变化
        roomViewModel.speakingUsersLiveData.observe(viewLifecycleOwner, FunctionObserver { singingInfo: List<IxreNixUser>? ->
            if (singingInfo != null) {
                // Matches by userId against each holder's current user. It mutates that user
                // object in place, then asks the holder to redraw its mic state.
                for (user in singingInfo) {
                    if (user.userId == leaderHolder.user?.userId) {
                        leaderHolder.user?.isSpeaking = user.isSpeaking
                        leaderHolder.updateMicState()
                    }

                    if (user.userId == partnerHolder.user?.userId) {
                        partnerHolder.user?.isSpeaking = user.isSpeaking
                        partnerHolder.updateMicState()
                    }
                }
            }
        })
        
        // 观察座位信息变化
        seatViewModel.singer.observe(viewLifecycleOwner, FunctionObserver { user: IxreNixUser? ->
            updateLeaderUser(user)
        })
        seatViewModel.chorusUser.observe(viewLifecycleOwner, FunctionObserver { user: IxreNixUser ->
            updatePartnerUser(user)
        })
        seatViewModel.queueData.observe(viewLifecycleOwner, FunctionObserver { queue: List<IxreNixUser>? ->
            updatePartnerList(queue)
        })
        
        // 观察评分变化
        scoreViewModel.detailLiveData.observe(viewLifecycleOwner, FunctionObserver { pair: Pair<Int, Triple<Int, Int, Int?>>? ->
            if (pair == null) return@FunctionObserver
            // Negative sentence indexes are dropped.
            if (pair.first < 0) return@FunctionObserver
            // Scores are reported only while chorusViewModel reports the room mic as pending.
            if (!chorusViewModel.isRoomMicPending()) return@FunctionObserver
            // A null third score component is sent as 0.
            stageViewModel.reportSentenceScore(pair.first, pair.second.first, pair.second.second, pair.second.third ?: 0)
        })
    }
    
    private fun updateLeaderUser(user: IxreNixUser?) {
        // A null singer leaves the leader seat showing whatever it last bound.
        if (user == null) return
        leaderHolder.bind(user, isSelfUser())
    }
    
    private fun updatePartnerUser(user: IxreNixUser) {
        partnerHolder.bind(user, isSelfUser())
        // When the local user is the leader and the partner seat has no user id (an empty seat),
        // the current waiting queue is shown in that seat.
        if (isSelfUser() && user.userId.isNullOrEmpty()) {
            seatViewModel.queueData.value?.let {
                partnerHolder.bindWaitingList(it)
            }
        }
    }
    
    private fun updatePartnerList(queue: List<IxreNixUser>?) {
        // A null queue is ignored; only the leader sees the waiting list.
        if (queue == null) {
            return
        }
        if (isSelfUser()) {
            partnerHolder.bindWaitingList(queue)
        }
    }
    
    private fun showLeaderUserCard(user: IxreNixUser?) {
        if (user == null) return
        // The card opens only when the user has a non-null id.
        user.userId?.let {
            RoomUserCardFragment.show(requireActivity(), it)
        }
    }
    
    private fun showPartnerUserCard(user: IxreNixUser?) {
        if (user == null) return
        user.userId?.let {
            RoomUserCardFragment.show(requireActivity(), it)
        }
    }
    
    private fun showApplyDialog() {
        val queue = seatViewModel.queueData.value
        // No dialog when the queue is null or empty. Otherwise the current pickId and the queue as
        // it stands now are passed to the apply fragment under childFragmentManager.
        if (queue.isNullOrEmpty()) return
        KtvChorusTwinApplyFragment.show(childFragmentManager, seatViewModel.pickId, queue)
    }
    
    // 把函数包装成 Observer，按所包装的函数判断相等
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(data : T) {
            this.function(data)
        }

        /**
         * Two observers count as equal when both are Observer and FunctionAdapter and wrap equal
         * function delegates. Wrapping the same lambda instance twice therefore yields equal
         * observers.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        /**
         * Hashes the wrapped function so hashCode agrees with equals.
         */
        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun getFunctionDelegate(): Function<*> = function
    }

    /**
     * Only the throwable's message is passed, with a fixed tag; a null message is logged as an
     * empty string.
     */
    private fun logLeaderAnimationError(error: Throwable) {
        Logger2.ImLogger.verboseWithThrowable(
            "KtvChorusTwinModeFragment",
            error.message ?: ""
        )
    }

    /**
     * Same logging as the leader handler, used for the partner animation's load failures.
     */
    private fun logPartnerAnimationError(error: Throwable) {
        Logger2.ImLogger.verboseWithThrowable(
            "KtvChorusTwinModeFragment",
            error.message ?: ""
        )
    }
}
