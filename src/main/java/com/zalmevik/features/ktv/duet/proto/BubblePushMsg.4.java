package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class BubblePushMsg extends GeneratedMessageV3 implements BubblePushMsgOrBuilder {
    /**
     * Oneof case tag for msg_. 0 means no member is set, and msg_ is read only under the matching
     * case.
     */
    public int msgCase_ = 0;
    /**
     * Holds either a String or a ByteString, converted lazily on access.
     */
    public volatile Object bubbleId_;
    public int bubbleType_;
    public long timestamp_;
    public boolean actionSignal_;
    public long actionSignalTs_;
    public Object msg_;
    public BubbleInfo bubbleInfo_;

    public static final class Builder extends GeneratedMessageV3.Builder<BubblePushMsg.Builder> implements BubblePushMsgOrBuilder {
        public long actionSignalTs_;
        public boolean actionSignal_;
        public SingleFieldBuilderV3<BubbleInfo, BubbleInfo.Builder, BubbleInfoOrBuilder> bubbleInfoBuilder_;
        public SingleFieldBuilderV3<BubbleInfoUpdateMsg, BubbleInfoUpdateMsg.Builder, BubbleInfoUpdateMsgOrBuilder> bubbleInfoUpdateMsgBuilder_;
        public SingleFieldBuilderV3<CloseBubbleMsg, CloseBubbleMsg.Builder, CloseBubbleMsgOrBuilder> closeBubbleBuilder_;
        public SingleFieldBuilderV3<CloseMicMsg, CloseMicMsg.Builder, CloseMicMsgOrBuilder> closeMicBuilder_;
        public SingleFieldBuilderV3<BubbleCmtMsg, BubbleCmtMsg.Builder, BubbleCmtMsgOrBuilder> cmtMsgBuilder_;
        /**
         * Holds the oneof value only while that field has no nested builder. Once a builder is
         * created, the value moves into the builder and this is set to null.
         */
        public Object msg_;
        public SingleFieldBuilderV3<OpenMicMsg, OpenMicMsg.Builder, OpenMicMsgOrBuilder> openMicBuilder_;
        public SingleFieldBuilderV3<PickMusicsMsg, PickMusicsMsg.Builder, PickMusicsMsgOrBuilder> pickMusicsBuilder_;
        public SingleFieldBuilderV3<BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder> sendGiftMsgBuilder_;
        public SingleFieldBuilderV3<BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder> singingInfoBuilder_;
        public SingleFieldBuilderV3<BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder> stopComboMsgBuilder_;
        public long timestamp_;
        public SingleFieldBuilderV3<UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;
        /**
         * Oneof discriminator paired with msg_ and the per-field nested builders. 0 means no
         * member is set. Every getter casts msg_ only after checking this tag, so msg_ must always
         * hold the type that matches the current case.
         */
        public int msgCase_ = 0;
        public Object bubbleId_ = "";
        public int bubbleType_ = 0;
        public BubbleInfo bubbleInfo_ = null;

        public BubblePushMsg.Builder clearMsg() {
            // Hot-patch hook: a patched implementation may supply the result instead
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "17");
            // PatchProxyResult.class is the sentinel for "no patch applied". Any other object is
            // the patched result and replaces the body below.
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            // Resets whichever oneof member is active without touching the nested builders. Their
            // stale contents stay hidden because every getter checks msgCase_ first.
            this.msgCase_ = 0;
            this.msg_ = null;
            this.onChanged();
            return this;
        }

        public BubblePushMsg.Builder clearPickMusics() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "93");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            // Without a nested builder, onChanged fires only if this field was the active case.
            // Clearing when a different case is set leaves that case untouched.
            if (this.pickMusicsBuilder_ == null) {
                if (this.msgCase_ == 16) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 16) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                // The builder is cleared even when another case is active. The getters ignore its
                // contents unless msgCase_ is 16, so this only drops stale state.
                this.pickMusicsBuilder_.clear();
            }
            return this;
        }

        public BubblePushMsg.Builder clearSingingInfo() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "77");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            if (this.singingInfoBuilder_ == null) {
                if (this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                this.singingInfoBuilder_.clear();
            }
            return this;
        }

        public BubblePushMsg.Builder clearUnpickMusic() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "101");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            if (this.unpickMusicBuilder_ == null) {
                if (this.msgCase_ == 17) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 17) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                this.unpickMusicBuilder_.clear();
            }
            return this;
        }

        public BubblePushMsg.Builder clearOpenMic() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "109");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            if (this.openMicBuilder_ == null) {
                if (this.msgCase_ == 18) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 18) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                this.openMicBuilder_.clear();
            }
            return this;
        }

        public BubblePushMsg.Builder clearSendGiftMsg() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "141");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            if (this.sendGiftMsgBuilder_ == null) {
                if (this.msgCase_ == 24) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 24) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                this.sendGiftMsgBuilder_.clear();
            }
            return this;
        }

        public BubblePushMsg.Builder clearStopComboMsg() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "149");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            if (this.stopComboMsgBuilder_ == null) {
                if (this.msgCase_ == 25) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 25) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                this.stopComboMsgBuilder_.clear();
            }
            return this;
        }

        public BubblePushMsg.Builder clearTimestamp() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "36");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            // 0 is the value a fresh builder starts with, so after this the field reads as never
            // set.
            this.timestamp_ = 0L;
            this.onChanged();
            return this;
        }

        @Override
        public long getActionSignalTs() {
            return this.actionSignalTs_;
        }

        @Override
        public String getBubbleId() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "18");
            if (patchResult != PatchProxyResult.class) {
                return (String)patchResult;
            }
            // bubbleId_ holds either a String or a ByteString. The first String read decodes the
            // UTF-8 bytes and caches the String, so later reads skip the conversion.
            Object ref = this.bubbleId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.bubbleId_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        @Override
        public ByteString getBubbleIdBytes() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "19");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString)patchResult;
            }
            // This is the mirror of getBubbleId: a String is encoded once to UTF-8 and cached as a
            // ByteString. The field flips form depending on which accessor ran last.
            Object ref = this.bubbleId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.bubbleId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        @Override
        public BubbleInfo getBubbleInfo() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "27");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo)patchResult;
            }
            if (this.bubbleInfoBuilder_ == null) {
                // An unset message field reads as the default instance, never null.
                return this.bubbleInfo_ == null ? BubbleInfo.getDefaultInstance() : this.bubbleInfo_;
            } else {
                return (BubbleInfo)this.bubbleInfoBuilder_.getMessage();
            }
        }

        public BubbleInfo.Builder getBubbleInfoBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "32");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder)patchResult;
            }
            // Obtaining a mutable sub-builder counts as a change, because edits made through it
            // are not seen by this builder directly.
            this.onChanged();
            return (BubbleInfo.Builder)this.getBubbleInfoFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<BubbleInfo, BubbleInfo.Builder, BubbleInfoOrBuilder> getBubbleInfoFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "34");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3)patchResult;
            }
            if (this.bubbleInfoBuilder_ == null) {
                // The current value, or the default instance when unset, is handed to the nested
                // builder. bubbleInfo_ is then nulled so the builder is the single source of
                // truth. Reads below check the builder first for that reason.
                this.bubbleInfoBuilder_ = new SingleFieldBuilderV3<>(this.getBubbleInfo(), this.getParentForChildren(), this.isClean());
                this.bubbleInfo_ = null;
            }
            return this.bubbleInfoBuilder_;
        }

        @Override
        public BubbleInfoOrBuilder getBubbleInfoOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "33");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfoOrBuilder)patchResult;
            }
            if (this.bubbleInfoBuilder_ != null) {
                return (BubbleInfoOrBuilder)this.bubbleInfoBuilder_.getMessageOrBuilder();
            } else {
                return this.bubbleInfo_ == null ? BubbleInfo.getDefaultInstance() : this.bubbleInfo_;
            }
        }

        @Override
        public boolean getActionSignal() {
            return this.actionSignal_;
        }

        @Override
        public CloseBubbleMsg getCloseBubble() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "57");
            if (patchResult != PatchProxyResult.class) {
                return (CloseBubbleMsg)patchResult;
            }
            if (this.closeBubbleBuilder_ == null) {
                // The cast is valid only because case 12 guarantees msg_ is a CloseBubbleMsg. Any
                // other case reads as the default instance, even if msg_ holds another type.
                return (CloseBubbleMsg)(this.msgCase_ == 12 ? (CloseBubbleMsg)this.msg_ : CloseBubbleMsg.getDefaultInstance());
            } else {
                // A leftover builder from an earlier use is ignored unless the case is still 12.
                return this.msgCase_ == 12 ? (CloseBubbleMsg)this.closeBubbleBuilder_.getMessage() : CloseBubbleMsg.getDefaultInstance();
            }
        }

        public CloseBubbleMsg.Builder getCloseBubbleBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "62");
            if (patchResult != PatchProxyResult.class) {
                return (CloseBubbleMsg.Builder)patchResult;
            }
            return (CloseBubbleMsg.Builder)this.getCloseBubbleFieldBuilder().getBuilder();
        }

        // Switches the oneof to this field and moves any current value into a nested builder
        public final SingleFieldBuilderV3<CloseBubbleMsg, CloseBubbleMsg.Builder, CloseBubbleMsgOrBuilder> getCloseBubbleFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "64");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3)patchResult;
            }
            if (this.closeBubbleBuilder_ == null) {
                // Only a value already in case 12 is carried over. For example, with msgCase_ 23
                // the BubbleInfoUpdateMsg in msg_ is discarded here.
                if (this.msgCase_ != 12) {
                    this.msg_ = CloseBubbleMsg.getDefaultInstance();
                }

                this.closeBubbleBuilder_ = new SingleFieldBuilderV3<>((CloseBubbleMsg)this.msg_, this.getParentForChildren(), this.isClean());
                this.msg_ = null;
            }

            this.msgCase_ = 12;
            this.onChanged();
            return this.closeBubbleBuilder_;
        }

        @Override
        public CloseBubbleMsgOrBuilder getCloseBubbleOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "63");
            if (patchResult != PatchProxyResult.class) {
                return (CloseBubbleMsgOrBuilder)patchResult;
            }
            // With a nested builder present, this returns its live view, so the result can change
            // as the builder is edited.
            return this.msgCase_ == 12 && this.closeBubbleBuilder_ != null ? (CloseBubbleMsgOrBuilder)this.closeBubbleBuilder_.getMessageOrBuilder() : (this.msgCase_ == 12 ? (CloseBubbleMsg)this.msg_ : CloseBubbleMsg.getDefaultInstance());
        }

        @Override
        public BubbleInfoUpdateMsg getBubbleInfoUpdateMsg() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "129");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfoUpdateMsg)patchResult;
            }
            if (this.bubbleInfoUpdateMsgBuilder_ == null) {
                // The cast relies on case 23 meaning msg_ is a BubbleInfoUpdateMsg.
                return (BubbleInfoUpdateMsg)(this.msgCase_ == 23 ? (BubbleInfoUpdateMsg)this.msg_ : BubbleInfoUpdateMsg.getDefaultInstance());
            } else {
                return this.msgCase_ == 23 ? (BubbleInfoUpdateMsg)this.bubbleInfoUpdateMsgBuilder_.getMessage() : BubbleInfoUpdateMsg.getDefaultInstance();
            }
        }

        public BubbleInfoUpdateMsg.Builder getBubbleInfoUpdateMsgBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "134");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfoUpdateMsg.Builder)patchResult;
            }
            return (BubbleInfoUpdateMsg.Builder)this.getBubbleInfoUpdateMsgFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<BubbleInfoUpdateMsg, BubbleInfoUpdateMsg.Builder, BubbleInfoUpdateMsgOrBuilder> getBubbleInfoUpdateMsgFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "136");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3)patchResult;
            }
            if (this.bubbleInfoUpdateMsgBuilder_ == null) {
                // Same pattern as closeBubble, with case 23. Any other case's msg_ is replaced by
                // the default instance before wrapping.
                if (this.msgCase_ != 23) {
                    this.msg_ = BubbleInfoUpdateMsg.getDefaultInstance();
                }

                this.bubbleInfoUpdateMsgBuilder_ = new SingleFieldBuilderV3<>((BubbleInfoUpdateMsg)this.msg_, this.getParentForChildren(), this.isClean());
                this.msg_ = null;
            }

            this.msgCase_ = 23;
            this.onChanged();
            return this.bubbleInfoUpdateMsgBuilder_;
        }

        @Override
        public BubbleInfoUpdateMsgOrBuilder getBubbleInfoUpdateMsgOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "135");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfoUpdateMsgOrBuilder)patchResult;
            }
            return this.msgCase_ == 23 && this.bubbleInfoUpdateMsgBuilder_ != null ? (BubbleInfoUpdateMsgOrBuilder)this.bubbleInfoUpdateMsgBuilder_.getMessageOrBuilder() : (this.msgCase_ == 23 ? (BubbleInfoUpdateMsg)this.msg_ : BubbleInfoUpdateMsg.getDefaultInstance());
        }

        @Override
        public BubbleType getBubbleType() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "24");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleType)patchResult;
            }
            // An unknown numeric value maps to UNRECOGNIZED rather than null. The raw number is
            // kept and is still available from getBubbleTypeValue.
            BubbleType result = BubbleType.valueOf(this.bubbleType_);
            return result == null ? BubbleType.UNRECOGNIZED : result;
        }

        @Override
        public int getBubbleTypeValue() {
            // Returns the raw wire number, including values that BubbleType does not define.
            return this.bubbleType_;
        }

        @Override
        public CloseMicMsg getCloseMic() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "113");
            if (patchResult != PatchProxyResult.class) {
                return (CloseMicMsg)patchResult;
            }
            if (this.closeMicBuilder_ == null) {
                return (CloseMicMsg)(this.msgCase_ == 19 ? (CloseMicMsg)this.msg_ : CloseMicMsg.getDefaultInstance());
            } else {
                return this.msgCase_ == 19 ? (CloseMicMsg)this.closeMicBuilder_.getMessage() : CloseMicMsg.getDefaultInstance();
            }
        }

        public CloseMicMsg.Builder getCloseMicBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "118");
            if (patchResult != PatchProxyResult.class) {
                return (CloseMicMsg.Builder)patchResult;
            }
            return (CloseMicMsg.Builder)this.getCloseMicFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<CloseMicMsg, CloseMicMsg.Builder, CloseMicMsgOrBuilder> getCloseMicFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "120");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3)patchResult;
            }
            if (this.closeMicBuilder_ == null) {
                // Same pattern, with case 19. Acquiring this builder always makes closeMic the
                // active oneof member.
                if (this.msgCase_ != 19) {
                    this.msg_ = CloseMicMsg.getDefaultInstance();
                }

                this.closeMicBuilder_ = new SingleFieldBuilderV3<>((CloseMicMsg)this.msg_, this.getParentForChildren(), this.isClean());
                this.msg_ = null;
            }

            this.msgCase_ = 19;
            this.onChanged();
            return this.closeMicBuilder_;
        }

        @Override
        public CloseMicMsgOrBuilder getCloseMicOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "119");
            if (patchResult != PatchProxyResult.class) {
                return (CloseMicMsgOrBuilder)patchResult;
            }
            return this.msgCase_ == 19 && this.closeMicBuilder_ != null ? (CloseMicMsgOrBuilder)this.closeMicBuilder_.getMessageOrBuilder() : (this.msgCase_ == 19 ? (CloseMicMsg)this.msg_ : CloseMicMsg.getDefaultInstance());
        }

        @Override
        public BubbleCmtMsg getCmtMsg() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "121");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleCmtMsg)patchResult;
            }
            if (this.cmtMsgBuilder_ == null) {
                // The cast relies on case 22 meaning msg_ is a BubbleCmtMsg. Otherwise this
                // returns the default instance.
                return (BubbleCmtMsg)(this.msgCase_ == 22 ? (BubbleCmtMsg)this.msg_ : BubbleCmtMsg.getDefaultInstance());
            } else {
                return this.msgCase_ == 22 ? (BubbleCmtMsg)this.cmtMsgBuilder_.getMessage() : BubbleCmtMsg.getDefaultInstance();
            }
        }

    }
}
