/*
 * Shows one picked image with its upload state. The image comes from url when one is set,
 * otherwise from localPath. taskId then chooses between the spinner, the refresh button and a
 * plain image. deleteButton and refreshButton are public fields.
 */
package app.moment.at

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import display.ScreenUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.image.ImageBean
import com.kwai.sun.hisense.R
import java.io.File

class UploadImageViewHolder(itemView: View) : ImageViewHolder(itemView) {

    private val selectImageView: KwaiImageView = itemView.findViewById(R.id.iv_select_image)

    val deleteButton: ImageView = itemView.findViewById(R.id.iv_delete)

    val refreshButton: ImageView = itemView.findViewById(R.id.iv_refresh)

    private val maskView: View = itemView.findViewById(R.id.view_mask)

    private val progressBar: ProgressBar = itemView.findViewById(R.id.pb_upload_loading)

    /**
     * 54 dp converted to pixels, used for both dimensions when binding a file or url.
     */
    private val imageSizePx = ScreenUtils.dpToPx(54f)

    override fun bind(bean: ImageBean, position: Int) {
        super.bind(bean, position)
        // Height is set equal to width on every bind.
        itemView.layoutParams.apply {
            height = width
        }

        // With neither url nor localPath set, nothing is bound, so a recycled view keeps its
        // previous image.
        if (bean.url.isNullOrEmpty()) {
            if (!bean.localPath.isNullOrEmpty()) {
                selectImageView.bindFile(File(bean.localPath), imageSizePx, imageSizePx)
            }
        } else {
            selectImageView.bindUrl(bean.url, imageSizePx, imageSizePx)
            // This hides the spinner, but the taskId checks below run afterwards and can show it
            // again.
            progressBar.visibility = View.GONE
        }
        refreshButton.visibility = View.GONE

        // A null or empty taskId shows the spinner and the mask.
        if (bean.taskId.isNullOrEmpty()) {
            progressBar.visibility = View.VISIBLE
            maskView.visibility = View.VISIBLE
            refreshButton.visibility = View.GONE
        } else {
            // A taskId of "-1" shows the refresh button over the mask with no spinner; any other
            // taskId hides the spinner and the mask.
            if ("-1" == bean.taskId) {
                refreshButton.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                maskView.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
                maskView.visibility = View.GONE
            }
        }
    }
}
