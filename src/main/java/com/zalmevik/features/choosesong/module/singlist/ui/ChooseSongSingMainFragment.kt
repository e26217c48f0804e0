/*
 * Shows the picked-song list as a full-width dialog fixed to the bottom of the screen, with
 * ChooseSongSingListFragment placed in its content area. onCreate sets the style, and
 * onCreateDialog then builds a SingMainDialog using that theme. onStart sizes and places the
 * window and sends the back key to onBackPressed. Launcher.show creates a fragment and shows it
 * with the class's simple name as its tag.
 */
package com.zalmevik.features.choosesong.module.singlist.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils

/**
 * <pre>
 *      我已点列表(播放列表) 弹窗 fragment页面
 *      *      INCLUDE 已点列表 {@link ChooseSongSingListFragment}
 * </pre>
 * <p>
 */
class ChooseSongSingMainFragment : BaseDialogFragment() {

    companion object Launcher {
        fun show(fragmentManager: FragmentManager) {
            val fragment = ChooseSongSingMainFragment().apply {
                userVisibleHint = true
            }
            // Uses "ChooseSongSingMainFragment" as the tag, so the fragment manager can find this
            // dialog by that name.
            fragment.show(fragmentManager, ChooseSongSingMainFragment::class.java.simpleName)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SingMainDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateDialog, so the `theme` passed to SingMainDialog is this
        // style.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.choose_song_fragment_sing_main, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog != null && window != null) {
            // Height is the screen's long side minus dpToPx(162f). For example, with a 2400 px
            // long side at 3 px per dp, the height is 2400 − 486 = 1914 px.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenLongSide() - ScreenUtils.dpToPx(72f + 90f)
            )
            window.setBackgroundDrawableResource(android.R.color.transparent) //设置Dailog背景为透明
            window.setGravity(Gravity.BOTTOM)
        }
        //返回键交给 onBackPressed 处理
        dialog?.setOnKeyListener { _, keyCode, event ->
            var response = false
            // Only a non-cancelled key-up is handled here. Key-down and any false result from
            // onBackPressed fall through to the dialog's default back handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                response = onBackPressed()
            }
            response
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, so layout_content is present when the child fragment replaces
        // into it.
        showSingList(view)
    }

    /**
     * The view argument is not read; the child fragment is placed by container id, with a tag
     * equal to its class name.
     */
    fun showSingList(view: View) {
        //初始化点歌列表
        replaceComponentFragment(
            R.id.layout_content,
            ChooseSongSingListFragment(),
            "ChooseSongSingListFragment"
        )
    }

    class SingMainDialog(context: Context, theme: Int) : Dialog(context, theme) {

        override fun dismiss() {
            super.dismiss()

        }

    }

}
