/*
 * Pairs a SongCenterMusicInfo with an integer mode; fromMusicInfo builds one in DEFAULT_MODE, and
 * getMusicId reads the id only in that mode.
 */
package music;

import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SongMusicInfoWrapper {
    public SongCenterMusicInfo musicInfo;
    public static final int DEFAULT_MODE = 0;
    public int mode;

    public static SongMusicInfoWrapper fromMusicInfo(SongCenterMusicInfo musicInfo) {
        // A PatchProxy result other than the PatchProxyResult.class marker is returned as the
        // wrapper instead of building one.
        Object result = PatchProxy.applyOneRefs(musicInfo, null, SongMusicInfoWrapper.class, "1");
        if (result != PatchProxyResult.class) {
            return (SongMusicInfoWrapper) result;
        } else {
            SongMusicInfoWrapper songMusicInfoWrapper = new SongMusicInfoWrapper();
            songMusicInfoWrapper.musicInfo = musicInfo;
            songMusicInfoWrapper.mode = DEFAULT_MODE;
            return songMusicInfoWrapper;
        }
    }

    public String getMusicId() {
        Object result = PatchProxy.apply(null, this, SongMusicInfoWrapper.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Only mode 0 with non-null musicInfo yields the wrapped id; any other mode, or null info,
        // yields the fixed string "complaint".
        return this.mode == 0 && this.musicInfo != null ? this.musicInfo.getId() : "complaint";
    }
}
