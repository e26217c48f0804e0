package com.kwai.hisense.live.proto.common;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf message whose payload is a oneof. msgCase_ holds the field number of the case that is
 * set, and msg_ holds that case's value.
 */
public final class RoomPushMsg extends
        GeneratedMessageV3 implements
        RoomPushMsgOrBuilder {
    /**
     * Zero means no case is set. Any other value is the field number of the case stored in msg_.
     */
    public int msgCase_ = 0;
    /**
     * Holds the value of whichever case msgCase_ names, so its type changes with the case. Read it
     * only after checking msgCase_.
     */
    public Object msg_;

    /**
     * Mutable builder for RoomPushMsg. Each setter below replaces the whole oneof, so whichever
     * case was set before is dropped once msgCase_ changes.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomPushMsgOrBuilder {
        /**
         * While one of these field builders is null, its case lives in msg_ instead. A non-null
         * builder does not mean its case is current, because no setter clears the others.
         */
        public SingleFieldBuilderV3<RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, RequestExchangeGiftMsgOrBuilder> requestExchangeGiftMsgBuilder_;
        public SingleFieldBuilderV3<RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder> roomBattleAddTimeApplyBuilder_;
        public SingleFieldBuilderV3<RoomBattleAddTimeResponseMsg, RoomBattleAddTimeResponseMsg.Builder, RoomBattleAddTimeResponseMsgOrBuilder> roomBattleAddTimeRespBuilder_;
        public SingleFieldBuilderV3<RoomBattleInviteMsg, RoomBattleInviteMsg.Builder, RoomBattleInviteMsgOrBuilder> roomBattleInviteBuilder_;
        public SingleFieldBuilderV3<RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> roomBattleInviteRespBuilder_;
        public SingleFieldBuilderV3<RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> roomBattleQuitApplyBuilder_;
        public SingleFieldBuilderV3<RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> roomBattleQuitRespBuilder_;
        public SingleFieldBuilderV3<RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> roomBottomBannerRefreshBuilder_;
        public SingleFieldBuilderV3<RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> roomInfoUpdateBuilder_;
        public SingleFieldBuilderV3<RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> roomPkCloseBuilder_;
        public SingleFieldBuilderV3<RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder> roomPkInviteBuilder_;
        public SingleFieldBuilderV3<RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder> roomPkRejectBuilder_;
        public SingleFieldBuilderV3<RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder> roomVoteMsgBuilder_;
        public SingleFieldBuilderV3<RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder> sceneMsgBuilder_;
        public SingleFieldBuilderV3<RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder> sendGiftBoardUpdateBuilder_;
        public SingleFieldBuilderV3<SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder> sendPropsMsgBuilder_;
        public SingleFieldBuilderV3<SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder> sendPropsStatusUpdateBuilder_;
        public SingleFieldBuilderV3<SettingMsg, SettingMsg.Builder, SettingMsgOrBuilder> settingMsgBuilder_;
        public SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;
        public SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> stopComboMsgBuilder_;
        public SingleFieldBuilderV3<SwitchBgmModeMsg, SwitchBgmModeMsg.Builder, SwitchBgmModeMsgOrBuilder> switchBgmModeMsgBuilder_;
        public SingleFieldBuilderV3<SwitchOrgSingMsg, SwitchOrgSingMsg.Builder, SwitchOrgSingMsgOrBuilder> switchOrgSingMsgBuilder_;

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
         * These are the builder's own oneof state and shadow the enclosing message's msgCase_ and
         * msg_. The setters above write only these copies, never the message's fields. A new
         * builder starts with case 0 and a null msg_.
         */
        public int msgCase_ = 0;
        public Object msg_;

    }
}
