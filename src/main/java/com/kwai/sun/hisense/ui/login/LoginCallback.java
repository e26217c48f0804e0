/*
 * Callback through which a login flow reports a new-user requirement, a dialog dismissal, or a
 * failure.
 */
package com.kwai.sun.hisense.ui.login;

import com.kwai.sun.hisense.ui.login.model.UserInfoModel;

public interface LoginCallback {

    void onNewUserRequired(String regType, String userId, UserInfoModel userInfoModel);

    void dismissDialog();

    void onLoginFailed();

}
