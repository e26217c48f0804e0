// Stand-in for the IM SDK's customer-service question (outside code, not served; the project
// names it csquestion.PkFragmentBuilder): one entry of a question-list message, with what a tap
// on it does (action type and URL), how it shows, and the business payload sent back with it.
package csquestion;

public class PkFragmentBuilder {
    private long mQuestionId;
    private String mText;
    private int mActionType;
    private String mActionUrl;
    private BaseCommentViewHolder mDisplayInfo;
    private byte[] mBizHandleContent;

    public long getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionId(long questionId) {
        mQuestionId = questionId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public int getActionType() {
        return mActionType;
    }

    public void setActionType(int actionType) {
        mActionType = actionType;
    }

    public String getActionUrl() {
        return mActionUrl;
    }

    public void setActionUrl(String actionUrl) {
        mActionUrl = actionUrl;
    }

    public BaseCommentViewHolder getDisplayInfo() {
        return mDisplayInfo;
    }

    public void setDisplayInfo(BaseCommentViewHolder displayInfo) {
        mDisplayInfo = displayInfo;
    }

    public byte[] getBizHandleContent() {
        return mBizHandleContent;
    }

    public void setBizHandleContent(byte[] bizHandleContent) {
        mBizHandleContent = bizHandleContent;
    }
}
