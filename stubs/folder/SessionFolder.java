package folder;

/**
 * Stand-in (part of the in-process IM SDK stand-in): a conversation folder as the IM SDK stores it (table
 * conversation_folder, keyed by folderId). conversationCount and unreadCount are counted, not stored.
 */
public class SessionFolder {

    private String folderId;
    private String name;
    private String iconUrl;
    private byte[] extra;
    private String description;
    private long priority;
    private boolean systemFolder;
    private boolean deleted;

    public SessionFolder() {
    }

    public SessionFolder(String folderId, String name, String iconUrl, byte[] extra, String description, long priority, boolean systemFolder, boolean deleted) {
        this.folderId = folderId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.extra = extra;
        this.description = description;
        this.priority = priority;
        this.systemFolder = systemFolder;
        this.deleted = deleted;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public byte[] getExtra() {
        return extra;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getPriority() {
        return priority;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public boolean getSystemFolder() {
        return systemFolder;
    }

    public void setSystemFolder(boolean systemFolder) {
        this.systemFolder = systemFolder;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    private Integer conversationCount;
    private Integer unreadCount;

    /** The folder's name; callers that build server requests read it under this name. */
    public String getFolderName() {
        return name;
    }

    public Integer getConversationCount() {
        return conversationCount;
    }

    public void setConversationCount(Integer conversationCount) {
        this.conversationCount = conversationCount;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

}
