/*
 * Static entry points that pair a live media player build listener with a player builder or a
 * built player; both method bodies are empty, so calling them has no effect.
 */
package app.jalvanex;

import com.kwai.video.player.IKwaiMediaPlayer;
import com.kwai.video.player.kwai_player.KwaiPlayerLiveBuilder;
import com.kwai.video.waynelive.mediaplayer.LiveMediaPlayerBuildListener;

public final class LivePlayerHelper {
    public static void attachBuilder(LiveMediaPlayerBuildListener listener, KwaiPlayerLiveBuilder builder) {
    }

    public static void attachPlayer(LiveMediaPlayerBuildListener listener, IKwaiMediaPlayer player) {
    }
}
