package diskcache;

/** What is recorded of one disk cache entry, stored as JSON: when it was made and how often used. */
public class DiskEntryProperties {

  private long createTime;
  private int accessCount;

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public int getAccessCount() {
    return accessCount;
  }

  public void setAccessCount(int accessCount) {
    this.accessCount = accessCount;
  }
}
