/*
 * Binds one cell of a user cover grid: a non-null UserCover shows its image with an upload-state
 * overlay, while null shows an add-cover slot. Every bind sets the visibility of all eight views
 * in both branches, so a recycled holder never keeps overlay state from its previous item.
 */
package cover.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.feed.UrlManifest
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.kwai.sun.hisense.R
import app.image.ImageLoader
import user.photowall.PhotoWallViewModel
import app.ui.util.dpToPxRoundedInt
import java.io.File

class UserCoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // vip标识
    private val vipIcon = itemView.findViewById<ImageView>(R.id.iv_vip)
    // 添加封面标识
    private val addCoverIcon = itemView.findViewById<ImageView>(R.id.iv_add_cover)
    private val selectedIcon = itemView.findViewById<ImageView>(R.id.iv_selected)
    private val coverImage = itemView.findViewById<KwaiImageView>(R.id.iv_cover)
    private val selectedMask = itemView.findViewById<View>(R.id.v_selected_mask)
    private val uploadLoading = itemView.findViewById<ProgressBar>(R.id.pb_upload_loading)
    private val refreshIcon = itemView.findViewById<ImageView>(R.id.iv_refresh)
    private val highlightColor = Color.parseColor("#8965ff")
    private val coverBorder=itemView.findViewById<View>(R.id.iv_cover_border)

    fun bind(
        data: UserCover?,
        position: Int,
        isSelect: Boolean
    ) {
        if (data != null) {
            vipIcon.visibility = View.GONE
            addCoverIcon.visibility = View.INVISIBLE
            coverImage.visibility = View.VISIBLE
            // The local file is used only when the remote image URL is null or empty and a local
            // path exists. Otherwise the remote URL is loaded. Both paths use a 72dp square
            // target.
            if (data.url?.imageUrl.isNullOrEmpty() && data.localPath.isNullOrEmpty().not()) {
                coverImage.r(File(data.localPath), 72.dpToPxRoundedInt(), 72.dpToPxRoundedInt())
            } else {
                ImageLoader.loadImage(
                    coverImage,
                    data.url?.imageUrl,
                    72.dpToPxRoundedInt(),
                    72.dpToPxRoundedInt()
                )
            }

            // The border follows isSelect in every upload state.
            coverBorder.isVisible = isSelect

            // Upload state comes from taskId. Null or empty means still uploading (spinner and
            // mask). ERROR_TASK_ID means failed (refresh icon and mask). Any other value means
            // finished, and the check icon and mask then follow isSelect.
            if (data.taskId.isNullOrEmpty()) {
                uploadLoading.visibility = View.VISIBLE
                selectedMask.visibility = View.VISIBLE
                selectedIcon.visibility = View.INVISIBLE
                refreshIcon.visibility = View.GONE
            } else if (UrlManifest.ERROR_TASK_ID == data.taskId) {
                refreshIcon.visibility = View.VISIBLE
                uploadLoading.visibility = View.GONE
                selectedIcon.visibility = View.INVISIBLE
                selectedMask.visibility = View.VISIBLE
            } else {
                uploadLoading.visibility = View.GONE
                refreshIcon.visibility = View.GONE
                if (isSelect) {
                    selectedIcon.visibility = View.VISIBLE
                    selectedMask.visibility = View.VISIBLE
                } else {
                    selectedIcon.visibility = View.INVISIBLE
                    selectedMask.visibility = View.INVISIBLE
                }
            }
        } else {
            // Empty slot: the vip badge shows from position 2 upward. The add icon is half
            // transparent when position exceeds nonVipCoverCount; for example, with a count of 3,
            // position 3 stays opaque and position 4 is dimmed.
            vipIcon.isVisible = position >= 2
            coverImage.visibility = View.GONE
            selectedIcon.visibility = View.INVISIBLE
            selectedMask.visibility = View.INVISIBLE
            refreshIcon.visibility = View.INVISIBLE
            uploadLoading.visibility = View.INVISIBLE
            coverBorder.visibility = View.INVISIBLE
            addCoverIcon.visibility = View.VISIBLE
            addCoverIcon.alpha =
                if (position > PhotoWallViewModel.nonVipCoverCount) 0.5f else 1f
        }
    }

    /**
     * Exposes the refresh icon shown in the failed-upload state.
     */
    fun getRefreshIcon(): ImageView {
        return refreshIcon
    }
}
