/*
 * Binds a progress-style bottom-banner entry: a background, an avatar with an optional bottom
 * decoration, a task progress bar, and two text lines, the first of which can carry a countdown.
 * bind parses bannerDetail as a ProgressBarStyle and keeps it in progressBarStyle. tickCountdown
 * later decrements the first line's countdownSeconds in that stored object and redraws the time
 * text, so it has an effect only after a bind has stored a style. Factory.create inflates the row
 * layout.
 */
package app.banner.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.util.util.ListUtils
import app.date.DateUtil
import app.image.load
import app.image.options.loadImage
import app.logging2.ImLogger
import app.ui.util.dpToPxRoundedInt
import app.util6.AppContextHolder
import app.util6.JsonUtils
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import text.bidi.HtmlText

class BottomBannerStyle3ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val imageBackground = itemView.findViewById<KwaiImageView>(R.id.image_background)
    private val imageAvatar = itemView.findViewById<KwaiImageView>(R.id.image_avatar)
    private val imageAvatarBottomDecor = itemView.findViewById<KwaiImageView>(R.id.image_avatar_bottom_decor)
    private val imageProgressTag = itemView.findViewById<KwaiImageView>(R.id.image_progress_tag)
    private val textAvatarTips = itemView.findViewById<TextView>(R.id.text_avatar_tips)
    private val textProgress = itemView.findViewById<TextView>(R.id.text_progress)
    private val textBottomTips = itemView.findViewById<TextView>(R.id.text_bottom_tips)
    private val textBottomTime = itemView.findViewById<TextView>(R.id.text_bottom_time)
    private val textHot = itemView.findViewById<TextView>(R.id.text_hot)
    private val progressBarTask = itemView.findViewById<ProgressBar>(R.id.progress_bar_task)

    /**
     * This is state shared between bind and tickCountdown. If bind returns early on null info or
     * unparseable detail, the value from an earlier bind stays.
     */
    private var progressBarStyle: BottomBannerList.ProgressBarStyle? = null

    fun bind(info: BottomBannerList.BottomBannerInfo?) {
        if (PatchProxy.applyVoidOneRefs(info, this, BottomBannerStyle3ViewHolder::class.java, "1")) return
        if (info == null) {
            return
        }
        imageBackground.load(info.background)
        val style = JsonUtils.fromJson(info.bannerDetail, BottomBannerList.ProgressBarStyle::class.java)
        if (style == null) {
            return
        }
        progressBarStyle = style
        style?.headImageInfo?.apply {
            // With headImageInfo present, the avatar is shown. backgroundType 1 hides both the
            // bottom decoration and its tip.
            imageAvatar.visibility = View.VISIBLE
            imageAvatar.loadImage(headImage, 40.dpToPxRoundedInt(), 40.dpToPxRoundedInt())
            if (backgroundType == 1) {
                imageAvatarBottomDecor.visibility = View.GONE
                textAvatarTips.visibility = View.GONE
            } else {
                imageAvatarBottomDecor.visibility = View.VISIBLE
                imageAvatarBottomDecor.load(backgroundImage)
                textAvatarTips.visibility = View.VISIBLE
                textAvatarTips.text = HtmlText.fromHtml(text?.text ?: "", 0)
            }
        } ?: run {
            // Without headImageInfo, all three avatar views are hidden.
            imageAvatarBottomDecor.visibility = View.GONE
            textAvatarTips.visibility = View.GONE
            imageAvatar.visibility = View.GONE
        }

        // For example, curProgress 3 and maxProgress 10 show "3/10" and a bar 30% full. max is set
        // before progress because ProgressBar clamps progress against the current max.
        progressBarStyle?.progressBar?.apply {
            imageProgressTag.load(icon)
            textProgress.visibility = View.VISIBLE
            imageProgressTag.visibility = View.VISIBLE
            progressBarTask.visibility = View.VISIBLE
            textProgress.text = "$curProgress/$maxProgress"
            progressBarTask.max = maxProgress
            progressBarTask.progress = curProgress
        } ?: run {
            textProgress.visibility = View.GONE
            imageProgressTag.visibility = View.GONE
            progressBarTask.visibility = View.GONE
        }

        // Both lines are made visible and all three texts cleared, so a recycled holder shows no
        // stale text. The views are hidden again only when lineContents is null.
        textBottomTips.visibility = View.VISIBLE
        textHot.visibility = View.VISIBLE
        textBottomTips.text = ""
        textHot.text = ""
        textBottomTime.text = ""
        progressBarStyle?.lineContents?.forEachIndexed { index, oneLineContent ->
            if (index == 0) {
                if(oneLineContent.contentType == 0){
                    textBottomTips.text = oneLineContent.textLine?.text ?: ""
                    // A null countdownSeconds counts as -1, meaning no countdown. A value of 0
                    // clears the time text. A positive value such as 90 is passed to
                    // formatDuration as 90000 milliseconds.
                    if ((oneLineContent.textLine?.countdownSeconds ?: -1L) > -1L) {
                        val second = oneLineContent.textLine?.countdownSeconds ?: 0L
                        if(second <= 0L){
                            textBottomTime.text = ""
                        }else{
                            ImLogger.log("banner_time", "---->>>>>$second")
                            textBottomTime.text = DateUtil.formatDuration(second * 1000)
                        }
                    } else {
                        textBottomTime.text = ""
                    }
                }
            }
            // The second line is parsed as HTML into textHot, and a null textLine clears it. A
            // non-zero contentType leaves the cleared text, and entries past index 1 are ignored.
            if (index == 1) {
                if(oneLineContent.contentType == 0){
                    oneLineContent.textLine?.apply {
                        textHot.text = HtmlText.fromHtml(text ?: "", 0)
                    } ?: kotlin.run {
                        textHot.text = ""
                    }
                }
            }
        } ?: run {
            textBottomTips.visibility = View.GONE
            textHot.visibility = View.GONE
        }
    }

    // Counts the first line's countdown down by one second and refreshes the time text
    fun tickCountdown() {
        // The tick does nothing when no style is stored, when lineContents is empty, or when the
        // first countdownSeconds is null.
        if (PatchProxy.applyVoid(null, this, BottomBannerStyle3ViewHolder::class.java, "2")) return
        if(AppContextHolder.isDebuggable()){
            ImLogger.log("BottomBannerStyle3", "time count down")
        }
        if(!ListUtils.isEmpty(progressBarStyle?.lineContents)){
            val firstTextLine = progressBarStyle?.lineContents!![0].textLine
            val countdown = firstTextLine?.countdownSeconds ?: return
            // The decrement writes back into the stored object, so the next tick continues from
            // it. A later bind re-parses bannerDetail and restores the server value.
            firstTextLine?.countdownSeconds = countdown - 1L
            // Once the count reaches 0, the text stays empty while further ticks keep decrementing
            // below zero. For example, 2 shows formatDuration(1000) after one tick and an empty
            // text after the next.
            if(progressBarStyle?.lineContents!![0].textLine?.countdownSeconds!! <= 0L){
                textBottomTime.text = ""
            }else{
                ImLogger.log("banner_time", "----222>>>>>" + progressBarStyle?.lineContents!![0].textLine?.countdownSeconds)
                textBottomTime.text = DateUtil.formatDuration((progressBarStyle?.lineContents!![0].textLine?.countdownSeconds!! * 1000))
            }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): BottomBannerStyle3ViewHolder {
            val result = PatchProxy.applyOneRefs(parent, this, Factory::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as BottomBannerStyle3ViewHolder
            }
            // The row view is inflated with attachToRoot false, leaving attachment to
            // RecyclerView.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_bottom_banner_style3, parent, false)
            return BottomBannerStyle3ViewHolder(itemView)
        }
    }
}
