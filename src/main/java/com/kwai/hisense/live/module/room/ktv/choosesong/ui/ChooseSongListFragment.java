/*
 * Shows a paged list of room songs from one of three sources (hot, recommended or ordered), chosen
 * by setSource before the view is built. onViewCreated looks up the play and room view models
 * through the player, then initViews builds the adapter and list and loads the first page with an
 * empty cursor; load-more passes nextCursor instead. loadMusic keeps one request alive at a time,
 * and onRequestSuccess replaces or appends rows depending on whether the cursor was empty. Tapping
 * a song while recording asks playViewModel to play it and holds a progress dialog until
 * downloadListener reports or a 5-second timer fires; otherwise it opens SongPrepareFragment.
 * LiveData observers keep the adapter's selected song and playing flag in step with the room.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.hisense.framework.model.music.MusicResponse;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.zalmevik.framework.page.ui.feed.BaseNetFragment;
import com.kwai.hisense.live.component.controller.model.AudioStatus;
import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.data.model.RoomInfo;
import com.kwai.hisense.live.module.room.ktv.playlist.ui.PlayListManagerFragment;
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.LoadMusicResourceHelper;
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.MusicResourceManager;
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.RoomPlayMusicViewModel;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.analytics.KanasReporter;
import app.bridge6.AppFeatureApi;
import app.editor.viewmodel.PresenterViewModel;
import app.filter2.RoomEventReporter;
import app.live.krn.IxreNixViewModel;
import app.live.service.RoomViewModelProvider;
import app.room.api2.ServiceRegistry;
import app.util6.JsonUtils;
import app.util6.RxUtils;
import display.ScreenUtils;
import ktv.room.logging.KtvRtcStatsReporter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import service.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 已点/点歌 歌单列表
 */
public class ChooseSongListFragment extends BaseNetFragment implements OnRefreshListener {

    /**
     * Values for setSource; requestMusicList treats any non-ordered value other than SOURCE_HOT as
     * the recommend list.
     */
    public static final int SOURCE_HOT = 0;
    public static final int SOURCE_RECOMMEND = 1;

    /**
     * setSource turns on isOrdered only for this value, which switches the request, padding and
     * error reporting.
     */
    public static final int SOURCE_ORDERED = 2;

    /**
     * Cursor for the next page, overwritten by every successful response; an empty cursor marks a
     * first-page load, which replaces rows instead of appending.
     */
    public String nextCursor = "";
    /**
     * Read by initViews when the adapter is built, so setSource must run before onViewCreated for
     * the adapter to see it.
     */
    public int source = SOURCE_HOT;

    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView musicRecyclerView;
    public ChooseSongListAdapter adapter;
    public GlobalEmptyView emptyView;
    /**
     * loadMusic disposes this before starting a new request, so a refresh drops any load-more
     * still in flight.
     */
    public Disposable requestDisposable;

    /**
     * Stays null when the player is missing or holds no such view model; the click path and
     * observers check for that.
     */
    @Nullable
    public RoomPlayMusicViewModel playViewModel;

    @Nullable
    public IxreNixViewModel roomViewModel;

    /**
     * Read from arguments after initViews, but only used later, when a tap opens
     * SongPrepareFragment.
     */
    public String musicOrderId;

    /**
     * Carries only the 5-second progress timeout, so removeCallbacksAndMessages(null) cancels
     * exactly that timer.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set only by setSource; also read by initViews for the bottom padding.
     */
    public boolean isOrdered;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_song_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no player, both view models stay null, and taps fall through to
        // SongPrepareFragment.
        RoomViewModelProvider player = IxreNixManager.Companion.getInstance().getPlayer();
        if (player != null) {
            PresenterViewModel viewModel = player.findViewModel(RoomPlayMusicViewModel.class);
            if (viewModel instanceof RoomPlayMusicViewModel) {
                playViewModel = (RoomPlayMusicViewModel) viewModel;
            }

            PresenterViewModel roomViewModel = player.findViewModel(IxreNixViewModel.class);
            if (roomViewModel instanceof IxreNixViewModel) {
                this.roomViewModel = (IxreNixViewModel) roomViewModel;
            }
        }

