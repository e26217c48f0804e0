package com.kwai.sun.hisense.ui.record;

import com.kwai.sun.hisense.util.userinfo.UserInfoStore;
import com.kwai.video.westeros.FaceMagicController;
import com.kwai.video.westeros.models.UserInfo;

class RecordActivity$10 implements FaceMagicController.FaceMagicUserInfoListener {
   final RecordActivity activity;

   RecordActivity$10(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onGetUserInfo() {
      // With no face magic controller the request is ignored and no user info is supplied.
      if(this.activity.westeros.getFaceMagicController() != null) {
         // Built on each request, so the current id from UserInfoStore is used.
         UserInfo userInfo = UserInfo.newBuilder().setUserId(UserInfoStore.getInstance().getNewUserId()).setUserName("维斯特洛").build();
         this.activity.westeros.getFaceMagicController().setUserInfo(userInfo);
      }

   }
}
