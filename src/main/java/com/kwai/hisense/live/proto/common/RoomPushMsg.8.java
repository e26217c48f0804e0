package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * A push message that carries exactly one of many payload types in the oneof msg, plus the
 * separate actionSignalTs_ field. msgCase_ selects the payload and msg_ holds it.
 */
final public class RoomPushMsg extends GeneratedMessageV3
implements
    RoomPushMsgOrBuilder{
  /**
   * 0 means no payload is set. Any other value is the field number of the payload held in msg_,
   * for example 32 for activityInfoUpdateMsg.
   */
  public int msgCase_ = 0;
  public long actionSignalTs_;
  /**
   * This is typed as Object because it holds whichever payload message msgCase_ names. Check
   * msgCase_ before casting it.
   */
  public Object msg_;

  /**
   * Mutable counterpart of RoomPushMsg. msgCase_ and msg_ track the oneof while the message is
   * being built, alongside one optional field builder per payload type.
   */
  final public static class Builder extends
      GeneratedMessageV3.Builder<RoomPushMsg.Builder> implements
      RoomPushMsgOrBuilder {
    /**
     * This field is independent of the oneof. Clearing any payload never changes it, and
     * clearActionSignalTs() never changes the payload.
     */
    public long actionSignalTs_;
    /**
     * This may be null. While it is, the payload for case 32 is kept in msg_ instead, which is why
     * each clear method branches on whether its builder exists. Once present, a clear resets it
     * but does not null it.
     */
    public SingleFieldBuilderV3<
        ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder> activityInfoUpdateMsgBuilder_;
    public SingleFieldBuilderV3<
        AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> addAdminMsgBuilder_;
    public SingleFieldBuilderV3<
        AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> adjustVolumeMsgBuilder_;
    public SingleFieldBuilderV3<
        PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> pelteTixFloatNotifyMsgBuilder_;
    public SingleFieldBuilderV3<
        ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> applyToChoristBuilder_;
    public SingleFieldBuilderV3<
        ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> applyToSingerBuilder_;
    public SingleFieldBuilderV3<
        BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> batchPickMsgBuilder_;
    public SingleFieldBuilderV3<
        BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> batchSendGiftMsgBuilder_;
    public SingleFieldBuilderV3<
        BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder> boardRankUpdateBuilder_;
    public SingleFieldBuilderV3<
        CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder> cancelApplyBuilder_;
    public SingleFieldBuilderV3<
        CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder> closeMicBuilder_;
    public SingleFieldBuilderV3<
        CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder> closeRoomBuilder_;
    public SingleFieldBuilderV3<
        UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder> cmtMsgBuilder_;
    public SingleFieldBuilderV3<
        CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder> commonNotifyMsgBuilder_;
    public SingleFieldBuilderV3<
        CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder> companionBindBuilder_;
    public SingleFieldBuilderV3<
        SelleNixUpgradeMsg, SelleNixUpgradeMsg.Builder, SelleNixUpgradeMsgOrBuilder> selleNixUpgradeBuilder_;
    public SingleFieldBuilderV3<
        CompanionInviteMsg, CompanionInviteMsg.Builder, CompanionInviteMsgOrBuilder> companionInviteBuilder_;
    public SingleFieldBuilderV3<
        CompanionRejectMsg, CompanionRejectMsg.Builder, CompanionRejectMsgOrBuilder> companionRejectBuilder_;
    public SingleFieldBuilderV3<
        LordeRioUpgradeMsg, LordeRioUpgradeMsg.Builder, LordeRioUpgradeMsgOrBuilder> lordeRioUpgradeBuilder_;
    public SingleFieldBuilderV3<
        FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder> finishSingBuilder_;
    public SingleFieldBuilderV3<
        FollowEventMsg, FollowEventMsg.Builder, FollowEventMsgOrBuilder> followEventMsgBuilder_;
    public Object msg_;
    /**
     * Starts at 0, so a new builder has no payload chosen until a case is set.
     */
    public int msgCase_ = 0;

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
  }
}
