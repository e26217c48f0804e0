package com.kwai.chat.sdk.signal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one instance of T per sub-business, made by create on first use. A null or empty subBiz
 * and MAIN_BIZ name the same, main business.
 */
public abstract class BizDispatcher<T> {
    public static final String MAIN_BIZ = "0";

    private final Map<String, T> mInstances = new ConcurrentHashMap<>();

    public abstract T create(String subBiz);

    public T get(String subBiz) {
        String key = getStringOrMain(subBiz);
        T instance = mInstances.get(key);
        if (instance == null) {
            synchronized (mInstances) {
                instance = mInstances.get(key);
                if (instance == null) {
                    instance = create(getNonMainOrNull(subBiz));
                    mInstances.put(key, instance);
                }
            }
        }
        return instance;
    }

    /**
     * Every instance made so far, one per sub-business.
     */
    public List<T> all() {
        return new ArrayList<>(mInstances.values());
    }

    /**
     * Forgets every instance; the next get makes a new one.
     */
    public void clear() {
        mInstances.clear();
    }

    public static boolean notMainBiz(String subBiz) {
        return !isMainBiz(subBiz);
    }

    public static boolean isMainBiz(String subBiz) {
        return TextUtils.isEmpty(subBiz) || MAIN_BIZ.equals(subBiz);
    }

    public static String getStringOrMain(String subBiz) {
        return isMainBiz(subBiz) ? MAIN_BIZ : subBiz;
    }

    public static String getNonMainOrNull(String subBiz) {
        return isMainBiz(subBiz) ? null : subBiz;
    }
}
