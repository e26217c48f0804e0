package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf message for one room push. At most one member of the msg oneof is set, and msgCase_
 * tracks which one. optionalInfo_ sits outside the oneof.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {

  // Field number of the msg oneof member that is set, 0 when none is.
  public int msgCase_ = 0;
  /**
   * Holds the value of whichever oneof member msgCase_ names. The cast in each getter relies on
   * the two agreeing.
   */
  public Object msg_;
  public RoomOptionalInfo optionalInfo_;

  /**
   * Keeps each oneof member either as a plain message in msg_ or inside that member's field
   * builder. Once the field builder exists, msg_ no longer holds the value.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<RoomPushMsg.Builder> implements
      RoomPushMsgOrBuilder {
    public SingleFieldBuilderV3<RoomOptionalInfo, RoomOptionalInfo.Builder, RoomOptionalInfoOrBuilder> optionalInfoBuilder_;

    @Override
    public RoomOptionalInfo getOptionalInfo() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "36");
      // PatchProxy returns PatchProxyResult.class when no patch handles this method. Any other
      // value is returned instead of running the body below, and every method in this builder
      // follows that pattern.
      if (o != PatchProxyResult.class) {
        return (RoomOptionalInfo) o;
      }
      // Once the field builder exists, it owns the value and optionalInfo_ is null, so the value
      // has to be read from the builder.
      if (optionalInfoBuilder_ == null) {
        return optionalInfo_ == null ? RoomOptionalInfo.getDefaultInstance() : optionalInfo_;
      } else {
        return optionalInfoBuilder_.getMessage();
      }
    }

    @Override
    public RoomOptionalInfoOrBuilder getOptionalInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "42");
      if (o != PatchProxyResult.class) {
        return (RoomOptionalInfoOrBuilder) o;
      }
      if (optionalInfoBuilder_ != null) {
        return optionalInfoBuilder_.getMessageOrBuilder();
      } else {
        return optionalInfo_ == null ?
            RoomOptionalInfo.getDefaultInstance() : optionalInfo_;
      }
    }

    /**
     * Lazily moves optionalInfo into a field builder. After the first call, all reads and edits go
     * through it.
     */
    public final SingleFieldBuilderV3<RoomOptionalInfo, RoomOptionalInfo.Builder, RoomOptionalInfoOrBuilder>
        getOptionalInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "43");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (optionalInfoBuilder_ == null) {
        // Passing the parent and isClean() lets edits made through the child builder mark this
        // builder as changed.
        optionalInfoBuilder_ = new SingleFieldBuilderV3<>(
                getOptionalInfo(),
                getParentForChildren(),
                isClean());
        // Cleared so the field builder is the only owner of the value.
        optionalInfo_ = null;
      }
      return optionalInfoBuilder_;
    }

    // Field number of the msg oneof member that is set, 0 when none is.
    public int msgCase_ = 0;
    public Object msg_;

    @Override
    public MsgCase
        getMsgCase() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "16");
      if (o != PatchProxyResult.class) {
        return (MsgCase) o;
      }
      return MsgCase.forNumber(
          msgCase_);
    }

    public SingleFieldBuilderV3<LuckBoxMsg, LuckBoxMsg.Builder, LuckBoxMsgOrBuilder> luckBoxMsgBuilder_;

    @Override
    public LuckBoxMsg getLuckBoxMsg() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "373");
      if (o != PatchProxyResult.class) {
        return (LuckBoxMsg) o;
      }
      // A member's field builder can outlive its selection, so msgCase_ decides whether 47 is the
      // set member, not the builder. In any other case the default instance is returned.
      if (luckBoxMsgBuilder_ == null) {
        if (msgCase_ == 47) {
          return (LuckBoxMsg) msg_;
        }
        return LuckBoxMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 47) {
          return luckBoxMsgBuilder_.getMessage();
        }
        return LuckBoxMsg.getDefaultInstance();
      }
    }

    /**
     * Side effect: selects member 47 and drops whichever member was set before.
     */
    public LuckBoxMsg.Builder getLuckBoxMsgBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "378");
      if (o != PatchProxyResult.class) {
        return (LuckBoxMsg.Builder) o;
      }
      return getLuckBoxMsgFieldBuilder().getBuilder();
    }

    @Override
    public LuckBoxMsgOrBuilder getLuckBoxMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "379");
      if (o != PatchProxyResult.class) {
        return (LuckBoxMsgOrBuilder) o;
      }
      // The builder's OrBuilder view is live, so later edits through luckBoxMsgBuilder_ show up in
      // what this returns.
      if ((msgCase_ == 47) && (luckBoxMsgBuilder_ != null)) {
        return luckBoxMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 47) {
          return (LuckBoxMsg) msg_;
        }
        return LuckBoxMsg.getDefaultInstance();
      }
    }

    /**
     * Selects member 47 on every call, even when the builder already exists, and always fires
     * onChanged.
     */
    public final SingleFieldBuilderV3<LuckBoxMsg, LuckBoxMsg.Builder, LuckBoxMsgOrBuilder>
        getLuckBoxMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "380");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (luckBoxMsgBuilder_ == null) {
        // If another member was set, its value in msg_ is dropped here and the new builder starts
        // from the default instance.
        if (!(msgCase_ == 47)) {
          msg_ = LuckBoxMsg.getDefaultInstance();
        }
        luckBoxMsgBuilder_ = new SingleFieldBuilderV3<>(
            (LuckBoxMsg) msg_,
            getParentForChildren(),
            isClean());
        // The field builder now owns the value, so from here on getters read it through
        // luckBoxMsgBuilder_.
        msg_ = null;
      }
      // Set on every call, so a builder kept from an earlier selection becomes the set member
      // again with its old contents.
      msgCase_ = 47;
      onChanged();;
      return luckBoxMsgBuilder_;
    }

    /**
     * Same pattern as luckBoxMsg, for oneof field number 18.
     */
    public SingleFieldBuilderV3<OpenMicrophoneMsg, OpenMicrophoneMsg.Builder, OpenMicrophoneMsgOrBuilder> openMicBuilder_;

    @Override
    public OpenMicrophoneMsg getOpenMic() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "157");
      if (o != PatchProxyResult.class) {
        return (OpenMicrophoneMsg) o;
      }
      if (openMicBuilder_ == null) {
        if (msgCase_ == 18) {
          return (OpenMicrophoneMsg) msg_;
        }
        return OpenMicrophoneMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 18) {
          return openMicBuilder_.getMessage();
        }
        return OpenMicrophoneMsg.getDefaultInstance();
      }
    }

    /**
     * Selects member 18 and drops any other set member.
     */
    public OpenMicrophoneMsg.Builder getOpenMicBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "162");
      if (o != PatchProxyResult.class) {
        return (OpenMicrophoneMsg.Builder) o;
      }
      return getOpenMicFieldBuilder().getBuilder();
    }

    @Override
    public OpenMicrophoneMsgOrBuilder getOpenMicOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "163");
      if (o != PatchProxyResult.class) {
        return (OpenMicrophoneMsgOrBuilder) o;
      }
      if ((msgCase_ == 18) && (openMicBuilder_ != null)) {
        return openMicBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 18) {
          return (OpenMicrophoneMsg) msg_;
        }
        return OpenMicrophoneMsg.getDefaultInstance();
      }
    }

    public final SingleFieldBuilderV3<OpenMicrophoneMsg, OpenMicrophoneMsg.Builder, OpenMicrophoneMsgOrBuilder>
        getOpenMicFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "164");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (openMicBuilder_ == null) {
        if (!(msgCase_ == 18)) {
          msg_ = OpenMicrophoneMsg.getDefaultInstance();
        }
        openMicBuilder_ = new SingleFieldBuilderV3<>(
            (OpenMicrophoneMsg) msg_,
            getParentForChildren(),
            isClean());
        msg_ = null;
      }
      msgCase_ = 18;
      onChanged();;
      return openMicBuilder_;
    }

    /**
     * Same pattern as luckBoxMsg, for oneof field number 29.
     */
    public SingleFieldBuilderV3<OpenCloseScreenMsg, OpenCloseScreenMsg.Builder, OpenCloseScreenMsgOrBuilder> openCloseScreenBuilder_;

    @Override
    public OpenCloseScreenMsg getOpenCloseScreen() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "237");
      if (o != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) o;
      }
      if (openCloseScreenBuilder_ == null) {
        if (msgCase_ == 29) {
          return (OpenCloseScreenMsg) msg_;
        }
        return OpenCloseScreenMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 29) {
          return openCloseScreenBuilder_.getMessage();
        }
        return OpenCloseScreenMsg.getDefaultInstance();
      }
    }

    /**
     * Selects member 29 and drops any other set member.
     */
    public OpenCloseScreenMsg.Builder getOpenCloseScreenBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "242");
      if (o != PatchProxyResult.class) {
        return (OpenCloseScreenMsg.Builder) o;
      }
      return getOpenCloseScreenFieldBuilder().getBuilder();
    }

    @Override
    public OpenCloseScreenMsgOrBuilder getOpenCloseScreenOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "243");
      if (o != PatchProxyResult.class) {
        return (OpenCloseScreenMsgOrBuilder) o;
      }
      if ((msgCase_ == 29) && (openCloseScreenBuilder_ != null)) {
        return openCloseScreenBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 29) {
          return (OpenCloseScreenMsg) msg_;
        }
        return OpenCloseScreenMsg.getDefaultInstance();
      }
    }

    public final SingleFieldBuilderV3<OpenCloseScreenMsg, OpenCloseScreenMsg.Builder, OpenCloseScreenMsgOrBuilder>
        getOpenCloseScreenFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "244");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (openCloseScreenBuilder_ == null) {
        if (!(msgCase_ == 29)) {
          msg_ = OpenCloseScreenMsg.getDefaultInstance();
        }
        openCloseScreenBuilder_ = new SingleFieldBuilderV3<>(
            (OpenCloseScreenMsg) msg_,
            getParentForChildren(),
            isClean());
        msg_ = null;
      }
      msgCase_ = 29;
      onChanged();;
      return openCloseScreenBuilder_;
    }

    /**
     * The builder's own optionalInfo, null until it is set or moved into optionalInfoBuilder_. The
     * getters treat null as the default instance.
     */
    public RoomOptionalInfo optionalInfo_ = null;

    public RoomOptionalInfo.Builder getOptionalInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "41");
      if (o != PatchProxyResult.class) {
        return (RoomOptionalInfo.Builder) o;
      }

      // Marks the builder changed before handing out the child builder, because
      // getOptionalInfoFieldBuilder does not call onChanged itself.
      onChanged();
      return getOptionalInfoFieldBuilder().getBuilder();
    }

    /**
     * Same pattern as luckBoxMsg, for oneof field number 87.
     */
    public SingleFieldBuilderV3<LuckBoxBuffStartMsg, LuckBoxBuffStartMsg.Builder, LuckBoxBuffStartMsgOrBuilder> luckBoxBuffStartBuilder_;

    @Override
    public LuckBoxBuffStartMsg getLuckBoxBuffStart() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "677");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffStartMsg) o;
      }
      if (luckBoxBuffStartBuilder_ == null) {
        if (msgCase_ == 87) {
          return (LuckBoxBuffStartMsg) msg_;
        }
        return LuckBoxBuffStartMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 87) {
          return luckBoxBuffStartBuilder_.getMessage();
        }
        return LuckBoxBuffStartMsg.getDefaultInstance();
      }
    }

    /**
     * Selects member 87 and drops any other set member.
     */
    public LuckBoxBuffStartMsg.Builder getLuckBoxBuffStartBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "682");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffStartMsg.Builder) o;
      }
      return getLuckBoxBuffStartFieldBuilder().getBuilder();
    }

    @Override
    public LuckBoxBuffStartMsgOrBuilder getLuckBoxBuffStartOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "683");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffStartMsgOrBuilder) o;
      }
      if ((msgCase_ == 87) && (luckBoxBuffStartBuilder_ != null)) {
        return luckBoxBuffStartBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 87) {
          return (LuckBoxBuffStartMsg) msg_;
        }
        return LuckBoxBuffStartMsg.getDefaultInstance();
      }
    }

    public final SingleFieldBuilderV3<LuckBoxBuffStartMsg, LuckBoxBuffStartMsg.Builder, LuckBoxBuffStartMsgOrBuilder>
        getLuckBoxBuffStartFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "684");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (luckBoxBuffStartBuilder_ == null) {
        if (!(msgCase_ == 87)) {
          msg_ = LuckBoxBuffStartMsg.getDefaultInstance();
        }
        luckBoxBuffStartBuilder_ = new SingleFieldBuilderV3<>(
            (LuckBoxBuffStartMsg) msg_,
            getParentForChildren(),
            isClean());
        msg_ = null;
      }
      msgCase_ = 87;
      onChanged();;
      return luckBoxBuffStartBuilder_;
    }

    /**
     * Same pattern as luckBoxMsg, for oneof field number 86.
     */
    public SingleFieldBuilderV3<LuckBoxBuffInfoMsg, LuckBoxBuffInfoMsg.Builder, LuckBoxBuffInfoMsgOrBuilder> luckBoxBuffInfoBuilder_;

    @Override
    public LuckBoxBuffInfoMsg getLuckBoxBuffInfo() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "669");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffInfoMsg) o;
      }
      if (luckBoxBuffInfoBuilder_ == null) {
        if (msgCase_ == 86) {
          return (LuckBoxBuffInfoMsg) msg_;
        }
        return LuckBoxBuffInfoMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 86) {
          return luckBoxBuffInfoBuilder_.getMessage();
        }
        return LuckBoxBuffInfoMsg.getDefaultInstance();
      }
    }

    /**
     * Selects member 86 and drops any other set member.
     */
    public LuckBoxBuffInfoMsg.Builder getLuckBoxBuffInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "674");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffInfoMsg.Builder) o;
      }
      return getLuckBoxBuffInfoFieldBuilder().getBuilder();
    }

    @Override
    public LuckBoxBuffInfoMsgOrBuilder getLuckBoxBuffInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "675");
      if (o != PatchProxyResult.class) {
        return (LuckBoxBuffInfoMsgOrBuilder) o;
      }
      if ((msgCase_ == 86) && (luckBoxBuffInfoBuilder_ != null)) {
        return luckBoxBuffInfoBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 86) {
          return (LuckBoxBuffInfoMsg) msg_;
        }
        return LuckBoxBuffInfoMsg.getDefaultInstance();
      }
    }

    public final SingleFieldBuilderV3<LuckBoxBuffInfoMsg, LuckBoxBuffInfoMsg.Builder, LuckBoxBuffInfoMsgOrBuilder>
        getLuckBoxBuffInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "676");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (luckBoxBuffInfoBuilder_ == null) {
        if (!(msgCase_ == 86)) {
          msg_ = LuckBoxBuffInfoMsg.getDefaultInstance();
        }
        luckBoxBuffInfoBuilder_ = new SingleFieldBuilderV3<>(
            (LuckBoxBuffInfoMsg) msg_,
            getParentForChildren(),
            isClean());
        msg_ = null;
      }
      msgCase_ = 86;
      onChanged();;
      return luckBoxBuffInfoBuilder_;
    }

    /**
     * Same pattern as luckBoxMsg, for oneof field number 71.
     */
    public SingleFieldBuilderV3<LiveMultiPkRejectMsg, LiveMultiPkRejectMsg.Builder, LiveMultiPkRejectMsgOrBuilder> liveMultiPkRejectBuilder_;

    /**
     * Reading through this view does not select member 71. Only getLiveMultiPkRejectFieldBuilder
     * does that.
     */
    @Override
    public LiveMultiPkRejectMsgOrBuilder getLiveMultiPkRejectOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "563");
      if (o != PatchProxyResult.class) {
        return (LiveMultiPkRejectMsgOrBuilder) o;
      }
      if ((msgCase_ == 71) && (liveMultiPkRejectBuilder_ != null)) {
        return liveMultiPkRejectBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 71) {
          return (LiveMultiPkRejectMsg) msg_;
        }
        return LiveMultiPkRejectMsg.getDefaultInstance();
      }
    }

    public final SingleFieldBuilderV3<LiveMultiPkRejectMsg, LiveMultiPkRejectMsg.Builder, LiveMultiPkRejectMsgOrBuilder>
        getLiveMultiPkRejectFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "564");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (liveMultiPkRejectBuilder_ == null) {
        if (!(msgCase_ == 71)) {
          msg_ = LiveMultiPkRejectMsg.getDefaultInstance();
        }
        liveMultiPkRejectBuilder_ = new SingleFieldBuilderV3<>(
            (LiveMultiPkRejectMsg) msg_,
            getParentForChildren(),
            isClean());
        msg_ = null;
      }
      msgCase_ = 71;
      onChanged();;
      return liveMultiPkRejectBuilder_;
    }
  }

}
