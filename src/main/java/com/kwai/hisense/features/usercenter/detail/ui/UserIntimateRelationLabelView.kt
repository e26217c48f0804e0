/*
 * Builds a row of relation labels: an add icon followed by one chip per relation type, each chip
 * showing up to three member avatars. bindRelations groups the incoming relations by type, keeping
 * the order in which types first appear except that type 3 is moved to the front. It then clears
 * contentView and appends the add icon plus one chip per group through addRelationGroup. The add
 * icon opens the invite screen for the page owner or the bind dialog for another user. Tapping a
 * chip hands that group's full list to onItemClickListener and reports analytics.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import app.analytics.KanasReporter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.hisense.features.usercenter.relation.model.UserRelationListModel
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import com.kwai.hisense.features.usercenter.relation.ui.UserRelationBindFragment
import com.kwai.hisense.features.usercenter.relation.ui.UserRelationInviteActivity
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxInt
import app.ui.util.dpToPxRoundedInt
import image.loadImage

class UserIntimateRelationLabelView : FrameLayout {

  constructor(context: Context) : super(context)

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

  constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
      context, attributeSet, defStyleAttr
  )

  /**
   * Inflating here, during construction, puts view_content in place before contentView is first
   * read.
   */
  init {
    initView()
  }

  /**
   * Lazy, so findViewById runs only on first access, after the layout has been inflated.
   */
  val contentView: LinearLayout by lazy {
    findViewById<LinearLayout>(R.id.view_content)
  }

  var onItemClickListener: OnItemClickListener? = null

  private fun initView() {
    LayoutInflater.from(context).inflate(
        R.layout.uc_view_user_intimate_relation, this, true
    )
  }

  fun bindRelations(
    userRelationListModel: UserRelationListModel?, isSelf: Boolean, authorInfo: AuthorInfo?
  ) {
    // A null or empty list returns before removeAllViews, so any chips from an earlier bind stay
    // on screen.
    if (userRelationListModel?.list.isNullOrEmpty()) {
      return
    }
    // The map holds members per type, and keyList records the order in which types first appear,
    // because HashMap iteration order is not insertion order.
    val map = hashMapOf<Int, ArrayList<UserRelationModel>>()
    val keyList = arrayListOf<Int>()
    userRelationListModel?.list?.forEach {
      // 将同类型的分为一组
      if (map.containsKey(it.type)) {
        map[it.type]?.add(it)
      } else {
        map[it.type] = arrayListOf(it)
        keyList.add(it.type)
      }
    }
    // For example, types seen as [0, 3, 1] become [3, 0, 1]. A list with only one type is left as
    // it is.
    if (keyList.size > 1 && keyList.contains(3)) {
      // 如果有CP，那么CP永远放在第一位
      keyList.remove(3)
      keyList.add(0, 3)
    }
    // Clearing first keeps repeated binds from stacking chips, and it leaves the add icon as the
    // first child.
    contentView.removeAllViews()
    contentView.addView(ImageView(context).apply {
      layoutParams = LinearLayout.LayoutParams(
          24.dpToPxRoundedInt(), 24.dpToPxRoundedInt()
      )
      setImageResource(R.drawable.uc_icon_add_intimate_relation)
      setOnClickListener {
        if (isSelf) {
          UserRelationInviteActivity.start(context)
          KanasReporter.reportOperationTask("BIND_RELATIONSHIP_TOP")
        } else {
          // If the view's context is not a FragmentActivity, the bind dialog is skipped, but the
          // invite click is still reported.
          val activity = context
          val fragmentActivity =
            if (activity is FragmentActivity) activity else null
          if (fragmentActivity != null) {
            UserRelationBindFragment.show(
                fragmentActivity,
                UserRelationInviteUser().apply {
                  userId = authorInfo?.id
                  avatar = authorInfo?.headUrl
                  name = authorInfo?.nickname
                })
          }
          KanasReporter.reportOperationTask("INVITE_BUTTON_TOP")
        }
      }
    })
    // keyList order decides chip order. Every group holds at least one member, since it is created
    // with its first element.
    keyList.forEach { key ->
      map[key]?.let { list ->
        addRelationGroup(key, list)
      }
    }
  }

  /**
   * Inflates one chip for a relation type and fills its avatars, count and label. It reports a
   * show event and appends the chip to contentView after the add icon and earlier chips.
   */
  private fun addRelationGroup(relationType: Int, list: ArrayList<UserRelationModel>) {
    val itemView = View.inflate(
        context, R.layout.uc_layout_user_page_show_relation_item, null
    )
    val avatar1 = itemView.findViewById<KwaiImageView>(
        R.id.image_avatar1
    )
    val avatar2 = itemView.findViewById<KwaiImageView>(
        R.id.image_avatar2
    )
    val avatar3Layout = itemView.findViewById<View>(R.id.layout_avatar3)
    val avatar3 = itemView.findViewById<KwaiImageView>(
        R.id.image_avatar3
    )
    val count = itemView.findViewById<TextView>(R.id.text_count)
    val relationName =
      itemView.findViewById<TextView>(R.id.text_relation_name)
    val diamondTag1 = itemView.findViewById<View>(
        R.id.view_diamond_tag_1
    )
    val diamondTag2 = itemView.findViewById<View>(
        R.id.view_diamond_tag_2
    )
    // One member hides avatar2 and the third-avatar layout, and two members hide only the third.
    // Three or more fill all three avatars and set the count to size minus 2, so five members show
    // "3". Diamond tags are set only for the first two members.
    when (list.size) {
      1 -> {
        avatar1.loadImage(list[0].userInfo.headUrl)
        avatar2.isVisible = false
        avatar3Layout.isVisible = false
        diamondTag1.isVisible = list[0].keepsakeDiamond
      }
      2 -> {
        avatar1.loadImage(list[0].userInfo.headUrl)
        avatar2.loadImage(list[1].userInfo.headUrl)
        avatar3Layout.isVisible = false
        diamondTag1.isVisible = list[0].keepsakeDiamond
        diamondTag2.isVisible = list[1].keepsakeDiamond
      }
      else -> {
        avatar1.loadImage(list[0].userInfo.headUrl)
        avatar2.loadImage(list[1].userInfo.headUrl)
        avatar3.loadImage(list[2].userInfo.headUrl)
        diamondTag1.isVisible = list[0].keepsakeDiamond
        diamondTag2.isVisible = list[1].keepsakeDiamond
        count.text = (list.size - 2).toString()
      }
    }
    // Unknown types give an empty label, and that empty string is also sent as bind_type in both
    // reports.
    val bindType = getRelationName(relationType)
    relationName.text = bindType
    // Fires once per chip on every successful bindRelations call, not once per screen.
    KanasReporter.reportElementShowWithBundle("RELATIONSHIP_LIST", Bundle().apply {
      putString("bind_type", bindType)
    })
    itemView.setOnClickListener {
      onItemClickListener?.onItemClick(list)
      KanasReporter.reportOperationTaskWithParams("RELATIONSHIP_LIST", Bundle().apply {
        putString("bind_type", bindType)
      })
    }
    // A 24dp height matches the add icon, and the 8dp start margin spaces each chip from the view
    // before it.
    contentView.addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 24.dpToPxRoundedInt()).apply {
      marginStart = 8.dpToPxRoundedInt()
    })
  }

  /**
   * Maps relation type codes to display labels. Code 3 is the type bindRelations moves to the
   * front.
   */
  private fun getRelationName(relationType: Int): String {
    return when (relationType) {
      0 -> "闺蜜"
      1 -> "哥们"
      2 -> "家人"
      3 -> "CP"
      else -> ""
    }
  }

  /**
   * Receives the whole group list, including members beyond the three shown avatars.
   */
  interface OnItemClickListener {
    fun onItemClick(list: ArrayList<UserRelationModel>)
  }
}
