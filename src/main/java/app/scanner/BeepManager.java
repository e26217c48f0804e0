/*
 * Plays a short beep from the raw resource zxing_beep and can vibrate for 200 ms. Beeping starts
 * enabled and vibrating disabled. playBeepAndVibrate builds a fresh MediaPlayer for every beep,
 * and that player releases itself when playback completes or fails, so no player is kept between
 * calls.
 */
package app.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.kwai.sun.hisense.R;

import java.io.IOException;

public final class BeepManager {
    public static final float BEEP_VOLUME = 0.10f;
    public static final String TAG;
    public static final long VIBRATE_DURATION = 200;
    public boolean beepEnabled;
    public final Context context;
    public boolean vibrateEnabled;

    static {
        TAG = "b";
    }

    public BeepManager(Activity activity) {
        this.beepEnabled = true;
        this.vibrateEnabled = false;
        // Points the hardware volume keys at stream 3, the same stream number the beep player is
        // set to, so the keys change the beep's loudness.
        activity.setVolumeControlStream(3);
        this.context = activity.getApplicationContext();
    }

    @SuppressLint("MissingPermission")
    public synchronized void playBeepAndVibrate() {
        Vibrator vibrator;
        if (this.beepEnabled) {
            buildMediaPlayer();
        }
        if (this.vibrateEnabled && (vibrator = (Vibrator) this.context.getSystemService("vibrator")) != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    public MediaPlayer buildMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(3);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.stop();
                player.release();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                BeepManager.getTag();
                StringBuilder sb = new StringBuilder();
                sb.append("Failed to beep ");
                sb.append(what);
                sb.append(", ");
                sb.append(extra);
                player.stop();
                player.release();
                // Returning true marks the error as handled, so the completion listener is not
                // also called and the player is released once.
                return true;
            }
        });
        try {
            AssetFileDescriptor descriptor = this.context.getResources().openRawResourceFd(R.raw.zxing_beep);
            try {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getLength());
            } finally {
                // MediaPlayer permits closing the descriptor as soon as setDataSource returns, and
                // the finally also closes it if setDataSource throws.
                descriptor.close();
            }
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // prepare() runs synchronously, so start() only runs on a ready player; an IOException
            // here or earlier releases the player and yields null.
            mediaPlayer.prepare();
            mediaPlayer.start();
            return mediaPlayer;
        } catch (IOException e) {
            mediaPlayer.release();
            return null;
        }
    }

    public void setBeepEnabled(boolean z) {
        this.beepEnabled = z;
    }

    public static String getTag() {
        return TAG;
    }
}
