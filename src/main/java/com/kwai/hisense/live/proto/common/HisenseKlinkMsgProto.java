package com.kwai.hisense.live.proto.common;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TextFormat;
import com.kuaishou.imv.proto.room.RoomPrileTecTaskProto;

/**
 * The proto file of the live room's long-link push messages: its file descriptor, and each message's
 * descriptor and field accessor table under the names that the message classes read. The schema
 * lists every message and enum of the file with the fields that its class reads and writes; enums
 * stand at the indices that their classes ask for.
 */
public final class HisenseKlinkMsgProto {
    private static final String[] SCHEMA = {
            """
name: "hisense_klink_msg.proto"
package: "hisense.klinkmsg"
dependency: "hisense_common.proto"
dependency: "room_live_pk_task.proto"
message_type {
  name: "AcceptApplyMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "operator" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "AcceptExchangeGiftMsg"
  field { name: "requester" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "acceptor" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "gift_unit" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoGiftUnit" }
  field { name: "amount" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "exchange_id" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "remain_millis" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "special_exchange_gift" number: 7 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "AcceptInviteMsg"
  field { name: "from_user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "user" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "AcceptPseudoSingerOpenMicMsg"
  field { name: "from_user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "user" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "ActionInfo"
  field { name: "tip" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "button_type" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.common.MsgButtonType" }
  field { name: "button_text" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "music_id" number: 4 label: LABEL_OPTIONAL type: TYPE_UINT64 }
}
message_type {
  name: "ActivityInfoUpdateMsg"
  field { name: "activity_type" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "AddAdminMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "AdjustVolumeMsg"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "volumeup" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "ApplyToChoristMsg"
  field { name: "pick_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "user" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "ApplyToSingerMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "seat_no" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "BasicRoomUserProto"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "user_name" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "avatar" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "guard_medal_url" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "offline" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "mysterious_set" number: 6 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "BasicUserScoreProto"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "user_name" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "avatar" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "score" number: 4 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "BatchSendGiftMsg"
  field { name: "sender" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "gift_unit" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoGiftUnit" }
  field { name: "amount" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "play_times" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "weight" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "play_type" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "receivers" number: 7 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.OneGiftReceiver" }
  field { name: "send_request_id" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "combo_times" number: 9 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "round_uuid" number: 10 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "sender_cmt_skin" number: 11 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoCmtSkin" }
  field { name: "disable_sound" number: 12 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "BatchValbeTecMsg"
  field { name: "musics" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.OneValbeTec" }
}
message_type {
  name: "BoardRankUpdateMsg"
  field { name: "popularity_rank_info" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "BombGameInfo"
  field { name: "session_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "status" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "status_remain_ms" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "creator_joint" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "setter_user" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "num_range_min" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "num_range_max" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "round_num" number: 8 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "current_user" number: 9 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "victory_user" number: 10 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "remain_seat_cnt" number: 11 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "min_player_cnt" number: 12 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "player_status" number: 13 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BombGameInfo.PlayerStatusEntry" }
  field { name: "wrote_number" number: 14 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "hit_effect_url" number: 15 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "joint_player_cnt" number: 16 label: LABEL_OPTIONAL type: TYPE_INT32 }
  nested_type { name: "PlayerStatusEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 } options { map_entry: true } }
}
message_type {
  name: "CancelApplyMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "CeremonyInfo"
  field { name: "show" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "score" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "style_image" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "text_color" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "text" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "link_url" number: 6 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "ChorusInfo"
  field { name: "duet" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "publish_score" number: 7 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "lead_singer" number: 8 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ChorusSingerResult" }
  field { name: "top_chorist" number: 9 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ChorusSingerResult" }
  field { name: "chorus_singer_cnt" number: 10 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "total_score" number: 11 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "chorist_full" number: 12 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "arya_user" number: 16 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ChorusInfo.AryaUserEntry" }
  nested_type { name: "AryaUserEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 } options { map_entry: true } }
}
message_type {
  name: "ChorusInfoOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "chorus_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ChorusInfo" }
}
message_type {
  name: "ChorusSingerResult"
  field { name: "user_info" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "score" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "perfect" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "CloseMicrophoneMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "by_room_owner" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "operator" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "CloseRoomMsg"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "reason" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "CommonNotifyMsg"
  field { name: "content" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "sender" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "min_version" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "max_version" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "style_type" number: 5 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.NotifyMsgStyle" }
  field { name: "text_format" number: 6 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.TextFormat" }
  field { name: "button" number: 7 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.NoticeButton" }
  field { name: "notice_icon" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "notice_background" number: 9 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "msg_sub_type" number: 10 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "keep_seconds" number: 11 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "cmt_skin" number: 12 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoCmtSkin" }
}
message_type {
  name: "CompanionBindMsg"
  field { name: "invite_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "sender" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "receiver" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "companion_type" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "companion_id" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "keepsake" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.KeepsakeInfo" }
  field { name: "weight" number: 7 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "CompanionInviteMsg"
  field { name: "invite_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "sender" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "companion_type" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "keepsake" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.KeepsakeInfo" }
  field { name: "remain_ms" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "CompanionRejectMsg"
  field { name: "invite_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "reject_reason" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "CpHoneyLineInfo"
  field { name: "honey_line" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoHoneyLine" }
  field { name: "user_pair" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoUserPair" }
}
message_type {
  name: "CpHoneyLineOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "cp_line" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CpHoneyLineInfo" }
}
message_type {
  name: "CybeVioInfo"
  field { name: "sitter_cnt" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "game_duration_ms" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "pick_duration_ms" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "status" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "sitter_demand" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CybeVioInfo.SitterDemandEntry" }
  field { name: "game_round_id" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "start_time" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "remain_ms" number: 8 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "light_up_user" number: 9 label: LABEL_REPEATED type: TYPE_INT64 }
  field { name: "result" number: 10 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CybeVioResult" }
  field { name: "resource_config_url" number: 11 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "sitter_score_method" number: 12 label: LABEL_OPTIONAL type: TYPE_INT32 }
  nested_type { name: "SitterDemandEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING } options { map_entry: true } }
}
message_type {
  name: "CybeVioInfoOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "pick_room_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CybeVioInfo" }
}
message_type {
  name: "CybeVioResult"
  field { name: "match_succ" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "sitter" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "sitter_follow_picker" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "picker" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "picker_follow_sitter" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "finish_type" number: 7 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "DateCpInfo"
  field { name: "left_uid" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "right_uid" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "show_companion" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "DranenexCmtMsg"
  field { name: "session_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "action" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "target_user" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "from_user" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
}
message_type {
  name: "DranenexGameInfo"
  field { name: "session_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "status" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "status_remain_ms" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "creator_joint" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "player_info" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.DranenexPlayerInfo" }
  field { name: "drawing_player" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "correct_player_cnt" number: 7 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "word_candidates" number: 8 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "joint_player_cnt" number: 9 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "hint" number: 10 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "remain_seat_cnt" number: 11 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "min_player_cnt" number: 12 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "resource_config_url" number: 13 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "DranenexPlayerInfo"
  field { name: "player" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "total_score" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "status" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "selected_word" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "incr_score" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "wrong_answer" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "rank" number: 8 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "pic_url" number: 9 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "EntGameOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "room_game" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.EntGameRoomInfo" }
}
message_type {
  name: "EntGameRoomInfo"
  field { name: "room_game_status" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "room_game_id" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "can_exit" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "room_game_bg_url" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "resource_config_url" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "bomb" number: 11 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BombGameInfo" oneof_index: 0 }
  field { name: "dranenex" number: 12 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.DranenexGameInfo" oneof_index: 0 }
  field { name: "undercover" number: 13 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.UndercoverGameInfo" oneof_index: 0 }
  field { name: "guess_song" number: 14 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GuessSongGameInfo" oneof_index: 0 }
  oneof_decl { name: "game_info" }
}
message_type {
  name: "FinishSingMsg"
  field { name: "pick_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "music" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefMusic" }
  field { name: "user" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "reason" number: 4 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.common.FinishSingReason" }
  field { name: "operator" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "recv_gift_infos" number: 6 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RecvGiftInfo" }
  field { name: "sing_level" number: 7 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "chorus_duet_user_name" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "quick_return_cfg" number: 9 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.QuickReturnGiftConfig" }
}
message_type {
  name: "FollowEventMsg"
  field { name: "fromuser" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "touser" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "event_follow_status" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "ForceStopGameMsg"
  field { name: "message" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "GamePartyInfo"
  field { name: "game_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "game_icon" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "room_game_option_text" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "game_role_selector" number: 4 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "user_game_role" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GamePartyInfo.UserGameRoleEntry" }
  nested_type { name: "UserGameRoleEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING } options { map_entry: true } }
}
message_type {
  name: "GamePartyOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "game_party_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GamePartyInfo" }
}
message_type {
  name: "GiftCardInfo"
  field { name: "day_range" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "total_amount" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "changed_card" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GiftCardInfo.ChangedCardEntry" }
  field { name: "effect_url" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GiftCardInfo.EffectUrlEntry" }
  field { name: "card_name" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GiftCardInfo.CardNameEntry" }
  nested_type { name: "ChangedCardEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 } options { map_entry: true } }
  nested_type { name: "EffectUrlEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING } options { map_entry: true } }
  nested_type { name: "CardNameEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING } options { map_entry: true } }
}
message_type {
  name: "GiftScreenFloating"
  field { name: "has_floating" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "gift_floating_density" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "gift_value_type" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "GuessSongGameEmojiQuestionInfo"
  field { name: "emoji_pic_url" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "answer" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "candidate_words" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "answer_length" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "GuessSongGameInfo"
  field { name: "session_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "status" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "status_remain_ms" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "creator_joint" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "player_info" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GuessSongPlayerInfo" }
  field { name: "question" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GuessSongQuestionInfo" }
  field { name: "joint_player_cnt" number: 7 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "remain_seat_cnt" number: 8 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "min_player_cnt" number: 9 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "round_num" number: 10 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "total_round_num" number: 11 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "GuessSongGameListenOptionInfo"
  field { name: "text" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "correct" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "GuessSongGameListenQuestionInfo"
  field { name: "question_audio_url" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "answer_audio_url" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "answer_option" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GuessSongGameListenOptionInfo" }
}
message_type {
  name: "GuessSongPlayerInfo"
  field { name: "player" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "total_score" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "incr_score" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "correct_cnt" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "rank" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "answer_status" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "GuessSongQuestionInfo"
  field { name: "emoji_question" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GuessSongGameEmojiQuestionInfo" }
  field { name: "listen_question" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GuessSongGameListenQuestionInfo" }
  field { name: "correct_player_cnt" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "HotRoomBoardRankUpdateMsg"
  field { name: "rank_info" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "IntimateBattleInfo"
  field { name: "status" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "has_winning_group" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "round_id" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "start_ts" number: 4 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "card_config_url" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "group_status" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.IntimateGroupsStatus" }
  field { name: "start_anim" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "big_background" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "remain_ms" number: 9 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "IntimateBattleOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "intimate_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.IntimateBattleInfo" }
}
message_type {
  name: "IntimateGroupStatus"
  field { name: "empty" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "level" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "level_tips" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "relation_card_days" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "player_one_uid" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "player_two_uid" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "score" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "card_svga_url" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "card_tips" number: 9 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "card_left_role" number: 10 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "card_right_role" number: 11 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "card_id" number: 12 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "level_sofa_effect" number: 13 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "slide_level_tip" number: 14 label: LABEL_REPEATED type: TYPE_STRING }
}
message_type {
  name: "IntimateGroupsStatus"
  field { name: "selecting_group_idx" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "group" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.IntimateGroupStatus" }
}
message_type {
  name: "InvitePseudoSingerOpenMicMsg"
  field { name: "from_user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "target_user_id" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "seat_no" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "InviteToSingerMsg"
  field { name: "from_user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "target_user_id" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "seat_no" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
""",
            """
message_type {
  name: "JoinChorusMsg"
  field { name: "user_id" number: 1 label: LABEL_REPEATED type: TYPE_INT64 }
}
message_type {
  name: "JoinRoomMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "role" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.common.RoomUserRole" }
  field { name: "top_listeners" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "effect_url" number: 6 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "horse_url" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "horse_name" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "effect_name" number: 9 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "effect_icon" number: 10 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "horse_action" number: 11 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "horse_movie" number: 12 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "horse_id" number: 13 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "horse_play_type" number: 14 label: LABEL_OPTIONAL type: TYPE_UINT32 }
  field { name: "horse_effect" number: 15 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "enter_skin_name" number: 16 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "enter_skin_action" number: 17 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "enter_skin_left_static" number: 19 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "enter_skin_left_dynamic" number: 20 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "enter_skin_middle_static" number: 21 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "enter_skin_middle_dynamic" number: 22 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "KaraokeOrderUpdateMsg"
  field { name: "type" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "order_cnt" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "top_buyer_avatar" number: 3 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "new_order" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.OneKaraokeOrder" }
}
message_type {
  name: "KaraokeRoomInfo"
  field { name: "singer_seat_cnt" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "KaraokeRoomInfoOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "karaoke_room_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.KaraokeRoomInfo" }
}
message_type {
  name: "KeepsakeInfo"
  field { name: "id" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "name" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "icon" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "svga" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "price" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "KickoffMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "operator" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "LeaveRoomMsg"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "reason" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.common.LeaveRoomReason" }
}
message_type {
  name: "LiveMultiPkActionApply"
  field { name: "action_type" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "apply_uid" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "apply_id" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "agree_uid" number: 4 label: LABEL_REPEATED type: TYPE_INT64 }
  field { name: "wait_remain_ms" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "LiveMultiPkInfo"
  field { name: "status" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.RoomPkShowStatus" }
  field { name: "remain_millis" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "pk_session_id" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "pk_id" number: 5 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "self" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LiveMultiPkSelfInfo" }
  field { name: "other_player" number: 7 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LiveMultiPkOtherPlayerInfo" }
  field { name: "self_team_score" number: 8 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "target_team_score" number: 9 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "action_apply" number: 10 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LiveMultiPkActionApply" }
  field { name: "pk_start_effect" number: 11 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "stage_info" number: 12 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.room.RoomPkStageInfo" }
  field { name: "pk_start_effect_new" number: 13 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "LiveMultiPkInviteMsg"
  field { name: "invite_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "inviter_user" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "inviter_room_hot_score" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "inviter_room_user_cnt" number: 4 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "for_teammate" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "prile_tec_mode" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "LiveMultiPkOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "multi_pk_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LiveMultiPkInfo" }
}
message_type {
  name: "LiveMultiPkOtherPlayerInfo"
  field { name: "shadow_uid" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "room_id" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "player_info" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "offline" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "pk_score" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "self_close_target_voice" number: 6 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "target_close_self_voice" number: 7 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "top_sender" number: 8 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BasicUserScoreProto" }
  field { name: "pk_seat_idx" number: 9 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "LiveMultiPkRejectMsg"
  field { name: "invite_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "reason" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "LiveMultiPkSelfInfo"
  field { name: "shadow_uid" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "pk_score" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "top_sender" number: 8 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BasicUserScoreProto" }
}
message_type {
  name: "LiveStreamInfo"
  field { name: "stream_token" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "max_scatter_ms" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "min_scatter_ms" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "LiveStreamOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "stream_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LiveStreamInfo" }
}
message_type {
  name: "LordeRioInviteMsg"
  field { name: "invite_text" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "room_owner" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "fee" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT32 }
}
message_type {
  name: "LordeRioJoinMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "club_id" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "icon" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.LabelImageInfo" }
  field { name: "alight_status" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "level" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "fee" number: 6 label: LABEL_OPTIONAL type: TYPE_UINT32 }
}
message_type {
  name: "LordeRioQuitMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "LordeRioUpgradeMsg"
  field { name: "club_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "level" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT32 }
  field { name: "unlock_rights" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoClubRight" }
  field { name: "icon" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.LabelImageInfo" }
  field { name: "alight_status" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "level_upgrade" number: 6 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "LuckBoxBuffInfoMsg"
  field { name: "max_progress" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "cur_round_progress" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "buff_left_seconds" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "version" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "buff_name" number: 6 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "progress_name" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "luck_box_id" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "box_buff_tips" number: 9 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LuckBoxBuffInfoMsg.BoxBuffTipsEntry" }
  nested_type { name: "BoxBuffTipsEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING } options { map_entry: true } }
}
message_type {
  name: "LuckBoxBuffStartMsg"
  field { name: "title" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "body_template" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "place_holder" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "holder_replaced_text" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "button_text" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "button_url" number: 6 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "right_icon" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "LuckBoxMsg"
  field { name: "user_info" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "roll_times" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT32 }
  field { name: "biggest_gift" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoGiftUnit" }
  field { name: "box_id" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "box_name" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "LuckyBagOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "bag_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LuckyBagStatus" }
}
message_type {
  name: "LuckyBagStatus"
  field { name: "lucky_bag_id" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "remain_millis" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "status" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "progress_type" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "progress_bar_max_value" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "progress_bar_current_value" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "lucky_bag_task_id" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "open_max_delay_ms" number: 10 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "icon_url" number: 11 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "MultiRedBagInfo"
  field { name: "opened_bag_infos" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RedBagInfo" }
  field { name: "current_bag_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RedBagInfo" }
  field { name: "running_bag_cnt" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "OneGiftReceiver"
  field { name: "receiver" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "card_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GiftCardInfo" }
  field { name: "screen_floating" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GiftScreenFloating" }
  field { name: "quick_return_cfg" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.QuickReturnGiftConfig" }
}
message_type {
  name: "OneKaraokeOrder"
  field { name: "order_id" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "order_sku_id" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "order_sku_name" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "related_music_id" number: 4 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "related_music_name" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "price" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "buyer" number: 7 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "singer_id" number: 8 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "OpenCloseScreenMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "action" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT32 }
}
message_type {
  name: "OpenMicrophoneMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "PelteTixFloatNotifyMsg"
  field { name: "content" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "link_url" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "display_time_ms" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "collapse_link_url" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "support_room_scene_type" number: 5 label: LABEL_REPEATED type: TYPE_INT32 }
  field { name: "msg_type" number: 6 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.PelteTixFloatMsgType" }
}
message_type {
  name: "PinTopMusicMsg"
  field { name: "pick_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "music" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefMusic" }
  field { name: "user" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "PlayModeInfo"
  field { name: "play_mode" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.RoomPlayMode" }
  field { name: "mode_name" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "detail" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "market_version_support" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "PopularityBoardEffect"
  field { name: "rank" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "effect_url" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "board_time_key" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "effect_image_url" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "PrileTecMode"
  field { name: "pk_mode" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "mode_name" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "follow_scatter_ms" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "QuickReturnGiftConfig"
  field { name: "sku_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "icon" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "show_btn" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "QuitChorusMsg"
  field { name: "user_id" number: 1 label: LABEL_REPEATED type: TYPE_INT64 }
}
message_type {
  name: "QuitSingerMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "RecvGiftInfo"
  field { name: "sender_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "sender_name" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "gift_cnt" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RecvGiftInfo.GiftCntEntry" }
  field { name: "gift_name" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RecvGiftInfo.GiftNameEntry" }
  field { name: "gift_idx" number: 5 label: LABEL_REPEATED type: TYPE_INT64 }
  field { name: "can_return_gift" number: 6 label: LABEL_OPTIONAL type: TYPE_BOOL }
  nested_type { name: "GiftCntEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 } options { map_entry: true } }
  nested_type { name: "GiftNameEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING } options { map_entry: true } }
}
message_type {
  name: "RedBagInfo"
  field { name: "red_bag_id" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "remain_millis" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "status" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "open_max_delay_ms" number: 4 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "RefreshUserInfoMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "leave_room" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "toast" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RejectApplyMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "reason" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "RejectInviteMsg"
  field { name: "from_user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "user" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "timeout" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "RejectPseudoSingerOpenMicMsg"
  field { name: "from_user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "user" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "timeout" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "RemoveAdminMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "RemoveSingerMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "operator" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "RequestExchangeGiftMsg"
  field { name: "requester" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "receiver" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "gift_unit" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoGiftUnit" }
  field { name: "amount" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "exchange_id" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "remain_millis" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "exchange_token" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "target_gift_unit" number: 8 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoGiftUnit" }
}
message_type {
  name: "RoomActivityInfo"
  field { name: "type" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "content" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "state_key" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomBattleActionApply"
  field { name: "action_type" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "apply_uid" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "apply_id" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "wait_remain_ms" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "add_duration_ms" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "RoomBattleAddTimeApplyMsg"
  field { name: "apply_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "apply_user" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "add_time_duration_ms" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "remain_ms" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "RoomBattleAddTimeResponseMsg"
  field { name: "apply_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "reject" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "op_user_name" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "timeout" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "op_user_same_side" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "op_user_id" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "RoomBattleInviteMsg"
  field { name: "invite_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "remain_ms" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "inviter_user" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "agree_battle" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "inviter_room_hot_score" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "inviter_room_user_cnt" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "play_again" number: 7 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "RoomBattleInviteResponseMsg"
  field { name: "invite_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "reject" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "op_user_name" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "timeout" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "op_user_same_side" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "play_again" number: 6 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "op_user_id" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "RoomBattleKlinkInfo"
  field { name: "status" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.RoomPkShowStatus" }
  field { name: "invite_id" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "remain_millis" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "invite_target_head" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "battle_id" number: 5 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "self" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleSelfTeamInfo" }
  field { name: "target" number: 7 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleTargetTeamInfo" }
  field { name: "action_apply" number: 10 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleActionApply" }
}
message_type {
  name: "RoomBattleOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "battle_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleKlinkInfo" }
}
message_type {
  name: "RoomBattleQuitApplyMsg"
  field { name: "apply_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "apply_user" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "remain_ms" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "RoomBattleQuitApplyResponseMsg"
  field { name: "apply_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "reject" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "op_user_name" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "timeout" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "op_user_same_side" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "op_user_id" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "RoomBattleSelfTeamInfo"
  field { name: "player_vote" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleSelfTeamInfo.PlayerVoteEntry" }
  field { name: "total_team_score" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "top_sender" number: 8 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BasicUserScoreProto" }
  nested_type { name: "PlayerVoteEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 } options { map_entry: true } }
}
message_type {
  name: "RoomBattleTargetTeamInfo"
  field { name: "room_creator_id" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "room_id" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "player" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "total_team_score" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "self_close_target_voice" number: 6 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "target_close_self_voice" number: 7 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "top_sender" number: 8 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BasicUserScoreProto" }
}
message_type {
  name: "RoomBottomBannerInfo"
  field { name: "banner_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "style" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "background" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "banner_detail" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "link_url" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "min_version" number: 6 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomBottomBannerOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "banner_infos" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBottomBannerInfo" }
  field { name: "horizontal_bar" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "vertical_bar" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomBottomBannerRefreshMsg"
  field { name: "banner_infos" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBottomBannerInfo" }
  field { name: "horizontal_bar" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "vertical_bar" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomEvvaNixInfo"
  field { name: "date_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "status" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "remain_millis" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "pick_info" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomEvvaNixInfo.PickInfoEntry" }
  field { name: "gift_info" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomEvvaNixInfo.GiftInfoEntry" }
  field { name: "queen_idx" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "king_idx" number: 7 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "cp_info" number: 8 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.DateCpInfo" }
  field { name: "status_begin_time" number: 9 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "cp_effect_url" number: 10 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "keep_millis" number: 19 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  nested_type { name: "PickInfoEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 } options { map_entry: true } }
  nested_type { name: "GiftInfoEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 } options { map_entry: true } }
}
""",
            """
message_type {
  name: "RoomEvvaNixInfoOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "blind_date_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomEvvaNixInfo" }
}
message_type {
  name: "RoomInfo"
  field { name: "room_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "owner" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "singers" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "screen_open" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "singing" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.SingingInfo" }
  field { name: "room_title" number: 6 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "room_summary" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "apply_cnt" number: 8 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "listener_cnt" number: 9 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "total_users" number: 10 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "picked_music_cnt" number: 11 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "present_user_ids" number: 12 label: LABEL_REPEATED type: TYPE_INT64 }
  field { name: "today_top_sender_avatar" number: 13 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "week_top_sender_avatar" number: 14 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "recent_user_avatars" number: 15 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "push_stream_url" number: 16 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "create_type" number: 17 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "activity_info" number: 18 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomInfo.ActivityInfoEntry" }
  field { name: "level_info" number: 19 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoRoomLevel" }
  field { name: "sound_quality_mode" number: 20 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "admin_ids" number: 21 label: LABEL_REPEATED type: TYPE_INT64 }
  field { name: "free_gift_interval_seconds" number: 22 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "play_mode_info" number: 23 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.PlayModeInfo" }
  field { name: "room_welcome_text" number: 24 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "vote_info" number: 25 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomVoteInfo" }
  field { name: "scene_info" number: 26 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomSceneInfo" }
  field { name: "screen_info" number: 27 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoScreenInfo" }
  field { name: "privacy_type" number: 28 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "hot_score" number: 29 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "pk_info_optional" number: 30 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomPkInfoOptional" }
  field { name: "enable_mic_queue" number: 31 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "red_bag_info" number: 32 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RedBagInfo" }
  field { name: "bgm_mode" number: 33 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "playing_info" number: 34 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoPlayingInfo" }
  field { name: "popularity_board_effect" number: 35 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.PopularityBoardEffect" }
  field { name: "live_pk_mode" number: 36 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.PrileTecMode" }
  field { name: "blind_date_info_optional" number: 40 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomEvvaNixInfoOptional" }
  field { name: "play_mode_background" number: 41 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "multi_red_bag_info" number: 42 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.MultiRedBagInfo" }
  field { name: "red_bag_send_mode" number: 43 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "contribute_scene" number: 44 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "contribute_key" number: 45 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "pseudo_singer_ids" number: 46 label: LABEL_REPEATED type: TYPE_INT64 }
  nested_type { name: "ActivityInfoEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomActivityInfo" } options { map_entry: true } }
}
message_type {
  name: "RoomInfoUpdateMsg"
  field { name: "trigger_src" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "RoomLevelPopupMsg"
  field { name: "level" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT32 }
  field { name: "title" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "sub_title" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "button_text" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "button_url" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "unlock_rights" number: 6 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "reward_coins" number: 7 label: LABEL_OPTIONAL type: TYPE_UINT64 }
}
message_type {
  name: "RoomOptionalInfo"
  field { name: "pick_musics" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ValbeTecList" }
  field { name: "ceremony" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CeremonyInfo" }
  field { name: "pai" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomPaiOptional" }
  field { name: "team_vote" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomTeamVoteInfoOptional" }
  field { name: "chorus" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ChorusInfoOptional" }
  field { name: "live_stream" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LiveStreamOptional" }
  field { name: "cloud_game" number: 7 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ZennoRioOptional" }
  field { name: "screening" number: 8 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ScreeningRoomOptional" }
  field { name: "intimate" number: 9 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.IntimateBattleOptional" }
  field { name: "lucky_bag" number: 10 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LuckyBagOptional" }
  field { name: "cp_honey" number: 11 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CpHoneyLineOptional" }
  field { name: "ent_game" number: 12 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.EntGameOptional" }
  field { name: "bottom_banner_info" number: 13 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBottomBannerOptional" }
  field { name: "live_multi_pk" number: 14 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LiveMultiPkOptional" }
  field { name: "game_party" number: 15 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GamePartyOptional" }
  field { name: "battle" number: 16 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleOptional" }
  field { name: "pick_room" number: 17 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CybeVioInfoOptional" }
  field { name: "karaoke_room_info" number: 18 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.KaraokeRoomInfoOptional" }
}
message_type {
  name: "RoomPaiBuyerInfo"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BasicRoomUserProto" }
  field { name: "keepsake" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.KeepsakeInfo" }
  field { name: "gift_diamonds" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "RoomPaiInfo"
  field { name: "status" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.RoomPaiStatus" }
  field { name: "pai_id" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "start_time" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "scheduled_finish_time" number: 4 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "remain_millis" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "finish_time" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "apply_cnt" number: 8 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "seller" number: 9 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomPaiSellerInfo" }
  field { name: "buyer" number: 10 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomPaiBuyerInfo" }
  field { name: "rebate_gift" number: 11 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoGiftUnit" }
  field { name: "gift_play_type" number: 12 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "RoomPaiOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "pai_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomPaiInfo" }
}
message_type {
  name: "RoomPaiSellerInfo"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BasicRoomUserProto" }
  field { name: "type" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.RoomPaiType" }
  field { name: "content" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "min_keepsake" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.KeepsakeInfo" }
  field { name: "companion_type" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "companion_days" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "rebate" number: 7 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "worth" number: 8 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "RoomPkCloseMsg"
  field { name: "apply_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "pk_id" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "reason" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomPkInfo"
  field { name: "status" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.RoomPkShowStatus" }
  field { name: "remain_millis" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "apply_id" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "apply_random_ui_style" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "pk_id" number: 5 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "self_shadow_uid" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "target_shadow_uid" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "target_room_id" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "selfuser" number: 9 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "targetuser" number: 10 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "self_close_target_voice" number: 11 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "target_close_self_voice" number: 12 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "self_consecutive_wins" number: 13 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "target_consecutive_wins" number: 14 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "self_pk_score" number: 21 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "target_pk_score" number: 22 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "self_top_user" number: 23 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BasicUserScoreProto" }
  field { name: "target_top_user" number: 24 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BasicUserScoreProto" }
  field { name: "punish_question" number: 25 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "stage_info" number: 26 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".imv.room.RoomPkStageInfo" }
  field { name: "pk_start_effect" number: 27 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomPkInfoOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "pk_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomPkInfo" }
}
message_type {
  name: "RoomPkInviteMsg"
  field { name: "apply_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "inviter_user" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "inviter_room_hot_score" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "inviter_room_user_cnt" number: 4 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "once_more" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "invite_type" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "RoomPkRejectMsg"
  field { name: "apply_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "reason" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomPlayModeMsg"
  field { name: "msg_type" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.PlayModeMsgType" }
}
message_type {
  name: "RoomPushMsg"
  field { name: "room_info" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomInfo" }
  field { name: "timestamp" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "action_info" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ActionInfo" }
  field { name: "optional_info" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomOptionalInfo" }
  field { name: "system_msg" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.SystemMsg" oneof_index: 0 }
  field { name: "join_room" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.JoinRoomMsg" oneof_index: 0 }
  field { name: "leave_room" number: 7 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LeaveRoomMsg" oneof_index: 0 }
  field { name: "close_room" number: 8 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CloseRoomMsg" oneof_index: 0 }
  field { name: "apply_to_singer" number: 9 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ApplyToSingerMsg" oneof_index: 0 }
  field { name: "cancel_apply" number: 10 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CancelApplyMsg" oneof_index: 0 }
  field { name: "accept_apply" number: 11 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.AcceptApplyMsg" oneof_index: 0 }
  field { name: "reject_apply" number: 12 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RejectApplyMsg" oneof_index: 0 }
  field { name: "invite_to_singer" number: 13 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.InviteToSingerMsg" oneof_index: 0 }
  field { name: "accept_invite" number: 14 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.AcceptInviteMsg" oneof_index: 0 }
  field { name: "reject_invite" number: 15 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RejectInviteMsg" oneof_index: 0 }
  field { name: "quit_singer" number: 16 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.QuitSingerMsg" oneof_index: 0 }
  field { name: "remove_singer" number: 17 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RemoveSingerMsg" oneof_index: 0 }
  field { name: "open_mic" number: 18 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.OpenMicrophoneMsg" oneof_index: 0 }
  field { name: "close_mic" number: 19 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CloseMicrophoneMsg" oneof_index: 0 }
  field { name: "singing" number: 20 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.SingingInfo" oneof_index: 0 }
  field { name: "finish_sing" number: 21 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.FinishSingMsg" oneof_index: 0 }
  field { name: "cmt_msg" number: 22 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.UserCmtMsg" oneof_index: 0 }
  field { name: "valbe_tec" number: 23 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ValbeTecMsg" oneof_index: 0 }
  field { name: "unpick_music" number: 24 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.UnpickMusicMsg" oneof_index: 0 }
  field { name: "kickoff_msg" number: 26 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.KickoffMsg" oneof_index: 0 }
  field { name: "batch_pick_msg" number: 27 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BatchValbeTecMsg" oneof_index: 0 }
  field { name: "adjust_volume_msg" number: 28 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.AdjustVolumeMsg" oneof_index: 0 }
  field { name: "open_close_screen" number: 29 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.OpenCloseScreenMsg" oneof_index: 0 }
  field { name: "setting_msg" number: 31 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.SettingMsg" oneof_index: 0 }
  field { name: "activity_info_update_msg" number: 32 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ActivityInfoUpdateMsg" oneof_index: 0 }
  field { name: "common_notify_msg" number: 33 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CommonNotifyMsg" oneof_index: 0 }
  field { name: "follow_event_msg" number: 34 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.FollowEventMsg" oneof_index: 0 }
  field { name: "add_admin_msg" number: 35 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.AddAdminMsg" oneof_index: 0 }
  field { name: "remove_admin_msg" number: 36 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RemoveAdminMsg" oneof_index: 0 }
  field { name: "switch_org_sing_msg" number: 37 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.SwitchOrgSingMsg" oneof_index: 0 }
  field { name: "pin_top_music_msg" number: 38 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.PinTopMusicMsg" oneof_index: 0 }
  field { name: "switch_bgm_mode_msg" number: 39 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.SwitchBgmModeMsg" oneof_index: 0 }
  field { name: "room_vote_msg" number: 40 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomVoteMsg" oneof_index: 0 }
  field { name: "play_mode_msg" number: 41 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomPlayModeMsg" oneof_index: 0 }
  field { name: "scene_msg" number: 42 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomSceneMsg" oneof_index: 0 }
  field { name: "batch_send_gift_msg" number: 43 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BatchSendGiftMsg" oneof_index: 0 }
  field { name: "unread_msg_notify" number: 44 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.UnreadMsgNotify" oneof_index: 0 }
  field { name: "request_exchange_gift_msg" number: 45 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RequestExchangeGiftMsg" oneof_index: 0 }
  field { name: "accept_exchange_gift_msg" number: 46 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.AcceptExchangeGiftMsg" oneof_index: 0 }
  field { name: "luck_box_msg" number: 47 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LuckBoxMsg" oneof_index: 0 }
  field { name: "room_pk_invite" number: 48 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomPkInviteMsg" oneof_index: 0 }
  field { name: "room_pk_reject" number: 49 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomPkRejectMsg" oneof_index: 0 }
  field { name: "room_pk_close" number: 51 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomPkCloseMsg" oneof_index: 0 }
  field { name: "room_info_update" number: 52 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomInfoUpdateMsg" oneof_index: 0 }
  field { name: "playing_info" number: 53 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoPlayingInfo" oneof_index: 0 }
  field { name: "companion_invite" number: 54 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CompanionInviteMsg" oneof_index: 0 }
  field { name: "companion_reject" number: 55 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CompanionRejectMsg" oneof_index: 0 }
  field { name: "companion_bind" number: 56 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.CompanionBindMsg" oneof_index: 0 }
  field { name: "invite_join_club" number: 57 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LordeRioInviteMsg" oneof_index: 0 }
  field { name: "join_club" number: 58 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LordeRioJoinMsg" oneof_index: 0 }
  field { name: "lorde_rio_upgrade" number: 59 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LordeRioUpgradeMsg" oneof_index: 0 }
  field { name: "quit_club" number: 60 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LordeRioQuitMsg" oneof_index: 0 }
  field { name: "stop_combo_msg" number: 61 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BatchSendGiftMsg" oneof_index: 0 }
  field { name: "board_rank_update" number: 62 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BoardRankUpdateMsg" oneof_index: 0 }
  field { name: "wishlist_update" number: 63 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.WishlistUpdateMsg" oneof_index: 0 }
  field { name: "hot_room_rank_update" number: 64 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.HotRoomBoardRankUpdateMsg" oneof_index: 0 }
  field { name: "apply_to_chorist" number: 65 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ApplyToChoristMsg" oneof_index: 0 }
  field { name: "join_chorus" number: 66 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.JoinChorusMsg" oneof_index: 0 }
  field { name: "quit_chorus" number: 67 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.QuitChorusMsg" oneof_index: 0 }
  field { name: "force_stop_game" number: 68 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ForceStopGameMsg" oneof_index: 0 }
  field { name: "dranenex_cmt" number: 69 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.DranenexCmtMsg" oneof_index: 0 }
  field { name: "live_multi_pk_invite" number: 70 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LiveMultiPkInviteMsg" oneof_index: 0 }
  field { name: "live_multi_pk_reject" number: 71 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LiveMultiPkRejectMsg" oneof_index: 0 }
  field { name: "room_bottom_banner_refresh" number: 72 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBottomBannerRefreshMsg" oneof_index: 0 }
  field { name: "room_battle_invite" number: 73 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleInviteMsg" oneof_index: 0 }
  field { name: "room_battle_invite_resp" number: 74 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleInviteResponseMsg" oneof_index: 0 }
  field { name: "room_battle_add_time_apply" number: 75 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleAddTimeApplyMsg" oneof_index: 0 }
  field { name: "room_battle_add_time_resp" number: 76 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleAddTimeResponseMsg" oneof_index: 0 }
  field { name: "room_battle_quit_apply" number: 77 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleQuitApplyMsg" oneof_index: 0 }
  field { name: "room_battle_quit_resp" number: 78 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomBattleQuitApplyResponseMsg" oneof_index: 0 }
  field { name: "send_props_msg" number: 79 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.SendPropsMsg" oneof_index: 0 }
  field { name: "send_props_status_update" number: 80 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.SendPropsStatusUpdateMsg" oneof_index: 0 }
  field { name: "send_gift_board_update" number: 81 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomSendGiftBoardTopUserMsg" oneof_index: 0 }
  field { name: "recv_gift_board_update" number: 82 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomRecvGiftBoardTopUserMsg" oneof_index: 0 }
  field { name: "karaoke_order_update" number: 83 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.KaraokeOrderUpdateMsg" oneof_index: 0 }
  field { name: "refresh_user_info" number: 85 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RefreshUserInfoMsg" oneof_index: 0 }
  field { name: "luck_box_buff_info" number: 86 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LuckBoxBuffInfoMsg" oneof_index: 0 }
  field { name: "luck_box_buff_start" number: 87 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.LuckBoxBuffStartMsg" oneof_index: 0 }
  field { name: "user_image_cmt" number: 88 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.UserImageCmtMsg" oneof_index: 0 }
  field { name: "pelte_tix_float_notify_msg" number: 89 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.PelteTixFloatNotifyMsg" oneof_index: 0 }
  field { name: "invite_join_selle_nix" number: 90 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.SelleNixInviteMsg" oneof_index: 0 }
  field { name: "join_selle_nix" number: 91 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.SelleNixJoinMsg" oneof_index: 0 }
  field { name: "selle_nix_upgrade" number: 92 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.SelleNixUpgradeMsg" oneof_index: 0 }
  field { name: "quit_selle_nix" number: 93 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.SelleNixQuitMsg" oneof_index: 0 }
  field { name: "invite_pseudo_singer_open_mic" number: 94 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.InvitePseudoSingerOpenMicMsg" oneof_index: 0 }
  field { name: "accept_pseudo_singer_open_mic" number: 95 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.AcceptPseudoSingerOpenMicMsg" oneof_index: 0 }
  field { name: "reject_pseudo_singer_open_mic" number: 96 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RejectPseudoSingerOpenMicMsg" oneof_index: 0 }
  field { name: "room_id" number: 100 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "action_signal" number: 101 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "action_signal_ts" number: 102 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  oneof_decl { name: "msg" }
}
message_type {
  name: "RoomPushMsgList"
  field { name: "msg" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomPushMsg" }
}
message_type {
  name: "RoomRecvGiftBoardTopUserMsg"
  field { name: "daily_top_avatar" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "weekly_top_avatar" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomSceneInfo"
  field { name: "type" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "name" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomSceneMsg"
  field { name: "msg_type" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.RoomSceneMsgType" }
}
message_type {
  name: "RoomSendGiftBoardTopUserMsg"
  field { name: "daily_top_avatar" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "total_top_avatar" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomTeamShowInfo"
  field { name: "round_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "stage" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "elapsed_millis" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "left_millis" number: 4 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "rule_text" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "apply_mic_need_diamonds" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "round_duration_millis" number: 7 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "selected_mvp" number: 8 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "mvp_candidates" number: 9 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
""",
            """
message_type {
  name: "RoomTeamVoteInfo"
  field { name: "player_cnt" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "vote_type" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.RoomVoteType" }
  field { name: "vote_duration_ms" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "status" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "vote_id" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "start_time" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "scheduled_finish_time" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "remain_ms" number: 8 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "red_result" number: 9 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomTeamVoteResult" }
  field { name: "blue_result" number: 10 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomTeamVoteResult" }
  field { name: "start_effect_url" number: 11 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomTeamVoteInfoOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "vote_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomTeamVoteInfo" }
}
message_type {
  name: "RoomTeamVoteResult"
  field { name: "score" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "player" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.BasicUserScoreProto" }
}
message_type {
  name: "RoomVoteInfo"
  field { name: "vote_type" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.RoomVoteType" }
  field { name: "vote_detail" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "RoomVoteMsg"
  field { name: "voter_avatar" number: 1 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "voted_cnt" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "count_down_time" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "vote_status" number: 4 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.RoomVoteStatus" }
  field { name: "vote_result" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "vote_id" number: 6 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "vote_type" number: 7 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.RoomVoteType" }
}
message_type {
  name: "ScreeningRoomOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "screening_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ScreeningUpdateInfo" }
}
message_type {
  name: "ScreeningUpdateInfo"
  field { name: "album_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "pause" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "photo_id" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "mp4_url" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "trigger_type" number: 5 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.klinkmsg.ScreeningTriggerEventType" }
  field { name: "trigger_user_id" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "trigger_play_offset_ms" number: 7 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "trigger_event_utc_ts" number: 8 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "photo_duration_ms" number: 9 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "SelleNixInviteMsg"
  field { name: "invite_text" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "room_owner" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "fee" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT32 }
}
message_type {
  name: "SelleNixJoinMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "club_id" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "icon" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.LabelImageInfo" }
  field { name: "alight_status" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "level" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "fee" number: 6 label: LABEL_OPTIONAL type: TYPE_UINT32 }
}
message_type {
  name: "SelleNixQuitMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "SelleNixUpgradeMsg"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "user_name" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "club_id" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "level" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "level_upgrade" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "icon" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.LabelImageInfo" }
  field { name: "unlock_rights" number: 7 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoClubRight" }
  field { name: "alight_status" number: 8 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "SendGiftMsg"
  field { name: "sender" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "receivers" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "gift_unit" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoGiftUnit" }
  field { name: "amount" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "play_times" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "weight" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "play_type" number: 7 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "card_info" number: 8 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.GiftCardInfo" }
}
message_type {
  name: "SendPropsMsg"
  field { name: "sender" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "sender_cmt_skin" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoCmtSkin" }
  field { name: "receiver" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "props_unit" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoPropsUnit" }
  field { name: "recv_token" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "send_trx_id" number: 6 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "tips" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "SendPropsStatusUpdateMsg"
  field { name: "send_trx_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "status" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "SettingMsg"
  field { name: "sound_quality" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT32 }
  field { name: "red_bag_send_mode" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT32 }
}
message_type {
  name: "SwitchBgmModeMsg"
  field { name: "user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "mode" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT32 }
}
message_type {
  name: "SwitchOrgSingMsg"
  field { name: "operator" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "switch_org_sing" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT32 }
}
message_type {
  name: "SystemMsg"
  field { name: "content" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "TeamShowInfoOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "team_show_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.RoomTeamShowInfo" }
}
message_type {
  name: "TextFormat"
  field { name: "startidx" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "endidx" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "link" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "color" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "UndercoverGameInfo"
  field { name: "session_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "status" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "remain_seat_cnt" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "min_player_cnt" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "joint_player_cnt" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "status_remain_ms" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "creator_joint" number: 7 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "undercover_uid" number: 8 label: LABEL_REPEATED type: TYPE_INT64 }
  field { name: "undercover_word" number: 9 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "normal_word" number: 10 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "round_num" number: 11 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "current_user" number: 12 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "draw_pk_user" number: 13 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "vote_candidate" number: 14 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.UndercoverGameInfo.VoteCandidateEntry" }
  field { name: "player_status" number: 15 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.UndercoverGameInfo.PlayerStatusEntry" }
  field { name: "game_result" number: 16 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.UndercoverGameResult" }
  field { name: "undercover_cnt" number: 17 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "normal_player_cnt" number: 18 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "undercover_living_cnt" number: 19 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "normal_player_living_cnt" number: 20 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "draw_round_num" number: 21 label: LABEL_OPTIONAL type: TYPE_INT32 }
  nested_type { name: "VoteCandidateEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.UndercoverVotedInfo" } options { map_entry: true } }
  nested_type { name: "PlayerStatusEntry" field { name: "key" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 } field { name: "value" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 } options { map_entry: true } }
}
message_type {
  name: "UndercoverGameResult"
  field { name: "undercover_win" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "undercover_word" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "normal_word" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "undercover_user" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
  field { name: "normal_user" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
}
message_type {
  name: "UndercoverVoteUserSeat"
  field { name: "mic_seat" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "user_id" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "UndercoverVotedInfo"
  field { name: "vote_from" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.UndercoverVoteUserSeat" }
}
message_type {
  name: "UnpickMusicMsg"
  field { name: "pick_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "music" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefMusic" }
  field { name: "user" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "operator" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "UnreadMsgNotify"
  field { name: "from_user" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
}
message_type {
  name: "UserCmtMsg"
  field { name: "cmt_user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "cmt_content" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "cmt_skin" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoCmtSkin" }
  field { name: "roll_result" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "cmt_type" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "finger_play_result" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "UserImageCmtMsg"
  field { name: "cmt_user" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
  field { name: "image_url" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "cmt_skin" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoCmtSkin" }
}
message_type {
  name: "ValbeTecMsg"
  field { name: "pick_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "music" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefMusic" }
  field { name: "user" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "WishlistGiftProgress"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "gift_icon" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "gift_name" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "received_cnt" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "expect_cnt" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "gift_id" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "WishlistUpdateMsg"
  field { name: "gift" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.WishlistGiftProgress" }
  field { name: "update_time" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "ZennoRioOptional"
  field { name: "update" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "game_info" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.klinkmsg.ZennoRioUpdateInfo" }
}
message_type {
  name: "ZennoRioUpdateInfo"
  field { name: "in_game" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "round_uuid" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "panel_version" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "panel_pull_scatter_ms" number: 4 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "app_id" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "force_exit_game" number: 6 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "fallback_to_v1" number: 7 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "mic_position_ratio" number: 8 label: LABEL_OPTIONAL type: TYPE_DOUBLE }
  field { name: "force_push_rtmp" number: 9 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "game_intro" number: 10 label: LABEL_OPTIONAL type: TYPE_STRING }
}
enum_type {
  name: "PelteTixFloatMsgType"
  value { name: "CARD_HISTORY_LIST" number: 0 }
  value { name: "ANCHOR_ON_MIC" number: 1 }
  value { name: "USER_ENTER" number: 2 }
  value { name: "USER_CONVERSION" number: 3 }
  value { name: "USER_LEAVE" number: 4 }
  value { name: "OFF_MIC_SUMMARY" number: 5 }
  value { name: "TOPIC_RECOMMEND" number: 6 }
}
enum_type {
  name: "RoomPlayMode"
  value { name: "DEFAULT_MODE" number: 0 }
  value { name: "GRAB_MIC" number: 2 }
  value { name: "LIVE_ROOM" number: 3 }
  value { name: "BLIND_DATE" number: 4 }
  value { name: "AUCTION_ROOM" number: 5 }
  value { name: "KARAOKE_ROOM" number: 6 }
  value { name: "TEAM_VOTE" number: 7 }
  value { name: "CHORUS_ROOM" number: 8 }
  value { name: "CLOUD_GAME" number: 9 }
  value { name: "QUASI_LIVE" number: 10 }
  value { name: "SCREENING_ROOM" number: 11 }
  value { name: "INTIMATE_BATTLE" number: 12 }
  value { name: "PLAYMATE_ROOM" number: 13 }
  value { name: "ENTERTAINMENT_ROOM" number: 14 }
  value { name: "GAME_PARTY" number: 15 }
  value { name: "PICK_ROOM" number: 16 }
  value { name: "OFFICIAL_QUASI_LIVE" number: 17 }
}
enum_type {
  name: "ScreeningTriggerEventType"
  value { name: "SCREENING_PLAY_NEXT" number: 0 }
  value { name: "SCREENING_PLAY_PREV" number: 1 }
  value { name: "SCREENING_SEEK" number: 2 }
  value { name: "SCREENING_PAUSE" number: 3 }
  value { name: "SCREENING_RESUME" number: 4 }
}
enum_type {
  name: "NotifyMsgStyle"
  value { name: "SYSTEM_MSG" number: 0 }
  value { name: "CMT_MSG" number: 1 }
  value { name: "SYSTEM_CMT_MSG" number: 2 }
  value { name: "SYSTEM_CMT_BTN_MSG" number: 3 }
  value { name: "BROADCAST_NOTIFY_MSG" number: 4 }
  value { name: "TOAST_MSG" number: 5 }
  value { name: "HEAD_BTN_MSG" number: 6 }
  value { name: "NEW_RED_BAG_MSG" number: 7 }
}
enum_type {
  name: "RoomVoteStatus"
  value { name: "NO_VOTE" number: 0 }
  value { name: "VOTING" number: 1 }
  value { name: "VOTED" number: 2 }
  value { name: "VOTE_END" number: 3 }
}
enum_type {
  name: "RoomVoteType"
  value { name: "COMMON_VOTE" number: 0 }
  value { name: "GIFT_PK" number: 1 }
}
enum_type {
  name: "RoomPkShowStatus"
  value { name: "INVITING" number: 0 }
  value { name: "RUNNING" number: 1 }
  value { name: "PUNISH" number: 2 }
  value { name: "FINISH" number: 3 }
}
enum_type {
  name: "RoomPaiStatus"
  value { name: "PREPARING" number: 0 }
  value { name: "PAIING" number: 1 }
  value { name: "PAI_SUCC" number: 2 }
  value { name: "NO_BUYER" number: 3 }
}
enum_type {
  name: "RoomPaiType"
  value { name: "COMPANION" number: 0 }
  value { name: "OTHER" number: 1 }
}
enum_type {
  name: "PlayModeMsgType"
  value { name: "UNKNOWN_TYPE" number: 0 }
  value { name: "SWITCH_MODE" number: 1 }
  value { name: "GRAB_MIC_INFO" number: 2 }
}
enum_type {
  name: "RoomSceneMsgType"
  value { name: "UNKNOWN_SCENE_TYPE" number: 0 }
  value { name: "SWITCH_SCENE" number: 1 }
}
options { java_package: "com.kwai.hisense.live.proto.common" java_multiple_files: true java_outer_classname: "HisenseKlinkMsgProto" }
syntax: "proto3"

"""
    };

