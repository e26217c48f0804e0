package com.kwai.sun.hisense.ui.record;

import com.kwai.sun.hisense.util.userinfo.UserInfoStore;
import com.kwai.video.westeros.models.UserInfo;

/**
 * Answers the face magic listener's user info request (the built SDK has one FaceMagicListener,
 * which calls this).
 */
class RecordActivity$10 {
   final RecordActivity activity;

   RecordActivity$10(RecordActivity activity) {
      this.activity = activity;
   }

   public void onGetUserInfo() {
      // With no face magic controller the request is ignored and no user info is supplied.
      if(this.activity.westeros.getFaceMagicController() != null) {
         // Built on each request, so the current id from UserInfoStore is used.
         UserInfo userInfo = UserInfo.newBuilder().setUserId(UserInfoStore.getInstance().getNewUserId()).setUserName("维斯特洛").build();
         this.activity.westeros.getFaceMagicController().setUserInfo(userInfo);
      }

   }
}
