package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.Objects;

/**
 * Immutable room push message: a timestamp, a room id, an optional room info and at most one
 * payload held in msg_, whose kind is recorded in msgCase_.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    /**
     * Zero means no payload is set; any other value says which payload type msg_ holds.
     */
    public int msgCase_ = 0;
    public long timestamp_;
    public volatile Object roomId_;
    /**
     * Holds only the payload named by msgCase_, so it is read through the case and never on its
     * own.
     */
    public Object msg_;
    /**
     * Kept apart from msg_, so setting it never changes msgCase_ or the payload.
     */
    public RoomInfo roomInfo_;

    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
            implements RoomPushMsgOrBuilder {
        /**
         * Shared slot for every payload setter below; each one overwrites it, so only the last
         * payload set survives.
         */
        public Object msg_;
        public SingleFieldBuilderV3<
                RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_;
        public SingleFieldBuilderV3<
                RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> roomInfoUpdateBuilder_;
        public SingleFieldBuilderV3<
                RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> roomPkCloseBuilder_;
        public SingleFieldBuilderV3<
                RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder> roomPkInviteBuilder_;
        public SingleFieldBuilderV3<
                RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder> roomPkRejectBuilder_;
        public SingleFieldBuilderV3<
                RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder> roomVoteMsgBuilder_;
        public SingleFieldBuilderV3<
                RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder> sceneMsgBuilder_;
        public SingleFieldBuilderV3<
                RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder> sendGiftBoardUpdateBuilder_;
        public SingleFieldBuilderV3<
                SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder> sendPropsMsgBuilder_;
        public SingleFieldBuilderV3<
                SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder> sendPropsStatusUpdateBuilder_;
        public SingleFieldBuilderV3<
                SettingMsg, SettingMsg.Builder, SettingMsgOrBuilder> settingMsgBuilder_;
        public SingleFieldBuilderV3<
                SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;
        public SingleFieldBuilderV3<
                BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> stopComboMsgBuilder_;
        public SingleFieldBuilderV3<
                SwitchBgmModeMsg, SwitchBgmModeMsg.Builder, SwitchBgmModeMsgOrBuilder> switchBgmModeMsgBuilder_;
        public SingleFieldBuilderV3<
                SwitchOrgSingMsg, SwitchOrgSingMsg.Builder, SwitchOrgSingMsgOrBuilder> switchOrgSingMsgBuilder_;
        public SingleFieldBuilderV3<
                SystemMsg, SystemMsg.Builder, SystemMsgOrBuilder> systemMsgBuilder_;
        public long timestamp_;
        public SingleFieldBuilderV3<
                UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;
        public SingleFieldBuilderV3<
                UnreadMsgNotify, UnreadMsgNotify.Builder, UnreadMsgNotifyOrBuilder> unreadMsgNotifyBuilder_;
        public SingleFieldBuilderV3<
                UserImageCmtMsg, UserImageCmtMsg.Builder, UserImageCmtMsgOrBuilder> userImageCmtBuilder_;
        public SingleFieldBuilderV3<
                WishlistUpdateMsg, WishlistUpdateMsg.Builder, WishlistUpdateMsgOrBuilder> wishlistUpdateBuilder_;
        /**
         * Zero until a payload setter runs; each setter writes its own fixed value here, and
         * readers use it to tell which type msg_ holds.
         */
        public int msgCase_ = 0;
        /**
         * Null means room info was never set on this builder.
         */
        public RoomInfo roomInfo_ = null;
        /**
         * Typed Object so it can hold a String, as this default does, or the ByteString stored by
         * setRoomIdBytes.
         */
        public Object roomId_ = "";

        /**
         * Stores the raw bytes as the room id; null input throws NullPointerException and bytes
         * that are not valid UTF-8 throw before anything is assigned.
         */
        public Builder setRoomIdBytes(ByteString value) {
            // Any result other than PatchProxyResult.class replaces this method's own body and is
            // returned as is; every method below follows the same rule.
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "48");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            Objects.requireNonNull(value);
            // Runs before the assignment, so a rejected value leaves the old room id in place.
            RoomPushMsg.checkByteStringIsUtf8(value);
            roomId_ = value;
            onChanged();
            return this;
        }

        /**
         * Sets room info, which is not part of the payload group, so msgCase_ is left as it is.
         */
        public Builder setRoomInfo(RoomInfo value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            // Without a nested field builder the value is stored directly; once a nested builder
            // exists, it takes the value instead and roomInfo_ is not touched.
            if (roomInfoBuilder_ == null) {
                // Null is rejected only on the direct path; the nested builder handles its own
                // input.
                if (value == null) {
                    throw new NullPointerException();
                }
                roomInfo_ = value;
                onChanged();
            } else {
                roomInfoBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Makes a room info update the single payload, replacing whatever payload was set before.
         */
        public Builder setRoomInfoUpdate(RoomInfoUpdateMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "406");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            // Same two paths as setRoomInfo: store in msg_ directly, or hand the value to the
            // nested builder, which leaves msg_ untouched.
            if (roomInfoUpdateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomInfoUpdateBuilder_.setMessage(value);
            }
            // Written on both paths, after the value is stored, so the case always names the
            // payload just set; if a null throws above, it keeps its old value.
            msgCase_ = 52;

            return this;
        }

        /**
         * Replaces any current payload with a close message; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setRoomPkClose(RoomPkCloseMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "398");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (roomPkCloseBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomPkCloseBuilder_.setMessage(value);
            }
            msgCase_ = 51;

            return this;
        }

        /**
         * Replaces any current payload with an invite message; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setRoomPkInvite(RoomPkInviteMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "382");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (roomPkInviteBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomPkInviteBuilder_.setMessage(value);
            }
            msgCase_ = 48;

            return this;
        }

        /**
         * Replaces any current payload with a reject message; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setRoomPkReject(RoomPkRejectMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "390");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (roomPkRejectBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomPkRejectBuilder_.setMessage(value);
            }
            msgCase_ = 49;

            return this;
        }

        public Builder setRoomVoteMsg(RoomVoteMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "318");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (roomVoteMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                roomVoteMsgBuilder_.setMessage(value);
            }
            msgCase_ = 40;

            return this;
        }

        public Builder setSceneMsg(RoomSceneMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "334");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (sceneMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                sceneMsgBuilder_.setMessage(value);
            }
            msgCase_ = 42;

            return this;
        }

        /**
         * Payload setter whose type name differs from its method name; it still follows the
         * setRoomInfoUpdate rule.
         */
        public Builder setSendGiftBoardUpdate(RoomSendGiftBoardTopUserMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "638");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (sendGiftBoardUpdateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                sendGiftBoardUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 81;

            return this;
        }

        public Builder setSendPropsMsg(SendPropsMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "622");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (sendPropsMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                sendPropsMsgBuilder_.setMessage(value);
            }
            msgCase_ = 79;

            return this;
        }

        public Builder setSendPropsStatusUpdate(SendPropsStatusUpdateMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "630");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (sendPropsStatusUpdateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                sendPropsStatusUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 80;

            return this;
        }

        public Builder setSettingMsg(SettingMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "246");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (settingMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                settingMsgBuilder_.setMessage(value);
            }
            msgCase_ = 31;

            return this;
        }

        public Builder setSinging(SingingInfo value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "174");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (singingBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                singingBuilder_.setMessage(value);
            }
            msgCase_ = 20;

            return this;
        }

        /**
         * Stores a BatchSendGiftMsg under the stopComboMsg case; the type and the case name
         * differ, and the setRoomInfoUpdate rule applies.
         */
        public Builder setStopComboMsg(BatchSendGiftMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "478");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (stopComboMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                stopComboMsgBuilder_.setMessage(value);
            }
            msgCase_ = 61;

            return this;
        }

        public Builder setSwitchBgmModeMsg(SwitchBgmModeMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "310");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (switchBgmModeMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                switchBgmModeMsgBuilder_.setMessage(value);
            }
            msgCase_ = 39;

            return this;
        }

        public Builder setSwitchOrgSingMsg(SwitchOrgSingMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "294");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (switchOrgSingMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                switchOrgSingMsgBuilder_.setMessage(value);
            }
            msgCase_ = 37;

            return this;
        }

        /**
         * Replaces any current payload with a system message; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setSystemMsg(SystemMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "54");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (systemMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                systemMsgBuilder_.setMessage(value);
            }
            msgCase_ = 5;

            return this;
        }

        /**
         * Timestamp is a plain field outside the payload group, so setting it never changes
         * msgCase_ or msg_.
         */
        public Builder setTimestamp(long value) {
            // Unlike the other setters, this one asks the proxy only when isSupport reports the
            // class as supported; otherwise it goes straight to the assignment.
            if (PatchProxy.isSupport(Builder.class)) {
                // The long argument is boxed for this call.
                Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
                if (patch != PatchProxyResult.class) {
                    return (Builder) patch;
                }
            }

            timestamp_ = value;
            onChanged();
            return this;
        }

        /**
         * Replaces any current payload with an unpick message; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setUnpickMusic(UnpickMusicMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "206");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (unpickMusicBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                unpickMusicBuilder_.setMessage(value);
            }
            msgCase_ = 24;

            return this;
        }

        public Builder setUnreadMsgNotify(UnreadMsgNotify value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "350");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (unreadMsgNotifyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                unreadMsgNotifyBuilder_.setMessage(value);
            }
            msgCase_ = 44;

            return this;
        }

        /**
         * Replaces any current payload with a user image comment; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setUserImageCmt(UserImageCmtMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "686");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (userImageCmtBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                userImageCmtBuilder_.setMessage(value);
            }
            msgCase_ = 88;

            return this;
        }

        /**
         * Replaces any current payload with a wishlist update; the rule from setRoomInfoUpdate
         * applies.
         */
        public Builder setWishlistUpdate(WishlistUpdateMsg value) {
            Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "494");
            if (patch != PatchProxyResult.class) {
                return (Builder) patch;
            }

            if (wishlistUpdateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                wishlistUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 63;

            return this;
        }

        /**
         * Private, so builders are obtained only from inside this class; nested field builders may
         * be created here up front.
         */
        private Builder() {
          maybeForceBuilderInitialization();
        }

        /**
         * Adds nothing of its own: after the proxy check it defers to the base implementation for
         * the given descriptor.
         */
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
              Object patch = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
              if (patch != PatchProxyResult.class) {
                  return (Builder) patch;
              }

                      return super.addRepeatedField(field, value);
        }

        /**
         * Checked build: a message that fails isInitialized is thrown as an exception rather than
         * returned.
         */
        @Override
        public RoomPushMsg build() {
              Object patch = PatchProxy.apply(null, this, Builder.class, "5");
              if (patch != PatchProxyResult.class) {
                  return (RoomPushMsg) patch;
              }

                    // buildPartial does no checking, so the isInitialized test below is the only
                    // guard here.
                    RoomPushMsg result = buildPartial();
                    if (!result.isInitialized()) {
                      throw newUninitializedMessageException(result);
                    }
                    return result;
        }
    }
}
