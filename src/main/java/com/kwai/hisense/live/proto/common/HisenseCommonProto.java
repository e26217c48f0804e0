package com.kwai.hisense.live.proto.common;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TextFormat;

/**
 * The proto file of the types that the live room's messages share: its file descriptor, and each message's
 * descriptor and field accessor table under the names that the message classes read. The schema
 * lists every message and enum of the file with the fields that its class reads and writes; enums
 * stand at the indices that their classes ask for.
 */
public final class HisenseCommonProto {
    private static final String[] SCHEMA = {
            """
name: "hisense_common.proto"
package: "hisense.common"
message_type {
  name: "ActivityMedal"
  field { name: "url" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "width" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "height" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "BasicUserProto"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "user_name" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "avatar" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "mysterious_set" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "LabelImageInfo"
  field { name: "url" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "width" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "height" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "LiveStreamTokenInfo"
  field { name: "stream_name" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "user_id" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "fallback" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "rtmp_url" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "NoticeButton"
  field { name: "text" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "link" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "button_color" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "text_color" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "button_type" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "button_url" number: 6 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "OneValbeTec"
  field { name: "pick_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "music" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefMusic" }
  field { name: "user" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefUser" }
}
message_type {
  name: "ProtoBriefMusic"
  field { name: "music_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "sing_begin" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "sing_end" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "name" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "singer" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "duration_ms" number: 6 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "cover_url" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "lyric_url" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "sing_drm_info" number: 9 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoMusicDrm" }
  field { name: "bg_drm_info" number: 10 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoMusicDrm" }
  field { name: "vd_midi_url" number: 11 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "mu_midi_url" number: 12 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "lyric_urls" number: 13 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "vd_midi_urls" number: 14 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "mu_midi_urls" number: 15 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "original_sing_urls" number: 20 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "backing_urls" number: 21 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "karable_sec" number: 22 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "ProtoBriefUser"
  field { name: "user_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "nick_name" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "avatar" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "newbie" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "mvp" number: 6 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "mic_open" number: 7 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "singing" number: 8 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "offline" number: 9 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "sing_position" number: 10 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "room_owner" number: 11 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "follow_status" number: 12 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "admin" number: 13 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "wealth_level" number: 14 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "hide_wealth" number: 15 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "wealth_level_small_icon" number: 16 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "skin_url" number: 18 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "guard_medal_url" number: 19 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "horse_sku_id" number: 20 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "great_room_owner" number: 21 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "paid_vip" number: 22 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "enter_skin_sku_id" number: 29 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "board_info" number: 30 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.UserBoardInfo" }
  field { name: "gender" number: 31 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "annual_label" number: 32 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "activity_medal" number: 33 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ActivityMedal" }
  field { name: "fan_club_label" number: 34 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.LabelImageInfo" }
  field { name: "votes" number: 35 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "sing_score" number: 36 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.SingScore" }
  field { name: "potential_rmb" number: 37 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "user_honor_medal" number: 38 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.UserHonorMedal" }
  field { name: "shadow_uid" number: 39 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "mysterious_set" number: 40 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "karaoke_sing_position" number: 41 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "companion_club_label" number: 42 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.LabelImageInfo" }
  field { name: "pseudo_singer" number: 43 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "mic_join_time" number: 44 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "ProtoChorusGroup"
  field { name: "group" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT32 }
  field { name: "begin_time" number: 2 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "end_time" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT64 }
}
message_type {
  name: "ProtoClubRight"
  field { name: "icon" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "title" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "subtitle" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "ProtoCmtSkin"
  field { name: "url_prefix" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "bg_img" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "right_top_img" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "right_bottom_img" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "ProtoGameConfig"
  field { name: "app_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "round_id" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "keymaps" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoGameKeymap" }
  field { name: "team_buttons" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoGameTeamButton" }
  field { name: "filter_comments" number: 6 label: LABEL_REPEATED type: TYPE_STRING }
}
message_type {
  name: "ProtoGameKeymap"
  field { name: "key_name" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "key_value" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "ProtoGameTeamButton"
  field { name: "button_color" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "button_text" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "comment_text" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "ProtoGiftUnit"
  field { name: "gift_type" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "icon" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "svga" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "name" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "price" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "res_type" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "kwai_zip_urls" number: 7 label: LABEL_REPEATED type: TYPE_STRING }
  field { name: "gift_id" number: 8 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "diamond" number: 9 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "path_effect_image" number: 10 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "pag_url" number: 12 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "bg_url" number: 13 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "ProtoHoneyLine"
  field { name: "url_prefix" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "effect_url" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "line_img_url" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "ProtoManifest"
  field { name: "uri" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "urls" number: 2 label: LABEL_REPEATED type: TYPE_STRING }
}
message_type {
  name: "ProtoMusicDrm"
  field { name: "task_id" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "url" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "md5" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "url_manifest" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoManifest" }
}
message_type {
  name: "ProtoPlayingInfo"
  field { name: "playing_music" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefMusic" }
  field { name: "next_music" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoBriefMusic" }
  field { name: "pause" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "loop_mode" number: 4 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.common.PlaylistLoopMode" }
  field { name: "silence" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
  field { name: "start_play_time" number: 6 label: LABEL_OPTIONAL type: TYPE_UINT64 }
}
message_type {
  name: "ProtoPropsUnit"
  field { name: "sku_id" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "icon" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "name" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "sku_type" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "ProtoRoomLevel"
  field { name: "level" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "exp" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "icon_type" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT32 }
}
message_type {
  name: "ProtoScreenInfo"
  field { name: "images" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoTaskAndUrl" }
  field { name: "summary" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
}
message_type {
  name: "ProtoTaskAndUrl"
  field { name: "task_id" number: 1 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "url" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "manifest" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.ProtoManifest" }
}
message_type {
  name: "ProtoUserPair"
  field { name: "user_one_id" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "user_two_id" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "SingScore"
  field { name: "sentence_index" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "sentence_score" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }
}
message_type {
  name: "SingingInfo"
  field { name: "pick_music" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.OneValbeTec" }
  field { name: "status" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: ".hisense.common.SingStatus" }
  field { name: "left_waiting_ms" number: 3 label: LABEL_OPTIONAL type: TYPE_UINT64 }
  field { name: "org_sing_status" number: 4 label: LABEL_OPTIONAL type: TYPE_UINT32 }
  field { name: "lyric_group" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.ProtoChorusGroup" }
  field { name: "chorus_pitch_shift" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "order_buyer" number: 7 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: ".hisense.common.BasicUserProto" }
}
message_type {
  name: "UserBoardInfo"
  field { name: "board_type" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "rank" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }
}
message_type {
  name: "UserHonorMedal"
  field { name: "id" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }
  field { name: "url" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }
  field { name: "width" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "height" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }
  field { name: "disable_click" number: 5 label: LABEL_OPTIONAL type: TYPE_BOOL }
}
message_type {
  name: "ValbeTecList"
  field { name: "pick_musics" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: ".hisense.common.OneValbeTec" }
}
enum_type {
  name: "RoomUserRole"
  value { name: "LISTENER" number: 0 }
  value { name: "SINGER" number: 1 }
  value { name: "CREATOR" number: 2 }
}
enum_type {
  name: "SingStatus"
  value { name: "WAITING" number: 0 }
  value { name: "SINGING" number: 1 }
  value { name: "FINISHED" number: 2 }
}
enum_type {
  name: "MsgButtonType"
  value { name: "NO_BUTTON" number: 0 }
  value { name: "INVITE_TO_SINGER" number: 1 }
  value { name: "ACCEPT_APPLY" number: 2 }
  value { name: "PICK_MUSIC" number: 3 }
}
enum_type {
  name: "FinishSingReason"
  value { name: "UNKNOWN_REASON" number: 0 }
  value { name: "FINISH_SING" number: 1 }
  value { name: "CUT" number: 2 }
  value { name: "GIVE_UP" number: 3 }
  value { name: "CLIENT_TIMEOUT" number: 4 }
  value { name: "SERVER_TIMEOUT" number: 5 }
}
enum_type {
  name: "PlaylistLoopMode"
  value { name: "LOOP" number: 0 }
  value { name: "SINGLE_CIRCLE" number: 1 }
  value { name: "RANDOM" number: 2 }
}
enum_type {
  name: "LeaveRoomReason"
  value { name: "NORMAL" number: 0 }
  value { name: "KLINK_OFFLINE" number: 1 }
  value { name: "HEARTBEAT_OFFLINE" number: 2 }
  value { name: "KICK_OFF_BY_HOST" number: 3 }
  value { name: "KICK_OFF_BY_OPERATOR" number: 4 }
  value { name: "AUDIT_REJECT" number: 5 }
}
enum_type {
  name: "CloseRoomReason"
  value { name: "NORMAL_CLOSE" number: 0 }
  value { name: "AUDIT_FORBID" number: 1 }
  value { name: "NO_HOST" number: 2 }
  value { name: "NO_USER" number: 3 }
  value { name: "ADMIN_CLOSE" number: 4 }
  value { name: "SCHEDULED_TIMEOUT" number: 5 }
}
enum_type {
  name: "UserRegion"
  value { name: "UNKNOWN_REGION" number: 0 }
  value { name: "HOST_REGION" number: 1 }
  value { name: "SPEAKER_REGION" number: 2 }
  value { name: "FOLLOWED_BY_SPEAKERS_REGION" number: 3 }
  value { name: "LISTENER_REGION" number: 4 }
}
enum_type {
  name: "KlinkStatus"
  value { name: "LOGIN" number: 0 }
  value { name: "OFFLINE" number: 1 }
  value { name: "TIMEOUT" number: 2 }
}
enum_type {
  name: "StreamType"
  value { name: "UNKNOWN_STREAM_TYPE" number: 0 }
  value { name: "SINGLE" number: 1 }
  value { name: "MIX" number: 2 }
}
options { java_package: "com.kwai.hisense.live.proto.common" java_multiple_files: true java_outer_classname: "HisenseCommonProto" }
syntax: "proto3"

"""
    };

