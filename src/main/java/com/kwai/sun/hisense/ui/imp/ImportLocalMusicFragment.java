/*
 * Lists the device's local music files in a RecyclerView and lets the user preview and trim one
 * before importing it. The loader's callback fills the adapter, or shows an empty tip when it
 * returns nothing. Picking a row in addMusic resets the trim range to the whole track, points the
 * single MusicPlayer at that file, and starts playback and a progress task on a main-looper
 * Handler. The adapter passes the range seek bar through onSeekBarBound. Dragging it pauses
 * playback and the progress task, and releasing it stores the new range and seeks. setupViews must
 * run before setupPlayer, because loadMedia uses the loader that setupViews creates.
 */
package com.kwai.sun.hisense.ui.imp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.imp.adapter.ImportMusicAdapter;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;
import com.kwai.sun.hisense.ui.imp.view.RangeSeekBarListener;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.kwai.sun.hisense.util.loader.LocalMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class ImportLocalMusicFragment extends BaseFragment
    implements ImportMusicAdapter.MusicActionListener, MusicPlayer.PlaybackListener,
    RangeSeekBarListener {
    private final String tag = "ImportLocalMusicFragment@" + hashCode();
    @BindView(R.id.music_rv)
    RecyclerView musicRv;
    @BindView(R.id.empty_view)
    GlobalEmptyView emptyView;
    private ImportMusicAdapter adapter;
    private LocalMediaLoader loader;
    private List<LocalMedia> mediaList = new ArrayList<>();

    MusicPlayer player;
    ImportMusicRangeSeekBar seekBar;
    /**
     * The trim range as fractions of the track length. addMusic resets them to 0 and 1, and
     * onStopTrackingTouch reads them from the seek bar.
     */
    float rangeStart;
    float rangeEnd;

    /**
     * The item whose path was last given to the player. isMusicAdded compares row paths against
     * it, and it stays null until a row is picked.
     */
    private LocalMedia selectedMedia = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =
            inflater.inflate(R.layout.fragment_import_local_music, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupPlayer();
    }

    private void setupPlayer() {
        player = new MusicPlayer(this);
        loadMedia();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        // The player pauses on any visibility change, whether shown or hidden. The adapter is then
        // told about the selected item, which may still be null.
        super.onVisibilityChanged(isVisibleToUser);
        if (player != null) {
            player.pause();
        }
        if (adapter != null) {
            adapter.notifyMediaChanged(selectedMedia);
        }
    }

    private void setupViews() {
        adapter = new ImportMusicAdapter(getContext(), musicRv, this);
        musicRv.setHasFixedSize(true);
        musicRv.setLayoutManager(new LinearLayoutManager(getContext()));
        musicRv.setAdapter(adapter);
        // Turning off change animations stops RecyclerView cross-fading a row each time it is
        // notified as changed.
        if (musicRv.getItemAnimator() != null) {
            ((SimpleItemAnimator) musicRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        emptyView.showTip(getString(R.string.no_music));
        loader = new LocalMediaLoader(getActivity(), 1, 0L, 0L);
    }

    private void showEmptyState(boolean isEmptyState) {
        if (isEmptyState) {
            emptyView.setVisibility(View.VISIBLE);
            musicRv.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            musicRv.setVisibility(View.VISIBLE);
        }
    }

    private void loadMedia() {
        loader.loadAllMedia(this::showMedia);
    }

    /**
     * The loader's callback. On a null or empty result only the empty view changes, so mediaList
     * keeps its earlier contents.
     */
    private void showMedia(List<LocalMedia> m) {
        if (adapter == null) {
            return;
        }
        if (m == null || m.isEmpty()) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
            mediaList = m;
            if (mediaList == null) {
                mediaList = new ArrayList<>();
            }
            adapter.setMusicList(mediaList);
        }
    }

    @Override
    public boolean isMusicAdded(LocalMedia media) {
        if (selectedMedia == null) {
            return false;
        }
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return false;
        }
        return media.getPath().equals(selectedMedia.getPath());
    }

    @Override
    public void addMusic(LocalMedia media) {
        if (media == null) {
            return;
        }
        // The range is reset before the source switches, so a trim made on the previous track does
        // not carry over.
        rangeStart = 0f;
        rangeEnd = 1f;
        if (seekBar != null) {
            seekBar.setProgress(rangeStart, rangeEnd);
        }
        selectedMedia = media;
        if (player != null) {
            player.setDataSource(media.getPath());
        }
        updatePlayback();
    }

    @Override
    public void onSeekBarBound(ImportMusicRangeSeekBar view) {
        // The bar from the latest bind replaces any earlier one, and registering this fragment
        // sends its drag events here.
        seekBar = view;
        seekBar.setListener(this);
    }

    @Override
    public boolean isMusicPlaying(LocalMedia media) {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public void playMusic(LocalMedia media) {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void stopMusic(LocalMedia media) {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onAddMusicClicked(LocalMedia media) {
        if (player != null) {
            player.pause();
        }
        if (player != null && media != null) {
            int duration = player.getDuration();
            if (isMusicAdded(media)) {
                // The fractions become positions by scaling the duration. For example, a duration
                // of 200000 with a range of 0.25 to 0.5 gives from 50000 and to 100000.
                int from = (int) (rangeStart * duration);
                int to = (int) (duration * rangeEnd);
                player.importMusic(media.getTitle(), media.getPath(), duration,
                    from, to);
            } else {
                player.importMusic(media.getTitle(), media.getPath(),
                    duration, 0, duration);
            }
        }
    }

    /**
     * Because the handler is on the main looper, progressTask runs on the UI thread.
     */
    Handler progressHandler = new ProgressHandler(this, Looper.getMainLooper());
    // Posted repeatedly on progressHandler while playback progress is tracked
    Runnable progressTask = new ProgressTask(this);
    /**
     * Set by startProgressTimer and cleared by stopProgressTimer, so progressTask is never queued
     * twice.
     */
    private boolean progressPosted = false;

    private void updatePlayback() {
        if (player != null && seekBar != null) {
            // Integer division truncates, so a duration of 125500 becomes 125.
            seekBar.setDuration(player.getDuration() / 1000);
            seekBar.setLimitSeconds(player.getLimitDuration() / 1000);
        }
        if (player != null) {
            player.play();
        }
        startProgressTimer();
    }

    private void stopProgressTimer() {
        if (progressHandler != null) {
            progressPosted = false;
            progressHandler.removeCallbacks(progressTask);
        }
    }

    private void startProgressTimer() {
        if (progressHandler != null && !progressPosted) {
            progressHandler.post(progressTask);
            progressPosted = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both objects must be non-null here. The timer stops before the player is released, and
        // then every remaining callback and message on the handler is dropped.
        if (player != null && progressHandler != null) {
            stopProgressTimer();
            player.release();
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Values are not read while the thumbs move, only on release in onStopTrackingTouch.
     */
    @Override
    public void onRangeChanged(ImportMusicRangeSeekBar view, float leftValue,
                               float rightValue) {

    }

    @Override
    public void onStartTrackingTouch(ImportMusicRangeSeekBar view) {
        if (player != null) {
            player.pause();
        }
        stopProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(ImportMusicRangeSeekBar view) {
        // The player is given the start fraction itself, not a position scaled by the duration.
        rangeStart = view.getLowProgress();
        rangeEnd = view.getHighProgress();
        if (player != null) {
            player.seekTo(rangeStart);
        }
        startProgressTimer();
        adapter.notifyMediaChanged(selectedMedia);
    }
}
