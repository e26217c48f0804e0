/*
 * Flow layout of tag chips that merges team interest tags and plain string tags into one TagModel
 * list, trims it to maxCount, appends an add item and installs a new TagItemAdapter. The adapter
 * reads the public styling fields while building views, so they should be set before bindTags or
 * bindTagsWithInterests.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.component.tagview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.zalmevik.framework.common.model.userinfo.TeamInterestTag
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout

class TagView : TagFlowLayout {

    @ColorInt
    var tagTextColor = Color.parseColor("#1F2A36")

    @DrawableRes
    var tagBackgroundRes = -1

    @DrawableRes
    var imageAddRes = -1

    /**
     * Zero or below means no limit; the appended add item is not counted against it.
     */
    var maxCount = -1

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

    }

    fun bindTags(tags: List<String>, showAddIcon: Boolean) {
        populateTags(tags, null, showAddIcon)
    }

    fun bindTagsWithInterests(tags: List<String>, tagsInterest: List<TeamInterestTag>?, showAddIcon: Boolean) {
        populateTags(tags, tagsInterest, showAddIcon)
    }

    private fun populateTags(tags: List<String>, tagsInterest: List<TeamInterestTag>?, showAddIcon: Boolean) {
        val allTags = mutableListOf<TagModel>()
        if (tagsInterest != null)
            for (tagInterest in tagsInterest) {
                allTags.add(
                    // 7: team interest tag with its icon
                    TagModel(7).apply {
                        tag = tagInterest.tag
                        iconUrl = tagInterest.icon
                    }
                )
            }
        for (tag in tags) {
            allTags.add(TagModel(0).apply {
                this.tag = tag
            })
        }

        // Example: maxCount 3 with two interest tags and four strings gives six tags; the first
        // three (both interest tags, one string) are kept, and with showAddIcon a type 3 item
        // makes four.
        var limitList = allTags
        if (maxCount > 0) {
            val max = maxCount.coerceAtMost(allTags.size)
            // Copied so the add item appended below does not write into allTags through the
            // sublist view.
            limitList = allTags.subList(0, max).toMutableList()
        }


        // 4: add button with text, 3: add icon only
        if (allTags.isEmpty() && showAddIcon) {
            // The check uses allTags, the list before trimming, so the text add button appears
            // only when there are no tags at all.
            limitList.add(TagModel(4))
        } else if (allTags.size > 0 && showAddIcon) {
            limitList.add(TagModel(3))
        }
        adapter = TagItemAdapter(limitList, this)
    }
}
