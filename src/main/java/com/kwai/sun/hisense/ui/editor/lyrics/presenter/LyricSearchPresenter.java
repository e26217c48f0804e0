/*
 * Runs the music search and song detail requests for the lyric screens and hands the results to an
 * ILyricSearchView. Each request runs on the RxJava IO scheduler, is observed on the Android main
 * thread and is kept in compositeDisposable, so destroy cancels any request still pending. Search
 * results and errors are passed back with the cursor the call was made with.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.presenter;

import com.kwai.hisense.framework.model.music.MusicResponse;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.velbeno.utility.TextUtils;

import app.song.SongWrapper;

import hey.api2.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LyricSearchPresenter {

    public String tag = "LyricSearchPresenter";
    public ILyricSearchView view;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public interface ILyricSearchView {
        void onRequestSuccess(MusicResponse response, String cursor);

        void onRequestError(Throwable e, String cursor);

        void getSongDetailSuccess(SongDetail response, boolean isRecord);
    }

    public LyricSearchPresenter(ILyricSearchView view) {
        this.view = view;

    }

    /**
     * clear disposes the current requests but leaves the container usable, so new requests can be
     * issued afterwards.
     */
    public void destroy() {
        if (PatchProxy.applyVoid(null, this, LyricSearchPresenter.class, "3")) {
            return;
        }
        compositeDisposable.clear();
    }


    /**
     * isRecord is not sent with the request; it is only passed back to the view with the result.
     */
    public void getSongDetail(String id, boolean isRecord) {
        if (PatchProxy.isSupport(LyricSearchPresenter.class) && PatchProxy.applyVoidTwoRefs(id, isRecord, this, LyricSearchPresenter.class, "2")) {
            return;
        }
        compositeDisposable.add(RetrofitManager.getInstance().apiService.getSongDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> this.onSongDetailLoaded(isRecord, detail), t -> onSongDetailError(t)));
    }

    public void search(String key, String cursor) {
        if (PatchProxy.applyVoidTwoRefs(key, cursor, this, LyricSearchPresenter.class, "1")) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("search key=").append(key).append(" cursor=").append(cursor);
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", key);
        // A null or empty cursor is left out, so the request carries only the name.
        if (!TextUtils.isEmpty(cursor)) {
            params.put("cursor", cursor);
        }

        compositeDisposable.add(RetrofitManager.getInstance().apiService.searchMusic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(musicResponse -> onSearchSuccess(cursor, (MusicResponse) musicResponse),
                        t -> this.onSearchError(cursor, t)));
    }

    private void onSongDetailLoaded(boolean isRecord, SongWrapper detail) throws Exception {

        // Drops the result when there is no view or the response is null; only the inner song is
        // passed on.
        if (view == null || detail == null) {
            return;
        }
        String strBuilder = " detail=" + detail.song.mSongWords;
        view.getSongDetailSuccess(detail.song, isRecord);
    }

    /**
     * A failure only shows a network error toast; the view is not notified.
     */
    public static void onSongDetailError(Throwable t) throws Exception {
        UiStringUtils.postToastResId(R.string.network_err);
    }

    private void onSearchSuccess(String cursor, MusicResponse response) throws Exception {
        view.onRequestSuccess(response, cursor);
    }

    /**
     * The cursor is passed back with the error, in the same way as with a successful result.
     */
    private void onSearchError(String cursor, Throwable t) throws Exception {
        view.onRequestError(t, cursor);
    }

}
