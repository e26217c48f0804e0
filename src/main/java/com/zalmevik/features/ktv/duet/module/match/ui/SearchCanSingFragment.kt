/*
 * Shows a bottom-anchored dialog that hosts the duet song search pager. `show` adds it under a
 * fixed tag. `onCreate` applies a full-screen bottom style, and `onStart` then sizes the window to
 * full width and to a height 162dp shorter than the screen's long side. `onViewCreated` binds the
 * close button and places the pager in the content container. On dismiss, the keyboard is hidden
 * using the close button's view.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.zalmevik.features.ktv.duet.module.room.song.ui.DuetSearchSongPagerFragment
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import kotlin.jvm.JvmStatic

class SearchCanSingFragment : BaseDialogFragment() {
    lateinit var closeIv: View

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager?) {
            // A null manager silently shows nothing.
            if (manager == null) {
                return
            }
            SearchCanSingFragment().apply {
                show(manager, "SearchCanSingFragment")
            }
        }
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
        return inflater.inflate(R.layout.duet_dialog_search_can_sing, container, false)
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // `closeIv` is a lateinit set in `onViewCreated`. It only serves here as a view handle for
        // hiding the keyboard.
        UiStringUtils.hideKeyboard(closeIv)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (dialog == null || window == null) {
            return
        }

        val matchLayout = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, with a long side of 2400px at density 3, 32 + 130 = 162dp becomes 486px, so
        // the height is 1914px.
        window.setLayout(matchLayout, ScreenUtils.getScreenLongSide() - ScreenUtils.dpToPx(32 + 130f).toInt())
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
        // `SOFT_INPUT_ADJUST_NOTHING` keeps the window from resizing or panning when the search
        // keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeIv = view.findViewById(R.id.close_iv)
        setupCloseClick()
        // The pager is placed each time the view is created, under the tag
        // "DuetSearchSongPagerFragment".
        replaceComponentFragment(R.id.fl_content_container, DuetSearchSongPagerFragment(), "DuetSearchSongPagerFragment")
    }

    /**
     * 设置关闭按钮点击事件
     */
    fun setupCloseClick() {
        closeIv.clickWithTrigger {
            dismiss()
        }
    }
}
