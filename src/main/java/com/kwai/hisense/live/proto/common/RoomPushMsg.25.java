package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Push message carrying one payload at a time. msgCase_ names the payload's type and msg_ holds
 * it. actionInfo_ is kept apart from that choice.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {

  /**
   * 0 means no payload is set. Each other value is tied to one message type, for example 8 to
   * CloseRoomMsg and 10 to CancelApplyMsg.
   */
  public int msgCase_ = 0;
  /**
   * Declared as Object because it holds whichever type msgCase_ names. Every cast of msg_ depends
   * on keeping the two in step.
   */
  public Object msg_;
  public ActionInfo actionInfo_;

  /**
   * While a payload's field builder is null, its value lives in msg_ (or actionInfo_). Once a
   * field builder exists, merges go to it instead.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomPushMsgOrBuilder {

    public int msgCase_ = 0;
    public Object msg_;

    /**
     * Only read and written while actionInfoBuilder_ is null.
     */
    public ActionInfo actionInfo_ = null;
    public SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> actionInfoBuilder_;

    public SingleFieldBuilderV3<CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder> closeRoomBuilder_;

    public SingleFieldBuilderV3<CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder> cancelApplyBuilder_;

    public SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> applyToSingerBuilder_;

    public SingleFieldBuilderV3<CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder> closeMicBuilder_;

    public SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder> acceptInviteBuilder_;

    public SingleFieldBuilderV3<ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder> activityInfoUpdateMsgBuilder_;

    public SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> addAdminMsgBuilder_;

    public SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> adjustVolumeMsgBuilder_;

    public SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> batchPickMsgBuilder_;

    public SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> batchSendGiftMsgBuilder_;

    public SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder> acceptExchangeGiftMsgBuilder_;

    public SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> applyToChoristBuilder_;

    public SingleFieldBuilderV3<BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder> boardRankUpdateBuilder_;

    public SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder> acceptPseudoSingerOpenMicBuilder_;

    public SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> pelteTixFloatNotifyMsgBuilder_;

    /**
     * Merges value into the current ActionInfo rather than replacing it. Fields set in value take
     * precedence over those already present.
     */
    public Builder mergeActionInfo(ActionInfo value) {
      // An installed hot patch may supply the result instead.
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "31");
      // PatchProxyResult.class is the marker for "no patch handled this call". Any other result,
      // null included, is returned as the builder.
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (actionInfoBuilder_ == null) {
        if (actionInfo_ != null) {
          // buildPartial skips the check for required fields, so a merged result that is still
          // incomplete is kept rather than rejected.
          actionInfo_ =
              ActionInfo.newBuilder(actionInfo_).mergeFrom(value).buildPartial();
        } else {
          // With nothing stored yet, the argument itself is kept.
          actionInfo_ = value;
        }
        // Tells any parent builder that this one has changed.
        onChanged();
      } else {
        actionInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Merges value into the CloseRoomMsg payload (case 8). If a different payload was active, that
     * payload is dropped and value takes its place.
     */
    public Builder mergeCloseRoom(CloseRoomMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "80");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (closeRoomBuilder_ == null) {
        // The merge only happens when case 8 is already active, so the cast below is sound.
        // Merging into the default instance would only reproduce value, so value is stored
        // directly in that case.
        if (msgCase_ == 8 &&
            msg_ != CloseRoomMsg.getDefaultInstance()) {
          msg_ = CloseRoomMsg.newBuilder((CloseRoomMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 8) {
          closeRoomBuilder_.mergeFrom(value);
        }
        closeRoomBuilder_.setMessage(value);
      }
      // Set last so msg_ and msgCase_ agree by the time this returns. This also switches away from
      // any other payload.
      msgCase_ = 8;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for CancelApplyMsg, case 10.
     */
    public Builder mergeCancelApply(CancelApplyMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "96");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (cancelApplyBuilder_ == null) {
        // Only merges when case 10 is active and holds a non-default message. Otherwise value
        // replaces whatever was there.
        if (msgCase_ == 10 &&
            msg_ != CancelApplyMsg.getDefaultInstance()) {
          msg_ = CancelApplyMsg.newBuilder((CancelApplyMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 10) {
          cancelApplyBuilder_.mergeFrom(value);
        }
        cancelApplyBuilder_.setMessage(value);
      }
      msgCase_ = 10;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for ApplyToSingerMsg, case 9.
     */
    public Builder mergeApplyToSinger(ApplyToSingerMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "88");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (applyToSingerBuilder_ == null) {
        if (msgCase_ == 9 &&
            msg_ != ApplyToSingerMsg.getDefaultInstance()) {
          msg_ = ApplyToSingerMsg.newBuilder((ApplyToSingerMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 9) {
          applyToSingerBuilder_.mergeFrom(value);
        }
        applyToSingerBuilder_.setMessage(value);
      }
      msgCase_ = 9;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for CloseMicrophoneMsg, case 19.
     */
    public Builder mergeCloseMic(CloseMicrophoneMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "168");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (closeMicBuilder_ == null) {
        if (msgCase_ == 19 &&
            msg_ != CloseMicrophoneMsg.getDefaultInstance()) {
          msg_ = CloseMicrophoneMsg.newBuilder((CloseMicrophoneMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 19) {
          closeMicBuilder_.mergeFrom(value);
        }
        closeMicBuilder_.setMessage(value);
      }
      msgCase_ = 19;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for AcceptInviteMsg, case 14.
     */
    public Builder mergeAcceptInvite(AcceptInviteMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "128");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (acceptInviteBuilder_ == null) {
        if (msgCase_ == 14 &&
            msg_ != AcceptInviteMsg.getDefaultInstance()) {
          msg_ = AcceptInviteMsg.newBuilder((AcceptInviteMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 14) {
          acceptInviteBuilder_.mergeFrom(value);
        }
        acceptInviteBuilder_.setMessage(value);
      }
      msgCase_ = 14;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for ActivityInfoUpdateMsg, case 32.
     */
    public Builder mergeActivityInfoUpdateMsg(ActivityInfoUpdateMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "256");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (activityInfoUpdateMsgBuilder_ == null) {
        if (msgCase_ == 32 &&
            msg_ != ActivityInfoUpdateMsg.getDefaultInstance()) {
          msg_ = ActivityInfoUpdateMsg.newBuilder((ActivityInfoUpdateMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 32) {
          activityInfoUpdateMsgBuilder_.mergeFrom(value);
        }
        activityInfoUpdateMsgBuilder_.setMessage(value);
      }
      msgCase_ = 32;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for AddAdminMsg, case 35.
     */
    public Builder mergeAddAdminMsg(AddAdminMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "280");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (addAdminMsgBuilder_ == null) {
        if (msgCase_ == 35 &&
            msg_ != AddAdminMsg.getDefaultInstance()) {
          msg_ = AddAdminMsg.newBuilder((AddAdminMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 35) {
          addAdminMsgBuilder_.mergeFrom(value);
        }
        addAdminMsgBuilder_.setMessage(value);
      }
      msgCase_ = 35;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for AdjustVolumeMsg, case 28.
     */
    public Builder mergeAdjustVolumeMsg(AdjustVolumeMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "232");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (adjustVolumeMsgBuilder_ == null) {
        if (msgCase_ == 28 &&
            msg_ != AdjustVolumeMsg.getDefaultInstance()) {
          msg_ = AdjustVolumeMsg.newBuilder((AdjustVolumeMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 28) {
          adjustVolumeMsgBuilder_.mergeFrom(value);
        }
        adjustVolumeMsgBuilder_.setMessage(value);
      }
      msgCase_ = 28;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for BatchValbeTecMsg, case 27.
     */
    public Builder mergeBatchPickMsg(BatchValbeTecMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "224");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (batchPickMsgBuilder_ == null) {
        if (msgCase_ == 27 &&
            msg_ != BatchValbeTecMsg.getDefaultInstance()) {
          msg_ = BatchValbeTecMsg.newBuilder((BatchValbeTecMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 27) {
          batchPickMsgBuilder_.mergeFrom(value);
        }
        batchPickMsgBuilder_.setMessage(value);
      }
      msgCase_ = 27;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for BatchSendGiftMsg, case 43.
     */
    public Builder mergeBatchSendGiftMsg(BatchSendGiftMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "344");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (batchSendGiftMsgBuilder_ == null) {
        if (msgCase_ == 43 &&
            msg_ != BatchSendGiftMsg.getDefaultInstance()) {
          msg_ = BatchSendGiftMsg.newBuilder((BatchSendGiftMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 43) {
          batchSendGiftMsgBuilder_.mergeFrom(value);
        }
        batchSendGiftMsgBuilder_.setMessage(value);
      }
      msgCase_ = 43;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for AcceptExchangeGiftMsg, case 46.
     */
    public Builder mergeAcceptExchangeGiftMsg(AcceptExchangeGiftMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "368");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (acceptExchangeGiftMsgBuilder_ == null) {
        if (msgCase_ == 46 &&
            msg_ != AcceptExchangeGiftMsg.getDefaultInstance()) {
          msg_ = AcceptExchangeGiftMsg.newBuilder((AcceptExchangeGiftMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 46) {
          acceptExchangeGiftMsgBuilder_.mergeFrom(value);
        }
        acceptExchangeGiftMsgBuilder_.setMessage(value);
      }
      msgCase_ = 46;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for ApplyToChoristMsg, case 65.
     */
    public Builder mergeApplyToChorist(ApplyToChoristMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "512");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (applyToChoristBuilder_ == null) {
        if (msgCase_ == 65 &&
            msg_ != ApplyToChoristMsg.getDefaultInstance()) {
          msg_ = ApplyToChoristMsg.newBuilder((ApplyToChoristMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 65) {
          applyToChoristBuilder_.mergeFrom(value);
        }
        applyToChoristBuilder_.setMessage(value);
      }
      msgCase_ = 65;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for BoardRankUpdateMsg, case 62.
     */
    public Builder mergeBoardRankUpdate(BoardRankUpdateMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "488");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (boardRankUpdateBuilder_ == null) {
        if (msgCase_ == 62 &&
            msg_ != BoardRankUpdateMsg.getDefaultInstance()) {
          msg_ = BoardRankUpdateMsg.newBuilder((BoardRankUpdateMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 62) {
          boardRankUpdateBuilder_.mergeFrom(value);
        }
        boardRankUpdateBuilder_.setMessage(value);
      }
      msgCase_ = 62;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for AcceptPseudoSingerOpenMicMsg, case 95.
     */
    public Builder mergeAcceptPseudoSingerOpenMic(AcceptPseudoSingerOpenMicMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "744");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (acceptPseudoSingerOpenMicBuilder_ == null) {
        if (msgCase_ == 95 &&
            msg_ != AcceptPseudoSingerOpenMicMsg.getDefaultInstance()) {
          msg_ = AcceptPseudoSingerOpenMicMsg.newBuilder((AcceptPseudoSingerOpenMicMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 95) {
          acceptPseudoSingerOpenMicBuilder_.mergeFrom(value);
        }
        acceptPseudoSingerOpenMicBuilder_.setMessage(value);
      }
      msgCase_ = 95;
      return this;
    }

    /**
     * Same pattern as mergeCloseRoom for PelteTixFloatNotifyMsg, case 89.
     */
    public Builder mergePelteTixFloatNotifyMsg(PelteTixFloatNotifyMsg value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "696");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (pelteTixFloatNotifyMsgBuilder_ == null) {
        if (msgCase_ == 89 &&
            msg_ != PelteTixFloatNotifyMsg.getDefaultInstance()) {
          msg_ = PelteTixFloatNotifyMsg.newBuilder((PelteTixFloatNotifyMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 89) {
          pelteTixFloatNotifyMsgBuilder_.mergeFrom(value);
        }
        pelteTixFloatNotifyMsgBuilder_.setMessage(value);
      }
      msgCase_ = 89;
      // Like every payload merge here, the builder is returned so calls can be chained.
      return this;
    }
  }

}
