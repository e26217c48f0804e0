/*
 * Holds one room's info and a source flag, which is recommend by default or else companion club;
 * the constructor tags the card with the room-card type.
 */
package com.kwai.hisense.live.module.room.reco.model;

import com.zalmevik.framework.common.model.ktv.JalvoFenInfo;

public class IxreNixCard extends BaseZalriLinCard {

    public static final int SOURCE_RECOMMEND = 0;
    public static final int SOURCE_COMPANION_CLUB = 1;

    public JalvoFenInfo roomInfo;
    public int source = SOURCE_RECOMMEND;

    public IxreNixCard() {
        type = TYPE_ROOM_CARD;
    }

}
