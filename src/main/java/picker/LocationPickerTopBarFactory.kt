/*
 * Hooks the location top bar into BasePicker; each createTopBarView call builds a new
 * LocationPickerTopBar for the parent.
 */
package picker

import android.widget.LinearLayout
import com.kwai.sun.hisense.ui.pickerview.BasePicker
import ui.widget.PickerTopBarView

class LocationPickerTopBarFactory : BasePicker.TopBarFactory {
    override fun createTopBarView(parent: LinearLayout): PickerTopBarView {
        return LocationPickerTopBar(parent)
    }
}
