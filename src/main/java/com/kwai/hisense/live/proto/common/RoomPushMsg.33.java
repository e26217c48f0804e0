package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * A room push carries a room id plus at most one payload from the msg group. Whichever payload is
 * set lives in the single msg_ slot, and msgCase_ records which one it is.
 */
public final class RoomPushMsg extends
        GeneratedMessageV3 implements
        RoomPushMsgOrBuilder {

    /**
     * 0 means no payload is set. Any other value names the field whose object currently sits in
     * msg_.
     */
    public int msgCase_ = 0;
    /**
     * Typed Object, as protobuf does for string fields, so it can hold either the String or its
     * encoded bytes.
     */
    public volatile java.lang.Object roomId_;
    /**
     * This slot is shared by every payload field, and its runtime type depends on msgCase_. Check
     * the case before casting what is read from here.
     */
    public java.lang.Object msg_;

    /**
     * Each payload is held either directly in msg_ or, once its nested field builder exists, by
     * that builder. Every setter below picks the path by testing that builder for null.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomPushMsgOrBuilder {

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
         * A new builder starts with no payload chosen and msg_ null.
         */
        public int msgCase_ = 0;
        public java.lang.Object msg_;
        /**
         * Starts as "" so an unset room id reads as empty rather than null.
         */
        public java.lang.Object roomId_ = "";

        /**
         * Null until a nested builder for this payload is created. While non-null it, not msg_,
         * holds the play-mode value, and the setter routes through it. The same rule holds for
         * every field builder below.
         */
        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RoomPlayModeMsg, com.kwai.hisense.live.proto.common.RoomPlayModeMsg.Builder, com.kwai.hisense.live.proto.common.RoomPlayModeMsgOrBuilder> playModeMsgBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.ProtoPlayingInfo, com.kwai.hisense.live.proto.common.ProtoPlayingInfo.Builder, com.kwai.hisense.live.proto.common.ProtoPlayingInfoOrBuilder> playingInfoBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.QuitChorusMsg, com.kwai.hisense.live.proto.common.QuitChorusMsg.Builder, com.kwai.hisense.live.proto.common.QuitChorusMsgOrBuilder> quitChorusBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.LordeRioQuitMsg, com.kwai.hisense.live.proto.common.LordeRioQuitMsg.Builder, com.kwai.hisense.live.proto.common.LordeRioQuitMsgOrBuilder> quitClubBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.SelleNixQuitMsg, com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder, com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder> quitSelleNixBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.QuitSingerMsg, com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder, com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder> quitSingerBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder> recvGiftBoardUpdateBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RefreshUserInfoMsg, com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder, com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder> refreshUserInfoBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RejectApplyMsg, com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder, com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder> rejectApplyBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RejectInviteMsg, com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder, com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder> rejectInviteBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder> rejectPseudoSingerOpenMicBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RemoveAdminMsg, com.kwai.hisense.live.proto.common.RemoveAdminMsg.Builder, com.kwai.hisense.live.proto.common.RemoveAdminMsgOrBuilder> removeAdminMsgBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RemoveSingerMsg, com.kwai.hisense.live.proto.common.RemoveSingerMsg.Builder, com.kwai.hisense.live.proto.common.RemoveSingerMsgOrBuilder> removeSingerBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RequestExchangeGiftMsg, com.kwai.hisense.live.proto.common.RequestExchangeGiftMsg.Builder, com.kwai.hisense.live.proto.common.RequestExchangeGiftMsgOrBuilder> requestExchangeGiftMsgBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RoomBattleAddTimeApplyMsg, com.kwai.hisense.live.proto.common.RoomBattleAddTimeApplyMsg.Builder, com.kwai.hisense.live.proto.common.RoomBattleAddTimeApplyMsgOrBuilder> roomBattleAddTimeApplyBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RoomBattleAddTimeResponseMsg, com.kwai.hisense.live.proto.common.RoomBattleAddTimeResponseMsg.Builder, com.kwai.hisense.live.proto.common.RoomBattleAddTimeResponseMsgOrBuilder> roomBattleAddTimeRespBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RoomBattleInviteMsg, com.kwai.hisense.live.proto.common.RoomBattleInviteMsg.Builder, com.kwai.hisense.live.proto.common.RoomBattleInviteMsgOrBuilder> roomBattleInviteBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RoomBattleInviteResponseMsg, com.kwai.hisense.live.proto.common.RoomBattleInviteResponseMsg.Builder, com.kwai.hisense.live.proto.common.RoomBattleInviteResponseMsgOrBuilder> roomBattleInviteRespBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RoomBattleQuitApplyMsg, com.kwai.hisense.live.proto.common.RoomBattleQuitApplyMsg.Builder, com.kwai.hisense.live.proto.common.RoomBattleQuitApplyMsgOrBuilder> roomBattleQuitApplyBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RoomBattleQuitApplyResponseMsg, com.kwai.hisense.live.proto.common.RoomBattleQuitApplyResponseMsg.Builder, com.kwai.hisense.live.proto.common.RoomBattleQuitApplyResponseMsgOrBuilder> roomBattleQuitRespBuilder_;

        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.RoomBottomBannerRefreshMsg, com.kwai.hisense.live.proto.common.RoomBottomBannerRefreshMsg.Builder, com.kwai.hisense.live.proto.common.RoomBottomBannerRefreshMsgOrBuilder> roomBottomBannerRefreshBuilder_;
    }
}
