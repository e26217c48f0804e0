/*
 * Mutable holder that ties one lyric line's index to its duet group, its highlight flag and the
 * parent line view that draws it; every field is public and reassignable.
 */
package app.duet2;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.hisense.features.record.common.view.lyric.DuetParentLineView;

/**
 * 1v1 与歌词行高亮相关保存类
 */
public class DuetLineState {

    public int index;
    public MusicInfo.DuetGroup duetGroup;
    public boolean highlighted;
    public DuetParentLineView parentLineView;

    public DuetLineState(int index, MusicInfo.DuetGroup duetGroup, boolean highlighted, DuetParentLineView parentLineView) {
        this.index = index;
        this.duetGroup = duetGroup;
        this.highlighted = highlighted;
        this.parentLineView = parentLineView;
    }
}
