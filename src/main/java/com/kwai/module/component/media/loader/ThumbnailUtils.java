package com.kwai.module.component.media.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LongSparseArray;

/**
 * The thumbnail files the media store keeps, by the id of the image (type 0) or video (type 1)
 * they show.
 */
final class ThumbnailUtils {

    private ThumbnailUtils() {
    }

    /**
     * miniKind picks the larger (MINI_KIND) thumbnails, else the MICRO_KIND ones; external picks
     * the external volume, else the internal one. A media store that refuses the query gives none.
     */
    @SuppressWarnings("deprecation")
    static LongSparseArray<String> getThumnails(Context context, int type, boolean miniKind, boolean external) {
        LongSparseArray<String> thumbnails = new LongSparseArray<>();
        Uri uri;
        String idColumn;
        int kind;
        if (type == 0) {
            uri = external ? MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI : MediaStore.Images.Thumbnails.INTERNAL_CONTENT_URI;
            idColumn = MediaStore.Images.Thumbnails.IMAGE_ID;
            kind = miniKind ? MediaStore.Images.Thumbnails.MINI_KIND : MediaStore.Images.Thumbnails.MICRO_KIND;
        } else {
            uri = external ? MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI : MediaStore.Video.Thumbnails.INTERNAL_CONTENT_URI;
            idColumn = MediaStore.Video.Thumbnails.VIDEO_ID;
            kind = miniKind ? MediaStore.Video.Thumbnails.MINI_KIND : MediaStore.Video.Thumbnails.MICRO_KIND;
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{idColumn, MediaStore.MediaColumns.DATA},
                MediaStore.Images.Thumbnails.KIND + "=?", new String[]{String.valueOf(kind)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (!TextUtils.isEmpty(path)) {
                    thumbnails.put(cursor.getLong(0), path);
                }
            }
        } catch (RuntimeException e) {
            // No thumbnails then: callers leave those items without one.
        }
        return thumbnails;
    }
}
