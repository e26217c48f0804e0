package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Room push message carrying the room info and one of several push payloads in the oneof message field.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
  /**
   * Tells which payload msg_ holds. 0 means none is set, and each builder merge method writes its
   * own case number, such as 52 for roomInfoUpdate.
   */
  public int msgCase_ = 0;
  /**
   * Holds only the payload named by msgCase_. Its runtime type must match that case, because the
   * builder's merge methods cast it on the case number alone.
   */
  public java.lang.Object msg_;
  public RoomInfo roomInfo_;

  /**
   * Builder for RoomPushMsg. roomInfo is a separate field, while all other payloads share the one
   * msg_ slot, so merging one payload kind drops any other kind already set.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomPushMsgOrBuilder {
    /**
     * Same rule as the message: the payload here belongs to msgCase_, and the merge methods cast
     * it by that case number alone.
     */
    public java.lang.Object msg_;
    public SingleFieldBuilderV3<
        RoomBattleAddTimeResponseMsg, RoomBattleAddTimeResponseMsg.Builder, RoomBattleAddTimeResponseMsgOrBuilder> roomBattleAddTimeRespBuilder_;
    public SingleFieldBuilderV3<
        RoomBattleInviteMsg, RoomBattleInviteMsg.Builder, RoomBattleInviteMsgOrBuilder> roomBattleInviteBuilder_;
    public SingleFieldBuilderV3<
        RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> roomBattleInviteRespBuilder_;
    public SingleFieldBuilderV3<
        RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> roomBattleQuitApplyBuilder_;
    public SingleFieldBuilderV3<
        RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> roomBattleQuitRespBuilder_;
    public SingleFieldBuilderV3<
        RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> roomBottomBannerRefreshBuilder_;
    public SingleFieldBuilderV3<
        RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_;
    public SingleFieldBuilderV3<
        RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> roomInfoUpdateBuilder_;
    public SingleFieldBuilderV3<
        RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> roomPkCloseBuilder_;
    public SingleFieldBuilderV3<
        RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder> roomPkInviteBuilder_;
    public SingleFieldBuilderV3<
        RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder> roomPkRejectBuilder_;
    public SingleFieldBuilderV3<
        RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder> roomVoteMsgBuilder_;
    public SingleFieldBuilderV3<
        RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder> sceneMsgBuilder_;
    public SingleFieldBuilderV3<
        RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder> sendGiftBoardUpdateBuilder_;
    public SingleFieldBuilderV3<
        SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder> sendPropsMsgBuilder_;
    /**
     * 0 means no payload is set.
     */
    public int msgCase_ = 0;
    public RoomInfo roomInfo_ = null;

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
  }

}
