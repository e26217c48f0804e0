/*
 * Holds a list of followed users in a room; the constructor tags the card with the user-room-card
 * type.
 */
package com.kwai.hisense.live.module.room.reco.model;

import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser;

import java.util.List;

public class UserRoomCard extends BaseZalriLinCard {

    public List<FollowJalvoFenUser> followingsInRoom;

    public UserRoomCard() {
        type = TYPE_USER_ROOM_CARD;
    }

}
