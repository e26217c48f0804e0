/*
 * Exposes a video's ID, URL, MD5 and barrage ID, each non-null.
 */
package app.barrage7;

import org.jetbrains.annotations.NotNull;

public interface BarrageVideoInfo {

    @NotNull
    String videoId();

    @NotNull
    String url();

    @NotNull
    String md5();

    @NotNull
    String barrageId();
}
