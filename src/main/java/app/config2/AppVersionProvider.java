/*
 * Supplies fixed metadata for a release build through AppInfo; every getter returns a constant
 * except getExtraInfo, which a patch can replace at runtime and which otherwise delegates to
 * NoOpAppInfo and so returns an empty string.
 */
package app.config2;

import com.didi.drouter.annotation.Service;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import app.util6.AppContextHolder;

@Service(function = {AppInfo.class}, cache = 2)
public final class AppVersionProvider implements AppInfo {
    public AppVersionProvider() {
        // Each construction resets the shared static flag in AppContextHolder to false.
        AppContextHolder.initialized = false;
    }

    @Override
    @NotNull
    public String getExtraInfo() {
        Object result = PatchProxy.apply(null, this, AppVersionProvider.class, "1");
        // PatchProxyResult.class is the sentinel meaning no patch handled the call; any other
        // value is the patch's answer and is returned instead.
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return NoOpAppInfo.INSTANCE.getExtraInfo();
    }

    @Override
    @NotNull
    public String getVersionName() {
        // The trailing part of this name equals the value returned by getVersionCode.
        return "3.159.0.351490";
    }

    @Override
    public int getVersionCode() {
        return 351490;
    }

    @Override
    @NotNull
    public String getAppId() {
        return "723121";
    }

    @Override
    @NotNull
    public String getPackageName() {
        return "com.kwai.hisense";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    @NotNull
    public String getAbiFilter() {
        return "armAll";
    }

    @Override
    @NotNull
    public String getBuildType() {
        return "release";
    }
}
