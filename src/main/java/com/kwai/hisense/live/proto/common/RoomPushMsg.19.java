package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Oneof container: at most one member is set at a time. msgCase_ records which one by its field
 * number, and msg_ holds its value.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
  /**
   * 0 means no member is set. Any other value is the field number of the set member, for example
   * 23 for valbeTec.
   */
  public int msgCase_ = 0;
  /**
   * Its type depends only on msgCase_. Casting it to the wrong message type throws
   * ClassCastException, so every cast below is guarded by a case check.
   */
  public Object msg_;

  /**
   * Mutable counterpart. A member's value lives either in msg_ or, once that member's field
   * builder exists, inside that builder, not both.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<RoomPushMsg.Builder> implements RoomPushMsgOrBuilder {
    public int msgCase_ = 0;
    public Object msg_;
    /**
     * Created lazily by getValbeTecFieldBuilder and kept even after another member is selected,
     * which is why the getters still check msgCase_.
     */
    public SingleFieldBuilderV3<
        ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder> valbeTecBuilder_;
    @Override
    public ValbeTecMsg getValbeTec() {
      // PatchProxy hook: any result other than the PatchProxyResult.class sentinel replaces the
      // whole method body. Each method passes its own id string.
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "197");
      if (result != PatchProxyResult.class) {
        return (ValbeTecMsg) result;
      }
      // Two storage modes. Without a field builder the value is msg_ itself; with one, msg_ is
      // null and the builder holds the value.
      if (valbeTecBuilder_ == null) {
        if (msgCase_ == 23) {
          // Relies on case 23 meaning msg_ was stored as a ValbeTecMsg.
          return (ValbeTecMsg) msg_;
        }
        // When nothing or another member is set this returns the default instance, never null, so
        // callers need no null check.
        return ValbeTecMsg.getDefaultInstance();
      } else {
        // The builder may be left over from an earlier selection, so a case other than 23 still
        // yields the default instance rather than the builder's stale content.
        if (msgCase_ == 23) {
          return valbeTecBuilder_.getMessage();
        }
        return ValbeTecMsg.getDefaultInstance();
      }
    }
    /**
     * Side effect: makes valbeTec the set member and drops whichever other member was set before.
     */
    public ValbeTecMsg.Builder getValbeTecBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "202");
      if (result != PatchProxyResult.class) {
        return (ValbeTecMsg.Builder) result;
      }
      return getValbeTecFieldBuilder().getBuilder();
    }
    /**
     * Returns the live builder when one exists, so later edits made through getValbeTecBuilder
     * show through the returned object.
     */
    @Override
    public ValbeTecMsgOrBuilder getValbeTecOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "203");
      if (result != PatchProxyResult.class) {
        return (ValbeTecMsgOrBuilder) result;
      }
      // Case 23 with no builder means the value is still the plain message in msg_.
      if ((msgCase_ == 23) && (valbeTecBuilder_ != null)) {
        return valbeTecBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 23) {
          return (ValbeTecMsg) msg_;
        }
        return ValbeTecMsg.getDefaultInstance();
      }
    }
    /**
     * The unchecked cast concerns only the patched result.
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder> 
        getValbeTecFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "204");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder>) result;
      }
      // Only the first call moves the value into a builder. Later calls just reselect case 23.
      if (valbeTecBuilder_ == null) {
        // Another member, or none, is set: start from an empty ValbeTecMsg, discarding the old
        // member's value held in msg_.
        if (!(msgCase_ == 23)) {
          msg_ = ValbeTecMsg.getDefaultInstance();
        }
        // isClean() tells the child whether edits must be reported back to this builder through
        // getParentForChildren().
        valbeTecBuilder_ = new SingleFieldBuilderV3<ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder>(
                (ValbeTecMsg) msg_,
                getParentForChildren(),
                isClean());
        // Ownership passes to the field builder. Leaving msg_ set would keep a second copy that
        // stops matching the builder after edits.
        msg_ = null;
      }
      // Runs even when the builder already existed, so fetching it always makes valbeTec the set
      // member.
      msgCase_ = 23;
      // Marks this builder as changed so any enclosing builder sees the new member.
      onChanged();
      return valbeTecBuilder_;
    }

    /**
     * Same storage scheme as valbeTec, keyed by case 69.
     */
    public SingleFieldBuilderV3<
        DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder> dranenexCmtBuilder_;
    @Override
    public DranenexCmtMsg getDranenexCmt() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "541");
      if (result != PatchProxyResult.class) {
        return (DranenexCmtMsg) result;
      }
      if (dranenexCmtBuilder_ == null) {
        if (msgCase_ == 69) {
          return (DranenexCmtMsg) msg_;
        }
        return DranenexCmtMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 69) {
          return dranenexCmtBuilder_.getMessage();
        }
        return DranenexCmtMsg.getDefaultInstance();
      }
    }
    public DranenexCmtMsg.Builder getDranenexCmtBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "546");
      if (result != PatchProxyResult.class) {
        return (DranenexCmtMsg.Builder) result;
      }
      return getDranenexCmtFieldBuilder().getBuilder();
    }
    @Override
    public DranenexCmtMsgOrBuilder getDranenexCmtOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "547");
      if (result != PatchProxyResult.class) {
        return (DranenexCmtMsgOrBuilder) result;
      }
      if ((msgCase_ == 69) && (dranenexCmtBuilder_ != null)) {
        return dranenexCmtBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 69) {
          return (DranenexCmtMsg) msg_;
        }
        return DranenexCmtMsg.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder> 
        getDranenexCmtFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "548");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder>) result;
      }
      if (dranenexCmtBuilder_ == null) {
        // Any other member's value in msg_ is dropped here, exactly as for case 23.
        if (!(msgCase_ == 69)) {
          msg_ = DranenexCmtMsg.getDefaultInstance();
        }
        dranenexCmtBuilder_ = new SingleFieldBuilderV3<DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder>(
                (DranenexCmtMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 69;
      onChanged();
      return dranenexCmtBuilder_;
    }

    /**
     * Same storage scheme as valbeTec, keyed by case 38.
     */
    public SingleFieldBuilderV3<
        PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder> pinTopMusicMsgBuilder_;
    @Override
    public PinTopMusicMsg getPinTopMusicMsg() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "301");
      if (result != PatchProxyResult.class) {
        return (PinTopMusicMsg) result;
      }
      if (pinTopMusicMsgBuilder_ == null) {
        if (msgCase_ == 38) {
          return (PinTopMusicMsg) msg_;
        }
        return PinTopMusicMsg.getDefaultInstance();
      } else {
        // A builder left from an earlier selection is ignored unless case 38 is current.
        if (msgCase_ == 38) {
          return pinTopMusicMsgBuilder_.getMessage();
        }
        return PinTopMusicMsg.getDefaultInstance();
      }
    }
    public PinTopMusicMsg.Builder getPinTopMusicMsgBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "306");
      if (result != PatchProxyResult.class) {
        return (PinTopMusicMsg.Builder) result;
      }
      return getPinTopMusicMsgFieldBuilder().getBuilder();
    }
    @Override
    public PinTopMusicMsgOrBuilder getPinTopMusicMsgOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "307");
      if (result != PatchProxyResult.class) {
        return (PinTopMusicMsgOrBuilder) result;
      }
      if ((msgCase_ == 38) && (pinTopMusicMsgBuilder_ != null)) {
        return pinTopMusicMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 38) {
          return (PinTopMusicMsg) msg_;
        }
        return PinTopMusicMsg.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder> 
        getPinTopMusicMsgFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "308");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder>) result;
      }
      if (pinTopMusicMsgBuilder_ == null) {
        if (!(msgCase_ == 38)) {
          msg_ = PinTopMusicMsg.getDefaultInstance();
        }
        pinTopMusicMsgBuilder_ = new SingleFieldBuilderV3<PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder>(
                (PinTopMusicMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 38;
      onChanged();
      return pinTopMusicMsgBuilder_;
    }

    /**
     * Same storage scheme as valbeTec, keyed by case 41.
     */
    public SingleFieldBuilderV3<
        RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder> playModeMsgBuilder_;
    @Override
    public RoomPlayModeMsg getPlayModeMsg() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "325");
      if (result != PatchProxyResult.class) {
        return (RoomPlayModeMsg) result;
      }
      if (playModeMsgBuilder_ == null) {
        if (msgCase_ == 41) {
          return (RoomPlayModeMsg) msg_;
        }
        return RoomPlayModeMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 41) {
          return playModeMsgBuilder_.getMessage();
        }
        return RoomPlayModeMsg.getDefaultInstance();
      }
    }
    public RoomPlayModeMsg.Builder getPlayModeMsgBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "330");
      if (result != PatchProxyResult.class) {
        return (RoomPlayModeMsg.Builder) result;
      }
      return getPlayModeMsgFieldBuilder().getBuilder();
    }
    @Override
    public RoomPlayModeMsgOrBuilder getPlayModeMsgOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "331");
      if (result != PatchProxyResult.class) {
        return (RoomPlayModeMsgOrBuilder) result;
      }
      if ((msgCase_ == 41) && (playModeMsgBuilder_ != null)) {
        return playModeMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 41) {
          return (RoomPlayModeMsg) msg_;
        }
        return RoomPlayModeMsg.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder> 
        getPlayModeMsgFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "332");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder>) result;
      }
      if (playModeMsgBuilder_ == null) {
        if (!(msgCase_ == 41)) {
          msg_ = RoomPlayModeMsg.getDefaultInstance();
        }
        playModeMsgBuilder_ = new SingleFieldBuilderV3<RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder>(
                (RoomPlayModeMsg) msg_,
                getParentForChildren(),
                isClean());
        // After this the case-41 value is reachable only through playModeMsgBuilder_.
        msg_ = null;
      }
      msgCase_ = 41;
      onChanged();
      return playModeMsgBuilder_;
    }

    /**
     * Same storage scheme as valbeTec, keyed by case 53.
     */
    public SingleFieldBuilderV3<
        ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_;
    @Override
    public ProtoPlayingInfo getPlayingInfo() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "413");
      if (result != PatchProxyResult.class) {
        return (ProtoPlayingInfo) result;
      }
      if (playingInfoBuilder_ == null) {
        if (msgCase_ == 53) {
          return (ProtoPlayingInfo) msg_;
        }
        return ProtoPlayingInfo.getDefaultInstance();
      } else {
        if (msgCase_ == 53) {
          return playingInfoBuilder_.getMessage();
        }
        return ProtoPlayingInfo.getDefaultInstance();
      }
    }
    public ProtoPlayingInfo.Builder getPlayingInfoBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "418");
      if (result != PatchProxyResult.class) {
        return (ProtoPlayingInfo.Builder) result;
      }
      return getPlayingInfoFieldBuilder().getBuilder();
    }
    @Override
    public ProtoPlayingInfoOrBuilder getPlayingInfoOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "419");
      if (result != PatchProxyResult.class) {
        return (ProtoPlayingInfoOrBuilder) result;
      }
      if ((msgCase_ == 53) && (playingInfoBuilder_ != null)) {
        return playingInfoBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 53) {
          return (ProtoPlayingInfo) msg_;
        }
        return ProtoPlayingInfo.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> 
        getPlayingInfoFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "420");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder>) result;
      }
      if (playingInfoBuilder_ == null) {
        if (!(msgCase_ == 53)) {
          msg_ = ProtoPlayingInfo.getDefaultInstance();
        }
        playingInfoBuilder_ = new SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder>(
                (ProtoPlayingInfo) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Setting the case here means merely fetching the builder selects playingInfo.
      msgCase_ = 53;
      onChanged();
      return playingInfoBuilder_;
    }

    /**
     * Same storage scheme as valbeTec, keyed by case 67.
     */
    public SingleFieldBuilderV3<
        QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder> quitChorusBuilder_;
    @Override
    public QuitChorusMsg getQuitChorus() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "525");
      if (result != PatchProxyResult.class) {
        return (QuitChorusMsg) result;
      }
      if (quitChorusBuilder_ == null) {
        if (msgCase_ == 67) {
          return (QuitChorusMsg) msg_;
        }
        return QuitChorusMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 67) {
          return quitChorusBuilder_.getMessage();
        }
        return QuitChorusMsg.getDefaultInstance();
      }
    }
    public QuitChorusMsg.Builder getQuitChorusBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "530");
      if (result != PatchProxyResult.class) {
        return (QuitChorusMsg.Builder) result;
      }
      return getQuitChorusFieldBuilder().getBuilder();
    }
    @Override
    public QuitChorusMsgOrBuilder getQuitChorusOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "531");
      if (result != PatchProxyResult.class) {
        return (QuitChorusMsgOrBuilder) result;
      }
      if ((msgCase_ == 67) && (quitChorusBuilder_ != null)) {
        return quitChorusBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 67) {
          return (QuitChorusMsg) msg_;
        }
        return QuitChorusMsg.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder> 
        getQuitChorusFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "532");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder>) result;
      }
      if (quitChorusBuilder_ == null) {
        if (!(msgCase_ == 67)) {
          msg_ = QuitChorusMsg.getDefaultInstance();
        }
        quitChorusBuilder_ = new SingleFieldBuilderV3<QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder>(
                (QuitChorusMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 67;
      onChanged();
      return quitChorusBuilder_;
    }

    /**
     * The quitClub member holds a LordeRioQuitMsg. Same storage scheme as valbeTec, keyed by case
     * 60.
     */
    public SingleFieldBuilderV3<
        LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder> quitClubBuilder_;
    @Override
    public LordeRioQuitMsg getQuitClub() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "469");
      if (result != PatchProxyResult.class) {
        return (LordeRioQuitMsg) result;
      }
      if (quitClubBuilder_ == null) {
        if (msgCase_ == 60) {
          return (LordeRioQuitMsg) msg_;
        }
        return LordeRioQuitMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 60) {
          return quitClubBuilder_.getMessage();
        }
        return LordeRioQuitMsg.getDefaultInstance();
      }
    }
    public LordeRioQuitMsg.Builder getQuitClubBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "474");
      if (result != PatchProxyResult.class) {
        return (LordeRioQuitMsg.Builder) result;
      }
      return getQuitClubFieldBuilder().getBuilder();
    }
    @Override
    public LordeRioQuitMsgOrBuilder getQuitClubOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "475");
      if (result != PatchProxyResult.class) {
        return (LordeRioQuitMsgOrBuilder) result;
      }
      if ((msgCase_ == 60) && (quitClubBuilder_ != null)) {
        return quitClubBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 60) {
          return (LordeRioQuitMsg) msg_;
        }
        return LordeRioQuitMsg.getDefaultInstance();
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder> 
        getQuitClubFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "476");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder>) result;
      }
      if (quitClubBuilder_ == null) {
        if (!(msgCase_ == 60)) {
          msg_ = LordeRioQuitMsg.getDefaultInstance();
        }
        quitClubBuilder_ = new SingleFieldBuilderV3<LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder>(
                (LordeRioQuitMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 60;
      onChanged();
      return quitClubBuilder_;
    }

    /**
     * The quitSelleNix member holds a SelleNixQuitMsg, keyed by case 93.
     */
    public SingleFieldBuilderV3<
        SelleNixQuitMsg, SelleNixQuitMsg.Builder, SelleNixQuitMsgOrBuilder> quitSelleNixBuilder_;
    @Override
    public SelleNixQuitMsg getQuitSelleNix() {
      Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "725");
      if (result != PatchProxyResult.class) {
        return (SelleNixQuitMsg) result;
      }
      if (quitSelleNixBuilder_ == null) {
        if (msgCase_ == 93) {
          return (SelleNixQuitMsg) msg_;
        }
        return SelleNixQuitMsg.getDefaultInstance();
      } else {
        // As with the other members, a non-matching case yields the default instance even if the
        // builder exists.
        if (msgCase_ == 93) {
          return quitSelleNixBuilder_.getMessage();
        }
        return SelleNixQuitMsg.getDefaultInstance();
      }
    }
  }
}
