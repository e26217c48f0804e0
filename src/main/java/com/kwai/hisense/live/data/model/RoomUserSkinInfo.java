/*
 * Holds the room profile skin value as one string, keyed in JSON by its field name.
 */
package com.kwai.hisense.live.data.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class RoomUserSkinInfo extends BaseItem {

    /**
     * 用户横牌
     */
    public String roomProfileSkinUrls;

}
