package textutil

import android.widget.TextView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils

/** Count texts of a chirp card's buttons. */
object UserInfoManager {
    /** Shows the count in short form ("1.2w"); a count of 0 or less shows the label ("评论") instead. */
    @JvmStatic
    fun setCountText(textView: TextView, count: Int, label: String) {
        textView.text = if (count > 0) UiStringUtils.formatCountShort(count.toLong()) else label
    }
}
