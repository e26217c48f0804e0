/*
 * Hooks the age top bar into BasePicker; each createTopBarView call builds a new AgePickerTopBar.
 */
package picker

import android.widget.LinearLayout
import com.kwai.sun.hisense.ui.pickerview.BasePicker
import ui.widget.PickerTopBarView

class AgePickerTopBarFactory : BasePicker.TopBarFactory {
    override fun createTopBarView(parent: LinearLayout): PickerTopBarView {
        return AgePickerTopBar(parent)
    }
}
