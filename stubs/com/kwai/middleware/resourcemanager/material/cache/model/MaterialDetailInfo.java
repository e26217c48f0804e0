/*
 * Stand-in for the resource-manager SDK's material detail (outside code, not served): one
 * downloadable material as the material service describes it (its id, group, checksum, CDN
 * addresses and the lowest app version that may use it). extClass is the business's own model
 * class that the host attaches to each detail; it is not stored.
 */
package com.kwai.middleware.resourcemanager.material.cache.model;

import com.zalmevik.framework.common.model.image.CDNUrl;

import java.util.List;

import resource.model.ResourceInfo;

public class MaterialDetailInfo implements ResourceInfo {
    private String materialId;
    private String groupId;
    private String md5;
    private List<CDNUrl> resourceUrls;
    private int version;
    private transient Class<?> extClass;

    public String getMaterialId() {
        return materialId;
    }

    public int getVersion() {
        return version;
    }

    public Class<?> getExtClass() {
        return extClass;
    }

    public void setExtClass(Class<?> extClass) {
        this.extClass = extClass;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    /** A material's resource id is its material id. */
    @Override
    public String getId() {
        return materialId;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    @Override
    public List<CDNUrl> getResourceUrls() {
        return resourceUrls;
    }
}
