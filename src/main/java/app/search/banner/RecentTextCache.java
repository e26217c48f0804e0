/*
 * Keeps one text value and the time it was stored in static fields that every caller shares.
 * update stamps the clock and stores null as "", so getIfFresh never returns null; getIfFresh
 * returns the text only while it is younger than the caller's threshold.
 */
package app.search.banner;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecentTextCache {
    public static long lastUpdateTime = 0;
    @NotNull
    public static String cachedText = "";
    @NotNull
    public static final RecentTextCache INSTANCE = new RecentTextCache();

    public final void update(@Nullable String text){
        if (PatchProxy.applyVoidOneRefs(text, this, RecentTextCache.class, "1")) {
            return;
        }
        lastUpdateTime = System.currentTimeMillis();
        cachedText = text != null ? text : "";
    }

    @NotNull
    public final String getIfFresh(long timeThresholdInMs){
        Object apply;
        if(!PatchProxy.isSupport(RecentTextCache.class)
                || (apply = PatchProxy.applyOneRefs(Long.valueOf(timeThresholdInMs),this, RecentTextCache.class, "2"))
                == PatchProxyResult.class) {
            long currentTimeMillis = System.currentTimeMillis();
            // The comparison is strict: with text stored at 1000 ms and read at 1500 ms, a
            // threshold of 1000 returns the text but a threshold of 500 returns "".
            return currentTimeMillis - lastUpdateTime < timeThresholdInMs?cachedText:"";
        }
        else return (String)apply;
    }
}
