package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TextFormat;
import com.kwai.hisense.live.proto.common.HisenseCommonProto;

/**
 * The proto file of the duet bubble's long-link push messages: its file descriptor, and each message's
 * descriptor and field accessor table under the names that the message classes read. The schema
 * lists every message and enum of the file with the fields that its class reads and writes; enums
 * stand at the indices that their classes ask for.
 */
public final class BubbleKlinkMsgProto {
    private static final String[] SCHEMA = {
            """
name: "bubble_klink_msg.proto"
package: "imv.bubble"
dependency: "bubble_common.proto"
dependency: "hisense_common.proto"
message_type {
  name: "BubbleCmtMsg"
  field { name: "cmt_style" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".imv.bubble.BubbleMsgStyle" }
  field { name: "cmt_user" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "cmt_content" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "min_version" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "BubbleInfo"
  field { name: "bubble_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "game_status" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".imv.bubble.BubbleGameStatus" }
  field { name: "players" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "singing_info" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.BubbleSingingInfo" }
  field { name: "picked_cnt" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "duet_info" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.ProtoDuetInfo" }
}
message_type {
  name: "BubbleInfoUpdateMsg"
  field { name: "trigger_src" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "BubbleOneGiftReceiver"
  field { name: "receiver" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "BubblePushMsg"
  field { name: "bubble_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "bubble_type" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".imv.bubble.BubbleType" }
  field { name: "bubble_info" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.BubbleInfo" }
  field { name: "timestamp" number: 4 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "action_signal" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "action_signal_ts" number: 6 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "join_bubble" number: 10 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.JoinBubbleMsg" }
  field { name: "leave_bubble" number: 11 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.LeaveBubbleMsg" }
  field { name: "close_bubble" number: 12 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.CloseBubbleMsg" }
  field { name: "duet_match_success" number: 13 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.DuetMatchSuccessMsg" }
  field { name: "singing_info" number: 14 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.BubbleSingingInfo" }
  field { name: "finish_sing" number: 15 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.FinishSingMsg" }
  field { name: "pick_musics" number: 16 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.PickMusicsMsg" }
  field { name: "unpick_music" number: 17 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.UnpickMusicMsg" }
  field { name: "open_mic" number: 18 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.OpenMicMsg" }
  field { name: "close_mic" number: 19 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.CloseMicMsg" }
  field { name: "cmt_msg" number: 22 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.BubbleCmtMsg" }
  field { name: "bubble_info_update_msg" number: 23 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.BubbleInfoUpdateMsg" }
  field { name: "send_gift_msg" number: 24 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.BubbleSendGiftMsg" }
  field { name: "stop_combo_msg" number: 25 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.bubble.BubbleSendGiftMsg" }
}
message_type {
  name: "BubblePushMsgList"
  field { name: "msg" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".imv.bubble.BubblePushMsg" }
}
message_type {
  name: "BubbleSendGiftMsg"
  field { name: "sender" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "gift_unit" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoGiftUnit" }
  field { name: "amount" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "play_times" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "weight" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "play_type" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "receiver" number: 7 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".imv.bubble.BubbleOneGiftReceiver" }
  field { name: "send_request_id" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "combo_times" number: 9 label: LABEL_OPTIONAL type: TYPE_UINT64 }
}
message_type {
  name: "BubbleSingingInfo"
  field { name: "pick_music" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.OneValbeTec" }
  field { name: "status" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".imv.bubble.BubbleSingStatus" }
  field { name: "left_waiting_ms" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "org_sing_status" number: 4 label: LABEL_OPTIONAL type: TYPE_UINT32 }
  field { name: "ready_users" number: 5 label: LABEL_REPEATED type: TYPE_INT64 }
  field { name: "player_one_id" number: 6 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "player_two_id" number: 7 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "music_duet_groups" number: 8 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".imv.bubble.ProtoDuetGroup" }
}
message_type {
  name: "CloseBubbleMsg"
  field { name: "reason" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".imv.bubble.CloseBubbleReason" }
  field { name: "toast" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "close_time" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT64 }
}
message_type {
  name: "CloseMicMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "DuetMatchSuccessMsg"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "apply_id" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "duet_id" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "bubble_id" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "rtc_token" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "FinishSingMsg"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "pick_id" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "reason" number: 3 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.common.FinishSingReason" }
  field { name: "user_info" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "music_info" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefMusic" }
  field { name: "sing_level" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "JoinBubbleMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "LeaveBubbleMsg"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "reason" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".imv.bubble.LeaveBubbleReason" }
}
message_type {
  name: "OpenMicMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "PickMusicsMsg"
  field { name: "musics" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.OneValbeTec" }
}
message_type {
  name: "ProtoDuetGroup"
  field { name: "group" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT32 }
  field { name: "begin_time" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "end_time" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT64 }
}
message_type {
  name: "ProtoDuetInfo"
  field { name: "duet_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "lighted_user_ids" number: 2 label: LABEL_REPEATED type: TYPE_INT64 }
  field { name: "liked_cnt" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".imv.bubble.ProtoDuetInfo.LikedCntEntry" }
  nested_type { name: "LikedCntEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT32 } options { map_entry: true } }
}
message_type {
  name: "UnpickMusicMsg"
  field { name: "pick_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "music" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefMusic" }
  field { name: "user" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
enum_type {
  name: "BubbleMsgStyle"
  value { name: "BUBBLE_CMT_MSG" number: 0 }
}
options { java_package: "com.zalmevik.features.ktv.duet.proto" java_multiple_files: true java_outer_classname: "BubbleKlinkMsgProto" }
syntax: "proto3"

"""
    };

