/*
 * Drives tap-to-timestamp editing of the lyric rows held in the shared LyricsManager list: each
 * tap at a playback time either opens a row by setting its start time or closes one by setting its
 * end time. Any span is capped at 10 * 1000 past its start. The lastRow field links calls,
 * remembering the row stamped most recently so the next tap can close it, and deleteLastLyricTime
 * walks back through the same list to undo stamps and move lastRow back. Results go to the
 * ILyricUseView, which also supplies the Context for the confirmation dialogs; the delete-all
 * dialog and clearLyricPre reset lastRow so a fresh pass starts from the list again.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.util.Pair;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsManager;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.dialog.AlertDialog;
import com.kwai.sun.hisense.util.util.ListUtils;

import java.util.List;

public class LyricUsePresenter {
    private String TAG = "LyricUsePresenter";
    /**
     * May be null; every use of it here is guarded by a null check, so the presenter keeps working
     * without a view.
     */
    LyricUsePresenter.ILyricUseView view;
    /**
     * Row stamped most recently, shared by both add methods and deleteLastLyricTime; when it is
     * null, the add methods fall back to the row before the requested index.
     */
    LrcRow lastRow;
    /**
     * Callbacks the presenter drives: addCurrentLyrics calls onAddLyricContent after setting a
     * start time and showGuideAddTsTipDialog when it refuses a tap, while the dialogs' OK buttons
     * call gotoLastLyricWithTsInWheel, hideFragment and deleteLyricTimes.
     */
    public interface ILyricUseView {
        void gotoLastLyricWithTsInWheel();

        void hideFragment();

        void deleteLyricTimes();

        void onNotifyWheel();

        void showGuideAddTsTipDialog();

        void onSeekTo(int index, long seekTime);

        void onAddLyricContent(int index, LrcRow currentRow);

        Context getContext();
    }

    public LyricUsePresenter(LyricUsePresenter.ILyricUseView view) {
        this.view = view;
    }

    /**
     * Closes the open row on a double tap: if lastRow has a start but no end and curTime is past
     * that start, its end becomes curTime capped at start + 10 * 1000, e.g. start 5000 and curTime
     * 20000 give 15000. Returns true only when an end was written. A null lastRow is first seeded
     * from the row before option (row 0 for option 0 or 1) and stays set even if nothing changes.
     */
    public boolean addLyricsOnDoubleTab(int option, long curTime) {
        Log.w(TAG, "addLyricsOnDoubleTab index=" + option + " curTime=" + curTime);
        boolean isChanged = false;
        List<LrcRow> datas = LyricsManager.getInstance().getDatas();
        // option may equal size here, and the seeding below reads option - 1, which stays in
        // range.
        if (ListUtils.isEmpty(datas) || datas.size() < option) {
            return false;
        }
        if (lastRow == null) {
            lastRow = option > 1 ? datas.get(option - 1) : datas.get(0);
        }

        if (lastRow.hasStartTimestamp() && !lastRow.hasEndTimestamp() && curTime > lastRow.startTime) {
            lastRow.endTime
                    = curTime - lastRow.startTime >= 10 * 1000 ? lastRow.startTime + 10 * 1000 :
                    curTime;
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * Handles a single tap at curTime for row option and returns (wrote a timestamp, stamped the
     * current row); (true, false) means only the previous row was closed.
     */
    public Pair<Boolean, Boolean> addCurrentLyrics(int option, long curTime) {
        Log.w(TAG, "addCurrentLyrics 0 " + " index=" + option + " time=" + curTime
                + "  pretime=" + (lastRow == null ? 0 : lastRow.toString()));
        List<LrcRow> datas = LyricsManager.getInstance().getDatas();
        if (ListUtils.isEmpty(datas) || datas.size() < option) {
            return new Pair<>(false, false);
        }
        // An index one past the end is treated as the last row, so a tap after the final line
        // still lands on it.
        if (option == datas.size()) {
            option = datas.size() - 1;
        }
        LrcRow currentRow = datas.get(option);
        if (option == datas.size() - 1) {
            if (currentRow.hasEndTimestamp() && currentRow.hasStartTimestamp()) {
                showLyricEndToast();
                return new Pair<>(false, false);
            }
        }
        // && binds tighter than ||, so the tap is refused either when curTime is before the
        // remembered row's start, e.g. after seeking back, or when the current row already has
        // both times.
        if (lastRow != null && lastRow.startTime > curTime
                || (currentRow.hasStartTimestamp() && currentRow.hasEndTimestamp())) {
            if (view != null) {
                view.showGuideAddTsTipDialog();
            }
            return new Pair<>(false, false);
        }
        if (canAddLyricAt(option, curTime)) {
            // The current row is already open, so this tap closes it with the same cap and leaves
            // lastRow unchanged.
            if ((currentRow.hasStartTimestamp() && !currentRow.hasEndTimestamp())) {
                currentRow.endTime
                        = curTime - currentRow.startTime >= 10 * 1000 ? currentRow.startTime + 10 * 1000 :
                        curTime;
                Log.e(TAG, "addCurrentLyrics 1 current=" + currentRow.toString());
                return new Pair<>(true, true);
            } else if (!currentRow.hasStartTimestamp() && currentRow.hasEndTimestamp()) {
                Log.e(TAG, "addCurrentLyrics 2 errhas end ts ,but not start ts; ");
                return new Pair<>(false, false);
            }
            // The row to close is the remembered one, else the row just before option; for option
            // 0 with no lastRow nothing is closed.
            LrcRow last;
            if (lastRow != null) {
                last = lastRow;
            } else {
                last = option > 0 ? datas.get(option - 1) : null;
            }
            if (last != null) {
                Log.e(TAG, "addCurrentLyrics 3 last=" + last.toString() + " current=" + currentRow.toString());
                // A tap within 100 of the previous start does not open the current row. It only
                // closes the previous row if still open, at curTime - 100 but never before its
                // start, e.g. start 3000 and curTime 3050 give end 3000 and return (true, false).
                if (last.startTime + 100 > curTime ) { // 特殊逻辑
                    if (last.endTime < 0) {
                        last.endTime
                                = curTime - last.startTime >= 10 * 1000 ? last.startTime + 10 * 1000 :
                                Math.max(last.startTime, curTime - 100);
                        return new Pair<>(true, false);
                    } else {
                        return new Pair<>(false, false);
                    }
                } else if (last.endTime < 0
                        && last.startTime >= 0
                        && last.startTime < curTime) {
                    last.endTime
                            = curTime - last.startTime >= 10 * 1000 ? last.startTime + 10 * 1000 :
                            curTime - 100;
                }
            }

            // The current row opens at the tap and becomes lastRow, so the next tap closes it.
            currentRow.startTime = curTime;
            if (view != null) {
                view.onAddLyricContent(option, currentRow);
            }
            Log.w(TAG, "addCurrentLyrics 4 current=" + currentRow);
            lastRow = currentRow;
            return new Pair<>(true, true);
        } else {
            if (view != null) {
                view.showGuideAddTsTipDialog();
            }
            return new Pair<>(false, false);
        }

    }

    /**
     * Returns false if the scan of rows after index meets one with a positive start time, i.e. a
     * later line is already stamped; the scan stops early at a row whose non-positive start
     * exceeds time. Example: index 2, row 3 at -1 and row 4 at 9000 give false for time 5000.
     */
    private boolean canAddLyricAt(int index, long time) {
        List<LrcRow> datas = LyricsManager.getInstance().getDatas();
        if (datas == null || datas.size() == 0) {
            return false;
        }

        // Same bound as index < size; an index past the end cannot be stamped.
        if (!(index + 1 <= datas.size())) {
            return false;
        }
        for (int pos = index + 1; pos < datas.size(); pos++) {
            LrcRow pre = datas.get(pos);
            if (pre.startTime > 0) { //find first startTimestamp;
                return false;
            } else {
                if (time >= pre.startTime) {
                    continue;
                } else {
                    break;
                }
            }
        }
        return true;
    }

    /**
     * @return index and row whose timestamp was cleared, or null if none
     */
    public Pair<Integer,LrcRow> deleteLastLyricTime() {
        // Undoes the newest stamp, scanning from the last row. An end time is cleared alone, while
        // clearing a start time also clears the nearest earlier end, which that start's tap had
        // set. Example: row 0 with both times and row 1 with only a start clears both and returns
        // (0, row 0). lastRow moves to the row whose end was cleared so the next tap can close it
        // again.
        int deletePosition = 0;
        List<LrcRow> datas = LyricsManager.getInstance().getDatas();
        //将最后一句歌词的时间戳删除
        if (datas != null && !datas.isEmpty()) {
            for (int i = datas.size() - 1; i >= 0; i--) {
                LrcRow current = datas.get(i);

                if (current.hasEndTimestamp()) {
                    lastRow = current;
                    current.clearEndTimestamp();
                    deletePosition = i;
                    return new Pair<>(deletePosition,current);
                }
                if (current.hasStartTimestamp()) {
                    current.clearStartTimestamp();
                    deletePosition = i;
                    if (i > 0) {
                        for(int j =  i - 1; j >= 0; j--) {
                            LrcRow previous = datas.get(j);
                            if(previous != null && previous.hasEndTimestamp()) {
                                lastRow = previous;
                                previous.clearEndTimestamp();
                                return new Pair<>(j,previous);
                            }
                        }
                    }
                    // No earlier end was found, so only the start is cleared and lastRow is left
                    // as it was.
                    return new Pair<>(deletePosition,current);
                }
            }
        }
        // Reached when the list is null or empty or no row has any timestamp.
        return null;
    }

    /**
     * OK moves the wheel back to the last stamped lyric through the view; both buttons dismiss the
     * dialog.
     */
    public void showGuideAddTsTip() {
        if (view == null || view.getContext() == null) {
            return;
        }
        Context context = view.getContext();
        Dialog dialog = (new AlertDialog.AlertDialogCreator(context))
                .setMessage(R.string.lyric_add_timestamp_tip).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (view != null) {
                            view.gotoLastLyricWithTsInWheel();
                        }
                        dialog.dismiss();
                    }
                }).build();
        dialog.show();
    }

    /**
     * OK clears the lyric detail in LyricsManager and then closes the fragment through the view.
     */
    public void showLyricAbandonDialog() {
        if (view == null || view.getContext() == null) {
            return;
        }
        Context context = view.getContext();
        Dialog dialog = (new AlertDialog.AlertDialogCreator(context)).setTitle(R.string.abandon_lyric_title)
                .setMessage(R.string.abandon_lyric_content).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LyricsManager.getInstance().clearLyricDetail(true);
                        if (view != null) {
                            view.hideFragment();
                        }
                    }
                }).build();
        dialog.show();
    }

    /**
     * OK forgets lastRow before the view deletes all times, so the next tap falls back to the row
     * before its index rather than a row whose times are gone.
     */
    public void showLyricTsDeleteDialog() {
        if (view == null || view.getContext() == null) {
            return;
        }
        Context context = view.getContext();
        Dialog dialog = (new AlertDialog.AlertDialogCreator(context)).setTitle(R.string.delete_lyric_all_ts_title)
                .setMessage(R.string.delete_lyric_all_ts_content).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (view != null) {
                            lastRow = null;
                            view.deleteLyricTimes();
                        }
                    }
                }).build();
        dialog.show();
    }

    /**
     * Shows nothing without a view or its Context, even though the toast itself goes through
     * GeneralUtil.
     */
    public void showLyricEndToast() {
        if (view == null || view.getContext() == null) {
            return;
        }
        GeneralUtil.showToastRes(R.string.lyric_end);
    }

    /**
     * Forgets the remembered row so the next add starts from the row before its index.
     */
    public void clearLyricPre() {
        lastRow = null;
    }
}
