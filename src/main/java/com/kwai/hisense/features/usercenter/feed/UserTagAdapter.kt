/*
 * Builds one icon-and-text chip per user tag for the TagFlowLayout of a HomeFeedUserInfoEntrance
 * card, which makes a new adapter with at most three tags on each bind. Each getView inflates the
 * chip layout against the card's tagListView, loads the tag icon at 12dp square and sets the tag
 * text; a null icon URL or tag text becomes an empty string.
 */
package com.kwai.hisense.features.usercenter.feed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.kwai.sun.hisense.R

import display.ScreenUtils

@SuppressLint("SetTextI18n")
class UserTagAdapter(
    datas: MutableList<AuthorInfo.UserTag>,
    private val entrance: HomeFeedUserInfoEntrance)
    : TagAdapter<AuthorInfo.UserTag>(datas) {

    override fun getView(parent: FlowLayout, position: Int, tag: AuthorInfo.UserTag): View {
        val tagView = LayoutInflater.from(entrance.context).inflate(
            R.layout.uc_view_feed_user_tag, entrance.tagListView, false)
        val ivIcon = tagView.findViewById(R.id.iv_find_sen_friends_tag_tips) as KwaiImageView
        val tvTag = tagView.findViewById(R.id.tv_find_sen_friends_tag) as TextView
        ivIcon.bindResizeUrl(tag.iconUrl ?: "", ScreenUtils.dpToPx(12f), ScreenUtils.dpToPx(12f))
        tvTag.text = tag.tag ?: ""
        // Inflating with tagListView as the parent but without attaching gives the root that
        // parent's layout params; the null check skips the 10dp top margin when there are none.
        val layoutParams = tagView.layoutParams as ViewGroup.MarginLayoutParams?
        if (layoutParams != null) {
            layoutParams.topMargin = ScreenUtils.dpToPx(10f)
        }
        return tagView
    }
}
