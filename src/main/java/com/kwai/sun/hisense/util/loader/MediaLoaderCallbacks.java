/*
 * Turns a MediaStore files query into a list of LocalMedia for a LoadCallback. The LoaderManager
 * calls onCreateLoader with id 0 for image and video or 1 for audio, each built from
 * LocalMediaLoader's selection helpers. Then onLoadFinished walks the resulting cursor, drops rows
 * whose file is gone, stamps every item with the loader's mediaType and hands the list to the
 * callback.
 */
package com.kwai.sun.hisense.util.loader;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class MediaLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

  /**
   * Supplies the context, the mediaType applied to every item, and the range clause used in each
   * query.
   */
  final LocalMediaLoader mediaLoader;
  final LoadCallback callback;

  MediaLoaderCallbacks(LocalMediaLoader mediaLoader, LoadCallback callback) {

    this.mediaLoader = mediaLoader;
    this.callback = callback;

  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {

    // Stays null for any id other than 0 or 1, so such ids get no loader.
    CursorLoader cursorLoader = null;

    switch (id) {

      // audio
      case 1:

        String selection = LocalMediaLoader
            .buildSelection(
                mediaLoader.rangeClause(0, 500));

        String[] selectionArgs = LocalMediaLoader
            .getSelectionArgs(2);

        // The audio/mpeg test is appended as literal SQL after the built selection, so only rows
        // with that exact MIME type match.
        cursorLoader = new CursorLoader(
            mediaLoader.context, LocalMediaLoader.uri, LocalMediaLoader.projection, selection + " AND " + MediaStore.Files.FileColumns.MIME_TYPE + "=='audio/mpeg'",
            selectionArgs,
            "_id DESC"
        );

        break;

      // image and video
      case 0:
        String imageMediaSelection = LocalMediaLoader
            .buildSelection(
                mediaLoader.rangeClause(0, 0));

        String[] imageArgs = LocalMediaLoader
            .getSelectionArgs(3);

        cursorLoader = new CursorLoader(
            mediaLoader.context, LocalMediaLoader.uri, LocalMediaLoader.projection, imageMediaSelection,
            imageArgs,
            "_id DESC"
        );

        break;

    }

    return cursorLoader;
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

    try {

      List<LocalMedia> images = new ArrayList<>();

      // A null cursor skips everything, so the callback is not invoked at all.
      if (data != null) {

        int count = data.getCount();
        if (count > 0) {

          data.moveToFirst();
          do {

            String path = data.getString(
                data.getColumnIndexOrThrow(LocalMediaLoader.projection[1])
            );

            File file = new File(path);
            if (file == null || !file.exists()) {
              // Inside a do-while, continue still runs moveToNext, so a missing file is skipped
              // without stalling the loop; of three rows with the second file deleted, two items
              // arrive.
              continue;
            }

            String mimeType = data.getString(data.getColumnIndexOrThrow(LocalMediaLoader.projection[2]));
            String title = data.getString(
                data.getColumnIndexOrThrow(LocalMediaLoader.projection[3])
            );
            int duration = data.getInt(
                data.getColumnIndexOrThrow(LocalMediaLoader.projection[4])
            );

            images.add(new LocalMedia(path,

                title,

                duration,
                mediaLoader.mediaType,
                mimeType));

          } while (data.moveToNext());

          callback.onMediaListLoaded(images);

        } else {

          callback.onMediaListLoaded(images);

        }

      }
    } catch (Exception e) {
      // Any exception, such as a missing column, is logged and delivers an empty list.
      e.printStackTrace();
      callback.onMediaListLoaded(new ArrayList<LocalMedia>());
    }

  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
  }
}
