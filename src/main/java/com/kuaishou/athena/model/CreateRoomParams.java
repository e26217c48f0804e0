/*
 * A plain data holder for four room-creation values: a title, a message id, a raise-hand limit and
 * a list of host ids. Values are set through the four-argument constructor or the setters, and
 * read back through the getters. It extends BaseItem. Any of the three reference fields may be
 * null, and no method checks or changes a value.
 */
package com.kuaishou.athena.model;

import androidx.annotation.Keep;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Keep stops a code shrinker from removing or renaming the class, so its public fields keep their
 * names at run time.
 */
@Keep
public class CreateRoomParams extends BaseItem {

    @Nullable
    public String title;
    @Nullable
    public String msgId;
    public int raiseHandLimit;
    @Nullable
    public List<String> hostIds;

    /**
     * An empty instance: the three references start null and raiseHandLimit starts at 0.
     */
    public CreateRoomParams() {
        this(null, null, 0, null);
    }

    public CreateRoomParams(@Nullable String title, @Nullable String msgId, int raiseHandLimit, @Nullable List<String> hostIds) {
        this.title = title;
        this.msgId = msgId;
        this.raiseHandLimit = raiseHandLimit;
        // The list is stored as given, not copied, so later changes by the caller show through
        // hostIds.
        this.hostIds = hostIds;
    }

    @Nullable
    public final List<String> getHostIds() {
        return hostIds;
    }

    @Nullable
    public final String getMsgId() {
        return msgId;
    }

    public final int getRaiseHandLimit() {
        return raiseHandLimit;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setHostIds(@Nullable List<String> hostIds) {
        this.hostIds = hostIds;
    }

    public final void setMsgId(@Nullable String msgId) {
        this.msgId = msgId;
    }

    public final void setRaiseHandLimit(int raiseHandLimit) {
        this.raiseHandLimit = raiseHandLimit;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
