/*
 * Reads the current user id from three sources: the IM manager, the signal manager's client user
 * info, and a call chain through a_2. Each read sits behind a PatchProxy hook whose result, when
 * it is not PatchProxyResult.class, is returned instead. isDifferentUser compares a given uid with
 * the IM id.
 */
package app.session2;

import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class UserIdHelper {

    public static String getImUserId() {
        Object result = PatchProxy.apply(null, null, UserIdHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }
        return KwaiIMManager.getInstance().getUid();
    }

    public static String getSignalUserId() {
        Object result = PatchProxy.apply(null, null, UserIdHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }

        return KwaiSignalManager.getInstance().getClientUserInfo().getUserId();
    }


    public static String getAzerothUserId() {
        Object result = PatchProxy.apply(null, null, UserIdHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }
        return a_2.d().e().getUserId();
    }

    /**
     * 判断给定 uid 是否与当前 IM 账号不同
     */
    public static boolean isDifferentUser(String curUid) {
        Object result = PatchProxy.applyOneRefs(curUid, null, UserIdHelper.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }
        String uid = getImUserId();
        // A null IM id yields false, so an unknown account never counts as different. A null
        // curUid with a known IM id yields true, since equals(null) is false.
        return uid != null && !uid.equals(curUid);
    }
}
