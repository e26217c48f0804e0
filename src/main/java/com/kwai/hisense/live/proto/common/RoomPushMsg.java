package com.kwai.hisense.live.proto.common;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessageV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Internal;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.util.Objects;
import com.google.protobuf.Descriptors;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Message;

/**
 * Protobuf message for a room push. The oneof payload lives in msg_, and msgCase_ holds the field
 * number it belongs to. Readers must check msgCase_ before casting msg_.
 */
// Generated message for a room push. Exactly one payload of a "msg" oneof is held in msg_, chosen
// by msgCase_, and optionalInfo_ sits outside the oneof. Every getter except getParserForType
// first offers the call to PatchProxy and only runs its own body when no patch answers.
// Room push envelope: a room id, a room info sub-message, and at most one payload chosen by
// msgCase_. Every getter first asks PatchProxy whether a replacement result exists, and only falls
// back to the field logic when it returns the sentinel.
// One protobuf message for room pushes. The fixed fields are 1 to 4 and 100 to 102. The payload is
// a oneof: msgCase_ names which field number msg_ holds, and 0 means no payload is set. Every cast
// of msg_ assumes its runtime type matches the class that goes with msgCase_; a mismatch throws
// ClassCastException.
// Message with three singular fields and one oneof, msg. msgCase_ records which oneof member is
// set, and msg_ holds that member's payload.
// Protobuf message for one push in a room. Besides a few fixed fields it carries exactly one
// payload from a large oneof group, held in msg_ and identified by msgCase_. Instances are built
// by the parsing constructor below, which reads the protobuf wire format, where each tag is (field
// number << 3) | wire type.
// A push message that carries exactly one of many payload types in the oneof msg, plus the
// separate actionSignalTs_ field. msgCase_ selects the payload and msg_ holds it.
// Protobuf type {@code com.kwai.hisense.live.proto.common.RoomPushMsg}
// @@protoc_insertion_point(message_implements:com.kwai.hisense.live.proto.common.RoomPushMsg)
// Message with a single oneof named msg. msgCase_ and msg_ always travel together: the case says
// which variant msg_ holds.
// A room push message: a timestamp, a room id, room info, and at most one payload held in the msg
// oneof.
// A room push message: the msg oneof carries one of many payload kinds, alongside the action
// fields below.
// Builder accessors for the message-type oneof fields, which return or lazily create the
// nested message builders for each case.
// Push message whose payload is exactly one of several kinds, kept as a oneof: msgCase_ says which
// kind, msg_ holds it.
// Push message for a room whose payload is a oneof: at most one member is set at a time, recorded
// by msgCase_ and held in msg_.
// Immutable push message whose payload is a single oneof. msgCase_ holds the field number of the
// member that is set, and msg_ holds its value. The known case numbers are 13, 57, 58, 64, 66, 90
// and 94.
// <pre>
// 直播间push消息
// </pre>
// Protobuf message for one room push. At most one member of the msg oneof is set, and msgCase_
// tracks which one. optionalInfo_ sits outside the oneof.
// Oneof container: at most one member is set at a time. msgCase_ records which one by its field
// number, and msg_ holds its value.
// Protobuf type {@code RoomPushMsg}
// @@protoc_insertion_point(message_implements:RoomPushMsg)
// RoomPushMsg carries a room id, a room info and one member of the "msg" oneof. msgCase_ records
// which member, if any, msg_ holds.
// Message with a single oneof. msgCase_ says which member is set, and msg_ holds that member's
// value; every getter checks both.
// Push message carrying one payload at a time. msgCase_ names the payload's type and msg_ holds
// it. actionInfo_ is kept apart from that choice.
// msgCase_ records which single message msg_ currently holds. It starts at 0, the value for no
// message set, and msg_ is only meaningful for the case msgCase_ names.
// Generated message for room push events. At most one payload is held at a time, in the msg oneof.
// Room push message carrying the room info and one of several push payloads in the oneof message field.
// Generated protobuf message for a room push. actionSignal, actionSignalTs and actionInfo are
// plain fields. The remaining payloads share one oneof slot, held in msg_ and tagged by msgCase_.
// A room push message whose payload is at most one member of the msg oneof; msgCase_ records which
// member msg_ currently holds.
// Excerpt: this part of the class holds the message-case fields and the Builder's
// setter methods that assign one push message variant or the optional room info.
// A room push carries a room id plus at most one payload from the msg group. Whichever payload is
// set lives in the single msg_ slot, and msgCase_ records which one it is.
// Immutable room push message: a timestamp, a room id, an optional room info and at most one
// payload held in msg_, whose kind is recorded in msgCase_.
// Protobuf message for one room push. msg_ and msgCase_ together form a oneof: at most one payload
// type is set at a time. The other fields are ordinary singular fields.
// A room push message whose payload is one of many message kinds, kept in a oneof field.
// The nested Builder's setters store a payload of each kind and record its case number.
// Protobuf message whose payload is a oneof: at most one member is set at a time, and msgCase_
// records which one.
// Protobuf message whose payload is a oneof. msgCase_ holds the field number of the case that is
// set, and msg_ holds that case's value.
// Protobuf message for one room push. The message-typed alternatives share the msg_ slot, and
// msgCase_ says which one is held.
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    // Wire numbers of the fields, as the parsing constructor reads them.
    public static final int ROOM_INFO_FIELD_NUMBER = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int ACTION_INFO_FIELD_NUMBER = 3;
    public static final int OPTIONAL_INFO_FIELD_NUMBER = 4;
    public static final int SYSTEM_MSG_FIELD_NUMBER = 5;
    public static final int JOIN_ROOM_FIELD_NUMBER = 6;
    public static final int LEAVE_ROOM_FIELD_NUMBER = 7;
    public static final int CLOSE_ROOM_FIELD_NUMBER = 8;
    public static final int APPLY_TO_SINGER_FIELD_NUMBER = 9;
    public static final int CANCEL_APPLY_FIELD_NUMBER = 10;
    public static final int ACCEPT_APPLY_FIELD_NUMBER = 11;
    public static final int REJECT_APPLY_FIELD_NUMBER = 12;
    public static final int INVITE_TO_SINGER_FIELD_NUMBER = 13;
    public static final int ACCEPT_INVITE_FIELD_NUMBER = 14;
    public static final int REJECT_INVITE_FIELD_NUMBER = 15;
    public static final int QUIT_SINGER_FIELD_NUMBER = 16;
    public static final int REMOVE_SINGER_FIELD_NUMBER = 17;
    public static final int OPEN_MIC_FIELD_NUMBER = 18;
    public static final int CLOSE_MIC_FIELD_NUMBER = 19;
    public static final int SINGING_FIELD_NUMBER = 20;
    public static final int FINISH_SING_FIELD_NUMBER = 21;
    public static final int CMT_MSG_FIELD_NUMBER = 22;
    public static final int VALBE_TEC_FIELD_NUMBER = 23;
    public static final int UNPICK_MUSIC_FIELD_NUMBER = 24;
    public static final int KICKOFF_MSG_FIELD_NUMBER = 26;
    public static final int BATCH_PICK_MSG_FIELD_NUMBER = 27;
    public static final int ADJUST_VOLUME_MSG_FIELD_NUMBER = 28;
    public static final int OPEN_CLOSE_SCREEN_FIELD_NUMBER = 29;
    public static final int SETTING_MSG_FIELD_NUMBER = 31;
    public static final int ACTIVITY_INFO_UPDATE_MSG_FIELD_NUMBER = 32;
    public static final int COMMON_NOTIFY_MSG_FIELD_NUMBER = 33;
    public static final int FOLLOW_EVENT_MSG_FIELD_NUMBER = 34;
    public static final int ADD_ADMIN_MSG_FIELD_NUMBER = 35;
    public static final int REMOVE_ADMIN_MSG_FIELD_NUMBER = 36;
    public static final int SWITCH_ORG_SING_MSG_FIELD_NUMBER = 37;
    public static final int PIN_TOP_MUSIC_MSG_FIELD_NUMBER = 38;
    public static final int SWITCH_BGM_MODE_MSG_FIELD_NUMBER = 39;
    public static final int ROOM_VOTE_MSG_FIELD_NUMBER = 40;
    public static final int PLAY_MODE_MSG_FIELD_NUMBER = 41;
    public static final int SCENE_MSG_FIELD_NUMBER = 42;
    public static final int BATCH_SEND_GIFT_MSG_FIELD_NUMBER = 43;
    public static final int UNREAD_MSG_NOTIFY_FIELD_NUMBER = 44;
    public static final int REQUEST_EXCHANGE_GIFT_MSG_FIELD_NUMBER = 45;
    public static final int ACCEPT_EXCHANGE_GIFT_MSG_FIELD_NUMBER = 46;
    public static final int LUCK_BOX_MSG_FIELD_NUMBER = 47;
    public static final int ROOM_PK_INVITE_FIELD_NUMBER = 48;
    public static final int ROOM_PK_REJECT_FIELD_NUMBER = 49;
    public static final int ROOM_PK_CLOSE_FIELD_NUMBER = 51;
    public static final int ROOM_INFO_UPDATE_FIELD_NUMBER = 52;
    public static final int PLAYING_INFO_FIELD_NUMBER = 53;
    public static final int COMPANION_INVITE_FIELD_NUMBER = 54;
    public static final int COMPANION_REJECT_FIELD_NUMBER = 55;
    public static final int COMPANION_BIND_FIELD_NUMBER = 56;
    public static final int INVITE_JOIN_CLUB_FIELD_NUMBER = 57;
    public static final int JOIN_CLUB_FIELD_NUMBER = 58;
    public static final int LORDE_RIO_UPGRADE_FIELD_NUMBER = 59;
    public static final int QUIT_CLUB_FIELD_NUMBER = 60;
    public static final int STOP_COMBO_MSG_FIELD_NUMBER = 61;
    public static final int BOARD_RANK_UPDATE_FIELD_NUMBER = 62;
    public static final int WISHLIST_UPDATE_FIELD_NUMBER = 63;
    public static final int HOT_ROOM_RANK_UPDATE_FIELD_NUMBER = 64;
    public static final int APPLY_TO_CHORIST_FIELD_NUMBER = 65;
    public static final int JOIN_CHORUS_FIELD_NUMBER = 66;
    public static final int QUIT_CHORUS_FIELD_NUMBER = 67;
    public static final int FORCE_STOP_GAME_FIELD_NUMBER = 68;
    public static final int DRANENEX_CMT_FIELD_NUMBER = 69;
    public static final int LIVE_MULTI_PK_INVITE_FIELD_NUMBER = 70;
    public static final int LIVE_MULTI_PK_REJECT_FIELD_NUMBER = 71;
    public static final int ROOM_BOTTOM_BANNER_REFRESH_FIELD_NUMBER = 72;
    public static final int ROOM_BATTLE_INVITE_FIELD_NUMBER = 73;
    public static final int ROOM_BATTLE_INVITE_RESP_FIELD_NUMBER = 74;
    public static final int ROOM_BATTLE_ADD_TIME_APPLY_FIELD_NUMBER = 75;
    public static final int ROOM_BATTLE_ADD_TIME_RESP_FIELD_NUMBER = 76;
    public static final int ROOM_BATTLE_QUIT_APPLY_FIELD_NUMBER = 77;
    public static final int ROOM_BATTLE_QUIT_RESP_FIELD_NUMBER = 78;
    public static final int SEND_PROPS_MSG_FIELD_NUMBER = 79;
    public static final int SEND_PROPS_STATUS_UPDATE_FIELD_NUMBER = 80;
    public static final int SEND_GIFT_BOARD_UPDATE_FIELD_NUMBER = 81;
    public static final int RECV_GIFT_BOARD_UPDATE_FIELD_NUMBER = 82;
    public static final int KARAOKE_ORDER_UPDATE_FIELD_NUMBER = 83;
    public static final int REFRESH_USER_INFO_FIELD_NUMBER = 85;
    public static final int LUCK_BOX_BUFF_INFO_FIELD_NUMBER = 86;
    public static final int LUCK_BOX_BUFF_START_FIELD_NUMBER = 87;
    public static final int USER_IMAGE_CMT_FIELD_NUMBER = 88;
    public static final int PELTE_TIX_FLOAT_NOTIFY_MSG_FIELD_NUMBER = 89;
    public static final int INVITE_JOIN_SELLE_NIX_FIELD_NUMBER = 90;
    public static final int JOIN_SELLE_NIX_FIELD_NUMBER = 91;
    public static final int SELLE_NIX_UPGRADE_FIELD_NUMBER = 92;
    public static final int QUIT_SELLE_NIX_FIELD_NUMBER = 93;
    public static final int INVITE_PSEUDO_SINGER_OPEN_MIC_FIELD_NUMBER = 94;
    public static final int ACCEPT_PSEUDO_SINGER_OPEN_MIC_FIELD_NUMBER = 95;
    public static final int REJECT_PSEUDO_SINGER_OPEN_MIC_FIELD_NUMBER = 96;
    public static final int ROOM_ID_FIELD_NUMBER = 100;
    public static final int ACTION_SIGNAL_FIELD_NUMBER = 101;
    public static final int ACTION_SIGNAL_TS_FIELD_NUMBER = 102;
    /**
     * 0 means no payload is set. Any other value is the field number of the payload held in msg_.
     */
    // Discriminant for msg_. 0 means no payload is set. Any other value is the field number of the
    // oneof member in msg_, for example 58 for the join-club payload and 91 for the companion-club
    // one. The getters trust this value to pick the cast, so it must change together with msg_ and
    // never on its own.
    // Zero means no payload is set. Whenever this holds a nonzero case, msg_ must hold the message
    // type that the matching getter casts to.
    // Only the case numbers listed in getSerializedSize count toward the size. Numbers 25, 30, 50
    // and 84 have no branch there, so a msgCase_ with one of those values adds nothing for msg_.
    // Zero means no oneof member is set. Any other value is the field number of the set member. The
    // numbers used run from 5 to 96 with gaps: 25, 30, 50 and 84 have no member, so no hasX method
    // ever returns true for them.
    // Field number of the oneof member currently held in msg_. 0 means no member has been read,
    // since 0 is never a valid field number. Every cast of msg_ depends on this value matching the
    // type stored there, so the two fields must always be updated as a pair.
    // Holds the oneof state. 0 means no member is set, and any other value names the member whose
    // message is held in msg_. The two fields must always change together.
    // 0 means no payload is set. Any other value is the field number of the payload held in msg_,
    // for example 32 for activityInfoUpdateMsg.
    // Selector for the msg oneof in the built message. 0 means no member is set.
    // Case of the msg oneof. It is 0 when no variant is set. Otherwise it is the protobuf field
    // number of the active variant, such as 23 for valbeTec or 69 for dranenexCmt.
    // Oneof discriminator. It holds the field number of the member stored in msg_, or 0 when no
    // member is set, so msgCase_ and msg_ have to change together.
    // 0 means no member of the msg oneof is set. Any other value is the field number of the member
    // whose value sits in msg_ or in that member's nested builder.
    // A msgCase_ of 0 means no case of the oneof is set. msg_ holds only the active case's value.
    // Selects the oneof member msg_ holds. The start value 0 matches no member, so every getter
    // returns its default instance until one is chosen.
    // Field number of the oneof member held in msg_, 0 when none is set.
    // Zero means no oneof member is set. In that case every typed getter returns its type's
    // default instance.
    // msgCase_ holds the field number of the msg oneof member that is set, or 0 when none is set.
    // msg_ is typed Object, so read it only after checking that msgCase_ matches the type you cast
    // to.
    // Field number of the msg oneof member that is set, 0 when none is.
    // 0 means no member is set. Any other value is the field number of the set member, for example
    // 23 for valbeTec.
    // Field number of the oneof case currently held in msg_, or 0 when no case is set. Every read of
    // msg_ checks this first.
    // Holds the field number of the oneof member that is set, such as 17, 36, 45 or 73 to 76; 0
    // means no member is set.
    // 0 means no msg member is set. Otherwise the value names the member held in msg_: 51 pk close,
    // 52 info update, 72 banner refresh, 74 invite response, 77 quit apply, 78 quit response.
    // Starts at 0, which matches no case tested below, so every getter returns its type's default
    // instance until a case is chosen.
    // Which member of the msg oneof is set, as its field number (5, 20, 24, 31, 37, 39, 61, 80 …).
    // Zero means no member is set, and that is the start state.
    // 0 means no payload is set. Each other value is tied to one message type, for example 8 to
    // CloseRoomMsg and 10 to CancelApplyMsg.
    // Discriminator of the msg oneof. 0 means no member is set. Any other value names which member
    // msg_ holds, and the cast of msg_ depends on it matching.
    // The oneof member currently set, stored as that member's field number. 0 means no member is
    // set.
    // Tells which payload msg_ holds. 0 means none is set, and each builder merge method writes its
    // own case number, such as 52 for roomInfoUpdate.
    // 0 means no oneof member is set. Any other value is the field number of the member currently
    // held in msg_.
    // 0 means no member is set; any other value names the member whose object sits in msg_.
    // In the built message, 0 means no variant is set. Otherwise it is the field number of the
    // variant held in msg_.
    // 0 means no payload is set. Any other value names the field whose object currently sits in
    // msg_.
    // Zero means no payload is set; any other value says which payload type msg_ holds.
    // This is the discriminator for the msg oneof, and 0 means no member is set. msg_ holds the
    // value of whichever member this number names. Readers must check this number before casting
    // 0 means no msg member is set. Any other value is the number that the matching builder setter
    // writes, e.g. 11 for acceptApply or 19 for closeMic.
    // These hold the message's oneof state. msgCase_ 0 means no payload kind is present. Otherwise
    // it names which type msg_ holds, so the two must always change together.
    // Oneof discriminator. 0 means no member is set; any other value is the field number of the
    // member that msg_ holds.
    // Zero means no case is set. Any other value is the field number of the case stored in msg_.
    // 0 means no oneof member is set. Any other value names the member whose message currently
    // sits in msg_.
    public int msgCase_ = 0;
    // Field 101. Defaults to false when the field is absent from the input.
    public boolean actionSignal_;
    // Field 102, unsigned 64-bit like timestamp_, so the same negative-for-large-values rule
    // applies.
    public long actionSignalTs_;
    /**
     * Its runtime type follows msgCase_. For example, it is AcceptApplyMsg when msgCase_ is 11 and
     * AddAdminMsg when it is 35.
     */
    // Holds the current oneof payload, whose type is fixed by msgCase_. If a getter runs while
    // msgCase_ names a different member than the stored object, its cast throws ClassCastException
    // instead of returning a default.
    // Holds the payload of whichever member msgCase_ names. Cast it only after checking msgCase_,
    // because the stored type changes with the case.
    // The oneof payload. Its concrete type is fixed by msgCase_. It is only meaningful when
    // msgCase_ is non-zero.
    // Holds the message of the active oneof member, or null when msgCase_ is 0.
    // This is typed as Object because it holds whichever payload message msgCase_ names. Check
    // msgCase_ before casting it.
    // The message of the active oneof member, typed as Object because it can be any of the member
    // types.
    // Value of the active variant, typed only by msgCase_. It is null whenever msgCase_ is 0, so
    // callers must check the case before casting.
    // Holds the active member's message, or null when none is set or a nested builder owns the
    // value. Callers cast it by msgCase_, never by its runtime type alone.
    // Typed only by msgCase_. The casts in the getters depend on the two always being set together.
    // Holds the active member's message and means nothing while msgCase_ is 0; cast it only to the
    // type that matches msgCase_.
    // Holds the value of whichever oneof member msgCase_ names. The cast in each getter relies on
    // the two agreeing.
    // Its type depends only on msgCase_. Casting it to the wrong message type throws
    // ClassCastException, so every cast below is guarded by a case check.
    // Holds the value of the case that msgCase_ names. Its runtime type changes with the case, so a
    // cast is valid only after msgCase_ has been matched.
    // Holds the message for the member named by msgCase_. Its runtime type changes with the case, so
    // cast it only after checking msgCase_.
    // Holds the value of whichever member msgCase_ names. Its type therefore changes with the
    // case, so always check msgCase_ before casting.
    // Holds the member named by msgCase_. The getters cast it to the matching type, so it must
    // always agree with msgCase_ or those casts throw ClassCastException.
    // Declared as Object because it holds whichever type msgCase_ names. Every cast of msg_ depends
    // on keeping the two in step.
    // Holds the one active oneof member, of the type selected by msgCase_.
    // Holds the payload for msgCase_. Its runtime type follows from msgCase_, so the two are
    // always written together.
    // Holds only the payload named by msgCase_. Its runtime type must match that case, because the
    // builder's merge methods cast it on the case number alone.
    // Holds at most one payload at a time. Its runtime type must match msgCase_, because readers
    // cast msg_ based on that number.
    // Typed as Object because it holds whichever member type msgCase_ names, so read it only after
    // checking msgCase_.
    // This slot is shared by every payload field, and its runtime type depends on msgCase_. Check
    // the case before casting what is read from here.
    // Holds only the payload named by msgCase_, so it is read through the case and never on its
    // own.
    // Shared slot for every msg member. Its runtime type depends on msgCase_, so read it only
    // after checking the case.
    // Current oneof value, typed only by msgCase_. Readers must check msgCase_ before casting,
    // because every member shares this slot.
    // Holds the value of whichever case msgCase_ names, so its type changes with the case. Read it
    // only after checking msgCase_.
    // Only meaningful together with msgCase_. When msgCase_ is 0 its content must not be read.
    public Object msg_;
    /**
     * null means the field is unset, and getActionInfo then returns the default instance.
     */
    // Field 3 (tag 26). Null if the field is absent.
    public ActionInfo actionInfo_;

    @Override
    public boolean equals(Object obj) {
        // A hotfix patch, if installed, supplies the result instead
        Object patchResult = PatchProxy.applyOneRefs(obj, this, RoomPushMsg.class, "189");
        // PatchProxyResult.class is the "no patch" sentinel. Any other value, including null, is
        // taken as the answer.
        if (patchResult != PatchProxyResult.class) {
            // The patch must return a Boolean here, because a null result fails on unboxing.
            return (Boolean) patchResult;
        }
        boolean caseEqual;
        if (obj == this) {
            return true;
        }
        // Objects that are not a RoomPushMsg are left to the superclass comparison.
        if (!(obj instanceof RoomPushMsg)) {
            return super.equals(obj);
        }
        RoomPushMsg roomPushMsg = (RoomPushMsg) obj;
        // Presence is compared before content, so an unset field never equals one set to its
        // default value.
        boolean equal = hasRoomInfo() == roomPushMsg.hasRoomInfo();
        if (hasRoomInfo()) {
            equal = equal && getRoomInfo().equals(roomPushMsg.getRoomInfo());
        }
        // Timestamp has no presence flag, so it compares by value alone and a zero matches an
        // unset one.
        equal = equal && getTimestamp() == roomPushMsg.getTimestamp() && hasActionInfo() == roomPushMsg.hasActionInfo();
        if (hasActionInfo()) {
            equal = equal && getActionInfo().equals(roomPushMsg.getActionInfo());
        }
        equal = equal && hasOptionalInfo() == roomPushMsg.hasOptionalInfo();
        if (hasOptionalInfo()) {
            equal = equal && getOptionalInfo().equals(roomPushMsg.getOptionalInfo());
        }
        // Comparing getMsgCase here means the switch below only runs when both sides hold the same
        // payload kind. Each getter therefore reads the matching type from both objects.
        equal = equal && getRoomId().equals(roomPushMsg.getRoomId())
                && getActionSignal() == roomPushMsg.getActionSignal()
                && getActionSignalTs() == roomPushMsg.getActionSignalTs()
                && getMsgCase().equals(roomPushMsg.getMsgCase());
        // Any difference in the common fields ends the comparison before a payload is read.
        if (!equal) {
            return false;
        }
        // This switches on this object's case only, which is enough because the case check above
        // already proved both sides agree.
        switch (this.msgCase_) {
            case 5:
                // equal is already true on every branch, so the payload comparison alone decides
                // caseEqual.
                caseEqual = equal && getSystemMsg().equals(roomPushMsg.getSystemMsg());
                break;
            case 6:
                caseEqual = equal && getJoinRoom().equals(roomPushMsg.getJoinRoom());
                break;
            case 7:
                caseEqual = equal && getLeaveRoom().equals(roomPushMsg.getLeaveRoom());
                break;
            case 8:
                caseEqual = equal && getCloseRoom().equals(roomPushMsg.getCloseRoom());
                break;
            case 9:
                caseEqual = equal && getApplyToSinger().equals(roomPushMsg.getApplyToSinger());
                break;
            case 10:
                caseEqual = equal && getCancelApply().equals(roomPushMsg.getCancelApply());
                break;
            case 11:
                caseEqual = equal && getAcceptApply().equals(roomPushMsg.getAcceptApply());
                break;
            case 12:
                caseEqual = equal && getRejectApply().equals(roomPushMsg.getRejectApply());
                break;
            case 13:
                caseEqual = equal && getInviteToSinger().equals(roomPushMsg.getInviteToSinger());
                break;
            case 14:
                caseEqual = equal && getAcceptInvite().equals(roomPushMsg.getAcceptInvite());
                break;
            case 15:
                caseEqual = equal && getRejectInvite().equals(roomPushMsg.getRejectInvite());
                break;
            case 16:
                caseEqual = equal && getQuitSinger().equals(roomPushMsg.getQuitSinger());
                break;
            case 17:
                caseEqual = equal && getRemoveSinger().equals(roomPushMsg.getRemoveSinger());
                break;
            case 18:
                caseEqual = equal && getOpenMic().equals(roomPushMsg.getOpenMic());
                break;
            case 19:
                caseEqual = equal && getCloseMic().equals(roomPushMsg.getCloseMic());
                break;
            case 20:
                caseEqual = equal && getSinging().equals(roomPushMsg.getSinging());
                break;
            case 21:
                caseEqual = equal && getFinishSing().equals(roomPushMsg.getFinishSing());
                break;
            case 22:
                caseEqual = equal && getCmtMsg().equals(roomPushMsg.getCmtMsg());
                break;
            case 23:
                caseEqual = equal && getValbeTec().equals(roomPushMsg.getValbeTec());
                break;
            case 24:
                caseEqual = equal && getUnpickMusic().equals(roomPushMsg.getUnpickMusic());
                break;
            case 26:
                caseEqual = equal && getKickoffMsg().equals(roomPushMsg.getKickoffMsg());
                break;
            case 27:
                caseEqual = equal && getBatchPickMsg().equals(roomPushMsg.getBatchPickMsg());
                break;
            case 28:
                caseEqual = equal && getAdjustVolumeMsg().equals(roomPushMsg.getAdjustVolumeMsg());
                break;
            case 29:
                caseEqual = equal && getOpenCloseScreen().equals(roomPushMsg.getOpenCloseScreen());
                break;
            case 31:
                caseEqual = equal && getSettingMsg().equals(roomPushMsg.getSettingMsg());
                break;
            case 32:
                caseEqual = equal && getActivityInfoUpdateMsg().equals(roomPushMsg.getActivityInfoUpdateMsg());
                break;
            case 33:
                caseEqual = equal && getCommonNotifyMsg().equals(roomPushMsg.getCommonNotifyMsg());
                break;
            case 34:
                caseEqual = equal && getFollowEventMsg().equals(roomPushMsg.getFollowEventMsg());
                break;
            case 35:
                caseEqual = equal && getAddAdminMsg().equals(roomPushMsg.getAddAdminMsg());
                break;
            case 36:
                caseEqual = equal && getRemoveAdminMsg().equals(roomPushMsg.getRemoveAdminMsg());
                break;
            case 37:
                caseEqual = equal && getSwitchOrgSingMsg().equals(roomPushMsg.getSwitchOrgSingMsg());
                break;
            case 38:
                caseEqual = equal && getPinTopMusicMsg().equals(roomPushMsg.getPinTopMusicMsg());
                break;
            case 39:
                caseEqual = equal && getSwitchBgmModeMsg().equals(roomPushMsg.getSwitchBgmModeMsg());
                break;
            case 40:
                caseEqual = equal && getRoomVoteMsg().equals(roomPushMsg.getRoomVoteMsg());
                break;
            case 41:
                caseEqual = equal && getPlayModeMsg().equals(roomPushMsg.getPlayModeMsg());
                break;
            case 42:
                caseEqual = equal && getSceneMsg().equals(roomPushMsg.getSceneMsg());
                break;
            case 43:
                caseEqual = equal && getBatchSendGiftMsg().equals(roomPushMsg.getBatchSendGiftMsg());
                break;
            case 44:
                caseEqual = equal && getUnreadMsgNotify().equals(roomPushMsg.getUnreadMsgNotify());
                break;
            case 45:
                caseEqual = equal && getRequestExchangeGiftMsg().equals(roomPushMsg.getRequestExchangeGiftMsg());
                break;
            case 46:
                caseEqual = equal && getAcceptExchangeGiftMsg().equals(roomPushMsg.getAcceptExchangeGiftMsg());
                break;
            case 47:
                caseEqual = equal && getLuckBoxMsg().equals(roomPushMsg.getLuckBoxMsg());
                break;
            case 48:
                caseEqual = equal && getRoomPkInvite().equals(roomPushMsg.getRoomPkInvite());
                break;
            case 49:
                caseEqual = equal && getRoomPkReject().equals(roomPushMsg.getRoomPkReject());
                break;
            case 51:
                caseEqual = equal && getRoomPkClose().equals(roomPushMsg.getRoomPkClose());
                break;
            case 52:
                caseEqual = equal && getRoomInfoUpdate().equals(roomPushMsg.getRoomInfoUpdate());
                break;
            case 53:
                caseEqual = equal && getPlayingInfo().equals(roomPushMsg.getPlayingInfo());
                break;
            case 54:
                caseEqual = equal && getCompanionInvite().equals(roomPushMsg.getCompanionInvite());
                break;
            case 55:
                caseEqual = equal && getCompanionReject().equals(roomPushMsg.getCompanionReject());
                break;
            case 56:
                caseEqual = equal && getCompanionBind().equals(roomPushMsg.getCompanionBind());
                break;
            case 57:
                caseEqual = equal && getInviteJoinClub().equals(roomPushMsg.getInviteJoinClub());
                break;
            case 58:
                caseEqual = equal && getJoinClub().equals(roomPushMsg.getJoinClub());
                break;
            case 59:
                caseEqual = equal && getLordeRioUpgrade().equals(roomPushMsg.getLordeRioUpgrade());
                break;
            case 60:
                caseEqual = equal && getQuitClub().equals(roomPushMsg.getQuitClub());
                break;
            case 61:
                caseEqual = equal && getStopComboMsg().equals(roomPushMsg.getStopComboMsg());
                break;
            case 62:
                caseEqual = equal && getBoardRankUpdate().equals(roomPushMsg.getBoardRankUpdate());
                break;
            case 63:
                caseEqual = equal && getWishlistUpdate().equals(roomPushMsg.getWishlistUpdate());
                break;
            case 64:
                caseEqual = equal && getHotRoomRankUpdate().equals(roomPushMsg.getHotRoomRankUpdate());
                break;
            case 65:
                caseEqual = equal && getApplyToChorist().equals(roomPushMsg.getApplyToChorist());
                break;
            case 66:
                caseEqual = equal && getJoinChorus().equals(roomPushMsg.getJoinChorus());
                break;
            case 67:
                caseEqual = equal && getQuitChorus().equals(roomPushMsg.getQuitChorus());
                break;
            case 68:
                caseEqual = equal && getForceStopGame().equals(roomPushMsg.getForceStopGame());
                break;
            case 69:
                caseEqual = equal && getDranenexCmt().equals(roomPushMsg.getDranenexCmt());
                break;
            case 70:
                caseEqual = equal && getLiveMultiPkInvite().equals(roomPushMsg.getLiveMultiPkInvite());
                break;
            case 71:
                caseEqual = equal && getLiveMultiPkReject().equals(roomPushMsg.getLiveMultiPkReject());
                break;
            case 72:
                caseEqual = equal && getRoomBottomBannerRefresh().equals(roomPushMsg.getRoomBottomBannerRefresh());
                break;
            case 73:
                caseEqual = equal && getRoomBattleInvite().equals(roomPushMsg.getRoomBattleInvite());
                break;
            case 74:
                caseEqual = equal && getRoomBattleInviteResp().equals(roomPushMsg.getRoomBattleInviteResp());
                break;
            case 75:
                caseEqual = equal && getRoomBattleAddTimeApply().equals(roomPushMsg.getRoomBattleAddTimeApply());
                break;
            case 76:
                caseEqual = equal && getRoomBattleAddTimeResp().equals(roomPushMsg.getRoomBattleAddTimeResp());
                break;
            case 77:
                caseEqual = equal && getRoomBattleQuitApply().equals(roomPushMsg.getRoomBattleQuitApply());
                break;
            case 78:
                caseEqual = equal && getRoomBattleQuitResp().equals(roomPushMsg.getRoomBattleQuitResp());
                break;
            case 79:
                caseEqual = equal && getSendPropsMsg().equals(roomPushMsg.getSendPropsMsg());
                break;
            case 80:
                caseEqual = equal && getSendPropsStatusUpdate().equals(roomPushMsg.getSendPropsStatusUpdate());
                break;
            case 81:
                caseEqual = equal && getSendGiftBoardUpdate().equals(roomPushMsg.getSendGiftBoardUpdate());
                break;
            case 82:
                caseEqual = equal && getRecvGiftBoardUpdate().equals(roomPushMsg.getRecvGiftBoardUpdate());
                break;
            case 83:
                caseEqual = equal && getKaraokeOrderUpdate().equals(roomPushMsg.getKaraokeOrderUpdate());
                break;
            case 85:
                caseEqual = equal && getRefreshUserInfo().equals(roomPushMsg.getRefreshUserInfo());
                break;
            case 86:
                caseEqual = equal && getLuckBoxBuffInfo().equals(roomPushMsg.getLuckBoxBuffInfo());
                break;
            case 87:
                caseEqual = equal && getLuckBoxBuffStart().equals(roomPushMsg.getLuckBoxBuffStart());
                break;
            case 88:
                caseEqual = equal && getUserImageCmt().equals(roomPushMsg.getUserImageCmt());
                break;
            case 89:
                caseEqual = equal && getPelteTixFloatNotifyMsg().equals(roomPushMsg.getPelteTixFloatNotifyMsg());
                break;
            case 90:
                caseEqual = equal && getInviteJoinSelleNix().equals(roomPushMsg.getInviteJoinSelleNix());
                break;
            case 91:
                caseEqual = equal && getJoinSelleNix().equals(roomPushMsg.getJoinSelleNix());
                break;
            case 92:
                caseEqual = equal && getSelleNixUpgrade().equals(roomPushMsg.getSelleNixUpgrade());
                break;
            case 93:
                caseEqual = equal && getQuitSelleNix().equals(roomPushMsg.getQuitSelleNix());
                break;
            case 94:
                caseEqual = equal && getInvitePseudoSingerOpenMic().equals(roomPushMsg.getInvitePseudoSingerOpenMic());
                break;
            case 95:
                caseEqual = equal && getAcceptPseudoSingerOpenMic().equals(roomPushMsg.getAcceptPseudoSingerOpenMic());
                break;
            case 96:
                caseEqual = equal && getRejectPseudoSingerOpenMic().equals(roomPushMsg.getRejectPseudoSingerOpenMic());
                break;
            // Case 0 and any number not listed here, such as 25, 30, 50 or 84, compare no payload.
            // Only the fields above and the unknown fields decide.
            default:
                return equal && this.unknownFields.equals(roomPushMsg.unknownFields);
        }
        // Unknown fields take part too, so two messages carrying different unrecognised fields are
        // not equal.
        return caseEqual && this.unknownFields.equals(roomPushMsg.unknownFields);
    }

    @Override
    public AcceptApplyMsg getAcceptApply() {
        // Each accessor first offers the call to a hotfix patch, keyed by its own id string. The
        // ids differ per method in this class, as "23" here and "24" for the OrBuilder form.
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "23");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptApplyMsg) patchResult;
        }
        // The case check must come before the cast, or a payload of another kind would throw
        // ClassCastException. An absent or different payload yields the default instance, never
        // null.
        return this.msgCase_ == 11 ? (AcceptApplyMsg) this.msg_ : AcceptApplyMsg.getDefaultInstance();
    }

    @Override
    public AcceptApplyMsgOrBuilder getAcceptApplyOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "24");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptApplyMsgOrBuilder) patchResult;
        }
        // The built message serves as its own OrBuilder view. The case check and fallback are the
        // same as in getAcceptApply.
        return this.msgCase_ == 11 ? (AcceptApplyMsg) this.msg_ : AcceptApplyMsg.getDefaultInstance();
    }

    @Override
    public AcceptExchangeGiftMsg getAcceptExchangeGiftMsg() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "89");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) patchResult;
        }
        // Only case 46 holds an AcceptExchangeGiftMsg. Any other case returns the default
        // instance.
        return this.msgCase_ == 46 ? (AcceptExchangeGiftMsg) this.msg_ : AcceptExchangeGiftMsg.getDefaultInstance();
    }

    @Override
    public AcceptExchangeGiftMsgOrBuilder getAcceptExchangeGiftMsgOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "90");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsgOrBuilder) patchResult;
        }
        // This has the same case-46 check as getAcceptExchangeGiftMsg, under its own patch id.
        return this.msgCase_ == 46 ? (AcceptExchangeGiftMsg) this.msg_ : AcceptExchangeGiftMsg.getDefaultInstance();
    }

    @Override
    public AcceptInviteMsg getAcceptInvite() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "29");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptInviteMsg) patchResult;
        }
        // Only case 14 holds an AcceptInviteMsg. Any other case returns the default instance.
        return this.msgCase_ == 14 ? (AcceptInviteMsg) this.msg_ : AcceptInviteMsg.getDefaultInstance();
    }

    @Override
    public AcceptInviteMsgOrBuilder getAcceptInviteOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "30");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptInviteMsgOrBuilder) patchResult;
        }
        return this.msgCase_ == 14 ? (AcceptInviteMsg) this.msg_ : AcceptInviteMsg.getDefaultInstance();
    }

    @Override
    public AcceptPseudoSingerOpenMicMsg getAcceptPseudoSingerOpenMic() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "183");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptPseudoSingerOpenMicMsg) patchResult;
        }
        // Only case 95 holds an AcceptPseudoSingerOpenMicMsg. Any other case returns the default
        // instance.
        return this.msgCase_ == 95 ? (AcceptPseudoSingerOpenMicMsg) this.msg_ : AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
    }

    @Override
    public AcceptPseudoSingerOpenMicMsgOrBuilder getAcceptPseudoSingerOpenMicOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "184");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptPseudoSingerOpenMicMsgOrBuilder) patchResult;
        }
        return this.msgCase_ == 95 ? (AcceptPseudoSingerOpenMicMsg) this.msg_ : AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
    }

    @Override
    public ActionInfo getActionInfo() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (ActionInfo) patchResult;
        }
        ActionInfo actionInfo = this.actionInfo_;
        // This never returns null, so use hasActionInfo to tell an unset field from one set to the
        // default value.
        return actionInfo == null ? ActionInfo.getDefaultInstance() : actionInfo;
    }

    @Override
    public ActionInfoOrBuilder getActionInfoOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (ActionInfoOrBuilder) patchResult;
        }
        // Delegating means a patch on getActionInfo also applies here when this method itself is
        // unpatched.
        return getActionInfo();
    }

    @Override
    public boolean getActionSignal() {
        // This is a plain accessor with no patch hook; it returns the stored value, false when
        // unset.
        return this.actionSignal_;
    }

    @Override
    public long getActionSignalTs() {
        // There is no patch hook, and an unset value reads as 0.
        return this.actionSignalTs_;
    }

    @Override
    public ActivityInfoUpdateMsg getActivityInfoUpdateMsg() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "61");
        if (patchResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) patchResult;
        }
        // Only case 32 holds an ActivityInfoUpdateMsg. Any other case returns the default
        // instance.
        return this.msgCase_ == 32 ? (ActivityInfoUpdateMsg) this.msg_ : ActivityInfoUpdateMsg.getDefaultInstance();
    }

    @Override
    public ActivityInfoUpdateMsgOrBuilder getActivityInfoUpdateMsgOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "62");
        if (patchResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsgOrBuilder) patchResult;
        }
        // This has the same case-32 check as getActivityInfoUpdateMsg.
        return this.msgCase_ == 32 ? (ActivityInfoUpdateMsg) this.msg_ : ActivityInfoUpdateMsg.getDefaultInstance();
    }

    @Override
    public AddAdminMsg getAddAdminMsg() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "67");
        if (patchResult != PatchProxyResult.class) {
            return (AddAdminMsg) patchResult;
        }
        // Only case 35 holds an AddAdminMsg. Any other case returns the default instance.
        return this.msgCase_ == 35 ? (AddAdminMsg) this.msg_ : AddAdminMsg.getDefaultInstance();
    }

    @Override
    public AddAdminMsgOrBuilder getAddAdminMsgOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "68");
        if (patchResult != PatchProxyResult.class) {
            return (AddAdminMsgOrBuilder) patchResult;
        }
        // This has the same case-35 check as getAddAdminMsg.
        return this.msgCase_ == 35 ? (AddAdminMsg) this.msg_ : AddAdminMsg.getDefaultInstance();
    }
    /**
     * A null value means the field is unset. Readers go through getOptionalInfo, which replaces
     * null with the default instance.
     */
    // Null means unset; hasOptionalInfo tests only this.
    // Field 4 (tag 34). It stays null until that field is read, so callers must handle null.
    // Null means optionalInfo is not set.
    // Null when the message carries no room info.
    public RoomOptionalInfo optionalInfo_;

    @Override
    public LordeRioJoinMsg getJoinClub() {
        // The string id keys the patch for this method only, so each method needs its own id.
        // Reusing "111" elsewhere would send both methods to the same patch. Getters pair their
        // ids, so "111" is this getter and "112" is its OrBuilder twin.
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "111");
        // PatchProxyResult.class is the value that means "not patched", and the check is by
        // reference. Any other value, null included, is taken as the patched result and returned
        // as is.
        if (patched != PatchProxyResult.class) {
            // The cast assumes the patch returns a LordeRioJoinMsg. Anything else fails here at run
            // time.
            return (LordeRioJoinMsg) patched;
        }
        // Reading another member's case never throws. Callers get the default instance, so an
        // absent join-club payload looks the same as an empty one.
        if (msgCase_ == 58) {
            return (LordeRioJoinMsg) msg_;
        }
        // Never returns null. Callers can chain field reads without a null check, but must use
        // getMsgCase to tell "not this payload" from "empty payload".
        return LordeRioJoinMsg.getDefaultInstance();
    }

    @Override
    public LordeRioJoinMsgOrBuilder getJoinClubOrBuilder() {
        // The OrBuilder getter has its own patch id "112" and runs separately from getJoinClub.
        // Patching only one of the two leaves the other on the generated path.
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "112");
        if (patched != PatchProxyResult.class) {
            return (LordeRioJoinMsgOrBuilder) patched;
        }
        // Repeats the case number from getJoinClub. Renumbering the field means changing 58 in
        // both getters, or they disagree about the same message.
        if (msgCase_ == 58) {
            // Returns the built message itself, since the message type also implements its
            // OrBuilder interface.
            return (LordeRioJoinMsg) msg_;
        }
        return LordeRioJoinMsg.getDefaultInstance();
    }

    @Override
    public SelleNixJoinMsg getJoinSelleNix() {
        // The companion-club getters use ids "175" and "176", away from the fan-club pair "111"
        // and "112". Ids follow the patch table, not field numbers or method order.
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "175");
        if (patched != PatchProxyResult.class) {
            return (SelleNixJoinMsg) patched;
        }
        // Case 91 is the companion-club join payload. Fan-club join uses 58, so the two club kinds
        // never share a slot.
        if (msgCase_ == 91) {
            return (SelleNixJoinMsg) msg_;
        }
        return SelleNixJoinMsg.getDefaultInstance();
    }

    @Override
    public SelleNixJoinMsgOrBuilder getJoinSelleNixOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "176");
        if (patched != PatchProxyResult.class) {
            return (SelleNixJoinMsgOrBuilder) patched;
        }
        if (msgCase_ == 91) {
            return (SelleNixJoinMsg) msg_;
        }
        return SelleNixJoinMsg.getDefaultInstance();
    }

    @Override
    public JoinRoomMsg getJoinRoom() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "13");
        if (patched != PatchProxyResult.class) {
            return (JoinRoomMsg) patched;
        }
        // Case 6 is the join-room payload. It has the lowest case number among these getters.
        if (msgCase_ == 6) {
            return (JoinRoomMsg) msg_;
        }
        return JoinRoomMsg.getDefaultInstance();
    }

    @Override
    public JoinRoomMsgOrBuilder getJoinRoomOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "14");
        if (patched != PatchProxyResult.class) {
            return (JoinRoomMsgOrBuilder) patched;
        }
        if (msgCase_ == 6) {
            return (JoinRoomMsg) msg_;
        }
        return JoinRoomMsg.getDefaultInstance();
    }

    @Override
    public KaraokeOrderUpdateMsg getKaraokeOrderUpdate() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "161");
        if (patched != PatchProxyResult.class) {
            return (KaraokeOrderUpdateMsg) patched;
        }
        if (msgCase_ == 83) {
            return (KaraokeOrderUpdateMsg) msg_;
        }
        return KaraokeOrderUpdateMsg.getDefaultInstance();
    }

    @Override
    public KaraokeOrderUpdateMsgOrBuilder getKaraokeOrderUpdateOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "162");
        if (patched != PatchProxyResult.class) {
            return (KaraokeOrderUpdateMsgOrBuilder) patched;
        }
        if (msgCase_ == 83) {
            return (KaraokeOrderUpdateMsg) msg_;
        }
        return KaraokeOrderUpdateMsg.getDefaultInstance();
    }

    @Override
    public KickoffMsg getKickoffMsg() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "51");
        if (patched != PatchProxyResult.class) {
            return (KickoffMsg) patched;
        }
        // Case 26 is the kickoff payload. The ids "51" and "52" only key patches and have no link
        // to the field number.
        if (msgCase_ == 26) {
            return (KickoffMsg) msg_;
        }
        return KickoffMsg.getDefaultInstance();
    }

    @Override
    public KickoffMsgOrBuilder getKickoffMsgOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "52");
        if (patched != PatchProxyResult.class) {
            return (KickoffMsgOrBuilder) patched;
        }
        if (msgCase_ == 26) {
            return (KickoffMsg) msg_;
        }
        return KickoffMsg.getDefaultInstance();
    }

    @Override
    public LeaveRoomMsg getLeaveRoom() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "15");
        if (patched != PatchProxyResult.class) {
            return (LeaveRoomMsg) patched;
        }
        if (msgCase_ == 7) {
            return (LeaveRoomMsg) msg_;
        }
        return LeaveRoomMsg.getDefaultInstance();
    }

    @Override
    public LeaveRoomMsgOrBuilder getLeaveRoomOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "16");
        if (patched != PatchProxyResult.class) {
            return (LeaveRoomMsgOrBuilder) patched;
        }
        if (msgCase_ == 7) {
            return (LeaveRoomMsg) msg_;
        }
        return LeaveRoomMsg.getDefaultInstance();
    }

    @Override
    public LiveMultiPkInviteMsg getLiveMultiPkInvite() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "135");
        if (patched != PatchProxyResult.class) {
            return (LiveMultiPkInviteMsg) patched;
        }
        if (msgCase_ == 70) {
            return (LiveMultiPkInviteMsg) msg_;
        }
        return LiveMultiPkInviteMsg.getDefaultInstance();
    }

    @Override
    public LiveMultiPkInviteMsgOrBuilder getLiveMultiPkInviteOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "136");
        if (patched != PatchProxyResult.class) {
            return (LiveMultiPkInviteMsgOrBuilder) patched;
        }
        if (msgCase_ == 70) {
            return (LiveMultiPkInviteMsg) msg_;
        }
        return LiveMultiPkInviteMsg.getDefaultInstance();
    }

    @Override
    public LiveMultiPkRejectMsg getLiveMultiPkReject() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "137");
        if (patched != PatchProxyResult.class) {
            return (LiveMultiPkRejectMsg) patched;
        }
        if (msgCase_ == 71) {
            return (LiveMultiPkRejectMsg) msg_;
        }
        return LiveMultiPkRejectMsg.getDefaultInstance();
    }

    @Override
    public LiveMultiPkRejectMsgOrBuilder getLiveMultiPkRejectOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "138");
        if (patched != PatchProxyResult.class) {
            return (LiveMultiPkRejectMsgOrBuilder) patched;
        }
        if (msgCase_ == 71) {
            return (LiveMultiPkRejectMsg) msg_;
        }
        return LiveMultiPkRejectMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxBuffInfoMsg getLuckBoxBuffInfo() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "165");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxBuffInfoMsg) patched;
        }
        if (msgCase_ == 86) {
            return (LuckBoxBuffInfoMsg) msg_;
        }
        return LuckBoxBuffInfoMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxBuffInfoMsgOrBuilder getLuckBoxBuffInfoOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "166");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxBuffInfoMsgOrBuilder) patched;
        }
        if (msgCase_ == 86) {
            return (LuckBoxBuffInfoMsg) msg_;
        }
        return LuckBoxBuffInfoMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxBuffStartMsg getLuckBoxBuffStart() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "167");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) patched;
        }
        if (msgCase_ == 87) {
            return (LuckBoxBuffStartMsg) msg_;
        }
        return LuckBoxBuffStartMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxBuffStartMsgOrBuilder getLuckBoxBuffStartOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "168");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsgOrBuilder) patched;
        }
        if (msgCase_ == 87) {
            return (LuckBoxBuffStartMsg) msg_;
        }
        return LuckBoxBuffStartMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxMsg getLuckBoxMsg() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "91");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxMsg) patched;
        }
        if (msgCase_ == 47) {
            return (LuckBoxMsg) msg_;
        }
        return LuckBoxMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxMsgOrBuilder getLuckBoxMsgOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "92");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxMsgOrBuilder) patched;
        }
        if (msgCase_ == 47) {
            return (LuckBoxMsg) msg_;
        }
        return LuckBoxMsg.getDefaultInstance();
    }

    /**
     * Reports which oneof member is set. It is the only way, through these getters, to tell an
     * unset payload from one set to its default.
     */
    @Override
    public MsgCase getMsgCase() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "2");
        if (patched != PatchProxyResult.class) {
            return (MsgCase) patched;
        }
        // Maps the raw msgCase_ through MsgCase.forNumber. A value of 0, meaning nothing is set,
        // goes through the same lookup as any field number.
        return MsgCase.forNumber(msgCase_);
    }

    @Override
    public OpenCloseScreenMsg getOpenCloseScreen() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "57");
        if (patched != PatchProxyResult.class) {
            return (OpenCloseScreenMsg) patched;
        }
        if (msgCase_ == 29) {
            return (OpenCloseScreenMsg) msg_;
        }
        return OpenCloseScreenMsg.getDefaultInstance();
    }

    @Override
    public OpenCloseScreenMsgOrBuilder getOpenCloseScreenOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "58");
        if (patched != PatchProxyResult.class) {
            return (OpenCloseScreenMsgOrBuilder) patched;
        }
        if (msgCase_ == 29) {
            return (OpenCloseScreenMsg) msg_;
        }
        return OpenCloseScreenMsg.getDefaultInstance();
    }

    @Override
    public OpenMicrophoneMsg getOpenMic() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "37");
        if (patched != PatchProxyResult.class) {
            return (OpenMicrophoneMsg) patched;
        }
        if (msgCase_ == 18) {
            return (OpenMicrophoneMsg) msg_;
        }
        return OpenMicrophoneMsg.getDefaultInstance();
    }

    @Override
    public OpenMicrophoneMsgOrBuilder getOpenMicOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "38");
        if (patched != PatchProxyResult.class) {
            return (OpenMicrophoneMsgOrBuilder) patched;
        }
        if (msgCase_ == 18) {
            return (OpenMicrophoneMsg) msg_;
        }
        return OpenMicrophoneMsg.getDefaultInstance();
    }

    @Override
    public RoomOptionalInfo getOptionalInfo() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "7");
        if (patched != PatchProxyResult.class) {
            return (RoomOptionalInfo) patched;
        }
        // Reads the field once into a local, so the null check and the returned value refer to the
        // same object.
        RoomOptionalInfo optionalInfo = this.optionalInfo_;
        // Null maps to the default instance. The result is never null, but an unset optionalInfo_
        // and one set to an empty message look alike here.
        return optionalInfo == null ? RoomOptionalInfo.getDefaultInstance() : optionalInfo;
    }

    @Override
    public RoomOptionalInfoOrBuilder getOptionalInfoOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "8");
        if (patched != PatchProxyResult.class) {
            return (RoomOptionalInfoOrBuilder) patched;
        }
        // Delegates to getOptionalInfo rather than reading optionalInfo_ directly. A patch on
        // getOptionalInfo ("7") therefore also affects this method, unless "8" itself is patched.
        return getOptionalInfo();
    }

    /**
     * Not routed through PatchProxy. A patch cannot replace the parser returned here.
     */
    @Override
    public Parser<RoomPushMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public ValbeTecMsg getValbeTec() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "47");
        if (patched != PatchProxyResult.class) {
            return (ValbeTecMsg) patched;
        }
        // Case 23 is the pick-music payload. Ids "47" and "48" pair the getter with its OrBuilder
        // twin.
        if (msgCase_ == 23) {
            return (ValbeTecMsg) msg_;
        }
        return ValbeTecMsg.getDefaultInstance();
    }

    @Override
    public ValbeTecMsgOrBuilder getValbeTecOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "48");
        if (patched != PatchProxyResult.class) {
            return (ValbeTecMsgOrBuilder) patched;
        }
        if (msgCase_ == 23) {
            return (ValbeTecMsg) msg_;
        }
        return ValbeTecMsg.getDefaultInstance();
    }

    @Override
    public DranenexCmtMsg getDranenexCmt() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "133");
        if (patched != PatchProxyResult.class) {
            return (DranenexCmtMsg) patched;
        }
        if (msgCase_ == 69) {
            return (DranenexCmtMsg) msg_;
        }
        return DranenexCmtMsg.getDefaultInstance();
    }

    @Override
    public DranenexCmtMsgOrBuilder getDranenexCmtOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "134");
        if (patched != PatchProxyResult.class) {
            return (DranenexCmtMsgOrBuilder) patched;
        }
        if (msgCase_ == 69) {
            return (DranenexCmtMsg) msg_;
        }
        return DranenexCmtMsg.getDefaultInstance();
    }

    @Override
    public PinTopMusicMsg getPinTopMusicMsg() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "73");
        if (patched != PatchProxyResult.class) {
            return (PinTopMusicMsg) patched;
        }
        if (msgCase_ == 38) {
            return (PinTopMusicMsg) msg_;
        }
        return PinTopMusicMsg.getDefaultInstance();
    }

    @Override
    public PinTopMusicMsgOrBuilder getPinTopMusicMsgOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "74");
        if (patched != PatchProxyResult.class) {
            return (PinTopMusicMsgOrBuilder) patched;
        }
        if (msgCase_ == 38) {
            return (PinTopMusicMsg) msg_;
        }
        return PinTopMusicMsg.getDefaultInstance();
    }

    @Override
    public RoomPlayModeMsg getPlayModeMsg() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "79");
        if (patched != PatchProxyResult.class) {
            return (RoomPlayModeMsg) patched;
        }
        // Case 41 carries a RoomPlayModeMsg, even though the getter name drops the "Room" prefix.
        // The type, not the getter name, decides the cast.
        if (msgCase_ == 41) {
            return (RoomPlayModeMsg) msg_;
        }
        return RoomPlayModeMsg.getDefaultInstance();
    }

    @Override
    public RoomPlayModeMsgOrBuilder getPlayModeMsgOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "80");
        if (patched != PatchProxyResult.class) {
            return (RoomPlayModeMsgOrBuilder) patched;
        }
        if (msgCase_ == 41) {
            return (RoomPlayModeMsg) msg_;
        }
        return RoomPlayModeMsg.getDefaultInstance();
    }

    @Override
    public ProtoPlayingInfo getPlayingInfo() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "101");
        if (patched != PatchProxyResult.class) {
            return (ProtoPlayingInfo) patched;
        }
        // Case 53 holds a ProtoPlayingInfo, which is the only payload here whose type name does
        // not end in "Msg".
        if (msgCase_ == 53) {
            return (ProtoPlayingInfo) msg_;
        }
        return ProtoPlayingInfo.getDefaultInstance();
    }

    @Override
    public ProtoPlayingInfoOrBuilder getPlayingInfoOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "102");
        if (patched != PatchProxyResult.class) {
            return (ProtoPlayingInfoOrBuilder) patched;
        }
        if (msgCase_ == 53) {
            return (ProtoPlayingInfo) msg_;
        }
        return ProtoPlayingInfo.getDefaultInstance();
    }

    @Override
    public QuitChorusMsg getQuitChorus() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "129");
        if (patched != PatchProxyResult.class) {
            return (QuitChorusMsg) patched;
        }
        if (msgCase_ == 67) {
            return (QuitChorusMsg) msg_;
        }
        return QuitChorusMsg.getDefaultInstance();
    }

    @Override
    public QuitChorusMsgOrBuilder getQuitChorusOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "130");
        if (patched != PatchProxyResult.class) {
            return (QuitChorusMsgOrBuilder) patched;
        }
        if (msgCase_ == 67) {
            return (QuitChorusMsg) msg_;
        }
        return QuitChorusMsg.getDefaultInstance();
    }

    @Override
    public LordeRioQuitMsg getQuitClub() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "115");
        if (patched != PatchProxyResult.class) {
            return (LordeRioQuitMsg) patched;
        }
        // Case 60 is the fan-club quit payload. Case 93 is its companion-club counterpart,
        // mirroring the 58 and 91 join cases.
        if (msgCase_ == 60) {
            return (LordeRioQuitMsg) msg_;
        }
        return LordeRioQuitMsg.getDefaultInstance();
    }

    @Override
    public LordeRioQuitMsgOrBuilder getQuitClubOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "116");
        if (patched != PatchProxyResult.class) {
            return (LordeRioQuitMsgOrBuilder) patched;
        }
        if (msgCase_ == 60) {
            return (LordeRioQuitMsg) msg_;
        }
        return LordeRioQuitMsg.getDefaultInstance();
    }

    @Override
    public SelleNixQuitMsg getQuitSelleNix() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "179");
        if (patched != PatchProxyResult.class) {
            return (SelleNixQuitMsg) patched;
        }
        if (msgCase_ == 93) {
            return (SelleNixQuitMsg) msg_;
        }
        return SelleNixQuitMsg.getDefaultInstance();
    }

    @Override
    public SelleNixQuitMsgOrBuilder getQuitSelleNixOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "180");
        if (patched != PatchProxyResult.class) {
            return (SelleNixQuitMsgOrBuilder) patched;
        }
        if (msgCase_ == 93) {
            return (SelleNixQuitMsg) msg_;
        }
        return SelleNixQuitMsg.getDefaultInstance();
    }

    @Override
    public QuitSingerMsg getQuitSinger() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "33");
        if (patched != PatchProxyResult.class) {
            return (QuitSingerMsg) patched;
        }
        if (msgCase_ == 16) {
            return (QuitSingerMsg) msg_;
        }
        return QuitSingerMsg.getDefaultInstance();
    }

    @Override
    public QuitSingerMsgOrBuilder getQuitSingerOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "34");
        if (patched != PatchProxyResult.class) {
            return (QuitSingerMsgOrBuilder) patched;
        }
        if (msgCase_ == 16) {
            return (QuitSingerMsg) msg_;
        }
        return QuitSingerMsg.getDefaultInstance();
    }

    @Override
    public RoomRecvGiftBoardTopUserMsg getRecvGiftBoardUpdate() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "159");
        if (patched != PatchProxyResult.class) {
            return (RoomRecvGiftBoardTopUserMsg) patched;
        }
        // The getter name says "update", but case 82 holds a RoomRecvGiftBoardTopUserMsg. Match on
        // the type when adding a handler.
        if (msgCase_ == 82) {
            return (RoomRecvGiftBoardTopUserMsg) msg_;
        }
        return RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
    }

    @Override
    public RoomRecvGiftBoardTopUserMsgOrBuilder getRecvGiftBoardUpdateOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "160");
        if (patched != PatchProxyResult.class) {
            return (RoomRecvGiftBoardTopUserMsgOrBuilder) patched;
        }
        if (msgCase_ == 82) {
            return (RoomRecvGiftBoardTopUserMsg) msg_;
        }
        return RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
    }

    @Override
    public RefreshUserInfoMsg getRefreshUserInfo() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "163");
        if (patched != PatchProxyResult.class) {
            return (RefreshUserInfoMsg) patched;
        }
        if (msgCase_ == 85) {
            return (RefreshUserInfoMsg) msg_;
        }
        return RefreshUserInfoMsg.getDefaultInstance();
    }

    @Override
    public RefreshUserInfoMsgOrBuilder getRefreshUserInfoOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "164");
        if (patched != PatchProxyResult.class) {
            return (RefreshUserInfoMsgOrBuilder) patched;
        }
        if (msgCase_ == 85) {
            return (RefreshUserInfoMsg) msg_;
        }
        return RefreshUserInfoMsg.getDefaultInstance();
    }

    @Override
    public RejectApplyMsg getRejectApply() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "25");
        if (patched != PatchProxyResult.class) {
            return (RejectApplyMsg) patched;
        }
        // Case 12 is the reject-apply payload. This getter has no OrBuilder twin among these
        // methods, so "26" is not claimed by it.
        if (msgCase_ == 12) {
            return (RejectApplyMsg) msg_;
        }
        return RejectApplyMsg.getDefaultInstance();
    }

  /**
   * Holds either a String or a ByteString and is swapped between the two on demand. It is volatile
   * so one thread sees a form another thread converted. Concurrent conversions each store an equal
   * value, and the last write stands. It must never be null: null passes the instanceof test, is
   * cast, and throws NullPointerException in toStringUtf8.
   */
  // Held as Object, so it can carry either a String or a ByteString. computeStringSize takes
  // either form, so the size sum below does not depend on which one is stored.
  // Field 100. It is declared as Object, so code reading it cannot assume a particular type
  // without checking; the parser below always stores a String here.
  // Typed Object so that this string field can keep its value as either a String or a ByteString.
  // Typed Object, as protobuf does for string fields, so it can hold either the String or its
  // encoded bytes.
  // The room id is stored as a plain Object, following the usual protobuf pattern for string
  // fields. It may hold either a String or a ByteString, and the field is volatile so that a
  // lazily converted form is seen by other threads.
  // Held as Object, the usual protobuf form, so the id can be kept as either a String or a
  // ByteString. Volatile so that a form swapped in on one thread is seen by others.
  public volatile Object roomId_;

  @java.lang.Override
  public String getRoomId() {
    // Any value other than the PatchProxyResult.class sentinel replaces this method's result and
    // is cast to String. A patch must return that type or the cast throws ClassCastException. Each
    // method passes its own key, so keys must stay unique per method.
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "9");
    if (ref != PatchProxyResult.class) {
      return (String) ref;
    }
    // Read the field once into a local so the type test and the cast see the same object, even if
    // another thread swaps the form in between.
    Object ref_ = roomId_;
    if (ref_ instanceof String) {
      return (String) ref_;
    } else {
      // Decode once and keep the String form for later calls.
      ByteString bs = (ByteString) ref_;
      String s = bs.toStringUtf8();
      roomId_ = s;
      return s;
    }
  }

  @java.lang.Override
  public ByteString getRoomIdBytes() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "10");
    if (ref != PatchProxyResult.class) {
      return (ByteString) ref;
    }
    // Same single read as in getRoomId, so the test and the cast agree under concurrent swaps.
    Object ref_ = roomId_;
    if (ref_ instanceof String) {
      // Each call that finds a String re-encodes it and caches the bytes. Alternating calls to
      // getRoomId and getRoomIdBytes therefore convert on every call.
      ByteString b = 
          ByteString.copyFromUtf8((String) ref_);
      roomId_ = b;
      return b;
    } else {
      return (ByteString) ref_;
    }
  }

  // Unlike the oneof members, presence here is tracked by null rather than by msgCase_. Setting a
  // oneof member leaves this field alone.
  // Field 1 (tag 10). Null if the field is absent.
  // Kept apart from msg_, so setting it never changes msgCase_ or the payload.
  public RoomInfo roomInfo_;

  @java.lang.Override
  public RoomInfo getRoomInfo() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "3");
    if (ref != PatchProxyResult.class) {
      return (RoomInfo) ref;
    }
    // A null field means the sub-message is unset. The shared default instance is returned
    // instead, so this getter never returns null.
    return roomInfo_ == null ? RoomInfo.getDefaultInstance() : roomInfo_;
  }

  @java.lang.Override
  public RoomInfoOrBuilder getRoomInfoOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "4");
    if (ref != PatchProxyResult.class) {
      return (RoomInfoOrBuilder) ref;
    }
    // Goes through getRoomInfo, so a patch registered for getRoomInfo also applies here unless
    // this method's own key is patched first.
    return getRoomInfo();
  }

  @java.lang.Override
  public RoomPkInviteMsg getRoomPkInvite() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "93");
    if (ref != PatchProxyResult.class) {
      return (RoomPkInviteMsg) ref;
    }
    if (msgCase_ == 48) {
       // The cast is reached only when msgCase_ selects this branch. A msg_ of another type under
       // case 48 would throw ClassCastException here.
       return (RoomPkInviteMsg) msg_;
    }
    // Returned both when another branch is active and when msgCase_ is 0, so callers never get
    // null and cannot tell "unset" from "empty" by this getter alone.
    return RoomPkInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomPkInviteMsgOrBuilder getRoomPkInviteOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "94");
    if (ref != PatchProxyResult.class) {
      return (RoomPkInviteMsgOrBuilder) ref;
    }
    if (msgCase_ == 48) {
       // Returns the same object as getRoomPkInvite, since the message type also serves as its
       // OrBuilder view. This pair and every later getter/OrBuilder pair must test the same case
       // value, or the two views disagree.
       return (RoomPkInviteMsg) msg_;
    }
    return RoomPkInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomPkRejectMsg getRoomPkReject() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "95");
    if (ref != PatchProxyResult.class) {
      return (RoomPkRejectMsg) ref;
    }
    if (msgCase_ == 49) {
       return (RoomPkRejectMsg) msg_;
    }
    return RoomPkRejectMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomPkRejectMsgOrBuilder getRoomPkRejectOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "96");
    if (ref != PatchProxyResult.class) {
      return (RoomPkRejectMsgOrBuilder) ref;
    }
    if (msgCase_ == 49) {
       return (RoomPkRejectMsg) msg_;
    }
    return RoomPkRejectMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomPkCloseMsg getRoomPkClose() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "97");
    if (ref != PatchProxyResult.class) {
      return (RoomPkCloseMsg) ref;
    }
    if (msgCase_ == 51) {
       return (RoomPkCloseMsg) msg_;
    }
    return RoomPkCloseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomPkCloseMsgOrBuilder getRoomPkCloseOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "98");
    if (ref != PatchProxyResult.class) {
      return (RoomPkCloseMsgOrBuilder) ref;
    }
    if (msgCase_ == 51) {
       return (RoomPkCloseMsg) msg_;
    }
    return RoomPkCloseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomInfoUpdateMsg getRoomInfoUpdate() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "99");
    if (ref != PatchProxyResult.class) {
      return (RoomInfoUpdateMsg) ref;
    }
    if (msgCase_ == 52) {
       return (RoomInfoUpdateMsg) msg_;
    }
    return RoomInfoUpdateMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomInfoUpdateMsgOrBuilder getRoomInfoUpdateOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "100");
    if (ref != PatchProxyResult.class) {
      return (RoomInfoUpdateMsgOrBuilder) ref;
    }
    if (msgCase_ == 52) {
       return (RoomInfoUpdateMsg) msg_;
    }
    return RoomInfoUpdateMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RequestExchangeGiftMsg getRequestExchangeGiftMsg() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "87");
    if (ref != PatchProxyResult.class) {
      return (RequestExchangeGiftMsg) ref;
    }
    if (msgCase_ == 45) {
       return (RequestExchangeGiftMsg) msg_;
    }
    return RequestExchangeGiftMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RequestExchangeGiftMsgOrBuilder getRequestExchangeGiftMsgOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "88");
    if (ref != PatchProxyResult.class) {
      return (RequestExchangeGiftMsgOrBuilder) ref;
    }
    if (msgCase_ == 45) {
       return (RequestExchangeGiftMsg) msg_;
    }
    return RequestExchangeGiftMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RejectApplyMsgOrBuilder getRejectApplyOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "26");
    if (ref != PatchProxyResult.class) {
      return (RejectApplyMsgOrBuilder) ref;
    }
    // Only the OrBuilder view is defined here for case 12. It yields the stored payload or the
    // default instance, never null.
    if (msgCase_ == 12) {
       return (RejectApplyMsg) msg_;
    }
    return RejectApplyMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RemoveSingerMsg getRemoveSinger() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "35");
    if (ref != PatchProxyResult.class) {
      return (RemoveSingerMsg) ref;
    }
    if (msgCase_ == 17) {
       return (RemoveSingerMsg) msg_;
    }
    return RemoveSingerMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RemoveSingerMsgOrBuilder getRemoveSingerOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "36");
    if (ref != PatchProxyResult.class) {
      return (RemoveSingerMsgOrBuilder) ref;
    }
    if (msgCase_ == 17) {
       return (RemoveSingerMsg) msg_;
    }
    return RemoveSingerMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RejectInviteMsg getRejectInvite() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "31");
    if (ref != PatchProxyResult.class) {
      return (RejectInviteMsg) ref;
    }
    if (msgCase_ == 15) {
       return (RejectInviteMsg) msg_;
    }
    return RejectInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RejectInviteMsgOrBuilder getRejectInviteOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "32");
    if (ref != PatchProxyResult.class) {
      return (RejectInviteMsgOrBuilder) ref;
    }
    if (msgCase_ == 15) {
       return (RejectInviteMsg) msg_;
    }
    return RejectInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RemoveAdminMsg getRemoveAdminMsg() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "69");
    if (ref != PatchProxyResult.class) {
      return (RemoveAdminMsg) ref;
    }
    if (msgCase_ == 36) {
       return (RemoveAdminMsg) msg_;
    }
    return RemoveAdminMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RemoveAdminMsgOrBuilder getRemoveAdminMsgOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "70");
    if (ref != PatchProxyResult.class) {
      return (RemoveAdminMsgOrBuilder) ref;
    }
    if (msgCase_ == 36) {
       return (RemoveAdminMsg) msg_;
    }
    return RemoveAdminMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomVoteMsg getRoomVoteMsg() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "77");
    if (ref != PatchProxyResult.class) {
      return (RoomVoteMsg) ref;
    }
    if (msgCase_ == 40) {
       return (RoomVoteMsg) msg_;
    }
    return RoomVoteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomVoteMsgOrBuilder getRoomVoteMsgOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "78");
    if (ref != PatchProxyResult.class) {
      return (RoomVoteMsgOrBuilder) ref;
    }
    if (msgCase_ == 40) {
       return (RoomVoteMsg) msg_;
    }
    return RoomVoteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomSceneMsg getSceneMsg() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "81");
    if (ref != PatchProxyResult.class) {
      return (RoomSceneMsg) ref;
    }
    if (msgCase_ == 42) {
       return (RoomSceneMsg) msg_;
    }
    return RoomSceneMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomSceneMsgOrBuilder getSceneMsgOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "82");
    if (ref != PatchProxyResult.class) {
      return (RoomSceneMsgOrBuilder) ref;
    }
    if (msgCase_ == 42) {
       return (RoomSceneMsg) msg_;
    }
    return RoomSceneMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBottomBannerRefreshMsg getRoomBottomBannerRefresh() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "139");
    if (ref != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) ref;
    }
    // Cases 72 to 81 each map to one payload type. A new payload needs a case value distinct from
    // all of them and from the other cases in this class.
    if (msgCase_ == 72) {
       return (RoomBottomBannerRefreshMsg) msg_;
    }
    return RoomBottomBannerRefreshMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBottomBannerRefreshMsgOrBuilder getRoomBottomBannerRefreshOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "140");
    if (ref != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsgOrBuilder) ref;
    }
    if (msgCase_ == 72) {
       return (RoomBottomBannerRefreshMsg) msg_;
    }
    return RoomBottomBannerRefreshMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleInviteMsg getRoomBattleInvite() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "141");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleInviteMsg) ref;
    }
    if (msgCase_ == 73) {
       return (RoomBattleInviteMsg) msg_;
    }
    return RoomBattleInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleInviteMsgOrBuilder getRoomBattleInviteOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "142");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleInviteMsgOrBuilder) ref;
    }
    if (msgCase_ == 73) {
       return (RoomBattleInviteMsg) msg_;
    }
    return RoomBattleInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleInviteResponseMsg getRoomBattleInviteResp() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "143");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleInviteResponseMsg) ref;
    }
    if (msgCase_ == 74) {
       return (RoomBattleInviteResponseMsg) msg_;
    }
    return RoomBattleInviteResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleInviteResponseMsgOrBuilder getRoomBattleInviteRespOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "144");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleInviteResponseMsgOrBuilder) ref;
    }
    if (msgCase_ == 74) {
       return (RoomBattleInviteResponseMsg) msg_;
    }
    return RoomBattleInviteResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleAddTimeApplyMsg getRoomBattleAddTimeApply() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "145");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) ref;
    }
    if (msgCase_ == 75) {
       return (RoomBattleAddTimeApplyMsg) msg_;
    }
    return RoomBattleAddTimeApplyMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleAddTimeApplyMsgOrBuilder getRoomBattleAddTimeApplyOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "146");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsgOrBuilder) ref;
    }
    if (msgCase_ == 75) {
       return (RoomBattleAddTimeApplyMsg) msg_;
    }
    return RoomBattleAddTimeApplyMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleAddTimeResponseMsg getRoomBattleAddTimeResp() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "147");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleAddTimeResponseMsg) ref;
    }
    if (msgCase_ == 76) {
       return (RoomBattleAddTimeResponseMsg) msg_;
    }
    return RoomBattleAddTimeResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleAddTimeResponseMsgOrBuilder getRoomBattleAddTimeRespOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "148");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleAddTimeResponseMsgOrBuilder) ref;
    }
    if (msgCase_ == 76) {
       return (RoomBattleAddTimeResponseMsg) msg_;
    }
    return RoomBattleAddTimeResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleQuitApplyMsg getRoomBattleQuitApply() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "149");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleQuitApplyMsg) ref;
    }
    if (msgCase_ == 77) {
       return (RoomBattleQuitApplyMsg) msg_;
    }
    return RoomBattleQuitApplyMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleQuitApplyMsgOrBuilder getRoomBattleQuitApplyOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "150");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleQuitApplyMsgOrBuilder) ref;
    }
    if (msgCase_ == 77) {
       return (RoomBattleQuitApplyMsg) msg_;
    }
    return RoomBattleQuitApplyMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleQuitApplyResponseMsg getRoomBattleQuitResp() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "151");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleQuitApplyResponseMsg) ref;
    }
    if (msgCase_ == 78) {
       return (RoomBattleQuitApplyResponseMsg) msg_;
    }
    return RoomBattleQuitApplyResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleQuitApplyResponseMsgOrBuilder getRoomBattleQuitRespOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "152");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleQuitApplyResponseMsgOrBuilder) ref;
    }
    if (msgCase_ == 78) {
       return (RoomBattleQuitApplyResponseMsg) msg_;
    }
    return RoomBattleQuitApplyResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public SendPropsMsg getSendPropsMsg() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "153");
    if (ref != PatchProxyResult.class) {
      return (SendPropsMsg) ref;
    }
    if (msgCase_ == 79) {
       return (SendPropsMsg) msg_;
    }
    return SendPropsMsg.getDefaultInstance();
  }

  @java.lang.Override
  public SendPropsMsgOrBuilder getSendPropsMsgOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "154");
    if (ref != PatchProxyResult.class) {
      return (SendPropsMsgOrBuilder) ref;
    }
    if (msgCase_ == 79) {
       return (SendPropsMsg) msg_;
    }
    return SendPropsMsg.getDefaultInstance();
  }

  @java.lang.Override
  public SendPropsStatusUpdateMsg getSendPropsStatusUpdate() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "155");
    if (ref != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ref;
    }
    if (msgCase_ == 80) {
       return (SendPropsStatusUpdateMsg) msg_;
    }
    return SendPropsStatusUpdateMsg.getDefaultInstance();
  }

  @java.lang.Override
  public SendPropsStatusUpdateMsgOrBuilder getSendPropsStatusUpdateOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "156");
    if (ref != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsgOrBuilder) ref;
    }
    if (msgCase_ == 80) {
       return (SendPropsStatusUpdateMsg) msg_;
    }
    return SendPropsStatusUpdateMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomSendGiftBoardTopUserMsg getSendGiftBoardUpdate() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "157");
    if (ref != PatchProxyResult.class) {
      return (RoomSendGiftBoardTopUserMsg) ref;
    }
    if (msgCase_ == 81) {
       return (RoomSendGiftBoardTopUserMsg) msg_;
    }
    return RoomSendGiftBoardTopUserMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomSendGiftBoardTopUserMsgOrBuilder getSendGiftBoardUpdateOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "158");
    if (ref != PatchProxyResult.class) {
      return (RoomSendGiftBoardTopUserMsgOrBuilder) ref;
    }
    if (msgCase_ == 81) {
       return (RoomSendGiftBoardTopUserMsg) msg_;
    }
    return RoomSendGiftBoardTopUserMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RejectPseudoSingerOpenMicMsg getRejectPseudoSingerOpenMic() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "185");
    if (ref != PatchProxyResult.class) {
      return (RejectPseudoSingerOpenMicMsg) ref;
    }
    // Case 96 follows the same rule: the cast relies on msg_ having been stored together with this
    // exact case value.
    if (msgCase_ == 96) {
       return (RejectPseudoSingerOpenMicMsg) msg_;
    }
    return RejectPseudoSingerOpenMicMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RejectPseudoSingerOpenMicMsgOrBuilder getRejectPseudoSingerOpenMicOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "186");
    if (ref != PatchProxyResult.class) {
      return (RejectPseudoSingerOpenMicMsgOrBuilder) ref;
    }
    if (msgCase_ == 96) {
       return (RejectPseudoSingerOpenMicMsg) msg_;
    }
    return RejectPseudoSingerOpenMicMsg.getDefaultInstance();
  }
    // Field 2, read as an unsigned 64-bit varint into a signed long. Values above Long.MAX_VALUE
    // come out negative; for example, 2^64 - 1 on the wire reads as -1.
    public long timestamp_;

    @Override
    public int getSerializedSize() {
        // When the hook returns anything other than the PatchProxyResult.class sentinel, that
        // value replaces the whole computation and the cache is neither read nor written.
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "188");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int memoizedSize = this.memoizedSize;
        // -1 marks "not yet computed". Any other value is returned as is, including 0 for a
        // message with nothing set.
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        boolean hasRoomInfo = this.roomInfo_ != null;
        // Proto3 rules: a field is counted only when it differs from its default, so null
        // messages, 0 numbers, false and an empty room id add no bytes. Each term covers tag,
        // length prefix and body. For example, a RoomInfo body of 10 bytes costs 1 tag byte + 1
        // length byte + 10 = 12.
        int size = !hasRoomInfo ? 0 : 0 + CodedOutputStream.computeMessageSize(1, getRoomInfo());
        long timestamp = this.timestamp_;
        // A uint64 costs its tag plus a varint. For example, a timestamp of 1000 needs 2 varint
        // bytes, so the field costs 1 + 2 = 3 bytes.
        if (timestamp != 0) {
            size += CodedOutputStream.computeUInt64Size(2, timestamp);
        }
        if (this.actionInfo_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getActionInfo());
        }
        if (this.optionalInfo_ != null) {
            size += CodedOutputStream.computeMessageSize(4, getOptionalInfo());
        }
        // The branches are mutually exclusive because msgCase_ holds one value at a time. So at
        // most one payload term is added, even though each case is tested on its own.
        if (this.msgCase_ == 5) {
            size += CodedOutputStream.computeMessageSize(5, (SystemMsg) this.msg_);
        }
        if (this.msgCase_ == 6) {
            size += CodedOutputStream.computeMessageSize(6, (JoinRoomMsg) this.msg_);
        }
        if (this.msgCase_ == 7) {
            size += CodedOutputStream.computeMessageSize(7, (LeaveRoomMsg) this.msg_);
        }
        if (this.msgCase_ == 8) {
            size += CodedOutputStream.computeMessageSize(8, (CloseRoomMsg) this.msg_);
        }
        if (this.msgCase_ == 9) {
            size += CodedOutputStream.computeMessageSize(9, (ApplyToSingerMsg) this.msg_);
        }
        if (this.msgCase_ == 10) {
            size += CodedOutputStream.computeMessageSize(10, (CancelApplyMsg) this.msg_);
        }
        if (this.msgCase_ == 11) {
            size += CodedOutputStream.computeMessageSize(11, (AcceptApplyMsg) this.msg_);
        }
        if (this.msgCase_ == 12) {
            size += CodedOutputStream.computeMessageSize(12, (RejectApplyMsg) this.msg_);
        }
        if (this.msgCase_ == 13) {
            size += CodedOutputStream.computeMessageSize(13, (InviteToSingerMsg) this.msg_);
        }
        if (this.msgCase_ == 14) {
            size += CodedOutputStream.computeMessageSize(14, (AcceptInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 15) {
            size += CodedOutputStream.computeMessageSize(15, (RejectInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 16) {
            size += CodedOutputStream.computeMessageSize(16, (QuitSingerMsg) this.msg_);
        }
        if (this.msgCase_ == 17) {
            size += CodedOutputStream.computeMessageSize(17, (RemoveSingerMsg) this.msg_);
        }
        if (this.msgCase_ == 18) {
            size += CodedOutputStream.computeMessageSize(18, (OpenMicrophoneMsg) this.msg_);
        }
        if (this.msgCase_ == 19) {
            size += CodedOutputStream.computeMessageSize(19, (CloseMicrophoneMsg) this.msg_);
        }
        if (this.msgCase_ == 20) {
            size += CodedOutputStream.computeMessageSize(20, (SingingInfo) this.msg_);
        }
        if (this.msgCase_ == 21) {
            size += CodedOutputStream.computeMessageSize(21, (FinishSingMsg) this.msg_);
        }
        if (this.msgCase_ == 22) {
            size += CodedOutputStream.computeMessageSize(22, (UserCmtMsg) this.msg_);
        }
        if (this.msgCase_ == 23) {
            size += CodedOutputStream.computeMessageSize(23, (ValbeTecMsg) this.msg_);
        }
        if (this.msgCase_ == 24) {
            size += CodedOutputStream.computeMessageSize(24, (UnpickMusicMsg) this.msg_);
        }
        if (this.msgCase_ == 26) {
            size += CodedOutputStream.computeMessageSize(26, (KickoffMsg) this.msg_);
        }
        if (this.msgCase_ == 27) {
            size += CodedOutputStream.computeMessageSize(27, (BatchValbeTecMsg) this.msg_);
        }
        if (this.msgCase_ == 28) {
            size += CodedOutputStream.computeMessageSize(28, (AdjustVolumeMsg) this.msg_);
        }
        if (this.msgCase_ == 29) {
            size += CodedOutputStream.computeMessageSize(29, (OpenCloseScreenMsg) this.msg_);
        }
        if (this.msgCase_ == 31) {
            size += CodedOutputStream.computeMessageSize(31, (SettingMsg) this.msg_);
        }
        if (this.msgCase_ == 32) {
            size += CodedOutputStream.computeMessageSize(32, (ActivityInfoUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 33) {
            size += CodedOutputStream.computeMessageSize(33, (CommonNotifyMsg) this.msg_);
        }
        if (this.msgCase_ == 34) {
            size += CodedOutputStream.computeMessageSize(34, (FollowEventMsg) this.msg_);
        }
        if (this.msgCase_ == 35) {
            size += CodedOutputStream.computeMessageSize(35, (AddAdminMsg) this.msg_);
        }
        if (this.msgCase_ == 36) {
            size += CodedOutputStream.computeMessageSize(36, (RemoveAdminMsg) this.msg_);
        }
        if (this.msgCase_ == 37) {
            size += CodedOutputStream.computeMessageSize(37, (SwitchOrgSingMsg) this.msg_);
        }
        if (this.msgCase_ == 38) {
            size += CodedOutputStream.computeMessageSize(38, (PinTopMusicMsg) this.msg_);
        }
        if (this.msgCase_ == 39) {
            size += CodedOutputStream.computeMessageSize(39, (SwitchBgmModeMsg) this.msg_);
        }
        if (this.msgCase_ == 40) {
            size += CodedOutputStream.computeMessageSize(40, (RoomVoteMsg) this.msg_);
        }
        if (this.msgCase_ == 41) {
            size += CodedOutputStream.computeMessageSize(41, (RoomPlayModeMsg) this.msg_);
        }
        if (this.msgCase_ == 42) {
            size += CodedOutputStream.computeMessageSize(42, (RoomSceneMsg) this.msg_);
        }
        // Fields 43 and 61 share the BatchSendGiftMsg type but are separate oneof cases. Each is
        // sized under its own field number.
        if (this.msgCase_ == 43) {
            size += CodedOutputStream.computeMessageSize(43, (BatchSendGiftMsg) this.msg_);
        }
        if (this.msgCase_ == 44) {
            size += CodedOutputStream.computeMessageSize(44, (UnreadMsgNotify) this.msg_);
        }
        if (this.msgCase_ == 45) {
            size += CodedOutputStream.computeMessageSize(45, (RequestExchangeGiftMsg) this.msg_);
        }
        if (this.msgCase_ == 46) {
            size += CodedOutputStream.computeMessageSize(46, (AcceptExchangeGiftMsg) this.msg_);
        }
        if (this.msgCase_ == 47) {
            size += CodedOutputStream.computeMessageSize(47, (LuckBoxMsg) this.msg_);
        }
        if (this.msgCase_ == 48) {
            size += CodedOutputStream.computeMessageSize(48, (RoomPkInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 49) {
            size += CodedOutputStream.computeMessageSize(49, (RoomPkRejectMsg) this.msg_);
        }
        if (this.msgCase_ == 51) {
            size += CodedOutputStream.computeMessageSize(51, (RoomPkCloseMsg) this.msg_);
        }
        if (this.msgCase_ == 52) {
            size += CodedOutputStream.computeMessageSize(52, (RoomInfoUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 53) {
            size += CodedOutputStream.computeMessageSize(53, (ProtoPlayingInfo) this.msg_);
        }
        if (this.msgCase_ == 54) {
            size += CodedOutputStream.computeMessageSize(54, (CompanionInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 55) {
            size += CodedOutputStream.computeMessageSize(55, (CompanionRejectMsg) this.msg_);
        }
        if (this.msgCase_ == 56) {
            size += CodedOutputStream.computeMessageSize(56, (CompanionBindMsg) this.msg_);
        }
        if (this.msgCase_ == 57) {
            size += CodedOutputStream.computeMessageSize(57, (LordeRioInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 58) {
            size += CodedOutputStream.computeMessageSize(58, (LordeRioJoinMsg) this.msg_);
        }
        if (this.msgCase_ == 59) {
            size += CodedOutputStream.computeMessageSize(59, (LordeRioUpgradeMsg) this.msg_);
        }
        if (this.msgCase_ == 60) {
            size += CodedOutputStream.computeMessageSize(60, (LordeRioQuitMsg) this.msg_);
        }
        // Same payload type as case 43, but encoded under field 61. getStopComboMsg reads this
        // case.
        if (this.msgCase_ == 61) {
            size += CodedOutputStream.computeMessageSize(61, (BatchSendGiftMsg) this.msg_);
        }
        if (this.msgCase_ == 62) {
            size += CodedOutputStream.computeMessageSize(62, (BoardRankUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 63) {
            size += CodedOutputStream.computeMessageSize(63, (WishlistUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 64) {
            size += CodedOutputStream.computeMessageSize(64, (HotRoomBoardRankUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 65) {
            size += CodedOutputStream.computeMessageSize(65, (ApplyToChoristMsg) this.msg_);
        }
        if (this.msgCase_ == 66) {
            size += CodedOutputStream.computeMessageSize(66, (JoinChorusMsg) this.msg_);
        }
        if (this.msgCase_ == 67) {
            size += CodedOutputStream.computeMessageSize(67, (QuitChorusMsg) this.msg_);
        }
        if (this.msgCase_ == 68) {
            size += CodedOutputStream.computeMessageSize(68, (ForceStopGameMsg) this.msg_);
        }
        if (this.msgCase_ == 69) {
            size += CodedOutputStream.computeMessageSize(69, (DranenexCmtMsg) this.msg_);
        }
        if (this.msgCase_ == 70) {
            size += CodedOutputStream.computeMessageSize(70, (LiveMultiPkInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 71) {
            size += CodedOutputStream.computeMessageSize(71, (LiveMultiPkRejectMsg) this.msg_);
        }
        if (this.msgCase_ == 72) {
            size += CodedOutputStream.computeMessageSize(72, (RoomBottomBannerRefreshMsg) this.msg_);
        }
        if (this.msgCase_ == 73) {
            size += CodedOutputStream.computeMessageSize(73, (RoomBattleInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 74) {
            size += CodedOutputStream.computeMessageSize(74, (RoomBattleInviteResponseMsg) this.msg_);
        }
        if (this.msgCase_ == 75) {
            size += CodedOutputStream.computeMessageSize(75, (RoomBattleAddTimeApplyMsg) this.msg_);
        }
        if (this.msgCase_ == 76) {
            size += CodedOutputStream.computeMessageSize(76, (RoomBattleAddTimeResponseMsg) this.msg_);
        }
        if (this.msgCase_ == 77) {
            size += CodedOutputStream.computeMessageSize(77, (RoomBattleQuitApplyMsg) this.msg_);
        }
        if (this.msgCase_ == 78) {
            size += CodedOutputStream.computeMessageSize(78, (RoomBattleQuitApplyResponseMsg) this.msg_);
        }
        if (this.msgCase_ == 79) {
            size += CodedOutputStream.computeMessageSize(79, (SendPropsMsg) this.msg_);
        }
        if (this.msgCase_ == 80) {
            size += CodedOutputStream.computeMessageSize(80, (SendPropsStatusUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 81) {
            size += CodedOutputStream.computeMessageSize(81, (RoomSendGiftBoardTopUserMsg) this.msg_);
        }
        if (this.msgCase_ == 82) {
            size += CodedOutputStream.computeMessageSize(82, (RoomRecvGiftBoardTopUserMsg) this.msg_);
        }
        if (this.msgCase_ == 83) {
            size += CodedOutputStream.computeMessageSize(83, (KaraokeOrderUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 85) {
            size += CodedOutputStream.computeMessageSize(85, (RefreshUserInfoMsg) this.msg_);
        }
        if (this.msgCase_ == 86) {
            size += CodedOutputStream.computeMessageSize(86, (LuckBoxBuffInfoMsg) this.msg_);
        }
        if (this.msgCase_ == 87) {
            size += CodedOutputStream.computeMessageSize(87, (LuckBoxBuffStartMsg) this.msg_);
        }
        if (this.msgCase_ == 88) {
            size += CodedOutputStream.computeMessageSize(88, (UserImageCmtMsg) this.msg_);
        }
        if (this.msgCase_ == 89) {
            size += CodedOutputStream.computeMessageSize(89, (PelteTixFloatNotifyMsg) this.msg_);
        }
        if (this.msgCase_ == 90) {
            size += CodedOutputStream.computeMessageSize(90, (SelleNixInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 91) {
            size += CodedOutputStream.computeMessageSize(91, (SelleNixJoinMsg) this.msg_);
        }
        if (this.msgCase_ == 92) {
            size += CodedOutputStream.computeMessageSize(92, (SelleNixUpgradeMsg) this.msg_);
        }
        if (this.msgCase_ == 93) {
            size += CodedOutputStream.computeMessageSize(93, (SelleNixQuitMsg) this.msg_);
        }
        if (this.msgCase_ == 94) {
            size += CodedOutputStream.computeMessageSize(94, (InvitePseudoSingerOpenMicMsg) this.msg_);
        }
        if (this.msgCase_ == 95) {
            size += CodedOutputStream.computeMessageSize(95, (AcceptPseudoSingerOpenMicMsg) this.msg_);
        }
        if (this.msgCase_ == 96) {
            size += CodedOutputStream.computeMessageSize(96, (RejectPseudoSingerOpenMicMsg) this.msg_);
        }
        // The emptiness test is done on the byte form, so a non-null but empty room id is skipped.
        // Field numbers of 16 and above need a 2-byte tag: (100 << 3) | 2 = 802, which is 2 varint
        // bytes.
        if (!getRoomIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(100, this.roomId_);
        }
        boolean actionSignal = this.actionSignal_;
        // Only true is written. The tag for field 101 is 808, which takes 2 bytes, plus 1 value
        // byte, so the field costs 3 bytes in total.
        if (actionSignal) {
            size += CodedOutputStream.computeBoolSize(101, actionSignal);
        }
        long actionSignalTs = this.actionSignalTs_;
        if (actionSignalTs != 0) {
            size += CodedOutputStream.computeUInt64Size(102, actionSignalTs);
        }
        // Unknown fields kept from parsing are added last, so a message that is parsed and then
        // re-encoded keeps their bytes in its size.
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public SettingMsg getSettingMsg() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "59");
        if (apply != PatchProxyResult.class) {
            return (SettingMsg) apply;
        }
        if (this.msgCase_ == 31) {
            return (SettingMsg) this.msg_;
        }
        return SettingMsg.getDefaultInstance();
    }

    @Override
    public SettingMsgOrBuilder getSettingMsgOrBuilder() {
        // Returns the same object as getSettingMsg, typed as the read-only view. A message
        // instance is its own OrBuilder.
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "60");
        if (apply != PatchProxyResult.class) {
            return (SettingMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 31) {
            return (SettingMsg) this.msg_;
        }
        return SettingMsg.getDefaultInstance();
    }

    @Override
    public SingingInfo getSinging() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "41");
        if (apply != PatchProxyResult.class) {
            return (SingingInfo) apply;
        }
        if (this.msgCase_ == 20) {
            return (SingingInfo) this.msg_;
        }
        return SingingInfo.getDefaultInstance();
    }

    @Override
    public SingingInfoOrBuilder getSingingOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "42");
        if (apply != PatchProxyResult.class) {
            return (SingingInfoOrBuilder) apply;
        }
        if (this.msgCase_ == 20) {
            return (SingingInfo) this.msg_;
        }
        return SingingInfo.getDefaultInstance();
    }

    @Override
    public BatchSendGiftMsg getStopComboMsg() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "117");
        if (apply != PatchProxyResult.class) {
            return (BatchSendGiftMsg) apply;
        }
        if (this.msgCase_ == 61) {
            return (BatchSendGiftMsg) this.msg_;
        }
        return BatchSendGiftMsg.getDefaultInstance();
    }

    @Override
    public BatchSendGiftMsgOrBuilder getStopComboMsgOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "118");
        if (apply != PatchProxyResult.class) {
            return (BatchSendGiftMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 61) {
            return (BatchSendGiftMsg) this.msg_;
        }
        return BatchSendGiftMsg.getDefaultInstance();
    }

    @Override
    public SwitchBgmModeMsg getSwitchBgmModeMsg() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "75");
        if (apply != PatchProxyResult.class) {
            return (SwitchBgmModeMsg) apply;
        }
        if (this.msgCase_ == 39) {
            return (SwitchBgmModeMsg) this.msg_;
        }
        return SwitchBgmModeMsg.getDefaultInstance();
    }

    @Override
    public SwitchBgmModeMsgOrBuilder getSwitchBgmModeMsgOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "76");
        if (apply != PatchProxyResult.class) {
            return (SwitchBgmModeMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 39) {
            return (SwitchBgmModeMsg) this.msg_;
        }
        return SwitchBgmModeMsg.getDefaultInstance();
    }

    @Override
    public SwitchOrgSingMsg getSwitchOrgSingMsg() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "71");
        if (apply != PatchProxyResult.class) {
            return (SwitchOrgSingMsg) apply;
        }
        if (this.msgCase_ == 37) {
            return (SwitchOrgSingMsg) this.msg_;
        }
        return SwitchOrgSingMsg.getDefaultInstance();
    }

    @Override
    public SwitchOrgSingMsgOrBuilder getSwitchOrgSingMsgOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "72");
        if (apply != PatchProxyResult.class) {
            return (SwitchOrgSingMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 37) {
            return (SwitchOrgSingMsg) this.msg_;
        }
        return SwitchOrgSingMsg.getDefaultInstance();
    }

    @Override
    public SystemMsg getSystemMsg() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "11");
        if (apply != PatchProxyResult.class) {
            return (SystemMsg) apply;
        }
        if (this.msgCase_ == 5) {
            return (SystemMsg) this.msg_;
        }
        return SystemMsg.getDefaultInstance();
    }

    @Override
    public SystemMsgOrBuilder getSystemMsgOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "12");
        if (apply != PatchProxyResult.class) {
            return (SystemMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 5) {
            return (SystemMsg) this.msg_;
        }
        return SystemMsg.getDefaultInstance();
    }

    @Override
    public long getTimestamp() {
        return this.timestamp_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public UnpickMusicMsg getUnpickMusic() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "49");
        if (apply != PatchProxyResult.class) {
            return (UnpickMusicMsg) apply;
        }
        if (this.msgCase_ == 24) {
            return (UnpickMusicMsg) this.msg_;
        }
        return UnpickMusicMsg.getDefaultInstance();
    }

    @Override
    public UnpickMusicMsgOrBuilder getUnpickMusicOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "50");
        if (apply != PatchProxyResult.class) {
            return (UnpickMusicMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 24) {
            return (UnpickMusicMsg) this.msg_;
        }
        return UnpickMusicMsg.getDefaultInstance();
    }

    @Override
    public UnreadMsgNotify getUnreadMsgNotify() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "85");
        if (apply != PatchProxyResult.class) {
            return (UnreadMsgNotify) apply;
        }
        if (this.msgCase_ == 44) {
            return (UnreadMsgNotify) this.msg_;
        }
        return UnreadMsgNotify.getDefaultInstance();
    }

    @Override
    public UnreadMsgNotifyOrBuilder getUnreadMsgNotifyOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "86");
        if (apply != PatchProxyResult.class) {
            return (UnreadMsgNotifyOrBuilder) apply;
        }
        if (this.msgCase_ == 44) {
            return (UnreadMsgNotify) this.msg_;
        }
        return UnreadMsgNotify.getDefaultInstance();
    }

    @Override
    public UserImageCmtMsg getUserImageCmt() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "169");
        if (apply != PatchProxyResult.class) {
            return (UserImageCmtMsg) apply;
        }
        if (this.msgCase_ == 88) {
            return (UserImageCmtMsg) this.msg_;
        }
        return UserImageCmtMsg.getDefaultInstance();
    }

    @Override
    public UserImageCmtMsgOrBuilder getUserImageCmtOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "170");
        if (apply != PatchProxyResult.class) {
            return (UserImageCmtMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 88) {
            return (UserImageCmtMsg) this.msg_;
        }
        return UserImageCmtMsg.getDefaultInstance();
    }

    @Override
    public WishlistUpdateMsg getWishlistUpdate() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "121");
        if (apply != PatchProxyResult.class) {
            return (WishlistUpdateMsg) apply;
        }
        if (this.msgCase_ == 63) {
            return (WishlistUpdateMsg) this.msg_;
        }
        return WishlistUpdateMsg.getDefaultInstance();
    }

  /**
   * <pre>
   *房间信息
   * </pre>
   *
   * @return Whether the roomInfo field is set.
   */
  @java.lang.Override
  public boolean hasRoomInfo() {
    // Presence comes from the null check alone, so it does not depend on which oneof member is
    // set.
    return roomInfo_ != null;
  }

  @Override
  public boolean hasRoomVoteMsg() {
    // Each oneof hasX returns true only while its own number is the active case. Setting any other
    // member makes it false, because all members share msgCase_ and msg_.
    return msgCase_ == 40;
  }

  @Override
  public boolean hasDranenexCmt() {
    return msgCase_ == 69;
  }

  @Override
  public WishlistUpdateMsgOrBuilder getWishlistUpdateOrBuilder() {
    // If the proxy returns anything other than the PatchProxyResult.class marker, that object is
    // returned as the result and the body below is skipped. The object is cast without a check.
    Object o = PatchProxy.apply(null, this, RoomPushMsg.class, "122");
    if (o != PatchProxyResult.class) {
      return (WishlistUpdateMsgOrBuilder) o;
    }
    // The cast holds only because case 63 is the one case in which msg_ stores a
    // WishlistUpdateMsg. Both hasWishlistUpdate and hashCode use the same number.
    if (msgCase_ == 63) {
      return (WishlistUpdateMsg) msg_;
    }
    // When another member or none is set, this returns the shared default instance rather than
    // null. Callers cannot test for null to detect absence and should call hasWishlistUpdate
    // instead.
    return WishlistUpdateMsg.getDefaultInstance();
  }
  @java.lang.Override
  public boolean hasWishlistUpdate() {
    return msgCase_ == 63;
  }

  @Override
  public boolean hasForceStopGame() {
    return msgCase_ == 68;
  }

  @Override
  public boolean hasJoinRoom() {
    return msgCase_ == 6;
  }

  /**
   * <pre>
   *系统消息
   * </pre>
   */
  @Override
  public boolean hasSystemMsg() {
    return msgCase_ == 5;
  }

  @Override
  public boolean hasLeaveRoom() {
    return msgCase_ == 7;
  }

  /**
   * <pre>
   *关闭房间
   * </pre>
   */
  @Override
  public boolean hasCloseRoom() {
    return msgCase_ == 8;
  }

  /**
   * <pre>
   *申请上麦
   * </pre>
   */
  @Override
  public boolean hasApplyToSinger() {
    return msgCase_ == 9;
  }

  @Override
  public boolean hasCancelApply() {
    return msgCase_ == 10;
  }

  @Override
  public boolean hasAcceptApply() {
    return msgCase_ == 11;
  }

  @Override
  public boolean hasRejectApply() {
    return msgCase_ == 12;
  }

  @Override
  public boolean hasActionInfo() {
    return actionInfo_ != null;
  }

  @Override
  public boolean hasOptionalInfo() {
    return optionalInfo_ != null;
  }

  @Override
  public boolean hasInviteToSinger() {
    return msgCase_ == 13;
  }

  @Override
  public boolean hasAcceptInvite() {
    return msgCase_ == 14;
  }

  @Override
  public boolean hasRejectInvite() {
    return msgCase_ == 15;
  }

  @Override
  public boolean hasQuitSinger() {
    return msgCase_ == 16;
  }

  @Override
  public boolean hasRemoveSinger() {
    return msgCase_ == 17;
  }

  @Override
  public boolean hasOpenMic() {
    return msgCase_ == 18;
  }

  @Override
  public boolean hasCloseMic() {
    return msgCase_ == 19;
  }

  @Override
  public boolean hasSinging() {
    return msgCase_ == 20;
  }

  @Override
  public boolean hasFinishSing() {
    return msgCase_ == 21;
  }

  @Override
  public boolean hasCmtMsg() {
    return msgCase_ == 22;
  }

  @Override
  public boolean hasValbeTec() {
    return msgCase_ == 23;
  }

  @Override
  public boolean hasUnpickMusic() {
    return msgCase_ == 24;
  }

  @Override
  public boolean hasKickoffMsg() {
    return msgCase_ == 26;
  }

  @Override
  public boolean hasBatchPickMsg() {
    return msgCase_ == 27;
  }

  @Override
  public boolean hasAdjustVolumeMsg() {
    return msgCase_ == 28;
  }

  @Override
  public boolean hasOpenCloseScreen() {
    return msgCase_ == 29;
  }

  @Override
  public boolean hasSettingMsg() {
    return msgCase_ == 31;
  }

  @Override
  public boolean hasActivityInfoUpdateMsg() {
    return msgCase_ == 32;
  }

  @Override
  public boolean hasCommonNotifyMsg() {
    return msgCase_ == 33;
  }

  @Override
  public boolean hasFollowEventMsg() {
    return msgCase_ == 34;
  }

  @Override
  public boolean hasAddAdminMsg() {
    return msgCase_ == 35;
  }

  @Override
  public boolean hasRemoveAdminMsg() {
    return msgCase_ == 36;
  }

  @Override
  public boolean hasSwitchOrgSingMsg() {
    return msgCase_ == 37;
  }

  @Override
  public boolean hasPinTopMusicMsg() {
    return msgCase_ == 38;
  }

  @Override
  public boolean hasSwitchBgmModeMsg() {
    return msgCase_ == 39;
  }

  @Override
  public boolean hasPlayModeMsg() {
    return msgCase_ == 41;
  }

  @Override
  public boolean hasSceneMsg() {
    return msgCase_ == 42;
  }

  @Override
  public boolean hasBatchSendGiftMsg() {
    return msgCase_ == 43;
  }

  @Override
  public boolean hasUnreadMsgNotify() {
    return msgCase_ == 44;
  }

  @Override
  public boolean hasRequestExchangeGiftMsg() {
    return msgCase_ == 45;
  }

  @Override
  public boolean hasAcceptExchangeGiftMsg() {
    return msgCase_ == 46;
  }

  @Override
  public boolean hasLuckBoxMsg() {
    return msgCase_ == 47;
  }

  @Override
  public boolean hasRoomPkInvite() {
    return msgCase_ == 48;
  }

  @Override
  public boolean hasRoomPkReject() {
    return msgCase_ == 49;
  }

  @Override
  public boolean hasRoomPkClose() {
    return msgCase_ == 51;
  }

  @Override
  public boolean hasRoomInfoUpdate() {
    return msgCase_ == 52;
  }

  @Override
  public boolean hasPlayingInfo() {
    return msgCase_ == 53;
  }

  @Override
  public boolean hasCompanionInvite() {
    return msgCase_ == 54;
  }

  @Override
  public boolean hasCompanionReject() {
    return msgCase_ == 55;
  }

  @Override
  public boolean hasCompanionBind() {
    return msgCase_ == 56;
  }

  @Override
  public boolean hasInviteJoinClub() {
    return msgCase_ == 57;
  }

  @Override
  public boolean hasJoinClub() {
    return msgCase_ == 58;
  }

  @Override
  public boolean hasLordeRioUpgrade() {
    return msgCase_ == 59;
  }

  @Override
  public boolean hasQuitClub() {
    return msgCase_ == 60;
  }

  @Override
  public boolean hasStopComboMsg() {
    return msgCase_ == 61;
  }

  @Override
  public boolean hasBoardRankUpdate() {
    return msgCase_ == 62;
  }

  @Override
  public boolean hasHotRoomRankUpdate() {
    return msgCase_ == 64;
  }

  @Override
  public boolean hasApplyToChorist() {
    return msgCase_ == 65;
  }

  @Override
  public boolean hasJoinChorus() {
    return msgCase_ == 66;
  }

  @Override
  public boolean hasQuitChorus() {
    return msgCase_ == 67;
  }

  @Override
  public boolean hasLiveMultiPkInvite() {
    return msgCase_ == 70;
  }

  @Override
  public boolean hasLiveMultiPkReject() {
    return msgCase_ == 71;
  }

  @Override
  public boolean hasRoomBottomBannerRefresh() {
    return msgCase_ == 72;
  }

  @Override
  public boolean hasRoomBattleInvite() {
    return msgCase_ == 73;
  }

  @Override
  public boolean hasRoomBattleInviteResp() {
    return msgCase_ == 74;
  }

  @Override
  public boolean hasRoomBattleAddTimeApply() {
    return msgCase_ == 75;
  }

  @Override
  public boolean hasRoomBattleAddTimeResp() {
    return msgCase_ == 76;
  }

  @Override
  public boolean hasRoomBattleQuitApply() {
    return msgCase_ == 77;
  }

  @Override
  public boolean hasRoomBattleQuitResp() {
    return msgCase_ == 78;
  }

  @Override
  public boolean hasSendPropsMsg() {
    return msgCase_ == 79;
  }

  @Override
  public boolean hasSendPropsStatusUpdate() {
    return msgCase_ == 80;
  }

  @Override
  public boolean hasSendGiftBoardUpdate() {
    return msgCase_ == 81;
  }

  @Override
  public boolean hasRecvGiftBoardUpdate() {
    return msgCase_ == 82;
  }

  @Override
  public boolean hasKaraokeOrderUpdate() {
    return msgCase_ == 83;
  }

  @Override
  public boolean hasRefreshUserInfo() {
    return msgCase_ == 85;
  }

  @Override
  public boolean hasLuckBoxBuffInfo() {
    return msgCase_ == 86;
  }

  @Override
  public boolean hasLuckBoxBuffStart() {
    return msgCase_ == 87;
  }

  @Override
  public boolean hasUserImageCmt() {
    return msgCase_ == 88;
  }

  @Override
  public boolean hasPelteTixFloatNotifyMsg() {
    return msgCase_ == 89;
  }

  @Override
  public boolean hasInviteJoinSelleNix() {
    return msgCase_ == 90;
  }

  @Override
  public boolean hasJoinSelleNix() {
    return msgCase_ == 91;
  }

  @Override
  public boolean hasSelleNixUpgrade() {
    return msgCase_ == 92;
  }

  @Override
  public boolean hasQuitSelleNix() {
    return msgCase_ == 93;
  }

  @Override
  public boolean hasInvitePseudoSingerOpenMic() {
    return msgCase_ == 94;
  }

  @Override
  public boolean hasAcceptPseudoSingerOpenMic() {
    return msgCase_ == 95;
  }

  @Override
  public boolean hasRejectPseudoSingerOpenMic() {
    return msgCase_ == 96;
  }

  @java.lang.Override
  public int hashCode() {
    // Same proxy hook as in the getters. A non-marker result is unboxed through Number and
    // replaces the computed hash.
    Object o = PatchProxy.apply(null, this, RoomPushMsg.class, "190");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Zero stands for "not yet computed". A message whose hash really works out to 0 is recomputed
    // on every call but gets the same result. Because the cached value is trusted, fields must not
    // change after the first call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seed 41, then mix in the descriptor's hash, so messages of different types with equal field
    // values still hash apart.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasRoomInfo()) {
      // The field number is mixed in with 37 before the value is mixed in with 53. The same value
      // in two different fields therefore moves the hash differently. For example, with hash h,
      // field 1 adds 37*h + 1 before the room info hash is folded in. All of this arithmetic wraps
      // on int overflow, which is expected.
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getRoomInfo().hashCode();
    }
    // Timestamp has no presence test and is always mixed in, even at its default. Two messages
    // that differ only in whether the timestamp was set to its default hash the same.
    hash = (37 * hash) + 2;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getTimestamp());
    // Like room info, action info and optional info are mixed in only when non-null. An unset
    // field adds nothing, not even its number.
    if (hasActionInfo()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getActionInfo().hashCode();
    }
    if (hasOptionalInfo()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getOptionalInfo().hashCode();
    }
    // Fields 100 to 102 are always hashed, after fields 1 to 4 and before the oneof. Changing this
    // order changes every hash value, though never whether two equal messages match.
    hash = (37 * hash) + 100;
    hash = (53 * hash) + getRoomId().hashCode();
    hash = (37 * hash) + 101;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getActionSignal());
    hash = (37 * hash) + 102;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getActionSignalTs());
    // Only the active oneof member contributes. Each case label, the number mixed in, and the
    // getter must agree with the matching hasX number. A member added without a case here still
    // works, but its content is ignored by the hash.
    switch (msgCase_) {
      case 5:
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getSystemMsg().hashCode();
        break;
      case 6:
        hash = (37 * hash) + 6;
        hash = (53 * hash) + getJoinRoom().hashCode();
        break;
      case 7:
        hash = (37 * hash) + 7;
        hash = (53 * hash) + getLeaveRoom().hashCode();
        break;
      case 8:
        hash = (37 * hash) + 8;
        hash = (53 * hash) + getCloseRoom().hashCode();
        break;
      case 9:
        hash = (37 * hash) + 9;
        hash = (53 * hash) + getApplyToSinger().hashCode();
        break;
      case 10:
        hash = (37 * hash) + 10;
        hash = (53 * hash) + getCancelApply().hashCode();
        break;
      case 11:
        hash = (37 * hash) + 11;
        hash = (53 * hash) + getAcceptApply().hashCode();
        break;
      case 12:
        hash = (37 * hash) + 12;
        hash = (53 * hash) + getRejectApply().hashCode();
        break;
      case 13:
        hash = (37 * hash) + 13;
        hash = (53 * hash) + getInviteToSinger().hashCode();
        break;
      case 14:
        hash = (37 * hash) + 14;
        hash = (53 * hash) + getAcceptInvite().hashCode();
        break;
      case 15:
        hash = (37 * hash) + 15;
        hash = (53 * hash) + getRejectInvite().hashCode();
        break;
      case 16:
        hash = (37 * hash) + 16;
        hash = (53 * hash) + getQuitSinger().hashCode();
        break;
      case 17:
        hash = (37 * hash) + 17;
        hash = (53 * hash) + getRemoveSinger().hashCode();
        break;
      case 18:
        hash = (37 * hash) + 18;
        hash = (53 * hash) + getOpenMic().hashCode();
        break;
      case 19:
        hash = (37 * hash) + 19;
        hash = (53 * hash) + getCloseMic().hashCode();
        break;
      case 20:
        hash = (37 * hash) + 20;
        hash = (53 * hash) + getSinging().hashCode();
        break;
      case 21:
        hash = (37 * hash) + 21;
        hash = (53 * hash) + getFinishSing().hashCode();
        break;
      case 22:
        hash = (37 * hash) + 22;
        hash = (53 * hash) + getCmtMsg().hashCode();
        break;
      case 23:
        hash = (37 * hash) + 23;
        hash = (53 * hash) + getValbeTec().hashCode();
        break;
      case 24:
        hash = (37 * hash) + 24;
        hash = (53 * hash) + getUnpickMusic().hashCode();
        break;
      case 26:
        hash = (37 * hash) + 26;
        hash = (53 * hash) + getKickoffMsg().hashCode();
        break;
      case 27:
        hash = (37 * hash) + 27;
        hash = (53 * hash) + getBatchPickMsg().hashCode();
        break;
      case 28:
        hash = (37 * hash) + 28;
        hash = (53 * hash) + getAdjustVolumeMsg().hashCode();
        break;
      case 29:
        hash = (37 * hash) + 29;
        hash = (53 * hash) + getOpenCloseScreen().hashCode();
        break;
      case 31:
        hash = (37 * hash) + 31;
        hash = (53 * hash) + getSettingMsg().hashCode();
        break;
      case 32:
        hash = (37 * hash) + 32;
        hash = (53 * hash) + getActivityInfoUpdateMsg().hashCode();
        break;
      case 33:
        hash = (37 * hash) + 33;
        hash = (53 * hash) + getCommonNotifyMsg().hashCode();
        break;
      case 34:
        hash = (37 * hash) + 34;
        hash = (53 * hash) + getFollowEventMsg().hashCode();
        break;
      case 35:
        hash = (37 * hash) + 35;
        hash = (53 * hash) + getAddAdminMsg().hashCode();
        break;
      case 36:
        hash = (37 * hash) + 36;
        hash = (53 * hash) + getRemoveAdminMsg().hashCode();
        break;
      case 37:
        hash = (37 * hash) + 37;
        hash = (53 * hash) + getSwitchOrgSingMsg().hashCode();
        break;
      case 38:
        hash = (37 * hash) + 38;
        hash = (53 * hash) + getPinTopMusicMsg().hashCode();
        break;
      case 39:
        hash = (37 * hash) + 39;
        hash = (53 * hash) + getSwitchBgmModeMsg().hashCode();
        break;
      case 40:
        hash = (37 * hash) + 40;
        hash = (53 * hash) + getRoomVoteMsg().hashCode();
        break;
      case 41:
        hash = (37 * hash) + 41;
        hash = (53 * hash) + getPlayModeMsg().hashCode();
        break;
      case 42:
        hash = (37 * hash) + 42;
        hash = (53 * hash) + getSceneMsg().hashCode();
        break;
      case 43:
        hash = (37 * hash) + 43;
        hash = (53 * hash) + getBatchSendGiftMsg().hashCode();
        break;
      case 44:
        hash = (37 * hash) + 44;
        hash = (53 * hash) + getUnreadMsgNotify().hashCode();
        break;
      case 45:
        hash = (37 * hash) + 45;
        hash = (53 * hash) + getRequestExchangeGiftMsg().hashCode();
        break;
      case 46:
        hash = (37 * hash) + 46;
        hash = (53 * hash) + getAcceptExchangeGiftMsg().hashCode();
        break;
      case 47:
        hash = (37 * hash) + 47;
        hash = (53 * hash) + getLuckBoxMsg().hashCode();
        break;
      case 48:
        hash = (37 * hash) + 48;
        hash = (53 * hash) + getRoomPkInvite().hashCode();
        break;
      case 49:
        hash = (37 * hash) + 49;
        hash = (53 * hash) + getRoomPkReject().hashCode();
        break;
      case 51:
        hash = (37 * hash) + 51;
        hash = (53 * hash) + getRoomPkClose().hashCode();
        break;
      case 52:
        hash = (37 * hash) + 52;
        hash = (53 * hash) + getRoomInfoUpdate().hashCode();
        break;
      case 53:
        hash = (37 * hash) + 53;
        hash = (53 * hash) + getPlayingInfo().hashCode();
        break;
      case 54:
        hash = (37 * hash) + 54;
        hash = (53 * hash) + getCompanionInvite().hashCode();
        break;
      case 55:
        hash = (37 * hash) + 55;
        hash = (53 * hash) + getCompanionReject().hashCode();
        break;
      case 56:
        hash = (37 * hash) + 56;
        hash = (53 * hash) + getCompanionBind().hashCode();
        break;
      case 57:
        hash = (37 * hash) + 57;
        hash = (53 * hash) + getInviteJoinClub().hashCode();
        break;
      case 58:
        hash = (37 * hash) + 58;
        hash = (53 * hash) + getJoinClub().hashCode();
        break;
      case 59:
        hash = (37 * hash) + 59;
        hash = (53 * hash) + getLordeRioUpgrade().hashCode();
        break;
      case 60:
        hash = (37 * hash) + 60;
        hash = (53 * hash) + getQuitClub().hashCode();
        break;
      case 61:
        hash = (37 * hash) + 61;
        hash = (53 * hash) + getStopComboMsg().hashCode();
        break;
      case 62:
        hash = (37 * hash) + 62;
        hash = (53 * hash) + getBoardRankUpdate().hashCode();
        break;
      case 63:
        hash = (37*hash) + 63;
        hash = (53*hash) + getWishlistUpdate().hashCode();
        break;
      case 64:
        hash = (37 * hash) + 64;
        hash = (53 * hash) + getHotRoomRankUpdate().hashCode();
        break;
      case 65:
        hash = (37 * hash) + 65;
        hash = (53 * hash) + getApplyToChorist().hashCode();
        break;
      case 66:
        hash = (37 * hash) + 66;
        hash = (53 * hash) + getJoinChorus().hashCode();
        break;
      case 67:
        hash = (37 * hash) + 67;
        hash = (53 * hash) + getQuitChorus().hashCode();
        break;
      case 68:
        hash = (37 * hash) + 68;
        hash = (53 * hash) + getForceStopGame().hashCode();
        break;
      case 69:
        hash = (37 * hash) + 69;
        hash = (53 * hash) + getDranenexCmt().hashCode();
        break;
      case 70:
        hash = (37 * hash) + 70;
        hash = (53 * hash) + getLiveMultiPkInvite().hashCode();
        break;
      case 71:
        hash = (37 * hash) + 71;
        hash = (53 * hash) + getLiveMultiPkReject().hashCode();
        break;
      case 72:
        hash = (37 * hash) + 72;
        hash = (53 * hash) + getRoomBottomBannerRefresh().hashCode();
        break;
      case 73:
        hash = (37 * hash) + 73;
        hash = (53 * hash) + getRoomBattleInvite().hashCode();
        break;
      case 74:
        hash = (37 * hash) + 74;
        hash = (53 * hash) + getRoomBattleInviteResp().hashCode();
        break;
      case 75:
        hash = (37 * hash) + 75;
        hash = (53 * hash) + getRoomBattleAddTimeApply().hashCode();
        break;
      case 76:
        hash = (37 * hash) + 76;
        hash = (53 * hash) + getRoomBattleAddTimeResp().hashCode();
        break;
      case 77:
        hash = (37 * hash) + 77;
        hash = (53 * hash) + getRoomBattleQuitApply().hashCode();
        break;
      case 78:
        hash = (37 * hash) + 78;
        hash = (53 * hash) + getRoomBattleQuitResp().hashCode();
        break;
      case 79:
        hash = (37 * hash) + 79;
        hash = (53 * hash) + getSendPropsMsg().hashCode();
        break;
      case 80:
        hash = (37 * hash) + 80;
        hash = (53 * hash) + getSendPropsStatusUpdate().hashCode();
        break;
      case 81:
        hash = (37 * hash) + 81;
        hash = (53 * hash) + getSendGiftBoardUpdate().hashCode();
        break;
      case 82:
        hash = (37 * hash) + 82;
        hash = (53 * hash) + getRecvGiftBoardUpdate().hashCode();
        break;
      case 83:
        hash = (37 * hash) + 83;
        hash = (53 * hash) + getKaraokeOrderUpdate().hashCode();
        break;
      case 85:
        hash = (37 * hash) + 85;
        hash = (53 * hash) + getRefreshUserInfo().hashCode();
        break;
      case 86:
        hash = (37 * hash) + 86;
        hash = (53 * hash) + getLuckBoxBuffInfo().hashCode();
        break;
      case 87:
        hash = (37 * hash) + 87;
        hash = (53 * hash) + getLuckBoxBuffStart().hashCode();
        break;
      case 88:
        hash = (37 * hash) + 88;
        hash = (53 * hash) + getUserImageCmt().hashCode();
        break;
      case 89:
        hash = (37 * hash) + 89;
        hash = (53 * hash) + getPelteTixFloatNotifyMsg().hashCode();
        break;
      case 90:
        hash = (37 * hash) + 90;
        hash = (53 * hash) + getInviteJoinSelleNix().hashCode();
        break;
      case 91:
        hash = (37 * hash) + 91;
        hash = (53 * hash) + getJoinSelleNix().hashCode();
        break;
      case 92:
        hash = (37 * hash) + 92;
        hash = (53 * hash) + getSelleNixUpgrade().hashCode();
        break;
      case 93:
        hash = (37 * hash) + 93;
        hash = (53 * hash) + getQuitSelleNix().hashCode();
        break;
      case 94:
        hash = (37 * hash) + 94;
        hash = (53 * hash) + getInvitePseudoSingerOpenMic().hashCode();
        break;
      case 95:
        hash = (37 * hash) + 95;
        hash = (53 * hash) + getAcceptPseudoSingerOpenMic().hashCode();
        break;
      case 96:
        hash = (37 * hash) + 96;
        hash = (53 * hash) + getRejectPseudoSingerOpenMic().hashCode();
        break;
      // With no member set, or with a case number not listed above, the oneof adds nothing to the
      // hash.
      case 0:
      default:
    }
    // Unknown fields go in last, so messages that differ only in unrecognized data get different
    // hashes.
    hash = (29 * hash) + unknownFields.hashCode();
    // The stored value is returned on later calls without reading any field again, so a message
    // modified after this point keeps its old hash.
    memoizedHashCode = hash;
    return hash;
  }

    // Reads tagged fields from the stream until tag 0; unrecognised tags are kept as unknown fields.
    private RoomPushMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is consumed, rather
        // than partway through a nested message.
        Objects.requireNonNull(extensionRegistry);
        // Collects every tag that no case below recognises. This includes field numbers this class
        // does not declare and known fields that arrive with an unexpected wire type. Keeping them
        // lets the bytes survive when the message is serialised again.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // The loop ends in two ways: on tag 0, which readTag returns at end of input, or when
            // an unknown-field parse reports the end of a group. Any other problem leaves the loop
            // by throwing.
            while (!done) {
                int tag = input.readTag();
                // The position of the default label has no effect on matching. Every explicit case
                // below is still tried first, and default only takes tags that none of them name.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownFieldProto3 stores the field in unknownFields and returns
                        // false only when the tag closes a group. That ends this message, which is
                        // how a nested group terminates its parse.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If the same field appears
                    // more than once, the occurrences are merged rather than replaced. The earlier
                    // value is copied into a builder and the new one merged on top, so later
                    // scalars win and repeated sub-fields are concatenated.
                    case 10: {
                        RoomInfo.Builder subBuilder = null;
                        if (roomInfo_ != null) {
                            subBuilder = roomInfo_.toBuilder();
                        }
                        // Reads a length-prefixed sub-message. If it throws, roomInfo_ keeps its
                        // previous value, because the assignment never happens.
                        roomInfo_ = input.readMessage(RoomInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(roomInfo_);
                            // buildPartial is used so that merging never fails on validation and
                            // the parse only fails on malformed bytes.
                            roomInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0). If field 2 arrives with any
                    // other wire type, its tag differs (for example 18 for length-delimited), it
                    // falls to default, and timestamp_ stays unset.
                    case 16: {

                        // A repeated occurrence simply overwrites the value, so the last one in
                        // the stream wins.
                        timestamp_ = input.readUInt64();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited (3 << 3 | 2). Repeats merge in the same
                    // way as roomInfo_.
                    case 26: {
                        ActionInfo.Builder subBuilder = null;
                        if (actionInfo_ != null) {
                            subBuilder = actionInfo_.toBuilder();
                        }
                        actionInfo_ = input.readMessage(ActionInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(actionInfo_);
                            actionInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 34 is field 4, length-delimited (4 << 3 | 2). Repeats merge in the same
                    // way as roomInfo_.
                    case 34: {
                        RoomOptionalInfo.Builder subBuilder = null;
                        if (optionalInfo_ != null) {
                            subBuilder = optionalInfo_.toBuilder();
                        }
                        optionalInfo_ = input.readMessage(RoomOptionalInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(optionalInfo_);
                            optionalInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 42 is field 5 (5 << 3 | 2), the first member of the oneof. Every oneof
                    // case follows this pattern. It merges only when msgCase_ already names this
                    // same member. If a different member was held, that value is discarded without
                    // merging, so the last member in the stream wins.
                    case 42: {
                        SystemMsg.Builder subBuilder = null;
                        // The check is on msgCase_, not on the runtime type of msg_. That is what
                        // keeps two members of the same message type separate (see fields 43 and
                        // 61).
                        if (msgCase_ == 5) {
                            subBuilder = ((SystemMsg) msg_).toBuilder();
                        }
                        // If readMessage throws, neither msg_ nor msgCase_ has changed yet, so the
                        // pair still describes the previous member.
                        msg_ = input.readMessage(SystemMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SystemMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        // Set only after msg_ holds the new value, so an exception from the read
                        // cannot leave msgCase_ naming a type that msg_ does not contain.
                        msgCase_ = 5;
                        break;
                    }
                    case 50: {
                        JoinRoomMsg.Builder subBuilder = null;
                        if (msgCase_ == 6) {
                            subBuilder = ((JoinRoomMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(JoinRoomMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((JoinRoomMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 6;
                        break;
                    }
                    case 58: {
                        LeaveRoomMsg.Builder subBuilder = null;
                        if (msgCase_ == 7) {
                            subBuilder = ((LeaveRoomMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(LeaveRoomMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LeaveRoomMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 7;
                        break;
                    }
                    case 66: {
                        CloseRoomMsg.Builder subBuilder = null;
                        if (msgCase_ == 8) {
                            subBuilder = ((CloseRoomMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(CloseRoomMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CloseRoomMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 8;
                        break;
                    }
                    case 74: {
                        ApplyToSingerMsg.Builder subBuilder = null;
                        if (msgCase_ == 9) {
                            subBuilder = ((ApplyToSingerMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(ApplyToSingerMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ApplyToSingerMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 9;
                        break;
                    }
                    case 82: {
                        CancelApplyMsg.Builder subBuilder = null;
                        if (msgCase_ == 10) {
                            subBuilder = ((CancelApplyMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(CancelApplyMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CancelApplyMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 10;
                        break;
                    }
                    case 90: {
                        AcceptApplyMsg.Builder subBuilder = null;
                        if (msgCase_ == 11) {
                            subBuilder = ((AcceptApplyMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(AcceptApplyMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((AcceptApplyMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 11;
                        break;
                    }
                    case 98: {
                        RejectApplyMsg.Builder subBuilder = null;
                        if (msgCase_ == 12) {
                            subBuilder = ((RejectApplyMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RejectApplyMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RejectApplyMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 12;
                        break;
                    }
                    case 106: {
                        InviteToSingerMsg.Builder subBuilder = null;
                        if (msgCase_ == 13) {
                            subBuilder = ((InviteToSingerMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(InviteToSingerMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((InviteToSingerMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 13;
                        break;
                    }
                    case 114: {
                        AcceptInviteMsg.Builder subBuilder = null;
                        if (msgCase_ == 14) {
                            subBuilder = ((AcceptInviteMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(AcceptInviteMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((AcceptInviteMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 14;
                        break;
                    }
                    case 122: {
                        RejectInviteMsg.Builder subBuilder = null;
                        if (msgCase_ == 15) {
                            subBuilder = ((RejectInviteMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RejectInviteMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RejectInviteMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 15;
                        break;
                    }
                    // Tag 130 is field 16 (16 << 3 | 2). It is the first tag too large for one
                    // varint byte, so it takes two bytes on the wire, but readTag still returns it
                    // as a single int.
                    case 130: {
                        QuitSingerMsg.Builder subBuilder = null;
                        if (msgCase_ == 16) {
                            subBuilder = ((QuitSingerMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(QuitSingerMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((QuitSingerMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 16;
                        break;
                    }
                    case 138: {
                        RemoveSingerMsg.Builder subBuilder = null;
                        if (msgCase_ == 17) {
                            subBuilder = ((RemoveSingerMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RemoveSingerMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RemoveSingerMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 17;
                        break;
                    }
                    case 146: {
                        OpenMicrophoneMsg.Builder subBuilder = null;
                        if (msgCase_ == 18) {
                            subBuilder = ((OpenMicrophoneMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(OpenMicrophoneMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((OpenMicrophoneMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 18;
                        break;
                    }
                    case 154: {
                        CloseMicrophoneMsg.Builder subBuilder = null;
                        if (msgCase_ == 19) {
                            subBuilder = ((CloseMicrophoneMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(CloseMicrophoneMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CloseMicrophoneMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 19;
                        break;
                    }
                    case 162: {
                        SingingInfo.Builder subBuilder = null;
                        if (msgCase_ == 20) {
                            subBuilder = ((SingingInfo) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(SingingInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SingingInfo) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 20;
                        break;
                    }
                    case 170: {
                        FinishSingMsg.Builder subBuilder = null;
                        if (msgCase_ == 21) {
                            subBuilder = ((FinishSingMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(FinishSingMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FinishSingMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 21;
                        break;
                    }
                    case 178: {
                        UserCmtMsg.Builder subBuilder = null;
                        if (msgCase_ == 22) {
                            subBuilder = ((UserCmtMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(UserCmtMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UserCmtMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 22;
                        break;
                    }
                    case 186: {
                        ValbeTecMsg.Builder subBuilder = null;
                        if (msgCase_ == 23) {
                            subBuilder = ((ValbeTecMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(ValbeTecMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ValbeTecMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 23;
                        break;
                    }
                    case 194: {
                        UnpickMusicMsg.Builder subBuilder = null;
                        if (msgCase_ == 24) {
                            subBuilder = ((UnpickMusicMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(UnpickMusicMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UnpickMusicMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 24;
                        break;
                    }
                    // Tag 210 is field 26 (26 << 3 | 2). No case exists for field 25 (tag 202), so
                    // that field goes through default into unknownFields and leaves msgCase_
                    // unchanged.
                    case 210: {
                        KickoffMsg.Builder subBuilder = null;
                        if (msgCase_ == 26) {
                            subBuilder = ((KickoffMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(KickoffMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((KickoffMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 26;
                        break;
                    }
                    case 218: {
                        BatchValbeTecMsg.Builder subBuilder = null;
                        if (msgCase_ == 27) {
                            subBuilder = ((BatchValbeTecMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(BatchValbeTecMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BatchValbeTecMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 27;
                        break;
                    }
                    case 226: {
                        AdjustVolumeMsg.Builder subBuilder = null;
                        if (msgCase_ == 28) {
                            subBuilder = ((AdjustVolumeMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(AdjustVolumeMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((AdjustVolumeMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 28;
                        break;
                    }
                    case 234: {
                        OpenCloseScreenMsg.Builder subBuilder = null;
                        if (msgCase_ == 29) {
                            subBuilder = ((OpenCloseScreenMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(OpenCloseScreenMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((OpenCloseScreenMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 29;
                        break;
                    }
                    // Tag 250 is field 31. Field 30 (tag 242) has no case and is kept only as an
                    // unknown field.
                    case 250: {
                        SettingMsg.Builder subBuilder = null;
                        if (msgCase_ == 31) {
                            subBuilder = ((SettingMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(SettingMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SettingMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 31;
                        break;
                    }
                    case 258: {
                        ActivityInfoUpdateMsg.Builder subBuilder = null;
                        if (msgCase_ == 32) {
                            subBuilder = ((ActivityInfoUpdateMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(ActivityInfoUpdateMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ActivityInfoUpdateMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 32;
                        break;
                    }
                    case 266: {
                        CommonNotifyMsg.Builder subBuilder = null;
                        if (msgCase_ == 33) {
                            subBuilder = ((CommonNotifyMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(CommonNotifyMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CommonNotifyMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 33;
                        break;
                    }
                    case 274: {
                        FollowEventMsg.Builder subBuilder = null;
                        if (msgCase_ == 34) {
                            subBuilder = ((FollowEventMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(FollowEventMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FollowEventMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 34;
                        break;
                    }
                    case 282: {
                        AddAdminMsg.Builder subBuilder = null;
                        if (msgCase_ == 35) {
                            subBuilder = ((AddAdminMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(AddAdminMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((AddAdminMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 35;
                        break;
                    }
                    case 290: {
                        RemoveAdminMsg.Builder subBuilder = null;
                        if (msgCase_ == 36) {
                            subBuilder = ((RemoveAdminMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RemoveAdminMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RemoveAdminMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 36;
                        break;
                    }
                    case 298: {
                        SwitchOrgSingMsg.Builder subBuilder = null;
                        if (msgCase_ == 37) {
                            subBuilder = ((SwitchOrgSingMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(SwitchOrgSingMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SwitchOrgSingMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 37;
                        break;
                    }
                    case 306: {
                        PinTopMusicMsg.Builder subBuilder = null;
                        if (msgCase_ == 38) {
                            subBuilder = ((PinTopMusicMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(PinTopMusicMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PinTopMusicMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 38;
                        break;
                    }
                    case 314: {
                        SwitchBgmModeMsg.Builder subBuilder = null;
                        if (msgCase_ == 39) {
                            subBuilder = ((SwitchBgmModeMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(SwitchBgmModeMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SwitchBgmModeMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 39;
                        break;
                    }
                    case 322: {
                        RoomVoteMsg.Builder subBuilder = null;
                        if (msgCase_ == 40) {
                            subBuilder = ((RoomVoteMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomVoteMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomVoteMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 40;
                        break;
                    }
                    case 330: {
                        RoomPlayModeMsg.Builder subBuilder = null;
                        if (msgCase_ == 41) {
                            subBuilder = ((RoomPlayModeMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomPlayModeMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomPlayModeMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 41;
                        break;
                    }
                    case 338: {
                        RoomSceneMsg.Builder subBuilder = null;
                        if (msgCase_ == 42) {
                            subBuilder = ((RoomSceneMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomSceneMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomSceneMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 42;
                        break;
                    }
                    // Field 43 (tag 346) holds a BatchSendGiftMsg, which is the same type as field
                    // 61 (tag 490). A field-43 value followed by a field-61 value replaces the
                    // first rather than merging with it, because msgCase_ differs (43 versus 61).
                    case 346: {
                        BatchSendGiftMsg.Builder subBuilder = null;
                        if (msgCase_ == 43) {
                            subBuilder = ((BatchSendGiftMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(BatchSendGiftMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BatchSendGiftMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 43;
                        break;
                    }
                    case 354: {
                        UnreadMsgNotify.Builder subBuilder = null;
                        if (msgCase_ == 44) {
                            subBuilder = ((UnreadMsgNotify) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(UnreadMsgNotify.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UnreadMsgNotify) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 44;
                        break;
                    }
                    case 362: {
                        RequestExchangeGiftMsg.Builder subBuilder = null;
                        if (msgCase_ == 45) {
                            subBuilder = ((RequestExchangeGiftMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RequestExchangeGiftMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RequestExchangeGiftMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 45;
                        break;
                    }
                    case 370: {
                        AcceptExchangeGiftMsg.Builder subBuilder = null;
                        if (msgCase_ == 46) {
                            subBuilder = ((AcceptExchangeGiftMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(AcceptExchangeGiftMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((AcceptExchangeGiftMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 46;
                        break;
                    }
                    case 378: {
                        LuckBoxMsg.Builder subBuilder = null;
                        if (msgCase_ == 47) {
                            subBuilder = ((LuckBoxMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(LuckBoxMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LuckBoxMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 47;
                        break;
                    }
                    case 386: {
                        RoomPkInviteMsg.Builder subBuilder = null;
                        if (msgCase_ == 48) {
                            subBuilder = ((RoomPkInviteMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomPkInviteMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomPkInviteMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 48;
                        break;
                    }
                    case 394: {
                        RoomPkRejectMsg.Builder subBuilder = null;
                        if (msgCase_ == 49) {
                            subBuilder = ((RoomPkRejectMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomPkRejectMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomPkRejectMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 49;
                        break;
                    }
                    // Tag 410 is field 51. Field 50 (tag 402) has no case and is kept only as an
                    // unknown field.
                    case 410: {
                        RoomPkCloseMsg.Builder subBuilder = null;
                        if (msgCase_ == 51) {
                            subBuilder = ((RoomPkCloseMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomPkCloseMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomPkCloseMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 51;
                        break;
                    }
                    case 418: {
                        RoomInfoUpdateMsg.Builder subBuilder = null;
                        if (msgCase_ == 52) {
                            subBuilder = ((RoomInfoUpdateMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomInfoUpdateMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomInfoUpdateMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 52;
                        break;
                    }
                    case 426: {
                        ProtoPlayingInfo.Builder subBuilder = null;
                        if (msgCase_ == 53) {
                            subBuilder = ((ProtoPlayingInfo) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(ProtoPlayingInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ProtoPlayingInfo) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 53;
                        break;
                    }
                    case 434: {
                        CompanionInviteMsg.Builder subBuilder = null;
                        if (msgCase_ == 54) {
                            subBuilder = ((CompanionInviteMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(CompanionInviteMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CompanionInviteMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 54;
                        break;
                    }
                    case 442: {
                        CompanionRejectMsg.Builder subBuilder = null;
                        if (msgCase_ == 55) {
                            subBuilder = ((CompanionRejectMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(CompanionRejectMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CompanionRejectMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 55;
                        break;
                    }
                    case 450: {
                        CompanionBindMsg.Builder subBuilder = null;
                        if (msgCase_ == 56) {
                            subBuilder = ((CompanionBindMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(CompanionBindMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CompanionBindMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 56;
                        break;
                    }
                    case 458: {
                        LordeRioInviteMsg.Builder subBuilder = null;
                        if (msgCase_ == 57) {
                            subBuilder = ((LordeRioInviteMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(LordeRioInviteMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LordeRioInviteMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 57;
                        break;
                    }
                    case 466: {
                        LordeRioJoinMsg.Builder subBuilder = null;
                        if (msgCase_ == 58) {
                            subBuilder = ((LordeRioJoinMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(LordeRioJoinMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LordeRioJoinMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 58;
                        break;
                    }
                    case 474: {
                        LordeRioUpgradeMsg.Builder subBuilder = null;
                        if (msgCase_ == 59) {
                            subBuilder = ((LordeRioUpgradeMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(LordeRioUpgradeMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LordeRioUpgradeMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 59;
                        break;
                    }
                    case 482: {
                        LordeRioQuitMsg.Builder subBuilder = null;
                        if (msgCase_ == 60) {
                            subBuilder = ((LordeRioQuitMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(LordeRioQuitMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LordeRioQuitMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 60;
                        break;
                    }
                    // Second oneof member of type BatchSendGiftMsg. It merges only with an earlier
                    // field 61, never with field 43.
                    case 490: {
                        BatchSendGiftMsg.Builder subBuilder = null;
                        if (msgCase_ == 61) {
                            subBuilder = ((BatchSendGiftMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(BatchSendGiftMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BatchSendGiftMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 61;
                        break;
                    }
                    case 498: {
                        BoardRankUpdateMsg.Builder subBuilder = null;
                        if (msgCase_ == 62) {
                            subBuilder = ((BoardRankUpdateMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(BoardRankUpdateMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BoardRankUpdateMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 62;
                        break;
                    }
                    case 506: {
                        WishlistUpdateMsg.Builder subBuilder = null;
                        if (msgCase_ == 63) {
                            subBuilder = ((WishlistUpdateMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(WishlistUpdateMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((WishlistUpdateMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 63;
                        break;
                    }
                    case 514: {
                        HotRoomBoardRankUpdateMsg.Builder subBuilder = null;
                        if (msgCase_ == 64) {
                            subBuilder = ((HotRoomBoardRankUpdateMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(HotRoomBoardRankUpdateMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((HotRoomBoardRankUpdateMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 64;
                        break;
                    }
                    case 522: {
                        ApplyToChoristMsg.Builder subBuilder = null;
                        if (msgCase_ == 65) {
                            subBuilder = ((ApplyToChoristMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(ApplyToChoristMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ApplyToChoristMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 65;
                        break;
                    }
                    case 530: {
                        JoinChorusMsg.Builder subBuilder = null;
                        if (msgCase_ == 66) {
                            subBuilder = ((JoinChorusMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(JoinChorusMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((JoinChorusMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 66;
                        break;
                    }
                    case 538: {
                        QuitChorusMsg.Builder subBuilder = null;
                        if (msgCase_ == 67) {
                            subBuilder = ((QuitChorusMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(QuitChorusMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((QuitChorusMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 67;
                        break;
                    }
                    case 546: {
                        ForceStopGameMsg.Builder subBuilder = null;
                        if (msgCase_ == 68) {
                            subBuilder = ((ForceStopGameMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(ForceStopGameMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ForceStopGameMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 68;
                        break;
                    }
                    case 554: {
                        DranenexCmtMsg.Builder subBuilder = null;
                        if (msgCase_ == 69) {
                            subBuilder = ((DranenexCmtMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(DranenexCmtMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((DranenexCmtMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 69;
                        break;
                    }
                    case 562: {
                        LiveMultiPkInviteMsg.Builder subBuilder = null;
                        if (msgCase_ == 70) {
                            subBuilder = ((LiveMultiPkInviteMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(LiveMultiPkInviteMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LiveMultiPkInviteMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 70;
                        break;
                    }
                    case 570: {
                        LiveMultiPkRejectMsg.Builder subBuilder = null;
                        if (msgCase_ == 71) {
                            subBuilder = ((LiveMultiPkRejectMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(LiveMultiPkRejectMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LiveMultiPkRejectMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 71;
                        break;
                    }
                    case 578: {
                        RoomBottomBannerRefreshMsg.Builder subBuilder = null;
                        if (msgCase_ == 72) {
                            subBuilder = ((RoomBottomBannerRefreshMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomBottomBannerRefreshMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomBottomBannerRefreshMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 72;
                        break;
                    }
                    case 586: {
                        RoomBattleInviteMsg.Builder subBuilder = null;
                        if (msgCase_ == 73) {
                            subBuilder = ((RoomBattleInviteMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomBattleInviteMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomBattleInviteMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 73;
                        break;
                    }
                    case 594: {
                        RoomBattleInviteResponseMsg.Builder subBuilder = null;
                        if (msgCase_ == 74) {
                            subBuilder = ((RoomBattleInviteResponseMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomBattleInviteResponseMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomBattleInviteResponseMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 74;
                        break;
                    }
                    case 602: {
                        RoomBattleAddTimeApplyMsg.Builder subBuilder = null;
                        if (msgCase_ == 75) {
                            subBuilder = ((RoomBattleAddTimeApplyMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomBattleAddTimeApplyMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomBattleAddTimeApplyMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 75;
                        break;
                    }
                    case 610: {
                        RoomBattleAddTimeResponseMsg.Builder subBuilder = null;
                        if (msgCase_ == 76) {
                            subBuilder = ((RoomBattleAddTimeResponseMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomBattleAddTimeResponseMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomBattleAddTimeResponseMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 76;
                        break;
                    }
                    case 618: {
                        RoomBattleQuitApplyMsg.Builder subBuilder = null;
                        if (msgCase_ == 77) {
                            subBuilder = ((RoomBattleQuitApplyMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomBattleQuitApplyMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomBattleQuitApplyMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 77;
                        break;
                    }
                    case 626: {
                        RoomBattleQuitApplyResponseMsg.Builder subBuilder = null;
                        if (msgCase_ == 78) {
                            subBuilder = ((RoomBattleQuitApplyResponseMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomBattleQuitApplyResponseMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomBattleQuitApplyResponseMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 78;
                        break;
                    }
                    case 634: {
                        SendPropsMsg.Builder subBuilder = null;
                        if (msgCase_ == 79) {
                            subBuilder = ((SendPropsMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(SendPropsMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SendPropsMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 79;
                        break;
                    }
                    case 642: {
                        SendPropsStatusUpdateMsg.Builder subBuilder = null;
                        if (msgCase_ == 80) {
                            subBuilder = ((SendPropsStatusUpdateMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(SendPropsStatusUpdateMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SendPropsStatusUpdateMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 80;
                        break;
                    }
                    case 650: {
                        RoomSendGiftBoardTopUserMsg.Builder subBuilder = null;
                        if (msgCase_ == 81) {
                            subBuilder = ((RoomSendGiftBoardTopUserMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomSendGiftBoardTopUserMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomSendGiftBoardTopUserMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 81;
                        break;
                    }
                    case 658: {
                        RoomRecvGiftBoardTopUserMsg.Builder subBuilder = null;
                        if (msgCase_ == 82) {
                            subBuilder = ((RoomRecvGiftBoardTopUserMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RoomRecvGiftBoardTopUserMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomRecvGiftBoardTopUserMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 82;
                        break;
                    }
                    case 666: {
                        KaraokeOrderUpdateMsg.Builder subBuilder = null;
                        if (msgCase_ == 83) {
                            subBuilder = ((KaraokeOrderUpdateMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(KaraokeOrderUpdateMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((KaraokeOrderUpdateMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 83;
                        break;
                    }
                    // Tag 682 is field 85. Field 84 (tag 674) has no case and is kept only as an
                    // unknown field.
                    case 682: {
                        RefreshUserInfoMsg.Builder subBuilder = null;
                        if (msgCase_ == 85) {
                            subBuilder = ((RefreshUserInfoMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RefreshUserInfoMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RefreshUserInfoMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 85;
                        break;
                    }
                    case 690: {
                        LuckBoxBuffInfoMsg.Builder subBuilder = null;
                        if (msgCase_ == 86) {
                            subBuilder = ((LuckBoxBuffInfoMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(LuckBoxBuffInfoMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LuckBoxBuffInfoMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 86;
                        break;
                    }
                    case 698: {
                        LuckBoxBuffStartMsg.Builder subBuilder = null;
                        if (msgCase_ == 87) {
                            subBuilder = ((LuckBoxBuffStartMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(LuckBoxBuffStartMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LuckBoxBuffStartMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 87;
                        break;
                    }
                    case 706: {
                        UserImageCmtMsg.Builder subBuilder = null;
                        if (msgCase_ == 88) {
                            subBuilder = ((UserImageCmtMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(UserImageCmtMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UserImageCmtMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 88;
                        break;
                    }
                    case 714: {
                        PelteTixFloatNotifyMsg.Builder subBuilder = null;
                        if (msgCase_ == 89) {
                            subBuilder = ((PelteTixFloatNotifyMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(PelteTixFloatNotifyMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PelteTixFloatNotifyMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 89;
                        break;
                    }
                    case 722: {
                        SelleNixInviteMsg.Builder subBuilder = null;
                        if (msgCase_ == 90) {
                            subBuilder = ((SelleNixInviteMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(SelleNixInviteMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SelleNixInviteMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 90;
                        break;
                    }
                    case 730: {
                        SelleNixJoinMsg.Builder subBuilder = null;
                        if (msgCase_ == 91) {
                            subBuilder = ((SelleNixJoinMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(SelleNixJoinMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SelleNixJoinMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 91;
                        break;
                    }
                    case 738: {
                        SelleNixUpgradeMsg.Builder subBuilder = null;
                        if (msgCase_ == 92) {
                            subBuilder = ((SelleNixUpgradeMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(SelleNixUpgradeMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SelleNixUpgradeMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 92;
                        break;
                    }
                    case 746: {
                        SelleNixQuitMsg.Builder subBuilder = null;
                        if (msgCase_ == 93) {
                            subBuilder = ((SelleNixQuitMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(SelleNixQuitMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SelleNixQuitMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 93;
                        break;
                    }
                    case 754: {
                        InvitePseudoSingerOpenMicMsg.Builder subBuilder = null;
                        if (msgCase_ == 94) {
                            subBuilder = ((InvitePseudoSingerOpenMicMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(InvitePseudoSingerOpenMicMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((InvitePseudoSingerOpenMicMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 94;
                        break;
                    }
                    case 762: {
                        AcceptPseudoSingerOpenMicMsg.Builder subBuilder = null;
                        if (msgCase_ == 95) {
                            subBuilder = ((AcceptPseudoSingerOpenMicMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(AcceptPseudoSingerOpenMicMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((AcceptPseudoSingerOpenMicMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 95;
                        break;
                    }
                    // Tag 770 is field 96, the highest oneof member this parser recognises. Any
                    // higher number below 100 is treated as an unknown field.
                    case 770: {
                        RejectPseudoSingerOpenMicMsg.Builder subBuilder = null;
                        if (msgCase_ == 96) {
                            subBuilder = ((RejectPseudoSingerOpenMicMsg) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RejectPseudoSingerOpenMicMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RejectPseudoSingerOpenMicMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 96;
                        break;
                    }
                    // Tag 802 is field 100, length-delimited (100 << 3 | 2). It is a two-byte tag
                    // on the wire.
                    case 802: {
                        // Bytes that are not valid UTF-8 throw InvalidProtocolBufferException
                        // here, and roomId_ keeps its previous value. The surrounding catch then
                        // attaches the partial message.
                        String s = input.readStringRequireUtf8();

                        // A repeated field 100 overwrites the earlier value, so the last one wins.
                        roomId_ = s;
                        break;
                    }
                    // Tag 808 is field 101 as a varint (101 << 3 | 0).
                    case 808: {

                        // Any non-zero varint reads as true, not just 1.
                        actionSignal_ = input.readBool();
                        break;
                    }
                    // Tag 816 is field 102 as a varint (102 << 3 | 0).
                    case 816: {

                        actionSignalTs_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled instance to the exception so a caller can inspect what
            // was read before the failure. Fields assigned before the bad tag keep their values.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps any other I/O failure from the stream so callers only have to handle
            // InvalidProtocolBufferException. The partial message is attached here as well.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. Even an instance returned through
            // setUnfinishedMessage therefore has its unknown fields built from everything
            // collected up to the point of failure.
            this.unknownFields = unknownFields.build();
            // Also runs in finally, so the instance is completed the same way whether parsing
            // finished or threw.
            makeExtensionsImmutable();
        }
    }

    /**
     * Reads a RoomPushMsg from an already open CodedInputStream, resolving extensions through
     * readBuffer.
     */
    public static RoomPushMsg parseFrom(CodedInputStream queue, ExtensionRegistryLite readBuffer) throws IOException {
        // If the proxy returns anything other than the PatchProxyResult.class sentinel, that value
        // becomes the result and the parse below is skipped. The same guard opens every method
        // here, so a proxied method may skip all the state changes that follow it.
        Object obj = PatchProxy.applyTwoRefs(queue, readBuffer, null, RoomPushMsg.class, "202");
        if (obj != PatchProxyResult.class) {
            return (RoomPushMsg) obj;
        }
        // Parse failures come out as IOException rather than being wrapped in an unchecked
        // exception.
        return GeneratedMessageV3.parseWithIOException(PARSER, queue, readBuffer);
    }

    /**
     * Mirrors the message's oneof as msgCase_ plus msg_. Each member gets its own nested builder,
     * which stays null until first needed, so every accessor and clear method must handle the null
     * case.
     */
    // Mutable counterpart of RoomPushMsg. msgCase_ and msg_ track the oneof while the message is
    // being built, alongside one optional field builder per payload type.
    // Mutable builder for RoomPushMsg. Each oneof member has a lazily made field builder. When that
    // builder is null, the value lives directly in msg_.
    // @@protoc_insertion_point(builder_implements:com.kwai.hisense.live.proto.common.RoomPushMsg)
    // Protobuf type {@code RoomPushMsg}
    // @@protoc_insertion_point(builder_implements:RoomPushMsg)
    // Builder for RoomPushMsg. While a member's nested builder is null, that member's value lives
    // only in msg_, so every clear method branches on whether its nested builder exists.
    // Every accessor first asks the Robust hot-patch hook; a patched result replaces the body.
    // Builder for RoomPushMsg. It tracks the oneof with the same msgCase_/msg_ pair as the message,
    // plus one lazily created field builder per case.
    // Mutable builder for the same oneof. Besides msg_ it keeps one lazily made field builder per
    // member that has been edited.
    // Mutable builder for RoomPushMsg. Each oneof member has a getter, a builder getter and an
    // OrBuilder view, all keyed on that member's case number. A member's value lives either in
    // msg_ or in its field builder, never in both at once.
    // Mutable counterpart of RoomPushMsg. Each oneof member is held either as a plain message in
    // msg_ or through its own lazily created SingleFieldBuilderV3, never both at once.
    // Mutable form of RoomPushMsg. Each oneof member's value lives either in msg_ or in that
    // member's SingleFieldBuilderV3, never in both at once.
    // Keeps each oneof member either as a plain message in msg_ or inside that member's field
    // builder. Once the field builder exists, msg_ no longer holds the value.
    // Mutable counterpart. A member's value lives either in msg_ or, once that member's field
    // builder exists, inside that builder, not both.
    // A oneof member lives in one of two places: as a plain message in msg_, or inside its field
    // builder once one has been created. Getters read the field builder when it exists and msgCase_
    // matches, and fall back to msg_ otherwise.
    // Keeps the same msgCase_/msg_ pair as the message. Once a member's field builder is created,
    // that builder owns the value and msg_ is cleared.
    // Protobuf type {@code com.kwai.hisense.live.proto.common.RoomPushMsg}
    // While a payload's field builder is null, its value lives in msg_ (or actionInfo_). Once a
    // field builder exists, merges go to it instead.
    // Each merge method first gives a hot patch the chance to handle the call and
    // returns the patch's result when it does.
    // Builder for RoomPushMsg. Every mergeXxx method for a oneof member below follows the same rules
    // as mergeJoinClub, each with its own case value.
    // Builder for RoomPushMsg. It keeps its own copy of the oneof state in msgCase_ and msg_.
    // Builder for RoomPushMsg. roomInfo is a separate field, while all other payloads share the one
    // msg_ slot, so merging one payload kind drops any other kind already set.
    // Mutable counterpart of RoomPushMsg. Once a field builder for a member exists, that member's
    // value lives in the builder and not in msg_ or actionInfo_.
    // Setters for the msg oneof: each stores the message (or hands it to the field builder) and records its case number.
    // Builder for RoomPushMsg. The msg oneof is kept as one Object plus a case number, so at most
    // one push variant is held at a time. The optional room info sits beside it and is set on its
    // own.
    // Each payload is held either directly in msg_ or, once its nested field builder exists, by
    // that builder. Every setter below picks the path by testing that builder for null.
    // Builder. Each singular message field and each msg member can be held either as a plain value
    // or through a lazily created SingleFieldBuilderV3. While such a builder is non-null, the
    // setters write through it instead of the plain field.
    // Mutable counterpart of RoomPushMsg. It keeps its own msgCase_ and msg_, so changes here
    // never reach a message that was already built.
    // Mutable builder for RoomPushMsg. Each setter below replaces the whole oneof, so whichever
    // case was set before is dropped once msgCase_ changes.
    // Mutable counterpart of RoomPushMsg. It keeps the same oneof rule: one msgCase_ value and one
    // msg_ slot.
  public static final Parser<RoomPushMsg> PARSER = new AbstractParser<RoomPushMsg>() {
    @Override
    public RoomPushMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new RoomPushMsg(input, extensionRegistry);
    }
  };

  private static final RoomPushMsg DEFAULT_INSTANCE = new RoomPushMsg();

  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.roomPushMsgDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return HisenseKlinkMsgProto.roomPushMsgFieldAccessorTable.ensureFieldAccessorsInitialized(RoomPushMsg.class, RoomPushMsg.Builder.class);
  }

  // Members below were missing from this class: the standard accessors, constructors and
  // builder methods of a generated message, for the fields this class declares.
  @Override
  public CloseRoomMsg getCloseRoom() {
    if (msgCase_ == 8) {
      return (CloseRoomMsg) msg_;
    }
    return CloseRoomMsg.getDefaultInstance();
  }

  @Override
  public CloseRoomMsgOrBuilder getCloseRoomOrBuilder() {
    if (msgCase_ == 8) {
      return (CloseRoomMsg) msg_;
    }
    return CloseRoomMsg.getDefaultInstance();
  }

  @Override
  public ApplyToSingerMsg getApplyToSinger() {
    if (msgCase_ == 9) {
      return (ApplyToSingerMsg) msg_;
    }
    return ApplyToSingerMsg.getDefaultInstance();
  }

  @Override
  public ApplyToSingerMsgOrBuilder getApplyToSingerOrBuilder() {
    if (msgCase_ == 9) {
      return (ApplyToSingerMsg) msg_;
    }
    return ApplyToSingerMsg.getDefaultInstance();
  }

  @Override
  public CancelApplyMsg getCancelApply() {
    if (msgCase_ == 10) {
      return (CancelApplyMsg) msg_;
    }
    return CancelApplyMsg.getDefaultInstance();
  }

  @Override
  public CancelApplyMsgOrBuilder getCancelApplyOrBuilder() {
    if (msgCase_ == 10) {
      return (CancelApplyMsg) msg_;
    }
    return CancelApplyMsg.getDefaultInstance();
  }

  @Override
  public InviteToSingerMsg getInviteToSinger() {
    if (msgCase_ == 13) {
      return (InviteToSingerMsg) msg_;
    }
    return InviteToSingerMsg.getDefaultInstance();
  }

  @Override
  public InviteToSingerMsgOrBuilder getInviteToSingerOrBuilder() {
    if (msgCase_ == 13) {
      return (InviteToSingerMsg) msg_;
    }
    return InviteToSingerMsg.getDefaultInstance();
  }

  @Override
  public CloseMicrophoneMsg getCloseMic() {
    if (msgCase_ == 19) {
      return (CloseMicrophoneMsg) msg_;
    }
    return CloseMicrophoneMsg.getDefaultInstance();
  }

  @Override
  public CloseMicrophoneMsgOrBuilder getCloseMicOrBuilder() {
    if (msgCase_ == 19) {
      return (CloseMicrophoneMsg) msg_;
    }
    return CloseMicrophoneMsg.getDefaultInstance();
  }

  @Override
  public FinishSingMsg getFinishSing() {
    if (msgCase_ == 21) {
      return (FinishSingMsg) msg_;
    }
    return FinishSingMsg.getDefaultInstance();
  }

  @Override
  public FinishSingMsgOrBuilder getFinishSingOrBuilder() {
    if (msgCase_ == 21) {
      return (FinishSingMsg) msg_;
    }
    return FinishSingMsg.getDefaultInstance();
  }

  @Override
  public UserCmtMsg getCmtMsg() {
    if (msgCase_ == 22) {
      return (UserCmtMsg) msg_;
    }
    return UserCmtMsg.getDefaultInstance();
  }

  @Override
  public UserCmtMsgOrBuilder getCmtMsgOrBuilder() {
    if (msgCase_ == 22) {
      return (UserCmtMsg) msg_;
    }
    return UserCmtMsg.getDefaultInstance();
  }

  @Override
  public BatchValbeTecMsg getBatchPickMsg() {
    if (msgCase_ == 27) {
      return (BatchValbeTecMsg) msg_;
    }
    return BatchValbeTecMsg.getDefaultInstance();
  }

  @Override
  public BatchValbeTecMsgOrBuilder getBatchPickMsgOrBuilder() {
    if (msgCase_ == 27) {
      return (BatchValbeTecMsg) msg_;
    }
    return BatchValbeTecMsg.getDefaultInstance();
  }

  @Override
  public AdjustVolumeMsg getAdjustVolumeMsg() {
    if (msgCase_ == 28) {
      return (AdjustVolumeMsg) msg_;
    }
    return AdjustVolumeMsg.getDefaultInstance();
  }

  @Override
  public AdjustVolumeMsgOrBuilder getAdjustVolumeMsgOrBuilder() {
    if (msgCase_ == 28) {
      return (AdjustVolumeMsg) msg_;
    }
    return AdjustVolumeMsg.getDefaultInstance();
  }

  @Override
  public CommonNotifyMsg getCommonNotifyMsg() {
    if (msgCase_ == 33) {
      return (CommonNotifyMsg) msg_;
    }
    return CommonNotifyMsg.getDefaultInstance();
  }

  @Override
  public CommonNotifyMsgOrBuilder getCommonNotifyMsgOrBuilder() {
    if (msgCase_ == 33) {
      return (CommonNotifyMsg) msg_;
    }
    return CommonNotifyMsg.getDefaultInstance();
  }

  @Override
  public FollowEventMsg getFollowEventMsg() {
    if (msgCase_ == 34) {
      return (FollowEventMsg) msg_;
    }
    return FollowEventMsg.getDefaultInstance();
  }

  @Override
  public FollowEventMsgOrBuilder getFollowEventMsgOrBuilder() {
    if (msgCase_ == 34) {
      return (FollowEventMsg) msg_;
    }
    return FollowEventMsg.getDefaultInstance();
  }

  @Override
  public BatchSendGiftMsg getBatchSendGiftMsg() {
    if (msgCase_ == 43) {
      return (BatchSendGiftMsg) msg_;
    }
    return BatchSendGiftMsg.getDefaultInstance();
  }

  @Override
  public BatchSendGiftMsgOrBuilder getBatchSendGiftMsgOrBuilder() {
    if (msgCase_ == 43) {
      return (BatchSendGiftMsg) msg_;
    }
    return BatchSendGiftMsg.getDefaultInstance();
  }

  @Override
  public CompanionInviteMsg getCompanionInvite() {
    if (msgCase_ == 54) {
      return (CompanionInviteMsg) msg_;
    }
    return CompanionInviteMsg.getDefaultInstance();
  }

  @Override
  public CompanionInviteMsgOrBuilder getCompanionInviteOrBuilder() {
    if (msgCase_ == 54) {
      return (CompanionInviteMsg) msg_;
    }
    return CompanionInviteMsg.getDefaultInstance();
  }

  @Override
  public CompanionRejectMsg getCompanionReject() {
    if (msgCase_ == 55) {
      return (CompanionRejectMsg) msg_;
    }
    return CompanionRejectMsg.getDefaultInstance();
  }

  @Override
  public CompanionRejectMsgOrBuilder getCompanionRejectOrBuilder() {
    if (msgCase_ == 55) {
      return (CompanionRejectMsg) msg_;
    }
    return CompanionRejectMsg.getDefaultInstance();
  }

  @Override
  public CompanionBindMsg getCompanionBind() {
    if (msgCase_ == 56) {
      return (CompanionBindMsg) msg_;
    }
    return CompanionBindMsg.getDefaultInstance();
  }

  @Override
  public CompanionBindMsgOrBuilder getCompanionBindOrBuilder() {
    if (msgCase_ == 56) {
      return (CompanionBindMsg) msg_;
    }
    return CompanionBindMsg.getDefaultInstance();
  }

  @Override
  public LordeRioInviteMsg getInviteJoinClub() {
    if (msgCase_ == 57) {
      return (LordeRioInviteMsg) msg_;
    }
    return LordeRioInviteMsg.getDefaultInstance();
  }

  @Override
  public LordeRioInviteMsgOrBuilder getInviteJoinClubOrBuilder() {
    if (msgCase_ == 57) {
      return (LordeRioInviteMsg) msg_;
    }
    return LordeRioInviteMsg.getDefaultInstance();
  }

  @Override
  public LordeRioUpgradeMsg getLordeRioUpgrade() {
    if (msgCase_ == 59) {
      return (LordeRioUpgradeMsg) msg_;
    }
    return LordeRioUpgradeMsg.getDefaultInstance();
  }

  @Override
  public LordeRioUpgradeMsgOrBuilder getLordeRioUpgradeOrBuilder() {
    if (msgCase_ == 59) {
      return (LordeRioUpgradeMsg) msg_;
    }
    return LordeRioUpgradeMsg.getDefaultInstance();
  }

  @Override
  public BoardRankUpdateMsg getBoardRankUpdate() {
    if (msgCase_ == 62) {
      return (BoardRankUpdateMsg) msg_;
    }
    return BoardRankUpdateMsg.getDefaultInstance();
  }

  @Override
  public BoardRankUpdateMsgOrBuilder getBoardRankUpdateOrBuilder() {
    if (msgCase_ == 62) {
      return (BoardRankUpdateMsg) msg_;
    }
    return BoardRankUpdateMsg.getDefaultInstance();
  }

  @Override
  public HotRoomBoardRankUpdateMsg getHotRoomRankUpdate() {
    if (msgCase_ == 64) {
      return (HotRoomBoardRankUpdateMsg) msg_;
    }
    return HotRoomBoardRankUpdateMsg.getDefaultInstance();
  }

  @Override
  public HotRoomBoardRankUpdateMsgOrBuilder getHotRoomRankUpdateOrBuilder() {
    if (msgCase_ == 64) {
      return (HotRoomBoardRankUpdateMsg) msg_;
    }
    return HotRoomBoardRankUpdateMsg.getDefaultInstance();
  }

  @Override
  public ApplyToChoristMsg getApplyToChorist() {
    if (msgCase_ == 65) {
      return (ApplyToChoristMsg) msg_;
    }
    return ApplyToChoristMsg.getDefaultInstance();
  }

  @Override
  public ApplyToChoristMsgOrBuilder getApplyToChoristOrBuilder() {
    if (msgCase_ == 65) {
      return (ApplyToChoristMsg) msg_;
    }
    return ApplyToChoristMsg.getDefaultInstance();
  }

  @Override
  public JoinChorusMsg getJoinChorus() {
    if (msgCase_ == 66) {
      return (JoinChorusMsg) msg_;
    }
    return JoinChorusMsg.getDefaultInstance();
  }

  @Override
  public JoinChorusMsgOrBuilder getJoinChorusOrBuilder() {
    if (msgCase_ == 66) {
      return (JoinChorusMsg) msg_;
    }
    return JoinChorusMsg.getDefaultInstance();
  }

  @Override
  public ForceStopGameMsg getForceStopGame() {
    if (msgCase_ == 68) {
      return (ForceStopGameMsg) msg_;
    }
    return ForceStopGameMsg.getDefaultInstance();
  }

  @Override
  public ForceStopGameMsgOrBuilder getForceStopGameOrBuilder() {
    if (msgCase_ == 68) {
      return (ForceStopGameMsg) msg_;
    }
    return ForceStopGameMsg.getDefaultInstance();
  }

  @Override
  public PelteTixFloatNotifyMsg getPelteTixFloatNotifyMsg() {
    if (msgCase_ == 89) {
      return (PelteTixFloatNotifyMsg) msg_;
    }
    return PelteTixFloatNotifyMsg.getDefaultInstance();
  }

  @Override
  public PelteTixFloatNotifyMsgOrBuilder getPelteTixFloatNotifyMsgOrBuilder() {
    if (msgCase_ == 89) {
      return (PelteTixFloatNotifyMsg) msg_;
    }
    return PelteTixFloatNotifyMsg.getDefaultInstance();
  }

  @Override
  public SelleNixInviteMsg getInviteJoinSelleNix() {
    if (msgCase_ == 90) {
      return (SelleNixInviteMsg) msg_;
    }
    return SelleNixInviteMsg.getDefaultInstance();
  }

  @Override
  public SelleNixInviteMsgOrBuilder getInviteJoinSelleNixOrBuilder() {
    if (msgCase_ == 90) {
      return (SelleNixInviteMsg) msg_;
    }
    return SelleNixInviteMsg.getDefaultInstance();
  }

  @Override
  public SelleNixUpgradeMsg getSelleNixUpgrade() {
    if (msgCase_ == 92) {
      return (SelleNixUpgradeMsg) msg_;
    }
    return SelleNixUpgradeMsg.getDefaultInstance();
  }

  @Override
  public SelleNixUpgradeMsgOrBuilder getSelleNixUpgradeOrBuilder() {
    if (msgCase_ == 92) {
      return (SelleNixUpgradeMsg) msg_;
    }
    return SelleNixUpgradeMsg.getDefaultInstance();
  }

  @Override
  public InvitePseudoSingerOpenMicMsg getInvitePseudoSingerOpenMic() {
    if (msgCase_ == 94) {
      return (InvitePseudoSingerOpenMicMsg) msg_;
    }
    return InvitePseudoSingerOpenMicMsg.getDefaultInstance();
  }

  @Override
  public InvitePseudoSingerOpenMicMsgOrBuilder getInvitePseudoSingerOpenMicOrBuilder() {
    if (msgCase_ == 94) {
      return (InvitePseudoSingerOpenMicMsg) msg_;
    }
    return InvitePseudoSingerOpenMicMsg.getDefaultInstance();
  }

  @Override
  protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  public static Builder newBuilder(RoomPushMsg prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static RoomPushMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public RoomPushMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<RoomPushMsg> parser() {
    return PARSER;
  }

  public static RoomPushMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  private RoomPushMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private RoomPushMsg() {
    roomId_ = "";
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    getSerializedSize();
    if (roomInfo_ != null) {
      output.writeMessage(1, getRoomInfo());
    }
    if (timestamp_ != 0L) {
      output.writeUInt64(2, timestamp_);
    }
    if (actionInfo_ != null) {
      output.writeMessage(3, getActionInfo());
    }
    if (optionalInfo_ != null) {
      output.writeMessage(4, getOptionalInfo());
    }
    if (msgCase_ == 5) {
      output.writeMessage(5, (SystemMsg) msg_);
    }
    if (msgCase_ == 6) {
      output.writeMessage(6, (JoinRoomMsg) msg_);
    }
    if (msgCase_ == 7) {
      output.writeMessage(7, (LeaveRoomMsg) msg_);
    }
    if (msgCase_ == 8) {
      output.writeMessage(8, (CloseRoomMsg) msg_);
    }
    if (msgCase_ == 9) {
      output.writeMessage(9, (ApplyToSingerMsg) msg_);
    }
    if (msgCase_ == 10) {
      output.writeMessage(10, (CancelApplyMsg) msg_);
    }
    if (msgCase_ == 11) {
      output.writeMessage(11, (AcceptApplyMsg) msg_);
    }
    if (msgCase_ == 12) {
      output.writeMessage(12, (RejectApplyMsg) msg_);
    }
    if (msgCase_ == 13) {
      output.writeMessage(13, (InviteToSingerMsg) msg_);
    }
    if (msgCase_ == 14) {
      output.writeMessage(14, (AcceptInviteMsg) msg_);
    }
    if (msgCase_ == 15) {
      output.writeMessage(15, (RejectInviteMsg) msg_);
    }
    if (msgCase_ == 16) {
      output.writeMessage(16, (QuitSingerMsg) msg_);
    }
    if (msgCase_ == 17) {
      output.writeMessage(17, (RemoveSingerMsg) msg_);
    }
    if (msgCase_ == 18) {
      output.writeMessage(18, (OpenMicrophoneMsg) msg_);
    }
    if (msgCase_ == 19) {
      output.writeMessage(19, (CloseMicrophoneMsg) msg_);
    }
    if (msgCase_ == 20) {
      output.writeMessage(20, (SingingInfo) msg_);
    }
    if (msgCase_ == 21) {
      output.writeMessage(21, (FinishSingMsg) msg_);
    }
    if (msgCase_ == 22) {
      output.writeMessage(22, (UserCmtMsg) msg_);
    }
    if (msgCase_ == 23) {
      output.writeMessage(23, (ValbeTecMsg) msg_);
    }
    if (msgCase_ == 24) {
      output.writeMessage(24, (UnpickMusicMsg) msg_);
    }
    if (msgCase_ == 26) {
      output.writeMessage(26, (KickoffMsg) msg_);
    }
    if (msgCase_ == 27) {
      output.writeMessage(27, (BatchValbeTecMsg) msg_);
    }
    if (msgCase_ == 28) {
      output.writeMessage(28, (AdjustVolumeMsg) msg_);
    }
    if (msgCase_ == 29) {
      output.writeMessage(29, (OpenCloseScreenMsg) msg_);
    }
    if (msgCase_ == 31) {
      output.writeMessage(31, (SettingMsg) msg_);
    }
    if (msgCase_ == 32) {
      output.writeMessage(32, (ActivityInfoUpdateMsg) msg_);
    }
    if (msgCase_ == 33) {
      output.writeMessage(33, (CommonNotifyMsg) msg_);
    }
    if (msgCase_ == 34) {
      output.writeMessage(34, (FollowEventMsg) msg_);
    }
    if (msgCase_ == 35) {
      output.writeMessage(35, (AddAdminMsg) msg_);
    }
    if (msgCase_ == 36) {
      output.writeMessage(36, (RemoveAdminMsg) msg_);
    }
    if (msgCase_ == 37) {
      output.writeMessage(37, (SwitchOrgSingMsg) msg_);
    }
    if (msgCase_ == 38) {
      output.writeMessage(38, (PinTopMusicMsg) msg_);
    }
    if (msgCase_ == 39) {
      output.writeMessage(39, (SwitchBgmModeMsg) msg_);
    }
    if (msgCase_ == 40) {
      output.writeMessage(40, (RoomVoteMsg) msg_);
    }
    if (msgCase_ == 41) {
      output.writeMessage(41, (RoomPlayModeMsg) msg_);
    }
    if (msgCase_ == 42) {
      output.writeMessage(42, (RoomSceneMsg) msg_);
    }
    if (msgCase_ == 43) {
      output.writeMessage(43, (BatchSendGiftMsg) msg_);
    }
    if (msgCase_ == 44) {
      output.writeMessage(44, (UnreadMsgNotify) msg_);
    }
    if (msgCase_ == 45) {
      output.writeMessage(45, (RequestExchangeGiftMsg) msg_);
    }
    if (msgCase_ == 46) {
      output.writeMessage(46, (AcceptExchangeGiftMsg) msg_);
    }
    if (msgCase_ == 47) {
      output.writeMessage(47, (LuckBoxMsg) msg_);
    }
    if (msgCase_ == 48) {
      output.writeMessage(48, (RoomPkInviteMsg) msg_);
    }
    if (msgCase_ == 49) {
      output.writeMessage(49, (RoomPkRejectMsg) msg_);
    }
    if (msgCase_ == 51) {
      output.writeMessage(51, (RoomPkCloseMsg) msg_);
    }
    if (msgCase_ == 52) {
      output.writeMessage(52, (RoomInfoUpdateMsg) msg_);
    }
    if (msgCase_ == 53) {
      output.writeMessage(53, (ProtoPlayingInfo) msg_);
    }
    if (msgCase_ == 54) {
      output.writeMessage(54, (CompanionInviteMsg) msg_);
    }
    if (msgCase_ == 55) {
      output.writeMessage(55, (CompanionRejectMsg) msg_);
    }
    if (msgCase_ == 56) {
      output.writeMessage(56, (CompanionBindMsg) msg_);
    }
    if (msgCase_ == 57) {
      output.writeMessage(57, (LordeRioInviteMsg) msg_);
    }
    if (msgCase_ == 58) {
      output.writeMessage(58, (LordeRioJoinMsg) msg_);
    }
    if (msgCase_ == 59) {
      output.writeMessage(59, (LordeRioUpgradeMsg) msg_);
    }
    if (msgCase_ == 60) {
      output.writeMessage(60, (LordeRioQuitMsg) msg_);
    }
    if (msgCase_ == 61) {
      output.writeMessage(61, (BatchSendGiftMsg) msg_);
    }
    if (msgCase_ == 62) {
      output.writeMessage(62, (BoardRankUpdateMsg) msg_);
    }
    if (msgCase_ == 63) {
      output.writeMessage(63, (WishlistUpdateMsg) msg_);
    }
    if (msgCase_ == 64) {
      output.writeMessage(64, (HotRoomBoardRankUpdateMsg) msg_);
    }
    if (msgCase_ == 65) {
      output.writeMessage(65, (ApplyToChoristMsg) msg_);
    }
    if (msgCase_ == 66) {
      output.writeMessage(66, (JoinChorusMsg) msg_);
    }
    if (msgCase_ == 67) {
      output.writeMessage(67, (QuitChorusMsg) msg_);
    }
    if (msgCase_ == 68) {
      output.writeMessage(68, (ForceStopGameMsg) msg_);
    }
    if (msgCase_ == 69) {
      output.writeMessage(69, (DranenexCmtMsg) msg_);
    }
    if (msgCase_ == 70) {
      output.writeMessage(70, (LiveMultiPkInviteMsg) msg_);
    }
    if (msgCase_ == 71) {
      output.writeMessage(71, (LiveMultiPkRejectMsg) msg_);
    }
    if (msgCase_ == 72) {
      output.writeMessage(72, (RoomBottomBannerRefreshMsg) msg_);
    }
    if (msgCase_ == 73) {
      output.writeMessage(73, (RoomBattleInviteMsg) msg_);
    }
    if (msgCase_ == 74) {
      output.writeMessage(74, (RoomBattleInviteResponseMsg) msg_);
    }
    if (msgCase_ == 75) {
      output.writeMessage(75, (RoomBattleAddTimeApplyMsg) msg_);
    }
    if (msgCase_ == 76) {
      output.writeMessage(76, (RoomBattleAddTimeResponseMsg) msg_);
    }
    if (msgCase_ == 77) {
      output.writeMessage(77, (RoomBattleQuitApplyMsg) msg_);
    }
    if (msgCase_ == 78) {
      output.writeMessage(78, (RoomBattleQuitApplyResponseMsg) msg_);
    }
    if (msgCase_ == 79) {
      output.writeMessage(79, (SendPropsMsg) msg_);
    }
    if (msgCase_ == 80) {
      output.writeMessage(80, (SendPropsStatusUpdateMsg) msg_);
    }
    if (msgCase_ == 81) {
      output.writeMessage(81, (RoomSendGiftBoardTopUserMsg) msg_);
    }
    if (msgCase_ == 82) {
      output.writeMessage(82, (RoomRecvGiftBoardTopUserMsg) msg_);
    }
    if (msgCase_ == 83) {
      output.writeMessage(83, (KaraokeOrderUpdateMsg) msg_);
    }
    if (msgCase_ == 85) {
      output.writeMessage(85, (RefreshUserInfoMsg) msg_);
    }
    if (msgCase_ == 86) {
      output.writeMessage(86, (LuckBoxBuffInfoMsg) msg_);
    }
    if (msgCase_ == 87) {
      output.writeMessage(87, (LuckBoxBuffStartMsg) msg_);
    }
    if (msgCase_ == 88) {
      output.writeMessage(88, (UserImageCmtMsg) msg_);
    }
    if (msgCase_ == 89) {
      output.writeMessage(89, (PelteTixFloatNotifyMsg) msg_);
    }
    if (msgCase_ == 90) {
      output.writeMessage(90, (SelleNixInviteMsg) msg_);
    }
    if (msgCase_ == 91) {
      output.writeMessage(91, (SelleNixJoinMsg) msg_);
    }
    if (msgCase_ == 92) {
      output.writeMessage(92, (SelleNixUpgradeMsg) msg_);
    }
    if (msgCase_ == 93) {
      output.writeMessage(93, (SelleNixQuitMsg) msg_);
    }
    if (msgCase_ == 94) {
      output.writeMessage(94, (InvitePseudoSingerOpenMicMsg) msg_);
    }
    if (msgCase_ == 95) {
      output.writeMessage(95, (AcceptPseudoSingerOpenMicMsg) msg_);
    }
    if (msgCase_ == 96) {
      output.writeMessage(96, (RejectPseudoSingerOpenMicMsg) msg_);
    }
    if (!GeneratedMessageV3.isStringEmpty(roomId_)) {
      GeneratedMessageV3.writeString(output, 100, roomId_);
    }
    if (actionSignal_) {
      output.writeBool(101, actionSignal_);
    }
    if (actionSignalTs_ != 0L) {
      output.writeUInt64(102, actionSignalTs_);
    }
    getUnknownFields().writeTo(output);
  }

    public static final class Builder extends GeneratedMessageV3.Builder<RoomPushMsg.Builder> implements RoomPushMsgOrBuilder {
        // Each of these builders, when non-null, owns the value for its oneof case. buildPartial
        // calls build() on the builder instead of reading msg_.
        // One nested builder per msg member. Each is null until created, and all of them share the
        // single msg_ slot and msgCase_.
        public SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder> acceptApplyBuilder_;
        public SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder> acceptExchangeGiftMsgBuilder_;
        public SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder> acceptInviteBuilder_;
        public SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder> acceptPseudoSingerOpenMicBuilder_;
        // Each field builder is null until created. Every setter and merger below checks it first
        // and writes to it instead of the raw field when it is present.
        // This is used the same way as the other single-field builders. When non-null, it replaces
        // actionInfo_ at build time.
        public SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> actionInfoBuilder_;
        // This field is independent of the oneof. Clearing any payload never changes it, and
        // clearActionSignalTs() never changes the payload.
        public long actionSignalTs_;
        // These mirror the message fields of the same names and are copied unchanged by
        // buildPartial.
        public boolean actionSignal_;
        // This may be null. While it is, the payload for case 32 is kept in msg_ instead, which is why
        // each clear method branches on whether its builder exists. Once present, a clear resets it
        // but does not null it.
        public SingleFieldBuilderV3<ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder> activityInfoUpdateMsgBuilder_;
        // Each field builder stays null until its get...FieldBuilder method first runs.
        public SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> addAdminMsgBuilder_;
        public SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> adjustVolumeMsgBuilder_;
        public SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> pelteTixFloatNotifyMsgBuilder_;
        public SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> applyToChoristBuilder_;
        // Each field builder stays null until a nested builder is created; while it is null, the
        // matching setter writes the message straight into msg_.
        public SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> applyToSingerBuilder_;
        public SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> batchPickMsgBuilder_;
        // Each of these stays null until its member is first edited through a builder. After that it,
        // not msg_, holds that member's value.
        public SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> batchSendGiftMsgBuilder_;
        public SingleFieldBuilderV3<BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder> boardRankUpdateBuilder_;
        public SingleFieldBuilderV3<CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder> cancelApplyBuilder_;
        public SingleFieldBuilderV3<CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder> closeMicBuilder_;
        public SingleFieldBuilderV3<CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder> closeRoomBuilder_;
        public SingleFieldBuilderV3<UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder> cmtMsgBuilder_;
        public SingleFieldBuilderV3<CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder> commonNotifyMsgBuilder_;
        public SingleFieldBuilderV3<CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder> companionBindBuilder_;
        // Created on first use by the matching field builder getter and null until then. The same
        // holds for the other builders below.
        public SingleFieldBuilderV3<SelleNixUpgradeMsg, SelleNixUpgradeMsg.Builder, SelleNixUpgradeMsgOrBuilder> selleNixUpgradeBuilder_;
        public SingleFieldBuilderV3<CompanionInviteMsg, CompanionInviteMsg.Builder, CompanionInviteMsgOrBuilder> companionInviteBuilder_;
        public SingleFieldBuilderV3<CompanionRejectMsg, CompanionRejectMsg.Builder, CompanionRejectMsgOrBuilder> companionRejectBuilder_;
        public SingleFieldBuilderV3<LordeRioUpgradeMsg, LordeRioUpgradeMsg.Builder, LordeRioUpgradeMsgOrBuilder> lordeRioUpgradeBuilder_;
        public SingleFieldBuilderV3<FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder> finishSingBuilder_;
        public SingleFieldBuilderV3<FollowEventMsg, FollowEventMsg.Builder, FollowEventMsgOrBuilder> followEventMsgBuilder_;
        // Each field builder below is null until first used. Which branch a clear method takes depends
        // on whether it exists.
        public SingleFieldBuilderV3<ForceStopGameMsg, ForceStopGameMsg.Builder, ForceStopGameMsgOrBuilder> forceStopGameBuilder_;
        // Stays null until a nested builder for field 64 is requested. From then on it, not msg_,
        // owns the field 64 value.
        public SingleFieldBuilderV3<HotRoomBoardRankUpdateMsg, HotRoomBoardRankUpdateMsg.Builder, HotRoomBoardRankUpdateMsgOrBuilder> hotRoomRankUpdateBuilder_;
        // Each field builder below belongs to one message case. While a builder is null, the
        // merge methods keep that case's value directly in msg_.
        public SingleFieldBuilderV3<LordeRioInviteMsg, LordeRioInviteMsg.Builder, LordeRioInviteMsgOrBuilder> inviteJoinClubBuilder_;
        public SingleFieldBuilderV3<SelleNixInviteMsg, SelleNixInviteMsg.Builder, SelleNixInviteMsgOrBuilder> inviteJoinSelleNixBuilder_;
        public SingleFieldBuilderV3<InvitePseudoSingerOpenMicMsg, InvitePseudoSingerOpenMicMsg.Builder, InvitePseudoSingerOpenMicMsgOrBuilder> invitePseudoSingerOpenMicBuilder_;
        public SingleFieldBuilderV3<InviteToSingerMsg, InviteToSingerMsg.Builder, InviteToSingerMsgOrBuilder> inviteToSingerBuilder_;
        public SingleFieldBuilderV3<JoinChorusMsg, JoinChorusMsg.Builder, JoinChorusMsgOrBuilder> joinChorusBuilder_;
        // Each field builder is created lazily by its get...FieldBuilder method and is not cleared
        // when msgCase_ moves to another member. Every getter therefore checks msgCase_ before
        // trusting a non-null builder.
        public SingleFieldBuilderV3<LordeRioJoinMsg, LordeRioJoinMsg.Builder, LordeRioJoinMsgOrBuilder> joinClubBuilder_;
        public SingleFieldBuilderV3<SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder> joinSelleNixBuilder_;
        // Per-variant field builders, each null until created. While one exists, its setter writes
        // through it rather than assigning msg_.
        // When one of these is non-null, its setter writes the payload into it instead of into msg_.
        // msg_ then does not carry that payload.
        public SingleFieldBuilderV3<JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder> joinRoomBuilder_;
        public SingleFieldBuilderV3<KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder> karaokeOrderUpdateBuilder_;
        public SingleFieldBuilderV3<KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder> kickoffMsgBuilder_;
        public SingleFieldBuilderV3<LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder> leaveRoomBuilder_;
        public SingleFieldBuilderV3<LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder> liveMultiPkInviteBuilder_;
        // Same pattern as luckBoxMsg, for oneof field number 71.
        public SingleFieldBuilderV3<LiveMultiPkRejectMsg, LiveMultiPkRejectMsg.Builder, LiveMultiPkRejectMsgOrBuilder> liveMultiPkRejectBuilder_;
        // Same pattern as luckBoxMsg, for oneof field number 86.
        public SingleFieldBuilderV3<LuckBoxBuffInfoMsg, LuckBoxBuffInfoMsg.Builder, LuckBoxBuffInfoMsgOrBuilder> luckBoxBuffInfoBuilder_;
        // Same pattern as luckBoxMsg, for oneof field number 87.
        public SingleFieldBuilderV3<LuckBoxBuffStartMsg, LuckBoxBuffStartMsg.Builder, LuckBoxBuffStartMsgOrBuilder> luckBoxBuffStartBuilder_;
        public SingleFieldBuilderV3<LuckBoxMsg, LuckBoxMsg.Builder, LuckBoxMsgOrBuilder> luckBoxMsgBuilder_;
        // Holds the message of whichever member msgCase_ names. It is null after any clear, so read it
        // only together with msgCase_.
        // Value of the active variant while no field builder owns it. Once a variant's
        // SingleFieldBuilderV3 is created, that builder holds the value instead.
        // msg_ holds the active case's message until that case's field builder is created, after which
        // it is null.
        // Null while the current member is held by its field builder.
        // The builder's own oneof state, separate from the message's fields. msg_ is null whenever
        // the active member's field builder exists.
        // Set to null while the live member is held by its field builder, so never read it without
        // first checking that builder.
        // msg_ is meaningful only while msgCase_ names a member whose field builder is still null.
        // Once that builder exists, msg_ is left null.
        // While the active case has a field builder, that builder owns the value and msg_ is null, so
        // readers consult the builder before msg_.
        // While a member's field builder is null, this holds that member's message. Once the field
        // builder exists, the builder owns the value and this is null.
        // Holds the set member's message only while that member has no field builder. Once a field
        // builder is made, this is nulled and the builder owns the value.
        // The Builder keeps its own case and value pair. Only one case is held at a time, so
        // setting any case replaces whatever another case held.
        // In the builder, msg_ is meaningful only for a member whose field builder is still null.
        // Otherwise the field builder holds the state.
        // Same rule as the message: the payload here belongs to msgCase_, and the merge methods cast
        // it by that case number alone.
        // Holds the active variant's message while that variant has no field builder. Its type is
        // known only through msgCase_.
        // Shared slot for every payload setter below; each one overwrites it, so only the last
        // payload set survives.
        // This holds the active oneof value only while that case has no SingleFieldBuilderV3 of
        // its own. Once a case builder exists, buildPartial takes the value from the builder and
        // ignores this field.
        // Holds the member value only while that member's field builder is null; otherwise the
        // field builder holds it.
        public Object msg_;
        // Same pattern as luckBoxMsg, for oneof field number 29.
        public SingleFieldBuilderV3<OpenCloseScreenMsg, OpenCloseScreenMsg.Builder, OpenCloseScreenMsgOrBuilder> openCloseScreenBuilder_;
        // Same pattern as luckBoxMsg, for oneof field number 18.
        public SingleFieldBuilderV3<OpenMicrophoneMsg, OpenMicrophoneMsg.Builder, OpenMicrophoneMsgOrBuilder> openMicBuilder_;
        // When non-null, this builder, not optionalInfo_, holds the current optionalInfo value.
        // Null until created. Once it exists it holds the room info, and setOptionalInfo writes
        // through it instead of optionalInfo_.
        // Once non-null, these builders take over the matching roomInfo_, actionInfo_ and
        // optionalInfo_ values in the setters below.
        public SingleFieldBuilderV3<RoomOptionalInfo, RoomOptionalInfo.Builder, RoomOptionalInfoOrBuilder> optionalInfoBuilder_;
        // Field builders are created lazily and stay null until a nested builder is first
        // requested. Every clear method has two paths because the value sits either in msg_ or in
        // one of these builders.
        // Created lazily by getValbeTecFieldBuilder and kept even after another member is selected,
        // which is why the getters still check msgCase_.
        public SingleFieldBuilderV3<ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder> valbeTecBuilder_;
        // Same storage scheme as valbeTec, keyed by case 69.
        public SingleFieldBuilderV3<DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder> dranenexCmtBuilder_;
        // Same storage scheme as valbeTec, keyed by case 38.
        // One field builder per oneof member. While a member's builder is null, that member's
        // payload lives directly in msg_.
        public SingleFieldBuilderV3<PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder> pinTopMusicMsgBuilder_;
        // Same storage scheme as valbeTec, keyed by case 41.
        // Null until a nested builder for this payload is created. While non-null it, not msg_,
        // holds the play-mode value, and the setter routes through it. The same rule holds for
        // every field builder below.
        public SingleFieldBuilderV3<RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder> playModeMsgBuilder_;
        // Same storage scheme as valbeTec, keyed by case 53.
        public SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_;
        // Same storage scheme as valbeTec, keyed by case 67.
        public SingleFieldBuilderV3<QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder> quitChorusBuilder_;
        // The quitClub member holds a LordeRioQuitMsg. Same storage scheme as valbeTec, keyed by case
        // 60.
        public SingleFieldBuilderV3<LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder> quitClubBuilder_;
        // The quitSelleNix member holds a SelleNixQuitMsg, keyed by case 93.
        // Field Builders
        // SelleNixQuitMsg quitSelleNix = 93;
        // Each of these field builders is null until it is created elsewhere. Every setter
        // branches on it, so a member lives either in msg_ or in its field builder, never both.
        public SingleFieldBuilderV3<SelleNixQuitMsg, SelleNixQuitMsg.Builder, SelleNixQuitMsgOrBuilder> quitSelleNixBuilder_;
        // QuitSingerMsg quitSinger = 16;
        public SingleFieldBuilderV3<QuitSingerMsg, QuitSingerMsg.Builder, QuitSingerMsgOrBuilder> quitSingerBuilder_;
        // RoomRecvGiftBoardTopUserMsg recvGiftBoardUpdate = 82;
        public SingleFieldBuilderV3<RoomRecvGiftBoardTopUserMsg, RoomRecvGiftBoardTopUserMsg.Builder, RoomRecvGiftBoardTopUserMsgOrBuilder> recvGiftBoardUpdateBuilder_;
        // RefreshUserInfoMsg refreshUserInfo = 85;
        public SingleFieldBuilderV3<RefreshUserInfoMsg, RefreshUserInfoMsg.Builder, RefreshUserInfoMsgOrBuilder> refreshUserInfoBuilder_;
        // RejectApplyMsg rejectApply = 12;
        public SingleFieldBuilderV3<RejectApplyMsg, RejectApplyMsg.Builder, RejectApplyMsgOrBuilder> rejectApplyBuilder_;
        // RejectInviteMsg rejectInvite = 15;
        public SingleFieldBuilderV3<RejectInviteMsg, RejectInviteMsg.Builder, RejectInviteMsgOrBuilder> rejectInviteBuilder_;
        // RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMic = 96;
        public SingleFieldBuilderV3<RejectPseudoSingerOpenMicMsg, RejectPseudoSingerOpenMicMsg.Builder, RejectPseudoSingerOpenMicMsgOrBuilder> rejectPseudoSingerOpenMicBuilder_;
        // Null until getRemoveAdminMsgFieldBuilder first runs. After that it stays set even if another
        // member becomes active later, so every read also checks msgCase_ == 36.
        public SingleFieldBuilderV3<RemoveAdminMsg, RemoveAdminMsg.Builder, RemoveAdminMsgOrBuilder> removeAdminMsgBuilder_;
        // Same ownership rule as removeAdminMsgBuilder_, keyed on case 17.
        public SingleFieldBuilderV3<RemoveSingerMsg, RemoveSingerMsg.Builder, RemoveSingerMsgOrBuilder> removeSingerBuilder_;
        // Same ownership rule, keyed on case 45.
        // While one of these field builders is null, its case lives in msg_ instead. A non-null
        // builder does not mean its case is current, because no setter clears the others.
        public SingleFieldBuilderV3<RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, RequestExchangeGiftMsgOrBuilder> requestExchangeGiftMsgBuilder_;
        // Same ownership rule, keyed on case 75.
        public SingleFieldBuilderV3<RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder> roomBattleAddTimeApplyBuilder_;
        // Same ownership rule, keyed on case 76.
        public SingleFieldBuilderV3<RoomBattleAddTimeResponseMsg, RoomBattleAddTimeResponseMsg.Builder, RoomBattleAddTimeResponseMsgOrBuilder> roomBattleAddTimeRespBuilder_;
        // Same ownership rule, keyed on case 73.
        public SingleFieldBuilderV3<RoomBattleInviteMsg, RoomBattleInviteMsg.Builder, RoomBattleInviteMsgOrBuilder> roomBattleInviteBuilder_;
        // Same ownership rule, keyed on case 74.
        public SingleFieldBuilderV3<RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> roomBattleInviteRespBuilder_;
        public SingleFieldBuilderV3<RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> roomBattleQuitApplyBuilder_;
        public SingleFieldBuilderV3<RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> roomBattleQuitRespBuilder_;
        public SingleFieldBuilderV3<RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> roomBottomBannerRefreshBuilder_;
        public SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_;
        public SingleFieldBuilderV3<RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> roomInfoUpdateBuilder_;
        public SingleFieldBuilderV3<RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> roomPkCloseBuilder_;
        public SingleFieldBuilderV3<RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder> roomPkInviteBuilder_;
        public SingleFieldBuilderV3<RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder> roomPkRejectBuilder_;
        public SingleFieldBuilderV3<RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder> roomVoteMsgBuilder_;
        // Field builders below stay non-null after the oneof moves to another case. A non-null
        // builder alone never means its member is set; the getters also compare msgCase_.
        public SingleFieldBuilderV3<RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder> sceneMsgBuilder_;
        public SingleFieldBuilderV3<RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder> sendGiftBoardUpdateBuilder_;
        public SingleFieldBuilderV3<SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder> sendPropsMsgBuilder_;
        // Lazily made by getSendPropsStatusUpdateFieldBuilder(). It holds the value while msgCase_
        // is 80.
        public SingleFieldBuilderV3<SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder> sendPropsStatusUpdateBuilder_;
        // Lazily made by getSettingMsgFieldBuilder(). It holds the value while msgCase_ is 31.
        public SingleFieldBuilderV3<SettingMsg, SettingMsg.Builder, SettingMsgOrBuilder> settingMsgBuilder_;
        // Created lazily by getSingingFieldBuilder(). While non-null and msgCase_ is 20, it, not
        // msg_, holds the singing value.
        public SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;
        /**
         * This has the same message type as batchSendGiftMsgBuilder_. The two are separate oneof
         * members, told apart by msgCase_ and never by the runtime type of msg_.
         */
        // The stop_combo_msg member (field 61) carries a BatchSendGiftMsg, so this builder is typed
        // for that message despite its name.
        // Typed as BatchSendGiftMsg although the member is stopComboMsg (field 61). Casts below
        // must use BatchSendGiftMsg, not a type named after the field.
        // This builder holds BatchSendGiftMsg values under case 61.
        public SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> stopComboMsgBuilder_;
        // Lazily made by getSwitchBgmModeMsgFieldBuilder(). It holds the value while msgCase_ is
        // 39.
        public SingleFieldBuilderV3<SwitchBgmModeMsg, SwitchBgmModeMsg.Builder, SwitchBgmModeMsgOrBuilder> switchBgmModeMsgBuilder_;
        // Lazily made by getSwitchOrgSingMsgFieldBuilder(). It holds the value while msgCase_ is
        // 37.
        public SingleFieldBuilderV3<SwitchOrgSingMsg, SwitchOrgSingMsg.Builder, SwitchOrgSingMsgOrBuilder> switchOrgSingMsgBuilder_;
        // Created lazily by getSystemMsgFieldBuilder() and never reset in these methods. Once
        // made, it stays even after msgCase_ moves to another member.
        // Field builders are created only when needed. When one exists it owns the oneof value,
        // and msg_ is not written directly for that member.
        public SingleFieldBuilderV3<SystemMsg, SystemMsg.Builder, SystemMsgOrBuilder> systemMsgBuilder_;
        // Plain scalar outside the oneof. Switching msg members never touches it.
        public long timestamp_;
        // Lazily made by getUnpickMusicFieldBuilder(). It holds the value while msgCase_ is 24.
        public SingleFieldBuilderV3<UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;
        public SingleFieldBuilderV3<UnreadMsgNotify, UnreadMsgNotify.Builder, UnreadMsgNotifyOrBuilder> unreadMsgNotifyBuilder_;
        public SingleFieldBuilderV3<UserImageCmtMsg, UserImageCmtMsg.Builder, UserImageCmtMsgOrBuilder> userImageCmtBuilder_;
        public SingleFieldBuilderV3<WishlistUpdateMsg, WishlistUpdateMsg.Builder, WishlistUpdateMsgOrBuilder> wishlistUpdateBuilder_;
        /**
         * Starts at 0, so a new builder has no oneof member set.
         */
        // Starts at 0, so a new builder has no payload chosen until a case is set.
        // Names which oneof member msg_ holds. 0 means none, and every clear method below writes 0
        // back. A case value is only ever compared against its own member's number.
        // Active case of the builder's oneof. It is 0 when nothing is set and otherwise holds the
        // variant's field number. The clear methods reset it only when it matches their own
        // variant.
        // Same discriminator as in the message: the field number of the member that is set, or 0 when
        // none is.
        // Same encoding as in the message: 0 is none, otherwise the active member's field number.
        // Besides naming the set member, this decides whether a member's field builder is current or
        // stale.
        // Only the member whose field number matches msgCase_ is live. A field builder that
        // belongs to another case may still exist and must be ignored.
        // Field number of the msg oneof member that is set, 0 when none is.
        // Same meaning as in the message: the number of the active oneof case, 0 for none. Assigning
        // it is what switches the oneof, even when msg_ is left untouched.
        // Same rule as the message: 0 means no member is set, and a non-zero value is the field number
        // whose accessors may read msg_.
        // Builder copy of the oneof case. Zero means no member is set. Every getter below checks
        // it before trusting msg_ or a field builder.
        // Same meaning as the message's msgCase_: it stays 0 until a oneof member is set or
        // merged.
        // 0 means no payload is set.
        // Same tagging rule as the message: setting any oneof member overwrites this with that
        // member's field number.
        // The builder keeps its own case and payload, independent of any built message, and starts
        // empty at 0.
        // Field number of the variant in msg_, or 0 when none is set. Each setter writes its own
        // number, e.g. 6 for joinRoom and 94 for invitePseudoSingerOpenMic. A wrong number makes
        // readers cast msg_ to the wrong message type.
        // A new builder starts with no payload chosen and msg_ null.
        // Zero until a payload setter runs; each setter writes its own fixed value here, and
        // readers use it to tell which type msg_ holds.
        // Starts at 0, so a new builder has no msg member set.
        // This is the builder's own oneof state, kept apart from the message's pair. msgCase_ is 0
        // until a setter stores a payload. After that it holds the field number of the last kind set.
        // msg_ is read as that kind only.
        // Same meaning as the message's msgCase_. Each setter below overwrites it, which drops
        // whatever member was set before.
        // These are the builder's own oneof state and shadow the enclosing message's msgCase_ and
        // msg_. The setters above write only these copies, never the message's fields. A new
        // builder starts with case 0 and a null msg_.
        public int msgCase_ = 0;
        // Null means room info was never set on this builder.
        // Null here means the field is unset. It is not an empty message.
        public RoomInfo roomInfo_ = null;
        // null means unset only while actionInfoBuilder_ is null. Once the nested builder exists it
        // holds the value, and this stays null.
        // Only read and written while actionInfoBuilder_ is null.
        // actionInfo is outside the oneof, so setting it never changes msgCase_ or msg_.
        public ActionInfo actionInfo_ = null;
        // Used only while optionalInfoBuilder_ is null.
        // The builder's own optionalInfo, null until it is set or moved into optionalInfoBuilder_. The
        // getters treat null as the default instance.
        // null means optionalInfo is unset. This field is outside the msg oneof, so it can be set
        // alongside any member.
        // Room info used while optionalInfoBuilder_ is null. Null means the info is not set.
        public RoomOptionalInfo optionalInfo_ = null;
        /**
         * Typed as Object so the field can hold the text in either its decoded or its raw byte
         * form. It defaults to the empty string, not null.
         */
        // Holds either a String or a ByteString form of the id. The two getters below swap it to
        // whichever form was last asked for.
        // Starts as "" so an unset room id reads as empty rather than null.
        // Typed Object so it can hold a String, as this default does, or the ByteString stored by
        // setRoomIdBytes.
        // Declared as Object but always starts as the empty string, and clear() resets it the same
        // way.
        // Starts empty, matching the proto3 default, so an unset room id reads as "" and never as
        // null.
        public Object roomId_ = "";

        /**
         * Static, so it can be used without a builder instance. It returns the
         * roomPushMsgDescriptor held by HisenseKlinkMsgProto.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.roomPushMsgDescriptor;
        }

        /**
         * Clears the acceptApply member, which is oneof case 11, and returns this builder for
         * chaining. A case number here must match the one used everywhere else for the same
         * member, or the member can no longer be cleared or read.
         */
        public RoomPushMsg.Builder clearAcceptApply() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "105");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder> singleFieldBuilderV3 = this.acceptApplyBuilder_;
            if (singleFieldBuilderV3 == null) {
                // With no nested builder, the value lives only in msg_. Clearing a member that is
                // not the active one does nothing and fires no change notification.
                if (this.msgCase_ == 11) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    onChanged();
                }
            } else {
                // The case is reset only when acceptApply is the active member, so any other set
                // member of the oneof stays set. The nested builder is still cleared, because its
                // content only counts while case 11 is active.
                if (this.msgCase_ == 11) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                // No onChanged() call is made on this path, because SingleFieldBuilderV3.clear()
                // notifies the parent builder itself. The nested builder is kept and reused, so a
                // later edit of this member starts from an empty message.
                singleFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Follows the same pattern as clearAcceptApply, for case 46.
         */
        public RoomPushMsg.Builder clearAcceptExchangeGiftMsg() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "369");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder> singleFieldBuilderV3 = this.acceptExchangeGiftMsgBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (this.msgCase_ == 46) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    onChanged();
                }
            } else {
                if (this.msgCase_ == 46) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                singleFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Follows the same pattern as clearAcceptApply, for case 14.
         */
        public RoomPushMsg.Builder clearAcceptInvite() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "129");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder> singleFieldBuilderV3 = this.acceptInviteBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    onChanged();
                }
            } else {
                if (this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                singleFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Follows the same pattern as clearAcceptApply, for case 95.
         */
        public RoomPushMsg.Builder clearAcceptPseudoSingerOpenMic() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "745");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder> singleFieldBuilderV3 = this.acceptPseudoSingerOpenMicBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (this.msgCase_ == 95) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    onChanged();
                }
            } else {
                if (this.msgCase_ == 95) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                singleFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * actionInfo is a singular message field outside the oneof, so clearing it never touches
         * msgCase_ or msg_.
         */
        public RoomPushMsg.Builder clearActionInfo() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "32");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            // With no nested builder, the value is held directly in actionInfo_, so the change has
            // to be signalled here.
            if (this.actionInfoBuilder_ == null) {
                this.actionInfo_ = null;
                onChanged();
            } else {
                this.actionInfo_ = null;
                // Unlike the oneof clears, this drops the nested builder instead of clearing it. A
                // nested builder obtained before this call no longer feeds into this message.
                this.actionInfoBuilder_ = null;
            }
            return this;
        }

        public RoomPushMsg.Builder clearActionSignal() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "50");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            // false matches the value a freshly created builder holds for this field.
            this.actionSignal_ = false;
            onChanged();
            return this;
        }

    public RoomPushMsg.Builder clearActionSignalTs() {
      // A hotfix patch may supply the result instead of the body below
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "52");
      // PatchProxyResult.class marks that no patch handled the call. Any other value is returned
      // in place of the body, and it must be a RoomPushMsg.Builder or the cast throws
      // ClassCastException.
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      // The timestamp is reset to 0L, the default for a long field. onChanged() runs even if the
      // value was already 0.
      actionSignalTs_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Removes the activityInfoUpdateMsg payload (oneof case 32) if it is the one set. Calling it
     * when another case or no case is set leaves msgCase_ and msg_ unchanged.
     */
    public RoomPushMsg.Builder clearActivityInfoUpdateMsg() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "257");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      // With no field builder, the payload sits directly in msg_, so resetting msgCase_ and msg_
      // is the whole clear. onChanged() is called only when something was actually removed, so
      // clearing an unset field does not mark the builder as changed.
      if (activityInfoUpdateMsgBuilder_ == null) {
        if (msgCase_ == 32) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        // Drop the oneof only when it currently holds this field. A different active case stays as
        // it is, both here and in the branch above.
        if (msgCase_ == 32) {
          msgCase_ = 0;
          msg_ = null;
        }
        // This runs even when another case is active, so this field's builder is reset without
        // touching that other case's msg_. There is no onChanged() call in this branch because the
        // field builder's clear() reports the change to this builder.
        activityInfoUpdateMsgBuilder_.clear();
      }
      return this;
    }

    /**
     * Each clear method from here on follows the same steps as clearActivityInfoUpdateMsg, with
     * only its own field builder and case number.
     */
    public RoomPushMsg.Builder clearAddAdminMsg() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "281");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (addAdminMsgBuilder_ == null) {
        if (msgCase_ == 35) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 35) {
          msgCase_ = 0;
          msg_ = null;
        }
        addAdminMsgBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearAdjustVolumeMsg() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "233");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (adjustVolumeMsgBuilder_ == null) {
        if (msgCase_ == 28) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 28) {
          msgCase_ = 0;
          msg_ = null;
        }
        adjustVolumeMsgBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearPelteTixFloatNotifyMsg() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "697");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (pelteTixFloatNotifyMsgBuilder_ == null) {
        if (msgCase_ == 89) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 89) {
          msgCase_ = 0;
          msg_ = null;
        }
        pelteTixFloatNotifyMsgBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearApplyToChorist() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "513");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (applyToChoristBuilder_ == null) {
        if (msgCase_ == 65) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 65) {
          msgCase_ = 0;
          msg_ = null;
        }
        applyToChoristBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearApplyToSinger() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "89");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (applyToSingerBuilder_ == null) {
        if (msgCase_ == 9) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 9) {
          msgCase_ = 0;
          msg_ = null;
        }
        applyToSingerBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearBatchPickMsg() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "225");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (batchPickMsgBuilder_ == null) {
        if (msgCase_ == 27) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 27) {
          msgCase_ = 0;
          msg_ = null;
        }
        batchPickMsgBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearBatchSendGiftMsg() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "345");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (batchSendGiftMsgBuilder_ == null) {
        if (msgCase_ == 43) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 43) {
          msgCase_ = 0;
          msg_ = null;
        }
        batchSendGiftMsgBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearBoardRankUpdate() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "489");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (boardRankUpdateBuilder_ == null) {
        if (msgCase_ == 62) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 62) {
          msgCase_ = 0;
          msg_ = null;
        }
        boardRankUpdateBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearCancelApply() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "97");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (cancelApplyBuilder_ == null) {
        if (msgCase_ == 10) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 10) {
          msgCase_ = 0;
          msg_ = null;
        }
        cancelApplyBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearCloseMic() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "169");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (closeMicBuilder_ == null) {
        if (msgCase_ == 19) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 19) {
          msgCase_ = 0;
          msg_ = null;
        }
        closeMicBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearCloseRoom() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "81");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (closeRoomBuilder_ == null) {
        if (msgCase_ == 8) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 8) {
          msgCase_ = 0;
          msg_ = null;
        }
        closeRoomBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearCmtMsg() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "193");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (cmtMsgBuilder_ == null) {
        if (msgCase_ == 22) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 22) {
          msgCase_ = 0;
          msg_ = null;
        }
        cmtMsgBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearCommonNotifyMsg() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "265");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (commonNotifyMsgBuilder_ == null) {
        if (msgCase_ == 33) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 33) {
          msgCase_ = 0;
          msg_ = null;
        }
        commonNotifyMsgBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearCompanionBind() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "441");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (companionBindBuilder_ == null) {
        if (msgCase_ == 56) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 56) {
          msgCase_ = 0;
          msg_ = null;
        }
        companionBindBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearSelleNixUpgrade() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "721");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (selleNixUpgradeBuilder_ == null) {
        if (msgCase_ == 92) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 92) {
          msgCase_ = 0;
          msg_ = null;
        }
        selleNixUpgradeBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearCompanionInvite() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "425");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (companionInviteBuilder_ == null) {
        if (msgCase_ == 54) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 54) {
          msgCase_ = 0;
          msg_ = null;
        }
        companionInviteBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearCompanionReject() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "433");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (companionRejectBuilder_ == null) {
        if (msgCase_ == 55) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 55) {
          msgCase_ = 0;
          msg_ = null;
        }
        companionRejectBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearLordeRioUpgrade() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "465");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (lordeRioUpgradeBuilder_ == null) {
        if (msgCase_ == 59) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 59) {
          msgCase_ = 0;
          msg_ = null;
        }
        lordeRioUpgradeBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearFinishSing() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "185");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (finishSingBuilder_ == null) {
        if (msgCase_ == 21) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 21) {
          msgCase_ = 0;
          msg_ = null;
        }
        finishSingBuilder_.clear();
      }
      return this;
    }

    public RoomPushMsg.Builder clearFollowEventMsg() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "273");
      if (o != PatchProxyResult.class) {
        return (RoomPushMsg.Builder) o;
      }
      if (followEventMsgBuilder_ == null) {
        if (msgCase_ == 34) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 34) {
          msgCase_ = 0;
          msg_ = null;
        }
        followEventMsgBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets optionalInfo and leaves the msg oneof as it is.
         */
        public Builder clearOptionalInfo() {
      // PatchProxy gets first say on every call here. PatchProxyResult.class is the value meaning
      // "not handled", so the normal body runs. Any other result replaces the whole method and is
      // cast to Builder, so it must be a Builder or the cast throws.
      Object o = PatchProxy.apply(null, this, Builder.class, "40");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // optionalInfo is a plain message field outside the oneof. Clearing it never touches
      // msgCase_ or msg_.
      if (optionalInfoBuilder_ == null) {
        optionalInfo_ = null;
        onChanged();
      } else {
        // Dropping the field builder detaches it from this builder. A later builder access for
        // optionalInfo starts a fresh one, not one holding the old value.
        optionalInfo_ = null;
        optionalInfoBuilder_ = null;
      }

      return this;
    }
    
            /**
             * Clears whichever oneof member is set. A single onChanged() covers every case.
             */
            public Builder clearMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets the whole oneof whatever member is active. The per-member field builders are not
      // cleared here and keep their contents.
      msgCase_ = 0;
      msg_ = null;
      onChanged();
      return this;
    }
    
    
        /**
         * Unsets joinRoom only if it is the active member (case 6).
         */
        public Builder clearJoinRoom() {
      Object o = PatchProxy.apply(null, this, Builder.class, "65");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Same shape in every oneof clear below. Without a field builder, the case is reset and
      // onChanged() is called only when this case is active. Clearing a field that is not set
      // leaves the other active case alone and raises no change.
      if (joinRoomBuilder_ == null) {
        if (msgCase_ == 6) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        // The case check still guards the reset, so another active case survives. onChanged() is
        // left out here because the field builder's clear() below reports the change to this
        // builder itself.
        if (msgCase_ == 6) {
          msgCase_ = 0;
          msg_ = null;
        }
        // The field builder is reset to default and kept, not dropped. Later calls on this case
        // reuse the same nested builder.
        joinRoomBuilder_.clear();
      }
      return this;
    }
    
        /**
         * Unsets leaveRoom only while case 7 is active, as in clearJoinRoom.
         */
        public Builder clearLeaveRoom() {
      Object o = PatchProxy.apply(null, this, Builder.class, "73");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (leaveRoomBuilder_ == null) {
        if (msgCase_ == 7) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 7) {
          msgCase_ = 0;
          msg_ = null;
        }
        leaveRoomBuilder_.clear();
      }
      return this;
    }

            /**
             * Unsets inviteToSinger only while case 13 is active.
             */
            public Builder clearInviteToSinger() {
      Object o = PatchProxy.apply(null, this, Builder.class, "121");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (inviteToSingerBuilder_ == null) {
        if (msgCase_ == 13) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 13) {
          msgCase_ = 0;
          msg_ = null;
        }
        inviteToSingerBuilder_.clear();
      }
      return this;
    }

    /**
     * Unsets openMic only while case 18 is active.
     */
    public Builder clearOpenMic() {
      Object o = PatchProxy.apply(null, this, Builder.class, "161");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (openMicBuilder_ == null) {
        if (msgCase_ == 18) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 18) {
          msgCase_ = 0;
          msg_ = null;
        }
        openMicBuilder_.clear();
      }
      return this;
    }
    /**
     * Unsets kickoffMsg only while case 26 is active.
     */
    public Builder clearKickoffMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "217");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (kickoffMsgBuilder_ == null) {
        if (msgCase_ == 26) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 26) {
          msgCase_ = 0;
          msg_ = null;
        }
        kickoffMsgBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets openCloseScreen only while case 29 is active.
         */
        public Builder clearOpenCloseScreen() {
      Object o = PatchProxy.apply(null, this, Builder.class, "241");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (openCloseScreenBuilder_ == null) {
        if (msgCase_ == 29) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 29) {
          msgCase_ = 0;
          msg_ = null;
        }
        openCloseScreenBuilder_.clear();
      }
      return this;
    }



        /**
         * Unsets luckBoxMsg only while case 47 is active.
         */
        public Builder clearLuckBoxMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "377");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (luckBoxMsgBuilder_ == null) {
        if (msgCase_ == 47) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 47) {
          msgCase_ = 0;
          msg_ = null;
        }
        luckBoxMsgBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets inviteJoinClub only while case 57 is active.
         */
        public Builder clearInviteJoinClub() {
      Object o = PatchProxy.apply(null, this, Builder.class, "449");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (inviteJoinClubBuilder_ == null) {
        if (msgCase_ == 57) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 57) {
          msgCase_ = 0;
          msg_ = null;
        }
        inviteJoinClubBuilder_.clear();
      }
      return this;
    }
        /**
         * Unsets joinClub only while case 58 is active.
         */
        public Builder clearJoinClub() {
      Object o = PatchProxy.apply(null, this, Builder.class, "457");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (joinClubBuilder_ == null) {
        if (msgCase_ == 58) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 58) {
          msgCase_ = 0;
          msg_ = null;
        }
        joinClubBuilder_.clear();
      }
      return this;
    }
        /**
         * Unsets karaokeOrderUpdate only while case 83 is active.
         */
        public Builder clearKaraokeOrderUpdate() {
      Object o = PatchProxy.apply(null, this, Builder.class, "657");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (karaokeOrderUpdateBuilder_ == null) {
        if (msgCase_ == 83) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 83) {
          msgCase_ = 0;
          msg_ = null;
        }
        karaokeOrderUpdateBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets joinSelleNix only while case 91 is active.
         */
        public Builder clearJoinSelleNix() {
      Object o = PatchProxy.apply(null, this, Builder.class, "713");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (joinSelleNixBuilder_ == null) {
        if (msgCase_ == 91) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 91) {
          msgCase_ = 0;
          msg_ = null;
        }
        joinSelleNixBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets inviteJoinSelleNix only while case 90 is active.
         */
        public Builder clearInviteJoinSelleNix() {
      Object o = PatchProxy.apply(null, this, Builder.class, "705");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (inviteJoinSelleNixBuilder_ == null) {
        if (msgCase_ == 90) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 90) {
          msgCase_ = 0;
          msg_ = null;
        }
        inviteJoinSelleNixBuilder_.clear();
      }
      return this;
    }
        /**
         * Unsets liveMultiPkInvite only while case 70 is active.
         */
        public Builder clearLiveMultiPkInvite() {
      Object o = PatchProxy.apply(null, this, Builder.class, "553");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (liveMultiPkInviteBuilder_ == null) {
        if (msgCase_ == 70) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 70) {
          msgCase_ = 0;
          msg_ = null;
        }
        liveMultiPkInviteBuilder_.clear();
      }
      return this;
    }
    /**
     * Unsets liveMultiPkReject only while case 71 is active.
     */
    public Builder clearLiveMultiPkReject() {
      Object o = PatchProxy.apply(null, this, Builder.class, "561");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (liveMultiPkRejectBuilder_ == null) {
        if (msgCase_ == 71) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 71) {
          msgCase_ = 0;
          msg_ = null;
        }
        liveMultiPkRejectBuilder_.clear();
      }
      return this;
    }
    /**
     * Unsets forceStopGame only while case 68 is active.
     */
    public Builder clearForceStopGame() {
      Object o = PatchProxy.apply(null, this, Builder.class, "537");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (forceStopGameBuilder_ == null) {
        if (msgCase_ == 68) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 68) {
          msgCase_ = 0;
          msg_ = null;
        }
        forceStopGameBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets joinChorus only while case 66 is active.
         */
        public Builder clearJoinChorus() {
      Object o = PatchProxy.apply(null, this, Builder.class, "521");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (joinChorusBuilder_ == null) {
        if (msgCase_ == 66) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 66) {
          msgCase_ = 0;
          msg_ = null;
        }
        joinChorusBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets hotRoomRankUpdate only while case 64 is active.
         */
        public Builder clearHotRoomRankUpdate() {
      Object o = PatchProxy.apply(null, this, Builder.class, "505");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (hotRoomRankUpdateBuilder_ == null) {
        if (msgCase_ == 64) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 64) {
          msgCase_ = 0;
          msg_ = null;
        }
        hotRoomRankUpdateBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets invitePseudoSingerOpenMic only while case 94 is active.
         */
        public Builder clearInvitePseudoSingerOpenMic() {
      Object o = PatchProxy.apply(null, this, Builder.class, "737");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (invitePseudoSingerOpenMicBuilder_ == null) {
        if (msgCase_ == 94) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 94) {
          msgCase_ = 0;
          msg_ = null;
        }
        invitePseudoSingerOpenMicBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets luckBoxBuffInfo only while case 86 is active.
         */
        public Builder clearLuckBoxBuffInfo() {
      Object o = PatchProxy.apply(null, this, Builder.class, "673");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (luckBoxBuffInfoBuilder_ == null) {
        if (msgCase_ == 86) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 86) {
          msgCase_ = 0;
          msg_ = null;
        }
        luckBoxBuffInfoBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets luckBoxBuffStart only while case 87 is active.
         */
        public Builder clearLuckBoxBuffStart() {
      Object o = PatchProxy.apply(null, this, Builder.class, "681");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (luckBoxBuffStartBuilder_ == null) {
        if (msgCase_ == 87) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 87) {
          msgCase_ = 0;
          msg_ = null;
        }
        luckBoxBuffStartBuilder_.clear();
      }
      return this;
    }

        /**
         * Clears valbeTec (case 23) and leaves any other active variant untouched. It returns
         * this for chaining.
         */
        public Builder clearValbeTec() {
            // A hotfix patch may take over this call. Any result other than the
            // PatchProxyResult.class sentinel is the patched return value, and the body below is
            // skipped.
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "201");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // Reads the field once into a local so both branches test and use the same reference.
            SingleFieldBuilderV3<ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder> valbeTecBuilder_ = this.valbeTecBuilder_;
            // With no field builder, the value can only live in msg_, so there is nothing to do
            // unless valbeTec is the active case.
            if (valbeTecBuilder_ == null) {
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                    // Tells the parent builder that state changed. It fires only when something
                    // was actually cleared, so clearing an unset or different variant is a no-op.
                    onChanged();
                }
            } else {
                // With a field builder, msg_ is dropped only when valbeTec is active. This avoids
                // wiping a different variant that currently owns msg_.
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                // Runs even when another case is active, so a later getValbeTecBuilder starts
                // empty. No explicit onChanged is made here because the protobuf field builder's
                // clear notifies its parent itself.
                valbeTecBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears dranenexCmt (case 69). It follows the same two-path rule as clearValbeTec:
         * only case 69 resets msgCase_ and msg_, while the field builder, if present, is always
         * emptied.
         */
        public Builder clearDranenexCmt() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "545");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder> dranenexCmtBuilder_ = this.dranenexCmtBuilder_;
            if (dranenexCmtBuilder_ == null) {
                if (msgCase_ == 69) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 69) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                dranenexCmtBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears pinTopMusicMsg (case 38). A different active variant is left as it is.
         */
        public Builder clearPinTopMusicMsg() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "305");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder> pinTopMusicMsgBuilder_ = this.pinTopMusicMsgBuilder_;
            if (pinTopMusicMsgBuilder_ == null) {
                if (msgCase_ == 38) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 38) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                pinTopMusicMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears playModeMsg (case 41). msgCase_ and msg_ are reset only when case 41 is active.
         */
        public Builder clearPlayModeMsg() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "329");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder> playModeMsgBuilder_ = this.playModeMsgBuilder_;
            if (playModeMsgBuilder_ == null) {
                if (msgCase_ == 41) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 41) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                playModeMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears playingInfo (case 53). onChanged is called directly only on the path without a
         * field builder.
         */
        public Builder clearPlayingInfo() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "417");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_ = this.playingInfoBuilder_;
            if (playingInfoBuilder_ == null) {
                if (msgCase_ == 53) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 53) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                playingInfoBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears quitChorus (case 67), following the same rules as clearValbeTec.
         */
        public Builder clearQuitChorus() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "529");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder> quitChorusBuilder_ = this.quitChorusBuilder_;
            if (quitChorusBuilder_ == null) {
                if (msgCase_ == 67) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 67) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                quitChorusBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears quitClub (case 60). Its existing field builder is emptied even when another case
         * is set.
         */
        public Builder clearQuitClub() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "473");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder> quitClubBuilder_ = this.quitClubBuilder_;
            if (quitClubBuilder_ == null) {
                if (msgCase_ == 60) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 60) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                quitClubBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears quitSelleNix (case 93), following the same rules as clearValbeTec.
         */
        public Builder clearQuitSelleNix() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "729");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<SelleNixQuitMsg, SelleNixQuitMsg.Builder, SelleNixQuitMsgOrBuilder> quitSelleNixBuilder_ = this.quitSelleNixBuilder_;
            if (quitSelleNixBuilder_ == null) {
                if (msgCase_ == 93) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 93) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                quitSelleNixBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears quitSinger (case 16). It does nothing to msg_ unless case 16 is active.
         */
        public Builder clearQuitSinger() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "145");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<QuitSingerMsg, QuitSingerMsg.Builder, QuitSingerMsgOrBuilder> quitSingerBuilder_ = this.quitSingerBuilder_;
            if (quitSingerBuilder_ == null) {
                if (msgCase_ == 16) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 16) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                quitSingerBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears recvGiftBoardUpdate (case 82), following the same rules as clearValbeTec.
         */
        public Builder clearRecvGiftBoardUpdate() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "649");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomRecvGiftBoardTopUserMsg, RoomRecvGiftBoardTopUserMsg.Builder, RoomRecvGiftBoardTopUserMsgOrBuilder> recvGiftBoardUpdateBuilder_ = this.recvGiftBoardUpdateBuilder_;
            if (recvGiftBoardUpdateBuilder_ == null) {
                if (msgCase_ == 82) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 82) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                recvGiftBoardUpdateBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears refreshUserInfo (case 85). Calling it with no variant set leaves msgCase_ at 0
         * and fires no change event.
         */
        public Builder clearRefreshUserInfo() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "665");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RefreshUserInfoMsg, RefreshUserInfoMsg.Builder, RefreshUserInfoMsgOrBuilder> refreshUserInfoBuilder_ = this.refreshUserInfoBuilder_;
            if (refreshUserInfoBuilder_ == null) {
                if (msgCase_ == 85) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 85) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                refreshUserInfoBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears rejectApply (case 12), following the same rules as clearValbeTec.
         */
        public Builder clearRejectApply() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "113");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RejectApplyMsg, RejectApplyMsg.Builder, RejectApplyMsgOrBuilder> rejectApplyBuilder_ = this.rejectApplyBuilder_;
            if (rejectApplyBuilder_ == null) {
                if (msgCase_ == 12) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 12) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                rejectApplyBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears rejectInvite (case 15), following the same rules as clearValbeTec.
         */
        public Builder clearRejectInvite() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "137");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RejectInviteMsg, RejectInviteMsg.Builder, RejectInviteMsgOrBuilder> rejectInviteBuilder_ = this.rejectInviteBuilder_;
            if (rejectInviteBuilder_ == null) {
                if (msgCase_ == 15) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 15) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                rejectInviteBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears rejectPseudoSingerOpenMic (case 96), following the same rules as clearValbeTec.
         */
        public Builder clearRejectPseudoSingerOpenMic() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "753");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RejectPseudoSingerOpenMicMsg, RejectPseudoSingerOpenMicMsg.Builder, RejectPseudoSingerOpenMicMsgOrBuilder> rejectPseudoSingerOpenMicBuilder_ = this.rejectPseudoSingerOpenMicBuilder_;
            if (rejectPseudoSingerOpenMicBuilder_ == null) {
                if (msgCase_ == 96) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 96) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                rejectPseudoSingerOpenMicBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears removeAdminMsg (case 36), following the same rules as clearValbeTec.
         */
        public Builder clearRemoveAdminMsg() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "289");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RemoveAdminMsg, RemoveAdminMsg.Builder, RemoveAdminMsgOrBuilder> removeAdminMsgBuilder_ = this.removeAdminMsgBuilder_;
            if (removeAdminMsgBuilder_ == null) {
                if (msgCase_ == 36) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 36) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                removeAdminMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears removeSinger (case 17). Note this is a separate case from quitSinger's 16;
         * swapping the two numbers would clear the wrong variant.
         */
        public Builder clearRemoveSinger() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "153");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RemoveSingerMsg, RemoveSingerMsg.Builder, RemoveSingerMsgOrBuilder> removeSingerBuilder_ = this.removeSingerBuilder_;
            if (removeSingerBuilder_ == null) {
                if (msgCase_ == 17) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 17) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                removeSingerBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears requestExchangeGiftMsg (case 45), following the same rules as clearValbeTec.
         */
        public Builder clearRequestExchangeGiftMsg() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "361");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, RequestExchangeGiftMsgOrBuilder> requestExchangeGiftMsgBuilder_ = this.requestExchangeGiftMsgBuilder_;
            if (requestExchangeGiftMsgBuilder_ == null) {
                if (msgCase_ == 45) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 45) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                requestExchangeGiftMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears roomBattleAddTimeApply (case 75). The neighbouring response variant is case 76
         * and is not touched here.
         */
        public Builder clearRoomBattleAddTimeApply() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "593");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder> roomBattleAddTimeApplyBuilder_ = this.roomBattleAddTimeApplyBuilder_;
            if (roomBattleAddTimeApplyBuilder_ == null) {
                if (msgCase_ == 75) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 75) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                roomBattleAddTimeApplyBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears roomBattleAddTimeResp (case 76), following the same rules as clearValbeTec.
         */
        public Builder clearRoomBattleAddTimeResp() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "601");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomBattleAddTimeResponseMsg, RoomBattleAddTimeResponseMsg.Builder, RoomBattleAddTimeResponseMsgOrBuilder> roomBattleAddTimeRespBuilder_ = this.roomBattleAddTimeRespBuilder_;
            if (roomBattleAddTimeRespBuilder_ == null) {
                if (msgCase_ == 76) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 76) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                roomBattleAddTimeRespBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears roomBattleInvite (case 73). Its response variant, case 74, has its own clear
         * method.
         */
        public Builder clearRoomBattleInvite() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "577");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomBattleInviteMsg, RoomBattleInviteMsg.Builder, RoomBattleInviteMsgOrBuilder> roomBattleInviteBuilder_ = this.roomBattleInviteBuilder_;
            if (roomBattleInviteBuilder_ == null) {
                if (msgCase_ == 73) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 73) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                roomBattleInviteBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears roomBattleInviteResp (case 74), following the same rules as clearValbeTec.
         */
        public Builder clearRoomBattleInviteResp() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "585");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> roomBattleInviteRespBuilder_ = this.roomBattleInviteRespBuilder_;
            if (roomBattleInviteRespBuilder_ == null) {
                if (msgCase_ == 74) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 74) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                roomBattleInviteRespBuilder_.clear();
            }
            return this;
        }

    public Builder clearTimestamp() {
      // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that object
      // becomes the result and the body below never runs. The string key names this method to
      // PatchProxy.
      Object o = PatchProxy.apply(null, this, Builder.class, "27");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Resetting to 0L restores the value the field starts with.
      timestamp_ = 0L;
      onChanged();
      return this;
    }

    /**
     * <code>.RoomVoteMsg room_vote_msg = 40;</code>
     */
    public Builder clearRoomVoteMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "321");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Without a nested builder, msg_ is dropped only when msgCase_ is 40, the room_vote_msg
      // field number. If a different member is set, nothing changes and no change is reported.
      if (roomVoteMsgBuilder_ == null) {
        if (msgCase_ == 40) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        // With a nested builder, the case is still reset only when this member is the one set. The
        // builder itself is cleared every time, so it cannot carry old content into a later use of
        // room_vote_msg.
        if (msgCase_ == 40) {
          msgCase_ = 0;
          msg_ = null;
        }
        // SingleFieldBuilderV3.clear reports the change to this builder, which is why this branch
        // has no onChanged call of its own.
        roomVoteMsgBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.RoomSceneMsg scene_msg = 42;</code>
     */
    public Builder clearSceneMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "337");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Same pattern as clearRoomVoteMsg, keyed on case 42 (scene_msg).
      if (sceneMsgBuilder_ == null) {
        if (msgCase_ == 42) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 42) {
          msgCase_ = 0;
          msg_ = null;
        }
        sceneMsgBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.UnreadMsgNotify unread_msg_notify = 44;</code>
     */
    public Builder clearUnreadMsgNotify() {
      Object o = PatchProxy.apply(null, this, Builder.class, "353");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Same pattern, keyed on case 44 (unread_msg_notify).
      if (unreadMsgNotifyBuilder_ == null) {
        if (msgCase_ == 44) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 44) {
          msgCase_ = 0;
          msg_ = null;
        }
        unreadMsgNotifyBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.SwitchBgmModeMsg switch_bgm_mode_msg = 39;</code>
     */
    public Builder clearSwitchBgmModeMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "313");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (switchBgmModeMsgBuilder_ == null) {
        if (msgCase_ == 39) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 39) {
          msgCase_ = 0;
          msg_ = null;
        }
        switchBgmModeMsgBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.SwitchOrgSingMsg switch_org_sing_msg = 37;</code>
     */
    public Builder clearSwitchOrgSingMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "297");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (switchOrgSingMsgBuilder_ == null) {
        if (msgCase_ == 37) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 37) {
          msgCase_ = 0;
          msg_ = null;
        }
        switchOrgSingMsgBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.RoomPkInviteMsg room_pk_invite = 48;</code>
     */
    public Builder clearRoomPkInvite() {
      Object o = PatchProxy.apply(null, this, Builder.class, "385");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomPkInviteBuilder_ == null) {
        if (msgCase_ == 48) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 48) {
          msgCase_ = 0;
          msg_ = null;
        }
        roomPkInviteBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.RoomPkRejectMsg room_pk_reject = 49;</code>
     */
    public Builder clearRoomPkReject() {
      Object o = PatchProxy.apply(null, this, Builder.class, "393");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomPkRejectBuilder_ == null) {
        if (msgCase_ == 49) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 49) {
          msgCase_ = 0;
          msg_ = null;
        }
        roomPkRejectBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.RoomPkCloseMsg room_pk_close = 51;</code>
     */
    public Builder clearRoomPkClose() {
      Object o = PatchProxy.apply(null, this, Builder.class, "401");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomPkCloseBuilder_ == null) {
        if (msgCase_ == 51) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 51) {
          msgCase_ = 0;
          msg_ = null;
        }
        roomPkCloseBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.RoomInfoUpdateMsg room_info_update = 52;</code>
     */
    public Builder clearRoomInfoUpdate() {
      Object o = PatchProxy.apply(null, this, Builder.class, "409");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomInfoUpdateBuilder_ == null) {
        if (msgCase_ == 52) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 52) {
          msgCase_ = 0;
          msg_ = null;
        }
        roomInfoUpdateBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.BatchSendGiftMsg stop_combo_msg = 61;</code>
     */
    public Builder clearStopComboMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "481");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Same pattern, keyed on case 61. The member is stop_combo_msg even though its value type is
      // BatchSendGiftMsg.
      if (stopComboMsgBuilder_ == null) {
        if (msgCase_ == 61) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 61) {
          msgCase_ = 0;
          msg_ = null;
        }
        stopComboMsgBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.RoomBottomBannerRefreshMsg room_bottom_banner_refresh = 72;</code>
     */
    public Builder clearRoomBottomBannerRefresh() {
      Object o = PatchProxy.apply(null, this, Builder.class, "569");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomBottomBannerRefreshBuilder_ == null) {
        if (msgCase_ == 72) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 72) {
          msgCase_ = 0;
          msg_ = null;
        }
        roomBottomBannerRefreshBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.SendPropsMsg send_props_msg = 79;</code>
     */
    public Builder clearSendPropsMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "625");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (sendPropsMsgBuilder_ == null) {
        if (msgCase_ == 79) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 79) {
          msgCase_ = 0;
          msg_ = null;
        }
        sendPropsMsgBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.SendPropsStatusUpdateMsg send_props_status_update = 80;</code>
     */
    public Builder clearSendPropsStatusUpdate() {
      Object o = PatchProxy.apply(null, this, Builder.class, "633");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (sendPropsStatusUpdateBuilder_ == null) {
        if (msgCase_ == 80) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 80) {
          msgCase_ = 0;
          msg_ = null;
        }
        sendPropsStatusUpdateBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.RoomSendGiftBoardTopUserMsg send_gift_board_update = 81;</code>
     */
    public Builder clearSendGiftBoardUpdate() {
      Object o = PatchProxy.apply(null, this, Builder.class, "641");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (sendGiftBoardUpdateBuilder_ == null) {
        if (msgCase_ == 81) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 81) {
          msgCase_ = 0;
          msg_ = null;
        }
        sendGiftBoardUpdateBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.RoomBattleQuitApplyMsg room_battle_quit_apply = 77;</code>
     */
    public Builder clearRoomBattleQuitApply() {
      Object o = PatchProxy.apply(null, this, Builder.class, "609");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomBattleQuitApplyBuilder_ == null) {
        if (msgCase_ == 77) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 77) {
          msgCase_ = 0;
          msg_ = null;
        }
        roomBattleQuitApplyBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.RoomBattleQuitApplyResponseMsg room_battle_quit_resp = 78;</code>
     */
    public Builder clearRoomBattleQuitResp() {
      Object o = PatchProxy.apply(null, this, Builder.class, "617");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomBattleQuitRespBuilder_ == null) {
        if (msgCase_ == 78) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 78) {
          msgCase_ = 0;
          msg_ = null;
        }
        roomBattleQuitRespBuilder_.clear();
      }
      return this;
    }

    public Builder clearRoomInfo() {
      Object o = PatchProxy.apply(null, this, Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Without a nested builder, clearing the room info means nulling the value and reporting the
      // change.
      if (roomInfoBuilder_ == null) {
        roomInfo_ = null;
        onChanged();
      } else {
        // With a nested builder, the builder is dropped rather than cleared. A RoomInfo.Builder
        // obtained before this call is therefore no longer attached to this message.
        roomInfo_ = null;
        roomInfoBuilder_ = null;
      }
      return this;
    }

    public Builder clearRoomId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "47");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // The value is taken from the default instance, so a cleared id always equals the id of a
      // freshly created message and is not repeated here as a literal.
      roomId_ = RoomPushMsg.getDefaultInstance().getRoomId();
      onChanged();
      return this;
    }

    /**
     * <code>.SystemMsg system_msg = 5;</code>
     */
    public Builder clearSystemMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "57");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Same pattern, keyed on case 5 (system_msg).
      if (systemMsgBuilder_ == null) {
        if (msgCase_ == 5) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 5) {
          msgCase_ = 0;
          msg_ = null;
        }
        systemMsgBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.UnpickMusicMsg unpick_music = 24;</code>
     */
    public Builder clearUnpickMusic() {
      Object o = PatchProxy.apply(null, this, Builder.class, "209");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Same pattern, keyed on case 24 (unpick_music).
      if (unpickMusicBuilder_ == null) {
        if (msgCase_ == 24) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 24) {
          msgCase_ = 0;
          msg_ = null;
        }
        unpickMusicBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.SettingMsg setting_msg = 31;</code>
     */
    public Builder clearSettingMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "249");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Same pattern, keyed on case 31 (setting_msg).
      if (settingMsgBuilder_ == null) {
        if (msgCase_ == 31) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 31) {
          msgCase_ = 0;
          msg_ = null;
        }
        settingMsgBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>.SingingInfo singing = 20;</code>
     */
    public Builder clearSinging() {
      Object o = PatchProxy.apply(null, this, Builder.class, "177");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Same pattern, keyed on case 20 (singing).
      if (singingBuilder_ == null) {
        if (msgCase_ == 20) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 20) {
          msgCase_ = 0;
          msg_ = null;
        }
        singingBuilder_.clear();
      }
      return this;
    }
    @Override
    public boolean getActionSignal() {
      // Unlike the other accessors, these primitive getters read the field directly without
      // consulting the hook.
      return actionSignal_;}
    @Override
    public long getActionSignalTs() {
      return actionSignalTs_;}
    @Override
    public ActionInfo getActionInfo() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "28");
      if (result != PatchProxyResult.class) return (ActionInfo) result;      if (actionInfoBuilder_ == null) {
        return actionInfo_ == null ? ActionInfo.getDefaultInstance() : actionInfo_;
      } else {
        return actionInfoBuilder_.getMessage();
      }
    }
    @Override
    public ActionInfoOrBuilder getActionInfoOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "34");
      if (result != PatchProxyResult.class) return (ActionInfoOrBuilder) result;      if (actionInfoBuilder_ != null) {
        return actionInfoBuilder_.getMessageOrBuilder();
      } else {
        return actionInfo_ == null ?
            ActionInfo.getDefaultInstance() : actionInfo_;
      }
    }
    /**
     * Marks this builder changed before handing out the nested builder, because callers are
     * expected to edit through it.
     */
    public ActionInfo.Builder getActionInfoBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "33");
      if (result != PatchProxyResult.class) return (ActionInfo.Builder) result;      onChanged();
      return getActionInfoFieldBuilder().getBuilder();
    }
    /**
     * Created lazily, at most once. Later calls return the same nested builder, which remains the
     * owner of the value.
     */
    public final SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder>
        getActionInfoFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "35");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder>) result;      if (actionInfoBuilder_ == null) {
        // getActionInfo() supplies the default instance when nothing is set, so the nested builder
        // never starts from null. isClean() tells it whether this builder is already dirty, so its
        // first edit still reports a change upward.
        actionInfoBuilder_ = new SingleFieldBuilderV3<
            ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder>(
                getActionInfo(),
                getParentForChildren(),
                isClean());
        // The nested builder now holds the value. actionInfo_ is nulled so there is a single
        // source, and getActionInfo reads through the builder from now on.
        actionInfo_ = null;
      }
      return actionInfoBuilder_;
    }

    @Override
    public AcceptApplyMsg getAcceptApply() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "101");
      if (result != PatchProxyResult.class) return (AcceptApplyMsg) result;      if (acceptApplyBuilder_ == null) {
        // msgCase_ holds the field number of the active oneof member. 11 is the only value for
        // which msg_ holds an AcceptApplyMsg.
        if (msgCase_ == 11) {
          return (AcceptApplyMsg) msg_;
        }
        return AcceptApplyMsg.getDefaultInstance();
      } else {
        // A nested builder can outlive its selection when another member is chosen later. The case
        // check keeps that leftover content from being returned as the current value.
        if (msgCase_ == 11) {
          return acceptApplyBuilder_.getMessage();
        }
        return AcceptApplyMsg.getDefaultInstance();
      }
    }
    /**
     * The nested builder is used only while case 11 is active. Otherwise this falls back to msg_,
     * or the default instance when another member is set.
     */
    @Override
    public AcceptApplyMsgOrBuilder getAcceptApplyOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "107");
      if (result != PatchProxyResult.class) return (AcceptApplyMsgOrBuilder) result;      if ((msgCase_ == 11) && (acceptApplyBuilder_ != null)) {
        return acceptApplyBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 11) {
          return (AcceptApplyMsg) msg_;
        }
        return AcceptApplyMsg.getDefaultInstance();
      }
    }
    /**
     * Selects this member as a side effect, see the field builder below.
     */
    public AcceptApplyMsg.Builder getAcceptApplyBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "106");
      if (result != PatchProxyResult.class) return (AcceptApplyMsg.Builder) result;      return getAcceptApplyFieldBuilder().getBuilder();
    }
    public final SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder>
        getAcceptApplyFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "108");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder>) result;      if (acceptApplyBuilder_ == null) {
        // If another oneof member is active, its value is dropped and replaced by this member's
        // default instance. That way the cast below never sees a different message type, and the
        // new builder starts empty rather than from stale content.
        if (!(msgCase_ == 11)) {
          msg_ = AcceptApplyMsg.getDefaultInstance();
        }
        acceptApplyBuilder_ = new SingleFieldBuilderV3<
            AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder>(
                (AcceptApplyMsg) msg_,
                getParentForChildren(),
                isClean());
        // From here the nested builder owns the value. msg_ stays null while this member is built
        // through it, so reads must go through the builder, not msg_.
        msg_ = null;
      }
      // Asking for the field builder alone selects this member (case 11) and deselects any other,
      // even if nothing is ever written to the returned builder.
      msgCase_ = 11;
      onChanged();;
      return acceptApplyBuilder_;
    }

    @Override
    public AcceptInviteMsg getAcceptInvite() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "125");
      if (result != PatchProxyResult.class) return (AcceptInviteMsg) result;      if (acceptInviteBuilder_ == null) {
        if (msgCase_ == 14) {
          return (AcceptInviteMsg) msg_;
        }
        return AcceptInviteMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 14) {
          return acceptInviteBuilder_.getMessage();
        }
        return AcceptInviteMsg.getDefaultInstance();
      }
    }
    @Override
    public AcceptInviteMsgOrBuilder getAcceptInviteOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "131");
      if (result != PatchProxyResult.class) return (AcceptInviteMsgOrBuilder) result;      if ((msgCase_ == 14) && (acceptInviteBuilder_ != null)) {
        return acceptInviteBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 14) {
          return (AcceptInviteMsg) msg_;
        }
        return AcceptInviteMsg.getDefaultInstance();
      }
    }
    public AcceptInviteMsg.Builder getAcceptInviteBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "130");
      if (result != PatchProxyResult.class) return (AcceptInviteMsg.Builder) result;      return getAcceptInviteFieldBuilder().getBuilder();
    }
    public final SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder>
        getAcceptInviteFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "132");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder>) result;      if (acceptInviteBuilder_ == null) {
        // Same switch as for case 11, for case 14: any other member's value is discarded.
        if (!(msgCase_ == 14)) {
          msg_ = AcceptInviteMsg.getDefaultInstance();
        }
        acceptInviteBuilder_ = new SingleFieldBuilderV3<
            AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder>(
                (AcceptInviteMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selecting case 14 deselects whichever member was active before.
      msgCase_ = 14;
      onChanged();;
      return acceptInviteBuilder_;
    }
    @Override
    public ActivityInfoUpdateMsg getActivityInfoUpdateMsg() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "253");
      if (result != PatchProxyResult.class) return (ActivityInfoUpdateMsg) result;      if (activityInfoUpdateMsgBuilder_ == null) {
        if (msgCase_ == 32) {
          return (ActivityInfoUpdateMsg) msg_;
        }
        return ActivityInfoUpdateMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 32) {
          return activityInfoUpdateMsgBuilder_.getMessage();
        }
        return ActivityInfoUpdateMsg.getDefaultInstance();
      }
    }
    @Override
    public ActivityInfoUpdateMsgOrBuilder getActivityInfoUpdateMsgOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "259");
      if (result != PatchProxyResult.class) return (ActivityInfoUpdateMsgOrBuilder) result;      if ((msgCase_ == 32) && (activityInfoUpdateMsgBuilder_ != null)) {
        return activityInfoUpdateMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 32) {
          return (ActivityInfoUpdateMsg) msg_;
        }
        return ActivityInfoUpdateMsg.getDefaultInstance();
      }
    }
    public ActivityInfoUpdateMsg.Builder getActivityInfoUpdateMsgBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "258");
      if (result != PatchProxyResult.class) return (ActivityInfoUpdateMsg.Builder) result;      return getActivityInfoUpdateMsgFieldBuilder().getBuilder();
    }
    public final SingleFieldBuilderV3<ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder>
        getActivityInfoUpdateMsgFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "260");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder>) result;      if (activityInfoUpdateMsgBuilder_ == null) {
        // Same switch for case 32: any other member's value is discarded.
        if (!(msgCase_ == 32)) {
          msg_ = ActivityInfoUpdateMsg.getDefaultInstance();
        }
        activityInfoUpdateMsgBuilder_ = new SingleFieldBuilderV3<
            ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder>(
                (ActivityInfoUpdateMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 32;
      onChanged();;
      return activityInfoUpdateMsgBuilder_;
    }

    @Override
    public AcceptExchangeGiftMsg getAcceptExchangeGiftMsg() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "365");
      if (result != PatchProxyResult.class) return (AcceptExchangeGiftMsg) result;      if (acceptExchangeGiftMsgBuilder_ == null) {
        if (msgCase_ == 46) {
          return (AcceptExchangeGiftMsg) msg_;
        }
        return AcceptExchangeGiftMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 46) {
          return acceptExchangeGiftMsgBuilder_.getMessage();
        }
        return AcceptExchangeGiftMsg.getDefaultInstance();
      }
    }
    @Override
    public AcceptExchangeGiftMsgOrBuilder getAcceptExchangeGiftMsgOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "371");
      if (result != PatchProxyResult.class) return (AcceptExchangeGiftMsgOrBuilder) result;      if ((msgCase_ == 46) && (acceptExchangeGiftMsgBuilder_ != null)) {
        return acceptExchangeGiftMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 46) {
          return (AcceptExchangeGiftMsg) msg_;
        }
        return AcceptExchangeGiftMsg.getDefaultInstance();
      }
    }
    public AcceptExchangeGiftMsg.Builder getAcceptExchangeGiftMsgBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "370");
      if (result != PatchProxyResult.class) return (AcceptExchangeGiftMsg.Builder) result;      return getAcceptExchangeGiftMsgFieldBuilder().getBuilder();
    }
    public final SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder>
        getAcceptExchangeGiftMsgFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "372");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder>) result;      if (acceptExchangeGiftMsgBuilder_ == null) {
        // Same switch for case 46: any other member's value is discarded.
        if (!(msgCase_ == 46)) {
          msg_ = AcceptExchangeGiftMsg.getDefaultInstance();
        }
        acceptExchangeGiftMsgBuilder_ = new SingleFieldBuilderV3<
            AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder>(
                (AcceptExchangeGiftMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 46;
      onChanged();;
      return acceptExchangeGiftMsgBuilder_;
    }

    @Override
    public AcceptPseudoSingerOpenMicMsg getAcceptPseudoSingerOpenMic() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "741");
      if (result != PatchProxyResult.class) return (AcceptPseudoSingerOpenMicMsg) result;      if (acceptPseudoSingerOpenMicBuilder_ == null) {
        if (msgCase_ == 95) {
          return (AcceptPseudoSingerOpenMicMsg) msg_;
        }
        return AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 95) {
          return acceptPseudoSingerOpenMicBuilder_.getMessage();
        }
        return AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
      }
    }
    @Override
    public AcceptPseudoSingerOpenMicMsgOrBuilder getAcceptPseudoSingerOpenMicOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "747");
      if (result != PatchProxyResult.class) return (AcceptPseudoSingerOpenMicMsgOrBuilder) result;      if ((msgCase_ == 95) && (acceptPseudoSingerOpenMicBuilder_ != null)) {
        return acceptPseudoSingerOpenMicBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 95) {
          return (AcceptPseudoSingerOpenMicMsg) msg_;
        }
        return AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
      }
    }
    public AcceptPseudoSingerOpenMicMsg.Builder getAcceptPseudoSingerOpenMicBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "746");
      if (result != PatchProxyResult.class) return (AcceptPseudoSingerOpenMicMsg.Builder) result;      return getAcceptPseudoSingerOpenMicFieldBuilder().getBuilder();
    }
    public final SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder>
        getAcceptPseudoSingerOpenMicFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "748");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder>) result;      if (acceptPseudoSingerOpenMicBuilder_ == null) {
        // Same switch for case 95: any other member's value is discarded.
        if (!(msgCase_ == 95)) {
          msg_ = AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
        }
        acceptPseudoSingerOpenMicBuilder_ = new SingleFieldBuilderV3<
            AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder>(
                (AcceptPseudoSingerOpenMicMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 95;
      onChanged();;
      return acceptPseudoSingerOpenMicBuilder_;
    }
    public RoomPushMsg.Builder clearWishlistUpdate() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "497");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (wishlistUpdateBuilder_ == null) {
        // With no nested builder and case 63 not active, nothing changes and no change is
        // reported. Clearing one member never disturbs another active member.
        if (msgCase_ == 63) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 63) {
          msgCase_ = 0;
          msg_ = null;
        }
        // The nested builder is reset even when case 63 is not active. This drops content left
        // from an earlier selection, so reselecting the member later starts from its default.
        wishlistUpdateBuilder_.clear();
      }
      return this;
    }
    public RoomPushMsg.Builder clearUserImageCmt() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "689");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (userImageCmtBuilder_ == null) {
        // Same rule as the wishlist member, for case 88: nothing happens unless it is active or a
        // nested builder exists.
        if (msgCase_ == 88) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 88) {
          msgCase_ = 0;
          msg_ = null;
        }
        // Reset regardless of the active case, so stale content cannot reappear on reselection.
        userImageCmtBuilder_.clear();
      }
      return this;
    }

    @Override
    public AddAdminMsg getAddAdminMsg() {
      // Each method first offers the call to PatchProxy under its own id. Any result other than
      // the PatchProxyResult.class sentinel is returned instead of running the local logic.
      Object o = PatchProxy.apply(null, this, Builder.class, "277");
      if (o != PatchProxyResult.class) {
        return (AddAdminMsg) o;
      }
      // The field is read once into a local, so both branches see the same value.
      SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> addAdminMsgBuilder_ = this.addAdminMsgBuilder_;
      if (addAdminMsgBuilder_ == null) {
        // The answer depends on msgCase_, not on whether a builder exists. Selecting another case
        // does not null this builder, so it can stay non-null with stale content that must be
        // ignored.
        if (msgCase_ == 35) {
          // With no field builder, msg_ holds an AddAdminMsg whenever the case is 35.
          return (AddAdminMsg) msg_;
        }
        // This never returns null: an unset or different case yields the default instance.
        return AddAdminMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 35) {
          return addAdminMsgBuilder_.getMessage();
        }
        return AddAdminMsg.getDefaultInstance();
      }
    }

    public AddAdminMsg.Builder getAddAdminMsgBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "282");
      if (o != PatchProxyResult.class) {
        return (AddAdminMsg.Builder) o;
      }
      // Getting the nested builder selects case 35 and discards another case's msg_ value, even if
      // the caller only reads from it.
      return getAddAdminMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> getAddAdminMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "284");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder>) o;
      }
      // The field builder is created only once. Before that, msg_ holds the case value directly.
      if (addAdminMsgBuilder_ == null) {
        // When another case is active, msg_ holds a different message type. It is replaced with
        // the default instance so the new builder starts empty; casting the foreign message would
        // throw ClassCastException.
        if (!(msgCase_ == 35)) {
          msg_ = AddAdminMsg.getDefaultInstance();
        }
        // getParentForChildren links the nested builder to this one, so edits made through it
        // reach this builder.
        addAdminMsgBuilder_ = new SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder>((AddAdminMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value, so msg_ is cleared. From here on, getters read the
        // builder while the case is 35.
        msg_ = null;
      }
      // This runs even when the field builder already existed, so calling this method always
      // switches the oneof to case 35. Whatever msg_ held for another case is dropped.
      msgCase_ = 35;
      // Marks this builder as changed and notifies any parent builder.
      onChanged();
      return addAdminMsgBuilder_;
    }

    @Override
    public AddAdminMsgOrBuilder getAddAdminMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "283");
      if (o != PatchProxyResult.class) {
        return (AddAdminMsgOrBuilder) o;
      }
      // While a builder exists, this returns its live view without building a message, so later
      // edits through the builder show up here.
      if ((msgCase_ == 35) && (addAdminMsgBuilder_ != null)) {
        return addAdminMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 35) {
          // This is the same fallback as getAddAdminMsg: the stored message for case 35, otherwise
          // the default instance.
          return (AddAdminMsg) msg_;
        }
        return AddAdminMsg.getDefaultInstance();
      }
    }

    @Override
    public AdjustVolumeMsg getAdjustVolumeMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "229");
      if (o != PatchProxyResult.class) {
        return (AdjustVolumeMsg) o;
      }
      SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> adjustVolumeMsgBuilder_ = this.adjustVolumeMsgBuilder_;
      if (adjustVolumeMsgBuilder_ == null) {
        // Case 28 selects AdjustVolumeMsg. Any other case gives the default instance.
        if (msgCase_ == 28) {
          return (AdjustVolumeMsg) msg_;
        }
        return AdjustVolumeMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 28) {
          return adjustVolumeMsgBuilder_.getMessage();
        }
        return AdjustVolumeMsg.getDefaultInstance();
      }
    }

    public AdjustVolumeMsg.Builder getAdjustVolumeMsgBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "234");
      if (o != PatchProxyResult.class) {
        return (AdjustVolumeMsg.Builder) o;
      }
      // Like getAddAdminMsgBuilder, this switches the oneof to case 28 as a side effect.
      return getAdjustVolumeMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> getAdjustVolumeMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "236");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder>) o;
      }
      if (adjustVolumeMsgBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 28: reset a foreign msg_, hand the
        // value to the builder, then select the case.
        if (!(msgCase_ == 28)) {
          msg_ = AdjustVolumeMsg.getDefaultInstance();
        }
        adjustVolumeMsgBuilder_ = new SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder>((AdjustVolumeMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 28;
      onChanged();
      return adjustVolumeMsgBuilder_;
    }

    @Override
    public AdjustVolumeMsgOrBuilder getAdjustVolumeMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "235");
      if (o != PatchProxyResult.class) {
        return (AdjustVolumeMsgOrBuilder) o;
      }
      if ((msgCase_ == 28) && (adjustVolumeMsgBuilder_ != null)) {
        return adjustVolumeMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 28) {
          return (AdjustVolumeMsg) msg_;
        }
        return AdjustVolumeMsg.getDefaultInstance();
      }
    }

    @Override
    public PelteTixFloatNotifyMsg getPelteTixFloatNotifyMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "693");
      if (o != PatchProxyResult.class) {
        return (PelteTixFloatNotifyMsg) o;
      }
      SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> pelteTixFloatNotifyMsgBuilder_ = this.pelteTixFloatNotifyMsgBuilder_;
      if (pelteTixFloatNotifyMsgBuilder_ == null) {
        // Case 89 selects PelteTixFloatNotifyMsg. Any other case gives the default instance.
        if (msgCase_ == 89) {
          return (PelteTixFloatNotifyMsg) msg_;
        }
        return PelteTixFloatNotifyMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 89) {
          return pelteTixFloatNotifyMsgBuilder_.getMessage();
        }
        return PelteTixFloatNotifyMsg.getDefaultInstance();
      }
    }

    public PelteTixFloatNotifyMsg.Builder getPelteTixFloatNotifyMsgBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "698");
      if (o != PatchProxyResult.class) {
        return (PelteTixFloatNotifyMsg.Builder) o;
      }
      return getPelteTixFloatNotifyMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> getPelteTixFloatNotifyMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "700");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder>) o;
      }
      if (pelteTixFloatNotifyMsgBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 89.
        if (!(msgCase_ == 89)) {
          msg_ = PelteTixFloatNotifyMsg.getDefaultInstance();
        }
        pelteTixFloatNotifyMsgBuilder_ = new SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder>((PelteTixFloatNotifyMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 89;
      onChanged();
      return pelteTixFloatNotifyMsgBuilder_;
    }

    @Override
    public PelteTixFloatNotifyMsgOrBuilder getPelteTixFloatNotifyMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "699");
      if (o != PatchProxyResult.class) {
        return (PelteTixFloatNotifyMsgOrBuilder) o;
      }
      if ((msgCase_ == 89) && (pelteTixFloatNotifyMsgBuilder_ != null)) {
        return pelteTixFloatNotifyMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 89) {
          return (PelteTixFloatNotifyMsg) msg_;
        }
        return PelteTixFloatNotifyMsg.getDefaultInstance();
      }
    }

    @Override
    public ApplyToChoristMsg getApplyToChorist() {
      Object o = PatchProxy.apply(null, this, Builder.class, "509");
      if (o != PatchProxyResult.class) {
        return (ApplyToChoristMsg) o;
      }
      SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> applyToChoristBuilder_ = this.applyToChoristBuilder_;
      if (applyToChoristBuilder_ == null) {
        // Case 65 selects ApplyToChoristMsg. Any other case gives the default instance.
        if (msgCase_ == 65) {
          return (ApplyToChoristMsg) msg_;
        }
        return ApplyToChoristMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 65) {
          return applyToChoristBuilder_.getMessage();
        }
        return ApplyToChoristMsg.getDefaultInstance();
      }
    }

    public ApplyToChoristMsg.Builder getApplyToChoristBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "514");
      if (o != PatchProxyResult.class) {
        return (ApplyToChoristMsg.Builder) o;
      }
      return getApplyToChoristFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> getApplyToChoristFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "516");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder>) o;
      }
      if (applyToChoristBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 65.
        if (!(msgCase_ == 65)) {
          msg_ = ApplyToChoristMsg.getDefaultInstance();
        }
        applyToChoristBuilder_ = new SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder>(
            (ApplyToChoristMsg) msg_, getParentForChildren(), isClean()
        );
        msg_ = null;
      }
      msgCase_ = 65;
      onChanged();
      return applyToChoristBuilder_;
    }

    @Override
    public ApplyToChoristMsgOrBuilder getApplyToChoristOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "515");
      if (o != PatchProxyResult.class) {
        return (ApplyToChoristMsgOrBuilder) o;
      }
      if ((msgCase_ == 65) && (applyToChoristBuilder_ != null)) {
        return applyToChoristBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 65) {
          return (ApplyToChoristMsg) msg_;
        }
        return ApplyToChoristMsg.getDefaultInstance();
      }
    }

    @Override
    public ApplyToSingerMsg getApplyToSinger() {
      Object o = PatchProxy.apply(null, this, Builder.class, "85");
      if (o != PatchProxyResult.class) {
        return (ApplyToSingerMsg) o;
      }
      SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> applyToSingerBuilder_ = this.applyToSingerBuilder_;
      if (applyToSingerBuilder_ == null) {
        // Case 9 selects ApplyToSingerMsg. Any other case gives the default instance.
        if (msgCase_ == 9) {
          return (ApplyToSingerMsg) msg_;
        }
        return ApplyToSingerMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 9) {
          return applyToSingerBuilder_.getMessage();
        }
        return ApplyToSingerMsg.getDefaultInstance();
      }
    }

    public ApplyToSingerMsg.Builder getApplyToSingerBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "90");
      if (o != PatchProxyResult.class) {
        return (ApplyToSingerMsg.Builder) o;
      }
      return getApplyToSingerFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> getApplyToSingerFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "92");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder>) o;
      }
      if (applyToSingerBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 9.
        if (!(msgCase_ == 9)) {
          msg_ = ApplyToSingerMsg.getDefaultInstance();
        }
        applyToSingerBuilder_ = new SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder>(
            (ApplyToSingerMsg) msg_, getParentForChildren(), isClean());
        msg_ = null;
      }
      msgCase_ = 9;
      onChanged();
      return applyToSingerBuilder_;
    }

    @Override
    public ApplyToSingerMsgOrBuilder getApplyToSingerOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "91");
      if (o != PatchProxyResult.class) {
        return (ApplyToSingerMsgOrBuilder) o;
      }
      if ((msgCase_ == 9) && (applyToSingerBuilder_ != null)) {
        return applyToSingerBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 9) {
          return (ApplyToSingerMsg) msg_;
        }
        return ApplyToSingerMsg.getDefaultInstance();
      }
    }

    @Override
    public BatchValbeTecMsg getBatchPickMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "221");
      if (o != PatchProxyResult.class) {
        return (BatchValbeTecMsg) o;
      }
      SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> batchPickMsgBuilder_ = this.batchPickMsgBuilder_;
      if (batchPickMsgBuilder_ == null) {
        // Case 27 selects BatchValbeTecMsg. Any other case gives the default instance.
        if (msgCase_ == 27) {
          return (BatchValbeTecMsg) msg_;
        }
        return BatchValbeTecMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 27) {
          return batchPickMsgBuilder_.getMessage();
        }
        return BatchValbeTecMsg.getDefaultInstance();
      }
    }

    public BatchValbeTecMsg.Builder getBatchPickMsgBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "226");
      if (o != PatchProxyResult.class) {
        return (BatchValbeTecMsg.Builder) o;
      }
      return getBatchPickMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> getBatchPickMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "228");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder>) o;
      }
      if (batchPickMsgBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 27.
        if (!(msgCase_ == 27)) {
          msg_ = BatchValbeTecMsg.getDefaultInstance();
        }
        batchPickMsgBuilder_ = new SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder>((BatchValbeTecMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 27;
      onChanged();
      return batchPickMsgBuilder_;
    }

    @Override
    public BatchValbeTecMsgOrBuilder getBatchPickMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "227");
      if (o != PatchProxyResult.class) {
        return (BatchValbeTecMsgOrBuilder) o;
      }
      if ((msgCase_ == 27) && (batchPickMsgBuilder_ != null)) {
        return batchPickMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 27) {
          return (BatchValbeTecMsg) msg_;
        }
        return BatchValbeTecMsg.getDefaultInstance();
      }
    }

    @Override
    public BatchSendGiftMsg getBatchSendGiftMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "341");
      if (o != PatchProxyResult.class) {
        return (BatchSendGiftMsg) o;
      }
      SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> batchSendGiftMsgBuilder_ = this.batchSendGiftMsgBuilder_;
      if (batchSendGiftMsgBuilder_ == null) {
        // Case 43 selects BatchSendGiftMsg. Any other case gives the default instance.
        if (msgCase_ == 43) {
          return (BatchSendGiftMsg) msg_;
        }
        return BatchSendGiftMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 43) {
          return batchSendGiftMsgBuilder_.getMessage();
        }
        return BatchSendGiftMsg.getDefaultInstance();
      }
    }

    public BatchSendGiftMsg.Builder getBatchSendGiftMsgBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "346");
      if (o != PatchProxyResult.class) {
        return (BatchSendGiftMsg.Builder) o;
      }
      // Like getAddAdminMsgBuilder, this switches the oneof to case 43 as a side effect.
      return getBatchSendGiftMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> getBatchSendGiftMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "348");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder>) o;
      }
      if (batchSendGiftMsgBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 43.
        if (!(msgCase_ == 43)) {
          msg_ = BatchSendGiftMsg.getDefaultInstance();
        }
        batchSendGiftMsgBuilder_ = new SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder>((BatchSendGiftMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 43;
      onChanged();
      return batchSendGiftMsgBuilder_;
    }

    @Override
    public BatchSendGiftMsgOrBuilder getBatchSendGiftMsgOrBuilder() {
      // Any result other than the PatchProxyResult.class sentinel replaces this method's whole
      // body. Only the sentinel lets the code below run, and every method here opens the same way.
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "347");
      if (result != PatchProxyResult.class) {
        return (BatchSendGiftMsgOrBuilder) result;
      }
      // When a field builder exists, the result is its live view and changes as that builder is
      // edited. Otherwise it is the stored message or the default instance.
      if ((msgCase_ == 43) && (batchSendGiftMsgBuilder_ != null)) {
        return batchSendGiftMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 43) {
          return (BatchSendGiftMsg) msg_;
        }
        // Never null. An unset member reads as its default instance, so this cannot tell "unset"
        // from "set to defaults".
        return BatchSendGiftMsg.getDefaultInstance();
      }
    }

    @Override
    public BoardRankUpdateMsg getBoardRankUpdate() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "485");
      if (result != PatchProxyResult.class) {
        return (BoardRankUpdateMsg) result;
      }
      // The builder branch has to be tested first, because after getBoardRankUpdateFieldBuilder
      // runs msg_ is null and casting it would yield null instead of the value.
      if (boardRankUpdateBuilder_ == null) {
        if (msgCase_ == 62) {
          return (BoardRankUpdateMsg) msg_;
        }
        return BoardRankUpdateMsg.getDefaultInstance();
      } else {
        // A builder can outlive its case when another member was chosen later. Its content is then
        // ignored and the default instance is returned.
        if (msgCase_ == 62) {
          return boardRankUpdateBuilder_.getMessage();
        }
        return BoardRankUpdateMsg.getDefaultInstance();
      }
    }

    @Override
    public BoardRankUpdateMsgOrBuilder getBoardRankUpdateOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "491");
      if (result != PatchProxyResult.class) {
        return (BoardRankUpdateMsgOrBuilder) result;
      }
      // Unlike getBoardRankUpdate, this does not build a message from the nested builder; it
      // returns the builder itself as a read view.
      if ((msgCase_ == 62) && (boardRankUpdateBuilder_ != null)) {
        return boardRankUpdateBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 62) {
          return (BoardRankUpdateMsg) msg_;
        }
        return BoardRankUpdateMsg.getDefaultInstance();
      }
    }

    /**
     * As a side effect this selects boardRankUpdate as the oneof member and drops any other member
     * held in msg_.
     */
    public BoardRankUpdateMsg.Builder getBoardRankUpdateBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "490");
      if (result != PatchProxyResult.class) {
        return (BoardRankUpdateMsg.Builder) result;
      }
      return getBoardRankUpdateFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder>
    getBoardRankUpdateFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "492");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
            BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder>) result;
      }
      // A field builder, once made, owns the value: msg_ is handed to it and then nulled. From
      // here on, every read of case 62 must go through boardRankUpdateBuilder_, never msg_.
      if (boardRankUpdateBuilder_ == null) {
        // Picking this member discards whatever other member msg_ held. The new builder starts
        // from the default instance, so switching cases never carries the old value over.
        if (!(msgCase_ == 62)) {
          msg_ = BoardRankUpdateMsg.getDefaultInstance();
        }
        // The nested builder reports its edits back through getParentForChildren. isClean tells it
        // whether this builder has changes since its last build.
        boardRankUpdateBuilder_ = new SingleFieldBuilderV3<
                BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder>(
                (BoardRankUpdateMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // The case is set even when the builder already existed. Any call here, including a plain
      // read through getBoardRankUpdateBuilder, makes boardRankUpdate the set member and hides the
      // others.
      msgCase_ = 62;
      // Tells the parent builder that this one changed, so any message it built earlier is not
      // reused.
      onChanged();
      return boardRankUpdateBuilder_;
    }

    @Override
    public CancelApplyMsg getCancelApply() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "93");
      if (result != PatchProxyResult.class) {
        return (CancelApplyMsg) result;
      }
      if (cancelApplyBuilder_ == null) {
        if (msgCase_ == 10) {
          return (CancelApplyMsg) msg_;
        }
        return CancelApplyMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 10) {
          return cancelApplyBuilder_.getMessage();
        }
        return CancelApplyMsg.getDefaultInstance();
      }
    }

    @Override
    public CancelApplyMsgOrBuilder getCancelApplyOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "99");
      if (result != PatchProxyResult.class) {
        return (CancelApplyMsgOrBuilder) result;
      }
      if ((msgCase_ == 10) && (cancelApplyBuilder_ != null)) {
        return cancelApplyBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 10) {
          return (CancelApplyMsg) msg_;
        }
        return CancelApplyMsg.getDefaultInstance();
      }
    }

    /**
     * Same side effect as getBoardRankUpdateBuilder: selects case 10 and drops any other member.
     */
    public CancelApplyMsg.Builder getCancelApplyBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "98");
      if (result != PatchProxyResult.class) {
        return (CancelApplyMsg.Builder) result;
      }
      return getCancelApplyFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder>
    getCancelApplyFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "100");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder>) result;
      }
      // Same hand-off as case 62: the value moves from msg_ into cancelApplyBuilder_ and msg_ is
      // nulled.
      if (cancelApplyBuilder_ == null) {
        if (!(msgCase_ == 10)) {
          msg_ = CancelApplyMsg.getDefaultInstance();
        }
        cancelApplyBuilder_ = new SingleFieldBuilderV3<
                CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder>(
                (CancelApplyMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 10;
      onChanged();
      return cancelApplyBuilder_;
    }

    @Override
    public CloseMicrophoneMsg getCloseMic() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "165");
      if (result != PatchProxyResult.class) {
        return (CloseMicrophoneMsg) result;
      }
      // Builder first, for the same reason as in getBoardRankUpdate: msg_ is null once
      // closeMicBuilder_ exists.
      if (closeMicBuilder_ == null) {
        if (msgCase_ == 19) {
          return (CloseMicrophoneMsg) msg_;
        }
        return CloseMicrophoneMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 19) {
          return closeMicBuilder_.getMessage();
        }
        return CloseMicrophoneMsg.getDefaultInstance();
      }
    }

    @Override
    public CloseMicrophoneMsgOrBuilder getCloseMicOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "171");
      if (result != PatchProxyResult.class) {
        return (CloseMicrophoneMsgOrBuilder) result;
      }
      if ((msgCase_ == 19) && (closeMicBuilder_ != null)) {
        return closeMicBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 19) {
          return (CloseMicrophoneMsg) msg_;
        }
        return CloseMicrophoneMsg.getDefaultInstance();
      }
    }

    public CloseMicrophoneMsg.Builder getCloseMicBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "170");
      if (result != PatchProxyResult.class) {
        return (CloseMicrophoneMsg.Builder) result;
      }
      return getCloseMicFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder>
    getCloseMicFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "172");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
            CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder>) result;
      }
      // A member other than case 19 is replaced by the default instance before the hand-off.
      if (closeMicBuilder_ == null) {
        if (!(msgCase_ == 19)) {
          msg_ = CloseMicrophoneMsg.getDefaultInstance();
        }
        closeMicBuilder_ = new SingleFieldBuilderV3<
                CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder>(
                (CloseMicrophoneMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 19;
      onChanged();
      return closeMicBuilder_;
    }

    @Override
    public CloseRoomMsg getCloseRoom() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "77");
      if (result != PatchProxyResult.class) {
        return (CloseRoomMsg) result;
      }
      if (closeRoomBuilder_ == null) {
        if (msgCase_ == 8) {
          return (CloseRoomMsg) msg_;
        }
        return CloseRoomMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 8) {
          return closeRoomBuilder_.getMessage();
        }
        return CloseRoomMsg.getDefaultInstance();
      }
    }

    @Override
    public CloseRoomMsgOrBuilder getCloseRoomOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "83");
      if (result != PatchProxyResult.class) {
        return (CloseRoomMsgOrBuilder) result;
      }
      if ((msgCase_ == 8) && (closeRoomBuilder_ != null)) {
        return closeRoomBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 8) {
          return (CloseRoomMsg) msg_;
        }
        return CloseRoomMsg.getDefaultInstance();
      }
    }

    public CloseRoomMsg.Builder getCloseRoomBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "82");
      if (result != PatchProxyResult.class) {
        return (CloseRoomMsg.Builder) result;
      }
      return getCloseRoomFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder>
    getCloseRoomFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "84");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder>) result;
      }
      // A second call finds the builder already made and only resets the case and reports the
      // change.
      if (closeRoomBuilder_ == null) {
        if (!(msgCase_ == 8)) {
          msg_ = CloseRoomMsg.getDefaultInstance();
        }
        closeRoomBuilder_ = new SingleFieldBuilderV3<
                CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder>(
                (CloseRoomMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 8;
      onChanged();
      return closeRoomBuilder_;
    }

    @Override
    public UserCmtMsg getCmtMsg() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "189");
      if (result != PatchProxyResult.class) {
        return (UserCmtMsg) result;
      }
      if (cmtMsgBuilder_ == null) {
        if (msgCase_ == 22) {
          return (UserCmtMsg) msg_;
        }
        return UserCmtMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 22) {
          return cmtMsgBuilder_.getMessage();
        }
        return UserCmtMsg.getDefaultInstance();
      }
    }

    @Override
    public UserCmtMsgOrBuilder getCmtMsgOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "195");
      if (result != PatchProxyResult.class) {
        return (UserCmtMsgOrBuilder) result;
      }
      if ((msgCase_ == 22) && (cmtMsgBuilder_ != null)) {
        return cmtMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 22) {
          return (UserCmtMsg) msg_;
        }
        return UserCmtMsg.getDefaultInstance();
      }
    }

    public UserCmtMsg.Builder getCmtMsgBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "194");
      if (result != PatchProxyResult.class) {
        return (UserCmtMsg.Builder) result;
      }
      return getCmtMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder>
    getCmtMsgFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "196");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder>) result;
      }
      // Same ownership rule: after this block only cmtMsgBuilder_ holds the case-22 value.
      if (cmtMsgBuilder_ == null) {
        if (!(msgCase_ == 22)) {
          msg_ = UserCmtMsg.getDefaultInstance();
        }
        cmtMsgBuilder_ = new SingleFieldBuilderV3<
                UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder>(
                (UserCmtMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 22;
      onChanged();
      return cmtMsgBuilder_;
    }

    @Override
    public CommonNotifyMsg getCommonNotifyMsg() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "261");
      if (result != PatchProxyResult.class) {
        return (CommonNotifyMsg) result;
      }
      if (commonNotifyMsgBuilder_ == null) {
        if (msgCase_ == 33) {
          return (CommonNotifyMsg) msg_;
        }
        return CommonNotifyMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 33) {
          return commonNotifyMsgBuilder_.getMessage();
        }
        return CommonNotifyMsg.getDefaultInstance();
      }
    }

    @Override
    public CommonNotifyMsgOrBuilder getCommonNotifyMsgOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "267");
      if (result != PatchProxyResult.class) {
        return (CommonNotifyMsgOrBuilder) result;
      }
      if ((msgCase_ == 33) && (commonNotifyMsgBuilder_ != null)) {
        return commonNotifyMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 33) {
          return (CommonNotifyMsg) msg_;
        }
        return CommonNotifyMsg.getDefaultInstance();
      }
    }

    public CommonNotifyMsg.Builder getCommonNotifyMsgBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "266");
      if (result != PatchProxyResult.class) {
        return (CommonNotifyMsg.Builder) result;
      }
      return getCommonNotifyMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder>
    getCommonNotifyMsgFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "268");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
            CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder>) result;
      }
      // Switching to case 33 keeps no part of any earlier member.
      if (commonNotifyMsgBuilder_ == null) {
        if (!(msgCase_ == 33)) {
          msg_ = CommonNotifyMsg.getDefaultInstance();
        }
        commonNotifyMsgBuilder_ = new SingleFieldBuilderV3<
                CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder>(
                (CommonNotifyMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 33;
      onChanged();
      return commonNotifyMsgBuilder_;
    }

    @Override
    public CompanionBindMsg getCompanionBind() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "437");
      if (result != PatchProxyResult.class) {
        return (CompanionBindMsg) result;
      }
      if (companionBindBuilder_ == null) {
        if (msgCase_ == 56) {
          return (CompanionBindMsg) msg_;
        }
        return CompanionBindMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 56) {
          return companionBindBuilder_.getMessage();
        }
        return CompanionBindMsg.getDefaultInstance();
      }
    }

    @Override
    public CompanionBindMsgOrBuilder getCompanionBindOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "443");
      if (result != PatchProxyResult.class) {
        return (CompanionBindMsgOrBuilder) result;
      }
      if ((msgCase_ == 56) && (companionBindBuilder_ != null)) {
        return companionBindBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 56) {
          return (CompanionBindMsg) msg_;
        }
        return CompanionBindMsg.getDefaultInstance();
      }
    }

    public CompanionBindMsg.Builder getCompanionBindBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "442");
      if (result != PatchProxyResult.class) {
        return (CompanionBindMsg.Builder) result;
      }
      return getCompanionBindFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder>
    getCompanionBindFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "444");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
            CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder>) result;
      }
      // Same hand-off for case 56. Calling getCompanionBindBuilder always ends with this member
      // selected.
      if (companionBindBuilder_ == null) {
        if (!(msgCase_ == 56)) {
          msg_ = CompanionBindMsg.getDefaultInstance();
        }
        companionBindBuilder_ = new SingleFieldBuilderV3<
                CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder>(
                (CompanionBindMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 56;
      onChanged();
      return companionBindBuilder_;
    }

        @Override
        public SelleNixUpgradeMsg getSelleNixUpgrade() {
            // A hot patch, when installed, supplies the result instead.
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "717");
            // PatchProxyResult.class marks "no patch"; any other value, null included, is returned
            // unchanged. The same check guards every accessor below.
            if (result != PatchProxyResult.class) {
                return (SelleNixUpgradeMsg) result;
            }
            // Without a field builder the value is the plain message in msg_. With one, msg_ was
            // nulled and the builder holds the value.
            if (selleNixUpgradeBuilder_ == null) {
                if (msgCase_ == 92) {
                    return (SelleNixUpgradeMsg) msg_;
                }
                // An unset member reads as its default instance, never as null.
                return SelleNixUpgradeMsg.getDefaultInstance();
            } else {
                // A field builder can outlive its member. Once another member's field builder
                // getter moves msgCase_ elsewhere, this returns the default instead of the
                // builder's leftover content.
                if (msgCase_ == 92) {
                    return selleNixUpgradeBuilder_.getMessage();
                }
                return SelleNixUpgradeMsg.getDefaultInstance();
            }
        }

        /**
         * Calling this makes case 92 the active member and drops whatever member was set before,
         * even if the returned builder is never edited.
         */
        public SelleNixUpgradeMsg.Builder getSelleNixUpgradeBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "722");
            if (result != PatchProxyResult.class) {
                return (SelleNixUpgradeMsg.Builder) result;
            }
            // Edits made through the returned nested builder are reported back to this builder.
            return getSelleNixUpgradeFieldBuilder().getBuilder();
        }

        /**
         * Returns the lazily created builder for case 92 and makes 92 the active case on every
         * call, not only on creation.
         */
        public final SingleFieldBuilderV3<
                SelleNixUpgradeMsg, SelleNixUpgradeMsg.Builder, SelleNixUpgradeMsgOrBuilder>
        getSelleNixUpgradeFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "724");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (selleNixUpgradeBuilder_ == null) {
                // If another member is active, msg_ holds that member's type. Swapping in the
                // default keeps the cast below from throwing ClassCastException, and the new
                // member starts empty.
                if (!(msgCase_ == 92)) {
                    msg_ = SelleNixUpgradeMsg.getDefaultInstance();
                }
                selleNixUpgradeBuilder_ = new SingleFieldBuilderV3<
                        SelleNixUpgradeMsg, SelleNixUpgradeMsg.Builder, SelleNixUpgradeMsgOrBuilder>(
                        (SelleNixUpgradeMsg) msg_,
                        getParentForChildren(),
                        isClean());
                // The field builder now owns the value. Keeping it in msg_ as well would leave two
                // copies that could drift apart.
                msg_ = null;
            }
            // An already existing builder also makes this member active again here, after another
            // member took over.
            msgCase_ = 92;
            // Marks this builder changed and passes the change on to any parent builder.
            onChanged();
            return selleNixUpgradeBuilder_;
        }

        @Override
        public SelleNixUpgradeMsgOrBuilder getSelleNixUpgradeOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "723");
            if (result != PatchProxyResult.class) {
                return (SelleNixUpgradeMsgOrBuilder) result;
            }
            // When a field builder exists, its view is returned, so callers see edits not yet
            // built into a message. Otherwise the value comes from msg_ or the default.
            if ((msgCase_ == 92) && (selleNixUpgradeBuilder_ != null)) {
                return selleNixUpgradeBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 92) {
                    return (SelleNixUpgradeMsg) msg_;
                }
                return SelleNixUpgradeMsg.getDefaultInstance();
            }
        }

        /**
         * Same accessors as for case 92, for companion invite under case 54.
         */
        @Override
        public CompanionInviteMsg getCompanionInvite() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "421");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg) result;
            }
            if (companionInviteBuilder_ == null) {
                if (msgCase_ == 54) {
                    return (CompanionInviteMsg) msg_;
                }
                return CompanionInviteMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 54) {
                    return companionInviteBuilder_.getMessage();
                }
                return CompanionInviteMsg.getDefaultInstance();
            }
        }

        public CompanionInviteMsg.Builder getCompanionInviteBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "426");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            }
            return getCompanionInviteFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                CompanionInviteMsg, CompanionInviteMsg.Builder, CompanionInviteMsgOrBuilder>
        getCompanionInviteFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "428");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (companionInviteBuilder_ == null) {
                // As with case 92, a msg_ of another member's type would fail the cast below, so
                // it is reset first.
                if (!(msgCase_ == 54)) {
                    msg_ = CompanionInviteMsg.getDefaultInstance();
                }
                companionInviteBuilder_ = new SingleFieldBuilderV3<
                        CompanionInviteMsg, CompanionInviteMsg.Builder, CompanionInviteMsgOrBuilder>(
                        (CompanionInviteMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            // Taking case 54 discards any other active member.
            msgCase_ = 54;
            onChanged();
            return companionInviteBuilder_;
        }

        @Override
        public CompanionInviteMsgOrBuilder getCompanionInviteOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "427");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsgOrBuilder) result;
            }
            if ((msgCase_ == 54) && (companionInviteBuilder_ != null)) {
                return companionInviteBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 54) {
                    return (CompanionInviteMsg) msg_;
                }
                return CompanionInviteMsg.getDefaultInstance();
            }
        }

        /**
         * Companion reject accessors under case 55, following the same rules.
         */
        @Override
        public CompanionRejectMsg getCompanionReject() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "429");
            if (result != PatchProxyResult.class) {
                return (CompanionRejectMsg) result;
            }
            if (companionRejectBuilder_ == null) {
                if (msgCase_ == 55) {
                    return (CompanionRejectMsg) msg_;
                }
                return CompanionRejectMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 55) {
                    return companionRejectBuilder_.getMessage();
                }
                return CompanionRejectMsg.getDefaultInstance();
            }
        }

        public CompanionRejectMsg.Builder getCompanionRejectBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "434");
            if (result != PatchProxyResult.class) {
                return (CompanionRejectMsg.Builder) result;
            }
            return getCompanionRejectFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                CompanionRejectMsg, CompanionRejectMsg.Builder, CompanionRejectMsgOrBuilder>
        getCompanionRejectFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "436");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (companionRejectBuilder_ == null) {
                // Reset so the cast below cannot meet another member's type.
                if (!(msgCase_ == 55)) {
                    msg_ = CompanionRejectMsg.getDefaultInstance();
                }
                companionRejectBuilder_ = new SingleFieldBuilderV3<
                        CompanionRejectMsg, CompanionRejectMsg.Builder, CompanionRejectMsgOrBuilder>(
                        (CompanionRejectMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 55;
            onChanged();
            return companionRejectBuilder_;
        }

        @Override
        public CompanionRejectMsgOrBuilder getCompanionRejectOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "435");
            if (result != PatchProxyResult.class) {
                return (CompanionRejectMsgOrBuilder) result;
            }
            if ((msgCase_ == 55) && (companionRejectBuilder_ != null)) {
                return companionRejectBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 55) {
                    return (CompanionRejectMsg) msg_;
                }
                return CompanionRejectMsg.getDefaultInstance();
            }
        }

        /**
         * This method has no patch hook and does not depend on builder state. It returns the
         * descriptor held in HisenseKlinkMsgProto.
         */
        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.roomPushMsgDescriptor;
        }

        /**
         * Fan club upgrade accessors under case 59.
         */
        @Override
        public LordeRioUpgradeMsg getLordeRioUpgrade() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "461");
            if (result != PatchProxyResult.class) {
                return (LordeRioUpgradeMsg) result;
            }
            if (lordeRioUpgradeBuilder_ == null) {
                if (msgCase_ == 59) {
                    return (LordeRioUpgradeMsg) msg_;
                }
                return LordeRioUpgradeMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 59) {
                    return lordeRioUpgradeBuilder_.getMessage();
                }
                return LordeRioUpgradeMsg.getDefaultInstance();
            }
        }

        public LordeRioUpgradeMsg.Builder getLordeRioUpgradeBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "466");
            if (result != PatchProxyResult.class) {
                return (LordeRioUpgradeMsg.Builder) result;
            }
            return getLordeRioUpgradeFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                LordeRioUpgradeMsg, LordeRioUpgradeMsg.Builder, LordeRioUpgradeMsgOrBuilder>
        getLordeRioUpgradeFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "468");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (lordeRioUpgradeBuilder_ == null) {
                // Reset so the cast below cannot meet another member's type.
                if (!(msgCase_ == 59)) {
                    msg_ = LordeRioUpgradeMsg.getDefaultInstance();
                }
                lordeRioUpgradeBuilder_ = new SingleFieldBuilderV3<
                        LordeRioUpgradeMsg, LordeRioUpgradeMsg.Builder, LordeRioUpgradeMsgOrBuilder>(
                        (LordeRioUpgradeMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 59;
            onChanged();
            return lordeRioUpgradeBuilder_;
        }

        @Override
        public LordeRioUpgradeMsgOrBuilder getLordeRioUpgradeOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "467");
            if (result != PatchProxyResult.class) {
                return (LordeRioUpgradeMsgOrBuilder) result;
            }
            if ((msgCase_ == 59) && (lordeRioUpgradeBuilder_ != null)) {
                return lordeRioUpgradeBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 59) {
                    return (LordeRioUpgradeMsg) msg_;
                }
                return LordeRioUpgradeMsg.getDefaultInstance();
            }
        }

        /**
         * Finish sing accessors under case 21.
         */
        @Override
        public FinishSingMsg getFinishSing() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "181");
            if (result != PatchProxyResult.class) {
                return (FinishSingMsg) result;
            }
            if (finishSingBuilder_ == null) {
                if (msgCase_ == 21) {
                    return (FinishSingMsg) msg_;
                }
                return FinishSingMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 21) {
                    return finishSingBuilder_.getMessage();
                }
                return FinishSingMsg.getDefaultInstance();
            }
        }

        public FinishSingMsg.Builder getFinishSingBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "186");
            if (result != PatchProxyResult.class) {
                return (FinishSingMsg.Builder) result;
            }
            return getFinishSingFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder>
        getFinishSingFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "188");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (finishSingBuilder_ == null) {
                // Reset so the cast below cannot meet another member's type.
                if (!(msgCase_ == 21)) {
                    msg_ = FinishSingMsg.getDefaultInstance();
                }
                finishSingBuilder_ = new SingleFieldBuilderV3<
                        FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder>(
                        (FinishSingMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 21;
            onChanged();
            return finishSingBuilder_;
        }

        @Override
        public FinishSingMsgOrBuilder getFinishSingOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "187");
            if (result != PatchProxyResult.class) {
                return (FinishSingMsgOrBuilder) result;
            }
            if ((msgCase_ == 21) && (finishSingBuilder_ != null)) {
                return finishSingBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 21) {
                    return (FinishSingMsg) msg_;
                }
                return FinishSingMsg.getDefaultInstance();
            }
        }

        /**
         * Follow event accessors under case 34.
         */
        @Override
        public FollowEventMsg getFollowEventMsg() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "269");
            if (result != PatchProxyResult.class) {
                return (FollowEventMsg) result;
            }
            if (followEventMsgBuilder_ == null) {
                if (msgCase_ == 34) {
                    return (FollowEventMsg) msg_;
                }
                return FollowEventMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 34) {
                    return followEventMsgBuilder_.getMessage();
                }
                return FollowEventMsg.getDefaultInstance();
            }
        }

        public FollowEventMsg.Builder getFollowEventMsgBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "274");
            if (result != PatchProxyResult.class) {
                return (FollowEventMsg.Builder) result;
            }
            return getFollowEventMsgFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                FollowEventMsg, FollowEventMsg.Builder, FollowEventMsgOrBuilder>
        getFollowEventMsgFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "276");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (followEventMsgBuilder_ == null) {
                // Reset so the cast below cannot meet another member's type.
                if (!(msgCase_ == 34)) {
                    msg_ = FollowEventMsg.getDefaultInstance();
                }
                followEventMsgBuilder_ = new SingleFieldBuilderV3<
                        FollowEventMsg, FollowEventMsg.Builder, FollowEventMsgOrBuilder>(
                        (FollowEventMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 34;
            onChanged();
            return followEventMsgBuilder_;
        }

        @Override
        public FollowEventMsgOrBuilder getFollowEventMsgOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "275");
            if (result != PatchProxyResult.class) {
                return (FollowEventMsgOrBuilder) result;
            }
            if ((msgCase_ == 34) && (followEventMsgBuilder_ != null)) {
                return followEventMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 34) {
                    return (FollowEventMsg) msg_;
                }
                return FollowEventMsg.getDefaultInstance();
            }
        }

        /**
         * Force stop game accessors under case 68.
         */
        @Override
        public ForceStopGameMsg getForceStopGame() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "533");
            if (result != PatchProxyResult.class) {
                return (ForceStopGameMsg) result;
            }
            if (forceStopGameBuilder_ == null) {
                if (msgCase_ == 68) {
                    return (ForceStopGameMsg) msg_;
                }
                return ForceStopGameMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 68) {
                    return forceStopGameBuilder_.getMessage();
                }
                return ForceStopGameMsg.getDefaultInstance();
            }
        }

        public ForceStopGameMsg.Builder getForceStopGameBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "538");
            if (result != PatchProxyResult.class) {
                return (ForceStopGameMsg.Builder) result;
            }
            return getForceStopGameFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                ForceStopGameMsg, ForceStopGameMsg.Builder, ForceStopGameMsgOrBuilder>
        getForceStopGameFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "540");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (forceStopGameBuilder_ == null) {
                // Reset so the cast below cannot meet another member's type.
                if (!(msgCase_ == 68)) {
                    msg_ = ForceStopGameMsg.getDefaultInstance();
                }
                forceStopGameBuilder_ = new SingleFieldBuilderV3<
                        ForceStopGameMsg, ForceStopGameMsg.Builder, ForceStopGameMsgOrBuilder>(
                        (ForceStopGameMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            // Taking case 68 discards any other active member, including one held in another field
            // builder. That builder stays allocated, but its getter returns the default from then
            // on.
            msgCase_ = 68;
            onChanged();
            return forceStopGameBuilder_;
        }

        @Override
        public ForceStopGameMsgOrBuilder getForceStopGameOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "539");
            if (result != PatchProxyResult.class) {
                return (ForceStopGameMsgOrBuilder) result;
            }
            if ((msgCase_ == 68) && (forceStopGameBuilder_ != null)) {
                return forceStopGameBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 68) {
                    return (ForceStopGameMsg) msg_;
                }
                return ForceStopGameMsg.getDefaultInstance();
            }
        }

        /**
         * @return The hotRoomRankUpdate.
         */
        @Override
        public HotRoomBoardRankUpdateMsg getHotRoomRankUpdate() {
            // Hot-patch hook: a patched implementation returns something other than PatchProxyResult.class
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "501");
            if (o != PatchProxyResult.class) {
                return (HotRoomBoardRankUpdateMsg) o;
            }

            // Without a field builder, msg_ is the only storage, so the cast is valid only when
            // msgCase_ says field 64 is set.
            if (hotRoomRankUpdateBuilder_ == null) {
                if (msgCase_ == 64) {
                    return (HotRoomBoardRankUpdateMsg) msg_;
                }
                return HotRoomBoardRankUpdateMsg.getDefaultInstance();
            } else {
                // The field builder can outlive its case. If another member was set later, its
                // content is stale and must not leak out, so the default instance is returned.
                if (msgCase_ == 64) {
                    return hotRoomRankUpdateBuilder_.getMessage();
                }
                return HotRoomBoardRankUpdateMsg.getDefaultInstance();
            }
        }

        /**
         * Side effect: any other oneof member is dropped and field 64 becomes the set case, even
         * if the caller only reads from the returned builder.
         */
        public HotRoomBoardRankUpdateMsg.Builder getHotRoomRankUpdateBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "506");
            if (o != PatchProxyResult.class) {
                return (HotRoomBoardRankUpdateMsg.Builder) o;
            }

            return getHotRoomRankUpdateFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<HotRoomBoardRankUpdateMsg, HotRoomBoardRankUpdateMsg.Builder, HotRoomBoardRankUpdateMsgOrBuilder>
        getHotRoomRankUpdateFieldBuilder() {
            // Each method passes its own id to PatchProxy. A replacement result must have the
            // method's return type, or the cast below throws ClassCastException.
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "508");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (hotRoomRankUpdateBuilder_ == null) {
                // Seed the field builder with an empty message when field 64 is not set. Example:
                // with msgCase_ 57, msg_ holds a LordeRioInviteMsg that would not survive the cast.
                // It is replaced by the default and the invite value is lost.
                if (!(msgCase_ == 64)) {
                    msg_ = HotRoomBoardRankUpdateMsg.getDefaultInstance();
                }
                // The parent link lets edits made through the nested builder mark this builder
                // changed. isClean() tells the child whether that notification is currently
                // needed.
                hotRoomRankUpdateBuilder_ = new SingleFieldBuilderV3<>(
                        (HotRoomBoardRankUpdateMsg) msg_, getParentForChildren(), isClean());
                // Ownership moves to the field builder. Clearing msg_ keeps a second, diverging
                // copy from lingering.
                msg_ = null;
            }
            // The case is set after the builder exists, so the getters, which check the builder
            // first, always see a consistent pair.
            msgCase_ = 64;
            // Switching case changes this message even without further edits, so the parent must
            // be notified.
            onChanged();
            return hotRoomRankUpdateBuilder_;
        }

        @Override
        public HotRoomBoardRankUpdateMsgOrBuilder getHotRoomRankUpdateOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "507");
            if (o != PatchProxyResult.class) {
                return (HotRoomBoardRankUpdateMsgOrBuilder) o;
            }

            // Prefer the live field builder, because after it is created msg_ no longer holds this
            // member.
            if ((msgCase_ == 64) && (hotRoomRankUpdateBuilder_ != null)) {
                return hotRoomRankUpdateBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 64) {
                    return (HotRoomBoardRankUpdateMsg) msg_;
                }
                return HotRoomBoardRankUpdateMsg.getDefaultInstance();
            }
        }

        /**
         * @return The inviteJoinClub.
         */
        @Override
        public LordeRioInviteMsg getInviteJoinClub() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "445");
            if (o != PatchProxyResult.class) {
                return (LordeRioInviteMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 57.
            if (inviteJoinClubBuilder_ == null) {
                if (msgCase_ == 57) {
                    return (LordeRioInviteMsg) msg_;
                }
                return LordeRioInviteMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 57) {
                    return inviteJoinClubBuilder_.getMessage();
                }
                return LordeRioInviteMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 57 and discards whatever member was set before.
         */
        public LordeRioInviteMsg.Builder getInviteJoinClubBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "450");
            if (o != PatchProxyResult.class) {
                return (LordeRioInviteMsg.Builder) o;
            }

            return getInviteJoinClubFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<LordeRioInviteMsg, LordeRioInviteMsg.Builder, LordeRioInviteMsgOrBuilder>
        getInviteJoinClubFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "452");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (inviteJoinClubBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty LordeRioInviteMsg before the
                // field builder wraps it.
                if (!(msgCase_ == 57)) {
                    msg_ = LordeRioInviteMsg.getDefaultInstance();
                }
                inviteJoinClubBuilder_ = new SingleFieldBuilderV3<>(
                        (LordeRioInviteMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 57 value.
                msg_ = null;
            }
            msgCase_ = 57;
            onChanged();
            return inviteJoinClubBuilder_;
        }

        @Override
        public LordeRioInviteMsgOrBuilder getInviteJoinClubOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "451");
            if (o != PatchProxyResult.class) {
                return (LordeRioInviteMsgOrBuilder) o;
            }

            // The builder is consulted first, since msg_ is null once it exists.
            if ((msgCase_ == 57) && (inviteJoinClubBuilder_ != null)) {
                return inviteJoinClubBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 57) {
                    return (LordeRioInviteMsg) msg_;
                }
                return LordeRioInviteMsg.getDefaultInstance();
            }
        }

        /**
         * @return The inviteJoinSelleNix.
         */
        @Override
        public SelleNixInviteMsg getInviteJoinSelleNix() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "701");
            if (o != PatchProxyResult.class) {
                return (SelleNixInviteMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 90.
            if (inviteJoinSelleNixBuilder_ == null) {
                if (msgCase_ == 90) {
                    return (SelleNixInviteMsg) msg_;
                }
                return SelleNixInviteMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 90) {
                    return inviteJoinSelleNixBuilder_.getMessage();
                }
                return SelleNixInviteMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 90 and discards whatever member was set before.
         */
        public SelleNixInviteMsg.Builder getInviteJoinSelleNixBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "706");
            if (o != PatchProxyResult.class) {
                return (SelleNixInviteMsg.Builder) o;
            }

            return getInviteJoinSelleNixFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<SelleNixInviteMsg, SelleNixInviteMsg.Builder, SelleNixInviteMsgOrBuilder>
        getInviteJoinSelleNixFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "708");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (inviteJoinSelleNixBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty SelleNixInviteMsg before
                // the field builder wraps it.
                if (!(msgCase_ == 90)) {
                    msg_ = SelleNixInviteMsg.getDefaultInstance();
                }
                inviteJoinSelleNixBuilder_ = new SingleFieldBuilderV3<>(
                        (SelleNixInviteMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 90 value.
                msg_ = null;
            }
            msgCase_ = 90;
            onChanged();
            return inviteJoinSelleNixBuilder_;
        }

        @Override
        public SelleNixInviteMsgOrBuilder getInviteJoinSelleNixOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "707");
            if (o != PatchProxyResult.class) {
                return (SelleNixInviteMsgOrBuilder) o;
            }

            // The builder is consulted first, since msg_ is null once it exists.
            if ((msgCase_ == 90) && (inviteJoinSelleNixBuilder_ != null)) {
                return inviteJoinSelleNixBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 90) {
                    return (SelleNixInviteMsg) msg_;
                }
                return SelleNixInviteMsg.getDefaultInstance();
            }
        }

        /**
         * @return The joinChorus.
         */
        @Override
        public JoinChorusMsg getJoinChorus() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "517");
            if (o != PatchProxyResult.class) {
                return (JoinChorusMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 66.
            if (joinChorusBuilder_ == null) {
                if (msgCase_ == 66) {
                    return (JoinChorusMsg) msg_;
                }
                return JoinChorusMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 66) {
                    return joinChorusBuilder_.getMessage();
                }
                return JoinChorusMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 66 and discards whatever member was set before.
         */
        public JoinChorusMsg.Builder getJoinChorusBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "522");
            if (o != PatchProxyResult.class) {
                return (JoinChorusMsg.Builder) o;
            }

            return getJoinChorusFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<JoinChorusMsg, JoinChorusMsg.Builder, JoinChorusMsgOrBuilder>
        getJoinChorusFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "524");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (joinChorusBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty JoinChorusMsg before the field
                // builder wraps it.
                if (!(msgCase_ == 66)) {
                    msg_ = JoinChorusMsg.getDefaultInstance();
                }
                joinChorusBuilder_ = new SingleFieldBuilderV3<>(
                        (JoinChorusMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 66 value.
                msg_ = null;
            }
            msgCase_ = 66;
            onChanged();
            return joinChorusBuilder_;
        }

        @Override
        public JoinChorusMsgOrBuilder getJoinChorusOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "523");
            if (o != PatchProxyResult.class) {
                return (JoinChorusMsgOrBuilder) o;
            }

            // The builder is consulted first, since msg_ is null once it exists.
            if ((msgCase_ == 66) && (joinChorusBuilder_ != null)) {
                return joinChorusBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 66) {
                    return (JoinChorusMsg) msg_;
                }
                return JoinChorusMsg.getDefaultInstance();
            }
        }

        /**
         * @return The joinClub.
         */
        @Override
        public LordeRioJoinMsg getJoinClub() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "453");
            if (o != PatchProxyResult.class) {
                return (LordeRioJoinMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 58.
            if (joinClubBuilder_ == null) {
                if (msgCase_ == 58) {
                    return (LordeRioJoinMsg) msg_;
                }
                return LordeRioJoinMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 58) {
                    return joinClubBuilder_.getMessage();
                }
                return LordeRioJoinMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 58 and discards whatever member was set before.
         */
        public LordeRioJoinMsg.Builder getJoinClubBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "458");
            if (o != PatchProxyResult.class) {
                return (LordeRioJoinMsg.Builder) o;
            }

            return getJoinClubFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<LordeRioJoinMsg, LordeRioJoinMsg.Builder, LordeRioJoinMsgOrBuilder>
        getJoinClubFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "460");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (joinClubBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty LordeRioJoinMsg before the field
                // builder wraps it.
                if (!(msgCase_ == 58)) {
                    msg_ = LordeRioJoinMsg.getDefaultInstance();
                }
                joinClubBuilder_ = new SingleFieldBuilderV3<>(
                        (LordeRioJoinMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 58 value.
                msg_ = null;
            }
            msgCase_ = 58;
            onChanged();
            return joinClubBuilder_;
        }

        /**
         * @return The invitePseudoSingerOpenMic.
         */
        @Override
        public InvitePseudoSingerOpenMicMsg getInvitePseudoSingerOpenMic() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "733");
            if (o != PatchProxyResult.class) {
                return (InvitePseudoSingerOpenMicMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 94.
            if (invitePseudoSingerOpenMicBuilder_ == null) {
                if (msgCase_ == 94) {
                    return (InvitePseudoSingerOpenMicMsg) msg_;
                }
                return InvitePseudoSingerOpenMicMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 94) {
                    return invitePseudoSingerOpenMicBuilder_.getMessage();
                }
                return InvitePseudoSingerOpenMicMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 94 and discards whatever member was set before.
         */
        public InvitePseudoSingerOpenMicMsg.Builder getInvitePseudoSingerOpenMicBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "738");
            if (o != PatchProxyResult.class) {
                return (InvitePseudoSingerOpenMicMsg.Builder) o;
            }

            return getInvitePseudoSingerOpenMicFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<InvitePseudoSingerOpenMicMsg, InvitePseudoSingerOpenMicMsg.Builder, InvitePseudoSingerOpenMicMsgOrBuilder>
        getInvitePseudoSingerOpenMicFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "740");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (invitePseudoSingerOpenMicBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty InvitePseudoSingerOpenMicMsg
                // before the field builder wraps it.
                if (!(msgCase_ == 94)) {
                    msg_ = InvitePseudoSingerOpenMicMsg.getDefaultInstance();
                }
                invitePseudoSingerOpenMicBuilder_ = new SingleFieldBuilderV3<>(
                        (InvitePseudoSingerOpenMicMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 94 value.
                msg_ = null;
            }
            msgCase_ = 94;
            onChanged();
            return invitePseudoSingerOpenMicBuilder_;
        }

        @Override
        public InvitePseudoSingerOpenMicMsgOrBuilder getInvitePseudoSingerOpenMicOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "739");
            if (o != PatchProxyResult.class) {
                return (InvitePseudoSingerOpenMicMsgOrBuilder) o;
            }

            // The builder is consulted first, since msg_ is null once it exists.
            if ((msgCase_ == 94) && (invitePseudoSingerOpenMicBuilder_ != null)) {
                return invitePseudoSingerOpenMicBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 94) {
                    return (InvitePseudoSingerOpenMicMsg) msg_;
                }
                return InvitePseudoSingerOpenMicMsg.getDefaultInstance();
            }
        }

        /**
         * @return The inviteToSinger.
         */
        @Override
        public InviteToSingerMsg getInviteToSinger() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "117");
            if (o != PatchProxyResult.class) {
                return (InviteToSingerMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 13.
            if (inviteToSingerBuilder_ == null) {
                if (msgCase_ == 13) {
                    return (InviteToSingerMsg) msg_;
                }
                return InviteToSingerMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 13) {
                    return inviteToSingerBuilder_.getMessage();
                }
                return InviteToSingerMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 13 and discards whatever member was set before.
         */
        public InviteToSingerMsg.Builder getInviteToSingerBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "122");
            if (o != PatchProxyResult.class) {
                return (InviteToSingerMsg.Builder) o;
            }

            return getInviteToSingerFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<InviteToSingerMsg, InviteToSingerMsg.Builder, InviteToSingerMsgOrBuilder>
        getInviteToSingerFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "124");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (inviteToSingerBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty InviteToSingerMsg before the
                // field builder wraps it.
                if (!(msgCase_ == 13)) {
                    msg_ = InviteToSingerMsg.getDefaultInstance();
                }
                inviteToSingerBuilder_ = new SingleFieldBuilderV3<>(
                        (InviteToSingerMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 13 value.
                msg_ = null;
            }
            msgCase_ = 13;
            onChanged();
            return inviteToSingerBuilder_;
        }

        @Override
        public InviteToSingerMsgOrBuilder getInviteToSingerOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "123");
            if (o != PatchProxyResult.class) {
                return (InviteToSingerMsgOrBuilder) o;
            }

            // The builder is consulted first, since msg_ is null once it exists.
            if ((msgCase_ == 13) && (inviteToSingerBuilder_ != null)) {
                return inviteToSingerBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 13) {
                    return (InviteToSingerMsg) msg_;
                }
                return InviteToSingerMsg.getDefaultInstance();
            }
        }

    /**
     * @return The joinRoom.
     */
    @Override
    public JoinRoomMsg getJoinRoom() {
      // If PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel, that
      // value is returned as is and the body below is skipped. The same guard opens every method
      // here.
      Object result = PatchProxy.apply(null, this, Builder.class, "61");
      if (result != PatchProxyResult.class) {
        return (JoinRoomMsg) result;
      }
      // The value is read from whichever store currently owns it: msg_ before the field builder
      // exists, the builder afterwards.
      if (joinRoomBuilder_ == null) {
        if (msgCase_ == 6) {
          return (JoinRoomMsg) msg_;
        }
        // When another member or no member is set, the shared default instance is returned, never
        // null.
        return JoinRoomMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 6) {
          return joinRoomBuilder_.getMessage();
        }
        // This builder may be left over from before the case moved away from 6. Its contents are
        // then ignored.
        return JoinRoomMsg.getDefaultInstance();
      }
    }
    public JoinRoomMsg.Builder getJoinRoomBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "66");
      if (result != PatchProxyResult.class) {
        return (JoinRoomMsg.Builder) result;
      }
      // Calling this selects joinRoom as the oneof case and calls onChanged, even if the returned
      // builder is never edited.
      return getJoinRoomFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder>
        getJoinRoomFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "68");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder>) result;
      }
      if (joinRoomBuilder_ == null) {
        // If another member was active, msg_ holds a different type. It is replaced with the
        // default so the cast below holds. Example: with msgCase_ 7, the new builder starts from
        // an empty JoinRoomMsg and the leaveRoom value is dropped.
        if (!(msgCase_ == 6)) {
          msg_ = JoinRoomMsg.getDefaultInstance();
        }
        // isClean() passes the parent's clean state to the child builder. getParentForChildren()
        // lets edits made through the child builder notify this builder.
        joinRoomBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder>(
                (JoinRoomMsg) msg_,
                getParentForChildren(),
                isClean());
        // From here on, the value lives only in joinRoomBuilder_. Getters for case 6 take the
        // builder path.
        msg_ = null;
      }
      // This is set even when the builder already existed, because another member may have taken
      // the case since.
      msgCase_ = 6;
      onChanged();;
      return joinRoomBuilder_;
    }
    @Override
    public JoinRoomMsgOrBuilder getJoinRoomOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "67");
      if (result != PatchProxyResult.class) {
        return (JoinRoomMsgOrBuilder) result;
      }
      // Returns the builder's live view without building a message, so later edits through the
      // builder show up in it.
      if ((msgCase_ == 6) && (joinRoomBuilder_ != null)) {
        return joinRoomBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 6) {
          return (JoinRoomMsg) msg_;
        }
        return JoinRoomMsg.getDefaultInstance();
      }
    }

    /**
     * @return The leaveRoom.
     */
    @Override
    public LeaveRoomMsg getLeaveRoom() {
      Object result = PatchProxy.apply(null, this, Builder.class, "69");
      if (result != PatchProxyResult.class) {
        return (LeaveRoomMsg) result;
      }
      // Same two-store rule as joinRoom, with case 7.
      if (leaveRoomBuilder_ == null) {
        if (msgCase_ == 7) {
          return (LeaveRoomMsg) msg_;
        }
        return LeaveRoomMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 7) {
          return leaveRoomBuilder_.getMessage();
        }
        return LeaveRoomMsg.getDefaultInstance();
      }
    }
    public LeaveRoomMsg.Builder getLeaveRoomBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "74");
      if (result != PatchProxyResult.class) {
        return (LeaveRoomMsg.Builder) result;
      }
      return getLeaveRoomFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder>
        getLeaveRoomFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "76");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder>) result;
      }
      if (leaveRoomBuilder_ == null) {
        // Switching from any other member discards that member's value, as for joinRoom.
        if (!(msgCase_ == 7)) {
          msg_ = LeaveRoomMsg.getDefaultInstance();
        }
        leaveRoomBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder>(
                (LeaveRoomMsg) msg_,
                getParentForChildren(),
                isClean());
        // The value now lives only in leaveRoomBuilder_.
        msg_ = null;
      }
      // Field number 7 selects leaveRoom in the oneof.
      msgCase_ = 7;
      onChanged();;
      return leaveRoomBuilder_;
    }
    @Override
    public LeaveRoomMsgOrBuilder getLeaveRoomOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "75");
      if (result != PatchProxyResult.class) {
        return (LeaveRoomMsgOrBuilder) result;
      }
      if ((msgCase_ == 7) && (leaveRoomBuilder_ != null)) {
        return leaveRoomBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 7) {
          return (LeaveRoomMsg) msg_;
        }
        return LeaveRoomMsg.getDefaultInstance();
      }
    }

    /**
     * @return The kickoffMsg.
     */
    @Override
    public KickoffMsg getKickoffMsg() {
      Object result = PatchProxy.apply(null, this, Builder.class, "213");
      if (result != PatchProxyResult.class) {
        return (KickoffMsg) result;
      }
      // Same two-store rule, with case 26.
      if (kickoffMsgBuilder_ == null) {
        if (msgCase_ == 26) {
          return (KickoffMsg) msg_;
        }
        return KickoffMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 26) {
          return kickoffMsgBuilder_.getMessage();
        }
        return KickoffMsg.getDefaultInstance();
      }
    }
    public KickoffMsg.Builder getKickoffMsgBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "218");
      if (result != PatchProxyResult.class) {
        return (KickoffMsg.Builder) result;
      }
      return getKickoffMsgFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder>
        getKickoffMsgFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "220");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder>) result;
      }
      if (kickoffMsgBuilder_ == null) {
        // Any other active member is discarded when kickoffMsg is selected.
        if (!(msgCase_ == 26)) {
          msg_ = KickoffMsg.getDefaultInstance();
        }
        kickoffMsgBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder>(
                (KickoffMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Field number 26 selects kickoffMsg, even if the builder already existed.
      msgCase_ = 26;
      onChanged();;
      return kickoffMsgBuilder_;
    }
    @Override
    public KickoffMsgOrBuilder getKickoffMsgOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "219");
      if (result != PatchProxyResult.class) {
        return (KickoffMsgOrBuilder) result;
      }
      if ((msgCase_ == 26) && (kickoffMsgBuilder_ != null)) {
        return kickoffMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 26) {
          return (KickoffMsg) msg_;
        }
        return KickoffMsg.getDefaultInstance();
      }
    }

    /**
     * @return The liveMultiPkInvite.
     */
    @Override
    public LiveMultiPkInviteMsg getLiveMultiPkInvite() {
      Object result = PatchProxy.apply(null, this, Builder.class, "549");
      if (result != PatchProxyResult.class) {
        return (LiveMultiPkInviteMsg) result;
      }
      // Same two-store rule, with case 70.
      if (liveMultiPkInviteBuilder_ == null) {
        if (msgCase_ == 70) {
          return (LiveMultiPkInviteMsg) msg_;
        }
        return LiveMultiPkInviteMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 70) {
          return liveMultiPkInviteBuilder_.getMessage();
        }
        return LiveMultiPkInviteMsg.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 邀请PK
     * </pre>
     */
    public LiveMultiPkInviteMsg.Builder getLiveMultiPkInviteBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "554");
      if (result != PatchProxyResult.class) {
        return (LiveMultiPkInviteMsg.Builder) result;
      }
      return getLiveMultiPkInviteFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder>
        getLiveMultiPkInviteFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "556");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder>) result;
      }
      if (liveMultiPkInviteBuilder_ == null) {
        // Any other active member is dropped in favour of an empty LiveMultiPkInviteMsg.
        if (!(msgCase_ == 70)) {
          msg_ = LiveMultiPkInviteMsg.getDefaultInstance();
        }
        liveMultiPkInviteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder>(
                (LiveMultiPkInviteMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Field number 70 selects liveMultiPkInvite.
      msgCase_ = 70;
      onChanged();;
      return liveMultiPkInviteBuilder_;
    }
    @Override
    public LiveMultiPkInviteMsgOrBuilder getLiveMultiPkInviteOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "555");
      if (result != PatchProxyResult.class) {
        return (LiveMultiPkInviteMsgOrBuilder) result;
      }
      if ((msgCase_ == 70) && (liveMultiPkInviteBuilder_ != null)) {
        return liveMultiPkInviteBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 70) {
          return (LiveMultiPkInviteMsg) msg_;
        }
        return LiveMultiPkInviteMsg.getDefaultInstance();
      }
    }

    /**
     * @return The liveMultiPkReject.
     */
    @Override
    public LiveMultiPkRejectMsg getLiveMultiPkReject() {
      Object result = PatchProxy.apply(null, this, Builder.class, "557");
      if (result != PatchProxyResult.class) {
        return (LiveMultiPkRejectMsg) result;
      }
      // Same two-store rule, with case 71. A non-null liveMultiPkRejectBuilder_ is ignored unless
      // msgCase_ is 71.
      if (liveMultiPkRejectBuilder_ == null) {
        if (msgCase_ == 71) {
          return (LiveMultiPkRejectMsg) msg_;
        }
        return LiveMultiPkRejectMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 71) {
          return liveMultiPkRejectBuilder_.getMessage();
        }
        return LiveMultiPkRejectMsg.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 拒绝PK
     * </pre>
     */
    public LiveMultiPkRejectMsg.Builder getLiveMultiPkRejectBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "562");
      if (result != PatchProxyResult.class) {
        return (LiveMultiPkRejectMsg.Builder) result;
      }
      // The returned builder is taken from getLiveMultiPkRejectFieldBuilder, as for the other
      // members.
      return getLiveMultiPkRejectFieldBuilder().getBuilder();
    }

    /**
     * @return The karaokeOrderUpdate.
     */
    @Override
    public KaraokeOrderUpdateMsg getKaraokeOrderUpdate() {
      Object result = PatchProxy.apply(null, this, Builder.class, "653");
      if (result != PatchProxyResult.class) {
        return (KaraokeOrderUpdateMsg) result;
      }
      // Same two-store rule, with case 83.
      if (karaokeOrderUpdateBuilder_ == null) {
        if (msgCase_ == 83) {
          return (KaraokeOrderUpdateMsg) msg_;
        }
        return KaraokeOrderUpdateMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 83) {
          return karaokeOrderUpdateBuilder_.getMessage();
        }
        return KaraokeOrderUpdateMsg.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 点唱队列更新
     * </pre>
     */
    public KaraokeOrderUpdateMsg.Builder getKaraokeOrderUpdateBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "658");
      if (result != PatchProxyResult.class) {
        return (KaraokeOrderUpdateMsg.Builder) result;
      }
      return getKaraokeOrderUpdateFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder>
        getKaraokeOrderUpdateFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "660");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder>) result;
      }
      if (karaokeOrderUpdateBuilder_ == null) {
        // Any other active member is dropped in favour of an empty KaraokeOrderUpdateMsg.
        if (!(msgCase_ == 83)) {
          msg_ = KaraokeOrderUpdateMsg.getDefaultInstance();
        }
        karaokeOrderUpdateBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder>(
                (KaraokeOrderUpdateMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Field number 83 selects karaokeOrderUpdate.
      msgCase_ = 83;
      onChanged();;
      return karaokeOrderUpdateBuilder_;
    }
    @Override
    public KaraokeOrderUpdateMsgOrBuilder getKaraokeOrderUpdateOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "659");
      if (result != PatchProxyResult.class) {
        return (KaraokeOrderUpdateMsgOrBuilder) result;
      }
      if ((msgCase_ == 83) && (karaokeOrderUpdateBuilder_ != null)) {
        return karaokeOrderUpdateBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 83) {
          return (KaraokeOrderUpdateMsg) msg_;
        }
        return KaraokeOrderUpdateMsg.getDefaultInstance();
      }
    }

    /**
     * joinClub is oneof case 58. It is read the same way: through the builder when one exists and
     * the case matches, otherwise through msg_, otherwise as the default.
     */
    @Override
    public LordeRioJoinMsgOrBuilder getJoinClubOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "459");
      if (result != PatchProxyResult.class) {
        return (LordeRioJoinMsgOrBuilder) result;
      }
      if ((msgCase_ == 58) && (joinClubBuilder_ != null)) {
        return joinClubBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 58) {
          return (LordeRioJoinMsg) msg_;
        }
        return LordeRioJoinMsg.getDefaultInstance();
      }
    }

    /**
     * @return The joinSelleNix.
     */
    @Override
    public SelleNixJoinMsg getJoinSelleNix() {
      Object result = PatchProxy.apply(null, this, Builder.class, "709");
      if (result != PatchProxyResult.class) {
        return (SelleNixJoinMsg) result;
      }
      // Same two-store rule, with case 91.
      if (joinSelleNixBuilder_ == null) {
        if (msgCase_ == 91) {
          return (SelleNixJoinMsg) msg_;
        }
        return SelleNixJoinMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 91) {
          return joinSelleNixBuilder_.getMessage();
        }
        return SelleNixJoinMsg.getDefaultInstance();
      }
    }
    public SelleNixJoinMsg.Builder getJoinSelleNixBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "714");
      if (result != PatchProxyResult.class) {
        return (SelleNixJoinMsg.Builder) result;
      }
      return getJoinSelleNixFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder>
        getJoinSelleNixFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "716");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder>) result;
      }
      if (joinSelleNixBuilder_ == null) {
        // Any other active member is dropped in favour of an empty SelleNixJoinMsg.
        if (!(msgCase_ == 91)) {
          msg_ = SelleNixJoinMsg.getDefaultInstance();
        }
        joinSelleNixBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder>(
                (SelleNixJoinMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Field number 91 selects joinSelleNix.
      msgCase_ = 91;
      onChanged();;
      return joinSelleNixBuilder_;
    }
    @Override
    public SelleNixJoinMsgOrBuilder getJoinSelleNixOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "715");
      if (result != PatchProxyResult.class) {
        return (SelleNixJoinMsgOrBuilder) result;
      }
      // Both checks are needed. The builder alone may belong to an earlier selection, and msgCase_
      // alone cannot tell whether the value is in msg_.
      if ((msgCase_ == 91) && (joinSelleNixBuilder_ != null)) {
        return joinSelleNixBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 91) {
          return (SelleNixJoinMsg) msg_;
        }
        return SelleNixJoinMsg.getDefaultInstance();
      }
    }

    @Override
    public RoomOptionalInfo getOptionalInfo() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "36");
      // PatchProxy returns PatchProxyResult.class when no patch handles this method. Any other
      // value is returned instead of running the body below, and every method in this builder
      // follows that pattern.
      if (o != PatchProxyResult.class) {
        return (RoomOptionalInfo) o;
      }
      // Once the field builder exists, it owns the value and optionalInfo_ is null, so the value
      // has to be read from the builder.
      if (optionalInfoBuilder_ == null) {
        return optionalInfo_ == null ? RoomOptionalInfo.getDefaultInstance() : optionalInfo_;
      } else {
        return optionalInfoBuilder_.getMessage();
      }
    }

    @Override
    public RoomOptionalInfoOrBuilder getOptionalInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "42");
      if (o != PatchProxyResult.class) {
        return (RoomOptionalInfoOrBuilder) o;
      }
      if (optionalInfoBuilder_ != null) {
        return optionalInfoBuilder_.getMessageOrBuilder();
      } else {
        return optionalInfo_ == null ?
            RoomOptionalInfo.getDefaultInstance() : optionalInfo_;
      }
    }

    /**
     * Lazily moves optionalInfo into a field builder. After the first call, all reads and edits go
     * through it.
     */
    public final SingleFieldBuilderV3<RoomOptionalInfo, RoomOptionalInfo.Builder, RoomOptionalInfoOrBuilder>
        getOptionalInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "43");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (optionalInfoBuilder_ == null) {
        // Passing the parent and isClean() lets edits made through the child builder mark this
        // builder as changed.
        optionalInfoBuilder_ = new SingleFieldBuilderV3<>(
                getOptionalInfo(),
                getParentForChildren(),
                isClean());
        // Cleared so the field builder is the only owner of the value.
        optionalInfo_ = null;
      }
      return optionalInfoBuilder_;
    }

    @Override
    public MsgCase
        getMsgCase() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "16");
      if (o != PatchProxyResult.class) {
        return (MsgCase) o;
      }
      return MsgCase.forNumber(
          msgCase_);
    }

    @Override
    public LuckBoxMsg getLuckBoxMsg() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "373");
      if (o != PatchProxyResult.class) {
        return (LuckBoxMsg) o;
      }
      // A member's field builder can outlive its selection, so msgCase_ decides whether 47 is the
      // set member, not the builder. In any other case the default instance is returned.
      if (luckBoxMsgBuilder_ == null) {
        if (msgCase_ == 47) {
          return (LuckBoxMsg) msg_;
        }
        return LuckBoxMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 47) {
          return luckBoxMsgBuilder_.getMessage();
        }
        return LuckBoxMsg.getDefaultInstance();
      }
    }

    /**
     * Side effect: selects member 47 and drops whichever member was set before.
     */
    public LuckBoxMsg.Builder getLuckBoxMsgBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "378");
      if (o != PatchProxyResult.class) {
        return (LuckBoxMsg.Builder) o;
      }
      return getLuckBoxMsgFieldBuilder().getBuilder();
    }

    @Override
    public LuckBoxMsgOrBuilder getLuckBoxMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "379");
      if (o != PatchProxyResult.class) {
        return (LuckBoxMsgOrBuilder) o;
      }
      // The builder's OrBuilder view is live, so later edits through luckBoxMsgBuilder_ show up in
      // what this returns.
      if ((msgCase_ == 47) && (luckBoxMsgBuilder_ != null)) {
        return luckBoxMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 47) {
          return (LuckBoxMsg) msg_;
        }
        return LuckBoxMsg.getDefaultInstance();
      }
    }

    /**
     * Selects member 47 on every call, even when the builder already exists, and always fires
     * onChanged.
     */
    public final SingleFieldBuilderV3<LuckBoxMsg, LuckBoxMsg.Builder, LuckBoxMsgOrBuilder>
        getLuckBoxMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "380");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (luckBoxMsgBuilder_ == null) {
        // If another member was set, its value in msg_ is dropped here and the new builder starts
        // from the default instance.
        if (!(msgCase_ == 47)) {
          msg_ = LuckBoxMsg.getDefaultInstance();
        }
        luckBoxMsgBuilder_ = new SingleFieldBuilderV3<>(
            (LuckBoxMsg) msg_,
            getParentForChildren(),
            isClean());
        // The field builder now owns the value, so from here on getters read it through
        // luckBoxMsgBuilder_.
        msg_ = null;
      }
      // Set on every call, so a builder kept from an earlier selection becomes the set member
      // again with its old contents.
      msgCase_ = 47;
      onChanged();;
      return luckBoxMsgBuilder_;
    }

    @Override
    public OpenMicrophoneMsg getOpenMic() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "157");
      if (o != PatchProxyResult.class) {
        return (OpenMicrophoneMsg) o;
      }
      if (openMicBuilder_ == null) {
        if (msgCase_ == 18) {
          return (OpenMicrophoneMsg) msg_;
        }
        return OpenMicrophoneMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 18) {
          return openMicBuilder_.getMessage();
        }
        return OpenMicrophoneMsg.getDefaultInstance();
      }
    }

    /**
     * Selects member 18 and drops any other set member.
     */
    public OpenMicrophoneMsg.Builder getOpenMicBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "162");
      if (o != PatchProxyResult.class) {
        return (OpenMicrophoneMsg.Builder) o;
      }
      return getOpenMicFieldBuilder().getBuilder();
    }

    @Override
    public OpenMicrophoneMsgOrBuilder getOpenMicOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "163");
      if (o != PatchProxyResult.class) {
        return (OpenMicrophoneMsgOrBuilder) o;
      }
      if ((msgCase_ == 18) && (openMicBuilder_ != null)) {
        return openMicBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 18) {
          return (OpenMicrophoneMsg) msg_;
        }
        return OpenMicrophoneMsg.getDefaultInstance();
      }
    }

    public final SingleFieldBuilderV3<OpenMicrophoneMsg, OpenMicrophoneMsg.Builder, OpenMicrophoneMsgOrBuilder>
        getOpenMicFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "164");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (openMicBuilder_ == null) {
        if (!(msgCase_ == 18)) {
          msg_ = OpenMicrophoneMsg.getDefaultInstance();
        }
        openMicBuilder_ = new SingleFieldBuilderV3<>(
            (OpenMicrophoneMsg) msg_,
            getParentForChildren(),
            isClean());
        msg_ = null;
      }
      msgCase_ = 18;
      onChanged();;
      return openMicBuilder_;
    }

    @Override
    public OpenCloseScreenMsg getOpenCloseScreen() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "237");
      if (o != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) o;
      }
      if (openCloseScreenBuilder_ == null) {
        if (msgCase_ == 29) {
          return (OpenCloseScreenMsg) msg_;
        }
        return OpenCloseScreenMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 29) {
          return openCloseScreenBuilder_.getMessage();
        }
        return OpenCloseScreenMsg.getDefaultInstance();
      }
    }

    /**
     * Selects member 29 and drops any other set member.
     */
    public OpenCloseScreenMsg.Builder getOpenCloseScreenBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "242");
      if (o != PatchProxyResult.class) {
        return (OpenCloseScreenMsg.Builder) o;
      }
      return getOpenCloseScreenFieldBuilder().getBuilder();
    }

    @Override
    public OpenCloseScreenMsgOrBuilder getOpenCloseScreenOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "243");
      if (o != PatchProxyResult.class) {
        return (OpenCloseScreenMsgOrBuilder) o;
      }
      if ((msgCase_ == 29) && (openCloseScreenBuilder_ != null)) {
        return openCloseScreenBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 29) {
          return (OpenCloseScreenMsg) msg_;
        }
        return OpenCloseScreenMsg.getDefaultInstance();
      }
    }

    public final SingleFieldBuilderV3<OpenCloseScreenMsg, OpenCloseScreenMsg.Builder, OpenCloseScreenMsgOrBuilder>
        getOpenCloseScreenFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "244");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (openCloseScreenBuilder_ == null) {
        if (!(msgCase_ == 29)) {
          msg_ = OpenCloseScreenMsg.getDefaultInstance();
        }
        openCloseScreenBuilder_ = new SingleFieldBuilderV3<>(
            (OpenCloseScreenMsg) msg_,
            getParentForChildren(),
            isClean());
        msg_ = null;
      }
      msgCase_ = 29;
      onChanged();;
      return openCloseScreenBuilder_;
    }

    public RoomOptionalInfo.Builder getOptionalInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "41");
      if (o != PatchProxyResult.class) {
        return (RoomOptionalInfo.Builder) o;
      }

      // Marks the builder changed before handing out the child builder, because
      // getOptionalInfoFieldBuilder does not call onChanged itself.
      onChanged();
      return getOptionalInfoFieldBuilder().getBuilder();
    }

    @Override
    public LuckBoxBuffStartMsg getLuckBoxBuffStart() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "677");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffStartMsg) o;
      }
      if (luckBoxBuffStartBuilder_ == null) {
        if (msgCase_ == 87) {
          return (LuckBoxBuffStartMsg) msg_;
        }
        return LuckBoxBuffStartMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 87) {
          return luckBoxBuffStartBuilder_.getMessage();
        }
        return LuckBoxBuffStartMsg.getDefaultInstance();
      }
    }

    /**
     * Selects member 87 and drops any other set member.
     */
    public LuckBoxBuffStartMsg.Builder getLuckBoxBuffStartBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "682");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffStartMsg.Builder) o;
      }
      return getLuckBoxBuffStartFieldBuilder().getBuilder();
    }

    @Override
    public LuckBoxBuffStartMsgOrBuilder getLuckBoxBuffStartOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "683");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffStartMsgOrBuilder) o;
      }
      if ((msgCase_ == 87) && (luckBoxBuffStartBuilder_ != null)) {
        return luckBoxBuffStartBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 87) {
          return (LuckBoxBuffStartMsg) msg_;
        }
        return LuckBoxBuffStartMsg.getDefaultInstance();
      }
    }

    public final SingleFieldBuilderV3<LuckBoxBuffStartMsg, LuckBoxBuffStartMsg.Builder, LuckBoxBuffStartMsgOrBuilder>
        getLuckBoxBuffStartFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "684");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (luckBoxBuffStartBuilder_ == null) {
        if (!(msgCase_ == 87)) {
          msg_ = LuckBoxBuffStartMsg.getDefaultInstance();
        }
        luckBoxBuffStartBuilder_ = new SingleFieldBuilderV3<>(
            (LuckBoxBuffStartMsg) msg_,
            getParentForChildren(),
            isClean());
        msg_ = null;
      }
      msgCase_ = 87;
      onChanged();;
      return luckBoxBuffStartBuilder_;
    }

    @Override
    public LuckBoxBuffInfoMsg getLuckBoxBuffInfo() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "669");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffInfoMsg) o;
      }
      if (luckBoxBuffInfoBuilder_ == null) {
        if (msgCase_ == 86) {
          return (LuckBoxBuffInfoMsg) msg_;
        }
        return LuckBoxBuffInfoMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 86) {
          return luckBoxBuffInfoBuilder_.getMessage();
        }
        return LuckBoxBuffInfoMsg.getDefaultInstance();
      }
    }

    /**
     * Selects member 86 and drops any other set member.
     */
    public LuckBoxBuffInfoMsg.Builder getLuckBoxBuffInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "674");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffInfoMsg.Builder) o;
      }
      return getLuckBoxBuffInfoFieldBuilder().getBuilder();
    }

    @Override
    public LuckBoxBuffInfoMsgOrBuilder getLuckBoxBuffInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "675");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffInfoMsgOrBuilder) o;
      }
      if ((msgCase_ == 86) && (luckBoxBuffInfoBuilder_ != null)) {
        return luckBoxBuffInfoBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 86) {
          return (LuckBoxBuffInfoMsg) msg_;
        }
        return LuckBoxBuffInfoMsg.getDefaultInstance();
      }
    }

    public final SingleFieldBuilderV3<LuckBoxBuffInfoMsg, LuckBoxBuffInfoMsg.Builder, LuckBoxBuffInfoMsgOrBuilder>
        getLuckBoxBuffInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "676");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (luckBoxBuffInfoBuilder_ == null) {
        if (!(msgCase_ == 86)) {
          msg_ = LuckBoxBuffInfoMsg.getDefaultInstance();
        }
        luckBoxBuffInfoBuilder_ = new SingleFieldBuilderV3<>(
            (LuckBoxBuffInfoMsg) msg_,
            getParentForChildren(),
            isClean());
        msg_ = null;
      }
      msgCase_ = 86;
      onChanged();;
      return luckBoxBuffInfoBuilder_;
    }

    /**
     * Reading through this view does not select member 71. Only getLiveMultiPkRejectFieldBuilder
     * does that.
     */
    @Override
    public LiveMultiPkRejectMsgOrBuilder getLiveMultiPkRejectOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "563");
      if (o != PatchProxyResult.class) {
        return (LiveMultiPkRejectMsgOrBuilder) o;
      }
      if ((msgCase_ == 71) && (liveMultiPkRejectBuilder_ != null)) {
        return liveMultiPkRejectBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 71) {
          return (LiveMultiPkRejectMsg) msg_;
        }
        return LiveMultiPkRejectMsg.getDefaultInstance();
      }
    }

    public final SingleFieldBuilderV3<LiveMultiPkRejectMsg, LiveMultiPkRejectMsg.Builder, LiveMultiPkRejectMsgOrBuilder>
        getLiveMultiPkRejectFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "564");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (liveMultiPkRejectBuilder_ == null) {
        if (!(msgCase_ == 71)) {
          msg_ = LiveMultiPkRejectMsg.getDefaultInstance();
        }
        liveMultiPkRejectBuilder_ = new SingleFieldBuilderV3<>(
            (LiveMultiPkRejectMsg) msg_,
            getParentForChildren(),
            isClean());
        msg_ = null;
      }
      msgCase_ = 71;
      onChanged();;
      return liveMultiPkRejectBuilder_;
    }
    @Override
    public ValbeTecMsg getValbeTec() {
      // PatchProxy hook: any result other than the PatchProxyResult.class sentinel replaces the
      // whole method body. Each method passes its own id string.
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "197");
      if (result != PatchProxyResult.class) {
        return (ValbeTecMsg) result;
      }
      // Two storage modes. Without a field builder the value is msg_ itself; with one, msg_ is
      // null and the builder holds the value.
      if (valbeTecBuilder_ == null) {
        if (msgCase_ == 23) {
          // Relies on case 23 meaning msg_ was stored as a ValbeTecMsg.
          return (ValbeTecMsg) msg_;
        }
        // When nothing or another member is set this returns the default instance, never null, so
        // callers need no null check.
        return ValbeTecMsg.getDefaultInstance();
      } else {
        // The builder may be left over from an earlier selection, so a case other than 23 still
        // yields the default instance rather than the builder's stale content.
        if (msgCase_ == 23) {
          return valbeTecBuilder_.getMessage();
        }
        return ValbeTecMsg.getDefaultInstance();
      }
    }
    /**
     * Side effect: makes valbeTec the set member and drops whichever other member was set before.
     */
    public ValbeTecMsg.Builder getValbeTecBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "202");
      if (result != PatchProxyResult.class) {
        return (ValbeTecMsg.Builder) result;
      }
      return getValbeTecFieldBuilder().getBuilder();
    }
    /**
     * Returns the live builder when one exists, so later edits made through getValbeTecBuilder
     * show through the returned object.
     */
    @Override
    public ValbeTecMsgOrBuilder getValbeTecOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "203");
      if (result != PatchProxyResult.class) {
        return (ValbeTecMsgOrBuilder) result;
      }
      // Case 23 with no builder means the value is still the plain message in msg_.
      if ((msgCase_ == 23) && (valbeTecBuilder_ != null)) {
        return valbeTecBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 23) {
          return (ValbeTecMsg) msg_;
        }
        return ValbeTecMsg.getDefaultInstance();
      }
    }
    /**
     * The unchecked cast concerns only the patched result.
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder> 
        getValbeTecFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "204");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder>) result;
      }
      // Only the first call moves the value into a builder. Later calls just reselect case 23.
      if (valbeTecBuilder_ == null) {
        // Another member, or none, is set: start from an empty ValbeTecMsg, discarding the old
        // member's value held in msg_.
        if (!(msgCase_ == 23)) {
          msg_ = ValbeTecMsg.getDefaultInstance();
        }
        // isClean() tells the child whether edits must be reported back to this builder through
        // getParentForChildren().
        valbeTecBuilder_ = new SingleFieldBuilderV3<ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder>(
                (ValbeTecMsg) msg_,
                getParentForChildren(),
                isClean());
        // Ownership passes to the field builder. Leaving msg_ set would keep a second copy that
        // stops matching the builder after edits.
        msg_ = null;
      }
      // Runs even when the builder already existed, so fetching it always makes valbeTec the set
      // member.
      msgCase_ = 23;
      // Marks this builder as changed so any enclosing builder sees the new member.
      onChanged();
      return valbeTecBuilder_;
    }
    @Override
    public DranenexCmtMsg getDranenexCmt() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "541");
      if (result != PatchProxyResult.class) {
        return (DranenexCmtMsg) result;
      }
      if (dranenexCmtBuilder_ == null) {
        if (msgCase_ == 69) {
          return (DranenexCmtMsg) msg_;
        }
        return DranenexCmtMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 69) {
          return dranenexCmtBuilder_.getMessage();
        }
        return DranenexCmtMsg.getDefaultInstance();
      }
    }
    public DranenexCmtMsg.Builder getDranenexCmtBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "546");
      if (result != PatchProxyResult.class) {
        return (DranenexCmtMsg.Builder) result;
      }
      return getDranenexCmtFieldBuilder().getBuilder();
    }
    @Override
    public DranenexCmtMsgOrBuilder getDranenexCmtOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "547");
      if (result != PatchProxyResult.class) {
        return (DranenexCmtMsgOrBuilder) result;
      }
      if ((msgCase_ == 69) && (dranenexCmtBuilder_ != null)) {
        return dranenexCmtBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 69) {
          return (DranenexCmtMsg) msg_;
        }
        return DranenexCmtMsg.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder> 
        getDranenexCmtFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "548");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder>) result;
      }
      if (dranenexCmtBuilder_ == null) {
        // Any other member's value in msg_ is dropped here, exactly as for case 23.
        if (!(msgCase_ == 69)) {
          msg_ = DranenexCmtMsg.getDefaultInstance();
        }
        dranenexCmtBuilder_ = new SingleFieldBuilderV3<DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder>(
                (DranenexCmtMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 69;
      onChanged();
      return dranenexCmtBuilder_;
    }
    @Override
    public PinTopMusicMsg getPinTopMusicMsg() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "301");
      if (result != PatchProxyResult.class) {
        return (PinTopMusicMsg) result;
      }
      if (pinTopMusicMsgBuilder_ == null) {
        if (msgCase_ == 38) {
          return (PinTopMusicMsg) msg_;
        }
        return PinTopMusicMsg.getDefaultInstance();
      } else {
        // A builder left from an earlier selection is ignored unless case 38 is current.
        if (msgCase_ == 38) {
          return pinTopMusicMsgBuilder_.getMessage();
        }
        return PinTopMusicMsg.getDefaultInstance();
      }
    }
    public PinTopMusicMsg.Builder getPinTopMusicMsgBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "306");
      if (result != PatchProxyResult.class) {
        return (PinTopMusicMsg.Builder) result;
      }
      return getPinTopMusicMsgFieldBuilder().getBuilder();
    }
    @Override
    public PinTopMusicMsgOrBuilder getPinTopMusicMsgOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "307");
      if (result != PatchProxyResult.class) {
        return (PinTopMusicMsgOrBuilder) result;
      }
      if ((msgCase_ == 38) && (pinTopMusicMsgBuilder_ != null)) {
        return pinTopMusicMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 38) {
          return (PinTopMusicMsg) msg_;
        }
        return PinTopMusicMsg.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder> 
        getPinTopMusicMsgFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "308");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder>) result;
      }
      if (pinTopMusicMsgBuilder_ == null) {
        if (!(msgCase_ == 38)) {
          msg_ = PinTopMusicMsg.getDefaultInstance();
        }
        pinTopMusicMsgBuilder_ = new SingleFieldBuilderV3<PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder>(
                (PinTopMusicMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 38;
      onChanged();
      return pinTopMusicMsgBuilder_;
    }
    @Override
    public RoomPlayModeMsg getPlayModeMsg() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "325");
      if (result != PatchProxyResult.class) {
        return (RoomPlayModeMsg) result;
      }
      if (playModeMsgBuilder_ == null) {
        if (msgCase_ == 41) {
          return (RoomPlayModeMsg) msg_;
        }
        return RoomPlayModeMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 41) {
          return playModeMsgBuilder_.getMessage();
        }
        return RoomPlayModeMsg.getDefaultInstance();
      }
    }
    public RoomPlayModeMsg.Builder getPlayModeMsgBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "330");
      if (result != PatchProxyResult.class) {
        return (RoomPlayModeMsg.Builder) result;
      }
      return getPlayModeMsgFieldBuilder().getBuilder();
    }
    @Override
    public RoomPlayModeMsgOrBuilder getPlayModeMsgOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "331");
      if (result != PatchProxyResult.class) {
        return (RoomPlayModeMsgOrBuilder) result;
      }
      if ((msgCase_ == 41) && (playModeMsgBuilder_ != null)) {
        return playModeMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 41) {
          return (RoomPlayModeMsg) msg_;
        }
        return RoomPlayModeMsg.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder> 
        getPlayModeMsgFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "332");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder>) result;
      }
      if (playModeMsgBuilder_ == null) {
        if (!(msgCase_ == 41)) {
          msg_ = RoomPlayModeMsg.getDefaultInstance();
        }
        playModeMsgBuilder_ = new SingleFieldBuilderV3<RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder>(
                (RoomPlayModeMsg) msg_,
                getParentForChildren(),
                isClean());
        // After this the case-41 value is reachable only through playModeMsgBuilder_.
        msg_ = null;
      }
      msgCase_ = 41;
      onChanged();
      return playModeMsgBuilder_;
    }
    @Override
    public ProtoPlayingInfo getPlayingInfo() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "413");
      if (result != PatchProxyResult.class) {
        return (ProtoPlayingInfo) result;
      }
      if (playingInfoBuilder_ == null) {
        if (msgCase_ == 53) {
          return (ProtoPlayingInfo) msg_;
        }
        return ProtoPlayingInfo.getDefaultInstance();
      } else {
        if (msgCase_ == 53) {
          return playingInfoBuilder_.getMessage();
        }
        return ProtoPlayingInfo.getDefaultInstance();
      }
    }
    public ProtoPlayingInfo.Builder getPlayingInfoBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "418");
      if (result != PatchProxyResult.class) {
        return (ProtoPlayingInfo.Builder) result;
      }
      return getPlayingInfoFieldBuilder().getBuilder();
    }
    @Override
    public ProtoPlayingInfoOrBuilder getPlayingInfoOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "419");
      if (result != PatchProxyResult.class) {
        return (ProtoPlayingInfoOrBuilder) result;
      }
      if ((msgCase_ == 53) && (playingInfoBuilder_ != null)) {
        return playingInfoBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 53) {
          return (ProtoPlayingInfo) msg_;
        }
        return ProtoPlayingInfo.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> 
        getPlayingInfoFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "420");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder>) result;
      }
      if (playingInfoBuilder_ == null) {
        if (!(msgCase_ == 53)) {
          msg_ = ProtoPlayingInfo.getDefaultInstance();
        }
        playingInfoBuilder_ = new SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder>(
                (ProtoPlayingInfo) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Setting the case here means merely fetching the builder selects playingInfo.
      msgCase_ = 53;
      onChanged();
      return playingInfoBuilder_;
    }
    @Override
    public QuitChorusMsg getQuitChorus() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "525");
      if (result != PatchProxyResult.class) {
        return (QuitChorusMsg) result;
      }
      if (quitChorusBuilder_ == null) {
        if (msgCase_ == 67) {
          return (QuitChorusMsg) msg_;
        }
        return QuitChorusMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 67) {
          return quitChorusBuilder_.getMessage();
        }
        return QuitChorusMsg.getDefaultInstance();
      }
    }
    public QuitChorusMsg.Builder getQuitChorusBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "530");
      if (result != PatchProxyResult.class) {
        return (QuitChorusMsg.Builder) result;
      }
      return getQuitChorusFieldBuilder().getBuilder();
    }
    @Override
    public QuitChorusMsgOrBuilder getQuitChorusOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "531");
      if (result != PatchProxyResult.class) {
        return (QuitChorusMsgOrBuilder) result;
      }
      if ((msgCase_ == 67) && (quitChorusBuilder_ != null)) {
        return quitChorusBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 67) {
          return (QuitChorusMsg) msg_;
        }
        return QuitChorusMsg.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder> 
        getQuitChorusFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "532");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder>) result;
      }
      if (quitChorusBuilder_ == null) {
        if (!(msgCase_ == 67)) {
          msg_ = QuitChorusMsg.getDefaultInstance();
        }
        quitChorusBuilder_ = new SingleFieldBuilderV3<QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder>(
                (QuitChorusMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 67;
      onChanged();
      return quitChorusBuilder_;
    }
    @Override
    public LordeRioQuitMsg getQuitClub() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "469");
      if (result != PatchProxyResult.class) {
        return (LordeRioQuitMsg) result;
      }
      if (quitClubBuilder_ == null) {
        if (msgCase_ == 60) {
          return (LordeRioQuitMsg) msg_;
        }
        return LordeRioQuitMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 60) {
          return quitClubBuilder_.getMessage();
        }
        return LordeRioQuitMsg.getDefaultInstance();
      }
    }
    public LordeRioQuitMsg.Builder getQuitClubBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "474");
      if (result != PatchProxyResult.class) {
        return (LordeRioQuitMsg.Builder) result;
      }
      return getQuitClubFieldBuilder().getBuilder();
    }
    @Override
    public LordeRioQuitMsgOrBuilder getQuitClubOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "475");
      if (result != PatchProxyResult.class) {
        return (LordeRioQuitMsgOrBuilder) result;
      }
      if ((msgCase_ == 60) && (quitClubBuilder_ != null)) {
        return quitClubBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 60) {
          return (LordeRioQuitMsg) msg_;
        }
        return LordeRioQuitMsg.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder> 
        getQuitClubFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "476");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder>) result;
      }
      if (quitClubBuilder_ == null) {
        if (!(msgCase_ == 60)) {
          msg_ = LordeRioQuitMsg.getDefaultInstance();
        }
        quitClubBuilder_ = new SingleFieldBuilderV3<LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder>(
                (LordeRioQuitMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 60;
      onChanged();
      return quitClubBuilder_;
    }
    @Override
    public SelleNixQuitMsg getQuitSelleNix() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "725");
      if (result != PatchProxyResult.class) {
        return (SelleNixQuitMsg) result;
      }
      if (quitSelleNixBuilder_ == null) {
        if (msgCase_ == 93) {
          return (SelleNixQuitMsg) msg_;
        }
        return SelleNixQuitMsg.getDefaultInstance();
      } else {
        // As with the other members, a non-matching case yields the default instance even if the
        // builder exists.
        if (msgCase_ == 93) {
          return quitSelleNixBuilder_.getMessage();
        }
        return SelleNixQuitMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.SelleNixQuitMsg quitSelleNix = 93;</code>
     */
    public com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder getQuitSelleNixBuilder() {
      // If PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel, that
      // object is returned in place of the method body. Every method here opens with this guard,
      // each with its own string.
      Object o = PatchProxy.apply(null, this, Builder.class, "730");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder) o;
      }
      
      // Getting the builder creates the field builder if needed, which makes quitSelleNix
      // (93) the active case and drops the value of any other case.
      return getQuitSelleNixFieldBuilder().getBuilder();
    }
    /**
     * <code>.SelleNixQuitMsg quitSelleNix = 93;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder getQuitSelleNixOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "731");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder) o;
      }
      
      // The builder is used only when 93 is the active case. A builder kept from an earlier
      // selection of 93 may still hold that old data, which must not be returned once another case
      // is active.
      if ((msgCase_ == 93) && (quitSelleNixBuilder_ != null)) {
        return quitSelleNixBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 93) {
          return (com.kwai.hisense.live.proto.common.SelleNixQuitMsg) msg_;
        }
        // Any other case, including 0, reads as the shared default instance, never null.
        return com.kwai.hisense.live.proto.common.SelleNixQuitMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.SelleNixQuitMsg quitSelleNix = 93;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.SelleNixQuitMsg, com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder, com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder> 
        getQuitSelleNixFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "732");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.SelleNixQuitMsg, com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder, com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder> 
        ) o;
      }
      
      // The field builder is created once and then reused. Later calls only reselect the case.
      if (quitSelleNixBuilder_ == null) {
        // When another case or none is active, seed with the empty default. Otherwise the cast
        // below would meet another type's message, or the builder would start from stale content.
        if (!(msgCase_ == 93)) {
          msg_ = com.kwai.hisense.live.proto.common.SelleNixQuitMsg.getDefaultInstance();
        }
        // The field builder takes the current value and reports later edits back through
        // getParentForChildren(). It starts clean only if this builder is clean.
        quitSelleNixBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.SelleNixQuitMsg, com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder, com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.SelleNixQuitMsg) msg_,
                getParentForChildren(),
                isClean());
        // Ownership moves to the field builder. Keeping msg_ set would leave two sources for one
        // value.
        msg_ = null;
      }
      // Selecting 93 deactivates whatever case was set before, even when the field builder already
      // existed.
      msgCase_ = 93;
      // Signals that this builder changed, since the active case may just have switched.
      onChanged();;
      return quitSelleNixBuilder_;
    }
    /**
     * <code>.QuitSingerMsg quitSinger = 16;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.QuitSingerMsg getQuitSinger() {
      Object o = PatchProxy.apply(null, this, Builder.class, "141");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.QuitSingerMsg) o;
      }
      
      // With no field builder, the message sits in msg_. With one, getMessage() builds it from the
      // builder's current state. Either way, a case other than 16 yields the default instance.
      if (quitSingerBuilder_ == null) {
        if (msgCase_ == 16) {
          return (com.kwai.hisense.live.proto.common.QuitSingerMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.QuitSingerMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 16) {
          return quitSingerBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.QuitSingerMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.QuitSingerMsg quitSinger = 16;</code>
     */
    public com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder getQuitSingerBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "146");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder) o;
      }
      
      // Calling this makes quitSinger (16) the active case and discards any other case's value.
      return getQuitSingerFieldBuilder().getBuilder();
    }
    /**
     * <code>.QuitSingerMsg quitSinger = 16;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder getQuitSingerOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "147");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder) o;
      }
      
      // The case is checked together with the builder, so a builder kept from an earlier selection
      // of 16 is ignored while another case is active.
      if ((msgCase_ == 16) && (quitSingerBuilder_ != null)) {
        return quitSingerBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 16) {
          return (com.kwai.hisense.live.proto.common.QuitSingerMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.QuitSingerMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.QuitSingerMsg quitSinger = 16;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.QuitSingerMsg, com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder, com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder> 
        getQuitSingerFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "148");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.QuitSingerMsg, com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder, com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder> 
        ) o;
      }
      
      // Created once. Seeded with the default unless 16 is already active, then msg_ is cleared
      // because the builder now owns the value.
      if (quitSingerBuilder_ == null) {
        if (!(msgCase_ == 16)) {
          msg_ = com.kwai.hisense.live.proto.common.QuitSingerMsg.getDefaultInstance();
        }
        quitSingerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.QuitSingerMsg, com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder, com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.QuitSingerMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // This reselects 16 on every call, so even a read through the returned builder switches the
      // oneof.
      msgCase_ = 16;
      onChanged();;
      return quitSingerBuilder_;
    }
    /**
     * <code>.RoomRecvGiftBoardTopUserMsg recvGiftBoardUpdate = 82;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg getRecvGiftBoardUpdate() {
      Object o = PatchProxy.apply(null, this, Builder.class, "645");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg) o;
      }
      
      // A case other than 82 gives the default instance whether or not a field builder exists. An
      // existing builder's content counts only while 82 is active.
      if (recvGiftBoardUpdateBuilder_ == null) {
        if (msgCase_ == 82) {
          return (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 82) {
          return recvGiftBoardUpdateBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RoomRecvGiftBoardTopUserMsg recvGiftBoardUpdate = 82;</code>
     */
    public com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder getRecvGiftBoardUpdateBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "650");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder) o;
      }
      
      // Side effect: makes recvGiftBoardUpdate (82) the active case and drops any other case's
      // value.
      return getRecvGiftBoardUpdateFieldBuilder().getBuilder();
    }
    /**
     * <code>.RoomRecvGiftBoardTopUserMsg recvGiftBoardUpdate = 82;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder getRecvGiftBoardUpdateOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "651");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder) o;
      }
      
      // Builder first, then msg_, each only for case 82. Anything else falls back to the default
      // instance.
      if ((msgCase_ == 82) && (recvGiftBoardUpdateBuilder_ != null)) {
        return recvGiftBoardUpdateBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 82) {
          return (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RoomRecvGiftBoardTopUserMsg recvGiftBoardUpdate = 82;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder> 
        getRecvGiftBoardUpdateFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "652");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder> 
        ) o;
      }
      
      // First use only: seed with the default when 82 is not active, hand the value to the
      // builder, then null msg_.
      if (recvGiftBoardUpdateBuilder_ == null) {
        if (!(msgCase_ == 82)) {
          msg_ = com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
        }
        recvGiftBoardUpdateBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Switches the oneof to 82 even when the builder was already present.
      msgCase_ = 82;
      onChanged();;
      return recvGiftBoardUpdateBuilder_;
    }
    /**
     * <code>.RefreshUserInfoMsg refreshUserInfo = 85;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RefreshUserInfoMsg getRefreshUserInfo() {
      Object o = PatchProxy.apply(null, this, Builder.class, "661");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RefreshUserInfoMsg) o;
      }
      
      // With no field builder, msg_ holds the value only while 85 is active. Otherwise the default
      // instance is returned.
      if (refreshUserInfoBuilder_ == null) {
        if (msgCase_ == 85) {
          return (com.kwai.hisense.live.proto.common.RefreshUserInfoMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 85) {
          return refreshUserInfoBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RefreshUserInfoMsg refreshUserInfo = 85;</code>
     */
    public com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder getRefreshUserInfoBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "666");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder) o;
      }
      
      // Makes refreshUserInfo (85) the active case, so any other case's value is lost.
      return getRefreshUserInfoFieldBuilder().getBuilder();
    }
    /**
     * <code>.RefreshUserInfoMsg refreshUserInfo = 85;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder getRefreshUserInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "667");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder) o;
      }
      
      // A leftover builder is ignored unless 85 is the active case.
      if ((msgCase_ == 85) && (refreshUserInfoBuilder_ != null)) {
        return refreshUserInfoBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 85) {
          return (com.kwai.hisense.live.proto.common.RefreshUserInfoMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RefreshUserInfoMsg refreshUserInfo = 85;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RefreshUserInfoMsg, com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder, com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder> 
        getRefreshUserInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "668");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RefreshUserInfoMsg, com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder, com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder> 
        ) o;
      }
      
      // Created once. The seed is the default unless 85 is already active, and msg_ is nulled once
      // the builder owns the value.
      if (refreshUserInfoBuilder_ == null) {
        if (!(msgCase_ == 85)) {
          msg_ = com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.getDefaultInstance();
        }
        refreshUserInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.RefreshUserInfoMsg, com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder, com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.RefreshUserInfoMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selecting 85 here deactivates the previous case.
      msgCase_ = 85;
      onChanged();;
      return refreshUserInfoBuilder_;
    }
    /**
     * <code>.RejectApplyMsg rejectApply = 12;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectApplyMsg getRejectApply() {
      Object o = PatchProxy.apply(null, this, Builder.class, "109");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectApplyMsg) o;
      }
      
      // The returned message is read-only. With a field builder present, it reflects the builder's
      // state at the time of this call.
      if (rejectApplyBuilder_ == null) {
        if (msgCase_ == 12) {
          return (com.kwai.hisense.live.proto.common.RejectApplyMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectApplyMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 12) {
          return rejectApplyBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.RejectApplyMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectApplyMsg rejectApply = 12;</code>
     */
    public com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder getRejectApplyBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "114");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder) o;
      }
      
      // Makes rejectApply (12) the active case and discards any other case's value.
      return getRejectApplyFieldBuilder().getBuilder();
    }
    /**
     * <code>.RejectApplyMsg rejectApply = 12;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder getRejectApplyOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "115");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder) o;
      }
      
      // Builder only while 12 is active. Otherwise msg_ for case 12, else the default instance.
      if ((msgCase_ == 12) && (rejectApplyBuilder_ != null)) {
        return rejectApplyBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 12) {
          return (com.kwai.hisense.live.proto.common.RejectApplyMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectApplyMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectApplyMsg rejectApply = 12;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectApplyMsg, com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder, com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder> 
        getRejectApplyFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "116");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectApplyMsg, com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder, com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder> 
        ) o;
      }
      
      // The seed is the default unless 12 is already active. The cast below relies on that.
      if (rejectApplyBuilder_ == null) {
        if (!(msgCase_ == 12)) {
          msg_ = com.kwai.hisense.live.proto.common.RejectApplyMsg.getDefaultInstance();
        }
        rejectApplyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.RejectApplyMsg, com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder, com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.RejectApplyMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // The oneof now reports 12, even if it held another case before this call.
      msgCase_ = 12;
      onChanged();;
      return rejectApplyBuilder_;
    }
    /**
     * <code>.RejectInviteMsg rejectInvite = 15;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectInviteMsg getRejectInvite() {
      Object o = PatchProxy.apply(null, this, Builder.class, "133");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectInviteMsg) o;
      }
      
      // Other cases and the unset case 0 both read as the default instance.
      if (rejectInviteBuilder_ == null) {
        if (msgCase_ == 15) {
          return (com.kwai.hisense.live.proto.common.RejectInviteMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectInviteMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 15) {
          return rejectInviteBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.RejectInviteMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectInviteMsg rejectInvite = 15;</code>
     */
    public com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder getRejectInviteBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "138");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder) o;
      }
      
      // Makes rejectInvite (15) the active case and drops any other case's value.
      return getRejectInviteFieldBuilder().getBuilder();
    }
    /**
     * <code>.RejectInviteMsg rejectInvite = 15;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder getRejectInviteOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "139");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder) o;
      }
      
      // A builder kept from an earlier selection of 15 counts only while 15 is active.
      if ((msgCase_ == 15) && (rejectInviteBuilder_ != null)) {
        return rejectInviteBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 15) {
          return (com.kwai.hisense.live.proto.common.RejectInviteMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectInviteMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectInviteMsg rejectInvite = 15;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectInviteMsg, com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder, com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder> 
        getRejectInviteFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "140");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectInviteMsg, com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder, com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder> 
        ) o;
      }
      
      // First use: seed with the default unless 15 is active, then move ownership to the builder.
      if (rejectInviteBuilder_ == null) {
        if (!(msgCase_ == 15)) {
          msg_ = com.kwai.hisense.live.proto.common.RejectInviteMsg.getDefaultInstance();
        }
        rejectInviteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.RejectInviteMsg, com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder, com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.RejectInviteMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Reselects 15 on every call.
      msgCase_ = 15;
      onChanged();;
      return rejectInviteBuilder_;
    }
    /**
     * <code>.RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMic = 96;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg getRejectPseudoSingerOpenMic() {
      Object o = PatchProxy.apply(null, this, Builder.class, "749");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg) o;
      }
      
      // For any case other than 96, returns the default instance, whether or not a field builder
      // exists.
      if (rejectPseudoSingerOpenMicBuilder_ == null) {
        if (msgCase_ == 96) {
          return (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 96) {
          return rejectPseudoSingerOpenMicBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMic = 96;</code>
     */
    public com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder getRejectPseudoSingerOpenMicBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "754");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder) o;
      }
      
      // Makes rejectPseudoSingerOpenMic (96) the active case and discards any other case's value.
      return getRejectPseudoSingerOpenMicFieldBuilder().getBuilder();
    }
    /**
     * <code>.RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMic = 96;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder getRejectPseudoSingerOpenMicOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "755");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder) o;
      }
      
      // Builder only while 96 is active, then msg_, then the default instance.
      if ((msgCase_ == 96) && (rejectPseudoSingerOpenMicBuilder_ != null)) {
        return rejectPseudoSingerOpenMicBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 96) {
          return (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMic = 96;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder> 
        getRejectPseudoSingerOpenMicFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "756");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder> 
        ) o;
      }
      
      // Created once. The seed is the default unless 96 is active, and msg_ is cleared once the
      // builder takes over.
      if (rejectPseudoSingerOpenMicBuilder_ == null) {
        if (!(msgCase_ == 96)) {
          msg_ = com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.getDefaultInstance();
        }
        rejectPseudoSingerOpenMicBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Switches the oneof to 96, replacing whichever case was set.
      msgCase_ = 96;
      onChanged();;
      return rejectPseudoSingerOpenMicBuilder_;
    }
    /**
     * <pre>
     * 移除管理
     * </pre>
     *
     * <code>.RemoveAdminMsg remove_admin_msg = 36;</code>
     */
    @Override
    public RemoveAdminMsg getRemoveAdminMsg() {
      // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that value
      // replaces the whole method. Only the sentinel lets the code below run. Every accessor in
      // this builder starts this way, each with its own key string.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "285");
      if (proxyResult != PatchProxyResult.class) {
        return (RemoveAdminMsg) proxyResult;
      }

      // Where the value lives depends on whether a field builder exists. Without one it is msg_;
      // with one it is the builder.
      if (removeAdminMsgBuilder_ == null) {
        if (msgCase_ == 36) {
          return (RemoveAdminMsg) msg_;
        }
        // Unset or another member active: reads return the shared default instance, never null.
        return RemoveAdminMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 36) {
          return removeAdminMsgBuilder_.getMessage();
        }
        // The builder exists but another member was chosen after it was made. Its contents are
        // ignored while msgCase_ is not 36.
        return RemoveAdminMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * 移除管理
     * </pre>
     *
     * <code>.RemoveAdminMsg remove_admin_msg = 36;</code>
     */
    public RemoveAdminMsg.Builder getRemoveAdminMsgBuilder() {
      // The returned child builder is live. Edits through it reach this message, and calling this
      // makes remove_admin_msg the active member even if nothing is then written.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "290");
      if (proxyResult != PatchProxyResult.class) {
        return (RemoveAdminMsg.Builder) proxyResult;
      }

      // Creating the field builder switches the oneof case, so this call alone replaces any other
      // member.
      return getRemoveAdminMsgFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * 移除管理
     * </pre>
     *
     * <code>.RemoveAdminMsg remove_admin_msg = 36;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RemoveAdminMsg, RemoveAdminMsg.Builder, com.kwai.hisense.live.proto.common.RemoveAdminMsgOrBuilder> 
        getRemoveAdminMsgFieldBuilder() {
      // Any returned builder must be the one that actually holds field 36. Callers then call
      // getBuilder() on it without checking the case.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "292");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (removeAdminMsgBuilder_ == null) {
        // If another member is active, msg_ holds a message of a different type or is null.
        // Seeding with the default keeps the cast below from throwing.
        if (!(msgCase_ == 36)) {
          msg_ = RemoveAdminMsg.getDefaultInstance();
        }
        // The builder takes the current value and reports its changes to this builder through
        // getParentForChildren(); isClean() passes on whether this builder is unchanged.
        removeAdminMsgBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RemoveAdminMsg, RemoveAdminMsg.Builder, com.kwai.hisense.live.proto.common.RemoveAdminMsgOrBuilder>(
                (RemoveAdminMsg) msg_,
                getParentForChildren(),
                isClean());
        // The value now lives only in the field builder. Leaving it in msg_ too would give two
        // diverging copies.
        msg_ = null;
      }
      // Set after the check above, because that check needs the previous case. On a second call
      // the existing builder is reused and only the case is switched back.
      msgCase_ = 36;
      onChanged();;
      return removeAdminMsgBuilder_;
    }

    /**
     * <pre>
     * 移除管理
     * </pre>
     *
     * <code>.RemoveAdminMsg remove_admin_msg = 36;</code>
     */
    @Override
    public com.kwai.hisense.live.proto.common.RemoveAdminMsgOrBuilder getRemoveAdminMsgOrBuilder() {
      // Returns a read view without forcing a build. Without a field builder, the stored message
      // or the default is returned instead.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "291");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RemoveAdminMsgOrBuilder) proxyResult;
      }

      // Both conditions are needed. A leftover builder from an earlier selection must not be
      // exposed while another member is active.
      if ((msgCase_ == 36) && (removeAdminMsgBuilder_ != null)) {
        return removeAdminMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 36) {
          return (RemoveAdminMsg) msg_;
        }
        return RemoveAdminMsg.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 移除歌手
     * </pre>
     *
     * <code>.RemoveSingerMsg remove_singer = 17;</code>
     */
    @Override
    public RemoveSingerMsg getRemoveSinger() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "149");
      if (proxyResult != PatchProxyResult.class) {
        return (RemoveSingerMsg) proxyResult;
      }

      // Case 17 decides between msg_, the builder, and the default instance.
      if (removeSingerBuilder_ == null) {
        if (msgCase_ == 17) {
          return (RemoveSingerMsg) msg_;
        }
        return RemoveSingerMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 17) {
          return removeSingerBuilder_.getMessage();
        }
        return RemoveSingerMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * 移除歌手
     * </pre>
     *
     * <code>.RemoveSingerMsg remove_singer = 17;</code>
     */
    public RemoveSingerMsg.Builder getRemoveSingerBuilder() {
      // Makes remove_singer (17) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "154");
      if (proxyResult != PatchProxyResult.class) {
        return (RemoveSingerMsg.Builder) proxyResult;
      }

      return getRemoveSingerFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * 移除歌手
     * </pre>
     *
     * <code>.RemoveSingerMsg remove_singer = 17;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RemoveSingerMsg, RemoveSingerMsg.Builder, com.kwai.hisense.live.proto.common.RemoveSingerMsgOrBuilder> 
        getRemoveSingerFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "156");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (removeSingerBuilder_ == null) {
        // Seeds a default so the cast below is valid when another member's type, or null, is in
        // msg_.
        if (!(msgCase_ == 17)) {
          msg_ = RemoveSingerMsg.getDefaultInstance();
        }
        removeSingerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RemoveSingerMsg, RemoveSingerMsg.Builder, com.kwai.hisense.live.proto.common.RemoveSingerMsgOrBuilder>(
                (RemoveSingerMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value.
        msg_ = null;
      }
      msgCase_ = 17;
      onChanged();;
      return removeSingerBuilder_;
    }

    /**
     * <pre>
     * 移除歌手
     * </pre>
     *
     * <code>.RemoveSingerMsg remove_singer = 17;</code>
     */
    @Override
    public com.kwai.hisense.live.proto.common.RemoveSingerMsgOrBuilder getRemoveSingerOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "155");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RemoveSingerMsgOrBuilder) proxyResult;
      }

      // A leftover builder is used only while case 17 is active.
      if ((msgCase_ == 17) && (removeSingerBuilder_ != null)) {
        return removeSingerBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 17) {
          return (RemoveSingerMsg) msg_;
        }
        return RemoveSingerMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RequestExchangeGiftMsg request_exchange_gift_msg = 45;</code>
     */
    @Override
    public RequestExchangeGiftMsg getRequestExchangeGiftMsg() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "357");
      if (proxyResult != PatchProxyResult.class) {
        return (RequestExchangeGiftMsg) proxyResult;
      }

      // Case 45 decides between msg_, the builder, and the default instance.
      if (requestExchangeGiftMsgBuilder_ == null) {
        if (msgCase_ == 45) {
          return (RequestExchangeGiftMsg) msg_;
        }
        return RequestExchangeGiftMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 45) {
          return requestExchangeGiftMsgBuilder_.getMessage();
        }
        return RequestExchangeGiftMsg.getDefaultInstance();
      }
    }

    /**
     * <code>.RequestExchangeGiftMsg request_exchange_gift_msg = 45;</code>
     */
    public RequestExchangeGiftMsg.Builder getRequestExchangeGiftMsgBuilder() {
      // Makes request_exchange_gift_msg (45) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "362");
      if (proxyResult != PatchProxyResult.class) {
        return (RequestExchangeGiftMsg.Builder) proxyResult;
      }

      return getRequestExchangeGiftMsgFieldBuilder().getBuilder();
    }

    /**
     * <code>.RequestExchangeGiftMsg request_exchange_gift_msg = 45;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, com.kwai.hisense.live.proto.common.RequestExchangeGiftMsgOrBuilder> 
        getRequestExchangeGiftMsgFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "364");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (requestExchangeGiftMsgBuilder_ == null) {
        // Seeds a default so the cast below is valid when another member's type, or null, is in
        // msg_.
        if (!(msgCase_ == 45)) {
          msg_ = RequestExchangeGiftMsg.getDefaultInstance();
        }
        requestExchangeGiftMsgBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, com.kwai.hisense.live.proto.common.RequestExchangeGiftMsgOrBuilder>(
                (RequestExchangeGiftMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value.
        msg_ = null;
      }
      msgCase_ = 45;
      onChanged();;
      return requestExchangeGiftMsgBuilder_;
    }

    /**
     * <code>.RequestExchangeGiftMsg request_exchange_gift_msg = 45;</code>
     */
    @Override
    public com.kwai.hisense.live.proto.common.RequestExchangeGiftMsgOrBuilder getRequestExchangeGiftMsgOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "363");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RequestExchangeGiftMsgOrBuilder) proxyResult;
      }

      // A leftover builder is used only while case 45 is active.
      if ((msgCase_ == 45) && (requestExchangeGiftMsgBuilder_ != null)) {
        return requestExchangeGiftMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 45) {
          return (RequestExchangeGiftMsg) msg_;
        }
        return RequestExchangeGiftMsg.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * battle邀请
     * </pre>
     *
     * <code>.RoomBattleInviteMsg room_battle_invite = 73;</code>
     */
    @Override
    public RoomBattleInviteMsg getRoomBattleInvite() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "573");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleInviteMsg) proxyResult;
      }

      // Case 73 decides between msg_, the builder, and the default instance.
      if (roomBattleInviteBuilder_ == null) {
        if (msgCase_ == 73) {
          return (RoomBattleInviteMsg) msg_;
        }
        return RoomBattleInviteMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 73) {
          return roomBattleInviteBuilder_.getMessage();
        }
        return RoomBattleInviteMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * battle邀请
     * </pre>
     *
     * <code>.RoomBattleInviteMsg room_battle_invite = 73;</code>
     */
    public RoomBattleInviteMsg.Builder getRoomBattleInviteBuilder() {
      // Makes room_battle_invite (73) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "578");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleInviteMsg.Builder) proxyResult;
      }

      return getRoomBattleInviteFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * battle邀请
     * </pre>
     *
     * <code>.RoomBattleInviteMsg room_battle_invite = 73;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleInviteMsg, RoomBattleInviteMsg.Builder, RoomBattleInviteMsgOrBuilder> 
        getRoomBattleInviteFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "580");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (roomBattleInviteBuilder_ == null) {
        // Seeds a default so the cast below is valid when another member's type, or null, is in
        // msg_.
        if (!(msgCase_ == 73)) {
          msg_ = RoomBattleInviteMsg.getDefaultInstance();
        }
        roomBattleInviteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RoomBattleInviteMsg, RoomBattleInviteMsg.Builder, RoomBattleInviteMsgOrBuilder>(
                (RoomBattleInviteMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value.
        msg_ = null;
      }
      msgCase_ = 73;
      onChanged();;
      return roomBattleInviteBuilder_;
    }

    /**
     * <pre>
     * battle邀请
     * </pre>
     *
     * <code>.RoomBattleInviteMsg room_battle_invite = 73;</code>
     */
    @Override
    public RoomBattleInviteMsgOrBuilder getRoomBattleInviteOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "579");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleInviteMsgOrBuilder) proxyResult;
      }

      // A leftover builder is used only while case 73 is active.
      if ((msgCase_ == 73) && (roomBattleInviteBuilder_ != null)) {
        return roomBattleInviteBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 73) {
          return (RoomBattleInviteMsg) msg_;
        }
        return RoomBattleInviteMsg.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * battle邀请响应
     * </pre>
     *
     * <code>.RoomBattleInviteResponseMsg room_battle_invite_resp = 74;</code>
     */
    @Override
    public RoomBattleInviteResponseMsg getRoomBattleInviteResp() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "581");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleInviteResponseMsg) proxyResult;
      }

      // Case 74 decides between msg_, the builder, and the default instance.
      if (roomBattleInviteRespBuilder_ == null) {
        if (msgCase_ == 74) {
          return (RoomBattleInviteResponseMsg) msg_;
        }
        return RoomBattleInviteResponseMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 74) {
          return roomBattleInviteRespBuilder_.getMessage();
        }
        return RoomBattleInviteResponseMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * battle邀请响应
     * </pre>
     *
     * <code>.RoomBattleInviteResponseMsg room_battle_invite_resp = 74;</code>
     */
    public RoomBattleInviteResponseMsg.Builder getRoomBattleInviteRespBuilder() {
      // Makes room_battle_invite_resp (74) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "586");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleInviteResponseMsg.Builder) proxyResult;
      }

      return getRoomBattleInviteRespFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 延长申请
     * </pre>
     *
     * <code>.RoomBattleAddTimeApplyMsg room_battle_add_time_apply = 75;</code>
     */
    @Override
    public RoomBattleAddTimeApplyMsg getRoomBattleAddTimeApply() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "589");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeApplyMsg) proxyResult;
      }

      // Case 75 decides between msg_, the builder, and the default instance.
      if (roomBattleAddTimeApplyBuilder_ == null) {
        if (msgCase_ == 75) {
          return (RoomBattleAddTimeApplyMsg) msg_;
        }
        return RoomBattleAddTimeApplyMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 75) {
          return roomBattleAddTimeApplyBuilder_.getMessage();
        }
        return RoomBattleAddTimeApplyMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * 延长申请
     * </pre>
     *
     * <code>.RoomBattleAddTimeApplyMsg room_battle_add_time_apply = 75;</code>
     */
    public RoomBattleAddTimeApplyMsg.Builder getRoomBattleAddTimeApplyBuilder() {
      // Makes room_battle_add_time_apply (75) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "594");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeApplyMsg.Builder) proxyResult;
      }

      return getRoomBattleAddTimeApplyFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * 延长申请
     * </pre>
     *
     * <code>.RoomBattleAddTimeApplyMsg room_battle_add_time_apply = 75;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder> 
        getRoomBattleAddTimeApplyFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "596");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (roomBattleAddTimeApplyBuilder_ == null) {
        // Seeds a default so the cast below is valid when another member's type, or null, is in
        // msg_.
        if (!(msgCase_ == 75)) {
          msg_ = RoomBattleAddTimeApplyMsg.getDefaultInstance();
        }
        roomBattleAddTimeApplyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder>(
                (RoomBattleAddTimeApplyMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value.
        msg_ = null;
      }
      msgCase_ = 75;
      onChanged();;
      return roomBattleAddTimeApplyBuilder_;
    }

    /**
     * <pre>
     * 延长申请
     * </pre>
     *
     * <code>.RoomBattleAddTimeApplyMsg room_battle_add_time_apply = 75;</code>
     */
    @Override
    public RoomBattleAddTimeApplyMsgOrBuilder getRoomBattleAddTimeApplyOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "595");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeApplyMsgOrBuilder) proxyResult;
      }

      // A leftover builder is used only while case 75 is active.
      if ((msgCase_ == 75) && (roomBattleAddTimeApplyBuilder_ != null)) {
        return roomBattleAddTimeApplyBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 75) {
          return (RoomBattleAddTimeApplyMsg) msg_;
        }
        return RoomBattleAddTimeApplyMsg.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 延长应答
     * </pre>
     *
     * <code>.RoomBattleAddTimeResponseMsg room_battle_add_time_resp = 76;</code>
     */
    @Override
    public RoomBattleAddTimeResponseMsg getRoomBattleAddTimeResp() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "597");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeResponseMsg) proxyResult;
      }

      // Case 76 decides between msg_, the builder, and the default instance.
      if (roomBattleAddTimeRespBuilder_ == null) {
        if (msgCase_ == 76) {
          return (RoomBattleAddTimeResponseMsg) msg_;
        }
        return RoomBattleAddTimeResponseMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 76) {
          return roomBattleAddTimeRespBuilder_.getMessage();
        }
        return RoomBattleAddTimeResponseMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * 延长应答
     * </pre>
     *
     * <code>.RoomBattleAddTimeResponseMsg room_battle_add_time_resp = 76;</code>
     */
    public RoomBattleAddTimeResponseMsg.Builder getRoomBattleAddTimeRespBuilder() {
      // Makes room_battle_add_time_resp (76) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "602");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeResponseMsg.Builder) proxyResult;
      }

      return getRoomBattleAddTimeRespFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * 延长应答
     * </pre>
     *
     * <code>.RoomBattleAddTimeResponseMsg room_battle_add_time_resp = 76;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleAddTimeResponseMsg, RoomBattleAddTimeResponseMsg.Builder, RoomBattleAddTimeResponseMsgOrBuilder> 
        getRoomBattleAddTimeRespFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "604");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (roomBattleAddTimeRespBuilder_ == null) {
        // Seeds a default so the cast below is valid when another member's type, or null, is in
        // msg_.
        if (!(msgCase_ == 76)) {
          msg_ = RoomBattleAddTimeResponseMsg.getDefaultInstance();
        }
        roomBattleAddTimeRespBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RoomBattleAddTimeResponseMsg, RoomBattleAddTimeResponseMsg.Builder, RoomBattleAddTimeResponseMsgOrBuilder>(
                (RoomBattleAddTimeResponseMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value.
        msg_ = null;
      }
      msgCase_ = 76;
      onChanged();;
      return roomBattleAddTimeRespBuilder_;
    }

    /**
     * <pre>
     * 延长应答
     * </pre>
     *
     * <code>.RoomBattleAddTimeResponseMsg room_battle_add_time_resp = 76;</code>
     */
    @Override
    public RoomBattleAddTimeResponseMsgOrBuilder getRoomBattleAddTimeRespOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "603");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeResponseMsgOrBuilder) proxyResult;
      }

      // A leftover builder is used only while case 76 is active.
      if ((msgCase_ == 76) && (roomBattleAddTimeRespBuilder_ != null)) {
        return roomBattleAddTimeRespBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 76) {
          return (RoomBattleAddTimeResponseMsg) msg_;
        }
        return RoomBattleAddTimeResponseMsg.getDefaultInstance();
      }
    }

    // Each accessor first gives a hotfix patch the chance to supply the result.
    public final SingleFieldBuilderV3<RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> getRoomBattleInviteRespFieldBuilder() {
      // PatchProxyResult.class is the "no patch" sentinel. Any other value, including null, is
      // returned as the result without running the body.
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "588");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomBattleInviteRespBuilder_ == null) {
        // When another member (or none) is active, msg_ holds a different message type or null.
        // Seeding with the default instance keeps the cast below from failing.
        if (msgCase_ != 74) {
          msg_ = RoomBattleInviteResponseMsg.getDefaultInstance();
        }
        roomBattleInviteRespBuilder_ = new SingleFieldBuilderV3<>((RoomBattleInviteResponseMsg) msg_,
            getParentForChildren(), isClean());
        // The field builder now owns the value, so msg_ is cleared to leave a single source of
        // truth.
        msg_ = null;
      }
      // Set even when the builder already existed. Asking for this builder therefore switches the
      // oneof to 74 and drops whichever other member was set.
      msgCase_ = 74;
      // Marks this builder dirty so a parent builder sees the change.
      onChanged();
      return roomBattleInviteRespBuilder_;
    }

    @Override
    public RoomBattleInviteResponseMsgOrBuilder getRoomBattleInviteRespOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "587");
      if (o != PatchProxyResult.class) {
        return (RoomBattleInviteResponseMsgOrBuilder) o;
      }
      // Reads the field once so both checks below see the same case.
      int msgCase_ = this.msgCase_;
      if (msgCase_ == 74) {
        SingleFieldBuilderV3<RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> roomBattleInviteRespBuilder_ = this.roomBattleInviteRespBuilder_;
        if (roomBattleInviteRespBuilder_ != null) {
          return roomBattleInviteRespBuilder_.getMessageOrBuilder();
        }
      }
      // Reached only when no field builder exists yet, so msg_ still holds the plain message.
      if (msgCase_ == 74) {
        return (RoomBattleInviteResponseMsg) msg_;
      }
      return RoomBattleInviteResponseMsg.getDefaultInstance();
    }

    @Override
    public RoomBattleQuitApplyMsg getRoomBattleQuitApply() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "605");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyMsg) o;
      }
      SingleFieldBuilderV3<RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> roomBattleQuitApplyBuilder_ = this.roomBattleQuitApplyBuilder_;
      // With no field builder, the value is in msg_ only if case 77 is active.
      if (roomBattleQuitApplyBuilder_ == null) {
        if (msgCase_ == 77) {
          return (RoomBattleQuitApplyMsg) msg_;
        }
        return RoomBattleQuitApplyMsg.getDefaultInstance();
      }
      // A field builder can outlive its case when another member was set later. Its content is
      // ignored then and the default is returned.
      if (msgCase_ == 77) {
        return roomBattleQuitApplyBuilder_.getMessage();
      }
      return RoomBattleQuitApplyMsg.getDefaultInstance();
    }

    public RoomBattleQuitApplyMsg.Builder getRoomBattleQuitApplyBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "610");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyMsg.Builder) o;
      }
      // Side effect: the oneof becomes 77 and any other member's value is discarded.
      return (RoomBattleQuitApplyMsg.Builder) getRoomBattleQuitApplyFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> getRoomBattleQuitApplyFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "612");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomBattleQuitApplyBuilder_ == null) {
        // Same seeding as the other oneof members. Only a matching case lets msg_ be cast to this
        // type.
        if (msgCase_ != 77) {
          msg_ = RoomBattleQuitApplyMsg.getDefaultInstance();
        }
        roomBattleQuitApplyBuilder_ = new SingleFieldBuilderV3<>((RoomBattleQuitApplyMsg) msg_,
            getParentForChildren(), isClean());
        msg_ = null;
      }
      // Selecting this member by fetching its builder overwrites any other active case.
      msgCase_ = 77;
      onChanged();
      return roomBattleQuitApplyBuilder_;
    }

    @Override
    public RoomBattleQuitApplyMsgOrBuilder getRoomBattleQuitApplyOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "611");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyMsgOrBuilder) o;
      }
      int msgCase_ = this.msgCase_;
      if (msgCase_ == 77) {
        SingleFieldBuilderV3<RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> roomBattleQuitApplyBuilder_ = this.roomBattleQuitApplyBuilder_;
        if (roomBattleQuitApplyBuilder_ != null) {
          return roomBattleQuitApplyBuilder_.getMessageOrBuilder();
        }
      }
      if (msgCase_ == 77) {
        return (RoomBattleQuitApplyMsg) msg_;
      }
      return RoomBattleQuitApplyMsg.getDefaultInstance();
    }

    @Override
    public RoomBattleQuitApplyResponseMsg getRoomBattleQuitResp() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "613");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyResponseMsg) o;
      }
      SingleFieldBuilderV3<RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> roomBattleQuitRespBuilder_ = this.roomBattleQuitRespBuilder_;
      if (roomBattleQuitRespBuilder_ == null) {
        // Returns msg_ only when case 78 is active. A stale msg_ of another type would fail the
        // cast.
        if (msgCase_ == 78) {
          return (RoomBattleQuitApplyResponseMsg) msg_;
        }
        return RoomBattleQuitApplyResponseMsg.getDefaultInstance();
      }
      if (msgCase_ == 78) {
        return roomBattleQuitRespBuilder_.getMessage();
      }
      return RoomBattleQuitApplyResponseMsg.getDefaultInstance();
    }

    public RoomBattleQuitApplyResponseMsg.Builder getRoomBattleQuitRespBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "618");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyResponseMsg.Builder) o;
      }
      // Switches the oneof to 78, discarding any other member.
      return (RoomBattleQuitApplyResponseMsg.Builder) getRoomBattleQuitRespFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> getRoomBattleQuitRespFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "620");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomBattleQuitRespBuilder_ == null) {
        // msg_ belongs to another member here, so start from the default quit response.
        if (msgCase_ != 78) {
          msg_ = RoomBattleQuitApplyResponseMsg.getDefaultInstance();
        }
        roomBattleQuitRespBuilder_ = new SingleFieldBuilderV3<>((RoomBattleQuitApplyResponseMsg) msg_,
            getParentForChildren(), isClean());
        msg_ = null;
      }
      msgCase_ = 78;
      onChanged();
      return roomBattleQuitRespBuilder_;
    }

    @Override
    public RoomBattleQuitApplyResponseMsgOrBuilder getRoomBattleQuitRespOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "619");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyResponseMsgOrBuilder) o;
      }
      int msgCase_ = this.msgCase_;
      if (msgCase_ == 78) {
        SingleFieldBuilderV3<RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> roomBattleQuitRespBuilder_ = this.roomBattleQuitRespBuilder_;
        if (roomBattleQuitRespBuilder_ != null) {
          return roomBattleQuitRespBuilder_.getMessageOrBuilder();
        }
      }
      if (msgCase_ == 78) {
        return (RoomBattleQuitApplyResponseMsg) msg_;
      }
      return RoomBattleQuitApplyResponseMsg.getDefaultInstance();
    }

    @Override
    public RoomBottomBannerRefreshMsg getRoomBottomBannerRefresh() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "565");
      if (o != PatchProxyResult.class) {
        return (RoomBottomBannerRefreshMsg) o;
      }
      SingleFieldBuilderV3<RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> roomBottomBannerRefreshBuilder_ = this.roomBottomBannerRefreshBuilder_;
      if (roomBottomBannerRefreshBuilder_ == null) {
        // Without a field builder, case 72 means msg_ holds the banner message.
        if (msgCase_ == 72) {
          return (RoomBottomBannerRefreshMsg) msg_;
        }
        return RoomBottomBannerRefreshMsg.getDefaultInstance();
      }
      if (msgCase_ == 72) {
        return roomBottomBannerRefreshBuilder_.getMessage();
      }
      return RoomBottomBannerRefreshMsg.getDefaultInstance();
    }

    public RoomBottomBannerRefreshMsg.Builder getRoomBottomBannerRefreshBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "570");
      if (o != PatchProxyResult.class) {
        return (RoomBottomBannerRefreshMsg.Builder) o;
      }
      // Switches the oneof to 72, discarding any other member.
      return (RoomBottomBannerRefreshMsg.Builder) getRoomBottomBannerRefreshFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> getRoomBottomBannerRefreshFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "572");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomBottomBannerRefreshBuilder_ == null) {
        if (msgCase_ != 72) {
          msg_ = RoomBottomBannerRefreshMsg.getDefaultInstance();
        }
        roomBottomBannerRefreshBuilder_ = new SingleFieldBuilderV3<>((RoomBottomBannerRefreshMsg) msg_,
            getParentForChildren(), isClean());
        msg_ = null;
      }
      // Overwrites the active case even if a different builder was in use.
      msgCase_ = 72;
      onChanged();
      return roomBottomBannerRefreshBuilder_;
    }

    @Override
    public RoomBottomBannerRefreshMsgOrBuilder getRoomBottomBannerRefreshOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "571");
      if (o != PatchProxyResult.class) {
        return (RoomBottomBannerRefreshMsgOrBuilder) o;
      }
      int msgCase_ = this.msgCase_;
      if (msgCase_ == 72) {
        SingleFieldBuilderV3<RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> roomBottomBannerRefreshBuilder_ = this.roomBottomBannerRefreshBuilder_;
        if (roomBottomBannerRefreshBuilder_ != null) {
          return roomBottomBannerRefreshBuilder_.getMessageOrBuilder();
        }
      }
      if (msgCase_ == 72) {
        return (RoomBottomBannerRefreshMsg) msg_;
      }
      return RoomBottomBannerRefreshMsg.getDefaultInstance();
    }

    @Override
    public String getRoomId() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "44");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      Object roomId_ = this.roomId_;
      // The field holds either form. Anything not a String is taken to be the ByteString form.
      if (!(roomId_ instanceof String)) {
        // Decode once and cache the string form.
        String s = ((ByteString) roomId_).toStringUtf8();
        this.roomId_ = s;
        return s;
      }
      return (String) roomId_;
    }

    @Override
    public ByteString getRoomIdBytes() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "45");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
      Object roomId_ = this.roomId_;
      if (roomId_ instanceof String) {
        // Encode once and cache the byte form.
        ByteString string = ByteString.copyFromUtf8((String) roomId_);
        this.roomId_ = string;
        return string;
      }
      return (ByteString) roomId_;
    }

    @Override
    public RoomInfo getRoomInfo() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return (RoomInfo) o;
      }
      SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_ = this.roomInfoBuilder_;
      if (roomInfoBuilder_ == null) {
        RoomInfo roomInfo_ = this.roomInfo_;
        // A null roomInfo_ means the field was never set. The default instance is returned rather
        // than null, so this getter cannot tell "unset" from "set to default".
        return roomInfo_ == null ? RoomInfo.getDefaultInstance() : roomInfo_;
      }
      return roomInfoBuilder_.getMessage();
    }

    public RoomInfo.Builder getRoomInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (RoomInfo.Builder) o;
      }
      // Unlike the oneof builders, the room info field builder getter does not call onChanged
      // itself, so it is done here.
      onChanged();
      return (RoomInfo.Builder) getRoomInfoFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> getRoomInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "25");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomInfoBuilder_ == null) {
        // getRoomInfo() must run before roomInfo_ is nulled on the next line. Swapping the order
        // would seed the builder with the default instance and lose the stored value.
        roomInfoBuilder_ = new SingleFieldBuilderV3<>(getRoomInfo(), getParentForChildren(), isClean());
        // From here on the field builder is the only holder of the room info.
        roomInfo_ = null;
      }
      return roomInfoBuilder_;
    }

    @Override
    public RoomInfoOrBuilder getRoomInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (RoomInfoOrBuilder) o;
      }
      SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_ = this.roomInfoBuilder_;
      // No case check here: room info is a plain field, not part of the msg oneof.
      if (roomInfoBuilder_ != null) {
        return roomInfoBuilder_.getMessageOrBuilder();
      }
      RoomInfo roomInfo_ = this.roomInfo_;
      return roomInfo_ == null ? RoomInfo.getDefaultInstance() : roomInfo_;
    }

    @Override
    public RoomInfoUpdateMsg getRoomInfoUpdate() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "405");
      if (o != PatchProxyResult.class) {
        return (RoomInfoUpdateMsg) o;
      }
      SingleFieldBuilderV3<RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> roomInfoUpdateBuilder_ = this.roomInfoUpdateBuilder_;
      if (roomInfoUpdateBuilder_ == null) {
        // Case 52 without a field builder means msg_ holds the update message.
        if (msgCase_ == 52) {
          return (RoomInfoUpdateMsg) msg_;
        }
        return RoomInfoUpdateMsg.getDefaultInstance();
      }
      if (msgCase_ == 52) {
        return roomInfoUpdateBuilder_.getMessage();
      }
      return RoomInfoUpdateMsg.getDefaultInstance();
    }

    public RoomInfoUpdateMsg.Builder getRoomInfoUpdateBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "410");
      if (o != PatchProxyResult.class) {
        return (RoomInfoUpdateMsg.Builder) o;
      }
      // Switches the oneof to 52, discarding any other member.
      return (RoomInfoUpdateMsg.Builder) getRoomInfoUpdateFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> getRoomInfoUpdateFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "412");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomInfoUpdateBuilder_ == null) {
        // Seed with the default when msg_ belongs to another member or is null.
        if (msgCase_ != 52) {
          msg_ = RoomInfoUpdateMsg.getDefaultInstance();
        }
        roomInfoUpdateBuilder_ = new SingleFieldBuilderV3<>((RoomInfoUpdateMsg) msg_, getParentForChildren(),
            isClean());
        msg_ = null;
      }
      // Fetching this builder always makes case 52 the active member.
      msgCase_ = 52;
      onChanged();
      return roomInfoUpdateBuilder_;
    }

    @Override
    public RoomInfoUpdateMsgOrBuilder getRoomInfoUpdateOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "411");
      if (o != PatchProxyResult.class) {
        return (RoomInfoUpdateMsgOrBuilder) o;
      }
      int msgCase_ = this.msgCase_;
      // The field builder is consulted only when the case still matches.
      if (msgCase_ == 52) {
        SingleFieldBuilderV3<RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> roomInfoUpdateBuilder_ = this.roomInfoUpdateBuilder_;
        if (roomInfoUpdateBuilder_ != null) {
          return roomInfoUpdateBuilder_.getMessageOrBuilder();
        }
      }
      if (msgCase_ == 52) {
        return (RoomInfoUpdateMsg) msg_;
      }
      return RoomInfoUpdateMsg.getDefaultInstance();
    }

    @Override
    public RoomPkCloseMsg getRoomPkClose() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "397");
      if (o != PatchProxyResult.class) {
        return (RoomPkCloseMsg) o;
      }
      SingleFieldBuilderV3<RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> roomPkCloseBuilder_ = this.roomPkCloseBuilder_;
      if (roomPkCloseBuilder_ == null) {
        // Case 51 without a field builder means msg_ holds the pk close message.
        if (msgCase_ == 51) {
          return (RoomPkCloseMsg) msg_;
        }
        return RoomPkCloseMsg.getDefaultInstance();
      }
      if (msgCase_ == 51) {
        return roomPkCloseBuilder_.getMessage();
      }
      return RoomPkCloseMsg.getDefaultInstance();
    }

    public RoomPkCloseMsg.Builder getRoomPkCloseBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "402");
      if (o != PatchProxyResult.class) {
        return (RoomPkCloseMsg.Builder) o;
      }
      // Switches the oneof to 51, discarding any other member.
      return (RoomPkCloseMsg.Builder) getRoomPkCloseFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> getRoomPkCloseFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "404");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomPkCloseBuilder_ == null) {
        // msg_ is only castable to RoomPkCloseMsg when case 51 is active, so otherwise start from
        // the default.
        if (msgCase_ != 51) {
          msg_ = RoomPkCloseMsg.getDefaultInstance();
        }
        roomPkCloseBuilder_ = new SingleFieldBuilderV3<>((RoomPkCloseMsg) msg_, getParentForChildren(),
            isClean());
        msg_ = null;
      }
      // Overwrites any other active case. The earlier member's value stays only in its own field
      // builder, if one exists.
      msgCase_ = 51;
      onChanged();
      return roomPkCloseBuilder_;
    }

        @Override
        public RoomVoteMsgOrBuilder getRoomVoteMsgOrBuilder() {
            // When PatchProxy returns anything other than PatchProxyResult.class, that value
            // replaces the method's own result. Every method in this builder starts with this
            // check.
            Object ref = PatchProxy.apply(null, this, Builder.class, "323");
            if (ref != PatchProxyResult.class) {
                return (RoomVoteMsgOrBuilder) ref;
            }

            // Prefers the live builder view, so edits made through the builder show without
            // building a message.
            if ((msgCase_ == 40) && (roomVoteMsgBuilder_ != null)) {
                return (RoomVoteMsgOrBuilder)roomVoteMsgBuilder_.getMessageOrBuilder();
            } else {
                // No builder yet, so the value still sits in msg_. The case check keeps another
                // member's object from being cast here.
                if (msgCase_ == 40) {
                    return (RoomVoteMsg) msg_;
                }
                return RoomVoteMsg.getDefaultInstance();
            }
        }

        /**
         * Not a read-only call: it goes through the field builder, which switches the oneof to
         * case 40 and drops any other member.
         */
        public RoomVoteMsg.Builder getRoomVoteMsgBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "322");
            if (ref != PatchProxyResult.class) {
                return (RoomVoteMsg.Builder) ref;
            }

            return getRoomVoteMsgFieldBuilder().getBuilder();
        }

        /**
         * Lazily moves the room vote value from msg_ into a field builder and makes 40 the active
         * case. The order matters: seed msg_, wrap it, then null msg_.
         */
        public final SingleFieldBuilderV3<RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder> getRoomVoteMsgFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "324");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder>) ref;
            }

            if (roomVoteMsgBuilder_ == null) {
                // If another member is active, msg_ holds a different type. Replacing it with the
                // default instance lets the cast on the next line succeed and starts this member
                // empty.
                if (!(msgCase_ == 40)) {
                    msg_ = RoomVoteMsg.getDefaultInstance();
                }
                // getParentForChildren() makes later nested edits mark this builder changed.
                // isClean() carries over whether this builder already has unsaved changes.
                roomVoteMsgBuilder_ = new SingleFieldBuilderV3<RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder>((RoomVoteMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the value. Keeping it in msg_ too would leave two
                // copies that could drift apart.
                msg_ = null;
            }
            // Set even when the builder already existed, so requesting it reselects case 40 after
            // another member was chosen in between.
            msgCase_ = 40;
            // Marks this builder changed because the active case may have switched.
            onChanged();;
            return roomVoteMsgBuilder_;
        }

        @Override
        public RoomSceneMsgOrBuilder getSceneMsgOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "339");
            if (ref != PatchProxyResult.class) {
                return (RoomSceneMsgOrBuilder) ref;
            }

            if ((msgCase_ == 42) && (sceneMsgBuilder_ != null)) {
                return (RoomSceneMsgOrBuilder)sceneMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 42) {
                    return (RoomSceneMsg) msg_;
                }
                return RoomSceneMsg.getDefaultInstance();
            }
        }
        @Override
        public RoomVoteMsg getRoomVoteMsg() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "317");
            if (ref != PatchProxyResult.class) {
                return (RoomVoteMsg) ref;
            }
            // Two storage modes. Without a builder the value lives in msg_; with one, the builder
            // holds it and msg_ is null. Either way a non-matching case yields the default
            // instance.
            if (roomVoteMsgBuilder_ == null) {
                if (msgCase_ == 40) {
                    return (RoomVoteMsg) msg_;
                }
                return RoomVoteMsg.getDefaultInstance();
            } else {
                // The builder may be left over from an earlier selection, so it is read only while
                // case 40 is still active.
                if (msgCase_ == 40) {
                    return roomVoteMsgBuilder_.getMessage();
                }
                return RoomVoteMsg.getDefaultInstance();
            }
        }
        @Override
        public RoomSceneMsg getSceneMsg() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "333");
            if (ref != PatchProxyResult.class) {
                return (RoomSceneMsg) ref;
            }
            if (sceneMsgBuilder_ == null) {
                if (msgCase_ == 42) {
                    return (RoomSceneMsg) msg_;
                }
                return RoomSceneMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 42) {
                    return sceneMsgBuilder_.getMessage();
                }
                return RoomSceneMsg.getDefaultInstance();
            }
        }
        /**
         * Same side effect as the other builder accessors: it makes 42 the active case.
         */
        public RoomSceneMsg.Builder getSceneMsgBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "338");
            if (ref != PatchProxyResult.class) {
                return (RoomSceneMsg.Builder) ref;
            }

            return getSceneMsgFieldBuilder().getBuilder();
        }
        /**
         * Same steps as the room vote field builder, for case 42.
         */
        public final SingleFieldBuilderV3<RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder> getSceneMsgFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "340");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder>) ref;
            }

            if (sceneMsgBuilder_ == null) {
                // Any non-42 content in msg_ is discarded here, including a previously set member
                // of another type.
                if (!(msgCase_ == 42)) {
                    msg_ = RoomSceneMsg.getDefaultInstance();
                }
                // After this, msg_ is null while the case is 42. Readers must then go through
                // sceneMsgBuilder_.
                sceneMsgBuilder_ = new SingleFieldBuilderV3<RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder>((RoomSceneMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 42;
            onChanged();;
            return sceneMsgBuilder_;
        }
        @Override
        public RoomPkCloseMsgOrBuilder getRoomPkCloseOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "403");
            if (ref != PatchProxyResult.class) {
                return (RoomPkCloseMsgOrBuilder) ref;
            }

            // Case 51 is the PK close member. Because the oneof is exclusive, its value never
            // coexists with the invite (48) or reject (49) values.
            if ((msgCase_ == 51) && (roomPkCloseBuilder_ != null)) {
                return (RoomPkCloseMsgOrBuilder)roomPkCloseBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 51) {
                    return (RoomPkCloseMsg) msg_;
                }
                return RoomPkCloseMsg.getDefaultInstance();
            }
        }
        @Override
        public RoomPkInviteMsg getRoomPkInvite() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "381");
            if (ref != PatchProxyResult.class) {
                return (RoomPkInviteMsg) ref;
            }
            if (roomPkInviteBuilder_ == null) {
                if (msgCase_ == 48) {
                    return (RoomPkInviteMsg) msg_;
                }
                return RoomPkInviteMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 48) {
                    return roomPkInviteBuilder_.getMessage();
                }
                return RoomPkInviteMsg.getDefaultInstance();
            }
        }
        @Override
        public RoomPkInviteMsgOrBuilder getRoomPkInviteOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "387");
            if (ref != PatchProxyResult.class) {
                return (RoomPkInviteMsgOrBuilder) ref;
            }

            if ((msgCase_ == 48) && (roomPkInviteBuilder_ != null)) {
                return (RoomPkInviteMsgOrBuilder)roomPkInviteBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 48) {
                    return (RoomPkInviteMsg) msg_;
                }
                return RoomPkInviteMsg.getDefaultInstance();
            }
        }
        /**
         * Switches the oneof to case 48, clearing a set reject or close member.
         */
        public RoomPkInviteMsg.Builder getRoomPkInviteBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "386");
            if (ref != PatchProxyResult.class) {
                return (RoomPkInviteMsg.Builder) ref;
            }

            return getRoomPkInviteFieldBuilder().getBuilder();
        }
        /**
         * Same lazy handover as the other field builders, for case 48.
         */
        public final SingleFieldBuilderV3<RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder> getRoomPkInviteFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "388");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder>) ref;
            }

            if (roomPkInviteBuilder_ == null) {
                if (!(msgCase_ == 48)) {
                    msg_ = RoomPkInviteMsg.getDefaultInstance();
                }
                roomPkInviteBuilder_ = new SingleFieldBuilderV3<RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder>((RoomPkInviteMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 48;
            onChanged();;
            return roomPkInviteBuilder_;
        }
        @Override
        public RoomPkRejectMsg getRoomPkReject() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "389");
            if (ref != PatchProxyResult.class) {
                return (RoomPkRejectMsg) ref;
            }
            if (roomPkRejectBuilder_ == null) {
                if (msgCase_ == 49) {
                    return (RoomPkRejectMsg) msg_;
                }
                return RoomPkRejectMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 49) {
                    return roomPkRejectBuilder_.getMessage();
                }
                return RoomPkRejectMsg.getDefaultInstance();
            }
        }
        /**
         * Switches the oneof to case 49 as a side effect of being called.
         */
        public RoomPkRejectMsg.Builder getRoomPkRejectBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "394");
            if (ref != PatchProxyResult.class) {
                return (RoomPkRejectMsg.Builder) ref;
            }

            return getRoomPkRejectFieldBuilder().getBuilder();
        }
        /**
         * Same lazy handover, for case 49.
         */
        public final SingleFieldBuilderV3<RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder> getRoomPkRejectFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "396");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder>) ref;
            }

            if (roomPkRejectBuilder_ == null) {
                if (!(msgCase_ == 49)) {
                    msg_ = RoomPkRejectMsg.getDefaultInstance();
                }
                roomPkRejectBuilder_ = new SingleFieldBuilderV3<RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder>((RoomPkRejectMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 49;
            onChanged();;
            return roomPkRejectBuilder_;
        }
        @Override
        public RoomPkRejectMsgOrBuilder getRoomPkRejectOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "395");
            if (ref != PatchProxyResult.class) {
                return (RoomPkRejectMsgOrBuilder) ref;
            }

            if ((msgCase_ == 49) && (roomPkRejectBuilder_ != null)) {
                return (RoomPkRejectMsgOrBuilder)roomPkRejectBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 49) {
                    return (RoomPkRejectMsg) msg_;
                }
                return RoomPkRejectMsg.getDefaultInstance();
            }
        }
        @Override
        public SendPropsMsgOrBuilder getSendPropsMsgOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "627");
            if (ref != PatchProxyResult.class) {
                return (SendPropsMsgOrBuilder) ref;
            }

            if ((msgCase_ == 79) && (sendPropsMsgBuilder_ != null)) {
                return (SendPropsMsgOrBuilder)sendPropsMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 79) {
                    return (SendPropsMsg) msg_;
                }
                return SendPropsMsg.getDefaultInstance();
            }
        }

        @Override
        public RoomSendGiftBoardTopUserMsgOrBuilder getSendGiftBoardUpdateOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "643");
            if (ref != PatchProxyResult.class) {
                return (RoomSendGiftBoardTopUserMsgOrBuilder) ref;
            }

            if ((msgCase_ == 81) && (sendGiftBoardUpdateBuilder_ != null)) {
                return (RoomSendGiftBoardTopUserMsgOrBuilder)sendGiftBoardUpdateBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 81) {
                    return (RoomSendGiftBoardTopUserMsg) msg_;
                }
                return RoomSendGiftBoardTopUserMsg.getDefaultInstance();
            }
        }

        @Override
        public RoomSendGiftBoardTopUserMsg getSendGiftBoardUpdate() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "637");
            if (ref != PatchProxyResult.class) {
                return (RoomSendGiftBoardTopUserMsg) ref;
            }
            if (sendGiftBoardUpdateBuilder_ == null) {
                if (msgCase_ == 81) {
                    return (RoomSendGiftBoardTopUserMsg) msg_;
                }
                return RoomSendGiftBoardTopUserMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 81) {
                    return sendGiftBoardUpdateBuilder_.getMessage();
                }
                return RoomSendGiftBoardTopUserMsg.getDefaultInstance();
            }
        }

        /**
         * Calling this selects case 81 and drops any other member, even if the caller only reads
         * the returned builder.
         */
        public RoomSendGiftBoardTopUserMsg.Builder getSendGiftBoardUpdateBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "642");
            if (ref != PatchProxyResult.class) {
                return (RoomSendGiftBoardTopUserMsg.Builder) ref;
            }

            return getSendGiftBoardUpdateFieldBuilder().getBuilder();
        }

        /**
         * Same lazy handover, for case 81. A different-typed msg_ is replaced by the default
         * instance before the cast.
         */
        public final SingleFieldBuilderV3<RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder> getSendGiftBoardUpdateFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "644");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder>) ref;
            }

            if (sendGiftBoardUpdateBuilder_ == null) {
                if (!(msgCase_ == 81)) {
                    msg_ = RoomSendGiftBoardTopUserMsg.getDefaultInstance();
                }
                sendGiftBoardUpdateBuilder_ = new SingleFieldBuilderV3<RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder>((RoomSendGiftBoardTopUserMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 81;
            onChanged();;
            return sendGiftBoardUpdateBuilder_;
        }

        @Override
        public SendPropsMsg getSendPropsMsg() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "621");
            if (ref != PatchProxyResult.class) {
                return (SendPropsMsg) ref;
            }
            if (sendPropsMsgBuilder_ == null) {
                if (msgCase_ == 79) {
                    return (SendPropsMsg) msg_;
                }
                return SendPropsMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 79) {
                    return sendPropsMsgBuilder_.getMessage();
                }
                return SendPropsMsg.getDefaultInstance();
            }
        }
        /**
         * Selects case 79. After this, the status-update member (case 80) reads as its default
         * instance.
         */
        public SendPropsMsg.Builder getSendPropsMsgBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "626");
            if (ref != PatchProxyResult.class) {
                return (SendPropsMsg.Builder) ref;
            }

            return getSendPropsMsgFieldBuilder().getBuilder();
        }
        /**
         * Same lazy handover, for case 79.
         */
        public final SingleFieldBuilderV3<SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder> getSendPropsMsgFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "628");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder>) ref;
            }

            if (sendPropsMsgBuilder_ == null) {
                if (!(msgCase_ == 79)) {
                    msg_ = SendPropsMsg.getDefaultInstance();
                }
                sendPropsMsgBuilder_ = new SingleFieldBuilderV3<SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder>((SendPropsMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 79;
            onChanged();;
            return sendPropsMsgBuilder_;
        }

        @Override
        public SendPropsStatusUpdateMsg getSendPropsStatusUpdate() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "629");
            if (ref != PatchProxyResult.class) {
                return (SendPropsStatusUpdateMsg) ref;
            }
            // Case 80 follows the same rules as the other members: the builder is read only while
            // the case matches, and msg_ is read only when no builder exists.
            if (sendPropsStatusUpdateBuilder_ == null) {
                if (msgCase_ == 80) {
                    return (SendPropsStatusUpdateMsg) msg_;
                }
                return SendPropsStatusUpdateMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 80) {
                    return sendPropsStatusUpdateBuilder_.getMessage();
                }
                return SendPropsStatusUpdateMsg.getDefaultInstance();
            }
        }

        /**
         * Like the other builder accessors, it selects its member's case as a side effect.
         */
        public SendPropsStatusUpdateMsg.Builder getSendPropsStatusUpdateBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "634");
            if (ref != PatchProxyResult.class) {
                return (SendPropsStatusUpdateMsg.Builder) ref;
            }

            return getSendPropsStatusUpdateFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SystemMsg systemMsg = 5;</code>
         */
        @Override
        public SystemMsg getSystemMsg() {
            // Hot-patch hook: any result other than the sentinel replaces this method's body.
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "53");
            // Any other key's result means the patch replaced this body. The cast trusts the patch
            // to return a SystemMsg.
            if (o != PatchProxyResult.class) {
                return (SystemMsg) o;
            }
            // With no field builder, msg_ is the only place the value can be. With one, msg_ is
            // null and the builder must be asked instead.
            if (systemMsgBuilder_ == null) {
                if (msgCase_ == 5) {
                    return (SystemMsg) msg_;
                }
                return SystemMsg.getDefaultInstance();
            } else {
                // A builder that still exists after another member took the oneof is stale. The
                // case check makes it read as unset, giving the default instance.
                if (msgCase_ == 5) {
                    return systemMsgBuilder_.getMessage();
                }
                return SystemMsg.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SystemMsg systemMsg = 5;</code>
         */
        public SystemMsg.Builder getSystemMsgBuilder() {
            // Same patch hook as above, under this method's own key.
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "58");
            if (o != PatchProxyResult.class) {
                return (SystemMsg.Builder) o;
            }
            // Side effect: getting a builder makes systemMsg the set member, even if the caller
            // only reads from it. Another member's value held in msg_ is replaced.
            return getSystemMsgFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SystemMsg systemMsg = 5;</code>
         */
        @Override
        public SystemMsgOrBuilder getSystemMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "59");
            if (o != PatchProxyResult.class) {
                return (SystemMsgOrBuilder) o;
            }
            // Returns a live view when a builder exists, so later edits through the builder show
            // up in the returned object. Nothing is built here.
            if ((msgCase_ == 5) && (systemMsgBuilder_ != null)) {
                return systemMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 5) {
                    // The cast is sound only because msgCase_ 5 is set together with a SystemMsg
                    // in msg_.
                    return (SystemMsg) msg_;
                }
                return SystemMsg.getDefaultInstance();
            }
        }

        /**
         * Moves the systemMsg value from msg_ into a field builder and claims the oneof. All
         * getXBuilder() calls for this member go through here.
         */
        public final SingleFieldBuilderV3<SystemMsg, SystemMsg.Builder, SystemMsgOrBuilder>
        getSystemMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "60");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            // Only the first call seeds the builder. Later calls reuse it, whatever msgCase_ was
            // in the meantime.
            if (systemMsgBuilder_ == null) {
                // If another member was set, msg_ holds that member's type. It is swapped for the
                // default, so the cast below cannot fail.
                if (!(msgCase_ == 5)) {
                    msg_ = SystemMsg.getDefaultInstance();
                }
                // getParentForChildren() lets edits on the child builder mark this builder
                // changed. isClean() carries over whether this builder has changes not yet
                // reported.
                systemMsgBuilder_ = new SingleFieldBuilderV3<SystemMsg, SystemMsg.Builder, SystemMsgOrBuilder>(
                        (SystemMsg) msg_,
                        getParentForChildren(),
                        isClean());
                // The builder now owns the value. Leaving the old object here would let the
                // no-builder read path return a stale copy.
                msg_ = null;
            }
            // Set after seeding, so the check above still sees the previous case. Moving this
            // earlier would keep a different member's value in msg_ and break the SystemMsg cast.
            msgCase_ = 5;
            // Reports the oneof change to any parent builder. This runs on every call, even when
            // the builder already existed.
            onChanged();
            return systemMsgBuilder_;
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SingingInfo singing = 20;</code>
         */
        @Override
        public SingingInfo getSinging() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "173");
            if (o != PatchProxyResult.class) {
                return (SingingInfo) o;
            }
            // Same scheme as systemMsg, for field 20. msg_ is null whenever singingBuilder_ is
            // non-null.
            if (singingBuilder_ == null) {
                if (msgCase_ == 20) {
                    return (SingingInfo) msg_;
                }
                return SingingInfo.getDefaultInstance();
            } else {
                if (msgCase_ == 20) {
                    return singingBuilder_.getMessage();
                }
                return SingingInfo.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SingingInfo singing = 20;</code>
         */
        public SingingInfo.Builder getSingingBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "178");
            if (o != PatchProxyResult.class) {
                return (SingingInfo.Builder) o;
            }
            return getSingingFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SingingInfo singing = 20;</code>
         */
        @Override
        public SingingInfoOrBuilder getSingingOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "179");
            if (o != PatchProxyResult.class) {
                return (SingingInfoOrBuilder) o;
            }
            if ((msgCase_ == 20) && (singingBuilder_ != null)) {
                return singingBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 20) {
                    return (SingingInfo) msg_;
                }
                return SingingInfo.getDefaultInstance();
            }
        }

        /**
         * Same seed, null, then claim steps as getSystemMsgFieldBuilder(), for case 20. The order
         * of the steps matters in the same way.
         */
        public final SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder>
        getSingingFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "180");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (singingBuilder_ == null) {
                if (!(msgCase_ == 20)) {
                    msg_ = SingingInfo.getDefaultInstance();
                }
                singingBuilder_ = new SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder>(
                        (SingingInfo) msg_,
                        getParentForChildren(),
                        isClean());
                // The builder owns the singing value from here on. A non-null msg_ next to a live
                // builder would go stale.
                msg_ = null;
            }
            msgCase_ = 20;
            onChanged();
            return singingBuilder_;
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.UnpickMusicMsg unpickMusic = 24;</code>
         */
        @Override
        public UnpickMusicMsg getUnpickMusic() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "205");
            if (o != PatchProxyResult.class) {
                return (UnpickMusicMsg) o;
            }
            if (unpickMusicBuilder_ == null) {
                if (msgCase_ == 24) {
                    return (UnpickMusicMsg) msg_;
                }
                return UnpickMusicMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 24) {
                    return unpickMusicBuilder_.getMessage();
                }
                return UnpickMusicMsg.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.UnpickMusicMsg unpickMusic = 24;</code>
         */
        public UnpickMusicMsg.Builder getUnpickMusicBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "210");
            if (o != PatchProxyResult.class) {
                return (UnpickMusicMsg.Builder) o;
            }
            return getUnpickMusicFieldBuilder().getBuilder();
        }

        /**
         * Claims the oneof for case 24. A non-unpickMusic value in msg_ is dropped in favour of
         * the default before seeding.
         */
        public final SingleFieldBuilderV3<UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder>
        getUnpickMusicFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "212");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (unpickMusicBuilder_ == null) {
                if (!(msgCase_ == 24)) {
                    msg_ = UnpickMusicMsg.getDefaultInstance();
                }
                unpickMusicBuilder_ = new SingleFieldBuilderV3<UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder>(
                        (UnpickMusicMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 24;
            onChanged();
            return unpickMusicBuilder_;
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchBgmModeMsg switchBgmModeMsg = 39;</code>
         */
        @Override
        public SwitchBgmModeMsg getSwitchBgmModeMsg() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "309");
            if (o != PatchProxyResult.class) {
                return (SwitchBgmModeMsg) o;
            }
            if (switchBgmModeMsgBuilder_ == null) {
                if (msgCase_ == 39) {
                    return (SwitchBgmModeMsg) msg_;
                }
                return SwitchBgmModeMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 39) {
                    return switchBgmModeMsgBuilder_.getMessage();
                }
                return SwitchBgmModeMsg.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchBgmModeMsg switchBgmModeMsg = 39;</code>
         */
        public SwitchBgmModeMsg.Builder getSwitchBgmModeMsgBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "314");
            if (o != PatchProxyResult.class) {
                return (SwitchBgmModeMsg.Builder) o;
            }
            return getSwitchBgmModeMsgFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchBgmModeMsg switchBgmModeMsg = 39;</code>
         */
        @Override
        public SwitchBgmModeMsgOrBuilder getSwitchBgmModeMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "315");
            if (o != PatchProxyResult.class) {
                return (SwitchBgmModeMsgOrBuilder) o;
            }
            if ((msgCase_ == 39) && (switchBgmModeMsgBuilder_ != null)) {
                return switchBgmModeMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 39) {
                    return (SwitchBgmModeMsg) msg_;
                }
                return SwitchBgmModeMsg.getDefaultInstance();
            }
        }

        /**
         * Claims the oneof for case 39. Seeding must read msg_ before the case is switched, as in
         * the systemMsg version.
         */
        public final SingleFieldBuilderV3<SwitchBgmModeMsg, SwitchBgmModeMsg.Builder, SwitchBgmModeMsgOrBuilder>
        getSwitchBgmModeMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "316");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (switchBgmModeMsgBuilder_ == null) {
                if (!(msgCase_ == 39)) {
                    msg_ = SwitchBgmModeMsg.getDefaultInstance();
                }
                switchBgmModeMsgBuilder_ = new SingleFieldBuilderV3<SwitchBgmModeMsg, SwitchBgmModeMsg.Builder, SwitchBgmModeMsgOrBuilder>(
                        (SwitchBgmModeMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 39;
            onChanged();
            return switchBgmModeMsgBuilder_;
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchOrgSingMsg switchOrgSingMsg = 37;</code>
         */
        @Override
        public SwitchOrgSingMsg getSwitchOrgSingMsg() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "293");
            if (o != PatchProxyResult.class) {
                return (SwitchOrgSingMsg) o;
            }
            if (switchOrgSingMsgBuilder_ == null) {
                if (msgCase_ == 37) {
                    return (SwitchOrgSingMsg) msg_;
                }
                return SwitchOrgSingMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 37) {
                    return switchOrgSingMsgBuilder_.getMessage();
                }
                return SwitchOrgSingMsg.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchOrgSingMsg switchOrgSingMsg = 37;</code>
         */
        public SwitchOrgSingMsg.Builder getSwitchOrgSingMsgBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "298");
            if (o != PatchProxyResult.class) {
                return (SwitchOrgSingMsg.Builder) o;
            }
            return getSwitchOrgSingMsgFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchOrgSingMsg switchOrgSingMsg = 37;</code>
         */
        @Override
        public SwitchOrgSingMsgOrBuilder getSwitchOrgSingMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "299");
            if (o != PatchProxyResult.class) {
                return (SwitchOrgSingMsgOrBuilder) o;
            }
            if ((msgCase_ == 37) && (switchOrgSingMsgBuilder_ != null)) {
                return switchOrgSingMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 37) {
                    return (SwitchOrgSingMsg) msg_;
                }
                return SwitchOrgSingMsg.getDefaultInstance();
            }
        }

        /**
         * Claims the oneof for case 37. Reads of any other member return its default instance
         * afterwards.
         */
        public final SingleFieldBuilderV3<SwitchOrgSingMsg, SwitchOrgSingMsg.Builder, SwitchOrgSingMsgOrBuilder>
        getSwitchOrgSingMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "300");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (switchOrgSingMsgBuilder_ == null) {
                if (!(msgCase_ == 37)) {
                    msg_ = SwitchOrgSingMsg.getDefaultInstance();
                }
                switchOrgSingMsgBuilder_ = new SingleFieldBuilderV3<SwitchOrgSingMsg, SwitchOrgSingMsg.Builder, SwitchOrgSingMsgOrBuilder>(
                        (SwitchOrgSingMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 37;
            onChanged();
            return switchOrgSingMsgBuilder_;
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SettingMsg settingMsg = 31;</code>
         */
        @Override
        public SettingMsg getSettingMsg() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "245");
            if (o != PatchProxyResult.class) {
                return (SettingMsg) o;
            }
            if (settingMsgBuilder_ == null) {
                if (msgCase_ == 31) {
                    return (SettingMsg) msg_;
                }
                return SettingMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 31) {
                    return settingMsgBuilder_.getMessage();
                }
                return SettingMsg.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SettingMsg settingMsg = 31;</code>
         */
        public SettingMsg.Builder getSettingMsgBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "250");
            if (o != PatchProxyResult.class) {
                return (SettingMsg.Builder) o;
            }
            return getSettingMsgFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SettingMsg settingMsg = 31;</code>
         */
        @Override
        public SettingMsgOrBuilder getSettingMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "251");
            if (o != PatchProxyResult.class) {
                return (SettingMsgOrBuilder) o;
            }
            if ((msgCase_ == 31) && (settingMsgBuilder_ != null)) {
                return settingMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 31) {
                    return (SettingMsg) msg_;
                }
                return SettingMsg.getDefaultInstance();
            }
        }

        /**
         * Claims the oneof for case 31. The same seed, null, then claim order applies.
         */
        public final SingleFieldBuilderV3<SettingMsg, SettingMsg.Builder, SettingMsgOrBuilder>
        getSettingMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "252");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (settingMsgBuilder_ == null) {
                if (!(msgCase_ == 31)) {
                    msg_ = SettingMsg.getDefaultInstance();
                }
                settingMsgBuilder_ = new SingleFieldBuilderV3<SettingMsg, SettingMsg.Builder, SettingMsgOrBuilder>(
                        (SettingMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 31;
            onChanged();
            return settingMsgBuilder_;
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.BatchSendGiftMsg stopComboMsg = 61;</code>
         */
        @Override
        public BatchSendGiftMsg getStopComboMsg() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "477");
            if (o != PatchProxyResult.class) {
                return (BatchSendGiftMsg) o;
            }
            if (stopComboMsgBuilder_ == null) {
                // Case 61 always pairs with a BatchSendGiftMsg in msg_, so this cast holds.
                if (msgCase_ == 61) {
                    return (BatchSendGiftMsg) msg_;
                }
                return BatchSendGiftMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 61) {
                    return stopComboMsgBuilder_.getMessage();
                }
                return BatchSendGiftMsg.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.BatchSendGiftMsg stopComboMsg = 61;</code>
         */
        public BatchSendGiftMsg.Builder getStopComboMsgBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "482");
            if (o != PatchProxyResult.class) {
                return (BatchSendGiftMsg.Builder) o;
            }
            return getStopComboMsgFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.BatchSendGiftMsg stopComboMsg = 61;</code>
         */
        @Override
        public BatchSendGiftMsgOrBuilder getStopComboMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "483");
            if (o != PatchProxyResult.class) {
                return (BatchSendGiftMsgOrBuilder) o;
            }
            if ((msgCase_ == 61) && (stopComboMsgBuilder_ != null)) {
                return stopComboMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 61) {
                    return (BatchSendGiftMsg) msg_;
                }
                return BatchSendGiftMsg.getDefaultInstance();
            }
        }

        /**
         * Claims the oneof for case 61 with a BatchSendGiftMsg seed.
         */
        public final SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder>
        getStopComboMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "484");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (stopComboMsgBuilder_ == null) {
                if (!(msgCase_ == 61)) {
                    msg_ = BatchSendGiftMsg.getDefaultInstance();
                }
                stopComboMsgBuilder_ = new SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder>(
                        (BatchSendGiftMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 61;
            onChanged();
            return stopComboMsgBuilder_;
        }

        /**
         * No patch hook here, unlike the oneof accessors. A patch cannot change what this returns.
         */
        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SendPropsStatusUpdateMsg sendPropsStatusUpdate = 80;</code>
         */
        @Override
        public SendPropsStatusUpdateMsgOrBuilder getSendPropsStatusUpdateOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "635");
            if (o != PatchProxyResult.class) {
                return (SendPropsStatusUpdateMsgOrBuilder) o;
            }
            // Both conditions are needed. A builder left from an earlier claim must not answer
            // once msgCase_ has moved off 80.
            if ((msgCase_ == 80) && (sendPropsStatusUpdateBuilder_ != null)) {
                return sendPropsStatusUpdateBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 80) {
                    return (SendPropsStatusUpdateMsg) msg_;
                }
                return SendPropsStatusUpdateMsg.getDefaultInstance();
            }
        }

        /**
         * Claims the oneof for case 80. As with the other members, calling this drops whichever
         * member was set before.
         */
        public final SingleFieldBuilderV3<SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder>
        getSendPropsStatusUpdateFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "636");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (sendPropsStatusUpdateBuilder_ == null) {
                if (!(msgCase_ == 80)) {
                    msg_ = SendPropsStatusUpdateMsg.getDefaultInstance();
                }
                sendPropsStatusUpdateBuilder_ = new SingleFieldBuilderV3<SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder>(
                        (SendPropsStatusUpdateMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 80;
            onChanged();
            return sendPropsStatusUpdateBuilder_;
        }

    /**
     * Merges value into the current ActionInfo rather than replacing it. Fields set in value take
     * precedence over those already present.
     */
    public Builder mergeActionInfo(ActionInfo value) {
      // An installed hot patch may supply the result instead.
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "31");
      // PatchProxyResult.class is the marker for "no patch handled this call". Any other result,
      // null included, is returned as the builder.
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (actionInfoBuilder_ == null) {
        if (actionInfo_ != null) {
          // buildPartial skips the check for required fields, so a merged result that is still
          // incomplete is kept rather than rejected.
          actionInfo_ =
              ActionInfo.newBuilder(actionInfo_).mergeFrom(value).buildPartial();
        } else {
          // With nothing stored yet, the argument itself is kept.
          actionInfo_ = value;
        }
        // Tells any parent builder that this one has changed.
        onChanged();
      } else {
        actionInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Merges value into the CloseRoomMsg payload (case 8). If a different payload was active, that
     * payload is dropped and value takes its place.
     */
    public Builder mergeCloseRoom(CloseRoomMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "80");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (closeRoomBuilder_ == null) {
        // The merge only happens when case 8 is already active, so the cast below is sound.
        // Merging into the default instance would only reproduce value, so value is stored
        // directly in that case.
        if (msgCase_ == 8 &&
            msg_ != CloseRoomMsg.getDefaultInstance()) {
          msg_ = CloseRoomMsg.newBuilder((CloseRoomMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 8) {
          closeRoomBuilder_.mergeFrom(value);
        }
        closeRoomBuilder_.setMessage(value);
      }
      // Set last so msg_ and msgCase_ agree by the time this returns. This also switches away from
      // any other payload.
      msgCase_ = 8;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for CancelApplyMsg, case 10.
     */
    public Builder mergeCancelApply(CancelApplyMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "96");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (cancelApplyBuilder_ == null) {
        // Only merges when case 10 is active and holds a non-default message. Otherwise value
        // replaces whatever was there.
        if (msgCase_ == 10 &&
            msg_ != CancelApplyMsg.getDefaultInstance()) {
          msg_ = CancelApplyMsg.newBuilder((CancelApplyMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 10) {
          cancelApplyBuilder_.mergeFrom(value);
        }
        cancelApplyBuilder_.setMessage(value);
      }
      msgCase_ = 10;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for ApplyToSingerMsg, case 9.
     */
    public Builder mergeApplyToSinger(ApplyToSingerMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "88");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (applyToSingerBuilder_ == null) {
        if (msgCase_ == 9 &&
            msg_ != ApplyToSingerMsg.getDefaultInstance()) {
          msg_ = ApplyToSingerMsg.newBuilder((ApplyToSingerMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 9) {
          applyToSingerBuilder_.mergeFrom(value);
        }
        applyToSingerBuilder_.setMessage(value);
      }
      msgCase_ = 9;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for CloseMicrophoneMsg, case 19.
     */
    public Builder mergeCloseMic(CloseMicrophoneMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "168");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (closeMicBuilder_ == null) {
        if (msgCase_ == 19 &&
            msg_ != CloseMicrophoneMsg.getDefaultInstance()) {
          msg_ = CloseMicrophoneMsg.newBuilder((CloseMicrophoneMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 19) {
          closeMicBuilder_.mergeFrom(value);
        }
        closeMicBuilder_.setMessage(value);
      }
      msgCase_ = 19;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for AcceptInviteMsg, case 14.
     */
    public Builder mergeAcceptInvite(AcceptInviteMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "128");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (acceptInviteBuilder_ == null) {
        if (msgCase_ == 14 &&
            msg_ != AcceptInviteMsg.getDefaultInstance()) {
          msg_ = AcceptInviteMsg.newBuilder((AcceptInviteMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 14) {
          acceptInviteBuilder_.mergeFrom(value);
        }
        acceptInviteBuilder_.setMessage(value);
      }
      msgCase_ = 14;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for ActivityInfoUpdateMsg, case 32.
     */
    public Builder mergeActivityInfoUpdateMsg(ActivityInfoUpdateMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "256");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (activityInfoUpdateMsgBuilder_ == null) {
        if (msgCase_ == 32 &&
            msg_ != ActivityInfoUpdateMsg.getDefaultInstance()) {
          msg_ = ActivityInfoUpdateMsg.newBuilder((ActivityInfoUpdateMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 32) {
          activityInfoUpdateMsgBuilder_.mergeFrom(value);
        }
        activityInfoUpdateMsgBuilder_.setMessage(value);
      }
      msgCase_ = 32;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for AddAdminMsg, case 35.
     */
    public Builder mergeAddAdminMsg(AddAdminMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "280");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (addAdminMsgBuilder_ == null) {
        if (msgCase_ == 35 &&
            msg_ != AddAdminMsg.getDefaultInstance()) {
          msg_ = AddAdminMsg.newBuilder((AddAdminMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 35) {
          addAdminMsgBuilder_.mergeFrom(value);
        }
        addAdminMsgBuilder_.setMessage(value);
      }
      msgCase_ = 35;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for AdjustVolumeMsg, case 28.
     */
    public Builder mergeAdjustVolumeMsg(AdjustVolumeMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "232");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (adjustVolumeMsgBuilder_ == null) {
        if (msgCase_ == 28 &&
            msg_ != AdjustVolumeMsg.getDefaultInstance()) {
          msg_ = AdjustVolumeMsg.newBuilder((AdjustVolumeMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 28) {
          adjustVolumeMsgBuilder_.mergeFrom(value);
        }
        adjustVolumeMsgBuilder_.setMessage(value);
      }
      msgCase_ = 28;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for BatchValbeTecMsg, case 27.
     */
    public Builder mergeBatchPickMsg(BatchValbeTecMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "224");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (batchPickMsgBuilder_ == null) {
        if (msgCase_ == 27 &&
            msg_ != BatchValbeTecMsg.getDefaultInstance()) {
          msg_ = BatchValbeTecMsg.newBuilder((BatchValbeTecMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 27) {
          batchPickMsgBuilder_.mergeFrom(value);
        }
        batchPickMsgBuilder_.setMessage(value);
      }
      msgCase_ = 27;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for BatchSendGiftMsg, case 43.
     */
    public Builder mergeBatchSendGiftMsg(BatchSendGiftMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "344");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (batchSendGiftMsgBuilder_ == null) {
        if (msgCase_ == 43 &&
            msg_ != BatchSendGiftMsg.getDefaultInstance()) {
          msg_ = BatchSendGiftMsg.newBuilder((BatchSendGiftMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 43) {
          batchSendGiftMsgBuilder_.mergeFrom(value);
        }
        batchSendGiftMsgBuilder_.setMessage(value);
      }
      msgCase_ = 43;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for AcceptExchangeGiftMsg, case 46.
     */
    public Builder mergeAcceptExchangeGiftMsg(AcceptExchangeGiftMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "368");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (acceptExchangeGiftMsgBuilder_ == null) {
        if (msgCase_ == 46 &&
            msg_ != AcceptExchangeGiftMsg.getDefaultInstance()) {
          msg_ = AcceptExchangeGiftMsg.newBuilder((AcceptExchangeGiftMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 46) {
          acceptExchangeGiftMsgBuilder_.mergeFrom(value);
        }
        acceptExchangeGiftMsgBuilder_.setMessage(value);
      }
      msgCase_ = 46;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for ApplyToChoristMsg, case 65.
     */
    public Builder mergeApplyToChorist(ApplyToChoristMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "512");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (applyToChoristBuilder_ == null) {
        if (msgCase_ == 65 &&
            msg_ != ApplyToChoristMsg.getDefaultInstance()) {
          msg_ = ApplyToChoristMsg.newBuilder((ApplyToChoristMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 65) {
          applyToChoristBuilder_.mergeFrom(value);
        }
        applyToChoristBuilder_.setMessage(value);
      }
      msgCase_ = 65;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for BoardRankUpdateMsg, case 62.
     */
    public Builder mergeBoardRankUpdate(BoardRankUpdateMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "488");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (boardRankUpdateBuilder_ == null) {
        if (msgCase_ == 62 &&
            msg_ != BoardRankUpdateMsg.getDefaultInstance()) {
          msg_ = BoardRankUpdateMsg.newBuilder((BoardRankUpdateMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 62) {
          boardRankUpdateBuilder_.mergeFrom(value);
        }
        boardRankUpdateBuilder_.setMessage(value);
      }
      msgCase_ = 62;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for AcceptPseudoSingerOpenMicMsg, case 95.
     */
    public Builder mergeAcceptPseudoSingerOpenMic(AcceptPseudoSingerOpenMicMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "744");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (acceptPseudoSingerOpenMicBuilder_ == null) {
        if (msgCase_ == 95 &&
            msg_ != AcceptPseudoSingerOpenMicMsg.getDefaultInstance()) {
          msg_ = AcceptPseudoSingerOpenMicMsg.newBuilder((AcceptPseudoSingerOpenMicMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 95) {
          acceptPseudoSingerOpenMicBuilder_.mergeFrom(value);
        }
        acceptPseudoSingerOpenMicBuilder_.setMessage(value);
      }
      msgCase_ = 95;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for PelteTixFloatNotifyMsg, case 89.
     */
    public Builder mergePelteTixFloatNotifyMsg(PelteTixFloatNotifyMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "696");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (pelteTixFloatNotifyMsgBuilder_ == null) {
        if (msgCase_ == 89 &&
            msg_ != PelteTixFloatNotifyMsg.getDefaultInstance()) {
          msg_ = PelteTixFloatNotifyMsg.newBuilder((PelteTixFloatNotifyMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 89) {
          pelteTixFloatNotifyMsgBuilder_.mergeFrom(value);
        }
        pelteTixFloatNotifyMsgBuilder_.setMessage(value);
      }
      msgCase_ = 89;
      // Like every payload merge here, the builder is returned so calls can be chained.
      return this;
    }

            /**
             * Merges value into the case-57 message, or makes value the case-57 message if another
             * case or nothing was set. The hot patch check comes first so a patch can replace the
             * whole merge, including the case switch.
             */
            public Builder mergeInviteJoinClub(LordeRioInviteMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "448");
                // The proxy returns PatchProxyResult.class when no patch handled the call. A
                // patched result of null is still returned as the Builder.
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (inviteJoinClubBuilder_ == null) {
                    // A real merge only happens when case 57 is already held and is not the
                    // default instance. Merging into an empty default would give the same fields
                    // as value, so value is stored directly instead.
                    if (msgCase_ == 57 &&
                            msg_ != LordeRioInviteMsg.getDefaultInstance()) {
                        // The cast holds because msgCase_ 57 means msg_ is a LordeRioInviteMsg.
                        // buildPartial skips the required-field check, so a merge of incomplete
                        // messages does not throw here.
                        msg_ = LordeRioInviteMsg.newBuilder((LordeRioInviteMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        // Any message from a different case is dropped. Protobuf messages are
                        // immutable, so keeping the caller's reference is enough.
                        msg_ = value;
                    }
                    // onChanged tells a parent builder, if any, that this builder's content
                    // changed.
                    onChanged();
                } else {
                    // Only merge into the field builder when it already holds case 57. When
                    // another case was active, its old content must not leak into this one.
                    if (msgCase_ == 57) {
                        inviteJoinClubBuilder_.mergeFrom(value);
                    }
                    inviteJoinClubBuilder_.setMessage(value);
                }
                // The case is set after both branches so the field builder path records it too.
                // Set before, the check above would always see 57.
                msgCase_ = 57;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-54 CompanionInviteMsg.
             */
            public Builder mergeCompanionInvite(CompanionInviteMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "424");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (companionInviteBuilder_ == null) {
                    if (msgCase_ == 54 &&
                            msg_ != CompanionInviteMsg.getDefaultInstance()) {
                        msg_ = CompanionInviteMsg.newBuilder((CompanionInviteMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 54) {
                        companionInviteBuilder_.mergeFrom(value);
                    }
                    companionInviteBuilder_.setMessage(value);
                }
                msgCase_ = 54;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-55 CompanionRejectMsg.
             */
            public Builder mergeCompanionReject(CompanionRejectMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "432");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (companionRejectBuilder_ == null) {
                    if (msgCase_ == 55 &&
                            msg_ != CompanionRejectMsg.getDefaultInstance()) {
                        msg_ = CompanionRejectMsg.newBuilder((CompanionRejectMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 55) {
                        companionRejectBuilder_.mergeFrom(value);
                    }
                    companionRejectBuilder_.setMessage(value);
                }
                msgCase_ = 55;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-56 CompanionBindMsg.
             */
            public Builder mergeCompanionBind(CompanionBindMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "440");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (companionBindBuilder_ == null) {
                    if (msgCase_ == 56 &&
                            msg_ != CompanionBindMsg.getDefaultInstance()) {
                        msg_ = CompanionBindMsg.newBuilder((CompanionBindMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 56) {
                        companionBindBuilder_.mergeFrom(value);
                    }
                    companionBindBuilder_.setMessage(value);
                }
                msgCase_ = 56;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-59 LordeRioUpgradeMsg.
             */
            public Builder mergeLordeRioUpgrade(LordeRioUpgradeMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "464");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (lordeRioUpgradeBuilder_ == null) {
                    if (msgCase_ == 59 &&
                            msg_ != LordeRioUpgradeMsg.getDefaultInstance()) {
                        msg_ = LordeRioUpgradeMsg.newBuilder((LordeRioUpgradeMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 59) {
                        lordeRioUpgradeBuilder_.mergeFrom(value);
                    }
                    lordeRioUpgradeBuilder_.setMessage(value);
                }
                msgCase_ = 59;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-68 ForceStopGameMsg.
             */
            public Builder mergeForceStopGame(ForceStopGameMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "536");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (forceStopGameBuilder_ == null) {
                    if (msgCase_ == 68 &&
                            msg_ != ForceStopGameMsg.getDefaultInstance()) {
                        msg_ = ForceStopGameMsg.newBuilder((ForceStopGameMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 68) {
                        forceStopGameBuilder_.mergeFrom(value);
                    }
                    forceStopGameBuilder_.setMessage(value);
                }
                msgCase_ = 68;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-64 HotRoomBoardRankUpdateMsg.
             */
            public Builder mergeHotRoomRankUpdate(HotRoomBoardRankUpdateMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "504");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (hotRoomRankUpdateBuilder_ == null) {
                    if (msgCase_ == 64 &&
                            msg_ != HotRoomBoardRankUpdateMsg.getDefaultInstance()) {
                        msg_ = HotRoomBoardRankUpdateMsg.newBuilder((HotRoomBoardRankUpdateMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 64) {
                        hotRoomRankUpdateBuilder_.mergeFrom(value);
                    }
                    hotRoomRankUpdateBuilder_.setMessage(value);
                }
                msgCase_ = 64;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-13 InviteToSingerMsg.
             */
            public Builder mergeInviteToSinger(InviteToSingerMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "120");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (inviteToSingerBuilder_ == null) {
                    if (msgCase_ == 13 &&
                            msg_ != InviteToSingerMsg.getDefaultInstance()) {
                        msg_ = InviteToSingerMsg.newBuilder((InviteToSingerMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 13) {
                        inviteToSingerBuilder_.mergeFrom(value);
                    }
                    inviteToSingerBuilder_.setMessage(value);
                }
                msgCase_ = 13;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-66 JoinChorusMsg.
             */
            public Builder mergeJoinChorus(JoinChorusMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "520");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (joinChorusBuilder_ == null) {
                    if (msgCase_ == 66 &&
                            msg_ != JoinChorusMsg.getDefaultInstance()) {
                        msg_ = JoinChorusMsg.newBuilder((JoinChorusMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 66) {
                        joinChorusBuilder_.mergeFrom(value);
                    }
                    joinChorusBuilder_.setMessage(value);
                }
                msgCase_ = 66;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-94
             * InvitePseudoSingerOpenMicMsg.
             */
            public Builder mergeInvitePseudoSingerOpenMic(InvitePseudoSingerOpenMicMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "736");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (invitePseudoSingerOpenMicBuilder_ == null) {
                    if (msgCase_ == 94 &&
                            msg_ != InvitePseudoSingerOpenMicMsg.getDefaultInstance()) {
                        msg_ = InvitePseudoSingerOpenMicMsg.newBuilder((InvitePseudoSingerOpenMicMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 94) {
                        invitePseudoSingerOpenMicBuilder_.mergeFrom(value);
                    }
                    invitePseudoSingerOpenMicBuilder_.setMessage(value);
                }
                msgCase_ = 94;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-92 SelleNixUpgradeMsg.
             */
            public Builder mergeSelleNixUpgrade(SelleNixUpgradeMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "720");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (selleNixUpgradeBuilder_ == null) {
                    if (msgCase_ == 92 &&
                            msg_ != SelleNixUpgradeMsg.getDefaultInstance()) {
                        msg_ = SelleNixUpgradeMsg.newBuilder((SelleNixUpgradeMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 92) {
                        selleNixUpgradeBuilder_.mergeFrom(value);
                    }
                    selleNixUpgradeBuilder_.setMessage(value);
                }
                msgCase_ = 92;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-90 SelleNixInviteMsg.
             */
            public Builder mergeInviteJoinSelleNix(SelleNixInviteMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "704");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (inviteJoinSelleNixBuilder_ == null) {
                    if (msgCase_ == 90 &&
                            msg_ != SelleNixInviteMsg.getDefaultInstance()) {
                        msg_ = SelleNixInviteMsg.newBuilder((SelleNixInviteMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 90) {
                        inviteJoinSelleNixBuilder_.mergeFrom(value);
                    }
                    inviteJoinSelleNixBuilder_.setMessage(value);
                }
                msgCase_ = 90;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-21 FinishSingMsg.
             */
            public Builder mergeFinishSing(FinishSingMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "184");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (finishSingBuilder_ == null) {
                    if (msgCase_ == 21 &&
                            msg_ != FinishSingMsg.getDefaultInstance()) {
                        msg_ = FinishSingMsg.newBuilder((FinishSingMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 21) {
                        finishSingBuilder_.mergeFrom(value);
                    }
                    finishSingBuilder_.setMessage(value);
                }
                msgCase_ = 21;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-22 UserCmtMsg.
             */
            public Builder mergeCmtMsg(UserCmtMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "192");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (cmtMsgBuilder_ == null) {
                    if (msgCase_ == 22 &&
                            msg_ != UserCmtMsg.getDefaultInstance()) {
                        msg_ = UserCmtMsg.newBuilder((UserCmtMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 22) {
                        cmtMsgBuilder_.mergeFrom(value);
                    }
                    cmtMsgBuilder_.setMessage(value);
                }
                msgCase_ = 22;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-34 FollowEventMsg.
             */
            public Builder mergeFollowEventMsg(FollowEventMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "272");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (followEventMsgBuilder_ == null) {
                    if (msgCase_ == 34 &&
                            msg_ != FollowEventMsg.getDefaultInstance()) {
                        msg_ = FollowEventMsg.newBuilder((FollowEventMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 34) {
                        followEventMsgBuilder_.mergeFrom(value);
                    }
                    followEventMsgBuilder_.setMessage(value);
                }
                msgCase_ = 34;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-33 CommonNotifyMsg.
             */
            public Builder mergeCommonNotifyMsg(CommonNotifyMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "264");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (commonNotifyMsgBuilder_ == null) {
                    // The case number in this check, in the field builder check and in the final
                    // assignment must all match. If one differs, the cast below could fail or the
                    // merge could be skipped.
                    if (msgCase_ == 33 &&
                            msg_ != CommonNotifyMsg.getDefaultInstance()) {
                        msg_ = CommonNotifyMsg.newBuilder((CommonNotifyMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 33) {
                        commonNotifyMsgBuilder_.mergeFrom(value);
                    }
                    commonNotifyMsgBuilder_.setMessage(value);
                }
                msgCase_ = 33;
                return this;
            }

    /**
     * Merges value into the join-club member of the msg oneof and makes it the active member. Any
     * other member that was set is dropped.
     */
    public RoomPushMsg.Builder mergeJoinClub(LordeRioJoinMsg value) {
      // If a patch handles this call, its result is returned and none of the logic below runs.
      // PatchProxyResult.class is the sentinel meaning no patch applied.
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "456");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      // When a nested field builder exists, it owns this member's state and msg_ is not read or
      // written here. The two paths must not be mixed.
      if (joinClubBuilder_ == null) {
        // Merge only when this same member is already held. If any other member is set (or none,
        // case 0), the incoming value replaces it whole, because the old object is of a different
        // type and the cast below would fail.
        if (msgCase_ == 58
            && msg_ != LordeRioJoinMsg.getDefaultInstance()) {
          // A new message is built rather than changing msg_, because the held message is not
          // modified in place. buildPartial does not reject unset required fields, so the merged
          // message may be incomplete.
          msg_ = LordeRioJoinMsg.newBuilder((LordeRioJoinMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        // Only the plain-field path calls onChanged here. On the other path, the
        // SingleFieldBuilderV3 reports changes to this builder itself.
        onChanged();
      } else {
        if (msgCase_ == 58) {
          joinClubBuilder_.mergeFrom(value);
        } else {
          // The case was different, so the builder's content is replaced instead of merged,
          // matching the replace rule of the plain-field path.
          joinClubBuilder_.setMessage(value);
        }
      }
      // The case is assigned only after the branches above, because they read the old case to
      // choose between merging and replacing. Moving this line earlier would make a value of a
      // different type look mergeable, and the cast would then fail.
      msgCase_ = 58;
      return this;
    }

    /**
     * Same merge-or-replace rule as mergeJoinClub, with case 6.
     */
    public RoomPushMsg.Builder mergeJoinRoom(JoinRoomMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "64");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (joinRoomBuilder_ == null) {
        if (msgCase_ == 6
            && msg_ != JoinRoomMsg.getDefaultInstance()) {
          msg_ = JoinRoomMsg.newBuilder((JoinRoomMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 6) {
          joinRoomBuilder_.mergeFrom(value);
        } else {
          joinRoomBuilder_.setMessage(value);
        }
      }
      msgCase_ = 6;
      return this;
    }

    /**
     * Same rule, with case 7. A leave-room value replaces a held join-room value instead of
     * merging with it.
     */
    public RoomPushMsg.Builder mergeLeaveRoom(LeaveRoomMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "72");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (leaveRoomBuilder_ == null) {
        if (msgCase_ == 7
            && msg_ != LeaveRoomMsg.getDefaultInstance()) {
          msg_ = LeaveRoomMsg.newBuilder((LeaveRoomMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 7) {
          leaveRoomBuilder_.mergeFrom(value);
        } else {
          leaveRoomBuilder_.setMessage(value);
        }
      }
      msgCase_ = 7;
      return this;
    }

    public RoomPushMsg.Builder mergeKickoffMsg(KickoffMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "216");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (kickoffMsgBuilder_ == null) {
        if (msgCase_ == 26
            && msg_ != KickoffMsg.getDefaultInstance()) {
          msg_ = KickoffMsg.newBuilder((KickoffMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 26) {
          kickoffMsgBuilder_.mergeFrom(value);
        } else {
          kickoffMsgBuilder_.setMessage(value);
        }
      }
      msgCase_ = 26;
      return this;
    }

    public RoomPushMsg.Builder mergeValbeTec(ValbeTecMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "200");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (valbeTecBuilder_ == null) {
        if (msgCase_ == 23
            && msg_ != ValbeTecMsg.getDefaultInstance()) {
          msg_ = ValbeTecMsg.newBuilder((ValbeTecMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 23) {
          valbeTecBuilder_.mergeFrom(value);
        } else {
          valbeTecBuilder_.setMessage(value);
        }
      }
      msgCase_ = 23;
      return this;
    }

    public RoomPushMsg.Builder mergeOpenCloseScreen(OpenCloseScreenMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "240");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (openCloseScreenBuilder_ == null) {
        if (msgCase_ == 29
            && msg_ != OpenCloseScreenMsg.getDefaultInstance()) {
          msg_ = OpenCloseScreenMsg.newBuilder((OpenCloseScreenMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 29) {
          openCloseScreenBuilder_.mergeFrom(value);
        } else {
          openCloseScreenBuilder_.setMessage(value);
        }
      }
      msgCase_ = 29;
      return this;
    }

    public RoomPushMsg.Builder mergeLuckBoxMsg(LuckBoxMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "376");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (luckBoxMsgBuilder_ == null) {
        if (msgCase_ == 47
            && msg_ != LuckBoxMsg.getDefaultInstance()) {
          msg_ = LuckBoxMsg.newBuilder((LuckBoxMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 47) {
          luckBoxMsgBuilder_.mergeFrom(value);
        } else {
          luckBoxMsgBuilder_.setMessage(value);
        }
      }
      msgCase_ = 47;
      return this;
    }

    public RoomPushMsg.Builder mergeOpenMic(OpenMicrophoneMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "160");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (openMicBuilder_ == null) {
        if (msgCase_ == 18
            && msg_ != OpenMicrophoneMsg.getDefaultInstance()) {
          msg_ = OpenMicrophoneMsg.newBuilder((OpenMicrophoneMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 18) {
          openMicBuilder_.mergeFrom(value);
        } else {
          openMicBuilder_.setMessage(value);
        }
      }
      msgCase_ = 18;
      return this;
    }

    public RoomPushMsg.Builder mergeLuckBoxBuffInfo(LuckBoxBuffInfoMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "672");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (luckBoxBuffInfoBuilder_ == null) {
        if (msgCase_ == 86
            && msg_ != LuckBoxBuffInfoMsg.getDefaultInstance()) {
          msg_ = LuckBoxBuffInfoMsg.newBuilder((LuckBoxBuffInfoMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 86) {
          luckBoxBuffInfoBuilder_.mergeFrom(value);
        } else {
          luckBoxBuffInfoBuilder_.setMessage(value);
        }
      }
      msgCase_ = 86;
      return this;
    }

    public RoomPushMsg.Builder mergeLuckBoxBuffStart(LuckBoxBuffStartMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "680");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (luckBoxBuffStartBuilder_ == null) {
        if (msgCase_ == 87
            && msg_ != LuckBoxBuffStartMsg.getDefaultInstance()) {
          msg_ = LuckBoxBuffStartMsg.newBuilder((LuckBoxBuffStartMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 87) {
          luckBoxBuffStartBuilder_.mergeFrom(value);
        } else {
          luckBoxBuffStartBuilder_.setMessage(value);
        }
      }
      msgCase_ = 87;
      return this;
    }

    public RoomPushMsg.Builder mergeLiveMultiPkInvite(LiveMultiPkInviteMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "552");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (liveMultiPkInviteBuilder_ == null) {
        if (msgCase_ == 70
            && msg_ != LiveMultiPkInviteMsg.getDefaultInstance()) {
          msg_ = LiveMultiPkInviteMsg.newBuilder((LiveMultiPkInviteMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 70) {
          liveMultiPkInviteBuilder_.mergeFrom(value);
        } else {
          liveMultiPkInviteBuilder_.setMessage(value);
        }
      }
      msgCase_ = 70;
      return this;
    }

    public RoomPushMsg.Builder mergeLiveMultiPkReject(LiveMultiPkRejectMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "560");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (liveMultiPkRejectBuilder_ == null) {
        if (msgCase_ == 71
            && msg_ != LiveMultiPkRejectMsg.getDefaultInstance()) {
          msg_ = LiveMultiPkRejectMsg.newBuilder((LiveMultiPkRejectMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 71) {
          liveMultiPkRejectBuilder_.mergeFrom(value);
        } else {
          liveMultiPkRejectBuilder_.setMessage(value);
        }
      }
      msgCase_ = 71;
      return this;
    }

    public RoomPushMsg.Builder mergeDranenexCmt(DranenexCmtMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "544");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (dranenexCmtBuilder_ == null) {
        if (msgCase_ == 69
            && msg_ != DranenexCmtMsg.getDefaultInstance()) {
          msg_ = DranenexCmtMsg.newBuilder((DranenexCmtMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 69) {
          dranenexCmtBuilder_.mergeFrom(value);
        } else {
          dranenexCmtBuilder_.setMessage(value);
        }
      }
      msgCase_ = 69;
      return this;
    }

    public RoomPushMsg.Builder mergeJoinSelleNix(SelleNixJoinMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "712");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (joinSelleNixBuilder_ == null) {
        if (msgCase_ == 91
            && msg_ != SelleNixJoinMsg.getDefaultInstance()) {
          msg_ = SelleNixJoinMsg.newBuilder((SelleNixJoinMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 91) {
          joinSelleNixBuilder_.mergeFrom(value);
        } else {
          joinSelleNixBuilder_.setMessage(value);
        }
      }
      msgCase_ = 91;
      return this;
    }

    public RoomPushMsg.Builder mergeKaraokeOrderUpdate(KaraokeOrderUpdateMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "656");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (karaokeOrderUpdateBuilder_ == null) {
        if (msgCase_ == 83
            && msg_ != KaraokeOrderUpdateMsg.getDefaultInstance()) {
          msg_ = KaraokeOrderUpdateMsg.newBuilder((KaraokeOrderUpdateMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 83) {
          karaokeOrderUpdateBuilder_.mergeFrom(value);
        } else {
          karaokeOrderUpdateBuilder_.setMessage(value);
        }
      }
      msgCase_ = 83;
      return this;
    }

    /**
     * Merges value into optionalInfo. It never reads or changes msgCase_ or msg_.
     */
    public RoomPushMsg.Builder mergeOptionalInfo(RoomOptionalInfo value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "39");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (optionalInfoBuilder_ == null) {
        // If optionalInfo is already set, it is merged into a fresh copy. If unset, value is
        // stored as is. No default-instance check is made here, unlike the oneof members.
        if (optionalInfo_ != null) {
          optionalInfo_ =
              RoomOptionalInfo.newBuilder(optionalInfo_).mergeFrom(value).buildPartial();
        } else {
          optionalInfo_ = value;
        }
        onChanged();
      } else {
        // With a field builder present, this always merges, since there is no case that could call
        // for a replace.
        optionalInfoBuilder_.mergeFrom(value);
      }
      return this;
    }

        // Each merge method folds the value into the oneof when it already holds that case,
        // otherwise replaces the oneof content with the value.
        public Builder mergePinTopMusicMsg(PinTopMusicMsg value) {
            // Any value returned here other than the PatchProxyResult.class sentinel is returned
            // unchanged, and the rest of the method does not run. The string is an identifier
            // passed through as it stands.
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "304");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Reads the field once, so the null test and the later calls all use the same builder
            // reference.
            SingleFieldBuilderV3<PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder> pinTopMusicMsgBuilder_ = this.pinTopMusicMsgBuilder_;
            if (pinTopMusicMsgBuilder_ == null) {
                // This reads the old case, before msgCase_ is set at the end of the method. If
                // msgCase_ were assigned first, this test would pass while msg_ still held a
                // member of another type, and the cast below would throw ClassCastException. A
                // stored payload that is the default instance (same reference) has nothing to
                // merge into, so value is stored as it is and no copy is built.
                if (msgCase_ == 38 &&
                        msg_ != PinTopMusicMsg.getDefaultInstance()) {
                    // Builds a new message instead of changing the stored one. buildPartial skips
                    // the initialization check that build() performs.
                    msg_ = PinTopMusicMsg.newBuilder((PinTopMusicMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    // Stores the caller's reference, dropping whatever msg_ held for a different
                    // case.
                    msg_ = value;
                }
                // Notifies that the builder state changed. This call is made only on the path
                // without a field builder.
                onChanged();
            } else {
                if (msgCase_ == 38) {
                    pinTopMusicMsgBuilder_.mergeFrom(value);
                }
                pinTopMusicMsgBuilder_.setMessage(value);
            }
            // Assigned after both branches, so every path leaves case 38 selected, even when the
            // previous content belonged to another member.
            msgCase_ = 38;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 36. The case number must be the same
         * in the check, in the builder branch and in the final assignment.
         */
        public Builder mergeRemoveAdminMsg(RemoveAdminMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "288");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RemoveAdminMsg, RemoveAdminMsg.Builder, RemoveAdminMsgOrBuilder> removeAdminMsgBuilder_ = this.removeAdminMsgBuilder_;
            if (removeAdminMsgBuilder_ == null) {
                // Checked before msgCase_ is reassigned, so a payload of another member type is
                // never cast to RemoveAdminMsg.
                if (msgCase_ == 36 &&
                        msg_ != RemoveAdminMsg.getDefaultInstance()) {
                    msg_ = RemoveAdminMsg.newBuilder((RemoveAdminMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 36) {
                    removeAdminMsgBuilder_.mergeFrom(value);
                }
                removeAdminMsgBuilder_.setMessage(value);
            }
            msgCase_ = 36;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 41, used in all three places.
         */
        public Builder mergePlayModeMsg(RoomPlayModeMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "328");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder> playModeMsgBuilder_ = this.playModeMsgBuilder_;
            if (playModeMsgBuilder_ == null) {
                if (msgCase_ == 41 &&
                        msg_ != RoomPlayModeMsg.getDefaultInstance()) {
                    msg_ = RoomPlayModeMsg.newBuilder((RoomPlayModeMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 41) {
                    playModeMsgBuilder_.mergeFrom(value);
                }
                playModeMsgBuilder_.setMessage(value);
            }
            msgCase_ = 41;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 53, used in all three places.
         */
        public Builder mergePlayingInfo(ProtoPlayingInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "416");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_ = this.playingInfoBuilder_;
            if (playingInfoBuilder_ == null) {
                // Checked before msgCase_ is reassigned, so a payload of another member type is
                // never cast to ProtoPlayingInfo.
                if (msgCase_ == 53 &&
                        msg_ != ProtoPlayingInfo.getDefaultInstance()) {
                    msg_ = ProtoPlayingInfo.newBuilder((ProtoPlayingInfo) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 53) {
                    playingInfoBuilder_.mergeFrom(value);
                }
                playingInfoBuilder_.setMessage(value);
            }
            msgCase_ = 53;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 67, used in all three places.
         */
        public Builder mergeQuitChorus(QuitChorusMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "528");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder> quitChorusBuilder_ = this.quitChorusBuilder_;
            if (quitChorusBuilder_ == null) {
                if (msgCase_ == 67 &&
                        msg_ != QuitChorusMsg.getDefaultInstance()) {
                    msg_ = QuitChorusMsg.newBuilder((QuitChorusMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 67) {
                    quitChorusBuilder_.mergeFrom(value);
                }
                quitChorusBuilder_.setMessage(value);
            }
            msgCase_ = 67;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 60, used in all three places.
         */
        public Builder mergeQuitClub(LordeRioQuitMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "472");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder> quitClubBuilder_ = this.quitClubBuilder_;
            if (quitClubBuilder_ == null) {
                if (msgCase_ == 60 &&
                        msg_ != LordeRioQuitMsg.getDefaultInstance()) {
                    msg_ = LordeRioQuitMsg.newBuilder((LordeRioQuitMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 60) {
                    quitClubBuilder_.mergeFrom(value);
                }
                quitClubBuilder_.setMessage(value);
            }
            msgCase_ = 60;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 93, used in all three places.
         */
        public Builder mergeQuitSelleNix(SelleNixQuitMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "728");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<SelleNixQuitMsg, SelleNixQuitMsg.Builder, SelleNixQuitMsgOrBuilder> quitSelleNixBuilder_ = this.quitSelleNixBuilder_;
            if (quitSelleNixBuilder_ == null) {
                if (msgCase_ == 93 &&
                        msg_ != SelleNixQuitMsg.getDefaultInstance()) {
                    msg_ = SelleNixQuitMsg.newBuilder((SelleNixQuitMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 93) {
                    quitSelleNixBuilder_.mergeFrom(value);
                }
                quitSelleNixBuilder_.setMessage(value);
            }
            msgCase_ = 93;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 16, used in all three places.
         */
        public Builder mergeQuitSinger(QuitSingerMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "144");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<QuitSingerMsg, QuitSingerMsg.Builder, QuitSingerMsgOrBuilder> quitSingerBuilder_ = this.quitSingerBuilder_;
            if (quitSingerBuilder_ == null) {
                // Checked before msgCase_ is reassigned, so a payload of another member type is
                // never cast to QuitSingerMsg.
                if (msgCase_ == 16 &&
                        msg_ != QuitSingerMsg.getDefaultInstance()) {
                    msg_ = QuitSingerMsg.newBuilder((QuitSingerMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 16) {
                    quitSingerBuilder_.mergeFrom(value);
                }
                quitSingerBuilder_.setMessage(value);
            }
            msgCase_ = 16;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 12, used in all three places.
         */
        public Builder mergeRejectApply(RejectApplyMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "112");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RejectApplyMsg, RejectApplyMsg.Builder, RejectApplyMsgOrBuilder> rejectApplyBuilder_ = this.rejectApplyBuilder_;
            if (rejectApplyBuilder_ == null) {
                if (msgCase_ == 12 &&
                        msg_ != RejectApplyMsg.getDefaultInstance()) {
                    msg_ = RejectApplyMsg.newBuilder((RejectApplyMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 12) {
                    rejectApplyBuilder_.mergeFrom(value);
                }
                rejectApplyBuilder_.setMessage(value);
            }
            msgCase_ = 12;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 15, used in all three places.
         */
        public Builder mergeRejectInvite(RejectInviteMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "136");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RejectInviteMsg, RejectInviteMsg.Builder, RejectInviteMsgOrBuilder> rejectInviteBuilder_ = this.rejectInviteBuilder_;
            if (rejectInviteBuilder_ == null) {
                if (msgCase_ == 15 &&
                        msg_ != RejectInviteMsg.getDefaultInstance()) {
                    msg_ = RejectInviteMsg.newBuilder((RejectInviteMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 15) {
                    rejectInviteBuilder_.mergeFrom(value);
                }
                rejectInviteBuilder_.setMessage(value);
            }
            msgCase_ = 15;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 17, used in all three places.
         */
        public Builder mergeRemoveSinger(RemoveSingerMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "152");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RemoveSingerMsg, RemoveSingerMsg.Builder, RemoveSingerMsgOrBuilder> removeSingerBuilder_ = this.removeSingerBuilder_;
            if (removeSingerBuilder_ == null) {
                if (msgCase_ == 17 &&
                        msg_ != RemoveSingerMsg.getDefaultInstance()) {
                    msg_ = RemoveSingerMsg.newBuilder((RemoveSingerMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 17) {
                    removeSingerBuilder_.mergeFrom(value);
                }
                removeSingerBuilder_.setMessage(value);
            }
            msgCase_ = 17;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 45, used in all three places.
         */
        public Builder mergeRequestExchangeGiftMsg(RequestExchangeGiftMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "360");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, RequestExchangeGiftMsgOrBuilder> requestExchangeGiftMsgBuilder_ = this.requestExchangeGiftMsgBuilder_;
            if (requestExchangeGiftMsgBuilder_ == null) {
                if (msgCase_ == 45 &&
                        msg_ != RequestExchangeGiftMsg.getDefaultInstance()) {
                    msg_ = RequestExchangeGiftMsg.newBuilder((RequestExchangeGiftMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 45) {
                    requestExchangeGiftMsgBuilder_.mergeFrom(value);
                }
                requestExchangeGiftMsgBuilder_.setMessage(value);
            }
            msgCase_ = 45;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 82, used in all three places.
         */
        public Builder mergeRecvGiftBoardUpdate(RoomRecvGiftBoardTopUserMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "648");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RoomRecvGiftBoardTopUserMsg, RoomRecvGiftBoardTopUserMsg.Builder, RoomRecvGiftBoardTopUserMsgOrBuilder> recvGiftBoardUpdateBuilder_ = this.recvGiftBoardUpdateBuilder_;
            if (recvGiftBoardUpdateBuilder_ == null) {
                // Checked before msgCase_ is reassigned, so a payload of another member type is
                // never cast to RoomRecvGiftBoardTopUserMsg.
                if (msgCase_ == 82 &&
                        msg_ != RoomRecvGiftBoardTopUserMsg.getDefaultInstance()) {
                    msg_ = RoomRecvGiftBoardTopUserMsg.newBuilder((RoomRecvGiftBoardTopUserMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 82) {
                    recvGiftBoardUpdateBuilder_.mergeFrom(value);
                }
                recvGiftBoardUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 82;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 85, used in all three places.
         */
        public Builder mergeRefreshUserInfo(RefreshUserInfoMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "664");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RefreshUserInfoMsg, RefreshUserInfoMsg.Builder, RefreshUserInfoMsgOrBuilder> refreshUserInfoBuilder_ = this.refreshUserInfoBuilder_;
            if (refreshUserInfoBuilder_ == null) {
                if (msgCase_ == 85 &&
                        msg_ != RefreshUserInfoMsg.getDefaultInstance()) {
                    msg_ = RefreshUserInfoMsg.newBuilder((RefreshUserInfoMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 85) {
                    refreshUserInfoBuilder_.mergeFrom(value);
                }
                refreshUserInfoBuilder_.setMessage(value);
            }
            msgCase_ = 85;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 96, used in all three places.
         */
        public Builder mergeRejectPseudoSingerOpenMic(RejectPseudoSingerOpenMicMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "752");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RejectPseudoSingerOpenMicMsg, RejectPseudoSingerOpenMicMsg.Builder, RejectPseudoSingerOpenMicMsgOrBuilder> rejectPseudoSingerOpenMicBuilder_ = this.rejectPseudoSingerOpenMicBuilder_;
            if (rejectPseudoSingerOpenMicBuilder_ == null) {
                if (msgCase_ == 96 &&
                        msg_ != RejectPseudoSingerOpenMicMsg.getDefaultInstance()) {
                    msg_ = RejectPseudoSingerOpenMicMsg.newBuilder((RejectPseudoSingerOpenMicMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 96) {
                    rejectPseudoSingerOpenMicBuilder_.mergeFrom(value);
                }
                rejectPseudoSingerOpenMicBuilder_.setMessage(value);
            }
            msgCase_ = 96;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 75, used in all three places.
         */
        public Builder mergeRoomBattleAddTimeApply(RoomBattleAddTimeApplyMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "592");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder> roomBattleAddTimeApplyBuilder_ = this.roomBattleAddTimeApplyBuilder_;
            if (roomBattleAddTimeApplyBuilder_ == null) {
                if (msgCase_ == 75 &&
                        msg_ != RoomBattleAddTimeApplyMsg.getDefaultInstance()) {
                    msg_ = RoomBattleAddTimeApplyMsg.newBuilder((RoomBattleAddTimeApplyMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 75) {
                    roomBattleAddTimeApplyBuilder_.mergeFrom(value);
                }
                roomBattleAddTimeApplyBuilder_.setMessage(value);
            }
            msgCase_ = 75;
            return this;
        }

    /**
     * Field-wise merge into roomInfo. This field is independent of the payload cases, so msgCase_
     * never changes here.
     */
    public Builder mergeRoomInfo(RoomInfo value) {
      // Any result other than the PatchProxyResult.class sentinel becomes this method's return
      // value and the merge below is skipped. Every merge method in this builder starts this way.
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Without a nested builder, the message is rebuilt here. Once roomInfoBuilder_ exists, the
      // merge goes through it and roomInfo_ is not touched.
      if (roomInfoBuilder_ == null) {
        if (roomInfo_ != null) {
          // buildPartial skips the initialization check, so the merged result may lack required
          // fields.
          roomInfo_ =
            RoomInfo.newBuilder(roomInfo_).mergeFrom(value).buildPartial();
        } else {
          // With nothing to merge into, the argument is kept by reference, not copied.
          roomInfo_ = value;
        }
        // Marks this builder changed so a parent builder sees the update.
        onChanged();
      } else {
        roomInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Merges into the roomInfoUpdate payload under case 52.
     */
    public Builder mergeRoomInfoUpdate(RoomInfoUpdateMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "408");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomInfoUpdateBuilder_ == null) {
        // Merges only when case 52 is already active and holds a non-default instance. Merging
        // into the shared default instance gains nothing, so in that case the argument simply
        // replaces it.
        if (msgCase_ == 52 &&
            msg_ != RoomInfoUpdateMsg.getDefaultInstance()) {
          msg_ = RoomInfoUpdateMsg.newBuilder((RoomInfoUpdateMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          // Reached when another case is active, no case is set, or the slot holds the default
          // instance. Example: if case 40 holds a vote message, the vote is dropped, value is
          // stored, and msgCase_ becomes 52 below.
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 52) {
          roomInfoUpdateBuilder_.mergeFrom(value);
        }
        roomInfoUpdateBuilder_.setMessage(value);
      }
      // Set only after the branch above, so the case check still sees the case that was active
      // before this call.
      msgCase_ = 52;
      return this;
    }
    /**
     * Same oneof merge rule for the vote payload under case 40.
     */
    public Builder mergeRoomVoteMsg(RoomVoteMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "320");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomVoteMsgBuilder_ == null) {
        if (msgCase_ == 40 &&
            msg_ != RoomVoteMsg.getDefaultInstance()) {
          msg_ = RoomVoteMsg.newBuilder((RoomVoteMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 40) {
          roomVoteMsgBuilder_.mergeFrom(value);
        }
        roomVoteMsgBuilder_.setMessage(value);
      }
      msgCase_ = 40;
      return this;
    }
    /**
     * Same oneof merge rule for the PK reject payload under case 49.
     */
    public Builder mergeRoomPkReject(RoomPkRejectMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "392");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomPkRejectBuilder_ == null) {
        if (msgCase_ == 49 &&
            msg_ != RoomPkRejectMsg.getDefaultInstance()) {
          msg_ = RoomPkRejectMsg.newBuilder((RoomPkRejectMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 49) {
          roomPkRejectBuilder_.mergeFrom(value);
        }
        roomPkRejectBuilder_.setMessage(value);
      }
      msgCase_ = 49;
      return this;
    }
    /**
     * Same oneof merge rule for the PK close payload under case 51.
     */
    public Builder mergeRoomPkClose(RoomPkCloseMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "400");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomPkCloseBuilder_ == null) {
        if (msgCase_ == 51 &&
            msg_ != RoomPkCloseMsg.getDefaultInstance()) {
          msg_ = RoomPkCloseMsg.newBuilder((RoomPkCloseMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 51) {
          roomPkCloseBuilder_.mergeFrom(value);
        }
        roomPkCloseBuilder_.setMessage(value);
      }
      msgCase_ = 51;
      return this;
    }
    /**
     * Same oneof merge rule for the scene payload under case 42.
     */
    public Builder mergeSceneMsg(RoomSceneMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "336");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (sceneMsgBuilder_ == null) {
        if (msgCase_ == 42 &&
            msg_ != RoomSceneMsg.getDefaultInstance()) {
          msg_ = RoomSceneMsg.newBuilder((RoomSceneMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 42) {
          sceneMsgBuilder_.mergeFrom(value);
        }
        sceneMsgBuilder_.setMessage(value);
      }
      msgCase_ = 42;
      return this;
    }
    /**
     * Same oneof merge rule for the PK invite payload under case 48.
     */
    public Builder mergeRoomPkInvite(RoomPkInviteMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "384");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomPkInviteBuilder_ == null) {
        if (msgCase_ == 48 &&
            msg_ != RoomPkInviteMsg.getDefaultInstance()) {
          msg_ = RoomPkInviteMsg.newBuilder((RoomPkInviteMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 48) {
          roomPkInviteBuilder_.mergeFrom(value);
        }
        roomPkInviteBuilder_.setMessage(value);
      }
      msgCase_ = 48;
      return this;
    }
    /**
     * Same oneof merge rule for the gift board payload under case 81.
     */
    public Builder mergeSendGiftBoardUpdate(RoomSendGiftBoardTopUserMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "640");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (sendGiftBoardUpdateBuilder_ == null) {
        if (msgCase_ == 81 &&
            msg_ != RoomSendGiftBoardTopUserMsg.getDefaultInstance()) {
          msg_ = RoomSendGiftBoardTopUserMsg.newBuilder((RoomSendGiftBoardTopUserMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 81) {
          sendGiftBoardUpdateBuilder_.mergeFrom(value);
        }
        sendGiftBoardUpdateBuilder_.setMessage(value);
      }
      msgCase_ = 81;
      return this;
    }
    /**
     * Same oneof merge rule for the battle invite payload under case 73.
     */
    public Builder mergeRoomBattleInvite(RoomBattleInviteMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "576");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomBattleInviteBuilder_ == null) {
        if (msgCase_ == 73 &&
            msg_ != RoomBattleInviteMsg.getDefaultInstance()) {
          msg_ = RoomBattleInviteMsg.newBuilder((RoomBattleInviteMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 73) {
          roomBattleInviteBuilder_.mergeFrom(value);
        }
        roomBattleInviteBuilder_.setMessage(value);
      }
      msgCase_ = 73;
      return this;
    }
    /**
     * Same oneof merge rule for the battle invite response under case 74.
     */
    public Builder mergeRoomBattleInviteResp(RoomBattleInviteResponseMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "584");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomBattleInviteRespBuilder_ == null) {
        if (msgCase_ == 74 &&
            msg_ != RoomBattleInviteResponseMsg.getDefaultInstance()) {
          msg_ = RoomBattleInviteResponseMsg.newBuilder((RoomBattleInviteResponseMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 74) {
          roomBattleInviteRespBuilder_.mergeFrom(value);
        }
        roomBattleInviteRespBuilder_.setMessage(value);
      }
      msgCase_ = 74;
      return this;
    }
    /**
     * Same oneof merge rule for the bottom banner refresh under case 72.
     */
    public Builder mergeRoomBottomBannerRefresh(RoomBottomBannerRefreshMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "568");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomBottomBannerRefreshBuilder_ == null) {
        if (msgCase_ == 72 &&
            msg_ != RoomBottomBannerRefreshMsg.getDefaultInstance()) {
          msg_ = RoomBottomBannerRefreshMsg.newBuilder((RoomBottomBannerRefreshMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 72) {
          roomBottomBannerRefreshBuilder_.mergeFrom(value);
        }
        roomBottomBannerRefreshBuilder_.setMessage(value);
      }
      msgCase_ = 72;
      return this;
    }
    /**
     * Same oneof merge rule for the battle quit apply payload under case 77.
     */
    public Builder mergeRoomBattleQuitApply(RoomBattleQuitApplyMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "608");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomBattleQuitApplyBuilder_ == null) {
        if (msgCase_ == 77 &&
            msg_ != RoomBattleQuitApplyMsg.getDefaultInstance()) {
          msg_ = RoomBattleQuitApplyMsg.newBuilder((RoomBattleQuitApplyMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 77) {
          roomBattleQuitApplyBuilder_.mergeFrom(value);
        }
        roomBattleQuitApplyBuilder_.setMessage(value);
      }
      msgCase_ = 77;
      return this;
    }
    /**
     * Same oneof merge rule for the props payload under case 79.
     */
    public Builder mergeSendPropsMsg(SendPropsMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "624");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (sendPropsMsgBuilder_ == null) {
        if (msgCase_ == 79 &&
            msg_ != SendPropsMsg.getDefaultInstance()) {
          msg_ = SendPropsMsg.newBuilder((SendPropsMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 79) {
          sendPropsMsgBuilder_.mergeFrom(value);
        }
        sendPropsMsgBuilder_.setMessage(value);
      }
      msgCase_ = 79;
      return this;
    }
    /**
     * Same oneof merge rule for the battle quit response under case 78.
     */
    public Builder mergeRoomBattleQuitResp(RoomBattleQuitApplyResponseMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "616");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomBattleQuitRespBuilder_ == null) {
        if (msgCase_ == 78 &&
            msg_ != RoomBattleQuitApplyResponseMsg.getDefaultInstance()) {
          msg_ = RoomBattleQuitApplyResponseMsg.newBuilder((RoomBattleQuitApplyResponseMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 78) {
          roomBattleQuitRespBuilder_.mergeFrom(value);
        }
        roomBattleQuitRespBuilder_.setMessage(value);
      }
      msgCase_ = 78;
      return this;
    }
    /**
     * Same oneof merge rule for the battle add-time response under case 76.
     */
    public Builder mergeRoomBattleAddTimeResp(RoomBattleAddTimeResponseMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "600");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (roomBattleAddTimeRespBuilder_ == null) {
        if (msgCase_ == 76 &&
            msg_ != RoomBattleAddTimeResponseMsg.getDefaultInstance()) {
          msg_ = RoomBattleAddTimeResponseMsg.newBuilder((RoomBattleAddTimeResponseMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 76) {
          roomBattleAddTimeRespBuilder_.mergeFrom(value);
        }
        roomBattleAddTimeRespBuilder_.setMessage(value);
      }
      msgCase_ = 76;
      return this;
    }

        public Builder setActionInfo(ActionInfo value) {
            // Robust hot-patch hook: a patched implementation's result takes precedence
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "29");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // The null check is made only on the direct-field path. With a field builder present,
            // the value goes straight to setMessage.
            if (actionInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                actionInfo_ = value;
                // onChanged is called here only. On the builder path, the field builder is
                // responsible for notifying this builder.
                onChanged();
            } else {
                actionInfoBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setActionSignal(boolean value) {
            // Unlike the message setters, this setter consults the patch proxy only when isSupport
            // reports that the class is patched.
            if (PatchProxy.isSupport(RoomPushMsg.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "49");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            this.actionSignal_ = value;
            onChanged();
            return this;
        }

        public Builder setActionSignalTs(long value) {
            if (PatchProxy.isSupport(RoomPushMsg.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "51");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            this.actionSignalTs_ = value;
            onChanged();
            return this;
        }

        /**
         * Merges into the oneof member with field number 5. If another member is currently set, it
         * is discarded. For example, with msgCase_ 20 (singing) set, calling this replaces msg_
         * with value and ends with msgCase_ 5.
         */
        public Builder mergeSystemMsg(SystemMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "56");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (systemMsgBuilder_ == null) {
                // An existing non-default SystemMsg under case 5 is combined field by field. A
                // default instance, or any other case, is simply replaced by value.
                if (msgCase_ == 5 &&
                        msg_ != SystemMsg.getDefaultInstance()) {
                    // The cast relies on msgCase_ 5 meaning msg_ holds a SystemMsg. buildPartial
                    // produces the result without an initialization check.
                    msg_ = SystemMsg.newBuilder((SystemMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    // value is stored by reference, with no null check on this path.
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 5) {
                    systemMsgBuilder_.mergeFrom(value);
                }
                systemMsgBuilder_.setMessage(value);
            }
            // The tag is set last, after msg_ or the field builder has been updated, on both
            // paths.
            msgCase_ = 5;
            return this;
        }

        /**
         * Same merge rule as mergeSystemMsg, for SingingInfo under field number 20.
         */
        public Builder mergeSinging(SingingInfo value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "176");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (singingBuilder_ == null) {
                if (msgCase_ == 20 &&
                        msg_ != SingingInfo.getDefaultInstance()) {
                    msg_ = SingingInfo.newBuilder((SingingInfo) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 20) {
                    singingBuilder_.mergeFrom(value);
                }
                singingBuilder_.setMessage(value);
            }
            msgCase_ = 20;
            return this;
        }

        /**
         * Setters replace whatever oneof member is present, with no merge. They reject null only
         * when no field builder exists, then tag the slot as case 11.
         */
        public Builder setAcceptApply(AcceptApplyMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "102");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (acceptApplyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                acceptApplyBuilder_.setMessage(value);
            }
            // The tag is set even on the builder path, so a later read dispatches to this member.
            msgCase_ = 11;
            return this;
        }

        /**
         * Replacing setter for AcceptInviteMsg, tagged as case 14.
         */
        public Builder setAcceptInvite(AcceptInviteMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "126");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (acceptInviteBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                acceptInviteBuilder_.setMessage(value);
            }
            msgCase_ = 14;
            return this;
        }

        /**
         * Same merge rule as mergeSystemMsg, for UnpickMusicMsg under case 24.
         */
        public Builder mergeUnpickMusic(UnpickMusicMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "208");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (unpickMusicBuilder_ == null) {
                if (msgCase_ == 24 &&
                        msg_ != UnpickMusicMsg.getDefaultInstance()) {
                    msg_ = UnpickMusicMsg.newBuilder((UnpickMusicMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 24) {
                    unpickMusicBuilder_.mergeFrom(value);
                }
                unpickMusicBuilder_.setMessage(value);
            }
            msgCase_ = 24;
            return this;
        }

        /**
         * Same merge rule, for SettingMsg under case 31.
         */
        public Builder mergeSettingMsg(SettingMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "248");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (settingMsgBuilder_ == null) {
                if (msgCase_ == 31 &&
                        msg_ != SettingMsg.getDefaultInstance()) {
                    msg_ = SettingMsg.newBuilder((SettingMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 31) {
                    settingMsgBuilder_.mergeFrom(value);
                }
                settingMsgBuilder_.setMessage(value);
            }
            msgCase_ = 31;
            return this;
        }

        /**
         * Replacing setter for ActivityInfoUpdateMsg, tagged as case 32.
         */
        public Builder setActivityInfoUpdateMsg(ActivityInfoUpdateMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "254");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (activityInfoUpdateMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                activityInfoUpdateMsgBuilder_.setMessage(value);
            }
            msgCase_ = 32;
            return this;
        }

        /**
         * Same merge rule, for SwitchBgmModeMsg under case 39.
         */
        public Builder mergeSwitchBgmModeMsg(SwitchBgmModeMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "312");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (switchBgmModeMsgBuilder_ == null) {
                if (msgCase_ == 39 &&
                        msg_ != SwitchBgmModeMsg.getDefaultInstance()) {
                    msg_ = SwitchBgmModeMsg.newBuilder((SwitchBgmModeMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 39) {
                    switchBgmModeMsgBuilder_.mergeFrom(value);
                }
                switchBgmModeMsgBuilder_.setMessage(value);
            }
            msgCase_ = 39;
            return this;
        }

        /**
         * Same merge rule, for SwitchOrgSingMsg under case 37.
         */
        public Builder mergeSwitchOrgSingMsg(SwitchOrgSingMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "296");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (switchOrgSingMsgBuilder_ == null) {
                if (msgCase_ == 37 &&
                        msg_ != SwitchOrgSingMsg.getDefaultInstance()) {
                    msg_ = SwitchOrgSingMsg.newBuilder((SwitchOrgSingMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 37) {
                    switchOrgSingMsgBuilder_.mergeFrom(value);
                }
                switchOrgSingMsgBuilder_.setMessage(value);
            }
            msgCase_ = 37;
            return this;
        }

        /**
         * Same merge rule, for UnreadMsgNotify under case 44.
         */
        public Builder mergeUnreadMsgNotify(UnreadMsgNotify value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "352");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (unreadMsgNotifyBuilder_ == null) {
                if (msgCase_ == 44 &&
                        msg_ != UnreadMsgNotify.getDefaultInstance()) {
                    msg_ = UnreadMsgNotify.newBuilder((UnreadMsgNotify) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 44) {
                    unreadMsgNotifyBuilder_.mergeFrom(value);
                }
                unreadMsgNotifyBuilder_.setMessage(value);
            }
            msgCase_ = 44;
            return this;
        }

        /**
         * Replacing setter for AcceptExchangeGiftMsg, tagged as case 46.
         */
        public Builder setAcceptExchangeGiftMsg(AcceptExchangeGiftMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "366");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (acceptExchangeGiftMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                acceptExchangeGiftMsgBuilder_.setMessage(value);
            }
            msgCase_ = 46;
            return this;
        }

        /**
         * Same merge rule, for BatchSendGiftMsg under case 61. The cast at the merge step depends
         * on case 61 holding only that type.
         */
        public Builder mergeStopComboMsg(BatchSendGiftMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "480");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (stopComboMsgBuilder_ == null) {
                if (msgCase_ == 61 &&
                        msg_ != BatchSendGiftMsg.getDefaultInstance()) {
                    msg_ = BatchSendGiftMsg.newBuilder((BatchSendGiftMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 61) {
                    stopComboMsgBuilder_.mergeFrom(value);
                }
                stopComboMsgBuilder_.setMessage(value);
            }
            msgCase_ = 61;
            return this;
        }

        /**
         * Same merge rule, for WishlistUpdateMsg under case 63.
         */
        public Builder mergeWishlistUpdate(WishlistUpdateMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "496");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (wishlistUpdateBuilder_ == null) {
                if (msgCase_ == 63 &&
                        msg_ != WishlistUpdateMsg.getDefaultInstance()) {
                    msg_ = WishlistUpdateMsg.newBuilder((WishlistUpdateMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 63) {
                    wishlistUpdateBuilder_.mergeFrom(value);
                }
                wishlistUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 63;
            return this;
        }

        /**
         * Same merge rule, for SendPropsStatusUpdateMsg under case 80.
         */
        public Builder mergeSendPropsStatusUpdate(SendPropsStatusUpdateMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "632");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (sendPropsStatusUpdateBuilder_ == null) {
                if (msgCase_ == 80 &&
                        msg_ != SendPropsStatusUpdateMsg.getDefaultInstance()) {
                    msg_ = SendPropsStatusUpdateMsg.newBuilder((SendPropsStatusUpdateMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 80) {
                    sendPropsStatusUpdateBuilder_.mergeFrom(value);
                }
                sendPropsStatusUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 80;
            return this;
        }

        /**
         * Same merge rule, for UserImageCmtMsg under case 88.
         */
        public Builder mergeUserImageCmt(UserImageCmtMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "688");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (userImageCmtBuilder_ == null) {
                if (msgCase_ == 88 &&
                        msg_ != UserImageCmtMsg.getDefaultInstance()) {
                    msg_ = UserImageCmtMsg.newBuilder((UserImageCmtMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 88) {
                    userImageCmtBuilder_.mergeFrom(value);
                }
                userImageCmtBuilder_.setMessage(value);
            }
            msgCase_ = 88;
            return this;
        }

        /**
         * Replacing setter for AcceptPseudoSingerOpenMicMsg, tagged as case 95.
         */
        public Builder setAcceptPseudoSingerOpenMic(AcceptPseudoSingerOpenMicMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "742");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (acceptPseudoSingerOpenMicBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                acceptPseudoSingerOpenMicBuilder_.setMessage(value);
            }
            msgCase_ = 95;
            return this;
        }

  /**
   * Every setter below follows these steps, differing only in its field builder, patch key and
   * case number.
   */
  public RoomPushMsg.Builder setAddAdminMsg(AddAdminMsg value) {
    // The string key, argument and receiver go to PatchProxy; a result other than the sentinel
    // means a patch handled the call.
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "278");
    // This compares against the PatchProxyResult.class object itself. Any other result, null
    // included, is cast and returned, and nothing in this builder changes.
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (addAdminMsgBuilder_ == null) {
      // Null is rejected before msg_ is written, so a failed call leaves the current member and
      // case as they were.
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      // Only the direct-store path calls onChanged here.
      onChanged();
    } else {
      // On this path the value goes to the field builder and msg_ is left untouched; the null
      // check above does not run.
      addAdminMsgBuilder_.setMessage(value);
    }
    // Set last and on both paths, so any member chosen earlier is replaced. Each setter's case
    // number must differ from all the others, or readers could not tell the members apart.
    msgCase_ = 35;
    // Returns the same builder so calls can be chained.
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 28.
   */
  public RoomPushMsg.Builder setAdjustVolumeMsg(AdjustVolumeMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "230");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (adjustVolumeMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      adjustVolumeMsgBuilder_.setMessage(value);
    }
    msgCase_ = 28;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 89; case numbers need not be contiguous or follow
   * method order.
   */
  public RoomPushMsg.Builder setPelteTixFloatNotifyMsg(PelteTixFloatNotifyMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "694");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (pelteTixFloatNotifyMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      pelteTixFloatNotifyMsgBuilder_.setMessage(value);
    }
    msgCase_ = 89;
    return this;
  }

  public RoomPushMsg.Builder setApplyToChorist(ApplyToChoristMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "510");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (applyToChoristBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      applyToChoristBuilder_.setMessage(value);
    }
    msgCase_ = 65;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 9. A null value throws only while
   * applyToSingerBuilder_ is null.
   */
  public RoomPushMsg.Builder setApplyToSinger(ApplyToSingerMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "86");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (applyToSingerBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      applyToSingerBuilder_.setMessage(value);
    }
    msgCase_ = 9;
    return this;
  }

  public RoomPushMsg.Builder setBatchPickMsg(BatchValbeTecMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "222");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (batchPickMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      batchPickMsgBuilder_.setMessage(value);
    }
    msgCase_ = 27;
    return this;
  }

  public RoomPushMsg.Builder setBatchSendGiftMsg(BatchSendGiftMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "342");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (batchSendGiftMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      batchSendGiftMsgBuilder_.setMessage(value);
    }
    msgCase_ = 43;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 62. Setting this after another member leaves that
   * member's field builder in place; only msgCase_ decides which member is current.
   */
  public RoomPushMsg.Builder setBoardRankUpdate(BoardRankUpdateMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "486");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (boardRankUpdateBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      boardRankUpdateBuilder_.setMessage(value);
    }
    msgCase_ = 62;
    return this;
  }

  public RoomPushMsg.Builder setCancelApply(CancelApplyMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "94");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (cancelApplyBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      cancelApplyBuilder_.setMessage(value);
    }
    msgCase_ = 10;
    return this;
  }

  public RoomPushMsg.Builder setCloseMic(CloseMicrophoneMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "166");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (closeMicBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      closeMicBuilder_.setMessage(value);
    }
    msgCase_ = 19;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 8.
   */
  public RoomPushMsg.Builder setCloseRoom(CloseRoomMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "78");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (closeRoomBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      closeRoomBuilder_.setMessage(value);
    }
    msgCase_ = 8;
    return this;
  }

  public RoomPushMsg.Builder setCmtMsg(UserCmtMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "190");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (cmtMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      cmtMsgBuilder_.setMessage(value);
    }
    msgCase_ = 22;
    return this;
  }

  public RoomPushMsg.Builder setCommonNotifyMsg(CommonNotifyMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "262");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (commonNotifyMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      commonNotifyMsgBuilder_.setMessage(value);
    }
    msgCase_ = 33;
    return this;
  }

  public RoomPushMsg.Builder setCompanionBind(CompanionBindMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "438");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (companionBindBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      companionBindBuilder_.setMessage(value);
    }
    msgCase_ = 56;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 92. A patch result here bypasses both the null check
   * and the case update.
   */
  public RoomPushMsg.Builder setSelleNixUpgrade(SelleNixUpgradeMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "718");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (selleNixUpgradeBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      selleNixUpgradeBuilder_.setMessage(value);
    }
    msgCase_ = 92;
    return this;
  }

  public RoomPushMsg.Builder setCompanionInvite(CompanionInviteMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "422");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (companionInviteBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      companionInviteBuilder_.setMessage(value);
    }
    msgCase_ = 54;
    return this;
  }

  public RoomPushMsg.Builder setCompanionReject(CompanionRejectMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "430");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (companionRejectBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      companionRejectBuilder_.setMessage(value);
    }
    msgCase_ = 55;
    return this;
  }

  public RoomPushMsg.Builder setLordeRioUpgrade(LordeRioUpgradeMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "462");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (lordeRioUpgradeBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      lordeRioUpgradeBuilder_.setMessage(value);
    }
    msgCase_ = 59;
    return this;
  }

  public RoomPushMsg.Builder setFinishSing(FinishSingMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "182");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (finishSingBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      finishSingBuilder_.setMessage(value);
    }
    msgCase_ = 21;
    return this;
  }

  public RoomPushMsg.Builder setFollowEventMsg(FollowEventMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "270");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (followEventMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      followEventMsgBuilder_.setMessage(value);
    }
    msgCase_ = 34;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 68.
   */
  public RoomPushMsg.Builder setForceStopGame(ForceStopGameMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "534");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (forceStopGameBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      forceStopGameBuilder_.setMessage(value);
    }
    msgCase_ = 68;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 64. Calling this twice with different values keeps
   * only the second, since the case stays 64 and the payload is overwritten.
   */
  public RoomPushMsg.Builder setHotRoomRankUpdate(HotRoomBoardRankUpdateMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "502");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (hotRoomRankUpdateBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      hotRoomRankUpdateBuilder_.setMessage(value);
    }
    msgCase_ = 64;
    return this;
  }

    /**
     * Makes joinRoom the active variant (case 6), replacing any variant set before.
     */
    public Builder setJoinRoom(com.kwai.hisense.live.proto.common.JoinRoomMsg value) {
      // A patch hook runs first. If it returns anything other than the PatchProxyResult.class
      // marker, that value is returned and nothing below runs. Every setter here follows this
      // pattern, each with its own key.
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "62");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // With no field builder, the value is stored directly and onChanged() reports it. Null is
      // rejected before any field is written, so a failed call leaves msg_ and msgCase_ as they
      // were.
      if (joinRoomBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        // With a field builder, the value goes through it and that builder reports the change, so
        // onChanged() is not called on this path.
        joinRoomBuilder_.setMessage(value);
      }
      // The case is set last, so it changes only after the value was accepted.
      msgCase_ = 6;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes leaveRoom the active variant, case 7.
     */
    public Builder setLeaveRoom(com.kwai.hisense.live.proto.common.LeaveRoomMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "70");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (leaveRoomBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        leaveRoomBuilder_.setMessage(value);
      }
      msgCase_ = 7;
      return this;
    }



    /**
     * Same steps as setJoinRoom. Makes openMic the active variant, case 18.
     */
    public Builder setOpenMic(com.kwai.hisense.live.proto.common.OpenMicrophoneMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "158");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (openMicBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        openMicBuilder_.setMessage(value);
      }
      msgCase_ = 18;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes inviteToSinger the active variant, case 13.
     */
    public Builder setInviteToSinger(com.kwai.hisense.live.proto.common.InviteToSingerMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "118");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (inviteToSingerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        inviteToSingerBuilder_.setMessage(value);
      }
      msgCase_ = 13;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes kickoffMsg the active variant, case 26.
     */
    public Builder setKickoffMsg(com.kwai.hisense.live.proto.common.KickoffMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "214");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (kickoffMsgBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        kickoffMsgBuilder_.setMessage(value);
      }
      msgCase_ = 26;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes openCloseScreen the active variant, case 29.
     */
    public Builder setOpenCloseScreen(com.kwai.hisense.live.proto.common.OpenCloseScreenMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "238");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (openCloseScreenBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        openCloseScreenBuilder_.setMessage(value);
      }
      msgCase_ = 29;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes valbeTec the active variant, case 23.
     */
    public Builder setValbeTec(com.kwai.hisense.live.proto.common.ValbeTecMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "198");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (valbeTecBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        valbeTecBuilder_.setMessage(value);
      }
      msgCase_ = 23;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes pinTopMusicMsg the active variant, case 38.
     */
    public Builder setPinTopMusicMsg(com.kwai.hisense.live.proto.common.PinTopMusicMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "302");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (pinTopMusicMsgBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        pinTopMusicMsgBuilder_.setMessage(value);
      }
      msgCase_ = 38;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes luckBoxMsg the active variant, case 47.
     */
    public Builder setLuckBoxMsg(com.kwai.hisense.live.proto.common.LuckBoxMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "374");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (luckBoxMsgBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        luckBoxMsgBuilder_.setMessage(value);
      }
      msgCase_ = 47;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes dranenexCmt the active variant, case 69.
     */
    public Builder setDranenexCmt(com.kwai.hisense.live.proto.common.DranenexCmtMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "542");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (dranenexCmtBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        dranenexCmtBuilder_.setMessage(value);
      }
      msgCase_ = 69;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes liveMultiPkInvite the active variant, case 70.
     */
    public Builder setLiveMultiPkInvite(com.kwai.hisense.live.proto.common.LiveMultiPkInviteMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "550");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (liveMultiPkInviteBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        liveMultiPkInviteBuilder_.setMessage(value);
      }
      msgCase_ = 70;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes liveMultiPkReject the active variant, case 71.
     */
    public Builder setLiveMultiPkReject(com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "558");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (liveMultiPkRejectBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        liveMultiPkRejectBuilder_.setMessage(value);
      }
      msgCase_ = 71;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes karaokeOrderUpdate the active variant, case 83.
     */
    public Builder setKaraokeOrderUpdate(com.kwai.hisense.live.proto.common.KaraokeOrderUpdateMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "654");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (karaokeOrderUpdateBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        karaokeOrderUpdateBuilder_.setMessage(value);
      }
      msgCase_ = 83;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes luckBoxBuffInfo the active variant, case 86.
     */
    public Builder setLuckBoxBuffInfo(com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "670");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (luckBoxBuffInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        luckBoxBuffInfoBuilder_.setMessage(value);
      }
      msgCase_ = 86;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes luckBoxBuffStart the active variant, case 87.
     */
    public Builder setLuckBoxBuffStart(com.kwai.hisense.live.proto.common.LuckBoxBuffStartMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "678");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (luckBoxBuffStartBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        luckBoxBuffStartBuilder_.setMessage(value);
      }
      msgCase_ = 87;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes joinChorus the active variant, case 66.
     */
    public Builder setJoinChorus(com.kwai.hisense.live.proto.common.JoinChorusMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "518");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (joinChorusBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        joinChorusBuilder_.setMessage(value);
      }
      msgCase_ = 66;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes inviteJoinClub the active variant, case 57.
     */
    public Builder setInviteJoinClub(com.kwai.hisense.live.proto.common.LordeRioInviteMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "446");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (inviteJoinClubBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        inviteJoinClubBuilder_.setMessage(value);
      }
      msgCase_ = 57;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes joinClub the active variant, case 58.
     */
    public Builder setJoinClub(com.kwai.hisense.live.proto.common.LordeRioJoinMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "454");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (joinClubBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        joinClubBuilder_.setMessage(value);
      }
      msgCase_ = 58;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes joinSelleNix the active variant, case 91.
     */
    public Builder setJoinSelleNix(com.kwai.hisense.live.proto.common.SelleNixJoinMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "710");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (joinSelleNixBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        joinSelleNixBuilder_.setMessage(value);
      }
      msgCase_ = 91;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes inviteJoinSelleNix the active variant, case 90.
     */
    public Builder setInviteJoinSelleNix(com.kwai.hisense.live.proto.common.SelleNixInviteMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "702");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (inviteJoinSelleNixBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        inviteJoinSelleNixBuilder_.setMessage(value);
      }
      msgCase_ = 90;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes invitePseudoSingerOpenMic the active variant, case 94.
     */
    public Builder setInvitePseudoSingerOpenMic(com.kwai.hisense.live.proto.common.InvitePseudoSingerOpenMicMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "734");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (invitePseudoSingerOpenMicBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        invitePseudoSingerOpenMicBuilder_.setMessage(value);
      }
      msgCase_ = 94;
      return this;
    }

    // Sets the optional room info; unlike the setters above it does not touch the msg oneof.
    public Builder setOptionalInfo(com.kwai.hisense.live.proto.common.RoomOptionalInfo value) {
      // Same patch hook as the variant setters.
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "37");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Null is rejected only on this direct path, before optionalInfo_ is written.
      if (optionalInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        optionalInfo_ = value;
        onChanged();
      } else {
        optionalInfoBuilder_.setMessage(value);
      }

      return this;
    }

        /**
         * Makes the play-mode payload the one set in the group, replacing whatever payload was set
         * before. A null value is rejected.
         */
        public Builder setPlayModeMsg(com.kwai.hisense.live.proto.common.RoomPlayModeMsg value) {
            // The patch hook runs first. Any result other than the PatchProxyResult.class sentinel
            // is returned as the builder and the body is skipped. Each setter passes its own id
            // string.
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "326");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // With no nested builder, the value goes straight into msg_ and onChanged() is called.
            // Otherwise the nested builder takes the value and msg_ is left untouched.
            if (playModeMsgBuilder_ == null) {
                // The null check runs before msg_ or msgCase_ change, so a failed call leaves the
                // earlier payload and case intact.
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                playModeMsgBuilder_.setMessage(value);
            }
            // This is set last, after the value is in place. 41 ties msg_ to the play-mode field,
            // and because msg_ is one slot for all payloads, any earlier payload is now dropped.
            // Every setter uses a case number different from all others, or two payload types
            // would share one case.
            msgCase_ = 41;
            return this;
        }

        /**
         * Same pattern as setPlayModeMsg, for the playing-info payload.
         */
        public Builder setPlayingInfo(com.kwai.hisense.live.proto.common.ProtoPlayingInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "414");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (playingInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                playingInfoBuilder_.setMessage(value);
            }
            // 53 marks playing info as the set payload.
            msgCase_ = 53;
            return this;
        }

        public Builder setQuitChorus(com.kwai.hisense.live.proto.common.QuitChorusMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "526");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (quitChorusBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                quitChorusBuilder_.setMessage(value);
            }
            // 67 marks quit-chorus as the set payload.
            msgCase_ = 67;
            return this;
        }

        public Builder setQuitClub(com.kwai.hisense.live.proto.common.LordeRioQuitMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "470");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (quitClubBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                quitClubBuilder_.setMessage(value);
            }
            // 60 marks the fan-club quit payload as set.
            msgCase_ = 60;
            return this;
        }

        public Builder setQuitSelleNix(
                com.kwai.hisense.live.proto.common.SelleNixQuitMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "726");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (quitSelleNixBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                quitSelleNixBuilder_.setMessage(value);
            }
            // 93 marks the companion-club quit payload as set.
            msgCase_ = 93;
            return this;
        }

        public Builder setQuitSinger(com.kwai.hisense.live.proto.common.QuitSingerMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "142");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (quitSingerBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                quitSingerBuilder_.setMessage(value);
            }
            // 16 marks quit-singer as the set payload.
            msgCase_ = 16;
            return this;
        }

        public Builder setRecvGiftBoardUpdate(
                com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "646");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (recvGiftBoardUpdateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                recvGiftBoardUpdateBuilder_.setMessage(value);
            }
            // 82 marks the gift-board update as the set payload.
            msgCase_ = 82;
            return this;
        }

        public Builder setRefreshUserInfo(
                com.kwai.hisense.live.proto.common.RefreshUserInfoMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "662");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (refreshUserInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                refreshUserInfoBuilder_.setMessage(value);
            }
            // 85 marks refresh-user-info as the set payload.
            msgCase_ = 85;
            return this;
        }

        public Builder setRejectApply(com.kwai.hisense.live.proto.common.RejectApplyMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "110");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (rejectApplyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                rejectApplyBuilder_.setMessage(value);
            }
            // 12 marks reject-apply as the set payload.
            msgCase_ = 12;
            return this;
        }

        public Builder setRejectInvite(com.kwai.hisense.live.proto.common.RejectInviteMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "134");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (rejectInviteBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                rejectInviteBuilder_.setMessage(value);
            }
            // 15 marks reject-invite as the set payload.
            msgCase_ = 15;
            return this;
        }

        public Builder setRejectPseudoSingerOpenMic(
                com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "750");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (rejectPseudoSingerOpenMicBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                rejectPseudoSingerOpenMicBuilder_.setMessage(value);
            }
            // 96 marks the pseudo-singer open-mic rejection as set.
            msgCase_ = 96;
            return this;
        }

        public Builder setRemoveAdminMsg(
                com.kwai.hisense.live.proto.common.RemoveAdminMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "286");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (removeAdminMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                removeAdminMsgBuilder_.setMessage(value);
            }
            // 36 marks remove-admin as the set payload.
            msgCase_ = 36;
            return this;
        }

        public Builder setRemoveSinger(com.kwai.hisense.live.proto.common.RemoveSingerMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "150");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (removeSingerBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                removeSingerBuilder_.setMessage(value);
            }
            // 17 marks remove-singer as the set payload.
            msgCase_ = 17;
            return this;
        }

        public Builder setRequestExchangeGiftMsg(
                com.kwai.hisense.live.proto.common.RequestExchangeGiftMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "358");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (requestExchangeGiftMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                requestExchangeGiftMsgBuilder_.setMessage(value);
            }
            // 45 marks the exchange-gift request as set.
            msgCase_ = 45;
            return this;
        }

        public Builder setRoomBattleAddTimeApply(
                com.kwai.hisense.live.proto.common.RoomBattleAddTimeApplyMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "590");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (roomBattleAddTimeApplyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomBattleAddTimeApplyBuilder_.setMessage(value);
            }
            // 75 marks the battle add-time apply as set.
            msgCase_ = 75;
            return this;
        }

        public Builder setRoomBattleAddTimeResp(
                com.kwai.hisense.live.proto.common.RoomBattleAddTimeResponseMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "598");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (roomBattleAddTimeRespBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomBattleAddTimeRespBuilder_.setMessage(value);
            }
            // 76 marks the battle add-time response as set.
            msgCase_ = 76;
            return this;
        }

        public Builder setRoomBattleInvite(
                com.kwai.hisense.live.proto.common.RoomBattleInviteMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "574");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (roomBattleInviteBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomBattleInviteBuilder_.setMessage(value);
            }
            // 73 marks the battle invite as set.
            msgCase_ = 73;
            return this;
        }

        public Builder setRoomBattleInviteResp(
                com.kwai.hisense.live.proto.common.RoomBattleInviteResponseMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "582");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (roomBattleInviteRespBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomBattleInviteRespBuilder_.setMessage(value);
            }
            // 74 marks the battle invite response as set.
            msgCase_ = 74;
            return this;
        }

        public Builder setRoomBattleQuitApply(
                com.kwai.hisense.live.proto.common.RoomBattleQuitApplyMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "606");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (roomBattleQuitApplyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomBattleQuitApplyBuilder_.setMessage(value);
            }
            // 77 marks the battle quit apply as set.
            msgCase_ = 77;
            return this;
        }

        public Builder setRoomBattleQuitResp(
                com.kwai.hisense.live.proto.common.RoomBattleQuitApplyResponseMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "614");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (roomBattleQuitRespBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomBattleQuitRespBuilder_.setMessage(value);
            }
            // 78 marks the battle quit response as set.
            msgCase_ = 78;
            return this;
        }

        public Builder setRoomBottomBannerRefresh(
                com.kwai.hisense.live.proto.common.RoomBottomBannerRefreshMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "566");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (roomBottomBannerRefreshBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomBottomBannerRefreshBuilder_.setMessage(value);
            }
            // 72 marks the bottom-banner refresh as set.
            msgCase_ = 72;
            return this;
        }

        /**
         * The room id sits outside the payload group, so setting it never touches msgCase_ or
         * msg_. A null value is rejected.
         */
        public Builder setRoomId(
                java.lang.String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "46");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Checked before assignment, so a null argument leaves the previous room id in place.
            if (value == null) {
                throw new NullPointerException();
            }

            roomId_ = value;
            onChanged();
            return this;
        }

        /**
         * Stores the raw bytes as the room id; null input throws NullPointerException and bytes
         * that are not valid UTF-8 throw before anything is assigned.
         */
        public Builder setRoomIdBytes(ByteString value) {
            // Any result other than PatchProxyResult.class replaces this method's own body and is
            // returned as is; every method below follows the same rule.
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "48");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            Objects.requireNonNull(value);
            // Runs before the assignment, so a rejected value leaves the old room id in place.
            RoomPushMsg.checkByteStringIsUtf8(value);
            roomId_ = value;
            onChanged();
            return this;
        }

        /**
         * Sets room info, which is not part of the payload group, so msgCase_ is left as it is.
         */
        public Builder setRoomInfo(RoomInfo value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            // Without a nested field builder the value is stored directly; once a nested builder
            // exists, it takes the value instead and roomInfo_ is not touched.
            if (roomInfoBuilder_ == null) {
                // Null is rejected only on the direct path; the nested builder handles its own
                // input.
                if (value == null) {
                    throw new NullPointerException();
                }
                roomInfo_ = value;
                onChanged();
            } else {
                roomInfoBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Makes a room info update the single payload, replacing whatever payload was set before.
         */
        public Builder setRoomInfoUpdate(RoomInfoUpdateMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "406");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            // Same two paths as setRoomInfo: store in msg_ directly, or hand the value to the
            // nested builder, which leaves msg_ untouched.
            if (roomInfoUpdateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomInfoUpdateBuilder_.setMessage(value);
            }
            // Written on both paths, after the value is stored, so the case always names the
            // payload just set; if a null throws above, it keeps its old value.
            msgCase_ = 52;

            return this;
        }

        /**
         * Replaces any current payload with a close message; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setRoomPkClose(RoomPkCloseMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "398");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (roomPkCloseBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomPkCloseBuilder_.setMessage(value);
            }
            msgCase_ = 51;

            return this;
        }

        /**
         * Replaces any current payload with an invite message; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setRoomPkInvite(RoomPkInviteMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "382");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (roomPkInviteBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomPkInviteBuilder_.setMessage(value);
            }
            msgCase_ = 48;

            return this;
        }

        /**
         * Replaces any current payload with a reject message; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setRoomPkReject(RoomPkRejectMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "390");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (roomPkRejectBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomPkRejectBuilder_.setMessage(value);
            }
            msgCase_ = 49;

            return this;
        }

        public Builder setRoomVoteMsg(RoomVoteMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "318");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (roomVoteMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomVoteMsgBuilder_.setMessage(value);
            }
            msgCase_ = 40;

            return this;
        }

        public Builder setSceneMsg(RoomSceneMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "334");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (sceneMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                sceneMsgBuilder_.setMessage(value);
            }
            msgCase_ = 42;

            return this;
        }

        /**
         * Payload setter whose type name differs from its method name; it still follows the
         * setRoomInfoUpdate rule.
         */
        public Builder setSendGiftBoardUpdate(RoomSendGiftBoardTopUserMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "638");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (sendGiftBoardUpdateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                sendGiftBoardUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 81;

            return this;
        }

        public Builder setSendPropsMsg(SendPropsMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "622");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (sendPropsMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                sendPropsMsgBuilder_.setMessage(value);
            }
            msgCase_ = 79;

            return this;
        }

        public Builder setSendPropsStatusUpdate(SendPropsStatusUpdateMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "630");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (sendPropsStatusUpdateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                sendPropsStatusUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 80;

            return this;
        }

        public Builder setSettingMsg(SettingMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "246");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (settingMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                settingMsgBuilder_.setMessage(value);
            }
            msgCase_ = 31;

            return this;
        }

        public Builder setSinging(SingingInfo value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "174");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (singingBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                singingBuilder_.setMessage(value);
            }
            msgCase_ = 20;

            return this;
        }

        /**
         * Stores a BatchSendGiftMsg under the stopComboMsg case; the type and the case name
         * differ, and the setRoomInfoUpdate rule applies.
         */
        public Builder setStopComboMsg(BatchSendGiftMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "478");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (stopComboMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                stopComboMsgBuilder_.setMessage(value);
            }
            msgCase_ = 61;

            return this;
        }

        public Builder setSwitchBgmModeMsg(SwitchBgmModeMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "310");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (switchBgmModeMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                switchBgmModeMsgBuilder_.setMessage(value);
            }
            msgCase_ = 39;

            return this;
        }

        public Builder setSwitchOrgSingMsg(SwitchOrgSingMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "294");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (switchOrgSingMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                switchOrgSingMsgBuilder_.setMessage(value);
            }
            msgCase_ = 37;

            return this;
        }

        /**
         * Replaces any current payload with a system message; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setSystemMsg(SystemMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "54");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (systemMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                systemMsgBuilder_.setMessage(value);
            }
            msgCase_ = 5;

            return this;
        }

        /**
         * Timestamp is a plain field outside the payload group, so setting it never changes
         * msgCase_ or msg_.
         */
        public Builder setTimestamp(long value) {
            // Unlike the other setters, this one asks the proxy only when isSupport reports the
            // class as supported; otherwise it goes straight to the assignment.
            if (PatchProxy.isSupport(Builder.class)) {
                // The long argument is boxed for this call.
                Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
                if (patch != PatchProxyResult.class) {
                    return (Builder) patch;
                }
            }

            timestamp_ = value;
            onChanged();
            return this;
        }

        /**
         * Replaces any current payload with an unpick message; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setUnpickMusic(UnpickMusicMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "206");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (unpickMusicBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                unpickMusicBuilder_.setMessage(value);
            }
            msgCase_ = 24;

            return this;
        }

        public Builder setUnreadMsgNotify(UnreadMsgNotify value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "350");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (unreadMsgNotifyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                unreadMsgNotifyBuilder_.setMessage(value);
            }
            msgCase_ = 44;

            return this;
        }

        /**
         * Replaces any current payload with a user image comment; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setUserImageCmt(UserImageCmtMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "686");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (userImageCmtBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                userImageCmtBuilder_.setMessage(value);
            }
            msgCase_ = 88;

            return this;
        }

        /**
         * Replaces any current payload with a wishlist update; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setWishlistUpdate(WishlistUpdateMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "494");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (wishlistUpdateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                wishlistUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 63;

            return this;
        }

        /**
         * Private, so builders are obtained only from inside this class; nested field builders may
         * be created here up front.
         */
        private Builder() {
          maybeForceBuilderInitialization();
        }

        /**
         * Adds nothing of its own: after the proxy check it defers to the base implementation for
         * the given descriptor.
         */
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
              Object patch = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
              if (patch != PatchProxyResult.class) {
                  return (Builder) patch;
              }

                      return super.addRepeatedField(field, value);
        }

        /**
         * Checked build: a message that fails isInitialized is thrown as an exception rather than
         * returned.
         */
        @Override
        public RoomPushMsg build() {
              Object patch = PatchProxy.apply(null, this, Builder.class, "5");
              if (patch != PatchProxyResult.class) {
                  return (RoomPushMsg) patch;
              }

                    // buildPartial does no checking, so the isInitialized test below is the only
                    // guard here.
                    RoomPushMsg result = buildPartial();
                    if (!result.isInitialized()) {
                      throw newUninitializedMessageException(result);
                    }
                    return result;
        }

        // Copies the plain fields and the currently set msg case into a new message.
        @Override
        public RoomPushMsg buildPartial() {
            // PatchProxy.apply gets first say over the whole method, under the key "6". Any return
            // other than the sentinel PatchProxyResult.class is cast to RoomPushMsg and returned
            // as the result. In that case none of the copying below runs, onBuilt() is not called,
            // and this builder is left untouched.
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg) apply;
            }
            // The constructor receives this builder. Every field, including the oneof, is still
            // assigned explicitly below.
            RoomPushMsg result = new RoomPushMsg(this);
            // A non-null field builder always wins over the plain field. Calling build() here
            // snapshots its current state, so later edits through that builder do not reach this
            // result.
            if (roomInfoBuilder_ == null) {
                result.roomInfo_ = roomInfo_;
            } else {
                result.roomInfo_ = roomInfoBuilder_.build();
            }
          // This is copied as is. It stays 0 if the builder never set it.
          result.timestamp_ = timestamp_;
            if (actionInfoBuilder_ == null) {
                result.actionInfo_ = actionInfo_;
            } else {
                result.actionInfo_ = actionInfoBuilder_.build();
            }
            // This follows the same rule as roomInfo: the builder is used if present, otherwise
            // the plain field. A field that was never set is carried over as the value held in
            // optionalInfo_.
            if (optionalInfoBuilder_ == null) {
                result.optionalInfo_ = optionalInfo_;
            } else {
                result.optionalInfo_ = optionalInfoBuilder_.build();
            }
          // The same object is passed along, whether it currently holds a String or a ByteString.
          // No conversion happens at this step.
          result.roomId_ = roomId_;
          // The flag and its timestamp are copied independently. Nothing here checks that
          // actionSignalTs_ is non-zero when actionSignal_ is true, or the reverse.
          result.actionSignal_ = actionSignal_;
          result.actionSignalTs_ = actionSignalTs_;
          // Only the branch whose number equals msgCase_ copies anything into result.msg_.
          // Builders for other cases are ignored even when they are non-null. When msgCase_ is 0,
          // or is a number with no branch below, no msg_ is copied at all.
          if (msgCase_ == 5) {
            if (systemMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              // Here the nested builder's current content becomes the system message, in place of
              // the stored msg_ object.
              result.msg_ = systemMsgBuilder_.build();
            }
          }
          // These are separate if statements rather than else-if. Because msgCase_ holds a single
          // value, at most one branch runs. Each later test simply fails, so adding a case means
          // adding a new block with its own number.
          if (msgCase_ == 6) {
            if (joinRoomBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = joinRoomBuilder_.build();
            }
          }
          if (msgCase_ == 7) {
            if (leaveRoomBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = leaveRoomBuilder_.build();
            }
          }
          if (msgCase_ == 8) {
            if (closeRoomBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = closeRoomBuilder_.build();
            }
          }
          if (msgCase_ == 9) {
            if (applyToSingerBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = applyToSingerBuilder_.build();
            }
          }
          if (msgCase_ == 10) {
            if (cancelApplyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = cancelApplyBuilder_.build();
            }
          }
          if (msgCase_ == 11) {
            if (acceptApplyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = acceptApplyBuilder_.build();
            }
          }
          if (msgCase_ == 12) {
            if (rejectApplyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = rejectApplyBuilder_.build();
            }
          }
          if (msgCase_ == 13) {
            if (inviteToSingerBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = inviteToSingerBuilder_.build();
            }
          }
          if (msgCase_ == 14) {
            if (acceptInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = acceptInviteBuilder_.build();
            }
          }
          if (msgCase_ == 15) {
            if (rejectInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = rejectInviteBuilder_.build();
            }
          }
          if (msgCase_ == 16) {
            if (quitSingerBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = quitSingerBuilder_.build();
            }
          }
          if (msgCase_ == 17) {
            if (removeSingerBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = removeSingerBuilder_.build();
            }
          }
          if (msgCase_ == 18) {
            if (openMicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = openMicBuilder_.build();
            }
          }
          if (msgCase_ == 19) {
            if (closeMicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = closeMicBuilder_.build();
            }
          }
          if (msgCase_ == 20) {
            if (singingBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = singingBuilder_.build();
            }
          }
          if (msgCase_ == 21) {
            if (finishSingBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = finishSingBuilder_.build();
            }
          }
          if (msgCase_ == 22) {
            if (cmtMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = cmtMsgBuilder_.build();
            }
          }
          if (msgCase_ == 23) {
            if (valbeTecBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = valbeTecBuilder_.build();
            }
          }
          if (msgCase_ == 24) {
            if (unpickMusicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = unpickMusicBuilder_.build();
            }
          }
          // The case numbers are not contiguous. For example, 24 is followed by 26 here, so each
          // block must keep the exact number of its oneof member rather than a running count.
          if (msgCase_ == 26) {
            if (kickoffMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = kickoffMsgBuilder_.build();
            }
          }
          if (msgCase_ == 27) {
            if (batchPickMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = batchPickMsgBuilder_.build();
            }
          }
          if (msgCase_ == 28) {
            if (adjustVolumeMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = adjustVolumeMsgBuilder_.build();
            }
          }
          if (msgCase_ == 29) {
            if (openCloseScreenBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = openCloseScreenBuilder_.build();
            }
          }
          // The numbering jumps from 29 to 31 here. A message carrying case 30 would match no
          // block in this method.
          if (msgCase_ == 31) {
            if (settingMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = settingMsgBuilder_.build();
            }
          }
          if (msgCase_ == 32) {
            if (activityInfoUpdateMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = activityInfoUpdateMsgBuilder_.build();
            }
          }
          if (msgCase_ == 33) {
            if (commonNotifyMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = commonNotifyMsgBuilder_.build();
            }
          }
          if (msgCase_ == 34) {
            if (followEventMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = followEventMsgBuilder_.build();
            }
          }
          if (msgCase_ == 35) {
            if (addAdminMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = addAdminMsgBuilder_.build();
            }
          }
          if (msgCase_ == 36) {
            if (removeAdminMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = removeAdminMsgBuilder_.build();
            }
          }
          if (msgCase_ == 37) {
            if (switchOrgSingMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = switchOrgSingMsgBuilder_.build();
            }
          }
          if (msgCase_ == 38) {
            if (pinTopMusicMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = pinTopMusicMsgBuilder_.build();
            }
          }
          if (msgCase_ == 39) {
            if (switchBgmModeMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = switchBgmModeMsgBuilder_.build();
            }
          }
          if (msgCase_ == 40) {
            if (roomVoteMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomVoteMsgBuilder_.build();
            }
          }
          if (msgCase_ == 41) {
            if (playModeMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = playModeMsgBuilder_.build();
            }
          }
          if (msgCase_ == 42) {
            if (sceneMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = sceneMsgBuilder_.build();
            }
          }
          if (msgCase_ == 43) {
            if (batchSendGiftMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = batchSendGiftMsgBuilder_.build();
            }
          }
          if (msgCase_ == 44) {
            if (unreadMsgNotifyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = unreadMsgNotifyBuilder_.build();
            }
          }
          if (msgCase_ == 45) {
            if (requestExchangeGiftMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = requestExchangeGiftMsgBuilder_.build();
            }
          }
          if (msgCase_ == 46) {
            if (acceptExchangeGiftMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = acceptExchangeGiftMsgBuilder_.build();
            }
          }
          if (msgCase_ == 47) {
            if (luckBoxMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = luckBoxMsgBuilder_.build();
            }
          }
          if (msgCase_ == 48) {
            if (roomPkInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomPkInviteBuilder_.build();
            }
          }
          if (msgCase_ == 49) {
            if (roomPkRejectBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomPkRejectBuilder_.build();
            }
          }
          // Case 51 follows 49 directly. There is no block for 50 in this method.
          if (msgCase_ == 51) {
            if (roomPkCloseBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomPkCloseBuilder_.build();
            }
          }
          if (msgCase_ == 52) {
            if (roomInfoUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomInfoUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 53) {
            if (playingInfoBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = playingInfoBuilder_.build();
            }
          }
          if (msgCase_ == 54) {
            if (companionInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = companionInviteBuilder_.build();
            }
          }
          if (msgCase_ == 55) {
            if (companionRejectBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = companionRejectBuilder_.build();
            }
          }
          if (msgCase_ == 56) {
            if (companionBindBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = companionBindBuilder_.build();
            }
          }
          if (msgCase_ == 57) {
            if (inviteJoinClubBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = inviteJoinClubBuilder_.build();
            }
          }
          if (msgCase_ == 58) {
            if (joinClubBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = joinClubBuilder_.build();
            }
          }
          if (msgCase_ == 59) {
            if (lordeRioUpgradeBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = lordeRioUpgradeBuilder_.build();
            }
          }
          if (msgCase_ == 60) {
            if (quitClubBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = quitClubBuilder_.build();
            }
          }
          if (msgCase_ == 61) {
            if (stopComboMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = stopComboMsgBuilder_.build();
            }
          }
          if (msgCase_ == 62) {
            if (boardRankUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = boardRankUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 63) {
            if (wishlistUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = wishlistUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 64) {
            if (hotRoomRankUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = hotRoomRankUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 65) {
            if (applyToChoristBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = applyToChoristBuilder_.build();
            }
          }
          if (msgCase_ == 66) {
            if (joinChorusBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = joinChorusBuilder_.build();
            }
          }
          if (msgCase_ == 67) {
            if (quitChorusBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = quitChorusBuilder_.build();
            }
          }
          if (msgCase_ == 68) {
            if (forceStopGameBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = forceStopGameBuilder_.build();
            }
          }
          if (msgCase_ == 69) {
            if (dranenexCmtBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = dranenexCmtBuilder_.build();
            }
          }
          if (msgCase_ == 70) {
            if (liveMultiPkInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = liveMultiPkInviteBuilder_.build();
            }
          }
          if (msgCase_ == 71) {
            if (liveMultiPkRejectBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = liveMultiPkRejectBuilder_.build();
            }
          }
          if (msgCase_ == 72) {
            if (roomBottomBannerRefreshBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBottomBannerRefreshBuilder_.build();
            }
          }
          if (msgCase_ == 73) {
            if (roomBattleInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleInviteBuilder_.build();
            }
          }
          if (msgCase_ == 74) {
            if (roomBattleInviteRespBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleInviteRespBuilder_.build();
            }
          }
          if (msgCase_ == 75) {
            if (roomBattleAddTimeApplyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleAddTimeApplyBuilder_.build();
            }
          }
          if (msgCase_ == 76) {
            if (roomBattleAddTimeRespBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleAddTimeRespBuilder_.build();
            }
          }
          if (msgCase_ == 77) {
            if (roomBattleQuitApplyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleQuitApplyBuilder_.build();
            }
          }
          if (msgCase_ == 78) {
            if (roomBattleQuitRespBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleQuitRespBuilder_.build();
            }
          }
          if (msgCase_ == 79) {
            if (sendPropsMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = sendPropsMsgBuilder_.build();
            }
          }
          if (msgCase_ == 80) {
            if (sendPropsStatusUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = sendPropsStatusUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 81) {
            if (sendGiftBoardUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = sendGiftBoardUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 82) {
            if (recvGiftBoardUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = recvGiftBoardUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 83) {
            if (karaokeOrderUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = karaokeOrderUpdateBuilder_.build();
            }
          }
          // Case 85 follows 83, and no block handles 84.
          if (msgCase_ == 85) {
            if (refreshUserInfoBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = refreshUserInfoBuilder_.build();
            }
          }
          if (msgCase_ == 86) {
            if (luckBoxBuffInfoBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = luckBoxBuffInfoBuilder_.build();
            }
          }
          if (msgCase_ == 87) {
            if (luckBoxBuffStartBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = luckBoxBuffStartBuilder_.build();
            }
          }
          if (msgCase_ == 88) {
            if (userImageCmtBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = userImageCmtBuilder_.build();
            }
          }
          if (msgCase_ == 89) {
            if (pelteTixFloatNotifyMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = pelteTixFloatNotifyMsgBuilder_.build();
            }
          }
          if (msgCase_ == 90) {
            if (inviteJoinSelleNixBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = inviteJoinSelleNixBuilder_.build();
            }
          }
          if (msgCase_ == 91) {
            if (joinSelleNixBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = joinSelleNixBuilder_.build();
            }
          }
          if (msgCase_ == 92) {
            if (selleNixUpgradeBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = selleNixUpgradeBuilder_.build();
            }
          }
          if (msgCase_ == 93) {
            if (quitSelleNixBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = quitSelleNixBuilder_.build();
            }
          }
          if (msgCase_ == 94) {
            if (invitePseudoSingerOpenMicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = invitePseudoSingerOpenMicBuilder_.build();
            }
          }
          if (msgCase_ == 95) {
            if (acceptPseudoSingerOpenMicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = acceptPseudoSingerOpenMicBuilder_.build();
            }
          }
          if (msgCase_ == 96) {
            if (rejectPseudoSingerOpenMicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = rejectPseudoSingerOpenMicBuilder_.build();
            }
          }
          // The case number is copied even when no branch above matched it. A new oneof member
          // therefore needs its own branch above, or its value is dropped while its case number is
          // kept.
          result.msgCase_ = msgCase_;
          // onBuilt() is the builder framework's hook after a build. It marks this builder clean
          // so that any later change is reported to a parent builder, if one is attached.
          onBuilt();
          // The message returned here has skipped any required-field check. Callers that need
          // validation should go through build() rather than calling buildPartial directly.
          return result;
        }

        @Override
        public RoomPushMsg.Builder clearField(Descriptors.FieldDescriptor descriptor) {
            // A hot patch may supply the result; otherwise the default behaviour runs.
            Object result = PatchProxy.applyOneRefs(descriptor, this, RoomPushMsg.Builder.class, "9");
            // PatchProxyResult.class is the "no patch" sentinel. Any other result, even null, is
            // cast and returned in place of the default behaviour.
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            return super.clearField(descriptor);
        }

        @Override
        public RoomPushMsg getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg) result;
            }
            return RoomPushMsg.getDefaultInstance();
        }

        @Override
        public RoomPushMsg.Builder setField(Descriptors.FieldDescriptor descriptor, Object value) {
            // The string argument identifies this method to the patch lookup. Every method in this
            // builder passes a different one.
            Object result = PatchProxy.applyTwoRefs(descriptor, value, this, RoomPushMsg.Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            return super.setField(descriptor, value);
        }

        @Override
        public RoomPushMsg.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index, Object value) {
            // Only this override asks isSupport before looking up a patch. The other overrides
            // call the lookup directly.
            if (PatchProxy.isSupport(RoomPushMsg.Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(descriptor, index, value, this, RoomPushMsg.Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (RoomPushMsg.Builder) result;
                }
            }
            return super.setRepeatedField(descriptor, index, value);
        }

        @Override
        public final RoomPushMsg.Builder setUnknownFields(UnknownFieldSet set) {
            Object result = PatchProxy.applyOneRefs(set, this, RoomPushMsg.Builder.class, "757");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // Routes through the proto3 variant rather than super.setUnknownFields.
            return super.setUnknownFieldsProto3(set);
        }

        @Override
        public RoomPushMsg.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
            Object result = PatchProxy.applyOneRefs(descriptor, this, RoomPushMsg.Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            return super.clearOneof(descriptor);
        }

        @Override
        public final RoomPushMsg.Builder mergeUnknownFields(UnknownFieldSet set) {
            // Unlike setUnknownFields, this merges the given set into the existing unknown fields.
            Object result = PatchProxy.applyOneRefs(set, this, RoomPushMsg.Builder.class, "758");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            return super.mergeUnknownFields(set);
        }

        @Override
        public RoomPushMsg.Builder clear() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // The base class resets its own state first. The lines below reset the fields this
            // subclass declares.
            super.clear();
            // Both branches null the value. The else branch also drops the nested builder, so a
            // later nested-builder access starts fresh instead of reusing old contents.
            if (roomInfoBuilder_ == null) {
                roomInfo_ = null;
            } else {
                roomInfo_ = null;
                roomInfoBuilder_ = null;
            }
            timestamp_ = 0L;
            if (actionInfoBuilder_ == null) {
                actionInfo_ = null;
            } else {
                actionInfo_ = null;
                actionInfoBuilder_ = null;
            }
            if (optionalInfoBuilder_ == null) {
                optionalInfo_ = null;
            } else {
                optionalInfo_ = null;
                optionalInfoBuilder_ = null;
            }
            // Reset to the empty string, matching the initial value, not to null.
            roomId_ = "";
            actionSignal_ = false;
            actionSignalTs_ = 0L;
            // Setting the case to 0 and msg_ to null together returns the oneof to "nothing set".
            // Setting only one of them would leave a mismatched pair.
            msgCase_ = 0;
            msg_ = null;
            return this;
        }

        public RoomPushMsg.Builder setActionInfo(ActionInfo.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "30");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // A local copy, so the null check and the use below see the same reference.
            SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> actionInfoBuilder_ = this.actionInfoBuilder_;
            if (actionInfoBuilder_ == null) {
                // builder.build() takes a snapshot. Later edits to the passed builder do not reach
                // this message.
                actionInfo_ = builder.build();
                // Only the direct path calls onChanged here. On the other path the nested builder
                // receives the message through setMessage.
                onChanged();
            } else {
                // With a nested builder present, actionInfo_ is not touched, so the builder stays
                // the single source of the value.
                actionInfoBuilder_.setMessage(builder.build());
            }
            return this;
        }

        public RoomPushMsg.Builder setOptionalInfo(RoomOptionalInfo.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "38");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomOptionalInfo, RoomOptionalInfo.Builder, RoomOptionalInfoOrBuilder> optionalInfoBuilder_ = this.optionalInfoBuilder_;
            if (optionalInfoBuilder_ == null) {
                // Same pattern as setActionInfo: store the built value directly, or hand it to the
                // existing nested builder.
                optionalInfo_ = builder.build();
                onChanged();
            } else {
                optionalInfoBuilder_.setMessage(builder.build());
            }
            return this;
        }

        public RoomPushMsg.Builder setRoomInfo(RoomInfo.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_ = this.roomInfoBuilder_;
            if (roomInfoBuilder_ == null) {
                // Same pattern as setActionInfo, applied to roomInfo_.
                roomInfo_ = builder.build();
                onChanged();
            } else {
                roomInfoBuilder_.setMessage(builder.build());
            }
            return this;
        }

        @Override
        public RoomPushMsg.Builder clone() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            return super.clone();
        }

        @Override
        public RoomPushMsg.Builder mergeFrom(Message message) {
            Object result = PatchProxy.applyOneRefs(message, this, RoomPushMsg.Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // A RoomPushMsg goes to the typed overload. Any other Message falls back to the
            // reflective merge in the base class.
            if (message instanceof RoomPushMsg) {
                return mergeFrom((RoomPushMsg) message);
            }
            // The base merge uses field descriptors, so it applies only fields whose descriptors
            // match this type.
            super.mergeFrom(message);
            return this;
        }

        public RoomPushMsg.Builder setAcceptApply(AcceptApplyMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "103");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder> acceptApplyBuilder_ = this.acceptApplyBuilder_;
            if (acceptApplyBuilder_ == null) {
                // Overwrites whatever msg member was stored before. The oneof keeps one payload,
                // never a merge of two.
                msg_ = builder.build();
                onChanged();
            } else {
                acceptApplyBuilder_.setMessage(builder.build());
            }
            // Written after either branch, so the case switches to 11 even when the value went
            // into the nested builder. For example, after setCloseMic (case 19), calling this
            // setter leaves case 11.
            msgCase_ = 11;
            return this;
        }

        public RoomPushMsg.Builder setAcceptExchangeGiftMsg(AcceptExchangeGiftMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "367");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder> acceptExchangeGiftMsgBuilder_ = this.acceptExchangeGiftMsgBuilder_;
            if (acceptExchangeGiftMsgBuilder_ == null) {
                // Like every msg setter below, this replaces any previously set member in the
                // shared msg_ slot.
                msg_ = builder.build();
                onChanged();
            } else {
                acceptExchangeGiftMsgBuilder_.setMessage(builder.build());
            }
            // Case 46 marks msg_ as holding an AcceptExchangeGiftMsg.
            msgCase_ = 46;
            return this;
        }

        public RoomPushMsg.Builder setAcceptInvite(AcceptInviteMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "127");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder> acceptInviteBuilder_ = this.acceptInviteBuilder_;
            if (acceptInviteBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                acceptInviteBuilder_.setMessage(builder.build());
            }
            // Case 14 marks msg_ as holding an AcceptInviteMsg.
            msgCase_ = 14;
            return this;
        }

        public RoomPushMsg.Builder setAcceptPseudoSingerOpenMic(AcceptPseudoSingerOpenMicMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "743");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder> acceptPseudoSingerOpenMicBuilder_ = this.acceptPseudoSingerOpenMicBuilder_;
            if (acceptPseudoSingerOpenMicBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                acceptPseudoSingerOpenMicBuilder_.setMessage(builder.build());
            }
            // Case 95 marks msg_ as holding an AcceptPseudoSingerOpenMicMsg.
            msgCase_ = 95;
            return this;
        }

        public RoomPushMsg.Builder setActivityInfoUpdateMsg(ActivityInfoUpdateMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "255");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder> activityInfoUpdateMsgBuilder_ = this.activityInfoUpdateMsgBuilder_;
            if (activityInfoUpdateMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                activityInfoUpdateMsgBuilder_.setMessage(builder.build());
            }
            // Case 32 marks msg_ as holding an ActivityInfoUpdateMsg.
            msgCase_ = 32;
            return this;
        }

        public RoomPushMsg.Builder setAddAdminMsg(AddAdminMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "279");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> addAdminMsgBuilder_ = this.addAdminMsgBuilder_;
            if (addAdminMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                addAdminMsgBuilder_.setMessage(builder.build());
            }
            // Case 35 marks msg_ as holding an AddAdminMsg.
            msgCase_ = 35;
            return this;
        }

        public RoomPushMsg.Builder setAdjustVolumeMsg(AdjustVolumeMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "231");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> adjustVolumeMsgBuilder_ = this.adjustVolumeMsgBuilder_;
            if (adjustVolumeMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                adjustVolumeMsgBuilder_.setMessage(builder.build());
            }
            // Case 28 marks msg_ as holding an AdjustVolumeMsg.
            msgCase_ = 28;
            return this;
        }

        public RoomPushMsg.Builder setPelteTixFloatNotifyMsg(PelteTixFloatNotifyMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "695");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> pelteTixFloatNotifyMsgBuilder_ = this.pelteTixFloatNotifyMsgBuilder_;
            if (pelteTixFloatNotifyMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                pelteTixFloatNotifyMsgBuilder_.setMessage(builder.build());
            }
            // Case 89 marks msg_ as holding an PelteTixFloatNotifyMsg.
            msgCase_ = 89;
            return this;
        }

        public RoomPushMsg.Builder setApplyToChorist(ApplyToChoristMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "511");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> applyToChoristBuilder_ = this.applyToChoristBuilder_;
            if (applyToChoristBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                applyToChoristBuilder_.setMessage(builder.build());
            }
            // Case 65 marks msg_ as holding an ApplyToChoristMsg.
            msgCase_ = 65;
            return this;
        }

        public RoomPushMsg.Builder setApplyToSinger(ApplyToSingerMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "87");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> applyToSingerBuilder_ = this.applyToSingerBuilder_;
            if (applyToSingerBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                applyToSingerBuilder_.setMessage(builder.build());
            }
            // Case 9 marks msg_ as holding an ApplyToSingerMsg.
            msgCase_ = 9;
            return this;
        }

        public RoomPushMsg.Builder setBatchPickMsg(BatchValbeTecMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "223");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // The field is named batchPickMsg, but its type is BatchValbeTecMsg.
            SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> batchPickMsgBuilder_ = this.batchPickMsgBuilder_;
            if (batchPickMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                batchPickMsgBuilder_.setMessage(builder.build());
            }
            // Case 27 marks msg_ as holding a BatchValbeTecMsg.
            msgCase_ = 27;
            return this;
        }

        public RoomPushMsg.Builder setBatchSendGiftMsg(BatchSendGiftMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "343");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> batchSendGiftMsgBuilder_ = this.batchSendGiftMsgBuilder_;
            if (batchSendGiftMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                batchSendGiftMsgBuilder_.setMessage(builder.build());
            }
            // Case 43 marks msg_ as holding a BatchSendGiftMsg.
            msgCase_ = 43;
            return this;
        }

        public RoomPushMsg.Builder setBoardRankUpdate(BoardRankUpdateMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "487");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder> boardRankUpdateBuilder_ = this.boardRankUpdateBuilder_;
            if (boardRankUpdateBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                boardRankUpdateBuilder_.setMessage(builder.build());
            }
            // Case 62 marks msg_ as holding a BoardRankUpdateMsg.
            msgCase_ = 62;
            return this;
        }

        public RoomPushMsg.Builder setCancelApply(CancelApplyMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "95");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder> cancelApplyBuilder_ = this.cancelApplyBuilder_;
            if (cancelApplyBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                cancelApplyBuilder_.setMessage(builder.build());
            }
            // Case 10 marks msg_ as holding a CancelApplyMsg.
            msgCase_ = 10;
            return this;
        }

        public RoomPushMsg.Builder setCloseMic(CloseMicrophoneMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "167");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // The setter is named closeMic, but its type is CloseMicrophoneMsg.
            SingleFieldBuilderV3<CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder> closeMicBuilder_ = this.closeMicBuilder_;
            if (closeMicBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                closeMicBuilder_.setMessage(builder.build());
            }
            // Case 19 marks msg_ as holding a CloseMicrophoneMsg.
            msgCase_ = 19;
            return this;
        }

    public Builder setJoinRoom(JoinRoomMsg.Builder builderForValue) {
      // When the hook returns anything other than the PatchProxyResult.class marker, that value is
      // returned as the builder and nothing below runs: msg_, msgCase_ and onChanged() are all
      // skipped. Every setter here follows this pattern.
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "63");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // With no field builder, the payload goes straight into msg_ and this builder calls
      // onChanged() itself. With a field builder, setMessage() holds the payload and notifies the
      // parent, so onChanged() is not repeated there.
      if (joinRoomBuilder_ == null) {
        // build() takes a snapshot of the argument, so later edits to builderForValue do not reach
        // this message. Because build() is called on the argument, a null builder throws
        // NullPointerException.
        msg_ = builderForValue.build();
        onChanged();
      } else {
        joinRoomBuilder_.setMessage(builderForValue.build());
      }
      // msgCase_ is set on both branches and must equal the proto field number of the kind just
      // stored. The doc comments bear this out: join_chorus = 66 sets 66, and
      // karaoke_order_update_msg = 83 sets 83. A wrong number makes readers see the payload as a
      // different kind.
      msgCase_ = 6;
      return this;
    }
    public Builder setLeaveRoom(LeaveRoomMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "71");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // Setting a second kind overwrites the first. For example, calling setLeaveRoom and then
      // setCloseRoom, with both field builders null, leaves msgCase_ at 8 and msg_ holding the
      // CloseRoomMsg. The LeaveRoomMsg is dropped.
      if (leaveRoomBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        leaveRoomBuilder_.setMessage(builderForValue.build());
      }
      msgCase_ = 7;
      return this;
    }
    public Builder setInviteToSinger(InviteToSingerMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "119");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (inviteToSingerBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        inviteToSingerBuilder_.setMessage(builderForValue.build());
      }
      // Case 13 has no doc comment here. The number must stay in line with the inviteToSinger
      // field in the proto definition.
      msgCase_ = 13;
      return this;
    }
    public Builder setCloseRoom(CloseRoomMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "79");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (closeRoomBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        closeRoomBuilder_.setMessage(builderForValue.build());
      }
      // closeRoom uses 8, next to joinRoom's 6 and leaveRoom's 7. Setters are not listed in
      // field-number order, so check the number, not the position in the file.
      msgCase_ = 8;
      return this;
    }
    public Builder setKickoffMsg(KickoffMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "215");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (kickoffMsgBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        kickoffMsgBuilder_.setMessage(builderForValue.build());
      }
      // kickoffMsg uses case 26.
      msgCase_ = 26;
      return this;
    }
    /**
     * <pre>
     * 合唱消息
     * </pre>
     *
     * <code>.hisense.JoinChorusMsg join_chorus = 66 [json_name = "joinChorus"];</code>
     */
    public Builder setJoinChorus(JoinChorusMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "519");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (joinChorusBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        joinChorusBuilder_.setMessage(builderForValue.build());
      }
      // Matches join_chorus = 66 in the doc comment above.
      msgCase_ = 66;
      return this;
    }

    /**
     * <pre>
     * 强制结束伴唱通知消息
     * </pre>
     *
     * <code>.hisense.ForceStopGameMsg force_stop_game = 68 [json_name = "forceStopGame"];</code>
     */
    public Builder setForceStopGame(ForceStopGameMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "535");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (forceStopGameBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        forceStopGameBuilder_.setMessage(builderForValue.build());
      }
      // Matches force_stop_game = 68.
      msgCase_ = 68;
      return this;
    }

    /**
     * <pre>
     * 人气飙升榜排名更新消息
     * </pre>
     *
     * <code>.hisense.HotRoomBoardRankUpdateMsg hot_room_rank_update = 64 [json_name = "hotRoomRankUpdate"];</code>
     */
    public Builder setHotRoomRankUpdate(
        HotRoomBoardRankUpdateMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "503");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (hotRoomRankUpdateBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        hotRoomRankUpdateBuilder_.setMessage(builderForValue.build());
      }
      // Matches hot_room_rank_update = 64.
      msgCase_ = 64;
      return this;
    }

    /**
     * <pre>
     * 邀请加入粉丝团消息
     * </pre>
     *
     * <code>.hisense.LordeRioInviteMsg   invite_join_club = 57 [json_name = "inviteJoinClub"];</code>
     */
    public Builder setInviteJoinClub(LordeRioInviteMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "447");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (inviteJoinClubBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        inviteJoinClubBuilder_.setMessage(builderForValue.build());
      }
      // Matches invite_join_club = 57.
      msgCase_ = 57;
      return this;
    }

    /**
     * <pre>
     * 陪唱拒绝消息
     * </pre>
     *
     * <code>.hisense.CompanionRejectMsg    companion_reject  = 55 [json_name = "companionReject"];</code>
     */
    public Builder setCompanionReject(CompanionRejectMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "431");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (companionRejectBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        companionRejectBuilder_.setMessage(builderForValue.build());
      }
      // Matches companion_reject = 55.
      msgCase_ = 55;
      return this;
    }

    /**
     * <pre>
     * 陪唱很咨询消息
     * </pre>
     *
     * <code>.hisense.CompanionInviteMsg    companion_invite  = 54 [json_name = "companionInvite"];</code>
     */
    public Builder setCompanionInvite(CompanionInviteMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "423");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (companionInviteBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        companionInviteBuilder_.setMessage(builderForValue.build());
      }
      // Matches companion_invite = 54.
      msgCase_ = 54;
      return this;
    }

    /**
     * <pre>
     * 陪唱变更通知消息
     * </pre>
     *
     * <code>.hisense.CompanionBindMsg      companion_bind    = 56 [json_name = "companionBind"];</code>
     */
    public Builder setCompanionBind(CompanionBindMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "439");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (companionBindBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        companionBindBuilder_.setMessage(builderForValue.build());
      }
      // Matches companion_bind = 56.
      msgCase_ = 56;
      return this;
    }

    /**
     * <pre>
     * 粉丝团升级消息
     * </pre>
     *
     * <code>.hisense.LordeRioUpgradeMsg     fan_club_upgrade  = 59 [json_name = "lordeRioUpgrade"];</code>
     */
    public Builder setLordeRioUpgrade(LordeRioUpgradeMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "463");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (lordeRioUpgradeBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        lordeRioUpgradeBuilder_.setMessage(builderForValue.build());
      }
      // Matches fan_club_upgrade = 59.
      msgCase_ = 59;
      return this;
    }

    /**
     * <pre>
     * 伴唱订单更新消息
     * </pre>
     *
     * <code>.hisense.KaraokeOrderUpdateMsg karaoke_order_update_msg = 83;</code>
     */
    public Builder setKaraokeOrderUpdate(
        KaraokeOrderUpdateMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "655");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (karaokeOrderUpdateBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        karaokeOrderUpdateBuilder_.setMessage(builderForValue.build());
      }
      // Matches karaoke_order_update_msg = 83. That field has no json_name option in its doc
      // comment, unlike its neighbours.
      msgCase_ = 83;
      return this;
    }
    /**
     *
     *   //粉丝团加入消息
     *   .hisense.LordeRioJoinMsg             join_club         = 58 [json_name = "joinClub"];
     *
     */
    public Builder setJoinClub(LordeRioJoinMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "455");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (joinClubBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        joinClubBuilder_.setMessage(builderForValue.build());
      }
      // Matches join_club = 58.
      msgCase_ = 58;
      return this;
    }
    /**
     *
     * //陪唱俱乐部加入消息
     * .hisense.SelleNixJoinMsg       join_companion_club   = 91 [json_name = "joinSelleNix"];
     *
     */
    public Builder setJoinSelleNix(SelleNixJoinMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "711");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (joinSelleNixBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        joinSelleNixBuilder_.setMessage(builderForValue.build());
      }
      // Matches join_companion_club = 91.
      msgCase_ = 91;
      return this;
    }
    /**
     *
     * //陪唱俱乐部 老房间升级消息
     *
     * .hisense.SelleNixUpgradeMsg     companion_club_upgrade  = 92 [json_name = "selleNixUpgrade"];
     */
    public Builder setSelleNixUpgrade(
        SelleNixUpgradeMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "719");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (selleNixUpgradeBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        selleNixUpgradeBuilder_.setMessage(builderForValue.build());
      }
      // Matches companion_club_upgrade = 92.
      msgCase_ = 92;
      return this;
    }
    /**
     *
     * //俱乐部加入邀请消息
     *  .hisense.SelleNixInviteMsg       invite_join_companion_club = 90 [json_name = "inviteJoinSelleNix"];
     */
    public Builder setInviteJoinSelleNix(
        SelleNixInviteMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "703");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (inviteJoinSelleNixBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        inviteJoinSelleNixBuilder_.setMessage(builderForValue.build());
      }
      // Matches invite_join_companion_club = 90.
      msgCase_ = 90;
      return this;
    }
    /**
     *
     * //邀请陪唱开麦消息
     * .hisense.InvitePseudoSingerOpenMicMsg       invite_pseudo_singer_open_mic = 94 [json_name = "invitePseudoSingerOpenMic"];
     */
    public Builder setInvitePseudoSingerOpenMic(
        InvitePseudoSingerOpenMicMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "735");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (invitePseudoSingerOpenMicBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        invitePseudoSingerOpenMicBuilder_.setMessage(builderForValue.build());
      }
      // Matches invite_pseudo_singer_open_mic = 94.
      msgCase_ = 94;
      return this;
    }

    /**
     * <pre>
     * 通用消息
     * </pre>
     *
     * <code>.hisense.CommonNotifyMsg common_notify_msg = 33 [json_name = "commonNotifyMsg"];</code>
     */
    public Builder setCommonNotifyMsg(CommonNotifyMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "263");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (commonNotifyMsgBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        commonNotifyMsgBuilder_.setMessage(builderForValue.build());
      }
      // Matches common_notify_msg = 33.
      msgCase_ = 33;
      return this;
    }


    /**
     *
     *  //关注主播消息
     * .hisense.FollowEventMsg follow_event_msg =34 [json_name = "followEventMsg"];]
     *
     */
    public Builder setFollowEventMsg(FollowEventMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "271");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (followEventMsgBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        followEventMsgBuilder_.setMessage(builderForValue.build());
      }
      // Matches follow_event_msg = 34.
      msgCase_ = 34;
      return this;
    }

    /**
     * <code>.hisense.UserCmtMsg cmt_msg = 22 [json_name = "cmtMsg"];</code>
     */
    public Builder setCmtMsg(UserCmtMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "191");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (cmtMsgBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        cmtMsgBuilder_.setMessage(builderForValue.build());
      }
      // Matches cmt_msg = 22.
      msgCase_ = 22;
      return this;
    }
    /**
     * <code>.hisense.FinishSingMsg     finish_sing = 21 [json_name = "finishSing"];</code>
     */
    public Builder setFinishSing(FinishSingMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "183");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (finishSingBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        finishSingBuilder_.setMessage(builderForValue.build());
      }
      // Matches finish_sing = 21.
      msgCase_ = 21;
      return this;
    }

		/**
		 * Sets the openMic member from a builder, replacing any other member of the oneof.
		 */
		public Builder setOpenMic(OpenMicrophoneMsg.Builder builder) {
			// The proxy call runs first. Any result other than PatchProxyResult.class is returned
			// as the builder, and none of the body below runs.
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "159");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				// With no field builder, the value goes straight into msg_, and this builder must
				// signal the change itself.
				if (this.openMicBuilder_ == null) {
					// build() takes a snapshot, so later edits to the argument builder do not show
					// up here. It throws if the built message is not initialized, and in that case
					// msgCase_ is left unchanged.
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					// SingleFieldBuilderV3.setMessage raises the change notice itself, which is
					// why no onChanged call follows it.
					this.openMicBuilder_.setMessage(builder.build());
				}

				// Set after the value is stored. 18 must equal the openMic field number that the
				// getters and the serializer compare against.
				this.msgCase_ = 18;
				return this;
			}
		}

		/**
		 * Every setter from here down repeats the steps of setOpenMic. Each one differs only in
		 * its field builder, its proxy key and its case number, and no two setters may share a
		 * case number.
		 */
		public Builder setRemoveSinger(RemoveSingerMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "151");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.removeSingerBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.removeSingerBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 17;
				return this;
			}
		}

		public Builder setRejectApply(RejectApplyMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "111");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.rejectApplyBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.rejectApplyBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 12;
				return this;
			}
		}

		public Builder setRejectInvite(RejectInviteMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "135");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.rejectInviteBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.rejectInviteBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 15;
				return this;
			}
		}

		public Builder setQuitSinger(QuitSingerMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "143");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.quitSingerBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.quitSingerBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 16;
				return this;
			}
		}

		public Builder setValbeTec(ValbeTecMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "199");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.valbeTecBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.valbeTecBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 23;
				return this;
			}
		}

		public Builder setOpenCloseScreen(OpenCloseScreenMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "239");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.openCloseScreenBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.openCloseScreenBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 29;
				return this;
			}
		}

		public Builder setRemoveAdminMsg(RemoveAdminMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "287");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.removeAdminMsgBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.removeAdminMsgBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 36;
				return this;
			}
		}

		public Builder setPinTopMusicMsg(PinTopMusicMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "303");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.pinTopMusicMsgBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.pinTopMusicMsgBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 38;
				return this;
			}
		}

		public Builder setPlayModeMsg(RoomPlayModeMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "327");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.playModeMsgBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.playModeMsgBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 41;
				return this;
			}
		}

		public Builder setPlayingInfo(ProtoPlayingInfo.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "415");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.playingInfoBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.playingInfoBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 53;
				return this;
			}
		}

		public Builder setLuckBoxMsg(LuckBoxMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "375");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.luckBoxMsgBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.luckBoxMsgBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 47;
				return this;
			}
		}

		public Builder setQuitClub(LordeRioQuitMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "471");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.quitClubBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.quitClubBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 60;
				return this;
			}
		}

		public Builder setQuitChorus(QuitChorusMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "527");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.quitChorusBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.quitChorusBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 67;
				return this;
			}
		}

		public Builder setDranenexCmt(DranenexCmtMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "543");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.dranenexCmtBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.dranenexCmtBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 69;
				return this;
			}
		}

		public Builder setLiveMultiPkInvite(LiveMultiPkInviteMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "551");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.liveMultiPkInviteBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.liveMultiPkInviteBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 70;
				return this;
			}
		}

		public Builder setLiveMultiPkReject(LiveMultiPkRejectMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "559");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.liveMultiPkRejectBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.liveMultiPkRejectBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 71;
				return this;
			}
		}

		public Builder setRecvGiftBoardUpdate(RoomRecvGiftBoardTopUserMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "647");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.recvGiftBoardUpdateBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.recvGiftBoardUpdateBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 82;
				return this;
			}
		}

		public Builder setRefreshUserInfo(RefreshUserInfoMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "663");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.refreshUserInfoBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.refreshUserInfoBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 85;
				return this;
			}
		}

		public Builder setLuckBoxBuffInfo(LuckBoxBuffInfoMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "671");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.luckBoxBuffInfoBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.luckBoxBuffInfoBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 86;
				return this;
			}
		}

		public Builder setLuckBoxBuffStart(LuckBoxBuffStartMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "679");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.luckBoxBuffStartBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.luckBoxBuffStartBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 87;
				return this;
			}
		}

		public Builder setQuitSelleNix(SelleNixQuitMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "727");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.quitSelleNixBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.quitSelleNixBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 93;
				return this;
			}
		}

		public Builder setRejectPseudoSingerOpenMic(RejectPseudoSingerOpenMicMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "751");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.rejectPseudoSingerOpenMicBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.rejectPseudoSingerOpenMicBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 96;
				return this;
			}
		}

        /**
         * Stores a snapshot made by builderForValue.build(), so later edits to that builder do not
         * reach this one. A null argument throws NullPointerException at build(), after the proxy
         * check.
         */
        public Builder setRequestExchangeGiftMsg(
                com.kwai.hisense.live.proto.common.RequestExchangeGiftMsg.Builder builderForValue) {
            // The proxy gets the first chance at the call. Any result other than the
            // PatchProxyResult.class sentinel is returned as is, and nothing below runs. The
            // string is this method's key for the proxy and differs in every setter.
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "359");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // With no field builder, the value goes straight into msg_ and onChanged() is called
            // here. Otherwise setMessage on the field builder stores it and handles its own change
            // notification, so onChanged() is not repeated.
            if (requestExchangeGiftMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                requestExchangeGiftMsgBuilder_.setMessage(builderForValue.build());
            }
            // This is set after the value is stored. If build() throws, msg_ and msgCase_ both
            // keep their old values. 45 is this case's field number and must match the number the
            // message's case accessors check.
            msgCase_ = 45;
            return this;
        }

        /**
         * Same steps as setRequestExchangeGiftMsg; selects case 52.
         */
        public Builder setRoomInfoUpdate(
                com.kwai.hisense.live.proto.common.RoomInfoUpdateMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "407");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomInfoUpdateBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomInfoUpdateBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 52;
            return this;
        }

        /**
         * Same steps; selects case 81.
         */
        public Builder setSendGiftBoardUpdate(
                com.kwai.hisense.live.proto.common.RoomSendGiftBoardTopUserMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "639");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (sendGiftBoardUpdateBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                sendGiftBoardUpdateBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 81;
            return this;
        }

        /**
         * Same steps; selects case 79.
         */
        public Builder setSendPropsMsg(
                com.kwai.hisense.live.proto.common.SendPropsMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "623");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (sendPropsMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                sendPropsMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 79;
            return this;
        }

        /**
         * Same steps; selects case 51.
         */
        public Builder setRoomPkClose(
                com.kwai.hisense.live.proto.common.RoomPkCloseMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "399");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomPkCloseBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomPkCloseBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 51;
            return this;
        }

        /**
         * Same steps; selects case 48.
         */
        public Builder setRoomPkInvite(
                com.kwai.hisense.live.proto.common.RoomPkInviteMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "383");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomPkInviteBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomPkInviteBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 48;
            return this;
        }

        /**
         * Same steps; selects case 42.
         */
        public Builder setSceneMsg(
                com.kwai.hisense.live.proto.common.RoomSceneMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "335");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (sceneMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                sceneMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 42;
            return this;
        }

        /**
         * Same steps; selects case 49.
         */
        public Builder setRoomPkReject(
                com.kwai.hisense.live.proto.common.RoomPkRejectMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "391");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomPkRejectBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomPkRejectBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 49;
            return this;
        }

        /**
         * Same steps; selects case 73. Cases 73 to 78 are the six battle messages, one number
         * each.
         */
        public Builder setRoomBattleInvite(
                com.kwai.hisense.live.proto.common.RoomBattleInviteMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "575");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomBattleInviteBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomBattleInviteBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 73;
            return this;
        }

        /**
         * Same steps; selects case 74.
         */
        public Builder setRoomBattleInviteResp(
                com.kwai.hisense.live.proto.common.RoomBattleInviteResponseMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "583");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomBattleInviteRespBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomBattleInviteRespBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 74;
            return this;
        }

        /**
         * Same steps; selects case 75.
         */
        public Builder setRoomBattleAddTimeApply(
                com.kwai.hisense.live.proto.common.RoomBattleAddTimeApplyMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "591");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomBattleAddTimeApplyBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomBattleAddTimeApplyBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 75;
            return this;
        }

        /**
         * Same steps; selects case 76.
         */
        public Builder setRoomBattleAddTimeResp(
                com.kwai.hisense.live.proto.common.RoomBattleAddTimeResponseMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "599");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomBattleAddTimeRespBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomBattleAddTimeRespBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 76;
            return this;
        }

        /**
         * Same steps; selects case 77.
         */
        public Builder setRoomBattleQuitApply(
                com.kwai.hisense.live.proto.common.RoomBattleQuitApplyMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "607");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomBattleQuitApplyBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomBattleQuitApplyBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 77;
            return this;
        }

        /**
         * Same steps; selects case 78. The value type is RoomBattleQuitApplyResponseMsg, stored
         * under the roomBattleQuitResp case.
         */
        public Builder setRoomBattleQuitResp(
                com.kwai.hisense.live.proto.common.RoomBattleQuitApplyResponseMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "615");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomBattleQuitRespBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomBattleQuitRespBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 78;
            return this;
        }

        /**
         * Same steps; selects case 80.
         */
        public Builder setSendPropsStatusUpdate(
                com.kwai.hisense.live.proto.common.SendPropsStatusUpdateMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "631");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (sendPropsStatusUpdateBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                sendPropsStatusUpdateBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 80;
            return this;
        }

        /**
         * Same steps; selects case 31.
         */
        public Builder setSettingMsg(
                com.kwai.hisense.live.proto.common.SettingMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "247");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (settingMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                settingMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 31;
            return this;
        }

        /**
         * Same steps; selects case 72.
         */
        public Builder setRoomBottomBannerRefresh(
                com.kwai.hisense.live.proto.common.RoomBottomBannerRefreshMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "567");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomBottomBannerRefreshBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomBottomBannerRefreshBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 72;
            return this;
        }

        /**
         * Same steps; selects case 40.
         */
        public Builder setRoomVoteMsg(
                com.kwai.hisense.live.proto.common.RoomVoteMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "319");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (roomVoteMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                roomVoteMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 40;
            return this;
        }

        /**
         * Same steps; selects case 20, the lowest case number set in this builder.
         */
        public Builder setSinging(
                com.kwai.hisense.live.proto.common.SingingInfo.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "175");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (singingBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                singingBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 20;
            return this;
        }

        /**
         * Same steps; selects case 61. The value type is BatchSendGiftMsg, although the case is
         * named stopComboMsg.
         */
        public Builder setStopComboMsg(
                com.kwai.hisense.live.proto.common.BatchSendGiftMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "479");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (stopComboMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                stopComboMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 61;
            return this;
        }

        /**
         * Same steps; selects case 39.
         */
        public Builder setSwitchBgmModeMsg(
                com.kwai.hisense.live.proto.common.SwitchBgmModeMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "311");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (switchBgmModeMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                switchBgmModeMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 39;
            return this;
        }

        /**
         * Same steps; selects case 37.
         */
        public Builder setSwitchOrgSingMsg(
                com.kwai.hisense.live.proto.common.SwitchOrgSingMsg.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "295");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (switchOrgSingMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                switchOrgSingMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 37;
            return this;
        }

        /**
         * Private, so builders come only from the message's own factory methods and carry a parent
         * to notify on change.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);

            maybeForceBuilderInitialization();
        }

        public Builder mergeFrom(RoomPushMsg other) {
            // When the patch hook returns anything other than the PatchProxyResult.class sentinel,
            // that value is returned as this method's result and none of the merge below runs.
            Object applyRefs = PatchProxy
                    .applyOneRefs(other, this, Builder.class, "14");
            if (applyRefs != PatchProxyResult.class) {
                return (Builder) applyRefs;
            }
            // Merging the default instance changes nothing, so the method returns before onChanged
            // fires.
            if (other == RoomPushMsg.getDefaultInstance())
                return this;
            if (other.hasRoomInfo()) {
                mergeRoomInfo(other.getRoomInfo());
            }
            // Proto3 scalars are copied only when they differ from their default. A merge
            // therefore never resets timestamp to 0 on this builder.
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            if (other.hasActionInfo()) {
                mergeActionInfo(other.getActionInfo());
            }
            if (other.hasOptionalInfo()) {
                mergeOptionalInfo(other.getOptionalInfo());
            }
            // An empty room id in other is treated as unset and leaves this builder's id as it is.
            if (!other.getRoomId().isEmpty()) {
                // The raw field is copied instead of the getter result, so whichever form other
                // holds is kept without converting it.
                roomId_ = other.roomId_;
                onChanged();
            }
            // Only true is copied. Merging can set actionSignal but never clear it.
            if (other.getActionSignal() != false) {
                setActionSignal(other.getActionSignal());
            }
            if (other.getActionSignalTs() != 0L) {
                setActionSignalTs(other.getActionSignalTs());
            }
            // At most one branch runs, chosen by other's active member. If other has no member
            // set, the default branch leaves this builder's current member untouched.
            switch (other.getMsgCase()) {
                case SYSTEM_MSG: {
                    mergeSystemMsg(other.getSystemMsg());
                    break;
                }
                case JOIN_ROOM: {
                    mergeJoinRoom(other.getJoinRoom());
                    break;
                }
                case LEAVE_ROOM: {
                    mergeLeaveRoom(other.getLeaveRoom());
                    break;
                }
                case CLOSE_ROOM: {
                    mergeCloseRoom(other.getCloseRoom());
                    break;
                }
                case APPLY_TO_SINGER: {
                    mergeApplyToSinger(other.getApplyToSinger());
                    break;
                }
                case CANCEL_APPLY: {
                    mergeCancelApply(other.getCancelApply());
                    break;
                }
                case ACCEPT_APPLY: {
                    mergeAcceptApply(other.getAcceptApply());
                    break;
                }
                case REJECT_APPLY: {
                    mergeRejectApply(other.getRejectApply());
                    break;
                }
                case INVITE_TO_SINGER: {
                    mergeInviteToSinger(other.getInviteToSinger());
                    break;
                }
                case ACCEPT_INVITE: {
                    mergeAcceptInvite(other.getAcceptInvite());
                    break;
                }
                case REJECT_INVITE: {
                    mergeRejectInvite(other.getRejectInvite());
                    break;
                }
                case QUIT_SINGER: {
                    mergeQuitSinger(other.getQuitSinger());
                    break;
                }
                case REMOVE_SINGER: {
                    mergeRemoveSinger(other.getRemoveSinger());
                    break;
                }
                case OPEN_MIC: {
                    mergeOpenMic(other.getOpenMic());
                    break;
                }
                case CLOSE_MIC: {
                    mergeCloseMic(other.getCloseMic());
                    break;
                }
                case SINGING: {
                    mergeSinging(other.getSinging());
                    break;
                }
                case FINISH_SING: {
                    mergeFinishSing(other.getFinishSing());
                    break;
                }
                case CMT_MSG: {
                    mergeCmtMsg(other.getCmtMsg());
                    break;
                }
                case PICK_MUSIC: {
                    mergeValbeTec(other.getValbeTec());
                    break;
                }
                case UNPICK_MUSIC: {
                    mergeUnpickMusic(other.getUnpickMusic());
                    break;
                }
                case KICKOFF_MSG: {
                    mergeKickoffMsg(other.getKickoffMsg());
                    break;
                }
                case BATCH_PICK_MSG: {
                    mergeBatchPickMsg(other.getBatchPickMsg());
                    break;
                }
                case ADJUST_VOLUME_MSG: {
                    mergeAdjustVolumeMsg(other.getAdjustVolumeMsg());
                    break;
                }
                case OPEN_CLOSE_SCREEN: {
                    mergeOpenCloseScreen(other.getOpenCloseScreen());
                    break;
                }
                case SETTING_MSG: {
                    mergeSettingMsg(other.getSettingMsg());
                    break;
                }
                case ACTIVITY_INFO_UPDATE_MSG: {
                    mergeActivityInfoUpdateMsg(other.getActivityInfoUpdateMsg());
                    break;
                }
                case COMMON_NOTIFY_MSG: {
                    mergeCommonNotifyMsg(other.getCommonNotifyMsg());
                    break;
                }
                case FOLLOW_EVENT_MSG: {
                    mergeFollowEventMsg(other.getFollowEventMsg());
                    break;
                }
                case ADD_ADMIN_MSG: {
                    mergeAddAdminMsg(other.getAddAdminMsg());
                    break;
                }
                case REMOVE_ADMIN_MSG: {
                    mergeRemoveAdminMsg(other.getRemoveAdminMsg());
                    break;
                }
                case SWITCH_ORG_SING_MSG: {
                    mergeSwitchOrgSingMsg(other.getSwitchOrgSingMsg());
                    break;
                }
                case PIN_TOP_MUSIC_MSG: {
                    mergePinTopMusicMsg(other.getPinTopMusicMsg());
                    break;
                }
                case SWITCH_BGM_MODE_MSG: {
                    mergeSwitchBgmModeMsg(other.getSwitchBgmModeMsg());
                    break;
                }
                case ROOM_VOTE_MSG: {
                    mergeRoomVoteMsg(other.getRoomVoteMsg());
                    break;
                }
                case PLAY_MODE_MSG: {
                    mergePlayModeMsg(other.getPlayModeMsg());
                    break;
                }
                case SCENE_MSG: {
                    mergeSceneMsg(other.getSceneMsg());
                    break;
                }
                case BATCH_SEND_GIFT_MSG: {
                    mergeBatchSendGiftMsg(other.getBatchSendGiftMsg());
                    break;
                }
                case UNREAD_MSG_NOTIFY: {
                    mergeUnreadMsgNotify(other.getUnreadMsgNotify());
                    break;
                }
                case REQUEST_EXCHANGE_GIFT_MSG: {
                    mergeRequestExchangeGiftMsg(other.getRequestExchangeGiftMsg());
                    break;
                }
                case ACCEPT_EXCHANGE_GIFT_MSG: {
                    mergeAcceptExchangeGiftMsg(other.getAcceptExchangeGiftMsg());
                    break;
                }
                case LUCK_BOX_MSG: {
                    mergeLuckBoxMsg(other.getLuckBoxMsg());
                    break;
                }
                case ROOM_PK_INVITE: {
                    mergeRoomPkInvite(other.getRoomPkInvite());
                    break;
                }
                case ROOM_PK_REJECT: {
                    mergeRoomPkReject(other.getRoomPkReject());
                    break;
                }
                case ROOM_PK_CLOSE: {
                    mergeRoomPkClose(other.getRoomPkClose());
                    break;
                }
                case ROOM_INFO_UPDATE: {
                    mergeRoomInfoUpdate(other.getRoomInfoUpdate());
                    break;
                }
                case PLAYING_INFO: {
                    mergePlayingInfo(other.getPlayingInfo());
                    break;
                }
                case COMPANION_INVITE: {
                    mergeCompanionInvite(other.getCompanionInvite());
                    break;
                }
                case COMPANION_REJECT: {
                    mergeCompanionReject(other.getCompanionReject());
                    break;
                }
                case COMPANION_BIND: {
                    mergeCompanionBind(other.getCompanionBind());
                    break;
                }
                case INVITE_JOIN_CLUB: {
                    mergeInviteJoinClub(other.getInviteJoinClub());
                    break;
                }
                case JOIN_CLUB: {
                    mergeJoinClub(other.getJoinClub());
                    break;
                }
                case FAN_CLUB_UPGRADE: {
                    mergeLordeRioUpgrade(other.getLordeRioUpgrade());
                    break;
                }
                case QUIT_CLUB: {
                    mergeQuitClub(other.getQuitClub());
                    break;
                }
                case STOP_COMBO_MSG: {
                    mergeStopComboMsg(other.getStopComboMsg());
                    break;
                }
                case BOARD_RANK_UPDATE: {
                    mergeBoardRankUpdate(other.getBoardRankUpdate());
                    break;
                }
                case WISHLIST_UPDATE: {
                    mergeWishlistUpdate(other.getWishlistUpdate());
                    break;
                }
                case HOT_ROOM_RANK_UPDATE: {
                    mergeHotRoomRankUpdate(other.getHotRoomRankUpdate());
                    break;
                }
                case APPLY_TO_CHORIST: {
                    mergeApplyToChorist(other.getApplyToChorist());
                    break;
                }
                case JOIN_CHORUS: {
                    mergeJoinChorus(other.getJoinChorus());
                    break;
                }
                case QUIT_CHORUS: {
                    mergeQuitChorus(other.getQuitChorus());
                    break;
                }
                case FORCE_STOP_GAME: {
                    mergeForceStopGame(other.getForceStopGame());
                    break;
                }
                case DRANENEX_CMT: {
                    mergeDranenexCmt(other.getDranenexCmt());
                    break;
                }
                case LIVE_MULTI_PK_INVITE: {
                    mergeLiveMultiPkInvite(other.getLiveMultiPkInvite());
                    break;
                }
                case LIVE_MULTI_PK_REJECT: {
                    mergeLiveMultiPkReject(other.getLiveMultiPkReject());
                    break;
                }
                case ROOM_BOTTOM_BANNER_REFRESH: {
                    mergeRoomBottomBannerRefresh(other.getRoomBottomBannerRefresh());
                    break;
                }
                case ROOM_BATTLE_INVITE: {
                    mergeRoomBattleInvite(other.getRoomBattleInvite());
                    break;
                }
                case ROOM_BATTLE_INVITE_RESP: {
                    mergeRoomBattleInviteResp(other.getRoomBattleInviteResp());
                    break;
                }
                case ROOM_BATTLE_ADD_TIME_APPLY: {
                    mergeRoomBattleAddTimeApply(other.getRoomBattleAddTimeApply());
                    break;
                }
                case ROOM_BATTLE_ADD_TIME_RESP: {
                    mergeRoomBattleAddTimeResp(other.getRoomBattleAddTimeResp());
                    break;
                }
                case ROOM_BATTLE_QUIT_APPLY: {
                    mergeRoomBattleQuitApply(other.getRoomBattleQuitApply());
                    break;
                }
                case ROOM_BATTLE_QUIT_RESP: {
                    mergeRoomBattleQuitResp(other.getRoomBattleQuitResp());
                    break;
                }
                case SEND_PROPS_MSG: {
                    mergeSendPropsMsg(other.getSendPropsMsg());
                    break;
                }
                case SEND_PROPS_STATUS_UPDATE: {
                    mergeSendPropsStatusUpdate(other.getSendPropsStatusUpdate());
                    break;
                }
                case SEND_GIFT_BOARD_UPDATE: {
                    mergeSendGiftBoardUpdate(other.getSendGiftBoardUpdate());
                    break;
                }
                case RECV_GIFT_BOARD_UPDATE: {
                    mergeRecvGiftBoardUpdate(other.getRecvGiftBoardUpdate());
                    break;
                }
                case KARAOKE_ORDER_UPDATE: {
                    mergeKaraokeOrderUpdate(other.getKaraokeOrderUpdate());
                    break;
                }
                case REFRESH_USER_INFO: {
                    mergeRefreshUserInfo(other.getRefreshUserInfo());
                    break;
                }
                case LUCK_BOX_BUFF_INFO: {
                    mergeLuckBoxBuffInfo(other.getLuckBoxBuffInfo());
                    break;
                }
                case LUCK_BOX_BUFF_START: {
                    mergeLuckBoxBuffStart(other.getLuckBoxBuffStart());
                    break;
                }
                case USER_IMAGE_CMT: {
                    mergeUserImageCmt(other.getUserImageCmt());
                    break;
                }
                case ANCHOR_MIND_FLOAT_NOTIFY_MSG: {
                    mergePelteTixFloatNotifyMsg(other.getPelteTixFloatNotifyMsg());
                    break;
                }
                case INVITE_JOIN_COMPANION_CLUB: {
                    mergeInviteJoinSelleNix(other.getInviteJoinSelleNix());
                    break;
                }
                case JOIN_COMPANION_CLUB: {
                    mergeJoinSelleNix(other.getJoinSelleNix());
                    break;
                }
                case COMPANION_CLUB_UPGRADE: {
                    mergeSelleNixUpgrade(other.getSelleNixUpgrade());
                    break;
                }
                case QUIT_COMPANION_CLUB: {
                    mergeQuitSelleNix(other.getQuitSelleNix());
                    break;
                }
                case INVITE_PSEUDO_SINGER_OPEN_MIC: {
                    mergeInvitePseudoSingerOpenMic(other.getInvitePseudoSingerOpenMic());
                    break;
                }
                case ACCEPT_PSEUDO_SINGER_OPEN_MIC: {
                    mergeAcceptPseudoSingerOpenMic(other.getAcceptPseudoSingerOpenMic());
                    break;
                }
                case REJECT_PSEUDO_SINGER_OPEN_MIC: {
                    mergeRejectPseudoSingerOpenMic(other.getRejectPseudoSingerOpenMic());
                    break;
                }
                // Reached when other's msg case is unset, and for any case not listed above.
                default:
                    break;
            }
            // Fields that other carries but this schema does not know are kept, so they survive a
            // parse and re-serialize round trip.
            this.mergeUnknownFields(other.unknownFields);
            // Runs once after all fields are merged, so the parent is notified a single time per
            // merge.
            onChanged();
            return this;
        }

        /**
         * Always true. No required-field check guards build() for this message.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses one RoomPushMsg from the stream and merges it into this builder. Fields already
         * set here stay unless the parsed data overrides them.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object applyRefs = PatchProxy
                    .applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (applyRefs != PatchProxyResult.class) {
                return (Builder) applyRefs;
            }
            RoomPushMsg parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check. isInitialized is always true
                // here, so nothing is lost by that.
                parsedMessage = (RoomPushMsg) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On malformed input, whatever was parsed before the error is kept. The finally
                // block below still merges it before the exception leaves the method.
                parsedMessage = (RoomPushMsg) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream itself, so callers see the I/O error.
                throw e.unwrapIOException();
            } finally {
                // Null when parsing threw something other than InvalidProtocolBufferException. In
                // that case nothing is merged and the builder is left unchanged.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Sets system_msg from a builder. It is built at call time, so later edits to
         * builderForValue do not reach this message.
         */
        public Builder setSystemMsg(
                SystemMsg.Builder builderForValue) {
            Object applyValue = PatchProxy
                    .applyOneRefs(builderForValue, this, Builder.class, "55");
            if (applyValue != PatchProxyResult.class) {
                return (Builder) applyValue;
            }

            // Without a field builder the value goes straight into msg_, and the parent is
            // notified here.
            if (this.systemMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                this.systemMsgBuilder_.setMessage(builderForValue.build());
            }
            // Set after the value is stored. 5 marks system_msg as the active member, and
            // whichever member was active before is dropped.
            this.msgCase_ = 5;
            return this;
        }

        /**
         * Same pattern as setSystemMsg, for unpick_music.
         */
        public Builder setUnpickMusic(
                UnpickMusicMsg.Builder builderForValue) {
            // selectWinnerRepeatedClubListBuilder is only the patch hook's result. A non-sentinel
            // value is returned as is.
            Object selectWinnerRepeatedClubListBuilder = PatchProxy
                    .applyOneRefs(builderForValue, this, Builder.class, "207");
            if (selectWinnerRepeatedClubListBuilder != PatchProxyResult.class) {
                return (Builder) selectWinnerRepeatedClubListBuilder;
            }
            if (this.unpickMusicBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                this.unpickMusicBuilder_.setMessage(builderForValue.build());
            }
            // 24 marks unpick_music as the active member and replaces any other member.
            this.msgCase_ = 24;
            return this;
        }

        /**
         * Same pattern as setSystemMsg, for unread_msg_notify.
         */
        public Builder setUnreadMsgNotify(UnreadMsgNotify.Builder builderForValue) {
            Object decisionRemindChangeVideoId = PatchProxy
                    .applyOneRefs(builderForValue, this, Builder.class, "351");
            if (decisionRemindChangeVideoId != PatchProxyResult.class) {
                return (Builder) decisionRemindChangeVideoId;
            }

            if (this.unreadMsgNotifyBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                this.unreadMsgNotifyBuilder_.setMessage(builderForValue.build());
            }
            // 44 marks unread_msg_notify as the active member and replaces any other member.
            this.msgCase_ = 44;
            return this;
        }

        /**
         * Same pattern as setSystemMsg, for user_image_cmt.
         */
        public Builder setUserImageCmt(UserImageCmtMsg.Builder builderForValue) {
            Object liveStartPlayInfoLiveInfoBuilder = PatchProxy
                    .applyOneRefs(builderForValue, this, Builder.class, "687");
            if (liveStartPlayInfoLiveInfoBuilder != PatchProxyResult.class) {
                return (Builder) liveStartPlayInfoLiveInfoBuilder;
            }

            if (this.userImageCmtBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                this.userImageCmtBuilder_.setMessage(builderForValue.build());
            }
            // 88 marks user_image_cmt as the active member and replaces any other member.
            this.msgCase_ = 88;
            return this;
        }

        /**
         * Same pattern as setSystemMsg, for wishlist_update.
         */
        public Builder setWishlistUpdate(WishlistUpdateMsg.Builder builderForValue) {
            Object applyValue = PatchProxy
                    .applyOneRefs(builderForValue, this, Builder.class, "495");
            if (applyValue != PatchProxyResult.class) {
                return (Builder) applyValue;
            }

            if (this.wishlistUpdateBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                this.wishlistUpdateBuilder_.setMessage(builderForValue.build());
            }
            // 63 marks wishlist_update as the active member and replaces any other member.
            this.msgCase_ = 63;
            return this;
        }
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return HisenseKlinkMsgProto.roomPushMsgFieldAccessorTable.ensureFieldAccessorsInitialized(RoomPushMsg.class, RoomPushMsg.Builder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    @Override
    public boolean hasRoomInfo() {
      return roomInfoBuilder_ != null || roomInfo_ != null;
    }

    @Override
    public boolean hasActionInfo() {
      return actionInfoBuilder_ != null || actionInfo_ != null;
    }

    @Override
    public boolean hasOptionalInfo() {
      return optionalInfoBuilder_ != null || optionalInfo_ != null;
    }

    @Override
    public boolean hasSystemMsg() {
      return msgCase_ == 5;
    }

    @Override
    public boolean hasJoinRoom() {
      return msgCase_ == 6;
    }

    @Override
    public boolean hasLeaveRoom() {
      return msgCase_ == 7;
    }

    @Override
    public boolean hasCloseRoom() {
      return msgCase_ == 8;
    }

    @Override
    public boolean hasApplyToSinger() {
      return msgCase_ == 9;
    }

    @Override
    public boolean hasCancelApply() {
      return msgCase_ == 10;
    }

    @Override
    public boolean hasAcceptApply() {
      return msgCase_ == 11;
    }

    public Builder mergeAcceptApply(AcceptApplyMsg value) {
      if (acceptApplyBuilder_ == null) {
        if (msgCase_ == 11 && msg_ != AcceptApplyMsg.getDefaultInstance()) {
          msg_ = AcceptApplyMsg.newBuilder((AcceptApplyMsg) msg_).mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else if (msgCase_ == 11) {
        acceptApplyBuilder_.mergeFrom(value);
      } else {
        acceptApplyBuilder_.setMessage(value);
      }
      msgCase_ = 11;
      return this;
    }

    @Override
    public boolean hasRejectApply() {
      return msgCase_ == 12;
    }

    @Override
    public boolean hasInviteToSinger() {
      return msgCase_ == 13;
    }

    @Override
    public boolean hasAcceptInvite() {
      return msgCase_ == 14;
    }

    @Override
    public boolean hasRejectInvite() {
      return msgCase_ == 15;
    }

    @Override
    public boolean hasQuitSinger() {
      return msgCase_ == 16;
    }

    @Override
    public boolean hasRemoveSinger() {
      return msgCase_ == 17;
    }

    @Override
    public boolean hasOpenMic() {
      return msgCase_ == 18;
    }

    @Override
    public boolean hasCloseMic() {
      return msgCase_ == 19;
    }

    @Override
    public boolean hasSinging() {
      return msgCase_ == 20;
    }

    @Override
    public boolean hasFinishSing() {
      return msgCase_ == 21;
    }

    @Override
    public boolean hasCmtMsg() {
      return msgCase_ == 22;
    }

    @Override
    public boolean hasValbeTec() {
      return msgCase_ == 23;
    }

    @Override
    public boolean hasUnpickMusic() {
      return msgCase_ == 24;
    }

    @Override
    public UnpickMusicMsgOrBuilder getUnpickMusicOrBuilder() {
      return getUnpickMusic();
    }

    @Override
    public boolean hasKickoffMsg() {
      return msgCase_ == 26;
    }

    @Override
    public boolean hasBatchPickMsg() {
      return msgCase_ == 27;
    }

    @Override
    public boolean hasAdjustVolumeMsg() {
      return msgCase_ == 28;
    }

    @Override
    public boolean hasOpenCloseScreen() {
      return msgCase_ == 29;
    }

    @Override
    public boolean hasSettingMsg() {
      return msgCase_ == 31;
    }

    @Override
    public boolean hasActivityInfoUpdateMsg() {
      return msgCase_ == 32;
    }

    @Override
    public boolean hasCommonNotifyMsg() {
      return msgCase_ == 33;
    }

    @Override
    public boolean hasFollowEventMsg() {
      return msgCase_ == 34;
    }

    @Override
    public boolean hasAddAdminMsg() {
      return msgCase_ == 35;
    }

    @Override
    public boolean hasRemoveAdminMsg() {
      return msgCase_ == 36;
    }

    @Override
    public boolean hasSwitchOrgSingMsg() {
      return msgCase_ == 37;
    }

    @Override
    public boolean hasPinTopMusicMsg() {
      return msgCase_ == 38;
    }

    @Override
    public boolean hasSwitchBgmModeMsg() {
      return msgCase_ == 39;
    }

    @Override
    public boolean hasRoomVoteMsg() {
      return msgCase_ == 40;
    }

    @Override
    public boolean hasPlayModeMsg() {
      return msgCase_ == 41;
    }

    @Override
    public boolean hasSceneMsg() {
      return msgCase_ == 42;
    }

    @Override
    public boolean hasBatchSendGiftMsg() {
      return msgCase_ == 43;
    }

    @Override
    public boolean hasUnreadMsgNotify() {
      return msgCase_ == 44;
    }

    @Override
    public UnreadMsgNotify getUnreadMsgNotify() {
      if (msgCase_ != 44) {
        return UnreadMsgNotify.getDefaultInstance();
      }
      return unreadMsgNotifyBuilder_ == null ? (UnreadMsgNotify) msg_ : unreadMsgNotifyBuilder_.getMessage();
    }

    @Override
    public UnreadMsgNotifyOrBuilder getUnreadMsgNotifyOrBuilder() {
      return getUnreadMsgNotify();
    }

    @Override
    public boolean hasRequestExchangeGiftMsg() {
      return msgCase_ == 45;
    }

    @Override
    public boolean hasAcceptExchangeGiftMsg() {
      return msgCase_ == 46;
    }

    @Override
    public boolean hasLuckBoxMsg() {
      return msgCase_ == 47;
    }

    @Override
    public boolean hasRoomPkInvite() {
      return msgCase_ == 48;
    }

    @Override
    public boolean hasRoomPkReject() {
      return msgCase_ == 49;
    }

    @Override
    public boolean hasRoomPkClose() {
      return msgCase_ == 51;
    }

    @Override
    public boolean hasRoomInfoUpdate() {
      return msgCase_ == 52;
    }

    @Override
    public boolean hasPlayingInfo() {
      return msgCase_ == 53;
    }

    @Override
    public boolean hasCompanionInvite() {
      return msgCase_ == 54;
    }

    @Override
    public boolean hasCompanionReject() {
      return msgCase_ == 55;
    }

    @Override
    public boolean hasCompanionBind() {
      return msgCase_ == 56;
    }

    @Override
    public boolean hasInviteJoinClub() {
      return msgCase_ == 57;
    }

    @Override
    public boolean hasJoinClub() {
      return msgCase_ == 58;
    }

    @Override
    public boolean hasLordeRioUpgrade() {
      return msgCase_ == 59;
    }

    @Override
    public boolean hasQuitClub() {
      return msgCase_ == 60;
    }

    @Override
    public boolean hasStopComboMsg() {
      return msgCase_ == 61;
    }

    @Override
    public boolean hasBoardRankUpdate() {
      return msgCase_ == 62;
    }

    @Override
    public boolean hasWishlistUpdate() {
      return msgCase_ == 63;
    }

    @Override
    public WishlistUpdateMsg getWishlistUpdate() {
      if (msgCase_ != 63) {
        return WishlistUpdateMsg.getDefaultInstance();
      }
      return wishlistUpdateBuilder_ == null ? (WishlistUpdateMsg) msg_ : wishlistUpdateBuilder_.getMessage();
    }

    @Override
    public WishlistUpdateMsgOrBuilder getWishlistUpdateOrBuilder() {
      return getWishlistUpdate();
    }

    @Override
    public boolean hasHotRoomRankUpdate() {
      return msgCase_ == 64;
    }

    @Override
    public boolean hasApplyToChorist() {
      return msgCase_ == 65;
    }

    @Override
    public boolean hasJoinChorus() {
      return msgCase_ == 66;
    }

    @Override
    public boolean hasQuitChorus() {
      return msgCase_ == 67;
    }

    @Override
    public boolean hasForceStopGame() {
      return msgCase_ == 68;
    }

    @Override
    public boolean hasDranenexCmt() {
      return msgCase_ == 69;
    }

    @Override
    public boolean hasLiveMultiPkInvite() {
      return msgCase_ == 70;
    }

    @Override
    public boolean hasLiveMultiPkReject() {
      return msgCase_ == 71;
    }

    @Override
    public boolean hasRoomBottomBannerRefresh() {
      return msgCase_ == 72;
    }

    @Override
    public boolean hasRoomBattleInvite() {
      return msgCase_ == 73;
    }

    @Override
    public boolean hasRoomBattleInviteResp() {
      return msgCase_ == 74;
    }

    @Override
    public boolean hasRoomBattleAddTimeApply() {
      return msgCase_ == 75;
    }

    @Override
    public boolean hasRoomBattleAddTimeResp() {
      return msgCase_ == 76;
    }

    @Override
    public boolean hasRoomBattleQuitApply() {
      return msgCase_ == 77;
    }

    @Override
    public boolean hasRoomBattleQuitResp() {
      return msgCase_ == 78;
    }

    @Override
    public boolean hasSendPropsMsg() {
      return msgCase_ == 79;
    }

    @Override
    public boolean hasSendPropsStatusUpdate() {
      return msgCase_ == 80;
    }

    @Override
    public boolean hasSendGiftBoardUpdate() {
      return msgCase_ == 81;
    }

    @Override
    public boolean hasRecvGiftBoardUpdate() {
      return msgCase_ == 82;
    }

    @Override
    public boolean hasKaraokeOrderUpdate() {
      return msgCase_ == 83;
    }

    @Override
    public boolean hasRefreshUserInfo() {
      return msgCase_ == 85;
    }

    @Override
    public boolean hasLuckBoxBuffInfo() {
      return msgCase_ == 86;
    }

    @Override
    public boolean hasLuckBoxBuffStart() {
      return msgCase_ == 87;
    }

    @Override
    public boolean hasUserImageCmt() {
      return msgCase_ == 88;
    }

    @Override
    public UserImageCmtMsg getUserImageCmt() {
      if (msgCase_ != 88) {
        return UserImageCmtMsg.getDefaultInstance();
      }
      return userImageCmtBuilder_ == null ? (UserImageCmtMsg) msg_ : userImageCmtBuilder_.getMessage();
    }

    @Override
    public UserImageCmtMsgOrBuilder getUserImageCmtOrBuilder() {
      return getUserImageCmt();
    }

    @Override
    public boolean hasPelteTixFloatNotifyMsg() {
      return msgCase_ == 89;
    }

    @Override
    public boolean hasInviteJoinSelleNix() {
      return msgCase_ == 90;
    }

    @Override
    public boolean hasJoinSelleNix() {
      return msgCase_ == 91;
    }

    @Override
    public boolean hasSelleNixUpgrade() {
      return msgCase_ == 92;
    }

    @Override
    public boolean hasQuitSelleNix() {
      return msgCase_ == 93;
    }

    @Override
    public boolean hasInvitePseudoSingerOpenMic() {
      return msgCase_ == 94;
    }

    @Override
    public boolean hasAcceptPseudoSingerOpenMic() {
      return msgCase_ == 95;
    }

    @Override
    public boolean hasRejectPseudoSingerOpenMic() {
      return msgCase_ == 96;
    }

    private SingleFieldBuilderV3<UnreadMsgNotify, UnreadMsgNotify.Builder, UnreadMsgNotifyOrBuilder> getUnreadMsgNotifyFieldBuilder() {
      if (unreadMsgNotifyBuilder_ == null) {
        if (msgCase_ != 44) {
          msg_ = UnreadMsgNotify.getDefaultInstance();
        }
        unreadMsgNotifyBuilder_ = new SingleFieldBuilderV3<>((UnreadMsgNotify) msg_, getParentForChildren(), isClean());
        msg_ = null;
      }
      msgCase_ = 44;
      onChanged();
      return unreadMsgNotifyBuilder_;
    }

    public UnreadMsgNotify.Builder getUnreadMsgNotifyBuilder() {
      return getUnreadMsgNotifyFieldBuilder().getBuilder();
    }

    private SingleFieldBuilderV3<WishlistUpdateMsg, WishlistUpdateMsg.Builder, WishlistUpdateMsgOrBuilder> getWishlistUpdateFieldBuilder() {
      if (wishlistUpdateBuilder_ == null) {
        if (msgCase_ != 63) {
          msg_ = WishlistUpdateMsg.getDefaultInstance();
        }
        wishlistUpdateBuilder_ = new SingleFieldBuilderV3<>((WishlistUpdateMsg) msg_, getParentForChildren(), isClean());
        msg_ = null;
      }
      msgCase_ = 63;
      onChanged();
      return wishlistUpdateBuilder_;
    }

    public WishlistUpdateMsg.Builder getWishlistUpdateBuilder() {
      return getWishlistUpdateFieldBuilder().getBuilder();
    }

    private SingleFieldBuilderV3<UserImageCmtMsg, UserImageCmtMsg.Builder, UserImageCmtMsgOrBuilder> getUserImageCmtFieldBuilder() {
      if (userImageCmtBuilder_ == null) {
        if (msgCase_ != 88) {
          msg_ = UserImageCmtMsg.getDefaultInstance();
        }
        userImageCmtBuilder_ = new SingleFieldBuilderV3<>((UserImageCmtMsg) msg_, getParentForChildren(), isClean());
        msg_ = null;
      }
      msgCase_ = 88;
      onChanged();
      return userImageCmtBuilder_;
    }

    public UserImageCmtMsg.Builder getUserImageCmtBuilder() {
      return getUserImageCmtFieldBuilder().getBuilder();
    }

}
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