    private static final Descriptors.FileDescriptor FILE;
    public static final Descriptors.Descriptor O2;
    public static final GeneratedMessageV3.FieldAccessorTable P2;
    public static final Descriptors.Descriptor m4;
    public static final GeneratedMessageV3.FieldAccessorTable n4;
    public static final Descriptors.Descriptor acceptInviteMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable acceptInviteMsgFieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_hisense_klink_AcceptPseudoSingerOpenMicMsg_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klink_AcceptPseudoSingerOpenMicMsg_fieldAccessorTable;
    public static final Descriptors.Descriptor actionInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable actionInfoFieldAccessorTable;
    public static final Descriptors.Descriptor activityInfoUpdateMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable activityInfoUpdateMsgFieldAccessorTable;
    public static final Descriptors.Descriptor e3;
    public static final GeneratedMessageV3.FieldAccessorTable f3;
    public static final Descriptors.Descriptor a6;
    public static final GeneratedMessageV3.FieldAccessorTable b6;
    public static final Descriptors.Descriptor applyToChoristMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable applyToChoristMsgFieldAccessorTable;
    public static final Descriptors.Descriptor K2;
    public static final GeneratedMessageV3.FieldAccessorTable L2;
    public static final Descriptors.Descriptor basicRoomUserDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable basicRoomUserFieldAccessorTable;
    public static final Descriptors.Descriptor basicUserScoreDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable basicUserScoreFieldAccessorTable;
    public static final Descriptors.Descriptor e4;
    public static final GeneratedMessageV3.FieldAccessorTable f4;
    public static final Descriptors.Descriptor batchValbeTecMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable batchValbeTecMsgFieldAccessorTable;
    public static final Descriptors.Descriptor boardRankUpdateMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable boardRankUpdateMsgFieldAccessorTable;
    public static final Descriptors.Descriptor y1;
    public static final GeneratedMessageV3.FieldAccessorTable z1;
    public static final Descriptors.Descriptor A1;
    public static final Descriptors.Descriptor M2;
    public static final GeneratedMessageV3.FieldAccessorTable N2;
    public static final Descriptors.Descriptor ceremonyInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable ceremonyInfoFieldAccessorTable;
    public static final Descriptors.Descriptor A5;
    public static final GeneratedMessageV3.FieldAccessorTable B5;
    public static final Descriptors.Descriptor C5;
    public static final Descriptors.Descriptor y5;
    public static final GeneratedMessageV3.FieldAccessorTable z5;
    public static final Descriptors.Descriptor E5;
    public static final GeneratedMessageV3.FieldAccessorTable F5;
    public static final Descriptors.Descriptor closeMicrophoneMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable closeMicrophoneMsgFieldAccessorTable;
    public static final Descriptors.Descriptor closeRoomMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable closeRoomMsgFieldAccessorTable;
    public static final Descriptors.Descriptor C2;
    public static final GeneratedMessageV3.FieldAccessorTable D2;
    public static final Descriptors.Descriptor W;
    public static final GeneratedMessageV3.FieldAccessorTable X;
    public static final Descriptors.Descriptor companionInviteMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable companionInviteMsgFieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_hisense_klinkmsg_CompanionRejectMsg_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klinkmsg_CompanionRejectMsg_fieldAccessorTable;
    public static final Descriptors.Descriptor Y1;
    public static final GeneratedMessageV3.FieldAccessorTable Z1;
    public static final Descriptors.Descriptor cpHoneyLineOptionalDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable cpHoneyLineOptionalFieldAccessorTable;
    public static final Descriptors.Descriptor cybeVioInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable cybeVioInfoFieldAccessorTable;
    public static final Descriptors.Descriptor sitterDemandEntryDescriptor;
    public static final Descriptors.Descriptor o5;
    public static final GeneratedMessageV3.FieldAccessorTable p5;
    public static final Descriptors.Descriptor u5;
    public static final GeneratedMessageV3.FieldAccessorTable v5;
    public static final Descriptors.Descriptor A4;
    public static final GeneratedMessageV3.FieldAccessorTable B4;
    public static final Descriptors.Descriptor S1;
    public static final GeneratedMessageV3.FieldAccessorTable T1;
    public static final Descriptors.Descriptor E1;
    public static final GeneratedMessageV3.FieldAccessorTable F1;
    public static final Descriptors.Descriptor C1;
    public static final GeneratedMessageV3.FieldAccessorTable D1;
    public static final Descriptors.Descriptor i1;
    public static final GeneratedMessageV3.FieldAccessorTable j1;
    public static final Descriptors.Descriptor k1;
    public static final GeneratedMessageV3.FieldAccessorTable l1;
    public static final Descriptors.Descriptor finishSingMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable finishSingMsgFieldAccessorTable;
    public static final Descriptors.Descriptor G5;
    public static final GeneratedMessageV3.FieldAccessorTable H5;
    public static final Descriptors.Descriptor I;
    public static final GeneratedMessageV3.FieldAccessorTable J;
    public static final Descriptors.Descriptor E0;
    public static final GeneratedMessageV3.FieldAccessorTable F0;
    public static final Descriptors.Descriptor G0;
    public static final Descriptors.Descriptor gamePartyOptionalDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable gamePartyOptionalFieldAccessorTable;
    public static final Descriptors.Descriptor giftCardInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable giftCardInfoFieldAccessorTable;
    public static final Descriptors.Descriptor giftCardInfoChangedCardEntryDescriptor;
    public static final Descriptors.Descriptor giftCardInfoEffectUrlEntryDescriptor;
    public static final Descriptors.Descriptor giftCardInfoCardNameEntryDescriptor;
    public static final Descriptors.Descriptor internal_static_hisense_klinkmsg_GiftScreenFloating_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klinkmsg_GiftScreenFloating_fieldAccessorTable;
    public static final Descriptors.Descriptor guessSongGameEmojiQuestionInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable guessSongGameEmojiQuestionInfoFieldAccessorTable;
    public static final Descriptors.Descriptor Q1;
    public static final GeneratedMessageV3.FieldAccessorTable R1;
    public static final Descriptors.Descriptor K1;
    public static final GeneratedMessageV3.FieldAccessorTable L1;
    public static final Descriptors.Descriptor M1;
    public static final GeneratedMessageV3.FieldAccessorTable N1;
    public static final Descriptors.Descriptor G1;
    public static final GeneratedMessageV3.FieldAccessorTable H1;
    public static final Descriptors.Descriptor internal_static_hisense_klinkmsg_GuessSongQuestionInfo_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klinkmsg_GuessSongQuestionInfo_fieldAccessorTable;
    public static final Descriptors.Descriptor M;
    public static final GeneratedMessageV3.FieldAccessorTable N;
    public static final Descriptors.Descriptor intimateBattleInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable intimateBattleInfoFieldAccessorTable;
    public static final Descriptors.Descriptor intimateBattleOptionalDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable intimateBattleOptionalFieldAccessorTable;
    public static final Descriptors.Descriptor intimateGroupStatusDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable intimateGroupStatusFieldAccessorTable;
    public static final Descriptors.Descriptor intimateGroupsStatusDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable intimateGroupsStatusFieldAccessorTable;
    public static final Descriptors.Descriptor invitePseudoSingerOpenMicMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable invitePseudoSingerOpenMicMsgFieldAccessorTable;
    public static final Descriptors.Descriptor inviteToSingerMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable inviteToSingerMsgFieldAccessorTable;
    public static final Descriptors.Descriptor E;
    public static final GeneratedMessageV3.FieldAccessorTable F;
    public static final Descriptors.Descriptor E2;
    public static final GeneratedMessageV3.FieldAccessorTable F2;
    public static final Descriptors.Descriptor m;
    public static final GeneratedMessageV3.FieldAccessorTable n;
    public static final Descriptors.Descriptor internal_static_hisense_klinkmsg_KaraokeRoomInfo_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klinkmsg_KaraokeRoomInfo_fieldAccessorTable;
    public static final Descriptors.Descriptor y0;
    public static final GeneratedMessageV3.FieldAccessorTable z0;
    public static final Descriptors.Descriptor keepsakeInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable keepsakeInfoFieldAccessorTable;
    public static final Descriptors.Descriptor kickoffMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable kickoffMsgFieldAccessorTable;
    public static final Descriptors.Descriptor leaveRoomMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable leaveRoomMsgFieldAccessorTable;
    public static final Descriptors.Descriptor liveMultiPkActionApplyDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable liveMultiPkActionApplyFieldAccessorTable;
    public static final Descriptors.Descriptor O0;
    public static final GeneratedMessageV3.FieldAccessorTable P0;
    public static final Descriptors.Descriptor internal_static_hisense_klinkmsg_LiveMultiPkInviteMsg_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klinkmsg_LiveMultiPkInviteMsg_fieldAccessorTable;
    public static final Descriptors.Descriptor liveMultiPkOptionalDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable liveMultiPkOptionalFieldAccessorTable;
    public static final Descriptors.Descriptor M0;
    public static final GeneratedMessageV3.FieldAccessorTable N0;
    public static final Descriptors.Descriptor Y4;
    public static final GeneratedMessageV3.FieldAccessorTable Z4;
    public static final Descriptors.Descriptor K0;
    public static final GeneratedMessageV3.FieldAccessorTable L0;
    public static final Descriptors.Descriptor liveStreamInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable liveStreamInfoFieldAccessorTable;
    public static final Descriptors.Descriptor liveStreamOptionalDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable liveStreamOptionalFieldAccessorTable;
    public static final Descriptors.Descriptor S5;
    public static final GeneratedMessageV3.FieldAccessorTable T5;
    public static final Descriptors.Descriptor U5;
    public static final GeneratedMessageV3.FieldAccessorTable V5;
    public static final Descriptors.Descriptor W5;
    public static final GeneratedMessageV3.FieldAccessorTable X5;
    public static final Descriptors.Descriptor Y5;
    public static final GeneratedMessageV3.FieldAccessorTable Z5;
    public static final Descriptors.Descriptor luckBoxBuffInfoMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable luckBoxBuffInfoMsgFieldAccessorTable;
    public static final Descriptors.Descriptor luckBoxBuffInfoMsgBoxBuffTipsEntryDescriptor;
    public static final Descriptors.Descriptor i6;
    public static final GeneratedMessageV3.FieldAccessorTable j6;
    public static final Descriptors.Descriptor W3;
    public static final GeneratedMessageV3.FieldAccessorTable X3;
    public static final Descriptors.Descriptor s0;
    public static final GeneratedMessageV3.FieldAccessorTable t0;
    public static final Descriptors.Descriptor luckyBagStatusDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable luckyBagStatusFieldAccessorTable;
    public static final Descriptors.Descriptor multiRedBagInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable multiRedBagInfoFieldAccessorTable;
    public static final Descriptors.Descriptor Y3;
    public static final GeneratedMessageV3.FieldAccessorTable Z3;
    public static final Descriptors.Descriptor o;
    public static final GeneratedMessageV3.FieldAccessorTable p;
    public static final Descriptors.Descriptor openCloseScreenMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable openCloseScreenMsgFieldAccessorTable;
    public static final Descriptors.Descriptor q3;
    public static final GeneratedMessageV3.FieldAccessorTable r3;
    public static final Descriptors.Descriptor internal_static_com_kwai_hisense_live_proto_common_PelteTixFloatNotifyMsg_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_com_kwai_hisense_live_proto_common_PelteTixFloatNotifyMsg_fieldAccessorTable;
    public static final Descriptors.Descriptor C3;
    public static final GeneratedMessageV3.FieldAccessorTable D3;
    public static final Descriptors.Descriptor c0;
    public static final GeneratedMessageV3.FieldAccessorTable d0;
    public static final Descriptors.Descriptor m0;
    public static final GeneratedMessageV3.FieldAccessorTable n0;
    public static final Descriptors.Descriptor k0;
    public static final GeneratedMessageV3.FieldAccessorTable l0;
    public static final Descriptors.Descriptor c4;
    public static final GeneratedMessageV3.FieldAccessorTable d4;
    public static final Descriptors.Descriptor internal_static_QuitChorusMsg_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_QuitChorusMsg_fieldAccessorTable;
    public static final Descriptors.Descriptor m3;
    public static final GeneratedMessageV3.FieldAccessorTable n3;
    public static final Descriptors.Descriptor E3;
    public static final GeneratedMessageV3.FieldAccessorTable F3;
    public static final Descriptors.Descriptor G3;
    public static final Descriptors.Descriptor I3;
    public static final Descriptors.Descriptor o0;
    public static final GeneratedMessageV3.FieldAccessorTable p0;
    public static final Descriptors.Descriptor c6;
    public static final GeneratedMessageV3.FieldAccessorTable d6;
    public static final Descriptors.Descriptor rejectApplyMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable rejectApplyMsgFieldAccessorTable;
    public static final Descriptors.Descriptor rejectInviteMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable rejectInviteMsgFieldAccessorTable;
    public static final Descriptors.Descriptor rejectPseudoSingerOpenMicMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable rejectPseudoSingerOpenMicMsgFieldAccessorTable;
    public static final Descriptors.Descriptor removeAdminMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable removeAdminMsgFieldAccessorTable;
    public static final Descriptors.Descriptor removeSingerMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable removeSingerMsgFieldAccessorTable;
    public static final Descriptors.Descriptor k4;
    public static final GeneratedMessageV3.FieldAccessorTable l4;
    public static final Descriptors.Descriptor roomActivityInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomActivityInfoFieldAccessorTable;
    public static final Descriptors.Descriptor roomBattleActionApplyDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomBattleActionApplyFieldAccessorTable;
    public static final Descriptors.Descriptor roomBattleAddTimeApplyMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomBattleAddTimeApplyMsgFieldAccessorTable;
    public static final Descriptors.Descriptor roomBattleAddTimeResponseMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomBattleAddTimeResponseMsgFieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_hisense_klinkmsg_RoomBattleInviteMsg_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klinkmsg_RoomBattleInviteMsg_fieldAccessorTable;
    public static final Descriptors.Descriptor s;
    public static final GeneratedMessageV3.FieldAccessorTable t;
    public static final Descriptors.Descriptor descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    public static final Descriptors.Descriptor S0;
    public static final GeneratedMessageV3.FieldAccessorTable T0;
    public static final Descriptors.Descriptor roomBattleQuitApplyMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomBattleQuitApplyMsgFieldAccessorTable;
    public static final Descriptors.Descriptor A;
    public static final GeneratedMessageV3.FieldAccessorTable B;
    public static final Descriptors.Descriptor U0;
    public static final GeneratedMessageV3.FieldAccessorTable V0;
    public static final Descriptors.Descriptor W0;
    public static final Descriptors.Descriptor Y0;
    public static final GeneratedMessageV3.FieldAccessorTable Z0;
    public static final Descriptors.Descriptor e1;
    public static final GeneratedMessageV3.FieldAccessorTable f1;
    public static final Descriptors.Descriptor g1;
    public static final GeneratedMessageV3.FieldAccessorTable h1;
    public static final Descriptors.Descriptor U1;
    public static final GeneratedMessageV3.FieldAccessorTable V1;
    public static final Descriptors.Descriptor C4;
    public static final GeneratedMessageV3.FieldAccessorTable D4;
    public static final Descriptors.Descriptor E4;
    public static final Descriptors.Descriptor G4;
    public static final Descriptors.Descriptor y4;
    public static final GeneratedMessageV3.FieldAccessorTable z4;
    public static final Descriptors.Descriptor roomInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomInfoFieldAccessorTable;
    public static final Descriptors.Descriptor roomInfoActivityInfoEntryDescriptor;
    public static final Descriptors.Descriptor roomInfoUpdateMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomInfoUpdateMsgFieldAccessorTable;
    public static final Descriptors.Descriptor s4;
    public static final GeneratedMessageV3.FieldAccessorTable t4;
    public static final Descriptors.Descriptor roomOptionalInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomOptionalInfoFieldAccessorTable;
    public static final Descriptors.Descriptor Q4;
    public static final GeneratedMessageV3.FieldAccessorTable R4;
    public static final Descriptors.Descriptor M4;
    public static final GeneratedMessageV3.FieldAccessorTable N4;
    public static final Descriptors.Descriptor K4;
    public static final GeneratedMessageV3.FieldAccessorTable L4;
    public static final Descriptors.Descriptor O4;
    public static final GeneratedMessageV3.FieldAccessorTable P4;
    public static final Descriptors.Descriptor e5;
    public static final GeneratedMessageV3.FieldAccessorTable f5;
    public static final Descriptors.Descriptor U4;
    public static final GeneratedMessageV3.FieldAccessorTable V4;
    public static final Descriptors.Descriptor S4;
    public static final GeneratedMessageV3.FieldAccessorTable T4;
    public static final Descriptors.Descriptor roomPkInviteMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomPkInviteMsgFieldAccessorTable;
    public static final Descriptors.Descriptor roomPkRejectMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomPkRejectMsgFieldAccessorTable;
    public static final Descriptors.Descriptor roomPlayModeMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomPlayModeMsgFieldAccessorTable;
    public static final Descriptors.Descriptor roomPushMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomPushMsgFieldAccessorTable;
    public static final Descriptors.Descriptor roomPushMsgListDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomPushMsgListFieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_hisense_klinkmsg_RoomRecvGiftBoardTopUserMsg_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klinkmsg_RoomRecvGiftBoardTopUserMsg_fieldAccessorTable;
    public static final Descriptors.Descriptor roomSceneInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomSceneInfoFieldAccessorTable;
    public static final Descriptors.Descriptor roomSceneMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomSceneMsgFieldAccessorTable;
    public static final Descriptors.Descriptor offlineText;
    public static final GeneratedMessageV3.FieldAccessorTable roomSendGiftBoardTopUserMsgFieldAccessorTable;
    public static final Descriptors.Descriptor u6;
    public static final GeneratedMessageV3.FieldAccessorTable v6;
    public static final Descriptors.Descriptor m5;
    public static final GeneratedMessageV3.FieldAccessorTable n5;
    public static final Descriptors.Descriptor k5;
    public static final GeneratedMessageV3.FieldAccessorTable l5;
    public static final Descriptors.Descriptor w5;
    public static final GeneratedMessageV3.FieldAccessorTable x5;
    public static final Descriptors.Descriptor internal_static_hisense_klinkmsg_RoomVoteInfo_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klinkmsg_RoomVoteInfo_fieldAccessorTable;
    public static final Descriptors.Descriptor g5;
    public static final GeneratedMessageV3.FieldAccessorTable h5;
    public static final Descriptors.Descriptor screeningRoomOptionalDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable screeningRoomOptionalFieldAccessorTable;
    public static final Descriptors.Descriptor s2;
    public static final GeneratedMessageV3.FieldAccessorTable t2;
    public static final Descriptors.Descriptor k6;
    public static final GeneratedMessageV3.FieldAccessorTable l6;
    public static final Descriptors.Descriptor selleNixJoinMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable selleNixJoinMsgFieldAccessorTable;
    public static final Descriptors.Descriptor selleNixQuitMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable selleNixQuitMsgFieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_hisense_klinkmsg_SelleNixUpgradeMsg_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klinkmsg_SelleNixUpgradeMsg_fieldAccessorTable;
    public static final Descriptors.Descriptor U3;
    public static final GeneratedMessageV3.FieldAccessorTable V3;
    public static final Descriptors.Descriptor g4;
    public static final GeneratedMessageV3.FieldAccessorTable h4;
    public static final Descriptors.Descriptor i4;
    public static final GeneratedMessageV3.FieldAccessorTable j4;
    public static final Descriptors.Descriptor o4;
    public static final GeneratedMessageV3.FieldAccessorTable p4;
    public static final Descriptors.Descriptor Q5;
    public static final GeneratedMessageV3.FieldAccessorTable R5;
    public static final Descriptors.Descriptor switchOrgSingMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable switchOrgSingMsgFieldAccessorTable;
    public static final Descriptors.Descriptor systemMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable systemMsgFieldAccessorTable;
    public static final Descriptors.Descriptor s6;
    public static final GeneratedMessageV3.FieldAccessorTable t6;
    public static final Descriptors.Descriptor A2;
    public static final GeneratedMessageV3.FieldAccessorTable B2;
    public static final Descriptors.Descriptor s1;
    public static final GeneratedMessageV3.FieldAccessorTable t1;
    public static final Descriptors.Descriptor u1;
    public static final Descriptors.Descriptor w1;
    public static final Descriptors.Descriptor m1;
    public static final GeneratedMessageV3.FieldAccessorTable n1;
    public static final Descriptors.Descriptor o1;
    public static final GeneratedMessageV3.FieldAccessorTable p1;
    public static final Descriptors.Descriptor q1;
    public static final GeneratedMessageV3.FieldAccessorTable r1;
    public static final Descriptors.Descriptor A3;
    public static final GeneratedMessageV3.FieldAccessorTable B3;
    public static final Descriptors.Descriptor internal_static_hisense_klinkmsg_UnreadMsgNotify_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klinkmsg_UnreadMsgNotify_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_hisense_klinkmsg_UserCmtMsg_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_klinkmsg_UserCmtMsg_fieldAccessorTable;
    public static final Descriptors.Descriptor g;
    public static final GeneratedMessageV3.FieldAccessorTable h;
    public static final Descriptors.Descriptor w3;
    public static final GeneratedMessageV3.FieldAccessorTable x3;
    public static final Descriptors.Descriptor wishlistGiftProgressDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable wishlistGiftProgressFieldAccessorTable;
    public static final Descriptors.Descriptor wishlistUpdateMsgDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable wishlistUpdateMsgFieldAccessorTable;
    public static final Descriptors.Descriptor zennoRioOptionalDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable zennoRioOptionalFieldAccessorTable;
    public static final Descriptors.Descriptor o2;
    public static final GeneratedMessageV3.FieldAccessorTable p2;

