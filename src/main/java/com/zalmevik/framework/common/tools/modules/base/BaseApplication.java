/*
 * Application base that reports whether it runs in the main process. A PatchProxy hook may supply
 * the answer; any result other than the PatchProxyResult.class sentinel is returned, otherwise
 * ProcessUtils decides.
 */
package com.zalmevik.framework.common.tools.modules.base;

import android.app.Application;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util8.ProcessUtils;

public abstract class BaseApplication extends Application {

    public boolean isMainProcess() {
        Object result = PatchProxy.apply(null, this, BaseApplication.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return ProcessUtils.isMainProcess(this);
    }
}
