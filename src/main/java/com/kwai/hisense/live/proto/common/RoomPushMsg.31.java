package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * A room push message whose payload is at most one member of the msg oneof; msgCase_ records which
 * member msg_ currently holds.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {

  /**
   * 0 means no member is set; any other value names the member whose object sits in msg_.
   */
  public int msgCase_ = 0;
  /**
   * Typed as Object because it holds whichever member type msgCase_ names, so read it only after
   * checking msgCase_.
   */
  public Object msg_;

  // Setters for the msg oneof: each stores the message (or hands it to the field builder) and records its case number.
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements RoomPushMsgOrBuilder {

    /**
     * The builder keeps its own case and payload, independent of any built message, and starts
     * empty at 0.
     */
    public int msgCase_ = 0;
    public Object msg_;

    /**
     * Each field builder stays null until a nested builder is created; while it is null, the
     * matching setter writes the message straight into msg_.
     */
    public SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder,
            ApplyToSingerMsgOrBuilder> applyToSingerBuilder_;

    public SingleFieldBuilderV3<CancelApplyMsg, CancelApplyMsg.Builder,
            CancelApplyMsgOrBuilder> cancelApplyBuilder_;

    public SingleFieldBuilderV3<CloseMicrophoneMsg, CloseMicrophoneMsg.Builder,
            CloseMicrophoneMsgOrBuilder> closeMicBuilder_;

    public SingleFieldBuilderV3<CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder> closeRoomBuilder_;

    public SingleFieldBuilderV3<UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder> cmtMsgBuilder_;

    public SingleFieldBuilderV3<FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder> finishSingBuilder_;

    public SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> adjustVolumeMsgBuilder_;

    public SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> batchPickMsgBuilder_;

    public SingleFieldBuilderV3<CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder> commonNotifyMsgBuilder_;

    public SingleFieldBuilderV3<FollowEventMsg, FollowEventMsg.Builder, FollowEventMsgOrBuilder> followEventMsgBuilder_;

    public SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> batchSendGiftMsgBuilder_;

    public SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> addAdminMsgBuilder_;

    public SingleFieldBuilderV3<HotRoomBoardRankUpdateMsg, HotRoomBoardRankUpdateMsg.Builder, HotRoomBoardRankUpdateMsgOrBuilder> hotRoomRankUpdateBuilder_;

    public SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> applyToChoristBuilder_;

    public SingleFieldBuilderV3<ForceStopGameMsg, ForceStopGameMsg.Builder,
            ForceStopGameMsgOrBuilder> forceStopGameBuilder_;

    public SingleFieldBuilderV3<BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder> boardRankUpdateBuilder_;

    public SingleFieldBuilderV3<LordeRioUpgradeMsg, LordeRioUpgradeMsg.Builder, LordeRioUpgradeMsgOrBuilder> lordeRioUpgradeBuilder_;

    public SingleFieldBuilderV3<CompanionInviteMsg, CompanionInviteMsg.Builder, CompanionInviteMsgOrBuilder> companionInviteBuilder_;

    public SingleFieldBuilderV3<CompanionRejectMsg, CompanionRejectMsg.Builder, CompanionRejectMsgOrBuilder> companionRejectBuilder_;

    public SingleFieldBuilderV3<CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder> companionBindBuilder_;

    public SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> pelteTixFloatNotifyMsgBuilder_;

    public SingleFieldBuilderV3<SelleNixUpgradeMsg, SelleNixUpgradeMsg.Builder, SelleNixUpgradeMsgOrBuilder> selleNixUpgradeBuilder_;

  /**
   * Every setter below follows these steps, differing only in its field builder, patch key and
   * case number.
   */
  public RoomPushMsg.Builder setAddAdminMsg(AddAdminMsg value) {
    // The string key, argument and receiver go to PatchProxy; a result other than the sentinel
    // means a patch handled the call.
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "278");
    // This compares against the PatchProxyResult.class object itself. Any other result, null
    // included, is cast and returned, and nothing in this builder changes.
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (addAdminMsgBuilder_ == null) {
      // Null is rejected before msg_ is written, so a failed call leaves the current member and
      // case as they were.
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      // Only the direct-store path calls onChanged here.
      onChanged();
    } else {
      // On this path the value goes to the field builder and msg_ is left untouched; the null
      // check above does not run.
      addAdminMsgBuilder_.setMessage(value);
    }
    // Set last and on both paths, so any member chosen earlier is replaced. Each setter's case
    // number must differ from all the others, or readers could not tell the members apart.
    msgCase_ = 35;
    // Returns the same builder so calls can be chained.
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 28.
   */
  public RoomPushMsg.Builder setAdjustVolumeMsg(AdjustVolumeMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "230");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (adjustVolumeMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      adjustVolumeMsgBuilder_.setMessage(value);
    }
    msgCase_ = 28;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 89; case numbers need not be contiguous or follow
   * method order.
   */
  public RoomPushMsg.Builder setPelteTixFloatNotifyMsg(PelteTixFloatNotifyMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "694");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (pelteTixFloatNotifyMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      pelteTixFloatNotifyMsgBuilder_.setMessage(value);
    }
    msgCase_ = 89;
    return this;
  }

  public RoomPushMsg.Builder setApplyToChorist(ApplyToChoristMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "510");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (applyToChoristBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      applyToChoristBuilder_.setMessage(value);
    }
    msgCase_ = 65;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 9. A null value throws only while
   * applyToSingerBuilder_ is null.
   */
  public RoomPushMsg.Builder setApplyToSinger(ApplyToSingerMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "86");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (applyToSingerBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      applyToSingerBuilder_.setMessage(value);
    }
    msgCase_ = 9;
    return this;
  }

  public RoomPushMsg.Builder setBatchPickMsg(BatchValbeTecMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "222");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (batchPickMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      batchPickMsgBuilder_.setMessage(value);
    }
    msgCase_ = 27;
    return this;
  }

  public RoomPushMsg.Builder setBatchSendGiftMsg(BatchSendGiftMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "342");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (batchSendGiftMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      batchSendGiftMsgBuilder_.setMessage(value);
    }
    msgCase_ = 43;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 62. Setting this after another member leaves that
   * member's field builder in place; only msgCase_ decides which member is current.
   */
  public RoomPushMsg.Builder setBoardRankUpdate(BoardRankUpdateMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "486");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (boardRankUpdateBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      boardRankUpdateBuilder_.setMessage(value);
    }
    msgCase_ = 62;
    return this;
  }

  public RoomPushMsg.Builder setCancelApply(CancelApplyMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "94");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (cancelApplyBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      cancelApplyBuilder_.setMessage(value);
    }
    msgCase_ = 10;
    return this;
  }

  public RoomPushMsg.Builder setCloseMic(CloseMicrophoneMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "166");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (closeMicBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      closeMicBuilder_.setMessage(value);
    }
    msgCase_ = 19;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 8.
   */
  public RoomPushMsg.Builder setCloseRoom(CloseRoomMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "78");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (closeRoomBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      closeRoomBuilder_.setMessage(value);
    }
    msgCase_ = 8;
    return this;
  }

  public RoomPushMsg.Builder setCmtMsg(UserCmtMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "190");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (cmtMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      cmtMsgBuilder_.setMessage(value);
    }
    msgCase_ = 22;
    return this;
  }

  public RoomPushMsg.Builder setCommonNotifyMsg(CommonNotifyMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "262");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (commonNotifyMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      commonNotifyMsgBuilder_.setMessage(value);
    }
    msgCase_ = 33;
    return this;
  }

  public RoomPushMsg.Builder setCompanionBind(CompanionBindMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "438");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (companionBindBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      companionBindBuilder_.setMessage(value);
    }
    msgCase_ = 56;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 92. A patch result here bypasses both the null check
   * and the case update.
   */
  public RoomPushMsg.Builder setSelleNixUpgrade(SelleNixUpgradeMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "718");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (selleNixUpgradeBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      selleNixUpgradeBuilder_.setMessage(value);
    }
    msgCase_ = 92;
    return this;
  }

  public RoomPushMsg.Builder setCompanionInvite(CompanionInviteMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "422");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (companionInviteBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      companionInviteBuilder_.setMessage(value);
    }
    msgCase_ = 54;
    return this;
  }

  public RoomPushMsg.Builder setCompanionReject(CompanionRejectMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "430");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (companionRejectBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      companionRejectBuilder_.setMessage(value);
    }
    msgCase_ = 55;
    return this;
  }

  public RoomPushMsg.Builder setLordeRioUpgrade(LordeRioUpgradeMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "462");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (lordeRioUpgradeBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      lordeRioUpgradeBuilder_.setMessage(value);
    }
    msgCase_ = 59;
    return this;
  }

  public RoomPushMsg.Builder setFinishSing(FinishSingMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "182");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (finishSingBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      finishSingBuilder_.setMessage(value);
    }
    msgCase_ = 21;
    return this;
  }

  public RoomPushMsg.Builder setFollowEventMsg(FollowEventMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "270");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (followEventMsgBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      followEventMsgBuilder_.setMessage(value);
    }
    msgCase_ = 34;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 68.
   */
  public RoomPushMsg.Builder setForceStopGame(ForceStopGameMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "534");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (forceStopGameBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      forceStopGameBuilder_.setMessage(value);
    }
    msgCase_ = 68;
    return this;
  }

  /**
   * Same steps as setAddAdminMsg, with case 64. Calling this twice with different values keeps
   * only the second, since the case stays 64 and the payload is overwritten.
   */
  public RoomPushMsg.Builder setHotRoomRankUpdate(HotRoomBoardRankUpdateMsg value) {
    Object patchResult = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "502");
    if (patchResult != PatchProxyResult.class) {
      return (RoomPushMsg.Builder) patchResult;
    }
    if (hotRoomRankUpdateBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      msg_ = value;
      onChanged();
    } else {
      hotRoomRankUpdateBuilder_.setMessage(value);
    }
    msgCase_ = 64;
    return this;
  }

  }
}
