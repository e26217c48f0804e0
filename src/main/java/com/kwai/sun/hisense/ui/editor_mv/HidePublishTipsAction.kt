/*
 * Callback that receives an ImageView, ignores it, and hides the activity's publish-tips frame.
 */
package com.kwai.sun.hisense.ui.editor_mv

import android.view.View
import android.widget.ImageView
import com.kwai.robust.PatchProxy

class HidePublishTipsAction(
    private val activity: BrileDexActivity
) : ((ImageView) -> Unit) {
    override fun invoke(imageView: ImageView) {
        if (PatchProxy.applyVoidOneRefs(imageView, this,
                HidePublishTipsAction::class.java, "1")) {
            return
        }
        // GONE rather than INVISIBLE, so the frame also stops taking layout space.
        activity.framePublishTips.visibility = View.GONE
    }
}
