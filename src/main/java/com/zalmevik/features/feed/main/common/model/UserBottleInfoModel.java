/*
 * Summary of the users tied to bottles: a user count and a list of UrlManifest entries for their
 * heads.
 */
package com.zalmevik.features.feed.main.common.model;

import com.zalmevik.framework.common.model.feed.UrlManifest;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class UserBottleInfoModel extends BaseItem {
    public int userCnt;
    public List<UrlManifest> userHeads;
}
