package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Generated protobuf message for a room push. actionSignal, actionSignalTs and actionInfo are
 * plain fields. The remaining payloads share one oneof slot, held in msg_ and tagged by msgCase_.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    /**
     * 0 means no oneof member is set. Any other value is the field number of the member currently
     * held in msg_.
     */
    public int msgCase_ = 0;
    public boolean actionSignal_;
    public long actionSignalTs_;
    /**
     * Holds at most one payload at a time. Its runtime type must match msgCase_, because readers
     * cast msg_ based on that number.
     */
    public Object msg_;
    public ActionInfo actionInfo_;

    /**
     * Mutable counterpart of RoomPushMsg. Once a field builder for a member exists, that member's
     * value lives in the builder and not in msg_ or actionInfo_.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements RoomPushMsgOrBuilder {
        /**
         * Same tagging rule as the message: setting any oneof member overwrites this with that
         * member's field number.
         */
        public int msgCase_ = 0;
        public Object msg_;

        public boolean actionSignal_;

        public long actionSignalTs_;

        /**
         * actionInfo is outside the oneof, so setting it never changes msgCase_ or msg_.
         */
        public ActionInfo actionInfo_ = null;
        /**
         * Each field builder is null until created. Every setter and merger below checks it first
         * and writes to it instead of the raw field when it is present.
         */
        public SingleFieldBuilderV3<
                ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> actionInfoBuilder_;
        public SingleFieldBuilderV3<
                SystemMsg, SystemMsg.Builder, SystemMsgOrBuilder> systemMsgBuilder_;
        public SingleFieldBuilderV3<
                SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;
        public SingleFieldBuilderV3<
                AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder> acceptApplyBuilder_;
        public SingleFieldBuilderV3<
                AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder> acceptInviteBuilder_;
        public SingleFieldBuilderV3<
                UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;
        public SingleFieldBuilderV3<
                SettingMsg, SettingMsg.Builder, SettingMsgOrBuilder> settingMsgBuilder_;
        public SingleFieldBuilderV3<
                ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder> activityInfoUpdateMsgBuilder_;
        public SingleFieldBuilderV3<
                SwitchBgmModeMsg, SwitchBgmModeMsg.Builder, SwitchBgmModeMsgOrBuilder> switchBgmModeMsgBuilder_;
        public SingleFieldBuilderV3<
                SwitchOrgSingMsg, SwitchOrgSingMsg.Builder, SwitchOrgSingMsgOrBuilder> switchOrgSingMsgBuilder_;
        public SingleFieldBuilderV3<
                UnreadMsgNotify, UnreadMsgNotify.Builder, UnreadMsgNotifyOrBuilder> unreadMsgNotifyBuilder_;
        public SingleFieldBuilderV3<
                AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder> acceptExchangeGiftMsgBuilder_;
        /**
         * This builder holds BatchSendGiftMsg values under case 61.
         */
        public SingleFieldBuilderV3<
                BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> stopComboMsgBuilder_;
        public SingleFieldBuilderV3<
                WishlistUpdateMsg, WishlistUpdateMsg.Builder, WishlistUpdateMsgOrBuilder> wishlistUpdateBuilder_;
        public SingleFieldBuilderV3<
                SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder> sendPropsStatusUpdateBuilder_;
        public SingleFieldBuilderV3<
                UserImageCmtMsg, UserImageCmtMsg.Builder, UserImageCmtMsgOrBuilder> userImageCmtBuilder_;

        public SingleFieldBuilderV3<
                AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder> acceptPseudoSingerOpenMicBuilder_;

        public Builder setActionInfo(ActionInfo value) {
            // Robust hot-patch hook: a patched implementation's result takes precedence
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "29");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // The null check is made only on the direct-field path. With a field builder present,
            // the value goes straight to setMessage.
            if (actionInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                actionInfo_ = value;
                // onChanged is called here only. On the builder path, the field builder is
                // responsible for notifying this builder.
                onChanged();
            } else {
                actionInfoBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setActionSignal(boolean value) {
            // Unlike the message setters, this setter consults the patch proxy only when isSupport
            // reports that the class is patched.
            if (PatchProxy.isSupport(RoomPushMsg.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "49");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            this.actionSignal_ = value;
            onChanged();
            return this;
        }

        public Builder setActionSignalTs(long value) {
            if (PatchProxy.isSupport(RoomPushMsg.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "51");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            this.actionSignalTs_ = value;
            onChanged();
            return this;
        }

        /**
         * Merges into the oneof member with field number 5. If another member is currently set, it
         * is discarded. For example, with msgCase_ 20 (singing) set, calling this replaces msg_
         * with value and ends with msgCase_ 5.
         */
        public Builder mergeSystemMsg(SystemMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "56");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (systemMsgBuilder_ == null) {
                // An existing non-default SystemMsg under case 5 is combined field by field. A
                // default instance, or any other case, is simply replaced by value.
                if (msgCase_ == 5 &&
                        msg_ != SystemMsg.getDefaultInstance()) {
                    // The cast relies on msgCase_ 5 meaning msg_ holds a SystemMsg. buildPartial
                    // produces the result without an initialization check.
                    msg_ = SystemMsg.newBuilder((SystemMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    // value is stored by reference, with no null check on this path.
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 5) {
                    systemMsgBuilder_.mergeFrom(value);
                }
                systemMsgBuilder_.setMessage(value);
            }
            // The tag is set last, after msg_ or the field builder has been updated, on both
            // paths.
            msgCase_ = 5;
            return this;
        }

        /**
         * Same merge rule as mergeSystemMsg, for SingingInfo under field number 20.
         */
        public Builder mergeSinging(SingingInfo value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "176");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (singingBuilder_ == null) {
                if (msgCase_ == 20 &&
                        msg_ != SingingInfo.getDefaultInstance()) {
                    msg_ = SingingInfo.newBuilder((SingingInfo) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 20) {
                    singingBuilder_.mergeFrom(value);
                }
                singingBuilder_.setMessage(value);
            }
            msgCase_ = 20;
            return this;
        }

        /**
         * Setters replace whatever oneof member is present, with no merge. They reject null only
         * when no field builder exists, then tag the slot as case 11.
         */
        public Builder setAcceptApply(AcceptApplyMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "102");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (acceptApplyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                acceptApplyBuilder_.setMessage(value);
            }
            // The tag is set even on the builder path, so a later read dispatches to this member.
            msgCase_ = 11;
            return this;
        }

        /**
         * Replacing setter for AcceptInviteMsg, tagged as case 14.
         */
        public Builder setAcceptInvite(AcceptInviteMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "126");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (acceptInviteBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                acceptInviteBuilder_.setMessage(value);
            }
            msgCase_ = 14;
            return this;
        }

        /**
         * Same merge rule as mergeSystemMsg, for UnpickMusicMsg under case 24.
         */
        public Builder mergeUnpickMusic(UnpickMusicMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "208");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (unpickMusicBuilder_ == null) {
                if (msgCase_ == 24 &&
                        msg_ != UnpickMusicMsg.getDefaultInstance()) {
                    msg_ = UnpickMusicMsg.newBuilder((UnpickMusicMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 24) {
                    unpickMusicBuilder_.mergeFrom(value);
                }
                unpickMusicBuilder_.setMessage(value);
            }
            msgCase_ = 24;
            return this;
        }

        /**
         * Same merge rule, for SettingMsg under case 31.
         */
        public Builder mergeSettingMsg(SettingMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "248");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (settingMsgBuilder_ == null) {
                if (msgCase_ == 31 &&
                        msg_ != SettingMsg.getDefaultInstance()) {
                    msg_ = SettingMsg.newBuilder((SettingMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 31) {
                    settingMsgBuilder_.mergeFrom(value);
                }
                settingMsgBuilder_.setMessage(value);
            }
            msgCase_ = 31;
            return this;
        }

        /**
         * Replacing setter for ActivityInfoUpdateMsg, tagged as case 32.
         */
        public Builder setActivityInfoUpdateMsg(ActivityInfoUpdateMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "254");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (activityInfoUpdateMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                activityInfoUpdateMsgBuilder_.setMessage(value);
            }
            msgCase_ = 32;
            return this;
        }

        /**
         * Same merge rule, for SwitchBgmModeMsg under case 39.
         */
        public Builder mergeSwitchBgmModeMsg(SwitchBgmModeMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "312");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (switchBgmModeMsgBuilder_ == null) {
                if (msgCase_ == 39 &&
                        msg_ != SwitchBgmModeMsg.getDefaultInstance()) {
                    msg_ = SwitchBgmModeMsg.newBuilder((SwitchBgmModeMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 39) {
                    switchBgmModeMsgBuilder_.mergeFrom(value);
                }
                switchBgmModeMsgBuilder_.setMessage(value);
            }
            msgCase_ = 39;
            return this;
        }

        /**
         * Same merge rule, for SwitchOrgSingMsg under case 37.
         */
        public Builder mergeSwitchOrgSingMsg(SwitchOrgSingMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "296");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (switchOrgSingMsgBuilder_ == null) {
                if (msgCase_ == 37 &&
                        msg_ != SwitchOrgSingMsg.getDefaultInstance()) {
                    msg_ = SwitchOrgSingMsg.newBuilder((SwitchOrgSingMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 37) {
                    switchOrgSingMsgBuilder_.mergeFrom(value);
                }
                switchOrgSingMsgBuilder_.setMessage(value);
            }
            msgCase_ = 37;
            return this;
        }

        /**
         * Same merge rule, for UnreadMsgNotify under case 44.
         */
        public Builder mergeUnreadMsgNotify(UnreadMsgNotify value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "352");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (unreadMsgNotifyBuilder_ == null) {
                if (msgCase_ == 44 &&
                        msg_ != UnreadMsgNotify.getDefaultInstance()) {
                    msg_ = UnreadMsgNotify.newBuilder((UnreadMsgNotify) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 44) {
                    unreadMsgNotifyBuilder_.mergeFrom(value);
                }
                unreadMsgNotifyBuilder_.setMessage(value);
            }
            msgCase_ = 44;
            return this;
        }

        /**
         * Replacing setter for AcceptExchangeGiftMsg, tagged as case 46.
         */
        public Builder setAcceptExchangeGiftMsg(AcceptExchangeGiftMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "366");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (acceptExchangeGiftMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                acceptExchangeGiftMsgBuilder_.setMessage(value);
            }
            msgCase_ = 46;
            return this;
        }

        /**
         * Same merge rule, for BatchSendGiftMsg under case 61. The cast at the merge step depends
         * on case 61 holding only that type.
         */
        public Builder mergeStopComboMsg(BatchSendGiftMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "480");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (stopComboMsgBuilder_ == null) {
                if (msgCase_ == 61 &&
                        msg_ != BatchSendGiftMsg.getDefaultInstance()) {
                    msg_ = BatchSendGiftMsg.newBuilder((BatchSendGiftMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 61) {
                    stopComboMsgBuilder_.mergeFrom(value);
                }
                stopComboMsgBuilder_.setMessage(value);
            }
            msgCase_ = 61;
            return this;
        }

        /**
         * Same merge rule, for WishlistUpdateMsg under case 63.
         */
        public Builder mergeWishlistUpdate(WishlistUpdateMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "496");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (wishlistUpdateBuilder_ == null) {
                if (msgCase_ == 63 &&
                        msg_ != WishlistUpdateMsg.getDefaultInstance()) {
                    msg_ = WishlistUpdateMsg.newBuilder((WishlistUpdateMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 63) {
                    wishlistUpdateBuilder_.mergeFrom(value);
                }
                wishlistUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 63;
            return this;
        }

        /**
         * Same merge rule, for SendPropsStatusUpdateMsg under case 80.
         */
        public Builder mergeSendPropsStatusUpdate(SendPropsStatusUpdateMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "632");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (sendPropsStatusUpdateBuilder_ == null) {
                if (msgCase_ == 80 &&
                        msg_ != SendPropsStatusUpdateMsg.getDefaultInstance()) {
                    msg_ = SendPropsStatusUpdateMsg.newBuilder((SendPropsStatusUpdateMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 80) {
                    sendPropsStatusUpdateBuilder_.mergeFrom(value);
                }
                sendPropsStatusUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 80;
            return this;
        }

        /**
         * Same merge rule, for UserImageCmtMsg under case 88.
         */
        public Builder mergeUserImageCmt(UserImageCmtMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "688");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (userImageCmtBuilder_ == null) {
                if (msgCase_ == 88 &&
                        msg_ != UserImageCmtMsg.getDefaultInstance()) {
                    msg_ = UserImageCmtMsg.newBuilder((UserImageCmtMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 88) {
                    userImageCmtBuilder_.mergeFrom(value);
                }
                userImageCmtBuilder_.setMessage(value);
            }
            msgCase_ = 88;
            return this;
        }

        /**
         * Replacing setter for AcceptPseudoSingerOpenMicMsg, tagged as case 95.
         */
        public Builder setAcceptPseudoSingerOpenMic(AcceptPseudoSingerOpenMicMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "742");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (acceptPseudoSingerOpenMicBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                acceptPseudoSingerOpenMicBuilder_.setMessage(value);
            }
            msgCase_ = 95;
            return this;
        }
    }
}
