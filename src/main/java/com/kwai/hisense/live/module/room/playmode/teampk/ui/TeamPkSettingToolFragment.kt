/*
 * Shows a bottom-sheet dialog where the room's team PK setup is edited: the team size (free, or
 * 1v1 through 6v6), the mode (vote or gift PK) and a duration chosen on a seek bar. `show()` opens
 * it with an empty argument bundle. `onCreateView` loads the starting state into the tool view
 * model from those arguments and from the room view model's current PK info. After that, taps and
 * seek-bar moves write choices into the tool view model, its LiveData observers redraw the
 * highlights and the seek position, and the create button submits, with a loading bar shown until
 * success or error arrives.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.KanasReporter
import app.liveroom.ext.LiveRoomOwnerHelper
import app.network3.ErrorManager
import app.pk.viewmodel.TeamPkViewModel
import app.pk.viewmodel.TeamPkViewModel2
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import display.ScreenUtils
import org.jetbrains.annotations.Nullable

/**
 * A full-width dialog pinned to the bottom of the screen; every view field below is looked up
 * lazily through requireView, so none may be read before onCreateView has returned.
 */
@SuppressLint("CheckResult")
class TeamPkSettingToolFragment : BaseDialogFragment() {
    /**
     * The lookup runs on first access and is then cached for the fragment's lifetime, so the first
     * read must come after the view exists; bindClickListeners and observeViewModels in
     * onViewCreated meet that.
     */
    private val createView by lazy { requireView().findViewById<TextView>(R.id.tv_room_vote_tool_create) }
    private val durationValueView by lazy { requireView().findViewById<TextView>(R.id.tv_room_vote_tool_duration_value) }
    private val freeTypeView by lazy { requireView().findViewById<TextView>(R.id.tv_type_pk_free) }
    private val pk1v1TypeView by lazy { requireView().findViewById<TextView>(R.id.tv_type_pk_1v1) }
    private val pk2v2TypeView by lazy { requireView().findViewById<TextView>(R.id.tv_type_pk_2v2) }
    private val pk3v3TypeView by lazy { requireView().findViewById<TextView>(R.id.tv_type_pk_3v3) }
    private val pk4v4TypeView by lazy { requireView().findViewById<TextView>(R.id.tv_type_pk_4v4) }
    private val pk5v5TypeView by lazy { requireView().findViewById<TextView>(R.id.tv_type_pk_5v5) }
    private val pk6v6TypeView by lazy { requireView().findViewById<TextView>(R.id.tv_type_pk_6v6) }
    private val voteTypeView by lazy { requireView().findViewById<TextView>(R.id.tv_type_vote) }
    private val giftPkTypeView by lazy { requireView().findViewById<TextView>(R.id.tv_type_gift_pk) }
    private val createLoadingBar by lazy { requireView().findViewById<ProgressBar>(R.id.progress_room_vote_tool_create_loading) }
    private val durationSeekBar by lazy { requireView().findViewById<HisenceSeekBar>(R.id.progress_room_vote_tool_duration) }

    /**
     * Room-level model that supplies the PK info already active in the room; it is read only once,
     * in restoreArguments.
     */
    private val roomViewModel by lazy { RoomViewModelProvider(this, null)() }
    /**
     * Model for the edits made in this dialog; the clicks, seek bar and observers below all go
     * through it, and it also performs the submit.
     */
    private val toolViewModel by lazy { ToolViewModelProvider(null, this)() }

