/*
 * Process-wide singleton that starts preloading of models and sticker data. It starts it again
 * after a login, or when the network reconnects while no sticker data is loaded.
 * initPreloadRequest decides whether the sticker request should reset, using the user id and time
 * saved in preferences. Those values are written by the listener set in initPreloadStickerData
 * after a non-update success. The sticker data object is created lazily under the class lock and
 * reused; onDestroy tears it down and ends the EventBus subscription.
 */
package com.caltetix.android.sticker.data;

import android.text.TextUtils;

import com.kwai.hisense.framework.model.event.NetWorkEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.tools.modules.base.lifecycle.OnDestroyListener;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.caltetix.android.model.ModelLoadHelper;
import com.caltetix.android.sticker.module.IPreloadDataListener;
import com.kwai.async.Async;

import app.account.AccountHolder;
import app.logging2.Logger2;
import app.prefs2.AppPreferences;
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager;
import app.util6.AppContextHolder;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InitPreloadDataManager implements OnDestroyListener {

    public static final int TYPE_STICKER = 2;
    public static final int TYPE_MODEL = 9;
    public static final String CURRENT_CACHE_STICKER_USER_ID =
        "CURRENT_CACHE_STICKER_USER_ID"; // 拉去贴纸的用户ID
    public static final String CURRENT_CACHE_STICKER_TIME = "CURRENT_CACHE_STICKER_TIME"; // 拉去贴纸的时间
    /**
     * 3600 * 1000 * 24 = 86,400,000 ms, which fits in an int.
     */
    public static final int ONE_DAY_DURATION = 3600 * 1000 * 24; // 一天的毫秒
    public PreloadStickerData mPreloadStickerData;

    private InitPreloadDataManager() {
        // Registering here means login and network events are received from the first getInstance
        // call.
        registEventBus();
    }

    public static InitPreloadDataManager getInstance() {
        return InitPreloadDataManagerHolder.INSTANCE;
    }

    public PreloadStickerData getPreloadStickerData() {
        initPreloadStickerData();
        return mPreloadStickerData;
    }

    public final void initPreloadRequest() {
        requestModels();
        String cacheStickerUserId =
            AppPreferences.getInstance().getString(CURRENT_CACHE_STICKER_USER_ID, "");
        long cacheStickerTime =
            AppPreferences.getInstance().getLong(CURRENT_CACHE_STICKER_TIME, 0L);
        // Examples: stored user "a" and current user "b" resets; same user with a stamp 25 hours
        // old resets; same user with a stamp 2 hours old does not.
        boolean isNeedReset = TextUtils.isEmpty(cacheStickerUserId)
            || !Objects.equals(cacheStickerUserId, AccountHolder.getUserId())
            || (System.currentTimeMillis() - cacheStickerTime) > ONE_DAY_DURATION;

        Logger2.ImLogger.info("initPreloadRequest",
            " cacheStickerUserId:" + cacheStickerUserId + "  cacheStickerTime:" + cacheStickerTime);

        // Debuggable builds always request with reset.
        boolean isRelease = !AppContextHolder.isDebuggable();
        if (isRelease) {
            requestStickerData(isNeedReset);
        } else {
            requestStickerData(true);
        }
    }

    public void initPreloadRequestAsync() {
        Async.execute(() -> {
            // Lowers the priority of the pool thread running this task, not the caller's thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            initPreloadRequest();
        });
    }

    /**
     * Synchronized so the async task and main-thread callers cannot create two instances.
     */
    public final synchronized void initPreloadStickerData() {
        if (mPreloadStickerData == null) {
            mPreloadStickerData = new PreloadStickerData();
            mPreloadStickerData.setPreloadDataListener(new IPreloadDataListener() {
                @Override public void onPreloadRequestSuccess(boolean isUpdate) {
                    // Only a non-update success records the user and time that the next reset
                    // check reads.
                    if (!isUpdate) {
                        AppPreferences.getInstance()
                            .putString(CURRENT_CACHE_STICKER_USER_ID,
                                AccountHolder.getUserId());
                        AppPreferences.getInstance()
                            .putLong(CURRENT_CACHE_STICKER_TIME, System.currentTimeMillis());
                    }
                }

                @Override public void onPreloadRequestFailed() {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEvent loginEvent) {
        LogManager.getTaggedLogger("preload").log("LoginEvent");
        initPreloadRequestAsync();
    }

    @Override
    public void onDestroy() {
        if (mPreloadStickerData != null) {
            mPreloadStickerData.onDestroy();
        }
        unRegistEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetWorkEvent networkChangeEvent) {
        LogManager.getTaggedLogger("preload")
            .log("NetworkChangeEvent: " + networkChangeEvent.isNetworkConnected);

        if (networkChangeEvent.isNetworkConnected) { // 网络连接时
            // Requests again only when no sticker data object exists or it holds no data yet.
            boolean needRequest =
                mPreloadStickerData == null || mPreloadStickerData.getStickerData() == null;
            if (needRequest) {
                initPreloadRequestAsync();
            }

            // Cleared on every reconnect, whether or not a request was started.
            SplitResourceManager.Companion.getInstance().clear();
        }
    }

    public void registEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void requestModels() {
        ModelLoadHelper.getInstance().loadConfigs();
        ModelLoadHelper.getInstance().requestModelsIfNeeded();
    }

    public void requestStickerData(boolean isNeedReset) {
        // Creates the data object first, since doRequest is called on it directly.
        initPreloadStickerData();
        mPreloadStickerData.doRequest(isNeedReset);
    }

    public void requestStickerData() {
        initPreloadStickerData();
        // The no-argument form always requests with reset.
        mPreloadStickerData.doRequest(true);
    }

    public void unRegistEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static class InitPreloadDataManagerHolder {
        /**
         * Created when the holder class is first used, which is the first getInstance call; the
         * JVM makes that class initialisation thread-safe.
         */
        public static InitPreloadDataManager INSTANCE = new InitPreloadDataManager();
    }
}
