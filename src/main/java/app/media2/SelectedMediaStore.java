/*
 * Shares a single BaseCache holding the chosen QMedia list, images or videos, reached through
 * getInstance.
 */
package app.media2;

import com.kwai.module.component.media.model.QMedia;

import java.util.List;

import datafetch.BaseCache;

/**
 * 缓存所选的媒体，包括图片/视频
 */
public class SelectedMediaStore extends BaseCache<List<QMedia>> {
    public static SelectedMediaStore INSTANCE = new SelectedMediaStore();

    public static SelectedMediaStore getInstance() {
        return SelectedMediaStore.INSTANCE;
    }
}
