/*
 * Holds preference key names for the barrage and host gain coefficients and for video pre-cache
 * seconds, and reads the pre-cache setting through a singleton instance.
 */
package app.player4;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import app.process2.PreferenceHelper;
import app.util6.AppContextHolder;

public final class VideoPlayerConfig {

    @NotNull
    public static final String BARRAGE_PLAYER_GAIN_KEY = "barrage_player_gain_coefficient";
    @NotNull
    public static final String HOST_BARRAGE_GAIN_KEY = "host_barrage_gain_coefficient";

    @NotNull
    public static final String VIDEO_CACHE_PRE_SECONDS_KEY = "key_video_cache_pre_seconds";

    @NotNull
    public static final VideoPlayerConfig INSTANCE = new VideoPlayerConfig();

    public final float getVideoCachePreSeconds() {
        // PatchProxy may return a replacement result; any value other than the
        // PatchProxyResult.class sentinel is returned as a float instead of the stored preference.
        Object result = PatchProxy.apply(null, this, VideoPlayerConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        return PreferenceHelper.getFloat(AppContextHolder.getContext(), VIDEO_CACHE_PRE_SECONDS_KEY, 20F); // 缓存大小默认为20s
    }

}
