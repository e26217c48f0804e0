package service;

import android.os.SystemClock;

/**
 * Recommendations go stale with time: once RECO_STALE_MS have passed since the service was created
 * or last asked for a refresh, the next tab shown again loads them anew.
 */
public class MusicSelectServiceImpl implements MusicSelectService {
    public static final long RECO_STALE_MS = 30 * 60 * 1000L;

    private long lastRecoRefresh = SystemClock.elapsedRealtime();

    @Override
    public synchronized boolean shouldRefreshReco() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastRecoRefresh < RECO_STALE_MS) {
            return false;
        }
        lastRecoRefresh = now;
        return true;
    }
}
