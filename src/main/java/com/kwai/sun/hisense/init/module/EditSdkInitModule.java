/*
 * Sets up the video edit SDK at app creation, only when isProcessNameUnknown() holds. ModelConfig
 * is initialized, AccountHolder receives a provider that answers from UserProfileProvider, and
 * FeatureRegistry receives an EditFeatureProvider backed by SystemConfigHelper. File preparation
 * then runs in prepareEditSdk on the RxJava io scheduler, while onCreateApp continues to
 * releaseMidiService without waiting. prepareEditSdk sets the Stannis native loader and three
 * ModelConfig paths, then writes an asset image and a compressed bitmap if they are absent.
 * Success is ignored; errors are only logged.
 */
package com.kwai.sun.hisense.init.module;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.kwai.camerasdk.utils.FileUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.video.stannis.StannisSoLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import app.account.AccountHolder;
import app.music3.MusicCacheFiles;
import app.util4.ResourceUtils2;
import app.util6.AppContextHolder;
import app.init.InitModule;
import app.model2.ModelConfig;
import app.bridge6.UserProfileProvider;
import app.util6.StoragePaths;

import display.FileUtils2;

import image.ImageCompressor;

import service.ServiceLocator;

import feature.EditFeatureProvider;
import feature.FeatureRegistry;

import java.io.IOException;

public class EditSdkInitModule extends InitModule {

    public final String TAG = "EditSdkInitModule";

