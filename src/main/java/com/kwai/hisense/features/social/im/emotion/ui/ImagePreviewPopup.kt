/*
 * Shows a wrap-content popup that previews an image loaded from a URL above the emotion that was
 * tapped. Construction inflates the layout and binds the image view. Callers pass the URL through
 * setImageUrl and show the popup with showAtAnchor, which stores the anchor that getAnchor reads
 * back. On dismiss, the image view's controller is set to null, which unbinds the loaded image.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.selnovel.image.KwaiImageView
import app.util6.AppContextHolder
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import display.ScreenUtils.dpToPx

/**
 * 点击表情内容时的预览popu
 */
internal class ImagePreviewPopup: PopupWindow() {
    private var anchorView: View? = null

    var previewImage: KwaiImageView? = null
    private fun initViews() {
        if (PatchProxy.applyVoid(null, this, ImagePreviewPopup::class.java, "2")) return

        previewImage = contentView.findViewById(R.id.image_emotion_preview)
        update()
    }

    /**
     * 点击弹出在表情正上方
     */
    fun showAtAnchor(anchor: View) {
        if (PatchProxy.applyVoidOneRefs(anchor, this, ImagePreviewPopup::class.java, "1")) return
        anchorView = anchor
        val points = IntArray(2)
        anchor.getLocationInWindow(points)
        // The popup is shifted 27 dp left and 200 dp up from the default spot below the anchor,
        // which places the larger preview above it.
        showAsDropDown(
            anchor,
            -dpToPx(27f),
            -dpToPx(200f),
            Gravity.TOP
        )
    }

    /**
     * This block must follow the property declarations. Otherwise the null initializer of
     * previewImage would run after initViews and discard the view it found.
     */
    init {
        contentView = View.inflate(
            AppContextHolder.getContext(),
            R.layout.im_layout_emotion_preview_popup,
            null
        )
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = true
        initViews()
        setOnDismissListener {
            if (PatchProxy.applyVoidOneRefsWithListener(this, null, ImagePreviewPopup::class.java, "4")) return@setOnDismissListener
            previewImage?.controller = null
            PatchProxy.onMethodExit(ImagePreviewPopup::class.java, "4")
        }
    }

    /**
     * Returns the last anchor passed to showAtAnchor, or null if the popup has not been shown yet.
     */
    public override fun getAnchor(): View? {
        return anchorView
    }

    fun setImageUrl(imageUrl: String) {
        if (PatchProxy.applyVoidOneRefs(imageUrl, this, ImagePreviewPopup::class.java, "3")) return
        // With the ?. call, the URL is ignored when no preview view was found in the layout.
        previewImage?.bindUrl(imageUrl)
    }

}
