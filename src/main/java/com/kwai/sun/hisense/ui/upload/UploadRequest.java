/*
 * Holds the data for one upload job: the local work and cover files, the draft identity, remote
 * locations and result URL, and publishing options. Transient fields, such as the error message
 * and the attached feed, reward and editor objects, are left out of Java serialization.
 */
package com.kwai.sun.hisense.ui.upload;

import com.kwai.editor.video_edit.model.GalleryImageInfo;
import com.kwai.editor.video_edit.model.ProjectEditParams;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.mine.task.RewardInfo;

public class UploadRequest implements Cloneable {
    public UploadRequest(String draftId, String workFile, String coverPath, boolean isImage,
                         ProjectEditParams editorProject) {
        this.draftId = draftId;
        this.workPath = workFile;
        this.coverPath = coverPath;
        // The isImage argument is stored in isExport, not in a field of its own.
        isExport = isImage;
        this.editorProject = editorProject;
    }

    public long createdAt;
    public long modifiedAt;

    public String taskKey;
    public String draftId;
    public String draftKey;
    public String draftType;
    public String workPath;
    public String coverPath;
    public String musicPath;
    /**
     * Starts as an empty string rather than null, and is not kept when the object is serialized.
     */
    public transient String errorMessage = "";

    public String coverUrl;

    public String remoteFile;
    public String remoteUrl;
    // For Result
    public String resultUrl;

    public GalleryImageInfo galleryImage;//图集

    public boolean isMuted;

    public boolean allowSave;

    public int retryCount;
    public String title;
    public int fileSize;
    public int sortIndex;
    public boolean isExport;
    public transient FeedInfo feedInfo;
    public transient RewardInfo rewardInfo;
    public transient ProjectEditParams editorProject;
    public String reportTag;
    public String tempPath;
}
