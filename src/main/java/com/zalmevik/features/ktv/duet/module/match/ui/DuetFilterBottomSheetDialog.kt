/*
 * Shows a bottom sheet with a title and three filter rows, whose indices 0, 1 and 2 map to none,
 * boy and girl, and reports each tap to a listener supplied by the caller. A Params object,
 * assembled through its Builder, carries the title, the row texts, the initial index and the
 * listener into the constructor. Construction inflates the layout, binds the views, fills in the
 * texts, marks the initial row and then wires the click listeners. Every row tap goes through
 * handleItemClick, which records the index in a shared IntRef, moves the indicator image and
 * notifies the listener.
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
import com.kwai.sun.hisense.util.util.DisplayUtils

import kotlin.jvm.internal.Ref

class DuetFilterBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    theme: Int,
    private val params: Params
) : BottomSheetDialog(context, theme) {

    companion object {
        /**
         * These values are both the index passed to the listener and the values accepted by
         * params.selectedIndex and updateSelectionImages.
         */
        private const val SELECT_NONE = 0
        private const val SELECT_BOY = 1
        private const val SELECT_GIRL = 2

        @JvmStatic
        fun show(context: Context, theme: Int, params: Params) {
            DuetFilterBottomSheetDialog(context, theme, params).show()
        }

        /**
         * Maps the tapped row's id to an index, stores it in the shared IntRef, refreshes the
         * indicator images and forwards the index to the listener. For example, tapping the boy
         * row stores 1, shows only the second image and calls onClick(1). An unmatched id keeps
         * the previous value but still notifies the listener, and this method never dismisses the
         * dialog.
         */
        @JvmStatic
        private fun handleItemClick(
            selectItem: Ref.IntRef,
            dialog: DuetFilterBottomSheetDialog,
            view: View
        ) {
            when (view.id) {
                R.id.item_select_none -> {
                    selectItem.element = SELECT_NONE
                }

                R.id.item_select_boy -> {
                    selectItem.element = SELECT_BOY
                }

                R.id.item_select_girl -> {
                    selectItem.element = SELECT_GIRL
                }
            }
            dialog.updateSelectionImages(selectItem.element)
            dialog.params.listener?.onClick(selectItem.element)
        }
    }

    private lateinit var itemLayoutFirst: ViewGroup

    private lateinit var itemLayoutSecond: ViewGroup

    private lateinit var itemLayoutThird: ViewGroup

    private lateinit var selectItemImageViewFirst: ImageView

    private lateinit var selectItemImageViewSecond: ImageView

    private lateinit var selectItemImageViewThird: ImageView

    private lateinit var titleTextView: TextView

    private lateinit var selectTextViewFirst: TextView

    private lateinit var selectTextViewSecond: TextView

    private lateinit var selectTextViewThird: TextView

    private lateinit var closeView: View

    init {
        // setContentView must run first so that findViewById in bindViews can resolve the views.
        // bindViews must run before initListeners because the listeners use the lateinit fields.
        setContentView(R.layout.duet_bottom_sheet_dialog_filter)
        bindViews()
        initListeners()
    }

    private fun initListeners() {
        // A single IntRef is captured by the one listener shared by all three rows, so it holds
        // the last tapped index across clicks. It starts at -1, not at params.selectedIndex.
        val selectItem = Ref.IntRef()
        selectItem.element = -1

        val dialog = this

        val listener = View.OnClickListener { view ->
            handleItemClick(selectItem, dialog, view)
        }
        itemLayoutFirst.setOnClickListener(listener)
        itemLayoutSecond.setOnClickListener(listener)
        itemLayoutThird.setOnClickListener(listener)

        // Only the close view dismisses the dialog; tapping a row leaves it open.
        closeView.clickWithTrigger {
            dismiss()
        }
    }

    private fun bindViews() {
        // Each lookup uses !!, so a layout missing any of these ids fails during construction with
        // a NullPointerException.
        itemLayoutFirst = findViewById<ViewGroup>(R.id.item_select_none)!!
        itemLayoutSecond = findViewById<ViewGroup>(R.id.item_select_boy)!!
        itemLayoutThird = findViewById<ViewGroup>(R.id.item_select_girl)!!
        selectItemImageViewFirst = findViewById(R.id.iv_filter_none)!!
        selectItemImageViewSecond = findViewById(R.id.iv_filter_boy)!!
        selectItemImageViewThird = findViewById(R.id.iv_filter_girl)!!
        titleTextView = findViewById(R.id.dialog_title)!!
        selectTextViewFirst = findViewById(R.id.tv_filter_first)!!
        selectTextViewSecond = findViewById(R.id.tv_filter_second)!!
        selectTextViewThird = findViewById(R.id.tv_filter_third)!!
        closeView = findViewById(R.id.dialog_close)!!

        //添加圆角
        findViewById<ViewGroup>(R.id.vw_dialog)?.let { view ->
            view.clipToOutline = true
            view.outlineProvider = RoundOutlineProvider()
        }
        bindTexts()
        // Runs after bindTexts so that the initial index from Params marks its row before any tap
        // happens.
        updateSelectionImages(params.selectedIndex)
    }

    /**
     * Shows exactly one of the three indicator images for 0, 1 or 2. Any other value, such as -1,
     * leaves every visibility as it was.
     */
    fun updateSelectionImages(selectedState: Int) {
        when (selectedState) {
            SELECT_NONE -> {
                selectItemImageViewFirst.visibility = View.VISIBLE
                selectItemImageViewSecond.visibility = View.INVISIBLE
                selectItemImageViewThird.visibility = View.INVISIBLE
            }

            SELECT_BOY -> {
                selectItemImageViewFirst.visibility = View.INVISIBLE
                selectItemImageViewSecond.visibility = View.VISIBLE
                selectItemImageViewThird.visibility = View.INVISIBLE
            }

            SELECT_GIRL -> {
                selectItemImageViewFirst.visibility = View.INVISIBLE
                selectItemImageViewSecond.visibility = View.INVISIBLE
                selectItemImageViewThird.visibility = View.VISIBLE
            }
        }
    }

    private fun bindTexts() {
        titleTextView.text = params.title
        // items needs at least three entries. A shorter list, such as the default empty one,
        // throws IndexOutOfBoundsException, and entries after the third are ignored.
        selectTextViewFirst.text = params.items[0]
        selectTextViewSecond.text = params.items[1]
        selectTextViewThird.text = params.items[2]
    }

    class RoundOutlineProvider : ViewOutlineProvider() {

        /**
         * Reads the view's current width and height, so the rounded rect with its 16dp radius
         * follows whatever size the view has when the outline is computed.
         */
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                DisplayUtils.dpToPx(16f).toFloat()
            )
        }
    }

    /**
     * The setters are private, so values are set only through Builder.build. The defaults are
     * index 0, no listener, an empty title and an empty item list.
     */
    class Params {

        var selectedIndex: Int = 0
            private set

        var listener: onClickFilterItemListener? = null
            private set

        var title: String = ""
            private set

        var items: List<String> = emptyList()
            private set

        class Builder {

            private var selectedIndex: Int = 0

            private var listener: onClickFilterItemListener? = null

            private var title: String = ""

            private var items: List<String> = emptyList()

            fun setSelectedIndex(selectedIndex: Int): Builder {
                this.selectedIndex = selectedIndex
                return this
            }

            fun setListener(listener: onClickFilterItemListener): Builder {
                this.listener = listener
                return this
            }

            fun setTitle(titleText: String): Builder {
                this.title = titleText
                return this
            }

            fun setItems(showList: List<String>): Builder {
                this.items = showList
                return this
            }

            fun build(): Params {
                // Creates a new Params on each call and assigns the builder's current values to
                // it, so later builder calls do not change an instance that was already built.
                val params = Params()
                params.selectedIndex = selectedIndex
                params.listener = listener

                params.title = title
                params.items = items
                return params
            }
        }
    }
}
