/*
 * Holds one entry that is either an image or an add item, chosen by mType, with the image's remote
 * url, local file path and task id. Each value lives in a public field, and its getter and setter
 * read and write that same field.
 */
package com.kwai.hisense.live.module.room.more.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageBean extends BaseItem {

    @NotNull
    public static final ImageBeanCompanion Companion = new ImageBeanCompanion(null);

    /**
     * A fixed taskId value for callers to compare against; nothing in this class assigns or checks
     * it.
     */
    @NotNull
    public static final String ERROR_TASK_ID = "-1";

    public static final int TYPE_ADD = 1;

    public static final int TYPE_IMAGE = 2;

    /**
     * Starts as TYPE_IMAGE (2), so an entry is an image unless something calls setMType(TYPE_ADD),
     * giving 1.
     */
    public int mType = ImageBean.TYPE_IMAGE;

    /**
     * Starts as an empty string, but the setters accept null, so readers must handle both "" and
     * null.
     */
    @Nullable
    public String url = "";

    @Nullable
    public String localPath = "";

    @Nullable
    public String taskId = "";

    @Nullable
    public final String getLocalPath() {
        return localPath;
    }

    public final int getMType() {
        return mType;
    }

    @Nullable
    public final String getTaskId() {
        return taskId;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    public final void setLocalPath(@Nullable String str) {
        localPath = str;
    }

    public final void setMType(int i) {
        mType = i;
    }

    public final void setTaskId(@Nullable String str) {
        taskId = str;
    }

    public final void setUrl(@Nullable String str) {
        url = str;
    }

    /**
     * Has no members; the constructor that takes a marker only calls the empty constructor.
     */
    public static final class ImageBeanCompanion {
        public ImageBeanCompanion() {
        }

        public ImageBeanCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
