/*
 * Shows a small fixed-size popup that previews one emoji above the emoji that was tapped. The
 * constructor inflates the layout, sizes the window to 51 by 71 dp and binds the image and name
 * views. A caller fills the popup with setEmoji and shows it with showAtAnchor, which also records
 * the anchor that getAnchor returns. Dismissing clears the image, so the image stays empty until
 * setEmoji runs again.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.util6.AppContextHolder
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import display.ScreenUtils.dpToPx
import app.ui.util.dpToPxRoundedInt

/**
 * 点击表情内容时的预览popu
 */
internal class EmojiPreviewPopup : PopupWindow() {
    private var anchorView: View? = null

    var previewImage: ImageView? = null
    var nameText: TextView? = null
    private fun initViews() {
        // Each method here first asks PatchProxy; when that returns true, the method returns
        // without running its own body.
        if (PatchProxy.applyVoid(null, this, EmojiPreviewPopup::class.java, "2")) return

        previewImage = contentView.findViewById(R.id.image_emotion_preview)
        nameText = contentView.findViewById(R.id.text_emotion_name)
        update()
    }

    /**
     * 点击弹出在表情正上方
     */
    fun showAtAnchor(anchor: View) {
        if (PatchProxy.applyVoidOneRefs(anchor, this, EmojiPreviewPopup::class.java, "1")) return
        anchorView = anchor
        val points = IntArray(2)
        anchor.getLocationInWindow(points)
        // The offsets move the popup 11 dp left and 110 dp up from its default drop-down spot
        // below the anchor, so it sits above the emoji.
        showAsDropDown(
            anchor,
            -dpToPx(11f),
            -dpToPx(110f),
            Gravity.TOP
        )
    }

    /**
     * This block must stay after the property declarations. Kotlin runs initializers and init
     * blocks in source order, so if it came earlier, the null initializers of previewImage and
     * nameText would run after initViews and overwrite the views it found.
     */
    init {
        contentView = View.inflate(
            AppContextHolder.getContext(),
            R.layout.im_layout_emotion_preview_popup_emoji,
            null
        )
        width = 51.dpToPxRoundedInt
        height = 71.dpToPxRoundedInt
        // Because the popup is not focusable but is outside-touchable, a touch outside it
        // dismisses it without the popup taking input focus.
        isFocusable = false
        isOutsideTouchable = true
        initViews()
        setOnDismissListener {
            if (PatchProxy.applyVoidOneRefsWithListener(this,
                    null,
                    EmojiPreviewPopup::class.java,
                    "4")) {
                return@setOnDismissListener
            }
            previewImage?.setImageResource(0)
            PatchProxy.onMethodExit(EmojiPreviewPopup::class.java, "4")
        }
    }

    /**
     * Returns the view last passed to showAtAnchor, or null before the first show.
     */
    public override fun getAnchor(): View? {
        return anchorView
    }

    fun setEmoji(resId: Int, name: String) {
        if (PatchProxy.isSupport(EmojiPreviewPopup::class.java) && PatchProxy.applyVoidTwoRefs(
                resId,
                name,
                this,
                EmojiPreviewPopup::class.java,
                "3")) {
            return
        }
        previewImage?.setImageResource(resId)
        // Square brackets are stripped from the name, so "[smile]" is shown as "smile".
        nameText?.text = name.replace("[", "").replace("]", "")
    }

}