    private static final Descriptors.FileDescriptor FILE;
    public static final Descriptors.Descriptor g;
    public static final GeneratedMessageV3.FieldAccessorTable h;
    public static final Descriptors.Descriptor e;
    public static final GeneratedMessageV3.FieldAccessorTable f;
    public static final Descriptors.Descriptor I;
    public static final GeneratedMessageV3.FieldAccessorTable J;
    public static final Descriptors.Descriptor M;
    public static final GeneratedMessageV3.FieldAccessorTable N;
    public static final Descriptors.Descriptor bubblePushMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable bubblePushMsgFieldAccessorTable;
    public static final Descriptors.Descriptor a;
    public static final GeneratedMessageV3.FieldAccessorTable b;
    public static final Descriptors.Descriptor K;
    public static final GeneratedMessageV3.FieldAccessorTable L;
    public static final Descriptors.Descriptor bubbleSingingInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable bubbleSingingInfoFieldAccessorTable;
    public static final Descriptors.Descriptor q;
    public static final GeneratedMessageV3.FieldAccessorTable r;
    public static final Descriptors.Descriptor G;
    public static final GeneratedMessageV3.FieldAccessorTable H;
    public static final Descriptors.Descriptor keepsakeText;
    public static final GeneratedMessageV3.FieldAccessorTable duetMatchSuccessMsgFieldAccessorTable;
    public static final Descriptors.Descriptor finishSingMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable finishSingMsgFieldAccessorTable;
    public static final Descriptors.Descriptor joinBubbleMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable joinBubbleMsgFieldAccessorTable;
    public static final Descriptors.Descriptor leaveBubbleMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable leaveBubbleMsgFieldAccessorTable;
    public static final Descriptors.Descriptor E;
    public static final GeneratedMessageV3.FieldAccessorTable F;
    public static final Descriptors.Descriptor A;
    public static final GeneratedMessageV3.FieldAccessorTable B;
    public static final Descriptors.Descriptor w;
    public static final GeneratedMessageV3.FieldAccessorTable x;
    public static final Descriptors.Descriptor i;
    public static final GeneratedMessageV3.FieldAccessorTable j;
    public static final Descriptors.Descriptor k;
    public static final Descriptors.Descriptor unpickMusicMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable unpickMusicMsgFieldAccessorTable;

