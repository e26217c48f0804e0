/*
 * Paged gallery media lookup by id, offset and limit, whose result may be null, plus a total
 * count.
 */
package app.gallery2;

import com.zalmevik.component.album.model.BaseGalleryMedia;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public interface MediaSource2 {
    @Nullable
    ArrayList<BaseGalleryMedia> queryMedia(long id, int offset, int limit);

    int getCount();
}
