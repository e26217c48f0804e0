/*
 * Builds the top bar for an age picker: init inflates an age-specific layout once, caches its
 * cancel, confirm and title views for the PickerTopBarView getters, and fills a prompt whose
 * second sentence is tinted.
 */
package picker

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kwai.sun.hisense.R
import ui.widget.PickerTopBarView

class AgePickerTopBar(parent: ViewGroup) : PickerTopBarView {
    private var context: Context? = null
    private var root: View? = null
    private var divider: View? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var titleView: TextView? = null

    init {
        context = parent.context
        // attachToRoot is false, so parent only supplies layout params; the root returned by
        // getRootView must be added to a hierarchy elsewhere to show.
        val view = LayoutInflater.from(context).inflate(R.layout.pal_picker_view_topbar_age, parent, false)
        root = view
        divider = view.findViewById(R.id.divider)
        cancelButton = view.findViewById(R.id.btn_cancel)
        confirmButton = view.findViewById(R.id.btn_confirm)
        titleView = view.findViewById(R.id.tv_title)
        val textPrompt: TextView = view.findViewById(R.id.text_prompt)

        val text = SpannableStringBuilder().apply {
            append("年满18周岁的用户才可使用此功能，年龄信息上传后，\n")
            // The span runs from 0 to this inner builder's own length, so after appending, only
            // this second fragment is colored and the first line keeps its default color.
            append(SpannableStringBuilder("再次修改需实名认证").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#66ff9d00")), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
        }
        textPrompt.text = text
    }

    override fun getRootView(): View? {
        return root
    }

    override fun getCancelButton(): TextView? {
        return cancelButton
    }

    override fun getConfirmButton(): TextView? {
        return confirmButton
    }

    override fun getTitleView(): TextView? {
        return titleView
    }
}
