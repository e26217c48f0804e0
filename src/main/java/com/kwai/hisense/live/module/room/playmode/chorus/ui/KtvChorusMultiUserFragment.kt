/*
 * Shows chorus singers in the slots of a group view, driven by four view models that are resolved
 * lazily and then kept for the fragment's lifetime. Each one comes from the room player when it
 * can supply one, or else from a ViewModelProvider on a resolved owner. After the view is created,
 * scoring is switched off and observers are registered. Singer lists feed updateSeats, and the
 * resulting seat lists rebuild the slot views. Sentence score details are forwarded through
 * reportSentenceScore, and singing status changes stamp a start time. pickRandomPosition is called
 * only after the observers are in place, and onDestroyView tears down the group view, the singing
 * state and the sentence tracker.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.chorus.ui.chorusview.ChorusUserGroupView
import com.kwai.hisense.live.module.room.playmode.chorus.ui.chorusview.ChorusUserItemView
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusSingViewModel
import com.kwai.sun.hisense.R
import app.ktv.room.IxreNixViewModel
import sentence.SentenceIndexTracker
import download.callback.SingScorePanelViewModel
import app.userinfo2.UserInfoProvider

class KtvChorusMultiUserFragment : BaseFragment() {
    /**
     * The view is looked up again on every access, so it works only after onCreateView has
     * assigned rootView; earlier access throws because rootView is lateinit.
     */
    private val chorusUserView: ChorusUserGroupView
        get() = rootView.findViewById(R.id.chorus_user_view)

    // Prefer the room's own view model; otherwise resolve one from the fragment's owner or its activity.
    private val ixreNixViewModel: IxreNixViewModel by lazy {
        // The nullable cast lets both a missing player and a null lookup fall through to the run
        // block.
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            ?: run {
                // requireActivity throws if the fragment is detached, so the first access to any
                // of these view models must happen while the fragment is attached.
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                // ViewModelProvider returns the instance already held in the owner's store, so
                // every caller using the same owner shares one view model.
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }
    private val chorusMainViewModel: ChorusMainViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ChorusMainViewModel::class.java) as ChorusMainViewModel?
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(ChorusMainViewModel::class.java)
            }
    }
    private val chorusSingViewModel: ChorusSingViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ChorusSingViewModel::class.java) as ChorusSingViewModel?
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(ChorusSingViewModel::class.java)
            }
    }
    private val singScorePanelViewModel: SingScorePanelViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(SingScorePanelViewModel::class.java) as SingScorePanelViewModel?
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(SingScorePanelViewModel::class.java)
            }
    }
    private lateinit var rootView: View
    private fun initView() {
        // Runs before the observers are registered.
        singScorePanelViewModel.scoreEnabled = false
    }

    private fun initListeners() {
    }

    private fun observeViewModels() {
        // The owner, picked singer and self user are read at the moment a new singer list arrives,
        // so a change to only one of those values does not recompute the seats here.
        ixreNixViewModel.singerListLiveData.observe(viewLifecycleOwner) { singerList ->
            chorusSingViewModel.updateSeats(
                singerList,
                ixreNixViewModel.ownerLiveData.value,
                chorusMainViewModel.singingInfo.value?.pickInfo?.singer,
                chorusMainViewModel.selfUser.value
            )
        }
        chorusSingViewModel.seatsLiveData.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                list.forEach { userInfo ->
                    val curIndex = userInfo.singPosition - 2
                    val curView = chorusUserView.getChorusAt(curIndex)
                    if (curView is ChorusUserItemView) {
                        // If the same user is already in the slot, that view is rebound in place.
                        // If a different user is there, a new view replaces it through setViewAt.
                        // If the slot holds no item view, a new view is inserted through
                        // addViewAt.
                        if (curView.currentUserInfo?.userId == userInfo.userId) {
                            curView.bindUser(userInfo)
                        } else {
                            val view = ChorusUserItemView(requireContext())
                            view.bindUser(userInfo)
                            chorusUserView.setViewAt(view, curIndex)
                        }
                    } else {
                        val view = ChorusUserItemView(requireContext())
                        view.bindUser(userInfo)
                        chorusUserView.addViewAt(curIndex, view)
                    }
                }
                val needRemoveViewList = ArrayList<View>()
                // Only slots 1 to 8 are checked, so slot 0 (singPosition 2) is never passed to
                // setCurrentIndex in this pass.
                for (i in 1..8) {
                    val userView = chorusUserView.getChorusAt(i)
                    if (userView is ChorusUserItemView) {
                        val userInfo = userView.currentUserInfo
                        if (userInfo != null) {
                            // For example, a user shown in slot 3 whose seat in the list has
                            // singPosition 4 maps to index 2, which differs from 3, so
                            // setCurrentIndex(3) is called.
                            val pos = list.indexOfFirst { it.userId == userInfo.userId }
                            // A user shown in a slot but absent from the new seat list, or seated
                            // for another slot in it, has that slot passed to setCurrentIndex.
                            if (pos == -1 || i != list[pos].singPosition - 2) {
                                chorusUserView.setCurrentIndex(i)
                            }
                        }
                    }
                }
                // This loop walks the actual children rather than the slots. It looks only at the
                // current user's own view and keeps it only when its position is the current sing
                // position or 2.
                for (i in 0 until chorusUserView.childCount) {
                    val userView = chorusUserView.getChildAt(i)
                    if (userView is ChorusUserItemView) {
                        if (userView.currentUserInfo?.userId == UserInfoProvider.getUserId()) {
                            if (!(userView.currentUserInfo?.singPosition == chorusSingViewModel.currentSingPosition || userView.currentUserInfo?.singPosition == 2)) {
                                needRemoveViewList.add(userView)
                            }
                        }
                    }

                }
                // Removal is deferred until after the loop because removing children during the
                // indexed walk would shift childCount and skip views.
                needRemoveViewList.forEach { view ->
                    (view as? ChorusUserItemView)?.destroy()
                    chorusUserView.removeView(view)
                }
            } else {
                // A null or empty seat list passes every index from 0 to 8 to setCurrentIndex,
                // including slot 0, which the loop above skips.
                for (i in 0..8) {
                    chorusUserView.setCurrentIndex(i)
                }
            }

        }

        singScorePanelViewModel.detailLiveData.observe(viewLifecycleOwner) { pair ->
            if (pair != null && pair.first >= 0) {
                chorusSingViewModel.reportSentenceScore(
                    pair.first,
                    pair.second.first,
                    pair.second.second,
                    pair.second.third ?: 0
                )
            }
        }
        chorusMainViewModel.chorusInfo.observe(viewLifecycleOwner) { }
        chorusMainViewModel.singStatus.observeChanges(viewLifecycleOwner) {
            // The stamp is wall-clock milliseconds, taken each time a change is delivered.
            chorusSingViewModel.singStartTimeMs = System.currentTimeMillis()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.ktv_fragment_chorus_multi_user, container, false).also {
            // The inflated layout is cast to ViewGroup before it is stored, so a layout whose root
            // is not a ViewGroup fails here.
            rootView = it as ViewGroup
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModels()
        initListeners()
        // Because the observers are registered first, any seat update that follows reaches the
        // slot views.
        chorusSingViewModel.pickRandomPosition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view models outlive the view, so singing is stopped and the sentence tracker is
        // reset here, rather than leaving them to end with the view models.
        chorusUserView.clear()
        chorusSingViewModel.stopSinging()
        SentenceIndexTracker.reset()
    }
}
