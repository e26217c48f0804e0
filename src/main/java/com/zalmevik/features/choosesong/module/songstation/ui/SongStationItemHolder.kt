/*
 * Fills one song row of a RecyclerView with the cover, title, singer, an optional difficulty icon,
 * one shared status line under the title, and the tune and AI-song badges. The constructor
 * subscribes a throttled click on the container that opens the prepare fragment for whatever song
 * `musicInfo` holds at click time. `bindMusicInfo` stores that song first, then restores the count
 * text's captured default style before choosing a status case. This way tag styling from a
 * recycled row never carries over. Avatar views keep their last raw URL in `tag`, so rebinding the
 * same chorus avatars skips a new image load.
 */
package com.zalmevik.features.choosesong.module.songstation.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import com.trello.rxlifecycle3.LifecycleProvider
import app.ui.util.dpToPxRoundedInt
import uiext.isRoomValid
import viewext.setCompoundDrawableRight
import rxview.RxViewUtils
import app.image.load
import app.calsavo.CalsaVoName
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.choosesong.module.prepare.ui.ChooseSongSongPrepareFragment
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import display.ScreenUtils
import java.util.concurrent.TimeUnit

/**
 * The subscription's Disposable is not kept; `bindUntilEvent` ends the stream at DESTROY_VIEW
 * instead.
 */
