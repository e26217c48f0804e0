/*
 * Small record of one attachment detail: its type, fixed at construction, plus a user id and
 * timestamp set afterwards, with a toString that lists all three unless PatchProxy supplies the
 * string.
 */
package app.im.model;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ImAttachmentDetail {
    public long timestamp;
    public int type;
    public String userId;

    /**
     * Only type is set; userId stays null and timestamp 0 until their setters run.
     */
    public ImAttachmentDetail(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, ImAttachmentDetail.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        StringBuilder sb = new StringBuilder("KwaiIMAttachmentDetail{mType=");
        sb.append(this.type);
        sb.append(", mUserId='");
        sb.append(this.userId);
        sb.append('\'');
        sb.append(", mTimestamp=");
        sb.append(this.timestamp);
        sb.append('}');
        return sb.toString();
    }
}