    private static final Descriptors.FileDescriptor FILE;
    public static final Descriptors.Descriptor activityMedalDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable activityMedalFieldAccessorTable;
    public static final Descriptors.Descriptor G;
    public static final GeneratedMessageV3.FieldAccessorTable H;
    public static final Descriptors.Descriptor g;
    public static final GeneratedMessageV3.FieldAccessorTable h;
    public static final Descriptors.Descriptor liveStreamTokenInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable liveStreamTokenInfoAccessorTable;
    public static final Descriptors.Descriptor noticeButtonDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable noticeButtonFieldAccessorTable;
    public static final Descriptors.Descriptor oneValbeTecDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable oneValbeTecFieldAccessorTable;
    public static final Descriptors.Descriptor q;
    public static final GeneratedMessageV3.FieldAccessorTable r;
    public static final Descriptors.Descriptor internal_static_ProtoBriefUser_descriptor;
    public static final Descriptors.Descriptor internal_static_com_kwai_hisense_live_proto_common_ProtoBriefUser_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable protoBriefUserFieldAccessorTable;
    public static final Descriptors.Descriptor chorusGroupDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable chorusGroupFieldAccessorTable;
    public static final Descriptors.Descriptor U;
    public static final GeneratedMessageV3.FieldAccessorTable V;
    public static final Descriptors.Descriptor k;
    public static final GeneratedMessageV3.FieldAccessorTable l;
    public static final Descriptors.Descriptor Y;
    public static final GeneratedMessageV3.FieldAccessorTable Z;
    public static final Descriptors.Descriptor protoGameKeymapDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable protoGameKeymapFieldAccessorTable;
    public static final Descriptors.Descriptor protoGameTeamButtonDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable protoGameTeamButtonFieldAccessorTable;
    public static final Descriptors.Descriptor C;
    public static final GeneratedMessageV3.FieldAccessorTable D;
    public static final Descriptors.Descriptor m;
    public static final GeneratedMessageV3.FieldAccessorTable n;
    public static final Descriptors.Descriptor internal_static_hisense_common_ProtoManifest_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_common_ProtoManifest_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_hisense_common_ProtoMusicDrm_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_hisense_common_ProtoMusicDrm_fieldAccessorTable;
    public static final Descriptors.Descriptor K;
    public static final GeneratedMessageV3.FieldAccessorTable L;
    public static final Descriptors.Descriptor propsUnitDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable propsUnitFieldAccessorTable;
    public static final Descriptors.Descriptor u;
    public static final GeneratedMessageV3.FieldAccessorTable v;
    public static final Descriptors.Descriptor screenInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable screenInfoFieldAccessorTable;
    public static final Descriptors.Descriptor M;
    public static final GeneratedMessageV3.FieldAccessorTable N;
    public static final Descriptors.Descriptor protoUserPairDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable protoUserPairFieldAccessorTable;
    public static final Descriptors.Descriptor singScoreDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable singScoreFieldAccessorTable;
    public static final Descriptors.Descriptor I;
    public static final GeneratedMessageV3.FieldAccessorTable J;
    public static final Descriptors.Descriptor userBoardInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable userBoardInfoFieldAccessorTable;
    public static final Descriptors.Descriptor e;
    public static final GeneratedMessageV3.FieldAccessorTable f;
    public static final Descriptors.Descriptor A;
    public static final GeneratedMessageV3.FieldAccessorTable B;

