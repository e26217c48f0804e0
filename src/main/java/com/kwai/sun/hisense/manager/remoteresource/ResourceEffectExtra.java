/*
 * Carries four properties of a downloadable resource, mapped from JSON by Gson through the
 * @SerializedName keys, each read and written by a plain getter and setter that does no checking
 * or conversion.
 */
package com.kwai.sun.hisense.manager.remoteresource;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class ResourceEffectExtra extends BaseItem {

    @SerializedName("resourceVersion")
    public int resourceVersion;
    /**
     * The size arrives as a string, not a number, and may be null, so callers must null-check it
     * and parse it themselves.
     */
    @SerializedName("resourceSize")
    @Nullable
    public String resourceSize;
    /**
     * Unlike the int fields, this one is a long, so it takes values beyond the int range.
     */
    @SerializedName("fullOnlineTime")
    public long fullOnlineTime;
    @SerializedName("resourceMaterialKey")
    public int resourceMaterialKey;

    public final long getFullOnlineTime() {
        return fullOnlineTime;
    }

    public final int getResourceMaterialKey() {
        return resourceMaterialKey;
    }

    @Nullable
    public final String getResourceSize() {
        return resourceSize;
    }

    public final int getResourceVersion() {
        return resourceVersion;
    }

    public final void setFullOnlineTime(long fullOnlineTime) {
        this.fullOnlineTime = fullOnlineTime;
    }

    public final void setResourceMaterialKey(int resourceMaterialKey) {
        this.resourceMaterialKey = resourceMaterialKey;
    }

    public final void setResourceSize(@Nullable String resourceSize) {
        this.resourceSize = resourceSize;
    }

    public final void setResourceVersion(int resourceVersion) {
        this.resourceVersion = resourceVersion;
    }
}
