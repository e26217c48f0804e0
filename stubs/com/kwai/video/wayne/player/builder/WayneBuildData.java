// Stand-in for the wayne vod player SDK's build parameters (outside code, not served): the business
// type, the data source and the start volume that WaynePlayerFactory builds a player from.
package com.kwai.video.wayne.player.builder;

import com.kwai.video.wayne.player.datasource.BaseDatasource;

public class WayneBuildData {
    private final String bizType;
    private BaseDatasource datasource;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public WayneBuildData(String bizType) {
        this.bizType = bizType;
    }

    public WayneBuildData setDatasourceModule(BaseDatasource datasource) {
        this.datasource = datasource;
        return this;
    }

    public WayneBuildData setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
        return this;
    }

    public String getBizType() {
        return bizType;
    }

    public BaseDatasource getDatasource() {
        return datasource;
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public float getRightVolume() {
        return rightVolume;
    }
}
