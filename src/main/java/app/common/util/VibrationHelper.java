/*
 * Triggers one short vibration through the system Vibrator service; a missing service is skipped
 * and any exception is only printed, so callers never see a failure.
 */
package app.common.util;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

public class VibrationHelper {
    /**
     * 触发震动反馈，使用固定时长
     */
    public static void vibrate(@NonNull Context context) {
        if (PatchProxy.applyVoidOneRefs(context, null, VibrationHelper.class, "1")) {
            return;
        }

        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // getSystemService can return null, in which case nothing happens.
            if (vibrator != null) {
                long[] pattern = {0, 50}; // 启动延迟0ms，持续震动50ms
                vibrator.vibrate(pattern, -1); // -1表示不重复
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
