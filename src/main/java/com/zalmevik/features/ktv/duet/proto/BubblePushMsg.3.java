package com.zalmevik.features.ktv.duet.proto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Protobuf type {@code BubblePushMsg}
 */
public final class BubblePushMsg extends
        GeneratedMessageV3 implements
        BubblePushMsgOrBuilder {

    /**
     * Set only together with msg_. Its value is the field number of the active oneof member, from
     * 10 to 25, or 0 when none is set.
     */
    public int msgCase_ = 0;
    /**
     * Holds the decoded String after parsing. It is volatile, so a value written by one thread is
     * seen whole by another.
     */
    public volatile Object bubbleId_;
    public int bubbleType_;
    public long timestamp_;
    public boolean actionSignal_;
    public long actionSignalTs_;
    public Object msg_;
    public BubbleInfo bubbleInfo_;

    private BubblePushMsg(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first so every field starts at its default before any tag
        // overwrites it.
        this();
        // The registry is checked before any input is read, so a null never leaves a half-parsed
        // message.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs the field number and wire type as (field << 3) | type, so 10 is
                // field 1 length-delimited, 16 is field 2 varint, and 130 is field 16
                // length-delimited (16 * 8 + 2).
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which is the normal way the loop
                    // ends.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // A false return, such as on an end-group tag, stops parsing. Any other
                        // unrecognised field is kept in unknownFields rather than dropped.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Invalid UTF-8 makes this throw instead of storing a mangled id.
                        String s = input.readStringRequireUtf8();

                        bubbleId_ = s;
                        break;
                    }
                    case 16: {
                        // The raw number is stored as-is, so enum values this build doesn't know
                        // survive a round trip.
                        int rawValue = input.readEnum();

                        bubbleType_ = rawValue;
                        break;
                    }
                    case 26: {
                        BubbleInfo.Builder subBuilder = null;
                        // A second occurrence of field 3 is merged into the first instead of
                        // replacing it, matching protobuf rules for singular message fields.
                        if (bubbleInfo_ != null) {
                            subBuilder = bubbleInfo_.toBuilder();
                        }
                        bubbleInfo_ = input.readMessage(BubbleInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(bubbleInfo_);
                            bubbleInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 32: {

                        // An unsigned 64-bit value is kept in a signed long, so anything above
                        // Long.MAX_VALUE reads back negative.
                        timestamp_ = input.readUInt64();
                        break;
                    }
                    case 40: {

                        actionSignal_ = input.readBool();
                        break;
                    }
                    case 48: {

                        actionSignalTs_ = input.readUInt64();
                        break;
                    }
                    case 82: {
                        JoinBubbleMsg.Builder subBuilder = null;
                        // A repeated occurrence of the same oneof member is merged into the
                        // earlier value rather than replacing it. A different member simply
                        // overwrites msg_.
                        if (msgCase_ == 10) {
                            subBuilder = ((JoinBubbleMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(JoinBubbleMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((JoinBubbleMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        // msgCase_ always holds the field number of the oneof member now in msg_,
                        // and 0 means none is set. The cast above relies on the two staying in
                        // step.
                        msgCase_ = 10;
                        break;
                    }
                    case 90: {
                        LeaveBubbleMsg.Builder subBuilder = null;
                        if (msgCase_ == 11) {
                            subBuilder = ((LeaveBubbleMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(LeaveBubbleMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LeaveBubbleMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 11;
                        break;
                    }
                    case 98: {
                        CloseBubbleMsg.Builder subBuilder = null;
                        if (msgCase_ == 12) {
                            subBuilder = ((CloseBubbleMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(CloseBubbleMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CloseBubbleMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 12;
                        break;
                    }
                    case 106: {
                        DuetMatchSuccessMsg.Builder subBuilder = null;
                        if (msgCase_ == 13) {
                            subBuilder = ((DuetMatchSuccessMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(DuetMatchSuccessMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((DuetMatchSuccessMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 13;
                        break;
                    }
                    case 114: {
                        BubbleSingingInfo.Builder subBuilder = null;
                        if (msgCase_ == 14) {
                            subBuilder = ((BubbleSingingInfo) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(BubbleSingingInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BubbleSingingInfo) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 14;
                        break;
                    }
                    case 122: {
                        FinishSingMsg.Builder subBuilder = null;
                        if (msgCase_ == 15) {
                            subBuilder = ((FinishSingMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(FinishSingMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FinishSingMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 15;
                        break;
                    }
                    case 130: {
                        PickMusicsMsg.Builder subBuilder = null;
                        if (msgCase_ == 16) {
                            subBuilder = ((PickMusicsMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PickMusicsMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PickMusicsMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 16;
                        break;
                    }
                    case 138: {
                        UnpickMusicMsg.Builder subBuilder = null;
                        if (msgCase_ == 17) {
                            subBuilder = ((UnpickMusicMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(UnpickMusicMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UnpickMusicMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 17;
                        break;
                    }
                    case 146: {
                        OpenMicMsg.Builder subBuilder = null;
                        if (msgCase_ == 18) {
                            subBuilder = ((OpenMicMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(OpenMicMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((OpenMicMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 18;
                        break;
                    }
                    case 154: {
                        CloseMicMsg.Builder subBuilder = null;
                        if (msgCase_ == 19) {
                            subBuilder = ((CloseMicMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(CloseMicMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CloseMicMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 19;
                        break;
                    }
                    case 178: {
                        BubbleCmtMsg.Builder subBuilder = null;
                        if (msgCase_ == 22) {
                            subBuilder = ((BubbleCmtMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(BubbleCmtMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BubbleCmtMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 22;
                        break;
                    }
                    case 186: {
                        BubbleInfoUpdateMsg.Builder subBuilder = null;
                        if (msgCase_ == 23) {
                            subBuilder = ((BubbleInfoUpdateMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(BubbleInfoUpdateMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BubbleInfoUpdateMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 23;
                        break;
                    }
                    // Fields 24 and 25 share the BubbleSendGiftMsg type and differ only in
                    // msgCase_, so code that reads msg_ must check the case, not the runtime
                    // class.
                    case 194: {
                        BubbleSendGiftMsg.Builder subBuilder = null;
                        if (msgCase_ == 24) {
                            subBuilder = ((BubbleSendGiftMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(BubbleSendGiftMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BubbleSendGiftMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 24;
                        break;
                    }
                    case 202: {
                        BubbleSendGiftMsg.Builder subBuilder = null;
                        if (msgCase_ == 25) {
                            subBuilder = ((BubbleSendGiftMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(BubbleSendGiftMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BubbleSendGiftMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 25;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets a caller inspect whatever fields were decoded before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rewrapped so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs even when parsing fails, so the partial message attached to the exception
            // still carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Mutable counterpart of BubblePushMsg. Oneof members can be held either directly in msg_ or
     * through their own nested field builder.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            BubblePushMsgOrBuilder {

        public long actionSignalTs_;
        public boolean actionSignal_;
        public long timestamp_;
        /**
         * Same encoding as the message's msgCase_: the field number of the active member, or 0.
         */
        public int msgCase_ = 0;
        public Object msg_;
        public Object bubbleId_ = "";
        public int bubbleType_ = 0;
        public BubbleInfo bubbleInfo_ = null;
        public SingleFieldBuilderV3<
                BubbleInfo, BubbleInfo.Builder, BubbleInfoOrBuilder> bubbleInfoBuilder_;
        public SingleFieldBuilderV3<
                JoinBubbleMsg, JoinBubbleMsg.Builder, JoinBubbleMsgOrBuilder> joinBubbleBuilder_;
        public SingleFieldBuilderV3<
                LeaveBubbleMsg, LeaveBubbleMsg.Builder, LeaveBubbleMsgOrBuilder> leaveBubbleBuilder_;
        public SingleFieldBuilderV3<
                CloseBubbleMsg, CloseBubbleMsg.Builder, CloseBubbleMsgOrBuilder> closeBubbleBuilder_;
        public SingleFieldBuilderV3<
                DuetMatchSuccessMsg, DuetMatchSuccessMsg.Builder, DuetMatchSuccessMsgOrBuilder> duetMatchSuccessBuilder_;
        public SingleFieldBuilderV3<
                BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder> singingInfoBuilder_;
        public SingleFieldBuilderV3<
                FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder> finishSingBuilder_;
        public SingleFieldBuilderV3<
                PickMusicsMsg, PickMusicsMsg.Builder, PickMusicsMsgOrBuilder> pickMusicsBuilder_;
        public SingleFieldBuilderV3<
                UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;
        public SingleFieldBuilderV3<
                OpenMicMsg, OpenMicMsg.Builder, OpenMicMsgOrBuilder> openMicBuilder_;
        public SingleFieldBuilderV3<
                CloseMicMsg, CloseMicMsg.Builder, CloseMicMsgOrBuilder> closeMicBuilder_;
        /**
         * These two builders share a type because fields 24 and 25 both carry BubbleSendGiftMsg.
         * They are told apart only by msgCase_.
         */
        public SingleFieldBuilderV3<
                BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder> stopComboMsgBuilder_;
        public SingleFieldBuilderV3<
                BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder> sendGiftMsgBuilder_;
        public SingleFieldBuilderV3<
                BubbleCmtMsg, BubbleCmtMsg.Builder, BubbleCmtMsgOrBuilder> cmtMsgBuilder_;
        public SingleFieldBuilderV3<
                BubbleInfoUpdateMsg, BubbleInfoUpdateMsg.Builder, BubbleInfoUpdateMsgOrBuilder> bubbleInfoUpdateMsgBuilder_;

        public static final Descriptors.Descriptor
        getDescriptor() {
            // The builder and the message share one descriptor, taken from the generated
            // file-level proto class.
            return BubbleKlinkMsgProto.bubblePushMsgDescriptor;
        }

        public Builder clearActionSignal() {
            // Every method starts by asking PatchProxy for a replacement result, passing its own
            // key string. Any value other than the PatchProxyResult.class sentinel is returned
            // as-is, and the normal body is skipped.
            Object result = PatchProxy.apply(null, this, Builder.class, "38");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // false is the proto3 default, so a cleared flag is left out when the message is
            // written.
            actionSignal_ = false;

            onChanged();
            return this;
        }

        public Builder clearActionSignalTs() {
            Object result = PatchProxy.apply(null, this, Builder.class, "40");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // 0 is the proto3 default, so a cleared timestamp is left out when the message is
            // written.
            actionSignalTs_ = 0L;

            onChanged();
            return this;
        }

        public Builder clearBubbleId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Resets to whatever the default instance reports, so this stays in line with the
            // default and doesn't hard-code a literal.
            bubbleId_ = getDefaultInstance().getBubbleId();
            onChanged();
            return this;
        }

        public Builder clearBubbleInfo() {
            Object result = PatchProxy.apply(null, this, Builder.class, "31");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // With no nested builder, only the plain field needs resetting, and listeners are told
            // here.
            if (bubbleInfoBuilder_ == null) {
                bubbleInfo_ = null;
                onChanged();
            } else {
                // Drops the nested builder too, so a later edit can't bring back the cleared value
                // through a stale builder.
                bubbleInfo_ = null;
                bubbleInfoBuilder_ = null;
            }

            return this;
        }

        public Builder clearBubbleInfoUpdateMsg() {
            Object result = PatchProxy.apply(null, this, Builder.class, "133");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Without a nested builder, msg_ is reset only when this member is the active one, so
            // clearing it never wipes out a different member.
            if (bubbleInfoUpdateMsgBuilder_ == null) {
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                // The nested builder is cleared whether or not this member is active, but msgCase_
                // and msg_ change only when it is.
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                bubbleInfoUpdateMsgBuilder_.clear();
            }
            return this;
        }

        public Builder clearBubbleType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // 0 is the first enum value and the proto3 default.
            bubbleType_ = 0;
            onChanged();
            return this;
        }

        public Builder clearCloseBubble() {
            Object result = PatchProxy.apply(null, this, Builder.class, "61");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Same rule as clearBubbleInfoUpdateMsg: only case 12 resets the oneof, and onChanged
            // fires only when something actually changed.
            if (closeBubbleBuilder_ == null) {
                if (msgCase_ == 12) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 12) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                closeBubbleBuilder_.clear();
            }
            return this;
        }

        public Builder clearCloseMic() {
            Object result = PatchProxy.apply(null, this, Builder.class, "117");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Only case 19 resets the oneof. Any other active member is left untouched.
            if (closeMicBuilder_ == null) {
                if (msgCase_ == 19) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 19) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                closeMicBuilder_.clear();
            }
            return this;
        }

        public Builder clearCmtMsg() {
            Object result = PatchProxy.apply(null, this, Builder.class, "125");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Only case 22 resets the oneof, and the comment builder, if present, is always
            // emptied.
            if (cmtMsgBuilder_ == null) {
                if (msgCase_ == 22) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 22) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                cmtMsgBuilder_.clear();
            }
            return this;
        }

        public Builder clearDuetMatchSuccess() {
            Object result = PatchProxy.apply(null, this, Builder.class, "69");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Only case 13 resets the oneof. The nested builder is emptied whenever it exists.
            if (duetMatchSuccessBuilder_ == null) {
                if (msgCase_ == 13) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 13) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                duetMatchSuccessBuilder_.clear();
            }
            return this;
        }

        public Builder clearFinishSing() {
            Object result = PatchProxy.apply(null, this, Builder.class, "85");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Only case 15 resets the oneof. Another active member is kept.
            if (finishSingBuilder_ == null) {
                if (msgCase_ == 15) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 15) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                finishSingBuilder_.clear();
            }
            return this;
        }

        public Builder clearJoinBubble() {
            Object result = PatchProxy.apply(null, this, Builder.class, "45");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Only case 10 resets the oneof. The nested builder is emptied whenever it exists.
            if (joinBubbleBuilder_ == null) {
                if (msgCase_ == 10) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 10) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                joinBubbleBuilder_.clear();
            }
            return this;
        }

        public Builder clearLeaveBubble() {
            Object result = PatchProxy.apply(null, this, Builder.class, "53");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Only case 11 resets the oneof. Another active member is kept.
            if (leaveBubbleBuilder_ == null) {
                if (msgCase_ == 11) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 11) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                leaveBubbleBuilder_.clear();
            }
            return this;
        }
    }
}
