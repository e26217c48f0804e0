/*
 * Shows a bottom sheet with a title, three mutually exclusive filter rows and a close control. The
 * constructor inflates the layout, looks up the views, fills the texts from FilterParams, marks
 * the initially selected row and then wires the clicks. Tapping a row moves the single visible
 * check image to that row and reports its index (0, 1 or 2) to the params listener, and the sheet
 * stays open. FilterParams is assembled through its Builder, and its showList must hold at least
 * three strings because positions 0 to 2 are read directly.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import display.ScreenUtils

class DuetFilterDialog @JvmOverloads constructor(
    context: Context, theme: Int,
    private val params: FilterParams
) :
    BottomSheetDialog(context, theme) {
    private lateinit var selectItemImageViewFirst: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var selectTextViewFirst: TextView
    private lateinit var selectTextViewSecond: TextView
    private lateinit var selectTextViewThird: TextView
    private lateinit var closeView: View
    private lateinit var itemLayoutFirst: ViewGroup
    private lateinit var itemLayoutSecond: ViewGroup
    private lateinit var itemLayoutThird: ViewGroup
    private lateinit var selectItemImageViewSecond: ImageView
    private lateinit var selectItemImageViewThird: ImageView

    /**
     * The layout must be set before initViews, because findViewById returns nothing without it.
     * initViews must run before setupListeners, because the listeners touch the lateinit fields it
     * assigns.
     */
    init {
        setContentView(R.layout.duet_bottom_sheet_dialog_filter)
        initViews()
        setupListeners()
    }

    /**
     * 初始化视图组件
     */
    private fun initViews() {
        // 初始化选项布局
        itemLayoutFirst = findViewById<ViewGroup>(R.id.item_select_none)!!
        // Each required view is force-unwrapped, so a layout lacking any of these ids throws
        // during construction.
        itemLayoutSecond = findViewById<ViewGroup>(R.id.item_select_boy)!!
        itemLayoutThird = findViewById<ViewGroup>(R.id.item_select_girl)!!

        // 初始化选中状态图片
        selectItemImageViewFirst = findViewById<ImageView>(R.id.iv_filter_none)!!
        selectItemImageViewSecond = findViewById<ImageView>(R.id.iv_filter_boy)!!
        selectItemImageViewThird = findViewById<ImageView>(R.id.iv_filter_girl)!!

        // 初始化文本视图
        titleTextView = findViewById<TextView>(R.id.dialog_title)!!
        selectTextViewFirst = findViewById<TextView>(R.id.tv_filter_first)!!
        selectTextViewSecond = findViewById<TextView>(R.id.tv_filter_second)!!
        selectTextViewThird = findViewById<TextView>(R.id.tv_filter_third)!!
        closeView = findViewById<View>(R.id.dialog_close)!!

        // 设置圆角
        val dialogView = findViewById<ViewGroup>(R.id.vw_dialog)
        // If vw_dialog is absent, the rounding is skipped without error. clipToOutline makes the
        // children clip to the rounded outline as well as the background.
        dialogView?.apply {
            clipToOutline = true
            this.outlineProvider = RoundOutlineProvider()
        }

        // 设置文本
        bindTexts()

        // 初始化选中状态
        updateSelectedImage(params.selectedFilter)
    }

    /**
     * 设置点击监听
     */
    private fun setupListeners() {
        // Captured by the listener below, so the value persists across clicks. The else branch
        // reuses it, which means an unrecognised view id repeats the last index, or -1 before any
        // row was tapped.
        var selectedIndex = -1

        val clickListener = View.OnClickListener { view ->
            selectedIndex = when (view.id) {
                R.id.item_select_none -> FILTER_NONE
                R.id.item_select_boy -> FILTER_BOY
                R.id.item_select_girl -> FILTER_GIRL
                else -> selectedIndex
            }
            // The check image is updated before the listener is told, and the dialog is not
            // dismissed here. With no listener set, a tap only moves the check mark.
            updateSelectedImage(selectedIndex)
            params.listener?.onClick(selectedIndex)
        }

        // 为所有选项设置点击监听
        itemLayoutFirst.setOnClickListener(clickListener)
        itemLayoutSecond.setOnClickListener(clickListener)
        itemLayoutThird.setOnClickListener(clickListener)

        closeView.clickWithTrigger {
            dismiss()
        }
    }

    /**
     * Exactly one check image becomes visible for 0, 1 or 2. Any other value, for example a
     * selectedFilter of 5, leaves every visibility as the layout defined it.
     */
    private fun updateSelectedImage(selectType: Int) {
        when (selectType) {
            FILTER_NONE -> {
                selectItemImageViewFirst.visibility = View.VISIBLE
                selectItemImageViewSecond.visibility = View.INVISIBLE
                selectItemImageViewThird.visibility = View.INVISIBLE
            }
            FILTER_BOY -> {
                selectItemImageViewFirst.visibility = View.INVISIBLE
                selectItemImageViewSecond.visibility = View.VISIBLE
                selectItemImageViewThird.visibility = View.INVISIBLE
            }
            FILTER_GIRL -> {
                selectItemImageViewFirst.visibility = View.INVISIBLE
                selectItemImageViewSecond.visibility = View.INVISIBLE
                selectItemImageViewThird.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 绑定文本到视图
     */
    private fun bindTexts() {

        // The list is indexed from 0 to 2 without a size check. The Builder's default empty list,
        // or any list shorter than three, throws IndexOutOfBoundsException while the dialog is
        // being constructed.
        titleTextView.text = params.titleText

        // 设置对应位置的文本
        selectTextViewFirst.text = params.showList[0]
        selectTextViewSecond.text = params.showList[1]
        selectTextViewThird.text = params.showList[2]
    }

    companion object {
        /**
         * These values serve both as the index passed to the listener and as the row order
         * matching showList positions 0, 1 and 2.
         */
        const val FILTER_NONE: Int = 0
        const val FILTER_BOY: Int = 1
        const val FILTER_GIRL: Int = 2

        /**
         * 显示所有选项的对话框
         *
         * @param context   上下文
         * @param theme     主题
         * @param params    配置参数，其中listener将用于处理选项点击事件
         */
        @JvmStatic
        fun show3(context: Context, theme: Int, params: FilterParams) {
            // Each call builds and shows a new dialog and keeps no reference to it.
            DuetFilterDialog(context, theme, params).show()
        }
    }

    /**
     * The private setters make these fields read-only to callers. Only the nested Builder assigns
     * them, inside build().
     */
    class FilterParams {
        var selectedFilter = 0
            private set
        var listener: onClickFilterItemListener? = null
            private set
        var titleText: String = ""
            private set
        var showList: List<String> = listOf()
            private set


        class Builder {
            private var selectedFilter: Int = 0

            private var listener: onClickFilterItemListener? = null
            private var titleText: String = ""
            private var showList: List<String> = listOf()

            fun setSelectedFilter(selectedFilter: Int): Builder {
                this.selectedFilter = selectedFilter
                return this
            }

            fun setListener(listener: onClickFilterItemListener): Builder {
                this.listener = listener
                return this
            }

            fun setTitleText(titleText: String): Builder {
                this.titleText = titleText
                return this
            }

            fun setShowList(showList: List<String>): Builder {
                this.showList = showList
                return this
            }

            /**
             * Copies the builder's current values into a new FilterParams, so later builder calls
             * do not affect params that were already built. A listener that was never set stays
             * null.
             */
            fun build(): FilterParams {
                return FilterParams().apply {
                    selectedFilter = this@Builder.selectedFilter
                    listener = this@Builder.listener
                    titleText = this@Builder.titleText
                    showList = this@Builder.showList
                }
            }
        }
    }

    internal class RoundOutlineProvider : ViewOutlineProvider() {
        /**
         * The outline is recomputed from the view's current size, with a 16dp corner radius
         * converted to pixels.
         */
        override fun getOutline(view: View, outline: Outline) {
            // 创建圆角矩形，指定矩形区域和圆角半径
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                ScreenUtils.dpToPx(16.0f).toFloat()
            )
        }
    }
}
