// Stand-in for the wayne live player SDK's media player creation callback (outside code).
package com.kwai.video.waynelive.mediaplayer;

import com.kwai.video.player.IKwaiMediaPlayer;

public interface LiveMediaPlayerBuildListener {
    void onCreatedMediaPlayer(IKwaiMediaPlayer mediaPlayer);
}
