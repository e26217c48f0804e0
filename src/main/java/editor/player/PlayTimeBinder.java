/*
 * Groups two static calls, bind and unbind, each taking a play-time change listener and a preview
 * player; neither body performs any action.
 */
package editor.player;

import com.kwai.sun.hisense.ui.editor_mv.play_control.OnPlayTimeChangeListener;
import com.kwai.video.editorsdk2.PreviewPlayer;

public final class PlayTimeBinder {

  public static void bindPlayer(OnPlayTimeChangeListener listener,
                                PreviewPlayer player) {
    
  }

  public static void unbindPlayer(OnPlayTimeChangeListener listener,
                                  PreviewPlayer player) {
    
  }
}
