/*
 * GPU image filter that hands rendering of a pose-driven dance game to a native wrapper, feeding
 * it elapsed time each frame and pose data through setPose. onInit builds the wrapper once and
 * creates one SoundPlayer per sound path it reports; the wrapper calls playSound back by index.
 * Background music starts the first time the wrapper asks for it during drawing. pause, resume and
 * stop keep the timer, audio player and wrapper in step, and onDestroy releases the sound players,
 * wrapper and audio player.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import android.text.TextUtils;

import com.velbeno.drabelia.magicemoji.Resettable;
import com.velbeno.plugin.magicemoji.creator.FilterMarker;
import com.velbeno.plugin.magicemoji.audio.AudioPlayer;
import com.velbeno.plugin.magicemoji.audio.SoundPlayer;
import com.velbeno.plugin.magicemoji.data.pose.FrameBuffer2;
import com.velbeno.plugin.magicemoji.data.pose.FrameListener;
import com.velbeno.plugin.magicemoji.filter.timer.Timer2;

import java.io.Serializable;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import org.wysaid.nativePort.CGEImageGamePoseDanceWrapper;
import org.wysaid.nativePort.CGEImageGamePoseDanceWrapper.PlaySoundListener;

public class GamePoseDance extends GPUImageFilter implements Resettable, FrameListener,
        Serializable, PlaySoundListener {

    public static final FilterMarker CREATOR = new GamePoseCreator();

    /**
     * Created in onInit; while null, onDraw uses the plain GPUImageFilter drawing and the other
     * methods skip the wrapper.
     */
    private CGEImageGamePoseDanceWrapper mCGEImageGamePoseDanceWrapper;

    private Timer2 mTimeManager;
    private AudioPlayer mAudioPlayer;

    private String mConfigPath;
    private String mFilterName;
    /**
     * Set once background music starts, so onDraw does not call play every frame; reset clears it
     * so music can start again.
     */
    private boolean mNeedPlayBackgroundMusic;

    /**
     * Static so playSoundPlay can reach the players without an instance; it holds the players of
     * whichever instance last ran onInit with sound paths.
     */
    private static SoundPlayer[] mSoundPlayers;

    /**
     * This instance's own players, kept so onDestroy releases only what it created.
     */
    private SoundPlayer[] mOwnSoundPlayers;

    /**
     * Joins the two parts with a slash, e.g. ("games", "dance") gives the config path
     * "games/dance"; name is also kept as the filter name.
     */
    public static GamePoseDance create(String pathHead, String name) {
        return new GamePoseDance(pathHead + "/" + name, name);
    }

    private GamePoseDance(String configPath, String filterName) {
        mConfigPath = configPath;
        mTimeManager = new Timer2();
        mAudioPlayer = new AudioPlayer();
        mFilterName = filterName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mOwnSoundPlayers != null) {
            for (int i = 0; i < mOwnSoundPlayers.length; i++) {
                mOwnSoundPlayers[i].release();
            }
            // Another instance may have replaced the shared array since; clearing it only when it
            // is still ours leaves that instance's players reachable.
            if (mSoundPlayers == mOwnSoundPlayers) {
                mSoundPlayers = null;
            }
        }

        if (mCGEImageGamePoseDanceWrapper != null) {
            mCGEImageGamePoseDanceWrapper.release();
        }

        if (mAudioPlayer != null) {
            mAudioPlayer.release();
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer squareVertex, FloatBuffer coordBuffer) {
        if (mCGEImageGamePoseDanceWrapper != null) {
            // Elapsed timer value divided by 1000 as a float, e.g. 2500 becomes 2.5.
            mCGEImageGamePoseDanceWrapper.updateTime(mTimeManager.getElapsed() / 1000f);
            mCGEImageGamePoseDanceWrapper.render(textureId);
            if (mCGEImageGamePoseDanceWrapper.checkNeedPlayBackgroundMusic() &&
                    !mNeedPlayBackgroundMusic) {
                String audioPath = mCGEImageGamePoseDanceWrapper.getBackgroundMusicPath();
                // A null or empty path leaves the flag unset, so the check repeats on the next
                // frame.
                boolean exist = !TextUtils.isEmpty(audioPath);
                if (exist) {
                    mNeedPlayBackgroundMusic = true;
                    mAudioPlayer.play(audioPath, true);
                }
            }
        } else {
            super.onDraw(textureId, squareVertex, coordBuffer);
        }
        // Ticks on both branches, including before any wrapper exists.
        mTimeManager.tick();
    }

    @Override
    public void onInit() {
        super.onInit();
        // The guard keeps a repeated onInit from building another wrapper and another set of sound
        // players.
        if (mCGEImageGamePoseDanceWrapper == null) {
            mCGEImageGamePoseDanceWrapper = new CGEImageGamePoseDanceWrapper(mFilterName,
                    mConfigPath);
            mCGEImageGamePoseDanceWrapper.init();
            mCGEImageGamePoseDanceWrapper.setPlayAudioListener(this);
            String[] soundPaths = mCGEImageGamePoseDanceWrapper.getSoundPoolPath();
            if (soundPaths != null) {
                // One array serves as both the instance's own and the shared set.
                mOwnSoundPlayers = mSoundPlayers = new SoundPlayer[soundPaths.length];
                for (int i = 0; i < soundPaths.length; i++) {
                    SoundPlayer soundPlayer = new SoundPlayer(soundPaths[i]);
                    mSoundPlayers[i] = soundPlayer;
                }
            }
        }
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        if (mCGEImageGamePoseDanceWrapper != null) {
            mCGEImageGamePoseDanceWrapper.sizeChanged(width, height);
        }
    }

    public void pause() {
        mTimeManager.stop();
        mAudioPlayer.pause();
        if (mCGEImageGamePoseDanceWrapper != null) {
            mCGEImageGamePoseDanceWrapper.pause();
        }
    }

    /**
     * Performs the same three steps as pause.
     */
    public void pauseManually() {
        mTimeManager.stop();
        mAudioPlayer.pause();
        if (mCGEImageGamePoseDanceWrapper != null) {
            mCGEImageGamePoseDanceWrapper.pause();
        }
    }

    @Override
    public void playSound(int index) {
        // Callers must pass a non-negative index; a null array or an index past the end is
        // ignored.
        if (mSoundPlayers != null && mSoundPlayers.length >= 0 && index < mSoundPlayers.length) {
            mSoundPlayers[index].play();
        }
    }

    /**
     * Static counterpart of playSound, acting on the shared array from the last onInit.
     */
    public static void playSoundPlay(int index) {
        if (mSoundPlayers != null && mSoundPlayers.length >= 0 && index < mSoundPlayers.length) {
            mSoundPlayers[index].play();
        }
    }

    @Override
    public void reset() {
        if (mCGEImageGamePoseDanceWrapper != null) {
            mCGEImageGamePoseDanceWrapper.clear();
        }
        // The timer and music flag are reset even without a wrapper, so music can start again on a
        // later frame.
        mNeedPlayBackgroundMusic = false;
        mTimeManager.reset();
        // Released rather than stopped; the field stays non-null, so later calls still reach the
        // same player.
        mAudioPlayer.release();
    }

    public void resume() {
        mTimeManager.start();
        mAudioPlayer.resume();
        if (mCGEImageGamePoseDanceWrapper != null) {
            mCGEImageGamePoseDanceWrapper.resume();
        }
    }

    /**
     * Performs the same three steps as resume.
     */
    public void resumeManually() {
        mTimeManager.start();
        mAudioPlayer.resume();
        if (mCGEImageGamePoseDanceWrapper != null) {
            mCGEImageGamePoseDanceWrapper.resume();
        }
    }

    public void setPose(FrameBuffer2 buffer) {
        // A null buffer or missing wrapper is ignored; the buffer's data and dirty flag pass
        // straight through.
        if (mCGEImageGamePoseDanceWrapper != null && buffer != null) {
            mCGEImageGamePoseDanceWrapper.setPose(buffer.buffer, buffer.dirty);
        }
    }

    /**
     * Unlike pause, the wrapper is not told to pause here.
     */
    public void stop() {
        mTimeManager.stop();
        mAudioPlayer.stop();
    }

}