@SuppressLint("CheckResult")
class SongStationItemHolder(
    itemContentView: View,
    private val lifecycleProvider: LifecycleProvider<FragmentEvent>,
    private val mTabName: String,
    private val mPageName: String,
    private val displayMode: Int
) : RecyclerView.ViewHolder(itemContentView) {

    // 外层容器 布局
    private val contentView: View = itemContentView
    /**
     * Read by the click handler, so a click opens the song bound last; null before the first bind
     * or after binding null, and then a click does nothing.
     */
    private var musicInfo: SongCenterMusicInfo? = null

    private val container = itemView.findViewById<ConstraintLayout>(R.id.cl_container)
    //封面
    private val coverImage = itemView.findViewById<KwaiImageView>(R.id.iv_cover)
    /**
     * Shared by four cases in `bindMusicInfo`: chorus (empty, 16dp high), reco tag, reco text, or
     * lyric/play count.
     */
    private val countText = itemView.findViewById<TextView>(R.id.tv_count)
    private val titleText = itemView.findViewById<TextView>(R.id.tv_title)
    private val singerText = itemView.findViewById<TextView>(R.id.tv_author)
    private val operateText = itemView.findViewById<TextView>(R.id.tv_operate)
    private val realOperatorView = itemView.findViewById<View>(R.id.view_real_operator)
    private val joinChorusLayout = itemView.findViewById<View>(R.id.layout_join_chorus)
    private val chorusAvatar3 = itemView.findViewById<KwaiImageView>(R.id.image_chorus_avatar3)
    private val chorusAvatar2 = itemView.findViewById<KwaiImageView>(R.id.image_chorus_avatar2)
    private val chorusAvatar1 = itemView.findViewById<KwaiImageView>(R.id.image_chorus_avatar1)
    private val joinChorusText = itemView.findViewById<TextView>(R.id.text_join_chorus)

    private val supportTuneText = itemView.findViewById<TextView>(R.id.text_support_tune)

    private val supportAiSongText = itemView.findViewById<TextView>(R.id.text_support_ai_song)

    // Layout style of the count text, restored on every bind before a reco tag may restyle it.
    private val defaultCountBackground = countText.background
    private val defaultCountTextColors = countText.textColors
    /**
     * `textSize` is in pixels, which is why `resetCountTextStyle` restores it with
     * COMPLEX_UNIT_PX.
     */
    private val defaultCountTextSize = countText.textSize
    /**
     * Stored in left, top, right, bottom order, matching the indices `resetCountTextStyle` passes
     * to `setPadding`.
     */
    private val defaultCountPadding = intArrayOf(
        countText.paddingLeft, countText.paddingTop, countText.paddingRight, countText.paddingBottom
    )

    init {
        // Taps within one second after an accepted tap are dropped, so a quick double tap opens
        // the fragment only once.
        RxViewUtils.clicks(container).throttleFirst(1, TimeUnit.SECONDS)
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe {
                showPrepareFragment()
            }

        // Clipping to the outline makes the cover image itself show the rounded corners, not just
        // its shadow.
        coverImage.outlineProvider = RoundRectOutlineProvider()
        coverImage.clipToOutline = true

        // Set once here because the label does not depend on the song; only its visibility changes
        // per bind.
        supportAiSongText.text = CalsaVoName.chName
    }

    private fun showPrepareFragment() {
        // If the context is not a FragmentActivity, the click is ignored.
        val activity = contentView.context as? FragmentActivity
        val music = musicInfo ?: return
        if (activity != null) {
            ChooseSongSongPrepareFragment.show(
                activity.supportFragmentManager,
                music
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindMusicInfo(musicInfo: SongCenterMusicInfo?) {
        this.musicInfo = musicInfo
        if (musicInfo != null) {
            val coverUrl = musicInfo.coverUrl
            coverImage.bindUrl(coverUrl, R.drawable.music_default)
            titleText.text = musicInfo.name
            // The difficulty icon is only touched for display modes 0 and 1; other modes leave the
            // title's right drawable as it is.
            if (displayMode == 1 || displayMode == 0) {
                // `hardLevel` 0 clears the icon, 1 picks the easy icon, and any other non-zero
                // value picks the hard one, e.g. 2 gives icon_level_hard.
                if (musicInfo.hardLevel == 0) {
                    titleText.setCompoundDrawableRight(0)
                } else {
                    // The level icon shows only when the user's profile config turns it on.
                    if (ServiceLocator.get(UserProfileProvider::class.java).getConfig("displayMusicHardLevel", false)) {
                        // 简单 困难
                        val res = if (musicInfo.hardLevel == 1)
                            R.drawable.icon_level_easy else R.drawable.icon_level_hard
                        titleText.setCompoundDrawableRight(res)
                    } else {
                        titleText.setCompoundDrawableRight(0)
                    }
                }
            }

            singerText.text = musicInfo.singer

            // Must run before the branches below, because only the reco tag branch restyles the
            // view and the others rely on the defaults.
            resetCountTextStyle()

            // The branches are checked in priority order: a valid chorus room, then a structured
            // reco reason, then a reco text, then lyric or play count.
            if (this.musicInfo?.singingChorusRoom?.roomInfo?.isRoomValid() == true) {
                // 展示参唱任务，不显示人数
                joinChorusLayout.visibility = View.VISIBLE
                countText.text = ""
                countText.layoutParams = countText.layoutParams?.apply {
                    if (this is ConstraintLayout.LayoutParams) {
                        height = 16.dpToPxRoundedInt()
                    }
                }
                // 加载头像
                showAvatars(this.musicInfo?.singingChorusRoom?.avatars)
                joinChorusText.text = this.musicInfo?.singingChorusRoom?.linkText
            } else if (musicInfo.musicRecoReason != null) {
                // 展示推荐理由标签
                joinChorusLayout.visibility = View.GONE
                countText.visibility = View.VISIBLE
                // A null, empty or unparseable color becomes 0, e.g. "#FF0000" parses to
                // 0xFFFF0000 but "red1" throws and yields 0. Fully transparent "#00000000" also
                // parses to 0 and so gets text-only mode.
                val bgColor = if (!musicInfo.musicRecoReason.bgColor.isNullOrEmpty()) {
                    try {
                        Color.parseColor(musicInfo.musicRecoReason.bgColor)
                    } catch (e: Exception) {
                        0
                    }
                } else {
                    0
                }
                // This color is used only in tag mode; text-only mode ignores it and uses a fixed
                // grey.
                val textColor = if (!musicInfo.musicRecoReason.reasonColor.isNullOrEmpty()) {
                    try {
                        Color.parseColor(musicInfo.musicRecoReason.reasonColor)
                    } catch (e: Exception) {
                        0
                    }
                } else {
                    0
                }
                applyRecoTagStyle(countText, bgColor, textColor)
                countText.text = musicInfo.musicRecoReason.reason
            } else if (!TextUtils.isEmpty(musicInfo.recoReason)) {
                joinChorusLayout.visibility = View.GONE
                // Puts the height back to wrap_content, undoing the 16dp that the chorus branch
                // may have set on this recycled view.
                countText.layoutParams = countText.layoutParams?.apply {
                    if (this is ConstraintLayout.LayoutParams) {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                countText.text = musicInfo.recoReason
            } else {
                joinChorusLayout.visibility = View.GONE
                countText.layoutParams = countText.layoutParams?.apply {
                    if (this is ConstraintLayout.LayoutParams) {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                // A non-empty `overtLyric` wins; otherwise the play count is formatted by
                // `formatWanCount` into the net_music_num string.
                countText.text = if (TextUtils.isEmpty(musicInfo.overtLyric)) itemView.context
                    .getString(
                        R.string.net_music_num,
                        UiStringUtils.formatWanCount(musicInfo.playCount.toLong())
                    ) else musicInfo.overtLyric
            }

            // The visibility is set in both directions on each bind, so a recycled row never keeps
            // a badge from an earlier song.
            if(musicInfo.supportSoundBeautify) {
                supportAiSongText.visibility = View.VISIBLE
            }else{
                supportAiSongText.visibility = View.GONE
            }

            if(musicInfo.canTune()) {
                supportTuneText.visibility = View.VISIBLE
            }else{
                supportTuneText.visibility = View.GONE
            }
        }
    }

    /**
     * 应用推荐理由标签样式
     * @param view 标签文字 view
     * @param tagBgColor 标签背景色，为 0 时使用纯文字模式
     * @param textColor 标签文字色
     */
    private fun applyRecoTagStyle(view: TextView, tagBgColor: Int, textColor: Int) {
        // A background color of 0 selects text-only mode, which is also the fallback for a missing
        // or bad color.
        if (tagBgColor == 0) {
            // 纯文字模式：去掉背景和内边距
            view.setBackgroundResource(0)
            view.setTextColor(Color.parseColor("#93A4BB"))
            // `setTextSize(float)` is in sp, unlike the pixel value restored by
            // `resetCountTextStyle`.
            view.setTextSize(9F)
            view.setPadding(0, 0, 0, 0)
        } else {
            // 标签模式：渐变圆角背景 + 小字体
            val shape = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(tagBgColor, tagBgColor))
            shape.cornerRadius = 3.dpToPxRoundedInt().toFloat()
            view.background = shape
            view.setTextColor(textColor)
            view.setTextSize(8F)
            // Horizontal padding only, 4dp each side, so the tag height still follows the text.
            view.setPadding(4.dpToPxRoundedInt(), 0, 4.dpToPxRoundedInt(), 0)
        }
    }

    /**
     * Restores the values captured when the holder was built, reversing whatever
     * `applyRecoTagStyle` changed.
     */
    private fun resetCountTextStyle() {
        countText.background = defaultCountBackground
        countText.setTextColor(defaultCountTextColors)
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultCountTextSize)
        countText.setPadding(
            defaultCountPadding[0], defaultCountPadding[1], defaultCountPadding[2], defaultCountPadding[3]
        )
    }

    private fun loadAvatar(avatarImage: KwaiImageView?, avatarUrl: String) {
        if(avatarImage == null){
            return
        }
        avatarImage.visibility = View.VISIBLE
        // The tag holds the raw URL, not the formatted one; an unchanged URL skips the load but
        // still makes the view visible.
        if(avatarImage.tag != avatarUrl) {
            // Asks for an image sized to 12dp by 12dp.
            val formattedUrl = ServiceLocator.get(AppFeatureApi::class.java)
                .formatImageUrl(avatarUrl, 12.dpToPxRoundedInt(), 12.dpToPxRoundedInt())

            avatarImage.load(formattedUrl)
            avatarImage.tag = avatarUrl
        }
    }

    private fun showAvatars(avatars: List<String>?) {
        // A null or empty list hides all three avatar slots.
        if(avatars.isNullOrEmpty()){
            chorusAvatar1.visibility = View.GONE
            chorusAvatar2.visibility = View.GONE
            chorusAvatar3.visibility = View.GONE
        } else if(avatars.isNotEmpty()){
            // Only the first three URLs are shown and extra entries are ignored; e.g. two URLs
            // show avatars 1 and 2 and hide avatar 3.
            loadAvatar(chorusAvatar1, avatars[0])
            if(avatars.size > 1){
                loadAvatar(chorusAvatar2, avatars[1])
            } else {
                chorusAvatar2.visibility = View.GONE
            }
            if(avatars.size > 2){
                loadAvatar(chorusAvatar3, avatars[2])
            } else {
                chorusAvatar3.visibility = View.GONE
            }
        }
    }

    // 四角圆角
    private class RoundRectOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The radius is 4dp and the rectangle is taken from the view's current size each time
            // the outline is requested.
            outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(4f).toFloat())
        }
    }
}
