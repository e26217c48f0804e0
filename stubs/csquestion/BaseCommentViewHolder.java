// Stand-in for the IM SDK's display info of a customer-service question (outside code, not
// served; the project names it csquestion.BaseCommentViewHolder): subtitle and icon URLs for the
// light and dark themes.
package csquestion;

public class BaseCommentViewHolder {
    private final String mSubTitle;
    private final String mIconUrl;
    private final String mDarkIconUrl;

    public BaseCommentViewHolder(String subTitle, String iconUrl, String darkIconUrl) {
        mSubTitle = subTitle;
        mIconUrl = iconUrl;
        mDarkIconUrl = darkIconUrl;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getDarkIconUrl() {
        return mDarkIconUrl;
    }
}
