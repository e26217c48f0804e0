/*
 * Shows one barrage operation as a styled button with two Lottie views, only one of which is
 * visible at a time depending on whether the stored operation's status is MUTE. bind stores the
 * operation in a field and then styles the views. playStatusAnimation reads that stored field, so
 * it relies on bind having run first. When onRecycle is called, the visible view gets a listener
 * and then S() is called on it. When that listener's end callback fires, it swaps which view is
 * visible and sets the newly shown view's progress to 0. Each method first returns early if the
 * patch proxy call reports true.
 */
package barrage2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.adapter.BaseViewHolder
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.framework.common.tools.barrage.extension.setVisibilityIfChanged
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class BarrageOperationViewHolder(itemView: View) : BaseViewHolder<BarrageOperation>(itemView) {

    private var operateText: TextView? = null
    private var operateLayout: FrameLayout? = null
    private var doAnimationView: KwaiLottieAnimationView? = null
    private var undoAnimationView: KwaiLottieAnimationView? = null
    /**
     * Set in bind; both the initial visibility in bindOperation and the branch in
     * playStatusAnimation read this field, not a parameter.
     */
    private var operation: BarrageOperation? = null

    init {
        operateText = itemView.findViewById(R.id.tv_operate)
        operateLayout = itemView.findViewById(R.id.fl_operate)
        doAnimationView = itemView.findViewById(R.id.lottie_operate_view_do)
        undoAnimationView = itemView.findViewById(R.id.lottie_operate_view_un_do)
    }


    private fun bindOperation(operation: BarrageOperation) {
        if (PatchProxy.applyVoidOneRefs(operation, this, BarrageOperationViewHolder::class.java, "2")) return

        operateText?.text = operation.p()
        operateLayout?.setBackgroundResource(operation.k())
        operateText?.setTextColor(operation.t())
        // Reads the field rather than the parameter; bind assigns it just before this call, so
        // both hold the same operation here. MUTE shows the do view, while any other status or a
        // null operation shows the undo view.
        if (this.operation?.s() == BarrageOperation.Status.MUTE) {
            doAnimationView?.setVisibilityIfChanged(View.VISIBLE)
            undoAnimationView?.setVisibilityIfChanged(View.GONE)
        } else {
            doAnimationView?.setVisibilityIfChanged(View.GONE)
            undoAnimationView?.setVisibilityIfChanged(View.VISIBLE)
        }
    }

    override fun bind(data: BarrageOperation, position: Int) {
        if (PatchProxy.isSupport(BarrageOperationViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                data,
                position,
                this,
                BarrageOperationViewHolder::class.java,
                "1"
            )
        ) {
            return;
        }

        operation = data
        bindOperation(data)
    }

    /**
     * Nothing is cleared here; the stored operation stays until the next bind replaces it.
     */
    override fun onRecycle(data: BarrageOperation?, position: Int) {
        if (PatchProxy.isSupport(BarrageOperationViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                data,
                position,
                this,
                BarrageOperationViewHolder::class.java,
                "3"
            )
        ) {
            return;
        }
        playStatusAnimation()

    }

    fun getOperateText(): TextView? {
        return operateText
    }

    private fun playStatusAnimation() {
        if (PatchProxy.applyVoid(null, this, BarrageOperationViewHolder::class.java, "4")) return

        if (operation?.s() == BarrageOperation.Status.MUTE) {
            doAnimationView?.setVisibilityIfChanged(View.VISIBLE)
            undoAnimationView?.setVisibilityIfChanged(View.GONE)
            // The end callback hides this view, shows the undo view and sets its progress to 0, so
            // that view starts from its first frame the next time it runs.
            doAnimationView?.D(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "1")) return

                    doAnimationView?.setVisibilityIfChanged(View.GONE)
                    undoAnimationView?.setVisibilityIfChanged(View.VISIBLE)
                    undoAnimationView?.setProgress(0f)
                }
            })
            doAnimationView?.S()
        } else {
            undoAnimationView?.setVisibilityIfChanged(View.VISIBLE)
            doAnimationView?.setVisibilityIfChanged(View.GONE)
            // Mirror of the MUTE branch, with the roles of the two views swapped.
            undoAnimationView?.D(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "1")) return
                    undoAnimationView?.setVisibilityIfChanged(View.GONE)
                    doAnimationView?.setVisibilityIfChanged(View.VISIBLE)
                    doAnimationView?.setProgress(0f)
                }
            })
            undoAnimationView?.S()
        }
    }
}
