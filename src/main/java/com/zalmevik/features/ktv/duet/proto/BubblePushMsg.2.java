package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.InputStream;

public final class BubblePushMsg extends
    com.google.protobuf.GeneratedMessageV3 implements
    BubblePushMsgOrBuilder {

    /**
     * Holds the number of the one field from the msg group that is set, or 0 when none is. It is
     * always one of 10 to 19 or 22 to 25. Every cast of msg_ in this class trusts this number, so
     * msg_ and msgCase_ must always be changed together. If msg_ holds a different type than
     * msgCase_ names, those casts throw ClassCastException.
     */
    public int msgCase_ = 0;
    /**
     * Holds the value of the field that msgCase_ names. It is only read after msgCase_ has been
     * checked.
     */
    public java.lang.Object msg_;

    /**
     * Holds either a String or a ByteString. GeneratedMessageV3.writeString and computeStringSize
     * accept both, so the write and size code pass it as it is.
     */
    public volatile java.lang.Object bubbleId_;

    public int bubbleType_;

    /**
     * Null means bubble_info is absent. That is why it is written and hashed only when it is
     * non-null.
     */
    public BubbleInfo bubbleInfo_;

    /**
     * <pre>
     * bubble info
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleInfo bubble_info = 3;</code>
     *
     * @return Whether the bubbleInfo field is set.
     */
    @java.lang.Override
    public boolean hasBubbleInfo() {
        return bubbleInfo_ != null;
    }

    /**
     * Field 4 is a uint64 kept in a signed long. Values above Long.MAX_VALUE come out negative in
     * Java: 2^64 - 1 reads as -1. Use Long.toUnsignedString or Long.compareUnsigned when showing
     * or comparing it.
     */
    public long timestamp_;

    /**
     * <code>uint64 timestamp = 4;</code>
     *
     * @return The timestamp.
     */
    @java.lang.Override
    public long getTimestamp() {
        return timestamp_;
    }

    public boolean actionSignal_;

    public long actionSignalTs_;

    /**
     * <pre>
     * user join bubble push
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.JoinBubbleMsg join_bubble = 10;</code>
     *
     * @return Whether the joinBubble field is set.
     */
    @java.lang.Override
    public boolean hasJoinBubble() {
        return msgCase_ == 10;
    }

    /**
     * <pre>
     * user leave bubble push
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.LeaveBubbleMsg leave_bubble = 11;</code>
     *
     * @return Whether the leaveBubble field is set.
     */
    @java.lang.Override
    public boolean hasLeaveBubble() {
        return msgCase_ == 11;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.CloseBubbleMsg close_bubble = 12;</code>
     *
     * @return Whether the closeBubble field is set.
     */
    @java.lang.Override
    public boolean hasCloseBubble() {
        return msgCase_ == 12;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.DuetMatchSuccessMsg duet_match_success = 13;</code>
     *
     * @return Whether the duetMatchSuccess field is set.
     */
    @java.lang.Override
    public boolean hasDuetMatchSuccess() {
        return msgCase_ == 13;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo singing_info = 14;</code>
     *
     * @return Whether the singingInfo field is set.
     */
    @java.lang.Override
    public boolean hasSingingInfo() {
        return msgCase_ == 14;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo singing_info = 14;</code>
     *
     * @return The singingInfo.
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo getSingingInfo() {
        // If PatchProxy returns anything other than the PatchProxyResult.class marker, that value
        // replaces the result and the body below is skipped. The same pattern guards every method
        // that calls PatchProxy.
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "16");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo) o;
        }
        // Never returns null. When another field from the msg group is set, or none is, the shared
        // default instance comes back instead.
        if (msgCase_ == 14) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo.getDefaultInstance();
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo singing_info = 14;</code>
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder getSingingInfoOrBuilder() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "17");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder) o;
        }
        if (msgCase_ == 14) {
            // The message is its own OrBuilder, so the stored value is returned without a copy.
            return (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo.getDefaultInstance();
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.FinishSingMsg finish_sing = 15;</code>
     *
     * @return Whether the finishSing field is set.
     */
    @java.lang.Override
    public boolean hasFinishSing() {
        return msgCase_ == 15;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.PickMusicsMsg pick_musics = 16;</code>
     *
     * @return Whether the pickMusics field is set.
     */
    @java.lang.Override
    public boolean hasPickMusics() {
        return msgCase_ == 16;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg unpick_music = 17;</code>
     *
     * @return Whether the unpickMusic field is set.
     */
    @java.lang.Override
    public boolean hasUnpickMusic() {
        return msgCase_ == 17;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg unpick_music = 17;</code>
     *
     * @return The unpickMusic.
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg getUnpickMusic() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "22");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg) o;
        }
        if (msgCase_ == 17) {
            // Returns the default UnpickMusicMsg whenever msgCase_ is not 17, so a caller cannot
            // tell "unset" from "empty" without hasUnpickMusic.
            return (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg.getDefaultInstance();
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg unpick_music = 17;</code>
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.UnpickMusicMsgOrBuilder getUnpickMusicOrBuilder() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "23");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsgOrBuilder) o;
        }
        if (msgCase_ == 17) {
            return (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg.getDefaultInstance();
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.OpenMicMsg open_mic = 18;</code>
     *
     * @return Whether the openMic field is set.
     */
    @java.lang.Override
    public boolean hasOpenMic() {
        return msgCase_ == 18;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.CloseMicMsg close_mic = 19;</code>
     *
     * @return Whether the closeMic field is set.
     */
    @java.lang.Override
    public boolean hasCloseMic() {
        return msgCase_ == 19;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleCmtMsg cmt_msg = 22;</code>
     *
     * @return Whether the cmtMsg field is set.
     */
    @java.lang.Override
    public boolean hasCmtMsg() {
        return msgCase_ == 22;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleInfoUpdateMsg bubble_info_update_msg = 23;</code>
     *
     * @return Whether the bubbleInfoUpdateMsg field is set.
     */
    @java.lang.Override
    public boolean hasBubbleInfoUpdateMsg() {
        return msgCase_ == 23;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg send_gift_msg = 24;</code>
     *
     * @return Whether the sendGiftMsg field is set.
     */
    @java.lang.Override
    public boolean hasSendGiftMsg() {
        return msgCase_ == 24;
    }

    /**
     * <pre>
     * 中止礼物连击
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg stop_combo_msg = 25;</code>
     *
     * @return Whether the stopComboMsg field is set.
     */
    @java.lang.Override
    public boolean hasStopComboMsg() {
        return msgCase_ == 25;
    }

    /**
     * <pre>
     * 中止礼物连击
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg stop_combo_msg = 25;</code>
     *
     * @return The stopComboMsg.
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg getStopComboMsg() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "34");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) o;
        }
        // Fields 24 (send_gift_msg) and 25 (stop_combo_msg) both hold a BubbleSendGiftMsg. Only
        // msgCase_ tells a gift push from a stop-combo push, so test msgCase_, not the type of
        // msg_.
        if (msgCase_ == 25) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg.getDefaultInstance();
    }

    /**
     * <pre>
     * 中止礼物连击
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg stop_combo_msg = 25;</code>
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsgOrBuilder getStopComboMsgOrBuilder() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "35");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsgOrBuilder) o;
        }
        if (msgCase_ == 25) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg.getDefaultInstance();
    }

    @java.lang.Override
    public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "1");
        if (o != PatchProxyResult.class) {
            return (com.google.protobuf.GeneratedMessageV3.FieldAccessorTable) o;
        }
        // Builds the reflection accessors for this class and its Builder on first use. Later calls
        // reuse them.
        return BubbleKlinkMsgProto.bubblePushMsgFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.zalmevik.features.ktv.duet.proto.BubblePushMsg.class, com.zalmevik.features.ktv.duet.proto.BubblePushMsg.Builder.class);
    }

    /**
     * Memo state: -1 means not yet checked, 0 means invalid, 1 means valid. This message has no
     * required fields to check, so the first call stores 1.
     */
    public byte memoizedIsInitialized = -1;

    @java.lang.Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
        // A true result means PatchProxy has handled the call, so nothing is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, BubblePushMsg.class, "36")) {
            return;
        }
        // Fields at their default value are skipped: empty string, 0, false or null. A message
        // with nothing set serializes to no bytes except any unknown fields.
        if (!getBubbleIdBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 1, bubbleId_);
        }
        // Field 2 is left off the wire whenever it equals DUET's number. A reader then sees
        // nothing for field 2, so the value DUET is never sent.
        if (bubbleType_ != com.zalmevik.features.ktv.duet.proto.BubbleType.DUET.getNumber()) {
            output.writeEnum(2, bubbleType_);
        }
        if (bubbleInfo_ != null) {
            output.writeMessage(3, getBubbleInfo());
        }
        if (timestamp_ != 0L) {
            output.writeUInt64(4, timestamp_);
        }
        if (actionSignal_ != false) {
            output.writeBool(5, actionSignal_);
        }
        if (actionSignalTs_ != 0L) {
            output.writeUInt64(6, actionSignalTs_);
        }
        // At most one of these branches can match, because msgCase_ holds a single value. Fields
        // go out in ascending number order.
        if (msgCase_ == 10) {
            output.writeMessage(10, (com.zalmevik.features.ktv.duet.proto.JoinBubbleMsg) msg_);
        }
        if (msgCase_ == 11) {
            output.writeMessage(11, (com.zalmevik.features.ktv.duet.proto.LeaveBubbleMsg) msg_);
        }
        if (msgCase_ == 12) {
            output.writeMessage(12, (com.zalmevik.features.ktv.duet.proto.CloseBubbleMsg) msg_);
        }
        if (msgCase_ == 13) {
            output.writeMessage(13, (com.zalmevik.features.ktv.duet.proto.DuetMatchSuccessMsg) msg_);
        }
        if (msgCase_ == 14) {
            output.writeMessage(14, (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo) msg_);
        }
        if (msgCase_ == 15) {
            output.writeMessage(15, (com.zalmevik.features.ktv.duet.proto.FinishSingMsg) msg_);
        }
        if (msgCase_ == 16) {
            output.writeMessage(16, (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) msg_);
        }
        if (msgCase_ == 17) {
            output.writeMessage(17, (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg) msg_);
        }
        if (msgCase_ == 18) {
            output.writeMessage(18, (com.zalmevik.features.ktv.duet.proto.OpenMicMsg) msg_);
        }
        if (msgCase_ == 19) {
            output.writeMessage(19, (com.zalmevik.features.ktv.duet.proto.CloseMicMsg) msg_);
        }
        if (msgCase_ == 22) {
            output.writeMessage(22, (com.zalmevik.features.ktv.duet.proto.BubbleCmtMsg) msg_);
        }
        if (msgCase_ == 23) {
            output.writeMessage(23, (com.zalmevik.features.ktv.duet.proto.BubbleInfoUpdateMsg) msg_);
        }
        if (msgCase_ == 24) {
            output.writeMessage(24, (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_);
        }
        if (msgCase_ == 25) {
            output.writeMessage(25, (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_);
        }
        // Unknown fields are written last, so fields this class does not know about survive a
        // parse and re-serialize round trip.
        unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "37");
        if (o != PatchProxyResult.class) {
            // The replacement value comes back boxed, so it is unboxed through Number.
            return ((Number) o).intValue();
        }
        // -1 means the size has not been computed yet. The result is cached for good, so the
        // fields must not change once the size has been taken. Otherwise a length-prefixed write
        // would carry a stale length.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Every condition here must match the one in writeTo exactly. A field counted but not
        // written, or written but not counted, gives a size that disagrees with the bytes output.
        if (!getBubbleIdBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, bubbleId_);
        }
        if (bubbleType_ != com.zalmevik.features.ktv.duet.proto.BubbleType.DUET.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                .computeEnumSize(2, bubbleType_);
        }
        if (bubbleInfo_ != null) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(3, getBubbleInfo());
        }
        if (timestamp_ != 0L) {
            // Example: a timestamp of 1 costs 2 bytes, one for tag (4 << 3) = 32 and one for the
            // varint value.
            size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(4, timestamp_);
        }
        if (actionSignal_ != false) {
            size += com.google.protobuf.CodedOutputStream
                .computeBoolSize(5, actionSignal_);
        }
        if (actionSignalTs_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(6, actionSignalTs_);
        }
        if (msgCase_ == 10) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(10, (com.zalmevik.features.ktv.duet.proto.JoinBubbleMsg) msg_);
        }
        if (msgCase_ == 11) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(11, (com.zalmevik.features.ktv.duet.proto.LeaveBubbleMsg) msg_);
        }
        if (msgCase_ == 12) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(12, (com.zalmevik.features.ktv.duet.proto.CloseBubbleMsg) msg_);
        }
        if (msgCase_ == 13) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(13, (com.zalmevik.features.ktv.duet.proto.DuetMatchSuccessMsg) msg_);
        }
        if (msgCase_ == 14) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(14, (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo) msg_);
        }
        if (msgCase_ == 15) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(15, (com.zalmevik.features.ktv.duet.proto.FinishSingMsg) msg_);
        }
        if (msgCase_ == 16) {
            // From field 16 up, a tag takes two bytes. For example, (16 << 3) | 2 = 130 is more
            // than 127, while field 15 gives 122 and fits in one byte.
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(16, (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) msg_);
        }
        if (msgCase_ == 17) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(17, (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg) msg_);
        }
        if (msgCase_ == 18) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(18, (com.zalmevik.features.ktv.duet.proto.OpenMicMsg) msg_);
        }
        if (msgCase_ == 19) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(19, (com.zalmevik.features.ktv.duet.proto.CloseMicMsg) msg_);
        }
        if (msgCase_ == 22) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(22, (com.zalmevik.features.ktv.duet.proto.BubbleCmtMsg) msg_);
        }
        if (msgCase_ == 23) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(23, (com.zalmevik.features.ktv.duet.proto.BubbleInfoUpdateMsg) msg_);
        }
        if (msgCase_ == 24) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(24, (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_);
        }
        if (msgCase_ == 25) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(25, (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @java.lang.Override
    public int hashCode() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "39");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // 0 marks a hash not yet computed. A message whose hash really comes out as 0 is rehashed
        // on every call, but the result is the same.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its number and then its value. Default-valued fields are mixed in
        // too, unlike in writeTo. The first step gives 19 * 41 = 779 plus the descriptor's hash.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getBubbleId().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + bubbleType_;
        if (hasBubbleInfo()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getBubbleInfo().hashCode();
        }
        hash = (37 * hash) + 4;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getTimestamp());
        hash = (37 * hash) + 5;
        // hashBoolean gives 1231 for true and 1237 for false, like Boolean.hashCode. hashLong
        // folds the high 32 bits into the low 32 bits.
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getActionSignal());
        hash = (37 * hash) + 6;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getActionSignalTs());
        // Only the field that is set from the msg group adds to the hash. With msgCase_ 0, no
        // branch runs.
        switch (msgCase_) {
            case 10:
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getJoinBubble().hashCode();
                break;
            case 11:
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getLeaveBubble().hashCode();
                break;
            case 12:
                hash = (37 * hash) + 12;
                hash = (53 * hash) + getCloseBubble().hashCode();
                break;
            case 13:
                hash = (37 * hash) + 13;
                hash = (53 * hash) + getDuetMatchSuccess().hashCode();
                break;
            case 14:
                hash = (37 * hash) + 14;
                hash = (53 * hash) + getSingingInfo().hashCode();
                break;
            case 15:
                hash = (37 * hash) + 15;
                hash = (53 * hash) + getFinishSing().hashCode();
                break;
            case 16:
                hash = (37 * hash) + 16;
                hash = (53 * hash) + getPickMusics().hashCode();
                break;
            case 17:
                hash = (37 * hash) + 17;
                hash = (53 * hash) + getUnpickMusic().hashCode();
                break;
            case 18:
                hash = (37 * hash) + 18;
                hash = (53 * hash) + getOpenMic().hashCode();
                break;
            case 19:
                hash = (37 * hash) + 19;
                hash = (53 * hash) + getCloseMic().hashCode();
                break;
            case 22:
                hash = (37 * hash) + 22;
                hash = (53 * hash) + getCmtMsg().hashCode();
                break;
            case 23:
                hash = (37 * hash) + 23;
                hash = (53 * hash) + getBubbleInfoUpdateMsg().hashCode();
                break;
            case 24:
                hash = (37 * hash) + 24;
                hash = (53 * hash) + getSendGiftMsg().hashCode();
                break;
            case 25:
                hash = (37 * hash) + 25;
                hash = (53 * hash) + getStopComboMsg().hashCode();
                break;
            case 0:
            default:
        }
        // Unknown fields are hashed too, so two messages that differ only there hash differently.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferException. Field 2 being absent leaves
     * bubbleType_ at 0.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubblePushMsg.class, "41");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, BubblePushMsg.class, "42");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubblePushMsg.class, "43");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, BubblePushMsg.class, "44");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubblePushMsg.class, "45");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException lets an IOException from the stream pass through as it is, instead of
     * wrapping it.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
        Object o = PatchProxy.applyOneRefs(input, null, BubblePushMsg.class, "46");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubblePushMsg.class, "47");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes. This lets several messages
     * share one stream.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubblePushMsg.class, "49");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
        Object o = PatchProxy.applyOneRefs(input, null, BubblePushMsg.class, "50");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubblePushMsg.class, "51");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "52");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        return newBuilder();
    }

    public static Builder newBuilder(com.zalmevik.features.ktv.duet.proto.BubblePushMsg prototype) {
        Object o = PatchProxy.applyOneRefs(prototype, null, BubblePushMsg.class, "54");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Starts from an empty builder and merges the prototype in. Fields the prototype leaves at
        // their default keep the builder's defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @java.lang.Override
    public Builder toBuilder() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "55");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The default instance has nothing to copy, so a fresh builder is enough for it. Any other
        // message is merged into a new builder.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        Object o = PatchProxy.applyOneRefs(parent, this, BubblePushMsg.class, "56");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        Builder builder = new Builder(parent);
        return builder;
    }

    private BubblePushMsg(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults: empty string, 0, 0L and false. bubbleInfo_ stays null and msgCase_
     * stays 0, so no field from the msg group is set.
     */
    public BubblePushMsg() {
        bubbleId_ = "";
        bubbleType_ = 0;
        timestamp_ = 0L;
        actionSignal_ = false;
        actionSignalTs_ = 0L;
    }

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Shared by every caller that asks for the default. It must never be changed.
     */
    public static final BubblePushMsg DEFAULT_INSTANCE = new BubblePushMsg();

    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.BubblePushMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
