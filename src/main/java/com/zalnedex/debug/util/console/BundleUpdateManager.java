/*
 * Gives a debug console single entry points to remove, install or replace an InnerBundleInfo
 * bundle through OfficialPresenter, and holds one lazily created shared instance. deleteBundle and
 * downloadBundle each only start asynchronous work and ignore its errors. updateBundle fires them
 * in that order. After a successful install while the app runs in hot-reload mode, the installed
 * bundle is reloaded on the UI thread.
 */
package com.zalnedex.debug.util.console;

import bridge.BridgeEvent;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.manager.bundle.inner.InnerBundleInfo;

import valtevex.AppEnvironment;

import bundle.OfficialPresenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import app.hotreload.HotReloadManager;

import app.util8.ThreadUtils2;

import kop.bundle.BundleConfig;

public class BundleUpdateManager {
    public static BundleUpdateManager INSTANCE;
    public BundleUpdateManager(){
        init();
    }

    public final void init() {
        
    }
    public static BundleUpdateManager getInstance() {
        // Each method first offers the call to PatchProxy; any result other than the
        // PatchProxyResult.class marker is returned in place of running the body.
        Object result = PatchProxy.apply(null, null, BundleUpdateManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (BundleUpdateManager) result;
        }
        // Double-checked creation: the unlocked test skips the lock once the instance exists, and
        // the test inside the lock stops two threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (BundleUpdateManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BundleUpdateManager();
                }
            }
        }
        return INSTANCE;
    }
    public final void deleteBundle(InnerBundleInfo bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, BundleUpdateManager.class, "2")) return;
        if (bundle == null) {
            return;
        }
        OfficialPresenter officialPresenter = OfficialPresenter.getInstance();

        // Only the bundle id is used for removal; both the success and error callbacks are empty,
        // so the outcome is never reported.
        officialPresenter.removeBundle(bundle.bundleId).subscribe(result -> { }, error -> { });
    }
    public final void downloadBundle(InnerBundleInfo bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, BundleUpdateManager.class, "3")) return;
        if (bundle == null) {
            return;
        }
        // The config copies id, version code, version name, download URL and MD5 from the bundle,
        // and the last argument is passed as null.
        BundleConfig config = new BundleConfig(bundle.bundleId, bundle.versionCode, bundle.version, bundle.url, bundle.md5, null);
        OfficialPresenter officialPresenter = OfficialPresenter.getInstance();
        officialPresenter.installBundle(config)
                .subscribe(new SingleObserver<BridgeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onSuccess(BridgeEvent event) {
                        if (PatchProxy.applyVoidOneRefs(event, this, getClass(), "1")) return;
                        // Reload happens only in hot-reload mode, is keyed by the bundle id
                        // carried in the returned event, and is posted to the UI thread.
                        if (AppEnvironment.getInstance().isHotReload()) {
                            ThreadUtils2.runOnUiThread(() -> {
                                HotReloadManager.getInstance().reload(event.bundleId);
                            });
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
    public void updateBundle(InnerBundleInfo bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, BundleUpdateManager.class, "4")) return;
        if (bundle == null) {
            return;
        }
        // Removal is requested before installation, but neither call waits for the other to
        // finish.
        deleteBundle(bundle);
        downloadBundle(bundle);
    }

}