    @Override
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before DialogFragment builds its dialog, or it has no
        // effect.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    @Nullable
    @Override
    public override fun onCreateView(inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.ktv_fragment_team_pk_setting_tool, container, false)
        // Runs while the root is still being inflated, so the lazily created tool view model is
        // seeded before any observer attaches in onViewCreated.
        restoreArguments(arguments)
        root.findViewById<View>(R.id.view_blank).setOnClickListener {
            // 设置提交中不允许关闭
            if (createLoadingBar.isShown) return@setOnClickListener
            dismiss()
        }
        return root
    }

    @Override
    public override fun onStart() {
        super.onStart()
        val dialogMaybe = dialog
        val window = dialogMaybe?.window
        if (dialogMaybe != null && window != null) {
            // Full width and a fixed height of 360 dp, with a transparent window background so the
            // layout's own background shows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(360f))
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    @Override
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModels()
    }

    private fun bindClickListeners() {
        createView.setOnClickListener { view ->
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            try {
                // Any exception from building the dialog or submitting is printed and swallowed,
                // so the sheet stays open and the tap has no visible effect.
                switchPkMode()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The values 0 (free) through 6 are the same codes that highlightPkType switches on.
        freeTypeView.clickWithTrigger { toolViewModel.setPlayerCountValue(0) }
        pk1v1TypeView.clickWithTrigger { toolViewModel.setPlayerCountValue(1) }
        pk2v2TypeView.clickWithTrigger { toolViewModel.setPlayerCountValue(2) }
        pk3v3TypeView.clickWithTrigger { toolViewModel.setPlayerCountValue(3) }
        pk4v4TypeView.clickWithTrigger { toolViewModel.setPlayerCountValue(4) }
        pk5v5TypeView.clickWithTrigger { toolViewModel.setPlayerCountValue(5) }
        pk6v6TypeView.clickWithTrigger { toolViewModel.setPlayerCountValue(6) }
        // 0 is vote and 1 is gift PK, matching the two branches in highlightModeTab.
        voteTypeView.clickWithTrigger { toolViewModel.setVoteTypeValue(0) }
        giftPkTypeView.clickWithTrigger { toolViewModel.setVoteTypeValue(1) }
        // Taps on the loading bar while a submit is running only show a toast.
        createLoadingBar.setOnClickListener { view ->
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            ToastUtil.showToast("正在设置中～")
        }

        durationSeekBar.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(seekBar: HisenceSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // 根据进度换算秒数
                // 0-400格 对应 10-60秒，每格0.125秒
                // 400格以上，每格1秒
                val d = if (progress > 400) {
                    // Above 400 steps each step adds one second, for example progress 460 gives
                    // 460 − 400 + 60 = 120 s.
                    progress - 400 + 60
                } else {
                    // Integer division makes eight steps share one second, for example progress
                    // 200 and 207 both give 200 / 8 + 10 = 35 s, and progress 400 gives exactly 60
                    // s.
                    progress / 8 + 10
                }
                durationValueView.text = formatProgress(d)
                // The model receives seconds, while the duration it later reports back is read as
                // milliseconds by the observer below.
                toolViewModel.setVoteDurationSec(d)
            }

            override fun onStartTrackingTouch(seekBar: HisenceSeekBar, progress: Int, arg2: Float, arg3: Boolean) {
            }

            override fun onStopTrackingTouch(seekBar: HisenceSeekBar, progress: Int, arg2: Float, arg3: Boolean) {
            }
        })
    }

    /**
     * Under 60 the value is shown in seconds; from 60 up it is whole minutes by integer division,
     * so 90 s displays as 1 minute and 120 s as 2 minutes.
     */
    private fun formatProgress(progress: Int): String {
        // progress 是秒数
        return if (progress < 60) {
            "${progress}秒"
        } else {
            "${progress / 60}分钟"
        }
    }


    private fun observeViewModels() {
        // On success the loading bar is hidden before the dismiss, so the blank-area guard in
        // onCreateView would no longer block closing.
        toolViewModel.successLiveData.observe(viewLifecycleOwner) {
            ToastUtil.showToast("更改成功")
            createLoadingBar.visibility = View.GONE
            dismiss()
        }
        // Only the loading bar is hidden here; the dialog stays open so the user can retry.
        toolViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            createLoadingBar.visibility = View.GONE
            ErrorManager.handleError(error)
        }
        toolViewModel.voteDurationLiveData.observe(viewLifecycleOwner) { countdown ->
            countdown?.let {
                // 毫秒换算成进度格数
                // 10-60秒 对应 (秒数 - 10) * 8 格
                // 60秒以上 对应 秒数 - 60 + 400 格
                it.toInt()
                // This reverses the seek-bar mapping, for example 35000 ms → 35 s → (35 − 10) × 8
                // = 200, and 120000 ms → 120 s → 120 − 60 + 400 = 460.
                val sec = it.toInt() / 1000
                // Exactly 60 s takes the lower branch, (60 − 10) × 8 = 400, which lands on the
                // same boundary step that the forward mapping turns back into 60 s.
                val count = if (sec > 60) {
                    sec - 60 + 400
                } else {
                    (sec - 10) * 8
                }
                durationSeekBar.progress = count
            }
        }
        // A null team size posted to this LiveData makes the non-null assertion throw.
        toolViewModel.playerCountLiveData.observe(viewLifecycleOwner) { playerCount ->
            highlightPkType(playerCount!!)
        }
        toolViewModel.voteTypeLiveData.observe(viewLifecycleOwner) { voteType ->
            highlightModeTab(voteType!!)
        }
    }

    private fun switchPkMode() {
        // The LiveData value is compared with the model's playerCount property; only when both
        // match and the LiveData is non-null is the submit sent without asking first.
        val beforeCount = toolViewModel.playerCountLiveData.value
        val afterCount = toolViewModel.playerCount
        if (beforeCount != null && beforeCount == afterCount) {
            createLoadingBar.visibility = View.VISIBLE
            toolViewModel.submitSetting()
        } else {
            // When the team size changes, the user is asked to confirm first, because players in
            // the player seats must join the mic again; only the neutral button submits, and the
            // other button closes the alert without doing anything.
            AlertDialog.Builder(requireContext())
                .setMessage("切换PK模式需要选手位上用户重新上麦，确认切换？")
                .setNeutralButton("确认") { dialog, which ->
                    createLoadingBar.visibility = View.VISIBLE
                    toolViewModel.submitSetting()
                }
                .setPositiveButton("取消") { dialog, which ->
                }
                .show()
        }
    }

    /**
     * Resets all seven team-size buttons to the unselected style and then restyles only the one
     * whose code matches; any value outside 0 to 6 leaves all seven unselected.
     */
    private fun highlightPkType(pkType: Int) {
        // 默认是bg_f4f4fc_corner_8dp和代码色#8965ff
        // pkType=0是#8965ff和#ffffff
        // pkType=1是#8965ff和#ffffff
        // pkType=2是#8965ff和#ffffff
        // pkType=3是#8965ff和#ffffff
        // pkType=4是#8965ff和#ffffff
        // pkType=5是#8965ff和#ffffff
        // pkType=6是#8965ff和#ffffff
        // 默认样式
        freeTypeView.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp) // f4f4fc
        freeTypeView.setTextColor(Color.parseColor("#8965ff"))
        pk1v1TypeView.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
        pk1v1TypeView.setTextColor(Color.parseColor("#8965ff"))
        pk2v2TypeView.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
        pk2v2TypeView.setTextColor(Color.parseColor("#8965ff"))
        pk3v3TypeView.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
        pk3v3TypeView.setTextColor(Color.parseColor("#8965ff"))
        pk4v4TypeView.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
        pk4v4TypeView.setTextColor(Color.parseColor("#8965ff"))
        pk5v5TypeView.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
        pk5v5TypeView.setTextColor(Color.parseColor("#8965ff"))
        pk6v6TypeView.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
        pk6v6TypeView.setTextColor(Color.parseColor("#8965ff"))
        // 根据pkType设置选中样式
        when (pkType) {
            0 -> {
                freeTypeView.setBackgroundResource(R.drawable.bg_8965ff_corner_8dp)
                freeTypeView.setTextColor(Color.parseColor("#ffffff"))
            }

            1 -> {
                pk1v1TypeView.setBackgroundResource(R.drawable.bg_8965ff_corner_8dp)
                pk1v1TypeView.setTextColor(Color.parseColor("#ffffff"))
            }

            2 -> {
                pk2v2TypeView.setBackgroundResource(R.drawable.bg_8965ff_corner_8dp)
                pk2v2TypeView.setTextColor(Color.parseColor("#ffffff"))
            }

            3 -> {
                pk3v3TypeView.setBackgroundResource(R.drawable.bg_8965ff_corner_8dp)
                pk3v3TypeView.setTextColor(Color.parseColor("#ffffff"))
            }

            4 -> {
                pk4v4TypeView.setBackgroundResource(R.drawable.bg_8965ff_corner_8dp)
                pk4v4TypeView.setTextColor(Color.parseColor("#ffffff"))
            }

            5 -> {
                pk5v5TypeView.setBackgroundResource(R.drawable.bg_8965ff_corner_8dp)
                pk5v5TypeView.setTextColor(Color.parseColor("#ffffff"))
            }

            6 -> {
                pk6v6TypeView.setBackgroundResource(R.drawable.bg_8965ff_corner_8dp)
                pk6v6TypeView.setTextColor(Color.parseColor("#ffffff"))
            }
        }
    }

    /**
     * Styles the two mode buttons as a pair; a value other than 0 or 1 changes neither, so both
     * keep whatever style they had before.
     */
    private fun highlightModeTab(modeType: Int) {
        // voteType=0是#8965ff和#ffffff
        // voteType=1是#8965ff和#ffffff
        when (modeType) {
            0 -> {
                voteTypeView.setBackgroundResource(R.drawable.bg_8965ff_corner_8dp)
                voteTypeView.setTextColor(Color.parseColor("#ffffff"))
                giftPkTypeView.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
                giftPkTypeView.setTextColor(Color.parseColor("#8965ff"))
            }

            1 -> {
                giftPkTypeView.setBackgroundResource(R.drawable.bg_8965ff_corner_8dp)
                giftPkTypeView.setTextColor(Color.parseColor("#ffffff"))
                voteTypeView.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
                voteTypeView.setTextColor(Color.parseColor("#8965ff"))
            }
        }
    }

    /**
     * Arguments are applied first, then the room's current PK info when one is present; with the
     * empty bundle from show(), checkArguments still runs, because the bundle is non-null.
     */
    private fun restoreArguments(arguments: Bundle?) {
        arguments?.let { args ->
            toolViewModel.checkArguments(args)
        }
        roomViewModel.pkInfo.value?.let {
            toolViewModel.applyTeamPkInfo(it)
        }
    }

    /**
     * Returns the room's TeamPkViewModel, preferring the instance held by the live-room player, so
     * this dialog sees the same PK info as the room.
     */
    class RoomViewModelProvider(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : () -> TeamPkViewModel {
        @Override
        override fun invoke(): TeamPkViewModel {
            // 优先使用直播间已缓存的 ViewModel
            val liveRoomProvider = IxreNixManager.getInstance().player
            val localViewModel = liveRoomProvider?.findViewModel(TeamPkViewModel::class.java)
            if (localViewModel != null) return localViewModel

            // The scope is the enclosing live-room fragment when one can be resolved, otherwise
            // the activity.
            val resolvedOwner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            // The chosen owner is passed on for reporting.
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, resolvedOwner)

            // With a null factory, which is how this file builds it, the default ViewModelProvider
            // factory creates the model.
            return if (factory == null) {
                ViewModelProvider(resolvedOwner).get(TeamPkViewModel::class.java)
            } else {
                ViewModelProvider(resolvedOwner, factory).get(TeamPkViewModel::class.java)
            }
        }
    }

    /**
     * Unlike RoomViewModelProvider, the factory comes first here, and when no instance is cached
     * by the player the model is scoped to the dialog fragment itself, so its edits live only as
     * long as the dialog.
     */
    class ToolViewModelProvider(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> TeamPkViewModel2 {
        @Override
        override fun invoke(): TeamPkViewModel2 {
            // 优先使用直播间已缓存的 ViewModel
            val liveRoomProvider = IxreNixManager.getInstance().player
            val localViewModel = liveRoomProvider?.findViewModel(TeamPkViewModel2::class.java)
            if (localViewModel != null) return localViewModel

            return if (factory == null) {
                ViewModelProvider(fragment).get(TeamPkViewModel2::class.java)
            } else {
                ViewModelProvider(fragment, factory).get(TeamPkViewModel2::class.java)
            }
        }
    }

    companion object {
        /**
         * Also used as the fragment tag when the dialog is shown.
         */
        private const val TAG = "TeamPkSettingToolFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // DialogFragment.show commits a fragment transaction, and a commit after the state is
            // saved would throw, so in that case nothing is shown or reported.
            if (fragmentManager.isStateSaved) {
                return
            }
            // The show event is reported only after the state check has passed, so a dialog that
            // never opens is not counted.
            KanasReporter.reportElementShow("CHANGE_PK_SETTING_POPUP")
            val arguments = Bundle()
            val settingToolFragment = TeamPkSettingToolFragment()
            settingToolFragment.arguments = arguments
            settingToolFragment.show(fragmentManager, TAG)
        }
    }

}
