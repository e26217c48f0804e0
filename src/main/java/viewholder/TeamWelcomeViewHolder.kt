package viewholder

import android.view.View
import android.widget.TextView
import app.veldetia.BaseMessageViewHolder
import com.kwai.hisense.features.social.im.model.TeamWelcomeMsg
import com.kwai.sun.hisense.R
import com.selnovel.image.KwaiImageView

/**
 * Message type 1010: a band group chat's welcome card (the group's name and head image, the
 * welcome text and the group's QR code). It reports no actions.
 */
class TeamWelcomeViewHolder(msgView: View) : BaseMessageViewHolder<TeamWelcomeMsg>(msgView) {

    private val groupNameView: TextView = msgView.findViewById(R.id.tv_group_name)
    private val contentView: TextView = msgView.findViewById(R.id.tv_content)
    private val headView: KwaiImageView = msgView.findViewById(R.id.iv_band_head)
    private val qrCodeView: KwaiImageView = msgView.findViewById(R.id.iv_qr_code)

    override fun bindData(msg: TeamWelcomeMsg) {
        val data = msg.data ?: return
        groupNameView.text = data.groupName ?: ""
        contentView.text = data.content ?: ""
        headView.bindUrl(data.bandHeadImage)
        qrCodeView.visibility = if (data.qrCodeImage.isNullOrEmpty()) View.GONE else View.VISIBLE
        qrCodeView.bindUrl(data.qrCodeImage)
    }
}
