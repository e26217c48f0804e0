/*
 * Pick response that adds only a code string to BaseItem.
 */
package com.zalmevik.features.choosesong.module.prepare.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class MusicPickResult extends BaseItem {
    public String code;
}
