/*
 * Builds and parses the picked-question message of type 503, which records a question id, its text
 * and opaque business bytes. The sending constructor fills a CsPickQuestionMessageContent proto
 * and serializes it as the content bytes. handleContent parses such bytes back into the proto and
 * copies its values into the three fields.
 */
package com.kwai.imsdk.msg.question;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto.CsPickQuestionMessageContent;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import log.LogUtils2;

/**
 * 提问选中消息
 */
public class KwaiIMPickCSQuestionMessage extends KwaiMsg {
    public byte[]                        mBizContent;
    public long                          mQuestionId;
    public String                        mQuestionText;
    public CsPickQuestionMessageContent  mCsPickQuestionMessageContent;


    public KwaiIMPickCSQuestionMessage(int targetType, String target, long questionId,
                                       String questionText, byte[] bizContent) {
        super(targetType, target);

        setMsgType(503);

        // The field has no initializer, so a fresh proto is created here.
        if (mCsPickQuestionMessageContent == null) {
            mCsPickQuestionMessageContent = new CsPickQuestionMessageContent();
        }
        // The id is stored without checks, so zero or negative values pass through unchanged.
        mQuestionId = questionId;
        mCsPickQuestionMessageContent.questionId = mQuestionId;

        // Null or empty text becomes "" in both the field and the proto.
        if (!TextUtils.isEmpty(questionText)) {
            mQuestionText = questionText;
            mCsPickQuestionMessageContent.text = mQuestionText;
        } else {
            mQuestionText = "";
            mCsPickQuestionMessageContent.text = "";
        }

        // Null or empty business bytes become a zero-length array. A non-empty array is shared by
        // reference between the field and the proto.
        if (bizContent == null || bizContent.length <= 0) {
            mCsPickQuestionMessageContent.bizContent = new byte[0];
            mBizContent = new byte[0];
        } else {
            mBizContent = bizContent;
            mCsPickQuestionMessageContent.bizContent = mBizContent;
        }

        // Serialization happens after all three proto fields are set.
        setContentBytes(MessageNano.toByteArray(mCsPickQuestionMessageContent));
    }

    public KwaiIMPickCSQuestionMessage(IMessageData data) {
        super(data);
    }

    public byte[] getBizContent() {
        return mBizContent;
    }

    public long getQuestionId() {
        return mQuestionId;
    }

    public String getQuestionText() {
        return mQuestionText;
    }

    @Override
    public String getSummary() {
        // A PatchProxy result other than the PatchProxyResult.class marker overrides the manager's
        // summary.
        Object result = PatchProxy.apply(null, this, KwaiIMPickCSQuestionMessage.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return KwaiIMManagerInternal.getInstance(getSubBiz()).getSummary(this);
    }

    @Override
    public void handleContent(byte[] contentBytes) {
        if (PatchProxy.applyVoidOneRefs(contentBytes, this, KwaiIMPickCSQuestionMessage.class, "2")) {
            return;
        }
        try {
            mCsPickQuestionMessageContent =
                    CsPickQuestionMessageContent.parseFrom(contentBytes);
            // After a successful parse, all three fields are overwritten from the proto.
            if (mCsPickQuestionMessageContent != null) {
                mBizContent = mCsPickQuestionMessageContent.bizContent;
                mQuestionId = mCsPickQuestionMessageContent.questionId;
                mQuestionText = mCsPickQuestionMessageContent.text;
            }
        } catch (Exception e) {
            // On a parse exception the error is logged and the fields keep their previous values.
            LogUtils2.errorThrowable(e);
        }
    }
}
