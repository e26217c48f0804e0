package com.caltetix.android.sticker.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the data_cache table: a cached response (data) for a dataId and type, with the url it
 * came from, its create/update times and the app version that wrote it.
 */
@Entity(tableName = "data_cache")
public class DataCache {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String dataId;
    private String data;
    private String desc;
    private String url;
    private long ctime;
    private long utime;
    private DataCacheType type;
    private String host;
    private Integer appVersion;
    private String other;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public DataCacheType getType() {
        return type;
    }

    public void setType(DataCacheType type) {
        this.type = type;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Integer getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
