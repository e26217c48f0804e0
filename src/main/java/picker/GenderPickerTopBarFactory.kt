/*
 * Hooks the gender top bar into BasePicker; each createTopBarView call builds a new
 * GenderPickerTopBar for the parent.
 */
package picker

import android.widget.LinearLayout
import com.kwai.sun.hisense.ui.pickerview.BasePicker
import ui.widget.PickerTopBarView

class GenderPickerTopBarFactory : BasePicker.TopBarFactory {
    override fun createTopBarView(parent: LinearLayout): PickerTopBarView {
        return GenderPickerTopBar(parent)
    }
}
