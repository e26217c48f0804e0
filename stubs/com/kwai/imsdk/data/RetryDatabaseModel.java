package com.kwai.imsdk.data;

/**
 * Stand-in (part of the in-process IM SDK stand-in): a pending retry as the IM SDK stores it (table kwai_retry):
 * the retried request as JSON, how often it was tried, when it was first stored and what it retries
 * (1 sending a message, 2 deleting messages, 3 the read ack of a conversation).
 */
public class RetryDatabaseModel {

    private Long id;
    private String retryJsonString;
    private int retryCount;
    private long createTime;
    private int retryType;

    public RetryDatabaseModel() {
    }

    public RetryDatabaseModel(Long id, String retryJsonString, int retryCount, long createTime) {
        this.id = id;
        this.retryJsonString = retryJsonString;
        this.retryCount = retryCount;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRetryJsonString() {
        return retryJsonString;
    }

    public void setRetryJsonString(String retryJsonString) {
        this.retryJsonString = retryJsonString;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }



    public int getRetryType() {
        return retryType;
    }

    public void setRetryType(int retryType) {
        this.retryType = retryType;
    }
}