    private HisenseCommonProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return FILE;
    }

    static {
        DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
        try {
            TextFormat.merge(String.join("", SCHEMA), proto);
            FILE = Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[] {});
        } catch (TextFormat.ParseException | Descriptors.DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
        Descriptors.Descriptor activityMedalType = FILE.findMessageTypeByName("ActivityMedal");
        activityMedalDescriptor = activityMedalType;
        activityMedalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(activityMedalType,
                new String[] {"Url", "Width", "Height"});
        Descriptors.Descriptor basicUserProtoType = FILE.findMessageTypeByName("BasicUserProto");
        G = basicUserProtoType;
        H = new GeneratedMessageV3.FieldAccessorTable(basicUserProtoType,
                new String[] {"UserId", "UserName", "Avatar", "MysteriousSet"});
        Descriptors.Descriptor labelImageInfoType = FILE.findMessageTypeByName("LabelImageInfo");
        g = labelImageInfoType;
        h = new GeneratedMessageV3.FieldAccessorTable(labelImageInfoType,
                new String[] {"Url", "Width", "Height"});
        Descriptors.Descriptor liveStreamTokenInfoType = FILE.findMessageTypeByName("LiveStreamTokenInfo");
        liveStreamTokenInfoDescriptor = liveStreamTokenInfoType;
        liveStreamTokenInfoAccessorTable = new GeneratedMessageV3.FieldAccessorTable(liveStreamTokenInfoType,
                new String[] {"StreamName", "UserId", "Fallback", "RtmpUrl"});
        Descriptors.Descriptor noticeButtonType = FILE.findMessageTypeByName("NoticeButton");
        noticeButtonDescriptor = noticeButtonType;
        noticeButtonFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(noticeButtonType,
                new String[] {"Text", "Link", "ButtonColor", "TextColor", "ButtonType", "ButtonUrl"});
        Descriptors.Descriptor oneValbeTecType = FILE.findMessageTypeByName("OneValbeTec");
        oneValbeTecDescriptor = oneValbeTecType;
        oneValbeTecFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(oneValbeTecType,
                new String[] {"PickId", "Music", "User"});
        Descriptors.Descriptor protoBriefMusicType = FILE.findMessageTypeByName("ProtoBriefMusic");
        q = protoBriefMusicType;
        r = new GeneratedMessageV3.FieldAccessorTable(protoBriefMusicType,
                new String[] {"MusicId", "SingBegin", "SingEnd", "Name", "Singer", "DurationMs", "CoverUrl", "LyricUrl", "SingDrmInfo", "BgDrmInfo", "VdMidiUrl", "MuMidiUrl", "LyricUrls", "VdMidiUrls", "MuMidiUrls", "OriginalSingUrls", "BackingUrls", "KarableSec"});
        Descriptors.Descriptor protoBriefUserType = FILE.findMessageTypeByName("ProtoBriefUser");
        internal_static_ProtoBriefUser_descriptor = protoBriefUserType;
        internal_static_com_kwai_hisense_live_proto_common_ProtoBriefUser_descriptor = protoBriefUserType;
        protoBriefUserFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(protoBriefUserType,
                new String[] {"UserId", "NickName", "Avatar", "Newbie", "Mvp", "MicOpen", "Singing", "Offline", "SingPosition", "RoomOwner", "FollowStatus", "Admin", "WealthLevel", "HideWealth", "WealthLevelSmallIcon", "SkinUrl", "GuardMedalUrl", "HorseSkuId", "GreatRoomOwner", "PaidVip", "EnterSkinSkuId", "BoardInfo", "Gender", "AnnualLabel", "ActivityMedal", "LordeRioLabel", "Votes", "SingScore", "PotentialRmb", "UserHonorMedal", "ShadowUid", "MysteriousSet", "KaraokeSingPosition", "SelleNixLabel", "PseudoSinger", "MicJoinTime"});
        Descriptors.Descriptor protoChorusGroupType = FILE.findMessageTypeByName("ProtoChorusGroup");
        chorusGroupDescriptor = protoChorusGroupType;
        chorusGroupFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(protoChorusGroupType,
                new String[] {"Group", "BeginTime", "EndTime"});
        Descriptors.Descriptor protoClubRightType = FILE.findMessageTypeByName("ProtoClubRight");
        U = protoClubRightType;
        V = new GeneratedMessageV3.FieldAccessorTable(protoClubRightType,
                new String[] {"Icon", "Title", "Subtitle"});
        Descriptors.Descriptor protoCmtSkinType = FILE.findMessageTypeByName("ProtoCmtSkin");
        k = protoCmtSkinType;
        l = new GeneratedMessageV3.FieldAccessorTable(protoCmtSkinType,
                new String[] {"UrlPrefix", "BgImg", "RightTopImg", "RightBottomImg"});
        Descriptors.Descriptor protoGameConfigType = FILE.findMessageTypeByName("ProtoGameConfig");
        Y = protoGameConfigType;
        Z = new GeneratedMessageV3.FieldAccessorTable(protoGameConfigType,
                new String[] {"AppId", "RoundId", "Keymaps", "TeamButtons", "FilterComments"});
        Descriptors.Descriptor protoGameKeymapType = FILE.findMessageTypeByName("ProtoGameKeymap");
        protoGameKeymapDescriptor = protoGameKeymapType;
        protoGameKeymapFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(protoGameKeymapType,
                new String[] {"KeyName", "KeyValue"});
        Descriptors.Descriptor protoGameTeamButtonType = FILE.findMessageTypeByName("ProtoGameTeamButton");
        protoGameTeamButtonDescriptor = protoGameTeamButtonType;
        protoGameTeamButtonFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(protoGameTeamButtonType,
                new String[] {"ButtonColor", "ButtonText", "CommentText"});
        Descriptors.Descriptor protoGiftUnitType = FILE.findMessageTypeByName("ProtoGiftUnit");
        C = protoGiftUnitType;
        D = new GeneratedMessageV3.FieldAccessorTable(protoGiftUnitType,
                new String[] {"GiftType", "Icon", "Svga", "Name", "Price", "ResType", "KwaiZipUrls", "GiftId", "Diamond", "PathEffectImage", "PagUrl", "BgUrl"});
        Descriptors.Descriptor protoHoneyLineType = FILE.findMessageTypeByName("ProtoHoneyLine");
        m = protoHoneyLineType;
        n = new GeneratedMessageV3.FieldAccessorTable(protoHoneyLineType,
                new String[] {"UrlPrefix", "EffectUrl", "LineImgUrl"});
        Descriptors.Descriptor protoManifestType = FILE.findMessageTypeByName("ProtoManifest");
        internal_static_hisense_common_ProtoManifest_descriptor = protoManifestType;
        internal_static_hisense_common_ProtoManifest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(protoManifestType,
                new String[] {"Uri", "Urls"});
        Descriptors.Descriptor protoMusicDrmType = FILE.findMessageTypeByName("ProtoMusicDrm");
        internal_static_hisense_common_ProtoMusicDrm_descriptor = protoMusicDrmType;
        internal_static_hisense_common_ProtoMusicDrm_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(protoMusicDrmType,
                new String[] {"TaskId", "Url", "Md5", "UrlManifest"});
        Descriptors.Descriptor protoPlayingInfoType = FILE.findMessageTypeByName("ProtoPlayingInfo");
        K = protoPlayingInfoType;
        L = new GeneratedMessageV3.FieldAccessorTable(protoPlayingInfoType,
                new String[] {"PlayingMusic", "NextMusic", "Pause", "LoopMode", "Silence", "StartPlayTime"});
        Descriptors.Descriptor protoPropsUnitType = FILE.findMessageTypeByName("ProtoPropsUnit");
        propsUnitDescriptor = protoPropsUnitType;
        propsUnitFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(protoPropsUnitType,
                new String[] {"SkuId", "Icon", "Name", "SkuType"});
        Descriptors.Descriptor protoRoomLevelType = FILE.findMessageTypeByName("ProtoRoomLevel");
        u = protoRoomLevelType;
        v = new GeneratedMessageV3.FieldAccessorTable(protoRoomLevelType,
                new String[] {"Level", "Exp", "IconType"});
        Descriptors.Descriptor protoScreenInfoType = FILE.findMessageTypeByName("ProtoScreenInfo");
        screenInfoDescriptor = protoScreenInfoType;
        screenInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(protoScreenInfoType,
                new String[] {"Images", "Summary"});
        Descriptors.Descriptor protoTaskAndUrlType = FILE.findMessageTypeByName("ProtoTaskAndUrl");
        M = protoTaskAndUrlType;
        N = new GeneratedMessageV3.FieldAccessorTable(protoTaskAndUrlType,
                new String[] {"TaskId", "Url", "Manifest"});
        Descriptors.Descriptor protoUserPairType = FILE.findMessageTypeByName("ProtoUserPair");
        protoUserPairDescriptor = protoUserPairType;
        protoUserPairFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(protoUserPairType,
                new String[] {"UserOneId", "UserTwoId"});
        Descriptors.Descriptor singScoreType = FILE.findMessageTypeByName("SingScore");
        singScoreDescriptor = singScoreType;
        singScoreFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(singScoreType,
                new String[] {"SentenceIndex", "SentenceScore"});
        Descriptors.Descriptor singingInfoType = FILE.findMessageTypeByName("SingingInfo");
        I = singingInfoType;
        J = new GeneratedMessageV3.FieldAccessorTable(singingInfoType,
                new String[] {"ValbeTec", "Status", "LeftWaitingMs", "OrgSingStatus", "LyricGroup", "ChorusPitchShift", "OrderBuyer"});
        Descriptors.Descriptor userBoardInfoType = FILE.findMessageTypeByName("UserBoardInfo");
        userBoardInfoDescriptor = userBoardInfoType;
        userBoardInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(userBoardInfoType,
                new String[] {"BoardType", "Rank"});
        Descriptors.Descriptor userHonorMedalType = FILE.findMessageTypeByName("UserHonorMedal");
        e = userHonorMedalType;
        f = new GeneratedMessageV3.FieldAccessorTable(userHonorMedalType,
                new String[] {"Id", "Url", "Width", "Height", "DisableClick"});
        Descriptors.Descriptor valbeTecListType = FILE.findMessageTypeByName("ValbeTecList");
        A = valbeTecListType;
        B = new GeneratedMessageV3.FieldAccessorTable(valbeTecListType,
                new String[] {"PickMusics"});
    }
}
