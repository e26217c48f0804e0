package folder;

import com.kwai.imsdk.KwaiConversation;

/**
 * Stand-in (part of the in-process IM SDK stand-in): a conversation's place in a folder as the IM SDK
 * stores it (table conversation_folder_reference, one row per folder and conversation). The conversation
 * itself is attached after a query and not stored here.
 */
public class SessionReference {

    private Long id;
    private String folderId;
    private String conversationId;
    private int conversationType;
    private long priority;
    private boolean deleted;
    private long updateTime;
    private KwaiConversation conversation;

    public SessionReference() {
    }

    public SessionReference(Long id, String folderId, String conversationId, int conversationType, long priority,
            boolean deleted, long updateTime) {
        this.id = id;
        this.folderId = folderId;
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.priority = priority;
        this.deleted = deleted;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The conversation's target id, stored as conversationId. */
    public String getTarget() {
        return conversationId;
    }

    public void setTarget(String target) {
        this.conversationId = target;
    }

    public void setTargetId(String targetId) {
        this.conversationId = targetId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    /** The conversation's target type, stored as conversationType. */
    public int getTargetType() {
        return conversationType;
    }

    public void setTargetType(int targetType) {
        this.conversationType = targetType;
    }

    public long getPriority() {
        return priority;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public KwaiConversation getConversation() {
        return conversation;
    }

    public void setConversation(KwaiConversation conversation) {
        this.conversation = conversation;
    }

    /** As a paging cursor, the next page holds the folder's conversations of lower priority. */
    public boolean includesLowerPriority() {
        return true;
    }

    /**
     * As a paging cursor, the next page also holds same-priority conversations updated before this one;
     * that needs the attached conversation's update time.
     */
    public boolean includesSamePriority() {
        return conversation != null;
    }
}
