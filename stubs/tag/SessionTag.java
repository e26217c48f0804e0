package tag;

/**
 * Stand-in (part of the in-process IM SDK stand-in): a conversation tag as the IM SDK stores it (table
 * conversation_tag, one row per conversation and tag).
 */
public class SessionTag {

    private Long id;
    private String target;
    private int targetType;
    private String tag;
    private byte[] extra;
    private long updateTime;

    public SessionTag() {
    }

    public SessionTag(Long id, String target, int targetType, String tag, byte[] extra, long updateTime) {
        this.id = id;
        this.target = target;
        this.targetType = targetType;
        this.tag = tag;
        this.extra = extra;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /** The tagged conversation's id, the same value as getTarget(). */
    public String getTargetId() {
        return target;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The tag's id: a tag is named by its text. */
    public String getTagId() {
        return tag;
    }

    public byte[] getExtra() {
        return extra;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /** Tags are versioned by their server update time; a newer one replaces an older one. */
    public long getVersion() {
        return updateTime;
    }
}
