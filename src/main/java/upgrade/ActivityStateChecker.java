package upgrade;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * for FragmentActivity
 */
public class ActivityStateChecker {

    /**
     * True when the activity is null or finishing, when it has no support fragment manager, or
     * when that manager has saved its state or is destroyed.
     */
    public static boolean isActivityInvalid(FragmentActivity activity) {
        Object applyResult = PatchProxy.applyOneRefs(activity, null, ActivityStateChecker.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        //noinspection SimplifiableIfStatement
        if (activity == null) {
            return true;
        } else if (activity.isFinishing()) {
            return true;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        return manager == null || manager.isStateSaved() || manager.isDestroyed();
    }

}
