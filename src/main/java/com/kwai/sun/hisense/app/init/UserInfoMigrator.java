/*
 * Runs as an app-creation init module that moves the user held by the token store into the user
 * info store. It then rebuilds that user's stored profile as a ProfileResponse from the legacy
 * JSON record.
 */
package com.kwai.sun.hisense.app.init;

import android.app.Application;

import app.init.InitModule;
import com.kwai.sun.hisense.ui.login.model.UserInfoModel;
import com.kwai.sun.hisense.ui.mine.model.AuthorDetailInfo;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.util.token.TokenStore;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;
import com.velbeno.utility.TextUtils;

public class UserInfoMigrator extends InitModule {

    @Override
    public void onCreateApp(Application app) {
        super.onCreateApp(app);
        // Copies the legacy user info into the new store when only the old id is present
        String oldId = TokenStore.getInstance().getNewUserId();
        // Compared with the token store's id below: work happens only when the new store has no id
        // yet and the old store has one.
        String oldUserId = UserInfoStore.getInstance().getNewUserId();
        if (!TextUtils.isEmpty(oldUserId) || TextUtils.isEmpty(oldId)) {
            return;
        }
        // The id is written before the JSON is parsed, so a later launch returns at the check
        // above even if parsing yields no model.
        UserInfoStore.getInstance().setNewUserId(oldId);
        String userId = TokenStore.getInstance().getUserId();
        String userInfoJson = UserInfoStore.getInstance().getLegacyUserInfo(userId);
        // Gson returns null for a null or empty string, so a missing legacy record ends the
        // migration at the next check.
        UserInfoModel userInfoModel = new com.google.gson.Gson().fromJson(userInfoJson, UserInfoModel.class);
        if (userInfoModel == null) {
            return;
        }
        ProfileResponse profileResponse = new ProfileResponse();
        AuthorDetailInfo authorInfo = new AuthorDetailInfo();
        authorInfo.setId(oldId);
        authorInfo.setShowId(userInfoModel.getUserShowId());
        authorInfo.setNickname(userInfoModel.getNickName());
        authorInfo.setGender(userInfoModel.getGender());
        authorInfo.setIntroduction(userInfoModel.getIntroduction());
        authorInfo.setMvp(userInfoModel.getMvp());
        authorInfo.setMvpDesc(userInfoModel.getMvpDesc());
        profileResponse.setAuthorInfo(authorInfo);
        // Only a legacy flag of exactly 1 maps to true; 0 or any other value becomes false.
        profileResponse.setCanModifyShowId(userInfoModel.getCanModifyShowId() == 1);
        UserInfoStore.getInstance().setNewUserInfo(oldId, profileResponse.toJson());
    }
}
