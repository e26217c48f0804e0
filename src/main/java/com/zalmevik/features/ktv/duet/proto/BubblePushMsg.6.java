package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf type {@code BubblePushMsg}
 */
public  final class BubblePushMsg extends
        com.google.protobuf.GeneratedMessageV3 implements
        BubblePushMsgOrBuilder {
    /**
     * This is 0 while no oneof member is set. In that state msg_ carries no meaning.
     */
    public int msgCase_ = 0;
    public Object msg_;
    public long timestamp_;
    public BubbleInfo bubbleInfo_;

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            BubblePushMsgOrBuilder {
        /**
         * msgCase_ holds the field number of the active oneof member, with 0 for none. msg_ holds
         * that member's message only while no field builder exists for it; once a builder is
         * created, msg_ is set to null and the builder holds the value.
         */
        public int msgCase_ = 0;
        public Object msg_;

        public long timestamp_ ;

        public BubbleInfo bubbleInfo_ = null;
        public com.google.protobuf.SingleFieldBuilderV3<
                BubbleInfo, BubbleInfo.Builder, BubbleInfoOrBuilder> bubbleInfoBuilder_;

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // PatchProxy returns PatchProxyResult.class when no patch takes this call; any other
            // value is returned as the method's result and the body below is skipped. Every method
            // here with this preamble follows the same rule.
            Object o = PatchProxy.apply(null, this, Builder.class, "1");
            if (o != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) o;
            }
            // Binds the reflection accessors to this message class and its Builder. They are
            // initialized on first use and reused after that.
            return BubbleKlinkMsgProto.bubblePushMsgFieldAccessorTable.ensureFieldAccessorsInitialized(
                    BubblePushMsg.class, BubblePushMsg.Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public long getTimestamp() {
            // This is 0 until set, because a long field in proto3 style has no separate presence
            // flag.
            return timestamp_;
        }

        @Override
        public boolean hasBubbleInfo() {
            // This is true once either a message or a field builder exists, even if that message
            // has only default contents.
            return bubbleInfoBuilder_ != null || bubbleInfo_ != null;
        }

        public BubblePushMsg.Builder mergeBubbleInfo(BubbleInfo value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (o != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) o;
            }
            // bubbleInfo is a plain field, not a oneof member, so merging here never touches
            // msgCase_ or msg_.
            if (bubbleInfoBuilder_ == null) {
                // An existing value gets the fields set in value merged over it. Scalars set in
                // value overwrite, and nested messages merge recursively. buildPartial skips the
                // required-field check.
                if (bubbleInfo_ != null) {
                    bubbleInfo_ =
                            BubbleInfo.newBuilder(bubbleInfo_).mergeFrom(value).buildPartial();
                } else {
                    // With nothing stored yet, value is kept by reference instead of being copied.
                    bubbleInfo_ = value;
                }
                onChanged();
            } else {
                bubbleInfoBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Case values are oneof field numbers: 10 join, 11 leave, 12 close bubble, 13 duet match,
         * 14 singing info, 15 finish sing, 16 pick musics, 17 unpick music, 18 open mic, 19 close
         * mic, 22 comment, 23 info update, 24 send gift and 25 stop combo. Only one can be active,
         * so setting one clears the others.
         */
        @Override
        public boolean hasJoinBubble() {
            return msgCase_ == 10;
        }

        @Override
        public boolean hasLeaveBubble() {
            return msgCase_ == 11;
        }

        @Override
        public boolean hasDuetMatchSuccess() {
            return msgCase_ == 13;
        }

        @Override
        public boolean hasFinishSing() {
            return msgCase_ == 15;
        }

        @Override
        public boolean hasPickMusics() {
            return msgCase_ == 16;
        }

        @Override
        public boolean hasOpenMic() {
            return msgCase_ == 18;
        }

        public com.google.protobuf.SingleFieldBuilderV3<
                BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder> singingInfoBuilder_;

        @Override
        public boolean hasSingingInfo() {
            return msgCase_ == 14;
        }
        /**
         * <pre>
         *更新演唱信息
         * </pre>
         */
        @Override
        public BubbleSingingInfo getSingingInfo() {
            Object o = PatchProxy.apply(null, this, Builder.class, "73");
            if (o != PatchProxyResult.class) {
                return (BubbleSingingInfo) o;
            }
            // With no builder, the value lives in msg_ and is valid only while msgCase_ is 14. If
            // another member is active, the default instance is returned, never null.
            if (singingInfoBuilder_ == null) {
                if (msgCase_ == 14) {
                    return (BubbleSingingInfo) msg_;
                }
                return BubbleSingingInfo.getDefaultInstance();
            } else {
                if (msgCase_ == 14) {
                    return singingInfoBuilder_.getMessage();
                }
                return BubbleSingingInfo.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *更新演唱信息
         * </pre>
         */
        public BubbleSingingInfo.Builder getSingingInfoBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "78");
            if (o != PatchProxyResult.class) {
                return (BubbleSingingInfo.Builder) o;
            }
            return getSingingInfoFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *更新演唱信息
         * </pre>
         */
        @Override
        public BubbleSingingInfoOrBuilder getSingingInfoOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "79");
            if (o != PatchProxyResult.class) {
                return (BubbleSingingInfoOrBuilder) o;
            }
            // Returns the builder's live view when one exists, so later edits through the builder
            // show through the returned object.
            if ((msgCase_ == 14) && (singingInfoBuilder_ != null)) {
                return singingInfoBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 14) {
                    return (BubbleSingingInfo) msg_;
                }
                return BubbleSingingInfo.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *更新演唱信息
         * </pre>
         */
        public final SingleFieldBuilderV3<
                BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder>
        getSingingInfoFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "80");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<
                        BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder>) o;
            }
            // A field builder is created only once and is not cleared when the case moves to
            // another member. That is why the getters check msgCase_ before trusting
            // singingInfoBuilder_.
            if (singingInfoBuilder_ == null) {
                // If another member is active, msg_ holds a different message type. The new
                // builder is seeded with the default instance instead, so the cast below never
                // sees a foreign type and the previous member's value is dropped.
                if (!(msgCase_ == 14)) {
                    msg_ = BubbleSingingInfo.getDefaultInstance();
                }
                singingInfoBuilder_ = new SingleFieldBuilderV3<
                        BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder>(
                        (BubbleSingingInfo) msg_,
                        getParentForChildren(),
                        isClean());
                // The builder now holds the value. Clearing msg_ keeps a stale copy from being
                // read alongside the builder's contents.
                msg_ = null;
            }
            // Asking for the field builder selects this member even when nothing is written to it.
            // Calling getSingingInfoBuilder alone therefore makes hasSingingInfo true and replaces
            // any other active member.
            msgCase_ = 14;
            onChanged();;
            return singingInfoBuilder_;
        }

        public com.google.protobuf.SingleFieldBuilderV3<
                UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;

        @Override
        public boolean hasUnpickMusic() {
            return msgCase_ == 17;
        }
        /**
         * <pre>
         *取消点歌
         * </pre>
         */
        @Override
        public UnpickMusicMsg getUnpickMusic() {
            Object o = PatchProxy.apply(null, this, Builder.class, "97");
            if (o != PatchProxyResult.class) {
                return (UnpickMusicMsg) o;
            }
            if (unpickMusicBuilder_ == null) {
                if (msgCase_ == 17) {
                    return (UnpickMusicMsg) msg_;
                }
                return UnpickMusicMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 17) {
                    return unpickMusicBuilder_.getMessage();
                }
                return UnpickMusicMsg.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *取消点歌
         * </pre>
         */
        public UnpickMusicMsg.Builder getUnpickMusicBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "102");
            if (o != PatchProxyResult.class) {
                return (UnpickMusicMsg.Builder) o;
            }
            return getUnpickMusicFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *取消点歌
         * </pre>
         */
        @Override
        public UnpickMusicMsgOrBuilder getUnpickMusicOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "103");
            if (o != PatchProxyResult.class) {
                return (UnpickMusicMsgOrBuilder) o;
            }
            if ((msgCase_ == 17) && (unpickMusicBuilder_ != null)) {
                return unpickMusicBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 17) {
                    return (UnpickMusicMsg) msg_;
                }
                return UnpickMusicMsg.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *取消点歌
         * </pre>
         */
        public final SingleFieldBuilderV3<
                UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder>
        getUnpickMusicFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "104");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<
                        UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder>) o;
            }
            // This follows the same steps as getSingingInfoFieldBuilder, for case 17.
            if (unpickMusicBuilder_ == null) {
                if (!(msgCase_ == 17)) {
                    msg_ = UnpickMusicMsg.getDefaultInstance();
                }
                unpickMusicBuilder_ = new SingleFieldBuilderV3<
                        UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder>(
                        (UnpickMusicMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 17;
            onChanged();;
            return unpickMusicBuilder_;
        }

        public com.google.protobuf.SingleFieldBuilderV3<
                BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder> sendGiftMsgBuilder_;

        @Override
        public boolean hasSendGiftMsg() {
            return msgCase_ == 24;
        }
        /**
         * <pre>
         *送礼物合集
         * </pre>
         */
        public BubbleSendGiftMsg.Builder getSendGiftMsgBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "142");
            if (o != PatchProxyResult.class) {
                return (BubbleSendGiftMsg.Builder) o;
            }
            return getSendGiftMsgFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *送礼物合集
         * </pre>
         */
        @Override
        public BubbleSendGiftMsgOrBuilder getSendGiftMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "143");
            if (o != PatchProxyResult.class) {
                return (BubbleSendGiftMsgOrBuilder) o;
            }
            if ((msgCase_ == 24) && (sendGiftMsgBuilder_ != null)) {
                return sendGiftMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 24) {
                    return (BubbleSendGiftMsg) msg_;
                }
                return BubbleSendGiftMsg.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *送礼物合集
         * </pre>
         */
        public final com.google.protobuf.SingleFieldBuilderV3<
                BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>
        getSendGiftMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "144");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3<
                        BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>) o;
            }
            // This follows the same steps as getSingingInfoFieldBuilder, for case 24. It switches
            // the oneof from case 25 even though both members share a type.
            if (sendGiftMsgBuilder_ == null) {
                if (!(msgCase_ == 24)) {
                    msg_ = BubbleSendGiftMsg.getDefaultInstance();
                }
                sendGiftMsgBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>(
                        (BubbleSendGiftMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 24;
            onChanged();;
            return sendGiftMsgBuilder_;
        }

        /**
         * This shares the BubbleSendGiftMsg type with sendGiftMsgBuilder_, but it is a separate
         * member, case 25. A BubbleSendGiftMsg in msg_ belongs to whichever of 24 or 25 msgCase_
         * names.
         */
        public com.google.protobuf.SingleFieldBuilderV3<
                BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder> stopComboMsgBuilder_;

        @Override
        public boolean hasStopComboMsg() {
            return msgCase_ == 25;
        }
        /**
         * <pre>
         *停止连击
         * </pre>
         */
        @Override
        public BubbleSendGiftMsg getStopComboMsg() {
            Object o = PatchProxy.apply(null, this, Builder.class, "145");
            if (o != PatchProxyResult.class) {
                return (BubbleSendGiftMsg) o;
            }
            if (stopComboMsgBuilder_ == null) {
                if (msgCase_ == 25) {
                    return (BubbleSendGiftMsg) msg_;
                }
                return BubbleSendGiftMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 25) {
                    return stopComboMsgBuilder_.getMessage();
                }
                return BubbleSendGiftMsg.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *停止连击
         * </pre>
         */
        public BubbleSendGiftMsg.Builder getStopComboMsgBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "150");
            if (o != PatchProxyResult.class) {
                return (BubbleSendGiftMsg.Builder) o;
            }
            return getStopComboMsgFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *停止连击
         * </pre>
         */
        @Override
        public BubbleSendGiftMsgOrBuilder getStopComboMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "151");
            if (o != PatchProxyResult.class) {
                return (BubbleSendGiftMsgOrBuilder) o;
            }
            if ((msgCase_ == 25) && (stopComboMsgBuilder_ != null)) {
                return stopComboMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 25) {
                    return (BubbleSendGiftMsg) msg_;
                }
                return BubbleSendGiftMsg.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *停止连击
         * </pre>
         */
        public final com.google.protobuf.SingleFieldBuilderV3<
                BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>
        getStopComboMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "152");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3<
                        BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>) o;
            }
            if (stopComboMsgBuilder_ == null) {
                if (!(msgCase_ == 25)) {
                    msg_ = BubbleSendGiftMsg.getDefaultInstance();
                }
                stopComboMsgBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>(
                        (BubbleSendGiftMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 25;
            onChanged();;
            return stopComboMsgBuilder_;
        }

        public com.google.protobuf.SingleFieldBuilderV3<
                CloseBubbleMsg, CloseBubbleMsg.Builder, CloseBubbleMsgOrBuilder> closeBubbleBuilder_;

        @Override
        public boolean hasCloseBubble() {
            return msgCase_ == 12;
        }

        public BubblePushMsg.Builder mergeCloseBubble(CloseBubbleMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "60");
            if (o != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) o;
            }
            if (closeBubbleBuilder_ == null) {
                // The identity check against the default instance means a member that is unset or
                // still at its default takes value as is. Otherwise the fields set in value are
                // merged over the current message. buildPartial skips the required-field check.
                if (msgCase_ == 12 && msg_ != CloseBubbleMsg.getDefaultInstance()) {
                    msg_ = CloseBubbleMsg.newBuilder((CloseBubbleMsg) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 12) {
                    closeBubbleBuilder_.mergeFrom(value);
                }
                closeBubbleBuilder_.setMessage(value);
            }
            // The case is set last, so a merge while another member is active replaces that member
            // outright rather than combining with it.
            msgCase_ = 12;
            return this;
        }

        public com.google.protobuf.SingleFieldBuilderV3<
                CloseMicMsg, CloseMicMsg.Builder, CloseMicMsgOrBuilder> closeMicBuilder_;

        @Override
        public boolean hasCloseMic() {
            return msgCase_ == 19;
        }
        /**
         * <pre>
         *讲话状态（开/关麦）
         * </pre>
         */
        public BubblePushMsg.Builder mergeCloseMic(CloseMicMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "116");
            if (o != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) o;
            }
            if (closeMicBuilder_ == null) {
                // This is the same merge rule as mergeCloseBubble, applied to case 19.
                if (msgCase_ == 19 && msg_ != CloseMicMsg.getDefaultInstance()) {
                    msg_ = CloseMicMsg.newBuilder((CloseMicMsg) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 19) {
                    closeMicBuilder_.mergeFrom(value);
                }
                closeMicBuilder_.setMessage(value);
            }
            msgCase_ = 19;
            return this;
        }

        public com.google.protobuf.SingleFieldBuilderV3<
                BubbleCmtMsg, BubbleCmtMsg.Builder, BubbleCmtMsgOrBuilder> cmtMsgBuilder_;

        @Override
        public boolean hasCmtMsg() {
            return msgCase_ == 22;
        }
        /**
         * <pre>
         *评论
         * </pre>
         */
        public BubblePushMsg.Builder mergeCmtMsg(BubbleCmtMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "124");
            if (o != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) o;
            }
            if (cmtMsgBuilder_ == null) {
                // This is the same merge rule as mergeCloseBubble, applied to case 22.
                if (msgCase_ == 22 && msg_ != BubbleCmtMsg.getDefaultInstance()) {
                    msg_ = BubbleCmtMsg.newBuilder((BubbleCmtMsg) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 22) {
                    cmtMsgBuilder_.mergeFrom(value);
                }
                cmtMsgBuilder_.setMessage(value);
            }
            msgCase_ = 22;
            return this;
        }

        public com.google.protobuf.SingleFieldBuilderV3<
                BubbleInfoUpdateMsg, BubbleInfoUpdateMsg.Builder, BubbleInfoUpdateMsgOrBuilder> bubbleInfoUpdateMsgBuilder_;

        @Override
        public boolean hasBubbleInfoUpdateMsg() {
            return msgCase_ == 23;
        }
        /**
         * <pre>
         *气泡用户信息更新
         * </pre>
         */
        public BubblePushMsg.Builder mergeBubbleInfoUpdateMsg(BubbleInfoUpdateMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "132");
            if (o != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) o;
            }
            if (bubbleInfoUpdateMsgBuilder_ == null) {
                // This is the same merge rule as mergeCloseBubble, applied to case 23.
                if (msgCase_ == 23 && msg_ != BubbleInfoUpdateMsg.getDefaultInstance()) {
                    msg_ = BubbleInfoUpdateMsg.newBuilder((BubbleInfoUpdateMsg) msg_).mergeFrom(value)
                            .buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 23) {
                    bubbleInfoUpdateMsgBuilder_.mergeFrom(value);
                }
                bubbleInfoUpdateMsgBuilder_.setMessage(value);
            }
            msgCase_ = 23;
            return this;
        }

    }

}
