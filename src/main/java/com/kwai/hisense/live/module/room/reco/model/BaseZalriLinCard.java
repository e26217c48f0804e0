package com.kwai.hisense.live.module.room.reco.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * type tells the card kinds apart. IxreNixCard sets 1 and UserRoomCard sets 2.
 */
public class BaseZalriLinCard extends BaseItem {

    public static final int TYPE_ROOM_CARD = 1;
    public static final int TYPE_USER_ROOM_CARD = 2;

    public int type;
}
