/*
 * Image entry with a type tag, a local path, a remote URL and a task id. The constructor creates a
 * TYPE_IMAGE entry whose three strings are "" rather than null, though the setters still accept
 * null.
 */
package com.zalmevik.framework.common.model.image;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageBean extends BaseItem {
    /**
     * These are the values for mType. The constructor starts every instance at 2, which is
     * TYPE_IMAGE.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_IMAGE = 2;
    @Nullable
    public String localPath;
    public int mType;
    @Nullable
    public String taskId;
    @Nullable
    public String url;
    @NotNull
    public static final ImageBeanCompanion Companion = new ImageBeanCompanion();
    /**
     * The constant "-1" is for comparison with taskId; nothing in this class assigns it.
     */
    @NotNull
    public static final String ERROR_TASK_ID = "-1";

    public ImageBean() {
        mType = 2;
        url = "";
        localPath = "";
        taskId = "";
    }

    public final void setMType(int mType) {
        this.mType = mType;
    }

    public final void setLocalPath(@Nullable String str) {
        localPath = str;
    }

    public final void setTaskId(@Nullable String str) {
        taskId = str;
    }

    public final void setUrl(@Nullable String str) {
        url = str;
    }

    public final int getMType() {
        return mType;
    }

    @Nullable
    public final String getLocalPath() {
        return localPath;
    }

    @Nullable
    public final String getTaskId() {
        return taskId;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    /**
     * Empty holder class, reachable through the static Companion field, with no members.
     */
    public static final class ImageBeanCompanion {
        public ImageBeanCompanion() {
        }
    }
}
