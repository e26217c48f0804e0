/*
 * Holds process-wide static session fields and returns the Application from AppGlobals, unless
 * PatchProxy supplies a replacement result first.
 */
package app.process2;

import android.app.Application;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util8.AppGlobals;

/**
 * 顾名思义，全局的App上下文环境容器
 */
public class AppContextHolder {

    /**
     * The session fields start as 0, an empty id and inactive, and nothing in this class changes
     * them.
     */
    public static int sessionState = 0;

    public static String sessionId = "";

    public static boolean sessionActive = false;

    public static Application getApplication() {
        Object result = PatchProxy.apply(null, null, AppContextHolder.class, "1");
        if (result != PatchProxyResult.class) {
            return (Application) result;
        }
        return AppGlobals.getApplication();
    }
}
