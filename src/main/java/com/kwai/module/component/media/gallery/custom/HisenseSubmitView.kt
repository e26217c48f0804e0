/*
 * A toolbar submit button for the gallery. The gallery hands over a SubmitCallback through
 * onSubmitCallback. On each selection change, onSelectChanged sets the button's text, enabled
 * state, text colour and background from the number of selected items. A click turns off
 * clickability and then calls submit on the stored callback.
 */
package com.kwai.module.component.media.gallery.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.module.component.media.gallery.R
import com.kwai.module.component.media.gallery.cbs.ICustomSubmitView
import com.kwai.module.component.media.gallery.cbs.SubmitCallback
import com.kwai.module.component.media.model.QMedia
import scroll.ViewInflater
import com.velbeno.utility.ImageLoader

class HisenseSubmitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ICustomSubmitView {
    private val mTextView: TextView

    //回调
    private var mSubmitCallback: SubmitCallback? = null
    /**
     * The parent argument is not used. The view sets its own wrap-content params, replacing any it
     * had, and returns itself.
     */
    override fun getCustomView(parent: FrameLayout): View {
        // 设置LayoutParams, 设置align自行处理
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return this
    }

    /**
     * The click listener reads this field, so a click before it is set only disables clicking.
     */
    override fun onSubmitCallback(submitCbs: SubmitCallback) {
        this.mSubmitCallback = submitCbs
    }

    override fun getPosition(): ICustomSubmitView.PositionType {
        return ICustomSubmitView.PositionType.TOOL_BAR
    }

    /**
     * For example, 3 selected items show add_to_project formatted with "(3)" and enable the
     * button. An empty list restores the empty text and disabled styling.
     */
    override fun onSelectChanged(selectedList: List<QMedia>, extra: Int) {
        val selectCount = selectedList.size
        mTextView.isEnabled = selectCount != 0
        if (selectCount != 0) {
            this.mTextView.text = resources.getString(R.string.add_to_project, "($selectCount)")
            mTextView.setTextColor(ImageLoader.getColor(GlobalData.app(), R.color.color_120D1A))
            mTextView.background = ImageLoader.getDrawable(GlobalData.app(), R.drawable.hisense_submit_btn_bg)
        } else {
            this.mTextView.setText(R.string.add_to_project_empty)
            mTextView.setTextColor(ImageLoader.getColor(GlobalData.app(), R.color.color_white30))
            mTextView.background = ImageLoader.getDrawable(GlobalData.app(), R.drawable.hisense_submit_btn_none_bg)
        }
    }

    /**
     * Kotlin runs this block after the property initializers above, so mTextView is assigned here
     * before any method can use it.
     */
    init {
        ViewInflater.inflate(this, R.layout.hisense_custom_submit_view, true)
        mTextView = findViewById(R.id.btn_submit)
        // Matches the empty-selection text until the first onSelectChanged call.
        mTextView.setText(R.string.add_to_project_empty)
        mTextView.setOnClickListener {
            // Clickability goes off before submit so repeated taps cannot call submit again.
            // Nothing in this class turns it back on.
            mTextView.isClickable = false
            mSubmitCallback?.submit()
        }
    }
}