    @SuppressLint("CheckResult")
    @Override
    public void onCreateApp(Application application) {

        if (PatchProxy.applyVoidOneRefs(application, this, EditSdkInitModule.class, "1")) {
            return;
        }

        super.onCreateApp(application);

        if (!InitModule.isProcessNameUnknown()) {
            return;
        }
        ModelConfig.INSTANCE.init(application);

        // Every getter looks up UserProfileProvider on each call, so profile changes show without
        // registering the provider again.
        AccountHolder.setProvider(new AccountHolder.AccountProvider() {
            @Override
            public String getUserId() {
                Object applyResult = PatchProxy.apply(null, this, getClass(), "1");
                if (applyResult != PatchProxyResult.class) {
                    return (String) applyResult;
                }
                return ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId();
            }

            @Override
            public String getUserName() {
                Object applyResult = PatchProxy.apply(null, this, getClass(), "2");
                if (applyResult != PatchProxyResult.class) {
                    return (String) applyResult;
                }
                // Returns an empty string when no profile is loaded.
                ProfileResponse profile = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getProfile();
                if (profile != null) {
                    return profile.getAuthorInfo().getNickname();
                }
                return "";
            }

            @Override
            public String getToken() {
                Object applyResult = PatchProxy.apply(null, this, getClass(), "3");
                if (applyResult != PatchProxyResult.class) {
                    return (String) applyResult;
                }
                // Answers with the provider's avatar value.
                return ServiceLocator.INSTANCE.get(UserProfileProvider.class).getAvatar();
            }

            @Override
            public Boolean isVip() {
                Object applyResult = PatchProxy.apply(null, this, getClass(), "7");
                if (applyResult != PatchProxyResult.class) {
                    return (Boolean) applyResult;
                }
                return ServiceLocator.INSTANCE.get(UserProfileProvider.class).isMember();
            }

            @Override
            public void setLoginState(boolean b) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidOneRefs(Boolean.valueOf(b), this, getClass(), "9")) {
                    return;
                }
                // b is written to the profile's realNameVerifyForAgeUpdate field, which isGuest
                // reads back. With no profile loaded, the value is dropped.
                ProfileResponse profile = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getProfile();
                if (profile != null) {
                    profile.realNameVerifyForAgeUpdate = b;
                }
            }

            @Override
            public Boolean isLoggedIn() {
                Object applyResult = PatchProxy.apply(null, this, getClass(), "6");
                if (applyResult != PatchProxyResult.class) {
                    return (Boolean) applyResult;
                }
                return ServiceLocator.INSTANCE.get(UserProfileProvider.class).isLoggedIn();
            }

            @Override
            public int resolveInt(String field, int defaultValue) {
                // A patched result may be any Number and is narrowed with intValue.
                if (PatchProxy.isSupport(getClass())) {
                    Object applyResult =
                            PatchProxy.applyTwoRefs(field, Integer.valueOf(defaultValue), this, getClass(), "4");
                    if (applyResult != PatchProxyResult.class) {
                        return ((Number) applyResult).intValue();
                    }
                }
                return ServiceLocator.INSTANCE.get(UserProfileProvider.class).getIntOr(field, defaultValue);
            }

            @Override
            public <T> T resolveString(String field, T defaultValue) {
                Object applyResult = PatchProxy.applyTwoRefs(field, defaultValue, this, getClass(), "5");
                if (applyResult != PatchProxyResult.class) {
                    return (T) applyResult;
                }
                return ServiceLocator.INSTANCE.get(UserProfileProvider.class).getConfig(field, defaultValue);
            }

            @Override
            public boolean isGuest() {
                Object applyResult = PatchProxy.apply(null, this, getClass(), "8");
                if (applyResult != PatchProxyResult.class) {
                    return ((Boolean) applyResult).booleanValue();
                }
                // Returns false when no profile is loaded; otherwise returns the field
                // setLoginState writes.
                ProfileResponse profileResponse = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getProfile();
                if (profileResponse == null) {
                    return false;
                }
                return profileResponse.realNameVerifyForAgeUpdate;
            }
        });

        FeatureRegistry.INSTANCE.getInstance().register(EditFeatureProvider.class, new EditFeatureProvider() {
            @Override
            public boolean isEditFeatureEnabled() {
                Object applyResult = PatchProxy.apply(null, this, getClass(), "1");
                if (applyResult != PatchProxyResult.class) {
                    return ((Boolean) applyResult).booleanValue();
                }
                // Read from SystemConfigHelper on each call, not fixed at registration.
                return SystemConfigHelper.getInstance().isEnableExportHardweaveStickFix();
            }

            @Override
            public int getEditFeatureLevel() {
                Object applyResult = PatchProxy.apply(null, this, getClass(), "2");
                if (applyResult != PatchProxyResult.class) {
                    return ((Number) applyResult).intValue();
                }
                return SystemConfigHelper.getInstance().getMinUseLocalAsrDeviceLevel();
            }
        });
        // The lambda-free method reference runs prepareEditSdk on an io thread. Its single
        // onNext(true) reaches onInitSuccess, which does nothing. Any exception thrown inside
        // prepareEditSdk is routed by Observable.create to onInitError.
        Observable.create(this::prepareEditSdk)
                .subscribeOn(Schedulers.io())
                .subscribe(EditSdkInitModule::onInitSuccess, this::onInitError);

        // Runs right after subscribing, so it can happen before or during the file work, not
        // necessarily after it.
        MusicCacheFiles.releaseMidiService();
    }

    /**
     * The Stannis loader and ModelConfig paths are set first. Each file is then created only when
     * absent, so existing files are never refreshed.
     */
    private void prepareEditSdk(ObservableEmitter emitter) throws Exception {
        // Native libraries for Stannis load through ReLinker's recursive mode, which loads their
        // dependencies first. The loader is set before file preparation, so a failure there
        // leaves it in place.
        StannisSoLoader.setSoLoader(libName -> loadLibrary2(libName));
        // The same StoragePaths values serve as ModelConfig paths and as file targets below. The
        // edit pic load path is also the resource path, and the watermark path is also the temp
        // path.
        ModelConfig.INSTANCE.setResourcePath(StoragePaths.getEditPicLoadPath());
        ModelConfig.INSTANCE.setTempPath(StoragePaths.getWaterMarkPath());
        ModelConfig.INSTANCE.setPluginPath(StoragePaths.getSubtitleEffectDir());
        // Nothing thrown by the copy is caught here. Such a failure ends prepareEditSdk before the
        // watermark step and goes to onInitError.
        if (!FileUtils2.fileExists(StoragePaths.getEditPicLoadPath())) {
            FileUtil.copyAssetsFile(AppContextHolder.getApplication().getAssets(), "edit_pic_load_jpg.jpg",
                    StoragePaths.getEditPicLoadPath());
        }
        if (!FileUtils2.fileExists(StoragePaths.getWaterMarkPath())) {
            // Only IOException is caught. It is printed, and the emitter still signals success, so
            // a missing watermark file never reaches onInitError.
            try {
                ImageCompressor.compressToFile(ResourceUtils2
                        .decodeResourceBitmap(AppContextHolder.getApplication(), R.mipmap.bg_welcome),
                        StoragePaths.getWaterMarkPath(),
                        80);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If the subscriber has already disposed, no values are emitted and onInitSuccess is not
        // called.
        if (!emitter.isDisposed()) {
            emitter.onNext(true);
            emitter.onComplete();
        }
    }

    public static void loadLibrary2(String libName) {
        // Loads through the application context, so it works from the io thread without a module
        // instance.
        ReLinker.recursively().loadLibrary(AppContextHolder.getApplication(), libName);
    }

    private void onInitError(Throwable throwable) throws Exception {
        // Logs the message and stack trace with no retry. ModelConfig keeps whatever paths were
        // already set.
        Log.e(TAG, "init failed=" + throwable.getMessage(), throwable);
    }

    public static void onInitSuccess(Object object) throws Exception {
    }
}
