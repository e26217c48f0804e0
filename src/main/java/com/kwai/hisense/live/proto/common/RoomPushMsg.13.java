package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

// Builder accessors for the message-type oneof fields, which return or lazily create the
// nested message builders for each case.
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
  /**
   * A msgCase_ of 0 means no case of the oneof is set. msg_ holds only the active case's value.
   */
  public int msgCase_ = 0;
  public Object msg_;

  /**
   * Builder for RoomPushMsg. It tracks the oneof with the same msgCase_/msg_ pair as the message,
   * plus one lazily created field builder per case.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<RoomPushMsg.Builder>
      implements RoomPushMsgOrBuilder {
    /**
     * Each field builder stays null until its get...FieldBuilder method first runs.
     */
    public SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> addAdminMsgBuilder_;
    public SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> adjustVolumeMsgBuilder_;
    public SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> pelteTixFloatNotifyMsgBuilder_;
    public SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> applyToChoristBuilder_;
    public SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> applyToSingerBuilder_;
    public SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> batchPickMsgBuilder_;
    public SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> batchSendGiftMsgBuilder_;
    /**
     * msg_ holds the active case's message until that case's field builder is created, after which
     * it is null.
     */
    public Object msg_;
    public int msgCase_ = 0;

    @Override
    public AddAdminMsg getAddAdminMsg() {
      // Each method first offers the call to PatchProxy under its own id. Any result other than
      // the PatchProxyResult.class sentinel is returned instead of running the local logic.
      Object o = PatchProxy.apply(null, this, Builder.class, "277");
      if (o != PatchProxyResult.class) {
        return (AddAdminMsg) o;
      }
      // The field is read once into a local, so both branches see the same value.
      SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> addAdminMsgBuilder_ = this.addAdminMsgBuilder_;
      if (addAdminMsgBuilder_ == null) {
        // The answer depends on msgCase_, not on whether a builder exists. Selecting another case
        // does not null this builder, so it can stay non-null with stale content that must be
        // ignored.
        if (msgCase_ == 35) {
          // With no field builder, msg_ holds an AddAdminMsg whenever the case is 35.
          return (AddAdminMsg) msg_;
        }
        // This never returns null: an unset or different case yields the default instance.
        return AddAdminMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 35) {
          return addAdminMsgBuilder_.getMessage();
        }
        return AddAdminMsg.getDefaultInstance();
      }
    }

    public AddAdminMsg.Builder getAddAdminMsgBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "282");
      if (o != PatchProxyResult.class) {
        return (AddAdminMsg.Builder) o;
      }
      // Getting the nested builder selects case 35 and discards another case's msg_ value, even if
      // the caller only reads from it.
      return getAddAdminMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> getAddAdminMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "284");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder>) o;
      }
      // The field builder is created only once. Before that, msg_ holds the case value directly.
      if (addAdminMsgBuilder_ == null) {
        // When another case is active, msg_ holds a different message type. It is replaced with
        // the default instance so the new builder starts empty; casting the foreign message would
        // throw ClassCastException.
        if (!(msgCase_ == 35)) {
          msg_ = AddAdminMsg.getDefaultInstance();
        }
        // getParentForChildren links the nested builder to this one, so edits made through it
        // reach this builder.
        addAdminMsgBuilder_ = new SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder>((AddAdminMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value, so msg_ is cleared. From here on, getters read the
        // builder while the case is 35.
        msg_ = null;
      }
      // This runs even when the field builder already existed, so calling this method always
      // switches the oneof to case 35. Whatever msg_ held for another case is dropped.
      msgCase_ = 35;
      // Marks this builder as changed and notifies any parent builder.
      onChanged();
      return addAdminMsgBuilder_;
    }

    @Override
    public AddAdminMsgOrBuilder getAddAdminMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "283");
      if (o != PatchProxyResult.class) {
        return (AddAdminMsgOrBuilder) o;
      }
      // While a builder exists, this returns its live view without building a message, so later
      // edits through the builder show up here.
      if ((msgCase_ == 35) && (addAdminMsgBuilder_ != null)) {
        return addAdminMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 35) {
          // This is the same fallback as getAddAdminMsg: the stored message for case 35, otherwise
          // the default instance.
          return (AddAdminMsg) msg_;
        }
        return AddAdminMsg.getDefaultInstance();
      }
    }

    @Override
    public AdjustVolumeMsg getAdjustVolumeMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "229");
      if (o != PatchProxyResult.class) {
        return (AdjustVolumeMsg) o;
      }
      SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> adjustVolumeMsgBuilder_ = this.adjustVolumeMsgBuilder_;
      if (adjustVolumeMsgBuilder_ == null) {
        // Case 28 selects AdjustVolumeMsg. Any other case gives the default instance.
        if (msgCase_ == 28) {
          return (AdjustVolumeMsg) msg_;
        }
        return AdjustVolumeMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 28) {
          return adjustVolumeMsgBuilder_.getMessage();
        }
        return AdjustVolumeMsg.getDefaultInstance();
      }
    }

    public AdjustVolumeMsg.Builder getAdjustVolumeMsgBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "234");
      if (o != PatchProxyResult.class) {
        return (AdjustVolumeMsg.Builder) o;
      }
      // Like getAddAdminMsgBuilder, this switches the oneof to case 28 as a side effect.
      return getAdjustVolumeMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> getAdjustVolumeMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "236");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder>) o;
      }
      if (adjustVolumeMsgBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 28: reset a foreign msg_, hand the
        // value to the builder, then select the case.
        if (!(msgCase_ == 28)) {
          msg_ = AdjustVolumeMsg.getDefaultInstance();
        }
        adjustVolumeMsgBuilder_ = new SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder>((AdjustVolumeMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 28;
      onChanged();
      return adjustVolumeMsgBuilder_;
    }

    @Override
    public AdjustVolumeMsgOrBuilder getAdjustVolumeMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "235");
      if (o != PatchProxyResult.class) {
        return (AdjustVolumeMsgOrBuilder) o;
      }
      if ((msgCase_ == 28) && (adjustVolumeMsgBuilder_ != null)) {
        return adjustVolumeMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 28) {
          return (AdjustVolumeMsg) msg_;
        }
        return AdjustVolumeMsg.getDefaultInstance();
      }
    }

    @Override
    public PelteTixFloatNotifyMsg getPelteTixFloatNotifyMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "693");
      if (o != PatchProxyResult.class) {
        return (PelteTixFloatNotifyMsg) o;
      }
      SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> pelteTixFloatNotifyMsgBuilder_ = this.pelteTixFloatNotifyMsgBuilder_;
      if (pelteTixFloatNotifyMsgBuilder_ == null) {
        // Case 89 selects PelteTixFloatNotifyMsg. Any other case gives the default instance.
        if (msgCase_ == 89) {
          return (PelteTixFloatNotifyMsg) msg_;
        }
        return PelteTixFloatNotifyMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 89) {
          return pelteTixFloatNotifyMsgBuilder_.getMessage();
        }
        return PelteTixFloatNotifyMsg.getDefaultInstance();
      }
    }

    public PelteTixFloatNotifyMsg.Builder getPelteTixFloatNotifyMsgBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "698");
      if (o != PatchProxyResult.class) {
        return (PelteTixFloatNotifyMsg.Builder) o;
      }
      return getPelteTixFloatNotifyMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> getPelteTixFloatNotifyMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "700");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder>) o;
      }
      if (pelteTixFloatNotifyMsgBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 89.
        if (!(msgCase_ == 89)) {
          msg_ = PelteTixFloatNotifyMsg.getDefaultInstance();
        }
        pelteTixFloatNotifyMsgBuilder_ = new SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder>((PelteTixFloatNotifyMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 89;
      onChanged();
      return pelteTixFloatNotifyMsgBuilder_;
    }

    @Override
    public PelteTixFloatNotifyMsgOrBuilder getPelteTixFloatNotifyMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "699");
      if (o != PatchProxyResult.class) {
        return (PelteTixFloatNotifyMsgOrBuilder) o;
      }
      if ((msgCase_ == 89) && (pelteTixFloatNotifyMsgBuilder_ != null)) {
        return pelteTixFloatNotifyMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 89) {
          return (PelteTixFloatNotifyMsg) msg_;
        }
        return PelteTixFloatNotifyMsg.getDefaultInstance();
      }
    }

    @Override
    public ApplyToChoristMsg getApplyToChorist() {
      Object o = PatchProxy.apply(null, this, Builder.class, "509");
      if (o != PatchProxyResult.class) {
        return (ApplyToChoristMsg) o;
      }
      SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> applyToChoristBuilder_ = this.applyToChoristBuilder_;
      if (applyToChoristBuilder_ == null) {
        // Case 65 selects ApplyToChoristMsg. Any other case gives the default instance.
        if (msgCase_ == 65) {
          return (ApplyToChoristMsg) msg_;
        }
        return ApplyToChoristMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 65) {
          return applyToChoristBuilder_.getMessage();
        }
        return ApplyToChoristMsg.getDefaultInstance();
      }
    }

    public ApplyToChoristMsg.Builder getApplyToChoristBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "514");
      if (o != PatchProxyResult.class) {
        return (ApplyToChoristMsg.Builder) o;
      }
      return getApplyToChoristFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> getApplyToChoristFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "516");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder>) o;
      }
      if (applyToChoristBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 65.
        if (!(msgCase_ == 65)) {
          msg_ = ApplyToChoristMsg.getDefaultInstance();
        }
        applyToChoristBuilder_ = new SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder>(
            (ApplyToChoristMsg) msg_, getParentForChildren(), isClean()
        );
        msg_ = null;
      }
      msgCase_ = 65;
      onChanged();
      return applyToChoristBuilder_;
    }

    @Override
    public ApplyToChoristMsgOrBuilder getApplyToChoristOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "515");
      if (o != PatchProxyResult.class) {
        return (ApplyToChoristMsgOrBuilder) o;
      }
      if ((msgCase_ == 65) && (applyToChoristBuilder_ != null)) {
        return applyToChoristBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 65) {
          return (ApplyToChoristMsg) msg_;
        }
        return ApplyToChoristMsg.getDefaultInstance();
      }
    }

    @Override
    public ApplyToSingerMsg getApplyToSinger() {
      Object o = PatchProxy.apply(null, this, Builder.class, "85");
      if (o != PatchProxyResult.class) {
        return (ApplyToSingerMsg) o;
      }
      SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> applyToSingerBuilder_ = this.applyToSingerBuilder_;
      if (applyToSingerBuilder_ == null) {
        // Case 9 selects ApplyToSingerMsg. Any other case gives the default instance.
        if (msgCase_ == 9) {
          return (ApplyToSingerMsg) msg_;
        }
        return ApplyToSingerMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 9) {
          return applyToSingerBuilder_.getMessage();
        }
        return ApplyToSingerMsg.getDefaultInstance();
      }
    }

    public ApplyToSingerMsg.Builder getApplyToSingerBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "90");
      if (o != PatchProxyResult.class) {
        return (ApplyToSingerMsg.Builder) o;
      }
      return getApplyToSingerFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> getApplyToSingerFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "92");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder>) o;
      }
      if (applyToSingerBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 9.
        if (!(msgCase_ == 9)) {
          msg_ = ApplyToSingerMsg.getDefaultInstance();
        }
        applyToSingerBuilder_ = new SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder>(
            (ApplyToSingerMsg) msg_, getParentForChildren(), isClean());
        msg_ = null;
      }
      msgCase_ = 9;
      onChanged();
      return applyToSingerBuilder_;
    }

    @Override
    public ApplyToSingerMsgOrBuilder getApplyToSingerOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "91");
      if (o != PatchProxyResult.class) {
        return (ApplyToSingerMsgOrBuilder) o;
      }
      if ((msgCase_ == 9) && (applyToSingerBuilder_ != null)) {
        return applyToSingerBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 9) {
          return (ApplyToSingerMsg) msg_;
        }
        return ApplyToSingerMsg.getDefaultInstance();
      }
    }

    @Override
    public BatchValbeTecMsg getBatchPickMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "221");
      if (o != PatchProxyResult.class) {
        return (BatchValbeTecMsg) o;
      }
      SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> batchPickMsgBuilder_ = this.batchPickMsgBuilder_;
      if (batchPickMsgBuilder_ == null) {
        // Case 27 selects BatchValbeTecMsg. Any other case gives the default instance.
        if (msgCase_ == 27) {
          return (BatchValbeTecMsg) msg_;
        }
        return BatchValbeTecMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 27) {
          return batchPickMsgBuilder_.getMessage();
        }
        return BatchValbeTecMsg.getDefaultInstance();
      }
    }

    public BatchValbeTecMsg.Builder getBatchPickMsgBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "226");
      if (o != PatchProxyResult.class) {
        return (BatchValbeTecMsg.Builder) o;
      }
      return getBatchPickMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> getBatchPickMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "228");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder>) o;
      }
      if (batchPickMsgBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 27.
        if (!(msgCase_ == 27)) {
          msg_ = BatchValbeTecMsg.getDefaultInstance();
        }
        batchPickMsgBuilder_ = new SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder>((BatchValbeTecMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 27;
      onChanged();
      return batchPickMsgBuilder_;
    }

    @Override
    public BatchValbeTecMsgOrBuilder getBatchPickMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "227");
      if (o != PatchProxyResult.class) {
        return (BatchValbeTecMsgOrBuilder) o;
      }
      if ((msgCase_ == 27) && (batchPickMsgBuilder_ != null)) {
        return batchPickMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 27) {
          return (BatchValbeTecMsg) msg_;
        }
        return BatchValbeTecMsg.getDefaultInstance();
      }
    }

    @Override
    public BatchSendGiftMsg getBatchSendGiftMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "341");
      if (o != PatchProxyResult.class) {
        return (BatchSendGiftMsg) o;
      }
      SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> batchSendGiftMsgBuilder_ = this.batchSendGiftMsgBuilder_;
      if (batchSendGiftMsgBuilder_ == null) {
        // Case 43 selects BatchSendGiftMsg. Any other case gives the default instance.
        if (msgCase_ == 43) {
          return (BatchSendGiftMsg) msg_;
        }
        return BatchSendGiftMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 43) {
          return batchSendGiftMsgBuilder_.getMessage();
        }
        return BatchSendGiftMsg.getDefaultInstance();
      }
    }

    public BatchSendGiftMsg.Builder getBatchSendGiftMsgBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "346");
      if (o != PatchProxyResult.class) {
        return (BatchSendGiftMsg.Builder) o;
      }
      // Like getAddAdminMsgBuilder, this switches the oneof to case 43 as a side effect.
      return getBatchSendGiftMsgFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> getBatchSendGiftMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "348");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder>) o;
      }
      if (batchSendGiftMsgBuilder_ == null) {
        // These are the same steps as for AddAdminMsg, for case 43.
        if (!(msgCase_ == 43)) {
          msg_ = BatchSendGiftMsg.getDefaultInstance();
        }
        batchSendGiftMsgBuilder_ = new SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder>((BatchSendGiftMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 43;
      onChanged();
      return batchSendGiftMsgBuilder_;
    }
  }
}
