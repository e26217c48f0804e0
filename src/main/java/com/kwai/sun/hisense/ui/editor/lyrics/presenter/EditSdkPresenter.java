/*
 * Drives lyric editing over an editor preview. The constructor hooks the PreviewPlayer so time
 * updates and end of playback reach the IEditSdkView, and playback errors show a dialog. During
 * preview, playLyrics shows the LyricsManager row for a time in the TagImageView given to
 * setCurrentLyricsView. setToProject renders each row through that same view into a PNG, turns it
 * into a timed sub-asset of the player's project and calls updateProject; clearLyricAsset empties
 * the sub-assets again. Without a lyrics view, rendering fails inside a catch and no lyric assets
 * are added.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsManager;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow;
import com.kwai.sun.hisense.ui.view.pictureTag.views.TagImageView;
import com.kwai.sun.hisense.util.bitmap.BitmapUtils;
import gw.CachePathUtils;
import com.kwai.sun.hisense.util.dialog.AlertDialog.AlertDialogCreator;
import com.kwai.sun.hisense.util.dialog.DialogCreator;
import com.kwai.sun.hisense.util.util.ArrayUtils;
import com.kwai.sun.hisense.util.util.ListUtils;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewEventListener;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditSdkPresenter {

  /**
   * Tag written into the opaque field of every lyric sub-asset built by saveLyricsLineToBitmap.
   */
  public static final String SUB_ASSET_OPAQUE_LYRIC = "lyric" ;
  String logTag = "EditLyricPresenter" ;
  IEditSdkView view ;
  private PreviewPlayer player;
  private TagImageView lyricsView;
  /**
   * Multiplies the base scale of 100 on each lyric sub-asset; for example, 0.8 gives 80.
   */
  private float lyricScale = 1f;
  private Map<String, String> extras = new HashMap<>();

  /**
   * The player may be null; then no listener is set, setToProject returns null and clearLyricAsset
   * does nothing.
   */
  public EditSdkPresenter(PreviewPlayer player, IEditSdkView view) {

    this.view = view;
    this.player = player;

    if (this.player != null) {
      this.player.setPreviewEventListener(new PreviewEventListener() {
        @Override
        public void onPlay(PreviewPlayer previewPlayer) {
        }

        @Override
        public void onPause(PreviewPlayer previewPlayer) {
        }

        @Override
        public void onWaiting(PreviewPlayer previewPlayer) {
        }

        @Override
        public void onPlaying(PreviewPlayer previewPlayer) {
        }

        @Override
        public void onSeeking(PreviewPlayer previewPlayer) {
        }

        @Override
        public void onSeeked(PreviewPlayer previewPlayer) {
        }

        @Override
        public void onLoadedData(PreviewPlayer player) {
          Log.i(logTag, "onLoadedData");
        }

        @Override
        public void onError(PreviewPlayer previewPlayer) {
          // Without a view or context there is nowhere to show the dialog, so the error is
          // dropped.
          if (view == null || view.getContext() == null) {
            return;
          }
          EditorSdk2.EditorSdkError error = previewPlayer.getError();

          new AlertDialog.Builder(view.getContext()).setTitle("Playback Error").setMessage(
              "Type:" + error.type +
                  " Code:" + error.code() +
                  " Message:" + error.message()).setPositiveButton("OK", null).show();
        }

        @Override
        public void onFrameRender(PreviewPlayer previewPlayer, double d, long[] arrUnsignedInts) {
        }

        @Override
        public void onSlideShowReady(PreviewPlayer previewPlayer) {

        }

        @Override
        public void onEnd(PreviewPlayer previewPlayer) {
          if (view != null) {
            view.onPlayerEnd(previewPlayer);
          }
        }

        @Override
        public void onTimeUpdate(PreviewPlayer previewPlayer, double currentTime) {
          if (view != null) {
            view.onPlayerTimeUpdate(previewPlayer, currentTime);
          }

        }
      });
    }


  }

  public void setCurrentLyricsView(TagImageView lyricsView, float scale) {
    this.lyricsView = lyricsView;
    this.lyricScale = scale;
  }

  /**
   * Looks up the row for the given time; a null row or one with empty content leaves the view
   * showing its previous line.
   */
  public void playLyrics(long currentTimeMs) {
    LrcRow nextRow = LyricsManager.getInstance().seekLrcToTime(currentTimeMs);
    if (lyricsView != null && nextRow != null) {
      if (!TextUtils.isEmpty(nextRow.content)) {
        lyricsView.setContent(nextRow);
      }
    }
  }

  public void onPlayEnd(long playTime) {

  }


  /**
   * 把每行歌词生成的 bitmap 作为 subAsset 追加到 project 里面, 然后 updateProject
   */

  public EditorSdk2.VideoEditorProject setToProject() {
    // Returns null when there are no lyric rows, no player or project, or updateProject throws;
    // otherwise returns the player's updated project.
    if (ListUtils.isEmpty(LyricsManager.getInstance().getDatas())) {
      return null;
    }
    if (player == null || player.mProject == null) {
      return null;
    }
    List<EditorSdk2.SubAsset> lyricAssets = prepareLyricAssets(player.mProject);
    appendSubAssets(lyricAssets);
    try {
      Log.e(logTag, " thread=" + Thread.currentThread().getName() + " id=" + Thread.currentThread().getId());
      player.updateProject();
      return player.mProject;
    } catch (IOException e) {
      e.printStackTrace();
    } catch (EditorSdk2InternalErrorException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Hides the view and keeps its shown row in bk, then shows each row in turn and captures it. The
   * finally block restores bk and visibility even on failure. Any exception discards the rows
   * built so far and yields an empty list.
   */
  private List<EditorSdk2.SubAsset> prepareLyricAssets(EditorSdk2.VideoEditorProject project) {
    List<EditorSdk2.SubAsset> mLyricsBitmapList = null;
    LrcRow bk = null;
    try {
      List<LrcRow> lrcTextList = LyricsManager.getInstance().getDatas();
      mLyricsBitmapList  = new ArrayList<>();
      lyricsView.setVisibility(View.INVISIBLE);
      bk = lyricsView.getContent();
      lyricsView.setContent(null);
      // Crop start is in seconds, while row times are in milliseconds, hence the multiplications
      // by 1000 below.
      double editCropStart = getCropStart(player.mProject) ;

      // 第一行歌词之前有空白时间时, 补一段空白歌词
      if(lrcTextList.get(0) != null && (lrcTextList.get(0).startTime > 0 || (lrcTextList.get(0).startTime == lrcTextList.get(0).endTime && lrcTextList.size() == 1))) {
        LrcRow line = new LrcRow();
        line.content = "" ;
        line.startTime = 0 ;
        line.endTime = (lrcTextList.get(0).startTime == 0 ? 2000 : lrcTextList.get(0).startTime);
        lyricsView.setContent(line);
        // Index -1 marks the intro; unlike the rows below, it is shifted by the crop start.
        EditorSdk2.SubAsset subAsset = saveLyricsLineToBitmap(-1, line, editCropStart);
        if (subAsset != null) {
          mLyricsBitmapList.add(subAsset);
        }
      }
      // Display duration from the SDK in seconds, converted to milliseconds.
      long duration = (long) (EditorSdk2Utils.getDisplayDuration(player.mProject) * 1000);
      for (int i = 0; i < lrcTextList.size(); i++) {
        LrcRow line = lrcTextList.get(i);
        // Rows that end before the crop start are skipped. With a crop start of 5 s, a row from
        // 2000 to 4000 ms is dropped.
        if (duration > 0 && line.startTime < editCropStart * 1000 && line.endTime < editCropStart * 1000) {
          Log.w(logTag,"0 for continue prepareLyrics i=" + i + " line=" + line.toString() + " editCropStart=" + editCropStart  + " videoDuration = " + duration) ;
          continue;
        }

        // The first row that ends past the crop start plus duration stops the loop, so no later
        // row is processed. With a 5 s crop start and a 30000 ms duration, a row ending at 36000
        // ms ends the loop.
        if (duration > 0 && line.endTime > editCropStart * 1000 + duration) {
          Log.w(logTag,"1 for break prepareLyrics i=" + i + " line=" + line.toString() + " editCropStart=" + editCropStart  + " videoDuration = " + duration) ;
          break;
        }
        // endTime 为默认的 -1 时补一个结束时间
        if (line.startTime >= 0 && line.endTime == -1) {
          // Writes into the LyricsManager row itself. Start 3000 with duration 30000 gives 13000;
          // start 25000 gives 30000.
          line.endTime = line.startTime + 10000 > duration ? duration : line.startTime + 10000;
        }
        // Rows with zero or negative length, or still negative times, are not rendered.
        if (line.startTime >= 0 && line.endTime >= 0 && line.endTime > line.startTime) {
          lyricsView.setContent(line);
          // Rows pass a crop offset of 0, so their display ranges use the raw row times.
          EditorSdk2.SubAsset subAsset = saveLyricsLineToBitmap(i, line, 0);
          if (subAsset != null) {
            mLyricsBitmapList.add(subAsset);
          }
        }

      }
      Log.e(logTag, " index=" + 0 + " videoDuration=" + duration);
      return mLyricsBitmapList ;
    } catch (Exception e) {
      Log.w(logTag, e);
    } finally {
      if (lyricsView != null) {
        lyricsView.setContent(bk);
        lyricsView.setVisibility(View.VISIBLE);
      }
    }
    return  new ArrayList<>() ;
  }

  /**
   * Captures whatever the lyrics view currently shows, so the caller sets the row first. The file
   * name comes from the index, so the same index overwrites the same PNG. Returns null on I/O or
   * SDK errors.
   */
  public EditorSdk2.SubAsset saveLyricsLineToBitmap(int index, LrcRow lrcRow, double editCropStart) {
    String lyricsSaveRoot = CachePathUtils.getCacheDir("lyrcis");
    String lyricsSaveRootPath = lyricsSaveRoot + "/pic" + index + ".png";
    EditorSdk2.SubAsset subAsset = null;
    try {
      Log.e(logTag, " outputPath=" + lyricsSaveRootPath);
      BitmapUtils.saveBitmap(lyricsView.captureBitmap(),lyricsSaveRootPath,100);
      subAsset = EditorSdk2Utils.openSubAsset(lyricsSaveRootPath);
      subAsset.opaque = SUB_ASSET_OPAQUE_LYRIC ;
      // Row times are milliseconds; the SDK range takes seconds.
      double startSec = lrcRow.startTime / 1000.0;
      double durationSec = (lrcRow.endTime - lrcRow.startTime) / 1000.0;

      // A negative start is clamped to 0 and the overlap removed from the length. Start -1.5 s
      // with a length of 4 s becomes start 0 with a length of 2.5 s.
      if(startSec < 0) {
        durationSec = Math.max(0, durationSec + startSec) ;
        startSec = 0 ;
      }


      // Shifts the range by the crop offset passed in, which is non-zero only for the intro.
      subAsset.displayRange = EditorSdk2Utils.createTimeRange(startSec + editCropStart, durationSec);
      subAsset.assetTransform.positionX = 50.0;
      subAsset.assetTransform.positionY = 50.0;
      subAsset.assetTransform.scaleX = 100.0f * lyricScale; //重新赋值
      subAsset.assetTransform.scaleY = 100.0f * lyricScale; //重新赋值
      subAsset.assetTransform.opacity = 0.0;
      // Line index as dataId: -1 for the intro, otherwise the row's position in the LyricsManager
      // list.
      subAsset.dataId = index;
      // 这里就先用 歌词行的Index作为 dataId ， 如果是intro 的话就是 -1
      Log.e(logTag, " index=" + index + " ok...");
      return subAsset;
    } catch (IOException e) {
      e.printStackTrace();
      Log.e(logTag, " err=" + e.getMessage());
    } catch (EditorSdk2InternalErrorException e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Reads player without a null check; setToProject checks the player and project before calling
   * it.
   */
  protected void appendSubAssets(List<EditorSdk2.SubAsset> mLyricsBitmapList) {
    EditorSdk2.VideoEditorProject mProject  = player.mProject  ;
    for (EditorSdk2.SubAsset subAsset : mLyricsBitmapList) {
      Log.e(logTag, " thread=" + Thread.currentThread().getName() + " id=" + Thread.currentThread().getId());
      // Each call replaces the project's array, so the list's order becomes the order of the
      // appended sub-assets.
      mProject.subAssets = ArrayUtils.appendAsset(mProject.subAssets, subAsset); // 重新赋值
    }
  }

  /**
   * 恢复到原视频
   */
  public void clearLyricAsset() {
    // Removes every sub-asset, not only those tagged as lyrics; any failure, including a missing
    // project, is only logged.
    if(player != null) {
      try {
        EditorSdk2.VideoEditorProject mProject = player.mProject;
        Log.w(logTag, "project.subAssets size=" + mProject.subAssets.length);
        mProject.subAssets = new EditorSdk2.SubAsset[0];
        player.updateProject();
      } catch (Exception e) {
        Log.w(logTag, e);
      }
    }
  }

  /**
   * 离开编辑时弹出确认对话框
   */
  public void showConfirmDialogWhenLeave() {
    // Nothing is shown when the view is detached. Confirming clears the lyric detail without
    // saving and closes the screen only when the context is an EditorSDK2Activity.
    if (isViewAttached()) {
      DialogCreator dialogBuilder = new AlertDialogCreator(view.getContext());
      dialogBuilder.setTitle(R.string.leave_edit_title)
          .setNegativeButton(R.string.cancel,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              }
          ).setPositiveButton(R.string.ok,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                DialogInterface dialog,
                int which) {
              // 不保存歌词 直接退出
              LyricsManager.getInstance().clearLyricDetail(false);
              // Checked again because the click comes later, when the view may already be gone.
              if (isViewAttached()) {
                if (view.getContext() instanceof EditorSDK2Activity) {
                  ((EditorSDK2Activity) view.getContext()).finish();
                }
              }
            }
          }
      );
      dialogBuilder.build().show();
    }
  }

  final boolean isViewAttached() {
    return view != null && view.getContext() != null;
  }

  /**
   * 影片裁剪: 裁剪起点为 deletedRanges[0] 的时长 (默认 0), 裁剪终点为 deletedRanges[1] 的开始时间 (默认原视频的时长)
   */
  public static double getCropStart(EditorSdk2.VideoEditorProject project) {
    // Returns 0 when there are no deleted ranges, the first one is null, or reading the project
    // throws. Using the first range's duration as the start assumes that range begins at time 0.
    double start = 0;
    try {
      if (project.deletedRanges != null && project.deletedRanges.length > 0) {
        EditorSdk2.TimeRange range = project.deletedRanges[0];
        if (range != null) {
          start = range.duration;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return start;
  }

  public static double getCropEnd(EditorSdk2.VideoEditorProject project) {
    try {
      // A second deleted range marks the tail cut, so its start is where the kept part ends.
      if (project.deletedRanges != null && project.deletedRanges.length > 1) {
        EditorSdk2.TimeRange range = project.deletedRanges[1];
        if (range != null) {
          return range.start;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // 没有 deletedRanges[1] 的时候 结束为原视频的 duration
    return EditorSdk2Utils.getComputedDuration(project);
  }

  public static int getVideoHeight(EditorSdk2.VideoEditorProject project) {
    // A null project gives 1 rather than 0.
    return project != null ? EditorSdk2Utils.getComputedHeight(project) : 1;
  }

  public static int getVideoWidth(EditorSdk2.VideoEditorProject project) {
    return project != null ? EditorSdk2Utils.getComputedWidth(project) : 1;
  }

  public static int getVideoRotation(EditorSdk2.VideoEditorProject project) {
    // The rotation comes from the first track only; with no project or tracks it is 0.
    return project != null && project.trackAssets != null && project.trackAssets.length > 0 ? project.trackAssets[0].rotationDeg : 0;
  }


  /**
   * Callbacks the presenter makes into its screen; a null context is treated as detached by
   * isViewAttached and the error dialog.
   */
  public interface IEditSdkView {

    void onPlayerTimeUpdate(PreviewPlayer player, double time);

    void onPlayerEnd(PreviewPlayer player);

    Context getContext();
  }
}
