/*
 * Holds an immutable snapshot of one user's presence: id, last offline time, last update time and
 * a type code. The code treats type code 1 as online and 2 as offline. Staleness is judged from
 * mLastUpdateTime against either a caller-supplied maximum age or the fetch interval from
 * ClientConfigProvider. It is Serializable, with a fixed serialVersionUID.
 */
package com.kwai.imsdk;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

import config3.ClientConfigProvider;

public class UserStatus implements Serializable{
    public static final long serialVersionUID = -7394087402242681373L;
    public final String mUid;
    public final long mLastOfflineTime;
    public final long mLastUpdateTime;
    public final int mType;

    public UserStatus(final String mUid, final long mLastOfflineTime, final long mLastUpdateTime,
                      final int mType) {
        this.mUid = mUid;
        this.mLastOfflineTime = mLastOfflineTime;
        this.mLastUpdateTime = mLastUpdateTime;
        this.mType = mType;
    }

    /**
     * For any type other than 2, including online, this returns 0, even if mLastOfflineTime holds
     * a value.
     */
    public long getLastOfflineTime() {
        // 2: offline
        if (mType == 2) {
            return mLastOfflineTime;
        }
        return (long) 0;
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public int getStatus() {
        return mType;
    }

    public int getType() {
        return mType;
    }

    public String getUid() {
        return mUid;
    }

    public String getUserId() {
        return mUid;
    }

    /**
     * A maximum age of 0 treats any status older than 0 ms as stale. For example, with
     * presetMaxAge 60000 and a last update 90 s ago, 90000 > 60000 gives true.
     */
    public boolean isOutOfDate(int presetMaxAge) {
        if (PatchProxy.isSupport(UserStatus.class)) {
            Object ret = PatchProxy.applyOneRefs(presetMaxAge, this, UserStatus.class, "3");
            if (ret != PatchProxyResult.class) {
                return (Boolean) ret;
            }
        }
        // a negative age falls back to the configured fetch interval
        if (presetMaxAge < 0) {
            return outDate();
        }
        return outDate(presetMaxAge);
    }

    public boolean isUserOnline() {
        // 1: online
        return mType == 1;
    }

    /**
     * The fetch interval is read from ClientConfigProvider on every call, so config changes take
     * effect without rebuilding the status.
     */
    public final boolean outDate() {
        Object ret = PatchProxy.apply(null, this, UserStatus.class, "1");
        if (ret != PatchProxyResult.class) {
            return (Boolean) ret;
        }
        long nowMs = System.currentTimeMillis();
        // Math.abs means an update time ahead of the local clock also counts as out of date once
        // the gap exceeds the interval.
        return Math.abs(nowMs - mLastUpdateTime) > ClientConfigProvider.getInstance()
                .getFetchUserStatusInterval();
    }

    public final boolean outDate(int presetMaxAge) {
        if (PatchProxy.isSupport(UserStatus.class)) {
            Object ret = PatchProxy.applyOneRefs(presetMaxAge, this, UserStatus.class, "2");
            if (ret != PatchProxyResult.class) {
                return (Boolean) ret;
            }
        }
        long nowMs = System.currentTimeMillis();
        // presetMaxAge is widened from int to long for the comparison, so an age above the int
        // range cannot be passed.
        return Math.abs(nowMs - mLastUpdateTime) > presetMaxAge;
    }
}
