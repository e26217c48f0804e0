/*
 * Shares a single BaseCache holding the SelectedImageInfo list chosen for an image set, reached
 * through getInstance.
 */
package app.media2;

import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;

import java.util.List;

import datafetch.BaseCache;

/**
 * 缓存图集所选的媒体
 */
public class SelectedImageStore extends BaseCache<List<SelectedImageInfo>> {
    public static SelectedImageStore INSTANCE = new SelectedImageStore();

    public static SelectedImageStore getInstance() {
        return SelectedImageStore.INSTANCE;
    }
}
