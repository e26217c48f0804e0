package com.caltetix.android.sticker.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.caltetix.android.sticker.model.StickerEntity;

/**
 * One row of the mySticker table: a sticker the user has downloaded or marked as favourite.
 * stickerData is stored as JSON through StickerConverters.
 */
@Entity(tableName = "mySticker")
public class StickerEntity2 {
    private StickerEntity stickerData;
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String materialId;
    private boolean fav;
    private boolean downloaded;
    private long updateTime;
    private String version;
    private String newVersion;

    public StickerEntity getStickerData() {
        return stickerData;
    }

    public void setStickerData(StickerEntity stickerData) {
        this.stickerData = stickerData;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
