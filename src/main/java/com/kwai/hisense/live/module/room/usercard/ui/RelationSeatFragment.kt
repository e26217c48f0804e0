/*
 * Shows the viewed user's companions as a horizontal card list in the user card, reports card
 * exposures and clicks, and sends taps either to an invite dialog or to a web page. onViewCreated
 * sets up the click handler, attaches the adapter, fills it from userDetail.companions, shifts the
 * list vertically by the tallest card background, and then starts exposure logging. onResume and
 * onPause switch the exposure listener's visibility flag, so exposures are reported only while the
 * fragment is resumed.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.ui.constants.WebUrls
import app.userinfo2.UserInfoProvider
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.sun.hisense.R
import display.ScreenUtils
import userrelation.UserRelationFactory
import service.ServiceLocator

class RelationSeatFragment(
    val userDetail: IxreNixUserDetail
) : BaseFragment() {

  /**
   * This resolves through requireView, so it must not be touched before onViewCreated, or it
   * throws.
   */
  private val recyclerView: RecyclerView by lazy {
    requireView().findViewById(R.id.rv_relation_list)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
        R.layout.ktv_fragment_room_user_info_relation_seat,
        container,
        false
    )
  }

  private var adapter: RelationListAdapter = RelationListAdapter()

  /**
   * This is read once, when the fragment is constructed, from the provider's isRefreshing value.
   * Later changes do not alter which URL the click handler builds.
   */
  private val isNewUrlEnabled =
    ServiceLocator.getService(UserProfileProvider::class.java).isRefreshing

  /** 关系卡曝光 */
  private val autoLogScrollListener =
    AutoLogLinearLayoutOnScrollListener(object : AutoLogLinearLayoutOnScrollListener
    .ExposeCallback<UserRelationModel> {
      // Every model with a null companionId maps to the same fixed key, so all such models share
      // one exposure key.
      override fun getExposeKey(model: UserRelationModel): String =
        model.companionId ?: "PLACEHOLDER"

      override fun onExpose(model: UserRelationModel, position: Int) {
        // Only itemType 0 cards are reported; every other type returns without logging.
        if (model.itemType != 0) {
          return
        }
        val params = Bundle().apply {
          putString("author_user_id", userDetail.userId ?: "")
          putString("bind_user_id", model.userInfo.id)
          putString("bind_type", model.typeName)
        }
        KanasReporter.reportElementShowWithBundle("ROOM_USER_CARD_RELATIONSHIP_CARD",
          params)
      }
    })

  override fun onPause() {
    super.onPause()
    autoLogScrollListener.setVisibleToUser(false)
  }

  override fun onResume() {
    super.onResume()
    autoLogScrollListener.setVisibleToUser(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    adapter.setItemClickListener(object : RelationListAdapter.ItemClickListener {
      override fun onItemClick(model: UserRelationModel, position: Int) {
        // Rapid repeat taps are dropped before any check or navigation.
        if (ClickThrottle.isShortInterval()) return

        val user = userDetail
        // itemType 3 cards open the invite dialog. The checks below stop with a toast, first when
        // the card's user is the signed-in user, then when followStatus is anything other than 3.
        if (model.itemType == 3) {
          if (user.userId == UserInfoProvider.getUserId()) {
            ToastUtil.showToast("只能和他人绑定关系哦")
            return
          }
          if (user.followStatus != 3) {
            ToastUtil.showToast("需要互相关注后才能绑定关系哦")
            return
          }
          ServiceLocator.getService(UserRelationFactory::class.java)
            .showInviteDialog(
              requireActivity(),
              UserRelationInviteUser().apply {
                userId = user.userId
                avatar = user.avatar
                name = user.nickName
              },
              model.type)
          // dismissAllowingStateLoss runs only when the parent is a RoomUserCardFragment; otherwise nothing happens
          // after the dialog.
          val bottomSheetFragment = parentFragment as? RoomUserCardFragment
          bottomSheetFragment?.dismissAllowingStateLoss()
        } else {
          //关系列表卡点击
          val params = Bundle().apply {
            putString("author_user_id", userDetail.userId ?: "")
            putString("bind_user_id", model.userInfo.id)
            putString("bind_type", model.typeName)
          }
          KanasReporter.reportOperationTaskWithParams(
            "ROOM_USER_CARD_RELATIONSHIP_CARD",
            params)
          // Both URL forms pass companionId as id; only the new form also passes the card type.
          val url = if (isNewUrlEnabled)
              "${WebUrls.NEW_RELATION_SPACE_URL}&id=${model.companionId}&type=${model.type}"
          else
              "${WebUrls.RELATION_SPACE_URL}&id=${model.companionId}"
          ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", url)
            .withString("web_view_title", "亲密空间")
            .navigate(context)
        }
      }
    })
    // The list is horizontal and not reversed.
    recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager
        .HORIZONTAL, false)
    recyclerView.adapter = adapter

    // The adapter gets the list even when it is empty, so an empty list still clears the cards.
    // The early return matters because maxOf throws on an empty collection.
    adapter.setData(userDetail.companions)
    if (userDetail.companions.isEmpty()) {
      return
    }

    // translationY is -15dp plus 3dp times maxBgHeight, in whole pixels. If every card counts as
    // 1, the list moves up by about 12dp. A maximum height of 5 gives about zero, and an exact
    // zero leaves translationY unchanged.
    val offset = -ScreenUtils.dpToPx(15f)
    // Tallest background image among the cards; invite cards count as 1
    val maxBgHeight = userDetail.companions.maxOf {
      val bgImage = it.bgImage
      if (it.itemType != 3 && bgImage != null) {
        bgImage.height
      } else {
        1
      }
    }
    val translationY = offset + (ScreenUtils.dpToPx(3f) * maxBgHeight)
    if (translationY != 0) {
      recyclerView.translationY = translationY.toFloat()
    }
    // This is called last, so the adapter already holds the data and the list is positioned when
    // the first exposure pass runs.
    autoLogScrollListener.loadFirstTime()
  }
}
