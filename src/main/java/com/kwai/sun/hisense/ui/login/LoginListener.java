/*
 * Callbacks ThirdPartyLoginManager uses to report registration needed, success, or failure.
 */
package com.kwai.sun.hisense.ui.login;

import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;

public interface LoginListener {

    void onRegisterRequired(String platform, String userId, ProfileResponse thirdUserInfo);

    void dismissProgressInternal();

    void onLoginFailed();
}
