package app.ui.layout2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.dpToPxRoundedInt
import com.kwai.robust.PatchProxy

object ConstraintMarginHelper {
    /** Drops the top constraint and pins the view to the parent's bottom with a 4dp margin. */
    @JvmStatic
    fun applyBottomMargin(view: TextView) {
        if (PatchProxy.applyVoidOneRefs(view, null, ConstraintMarginHelper::class.java, "1")) {
            return
        }
        (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // -1 clears the top anchor (UNSET) and 0 ties the bottom to the parent (PARENT_ID);
            // views whose params are not ConstraintLayout params are left unchanged.
            topToTop = -1
            bottomToBottom = 0
            bottomMargin = 4.dpToPxRoundedInt()
        }
    }
}
