/*
 * Opens the user center route for the sticker's target user when the view is clicked, navigating
 * from the fragment's activity. Clicks that ClickThrottle reports as coming too soon after the
 * previous one are dropped.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.view.View
import com.zalmevik.framework.common.model.userinfo.UserRelationStickerInfo
import com.kwai.robust.PatchProxy
import service.ServiceLocator
import app.util6.ClickThrottle

class UserCenterClickListener(
    val info: UserRelationStickerInfo,
    val fragment: UserDetailOtherFragment
) : View.OnClickListener {

  override fun onClick(v: View?) {
    if (PatchProxy.applyVoidOneRefs(
            v,
            this,
            UserCenterClickListener::class.java,
            "1"
        )
    ) {
      return
    }
    if (ClickThrottle.isShortInterval()) {
      return
    }
    // When targetUserInfo is null, the userId extra is null, but navigation still proceeds.
    ServiceLocator.route("hisense://user/user_center")
        .putString("userId", info.targetUserInfo?.userId)
        .navigate(fragment.activity)
  }
}
