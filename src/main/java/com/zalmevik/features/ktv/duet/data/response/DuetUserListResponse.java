/*
 * Holds a list of duet users together with a separate total, totalUserCnt. users is null until it
 * is filled.
 */
package com.zalmevik.features.ktv.duet.data.response;

import com.zalmevik.features.ktv.duet.data.model.DuetUserInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class DuetUserListResponse extends BaseItem {
    public int totalUserCnt;
    public List<DuetUserInfo> users;
}
