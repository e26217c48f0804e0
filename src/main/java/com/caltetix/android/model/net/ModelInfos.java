/*
 * Gson-mapped list of downloadable model resources, read from the JSON key modelInfos. Each
 * ModelInfo is identified by a download id made of its name and an effective version. When CDN
 * urls are present, that version is parsed from the first usable url instead of the stored field.
 * The resource url and material id each fall back to BaseEntity values when this entry lacks its
 * own.
 */
package com.caltetix.android.model.net;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.caltetix.android.sticker.model.BaseEntity;

import com.kwai.sun.hisense.util.util.ListUtils;

import java.io.Serializable;
import java.util.List;

public class ModelInfos implements Serializable {

    @SerializedName("modelInfos")
    public List<ModelInfo> mModels;

    public List<ModelInfo> getModels() {
        return mModels;
    }

    public void setModels(List<ModelInfo> models) {
        mModels = models;
    }

    public static class ModelInfo extends BaseEntity {

        /**
         * Gson fills this from "resourceKey", or from "name" when only that key is present.
         */
        @SerializedName(alternate = "name", value = "resourceKey")
        public String name;
        public int platform;
        @SerializedName("minVersion")
        public String version;
        @SerializedName("urls")
        public List<CDNUrl> mUrls;
        /**
         * As a transient field it is skipped by Gson and Java serialization, so copies restored
         * from the model cache have a null local path until it is set again.
         */
        public transient String localPath;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == null || !(obj instanceof ModelInfo)) {
                return false;
            }
            // Equality uses the download id, so entries with the same name and effective version
            // are equal even when their urls differ.
            return TextUtils.equals(((ModelInfo) obj).getDownloadId(), getDownloadId());
        }

        public String getDownloadId() {
            // For example, name "face" with version "2.1" gives "face_2.1". A null version gives
            // "face_null", because getVersion uses String.valueOf.
            return name + "_" + getVersion();
        }

        public String getLocalPath() {
            return localPath;
        }

        @Override
        public String getMaterialId() {
            // Resolution order: BaseEntity's material id if non-empty, then the name, then the
            // resource url.
            if (!TextUtils.isEmpty(super.getMaterialId())) {
                return super.getMaterialId();
            } else if (!TextUtils.isEmpty(name)) {
                return name;
            } else {
                return getResourceUrl();
            }
        }

        public String getName() {
            return name;
        }

        @Override
        public String getResourceUrl() {
            // Returns the first url entry whose mUrl is non-empty. When none qualifies, or the
            // list is empty, it uses BaseEntity's url.
            if (!ListUtils.isEmpty(mUrls)) {
                for (CDNUrl url : mUrls) {
                    if (!TextUtils.isEmpty(url.mUrl)) {
                        return url.mUrl;
                    }
                }
            }
            return super.getResourceUrl();
        }

        public String getVersion() {
            String ver = String.valueOf(version);
            // In V2 entries (those with urls), a non-empty version parsed from the resource url
            // replaces the stored minVersion. An empty parse keeps the stored value.
            if (isV2()) {
                String resourceUrl = getResourceUrl();
                String verifyVersion = com.kwai.common.io.IoUtils.parseVersion(resourceUrl);
                if (!TextUtils.isEmpty(verifyVersion)) {
                    ver = verifyVersion;
                }
            }
            return ver;
        }

        @Override
        public int hashCode() {
            // Hashes the same download id that equals compares, so the two stay consistent.
            return getDownloadId().hashCode();
        }

        public boolean isV2() {
            return !ListUtils.isEmpty(mUrls);
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            return "ModelInfo{" +
                    "name='" + name + '\'' +
                    ", resourceUrl='" + getResourceUrl() + '\'' +
                    ", resourceMd5='" + getResourceMd5() + '\'' +
                    ", localPath='" + localPath + '\'' +
                    '}';
        }
    }

}
