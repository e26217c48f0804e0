package com.zalmevik.features.ktv.duet.proto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf type {@code BubblePushMsg}
 */
public  final class BubblePushMsg extends
        GeneratedMessageV3 implements
        BubblePushMsgOrBuilder {
  /**
   * Field number of the oneof member that is set, such as 10 for join_bubble or 24 for
   * send_gift_msg. The value 0 matches no member.
   */
  public int msgCase_ = 0;
  /**
   * Value of the set member. Its runtime type follows msgCase_.
   */
  public Object msg_;

  /**
   * Mutable builder for BubblePushMsg. At most one member of the msg oneof is set at a time, and
   * its value sits either in msg_ or in that member's own field builder.
   */
  public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          BubblePushMsgOrBuilder {

    public SingleFieldBuilderV3<
            BubbleCmtMsg, BubbleCmtMsg.Builder, BubbleCmtMsgOrBuilder> cmtMsgBuilder_;
    public SingleFieldBuilderV3<
            DuetMatchSuccessMsg, DuetMatchSuccessMsg.Builder, DuetMatchSuccessMsgOrBuilder> duetMatchSuccessBuilder_;
    public SingleFieldBuilderV3<
            FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder> finishSingBuilder_;
    public SingleFieldBuilderV3<
            JoinBubbleMsg, JoinBubbleMsg.Builder, JoinBubbleMsgOrBuilder> joinBubbleBuilder_;
    public SingleFieldBuilderV3<
            LeaveBubbleMsg, LeaveBubbleMsg.Builder, LeaveBubbleMsgOrBuilder> leaveBubbleBuilder_;
    /**
     * Holds the selected member's message only while that member has no field builder. Once a
     * field builder is made, the builder owns the value and this is null.
     */
    public Object msg_;
    public SingleFieldBuilderV3<
            OpenMicMsg, OpenMicMsg.Builder, OpenMicMsgOrBuilder> openMicBuilder_;
    public SingleFieldBuilderV3<
            PickMusicsMsg, PickMusicsMsg.Builder, PickMusicsMsgOrBuilder> pickMusicsBuilder_;
    public SingleFieldBuilderV3<
            BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder> sendGiftMsgBuilder_;
    /**
     * Field number of the selected oneof member, matching the numbers in the member comments
     * below. It starts at 0, which matches no member, so every getter returns its default
     * instance.
     */
    public int msgCase_ = 0;

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      // Descriptor of BubblePushMsg, taken from BubbleKlinkMsgProto. Reflection-based calls on
      // this builder use it.
      return BubbleKlinkMsgProto.bubblePushMsgDescriptor;
    }

    @Override
    public MsgCase getMsgCase() {
      // Hot-fix hook: a loaded patch may supply the result instead
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "16");
      // PatchProxyResult.class means no patch applied. Any other result, null included, is
      // returned in place of the normal body. The same guard opens every method below, each with
      // its own key string.
      if (o != PatchProxyResult.class) {
        return (MsgCase) o;
      }
      // Turns the stored field number back into its enum constant.
      return MsgCase.forNumber(msgCase_);
    }

    /**
     * <code>.JoinBubbleMsg join_bubble = 10;</code>
     */
    @Override
    public JoinBubbleMsg getJoinBubble() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "41");
      if (o != PatchProxyResult.class) {
        return (JoinBubbleMsg) o;
      }
      if (joinBubbleBuilder_ == null) {
        // While msgCase_ is 10 and no field builder exists, msg_ must be a JoinBubbleMsg, or this
        // cast fails.
        if (msgCase_ == 10) {
          return (JoinBubbleMsg) msg_;
        }
        return JoinBubbleMsg.getDefaultInstance();
      } else {
        // A field builder can outlive its selection once another member is chosen, so the case is
        // checked again and the default instance is returned instead of the builder's old content.
        if (msgCase_ == 10) {
          return joinBubbleBuilder_.getMessage();
        }
        return JoinBubbleMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.JoinBubbleMsg join_bubble = 10;</code>
     */
    public JoinBubbleMsg.Builder getJoinBubbleBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "46");
      if (o != PatchProxyResult.class) {
        return (JoinBubbleMsg.Builder) o;
      }
      // Getting the mutable builder switches the oneof to join_bubble and discards any other
      // member already set.
      return getJoinBubbleFieldBuilder().getBuilder();
    }
    /**
     * <code>.JoinBubbleMsg join_bubble = 10;</code>
     */
    @Override
    public JoinBubbleMsgOrBuilder getJoinBubbleOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "47");
      if (o != PatchProxyResult.class) {
        return (JoinBubbleMsgOrBuilder) o;
      }
      // Reads go through the live field builder when there is one, so edits made through
      // getJoinBubbleBuilder are visible without building. Without a field builder, msg_ is
      // returned directly.
      if ((msgCase_ == 10) && (joinBubbleBuilder_ != null)) {
        return joinBubbleBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 10) {
          return (JoinBubbleMsg) msg_;
        }
        return JoinBubbleMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.JoinBubbleMsg join_bubble = 10;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            JoinBubbleMsg, JoinBubbleMsg.Builder, JoinBubbleMsgOrBuilder>
    getJoinBubbleFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "48");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<JoinBubbleMsg, JoinBubbleMsg.Builder, JoinBubbleMsgOrBuilder>) o;
      }
      if (joinBubbleBuilder_ == null) {
        // When a different oneof member is set, msg_ holds a message of another type, so it is
        // replaced by the default instance before the cast below. The previous member's value is
        // dropped here. For example, with msgCase_ at 22, msg_ becomes an empty JoinBubbleMsg and
        // getCmtMsgOrBuilder returns the default instance from then on.
        if (!(msgCase_ == 10)) {
          msg_ = JoinBubbleMsg.getDefaultInstance();
        }
        // The new field builder takes over the value. It starts from the current join_bubble
        // message, or from the default instance when another member was set. msg_ is then set to
        // null because the builder, not msg_, now holds the value.
        joinBubbleBuilder_ = new SingleFieldBuilderV3<
                JoinBubbleMsg, JoinBubbleMsg.Builder, JoinBubbleMsgOrBuilder>(
                (JoinBubbleMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Asking for the field builder selects join_bubble in the oneof even if nothing is edited
      // afterwards. onChanged then reports the change to the parent.
      msgCase_ = 10;
      onChanged();;
      return joinBubbleBuilder_;
    }

    /**
     * <code>.LeaveBubbleMsg leave_bubble = 11;</code>
     */
    @Override
    public LeaveBubbleMsg getLeaveBubble() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "49");
      if (o != PatchProxyResult.class) {
        return (LeaveBubbleMsg) o;
      }
      if (leaveBubbleBuilder_ == null) {
        if (msgCase_ == 11) {
          return (LeaveBubbleMsg) msg_;
        }
        return LeaveBubbleMsg.getDefaultInstance();
      } else {
        // Returns the default instance once the oneof has moved off leave_bubble, even though the
        // field builder still exists.
        if (msgCase_ == 11) {
          return leaveBubbleBuilder_.getMessage();
        }
        return LeaveBubbleMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.LeaveBubbleMsg leave_bubble = 11;</code>
     */
    public LeaveBubbleMsg.Builder getLeaveBubbleBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "54");
      if (o != PatchProxyResult.class) {
        return (LeaveBubbleMsg.Builder) o;
      }
      // Switches the oneof to leave_bubble and discards any other member.
      return getLeaveBubbleFieldBuilder().getBuilder();
    }
    /**
     * <code>.LeaveBubbleMsg leave_bubble = 11;</code>
     */
    @Override
    public LeaveBubbleMsgOrBuilder getLeaveBubbleOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "55");
      if (o != PatchProxyResult.class) {
        return (LeaveBubbleMsgOrBuilder) o;
      }
      if ((msgCase_ == 11) && (leaveBubbleBuilder_ != null)) {
        return leaveBubbleBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 11) {
          return (LeaveBubbleMsg) msg_;
        }
        return LeaveBubbleMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.LeaveBubbleMsg leave_bubble = 11;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            LeaveBubbleMsg, LeaveBubbleMsg.Builder, LeaveBubbleMsgOrBuilder>
    getLeaveBubbleFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "56");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<LeaveBubbleMsg, LeaveBubbleMsg.Builder, LeaveBubbleMsgOrBuilder>) o;
      }
      if (leaveBubbleBuilder_ == null) {
        // Same seeding as for join_bubble: another member's value is replaced by an empty
        // LeaveBubbleMsg before the cast.
        if (!(msgCase_ == 11)) {
          msg_ = LeaveBubbleMsg.getDefaultInstance();
        }
        leaveBubbleBuilder_ = new SingleFieldBuilderV3<
                LeaveBubbleMsg, LeaveBubbleMsg.Builder, LeaveBubbleMsgOrBuilder>(
                (LeaveBubbleMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selects leave_bubble (11) even if the builder is never edited.
      msgCase_ = 11;
      onChanged();;
      return leaveBubbleBuilder_;
    }

    /**
     * <code>.PickMusicsMsg pick_musics = 16;</code>
     */
    @Override
    public PickMusicsMsg getPickMusics() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "89");
      if (o != PatchProxyResult.class) {
        return (PickMusicsMsg) o;
      }
      if (pickMusicsBuilder_ == null) {
        if (msgCase_ == 16) {
          return (PickMusicsMsg) msg_;
        }
        return PickMusicsMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 16) {
          return pickMusicsBuilder_.getMessage();
        }
        return PickMusicsMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.PickMusicsMsg pick_musics = 16;</code>
     */
    public PickMusicsMsg.Builder getPickMusicsBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "94");
      if (o != PatchProxyResult.class) {
        return (PickMusicsMsg.Builder) o;
      }
      // Switches the oneof to pick_musics and discards any other member.
      return getPickMusicsFieldBuilder().getBuilder();
    }
    /**
     * <code>.PickMusicsMsg pick_musics = 16;</code>
     */
    @Override
    public PickMusicsMsgOrBuilder getPickMusicsOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "95");
      if (o != PatchProxyResult.class) {
        return (PickMusicsMsgOrBuilder) o;
      }
      if ((msgCase_ == 16) && (pickMusicsBuilder_ != null)) {
        return pickMusicsBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 16) {
          return (PickMusicsMsg) msg_;
        }
        return PickMusicsMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.PickMusicsMsg pick_musics = 16;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            PickMusicsMsg, PickMusicsMsg.Builder, PickMusicsMsgOrBuilder>
    getPickMusicsFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "96");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<PickMusicsMsg, PickMusicsMsg.Builder, PickMusicsMsgOrBuilder>) o;
      }
      if (pickMusicsBuilder_ == null) {
        // Another member's value is replaced by an empty PickMusicsMsg before the cast.
        if (!(msgCase_ == 16)) {
          msg_ = PickMusicsMsg.getDefaultInstance();
        }
        pickMusicsBuilder_ = new SingleFieldBuilderV3<
                PickMusicsMsg, PickMusicsMsg.Builder, PickMusicsMsgOrBuilder>(
                (PickMusicsMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selects pick_musics (16).
      msgCase_ = 16;
      onChanged();;
      return pickMusicsBuilder_;
    }

    /**
     * <code>.FinishSingMsg finish_sing = 15;</code>
     */
    @Override
    public FinishSingMsg getFinishSing() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "81");
      if (o != PatchProxyResult.class) {
        return (FinishSingMsg) o;
      }
      if (finishSingBuilder_ == null) {
        if (msgCase_ == 15) {
          return (FinishSingMsg) msg_;
        }
        return FinishSingMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 15) {
          return finishSingBuilder_.getMessage();
        }
        return FinishSingMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.FinishSingMsg finish_sing = 15;</code>
     */
    public FinishSingMsg.Builder getFinishSingBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "86");
      if (o != PatchProxyResult.class) {
        return (FinishSingMsg.Builder) o;
      }
      // Switches the oneof to finish_sing and discards any other member.
      return getFinishSingFieldBuilder().getBuilder();
    }
    /**
     * <code>.FinishSingMsg finish_sing = 15;</code>
     */
    @Override
    public FinishSingMsgOrBuilder getFinishSingOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "87");
      if (o != PatchProxyResult.class) {
        return (FinishSingMsgOrBuilder) o;
      }
      if ((msgCase_ == 15) && (finishSingBuilder_ != null)) {
        return finishSingBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 15) {
          return (FinishSingMsg) msg_;
        }
        return FinishSingMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.FinishSingMsg finish_sing = 15;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder>
    getFinishSingFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "88");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder>) o;
      }
      if (finishSingBuilder_ == null) {
        // Another member's value is replaced by an empty FinishSingMsg before the cast.
        if (!(msgCase_ == 15)) {
          msg_ = FinishSingMsg.getDefaultInstance();
        }
        finishSingBuilder_ = new SingleFieldBuilderV3<
                FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder>(
                (FinishSingMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selects finish_sing (15).
      msgCase_ = 15;
      onChanged();;
      return finishSingBuilder_;
    }

    /**
     * <code>.OpenMicMsg open_mic = 18;</code>
     */
    @Override
    public OpenMicMsg getOpenMic() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "105");
      if (o != PatchProxyResult.class) {
        return (OpenMicMsg) o;
      }
      if (openMicBuilder_ == null) {
        if (msgCase_ == 18) {
          return (OpenMicMsg) msg_;
        }
        return OpenMicMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 18) {
          return openMicBuilder_.getMessage();
        }
        return OpenMicMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.OpenMicMsg open_mic = 18;</code>
     */
    public OpenMicMsg.Builder getOpenMicBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "110");
      if (o != PatchProxyResult.class) {
        return (OpenMicMsg.Builder) o;
      }
      // Switches the oneof to open_mic and discards any other member.
      return getOpenMicFieldBuilder().getBuilder();
    }
    /**
     * <code>.OpenMicMsg open_mic = 18;</code>
     */
    @Override
    public OpenMicMsgOrBuilder getOpenMicOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "111");
      if (o != PatchProxyResult.class) {
        return (OpenMicMsgOrBuilder) o;
      }
      if ((msgCase_ == 18) && (openMicBuilder_ != null)) {
        return openMicBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 18) {
          return (OpenMicMsg) msg_;
        }
        return OpenMicMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.OpenMicMsg open_mic = 18;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            OpenMicMsg, OpenMicMsg.Builder, OpenMicMsgOrBuilder>
    getOpenMicFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "112");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<OpenMicMsg, OpenMicMsg.Builder, OpenMicMsgOrBuilder>) o;
      }
      if (openMicBuilder_ == null) {
        // Another member's value is replaced by an empty OpenMicMsg before the cast.
        if (!(msgCase_ == 18)) {
          msg_ = OpenMicMsg.getDefaultInstance();
        }
        openMicBuilder_ = new SingleFieldBuilderV3<
                OpenMicMsg, OpenMicMsg.Builder, OpenMicMsgOrBuilder>(
                (OpenMicMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selects open_mic (18).
      msgCase_ = 18;
      onChanged();;
      return openMicBuilder_;
    }

    /**
     * <code>.BubbleSendGiftMsg send_gift_msg = 24;</code>
     */
    @Override
    public BubbleSendGiftMsg getSendGiftMsg() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "137");
      if (o != PatchProxyResult.class) {
        return (BubbleSendGiftMsg) o;
      }
      // Same rules for send_gift_msg (24): msg_ is read only when there is no field builder, and
      // the default instance is returned whenever the case differs.
      if (sendGiftMsgBuilder_ == null) {
        if (msgCase_ == 24) {
          return (BubbleSendGiftMsg) msg_;
        }
        return BubbleSendGiftMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 24) {
          return sendGiftMsgBuilder_.getMessage();
        }
        return BubbleSendGiftMsg.getDefaultInstance();
      }
    }

    /**
     * <code>.BubbleCmtMsg cmt_msg = 22;</code>
     */
    public BubbleCmtMsg.Builder getCmtMsgBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "126");
      if (o != PatchProxyResult.class) {
        return (BubbleCmtMsg.Builder) o;
      }
      // Switches the oneof to cmt_msg and discards any other member.
      return getCmtMsgFieldBuilder().getBuilder();
    }
    /**
     * <code>.BubbleCmtMsg cmt_msg = 22;</code>
     */
    @Override
    public BubbleCmtMsgOrBuilder getCmtMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "127");
      if (o != PatchProxyResult.class) {
        return (BubbleCmtMsgOrBuilder) o;
      }
      // Uses the live field builder only when cmt_msg is selected. Otherwise msg_ must hold a
      // BubbleCmtMsg for case 22.
      if ((msgCase_ == 22) && (cmtMsgBuilder_ != null)) {
        return cmtMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 22) {
          return (BubbleCmtMsg) msg_;
        }
        return BubbleCmtMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.BubbleCmtMsg cmt_msg = 22;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            BubbleCmtMsg, BubbleCmtMsg.Builder, BubbleCmtMsgOrBuilder>
    getCmtMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "128");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<BubbleCmtMsg, BubbleCmtMsg.Builder, BubbleCmtMsgOrBuilder>) o;
      }
      if (cmtMsgBuilder_ == null) {
        // Another member's value is replaced by an empty BubbleCmtMsg before the cast.
        if (!(msgCase_ == 22)) {
          msg_ = BubbleCmtMsg.getDefaultInstance();
        }
        cmtMsgBuilder_ = new SingleFieldBuilderV3<
                BubbleCmtMsg, BubbleCmtMsg.Builder, BubbleCmtMsgOrBuilder>(
                (BubbleCmtMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selects cmt_msg (22).
      msgCase_ = 22;
      onChanged();;
      return cmtMsgBuilder_;
    }

    /**
     * <code>.DuetMatchSuccessMsg duet_match_success = 13;</code>
     */
    @Override
    public DuetMatchSuccessMsg getDuetMatchSuccess() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "65");
      if (o != PatchProxyResult.class) {
        return (DuetMatchSuccessMsg) o;
      }
      if (duetMatchSuccessBuilder_ == null) {
        if (msgCase_ == 13) {
          return (DuetMatchSuccessMsg) msg_;
        }
        return DuetMatchSuccessMsg.getDefaultInstance();
      } else {
        // Returns the default instance once the oneof has moved off duet_match_success, even
        // though the field builder still exists.
        if (msgCase_ == 13) {
          return duetMatchSuccessBuilder_.getMessage();
        }
        return DuetMatchSuccessMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.DuetMatchSuccessMsg duet_match_success = 13;</code>
     */
    public DuetMatchSuccessMsg.Builder getDuetMatchSuccessBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "70");
      if (o != PatchProxyResult.class) {
        return (DuetMatchSuccessMsg.Builder) o;
      }
      // Switches the oneof to duet_match_success and discards any other member.
      return getDuetMatchSuccessFieldBuilder().getBuilder();
    }
    /**
     * <code>.DuetMatchSuccessMsg duet_match_success = 13;</code>
     */
    @Override
    public DuetMatchSuccessMsgOrBuilder getDuetMatchSuccessOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "71");
      if (o != PatchProxyResult.class) {
        return (DuetMatchSuccessMsgOrBuilder) o;
      }
      if ((msgCase_ == 13) && (duetMatchSuccessBuilder_ != null)) {
        return duetMatchSuccessBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 13) {
          return (DuetMatchSuccessMsg) msg_;
        }
        return DuetMatchSuccessMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.DuetMatchSuccessMsg duet_match_success = 13;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            DuetMatchSuccessMsg, DuetMatchSuccessMsg.Builder, DuetMatchSuccessMsgOrBuilder>
    getDuetMatchSuccessFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "72");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<DuetMatchSuccessMsg, DuetMatchSuccessMsg.Builder, DuetMatchSuccessMsgOrBuilder>) o;
      }
      if (duetMatchSuccessBuilder_ == null) {
        // Another member's value is replaced by an empty DuetMatchSuccessMsg before the cast.
        if (!(msgCase_ == 13)) {
          msg_ = DuetMatchSuccessMsg.getDefaultInstance();
        }
        duetMatchSuccessBuilder_ = new SingleFieldBuilderV3<
                DuetMatchSuccessMsg, DuetMatchSuccessMsg.Builder, DuetMatchSuccessMsgOrBuilder>(
                (DuetMatchSuccessMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selects duet_match_success (13).
      msgCase_ = 13;
      onChanged();;
      return duetMatchSuccessBuilder_;
    }
  }
}
