/*
 * Shows a translucent upgrade prompt dialog whose finish button, found once the layout is set in
 * onCreate, dismisses it.
 */
package drabefen.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R

//超级战队升级弹窗
class DrabeFenUpGradeDialog(context: Context) :
    Dialog(context, R.style.Theme_Dialog_Translucent) {

    var finishButton: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_super_team_up_grade_prompt)
        // The button reference stays null until onCreate runs, so code outside the dialog sees
        // null before the dialog is first shown.
        finishButton = findViewById(R.id.tv_finish)
        finishButton?.clickWithTrigger {
            dismiss()
        }
    }
}
