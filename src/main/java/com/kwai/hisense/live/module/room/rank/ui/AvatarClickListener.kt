/*
 * Handles avatar taps in the popularity rank list: a user with mysteriousSet only gets a toast,
 * while any other user opens the user center page for their userId, started from the fragment's
 * activity.
 */
package com.kwai.hisense.live.module.room.rank.ui

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.module.room.rank.model.LivePopularityUserInfo
import service.ServiceLocator

class AvatarClickListener(private val fragment: LivePopularityRankFragment) : LivePopularityRankAdapter.OnItemViewClickListener {

   override fun onClickAvatar(userInfo: LivePopularityUserInfo) {
      if (userInfo.mysteriousSet) {
         ToastUtil.showToast("对方开启神秘人特权，无法查看个人主页")
      } else {
         ServiceLocator.build("hisense://user/user_center")
            .withParam("userId", userInfo.userId)
            .start(fragment.activity)
      }
   }
}
