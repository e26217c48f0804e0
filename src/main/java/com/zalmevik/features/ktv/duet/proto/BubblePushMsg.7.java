package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Immutable push message for a bubble; exactly one payload of the msg oneof is held in msg_, and
 * msgCase_ says which (0 means none is set).
 */
public final class BubblePushMsg extends GeneratedMessageV3 implements BubblePushMsgOrBuilder {
    public int msgCase_ = 0;
    /**
     * Holds either a String or a ByteString, the same two forms the builder's setBubbleId and
     * setBubbleIdBytes store.
     */
    public volatile Object bubbleId_;
    public int bubbleType_;
    public boolean actionSignal_;
    public long actionSignalTs_;
    public Object msg_;
    public BubbleInfo bubbleInfo_;

    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        BubblePushMsgOrBuilder {
      public long actionSignalTs_;
      public boolean actionSignal_;
      public SingleFieldBuilderV3<
          BubbleInfo, BubbleInfo.Builder, BubbleInfoOrBuilder> bubbleInfoBuilder_;
      public SingleFieldBuilderV3<
          BubbleInfoUpdateMsg, BubbleInfoUpdateMsg.Builder, BubbleInfoUpdateMsgOrBuilder> bubbleInfoUpdateMsgBuilder_;
      public SingleFieldBuilderV3<
          CloseBubbleMsg, CloseBubbleMsg.Builder, CloseBubbleMsgOrBuilder> closeBubbleBuilder_;
      public SingleFieldBuilderV3<
          CloseMicMsg, CloseMicMsg.Builder, CloseMicMsgOrBuilder> closeMicBuilder_;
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
      public Object msg_;
      public SingleFieldBuilderV3<
          OpenMicMsg, OpenMicMsg.Builder, OpenMicMsgOrBuilder> openMicBuilder_;
      public SingleFieldBuilderV3<
          PickMusicsMsg, PickMusicsMsg.Builder, PickMusicsMsgOrBuilder> pickMusicsBuilder_;
      public SingleFieldBuilderV3<
          BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder> sendGiftMsgBuilder_;
      public SingleFieldBuilderV3<
          BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder> singingInfoBuilder_;
      public SingleFieldBuilderV3<
          BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder> stopComboMsgBuilder_;
      public SingleFieldBuilderV3<
          UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;
      /**
       * Field number of the active oneof case (10 to 25, with no setter here for 20 or 21); 0
       * until a payload is set. Every setter and merger below overwrites it, so only the last
       * payload set survives.
       */
      public int msgCase_ = 0;
      /**
       * A String from setBubbleId or a ByteString from setBubbleIdBytes.
       */
      public Object bubbleId_ = "";
      public int bubbleType_ = 0;
      public BubbleInfo bubbleInfo_ = null;

      public Builder setBubbleId(
          String value) {
        // Robust hot-patch hook: a patched implementation may handle the call instead
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
        // PatchProxyResult.class is the "no patch ran" sentinel; any other value is the patched
        // method's return and is passed back unchanged.
        if (ref != PatchProxyResult.class) {
          return (BubblePushMsg.Builder) ref;
        }
        if (value == null) {
    throw new NullPointerException();
  }

        bubbleId_ = value;
        onChanged();
        return this;
      }

      public Builder setBubbleIdBytes(
          ByteString value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before they are stored, so the field always decodes as
  // a string.
  BubblePushMsg.checkByteStringIsUtf8(value);

        bubbleId_ = value;
        onChanged();
        return this;
      }

      public Builder setBubbleTypeValue(int value) {
        // The patch lookup, including boxing the primitive argument, only runs when patch support
        // is reported for Builder.
        if (PatchProxy.isSupport(Builder.class)) {
          Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
          if (ref != PatchProxyResult.class) {
            return (Builder) ref;
          }
        }
        // Stores the raw number without checking it against BubbleType, so numbers not in the enum
        // are kept as they are.
        bubbleType_ = value;
        onChanged();
        return this;
      }

      public Builder setBubbleType(BubbleType value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (value == null) {
    throw new NullPointerException();
  }

        // Only the enum's wire number is stored, so this and setBubbleTypeValue write the same
        // field.
        bubbleType_ = value.getNumber();
        onChanged();
        return this;
      }

      public Builder setBubbleInfo(BubbleInfo value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
        if (ref != PatchProxyResult.class) {
          return (BubblePushMsg.Builder) ref;
        }
        // Until a nested field builder exists, the value lives in bubbleInfo_. Afterwards the
        // builder owns it and bubbleInfo_ is not written.
        if (bubbleInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          bubbleInfo_ = value;
          onChanged();
        } else {
          bubbleInfoBuilder_.setMessage(value);
        }

        return this;
      }

      public Builder mergeJoinBubble(JoinBubbleMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "44");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (joinBubbleBuilder_ == null) {
          // Merge into the held value only when the oneof already carries this case
          if (msgCase_ == 10 &&
              msg_ != JoinBubbleMsg.getDefaultInstance()) {
            // buildPartial skips the initialization check, so a merge never throws on unset
            // required fields.
            msg_ = JoinBubbleMsg.newBuilder((JoinBubbleMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            // When another case was active, its payload is discarded, not merged.
            msg_ = value;
          }
          onChanged();
        } else {
          // With a field builder, that builder holds the payload, so msg_ is left alone on this
          // path.
          if (msgCase_ == 10) {
            joinBubbleBuilder_.mergeFrom(value);
          }
          joinBubbleBuilder_.setMessage(value);
        }
        // The case is set only after the payload is stored, so msgCase_ names a case whose payload
        // is in place.
        msgCase_ = 10;
        return this;
      }

      public Builder mergeLeaveBubble(LeaveBubbleMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "52");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (leaveBubbleBuilder_ == null) {
          if (msgCase_ == 11 &&
              msg_ != LeaveBubbleMsg.getDefaultInstance()) {
            msg_ = LeaveBubbleMsg.newBuilder((LeaveBubbleMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 11) {
            leaveBubbleBuilder_.mergeFrom(value);
          }
          leaveBubbleBuilder_.setMessage(value);
        }
        msgCase_ = 11;
        return this;
      }

      public Builder setCloseBubble(CloseBubbleMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "58");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // A set replaces any payload of any case. Null is rejected here only when no field builder
        // exists.
        if (closeBubbleBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          msg_ = value;
          onChanged();
        } else {
          closeBubbleBuilder_.setMessage(value);
        }
        // Setting this case silently clears whatever payload another case held.
        msgCase_ = 12;
        return this;
      }

      public Builder mergeDuetMatchSuccess(DuetMatchSuccessMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "68");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (duetMatchSuccessBuilder_ == null) {
          if (msgCase_ == 13 &&
              msg_ != DuetMatchSuccessMsg.getDefaultInstance()) {
            msg_ = DuetMatchSuccessMsg.newBuilder((DuetMatchSuccessMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 13) {
            duetMatchSuccessBuilder_.mergeFrom(value);
          }
          duetMatchSuccessBuilder_.setMessage(value);
        }
        msgCase_ = 13;
        return this;
      }

      public Builder mergeSingingInfo(BubbleSingingInfo value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "76");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (singingInfoBuilder_ == null) {
          if (msgCase_ == 14 &&
              msg_ != BubbleSingingInfo.getDefaultInstance()) {
            msg_ = BubbleSingingInfo.newBuilder((BubbleSingingInfo) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 14) {
            singingInfoBuilder_.mergeFrom(value);
          }
          singingInfoBuilder_.setMessage(value);
        }
        msgCase_ = 14;
        return this;
      }

      public Builder mergeFinishSing(FinishSingMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "84");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (finishSingBuilder_ == null) {
          if (msgCase_ == 15 &&
              msg_ != FinishSingMsg.getDefaultInstance()) {
            msg_ = FinishSingMsg.newBuilder((FinishSingMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 15) {
            finishSingBuilder_.mergeFrom(value);
          }
          finishSingBuilder_.setMessage(value);
        }
        msgCase_ = 15;
        return this;
      }

      public Builder mergePickMusics(PickMusicsMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "92");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (pickMusicsBuilder_ == null) {
          if (msgCase_ == 16 &&
              msg_ != PickMusicsMsg.getDefaultInstance()) {
            msg_ = PickMusicsMsg.newBuilder((PickMusicsMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 16) {
            pickMusicsBuilder_.mergeFrom(value);
          }
          pickMusicsBuilder_.setMessage(value);
        }
        msgCase_ = 16;
        return this;
      }

      public Builder mergeUnpickMusic(UnpickMusicMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "100");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (unpickMusicBuilder_ == null) {
          if (msgCase_ == 17 &&
              msg_ != UnpickMusicMsg.getDefaultInstance()) {
            msg_ = UnpickMusicMsg.newBuilder((UnpickMusicMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 17) {
            unpickMusicBuilder_.mergeFrom(value);
          }
          unpickMusicBuilder_.setMessage(value);
        }
        msgCase_ = 17;
        return this;
      }

      public Builder mergeOpenMic(OpenMicMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "108");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (openMicBuilder_ == null) {
          if (msgCase_ == 18 &&
              msg_ != OpenMicMsg.getDefaultInstance()) {
            msg_ = OpenMicMsg.newBuilder((OpenMicMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 18) {
            openMicBuilder_.mergeFrom(value);
          }
          openMicBuilder_.setMessage(value);
        }
        msgCase_ = 18;
        return this;
      }

      public Builder setCloseMic(CloseMicMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "114");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (closeMicBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          msg_ = value;
          onChanged();
        } else {
          closeMicBuilder_.setMessage(value);
        }
        msgCase_ = 19;
        return this;
      }

      public Builder setCmtMsg(BubbleCmtMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "122");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (cmtMsgBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          msg_ = value;
          onChanged();
        } else {
          cmtMsgBuilder_.setMessage(value);
        }
        // Case 22 is set even though the payload shares msg_ with every other case.
        msgCase_ = 22;
        return this;
      }

      public Builder setBubbleInfoUpdateMsg(BubbleInfoUpdateMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "130");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (bubbleInfoUpdateMsgBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          msg_ = value;
          onChanged();
        } else {
          bubbleInfoUpdateMsgBuilder_.setMessage(value);
        }
        msgCase_ = 23;
        return this;
      }

      public Builder mergeSendGiftMsg(BubbleSendGiftMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "140");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (sendGiftMsgBuilder_ == null) {
          if (msgCase_ == 24 &&
              msg_ != BubbleSendGiftMsg.getDefaultInstance()) {
            msg_ = BubbleSendGiftMsg.newBuilder((BubbleSendGiftMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 24) {
            sendGiftMsgBuilder_.mergeFrom(value);
          }
          sendGiftMsgBuilder_.setMessage(value);
        }
        msgCase_ = 24;
        return this;
      }

      /**
       * Takes the same message type as mergeSendGiftMsg, but the payload is stored under case 25,
       * not 24. Only msgCase_ tells a stop-combo payload from a send-gift one.
       */
      public Builder mergeStopComboMsg(BubbleSendGiftMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "148");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (stopComboMsgBuilder_ == null) {
          // Merging happens only if the payload already held is a stop-combo payload. A send-gift
          // payload of the same type under case 24 is replaced, not merged.
          if (msgCase_ == 25 &&
              msg_ != BubbleSendGiftMsg.getDefaultInstance()) {
            msg_ = BubbleSendGiftMsg.newBuilder((BubbleSendGiftMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 25) {
            stopComboMsgBuilder_.mergeFrom(value);
          }
          stopComboMsgBuilder_.setMessage(value);
        }
        msgCase_ = 25;
        return this;
      }

      /**
       * Primitive setters use the same support check as setBubbleTypeValue, so no boxing happens
       * when patching is not active.
       */
      public Builder setActionSignal(boolean value) {
        if (PatchProxy.isSupport(Builder.class)) {
          Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "37");
          if (ref != PatchProxyResult.class) {
            return (Builder) ref;
          }
        }

        actionSignal_ = value;
        onChanged();
        return this;
      }

      /**
       * The timestamp is stored exactly as given; no unit or range is enforced here.
       */
      public Builder setActionSignalTs(long value) {
        if (PatchProxy.isSupport(Builder.class)) {
          Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "39");
          if (ref != PatchProxyResult.class) {
            return (Builder) ref;
          }
        }

        actionSignalTs_ = value;
        // Notifies the parent builder, if any, that this builder changed, the same as every other
        // setter here.
        onChanged();
        return this;
      }
    }
  }
