/*
 * Holds a single public tips string and adds nothing to BaseItem.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class UnFollowTips extends BaseItem {
    public String tips;
}
