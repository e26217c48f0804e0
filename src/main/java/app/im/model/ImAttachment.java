/*
 * Base attachment record tying content to a message: target type and target, message id,
 * attachment type, last update time, an optional local id and the raw content bytes. parseContent
 * here does nothing; subclasses override it to decode the bytes into their own fields. Nothing in
 * this class calls it, so callers must invoke it themselves. toString renders the identifying
 * fields.
 */
package app.im.model;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ImAttachment {
    /**
     * Key strings whose values spell the names of the matching fields.
     */
    public static final String CONTENT_KEY = "content";
    public static final String LAST_UPDATE_TIME_KEY = "lastUpdateTime";
    public static final String MESSAGE_ID_KEY = "messageId";
    public static final String TARGET_KEY = "target";
    public static final String TARGET_TYPE_KEY = "targetType";
    public static final String TYPE_KEY = "type";
    public byte[] contentBytes;
    /**
     * Boxed so it can be null; the four-argument constructor leaves it null, lastUpdateTime at 0
     * and contentBytes null.
     */
    public Long localId;
    public long lastUpdateTime;
    public long messageId;
    public String target;
    public int targetType;
    public int type;

    public ImAttachment() {
    }

    public ImAttachment(Long localId, int targetType, String target, long messageId, int type, long lastUpdateTime, byte[] contentBytes) {
        this.localId = localId;
        this.targetType = targetType;
        this.target = target;
        this.messageId = messageId;
        this.type = type;
        this.lastUpdateTime = lastUpdateTime;
        this.contentBytes = contentBytes;
    }

    public ImAttachment(int targetType, String target, long messageId, int type) {
        this.targetType = targetType;
        this.target = target;
        this.messageId = messageId;
        this.type = type;
    }

    public byte[] getContentBytes() {
        return this.contentBytes;
    }

    public Long getLocalId() {
        return this.localId;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public String getTarget() {
        return this.target;
    }

    public int getTargetType() {
        return this.targetType;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Does nothing here, so a plain ImAttachment never decodes contentBytes; setContentBytes does
     * not call this either.
     */
    public void parseContent(byte[] content) {
    }

    public void setContentBytes(byte[] contentBytes) {
        this.contentBytes = contentBytes;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // A value other than the PatchProxyResult.class sentinel replaces the built string.
        Object result = PatchProxy.apply(null, this, ImAttachment.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Leaves out localId and contentBytes; targetType 1, target "abc", messageId 7, type 2 and
        // lastUpdateTime 0 give a label followed by {mTargetType=1, mTarget='abc', mMessageId=7,
        // type=2, mLastUpdateTime=0}.
        StringBuilder sb = new StringBuilder("KwaiIMAttachment{mTargetType=");
        sb.append(this.targetType);
        sb.append(", mTarget='");
        sb.append(this.target);
        sb.append('\'');
        sb.append(", mMessageId=");
        sb.append(this.messageId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", mLastUpdateTime=");
        sb.append(this.lastUpdateTime);
        sb.append('}');
        return sb.toString();
    }
}
