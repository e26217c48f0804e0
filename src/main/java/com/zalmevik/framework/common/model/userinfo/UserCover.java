/*
 * Holds a cover's local file path, a task id and a UrlManifest, all nullable and unset by default,
 * each exposed through a getter and setter that read or replace the public field directly.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.feed.UrlManifest;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class UserCover extends BaseItem {
    @Nullable
    public String localPath;

    @Nullable
    public String taskId;

    @Nullable
    public UrlManifest url;

    @Nullable
    public final String getLocalPath() {
        return this.localPath;
    }

    @Nullable
    public final String getTaskId() {
        return this.taskId;
    }

    @Nullable
    public final UrlManifest getUrl() {
        return this.url;
    }

    public final void setLocalPath(@Nullable String localPath) {
        this.localPath = localPath;
    }

    public final void setTaskId(@Nullable String taskId) {
        this.taskId = taskId;
    }

    public final void setUrl(@Nullable UrlManifest url) {
        this.url = url;
    }
}
