/*
 * A category label with a title text and an optional dot, both inflated from a layout into this
 * FrameLayout. Each constructor calls initView, which inflates the layout and then sets the title
 * font. Because initView runs first, the lazily cached title and dot views can be found by later
 * calls. setSelect switches the title's weight, and setShowDot uses dotShown to decide between
 * hiding the dot and only making it invisible.
 */
package com.kwai.sun.hisense.ui.imp.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.font2.FontManager
import com.kwai.sun.hisense.R

class SelectedMusicCategoryView : FrameLayout {
    /**
     * This is public and this class never resets it, so after one true call the dot only toggles
     * between VISIBLE and INVISIBLE.
     */
    var dotShown = false
    /**
     * findViewById runs on first access and its result is cached, so the first access must come
     * after inflation in initView.
     */
    private val textTitleHolder by lazy { findTitleView()}
    private val viewDotHolder by lazy { findDotView()}

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(context)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_category_selected_music, this, true)
        getTextTitle().typeface = FontManager.getOswaldRegular()
    }

    private fun findTitleView() =   findViewById<TextView>(R.id.text_title)


    fun getTextTitle(): TextView {
        return textTitleHolder
    }

    private fun findDotView() =  findViewById<View>(R.id.view_dot)

    fun getViewDot(): View {
        return viewDotHolder
    }

    fun setTitle(title: String) {
        getTextTitle().text = title
    }

    /**
     * Either branch replaces the Oswald font set in initView with a default typeface, and
     * deselecting does not bring Oswald back.
     */
    fun setSelect(isSelect: Boolean) {
        if (isSelect) {
            getTextTitle().typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            getTextTitle().typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    fun setShowDot(showDot: Boolean) {
        // Once a dot has been shown, its space stays reserved when it is hidden again
        if (showDot) {
            dotShown = true
        }
        // For example, false before any true gives GONE, while true then false gives INVISIBLE,
        // which keeps the dot's space.
        if (dotShown) {
            if (showDot) {
                getViewDot().visibility = View.VISIBLE
            } else {
                getViewDot().visibility = View.INVISIBLE
            }
        } else {
            getViewDot().visibility = View.GONE
        }
    }

}
