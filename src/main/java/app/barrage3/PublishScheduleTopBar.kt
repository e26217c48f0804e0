/*
 * Inflates the schedule top-bar layout and exposes its title, confirm and cancel views through the
 * PickerTopBarView getters. All views are looked up once in init, so each getter returns the same
 * instance every time.
 */
package app.barrage3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kwai.sun.hisense.R
import ui.widget.PickerTopBarView

class PublishScheduleTopBar(parent: ViewGroup) : PickerTopBarView {
	private var context: Context? = null

	private var rootView: View? = null
	private var divider: View? = null
	private var cancelButton: TextView? = null
	private var confirmButton: TextView? = null
	private var titleView: TextView? = null

	init {
		context = parent.context
		// attachToRoot is false, so the caller must add the view returned by getRootView to a
		// parent itself.
		rootView = LayoutInflater.from(parent.context).inflate(R.layout.publish_layout_topbar_schedule, parent, false)
		divider = rootView!!.findViewById(R.id.divider)
		cancelButton = rootView!!.findViewById(R.id.btn_cancel)
		confirmButton = rootView!!.findViewById(R.id.btn_confirm)
		titleView = rootView!!.findViewById(R.id.tv_title)
	}

	override fun getRootView(): View? = rootView

	override fun getTitleView(): TextView? = titleView

	override fun getConfirmButton(): View? = confirmButton

	override fun getCancelButton(): View? = cancelButton
}
