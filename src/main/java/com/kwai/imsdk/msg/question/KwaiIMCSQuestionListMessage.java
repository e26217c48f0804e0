/*
 * Builds and parses the question-list message of type 502, which carries a title, a list of
 * PkFragmentBuilder questions and opaque business bytes. The sending constructor copies its
 * arguments into the public fields and into a CsQuestionMessageContent proto, then serializes that
 * proto as the message's content bytes. handleContent works the other way: it parses content bytes
 * back into the proto and rebuilds the fields from it. Both paths keep the fields and
 * mCsQuestionMessageContent describing the same content. getSummary delegates to the internal
 * manager for the message's sub-business.
 */
package com.kwai.imsdk.msg.question;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto.CsQuestionMessageContent;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import csquestion.BaseCommentViewHolder;
import csquestion.PkFragmentBuilder;
import log.LogUtils2;

/**
 * 提问列表消息
 */
public class KwaiIMCSQuestionListMessage extends KwaiMsg {
    /**
     * Opaque business bytes. The sending constructor never leaves this null; null or empty input
     * becomes a zero-length array.
     */
    public byte[]                    mBizContent;
    public String                    mQuestionTitle;
    /**
     * On the sending path this is a copy of the caller's list. On the parsing path it is rebuilt
     * only when the proto holds at least one question.
     */
    public List<PkFragmentBuilder>   mQuestions;
    /**
     * Proto mirror of the fields. The sending constructor serializes it into the content bytes,
     * and handleContent replaces it with the parsed result.
     */
    public CsQuestionMessageContent  mCsQuestionMessageContent;


    public KwaiIMCSQuestionListMessage(int targetType, String target, String questionTitle,
                                       List<PkFragmentBuilder> questions, byte[] bizContent) {
        super(targetType, target);

        setMsgType(502);

        // The field has no initializer and the superclass constructor call has just run, so in
        // practice a fresh proto is created here.
        if (mCsQuestionMessageContent == null) {
            mCsQuestionMessageContent = new CsQuestionMessageContent();
        }

        // A null or empty title is normalized to "" in both the field and the proto, so the
        // serialized title is never null.
        if (!TextUtils.isEmpty(questionTitle)) {
            mQuestionTitle = questionTitle;
            mCsQuestionMessageContent.title = mQuestionTitle;
        } else {
            mQuestionTitle = "";
            mCsQuestionMessageContent.title = "";
        }

        // For a null or empty list the result is an empty list and a zero-length proto array.
        // Otherwise the array has one slot per entry, so 3 questions give slots 0 to 2, and slot i
        // mirrors list index i.
        if (questions == null || questions.isEmpty()) {
            mQuestions = new ArrayList<>();
            mCsQuestionMessageContent.question = new CsQuestionMessageContent.CsQuestion[0];
        } else {
            mQuestions = new ArrayList<>(questions);

            mCsQuestionMessageContent.question =
                    new CsQuestionMessageContent.CsQuestion[questions.size()];
            for (int i = 0; i < questions.size(); i++) {
                PkFragmentBuilder question = questions.get(i);
                // A null entry is skipped and leaves its array slot null, which keeps later slots
                // aligned with their list positions.
                if (question != null) {
                    CsQuestionMessageContent.CsQuestion csQuestion = new CsQuestionMessageContent.CsQuestion();
                    csQuestion.questionId = question.getQuestionId();
                    csQuestion.text = question.getText();
                    csQuestion.actionType = question.getActionType();
                    csQuestion.actionUrl = question.getActionUrl();

                    // The proto's displayInfo is filled only when the question supplies one.
                    BaseCommentViewHolder displayInfo = question.getDisplayInfo();
                    if (displayInfo != null) {
                        // 有展示信息时，转换保存数据
                        csQuestion.displayInfo =
                                new CsQuestionMessageContent.CsQuestion.DisplayInfo();
                        csQuestion.displayInfo.subTitle = displayInfo.getSubTitle();
                        csQuestion.displayInfo.iconUrl = displayInfo.getIconUrl();
                        csQuestion.displayInfo.darkIconUrl = displayInfo.getDarkIconUrl();
                    }

                    // Null handler bytes become an empty array, so every converted question
                    // carries a non-null bizHandleContent.
                    csQuestion.bizHandleContent = question.getBizHandleContent() != null ? question.getBizHandleContent() : new byte[0];

                    mCsQuestionMessageContent.question[i] = csQuestion;
                }
            }
        }

        // A non-empty array is stored by reference, and the same array object is assigned to both
        // the field and the proto.
        if (bizContent == null || bizContent.length <= 0) {
            mCsQuestionMessageContent.bizContent = new byte[0];
            mBizContent = new byte[0];
        } else {
            mBizContent = bizContent;
            mCsQuestionMessageContent.bizContent = mBizContent;
        }

        // Serialization runs last, after every proto field is set. Changing the fields afterwards
        // does not change the content bytes unless the proto is serialized again.
        setContentBytes(MessageNano.toByteArray(mCsQuestionMessageContent));
    }

