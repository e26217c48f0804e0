package reward.bonus

import android.app.Activity
import app.editor.api.MusicPanel
import app.share.ShareTarget
import org.json.JSONObject
import service.ServiceLocator

/**
 * The notifier action for the show-count bonus (MusicPanel.getPanel): the pushed message's
 * "finish" and "coin" go to the lead-to-produce dialog through MusicPanel.show.
 */
class ShowCntBonusHandler : ShareTarget {

    override fun getName(): String = "show_cnt_bonus"

    override fun launchShare(activity: Activity, targetLabel: String?, shareTitle: String?) {
        val data = JSONObject(shareTitle ?: return)
        ServiceLocator.get(MusicPanel::class.java).show(activity, data.optInt("finish"), data.optInt("coin"))
    }
}
