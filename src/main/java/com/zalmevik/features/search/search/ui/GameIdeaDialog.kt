/*
 * Shows a bottom-sheet dialog with an HTML description, two underlined text fields that copy their
 * own displayed text to the clipboard when tapped, and a close button. The views are found lazily,
 * so each lookup runs only after the init block has set the layout.
 */
package com.zalmevik.features.search.search.ui

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.widget.TextView
import app.task3.Clipboard
import com.kwai.sun.hisense.R
import com.kwai.module.component.common.dialog.BaseDialog
import com.kwai.module.component.common.utils.ResourceUtils

class GameIdeaDialog(context: Context) : BaseDialog(context, R.style.Theme_Design_Light_BottomSheetDialog) {
    private val descView: TextView? by lazy {
        findViewById<TextView>(R.id.tv_desc)
    }

    private val qqView: TextView? by lazy {
        findViewById<TextView>(R.id.tv_qq)
    }

    private val wechatView: TextView? by lazy {
        findViewById<TextView>(R.id.tv_wechat)
    }

    private val closeView: TextView? by lazy {
        findViewById<TextView>(R.id.tv_close)
    }

    init {
        // The layout must be set before any lazy view is first read; otherwise findViewById finds
        // nothing, the lazy value stays null for good, and every safe call below is skipped.
        setContentView(R.layout.dialog_game_idea)
        descView?.text = Html.fromHtml(ResourceUtils.getString(R.string.game_idea_desc))

        // Assigning flags replaces every flag the paint had, leaving only underline, so
        // anti-aliasing has to be turned back on in the next line.
        qqView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        qqView?.paint?.isAntiAlias = true
        qqView?.setOnClickListener {
            Clipboard.copyToClipboard(qqView?.text.toString())
        }

        wechatView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        wechatView?.paint?.isAntiAlias = true
        wechatView?.setOnClickListener {
            Clipboard.copyToClipboard(wechatView?.text.toString())
        }

        closeView?.setOnClickListener {
            dismiss()
        }
    }
}
