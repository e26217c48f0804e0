/*
 * Shows a translucent level-up dialog whose close and confirm views both dismiss it. The
 * constructor inflates the layout, looks up the views and wires their clicks. bindModel must be
 * called next to fill the title and the list of unlocked rights. show and onWindowFocusChanged
 * each first let PatchProxy end the call early; otherwise they resize the window after it is
 * shown, or lay out the title again once the dialog gains focus.
 */
package sellenix.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sellenix.ui.SelleNixRightAdapter
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.data.model.message.SelleNixUpgradeMessageModel
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class SelleNixLevelUpDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    /**
     * Created once with the dialog; bindModel fills it and attaches it to the list.
     */
    private val rightsAdapter = SelleNixRightAdapter()

    private var titleView: TextView? = null
    private var powerList: RecyclerView? = null
    private var confirmView: TextView? = null
    private var closeView: ImageView? = null
    private var upgradeModel: SelleNixUpgradeMessageModel? = null

    init {
        setContentView(R.layout.ktv_dialog_companion_club_level_up)
        titleView = findViewById(R.id.tv_title)
        powerList = findViewById(R.id.list_power)
        confirmView = findViewById(R.id.tv_confirm)
        closeView = findViewById(R.id.iv_delete)

        closeView?.clickWithTrigger { dismiss() }
        confirmView?.clickWithTrigger { dismiss() }

        // Set here so the list can render as soon as bindModel attaches the adapter.
        powerList?.layoutManager = LinearLayoutManager(context)
    }

    @SuppressLint("SetTextI18n")
    fun bindModel(model: SelleNixUpgradeMessageModel): SelleNixLevelUpDialog {
        upgradeModel = model
        titleView?.text = "恭喜升至陪伴团Lv.${model.level}"
        rightsAdapter.setData(model.unlockRights)
        powerList?.adapter = rightsAdapter
        return this
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // When PatchProxy reports support and applyVoidOneRefs returns true, the default focus
        // handling is skipped.
        if (PatchProxy.isSupport(SelleNixLevelUpDialog::class.java) && PatchProxy.applyVoidOneRefs(hasFocus, this, SelleNixLevelUpDialog::class.java, "3")) {
            return
        }
        if (hasFocus) {
            titleView?.requestLayout()
        }
    }

    override fun show() {
        if (PatchProxy.applyVoid(null, this, SelleNixLevelUpDialog::class.java, "2")) {
            return
        }
        super.show()
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; this runs after super.show()
        // so it sizes the window that is now showing.
        window?.setLayout(-1, -2)
    }
}
