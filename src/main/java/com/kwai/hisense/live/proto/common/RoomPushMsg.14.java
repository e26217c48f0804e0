package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Push message whose payload is exactly one of several kinds, kept as a oneof: msgCase_ says which
 * kind, msg_ holds it.
 */
public final class RoomPushMsg extends GeneratedMessageV3
        implements RoomPushMsgOrBuilder {
  /**
   * Selects the oneof member msg_ holds. The start value 0 matches no member, so every getter
   * returns its default instance until one is chosen.
   */
  public int msgCase_ = 0;
  /**
   * Typed only by msgCase_. The casts in the getters depend on the two always being set together.
   */
  public Object msg_;

  /**
   * Mutable builder for the same oneof. Besides msg_ it keeps one lazily made field builder per
   * member that has been edited.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder>
          implements RoomPushMsgOrBuilder {
    /**
     * Besides naming the set member, this decides whether a member's field builder is current or
     * stale.
     */
    public int msgCase_ = 0;
    /**
     * Null while the current member is held by its field builder.
     */
    public Object msg_;
    /**
     * Each of these stays null until its member is first edited through a builder. After that it,
     * not msg_, holds that member's value.
     */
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

    @Override
    public BatchSendGiftMsgOrBuilder getBatchSendGiftMsgOrBuilder() {
      // Any result other than the PatchProxyResult.class sentinel replaces this method's whole
      // body. Only the sentinel lets the code below run, and every method here opens the same way.
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "347");
      if (result != PatchProxyResult.class) {
        return (BatchSendGiftMsgOrBuilder) result;
      }
      // When a field builder exists, the result is its live view and changes as that builder is
      // edited. Otherwise it is the stored message or the default instance.
      if ((msgCase_ == 43) && (batchSendGiftMsgBuilder_ != null)) {
        return batchSendGiftMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 43) {
          return (BatchSendGiftMsg) msg_;
        }
        // Never null. An unset member reads as its default instance, so this cannot tell "unset"
        // from "set to defaults".
        return BatchSendGiftMsg.getDefaultInstance();
      }
    }

    @Override
    public BoardRankUpdateMsg getBoardRankUpdate() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "485");
      if (result != PatchProxyResult.class) {
        return (BoardRankUpdateMsg) result;
      }
      // The builder branch has to be tested first, because after getBoardRankUpdateFieldBuilder
      // runs msg_ is null and casting it would yield null instead of the value.
      if (boardRankUpdateBuilder_ == null) {
        if (msgCase_ == 62) {
          return (BoardRankUpdateMsg) msg_;
        }
        return BoardRankUpdateMsg.getDefaultInstance();
      } else {
        // A builder can outlive its case when another member was chosen later. Its content is then
        // ignored and the default instance is returned.
        if (msgCase_ == 62) {
          return boardRankUpdateBuilder_.getMessage();
        }
        return BoardRankUpdateMsg.getDefaultInstance();
      }
    }

    @Override
    public BoardRankUpdateMsgOrBuilder getBoardRankUpdateOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "491");
      if (result != PatchProxyResult.class) {
        return (BoardRankUpdateMsgOrBuilder) result;
      }
      // Unlike getBoardRankUpdate, this does not build a message from the nested builder; it
      // returns the builder itself as a read view.
      if ((msgCase_ == 62) && (boardRankUpdateBuilder_ != null)) {
        return boardRankUpdateBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 62) {
          return (BoardRankUpdateMsg) msg_;
        }
        return BoardRankUpdateMsg.getDefaultInstance();
      }
    }

    /**
     * As a side effect this selects boardRankUpdate as the oneof member and drops any other member
     * held in msg_.
     */
    public BoardRankUpdateMsg.Builder getBoardRankUpdateBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "490");
      if (result != PatchProxyResult.class) {
        return (BoardRankUpdateMsg.Builder) result;
      }
      return getBoardRankUpdateFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder>
    getBoardRankUpdateFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "492");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
            BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder>) result;
      }
      // A field builder, once made, owns the value: msg_ is handed to it and then nulled. From
      // here on, every read of case 62 must go through boardRankUpdateBuilder_, never msg_.
      if (boardRankUpdateBuilder_ == null) {
        // Picking this member discards whatever other member msg_ held. The new builder starts
        // from the default instance, so switching cases never carries the old value over.
        if (!(msgCase_ == 62)) {
          msg_ = BoardRankUpdateMsg.getDefaultInstance();
        }
        // The nested builder reports its edits back through getParentForChildren. isClean tells it
        // whether this builder has changes since its last build.
        boardRankUpdateBuilder_ = new SingleFieldBuilderV3<
                BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder>(
                (BoardRankUpdateMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // The case is set even when the builder already existed. Any call here, including a plain
      // read through getBoardRankUpdateBuilder, makes boardRankUpdate the set member and hides the
      // others.
      msgCase_ = 62;
      // Tells the parent builder that this one changed, so any message it built earlier is not
      // reused.
      onChanged();
      return boardRankUpdateBuilder_;
    }

    @Override
    public CancelApplyMsg getCancelApply() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "93");
      if (result != PatchProxyResult.class) {
        return (CancelApplyMsg) result;
      }
      if (cancelApplyBuilder_ == null) {
        if (msgCase_ == 10) {
          return (CancelApplyMsg) msg_;
        }
        return CancelApplyMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 10) {
          return cancelApplyBuilder_.getMessage();
        }
        return CancelApplyMsg.getDefaultInstance();
      }
    }

    @Override
    public CancelApplyMsgOrBuilder getCancelApplyOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "99");
      if (result != PatchProxyResult.class) {
        return (CancelApplyMsgOrBuilder) result;
      }
      if ((msgCase_ == 10) && (cancelApplyBuilder_ != null)) {
        return cancelApplyBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 10) {
          return (CancelApplyMsg) msg_;
        }
        return CancelApplyMsg.getDefaultInstance();
      }
    }

    /**
     * Same side effect as getBoardRankUpdateBuilder: selects case 10 and drops any other member.
     */
    public CancelApplyMsg.Builder getCancelApplyBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "98");
      if (result != PatchProxyResult.class) {
        return (CancelApplyMsg.Builder) result;
      }
      return getCancelApplyFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder>
    getCancelApplyFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "100");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder>) result;
      }
      // Same hand-off as case 62: the value moves from msg_ into cancelApplyBuilder_ and msg_ is
      // nulled.
      if (cancelApplyBuilder_ == null) {
        if (!(msgCase_ == 10)) {
          msg_ = CancelApplyMsg.getDefaultInstance();
        }
        cancelApplyBuilder_ = new SingleFieldBuilderV3<
                CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder>(
                (CancelApplyMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 10;
      onChanged();
      return cancelApplyBuilder_;
    }

    @Override
    public CloseMicrophoneMsg getCloseMic() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "165");
      if (result != PatchProxyResult.class) {
        return (CloseMicrophoneMsg) result;
      }
      // Builder first, for the same reason as in getBoardRankUpdate: msg_ is null once
      // closeMicBuilder_ exists.
      if (closeMicBuilder_ == null) {
        if (msgCase_ == 19) {
          return (CloseMicrophoneMsg) msg_;
        }
        return CloseMicrophoneMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 19) {
          return closeMicBuilder_.getMessage();
        }
        return CloseMicrophoneMsg.getDefaultInstance();
      }
    }

    @Override
    public CloseMicrophoneMsgOrBuilder getCloseMicOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "171");
      if (result != PatchProxyResult.class) {
        return (CloseMicrophoneMsgOrBuilder) result;
      }
      if ((msgCase_ == 19) && (closeMicBuilder_ != null)) {
        return closeMicBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 19) {
          return (CloseMicrophoneMsg) msg_;
        }
        return CloseMicrophoneMsg.getDefaultInstance();
      }
    }

    public CloseMicrophoneMsg.Builder getCloseMicBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "170");
      if (result != PatchProxyResult.class) {
        return (CloseMicrophoneMsg.Builder) result;
      }
      return getCloseMicFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder>
    getCloseMicFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "172");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
            CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder>) result;
      }
      // A member other than case 19 is replaced by the default instance before the hand-off.
      if (closeMicBuilder_ == null) {
        if (!(msgCase_ == 19)) {
          msg_ = CloseMicrophoneMsg.getDefaultInstance();
        }
        closeMicBuilder_ = new SingleFieldBuilderV3<
                CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder>(
                (CloseMicrophoneMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 19;
      onChanged();
      return closeMicBuilder_;
    }

    @Override
    public CloseRoomMsg getCloseRoom() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "77");
      if (result != PatchProxyResult.class) {
        return (CloseRoomMsg) result;
      }
      if (closeRoomBuilder_ == null) {
        if (msgCase_ == 8) {
          return (CloseRoomMsg) msg_;
        }
        return CloseRoomMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 8) {
          return closeRoomBuilder_.getMessage();
        }
        return CloseRoomMsg.getDefaultInstance();
      }
    }

    @Override
    public CloseRoomMsgOrBuilder getCloseRoomOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "83");
      if (result != PatchProxyResult.class) {
        return (CloseRoomMsgOrBuilder) result;
      }
      if ((msgCase_ == 8) && (closeRoomBuilder_ != null)) {
        return closeRoomBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 8) {
          return (CloseRoomMsg) msg_;
        }
        return CloseRoomMsg.getDefaultInstance();
      }
    }

    public CloseRoomMsg.Builder getCloseRoomBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "82");
      if (result != PatchProxyResult.class) {
        return (CloseRoomMsg.Builder) result;
      }
      return getCloseRoomFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder>
    getCloseRoomFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "84");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder>) result;
      }
      // A second call finds the builder already made and only resets the case and reports the
      // change.
      if (closeRoomBuilder_ == null) {
        if (!(msgCase_ == 8)) {
          msg_ = CloseRoomMsg.getDefaultInstance();
        }
        closeRoomBuilder_ = new SingleFieldBuilderV3<
                CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder>(
                (CloseRoomMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 8;
      onChanged();
      return closeRoomBuilder_;
    }

    @Override
    public UserCmtMsg getCmtMsg() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "189");
      if (result != PatchProxyResult.class) {
        return (UserCmtMsg) result;
      }
      if (cmtMsgBuilder_ == null) {
        if (msgCase_ == 22) {
          return (UserCmtMsg) msg_;
        }
        return UserCmtMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 22) {
          return cmtMsgBuilder_.getMessage();
        }
        return UserCmtMsg.getDefaultInstance();
      }
    }

    @Override
    public UserCmtMsgOrBuilder getCmtMsgOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "195");
      if (result != PatchProxyResult.class) {
        return (UserCmtMsgOrBuilder) result;
      }
      if ((msgCase_ == 22) && (cmtMsgBuilder_ != null)) {
        return cmtMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 22) {
          return (UserCmtMsg) msg_;
        }
        return UserCmtMsg.getDefaultInstance();
      }
    }

    public UserCmtMsg.Builder getCmtMsgBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "194");
      if (result != PatchProxyResult.class) {
        return (UserCmtMsg.Builder) result;
      }
      return getCmtMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder>
    getCmtMsgFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "196");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder>) result;
      }
      // Same ownership rule: after this block only cmtMsgBuilder_ holds the case-22 value.
      if (cmtMsgBuilder_ == null) {
        if (!(msgCase_ == 22)) {
          msg_ = UserCmtMsg.getDefaultInstance();
        }
        cmtMsgBuilder_ = new SingleFieldBuilderV3<
                UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder>(
                (UserCmtMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 22;
      onChanged();
      return cmtMsgBuilder_;
    }

    @Override
    public CommonNotifyMsg getCommonNotifyMsg() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "261");
      if (result != PatchProxyResult.class) {
        return (CommonNotifyMsg) result;
      }
      if (commonNotifyMsgBuilder_ == null) {
        if (msgCase_ == 33) {
          return (CommonNotifyMsg) msg_;
        }
        return CommonNotifyMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 33) {
          return commonNotifyMsgBuilder_.getMessage();
        }
        return CommonNotifyMsg.getDefaultInstance();
      }
    }

    @Override
    public CommonNotifyMsgOrBuilder getCommonNotifyMsgOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "267");
      if (result != PatchProxyResult.class) {
        return (CommonNotifyMsgOrBuilder) result;
      }
      if ((msgCase_ == 33) && (commonNotifyMsgBuilder_ != null)) {
        return commonNotifyMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 33) {
          return (CommonNotifyMsg) msg_;
        }
        return CommonNotifyMsg.getDefaultInstance();
      }
    }

    public CommonNotifyMsg.Builder getCommonNotifyMsgBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "266");
      if (result != PatchProxyResult.class) {
        return (CommonNotifyMsg.Builder) result;
      }
      return getCommonNotifyMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder>
    getCommonNotifyMsgFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "268");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
            CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder>) result;
      }
      // Switching to case 33 keeps no part of any earlier member.
      if (commonNotifyMsgBuilder_ == null) {
        if (!(msgCase_ == 33)) {
          msg_ = CommonNotifyMsg.getDefaultInstance();
        }
        commonNotifyMsgBuilder_ = new SingleFieldBuilderV3<
                CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder>(
                (CommonNotifyMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 33;
      onChanged();
      return commonNotifyMsgBuilder_;
    }

    @Override
    public CompanionBindMsg getCompanionBind() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "437");
      if (result != PatchProxyResult.class) {
        return (CompanionBindMsg) result;
      }
      if (companionBindBuilder_ == null) {
        if (msgCase_ == 56) {
          return (CompanionBindMsg) msg_;
        }
        return CompanionBindMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 56) {
          return companionBindBuilder_.getMessage();
        }
        return CompanionBindMsg.getDefaultInstance();
      }
    }

    @Override
    public CompanionBindMsgOrBuilder getCompanionBindOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "443");
      if (result != PatchProxyResult.class) {
        return (CompanionBindMsgOrBuilder) result;
      }
      if ((msgCase_ == 56) && (companionBindBuilder_ != null)) {
        return companionBindBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 56) {
          return (CompanionBindMsg) msg_;
        }
        return CompanionBindMsg.getDefaultInstance();
      }
    }

    public CompanionBindMsg.Builder getCompanionBindBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "442");
      if (result != PatchProxyResult.class) {
        return (CompanionBindMsg.Builder) result;
      }
      return getCompanionBindFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
            CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder>
    getCompanionBindFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "444");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
            CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder>) result;
      }
      // Same hand-off for case 56. Calling getCompanionBindBuilder always ends with this member
      // selected.
      if (companionBindBuilder_ == null) {
        if (!(msgCase_ == 56)) {
          msg_ = CompanionBindMsg.getDefaultInstance();
        }
        companionBindBuilder_ = new SingleFieldBuilderV3<
                CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder>(
                (CompanionBindMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 56;
      onChanged();
      return companionBindBuilder_;
    }
  }
}
