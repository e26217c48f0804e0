/*
 * Holds one upload task's name, tag, path, timestamps and progress as public mutable fields. The
 * constructor sets only five of them, and the rest keep Java defaults.
 */
package app.upload.task;

import android.net.Uri;

public class TaskItem {
    public long endTime;
    public String name;
    public int state;
    public long startTime;
    public String tag;
    public String path;
    public long startedAt;
    public long finishedAt;
    public long uploadedBytes;
    public long totalBytes;
    public int priority;
    public int retryCount;
    public String errorMessage;
    public long lastModified;

    public TaskItem(String name, String bizType, String uploadPath, long startTime, long endTime) {
        this.name = name;
        this.tag = bizType;
        // Keeps only the path part of the parsed URI string.
        this.path = Uri.parse(uploadPath).getPath();
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
