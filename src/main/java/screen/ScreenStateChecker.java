/*
 * Reports whether the screen is on by returning the isForeground() state of a
 * ScreenBroadcastReceiver it creates.
 */
package screen;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.receiver.ScreenBroadcastReceiver;

/**
 * 屏幕检测器
 */
public class ScreenStateChecker {

    public ScreenBroadcastReceiver mReceiver = new ScreenBroadcastReceiver();

    public boolean isScreenOn() {
        Object result = PatchProxy.apply(null, this, ScreenStateChecker.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // mReceiver is public and not final, so it can be null; in that case the answer is false.
        if (mReceiver != null) {
            return mReceiver.isForeground();
        }
        return false;
    }
}
