package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Protobuf message for one room push. The message-typed alternatives share the msg_ slot, and
 * msgCase_ says which one is held.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {

    /**
     * 0 means no oneof member is set. Any other value names the member whose message currently
     * sits in msg_.
     */
    public int msgCase_ = 0;

    /**
     * Held as Object, the usual protobuf form, so the id can be kept as either a String or a
     * ByteString. Volatile so that a form swapped in on one thread is seen by others.
     */
    public volatile Object roomId_;

    /**
     * Only meaningful together with msgCase_. When msgCase_ is 0 its content must not be read.
     */
    public Object msg_;

    /**
     * Mutable counterpart of RoomPushMsg. It keeps the same oneof rule: one msgCase_ value and one
     * msg_ slot.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements RoomPushMsgOrBuilder {
        public int msgCase_ = 0;
        public Object msg_;
        /**
         * Starts empty, matching the proto3 default, so an unset room id reads as "" and never as
         * null.
         */
        public Object roomId_ = "";
        /**
         * Field builders are created only when needed. When one exists it owns the oneof value,
         * and msg_ is not written directly for that member.
         */
        public SingleFieldBuilderV3<SystemMsg, SystemMsg.Builder, SystemMsgOrBuilder> systemMsgBuilder_;
        public SingleFieldBuilderV3<WishlistUpdateMsg, WishlistUpdateMsg.Builder, WishlistUpdateMsgOrBuilder> wishlistUpdateBuilder_;
        public SingleFieldBuilderV3<UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;
        public SingleFieldBuilderV3<UserImageCmtMsg, UserImageCmtMsg.Builder, UserImageCmtMsgOrBuilder> userImageCmtBuilder_;
        public SingleFieldBuilderV3<UnreadMsgNotify, UnreadMsgNotify.Builder, UnreadMsgNotifyOrBuilder> unreadMsgNotifyBuilder_;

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
    }

}
