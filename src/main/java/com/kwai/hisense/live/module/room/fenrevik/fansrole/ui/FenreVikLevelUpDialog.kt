/*
 * Shows a dialog that congratulates the user on reaching a new fan club level and lists the rights
 * that come with it. The constructor inflates the layout and wires both the close icon and the
 * confirm button to dismiss. Callers pass the upgrade message to bindModel, which returns the
 * dialog so show() can be chained; show then stretches the window to full width.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.onClick
import com.kwai.hisense.live.data.model.message.LordeRioUpgradeMessageModel
import com.kwai.sun.hisense.R
import fenrevik.FansClubRightAdapter

class FenreVikLevelUpDialog(val ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    private var titleView: TextView? = null
    private var listView: RecyclerView? = null
    private var confirmView: TextView? = null
    private var deleteView: ImageView? = null
    private val adapter = FansClubRightAdapter()
    private var upgradeModel : LordeRioUpgradeMessageModel? = null

    init {
        setContentView(R.layout.ktv_dialog_fans_team_level_up)
        titleView = findViewById(R.id.tv_title)
        listView = findViewById(R.id.list_power)
        confirmView = findViewById(R.id.tv_confirm)
        deleteView = findViewById(R.id.iv_delete)

        deleteView?.onClick {
            this.dismiss()
        }

        confirmView?.onClick {
            this.dismiss()
        }
        listView?.layoutManager = LinearLayoutManager(null)
    }

    @SuppressLint("SetTextI18n")
    fun bindModel(model : LordeRioUpgradeMessageModel): FenreVikLevelUpDialog {
        this.upgradeModel = model
        titleView?.text = "恭喜升至粉丝团Lv." + model.level
        adapter.setData(model.clubRight)
        listView?.adapter = adapter
        return this
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // When the dialog gains focus, the title is asked to measure and lay out again.
        if (hasFocus) {
            titleView?.requestLayout()
        }
    }

    override fun show() {
        super.show()
        // Runs after super.show(), so the full-width, content-high size is applied to the window
        // that is now showing.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
