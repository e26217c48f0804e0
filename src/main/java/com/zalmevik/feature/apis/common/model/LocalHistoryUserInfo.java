/*
 * Four public string fields with no logic, all null until assigned.
 */
package com.zalmevik.feature.apis.common.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class LocalHistoryUserInfo extends BaseItem {
    public String avatar;
    public String loginType;
    public String userId;
    public String userName;
}
