/*
 * Plays a short vibration on request, only while the system haptic-feedback setting is on and at
 * most once per DEBOUNCE_MS. start() fetches the Vibrator when VIBRATE is granted, reads the
 * setting, and registers a ContentObserver that rereads it on each change. stop() drops the
 * Vibrator and unregisters that observer. vibrate() does nothing before start() has set the
 * Vibrator, and again after stop().
 */
package app.haptics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;

public class HapticFeedbackHelper {

    public static final int DEBOUNCE_MS = 125;
    public static final int VIBRATE_DURATION_MS = 50;

    public final Context context;
    public Vibrator vibrator;
    public boolean hapticEnabled;
    public long lastVibrateTime;
    public final ContentObserver settingsObserver;

    public HapticFeedbackHelper(Context context) {
        this.context = context;
        this.settingsObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                hapticEnabled = readHapticSetting(HapticFeedbackHelper.this.context);
            }
        };
    }

    public void start() {
        // Without the permission, vibrator keeps its current value, which is null on a first
        // start, so vibrate() stays silent.
        if (hasVibratePermission(this.context)) {
            this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        this.hapticEnabled = readHapticSetting(this.context);
        Uri feedbackUri = android.provider.Settings.System.getUriFor(
                android.provider.Settings.System.HAPTIC_FEEDBACK_ENABLED);
        this.context.getContentResolver().registerContentObserver(feedbackUri, false, this.settingsObserver);
    }

    public void stop() {
        this.vibrator = null;
        this.context.getContentResolver().unregisterContentObserver(this.settingsObserver);
    }

    public void vibrate() {
        if (vibrator == null || !hapticEnabled) return;
        // Uptime counts from boot and lastVibrateTime starts at 0, so the first call normally
        // passes. For example, with the last vibration at 1000 ms, a call at 1100 is skipped (100
        // < 125) and a call at 1125 vibrates.
        long nowMs = SystemClock.uptimeMillis();
        // Skip vibrations that follow the previous one too closely
        if (nowMs - this.lastVibrateTime < DEBOUNCE_MS) return;
        vibrator.vibrate(VIBRATE_DURATION_MS);
        // This is set only after a real vibration, so skipped calls do not push the quiet window
        // forward.
        this.lastVibrateTime = nowMs;
    }

    public static boolean readHapticSetting(Context context) {
        // Only a stored value of exactly 1 counts as enabled; a missing setting falls back to 0
        // and reads as off.
        return android.provider.Settings.System.getInt(
                context.getContentResolver(),
                android.provider.Settings.System.HAPTIC_FEEDBACK_ENABLED,
                0) == 1;
    }

    public final boolean hasVibratePermission(Context context) {
        return context.getPackageManager()
                .checkPermission(Manifest.permission.VIBRATE, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }
}
