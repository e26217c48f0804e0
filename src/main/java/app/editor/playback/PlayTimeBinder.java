/*
 * Static entry points that take a play-time change listener and a preview player: one to bind them
 * and one to unbind them.
 */
package app.editor.playback;

import com.kwai.sun.hisense.ui.new_editor.play_control.OnPlayTimeChangeListener;
import com.kwai.video.editorsdk2.PreviewPlayer;

public final class PlayTimeBinder {

  public static void bindPlayTime(OnPlayTimeChangeListener listener, PreviewPlayer player) {
  }

  public static void unbindPlayTime(OnPlayTimeChangeListener listener, PreviewPlayer player) {
  }
}