    private HisenseKlinkMsgProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return FILE;
    }

    static {
        DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
        try {
            TextFormat.merge(String.join("", SCHEMA), proto);
            FILE = Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[] {HisenseCommonProto.getDescriptor(), RoomPrileTecTaskProto.getFileDescriptor()});
        } catch (TextFormat.ParseException | Descriptors.DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
        Descriptors.Descriptor acceptApplyMsgType = FILE.findMessageTypeByName("AcceptApplyMsg");
        O2 = acceptApplyMsgType;
        P2 = new GeneratedMessageV3.FieldAccessorTable(acceptApplyMsgType,
                new String[] {"User", "Operator"});
        Descriptors.Descriptor acceptExchangeGiftMsgType = FILE.findMessageTypeByName("AcceptExchangeGiftMsg");
        m4 = acceptExchangeGiftMsgType;
        n4 = new GeneratedMessageV3.FieldAccessorTable(acceptExchangeGiftMsgType,
                new String[] {"Requester", "Acceptor", "GiftUnit", "Amount", "ExchangeId", "RemainMillis", "SpecialExchangeGift"});
        Descriptors.Descriptor acceptInviteMsgType = FILE.findMessageTypeByName("AcceptInviteMsg");
        acceptInviteMsgDescriptor = acceptInviteMsgType;
        acceptInviteMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(acceptInviteMsgType,
                new String[] {"FromUserId", "User"});
        Descriptors.Descriptor acceptPseudoSingerOpenMicMsgType = FILE.findMessageTypeByName("AcceptPseudoSingerOpenMicMsg");
        internal_static_hisense_klink_AcceptPseudoSingerOpenMicMsg_descriptor = acceptPseudoSingerOpenMicMsgType;
        internal_static_hisense_klink_AcceptPseudoSingerOpenMicMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(acceptPseudoSingerOpenMicMsgType,
                new String[] {"FromUserId", "User"});
        Descriptors.Descriptor actionInfoType = FILE.findMessageTypeByName("ActionInfo");
        actionInfoDescriptor = actionInfoType;
        actionInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(actionInfoType,
                new String[] {"Tip", "ButtonType", "ButtonText", "MusicId"});
        Descriptors.Descriptor activityInfoUpdateMsgType = FILE.findMessageTypeByName("ActivityInfoUpdateMsg");
        activityInfoUpdateMsgDescriptor = activityInfoUpdateMsgType;
        activityInfoUpdateMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(activityInfoUpdateMsgType,
                new String[] {"ActivityType"});
        Descriptors.Descriptor addAdminMsgType = FILE.findMessageTypeByName("AddAdminMsg");
        e3 = addAdminMsgType;
        f3 = new GeneratedMessageV3.FieldAccessorTable(addAdminMsgType,
                new String[] {"User"});
        Descriptors.Descriptor adjustVolumeMsgType = FILE.findMessageTypeByName("AdjustVolumeMsg");
        a6 = adjustVolumeMsgType;
        b6 = new GeneratedMessageV3.FieldAccessorTable(adjustVolumeMsgType,
                new String[] {"UserId", "VolumeUp"});
        Descriptors.Descriptor applyToChoristMsgType = FILE.findMessageTypeByName("ApplyToChoristMsg");
        applyToChoristMsgDescriptor = applyToChoristMsgType;
        applyToChoristMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(applyToChoristMsgType,
                new String[] {"PickId", "User"});
        Descriptors.Descriptor applyToSingerMsgType = FILE.findMessageTypeByName("ApplyToSingerMsg");
        K2 = applyToSingerMsgType;
        L2 = new GeneratedMessageV3.FieldAccessorTable(applyToSingerMsgType,
                new String[] {"User", "SeatNo"});
        Descriptors.Descriptor basicRoomUserProtoType = FILE.findMessageTypeByName("BasicRoomUserProto");
        basicRoomUserDescriptor = basicRoomUserProtoType;
        basicRoomUserFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(basicRoomUserProtoType,
                new String[] {"UserId", "UserName", "Avatar", "GuardMedalUrl", "Offline", "MysteriousSet"});
        Descriptors.Descriptor basicUserScoreProtoType = FILE.findMessageTypeByName("BasicUserScoreProto");
        basicUserScoreDescriptor = basicUserScoreProtoType;
        basicUserScoreFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(basicUserScoreProtoType,
                new String[] {"UserId", "UserName", "Avatar", "Score"});
        Descriptors.Descriptor batchSendGiftMsgType = FILE.findMessageTypeByName("BatchSendGiftMsg");
        e4 = batchSendGiftMsgType;
        f4 = new GeneratedMessageV3.FieldAccessorTable(batchSendGiftMsgType,
                new String[] {"Sender", "GiftUnit", "Amount", "PlayTimes", "Weight", "PlayType", "Receivers", "SendRequestId", "ComboTimes", "RoundUuid", "SenderCmtSkin", "DisableSound"});
        Descriptors.Descriptor batchValbeTecMsgType = FILE.findMessageTypeByName("BatchValbeTecMsg");
        batchValbeTecMsgDescriptor = batchValbeTecMsgType;
        batchValbeTecMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(batchValbeTecMsgType,
                new String[] {"Musics"});
        Descriptors.Descriptor boardRankUpdateMsgType = FILE.findMessageTypeByName("BoardRankUpdateMsg");
        boardRankUpdateMsgDescriptor = boardRankUpdateMsgType;
        boardRankUpdateMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(boardRankUpdateMsgType,
                new String[] {"PopularityRankInfo"});
        Descriptors.Descriptor bombGameInfoType = FILE.findMessageTypeByName("BombGameInfo");
        y1 = bombGameInfoType;
        z1 = new GeneratedMessageV3.FieldAccessorTable(bombGameInfoType,
                new String[] {"SessionId", "Status", "StatusRemainMs", "CreatorJoint", "SetterUser", "NumRangeMin", "NumRangeMax", "RoundNum", "CurrentUser", "VictoryUser", "RemainSeatCnt", "MinPlayerCnt", "PlayerStatus", "WroteNumber", "HitEffectUrl", "JointPlayerCnt"});
        A1 = bombGameInfoType.findNestedTypeByName("PlayerStatusEntry");
        Descriptors.Descriptor cancelApplyMsgType = FILE.findMessageTypeByName("CancelApplyMsg");
        M2 = cancelApplyMsgType;
        N2 = new GeneratedMessageV3.FieldAccessorTable(cancelApplyMsgType,
                new String[] {"User"});
        Descriptors.Descriptor ceremonyInfoType = FILE.findMessageTypeByName("CeremonyInfo");
        ceremonyInfoDescriptor = ceremonyInfoType;
        ceremonyInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ceremonyInfoType,
                new String[] {"Show", "Score", "StyleImage", "TextColor", "Text", "LinkUrl"});
        Descriptors.Descriptor chorusInfoType = FILE.findMessageTypeByName("ChorusInfo");
        A5 = chorusInfoType;
        B5 = new GeneratedMessageV3.FieldAccessorTable(chorusInfoType,
                new String[] {"Duet", "PublishScore", "LeadSinger", "TopChorist", "ChorusSingerCnt", "TotalScore", "ChoristFull", "AryaUser"});
        C5 = chorusInfoType.findNestedTypeByName("AryaUserEntry");
        Descriptors.Descriptor chorusInfoOptionalType = FILE.findMessageTypeByName("ChorusInfoOptional");
        y5 = chorusInfoOptionalType;
        z5 = new GeneratedMessageV3.FieldAccessorTable(chorusInfoOptionalType,
                new String[] {"Update", "ChorusInfo"});
        Descriptors.Descriptor chorusSingerResultType = FILE.findMessageTypeByName("ChorusSingerResult");
        E5 = chorusSingerResultType;
        F5 = new GeneratedMessageV3.FieldAccessorTable(chorusSingerResultType,
                new String[] {"UserInfo", "Score", "Perfect"});
        Descriptors.Descriptor closeMicrophoneMsgType = FILE.findMessageTypeByName("CloseMicrophoneMsg");
        closeMicrophoneMsgDescriptor = closeMicrophoneMsgType;
        closeMicrophoneMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(closeMicrophoneMsgType,
                new String[] {"User", "ByRoomOwner", "Operator"});
        Descriptors.Descriptor closeRoomMsgType = FILE.findMessageTypeByName("CloseRoomMsg");
        closeRoomMsgDescriptor = closeRoomMsgType;
        closeRoomMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(closeRoomMsgType,
                new String[] {"UserId", "Reason"});
        Descriptors.Descriptor commonNotifyMsgType = FILE.findMessageTypeByName("CommonNotifyMsg");
        C2 = commonNotifyMsgType;
        D2 = new GeneratedMessageV3.FieldAccessorTable(commonNotifyMsgType,
                new String[] {"Content", "Sender", "MinVersion", "MaxVersion", "StyleType", "TextFormat", "Button", "NoticeIcon", "NoticeBackground", "MsgSubType", "KeepSeconds", "CmtSkin"});
        Descriptors.Descriptor companionBindMsgType = FILE.findMessageTypeByName("CompanionBindMsg");
        W = companionBindMsgType;
        X = new GeneratedMessageV3.FieldAccessorTable(companionBindMsgType,
                new String[] {"InviteId", "Sender", "Receiver", "CompanionType", "CompanionId", "Keepsake", "Weight"});
        Descriptors.Descriptor companionInviteMsgType = FILE.findMessageTypeByName("CompanionInviteMsg");
        companionInviteMsgDescriptor = companionInviteMsgType;
        companionInviteMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(companionInviteMsgType,
                new String[] {"InviteId", "Sender", "CompanionType", "Keepsake", "RemainMs"});
        Descriptors.Descriptor companionRejectMsgType = FILE.findMessageTypeByName("CompanionRejectMsg");
        internal_static_hisense_klinkmsg_CompanionRejectMsg_descriptor = companionRejectMsgType;
        internal_static_hisense_klinkmsg_CompanionRejectMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(companionRejectMsgType,
                new String[] {"InviteId", "RejectReason"});
        Descriptors.Descriptor cpHoneyLineInfoType = FILE.findMessageTypeByName("CpHoneyLineInfo");
        Y1 = cpHoneyLineInfoType;
        Z1 = new GeneratedMessageV3.FieldAccessorTable(cpHoneyLineInfoType,
                new String[] {"HoneyLine", "UserPair"});
        Descriptors.Descriptor cpHoneyLineOptionalType = FILE.findMessageTypeByName("CpHoneyLineOptional");
        cpHoneyLineOptionalDescriptor = cpHoneyLineOptionalType;
        cpHoneyLineOptionalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(cpHoneyLineOptionalType,
                new String[] {"Update", "CpLine"});
        Descriptors.Descriptor cybeVioInfoType = FILE.findMessageTypeByName("CybeVioInfo");
        cybeVioInfoDescriptor = cybeVioInfoType;
        cybeVioInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(cybeVioInfoType,
                new String[] {"SitterCnt", "GameDurationMs", "PickDurationMs", "Status", "SitterDemand", "GameRoundId", "StartTime", "RemainMs", "LightUpUser", "Result", "ResourceConfigUrl", "SitterScoreMethod"});
        sitterDemandEntryDescriptor = cybeVioInfoType.findNestedTypeByName("SitterDemandEntry");
        Descriptors.Descriptor cybeVioInfoOptionalType = FILE.findMessageTypeByName("CybeVioInfoOptional");
        o5 = cybeVioInfoOptionalType;
        p5 = new GeneratedMessageV3.FieldAccessorTable(cybeVioInfoOptionalType,
                new String[] {"Update", "CybeVioInfo"});
        Descriptors.Descriptor cybeVioResultType = FILE.findMessageTypeByName("CybeVioResult");
        u5 = cybeVioResultType;
        v5 = new GeneratedMessageV3.FieldAccessorTable(cybeVioResultType,
                new String[] {"MatchSucc", "Sitter", "SitterFollowPicker", "Picker", "PickerFollowSitter", "FinishType"});
        Descriptors.Descriptor dateCpInfoType = FILE.findMessageTypeByName("DateCpInfo");
        A4 = dateCpInfoType;
        B4 = new GeneratedMessageV3.FieldAccessorTable(dateCpInfoType,
                new String[] {"LeftUid", "RightUid", "ShowCompanion"});
        Descriptors.Descriptor dranenexCmtMsgType = FILE.findMessageTypeByName("DranenexCmtMsg");
        S1 = dranenexCmtMsgType;
        T1 = new GeneratedMessageV3.FieldAccessorTable(dranenexCmtMsgType,
                new String[] {"SessionId", "Action", "TargetUser", "FromUser"});
        Descriptors.Descriptor dranenexGameInfoType = FILE.findMessageTypeByName("DranenexGameInfo");
        E1 = dranenexGameInfoType;
        F1 = new GeneratedMessageV3.FieldAccessorTable(dranenexGameInfoType,
                new String[] {"SessionId", "Status", "StatusRemainMs", "CreatorJoint", "PlayerInfo", "DrawingPlayer", "CorrectPlayerCnt", "WordCandidates", "JointPlayerCnt", "Hint", "RemainSeatCnt", "MinPlayerCnt", "ResourceConfigUrl"});
        Descriptors.Descriptor dranenexPlayerInfoType = FILE.findMessageTypeByName("DranenexPlayerInfo");
        C1 = dranenexPlayerInfoType;
        D1 = new GeneratedMessageV3.FieldAccessorTable(dranenexPlayerInfoType,
                new String[] {"Player", "TotalScore", "Status", "SelectedWord", "IncrScore", "WrongAnswer", "Rank", "PicUrl"});
        Descriptors.Descriptor entGameOptionalType = FILE.findMessageTypeByName("EntGameOptional");
        i1 = entGameOptionalType;
        j1 = new GeneratedMessageV3.FieldAccessorTable(entGameOptionalType,
                new String[] {"Update", "RoomGame"});
        Descriptors.Descriptor entGameRoomInfoType = FILE.findMessageTypeByName("EntGameRoomInfo");
        k1 = entGameRoomInfoType;
        l1 = new GeneratedMessageV3.FieldAccessorTable(entGameRoomInfoType,
                new String[] {"RoomGameStatus", "RoomGameId", "CanExit", "RoomGameBgUrl", "ResourceConfigUrl", "Bomb", "Dranenex", "Undercover", "GuessSong", "GameInfo"});
        Descriptors.Descriptor finishSingMsgType = FILE.findMessageTypeByName("FinishSingMsg");
        finishSingMsgDescriptor = finishSingMsgType;
        finishSingMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(finishSingMsgType,
                new String[] {"PickId", "Music", "User", "Reason", "Operator", "RecvGiftInfos", "SingLevel", "ChorusDuetUserName", "QuickReturnCfg"});
        Descriptors.Descriptor followEventMsgType = FILE.findMessageTypeByName("FollowEventMsg");
        G5 = followEventMsgType;
        H5 = new GeneratedMessageV3.FieldAccessorTable(followEventMsgType,
                new String[] {"FromUser", "ToUser", "EventFollowStatus"});
        Descriptors.Descriptor forceStopGameMsgType = FILE.findMessageTypeByName("ForceStopGameMsg");
        I = forceStopGameMsgType;
        J = new GeneratedMessageV3.FieldAccessorTable(forceStopGameMsgType,
                new String[] {"Message"});
        Descriptors.Descriptor gamePartyInfoType = FILE.findMessageTypeByName("GamePartyInfo");
        E0 = gamePartyInfoType;
        F0 = new GeneratedMessageV3.FieldAccessorTable(gamePartyInfoType,
                new String[] {"GameId", "GameIcon", "RoomGameOptionText", "GameRoleSelector", "UserGameRole"});
        G0 = gamePartyInfoType.findNestedTypeByName("UserGameRoleEntry");
        Descriptors.Descriptor gamePartyOptionalType = FILE.findMessageTypeByName("GamePartyOptional");
        gamePartyOptionalDescriptor = gamePartyOptionalType;
        gamePartyOptionalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(gamePartyOptionalType,
                new String[] {"Update", "GamePartyInfo"});
        Descriptors.Descriptor giftCardInfoType = FILE.findMessageTypeByName("GiftCardInfo");
        giftCardInfoDescriptor = giftCardInfoType;
        giftCardInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(giftCardInfoType,
                new String[] {"DayRange", "TotalAmount", "ChangedCard", "EffectUrl", "CardName"});
        giftCardInfoChangedCardEntryDescriptor = giftCardInfoType.findNestedTypeByName("ChangedCardEntry");
        giftCardInfoEffectUrlEntryDescriptor = giftCardInfoType.findNestedTypeByName("EffectUrlEntry");
        giftCardInfoCardNameEntryDescriptor = giftCardInfoType.findNestedTypeByName("CardNameEntry");
        Descriptors.Descriptor giftScreenFloatingType = FILE.findMessageTypeByName("GiftScreenFloating");
        internal_static_hisense_klinkmsg_GiftScreenFloating_descriptor = giftScreenFloatingType;
        internal_static_hisense_klinkmsg_GiftScreenFloating_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(giftScreenFloatingType,
                new String[] {"HasFloating", "GiftFloatingDensity", "GiftValueType"});
        Descriptors.Descriptor guessSongGameEmojiQuestionInfoType = FILE.findMessageTypeByName("GuessSongGameEmojiQuestionInfo");
        guessSongGameEmojiQuestionInfoDescriptor = guessSongGameEmojiQuestionInfoType;
        guessSongGameEmojiQuestionInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(guessSongGameEmojiQuestionInfoType,
                new String[] {"EmojiPicUrl", "Answer", "CandidateWords", "AnswerLength"});
        Descriptors.Descriptor guessSongGameInfoType = FILE.findMessageTypeByName("GuessSongGameInfo");
        Q1 = guessSongGameInfoType;
        R1 = new GeneratedMessageV3.FieldAccessorTable(guessSongGameInfoType,
                new String[] {"SessionId", "Status", "StatusRemainMs", "CreatorJoint", "PlayerInfo", "Question", "JointPlayerCnt", "RemainSeatCnt", "MinPlayerCnt", "RoundNum", "TotalRoundNum"});
        Descriptors.Descriptor guessSongGameListenOptionInfoType = FILE.findMessageTypeByName("GuessSongGameListenOptionInfo");
        K1 = guessSongGameListenOptionInfoType;
        L1 = new GeneratedMessageV3.FieldAccessorTable(guessSongGameListenOptionInfoType,
                new String[] {"Text", "Correct"});
        Descriptors.Descriptor guessSongGameListenQuestionInfoType = FILE.findMessageTypeByName("GuessSongGameListenQuestionInfo");
        M1 = guessSongGameListenQuestionInfoType;
        N1 = new GeneratedMessageV3.FieldAccessorTable(guessSongGameListenQuestionInfoType,
                new String[] {"QuestionAudioUrl", "AnswerAudioUrl", "AnswerOption"});
        Descriptors.Descriptor guessSongPlayerInfoType = FILE.findMessageTypeByName("GuessSongPlayerInfo");
        G1 = guessSongPlayerInfoType;
        H1 = new GeneratedMessageV3.FieldAccessorTable(guessSongPlayerInfoType,
                new String[] {"Player", "TotalScore", "IncrScore", "CorrectCnt", "Rank", "AnswerStatus"});
        Descriptors.Descriptor guessSongQuestionInfoType = FILE.findMessageTypeByName("GuessSongQuestionInfo");
        internal_static_hisense_klinkmsg_GuessSongQuestionInfo_descriptor = guessSongQuestionInfoType;
        internal_static_hisense_klinkmsg_GuessSongQuestionInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(guessSongQuestionInfoType,
                new String[] {"EmojiQuestion", "ListenQuestion", "CorrectPlayerCnt"});
        Descriptors.Descriptor hotRoomBoardRankUpdateMsgType = FILE.findMessageTypeByName("HotRoomBoardRankUpdateMsg");
        M = hotRoomBoardRankUpdateMsgType;
        N = new GeneratedMessageV3.FieldAccessorTable(hotRoomBoardRankUpdateMsgType,
                new String[] {"RankInfo"});
        Descriptors.Descriptor intimateBattleInfoType = FILE.findMessageTypeByName("IntimateBattleInfo");
        intimateBattleInfoDescriptor = intimateBattleInfoType;
        intimateBattleInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(intimateBattleInfoType,
                new String[] {"Status", "HasWinningGroup", "RoundId", "StartTs", "CardConfigUrl", "GroupStatus", "StartAnim", "BigBackground", "RemainMs"});
        Descriptors.Descriptor intimateBattleOptionalType = FILE.findMessageTypeByName("IntimateBattleOptional");
        intimateBattleOptionalDescriptor = intimateBattleOptionalType;
        intimateBattleOptionalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(intimateBattleOptionalType,
                new String[] {"Update", "IntimateInfo"});
        Descriptors.Descriptor intimateGroupStatusType = FILE.findMessageTypeByName("IntimateGroupStatus");
        intimateGroupStatusDescriptor = intimateGroupStatusType;
        intimateGroupStatusFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(intimateGroupStatusType,
                new String[] {"Empty", "Level", "LevelTips", "RelationCardDays", "PlayerOneUid", "PlayerTwoUid", "Score", "CardSvgaUrl", "CardTips", "CardLeftRole", "CardRightRole", "CardId", "LevelSofaEffect", "SlideLevelTip"});
        Descriptors.Descriptor intimateGroupsStatusType = FILE.findMessageTypeByName("IntimateGroupsStatus");
        intimateGroupsStatusDescriptor = intimateGroupsStatusType;
        intimateGroupsStatusFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(intimateGroupsStatusType,
                new String[] {"SelectingGroupIdx", "Group"});
        Descriptors.Descriptor invitePseudoSingerOpenMicMsgType = FILE.findMessageTypeByName("InvitePseudoSingerOpenMicMsg");
        invitePseudoSingerOpenMicMsgDescriptor = invitePseudoSingerOpenMicMsgType;
        invitePseudoSingerOpenMicMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(invitePseudoSingerOpenMicMsgType,
                new String[] {"FromUser", "TargetUserId", "SeatNo"});
        Descriptors.Descriptor inviteToSingerMsgType = FILE.findMessageTypeByName("InviteToSingerMsg");
        inviteToSingerMsgDescriptor = inviteToSingerMsgType;
        inviteToSingerMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(inviteToSingerMsgType,
                new String[] {"FromUser", "TargetUserId", "SeatNo"});
        Descriptors.Descriptor joinChorusMsgType = FILE.findMessageTypeByName("JoinChorusMsg");
        E = joinChorusMsgType;
        F = new GeneratedMessageV3.FieldAccessorTable(joinChorusMsgType,
                new String[] {"UserId"});
        Descriptors.Descriptor joinRoomMsgType = FILE.findMessageTypeByName("JoinRoomMsg");
        E2 = joinRoomMsgType;
        F2 = new GeneratedMessageV3.FieldAccessorTable(joinRoomMsgType,
                new String[] {"User", "Role", "TopListeners", "EffectUrl", "HorseUrl", "HorseName", "EffectName", "EffectIcon", "HorseAction", "HorseMovie", "HorseId", "HorsePlayType", "HorseEffect", "EnterSkinName", "EnterSkinAction", "EnterSkinLeftStatic", "EnterSkinLeftDynamic", "EnterSkinMiddleStatic", "EnterSkinMiddleDynamic"});
        Descriptors.Descriptor karaokeOrderUpdateMsgType = FILE.findMessageTypeByName("KaraokeOrderUpdateMsg");
        m = karaokeOrderUpdateMsgType;
        n = new GeneratedMessageV3.FieldAccessorTable(karaokeOrderUpdateMsgType,
                new String[] {"Type", "OrderCnt", "TopBuyerAvatar", "NewOrder"});
        Descriptors.Descriptor karaokeRoomInfoType = FILE.findMessageTypeByName("KaraokeRoomInfo");
        internal_static_hisense_klinkmsg_KaraokeRoomInfo_descriptor = karaokeRoomInfoType;
        internal_static_hisense_klinkmsg_KaraokeRoomInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(karaokeRoomInfoType,
                new String[] {"SingerSeatCnt"});
        Descriptors.Descriptor karaokeRoomInfoOptionalType = FILE.findMessageTypeByName("KaraokeRoomInfoOptional");
        y0 = karaokeRoomInfoOptionalType;
        z0 = new GeneratedMessageV3.FieldAccessorTable(karaokeRoomInfoOptionalType,
                new String[] {"Update", "KaraokeRoomInfo"});
        Descriptors.Descriptor keepsakeInfoType = FILE.findMessageTypeByName("KeepsakeInfo");
        keepsakeInfoDescriptor = keepsakeInfoType;
        keepsakeInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(keepsakeInfoType,
                new String[] {"Id", "Name", "Icon", "Svga", "Price"});
        Descriptors.Descriptor kickoffMsgType = FILE.findMessageTypeByName("KickoffMsg");
        kickoffMsgDescriptor = kickoffMsgType;
        kickoffMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(kickoffMsgType,
                new String[] {"User", "Operator"});
        Descriptors.Descriptor leaveRoomMsgType = FILE.findMessageTypeByName("LeaveRoomMsg");
        leaveRoomMsgDescriptor = leaveRoomMsgType;
        leaveRoomMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(leaveRoomMsgType,
                new String[] {"UserId", "Reason"});
        Descriptors.Descriptor liveMultiPkActionApplyType = FILE.findMessageTypeByName("LiveMultiPkActionApply");
        liveMultiPkActionApplyDescriptor = liveMultiPkActionApplyType;
        liveMultiPkActionApplyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(liveMultiPkActionApplyType,
                new String[] {"ActionType", "ApplyUid", "ApplyId", "AgreeUid", "WaitRemainMs"});
        Descriptors.Descriptor liveMultiPkInfoType = FILE.findMessageTypeByName("LiveMultiPkInfo");
        O0 = liveMultiPkInfoType;
        P0 = new GeneratedMessageV3.FieldAccessorTable(liveMultiPkInfoType,
                new String[] {"Status", "RemainMillis", "PkSessionId", "PkId", "Self", "OtherPlayer", "SelfTeamScore", "TargetTeamScore", "ActionApply", "PkStartEffect", "StageInfo", "PkStartEffectNew"});
        Descriptors.Descriptor liveMultiPkInviteMsgType = FILE.findMessageTypeByName("LiveMultiPkInviteMsg");
        internal_static_hisense_klinkmsg_LiveMultiPkInviteMsg_descriptor = liveMultiPkInviteMsgType;
        internal_static_hisense_klinkmsg_LiveMultiPkInviteMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(liveMultiPkInviteMsgType,
                new String[] {"InviteId", "InviterUser", "InviterRoomHotScore", "InviterRoomUserCnt", "ForTeammate", "PrileTecMode"});
        Descriptors.Descriptor liveMultiPkOptionalType = FILE.findMessageTypeByName("LiveMultiPkOptional");
        liveMultiPkOptionalDescriptor = liveMultiPkOptionalType;
        liveMultiPkOptionalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(liveMultiPkOptionalType,
                new String[] {"Update", "MultiPkInfo"});
        Descriptors.Descriptor liveMultiPkOtherPlayerInfoType = FILE.findMessageTypeByName("LiveMultiPkOtherPlayerInfo");
        M0 = liveMultiPkOtherPlayerInfoType;
        N0 = new GeneratedMessageV3.FieldAccessorTable(liveMultiPkOtherPlayerInfoType,
                new String[] {"ShadowUid", "RoomId", "PlayerInfo", "Offline", "PkScore", "SelfCloseTargetVoice", "TargetCloseSelfVoice", "TopSender", "PkSeatIdx"});
        Descriptors.Descriptor liveMultiPkRejectMsgType = FILE.findMessageTypeByName("LiveMultiPkRejectMsg");
        Y4 = liveMultiPkRejectMsgType;
        Z4 = new GeneratedMessageV3.FieldAccessorTable(liveMultiPkRejectMsgType,
                new String[] {"InviteId", "Reason"});
        Descriptors.Descriptor liveMultiPkSelfInfoType = FILE.findMessageTypeByName("LiveMultiPkSelfInfo");
        K0 = liveMultiPkSelfInfoType;
        L0 = new GeneratedMessageV3.FieldAccessorTable(liveMultiPkSelfInfoType,
                new String[] {"ShadowUid", "PkScore", "TopSender"});
        Descriptors.Descriptor liveStreamInfoType = FILE.findMessageTypeByName("LiveStreamInfo");
        liveStreamInfoDescriptor = liveStreamInfoType;
        liveStreamInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(liveStreamInfoType,
                new String[] {"StreamToken", "MaxScatterMs", "MinScatterMs"});
        Descriptors.Descriptor liveStreamOptionalType = FILE.findMessageTypeByName("LiveStreamOptional");
        liveStreamOptionalDescriptor = liveStreamOptionalType;
        liveStreamOptionalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(liveStreamOptionalType,
                new String[] {"Update", "StreamInfo"});
        Descriptors.Descriptor lordeRioInviteMsgType = FILE.findMessageTypeByName("LordeRioInviteMsg");
        S5 = lordeRioInviteMsgType;
        T5 = new GeneratedMessageV3.FieldAccessorTable(lordeRioInviteMsgType,
                new String[] {"InviteText", "RoomOwner", "Fee"});
        Descriptors.Descriptor lordeRioJoinMsgType = FILE.findMessageTypeByName("LordeRioJoinMsg");
        U5 = lordeRioJoinMsgType;
        V5 = new GeneratedMessageV3.FieldAccessorTable(lordeRioJoinMsgType,
                new String[] {"User", "ClubId", "Icon", "AlightStatus", "Level", "Fee"});
        Descriptors.Descriptor lordeRioQuitMsgType = FILE.findMessageTypeByName("LordeRioQuitMsg");
        W5 = lordeRioQuitMsgType;
        X5 = new GeneratedMessageV3.FieldAccessorTable(lordeRioQuitMsgType,
                new String[] {"User"});
        Descriptors.Descriptor lordeRioUpgradeMsgType = FILE.findMessageTypeByName("LordeRioUpgradeMsg");
        Y5 = lordeRioUpgradeMsgType;
        Z5 = new GeneratedMessageV3.FieldAccessorTable(lordeRioUpgradeMsgType,
                new String[] {"ClubId", "Level", "UnlockRights", "Icon", "AlightStatus", "LevelUpgrade"});
        Descriptors.Descriptor luckBoxBuffInfoMsgType = FILE.findMessageTypeByName("LuckBoxBuffInfoMsg");
        luckBoxBuffInfoMsgDescriptor = luckBoxBuffInfoMsgType;
        luckBoxBuffInfoMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(luckBoxBuffInfoMsgType,
                new String[] {"MaxProgress", "CurRoundProgress", "BuffLeftSeconds", "Version", "BuffName", "ProgressName", "LuckBoxId", "BoxBuffTips"});
        luckBoxBuffInfoMsgBoxBuffTipsEntryDescriptor = luckBoxBuffInfoMsgType.findNestedTypeByName("BoxBuffTipsEntry");
        Descriptors.Descriptor luckBoxBuffStartMsgType = FILE.findMessageTypeByName("LuckBoxBuffStartMsg");
        i6 = luckBoxBuffStartMsgType;
        j6 = new GeneratedMessageV3.FieldAccessorTable(luckBoxBuffStartMsgType,
                new String[] {"Title", "BodyTemplate", "PlaceHolder", "HolderReplacedText", "ButtonText", "ButtonUrl", "RightIcon"});
        Descriptors.Descriptor luckBoxMsgType = FILE.findMessageTypeByName("LuckBoxMsg");
        W3 = luckBoxMsgType;
        X3 = new GeneratedMessageV3.FieldAccessorTable(luckBoxMsgType,
                new String[] {"UserInfo", "RollTimes", "BiggestGift", "BoxId", "BoxName"});
        Descriptors.Descriptor luckyBagOptionalType = FILE.findMessageTypeByName("LuckyBagOptional");
        s0 = luckyBagOptionalType;
        t0 = new GeneratedMessageV3.FieldAccessorTable(luckyBagOptionalType,
                new String[] {"Update", "BagInfo"});
        Descriptors.Descriptor luckyBagStatusType = FILE.findMessageTypeByName("LuckyBagStatus");
        luckyBagStatusDescriptor = luckyBagStatusType;
        luckyBagStatusFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(luckyBagStatusType,
                new String[] {"LuckyBagId", "RemainMillis", "Status", "ProgressType", "ProgressBarMaxValue", "ProgressBarCurrentValue", "LuckyBagTaskId", "OpenMaxDelayMs", "IconUrl"});
        Descriptors.Descriptor multiRedBagInfoType = FILE.findMessageTypeByName("MultiRedBagInfo");
        multiRedBagInfoDescriptor = multiRedBagInfoType;
        multiRedBagInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(multiRedBagInfoType,
                new String[] {"OpenedBagInfos", "CurrentBagInfo", "RunningBagCnt"});
        Descriptors.Descriptor oneGiftReceiverType = FILE.findMessageTypeByName("OneGiftReceiver");
        Y3 = oneGiftReceiverType;
        Z3 = new GeneratedMessageV3.FieldAccessorTable(oneGiftReceiverType,
                new String[] {"Receiver", "CardInfo", "ScreenFloating", "QuickReturnCfg"});
        Descriptors.Descriptor oneKaraokeOrderType = FILE.findMessageTypeByName("OneKaraokeOrder");
        o = oneKaraokeOrderType;
        p = new GeneratedMessageV3.FieldAccessorTable(oneKaraokeOrderType,
                new String[] {"OrderId", "OrderSkuId", "OrderSkuName", "RelatedMusicId", "RelatedMusicName", "Price", "Buyer", "SingerId"});
        Descriptors.Descriptor openCloseScreenMsgType = FILE.findMessageTypeByName("OpenCloseScreenMsg");
        openCloseScreenMsgDescriptor = openCloseScreenMsgType;
        openCloseScreenMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(openCloseScreenMsgType,
                new String[] {"User", "Action"});
        Descriptors.Descriptor openMicrophoneMsgType = FILE.findMessageTypeByName("OpenMicrophoneMsg");
        q3 = openMicrophoneMsgType;
        r3 = new GeneratedMessageV3.FieldAccessorTable(openMicrophoneMsgType,
                new String[] {"User"});
        Descriptors.Descriptor pelteTixFloatNotifyMsgType = FILE.findMessageTypeByName("PelteTixFloatNotifyMsg");
        internal_static_com_kwai_hisense_live_proto_common_PelteTixFloatNotifyMsg_descriptor = pelteTixFloatNotifyMsgType;
        internal_static_com_kwai_hisense_live_proto_common_PelteTixFloatNotifyMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pelteTixFloatNotifyMsgType,
                new String[] {"Content", "LinkUrl", "DisplayTimeMs", "CollapseLinkUrl", "SupportRoomSceneType", "MsgType"});
        Descriptors.Descriptor pinTopMusicMsgType = FILE.findMessageTypeByName("PinTopMusicMsg");
        C3 = pinTopMusicMsgType;
        D3 = new GeneratedMessageV3.FieldAccessorTable(pinTopMusicMsgType,
                new String[] {"PickId", "Music", "User"});
        Descriptors.Descriptor playModeInfoType = FILE.findMessageTypeByName("PlayModeInfo");
        c0 = playModeInfoType;
        d0 = new GeneratedMessageV3.FieldAccessorTable(playModeInfoType,
                new String[] {"PlayMode", "ModeName", "Detail", "MarketVersionSupport"});
        Descriptors.Descriptor popularityBoardEffectType = FILE.findMessageTypeByName("PopularityBoardEffect");
        m0 = popularityBoardEffectType;
        n0 = new GeneratedMessageV3.FieldAccessorTable(popularityBoardEffectType,
                new String[] {"Rank", "EffectUrl", "BoardTimeKey", "EffectImageUrl"});
        Descriptors.Descriptor prileTecModeType = FILE.findMessageTypeByName("PrileTecMode");
        k0 = prileTecModeType;
        l0 = new GeneratedMessageV3.FieldAccessorTable(prileTecModeType,
                new String[] {"PkMode", "ModeName", "FollowScatterMs"});
        Descriptors.Descriptor quickReturnGiftConfigType = FILE.findMessageTypeByName("QuickReturnGiftConfig");
        c4 = quickReturnGiftConfigType;
        d4 = new GeneratedMessageV3.FieldAccessorTable(quickReturnGiftConfigType,
                new String[] {"SkuId", "Icon", "ShowBtn"});
        Descriptors.Descriptor quitChorusMsgType = FILE.findMessageTypeByName("QuitChorusMsg");
        internal_static_QuitChorusMsg_descriptor = quitChorusMsgType;
        internal_static_QuitChorusMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(quitChorusMsgType,
                new String[] {"UserId"});
        Descriptors.Descriptor quitSingerMsgType = FILE.findMessageTypeByName("QuitSingerMsg");
        m3 = quitSingerMsgType;
        n3 = new GeneratedMessageV3.FieldAccessorTable(quitSingerMsgType,
                new String[] {"User"});
        Descriptors.Descriptor recvGiftInfoType = FILE.findMessageTypeByName("RecvGiftInfo");
        E3 = recvGiftInfoType;
        F3 = new GeneratedMessageV3.FieldAccessorTable(recvGiftInfoType,
                new String[] {"SenderId", "SenderName", "GiftCnt", "GiftName", "GiftIdx", "CanReturnGift"});
        G3 = recvGiftInfoType.findNestedTypeByName("GiftCntEntry");
        I3 = recvGiftInfoType.findNestedTypeByName("GiftNameEntry");
        Descriptors.Descriptor redBagInfoType = FILE.findMessageTypeByName("RedBagInfo");
        o0 = redBagInfoType;
        p0 = new GeneratedMessageV3.FieldAccessorTable(redBagInfoType,
                new String[] {"RedBagId", "RemainMillis", "Status", "OpenMaxDelayMs"});
        Descriptors.Descriptor refreshUserInfoMsgType = FILE.findMessageTypeByName("RefreshUserInfoMsg");
        c6 = refreshUserInfoMsgType;
        d6 = new GeneratedMessageV3.FieldAccessorTable(refreshUserInfoMsgType,
                new String[] {"User", "LeaveRoom", "Toast"});
        Descriptors.Descriptor rejectApplyMsgType = FILE.findMessageTypeByName("RejectApplyMsg");
        rejectApplyMsgDescriptor = rejectApplyMsgType;
        rejectApplyMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(rejectApplyMsgType,
                new String[] {"User", "Reason"});
        Descriptors.Descriptor rejectInviteMsgType = FILE.findMessageTypeByName("RejectInviteMsg");
        rejectInviteMsgDescriptor = rejectInviteMsgType;
        rejectInviteMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(rejectInviteMsgType,
                new String[] {"FromUserId", "User", "Timeout"});
        Descriptors.Descriptor rejectPseudoSingerOpenMicMsgType = FILE.findMessageTypeByName("RejectPseudoSingerOpenMicMsg");
        rejectPseudoSingerOpenMicMsgDescriptor = rejectPseudoSingerOpenMicMsgType;
        rejectPseudoSingerOpenMicMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(rejectPseudoSingerOpenMicMsgType,
                new String[] {"FromUserId", "User", "Timeout"});
        Descriptors.Descriptor removeAdminMsgType = FILE.findMessageTypeByName("RemoveAdminMsg");
        removeAdminMsgDescriptor = removeAdminMsgType;
        removeAdminMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(removeAdminMsgType,
                new String[] {"User"});
        Descriptors.Descriptor removeSingerMsgType = FILE.findMessageTypeByName("RemoveSingerMsg");
        removeSingerMsgDescriptor = removeSingerMsgType;
        removeSingerMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(removeSingerMsgType,
                new String[] {"User", "Operator"});
        Descriptors.Descriptor requestExchangeGiftMsgType = FILE.findMessageTypeByName("RequestExchangeGiftMsg");
        k4 = requestExchangeGiftMsgType;
        l4 = new GeneratedMessageV3.FieldAccessorTable(requestExchangeGiftMsgType,
                new String[] {"Requester", "Receiver", "GiftUnit", "Amount", "ExchangeId", "RemainMillis", "ExchangeToken", "TargetGiftUnit"});
        Descriptors.Descriptor roomActivityInfoType = FILE.findMessageTypeByName("RoomActivityInfo");
        roomActivityInfoDescriptor = roomActivityInfoType;
        roomActivityInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomActivityInfoType,
                new String[] {"Type", "Content", "StateKey"});
        Descriptors.Descriptor roomBattleActionApplyType = FILE.findMessageTypeByName("RoomBattleActionApply");
        roomBattleActionApplyDescriptor = roomBattleActionApplyType;
        roomBattleActionApplyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomBattleActionApplyType,
                new String[] {"ActionType", "ApplyUid", "ApplyId", "WaitRemainMs", "AddDurationMs"});
        Descriptors.Descriptor roomBattleAddTimeApplyMsgType = FILE.findMessageTypeByName("RoomBattleAddTimeApplyMsg");
        roomBattleAddTimeApplyMsgDescriptor = roomBattleAddTimeApplyMsgType;
        roomBattleAddTimeApplyMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomBattleAddTimeApplyMsgType,
                new String[] {"ApplyId", "ApplyUser", "AddTimeDurationMs", "RemainMs"});
        Descriptors.Descriptor roomBattleAddTimeResponseMsgType = FILE.findMessageTypeByName("RoomBattleAddTimeResponseMsg");
        roomBattleAddTimeResponseMsgDescriptor = roomBattleAddTimeResponseMsgType;
        roomBattleAddTimeResponseMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomBattleAddTimeResponseMsgType,
                new String[] {"ApplyId", "Reject", "OpUserName", "Timeout", "OpUserSameSide", "OpUserId"});
        Descriptors.Descriptor roomBattleInviteMsgType = FILE.findMessageTypeByName("RoomBattleInviteMsg");
        internal_static_hisense_klinkmsg_RoomBattleInviteMsg_descriptor = roomBattleInviteMsgType;
        internal_static_hisense_klinkmsg_RoomBattleInviteMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomBattleInviteMsgType,
                new String[] {"InviteId", "RemainMs", "InviterUser", "AgreeBattle", "InviterRoomHotScore", "InviterRoomUserCnt", "PlayAgain"});
        Descriptors.Descriptor roomBattleInviteResponseMsgType = FILE.findMessageTypeByName("RoomBattleInviteResponseMsg");
        s = roomBattleInviteResponseMsgType;
        t = new GeneratedMessageV3.FieldAccessorTable(roomBattleInviteResponseMsgType,
                new String[] {"InviteId", "Reject", "OpUserName", "Timeout", "OpUserSameSide", "PlayAgain", "OpUserId"});
        Descriptors.Descriptor roomBattleKlinkInfoType = FILE.findMessageTypeByName("RoomBattleKlinkInfo");
        descriptor = roomBattleKlinkInfoType;
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomBattleKlinkInfoType,
                new String[] {"Status", "InviteId", "RemainMillis", "InviteTargetHead", "BattleId", "Self", "Target", "ActionApply"});
        Descriptors.Descriptor roomBattleOptionalType = FILE.findMessageTypeByName("RoomBattleOptional");
        S0 = roomBattleOptionalType;
        T0 = new GeneratedMessageV3.FieldAccessorTable(roomBattleOptionalType,
                new String[] {"Update", "BattleInfo"});
        Descriptors.Descriptor roomBattleQuitApplyMsgType = FILE.findMessageTypeByName("RoomBattleQuitApplyMsg");
        roomBattleQuitApplyMsgDescriptor = roomBattleQuitApplyMsgType;
        roomBattleQuitApplyMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomBattleQuitApplyMsgType,
                new String[] {"ApplyId", "ApplyUser", "RemainMs"});
        Descriptors.Descriptor roomBattleQuitApplyResponseMsgType = FILE.findMessageTypeByName("RoomBattleQuitApplyResponseMsg");
        A = roomBattleQuitApplyResponseMsgType;
        B = new GeneratedMessageV3.FieldAccessorTable(roomBattleQuitApplyResponseMsgType,
                new String[] {"ApplyId", "Reject", "OpUserName", "Timeout", "OpUserSameSide", "OpUserId"});
        Descriptors.Descriptor roomBattleSelfTeamInfoType = FILE.findMessageTypeByName("RoomBattleSelfTeamInfo");
        U0 = roomBattleSelfTeamInfoType;
        V0 = new GeneratedMessageV3.FieldAccessorTable(roomBattleSelfTeamInfoType,
                new String[] {"PlayerVote", "TotalTeamScore", "TopSender"});
        W0 = roomBattleSelfTeamInfoType.findNestedTypeByName("PlayerVoteEntry");
        Descriptors.Descriptor roomBattleTargetTeamInfoType = FILE.findMessageTypeByName("RoomBattleTargetTeamInfo");
        Y0 = roomBattleTargetTeamInfoType;
        Z0 = new GeneratedMessageV3.FieldAccessorTable(roomBattleTargetTeamInfoType,
                new String[] {"RoomCreatorId", "RoomId", "Player", "TotalTeamScore", "SelfCloseTargetVoice", "TargetCloseSelfVoice", "TopSender"});
        Descriptors.Descriptor roomBottomBannerInfoType = FILE.findMessageTypeByName("RoomBottomBannerInfo");
        e1 = roomBottomBannerInfoType;
        f1 = new GeneratedMessageV3.FieldAccessorTable(roomBottomBannerInfoType,
                new String[] {"BannerId", "Style", "Background", "BannerDetail", "LinkUrl", "MinVersion"});
        Descriptors.Descriptor roomBottomBannerOptionalType = FILE.findMessageTypeByName("RoomBottomBannerOptional");
        g1 = roomBottomBannerOptionalType;
        h1 = new GeneratedMessageV3.FieldAccessorTable(roomBottomBannerOptionalType,
                new String[] {"Update", "BannerInfos", "HorizontalBar", "VerticalBar"});
        Descriptors.Descriptor roomBottomBannerRefreshMsgType = FILE.findMessageTypeByName("RoomBottomBannerRefreshMsg");
        U1 = roomBottomBannerRefreshMsgType;
        V1 = new GeneratedMessageV3.FieldAccessorTable(roomBottomBannerRefreshMsgType,
                new String[] {"BannerInfos", "HorizontalBar", "VerticalBar"});
        Descriptors.Descriptor roomEvvaNixInfoType = FILE.findMessageTypeByName("RoomEvvaNixInfo");
        C4 = roomEvvaNixInfoType;
        D4 = new GeneratedMessageV3.FieldAccessorTable(roomEvvaNixInfoType,
                new String[] {"DateId", "Status", "RemainMillis", "PickInfo", "GiftInfo", "QueenIdx", "KingIdx", "CpInfo", "StatusBeginTime", "CpEffectUrl", "KeepMillis"});
        E4 = roomEvvaNixInfoType.findNestedTypeByName("PickInfoEntry");
        G4 = roomEvvaNixInfoType.findNestedTypeByName("GiftInfoEntry");
        Descriptors.Descriptor roomEvvaNixInfoOptionalType = FILE.findMessageTypeByName("RoomEvvaNixInfoOptional");
        y4 = roomEvvaNixInfoOptionalType;
        z4 = new GeneratedMessageV3.FieldAccessorTable(roomEvvaNixInfoOptionalType,
                new String[] {"Update", "EvvaNixInfo"});
        Descriptors.Descriptor roomInfoType = FILE.findMessageTypeByName("RoomInfo");
        roomInfoDescriptor = roomInfoType;
        roomInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomInfoType,
                new String[] {"RoomId", "Owner", "Singers", "ScreenOpen", "Singing", "RoomTitle", "RoomSummary", "ApplyCnt", "ListenerCnt", "TotalUsers", "PickedMusicCnt", "PresentUserIds", "TodayTopSenderAvatar", "WeekTopSenderAvatar", "RecentUserAvatars", "PushStreamUrl", "CreateType", "ActivityInfo", "LevelInfo", "SoundQualityMode", "AdminIds", "FreeGiftIntervalSeconds", "PlayModeInfo", "RoomWelcomeText", "VoteInfo", "SceneInfo", "ScreenInfo", "PrivacyType", "HotScore", "PkInfoOptional", "EnableMicQueue", "RedBagInfo", "BgmMode", "PlayingInfo", "PopularityBoardEffect", "PrileTecMode", "EvvaNixInfoOptional", "PlayModeBackground", "MultiRedBagInfo", "RedBagSendMode", "ContributeScene", "ContributeKey", "PseudoSingerIds"});
        roomInfoActivityInfoEntryDescriptor = roomInfoType.findNestedTypeByName("ActivityInfoEntry");
        Descriptors.Descriptor roomInfoUpdateMsgType = FILE.findMessageTypeByName("RoomInfoUpdateMsg");
        roomInfoUpdateMsgDescriptor = roomInfoUpdateMsgType;
        roomInfoUpdateMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomInfoUpdateMsgType,
                new String[] {"TriggerSrc"});
        Descriptors.Descriptor roomLevelPopupMsgType = FILE.findMessageTypeByName("RoomLevelPopupMsg");
        s4 = roomLevelPopupMsgType;
        t4 = new GeneratedMessageV3.FieldAccessorTable(roomLevelPopupMsgType,
                new String[] {"Level", "Title", "SubTitle", "ButtonText", "ButtonUrl", "UnlockRights", "RewardCoins"});
        Descriptors.Descriptor roomOptionalInfoType = FILE.findMessageTypeByName("RoomOptionalInfo");
        roomOptionalInfoDescriptor = roomOptionalInfoType;
        roomOptionalInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomOptionalInfoType,
                new String[] {"PickMusics", "Ceremony", "Pai", "TeamVote", "Chorus", "LiveStream", "ZennoRio", "Screening", "Intimate", "LuckyBag", "CpHoney", "EntGame", "BottomBannerInfo", "LiveMultiPk", "GameParty", "Battle", "CybeVio", "KaraokeRoomInfo"});
        Descriptors.Descriptor roomPaiBuyerInfoType = FILE.findMessageTypeByName("RoomPaiBuyerInfo");
        Q4 = roomPaiBuyerInfoType;
        R4 = new GeneratedMessageV3.FieldAccessorTable(roomPaiBuyerInfoType,
                new String[] {"User", "Keepsake", "GiftDiamonds"});
        Descriptors.Descriptor roomPaiInfoType = FILE.findMessageTypeByName("RoomPaiInfo");
        M4 = roomPaiInfoType;
        N4 = new GeneratedMessageV3.FieldAccessorTable(roomPaiInfoType,
                new String[] {"Status", "PaiId", "StartTime", "ScheduledFinishTime", "RemainMillis", "FinishTime", "ApplyCnt", "Seller", "Buyer", "RebateGift", "GiftPlayType"});
        Descriptors.Descriptor roomPaiOptionalType = FILE.findMessageTypeByName("RoomPaiOptional");
        K4 = roomPaiOptionalType;
        L4 = new GeneratedMessageV3.FieldAccessorTable(roomPaiOptionalType,
                new String[] {"Update", "PaiInfo"});
        Descriptors.Descriptor roomPaiSellerInfoType = FILE.findMessageTypeByName("RoomPaiSellerInfo");
        O4 = roomPaiSellerInfoType;
        P4 = new GeneratedMessageV3.FieldAccessorTable(roomPaiSellerInfoType,
                new String[] {"User", "Type", "Content", "MinKeepsake", "CompanionType", "CompanionDays", "Rebate", "Worth"});
        Descriptors.Descriptor roomPkCloseMsgType = FILE.findMessageTypeByName("RoomPkCloseMsg");
        e5 = roomPkCloseMsgType;
        f5 = new GeneratedMessageV3.FieldAccessorTable(roomPkCloseMsgType,
                new String[] {"ApplyId", "PkId", "Reason"});
        Descriptors.Descriptor roomPkInfoType = FILE.findMessageTypeByName("RoomPkInfo");
        U4 = roomPkInfoType;
        V4 = new GeneratedMessageV3.FieldAccessorTable(roomPkInfoType,
                new String[] {"Status", "RemainMillis", "ApplyId", "ApplyRandomUiStyle", "PkId", "SelfShadowUid", "TargetShadowUid", "TargetRoomId", "SelfUser", "TargetUser", "SelfCloseTargetVoice", "TargetCloseSelfVoice", "SelfConsecutiveWins", "TargetConsecutiveWins", "SelfPkScore", "TargetPkScore", "SelfTopUser", "TargetTopUser", "PunishQuestion", "StageInfo", "PkStartEffect"});
        Descriptors.Descriptor roomPkInfoOptionalType = FILE.findMessageTypeByName("RoomPkInfoOptional");
        S4 = roomPkInfoOptionalType;
        T4 = new GeneratedMessageV3.FieldAccessorTable(roomPkInfoOptionalType,
                new String[] {"Update", "PkInfo"});
        Descriptors.Descriptor roomPkInviteMsgType = FILE.findMessageTypeByName("RoomPkInviteMsg");
        roomPkInviteMsgDescriptor = roomPkInviteMsgType;
        roomPkInviteMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomPkInviteMsgType,
                new String[] {"ApplyId", "InviterUser", "InviterRoomHotScore", "InviterRoomUserCnt", "OnceMore", "InviteType"});
        Descriptors.Descriptor roomPkRejectMsgType = FILE.findMessageTypeByName("RoomPkRejectMsg");
        roomPkRejectMsgDescriptor = roomPkRejectMsgType;
        roomPkRejectMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomPkRejectMsgType,
                new String[] {"ApplyId", "Reason"});
        Descriptors.Descriptor roomPlayModeMsgType = FILE.findMessageTypeByName("RoomPlayModeMsg");
        roomPlayModeMsgDescriptor = roomPlayModeMsgType;
        roomPlayModeMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomPlayModeMsgType,
                new String[] {"MsgType"});
        Descriptors.Descriptor roomPushMsgType = FILE.findMessageTypeByName("RoomPushMsg");
        roomPushMsgDescriptor = roomPushMsgType;
        roomPushMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomPushMsgType,
                new String[] {"RoomInfo", "Timestamp", "ActionInfo", "OptionalInfo", "SystemMsg", "JoinRoom", "LeaveRoom", "CloseRoom", "ApplyToSinger", "CancelApply", "AcceptApply", "RejectApply", "InviteToSinger", "AcceptInvite", "RejectInvite", "QuitSinger", "RemoveSinger", "OpenMic", "CloseMic", "Singing", "FinishSing", "CmtMsg", "ValbeTec", "UnpickMusic", "KickoffMsg", "BatchPickMsg", "AdjustVolumeMsg", "OpenCloseScreen", "SettingMsg", "ActivityInfoUpdateMsg", "CommonNotifyMsg", "FollowEventMsg", "AddAdminMsg", "RemoveAdminMsg", "SwitchOrgSingMsg", "PinTopMusicMsg", "SwitchBgmModeMsg", "RoomVoteMsg", "PlayModeMsg", "SceneMsg", "BatchSendGiftMsg", "UnreadMsgNotify", "RequestExchangeGiftMsg", "AcceptExchangeGiftMsg", "LuckBoxMsg", "RoomPkInvite", "RoomPkReject", "RoomPkClose", "RoomInfoUpdate", "PlayingInfo", "CompanionInvite", "CompanionReject", "CompanionBind", "InviteJoinClub", "JoinClub", "LordeRioUpgrade", "QuitClub", "StopComboMsg", "BoardRankUpdate", "WishlistUpdate", "HotRoomRankUpdate", "ApplyToChorist", "JoinChorus", "QuitChorus", "ForceStopGame", "DranenexCmt", "LiveMultiPkInvite", "LiveMultiPkReject", "RoomBottomBannerRefresh", "RoomBattleInvite", "RoomBattleInviteResp", "RoomBattleAddTimeApply", "RoomBattleAddTimeResp", "RoomBattleQuitApply", "RoomBattleQuitResp", "SendPropsMsg", "SendPropsStatusUpdate", "SendGiftBoardUpdate", "RecvGiftBoardUpdate", "KaraokeOrderUpdate", "RefreshUserInfo", "LuckBoxBuffInfo", "LuckBoxBuffStart", "UserImageCmt", "PelteTixFloatNotifyMsg", "InviteJoinSelleNix", "JoinSelleNix", "SelleNixUpgrade", "QuitSelleNix", "InvitePseudoSingerOpenMic", "AcceptPseudoSingerOpenMic", "RejectPseudoSingerOpenMic", "RoomId", "ActionSignal", "ActionSignalTs", "Msg"});
        Descriptors.Descriptor roomPushMsgListType = FILE.findMessageTypeByName("RoomPushMsgList");
        roomPushMsgListDescriptor = roomPushMsgListType;
        roomPushMsgListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomPushMsgListType,
                new String[] {"Msg"});
        Descriptors.Descriptor roomRecvGiftBoardTopUserMsgType = FILE.findMessageTypeByName("RoomRecvGiftBoardTopUserMsg");
        internal_static_hisense_klinkmsg_RoomRecvGiftBoardTopUserMsg_descriptor = roomRecvGiftBoardTopUserMsgType;
        internal_static_hisense_klinkmsg_RoomRecvGiftBoardTopUserMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomRecvGiftBoardTopUserMsgType,
                new String[] {"DailyTopAvatar", "WeeklyTopAvatar"});
        Descriptors.Descriptor roomSceneInfoType = FILE.findMessageTypeByName("RoomSceneInfo");
        roomSceneInfoDescriptor = roomSceneInfoType;
        roomSceneInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomSceneInfoType,
                new String[] {"Type", "Name"});
        Descriptors.Descriptor roomSceneMsgType = FILE.findMessageTypeByName("RoomSceneMsg");
        roomSceneMsgDescriptor = roomSceneMsgType;
        roomSceneMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomSceneMsgType,
                new String[] {"MsgType"});
        Descriptors.Descriptor roomSendGiftBoardTopUserMsgType = FILE.findMessageTypeByName("RoomSendGiftBoardTopUserMsg");
        offlineText = roomSendGiftBoardTopUserMsgType;
        roomSendGiftBoardTopUserMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomSendGiftBoardTopUserMsgType,
                new String[] {"DailyTopAvatar", "TotalTopAvatar"});
        Descriptors.Descriptor roomTeamShowInfoType = FILE.findMessageTypeByName("RoomTeamShowInfo");
        u6 = roomTeamShowInfoType;
        v6 = new GeneratedMessageV3.FieldAccessorTable(roomTeamShowInfoType,
                new String[] {"RoundId", "Stage", "ElapsedMillis", "LeftMillis", "RuleText", "ApplyMicNeedDiamonds", "RoundDurationMillis", "SelectedMvp", "MvpCandidates"});
        Descriptors.Descriptor roomTeamVoteInfoType = FILE.findMessageTypeByName("RoomTeamVoteInfo");
        m5 = roomTeamVoteInfoType;
        n5 = new GeneratedMessageV3.FieldAccessorTable(roomTeamVoteInfoType,
                new String[] {"PlayerCnt", "VoteType", "VoteDurationMs", "Status", "VoteId", "StartTime", "ScheduledFinishTime", "RemainMs", "RedResult", "BlueResult", "StartEffectUrl"});
        Descriptors.Descriptor roomTeamVoteInfoOptionalType = FILE.findMessageTypeByName("RoomTeamVoteInfoOptional");
        k5 = roomTeamVoteInfoOptionalType;
        l5 = new GeneratedMessageV3.FieldAccessorTable(roomTeamVoteInfoOptionalType,
                new String[] {"Update", "VoteInfo"});
        Descriptors.Descriptor roomTeamVoteResultType = FILE.findMessageTypeByName("RoomTeamVoteResult");
        w5 = roomTeamVoteResultType;
        x5 = new GeneratedMessageV3.FieldAccessorTable(roomTeamVoteResultType,
                new String[] {"Score", "Player"});
        Descriptors.Descriptor roomVoteInfoType = FILE.findMessageTypeByName("RoomVoteInfo");
        internal_static_hisense_klinkmsg_RoomVoteInfo_descriptor = roomVoteInfoType;
        internal_static_hisense_klinkmsg_RoomVoteInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomVoteInfoType,
                new String[] {"VoteType", "VoteDetail"});
        Descriptors.Descriptor roomVoteMsgType = FILE.findMessageTypeByName("RoomVoteMsg");
        g5 = roomVoteMsgType;
        h5 = new GeneratedMessageV3.FieldAccessorTable(roomVoteMsgType,
                new String[] {"VoterAvatar", "VotedCnt", "CountDownTime", "VoteStatus", "VoteResult", "VoteId", "VoteType"});
        Descriptors.Descriptor screeningRoomOptionalType = FILE.findMessageTypeByName("ScreeningRoomOptional");
        screeningRoomOptionalDescriptor = screeningRoomOptionalType;
        screeningRoomOptionalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(screeningRoomOptionalType,
                new String[] {"Update", "ScreeningInfo"});
        Descriptors.Descriptor screeningUpdateInfoType = FILE.findMessageTypeByName("ScreeningUpdateInfo");
        s2 = screeningUpdateInfoType;
        t2 = new GeneratedMessageV3.FieldAccessorTable(screeningUpdateInfoType,
                new String[] {"AlbumId", "Pause", "PhotoId", "Mp4Url", "TriggerType", "TriggerUserId", "TriggerPlayOffsetMs", "TriggerEventUtcTs", "PhotoDurationMs"});
        Descriptors.Descriptor selleNixInviteMsgType = FILE.findMessageTypeByName("SelleNixInviteMsg");
        k6 = selleNixInviteMsgType;
        l6 = new GeneratedMessageV3.FieldAccessorTable(selleNixInviteMsgType,
                new String[] {"InviteText", "RoomOwner", "Fee"});
        Descriptors.Descriptor selleNixJoinMsgType = FILE.findMessageTypeByName("SelleNixJoinMsg");
        selleNixJoinMsgDescriptor = selleNixJoinMsgType;
        selleNixJoinMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(selleNixJoinMsgType,
                new String[] {"User", "ClubId", "Icon", "AlightStatus", "Level", "Fee"});
        Descriptors.Descriptor selleNixQuitMsgType = FILE.findMessageTypeByName("SelleNixQuitMsg");
        selleNixQuitMsgDescriptor = selleNixQuitMsgType;
        selleNixQuitMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(selleNixQuitMsgType,
                new String[] {"User"});
        Descriptors.Descriptor selleNixUpgradeMsgType = FILE.findMessageTypeByName("SelleNixUpgradeMsg");
        internal_static_hisense_klinkmsg_SelleNixUpgradeMsg_descriptor = selleNixUpgradeMsgType;
        internal_static_hisense_klinkmsg_SelleNixUpgradeMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(selleNixUpgradeMsgType,
                new String[] {"UserId", "UserName", "ClubId", "Level", "LevelUpgrade", "Icon", "UnlockRights", "AlightStatus"});
        Descriptors.Descriptor sendGiftMsgType = FILE.findMessageTypeByName("SendGiftMsg");
        U3 = sendGiftMsgType;
        V3 = new GeneratedMessageV3.FieldAccessorTable(sendGiftMsgType,
                new String[] {"Sender", "Receivers", "GiftUnit", "Amount", "PlayTimes", "Weight", "PlayType", "CardInfo"});
        Descriptors.Descriptor sendPropsMsgType = FILE.findMessageTypeByName("SendPropsMsg");
        g4 = sendPropsMsgType;
        h4 = new GeneratedMessageV3.FieldAccessorTable(sendPropsMsgType,
                new String[] {"Sender", "SenderCmtSkin", "Receiver", "PropsUnit", "RecvToken", "SendTrxId", "Tips"});
        Descriptors.Descriptor sendPropsStatusUpdateMsgType = FILE.findMessageTypeByName("SendPropsStatusUpdateMsg");
        i4 = sendPropsStatusUpdateMsgType;
        j4 = new GeneratedMessageV3.FieldAccessorTable(sendPropsStatusUpdateMsgType,
                new String[] {"SendTrxId", "Status"});
        Descriptors.Descriptor settingMsgType = FILE.findMessageTypeByName("SettingMsg");
        o4 = settingMsgType;
        p4 = new GeneratedMessageV3.FieldAccessorTable(settingMsgType,
                new String[] {"SoundQuality", "RedBagSendMode"});
        Descriptors.Descriptor switchBgmModeMsgType = FILE.findMessageTypeByName("SwitchBgmModeMsg");
        Q5 = switchBgmModeMsgType;
        R5 = new GeneratedMessageV3.FieldAccessorTable(switchBgmModeMsgType,
                new String[] {"User", "Mode"});
        Descriptors.Descriptor switchOrgSingMsgType = FILE.findMessageTypeByName("SwitchOrgSingMsg");
        switchOrgSingMsgDescriptor = switchOrgSingMsgType;
        switchOrgSingMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(switchOrgSingMsgType,
                new String[] {"Operator", "SwitchOrgSing"});
        Descriptors.Descriptor systemMsgType = FILE.findMessageTypeByName("SystemMsg");
        systemMsgDescriptor = systemMsgType;
        systemMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(systemMsgType,
                new String[] {"Content"});
        Descriptors.Descriptor teamShowInfoOptionalType = FILE.findMessageTypeByName("TeamShowInfoOptional");
        s6 = teamShowInfoOptionalType;
        t6 = new GeneratedMessageV3.FieldAccessorTable(teamShowInfoOptionalType,
                new String[] {"Update", "TeamShowInfo"});
        Descriptors.Descriptor textFormatType = FILE.findMessageTypeByName("TextFormat");
        A2 = textFormatType;
        B2 = new GeneratedMessageV3.FieldAccessorTable(textFormatType,
                new String[] {"StartIdx", "EndIdx", "Link", "Color"});
        Descriptors.Descriptor undercoverGameInfoType = FILE.findMessageTypeByName("UndercoverGameInfo");
        s1 = undercoverGameInfoType;
        t1 = new GeneratedMessageV3.FieldAccessorTable(undercoverGameInfoType,
                new String[] {"SessionId", "Status", "RemainSeatCnt", "MinPlayerCnt", "JointPlayerCnt", "StatusRemainMs", "CreatorJoint", "UndercoverUid", "UndercoverWord", "NormalWord", "RoundNum", "CurrentUser", "DrawPkUser", "VoteCandidate", "PlayerStatus", "GameResult", "UndercoverCnt", "NormalPlayerCnt", "UndercoverLivingCnt", "NormalPlayerLivingCnt", "DrawRoundNum"});
        u1 = undercoverGameInfoType.findNestedTypeByName("VoteCandidateEntry");
        w1 = undercoverGameInfoType.findNestedTypeByName("PlayerStatusEntry");
        Descriptors.Descriptor undercoverGameResultType = FILE.findMessageTypeByName("UndercoverGameResult");
        m1 = undercoverGameResultType;
        n1 = new GeneratedMessageV3.FieldAccessorTable(undercoverGameResultType,
                new String[] {"UndercoverWin", "UndercoverWord", "NormalWord", "UndercoverUser", "NormalUser"});
        Descriptors.Descriptor undercoverVoteUserSeatType = FILE.findMessageTypeByName("UndercoverVoteUserSeat");
        o1 = undercoverVoteUserSeatType;
        p1 = new GeneratedMessageV3.FieldAccessorTable(undercoverVoteUserSeatType,
                new String[] {"MicSeat", "UserId"});
        Descriptors.Descriptor undercoverVotedInfoType = FILE.findMessageTypeByName("UndercoverVotedInfo");
        q1 = undercoverVotedInfoType;
        r1 = new GeneratedMessageV3.FieldAccessorTable(undercoverVotedInfoType,
                new String[] {"VoteFrom"});
        Descriptors.Descriptor unpickMusicMsgType = FILE.findMessageTypeByName("UnpickMusicMsg");
        A3 = unpickMusicMsgType;
        B3 = new GeneratedMessageV3.FieldAccessorTable(unpickMusicMsgType,
                new String[] {"PickId", "Music", "User", "Operator"});
        Descriptors.Descriptor unreadMsgNotifyType = FILE.findMessageTypeByName("UnreadMsgNotify");
        internal_static_hisense_klinkmsg_UnreadMsgNotify_descriptor = unreadMsgNotifyType;
        internal_static_hisense_klinkmsg_UnreadMsgNotify_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(unreadMsgNotifyType,
                new String[] {"FromUser"});
        Descriptors.Descriptor userCmtMsgType = FILE.findMessageTypeByName("UserCmtMsg");
        internal_static_hisense_klinkmsg_UserCmtMsg_descriptor = userCmtMsgType;
        internal_static_hisense_klinkmsg_UserCmtMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(userCmtMsgType,
                new String[] {"CmtUser", "CmtContent", "CmtSkin", "RollResult", "CmtType", "FingerPlayResult"});
        Descriptors.Descriptor userImageCmtMsgType = FILE.findMessageTypeByName("UserImageCmtMsg");
        g = userImageCmtMsgType;
        h = new GeneratedMessageV3.FieldAccessorTable(userImageCmtMsgType,
                new String[] {"CmtUser", "ImageUrl", "CmtSkin"});
        Descriptors.Descriptor valbeTecMsgType = FILE.findMessageTypeByName("ValbeTecMsg");
        w3 = valbeTecMsgType;
        x3 = new GeneratedMessageV3.FieldAccessorTable(valbeTecMsgType,
                new String[] {"PickId", "Music", "User"});
        Descriptors.Descriptor wishlistGiftProgressType = FILE.findMessageTypeByName("WishlistGiftProgress");
        wishlistGiftProgressDescriptor = wishlistGiftProgressType;
        wishlistGiftProgressFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(wishlistGiftProgressType,
                new String[] {"UserId", "GiftIcon", "GiftName", "ReceivedCnt", "ExpectCnt", "GiftId"});
        Descriptors.Descriptor wishlistUpdateMsgType = FILE.findMessageTypeByName("WishlistUpdateMsg");
        wishlistUpdateMsgDescriptor = wishlistUpdateMsgType;
        wishlistUpdateMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(wishlistUpdateMsgType,
                new String[] {"Gift", "UpdateTime"});
        Descriptors.Descriptor zennoRioOptionalType = FILE.findMessageTypeByName("ZennoRioOptional");
        zennoRioOptionalDescriptor = zennoRioOptionalType;
        zennoRioOptionalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(zennoRioOptionalType,
                new String[] {"Update", "GameInfo"});
        Descriptors.Descriptor zennoRioUpdateInfoType = FILE.findMessageTypeByName("ZennoRioUpdateInfo");
        o2 = zennoRioUpdateInfoType;
        p2 = new GeneratedMessageV3.FieldAccessorTable(zennoRioUpdateInfoType,
                new String[] {"InGame", "RoundUuid", "PanelVersion", "PanelPullScatterMs", "AppId", "ForceExitGame", "FallbackToV1", "MicPositionRatio", "ForcePushRtmp", "GameIntro"});
    }
}
