/*
 * Shows a full-screen dialog with the outcome of the current undercover game, read from
 * GameStatusManager when the view is created. The winning camp always goes on the left and the
 * other camp on the right, each with its own user grid, background pair, identity label and secret
 * word, plus a win logo. A ten-second countdown on the close text dismisses the dialog, and so
 * does tapping that text. With no current game the dialog closes at once. Callers open and close
 * it through the companion's show and dismiss, which share one fragment tag.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import app.undercover.status.GameStatusManager
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import undercover.ui.UndercoverResultAdapter

class UndercoverGameResultFragment : BaseDialogFragment() {

    //胜利失败的Logo
    private val winLogo: ImageView by lazy {
        // Every view field here resolves through requireView() on first read, so it can only be
        // read once onCreateView has returned a view; an earlier read throws
        // IllegalStateException.
        requireView().findViewById<ImageView>(R.id.image_win_logo)
    }

    //左边的信息区域
    private val leftInfoLayout: View by lazy {
        requireView().findViewById<View>(R.id.layout_left_info)
    }
    private val leftIdentityText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_identity_left)
    }
    private val leftWordText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_word_left)
    }
    private val leftList: RecyclerView by lazy {
        requireView().findViewById<RecyclerView>(R.id.view_list_left)
    }
    private val leftBackground: View by lazy {
        requireView().findViewById<View>(R.id.view_list_left_background)
    }

    //右边的信息区
    private val rightInfoLayout: View by lazy {
        requireView().findViewById<View>(R.id.layout_right_info)
    }
    private val rightIdentityText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_identity_right)
    }
    private val rightWordText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_word_right)
    }
    private val rightList: RecyclerView by lazy {
        requireView().findViewById<RecyclerView>(R.id.view_list_right)
    }
    private val containerView: View by lazy {
        requireView().findViewById<View>(R.id.view_container)
    }
    private val closeText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_close)
    }
    private val rightBackground: View by lazy {
        requireView().findViewById<View>(R.id.view_list_right_background)
    }
    /**
     * Set in initView and cancelled in onDestroyView, so no tick or finish callback touches
     * closeText or dismisses after the view is gone.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenNoAnimBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_undercover_game_result, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is set up in onStart: it fills the screen, its default background is
        // made transparent so only the layout shows, and it is anchored to the bottom.
        if (dialog?.window != null) {
            val window = dialog!!.window
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            window!!.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // A null result skips the whole let block, which leaves timer null and leads to the early
        // dismissal below.
        val result = GameStatusManager.getCurrentGame()
        val timer = result?.let {
            if (it.undercoverWin) {
                // 卧底赢
                //左边是卧底
                val leftUsers = arrayListOf<IxreNixUser>()
                leftUsers.addAll(it.undercoverUserList)
                // One column when the list has exactly one user, otherwise two. For example, three
                // undercover users give two columns in two rows, and an empty list also gets two
                // columns.
                leftList.layoutManager = GridLayoutManager(requireContext(), if (leftUsers.size == 1) 1 else 2)
                // The left list always gets true and the right list false, whichever camp each
                // side shows.
                leftList.adapter = UndercoverResultAdapter(leftUsers, true)
                //右边是平民
                val rightUsers = arrayListOf<IxreNixUser>()
                rightUsers.addAll(it.normalUserList)
                rightList.layoutManager = GridLayoutManager(requireContext(), if (rightUsers.size == 1) 1 else 2)
                rightList.adapter = UndercoverResultAdapter(rightUsers, false)

                // Each camp keeps its own pair of backgrounds: the undercover camp uses
                // bg_5c549a_12 and bg_dcd6e7_12, and the civilians use bg_dd9054_12 and
                // bg_ffdb98_12. The else branch swaps the pairs between the sides.
                leftInfoLayout.setBackgroundResource(R.drawable.bg_5c549a_12)
                leftBackground.setBackgroundResource(R.drawable.bg_dcd6e7_12)
                rightInfoLayout.setBackgroundResource(R.drawable.bg_dd9054_12)
                rightBackground.setBackgroundResource(R.drawable.bg_ffdb98_12)

                leftIdentityText.text = "卧底词"
                leftWordText.text = it.undercoverWord
                rightIdentityText.text = "平民词"
                rightWordText.text = it.normalWord

                winLogo.setImageResource(R.drawable.ktv_ic_undercover_win)

            } else {
                // 平民赢
                //左边是平民
                val leftUsers = arrayListOf<IxreNixUser>()
                // This branch mirrors the one above, with civilians on the left as winners and
                // undercover users on the right.
                leftUsers.addAll(it.normalUserList)
                leftList.layoutManager = GridLayoutManager(requireContext(), if (leftUsers.size == 1) 1 else 2)
                leftList.adapter = UndercoverResultAdapter(leftUsers, true)
                //右边是卧底
                val rightUsers = arrayListOf<IxreNixUser>()
                rightUsers.addAll(it.undercoverUserList)
                rightList.layoutManager = GridLayoutManager(requireContext(), if (rightUsers.size == 1) 1 else 2)
                rightList.adapter = UndercoverResultAdapter(rightUsers, false)

                leftInfoLayout.setBackgroundResource(R.drawable.bg_dd9054_12)
                leftBackground.setBackgroundResource(R.drawable.bg_ffdb98_12)
                rightInfoLayout.setBackgroundResource(R.drawable.bg_5c549a_12)
                rightBackground.setBackgroundResource(R.drawable.bg_dcd6e7_12)

                rightIdentityText.text = "卧底词"
                rightWordText.text = it.undercoverWord
                leftIdentityText.text = "平民词"
                leftWordText.text = it.normalWord

                winLogo.setImageResource(R.drawable.ktv_ic_civilian_win)
            }
            // Swallows clicks on the content area
            containerView.setOnClickListener {

            }
            closeText.setOnClickListener {
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved, for example when this runs while the activity is in the background.
                dismissAllowingStateLoss()
            }
            // The timer runs 10000 ms in 1000 ms steps. Integer division truncates the remaining
            // time, so 9500 ms left shows 9. When it finishes, the dialog is dismissed the same
            // way the close text does it.
            countDownTimer = object : CountDownTimer(10000, 1000) {
                override fun onFinish() {
                    dismissAllowingStateLoss()
                }

                override fun onTick(millisUntilFinished: Long) {
                    closeText.text = "关闭（${millisUntilFinished / 1000}）"

                }

            }.start()
            // The let block evaluates to the started timer, so timer is non-null exactly when a
            // current game existed.
            countDownTimer
        }
        // No game result available: close right away
        if (timer.isNull()) {
            dismissAllowingStateLoss()
        }

    }

    companion object {
        /**
         * The fixed tag is what dismiss uses to find this fragment again. Calling show twice adds
         * two instances under the same tag.
         */
        fun show(fragmentManager: FragmentManager) {
            val fragment = UndercoverGameResultFragment()
            fragment.show(fragmentManager, "UndercoverGameResultFragment")
        }

        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag("UndercoverGameResultFragment") as? UndercoverGameResultFragment)?.dismissAllowingStateLoss()
        }
    }

}
