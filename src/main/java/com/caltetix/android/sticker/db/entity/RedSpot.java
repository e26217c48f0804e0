package com.caltetix.android.sticker.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the redSpot table: when the user last opened a business item (a sticker category)
 * and when its material last changed, so a red dot shows while the material is newer.
 */
@Entity(tableName = "redSpot")
public class RedSpot {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String businessId;
    private long clickTime;
    private long materialUpdateTime;
    private RedSpotType type;
    private String host;
    private int scene;
    private String other;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public long getMaterialUpdateTime() {
        return materialUpdateTime;
    }

    public void setMaterialUpdateTime(long materialUpdateTime) {
        this.materialUpdateTime = materialUpdateTime;
    }

    public RedSpotType getType() {
        return type;
    }

    public void setType(RedSpotType type) {
        this.type = type;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
