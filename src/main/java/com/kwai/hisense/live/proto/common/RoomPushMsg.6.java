package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

/**
 * Protobuf message for one push in a room. Besides a few fixed fields it carries exactly one
 * payload from a large oneof group, held in msg_ and identified by msgCase_. Instances are built
 * by the parsing constructor below, which reads the protobuf wire format, where each tag is (field
 * number << 3) | wire type.
 */
public final class RoomPushMsg extends
        GeneratedMessageV3 implements
        RoomPushMsgOrBuilder {

    /**
     * Field number of the oneof member currently held in msg_. 0 means no member has been read,
     * since 0 is never a valid field number. Every cast of msg_ depends on this value matching the
     * type stored there, so the two fields must always be updated as a pair.
     */
    public int msgCase_ = 0;
    /**
     * Field 2, read as an unsigned 64-bit varint into a signed long. Values above Long.MAX_VALUE
     * come out negative; for example, 2^64 - 1 on the wire reads as -1.
     */
    public long timestamp_;
    /**
     * Field 100. It is declared as Object, so code reading it cannot assume a particular type
     * without checking; the parser below always stores a String here.
     */
    public volatile Object roomId_;
    /**
     * Field 101. Defaults to false when the field is absent from the input.
     */
    public boolean actionSignal_;
    /**
     * Field 102, unsigned 64-bit like timestamp_, so the same negative-for-large-values rule
     * applies.
     */
    public long actionSignalTs_;
    /**
     * The oneof payload. Its concrete type is fixed by msgCase_. It is only meaningful when
     * msgCase_ is non-zero.
     */
    public Object msg_;
    /**
     * Field 4 (tag 34). It stays null until that field is read, so callers must handle null.
     */
    public RoomOptionalInfo optionalInfo_;
    /**
     * Field 3 (tag 26). Null if the field is absent.
     */
    public ActionInfo actionInfo_;
    /**
     * Field 1 (tag 10). Null if the field is absent.
     */
    public RoomInfo roomInfo_;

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
}
