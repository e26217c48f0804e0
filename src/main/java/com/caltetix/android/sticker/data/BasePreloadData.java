/*
 * Base for preloaded data sources. It tracks whether a request is in flight and reports results to
 * one optional listener. When isNeedCheckMaterialUpdate is true at construction, the constructor
 * stamps lastRequestTime and registers with EventBus. Each foreground event then resets that stamp
 * once the check interval has passed. The base returns false, so by default neither happens.
 * Subclasses give the data type and lookup by id, and override doRequest to fetch.
 */
package com.caltetix.android.sticker.data;

import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent;
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent;
import com.caltetix.android.sticker.module.IPreloadDataListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预加载数据基类
 */

public abstract class BasePreloadData<T> {
    public static final String TAG = "BasePreloadData";

    /**
     * 1000 * 60 * 30 = 1,800,000 ms, which is thirty minutes.
     */
    public static final long INTERVL_TIME = 1000 * 60 * 30;

    /**
     * Volatile, so a flag set on one thread is seen by threads reading isRequesting.
     */
    public volatile boolean isRequesting;
    public long lastRequestTime;
    public IPreloadDataListener mIPreloadDataListener;

    public void setPreloadDataListener(IPreloadDataListener listener) {
        this.mIPreloadDataListener = listener;
    }

    public BasePreloadData() {
        // Runs during construction, before subclass fields are set, so an override must not rely
        // on them.
        if (isNeedCheckMaterialUpdate()) {
            lastRequestTime = System.currentTimeMillis();
            EventBus.getDefault().register(this);
        }

    }

    public void checkMaterialUpdate() {
        if (!isNeedCheckMaterialUpdate()) {
            return;
        }
        // Example: stamped at t; a foreground event at t plus 30 minutes or later moves the stamp
        // to now, while an earlier one leaves it unchanged.
        if (System.currentTimeMillis() - lastRequestTime >= getCheckInterval()) {
            lastRequestTime = System.currentTimeMillis();
        }
    }

    public long getCheckInterval() {
        return INTERVL_TIME;
    }

    public long getLastRequestTimeStamp() {
        return 0;
    }

    public boolean isNeedCheckMaterialUpdate() {
        return false;
    }

    public String getMaterilaType() {
        return "";
    }

    public abstract int getPreloadDataType();

    /**
     * Drops the EventBus subscription and the listener, so no callback reaches the listener after
     * destroy.
     */
    public void onDestroy() {
        unRegistEventBus();
        if (isNeedCheckMaterialUpdate()) {
            EventBus.getDefault().unregister(this);
        }

        if (mIPreloadDataListener != null) {
            mIPreloadDataListener = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToBackground(OnBackgroundEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToForeground(OnForegroundEvent event) {
        checkMaterialUpdate();
    }

    public boolean isRequesting() {
        return isRequesting;
    }

    public void registEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegistEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Set before a request starts; markRequested clears it when the request ends.
     */
    public void markRequesting() {
        isRequesting = true;
    }

    public void markRequested() {
        isRequesting = false;
    }


    public void notifyPreloadRequestSuccess(boolean isUpdate) {
        if (mIPreloadDataListener != null) {
            mIPreloadDataListener.onPreloadRequestSuccess(isUpdate);
        }
    }

    public void notifyPreloadRequestFailed() {
        if (mIPreloadDataListener != null) {
            mIPreloadDataListener.onPreloadRequestFailed();
        }
    }

    /**
     * Does nothing here; subclasses override it to fetch.
     */
    public void doRequest(boolean stickies) {
    }

    public abstract T getDataById(String id);
}
