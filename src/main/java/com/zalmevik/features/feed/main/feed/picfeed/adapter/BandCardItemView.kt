/*
 * A ConstraintLayout card that inflates its own layout and shows one band's avatar, name, level
 * icon, a bottom tag and a member count. Assigning bandData runs bindBandInfo, and changing
 * showMemberCount re-runs only the member-count part against the current bandData. The child views
 * are looked up lazily, so they resolve only after init has inflated the layout. In the tag text,
 * braces mark the parts to colour orange, and the braces themselves are not shown.
 */
package com.zalmevik.features.feed.main.feed.picfeed.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.kwai.sun.hisense.R
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 乐队卡片：展示头像、名称、等级图标、底部标签及成员数(总/上限)。
 */
class BandCardItemView @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context) {
    /**
     * Each view is found on first access, and `!!` throws if the inflated layout lacks that id.
     */
    val imageBandAvatar: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_band_avatar)!! }
    val imageBandLevel: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_band_level)!! }
    val textBandName: TextView by lazy { findViewById<TextView>(R.id.text_band_name)!! }
    val textBottomCenterTag: TextView by lazy { findViewById<TextView>(R.id.text_bottom_center_tag)!! }
    val layoutMemberCount: View by lazy { findViewById<View>(R.id.layout_member_count)!! }
    val textMemberCount: TextView by lazy { findViewById<TextView>(R.id.text_member_count)!! }

    /**
     * Read once per view instance, so a config change later does not affect cards already created.
     */
    private val bandFollowStateSyncEnabled: Boolean =
        ServiceLocator.get(UserProfileProvider::class.java)
            .getConfig("enableBandFollowStateSync", false) as Boolean

    /**
     * The callback runs on every assignment, even of the same value, and does nothing while
     * bandData is null.
     */
    var showMemberCount: Boolean by newCallbackDelegate(false) {
        bandData?.let { updateMemberCount(it) }
    }

    /**
     * Assigning null leaves the previously bound content on screen.
     */
    var bandData: AuthorDrabeFenInfo? by newCallbackDelegate(null) {
        bandData?.let { bindBandInfo(it) }
    }

    init {
        // This must run before any lazy view is touched.
        ViewGroup.inflate(context, R.layout.feed_item_band_card, this)
    }

    /**
     * afterChange fires after every set, with no check that the value changed.
     */
    private fun <T> newCallbackDelegate(initialValue: T, callback: () -> Unit) =
        object : ObservableProperty<T>(initialValue) {
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                callback()
            }
        }

    /**
     * 将 "{}" 包围的标签内容设为橙色，括号本身不展示。
     */
    private fun buildHighlightedText(text: String): CharSequence {
        if (text.isEmpty() || !text.contains("{") || !text.contains("}")) {
            return text
        }
        // Braces are removed here, so span offsets must be counted in this shorter string.
        val cleanText = text.replace("{", "").replace("}", "")
        val orangeColor = ContextCompat.getColor(context, R.color.hs_assist_tag_orange)
        val sb = SpannableString(cleanText)
        var startIndex = 0
        var displayStart = 0
        // Example "超{万人}关注": openIndex=1, closeIndex=4, displayStart=1, highlightEnd=1+(4-1-1)=3,
        // so cleanText "超万人关注" gets orange on [1,3), which is "万人".
        while (startIndex < text.length) {
            val openIndex = text.indexOf("{", startIndex)
            if (openIndex == -1) break
            val closeIndex = text.indexOf("}", openIndex + 1)
            if (closeIndex == -1) break
            // Strips any stray "}" before the opening brace so that the offsets match cleanText.
            val plainBeforeHighlight = text.substring(startIndex, openIndex).replace("{", "").replace("}", "")
            displayStart += plainBeforeHighlight.length
            val highlightEnd = displayStart + (closeIndex - openIndex - 1)
            // Empty braces "{}" give displayStart == highlightEnd and get no span.
            if (displayStart >= 0 && highlightEnd <= cleanText.length && displayStart < highlightEnd) {
                sb.setSpan(
                    ForegroundColorSpan(orangeColor),
                    displayStart,
                    highlightEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            displayStart = highlightEnd
            startIndex = closeIndex + 1
        }
        return sb
    }

    /**
     * 根据是否需要展示成员数，并按成员数/上限拼接文案。
     */
    private fun updateMemberCount(teamInfo: AuthorDrabeFenInfo) {
        if (showMemberCount) {
            // A null or non-numeric memberCount is shown as 0.
            val totalMemberCount = teamInfo.memberCount?.toIntOrNull() ?: 0
            val maxMemberCount = teamInfo.levelInfo?.maxMemberCnt ?: 0
            // Example: 5 members with a cap of 20 shows "5/20". A cap that is missing or 0 hides
            // the count.
            if (maxMemberCount > 0) {
                textMemberCount.text = "$totalMemberCount/$maxMemberCount"
                layoutMemberCount.visibility = View.VISIBLE
            } else {
                layoutMemberCount.visibility = View.GONE
            }
        } else {
            layoutMemberCount.visibility = View.GONE
        }
    }

    /**
     * 绑定乐队信息 AuthorDrabeFenInfo。
     */
    fun bindBandInfo(teamInfo: AuthorDrabeFenInfo) {
        imageBandAvatar.bindUrl(teamInfo.bandHeadUrl)
        textBandName.text = teamInfo.name.orEmpty()

        val levelIcon = teamInfo.levelInfo?.levelIcon
        if (!levelIcon.isNullOrEmpty()) {
            imageBandLevel.bindUrl(levelIcon)
            imageBandLevel.visibility = View.VISIBLE
        } else {
            imageBandLevel.visibility = View.GONE
        }

        // 标签：首个标签非灰色时展示其文案；否则开关开启时按粉丝数展示文案。
        val tagText: String? = teamInfo.infoTags
            ?.firstOrNull()
            ?.takeIf { !it.gray }
            ?.text
            ?: if (bandFollowStateSyncEnabled) {
                // Used only when the first tag is absent, gray or has null text.
                formatFansCount(teamInfo.fansCnt)
            } else {
                null
            }
        // A null or empty result hides the tag view.
        if (!tagText.isNullOrEmpty()) {
            textBottomCenterTag.text = buildHighlightedText(tagText)
            textBottomCenterTag.visibility = View.VISIBLE
        } else {
            textBottomCenterTag.visibility = View.GONE
        }

        // Runs last, so the member count reflects this same teamInfo.
        updateMemberCount(teamInfo)
    }

    private fun formatFansCount(fansCount: Long): String? {
        return when {
            // The comparisons are strict: exactly 10000 fans gives the 千人 text, and 100 or fewer
            // gives null, which hides the tag.
            fansCount > 10000 -> "超{万人}关注"
            fansCount > 1000 -> "超{千人}关注"
            fansCount > 100 -> "超{百人}关注"
            else -> null
        }
    }
}
