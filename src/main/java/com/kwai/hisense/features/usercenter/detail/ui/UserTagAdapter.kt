/*
 * Builds the view for each user tag shown in a FlowLayout, choosing a layout by the tag's numeric
 * type. Type 2 shows the author's age, types 3 and 5 each show one fixed icon, type 4 shows an
 * add-tag button with icon and text, and any other type shows the tag's own icon and text. Every
 * layout is inflated from the fragment's context against fragment.tagLayoutOf() without being
 * attached, so it receives that parent's layout params. The PatchProxy hook can return a view
 * before any of this runs.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxInt
import app.image.ImageLoader

/**
 * The list goes to TagAdapter; info is only read for the age shown by type 2 tags.
 */
class UserTagAdapter(
    list: List<AuthorInfo.UserTag>,
    val fragment: UserDetailOtherFragment,
    val info: AuthorInfo
) : TagAdapter<AuthorInfo.UserTag>(list) {

  @SuppressLint("SetTextI18n")
  override fun getView(parent: FlowLayout, position: Int, tag: AuthorInfo.UserTag): View {
    if (PatchProxy.isSupport(UserTagAdapter::class.java)) {
      val patchProxyResult = PatchProxy.applyThreeRefs(parent, position, tag, this, UserTagAdapter::class.java, "1")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as View
      }
    }
    // Every branch of the when assigns this, so it is always set by the return.
    var view: View
    when (tag.tagType) {
      2 -> {
        val tvAge = LayoutInflater.from(fragment.context)
            .inflate(R.layout.view_user_info_tag_age, fragment.tagLayoutOf(), false) as TextView
        tvAge.visibility = View.VISIBLE
        // The age comes from the author info, not from the tag, so an author aged 25 shows "25岁"
        // whatever the tag holds.
        tvAge.text = info.age.toString() + "岁"
        view = tvAge
      }

      // Type 3 uses the single-icon layout with the regular-size add icon.
      3 -> {
        view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.view_user_info_tag_single_icon, fragment.tagLayoutOf(), false)
        val ivIcon = view.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
        ivIcon.bindResId(R.drawable.icon_user_info_tags_add, 0, 0)
      }

      4 -> {
        // 添加标签按钮, 顶部外边距10dp
        view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.view_find_sen_friends_tag, fragment.tagLayoutOf(), false)
        val ivIcon = view.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
        val tvTag = view.findViewById<TextView>(R.id.tv_find_sen_friends_tag)

        // The small add icon gets 2 dp of padding on every side inside its image view.
        ivIcon.bindResId(R.drawable.icon_user_info_tags_add_small, 0, 0)
        ivIcon.setPadding(
            2f.dpToPxInt(),
            2f.dpToPxInt(),
            2f.dpToPxInt(),
            2f.dpToPxInt()
        )
        tvTag.text = "添加个性标签"

        // If inflation produced no layout params, the nullable cast gives null and the 10 dp top
        // margin is skipped.
        view.run {
          val params = layoutParams as ViewGroup.MarginLayoutParams?
          params?.topMargin = 10f.dpToPxInt()
        }
      }

      // Type 5 reuses the single-icon layout of type 3 but shows the "more" icon.
      5 -> {
        view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.view_user_info_tag_single_icon, fragment.tagLayoutOf(), false)
        val ivIcon = view.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
        ivIcon.bindResId(R.drawable.icon_user_info_tags_more, 0, 0)
      }

      else -> {
        // 普通标签: 12dp图标和文字, 顶部外边距10dp
        view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.view_find_sen_friends_tag_older, fragment.tagLayoutOf(), false)
        val ivIcon = view.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
        val tvTag = view.findViewById<TextView>(R.id.tv_find_sen_friends_tag)

        (view.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = 10f.dpToPxInt()

        // A null icon URL is passed to ImageLoader as an empty string, decoded at 12 dp by 12 dp.
        val iconUrl = tag.iconUrl
        ImageLoader.loadImage(ivIcon, iconUrl ?: "", 12f.dpToPxInt(), 12f.dpToPxInt())
        // A null tag name shows as empty text rather than failing.
        tvTag.text = tag.tag ?: ""
      }
    }
    return view

  }

}
