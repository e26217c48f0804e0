/*
 * Holds the state of one upload task: its id, status, progress, message, uploader, listener and
 * publish flag. The manager stores it in its task map and updates status and progress from the
 * wrapped uploader callbacks. sessionId keeps the user id at creation so task lists can be
 * filtered per user.
 */
package com.kwai.sun.hisense.ui.upload;

import com.zalmevik.framework.common.model.feed.PublishScoreInfo;

import app.account.AccountHolder;

public class PostWorkInfo implements Cloneable {
    /**
     * 普通投稿并去发布
     */
    public boolean publish;
    public String id;
    public NoteUploader.Status status;
    public float progress;
    public String statusMessage;
    public NoteUploader uploader;
    public String sessionId;
    public NoteUploader.UploadListener listener;
    public com.zalmevik.framework.common.model.feed.PublishScoreInfo publishScoreInfo;

    public PostWorkInfo(String id, NoteUploader uploader, boolean publish) {
        this.id = id;
        this.uploader = uploader;
        this.publish = publish;
        this.sessionId = AccountHolder.getUserId();
    }

    public String getId() {
        return id;
    }

    /**
     * A null listener is ignored, so the one set earlier stays in place.
     */
    public void setListener(NoteUploader.UploadListener listener){
        if (listener != null){
            this.listener = listener;
        }
    }

    public void copyFrom(PostWorkInfo postWorkInfo) {
        id = postWorkInfo.id;
        progress = postWorkInfo.progress;
        status = postWorkInfo.status;
        statusMessage = postWorkInfo.statusMessage;
    }

    public boolean isCancellable() {
        return true;
    }

}
