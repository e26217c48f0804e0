/*
 * Tracks audio focus for one player: requestAudioFocus asks for lasting focus on the music stream,
 * and the change listener records a transient loss and stops the player on a lasting one.
 * abandonAudioFocus passes the same listener instance as the request, which lets the system match
 * the two calls.
 */
package com.sl.whale.audioengine.audioplayer;

import android.content.Context;
import android.media.AudioManager;

/**
 * AudioFocus:
 *
 * 焦点的获取：当多个App都要求获取焦点时，最后获取的App会获得焦点，之前的App将暂停。
 *
 * 音频焦点丢失后原App会继续暂停，知道获得焦点，所以必须通过AudioManager的结果变量处理。结果变量有两种，
 *
 * （1）AUDIOFOCUS_GAIN:系统会给予你的App时长不固定的焦点
 *
 * （2）AUDIOFOCUS_GAIN_TRANSIENT:系统会给予你的App短暂片段的焦点。
 *
 */

public class AudioFocusHelper {

    private static final String TAG = "AudioFocusHelper";

    private IAudioPlayer audioPlayer;//音频播放器

    private AudioManager audioManager;

    /**
     * 暂时失去焦点时正在播放，只作标记处理
     */
    private boolean pausedByFocusChanged;

    /**
     * 暂不使用降低音量（AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK）
     */
    @SuppressWarnings("unused")
    private boolean lowerVolume;

    private boolean isPlaying() {
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    /**
     * A transient loss only sets the flag and does not pause the player. A lasting loss stops the
     * player if it is playing or was flagged, then clears the flag. Every other change, such as
     * ducking, is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {

                //已取得焦点
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (pausedByFocusChanged) {//清除标记
                        pausedByFocusChanged = false;
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://暂时失去焦点
                    if (isPlaying()){//正在播放
                        //标记非主动暂停导致的变化
                        pausedByFocusChanged = true;
                    }
                    break;

                //长久丢失焦点
                case AudioManager.AUDIOFOCUS_LOSS:
                    // The flag also counts because a player paused during a transient loss no
                    // longer reports playing yet should still be stopped.
                    if (isPlaying() || pausedByFocusChanged) {//正在播放
                        //停止播放
                        if(audioPlayer!=null){
                            audioPlayer.stop();
                        }
                        //复原状态
                        pausedByFocusChanged = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public AudioFocusHelper(Context context, IAudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
        // If getSystemService throws, audioManager stays null and requesting or abandoning focus
        // does nothing.
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
        }
    }

    /**
     * 请求焦点
     */
    public void requestAudioFocus() {
        if (audioManager != null) {
            audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 放弃焦点
     */
    public void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

}
