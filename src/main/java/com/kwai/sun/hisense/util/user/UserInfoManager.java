package com.kwai.sun.hisense.util.user;

import account.token.UserTokenManager;

/**
 * The signed-in user as the comment and upload screens see it. The ids are the ones the sign-in
 * stored in UserTokenManager.
 */
public class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return UserTokenManager.getInstance().getUserId();
    }

    public String getNewUserId() {
        return UserTokenManager.getInstance().getNewUserId();
    }
}