        // Views are built, and the first load is started, before the arguments are read.
        initViews(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            musicOrderId = bundle.getString("EXTRA_MUSIC_ORDER_ID");
        }

    }

    public final void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_srl);
        musicRecyclerView = view.findViewById(R.id.music_rv);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.showTip("快去点歌吧");

        refreshLayout.setOnRefreshListener(this);
        // The adapter gets source as an int at construction, so a later setSource does not reach
        // it.
        adapter = new ChooseSongListAdapter(getContext(), this, source, new ChooseSongListAdapter.IChooseMusicListener() {
            @Override
            public void onChooseMusic(MusicInfo musicInfo) {
                // Direct playback needs both recording mode and a play view model; otherwise the
                // else branch opens the prepare sheet.
                if (IxreNixManager.Companion.getInstance().isRecording() && playViewModel != null) {
                    if (playViewModel.getPlayingInfo().getValue() != null) {
                        MusicInfo playMusicInfo = playViewModel.getPlayingInfo().getValue().playingMusic;
                        // Tapping the song that is already playing toggles pause/resume instead of
                        // restarting it; any other status, such as PREPARING, skips the toggle but
                        // still reports and returns.
                        if (playMusicInfo != null && musicInfo != null && TextUtils.equals(playMusicInfo.getId(),
                                musicInfo.getId())) {
                            if (playViewModel.getAudioStatusLiveData().getValue() == AudioStatus.IDLE
                                    || playViewModel.getAudioStatusLiveData().getValue() == AudioStatus.PAUSED
                                    || playViewModel.getAudioStatusLiveData().getValue() == AudioStatus.PLAY) {
                                playViewModel.pauseOrResumeMusic();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("music_id", musicInfo.getId());
                            bundle.putString("belong_pos", "reco_song");
                            KanasReporter.reportOperationTaskWithParams("ROOM_SONG_PLAY_BUTTON",
                                    bundle);
                            return;
                        }
                    }


                    FragmentActivity activity = requireActivity();
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).showProgressDialog(false);
                    }

                    // Clears a timer left from an earlier tap so it cannot dismiss this tap's
                    // dialog early.
                    handler.removeCallbacksAndMessages(null);
                    // If no download result arrives within 5000 ms, the listener is detached and
                    // the dialog closed, so the dialog cannot stay up indefinitely.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MusicResourceManager.INSTANCE.removeListener(downloadListener);
                            dismissProgress();
                        }
                    }, 5000L);

                    // On success, resource loading starts with downloadListener, which later ends
                    // the timer and dialog; on failure, the timer is cancelled and the dialog
                    // closed at once.
                    playViewModel.playMusic(musicInfo.getId(),
                            (ret, roomPlayingInfo) -> {
                                if (ret) {
                                    MusicResourceManager.INSTANCE.loadMusic(musicInfo, downloadListener);

                                    if (roomPlayingInfo != null && roomViewModel != null) {
                                        // The mic seat count comes from the returned playing
                                        // info's musicCnt, and is set only when both that info and
                                        // the room view model exist.
                                        roomViewModel.setMicSeat(roomPlayingInfo.musicCnt);
                                    }

                                } else {
                                    handler.removeCallbacksAndMessages(null);
                                    dismissProgress();
                                }
                                return null;
                            });

                    // Reported on every play request, before the callback answers, with the same
                    // keys as the toggle path.
                    Bundle bundle = new Bundle();
                    bundle.putString("music_id", musicInfo.getId());
                    bundle.putString("belong_pos", "reco_song");
                    KanasReporter.reportOperationTaskWithParams("ROOM_SONG_PLAY_BUTTON",
                            bundle);
                } else {
                    SongPrepareFragment.Companion.showWithOrderId(ChooseSongListFragment.this.getChildFragmentManager(),
                            musicInfo,
                            musicOrderId);
                }
            }

            @Override
            public void onAddPlayListMusic(MusicInfo musicInfo) {
                // Uses the activity's fragment manager, unlike the prepare sheet, which uses this
                // fragment's child manager.
                PlayListManagerFragment.Companion.show(requireActivity().getSupportFragmentManager(),
                        musicInfo.getId(), musicInfo.getCoverUrl());

                Bundle bundle = new Bundle();
                bundle.putString("music_id", musicInfo.getId());
                KanasReporter.reportOperationTaskWithParams("ADD_SONG_SHEET_BUTTON",
                        bundle);
            }
        });

        musicRecyclerView.initLayoutManager();
        musicRecyclerView.setAdapter(adapter);
        musicRecyclerView.getRecyclerView().setClipToPadding(false);
        // Bottom padding is 24dp for the ordered list and 13dp otherwise; clipToPadding false lets
        // rows scroll through that padding.
        musicRecyclerView.getRecyclerView().setPadding(musicRecyclerView.getRecyclerView().getPaddingLeft(),
                musicRecyclerView.getRecyclerView()
                        .getPaddingTop(), musicRecyclerView.getRecyclerView().getPaddingRight(),
                ScreenUtils.dpToPx(isOrdered ? 24.0F : 13.0F));

        // Turning off change animations makes the in-place updates from setSelectedMusic and
        // setPlaying redraw without a cross-fade.
        if (musicRecyclerView.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) musicRecyclerView.getRecyclerView().getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        // Pull-to-refresh goes through onRetry and restarts from an empty cursor; load-more
        // continues from nextCursor.
        musicRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                ChooseSongListFragment.this.onRetry();
            }

            @Override
            public void onLoadMore() {
                loadMusic(nextCursor);
            }
        });

        // The exposure listener needs the inner RecyclerView both to read rows and to receive
        // scroll events.
        scrollListener.setRecyclerView(musicRecyclerView.getRecyclerView());
        musicRecyclerView.getRecyclerView().addOnScrollListener(scrollListener);

        onRetry();

        if (playViewModel != null) {
            // Both observers are tied to the view lifecycle, so they stop when the view is
            // destroyed.
            playViewModel.getPlayingInfo().observe(getViewLifecycleOwner(), new Observer<RoomInfo.RoomPlayingInfo>() {
                @Override
                public void onChanged(@Nullable RoomInfo.RoomPlayingInfo roomPlayingInfo) {
                    ChooseSongListFragment.this.onPlayingInfoChanged(roomPlayingInfo);
                }
            });

            playViewModel.getAudioStatusLiveData().observe(getViewLifecycleOwner(), new Observer<AudioStatus>() {
                @Override
                public void onChanged(@Nullable AudioStatus audioStatus) {
                    ChooseSongListFragment.this.onAudioStatusChanged(audioStatus);
                }
            });
        }


    }

    /**
     * A null playing info, or one without a song, leaves the previous selection in place.
     */
    private void onPlayingInfoChanged(@Nullable RoomInfo.RoomPlayingInfo playingInfo) {
        if (playingInfo != null && playingInfo.playingMusic != null) {
            adapter.setSelectedMusic(playingInfo.playingMusic.getId());
        }
    }

    private void onAudioStatusChanged(@Nullable AudioStatus audioStatus) {
        // PREPARED and PREPARING count as playing; PAUSED, IDLE and null all count as not playing.
        boolean playing = audioStatus == AudioStatus.PLAY || audioStatus == AudioStatus.PREPARED
                || audioStatus == AudioStatus.PREPARING;
        adapter.setPlaying(playing);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Hands the SmartRefreshLayout pull to the list widget; both the success and error paths
        // later call finishRefresh.
        musicRecyclerView.refresh();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadMusic("");
    }

    public final void loadMusic(String cursor) {
        RxUtils.disposeQuietly(requestDisposable);
        // The stream ends at DESTROY_VIEW; the request runs on the io scheduler, and results are
        // handled on the main thread.
        requestDisposable = requestMusicList(cursor).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(musicResponse -> onRequestResult(cursor, musicResponse), this::onRequestError);
    }

    public final Observable<MusicResponse> requestMusicList(String cursor) {
        // Reads the owner state before every page request, including load-more, as the search
        // list does.
        IxreNixManager.Companion.getInstance().isRoomOwner();

        // The ordered list passes only cursor and scene type; hot adds the recording flag as 1 or
        // 0, and recommend also adds the room id.
        if (isOrdered) {
            return ServiceRegistry.INSTANCE.getRoomService()
                    .getClickList(cursor, IxreNixManager.Companion.getInstance().getSceneType());
        } else {
            if (source == SOURCE_HOT) {
                return ServiceRegistry.INSTANCE.getRoomService()
                        .getHotMusics(cursor, IxreNixManager.Companion.getInstance().isRecording() ? 1 : 0,
                                IxreNixManager.Companion.getInstance().getSceneType());
            } else {
                return ServiceRegistry.INSTANCE.getRoomService()
                        .getRecoMusics(cursor,
                                IxreNixManager.Companion.getInstance().isRecording() ? 1 : 0,
                                IxreNixManager.Companion.getInstance().getRoomId(),
                                IxreNixManager.Companion.getInstance().getSceneType());
            }
        }
    }

    private void onRequestResult(String cursor, MusicResponse response) throws Exception {
        onRequestSuccess(response, cursor);
    }

    private void onRequestError(Throwable throwable) throws Exception {
        handleRequestError(throwable);
    }

    public final void onRequestSuccess(MusicResponse response, String cursor) {
        // The footer and the hasMore flag are updated before the rows, so the widget's load-more
        // state matches this response.
        musicRecyclerView.resetFooter();
        musicRecyclerView.setHasMore(response.isHasMore());

        // An empty first page counts as a data error only for the hot and recommend lists; an
        // empty ordered list is not reported.
        if (!isOrdered && TextUtils.isEmpty(cursor) && (response.getMusics() == null
                || response.getMusics().isEmpty())) {
            KtvRtcStatsReporter.INSTANCE.reportNetDataError(getSourceTag(), "data empty");
        }

        // For example, cursor "" with 20 songs sets 20 rows, while a following page of 20 songs,
        // loaded with a non-empty cursor, gives 40 rows.
        if (TextUtils.isEmpty(cursor)) {
            adapter.setData(toRoomMusics(response.getMusics()));
        } else {
            adapter.appendData(toRoomMusics(response.getMusics()));
        }
        // Decided by the adapter's total, so an empty later page keeps the existing rows visible.
        if (adapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        // Stored even when hasMore is false; setHasMore is what stops further load-more calls.
        nextCursor = response.getNextCursor();
        refreshLayout.finishRefresh();

        // Exposure tracking is restarted only on first-page loads.
        if (TextUtils.isEmpty(cursor)) {
            scrollListener.loadFirstTime();
        }
    }

    /**
     * The lists answer in the framework's music model; the adapter shows the room's, converted as
     * the feed does (JSON round trip).
     */
    private static List<MusicInfo> toRoomMusics(@Nullable List<com.kwai.hisense.framework.model.music.MusicInfo> musics) {
        // Items whose JSON round trip yields null are dropped, so the result can be shorter than
        // the input; a null input gives an empty list.
        List<MusicInfo> result = new ArrayList<>();
        if (musics != null) {
            for (com.kwai.hisense.framework.model.music.MusicInfo music : musics) {
                MusicInfo roomMusic = JsonUtils.fromJson(JsonUtils.toJson(music), MusicInfo.class);
                if (roomMusic != null) {
                    result.add(roomMusic);
                }
            }
        }
        return result;
    }

    public final void handleRequestError(Throwable throwable) {
        // When the activity is gone or finishing, nothing runs, not even finishRefresh.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (!isOrdered) {
            KtvRtcStatsReporter.INSTANCE.reportNetDataError(getSourceTag(),
                    "request error：" + (throwable != null ? throwable.getMessage() : ""));
        }

        // Network errors show no error message here; they show up only through showNetState, and
        // only when the list is empty.
        if (!ServiceLocator.get(AppFeatureApi.class).isNetworkError(throwable)) {
            AppFeatureApi appFeatureApi = ServiceLocator.get(AppFeatureApi.class);
            appFeatureApi.showError(throwable);
        }
        musicRecyclerView.resetFooter();
        // Rows already loaded stay on screen after a failed page, and the net-state view appears
        // only for an empty list.
        if (adapter.getItemCount() == 0) {
            showNetState();
        }
        refreshLayout.finishRefresh();
    }

    public final void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        // An empty list also disables load-more.
        musicRecyclerView.setHasMore(false);
    }

    public final void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * requestMusicList reads source and isOrdered on every request, but the adapter and padding
     * use the values set before the view was built.
     */
    public void setSource(int source) {
        this.source = source;

        isOrdered = source == SOURCE_ORDERED;
    }

    /**
     * Empty for the ordered list; that list skips both reporting paths anyway.
     */
    public final String getSourceTag() {
        if (isOrdered) {
            return "";
        } else if (source == SOURCE_HOT) {
            return "order_song_hot";
        } else {
            return "order_song_reco";
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the timer and detaches the listener, so neither can close a dialog after the
        // view is gone.
        handler.removeCallbacksAndMessages(null);
        MusicResourceManager.INSTANCE.removeListener(downloadListener);
    }

    /**
     * Success and failure end the same way: detach, cancel the timer, close the dialog. Whichever
     * comes first, this listener or the timer, closes the dialog.
     */
    public LoadMusicResourceHelper.OnLoadMusicResourceListener downloadListener = new LoadMusicResourceHelper.OnLoadMusicResourceListener() {
        @Override
        public void onDownloadStart(@NonNull String musicId) {
        }

        @Override
        public void onDownloadSuccess(@NonNull String musicId) {
            MusicResourceManager.INSTANCE.removeListener(this);
            handler.removeCallbacksAndMessages(null);
            dismissProgress();
        }

        @Override
        public void onLyricDownloadSuccess(@NonNull MusicInfo musicInfo) {

        }

        @Override
        public void onDownloadFailed(@NonNull String musicId, @NonNull String error) {
            MusicResourceManager.INSTANCE.removeListener(this);
            handler.removeCallbacksAndMessages(null);
            dismissProgress();
        }
    };

    /**
     * When the fragment is detached, getActivity returns null, which fails the instanceof check,
     * so the call does nothing.
     */
    public final void dismissProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgressDialog();
        }
    }

    /**
     * Reports card exposures keyed by song id, with the row's llsid and cid passed along to the
     * reporter.
     */
    public final AutoLogLinearLayoutOnScrollListener<MusicInfo> scrollListener =
            new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<MusicInfo>() {
                @Override
                public void onExpose(MusicInfo holderData, int pos) {
                    RoomEventReporter.INSTANCE
                            .reportAccCardExpose(holderData.llsid, holderData.cid, holderData.getId());
                }

                @Override
                public String getExposeKey(MusicInfo data) {
                    return data.getId();
                }
            });

    @Override
    public void onVisible(boolean isFirstVisible) {
        super.onVisible(isFirstVisible);
        // Exposure reporting follows whether the fragment is visible; onInVisible turns it off
        // again.
        scrollListener.setVisibleToUser(true);
    }

    @Override
    public void onInVisible(boolean isFirstVisible) {
        super.onInVisible(isFirstVisible);
        scrollListener.setVisibleToUser(false);
    }
}
