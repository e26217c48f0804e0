/*
 * Builds the top bar for a location picker: init inflates the location layout once and caches the
 * cancel, confirm and title views that the PickerTopBarView getters return. Unlike the age bar, it
 * sets no prompt text.
 */
package picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kwai.sun.hisense.R
import ui.widget.PickerTopBarView

class LocationPickerTopBar(parent: ViewGroup) : PickerTopBarView {
    private var context: Context? = null
    private var root: View? = null
    private var divider: View? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var titleView: TextView? = null

    init {
        context = parent.context
        // Inflated without attaching to parent; findViewById yields null for any id this layout
        // lacks, so each getter may return null.
        val view = LayoutInflater.from(context).inflate(R.layout.pal_picker_view_topbar_location, parent, false)
        root = view
        divider = view.findViewById(R.id.divider)
        cancelButton = view.findViewById(R.id.btn_cancel)
        confirmButton = view.findViewById(R.id.btn_confirm)
        titleView = view.findViewById(R.id.tv_title)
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
