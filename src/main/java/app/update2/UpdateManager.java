/*
 * Runs an upgrade check through UpgradeChecker and turns its answer into an integer result code
 * for the UpdateListener given at construction, alongside log lines sent through onKwaiLog. The
 * answer arrives in an anonymous callback that reads the stored context and listener when it
 * fires. It uses UpdatePreferences to read and record the last time an update was shown, which
 * throttles unprompted checks. The class itself implements UpdateListener, and both listener
 * methods forward to the stored listener when it is non-null. Every method but the constructor
 * first lets PatchProxy handle the call.
 */
package app.update2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalmevik.component.component.versionupdate.UpdateListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.upgrade.CheckUpgradeResultListener;
import com.velbeno.upgrade.model.UpgradeResultInfo;

import app.util6.AppContextHolder;

import app.util6.JsonUtils;

import upgrade.UpgradeChecker;

public class UpdateManager implements UpdateListener {
    public static final String TAG = "UpdateManager";

    public Context context;
    public UpdateListener listener;
    /**
     * 172800000 ms = 2 x 24 x 3600 x 1000, that is 48 hours.
     */
    public static final long UPDATE_INTERVAL = 172800000L;

    public UpdateManager(@NonNull Context context, UpdateListener listener) {
        this.listener = listener;
        this.context = context;
    }

    //创建UpdateManager
    public static UpdateManager create(@NonNull Context context, UpdateListener listener) {
        // PatchProxy returns PatchProxyResult.class when it has no replacement; any other value is
        // used as the instance to return.
        Object result = PatchProxy.applyTwoRefs(context, listener, (Object) null, UpdateManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (UpdateManager) result;
        }
        return new UpdateManager(context, listener);
    }

    //检查更新
    public void checkUpgrade(boolean showToast) {
        if (PatchProxy.isSupport(UpdateManager.class) && PatchProxy.applyVoidOneRefs(showToast, this, UpdateManager.class, "2")) {
            return;
        }
        UpgradeChecker.checkUpgrade(new CheckUpgradeResultListener() {
            @Override
            public void onCheckUpgradeResult(UpgradeResultInfo upgradeResultInfo, Throwable throwable) {
                if (PatchProxy.applyVoidTwoRefs(upgradeResultInfo, throwable, this, getClass(), "1")) {
                    return;
                }
                UpdateManager.this.onKwaiLog("onCheckUpgradeResult: " + JsonUtils.toJson(upgradeResultInfo));
                if (throwable == null && null != upgradeResultInfo) {
                    UpdateManager.this.onKwaiLog("onCheckUpgradeResult  throwable: " + throwable + "  upgradeResultInfo.mForceUpgrade  " + upgradeResultInfo.forceUpgrade);
                    UpdateManager.this.onKwaiLog("onCheckUpgradeResult  in the interval: " + UPDATE_INTERVAL + "   lastTime:  " + UpdatePreferences.getLastShowTime(context));
                    // Within 48 hours of the last shown update, a check that was neither
                    // user-started (showToast false) nor forced reports code 3 and stops. For
                    // example, last shown 10 hours ago with showToast false and forceUpgrade false
                    // gives 3; the same with showToast true goes on. A stored time of 0 puts the
                    // elapsed time far past the window, so a never-recorded time does not block.
                    if (System.currentTimeMillis() - UpdatePreferences.getLastShowTime(context) <= UPDATE_INTERVAL && !showToast && !upgradeResultInfo.forceUpgrade) {
                        UpdateManager.this.onKwaiLog("onCheckUpgradeResult  不可以更新");
                        if (UpdateManager.this.listener != null) {
                            UpdateManager.this.listener.onUpdateReturned(3, upgradeResultInfo);
                        }

                    } else {
                        UpdateManager.this.onKwaiLog("onCheckUpgradeResult  upgradeResultInfo.mCanUpgrade : " + upgradeResultInfo.canUpgrade);
                        // A result saying no upgrade is possible also reports code 3, and the
                        // stored time is left untouched.
                        if (!upgradeResultInfo.canUpgrade) {
                            if (UpdateManager.this.listener != null) {
                                UpdateManager.this.listener.onUpdateReturned(3, upgradeResultInfo);
                            }
                        } else {
                            UpdateManager.this.onKwaiLog("\"versionCode: \"" + AppContextHolder.appVersionCode + "upgradeResultInfo.mNewVersionCode:   " + upgradeResultInfo.versionCode);
                            // When useMarket is false and the user started the check, code 1 is reported
                            // and the last-show time is left unchanged.
                            if (!upgradeResultInfo.useMarket && showToast) {
                                UpdateManager.this.onKwaiLog("onCheckUpgradeResult  全量更新并且主动触发 ");
                                if (UpdateManager.this.listener != null) {
                                    UpdateManager.this.listener.onUpdateReturned(1, upgradeResultInfo);
                                }

                            } else {
                                // forceUpgrade true gives code 2 and otherwise code 1. Only this branch
                                // records the show time, which restarts the 48-hour window.
                                if (upgradeResultInfo.forceUpgrade) {
                                    if (UpdateManager.this.listener != null) {
                                        UpdateManager.this.listener.onUpdateReturned(2, upgradeResultInfo);
                                    }
                                } else if (UpdateManager.this.listener != null) {
                                    UpdateManager.this.listener.onUpdateReturned(1, upgradeResultInfo);
                                }

                                UpdateManager.this.onKwaiLog("onCheckUpgradeResult  setLastShowUpdateTime : " + System.currentTimeMillis());
                                UpdatePreferences.setLastShowTime(context, System.currentTimeMillis());
                            }
                        }
                    }
                } else {
                    // Reached when the check returned a throwable or no info; code 4 is sent with
                    // a null info object.
                    if (UpdateManager.this.listener != null) {
                        UpdateManager.this.listener.onUpdateReturned(4, (UpgradeResultInfo) null);
                    }

                }
            }
        }, showToast, !AppContextHolder.isDebuggable());
    }

    //检查更新返回结果
    @Override
    public void onUpdateReturned(int curResult, UpgradeResultInfo upgradeResultInfo) {
        // Lets the manager stand in where an UpdateListener is expected; with no stored listener
        // the result is dropped.
        if (PatchProxy.isSupport(UpdateManager.class) && PatchProxy.applyVoidTwoRefs(curResult, upgradeResultInfo, this, UpdateManager.class, "3")) {
            return;
        }
        if (this.listener != null) {
            listener.onUpdateReturned(curResult, upgradeResultInfo);
        }
    }

    @Override
    public void onKwaiLog(String log) {
        if (PatchProxy.applyVoidOneRefs(log, this, UpdateManager.class, "4")) {
            return;
        }
        if (this.listener != null) {
            listener.onKwaiLog(log);
        }

    }
}
