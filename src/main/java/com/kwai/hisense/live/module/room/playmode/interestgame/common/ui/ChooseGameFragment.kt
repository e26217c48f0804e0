/*
 * Shows a bottom-anchored dialog that lists up to four room games and lets the user start, switch
 * or end one. The game list from GameListViewModel is bound into fixed child slots of a
 * LinearLayout, and tapping a slot runs selectGame. selectGame reads the current game state from
 * InterestGameViewModel and the singer list from IxreNixViewModel to choose between starting,
 * switching, ending or refusing. Start and switch go through startGame, which shows a progress
 * dialog and calls toggleGame; end calls updateGameName. Observers on GameListViewModel then show
 * a result toast, clear the progress dialog and close this dialog.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.common.ui

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model.GameListResponse
import com.kwai.sun.hisense.R
import app.ktv.room.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.util6.ClickThrottle
import room.playmode.interest.GameListViewModel
import room.playmode.interest.InterestGameViewModel
import kotlin.jvm.JvmStatic

class ChooseGameFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "ChooseGameFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?) {
            // Showing after the manager has saved its state would make the fragment transaction
            // throw, so a null or saved manager makes this a silent no-op.
            if (fragmentManager != null && !fragmentManager.isStateSaved) {
                val fragment = ChooseGameFragment()
                fragment.arguments = Bundle()
                fragment.show(fragmentManager, TAG)
            }
        }
    }

    /**
     * Resolved on first use through requireView, so it must not be read before onCreateView has
     * returned a view.
     */
    private val gameListLayout by lazy {
        requireView().findViewById<LinearLayout>(R.id.linear_game_list)
    }

    /**
     * Prefers the instance held by the current IxreNix player; otherwise it is scoped to the live
     * room fragment, or to the activity when none is found, so the singer list is shared with the
     * room rather than created per dialog.
     */
    private val roomUserViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: LiveRoomOwnerHelper.resolveLiveRoomFragment(this).let { owner ->
                val finalOwner = owner ?: requireActivity()
                // Called on the fallback path whatever owner was found, including a resolved live
                // room fragment.
                LiveRoomOwnerHelper.reportOwnerFallback(this, finalOwner)
                finalOwner.let { liveRoomOwner ->
                    null?.let { factory ->
                        ViewModelProvider(liveRoomOwner, factory).get(IxreNixViewModel::class.java)
                    } ?: ViewModelProvider(liveRoomOwner).get(IxreNixViewModel::class.java)
                }
            }
    }

    /**
     * Without a player this instance is scoped to this dialog fragment, so its LiveData and
     * results end with the dialog.
     */
    private val gameViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(GameListViewModel::class.java)
            ?: null?.let { factory ->
                ViewModelProvider(this, factory).get(GameListViewModel::class.java)
            } ?: ViewModelProvider(this).get(GameListViewModel::class.java)
    }

    /**
     * Resolved the same way as roomUserViewModel so it reads the room-wide game detail.
     */
    private val roomGameViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(InterestGameViewModel::class.java)
            ?: LiveRoomOwnerHelper.resolveLiveRoomFragment(this).let { owner ->
                val finalOwner = owner ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, finalOwner)
                finalOwner.let { liveRoomOwner ->
                    null?.let { factory ->
                        ViewModelProvider(liveRoomOwner, factory).get(InterestGameViewModel::class.java)
                    } ?: ViewModelProvider(liveRoomOwner).get(InterestGameViewModel::class.java)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes the look.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_choose_game, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only while the dialog is showing; sizing it here rather than in
        // onCreateView is what makes the full-width, bottom-anchored, transparent-backed layout
        // apply.
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    //region select game

    private fun initViews() {}

    /**
     * Status null or 0 means no game is running: the game starts, with a confirmation if any
     * singers are on the mic. Status 1 means a game is running. If it can be exited, tapping the
     * same game asks to end it and tapping another asks to switch, which also starts directly when
     * there are no singers. If it cannot be exited, only a toast is shown. Any other status does
     * nothing.
     */
    private fun selectGame(game: GameListResponse.Game) {
        val roomGameStatus =
            roomGameViewModel.gameDetailLiveData.value?.roomGameStatus
        val gameId = roomGameViewModel.gameDetailLiveData.value?.roomGameId
        val canExit = roomGameViewModel.gameDetailLiveData.value?.canExit == true
        when (roomGameStatus) {
            null, 0 -> {
                val singerListLiveData = roomUserViewModel.singerListLiveData.value
                val hasSingerSize = singerListLiveData?.size ?: 0
                // A null singer list counts as zero singers, so the game starts without a prompt.
                if (hasSingerSize > 0) {
                    AlertDialog.Builder(requireContext())
                        .setMessage("开启${game.name}玩法，除房主外其他人被移出麦位，确认开启？")
                        .setPositiveButton("取消", ::onCancelStart)
                        .setNeutralButton(
                            "确认",
                        ) { d: DialogInterface, w: Int ->
                            confirmStartGame(game, d, w)
                        }
                        .show()
                } else {
                    startGame(game, false)
                }
            }

            1 -> {
                if (canExit) {
                    // Example: roomGameId 5 and a tap on game 5 leads to the end prompt. A tap on
                    // game 7 with two singers leads to the switch prompt; with none it calls
                    // startGame(game, true).
                    if (gameId != null && gameId == game.gameId) {
                        // 结束当前小玩法
                        AlertDialog.Builder(requireContext())
                            .setMessage("确认结束当前小玩法？")
                            .setPositiveButton("取消", ::onCancelEnd)
                            .setNeutralButton(
                                "确认",
                            ) { d: DialogInterface, w: Int ->
                                confirmEndGame(game, d, w)
                            }
                            .show()
                    } else {
                        val singerListLiveData =
                            roomUserViewModel.singerListLiveData.value
                        val hasSingerSize = singerListLiveData?.size ?: 0
                        if (hasSingerSize > 0) {
                            AlertDialog.Builder(requireContext())
                                .setMessage("切换${game.name}玩法，除房主外其他人被移出麦位，确认开启？")
                                .setPositiveButton("取消", ::onCancelSwitch)
                                .setNeutralButton(
                                    "确认",
                                ) { d: DialogInterface, w: Int ->
                                    confirmSwitchGame(game, d, w)
                                }
                                .show()
                        } else {
                            startGame(game, true)
                        }
                    }
                } else {
                    // canExit is false here, so a running game blocks both ending and switching; a
                    // null roomGameId falls through to the switch message.
                    if (gameId != null && gameId == game.gameId) {
                        ToastUtil.showToast("玩法进行中，不支持提前结束")
                        return
                    } else {
                        ToastUtil.showToast("玩法进行中，不支持切换其他玩法")
                        return
                    }
                }
            }
        }
    }

    //endregion select game

    //region observe view model

    private fun observeViewModel() {
        // Null emissions are skipped, so the previously bound slots stay as they are.
        gameViewModel.gameListLiveData.observe(viewLifecycleOwner) {
            it?.let { onGameListChanged(it) }
        }
        gameViewModel.toggleResult.observe(viewLifecycleOwner) {
            // A true first element is treated as a switch; anything else, including a null pair,
            // shows the opened toast with the second element, which may print as null.
            if (it?.first == true) {
                ToastUtil.showToast("切换玩法成功")
            } else {
                ToastUtil.showToast("已开启${it?.second}玩法")
            }
            dismissProgressDialog()
            dismissAllowingStateLoss()
        }
        // Errors only clear the progress dialog, leaving this dialog open so the user can try
        // again.
        gameViewModel.errorLiveData.observe(viewLifecycleOwner) {
            dismissProgressDialog()
        }
        // This is the completion signal for endGame; it closes the whole dialog as well as any
        // progress dialog.
        gameViewModel.gameNameLiveData.observe(viewLifecycleOwner) {
            ToastUtil.showToast("已关闭${it}玩法")
            dismissProgressDialog()
            dismissAllowingStateLoss()
        }
    }

    private fun onGameListChanged(gameList: List<GameListResponse.Game>) {
        // the layout's tag caches a copy of the list already bound
        if (gameListLayout.tag == gameList) {
            return
        }
        gameList.forEachIndexed { index, game ->
            if (index > 3) {
                return
            }
            // Slots that are missing or are not ViewGroups are skipped; child 0 is expected to be
            // the icon and child 1 the label.
            val v = gameListLayout.getChildAt(index) as? ViewGroup
            if (v != null) {
                v.getChildAt(0).let {
                    if (it is KwaiImageView) {
                        it.bindUrl(game.icon)
                    }
                }
                v.getChildAt(1).let {
                    if (it is TextView) {
                        it.text = game.name
                        it.setTextColor(Color.WHITE)
                    }
                }
                v.setOnClickListener {
                    // Taps that ClickThrottle reports as coming too soon after the last one are
                    // dropped, so a double tap cannot open two prompts or start twice.
                    if (ClickThrottle.isShortInterval()) {
                        return@setOnClickListener
                    }
                    selectGame(game)
                }
            }
        }
        // A copy is stored, so later changes to the emitted list cannot make the cache compare
        // equal by mistake.
        gameListLayout.tag = gameList.toList()
    }

    //endregion observe view model

    //region action for ui
    private fun confirmStartGame(
        game: GameListResponse.Game,
        d: DialogInterface,
        w: Int
    ) {
        startGame(game, false)
    }

    private fun confirmEndGame(game: GameListResponse.Game, d: DialogInterface, w: Int) {
        endGame(game)
    }

    private fun confirmSwitchGame(
        game: GameListResponse.Game,
        d: DialogInterface,
        w: Int
    ) {
        startGame(game, true)
    }

    private fun onCancelStart(d: DialogInterface, w: Int) {}

    private fun onCancelEnd(d: DialogInterface, w: Int) {}

    private fun onCancelSwitch(d: DialogInterface, w: Int) {}

    /**
     * switchGame is false when no game is running and true when replacing the running one; the
     * progress dialog is cleared by the toggleResult or errorLiveData observer.
     */
    private fun startGame(
        game: GameListResponse.Game,
        switchGame: Boolean
    ) {
        showProgressDialog("正在开启", false)
        gameViewModel.toggleGame(game, switchGame)
    }

    /**
     * Unlike startGame, no progress dialog is shown here, although the gameNameLiveData observer
     * still calls dismissProgressDialog.
     */
    private fun endGame(game: GameListResponse.Game) {
        gameViewModel.updateGameName(game)
    }

    //endregion action for ui
}
