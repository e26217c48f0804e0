package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;

public final class RoomPushMsg extends
    GeneratedMessageV3 implements
    RoomPushMsgOrBuilder {
  // Maps each message case to its field number and back.
  public enum MsgCase
      implements Internal.EnumLite {
    /**
     * Each argument is the wire field number of that case. Changing one breaks decoding of data
     * written with the old number, so existing numbers must stay fixed.
     */
    SYSTEM_MSG(5),
    JOIN_ROOM(6),
    LEAVE_ROOM(7),
    CLOSE_ROOM(8),
    APPLY_TO_SINGER(9),
    CANCEL_APPLY(10),
    ACCEPT_APPLY(11),
    REJECT_APPLY(12),
    INVITE_TO_SINGER(13),
    ACCEPT_INVITE(14),
    REJECT_INVITE(15),
    QUIT_SINGER(16),
    REMOVE_SINGER(17),
    OPEN_MIC(18),
    CLOSE_MIC(19),
    SINGING(20),
    FINISH_SING(21),
    CMT_MSG(22),
    PICK_MUSIC(23),
    UNPICK_MUSIC(24),
    KICKOFF_MSG(26),
    BATCH_PICK_MSG(27),
    ADJUST_VOLUME_MSG(28),
    OPEN_CLOSE_SCREEN(29),
    SETTING_MSG(31),
    ACTIVITY_INFO_UPDATE_MSG(32),
    COMMON_NOTIFY_MSG(33),
    FOLLOW_EVENT_MSG(34),
    ADD_ADMIN_MSG(35),
    REMOVE_ADMIN_MSG(36),
    SWITCH_ORG_SING_MSG(37),
    PIN_TOP_MUSIC_MSG(38),
    SWITCH_BGM_MODE_MSG(39),
    ROOM_VOTE_MSG(40),
    PLAY_MODE_MSG(41),
    SCENE_MSG(42),
    BATCH_SEND_GIFT_MSG(43),
    UNREAD_MSG_NOTIFY(44),
    REQUEST_EXCHANGE_GIFT_MSG(45),
    ACCEPT_EXCHANGE_GIFT_MSG(46),
    LUCK_BOX_MSG(47),
    ROOM_PK_INVITE(48),
    ROOM_PK_REJECT(49),
    ROOM_PK_CLOSE(51),
    ROOM_INFO_UPDATE(52),
    PLAYING_INFO(53),
    COMPANION_INVITE(54),
    COMPANION_REJECT(55),
    COMPANION_BIND(56),
    INVITE_JOIN_CLUB(57),
    JOIN_CLUB(58),
    FAN_CLUB_UPGRADE(59),
    QUIT_CLUB(60),
    STOP_COMBO_MSG(61),
    BOARD_RANK_UPDATE(62),
    WISHLIST_UPDATE(63),
    HOT_ROOM_RANK_UPDATE(64),
    APPLY_TO_CHORIST(65),
    JOIN_CHORUS(66),
    QUIT_CHORUS(67),
    FORCE_STOP_GAME(68),
    DRANENEX_CMT(69),
    LIVE_MULTI_PK_INVITE(70),
    LIVE_MULTI_PK_REJECT(71),
    ROOM_BOTTOM_BANNER_REFRESH(72),
    ROOM_BATTLE_INVITE(73),
    ROOM_BATTLE_INVITE_RESP(74),
    ROOM_BATTLE_ADD_TIME_APPLY(75),
    ROOM_BATTLE_ADD_TIME_RESP(76),
    ROOM_BATTLE_QUIT_APPLY(77),
    ROOM_BATTLE_QUIT_RESP(78),
    SEND_PROPS_MSG(79),
    SEND_PROPS_STATUS_UPDATE(80),
    SEND_GIFT_BOARD_UPDATE(81),
    RECV_GIFT_BOARD_UPDATE(82),
    KARAOKE_ORDER_UPDATE(83),
    REFRESH_USER_INFO(85),
    LUCK_BOX_BUFF_INFO(86),
    LUCK_BOX_BUFF_START(87),
    USER_IMAGE_CMT(88),
    ANCHOR_MIND_FLOAT_NOTIFY_MSG(89),
    INVITE_JOIN_COMPANION_CLUB(90),
    JOIN_COMPANION_CLUB(91),
    COMPANION_CLUB_UPGRADE(92),
    QUIT_COMPANION_CLUB(93),
    INVITE_PSEUDO_SINGER_OPEN_MIC(94),
    ACCEPT_PSEUDO_SINGER_OPEN_MIC(95),
    REJECT_PSEUDO_SINGER_OPEN_MIC(96),
    /**
     * Zero means no message field is set. It is declared last, so its ordinal is 86 while its
     * number is 0. Code that stores or compares cases should use value or getNumber, never
     * ordinal(), because ordinals shift whenever a constant is inserted.
     */
    MSG_NOT_SET(0);
    /**
     * This is the field number, not the position in the list. SYSTEM_MSG holds 5 even though it is
     * the first constant.
     */
    public final int value;

    private MsgCase(int value) {
      this.value = value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static MsgCase valueOf(int value) {
      // This behaves the same as forNumber, including returning null for unknown numbers.
      return forNumber(value);
    }

    /**
     * This switch and the constant list must be kept in step. A constant added above without a
     * case here is never returned, and a case with no constant does not compile. Each number maps
     * to exactly one constant. For example, 51 gives ROOM_PK_CLOSE and 52 gives ROOM_INFO_UPDATE.
     */
    public static MsgCase forNumber(int value) {
      switch (value) {
        case 0: return MSG_NOT_SET;
        case 5: return SYSTEM_MSG;
        case 6: return JOIN_ROOM;
        case 7: return LEAVE_ROOM;
        case 8: return CLOSE_ROOM;
        case 9: return APPLY_TO_SINGER;
        case 10: return CANCEL_APPLY;
        case 11: return ACCEPT_APPLY;
        case 12: return REJECT_APPLY;
        case 13: return INVITE_TO_SINGER;
        case 14: return ACCEPT_INVITE;
        case 15: return REJECT_INVITE;
        case 16: return QUIT_SINGER;
        case 17: return REMOVE_SINGER;
        case 18: return OPEN_MIC;
        case 19: return CLOSE_MIC;
        case 20: return SINGING;
        case 21: return FINISH_SING;
        case 22: return CMT_MSG;
        case 23: return PICK_MUSIC;
        case 24: return UNPICK_MUSIC;
        case 26: return KICKOFF_MSG;
        case 27: return BATCH_PICK_MSG;
        case 28: return ADJUST_VOLUME_MSG;
        case 29: return OPEN_CLOSE_SCREEN;
        case 31: return SETTING_MSG;
        case 32: return ACTIVITY_INFO_UPDATE_MSG;
        case 33: return COMMON_NOTIFY_MSG;
        case 34: return FOLLOW_EVENT_MSG;
        case 35: return ADD_ADMIN_MSG;
        case 36: return REMOVE_ADMIN_MSG;
        case 37: return SWITCH_ORG_SING_MSG;
        case 38: return PIN_TOP_MUSIC_MSG;
        case 39: return SWITCH_BGM_MODE_MSG;
        case 40: return ROOM_VOTE_MSG;
        case 41: return PLAY_MODE_MSG;
        case 42: return SCENE_MSG;
        case 43: return BATCH_SEND_GIFT_MSG;
        case 44: return UNREAD_MSG_NOTIFY;
        case 45: return REQUEST_EXCHANGE_GIFT_MSG;
        case 46: return ACCEPT_EXCHANGE_GIFT_MSG;
        case 47: return LUCK_BOX_MSG;
        case 48: return ROOM_PK_INVITE;
        case 49: return ROOM_PK_REJECT;
        case 51: return ROOM_PK_CLOSE;
        case 52: return ROOM_INFO_UPDATE;
        case 53: return PLAYING_INFO;
        case 54: return COMPANION_INVITE;
        case 55: return COMPANION_REJECT;
        case 56: return COMPANION_BIND;
        case 57: return INVITE_JOIN_CLUB;
        case 58: return JOIN_CLUB;
        case 59: return FAN_CLUB_UPGRADE;
        case 60: return QUIT_CLUB;
        case 61: return STOP_COMBO_MSG;
        case 62: return BOARD_RANK_UPDATE;
        case 63: return WISHLIST_UPDATE;
        case 64: return HOT_ROOM_RANK_UPDATE;
        case 65: return APPLY_TO_CHORIST;
        case 66: return JOIN_CHORUS;
        case 67: return QUIT_CHORUS;
        case 68: return FORCE_STOP_GAME;
        case 69: return DRANENEX_CMT;
        case 70: return LIVE_MULTI_PK_INVITE;
        case 71: return LIVE_MULTI_PK_REJECT;
        case 72: return ROOM_BOTTOM_BANNER_REFRESH;
        case 73: return ROOM_BATTLE_INVITE;
        case 74: return ROOM_BATTLE_INVITE_RESP;
        case 75: return ROOM_BATTLE_ADD_TIME_APPLY;
        case 76: return ROOM_BATTLE_ADD_TIME_RESP;
        case 77: return ROOM_BATTLE_QUIT_APPLY;
        case 78: return ROOM_BATTLE_QUIT_RESP;
        case 79: return SEND_PROPS_MSG;
        case 80: return SEND_PROPS_STATUS_UPDATE;
        case 81: return SEND_GIFT_BOARD_UPDATE;
        case 82: return RECV_GIFT_BOARD_UPDATE;
        case 83: return KARAOKE_ORDER_UPDATE;
        case 85: return REFRESH_USER_INFO;
        case 86: return LUCK_BOX_BUFF_INFO;
        case 87: return LUCK_BOX_BUFF_START;
        case 88: return USER_IMAGE_CMT;
        case 89: return ANCHOR_MIND_FLOAT_NOTIFY_MSG;
        case 90: return INVITE_JOIN_COMPANION_CLUB;
        case 91: return JOIN_COMPANION_CLUB;
        case 92: return COMPANION_CLUB_UPGRADE;
        case 93: return QUIT_COMPANION_CLUB;
        case 94: return INVITE_PSEUDO_SINGER_OPEN_MIC;
        case 95: return ACCEPT_PSEUDO_SINGER_OPEN_MIC;
        case 96: return REJECT_PSEUDO_SINGER_OPEN_MIC;
        // Any number without a case returns null rather than throwing. This includes the gaps 25,
        // 30, 50 and 84, anything above 96, and negatives, so callers must null-check before
        // switching on the result.
        default: return null;
      }
    }

    @Override
    public int getNumber() {
      return this.value;
    }
  };

}
