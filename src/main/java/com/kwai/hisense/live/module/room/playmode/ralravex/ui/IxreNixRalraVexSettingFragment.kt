/*
 * A bottom-sheet dialog that lets the user switch off battle matching with friends and with
 * recommended rooms, one toggle each. When the view is created it copies the current flags from
 * the battle view model onto the toggles and attaches listeners. Each toggle change is reported,
 * then sent as an update request carrying the room id and only that toggle's flag. On success the
 * toggle is set to the requested state and the cached setting is updated; on failure the toggle is
 * reverted and the error is passed to the error manager.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ralravex.KtvBattleViewModel
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import live.pk.PkStatsReporter
import app.liveroom.ext.LiveRoomOwnerHelper

@SuppressLint("CheckResult")
class IxreNixRalraVexSettingFragment : BaseDialogFragment() {

    // Prefer the room's shared view model, otherwise fall back to one scoped to the hosting owner
    val viewModel: KtvBattleViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(KtvBattleViewModel::class.java) ?: run {
            // The fallback owner is the live room fragment resolved from this fragment, or else
            // the activity; requireActivity throws if the fragment is detached.
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(KtvBattleViewModel::class.java)
        }
    }

    companion object {

        const val TAG = "IxreNixRalraVexToolFragment"

        @JvmStatic()
        fun show(fragmentManager: FragmentManager) {
            // DialogFragment.show commits a transaction, which throws once state is saved, so the
            // request is silently dropped instead.
            if (fragmentManager.isStateSaved) {
                return
            }

            val bundle = Bundle()
            IxreNixRalraVexSettingFragment().apply {
                arguments = bundle
            }.show(fragmentManager, TAG)
        }
    }

    /**
     * These lazy lookups go through requireView, so they must not be read before onCreateView
     * returns.
     */
    val friendsToggle: ToggleButton by lazy { requireView().findViewById(R.id.tb_hall_battle_setting_friends) }

    val recommendToggle: ToggleButton by lazy {
        requireView().findViewById(R.id.tb_hall_battle_setting_recommend)
    }

    val titleView: TextView by lazy {
        requireView().findViewById(R.id.tv_room_vote_tool_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_room_hall_battle_setting, container, false)
        // Tapping the blank area view closes the dialog.
        view.findViewById<View>(R.id.view_blank).setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            val dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT
            // Width fills the screen and height is fixed at 260 dp converted to pixels; with
            // bottom gravity the sheet sits at the screen's lower edge.
            val dialogHeight = ScreenUtils.dpToPx(260f)
            it.setLayout(dialogWidth, dialogHeight)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSettings()
    }

    fun bindSettings() {
        // When the view model holds no setting yet, both toggles keep their layout defaults, but
        // the listeners are still attached.
        val recoSetting = viewModel.recoSetting.value
        recoSetting?.also {
            // A toggle that is on means the matching disable flag is true.
            if (it.disableBattleFriend) {
                friendsToggle.setToggleOn()
            } else {
                friendsToggle.setToggleOff()
            }

            if (it.disableBattleReco) {
                recommendToggle.setToggleOn()
            } else {
                recommendToggle.setToggleOff()
            }
        }

        friendsToggle.setOnToggleChanged {
            // The first argument tells the report which switch changed: 0 for friends, 1 for
            // recommend.
            PkStatsReporter.sendBattleSwitch(0, if (it) "open" else "close")
            updateSetting(friendsToggle, it)
        }

        recommendToggle.setOnToggleChanged {
            PkStatsReporter.sendBattleSwitch(1, if (it) "open" else "close")
            updateSetting(recommendToggle, it)
        }

        titleView.setText(R.string.ktv_room_battle_setting_title)
    }

    fun updateSetting(button: ToggleButton, on: Boolean) {
        val params = LinkedHashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId

        // Only the tapped toggle's flag is added; the request never carries both flags.
        when (button) {
            friendsToggle -> {
                params["disableBattleFriend"] = on
            }

            recommendToggle -> {
                params["disableBattleReco"] = on
            }
        }

        ServiceRegistry.getRoomService()
            .updateBattleRecoSetting(params)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Success re-applies the requested state and writes it into the cached setting, so
                // the next bindSettings shows it; if the cache is null, nothing is stored.
                if (on) {
                    button.setToggleOn()
                } else {
                    button.setToggleOff()
                }

                if (button == friendsToggle) {
                    viewModel.recoSetting.value?.disableBattleFriend = on
                } else if (button == recommendToggle) {
                    viewModel.recoSetting.value?.disableBattleReco = on
                }
            }) {
                // Failure sets the opposite of the requested state; for example, a tap that turns
                // friends on and fails leaves that toggle off.
                if (on) {
                    button.setToggleOff()
                } else {
                    button.setToggleOn()
                }

                ErrorManager.handleError(it)
            }
    }
}
