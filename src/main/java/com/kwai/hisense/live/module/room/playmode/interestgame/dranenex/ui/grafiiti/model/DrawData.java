/*
 * Holds one drawing update for the graffiti game, built either from a protobuf draw message or
 * from a room push message that wraps one. The isWholePath flag decides whether the converted path
 * list lands in wholePath or in increPath, and the other array stays null. Only the push-message
 * constructor also fills seq and drawingUserId.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.model;

import com.kwai.hisense.live.proto.game.DranenexDrawData;
import com.kwai.hisense.live.proto.game.RoomEntGamePushMsg;

import java.io.Serializable;
import java.util.List;

public class DrawData implements Serializable {
    public boolean isWholePath;
    public DrawPath[] wholePath;
    public DrawPath[] increPath;
    public int seq;
    public String drawingUserId;

    public DrawData() {
    }

    /**
     * Converts the draw message alone, so seq stays 0 and drawingUserId stays null.
     */
    public DrawData(DranenexDrawData data) {
        isWholePath = data.getIsWholePath();
        List<com.kwai.hisense.live.proto.game.DrawPath> pathList = data.getDrawPathList();
        if (isWholePath) {
            wholePath = DrawPath.fromPbArray(pathList);
        } else {
            increPath = DrawPath.fromPbArray(pathList);
        }
    }

    public DrawData(RoomEntGamePushMsg pushMsg) {
        // The push version is cast to int, so a value beyond the int range wraps instead of
        // failing.
        seq = (int) pushMsg.getVersion();
        isWholePath = pushMsg.getDranenexDrawData().getIsWholePath();
        if (isWholePath) {
            wholePath = DrawPath.fromPbArray(pushMsg.getDranenexDrawData().getDrawPathList());
        } else {
            increPath = DrawPath.fromPbArray(pushMsg.getDranenexDrawData().getDrawPathList());
        }
        // Appending "" turns whatever type getUserId returns into its String form.
        drawingUserId = pushMsg.getDranenexDrawData().getUserId() + "";
    }
}
