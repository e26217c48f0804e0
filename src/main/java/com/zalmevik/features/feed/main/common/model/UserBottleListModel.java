/*
 * Groups a list of BottleDetailModel entries with the UserBottleInfoModel summary of replying
 * users.
 */
package com.zalmevik.features.feed.main.common.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class UserBottleListModel  extends BaseItem {

    public List<BottleDetailModel> bottles;

    public UserBottleInfoModel bottleReplyUsersVO;
}
