/*
 * Shows a picked image together with its upload state. bind takes the image from the URL when
 * there is one and from the local path otherwise. It then uses taskId to switch the progress bar,
 * mask and retry views. deleteView and refreshView are public so outside code can reach them.
 */
package app.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.sun.hisense.R
import display.ScreenUtils
import java.io.File

/**
 * 描述：已选中的图片，展示上传状态
 */
class UploadImageViewHolder(itemView: View) : ImageBeanViewHolder(itemView) {
    private val selectImageView: KwaiImageView?
    val deleteView: ImageView?
    val refreshView: ImageView?
    private val progressBar: ProgressBar?
    private val maskView: View?
    private val imageSize: Int
    override fun bind(bean: ImageBean) {
        // With no URL the local file is used. If neither is set, the image view is left untouched.
        if (bean.getUrl().isNullOrEmpty()) {
            if (!bean.getLocalPath().isNullOrEmpty()) {
                bean.getLocalPath()?.run {
                    val file: File = File(this)
                    selectImageView!!.r(file, imageSize, imageSize)
                }
            }
        } else {
            bean.getUrl()?.run {
                selectImageView!!.K(this, imageSize, imageSize)
                progressBar!!.setVisibility(View.GONE)
            }
        }
        refreshView!!.setVisibility(View.GONE)
        // The taskId decides the state. Null or empty shows loading plus the mask, "-1" shows
        // retry plus the mask, and any other value hides all three. The URL branch hides the
        // progress bar, but an empty taskId shows it again.
        if (bean.getTaskId().isNullOrEmpty()) { //TaskId为空，则直接展示出loading和蒙层
            progressBar!!.setVisibility(View.VISIBLE)
            maskView!!.setVisibility(View.VISIBLE)
            refreshView!!.setVisibility(View.GONE)
        } else if ("-1" == bean.getTaskId()) {
            //上传失败，展示retry和蒙层
            refreshView!!.setVisibility(View.VISIBLE)
            progressBar!!.setVisibility(View.GONE)
            maskView!!.setVisibility(View.VISIBLE)
        } else {
            progressBar!!.setVisibility(View.GONE)
            maskView!!.setVisibility(View.GONE)
        }
    }

    init {
        selectImageView = itemView.findViewById(R.id.iv_select_image)
        deleteView = itemView.findViewById(R.id.iv_delete)
        refreshView = itemView.findViewById(R.id.iv_refresh)
        maskView = itemView.findViewById(R.id.view_mask)
        progressBar = itemView.findViewById(R.id.pb_upload_loading)
        // 54 dp converted to pixels, used as both width and height.
        imageSize = ScreenUtils.dpToPx(54f)
    }
}