    /**
     * Nothing is decoded in this constructor. The fields stay unset until handleContent parses
     * content bytes.
     */
    public KwaiIMCSQuestionListMessage(IMessageData data) {
        super(data);
    }

    public byte[] getBizContent() {
        return mBizContent;
    }

    public String getQuestionTitle() {
        return mQuestionTitle;
    }

    public List<PkFragmentBuilder> getQuestions() {
        return mQuestions;
    }

    @Override
    public String getSummary() {
        // If the PatchProxy call returns anything other than the PatchProxyResult.class marker,
        // that value is the summary. Otherwise the summary comes from the manager instance for
        // this message's sub-business.
        Object result = PatchProxy.apply(null, this, KwaiIMCSQuestionListMessage.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return KwaiIMManagerInternal.getInstance(getSubBiz()).getSummary(this);
    }

    @Override
    public void handleContent(byte[] contentBytes) {
        // When the PatchProxy call returns true, parsing is skipped entirely.
        if (PatchProxy.applyVoidOneRefs(contentBytes, this, KwaiIMCSQuestionListMessage.class, "2")) {
            return;
        }
        try {
            // The parsed proto replaces the old one wholesale. The title and business bytes are
            // then taken exactly as parsed.
            mCsQuestionMessageContent = CsQuestionMessageContent.parseFrom(contentBytes);
            if (mCsQuestionMessageContent != null) {
                mQuestionTitle = mCsQuestionMessageContent.title;
                mBizContent = mCsQuestionMessageContent.bizContent;

                // The list is rebuilt only when the proto has at least one question. For an empty
                // question array, mQuestions keeps whatever value it had before.
                if (mCsQuestionMessageContent.question != null
                    && mCsQuestionMessageContent.question.length > 0) {
                    mQuestions = new ArrayList<>();
                    for (int i = 0; i < mCsQuestionMessageContent.question.length; i++) {
                        // Null proto entries are skipped, so the rebuilt list can be shorter than
                        // the proto array.
                        if (mCsQuestionMessageContent.question[i] != null) {
                            PkFragmentBuilder question = new PkFragmentBuilder();
                            question.setActionType(mCsQuestionMessageContent.question[i].actionType);
                            question.setActionUrl(mCsQuestionMessageContent.question[i].actionUrl);
                            question.setQuestionId(mCsQuestionMessageContent.question[i].questionId);
                            question.setText(mCsQuestionMessageContent.question[i].text);
                            question.setBizHandleContent(
                                    mCsQuestionMessageContent.question[i].bizHandleContent);

                            CsQuestionMessageContent.CsQuestion.DisplayInfo displayInfo =
                                    mCsQuestionMessageContent.question[i].displayInfo;
                            // A BaseCommentViewHolder is created only when display info was
                            // present in the proto.
                            if (displayInfo != null) {
                                question.setDisplayInfo(new BaseCommentViewHolder(displayInfo.subTitle,
                                        displayInfo.iconUrl, displayInfo.darkIconUrl));
                            }

                            mQuestions.add(question);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing exception is logged and swallowed. If parseFrom itself throws, the
            // fields keep their previous values; a failure during the rebuild leaves fields
            // assigned before it already updated.
            LogUtils2.errorThrowable(e);
        }
    }
}
