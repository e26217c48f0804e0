/*
 * Group member profile that adds a role code to AuthorInfo. The role starts at ROLE_NORMAL's value
 * of 1; the owner is 2 and a manager is 3.
 */
package com.kwai.hisense.features.social.im.module.group.detail.model;

import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

public class ChatGroupUserInfo
  extends AuthorInfo {
    public static final int ROLE_NORMAL = 1;
    public static final int ROLE_OWNER = 2;
    public static final int ROLE_MANAGER = 3;

    public int role = 1;
}
