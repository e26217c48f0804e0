/*
 * Gives spare vertical space in the bottom panel to the gap above the seek bar and above the
 * record button, once the layout is known. onBind registers a one-shot global layout listener. Its
 * first callback measures the three views, takes a quarter of the leftover height, sets it as both
 * top margins, and requests a relayout.
 */
package com.kwai.sun.hisense.ui.recoder

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import butterknife.BindView
import com.kwai.hisense.R
import com.smile.gifmaker.mvps.presenter.PresenterV2

class UiAdapterPresenter : PresenterV2() {
    @BindView(R.id.recordBtn)
    lateinit var recordBtn: View

    @BindView(R.id.iv_close)
    lateinit var iv_close: View

    @BindView(R.id.seekbarLayout)
    lateinit var seekbarLayout: View

    @BindView(R.id.screenRecorderBottomPanel)
    lateinit var screenRecorderBottomPanel: View

    override fun onBind() {
        super.onBind()
        seekbarLayout.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first so the relayout it triggers does not recompute and
                // stack the margins.
                seekbarLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val emptyHeight = screenRecorderBottomPanel.height - seekbarLayout.height - recordBtn.height
                // shr 2 divides by four. For example, a panel of 400 with a seek bar of 100 and a
                // button of 140 leaves 160, so each top margin becomes 40.
                val addHeight = emptyHeight shr 2
                (seekbarLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = addHeight
                }
                // 将新的参数设置给控件
                (recordBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = addHeight
                }
                // The existing layout params were edited in place, so a relayout is needed for the
                // new margins to show.
                screenRecorderBottomPanel.requestLayout()
            }
        })
    }
}
