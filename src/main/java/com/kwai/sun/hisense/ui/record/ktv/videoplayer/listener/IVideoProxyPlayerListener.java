package com.kwai.sun.hisense.ui.record.ktv.videoplayer.listener;

import android.os.Bundle;

/**
 * Receives a video proxy player's events as a message code with its data (the player's hash code
 * under "type_player_hashCode").
 */
public interface IVideoProxyPlayerListener {
    void processMsg(int msg, Bundle data);
}
