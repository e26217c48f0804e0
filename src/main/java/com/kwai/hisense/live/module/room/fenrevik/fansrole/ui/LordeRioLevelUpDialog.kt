/*
 * Announces a fans club level-up. The constructor inflates the layout, caches the title, the list
 * and both buttons, and makes each button dismiss the dialog. The caller then calls bind() with an
 * upgrade message to fill the title and the rights list. Because bind() returns the dialog, it can
 * chain into show(), which stretches the window to full width.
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
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.data.model.message.LordeRioUpgradeMessageModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import fenrevik.ui.LordeRioRightAdapter

class LordeRioLevelUpDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    private val context = ctx
    private var upgradeModel: LordeRioUpgradeMessageModel? = null
    private var titleView: TextView? = null
    private var powerList: RecyclerView? = null
    private var confirmButton: TextView? = null
    private var closeButton: ImageView? = null
    /**
     * One adapter serves every bind call; each call replaces its data.
     */
    private val adapter = LordeRioRightAdapter()

    init {
        setContentView(R.layout.ktv_dialog_fans_team_level_up)
        titleView = findViewById(R.id.tv_title)
        powerList = findViewById(R.id.list_power)
        confirmButton = findViewById(R.id.tv_confirm)
        closeButton = findViewById(R.id.iv_delete)

        closeButton?.clickWithTrigger {
            dismiss()
        }

        confirmButton?.clickWithTrigger {
            dismiss()
        }

        // The layout manager gets a null context and lays the list out vertically by default.
        powerList?.layoutManager = LinearLayoutManager(null)
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: LordeRioUpgradeMessageModel): LordeRioLevelUpDialog {
        val result = PatchProxy.applyOneRefs(model, this, LordeRioLevelUpDialog::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as LordeRioLevelUpDialog
        }
        upgradeModel = model

        // A fixed prefix followed by the level number, so level 5 makes the title end in "Lv.5".
        titleView?.text = "恭喜升至粉丝团Lv." + model.level

        adapter.setData(model.clubRight)
        // The adapter is attached only after its data is set, so the list stays empty until bind
        // runs.
        powerList?.adapter = adapter
        return this
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.isSupport(LordeRioLevelUpDialog::class.java) && PatchProxy.applyVoidOneRefs(
                hasFocus,
                this,
                LordeRioLevelUpDialog::class.java,
                "3"
            )
        ) {
            return
        }
        // Once the window gains focus, the title is asked to lay out again; super is not called
        // here.
        if (hasFocus) {
            titleView?.requestLayout()
        }
    }

    override fun show() {
        if (PatchProxy.applyVoid(null, this, LordeRioLevelUpDialog::class.java, "2")) {
            return
        }
        super.show()
        // Runs after super.show so it overrides the theme size on the shown window: full width,
        // with the height wrapping the content.
        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


}
