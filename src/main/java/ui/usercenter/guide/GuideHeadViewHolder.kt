/*
 * Specializes the guide music row for a header layout. At construction it adds three centered,
 * white 7sp lyric rows to the inherited lyric container. On bind it runs the base binding, which
 * fills and hides those rows, and then loads the head image from AccountHolder.getToken().
 */
package ui.usercenter.guide

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AccountHolder
import image.loadImage
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.usercenter.works.model.GuideMusicInfo
import com.kwai.sun.hisense.R

class GuideHeadViewHolder(itemView: View) : GuideMusicViewHolder(itemView) {

    private val headImage = itemView.findViewById<KwaiImageView>(R.id.iv_user_head)

    init {
        // Must equal the number of rows added below, because the base bind hides children up to
        // lineCount and getChildAt returns null past the last child.
        lineCount = 3
        (0 until lineCount).forEach {
            val lineTextView = TextView(itemView.context)
            lineTextView.textSize = 7f
            lineTextView.setTextColor(Color.WHITE)
            lineTextView.gravity = Gravity.CENTER
            lineTextView.setPadding(0, 0, 0, 4.dpToPxRoundedInt())
            lyricContainer.addView(lineTextView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }

    override fun bind(musicInfo: GuideMusicInfo, position: Int) {
        super.bind(musicInfo, position)
        headImage.loadImage(AccountHolder.getToken())
    }
}
