/*
 * Binds one song row in a RecyclerView song list. bind takes a SongItem, stores its music info and
 * fills the cover, title, singer and feature badges. It then shows exactly one of three info
 * slots: a chorus-room strip with avatars, a styled recommendation-reason tag, or a play count.
 * Finally it sets the add-song area from karable and calls updateKaraState. The container click
 * reads the stored music info, so tapping opens the prepare fragment for whatever song was last
 * bound. Each method first asks PatchProxy and returns at once when that call returns true.
 */
package com.zalmevik.features.choosesong.module.newsearch.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.features.choosesong.module.prepare.ui.ChooseSongSongPrepareFragment
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.onClick
import com.zalmevik.framework.common.tools.hisense.util.NumberFormatUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

import app.util8.DimenUtils
import display.ScreenUtils
import service.ServiceLocator
import model.SongItem
import report.ErrorReporter

@SuppressLint("CheckResult")
class ChooseSongNewMusicListHolder(private val itemContentView: View) : RecyclerView.ViewHolder(itemContentView) {

    /**
     * Gives the cover a rounded rectangle of the view's current size with a 4dp radius; it only
     * clips because the init block also sets clipToOutline.
     */
    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            if (PatchProxy.applyVoidTwoRefs(view, outline, this, RoundOutlineProvider::class.java, "1")) {
                return
            }
            outline.setRoundRect(
                0, 0, view.width, view.height, ScreenUtils.dpToPx(4f)
            )
        }
    }

    private val container: ConstraintLayout = itemView.findViewById(R.id.cl_container)
    private val cover: KwaiImageView = itemView.findViewById(R.id.iv_cover)
    private val title: TextView = itemView.findViewById(R.id.tv_title)
    private val author: TextView = itemView.findViewById(R.id.tv_author)
    private val operate: TextView = itemView.findViewById(R.id.tv_operate)
    private val realOperator: View = itemView.findViewById(R.id.view_real_operator)
    private val addToPendingView: KwaiLottieAnimationView = itemView.findViewById(R.id.image_add_to_pending)
    private val operateAlternative: View = itemView.findViewById(R.id.tv_operate_alternative)
    private val supportAiSong: TextView = itemView.findViewById(R.id.text_support_ai_song)
    private val supportTune: TextView = itemView.findViewById(R.id.text_support_tune)
    private val hardLevel: TextView = itemView.findViewById(R.id.text_hard_level)
    private val count: TextView = itemView.findViewById(R.id.tv_count)
    private val joinChorusLayout: View = itemView.findViewById(R.id.layout_join_chorus)
    private val chorusAvatar3: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar3)
    private val chorusAvatar2: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar2)
    private val chorusAvatar1: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar1)
    private val joinChorusText: TextView = itemView.findViewById(R.id.text_join_chorus)
    private var position = -1
    private var tabName = ""
    /**
     * Last music info bound. bind leaves it unchanged when the item or its musicInfo is null, so a
     * click then still opens the earlier song.
     */
    private var musicInfo: SongCenterMusicInfo? = null
    /**
     * Read by updateKaraState to decide whether the add-to-pending animation is visible; false
     * unless something sets it.
     */
    private var pending = false

    init {
        operate.paint.isFakeBoldText = true
        // Does nothing when the view's context is not a FragmentActivity or no song has been bound
        // yet.
        container.onClick {
            val context = (itemContentView.context as? FragmentActivity) ?: return@onClick
            musicInfo?.let {
                ChooseSongSongPrepareFragment.show(context.supportFragmentManager, it)
            }
        }
        cover.outlineProvider = RoundOutlineProvider()
        cover.clipToOutline = true
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: SongItem?, position: Int, tabName: String) {
        // When the patch check returns true, the rest of bind is skipped, including storing
        // tabName and position.
        if (PatchProxy.isSupport(
                ChooseSongNewMusicListHolder::class.java
            ) && PatchProxy.applyVoidThreeRefs(item, position, tabName, this, ChooseSongNewMusicListHolder::class.java, "2")
        ) {
            return
        }
        this@ChooseSongNewMusicListHolder.tabName = tabName
        this@ChooseSongNewMusicListHolder.position = position
        // A null item or null musicInfo stops here, after position and tabName are stored, and
        // leaves the row's views as the previous bind set them.
        val waitingList = item ?: return
        val musicInfo = waitingList.musicInfo ?: return
        this@ChooseSongNewMusicListHolder.musicInfo = musicInfo
        // 封面
        cover.bindUrl(musicInfo.coverUrl, R.drawable.music_default)
        // 歌曲名、演唱者
        title.text = musicInfo.name
        author.text = musicInfo.singer
        // AI特色功能支持标识
        supportAiSong.visibility = if (musicInfo.supportSoundBeautify) View.VISIBLE else View.GONE
        // 是否设置升降调
        supportTune.visibility = if (musicInfo.canTune(true)) View.VISIBLE else View.GONE
        // 推荐理由、播放量、合唱房间
        if (musicInfo.singingChorusRoom?.roomInfo != null) {
            // A chorus room with roomInfo takes priority over a recommendation reason, and the
            // count text is hidden in that case.
            joinChorusLayout.visibility = View.VISIBLE
            count.visibility = View.GONE
            bindAvatars(musicInfo.singingChorusRoom?.avatars)
            joinChorusText.text = musicInfo.singingChorusRoom?.linkText
        } else if (musicInfo.musicRecoReason != null) {
            joinChorusLayout.visibility = View.GONE
            count.visibility = View.VISIBLE
            // Color.parseColor throws on malformed strings. Null, empty or bad background colors
            // fall back to TRANSPARENT, which styleReasonTag turns into the plain gray style; bad
            // text colors fall back to that gray.
            val bgColor = if (musicInfo.musicRecoReason.bgColor.isNullOrEmpty()) Color.TRANSPARENT else try {
                Color.parseColor(musicInfo.musicRecoReason.bgColor)
            } catch (e: Exception) {
                Color.TRANSPARENT
            }
            val reasonColor =
                if (musicInfo.musicRecoReason.reasonColor.isNullOrEmpty()) Color.parseColor("#93A4BB") else try {
                    Color.parseColor(musicInfo.musicRecoReason.reasonColor)
                } catch (e: Exception) {
                    Color.parseColor("#93A4BB")
                }
            // For example, a reason whose bgColor parses to an opaque color gets a rounded, padded
            // 8sp tag, while a null bgColor gives the plain 9sp gray text.
            styleReasonTag(count, bgColor, reasonColor)
            count.text = musicInfo.musicRecoReason.reason
        } else {
            joinChorusLayout.visibility = View.GONE
            count.visibility = View.VISIBLE
            // Background, color, size and padding are reset because a recycled holder may still
            // carry the reason-tag styling from an earlier row.
            count.setBackgroundResource(0)
            count.setTextColor(Color.parseColor("#878B99"))
            count.setTextSize(10f)
            count.setPadding(0, 0, 0, 0)
            count.text =
                itemView.context.getString(R.string.net_music_num, NumberFormatUtils.formatCount(musicInfo.playCount))
        }
        // 加哥名单添加区域
        if (musicInfo.karable) {
            operate.visibility = View.VISIBLE
            operateAlternative.visibility = View.GONE
            realOperator.visibility = View.VISIBLE
        } else {
            operate.visibility = View.GONE
            operateAlternative.visibility = View.GONE
            realOperator.visibility = View.GONE
            // This replaces any count text set above, whichever slot was chosen; in the chorus
            // case count is already GONE, so it stays hidden.
            val noKaraReason =
                if (TextUtils.isEmpty(musicInfo.karaReason)) "森酱正努力丰富曲库中…" else musicInfo.karaReason
            count.text = noKaraReason
        }
        hardLevel.visibility = View.GONE

        // 列表更新状态更新（是否加哥）
        updateKaraState(musicInfo)
    }

    /**
     * 更新状态更新（是否加哥）
     */
    fun updateKaraState(musicInfo: SongCenterMusicInfo) {
        if (PatchProxy.applyVoidOneRefs(
                musicInfo,
                this,
                ChooseSongNewMusicListHolder::class.java,
                "3"
            )
        ) {
            return
        }

        // Visibility depends only on the pending field, not on the song passed in.
        addToPendingView.visibility = if (pending) View.VISIBLE else View.GONE
        // Cancelling first stops any running animation, so the progress set below shows a fixed
        // frame when the holder is rebound.
        addToPendingView.cancelAnimation()

        val karSuccess = musicInfo.wantKara == 1

        // wantKara equal to 1 jumps to the end frame; any other value, including 0, shows the
        // first frame.
        addToPendingView.setProgress(if (karSuccess) 1f else 0f)
    }

    @Suppress("SameParameterValue")
    private fun styleReasonTag(view: TextView, color: Int, textColor: Int) {
        if (PatchProxy.isSupport(
                ChooseSongNewMusicListHolder::class.java
            ) && PatchProxy.applyVoidThreeRefs(view, color, textColor, this, ChooseSongNewMusicListHolder::class.java, "6")
        ) {
            return
        }
        // Transparent marks "no usable background", so the passed text color is ignored and the
        // fixed gray 9sp style is used without padding.
        if (color == Color.TRANSPARENT) {
            val textColor = Color.parseColor("#93A4BB")
            view.setBackgroundResource(0)
            view.setTextColor(textColor)
            view.setTextSize(9f)
            view.setPadding(0, 0, 0, 0)
        } else {
            // Both gradient stops use the same color, giving a solid fill whose corners are
            // rounded by 3dp.
            val background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(color, color)
            )
            background.cornerRadius = DimenUtils.dpToPx(3).toFloat()

            view.background = background
            view.setTextColor(textColor)
            view.setTextSize(8f)
            view.setPadding(DimenUtils.dpToPx(4), 0, DimenUtils.dpToPx(4), 0)
        }
    }

    private fun loadImage(view: KwaiImageView?, url: String?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                url,
                this,
                ChooseSongNewMusicListHolder::class.java,
                "8"
            )
        ) {
            return
        }

        view ?: return
        // The avatar is made visible again because bindAvatars may have hidden this view for an
        // earlier row with fewer avatars.
        view.visibility = View.VISIBLE

        // The tag holds the last URL loaded into this view, so rebinding the same URL skips both
        // the preload and the reload.
        if (view.tag != url) {
            ServiceLocator.get(ErrorReporter::class.java).preloadImage(
                url, DimenUtils.dpToPx(12), DimenUtils.dpToPx(12)
            )
            view.loadUrl(url)
            view.tag = url
        }
    }

    private fun bindAvatars(avatars: List<String>?) {
        if (PatchProxy.applyVoidOneRefs(
                avatars,
                this,
                ChooseSongNewMusicListHolder::class.java,
                "7"
            )
        ) {
            return
        }
        // A null or empty list hides all three avatar views and loads nothing.
        if (avatars.isNullOrEmpty()) {
            chorusAvatar1.visibility = View.GONE
            chorusAvatar2.visibility = View.GONE
            chorusAvatar3.visibility = View.GONE
            return
        }
        // At most the first three URLs are used. For example, two URLs load avatars 1 and 2 and
        // hide avatar 3, and a list of five uses only the first three.
        avatars.let {
            loadImage(chorusAvatar1, it[0])
            if (it.size > 1) {
                loadImage(chorusAvatar2, it[1])
            } else {
                chorusAvatar2.visibility = View.GONE
            }
            if (it.size > 2) {
                loadImage(chorusAvatar3, it[2])
            } else {
                chorusAvatar3.visibility = View.GONE
            }
        }
    }

}
