/*
 * Binds one RecyclerView item that shows a background. A null background shows an add-cover
 * button, dimmed by its position against the remaining custom count. A non-null background shows
 * its image from a local file or a URL at 72 dp square. Upload state is read from taskId: empty
 * means uploading, ERROR_TASK_ID means failed with a refresh icon, and any other value is a
 * finished item whose check mark and mask follow isSelected. Each branch sets the visibility of
 * every view it holds, so a recycled holder keeps no state from its previous item.
 */
package app.team.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.feed.UrlManifest
import com.zalmevik.framework.common.model.userinfo.DrabeFenBackground
import com.kwai.sun.hisense.R
import sellaria.DrabeFenBackgroundManager
import java.io.File

class TeamBackgroundViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val coverView = itemView.findViewById<KwaiImageView>(R.id.iv_cover)
    val selectedView = itemView.findViewById<ImageView>(R.id.iv_selected)
    val selectedMask = itemView.findViewById<View>(R.id.v_selected_mask)
    val addCoverView = itemView.findViewById<ImageView>(R.id.iv_add_cover)
    val uploadLoading = itemView.findViewById<ProgressBar>(R.id.pb_upload_loading)
    val refreshView = itemView.findViewById<ImageView>(R.id.iv_refresh)
    val coverBorder = itemView.findViewById<View>(R.id.iv_cover_border)
    val highlightColor = Color.parseColor("#8965ff")

    fun bindBackground(
        background: DrabeFenBackground?,
        position: Int,
        isSelected: Boolean
    ) {
        if (background != null) {
            addCoverView.visibility = View.INVISIBLE
            coverView.visibility = View.VISIBLE
            val url = background.url?.imageUrl
            // The local file is used only while there is no remote URL; if both are empty,
            // loadImage receives a null or empty path.
            if (url.isNullOrEmpty() && !background.localPath.isNullOrEmpty()) {
                val file = File(background.localPath.toString())
                coverView.bindFile(file, 72.dpToPxRoundedInt(), 72.dpToPxRoundedInt());
            } else {
                val path = background.url?.imageUrl
                ImageLoader.loadImage(coverView, path, 72.dpToPxRoundedInt(), 72.dpToPxRoundedInt());
            }
            coverBorder.visibility = if (isSelected) View.VISIBLE else View.GONE
            // In both the uploading and the failed state, the mask covers the image and the check
            // mark is hidden, so those items never look selected even when isSelected is true.
            if (background.taskId.isNullOrEmpty()) {
                // 上传中
                uploadLoading.visibility = View.VISIBLE
                selectedMask.visibility = View.VISIBLE
                selectedView.visibility = View.INVISIBLE
                refreshView.visibility = View.GONE
            } else {
                if (UrlManifest.ERROR_TASK_ID == background.taskId) { // 上传失败
                    refreshView.visibility = View.VISIBLE
                    uploadLoading.visibility = View.GONE
                    selectedView.visibility = View.INVISIBLE
                    selectedMask.visibility = View.VISIBLE
                } else {
                    uploadLoading.visibility = View.GONE
                    refreshView.visibility = View.GONE
                    if (isSelected) {
                        selectedView.visibility = View.VISIBLE
                        selectedMask.visibility = View.VISIBLE
                    } else {
                        selectedView.visibility = View.INVISIBLE
                        selectedMask.visibility = View.INVISIBLE
                    }
                }
            }
        } else {
            coverView.visibility = View.GONE
            selectedView.visibility = View.INVISIBLE
            selectedMask.visibility = View.INVISIBLE
            refreshView.visibility = View.INVISIBLE
            uploadLoading.visibility = View.INVISIBLE
            coverBorder.visibility = View.INVISIBLE
            // The comparison is strict: with 3 remaining, positions 0 to 3 stay at alpha 1 and
            // positions 4 onward drop to 0.5.
            addCoverView.visibility = View.VISIBLE
            // 位置超出剩余可上传数量时置灰上传按钮
            addCoverView.alpha = if (position > DrabeFenBackgroundManager.getRemainingCustomCount()) 0.5f else 1.0f
        }
    }
}