    private BubbleKlinkMsgProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return FILE;
    }

    static {
        DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
        try {
            TextFormat.merge(String.join("", SCHEMA), proto);
            FILE = Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[] {ImvBubbleCommonProto.getFileDescriptor(), HisenseCommonProto.getDescriptor()});
        } catch (TextFormat.ParseException | Descriptors.DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
        Descriptors.Descriptor bubbleCmtMsgType = FILE.findMessageTypeByName("BubbleCmtMsg");
        g = bubbleCmtMsgType;
        h = new GeneratedMessageV3.FieldAccessorTable(bubbleCmtMsgType,
                new String[] {"CmtStyle", "CmtUser", "CmtContent", "MinVersion"});
        Descriptors.Descriptor bubbleInfoType = FILE.findMessageTypeByName("BubbleInfo");
        e = bubbleInfoType;
        f = new GeneratedMessageV3.FieldAccessorTable(bubbleInfoType,
                new String[] {"BubbleId", "GameStatus", "Players", "SingingInfo", "PickedCnt", "DuetInfo"});
        Descriptors.Descriptor bubbleInfoUpdateMsgType = FILE.findMessageTypeByName("BubbleInfoUpdateMsg");
        I = bubbleInfoUpdateMsgType;
        J = new GeneratedMessageV3.FieldAccessorTable(bubbleInfoUpdateMsgType,
                new String[] {"TriggerSrc"});
        Descriptors.Descriptor bubbleOneGiftReceiverType = FILE.findMessageTypeByName("BubbleOneGiftReceiver");
        M = bubbleOneGiftReceiverType;
        N = new GeneratedMessageV3.FieldAccessorTable(bubbleOneGiftReceiverType,
                new String[] {"Receiver"});
        Descriptors.Descriptor bubblePushMsgType = FILE.findMessageTypeByName("BubblePushMsg");
        bubblePushMsgDescriptor = bubblePushMsgType;
        bubblePushMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(bubblePushMsgType,
                new String[] {"BubbleId", "BubbleType", "BubbleInfo", "Timestamp", "ActionSignal", "ActionSignalTs", "JoinBubble", "LeaveBubble", "CloseBubble", "DuetMatchSuccess", "SingingInfo", "FinishSing", "PickMusics", "UnpickMusic", "OpenMic", "CloseMic", "CmtMsg", "BubbleInfoUpdateMsg", "SendGiftMsg", "StopComboMsg"});
        Descriptors.Descriptor bubblePushMsgListType = FILE.findMessageTypeByName("BubblePushMsgList");
        a = bubblePushMsgListType;
        b = new GeneratedMessageV3.FieldAccessorTable(bubblePushMsgListType,
                new String[] {"Msg"});
        Descriptors.Descriptor bubbleSendGiftMsgType = FILE.findMessageTypeByName("BubbleSendGiftMsg");
        K = bubbleSendGiftMsgType;
        L = new GeneratedMessageV3.FieldAccessorTable(bubbleSendGiftMsgType,
                new String[] {"Sender", "GiftUnit", "Amount", "PlayTimes", "Weight", "PlayType", "Receiver", "SendRequestId", "ComboTimes"});
        Descriptors.Descriptor bubbleSingingInfoType = FILE.findMessageTypeByName("BubbleSingingInfo");
        bubbleSingingInfoDescriptor = bubbleSingingInfoType;
        bubbleSingingInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(bubbleSingingInfoType,
                new String[] {"ValbeTec", "Status", "LeftWaitingMs", "OrgSingStatus", "ReadyUsers", "PlayerOneId", "PlayerTwoId", "MusicDuetGroups"});
        Descriptors.Descriptor closeBubbleMsgType = FILE.findMessageTypeByName("CloseBubbleMsg");
        q = closeBubbleMsgType;
        r = new GeneratedMessageV3.FieldAccessorTable(closeBubbleMsgType,
                new String[] {"Reason", "Toast", "CloseTime"});
        Descriptors.Descriptor closeMicMsgType = FILE.findMessageTypeByName("CloseMicMsg");
        G = closeMicMsgType;
        H = new GeneratedMessageV3.FieldAccessorTable(closeMicMsgType,
                new String[] {"User"});
        Descriptors.Descriptor duetMatchSuccessMsgType = FILE.findMessageTypeByName("DuetMatchSuccessMsg");
        keepsakeText = duetMatchSuccessMsgType;
        duetMatchSuccessMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(duetMatchSuccessMsgType,
                new String[] {"UserId", "ApplyId", "DuetId", "BubbleId", "RtcToken"});
        Descriptors.Descriptor finishSingMsgType = FILE.findMessageTypeByName("FinishSingMsg");
        finishSingMsgDescriptor = finishSingMsgType;
        finishSingMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(finishSingMsgType,
                new String[] {"UserId", "PickId", "Reason", "UserInfo", "MusicInfo", "SingLevel"});
        Descriptors.Descriptor joinBubbleMsgType = FILE.findMessageTypeByName("JoinBubbleMsg");
        joinBubbleMsgDescriptor = joinBubbleMsgType;
        joinBubbleMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(joinBubbleMsgType,
                new String[] {"User"});
        Descriptors.Descriptor leaveBubbleMsgType = FILE.findMessageTypeByName("LeaveBubbleMsg");
        leaveBubbleMsgDescriptor = leaveBubbleMsgType;
        leaveBubbleMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(leaveBubbleMsgType,
                new String[] {"UserId", "Reason"});
        Descriptors.Descriptor openMicMsgType = FILE.findMessageTypeByName("OpenMicMsg");
        E = openMicMsgType;
        F = new GeneratedMessageV3.FieldAccessorTable(openMicMsgType,
                new String[] {"User"});
        Descriptors.Descriptor pickMusicsMsgType = FILE.findMessageTypeByName("PickMusicsMsg");
        A = pickMusicsMsgType;
        B = new GeneratedMessageV3.FieldAccessorTable(pickMusicsMsgType,
                new String[] {"Musics"});
        Descriptors.Descriptor protoDuetGroupType = FILE.findMessageTypeByName("ProtoDuetGroup");
        w = protoDuetGroupType;
        x = new GeneratedMessageV3.FieldAccessorTable(protoDuetGroupType,
                new String[] {"Group", "BeginTime", "EndTime"});
        Descriptors.Descriptor protoDuetInfoType = FILE.findMessageTypeByName("ProtoDuetInfo");
        i = protoDuetInfoType;
        j = new GeneratedMessageV3.FieldAccessorTable(protoDuetInfoType,
                new String[] {"DuetId", "LightedUserIds", "LikedCnt"});
        k = protoDuetInfoType.findNestedTypeByName("LikedCntEntry");
        Descriptors.Descriptor unpickMusicMsgType = FILE.findMessageTypeByName("UnpickMusicMsg");
        unpickMusicMsgDescriptor = unpickMusicMsgType;
        unpickMusicMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(unpickMusicMsgType,
                new String[] {"PickId", "Music", "User"});
    }
}
