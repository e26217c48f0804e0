package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * A room push message: a timestamp, a room id, room info, and at most one payload held in the msg
 * oneof.
 */
public final class RoomPushMsg extends com.google.protobuf.GeneratedMessageV3
    implements RoomPushMsgOrBuilder {
  /**
   * Oneof discriminator. It holds the field number of the member stored in msg_, or 0 when no
   * member is set, so msgCase_ and msg_ have to change together.
   */
  public int msgCase_ = 0;

  public long timestamp_;

  /**
   * Typed Object so that this string field can keep its value as either a String or a ByteString.
   */
  public volatile Object roomId_;

  public Object msg_;

  public RoomInfo roomInfo_;

  /**
   * Builder for RoomPushMsg. While a member's nested builder is null, that member's value lives
   * only in msg_, so every clear method branches on whether its nested builder exists.
   */
  public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
   implements RoomPushMsgOrBuilder {

    public Object msg_;

    public com.google.protobuf.SingleFieldBuilderV3<
        SystemMsg, SystemMsg.Builder, SystemMsgOrBuilder> systemMsgBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder> roomVoteMsgBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        SwitchBgmModeMsg, SwitchBgmModeMsg.Builder, SwitchBgmModeMsgOrBuilder> switchBgmModeMsgBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        SwitchOrgSingMsg, SwitchOrgSingMsg.Builder, SwitchOrgSingMsgOrBuilder> switchOrgSingMsgBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        UnreadMsgNotify, UnreadMsgNotify.Builder, UnreadMsgNotifyOrBuilder> unreadMsgNotifyBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder> sceneMsgBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        SettingMsg, SettingMsg.Builder, SettingMsgOrBuilder> settingMsgBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> roomInfoUpdateBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> roomPkCloseBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder> roomPkInviteBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder> roomPkRejectBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder> sendPropsMsgBuilder_;
    /**
     * The stop_combo_msg member (field 61) carries a BatchSendGiftMsg, so this builder is typed
     * for that message despite its name.
     */
    public com.google.protobuf.SingleFieldBuilderV3<
        BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> stopComboMsgBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder> sendPropsStatusUpdateBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder> sendGiftBoardUpdateBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> roomBattleQuitApplyBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> roomBattleQuitRespBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> roomBottomBannerRefreshBuilder_;
    /**
     * Same discriminator as in the message: the field number of the member that is set, or 0 when
     * none is.
     */
    public int msgCase_ = 0;

    public RoomInfo roomInfo_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_;

    public long timestamp_;

    public Object roomId_ = "";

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
  }
}
