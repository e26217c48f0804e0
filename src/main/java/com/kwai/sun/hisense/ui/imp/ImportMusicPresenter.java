/*
 * Turns a chosen LocalMedia into a music file path off the main thread and hands the result to the
 * host screen. extractMusic shows progress, runs a MusicExporter on the io scheduler, and delivers
 * on the main thread to a MusicPathConsumer on success or a MusicErrorConsumer on failure. Both
 * consumers and the exporter read this presenter's view and tag fields, so the view must stay set
 * for progress to be dismissed.
 */
package com.kwai.sun.hisense.ui.imp;

import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ImportMusicPresenter {
    /**
     * Log tag used by MusicExporter; the hash code tells presenter instances apart in logs.
     */
    String tag = "ImportMusicPresenter@" + this.hashCode();
    ImportMusicView view;

    public ImportMusicPresenter(ImportMusicView view) {
        super();
        this.view = view;
    }

    public void extractMusic(LocalMedia media, int minMs, int maxMs, boolean returnResult) {
        // If there is no view, no media or an empty path, the method returns without showing
        // progress or starting any work.
        if (this.view != null && media != null && !TextUtils.isEmpty(media.getPath())) {
            this.view.showProgress(true);
            // minMs and maxMs go to the exporter unchanged; returnResult decides whether the path
            // is returned to the caller or opens the record screen.
            Observable.create(new MusicExporter(this, minMs, maxMs, media)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MusicPathConsumer(this, returnResult, media), new MusicErrorConsumer(this));
        }
    }
}
