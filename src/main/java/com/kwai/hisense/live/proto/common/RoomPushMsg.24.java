package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf type {@code com.kwai.hisense.live.proto.common.RoomPushMsg}
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements
        RoomPushMsgOrBuilder {
    /**
     * Which member of the msg oneof is set, as its field number (5, 20, 24, 31, 37, 39, 61, 80 …).
     * Zero means no member is set, and that is the start state.
     */
    public int msgCase_ = 0;
    public long timestamp_;
    /**
     * Holds the member named by msgCase_. The getters cast it to the matching type, so it must
     * always agree with msgCase_ or those casts throw ClassCastException.
     */
    public Object msg_;

    /**
     * Protobuf type {@code com.kwai.hisense.live.proto.common.RoomPushMsg}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomPushMsgOrBuilder {
        /**
         * Builder copy of the oneof case. Zero means no member is set. Every getter below checks
         * it before trusting msg_ or a field builder.
         */
        public int msgCase_ = 0;
        /**
         * Holds the set member's message only while that member has no field builder. Once a field
         * builder is made, this is nulled and the builder owns the value.
         */
        public Object msg_;
        /**
         * Created lazily by getSingingFieldBuilder(). While non-null and msgCase_ is 20, it, not
         * msg_, holds the singing value.
         */
        public SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;

        /**
         * <code>.com.kwai.hisense.live.proto.common.SystemMsg systemMsg = 5;</code>
         */
        @Override
        public SystemMsg getSystemMsg() {
            // Hot-patch hook: any result other than the sentinel replaces this method's body.
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "53");
            // Any other key's result means the patch replaced this body. The cast trusts the patch
            // to return a SystemMsg.
            if (o != PatchProxyResult.class) {
                return (SystemMsg) o;
            }
            // With no field builder, msg_ is the only place the value can be. With one, msg_ is
            // null and the builder must be asked instead.
            if (systemMsgBuilder_ == null) {
                if (msgCase_ == 5) {
                    return (SystemMsg) msg_;
                }
                return SystemMsg.getDefaultInstance();
            } else {
                // A builder that still exists after another member took the oneof is stale. The
                // case check makes it read as unset, giving the default instance.
                if (msgCase_ == 5) {
                    return systemMsgBuilder_.getMessage();
                }
                return SystemMsg.getDefaultInstance();
            }
        }

        /**
         * Created lazily by getSystemMsgFieldBuilder() and never reset in these methods. Once
         * made, it stays even after msgCase_ moves to another member.
         */
        public SingleFieldBuilderV3<SystemMsg, SystemMsg.Builder, SystemMsgOrBuilder> systemMsgBuilder_;

        /**
         * <code>.com.kwai.hisense.live.proto.common.SystemMsg systemMsg = 5;</code>
         */
        public SystemMsg.Builder getSystemMsgBuilder() {
            // Same patch hook as above, under this method's own key.
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "58");
            if (o != PatchProxyResult.class) {
                return (SystemMsg.Builder) o;
            }
            // Side effect: getting a builder makes systemMsg the set member, even if the caller
            // only reads from it. Another member's value held in msg_ is replaced.
            return getSystemMsgFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SystemMsg systemMsg = 5;</code>
         */
        @Override
        public SystemMsgOrBuilder getSystemMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "59");
            if (o != PatchProxyResult.class) {
                return (SystemMsgOrBuilder) o;
            }
            // Returns a live view when a builder exists, so later edits through the builder show
            // up in the returned object. Nothing is built here.
            if ((msgCase_ == 5) && (systemMsgBuilder_ != null)) {
                return systemMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 5) {
                    // The cast is sound only because msgCase_ 5 is set together with a SystemMsg
                    // in msg_.
                    return (SystemMsg) msg_;
                }
                return SystemMsg.getDefaultInstance();
            }
        }

        /**
         * Moves the systemMsg value from msg_ into a field builder and claims the oneof. All
         * getXBuilder() calls for this member go through here.
         */
        public final SingleFieldBuilderV3<SystemMsg, SystemMsg.Builder, SystemMsgOrBuilder>
        getSystemMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "60");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            // Only the first call seeds the builder. Later calls reuse it, whatever msgCase_ was
            // in the meantime.
            if (systemMsgBuilder_ == null) {
                // If another member was set, msg_ holds that member's type. It is swapped for the
                // default, so the cast below cannot fail.
                if (!(msgCase_ == 5)) {
                    msg_ = SystemMsg.getDefaultInstance();
                }
                // getParentForChildren() lets edits on the child builder mark this builder
                // changed. isClean() carries over whether this builder has changes not yet
                // reported.
                systemMsgBuilder_ = new SingleFieldBuilderV3<SystemMsg, SystemMsg.Builder, SystemMsgOrBuilder>(
                        (SystemMsg) msg_,
                        getParentForChildren(),
                        isClean());
                // The builder now owns the value. Leaving the old object here would let the
                // no-builder read path return a stale copy.
                msg_ = null;
            }
            // Set after seeding, so the check above still sees the previous case. Moving this
            // earlier would keep a different member's value in msg_ and break the SystemMsg cast.
            msgCase_ = 5;
            // Reports the oneof change to any parent builder. This runs on every call, even when
            // the builder already existed.
            onChanged();
            return systemMsgBuilder_;
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SingingInfo singing = 20;</code>
         */
        @Override
        public SingingInfo getSinging() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "173");
            if (o != PatchProxyResult.class) {
                return (SingingInfo) o;
            }
            // Same scheme as systemMsg, for field 20. msg_ is null whenever singingBuilder_ is
            // non-null.
            if (singingBuilder_ == null) {
                if (msgCase_ == 20) {
                    return (SingingInfo) msg_;
                }
                return SingingInfo.getDefaultInstance();
            } else {
                if (msgCase_ == 20) {
                    return singingBuilder_.getMessage();
                }
                return SingingInfo.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SingingInfo singing = 20;</code>
         */
        public SingingInfo.Builder getSingingBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "178");
            if (o != PatchProxyResult.class) {
                return (SingingInfo.Builder) o;
            }
            return getSingingFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SingingInfo singing = 20;</code>
         */
        @Override
        public SingingInfoOrBuilder getSingingOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "179");
            if (o != PatchProxyResult.class) {
                return (SingingInfoOrBuilder) o;
            }
            if ((msgCase_ == 20) && (singingBuilder_ != null)) {
                return singingBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 20) {
                    return (SingingInfo) msg_;
                }
                return SingingInfo.getDefaultInstance();
            }
        }

        /**
         * Same seed, null, then claim steps as getSystemMsgFieldBuilder(), for case 20. The order
         * of the steps matters in the same way.
         */
        public final SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder>
        getSingingFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "180");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (singingBuilder_ == null) {
                if (!(msgCase_ == 20)) {
                    msg_ = SingingInfo.getDefaultInstance();
                }
                singingBuilder_ = new SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder>(
                        (SingingInfo) msg_,
                        getParentForChildren(),
                        isClean());
                // The builder owns the singing value from here on. A non-null msg_ next to a live
                // builder would go stale.
                msg_ = null;
            }
            msgCase_ = 20;
            onChanged();
            return singingBuilder_;
        }

        /**
         * Lazily made by getUnpickMusicFieldBuilder(). It holds the value while msgCase_ is 24.
         */
        public SingleFieldBuilderV3<UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;

        /**
         * <code>.com.kwai.hisense.live.proto.common.UnpickMusicMsg unpickMusic = 24;</code>
         */
        @Override
        public UnpickMusicMsg getUnpickMusic() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "205");
            if (o != PatchProxyResult.class) {
                return (UnpickMusicMsg) o;
            }
            if (unpickMusicBuilder_ == null) {
                if (msgCase_ == 24) {
                    return (UnpickMusicMsg) msg_;
                }
                return UnpickMusicMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 24) {
                    return unpickMusicBuilder_.getMessage();
                }
                return UnpickMusicMsg.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.UnpickMusicMsg unpickMusic = 24;</code>
         */
        public UnpickMusicMsg.Builder getUnpickMusicBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "210");
            if (o != PatchProxyResult.class) {
                return (UnpickMusicMsg.Builder) o;
            }
            return getUnpickMusicFieldBuilder().getBuilder();
        }

        /**
         * Claims the oneof for case 24. A non-unpickMusic value in msg_ is dropped in favour of
         * the default before seeding.
         */
        public final SingleFieldBuilderV3<UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder>
        getUnpickMusicFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "212");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (unpickMusicBuilder_ == null) {
                if (!(msgCase_ == 24)) {
                    msg_ = UnpickMusicMsg.getDefaultInstance();
                }
                unpickMusicBuilder_ = new SingleFieldBuilderV3<UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder>(
                        (UnpickMusicMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 24;
            onChanged();
            return unpickMusicBuilder_;
        }

        /**
         * Lazily made by getSwitchBgmModeMsgFieldBuilder(). It holds the value while msgCase_ is
         * 39.
         */
        public SingleFieldBuilderV3<SwitchBgmModeMsg, SwitchBgmModeMsg.Builder, SwitchBgmModeMsgOrBuilder>
                switchBgmModeMsgBuilder_;

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchBgmModeMsg switchBgmModeMsg = 39;</code>
         */
        @Override
        public SwitchBgmModeMsg getSwitchBgmModeMsg() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "309");
            if (o != PatchProxyResult.class) {
                return (SwitchBgmModeMsg) o;
            }
            if (switchBgmModeMsgBuilder_ == null) {
                if (msgCase_ == 39) {
                    return (SwitchBgmModeMsg) msg_;
                }
                return SwitchBgmModeMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 39) {
                    return switchBgmModeMsgBuilder_.getMessage();
                }
                return SwitchBgmModeMsg.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchBgmModeMsg switchBgmModeMsg = 39;</code>
         */
        public SwitchBgmModeMsg.Builder getSwitchBgmModeMsgBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "314");
            if (o != PatchProxyResult.class) {
                return (SwitchBgmModeMsg.Builder) o;
            }
            return getSwitchBgmModeMsgFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchBgmModeMsg switchBgmModeMsg = 39;</code>
         */
        @Override
        public SwitchBgmModeMsgOrBuilder getSwitchBgmModeMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "315");
            if (o != PatchProxyResult.class) {
                return (SwitchBgmModeMsgOrBuilder) o;
            }
            if ((msgCase_ == 39) && (switchBgmModeMsgBuilder_ != null)) {
                return switchBgmModeMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 39) {
                    return (SwitchBgmModeMsg) msg_;
                }
                return SwitchBgmModeMsg.getDefaultInstance();
            }
        }

        /**
         * Claims the oneof for case 39. Seeding must read msg_ before the case is switched, as in
         * the systemMsg version.
         */
        public final SingleFieldBuilderV3<SwitchBgmModeMsg, SwitchBgmModeMsg.Builder, SwitchBgmModeMsgOrBuilder>
        getSwitchBgmModeMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "316");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (switchBgmModeMsgBuilder_ == null) {
                if (!(msgCase_ == 39)) {
                    msg_ = SwitchBgmModeMsg.getDefaultInstance();
                }
                switchBgmModeMsgBuilder_ = new SingleFieldBuilderV3<SwitchBgmModeMsg, SwitchBgmModeMsg.Builder, SwitchBgmModeMsgOrBuilder>(
                        (SwitchBgmModeMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 39;
            onChanged();
            return switchBgmModeMsgBuilder_;
        }

        /**
         * Lazily made by getSwitchOrgSingMsgFieldBuilder(). It holds the value while msgCase_ is
         * 37.
         */
        public SingleFieldBuilderV3<SwitchOrgSingMsg, SwitchOrgSingMsg.Builder, SwitchOrgSingMsgOrBuilder>
                switchOrgSingMsgBuilder_;

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchOrgSingMsg switchOrgSingMsg = 37;</code>
         */
        @Override
        public SwitchOrgSingMsg getSwitchOrgSingMsg() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "293");
            if (o != PatchProxyResult.class) {
                return (SwitchOrgSingMsg) o;
            }
            if (switchOrgSingMsgBuilder_ == null) {
                if (msgCase_ == 37) {
                    return (SwitchOrgSingMsg) msg_;
                }
                return SwitchOrgSingMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 37) {
                    return switchOrgSingMsgBuilder_.getMessage();
                }
                return SwitchOrgSingMsg.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchOrgSingMsg switchOrgSingMsg = 37;</code>
         */
        public SwitchOrgSingMsg.Builder getSwitchOrgSingMsgBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "298");
            if (o != PatchProxyResult.class) {
                return (SwitchOrgSingMsg.Builder) o;
            }
            return getSwitchOrgSingMsgFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SwitchOrgSingMsg switchOrgSingMsg = 37;</code>
         */
        @Override
        public SwitchOrgSingMsgOrBuilder getSwitchOrgSingMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "299");
            if (o != PatchProxyResult.class) {
                return (SwitchOrgSingMsgOrBuilder) o;
            }
            if ((msgCase_ == 37) && (switchOrgSingMsgBuilder_ != null)) {
                return switchOrgSingMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 37) {
                    return (SwitchOrgSingMsg) msg_;
                }
                return SwitchOrgSingMsg.getDefaultInstance();
            }
        }

        /**
         * Claims the oneof for case 37. Reads of any other member return its default instance
         * afterwards.
         */
        public final SingleFieldBuilderV3<SwitchOrgSingMsg, SwitchOrgSingMsg.Builder, SwitchOrgSingMsgOrBuilder>
        getSwitchOrgSingMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "300");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (switchOrgSingMsgBuilder_ == null) {
                if (!(msgCase_ == 37)) {
                    msg_ = SwitchOrgSingMsg.getDefaultInstance();
                }
                switchOrgSingMsgBuilder_ = new SingleFieldBuilderV3<SwitchOrgSingMsg, SwitchOrgSingMsg.Builder, SwitchOrgSingMsgOrBuilder>(
                        (SwitchOrgSingMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 37;
            onChanged();
            return switchOrgSingMsgBuilder_;
        }

        /**
         * Lazily made by getSettingMsgFieldBuilder(). It holds the value while msgCase_ is 31.
         */
        public SingleFieldBuilderV3<SettingMsg, SettingMsg.Builder, SettingMsgOrBuilder> settingMsgBuilder_;

        /**
         * <code>.com.kwai.hisense.live.proto.common.SettingMsg settingMsg = 31;</code>
         */
        @Override
        public SettingMsg getSettingMsg() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "245");
            if (o != PatchProxyResult.class) {
                return (SettingMsg) o;
            }
            if (settingMsgBuilder_ == null) {
                if (msgCase_ == 31) {
                    return (SettingMsg) msg_;
                }
                return SettingMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 31) {
                    return settingMsgBuilder_.getMessage();
                }
                return SettingMsg.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SettingMsg settingMsg = 31;</code>
         */
        public SettingMsg.Builder getSettingMsgBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "250");
            if (o != PatchProxyResult.class) {
                return (SettingMsg.Builder) o;
            }
            return getSettingMsgFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.SettingMsg settingMsg = 31;</code>
         */
        @Override
        public SettingMsgOrBuilder getSettingMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "251");
            if (o != PatchProxyResult.class) {
                return (SettingMsgOrBuilder) o;
            }
            if ((msgCase_ == 31) && (settingMsgBuilder_ != null)) {
                return settingMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 31) {
                    return (SettingMsg) msg_;
                }
                return SettingMsg.getDefaultInstance();
            }
        }

        /**
         * Claims the oneof for case 31. The same seed, null, then claim order applies.
         */
        public final SingleFieldBuilderV3<SettingMsg, SettingMsg.Builder, SettingMsgOrBuilder>
        getSettingMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "252");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (settingMsgBuilder_ == null) {
                if (!(msgCase_ == 31)) {
                    msg_ = SettingMsg.getDefaultInstance();
                }
                settingMsgBuilder_ = new SingleFieldBuilderV3<SettingMsg, SettingMsg.Builder, SettingMsgOrBuilder>(
                        (SettingMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 31;
            onChanged();
            return settingMsgBuilder_;
        }

        /**
         * Typed as BatchSendGiftMsg although the member is stopComboMsg (field 61). Casts below
         * must use BatchSendGiftMsg, not a type named after the field.
         */
        public SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder>
                stopComboMsgBuilder_;

        /**
         * <code>.com.kwai.hisense.live.proto.common.BatchSendGiftMsg stopComboMsg = 61;</code>
         */
        @Override
        public BatchSendGiftMsg getStopComboMsg() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "477");
            if (o != PatchProxyResult.class) {
                return (BatchSendGiftMsg) o;
            }
            if (stopComboMsgBuilder_ == null) {
                // Case 61 always pairs with a BatchSendGiftMsg in msg_, so this cast holds.
                if (msgCase_ == 61) {
                    return (BatchSendGiftMsg) msg_;
                }
                return BatchSendGiftMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 61) {
                    return stopComboMsgBuilder_.getMessage();
                }
                return BatchSendGiftMsg.getDefaultInstance();
            }
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.BatchSendGiftMsg stopComboMsg = 61;</code>
         */
        public BatchSendGiftMsg.Builder getStopComboMsgBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "482");
            if (o != PatchProxyResult.class) {
                return (BatchSendGiftMsg.Builder) o;
            }
            return getStopComboMsgFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.kwai.hisense.live.proto.common.BatchSendGiftMsg stopComboMsg = 61;</code>
         */
        @Override
        public BatchSendGiftMsgOrBuilder getStopComboMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "483");
            if (o != PatchProxyResult.class) {
                return (BatchSendGiftMsgOrBuilder) o;
            }
            if ((msgCase_ == 61) && (stopComboMsgBuilder_ != null)) {
                return stopComboMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 61) {
                    return (BatchSendGiftMsg) msg_;
                }
                return BatchSendGiftMsg.getDefaultInstance();
            }
        }

        /**
         * Claims the oneof for case 61 with a BatchSendGiftMsg seed.
         */
        public final SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder>
        getStopComboMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "484");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (stopComboMsgBuilder_ == null) {
                if (!(msgCase_ == 61)) {
                    msg_ = BatchSendGiftMsg.getDefaultInstance();
                }
                stopComboMsgBuilder_ = new SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder>(
                        (BatchSendGiftMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 61;
            onChanged();
            return stopComboMsgBuilder_;
        }

        /**
         * Plain scalar outside the oneof. Switching msg members never touches it.
         */
        public long timestamp_;

        /**
         * No patch hook here, unlike the oneof accessors. A patch cannot change what this returns.
         */
        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * Lazily made by getSendPropsStatusUpdateFieldBuilder(). It holds the value while msgCase_
         * is 80.
         */
        public SingleFieldBuilderV3<SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder> sendPropsStatusUpdateBuilder_;

        /**
         * <code>.com.kwai.hisense.live.proto.common.SendPropsStatusUpdateMsg sendPropsStatusUpdate = 80;</code>
         */
        @Override
        public SendPropsStatusUpdateMsgOrBuilder getSendPropsStatusUpdateOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "635");
            if (o != PatchProxyResult.class) {
                return (SendPropsStatusUpdateMsgOrBuilder) o;
            }
            // Both conditions are needed. A builder left from an earlier claim must not answer
            // once msgCase_ has moved off 80.
            if ((msgCase_ == 80) && (sendPropsStatusUpdateBuilder_ != null)) {
                return sendPropsStatusUpdateBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 80) {
                    return (SendPropsStatusUpdateMsg) msg_;
                }
                return SendPropsStatusUpdateMsg.getDefaultInstance();
            }
        }

        /**
         * Claims the oneof for case 80. As with the other members, calling this drops whichever
         * member was set before.
         */
        public final SingleFieldBuilderV3<SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder>
        getSendPropsStatusUpdateFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "636");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (sendPropsStatusUpdateBuilder_ == null) {
                if (!(msgCase_ == 80)) {
                    msg_ = SendPropsStatusUpdateMsg.getDefaultInstance();
                }
                sendPropsStatusUpdateBuilder_ = new SingleFieldBuilderV3<SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder>(
                        (SendPropsStatusUpdateMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 80;
            onChanged();
            return sendPropsStatusUpdateBuilder_;
        }
    }
}
