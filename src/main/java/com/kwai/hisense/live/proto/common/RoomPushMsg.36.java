package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf message for one room push. msg_ and msgCase_ together form a oneof: at most one payload
 * type is set at a time. The other fields are ordinary singular fields.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    /**
     * 0 means no msg member is set. Any other value is the number that the matching builder setter
     * writes, e.g. 11 for acceptApply or 19 for closeMic.
     */
    public int msgCase_ = 0;
    public long timestamp_;
    public volatile Object roomId_;
    public boolean actionSignal_;
    public long actionSignalTs_;
    /**
     * Shared slot for every msg member. Its runtime type depends on msgCase_, so read it only
     * after checking the case.
     */
    public Object msg_;
    public RoomOptionalInfo optionalInfo_;
    public ActionInfo actionInfo_;
    public RoomInfo roomInfo_;

    /**
     * Builder. Each singular message field and each msg member can be held either as a plain value
     * or through a lazily created SingleFieldBuilderV3. While such a builder is non-null, the
     * setters write through it instead of the plain field.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<RoomPushMsg.Builder>
            implements RoomPushMsgOrBuilder {
        /**
         * One nested builder per msg member. Each is null until created, and all of them share the
         * single msg_ slot and msgCase_.
         */
        public SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder> acceptApplyBuilder_;
        public SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder> acceptExchangeGiftMsgBuilder_;
        public SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder> acceptInviteBuilder_;
        public SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder> acceptPseudoSingerOpenMicBuilder_;
        public SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> actionInfoBuilder_;
        public long actionSignalTs_;
        public boolean actionSignal_;
        public SingleFieldBuilderV3<ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder> activityInfoUpdateMsgBuilder_;
        public SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> addAdminMsgBuilder_;
        public SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> adjustVolumeMsgBuilder_;
        public SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> pelteTixFloatNotifyMsgBuilder_;
        public SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> applyToChoristBuilder_;
        public SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> applyToSingerBuilder_;
        public SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> batchPickMsgBuilder_;
        public SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> batchSendGiftMsgBuilder_;
        public SingleFieldBuilderV3<BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder> boardRankUpdateBuilder_;
        public SingleFieldBuilderV3<CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder> cancelApplyBuilder_;
        public SingleFieldBuilderV3<CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder> closeMicBuilder_;
        public Object msg_;
        /**
         * Once non-null, these builders take over the matching roomInfo_, actionInfo_ and
         * optionalInfo_ values in the setters below.
         */
        public SingleFieldBuilderV3<RoomOptionalInfo, RoomOptionalInfo.Builder, RoomOptionalInfoOrBuilder> optionalInfoBuilder_;
        public SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_;
        public long timestamp_;
        /**
         * Starts at 0, so a new builder has no msg member set.
         */
        public int msgCase_ = 0;
        /**
         * Null here means the field is unset. It is not an empty message.
         */
        public RoomInfo roomInfo_ = null;
        public ActionInfo actionInfo_ = null;
        public RoomOptionalInfo optionalInfo_ = null;
        /**
         * Declared as Object but always starts as the empty string, and clear() resets it the same
         * way.
         */
        public Object roomId_ = "";

        @Override
        public RoomPushMsg.Builder clearField(Descriptors.FieldDescriptor descriptor) {
            // A hot patch may supply the result; otherwise the default behaviour runs.
            Object result = PatchProxy.applyOneRefs(descriptor, this, RoomPushMsg.Builder.class, "9");
            // PatchProxyResult.class is the "no patch" sentinel. Any other result, even null, is
            // cast and returned in place of the default behaviour.
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            return super.clearField(descriptor);
        }

        @Override
        public RoomPushMsg getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg) result;
            }
            return RoomPushMsg.getDefaultInstance();
        }

        @Override
        public RoomPushMsg.Builder setField(Descriptors.FieldDescriptor descriptor, Object value) {
            // The string argument identifies this method to the patch lookup. Every method in this
            // builder passes a different one.
            Object result = PatchProxy.applyTwoRefs(descriptor, value, this, RoomPushMsg.Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            return super.setField(descriptor, value);
        }

        @Override
        public RoomPushMsg.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index, Object value) {
            // Only this override asks isSupport before looking up a patch. The other overrides
            // call the lookup directly.
            if (PatchProxy.isSupport(RoomPushMsg.Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(descriptor, index, value, this, RoomPushMsg.Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (RoomPushMsg.Builder) result;
                }
            }
            return super.setRepeatedField(descriptor, index, value);
        }

        @Override
        public final RoomPushMsg.Builder setUnknownFields(UnknownFieldSet set) {
            Object result = PatchProxy.applyOneRefs(set, this, RoomPushMsg.Builder.class, "757");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // Routes through the proto3 variant rather than super.setUnknownFields.
            return super.setUnknownFieldsProto3(set);
        }

        @Override
        public RoomPushMsg.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
            Object result = PatchProxy.applyOneRefs(descriptor, this, RoomPushMsg.Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            return super.clearOneof(descriptor);
        }

        @Override
        public final RoomPushMsg.Builder mergeUnknownFields(UnknownFieldSet set) {
            // Unlike setUnknownFields, this merges the given set into the existing unknown fields.
            Object result = PatchProxy.applyOneRefs(set, this, RoomPushMsg.Builder.class, "758");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            return super.mergeUnknownFields(set);
        }

        @Override
        public RoomPushMsg.Builder clear() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // The base class resets its own state first. The lines below reset the fields this
            // subclass declares.
            super.clear();
            // Both branches null the value. The else branch also drops the nested builder, so a
            // later nested-builder access starts fresh instead of reusing old contents.
            if (roomInfoBuilder_ == null) {
                roomInfo_ = null;
            } else {
                roomInfo_ = null;
                roomInfoBuilder_ = null;
            }
            timestamp_ = 0L;
            if (actionInfoBuilder_ == null) {
                actionInfo_ = null;
            } else {
                actionInfo_ = null;
                actionInfoBuilder_ = null;
            }
            if (optionalInfoBuilder_ == null) {
                optionalInfo_ = null;
            } else {
                optionalInfo_ = null;
                optionalInfoBuilder_ = null;
            }
            // Reset to the empty string, matching the initial value, not to null.
            roomId_ = "";
            actionSignal_ = false;
            actionSignalTs_ = 0L;
            // Setting the case to 0 and msg_ to null together returns the oneof to "nothing set".
            // Setting only one of them would leave a mismatched pair.
            msgCase_ = 0;
            msg_ = null;
            return this;
        }

        public RoomPushMsg.Builder setActionInfo(ActionInfo.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "30");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // A local copy, so the null check and the use below see the same reference.
            SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> actionInfoBuilder_ = this.actionInfoBuilder_;
            if (actionInfoBuilder_ == null) {
                // builder.build() takes a snapshot. Later edits to the passed builder do not reach
                // this message.
                actionInfo_ = builder.build();
                // Only the direct path calls onChanged here. On the other path the nested builder
                // receives the message through setMessage.
                onChanged();
            } else {
                // With a nested builder present, actionInfo_ is not touched, so the builder stays
                // the single source of the value.
                actionInfoBuilder_.setMessage(builder.build());
            }
            return this;
        }

        public RoomPushMsg.Builder setOptionalInfo(RoomOptionalInfo.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "38");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomOptionalInfo, RoomOptionalInfo.Builder, RoomOptionalInfoOrBuilder> optionalInfoBuilder_ = this.optionalInfoBuilder_;
            if (optionalInfoBuilder_ == null) {
                // Same pattern as setActionInfo: store the built value directly, or hand it to the
                // existing nested builder.
                optionalInfo_ = builder.build();
                onChanged();
            } else {
                optionalInfoBuilder_.setMessage(builder.build());
            }
            return this;
        }

        public RoomPushMsg.Builder setRoomInfo(RoomInfo.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_ = this.roomInfoBuilder_;
            if (roomInfoBuilder_ == null) {
                // Same pattern as setActionInfo, applied to roomInfo_.
                roomInfo_ = builder.build();
                onChanged();
            } else {
                roomInfoBuilder_.setMessage(builder.build());
            }
            return this;
        }

        @Override
        public RoomPushMsg.Builder clone() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            return super.clone();
        }

        @Override
        public RoomPushMsg.Builder mergeFrom(Message message) {
            Object result = PatchProxy.applyOneRefs(message, this, RoomPushMsg.Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // A RoomPushMsg goes to the typed overload. Any other Message falls back to the
            // reflective merge in the base class.
            if (message instanceof RoomPushMsg) {
                return mergeFrom((RoomPushMsg) message);
            }
            // The base merge uses field descriptors, so it applies only fields whose descriptors
            // match this type.
            super.mergeFrom(message);
            return this;
        }

        public RoomPushMsg.Builder setAcceptApply(AcceptApplyMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "103");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder> acceptApplyBuilder_ = this.acceptApplyBuilder_;
            if (acceptApplyBuilder_ == null) {
                // Overwrites whatever msg member was stored before. The oneof keeps one payload,
                // never a merge of two.
                msg_ = builder.build();
                onChanged();
            } else {
                acceptApplyBuilder_.setMessage(builder.build());
            }
            // Written after either branch, so the case switches to 11 even when the value went
            // into the nested builder. For example, after setCloseMic (case 19), calling this
            // setter leaves case 11.
            msgCase_ = 11;
            return this;
        }

        public RoomPushMsg.Builder setAcceptExchangeGiftMsg(AcceptExchangeGiftMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "367");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder> acceptExchangeGiftMsgBuilder_ = this.acceptExchangeGiftMsgBuilder_;
            if (acceptExchangeGiftMsgBuilder_ == null) {
                // Like every msg setter below, this replaces any previously set member in the
                // shared msg_ slot.
                msg_ = builder.build();
                onChanged();
            } else {
                acceptExchangeGiftMsgBuilder_.setMessage(builder.build());
            }
            // Case 46 marks msg_ as holding an AcceptExchangeGiftMsg.
            msgCase_ = 46;
            return this;
        }

        public RoomPushMsg.Builder setAcceptInvite(AcceptInviteMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "127");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder> acceptInviteBuilder_ = this.acceptInviteBuilder_;
            if (acceptInviteBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                acceptInviteBuilder_.setMessage(builder.build());
            }
            // Case 14 marks msg_ as holding an AcceptInviteMsg.
            msgCase_ = 14;
            return this;
        }

        public RoomPushMsg.Builder setAcceptPseudoSingerOpenMic(AcceptPseudoSingerOpenMicMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "743");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder> acceptPseudoSingerOpenMicBuilder_ = this.acceptPseudoSingerOpenMicBuilder_;
            if (acceptPseudoSingerOpenMicBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                acceptPseudoSingerOpenMicBuilder_.setMessage(builder.build());
            }
            // Case 95 marks msg_ as holding an AcceptPseudoSingerOpenMicMsg.
            msgCase_ = 95;
            return this;
        }

        public RoomPushMsg.Builder setActivityInfoUpdateMsg(ActivityInfoUpdateMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "255");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder> activityInfoUpdateMsgBuilder_ = this.activityInfoUpdateMsgBuilder_;
            if (activityInfoUpdateMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                activityInfoUpdateMsgBuilder_.setMessage(builder.build());
            }
            // Case 32 marks msg_ as holding an ActivityInfoUpdateMsg.
            msgCase_ = 32;
            return this;
        }

        public RoomPushMsg.Builder setAddAdminMsg(AddAdminMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "279");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> addAdminMsgBuilder_ = this.addAdminMsgBuilder_;
            if (addAdminMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                addAdminMsgBuilder_.setMessage(builder.build());
            }
            // Case 35 marks msg_ as holding an AddAdminMsg.
            msgCase_ = 35;
            return this;
        }

        public RoomPushMsg.Builder setAdjustVolumeMsg(AdjustVolumeMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "231");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> adjustVolumeMsgBuilder_ = this.adjustVolumeMsgBuilder_;
            if (adjustVolumeMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                adjustVolumeMsgBuilder_.setMessage(builder.build());
            }
            // Case 28 marks msg_ as holding an AdjustVolumeMsg.
            msgCase_ = 28;
            return this;
        }

        public RoomPushMsg.Builder setPelteTixFloatNotifyMsg(PelteTixFloatNotifyMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "695");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> pelteTixFloatNotifyMsgBuilder_ = this.pelteTixFloatNotifyMsgBuilder_;
            if (pelteTixFloatNotifyMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                pelteTixFloatNotifyMsgBuilder_.setMessage(builder.build());
            }
            // Case 89 marks msg_ as holding an PelteTixFloatNotifyMsg.
            msgCase_ = 89;
            return this;
        }

        public RoomPushMsg.Builder setApplyToChorist(ApplyToChoristMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "511");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> applyToChoristBuilder_ = this.applyToChoristBuilder_;
            if (applyToChoristBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                applyToChoristBuilder_.setMessage(builder.build());
            }
            // Case 65 marks msg_ as holding an ApplyToChoristMsg.
            msgCase_ = 65;
            return this;
        }

        public RoomPushMsg.Builder setApplyToSinger(ApplyToSingerMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "87");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> applyToSingerBuilder_ = this.applyToSingerBuilder_;
            if (applyToSingerBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                applyToSingerBuilder_.setMessage(builder.build());
            }
            // Case 9 marks msg_ as holding an ApplyToSingerMsg.
            msgCase_ = 9;
            return this;
        }

        public RoomPushMsg.Builder setBatchPickMsg(BatchValbeTecMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "223");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // The field is named batchPickMsg, but its type is BatchValbeTecMsg.
            SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> batchPickMsgBuilder_ = this.batchPickMsgBuilder_;
            if (batchPickMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                batchPickMsgBuilder_.setMessage(builder.build());
            }
            // Case 27 marks msg_ as holding a BatchValbeTecMsg.
            msgCase_ = 27;
            return this;
        }

        public RoomPushMsg.Builder setBatchSendGiftMsg(BatchSendGiftMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "343");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> batchSendGiftMsgBuilder_ = this.batchSendGiftMsgBuilder_;
            if (batchSendGiftMsgBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                batchSendGiftMsgBuilder_.setMessage(builder.build());
            }
            // Case 43 marks msg_ as holding a BatchSendGiftMsg.
            msgCase_ = 43;
            return this;
        }

        public RoomPushMsg.Builder setBoardRankUpdate(BoardRankUpdateMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "487");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder> boardRankUpdateBuilder_ = this.boardRankUpdateBuilder_;
            if (boardRankUpdateBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                boardRankUpdateBuilder_.setMessage(builder.build());
            }
            // Case 62 marks msg_ as holding a BoardRankUpdateMsg.
            msgCase_ = 62;
            return this;
        }

        public RoomPushMsg.Builder setCancelApply(CancelApplyMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "95");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder> cancelApplyBuilder_ = this.cancelApplyBuilder_;
            if (cancelApplyBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                cancelApplyBuilder_.setMessage(builder.build());
            }
            // Case 10 marks msg_ as holding a CancelApplyMsg.
            msgCase_ = 10;
            return this;
        }

        public RoomPushMsg.Builder setCloseMic(CloseMicrophoneMsg.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, RoomPushMsg.Builder.class, "167");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // The setter is named closeMic, but its type is CloseMicrophoneMsg.
            SingleFieldBuilderV3<CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder> closeMicBuilder_ = this.closeMicBuilder_;
            if (closeMicBuilder_ == null) {
                msg_ = builder.build();
                onChanged();
            } else {
                closeMicBuilder_.setMessage(builder.build());
            }
            // Case 19 marks msg_ as holding a CloseMicrophoneMsg.
            msgCase_ = 19;
            return this;
        }
    }
}
