/*
 * Wraps a PreviewPlayer and, while playback runs, polls its position through a PeriodicHandler and
 * pushes the played fraction to every registered PlayerListener. play() starts the ticker and
 * pause() and release() stop it, so listeners get progress only between those calls. The project
 * lives in the wrapped player's public mProject field: setProject only assigns it, and
 * updateProject forwards to the player's own updateProject.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect;

import android.content.Context;

import com.kwai.sun.hisense.ui.detail.player.PeriodicHandler;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomPreviewPlayer {

    /**
     * Being a HashSet, adding the same listener twice registers it once, and removing it once
     * drops it entirely.
     */
    Set<PlayerListener> listeners = new HashSet<>();
    public PreviewPlayer mPlayer;
    private PeriodicHandler progressTicker;

    public interface PlayerListener {
        void onProgressChanged(float percent, PreviewPlayer player);
    }

    public CustomPreviewPlayer(Context context) {
        mPlayer = new PreviewPlayer(context);
        initTicker();
    }


    // Periodically reports the playback progress to the registered listeners.
    private void initTicker() {
        progressTicker = new PeriodicHandler(60, new Runnable() {

            private double lastTime;

            @Override
            public void run() {
                double currentTime = mPlayer.getCurrentTime();
                // Duration is recomputed from the current project on every tick, so a project
                // swapped in through setProject is reflected on the next report.
                double duration = EditorSdk2Utils.getComputedDuration(mPlayer.mProject);
                // A zero duration skips the tick entirely, which avoids dividing by zero. Example:
                // currentTime 3.0 over duration 12.0 reports 0.25.
                if (duration != 0) {
                    double percent = currentTime / duration;

                    // Iterating a snapshot lets a listener add or remove listeners from inside its
                    // callback without a ConcurrentModificationException on the live set.
                    List<PlayerListener> listener = new ArrayList<>(listeners);
                    for (PlayerListener item : listener) {
                        item.onProgressChanged((float) percent, mPlayer);
                    }
                    lastTime = currentTime;
                }
            }
        });
    }

    EditorSdk2.VideoEditorProject getProject() {
        return mPlayer.mProject;
    }

    public void addListerner(PlayerListener listener) {
        listeners.add(listener);
    }

    PreviewPlayer getPlayer() {
        return mPlayer;
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void pause() {
        mPlayer.pause();
        progressTicker.stop();
    }

    public void play() {
        mPlayer.play();
        progressTicker.start();
    }

    public void release() {
        mPlayer.release();
        progressTicker.stop();
    }

    public void removeListerner(PlayerListener listener) {
        listeners.remove(listener);
    }

    public void seek(double time) {
        mPlayer.seek(time);
    }

    public void setLoop(boolean loop) {
        mPlayer.setLoop(loop);
    }

    /**
     * Only replaces the field; nothing here tells the player that the project changed.
     */
    public void setProject(EditorSdk2.VideoEditorProject project) {
        mPlayer.mProject = project;
    }

    public void updateProject() throws IOException, EditorSdk2InternalErrorException {
        mPlayer.updateProject();
    }
}
