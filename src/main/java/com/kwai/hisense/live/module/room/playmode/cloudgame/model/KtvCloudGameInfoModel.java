package com.kwai.hisense.live.module.room.playmode.cloudgame.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * The room's cloud game state, as the room info carries it and as the game-update push maps it
 * (ProtoModelMapper.toZennoRioInfoModel). A field the payload omits keeps its Java default.
 */
public class KtvCloudGameInfoModel extends BaseItem {
    public boolean inGame;
    public String roundUuid;
    public String panelVersion;
    public long panelPullScatterMs;
    public String appId;
    public boolean forceExitGame;
    public boolean fallbackToV1;
    public float micPositionRatio;
    public int forcePushRtmp;
    public String gameIntro;

    public boolean getInGame() {
        return inGame;
    }

    public void setInGame(boolean inGame) {
        this.inGame = inGame;
    }

    public String getRoundUuid() {
        return roundUuid;
    }

    public void setRoundUuid(String roundUuid) {
        this.roundUuid = roundUuid;
    }

    public String getPanelVersion() {
        return panelVersion;
    }

    public void setPanelVersion(String panelVersion) {
        this.panelVersion = panelVersion;
    }

    public long getPanelPullScatterMs() {
        return panelPullScatterMs;
    }

    public void setPanelPullScatterMs(long panelPullScatterMs) {
        this.panelPullScatterMs = panelPullScatterMs;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean getForceExitGame() {
        return forceExitGame;
    }

    public void setForceExitGame(boolean forceExitGame) {
        this.forceExitGame = forceExitGame;
    }

    public boolean getFallbackToV1() {
        return fallbackToV1;
    }

    public void setFallbackToV1(boolean fallbackToV1) {
        this.fallbackToV1 = fallbackToV1;
    }

    public float getMicPositionRatio() {
        return micPositionRatio;
    }

    public void setMicPositionRatio(float micPositionRatio) {
        this.micPositionRatio = micPositionRatio;
    }

    public int getForcePushRtmp() {
        return forcePushRtmp;
    }

    public void setForcePushRtmp(int forcePushRtmp) {
        this.forcePushRtmp = forcePushRtmp;
    }

    public String getGameIntro() {
        return gameIntro;
    }

    public void setGameIntro(String gameIntro) {
        this.gameIntro = gameIntro;
    }
}
