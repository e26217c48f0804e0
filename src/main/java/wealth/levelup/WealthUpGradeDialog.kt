/*
 * Translucent dialog that shows a wealth upgrade's title and its rights list. Data can arrive
 * before or after onCreate: setUpgrade stores it and refreshes, and onCreate refreshes again once
 * the views exist, so either order fills the screen. The close icon and the confirm button both
 * just dismiss the dialog.
 */
package wealth.levelup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.wealth.model.WealthUpGrade

class WealthUpGradeDialog(context: Context) :
    Dialog(context, R.style.Theme_Dialog_Translucent) {

    /**
     * Stays null until setUpgrade is called, and refreshViews skips all work while it is null.
     */
    private var upgrade: WealthUpGrade? = null

    /**
     * These views are null until onCreate looks them up, which is why every access uses a safe
     * call.
     */
    private var titleView: TextView? = null
    private var closeIcon: ImageView? = null
    private var confirmButton: TextView? = null
    private var powerList: RecyclerView? = null
    private val adapter = PowerAdapter()

    /**
     * Before onCreate only the adapter receives the data, because the view fields are still null.
     */
    fun setUpgrade(wealthUpGrade: WealthUpGrade) {
        upgrade = wealthUpGrade
        refreshViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wealth_level_up_grade)
        titleView = findViewById(R.id.tv_title)
        powerList = findViewById(R.id.list_power)
        confirmButton = findViewById(R.id.tv_confirm)
        closeIcon = findViewById(R.id.iv_delete)
        closeIcon?.clickWithTrigger {
            dismiss()
        }
        confirmButton?.clickWithTrigger {
            dismiss()
        }
        powerList?.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        // Applies an upgrade that was set before the dialog was created.
        refreshViews()
    }

    /**
     * The adapter is attached again on every call, so the list shows data even when setUpgrade ran
     * before the RecyclerView existed.
     */
    private fun refreshViews() {
        val wealth = upgrade
        if (wealth != null) {
            titleView?.text = wealth.title
            adapter.setData(wealth.rights)
            powerList?.adapter = adapter
        }
    }
}
