/*
 * Wraps a song for a complaint and derives the id to report from the mode and the wrapped song.
 */
package app.music;

import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MusicComplaint {
    /**
     * Only mode 0 reports the song's own id; any other mode yields the fixed complaint id.
     */
    public static final int DEFAULT_MODE = 0;
    public int mode;
    public SongCenterMusicInfo music;

    /**
     * Wraps the song in default mode; a patch hook may return a different instance instead.
     */
    public static MusicComplaint fromMusic(SongCenterMusicInfo songCenterMusicInfo) {
        Object applyOneRefs = PatchProxy.applyOneRefs(songCenterMusicInfo, null, MusicComplaint.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MusicComplaint) applyOneRefs;
        }
        MusicComplaint musicComplaint = new MusicComplaint();
        musicComplaint.music = songCenterMusicInfo;
        musicComplaint.mode = 0;
        return musicComplaint;
    }

    public String getMusicId() {
        Object apply = PatchProxy.apply(null, this, MusicComplaint.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Example: mode 1, or mode 0 with no song, returns "complaint"; mode 0 with a song returns
        // its getId().
        if (this.mode != 0 || this.music == null) {
            return "complaint";
        }
        return this.music.getId();
    }
}
